import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import checkshow.PanningPane;

/**
 * <p>Shows the well bitmap in a PanningPane inside a smaller frame. Drag with the left button to
 * pan; press the middle button to switch between hand and seeker. Run it after the build with
 * java -cp target/checkshow.jar examples/PanningPaneExample.java</p>
 */
public class PanningPaneExample
{
    /**
     * @param args the command line arguments
     * @throws IOException Thrown if the bitmap cannot be read
     */
    public static void main(String[] args) throws IOException
    {
        final BufferedImage image = ImageIO.read(PanningPane.class.getClassLoader().getResource("checkshow/well_positions.bmp"));
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // The label has no mouse listeners of its own, so the pane gets the mouse events.
                JLabel view = new JLabel(new ImageIcon(image));
                PanningPane pane = new PanningPane();
                pane.setViewportView(view);
                JFrame frame = new JFrame("PanningPane Example");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(pane);
                frame.setSize(500, 300);
                frame.setVisible(true);
            } // End Method run()
        }); // End Run Wrapper
    } // End Method main(args)
} // End Class PanningPaneExample
