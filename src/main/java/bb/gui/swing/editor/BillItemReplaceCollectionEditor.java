/*
 * Specialises CollectionEditor for replacement parts. getPartPK turns an item into a part key. The
 * key's number and type become the item's text, and a click opens the part through a call made by
 * class and method name. Items that give no key fall back to the superclass text and do nothing
 * when clicked.
 */
package bb.gui.swing.editor;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;

import java.awt.Component;

/**
 * The editor of the replacement parts of a bill item: a click on a replacement opens its part.
 */
public class BillItemReplaceCollectionEditor extends CollectionEditor {

	protected String getItemString(Object item) {
		PartPK pk = getPartPK(item);
		if (pk == null) {
			return super.getItemString(item);
		}
		String type = pk.getPartType();
		// Number "A100" with type "M" shows "A100,M". A null or empty type shows just "A100".
		return type == null || type.length() == 0 ? pk.getPartNumber() : pk.getPartNumber() + "," + type;
	}

	protected void btn_Performed(Component parent, Object item) {
		PartPK pk = getPartPK(item);
		if (pk != null) {
			// The part screen is reached by name through invokeMethod. The Class array must match
			// showPart's parameters in order, and so must the arguments.
			AbstractMainUI.getInstance().invokeMethod("eng.part.PartActionManager", "showPart",
					new Class[] { Component.class, PartPK.class }, new Object[] { parent, pk });
		}
	}

	/**
	 * The part of a replacement: a part key, a part, or a record of the replacing part's number
	 * and type.
	 */
	static PartPK getPartPK(Object item) {
		if (item instanceof PartPK) {
			return (PartPK) item;
		}
		if (item instanceof BB2Part) {
			return ((BB2Part) item).getPartPk();
		}
		if (item == null) {
			return null;
		}
		// Any other item is read by reflection through public getPartNumber and getPartType. A
		// missing method or a failing call gives null, so the item shows its own text and a click
		// does nothing.
		try {
			Object number = item.getClass().getMethod("getPartNumber").invoke(item);
			Object type = item.getClass().getMethod("getPartType").invoke(item);
			// A null number gives no key. A null type becomes an empty string.
			return number == null ? null : new PartPK(number.toString(), type == null ? "" : type.toString());
		} catch (Exception e) {
			return null;
		}
	}
}
