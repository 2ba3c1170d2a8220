/*
 * Puts the receiver's item table, scrollable, in a single Items tab, with the totals pane across
 * the bottom edge.
 */
package bb.gui.ware.receiving;

import bb.gui.base.TotalNumbersPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The lower part of a receiver's detail window: its items and the receiver's totals under them.
 */
public class ReceiverUITablePane extends JPanel {
    JTabbedPane tab = new JTabbedPane();
    ReceiverItemTable table = new ReceiverItemTable();
    /**
     * Built in TotalNumbersPane's COST mode; the fields are package-visible so the receiver window
     * can fill the table and the totals.
     */
    TotalNumbersPane totalNumbersPane = new TotalNumbersPane(true, TotalNumbersPane.COST);

    public ReceiverUITablePane() {
        super(new BorderLayout());
        tab.add(new JScrollPane(table), WareHouseUtil.getString("ReceiverUITablePane.Items"));
        add(tab, BorderLayout.CENTER);
        add(totalNumbersPane, BorderLayout.SOUTH);
    }
}
