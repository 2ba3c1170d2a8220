/*
 * Lays out the item table, the comment and note tabs, and the cost totals of a return-to-vendor
 * shipper's detail window. The item table comes from the static createTable, which
 * RTVShipperPrintGenerator also calls so printed and shown columns match; each call returns a new,
 * empty table. Items take the first tab of the tabbed pane, and the totals sit below it.
 */
package bb.gui.ware.shipping;

import bb.gui.base.BB2Node;
import bb.gui.base.TotalNumbersPane;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

/**
 * The lower part of a return to vendor shipper's detail window: its items, the comments and the
 * totals.
 */
public class RTVShipperUITablePane extends JPanel {
    JTabbedPane tab = new JTabbedPane();
    /**
     * Built during field initialisation, before the constructor body puts it in the first tab.
     */
    HyperElementTable table = createTable();
    CommentNotePane commentPane = new CommentNotePane(true);
    /**
     * The totals pane runs in cost mode.
     */
    TotalNumbersPane totalNumbersPane = new TotalNumbersPane(true, TotalNumbersPane.COST);
    RTVShipperDetailUI parent;

    public RTVShipperUITablePane(RTVShipperDetailUI parent) {
        super(new BorderLayout());
        this.parent = parent;
        tab.add(new JScrollPane(table), WareHouseUtil.getString("RTVShipperUITablePane.Items"));
        // Added after the items tab, so items stay the first tab.
        CommentNotePane.addCommentNotePane(tab, commentPane);
        add(tab, BorderLayout.CENTER);
        add(totalNumbersPane, BorderLayout.SOUTH);
    }

    /**
     * The items of a return to vendor shipper (RtvShipperItemVO rows).
     */
    static HyperElementTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Each column binds a property path of the row object to a header text, a false flag and a
        // renderer; quantities are right-aligned, and item number, type and unit are centered.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.rtvShipperItemNumber", WareHouseUtil.getString("ShipperItemTable.Item"), false,
                new CenteredRenderer()));
        // The part column reads one value composed of part number, type and source, and draws it
        // with the part renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
                WareHouseUtil.getString("ShipperItemTable.Part"), false, new BB2PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", WareHouseUtil.getString("RTVShipperUITablePane.Type"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.qty", WareHouseUtil.getString("RTVShipperUITablePane.Qty"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.qtyShip", WareHouseUtil.getString("ShipperItemTable.QtyShipped"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("ShipperItemTable.Unit"), false,
                new CenteredRenderer()));
        // All columns are registered for BB2Node elements before initExtendColumn runs on the
        // finished set.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }
}
