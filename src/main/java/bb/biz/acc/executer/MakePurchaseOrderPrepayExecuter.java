/*
 * Prepares in the constructor, and writes in execute, a vendor prepayment record for a purchase
 * order, linking the order to it. The constructor finds the order by its trimmed, uppercased
 * number. It stops early when the order already names a prepayment or the total is not positive.
 * Otherwise it fills a new ApPrepay with zero amounts and today's rate, and appends a
 * NewNumberFilter that assigns its number. execute adds the prepayment and updates the order, or
 * returns the existing number, or null when nothing was prepared.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.po.ApPrepay;
import bb.access.po.PurchaseOrder;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.checker.NewNumberFilter;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PrepayAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Opens the vendor prepayment of a purchase order (numbered with the company's APP prefix, the
 * year and a counter) for the order's total, nothing requested yet; the order keeps its number.
 * An order that already has one gets that one back; an order with nothing to pay needs none and
 * gets null.
 */
public class MakePurchaseOrderPrepayExecuter extends Executer {

	private PurchaseOrder po;

	private ApPrepay app;

	/**
	 * Set only when the order already names a prepayment; execute then returns it without writing
	 * anything.
	 */
	private String existing;

	public MakePurchaseOrderPrepayExecuter(PrepayAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PREPAY", agent)).append(new NotEmptyStringChecker("PURCHASE_ORDER_NUMBER", agent.getOrderNumber()));
		try {
			po = new PurchaseOrderDao(account).getPurchaseOrderPoByPoNumber(agent.getOrderNumber().trim().toUpperCase());
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER", BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
		if (po == null) {
			throw new BizException("PURCHASE_ORDER_NUMBER", BIZReason.PURCHASE_ORDER_NOT_EXIST, agent.getOrderNumber());
		}
		if (BB2Util.isNotEmptyString(po.getAppNumber())) {
			existing = po.getAppNumber();
			return;
		}
		// An agent total overrides the order's grand total. Example: agent total null and grand
		// total 500 gives 500; a result of 0, negative or null leaves app null, and execute
		// returns null.
		BigDecimal total = agent.getTotal() == null ? po.getGrantTotal() : agent.getTotal();
		if (total == null || total.signum() <= 0) {
			return;
		}
		app = new ApPrepay();
		// The filter sets the number through setApPrepayNumber. It uses the company's prefix
		// (Constant.Prefix.APP when none), its digit count and the highest existing number for
		// that prefix and year code.
		append(new NewNumberFilter(app, "NEW_APP_NUMBER", "setApPrepayNumber", null) {
			protected String getKind() {
				return "APP";
			}

			protected String getPrefix(CompanyVO company) {
				return BB2Util.isEmptyString(company.getApPrepayPrefix()) ? Constant.Prefix.APP : company.getApPrepayPrefix();
			}

			protected int getDigits(CompanyVO company) {
				return company.getApPrepayDigits();
			}

			protected String getMaxNumber(String prefix, String yearCode, int digits) throws DBAccessException {
				return new AccountAPPrepayDao(getAccount()).getMaxPrepayNumber(prefix, yearCode, digits);
			}
		});
		// With no currency from the agent the order's currency is used, and the rate is that
		// currency's rate for today.
		String currency = BB2Util.isEmptyString(agent.getCurrency()) ? po.getCurrency() : agent.getCurrency();
		app.setVendorId(po.getVendorId());
		app.setPurchaseOrderNumber(po.getPurchaseOrderNumber());
		app.setCurrency(currency);
		app.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), currency, account));
		app.setPoTotal(total);
		app.setApPrepay(BigDecimal.ZERO);
		app.setApPrepayDue(BigDecimal.ZERO);
		app.setApPrepayGl(BigDecimal.ZERO);
		app.setApPrepayApply(BigDecimal.ZERO);
		app.setStatus("OPEN");
		app.setAppDate(new Date());
		app.setRequester(getLegalName());
		// A company unit of "0" is used when the order has none.
		app.setCompanyUnitId(BB2Util.isEmptyString(po.getCompanyUnitId()) ? "0" : po.getCompanyUnitId());
		app.setLastChangeUser(getLegalName());
		app.setLastChangeDate(new Date());
		po.setAppNumber(app.getApPrepayNumber());
	}

	@Override
	public Object execute() throws BizException {
		// Covers both early returns from the constructor: an existing number comes back unchanged,
		// and with no prepayment prepared existing is null, so null is returned.
		if (existing != null || app == null) {
			return existing;
		}
		try {
			// The prepayment is added before the order that points to it is updated.
			new AccountAPPrepayDao(getAccount()).addApPrepayPo(app);
			new PurchaseOrderDao(getAccount()).updatePurchaseOrder(po);
			return app.getApPrepayNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
