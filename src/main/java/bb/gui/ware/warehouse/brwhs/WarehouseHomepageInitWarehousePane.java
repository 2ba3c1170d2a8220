/*
 * Builds a window listing the location results returned by findLocationResultWithoutWarehouse, one
 * BB2Node row per LocationResult. Two client properties on each node are edited in place:
 * WAREHOUSE, chosen through a WarehouseComboBox, and NEW_LOCATION, which starts as the row's
 * current location. When OK is pressed, every row is walked and initWarehouse is sent for each row
 * that has both values. The window then reports completion and closes itself. The rows are loaded
 * once, when the window is built.
 */
package bb.gui.ware.warehouse.brwhs;

import bb.common.LocationResult;
import bb.common.WarehouseVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Puts the locations that belong to no branch warehouse yet into one: the window lists them, the
 * user chooses a warehouse (and may rename the location) for each, and OK moves them.
 */
public class WarehouseHomepageInitWarehousePane extends HomePageBaseSearchPane {
    /**
     * Client property keys, shared between the column definitions and the OK handler; renaming one
     * on only one side would lose that value.
     */
    private static final String WAREHOUSE = "warehouse";
    private static final String NEW_LOCATION = "newLocation";

    public WarehouseHomepageInitWarehousePane() {
        super(WareHouseUtil.getString("WarehouseHomepageInitWarehousePane.InitWarehouse"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        final HyperElementTable table = new HyperElementTable() {
            // Seeds NEW_LOCATION with the row's own location. A user who only picks a warehouse
            // therefore keeps the name, and the row is not skipped as blank.
            protected void beforeRowAdded(BB2Node node) {
                node.putClientProperty(NEW_LOCATION, ((LocationResult) node.getUserObject()).getLocation());
            }
        };
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("WarehouseHomepageInitWarehousePane.Location"),
                false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.locationCount", WareHouseUtil.getString("WarehouseHomepageInitWarehousePane.Parts"),
                false, new RightRenderer()));
        // The cell is drawn by WarehouseVORenderer and edited with a combo box. The OK handler
        // casts the stored value to WarehouseVO.
        ElementAttribute warehouse = HyperElementTable.createClientProperty(WAREHOUSE, WareHouseUtil.getString("WarehouseHomepageInitWarehousePane.Warehouse"),
                true, new WarehouseVORenderer());
        warehouse.setEditor(new DefaultCellEditor(new WarehouseComboBox(false)));
        attributes.add(warehouse);
        attributes.add(HyperElementTable.createClientProperty(NEW_LOCATION, WareHouseUtil.getString("WarehouseHomepageInitWarehousePane.NewLocation"),
                true, new CenteredRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setElementClass(BB2Node.class);
        table.setEditable(true);
        table.initExtendColumn();
        // Rows are installed now and never reloaded by this window.
        table.installTableData(WarehouseServerActionManager.getInstance().findLocationResultWithoutWarehouse());

        final ClientUI ui = new ClientUI();
        ui.setTitle(WareHouseUtil.getString("WarehouseHomepageInitWarehousePane.InitWarehouse"));
        JScrollPane scroll = new JScrollPane(table);
        scroll.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        ui.add(scroll, BorderLayout.CENTER);
        ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
        ui.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Ends an edit in progress so that the last value typed or picked is stored in its
                // node. Without this, the cell still being edited would be read with its old
                // value.
                if (table.isEditing()) {
                    table.getCellEditor().stopCellEditing();
                }
                try {
                    for (Object o : table.getDataBox().getAllElements()) {
                        BB2Node node = (BB2Node) o;
                        WarehouseVO vo = (WarehouseVO) node.getClientProperty(WAREHOUSE);
                        String newLocation = (String) node.getClientProperty(NEW_LOCATION);
                        // A row is skipped silently when it has no warehouse, a warehouse without
                        // a prefix, or a blank new name. Pressing OK with nothing chosen still
                        // shows the done message.
                        if (vo == null || vo.getWarehousePrefix() == null || newLocation == null || newLocation.trim().length() == 0) {
                            continue;
                        }
                        // The arguments are the trimmed new name, the warehouse prefix and the old
                        // location. For example, old location "A1" with new name " B1 " is sent as
                        // "B1", the prefix and "A1".
                        WarehouseServerActionManager.getInstance().initWarehouse(newLocation.trim(), vo.getWarehousePrefix(),
                                ((LocationResult) node.getUserObject()).getLocation());
                    }
                    CommonUI.showMessage(ui, WareHouseUtil.getString("WarehouseHomepageInitWarehousePane.Done"));
                    ui.dispose();
                } catch (ServerActionException ex) {
                    ClientUtil.showException(ui, ex);
                }
            }
        });
        ClientUtil.setupWindow(ui);
        return ui;
    }
}
