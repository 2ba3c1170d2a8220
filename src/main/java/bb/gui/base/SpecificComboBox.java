/*
 * Combo box whose first entry is always an empty string.
 */
package bb.gui.base;

import javax.swing.JComboBox;

public class SpecificComboBox extends JComboBox {

	public SpecificComboBox() {
		init();
	}

	public void init() {
		insertItemAt("", 0);
	}

}
