/*
 * Lists parts on demand, with one check box whose state goes to the server as a flag.
 * getSearchResultUI reads the box once. The anonymous PartOnDemandListUI passes that captured
 * value to both its row query and its count, so both use the same setting for the life of the
 * list.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.mrp.PartOnDemandListUI;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

import javax.swing.JCheckBox;

/**
 * Home page search that lists the parts on demand; the check box folds the parts whose numbers
 * differ only by a suffix together.
 */
public class PurchaseOrderHomePageOnDemandPane extends HomePageSingleRowSearchPane {

    public PurchaseOrderHomePageOnDemandPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageOnDemandPane.CompressSuffix"), new JCheckBox(),
                PurchasingUtil.getString("PurchaseOrderHomePageOnDemandPane.SearchPartsOnDemand"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The box is read when the search runs; toggling it later does not change a list already
        // opened.
        final boolean compressSuffix = ((JCheckBox) getComponent()).isSelected();
        PartOnDemandListUI ui = new PartOnDemandListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The paging arguments go to the server along with the flag.
                return PurchasingServerActionManager.getInstance().findBB2PartOnDemandListResultForPart(compressSuffix,
                        firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The total is asked for with the same flag, so it agrees with the rows above.
                return PurchasingServerActionManager.getInstance().getBB2PartOnDemandListResultForPart(compressSuffix);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageOnDemandPane.Title"));
        return ui;
    }
}
