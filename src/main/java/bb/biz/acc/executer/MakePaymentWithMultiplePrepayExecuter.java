/*
 * The constructor reuses MakePaymentExecuter.checkPayment to get the open payable, picks the
 * vendor's prepayments to cover the amount paid into applied, then builds the payment transaction
 * with MakePaymentExecuter.payment and adds one prepayment credit per entry. execute saves the
 * transaction, lets MakePaymentWithPrepayExecuter.apply take each amount off its prepayment, and
 * then refreshes the payable.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.po.AccountsPayable;
import bb.access.po.ApPrepay;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.common.ApPrepayVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pays a payable with several prepayments made to the vendor in the payable's currency, the
 * oldest first, each applied for what it has left until the amount is reached: one payment
 * transaction with a credit of the vendor prepayment account per prepayment, the prepayments
 * applied being noted on it as "prepayment:amount" separated by commas. Returns the transaction
 * number.
 */
public class MakePaymentWithMultiplePrepayExecuter extends Executer {

	private AccountsPayable ap;

	/**
	 * Prepayment to amount taken from it, in the order chosen; execute applies exactly these
	 * amounts.
	 */
	private Map<ApPrepay, BigDecimal> applied = new LinkedHashMap<ApPrepay, BigDecimal>();

	private GeneralLedger gl;

	private PaymentAgent agent;

	public MakePaymentWithMultiplePrepayExecuter(PaymentAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		ap = MakePaymentExecuter.checkPayment(this, agent);
		try {
			AccountAPPrepayDao dao = new AccountAPPrepayDao(account);
			List<ApPrepayVO> prepays = new ArrayList<ApPrepayVO>(dao.findApPrepay(null, ap.getVendorId(), null, null, null,
					null, 0, Integer.MAX_VALUE));
			// The vendor's prepayments are walked in reverse of the order the search returns them.
			Collections.reverse(prepays);
			BigDecimal left = agent.getTotalPaid();
			for (ApPrepayVO vo : prepays) {
				// Stops once the amount is covered; a zero amount that closes the payable takes no
				// prepayment at all.
				if (left.signum() <= 0) {
					break;
				}
				// Prepayments of another vendor, with no currency, or in another currency than the
				// payable are skipped.
				if (!ap.getVendorId().equalsIgnoreCase(vo.getVendorId()) || vo.getCurrency() == null
						|| !vo.getCurrency().equalsIgnoreCase(ap.getCurrency())) {
					continue;
				}
				ApPrepay app = dao.getApPrepayPoByPK(vo.getApPrepayNumber());
				BigDecimal available = MakePaymentWithPrepayExecuter.available(app);
				if (available.signum() <= 0) {
					continue;
				}
				// Example: paying 150.00 from prepayments with 100.00 and 80.00 left takes 100.00
				// and then 50.00.
				BigDecimal take = available.min(left);
				applied.put(app, take);
				left = left.subtract(take);
			}
			// Not enough left on the prepayments refuses the payment before anything is built.
			if (left.signum() > 0) {
				throw new BizException("AP_PREPAY", BIZReason.PREPAY_NOT_ENOUGH, ap.getVendorId());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		// The payable debit uses the payable's own rate, while each prepayment credit uses that
		// prepayment's rate.
		gl = MakePaymentExecuter.payment(this, ap, agent, ap.getExchange());
		StringBuilder numbers = new StringBuilder();
		for (Map.Entry<ApPrepay, BigDecimal> e : applied.entrySet()) {
			ApPrepay app = e.getKey();
			String prepayAccount = ServerAccountingUtil.getPrepayAccount(app.getCurrency(), true, account);
			append(new AccountNumberExistChecker("GA_APP", prepayAccount));
			gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, app.getCurrency(), ap.getCompanyUnitId(),
					prepayAccount, e.getValue(), app.getExchange(), agent.getGlSummary()));
			// Noted as number:amount pairs joined by commas, amounts in plain notation.
			numbers.append(numbers.length() == 0 ? "" : ",").append(app.getApPrepayNumber()).append(':').append(e.getValue().toPlainString());
		}
		gl.setAppNumber(numbers.toString());
		ServerAccountingUtil.addExchangeVariance(gl, ap.getCompanyUnitId(), account);
		ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.APDM);
	}

	@Override
	public Object execute() throws BizException {
		try {
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			for (Map.Entry<ApPrepay, BigDecimal> e : applied.entrySet()) {
				MakePaymentWithPrepayExecuter.apply(e.getKey(), e.getValue(), getAccount());
			}
			MakePaymentExecuter.refresh(ap, agent.isCloseAR(), getAccount(), getLegalName());
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
