/*
 * Adapts PartTarget to the point of sale. It searches any part type, types a starting part number
 * in for the user, adds columns for store stock and list price, and runs its own page and count
 * queries with point-of-sale flags.
 */
package bb.gui.swing.picker;

import bb.gui.ClientContext;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.EngServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * Picker target for choosing a part to sell at the point of sale: parts with their store stock
 * and list price, searched first by the part number given.
 */
public class PosPartTarget extends PartTarget {

	public PosPartTarget(String pnLike) {
		super("");
		// The given part number is typed into the input when the dialog sets up; null starts
		// empty.
		setInitValue(pnLike);
	}

	public ArrayList<ElementAttribute> getColumns() {
		// Appends to the parent's list, so the two point-of-sale columns come after the five part
		// columns.
		ArrayList<ElementAttribute> columns = super.getColumns();
		columns.add(PickerUI.createColumn("bb2.posOnhand", BB2Translator.getString("PosPartTarget.PosOnHand"), false));
		columns.add(PickerUI.createColumn("bb2.listPrice", BB2Translator.getString("PosPartTarget.ListPrice"), false));
		return columns;
	}

	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		// The constructor leaves partType empty, so parts of every type are searched. Change this
		// page query and the count query below together to keep the pager's total in step.
		return EngServerActionManager.getInstance().findAllPartsWithOnhandInfo(input, "", partType, "", "", "", "",
				ClientContext.getLanguageCode(), "", true, false, pageCount * pageSize, pageSize);
	}

	public int getObjectsCount(String input) throws Exception {
		return EngServerActionManager.getInstance().getAllPartsWithOnhandInfoCount(input, "", partType, "", "", "", "",
				ClientContext.getLanguageCode(), "", false);
	}
}
