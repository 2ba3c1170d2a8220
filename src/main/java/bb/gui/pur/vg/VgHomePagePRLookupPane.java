/*
 * Provides a home page lookup that takes a proforma receiver number and opens its detail view. It
 * returns null after showing a message when the number is empty or no receiver is found.
 */
package bb.gui.pur.vg;

import bb.common.PfReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.ware.pr.PRDetailUI;

/**
 * Home page lookup that opens the proforma receiver whose number is typed.
 */
public class VgHomePagePRLookupPane extends HomePageSingleTextFieldSearchPane {

    public VgHomePagePRLookupPane() {
        super(PurchasingUtil.getString("VgHomePagePRLookupPane.LookupPR"), true);
        // The field starts with the search prefix built for "PR" with a year part, ready for the
        // rest of the number.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("PR"));
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // An empty input stops here with a message, before any server call.
        if (input.length() == 0) {
            CommonUI.showMessage(this, PurchasingUtil.getString("VgHomePagePRLookupPane.PRNumberRequired"));
            return null;
        }
        // The whole input is used as the number. A null answer shows the no-data message instead
        // of a detail view.
        PfReceiverVO vo = PurchasingServerActionManager.getInstance().getPfReceiver(input);
        if (vo == null) {
            CommonUI.showNoData(this);
            return null;
        }
        PRDetailUI ui = new PRDetailUI();
        ui.setVO(vo);
        return ui;
    }
}
