/*
 * Shows addresses as rows of CustomerVendorAddressInfoVO, one list per address type. A subclass
 * supplies queryFromServer, getTotalCount and the header. The columns depend on the company
 * setting and getType(). Column 0 becomes a link that opens the address with the type and quality
 * flag the list has when it is clicked. Adding, opening and updating go through
 * CVAddressActionManager, which is built with this list.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.addr.AddressUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.renderer.CVAddressQualityEditableRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * A list of customer/vendor addresses (rows are CustomerVendorAddressInfoVO) of one type
 * (Constant.CVAddressType: a customer, vendor or department list when the company keeps them
 * apart, else the combined address book). The search pane that makes it supplies the query; the
 * list opens, adds and updates addresses of its type through CVAddressActionManager, with the
 * quality fields editable when qualityEditable says so.
 */
public abstract class CVAddressListUI extends AbstractListUI implements QualityEditable {

	/**
	 * Read by the id link through isQualityEditable at each click.
	 */
	private boolean qualityEditable = false;

	/**
	 * Starts as CUSTOMER until the constructor sets it; see getType.
	 */
	private String type = Constant.CVAddressType.CUSTOMER;

	public CVAddressListUI(boolean qualityEditable, String type) {
		super();
		this.qualityEditable = qualityEditable;
		this.type = type;
	}

	/**
	 * The address type of the list; a subclass made for one type may answer it before the
	 * constructor has stored it.
	 */
	public String getType() {
		return type;
	}

	public boolean isQualityEditable() {
		return qualityEditable;
	}

	protected Class getVOClass() {
		return CustomerVendorAddressInfoVO.class;
	}

	/**
	 * The action manager gets this list, so it can ask for its type and quality flag.
	 */
	protected AbstractActionManager createActionManager() {
		return new CVAddressActionManager(this);
	}

	/**
	 * The columns of the addresses of a type: the id (opening the address), name and address, then
	 * what belongs to the type (customer type, hold, duty free and valid date for customers; vendor
	 * type, category, quality status and critical level for vendors; nothing more for
	 * departments); the combined book (or ALL) shows both.
	 */
	protected List<ElementAttribute> createCustomerVendorAttribute(String type) {
		// Separate columns are used only when the company keeps addresses apart and the type is
		// known and not ALL. With null or ALL, both groups of columns are shown.
		boolean separate = CompanySettingsUtil.isSeparateCVAddress(this) && type != null
				&& !Constant.CVAddressType.ALL.equals(type);
		// Example: a separate company with type VENDOR gives customer=false and vendor=true, which
		// makes 8 base columns, 4 vendor columns and comments, 13 in all. For DEPARTMENT it is 8
		// plus comments, 9; the combined book gives 17.
		boolean customer = !separate || Constant.CVAddressType.CUSTOMER.equals(type);
		boolean vendor = !separate || Constant.CVAddressType.VENDOR.equals(type);
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.id", AddressUtil.getString("CustomerVendorAddressInfoVO.ID")));
		attributes.add(HyperElementTable.createClientProperty("bb2.name", AddressUtil.getString("CustomerVendorAddressInfoVO.Name")));
		attributes.add(HyperElementTable.createClientProperty("bb2.address",
				AddressUtil.getString("CustomerVendorAddressInfoVO.Address")));
		attributes.add(HyperElementTable.createClientProperty("bb2.city", AddressUtil.getString("CustomerVendorAddressInfoVO.City")));
		attributes.add(HyperElementTable.createClientProperty("bb2.state", AddressUtil.getString("CustomerVendorAddressInfoVO.State")));
		attributes.add(HyperElementTable.createClientProperty("bb2.zip", AddressUtil.getString("CustomerVendorAddressInfoVO.Zip")));
		attributes.add(HyperElementTable.createClientProperty("bb2.country",
				AddressUtil.getString("CustomerVendorAddressInfoVO.Country")));
		attributes.add(HyperElementTable.createClientProperty("bb2.phone", AddressUtil.getString("CustomerVendorAddressInfoVO.Phone")));
		// The hold, duty-free and valid-date columns use boolean and date renderers.
		if (customer) {
			attributes.add(HyperElementTable.createClientProperty("bb2.customerFlag",
					AddressUtil.getString("CustomerVendorAddressInfoVO.C")));
			attributes.add(HyperElementTable.createClientProperty("bb2.customerHold",
					AddressUtil.getString("CustomerVendorAddressInfoVO.CustomerHold"), false, new BooleanRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.dutyFree",
					AddressUtil.getString("CustomerVendorAddressInfoVO.DutyFree"), false, new BooleanRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.validDate",
					AddressUtil.getString("CustomerVendorAddressInfoVO.ValidDate"), false, new DateRenderer()));
		}
		if (vendor) {
			attributes.add(HyperElementTable.createClientProperty("bb2.vendorFlag",
					AddressUtil.getString("CustomerVendorAddressInfoVO.V")));
			attributes.add(HyperElementTable.createClientProperty("bb2.vendorCategory",
					AddressUtil.getString("CVAddressUIVendorPane.VendorCategory")));
			attributes.add(HyperElementTable.createClientProperty("bb2.qualityStatus",
					AddressUtil.getString("CVAddressUIVendorPane.QualityStatus")));
			attributes.add(HyperElementTable.createClientProperty("bb2.criticalLevel",
					AddressUtil.getString("CVAddressUIVendorPane.CriticalLevel")));
		}
		// The comments column always comes last, whatever the type.
		attributes.add(HyperElementTable.createClientProperty("bb2.comments",
				AddressUtil.getString("CustomerVendorAddressInfoVO.Comments"), false, true));
		return attributes;
	}

	/**
	 * The columns of the list's type (getType(), which a subclass made for one type may answer
	 * already while the list is being built; the combined columns while it is not known yet). The
	 * id opens the address as the type and quality flag of the list say at the time of the click.
	 */
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		// getType() is called here, maybe before the constructor has stored the type; a subclass
		// answering a constant avoids seeing the default CUSTOMER.
		table.registerElementClassAttributes(createCustomerVendorAttribute(getType()));
		table.initExtendColumn();
		// The link goes on column 0, which is always the id, since the id column is added first.
		table.getColumnByIndex(0).setCellRenderer(new CVAddressQualityEditableRenderer(this, getType()) {
			public void actionPerformed(Component parent, Object value) {
				// A blank id cell opens nothing.
				if (value == null || value.toString().trim().length() == 0) {
					return;
				}
				// Quality flag and type are read through the getters at click time, not the values
				// captured when the table was built.
				showAddress(parent, value.toString().trim(), CVAddressListUI.this.isQualityEditable(),
						CVAddressListUI.this.getType());
			}
		});
		return table;
	}
}
