/*
 * A transparent panel that wraps a single read-only DisplayTextField. setText turns null into an
 * empty string, and setBackground passes the panel's colour on to the field.
 */
package bb.gui.swing.topo;

import bb.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
 * The number of an order in the order's detail window (sales order, purchase order, receiver,
 * shipper): a read-only field, struck through for a cancelled order.
 */
public class OrderNumberTopoBrowsePane extends JPanel {

	private DisplayTextField txtTextField = new DisplayTextField(true);

	public OrderNumberTopoBrowsePane() {
		super(new BorderLayout());
		setOpaque(false);
		add(txtTextField, BorderLayout.CENTER);
	}

	public DisplayTextField getTextField() {
		return txtTextField;
	}

	public void setText(String text) {
		txtTextField.setText(text == null ? "" : text);
	}


	public void setBackground(Color color) {
		super.setBackground(color);
		// The panel's constructor runs before field initialisers and can call setBackground, when
		// txtTextField is still null.
		if (txtTextField != null) {
			txtTextField.setBackground(color);
		}
	}
}
