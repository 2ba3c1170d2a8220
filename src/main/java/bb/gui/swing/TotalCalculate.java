/*
 * Listens to the table's data box, so every add, remove, clear or element property change sums all
 * items again and passes the result to doSetTotal. Item values are read by property name through
 * reflection, and missing or unreadable properties count as zero. The four totals are rounded
 * half-up to two places only after summing, so per-item fractions are kept.
 */
package bb.gui.swing;

import bb.gui.base.ReflectUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Iterator;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

import twaver.table.TElementTable;

/**
 * Keeps the totals of an order's item table: whenever an item is added, removed or changed it sums
 * the items again and hands the totals to doSetTotal. Items whose status is CANCELLED or VOID do
 * not count. Each item's amount is its quantity times its price less its discount (percent), its
 * tax that amount times its tax rate (percent); an item priced with tax (usePriceWithTax) counts
 * its price with tax and takes the tax out of it. For a purchase order (type "PO") the subtotal is
 * before the discount, which the grand total takes off; for the other orders it is after it.
 * The property names of quantity and price are given by getQuantityOrdered and
 * getPricePerUnitProperty.
 */
public abstract class TotalCalculate {

	private static final BigDecimal HUNDRED = new BigDecimal(100);

	private TElementTable table;
	private String type;

	public TotalCalculate(TElementTable table, String type) {
		this.table = table;
		this.type = type;
		table.getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent event) {
				calculate();
			}

			public void elementRemoved(DataBoxEvent event) {
				calculate();
			}

			public void elementsCleared(DataBoxEvent event) {
				calculate();
			}
		});
		// Fires on any property change of any element, so editing one item recalculates the whole
		// table each time.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				calculate();
			}
		});
	}

	/**
	 * Shows the totals (and usually puts them into the order).
	 */
	public abstract void doSetTotal(ItemTotalObject total);

	/**
	 * The property of an item holding its price per unit.
	 */
	public String getPricePerUnitProperty() {
		return "pricePerUnit";
	}

	/**
	 * The property of an item holding its quantity.
	 */
	public String getQuantityOrdered() {
		return "quantityOrdered";
	}

	private void calculate() {
		BigDecimal gross = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			Object item = ((Element) it.next()).getUserObject();
			if (item == null) {
				continue;
			}
			Object status = value(item, "status");
			if (status != null && ("CANCELLED".equalsIgnoreCase(status.toString())
					|| "VOID".equalsIgnoreCase(status.toString()))) {
				continue;
			}
			BigDecimal qty = number(value(item, getQuantityOrdered()));
			BigDecimal price = number(value(item, getPricePerUnitProperty()));
			BigDecimal disc = number(value(item, "discount"));
			BigDecimal rate = number(value(item, "taxRate"));
			// keep is the part of the amount left after the discount percent. Example: quantity 2,
			// price 50, discount 10, tax rate 8: keep 0.9, gross 100, net 90, tax 7.2.
			BigDecimal keep = HUNDRED.subtract(disc).divide(HUNDRED);

			BigDecimal itemGross = qty.multiply(price);
			BigDecimal itemNet = itemGross.multiply(keep);
			BigDecimal itemTax = itemNet.multiply(rate).divide(HUNDRED);
			Object withTax = value(item, "usePriceWithTax");
			BigDecimal priceWithTax = number(value(item, "costPerUnitWithTax"));
			// With tax-inclusive pricing the tax is taken out of the discounted total, and gross
			// is rebuilt from net. Example: quantity 1, price with tax 108, no discount, rate 8:
			// total 108, net 100, tax 8, gross 100. A zero price with tax falls back to the plain
			// price.
			if (Boolean.TRUE.equals(withTax) && priceWithTax.signum() != 0) {
				BigDecimal itemTotal = qty.multiply(priceWithTax).multiply(keep);
				itemNet = itemTotal.multiply(HUNDRED).divide(HUNDRED.add(rate), 10, BigDecimal.ROUND_HALF_UP);
				itemTax = itemTotal.subtract(itemNet);
				// keep is zero at a 100 percent discount; gross then stays quantity times the
				// plain price.
				itemGross = keep.signum() == 0 ? itemGross : itemNet.divide(keep, 10, BigDecimal.ROUND_HALF_UP);
			}
			gross = gross.add(itemGross);
			net = net.add(itemNet);
			// An item's discount is its gross minus its net, so it is zero when no discount
			// applies.
			discount = discount.add(itemGross.subtract(itemNet));
			tax = tax.add(itemTax);
		}
		// The type is compared ignoring case, and the grand total is always net plus tax.
		// Continuing the first example: a PO shows subtotal 100, discount 10, grand total 97.20;
		// other orders show subtotal 90.
		BigDecimal subTotal = "PO".equalsIgnoreCase(type) ? gross : net;
		doSetTotal(new ItemTotalObject(round(subTotal), round(discount), round(tax), round(net.add(tax))));
	}

	private static BigDecimal round(BigDecimal n) {
		return n.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	private static Object value(Object item, String property) {
		if (!ReflectUtil.ispropertyNameExist(item, property)) {
			return null;
		}
		try {
			return ReflectUtil.getObjectBeanValue(item, property);
		} catch (Exception e) {
			return null;
		}
	}

	private static BigDecimal number(Object value) {
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		// Other Number types go through their string form, so a Double keeps its printed decimal
		// value; null and non-numbers give zero.
		if (value instanceof Number) {
			return new BigDecimal(value.toString());
		}
		return BigDecimal.ZERO;
	}
}
