/*
 * Edits a table cell holding a unit id with a compact CompanyUnitComboBox: the cell's value, as a
 * string, selects the matching unit, and the chosen unit's id is written back.
 */
package bb.gui.company.unit;

import bb.common.CompanyUnitVO;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/**
 * A table cell editor for a company unit's id, chosen among the company's units.
 */
public class CompanyUnitEditor extends DefaultCellEditor {

    private CompanyUnitComboBox cbCompanyUnit;

    public CompanyUnitEditor() {
        super(new CompanyUnitComboBox(true));
        // The same box the superclass edits with, kept with its own type so its id methods can be
        // used.
        cbCompanyUnit = (CompanyUnitComboBox) getComponent();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // An id not among the units leaves the box's previous selection, which getCellEditorValue
        // then returns.
        cbCompanyUnit.setSelectedCompanyUnitID(value == null ? null : value.toString());
        return cbCompanyUnit;
    }

    public Object getCellEditorValue() {
        CompanyUnitVO vo = cbCompanyUnit.getSelectedCompanyUnitVO();
        // Null only when the box has no selection.
        return vo == null ? null : vo.getId();
    }
}
