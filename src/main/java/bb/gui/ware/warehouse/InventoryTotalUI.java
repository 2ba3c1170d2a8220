/*
 * Shows the total value of inventory in ten categories, each valued at average and at standard
 * cost. The constructor builds a table with a header row and one row per KEYS entry, making a pair
 * of display fields for each. setVO fills the table row by row from an InventoryTotalResult, with
 * index i matching KEYS[i].
 */
package bb.gui.ware.warehouse;

import bb.common.InventoryTotalResult;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The total value of the inventory by where it is (in the warehouse, in inspection, in work in
 * process, on loan, on consignment, shipped not invoiced), what is on order and on demand, and
 * the value at the minimum and maximum quantities; each by average and by standard cost.
 */
public class InventoryTotalUI extends ClientUI {
    /**
     * The order fixes both the label rows and the index setVO writes: index 0 is the warehouse
     * total and 9 the maximum quantity value. Each name also forms a label key after the
     * "InventoryTotalUI." prefix.
     */
    private static final String[] KEYS = { "TotalInWareHouse", "TotalInQa", "TotalInWip", "TotalOnloan", "TotalOnconsignment",
            "TotalInShippingNotAr", "Onorder", "Ondemand", "MinQty", "MaxQty" };

    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
    /**
     * Parallel to KEYS: avgFields[i] and stdFields[i] show the two costs of KEYS[i].
     */
    private NumberDisplayTextField[] avgFields = new NumberDisplayTextField[KEYS.length];
    private NumberDisplayTextField[] stdFields = new NumberDisplayTextField[KEYS.length];

    public InventoryTotalUI() {
        setTitle(WareHouseUtil.getString("InventoryTotalUI.Title"));
        // One row more than KEYS, for the header with the two cost labels.
        double[] rows = new double[KEYS.length + 1];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = -2.0;
        }
        JPanel pane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -1.0 }, rows, 10, 5));
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pane.add(new JLabel(WareHouseUtil.getString("InventoryTotalUI.AvgCost")), "1,0");
        pane.add(new JLabel(WareHouseUtil.getString("InventoryTotalUI.StdCost")), "2,0");
        for (int i = 0; i < KEYS.length; i++) {
            avgFields[i] = new NumberDisplayTextField();
            stdFields[i] = new NumberDisplayTextField();
            // Data row i+1 sits under the header in row 0.
            pane.add(new JLabel(WareHouseUtil.getString("InventoryTotalUI." + KEYS[i])), "0," + (i + 1));
            pane.add(avgFields[i], "1," + (i + 1));
            pane.add(stdFields[i], "2," + (i + 1));
        }
        JPanel north = new JPanel(new BorderLayout());
        north.add(pane, BorderLayout.NORTH);
        add(north, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        ClientUtil.setupWindow(this);
    }

    private void set(int index, BigDecimal avg, BigDecimal std) {
        // A missing cost shows as 0 formatted to two digits; the text then goes through
        // PermissionPanel.getCost before display.
        avgFields[index].setText(PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(avg == null ? BigDecimal.ZERO : avg)));
        stdFields[index].setText(PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(std == null ? BigDecimal.ZERO : std)));
    }

    /**
     * A null result leaves the values shown before.
     */
    public void setVO(InventoryTotalResult vo) {
        if (vo == null) {
            return;
        }
        set(0, vo.getTotalInWareHouseByAvgCost(), vo.getTotalInWareHouseByStdCost());
        set(1, vo.getTotalInQaByAvgCost(), vo.getTotalInQaByStdCost());
        set(2, vo.getTotalInWipByAvgCost(), vo.getTotalInWipByStdCost());
        set(3, vo.getTotalOnloanByAvgCost(), vo.getTotalOnloanByStdCost());
        set(4, vo.getTotalOnconsignmentByAvgCost(), vo.getTotalOnconsignmentByStdCost());
        set(5, vo.getTotalInShippingNotArByAvgCost(), vo.getTotalInShippingNotArByStdCost());
        set(6, vo.getOnorderByAvgCost(), vo.getOnorderByStdCost());
        set(7, vo.getOndemandByAvgCost(), vo.getOndemandByStdCost());
        set(8, vo.getMinQtyByAvgCost(), vo.getMinQtyByStdCost());
        set(9, vo.getMaxQtyByAvgCost(), vo.getMaxQtyByStdCost());
    }
}
