/*
 * Lists inactive addresses in a paged CVAddressListUI that is built anew on each search. The page
 * query, total count and header all branch the same way. When the company keeps addresses apart,
 * type picks the customer, vendor or department call, and any type other than customer or vendor
 * falls through to departments. Otherwise the combined address book is used. Every query passes an
 * empty id.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.Component;
import java.util.Collection;

/**
 * Home page entry that lists all the inactive (deleted) addresses: the customers, vendors or
 * departments when the company keeps them apart (type), else the whole address book. An address
 * opened from the list can be made active again.
 */
public class CVAddressHomePageAllInactiveSearchPane extends HomePageBaseSearchPane {

	private String type = Constant.CVAddressType.CUSTOMER;

	public CVAddressHomePageAllInactiveSearchPane() {
		this(Constant.CVAddressType.CUSTOMER);
	}

	public CVAddressHomePageAllInactiveSearchPane(String type) {
		// getText is static and takes type as an argument because the field is not yet set while
		// super runs; the settings check gets a null parent here.
		super(getText(null, type));
		this.type = type;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The setting is read once here and captured, so every page and the count of one list use
		// the same branch even if the setting changes later.
		final boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);
		final String type = this.type;
		// An empty id matches every address.
		CVAddressListUI ui = new CVAddressListUI(false, type) {

			public String getType() {
				return CVAddressHomePageAllInactiveSearchPane.this.type;
			}

			// firstIndex and maxLength are handed unchanged to the server call.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				if (separate) {
					if (type.equals(Constant.CVAddressType.CUSTOMER)) {
						return AddressServerActionManager.getInstance().findDeletedCustomersById("", firstIndex, maxLength);
					} else if (type.equals(Constant.CVAddressType.VENDOR)) {
						return AddressServerActionManager.getInstance().findDeletedVendorsById("", firstIndex, maxLength);
					} else {
						return AddressServerActionManager.getInstance().findDeletedDepartmentsById("", firstIndex, maxLength);
					}
				}
				return AddressServerActionManager.getInstance().findDeletedCustomerVendorAddressesById("", firstIndex, maxLength);
			}

			// Must pick the same branch as queryFromServer, so the count matches the rows being
			// paged.
			public int getTotalCount() throws ServerActionException {
				if (separate) {
					if (type.equals(Constant.CVAddressType.CUSTOMER)) {
						return AddressServerActionManager.getInstance().getDeletedCustomersCountById("");
					} else if (type.equals(Constant.CVAddressType.VENDOR)) {
						return AddressServerActionManager.getInstance().getDeletedVendorsCountById("");
					} else {
						return AddressServerActionManager.getInstance().getDeletedDepartmentsCountById("");
					}
				}
				return AddressServerActionManager.getInstance().getDeletedCustomerVendorAddressesByIdCount("");
			}

			public String getHeaderTitle() {
				return getText(this, CVAddressHomePageAllInactiveSearchPane.this.type);
			}
		};
		// The title uses this pane as the parent for the settings check, unlike the null passed by
		// the constructor.
		ui.setTitle(getText(this, type));
		return ui;
	}

	/**
	 * Chooses the text for the button and the list; e.g. with the setting on and type VENDOR it
	 * returns the AllInactiveVendors text, and with it off always AllInactiveAddresses.
	 */
	static String getText(Component parent, String type) {
		if (CompanySettingsUtil.isSeparateCVAddress(parent)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressUtil.getString("CVAddressHomePageAllInactiveSearchPane.AllInactiveCustomers");
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressUtil.getString("CVAddressHomePageAllInactiveSearchPane.AllInactiveVendors");
			} else {
				return AddressUtil.getString("CVAddressHomePageAllInactiveSearchPane.AllInactiveDepartments");
			}
		}
		return AddressUtil.getString("CVAddressHomePageAllInactiveSearchPane.AllInactiveAddresses");
	}
}
