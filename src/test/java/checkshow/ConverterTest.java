package checkshow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks the cocktail to well layout.
 */
public class ConverterTest
{
    /**
     * Each delivery plate's corners land in its own place of the 2x2 blocks; outside 1..1536 gives 0
     */
    @Test
    public void layoutCornersAndOutside()
    {
        int[][] cases = { { 1, 1 }, { 2, 3 }, { 24, 47 }, { 25, 97 }, { 384, 1487 }, { 385, 2 }, { 768, 1488 },
            { 769, 49 }, { 1153, 50 }, { 1536, 1536 }, { 0, 0 }, { 1537, 0 } };
        for (int[] c : cases) assertEquals("cocktail " + c[0], c[1], Converter.convertCocktailToWell("" + c[0]));
    } // End Method layoutCornersAndOutside()
} // End Class ConverterTest
