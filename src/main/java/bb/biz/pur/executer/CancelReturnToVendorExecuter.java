/*
 * The return to vendor is loaded by its normalized number, and a missing record is reported as not
 * existing. Every item is checked for a shipped quantity above zero before any status changes.
 * After that the items and the header become CANCELLED and are saved with one update. The header's
 * current status is never checked, so a return that is already cancelled is simply written again.
 */
package bb.biz.pur.executer;

import bb.access.dao.RtvDao;
import bb.access.po.ReturnToVendor;
import bb.access.po.ReturnToVendorItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Cancels a return to vendor none of whose items has been shipped: it and its items become
 * CANCELLED. execute() returns the new status.
 */
public class CancelReturnToVendorExecuter extends Executer {

	private static final String CANCELLED = "CANCELLED";

	private String rtvNumber;

	public CancelReturnToVendorExecuter(String rtvNumber, BB2Account account) throws BizException {
		super(account);
		this.rtvNumber = rtvNumber == null ? null : rtvNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("RETURN_TO_VENDOR", this.rtvNumber));
	}

	@Override
	public Object execute() throws BizException {
		RtvDao dao = new RtvDao(getAccount());
		try {
			ReturnToVendor po = (ReturnToVendor) dao.findPoByPk(ReturnToVendor.class, rtvNumber);
			if (po == null)
				throw new BizException("RETURN_TO_VENDOR", BIZReason.RETURN_TO_VENDOR_NOT_EXIST, rtvNumber);
			// Validation runs over all items first, so a shipped item anywhere leaves every status
			// untouched.
			for (Iterator<ReturnToVendorItem> it = po.getRtvItems().iterator(); it.hasNext();) {
				ReturnToVendorItem item = it.next();
				// A null or zero ship quantity counts as unshipped; one item with ship 1 is enough
				// to refuse the whole cancel.
				if (item.getShip() != null && item.getShip().signum() > 0)
					throw new BizException("RETURN_TO_VENDOR_ITEM", BIZReason.RTV_ORDER_ITEM_ALREADY_SHIPPED,
							item.getPk().getReturnToVendorItemNumber());
			}
			// Every item is cancelled, including items in states other than OPEN.
			for (Iterator<ReturnToVendorItem> it = po.getRtvItems().iterator(); it.hasNext();) {
				it.next().setStatus(CANCELLED);
			}
			po.setStatus(CANCELLED);
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			return CANCELLED;
		} catch (DBAccessException e) {
			throw new BizException(e, "RETURN_TO_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
