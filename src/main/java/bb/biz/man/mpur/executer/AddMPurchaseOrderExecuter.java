/*
 * Builds a new manufacturing purchase order for one vendor and stores it. The constructor appends
 * vendor and user checks, loads the vendor and the company settings, and fills a PurchaseOrderVO
 * with the next order number, the company's bill-to and ship-to ids and the current user. It then
 * appends a number checker and four name filters that are bound to that same object. execute calls
 * the base execute and only then inserts the prepared order through the same PurchaseOrderDao,
 * returning what addPurchaseOrder returns.
 */
package bb.biz.man.mpur.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PurchaseOrderDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.man.mpur.checker.LegalMPurchaseOrderNumberChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddMPurchaseOrderExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddMPurchaseOrderExecuter.class);

	private PurchaseOrderVO purchaseOrder = null;

	private PurchaseOrderDao dao = null;


	public AddMPurchaseOrderExecuter(String vendorID, BB2Account account)
			throws BizException  {
		super(account);
		// The DAO is kept in a field because execute reuses it for the insert.
		dao = new PurchaseOrderDao(getAccount());
		CustomerVendorAddressVO vendor;


		// These checkers are appended here, but the vendor lookup below does not wait for them and
		// throws its own ADDRESS_ID_DOES_NOT_EXIST error when no vendor matches.
		append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID))
				.append(new VendorLockedChecker("VENDOR_ID", vendorID))
				.append(new AddressIdDeletedChecker("VENDOR_ID", vendorID))
				.append(new NotEmptyStringChecker("USER_NAME", getUserName()));

		try {

			vendor = (new AddressDao(getAccount())).getCustomerVendorById(vendorID);

			if (vendor == null) {
				throw new BizException("VENDOR",
						BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorID);
			}

			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			AccountingSettingsVO accVo = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			if (company == null) {
				throw new BizException("COMPANY_SETTING",
						BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}
			// Bill-to and ship-to ids are deletion-checked only when the company settings hold a
			// non-null, non-empty value, but the value is copied onto the order either way.
			if (company.getBillToId() != null
					&& !company.getBillToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("BILL_TO_ID", company
						.getBillToId()));
			}
			if (company.getShipToId() != null
					&& !company.getShipToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("SHIP_TO_ID", company
						.getShipToId()));
			}

			// Set fields of Purchase Order VO
			purchaseOrder = new PurchaseOrderVO();

			// setVendorInfo's return value replaces the fresh object, so from here on the order is
			// whatever the DAO hands back.
			purchaseOrder = dao.setVendorInfo(purchaseOrder, vendorID);
			purchaseOrder.setPurchaseOrderNumber(dao
					.getNextPurchaseOrderNumber(true));

			// Without accounting settings the debit account stays unset and the constructor does
			// not fail.
			if (accVo != null) {
				purchaseOrder.setDebitAccount(accVo.getMpoDebitAccount());
			}
			purchaseOrder.setBillToId(company.getBillToId());
			purchaseOrder.setShipToId(company.getShipToId());

			purchaseOrder.setBuyer(getUserName());

			// Buyer, requester and contact take the login user name, while the last change user
			// takes the legal name.
			purchaseOrder.setLastChangeUser(getLegalName());

			purchaseOrder.setRequester(getUserName());
			purchaseOrder.setContact(getUserName());

			// Each filter gets the order, the name of one setter and the value currently in that
			// field, so all four name fields must already be filled when these filters are built.
			append(
					new LegalMPurchaseOrderNumberChecker(
							"PURCHASE_ORDER_NUMBER", purchaseOrder
									.getPurchaseOrderNumber())).append(
					new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME",
							"setBuyer", purchaseOrder.getBuyer())).append(
					new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME",
							"setLastChangeUser", purchaseOrder
									.getLastChangeUser())).append(
					new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME",
							"setRequester", purchaseOrder.getRequester()))
					.append(
							new UserNameToTrueNameFilter(purchaseOrder,
									"USER_NAME", "setContact", purchaseOrder
											.getContact()));

		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER");
		}
	}

	public Object execute() throws BizException {
		super.execute();

		// When no order was prepared, nothing is written and null is returned.
		if (purchaseOrder == null) {
			return null;
		}
		try {
			return dao.addPurchaseOrder(purchaseOrder);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER");
		}
	}

}
