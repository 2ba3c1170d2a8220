/*
 * Builds a home-page search form for parts with excessive inventory and the paged list screen it
 * opens. The form pairs five labels with five input components by position: part number, part
 * type, description, buyer code and a MAX/MIN/NEITHER choice. getSearchResultUI returns an
 * anonymous list UI whose getters read those inputs by the same indexes, 0 to 4. It passes them to
 * three warehouse server calls: one for a page of rows, one for the row count and one for a totals
 * object. The totals object fills a one-row summary table in the info pane, with its own cell
 * colouring and renderer choices.
 */
package bb.gui.ware.inventory;

import bb.common.PartWithExcessiveInventoryListResult;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DefaultListUITotalInfoPane;
import bb.gui.base.ListUIInfoPane;
import bb.gui.company.CompanySettingConst;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.eng.part.PartVendorTable;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.GeneralComboBox;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberCenteredHyperRenderer;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.NumberWithoutTailZeroRenderer;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

public class InventoryHomePageAllPartWithExcessiveInventorySearchPane extends
        HomePageMultiRowSearchPane {
    /**
     * Offers three fixed strings; the selected string is read at index 4 by the result UI and sent
     * unchanged as the first argument of every server query.
     */
    public static class ConsiderStatus extends GeneralComboBox {
        private static final String MAXSTATUS      = "MAX";
        private static final String MINSTATUS      = "MIN";
        private static final String NEITHER        = "NEITHER";

        public ConsiderStatus() {
            super(new String[] { NEITHER, MAXSTATUS, MINSTATUS });
        }
    }

    public static class BuyCodeComboBox extends javax.swing.JComboBox {
        public BuyCodeComboBox() {

            // If no buyer codes are configured, the default empty model is kept, so the blank
            // entry added below is the only choice.
            if (CompanySettingConst.getBuyerCodes() != null) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(
                        CompanySettingConst.getBuyerCodes());
                setModel(model);
            }

            // Leading empty entry means no buyer code filter
            insertItemAt("", 0);
            // A model built from an array selects its first code, and inserting at index 0 does
            // not change that selection, so the blank entry must be selected explicitly.
            setSelectedItem("");
        }

    }

    /**
     * Labels and components pair by array position, and the result UI reads values by these same
     * indexes, so reordering either array changes which criterion reaches each server argument.
     */
    public InventoryHomePageAllPartWithExcessiveInventorySearchPane() {
        super(new String[] {
                WareHouseUtil.getString("ShipperItemUI.Part"),
                WareHouseUtil.getString("ShipperItemUI.PartType"),
                WareHouseUtil.getString("ShipperItemUI.PartDescription"),
                EngineeringUtil.getString("PartUIGeneralPane.Buyer_Code"),
                WareHouseUtil
                        .getString("InventoryHomePageAllPartWithExcessiveInventorySearchPane.ConsiderMaxQty") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(), new JTextField(),
                        new BuyCodeComboBox(), new ConsiderStatus() },
                WareHouseUtil
                        .getString("InventoryHomePageAllPartWithExcessiveInventorySearchPane.2SearchforExcessiveInventory"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Each getter reads the form's current value when called, so the page, count and totals
        // queries all use the same five criteria.
        final PartWithExcessiveInventroyListUI ui = new PartWithExcessiveInventroyListUI() {
            private String considerStatus() {
                // Index 4 is the ConsiderStatus combo box.
                return (String) getValue(4);
            }

            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private String getPartDesc() {
                return (String) getValue(2);
            }

            private String getBuyerCode() {
                // Index 3 is the buyer code combo box, where the blank entry is the empty string.
                return (String) getValue(3);
            }

            // firstIndex and length select one page of results; the sixth argument is always null
            // here.
            public Collection queryFromServer(int firstIndex, int length)
                    throws ServerActionException {
                return WarehouseServerActionManager.getInstance()
                        .findPartWithExcessiveInventoryListResults(
                                considerStatus(), getPartNumber(),
                                getPartType(), getPartDesc(), getBuyerCode(),
                                null, firstIndex, length);
            }

            // Same criteria and null sixth argument as queryFromServer, without paging, so the
            // count matches the rows that can be paged.
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager
                        .getInstance()
                        .getPartWithExcessiveInventoryListResultsCount(
                                considerStatus(), getPartNumber(),
                                getPartType(), getPartDesc(), getBuyerCode(),
                                null);
            }

            // The returned object is handed to the info pane's setVO, which shows it only if it is
            // a PartWithExcessiveInventoryListResult.
            public Object getInfoPaneData() throws ServerActionException {
                return WarehouseServerActionManager.getInstance()
                        .getPartWithExcessiveInventoryTotal(considerStatus(),
                                getPartNumber(), getPartType(), getPartDesc(),
                                getBuyerCode(), null);
            }

            protected boolean hasInfoPane() {
                return true;
            }

            public ListUIInfoPane getInfoPane() {
                return new DefaultListUITotalInfoPane(this) {
                    protected HyperElementTable createTable() {
                        HyperElementTable table = new HyperElementTable() {
                            public void paintComponent(Graphics g) {
                                this.invalidateRows = false;
                                this.invalidateColumns = false;
                                super.paintComponent(g);
                            }

                            // Selected rows keep the renderer's normal look; other cells get the
                            // row's default colour when empty, blank or neither String nor Number,
                            // and green otherwise.
                            public Component prepareRenderer(
                                    TableCellRenderer renderer, int row, int col) {
                                Component render = super.prepareRenderer(
                                        renderer, row, col);
                                Object obj = getValueAt(row, col);
                                if (getElementByRowIndex(row).isSelected()) {
                                    return render;
                                }
                                if (obj instanceof Date) {
                                    setValueAt(null, row, col);
                                }
                                // Example: a Number cell such as 12.5 is coloured green, while a
                                // cell holding "  " is trimmed to empty and gets the default row
                                // colour.
                                if (obj == null
                                        || "".equals(obj.toString().trim())
                                        || !(obj instanceof String || obj instanceof Number)) {
                                    render.setBackground(HyperElementTable
                                            .getDefaultRowColor(row, false));
                                } else {
                                    render.setBackground(Color.green);

                                    if (!render.getBackground()
                                            .equals(Color.WHITE)
                                            && render
                                                    .getBackground()
                                                    .equals(
                                                            new Color(238, 238,
                                                                    238))) {
                                    }
                                }

                                return render;
                            }

                            /**
                             * Override to accommodate columns which need
                             * centered renderers.
                             */
                            public TableCellRenderer getCellRenderer(int row,
                                    int column) {
                                // Columns listed by getNoNeedRendererColumns are centered before
                                // the column's own renderer is even looked up.
                                ArrayList<Integer> list = getNoNeedRendererColumns();
                                if (list != null
                                        && !list.isEmpty()
                                        && list.indexOf(new Integer(column)) != -1) {
                                    return new CenteredRenderer();
                                }

                                TableCellRenderer oldRenderer = super
                                        .getCellRenderer(row, column);
                                // Whole-number and two-decimal renderers are swapped for a
                                // centered renderer, so those values lose their number formatting
                                // in this table.
                                if (oldRenderer instanceof NumberRenderer
                                        || oldRenderer instanceof NumberwithTwoRenderer) {
                                    return new CenteredRenderer();
                                }

                                // These two renderers keep their own formatting.
                                if (oldRenderer instanceof NumberWithoutTailZeroRenderer
                                        || oldRenderer instanceof PartVendorTable.NumberWithOneRenderer)
                                    return oldRenderer;

                                // Other decimal renderers are shown with two decimals
                                if (oldRenderer instanceof NumberCenteredHyperRenderer
                                        || oldRenderer instanceof ControlledDecimalRenderer)
                                    return new NumberwithTwoRenderer();

                                // Any other renderer is used as supplied.
                                return oldRenderer;
                            }
                        };

                        // Columns come from createTableColumns(true) and are registered for
                        // BB2Node elements before initExtendColumn is called.
                        final ArrayList<ElementAttribute> atts = getAttribute();
                        table.registerElementClassAttributes(BB2Node.class,
                                atts);
                        table.initExtendColumn();
                        return table;
                    }

                    protected ArrayList<ElementAttribute> getAttribute() {
                        return PartWithExcessiveInventroyListUI
                                .createTableColumns(true);
                    }

                    // The table is cleared first so it only ever holds the latest totals row; data
                    // of any other type is ignored and the previous row stays.
                    protected void setVO(Object data, HyperElementTable table) {
                        if (data instanceof PartWithExcessiveInventoryListResult) {
                            table.getDataBox().clear();
                            table.addElement(data);
                        }
                    }
                };
            }

            // The same text is the form title's resource key minus its prefix, used here as the
            // list's header.
            public String getHeaderTitle() {
                return WareHouseUtil
                        .getString("InventoryHomePageAllPartWithExcessiveInventorySearchPane.ExcessiveInventory");
            }

        };
        return ui;
    }

}
