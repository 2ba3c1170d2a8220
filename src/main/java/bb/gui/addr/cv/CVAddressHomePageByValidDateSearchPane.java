/*
 * Reads a date from the one date picker of the search pane, which starts at
 * ClientUtil.getMonthFirstDay(), and lists the matching addresses in a CVAddressListUI. The query,
 * count and header each read the date anew through getValue(0). With the setting on only the
 * customer calls are used, otherwise the combined ones. qualityEditable is fixed at construction
 * and passed to each list.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

/**
 * Search pane that lists the addresses by the valid date of their duty free status (the customers
 * when the company keeps customers and vendors apart, else the whole address book).
 */
public class CVAddressHomePageByValidDateSearchPane extends HomePageMultiRowSearchPane implements QualityEditable {

	/**
	 * Reported by isQualityEditable and handed to each list.
	 */
	private boolean qualityEditable = false;

	public CVAddressHomePageByValidDateSearchPane(boolean qualityEditable) {
		super(new String[] { AddressUtil.getString("UWCVAddressVendorInfoPane.ValidDate") },
				new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()) },
				AddressUtil.getString("CVAddressHomePageByValidDateSearchPane.SearchByValidDate"));
		this.qualityEditable = qualityEditable;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Read once and captured, which keeps the rows and the total of one list on the same
		// branch.
		final boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);
		CVAddressListUI ui = new CVAddressListUI(qualityEditable, Constant.CVAddressType.CUSTOMER) {

			private Date getValidDate() {
				// Index 0 matches the single date picker given to the constructor.
				return (Date) getValue(0);
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				if (separate) {
					return AddressServerActionManager.getInstance().findCustomersByValidDate(getValidDate(), firstIndex, maxLength);
				}
				return AddressServerActionManager.getInstance().findCustomerVendorsByValidDate(getValidDate(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				if (separate) {
					return AddressServerActionManager.getInstance().getCustomersByValidDateCount(getValidDate());
				}
				return AddressServerActionManager.getInstance().getCustomerVendorsCountByValidDate(getValidDate());
			}

			public String getHeaderTitle() {
				// The header shows the chosen date in the local format from
				// ClientUtil.getDateLocalString.
				return AddressUtil.getString("CVAddressHomePageByValidDateSearchPane.Title",
						ClientUtil.getDateLocalString(getValidDate()));
			}
		};
		// The window title is the search label, while the header names the date.
		ui.setTitle(AddressUtil.getString("CVAddressHomePageByValidDateSearchPane.SearchByValidDate"));
		return ui;
	}

	public boolean isQualityEditable() {
		return qualityEditable;
	}
}
