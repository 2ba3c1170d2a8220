/*
 * Only narrows the constructor's types, so the price with tax can be a JComboBox; the superclass's
 * JComponent constructor then reads it from its editor or selected item and listens to both.
 */
package bb.gui.swing;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * An ItemPriceSynchronizer whose price with tax is chosen from (or typed into) a combo box of
 * prices, e.g. the part's list prices with tax.
 */
public class ItemPriceSynchronizerCbInclude extends ItemPriceSynchronizer {

	public ItemPriceSynchronizerCbInclude(JTextField qty, JTextField price, JTextField discount,
			JTextField discountTotal, JTextField netPrice, JTextField extPrice, JTextField taxRate,
			JTextField taxTotal, JTextField grandTotal, JComboBox includeTaxCost) {
		super(qty, price, discount, discountTotal, netPrice, extPrice, taxRate, taxTotal,
				grandTotal, includeTaxCost);
	}
}
