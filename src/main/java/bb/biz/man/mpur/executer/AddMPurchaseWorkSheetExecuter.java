/*
 * Creates a tool room purchase work sheet keyed by employee, cart type and sheet number. One
 * constructor builds an empty sheet for the account's employee. The other takes a caller's sheet,
 * fills in a missing employee id from the account and always forces the cart type. execute assigns
 * the lowest free number when none is given, or refuses a number already in use. It then stamps
 * the full key onto every item, converts the VO to an entity through PVFactory, adds it and
 * returns the sheet as re-read by key.
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.PurchaseWorkSheetDao;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseWorkSheet;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Adds a manufacturing (tool room) purchase work sheet: an empty one of the user's employee, or the
 * given one with its items. A sheet without a number takes its owner's next free one.
 */
public class AddMPurchaseWorkSheetExecuter extends Executer {

	/**
	 * Forced onto every key built here, so any cart type the caller set is overwritten.
	 */
	static final String CART_TYPE = "TOOL ROOM";

	private PurchaseWorkSheetVO vo;

	public AddMPurchaseWorkSheetExecuter(BB2Account account) throws BizException {
		super(account);
		vo = new PurchaseWorkSheetVO();
		PurchaseWorkSheetPK pk = new PurchaseWorkSheetPK();
		pk.setEmployeeId(account.getEmployeeId());
		pk.setCartType(CART_TYPE);
		vo.setPk(pk);
		// An empty item set leaves execute's item loop with nothing to stamp.
		vo.setPurchaseWorkSheetItem(new HashSet<PurchaseWorkSheetItemVO>());
		append(new NotEmptyStringChecker("EMPLOYEE_ID", pk.getEmployeeId()));
	}

	public AddMPurchaseWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PURCHASE_WORK_SHEET", vo));
		if (vo != null) {
			append(new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk()));
			if (vo.getPk() != null) {
				// The caller's key object is changed in place during construction, before any
				// checker runs.
				if (BB2Util.isEmptyString(vo.getPk().getEmployeeId()))
					vo.getPk().setEmployeeId(account.getEmployeeId());
				vo.getPk().setCartType(CART_TYPE);
				append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getPk().getEmployeeId()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		PurchaseWorkSheetDao dao = new PurchaseWorkSheetDao(getAccount());
		PurchaseWorkSheetPK pk = vo.getPk();
		try {
			// Probing starts at 1 and steps up one at a time: with sheets 1, 2 and 4 present, the
			// new sheet gets 3.
			if (pk.getWorkSheetNumber() == null) {
				int number = 1;
				PurchaseWorkSheetPK probe = new PurchaseWorkSheetPK();
				probe.setEmployeeId(pk.getEmployeeId());
				probe.setCartType(pk.getCartType());
				probe.setWorkSheetNumber(Integer.valueOf(number));
				while (dao.isPurchaseWorkSheetExistent(probe))
					probe.setWorkSheetNumber(Integer.valueOf(++number));
				pk.setWorkSheetNumber(Integer.valueOf(number));
			} else if (dao.isPurchaseWorkSheetExistent(pk)) {
				throw new BizException("PURCHASE_WORK_SHEET", BIZReason.WORK_WORK_SHEET_HAS_EXIST, pk.getWorkSheetNumber());
			}
			// Each item key is overwritten with the sheet's key so the items belong to this sheet
			// whatever they held before; an item with no key is refused.
			if (vo.getPurchaseWorkSheetItem() != null) {
				for (Iterator<PurchaseWorkSheetItemVO> it = vo.getPurchaseWorkSheetItem().iterator(); it.hasNext();) {
					PurchaseWorkSheetItemVO item = it.next();
					if (item.getPk() == null)
						throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
					item.getPk().setEmployeeId(pk.getEmployeeId());
					item.getPk().setCartType(pk.getCartType());
					item.getPk().setWorkSheetNumber(pk.getWorkSheetNumber());
				}
			}
			PurchaseWorkSheet po = (PurchaseWorkSheet) PVFactory.getInstance().getPO(vo);
			dao.add(po, po.getPk());
			// Re-read by the now complete key, including any number assigned above.
			return dao.getPurchaseWorkSheetByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
