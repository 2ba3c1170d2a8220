/*
 * Cancels a customer prepayment on which nothing has been received. The constructor loads the
 * prepayment and its sales order, refuses one whose received total is not zero, and marks it and
 * all its items CANCELLED in memory with the user and time of the change. execute() stores the
 * prepayment and, if the sales order still points to this prepayment, clears the sales order's
 * prepayment number and amounts.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.ArPrepay;
import bb.access.po.ArPrepayItem;
import bb.access.po.SalesOrder;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Cancels a customer prepayment nothing was received on: it and its items are cancelled and its
 * sales order no longer has a prepayment.
 */
public class VoidARPrepayExecuter extends Executer {

	private ArPrepay arp;

	/**
	 * The prepayment's sales order, or null when it has no sales order number or none is found.
	 */
	private SalesOrder so;

	public VoidARPrepayExecuter(String arpNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("ARP_NUMBER", arpNumber));
		try {
			arp = new AccountARPrepayDao(account).getArPrepayPoByPK(arpNumber.trim());
			if (arp == null) {
				throw new BizException("ARP_NUMBER", BIZReason.AR_PREPAY_NOT_EXIST, arpNumber);
			}
			so = BB2Util.isEmptyString(arp.getSalesOrderNumber()) ? null
					: new SalesOrderDao(account).getSalesOrderPoById(arp.getSalesOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		// Any nonzero received total refuses the cancel, whether positive or negative.
		if (arp.getArPrepayGl().signum() != 0) {
			throw new BizException("ARP_NUMBER", BIZReason.PREPAY_HAS_BEEN_PAID, arpNumber);
		}
		arp.setStatus("CANCELLED");
		for (Iterator<ArPrepayItem> it = arp.getArPrepayItem().iterator(); it.hasNext();) {
			it.next().setStatus("CANCELLED");
		}
		arp.setLastChangeUser(getLegalName());
		arp.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountARPrepayDao(getAccount()).updateArpByPo(arp);
			// Compared ignoring case; a sales order that now names another prepayment is left as
			// it is.
			if (so != null && arp.getArPrepayNumber().equalsIgnoreCase(so.getArpNumber())) {
				so.setArpNumber("");
				so.setArPrepay(BigDecimal.ZERO);
				so.setArPrepayDue(BigDecimal.ZERO);
				new SalesOrderDao(getAccount()).updateSalesOrder(so);
			}
			// Nothing is returned to the caller.
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
