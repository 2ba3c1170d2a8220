/*
 * Opens the current user's AR print list: the search pane has no inputs, and getSearchResultUI
 * fetches the list from the server with the code "I" and loads it into a MyARPrintListUI.
 */
package bb.gui.acc.ar;

import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;

public class ARHomePagePrintMyPOListSearchPane extends HomePageBaseSearchPane
{

  public ARHomePagePrintMyPOListSearchPane()
  {
    super(AccountingUtil.getString("ARHomePage.MyArPrintList"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException
  {
    MyARPrintListUI ui = new MyARPrintListUI();
    ArrayList result = (ArrayList)AccountingServerActionManager.getInstance().
        findMyARPrintList("I");
    ui.setVO(result);
    return ui;
  }
}
