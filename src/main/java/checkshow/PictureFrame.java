package checkshow;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * <p>A panel that paints one image at its top left corner at 1:1 scale, so a point on the panel
 * is the same pixel of the image.</p>
 */
public class PictureFrame extends JPanel
{
    /**
     * How the panel sizes itself to its image.
     */
    public enum ImageLayoutModes
    {
        AUTO_RESIZE // The panel's preferred size follows the image's size
    } // End Enum ImageLayoutModes

    // Class Members
    private BufferedImage myImage = null;  // Image painted on the panel
    private ImageLayoutModes myLayoutMode = null;

    /**
     * Sets how the panel sizes itself to its image
     * 
     * @param mode The layout mode
     */
    public void setLayoutMode(ImageLayoutModes mode)
    {
        myLayoutMode = mode;
    } // End Method setLayoutMode(mode)

    /**
     * Sets the image to paint and repaints the panel
     * 
     * @param image The image
     */
    public void setImage(BufferedImage image)
    {
        myImage = image;
        if (myLayoutMode == ImageLayoutModes.AUTO_RESIZE)
        {
            setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
            revalidate();
        } // End If
        repaint();
    } // End Method setImage(image)

    /**
     * Paints the image at (0,0) with no scaling
     * 
     * @param g The graphics context
     */
    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if (myImage != null) g.drawImage(myImage, 0, 0, null);
    } // End Method paintComponent(g)
} // End Class PictureFrame
