/*
 * Updates a quote and reconciles its items with the stored ones. The constructor queues address,
 * incoterm and upper-case steps. execute loads the stored quote, checks its version and status,
 * refreshes the exchange rate if the currency changed, and lets AddQuoteExecuter fill and count
 * the items. Stored items absent from the new list are deleted before the quote is written and
 * read back.
 */
package bb.biz.sales.executer;

import bb.access.dao.QuoteDao;
import bb.access.po.Quote;
import bb.access.po.QuoteItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsCustomerChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.sales.checker.IncotermExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Saves an edited quote with its items. The quote must still be as the editor loaded it (same
 * version) and not cancelled; customer and addresses are checked as for a new quote. A changed
 * currency is rated again at the quote date; new items are numbered after the others, items
 * left out are deleted, and every item and the totals are counted again. execute() returns the
 * stored quote.
 */
public class UpdateQuoteExecuter extends Executer {

	private QuoteVO vo;

	public UpdateQuoteExecuter(QuoteVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("QUOTE", vo));
		// Returning early avoids reading fields of a null quote. Only the NotNullChecker is then
		// queued.
		if (vo == null) {
			return;
		}
		append(new AddressIdExistChecker("ID", vo.getCustomerId())).append(
				new AddressIdDeletedChecker("ID", vo.getCustomerId())).append(
				new AddressIdIsCustomerChecker("ID", vo.getCustomerId()));
		// Bill-to and ship-to are optional: an empty id queues no check at all. The customer id is
		// always checked, including that it is a customer.
		if (BB2Util.isNotEmptyString(vo.getBillToId())) {
			append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId())).append(
					new AddressIdDeletedChecker("BILL_TO_ID", vo.getBillToId()));
		}
		if (BB2Util.isNotEmptyString(vo.getShipToId())) {
			append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId())).append(
					new AddressIdDeletedChecker("SHIP_TO_ID", vo.getShipToId()));
		}
		if (BB2Util.isNotEmptyString(vo.getIncoterm())) {
			append(new IncotermExistChecker("QUOTE_INCOTERM", vo.getIncoterm().trim()));
		}
		// These filters are queued after the checkers. The checkers were built with the values as
		// given, not upper-cased.
		append(new ToUpcaseTextFilter(vo, "ID", "setCustomerId", vo.getCustomerId())).append(
				new ToUpcaseTextFilter(vo, "BILL_TO_ID", "setBillToId", vo.getBillToId())).append(
				new ToUpcaseTextFilter(vo, "SHIP_TO_ID", "setShipToId", vo.getShipToId())).append(
				new ToUpcaseTextFilter(vo, "CURRENCY", "setCurrency", vo.getCurrency())).append(
				new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			QuoteDao dao = new QuoteDao(getAccount());
			Quote po = dao.getQuotePoById(vo.getQuoteNumber());
			if (po == null) {
				throw new BizException("QUOTE", BIZReason.QUOTE_NOT_EXIST, vo.getQuoteNumber());
			}
			// The version check only applies when both sides carry a version. For example, stored
			// 4 with submitted 3 is refused, while a null on either side skips the test.
			if (po.getVersion() != null && vo.getVersion() != null && po.getVersion().compareTo(vo.getVersion()) != 0) {
				throw new BizException("QUOTE", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT, vo.getQuoteNumber());
			}
			if ("CANCELLED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("QUOTE", BIZReason.CAN_NOT_CHANGE_STATUS, vo.getQuoteNumber());
			}
			// The rate is fetched only when the submitted currency differs from the stored one,
			// ignoring case. It is taken at the quote date, or now if the quote has no date.
			if (vo.getCurrency() != null && !vo.getCurrency().equalsIgnoreCase(po.getCurrency())) {
				vo.setExchange(CommonUtil.getCurrencyExchangeRate(vo.getQuoteDate() == null ? new Date() : vo
						.getQuoteDate(), vo.getCurrency(), getAccount()));
			}
			Set<QuoteItemPK> kept = new HashSet<QuoteItemPK>();
			// fillItems is handed this executer. The second super.execute runs the checks queued
			// by then, before the item keys are collected.
			AddQuoteExecuter.fillItems(this, vo);
			super.execute();
			for (Iterator<QuoteItemVO> it = vo.getQuoteItems().iterator(); it.hasNext();) {
				kept.add(it.next().getPk());
			}
			AddQuoteExecuter.countQuote(vo);
			vo.setLastUser(getLegalName());
			vo.setLastChangeDate(new Date());
			vo.setOrigin(po.getOrigin());
			// The saved version is one past the stored one: 4 becomes 5, and a stored null becomes
			// 1. The origin is always taken from the stored quote.
			vo.setVersion(Integer.valueOf(po.getVersion() == null ? 1 : po.getVersion().intValue() + 1));
			for (Iterator it = po.getQuoteItems().iterator(); it.hasNext();) {
				QuoteItem item = (QuoteItem) it.next();
				// Stored items whose key is not among the submitted items are deleted before
				// updateQuote writes the rest.
				if (!kept.contains(item.getPk())) {
					dao.deleteQuoteItem(item.getPk());
				}
			}
			dao.updateQuote(vo);
			// The result is re-read from the DAO, so it reflects what was stored rather than the
			// submitted object.
			return dao.getQuoteById(vo.getQuoteNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
