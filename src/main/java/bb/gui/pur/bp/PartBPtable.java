/*
 * Table of purchase order boilerplates built over BB2Node elements, with columns for the ID,
 * description and boilerplate text. In edit mode it adds a leading checkbox column and makes the
 * table editable.
 */
package bb.gui.pur.bp;

import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.BooleanEditor;
import bb.gui.swing.CheckBoxRenderer;
import bb.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartBPtable extends HyperElementTable {

	public PartBPtable() {
		this(false);
	}

	public PartBPtable(boolean editMode) {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		// The select column exists only in edit mode. So column 0 is the checkbox there and the
		// boilerplate ID otherwise, and callers that read column 0 as a Boolean depend on edit
		// mode.
		if (editMode)
			att.add(HyperElementTable.createClientProperty(
					"HyperElementTable.Select",
					GeneralUtil.getString("HyperElementTable.Check"), true,
					Boolean.class, CheckBoxRenderer.class.getName(),
					BooleanEditor.class.getName()));

		att.add(HyperElementTable.createClientProperty(prefix
				+ "boilerplateId", PurchasingUtil
				.getString("PurchaseOrderBoilerplate.BoilerplateID"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "description",
				PurchasingUtil
						.getString("PurchaseOrderBoilerplate.BPDescription"),
				false));
		att.add(HyperElementTable.createClientProperty(prefix + "poBoilerplate",
				PurchasingUtil
						.getString("PurchaseOrderBoilerplate.POBoilerplate"),
				false, true));
		registerElementClassAttributes(BB2Node.class, att);

		this.initExtendColumn();

		// Editability follows the same flag that decided whether the checkbox column was added, so
		// the checkbox is never shown read-only in a non-edit table.
		this.setEditable(editMode);

	}

}
