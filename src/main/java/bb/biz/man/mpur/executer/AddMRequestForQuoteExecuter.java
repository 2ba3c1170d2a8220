/*
 * Prepares and stores a new manufacturing request for quote for one vendor in two steps. The
 * constructor validates, loads the vendor and company settings and fills a RequestForQuoteVO, and
 * execute runs the base execute before inserting it with the RfqDao kept from the constructor. The
 * vendor id is uppercased first, so every checker and lookup sees the same id; for example, "v100"
 * is checked and looked up as "V100".
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.RfqDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.man.mpur.checker.LegalMRequestForQuoteNumberChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.RequestForQuoteVO;
import bb.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddMRequestForQuoteExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddMRequestForQuoteExecuter.class);
	private RequestForQuoteVO rfq = null;
	private RfqDao dao = null;

	public AddMRequestForQuoteExecuter(String vendorID, BB2Account account) throws BizException {
		super(account);
		this.dao = new RfqDao(super.getAccount());
		// A null id is passed through unchanged to the checkers and the lookup.
		if (vendorID != null) {
			vendorID = vendorID.toUpperCase();
		}
		// For the vendor and user, only the vendor type, the deletion state and a non-empty user
		// name are checked.
		append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID)).append(
				new AddressIdDeletedChecker("VENDOR_ID", vendorID)).append(
				new NotEmptyStringChecker("USER_NAME", this.getUserName()));

		try {
			CustomerVendorAddressVO vendor = (new AddressDao(super.getAccount())).getCustomerVendorById(vendorID);

			if (vendor == null) {
				throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorID);
			}

			CompanySettingsDao companyDao = new CompanySettingsDao(super.getAccount());
			AccountingSettingsVO accVo = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			if (company == null) {
				throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}
			// Company bill-to and ship-to ids are deletion-checked only when present, yet empty
			// values are still copied onto the RFQ.
			if (company.getBillToId() != null && !company.getBillToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("BILL_TO_ID", company.getBillToId()));
			}
			if (company.getShipToId() != null && !company.getShipToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("SHIP_TO_ID", company.getShipToId()));
			}

			// Set fields of Request For Quote VO
			rfq = new RequestForQuoteVO();

			// The DAO's returned object replaces the new one, and the next RFQ number is stored on
			// it right after.
			rfq = dao.setVendorInfo(rfq, vendorID);
			rfq.setRequestForQuoteNumber(dao.getNextRequestForQuoteNumber(true));

			if (accVo != null) {
				// The RFQ takes the MPO debit account from the accounting settings, and the
				// account stays unset when those settings are absent.
				rfq.setDebitAccount(accVo.getMpoDebitAccount());
			}
			rfq.setBillToId(company.getBillToId());
			rfq.setShipToId(company.getShipToId());

			rfq.setBuyer(this.getUserName());

			rfq.setLastChangeUser(this.getLegalName());

			rfq.setRequester(this.getUserName());
			rfq.setContact(this.getUserName());

			// The number checker and the filters are built from values already stored on the RFQ,
			// so they must stay after the setters above.
			append(
					new LegalMRequestForQuoteNumberChecker("REQUEST_FOR_QUOTE_NUMBER", rfq.getRequestForQuoteNumber())).append(
					new UserNameToTrueNameFilter(rfq, "USER_NAME", "setBuyer", rfq.getBuyer())).append(
					new UserNameToTrueNameFilter(rfq, "USER_NAME", "setLastChangeUser", rfq.getLastChangeUser())).append(
					new UserNameToTrueNameFilter(rfq, "USER_NAME", "setRequester", rfq.getRequester())).append(
					new UserNameToTrueNameFilter(rfq, "USER_NAME", "setContact", rfq.getContact()));

		} catch (DBAccessException ex) {
			throw new BizException(ex, "REQUEST_FOR_QUOTE");
		}
	}

	public Object execute() throws BizException {
		super.execute();

		// Returns null without a database write when no RFQ was prepared.
		if (this.rfq == null) {
			return null;
		}
		try {
			return this.dao.addRequestForQuote(this.rfq);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "REQUEST_FOR_QUOTE");
		}
	}
}
