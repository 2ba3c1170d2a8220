/*
 * Prepares a purchase work sheet in the INVENTORY cart in one of three ways: empty, with an item
 * for each given part, or as passed in. execute() then picks the sheet number, stamps the sheet
 * key onto every item key, converts the VO through PVFactory, adds it and returns the sheet
 * reloaded. addItem is shared with AddPurchaseWorkSheetFromQuoteExecuter, which builds its own
 * sheet and hands it to the VO constructor.
 */
package bb.biz.pur.executer;

import bb.access.dao.PurchaseWorkSheetDao;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseWorkSheet;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PurchaseWorkSheetItemPK;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Adds a purchase work sheet of the purchasing cart: an empty one of the user's employee, one with an
 * item for each of the given parts, or the given one with its items. A sheet without a number takes
 * its owner's next free one. Returns the sheet as stored.
 */
public class AddPurchaseWorkSheetExecuter extends Executer {

	/** The cart of purchasing work sheets (manufacturing ones are "TOOL ROOM"). */
	static final String CART_TYPE = "INVENTORY";

	private PurchaseWorkSheetVO vo;

	public AddPurchaseWorkSheetExecuter(BB2Account account) throws BizException {
		super(account);
		// This makes an empty sheet of the user's employee. newSheet queues the employee check.
		vo = newSheet(account);
	}

	/**
	 * A sheet with an item (quantity zero) for each part of the list: PartPK, BB2Part or a part
	 * number.
	 */
	public AddPurchaseWorkSheetExecuter(Collection parts, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART_LIST", parts));
		vo = newSheet(account);
		for (Iterator it = parts.iterator(); it.hasNext();) {
			Object part = it.next();
			PartPK pk;
			// A PartPK is used as is, and a BB2Part gives its number and type. Any other entry is
			// read through toString, trimmed and upper-cased with an empty part type. Null or
			// blank entries are skipped.
			if (part instanceof PartPK)
				pk = (PartPK) part;
			else if (part instanceof BB2Part)
				pk = new PartPK(((BB2Part) part).getPartNumber(), ((BB2Part) part).getPartType());
			else if (part != null && BB2Util.isNotEmptyString(part.toString()))
				pk = new PartPK(part.toString().trim().toUpperCase(), "");
			else
				continue;
			// The quantity is zero, and with no delivery date addItem uses today.
			addItem(vo, pk, BigDecimal.ZERO, null);
		}
	}

	public AddPurchaseWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PURCHASE_WORK_SHEET", vo));
		// A sheet passed without a key gets one, and a missing employee id comes from the account.
		// The cart type is always forced to INVENTORY, whatever the caller set.
		if (vo.getPk() == null)
			vo.setPk(new PurchaseWorkSheetPK());
		if (BB2Util.isEmptyString(vo.getPk().getEmployeeId()))
			vo.getPk().setEmployeeId(account.getEmployeeId());
		vo.getPk().setCartType(CART_TYPE);
		append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getPk().getEmployeeId()));
	}

	private PurchaseWorkSheetVO newSheet(BB2Account account) throws BizException {
		PurchaseWorkSheetVO sheet = new PurchaseWorkSheetVO();
		PurchaseWorkSheetPK pk = new PurchaseWorkSheetPK();
		pk.setEmployeeId(account.getEmployeeId());
		pk.setCartType(CART_TYPE);
		sheet.setPk(pk);
		sheet.setCompanyUnitId(account.getCompanyUnitId() == null ? "" : account.getCompanyUnitId());
		sheet.setPurchaseWorkSheetItem(new HashSet<PurchaseWorkSheetItemVO>());
		// The employee check is queued here because newSheet runs from the constructors.
		append(new NotEmptyStringChecker("EMPLOYEE_ID", pk.getEmployeeId()));
		return sheet;
	}

	/**
	 * Adds an item for the part to the sheet, numbered after its last item.
	 */
	static void addItem(PurchaseWorkSheetVO sheet, PartPK part, BigDecimal qty, Date delivery) {
		// Only purely numeric item numbers count. With items "001", "007" and "A1", max is 7 and
		// the new item is "008". The "000" format pads to three digits but never cuts, so after
		// 999 comes "1000".
		int max = 0;
		for (Iterator<PurchaseWorkSheetItemVO> it = sheet.getPurchaseWorkSheetItem().iterator(); it.hasNext();) {
			PurchaseWorkSheetItemVO item = it.next();
			if (item.getPk() != null && item.getPk().getItemNumber() != null && item.getPk().getItemNumber().matches("[0-9]+"))
				max = Math.max(max, Integer.parseInt(item.getPk().getItemNumber()));
		}
		PurchaseWorkSheetItemVO item = new PurchaseWorkSheetItemVO();
		// The sheet number may still be null here; execute() overwrites every item key with the
		// sheet's key before saving.
		item.setPk(new PurchaseWorkSheetItemPK(sheet.getPk().getEmployeeId(), sheet.getPk().getCartType(),
				sheet.getPk().getWorkSheetNumber(), new DecimalFormat("000").format(max + 1)));
		item.setPartNumber(part.getPartNumber());
		item.setPartType(part.getPartType() == null ? "" : part.getPartType());
		item.setQuantity(qty == null ? BigDecimal.ZERO : qty);
		// A null delivery becomes now, and a null quantity becomes zero above.
		item.setDelivery(delivery == null ? new Date() : delivery);
		item.setLastChangeDate(new Date());
		sheet.getPurchaseWorkSheetItem().add(item);
	}

	@Override
	public Object execute() throws BizException {
		PurchaseWorkSheetDao dao = new PurchaseWorkSheetDao(getAccount());
		PurchaseWorkSheetPK pk = vo.getPk();
		try {
			// A sheet without a number takes the lowest free one from 1 upward. With sheets 1, 2
			// and 4 already stored, the new sheet becomes 3.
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
			if (vo.getPurchaseWorkSheetItem() != null) {
				for (Iterator<PurchaseWorkSheetItemVO> it = vo.getPurchaseWorkSheetItem().iterator(); it.hasNext();) {
					PurchaseWorkSheetItemVO item = it.next();
					// Every item needs a key. Its employee, cart and sheet parts are then
					// overwritten with the sheet's, so items built before the number was known
					// still belong to this sheet.
					if (item.getPk() == null)
						throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
					item.getPk().setEmployeeId(pk.getEmployeeId());
					item.getPk().setCartType(pk.getCartType());
					item.getPk().setWorkSheetNumber(pk.getWorkSheetNumber());
				}
			}
			PurchaseWorkSheet po = (PurchaseWorkSheet) PVFactory.getInstance().getPO(vo);
			dao.add(po, po.getPk());
			// The sheet is reloaded by key, so the caller gets it as stored.
			return dao.getPurchaseWorkSheetByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
