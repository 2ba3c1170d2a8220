/*
 * Compares an edited sales order with the stored one and saves the differences as an approval
 * request, leaving the order itself unchanged. execute() loads the stored order, indexes its items
 * by key and walks the edited items. A key not found is an ADD, a found one that isChanged reports
 * is an UPDATE, and stored keys never matched become DELETEs. approvalItem puts stored values in
 * the Original fields and edited values in the plain ones, and SalesOrderDao saves header and
 * items together.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesOrderDao;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OrderApprovalItemsVO;
import bb.common.OrderApprovalVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Asks for approval of a change to an open sales order: records, as a WAITING order approval of
 * type SalesOrder, each item the edited order adds (ADD), changes (UPDATE: part, quantity,
 * price, discount, tax rate, delivery or status) or drops (DELETE) compared with the stored order,
 * with the values before and after. execute() returns the key of the approval.
 */
public class AddSalesOrderApprovalExecuter extends Executer {

	/**
	 * The edited order; it is only read, never written back.
	 */
	private SalesOrderVO vo;

	public AddSalesOrderApprovalExecuter(SalesOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SALES_ORDER", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SalesOrderDao dao = new SalesOrderDao(getAccount());
			SalesOrder po = dao.getSalesOrderPoById(vo.getSalesOrderNumber());
			if (po == null) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, vo.getSalesOrderNumber());
			}
			// An edited item pairs with a stored one only when their SalesOrderItemPK keys are
			// equal by equals and hashCode.
			Map<SalesOrderItemPK, SalesOrderItem> stored = new HashMap<SalesOrderItemPK, SalesOrderItem>();
			for (Iterator it = po.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItem item = (SalesOrderItem) it.next();
				stored.put(item.getPk(), item);
			}
			List<OrderApprovalItemsVO> items = new ArrayList<OrderApprovalItemsVO>();
			for (Iterator<SalesOrderItemVO> it = vo.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItemVO item = it.next();
				// remove both fetches and consumes the stored item, so what stays in the map was
				// dropped from the edited order; an edited item repeated under one key becomes an
				// ADD the second time.
				SalesOrderItem old = stored.remove(item.getPk());
				if (old == null) {
					items.add(approvalItem("ADD", null, item));
				} else if (isChanged(old, item)) {
					items.add(approvalItem("UPDATE", old, item));
				}
			}
			// Deletes come last, in the map's iteration order.
			for (SalesOrderItem old : stored.values()) {
				items.add(approvalItem("DELETE", old, null));
			}
			OrderApprovalVO approval = new OrderApprovalVO();
			approval.setOrderNumber(po.getSalesOrderNumber());
			approval.setOrderType("SalesOrder");
			approval.setStatus("WAITING");
			// The description carries the requesting user's legal name.
			approval.setDescription(getLegalName());
			return dao.addOrderApproval(approval, items);
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Text fields are compared trimmed and without case, and numbers by value, so 1.0 equals 1.00.
	 * Delivery dates are compared with equals, with null equal only to null.
	 */
	private static boolean isChanged(SalesOrderItem old, SalesOrderItemVO item) {
		return !eq(old.getPartNumber(), item.getPartNumber()) || !eq(old.getPartType(), item.getPartType())
				|| !eq(old.getPartFrom(), item.getPartFrom()) || !eq(old.getStatus(), item.getStatus())
				|| old.getQuantityOrdered().compareTo(item.getQuantityOrdered()) != 0
				|| old.getPricePerUnit().compareTo(item.getPricePerUnit()) != 0
				|| old.getDiscount().compareTo(item.getDiscount()) != 0
				|| old.getTaxRate().compareTo(item.getTaxRate()) != 0
				|| (old.getDeliveryDate() == null ? item.getDeliveryDate() != null : !old.getDeliveryDate().equals(
						item.getDeliveryDate()));
	}

	/**
	 * Null counts as empty and case is ignored; e.g. null equals "" and " x" equals "X".
	 */
	private static boolean eq(String a, String b) {
		return (a == null ? "" : a.trim()).equalsIgnoreCase(b == null ? "" : b.trim());
	}

	/**
	 * ADD fills only the edited side, DELETE only the stored side and UPDATE both. The reference
	 * documents are first set from the stored item and then overwritten by the edited item's when
	 * there is one.
	 */
	private static OrderApprovalItemsVO approvalItem(String action, SalesOrderItem old, SalesOrderItemVO item) {
		OrderApprovalItemsVO a = new OrderApprovalItemsVO();
		a.setAction(action);
		if (old != null) {
			a.setOriginalOrderItem(old.getPk().getSalesOrderItemNumber());
			a.setOriginalPartNumber(old.getPartNumber());
			a.setOriginalPartType(old.getPartType());
			a.setOriginalPartFrom(old.getPartFrom());
			a.setOriginalPartDesc(old.getSalesItemDescription());
			a.setOriginalQty(old.getQuantityOrdered());
			a.setOriginalAvgCost(old.getCost());
			a.setOriginalStdCost(old.getStdCost());
			a.setOriginalDiscount(old.getDiscount());
			a.setOriginalTaxRate(old.getTaxRate());
			a.setOriginalStartDate(old.getDeliveryDate());
			a.setOriginalEndDate(old.getArriveDate());
			a.setOriginalStatus(old.getStatus());
			a.setOriginalExtendPrice(old.getExtendPrice());
			a.setOriginalCostPerUnitWithTax(old.getCostPerUnitWithTax());
			a.setReferenceDoc1(old.getReferenceDoc1());
			a.setReferenceDoc2(old.getReferenceDoc2());
		}
		if (item != null) {
			if (old == null) {
				// For an added item the original item number is the new item's own number, so
				// every action carries an item number.
				a.setOriginalOrderItem(item.getPk().getSalesOrderItemNumber());
				// An added item's part source is kept here, where the approval gives it to the new item.
				a.setOriginalPartFrom(item.getPartFrom());
			}
			a.setPartNumber(item.getPartNumber());
			a.setPartType(item.getPartType());
			a.setQty(item.getQuantityOrdered());
			a.setAvgCost(item.getCost());
			a.setStdCost(item.getStdCost());
			a.setDiscount(item.getDiscount());
			a.setTaxRate(item.getTaxRate());
			a.setStartDate(item.getDeliveryDate());
			a.setEndDate(item.getArriveDate());
			a.setDelayDays(item.getDelayDays());
			a.setRevision(item.getRevision());
			a.setDwg(item.getDwg());
			a.setUnit(item.getUnit());
			a.setShipVia(item.getShipVia());
			a.setDescription(item.getSalesItemDescription());
			a.setItemComments(item.getSalesOrderItemComments());
			a.setItemPrivateNotes(item.getSalesOrderItemPrivateNotes());
			a.setMfg(item.getMfg());
			a.setMpn(item.getMpn());
			a.setExtendPrice(item.getExtendPrice());
			a.setStatus(item.getStatus());
			a.setCostPerUnitWithTax(item.getCostPerUnitWithTax());
			a.setReferenceDoc1(item.getReferenceDoc1());
			a.setReferenceDoc2(item.getReferenceDoc2());
		}
		return a;
	}
}
