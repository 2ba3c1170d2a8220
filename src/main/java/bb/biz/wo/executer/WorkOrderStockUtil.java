/*
 * Turns the open part of a work order item or disassemble work order item into on-order and
 * on-demand changes through CommonUtil. A single sign argument decides whether amounts are added
 * (positive) or taken back (otherwise), so the same code both books and reverses. Every amount
 * passes through positive first, and onOrder and onDemand drop zero amounts and part NA, so
 * booking and taking back skip the same lines and cancel each other out.
 */
package bb.biz.wo.executer;

import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.DisassembleWorkOrderItemReceiver;
import bb.access.po.WorkOrderItem;
import bb.biz.CommonUtil;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderItemIssueVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * What an open work order item means for stock, booked when the item opens (approval) and taken
 * back when it ends (cancel): a work order item puts what it still has to make on order and
 * demands the parts of its part detail still to issue; a disassemble work order item demands the
 * assemblies still to ship to it and puts the parts still to receive from it on order.
 */
class WorkOrderStockUtil {

	private BB2Account account;

	WorkOrderStockUtil(BB2Account account) {
		this.account = account;
	}

	/**
	 * Books (sign 1) or takes back (sign -1) a work order item.
	 */
	void book(WorkOrderItem item, int sign) throws DBAccessException {
		// Open to make is quantity less quantityAsm: 10 with 4 done puts 6 on order for the item's
		// own part.
		BigDecimal open = positive(item.getQuantity(), item.getQuantityAsm());
		onOrder(item.getPartNumber(), item.getPartType(), item.getPartFrom(), open, sign);
		// Each part detail line, read through a new WorkOrderDao, adds its quantity less its
		// issued quantity to demand.
		for (Object o : new WorkOrderDao(account).findWorkOrderItemIssues(item.getPk())) {
			WorkOrderItemIssueVO line = (WorkOrderItemIssueVO) o;
			onDemand(line.getPartNumber(), line.getPartType(), line.getPartFrom(), positive(line.getQuantity(), line
					.getIssueQuantity()), sign);
		}
	}

	/**
	 * Books (sign 1) or takes back (sign -1) a disassemble work order item.
	 */
	void book(DisassembleWorkOrderItem item, int sign) throws DBAccessException {
		// For a disassemble item, the item's own part is demanded for what is not yet shipped: 5
		// with 2 shipped demands 3.
		BigDecimal open = positive(item.getQuantity(), item.getQuantityShip());
		onDemand(item.getPartNumber(), item.getPartType(), item.getPartFrom(), open, sign);
		for (Iterator<DisassembleWorkOrderItemReceiver> it = new DisassembleWorkOrderDao(account)
				.getDisassembleWorkOrderItemReceiversByDWOItemPk(item.getPk()).iterator(); it.hasNext();) {
			DisassembleWorkOrderItemReceiver receiver = it.next();
			onOrder(receiver.getPartNumber(), receiver.getPartType(), receiver.getPartFrom(), positive(receiver
					.getQuantity(), receiver.getReceivedQuantity()), sign);
		}
	}

	private void onOrder(String pn, String pa, String pf, BigDecimal qty, int sign) throws DBAccessException {
		// A null part number, NA after trimming in any case, or a zero amount changes nothing.
		if (pn == null || "NA".equalsIgnoreCase(pn.trim()) || qty.signum() == 0)
			return;
		// Booking passes the negated amount to a subtract call, so on order rises by qty; taking
		// back passes qty as it is and lowers on order by the same amount.
		CommonUtil.subtractOnOrderQtyOfPart(new PartPK(pn, pa), pf, sign > 0 ? qty.negate() : qty, account.getSystem());
	}

	private void onDemand(String pn, String pa, String pf, BigDecimal qty, int sign) throws DBAccessException {
		if (pn == null || "NA".equalsIgnoreCase(pn.trim()) || qty.signum() == 0)
			return;
		// Booking adds qty to the on-demand quantity; taking back adds its negation.
		CommonUtil.addOnDemandQtyOfPart(new PartPK(pn, pa), pf, sign > 0 ? qty : qty.negate(), account.getSystem());
	}

	/**
	 * Null counts as zero and a result below zero becomes zero, so 10 with 12 done books nothing.
	 */
	private static BigDecimal positive(BigDecimal qty, BigDecimal done) {
		BigDecimal open = (qty == null ? BigDecimal.ZERO : qty).subtract(done == null ? BigDecimal.ZERO : done);
		return open.signum() < 0 ? BigDecimal.ZERO : open;
	}
}
