package bb.gui.main;

import javax.swing.JMenuBar;

/**
 * The menu bar of the main window.
 */
public class MainUIMenuBar extends JMenuBar {
}
