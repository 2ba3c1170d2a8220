/*
 * Lists the items of a proforma shipper and lets each row print part labels. The constructor reads
 * its rows from the parent window's VO, so the parent must already show a shipper. Every row gets
 * a print link cell. Clicking it turns that row's item into a PrintPartAgent of sales order type
 * and opens the label print settings dialog with a matching generator.
 */
package bb.gui.ware.invoice;

import bb.common.BB2Part;
import bb.common.ProformaInvoiceItemVO;
import bb.common.SalesOrderItemPK;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.RightRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.label.MakePartLabelsPrintGenarator;
import bb.gui.ware.label.MakePartLabelsPrintSettingPane;
import bb.gui.ware.label.PrintPartAgent;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The items of a proforma shipper, each with a link that prints the part labels of its sales order
 * item (the quantity shipped, the customer's purchase order).
 */
public class ProformaShipperPartLabelUI extends ClientUI {
    /**
     * One key serves as the link column's property, the hyper action's column key and each row's
     * cell value. The "bb2.text:" prefix and the localized text are joined into it.
     */
    private static final String PRINT = "bb2.text:" + WareHouseUtil.getString("ProformaShipperPartLabelUI.PrintLabel");

    private HyperElementTable table = new HyperElementTable() {
        // Each row node is given the localized link text under the PRINT key before it is added,
        // so every row shows a clickable print cell.
        protected void beforeRowAdded(BB2Node node) {
            node.putClientProperty(PRINT, WareHouseUtil.getString("ProformaShipperPartLabelUI.PrintLabel"));
        }
    };
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

    public ProformaShipperPartLabelUI(ProformaShipperUI parent) {
        // The title ends with the parent's proforma invoice number.
        setTitle(WareHouseUtil.getString("ProformaShipperPartLabelUI.Title") + " " + parent.vo.getPfInvoiceNumber());
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pfInvoiceItemNumber", WareHouseUtil.getString("ProformaShipperPartLabelUI.Item"),
                false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderNumber", WareHouseUtil.getString("ProformaShipperPartLabelUI.SO"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderItem", WareHouseUtil.getString("ProformaShipperPartLabelUI.SOItem"),
                false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", WareHouseUtil.getString("ProformaShipperPartLabelUI.Part"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("ProformaShipperPartLabelUI.Description"),
                false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.qtyShipped", WareHouseUtil.getString("ProformaShipperPartLabelUI.Qty"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty(PRINT, WareHouseUtil.getString("ProformaShipperPartLabelUI.PrintLabel"), false,
                new CenteredHyperRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        // Rows are the parent VO's proforma invoice items, so each row's user object is a
        // ProformaInvoiceItemVO.
        table.installTableData(parent.vo.getProformaInvoiceItems());
        table.setHyperAction(PRINT, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                // The clicked row's user object is cast to ProformaInvoiceItemVO and handed to
                // printLabel.
                printLabel((ProformaInvoiceItemVO) table.getElementByRowIndex(row).getUserObject());
            }
        });
        JScrollPane scroll = new JScrollPane(table);
        scroll.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(scroll, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        ClientUtil.setupWindow(this);
    }

    private void printLabel(ProformaInvoiceItemVO item) {
        PrintPartAgent agent = new PrintPartAgent(true, false, true, true);
        // The sales order print type takes its key from the item's sales order number and item
        // number.
        agent.setPrintType(PrintPartAgent.SO);
        agent.setSoItemPk(new SalesOrderItemPK(item.getPk().getSalesOrderNumber(), item.getPk().getSalesOrderItem()));
        // The part is rebuilt from the item's number, type and source. The customer's PO and the
        // manufacturer part number are copied too.
        agent.setPart(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
        agent.setDescription(item.getDescription());
        agent.setPo(item.getPurchaseOrderNumber());
        agent.setMpn(item.getMpn());
        // A missing shipped quantity counts as zero. intValue drops the fraction, so 3.7 shipped
        // gives 3 labels.
        BigDecimal qty = item.getQtyShipped() == null ? BigDecimal.ZERO : item.getQtyShipped();
        agent.setLabelQty(qty.intValue());
        // The dialog is owned by this window. Its generator reads the same setting pane that wraps
        // the agent, so the settings chosen apply to the printout.
        PrintDetailSettingUI ui = new PrintDetailSettingUI(this);
        MakePartLabelsPrintSettingPane settingPane = new MakePartLabelsPrintSettingPane(agent);
        ui.setPrintSettingPane(settingPane);
        ui.setGenerator(new MakePartLabelsPrintGenarator(settingPane));
        ui.setVisible(true);
    }
}
