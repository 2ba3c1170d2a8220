/*
 * Asks for a number of months and a show-zero checkbox, checks the months text, and lists the
 * matching unused inventory page by page. The constructor lays out a number field and a checkbox
 * and prefills the field. In the list UI, checkInput validates the raw text, and getMonthNumber
 * turns it into an int for both findInventoryNotUsedInMonthsResults and its count. Rows come back
 * as InventoryNotUsedInMonthsResult, the same type the date-based pane lists.
 */
package bb.gui.ware.inventory;

import bb.common.InventoryNotUsedInMonthsResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the inventory not used for a number of months, optionally with the parts
 * that have nothing on hand.
 */
public class InventoryHomePageInventoryNotUsedPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageInventoryNotUsedPane() {
        super(new String[] { WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.Months"),
                WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.ShowZeroOnhandItems") },
                new JComponent[] { new NumberTextField(),
                        new JCheckBox() },
                WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.SearchInventoryNotUsed"));
        ((JTextField) getInputComponent(0)).setText("6");
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private String getMonths() {
                return (String) getValue(0);
            }

            private boolean isShowZero() {
                return Boolean.TRUE.equals(getValue(1));
            }

            protected Class getVOClass() {
                return InventoryNotUsedInMonthsResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Both the page query and the count convert the text again through getMonthNumber,
                // so they always use the same month value.
                return WarehouseServerActionManager.getInstance().findInventoryNotUsedInMonthsResults(getMonthNumber(), isShowZero(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getInventoryNotUsedInMonthsResultsCount(getMonthNumber(), isShowZero());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.InventoryNotUsed");
            }

            private int getMonthNumber() {
                // A null value is treated as empty, and surrounding blanks are trimmed before
                // parsing.
                String text = getMonths() == null ? "" : getMonths().trim();
                // Empty text gives 0 months. Otherwise the text returned by
                // ClientUtil.getStringNumber is parsed as a BigDecimal, and intValue drops any
                // fraction, so a parsed 6.5 becomes 6. Text that is not a number makes the
                // BigDecimal constructor throw NumberFormatException.
                return text.length() == 0 ? 0 : new BigDecimal(ClientUtil.getStringNumber(text)).intValue();
            }

            public boolean checkInput() throws ServerActionException {
                // Applies the same null and trim handling as getMonthNumber, so the check sees
                // exactly the text that will be parsed.
                String text = getMonths() == null ? "" : getMonths().trim();
                // When ClientUtil.isDoubleDigit rejects the text, the invalid-months message is
                // shown and false is returned.
                if (!ClientUtil.isDoubleDigit(text, false)) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.InvalidMonths"));
                    return false;
                }
                return true;
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.InventoryNotUsed"));
        return ui;
    }
}
