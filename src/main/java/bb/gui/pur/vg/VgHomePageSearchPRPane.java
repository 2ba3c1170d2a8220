/*
 * Provides a home page search with one text field whose result is a paged list of proforma
 * receivers, matched by number against the typed text. The header repeats that text.
 */
package bb.gui.pur.vg;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.ware.pr.PRListUI;

import java.util.Collection;

/**
 * Home page search that lists the proforma receivers whose number starts with the typed text.
 */
public class VgHomePageSearchPRPane extends HomePageSingleTextFieldSearchPane {

    public VgHomePageSearchPRPane() {
        super(PurchasingUtil.getString("VgHomePageSearchPRPane.SearchPR"), true);
    }

    /**
     * The input is final because the anonymous list uses it on every page request and on every
     * count request.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PRListUI ui = new PRListUI() {
            {
                // The quick search field is removed, so the typed text is the only filter.
                getOperationPane().deleteQuickSearchPane();
            }

            // Query and count take the same input, keeping the page rows consistent with the
            // total.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPfReceiversByPfNumber(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPfReceiversCountByPfNumber(input);
            }
        };
        ui.setTitle(PurchasingUtil.getString("VgHomePageSearchPRPane.Title"));
        // The title is fixed, while the header carries the input. Typing "PR2", for example, puts
        // "PR2" into the starts-with header text.
        ui.setHeaderTitle(PurchasingUtil.getString("VgHomePageSearchPRPane.PRsStartWith", input));
        return ui;
    }
}
