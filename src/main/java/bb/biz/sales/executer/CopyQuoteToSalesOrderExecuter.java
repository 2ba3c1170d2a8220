/*
 * Turns a stored quote into a new sales order. The constructor normalizes the number and queues
 * its checks. execute() loads the quote, refuses it by status, maps its header and open items onto
 * a SalesOrderVO and adds it through AddSalesOrderExecuter. When needClosed is set, it then
 * reloads the quote as a persistent record, closes it with all its items, and saves it.
 */
package bb.biz.sales.executer;

import bb.access.dao.QuoteDao;
import bb.access.po.Quote;
import bb.access.po.QuoteItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.sales.checker.QuoteExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Makes a sales order from a reviewed quote: the quote's customer, addresses, terms and its items
 * (those not cancelled) at the quoted quantities and prices, the order recording the quote's
 * number. A quote not yet reviewed or cancelled is refused. With needClosed the quote and its
 * items are closed afterwards. The order is added as AddSalesOrderExecuter adds orders;
 * execute() returns its number.
 */
public class CopyQuoteToSalesOrderExecuter extends Executer {

	/**
	 * Held trimmed and upper-cased, so the lookup and the final close use the normalized form.
	 */
	private String quoteNumber;

	private boolean needClosed;

	public CopyQuoteToSalesOrderExecuter(String quoteNumber, boolean needClosed, BB2Account account)
			throws BizException {
		super(account);
		this.quoteNumber = quoteNumber == null ? null : quoteNumber.trim().toUpperCase();
		this.needClosed = needClosed;
		// Both checkers get the number as the caller passed it, not the normalized field.
		append(new NotEmptyStringChecker("QUOTE_NUMBER", quoteNumber)).append(new QuoteExistChecker("QUOTE", quoteNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		QuoteVO quote;
		// Kept in a local so that the same DAO serves both the first read and the closing update.
		QuoteDao dao = new QuoteDao(getAccount());
		try {
			quote = dao.getQuoteById(quoteNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "QUOTE", BIZReason.FIND_QUOTE_ITEM_ERROR);
		}
		// Only NOT REVIEWED and CANCELLED are refused, compared ignoring case; any other status,
		// CLOSED included, goes on to make an order.
		if ("NOT REVIEWED".equalsIgnoreCase(quote.getStatus())) {
			throw new BizException("QUOTE", BIZReason.QUOTE_NOT_REVIEWED, quoteNumber);
		}
		if ("CANCELLED".equalsIgnoreCase(quote.getStatus())) {
			throw new BizException("QUOTE", BIZReason.CAN_NOT_CHANGE_STATUS, quoteNumber);
		}
		SalesOrderVO so = new SalesOrderVO();
		so.setQuoteNumber(quote.getQuoteNumber());
		so.setCustomerId(quote.getCustomerId());
		so.setBillToId(quote.getBillToId());
		so.setShipToId(quote.getShipToId());
		so.setContact(quote.getContact());
		so.setCustomerPo(quote.getCustomerPO());
		so.setCurrency(quote.getCurrency());
		so.setLanguage(quote.getLanguage());
		so.setTerms(quote.getTerms());
		so.setShipVia(quote.getShipVia());
		so.setCarrier(quote.getCarrier());
		so.setCarrierAccount(quote.getCarrierAccount());
		so.setIncoterm(quote.getIncoterm());
		so.setIncotermPlacePort(quote.getIncotermPlacePort());
		so.setSalesman(quote.getSalesman());
		so.setSalesmanId(quote.getSalesmanId());
		so.setRequester(quote.getRequester());
		so.setProjectName(quote.getProjectName());
		so.setCreditAccount(quote.getCreditAccount());
		so.setCompanyUnitId(quote.getCompanyUnitId());
		so.setSalesOrderComments(quote.getQuoteComments());
		so.setSalesOrderPrivateNotes(quote.getQuotePrivateNotes());
		so.setTotalFreight(quote.getTotalFreight());
		// The order starts NOT REVIEWED whatever the quote's own status was.
		so.setStatus("NOT REVIEWED");
		for (Iterator<QuoteItemVO> it = quote.getQuoteItems().iterator(); it.hasNext();) {
			QuoteItemVO qti = it.next();
			if ("CANCELLED".equalsIgnoreCase(qti.getStatus())) {
				continue;
			}
			SalesOrderItemVO soi = new SalesOrderItemVO();
			// The order number is left null, and the quote's item number is reused as the order
			// item number.
			soi.setPk(new SalesOrderItemPK(null, qti.getPk().getQuoteItemNumber()));
			soi.setPartNumber(qti.getPartNumber());
			soi.setPartType(qti.getPartType());
			soi.setPartFrom(qti.getPartFrom());
			soi.setSalesItemDescription(qti.getDescription());
			soi.setQuantityOrdered(qti.getQuoteQuantity());
			soi.setPricePerUnit(qti.getPricePerUnit());
			soi.setDiscount(qti.getDiscount());
			soi.setTaxRate(qti.getTaxRate());
			soi.setCost(qti.getCost());
			soi.setStdCost(qti.getStdCost());
			soi.setUnit(qti.getUnit());
			soi.setDwg(qti.getDwg());
			soi.setRevision(qti.getRevision());
			soi.setModelNumber(qti.getModelNumber());
			soi.setShipVia(qti.getShipVia());
			// The desired date is set only when the quote item has one, so the new item otherwise
			// keeps whatever default SalesOrderItemVO gives it.
			if (qti.getDesiredDate() != null) {
				soi.setDesiredDate(qti.getDesiredDate());
			}
			// Links the order line back to its quote line as "<quote number>.<item number>", for
			// example "Q100.3".
			soi.setReferenceDoc2(qti.getPk().getQuoteNumber() + "." + qti.getPk().getQuoteItemNumber());
			soi.setSalesOrderItemComments(qti.getQuoteItemComments());
			soi.setSalesOrderItemPrivateNotes(qti.getQuoteItemPrivateNotes());
			so.getSalesOrderItems().add(soi);
		}
		// The quote is closed only after AddSalesOrderExecuter has returned. A DBAccessException
		// while closing becomes SAVE_TO_DB_ERROR, and the order number is then not returned.
		SalesOrderVO result = (SalesOrderVO) new AddSalesOrderExecuter(so, getAccount()).execute();
		if (needClosed) {
			try {
				// Reloaded as the persistent Quote, not the QuoteVO read above, because
				// updateQuote takes that record.
				Quote po = dao.getQuotePoById(quoteNumber);
				po.setStatus("CLOSED");
				for (Iterator it = po.getQuoteItems().iterator(); it.hasNext();) {
					((QuoteItem) it.next()).setStatus("CLOSED");
				}
				// Stamps who changed the quote and when, alongside the status change.
				po.setLastUser(getLegalName());
				po.setLastChangeDate(new Date());
				dao.updateQuote(po);
			} catch (DBAccessException e) {
				throw new BizException(e, "QUOTE", BIZReason.SAVE_TO_DB_ERROR);
			}
		}
		return result.getSalesOrderNumber();
	}
}
