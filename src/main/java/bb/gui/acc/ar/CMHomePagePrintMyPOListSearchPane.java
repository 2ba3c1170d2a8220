/*
 * Home-page search pane for the "CM" print list: when asked for its result window, it builds a
 * MyCMPrintListUI and fills its table with the list the accounting server returns for the "CM"
 * kind.
 */
package bb.gui.acc.ar;

import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;

/**
 * Extends HomePageBaseSearchPane to search my credit memo print list
 */
public class CMHomePagePrintMyPOListSearchPane extends HomePageBaseSearchPane {

    public CMHomePagePrintMyPOListSearchPane() {
        super(AccountingUtil.getString("CMHomePage.MyCMPrintList"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        MyCMPrintListUI ui = new MyCMPrintListUI();
        ui.setVO((ArrayList)AccountingServerActionManager.getInstance().findMyARPrintList("CM"));
        return ui;
    }
}
