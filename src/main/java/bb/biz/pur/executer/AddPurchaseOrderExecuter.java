/*
 * Prepares a new purchase order for a vendor and saves it when executed. The constructor
 * upper-cases the vendor id and appends checkers that the user name is set and that the vendor
 * exists, is not locked, is not deleted and is a vendor. It loads company and accounting settings,
 * fills a PurchaseOrder from the vendor's data, the company's addresses and language, the debit
 * account and the current user. It then appends filters that upper-case the vendor id, turn user
 * fields into true names and assign a new order number. execute() stores the order and returns it
 * converted to a PurchaseOrderVO.
 */
package bb.biz.pur.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseOrder;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.pur.checker.NewPurchaseOrderNumberFilter;
import bb.common.AccountingSettingsVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddPurchaseOrderExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddPurchaseOrderExecuter.class);
	private PurchaseOrder purchaseOrder = null;
	private PurchaseOrderDao dao = null;

	public AddPurchaseOrderExecuter(String vendorID, BB2Account account) throws BizException {
		setAccount(account);
		dao = new PurchaseOrderDao(getAccount());
		// Upper-casing happens before the checkers are built, so each one sees the same upper-case
		// id; a null id stays null for the empty-string check.
		if (vendorID != null) {
			vendorID = vendorID.toUpperCase();
		}
		append(new NotEmptyStringChecker("USER_NAME", getUserName()))
			.append(new NotEmptyStringChecker("VENDOR_ID", vendorID))
			.append(new AddressIdExistChecker("VENDOR_ID", vendorID))
			.append(new VendorLockedChecker("VENDOR_ID", vendorID))
			.append(new AddressIdDeletedChecker("VENDOR_ID", vendorID))
			.append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID));
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			
			// Without company settings no order can be addressed, so construction fails.
			if (null == company) {
				throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			} else {
				/**
				 * The bill-to and ship-to addresses from the company settings
				 * must not refer to deleted addresses.
				 */
				if (null != company.getBillToId() && !company.getBillToId().equalsIgnoreCase(""))
					append(new AddressIdDeletedChecker("BILL_TO_ID", company.getBillToId()));
				if (null != company.getShipToId() && !company.getShipToId().equalsIgnoreCase(""))
					append(new AddressIdDeletedChecker("SHIP_TO_ID", company.getShipToId()));
			}
			
			purchaseOrder = new PurchaseOrder();
			// The order returned by setVendorInfo replaces the new one and is the object used from
			// here on.
			purchaseOrder = dao.setVendorInfo(purchaseOrder, vendorID);
			// The vendor's language wins when set; a null or empty one falls back to the company's
			// language.
			if (purchaseOrder.getLanguage() == null || "".equals(purchaseOrder.getLanguage())) {
				purchaseOrder.setLanguage(company.getLanguage());
			}
			
			// Accounting settings are optional; without them the debit account is simply not set.
			if (null != accoVo) {
				purchaseOrder.setDebitAccount(accoVo.getPoDebitAccount());
			}
			purchaseOrder.setCompanyUnitId(getCompanyUnitId());
			purchaseOrder.setBillToId(company.getBillToId());
			purchaseOrder.setShipToId(company.getShipToId());
			purchaseOrder.setBuyer(getUserName());
			// The last-change user gets the legal name, while buyer, origin and requester use the
			// user name, origin in upper case.
			purchaseOrder.setLastChangeUser(getLegalName());
			purchaseOrder.setOrigin(getUserName().toUpperCase());
			purchaseOrder.setRequester(getUserName());
			// Contact starts as an empty string, which is the value its filter receives below.
			purchaseOrder.setContact("");
			
			// Each filter captures the field's current value and the name of the setter it will
			// call, so the fields must be filled before this chain is built.
			append(new ToUpcaseTextFilter(purchaseOrder, "VENDOR_ID",
									"setVendorId", purchaseOrder.getVendorId()))
				 .append(new UserNameToTrueNameFilter(purchaseOrder,"USER_NAME",
						 "setBuyer",purchaseOrder.getBuyer()))
				 .append(new UserNameToTrueNameFilter(purchaseOrder,"USER_NAME",
						 "setLastChangeUser",purchaseOrder.getLastChangeUser()))
				 .append(new UserNameToTrueNameFilter(purchaseOrder,"USER_NAME",
						 "setRequester",purchaseOrder.getRequester()))
				 .append(new UserNameToTrueNameFilter(purchaseOrder,"USER_NAME",
						 "setContact",purchaseOrder.getContact()))
				 .append(new NewPurchaseOrderNumberFilter(purchaseOrder, "PURCHASEORDER_NUMBER",
						 "setPurchaseOrderNumber", purchaseOrder.getPurchaseOrderNumber()));
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER");
		}
	}

	public Object execute() throws BizException {
		// When no order was prepared, nothing is saved and null is returned.
		if (null == purchaseOrder) {
			return null;
		}
		try {
			dao.addPurchaseOrderPo(purchaseOrder); 
			// The conversion runs after the save, so the returned value reflects the order as
			// passed to addPurchaseOrderPo.
			PurchaseOrderVO result = (PurchaseOrderVO) PVFactory.getInstance().getVO(purchaseOrder);
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex,"PURCHASE_ORDER");
		}
	}
}
