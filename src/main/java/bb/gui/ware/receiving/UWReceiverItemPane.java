/*
 * Shows the receiver's items in an editable table and keeps each item's extended price and the
 * receiver's totals in step with edits to cost, tax rate or discount. An edit that is empty or
 * negative is refused with a message and the old value put back. A valid edit triggers a full
 * recompute over all rows. Leaving the step writes sub total, tax, freight and grand total into
 * the receiver object the other update steps also fill.
 */
package bb.gui.ware.receiving;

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
import bb.gui.swing.StatusRenderer;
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
 * Wizard step of a receiver update: its items, whose cost, tax rate, discount and serial can be
 * changed, and the receiver's totals, kept up to date as the items change.
 */
public class UWReceiverItemPane extends UpdateStepPane {
    HyperElementTable table = new HyperElementTable();
    TotalNumbersPane totalNumbersPane = new TotalNumbersPane(true, false, TotalNumbersPane.COST);
    ReceiverVO vo;
    UWReceiverOverviewPane overviewPane;
    UWReceiverGeneralPane generalPane;
    UWReceiverDescriptionPane descriptionPane;

    public UWReceiverItemPane(ReceiverVO vo, UWReceiverOverviewPane overviewPane, UWReceiverGeneralPane generalPane,
            UWReceiverDescriptionPane descriptionPane) {
        this.vo = vo;
        this.overviewPane = overviewPane;
        this.generalPane = generalPane;
        this.descriptionPane = descriptionPane;
        // Unlike the make-payable step there is no check column, so every row counts toward the
        // totals.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.receiverItemNumber", WareHouseUtil.getString("ReceiverItemTable.ID"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.poItemNumber", WareHouseUtil.getString("ReceiverItemTable.POItem"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityReceived", WareHouseUtil.getString("ReceiverItemTable.QtyRec"), false,
                new RightRenderer()));
        // Cost, tax rate and discount are editable and typed as BigDecimal, the type the listener
        // below casts new values to.
        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit", WareHouseUtil.getString("ReceiverItemTable.CostUnit"), true,
                BigDecimal.class, new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.taxRate", WareHouseUtil.getString("ReceiverItemTable.Tax"), true,
                BigDecimal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("ReceiverItemTable.Disc"), true,
                BigDecimal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", WareHouseUtil.getString("ReceiverItemTable.ExtPrice"), false,
                new NumberwithTwoRenderer()));
        // Serial is editable too, but an edit to it does not trigger a recompute.
        attributes.add(HyperElementTable.createClientProperty("bb2.serial", WareHouseUtil.getString("ReceiverItemTable.SerialID"), true, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ReceiverItemTable.POStatus"), false,
                new StatusRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setElementClass(BB2Node.class);
        table.setEditable(true);
        table.initExtendColumn();
        setLayout(new BorderLayout(0, 5));
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(totalNumbersPane, BorderLayout.SOUTH);
        if (vo != null) {
            table.installTableData(vo.getReceiverItem());
            totalNumbersPane.setFreight(String.valueOf(vo.getTotalFreight()));
            // Totals are computed here only when there is a receiver. Without one the totals pane
            // shows what it started with until the first valid edit.
            updateTotals();
        }
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                String name = evt.getPropertyName();
                // endsWith matches the three numeric columns whatever prefix the event's property
                // name carries.
                if (name.endsWith("costPerUnit") || name.endsWith("taxRate") || name.endsWith("discount")) {
                    BigDecimal value = (BigDecimal) evt.getNewValue();
                    // Null or negative values are refused; zero is allowed, for example a 0
                    // discount.
                    if (value == null || value.signum() < 0) {
                        CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
                        ((BB2Node) evt.getSource()).putClientProperty(name.substring(3), evt.getOldValue());
                        // Returning here skips the recompute, so the totals stay as they were
                        // before the refused edit.
                        return;
                    }
                    updateTotals();
                }
            }
        });
    }

    /**
     * Treats a missing amount as zero so an incomplete row adds nothing instead of failing the
     * arithmetic.
     */
    private static BigDecimal nz(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    /**
     * Extended price of each item (quantity times cost less the discount percent) and the
     * receiver's sub total, tax and grand total.
     */
    private void updateTotals() {
        BigDecimal subTotal = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        // getAllObject yields the ReceiverItemVO objects themselves, so no BB2Node unwrapping is
        // needed here.
        for (Object o : table.getAllObject()) {
            ReceiverItemVO item = (ReceiverItemVO) o;
            // Quantity 10 at cost 12.50 with discount 5 gives 10 × 12.50 × 95 = 11875.00. Divided
            // by 100 and rounded half up to two places, that is 118.75.
            BigDecimal ext = nz(item.getQuantityReceived()).multiply(nz(item.getCostPerUnit()))
                    .multiply(BigDecimal.valueOf(100).subtract(nz(item.getDiscount()))).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
            // The new extended price is stored on the item itself, which is what the extended
            // price column displays.
            item.setExtendPrice(ext);
            subTotal = subTotal.add(ext);
            // Tax is the extended price times the rate as a percent, rounded to two places per
            // item; e.g. 118.75 at 8 gives 9.50.
            tax = tax.add(ext.multiply(nz(item.getTaxRate())).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP));
        }
        // Reloads the table so the extended prices just written into the items are shown.
        table.reloadData();
        totalNumbersPane.setSubTotal(subTotal.toString());
        totalNumbersPane.setTax(tax.toString());
        // The grand total adds the freight currently in the totals pane; e.g. 118.75 + 9.50 + 15 =
        // 143.25.
        totalNumbersPane.setGrantTotal(subTotal.add(tax).add(nz(totalNumbersPane.getFreight())).toString());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWReceiverItemPane.ReturnText");
    }

    public boolean beforeLeave() {
        // A failed input check in the totals pane keeps the wizard on this step, and the receiver
        // is not updated.
        if (!totalNumbersPane.checkInput()) {
            return false;
        }
        // Recomputing first makes the stored totals reflect a freight changed in the totals pane
        // since the last edit.
        updateTotals();
        if (vo != null) {
            vo.setSubTotal(totalNumbersPane.getSubTotal());
            vo.setTotalTax(totalNumbersPane.getTax());
            vo.setTotalFreight(totalNumbersPane.getFreight());
            // Read back from the totals pane after updateTotals has just set it.
            vo.setGrantTotal(totalNumbersPane.getGrandTotal());
        }
        return true;
    }
}
