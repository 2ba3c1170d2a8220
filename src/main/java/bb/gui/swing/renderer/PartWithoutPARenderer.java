package bb.gui.swing.renderer;

/**
 * A part key shown by its part number alone, as a link that opens the part.
 */
public class PartWithoutPARenderer extends BB2PartWithoutPARenderer {
}
