package checkshow;

/**
 * <p>Maps cocktail numbers to well numbers on the 48x32 plate. The 1536 cocktails come from four
 * delivery plates of 384 (16 rows x 24 columns), numbered from 1, plate after plate, row by row.
 * Plate p (0 to 3) fills, in every 2x2 block of the plate, the well at row offset p/2 and column
 * offset p%2.</p>
 */
public final class Converter
{
    /**
     * Gets the well that a cocktail is delivered to
     * 
     * @param cocktail The cocktail number, 1 to 1536
     * @return The well number (1 to 1536, row by row) or zero (0) if the cocktail is out of range
     * @throws NumberFormatException Thrown if the text is not a number
     */
    public static int convertCocktailToWell(String cocktail)
    {
        int c = Integer.parseInt(cocktail);
        if (c < 1 || c > 1536) return 0;
        int p = (c - 1) / 384;   // Delivery plate
        int i = (c - 1) % 384;   // Index on the delivery plate
        int row = (i / 24) * 2 + p / 2;
        int col = (i % 24) * 2 + p % 2;
        return row * 48 + col + 1;
    } // End Method convertCocktailToWell(cocktail)
} // End Class Converter
