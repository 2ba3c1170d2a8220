/*
 * Shows the sales codes linked to one address in a read-only table whose five columns are fixed in
 * the constructor. Rows come only from loadData, which asks the sales server by address id and
 * installs the result into the table; until the first call the table is empty. Each call goes to
 * the server again, so calling it repeatedly shows fresh data.
 */
package bb.gui.addr;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.renderer.SalesCodeRenderer;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The sales code tab of an address detail window: the sales codes that belong to the address,
 * read from the server each time loadData is called (when the tab is chosen).
 */
public class AddressUISalesCodePane extends JPanel {

	private HyperElementTable table = new HyperElementTable();

	public AddressUISalesCodePane() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The code column is drawn by SalesCodeRenderer and the commission rate column by
		// NumberRenderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.salesCodeId", SalesUtil.getString("SalesCodeAddPane.SalesCode"),
				false, new SalesCodeRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.salesCodeName", SalesUtil.getString("SalesCodeAddPane.Name")));
		attributes.add(HyperElementTable.createClientProperty("bb2.employeeId", SalesUtil.getString("SalesCodeAddPane.EmployeeID")));
		attributes.add(HyperElementTable.createClientProperty("bb2.commissionRate",
				SalesUtil.getString("SalesCodeAddPane.CommissionRate"), false, new NumberRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", SalesUtil.getString("SalesCodeAddPane.Comments"),
				false, true));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * Shows the sales codes of the address; a server error is shown and leaves the table as it
	 * was.
	 */
	public void loadData(String addressId) {
		try {
			// Only addressId is given; the other filter arguments are null, and first index 0 with
			// Integer.MAX_VALUE as the length takes every match in one call.
			table.installTableData(SalesServerActionManager.getInstance().findSalesCodeById(null, null, addressId, null, null, 0,
					Integer.MAX_VALUE));
		} catch (ServerActionException e) {
			// The message is parented on this pane; nothing is returned or rethrown, so a caller
			// cannot tell a failed load from a successful one.
			ClientUtil.showException(this, e);
		}
	}
}
