package checkshow;

import javax.swing.JFileChooser;

/**
 * <p>The file chooser used to pick files to load.</p>
 */
public class QuickFileChooser extends JFileChooser
{
} // End Class QuickFileChooser
