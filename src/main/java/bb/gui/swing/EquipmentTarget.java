/*
 * A picker target that finds equipment by equipment ID through the manufacturing server manager.
 * It shows equipment ID and description columns and hands back the picked row unchanged.
 * getObjects and getObjectsCount both use the typed input, so the picker can page the results.
 */
package bb.gui.swing;

import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class EquipmentTarget implements PickerTarget {

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Column property names take the "bb2." prefix, e.g. "bb2.equipmentId".
		String prefix = "bb2.";

		attributes.add(HyperElementTable.createClientProperty(prefix + "equipmentId", ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Equipment")));
		attributes.add(HyperElementTable.createClientProperty(prefix + "description", ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Description")));

		return attributes;
	}

	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		// The row offset is pageCount times pageSize, e.g. page 2 of size 20 starts at row 40;
		// every other filter is passed blank or null.
		return ManServerActionManager.getInstance().findEquipmentsByEquipmentId(input, "", "", "", "", "", "", "", null, null, null, "", "", pageCount * pageSize, pageSize);
	}

	public int getObjectsCount(String input) throws Exception {
		// Counts matches for the same input that getObjects pages through.
		return ManServerActionManager.getInstance().getEquipmentByEquipmentIdCount(input, "", "", "", null, "", "", "", null, null, null, "", "");
	}

	public Object getResult(Object selectedObject) {
		return selectedObject;
	}

	public String getWindowTitle() {
		return ManufacturingUtil.getString("EquipmentTarget.PickEquipment");
	}

	/**
	 * Needs no extra setup on the picker window.
	 */
	public void setupComponent(final PickerUI ui) {
	}
}
