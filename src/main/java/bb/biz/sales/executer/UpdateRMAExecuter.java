/*
 * Updates an RMA and reconciles its items with the stored ones, which are indexed by key. It finds
 * the highest numeric item number on both sides so that new items get the next numbers. Each
 * submitted item then takes its RMA number, a default status and its stored received quantity, and
 * is checked against that quantity. Stored items that were left out are deleted unless something
 * was already received. The RMA date and origin always come from the stored record.
 */
package bb.biz.sales.executer;

import bb.access.dao.RmaDao;
import bb.access.po.ReturnMaterialAuthorization;
import bb.access.po.ReturnMaterialAuthorizationItem;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReturnMaterialAuthorizationItemPK;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common2.BB2Account;

import java.text.DecimalFormat;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Saves an edited RMA with its items. A closed or cancelled RMA cannot be changed; items keep the
 * quantity received so far, and an item with quantity received cannot be left out or get less
 * than it. New items are numbered after the others; items and totals are counted again.
 * execute() returns the RMA number.
 */
public class UpdateRMAExecuter extends Executer {

	private ReturnMaterialAuthorizationVO vo;

	public UpdateRMAExecuter(ReturnMaterialAuthorizationVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("RMA", vo));
		if (vo == null) {
			return;
		}
		append(new AddressIdExistChecker("ID", vo.getCustomerId())).append(
				new AddressIdDeletedChecker("ID", vo.getCustomerId()));
		if (BB2Util.isNotEmptyString(vo.getShipToId())) {
			append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId()));
		}
		if (BB2Util.isNotEmptyString(vo.getBillToId())) {
			append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId()));
		}
		append(new ToUpcaseTextFilter(vo, "ID", "setCustomerId", vo.getCustomerId())).append(
				new ToUpcaseTextFilter(vo, "SHIP_TO_ID", "setShipToId", vo.getShipToId())).append(
				new ToUpcaseTextFilter(vo, "BILL_TO_ID", "setBillToId", vo.getBillToId()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			RmaDao dao = new RmaDao(getAccount());
			// A null RMA number skips the lookup and reaches the same RMA_NOT_EXIST error as an
			// unknown one.
			ReturnMaterialAuthorization po = vo.getRmaNumber() == null ? null : dao
					.getReturnMaterialAuthorizationPoById(vo.getRmaNumber());
			if (po == null) {
				throw new BizException("RMA", BIZReason.RMA_NOT_EXIST, vo.getRmaNumber());
			}
			if ("CLOSED".equalsIgnoreCase(po.getStatus()) || "CANCELLED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("RMA", BIZReason.CAN_NOT_CHANGE_STATUS, vo.getRmaNumber());
			}
			Map<ReturnMaterialAuthorizationItemPK, ReturnMaterialAuthorizationItem> stored = new HashMap<ReturnMaterialAuthorizationItemPK, ReturnMaterialAuthorizationItem>();
			for (Iterator it = po.getRmaItem().iterator(); it.hasNext();) {
				ReturnMaterialAuthorizationItem item = (ReturnMaterialAuthorizationItem) it.next();
				stored.put(item.getPk(), item);
			}
			// The numbering starts from the highest number on either side. For stored 001, 002 and
			// 005 and submitted 003, max ends at 5, so a new item becomes "006".
			int max = 0;
			for (ReturnMaterialAuthorizationItemPK pk : stored.keySet()) {
				max = Math.max(max, number(pk));
			}
			for (ReturnMaterialAuthorizationItemVO item : vo.getRmaItem()) {
				max = Math.max(max, number(item.getPk()));
			}
			// The items are copied out first because they are re-added to the same collection.
			// Adding to it while iterating over it would fail.
			Object[] items = vo.getRmaItem().toArray();
			vo.getRmaItem().clear();
			for (Object o : items) {
				ReturnMaterialAuthorizationItemVO item = (ReturnMaterialAuthorizationItemVO) o;
				if (item.getPk() == null) {
					item.setPk(new ReturnMaterialAuthorizationItemPK());
				}
				if (BB2Util.isEmptyString(item.getPk().getRmaItemNumber())) {
					// The number is zero-padded to three digits. 6 gives "006"; past 999 it simply
					// grows, so 1000 gives "1000".
					item.getPk().setRmaItemNumber(new DecimalFormat("000").format(++max));
				}
				item.getPk().setRmaNumber(po.getRmaNumber());
				if (BB2Util.isEmptyString(item.getStatus())) {
					item.setStatus(po.getStatus());
				}
				// Removing the matched key leaves only the stored items that were not resubmitted.
				// A new item finds nothing here and counts as received zero.
				ReturnMaterialAuthorizationItem old = stored.remove(item.getPk());
				BigDecimal received = old == null || old.getQuantityReceived() == null ? BigDecimal.ZERO : old
						.getQuantityReceived();
				// The quantity may not drop below what was already received. For example, received
				// 3 with a new quantity of 2 is refused, while a null quantity is not checked.
				if (item.getQuantity() != null && item.getQuantity().compareTo(received) < 0) {
					throw new BizException("RMA", BIZReason.RMA_ORDER_ITEM_ALREADY_RECEIVED, po.getRmaNumber() + "."
							+ item.getPk().getRmaItemNumber());
				}
				// The received quantity is always taken from storage, never from the caller.
				item.setQuantityReceived(received);
				vo.getRmaItem().add(item);
			}
			for (ReturnMaterialAuthorizationItem old : stored.values()) {
				// A left-out item with a received quantity above zero blocks the whole update.
				// Items before it in this loop have already been deleted.
				if (old.getQuantityReceived() != null && old.getQuantityReceived().compareTo(BigDecimal.ZERO) > 0) {
					throw new BizException("RMA", BIZReason.RMA_ORDER_ITEM_ALREADY_RECEIVED, po.getRmaNumber() + "."
							+ old.getPk().getRmaItemNumber());
				}
				dao.deleteRmaItem(old.getPk());
			}
			vo.setOrigin(po.getOrigin());
			vo.setRmaDate(po.getRmaDate());
			vo.setLastChangeUser(getLegalName());
			vo.setLastChangeDate(new Date());
			dao.updateReturnMaterialAuthorization(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
		}
		return vo.getRmaNumber();
	}

	/** The item number of the key when it is one to nine digits (spaces around ignored), otherwise 0. */
	private static int number(ReturnMaterialAuthorizationItemPK pk) {
		// Limiting the match to nine digits keeps parseInt inside int range. For example, " 012 "
		// gives 12, while "A1" or a ten-digit value gives 0.
		if (pk != null && pk.getRmaItemNumber() != null
				&& pk.getRmaItemNumber().trim().matches("[0-9]{1,9}")) {
			return Integer.parseInt(pk.getRmaItemNumber().trim());
		}
		return 0;
	}
}
