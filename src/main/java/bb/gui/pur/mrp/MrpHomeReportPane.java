/*
 * Collects the criteria of an MRP report in a form and turns them into an MrpReportAgent. The
 * constructor adds every label and field in order to a label/value layout, so the add order is the
 * screen order. getAgent reads the fields back, trimmed, into a new agent on each call. The
 * package-visible fields hold all of the form's state.
 */
package bb.gui.pur.mrp;

import bb.common.MrpReportAgent;
import bb.gui.ClientUtil;
import bb.gui.base.BuyerCodeComboBox;
import bb.gui.base.MakeBuyComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.PartNumberBrowsePane;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

/**
 * The criteria of an MRP report run from the home page: the part number range, buyer code,
 * commodity code, make or buy, a sales order or work order, what is counted (minimum quantities,
 * lead times, orders and demands not approved yet) and which parts are shown.
 */
public class MrpHomeReportPane extends JPanel {

    PartNumberBrowsePane txtPartNumberFrom = new PartNumberBrowsePane();
    PartNumberBrowsePane txtPartNumberTo = new PartNumberBrowsePane();
    BuyerCodeComboBox txtBuyerCode = new BuyerCodeComboBox();
    JTextField txtCommodityCode = new JTextField();
    MakeBuyComboBox txtMakeBuy = new MakeBuyComboBox();
    JTextField txtSalesOrder = new JTextField();
    JTextField txtWorkOrder = new JTextField();
    /**
     * Minimum quantity and lead time start checked; the two not-reviewed options start unchecked.
     */
    JCheckBox cbMinQty = new JCheckBox(PurchasingUtil.getString("MrpHomeReportPane.IncludeMinQty"), true);
    JCheckBox cbLeadTime = new JCheckBox(PurchasingUtil.getString("MrpHomeReportPane.ShowLeadTime"), true);
    JCheckBox cbComputeNotReviewed = new JCheckBox(PurchasingUtil.getString("MrpHomeReportPane.ComputeNotReviewedOrders"));
    JCheckBox cbShowNotReviewed = new JCheckBox(PurchasingUtil.getString("MrpHomeReportPane.ShowNotReviewedOrders"));

    /**
     * Index 0 shows every part of the report, index 1 only the parts that must be ordered.
     */
    JComboBox txtSuppress = new JComboBox(new String[] { PurchasingUtil.getString("MrpHomeReportPane.ShowAllParts"),
            PurchasingUtil.getString("MrpHomeReportPane.OnlyPartsToOrder") });

    public MrpHomeReportPane() {
        // Passing null means the one-argument constructor adds no audit label, so the form starts
        // directly with the part number range.
        this(null);
    }

    /**
     * @param lastAudit when the on demand quantities were last audited, shown above the criteria
     */
    public MrpHomeReportPane(String lastAudit) {
        setLayout(new LabelValueLayout());
        setOpaque(false);
        // The audit line goes first, paired with an empty label so it sits in the value column
        // like the fields below it.
        if (lastAudit != null) {
            JLabel lbAudit = new JLabel(PurchasingUtil.getString("MrpHomeReportPane.LastAudit", lastAudit));
            lbAudit.setForeground(Color.BLUE.darker());
            add(new JLabel(""));
            add(lbAudit);
        }
        add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.PartNumberFrom")));
        add(txtPartNumberFrom);
        add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.PartNumberTo")));
        add(txtPartNumberTo);
        add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.BuyerCode")));
        add(txtBuyerCode);
        add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.CommodityCode")));
        add(txtCommodityCode);
        add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.MakeBuy")));
        add(txtMakeBuy);
        add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.SalesOrder")));
        add(txtSalesOrder);
        add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.WorkOrder")));
        add(txtWorkOrder);
        // Each check box is paired with an empty label. This keeps the label and value alternation
        // of the add order and puts the box in the value column.
        add(new JLabel(""));
        add(cbMinQty);
        add(new JLabel(""));
        add(cbLeadTime);
        add(new JLabel(""));
        add(cbComputeNotReviewed);
        add(new JLabel(""));
        add(cbShowNotReviewed);
        add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.Show")));
        add(txtSuppress);
        // A blank entry is inserted at the top and selected. The form therefore opens with no
        // make-or-buy choice, and getAgent reads an empty string until the user picks one.
        txtMakeBuy.insertItemAt("", 0);
        txtMakeBuy.setSelectedIndex(0);
    }

    /**
     * The criteria typed.
     */
    public MrpReportAgent getAgent() {
        // Text fields are trimmed in the window first; the trim() calls below repeat it for the
        // values stored in the agent.
        ClientUtil.trimWindowTextFields(this);
        MrpReportAgent agent = new MrpReportAgent();
        agent.setPartNumberFrom(txtPartNumberFrom.getText().trim());
        agent.setPartNumberTo(txtPartNumberTo.getText().trim());
        // A missing combo selection is sent as an empty string, never null. The same holds for
        // make or buy below.
        agent.setBuyerCode(txtBuyerCode.getSelectedItem() == null ? "" : txtBuyerCode.getSelectedItem().toString());
        agent.setCommodityCode(txtCommodityCode.getText().trim());
        agent.setMakeBuy(txtMakeBuy.getSelectedItem() == null ? "" : txtMakeBuy.getSelectedItem().toString());
        agent.setSalesOrderNumber(txtSalesOrder.getText().trim());
        agent.setWorkOrderNumber(txtWorkOrder.getText().trim());
        agent.setMinQty(cbMinQty.isSelected());
        agent.setLeadTime(cbLeadTime.isSelected());
        // The "compute not reviewed" box feeds the agent's ComputeOrpSOWO flag, and the "show not
        // reviewed" box feeds its ShowNotReviewOrder flag.
        agent.setComputeOrpSOWO(cbComputeNotReviewed.isSelected());
        agent.setShowNotReviewOrder(cbShowNotReviewed.isSelected());
        return agent;
    }
}
