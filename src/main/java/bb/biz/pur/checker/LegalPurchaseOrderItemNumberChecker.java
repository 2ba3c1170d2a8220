/*
 * Accepts only a trimmed string of one to nine digits whose value is above zero.
 */
package bb.biz.pur.checker;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses a purchase order item number that is not a positive whole number (items are numbered
 * 001, 002 …).
 */
public class LegalPurchaseOrderItemNumberChecker extends BaseChecker {

	public LegalPurchaseOrderItemNumberChecker(String target, String itemNumber) {
		super(target, itemNumber);
	}

	@Override
	public void execute() throws BizException {
		String itemNumber = (String) getValue();
		// The nine-digit limit keeps parseInt inside int range: "007" passes as 7, " 12 " passes
		// after trimming, and "0", "000" and "-1" fail.
		if (itemNumber == null || !itemNumber.trim().matches("[0-9]{1,9}")
				|| Integer.parseInt(itemNumber.trim()) <= 0) {
			throw new BizException(getTarget(), BIZReason.ILLEGAL_PURCHASE_ORDER_ITEM_NUMBER, itemNumber);
		}
	}
}
