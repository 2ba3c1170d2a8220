/*
 * Prepares in the constructor, and writes in execute, a customer prepayment record for a sales
 * order, linking the order to it. The constructor loads the order and stops early when it already
 * names a prepayment or the total is not positive. Otherwise it fills a new ArPrepay with zero
 * amounts and today's rate, and appends a NewNumberFilter that assigns its number. execute adds
 * the prepayment and updates the order, or returns the existing number, or null when nothing was
 * prepared.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.ArPrepay;
import bb.access.po.SalesOrder;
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
 * Opens the customer prepayment of a sales order (numbered with the company's ARP prefix, the
 * year and a counter) for the order's total, nothing requested yet; the order keeps its number.
 * An order that already has one gets that one back; an order with nothing to pay needs none and
 * gets null.
 */
public class MakeSalesOrderPrepayExecuter extends Executer {

	private SalesOrder so;

	private ArPrepay arp;

	/**
	 * Set only when the order already names a prepayment; execute returns it without writing
	 * anything.
	 */
	private String existing;

	public MakeSalesOrderPrepayExecuter(PrepayAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PREPAY", agent)).append(new NotEmptyStringChecker("SALES_ORDER_NUMBER", agent.getOrderNumber()));
		try {
			// The order number is passed exactly as given, with no trimming or uppercasing.
			so = new SalesOrderDao(account).getSalesOrderPoById(agent.getOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER", BIZReason.FIND_SALES_ORDER_ERROR);
		}
		if (so == null) {
			throw new BizException("SALES_ORDER_NUMBER", BIZReason.SALES_ORDER_NOT_EXIST, agent.getOrderNumber());
		}
		if (BB2Util.isNotEmptyString(so.getArpNumber())) {
			existing = so.getArpNumber();
			return;
		}
		// An agent total overrides the order's grand total. Example: agent total 300 on an order
		// of 800 gives 300; a result of 0, negative or null leaves arp null, and execute returns
		// null.
		BigDecimal total = agent.getTotal() == null ? so.getGrantTotal() : agent.getTotal();
		if (total == null || total.signum() <= 0) {
			return;
		}
		arp = new ArPrepay();
		// The filter sets the number through setArPrepayNumber. It uses the company's prefix
		// (Constant.Prefix.ARP when none), its digit count and the highest existing number for
		// that prefix and year code.
		append(new NewNumberFilter(arp, "NEW_ARP_NUMBER", "setArPrepayNumber", null) {
			protected String getKind() {
				return "ARP";
			}

			protected String getPrefix(CompanyVO company) {
				return BB2Util.isEmptyString(company.getArPrepayPrefix()) ? Constant.Prefix.ARP : company.getArPrepayPrefix();
			}

			protected int getDigits(CompanyVO company) {
				return company.getArPrepayDigits();
			}

			protected String getMaxNumber(String prefix, String yearCode, int digits) throws DBAccessException {
				return new AccountARPrepayDao(getAccount()).getMaxArPrepayNumber(prefix, yearCode, digits);
			}
		});
		// With no currency from the agent the order's currency is used, and the rate is that
		// currency's rate for today.
		String currency = BB2Util.isEmptyString(agent.getCurrency()) ? so.getCurrency() : agent.getCurrency();
		arp.setCustomerId(so.getCustomerId());
		arp.setSalesOrderNumber(so.getSalesOrderNumber());
		arp.setCurrency(currency);
		arp.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), currency, account));
		arp.setSoTotal(total);
		arp.setArPrepay(BigDecimal.ZERO);
		arp.setArPrepayDue(BigDecimal.ZERO);
		arp.setArPrepayGl(BigDecimal.ZERO);
		arp.setArPrepayApply(BigDecimal.ZERO);
		arp.setStatus("OPEN");
		arp.setArpDate(new Date());
		arp.setRequester(getLegalName());
		// A company unit of "0" is used when the order has none.
		arp.setCompanyUnitId(BB2Util.isEmptyString(so.getCompanyUnitId()) ? "0" : so.getCompanyUnitId());
		arp.setLastChangeUser(getLegalName());
		arp.setLastChangeDate(new Date());
		so.setArpNumber(arp.getArPrepayNumber());
	}

	@Override
	public Object execute() throws BizException {
		// Covers both early returns: an existing number comes back, and with no prepayment
		// prepared existing is null, so null is returned.
		if (existing != null || arp == null) {
			return existing;
		}
		try {
			// The prepayment is added before the order that points to it is updated.
			new AccountARPrepayDao(getAccount()).addArPrepayPo(arp);
			new SalesOrderDao(getAccount()).updateSalesOrder(so);
			return arp.getArPrepayNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
