/*
 * Lets the user split an order item's received quantity over the locations of its part, and checks
 * each split as it is typed. setUIData keeps the item's quantities and limits and fills the table
 * with one node per on-hand record. An element property listener then passes each changed new
 * quantity to checkNewQty. That method reads the other rows through getNewRecQtyExcept and the
 * sibling orders pane through the ReceivingToPane parent, and sets a refused value back to zero
 * under the isUpdate guard. The gap link fills a row with what remains, and getReceiverItemDetails
 * turns every non-zero row into a warehouse receipt detail.
 */
package bb.gui.ware;

import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.ReceiverItemDetailAgent;
import bb.common.ReceivingItemResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.FontStyle;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.RightRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

/**
 * The locations of the part an order item receives: one row per location with its quantity on
 * hand, in which the user types the new quantity received there. Every edit is checked against the
 * item's limits (min and max received, what is left to receive, the quantity the orders pane
 * takes, one branch warehouse only).
 */
public class ReceivingLocationsPane extends JPanel {
    /** The row's client property of the new quantity received. */
    public static final String NEW_QUANTITY = "newQtyRec";
    /** The row's client property of its location. */
    public static final String LOCATION = "bb2.pk.location";

    /**
     * The table has no scroll pane, so the constructor places its header above it by hand.
     */
    ReceivingLocationTable table = new ReceivingLocationTable();
    JPanel addPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    JTextField txtNewLocation = new JTextField(10);

    /**
     * The parent pane, read by getOrdersQty to reach the orders pane; while it or its orders pane
     * is null, the orders count as zero.
     */
    ReceivingToPane recPane;
    /**
     * True for a work order: negative entries pass, and neither the lower bound shown nor the gap
     * filled is raised to zero.
     */
    boolean isWO;
    ReceivingItemResult vo;
    /**
     * The item's ordered quantity and what was received before; setUIData replaces a null with
     * zero, so the gap link and checkNewQty subtract them without null checks.
     */
    BigDecimal qty = BigDecimal.ZERO;
    BigDecimal qtyReceived = BigDecimal.ZERO;
    /**
     * Copied from the item; when false, a positive entry may not use up what is left to receive.
     */
    boolean canReceiveAll = true;
    /** While true the edit listener leaves the value it resets alone. */
    private boolean isUpdate = false;

    public ReceivingLocationsPane(ReceivingToPane recPane, boolean isWO, boolean canAddLocation) {
        this.recPane = recPane;
        this.isWO = isWO;
        // initTable runs before layout so that the columns and listeners exist when the table is
        // added; the add-location row is built only when canAddLocation is true.
        initTable();
        setLayout(new BorderLayout());
        JPanel tablePane = new JPanel(new BorderLayout());
        tablePane.add(table.getTableHeader(), BorderLayout.NORTH);
        tablePane.add(table, BorderLayout.CENTER);
        add(tablePane, BorderLayout.CENTER);
        if (canAddLocation) {
            BB2UIButton btnAdd = new BB2UIButton(WareHouseUtil.getString("ReceivingLocationsPane.AddLocation"));
            addPane.add(new JLabel(WareHouseUtil.getString("ReceivingLocationsPane.NewLocation")));
            addPane.add(txtNewLocation);
            addPane.add(btnAdd);
            add(addPane, BorderLayout.SOUTH);
            btnAdd.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addLocation();
                }
            });
        }
        setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceivingLocationsPane.ReceiveToLocations"), new java.awt.Insets(0, 0, 0, 0)));
    }

    /**
     * Shows the locations of the item's part (none for an "NA" part) and keeps the item's limits.
     */
    public void setUIData(ReceivingItemResult vo) {
        this.vo = vo;
        qty = vo.getQuantity() == null ? BigDecimal.ZERO : vo.getQuantity();
        qtyReceived = vo.getQuantityReceived() == null ? BigDecimal.ZERO : vo.getQuantityReceived();
        canReceiveAll = vo.isItemReceivableAll();
        table.putClientProperty("partPk", vo.getPartPk());
        // An NA part clears the rows and hides the whole pane, and returns before any server
        // lookup or tracking setup.
        if (isNA()) {
            table.installTableData(null);
            setVisible(false);
            return;
        }
        try {
            Collection<PartOnhandVO> onhands = WarehouseServerActionManager.getInstance().findPartOnhandByPk(vo.getPartPk());
            table.installTableData(onhands);
        } catch (ServerActionException e) {
            // A failed lookup only shows the error; the method still goes on to the tracking step.
            ClientUtil.showException(this, e);
        }
        // The tracking number editor replaces the new-quantity column's plain editor only when the
        // company enables tracking and the item is traceable.
        if (CompanySettingServerActionManager.getInstance().isEnableTracking() && vo.isTraceable()) {
            table.getColumnByName(NEW_QUANTITY).setCellEditor(new TrackingNumberEditor(true, true));
        }
    }

    public boolean isNA() {
        // A missing item or part key also counts as NA, and the part number is compared ignoring
        // case, so "na" matches as well.
        return vo == null || vo.getPartPk() == null || "NA".equalsIgnoreCase(vo.getPartPk().getPartNumber());
    }

    public HyperElementTable getTable() {
        return table;
    }

    private void addLocation() {
        // The typed location is trimmed and upper-cased, so " a-1 " is added as "A-1"; a blank
        // entry, or no item, adds nothing.
        String location = txtNewLocation.getText().trim().toUpperCase();
        if (location.length() == 0 || vo == null) {
            return;
        }
        // A location the table reports as already present is refused with a message, and the field
        // keeps its text.
        if (table.isValueExist("pk.location", location, null, true)) {
            CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.LocationExist"));
            return;
        }
        // The new record holds only the key, built from the item's part number, the part type and
        // the typed location; it carries no on-hand quantity.
        PartOnhandVO onhand = new PartOnhandVO();
        onhand.setPk(new PartOnhandPK(vo.getPartPk().getPartNumber(), vo.getPartPk().getPartType(), location));
        table.addElement(onhand);
        txtNewLocation.setText("");
    }

    /**
     * One detail per location that receives a quantity.
     */
    public List<ReceiverItemDetailAgent> getReceiverItemDetails() {
        List<ReceiverItemDetailAgent> list = new ArrayList<ReceiverItemDetailAgent>();
        // Rows with a null or zero quantity give no detail: rows A-1 with 5, B-2 with 0 and C-3
        // with null give one detail, for A-1 with 5.
        for (Object o : table.getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;
            BigDecimal qtyRec = (BigDecimal) node.getClientProperty(NEW_QUANTITY);
            if (qtyRec == null || qtyRec.compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
            detail.setReceivedTo("WAREHOUSE");
            detail.setLocation((String) node.getClientProperty(LOCATION));
            detail.setReceivedQty(qtyRec);
            // The tracking set is whatever the row holds under "agnets"; reset clears it whenever
            // a quantity is refused.
            detail.setTrackingLog((Set) node.getClientProperty("agnets"));
            if (vo != null) {
                // Every detail gets the item's cost per unit; with no item the cost stays unset.
                detail.setCost(vo.getCostPerUnit());
            }
            list.add(detail);
        }
        return list;
    }

    public BigDecimal getNewRecQty() {
        // Passing null skips no row, so the result is the total of all rows.
        return getNewRecQtyExcept(null);
    }

    /**
     * The new quantities of all rows but the given one (compared by identity).
     */
    public BigDecimal getNewRecQtyExcept(BB2Node node) {
        // A null counts as zero: rows of 2, 3 and null sum to 5, or to 2 when the row holding 3 is
        // excluded.
        BigDecimal result = BigDecimal.ZERO;
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
            BB2Node element = (BB2Node) it.next();
            if (element == node) {
                continue;
            }
            BigDecimal value = (BigDecimal) element.getClientProperty(NEW_QUANTITY);
            if (value != null) {
                result = result.add(value);
            }
        }
        return result;
    }

    private BigDecimal getOrdersQty() {
        // With no parent or orders pane, the limits are checked against the locations alone.
        if (recPane == null || recPane.orderPane == null) {
            return BigDecimal.ZERO;
        }
        return recPane.orderPane.getNewRecQty();
    }

    private void reset(BB2Node node, BigDecimal value) {
        // The flag makes the property listener ignore this write, so a reset is never checked
        // again itself; the tracking set is dropped so it cannot outlive its quantity.
        isUpdate = true;
        node.putClientProperty(NEW_QUANTITY, value);
        node.putClientProperty("agnets", null);
        isUpdate = false;
    }

    /**
     * Checks a new quantity typed in a row; a refused one is set back to zero.
     */
    private void checkNewQty(BB2Node node, BigDecimal qtyNew) {
        // With no item there are no limits, so any value stays.
        if (vo == null) {
            return;
        }
        // With branch warehouses, the new value is refused when any other row holding a non-zero
        // quantity has a location whose first letter differs, ignoring case; for example "A-1" is
        // refused while "B-2" holds 4.
        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
            String location = (String) node.getClientProperty(LOCATION);
            for (Object o : table.getDataBox().getAllElements()) {
                BB2Node item = (BB2Node) o;
                BigDecimal other = (BigDecimal) item.getClientProperty(NEW_QUANTITY);
                if (item == node || other == null || other.compareTo(BigDecimal.ZERO) == 0) {
                    continue;
                }
                String itemLocation = (String) item.getClientProperty(LOCATION);
                // Rows with a missing or empty location are skipped, because substring(0, 1) needs
                // at least one character.
                if (location == null || itemLocation == null || location.length() == 0 || itemLocation.length() == 0) {
                    continue;
                }
                if (!location.substring(0, 1).equalsIgnoreCase(itemLocation.substring(0, 1))) {
                    CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.CanonlyReceivetoOneBranchWarehouse"));
                    reset(node, BigDecimal.ZERO);
                    return;
                }
            }
        }
        // The condition groups as "not receivable, or both maximum and minimum zero"; such a work
        // order item has to be issued before it can be received.
        if (isWO && (!vo.isItemReceivable() || vo.getMaxReceived().compareTo(BigDecimal.ZERO) == 0
                && vo.getMinReceived().compareTo(BigDecimal.ZERO) == 0)) {
            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"));
            reset(node, BigDecimal.ZERO);
            return;
        }
        // Only a work order may enter a negative quantity.
        if (!isWO && qtyNew.compareTo(BigDecimal.ZERO) < 0) {
            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
            reset(node, BigDecimal.ZERO);
            return;
        }
        // The total counts this row, every other row, and the quantity the orders pane takes.
        BigDecimal others = getNewRecQtyExcept(node).add(getOrdersQty());
        BigDecimal total = qtyNew.add(others);
        // With minimum 10, maximum 12, 4 taken elsewhere and 9 typed, the total of 13 exceeds 12,
        // so the message asks for between 6 and 8 in this row.
        if (vo.getMaxReceived() != null && vo.getMinReceived() != null
                && (total.compareTo(vo.getMinReceived()) < 0 || total.compareTo(vo.getMaxReceived()) > 0)) {
            BigDecimal minQty = vo.getMinReceived().subtract(others);
            // Outside a work order, the lower bound shown is never below zero.
            if (minQty.compareTo(BigDecimal.ZERO) < 0 && !isWO) {
                minQty = BigDecimal.ZERO;
            }
            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyShouldbetween",
                    new String[] { ClientUtil.getNumberString(minQty), ClientUtil.getNumberString(vo.getMaxReceived().subtract(others)) }));
            reset(node, BigDecimal.ZERO);
            return;
        }
        // Negative entries skip this last check.
        if (qtyNew.compareTo(BigDecimal.ZERO) > 0) {
            // When the item may not be received in full, the entry must stay below what is left:
            // with quantity 10, 3 received and 2 elsewhere, 5 is left, so 5 is refused and 4
            // passes.
            BigDecimal left = qty.subtract(qtyReceived).subtract(others);
            if (!canReceiveAll && left.compareTo(qtyNew) <= 0) {
                CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.CanNotReceiveAllBecauseWOItemisnotissuedout",
                        new String[] { vo.getOrderNumber(), vo.getOrderItemNumber() }));
                reset(node, BigDecimal.ZERO);
            }
        }
    }

    /**
     * The table of locations; the new quantity is its last column.
     */
    public static class ReceivingLocationTable extends HyperElementTable implements ITrackingNumerTable {
        public String getLocationKey() {
            return LOCATION;
        }

        public String getQtyKey() {
            // Null means the split is not held to any quantity on hand, since receiving adds to a
            // location.
            return null;
        }
    }

    /**
     * The columns are location, on hand, the gap link and the editable new quantity; the location
     * column takes any extra width.
     */
    private void initTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        ElementAttribute attribute = HyperElementTable.createClientProperty(LOCATION,
                WareHouseUtil.getString("ReceivingLocationsPane.Location"), false, new CenteredRenderer());
        attribute.setExtraWidthAssignable(true);
        attributes.add(attribute);
        attributes.add(HyperElementTable.createClientProperty("bb2.onHandQuantity",
                WareHouseUtil.getString("ReceivingLocationsPane.OnHand"), false, BigDecimal.class, new RightRenderer()));
        // The gap column's key is "bb2.text:" plus its label, and elementAdded stores the label
        // under that key so each row shows it as the link text.
        attributes.add(HyperElementTable.createClientProperty("bb2.text:" + WareHouseUtil.getString("ReceivingLocationsPane.ReceiveGap"),
                WareHouseUtil.getString("ReceivingLocationsPane.ReceiveGap"), false, new CenteredHyperRenderer()));
        attributes.add(HyperElementTable.createClientProperty(NEW_QUANTITY,
                WareHouseUtil.getString("ReceivingLocationsPane.NewQtyRec"), true, BigDecimal.class, new RightRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setElementClass(BB2Node.class);
        table.initExtendColumn();
        table.setEditable(true);
        table.setFont(FontStyle.getInstance().getLargeFont());
        // The table keeps this pane under TrackingNumberDialog.PARENT.
        table.putClientProperty(TrackingNumberDialog.PARENT, this);
        // The gap link fills the row with what is still left to receive after the other rows and
        // the orders.
        table.setHyperAction("bb2.text:" + WareHouseUtil.getString("ReceivingLocationsPane.ReceiveGap"), new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                BB2Node node = (BB2Node) table.getElementByRowIndex(row);
                if (node == null || vo == null) {
                    return;
                }
                // With quantity 10, 3 received, 2 in other rows and 1 in the orders, the gap is 4;
                // a negative gap becomes zero except for a work order.
                BigDecimal gap = qty.subtract(qtyReceived).subtract(getNewRecQtyExcept(node)).subtract(getOrdersQty());
                if (gap.compareTo(BigDecimal.ZERO) < 0 && !isWO) {
                    gap = BigDecimal.ZERO;
                }
                // This write passes through the property listener below, so a filled gap is
                // checked just like a typed value.
                node.putClientProperty(NEW_QUANTITY, gap);
                node.updateUI();
            }
        });
        table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
            public void elementAdded(DataBoxEvent event) {
                // Every row added to the data box starts at zero and carries the link label.
                event.getElement().putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
                event.getElement().putClientProperty("bb2.text:" + WareHouseUtil.getString("ReceivingLocationsPane.ReceiveGap"),
                        WareHouseUtil.getString("ReceivingLocationsPane.ReceiveGap"));
            }
        });
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Only changes to the new-quantity property are checked, matched by the event name
                // "CP:" plus its key and ignoring case, and none made by reset.
                if (!("CP:" + NEW_QUANTITY).equalsIgnoreCase(evt.getPropertyName()) || isUpdate) {
                    return;
                }
                BigDecimal qtyNew = (BigDecimal) evt.getNewValue();
                // A null or zero needs no check, which also keeps a cleared row from raising
                // messages.
                if (qtyNew == null || qtyNew.compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                // A value equal to the old one under compareTo, such as 5.00 after 5, is not
                // checked again.
                if (evt.getOldValue() != null && qtyNew.compareTo((BigDecimal) evt.getOldValue()) == 0) {
                    return;
                }
                checkNewQty((BB2Node) evt.getSource(), qtyNew);
            }
        });
    }
}
