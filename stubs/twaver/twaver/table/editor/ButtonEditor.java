// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table.editor;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * A cell editor shown as a button with the cell's value: pressing it calls
 * {@link #editPerformed()}, where a subclass edits the value (in a dialog, say). Stopping the edit
 * calls {@link #okPerformed()}, cancelling it {@link #cancelPerformed()}. While editing, the
 * fields give the table, row, column and value.
 */
public abstract class ButtonEditor extends AbstractCellEditor implements TableCellEditor {

    protected JTable table;
    protected int row;
    protected int column;
    protected Object value;
    protected final JButton button = new JButton();
    private boolean editing;
    private boolean valueSet;

    public ButtonEditor() {
        button.setMargin(new Insets(0, 2, 0, 2));
        button.setFocusable(false);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                valueSet = false;
                editPerformed();
                if (editing) {
                    if (valueSet) {
                        stopCellEditing();
                    } else {
                        cancelCellEditing();
                    }
                }
            }
        });
    }

    /** Edits the value; called when the button is pressed. */
    public abstract void editPerformed();

    /** Called when the edit is stopped and its value kept. */
    public abstract void okPerformed();

    /** Called when the edit is cancelled. */
    public abstract void cancelPerformed();

    /** Sets the value the edit ends with. */
    public void setValue(Object value) {
        this.value = value;
        valueSet = true;
        button.setText(value == null ? "" : value.toString());
    }

    public Object getCellEditorValue() {
        return value;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.table = table;
        this.row = row;
        this.column = column;
        this.value = value;
        this.editing = true;
        button.setText(value == null ? "" : value.toString());
        return button;
    }

    public boolean stopCellEditing() {
        if (editing) {
            editing = false;
            okPerformed();
        }
        return super.stopCellEditing();
    }

    public void cancelCellEditing() {
        if (editing) {
            editing = false;
            cancelPerformed();
        }
        super.cancelCellEditing();
    }
}
