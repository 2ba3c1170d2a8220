/*
 * Sets up the manufacturer table's columns by registering an ordered list of attributes for
 * BB2Node rows. The order matters because row data is read by index: the part number, the hidden
 * revision and the name come last, at indexes 8 to 10. initExtendColumn runs after the attributes
 * are registered.
 */
package bb.gui.wo.workorder;

import bb.gui.base.BB2Node;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.MfgTable;
import bb.gui.wo.WorkOrderUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The manufacturers of a work order item's part (WOPartEditPane): the check box, the
 * manufacturer's id and name, its part number and revision and whether it is preferred, then the
 * part number (column 6) and manufacturer (column 7) the item takes from the checked row; between
 * them a hidden revision, so that the row data holds the part number, revision and name at indexes
 * 8 to 10 (after the row's element and name), which the edit pane copies when a row is checked.
 */
public class WOItemMfgTable extends MfgTable {

	public WOItemMfgTable() {
		String prefix = "bb2.";
		// The selectable attributes come first, ahead of every manufacturer column.
		ArrayList<ElementAttribute> attributes = getSelectableAttributes(true, true);
		attributes.add(createClientProperty(prefix + "manufacturerId", BB2Translator.getString("MfgTable.ManufacturerID"), false,
				new LeftRenderer()));
		attributes.add(createClientProperty(prefix + "manufacturerName", BB2Translator.getString("MfgTable.ManufacturerName"), false,
				new LeftRenderer()));
		attributes.add(createClientProperty(prefix + "manufacturerPartNumber", BB2Translator.getString("MfgTable.ManufacturerPartNumber"),
				false, new LeftRenderer()));
		attributes.add(createClientProperty(prefix + "manufacturerPartRev", BB2Translator.getString("MfgTable.ManufacturerPartRev"), false,
				new LeftRenderer()));
		attributes.add(createClientProperty(prefix + "preferredSo", WorkOrderUtil.getString("WOItemMfgTable.Preferred"), false,
				new BooleanRenderer()));
		// The part number, revision and name are registered a second time with the item's labels;
		// these copies are the ones the item takes from the checked row.
		attributes.add(createClientProperty(prefix + "manufacturerPartNumber", WorkOrderUtil.getString("WOItemMfgTable.MPN"), false,
				new LeftRenderer()));
		// The revision column is hidden but still holds a position, which keeps the name at index
		// 10. Removing it would shift that index.
		attributes.add(hidden(createClientProperty(prefix + "manufacturerPartRev", "", false)));
		attributes.add(createClientProperty(prefix + "manufacturerName", WorkOrderUtil.getString("WOItemMfgTable.MFG"), false,
				new LeftRenderer()));
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}

	/**
	 * Changes the attribute in place and returns the same object, so it can wrap the creation call
	 * inline.
	 */
	private static ElementAttribute hidden(ElementAttribute attribute) {
		attribute.setVisible(false);
		return attribute;
	}
}
