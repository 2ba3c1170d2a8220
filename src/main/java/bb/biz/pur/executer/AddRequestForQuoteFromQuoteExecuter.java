/*
 * Copies a quote into a new request for quote for one vendor. AddRequestForQuoteExecuter first
 * creates the empty request, which is then marked NOT APPROVED and given the quote's project name.
 * Each quote item that is not cancelled becomes a request item, numbered by RfqDao and passed
 * through countAccount before it is added. The whole request then goes through countAccount and is
 * saved as a persistent object from PVFactory. It is read back by number, so the caller gets the
 * stored form.
 */
package bb.biz.pur.executer;

import bb.access.dao.QuoteDao;
import bb.access.dao.RfqDao;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.RequestForQuoteItemPK;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Adds a request for quote to a vendor for the parts of a quote: a new request (as
 * AddRequestForQuoteExecuter makes it) with one item per quote item that is not cancelled, its
 * part, description and quantity, referring to the quote. Returns the request as stored.
 */
public class AddRequestForQuoteFromQuoteExecuter extends Executer {

	private String vendorId;

	private String quoteNumber;

	public AddRequestForQuoteFromQuoteExecuter(String vendorId, String quoteNumber, BB2Account account) throws BizException {
		super(account);
		this.vendorId = vendorId;
		this.quoteNumber = quoteNumber == null ? null : quoteNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("QUOTE_NUMBER", this.quoteNumber));
		append(new NotEmptyStringChecker("VENDOR_ID", vendorId));
	}

	@Override
	public Object execute() throws BizException {
		RfqDao dao = new RfqDao(getAccount());
		try {
			QuoteVO quote = new QuoteDao(getAccount()).getQuoteById(quoteNumber);
			if (quote == null)
				throw new BizException("QUOTE", BIZReason.QUOTE_NOT_EXIST, quoteNumber);
			// The request must exist before its items, since every item key takes the request
			// number it was given here.
			RequestForQuoteVO rfq = (RequestForQuoteVO) new AddRequestForQuoteExecuter(vendorId, getAccount()).execute();
			rfq.setStatus("NOT APPROVED");
			rfq.setProjectName(quote.getProjectName() == null ? "" : quote.getProjectName());
			for (Iterator it = quote.getQuoteItems().iterator(); it.hasNext();) {
				QuoteItemVO quoteItem = (QuoteItemVO) it.next();
				// Only CANCELLED is skipped; a quote item with any other status, or none, is
				// copied.
				if ("CANCELLED".equalsIgnoreCase(quoteItem.getStatus()))
					continue;
				RequestForQuoteItemVO item = new RequestForQuoteItemVO();
				// The next item number is asked for with the request as it stands, after the items
				// of earlier passes were added to it.
				item.setPk(new RequestForQuoteItemPK(rfq.getRequestForQuoteNumber(), dao.getNextRequestForQuoteItemNumber(rfq)));
				item.setPartNumber(quoteItem.getPartNumber());
				item.setPartType(quoteItem.getPartType());
				// A part source that BB2Util.isEmptyString reports empty is stored as INVENTORY.
				item.setPartFrom(BB2Util.isEmptyString(quoteItem.getPartFrom()) ? "INVENTORY" : quoteItem.getPartFrom());
				item.setDescription(quoteItem.getDescription());
				item.setRevision(quoteItem.getRevision());
				item.setDwg(quoteItem.getDwg());
				item.setUnit(quoteItem.getUnit());
				item.setModelNumber(quoteItem.getModelNumber());
				// A quote item without a quantity asks the vendor for zero.
				item.setQuantity(quoteItem.getQuoteQuantity() == null ? BigDecimal.ZERO : quoteItem.getQuoteQuantity());
				item.setReferenceDoc1(quoteNumber);
				item.setStatus("NOT APPROVED");
				// Without a desired date the item is required at the moment of copying.
				Date required = quoteItem.getDesiredDate() == null ? new Date() : quoteItem.getDesiredDate();
				item.setDateRequired(required);
				item.setOriginal(new Date());
				// The value countAccount returns is what goes into the request, not necessarily
				// the object built above.
				rfq.getRequestForQuoteItem().add(dao.countAccount(item));
			}
			dao.countAccount(rfq);
			// The request and its new items reach the database in this one update of the
			// persistent object PVFactory builds from the value object.
			dao.update(PVFactory.getInstance().getPO(rfq));
			return dao.getRequestForQuoteByRfqNumber(rfq.getRequestForQuoteNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
