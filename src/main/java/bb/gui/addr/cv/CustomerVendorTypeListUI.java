/*
 * Lists customer types or vendor types in a one-column paged table, chosen by the subclass's
 * answer to isCustomer. That single answer picks the column's property, the server query and count
 * methods, and the header title. Row actions go through an action manager built with this list.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorTypeVO;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * The list of all the customer types, or of all the vendor types (rows are CustomerVendorTypeVO);
 * the list adds, opens, updates and deletes types through CustomerVendorTypeActionManager.
 */
public abstract class CustomerVendorTypeListUI extends AbstractListUI {

	public CustomerVendorTypeListUI() {
		super(false);
	}

	/**
	 * True for the customer types, false for the vendor types; asked while the list is built, so a
	 * subclass answers it without fields of its own.
	 */
	public abstract boolean isCustomer();

	protected Class getVOClass() {
		return CustomerVendorTypeVO.class;
	}

	protected AbstractActionManager createActionManager() {
		return new CustomerVendorTypeActionManager(this);
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The only column shows bb2.customerType or bb2.vendorType, depending on isCustomer, and
		// CenteredRenderer draws it centered.
		ElementAttribute type = HyperElementTable.createClientProperty(isCustomer() ? "bb2.customerType" : "bb2.vendorType",
				AddressUtil.getString("CustomerVendorTypeAddPane.Type"), false, new CenteredRenderer());
		// As the only column, it may take all of the table's extra width.
		type.setExtraWidthAssignable(true);
		attributes.add(type);
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}

	/**
	 * Paging goes straight to the server: firstIndex and maxLength choose the slice of all
	 * customer or vendor types.
	 */
	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		if (isCustomer()) {
			return AddressServerActionManager.getInstance().findAllCustomerType(firstIndex, maxLength);
		}
		return AddressServerActionManager.getInstance().findAllVendorType(firstIndex, maxLength);
	}

	/**
	 * This follows the same branch as queryFromServer, so the total matches the rows being paged
	 * through.
	 */
	public int getTotalCount() throws ServerActionException {
		if (isCustomer()) {
			return AddressServerActionManager.getInstance().getAllCustomerTypeCount();
		}
		return AddressServerActionManager.getInstance().getAllVendorTypeCount();
	}

	public String getHeaderTitle() {
		return isCustomer() ? AddressUtil.getString("CustomerVendorTypeListUI.AllCustomerTypes")
				: AddressUtil.getString("CustomerVendorTypeListUI.AllVendorTypes");
	}
}
