/*
 * Defines a home-page search pane that opens a list of OPEN sales orders, filtered on the server
 * by the "withNoCustomerPO#" mode string. getSearchResultUI builds an anonymous SalesOrderListUI
 * whose paging, count and quick-search methods call the same two SalesServerActionManager methods
 * with the same fixed mode, status and 0 arguments. createTable installs a fixed column list for
 * BB2Node rows. The header and tab titles reuse the constructor's resource key.
 */
package bb.gui.sales.so;

import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.PriceNumberwithTwoRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.StringRedRenderer;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.SORenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class SalesOrderHomePageOpenWithNoCustomerPOSearchPane extends HomePageBaseSearchPane {
  public SalesOrderHomePageOpenWithNoCustomerPOSearchPane() {
    // The same key appears again in getHeaderTitle and getTitle, so a wording change has to be
    // made in all three places.
    super(SalesUtil.getString("SalesOrderHomePage.2SearchSOWithNoCustomerPO#"));
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    // The list UI is created with false and its data methods and table are overridden; unlike the
    // duplicate-PO pane, getQuickSearchTitle is not overridden, so the superclass version applies.
    final SalesOrderListUI soListResultUI = new SalesOrderListUI(false) {

      @SuppressWarnings("unchecked")
      public Collection queryFromServer(int start, int limit) throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderByPoNumberAndPrice("withNoCustomerPO#", new String[] { "OPEN" }, 0, start, limit);
      }

      // Must stay in step with queryFromServer's arguments, or paging totals and returned rows
      // will disagree.
      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderByPoNumberAndPriceCount("withNoCustomerPO#", new String[] { "OPEN" }, 0);
      }

      @SuppressWarnings("unchecked")
      public Collection getDataOnQuickSearch(int start, int limit) throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderByPoNumberAndPrice("withNoCustomerPO#", new String[] { "OPEN" }, 0, start, limit);
      }

      // Uses the same arguments as getTotalCount, keeping the quick-search count equal to the main
      // count.
      public int getCountOnQuickSearch() throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderByPoNumberAndPriceCount("withNoCustomerPO#", new String[] { "OPEN" }, 0);
      }

      @Override
      public TTable createTable() {
        final HyperElementTable decoratableTable = new HyperElementTable();

        List<ElementAttribute> elementAttributes = new ArrayList<ElementAttribute>();
        // Property names are registered as "bb2." plus the field name, so "customerPo" becomes
        // "bb2.customerPo".
        String prefix = "bb2.";

        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "soNumber", SalesUtil.getString("SalesOrderListResult.ID"), false, new SORenderer(), Integer.valueOf(100)));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "soDate", SalesUtil.getString("SalesOrderListResult.Date"), false, new DateRenderer(), Integer.valueOf(105)));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "changeOrder", SalesUtil.getString("SalesOrderListResult.CO"), false, new CenteredRenderer(), Integer.valueOf(40)));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "customerId", SalesUtil.getString("SalesOrderListResult.Customer"), false, new CVAddressRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "customerName", SalesUtil.getString("SalesOrderListResult.CustomerName"), false, new LeftRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "customerPo", SalesUtil.getString("SalesOrderListResult.CustomerPO"), false, new LeftRenderer(), Integer.valueOf(90)));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "relatedDocument", SalesUtil.getString("SalesOrderListResult.RelDoc"), false, new LeftRenderer()));
        // project is the only entry here without a renderer argument.
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "project", SalesUtil.getString("SalesOrderListResult.Project"), false));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "arPrepay", SalesUtil.getString("SalesOrderListResult.arPrepay"), false, new PriceNumberwithTwoRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "subTotal", SalesUtil.getString("SalesOrderListResult.subTotal"), false, new PriceNumberwithTwoRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "totalTax", SalesUtil.getString("SalesOrderListResult.totalTax"), false, new PriceNumberwithTwoRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "totalFreight", SalesUtil.getString("SalesOrderListResult.totalFreight"), false, new PriceNumberwithTwoRenderer()));

        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "grantTotal", SalesUtil.getString("SalesOrderListResult.Total"), false, new PriceNumberwithTwoRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "currency", SalesUtil.getString("SalesOrderListResult.Currency"), false, new CenteredRenderer()));

        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "salesCodeId", SalesUtil.getString("SalesOrderPriceItemListResult.SalesCode"), false, new LeftRenderer()));

        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "contact", SalesUtil.getString("SalesOrderListResult.contact"), false, new LeftRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "status", SalesUtil.getString("SalesOrderListResult.Status"), false, new StatusRenderer(), Integer.valueOf(60)));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "lastUser", SalesUtil.getString("SalesOrderListResult.lastUser"), false, new CenteredRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "privateNote", SalesUtil.getString("SalesOrderListResult.PrivateNotes"), false, new StringRedRenderer(), Integer.valueOf(200)));
        // comments passes true in the slot where other entries pass a renderer, selecting a
        // different createClientProperty overload.
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "comments", SalesUtil.getString("SalesOrderListResult.Comments"), false, true, Integer.valueOf(200)));

        decoratableTable.registerElementClassAttributes(BB2Node.class, elementAttributes);
        // initExtendColumn is called only after the full descriptor list has been registered.
        decoratableTable.initExtendColumn();

        return decoratableTable;
      }

      public String getHeaderTitle() {
        return SalesUtil.getString("SalesOrderHomePage.2SearchSOWithNoCustomerPO#");
      }

      public String getTitle() {
        return SalesUtil.getString("SalesOrderHomePage.2SearchSOWithNoCustomerPO#");
      }

    };
    return soListResultUI;
  }
}
