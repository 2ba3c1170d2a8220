/*
 * Lists the parts in a customer's sales catalog in a read-only table. The table reuses the part
 * catalog columns from SGPartRuleManagementUI and adds a comments column. loadData asks the sales
 * server for all catalog rows of the given address id and installs them; nothing is kept between
 * calls.
 */
package bb.gui.addr.cv;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.SGPartRuleManagementUI;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The sales catalog tab of an address detail window: the parts in the customer's sales catalog,
 * read from the server each time loadData is called (when the tab is chosen).
 */
public class CVAddressUISGPane extends JPanel {

	private HyperElementTable table = new HyperElementTable();

	public CVAddressUISGPane() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The comments column is appended after the catalog columns returned here, so it is always
		// the last column.
		ArrayList<ElementAttribute> attributes = SGPartRuleManagementUI.getPartCatalogAttrs();
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", SalesUtil.getString("PartCatalogAddPane.Comment"),
				false, true));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * Shows the catalog of the customer; a server error is shown and leaves the table as it was.
	 */
	public void loadData(String addressId) {
		try {
			// Offset 0 with length Integer.MAX_VALUE requests every row at once. The table is
			// replaced only when the call succeeds.
			table.installTableData(SalesServerActionManager.getInstance().getSGPartCatalogResultsforCustomerID(addressId, 0,
					Integer.MAX_VALUE));
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
