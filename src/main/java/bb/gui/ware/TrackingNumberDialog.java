/*
 * A modal Swing dialog that lets the user split a quantity for one part across tracking numbers
 * and hands the result back to a table cell editor. The constructor builds the layout and fills
 * the tracking-number field from the nearest ancestor that carries a default. setVO then loads the
 * part's tracking rows and merges any earlier entries into them. It must run before rows are
 * added, because addTrackingNumber reads pk and location. Table edits are checked by a
 * property-change listener guarded by isUpdating, and new rows come from the add pane. OK runs
 * check(), whose rules depend on which pane the editor table's PARENT client property holds, then
 * stores the entries and their summed quantity on the editor and closes the dialog.
 */
package bb.gui.ware;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.PartPK;
import bb.common.PartTrackingPK;
import bb.common.PartTrackingVO;
import bb.common.ReceiverItemTrackingLogAgent;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.part.PartTrackingTable;
import bb.gui.quality.QualityUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class TrackingNumberDialog extends JDialog {
    /**
     * Client-property key read from the editor's table. The class of its value
     * (ReceivingToOrdersPane, ReceivingLocationsPane or ShippingLocationsPane) selects which rules
     * addTrackingNumber and check apply.
     */
    public static String PARENT = "parent";
    /**
     * okAction calls dispose itself, and only after check passes, so a failed check leaves the
     * dialog open.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");
    private PartTrackingTable table = null;
    private JTextField txtTrackingNumber = new JTextField();
    private JTextField txtQtyRec = new JTextField();
    private AddButton btnAdd = new AddButton();
    /**
     * Set by setVO. addTrackingNumber builds each new row's key from its part number and type, so
     * setVO must be called before the user can add rows.
     */
    private PartPK pk = null;
    private TrackingNumberEditor editor = null;
    /**
     * Reentrancy guard for the table listener: writing a value back to a node fires another
     * property change, and this flag makes that nested event return at once.
     */
    private boolean isUpdating = false;
    /**
     * May stay null. check only enforces the on-hand limit when it is non-null and the dialog is
     * not receiving.
     */
    private BigDecimal onhand = null;
    private boolean receiving = false;
    /**
     * Copied onto every row in setVO and onto each row added through the add pane.
     */
    private String location = "";
    private boolean isWO = false;

    /**
     * Client-property key searched on ancestors of the editor's table to prefill the
     * tracking-number field.
     */
    public static String DefaultTracking = "DefaultTracking";
    String defaultTrackingNumber = "";

    /**
     * The receiving flag goes both to the table and to the dialog, and setVO may later replace the
     * dialog's copy. init must run before the default tracking number is set, because it places
     * the text field in the layout.
     */
    public TrackingNumberDialog(TrackingNumberEditor editor, boolean receiving, boolean canAddTrackingNumber,
            boolean isWO) {
        super(ClientUtil.getWindowForComponent(editor.getTable()));
        this.table = new PartTrackingTable(true, receiving, true);
        this.receiving = receiving;
        this.isWO = isWO;
        this.editor = editor;
        init(canAddTrackingNumber);
        setSize(600, 400);
        ClientUtil.setupWindow(this);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setTitle(WareHouseUtil.getString("TrackingNumberDialog.Title"));

        defaultTrackingNumber = this.getDefaultTrackingNumber();
        txtTrackingNumber.setText(defaultTrackingNumber);
        // Selecting the prefilled text lets the user type over the default in one step.
        txtTrackingNumber.selectAll();
    }

    /**
     * Walks up from the editor table's parent and returns the first non-null DefaultTracking
     * property. The walk stops after a ClientUI ancestor has been examined, so the search never
     * goes above that window content. When nothing is found, the result is the empty string.
     */
    private String getDefaultTrackingNumber() {
        JComponent parent = (JComponent) editor.getTable().getParent();
        while (parent != null && parent instanceof JComponent) {
            String defaultTrackingNumber = (String) (parent).getClientProperty(DefaultTracking);
            if (defaultTrackingNumber != null) {
                return defaultTrackingNumber;
            }
            if (parent instanceof ClientUI) {
                break;
            }
            parent = (JComponent) parent.getParent();
        }

        return "";
    }

    /**
     * Builds the table area, the optional add row and the button pane, and wires the Add and OK
     * buttons and the table listener.
     */
    private void init(boolean canAddTrackingNumber) {
        JPanel centerPane = new JPanel(new BorderLayout());
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        centerPane.add(new JScrollPane(table));
        JPanel addPane = new JPanel(new TableLayoutEx(new double[] { -2, -1, -2, -1, -2 }, new double[] { -2, -2 }, 5,
                5));
        addPane.add(new JLabel(WareHouseUtil.getString("TrackingNumberDialog.TrackingNumber")), "0,0");
        addPane.add(txtTrackingNumber, "1,0");
        addPane.add(new JLabel(WareHouseUtil.getString("TrackingNumberDialog.QtyRec")), "2,0");
        addPane.add(txtQtyRec, "3,0");
        addPane.add(btnAdd, "4,0");
        // The add row is shown when adding is allowed or when the dialog serves a work order;
        // otherwise rows can only be edited in the table.
        if (canAddTrackingNumber || this.isWO)
            centerPane.add(addPane, BorderLayout.SOUTH);
        this.add(centerPane);
        this.add(buttonPane, BorderLayout.SOUTH);
        btnAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                addTrackingNumber();
            }
        });
        ClientUtil.addMouseEnteredRequesetFocusListener(buttonPane.getOkButton());
        buttonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                okAction();
            }
        });
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            // Events carry a "CP:" prefix on the property name, while writes back to the node use
            // the bare "bb2." key. Each write-back fires a nested event that the isUpdating check
            // ignores.
            public void propertyChange(PropertyChangeEvent evt) {
                if (isUpdating)
                    return;
                isUpdating = true;
                if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.pk.trackingNumber")) {
                    String oldValue = (String) evt.getOldValue();
                    String newValue = (String) evt.getNewValue();
                    if (oldValue == null) {// the editor changed the tracking number.
                        // The flag must be cleared here because this early return skips the reset
                        // at the end of the handler.
                        isUpdating = false;
                        return;
                    }

                    BB2Node node = (BB2Node) evt.getSource();
                    // A renamed tracking number is reverted to its old value when empty, or when
                    // table.isValueExist reports it on another row. Otherwise it is stored
                    // upper-cased and trimmed, so " ab12 " becomes "AB12".
                    if (BB2Util.isEmptyString(newValue)) {
                        CommonUI.showMessage(table,
                                WareHouseUtil.getString("TrackingNumberDialog.TrackingNumberisempty"));
                        node.putClientProperty("bb2.pk.trackingNumber", oldValue);
                    } else if (table.isValueExist("pk.trackingNumber", newValue, node, true)) {
                        CommonUI.showMessage(table, WareHouseUtil.getString("TrackingNumberDialog.DuplicateTrackingNumber",
                                newValue));
                        node.putClientProperty("bb2.pk.trackingNumber", oldValue);
                    } else
                        node.putClientProperty("bb2.pk.trackingNumber", newValue.toUpperCase().trim());
                }
                // Rejects a new picked quantity that would take the row's existing bb2.qty below
                // zero, except when receiving for a work order. For example, qty 5 and new value
                // -7 give -2, so the old value is restored.
                if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.newQtyPicked")) {
                    BigDecimal oldValue = (BigDecimal) evt.getOldValue();
                    BigDecimal newValue = (BigDecimal) evt.getNewValue();
                    BB2Node node = (BB2Node) evt.getSource();

                    BigDecimal qty = (BigDecimal) node.getClientProperty("bb2.qty");
                    //when receiving for a work order, allow inputting qty less than zero.
                        String displayName = table.getColumnByName("bb2.newQtyPicked").getDisplayName();
                    if (newValue.add(qty).compareTo(BigDecimal.ZERO) < 0) {
                        if(!(isWO && receiving)){
                        CommonUI.showMessage(table,
                                GeneralUtil.getString("General.Invalid") + GeneralUtil.getBlank() + displayName);
                        node.putClientProperty("bb2.newQtyPicked", oldValue);
                        }
                    }

                }
                isUpdating = false;
            }
        });
        WindowUtil.setRequestFocus(txtTrackingNumber);
    }

    /**
     * Loads the part's tracking rows through installTableData, then merges the agents. Each agent
     * whose tracking number matches a row, ignoring case, sets that row's new quantity, due date
     * and location. An agent with no matching row becomes a new PartTrackingVO row. A null agent
     * set only loads the rows. The receiving argument overrides the value given to the
     * constructor.
     */
    public void setVO(PartPK pk, Set<ReceiverItemTrackingLogAgent> agents, BigDecimal onhand, String location,
            boolean receiving) {
        this.pk = pk;
        table.installTableData(pk);
        if (agents != null)
            for (ReceiverItemTrackingLogAgent agent : agents) {
                boolean found = false;
                for (Object o : table.getDataBox().getAllElements()) {
                    BB2Node node = (BB2Node) o;
                    PartTrackingVO vo = (PartTrackingVO) node.getUserObject();
                    if (vo.getPk().getTrackingNumber().equalsIgnoreCase(agent.getTrackingNumber())) {
                        node.putClientProperty("bb2.newQtyPicked", agent.getQty());
                        node.putClientProperty("bb2.dueDate", agent.getDueDate());
                        node.putClientProperty("location", location);
                        found = true;
                        // Stopping at the first match means each agent updates at most one row.
                        break;
                    }
                }
                if (!found) {
                    PartTrackingVO vo = new PartTrackingVO();
                    vo.setNewQtyPicked(agent.getQty());
                    vo.setDueDate(agent.getDueDate());
                    vo.setPk(new PartTrackingPK(pk.getPartNumber(), pk.getPartType(), agent.getTrackingNumber()));
                    table.addElement(vo);
                }

            }
        this.onhand = onhand;
        this.location = location;
        this.receiving = receiving;

        // Every row gets the same location, so the reverse iteration order has no effect on the
        // result.
        Iterator<BB2Node> it = table.getDataBox().iteratorReverse();// apply the location to all tracking rows
        while(it.hasNext()){
            BB2Node node = it.next();
            node.putClientProperty("location", location);
        }

    }

    /**
     * The table builds the agent set from its rows; okAction stores this set on the editor's node.
     */
    private Set<ReceiverItemTrackingLogAgent> getAgent() {
        return table.getAgent();
    }

    /**
     * Adds the quantity of every agent, so an empty set gives ZERO. For example, rows of 3 and 2
     * give 5. Both check and okAction use this total.
     */
    private BigDecimal getTotalNewQty() {
        BigDecimal result = BigDecimal.ZERO;
        Set<ReceiverItemTrackingLogAgent> agents=getAgent();
        for(ReceiverItemTrackingLogAgent agent:agents){
            result=result.add(agent.getQty());
        }
        return result;
    }

    private void addTrackingNumber() {
        // Trims the text fields first, so the duplicate and empty checks see the trimmed tracking
        // number.
        ClientUtil.trimWindowTextFields(this, true);
        Object parent = editor.getTable().getClientProperty(PARENT);

        // ClientUtil.isDoubleDigit gets false as its last argument only when the parent is a
        // ReceivingToOrdersPane. A failed check returns without adding a row.
        if (parent instanceof ReceivingToOrdersPane) {
            if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("TrackingNumberDialog.QtyRec"), txtQtyRec, this, false))
                return;
        } else {
            if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("TrackingNumberDialog.QtyRec"), txtQtyRec, this, true))
                return;
        }

        String trackingNumber = txtTrackingNumber.getText();
        if (BB2Util.isEmptyString(trackingNumber)) {
            CommonUI.showInputRequied(txtTrackingNumber, WareHouseUtil.getString("TrackingNumberDialog.TrackingNumber"));
            return;
        }
        // Passing null as the node makes the duplicate test run against the table's rows with no
        // row excluded.
        if (table.isValueExist("pk.trackingNumber", trackingNumber, null, true)) {
            CommonUI.showMessage(this, WareHouseUtil.getString("TrackingNumberDialog.DuplicateTrackingNumber", trackingNumber));
            return;
        }

        BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(txtQtyRec.getText()));
        // negative quantities are only allowed for work orders when not receiving
        if (qty.compareTo(BigDecimal.ZERO) < 0 && (receiving || !isWO)) {
            // With isWO true and receiving false, an entry of -3 passes. With receiving true, or
            // on a non-work-order dialog, it is rejected.
            String displayName = WareHouseUtil.getString("TrackingNumberDialog.QtyRec");
            CommonUI.showMessage(table, GeneralUtil.getString("General.Invalid") + displayName);
            return;
        }
        PartTrackingVO vo = new PartTrackingVO();
        vo.setNewQtyPicked(new BigDecimal(ClientUtil.getStringNumber(txtQtyRec.getText())));
        vo.setPk(new PartTrackingPK(pk.getPartNumber(), pk.getPartType(), trackingNumber));
        BB2Node node = new BB2Node();
        node.setUserObject(vo);
        // The new row takes the dialog's location. The input fields are cleared only after the row
        // is in the data box, ready for the next entry.
        node.putClientProperty("location", location);
        table.getDataBox().addElement(node);
        txtTrackingNumber.setText("");
        txtQtyRec.setText("");
    }

    private void okAction() {
        ClientUtil.trimWindowTextFields(this);
        if (!check())
            return;
        // The agents are stored under the "agnets" key before the editor value is set.
        // stopCellEditing then commits the total, and the dialog closes last.
        editor.getBB2Node().putClientProperty("agnets", getAgent());
        editor.setValue(getTotalNewQty());
        editor.stopCellEditing();
        dispose();
    }

    /**
     * This method is used to verify if the data entered satisfies related
     * setting. If Min/Max OH Issued is turned on, it will block the issuing
     * which not satisfies the min or max OH Issued.
     * 
     * @return true if the entered quantities are valid
     */

    private boolean check() {
        // Checks run in a fixed order and stop at the first failure, which shows a message and
        // returns false. The parent pane's type picks one of three rule sets; any other parent
        // passes after the generic on-hand check.
        Object parent = editor.getTable().getClientProperty(PARENT);
        BB2Node node = editor.getBB2Node();
        BigDecimal qtyNew = this.getTotalNewQty();
        //if nothing is changed. return true.
        if(BigDecimal.ZERO.compareTo(qtyNew)==0){
            // Only the sum counts here, so rows of +5 and -5 total zero and pass without any other
            // rule.
            return true;
        }
        // Outside receiving, the total may not exceed the on-hand quantity supplied by setVO.
        if (!receiving && onhand != null && qtyNew.compareTo(onhand) > 0) {
            CommonUI.showMessage(this, QualityUtil.getString("NcrPullQtyUI.NewQtyPulledcannotbemorethanOnHand",
                    new String[] { ClientUtil.getNumberString(onhand), "" + this.location }));
            return false;
        }
        if (parent instanceof ReceivingLocationsPane) {
            ReceivingLocationsPane parentPane = (ReceivingLocationsPane) parent;
            // With branch warehouses on, the first character of this row's location must match
            // that of every other row with a non-zero new quantity, ignoring case. "A12" and "a07"
            // pass, "A12" and "B03" fail, and empty locations are skipped.
            if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                boolean canContinue = true;
                for (Object o : editor.getTable().getDataBox().getAllElements()) {
                    BB2Node item = (BB2Node) o;
                    if (node == item)
                        continue;
                    if (item.getClientProperty(ReceivingLocationsPane.NEW_QUANTITY) == null
                            || BigDecimal.ZERO.compareTo((BigDecimal) item.getClientProperty(ReceivingLocationsPane.NEW_QUANTITY)) == 0)
                        continue;

                    String itemLocation = (String) item.getClientProperty(ReceivingLocationsPane.LOCATION);
                    String location = (String) node.getClientProperty(ReceivingLocationsPane.LOCATION);
                    if (location.isEmpty() || itemLocation.isEmpty())
                        continue;
                    if (!location.substring(0, 1).equalsIgnoreCase(itemLocation.substring(0, 1))) {
                        canContinue = false;
                        break;
                    }
                }
                if (!canContinue) {
                    CommonUI.showMessage(this,
                            WareHouseUtil.getString("ReceivingLocationsPane.CanonlyReceivetoOneBranchWarehouse"));
                    return false;
                }
            }

            // Because && binds tighter than ||, a work order fails when the item is not receivable
            // or when both its min and max received are zero.
            if (parentPane.isWO
                    && (!parentPane.vo.isItemReceivable() || parentPane.vo.getMaxReceived().compareTo(BigDecimal.ZERO) == 0
                            && parentPane.vo.getMinReceived().compareTo(BigDecimal.ZERO) == 0)) {
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"));
                return false;
            }
            // 各个location中的new rec quantity的总和加上已经分配到其他item中的new rec Quantity不能大于此item
            // 的max received
            BigDecimal totalNewRecQty = (qtyNew.add(parentPane.getNewRecQtyExcept(node))).add(parentPane.recPane.orderPane
                    .getNewRecQty());
            // The total compared here is this dialog's sum plus the other rows' new received
            // quantity plus the order pane's. For example, 3 + 4 + 2 = 9 is rejected against a max
            // of 8.0000 after rounding to four places.
            BigDecimal maxReceived = parentPane.vo.getMaxReceived().setScale(4, BigDecimal.ROUND_HALF_UP);
            if (totalNewRecQty.compareTo(maxReceived) > 0) {
                CommonUI.showMessage(this, WareHouseUtil.getString(
                        "ReceivingLocationsPane.TheTotalReceiveQtyBiggerThanAvailableQtyInIR", new Object[] { maxReceived }));
                return false;
            }
            // negative quantities are only allowed for work orders
            if(!parentPane.isWO && qtyNew.compareTo(BigDecimal.ZERO)<0){
                // A negative total is rejected unless the parent pane serves a work order.
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
                return false;
            }
            // 所有的location的new quantity 不能大于qty-qtyReceived
            BigDecimal temQty = parentPane.qty.subtract(parentPane.qtyReceived).subtract(parentPane.recPane.orderPane.getNewRecQty());
            Iterator it = editor.getTable().getDataBox().iterator();
            while (it.hasNext()) {
                BB2Node element = (BB2Node) it.next();
                if (!element.equals(node))
                    temQty = temQty.subtract((BigDecimal) element.getClientProperty(ReceivingLocationsPane.NEW_QUANTITY));
            }
            // When receiving everything is not allowed, the total must stay strictly below the
            // remaining quantity. With 3 remaining, 2 passes and 3 is rejected.
            if (!parentPane.canReceiveAll && temQty.compareTo(qtyNew) <= 0) {
                CommonUI.showMessage(this, WareHouseUtil.getString(
                        "ReceivingLocationsPane.CanNotReceiveAllBecauseWOItemisnotissuedout", new String[] {
                                parentPane.vo.getOrderNumber(), parentPane.vo.getOrderItemNumber() }));
                return false;
            }

        } else if (parent instanceof ShippingLocationsPane) {
            ShippingLocationsPane parentPane = (ShippingLocationsPane) parent;
            // Same branch-warehouse rule as for receiving, read from the newQtyShipped and
            // bb2.pk.location properties.
            if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                boolean canContinue = true;
                for (Object o : editor.getTable().getDataBox().getAllElements()) {
                    BB2Node item = (BB2Node) o;
                    if (node == item)
                        continue;
                    if (item.getClientProperty("newQtyShipped") == null
                            || BigDecimal.ZERO.compareTo((BigDecimal) item
                                    .getClientProperty("newQtyShipped")) == 0)
                        continue;

                    String itemLocation = (String) item.getClientProperty("bb2.pk.location");
                    String location = (String) node.getClientProperty("bb2.pk.location");
                    if (location.isEmpty() || itemLocation.isEmpty())
                        continue;
                    if (!location.substring(0, 1).equalsIgnoreCase(itemLocation.substring(0, 1))) {
                        canContinue = false;
                        break;
                    }
                }
                if (!canContinue) {
                    CommonUI.showMessage(this,
                            WareHouseUtil.getString("ReceivingLocationsPane.CanonlyPickfromOneBranchWarehouse"));
                    return false;
                }
            }

            // For a work-order issue, the min and max issued limits are reduced by what other
            // locations already take. Min 5 and max 10 with 4 taken elsewhere allow 1 to 6.
            if (parentPane.isWO && parentPane.IssuingItem != null) {

                BigDecimal minIssued = parentPane.IssuingItem.getMinIssued().subtract(parentPane.getOtherLocationsQty(node));
                BigDecimal maxIssued = parentPane.IssuingItem.getMaxIssued().subtract(parentPane.getOtherLocationsQty(node));
                if (qtyNew.compareTo(minIssued) < 0 || qtyNew.compareTo(maxIssued) > 0) {

                    CommonUI.showMessage(this, WareHouseUtil.getString(
                            "ShippingLocationsPane.TheIssuingQuantitybetween", new String[] {
                                    ClientUtil.getNumberString(minIssued, 4), ClientUtil.getNumberString(maxIssued, 4) }));
                    return false;
                }
            }

            // For a positive order quantity, a positive total must not exceed the row's on-hand
            // quantity. It must also fit within qty minus qtyShipOrIssue minus the other
            // locations' quantity.
            if (parentPane.qty.compareTo(BigDecimal.ZERO) > 0) {
                if (qtyNew.compareTo(BigDecimal.ZERO) > 0) {
                    BigDecimal tempQty = parentPane.qty.subtract(parentPane.qtyShipOrIssue);
                    BigDecimal onHand = (BigDecimal) node.getClientProperty("bb2.onHandQuantity");
                    if (qtyNew.compareTo(onHand) > 0) {
                        CommonUI.showMessage(this, WareHouseUtil.getString(
                                "ShippingLocationsPane.NewQtyShippedcannotbemorethanOnHand", new String[] {
                                        ClientUtil.getNumberString(onHand), "" + node.getClientProperty("bb2.pk.location")}));
                        return false;
                    }
                    tempQty = tempQty.subtract(parentPane.getOtherLocationsQty(node));
                    // A remaining quantity of exactly zero blocks any further positive issue. A
                    // negative remaining value is not caught by the next check, which only applies
                    // when the remainder is positive.
                    if (tempQty.compareTo(BigDecimal.ZERO) == 0) {
                        CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Cannotissuedanymore"));
                        return false;
                    }
                    // for same part, the total new qty must be less than qty-shipping qty
                    if (tempQty.compareTo(BigDecimal.ZERO) > 0 && tempQty.compareTo(qtyNew) < 0) {
                        // For example, qty 10, 6 already shipped and 1 elsewhere leave 3, so a
                        // total of 4 is rejected.
                        CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyShippedcannotbemorethan")
                                + " " + ClientUtil.getNumberString(tempQty));
                        return false;
                    }
                } else {
                    // A negative total reverses earlier shipping, so its size may not exceed
                    // qtyShipOrIssue plus the other locations' quantity. With 6 shipped and 1
                    // elsewhere, -7 passes and -8 fails.
                    BigDecimal tempQty = parentPane.qtyShipOrIssue;
                    tempQty = parentPane.getOtherLocationsQty(node).add(tempQty);
                    if (qtyNew.abs().compareTo(tempQty) > 0) {
                        CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
                        return false;
                    }
                }
            } else {
                // A zero or negative order quantity is accepted only for work orders. A positive
                // total is then bounded by on hand and by the absolute value of shipped-or-issued
                // plus the other locations' quantity.
                if (!parentPane.isWO) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
                    return false;
                }
                if (qtyNew.compareTo(BigDecimal.ZERO) > 0) {
                    BigDecimal onHand = (BigDecimal) node.getClientProperty("bb2.onHandQuantity");
                    if (qtyNew.compareTo(onHand) > 0) {
                        CommonUI.showMessage(this, WareHouseUtil.getString(
                                "ShippingLocationsPane.NewQtyShippedcannotbemorethanOnHand", new String[] {
                                        ClientUtil.getNumberString(onHand), "" + node.getClientProperty("bb2.pk.location")}));
                        return false;
                    }
                    BigDecimal tempQty = parentPane.qtyShipOrIssue;
                    tempQty = parentPane.getOtherLocationsQty(node).add(tempQty);
                    if (qtyNew.compareTo(tempQty.abs()) > 0) {
                        CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
                        return false;
                    }
                } else {
                    // A negative total here must not exceed, in size, the absolute value of qty
                    // minus qtyShipOrIssue minus the other locations' quantity.
                    BigDecimal tempQty = parentPane.qty.subtract(parentPane.qtyShipOrIssue).subtract(
                            parentPane.getOtherLocationsQty(node));
                    if (qtyNew.abs().compareTo(tempQty.abs()) > 0) {
                        CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
                        return false;
                    }
                }
            }
        } else if (parent instanceof ReceivingToOrdersPane) {
            // Same issue-before-receive rule as above, but the work-order flag is read from the
            // receiving pane's location pane.
            ReceivingToOrdersPane parentPane = (ReceivingToOrdersPane) parent;
            if (parentPane.recPane.locationPane.isWO
                    && (!parentPane.item.isItemReceivable() || parentPane.item.getMaxReceived().compareTo(BigDecimal.ZERO) == 0
                            && parentPane.item.getMinReceived().compareTo(BigDecimal.ZERO) == 0)) {
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"));
                return false;
            }
            // 各个location中的new rec quantity的总和加上已经分配到其他item中的new rec Quantity加上其他location中的new rec quantity不能大于此item
            // 的max received
            BigDecimal totalNewRecQty = (qtyNew.add(parentPane.getNewRecQtyExcept(node))).add(parentPane.recPane.locationPane
                    .getNewRecQty());
            // These limits are rounded to two places, while the locations branch rounds the max to
            // four. otherRecQty is the part of the total that comes from outside this dialog.
            BigDecimal maxReceived = parentPane.item.getMaxReceived().setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal minReceived = parentPane.item.getMinReceived().setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal otherRecQty = totalNewRecQty.subtract(qtyNew);
            try {
                CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
                // When the company requires inspection before receiving, the total may not exceed
                // the qualified quantity minus the quantity already referenced. If the settings
                // fetch fails, the exception is shown and this rule is skipped.
                BigDecimal irTotal = parentPane.item.getQtyQualified().subtract(parentPane.item.getIrTotalRefQty());
                if (co.isReceiveNeedIr() && totalNewRecQty.compareTo(irTotal) > 0) {
                    CommonUI.showMessage(this, WareHouseUtil.getString(
                            "ReceivingLocationsPane.TheTotalReceiveQtyBiggerThanAvailableQtyInIR", new Object[] { irTotal }));
                    return false;
                }
            } catch (ServerActionException e1) {
                ClientUtil.showException(e1);
            }
            // Inside the min–max range, a non-negative total must not exceed the row's
            // bb2.shortQuantity. It must also fit the remaining quantity: qty minus qtyReceived
            // minus the location pane's new quantity minus the other rows' newQtyRec.
            if (totalNewRecQty.compareTo(minReceived) >= 0 && totalNewRecQty.compareTo(maxReceived) <= 0) {
                BigDecimal qtyShort = (BigDecimal) node.getClientProperty("bb2.shortQuantity");
                if (qtyNew.compareTo(BigDecimal.ZERO) >= 0) {
                if (qtyNew.compareTo(qtyShort) > 0) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyReceivedcannotbemorethan")
                            + " " + ClientUtil.getNumberString(qtyShort));
                    return false;
                }
                // 所有的location的new quantity 不能大于qty-qtyReceived
                BigDecimal temQty = parentPane.qty.subtract(parentPane.qtyReceived).subtract(
                        parentPane.recPane.locationPane.getNewRecQty());
                Iterator it = editor.getTable().getDataBox().iterator();
                while (it.hasNext()) {
                    BB2Node element = (BB2Node) it.next();
                    if (!element.equals(node))
                        temQty = temQty.subtract((BigDecimal) element
                                .getClientProperty("newQtyRec"));
                }
                // Zero remaining blocks receiving. Without canReceiveAll the total must be
                // strictly below the remaining quantity; otherwise it may equal it but not exceed
                // it.
                if (temQty.compareTo(BigDecimal.ZERO) == 0) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Cannotreceiveanymore"));
                    return false;
                }
                if (!parentPane.canReceiveAll && temQty.compareTo(qtyNew) <= 0) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingToOrdersPane.CanNotReceiveAll", new String[] {
                            parentPane.item.getOrderNumber(), parentPane.item.getOrderItemNumber() }));
                    return false;
                }
                if (temQty.compareTo(qtyNew) < 0) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyReceivedcannotbemorethan")
                            + " " + ClientUtil.getNumberString(temQty));
                    return false;

                }
                }else{
                    // A negative total inside the min–max range is rejected outright in this
                    // branch.
                    CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
                    return false;
                }

            } else {
                // Outside the range, the message gives this row's allowed span: min minus
                // otherRecQty, floored at zero, up to max minus otherRecQty. For example, min 5,
                // max 12 and 7 elsewhere give 0 to 5.
                BigDecimal minQty = minReceived.subtract(otherRecQty);
                if (minQty.compareTo(BigDecimal.ZERO) < 0)
                    minQty = BigDecimal.ZERO;

                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyShouldbetween",
                        new String[] { ClientUtil.getNumberString(minQty),
                                ClientUtil.getNumberString(maxReceived.subtract(otherRecQty)) }));

                return false;
            }

        }
        return true;
    }
}
