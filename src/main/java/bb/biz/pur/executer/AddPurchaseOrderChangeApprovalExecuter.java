/*
 * Compares an edited purchase order with the stored one and files the differences as one approval
 * with status WAITING. execute() maps the stored items by key, then walks the edited items and
 * removes each match from the map. Whatever is left in the map was dropped in the edit.
 * approvalItem turns each difference into an OrderApprovalItemsVO, and OrderApprovalDao stores the
 * approval with its items and returns its key.
 */
package bb.biz.pur.executer;

import bb.access.dao.OrderApprovalDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OrderApprovalItemsVO;
import bb.common.OrderApprovalVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Asks for approval of a change to an open purchase order: records, as a WAITING order approval
 * of type PurchaseOrder, each item the edited order adds (ADD), changes (UPDATE: part, quantity,
 * cost, discount, tax rate, date required or status) or drops (DELETE) compared with the stored
 * order, with the values before and after. execute() returns the key of the approval.
 */
public class AddPurchaseOrderChangeApprovalExecuter extends Executer {

	private PurchaseOrderVO vo;

	public AddPurchaseOrderChangeApprovalExecuter(PurchaseOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PURCHASE_ORDER", vo));
	}

	@Override
	public Object execute() throws BizException {
		// The base execute runs first, before the stored order is read.
		super.execute();
		try {
			PurchaseOrder po = new PurchaseOrderDao(getAccount()).getPurchaseOrderPoByPoNumber(vo.getPurchaseOrderNumber());
			if (po == null) {
				throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_EXIST, vo.getPurchaseOrderNumber());
			}
			// Items are matched by key equality. Because matches are removed in the loop below,
			// each stored item is matched at most once.
			Map<PurchaseOrderItemPK, PurchaseOrderItem> stored = new HashMap<PurchaseOrderItemPK, PurchaseOrderItem>();
			for (Iterator it = po.getPurchaseOrderItem().iterator(); it.hasNext();) {
				PurchaseOrderItem item = (PurchaseOrderItem) it.next();
				stored.put(item.getPk(), item);
			}
			List<OrderApprovalItemsVO> items = new ArrayList<OrderApprovalItemsVO>();
			if (vo.getPurchaseOrderItem() != null) {
				for (PurchaseOrderItemVO item : vo.getPurchaseOrderItem()) {
					// Example: stored items 001 and 002, edited items 002 with a new quantity and
					// a new 003. The result is UPDATE 002 and ADD 003, and 001 stays in the map to
					// become DELETE.
					PurchaseOrderItem old = stored.remove(item.getPk());
					if (old == null) {
						items.add(approvalItem("ADD", null, item));
					} else if (isChanged(old, item)) {
						items.add(approvalItem("UPDATE", old, item));
					}
				}
			}
			// These are the stored items the edit did not mention. An edit with a null item list
			// therefore records every stored item as DELETE.
			for (PurchaseOrderItem old : stored.values()) {
				items.add(approvalItem("DELETE", old, null));
			}
			// The approval is stored even when no item differs, in which case its item list is
			// empty.
			OrderApprovalVO approval = new OrderApprovalVO();
			approval.setOrderNumber(po.getPurchaseOrderNumber());
			approval.setOrderType("PurchaseOrder");
			approval.setStatus("WAITING");
			approval.setDescription(getLegalName());
			return new OrderApprovalDao(getAccount()).addOrderApproval(approval, items);
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Only part number, type, source, status, quantity, cost, discount, tax rate and date required
	 * are compared. A change to the description or comments alone produces no UPDATE. Decimals are
	 * compared with compareTo and null treated as zero, so 5, 5.0 and 5.00 are equal and null
	 * equals 0.
	 */
	private static boolean isChanged(PurchaseOrderItem old, PurchaseOrderItemVO item) {
		return !eq(old.getPartNumber(), item.getPartNumber()) || !eq(old.getPartType(), item.getPartType())
				|| !eq(old.getPartFrom(), item.getPartFrom()) || !eq(old.getStatus(), item.getStatus())
				|| nz(old.getQuantityOrdered()).compareTo(nz(item.getQuantityOrdered())) != 0
				|| nz(old.getCostPerUnit()).compareTo(nz(item.getCostPerUnit())) != 0
				|| nz(old.getDiscount()).compareTo(nz(item.getDiscount())) != 0
				|| nz(old.getTaxRate()).compareTo(nz(item.getTaxRate())) != 0
				|| (old.getDateRequired() == null ? item.getDateRequired() != null : !old.getDateRequired().equals(
						item.getDateRequired()));
	}

	private static boolean eq(String a, String b) {
		// Null and empty are equal, and case and surrounding blanks are ignored: " abc " equals
		// "ABC".
		return (a == null ? "" : a.trim()).equalsIgnoreCase(b == null ? "" : b.trim());
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * With only old, the row is a DELETE holding original values. With only item, it is an ADD.
	 * With both, it is an UPDATE holding before and after values. For an UPDATE, the item's
	 * referenceDoc2 is set last and replaces the stored one, while referenceDoc1 always comes from
	 * the stored item.
	 */
	private static OrderApprovalItemsVO approvalItem(String action, PurchaseOrderItem old, PurchaseOrderItemVO item) {
		OrderApprovalItemsVO a = new OrderApprovalItemsVO();
		a.setAction(action);
		if (old != null) {
			a.setOriginalOrderItem(old.getPk().getPurchaseOrderItemNumber());
			a.setOriginalPartNumber(old.getPartNumber());
			a.setOriginalPartType(old.getPartType());
			a.setOriginalPartFrom(old.getPartFrom());
			a.setOriginalPartDesc(old.getDescription());
			a.setOriginalQty(old.getQuantityOrdered());
			a.setOriginalPoQty(old.getPoUnitQty());
			a.setOriginalAvgCost(old.getCostPerUnit());
			a.setOriginalDiscount(old.getDiscount());
			a.setOriginalTaxRate(old.getTaxRate());
			a.setOriginalStartDate(old.getDateRequired());
			a.setOriginalEndDate(old.getArriveDate());
			a.setOriginalStatus(old.getStatus());
			a.setOriginalExtendPrice(old.getApNet());
			a.setOriginalCostPerUnitWithTax(old.getCostPerUnitWithTax());
			a.setOriginalIcrRequiredWhenReceiverNa(old.isIcrRequiredWhenReceiverNa());
			a.setReferenceDoc1(old.getReferenceDoc1());
			a.setReferenceDoc2(old.getReferenceDoc2());
		}
		if (item != null) {
			if (old == null) {
				a.setOriginalOrderItem(item.getPk().getPurchaseOrderItemNumber());
				// An added item's part source is kept here, where the approval gives it to the new item.
				a.setOriginalPartFrom(item.getPartFrom());
			}
			a.setPartNumber(item.getPartNumber());
			a.setPartType(item.getPartType());
			a.setQty(item.getQuantityOrdered());
			a.setPoQty(item.getPoUnitQty());
			a.setAvgCost(item.getCostPerUnit());
			a.setDiscount(item.getDiscount());
			a.setTaxRate(item.getTaxRate());
			a.setStartDate(item.getDateRequired());
			a.setEndDate(item.getArriveDate());
			a.setDelayDays(item.getDelayDays());
			a.setRevision(item.getRevision());
			a.setDwg(item.getDwg());
			a.setUnit(item.getUnit());
			a.setPoUnit(item.getPoUnit());
			a.setPoUnitRate(item.getPoUnitRate());
			a.setShipVia(item.getShipVia());
			a.setDescription(item.getDescription());
			a.setItemComments(item.getItemComments());
			a.setItemPrivateNotes(item.getItemPrivateNotes());
			a.setMfg(item.getMfg());
			a.setMpn(item.getMpn());
			a.setExtendPrice(item.getApNet());
			a.setStatus(item.getStatus());
			a.setCostPerUnitWithTax(item.getCostPerUnitWithTax());
			a.setIcrRequiredWhenReceiverNa(item.isIcrRequiredWhenReceiverNa());
			a.setReferenceDoc2(item.getReferenceDoc2());
		}
		return a;
	}
}
