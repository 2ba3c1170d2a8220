/*
 * Reuses the static steps of ReceivePaymentExecuter but replaces the single cash debit with one
 * debit per prepayment drawn. The constructor picks the prepayments and amounts into applied,
 * builds the receipt at the invoice's own rate and adds the debits. execute saves the transaction,
 * raises each prepayment's applied amount and its sales order's copy of it, and then refreshes the
 * invoice. The amounts drawn always sum to the amount paid, or the constructor throws.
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
import bb.common.ArPrepayVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pays an invoice with several prepayments of the customer in the invoice's currency, the oldest
 * first, each applied for what it has left until the amount is reached: one receipt transaction
 * with a debit of the customer prepayment account per prepayment, the prepayments applied being
 * noted on it as "prepayment:amount" separated by commas. Returns the transaction number.
 */
public class ReceivePaymentWithMultiplePrepayExecuter extends Executer {

	/**
	 * The open invoice from checkReceipt.
	 */
	private AccountsReceivable ar;

	/**
	 * Insertion order is kept, so the debits and the noted list follow the order in which
	 * prepayments were drawn.
	 */
	private Map<ArPrepay, BigDecimal> applied = new LinkedHashMap<ArPrepay, BigDecimal>();

	private GeneralLedger gl;

	private PaymentAgent agent;

	public ReceivePaymentWithMultiplePrepayExecuter(PaymentAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		// The same checks as a direct receipt.
		ar = ReceivePaymentExecuter.checkReceipt(this, agent);
		try {
			AccountARPrepayDao dao = new AccountARPrepayDao(account);
			List<ArPrepayVO> prepays = new ArrayList<ArPrepayVO>(dao.findArPrepay(null, ar.getCustomerId(), null, null, null,
					0, Integer.MAX_VALUE));
			// Reversed so the prepayments are walked in the opposite of the DAO's order, which the
			// class comment calls oldest first.
			java.util.Collections.reverse(prepays);
			BigDecimal left = agent.getTotalPaid();
			for (ArPrepayVO vo : prepays) {
				// Stops once the amount is covered, so later prepayments are not loaded.
				if (left.signum() <= 0) {
					break;
				}
				// The DAO is asked by customer, but customer and currency are checked again here,
				// and a prepayment without a currency is skipped.
				if (!ar.getCustomerId().equalsIgnoreCase(vo.getCustomerId()) || !BB2Util.isNotEmptyString(vo.getCurrency())
						|| !vo.getCurrency().equalsIgnoreCase(ar.getCurrency())) {
					continue;
				}
				ArPrepay arp = dao.getArPrepayPoByPK(vo.getArPrepayNumber());
				// Fully used prepayments are skipped.
				BigDecimal available = ReceivePaymentWithPrepayExecuter.available(arp);
				if (available.signum() <= 0) {
					continue;
				}
				// Example: with 150 to pay and prepayments having 100 and 80 left, 100 is taken
				// and then 50, leaving 0 to pay and 30 unused on the second.
				BigDecimal take = available.min(left);
				applied.put(arp, take);
				left = left.subtract(take);
			}
			// A short total throws, so nothing is built unless the prepayments cover the whole
			// payment.
			if (left.signum() > 0) {
				throw new BizException("AR_PREPAY", BIZReason.PREPAY_NOT_ENOUGH, ar.getCustomerId());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		// The invoice's own rate is passed as the payment rate, so there is no separate payment
		// rate here.
		gl = ReceivePaymentExecuter.receipt(this, ar, agent, ar.getExchange());
		StringBuilder numbers = new StringBuilder();
		for (Map.Entry<ArPrepay, BigDecimal> e : applied.entrySet()) {
			ArPrepay arp = e.getKey();
			String prepayAccount = ServerAccountingUtil.getPrepayAccount(arp.getCurrency(), false, account);
			append(new AccountNumberExistChecker("GA_ARP", prepayAccount));
			// Each debit uses the prepayment's own currency and rate, and finish adds any exchange
			// variance afterwards.
			gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, arp.getCurrency(), ar.getCompanyUnitId(),
					prepayAccount, e.getValue(), arp.getExchange(), agent.getGlSummary()));
			// Example note: "P1:100,P2:50", with the amounts in plain notation.
			numbers.append(numbers.length() == 0 ? "" : ",").append(arp.getArPrepayNumber()).append(':').append(e.getValue().toPlainString());
		}
		gl.setArpNumber(numbers.toString());
		ReceivePaymentExecuter.finish(this, gl, ar, agent);
	}

	@Override
	public Object execute() throws BizException {
		try {
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			AccountARPrepayDao dao = new AccountARPrepayDao(getAccount());
			SalesOrderDao soDao = new SalesOrderDao(getAccount());
			for (Map.Entry<ArPrepay, BigDecimal> e : applied.entrySet()) {
				ArPrepay arp = e.getKey();
				// The applied amount grows by what was drawn, and a null starting value passes
				// through AddInvoiceWithoutShipperExecuter.zero.
				arp.setArPrepayApply(AddInvoiceWithoutShipperExecuter.zero(arp.getArPrepayApply()).add(e.getValue()));
				dao.updateArpByPo(arp);
				// The linked sales order, if any, gets the prepayment's new applied total copied
				// over, not added.
				SalesOrder so = BB2Util.isEmptyString(arp.getSalesOrderNumber()) ? null : soDao.getSalesOrderPoById(arp.getSalesOrderNumber());
				if (so != null) {
					so.setArPrepayApply(arp.getArPrepayApply());
					soDao.updateSalesOrder(so);
				}
			}
			// The refresh comes last, after the save, as in ReceivePaymentExecuter.
			ReceivePaymentExecuter.refresh(ar, agent.isCloseAR(), getAccount(), getLegalName());
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
