/*
 * Lays out the inventory section of the part window as a grid of read-only fields and quantity
 * panes, with a usage row and an MRP button below. The constructor places four columns of six
 * label and value pairs taken from two parallel arrays, so a field and its resource key sit at the
 * same position. PartUI fills the fields by reaching them directly through their package-visible
 * names. The MRP button does nothing until setBB2Part has been called.
 */
package bb.gui.eng.part;

import bb.common.BB2Part;
import bb.common.MrpReportAgent;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.pur.mrp.MRPUI;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.InQABrowserPane;
import bb.gui.swing.browserpane.InSIPBrowserPane;
import bb.gui.swing.browserpane.InSITBrowserPane;
import bb.gui.swing.browserpane.InSTOBrowserPane;
import bb.gui.swing.browserpane.InWIPBrowserPane;
import bb.gui.swing.browserpane.OnDemandBrowserPane;
import bb.gui.swing.browserpane.OnHandBrowserPane;
import bb.gui.swing.browserpane.OnOrderBrowserPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The inventory of a part in the part window: its class codes, prices and costs, its quantities
 * (each opening where it is), its order rules and usage. PartUI fills the fields.
 */
public class PartUIInventoryPane extends JPanel {

    JTextField txtPCode = new DisplayTextField();
    JTextField txtCCode = new DisplayTextField();
    JTextField txtOCode = new DisplayTextField();
    JTextField txtDCode = new DisplayTextField();
    JTextField txtECode = new DisplayTextField();
    JTextField txtPartClass = new DisplayTextField();

    JTextField txtListPrice = new DisplayTextField();
    JTextField txtStdCost = new DisplayTextField();
    JTextField txtAverageCost = new DisplayTextField();
    JTextField txtLastPurchaseCost = new DisplayTextField();
    JTextField txtLastPO = new DisplayTextField();
    JTextField txtLeadTime = new DisplayTextField();

    /**
     * Quantities shown as browser panes, each able to open its own list. txtOnLoan is a
     * QuantityPane, whose button always stays off.
     */
    OnHandBrowserPane txtHand = new OnHandBrowserPane();
    OnDemandBrowserPane txtDemand = new OnDemandBrowserPane();
    OnOrderBrowserPane txtOrder = new OnOrderBrowserPane();
    InSIPBrowserPane txtInSip = new InSIPBrowserPane();
    InSITBrowserPane inSITPane = new InSITBrowserPane();
    InWIPBrowserPane txtInWip = new InWIPBrowserPane();
    QuantityPane txtOnLoan = new QuantityPane();
    InQABrowserPane txtInQA = new InQABrowserPane();
    InSTOBrowserPane txtInSTO = new InSTOBrowserPane();

    JTextField txtMaxQty = new DisplayTextField();
    JTextField txtMinQty = new DisplayTextField();
    JTextField txtMultiQty = new DisplayTextField();
    JTextField txtQtrUsage = new DisplayTextField();
    JTextField txtYrUsage = new DisplayTextField();
    BrowserButton btnQtrUsageBrowser = new BrowserButton();
    BrowserButton btnYrUsageBrowser = new BrowserButton();
    MrpButton btnMrp = new MrpButton();

    public PartUIInventoryPane() {
        // Eight layout columns alternate the two sizes used for labels and values. There are seven
        // rows: six for the grid and the last for the usage row.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 2));
        setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("PartUIInventoryPane.Inventory")));
        // Each inner array is one column of values, listed top to bottom. keys must have exactly
        // the same shape, because both arrays are indexed by [c][r].
        JComponent[][] columns = new JComponent[][] {
                { txtPCode, txtCCode, txtOCode, txtDCode, txtECode, txtPartClass },
                { txtListPrice, txtStdCost, txtAverageCost, txtLastPurchaseCost, txtLastPO, txtLeadTime },
                { txtHand, txtDemand, txtOrder, txtInSip, inSITPane, txtInSTO },
                { txtInWip, txtOnLoan, txtInQA, txtMaxQty, txtMinQty, txtMultiQty } };
        String[][] keys = new String[][] {
                { "PCode", "CCode", "OCode", "DCode", "ECode", "PartClass" },
                { "ListPrice", "StdCost", "AverageCost", "LastPurchaseCost", "LastPO", "LeadTime" },
                { "OnHand", "OnDemand", "OnOrder", "InSIP", "InSIT", "InSTO" },
                { "InWIP", "OnLoan", "InQA", "MaxQty", "MinQty", "MultiQty" } };
        for (int c = 0; c < columns.length; c++) {
            for (int r = 0; r < columns[c].length; r++) {
                // The value in array column c goes to layout column 2c + 1, with its label at 2c.
                // For c = 2, r = 3, the InSIP label lands at "4,3" and txtInSip at "5,3".
                add(new JLabel(EngineeringUtil.getString("PartUIInventoryPane." + keys[c][r])), (2 * c) + "," + r);
                add(columns[c][r], (2 * c + 1) + "," + r);
            }
        }
        // The usage row has its own seven-column layout, so its widths do not follow the grid
        // above.
        JPanel usagePane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -2.0, -1.0, -2.0, -2.0 },
                new double[] { -2.0 }, 5, 0));
        usagePane.add(new JLabel(EngineeringUtil.getString("PartUIInventoryPane.QtrUsage")), "0,0");
        usagePane.add(txtQtrUsage, "1,0");
        usagePane.add(btnQtrUsageBrowser, "2,0");
        usagePane.add(new JLabel(EngineeringUtil.getString("PartUIInventoryPane.YrUsage")), "3,0");
        usagePane.add(txtYrUsage, "4,0");
        usagePane.add(btnYrUsageBrowser, "5,0");
        usagePane.add(btnMrp, "6,0");
        JPanel wrapper = new JPanel(new BorderLayout());
        // Placing the row at the west of a border layout keeps it at its preferred width instead
        // of stretching it across.
        wrapper.add(usagePane, BorderLayout.WEST);
        // The row spans columns 0 to 7 on the last row, 6.
        add(wrapper, "0,6,7,6");
    }

    /**
     * A quantity of the part shown in its own window, so nothing opens from it.
     */
    static class QuantityPane extends BrowserPane {

        QuantityPane() {
            // The button is disabled at the start and again after every value, so a quantity never
            // opens a window from here.
            setButtonEnable(false);
        }

        /**
         * Shows only the number; the part key is ignored. A null quantity shows as empty.
         */
        public void setPartPK(PartPK pk, BigDecimal quantity) {
            setText(quantity == null ? "" : ClientUtil.getNumberString(quantity));
            setButtonEnable(false);
        }
    }

    /**
     * Runs the material requirements planning for the part alone and shows it.
     */
    static class MrpButton extends BB2UIButton {

        /**
         * Null until setBB2Part is called. Clicks do nothing while it or its key is null.
         */
        private BB2Part part = null;

        MrpButton() {
            super(EngineeringUtil.getString("PartUIInventoryPane.MRP"));
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    showMrp();
                }
            });
        }

        public void setBB2Part(BB2Part part) {
            this.part = part;
        }

        private void showMrp() {
            if (part == null || part.getPartPk() == null) {
                return;
            }
            MrpReportAgent agent = new MrpReportAgent();
            // From and to are both the part's number, so the report covers that one number.
            agent.setPartNumberFrom(part.getPartPk().getPartNumber());
            agent.setPartNumberTo(part.getPartPk().getPartNumber());
            MRPUI ui = new MRPUI();
            // The part key goes in a one-element list, and the 0 is passed through as given.
            ui.setVO(Collections.singletonList(part.getPartPk()), agent, 0);
            // The report opens as a tab in the main window.
            AbstractMainUI.getInstance().showTab(ui);
        }
    }
}
