/*
 * Shows the receiver's items in a table with a check column and keeps the sub total, tax and grand
 * total over the checked rows only. The totals are recomputed at construction and whenever a row's
 * check changes. When an overview pane was given, each recompute also writes the grand total into
 * its receiver total field. Leaving the step hands the keys of the checked items and the totals to
 * the make-payable agent.
 */
package bb.gui.ware.receiving;

import bb.common.MakeAccountPayableAgent;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.ReceiverVO;
import bb.gui.CommonUI;
import bb.gui.base.BB2Node;
import bb.gui.base.TotalNumbersPane;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Wizard step of making a payable from a receiver: the receiver's items, each checked to be paid
 * now, and the totals of the checked ones; the overview's total follows them.
 */
public class UWMakePayableItemPane extends UpdateStepPane {
    HyperElementTable table = new HyperElementTable();
    TotalNumbersPane totalNumbersPane = new TotalNumbersPane(true, false, TotalNumbersPane.COST);
    ReceiverVO vo;
    MakeAccountPayableAgent agent;
    /**
     * Overview step whose receiver total mirrors this step's grand total; null skips that update.
     */
    UWMakePayableOverviewPane overviewPane;

    public UWMakePayableItemPane(ReceiverVO vo, MakeAccountPayableAgent agent, UWMakePayableOverviewPane overviewPane) {
        this.vo = vo;
        this.agent = agent;
        this.overviewPane = overviewPane;
        // Unlike the receiver update step, the list starts from the table's selectable attributes.
        // Those give the checked rows that updateTotals and beforeLeave read.
        ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(true, true);
        // Every column here is added with the editable flag false, so in this step the only change
        // a row can take is its check.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.receiverItemNumber", WareHouseUtil.getString("ReceiverItemTable.ID"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.poItemNumber", WareHouseUtil.getString("ReceiverItemTable.POItem"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityReceived", WareHouseUtil.getString("ReceiverItemTable.QtyRec"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit", WareHouseUtil.getString("ReceiverItemTable.CostUnit"), false,
                new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.taxRate", WareHouseUtil.getString("ReceiverItemTable.Tax"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("ReceiverItemTable.Disc"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", WareHouseUtil.getString("ReceiverItemTable.ExtPrice"), false,
                new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.serial", WareHouseUtil.getString("ReceiverItemTable.SerialID"), false, true));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setElementClass(BB2Node.class);
        table.initExtendColumn();
        setLayout(new BorderLayout(0, 5));
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(totalNumbersPane, BorderLayout.SOUTH);
        if (vo != null) {
            // Rows become BB2Node elements whose user object is the receiver's ReceiverItemVO, as
            // the casts in updateTotals and beforeLeave expect.
            table.installTableData(vo.getReceiverItem());
            totalNumbersPane.setFreight(String.valueOf(vo.getTotalFreight()));
        }
        // Runs even when vo is null; then no rows are checked and every total is zero apart from
        // freight.
        updateTotals();
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Only check changes trigger a recompute, because no column can be edited in this
                // step.
                if (evt.getPropertyName().endsWith(HyperElementTable.SELECT)) {
                    updateTotals();
                }
            }
        });
    }

    /**
     * Treats a missing amount as zero, so a row without a price or tax rate, or an empty freight,
     * adds nothing instead of failing the sum.
     */
    private static BigDecimal nz(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    private void updateTotals() {
        BigDecimal subTotal = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        for (Object o : table.getAllCheckedElements()) {
            ReceiverItemVO item = (ReceiverItemVO) ((BB2Node) o).getUserObject();
            BigDecimal ext = nz(item.getExtendPrice());
            subTotal = subTotal.add(ext);
            // Tax per item is its extended price times the rate read as a percent, rounded half up
            // to two places before summing; e.g. 125.00 at 8.25 gives 10.3125, kept as 10.31.
            tax = tax.add(ext.multiply(nz(item.getTaxRate())).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP));
        }
        // Freight is read back from the totals pane, so a freight typed there counts toward the
        // grand total.
        BigDecimal total = subTotal.add(tax).add(nz(totalNumbersPane.getFreight()));
        totalNumbersPane.setSubTotal(subTotal.toString());
        totalNumbersPane.setTax(tax.toString());
        totalNumbersPane.setGrantTotal(total.toString());
        if (overviewPane != null) {
            // Keeps the overview's receiver total equal to this step's grand total, shown to two
            // places.
            overviewPane.txtReceiverTotal.setTextWithoutControl(total, 2);
        }
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWMakePayableItemPane.ReturnText");
    }

    /**
     * Gives the agent the checked items and their totals; at least one item must be checked.
     */
    public boolean beforeLeave() {
        // A failed input check in the totals pane keeps the wizard on this step, and the agent is
        // left untouched.
        if (!totalNumbersPane.checkInput()) {
            return false;
        }
        // Recomputing first makes the totals handed to the agent match the rows checked right now,
        // including a freight edited since the last check change.
        updateTotals();
        ArrayList<ReceiverItemPK> items = new ArrayList<ReceiverItemPK>();
        for (Object o : table.getAllCheckedElements()) {
            items.add(((ReceiverItemVO) ((BB2Node) o).getUserObject()).getPk());
        }
        // With no row checked, leaving is refused with a message and the agent gets nothing.
        if (items.isEmpty()) {
            CommonUI.showMessage(this, WareHouseUtil.getString("UWMakePayableItemPane.SelectItems"));
            return false;
        }
        // Only the item keys go to the agent, with sub total, tax and freight; the grand total is
        // not passed on.
        agent.setReceiverItems(items);
        agent.setSubTotal(totalNumbersPane.getSubTotal());
        agent.setTax(totalNumbersPane.getTax());
        agent.setFreight(totalNumbersPane.getFreight());
        return true;
    }
}
