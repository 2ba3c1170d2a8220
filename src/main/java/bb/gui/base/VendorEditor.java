/*
 * A table cell editor made of a text field and a pick button in one panel. Editing ends when Enter
 * is pressed in the field, or when the picker returns a vendor address. The value handed back to
 * the table is the field's text, trimmed and upper-cased.
 */
package bb.gui.base;

import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.swing.CVAddressTarget;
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
 * A table cell editor for a vendor's id: typed in, or picked from the vendors with its button.
 */
public class VendorEditor extends AbstractCellEditor implements TableCellEditor {

    private JPanel pane = new JPanel(new BorderLayout());

    private JTextField txtVendor = new JTextField();

    private JButton btnPick = new JButton(IconStore.PICK_PN_ICON);

    public VendorEditor() {
        btnPick.setMargin(new Insets(0, 0, 0, 0));
        // Not focusable, so clicking the button does not take focus from the field while the cell
        // is being edited.
        btnPick.setFocusable(false);
        pane.add(txtVendor, BorderLayout.CENTER);
        pane.add(btnPick, BorderLayout.EAST);
        txtVendor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Enter commits the typed id to the table.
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
        // The picker is limited to vendor addresses and owned by the window holding this editor.
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(pane), new CVAddressTarget(Constant.CVAddressType.VENDOR));
        ui.setVisible(true);
        // The selection is read right after setVisible returns.
        Object selected = ui.getSelectedObject();
        // If nothing or some other kind of object was chosen, the text is left unchanged and
        // editing continues.
        if (selected instanceof CustomerVendorAddressInfoVO) {
            txtVendor.setText(((CustomerVendorAddressInfoVO) selected).getId());
            stopCellEditing();
        }
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A null cell value starts the field empty.
        txtVendor.setText(value == null ? "" : value.toString());
        return pane;
    }

    public Object getCellEditorValue() {
        // For example, " v100 " is committed as "V100".
        return txtVendor.getText().trim().toUpperCase();
    }
}
