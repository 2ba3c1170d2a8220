/*
 * Works everything out in the constructor: which prepayments to apply, how much, and the whole
 * receipt transaction, with the account checks appended. execute only saves that transaction. It
 * then updates each applied prepayment and its sales order, and refreshes the invoice. When no
 * prepayment has anything to give, no transaction is built and execute returns null without
 * writing.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.ArPrepay;
import bb.access.po.GeneralLedger;
import bb.access.po.SalesOrder;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Applies the customer prepayments of the given sales orders to a new invoice: what each has
 * received and not applied, up to what the invoice owes, in one receipt transaction debiting the
 * customer prepayment account per prepayment and crediting the receivable account (placed the
 * given number of steps after the invoice's in its category); the prepayments applied are noted on
 * it as "prepayment:amount". When run, the prepayments, their sales orders and the invoice's paid
 * amount follow. Returns the transaction number, or null when nothing could be applied.
 */
public class MakeArPrepayReceivePaymentExecuter extends Executer {

	private AccountsReceivable ar;

	/**
	 * Insertion order follows the sales order numbers, so the debit lines and the noted list keep
	 * that order; a prepayment reached through two orders is applied once.
	 */
	private Map<ArPrepay, BigDecimal> applied = new LinkedHashMap<ArPrepay, BigDecimal>();

	private GeneralLedger gl;

	public MakeArPrepayReceivePaymentExecuter(AccountsReceivable ar, ArrayList<String> soNumbers, int sequenceOffset,
			BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_RECEIVABLE", ar)).append(new NotNullChecker("SALES_ORDER_NUMBER", soNumbers));
		this.ar = ar;
		// What the invoice still owes, starting from its grand total, or zero when it has none.
		BigDecimal left = ar.getGrandTotal() == null ? BigDecimal.ZERO : ar.getGrandTotal();
		try {
			SalesOrderDao soDao = new SalesOrderDao(account);
			AccountARPrepayDao arpDao = new AccountARPrepayDao(account);
			for (String soNumber : soNumbers) {
				// Once the invoice is covered, or for a blank number, the order is skipped.
				if (left.signum() <= 0 || BB2Util.isEmptyString(soNumber)) {
					continue;
				}
				SalesOrder so = soDao.getSalesOrderPoById(soNumber);
				ArPrepay arp = so == null || BB2Util.isEmptyString(so.getArpNumber()) ? null : arpDao.getArPrepayPoByPK(so.getArpNumber());
				if (arp == null || applied.containsKey(arp)) {
					continue;
				}
				// Each prepayment gives what it has left, at most what is still owed: a 1000
				// invoice with 600 and 700 available takes 600 and 400 and notes "A:600,B:400".
				BigDecimal take = ReceivePaymentWithPrepayExecuter.available(arp).min(left);
				if (take.signum() > 0) {
					applied.put(arp, take);
					left = left.subtract(take);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		if (applied.isEmpty()) {
			return;
		}
		// The receivable account for the invoice's currency must exist in the chart.
		String arAccount = ServerAccountingUtil.getArApAccount(ar.getCurrency(), true, account);
		append(new AccountNumberExistChecker("GA_AR", arAccount));
		gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.R, ar.getDateInvoiced(), ar.getCurrency(),
				ar.getExchange(), ar.getCustomerId(), account);
		gl.setInvoiceNumber(ar.getInvoiceNumber());
		gl.setShipperNumber(ar.getShipperNumber() == null ? "" : ar.getShipperNumber());
		gl.setSalesOrderNumber(ar.getSalesOrderNumber() == null ? "" : ar.getSalesOrderNumber());
		gl.setCustomerPo(ar.getCustomerPoNumber() == null ? "" : ar.getCustomerPoNumber());
		gl.setDescription("AR Prepay Apply " + ar.getInvoiceNumber());
		BigDecimal total = BigDecimal.ZERO;
		StringBuilder numbers = new StringBuilder();
		for (Map.Entry<ArPrepay, BigDecimal> e : applied.entrySet()) {
			ArPrepay arp = e.getKey();
			String prepayAccount = ServerAccountingUtil.getPrepayAccount(arp.getCurrency(), false, account);
			append(new AccountNumberExistChecker("GA_ARP", prepayAccount));
			// Each debit is in the prepayment's currency at the prepayment's exchange rate, while
			// the single credit below uses the invoice's rate; addExchangeVariance is called once
			// both sides are in place.
			gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, arp.getCurrency(), ar.getCompanyUnitId(),
					prepayAccount, e.getValue(), arp.getExchange(), gl.getDescription()));
			total = total.add(e.getValue());
			numbers.append(numbers.length() == 0 ? "" : ",").append(arp.getArPrepayNumber()).append(':').append(e.getValue().toPlainString());
		}
		gl.setArpNumber(numbers.toString());
		// The received amount and the credit both equal the sum applied.
		gl.setReceived(total);
		gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
				arAccount, total, ar.getExchange(), gl.getDescription()));
		ServerAccountingUtil.addExchangeVariance(gl, ar.getCompanyUnitId(), account);
		ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.ARCM);
		// Only a positive category sequence is shifted by sequenceOffset; a missing or zero one is
		// kept.
		if (gl.getCategorySequence() != null && gl.getCategorySequence().intValue() > 0) {
			gl.setCategorySequence(Integer.valueOf(gl.getCategorySequence().intValue() + sequenceOffset));
		}
	}

	@Override
	public Object execute() throws BizException {
		// Nothing was applied, so nothing is written.
		if (gl == null) {
			return null;
		}
		try {
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			SalesOrderDao soDao = new SalesOrderDao(getAccount());
			for (Map.Entry<ArPrepay, BigDecimal> e : applied.entrySet()) {
				ArPrepay arp = e.getKey();
				// The applied total grows by this application, with null counting as zero, and the
				// sales order receives a copy of that total.
				arp.setArPrepayApply(AddInvoiceWithoutShipperExecuter.zero(arp.getArPrepayApply()).add(e.getValue()));
				new AccountARPrepayDao(getAccount()).updateArpByPo(arp);
				SalesOrder so = BB2Util.isEmptyString(arp.getSalesOrderNumber()) ? null : soDao.getSalesOrderPoById(arp.getSalesOrderNumber());
				if (so != null) {
					so.setArPrepayApply(arp.getArPrepayApply());
					soDao.updateSalesOrder(so);
				}
			}
			// The invoice is reread after the save and refreshed only when found.
			AccountsReceivable saved = new AccountARDao(getAccount()).getARPoByPk(ar.getInvoiceNumber());
			if (saved != null) {
				ReceivePaymentExecuter.refresh(saved, false, getAccount(), getLegalName());
			}
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
