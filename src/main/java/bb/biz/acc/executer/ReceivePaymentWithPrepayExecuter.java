/*
 * Applies a customer's sales-order prepayment to a receivable. The constructor does every lookup
 * and check, then builds the ledger transaction with ReceivePaymentExecuter's receipt helpers. The
 * receivable leads to its sales order, and the order leads to its prepayment. execute only writes:
 * first the transaction, then the prepayment and the sales order with their larger applied amount,
 * then the refreshed receivable.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.ArPrepay;
import bb.access.po.GeneralLedger;
import bb.access.po.SalesOrder;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Pays an invoice with the customer's prepayment of its sales order: a receipt transaction
 * debiting the customer prepayment account (at the prepayment's rate) and crediting the
 * receivable account, as ReceivePaymentExecuter does; the amount is applied on the prepayment and
 * its sales order, and may not be more than what was prepaid and not yet applied. Returns the
 * transaction number.
 */
public class ReceivePaymentWithPrepayExecuter extends Executer {

	/**
	 * Set once by the constructor and read or updated only by execute; the same holds for the
	 * fields below.
	 */
	private AccountsReceivable ar;

	private ArPrepay arp;

	private SalesOrder so;

	private GeneralLedger gl;

	private PaymentAgent agent;

	public ReceivePaymentWithPrepayExecuter(PaymentAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		ar = ReceivePaymentExecuter.checkReceipt(this, agent);
		try {
			so = BB2Util.isEmptyString(ar.getSalesOrderNumber()) ? null
					: new SalesOrderDao(account).getSalesOrderPoById(ar.getSalesOrderNumber());
			// If the receivable has no sales order, or the order names no prepayment, arp stays
			// null and the check below raises AR_PREPAY_NOT_EXIST with the sales order number.
			arp = so == null || BB2Util.isEmptyString(so.getArpNumber()) ? null
					: new AccountARPrepayDao(account).getArPrepayPoByPK(so.getArpNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		if (arp == null) {
			throw new BizException("AR_PREPAY", BIZReason.AR_PREPAY_NOT_EXIST, ar.getSalesOrderNumber());
		}
		// Example: 1000 prepaid and 700 applied leaves 300, so a payment of 300 passes and one of
		// 300.01 fails with PREPAY_NOT_ENOUGH.
		if (available(arp).compareTo(agent.getTotalPaid()) < 0) {
			throw new BizException("AR_PREPAY", BIZReason.PREPAY_NOT_ENOUGH, arp.getArPrepayNumber());
		}
		String prepayAccount = ServerAccountingUtil.getPrepayAccount(arp.getCurrency(), false, account);
		append(new AccountNumberExistChecker("GA_ARP", prepayAccount));
		// The receipt is built at the prepayment's exchange rate, and the debit line below uses
		// that same rate.
		gl = ReceivePaymentExecuter.receipt(this, ar, agent, arp.getExchange());
		gl.setArpNumber(arp.getArPrepayNumber());
		// The debit is the full amount paid, posted to the prepayment account for the prepayment's
		// currency, whose existence is checked above.
		gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, arp.getCurrency(), ar.getCompanyUnitId(),
				prepayAccount, agent.getTotalPaid(), arp.getExchange(), agent.getGlSummary()));
		ReceivePaymentExecuter.finish(this, gl, ar, agent);
	}

	/** What the customer prepaid and has not applied yet. */
	static BigDecimal available(ArPrepay arp) {
		// A null booked or applied total counts as zero, so with nothing applied the whole booked
		// amount is available.
		BigDecimal gl = arp.getArPrepayGl() == null ? BigDecimal.ZERO : arp.getArPrepayGl();
		return gl.subtract(arp.getArPrepayApply() == null ? BigDecimal.ZERO : arp.getArPrepayApply());
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Writes the ledger, then the prepayment, then the sales order, then the receivable. A
			// DBAccessException at any of these steps is reported as SAVE_TO_DB_ERROR.
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			arp.setArPrepayApply(AddInvoiceWithoutShipperExecuter.zero(arp.getArPrepayApply()).add(agent.getTotalPaid()));
			new AccountARPrepayDao(getAccount()).updateArpByPo(arp);
			// The sales order copies the prepayment's new applied total rather than adding the
			// payment again, so the two totals match.
			so.setArPrepayApply(arp.getArPrepayApply());
			new SalesOrderDao(getAccount()).updateSalesOrder(so);
			ReceivePaymentExecuter.refresh(ar, agent.isCloseAR(), getAccount(), getLegalName());
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
