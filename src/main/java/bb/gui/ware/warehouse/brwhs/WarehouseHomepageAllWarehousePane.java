/*
 * Builds the home page list of branch warehouses as a paged AbstractListUI whose pages and total
 * come from WarehouseServerActionManager. Each row is a BB2Node whose user object is a
 * WarehouseVO. A listener on the table's data box sends the whole VO to the server whenever the
 * name, origin or comments of a row changes, so an edit is saved cell by cell with no separate
 * save step. The action manager allows only deletion, keyed by the warehouse prefix; adding, form
 * updates and detail windows are switched off.
 */
package bb.gui.ware.warehouse.brwhs;

import bb.common.WarehouseVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Lists the branch warehouses; a warehouse's name, origin and comments are changed in the list, and
 * a warehouse can be deleted.
 */
public class WarehouseHomepageAllWarehousePane extends HomePageBaseSearchPane {

    public WarehouseHomepageAllWarehousePane() {
        super(WareHouseUtil.getString("WarehouseHomepageAllWarehousePane.AllWarehouses"));
    }

    /**
     * Each call builds a new list UI with its own table and listener, and nothing is kept on the
     * pane between calls.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            public boolean hasAdvancedSearchPane() {
                return false;
            }

            protected Class getVOClass() {
                return WarehouseVO.class;
            }

            // The third argument of createClientProperty is true only for name, origin and
            // comments. Prefix, creation date and last change user are shown but never sent back.
            protected TTable createTable() {
                final HyperElementTable table = new HyperElementTable();
                ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
                attributes.add(HyperElementTable.createClientProperty("bb2.warehousePrefix", WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Prefix"),
                        false, new CenteredRenderer()));
                attributes.add(HyperElementTable.createClientProperty("bb2.name", WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Name"), true));
                attributes.add(HyperElementTable.createClientProperty("bb2.origin", WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Origin"), true));
                attributes.add(HyperElementTable.createClientProperty("bb2.comments", WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Comments"),
                        true, true));
                attributes.add(HyperElementTable.createClientProperty("bb2.adate", WareHouseUtil.getString("WarehouseHomepageAllWarehousePane.Created"), false,
                        new DateRenderer()));
                attributes.add(HyperElementTable.createClientProperty("bb2.lastChangeUser",
                        WareHouseUtil.getString("WarehouseHomepageAllWarehousePane.LastChangeUser"), false, new CenteredRenderer()));
                // Registered for BB2Node, so every row node gets these columns whatever VO it
                // wraps.
                table.registerElementClassAttributes(BB2Node.class, attributes);
                table.setEditable(true);
                table.initExtendColumn();
                // The listener sees every property change of every row, not only edits of the
                // three columns, so it filters by name.
                table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        String name = evt.getPropertyName();
                        // endsWith matches the attribute key at the end of the event's property
                        // name, whatever comes before it. Changes to any other property send
                        // nothing.
                        if (name.endsWith("bb2.name") || name.endsWith("bb2.origin") || name.endsWith("bb2.comments")) {
                            try {
                                // The whole VO is sent, so one edited cell updates the name,
                                // origin and comments together as they stand in the VO.
                                WarehouseServerActionManager.getInstance().updateWarehouse((WarehouseVO) ((BB2Node) evt.getSource()).getUserObject());
                            } catch (ServerActionException e) {
                                // On failure the exception is shown over the table, and the edited
                                // value is not reverted here.
                                ClientUtil.showException(table, e);
                            }
                        }
                    }
                });
                return table;
            }

            // Paging is passed straight through: firstIndex is the first row wanted and length the
            // most rows to return.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findAllWarehouses(firstIndex, length);
            }

            // This count, together with queryFromServer, lets the list work out how many pages
            // there are.
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getAllWarehousesCount();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("WarehouseHomepageAllWarehousePane.AllWarehouses");
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        return null;
                    }

                    protected ClientUI getDetailUI(Object vo) {
                        return null;
                    }

                    protected boolean isAddable() {
                        return false;
                    }

                    protected boolean isUpdateable() {
                        return false;
                    }

                    protected boolean hasDetailUI() {
                        return false;
                    }

                    protected boolean isDeletable() {
                        return true;
                    }

                    // Only the prefix of the VO reaches the server, so the prefix acts as the
                    // warehouse's key for deletion.
                    protected void deleteVO(Object vo) throws ServerActionException {
                        WarehouseServerActionManager.getInstance().deleteWarehouse(((WarehouseVO) vo).getWarehousePrefix());
                    }
                };
            }
        };
        ui.setTitle(WareHouseUtil.getString("WarehouseHomepageAllWarehousePane.AllWarehouses"));
        return ui;
    }
}
