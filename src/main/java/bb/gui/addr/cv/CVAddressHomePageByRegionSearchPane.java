/*
 * Lists the addresses in one sales region, taken from the single text field of the search pane.
 * The query, count and header each read the region anew and trim it; a null value becomes the
 * empty string. With the setting on only customers are searched. Otherwise the combined address
 * book is searched with an empty second argument.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane that lists the addresses of a sales region (the customers when the company keeps
 * customers and vendors apart, else the whole address book).
 */
public class CVAddressHomePageByRegionSearchPane extends HomePageMultiRowSearchPane {

	public CVAddressHomePageByRegionSearchPane() {
		super(new String[] { AddressUtil.getString("UWCVAddressCustomerInfoPane.Region") }, new JComponent[] { new JTextField() },
				AddressUtil.getString("CVAddressHomePageByRegionSearchPane.SearchByRegion"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Read once and captured, so every page and the count follow the same branch.
		final boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);
		// The list always opens as customer type with quality editing off.
		CVAddressListUI ui = new CVAddressListUI(false, Constant.CVAddressType.CUSTOMER) {

			private String getRegion() {
				Object value = getValue(0);
				// e.g. a field holding " North " gives "North", and an empty field gives "".
				return value == null ? "" : value.toString().trim();
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				if (separate) {
					return AddressServerActionManager.getInstance().findCustomersByRegion(getRegion(), firstIndex, maxLength);
				}
				return AddressServerActionManager.getInstance().findCustomerVendorsByRegion(getRegion(), "", firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				if (separate) {
					return AddressServerActionManager.getInstance().getCustomersByRegionCount(getRegion());
				}
				return AddressServerActionManager.getInstance().getCustomerVendorsByRegionCount(getRegion(), "");
			}

			public String getHeaderTitle() {
				return AddressUtil.getString("CVAddressHomePageByRegionSearchPane.Title", getRegion());
			}
		};
		// The window title is the search label, while the header names the region.
		ui.setTitle(AddressUtil.getString("CVAddressHomePageByRegionSearchPane.SearchByRegion"));
		return ui;
	}
}
