/*
 * Builds a six-field vendor search form and, on search, returns a paged vendor list window
 * filtered by those fields. The anonymous list window sends the same six filters to the row query
 * and to the count query, so the rows of a page and the total shown agree. qualityEditable is
 * handed to the list window and also reported through QualityEditable.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.VendorQualityStatusComboBox;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the vendors (when the company keeps customers and vendors apart) by id, name,
 * vendor type, category, critical level and quality status; an empty field matches every vendor.
 * Input index order: 0 id, 1 name, 2 vendor type, 3 category, 4 critical level, 5 quality status.
 */
public class VendorHomePageSearchPane extends HomePageMultiRowSearchPane implements QualityEditable {

	/**
	 * Passed to every result list this pane creates.
	 */
	private boolean qualityEditable = false;

	public VendorHomePageSearchPane(boolean qualityEditable) {
		super(new String[] { AddressUtil.getString("CustomerVendorAddressInfoVO.ID"),
				AddressUtil.getString("CustomerVendorAddressInfoVO.Name"),
				AddressUtil.getString("UWCVAddressVendorInfoPane.VendorType"),
				AddressUtil.getString("CVAddressUIVendorPane.VendorCategory"),
				AddressUtil.getString("CVAddressUIVendorPane.CriticalLevel"),
				AddressUtil.getString("CVAddressUIVendorPane.QualityStatus") },
				new JComponent[] { new JTextField(), new JTextField(), UWCVAddressVendorInfoPane.createVendorTypeComboBox(),
						UWCVAddressVendorInfoPane.createVendorCategoryComboBox(), UWCVAddressVendorInfoPane.createCriticalLevelComboBox(),
						new VendorQualityStatusComboBox() },
				AddressUtil.getString("VendorHomePageSearchPane.SearchVendor"));
		this.qualityEditable = qualityEditable;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CVAddressListUI ui = new CVAddressListUI(qualityEditable, Constant.CVAddressType.VENDOR) {

			public String getType() {
				return Constant.CVAddressType.VENDOR;
			}

			// A null value becomes "", and anything else becomes its trimmed string. For example,
			// a combo item " A " is sent as "A", and an untouched empty field as "".
			private String text(int index) {
				Object value = getValue(index);
				return value == null ? "" : value.toString().trim();
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Only the id is upper-cased, so "v12 " is sent as "V12", while the name and the
				// other filters keep their case.
				return AddressServerActionManager.getInstance().findVendorsListForSeparate(text(0).toUpperCase(), text(1), text(2),
						text(3), text(4), text(5), firstIndex, maxLength);
			}

			// Must use the same filters as queryFromServer, otherwise the pager's total would not
			// match the rows it pages through.
			public int getTotalCount() throws ServerActionException {
				return AddressServerActionManager.getInstance().getVendorsListForSeparateCount(text(0).toUpperCase(), text(1),
						text(2), text(3), text(4), text(5));
			}

			public String getHeaderTitle() {
				return AddressUtil.getString("VendorHomePageSearchPane.Vendors");
			}
		};
		// The window title and getHeaderTitle use the same text key.
		ui.setTitle(AddressUtil.getString("VendorHomePageSearchPane.Vendors"));
		return ui;
	}

	public boolean isQualityEditable() {
		return qualityEditable;
	}
}
