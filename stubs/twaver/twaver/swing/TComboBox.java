// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.swing;

import javax.swing.JComboBox;

/**
 * The combo box the project's own combo boxes extend.
 */
public class TComboBox extends JComboBox {

    public TComboBox() {
        super();
    }

    public TComboBox(Object[] items) {
        super(items);
    }
}
