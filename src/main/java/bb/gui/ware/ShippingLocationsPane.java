/*
 * Lets the user take a part's shipped or issued quantity from one or more locations. setUIData
 * keeps the line's quantity and what is already done, then loads the part's on-hand records from
 * the server into the table, optionally only those holding stock. An element property listener
 * passes every non-zero new quantity to checkNewQty. That method compares it with the row's
 * on-hand quantity and with what is left after the other rows, and writes a refused value back to
 * zero under the isUpdate guard. getNewQuantities and getNewQty hand the result to the caller.
 */
package bb.gui.ware;

import bb.common.IssuingItemResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.FontStyle;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.ware.shipping.LocationTable;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

/**
 * The locations a part is shipped or issued from: one row per location with its quantity on hand,
 * in which the user types the quantity taken from there ("newQtyShipped"). Every edit is checked
 * against the on-hand quantity and what is left to ship or issue.
 */
public class ShippingLocationsPane extends JPanel {
    public static final String NEW_QUANTITY = "newQtyShipped";

    LocationTable table = new LocationTable();
    /**
     * True for a work order issue, the only case in which a negative quantity is accepted.
     */
    boolean isWO;
    boolean withOtherLocation;
    /** The work order issue line, when a work order issues. */
    IssuingItemResult IssuingItem;
    /**
     * The line quantity and what is already shipped or issued; setUIData replaces a null with
     * zero.
     */
    BigDecimal qty = BigDecimal.ZERO;
    BigDecimal qtyShipOrIssue = BigDecimal.ZERO;
    private PartPK partPk;
    /**
     * While true, the property listener skips the write that reset makes.
     */
    private boolean isUpdate = false;

    /**
     * @param isWO true when a work order issues (negative quantities return parts)
     * @param withOtherLocation true to show every location of the part, false only those with
     *            parts on hand
     */
    public ShippingLocationsPane(boolean isWO, boolean withOtherLocation) {
        super(new BorderLayout());
        this.isWO = isWO;
        this.withOtherLocation = withOtherLocation;
        initTable();
        add(table.getTableHeader(), BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);
        setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ShippingLocationsPane.FromLocations"), new Insets(0, 0, 0, 0)));
    }

    /**
     * Shows the locations of the part.
     *
     * @param qty the quantity of the line
     * @param qtyShipOrIssue what is shipped or issued already
     * @param issuingItem the work order issue line, or null
     */
    public void setUIData(PartPK partPk, BigDecimal qty, BigDecimal qtyShipOrIssue, IssuingItemResult issuingItem) {
        this.partPk = partPk;
        this.qty = qty == null ? BigDecimal.ZERO : qty;
        this.qtyShipOrIssue = qtyShipOrIssue == null ? BigDecimal.ZERO : qtyShipOrIssue;
        this.IssuingItem = issuingItem;
        table.putClientProperty("partPk", partPk);
        // An NA part clears the rows and hides the pane before any server lookup or tracking
        // setup.
        if (isNA()) {
            table.installTableData(null);
            setVisible(false);
            return;
        }
        // The pane is shown again here, so a pane hidden for an earlier NA part reappears for a
        // real one.
        setVisible(true);
        try {
            Collection<PartOnhandVO> onhands = WarehouseServerActionManager.getInstance().findPartOnhandByPk(partPk);
            ArrayList<PartOnhandVO> rows = new ArrayList<PartOnhandVO>();
            for (PartOnhandVO vo : onhands) {
                // Without withOtherLocation, only records with a non-zero on-hand quantity are
                // shown; a negative on hand also counts as non-zero.
                if (withOtherLocation || (vo.getOnHandQuantity() != null && vo.getOnHandQuantity().signum() != 0)) {
                    rows.add(vo);
                }
            }
            table.installTableData(rows);
        } catch (ServerActionException e) {
            // A failed lookup only shows the error; the tracking step still runs.
            ClientUtil.showException(this, e);
        }
        // Tracking applies only to a traceable issuing item; without one, the plain editor stays.
        boolean traceable = issuingItem != null && issuingItem.isTraceable();
        if (CompanySettingServerActionManager.getInstance().isEnableTracking() && traceable) {
            table.getColumnByName(NEW_QUANTITY).setCellEditor(new TrackingNumberEditor(false, isWO));
        }
    }

    /**
     * True for the part "NA", which has no locations.
     */
    public boolean isNA() {
        return partPk == null || "NA".equalsIgnoreCase(partPk.getPartNumber());
    }

    public HyperElementTable getTable() {
        return table;
    }

    /**
     * The new quantities of all rows.
     */
    public BigDecimal getNewQty() {
        // Passing null excludes no row, so this is the total of all rows.
        return getOtherLocationsQty(null);
    }

    /**
     * The locations that give a quantity, each with its new quantity, in the order of the rows.
     */
    public Map<String, BigDecimal> getNewQuantities() {
        // The LinkedHashMap keeps the rows' order; rows with a null or zero quantity are left out.
        Map<String, BigDecimal> result = new LinkedHashMap<String, BigDecimal>();
        for (Object o : table.getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;
            BigDecimal value = (BigDecimal) node.getClientProperty(NEW_QUANTITY);
            if (value != null && value.signum() != 0) {
                // The key is the row's "bb2.pk.location" value.
                result.put((String) node.getClientProperty("bb2.pk.location"), value);
            }
        }
        return result;
    }

    /**
     * The new quantities of all rows but the given one (compared by identity).
     */
    public BigDecimal getOtherLocationsQty(BB2Node node) {
        // A null counts as zero: rows of 4, null and 1 sum to 5.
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

    private void reset(BB2Node node) {
        // The flag makes the listener ignore this write; the row's "agnets" value is dropped
        // together with the refused quantity.
        isUpdate = true;
        node.putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
        node.putClientProperty("agnets", null);
        isUpdate = false;
    }

    /**
     * Checks a quantity typed in a row; a refused one is set back to zero.
     */
    private void checkNewQty(BB2Node node, BigDecimal qtyNew) {
        // A row with no on-hand quantity counts as zero, so any positive entry in it is refused.
        BigDecimal onHand = (BigDecimal) node.getClientProperty("bb2.onHandQuantity");
        if (onHand == null) {
            onHand = BigDecimal.ZERO;
        }
        // With 5 on hand, 6 is refused and 5 passes.
        if (qtyNew.compareTo(BigDecimal.ZERO) > 0 && qtyNew.compareTo(onHand) > 0) {
            CommonUI.showMessage(table, WareHouseUtil.getString("ShippingLocationsPane.NewQtyShippedcannotbemorethanOnHand",
                    new String[] { ClientUtil.getNumberString(onHand), "" + node.getClientProperty("bb2.pk.location") }));
            reset(node);
            return;
        }
        // Outside a work order, negative entries are refused.
        if (qtyNew.compareTo(BigDecimal.ZERO) < 0 && !isWO) {
            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
            reset(node);
            return;
        }
        BigDecimal others = getOtherLocationsQty(node);
        // This check runs only when both the line quantity and the entry are positive: with
        // quantity 10, 6 done and 3 in other rows, 1 is left, so 2 is refused and 1 passes.
        if (qty.compareTo(BigDecimal.ZERO) > 0 && qtyNew.compareTo(BigDecimal.ZERO) > 0) {
            BigDecimal left = qty.subtract(qtyShipOrIssue).subtract(others);
            // When nothing is left, any positive entry is refused with its own message.
            if (left.compareTo(BigDecimal.ZERO) <= 0) {
                CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.Cannotissuedanymore"));
                reset(node);
            } else if (left.compareTo(qtyNew) < 0) {
                CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyShippedcannotbemorethan") + " "
                        + ClientUtil.getNumberString(left));
                reset(node);
            }
        } else if (qtyNew.compareTo(BigDecimal.ZERO) < 0 && qtyNew.abs().compareTo(qtyShipOrIssue.add(others).abs()) > 0) {
            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
            reset(node);
        }
    }

    /**
     * The columns are location, on hand and the editable new quantity; the location column takes
     * any extra width.
     */
    private void initTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        ElementAttribute attribute = HyperElementTable.createClientProperty("bb2.pk.location",
                WareHouseUtil.getString("ShippingLocationsPane.Location"), false, new CenteredRenderer());
        attribute.setExtraWidthAssignable(true);
        attributes.add(attribute);
        attributes.add(HyperElementTable.createClientProperty("bb2.onHandQuantity",
                WareHouseUtil.getString("ShippingLocationsPane.OnHand"), false, BigDecimal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty(NEW_QUANTITY,
                WareHouseUtil.getString("ShippingLocationsPane.NewQty"), true, BigDecimal.class, new RightRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setElementClass(BB2Node.class);
        table.initExtendColumn();
        table.setEditable(true);
        table.setFont(FontStyle.getInstance().getLargeFont());
        // The table keeps this pane under TrackingNumberDialog.PARENT.
        table.putClientProperty(TrackingNumberDialog.PARENT, this);
        table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
            public void elementAdded(DataBoxEvent event) {
                // Every row added to the data box starts at zero.
                event.getElement().putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
            }
        });
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Only changes to the new-quantity property are checked, matched by "CP:" plus its
                // key and ignoring case, and none made by reset.
                if (!("CP:" + NEW_QUANTITY).equalsIgnoreCase(evt.getPropertyName()) || isUpdate) {
                    return;
                }
                BigDecimal qtyNew = (BigDecimal) evt.getNewValue();
                // A null or zero needs no check; a non-zero value equal to the old one is still
                // checked again.
                if (qtyNew == null || qtyNew.signum() == 0) {
                    return;
                }
                checkNewQty((BB2Node) evt.getSource(), qtyNew);
            }
        });
    }
}
