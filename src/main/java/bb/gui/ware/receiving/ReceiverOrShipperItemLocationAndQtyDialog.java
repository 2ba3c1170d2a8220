/*
 * Builds an editable table of BB2Node rows (location, on hand, quantity), fills it once in the
 * constructor and writes back only when OK passes every check. The item and stored item are
 * reached by reflection, so any bean with the right property names works. loadData reads
 * partNumber, partType and locations, and okAction calls setLocations(Map). Checks run in order:
 * skip zero rows, refuse negatives, cap each row by on hand plus stored quantity when shipping,
 * then cap the sum by orderQty.
 */
package bb.gui.ware.receiving;

import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ReflectUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.RightRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import twaver.ElementAttribute;

/**
 * Modal dialog that splits the quantity of a receiver or shipper item over the locations of its
 * part. The rows are the locations the item already uses (its "locations" map, location to
 * quantity) and the other locations of the part with their quantity on hand. On OK the item gets
 * the new map and the quantity field the total.
 */
public class ReceiverOrShipperItemLocationAndQtyDialog extends JDialog {
    /**
     * These client property keys are shared by the column definitions, addRow and okAction; if
     * they differ, cells read back null.
     */
    private static final String QTY = "qty";
    private static final String LOCATION = "location";
    private static final String ONHAND = "onhand";

    private HyperElementTable table = new HyperElementTable();
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");
    private JLabel lbOrderQty = new JLabel();
    private NumberTextField txtQty;
    private Object item;
    private Object dbItem;
    private BigDecimal orderQty;
    private boolean receiver;

    /**
     * @param txtQty the field that gets the total quantity
     * @param item the receiver or shipper item edited (a bean with partNumber, partType and
     *            locations)
     * @param dbItem the item as stored, whose quantities a shipment may take back; may be null
     * @param orderQty the most the total may be; null for no limit
     * @param receiver true when parts are received, false when they are shipped out of stock
     * @param needTracking whether the item's tracking numbers matter here
     */
    public ReceiverOrShipperItemLocationAndQtyDialog(Component parent, NumberTextField txtQty, Object item, Object dbItem,
            BigDecimal orderQty, boolean receiver, boolean needTracking) {
        super(ClientUtil.getWindowForComponent(parent));
        this.txtQty = txtQty;
        this.item = item;
        this.dbItem = dbItem;
        this.orderQty = orderQty;
        this.receiver = receiver;
        setModal(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(WareHouseUtil.getString("ReceiverOrShipperItemLocationAndQtyDialog.Title"));
        // init registers the table's columns before loadData adds rows to its data box.
        init();
        loadData();
        setSize(500, 350);
        ClientUtil.setupWindow(this);
        setLocationRelativeTo(parent);
    }

    private void init() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty(LOCATION, WareHouseUtil.getString("ReceiverOrShipperItemLocationAndQtyDialog.Location"),
                false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ONHAND, WareHouseUtil.getString("ReceiverOrShipperItemLocationAndQtyDialog.OnHand"),
                false, BigDecimal.class, new RightRenderer()));
        // The true flag is set only for the quantity column, the one value the user changes;
        // location and on hand are only shown.
        attributes.add(HyperElementTable.createClientProperty(QTY, WareHouseUtil.getString("ReceiverOrShipperItemLocationAndQtyDialog.Qty"), true,
                BigDecimal.class, new RightRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setElementClass(BB2Node.class);
        table.setEditable(true);
        table.initExtendColumn();

        JPanel centerPane = new JPanel(new BorderLayout(0, 5));
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        centerPane.add(new JScrollPane(table), BorderLayout.CENTER);
        centerPane.add(lbOrderQty, BorderLayout.SOUTH);
        getContentPane().add(centerPane, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        // The dialog closes only through okAction's dispose once every check passes, so a failed
        // check leaves it open for correction.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okAction();
            }
        });
    }

    private static Object read(Object bean, String property) {
        try {
            // A null bean, a missing property or any reflection failure all yield null, which
            // callers treat as no data.
            if (bean != null && ReflectUtil.ispropertyNameExist(bean, property)) {
                return ReflectUtil.getObjectBeanValue(bean, property);
            }
        } catch (Exception e) {
            // no such property: nothing to read
        }
        return null;
    }

    private void addRow(String location, BigDecimal onhand, BigDecimal qty) {
        BB2Node node = new BB2Node();
        node.putClientProperty(LOCATION, location);
        node.putClientProperty(ONHAND, onhand);
        // A null quantity is stored as zero so the cell and okAction always see a number.
        node.putClientProperty(QTY, qty == null ? BigDecimal.ZERO : qty);
        table.getDataBox().addElement(node);
    }

    private void loadData() {
        Map locations = (Map) read(item, "locations");
        Map<String, BigDecimal> onhands = new HashMap<String, BigDecimal>();
        String partNumber = (String) read(item, "partNumber");
        String partType = (String) read(item, "partType");
        // On-hand quantities are fetched only for a real part number. "NA" in any case, or no
        // number at all, leaves onhands empty, so only the item's own locations are listed.
        if (partNumber != null && !"NA".equalsIgnoreCase(partNumber)) {
            try {
                for (PartOnhandVO vo : WarehouseServerActionManager.getInstance().findPartOnhandByPk(new PartPK(partNumber, partType))) {
                    onhands.put(vo.getPk().getLocation(), vo.getOnHandQuantity());
                }
            } catch (ServerActionException e) {
                // A server failure is shown, but loading goes on with whatever on-hand values were
                // collected.
                ClientUtil.showException(this, e);
            }
        }
        if (locations != null) {
            for (Iterator it = locations.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                String location = String.valueOf(entry.getKey());
                // remove takes the location out of onhands so it is not listed again below, and a
                // location without stock gets a null on-hand value. For example, locations {A:5}
                // with on hand {A:10, B:3} give rows A (10, 5) then B (3, 0).
                addRow(location, onhands.remove(location), (BigDecimal) entry.getValue());
            }
        }
        // Remaining stock locations follow the item's own at quantity zero, in HashMap order,
        // which is not fixed.
        for (Map.Entry<String, BigDecimal> entry : onhands.entrySet()) {
            addRow(entry.getKey(), entry.getValue(), BigDecimal.ZERO);
        }
        if (orderQty != null) {
            lbOrderQty.setText(WareHouseUtil.getString("ReceiverOrShipperItemLocationAndQtyDialog.MaxQty") + " "
                    + ClientUtil.getNumberString(orderQty));
        }
    }

    /**
     * The quantity the stored item already takes from the location (given back when it ships
     * again).
     */
    private BigDecimal getDbQty(String location) {
        // dbItem is read again on every call; a null dbItem, no map, or no entry for the location
        // all give zero.
        Map locations = (Map) read(dbItem, "locations");
        if (locations == null || locations.get(location) == null) {
            return BigDecimal.ZERO;
        }
        return (BigDecimal) locations.get(location);
    }

    private void okAction() {
        // LinkedHashMap keeps the table's row order in the map handed to the item.
        LinkedHashMap<String, BigDecimal> result = new LinkedHashMap<String, BigDecimal>();
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : table.getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;
            BigDecimal qty = (BigDecimal) node.getClientProperty(QTY);
            // Null and zero rows are left out of the result, so a location set back to zero
            // disappears from the item's map.
            if (qty == null || qty.signum() == 0) {
                continue;
            }
            String location = (String) node.getClientProperty(LOCATION);
            // One negative quantity aborts the whole OK with a message, and nothing is written to
            // the item.
            if (qty.signum() < 0) {
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
                return;
            }
            if (!receiver) {
                BigDecimal onhand = (BigDecimal) node.getClientProperty(ONHAND);
                // When shipping, a row may take what is on hand plus what the stored item already
                // ships from there. For example, on hand 4 and stored 3 give 7 available, so
                // entering 8 is refused.
                BigDecimal available = (onhand == null ? BigDecimal.ZERO : onhand).add(getDbQty(location));
                if (qty.compareTo(available) > 0) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("ShippingLocationsPane.NewQtyShippedcannotbemorethanOnHand",
                            new String[] { ClientUtil.getNumberString(available), location }));
                    return;
                }
            }
            result.put(location, qty);
            total = total.add(qty);
        }
        // The total is checked only after every row passes; for example, orderQty 10 with rows 6
        // and 5 sums to 11 and is refused.
        if (orderQty != null && total.compareTo(orderQty) > 0) {
            CommonUI.showMessage(this, WareHouseUtil.getString("ReceiverOrShipperItemLocationAndQtyDialog.QtyCannotMoreThan",
                    ClientUtil.getNumberString(orderQty)));
            return;
        }
        try {
            // setLocations(Map) is looked up on the item's runtime class. If it is missing or
            // throws, the error is shown and the quantity field keeps its old value.
            item.getClass().getMethod("setLocations", Map.class).invoke(item, result);
        } catch (Exception e) {
            ClientUtil.showException(this, e);
            return;
        }
        // The field gets the sum of the nonzero quantities only after the item has been updated,
        // and then the dialog closes.
        txtQty.setText(total);
        dispose();
    }
}
