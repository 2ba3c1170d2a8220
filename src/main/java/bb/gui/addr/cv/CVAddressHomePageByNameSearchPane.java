/*
 * Looks up addresses whose name matches the text typed in the home page field and shows them in a
 * paged CVAddressListUI made for each search. The input is captured by that list, so paging and
 * the total reuse the text given when the list was built. The static text helpers let the
 * constructor set the button label before the fields exist. The header repeats the input.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.awt.Component;
import java.util.Collection;

/**
 * Search pane that looks up customer/vendor addresses by (part of) their name: the customers,
 * vendors or departments when the company keeps them apart (type), else the combined address
 * book. The query, count and title branch alike, as in CVAddressHomePageByIDSearchPane.
 */
public class CVAddressHomePageByNameSearchPane extends HomePageSingleTextFieldSearchPane implements QualityEditable {

	/**
	 * Handed to every result list and reported by isQualityEditable.
	 */
	private boolean qualityEditable = false;

	private String type = Constant.CVAddressType.CUSTOMER;

	public CVAddressHomePageByNameSearchPane(boolean qualityEditable) {
		this(qualityEditable, Constant.CVAddressType.CUSTOMER);
	}

	public CVAddressHomePageByNameSearchPane(boolean qualityEditable, String type) {
		// getButtonText runs with a null parent while the pane is still being built; type is
		// passed in directly because the field is not yet set.
		super(getButtonText(null, type), false);
		this.qualityEditable = qualityEditable;
		this.type = type;
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// Read once per search, so paging and counting stay on the same branch.
		final boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);
		// Local copy of the field for the branches below; getType and the header read the field
		// itself.
		final String type = this.type;
		CVAddressListUI ui = new CVAddressListUI(qualityEditable, type) {

			public String getType() {
				return CVAddressHomePageByNameSearchPane.this.type;
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				if (separate) {
					if (type.equals(Constant.CVAddressType.CUSTOMER)) {
						// The second argument is the empty string in every name search here; input
						// is sent as given, with no trimming in this method.
						return AddressServerActionManager.getInstance().findCustomerAddressesByName(input, "", firstIndex, maxLength);
					} else if (type.equals(Constant.CVAddressType.VENDOR)) {
						return AddressServerActionManager.getInstance().findVendorAddressesByName(input, "", firstIndex, maxLength);
					} else {
						// Any type other than customer or vendor is treated as a department.
						return AddressServerActionManager.getInstance().findDepartmentsByName(input, "", firstIndex, maxLength);
					}
				}
				// With the setting off, type is ignored and the combined address book is searched.
				return AddressServerActionManager.getInstance().findCustomerVendorAddressesByName(input, "", firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				if (separate) {
					if (type.equals(Constant.CVAddressType.CUSTOMER)) {
						return AddressServerActionManager.getInstance().getCustomerAddressesByNameCount(input, "");
					} else if (type.equals(Constant.CVAddressType.VENDOR)) {
						return AddressServerActionManager.getInstance().getVendorAddressesByNameCount(input, "");
					} else {
						return AddressServerActionManager.getInstance().getDepartmentsCountByName(input, "");
					}
				}
				return AddressServerActionManager.getInstance().getCustomerVendorsCountByName(input);
			}

			@Override
			public String getHeaderTitle() {
				// Built from the same input; e.g. with the setting off it is the Title text
				// formatted with the typed name.
				return getTitleText(this, CVAddressHomePageByNameSearchPane.this.type, input);
			}
		};
		return ui;
	}

	public boolean isQualityEditable() {
		return qualityEditable;
	}

	/**
	 * Picks the header key by the setting and the type, and formats it with input as its one
	 * argument.
	 */
	static String getTitleText(Component parent, String type, String input) {
		if (CompanySettingsUtil.isSeparateCVAddress(parent)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressUtil.getString("CVAddressHomePageByNameSearchPane.TitleCustomer", input);
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressUtil.getString("CVAddressHomePageByNameSearchPane.TitleVendor", input);
			} else {
				return AddressUtil.getString("CVAddressHomePageByNameSearchPane.TitleDepartment", input);
			}
		}
		return AddressUtil.getString("CVAddressHomePageByNameSearchPane.Title", input);
	}

	static String getButtonText(Component parent, String type) {
		if (CompanySettingsUtil.isSeparateCVAddress(parent)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressUtil.getString("CVAddressHomePageByNameSearchPane.SearchCustomer");
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressUtil.getString("CVAddressHomePageByNameSearchPane.SearchVendor");
			} else {
				return AddressUtil.getString("CVAddressHomePageByNameSearchPane.SearchDepartment");
			}
		}
		return AddressUtil.getString("CVAddressHomePageByNameSearchPane.SearchByName");
	}
}
