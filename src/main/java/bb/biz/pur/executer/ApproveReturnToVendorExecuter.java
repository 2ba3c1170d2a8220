/*
 * The constructor trims and upper-cases the number and registers a not-empty checker. execute()
 * loads the return by that key and rejects it when it is missing or past NOT APPROVED. It then
 * sets the approval and last-change fields from one user and one clock reading, moves its waiting
 * items to OPEN, and writes the header and its items back with a single dao.update.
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
import bb.common.ReturnToVendorVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Approves a return to vendor that is NOT APPROVED: it and its not approved items become OPEN
 * (ready to ship) and it records who approved it and when. execute() returns its number.
 */
public class ApproveReturnToVendorExecuter extends Executer {

	private String rtvNumber;

	public ApproveReturnToVendorExecuter(ReturnToVendorVO vo, BB2Account account) throws BizException {
		// Only the number is taken from the VO; a null VO leaves a null number, which the
		// not-empty checker is given.
		this(vo == null ? null : vo.getReturnToVendorNumber(), account);
	}

	public ApproveReturnToVendorExecuter(String rtvNumber, BB2Account account) throws BizException {
		super(account);
		// Keys are trimmed and upper-cased, so " rtv7 " is looked up as "RTV7".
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
			// The status test ignores case, so "not approved" also passes; OPEN, CANCELLED or a
			// null status all count as already approved.
			if (!"NOT APPROVED".equalsIgnoreCase(po.getStatus()))
				throw new BizException("RETURN_TO_VENDOR", BIZReason.OBJECT_ALREADY_APPROVED, rtvNumber);
			// A single Date is used so the approved date and the last-change date are exactly
			// equal.
			Date now = new Date();
			po.setStatus("OPEN");
			po.setApprovedBy(getLegalName());
			po.setApprovedDate(now);
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(now);
			for (Iterator<ReturnToVendorItem> it = po.getRtvItems().iterator(); it.hasNext();) {
				ReturnToVendorItem item = it.next();
				// Only items that are NOT APPROVED (in any case) or exactly blank are opened; a
				// null status, or one such as CANCELLED, is left unchanged.
				if ("NOT APPROVED".equalsIgnoreCase(item.getStatus()) || "".equals(item.getStatus()))
					item.setStatus("OPEN");
			}
			dao.update(po);
			return rtvNumber;
		} catch (DBAccessException e) {
			// Any DBAccessException, including one from the lookup, is reported as a save error.
			throw new BizException(e, "RETURN_TO_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
