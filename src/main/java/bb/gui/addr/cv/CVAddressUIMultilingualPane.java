/*
 * Shows an address's name and address lines as written in other languages, in a read-only table
 * with one row per language. The constructor ties the column list from createAttributes to BB2Node
 * rows and wraps the table in a scroll pane. setItems supplies the rows afterwards. The column
 * list is static and package-visible, so it can be built without creating a pane.
 */
package bb.gui.addr.cv;

import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LanguageRenderer;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The multilingual part of an address's general tab: the address's name and address written in
 * other languages, one row per language (items with a key holding the language code, and name,
 * addressOne, addressTwo, city, state, zip and country), read only.
 */
public class CVAddressUIMultilingualPane extends JPanel {

	/**
	 * Columns are registered once in the constructor; rows arrive only through setItems.
	 */
	private HyperElementTable table = new HyperElementTable();

	public CVAddressUIMultilingualPane() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		// The columns are registered for BB2Node rows before initExtendColumn is called on the
		// table.
		table.registerElementClassAttributes(BB2Node.class, createAttributes());
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * The columns of the descriptions.
	 */
	static List<ElementAttribute> createAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The language code is read from the key property, and LanguageRenderer draws it instead
		// of the plain stored code.
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.languageCode",
				AddressUtil.getString("CVAddressMultilingualTable.Language"), false, new LanguageRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.name", AddressUtil.getString("CVAddressMultilingualTable.Name")));
		attributes.add(HyperElementTable.createClientProperty("bb2.addressOne",
				AddressUtil.getString("CVAddressMultilingualTable.Address")));
		attributes.add(HyperElementTable.createClientProperty("bb2.addressTwo",
				AddressUtil.getString("CVAddressMultilingualTable.Address2")));
		attributes.add(HyperElementTable.createClientProperty("bb2.city", AddressUtil.getString("CVAddressMultilingualTable.City")));
		attributes.add(HyperElementTable.createClientProperty("bb2.state", AddressUtil.getString("CVAddressMultilingualTable.State")));
		attributes.add(HyperElementTable.createClientProperty("bb2.zip", AddressUtil.getString("CVAddressMultilingualTable.Zip")));
		// Country is the last column and is passed true as the fourth argument. The other panes
		// here pass true in the same way for their last column.
		attributes.add(HyperElementTable.createClientProperty("bb2.country",
				AddressUtil.getString("CVAddressMultilingualTable.Country"), false, true));
		return attributes;
	}

	/**
	 * Shows the descriptions of a collection, one row each; anything else shows none.
	 */
	public void setItems(Object items) {
		// Anything that is not a collection, including null, is replaced by null, so a wrong type
		// shows no rows. A collection is passed on unchanged.
		table.installTableData(items instanceof Collection ? items : null);
	}
}
