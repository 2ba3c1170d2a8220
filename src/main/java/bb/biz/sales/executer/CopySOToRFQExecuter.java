/*
 * Copies a sales order into a new request for quote for a vendor, optionally carrying manufacturer
 * part data. The constructor registers vendor checkers, then createRfq loads the sales order and
 * company settings to build the RFQ header, and setRfqItems converts each sales order item.
 * createRfq must run first, since the items use soVo and the new RFQ number. Manufacturer rows are
 * copied only when isCopyMpn is set. Nothing is saved until execute passes rfqVo to RfqDao.
 */
package bb.biz.sales.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.RfqDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.pur.checker.LegalRequestForQuoteNumberChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.RequestForQuoteItemManufacturerPK;
import bb.common.RequestForQuoteItemManufacturerVO;
import bb.common.RequestForQuoteItemPK;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteVO;
import bb.common.SalesOrderItemManufacturerVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CopySOToRFQExecuter extends Executer {

	private String vendorId			=	"";
	private String soNumber			=	"";
	private SalesOrderDao soDao;
	private RfqDao rfqDao;
	private SalesOrderVO soVo	=	null;
	private RequestForQuoteVO rfqVo	=	null;
	private boolean isCopyMpn = false;
	
	public CopySOToRFQExecuter(String vendorId, String soNumber, boolean isCopyMpn, BB2Account account
	) throws BizException {
		
		super(account);
		this.vendorId = vendorId;
		this.soNumber = soNumber;
		soDao = new SalesOrderDao(account);
		rfqDao = new RfqDao(account);
		// Must be set before setRfqItems runs at the end of the constructor, because the item loop
		// reads it.
		this.isCopyMpn = isCopyMpn;
		
		if (vendorId != null)
			vendorId=vendorId.toUpperCase();
		
		
		append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId)).
				append(new AddressIdDeletedChecker("VENDOR_ID", vendorId));
		
		createRfq();
		setRfqItems();
	}
	
	private void createRfq() throws BizException{
		try {
			soVo = soDao.getSalesOrderById(soNumber);
			
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			
			// Company settings are required, because the bill-to and ship-to on the RFQ come from
			// them.
			if (company==null)
				throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			
			// Deleted-address checkers are added only for non-empty ids; a null or empty id is
			// copied unchecked.
			if (company.getBillToId() != null && !company.getBillToId().equalsIgnoreCase("")){
				append(new AddressIdDeletedChecker("BILL_TO_ID", company.getBillToId()));
			}
			if (company.getShipToId() != null && !company.getShipToId().equalsIgnoreCase("")){
				append(new AddressIdDeletedChecker("SHIP_TO_ID", company.getShipToId()));
			}
			
			rfqVo	=	new RequestForQuoteVO();
			// The returned VO replaces the fresh one, so the vendor details set by the DAO are
			// kept.
			rfqVo	=	rfqDao.setVendorInfo(rfqVo, vendorId);
			
			rfqVo.setRequestForQuoteNumber(rfqDao.getNextRequestForQuoteNumber(false));
			rfqVo.setCompanyUnitId(getCompanyUnitId());
			
			// The debit account comes from the purchase-order debit account and stays unset
			// without accounting settings.
			if(accoVo!=null)
				rfqVo.setDebitAccount(accoVo.getPoDebitAccount());
			rfqVo.setBillToId(company.getBillToId());
			rfqVo.setShipToId(company.getShipToId());
			
			rfqVo.setBuyer(getLegalName());
			rfqVo.setLastChangeUser(getLegalName());
			rfqVo.setRequester(getLegalName());
			
			// The checker validates the RFQ number generated just above.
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
			
			for(Iterator<SalesOrderItemVO> it = soVo.getSalesOrderItems().iterator();
			it.hasNext();){	
				SalesOrderItemVO item = it.next();
				RequestForQuoteItemVO rfqItem	=	new RequestForQuoteItemVO();
				RequestForQuoteItemPK pk	=	new RequestForQuoteItemPK();
				pk.setRequestForQuoteNumber(rfqVo.getRequestForQuoteNumber());
				// The RFQ item reuses the sales order item number, so SO item 2 becomes RFQ item
				// 2.
				pk.setRequestForQuoteItemNumber(item.getPk().getSalesOrderItemNumber());
				
				rfqItem.setPk(pk);
				rfqItem.setPartFrom(item.getPartFrom());
				rfqItem.setPartNumber(item.getPartNumber());
				rfqItem.setPartType(item.getPartType());
				rfqItem.setQuantity(item.getQuantityOrdered());
				rfqItem.setRfqItemComments(item.getSalesOrderItemComments());
				rfqItem.setRfqItemPrivateNotes(item.getSalesOrderItemPrivateNotes());
				rfqItem.setDiscount(item.getDiscount());
				rfqItem.setTaxRate(item.getTaxRate());
				rfqItem.setDescription(item.getSalesItemDescription());
				rfqItem.setRevision(item.getRevision());
				rfqItem.setDwg(item.getDwg());
				rfqItem.setUnit(item.getUnit());
				
				// A null or empty manufacturer set skips this block, which leaves mfg, mpn and the
				// manufacturer rows unset even when isCopyMpn is true.
				if(isCopyMpn && item.getSalesOrderItemManufacturer() != null && !item.getSalesOrderItemManufacturer().isEmpty()) {
					
					HashSet<RequestForQuoteItemManufacturerVO> rfqItemManufacturer = new HashSet<RequestForQuoteItemManufacturerVO>();
					for(SalesOrderItemManufacturerVO soM : (Set<SalesOrderItemManufacturerVO>) item.getSalesOrderItemManufacturer()) {
						RequestForQuoteItemManufacturerVO poM	=	new RequestForQuoteItemManufacturerVO();
						RequestForQuoteItemManufacturerPK poPK = new RequestForQuoteItemManufacturerPK();
						// Each manufacturer row is keyed by the parent RFQ number and item number
						// plus the ii part of the sales order manufacturer key.
						poPK.setRequestForQuoteNumber(pk.getRequestForQuoteNumber());
						poPK.setRequestForQuoteItemNumber(pk.getRequestForQuoteItemNumber());
						poPK.setIi(soM.getPk().getIi());
						
						poM.setPk(poPK);
						poM.setManufacturerName(soM.getManufacturerName());
						poM.setManufacturerPartNumber(soM.getManufacturerPartNumber());
						rfqItemManufacturer.add(poM);
					}
					// Mfg and mpn are copied only inside this branch, together with the
					// manufacturer rows.
					rfqItem.setMfg(item.getMfg());
					rfqItem.setMpn(item.getMpn());
					rfqItem.setRequestForQuoteItemManufacturer(rfqItemManufacturer);
				}
				// countAccount runs on each item before it is added, and the header call after the
				// loop sees every item.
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
			// The VO returned by addRequestForQuote replaces the field and is returned to the
			// caller.
			rfqVo = rfqDao.addRequestForQuote(rfqVo);
		}
		catch(DBAccessException e){
			e.printStackTrace();
			throw new BizException(e);
		}
		return rfqVo;
	}
	
	

}
