/*
 * Converts an OPEN request for quote into a NOT APPROVED purchase order for one vendor, then
 * closes the request. Vendor defaults from setVendorInfo come first, and request values, company
 * settings and the user fill or override them. Each open request item becomes an order item,
 * costed one by one before the order totals are counted. The order is saved before the request is
 * reloaded and marked CLOSED along with its open items.
 */
package bb.biz.pur.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.RfqDao;
import bb.access.po.RequestForQuote;
import bb.access.po.RequestForQuoteItem;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Makes a new (NOT APPROVED) purchase order for a vendor from an open request for quote: the
 * request's addresses and people, and one order item per open request item with its part, quantity
 * and quoted price. The request is then CLOSED. execute() returns the new order's number.
 */
public class AddPurchaseOrderFromRequestForQuoteExecuter extends Executer {

	private String rfqNumber;

	private String vendorId;

	public AddPurchaseOrderFromRequestForQuoteExecuter(String rfqNumber, String vendorId, BB2Account account)
			throws BizException {
		super(account);
		// Both ids are trimmed and upper-cased. The vendor must exist, be a vendor, not be deleted
		// and not be locked.
		this.rfqNumber = rfqNumber == null ? null : rfqNumber.trim().toUpperCase();
		this.vendorId = vendorId == null ? null : vendorId.trim().toUpperCase();
		append(new NotEmptyStringChecker("REQUEST_FOR_QUOTE_NUMBER", this.rfqNumber));
		append(new NotEmptyStringChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdExistChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdDeletedChecker("VENDOR_ID", this.vendorId))
				.append(new VendorLockedChecker("VENDOR_ID", this.vendorId));
	}

	@Override
	public Object execute() throws BizException {
		RfqDao rfqDao = new RfqDao(getAccount());
		PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
		try {
			RequestForQuoteVO rfq = rfqDao.getRequestForQuoteByRfqNumber(rfqNumber);
			if (rfq == null)
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.REQUEST_FOR_QUOTE_NOT_EXIST, rfqNumber);
			// Only an OPEN request, in any case, can become an order. Any other status ends with
			// NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE.
			if (!"OPEN".equalsIgnoreCase(rfq.getStatus()))
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE, rfqNumber);

			// Vendor defaults fill the new order first, so the values set below override them.
			PurchaseOrderVO vo = dao.setVendorInfo(new PurchaseOrderVO(), vendorId);
			vo.setPurchaseOrderNumber(dao.getNextPurchaseOrderNumber(false));
			AccountingSettingsVO accVo = new CompanySettingsDao(getAccount()).getAccountingSettings();
			// The debit account starts as the company default and is replaced by the request's
			// when the request has one.
			if (accVo != null)
				vo.setDebitAccount(accVo.getPoDebitAccount());
			if (BB2Util.isNotEmptyString(rfq.getDebitAccount()))
				vo.setDebitAccount(rfq.getDebitAccount());
			// The vendor's currency wins. The request's currency is used only when the vendor gave
			// none.
			if (BB2Util.isEmptyString(vo.getCurrency()) && BB2Util.isNotEmptyString(rfq.getCurrency()))
				vo.setCurrency(rfq.getCurrency());
			// The company unit is the request's, else the user's, else empty.
			vo.setCompanyUnitId(BB2Util.isNotEmptyString(rfq.getCompanyUnitId()) ? rfq.getCompanyUnitId()
					: nz(getCompanyUnitId()));
			vo.setBillToId(nz(rfq.getBillToId()));
			vo.setShipToId(nz(rfq.getShipToId()));
			vo.setBuyer(getLegalName());
			vo.setRequester(nz(rfq.getRequester()));
			vo.setContact(nz(rfq.getContact()));
			vo.setProjectName(nz(rfq.getProjectName()));
			vo.setRelatedDoc(rfqNumber);
			vo.setOrigin(getUserName() == null ? "" : getUserName().toUpperCase());
			vo.setStatus("NOT APPROVED");
			vo.setPoDate(new Date());
			vo.setLastChangeUser(getLegalName());
			vo.setLastChangeDate(new Date());

			// Items that are not OPEN are skipped. If no item is open, the order is still added,
			// with no items.
			for (Iterator<RequestForQuoteItemVO> it = rfq.getRequestForQuoteItem().iterator(); it.hasNext();) {
				RequestForQuoteItemVO rfqItem = it.next();
				if (!"OPEN".equalsIgnoreCase(rfqItem.getStatus()))
					continue;
				PurchaseOrderItemVO item = new PurchaseOrderItemVO();
				// Each item number is requested with the order as it stands, after the previous
				// item was added to it.
				item.setPk(new PurchaseOrderItemPK(vo.getPurchaseOrderNumber(), dao.getNextPurchaseOrderItemNumber(vo)));
				item.setPartNumber(nz(rfqItem.getPartNumber()));
				item.setPartType(nz(rfqItem.getPartType()));
				// An empty part source defaults to INVENTORY.
				item.setPartFrom(BB2Util.isEmptyString(rfqItem.getPartFrom()) ? "INVENTORY" : rfqItem.getPartFrom());
				item.setDescription(nz(rfqItem.getDescription()));
				item.setRevision(nz(rfqItem.getRevision()));
				item.setUnit(nz(rfqItem.getUnit()));
				item.setDwg(nz(rfqItem.getDwg()));
				item.setMfg(nz(rfqItem.getMfg()));
				item.setMpn(nz(rfqItem.getMpn()));
				item.setModelNumber(nz(rfqItem.getModelNumber()));
				item.setQuantityOrdered(nz(rfqItem.getQuantity()));
				item.setCostPerUnit(nz(rfqItem.getCostPerUnit()));
				item.setDiscount(nz(rfqItem.getDiscount()));
				item.setTaxRate(nz(rfqItem.getTaxRate()));
				// A missing required date becomes today.
				Date required = rfqItem.getDateRequired() == null ? new Date() : rfqItem.getDateRequired();
				item.setDateRequired(required);
				// A negative delay counts as zero. For example, a delay of -3 gives delayDays 0,
				// and the arrive date is derived from the required date with 0 days.
				item.setDelayDays(Math.max(rfqItem.getDelay(), 0));
				item.setArriveDate(BB2Util.getDateAfter(required, item.getDelayDays()));
				item.setOriginal(new Date());
				item.setStatus("NOT APPROVED");
				item.setItemComments(nz(rfqItem.getRfqItemComments()));
				item.setItemPrivateNotes(nz(rfqItem.getRfqItemPrivateNotes()));
				vo.getPurchaseOrderItem().add(dao.countAccount(item));
			}
			// The order totals are counted after all items were costed.
			vo = dao.countAccount(vo);
			String number = dao.addPurchaseOrder(vo).getPurchaseOrderNumber();

			// The request is re-read as a persistence object after the order add has returned, so
			// it is closed only once the order exists.
			RequestForQuote rfqPo = (RequestForQuote) rfqDao.findPoByPk(RequestForQuote.class, rfqNumber);
			rfqPo.setStatus("CLOSED");
			rfqPo.setLastChangeUser(getLegalName());
			for (Iterator<RequestForQuoteItem> it = rfqPo.getRequestForQuoteItem().iterator(); it.hasNext();) {
				RequestForQuoteItem rfqItem = it.next();
				// Only open items are closed; items with any other status keep it.
				if ("OPEN".equalsIgnoreCase(rfqItem.getStatus()))
					rfqItem.setStatus("CLOSED");
			}
			rfqDao.update(rfqPo);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * nz turns null strings into empty ones, and null decimals into zero in the overload below.
	 */
	private static String nz(String value) {
		return value == null ? "" : value;
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
