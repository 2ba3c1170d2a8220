/*
 * Abstract paged list of parts with manufacturer information, with one row per manufacturer part
 * number, built on AbstractListUI. It supplies the row class, the header title, a
 * PartActionManager and a fixed column set, while subclasses supply the queries. createTable
 * attaches link actions by column position to the part, manufacturer ID, bill, drawing and
 * traceability columns. Each link fires the matching PartActionManager action with a null event,
 * so nothing from the click itself is passed on. The positions used in createTable must therefore
 * match the order returned by getTableConfigurationItems.
 */
package bb.gui.eng.part;

import bb.common.PartWithManufacturerInfoResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.conf.ConfigurationItem;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.HyperLinkAction;

import twaver.table.TTable;

/**
 * Paged list of parts with their manufacturers (one row a manufacturer part number); subclasses
 * supply the queries. The part, manufacturer, bill, drawing and traceability columns open what
 * they show.
 */
public abstract class PartWithMfrListUI extends AbstractListUI {

    /**
     * Quick search is off unless a subclass asks for it.
     */
    public PartWithMfrListUI() {
        super(false);
    }

    public PartWithMfrListUI(boolean needQuickSearch) {
        super(needQuickSearch);
    }

    /**
     * createTable's links cast getActionManager() to PartActionManager, so this must keep
     * returning one.
     */
    protected AbstractActionManager createActionManager() {
        return new PartActionManager(this);
    }

    protected Class getVOClass() {
        return PartWithManufacturerInfoResult.class;
    }

    public String getHeaderTitle() {
        return EngineeringUtil.getString("PartListUI.HeaderTitle");
    }

    /**
     * The manufacturer ID is the second column: the manufacturer action reads it there.
     */
    protected ConfigurationItem[] getTableConfigurationItems() {
        // This order fixes the column indices 0 to 9 that createTable uses: part 0, manufacturer
        // ID 1, bill 5, drawing 6, traceable 7. Only the description column is marked to extend.
        return new ConfigurationItem[] {
                item("PartBasicInfo.PartNumber", "getPartNumber", "bb.gui.swing.LeftHyperRenderer", false),
                item("PartWithMfrListUI.ManufacturerID", "getManufacturerId", "bb.gui.swing.CenteredHyperRenderer", false),
                item("PartManufacturerEditUI.MfrName", "getManufacturerName", null, false),
                item("PartManufacturerEditUI.MfrPart", "getManufacturerPartNumber", null, false),
                item("PartBasicInfo.PartType", "getPartType", "bb.gui.swing.CenteredRenderer", false),
                item("BomTreeTableModel.Column.BOM", "getBill", "bb.gui.swing.CenteredHyperRenderer", false),
                item("BomTreeTableModel.Column.DWG", "getDrawing", "bb.gui.swing.CenteredHyperRenderer", false),
                item("PartWithMfrListUI.Traceable", "getTraceable", "bb.gui.swing.CenteredHyperRenderer", false),
                item("PartWithMfrListUI.Hold", "getHold", "bb.gui.swing.CenteredRenderer", false),
                item("PartBasicInfo.Description", "getDescription", null, true) };
    }

    /**
     * Every column is visible and printed. The resource key serves as the label lookup and, with
     * the EngineeringAccess: prefix, as the configuration key; for example,
     * PartBasicInfo.PartNumber becomes EngineeringAccess:PartBasicInfo.PartNumber.
     */
    private static ConfigurationItem item(String key, String read, String renderer, boolean extend) {
        ConfigurationItem item = new ConfigurationItem();
        item.setKey("EngineeringAccess:" + key);
        item.setName(EngineeringUtil.getString(key));
        item.setReadMethod(read);
        item.setRendererClass(renderer);
        item.setExtend(extend);
        item.setVisible(true);
        item.setPrint(true);
        return item;
    }

    protected TTable createTable() {
        // Assumes the base list UI builds a BaseListTable, since hyper actions are set on it by
        // index.
        BaseListTable table = (BaseListTable) super.createTable();
        // Index 0 is the part number. The row, column and value arguments are ignored here and in
        // the links below.
        table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                ((PartActionManager) getActionManager()).getPartAction().actionPerformed(null);
            }
        });
        // Index 1, the manufacturer ID. The manufacturer action depends on that column staying
        // second.
        table.setHyperAction(1, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                ((PartActionManager) getActionManager()).getManufacturerAction().actionPerformed(null);
            }
        });
        // Index 5, the bill. Columns 2 to 4 have no link.
        table.setHyperAction(5, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                ((PartActionManager) getActionManager()).getBomAction().actionPerformed(null);
            }
        });
        // Index 6, the drawing.
        table.setHyperAction(6, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                ((PartActionManager) getActionManager()).getDrawingAction().actionPerformed(null);
            }
        });
        // Index 7, traceable. Hold and description, at 8 and 9, have no link.
        table.setHyperAction(7, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                ((PartActionManager) getActionManager()).getTraceAction().actionPerformed(null);
            }
        });
        return table;
    }
}
