/*
 * Read-only table of the other units a part comes in. Each row shows a unit and its multiplier
 * against the part's own unit; for example, a multiplier of 12 means the unit holds 12 of the
 * part's unit.
 */
package bb.gui.eng.part;

import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The other units a part is sold in (PartUnitVO): the unit and how many of the part's own unit it
 * holds.
 */
public class PartUnitTable extends HyperElementTable {

    public PartUnitTable() {
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        list.add(createClientProperty("bb2.pk.unit", EngineeringUtil.getString("PartUnitTable.Unit"), false, new CenteredRenderer()));
        list.add(createClientProperty("bb2.multiplier", EngineeringUtil.getString("PartUnitTable.Multiplier"), false, new CenteredRenderer()));
        // Nothing in this table is editable. The columns are registered for BB2Node elements only
        // after both are in the list.
        setEditable(false);
        registerElementClassAttributes(BB2Node.class, list);
        initExtendColumn();
    }
}
