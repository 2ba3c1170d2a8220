/*
 * Builds a home-page search form for parts whose on-hand quantity is below the minimum, together
 * with the inventory list screen it opens. The form has two text fields, product code and
 * commodity code, and two check boxes for excluding parts without demand and excluding by minimum
 * quantity. The result UI reads these by index 0 to 3. It sends them to a count query and a paged
 * query on the warehouse server, with the fourth value carried in an extra parameter map.
 */
package bb.gui.ware.inventory;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.InventoryListListUI;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class InventoryHomePageSearchPartOnHandLessThanMinQty extends HomePageMultiRowSearchPane {
    /**
     * Label and component arrays pair by position; the result UI's getters depend on this order.
     */
    public InventoryHomePageSearchPartOnHandLessThanMinQty() {
        super(
                new String[] {
                        WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.ProductCode"),
                        WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.CommodityCode"),
                        WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.ExcludePartsWithoutDemand"),
                        WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.ExcludeMinQty")
                },
                new JComponent[]{ new JTextField(), new JTextField(), new JCheckBox(), new JCheckBox() },WareHouseUtil.getString("InventoryHomePageSearchPartOnHandLessThanMinQty.2SearchPartOnHandMinQty")
        );
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        InventoryListListUI ui =new InventoryListListUI(false){
            {
                // Runs when the anonymous list is built and removes its quick search pane from the
                // operation pane.
                getOperationPane().deleteQuickSearchPane();
            }
            private String getProductCode() {
                return (String)getValue(0) ;
            }

            private String getCommodityCode() {
                return (String)getValue(1);
            }

            // Index 2 is the first check box, read as a Boolean.
            private Boolean isExclude () {
            	return (Boolean)getValue(2);
            }

            // A new map is built on each call, holding the second check box's value under the key
            // "isExcludeMinQty".
            private Map getMoreParameters () {
            	Map moreParameters = new HashMap();
                moreParameters.put("isExcludeMinQty", getValue(3));
                return moreParameters;
            }

            // Uses the same criteria and map as queryFromServer so the count matches the paged
            // rows.
            public int getTotalCount () throws ServerActionException {
                return WarehouseServerActionManager.getInstance().
                	getInventoryListResultCountOnlyWithMinQty(getProductCode(),getCommodityCode() ,isExclude(), getMoreParameters());
            }

            public Collection queryFromServer (int firstIndex,int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().
                        findInventoryListResultOnlyWithMinQty(getProductCode(),getCommodityCode(),isExclude(), getMoreParameters(),firstIndex, length);
            }

            public String getHeaderTitle() {
                 return WareHouseUtil.getString("InventoryHomePageSearchPartOnHandLessThanMinQty.2SearchPartOnHandMinQty");
            }
        };
        return ui;
    }

}
