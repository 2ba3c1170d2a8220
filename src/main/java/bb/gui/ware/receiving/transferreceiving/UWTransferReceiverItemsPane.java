/*
 * Lists a transfer receiver's items in a table with fixed columns, and opens a separate update tab
 * for the selected item when Edit is pressed. The column list is built in the constructor,
 * registered for BB2Node rows, and the table is filled straight from the given items. The pane
 * passes itself to the item tab, keeps nothing to save, and so always lets the wizard leave the
 * step.
 */
package bb.gui.ware.receiving.transferreceiving;

import bb.common.TransferReceiverItemVO;
import bb.gui.AbstractMainUI;
import bb.gui.IconStore;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Wizard step of a transfer receiver update: its items; the selected one is edited in its own
 * window.
 */
public class UWTransferReceiverItemsPane extends UpdateStepPane {
    HyperElementTable table = new HyperElementTable();
    BB2UIButton btnEdit = new BB2UIButton(WareHouseUtil.getString("UWTransferReceiverItemsPane.Edit"), IconStore.UPDATE_ICON);

    public UWTransferReceiverItemsPane(Collection<TransferReceiverItemVO> items) {
        setLayout(new BorderLayout());
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Each column is keyed by a bb2 property path. The item number is read from the item's
        // primary key and shown centered.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.transferReceiverItemNumber", GeneralUtil.getString("General.Item"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.Description"),
                false, true));
        // The transfer, shipped and received quantity columns are all drawn with NumberRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.transferQty", WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.TransferQty"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.shippedQty", WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.QtyShipped"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receivedQty", WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.ReceivedQty"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", GeneralUtil.getString("General.Status"), false, new StatusRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        // The attributes and element class are set up before installTableData, so the rows are
        // shown with these columns.
        table.setElementClass(BB2Node.class);
        table.initExtendColumn();
        table.installTableData(items);
        // Edit is registered as the table's update button as well as being placed in the button
        // row below the table.
        table.setUpdateButton(btnEdit);
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttonPane.add(btnEdit);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no row selected, getSelectedRow returns -1 and the click does nothing.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // The element of the selected row is edited in a new main-window tab, and this
                // pane is handed to that tab along with it.
                AbstractMainUI.getInstance().showTab(new UpdateTransferReceiverItemUI(table.getElementByRowIndex(table.getSelectedRow()),
                        UWTransferReceiverItemsPane.this));
            }
        });
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWTransferReceiverItemsPane.ReturnText");
    }

    public boolean beforeLeave() {
        return true;
    }
}
