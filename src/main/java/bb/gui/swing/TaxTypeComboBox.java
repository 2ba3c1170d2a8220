/*
 * Editable combo box offering two fixed exemption kinds while accepting any other typed text.
 */
package bb.gui.swing;

import javax.swing.JComboBox;

/**
 * The kind of a customer's sales tax exemption ("Resale", "Exempt"), or any other kind typed in;
 * the text chosen is what the address keeps.
 */
public class TaxTypeComboBox extends JComboBox {

	public TaxTypeComboBox() {
		super(new String[] { "Resale", "Exempt" });
		setEditable(true);
	}
}
