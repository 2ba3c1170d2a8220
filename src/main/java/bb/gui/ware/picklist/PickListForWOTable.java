/*
 * Builds a checkable pick-list table of work-order items, one row per BB2Node whose user object is
 * a WoItemPickListItemResult, and gives it ways to check rows in bulk. The constructor picks the
 * columns from three flags and two company settings. It then wires a lookup button, and through
 * the overridden getOperationPane a part-number search field, that check rows by part number. A
 * column-0 mouse listener, sharing lastSelectedIndex with setSelected, adds shift-click range
 * checking. Every bulk path writes the same "HyperElementTable.Select" client property, which
 * isCellEditable reads and getSelectedObjects collects through getAllCheckedElements.
 */
package bb.gui.ware.picklist;

import bb.common.WoItemPickListItemResult;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.TextAreaRender;
import bb.gui.swing.TimeWithoutTimeZoneRenderer;
import bb.gui.swing.editor.MapEditor;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.MapRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.brwhs.WarehouseVORenderer;
import bb.gui.wo.WorkOrderUtil;

import free.FreeSearchTextField;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.ElementAttribute;

public class PickListForWOTable extends HyperElementTable {

    /**
     * Anchor row for shift-click range checking, or -1 while no anchor exists; no shown code
     * resets it to -1 once it is set.
     */
    private int lastSelectedIndex = -1;

    /**
     * isPrint drops the check column and leads with a sequence column, isTotal switches to the
     * aggregated property paths and editable comment and picked-quantity cells, and printType
     * renders the part as an object rather than its number text.
     */
    public PickListForWOTable(boolean isPrint, boolean isTotal,
            boolean printType) {
        ArrayList<ElementAttribute> attributes = null;
        // Print mode starts from a fresh list holding only the sequence-number column, so no
        // selection column precedes the data.
        if (isPrint) {
            attributes = new ArrayList<ElementAttribute>();

            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "seqNumber",
                                    WorkOrderUtil
                                            .getString("WOPartDetail.SeqNumber"),
                                    false, new CenteredRenderer()));

        } else {
            // Interactive mode starts from the columns getSelectableAttributes returns, which
            // become column 0 that the mouse listener and isCellEditable test.
            attributes = getSelectableAttributes(true, true);
        }

        // Total rows hold the item number directly, while per-issue rows reach it through the
        // woItemIssuePk key.
        if (isTotal) {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.itemNumber",
                                    WorkOrderUtil.getString("WOPartDetail.itemNumber"),
                                    false, new CenteredRenderer()));

        } else {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.woItemIssuePk.itemNumber",
                                    WorkOrderUtil.getString("WOPartDetail.itemNumber"),
                                    false, new CenteredRenderer()));
        }

        // The whole BB2Part object, resolved from partPk and partFrom, goes to a renderer here,
        // instead of the plain part-number string used otherwise.
        if (printType) {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.Object:bb.common.BB2Part:partPk+partFrom",
                                    WareHouseUtil
                                            .getString("WoItemPickListItemResult.Part"),
                                    false, new BB2PartWithoutPARenderer()));

        } else {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.partPk.partNumber",
                                    WareHouseUtil
                                            .getString("WoItemPickListItemResult.Part"),
                                    false, new CenteredRenderer()));
        }

        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.partPk.partType",
                                EngineeringUtil
                                        .getString("BomTreeTableModel.Column.PartType"),
                                false, new CenteredRenderer()));
        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.revision",
                                EngineeringUtil
                                        .getString("BomTreeTableModel.Column.Revision"),
                                false, new RevRenderer()));
        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.description",
                                WareHouseUtil
                                        .getString("WoItemPickListItemResult.Description"),
                                false, true));

        // Only total mode makes comments editable, through a map renderer and editor; per-issue
        // rows show a read-only comments property.
        if (isTotal) {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.comment",
                                    WareHouseUtil
                                            .getString("WoItemPickListItemResult.Comments"),
                                    true, null, MapRenderer.class.getName(),
                                    MapEditor.class.getName()));
        } else {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.comments",
                                    WareHouseUtil
                                            .getString("WoItemPickListItemResult.Comments"),
                                    false, true));
        }
        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.partUnit",
                                WorkOrderUtil
                                        .getString("WorkOrderItemPartDetailUI.Unit"),
                                false, new CenteredRenderer()));

        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.quantity",
                                WareHouseUtil
                                        .getString("WoItemPickListItemResult.WOQty"),
                                false, new RightRenderer()));

        // Both company settings are read once, at construction, so changing them later does not
        // alter an existing table's columns.
        boolean useScrap = CompanySettingsUtil.isUseOperationScrap();
        boolean useBW = CompanySettingsUtil.isUseBranchWarehouse();
        if (useScrap) {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.scrapQty",
                                    WareHouseUtil
                                            .getString("WoItemPickListItemResult.ScrapQty"),
                                    false, new RightRenderer()));
        }
        // The last-date column appears only in the interactive per-issue view, never in print or
        // total mode.
        if (!isPrint && !isTotal) {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.lastDate",
                                    WorkOrderUtil
                                            .getString("WOPartDetail.LastDate"),
                                    false,
                                    new TimeWithoutTimeZoneRenderer()));
        }
        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.qtyIssued",
                                WareHouseUtil
                                        .getString("WoItemPickListItemResult.Issued"),
                                false, new RightRenderer()));

        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.onhand",
                                WareHouseUtil
                                        .getString("WoItemPickListItemResult.OnHand"),
                                false, new OnHandRenderer()));

        // The branch-warehouse column is shown on screen when the setting is on, but always left
        // out of print layouts.
        if (!isPrint && useBW) {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.warehousePrefix",
                                    WareHouseUtil
                                            .getString(
                                                    "InventoryAdjustmentUITable.BranchWarehouse"),
                                    false, new WarehouseVORenderer()));
        }
        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.location",
                                WareHouseUtil
                                        .getString("WoItemPickListItemResult.Location"),
                                false, new TextAreaRender()));
        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.qtyRequired",
                                WareHouseUtil
                                        .getString("WoItemPickListItemResult.QtyRequired"),
                                false, new RightRenderer()));

        // Picked quantity becomes an editable BigDecimal cell only in total mode; elsewhere it is
        // a right-aligned read-only value.
        if (isTotal) {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.qtyPicked",
                                    WareHouseUtil
                                            .getString("WoItemPickListItemResult.QtyPicked"),
                                    true, BigDecimal.class,
                                    new NumberRenderer()));
        } else {
            attributes
                    .add(HyperElementTable
                            .createClientProperty(
                                    "bb2.qtyPicked",
                                    WareHouseUtil
                                            .getString("WoItemPickListItemResult.QtyPicked"),
                                    false, new RightRenderer()));
        }

        // Print tables are read-only; interactive ones still pass through isCellEditable below.
        setEditable(!isPrint);

        registerElementClassAttributes(BB2Node.class, attributes);
        // Runs after registration so it sees the final column list.
        initExtendColumn();

        // This call runs the override below, which already adds a search field; the exact-match
        // text field and button are appended after it.
        JPanel pane = getOperationPane();
        final JTextField txtPartNumber = new JTextField();
        JButton btnLookUp = new BB2UIButton();
        pane.add(txtPartNumber);
        pane.add(btnLookUp);
        // Exact, case-sensitive match: typing "AB1" checks "AB1" but not "AB100". It adds to
        // existing checks and, unlike the search field, also checks rows whose required quantity
        // is zero.
        btnLookUp.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                String partNumber = txtPartNumber.getText();
                for (Object o : getDataBox().getAllElements()) {
                    BB2Node node = (BB2Node) o;
                    WoItemPickListItemResult result = (WoItemPickListItemResult) node
                            .getUserObject();
                    if (result.getPartPk().getPartNumber()
                            .equals(partNumber)) {
                        node.putClientProperty("HyperElementTable.Select",
                                true);
                    }

                }
            }
        });

        // Clicks outside column 0 are ignored, so only the check column drives range selection.
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                Point p = e.getPoint();
                int focusColumn = columnAtPoint(p);
                if (focusColumn != 0) {
                    return;
                }

                int focusRow = rowAtPoint(p);
                // With no anchor yet, a click only becomes the anchor if that row's flag is
                // already true when this listener runs; clicks on empty space return early.
                if (lastSelectedIndex == -1) {
                    BB2Node node = (BB2Node) getElementByRowIndex(focusRow);
                    if (node == null) {
                        return;
                    }
                    else {                        
                        if ((Boolean) node.getClientProperty("HyperElementTable.Select")) {
                            lastSelectedIndex = focusRow;
                        }  
                    }
                } else {
                    // Shift-click selects the range from the last clicked row
                    if ((e.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) == MouseEvent.SHIFT_DOWN_MASK) {
                        // With anchor 2, shift-clicking row 5 checks rows 2 to 5; shift-clicking
                        // row 0 checks 0 to 2. The anchor stays put, so repeated shift-clicks
                        // extend from the same row.
                        setSelected(lastSelectedIndex, focusRow);
                    } else {
                        // A plain click moves the anchor without changing any flag here.
                        lastSelectedIndex = focusRow;
                    }

                }

            }

        });

    }

    /**
     * Only ever sets flags to true, never clears them, so rows already checked outside the range
     * stay checked.
     */
    private void setSelected(int startRow, int endRow) {
        // Swaps the bounds so a range dragged upward behaves like one dragged downward.
        if (startRow > endRow) {
            int tempRow = startRow;
            startRow = endRow;
            endRow = tempRow;
        }

        for (int i = startRow; i <= endRow; i++) {
            BB2Node node = (BB2Node) getElementByRowIndex(i);
            // Row indexes with no element are skipped.
            if (node != null) {
                node.putClientProperty("HyperElementTable.Select", true);
            }
        }
    }

    /**
     * An unchecked row may only be edited in column 0, its check box, and column 6; a checked row
     * defers to the parent's rules. Column indexes follow the order the constructor registered.
     */
    public boolean isCellEditable(int row, int column) {
        BB2Node node = (BB2Node) getElementByRowIndex(row);
        Boolean isSelected = (Boolean) node
                .getClientProperty("HyperElementTable.Select");
        if ((!isSelected && (column != 0 && column != 6))) {
            return false;
        }

        return super.isCellEditable(row, column);
    }

    @Override
    public JPanel getOperationPane() {
        // Each call adds another search field to the pane the parent returns.
        JPanel pane = super.getOperationPane();

        final FreeSearchTextField txtPartNumber = new FreeSearchTextField();
        pane.add(txtPartNumber);

        txtPartNumber.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Clears all checks first, so each search replaces the previous selection rather
                // than adding to it.
                unselectAllRows();

                // Input is trimmed and upper-cased and written back, so " ab1 " becomes "AB1" in
                // the field and in the match. The match is a prefix test, so "AB1" checks "AB100"
                // and "AB1-X".
                String partNumber = txtPartNumber.getText().trim()
                        .toUpperCase();
                txtPartNumber.setText(partNumber);
                for (Object o : getDataBox().getAllElements()) {
                    BB2Node node = (BB2Node) o;
                    WoItemPickListItemResult result = (WoItemPickListItemResult) node
                            .getUserObject();
                    // An empty search string is a prefix of every part number, so it checks every
                    // row with a nonzero required quantity.
                    if (result.getPartPk().getPartNumber().startsWith(
                            partNumber)) {
                        // compareTo treats 0 and 0.00 alike, so any zero-required row is left
                        // unchecked even when its part matches.
                        if (result.getQtyRequired().compareTo(BigDecimal.ZERO) == 0) {
                            continue;
                        }
                        
                        node.putClientProperty("HyperElementTable.Select",
                                true);
                    }

                }

            }

        });

        // Pressing Enter in the field triggers its button, which runs the search.
        ClientUtil.setupEnterKey(txtPartNumber, txtPartNumber.getButton());
        return pane;

    }

    /**
     * The records of the checked rows, which the print and its template take.
     */
    public Vector getSelectedObjects() {
        // The order follows getAllCheckedElements; each entry is the row's user object, a
        // WoItemPickListItemResult.
        Vector v = new Vector();
        for (Object o : getAllCheckedElements()) {
            v.add(((BB2Node) o).getUserObject());
        }
        return v;
    }

    /**
     * Unlike the search, this writes every row's flag explicitly, so rows with zero required
     * quantity are unchecked even if they were checked before.
     */
    public void selectAllRows() {

        for (Object o : getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;
            WoItemPickListItemResult result = (WoItemPickListItemResult) node
                    .getUserObject();
            if (result.getQtyRequired().compareTo(BigDecimal.ZERO) == 0) {
                node.putClientProperty("HyperElementTable.Select", false);
            } else {
                node.putClientProperty("HyperElementTable.Select", true);
            }
        }
    }

}
