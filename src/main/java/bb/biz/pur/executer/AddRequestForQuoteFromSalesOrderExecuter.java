/*
 * Copies the open lines of a sales order into a new request for quote for one vendor, the same way
 * quotes are copied. AddRequestForQuoteExecuter creates the empty request. Each copied line
 * becomes a request item, numbered by RfqDao and passed through countAccount. The whole request is
 * then counted, saved through a PVFactory persistent object and read back by number. Quantities
 * are what is still to ship, and copyCommodity decides whether lines without a stocked part are
 * included.
 */
package bb.biz.pur.executer;

import bb.access.dao.RfqDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RequestForQuoteItemPK;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Adds a request for quote to a vendor for the parts of a sales order: a new request (as
 * AddRequestForQuoteExecuter makes it) with one item per sales order item that is not cancelled or
 * closed, its part, description and quantity, referring to the sales order. Items without a stocked
 * part (part number NA, commodities) are taken only when copyCommodity is set. Returns the request
 * as stored.
 */
public class AddRequestForQuoteFromSalesOrderExecuter extends Executer {

	private String vendorId;

	private String salesOrderNumber;

	/**
	 * When false, lines with no part number or part number NA (any case, spaces ignored) are
	 * skipped; when true they are copied with their part number as it is, null included.
	 */
	private boolean copyCommodity;

	public AddRequestForQuoteFromSalesOrderExecuter(String vendorId, String salesOrderNumber, boolean copyCommodity,
			BB2Account account) throws BizException {
		super(account);
		this.vendorId = vendorId;
		// Trimmed and upper-cased, so the lookup and every item reference use the same form; the
		// vendor id is passed on as given.
		this.salesOrderNumber = salesOrderNumber == null ? null : salesOrderNumber.trim().toUpperCase();
		this.copyCommodity = copyCommodity;
		append(new NotEmptyStringChecker("SALES_ORDER_NUMBER", this.salesOrderNumber));
		append(new NotEmptyStringChecker("VENDOR_ID", vendorId));
	}

	@Override
	public Object execute() throws BizException {
		RfqDao dao = new RfqDao(getAccount());
		try {
			SalesOrderVO so = new SalesOrderDao(getAccount()).getSalesOrderById(salesOrderNumber);
			if (so == null)
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, salesOrderNumber);
			RequestForQuoteVO rfq = (RequestForQuoteVO) new AddRequestForQuoteExecuter(vendorId, getAccount()).execute();
			rfq.setStatus("NOT APPROVED");
			rfq.setProjectName(so.getProjectName() == null ? "" : so.getProjectName());
			for (Iterator<SalesOrderItemVO> it = so.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItemVO soItem = it.next();
				// A line with a null status is neither CANCELLED nor CLOSED, so it is copied.
				if ("CANCELLED".equalsIgnoreCase(soItem.getStatus()) || "CLOSED".equalsIgnoreCase(soItem.getStatus()))
					continue;
				if (!copyCommodity && (soItem.getPartNumber() == null || "NA".equalsIgnoreCase(soItem.getPartNumber().trim())))
					continue;
				RequestForQuoteItemVO item = new RequestForQuoteItemVO();
				// Numbers come from RfqDao for the request as it stands, after the lines of
				// earlier passes were added to it.
				item.setPk(new RequestForQuoteItemPK(rfq.getRequestForQuoteNumber(), dao.getNextRequestForQuoteItemNumber(rfq)));
				item.setPartNumber(soItem.getPartNumber());
				item.setPartType(soItem.getPartType());
				item.setPartFrom(BB2Util.isEmptyString(soItem.getPartFrom()) ? "INVENTORY" : soItem.getPartFrom());
				item.setDescription(soItem.getSalesItemDescription());
				item.setRevision(soItem.getRevision());
				item.setDwg(soItem.getDwg());
				item.setUnit(soItem.getUnit());
				item.setModelNumber(soItem.getModelNumber());
				item.setMfg(soItem.getMfg());
				item.setMpn(soItem.getMpn());
				// Example: ordered 5, shipped 2 asks for 3; ordered 5, shipped 7 gives -2 and is
				// stored as 0; null quantities count as zero.
				BigDecimal open = nz(soItem.getQuantityOrdered()).subtract(nz(soItem.getQuantityShipped()));
				item.setQuantity(open.signum() < 0 ? BigDecimal.ZERO : open);
				// Every item refers back to the normalized sales order number.
				item.setReferenceDoc1(salesOrderNumber);
				item.setStatus("NOT APPROVED");
				// A line without a desired date is required at the time of copying.
				item.setDateRequired(soItem.getDesiredDate() == null ? new Date() : soItem.getDesiredDate());
				item.setOriginal(new Date());
				// The item countAccount returns is the one kept in the request.
				rfq.getRequestForQuoteItem().add(dao.countAccount(item));
			}
			dao.countAccount(rfq);
			dao.update(PVFactory.getInstance().getPO(rfq));
			return dao.getRequestForQuoteByRfqNumber(rfq.getRequestForQuoteNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Replaces a null quantity with zero before the subtraction.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
