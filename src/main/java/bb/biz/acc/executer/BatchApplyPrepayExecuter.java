/*
 * Keeps the list at construction and does all its work in execute. For each usable row it reads
 * the prepayment and runs one ReceivePaymentWithPrepayExecuter at once.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPrepayDao;
import bb.access.po.ArPrepay;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Applies customer prepayments to invoices in a batch: each invoice listed with a prepayment of
 * its sales order is paid from it (ReceivePaymentWithPrepayExecuter) with what it owes, no more
 * than the prepayment has left, dated today.
 */
public class BatchApplyPrepayExecuter extends Executer {

	private List<AccountReceivableInfoWithPrepayResult> list;

	public BatchApplyPrepayExecuter(List<AccountReceivableInfoWithPrepayResult> list, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_RECEIVABLE", list));
		this.list = list;
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountARPrepayDao dao = new AccountARPrepayDao(getAccount());
			for (AccountReceivableInfoWithPrepayResult row : list) {
				// Rows without a prepayment number, or with nothing owed (null, zero or negative),
				// are skipped silently.
				if (row == null || BB2Util.isEmptyString(row.getArpNumber()) || row.getAmountDue() == null
						|| row.getAmountDue().signum() <= 0) {
					continue;
				}
				ArPrepay arp = dao.getArPrepayPoByPK(row.getArpNumber());
				// A prepayment number that finds no record is also skipped rather than reported.
				if (arp == null) {
					continue;
				}
				// Pays the smaller of what the prepayment has left and what is owed; for example,
				// 300.00 left and 500.00 due pays 300.00. When nothing is left the row is skipped.
				BigDecimal amount = ReceivePaymentWithPrepayExecuter.available(arp).min(row.getAmountDue());
				if (amount.signum() <= 0) {
					continue;
				}
				PaymentAgent agent = new PaymentAgent();
				agent.setArApNumber(row.getInvoiceNumber());
				agent.setAddressId(row.getCustomerId());
				agent.setCompanyUnitId(row.getCompanyUnitId());
				agent.setDatePaid(new Date());
				agent.setTotalPaid(amount);
				// Each payment carries the summary "AR Prepay Apply" and the invoice's customer
				// and company unit.
				agent.setGlSummary("AR Prepay Apply");
				new ReceivePaymentWithPrepayExecuter(agent, getAccount()).execute();
			}
			return null;
		} catch (DBAccessException e) {
			// Only database failures while reading prepayments become FIND_DB_ERROR; a
			// BizException from a payment executer passes straight through.
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
	}
}
