/*
 * Opens a paged list of parts on demand from the home page. getSearchResultUI builds an anonymous
 * list UI whose rows are PartWithQtyListResult. Pages and the row count come from the warehouse
 * server, and a row opens its part. The header adds the total average and standard cost when the
 * user may see costs.
 */
package bb.gui.pur.mrp;

import bb.common.BB2DoubleCost;
import bb.common.PartWithQtyListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page report of the parts on demand (by the open orders) with their quantity and cost, and
 * the total amount on demand in the header.
 */
public class WOOnDemandReportHomePagePane extends HomePageBaseSearchPane {

    public WOOnDemandReportHomePagePane() {
        super(PurchasingUtil.getString("WOOnDemandReportHomePagePane.OnDemandReport"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            protected Class getVOClass() {
                return PartWithQtyListResult.class;
            }

            protected AbstractActionManager createActionManager() {
                // The list is read-only: nothing can be added or updated, and there is no add
                // window.
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        return null;
                    }

                    protected boolean isAddable() {
                        return false;
                    }

                    protected boolean isUpdateable() {
                        return false;
                    }

                    protected ClientUI getDetailUI(Object o) {
                        // A row opens its part by key through PartActionManager. Null is always
                        // returned, and a row without a key does nothing.
                        if (o instanceof PartWithQtyListResult && ((PartWithQtyListResult) o).getPartPk() != null) {
                            PartActionManager.showPart(getListUI(), ((PartWithQtyListResult) o).getPartPk());
                        }
                        return null;
                    }
                };
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength are passed to the server unchanged, so each page is cut
                // on the server side.
                return WarehouseServerActionManager.getInstance().findPartOnDemandQtyListResults(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartOnDemandQtyListResultsCount();
            }

            public String getHeaderTitle() {
                String title = PurchasingUtil.getString("WOOnDemandReportHomePagePane.OnDemandReport");
                try {
                    // The total is fetched from the server again each time the header title is
                    // built.
                    BB2DoubleCost total = WarehouseServerActionManager.getInstance().getPartOnDemandTotalAmount();
                    // The cost line is added only when a total came back and the user holds cost
                    // permission; otherwise the plain title stands.
                    if (total != null && PermissionPanel.haveCostPermission()) {
                        title += " \n" + PurchasingUtil.getString("WOOnDemandReportHomePagePane.TotalAvgCost") + " "
                                + ClientUtil.getNumberStringWithTwoDigits(total.getAvgAmount()) + "  "
                                + PurchasingUtil.getString("WOOnDemandReportHomePagePane.TotalStdCost") + " "
                                + ClientUtil.getNumberStringWithTwoDigits(total.getStdAmount());
                    }
                } catch (ServerActionException e) {
                    // A failed fetch shows the error and still returns the plain title set before
                    // the try, so the header never comes back empty.
                    ClientUtil.showException(this, e);
                }
                return title;
            }
        };
        // The window title is the same report name as the first line of the header.
        ui.setTitle(PurchasingUtil.getString("WOOnDemandReportHomePagePane.OnDemandReport"));
        return ui;
    }
}
