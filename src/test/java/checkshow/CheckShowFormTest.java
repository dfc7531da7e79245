package checkshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Runs the form's jobs as a user does: menu, file chooser, boxes and mouse.
 */
public class CheckShowFormTest
{
    private static final int RED = new Color(250, 50, 20).getRGB();
    private static final int GREEN = new Color(58, 216, 50).getRGB();
    private static final int GREY = new Color(210, 210, 210).getRGB();
    private static final int WHITE = Color.WHITE.getRGB();

    private CheckShowForm myForm;

    /**
     * Closes the form of the test
     */
    @After
    public void tearDown() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> myForm.dispose());
    } // End Method tearDown()

    /**
     * Polls on the event thread until the call gives a value other than null
     */
    private static <T> T waitFor(Callable<T> call) throws Exception
    {
        for (int i = 0; i < 200; i++)
        {
            Object[] out = new Object[1];
            SwingUtilities.invokeAndWait(() -> { try { out[0] = call.call(); } catch (Exception ex) { } });
            if (out[0] != null) return (T) out[0];
            Thread.sleep(50);
        } // End Loop
        throw new AssertionError("timed out");
    } // End Method waitFor(call)

    /**
     * Reads a private field of the form
     */
    private <T> T field(String name) throws Exception
    {
        java.lang.reflect.Field f = CheckShowForm.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(myForm);
    } // End Method field(name)

    /**
     * Gets the showing dialog with the given title, or null
     */
    private static JDialog dialog(String title)
    {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && (title == null || title.equals(((JDialog) w).getTitle())))
                return (JDialog) w;
        return null;
    } // End Method dialog(title)

    /**
     * Opens a shown form on the event thread
     */
    private void open() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { myForm = new CheckShowForm(); myForm.setVisible(true); });
    } // End Method open()

    /**
     * Picks a file with the given text through File > Load MSO File... and returns the chooser
     */
    private JFileChooser load(String text) throws Exception
    {
        File f = File.createTempFile("plate", ".mso");
        f.deleteOnExit();
        Files.writeString(f.toPath(), text);
        JMenuItem item = field("mniLoadMso");
        SwingUtilities.invokeLater(() -> item.doClick());
        JFileChooser chooser = waitFor(() -> (JFileChooser) dialog(null).getContentPane().getComponent(0));
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(f); chooser.approveSelection(); });
        SwingUtilities.invokeAndWait(() -> { });
        return chooser;
    } // End Method load(text)

    /**
     * Gets the colour shown at a pixel of a tab's picture
     */
    private int pixel(String picture, int x, int y) throws Exception
    {
        PictureFrame pic = field(picture);
        BufferedImage img = new BufferedImage(1144, 451, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> pic.paint(img.getGraphics()));
        return img.getRGB(x, y);
    } // End Method pixel(picture,x,y)

    /**
     * Gets the colour shown at the top left pixel of a well's cell in a tab's picture
     */
    private int shown(String picture, int well) throws Exception
    {
        return pixel(picture, 40 + (well - 1) % 48 * 23, 34 + (well - 1) / 48 * 13);
    } // End Method shown(picture,well)

    /**
     * Clicks one of the form's boxes
     */
    private void click(String box) throws Exception
    {
        JCheckBox chk = field(box);
        SwingUtilities.invokeAndWait(() -> chk.doClick());
    } // End Method click(box)

    /**
     * Job 1: main opens the window with its tabs, boxes, record area and menu
     */
    @Test
    public void startShowsWindow() throws Exception
    {
        CheckShowForm.main(new String[0]);
        myForm = waitFor(() ->
        {
            for (Frame fr : Frame.getFrames()) if (fr instanceof CheckShowForm && fr.isShowing()) return (CheckShowForm) fr;
            return null;
        });
        assertEquals("CheckShow", myForm.getTitle());
        JTabbedPane tabs = field("tabPages");
        assertEquals("Cocktail #", tabs.getTitleAt(0));
        assertEquals("Well #", tabs.getTitleAt(1));
        assertEquals(1144, ((PictureFrame) field("picWell")).getPreferredSize().width);
        assertEquals(WHITE, shown("picCocktail", 1));
        JCheckBox crystals = field("chkCrystals");
        assertTrue(crystals.isSelected());
        assertEquals(RED, crystals.getBackground().getRGB());
        for (String box : new String[] { "chkSkin", "chkPrecipitate", "chkPhase", "chkClear", "chkGarbage", "chkUnknown" })
            assertFalse(((JCheckBox) field(box)).isSelected());
        assertTrue(((JTextArea) field("txtRecord")).isShowing());
        assertEquals("File", myForm.getJMenuBar().getMenu(0).getText());
        assertEquals("Load MSO File...", myForm.getJMenuBar().getMenu(0).getItem(0).getText());
    } // End Method startShowsWindow()

    /**
     * Job 2: a file picked in the chooser greys the wells with a row and colours the ticked scores
     */
    @Test
    public void loadColoursWells() throws Exception
    {
        open();
        JFileChooser chooser = load("Id\tCocktail\tScore\n1\t1\t90\n2\t385\t50\n3\t769\t90-50\n");
        assertTrue(chooser.getFileFilter().accept(new File("a.MsO")));
        assertTrue(chooser.getFileFilter().accept(new File(".")));
        assertFalse(chooser.getFileFilter().accept(new File("a.txt")));
        for (String pic : new String[] { "picCocktail", "picWell" })
        {
            assertEquals(RED, shown(pic, 1));
            assertEquals(GREY, shown(pic, 2));
            assertEquals(RED, shown(pic, 49));
            assertEquals(WHITE, shown(pic, 3));
        } // End Loop
    } // End Method loadColoursWells()

    /**
     * Job 3: an XML file or a cocktail outside the plate shows the error and leaves no record
     */
    @Test
    public void failedLoadShowsErrorAndClears() throws Exception
    {
        open();
        for (String text : new String[] { "<plate/>\n", "1\t1\t90\n2\t1537\t90\n" })
        {
            load(text);
            JDialog error = waitFor(() -> dialog("MSO Load Error"));
            SwingUtilities.invokeAndWait(() -> error.dispose());
            for (String record : this.<ArrayList<String>>field("myRecords")) assertNull(record);
            assertEquals(WHITE, shown("picWell", 1));
        } // End Loop
    } // End Method failedLoadShowsErrorAndClears()

    /**
     * Job 4: ticking and unticking a box recolours the wells at once, two ticked scores in stripes
     */
    @Test
    public void boxesRecolour() throws Exception
    {
        open();
        load("1\t1\t90\n2\t385\t50\n3\t769\t90-50\n");
        click("chkPrecipitate");
        assertEquals(GREEN, shown("picCocktail", 2));
        // Well 49 has "90-50": one-pixel stripes of both colours
        assertEquals(RED, pixel("picWell", 40, 47));
        assertEquals(GREEN, pixel("picWell", 40, 48));
        click("chkCrystals");
        assertEquals(GREY, shown("picWell", 1));
    } // End Method boxesRecolour()

    /**
     * Job 5: the pointer over a well in either tab shows its row, off the grid nothing
     */
    @Test
    public void hoverShowsRecord() throws Exception
    {
        open();
        load("1\t1\t90\n2\t385\t50\n");
        JTextArea text = field("txtRecord");
        String[] expected = { "1: 1\u21921\u219290", "2: 2\u2192385\u219250", "" };
        int[][] points = { { 45, 40 }, { 70, 40 }, { 5, 5 } };
        String[] pictures = { "picWell", "picCocktail", "picWell" };
        for (int i = 0; i < 3; i++)
        {
            PictureFrame pic = field(pictures[i]);
            int[] pt = points[i];
            SwingUtilities.invokeAndWait(() -> pic.dispatchEvent(
                new MouseEvent(pic, MouseEvent.MOUSE_MOVED, 0, 0, pt[0], pt[1], 0, false)));
            assertEquals(expected[i], text.getText());
        } // End Loop
    } // End Method hoverShowsRecord()

    /**
     * Job 6: boldCell outlines the well in both bitmaps
     */
    @Test
    public void boldCellOutlines() throws Exception
    {
        open();
        SwingUtilities.invokeAndWait(() -> myForm.boldCell(50));
        assertEquals(Color.DARK_GRAY.getRGB(), shown("picCocktail", 50));
        assertEquals(Color.DARK_GRAY.getRGB(), shown("picWell", 50));
    } // End Method boldCellOutlines()
} // End Class CheckShowFormTest
