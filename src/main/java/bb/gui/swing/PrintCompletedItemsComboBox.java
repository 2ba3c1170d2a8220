/*
 * Adds nothing to YesNoComboBox but a start value of true.
 */
package bb.gui.swing;

/**
 * A print option: whether an order prints its completed (closed) items too; yes at first.
 */
public class PrintCompletedItemsComboBox extends YesNoComboBox {

	public PrintCompletedItemsComboBox() {
		super(true);
	}
}
