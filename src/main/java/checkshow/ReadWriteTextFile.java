package checkshow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * <p>Reads text files.</p>
 */
public final class ReadWriteTextFile
{
    // Constant members
    private final static String NL = System.getProperty("line.separator");

    /**
     * Reads a whole text file
     * 
     * @param aFile The file to read
     * @return Each line of the file followed by the line.separator, whatever line ends the file has
     * @throws IOException Thrown if the file cannot be read
     */
    public static String getContents(File aFile) throws IOException
    {
        StringBuilder contents = new StringBuilder();
        try (BufferedReader input = new BufferedReader(new FileReader(aFile)))
        {
            String line;
            while ((line = input.readLine()) != null) contents.append(line).append(NL);
        } // End Try
        return contents.toString();
    } // End Method getContents(aFile)
} // End Class ReadWriteTextFile
