/*
 * Saves a purchase work sheet together with its item list. The constructor registers a not-null
 * check on the sheet and an existence check on its key. execute ties every item to the sheet by
 * copying the sheet's employee id, cart type and work sheet number into the item's key, and dates
 * each item. It then hands the whole sheet to the DAO and reads it back by key. A database failure
 * is rethrown as a save error.
 */
package bb.biz.pur.executer;

import bb.access.dao.PurchaseWorkSheetDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.pur.checker.IsPurchaseWorkSheetExist;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Saves a purchase work sheet with its items (each put under the sheet's key) and returns it as
 * stored.
 */
public class UpdatePurchaseWorkSheetExecuter extends Executer {

	private PurchaseWorkSheetVO vo;

	public UpdatePurchaseWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PURCHASE_WORK_SHEET", vo));
		append(new IsPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		PurchaseWorkSheetDao dao = new PurchaseWorkSheetDao(getAccount());
		try {
			// A sheet sent without an item list is still saved; only the item stamping is skipped.
			if (vo.getPurchaseWorkSheetItem() != null) {
				for (Iterator<PurchaseWorkSheetItemVO> it = vo.getPurchaseWorkSheetItem().iterator(); it.hasNext();) {
					PurchaseWorkSheetItemVO item = it.next();
					// An item without a key cannot be tied to the sheet, so the whole save stops
					// before anything is written.
					if (item.getPk() == null)
						throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
					// Items always take the sheet's key fields, so an item sent under another
					// sheet's key ends up under this one.
					item.getPk().setEmployeeId(vo.getPk().getEmployeeId());
					item.getPk().setCartType(vo.getPk().getCartType());
					item.getPk().setWorkSheetNumber(vo.getPk().getWorkSheetNumber());
					item.setLastChangeDate(new Date());
				}
			}
			dao.updatePurchaseWorkSheet(vo);
			return dao.getPurchaseWorkSheetByPk(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
