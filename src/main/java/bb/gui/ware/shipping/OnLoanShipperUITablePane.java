/*
 * Holds the tabs in the lower half of an on-loan shipper's detail window: item rows, receiver
 * rows, and comments and notes, with the totals pane fixed underneath. The item table is built by
 * a static factory, so its columns are registered before the pane uses it. The receiver table
 * comes from the loan table factory in OnLoanUITablePane. This pane only builds the components and
 * fills none of them.
 */
package bb.gui.ware.shipping;

import bb.gui.base.BB2Node;
import bb.gui.base.TotalNumbersPane;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.loan.OnLoanUITablePane;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

/**
 * The lower part of an on-loan shipper's detail window: its items, what came back of the loan,
 * the comments and the totals.
 */
public class OnLoanShipperUITablePane extends JPanel {
    JTabbedPane tab = new JTabbedPane();
    HyperElementTable table = createItemTable();
    HyperElementTable receiverTable = OnLoanUITablePane.createReceiverTable();
    CommentNotePane commentPane = new CommentNotePane(true);
    TotalNumbersPane totalNumbersPane = new TotalNumbersPane(true, TotalNumbersPane.PRICE);
    /**
     * Kept for the detail window that owns this pane; the constructor only stores it.
     */
    OnLoanShipperDetailUI parent;

    public OnLoanShipperUITablePane(OnLoanShipperDetailUI parent) {
        super(new BorderLayout());
        this.parent = parent;
        tab.add(new JScrollPane(table), WareHouseUtil.getString("OnLoanShipperUITablePane.Items"));
        tab.add(new JScrollPane(receiverTable), WareHouseUtil.getString("OnLoanShipperUITablePane.Receivers"));
        // The comment pane is added through CommentNotePane's own helper rather than with tab.add,
        // after the two table tabs.
        CommentNotePane.addCommentNotePane(tab, commentPane);
        add(tab, BorderLayout.CENTER);
        add(totalNumbersPane, BorderLayout.SOUTH);
    }

    /**
     * Static so that it can initialise the table field. Each column is a bb2 property path with
     * its header text and renderer, and all are registered for BB2Node rows.
     */
    private static HyperElementTable createItemTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.lnShipperItemNumber", WareHouseUtil.getString("ShipperItemTable.Item"), false,
                new CenteredRenderer()));
        // The part column reads a BB2Part object and shows its partNumber, partType and partFrom
        // through BB2PartRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
                WareHouseUtil.getString("ShipperItemTable.Part"), false, new BB2PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("ShipperItemTable.Description"), false, true));
        // The loan, shipped and received quantities are all right-aligned by RightRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.loanQuantity", WareHouseUtil.getString("OnLoanUITablePane.LoanQty"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityShip", WareHouseUtil.getString("ShipperItemTable.QtyShipped"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityRec", WareHouseUtil.getString("OnLoanUITablePane.QtyReceived"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("ShipperItemTable.Unit"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", WareHouseUtil.getString("ShipperItemTable.Price"), false,
                new ControlledDecimalRenderer()));
        // Serial is the only column created without a renderer or extra flag.
        attributes.add(HyperElementTable.createClientProperty("bb2.serialNumber", WareHouseUtil.getString("ShipperItemTable.Serial"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ShipperItemTable.Status"), false,
                new StatusRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        // initExtendColumn runs after the attributes are registered, in the same order as in the
        // other tables built in these files.
        table.initExtendColumn();
        return table;
    }
}
