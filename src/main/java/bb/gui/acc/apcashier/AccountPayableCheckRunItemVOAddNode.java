/*
 * Wraps one check run item, or one vendor grouping, as a tree row. Item rows take their name from
 * the payable number and read the wire number from the item. Vendor rows hold their wire number
 * and their sums as client properties and pass a wire number set on them to every child row.
 * updateSums must be called after the children are attached, or the sums come out as zero.
 */
package bb.gui.acc.apcashier;

import bb.common.AccountPayableCheckRunItemVO;
import bb.gui.base.BB2Node;

import java.math.BigDecimal;

/**
 * A row of the AP wire transfer tree. A leaf holds one item of the check run
 * (AccountPayableCheckRunItemVO) and reads and writes its properties through "bb2." keys. A vendor
 * row holds no item: it shows the vendor and the sums of its items, and a wire number typed on it
 * is given to every item below it.
 */
public class AccountPayableCheckRunItemVOAddNode extends BB2Node {

	public static final String CHECK_NUMBER = "bb2.checkNumber";

	/**
	 * Amount keys summed on vendor rows; only BigDecimal values of these properties are counted.
	 */
	static final String[] SUMS = new String[] { "bb2.apTotal", "bb2.due", "bb2.toBePaid" };

	/**
	 * A vendor row.
	 */
	public AccountPayableCheckRunItemVOAddNode() {
		super();
	}

	/**
	 * The row of an item of the run.
	 */
	public AccountPayableCheckRunItemVOAddNode(AccountPayableCheckRunItemVO item) {
		super();
		setUserObject(item);
		setName(getApNumber());
	}

	public AccountPayableCheckRunItemVO getItem() {
		// Vendor rows have no user object, so this returns null for them, and isVendorRow relies
		// on that.
		return getUserObject() instanceof AccountPayableCheckRunItemVO ? (AccountPayableCheckRunItemVO) getUserObject() : null;
	}

	/**
	 * The payable (or "APP.item" prepayment) number of the item; null on a vendor row.
	 */
	public String getApNumber() {
		AccountPayableCheckRunItemVO item = getItem();
		if (item == null || item.getPk() == null)
			return null;
		return item.getPk().getApNumber();
	}

	/**
	 * The wire number the item is paid with.
	 */
	public String getCheckNumber() {
		AccountPayableCheckRunItemVO item = getItem();
		if (item != null)
			return item.getCheckNumber();
		// On a vendor row this is the number stored on the row itself, and null when none was set.
		Object o = getClientProperty(CHECK_NUMBER);
		return o == null ? null : o.toString();
	}

	public boolean isVendorRow() {
		return getItem() == null;
	}

	public void putClientProperty(Object key, Object value) {
		super.putClientProperty(key, value);
		// a wire number typed on the vendor row is that of all its items
		if (isVendorRow() && CHECK_NUMBER.equals(key)) {
			for (Object child : getChildren()) {
				if (child instanceof AccountPayableCheckRunItemVOAddNode)
					((AccountPayableCheckRunItemVOAddNode) child).putClientProperty(key, value);
			}
		}
	}

	/**
	 * Sums the amounts of the items below this vendor row.
	 */
	public void updateSums() {
		// Item rows keep their own amounts.
		if (!isVendorRow())
			return;
		for (String key : SUMS) {
			BigDecimal sum = BigDecimal.ZERO;
			for (Object child : getChildren()) {
				if (!(child instanceof BB2Node))
					continue;
				Object value = ((BB2Node) child).getClientProperty(key);
				// Values that are not BigDecimal, null included, are skipped: children due 100.00,
				// null and 50.50 sum to 150.50, and a row with no children gets 0.
				if (value instanceof BigDecimal)
					sum = sum.add((BigDecimal) value);
			}
			super.putClientProperty(key, sum);
		}
	}
}
