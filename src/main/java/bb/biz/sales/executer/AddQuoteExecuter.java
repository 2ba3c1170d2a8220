/*
 * Builds and stores a new quote. The constructor queues checks on the customer id and on any
 * bill-to and ship-to id given. execute() runs those checks, then fillHeader completes the header
 * from the customer record, the company settings and the account. fillItems then numbers and links
 * the items and queues a money filter for each, the queued checks run again, and countQuote totals
 * the items before QuoteDao stores the quote. fillItems and countQuote are static and touch no
 * instance state; they work only on the executer and quote passed to them.
 */
package bb.biz.sales.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.QuoteDao;
import bb.access.po.CustomerVendorAddress;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsCustomerChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.QuoteItemMoneyFilter;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common2.BB2Account;

import java.text.DecimalFormat;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * Adds a quote for a customer, with whatever items it already carries. The quote gets the next
 * quote number; what it leaves empty is filled from the customer (bill-to and ship-to, currency,
 * language, terms, shipping, incoterm, salesman) and the company (sales account), and it is rated
 * at today's exchange rate. A new quote is NOT REVIEWED and valid for 30 days; its items are
 * numbered 001, 002, 003 … and counted. execute() returns the stored quote.
 */
public class AddQuoteExecuter extends Executer {

	/**
	 * The quote being added; fillHeader, fillItems and countQuote all change it in place, and this
	 * same object is handed to addQuote.
	 */
	private QuoteVO vo;

	public AddQuoteExecuter(QuoteVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("QUOTE", vo));
		// The id checks call getters on vo, so they are queued only when vo is present; a null vo
		// leaves just the NotNullChecker.
		if (vo != null) {
			append(new NotEmptyStringChecker("ID", vo.getCustomerId())).append(
					new AddressIdExistChecker("ID", vo.getCustomerId())).append(
					new AddressIdDeletedChecker("ID", vo.getCustomerId())).append(
					new AddressIdIsCustomerChecker("ID", vo.getCustomerId()));
			// Bill-to and ship-to are optional. An empty one is left for fillHeader to default,
			// and only a given id is checked for existence and deletion.
			if (BB2Util.isNotEmptyString(vo.getBillToId())) {
				append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId())).append(
						new AddressIdDeletedChecker("BILL_TO_ID", vo.getBillToId()));
			}
			if (BB2Util.isNotEmptyString(vo.getShipToId())) {
				append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId())).append(
						new AddressIdDeletedChecker("SHIP_TO_ID", vo.getShipToId()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		// Runs before fillHeader, which trims the customer id and loads its record without null
		// checks of its own.
		super.execute();
		try {
			QuoteDao dao = new QuoteDao(getAccount());
			fillHeader(dao);
			// fillItems must follow fillHeader, because it copies the quote number, status and
			// exchange rate set there onto the items and their money filters.
			fillItems(this, vo);
			// Second pass over the queued checks, now including the QuoteItemMoneyFilter each item
			// got in fillItems; countQuote reads the item amounts only after this call.
			super.execute();
			countQuote(vo);
			return dao.addQuote(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private void fillHeader(QuoteDao dao) throws DBAccessException, BizException {
		// Trimmed and upper-cased before the lookup and before it serves as the bill-to and
		// ship-to fallback below.
		vo.setCustomerId(vo.getCustomerId().trim().toUpperCase());
		CustomerVendorAddress customer = new AddressDao(getAccount()).getCustomerVendorPOById(vo.getCustomerId());
		CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
		CompanyVO company = companyDao.getCompanySettings();
		AccountingSettingsVO accounting = companyDao.getAccountingSettings();

		// The number is taken from QuoteDao here, and fillItems later stamps it on every item key.
		vo.setQuoteNumber(dao.getNextQuoteNumber());
		// A given id wins, else the customer's own bill-to, else the customer id itself; e.g. an
		// empty bill-to for customer ACME whose record has none becomes ACME. The inner fallback
		// is never null, so trim is always safe.
		vo.setBillToId(or(vo.getBillToId(), or(customer.getBillTo(), vo.getCustomerId())).trim().toUpperCase());
		vo.setShipToId(or(vo.getShipToId(), or(customer.getShipTo(), vo.getCustomerId())).trim().toUpperCase());
		// Currency and language fall back from the customer to the company settings; with no
		// company row and nothing on the customer, or() leaves an empty string.
		vo.setCurrency(or(vo.getCurrency(), or(customer.getCurrency(), company == null ? null : company.getCurrency())));
		vo.setLanguage(or(vo.getLanguage(), or(customer.getLanguage(), company == null ? null : company.getLanguage())));
		vo.setTerms(or(vo.getTerms(), customer.getCustomerTerms()));
		vo.setShipVia(or(vo.getShipVia(), customer.getCustomerShipVia()));
		vo.setIncoterm(or(vo.getIncoterm(), customer.getCustomerIncoterm()));
		vo.setIncotermPlacePort(or(vo.getIncotermPlacePort(), customer.getCustomerIncotermPlacePort()));
		// With no salesman on the quote or on the customer, the current user's legal name is used.
		vo.setSalesman(or(vo.getSalesman(), or(customer.getSalesman(), getLegalName())));
		// The sales credit account is filled only when the quote has none and accounting settings
		// exist.
		if (BB2Util.isEmptyString(vo.getCreditAccount()) && accounting != null) {
			vo.setCreditAccount(accounting.getSoCreditAccount());
		}
		// A company unit of "0" counts as empty and takes the account's unit; if the account has
		// none, or() keeps the quote's own value, or "" when that is null.
		if (BB2Util.isEmptyString(vo.getCompanyUnitId()) || "0".equals(vo.getCompanyUnitId())) {
			vo.setCompanyUnitId(or(getAccount().getCompanyUnitId(), vo.getCompanyUnitId()));
		}
		// Looked up for today in the currency settled above, so this must come after the currency
		// default.
		vo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getAccount()));
		vo.setStatus("NOT REVIEWED");
		Date now = new Date();
		vo.setQuoteDate(now);
		vo.setADate(now);
		vo.setLastChangeDate(now);
		// Thirty calendar days from now, keeping the time of day; e.g. a quote made on the 15th of
		// a 31-day month is valid through the 14th of the next.
		Calendar validThru = Calendar.getInstance();
		validThru.add(Calendar.DAY_OF_MONTH, 30);
		vo.setValidThru(validThru.getTime());
		vo.setOrigin(getUserName());
		vo.setLastUser(getLegalName());
		vo.setVersion(Integer.valueOf(1));
	}

	/**
	 * Numbers the items that have no number (after the highest one given), ties them to the quote,
	 * gives them the quote's status when they have none and queues the counting of each on the
	 * executer.
	 */
	static void fillItems(Executer executer, QuoteVO vo) throws BizException {
		// First pass finds the highest item number made of 1 to 9 digits, with surrounding spaces
		// allowed. Values such as "A1" are ignored, and the nine-digit limit keeps parseInt within
		// int range.
		int max = 0;
		for (Iterator<QuoteItemVO> it = vo.getQuoteItems().iterator(); it.hasNext();) {
			QuoteItemVO item = it.next();
			if (item.getPk() != null && item.getPk().getQuoteItemNumber() != null
					&& item.getPk().getQuoteItemNumber().trim().matches("[0-9]{1,9}")) {
				max = Math.max(max, Integer.parseInt(item.getPk().getQuoteItemNumber().trim()));
			}
		}
		// Items are copied out and the collection emptied, then re-added after their keys are
		// filled, so no element's key changes while it sits in the collection.
		Object[] items = vo.getQuoteItems().toArray();
		vo.getQuoteItems().clear();
		for (Object o : items) {
			QuoteItemVO item = (QuoteItemVO) o;
			if (item.getPk() == null) {
				item.setPk(new QuoteItemPK());
			}
			if (BB2Util.isEmptyString(item.getPk().getQuoteItemNumber())) {
				// Empty numbers continue after the highest one: with items "002", none and none,
				// max is 2 and they get "003" and "004". The "000" pattern pads to three digits
				// but does not cut longer numbers.
				item.getPk().setQuoteItemNumber(new DecimalFormat("000").format(++max));
			}
			item.getPk().setQuoteNumber(vo.getQuoteNumber());
			item.setPartNumber(item.getPartNumber() == null ? "NA" : item.getPartNumber().trim().toUpperCase());
			item.setPartType(item.getPartType() == null ? "" : item.getPartType().trim().toUpperCase());
			// After fillHeader the quote status is NOT REVIEWED, so items without a status get
			// that.
			if (BB2Util.isEmptyString(item.getStatus())) {
				item.setStatus(vo.getStatus());
			}
			vo.getQuoteItems().add(item);
			// Each filter takes the exchange rate set by fillHeader and waits for the executer's
			// next super.execute().
			executer.append(new QuoteItemMoneyFilter(item, "MONEY", vo.getExchange()));
		}
	}

	/**
	 * Totals the counted items onto the quote: subtotal, discount, net, tax, costs and margins,
	 * with the freight added to the grand total only.
	 */
	static void countQuote(QuoteVO vo) {
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		BigDecimal cost = BigDecimal.ZERO;
		BigDecimal stdCost = BigDecimal.ZERO;
		BigDecimal margin = BigDecimal.ZERO;
		BigDecimal marginByStd = BigDecimal.ZERO;
		for (Iterator<QuoteItemVO> it = vo.getQuoteItems().iterator(); it.hasNext();) {
			QuoteItemVO item = it.next();
			// Cancelled items, matched in any letter case, add nothing to any total.
			if ("CANCELLED".equalsIgnoreCase(item.getStatus())) {
				continue;
			}
			sub = sub.add(item.getAccountReceivableSub());
			discount = discount.add(item.getAccountReceivableDiscount());
			net = net.add(item.getExtendPrice());
			tax = tax.add(item.getAccountReceivableTax());
			// Cost and standard cost are per unit, so each is multiplied by the quoted quantity
			// and rounded half up to 2 places per item before summing; e.g. 1.005 × 3 = 3.015 adds
			// 3.02.
			cost = cost.add(item.getCost().multiply(item.getQuoteQuantity()).setScale(2, BigDecimal.ROUND_HALF_UP));
			stdCost = stdCost.add(item.getStdCost().multiply(item.getQuoteQuantity()).setScale(2, BigDecimal.ROUND_HALF_UP));
			margin = margin.add(item.getMargin());
			marginByStd = marginByStd.add(item.getMarginByStdCost());
		}
		// A missing freight is stored as zero so the grand total below can add it.
		if (vo.getTotalFreight() == null) {
			vo.setTotalFreight(BigDecimal.ZERO);
		}
		vo.setArSub(sub);
		vo.setTotalDiscount(discount);
		vo.setSubTotal(net);
		vo.setTotalTax(tax);
		// The grand total is net plus tax plus freight; e.g. net 100, tax 8 and freight 12 give
		// 120. Discount is not subtracted here.
		vo.setGrantTotal(net.add(tax).add(vo.getTotalFreight()));
		vo.setTotalCost(cost);
		vo.setTotalStdCost(stdCost);
		vo.setMargin(margin);
		vo.setMarginByStdCost(marginByStd);
		// A missing, zero or negative rate falls back to 1, so the division below never divides by
		// zero.
		BigDecimal exchange = vo.getExchange() != null && vo.getExchange().compareTo(BigDecimal.ZERO) > 0 ? vo
				.getExchange() : BigDecimal.ONE;
		// Net is turned into the home currency at 10 decimals as the margin base; e.g. net 200 at
		// rate 2 gives a base of 100.
		BigDecimal home = net.divide(exchange, 10, BigDecimal.ROUND_HALF_UP);
		if (net.compareTo(BigDecimal.ZERO) > 0) {
			// Margin over the base is taken to 4 places, then shifted two places; e.g. margin 25
			// on base 100 gives 0.2500, stored as 25.00.
			vo.setMarginPercent(margin.divide(home, 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
			vo.setMarginPercentByStdCost(marginByStd.divide(home, 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
		} else {
			// A zero or negative net gives zero percentages instead of dividing by a zero or
			// negative base.
			vo.setMarginPercent(BigDecimal.ZERO);
			vo.setMarginPercentByStdCost(BigDecimal.ZERO);
		}
	}

	/**
	 * Returns value unless BB2Util.isEmptyString reports it empty, else defaultValue with null
	 * turned into ""; so or(null, null) is "" and callers can trim the result.
	 */
	private static String or(String value, String defaultValue) {
		return BB2Util.isEmptyString(value) ? (defaultValue == null ? "" : defaultValue) : value;
	}
}
