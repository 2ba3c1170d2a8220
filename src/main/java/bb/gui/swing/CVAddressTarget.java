/*
 * Supplies the picker with the columns, paged rows, row count and window title for address
 * lookups, and adds ID and Name radio buttons that switch the field the search matches.
 * getObjects, getObjectsCount and getWindowTitle use the same branching. When the separate
 * customer/vendor address setting is on and the type is not ALL, they pick customer, vendor or
 * department queries. Otherwise they pick sales-address queries or combined customer/vendor
 * queries. The byID flag, read by both query methods, is switched by the listener that
 * setupComponent installs, and that listener then reloads the picker's data.
 */
package bb.gui.swing;

import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.addr.AddressUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class CVAddressTarget implements PickerTarget {
	JPanel searchBy = new JPanel(new BorderLayout());
	JRadioButton rbByID = new JRadioButton(WorkOrderUtil
			.getString("ButtonAddressChoose.ID"));
	JRadioButton rbByName = new JRadioButton(WorkOrderUtil
			.getString("ButtonAddressChoose.Name"));
	ButtonGroup group = new ButtonGroup();
	/**
	 * True while the ID button is selected; it makes the queries use the ById server calls instead
	 * of the ByName ones.
	 */
	boolean byID = true;
	String type = Constant.CVAddressType.CUSTOMER;
	PickerUI ui = null;

	public CVAddressTarget() {
		this(Constant.CVAddressType.CUSTOMER);
	}

	/**
	 * Both buttons share one ButtonGroup, so selecting one deselects the other. ID starts selected
	 * to match the initial byID value.
	 */
	public CVAddressTarget(String type) {
		group.add(rbByID);
		group.add(rbByName);
		rbByID.setSelected(true);
		searchBy.add(rbByID, BorderLayout.WEST);
		searchBy.add(rbByName, BorderLayout.EAST);

		this.type = type;
	}

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Column keys are this prefix followed by id, name, address and city, added in that
		// display order.
		String prefix = "bb2.";
		att.add(PickerUI.createColumn(prefix + "id", WorkOrderUtil
				.getString("ButtonAddressChoose.ID"), false));
		att.add(PickerUI.createColumn(prefix + "name", WorkOrderUtil
				.getString("ButtonAddressChoose.Name"), true));
		att.add(PickerUI.createColumn(prefix + "address", AddressUtil.getString("CustomerVendorAddressInfoVO.Address"), true));
		att.add(PickerUI.createColumn(prefix + "city", AddressUtil.getString("CustomerVendorAddressInfoVO.City"), false));
		return att;
	}

	/**
	 * Rows are fetched one page at a time, with offset pageCount * pageSize and limit pageSize.
	 * For example, pageCount 2 with pageSize 20 requests 20 rows starting at offset 40.
	 */
	public Collection getObjects(String input, int pageCount, int pageSize)
			throws Exception {
		final int SIZE = pageSize;
		if (CompanySettingsUtil.isSeparateCVAddress(null)
				&& !type.equals(Constant.CVAddressType.ALL)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				if (byID) {
					return AddressServerActionManager.getInstance()
							.findCustomerAddressesById(input, pageCount * SIZE,
									SIZE);
				} else {
					return AddressServerActionManager.getInstance()
							.findCustomerAddressesByName(input,
									pageCount * SIZE, SIZE);
				}
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				// Without the FIND_VENDOR_ADDRESS permission, the vendor branch returns null
				// instead of querying, and getObjectsCount returns 0 in the same case.
				if (!PermissionPanel.containPermission("FIND_VENDOR_ADDRESS")) {
					return null;
				}
				if (byID) {
					return AddressServerActionManager.getInstance()
							.findVendorAddressesById(input, pageCount * SIZE,
									SIZE);
				} else {
					return AddressServerActionManager.getInstance()
							.findVendorAddressesByName(input, pageCount * SIZE,
									SIZE);
				}
			} else {
				// Any type other than CUSTOMER and VENDOR reaching this branch uses the department
				// queries.
				if (byID) {
					return AddressServerActionManager.getInstance()
							.findDepartmentsById(input, pageCount * SIZE, SIZE);
				} else {
					return AddressServerActionManager.getInstance()
							.findDepartmentsByName(input, pageCount * SIZE,
									SIZE);
				}
			}
		} else {
			if (byID) {
				// SALESADDRESS is compared ignoring case here and in getObjectsCount, while
				// getWindowTitle compares it exactly.
				if (type.equalsIgnoreCase(Constant.CVAddressType.SALESADDRESS))
					return AddressServerActionManager.getInstance()
							.findSalesAddressesById(input, pageCount * SIZE,
									SIZE);
				else
					return AddressServerActionManager.getInstance()
							.findAddressesById(input, pageCount * SIZE, SIZE);
			} else {
				if (type.equalsIgnoreCase(Constant.CVAddressType.SALESADDRESS))
					return AddressServerActionManager
							.getInstance()
							.findSalesAddressesByName(input, pageCount * SIZE,
									SIZE);
				else
					return AddressServerActionManager.getInstance()
							.findCustomerVendorAddressesByName(input,
									pageCount * SIZE, SIZE);
			}
		}
	}

	/**
	 * Must take the same branch as getObjects for a given type, byID value and permission, so the
	 * total matches the pages being listed.
	 */
	public int getObjectsCount(String input) throws Exception {
		if (CompanySettingsUtil.isSeparateCVAddress(null)
				&& !type.equals(Constant.CVAddressType.ALL)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				if (byID) {
					return AddressServerActionManager.getInstance()
							.getCustomerAddressesByIdCount(input);
				} else {
					return AddressServerActionManager.getInstance()
							.getCustomerAddressesByNameCount(input);
				}
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				if (!PermissionPanel.containPermission("FIND_VENDOR_ADDRESS")) {
					return 0;
				}
				if (byID) {
					return AddressServerActionManager.getInstance()
							.getVendorAddressesByIdCount(input);
				} else {
					return AddressServerActionManager.getInstance()
							.getVendorAddressesByNameCount(input);
				}
			} else {
				if (byID) {
					return AddressServerActionManager.getInstance()
							.getDepartmentsCountById(input);
				} else {
					return AddressServerActionManager.getInstance()
							.getDepartmentsCountByName(input);
				}
			}
		} else {
			if (byID) {
				if (type.equalsIgnoreCase(Constant.CVAddressType.SALESADDRESS))
					return AddressServerActionManager.getInstance()
							.getSalesAddressesCountById(input);
				else
					return AddressServerActionManager.getInstance()
							.getAddressesByIdCount(input);
			} else {
				if (type.equalsIgnoreCase(Constant.CVAddressType.SALESADDRESS))
					return AddressServerActionManager.getInstance()
							.getSalesAddressCountByName(input);
				else
					return AddressServerActionManager.getInstance()
							.getCustomerVendorsCountByName(input);
			}
		}
	}

	/**
	 * Throws ClassCastException for any selection that is not a CustomerVendorAddressInfoVO. The
	 * VO is returned unchanged, and ButtonAddressChoose reads its id and name.
	 */
	public Object getResult(Object selectedObject) {
		CustomerVendorAddressInfoVO vo = (CustomerVendorAddressInfoVO) selectedObject;
		return vo;
	}

	public String getWindowTitle() {
		if (CompanySettingsUtil.isSeparateCVAddress(null)
				&& !type.equals(Constant.CVAddressType.ALL)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressUtil.getString("ButtonAddressChoose.FindCustomerID");
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressUtil.getString("ButtonAddressChoose.FindVendorID");
			} else {
				return AddressUtil.getString("ButtonAddressChoose.FindDepartmentID");
			}
		} else {
			if(type != null && type.equals(Constant.CVAddressType.SALESADDRESS))
				return WorkOrderUtil.getString("ButtonAddressChoose.findSalesAddressID");
			else
				return WorkOrderUtil
						.getString("ButtonAddressChoose.findCustomerandVendorID");
		}
	}

	/**
	 * Looks up this target's entry in the picker's map, so the picker must already hold an entry
	 * for this target when this runs. The radio panel goes on the west side of that entry's input
	 * pane.
	 */
	public void setupComponent(final PickerUI ui) {
		this.ui = ui;
		ui.getMap().get(this).getInputPane().add(searchBy,
				BorderLayout.WEST);
		// Only the ID button has a listener. Because both buttons are in one group, selecting Name
		// deselects ID, which fires this listener as well, so both switches are caught.
		rbByID.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (rbByID.isSelected())
					byID = true;
				else
					byID = false;
				// The page count is reset before updateData so that rows for the new search mode
				// are loaded from the reset page.
				ui.getMap().get(CVAddressTarget.this)
						.resetPageCount();
				ui.getMap().get(CVAddressTarget.this)
						.updateData();
			}
		});
	}
}
