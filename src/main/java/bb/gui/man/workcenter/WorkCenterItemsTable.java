/*
 * Defines the columns of the member work center table used by UWWorkCenterItemsPane. The
 * constructor builds a list of column attributes in display order, each naming a property with the
 * bb2. prefix and a localized header. It then registers them for BB2Node rows, the row type the
 * items pane adds.
 */
package bb.gui.man.workcenter;

import bb.gui.base.BB2Node;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.renderer.DepartmentRenderer;
import bb.gui.swing.renderer.WCRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class WorkCenterItemsTable  extends HyperElementTable {

    public WorkCenterItemsTable(Boolean useSpecific) {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";

        // The id column and the department column below each get their own renderer.
        att.add(createClientProperty(prefix + "workCenterId",
                ManufacturingUtil.getString("WorkCenterGroupItemsTable.Item"), false,new WCRenderer()));
        att.add(createClientProperty(prefix + "description",
                ManufacturingUtil.getString("WorkCenterGroupItemsTable.Description"), false, true));


        // The specific column appears only when the company setting read by UWWorkCenterItemsPane
        // enables it, so the table has six or seven columns.
        if(useSpecific) {
            att.add(createClientProperty(prefix + "specific",
                    ManufacturingUtil.getString("WorkCenterGroupItemsTable.Specific"), false));
        }

        att.add(createClientProperty(prefix + "department",
                ManufacturingUtil.getString("WorkCenterGroupItemsTable.Department"), false,new DepartmentRenderer()));

        att.add(createClientProperty(prefix + "costCenter",
                ManufacturingUtil.getString("WorkCenterGroupItemsTable.costCenter"), false));

        att.add(createClientProperty(prefix + "daysPerWeek",
                ManufacturingUtil.getString("WorkCenterGroupItemsTable.DaysPerWeek"), false));

        att.add(createClientProperty(prefix + "workLoad",
                ManufacturingUtil.getString("WorkCenterGroupItemsTable.workLoad"), false));




        // Registering for BB2Node means these columns apply to every BB2Node row placed in the
        // table's data box.
        registerElementClassAttributes(BB2Node.class,att);
        initExtendColumn();
    }
}
