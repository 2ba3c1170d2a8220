package bb.gui.swing.renderer;

import bb.gui.swing.CenteredRenderer;

/**
 * A currency code, centred.
 */
public class CurrencyRenderer extends CenteredRenderer {
}
