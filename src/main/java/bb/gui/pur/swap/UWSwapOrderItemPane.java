/*
 * Wizard step that lists the items of the order being updated and lets the user edit or remove
 * them. The table is filled from the order once, in the constructor. Edits and removals change
 * only the table. beforeLeave then copies every row back into the order, so the order's item set
 * changes only when the step is left. Item windows receive this pane so they can reach its table
 * and repaint it.
 */
package bb.gui.pur.swap;

import bb.common.SwapOrderItemVO;
import bb.common.SwapOrderVO;
import bb.gui.AbstractMainUI;
import bb.gui.CommonUI;
import bb.gui.base.BB2Node;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.EditButton;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Wizard step with the items of a swap order: an item is edited in its own window
 * (UpdateSwapOrderItemUI) or removed. Leaving the step puts the items back into the order.
 */
public class UWSwapOrderItemPane extends JPanel implements UpdateStep {

    /**
     * The order shared with the general step and the finish action. It may be null; then the table
     * starts empty and nothing is written back.
     */
    SwapOrderVO vo = null;

    SwapOrderItemTable table = new SwapOrderItemTable();

    JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

    EditButton btnEdit = new EditButton();

    DeleteButton btnRemove = new DeleteButton();

    public UWSwapOrderItemPane(SwapOrderVO vo) {
        this.vo = vo;
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(btnPane, BorderLayout.SOUTH);
        btnPane.add(btnEdit);
        btnPane.add(btnRemove);
        setPreferredSize(new Dimension(800, 250));
        table.setUpdateButton(btnEdit);
        if (vo != null) {
            table.installTableData(vo.getSwapOrderItems());
        }
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Editing needs a selected row holding an item. Otherwise a message is shown and
                // no window opens.
                Object item = table.getSelectedObject();
                if (!(item instanceof SwapOrderItemVO)) {
                    CommonUI.showMessage(UWSwapOrderItemPane.this, PurchasingUtil.getString("UWSwapOrderItemPane.NoSelectedRow"));
                    return;
                }
                AbstractMainUI.getInstance().showTab(new UpdateSwapOrderItemUI((SwapOrderItemVO) item,
                        UWSwapOrderItemPane.this));
            }
        });
        btnRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Removal needs at least one selected row and a confirmation, and then takes every
                // selected row.
                if (table.getSelectedRowCount() == 0) {
                    CommonUI.showMessage(UWSwapOrderItemPane.this, PurchasingUtil.getString("UWSwapOrderItemPane.NoSelectedRow"));
                    return;
                }
                if (CommonUI.showWarningConfirm(UWSwapOrderItemPane.this,
                        PurchasingUtil.getString("UWSwapOrderItemPane.SureToRemoveItems"), JOptionPane.YES_NO_OPTION)
                        != JOptionPane.YES_OPTION) {
                    return;
                }
                // The selection is copied first, so that removing rows does not change the
                // collection being iterated.
                for (Iterator it = new ArrayList(table.getSelectedElements()).iterator(); it.hasNext();) {
                    table.getDataBox().removeElement((BB2Node) it.next());
                }
            }
        });
    }

    public void afterActive() {
    }

    /**
     * Puts the items of the table back into the order.
     */
    public boolean beforeLeave() {
        if (vo != null) {
            // The LinkedHashSet keeps the table's row order; rows holding equal items collapse
            // into one.
            Set<SwapOrderItemVO> items = new LinkedHashSet<SwapOrderItemVO>();
            for (Object o : table.getAllObject()) {
                items.add((SwapOrderItemVO) o);
            }
            vo.setSwapOrderItems(items);
        }
        // Always true, so leaving this step is never blocked.
        return true;
    }

    public boolean beforeFinish() {
        return true;
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }
}
