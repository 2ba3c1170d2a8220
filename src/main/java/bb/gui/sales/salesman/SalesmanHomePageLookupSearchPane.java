/*
 * Looks up one salesman by the integer id typed and opens the shared update dialog on it, or tells
 * the user nothing was found. It always returns null, so the home page opens no result window.
 */
package bb.gui.sales.salesman;

import bb.common.SalesmanVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup of the salesman whose id number is typed; the salesman is shown for updating.
 */
public class SalesmanHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public SalesmanHomePageLookupSearchPane() {
        super(SalesUtil.getString("SalesmanHomePageLookupSearchPane.2LookupSalesman"), false);
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // Input that is not an integer stops here; Integer.parseInt below relies on this check
        // having passed.
        if (!ClientUtil.isInteger(SalesUtil.getString("SalesmanAddPane.SalesmanID"), input, this, false)) {
            return null;
        }
        SalesmanVO vo = SalesServerActionManager.getInstance().getSalesmanByPk(Integer.parseInt(input));
        // A null result means no salesman has that id.
        if (vo == null) {
            CommonUI.showNoData(this);
            return null;
        }
        // The dialog's saved-or-not result is ignored.
        SalesmanHomePageBySalesmanIDSearchPane.editSalesman(this, vo);
        return null;
    }
}
