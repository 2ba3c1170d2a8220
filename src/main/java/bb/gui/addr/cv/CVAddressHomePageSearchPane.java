/*
 * Searches addresses using seven inputs and shows the matches in a CVAddressListUI. The list's
 * query and count both read the inputs through text(index), which trims them and turns null into
 * an empty string. Only the id is upper-cased. The quality flag given to the constructor is passed
 * to the list and is also answered through QualityEditable.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.CVAddressCustomerTypeComboBox;
import bb.gui.base.ClientUI;
import bb.gui.base.VendorQualityStatusComboBox;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the combined address book by id, name, customer type, vendor type, vendor
 * category, critical level and quality status; an empty field matches every address. Input index
 * order: 0 id, 1 name, 2 customer type, 3 vendor type, 4 category, 5 critical level, 6 quality
 * status.
 */
public class CVAddressHomePageSearchPane extends HomePageMultiRowSearchPane implements QualityEditable {

	/**
	 * Set from the constructor after the super call, which builds the input rows.
	 */
	private boolean qualityEditable = false;

	public CVAddressHomePageSearchPane(boolean qualityEditable) {
		super(new String[] { AddressUtil.getString("CustomerVendorAddressInfoVO.ID"),
				AddressUtil.getString("CustomerVendorAddressInfoVO.Name"),
				AddressUtil.getString("UWCVAddressCustomerInfoPane.CustomerType"),
				AddressUtil.getString("UWCVAddressVendorInfoPane.VendorType"),
				AddressUtil.getString("CVAddressUIVendorPane.VendorCategory"),
				AddressUtil.getString("CVAddressUIVendorPane.CriticalLevel"),
				AddressUtil.getString("CVAddressUIVendorPane.QualityStatus") },
				new JComponent[] { new JTextField(), new JTextField(), new CVAddressCustomerTypeComboBox(true),
						UWCVAddressVendorInfoPane.createVendorTypeComboBox(), UWCVAddressVendorInfoPane.createVendorCategoryComboBox(),
						UWCVAddressVendorInfoPane.createCriticalLevelComboBox(), new VendorQualityStatusComboBox() },
				AddressUtil.getString("CVAddressHomePageSearchPane.SearchAddress"));
		this.qualityEditable = qualityEditable;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The list gets type CUSTOMER. Its columns are the combined ones unless the company keeps
		// customers and vendors apart; see createCustomerVendorAttribute.
		CVAddressListUI ui = new CVAddressListUI(qualityEditable, Constant.CVAddressType.CUSTOMER) {

			// A combo box with nothing chosen, or an empty field, gives "": a null value becomes
			// "" and "  ab " becomes "ab".
			private String text(int index) {
				Object value = getValue(index);
				return value == null ? "" : value.toString().trim();
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The id is upper-cased before searching, so typing "c100" looks for "C100"; the
				// other inputs are sent as typed, minus spaces at the ends.
				return AddressServerActionManager.getInstance().findCustomerVendors(text(0).toUpperCase(), text(1), text(2), text(3),
						text(4), text(5), text(6), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// The count takes the same seven values as the query, so the page count matches
				// the rows found.
				return AddressServerActionManager.getInstance().getCustomerVendorsCount(text(0).toUpperCase(), text(1), text(2),
						text(3), text(4), text(5), text(6));
			}

			public String getHeaderTitle() {
				return AddressUtil.getString("CVAddressHomePageSearchPane.Addresses");
			}
		};
		ui.setTitle(AddressUtil.getString("CVAddressHomePageSearchPane.Addresses"));
		return ui;
	}

	public boolean isQualityEditable() {
		return qualityEditable;
	}
}
