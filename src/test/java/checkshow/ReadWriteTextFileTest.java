package checkshow;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Checks reading text files.
 */
public class ReadWriteTextFileTest
{
    /**
     * A CRLF file gives its lines each followed by the line.separator, with no carriage return left
     */
    @Test
    public void crlfLinesEndWithSeparator() throws Exception
    {
        File f = File.createTempFile("crlf", ".mso");
        f.deleteOnExit();
        Files.writeString(f.toPath(), "Id\tScore\r\n1\t90\r\n");
        String nl = System.getProperty("line.separator");
        assertEquals("Id\tScore" + nl + "1\t90" + nl, ReadWriteTextFile.getContents(f));
    } // End Method crlfLinesEndWithSeparator()
} // End Class ReadWriteTextFileTest
