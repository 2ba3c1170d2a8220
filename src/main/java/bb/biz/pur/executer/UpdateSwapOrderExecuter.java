/*
 * Updates a stored swap order and its items. The constructor registers an existence check on the
 * order number, uppercases the vendor id with vendor checks on it, and registers a quantity check
 * for each item. execute normalizes the order number and guards the NOT APPROVED status. It then
 * numbers new items after the highest numeric item number and rejects duplicates. Stored items
 * that were not sent are deleted, except that a shipped item stops the save. Last, it writes a
 * fresh object from the value object and reads the order back.
 */
package bb.biz.pur.executer;

import bb.access.dao.SwapOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.SwapOrder;
import bb.access.po.SwapOrderItem;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.BigDecimalQuantityChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.pur.checker.SwapOrderExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SwapOrderItemPK;
import bb.common.SwapOrderItemVO;
import bb.common.SwapOrderVO;
import bb.common2.BB2Account;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Saves the changes of a swap order and its items: new items (without an item number) are numbered
 * after the last one, items it no longer has are deleted unless something was shipped on them. A
 * NOT APPROVED order is not approved this way. Returns the order as stored.
 */
public class UpdateSwapOrderExecuter extends Executer {

	private SwapOrderVO vo;

	public UpdateSwapOrderExecuter(SwapOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SWAP_ORDER", vo));
		append(new SwapOrderExistChecker("SWAP_ORDER", vo.getSwapOrderNumber()));
		// Uppercased so the vendor checkers test the same form the upcase filter writes back.
		String vendorId = vo.getVendorId() == null ? null : vo.getVendorId().toUpperCase();
		append(new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId()))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId))
				.append(new AddressIdDeletedChecker("VENDOR_ID", vendorId));
		for (Iterator<SwapOrderItemVO> it = vo.getSwapOrderItems().iterator(); it.hasNext();)
			append(new BigDecimalQuantityChecker("QUANTITY", it.next().getSwapQty()));
	}

	@Override
	public Object execute() throws BizException {
		SwapOrderDao dao = new SwapOrderDao(getAccount());
		// The number is trimmed and uppercased, and this form is used for the lookup and for every
		// item key.
		String number = vo.getSwapOrderNumber().trim().toUpperCase();
		try {
			SwapOrder po = (SwapOrder) dao.findPoByPk(SwapOrder.class, number);
			// An order stored as NOT APPROVED can only be saved as NOT APPROVED or CANCELLED,
			// ignoring case; any other status, empty included, is rejected.
			if ("NOT APPROVED".equalsIgnoreCase(po.getStatus()) && !"NOT APPROVED".equalsIgnoreCase(vo.getStatus())
					&& !"CANCELLED".equalsIgnoreCase(vo.getStatus()))
				throw new BizException("SWAP_ORDER", BIZReason.APPROVED_IS_FORBIDDEN_WHEN_UPDATE, number);
			vo.setSwapOrderNumber(number);
			// max becomes the highest purely numeric item number among sent and stored items.
			// Example: sent 001 and 004 with stored 001 to 006 give 6, so two unnumbered items
			// become 007 and 008.
			int max = 0;
			for (Iterator<SwapOrderItemVO> it = vo.getSwapOrderItems().iterator(); it.hasNext();) {
				SwapOrderItemVO item = it.next();
				if (item.getPk() != null && item.getPk().getSwapOrderItem() != null
						&& item.getPk().getSwapOrderItem().matches("[0-9]+"))
					max = Math.max(max, Integer.parseInt(item.getPk().getSwapOrderItem()));
			}
			for (Iterator it = po.getSwapOrderItems().iterator(); it.hasNext();) {
				SwapOrderItem item = (SwapOrderItem) it.next();
				if (item.getPk().getSwapOrderItem() != null && item.getPk().getSwapOrderItem().matches("[0-9]+"))
					max = Math.max(max, Integer.parseInt(item.getPk().getSwapOrderItem()));
			}
			HashSet<String> numbers = new HashSet<String>();
			for (Iterator<SwapOrderItemVO> it = vo.getSwapOrderItems().iterator(); it.hasNext();) {
				SwapOrderItemVO item = it.next();
				// A keyless item gets a new key, which is then filled with the order number and,
				// when empty, the next item number.
				if (item.getPk() == null)
					item.setPk(new SwapOrderItemPK());
				item.getPk().setSwapOrder(number);
				if (BB2Util.isEmptyString(item.getPk().getSwapOrderItem()))
					item.getPk().setSwapOrderItem(new DecimalFormat("000").format(++max));
				// Duplicates among sent numbers stop the save; generated numbers lie above every
				// numeric number seen, so they never equal one.
				if (!numbers.add(item.getPk().getSwapOrderItem()))
					throw new BizException("SWAP_ORDER_ITEM", BIZReason.DUPLICATE_KEY_ITEM, item.getPk().getSwapOrderItem());
				// Items without their own status take the order's status.
				if (BB2Util.isEmptyString(item.getStatus()))
					item.setStatus(vo.getStatus());
			}
			// Walks a copy because the stored list is changed in the loop.
			for (Iterator it = new ArrayList(po.getSwapOrderItems()).iterator(); it.hasNext();) {
				SwapOrderItem item = (SwapOrderItem) it.next();
				if (!numbers.contains(item.getPk().getSwapOrderItem())) {
					// A stored item left out of the sent list is deleted only when nothing was
					// shipped on it; a positive shipped quantity stops the save instead.
					if (item.getShippedQty() != null && item.getShippedQty().signum() > 0)
						throw new BizException("SWAP_ORDER_ITEM", BIZReason.CAN_NOT_DELETE_SWAP_ORDER_ITEM,
								item.getPk().getSwapOrderItem());
					po.getSwapOrderItems().remove(item);
					dao.delete(item);
				}
			}
			// The user and time are set on the value object because the update writes a new object
			// built from it.
			vo.setLastChangeUser(getLegalName());
			vo.setLastChangeDate(new Date());
			dao.update(PVFactory.getInstance().getPO(vo));
			return dao.getSwapOrderVOBySwapNumber(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
