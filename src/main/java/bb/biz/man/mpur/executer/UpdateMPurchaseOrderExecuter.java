/*
 * Reuses the general purchase order update unchanged and adds one more check: the order number
 * must be a legal manufacturing purchase order number.
 */
package bb.biz.man.mpur.executer;

import bb.biz.man.mpur.checker.LegalMPurchaseOrderNumberChecker;
import bb.biz.pur.executer.UpdatePurchaseOrderExecuter;
import bb.common.BizException;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a manufacturing (tool room) purchase order: the update of a purchase order
 * (status, items, on-order quantities, references), for an MP number; returns the order number.
 */
public class UpdateMPurchaseOrderExecuter extends UpdatePurchaseOrderExecuter {

	public UpdateMPurchaseOrderExecuter(PurchaseOrderVO vo, BB2Account account) throws BizException {
		super(vo, account);
		// Appended after whatever checkers the parent constructor appended.
		append(new LegalMPurchaseOrderNumberChecker("PURCHASE_ORDER_NUMBER", vo.getPurchaseOrderNumber()));
	}
}
