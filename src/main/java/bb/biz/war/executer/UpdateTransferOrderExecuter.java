/*
 * Loads the order and indexes its stored items by item number, then copies the header and merges
 * the value items into the stored ones: it updates matches, adds new items and collects the rest
 * for removal. It then saves the order and deletes the removed items afterwards. Every rule is
 * checked before anything is passed to updateTransferOrder or delete.
 */
package bb.biz.war.executer;

import bb.access.dao.TransferOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.TransferOrder;
import bb.access.po.TransferOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TransferOrderItemVO;
import bb.common.TransferOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores the changes of a transfer order: its header, its items' quantities, dates and comments,
 * new items and removed ones. An item already shipped from cannot be removed nor get another
 * part, and its quantity cannot go below what was shipped. The addresses stay once something
 * was shipped.
 */
public class UpdateTransferOrderExecuter extends Executer {

	private TransferOrderVO vo;

	public UpdateTransferOrderExecuter(TransferOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("TRANSFER_ORDER", vo));
		if (vo != null) {
			// The address checks are chained only when vo exists; a null vo is reported by the
			// NotNullChecker alone.
			append(new NotEmptyStringChecker("TRANSFER_ORDER_NUMBER", vo.getTransferOrderNumber())).append(
					new NotEmptyStringChecker("FROM_ADDRESS_ID", vo.getFromAddressId())).append(
					new NotEmptyStringChecker("TO_ADDRESS_ID", vo.getToAddressId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			TransferOrderDao dao = new TransferOrderDao(getAccount());
			String number = vo.getTransferOrderNumber().trim().toUpperCase();
			TransferOrder po = dao.getTransferOrderPoById(number);
			if (po == null) {
				throw new BizException("TRANSFER_ORDER", BIZReason.TRANSFER_ORDER_NOT_EXIST, number);
			}
			// Stored items are keyed by item number, and items found again in the value object are
			// updated in place through this map.
			Map<String, TransferOrderItem> old = new HashMap<String, TransferOrderItem>();
			boolean shipped = false;
			for (TransferOrderItem item : po.getTransferOrderItems()) {
				old.put(item.getPk().getTransferOrderItemNumber(), item);
				// This becomes true once any item has a non-zero shipped quantity; a null quantity
				// counts as zero.
				shipped |= nz(item.getShippedQty()).signum() != 0;
			}
			String from = vo.getFromAddressId().trim().toUpperCase();
			String to = vo.getToAddressId().trim().toUpperCase();
			// The normalized ids are compared exactly with the stored ones. For example, a shipped
			// order stored from "W1" to "W2" cannot be moved to "W3".
			if (shipped && (!from.equals(po.getFromAddressId()) || !to.equals(po.getToAddressId()))) {
				throw new BizException("TRANSFER_ORDER", BIZReason.CAN_NOT_CHANGE_TRANSFER_TYPE, number);
			}
			po.setFromAddressId(from);
			po.setFromAddressInfo(vo.getFromAddressInfo());
			po.setToAddressId(to);
			po.setToAddressInfo(vo.getToAddressInfo());
			po.setContact(vo.getContact());
			po.setCurrency(vo.getCurrency());
			po.setShipVia(vo.getShipVia());
			po.setCarrier(vo.getCarrier());
			po.setIncoterm(vo.getIncoterm());
			po.setIncotermPlacePort(vo.getIncotermPlacePort());
			po.setComments(vo.getComments());
			po.setPrivateNotes(vo.getPrivateNotes());
			// A null date keeps the stored one.
			if (vo.getAdate() != null) {
				po.setAdate(vo.getAdate());
			}
			// An empty status keeps the stored one; a given status is trimmed and upper-cased.
			if (BB2Util.isNotEmptyString(vo.getStatus())) {
				po.setStatus(vo.getStatus().trim().toUpperCase());
			}

			// These are the item numbers present in the value object; stored items not in this
			// list are removed below.
			List<String> kept = new ArrayList<String>();
			if (vo.getTransferOrderItems() != null) {
				for (Object o : vo.getTransferOrderItems()) {
					TransferOrderItemVO itemVo = (TransferOrderItemVO) o;
					String itemNumber = itemVo.getPk().getTransferOrderItemNumber();
					kept.add(itemNumber);
					TransferOrderItem item = old.get(itemNumber);
					// An item number unknown to the order creates a new item, and it skips the
					// checks below.
					if (item == null) {
						item = (TransferOrderItem) PVFactory.getInstance().getPO(itemVo);
						item.getPk().setTransferOrderNumber(number);
						// A new item starts with nothing shipped or received, whatever the value
						// object held.
						item.setShippedQty(BigDecimal.ZERO);
						item.setReceivedQty(BigDecimal.ZERO);
						if (BB2Util.isEmptyString(item.getStatus())) {
							// A new item takes the order status as updated above, which is why the
							// header is copied first.
							item.setStatus(po.getStatus());
						}
						po.getTransferOrderItems().add(item);
						continue;
					}
					boolean itemShipped = nz(item.getShippedQty()).signum() != 0;
					// A shipped item may not change its part number or type, compared without
					// case; the error uses the item-removal reason.
					if (itemShipped
							&& (!item.getPartNumber().equalsIgnoreCase(itemVo.getPartNumber()) || !item.getPartType()
									.equalsIgnoreCase(itemVo.getPartType()))) {
						throw new BizException("TRANSFER_ORDER_ITEM", BIZReason.CAN_NOT_DELETE_TRANSFER_ORDER_ITEM, number
								+ "." + itemNumber);
					}
					// For example, ordering 5 when 7 have been shipped is rejected. A null ordered
					// quantity counts as zero, so it fails whenever anything has been shipped.
					if (nz(itemVo.getTransferQty()).compareTo(nz(item.getShippedQty())) < 0) {
						throw new BizException("TRANSFER_ORDER_ITEM", BIZReason.SHIP_QTY_IS_OVER_THAN_TRANSFER_ITEM_ORDERED,
								number + "." + itemNumber);
					}
					item.setPartNumber(itemVo.getPartNumber());
					item.setPartType(itemVo.getPartType());
					item.setPartFrom(itemVo.getPartFrom());
					item.setDescription(itemVo.getDescription());
					// The quantity is stored as zero, not null, when the value object gives none.
					item.setTransferQty(nz(itemVo.getTransferQty()));
					item.setDelayDays(itemVo.getDelayDays());
					item.setDeliveryDate(itemVo.getDeliveryDate());
					item.setDesiredDate(itemVo.getDesiredDate());
					item.setItemComments(itemVo.getItemComments());
					item.setItemPrivateNotes(itemVo.getItemPrivateNotes());
					if (BB2Util.isNotEmptyString(itemVo.getStatus())) {
						item.setStatus(itemVo.getStatus().trim().toUpperCase());
					}
				}
			}
			List<TransferOrderItem> removed = new ArrayList<TransferOrderItem>();
			for (TransferOrderItem item : old.values()) {
				if (!kept.contains(item.getPk().getTransferOrderItemNumber())) {
					// A left-out item with shipments cannot be removed, and the whole update
					// fails.
					if (nz(item.getShippedQty()).signum() != 0) {
						throw new BizException("TRANSFER_ORDER_ITEM", BIZReason.CAN_NOT_DELETE_TRANSFER_ORDER_ITEM, number
								+ "." + item.getPk().getTransferOrderItemNumber());
					}
					removed.add(item);
				}
			}
			// Removed items are dropped from the order's collection before saving, and deleted one
			// by one only after the order is updated.
			po.getTransferOrderItems().removeAll(removed);
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.updateTransferOrder(po);
			for (TransferOrderItem item : removed) {
				dao.delete(item);
			}
			// The caller gets no object back.
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "TRANSFER_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
