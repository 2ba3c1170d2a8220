/*
 * Lists the active addresses whose type is blank or ALL, and lets the user give the chosen rows a
 * type. getSearchResultUI builds a CVAddressListUI whose query and count both use TYPES_TO_SET,
 * then adds three link buttons. Each button calls setType with its own type. setType gathers the
 * chosen ids, asks the user to confirm, sends one server update and reloads the list.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * Home page entry for a company that keeps customers, vendors and departments apart: lists the
 * active addresses whose type is not set yet (blank) or is "all", and sets the type of the rows
 * chosen to customer, vendor or department.
 */
public class CVAddressHomePageInitAddressType extends HomePageBaseSearchPane {

	/**
	 * The types of the addresses listed: not set yet, or all types.
	 */
	private static final String[] TYPES_TO_SET = { "", Constant.CVAddressType.ALL };

	public CVAddressHomePageInitAddressType() {
		super(AddressUtil.getString("CVAddressHomePageInitAddressType.InitAddressType"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The stored type is ALL, so the list's columns come out combined, with both customer and
		// vendor columns.
		final CVAddressListUI ui = new CVAddressListUI(false, Constant.CVAddressType.ALL) {

			// Returning ALL directly, rather than the stored field, keeps the combined columns
			// even if the table is built before the constructor stores the type.
			public String getType() {
				return Constant.CVAddressType.ALL;
			}

			// The query and the count share TYPES_TO_SET, so paging agrees with the rows actually
			// returned.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return AddressServerActionManager.getInstance().findCustomerVendorbyType(TYPES_TO_SET, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return AddressServerActionManager.getInstance().getCustomerVendorbyTypeCount(TYPES_TO_SET);
			}

			public String getHeaderTitle() {
				return AddressUtil.getString("CVAddressHomePageInitAddressType.Title");
			}
		};
		ui.setTitle(AddressUtil.getString("CVAddressHomePageInitAddressType.InitAddressType"));
		// The three buttons differ only in the type they pass; ui is final so the listeners can
		// reach it.
		ui.addLinkButton(AddressUtil.getString("CVAddressHomePageInitAddressType.SetCustomer"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setType(ui, Constant.CVAddressType.CUSTOMER);
			}
		});
		ui.addLinkButton(AddressUtil.getString("CVAddressHomePageInitAddressType.SetVendor"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setType(ui, Constant.CVAddressType.VENDOR);
			}
		});
		ui.addLinkButton(AddressUtil.getString("CVAddressHomePageInitAddressType.SetDepartment"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setType(ui, Constant.CVAddressType.DEPARTMENT);
			}
		});
		return ui;
	}

	/**
	 * Sets the type of the rows chosen in the list, after the user confirms, then lists again.
	 */
	private static void setType(CVAddressListUI ui, String type) {
		// Only CustomerVendorAddressInfoVO rows give ids, and any other selected object is
		// skipped. The set drops duplicate ids.
		HashSet<String> ids = new HashSet<String>();
		for (Iterator it = ((HyperElementTable) ui.getTable()).getSelectedObjects().iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof CustomerVendorAddressInfoVO) {
				ids.add(((CustomerVendorAddressInfoVO) o).getId());
			}
		}
		// With nothing chosen the user gets a message and no dialog or server call follows.
		if (ids.isEmpty()) {
			CommonUI.showMessage(ui, AddressUtil.getString("CVAddressHomePageInitAddressType.NoAddressSelected"));
			return;
		}
		// The prompt names the type through CVAddressActionManager.getProperty. Any answer but
		// Yes, including closing the dialog, changes nothing.
		if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(ui,
				AddressUtil.getString("CVAddressHomePageInitAddressType.SuretoSetType", CVAddressActionManager.getProperty(type)),
				AddressUtil.getString("CVAddressUI.Confirm"), JOptionPane.YES_NO_OPTION)) {
			return;
		}
		try {
			// One call updates every chosen id. The refresh then re-runs the blank-or-ALL query,
			// so rows that now have a type drop out; on failure the error is shown and the list is
			// not reloaded.
			AddressServerActionManager.getInstance().updateCustomerVendorType(ids, type);
			ui.refresh();
		} catch (ServerActionException ex) {
			ClientUtil.showException(ui, ex);
		}
	}
}
