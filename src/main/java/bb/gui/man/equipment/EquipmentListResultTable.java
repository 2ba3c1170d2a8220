/*
 * Registers the columns an equipment list shows for its BB2Node rows. Each column is a client
 * property key with its header and, for most, a renderer: centered for codes, DateRenderer for
 * dates, NumberRenderer for run hours and StatusRenderer for the status.
 */
package bb.gui.man.equipment;

import bb.gui.base.BB2Node;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * A table of equipment (EquipmentListResult): id, description, type, model, serial, work center,
 * status, installation and maintenance dates and run hours.
 */
public class EquipmentListResultTable extends HyperElementTable {

	public EquipmentListResultTable() {
		// Each key is this prefix plus a property name, for example bb2.workCenterId. The rows'
		// values must sit under the same keys, so renaming a property means changing its key here
		// too.
		String prefix = "bb2.";
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(createClientProperty(prefix + "equipmentId", ManufacturingUtil.getString("EquipmentListResultTable.EquipmentID"), false,
				new CenteredRenderer()));
		att.add(createClientProperty(prefix + "description", ManufacturingUtil.getString("EquipmentListResultTable.Description"), false, true));
		att.add(createClientProperty(prefix + "type", ManufacturingUtil.getString("EquipmentListResultTable.Type"), false, new CenteredRenderer()));
		att.add(createClientProperty(prefix + "model", ManufacturingUtil.getString("EquipmentListResultTable.Model"), false));
		att.add(createClientProperty(prefix + "serial", ManufacturingUtil.getString("EquipmentListResultTable.Serial"), false));
		att.add(createClientProperty(prefix + "workCenterId", ManufacturingUtil.getString("EquipmentListResultTable.WorkCenter"), false,
				new CenteredRenderer()));
		att.add(createClientProperty(prefix + "status", ManufacturingUtil.getString("EquipmentListResultTable.Status"), false,
				new StatusRenderer()));
		att.add(createClientProperty(prefix + "installed", ManufacturingUtil.getString("EquipmentListResultTable.Installed"), false,
				new DateRenderer()));
		att.add(createClientProperty(prefix + "lastMaintenanceDate", ManufacturingUtil.getString("EquipmentListResultTable.LastMaintenance"),
				false, new DateRenderer()));
		att.add(createClientProperty(prefix + "nextScheduledMaintenanceDate",
				ManufacturingUtil.getString("EquipmentListResultTable.NextMaintenance"), false, new DateRenderer()));
		att.add(createClientProperty(prefix + "currentRunHours", ManufacturingUtil.getString("EquipmentListResultTable.RunHours"), false,
				new NumberRenderer()));
		// Ties the column list to BB2Node, the element class of the rows.
		registerElementClassAttributes(BB2Node.class, att);
		// Runs after the registration, once the columns are in place.
		initExtendColumn();
	}
}
