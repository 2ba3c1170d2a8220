/*
 * Keeps the metal look's behaviour and changes only how the arrow button is drawn.
 */
package free;

import javax.swing.JButton;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * A combo box look for the login window's texture background: the box is not filled and its arrow
 * button is flat.
 */
public class FreeMetalComboBoxUI extends MetalComboBoxUI {

    /**
     * Neither fill nor border is painted, so the background shows through the button.
     */
    protected JButton createArrowButton() {
        JButton button = super.createArrowButton();
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        return button;
    }
}
