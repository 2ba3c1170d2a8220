/*
 * Builds a read-only table panel that lists an address's contacts, one row per element. The
 * constructor stores cvAddress first and only then calls init, because init reads that flag to
 * decide whether the three mail flag columns are registered. The columns are fixed once
 * construction ends and never change afterwards. Rows are filled later by whoever holds the table
 * from getTable.
 */
package bb.gui.addr;

import bb.gui.base.BB2Node;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The contacts tab of an address detail window: one row per contact, read only. The contacts of a
 * customer/vendor address (cvAddress) also show which mails (sales order, purchase order,
 * accounting) go to each; those of a manufacturer address have no such flags.
 */
public class AddressUIContactsPane extends JPanel {

	/**
	 * Created with the field, so it already exists when init registers columns on it; getTable
	 * returns this same instance.
	 */
	private HyperElementTable table = new HyperElementTable();

	/**
	 * Read only by init, so changing it after construction would not change the columns.
	 */
	private boolean cvAddress;

	public AddressUIContactsPane(boolean cvAddress) {
		this.cvAddress = cvAddress;
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Columns appear in the order they are added: name, title, phone, mobile, fax and email,
		// then the three mail flags when cvAddress is true, and comments last.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.name", AddressUtil.getString("AddressContactUI.Name")));
		attributes.add(HyperElementTable.createClientProperty("bb2.title",
				AddressUtil.getString("AddCVAddressContactUI.PersonalTitle")));
		attributes.add(HyperElementTable.createClientProperty("bb2.phone", AddressUtil.getString("AddressContactUI.Phone")));
		attributes.add(HyperElementTable.createClientProperty("bb2.mobile", AddressUtil.getString("AddressContactUI.PhoneM")));
		attributes.add(HyperElementTable.createClientProperty("bb2.fax", AddressUtil.getString("AddressContactUI.Fax")));
		attributes.add(HyperElementTable.createClientProperty("bb2.email", AddressUtil.getString("AddressContactUI.Email")));
		// With cvAddress false the table gets seven columns; with it true it gets ten, since the
		// flags sit between email and comments.
		if (cvAddress) {
			attributes.add(HyperElementTable.createClientProperty("bb2.soMail", AddressUtil.getString("AddCVAddressContactUI.SO"),
					false, new BooleanRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.poMail", AddressUtil.getString("AddCVAddressContactUI.PO"),
					false, new BooleanRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.accountingMail",
					AddressUtil.getString("AddCVAddressContactUI.Acc"), false, new BooleanRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", AddressUtil.getString("AddressContactUI.Comments"),
				false, true));
		// The column list is registered for the BB2Node class, the same class the sales code tab
		// registers its columns for.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		// The scroll pane fills the centre of the border layout, so a long contact list or many
		// columns scroll inside the 10-pixel empty margin set above.
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * The table of the contacts; the window fills it (installTableData) with the address's
	 * contacts.
	 */
	public HyperElementTable getTable() {
		return table;
	}
}
