package checkshow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.Serializable;

import javax.imageio.ImageIO;
import javax.swing.JScrollPane;

/**
 * A class extending JScrollPane which allows panning by mouse action. Panning will be initiated by any left mouse selection which exceeds a predefined tolerance.
 * Panning continues during movement while the left mouse key is pressed. 
 * 
 * Panning is achieved either using the standard swing scroll bar data interface or the computer mouse. If the latter is used the cursor will seem stationary and 
 * constrained to the same location on the workstation screen as when the interaction was first started.
 */

public class PanningPane extends JScrollPane implements Serializable, MouseListener, MouseMotionListener {

    private Robot myRobot = null;                       // used to allow user to move pane by warping mouse physically back onto start location after moving
    private Point myPressPoint = null;                  // store the screen mouse location where the button is depressed
    private int myDragTolerance = 10;                   // user can set this to tweak responsiveness
    private Cursor myOpenHandCursor, myClosedHandCursor, myPointHandCursor, mySeekerCursor; // the cursors that show our different modes
    private boolean myPanningStarted = false;           // only do stuff when the mouse actually moves....
    private boolean myUseSeeker = false;                // switch between seeker or hand method 
    private final PanningPane mySelf = this;            // reference back to ourselves 
    private int myLastMouseButton = MouseEvent.NOBUTTON;   // the last mouse button that was depressed

    /**
     * create the panning pane, attributing it with the different cursor images
     */
    public PanningPane(){

        // Any failure here, such as a missing resource or a Robot that cannot be created, is only
        // printed. The fields assigned after the failing step stay null.
        try{
                        
            BufferedImage OpenImage = ImageIO.read(PanningPane.class.getClassLoader().getResource("checkshow/OpenHandCursor.GIF"));
            BufferedImage ClosedImage = ImageIO.read(PanningPane.class.getClassLoader().getResource("checkshow/ClosedHandCursor.GIF"));
            BufferedImage PointImage = ImageIO.read(PanningPane.class.getClassLoader().getResource("checkshow/PointHandCursor.GIF"));
            BufferedImage SeekerImage = ImageIO.read(PanningPane.class.getClassLoader().getResource("checkshow/SeekerCursor.png"));                    
                    
            myOpenHandCursor = getToolkit().createCustomCursor( OpenImage, new Point(5, 0), "OpenHandCursor");
            myClosedHandCursor = getToolkit().createCustomCursor( ClosedImage, new Point(5, 0), "ClosedHandCursor");
            myPointHandCursor = getToolkit().createCustomCursor( PointImage, new Point(5, 0), "PointHandCursor");
            // The seeker hotspot is at (15,15) while the hand cursors use (5,0).
            mySeekerCursor = getToolkit().createCustomCursor( SeekerImage, new Point(15,15), "SeekerCursor");

            // give ourselves the open hand cursor to start with, add the mouse listeners and create the robot that enables us to move the mouse 
            // pointer location physically

            setCursor(myOpenHandCursor);
            addMouseListener(this);
            addMouseMotionListener(this);
            myRobot = new Robot();                                          
            
        }catch (Exception ex){

            System.err.println(ex.toString());

        }
    }

    /**
     * set the original press point, the screen location of the viewport pane view where the mouse was depressed
     * @param pressPoint the point where the mouse was depressed, absolute values ie does not change if the pane is scrolled
     */
    protected void setPressPoint(Point pressPoint){ myPressPoint = pressPoint; }

    /**
     * get the original press point, the screen location of the viewport pane view where the mouse was depressed
     * @return the point where the mouse was depressed, absolute values ie does not change if the pane is scrolled
     */
    protected Point getPressPoint(){ return myPressPoint; }

    /**
     * the drag tolerance is the distance travelled before the pan is initiated. 
     * Used to help provide stability in touch implementation where the touch surface may not be stable over time, resulting in unintended events.
     * As currently implemented it is the square of the distance and assumed to be non negative 
     * @param dragTolerance the distance travelled before the pan is initiated
     */
    public void setDragTolerance(int dragTolerance){ myDragTolerance = dragTolerance; }

    /**
     * the drag tolerance is the distance travelled before the pan is initiated. 
     * Used to help provide stability in touch implementation where the touch surface may not be stable over time, resulting in unintended events
     * As currently implemented it is the square of the distance and assumed to be non negative 
     * @return the square of the distance travelled before the pan is initiated, assumed to be non negative 
     */
    public int getDragTolerance(){ return myDragTolerance; }

    /**
     * switch between seeker or hand method 
     * @param useSeeker if true use the seeker style, else the hand implementation 
     */
    public void setUsesSeekerStyle(boolean useSeeker){ 

        // Only the flag changes here. The cursor switches to the matching image when the next pan
        // starts.
        myUseSeeker = useSeeker; 

    }

    /**
     * get whether the seeker or hand style is currently set 
     * @return true if the panning pane is operating in seeker mode else false 
     */
    public boolean getUsesSeekerStyle(){

        return myUseSeeker; 

    }

    /**
     * sets the viewport view object 
     * @param view the object to set the viewport for
     */
    @Override
    public void setViewportView(Component view){

        super.setViewportView(view);

    }

    /**
     * triggered when mouse is dragged
     * do stuff if a drag operation is active based on the pan mouse key depressed
     * @param e 
     */
    @Override
    public void mouseDragged(MouseEvent e) {

        // we are only interested in what the left mouse does 

        if (myLastMouseButton == MouseEvent.BUTTON1){

            // This records whether the event came from this pane itself or from another component,
            // which chooses how the origin is reset below.
            boolean self = e.getSource().equals(mySelf);

            // work out how far the mouse has moved

            int difX = myPressPoint.x - CompManip.getXOnScreen((Container)e.getSource(), e.getX()); 
            // The difference is press point minus current position, so the view follows the hand.
            // Pressing at x=100 and dragging to x=130 gives difX=-30, which lowers the horizontal
            // scroll value by 30.
            int difY = myPressPoint.y - CompManip.getYOnScreen((Container)e.getSource(), e.getY()); 

            // do not carry out the panning action until the user has moved the mouse further than the tolerance -- to prevent unintentional operations when
            // using touch 

            if (Math.abs(difX * difX ) + Math.abs(difY * difY) >= myDragTolerance){

                // Once set, this stays true until the left button is released, so later moves
                // below the tolerance still pan. With the default tolerance of 10 (a squared
                // distance), about 3.2 pixels of travel starts the pan.
                myPanningStarted = true; 

                if (myUseSeeker){

                    mySelf.setCursor(mySeekerCursor);

                }else{

                    mySelf.setCursor(myClosedHandCursor);

                }
            }

            // seeker moves in the opposite direction

            if (myUseSeeker){

                // Negating after the tolerance test is harmless because that test squares both
                // differences.
                difX = -difX;
                difY = -difY; 
            }

            if (myPanningStarted){

                int currX = mySelf.getHorizontalScrollBar().getValue(); 
                int currY = mySelf.getVerticalScrollBar().getValue();

                int newX = currX + difX; 
                int newY = currY + difY; 

                // JScrollBar clamps the value to its model range, so overshooting past either end
                // stops at the edge.
                mySelf.getHorizontalScrollBar().setValue(newX);
                mySelf.getVerticalScrollBar().setValue(newY);

                if (myUseSeeker){

                    // Seeker mode never moves the press point. Warping the pointer back to it
                    // makes each later drag measure its distance from the same screen location.
                    myRobot.mouseMove(myPressPoint.x, myPressPoint.y); // seeker mode -- put the mouse back 

                }else{

                    // standard grab`ndrag needs to do something else -- reset the zero point, so we keep on being able to drag 
                    // NB if we are moving the drawing pane we will need to use the difference and not a new point because if not we are in infinite recursion

                    int scrDifX = self?0:difX;
                    int scrDifY = self?0:difY;

                    // Reset the origin to the current pointer position so the next drag event
                    // yields only the movement since this one. For a source other than this pane,
                    // the applied difference is added to the event coordinates.
                    myPressPoint.setLocation( CompManip.getXOnScreen((Container)e.getSource(), e.getX() + scrDifX),  CompManip.getYOnScreen((Container)e.getSource(), e.getY() + scrDifY)); 

                }
            }
        }
    }

    /**
     * triggered when mouse is moved
     * no action is taken 
     * @param e 
     */
    @Override
    public void mouseMoved(MouseEvent e) {

    }

    /**
     * triggered when mouse button is pressed
     * @param Mevt 
     */
    @Override
    public void mousePressed(MouseEvent Mevt) {

        if (Mevt.getButton() == MouseEvent.BUTTON1){

            // left mouse pans the entire drawing 

            mySelf.setCursor(myPointHandCursor); // until mouse moved mode is undefined so we show the point hand 
            // The press point is kept in screen coordinates so scrolling the pane does not move
            // it.
            myPressPoint = CompManip.getPointOnScreen( ((Container)Mevt.getSource()), Mevt.getPoint() );            

        }else if (Mevt.getButton() == MouseEvent.BUTTON2){

            // middle mouse toggles between hand and seeker 

            mySelf.setUsesSeekerStyle(!myUseSeeker);            

        }

        // Every press is recorded, so a drag that began with any button other than the left one is
        // ignored by mouseDragged.
        myLastMouseButton = Mevt.getButton();

    }

    /**
     * triggered when mouse button is released
     * @param Mevt 
     */
    @Override
    public void mouseReleased(MouseEvent Mevt) {

        if (Mevt.getButton() == MouseEvent.BUTTON1){

            mySelf.setCursor(myOpenHandCursor);

            // reset mode flag and dragging point 

            myPanningStarted = false;              
            // A new origin is taken on the next left press. Drags are filtered by the recorded
            // button before this point is read.
            myPressPoint = null;

        }

        // Releasing any button clears the recorded button, which also stops a left-button pan
        // still in progress.
        myLastMouseButton = MouseEvent.NOBUTTON;

    }

    /**
     * triggered when mouse button is clicked
     * @param e 
     */
    @Override
    public void mouseClicked(MouseEvent e) {


    }

    /**
     * triggered when mouse enters pane 
     * @param e 
     */
    @Override
    public void mouseEntered(MouseEvent e) {

    }

    /**
     * triggered when mouse exits pane 
     * @param e 
     */
    @Override
    public void mouseExited(MouseEvent e) {

    }
}
