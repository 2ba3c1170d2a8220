package bb.gui.swing.renderer;

/**
 * The quantity on order of the row's part, as a link that opens the part with its inventory.
 */
public class OnOrderRenderer extends OnHandRenderer {
}
