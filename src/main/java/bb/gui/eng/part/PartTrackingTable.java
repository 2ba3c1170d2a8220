/*
 * Lists a part's tracking numbers as table rows of BB2Node elements, with columns declared as
 * client properties of those nodes. The constructor's flags decide which columns exist and which
 * can be edited. installTableData either loads rows or, when given a PartPK, only remembers the
 * part. getAgent then walks the nodes and turns each non-zero entered quantity into a log entry.
 */
package bb.gui.eng.part;

import bb.common.PartPK;
import bb.common.PartTrackingVO;
import bb.common.ReceiverItemTrackingLogAgent;
import bb.gui.base.BB2BigDecimalEditor;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateEditor;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import twaver.ElementAttribute;

/**
 * The tracking numbers of one part (PartTrackingVO rows): the number, the quantity held under
 * it, the quantity picked (or received) now and, when receiving, the due date. Rows are the
 * records given to installTableData or added; getAgent gives the picked quantities as tracking
 * log entries.
 */
public class PartTrackingTable extends HyperElementTable {

    /**
     * Set only when installTableData receives a PartPK. It keeps the last such key when other data
     * is installed later.
     */
    private PartPK partPk = null;

    /**
     * @param editable true to let the tracking numbers and the quantities picked be edited
     * @param receiving true when the quantities are received, which also makes the due date
     *            editable
     * @param showLocation true to show the location the quantities are picked from or put to
     */
    public PartTrackingTable(boolean editable, boolean receiving, boolean showLocation) {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Each column is bound to a client property key on the nodes. getAgent reads
        // "bb2.newQtyPicked" and "bb2.dueDate" back under the same keys, so the keys must match.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.trackingNumber",
                EngineeringUtil.getString("PartTrackingTable.TrackingNumber"), editable, new CenteredRenderer()));
        // The quantity held is never editable.
        attributes.add(HyperElementTable.createClientProperty("bb2.qty", EngineeringUtil.getString("PartTrackingTable.Qty"),
                false, new RightRenderer()));
        // The same property holds the quantity whether it is picked or received; only the header
        // text changes.
        ElementAttribute newQty = HyperElementTable.createClientProperty("bb2.newQtyPicked",
                EngineeringUtil.getString(receiving ? "PartTrackingTable.NewQtyReceived" : "PartTrackingTable.NewQtyPicked"),
                editable, new RightRenderer());
        if (editable) {
            // The BigDecimal editor is added only to editable tables. getAgent casts this
            // property's value to BigDecimal.
            newQty.setEditor(new BB2BigDecimalEditor());
        }
        attributes.add(newQty);
        // The due date can be edited only when the table is both editable and receiving.
        ElementAttribute dueDate = HyperElementTable.createClientProperty("bb2.dueDate",
                EngineeringUtil.getString("PartTrackingTable.DueDate"), editable && receiving, new DateRenderer());
        if (editable && receiving) {
            dueDate.setEditor(new DateEditor());
        }
        attributes.add(dueDate);
        if (showLocation) {
            // The location column is always read-only.
            attributes.add(HyperElementTable.createClientProperty("location", EngineeringUtil.getString("PartTrackingTable.Location"),
                    false, new CenteredRenderer()));
        }
        // The attributes are registered for BB2Node before it is set as the element class. Then
        // the extra column is set up and editing is switched on or off.
        registerElementClassAttributes(BB2Node.class, attributes);
        setElementClass(BB2Node.class);
        initExtendColumn();
        setEditable(editable);
    }

    /**
     * A PartPK names the part whose tracking numbers the table is for; the rows are then the
     * ones added. Any other data is shown as rows as usual.
     */
    public void installTableData(Object data) {
        if (data instanceof PartPK) {
            partPk = (PartPK) data;
            // The key is kept and null is passed to the base table in its place, so the key itself
            // is never installed as data.
            super.installTableData(null);
            return;
        }
        super.installTableData(data);
    }

    /**
     * The part of the tracking numbers, or null.
     */
    public PartPK getPartPk() {
        return partPk;
    }

    /**
     * A tracking log entry for each row with a quantity picked other than zero, in row order.
     */
    public Set<ReceiverItemTrackingLogAgent> getAgent() {
        // A LinkedHashSet keeps the entries in the order the nodes are visited.
        Set<ReceiverItemTrackingLogAgent> agents = new LinkedHashSet<ReceiverItemTrackingLogAgent>();
        for (Object o : getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;
            Object user = node.getUserObject();
            // Nodes whose user object is not a PartTrackingVO are skipped.
            if (!(user instanceof PartTrackingVO)) {
                continue;
            }
            PartTrackingVO vo = (PartTrackingVO) user;
            BigDecimal qty = (BigDecimal) node.getClientProperty("bb2.newQtyPicked");
            // compareTo is used instead of equals, so 0 and 0.00 both count as zero and are
            // skipped. A null quantity is skipped too.
            if (qty == null || BigDecimal.ZERO.compareTo(qty) == 0) {
                continue;
            }
            ReceiverItemTrackingLogAgent agent = new ReceiverItemTrackingLogAgent();
            // A record without a key gives an empty tracking number.
            agent.setTrackingNumber(vo.getPk() == null ? "" : vo.getPk().getTrackingNumber());
            agent.setQty(qty);
            // The due date is copied even when its column is not shown or not editable, and it may
            // be null.
            agent.setDueDate((Date) node.getClientProperty("bb2.dueDate"));
            agents.add(agent);
        }
        return agents;
    }
}
