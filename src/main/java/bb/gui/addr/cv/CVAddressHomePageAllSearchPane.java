/*
 * Lists all active addresses in a paged CVAddressListUI that is built anew on each search.
 * isQualityEditable tells whether the lists are opened with quality editing on. Query, count,
 * header and button text branch alike. With the setting on, type selects customers, vendors or,
 * for any other type, departments. With it off, the combined address book is used.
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
 * Home page entry that lists all the active addresses: the customers, vendors or departments when
 * the company keeps them apart (type), else the whole address book.
 */
public class CVAddressHomePageAllSearchPane extends HomePageBaseSearchPane implements QualityEditable {

	/**
	 * Passed to each list this pane builds and reported by isQualityEditable.
	 */
	private boolean qualityEditable = false;

	private String type = Constant.CVAddressType.CUSTOMER;

	public CVAddressHomePageAllSearchPane(boolean qualityEditable) {
		this(qualityEditable, Constant.CVAddressType.CUSTOMER);
	}

	public CVAddressHomePageAllSearchPane(boolean qualityEditable, String type) {
		// The static getText lets the button text be computed before the fields are set; it checks
		// the setting with a null parent.
		super(getText(null, type));
		this.qualityEditable = qualityEditable;
		this.type = type;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Read once per search and captured, so the rows and the total of one list always come
		// from the same branch.
		final boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);
		final String type = this.type;
		CVAddressListUI ui = new CVAddressListUI(qualityEditable, type) {

			public String getType() {
				return CVAddressHomePageAllSearchPane.this.type;
			}

			// No filter is sent, only the page window given by firstIndex and maxLength.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				if (separate) {
					if (type.equals(Constant.CVAddressType.CUSTOMER)) {
						return AddressServerActionManager.getInstance().findAllCustomers(firstIndex, maxLength);
					} else if (type.equals(Constant.CVAddressType.VENDOR)) {
						return AddressServerActionManager.getInstance().findAllVendors(firstIndex, maxLength);
					} else {
						return AddressServerActionManager.getInstance().findAllDepartments(firstIndex, maxLength);
					}
				}
				return AddressServerActionManager.getInstance().findAllCustomerVendorAddresses(firstIndex, maxLength);
			}

			// Mirrors the branch in queryFromServer, so the total matches the rows the list pages
			// through.
			public int getTotalCount() throws ServerActionException {
				if (separate) {
					if (type.equals(Constant.CVAddressType.CUSTOMER)) {
						return AddressServerActionManager.getInstance().getAllCustomersCount();
					} else if (type.equals(Constant.CVAddressType.VENDOR)) {
						return AddressServerActionManager.getInstance().getAllVendorsCount();
					} else {
						return AddressServerActionManager.getInstance().getAllDepartmentsCount();
					}
				}
				return AddressServerActionManager.getInstance().getAllCustomerVendorAddressCount();
			}

			public String getHeaderTitle() {
				return getText(this, CVAddressHomePageAllSearchPane.this.type);
			}
		};
		// The window title and the header both come from getText, here with this pane as the
		// parent.
		ui.setTitle(getText(this, type));
		return ui;
	}

	public boolean isQualityEditable() {
		return qualityEditable;
	}

	/**
	 * The text of the button and of the list: all customers, vendors or departments when the
	 * company keeps them apart, else all addresses.
	 */
	static String getText(Component parent, String type) {
		if (CompanySettingsUtil.isSeparateCVAddress(parent)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressUtil.getString("CVAddressHomePageAllSearchPane.AllCustomers");
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressUtil.getString("CVAddressHomePageAllSearchPane.AllVendors");
			} else {
				return AddressUtil.getString("CVAddressHomePageAllSearchPane.AllDepartments");
			}
		}
		return AddressUtil.getString("CVAddressHomePageAllSearchPane.AllAddresses");
	}
}
