/*
 * Collects twelve search inputs: part number, part type, description, a two-choice consider mode,
 * a month range and six numeric thresholds. On search it returns a list UI bound to those inputs.
 * Each time that UI asks the warehouse server for a page of results or for the total count, it
 * reads the inputs by position and sends the thresholds as a map. The rows are shown in an
 * editable table of 25 columns.
 */
package bb.gui.ware.inventory;

import bb.common.BB2Util;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.GeneralComboBox;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.MonthFilterSpinner;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.OnDemandRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.OnOrderRenderer;
import bb.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class InventoryExcessiveInventoryAllowanceSearchPane extends HomePageMultiRowSearchPane {

    /**
     * These are static, so every instance of this pane shares the same two spinner components and
     * whatever months they hold.
     */
    private static MonthFilterSpinner monthFrom = new MonthFilterSpinner();
    private static MonthFilterSpinner monthTo = new MonthFilterSpinner();

    /**
     * Offers exactly the two strings MAXMIN and USAGE. The selected one is read back at index 3 as
     * a String and passed unchanged to both server calls as the consider mode.
     */
    public static class ConsiderStatus extends GeneralComboBox {

        private static final String MAXMIN = "MAXMIN";
        private static final String USAGE = "USAGE";

        public ConsiderStatus() {
            super(new String[]{MAXMIN, USAGE});
        }
    }

    /**
     * Labels and components are parallel arrays: the component at index i belongs to label i. The
     * getters in getSearchResultUI read inputs by the same index, so inserting or reordering an
     * entry means shifting every getValue index after it.
     */
    public InventoryExcessiveInventoryAllowanceSearchPane() {
        // The six threshold fields sit at indexes 6 to 11 and start at 0, 10, 15, 20, 25 and 30.
        // The last argument is the pane title, and its resource key is reused as the result
        // header.
        super(new String[]{
                    WareHouseUtil.getString("ShipperItemUI.Part"),
                    WareHouseUtil.getString("ShipperItemUI.PartType"),
                    WareHouseUtil.getString("ShipperItemUI.PartDescription"),
                    WareHouseUtil.getString(
                    "InventoryExcessiveInventoryAllowanceSearchPane.ConsiderQty"),
                    WareHouseUtil.getString(
                    "InventoryExcessiveInventoryAllowanceSearchPane.MonthFrom"),
                    WareHouseUtil.getString(
                    "InventoryExcessiveInventoryAllowanceSearchPane.MonthTo"),
                    WareHouseUtil.getString(
                    "InventoryExcessiveInventoryAllowanceSearchPane.first"),
                    WareHouseUtil.getString(
                    "InventoryExcessiveInventoryAllowanceSearchPane.second"),
                    WareHouseUtil.getString(
                    "InventoryExcessiveInventoryAllowanceSearchPane.third"),
                    WareHouseUtil.getString(
                    "InventoryExcessiveInventoryAllowanceSearchPane.forth"),
                    WareHouseUtil.getString(
                    "InventoryExcessiveInventoryAllowanceSearchPane.fifth"),
                    WareHouseUtil.getString(
                    "InventoryExcessiveInventoryAllowanceSearchPane.sixth")
                }, new JComponent[]{
                    new PartNumberBrowsePane(),
                    new PartTypeWithAllComboBox(),// partType
                    new JTextField(),//partDesc
                    new ConsiderStatus(),
                    monthFrom,
                    monthTo,
                    new JTextField("0"),
                    new JTextField("10"),
                    new JTextField("15"),
                    new JTextField("20"),
                    new JTextField("25"),
                    new JTextField("30")
                }, WareHouseUtil.getString(
                "InventoryExcessiveInventoryAllowanceSearchPane.2SearchforExcessiveInventoryAllowance"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Each search builds a new anonymous list UI. Its getters call getValue only when invoked,
        // so inputs are read afresh on every page fetch and every count rather than captured here.
        PartWithExcessiveInventoryAllowanceListUI ui = new PartWithExcessiveInventoryAllowanceListUI() {

            private String getPartNumber() {
                // Index 0 matches the part number entry in the constructor arrays, and the value
                // is cast to String as read.
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private String getPartDesc() {
                return (String) getValue(2);
            }

            private String getConsiderStatus() {
                return (String) getValue(3);
            }

            private Date getMonthFrom() {
                // Indexes 4 and 5 are the two static month spinners, and their values are cast to
                // Date.
                return (Date) getValue(4);
            }

            private Date getMonthTo() {
                return (Date) getValue(5);
            }

            // An empty field becomes zero. Any other text goes straight to the BigDecimal
            // constructor, which throws NumberFormatException for text such as "ten", "1,5" or "
            // 10", so a bad threshold fails the whole query instead of being skipped. For example,
            // "15" gives 15 and "" gives 0. The five getters below apply the same rule to indexes
            // 7 to 11.
            private BigDecimal getFirst() {
                if (BB2Util.isEmptyString((String) getValue(6))) {
                    return BigDecimal.ZERO;
                }
                return new BigDecimal((String) getValue(6));
            }

            private BigDecimal getSecond() {
                if (BB2Util.isEmptyString((String) getValue(7))) {
                    return BigDecimal.ZERO;
                }
                return new BigDecimal((String) getValue(7));
            }

            private BigDecimal getThird() {
                if (BB2Util.isEmptyString((String) getValue(8))) {
                    return BigDecimal.ZERO;
                }
                return new BigDecimal((String) getValue(8));
            }

            private BigDecimal getForth() {
                if (BB2Util.isEmptyString((String) getValue(9))) {
                    return BigDecimal.ZERO;
                }
                return new BigDecimal((String) getValue(9));
            }

            private BigDecimal getFifth() {
                if (BB2Util.isEmptyString((String) getValue(10))) {
                    return BigDecimal.ZERO;
                }
                return new BigDecimal((String) getValue(10));
            }

            private BigDecimal getSixth() {
                if (BB2Util.isEmptyString((String) getValue(11))) {
                    return BigDecimal.ZERO;
                }
                return new BigDecimal((String) getValue(11));
            }

            // Builds a fresh map on every call, keyed first, second, third, forth, fifth and
            // sixth, spelled exactly as written. These keys are what the server calls receive, so
            // renaming one changes the request. With the default inputs the map holds 0, 10, 15,
            // 20, 25 and 30.
            private Map getMoreParameters() {
                Map<String, Object> moreParameters = new HashMap<String, Object>();
                moreParameters.put("first", getFirst());
                moreParameters.put("second", getSecond());
                moreParameters.put("third", getThird());
                moreParameters.put("forth", getForth());
                moreParameters.put("fifth", getFifth());
                moreParameters.put("sixth", getSixth());
                return moreParameters;
            }

            @Override
            public String getHeaderTitle() {
                // Uses the same resource key as the search pane title, so the pane and the result
                // header show the same text.
                return WareHouseUtil.getString(
                        "InventoryExcessiveInventoryAllowanceSearchPane.2SearchforExcessiveInventoryAllowance");
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws
                    ServerActionException {
                // Fetches one page of at most maxLength rows starting at firstIndex. It passes the
                // same filters in the same order as getTotalCount, and the two calls must stay in
                // step or the count will not match the pages.
                return WarehouseServerActionManager.getInstance().
                        findPartWithExcessiveInventoryAllowanceListResults(getPartNumber(),
                        getPartType(), getPartDesc(), getConsiderStatus(), getMonthFrom(),
                        getMonthTo(), getMoreParameters(), firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // Counts with the same filters but without paging. All the getters, including the
                // threshold parsing, run again here, so a malformed threshold makes the count fail
                // as well.
                return WarehouseServerActionManager.getInstance().
                        getPartWithExcessiveInventoryAllowanceListResultsCount(getPartNumber(),
                        getPartType(), getPartDesc(), getConsiderStatus(), getMonthFrom(),
                        getMonthTo(), getMoreParameters());

            }

            @Override
            protected TTable createTable() {
                // The column list from createTableColumns is registered for BB2Node elements
                // before initExtendColumn is called. The table is then made editable as a whole.
                HyperElementTable table = new HyperElementTable();
                table.registerElementClassAttributes(BB2Node.class,
                        createTableColumns());
                table.initExtendColumn();
                table.setEditable(true);
                return table;
            }

            public ArrayList<ElementAttribute> createTableColumns() {
                // Every property key is this prefix plus a name, for example "bb2.onHand". Keys
                // are used verbatim, including letter case.
                String prefix = "bb2.";
                // Columns are added in this order: part, description, on hand, on order, on
                // demand, min, max, average cost, usage, WIP, last in and last out dates,
                // over-stocked, six yearly columns and six threshold columns, 25 in all.
                ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
                // The first column's key is a compound spec rather than a plain property name, and
                // it is drawn with BB2PartRenderer.
                att.add(HyperElementTable.createClientProperty(prefix +
                        "Object:bb.common.BB2Part:partPk+partFrom",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.Part"), false,
                        new BB2PartRenderer()));
                // Unlike every other column, description passes a boolean as its fourth argument
                // instead of a renderer.
                att.add(HyperElementTable.createClientProperty(
                        prefix + "description",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.Description"),
                        false, true));
                // On hand, on order and on demand each get their own renderer. Min, max, cost,
                // usage, WIP and all later numeric columns share NumberRenderer, each with a new
                // instance.
                att.add(HyperElementTable.createClientProperty(prefix + "onHand",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.Onhand"),
                        false, new OnHandRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "OnOrder",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.OnOrder"),
                        false, new OnOrderRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "onDemand",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.OnDemand"),
                        false, new OnDemandRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "minQty",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.MinQty"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "maxQty",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.MaxQty"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "avgCost",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.AvgCost"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "usage",
                        WareHouseUtil.getString("PartWithExcessiveInventoryAllowanceListUI.Usage"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "inWIP",
                        WareHouseUtil.getString("PartWithExcessiveInventoryAllowanceListUI.InWIP"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "lastInDate",
                        WareHouseUtil.getString(
                        "PartWithExcessiveInventoryAllowanceListUI.LastInDate"),
                        false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "lastOutDate",
                        WareHouseUtil.getString(
                        "PartWithExcessiveInventoryAllowanceListUI.LastOutDate"),
                        false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "overStocked",
                        WareHouseUtil.getString(
                        "PartWithExcessiveInventoryListResult.OverStocked"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "oneYear",
                        WareHouseUtil.getString(
                        "PartWithExcessiveInventoryAllowanceListUI.OneYear"), false,
                        new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "twoYear",
                        WareHouseUtil.getString(
                        "PartWithExcessiveInventoryAllowanceListUI.TwoYear"), false,
                        new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "threeYear",
                        WareHouseUtil.getString(
                        "PartWithExcessiveInventoryAllowanceListUI.ThreeYear"), false,
                        new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "fourYear",
                        WareHouseUtil.getString(
                        "PartWithExcessiveInventoryAllowanceListUI.FourYear"), false,
                        new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "fiveYear",
                        WareHouseUtil.getString(
                        "PartWithExcessiveInventoryAllowanceListUI.FiveYear"), false,
                        new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "sixYear",
                        WareHouseUtil.getString(
                        "PartWithExcessiveInventoryAllowanceListUI.SixYear"), false,
                        new NumberRenderer()));
                // The keys of first through sixth repeat the names of the threshold map entries
                // built in getMoreParameters, including forth.
                att.add(HyperElementTable.createClientProperty(
                        prefix + "first",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.first"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(
                        prefix + "second",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.Second"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "third",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.third"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "forth",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.forth"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "fifth",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.fifth"),
                        false, new NumberRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "sixth",
                        WareHouseUtil.getString("PartWithExcessiveInventoryListResult.sixth"),
                        false, new NumberRenderer()));
                return att;
            }
        };
        // A new UI is returned on every call, and nothing is cached on the pane.
        return ui;
    }
}
