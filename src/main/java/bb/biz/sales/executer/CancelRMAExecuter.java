/*
 * Loads the RMA and returns at once if it is already cancelled, and refuses a closed one. It walks
 * the items, marking each CANCELLED, and stops with an error at the first item with a received
 * quantity. Only if no item has one is the RMA saved as CANCELLED with the user and time of the
 * change.
 */
package bb.biz.sales.executer;

import bb.access.dao.RmaDao;
import bb.access.po.ReturnMaterialAuthorization;
import bb.access.po.ReturnMaterialAuthorizationItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.sales.checker.RMAExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Cancels an RMA with all its items. A closed RMA, or one with anything received against it,
 * cannot be cancelled; a cancelled one is left as it is. execute() returns the RMA number.
 */
public class CancelRMAExecuter extends Executer {

	private String rmaNumber;

	public CancelRMAExecuter(String rmaNumber, BB2Account account) throws BizException {
		super(account);
		// The number is trimmed and upper-cased for the lookup and the return value; the checkers
		// are given the value as it was passed.
		this.rmaNumber = rmaNumber == null ? null : rmaNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("RMA_NUMBER", rmaNumber)).append(new RMAExistChecker("RMA", rmaNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			RmaDao dao = new RmaDao(getAccount());
			ReturnMaterialAuthorization po = dao.getReturnMaterialAuthorizationPoById(rmaNumber);
			if ("CANCELLED".equalsIgnoreCase(po.getStatus())) {
				return rmaNumber;
			}
			if ("CLOSED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("RMA", BIZReason.CAN_NOT_CHANGE_STATUS, rmaNumber);
			}
			// Items are marked while they are checked, but dao.update is reached only when no item
			// has anything received.
			for (Iterator it = po.getRmaItem().iterator(); it.hasNext();) {
				ReturnMaterialAuthorizationItem item = (ReturnMaterialAuthorizationItem) it.next();
				// A null received quantity counts as nothing received; the error names the item as
				// RMA number, dot, item number, e.g. R100.2.
				if (item.getQuantityReceived() != null && item.getQuantityReceived().compareTo(BigDecimal.ZERO) > 0) {
					throw new BizException("RMA", BIZReason.RMA_ORDER_ITEM_ALREADY_RECEIVED, rmaNumber + "."
							+ item.getPk().getRmaItemNumber());
				}
				item.setStatus("CANCELLED");
			}
			po.setStatus("CANCELLED");
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
		}
		return rmaNumber;
	}
}
