/*
 * Builds a search pane with id, name and customer type inputs, and on search returns a customer
 * list whose queries read those inputs. getSearchResultUI returns an anonymous CVAddressListUI of
 * the customer type. That list passes the trimmed inputs to AddressServerActionManager for both
 * the page query and the total count. The quality flag given to the constructor is handed on to
 * the list.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.CVAddressCustomerTypeComboBox;
import bb.gui.base.ClientUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the customers (when the company keeps customers and vendors apart) by id, name
 * and customer type; an empty field matches every customer. Input index order: 0 id, 1 name, 2
 * customer type.
 */
public class CustomerPageSearchPane extends HomePageMultiRowSearchPane implements QualityEditable {

	/**
	 * Passed to every result list this pane makes, and reported through QualityEditable.
	 */
	private boolean qualityEditable = false;

	public CustomerPageSearchPane(boolean qualityEditable) {
		super(new String[] { AddressUtil.getString("CustomerVendorAddressInfoVO.ID"),
				AddressUtil.getString("CustomerVendorAddressInfoVO.Name"),
				AddressUtil.getString("UWCVAddressCustomerInfoPane.CustomerType") },
				new JComponent[] { new JTextField(), new JTextField(), new CVAddressCustomerTypeComboBox(true) },
				AddressUtil.getString("CustomerPageSearchPane.SearchCustomer"));
		this.qualityEditable = qualityEditable;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CVAddressListUI ui = new CVAddressListUI(qualityEditable, Constant.CVAddressType.CUSTOMER) {

			public String getType() {
				return Constant.CVAddressType.CUSTOMER;
			}

			// Inputs are read by index, so the order of the constructor's arrays fixes their
			// meaning. A null value becomes the empty string and any other value is trimmed.
			private String text(int index) {
				Object value = getValue(index);
				return value == null ? "" : value.toString().trim();
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Only the id is upper-cased: " ab1 " is sent as AB1, while name and type keep
				// their case. The count query gets the same three values, so the page and the
				// total agree.
				return AddressServerActionManager.getInstance().findCustomersList(text(0).toUpperCase(), text(1), text(2), firstIndex,
						maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return AddressServerActionManager.getInstance().getCustomersListCount(text(0).toUpperCase(), text(1), text(2));
			}

			public String getHeaderTitle() {
				return AddressUtil.getString("CustomerPageSearchPane.Customers");
			}
		};
		ui.setTitle(AddressUtil.getString("CustomerPageSearchPane.Customers"));
		return ui;
	}

	public boolean isQualityEditable() {
		return qualityEditable;
	}
}
