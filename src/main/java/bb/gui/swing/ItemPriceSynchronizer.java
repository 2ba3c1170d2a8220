/*
 * Keeps an order item's price fields consistent by listening to the input fields and recomputing
 * the derived ones. Any edit calls changed, which schedules one recalculate on the Swing event
 * queue; recalculate reads the inputs, works out prices and totals with BigDecimal and writes them
 * back. Two flags share the work: pending folds a burst of edits into one pass, and updating stops
 * the fields it writes from starting another.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Ties the price fields of an order item together. When the quantity, the price, the discount
 * (percent) or the tax rate (percent) changes, it works out the others: the price with tax (or,
 * while the item is priced with tax, the price without tax from the price with tax), the net price
 * per unit (price less discount), the discount total, the extended price (quantity times net
 * price), the tax total and the item's grand total. Prices are written with the company's
 * decimals, totals with two.
 */
public class ItemPriceSynchronizer {

	private static final BigDecimal HUNDRED = new BigDecimal(100);

	private JTextField qty;
	private JComponent price;
	private JTextField discount;
	private JTextField discountTotal;
	private JTextField netPrice;
	private JTextField extPrice;
	private JTextField taxRate;
	private JTextField taxTotal;
	private JTextField grandTotal;
	private JComponent includeTaxCost;

	/**
	 * When false the price field is the input and the price with tax is derived; when true it is
	 * the other way round.
	 */
	private boolean priceWithTax;
	/**
	 * True while recalculate writes fields, so the events those writes raise are ignored; pending
	 * is true from the time a pass is scheduled until it runs.
	 */
	private boolean updating;
	private boolean pending;

	public ItemPriceSynchronizer(JTextField qty, JTextField price, JTextField discount,
			JTextField discountTotal, JTextField netPrice, JTextField extPrice, JTextField taxRate,
			JTextField taxTotal, JTextField grandTotal, JTextField includeTaxCost) {
		// The casts pick the JComponent constructor; with the JTextField types, this call would
		// name this same constructor.
		this(qty, (JComponent) price, discount, discountTotal, netPrice, extPrice, taxRate,
				taxTotal, grandTotal, (JComponent) includeTaxCost);
	}

	/**
	 * price and includeTaxCost are each a text field or a combo box.
	 */
	protected ItemPriceSynchronizer(JTextField qty, JComponent price, JTextField discount,
			JTextField discountTotal, JTextField netPrice, JTextField extPrice, JTextField taxRate,
			JTextField taxTotal, JTextField grandTotal, JComponent includeTaxCost) {
		this.qty = qty;
		this.price = price;
		this.discount = discount;
		this.discountTotal = discountTotal;
		this.netPrice = netPrice;
		this.extPrice = extPrice;
		this.taxRate = taxRate;
		this.taxTotal = taxTotal;
		this.grandTotal = grandTotal;
		this.includeTaxCost = includeTaxCost;
		listen(qty);
		listen(price);
		listen(discount);
		listen(taxRate);
		listen(includeTaxCost);
	}

	/**
	 * Whether the price typed is the one with tax (the price without tax is then worked out from
	 * it); works the fields out again.
	 */
	public void setPriceWithTax(boolean priceWithTax) {
		this.priceWithTax = priceWithTax;
		recalculate();
	}

	private void listen(JComponent c) {
		// Fields left null are not listened to, and setText skips them.
		if (c == null) {
			return;
		}
		DocumentListener documentListener = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changed();
			}

			public void removeUpdate(DocumentEvent e) {
				changed();
			}

			public void changedUpdate(DocumentEvent e) {
				changed();
			}
		};
		if (c instanceof JTextComponent) {
			((JTextComponent) c).getDocument().addDocumentListener(documentListener);
		} else if (c instanceof JComboBox) {
			JComboBox combo = (JComboBox) c;
			// A combo box reports picks through its action listener and typing through its
			// editor's document, so both are watched.
			combo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					changed();
				}
			});
			if (combo.getEditor().getEditorComponent() instanceof JTextComponent) {
				((JTextComponent) combo.getEditor().getEditorComponent()).getDocument()
						.addDocumentListener(documentListener);
			}
		}
	}

	/**
	 * A field changed: works the others out once the change is over (a document may not be changed
	 * while it tells its listeners).
	 */
	private void changed() {
		if (updating || pending) {
			return;
		}
		pending = true;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				pending = false;
				recalculate();
			}
		});
	}

	private void recalculate() {
		if (updating) {
			return;
		}
		updating = true;
		try {
			BigDecimal q = number(text(qty));
			BigDecimal d = number(text(discount));
			BigDecimal rate = number(text(taxRate));
			// With quantity 2, price 10, discount 10 and tax rate 20: the factor is 1.2, keep is
			// 0.9, the price with tax is 12, net 9, extended 18, tax 3.6, the grand total 21.6 and
			// the discount total 2 (20 less 18).
			BigDecimal factor = HUNDRED.add(rate).divide(HUNDRED);
			BigDecimal keep = HUNDRED.subtract(d).divide(HUNDRED);
			BigDecimal p;
			BigDecimal pWithTax;
			if (priceWithTax) {
				pWithTax = number(text(includeTaxCost));
				// Dividing 12 by 1.2 to ten places gives back 10; a rate of -100 makes the factor
				// zero, and the price is then taken as zero.
				p = factor.signum() == 0 ? BigDecimal.ZERO : pWithTax.divide(factor, 10, BigDecimal.ROUND_HALF_UP);
				setText(price, ClientUtil.getNumberStringControlledDecimal(p));
			} else {
				p = number(text(price));
				pWithTax = p.multiply(factor);
				setText(includeTaxCost, ClientUtil.getNumberStringControlledDecimal(pWithTax));
			}
			BigDecimal net = p.multiply(keep);
			BigDecimal ext = q.multiply(net);
			BigDecimal tax;
			BigDecimal total;
			if (priceWithTax) {
				// With tax in the price, the total comes straight from the price with tax, so any
				// rounding from dividing out the tax ends up in the tax, not the total.
				total = q.multiply(pWithTax).multiply(keep);
				tax = total.subtract(ext);
			} else {
				tax = ext.multiply(rate).divide(HUNDRED);
				total = ext.add(tax);
			}
			setText(netPrice, ClientUtil.getNumberStringControlledDecimal(net));
			setText(discountTotal, ClientUtil.getNumberString(q.multiply(p).subtract(ext), 2));
			setText(extPrice, ClientUtil.getNumberString(ext, 2));
			setText(taxTotal, ClientUtil.getNumberString(tax, 2));
			setText(grandTotal, ClientUtil.getNumberString(total, 2));
		} finally {
			updating = false;
		}
	}

	private static BigDecimal number(String text) {
		try {
			return ClientUtil.getStringBigDeciaml(text);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	private static String text(JComponent c) {
		if (c instanceof JTextComponent) {
			return ((JTextComponent) c).getText();
		}
		if (c instanceof JComboBox) {
			JComboBox combo = (JComboBox) c;
			// An editable combo's typed text may not be its selected item yet, so the editor is
			// read first.
			if (combo.isEditable() && combo.getEditor().getEditorComponent() instanceof JTextComponent) {
				return ((JTextComponent) combo.getEditor().getEditorComponent()).getText();
			}
			Object item = combo.getSelectedItem();
			return item == null ? "" : item.toString();
		}
		return "";
	}

	private static void setText(JComponent c, String text) {
		// Writing only changed text avoids firing events and moving the caret in fields whose
		// value is already right.
		if (c == null || text.equals(text(c))) {
			return;
		}
		if (c instanceof JTextComponent) {
			((JTextComponent) c).setText(text);
		} else if (c instanceof JComboBox) {
			((JComboBox) c).setSelectedItem(text);
		}
	}
}
