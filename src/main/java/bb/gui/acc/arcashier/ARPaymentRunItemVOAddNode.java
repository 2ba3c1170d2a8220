/*
 * Links each customer row with its item rows through the putClientProperty override. Payment
 * number and memo flow down from a customer row to its children. A paid amount set on an item row
 * makes its parent recompute its sums. updateSums rebuilds every SUMS key of a customer row from
 * the current children.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunItemVO;
import bb.gui.base.BB2Node;

import java.math.BigDecimal;

/**
 * A row of the payment run tree. A leaf holds one item of the run (ARPaymentRunItemVO) and reads
 * and writes its properties through "bb2." keys. A customer row holds no item: it shows the
 * customer and the sums of its items, and a payment (check or wire) number typed on it is given to
 * every item below it.
 */
public class ARPaymentRunItemVOAddNode extends BB2Node {

	public static final String PAYMENT_NUMBER = "bb2.paymentNumber";

	public static final String MEMO = "bb2.memo";

	public static final String PAID = "bb2.paid";

	/**
	 * Keys summed onto a customer row; values that are not BigDecimal, such as an unset amount,
	 * are skipped.
	 */
	static final String[] SUMS = new String[] { "bb2.arTotal", "bb2.paidToDate", "bb2.due", PAID };

	/**
	 * A customer row.
	 */
	public ARPaymentRunItemVOAddNode() {
		super();
	}

	/**
	 * The row of an item of the run.
	 */
	public ARPaymentRunItemVOAddNode(ARPaymentRunItemVO item) {
		super();
		// The item must be set before setName, because getArNumber reads it from the user object.
		setUserObject(item);
		setName(getArNumber());
	}

	public ARPaymentRunItemVO getItem() {
		return getUserObject() instanceof ARPaymentRunItemVO ? (ARPaymentRunItemVO) getUserObject() : null;
	}

	/**
	 * The invoice (or prepayment) number of the item; null on a customer row.
	 */
	public String getArNumber() {
		ARPaymentRunItemVO item = getItem();
		if (item == null || item.getPk() == null)
			return null;
		return item.getPk().getInvoiceNumber();
	}

	/**
	 * The check or wire number the item is paid with.
	 */
	public String getCheckNum() {
		ARPaymentRunItemVO item = getItem();
		if (item != null)
			return item.getPaymentNumber();
		Object o = getClientProperty(PAYMENT_NUMBER);
		return o == null ? null : o.toString();
	}

	public boolean isCustomerRow() {
		return getItem() == null;
	}

	public void putClientProperty(Object key, Object value) {
		// The value is stored first, so the parent's updateSums reads the new paid amount. For
		// example, children paid 100.00 and 50.25 give the customer row a paid value of 150.25.
		super.putClientProperty(key, value);
		if (isCustomerRow()) {
			// a number or memo typed on the customer row is that of all its items
			if (PAYMENT_NUMBER.equals(key) || MEMO.equals(key)) {
				for (Object child : getChildren()) {
					if (child instanceof ARPaymentRunItemVOAddNode)
						((ARPaymentRunItemVOAddNode) child).putClientProperty(key, value);
				}
			}
		} else if (PAID.equals(key) && getParent() instanceof ARPaymentRunItemVOAddNode) {
			((ARPaymentRunItemVOAddNode) getParent()).updateSums();
		}
	}

	/**
	 * Sums the amounts of the items below this customer row.
	 */
	public void updateSums() {
		if (!isCustomerRow())
			return;
		for (String key : SUMS) {
			BigDecimal sum = BigDecimal.ZERO;
			for (Object child : getChildren()) {
				if (!(child instanceof BB2Node))
					continue;
				Object value = ((BB2Node) child).getClientProperty(key);
				if (value instanceof BigDecimal)
					sum = sum.add((BigDecimal) value);
			}
			// Written with the inherited method, so a sum never goes through this class's
			// propagation. A customer row with no item rows gets zero for every key.
			super.putClientProperty(key, sum);
		}
	}
}
