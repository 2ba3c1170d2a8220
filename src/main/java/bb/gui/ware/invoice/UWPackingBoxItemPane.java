/*
 * Shows the items packed in a box during a packing box update and adds rows for a sales order's
 * items still to pack. Items fetched for a sales order are kept in the pending list on the client
 * until the box holds them. The table always shows the box's stored items followed by the pending
 * ones. Edit opens UpdatePackingBoxItemUI for the selected row, and Delete either drops a pending
 * item or removes a stored one on the server. Both paths then re-read or re-install the list.
 */
package bb.gui.ware.invoice;

import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxSalesOrderItemResult;
import bb.common.PackingBoxVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.BB2Node;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Wizard step of a packing box update: the sales order items packed in the box. The items of a sales
 * order still to pack are listed with nothing packed; an item is packed or edited (quantity by
 * location, customer PO, serial) or taken out of the box from its row. Both are saved at once and
 * the list read again.
 */
public class UWPackingBoxItemPane extends UpdateStepPane {
    /**
     * The argument is true here, while the read-only detail window passes false. The code below
     * sets hyper actions for Edit and Delete on this table.
     */
    PackingBoxItemTable table = new PackingBoxItemTable(true);
    PackingBoxVO vo;
    /**
     * Items listed from a sales order but not yet held by the box. They live only on the client
     * and are dropped once the box holds them or when deleted.
     */
    ArrayList<PackingBoxItemVO> pending = new ArrayList<PackingBoxItemVO>();
    JTextField txtSONumber = new JTextField();
    BB2UIButton btnAdd = new BB2UIButton(StringUtil.removeLastColon(WareHouseUtil.getString("UWShipperItemPane.2AddItemsfromSO")), null);

    public UWPackingBoxItemPane(PackingBoxVO vo) {
        this.vo = vo;
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel addSOPane = new JPanel(new TableLayoutEx(new double[] { -2, -1, -2 }, new double[] { -2 }, 5, 5));
        addSOPane.add(new JLabel(WareHouseUtil.getString("UpdatePackingBoxItemUI.SalesOrder")), "0,0");
        addSOPane.add(txtSONumber, "1,0");
        addSOPane.add(btnAdd, "2,0");
        add(addSOPane, BorderLayout.SOUTH);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The sales order number is trimmed and upper-cased before the lookup, so " so12 "
                // is searched as "SO12".
                addSalesOrder(txtSONumber.getText().trim().toUpperCase());
            }
        });
        table.installTableData(vo.getPackingBoxItems());
        table.setHyperAction("Edit", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                // The clicked row is selected before the edit tab opens, because the tab receives
                // only this pane.
                table.setRowSelectionInterval(row, row);
                AbstractMainUI.getInstance().showTab(new UpdatePackingBoxItemUI(UWPackingBoxItemPane.this));
            }
        });
        table.setHyperAction("Delete", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                BB2Node node = (BB2Node) table.getElementByRowIndex(row);
                deleteItem((PackingBoxItemVO) node.getUserObject());
            }
        });
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWPackingBoxItemPane.ReturnText");
    }

    private void deleteItem(PackingBoxItemVO item) {
        if (!CommonUI.showYesNoConfirm(this, WareHouseUtil.getString("UWPackingBoxItemPane.ConfirmRemoveItem"))) {
            return;
        }
        // A pending item is removed locally with no server call. This branch returns, so the
        // server is asked only for items the box already holds.
        if (pending.remove(item)) {
            installItems();
            return;
        }
        try {
            // A stored item is removed on the server and the box is read again, so the table
            // reflects the server state.
            WarehouseServerActionManager.getInstance().removeSalesOrderItemToPackingBox(item.getPk());
            refresh();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Lists the items of the sales order still to pack that the box does not hold yet, with nothing
     * packed; each is packed from its row's Edit, which stores it.
     */
    private void addSalesOrder(String soNumber) {
        // An empty number stops with an input-required message on the field.
        if (soNumber.length() == 0) {
            CommonUI.showInputRequied(txtSONumber, WareHouseUtil.getString("UpdatePackingBoxItemUI.SalesOrder"));
            return;
        }
        try {
            Collection<PackingBoxSalesOrderItemResult> rows = WarehouseServerActionManager.getInstance().findPackingBoxSalesOrderItemResults(soNumber);
            if (rows.isEmpty()) {
                CommonUI.showNoData(this);
                return;
            }
            for (PackingBoxSalesOrderItemResult row : rows) {
                PackingBoxItemPK pk = new PackingBoxItemPK();
                pk.setPfInvoiceNumber(vo.getPk().getPfInvoiceNumber());
                pk.setPackingBoxNumber(vo.getPk().getPackingBoxNumber());
                pk.setSalesOrderNumber(row.getSalesOrderNumber());
                pk.setSalesOrderItemNumber(row.getSalesOrderItemNumber());
                PackingBoxItemVO item = new PackingBoxItemVO();
                item.setPk(pk);
                item.setPartNumber(row.getPartNumber());
                item.setPartType(row.getPartType());
                item.setPartFrom(row.getPartFrom());
                item.setDescription(row.getDescription());
                // An item is skipped if it is already in the box or already pending. Listing the
                // same order twice therefore adds each item at most once, as far as
                // PackingBoxItemVO equality holds.
                if (!vo.getPackingBoxItems().contains(item) && !pending.contains(item)) {
                    pending.add(item);
                }
            }
            // The field is cleared only after a successful lookup. After "no data" or an error it
            // keeps the typed number.
            txtSONumber.setText("");
            installItems();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Shows the box's items and, after them, the listed ones it does not hold yet.
     */
    private void installItems() {
        // Pending items the box now holds are dropped first. An item saved through Edit and then
        // re-read therefore shows once, in the box's part.
        pending.removeAll(vo.getPackingBoxItems());
        // A new list is built, so adding the pending items never changes the VO's own item list.
        ArrayList<PackingBoxItemVO> items = new ArrayList<PackingBoxItemVO>(vo.getPackingBoxItems());
        items.addAll(pending);
        table.installTableData(items);
    }

    /**
     * Reads the box again and shows its items.
     */
    public void refresh() {
        try {
            PackingBoxVO newVO = WarehouseServerActionManager.getInstance().getPackingBoxByPk(vo.getPk());
            // If the box is no longer found, the table stays as it was.
            if (newVO != null) {
                vo.setPackingBoxItems(newVO.getPackingBoxItems());
                installItems();
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Leaving this step is never blocked, and pending items are not checked.
     */
    public boolean beforeLeave() {
        return true;
    }
}
