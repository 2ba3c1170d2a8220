package bb.gui.swing.renderer;

/**
 * The quantity of the row's part in work in process, as a link that opens the part with its inventory.
 */
public class InWipRenderer extends OnHandRenderer {
}
