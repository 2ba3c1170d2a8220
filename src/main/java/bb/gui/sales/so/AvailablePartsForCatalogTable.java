/*
 * Defines the columns of a checkable part table: a check box column, then number, type, revision,
 * commodity code, product code and description, registered for BB2Node rows. getCheckedData
 * gathers the user objects of the checked rows.
 */
package bb.gui.sales.so;

import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Vector;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * The parts that may be added to a catalog (rows are PartBasicInfo), each with a check box; the
 * checked ones are the parts to add.
 */
public class AvailablePartsForCatalogTable extends HyperElementTable {

	public AvailablePartsForCatalogTable() {
		// The check box column comes first; the part columns are appended after it.
		ArrayList<ElementAttribute> attributes = getSelectableAttributes(true, false);
		attributes.add(createClientProperty("bb2.partPk.partNumber", EngineeringUtil.getString("PartUI.PartNumber"), false));
		attributes.add(createClientProperty("bb2.partPk.partType", EngineeringUtil.getString("PartUI.PartType"), false,
				new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.revision", EngineeringUtil.getString("PartUI.Revision"), false,
				new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.commodityCode", EngineeringUtil.getString("PartUI.CommodityCode"), false,
				new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.productCode", EngineeringUtil.getString("PartUI.ProductCode"), false,
				new CenteredRenderer()));
		// Only the description column takes the extra true flag.
		attributes.add(createClientProperty("bb2.description", EngineeringUtil.getString("PartUI.Description"), false, true));
		// The columns apply to BB2Node elements, so rows must be added as BB2Node.
		registerElementClassAttributes(BB2Node.class, attributes);
		// Called after the columns are registered.
		initExtendColumn();
	}

	/**
	 * The parts (PartBasicInfo) of the checked rows, top to bottom.
	 */
	public Vector getCheckedData() {
		Vector result = new Vector();
		for (Object o : getAllCheckedElements()) {
			// Checked rows without a user object are skipped, so the result may hold fewer entries
			// than checked rows.
			Object user = ((Element) o).getUserObject();
			if (user != null) {
				result.add(user);
			}
		}
		return result;
	}
}
