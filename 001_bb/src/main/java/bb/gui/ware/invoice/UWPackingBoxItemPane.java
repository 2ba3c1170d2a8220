package bb.gui.ware.invoice;

import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * Wizard step of a packing box update: the sales order items packed in the box. An item is edited
 * (quantity by location, customer PO, serial) or taken out of the box from its row; both are saved
 * at once and the list read again.
 */
public class UWPackingBoxItemPane extends UpdateStepPane {
    PackingBoxItemTable table = new PackingBoxItemTable(true);
    PackingBoxVO vo;

    public UWPackingBoxItemPane(PackingBoxVO vo) {
        this.vo = vo;
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        table.installTableData(vo.getPackingBoxItems());
        table.setHyperAction("Edit", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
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
        try {
            WarehouseServerActionManager.getInstance().removeSalesOrderItemToPackingBox(item.getPk());
            refresh();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Reads the box again and shows its items.
     */
    public void refresh() {
        try {
            PackingBoxVO newVO = WarehouseServerActionManager.getInstance().getPackingBoxByPk(vo.getPk());
            if (newVO != null) {
                vo.setPackingBoxItems(newVO.getPackingBoxItems());
                table.installTableData(vo.getPackingBoxItems());
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    public boolean beforeLeave() {
        return true;
    }
}
