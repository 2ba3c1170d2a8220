/*
 * An editable combo box whose only preset item is "", so it starts blank and accepts any typed
 * code.
 */
package bb.gui.base;

import javax.swing.JComboBox;

/**
 * The special code of a customer or vendor address: blank, or a code typed in.
 */
public class SpecialCVCodeComboBox extends JComboBox {

    public SpecialCVCodeComboBox() {
        addItem("");
        setEditable(true);
    }
}
