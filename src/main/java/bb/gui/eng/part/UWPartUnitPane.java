/*
 * Edits the extra units of a part as PartUnitVO rows, each keyed by the part's number and type
 * plus a unit name and carrying a multiplier. The add button asks for a unit, rejects one already
 * in the table, and appends a row with multiplier 1; the delete button removes the selected row.
 * beforeLeave ends any open edit and copies the rows onto the part. This step makes no server call
 * of its own.
 */
package bb.gui.eng.part;

import bb.common.PartUnitPK;
import bb.common.PartUnitVO;
import bb.common.PartVO;
import bb.gui.CommonUI;
import bb.gui.base.BB2Node;
import bb.gui.base.PartUnitComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.help.HelpTarget;
import bb.gui.swing.AddButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Step of the part update window (point of sale only) for the other units the part is sold in and
 * how many of its own unit each holds.
 */
public class UWPartUnitPane extends UpdateStepPane implements HelpTarget {

    private PartVO vo;
    HyperElementTable table = new HyperElementTable();
    AddButton btnAdd = new AddButton();
    DeleteButton btnDelete = new DeleteButton();

    public UWPartUnitPane(PartVO vo) {
        this.vo = vo;
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        // The unit is part of the key and is read-only; only the multiplier is edited in the
        // table.
        list.add(HyperElementTable.createClientProperty("bb2.pk.unit", EngineeringUtil.getString("PartUnitTable.Unit"), false,
                new CenteredRenderer()));
        list.add(HyperElementTable.createClientProperty("bb2.multiplier", EngineeringUtil.getString("PartUnitTable.Multiplier"), true,
                new CenteredRenderer()));
        table.registerElementClassAttributes(BB2Node.class, list);
        table.initExtendColumn();
        table.setEditable(true);
        table.setDeleteButton(btnDelete);
        if (vo != null) {
            table.installTableData(vo.getUnits());
        }
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(btnAdd);
        buttons.add(btnDelete);
        add(buttons, BorderLayout.SOUTH);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addUnit();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopEditing();
                table.deleteSelectedRow();
            }
        });
    }

    private void addUnit() {
        stopEditing();
        PartUnitComboBox cbUnit = new PartUnitComboBox();
        // The dialog shows the combo box; a selected combo item takes precedence over the returned
        // text.
        String unit = CommonUI.getInputText(cbUnit, this, EngineeringUtil.getString("PartUnitTable.Unit"));
        if (cbUnit.getSelectedItem() != null) {
            unit = cbUnit.getSelectedItem().toString();
        }
        // Missing or blank input adds nothing.
        if (unit == null || unit.trim().length() == 0) {
            return;
        }
        unit = unit.trim().toUpperCase();
        // The check runs on the trimmed, upper-cased name against the pk.unit column, so typing "
        // box" matches an existing BOX row.
        if (table.isValueExist("pk.unit", unit, null, true)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("UWPartUnitPane.UnitExists", unit));
            return;
        }
        PartUnitPK pk = new PartUnitPK();
        pk.setPartNumber(vo.getPk().getPartNumber());
        pk.setPartType(vo.getPk().getPartType());
        pk.setUnit(unit);
        PartUnitVO partUnit = new PartUnitVO();
        partUnit.setPk(pk);
        // A new unit starts with multiplier 1, stored as a string.
        partUnit.setMultiplier("1");
        BB2Node node = table.addElement(partUnit);
        table.getDataBox().getSelectionModel().setSelection(node);
    }

    private void stopEditing() {
        if (table.isEditing() && table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
        }
    }

    public String getHelpKey() {
        return "UpdatePartUnit";
    }

    public boolean beforeLeave() {
        stopEditing();
        if (vo != null) {
            // The rows are gathered into a new set that replaces the part's units; membership
            // follows PartUnitVO's equals.
            Set<PartUnitVO> units = new HashSet<PartUnitVO>();
            for (Object o : table.getAllObject()) {
                units.add((PartUnitVO) o);
            }
            vo.setUnits(units);
        }
        // Nothing is validated, so this step can always be left.
        return true;
    }
}
