/*
 * execute() loads the request and refuses it when it is missing or already holds a quote number.
 * It first stores a bare quote header through AddQuoteExecuter, whose result supplies the quote
 * number and status the items need. Each request item becomes a quote item, gets its defaults from
 * a QuoteItemDefaultValueFilter through super.execute(), and is added to that quote.
 * UpdateQuoteExecuter then stores the quote with its items. Only after that is the request given
 * the quote number.
 */
package bb.biz.sales.executer;

import bb.access.dao.SgClientProgramDao;
import bb.access.po.SGCustRequestForQuote;
import bb.access.po.SGCustRequestForQuoteItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.sales.checker.QuoteItemDefaultValueFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common2.BB2Account;

import java.util.Iterator;

/**
 * Answers a storefront customer's request for quote (one committed and not quoted yet) with a
 * quote: one for the requesting customer, in the request's currency and language, with a line
 * for each requested part at the requested quantity, priced as a new quote item is. The request
 * then records the quote's number. execute() returns the stored quote.
 */
public class QuoteForCustRequestForQuoteExecuter extends Executer {

	private String crfqNumber;

	public QuoteForCustRequestForQuoteExecuter(String crfqNumber, BB2Account account) throws BizException {
		super(account);
		this.crfqNumber = crfqNumber;
		append(new NotEmptyStringChecker("CRFQ_NUMBER", crfqNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SgClientProgramDao dao = new SgClientProgramDao(getAccount());
			SGCustRequestForQuote rfq = dao.getSGCustRequestForQuotePO(crfqNumber);
			if (rfq == null) {
				throw new BizException("CRFQ", BIZReason.CRFQ_NOT_EXIST, crfqNumber);
			}
			// A request that holds a quote number is refused, so each request is quoted once. The
			// error names the existing quote.
			if (BB2Util.isNotEmptyString(rfq.getQuoteNumber())) {
				throw new BizException("CRFQ", BIZReason.CRFQ_ALREADY_QUOTED, rfq.getQuoteNumber());
			}
			QuoteVO vo = new QuoteVO();
			vo.setCustomerId(rfq.getCustID());
			vo.setContact(rfq.getContactName() == null ? "" : rfq.getContactName());
			vo.setCustomerPO(rfq.getCustomerPO() == null ? "" : rfq.getCustomerPO());
			// The request number is kept on the quote as the customer's reference.
			vo.setCustomerRefNumber(rfq.getCrfqNumber());
			vo.setCurrency(rfq.getCurrency());
			vo.setLanguage(rfq.getLanguage());
			vo.setQuoteComments(rfq.getComments() == null ? "" : rfq.getComments());
			QuoteVO quote = (QuoteVO) new AddQuoteExecuter(vo, getAccount()).execute();

			for (Iterator it = rfq.getItems().iterator(); it.hasNext();) {
				SGCustRequestForQuoteItem rfqItem = (SGCustRequestForQuoteItem) it.next();
				QuoteItemVO item = new QuoteItemVO();
				QuoteItemPK pk = new QuoteItemPK();
				pk.setQuoteNumber(quote.getQuoteNumber());
				// Quote item numbers reuse the request item numbers.
				pk.setQuoteItemNumber(rfqItem.getPk().getCrfqItemNumber());
				item.setPk(pk);
				// Part number and type are trimmed and upper-cased. A null part type becomes
				// empty.
				item.setPartNumber(rfqItem.getPartNumber().trim().toUpperCase());
				item.setPartType(rfqItem.getPartType() == null ? "" : rfqItem.getPartType().trim().toUpperCase());
				item.setPartFrom("INVENTORY");
				item.setQuoteQuantity(rfqItem.getQty());
				item.setStatus(quote.getStatus());
				// This item's default-value filter is appended and run by super.execute(). The
				// defaults are set before the request's description, unit and revision fill
				// whatever the filter left empty.
				append(new QuoteItemDefaultValueFilter(item, getUserName(), quote));
				super.execute();
				if (BB2Util.isEmptyString(item.getDescription())) {
					item.setDescription(rfqItem.getDescription());
				}
				if (BB2Util.isEmptyString(item.getUnit())) {
					item.setUnit(rfqItem.getUnit());
				}
				if (BB2Util.isEmptyString(item.getRevision())) {
					item.setRevision(rfqItem.getRev());
				}
				// A required date from the request replaces any desired date already set on the
				// item.
				if (rfqItem.getRequireDate() != null) {
					item.setDesiredDate(rfqItem.getRequireDate());
				}
				quote.getQuoteItems().add(item);
			}
			quote = (QuoteVO) new UpdateQuoteExecuter(quote, getAccount()).execute();
			// The request is linked only after the quote and its items have been saved.
			rfq.setQuoteNumber(quote.getQuoteNumber());
			rfq.setLastUserName(getLegalName());
			dao.updateSGCustRequestForQuote(rfq);
			return quote;
		} catch (DBAccessException e) {
			throw new BizException(e, "CRFQ", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
