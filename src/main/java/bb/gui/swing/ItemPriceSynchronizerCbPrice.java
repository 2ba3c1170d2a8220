/*
 * Only narrows the constructor's types, so the price can be a JComboBox; the superclass's
 * JComponent constructor then reads it from its editor or selected item and listens to both.
 */
package bb.gui.swing;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * An ItemPriceSynchronizer whose price is chosen from (or typed into) a combo box of prices, e.g.
 * the part's list prices.
 */
public class ItemPriceSynchronizerCbPrice extends ItemPriceSynchronizer {

	public ItemPriceSynchronizerCbPrice(JTextField qty, JComboBox price, JTextField discount,
			JTextField discountTotal, JTextField netPrice, JTextField extPrice, JTextField taxRate,
			JTextField taxTotal, JTextField grandTotal, JTextField includeTaxCost) {
		super(qty, price, discount, discountTotal, netPrice, extPrice, taxRate, taxTotal,
				grandTotal, includeTaxCost);
	}
}
