/*
 * Pays a vendor prepayment of a purchase order from a cash or bank account. The constructor checks
 * the input, loads the prepayment and picks the item being paid. It builds a payment transaction
 * whose debit uses the prepayment's own rate and whose credit uses the rate for the pay date,
 * letting addExchangeVariance handle the difference. execute saves the transaction and then calls
 * pay, which raises the paid amounts of the prepayment, the item and the linked purchase order.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.po.ApPrepay;
import bb.access.po.ApPrepayItem;
import bb.access.po.GeneralLedger;
import bb.access.po.PurchaseOrder;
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
 * Pays a prepayment to a vendor of a purchase order from a cash or bank account: a payment
 * transaction debiting the vendor prepayment account (at the prepayment's rate) and crediting that
 * account (at the payment date's rate); the amount is paid on the prepayment, its item (the one
 * given, else the first one still due) and its purchase order. Returns the transaction number.
 */
public class MakePayableForPOPrepayExecuter extends Executer {

	private ApPrepay app;

	private ApPrepayItem item;

	private GeneralLedger gl;

	/**
	 * The amount paid, checked positive, used both on the transaction and by pay in execute.
	 */
	private BigDecimal amount;

	public MakePayableForPOPrepayExecuter(PrepayPaymentAgent agent, BB2Account account) throws BizException {
		super(account);
		// NullFilter is given setDatePaid and the current date as the fallback for the pay date,
		// which the date check and rate lookup below rely on.
		append(new NotNullChecker("USER_INPUT", agent)).append(new NotEmptyStringChecker("APP_NUMBER", agent.getPrepayNumber()))
				.append(new NotNullChecker("TOTAL_PAID", agent.getTotalPaid()))
				.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", agent.getAccountNumber()))
				.append(new NullFilter(agent, "PAY_DATE", "setDatePaid", agent.getDatePaid(), new Date()));
		amount = agent.getTotalPaid();
		// Zero or negative amounts are rejected, so this path never reduces a prepayment.
		if (amount.signum() <= 0) {
			throw new BizException("TOTAL_PAID", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
		}
		ServerAccountingUtil.checkTransactionDate(agent.getDatePaid(), account);
		try {
			app = new AccountAPPrepayDao(account).getApPrepayPoByPK(agent.getPrepayNumber().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		// A cancelled prepayment fails as if it did not exist.
		if (app == null || "CANCELLED".equalsIgnoreCase(app.getStatus())) {
			throw new BizException("APP_NUMBER", BIZReason.AP_PREPAY_NOT_EXIST, agent.getPrepayNumber());
		}
		for (Iterator<ApPrepayItem> it = app.getApPrepayItem().iterator(); it.hasNext();) {
			ApPrepayItem each = it.next();
			// With an item number given, the item whose number matches ignoring case and spaces is
			// chosen. Without one, the first item still due is chosen, and the item == null guard
			// stops later ones from replacing it. No match leaves item null, so only the
			// prepayment and purchase order are updated.
			if (BB2Util.isNotEmptyString(agent.getPrapayItemNumber())
					? each.getPk().getApPrepayItemNumber().equalsIgnoreCase(agent.getPrapayItemNumber().trim())
					: item == null && each.getAppiPrepayDue().signum() > 0) {
				item = each;
			}
		}
		// The true flag asks for the payable-side prepayment account for the currency, which must
		// exist.
		String prepayAccount = ServerAccountingUtil.getPrepayAccount(app.getCurrency(), true, account);
		append(new AccountNumberExistChecker("GA_APP", prepayAccount));
		// The credit uses the rate for the pay date, while the debit below uses app.getExchange().
		BigDecimal rate = CommonUtil.getCurrencyExchangeRate(agent.getDatePaid(), app.getCurrency(), account);
		gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.M, agent.getDatePaid(), app.getCurrency(), rate,
				app.getVendorId(), account);
		gl.setCheckNumber(agent.getCheckNumber() == null ? "" : agent.getCheckNumber());
		gl.setCheckRunNumber(agent.getBatchRunNumber() == null ? "" : agent.getBatchRunNumber());
		gl.setComments(agent.getComments() == null ? "" : agent.getComments());
		gl.setPaid(amount);
		gl.setPurchaseOrderNumber(app.getPurchaseOrderNumber());
		gl.setAppNumber(app.getApPrepayNumber());
		gl.setAppItemNumber(item == null ? "" : item.getPk().getApPrepayItemNumber());
		gl.setDescription("Prepayment " + app.getApPrepayNumber());
		gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, app.getCurrency(), app.getCompanyUnitId(),
				prepayAccount, amount, app.getExchange(), gl.getDescription()));
		gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, app.getCurrency(), agent.getCompanyUnitId(),
				agent.getAccountNumber(), amount, rate, gl.getDescription()));
		ServerAccountingUtil.addExchangeVariance(gl, app.getCompanyUnitId(), account);
		ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.APDM);
	}

	/**
	 * Adds an amount (negative to take it off) to what was paid of a vendor prepayment, the item
	 * and the purchase order, and saves them.
	 */
	static void pay(ApPrepay app, ApPrepayItem item, BigDecimal amount, BB2Account account) throws DBAccessException {
		app.setApPrepayGl(app.getApPrepayGl().add(amount));
		// Due is the prepayment less what has been paid, never below zero. For example, 500.00
		// with 300.00 already paid and 250.00 now leaves paid 550.00 and due 0.
		app.setApPrepayDue(app.getApPrepay().subtract(app.getApPrepayGl()).max(BigDecimal.ZERO));
		if (item != null) {
			item.setAppiPrepayGl(item.getAppiPrepayGl().add(amount));
			item.setAppiPrepayDue(item.getAppiPrepay().subtract(item.getAppiPrepayGl()).max(BigDecimal.ZERO));
			// The item closes exactly when nothing is due on it; a negative amount that makes
			// something due again reopens it.
			item.setStatus(item.getAppiPrepayDue().signum() > 0 ? "OPEN" : "CLOSED");
		}
		new AccountAPPrepayDao(account).updateAppByPo(app);
		PurchaseOrderDao poDao = new PurchaseOrderDao(account);
		// The purchase order is updated only when the prepayment names one and it is found, and it
		// copies the prepayment totals, not the item's.
		PurchaseOrder po = BB2Util.isEmptyString(app.getPurchaseOrderNumber()) ? null
				: poDao.getPurchaseOrderPoByPoNumber(app.getPurchaseOrderNumber());
		if (po != null) {
			po.setApPrepayGl(app.getApPrepayGl());
			po.setApPrepayDue(app.getApPrepayDue());
			poDao.updatePurchaseOrder(po);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The transaction is saved before the prepayment totals change. A failure in pay after
			// the save is reported as a save error.
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			pay(app, item, amount, getAccount());
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
