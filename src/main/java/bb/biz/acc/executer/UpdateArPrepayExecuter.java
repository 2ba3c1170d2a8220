/*
 * The constructor loads the customer prepayment and its sales order and checks the new amount,
 * then recomputes the due amounts. execute saves the prepayment, then copies its amount and due to
 * the sales order and saves that. Comments in the VO are not applied here.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.ArPrepay;
import bb.access.po.ArPrepayItem;
import bb.access.po.SalesOrder;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.ArPrepayItemPK;
import bb.common.ArPrepayVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Saves the amount asked of a customer prepayment: no more than the sales order's total and no
 * less than what was already received. What is still due follows, and a prepayment without items
 * gets one item for the whole amount. The sales order takes the amounts. Returns the prepayment
 * number.
 */
public class UpdateArPrepayExecuter extends Executer {

	private ArPrepay arp;

	private SalesOrder so;

	public UpdateArPrepayExecuter(ArPrepayVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("AR_PREPAY", vo)).append(new NotEmptyStringChecker("ARP_NUMBER", vo.getArPrepayNumber()))
				.append(new NotNullChecker("AR_PREPAY", vo.getArPrepay()));
		try {
			arp = new AccountARPrepayDao(account).getArPrepayPoByPK(vo.getArPrepayNumber().trim());
			if (arp == null) {
				throw new BizException("ARP_NUMBER", BIZReason.AR_PREPAY_NOT_EXIST, vo.getArPrepayNumber());
			}
			// A blank sales order number leaves so null, so only the prepayment is saved.
			so = BB2Util.isEmptyString(arp.getSalesOrderNumber()) ? null
					: new SalesOrderDao(account).getSalesOrderPoById(arp.getSalesOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		// A cancelled prepayment is refused as if it did not exist.
		if ("CANCELLED".equalsIgnoreCase(arp.getStatus())) {
			throw new BizException("ARP_NUMBER", BIZReason.AR_PREPAY_NOT_EXIST, vo.getArPrepayNumber());
		}
		BigDecimal amount = vo.getArPrepay();
		if (amount.signum() < 0) {
			throw new BizException("AR_PREPAY", BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE);
		}
		// The cap is skipped when there is no sales order total. An amount above the total is
		// refused with the order number.
		if (arp.getSoTotal() != null && amount.compareTo(arp.getSoTotal()) > 0) {
			throw new BizException("AR_PREPAY", BIZReason.SO_TOTAL_SMALLER_THAN_AR_PREPAY_PAID_TOTAL, arp.getSalesOrderNumber());
		}
		// The amount already received (arPrepayGl) is the floor: 800 with 200 received leaves 600
		// due.
		if (amount.compareTo(arp.getArPrepayGl()) < 0) {
			throw new BizException("AR_PREPAY", BIZReason.PREPAY_LESS_THAN_PAID, arp.getArPrepayNumber());
		}
		arp.setArPrepay(amount);
		arp.setArPrepayDue(amount.subtract(arp.getArPrepayGl()));
		if (arp.getArPrepayItem().isEmpty()) {
			ArPrepayItem item = new ArPrepayItem();
			ArPrepayItemPK pk = new ArPrepayItemPK();
			pk.setArPrepayNumber(arp.getArPrepayNumber());
			pk.setArPrepayItemNumber("1");
			item.setPk(pk);
			item.setDateRequired(new Date());
			// This OPEN is replaced just below, because the new item is the only one; an amount of
			// zero then closes it.
			item.setStatus("OPEN");
			arp.getArPrepayItem().add(item);
		}
		// Only a lone item takes the new amount. Its due is the amount minus that item's received
		// part, and it is OPEN while that due is positive, else CLOSED.
		if (arp.getArPrepayItem().size() == 1) {
			ArPrepayItem item = arp.getArPrepayItem().iterator().next();
			item.setArpiPrepay(amount);
			item.setArpiPrepayDue(amount.subtract(item.getArpiPrepayGl()));
			item.setStatus(item.getArpiPrepayDue().signum() > 0 ? "OPEN" : "CLOSED");
		}
		arp.setLastChangeUser(getLegalName());
		arp.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The prepayment is saved before the order; a failure in either DAO becomes
			// SAVE_TO_DB_ERROR.
			new AccountARPrepayDao(getAccount()).updateArpByPo(arp);
			if (so != null) {
				so.setArPrepay(arp.getArPrepay());
				so.setArPrepayDue(arp.getArPrepayDue());
				new SalesOrderDao(getAccount()).updateSalesOrder(so);
			}
			return arp.getArPrepayNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
