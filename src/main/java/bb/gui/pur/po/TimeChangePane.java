/*
 * A modal dialog that sets one ship date, one days count and one arrival date on a whole set of
 * purchase order items or sales order items. Either constructor stores the item set and the wizard
 * pane's table, then init builds the form and wires the buttons. OK runs apply, which checks the
 * inputs, writes them into every item that passes the open-only filter and reloads the table. The
 * dialog closes only when apply succeeds, and Cancel closes it without touching any item.
 */
package bb.gui.pur.po;

import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.so.UWSalesOrderItemPane;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.ShipDateAndArrivalDatePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that changes the dates of all the open items of an order at once: the ship (delivery)
 * date, the days in transit and the arrival date, kept in step (arrival = ship date + days). Used
 * by the item steps of the purchase order and sales order update wizards.
 */
public class TimeChangePane extends JDialog {

    /**
     * apply reads the three inputs of this pane directly: txtShipDate, txtArrivalDate and txtDays.
     */
    private ShipDateAndArrivalDatePane datePane = new ShipDateAndArrivalDatePane();

    /**
     * Ticked by default, so unless the user clears it only items that isOpen accepts are changed.
     */
    private JCheckBox cbOpenOnly = new JCheckBox(PurchasingUtil.getString("TimeChangePane.OnlyOpenItems"), true);

    /**
     * The OK listener below closes the dialog only when apply returns true, so rejected input
     * leaves it open for correction.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,cancel");

    /**
     * Exactly one of poItems and soItems is set, by whichever constructor was used; apply skips
     * the null one.
     */
    private Set<PurchaseOrderItemVO> poItems = null;

    private Set<SalesOrderItemVO> soItems = null;

    /**
     * Reloaded at the end of apply so the wizard's table redisplays the items after their dates
     * change.
     */
    private HyperElementTable table = null;

    public TimeChangePane(PurchaseOrderVO vo, Set<PurchaseOrderItemVO> items, UWPurchaseOrderItemPane pane) {
        super(AbstractMainUI.getInstance(), PurchasingUtil.getString("TimeChangePane.Title", vo.getPurchaseOrderNumber()), true);
        this.poItems = items;
        this.table = pane.getTable();
        init();
    }

    public TimeChangePane(SalesOrderVO vo, Set<SalesOrderItemVO> items, UWSalesOrderItemPane pane) {
        super(AbstractMainUI.getInstance(), PurchasingUtil.getString("TimeChangePane.Title", vo.getSalesOrderNumber()), true);
        this.soItems = items;
        this.table = pane.getTable();
        init();
    }

    private void init() {
        JPanel mainPane = new JPanel(new BorderLayout(0, 10));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        JPanel datesPane = new JPanel(new BorderLayout(10, 0));
        datesPane.add(new JLabel(PurchasingUtil.getString("TimeChangePane.ShipDate")), BorderLayout.WEST);
        datesPane.add(datePane, BorderLayout.CENTER);
        mainPane.add(datesPane, BorderLayout.CENTER);
        mainPane.add(cbOpenOnly, BorderLayout.SOUTH);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPane, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);

        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (apply()) {
                    dispose();
                }
            }
        });
        buttonPane.getCancelButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        ClientUtil.setupWindow(this);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * Writes the dates into the items; false, after telling the user, when the input is not
     * complete.
     */
    private boolean apply() {
        // Both dates must be chosen; a missing one stops apply before any item is touched.
        Date shipDate = datePane.txtShipDate.getSelectedDate();
        Date arrivalDate = datePane.txtArrivalDate.getSelectedDate();
        if (shipDate == null || arrivalDate == null) {
            CommonUI.showMessage(this, PurchasingUtil.getString("TimeChangePane.InputTheDates"));
            return false;
        }
        int days;
        try {
            // The days text is trimmed and passed through ClientUtil.getStringNumber before
            // parsing; anything that is still not an integer is refused and focus returns to the
            // field. The three values are written as read, and none is recomputed from the others
            // here.
            days = Integer.parseInt(ClientUtil.getStringNumber(datePane.txtDays.getText().trim()));
        } catch (NumberFormatException e) {
            CommonUI.showMessage(this, PurchasingUtil.getString("TimeChangePane.DaysMustBeANumber"));
            datePane.txtDays.requestFocus();
            return false;
        }
        boolean openOnly = cbOpenOnly.isSelected();
        if (poItems != null) {
            // Example with the box ticked: of items with status OPEN, CLOSED and null, the OPEN
            // and null ones are updated and CLOSED is skipped; with the box cleared all three are
            // updated.
            for (PurchaseOrderItemVO item : poItems) {
                if (openOnly && !isOpen(item.getStatus())) {
                    continue;
                }
                item.setDateRequired(shipDate);
                item.setDelayDays(days);
                item.setArriveDate(arrivalDate);
            }
        }
        if (soItems != null) {
            for (SalesOrderItemVO item : soItems) {
                if (openOnly && !isOpen(item.getStatus())) {
                    continue;
                }
                // Sales order items take the ship date as their delivery date, where purchase
                // order items take it as the date required.
                item.setDeliveryDate(shipDate);
                item.setDelayDays(days);
                item.setArriveDate(arrivalDate);
            }
        }
        if (table != null) {
            table.reloadData();
        }
        return true;
    }

    /**
     * An item counts as open with no status (null or empty) or with OPEN, NOT APPROVED or NOT
     * REVIEWED in any case; any other status, such as CLOSED, is left alone when only open items
     * are wanted.
     */
    private static boolean isOpen(String status) {
        return status == null || "OPEN".equalsIgnoreCase(status) || "NOT APPROVED".equalsIgnoreCase(status)
                || "NOT REVIEWED".equalsIgnoreCase(status) || "".equals(status);
    }
}
