/*
 * A button cell editor for a tracking number column. When the button is pressed it finds the row
 * node, reads the table's "partPk" client property and, if the table implements
 * ITrackingNumerTable, the row's location and quantity. It then opens a TrackingNumberDialog
 * loaded with the row's "agnets" set. The editor passes itself to the dialog, and getBB2Node
 * exposes the row remembered by the last press.
 */
package bb.gui.ware;

import bb.common.PartPK;
import bb.common.ReceiverItemTrackingLogAgent;
import bb.gui.base.BB2Node;
import bb.gui.swing.HyperElementTable;

import java.math.BigDecimal;
import java.util.Set;

import twaver.table.editor.ButtonEditor;

/**
 * Button cell editor of a quantity cell that is split over tracking numbers: it opens the
 * tracking number dialog for the row being edited, which writes back the total quantity and keeps
 * the tracking entries on the row ("agnets").
 */
public class TrackingNumberEditor extends ButtonEditor {
    private boolean receiving;
    private boolean canAddTrackingNumber;
    /**
     * Set on every press before any check, so an empty row leaves it null. A press on a row
     * without a part key still leaves it pointing at that row.
     */
    private BB2Node node = null;

    public TrackingNumberEditor(boolean receiving, boolean canAddTrackingNumber) {
        this.receiving = receiving;
        this.canAddTrackingNumber = canAddTrackingNumber;
    }

    public void editPerformed() {
        // row is the edited row index kept by the ButtonEditor base. The node is stored before the
        // checks below, so it reflects this press even when the dialog is not opened.
        node = (BB2Node) getTable().getElementByRowIndex(row);
        if (node == null) {
            return;
        }
        HyperElementTable table = getTable();
        PartPK pk = (PartPK) table.getClientProperty("partPk");
        if (pk == null) {
            return;
        }
        // Without a tracking table, a location key or a location value, the dialog gets an empty
        // location and a null quantity.
        String location = "";
        BigDecimal onhand = null;
        if (table instanceof ITrackingNumerTable) {
            ITrackingNumerTable trackingTable = (ITrackingNumerTable) table;
            Object value = trackingTable.getLocationKey() == null ? null : node.getClientProperty(trackingTable.getLocationKey());
            location = value == null ? "" : value.toString();
            if (trackingTable.getQtyKey() != null) {
                // The property must hold a BigDecimal or the cast fails; an absent property gives
                // null.
                onhand = (BigDecimal) node.getClientProperty(trackingTable.getQtyKey());
            }
        }
        TrackingNumberDialog dialog = new TrackingNumberDialog(this, receiving, canAddTrackingNumber, isWO(table));
        // The set is cast unchecked from the row, and a row with no "agnets" property hands the
        // dialog null.
        dialog.setVO(pk, (Set<ReceiverItemTrackingLogAgent>) node.getClientProperty("agnets"), onhand, location, receiving);
        dialog.setVisible(true);
    }

    /**
     * Whether the quantities go to or come from a work order, as the pane owning the table says.
     */
    private boolean isWO(HyperElementTable table) {
        Object parent = table.getClientProperty(TrackingNumberDialog.PARENT);
        if (parent instanceof ReceivingLocationsPane) {
            return ((ReceivingLocationsPane) parent).isWO;
        } else if (parent instanceof ShippingLocationsPane) {
            return ((ShippingLocationsPane) parent).isWO;
        } else if (parent instanceof ReceivingToOrdersPane) {
            ReceivingToOrdersPane pane = (ReceivingToOrdersPane) parent;
            // A receiving-to-orders pane takes the flag from its receiving pane's location pane,
            // and any missing link in that chain counts as not a work order.
            return pane.recPane != null && pane.recPane.locationPane != null && pane.recPane.locationPane.isWO;
        }
        // Any other parent, or none at all, means not a work order.
        return false;
    }

    /**
     * Both dialog callbacks do nothing in this editor.
     */
    public void okPerformed() {
    }

    public void cancelPerformed() {
    }

    /**
     * Narrows the accepted value to BigDecimal and only forwards it to the base editor.
     */
    public void setValue(BigDecimal value) {
        super.setValue(value);
    }

    public HyperElementTable getTable() {
        return (HyperElementTable) table;
    }

    /**
     * The row being edited; null until the button was pressed.
     */
    public BB2Node getBB2Node() {
        return node;
    }
}
