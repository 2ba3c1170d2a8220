/*
 * Sets up a table of a tool's manufacturers by registering six columns for BB2Node elements and
 * then building the columns. Each column is bound to a property path of the node's value.
 */
package bb.gui.man.toolroom;

import bb.gui.base.BB2Node;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The manufacturers of a tool (ToolManufacturerVO): item, manufacturer, its part number and
 * revision, and whether it is preferred.
 */
public class ToolManufacturerTable extends HyperElementTable {

	public ToolManufacturerTable() {
		String prefix = "bb2.";
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// "pk.manufacturerItem" reads through the value's key, while the other paths read plain
		// properties; every path starts with the "bb2." prefix.
		att.add(createClientProperty(prefix + "pk.manufacturerItem", ManufacturingUtil.getString("ToolManufacturerTable.Item"), false,
				new CenteredRenderer()));
		att.add(createClientProperty(prefix + "manufacturerId", ManufacturingUtil.getString("ToolManufacturerTable.ManufacturerID"), false));
		att.add(createClientProperty(prefix + "manufacturerName", ManufacturingUtil.getString("ToolManufacturerTable.ManufacturerName"),
				false, true));
		att.add(createClientProperty(prefix + "manufacturerPartNumber", ManufacturingUtil.getString("ToolManufacturerTable.MPN"), false));
		att.add(createClientProperty(prefix + "manufacturerPartRev", ManufacturingUtil.getString("ToolManufacturerTable.Revision"), false,
				new CenteredRenderer()));
		// Item and revision are centred, and preferred is drawn by a BooleanRenderer. The list is
		// registered for BB2Node before initExtendColumn runs.
		att.add(createClientProperty(prefix + "preferredSo", ManufacturingUtil.getString("ToolManufacturerTable.Preferred"), false,
				new BooleanRenderer()));
		registerElementClassAttributes(BB2Node.class, att);
		initExtendColumn();
	}
}
