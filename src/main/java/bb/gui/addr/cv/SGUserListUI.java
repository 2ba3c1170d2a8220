/*
 * Lists client-program users as rows of SgClientProgramUserVO. The list supplies the row class, a
 * table with fixed columns, and an SGUserActionManager that receives this list. The rows
 * themselves come from whatever search fills the list. Subclasses pick the user type by overriding
 * getSgType.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.common.SgClientProgramUserVO;
import bb.gui.addr.AddressUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.renderer.CVAddressRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * A list of the users of the customers' client program (rows are SgClientProgramUserVO) of one
 * user type (Constant.SGType); the search pane that makes it supplies the query. The list adds,
 * opens, updates and deletes users through SGUserActionManager.
 */
public abstract class SGUserListUI extends AbstractListUI {

	public SGUserListUI() {
		super();
	}

	/**
	 * The type of the users listed (and of those added from the list); type C unless a subclass
	 * says otherwise.
	 */
	public String getSgType() {
		return Constant.SGType.C;
	}

	/**
	 * Rows are read as this class, so the table's bb2.* column keys must match its properties.
	 */
	protected Class getVOClass() {
		return SgClientProgramUserVO.class;
	}

	protected AbstractActionManager createActionManager() {
		// The manager keeps this list so that the users it adds, opens or deletes can be reflected
		// here.
		return new SGUserActionManager(this);
	}

	protected TTable createTable() {
		// Columns are keyed by bb2.* property names on each BB2Node. The customer ID column uses
		// CVAddressRenderer. The type column takes the spare width. initExtendColumn runs only
		// after every column is registered.
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.userName", AddressUtil.getString("SGUserDetailUI.UserName")));
		attributes.add(HyperElementTable.createClientProperty("bb2.custID", AddressUtil.getString("SGUserDetailUI.CustomerID"),
				false, new CVAddressRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.fullName", AddressUtil.getString("SGUserAddPane.FullName")));
		attributes.add(HyperElementTable.createClientProperty("bb2.userEmail", AddressUtil.getString("SGUserDetailUI.Email")));
		attributes.add(HyperElementTable.createClientProperty("bb2.mobile", AddressUtil.getString("SGUserDetailUI.Mobile")));
		attributes.add(HyperElementTable.createClientProperty("bb2.fax", AddressUtil.getString("SGUserDetailUI.Fax")));
		ElementAttribute type = HyperElementTable.createClientProperty("bb2.type", AddressUtil.getString("SGUserDetailUI.Type"));
		type.setExtraWidthAssignable(true);
		attributes.add(type);
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}
}
