/*
 * Fixes the value class, header title and table of an equipment list; createTable returns a new
 * EquipmentListResultTable on each call.
 */
package bb.gui.man.equipment;

import bb.common.EquipmentListResult;
import bb.gui.base.AbstractListUI;
import bb.gui.man.ManufacturingUtil;

import twaver.table.TTable;

/**
 * Paged list of equipment (EquipmentListResult, the columns of EquipmentListResultTable);
 * subclasses supply the count and page queries.
 */
public abstract class EquipmentListUI extends AbstractListUI {

	public EquipmentListUI() {
		super(false);
	}

	protected Class getVOClass() {
		return EquipmentListResult.class;
	}

	public String getHeaderTitle() {
		return ManufacturingUtil.getString("EquipmentListUI.HeaderTitle");
	}

	protected TTable createTable() {
		return new EquipmentListResultTable();
	}
}
