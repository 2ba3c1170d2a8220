/*
 * Shows one part or tool's on-hand rows by location as an editable step of a larger update flow,
 * and hands the edited rows back through the value object when the step is left. The constructor
 * lays out the panel, then setVO fills the header fields, builds the location table and attaches
 * listeners that react to edits of a row's location, branch warehouse or average cost. New rows
 * come from the add row through addOnhandItem, and beforeLeave checks the rows for shared and
 * repeated locations before writing them into the value object. The listeners share the isUpdating
 * flag so that values the panel writes back itself do not set them off again. Company settings
 * switch between plain locations and locations prefixed by a branch warehouse, and between one
 * cost per row and one cost per warehouse.
 */
package bb.gui.ware.inventory;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.InventoryAdjustmentDetailResult;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common.ToolOnhandVO;
import bb.common.ToolOnhandWithAverageCostResult;
import bb.common.WarehouseVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.brwhs.WarehouseComboBox;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * the update Inventory Adjustment Window
 */

public class UpdateInventoryAdjustmentUI extends JPanel implements UpdateStep {

    /**
     * The record being edited. setVO sets it, and addOnhandItem, changeLocationForBranchWarehouse
     * and beforeLeave read it again. If the constructor is given null it stays null, and
     * addOnhandItem then returns at once.
     */
    InventoryAdjustmentDetailResult vo = null;

    BorderLayout layout = new BorderLayout();

    JPanel mainPane = new JPanel();

    BorderLayout mainPaneLayout = new BorderLayout();

    JPanel centerPane = new JPanel();

    JPanel generalPane = new JPanel();

    GridLayout gridLayout1 = new GridLayout();

    JPanel leftPane = new JPanel();

    JPanel rightPane = new JPanel();

    TableLayout borderLayout1 = new TableLayout();

    TableLayout borderLayout2 = new TableLayout();

    JLabel jLabel1 = new JLabel();

    /**
     * Shows the key of the part or tool; setVO switches it to tool mode for tool-room records.
     */
    PartPKPane txtPart = new PartPKPane();

    JLabel jLabel2 = new JLabel();

    /**
     * Read-only total on-hand quantity of the record.
     */
    JTextField txtOnhand = new JTextField();

    JLabel jLabel3 = new JLabel();

    JScrollPane jScrollPane1 = new JScrollPane();

    JTextArea txtDescription = new JTextArea();

    JLabel jLabel4 = new JLabel();

    JTextField txtLastChanged = new JTextField();

    JLabel jLabel5 = new JLabel();

    JTextField txtCountedBy = new JTextField();

    JLabel jLabel6 = new JLabel();

    JScrollPane jScrollPane2 = new JScrollPane();

    JTextArea txtComments = new JTextArea();

    BorderLayout borderLayout3 = new BorderLayout();

    JPanel jPanel1 = new JPanel();

    JPanel jPanel2 = new JPanel();

    BorderLayout borderLayout4 = new BorderLayout();

    JPanel tablePane = new JPanel();

    JPanel addPane = new JPanel();

    JPanel removerPane = new JPanel();

    BorderLayout borderLayout5 = new BorderLayout();

    JLabel jLabel7 = new JLabel();

    /**
     * Removes every selected row from the table with no check; the duplicate and shared-location
     * checks run only in beforeLeave.
     */
    JButton btnRemove = new BrowserButton(IconStore.DELETE_ICON);

    JScrollPane jScrollPane3 = new JScrollPane();

    BorderLayout borderLayout6 = new BorderLayout();

    GridLayout gridLayout2 = new GridLayout();

    JPanel jPanel6 = new JPanel();

    JPanel jPanel7 = new JPanel();

    JPanel jPanel8 = new JPanel();

    BorderLayout borderLayout7 = new BorderLayout();

    BorderLayout borderLayout8 = new BorderLayout();

    BorderLayout borderLayout9 = new BorderLayout();

    JLabel jLabel8 = new JLabel();

    /**
     * Location typed for a new row. addOnhandItem trims and upper-cases it and, with branch
     * warehouses on, puts the chosen warehouse prefix and the split character in front of it.
     */
    JTextField txtLocation = new JTextField();

    JLabel jLabel9 = new JLabel();

    JTextField txtQuantity = new JTextField();

    JLabel jLabel10 = new JLabel();

    JPanel jPanel9 = new JPanel();

    BorderLayout borderLayout10 = new BorderLayout();

    /**
     * Average cost for a new row. With branch warehouses on, choosing a warehouse that already has
     * a row fills this field from that row and locks it. When costs are kept per warehouse, the
     * cost listener in setVO also updates it after edits to that warehouse's cost.
     */
    JTextField txtAvgCost = new JTextField();

    JButton btnAdd = new BrowserButton(IconStore.ADD_ICON);

    /**
     * Location table, built in setVO, so it is null until setVO runs with a non-null record; the
     * remove button, the add row and every check read it.
     */
    InventoryAdjustmentUIElementTable table = null;

    BorderLayout borderLayout11 = new BorderLayout();

    JSeparator jSeparator1 = new JSeparator();

    JPanel jPanel10 = new JPanel();

    BorderLayout borderLayout12 = new BorderLayout();

    JLabel Comments = new JLabel();

    JScrollPane jScrollPane4 = new JScrollPane();

    /**
     * Editable text area for a new comment. This class hands it out only through getTxtNewComments
     * and never reads its text itself.
     */
    JTextArea txtNewComments = new JTextArea();

    Border border1;

    Border border2;

    BorderLayout borderLayout13 = new BorderLayout();

    Border border3;

    Border border4;

    Border border5;

    /**
     * Seven rows for the header grid: three label-field rows, then two rows each for the
     * description and the comments areas.
     */
    double[] rows = {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0};

    /**
     * Four columns, used as label, field, label, field by the constraints in init.
     */
    double[] columns = {-2.0, -1.0, -2.0, -1.0};

    /**
     * Grid layout of the general pane, with a gap of 5 both ways between cells.
     */
    TableLayoutEx TableLayout = new TableLayoutEx(columns, rows, 5, 5);

    JLabel lbPartFrom = new JLabel(WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.PartFrom"));

    JTextField txtPartFrom = new DisplayTextField();

    /**
     * Branch warehouse chooser for the add row. init creates it only when branch warehouses are
     * on, so each use is guarded by that setting or by a null check.
     */
    WarehouseComboBox txtWarehouse = null;

    /**
     * Raised while the panel writes a client property or a cost itself, so the listeners reacting
     * to that write return at once instead of checking or spreading the value a second time.
     */
    private boolean isUpdating = false;

    JLabel lbLastCounted = new JLabel(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.LastCounted"));

    DisplayTextField txtLastCounted = new DisplayTextField();

    public UpdateInventoryAdjustmentUI(
            InventoryAdjustmentDetailResult vo) {
        // Layout comes first because setVO puts the table into a scroll pane that init has already
        // built and placed.
        init();
        setVO(vo);
    }

    /**
     * Fills the panel from a record and builds a new table for it. A null record is ignored and
     * leaves the panel as it was.
     */
    public void setVO(
            InventoryAdjustmentDetailResult vo) {
        if (vo == null) return;

        this.vo = vo;
        String partFrom = vo.getPartFrom();

        // The table is told only whether partFrom is INVENTORY, ignoring case.
        table = new InventoryAdjustmentUIElementTable("INVENTORY".equalsIgnoreCase(partFrom));

        jScrollPane3.getViewport().add(table, null);

        // The last-count fields stay blank when the record has no earlier adjustment.
        if (vo.getLastAdjustment() != null) {
            txtComments.setText(vo.getLastAdjustment().getComments());
            txtCountedBy.setText(vo.getLastAdjustment().getCountedBy());
            txtLastChanged.setText(ClientUtil.getDateLocalString(vo.getLastAdjustment().getLastChangeDate()));
            txtLastCounted.setText(ClientUtil.getDateLocalString(vo.getLastAdjustment().getCountedDate()));
        }

        // Only the header block that matches partFrom is filled. The label key is built by turning
        // spaces into underscores, so INVENTORY stays INVENTORY and TOOL ROOM becomes TOOL_ROOM.
        if ("INVENTORY".equalsIgnoreCase(partFrom) && vo.getPartInfo() != null) {
            txtDescription.setText(vo.getPartInfo().getDescription());
            txtPart.setPK(vo.getPartInfo().getPartPk());
            txtPartFrom.setText(GeneralUtil.getString("DrawingTypeComboBox." + "INVENTORY".replace(" ", "_")));
        }

        if ("TOOL ROOM".equalsIgnoreCase(partFrom) && vo.getToolInfo() != null) {
            txtDescription.setText(vo.getToolInfo().getDescription());
            txtPart.setPK(vo.getToolInfo().getPartPk());
            txtPartFrom.setText(GeneralUtil.getString("DrawingTypeComboBox." + "TOOL ROOM".replace(" ", "_")));
            txtPart.setIsTool(true);
        }

        // Rows are loaded before any listener is attached, so loading them does not run the
        // location or cost checks.
        table.installTableData(vo.getAverageCostResultList());

        // Location edits are checked for duplicates. With branch warehouses on, a row's location
        // is held as two client properties, the warehouse and the location inside it, and a change
        // to either goes through changeLocationForBranchWarehouse. Otherwise a change to the full
        // location property of a part or tool row goes through changeLocation.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                    if (evt.getPropertyName().equalsIgnoreCase("CP:branchWarehouse")) {
                        changeLocationForBranchWarehouse(evt, "branchWarehouse");
                    }
                    if (evt.getPropertyName().equalsIgnoreCase("CP:warehouseLocation")) {
                        changeLocationForBranchWarehouse(evt, "warehouseLocation");
                    }
                } else {
                    if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.toolOnhandVo.pk.location")) {
                        changeLocation(evt, "toolOnhandVo.pk.location");
                    }
                    if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.partOnhandVo.pk.location")) {
                        changeLocation(evt, "partOnhandVo.pk.location");
                    }
                }

            }
        });

        // The cost-spreading listener is attached only when costs are kept per warehouse; the
        // setting is read here once, so the table keeps the behaviour chosen when setVO ran.
        if (CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()) {
            table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    if ("CP:bb2.partOnhandVo.averageCost".equalsIgnoreCase(evt.getPropertyName())) {
                        if (isUpdating) return;

                        PartOnhandWithAverageCostResult onhand = (PartOnhandWithAverageCostResult) ((BB2Node) evt.getSource()).getUserObject();
                        // Rows share a cost when their locations begin with the same warehouse
                        // prefix, the text before the split character. A location without a
                        // prefix skips the spread.
                        String split = CompanySettingsUtil.getWarehouseLocationSplitChar();
                        String location = onhand.getPartOnhandVo().getPk().getLocation();
                        // indexOf greater than 0 means the split character is present and is not
                        // the first character, so the prefix is never empty.
                        if (location.indexOf(split) > 0) {
                            String prefix = location.substring(0, location.indexOf(split));
                            // Every row whose location starts with the prefix plus the split
                            // character gets the new cost, and that includes the edited row. The
                            // value object is written directly and the node is repainted, with no
                            // client property set. Example with '-' as the split character:
                            // setting W1-A01 to 2.5 also sets W1-B07 to 2.5, but W10-A01 keeps its
                            // cost because the match needs 'W1-'.
                            for (Object o : table.getDataBox().getAllElements()) {
                                BB2Node node = (BB2Node) o;
                                PartOnhandWithAverageCostResult temp = (PartOnhandWithAverageCostResult) node.getUserObject();
                                if (temp.getPartOnhandVo().getPk().getLocation().startsWith(prefix + split)) {
                                    temp.getPartOnhandVo().setAverageCost((BigDecimal) evt.getNewValue());
                                    node.updateUI();
                                }
                            }

                            // The entry field shows the new cost only when the chosen warehouse in
                            // the add row has the edited prefix. txtWarehouse is created only when
                            // branch warehouses are on; while it is null the field is left as it is.
                            if (txtWarehouse != null && txtWarehouse.getSelectedWarehouse() != null && prefix.equalsIgnoreCase(txtWarehouse.getSelectedWarehouse().getWarehousePrefix())) {
                                txtAvgCost.setText(ClientUtil.getNumberString((BigDecimal) evt.getNewValue()));
                            }
                        }
                    }

                    // Same spreading as for part rows above, applied to tool rows through their
                    // tool value objects.
                    if ("CP:bb2.toolOnhandVo.averageCost".equalsIgnoreCase(evt.getPropertyName())) {
                        if (isUpdating) return;

                        ToolOnhandWithAverageCostResult onhand = (ToolOnhandWithAverageCostResult) ((BB2Node) evt.getSource()).getUserObject();
                        String split = CompanySettingsUtil.getWarehouseLocationSplitChar();
                        String location = onhand.getToolOnhandVo().getPk().getLocation();
                        if (location.indexOf(split) > 0) {
                            String prefix = location.substring(0, location.indexOf(split));
                            for (Object o : table.getDataBox().getAllElements()) {
                                BB2Node node = (BB2Node) o;
                                ToolOnhandWithAverageCostResult temp = (ToolOnhandWithAverageCostResult) node.getUserObject();
                                if (temp.getToolOnhandVo().getPk().getLocation().startsWith(prefix + split)) {
                                    temp.getToolOnhandVo().setAverageCost((BigDecimal) evt.getNewValue());
                                    node.updateUI();
                                }
                            }
                            if (txtWarehouse != null && txtWarehouse.getSelectedWarehouse() != null && prefix.equalsIgnoreCase(txtWarehouse.getSelectedWarehouse().getWarehousePrefix())) {
                                txtAvgCost.setText(ClientUtil.getNumberString((BigDecimal) evt.getNewValue()));
                            }
                        }
                    }
                }
            });
        }

        // The total comes from the record and is not recomputed when rows are added, removed or
        // edited.
        txtOnhand.setText(ClientUtil.getNumberString(vo.getTotalOnhand()));
    }

    /**
     * In plain-location mode, rejects a location edit when another row already holds the new
     * value, and puts the old value back on the node.
     */
    private void changeLocation(PropertyChangeEvent evt, String property) {
        if (isUpdating) return;

        BB2Node node = (BB2Node) evt.getSource();
        if (table.isValueExist(property, evt.getNewValue(), node)) {
            // isUpdating is raised around the restore in case writing the old value fires this
            // same event again; otherwise the restored value would be checked once more.
            isUpdating = true;
            CommonUI.showMessage(this,
                    EngineeringUtil.getString("UpdatePartOnHandUI.DuplicateLocation", evt.getNewValue() + ""));
            // The key is written without the CP: prefix that the event names matched in setVO
            // carry.
            node.putClientProperty("bb2." + property, evt.getOldValue());
            isUpdating = false;
        }
    }

    /**
     * Handles a change to a row's branch warehouse or to its location inside the warehouse. It
     * rebuilds the full location and rejects duplicates. When costs are kept per warehouse it may
     * average the cost across the target warehouse. Last, it writes the warehouse prefix and the
     * full location into the row's value object.
     */
    private void changeLocationForBranchWarehouse(PropertyChangeEvent evt, String property) {
        if (isUpdating) return;

        BB2Node node = (BB2Node) evt.getSource();
        // Both parts are read back from the node, so the full location is built from the node's
        // current pair whichever of the two changed.
        WarehouseVO warehouse = (WarehouseVO) node.getClientProperty("branchWarehouse");
        String location = (String) node.getClientProperty("warehouseLocation");
        String split = CompanySettingsUtil.getWarehouseLocationSplitChar();
        if (warehouse != null) {
            // Example with '-' as the split character: prefix W2 and location A01 give W2-A01.
            // With no warehouse the location is used alone.
            location = warehouse.getWarehousePrefix() + split + location;
        }
        // The check gets the full location, so the same location name in two different warehouses
        // gives two different strings.
        if (table.isLocationExist(location, node)) { //duplicated
            isUpdating = true;
            CommonUI.showMessage(this,
                    EngineeringUtil.getString("UpdatePartOnHandUI.DuplicateLocation", location));
            node.putClientProperty(property, evt.getOldValue());
            isUpdating = false;
        } else {
            // Cost merging happens only when costs are kept per warehouse and the warehouse itself
            // changed; a change of the location inside a warehouse skips it.
            if (CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()) {
                boolean moveBetweenBranchWarehouse = false;
                if ("branchWarehouse".equalsIgnoreCase(property)) {
                    WarehouseVO oldWarehouse = (WarehouseVO) evt.getOldValue();
                    WarehouseVO newWarehouse = (WarehouseVO) evt.getNewValue();
                    // Confirmation is asked only when the row moves from one warehouse to another.
                    // Giving a warehouse to a row that had none, or clearing one, goes straight on
                    // to the merge.
                    if (oldWarehouse != null && newWarehouse != null) {
                        // Any answer other than OK from the confirm dialog counts as a refusal. The
                        // old warehouse is then put back and nothing else changes.
                        if (JOptionPane.OK_OPTION != CommonUI.showWarningConfirm(this,
                                WareHouseUtil.getString("UpdateInventoryAdjustmentUI.MoveLocation",
                                        new String[]{(String) node.getClientProperty("warehouseLocation"),
                                                oldWarehouse.getWarehousePrefix() + " " + oldWarehouse.getName(),
                                                newWarehouse.getWarehousePrefix() + " " + newWarehouse.getName()}),
                                JOptionPane.OK_CANCEL_OPTION)) { //user not agree to move
                            isUpdating = true;
                            node.putClientProperty(property, evt.getOldValue());  //restore original warehouse
                            isUpdating = false;
                            return;
                        }
                    }
                    moveBetweenBranchWarehouse = true;

                }
                if (moveBetweenBranchWarehouse) {
                    // isUpdating stays true while the new cost is pushed into every node. That way
                    // the averageCost listener in setVO does not copy the value out again by
                    // warehouse prefix.
                    isUpdating = true;
                    // Weighted average over the rows already in the target warehouse plus the
                    // moved row. Example: target rows of 10 at 2.0000 and 0 at 7.0000, and a moved
                    // row of 5 at 5.0000. Totals are 15 on hand and 20 + 0 + 25 = 45 in cost, so
                    // every one of these rows gets 45 / 15 = 3.0000.
                    if ("INVENTORY".equalsIgnoreCase(vo.getPartFrom())) {
                        PartOnhandWithAverageCostResult item = (PartOnhandWithAverageCostResult) node.getUserObject();
                        ArrayList<BB2Node> items = new ArrayList<BB2Node>();
                        BigDecimal oldTotalOnhand = BigDecimal.ZERO;
                        BigDecimal oldTotalCost = BigDecimal.ZERO;
                        // oldCost ends as the cost of the last matching row and is used only when
                        // the combined quantity is zero.
                        BigDecimal oldCost = BigDecimal.ZERO;
                        for (Object o : table.getDataBox().getAllElements()) {
                            // The moved node is skipped by identity; its own quantity and cost are
                            // added after the loop.
                            if (o == node) continue;
                            BB2Node tempNode = (BB2Node) o;
                            // warehouse is printed here only when it is set.
                            if (warehouse != null) System.out.println(warehouse.getWarehousePrefix());
                            PartOnhandWithAverageCostResult temp = (PartOnhandWithAverageCostResult) tempNode.getUserObject();
                            String locate = temp.getPartOnhandVo().getPk().getLocation();
                            // A location with no split character, or one that starts with it, gets
                            // an empty prefix.
                            String prefix = "";
                            if (locate != null && locate.indexOf(split) > 0) {
                                prefix = locate.substring(0, locate.indexOf(split));
                            }
                            if (warehouse != null && warehouse.getWarehousePrefix().equalsIgnoreCase(prefix)) {
                                items.add(tempNode);
                                oldCost = temp.getPartOnhandVo().getAverageCost();
                                oldTotalOnhand = oldTotalOnhand.add(temp.getPartOnhandVo().getOnHandQuantity());
                                oldTotalCost = oldTotalCost.add(temp.getPartOnhandVo().getOnHandQuantity().multiply(temp.getPartOnhandVo().getAverageCost()));

                            }
                        }
                        // When the target warehouse has no other rows, the moved row keeps its own
                        // cost.
                        if (items.size() > 0) {
                            BigDecimal newTotalOnhand = oldTotalOnhand.add(item.getPartOnhandVo().getOnHandQuantity());
                            BigDecimal newTotalCost = oldTotalCost.add(item.getPartOnhandVo().getOnHandQuantity().multiply(item.getPartOnhandVo().getAverageCost()));
                            BigDecimal newCost = null;
                            // BigDecimal division by a zero total would throw, so the cost of the
                            // last matching row is reused instead.
                            if (BigDecimal.ZERO.compareTo(newTotalOnhand) == 0) {
                                newCost = oldCost; //change nothing
                            } else {
                                // Rounded to 4 decimal places, half up; for example 10 / 3 gives
                                // 3.3333.
                                newCost = newTotalCost.divide(newTotalOnhand, 4, BigDecimal.ROUND_HALF_UP);
                            }
                            for (BB2Node tempNode : items) {
                                // Each matching row and the moved row get the same averaged cost,
                                // written as a client property.
                                tempNode.putClientProperty("bb2.partOnhandVo.averageCost", newCost);
                            }
                            node.putClientProperty("bb2.partOnhandVo.averageCost", newCost);
                        }
                    } else {
                        // Any partFrom other than INVENTORY is averaged here as tool rows, through
                        // the tool value objects.
                        ToolOnhandWithAverageCostResult item = (ToolOnhandWithAverageCostResult) node.getUserObject();
                        ArrayList<BB2Node> items = new ArrayList<BB2Node>();
                        BigDecimal oldTotalOnhand = BigDecimal.ZERO;
                        BigDecimal oldTotalCost = BigDecimal.ZERO;
                        BigDecimal oldCost = BigDecimal.ZERO;
                        for (Object o : table.getDataBox().getAllElements()) {
                            if (o == node) continue;
                            BB2Node tempNode = (BB2Node) o;
                            ToolOnhandWithAverageCostResult temp = (ToolOnhandWithAverageCostResult) tempNode.getUserObject();
                            String locate = temp.getToolOnhandVo().getPk().getLocation();
                            String prefix = "";
                            if (locate != null && locate.indexOf(split) > 0) {
                                prefix = locate.substring(0, locate.indexOf(split));
                            }
                            if (warehouse != null && warehouse.getWarehousePrefix().equalsIgnoreCase(prefix)) {
                                items.add(tempNode);
                                oldCost = temp.getToolOnhandVo().getAverageCost();
                                oldTotalOnhand = oldTotalOnhand.add(temp.getToolOnhandVo().getOnHandQuantity());
                                oldTotalCost = oldTotalCost.add(temp.getToolOnhandVo().getOnHandQuantity().multiply(temp.getToolOnhandVo().getAverageCost()));

                            }
                        }
                        if (items.size() > 0) {
                            BigDecimal newTotalOnhand = oldTotalOnhand.add(item.getToolOnhandVo().getOnHandQuantity());
                            BigDecimal newTotalCost = oldTotalCost.add(item.getToolOnhandVo().getOnHandQuantity().multiply(item.getToolOnhandVo().getAverageCost()));
                            BigDecimal newCost = null;
                            if (BigDecimal.ZERO.compareTo(newTotalOnhand) == 0) {
                                newCost = oldCost; //change nothing
                            } else {
                                newCost = newTotalCost.divide(newTotalOnhand, 4, BigDecimal.ROUND_HALF_UP);
                            }
                            for (BB2Node tempNode : items) {
                                tempNode.putClientProperty("bb2.toolOnhandVo.averageCost", newCost);
                            }
                            node.putClientProperty("bb2.toolOnhandVo.averageCost", newCost);
                        }
                    }
                    isUpdating = false;
                }
            }

            // Reached for every change that was not rejected, whatever the cost settings. The
            // value object is brought in line with the client properties only here, so a duplicate
            // or a refused move leaves it untouched.
            if (node.getUserObject() instanceof PartOnhandWithAverageCostResult) {
                PartOnhandWithAverageCostResult item = (PartOnhandWithAverageCostResult) node.getUserObject();
                // Clearing the branch warehouse on a row stores an empty warehouse prefix.
                item.getPartOnhandVo().setWarehouse(warehouse != null ? warehouse.getWarehousePrefix() : "");
                item.getPartOnhandVo().getPk().setLocation(location);
            }
            if (node.getUserObject() instanceof ToolOnhandWithAverageCostResult) {
                ToolOnhandWithAverageCostResult item = (ToolOnhandWithAverageCostResult) node.getUserObject();
                item.getToolOnhandVo().setWarehouse(warehouse != null ? warehouse.getWarehousePrefix() : "");
                item.getToolOnhandVo().getPk().setLocation(location);
            }
        }
    }

    /**
     * Builds the fixed layout: a read-only header pane on top, then the table area with a remove
     * bar above it and the add row below, then the new-comment box. The listeners for the add row
     * and the buttons are attached last.
     */
    private void init() {
        mainPane.setLayout(mainPaneLayout);
        generalPane.setLayout(TableLayout);
        leftPane.setLayout(borderLayout1);
        rightPane.setLayout(borderLayout2);
        jLabel1.setText(PurchasingUtil.getString("InventoryHomeByDateSearchPane.Part"));
        jLabel2.setText(PurchasingUtil.getString("InventoryHomeByDateSearchPane.OldOnhand"));
        jLabel3.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Description"));
        jLabel4.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.LastCounted"));
        jLabel5.setText(PurchasingUtil.getString("PurchaseOrderDocumentsTable.LastChangeDate"));
        jLabel6.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Comments"));
        txtDescription.setEditable(false);
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        txtDescription.setRows(2);
        txtDescription.setWrapStyleWord(true);
        txtComments.setEditable(false);
        txtComments.setText("");
        txtComments.setRows(2);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtOnhand.setEditable(false);
        txtOnhand.setText("");
        txtCountedBy.setEditable(false);
        txtCountedBy.setText("");
        txtLastChanged.setEditable(false);
        txtLastChanged.setText("");
        generalPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("UpdateInventoryAdjustmentUI.General"), new Insets(0, 10, 5, 10)));
        centerPane.setLayout(borderLayout3);
        centerPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        jPanel1.setLayout(borderLayout4);
        removerPane.setLayout(borderLayout5);
        jLabel7.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Locations"));
        btnRemove.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Remove"));
        tablePane.setLayout(borderLayout6);
        addPane.setLayout(gridLayout2);
        jPanel6.setLayout(borderLayout7);
        jPanel8.setLayout(borderLayout8);
        jPanel7.setLayout(borderLayout9);
        jLabel8.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Location"));
        jLabel9.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Quantity"));
        jLabel10.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.AvgCost"));
        jPanel9.setLayout(borderLayout10);
        jPanel2.setLayout(borderLayout11);
        jPanel10.setLayout(borderLayout12);
        Comments.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Comments"));
        txtNewComments.setLineWrap(true);
        txtNewComments.setRows(4);
        txtNewComments.setWrapStyleWord(true);
        btnAdd.setText("");
        txtLocation.setText("");
        txtQuantity.setText("");
        txtAvgCost.setText("0.0000");
        addPane.setBorder(border4);
        tablePane.setBorder(border3);
        rightPane.setBorder(border2);
        this.setLayout(borderLayout13);
        jPanel10.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        this.add(mainPane, java.awt.BorderLayout.CENTER);
        mainPane.add(centerPane, java.awt.BorderLayout.CENTER);
        // The header pane sits above the center pane, which holds the table area and the
        // new-comment box.
        mainPane.add(generalPane, java.awt.BorderLayout.NORTH);
        generalPane.add(jLabel1, "0,0");
        generalPane.add(txtPart, "1,0");
        generalPane.add(lbPartFrom, "2,0");
        generalPane.add(txtPartFrom, "3,0");
        generalPane.add(jLabel2, "0,1");
        generalPane.add(txtOnhand, "1,1");
        generalPane.add(jLabel4, "2,1");
        generalPane.add(txtLastChanged, "3,1");
        generalPane.add(jLabel5, "0,2");
        generalPane.add(txtCountedBy, "1,2");
        generalPane.add(lbLastCounted, "2,2");
        generalPane.add(txtLastCounted, "3,2");
        generalPane.add(jLabel3, "0,3");
        // The four-number constraints let each text area cover several cells, the description in
        // rows 3 and 4 and the comments in rows 5 and 6 of the seven.
        generalPane.add(jScrollPane1, "1,3,3,4");
        generalPane.add(jLabel6, "0,5");
        generalPane.add(jScrollPane2, "1,5,3,6");
        jScrollPane1.getViewport().add(txtDescription, null);
        jScrollPane2.getViewport().add(txtComments, null);
        centerPane.add(jPanel1, java.awt.BorderLayout.CENTER);
        jPanel1.add(tablePane, java.awt.BorderLayout.CENTER);
        tablePane.add(jScrollPane3, java.awt.BorderLayout.CENTER);
        jPanel1.add(addPane, java.awt.BorderLayout.SOUTH);
        // The add row uses a GridLayout with default settings, so each added panel becomes one
        // more cell in a single row. The warehouse chooser becomes the first cell only when branch
        // warehouses are on.
        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
            JPanel wareHousePane = new JPanel(new BorderLayout());
            wareHousePane.add(new JLabel(EngineeringUtil.getString("UpdatePartOnHandUI.WareHouse")), BorderLayout.WEST);
            txtWarehouse = new WarehouseComboBox();
            wareHousePane.add(txtWarehouse, BorderLayout.CENTER);
            addPane.add(wareHousePane);
            txtWarehouse.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // With a warehouse that has a prefix chosen, the cost field takes the cost of
                    // a row already in that warehouse and locks. If no such row exists, the field
                    // unlocks and resets to 0. Choosing no warehouse leaves the field as it is.
                    if (txtWarehouse.getSelectedWarehouse() != null && !ClientUtil.isNullObject(txtWarehouse.getSelectedWarehouse().getWarehousePrefix())) {
                        BigDecimal cost = getCostOfWarehosue(txtWarehouse.getSelectedWarehouse().getWarehousePrefix());
                        if (cost != null) {
                            txtAvgCost.setText(ClientUtil.getNumberString(cost));
                            txtAvgCost.setEditable(false);
                        } else {
                            txtAvgCost.setEditable(true);
                            txtAvgCost.setText("0");
                        }
                    }
                }
            });
        }
        addPane.add(jPanel6, null);
        jPanel6.add(jLabel8, java.awt.BorderLayout.WEST);
        jPanel6.add(txtLocation, java.awt.BorderLayout.CENTER);
        addPane.add(jPanel8, null);
        jPanel8.add(jLabel9, java.awt.BorderLayout.WEST);
        jPanel8.add(txtQuantity, java.awt.BorderLayout.CENTER);
        addPane.add(jPanel7, null);
        jPanel7.add(jLabel10, java.awt.BorderLayout.WEST);
        jPanel7.add(jPanel9, java.awt.BorderLayout.CENTER);

        jPanel9.add(PermissionPanel.getCostPanel(txtAvgCost), java.awt.BorderLayout.CENTER);

        jPanel9.add(btnAdd, java.awt.BorderLayout.EAST);
        jPanel1.add(removerPane, java.awt.BorderLayout.NORTH);
        removerPane.add(jLabel7, java.awt.BorderLayout.WEST);
        removerPane.add(btnRemove, java.awt.BorderLayout.EAST);
        centerPane.add(jPanel2, java.awt.BorderLayout.SOUTH);
        jPanel2.add(jSeparator1, java.awt.BorderLayout.NORTH);
        jPanel2.add(jPanel10, java.awt.BorderLayout.CENTER);
        jPanel10.add(Comments, java.awt.BorderLayout.NORTH);
        jPanel10.add(jScrollPane4, java.awt.BorderLayout.CENTER);
        jScrollPane4.getViewport().add(txtNewComments, null);
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addOnhandItem();
            }
        });
        btnRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                table.getDataBox().removeSelectedElements();
            }
        });
        ClientUtil.setupEnterKey(addPane, btnAdd);
    }

    /**
     * Checks the add row and adds one part or tool row to the table, then clears the add row. A
     * failed check shows a message and returns before anything is added or reset.
     */
    private void addOnhandItem() {
        if (vo == null) return;

        ClientUtil.trimWindowTextFields(this);
        // Locations are kept trimmed and upper-case, so ' a01 ' becomes 'A01'; the duplicate
        // checks below compare this form.
        String location = txtLocation.getText().trim().toUpperCase();
        String onhandQty = txtQuantity.getText();
        String avgCost = txtAvgCost.getText();

        // Quantity and cost must both pass the number check. The cost check runs even while the
        // cost field is locked.
        if (!ClientUtil.isDoubleDigit(
                StringUtil.removeLastColon(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Quantity")),
                txtQuantity,
                this))
            return;

        if (!ClientUtil.isDoubleDigit(
                StringUtil.removeLastColon(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.AvgCost")),
                txtAvgCost,
                this))
            return;

        String warehousePrefix = "";
        // With branch warehouses on, a warehouse with a prefix must be chosen, and the prefix and
        // the split character are put in front of the location.
        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
            if (txtWarehouse.getSelectedWarehouse() == null || ClientUtil.isNullObject(txtWarehouse.getSelectedWarehouse().getWarehousePrefix())) {
                CommonUI.showMessage(this, EngineeringUtil.getString("UpdatePartOnHandUI.WarehouseRequired"));
                txtWarehouse.requestFocus();
                return;
            }
            warehousePrefix = txtWarehouse.getSelectedWarehouse().getWarehousePrefix();
            location = warehousePrefix + CompanySettingsUtil.getWarehouseLocationSplitChar() + location;
        }

        BB2Node node = null;

        // Only INVENTORY and TOOL ROOM records add a row. For any other partFrom nothing is added,
        // but the fields below are still reset.
        if ("INVENTORY".equalsIgnoreCase(vo.getPartFrom())) {
            if (table.isValueExist("partOnhandVo.pk.location", location)) {
                CommonUI.showMessage(
                        this,
                        WareHouseUtil.getString("UpdateInventoryAdjustmentUI.DuplicateLocation") + " " + location);
                txtLocation.requestFocus();
                return;
            }

            // The new row copies the part number and type from the record's part key, so an
            // INVENTORY record needs its part info set.
            PartOnhandWithAverageCostResult result = new PartOnhandWithAverageCostResult();
            PartOnhandVO onhandVO = new PartOnhandVO();
            PartOnhandPK pk = new PartOnhandPK();
            pk.setPartNumber(vo.getPartInfo().getPartPk().getPartNumber());
            pk.setPartType(vo.getPartInfo().getPartPk().getPartType());
            pk.setLocation(location);
            onhandVO.setPk(pk);
            onhandVO.setOnHandQuantity(new BigDecimal(ClientUtil.getStringNumber(onhandQty)));
            onhandVO.setWarehouse(warehousePrefix);
            result.setPartOnhandVo(onhandVO);
            // When costs are kept per warehouse, the cost goes on the on-hand value object as well
            // as on the result; otherwise only the result carries it.
            if (CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()) {
                result.getPartOnhandVo().setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
                result.setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
            } else {
                result.setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
            }

            node = table.addElement(result);
        }

        if ("TOOL ROOM".equalsIgnoreCase(vo.getPartFrom())) {
            if (table.isValueExist("toolOnhandVo.pk.location", location)) {
                CommonUI.showMessage(
                        this,
                        WareHouseUtil.getString("UpdateInventoryAdjustmentUI.DuplicateLocation") + " " + location);
                txtLocation.requestFocus();
                return;
            }

            // Built like the part row, but from the record's tool key.
            ToolOnhandWithAverageCostResult result = new ToolOnhandWithAverageCostResult();
            ToolOnhandVO toolVO = new ToolOnhandVO();
            PartOnhandPK pk = new PartOnhandPK();
            pk.setPartNumber(vo.getToolInfo().getPartPk().getPartNumber());
            pk.setPartType(vo.getToolInfo().getPartPk().getPartType());
            pk.setLocation(location);
            toolVO.setWarehouse(warehousePrefix);
            toolVO.setPk(pk);
            toolVO.setOnHandQuantity(new BigDecimal(ClientUtil.getStringNumber(onhandQty)));
            result.setToolOnhandVo(toolVO);
            if (CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()) {
                result.getToolOnhandVo().setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
                result.setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
            } else {
                result.setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
            }

            result.setToolOnhandVo(toolVO);
            node = table.addElement(result);
        }

        // Resets the row for the next entry. Quantity and cost go to 0 and the warehouse chooser
        // goes to its first entry, which may fire its listener and refill or lock the cost field.
        txtLocation.setText("");
        txtQuantity.setText("0");
        txtAvgCost.setText("0");
        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
            txtWarehouse.setSelectedIndex(0);
        }

    }

    /** returns the localized title */
    public String getTitle() {
        return PurchasingUtil.getString("UpdateInventoryAdjustmentUI.InventoryAdjustmenttoPartsOnHand");
    }

    /** returns the localized description */
    public String getDescription() {
        // Uses the same text key as getTitle.
        return PurchasingUtil.getString("UpdateInventoryAdjustmentUI.InventoryAdjustmenttoPartsOnHand");
    }

    /** True */
    public boolean isFinishable() {
        return true;
    }

    /** True */
    public boolean isCancelable() {
        return true;
    }

    /** do nothing */
    public void afterActive() {
    }

    /** validates the locations and stores the table content in the value object */
    public boolean beforeLeave() {
        // The shared-location check runs first and may ask the server and the user. A refusal
        // there or a duplicate found next keeps the step open and leaves the record's list as it
        // was.
        if (!checkOneLocationContainTwoParts()) return false;

        if (!checkduplicateLocation())
            return false;

        // The table content is set as the record's list only after both checks pass.
        vo.setAverageCostResultList(table.getAllObjectToList());
        return true;
    }

    /**
     * Compares every ordered pair of rows, so n rows take n*(n-1) comparisons and each duplicate
     * pair is met twice. The first match shows a message and stops the check.
     */
    private boolean checkduplicateLocation() {
        if (table.getAllObject() != null && !table.getAllObject().isEmpty()) {
            for (Object nodeA : table.getDataBox().getAllElements()) {
                for (Object nodeB : table.getDataBox().getAllElements()) {
                    if (nodeB == nodeA) continue;

                    if (((BB2Node) nodeB).getUserObject() instanceof PartOnhandWithAverageCostResult) {
                        PartOnhandWithAverageCostResult itemA = (PartOnhandWithAverageCostResult) ((BB2Node) nodeA).getUserObject();
                        PartOnhandWithAverageCostResult itemB = (PartOnhandWithAverageCostResult) ((BB2Node) nodeB).getUserObject();
                        if (itemA != null && itemB != null) {
                            String locationA = itemA.getPartOnhandVo().getPk().getLocation();
                            String locationB = itemB.getPartOnhandVo().getPk().getLocation();
                            // Empty locations are skipped. The match is exact and case-sensitive,
                            // unlike the ignore-case matching used elsewhere in this class.
                            if (BB2Util.isNotEmptyString(locationA) && BB2Util.isNotEmptyString(locationB) && locationA.equals(locationB)) {
                                CommonUI.showMessage(this,
                                        EngineeringUtil.getString("UpdatePartOnHandUI.DuplicateLocation", locationA));
                                return false;
                            }
                        }
                    } else {
                        ToolOnhandWithAverageCostResult itemA = (ToolOnhandWithAverageCostResult) ((BB2Node) nodeA).getUserObject();
                        ToolOnhandWithAverageCostResult itemB = (ToolOnhandWithAverageCostResult) ((BB2Node) nodeB).getUserObject();
                        if (itemA != null && itemB != null) {
                            String locationA = itemA.getToolOnhandVo().getPk().getLocation();
                            String locationB = itemB.getToolOnhandVo().getPk().getLocation();
                            if (BB2Util.isNotEmptyString(locationA) && BB2Util.isNotEmptyString(locationB) && locationA.equals(locationB)) {
                                CommonUI.showMessage(this,
                                        EngineeringUtil.getString("UpdatePartOnHandUI.DuplicateLocation", locationA));
                                return false;
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /** do nothing */
    public boolean beforeFinish() {
        return true;
    }

    /** do nothing */
    public void doHelp() {
    }

    /** returns text area containing comments */
    public JTextArea getTxtNewComments() {
        return this.txtNewComments;
    }

    /**
     * When the company setting asks for it, warns about part rows whose location already holds a
     * different part on the server. Tool rows are never looked up. A server failure is shown and
     * blocks leaving the step.
     */
    private boolean checkOneLocationContainTwoParts() {
        try {
            CompanyVO company = CompanySettingServerActionManager.getInstance()
                    .getCompanySettings();
            if (company.isWarningWhenTwoPartInOneLocation()) {
                if (table.getAllObject() != null && !table.getAllObject().isEmpty()) {
                    for (Object o : table.getAllObject()) {
                        if (o instanceof PartOnhandWithAverageCostResult) {
                            PartOnhandWithAverageCostResult item = (PartOnhandWithAverageCostResult) o;
                            // One server lookup for each part row, made every time the step is
                            // left.
                            Collection<PartOnhandVO> result = WarehouseServerActionManager.getInstance().findPartOnHandByLocation(item.getPartOnhandVo().getPk().getLocation());
                            if (result != null && result.size() > 0) {
                                for (PartOnhandVO other : result) {
                                    // Part number and type are both compared ignoring case; the
                                    // same number with another type counts as a different part.
                                    if (other.getPk().getPartNumber().equalsIgnoreCase(item.getPartOnhandVo().getPk().getPartNumber())
                                            && other.getPk().getPartType().equalsIgnoreCase(item.getPartOnhandVo().getPk().getPartType())) {
                                        continue;  //warning only when the changed part is different from other parts
                                    }
                                    // Answering Yes accepts this location and moves on to the next
                                    // row, leaving any other parts there unlisted. Any other
                                    // answer stops the save.
                                    if (JOptionPane.YES_OPTION == CommonUI.showWarningConfirm(
                                            this,
                                            EngineeringUtil.getString("UpdatePartOnHandUI.TwoPartInOneLocation",
                                                                      new String[]{other.getPk().getLocation(),
                                                                              other.getPk().getPartNumber() + "."
                                                                                      + other.getPk().getPartType()})
                                            ,
                                            JOptionPane.YES_NO_OPTION)) {
                                        break;
                                    } else {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    return true;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }
    }

    /**
     * Returns the cost of the first row whose location starts with the given warehouse prefix and
     * the split character, or null if no row matches.
     */
    private BigDecimal getCostOfWarehosue(String warehouse) {

        // Rows are checked in table order. When costs are kept per warehouse, the spreading in
        // setVO keeps the rows of one warehouse on a single cost, so the first match stands for
        // all of them.
        if (table.getAllObject() != null && !table.getAllObject().isEmpty()) {
            for (Object o : table.getAllObject()) {
                if (o instanceof PartOnhandWithAverageCostResult) {
                    // This local vo hides the field of the same name inside the block.
                    PartOnhandWithAverageCostResult vo = (PartOnhandWithAverageCostResult) o;
                    if (vo.getPartOnhandVo().getPk().getLocation().startsWith(warehouse + CompanySettingsUtil.getWarehouseLocationSplitChar())) {
                        return vo.getPartOnhandVo().getAverageCost();
                    }

                }
                if (o instanceof ToolOnhandWithAverageCostResult) {
                    ToolOnhandWithAverageCostResult vo = (ToolOnhandWithAverageCostResult) o;
                    if (vo.getToolOnhandVo().getPk().getLocation().startsWith(warehouse + CompanySettingsUtil.getWarehouseLocationSplitChar())) {
                        return vo.getToolOnhandVo().getAverageCost();
                    }
                }
            }
        }

        return null;

    }

}
