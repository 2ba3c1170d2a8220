/*
 * A closable view that lists, in a packing box item table, the box items the server finds for the
 * part of one proforma item. setVO drives it: it sets the title to the shipper number and part
 * number, then asks the server for matching box items by shipper number, part key and part source.
 */
package bb.gui.ware.invoice;

import bb.common.PartPK;
import bb.common.ProformaInvoiceItemVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * The packing boxes of a proforma shipper that hold the part of one of its items.
 */
public class PackingBoxForPart extends ClientUI {
    private PackingBoxItemTable table = new PackingBoxItemTable(false);
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

    public PackingBoxForPart() {
        setTitle(WareHouseUtil.getString("PackingBoxForPart.Title"));
        JScrollPane scroll = new JScrollPane(table);
        scroll.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(scroll, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        ClientUtil.setupWindow(this);
    }

    public void setVO(ProformaInvoiceItemVO vo) {
        // A null item leaves the title and the table unchanged.
        if (vo == null) {
            return;
        }
        // For example, shipper PF001 and part A-100 give the title text followed by " PF001
        // A-100".
        setTitle(WareHouseUtil.getString("PackingBoxForPart.Title") + " " + vo.getPk().getPfInvoiceNumber() + " " + vo.getPartNumber());
        try {
            // The search key combines the shipper number, a PartPK built from the part number and
            // type, and the item's part source.
            table.installTableData(WarehouseServerActionManager.getInstance().findPackingBoxItem(vo.getPk().getPfInvoiceNumber(),
                    new PartPK(vo.getPartNumber(), vo.getPartType()), vo.getPartFrom()));
        } catch (ServerActionException e) {
            // On a server error the title has already changed, but the table keeps its earlier
            // rows.
            ClientUtil.showException(this, e);
        }
    }
}
