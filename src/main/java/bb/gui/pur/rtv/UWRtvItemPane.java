/*
 * Wizard step that lists the items of a return to vendor and lets the user edit or remove them.
 * The table starts from the return's items. Edit opens the selected item in a separate tab, and
 * remove deletes the selected rows from the table only. The return itself changes only in
 * beforeLeave, which rebuilds its item set from whatever rows the table then holds.
 * createItemTable is also used by the read-only detail window, so both views share one column
 * layout.
 */
package bb.gui.pur.rtv;

import bb.common.ReturnToVendorItemVO;
import bb.common.ReturnToVendorVO;
import bb.gui.AbstractMainUI;
import bb.gui.CommonUI;
import bb.gui.base.BB2Node;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.CostNumberwithTwoRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.EditButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.renderer.BB2PartRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Wizard step with the items of a return to vendor: an item is edited in its own window
 * (UpdateRtvItemUI) or removed. Leaving the step puts the items back into the return.
 */
public class UWRtvItemPane extends JPanel implements UpdateStep {

    /**
     * The return being edited; when it is null the table stays empty and beforeLeave writes
     * nothing.
     */
    ReturnToVendorVO vo = null;

    HyperElementTable table = createItemTable();

    JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

    EditButton btnEdit = new EditButton();

    DeleteButton btnRemove = new DeleteButton();

    public UWRtvItemPane(ReturnToVendorVO vo) {
        this.vo = vo;
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(btnPane, BorderLayout.SOUTH);
        btnPane.add(btnEdit);
        btnPane.add(btnRemove);
        setPreferredSize(new Dimension(800, 250));
        table.setUpdateButton(btnEdit);
        if (vo != null) {
            table.installTableData(vo.getRtvItems());
        }
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only a selected item object is accepted; no selection, or a row of another type,
                // shows a message instead.
                Object item = table.getSelectedObject();
                if (!(item instanceof ReturnToVendorItemVO)) {
                    CommonUI.showMessage(UWRtvItemPane.this, PurchasingUtil.getString("UWRtvItemPane.NoSelectedRow"));
                    return;
                }
                // Editing happens in a separate tab that receives the item object itself and this
                // pane.
                AbstractMainUI.getInstance().showTab(new UpdateRtvItemUI((ReturnToVendorItemVO) item, UWRtvItemPane.this,
                        false));
            }
        });
        btnRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Removal needs at least one selected row and a Yes in the confirmation; anything
                // else returns without a change.
                if (table.getSelectedRowCount() == 0) {
                    CommonUI.showMessage(UWRtvItemPane.this, PurchasingUtil.getString("UWRtvItemPane.NoSelectedRow"));
                    return;
                }
                if (CommonUI.showWarningConfirm(UWRtvItemPane.this,
                        PurchasingUtil.getString("UWRtvItemPane.SureToRemoveItems"), JOptionPane.YES_NO_OPTION)
                        != JOptionPane.YES_OPTION) {
                    return;
                }
                // The selection is copied into a new list first, so the loop never walks a
                // collection that the removals change. Removed rows leave vo only when the step is
                // left.
                for (Iterator it = new ArrayList(table.getSelectedElements()).iterator(); it.hasNext();) {
                    table.getDataBox().removeElement((BB2Node) it.next());
                }
            }
        });
    }

    /**
     * The table of return to vendor items, as the item step and the detail window show them.
     */
    static HyperElementTable createItemTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Each column binds a client property of the row element to a localized header and a
        // renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.returnToVendorItemNumber",
                PurchasingUtil.getString("RTVItemTable.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
                PurchasingUtil.getString("RTVItemTable.Part"), false, new BB2PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                PurchasingUtil.getString("RTVItemTable.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantity",
                PurchasingUtil.getString("RTVItemTable.Qty"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ship",
                PurchasingUtil.getString("RTVItemTable.Shipped"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit",
                PurchasingUtil.getString("RTVItemTable.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit",
                PurchasingUtil.getString("RTVItemTable.CostPerUnit"), false, new CostControlledDecimalRenderer()));
        // The extended price column reads apNet and shows it through the two-decimal cost
        // renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.apNet",
                PurchasingUtil.getString("RTVItemTable.ExtPrice"), false, new CostNumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.delivery",
                PurchasingUtil.getString("RTVItemTable.ShipDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ncrNumber",
                PurchasingUtil.getString("RTVItemTable.NCR"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.status",
                PurchasingUtil.getString("RTVItemTable.Status"), false, new StatusRenderer()));
        // The columns apply to BB2Node elements, the type that the remove action casts the
        // selected rows to.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    public void afterActive() {
    }

    /**
     * Puts the items of the table back into the return.
     */
    public boolean beforeLeave() {
        if (vo != null) {
            // Rebuilt from every object in the table, in table order; LinkedHashSet keeps that
            // order and drops repeats. Every object must be a ReturnToVendorItemVO, or the cast
            // fails.
            LinkedHashSet<ReturnToVendorItemVO> items = new LinkedHashSet<ReturnToVendorItemVO>();
            for (Object o : table.getAllObject()) {
                items.add((ReturnToVendorItemVO) o);
            }
            vo.setRtvItems(items);
        }
        // Leaving this step is never refused.
        return true;
    }

    public boolean beforeFinish() {
        return true;
    }

    public void doHelp() {
    }

    /**
     * Cancel and finish are always allowed for this step.
     */
    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }
}
