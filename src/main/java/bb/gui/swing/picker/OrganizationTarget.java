/*
 * Lets the picker list engineering groups matching the typed id, fetched a page at a time from the
 * server and shown in id and parent id columns. Choosing a row gives back its id as a string, read
 * by bean reflection.
 */
package bb.gui.swing.picker;

import bb.gui.base.ReflectUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.EngServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * Picker target for choosing an engineering group (organization) by its id; gives back the id.
 */
public class OrganizationTarget implements PickerTarget {

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.id", BB2Translator.getString("OrganizationTarget.Id"), false));
		columns.add(PickerUI.createColumn("bb2.parentId", BB2Translator.getString("OrganizationTarget.ParentId"), true));
		return columns;
	}

	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		// The offset is pageCount * pageSize, so page 3 of 25 rows starts at row 75.
		return EngServerActionManager.getInstance().findEngGroupListById(input, pageCount * pageSize, pageSize);
	}

	public int getObjectsCount(String input) throws Exception {
		return EngServerActionManager.getInstance().getEngGroupListCount(input);
	}

	public Object getResult(Object selectedObject) {
		if (selectedObject == null) {
			return null;
		}
		try {
			// A reflection failure or a missing id gives null, the same as choosing nothing.
			Object id = ReflectUtil.getObjectBeanValue(selectedObject, "id");
			return id == null ? null : id.toString();
		} catch (Exception e) {
			return null;
		}
	}

	public String getWindowTitle() {
		return BB2Translator.getString("OrganizationTarget.PickEngGroup");
	}

	/**
	 * Adds no inputs of its own; the typed text is the only filter.
	 */
	public void setupComponent(PickerUI ui) {
	}
}
