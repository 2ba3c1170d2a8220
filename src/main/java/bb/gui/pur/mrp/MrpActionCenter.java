/*
 * Builds and opens a read-only window of how much of one part was used. showUsageUI fetches the
 * usage detail from the warehouse server and puts a header row of part, description and total
 * usage above a tabbed pane. It then hands the window to the main UI as a tab. addTab turns each
 * per-order-kind record list of the result into one table tab. The class keeps no state, so its
 * calls need no order.
 */
package bb.gui.pur.mrp;

import bb.common.BB2Part;
import bb.common.BB2PartTotalOndemandDetailResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.eng.part.PartUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

/**
 * Opens the MRP views of a part reached from other modules: the usage of a part over the last
 * year or quarter, by the orders that used it (sales orders, work orders, disassembly, RMAs and
 * nonproductive picking).
 */
public class MrpActionCenter {

    private MrpActionCenter() {
    }

    /**
     * Shows the part's usage of the last year (isYear) or quarter as a tab.
     */
    public static void showUsageUI(BB2Part part, boolean isYear, PartUI parent) {
        try {
            // The server call comes first. On ServerActionException nothing is built and the error
            // is shown against the parent.
            BB2PartTotalOndemandDetailResult result = WarehouseServerActionManager.getInstance().getTotalUsageDetail(part,
                    isYear);
            // A null result opens no window; only the no-data notice is shown, anchored on the
            // parent.
            if (result == null) {
                CommonUI.showNoData(parent);
                return;
            }
            // part is dereferenced here, so it must not be null. A part without a key puts an
            // empty number into the title.
            String title = PurchasingUtil.getString(isYear ? "MrpActionCenter.YearUsageOf" : "MrpActionCenter.QuarterUsageOf",
                    part.getPartPk() == null ? "" : part.getPartPk().getPartNumber());

            // The header is one row of three label and value column pairs, filled below by
            // "column,row" constraints from "0,0" to "5,0".
            JPanel infoPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                    new double[] { -2.0 }, 10, 5));
            DisplayTextField txtPart = new DisplayTextField();
            // Concatenation binds tighter than the conditional. A keyed part therefore shows
            // "number type", and a part without a key shows an empty field instead of failing.
            txtPart.setText(part.getPartPk() == null ? "" : part.getPartPk().getPartNumber() + " "
                    + part.getPartPk().getPartType());
            DisplayTextField txtDescription = new DisplayTextField();
            txtDescription.setText(result.getDescription());
            DisplayTextField txtTotal = new DisplayTextField();
            txtTotal.setText(ClientUtil.getNumberString(result.getTotalOndemand()));
            infoPane.add(new JLabel(PurchasingUtil.getString("MrpActionCenter.Part")), "0,0");
            infoPane.add(txtPart, "1,0");
            infoPane.add(new JLabel(PurchasingUtil.getString("MrpActionCenter.Description")), "2,0");
            infoPane.add(txtDescription, "3,0");
            infoPane.add(new JLabel(PurchasingUtil.getString("MrpActionCenter.TotalUsage")), "4,0");
            infoPane.add(txtTotal, "5,0");

            // Tabs appear in this fixed order, but addTab skips kinds with no records. A result
            // with every list empty leaves the tabbed pane with no tabs at all.
            JTabbedPane tab = new JTabbedPane();
            addTab(tab, "MrpActionCenter.SalesOrders", result.getSoDetails());
            addTab(tab, "MrpActionCenter.WorkOrders", result.getWoDetails());
            addTab(tab, "MrpActionCenter.DisassembleWorkOrders", result.getDwoDetails());
            addTab(tab, "MrpActionCenter.RMAs", result.getRmaDetails());
            addTab(tab, "MrpActionCenter.NonproductivePicking", result.getNpDetails());

            ClientUI ui = new ClientUI();
            ui.setTitle(title);
            JPanel mainPane = new JPanel(new BorderLayout(0, 10));
            mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
            mainPane.add(infoPane, BorderLayout.NORTH);
            mainPane.add(tab, BorderLayout.CENTER);
            ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
            ui.add(mainPane, BorderLayout.CENTER);
            ui.add(buttonPane, BorderLayout.SOUTH);
            // Window setup runs before the window is handed to the main UI, which opens it as a
            // tab.
            ClientUtil.setupWindow(ui);
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * A tab listing the records, with the columns of their class; none for an empty list.
     */
    private static void addTab(JTabbedPane tab, String key, List records) {
        // The first record decides the columns, so an empty list or a null first element gives no
        // class to read them from. Such kinds get no tab.
        if (records == null || records.isEmpty() || records.get(0) == null) {
            return;
        }
        HyperElementTable table = new HyperElementTable();
        // Columns come from the configuration for the first record's class, so every record in the
        // list is expected to share that class.
        ArrayList<ElementAttribute> attributes = ConfigurationBuilder.getElementTableAttribute(null,
                records.get(0).getClass());
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        table.installTableData(records);
        tab.add(new JScrollPane(table), PurchasingUtil.getString(key));
    }
}
