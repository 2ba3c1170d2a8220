/*
 * Defines a home-page search pane that opens a sales-order list of OPEN orders, filtered on the
 * server by the "withDuplicateCustomerPo#" mode string. getSearchResultUI builds an anonymous
 * SalesOrderListUI whose paging, count and quick-search methods all call the same two
 * SalesServerActionManager methods with identical arguments. Only start and limit change from page
 * to page. createTable replaces the default columns with a fixed list of BB2Node properties, and
 * every title comes from the resource key passed to the pane's constructor.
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

public class SalesOrderHomePageOpenByDuplicateCustomerPOSearchPane extends HomePageBaseSearchPane {
  public SalesOrderHomePageOpenByDuplicateCustomerPOSearchPane() {
    // The same resource key is repeated for the quick-search, header and tab titles of the result
    // UI, so changing it here alone leaves the result tab labelled with the old text.
    super(SalesUtil.getString("SalesOrderHomePage.2SearchSOWithDuplicateCustomerPO#"));
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    // The list UI is built with false, and the anonymous subclass swaps in its own data source and
    // column layout; the instance is returned unchanged, so the caller decides where to show it.
    final SalesOrderListUI soListResultUI = new SalesOrderListUI(false) {

      @SuppressWarnings("unchecked")
      public Collection queryFromServer(int start, int limit) throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderByPoNumberAndPrice("withDuplicateCustomerPo#", new String[] { "OPEN" }, 0, start, limit);
      }

      // Must pass the same mode, status array and 0 as queryFromServer, or the total used for
      // paging will not match the rows actually returned.
      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderByPoNumberAndPriceCount("withDuplicateCustomerPo#", new String[] { "OPEN" }, 0);
      }

      @SuppressWarnings("unchecked")
      public Collection getDataOnQuickSearch(int start, int limit) throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderByPoNumberAndPrice("withDuplicateCustomerPo#", new String[] { "OPEN" }, 0, start, limit);
      }

      // Mirrors getTotalCount with the same arguments, keeping the quick-search count consistent
      // with getDataOnQuickSearch.
      public int getCountOnQuickSearch() throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderByPoNumberAndPriceCount("withDuplicateCustomerPo#", new String[] { "OPEN" }, 0);
      }

      public String getQuickSearchTitle() {
        return SalesUtil.getString("SalesOrderHomePage.2SearchSOWithDuplicateCustomerPO#");
      }

      @Override
      public TTable createTable() {
        final HyperElementTable decoratableTable = new HyperElementTable();

        List<ElementAttribute> elementAttributes = new ArrayList<ElementAttribute>();
        // Each property name is prefixed with "bb2.", so "soNumber" is registered as
        // "bb2.soNumber".
        String prefix = "bb2.";

        // Entries that pass a trailing Integer, such as 90 here, use a longer overload of
        // createClientProperty; entries without it, such as customerId, use the shorter one.
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "soNumber", SalesUtil.getString("SalesOrderListResult.ID"), false, new SORenderer(), Integer.valueOf(90)));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "soDate", SalesUtil.getString("SalesOrderListResult.Date"), false, new DateRenderer(), Integer.valueOf(105)));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "changeOrder", SalesUtil.getString("SalesOrderListResult.CO"), false, new CenteredRenderer(), Integer.valueOf(40)));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "customerId", SalesUtil.getString("SalesOrderListResult.Customer"), false, new CVAddressRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "customerName", SalesUtil.getString("SalesOrderListResult.CustomerName"), false, new LeftRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "customerPo", SalesUtil.getString("SalesOrderListResult.CustomerPO"), false, new LeftRenderer(), Integer.valueOf(90)));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "relatedDocument", SalesUtil.getString("SalesOrderListResult.RelDoc"), false, new LeftRenderer()));
        // project is the only column here registered without a renderer argument.
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "project", SalesUtil.getString("SalesOrderListResult.Project"), false));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "arPrepay", SalesUtil.getString("SalesOrderListResult.arPrepay"), false, new PriceNumberwithTwoRenderer()));

        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "subTotal", SalesUtil.getString("SalesOrderListResult.subTotal"), false, new PriceNumberwithTwoRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "totalTax", SalesUtil.getString("SalesOrderListResult.totalTax"), false, new PriceNumberwithTwoRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "totalFreight", SalesUtil.getString("SalesOrderListResult.totalFreight"), false, new PriceNumberwithTwoRenderer()));

        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "grantTotal", SalesUtil.getString("SalesOrderListResult.Total"), false, new PriceNumberwithTwoRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "currency", SalesUtil.getString("SalesOrderListResult.Currency"), false, new CenteredRenderer()));


        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "salesCodeId", SalesUtil.getString("SalesOrderPriceItemListResult.SalesCode"), false, new LeftRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "contact", SalesUtil.getString("SalesOrderListResult.contact"), false, new LeftRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "status", SalesUtil.getString("SalesOrderListResult.Status"), false, new StatusRenderer(), Integer.valueOf(50)));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "lastUser", SalesUtil.getString("SalesOrderListResult.lastUser"), false, new CenteredRenderer()));
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "privateNote", SalesUtil.getString("SalesOrderListResult.PrivateNotes"), false, new StringRedRenderer(), Integer.valueOf(200)));
        // comments uses yet another overload, passing true where other entries pass a renderer.
        elementAttributes.add(HyperElementTable.createClientProperty(prefix + "comments", SalesUtil.getString("SalesOrderListResult.Comments"), false, true, Integer.valueOf(200)));

        // Twenty descriptors are registered in the order they were added, and initExtendColumn
        // runs only after this registration.
        decoratableTable.registerElementClassAttributes(BB2Node.class, elementAttributes);
        decoratableTable.initExtendColumn();

        return decoratableTable;
      }

      public String getHeaderTitle() {
        return SalesUtil.getString("SalesOrderHomePage.2SearchSOWithDuplicateCustomerPO#");
      }

      public String getTitle() {
        return SalesUtil.getString("SalesOrderHomePage.2SearchSOWithDuplicateCustomerPO#");
      }

    };
    return soListResultUI;
  }
}
