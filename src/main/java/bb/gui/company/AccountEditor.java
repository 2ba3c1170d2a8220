/*
 * A table cell editor made of a text field and a pick button. Editing ends on Enter, or when the
 * account picker returns a number. The committed value is the trimmed text, with no case change.
 */
package bb.gui.company;

import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.swing.picker.AccountTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * A table cell editor for an account number of the chart of accounts: typed in, or picked from
 * the accounts with its button.
 */
public class AccountEditor extends AbstractCellEditor implements TableCellEditor {

    private JPanel pane = new JPanel(new BorderLayout());

    private JTextField txtAccount = new JTextField();

    private JButton btnPick = new JButton(IconStore.PICK_PN_ICON);

    public AccountEditor() {
        btnPick.setMargin(new Insets(0, 0, 0, 0));
        // Not focusable, so clicking it leaves focus in the field.
        btnPick.setFocusable(false);
        pane.add(txtAccount, BorderLayout.CENTER);
        pane.add(btnPick, BorderLayout.EAST);
        txtAccount.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopCellEditing();
            }
        });
        btnPick.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pick();
            }
        });
    }

    private void pick() {
        // The trimmed text currently typed is handed to the picker's target, so the picker opens
        // from what is in the cell.
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(pane), new AccountTarget(txtAccount.getText().trim()));
        ui.setVisible(true);
        Object selected = ui.getSelectedObject();
        // The picker's choice is an account number string; anything else leaves the text as it was
        // and keeps editing.
        if (selected instanceof String) {
            txtAccount.setText((String) selected);
            stopCellEditing();
        }
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A null cell value starts the field empty.
        txtAccount.setText(value == null ? "" : value.toString());
        return pane;
    }

    public Object getCellEditorValue() {
        // Trimmed but not upper-cased, unlike VendorEditor.
        return txtAccount.getText().trim();
    }
}
