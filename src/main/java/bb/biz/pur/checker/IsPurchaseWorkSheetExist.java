/*
 * Passes the whole key object to PurchaseWorkSheetDao and throws PURCHASE_WORK_SHEET_NOT_EXIST
 * when the key is null or unknown. The error carries only the target, with no value.
 */
package bb.biz.pur.checker;

import bb.access.dao.PurchaseWorkSheetDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PurchaseWorkSheetPK;

/**
 * Refuses a purchase work sheet key that has no work sheet.
 */
public class IsPurchaseWorkSheetExist extends BaseChecker {

	public IsPurchaseWorkSheetExist(String target, PurchaseWorkSheetPK pk) {
		super(target, pk);
	}

	@Override
	public void execute() throws BizException {
		PurchaseWorkSheetPK pk = (PurchaseWorkSheetPK) getValue();
		try {
			// The null test comes first, so the DAO is never called with a null key.
			if (pk == null || !new PurchaseWorkSheetDao(getAccount()).isPurchaseWorkSheetExistent(pk)) {
				throw new BizException(getTarget(), BIZReason.PURCHASE_WORK_SHEET_NOT_EXIST);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget());
		}
	}
}
