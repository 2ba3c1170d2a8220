/*
 * Home-page search pane that takes a purchase order number and opens the prepay screen for that
 * order if it may be prepaid. The text field starts with the year-based "P" search prefix.
 * getSearchResultUI rejects that bare prefix, looks the order up on the purchasing server, then
 * checks its status and its application number, stopping with a message at the first check that
 * fails. The screen opens through a call made by name, and the method's return value is null on
 * every path.
 */
package bb.gui.acc.apprepay;

import bb.common.PurchaseOrderVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.awt.Component;

public class APPrepayHomepageLookupPOWithPrepayWithoutPayable extends HomePageSingleTextFieldSearchPane {

    public APPrepayHomepageLookupPOWithPrepayWithoutPayable() {
        super(AccountingUtil.getString("APHomepageLookupPOWithPrepayWithoutPayable.PrepayforPO"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("P"));
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // Nothing beyond the default prefix was entered
        if (input == null || input.equalsIgnoreCase(ClientUtil.getSearchPrefixWithYear("P"))) {
            CommonUI.showMessage(this, AccountingUtil.getString("APHomepageLookupPOWithPrepayWithoutPayable.inputPONumber"));
            return null;
        }

        PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(input);
        ClientUI ui = null;

        if (vo == null) {
            CommonUI.showMessage(this, AccountingUtil.getString("APHomepageLookupPOWithPrepayWithoutPayable.PurchaseOrderdoesnotexist"));
            return null;
        }

        // Only open or closed purchase orders can be prepaid
        if ("NOT APPROVED".equalsIgnoreCase(vo.getStatus()) || "CANCELLED".equalsIgnoreCase(vo.getStatus())) {
            CommonUI.showMessage(this, AccountingUtil.getString("APPrepayHomepageLookupPOWithPrepayWithoutPayable.PurchaseOrderStatusShouldbeOpenorClose"));
            return null;
        }

        // A closed order is still refused when its application number is not blank, and the
        // message quotes the text field's current contents rather than the input argument.
        if ("CLOSED".equalsIgnoreCase(vo.getStatus()) && (vo.getAppNumber() != null) && !"".equals(vo.getAppNumber().trim())) {

            CommonUI.showMessage(this,
                    AccountingUtil.getString(
                            "APPrepayHomepageLookupPOWithPrepayWithoutPayable.PurchaseOrderSHaveApp",
                            getTextField().getText()));

            return null;
        }

        // The target class, method name and parameter types are given as a string and Class
        // objects, so they must match showMakePurchaseOrderPrepayUI(Component, String) exactly,
        // and renaming them is not caught at compile time.
        AbstractMainUI.getInstance().invokeMethod(
        "pur.po.PurchaseOrderActionManager",
        "showMakePurchaseOrderPrepayUI",
        new Class[] {Component.class, String.class},
        new Object[] {this, input});
        return ui;
    }
}
