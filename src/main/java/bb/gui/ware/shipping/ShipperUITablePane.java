/*
 * Stacks a tabbed pane above a price totals pane; the pane's single tab scrolls a read-only
 * shipper item table, and the owning ShipperUI is kept in parent.
 */
package bb.gui.ware.shipping;

import bb.gui.base.TotalNumbersPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The lower part of a shipper's detail window: its items and the shipper's totals under them.
 */
public class ShipperUITablePane extends JPanel {
    JTabbedPane tab = new JTabbedPane();
    /**
     * Built with false, so neither the serial nor the comments column can be typed here.
     */
    ShipperItemTable table = new ShipperItemTable(false);
    TotalNumbersPane totalNumbersPane = new TotalNumbersPane(true, TotalNumbersPane.PRICE);
    ShipperUI parent;

    public ShipperUITablePane(ShipperUI parent) {
        super(new BorderLayout());
        this.parent = parent;
        tab.add(new JScrollPane(table), WareHouseUtil.getString("ShipperUITablePane.Items"));
        add(tab, BorderLayout.CENTER);
        add(totalNumbersPane, BorderLayout.SOUTH);
    }
}
