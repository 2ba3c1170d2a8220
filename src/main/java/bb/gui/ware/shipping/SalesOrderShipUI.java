/*
 * Lets the user choose, for each item still open on an order, how much to ship and from which
 * locations, and sends the result to the server as one shipper request. setVO rebuilds one
 * ItemPane per shipping item and feeds their part numbers to the search pane. okAction gathers
 * every pane's item, drops those with nothing to ship, and then calls makeShipper and showShipper.
 * makeShipper, showShipper and getShippingResult are the overridable server steps; the layout and
 * gathering stay shared. setShipperNumber sets a field that every ItemPane reads when building its
 * item, so it must be called before OK when adding to an existing shipper.
 */
package bb.gui.ware.shipping;

import bb.common.BB2Part;
import bb.common.Constant;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common.ShippingItemResult;
import bb.common.ShippingResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.FontStyle;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.ReceiverSearchPartTabPane;
import bb.gui.swing.SearchPart;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;
import bb.gui.swing.browserpane.SOBrowserPane;
import bb.gui.ware.ShippingLocationsPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Shipping the items of a sales order: one pane per order item with the locations its part is
 * taken from; OK makes the shipper (or adds to the one given by setShipperNumber) and opens it.
 * Returns to vendor and swap orders are shipped in it too, through the three methods below.
 */
public class SalesOrderShipUI extends ClientUI implements DetailUI {
    /**
     * Left group holds help and refresh; right group holds OK without closing and cancel. The
     * constructor adds OK's listener, and okAction disposes the window itself after success.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");
    private SOBrowserPane txtSONumber = new SOBrowserPane();
    private DisplayTextField txtCustomer = new DisplayTextField();
    private DisplayTextField txtStatus = new DisplayTextField();
    private JTextField txtShipVia = new JTextField();
    private JTextField txtCarrier = new JTextField();
    private JTextField txtTracking = new JTextField();
    private NumberTextField txtFreight = new NumberTextField();
    /**
     * Holds only ItemPane children: okAction casts every component to ItemPane, so adding any
     * other component here makes OK throw.
     */
    private JPanel itemsPane = new JPanel(new VerticalLayout(10));
    private JScrollPane scroll = new JScrollPane(itemsPane);
    /**
     * Given the scroll and item panes; setVO fills it with part numbers.
     */
    private ReceiverSearchPartTabPane searchPane = new ReceiverSearchPartTabPane(scroll, itemsPane, true);
    /**
     * The order loaded by setVO. It is null until then, and OK does nothing while it is null.
     */
    private ShippingResult result;
    /**
     * Null for a new shipper; otherwise copied into every item agent by ItemPane.getItemFromUI.
     */
    private String shipperNumber;

    public SalesOrderShipUI() {
        setTitle(WareHouseUtil.getString("SalesOrderShipUI.Title"));
        JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0 }, 5, 5));
        generalPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.SO")), "0,0");
        generalPane.add(txtSONumber, "1,0");
        generalPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Customer")), "2,0");
        generalPane.add(txtCustomer, "3,0");
        generalPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Status")), "4,0");
        generalPane.add(txtStatus, "5,0");
        generalPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.ShipVia")), "0,1");
        generalPane.add(txtShipVia, "1,1");
        generalPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Carrier")), "2,1");
        generalPane.add(txtCarrier, "3,1");
        generalPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Tracking")), "4,1");
        generalPane.add(txtTracking, "5,1");
        JPanel mainPane = new JPanel(new BorderLayout(0, 5));
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(scroll, BorderLayout.CENTER);
        itemsPane.setBackground(Color.gray);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        // Each arrow or wheel step scrolls 10 pixels.
        scroll.getVerticalScrollBar().setUnitIncrement(10);
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        // The search box and the freight field sit in the button bar's left group.
        buttonPane.getLeftButtonPane().add(searchPane);
        JPanel freightPane = new JPanel(new BorderLayout(5, 0));
        freightPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Freight")), BorderLayout.WEST);
        freightPane.add(txtFreight, BorderLayout.CENTER);
        // Keeps the freight field 8 columns wide.
        txtFreight.setColumns(8);
        buttonPane.getLeftButtonPane().add(freightPane);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okAction();
            }
        });
        ClientUtil.setupWindow(this);
    }

    public void setVO(ShippingResult result) {
        // A null result leaves the window unchanged, including any order loaded earlier.
        if (result == null) {
            return;
        }
        this.result = result;
        // The title is reset here, so a suffix added by setShipperNumber before this call is lost.
        setTitle(WareHouseUtil.getString("SalesOrderShipUI.Title") + " " + result.getOrderNumber());
        txtSONumber.setText(result.getOrderNumber());
        // Shown as id plus name; a null name leaves the id followed by a space.
        txtCustomer.setText(result.getCustomerId() + " " + (result.getCustomerName() == null ? "" : result.getCustomerName()));
        txtStatus.setText(result.getStatus());
        // Old item panes and search parts are cleared first, so loading another order replaces the
        // items instead of appending to them.
        itemsPane.removeAll();
        searchPane.clearPart();
        // addPart gets one call per item, repeats included, while the TreeSet hands initData
        // sorted, distinct part numbers; for example, items for parts B, A, B give addPart B, A, B
        // and initData {A, B}.
        TreeSet<String> partNumbers = new TreeSet<String>();
        if (result.getShippingItems() != null) {
            for (ShippingItemResult item : result.getShippingItems()) {
                ItemPane pane = new ItemPane(item);
                itemsPane.add(pane);
                searchPane.addPart(item.getPartPk().getPartNumber());
                partNumbers.add(item.getPartPk().getPartNumber());
            }
        }
        searchPane.initData(partNumbers);
        // revalidate lays out the new panes; then the view is scrolled to the top and the
        // backgrounds are applied.
        itemsPane.revalidate();
        ClientUtil.scrollOnTop(scroll);
        WindowUtil.setBackground(scroll);
    }

    /**
     * The shipper the items are added to; none makes a new one.
     */
    public void setShipperNumber(String shipperNumber) {
        this.shipperNumber = shipperNumber;
        // Appends to the current title, so call it after setVO to keep the order number shown;
        // calling it twice appends twice.
        setTitle(getTitle() + " " + WareHouseUtil.getString("SalesOrderShipUI.ToShipper") + " " + shipperNumber);
    }

    private void okAction() {
        if (result == null) {
            return;
        }
        // Trims every text field of the window first, so ship via, carrier, tracking, serials and
        // comments are sent without surrounding spaces.
        ClientUtil.trimWindowTextFields(this);
        ShipperAgent agent = new ShipperAgent();
        agent.setOrderNumber(result.getOrderNumber());
        agent.setShipVia(txtShipVia.getText());
        agent.setCarrier(txtCarrier.getText());
        agent.setTracking(txtTracking.getText());
        agent.setArFreight(txtFreight.getTextNumberZero());
        Set<ShipperItemAgent> items = new HashSet<ShipperItemAgent>();
        // Walks the panes in display order, one agent per order item; the resulting set is a
        // HashSet, so the order of sending is not kept.
        for (int i = 0; i < itemsPane.getComponentCount(); i++) {
            ShipperItemAgent item = ((ItemPane) itemsPane.getComponent(i)).getItemFromUI();
            // Only items whose total shipped quantity is non-zero are kept, negative totals
            // included; for example, panes totalling 0, 3 and 0 give a request with one item.
            if (item.getTotalShippedQty().signum() != 0) {
                items.add(item);
            }
        }
        // With nothing to ship, a message is shown and the window stays open with its entries.
        if (items.isEmpty()) {
            CommonUI.showMessage(this, WareHouseUtil.getString("SalesOrderShipUI.NoItemsToShip"));
            return;
        }
        agent.setItems(items);
        try {
            // The window is disposed only after the server returns a number; on a server error it
            // stays open with everything the user entered.
            String number = makeShipper(agent);
            dispose();
            showShipper(number);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /** Makes the shipper of the order: a sales order's here; windows shipping other orders change it. */
    protected String makeShipper(ShipperAgent agent) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().makeSaleOrderShipper(agent);
    }

    /** Opens the shipper made. */
    protected void showShipper(String number) throws ServerActionException {
        ShipperActionManager.showShipper(this, number);
    }

    /** What of the order is left to ship. */
    protected ShippingResult getShippingResult(String number) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getSalesOrderShippingResult(number);
    }

    /**
     * The look-up key is the order number text itself.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    /**
     * A null key reloads the order already shown; this needs setVO to have run first, since result
     * is dereferenced.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        return getShippingResult(key == null ? result.getOrderNumber() : (String) key);
    }

    /**
     * One order item: its part and quantities, the locations to ship from, its serial and
     * comment.
     */
    private class ItemPane extends JPanel implements SearchPart {
        private ShippingItemResult item;
        /**
         * Location picker for this item's part; setUIData is called on it further down with the
         * ordered and shipped quantities.
         */
        private ShippingLocationsPane locationPane = new ShippingLocationsPane(false, false);
        /**
         * Quantity used only when the location pane reports isNA.
         */
        private NumberTextField txtNAQty = new NumberTextField();
        private JTextField txtSerial = new JTextField();
        private JTextField txtComment = new JTextField();

        ItemPane(ShippingItemResult item) {
            super(new BorderLayout(0, 5));
            this.item = item;
            setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            PartPKPane txtPart = new PartPKPane();
            txtPart.setBB2Part(new BB2Part(item.getPartPk(), item.getPartFrom()));
            // Null quantities count as zero for both the display and the location pane.
            BigDecimal qty = item.getQuantity() == null ? BigDecimal.ZERO : item.getQuantity();
            BigDecimal shipped = item.getQuantityShipped() == null ? BigDecimal.ZERO : item.getQuantityShipped();
            DisplayTextField txtQty = new DisplayTextField(SwingConstants.RIGHT, true);
            // Shown with its unit; a null unit leaves a trailing space. The red, large font sets
            // the ordered quantity apart from the shipped one.
            txtQty.setText(ClientUtil.getNumberString(qty) + " " + (item.getUnit() == null ? "" : item.getUnit()));
            txtQty.setForeground(Color.RED);
            txtQty.setFont(FontStyle.getInstance().getLargeFont());
            DisplayTextField txtShipped = new DisplayTextField(SwingConstants.RIGHT, true);
            txtShipped.setText(ClientUtil.getNumberString(shipped));
            DisplayTextField txtDescription = new DisplayTextField();
            txtDescription.setText(item.getDescription());
            // Eight columns on two rows: label/field pairs on row 0, with only the part field's
            // column stretching.
            JPanel topPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0, -1.0, -2.0, -2.0, -2.0, -2.0 }, new double[] { -2.0, -2.0 }, 5, 5));
            topPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Item")), "0,0");
            DisplayTextField txtItem = new DisplayTextField();
            txtItem.setText(item.getOrderItemNumber());
            topPane.add(txtItem, "1,0");
            topPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Part")), "2,0");
            topPane.add(txtPart, "3,0");
            topPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Qty")), "4,0");
            topPane.add(txtQty, "5,0");
            topPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.QtyShipped")), "6,0");
            topPane.add(txtShipped, "7,0");
            topPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Description")), "0,1");
            // The description spans columns 1 to 7 of row 1.
            topPane.add(txtDescription, "1,1,7,1");
            add(topPane, BorderLayout.NORTH);
            // The location pane gets the part, the ordered quantity and the quantity already
            // shipped; the last argument is null.
            locationPane.setUIData(item.getPartPk(), qty, shipped, null);
            add(locationPane, BorderLayout.CENTER);
            JPanel southPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0 }, 5, 5));
            southPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.QtyToShip")), "0,0");
            southPane.add(txtNAQty, "1,0");
            southPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Serial")), "2,0");
            southPane.add(txtSerial, "3,0");
            southPane.add(new JLabel(WareHouseUtil.getString("SalesOrderShipUI.Comment")), "4,0");
            southPane.add(txtComment, "5,0");
            add(southPane, BorderLayout.SOUTH);
            // The NA quantity starts at zero.
            txtNAQty.setText(BigDecimal.ZERO);
            // Checked once, here; a later change in the location pane's isNA state does not change
            // whether this field is editable.
            txtNAQty.setEditable(locationPane.isNA());
        }

        /**
         * In NA mode this gives at most one detail, issued from Other with the typed quantity.
         * Otherwise it gives one detail per location entry from getNewQuantities, issued from
         * WAREHOUSE. Every detail carries the item's cost per unit.
         */
        ShipperItemAgent getItemFromUI() {
            ShipperItemAgent agent = new ShipperItemAgent();
            agent.setItemNumber(item.getOrderItemNumber());
            // Reads the window's shipperNumber at OK time, so every item goes to the same shipper,
            // or to a new one when the number is null.
            agent.setShipperNumber(shipperNumber);
            agent.setSerial(txtSerial.getText());
            agent.setComment(txtComment.getText());
            agent.setAvgCost(item.getCostPerUnit());
            Set<ShipperItemDetailAgent> details = new HashSet<ShipperItemDetailAgent>();
            if (locationPane.isNA()) {
                // A zero NA quantity adds no detail, so this item's total is zero and okAction
                // drops it.
                if (txtNAQty.getTextNumberZero().signum() != 0) {
                    ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
                    detail.setIssuedFrom(Constant.IssuedFrom.Other);
                    detail.setShippedQty(txtNAQty.getTextNumberZero());
                    detail.setCost(item.getCostPerUnit());
                    details.add(detail);
                }
            } else {
                for (Map.Entry<String, BigDecimal> entry : locationPane.getNewQuantities().entrySet()) {
                    ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
                    // The map key is the location, and its value is the quantity to ship from
                    // there.
                    detail.setLocate(entry.getKey());
                    detail.setIssuedFrom("WAREHOUSE");
                    detail.setShippedQty(entry.getValue());
                    detail.setCost(item.getCostPerUnit());
                    details.add(detail);
                }
            }
            agent.setShipperItemDetails(details);
            // Called after the details are set; okAction then reads getTotalShippedQty from the
            // returned agent.
            agent.refresh();
            return agent;
        }

        /**
         * The part number this pane answers to as a SearchPart.
         */
        public String getPartNumber() {
            return item.getPartPk().getPartNumber();
        }
    }
}
