package checkshow;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.filechooser.FileFilter;

/**
 * <p>Displays a 48x32 grid and shows which cocktail and/or well each position maps to 
 * on a delivery plate and the plate that a well belongs to. Also imports data from a MacroScope output
 * file (.mso) to show morphologies on the plate in different colors.</p>
 */
public final class CheckShowForm extends JFrame 
{
    // Constant members
    private final static String NL = System.getProperty("line.separator");
    private final static int CELL_W = 22;  // Width of each cell in number of pixels
    private final static int CELL_H = 12;  // Height of each cell in number of pixels
    /**
     * The column step is one pixel wider than CELL_W (and the row step one taller than CELL_H).
     * That leaves a one-pixel grid line between cells, which boldCellInImage draws into.
     */
    private final static int COL_W = 23;
    private final static int ROW_H = 13;
    private final static int BLACK = Color.BLACK.getRGB();
    /**
     * Marker shade for wells that have a record. colorCellInImage treats this exact RGB like
     * white, so any pixel of this shade already in the bitmaps is also repainted.
     */
    private final static int GREY = new Color(210,210,210).getRGB();
    private final static int WHITE = Color.WHITE.getRGB();
    
    // Class Members
    private BufferedImage myCocktailImage = null;  // Image shown in Cocktail tab
    private BufferedImage myWellImage = null;      // Image shown in Well tab
    private String[] myListLines = null;           // File contents of MSO file
    private HashMap<String,Color> myScoreColors = new HashMap<String,Color>();
    private HashMap<String,Boolean> myScoresEnabled = new HashMap<String,Boolean>();
    /**
     * Index is well number - 1, one entry per well of the 48x32 plate. The constructor fills it
     * with nulls so set() by index works. A null entry means no record.
     */
    private ArrayList<String> myRecords = new ArrayList<String>(1536);

    // Swing Component Declarations
    private JCheckBox chkClear;
    private JCheckBox chkCrystals;
    private JCheckBox chkGarbage;
    private JCheckBox chkPhase;
    private JCheckBox chkPrecipitate;
    private JCheckBox chkSkin;
    private JCheckBox chkUnknown;
    private JMenuBar mnbMainMenu;
    private JMenuItem mniLoadMso;
    private JMenu mnuFile;
    private PictureFrame picCocktail;
    private PictureFrame picWell;
    private JPanel pnlOptions;
    private JScrollPane scpCocktail;
    private JScrollPane scpRecord;
    private JScrollPane scpWell;
    private JTabbedPane tabPages;
    private JTextArea txtRecord;
    
    /**
     * Creates new form CheckShowForm
     */
    public CheckShowForm() 
    {
        // initComponents must run first, because loadImages hands the images to picCocktail and
        // picWell.
        initComponents();
        loadImages();
        
        // Initialize Coloring Scheme
        myScoreColors.put("10", new Color(190, 255, 255)); // Clear
        myScoreColors.put("25", new Color(58, 207, 180)); // Phase 
        myScoreColors.put("50", new Color(58, 216, 50)); // Precipitate
        myScoreColors.put("60", new Color(240, 175, 26)); // Skin
        myScoreColors.put("90", new Color(250, 50, 20)); // Crystal
        myScoreColors.put("5", new Color(120, 20, 250)); // Garbage
        myScoreColors.put("0", new Color(220, 30, 240)); // Unknown
        
        // Initially only Crystal is displayed
        myScoresEnabled.put("10", false); // Clear
        myScoresEnabled.put("25", false); // Phase
        myScoresEnabled.put("50", false); // Precipitate
        myScoresEnabled.put("60", false); // Skin
        // This must agree with chkCrystals being the only box selected at start. The boxes write
        // to this map only when clicked.
        myScoresEnabled.put("90", true); // Crystal
        myScoresEnabled.put("5", false); // Garbage
        myScoresEnabled.put("0", false); // Unknown
        
        // Initialize records array
        for (int w=0;w < 1536;w++) myRecords.add(null);
    } // End Default Constructor
    
    /**
     * Loads the cocktail and well images into the screen.
     */
    public void loadImages()
    {
        try
        {
            URL curl = PictureFrame.class.getClassLoader().getResource("checkshow/cocktail_delivery.bmp");
            URL wurl = PictureFrame.class.getClassLoader().getResource("checkshow/well_positions.bmp");
            myCocktailImage = ImageIO.read(curl);
            myWellImage = ImageIO.read(wurl);
            picCocktail.setImage(myCocktailImage);
            picWell.setImage(myWellImage);
        } // End Try
        catch (IOException ex) { Logger.getLogger(CheckShowForm.class.getName()).log(Level.SEVERE, null, ex); } // End Catch        
    } // End Method loadImages()

    /**
     * Resets all the cells in memory for record data
     */
    public void clearRecords()
    {
        myListLines = null;
        // Entries are set to null rather than cleared, so the list keeps its 1536 slots for set().
        for (int w=0;w < 1536;w++) myRecords.set(w, null);
        refresh();
    } // End Method clearRecords();
    
    /**
     * Loads data from an MSO output file (.MSO)
     * 
     * @param f The file to load
     * @throws Exception Thrown if there is an error loading the file 
     */
    public void loadMsoFile(File f) throws Exception
    {
        // Clear Previous Scores
        clearRecords();
        
        // Read file
        String text = ReadWriteTextFile.getContents(f);
        
        // Check File Type
        if (text.startsWith("<")) throw new Exception("XML files not yet supported.");
        
        // Get the lines
        myListLines = text.split(NL);
        
        /*
         * Loop through the lines
         * Split based on tab character "\t" and populate myRecords
         */
        for (int r=0;r < myListLines.length;r++)
        {
            String[] fields = myListLines[r].split("\t");
            // The first field must parse as an int as it stands, with no trimming here, unlike
            // doRecord. Header and other non-numeric lines are skipped.
            if (isInt(fields[0]))
            {
                // Get Cocktail and Score and process
                String cocktail = fields[1].trim();
                // The list index is wNum - 1, so a well number outside 1..1536 makes set() throw.
                // That exception reaches the menu handler, which clears everything. A numeric line
                // with no second field throws the same way.
                int wNum = Converter.convertCocktailToWell(cocktail);
                // Tabs are shown as arrows in the hover text.
                String record = myListLines[r].replace("\t", "\u2192");
                // If a well appears in several rows, the last row's text is kept here.
                myRecords.set(wNum - 1, record);
            } // End If
        } // End Loop

        // Re-process
        refresh();
    } // End Method loadMsoFile(f)
    
    /**
     * Processes the data read from the MSO file
     */
    public void processList()
    {
        for (int r=0;r < myListLines.length;r++)
        {
            doRecord(myListLines[r]);
        } // End Loop     
    } // End Method processList()
    
    /**
     * Processes a single row from the MSO file
     * 
     * @param record The record string from the MSO file
     */
    public void doRecord(String record)
    {
        // Split based on tab character
        String[] fields = record.split("\t");        
        
        // Make sure it's a normal record
        if (isInt(fields[0].trim()))
        {
            // Get Cocktail, Well, Scores, Plate               
            int cIdx = 1; // Cocktail Index           
            // The score is always the last tab field, however many columns the row has. Several
            // morphologies are joined by "-", so "90-50" yields two colors.
            int sIdx = fields.length - 1; // Score Index
            String cocktail = fields[cIdx].trim();
            int wNum = Converter.convertCocktailToWell(cocktail);
            String[] scores = fields[sIdx].split("-");
            // The grey must go down before the colors. colorCellInImage paints over grey but not
            // over other colors. A well whose scores are all disabled stays grey, which still
            // marks that it has a record.
            greyCell(wNum);
            colorCell(wNum,scores);
        } // End If
    } // End Method doRecord(record)
    
    /**
     * Re-loads the images and colors from populated data
     */
    public void refresh()
    {
        // Coloring is written into the image pixels themselves. Reloading the bitmaps is the only
        // way colors of a just-disabled score, a previous file, or a bold outline get removed.
        // Every row is then redrawn from scratch.
        loadImages();
        if (myListLines != null) processList();
        picWell.repaint();
        picCocktail.repaint();
    } // End Method refresh()
    
    /**
     * Shades the different possible morphology identifications into a single cell at the provided position
     * 
     * @param wellPosition The well number where the color will be applied
     * @param scores An array of morphologies identified in the well
     */
    public void colorCell(int wellPosition, String[] scores)
    {
        // Both bitmaps are addressed with the same pixel grid, so the same well is colored at the
        // same spot in each.
        colorCellInImage(wellPosition, scores, myWellImage);
        colorCellInImage(wellPosition, scores, myCocktailImage);
    } // End Method colorCell(pos)
    
    /**
     * Bolds the provided cell's border to highlight an area
     * 
     * @param wellPosition The position where the border will be bolded
     */
    public void boldCell(int wellPosition)
    {
        boldCellInImage(wellPosition, myWellImage);
        boldCellInImage(wellPosition, myCocktailImage);   
    } // End Method boldCell(pos)
    
    /**
     * Convenience method to grey cells to show all position
     * 
     * @param wellPosition The well number where the color will be applied
     */
    private void greyCell(int wellPosition)
    {
        colorCellInImage(wellPosition, GREY, myWellImage);
        colorCellInImage(wellPosition, GREY, myCocktailImage);
    } // End Method greyCell(pos)
    
    /**
     * Tests if a string can be converted to an integer
     * 
     * @param text The text
     * @return True or False - Can convert to int
     */
    private boolean isInt(String text)
    {
        // Signed values such as "-3" count as ints. Empty text and text with surrounding spaces do
        // not.
        try { Integer.parseInt(text); return true; }
        catch (NumberFormatException ex) { return false; }
    } // End Function isInt(text)
    
    /**
     * Shades the different possible morphology identifications into a single cell at the provided position
     * 
     * @param wellPosition The well number where the color will be applied
     * @param scores An array of morphologies identified in the well
     */
    private void colorCellInImage(int wellPosition, String[] scores, BufferedImage img)
    {
        ArrayList<Color> colors = getScoreColors(scores);
        int cc = 0;
        // With no enabled colors the cell is left untouched.
        if (colors.size() > 0)
        {        
            Point p = getPixelAddress(wellPosition);
            // Column-major walk: x outer, y inner. The stripe direction depends on this order.
            for (int x=p.x;x < p.x + CELL_W;x++)
            {
                for (int y=p.y;y < p.y + CELL_H;y++)
                {
                    int rgb = img.getRGB(x, y);
                    // Only white or grey pixels are repainted, so black grid lines and printed
                    // labels stay visible and the grey left by greyCell is replaced. A pixel
                    // already colored by an earlier row for the same well is kept. cc advances on
                    // every pixel, painted or not, so the pattern stays fixed. Each column has 12
                    // pixels, a multiple of both 2 and 3, so with two or three colors every column
                    // repeats the same sequence and the cell shows one-pixel horizontal stripes.
                    if (rgb == WHITE || rgb == GREY) img.setRGB(x, y, colors.get(cc).getRGB());
                    cc++;                    
                    if (cc == colors.size()) cc = 0;
                } // End Inner Loop
            } // End Outer Loop
        } // End If
    } // End Method colorCellInImage(pos,scores,img)
    
    /**
     * Colors the provided well position with the provided color. 
     * 
     * @param wellPosition The well's identification number
     * @param color The color
     * @param img The image
     */
    private void colorCellInImage(int wellPosition, int color, BufferedImage img)
    {
        // Get the corner pixel and loop through         
        Point p = getPixelAddress(wellPosition);
        for (int x=p.x;x < p.x + CELL_W;x++)
        {
            for (int y=p.y;y < p.y + CELL_H;y++)
            {
                int rgb = img.getRGB(x, y);
                // Only white is replaced, so greying never covers grid lines or colors already
                // drawn.
                if (rgb == WHITE)img.setRGB(x,y,color);
            } // End Inner Loop
        } // End Outer Loop      
    } // End Method colorCellInImage(pos,color,img)
    
    /**
     * Bolds the provided cell in the image
     * 
     * @param wellPosition The well position
     * @param img The image to bold in
     */
    private void boldCellInImage(int wellPosition, BufferedImage img)
    {
        // Top and bottom border
        Point p = getPixelAddress(wellPosition);
        // The black ring lies one pixel outside the cell, on the grid line. For well 1 it starts
        // at x = 39, y = 33.
        for (int x=p.x - 1;x < p.x + CELL_W + 1;x++)
        {
            int y = p.y - 1;
            img.setRGB(x,y,BLACK);
            y = p.y + CELL_H;
            img.setRGB(x, y, BLACK);
        } // End Outer Loop
        
        // Left and right border
        for (int y=p.y - 1;y < p.y + CELL_H + 1;y++)
        {
            int x = p.x - 1;
            img.setRGB(x,y,BLACK);
            x = p.x + CELL_W;
            img.setRGB(x, y, BLACK);
        } // End Outer Loop
        
        // Inner dark grey outline
        for (int x=p.x;x < p.x + CELL_W;x++)
        {
            // The dark grey ring covers the cell's own edge pixels. Being neither white nor grey,
            // they are skipped by later coloring until refresh reloads the bitmap.
            int y = p.y;
            img.setRGB(x,y,Color.DARK_GRAY.getRGB());
            y = p.y + CELL_H - 1;
            img.setRGB(x, y, Color.DARK_GRAY.getRGB());            
        } // End Loop
        for (int y=p.y;y < p.y + CELL_H;y++)
        {
            int x = p.x;
            img.setRGB(x,y,Color.DARK_GRAY.getRGB());
            x = p.x + CELL_W - 1;
            img.setRGB(x, y, Color.DARK_GRAY.getRGB());            
        } // End Loop                
    } // End Method boldCellInImage(pos,img)
    
    /**
     * Returns the X and Y of the given well on the plate 
     * 
     * @param wellPosition The well number
     * @return A point where x = column (0-based) and y = row (0-based)
     */
    private Point getWellAddress(int wellPosition)
    {
        Point p = new Point();
        // Wells are numbered row by row from 1. For example, well 49 gives row 1, column 0, and
        // well 1536 gives row 31, column 47.
        p.y = (wellPosition - 1)/48;
        p.x = (wellPosition - 1) % 48;
        return p;
    } // End Method getWellAddress(pos)
    
    /**
     * Returns the X and Y of a given position on the plate
     *  
     * @param wellPosition The well's identification number
     * @return The pixel coordinate of the well position
     */
    private Point getPixelAddress(int wellPosition)
    {
        Point pW = getWellAddress(wellPosition);
        // This origin is repeated as literals in getWellPosition, so both must change together.
        Point pP = new Point(40,34); // First Well is at this point 
        // For example, well 50 is column 1, row 1, giving pixel (40 + 23, 34 + 13) = (63, 47).
        pP.x += pW.x * COL_W;
        pP.y += pW.y * ROW_H;
        return pP;
    } // End Method getPixelAddress(pos)
    
    /**
     * Gets the well position from a pixel coordinate
     * 
     * @param pP The pixel coordinate
     * @return The well position or zero (0)
     */
    private int getWellPosition(Point pP)
    {
        // This check must come before the division. Integer division truncates toward zero, so an
        // offset of -1 to -22 would otherwise land in column 0.
        if (pP.x >= 40 && pP.y >= 34)
        {
            Point wP = new Point();
            // Pixels on the grid line after a cell map to that cell. For example, (63, 47) gives
            // well 50, and (62, 47) gives offsets 22 and 13, so column 0, row 1, well 49.
            wP.x =(pP.x - 40) / COL_W;
            wP.y =(pP.y - 34) / ROW_H;
            int position = wP.y * 48;            
            position += wP.x + 1; 
            // Points right of or below the 48x32 grid return 0. For example, x >= 1144 gives
            // column 48, which is rejected.
            if (wP.x >=0 && wP.x < 48 && wP.y >=0 && wP.y < 32 && position >= 1 && position <= 1536)
                return position;
            else return 0;
        } // End If
        else return 0;
    } // End Method getWellPosition(pP)
    
    /**
     * Gets the configured Scores to show
     * 
     * @param scores An array of Scores found in well
     * @return A list of colors for the scores enabled
     */
    private ArrayList<Color> getScoreColors(String[] scores)
    {
        ArrayList<Color> colors = new ArrayList<Color>();
        for (int s=0;s < scores.length;s++)
        {
            // Scores are matched as exact strings, so " 90" or "090" match nothing. Codes that are
            // unknown or disabled are dropped. A code listed twice adds its color twice and takes
            // twice the share of the cell's pixels.
            Boolean enabled = myScoresEnabled.get(scores[s]);
            if (enabled != null && enabled) colors.add(myScoreColors.get(scores[s]));
        } // End Loop
        return colors;        
    } // End Method getScoreColors(scores)
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {

        tabPages = new JTabbedPane();
        scpCocktail = new JScrollPane();
        picCocktail = new PictureFrame();
        scpWell = new JScrollPane();
        picWell = new PictureFrame();
        pnlOptions = new JPanel();
        chkCrystals = new JCheckBox();
        chkSkin = new JCheckBox();
        chkPrecipitate = new JCheckBox();
        chkPhase = new JCheckBox();
        chkClear = new JCheckBox();
        chkGarbage = new JCheckBox();
        chkUnknown = new JCheckBox();
        scpRecord = new JScrollPane();
        txtRecord = new JTextArea();
        mnbMainMenu = new JMenuBar();
        mnuFile = new JMenu();
        mniLoadMso = new JMenuItem();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("CheckShow");
        setResizable(false);

        picCocktail.setLayoutMode(PictureFrame.ImageLayoutModes.AUTO_RESIZE);
        picCocktail.addMouseMotionListener(new MouseMotionAdapter()
        {
            @Override
            public void mouseMoved(MouseEvent evt)
            {
                picCocktailMouseMoved(evt);
            }
        });

        GroupLayout picCocktailLayout = new GroupLayout(picCocktail);
        picCocktail.setLayout(picCocktailLayout);
        picCocktailLayout.setHorizontalGroup(
            picCocktailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1140, Short.MAX_VALUE)
        );
        picCocktailLayout.setVerticalGroup(
            picCocktailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 451, Short.MAX_VALUE)
        );

        scpCocktail.setViewportView(picCocktail);

        tabPages.addTab("Cocktail #", scpCocktail);

        picWell.setLayoutMode(PictureFrame.ImageLayoutModes.AUTO_RESIZE);
        picWell.addMouseMotionListener(new MouseMotionAdapter()
        {
            @Override
            public void mouseMoved(MouseEvent evt)
            {
                picWellMouseMoved(evt);
            }
        });

        GroupLayout picWellLayout = new GroupLayout(picWell);
        picWell.setLayout(picWellLayout);
        picWellLayout.setHorizontalGroup(
            picWellLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1140, Short.MAX_VALUE)
        );
        picWellLayout.setVerticalGroup(
            picWellLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 451, Short.MAX_VALUE)
        );

        scpWell.setViewportView(picWell);

        tabPages.addTab("Well #", scpWell);

        pnlOptions.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        chkCrystals.setBackground(new Color(250, 50, 20));
        chkCrystals.setFont(new Font("Tahoma", Font.BOLD, 11));
        chkCrystals.setSelected(true);
        chkCrystals.setText("Crystals");
        // The tooltip doubles as the score code looked up in myScoresEnabled. The background
        // repeats the color stored for "90".
        chkCrystals.setToolTipText("90");
        chkCrystals.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        chkCrystals.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCrystalsActionPerformed(evt);
            }
        });

        chkSkin.setBackground(new Color(240, 175, 26));
        chkSkin.setFont(new Font("Tahoma", Font.BOLD, 11));
        chkSkin.setText("Skin");
        chkSkin.setToolTipText("60");
        chkSkin.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        chkSkin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkSkinActionPerformed(evt);
            }
        });

        chkPrecipitate.setBackground(new Color(58, 216, 50));
        chkPrecipitate.setFont(new Font("Tahoma", Font.BOLD, 11));
        chkPrecipitate.setText("Precipitate");
        chkPrecipitate.setToolTipText("50");
        chkPrecipitate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        chkPrecipitate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkPrecipitateActionPerformed(evt);
            }
        });

        chkPhase.setBackground(new Color(58, 207, 180));
        chkPhase.setFont(new Font("Tahoma", Font.BOLD, 11));
        chkPhase.setText("Phase Separation");
        chkPhase.setToolTipText("25");
        chkPhase.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        chkPhase.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkPhaseActionPerformed(evt);
            }
        });

        chkClear.setBackground(new Color(190, 255, 255));
        chkClear.setFont(new Font("Tahoma", Font.BOLD, 11));
        chkClear.setText("Clear");
        chkClear.setToolTipText("10");
        chkClear.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        chkClear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkClearActionPerformed(evt);
            }
        });

        chkGarbage.setBackground(new Color(120, 20, 250));
        chkGarbage.setFont(new Font("Tahoma", Font.BOLD, 11));
        chkGarbage.setText("Garbage");
        chkGarbage.setToolTipText("5");
        chkGarbage.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        chkGarbage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkGarbageActionPerformed(evt);
            }
        });

        chkUnknown.setBackground(new Color(220, 30, 240));
        chkUnknown.setFont(new Font("Tahoma", Font.BOLD, 11));
        chkUnknown.setText("Unknown");
        chkUnknown.setToolTipText("0");
        chkUnknown.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        chkUnknown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkUnknownActionPerformed(evt);
            }
        });

        txtRecord.setColumns(20);
        txtRecord.setLineWrap(true);
        txtRecord.setRows(5);
        txtRecord.setTabSize(4);
        txtRecord.setWrapStyleWord(true);
        scpRecord.setViewportView(txtRecord);

        GroupLayout pnlOptionsLayout = new GroupLayout(pnlOptions);
        pnlOptions.setLayout(pnlOptionsLayout);
        pnlOptionsLayout.setHorizontalGroup(
            pnlOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(chkPhase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chkCrystals, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chkSkin, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chkPrecipitate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chkClear, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chkGarbage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chkUnknown, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(scpRecord, GroupLayout.DEFAULT_SIZE, 992, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlOptionsLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {chkClear, chkCrystals, chkGarbage, chkPhase, chkPrecipitate, chkSkin, chkUnknown});

        pnlOptionsLayout.setVerticalGroup(
            pnlOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scpRecord, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
                    .addGroup(pnlOptionsLayout.createSequentialGroup()
                        .addComponent(chkCrystals)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkSkin)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkPrecipitate)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkPhase)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkClear)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkGarbage)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkUnknown)))
                .addContainerGap())
        );
        pnlOptionsLayout.linkSize(SwingConstants.VERTICAL, new Component[] {chkClear, chkCrystals, chkGarbage, chkPhase, chkPrecipitate, chkSkin, chkUnknown});

        mnuFile.setText("File");

        mniLoadMso.setText("Load MSO File...");
        mniLoadMso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mniLoadMsoActionPerformed(evt);
            }
        });
        mnuFile.add(mniLoadMso);

        mnbMainMenu.add(mnuFile);

        setJMenuBar(mnbMainMenu);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabPages, GroupLayout.DEFAULT_SIZE, 1147, Short.MAX_VALUE)
            .addComponent(pnlOptions, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(tabPages, GroupLayout.PREFERRED_SIZE, 481, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlOptions, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void chkGarbageActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkGarbageActionPerformed
        // The tooltip text is the score key, in this handler and in the six below. It must equal a
        // key in myScoresEnabled and myScoreColors, or the toggle has no effect.
        myScoresEnabled.put(chkGarbage.getToolTipText(), chkGarbage.isSelected());
        refresh();
    }//GEN-LAST:event_chkGarbageActionPerformed

    private void chkCrystalsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkCrystalsActionPerformed
        myScoresEnabled.put(chkCrystals.getToolTipText(), chkCrystals.isSelected());
        refresh();
    }//GEN-LAST:event_chkCrystalsActionPerformed

    private void chkSkinActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkSkinActionPerformed
        myScoresEnabled.put(chkSkin.getToolTipText(), chkSkin.isSelected());
        refresh();
    }//GEN-LAST:event_chkSkinActionPerformed

    private void chkPrecipitateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkPrecipitateActionPerformed
        myScoresEnabled.put(chkPrecipitate.getToolTipText(), chkPrecipitate.isSelected());
        refresh();
    }//GEN-LAST:event_chkPrecipitateActionPerformed

    private void chkPhaseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkPhaseActionPerformed
        myScoresEnabled.put(chkPhase.getToolTipText(), chkPhase.isSelected());
        refresh();
    }//GEN-LAST:event_chkPhaseActionPerformed

    private void chkClearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkClearActionPerformed
        myScoresEnabled.put(chkClear.getToolTipText(), chkClear.isSelected());
        refresh();
    }//GEN-LAST:event_chkClearActionPerformed

    private void chkUnknownActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkUnknownActionPerformed
        myScoresEnabled.put(chkUnknown.getToolTipText(), chkUnknown.isSelected());
        refresh();
    }//GEN-LAST:event_chkUnknownActionPerformed

    private void picCocktailMouseMoved(MouseEvent evt) {//GEN-FIRST:event_picCocktailMouseMoved
        // Get the well position & look up its text
        int pos = getWellPosition(evt.getPoint());
        // 0 means the pointer is off the grid, so the text is cleared.
        if (pos != 0)
        {
            // A well with no loaded record shows as "N: null".
            String record = myRecords.get(pos - 1);
            txtRecord.setText(pos + ": " + record);            
        } // End If
        else txtRecord.setText(null);
    }//GEN-LAST:event_picCocktailMouseMoved

    private void mniLoadMsoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniLoadMsoActionPerformed
        /*
         * Display a file dialog to find out which file to load
         */
        QuickFileChooser chooser = new QuickFileChooser();
        chooser.setFileFilter
        (
            new FileFilter()
            {
                @Override
                public boolean accept(File f) 
                {
                    // Directories must pass so the user can browse. The extension test ignores
                    // case.
                    return (f.isDirectory() || f.getName().toUpperCase().endsWith(".MSO"));
                } // End Method accept(f)

                @Override
                public String getDescription() { return "MacroScope Output files (*.mso)"; } // End Method getDescription()                
            } // End Anonymous Class
        ); // End Argument List
        chooser.showOpenDialog(this);
        File f = chooser.getSelectedFile();
        
        // Make sure the file exists
        if (f != null && f.exists())
        {
            try { loadMsoFile(f); } // End Try
            catch (Exception ex) // Create Error Notifier + Popup
            {
                // A load that fails partway may already have stored some records. Clearing removes
                // them, so no partial file stays on screen.
                clearRecords();
                JOptionPane.showMessageDialog
                (
                    this, 
                    "There was an error loading the MSO file. Exception reports:\n\"" + ex.toString() + "\"", 
                    "MSO Load Error", 
                    JOptionPane.ERROR_MESSAGE
                ); // End Parameter List
            } // End Catch            
        } // End If
    }//GEN-LAST:event_mniLoadMsoActionPerformed

    private void picWellMouseMoved(MouseEvent evt) {//GEN-FIRST:event_picWellMouseMoved
        // Get the well position & look up its text
        int pos = getWellPosition(evt.getPoint());
        if (pos != 0)
        {
            String record = myRecords.get(pos - 1);
            txtRecord.setText(pos + ": " + record);            
        } // End If
        else txtRecord.setText(null);
    }//GEN-LAST:event_picWellMouseMoved

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Create and display the form
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // Swing components are created and shown on the event dispatch thread.
                new CheckShowForm().setVisible(true);
            } // End Method run()
        }); // End Run Wrapper
    } // End Method main(args)
} // End Class CheckShowForm
