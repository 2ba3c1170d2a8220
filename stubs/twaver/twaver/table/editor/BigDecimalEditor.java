// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table.editor;

import java.awt.Component;
import java.math.BigDecimal;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * A text field cell editor for decimal numbers: the value given back is a BigDecimal when the text
 * is a number (grouping commas allowed), null when the text is empty, else the text itself. The
 * alignment key "table.alignment.number" (or "table.alignment.right") puts the text to the right,
 * "table.alignment.center" in the middle, anything else to the left.
 */
public class BigDecimalEditor extends DefaultCellEditor {

    public BigDecimalEditor() {
        this("table.alignment.number");
    }

    public BigDecimalEditor(String alignment) {
        super(new JTextField());
        setClickCountToStart(1);
        JTextField field = getComponent();
        if ("table.alignment.number".equals(alignment) || "table.alignment.right".equals(alignment)) {
            field.setHorizontalAlignment(JTextField.RIGHT);
        } else if ("table.alignment.center".equals(alignment)) {
            field.setHorizontalAlignment(JTextField.CENTER);
        } else {
            field.setHorizontalAlignment(JTextField.LEFT);
        }
    }

    public JTextField getComponent() {
        return (JTextField) super.getComponent();
    }

    /** What the text field shows for a cell value; a BigDecimal is shown in plain digits. */
    protected Object getDisplayValue(Object value) {
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Object shown = getDisplayValue(value);
        JTextField field = getComponent();
        field.setText(shown == null ? "" : shown.toString());
        field.selectAll();
        return field;
    }

    public Object getCellEditorValue() {
        String text = getComponent().getText().trim();
        if (text.length() == 0) {
            return null;
        }
        try {
            return new BigDecimal(text.replace(",", ""));
        } catch (NumberFormatException ex) {
            return text;
        }
    }
}
