/*
 * Loads the order and checks it in a fixed order: already cancelled returns at once, then closed,
 * then prepayment, then any shipped or sipQty quantity on any item. Only when every check passes
 * does a second pass release demand and mark the items CANCELLED. The order then gets the user,
 * the time and the next version and is saved. Checking all items before changing any means a
 * refusal never leaves demand partly released.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesOrderDao;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.sales.checker.SalesOrderExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Cancels a sales order with all its items. An order that is closed, has anything shipped or being
 * shipped, or has prepayment posted to the ledger cannot be cancelled; a cancelled one is left as
 * it is. The quantity its open items had on demand is released. execute() returns the number.
 */
public class CancelSaleOrderExecuter extends Executer {

	private String soNumber;

	public CancelSaleOrderExecuter(String soNumber, BB2Account account) throws BizException {
		super(account);
		this.soNumber = soNumber == null ? null : soNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("SALES_ORDER_NUMBER", soNumber)).append(
				new SalesOrderExistChecker("SALES_ORDER", soNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SalesOrderDao dao = new SalesOrderDao(getAccount());
			SalesOrder po = dao.getSalesOrderPoById(soNumber);
			// The status is trimmed and a null one taken as empty, so " closed " is still seen as
			// closed.
			String status = po.getStatus() == null ? "" : po.getStatus().trim();
			if (status.equalsIgnoreCase("CANCELLED")) {
				return soNumber;
			}
			if (status.equalsIgnoreCase("CLOSED")) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_ALREADY_CLOSED, soNumber);
			}
			// A null prepayment counts as none; any amount above zero blocks the cancel.
			if (po.getArPrepayGl() != null && po.getArPrepayGl().compareTo(BigDecimal.ZERO) > 0) {
				throw new BizException("SALES_ORDER", BIZReason.CAN_NOT_CANCEL_AR_WITH_RECEIVED_PAYMENT, soNumber);
			}
			for (Iterator it = po.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItem item = (SalesOrderItem) it.next();
				// Shipped plus sipQty must be exactly zero; e.g. 0 shipped and 2 in sipQty blocks
				// the cancel, and the error names the item as order number, dot, item number.
				if (item.getQuantityShipped().add(item.getSipQty()).compareTo(BigDecimal.ZERO) != 0) {
					throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_ALREADY_SHIPPED, soNumber + "."
							+ item.getPk().getSalesOrderItemNumber());
				}
			}
			for (Iterator it = po.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItem item = (SalesOrderItem) it.next();
				// Only OPEN items with a real part hold demand; the full quantity ordered is
				// released, which is the whole open quantity because shipped plus sipQty was just
				// checked to be zero.
				if ("OPEN".equalsIgnoreCase(item.getStatus()) && !"NA".equalsIgnoreCase(item.getPartNumber())) {
					CommonUtil.subtractOnDemandQtyOfPart(new PartPK(item.getPartNumber(), item.getPartType()), item
							.getPartFrom(), item.getQuantityOrdered(), getSystem());
				}
				item.setStatus("CANCELLED");
			}
			po.setStatus("CANCELLED");
			po.setLastUser(getLegalName());
			po.setLastChangeDate(new Date());
			// The version rises by one and starts at 1 when missing.
			po.setVersion(Integer.valueOf(po.getVersion() == null ? 1 : po.getVersion().intValue() + 1));
			dao.updateSalesOrder(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return soNumber;
	}
}
