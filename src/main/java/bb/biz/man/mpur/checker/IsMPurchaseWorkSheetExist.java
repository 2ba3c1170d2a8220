/*
 * Checker that fails when a purchase work sheet key is null or names no stored work sheet.
 */
package bb.biz.man.mpur.checker;

import bb.access.dao.PurchaseWorkSheetDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PurchaseWorkSheetPK;

/**
 * Refuses a manufacturing purchase work sheet key that has no work sheet.
 */
public class IsMPurchaseWorkSheetExist extends BaseChecker {

	public IsMPurchaseWorkSheetExist(String target, PurchaseWorkSheetPK pk) {
		super(target, pk);
	}

	@Override
	public void execute() throws BizException {
		PurchaseWorkSheetPK pk = (PurchaseWorkSheetPK) getValue();
		try {
			// The error detail is the key's work sheet number, or null when the key itself is
			// null. A database failure is reported as FIND_DB_ERROR for the same target.
			if (pk == null || !new PurchaseWorkSheetDao(getAccount()).isPurchaseWorkSheetExistent(pk))
				throw new BizException(getTarget(), BIZReason.PURCHASE_WORK_SHEET_NOT_EXIST,
						pk == null ? null : pk.getWorkSheetNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
