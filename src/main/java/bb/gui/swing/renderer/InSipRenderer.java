package bb.gui.swing.renderer;

/**
 * The quantity of the row's part in shipping, as a link that opens the part with its inventory.
 */
public class InSipRenderer extends OnHandRenderer {
}
