/*
 * Walks a sales order's items once and stops at the first item whose key is missing or names
 * another order, or whose item number has already been seen.
 */
package bb.biz.sales.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Checks the keys of a sales order's items: each belongs to this order and no item number is
 * used twice.
 */
public class SalesOrderItemPKChecker extends BaseChecker {

	public SalesOrderItemPKChecker(String target, SalesOrderVO soVo) {
		super(target, soVo);
	}

	@Override
	public void execute() throws BizException {
		SalesOrderVO soVo = (SalesOrderVO) getValue();
		// An order with no item list passes. An empty list passes too, because the loop never
		// runs.
		if (soVo.getSalesOrderItems() == null) {
			return;
		}
		// Holds the item numbers seen so far in normalised form, so a repeat is found whatever its
		// case or padding.
		Set<String> numbers = new HashSet<String>();
		for (Iterator it = soVo.getSalesOrderItems().iterator(); it.hasNext();) {
			SalesOrderItemVO item = (SalesOrderItemVO) it.next();
			// The order numbers are compared ignoring case but not spaces. The error carries the
			// item's own order number, or null when the item has no key.
			if (item.getPk() == null || item.getPk().getSalesOrderItemNumber() == null
					|| !soVo.getSalesOrderNumber().equalsIgnoreCase(item.getPk().getSalesOrderNumber())) {
				throw new BizException(getTarget(), BIZReason.SALES_ORDER_ITEM_NOT_EXIST,
						item.getPk() == null ? null : item.getPk().getSalesOrderNumber());
			}
			// For example, items numbered '1 ' and '1' both become '1', so on order SO5 the second
			// one fails as 'SO5.1'.
			String number = item.getPk().getSalesOrderItemNumber().trim().toUpperCase();
			if (!numbers.add(number)) {
				throw new BizException(getTarget(), BIZReason.DUPLICATE_KEY_ITEM,
						soVo.getSalesOrderNumber() + "." + number);
			}
		}
	}
}
