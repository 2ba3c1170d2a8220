package bb.gui.swing.renderer;

/**
 * The quantity of the row's part in quality inspection, as a link that opens the part with its inventory.
 */
public class InQaRenderer extends OnHandRenderer {
}
