package bb.gui.swing.renderer;

/**
 * The quantity of the row's part in transit, as a link that opens the part with its inventory.
 */
public class InSitRenderer extends OnHandRenderer {
}
