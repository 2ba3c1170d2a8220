/*
 * Builds the lower, tabbed part of the proforma receiver detail window: an item table in one tab
 * and, in the other, a box table beside a table of the selected box's contents. Field initializers
 * create all three tables before the constructor body runs, so initBoxTables can configure them
 * and wire the selection listener. The constructor then wraps the tables in scroll panes and tabs.
 * The item table's columns come from the static createItemTable, which the print generator also
 * calls, so a column added there appears both on screen and in the printout. Callers install the
 * data; this class only reacts to box selection.
 */
package bb.gui.ware.pr;

import bb.common.PrPackingBoxVO;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.PoRenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import twaver.ElementAttribute;

/**
 * The lower part of a proforma receiver's detail window: its items in one tab, its packing boxes
 * in the other. Selecting a box shows the PO items packed in it.
 */
public class PRDetailUIItemTablePane extends JPanel {
    /**
     * Holds two tabs, items first and packing boxes second, in the order the constructor adds
     * them.
     */
    JTabbedPane tab = new JTabbedPane();
    /**
     * Built by the shared factory, not inline, so its columns match the printed table exactly.
     */
    HyperElementTable itemTable = createItemTable();
    HyperElementTable boxTable = new HyperElementTable();
    HyperElementTable boxItemTable = new HyperElementTable();

    public PRDetailUIItemTablePane() {
        super(new BorderLayout());
        // Runs before the tables are wrapped and shown, so the columns and the selection listener
        // exist from the start.
        initBoxTables();

        // Splits the boxes tab evenly: the box list on the left and the selected box's items on
        // the right, with a 10-pixel gap.
        JPanel boxPane = new JPanel(new GridLayout(1, 2, 10, 0));
        boxPane.add(new JScrollPane(boxTable));
        boxPane.add(new JScrollPane(boxItemTable));

        tab.add(new JScrollPane(itemTable), WareHouseUtil.getString("PRDetailUIItemTablePane.Items"));
        tab.add(boxPane, WareHouseUtil.getString("PRDetailUIItemTablePane.PackingBoxes"));
        add(tab, BorderLayout.CENTER);
    }

    /**
     * A table of proforma receiver items (PfReceiverItemVO rows), as shown here and printed.
     */
    static HyperElementTable createItemTable() {
        // Each column is registered as a client property of BB2Node rows: the key names the
        // property read from each row, the second argument is the localized header and the
        // renderer formats the cell.
        HyperElementTable itemTable = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pfReceiverItemNumber", WareHouseUtil.getString("PRDetailUIItemTable.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.purchaseOrderNumber", WareHouseUtil.getString("PRDetailUIItemTable.PO"), false, new PoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.purchaseOrderItemNumber", WareHouseUtil.getString("PRDetailUIItemTable.POItem"), false, new CenteredRenderer()));
        // This key names the BB2Part class and three of its fields, which BB2PartRenderer draws
        // together in one cell.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("PRDetailUIItemTable.Part"), false, new BB2PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision", WareHouseUtil.getString("PRDetailUIItemTable.Rev"), false, new RevRenderer()));
        // Description uses the overload with a boolean in place of a renderer, unlike every other
        // column here.
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("PRDetailUIItemTable.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantity", WareHouseUtil.getString("PRDetailUIItemTable.QtyOrdered"), false, new RightRenderer()));
        // The column whose header key is QtyReceived reads the qtyShipped property of each row.
        attributes.add(HyperElementTable.createClientProperty("bb2.qtyShipped", WareHouseUtil.getString("PRDetailUIItemTable.QtyReceived"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("PRDetailUIItemTable.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("PRDetailUIItemTable.Location"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.condition", WareHouseUtil.getString("PRDetailUIItemTable.Condition"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receiver", WareHouseUtil.getString("PRDetailUIItemTable.Receiver"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("PRDetailUIItemTable.Status"), false, new StatusRenderer()));
        // Registration, element class and extend-column setup follow this same order for all three
        // tables in this file.
        itemTable.registerElementClassAttributes(BB2Node.class, attributes);
        itemTable.setElementClass(BB2Node.class);
        itemTable.initExtendColumn();
        return itemTable;
    }

    private void initBoxTables() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The box table has a single column: the packing box number taken from each row's key.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.packingBoxNumber", WareHouseUtil.getString("PackingBoxTable.PackingBox"), false, new CenteredRenderer()));
        boxTable.registerElementClassAttributes(BB2Node.class, attributes);
        boxTable.setElementClass(BB2Node.class);
        boxTable.initExtendColumn();

        // A fresh list is needed, since the first one is now registered with the box table.
        attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.purchaseOrderNumber", WareHouseUtil.getString("PRDetailUIItemTable.PO"), false, new PoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.purchaseOrderItemNumber", WareHouseUtil.getString("PRDetailUIItemTable.POItem"), false, new CenteredRenderer()));
        // Quantity here uses NumberRenderer, while the item table uses RightRenderer for its
        // quantities.
        attributes.add(HyperElementTable.createClientProperty("bb2.quantity", WareHouseUtil.getString("PRDetailUIItemTable.Qty"), false, new NumberRenderer()));
        boxItemTable.registerElementClassAttributes(BB2Node.class, attributes);
        boxItemTable.setElementClass(BB2Node.class);
        boxItemTable.initExtendColumn();

        // The items of the box selected; none when no single box is selected.
        boxTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips the intermediate events fired while a selection is still changing, so the
                // item table reloads once per final selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                // Example: with one box selected, its items are shown; with two boxes or none, box
                // is null and the table is emptied. Rows in boxTable must be PrPackingBoxVO, or
                // the cast on the next line throws ClassCastException.
                Object box = boxTable.getSelectedObjects().size() == 1 ? boxTable.getSelectedObject() : null;
                boxItemTable.installTableData(box == null ? new ArrayList() : ((PrPackingBoxVO) box).getPackingBoxItems());
            }
        });
    }
}
