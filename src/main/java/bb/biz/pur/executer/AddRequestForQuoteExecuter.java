/*
 * Creates a request for quote, either a new one for a vendor or a copy of an existing one, and
 * saves it. Both constructors queue vendor checkers on the Executer chain and build a
 * RequestForQuote numbered by RfqDao and filled with the current user's names. Both then queue a
 * checker on that number. The copy constructor also resets approval, status and date, and
 * renumbers the copied items and their manufacturer rows. execute() runs the parent's execute
 * first, then adds the RFQ and returns its value object.
 */
package bb.biz.pur.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.RfqDao;
import bb.access.po.PVFactory;
import bb.access.po.RequestForQuote;
import bb.access.po.RequestForQuoteItem;
import bb.access.po.RequestForQuoteItemManufacturer;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.pur.checker.LegalRequestForQuoteNumberChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.RequestForQuoteVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Set;

public class AddRequestForQuoteExecuter extends Executer {

    private RequestForQuote rfq = null;

    private RfqDao dao = null;

    public AddRequestForQuoteExecuter(String vendorID, BB2Account account)
	    throws BizException {
	super();
	setAccount(account);
	dao = new RfqDao(getAccount());
	// Upper-cased so both checkers and setVendorInfo see one form of the vendor id.
	if (vendorID != null)
	    vendorID = vendorID.toUpperCase();
	this.append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID))
		.append(new AddressIdDeletedChecker("VENDOR_ID", vendorID));

	try {
	    CompanySettingsDao companyDao = new CompanySettingsDao(
		    getAccount());
	    AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
	    CompanyVO company = companyDao.getCompanySettings();

	    if (company == null)
		throw new BizException("COMPANY_SETTING",
			BIZReason.FIND_COMPANY_SETTINGS_ERROR);

	    // Bill-to and ship-to ids get a deletion checker only when they are non-empty.
	    if (company.getBillToId() != null
		    && !company.getBillToId().equalsIgnoreCase("")) {
		this.append(new AddressIdDeletedChecker("BILL_TO_ID", company
			.getBillToId()));
	    }

	    if (company.getShipToId() != null
		    && !company.getShipToId().equalsIgnoreCase("")) {
		this.append(new AddressIdDeletedChecker("SHIP_TO_ID", company
			.getShipToId()));
	    }

	    rfq = new RequestForQuote();
	    rfq = dao.setVendorInfo(rfq, vendorID);
	    // false asks for the plain number series; the copy constructor passes true only for an old
	    // number starting with "MRFQ".
	    rfq.setRequestForQuoteNumber(dao.getNextRequestForQuoteNumber(false));
	    rfq.setCompanyUnitId(getCompanyUnitId());
	    if (accoVo != null)
		rfq.setDebitAccount(accoVo.getPoDebitAccount());
	    rfq.setBillToId(company.getBillToId());
	    rfq.setShipToId(company.getShipToId());
	    rfq.setBuyer(getLegalName());
	    rfq.setLastChangeUser(getLegalName());
	    rfq.setRequester(getLegalName());
	    this.append(new LegalRequestForQuoteNumberChecker(
		    "REQUEST_FOR_QUOTE_NUMBER", rfq.getRequestForQuoteNumber()));
	} catch (DBAccessException ex) {
	    throw new BizException(ex, "REQUEST_FOR_QUOTE");
	}
    }

    /**
     * Throws REQUEST_FOR_QUOTE_NOT_EXIST when oldRFQNumber is not found; includeItems false drops
     * every copied item.
     */
    public AddRequestForQuoteExecuter(String oldRFQNumber,
	    boolean includeItems, String vendorID, BB2Account account)
	    throws BizException {
	super();
	setAccount(account);
	dao = new RfqDao(getAccount());
	if (vendorID != null) {
	    vendorID = vendorID.toUpperCase();
	}
	append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID))
		.append(new AddressIdDeletedChecker("VENDOR_ID", vendorID));
	try {
	    RequestForQuoteVO oldVO = dao
		    .getRequestForQuoteByRfqNumber(oldRFQNumber);
	    if (oldVO == null)
		throw new BizException("REQUEST_FOR_QUOTE",
			BIZReason.REQUEST_FOR_QUOTE_NOT_EXIST, oldRFQNumber);
	    rfq = new RequestForQuote();
	    PVFactory.getInstance().copyVOToPO(oldVO, rfq);
	    // Currency is blanked before setVendorInfo fills in the vendor data on the copy.
	    rfq.setCurrency("");
	    rfq = dao.setVendorInfo(rfq, vendorID);
	    rfq.setBuyer(getLegalName());
	    rfq.setCompanyUnitId(getCompanyUnitId());
	    rfq.setLastChangeUser(getLegalName());
	    rfq.setRequester(getLegalName());
	    rfq.setApprovedBy("");
	    rfq.setApprovedDate(null);
	    rfq.setRfqDate(new Date());
	    rfq.setStatus("NOT APPROVED");
	    String rfqNum = "";
	    // The copy keeps its source's series: an old number starting with "MRFQ" draws from series
	    // true, and any other prefix draws from false.
	    if (oldRFQNumber.startsWith("MRFQ"))
		rfqNum = dao.getNextRequestForQuoteNumber(true);
	    else
		rfqNum = dao.getNextRequestForQuoteNumber(false);
	    rfq.setRequestForQuoteNumber(rfqNum);
	    // When items are excluded the copied set is emptied, so the renumbering loop below does
	    // nothing.
	    if (!includeItems)
		rfq.getRequestForQuoteItem().clear();

	    if (rfq.getRequestForQuoteItem() != null
		    && !rfq.getRequestForQuoteItem().isEmpty()) {
		for (RequestForQuoteItem i : rfq
			.getRequestForQuoteItem()) {
		    // Every item and manufacturer key gets the new number so none refers to the old RFQ,
		    // and each item restarts as NOT APPROVED.
		    i.getPk().setRequestForQuoteNumber(rfqNum);
		    i.setStatus("NOT APPROVED");
		    if (i.getRequestForQuoteItemManufacturer() != null
			    && !i.getRequestForQuoteItemManufacturer()
				    .isEmpty()) {
			for (RequestForQuoteItemManufacturer m : i
				.getRequestForQuoteItemManufacturer()) {
			    m.getPk().setRequestForQuoteNumber(rfqNum);
			}
		    }
		}
	    }

	    this.append(new LegalRequestForQuoteNumberChecker(
		    "REQUEST_FOR_QUOTE_NUMBER", rfq.getRequestForQuoteNumber()));
	} catch (DBAccessException ex) {
	    throw new BizException(ex, "REQUEST_FOR_QUOTE");
	}
    }

    @Override
    public Object execute() throws BizException {
	// The parent's execute runs before the null check and the insert; the PO returned by
	// addRequestForQuote is turned into a VO for the caller.
	super.execute();
	if (rfq == null)
	    return null;
	try {
	    return PVFactory.getInstance().getVO(dao.addRequestForQuote(rfq));
	} catch (DBAccessException ex) {
	    throw new BizException(ex, "REQUEST_FOR_QUOTE");
	}
    }
}
