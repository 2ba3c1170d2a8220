/*
 * Paged list of physical inventory work sheets whose detail action opens createWorkSheetUI, a
 * second paged list of PhysicalInventoryListResult rows bound to one sheet number. The table
 * columns come from the ConfigurationBuilder items of PhysicalInventoryStatusVO, with the work
 * sheet number column switched to the nested renderer. Rows cannot be added or updated; the server
 * supplies both the page data and the total count.
 */
package bb.gui.ware.physicalInventory;

import bb.common.PhysicalInventoryListResult;
import bb.common.PhysicalInventoryStatusVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.conf.ConfigurationItem;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JTable;

/**
 * The physical inventory work sheets. A row opens the counted rows of its work sheet. Work sheet
 * numbers are shown (and printed) as they are, without number formatting.
 */
public class PhysicalInventoryWorkSheetListUI extends AbstractListUI {

    public PhysicalInventoryWorkSheetListUI() {
        super();
    }

    protected Class getVOClass() {
        return PhysicalInventoryStatusVO.class;
    }

    /**
     * The columns of the work sheet VO, the work sheet number drawn by the renderer below.
     */
    protected ConfigurationItem[] getTableConfigurationItems() {
        // The column matches by the read method name "getWorkSheetNumber"; if the getter is
        // renamed, the loop finds no match and the column keeps its default renderer without any
        // error.
        ConfigurationItem[] items = ConfigurationBuilder.getItemConfiguration(PhysicalInventoryStatusVO.class);
        for (ConfigurationItem item : items) {
            if ("getWorkSheetNumber".equals(item.getReadMethod())) {
                // The renderer is set by class name, so the nested class must stay public with a
                // no-argument constructor.
                item.setRendererClass(PhysicalInventoryWorkSheetRenderer.class.getName());
            }
        }
        return items;
    }

    public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().findPhysicalWorkSheetListResults(firstIndex, length);
    }

    public int getTotalCount() throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getPhysicalWorkSheetListResultsCount();
    }

    public String getHeaderTitle() {
        return WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.PhysicalInventoryWorkSheets");
    }

    protected AbstractActionManager createActionManager() {
        return new AbstractActionManager(this) {
            protected ClientUI getAddUI() {
                // Adding is turned off by both a null add UI and isAddable returning false, and
                // isUpdateable returning false, so a row can only be opened.
                return null;
            }

            protected boolean isAddable() {
                return false;
            }

            protected boolean isUpdateable() {
                return false;
            }

            protected ClientUI getDetailUI(Object vo) throws ServerActionException {
                // Opens the rows of the sheet whose number is on the clicked row.
                return createWorkSheetUI(((PhysicalInventoryStatusVO) vo).getWorkSheetNumber());
            }
        };
    }

    /**
     * The counted rows of one work sheet, all its pages.
     */
    static ClientUI createWorkSheetUI(final int workSheetNumber) {
        // The final workSheetNumber is captured by the anonymous list, so every page query and
        // count asks only for that sheet's rows.
        AbstractListUI ui = new AbstractListUI(false) {
            protected Class getVOClass() {
                return PhysicalInventoryListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findPhysicalInventoryListResults(workSheetNumber, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPhysicalInventoryListResultsCount(workSheetNumber);
            }

            public String getHeaderTitle() {
                // Header and window title are built the same way, so the two always name the same
                // sheet.
                return WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.WorkSheet") + " " + workSheetNumber;
            }
        };
        ui.setTitle(WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.WorkSheet") + " " + workSheetNumber);
        return ui;
    }

    /**
     * A work sheet number, centred and shown with its own digits (no grouping); the printout of
     * the list recognises this renderer and prints the number the same way.
     */
    public static class PhysicalInventoryWorkSheetRenderer extends CenteredRenderer {

        public PhysicalInventoryWorkSheetRenderer() {
            super();
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            // The superclass call is kept so colours and centring still apply; the text is then
            // replaced with the plain string form, e.g. 1234 shows as "1234".
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setText(ClientUtil.getStringFromObject(value));
            return this;
        }
    }
}
