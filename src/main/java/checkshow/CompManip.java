package checkshow;

import java.awt.Container;
import java.awt.Point;

/**
 * <p>Turns points in a container's own coordinates into screen coordinates.</p>
 */
public final class CompManip
{
    /**
     * Gets the screen x of an x in the container's coordinates
     * 
     * @param c The container, which must be showing
     * @param x The x in the container's coordinates
     * @return The x on screen
     */
    public static int getXOnScreen(Container c, int x)
    {
        return c.getLocationOnScreen().x + x;
    } // End Method getXOnScreen(c,x)

    /**
     * Gets the screen y of a y in the container's coordinates
     * 
     * @param c The container, which must be showing
     * @param y The y in the container's coordinates
     * @return The y on screen
     */
    public static int getYOnScreen(Container c, int y)
    {
        return c.getLocationOnScreen().y + y;
    } // End Method getYOnScreen(c,y)

    /**
     * Gets the screen point of a point in the container's coordinates
     * 
     * @param c The container, which must be showing
     * @param p The point in the container's coordinates
     * @return The point on screen
     */
    public static Point getPointOnScreen(Container c, Point p)
    {
        return new Point(getXOnScreen(c, p.x), getYOnScreen(c, p.y));
    } // End Method getPointOnScreen(c,p)
} // End Class CompManip
