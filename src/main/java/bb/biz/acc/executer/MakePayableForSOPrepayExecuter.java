/*
 * Receives a customer prepayment of a sales order into a cash or bank account. The constructor
 * checks the input, loads the prepayment and picks the item being received. It builds a receipt
 * transaction that debits the cash account at the rate for the pay date and credits the prepayment
 * account at the prepayment's own rate, then lets addExchangeVariance handle the difference.
 * execute saves the transaction and then calls receive, which raises the received amounts of the
 * prepayment, the item and the linked sales order.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.ArPrepay;
import bb.access.po.ArPrepayItem;
import bb.access.po.GeneralLedger;
import bb.access.po.SalesOrder;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.NullFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PrepayPaymentAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Receives a customer's prepayment of a sales order into a cash or bank account: a receipt
 * transaction debiting that account (at the payment date's rate) and crediting the customer
 * prepayment account (at the prepayment's rate); the amount is received on the prepayment, its
 * item (the one given, else the first one still due) and its sales order. Returns the transaction
 * number.
 */
public class MakePayableForSOPrepayExecuter extends Executer {

	private ArPrepay arp;

	private ArPrepayItem item;

	private GeneralLedger gl;

	/**
	 * The amount received, checked positive, used both on the transaction and by receive in
	 * execute.
	 */
	private BigDecimal amount;

	public MakePayableForSOPrepayExecuter(PrepayPaymentAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("USER_INPUT", agent)).append(new NotEmptyStringChecker("ARP_NUMBER", agent.getPrepayNumber()))
				.append(new NotNullChecker("TOTAL_PAID", agent.getTotalPaid()))
				.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", agent.getAccountNumber()))
				.append(new NullFilter(agent, "PAY_DATE", "setDatePaid", agent.getDatePaid(), new Date()));
		amount = agent.getTotalPaid();
		// Zero or negative amounts are rejected, so receipts here only ever add to a prepayment.
		if (amount.signum() <= 0) {
			throw new BizException("TOTAL_PAID", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
		}
		ServerAccountingUtil.checkTransactionDate(agent.getDatePaid(), account);
		try {
			arp = new AccountARPrepayDao(account).getArPrepayPoByPK(agent.getPrepayNumber().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		// A cancelled prepayment fails as if it did not exist.
		if (arp == null || "CANCELLED".equalsIgnoreCase(arp.getStatus())) {
			throw new BizException("ARP_NUMBER", BIZReason.AR_PREPAY_NOT_EXIST, agent.getPrepayNumber());
		}
		for (Iterator<ArPrepayItem> it = arp.getArPrepayItem().iterator(); it.hasNext();) {
			ArPrepayItem each = it.next();
			// A given item number picks the item matching it ignoring case and spaces. Otherwise
			// the first item with something due is chosen. No match leaves item null, and the
			// transaction then carries an empty item number.
			if (BB2Util.isNotEmptyString(agent.getPrapayItemNumber())
					? each.getPk().getArPrepayItemNumber().equalsIgnoreCase(agent.getPrapayItemNumber().trim())
					: item == null && each.getArpiPrepayDue().signum() > 0) {
				item = each;
			}
		}
		// The false flag selects the receivable-side prepayment account for the currency.
		String prepayAccount = ServerAccountingUtil.getPrepayAccount(arp.getCurrency(), false, account);
		append(new AccountNumberExistChecker("GA_ARP", prepayAccount));
		BigDecimal rate = CommonUtil.getCurrencyExchangeRate(agent.getDatePaid(), arp.getCurrency(), account);
		gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.R, agent.getDatePaid(), arp.getCurrency(), rate,
				arp.getCustomerId(), account);
		gl.setCheckNumber(agent.getCheckNumber() == null ? "" : agent.getCheckNumber());
		gl.setCheckRunNumber(agent.getBatchRunNumber() == null ? "" : agent.getBatchRunNumber());
		gl.setComments(agent.getComments() == null ? "" : agent.getComments());
		gl.setReceived(amount);
		gl.setSalesOrderNumber(arp.getSalesOrderNumber());
		gl.setArpNumber(arp.getArPrepayNumber());
		gl.setArpItemNumber(item == null ? "" : item.getPk().getArPrepayItemNumber());
		gl.setDescription("Prepayment " + arp.getArPrepayNumber());
		// Debit to the cash or bank account at the pay-date rate and credit to the prepayment
		// account at arp.getExchange(); the variance line below covers any gap between the two
		// rates.
		gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, arp.getCurrency(), agent.getCompanyUnitId(),
				agent.getAccountNumber(), amount, rate, gl.getDescription()));
		gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, arp.getCurrency(), arp.getCompanyUnitId(),
				prepayAccount, amount, arp.getExchange(), gl.getDescription()));
		ServerAccountingUtil.addExchangeVariance(gl, arp.getCompanyUnitId(), account);
		ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.ARCM);
	}

	/**
	 * Adds an amount (negative to take it off) to what was received of a customer prepayment, the
	 * item and the sales order, and saves them.
	 */
	static void receive(ArPrepay arp, ArPrepayItem item, BigDecimal amount, BB2Account account) throws DBAccessException {
		arp.setArPrepayGl(arp.getArPrepayGl().add(amount));
		// Due is the prepayment less what has been received, floored at zero. For example, 200.00
		// with 150.00 then 80.00 received gives 230.00 received and 0 due.
		arp.setArPrepayDue(arp.getArPrepay().subtract(arp.getArPrepayGl()).max(BigDecimal.ZERO));
		if (item != null) {
			item.setArpiPrepayGl(item.getArpiPrepayGl().add(amount));
			item.setArpiPrepayDue(item.getArpiPrepay().subtract(item.getArpiPrepayGl()).max(BigDecimal.ZERO));
			// The item closes when nothing is due and reopens if a negative amount makes something
			// due again.
			item.setStatus(item.getArpiPrepayDue().signum() > 0 ? "OPEN" : "CLOSED");
		}
		new AccountARPrepayDao(account).updateArpByPo(arp);
		SalesOrderDao soDao = new SalesOrderDao(account);
		// Only a named and found sales order is updated, copying the prepayment's totals.
		SalesOrder so = BB2Util.isEmptyString(arp.getSalesOrderNumber()) ? null : soDao.getSalesOrderPoById(arp.getSalesOrderNumber());
		if (so != null) {
			so.setArPrepayGl(arp.getArPrepayGl());
			so.setArPrepayDue(arp.getArPrepayDue());
			soDao.updateSalesOrder(so);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The transaction is saved first. If receive then fails, the error is reported as a
			// save error.
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			receive(arp, item, amount, getAccount());
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
