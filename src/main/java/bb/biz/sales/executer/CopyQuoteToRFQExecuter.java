/*
 * Copies an existing quote into a new request for quote addressed to a vendor. The constructor
 * registers vendor checkers, then createRfq loads the quote and company settings and builds the
 * RFQ header, and setRfqItems turns each quote item into an RFQ item. This order is required
 * because the items read qtVo and the RFQ number that createRfq sets. Nothing is written until
 * execute hands the finished rfqVo to RfqDao.
 */
package bb.biz.sales.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.QuoteDao;
import bb.access.dao.RfqDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.pur.checker.LegalRequestForQuoteNumberChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.RequestForQuoteItemPK;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteVO;
import bb.common2.BB2Account;

import java.util.Iterator;

public class CopyQuoteToRFQExecuter extends Executer {

	private String vendorId			=	"";
	private String quoteNumber		=	"";
	private QuoteDao qtDao;
	private RfqDao rfqDao;
	private QuoteVO qtVo	=	null;
	private RequestForQuoteVO rfqVo	=	null;
	
	public CopyQuoteToRFQExecuter(String vendorId, String quoteNumber, BB2Account account
	) throws BizException {
		
		super(account);
		this.vendorId = vendorId;
		this.quoteNumber = quoteNumber;
		qtDao = new QuoteDao(account);
		rfqDao = new RfqDao(account);
		
		if (vendorId != null)
			vendorId=vendorId.toUpperCase();
		
		
		append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId)).
				append(new AddressIdDeletedChecker("VENDOR_ID", vendorId));
		
		// createRfq must run before setRfqItems, which needs qtVo and the new RFQ number.
		createRfq();
		setRfqItems();
	}
	
	private void createRfq() throws BizException{
		try {
			qtVo = qtDao.getQuoteById(quoteNumber);
			
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			
			// Missing company settings stop the copy with FIND_COMPANY_SETTINGS_ERROR, since
			// bill-to and ship-to come from them.
			if (company==null)
				throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			
			// Deleted-address checkers are added only for non-empty ids; a null or empty id is
			// copied without a check.
			if (company.getBillToId() != null && !company.getBillToId().equalsIgnoreCase("")){
				append(new AddressIdDeletedChecker("BILL_TO_ID", company.getBillToId()));
			}
			if (company.getShipToId() != null && !company.getShipToId().equalsIgnoreCase("")){
				append(new AddressIdDeletedChecker("SHIP_TO_ID", company.getShipToId()));
			}
			
			rfqVo	=	new RequestForQuoteVO();
			// setVendorInfo returns the object to keep, so its result replaces the fresh VO.
			rfqVo	=	rfqDao.setVendorInfo(rfqVo, vendorId);
			
			rfqVo.setRequestForQuoteNumber(rfqDao.getNextRequestForQuoteNumber(false));
			rfqVo.setCompanyUnitId(getCompanyUnitId());
			
			// Without accounting settings the debit account stays unset; otherwise it is the
			// purchase-order debit account.
			if(accoVo!=null)
				rfqVo.setDebitAccount(accoVo.getPoDebitAccount());
			rfqVo.setBillToId(company.getBillToId());
			rfqVo.setShipToId(company.getShipToId());
			
			rfqVo.setBuyer(getLegalName());
			rfqVo.setLastChangeUser(getLegalName());
			rfqVo.setRequester(getLegalName());
			
			// The checker gets the number generated above, so it validates the exact RFQ number
			// this copy will use.
			append(new LegalRequestForQuoteNumberChecker(
					"REQUEST_FOR_QUOTE_NUMBER", rfqVo
							.getRequestForQuoteNumber()));
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException(e);
		}
	}
	
	private void setRfqItems() throws BizException{
		try {
			
			for(Iterator<QuoteItemVO> it = qtVo.getQuoteItems().iterator();
			it.hasNext();){	
				QuoteItemVO item = it.next();
				RequestForQuoteItemVO rfqItem	=	new RequestForQuoteItemVO();
				RequestForQuoteItemPK pk	=	new RequestForQuoteItemPK();
				pk.setRequestForQuoteNumber(rfqVo.getRequestForQuoteNumber());
				// Item numbers carry over, so quote item 3 becomes item 3 of the new RFQ.
				pk.setRequestForQuoteItemNumber(item.getPk().getQuoteItemNumber());
				
				rfqItem.setPk(pk);
				rfqItem.setPartFrom(item.getPartFrom());
				rfqItem.setPartNumber(item.getPartNumber());
				rfqItem.setPartType(item.getPartType());
				rfqItem.setUnit(item.getUnit());
				rfqItem.setDwg(item.getDwg());
				rfqItem.setRevision(item.getRevision());
				rfqItem.setQuantity(item.getQuoteQuantity());
				rfqItem.setRfqItemComments(item.getQuoteItemComments());
				rfqItem.setRfqItemPrivateNotes(item.getQuoteItemPrivateNotes());
				rfqItem.setDiscount(item.getDiscount());
				
				rfqItem.setTaxRate(item.getTaxRate());
				rfqItem.setDescription(item.getDescription());
				
				// Each item goes through countAccount before it joins the RFQ, and the header call
				// after the loop sees the full item list.
				rfqDao.countAccount(rfqItem);
				rfqVo.getRequestForQuoteItem().add(rfqItem);
			}
			rfqDao.countAccount(rfqVo);
		} catch (DBAccessException e) {
			// Database errors keep their cause inside the BizException.
			throw new BizException(e);
		}
	}
	
	
	public Object execute() throws BizException {
		try{
			// The VO returned by the DAO replaces the field and is what the caller gets.
			rfqVo = rfqDao.addRequestForQuote(rfqVo);
		}
		catch(DBAccessException e){
			e.printStackTrace();
			throw new BizException(e);
		}
		return rfqVo;
	}
	
	

}
