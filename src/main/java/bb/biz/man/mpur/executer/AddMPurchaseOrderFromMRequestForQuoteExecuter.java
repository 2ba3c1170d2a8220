/*
 * Converts an OPEN request for quote into a new purchase order and then closes the request.
 * execute loads the request, insists on OPEN status and checks the vendor through a nested
 * executer. It builds the order header from vendor data, accounting defaults and request fields,
 * and adds one order item for each OPEN request item. The order is totalled by countAccount before
 * addPurchaseOrder stores it. Only then is the request entity reloaded and set CLOSED along with
 * its OPEN items.
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.RfqDao;
import bb.access.po.RequestForQuote;
import bb.access.po.RequestForQuoteItem;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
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
 * Makes a new (NOT APPROVED) manufacturing purchase order from an open manufacturing request for
 * quote: the request's vendor, addresses and people, and one order item per open request item with
 * its part, quantity and quoted price. The request is then CLOSED. Returns the new order.
 */
public class AddMPurchaseOrderFromMRequestForQuoteExecuter extends Executer {

	private String rfqNumber;

	public AddMPurchaseOrderFromMRequestForQuoteExecuter(String rfqNumber, BB2Account account) throws BizException {
		super(account);
		// Normalised so the lookup and the order's related document both use "MRFQ12" for " mrfq12
		// ".
		this.rfqNumber = rfqNumber == null ? null : rfqNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("REQUEST_FOR_QUOTE_NUMBER", this.rfqNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		RfqDao rfqDao = new RfqDao(getAccount());
		PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
		try {
			RequestForQuoteVO rfq = rfqDao.getRequestForQuoteByRfqNumber(rfqNumber);
			if (rfq == null)
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.REQUEST_FOR_QUOTE_NOT_EXIST, rfqNumber);
			// Status is compared ignoring case. Because the request is closed at the end,
			// converting the same request a second time fails here.
			if (!"OPEN".equalsIgnoreCase(rfq.getStatus()))
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE, rfqNumber);
			// The nested executer's execute acts on its two vendor checkers, and a refusal stops
			// here before anything is written.
			new AddressDeletedAndLockedCheck(rfq.getVendorId(), getAccount()).execute();

			// Vendor data is filled first, so the settings and request fields below can override
			// it.
			PurchaseOrderVO vo = dao.setVendorInfo(new PurchaseOrderVO(), rfq.getVendorId());
			vo.setPurchaseOrderNumber(dao.getNextPurchaseOrderNumber(true));
			// Debit account precedence: a non-empty request value wins, then the company's MPO
			// debit account setting, then whatever setVendorInfo left.
			AccountingSettingsVO accVo = new CompanySettingsDao(getAccount()).getAccountingSettings();
			if (accVo != null)
				vo.setDebitAccount(accVo.getMpoDebitAccount());
			if (BB2Util.isNotEmptyString(rfq.getDebitAccount()))
				vo.setDebitAccount(rfq.getDebitAccount());
			if (BB2Util.isNotEmptyString(rfq.getCurrency()))
				vo.setCurrency(rfq.getCurrency());
			if (BB2Util.isNotEmptyString(rfq.getCompanyUnitId()))
				vo.setCompanyUnitId(rfq.getCompanyUnitId());
			// nz turns missing text into "" and, in the item loop, missing amounts into zero, so
			// these fields are never stored as null.
			vo.setBillToId(nz(rfq.getBillToId()));
			vo.setShipToId(nz(rfq.getShipToId()));
			vo.setBuyer(nz(rfq.getBuyer()));
			vo.setRequester(nz(rfq.getRequester()));
			vo.setContact(nz(rfq.getContact()));
			vo.setProjectName(nz(rfq.getProjectName()));
			vo.setRelatedDoc(rfqNumber);
			vo.setStatus("NOT APPROVED");
			vo.setLastChangeUser(getLegalName());
			vo.setLastChangeDate(new Date());

			// Request items that are not OPEN are skipped, so an order can end up with no items at
			// all.
			for (Iterator<RequestForQuoteItemVO> it = rfq.getRequestForQuoteItem().iterator(); it.hasNext();) {
				RequestForQuoteItemVO rfqItem = it.next();
				if (!"OPEN".equalsIgnoreCase(rfqItem.getStatus()))
					continue;
				PurchaseOrderItemVO item = new PurchaseOrderItemVO();
				// The item number is asked for with the order as built so far, once per item and
				// before that item is added to the set.
				item.setPk(new PurchaseOrderItemPK(vo.getPurchaseOrderNumber(), dao.getNextPurchaseOrderItemNumber(vo)));
				item.setPartNumber(nz(rfqItem.getPartNumber()));
				item.setPartType(nz(rfqItem.getPartType()));
				item.setPartFrom(nz(rfqItem.getPartFrom()));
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
				// A missing required date defaults to now, and a negative delay is raised to 0.
				// The arrive date is then computed from the required date and the clamped delay
				// days.
				Date required = rfqItem.getDateRequired() == null ? new Date() : rfqItem.getDateRequired();
				item.setDateRequired(required);
				item.setDelayDays(Math.max(rfqItem.getDelay(), 0));
				item.setArriveDate(BB2Util.getDateAfter(required, item.getDelayDays()));
				item.setOriginal(new Date());
				item.setStatus("NOT APPROVED");
				item.setItemComments(nz(rfqItem.getRfqItemComments()));
				item.setItemPrivateNotes(nz(rfqItem.getRfqItemPrivateNotes()));
				// The item returned by countAccount is what goes into the order, not the local
				// item.
				vo.getPurchaseOrderItem().add(dao.countAccount(item));
			}
			// Header totals are computed only after every item is in the set.
			vo = dao.countAccount(vo);
			PurchaseOrderVO result = dao.addPurchaseOrder(vo);

			// The request is reloaded as an entity so the status changes are written through
			// rfqDao.update, separately from the order insert.
			RequestForQuote rfqPo = (RequestForQuote) rfqDao.findPoByPk(RequestForQuote.class, rfqNumber);
			rfqPo.setStatus("CLOSED");
			// Only OPEN items are closed, which are the same items that were copied into the
			// order; others keep their status.
			for (Iterator<RequestForQuoteItem> it = rfqPo.getRequestForQuoteItem().iterator(); it.hasNext();) {
				RequestForQuoteItem rfqItem = it.next();
				if ("OPEN".equalsIgnoreCase(rfqItem.getStatus()))
					rfqItem.setStatus("CLOSED");
			}
			rfqDao.update(rfqPo);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Overloads are chosen by argument type: the String form gives "" and the BigDecimal form
	 * gives BigDecimal.ZERO.
	 */
	private static String nz(String value) {
		return value == null ? "" : value;
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * The vendor of the request must still be usable: not deleted, not locked.
	 */
	private static class AddressDeletedAndLockedCheck extends Executer {

		/**
		 * Only appends the deleted and locked vendor checkers and defines no execute of its own.
		 */
		AddressDeletedAndLockedCheck(String vendorId, BB2Account account) throws BizException {
			super(account);
			append(new AddressIdDeletedChecker("VENDOR_ID", vendorId));
			append(new VendorLockedChecker("VENDOR_ID", vendorId));
		}
	}
}
