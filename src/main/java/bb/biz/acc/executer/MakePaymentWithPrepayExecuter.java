/*
 * Prepares a payable's payment in the constructor and saves it in execute. The money comes from
 * the vendor prepayment tied to the payable's purchase order. The constructor gets the payable
 * from MakePaymentExecuter.checkPayment and follows its order number to the prepayment, refusing
 * when the prepayment is missing or has too little left. MakePaymentExecuter.payment then builds
 * the transaction at the prepayment's exchange rate, and the prepayment account credit is added to
 * it. execute needs that prepared state: it saves the transaction, raises the applied amount
 * through apply, then refreshes the payable.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.po.AccountsPayable;
import bb.access.po.ApPrepay;
import bb.access.po.GeneralLedger;
import bb.access.po.PurchaseOrder;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Pays a payable with the prepayment made to the vendor for its purchase order: a payment
 * transaction debiting the payable account and crediting the vendor prepayment account (at the
 * prepayment's rate); the amount is applied on the prepayment and its purchase order, and may not
 * be more than what was prepaid and not yet applied. Returns the transaction number.
 */
public class MakePaymentWithPrepayExecuter extends Executer {

	private AccountsPayable ap;

	private ApPrepay app;

	private GeneralLedger gl;

	private PaymentAgent agent;

	public MakePaymentWithPrepayExecuter(PaymentAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		ap = MakePaymentExecuter.checkPayment(this, agent);
		try {
			// A payable with an empty order number skips both lookups, so app stays null and the
			// check below refuses it as AP_PREPAY_NOT_EXIST.
			String appNumber = BB2Util.isEmptyString(ap.getPoNumber()) ? null
					: new PurchaseOrderDao(account).getPurchaseOrderAppNumber(ap.getPoNumber());
			app = BB2Util.isEmptyString(appNumber) ? null : new AccountAPPrepayDao(account).getApPrepayPoByPK(appNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		if (app == null) {
			throw new BizException("AP_PREPAY", BIZReason.AP_PREPAY_NOT_EXIST, ap.getPoNumber());
		}
		// Example: 1000 posted to the prepayment with 600 already applied leaves 400, so a payment
		// of 450 is refused and one of 400 passes.
		if (available(app).compareTo(agent.getTotalPaid()) < 0) {
			throw new BizException("AP_PREPAY", BIZReason.PREPAY_NOT_ENOUGH, app.getApPrepayNumber());
		}
		// The prepayment account is chosen by the prepayment's currency, not the payable's.
		String prepayAccount = ServerAccountingUtil.getPrepayAccount(app.getCurrency(), true, account);
		append(new AccountNumberExistChecker("GA_APP", prepayAccount));
		// The payment is built at the prepayment's rate, the same rate the credit line below uses.
		// addExchangeVariance runs only after both sides are in place.
		gl = MakePaymentExecuter.payment(this, ap, agent, app.getExchange());
		gl.setAppNumber(app.getApPrepayNumber());
		gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, app.getCurrency(), ap.getCompanyUnitId(),
				prepayAccount, agent.getTotalPaid(), app.getExchange(), agent.getGlSummary()));
		ServerAccountingUtil.addExchangeVariance(gl, ap.getCompanyUnitId(), account);
		ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.APDM);
	}

	/** What was prepaid to the vendor and has not been applied yet. */
	static BigDecimal available(ApPrepay app) {
		// Null amounts count as zero, so a prepayment with nothing posted has 0 available and a
		// null applied amount leaves the whole posted amount.
		BigDecimal gl = app.getApPrepayGl() == null ? BigDecimal.ZERO : app.getApPrepayGl();
		return gl.subtract(app.getApPrepayApply() == null ? BigDecimal.ZERO : app.getApPrepayApply());
	}

	/**
	 * Adds an amount (negative to take it off) to what is applied of a vendor prepayment and its
	 * purchase order.
	 */
	static void apply(ApPrepay app, BigDecimal amount, BB2Account account) throws DBAccessException {
		// The new applied total is stored on the prepayment and then copied to the order, so both
		// carry the same figure. Example: -200 on 600 applied leaves 400 on each.
		app.setApPrepayApply((app.getApPrepayApply() == null ? BigDecimal.ZERO : app.getApPrepayApply()).add(amount));
		new AccountAPPrepayDao(account).updateAppByPo(app);
		PurchaseOrderDao poDao = new PurchaseOrderDao(account);
		PurchaseOrder po = BB2Util.isEmptyString(app.getPurchaseOrderNumber()) ? null
				: poDao.getPurchaseOrderPoByPoNumber(app.getPurchaseOrderNumber());
		// A prepayment with no order number, or whose order is not found, updates only the
		// prepayment.
		if (po != null) {
			po.setApPrepayApply(app.getApPrepayApply());
			poDao.updatePurchaseOrder(po);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Order matters: the transaction is saved, then the paid total is applied, then the
			// payable is refreshed with the agent's close flag.
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			apply(app, agent.getTotalPaid(), getAccount());
			MakePaymentExecuter.refresh(ap, agent.isCloseAR(), getAccount(), getLegalName());
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
