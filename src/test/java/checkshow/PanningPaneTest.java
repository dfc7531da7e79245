package checkshow;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Pans a shown pane with the mouse, in hand mode and in seeker mode.
 */
public class PanningPaneTest
{
    private JFrame myFrame;
    private PanningPane myPane;

    /**
     * Shows a pane smaller than its view, scrolled to the middle
     */
    @Before
    public void setUp() throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            myPane = new PanningPane();
            JPanel view = new JPanel();
            view.setPreferredSize(new Dimension(1000, 1000));
            myPane.setViewportView(view);
            myFrame = new JFrame();
            myFrame.add(myPane);
            myFrame.setSize(200, 200);
            myFrame.setVisible(true);
            myPane.getHorizontalScrollBar().setValue(300);
            myPane.getVerticalScrollBar().setValue(300);
        });
    } // End Method setUp()

    /**
     * Closes the frame
     */
    @After
    public void tearDown() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> myFrame.dispose());
    } // End Method tearDown()

    /**
     * Sends a mouse event to the pane
     */
    private void mouse(int id, int button, int mask, int x, int y) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> myPane.dispatchEvent(
            new MouseEvent(myPane, id, System.currentTimeMillis(), mask, x, y, 1, false, button)));
    } // End Method mouse(id,button,mask,x,y)

    /**
     * Presses the left button at (50,50), drags to (70,60) and checks the scroll values
     */
    private void dragAndCheck(int expectedX, int expectedY) throws Exception
    {
        mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK, 50, 50);
        mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, InputEvent.BUTTON1_DOWN_MASK, 70, 60);
        assertEquals(expectedX, myPane.getHorizontalScrollBar().getValue());
        assertEquals(expectedY, myPane.getVerticalScrollBar().getValue());
    } // End Method dragAndCheck(expectedX,expectedY)

    /**
     * In hand mode the view moves by the press point minus the pointer's point
     */
    @Test
    public void handDragFollowsPointer() throws Exception
    {
        dragAndCheck(280, 290);
    } // End Method handDragFollowsPointer()

    /**
     * After a middle press the same drag moves the view the other way
     */
    @Test
    public void middlePressSwitchesToSeeker() throws Exception
    {
        mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON2, InputEvent.BUTTON2_DOWN_MASK, 50, 50);
        mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON2, 0, 50, 50);
        dragAndCheck(320, 310);
    } // End Method middlePressSwitchesToSeeker()
} // End Class PanningPaneTest
