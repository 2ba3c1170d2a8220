/*
 * Provides a home-page search pane that opens the warehouse assignment screen in a main tab
 * instead of handing back a result view. When branch warehouses are enabled and the warehouse app
 * exists, it starts a detail thread. The thread's queryFromServer fetches the warehousing
 * info-center result, and its actionPerformed receives that result, creates the assignment UI by
 * class name and shows it. Otherwise a not-installed message is shown.
 */
package bb.gui.ware.warehouse.brwhs;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManageServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

public class WarehouseHomepageWareHouseAssignmentUIPane extends HomePageBaseSearchPane {
    public WarehouseHomepageWareHouseAssignmentUIPane() {
        super(WareHouseUtil.getString("WarehouseHomepageWareHouseAssignmentUIPane.WareHouseAssignment"));
    }

    /**
     * getSearchResultUI
     *
     * @return ClientUI
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Both company setting and installed warehouse app are required; either one missing falls
        // through to the message.
        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse() && ClientUtil.isWarehouseAppExist()) {
            new AbstractDetailThread(this) {
                public void actionPerformed(Object vo) throws Exception {
                    // A null server result means no tab is opened.
                    if (vo == null) {
                        return;
                    }
                    try {
                        // The class is resolved by name at run time, so if it cannot be found or
                        // created, the exception is caught and printed below rather than breaking
                        // this pane.
                        ClientUI ui = (ClientUI) Class.forName(
                                "bb.app.warehouse.WareHouseAssignmentUI").
                                newInstance();
                        AbstractMainUI.getInstance().showTab(ui);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public Object queryFromServer() throws ServerActionException {
                    return ManageServerActionManager.getInstance().
                            getWareHousingInfoCenterResult();
                }
            }.execute();
        } else {
            CommonUI.showMessage(this,
                                 WareHouseUtil.getString("WarehouseHomepageWareHouseAssignmentUIPane.WarehouseAppnotinstalled"));
        }
        // Always returns null, because any tab is opened by the thread rather than by the caller.
        return null;
    }
}
