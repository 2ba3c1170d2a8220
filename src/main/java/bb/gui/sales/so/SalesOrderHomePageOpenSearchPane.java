/*
 * Builds the home-page pane for open sales orders and the extra views reachable from it.
 * getSearchResultUI returns an anonymous SalesOrderOpenDueListUI that pages through all open order
 * items, narrows quick searches by an address-ID condition, and adds the server's open-order money
 * total to its titles. Four link buttons are attached to that UI before it is returned. Three of
 * them open further list tabs: open items by ship-via, open customers, and open shortage items.
 * The fourth opens a backlog-by-month view.
 */
package bb.gui.sales.so;

import bb.common.Money;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.manage.MonthandInfoByMonthChartResult;
import bb.gui.manage.SalesBacklogInfoByMonthUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public class SalesOrderHomePageOpenSearchPane extends HomePageBaseSearchPane {
    public SalesOrderHomePageOpenSearchPane() {
        super(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The anonymous subclass decides both where rows come from and how the titles are worded;
        // the link buttons added below are attached to this same instance.
        final SalesOrderOpenDueListUI so = new SalesOrderOpenDueListUI() {
            public Collection queryFromServer(int start, int limit) throws ServerActionException {
                // Fetches one page of all open items; the false flag is fixed for every page.
                return SalesServerActionManager.getInstance().findAllOpenSoItems(false, start, limit);
            }

            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getAllOpenSoItemsCount();
            }

            public Collection getDataOnQuickSearch(String condition, int start, int limit) throws ServerActionException {
                // The quick-search condition is passed to the address-ID variants of the query and
                // count, so the same text filters both the page and its total.
                return SalesServerActionManager.getInstance().findAllOpenSoItemsByAddressId(condition, start, limit);
            }

            public int getCountOnQuickSearch(String condition) throws ServerActionException {
                return SalesServerActionManager.getInstance().getAllOpenSoItemsCountByAddressId(condition);
            }

            // Fetches the open-order total for the condition and appends it after a space and
            // newline, formatted to two digits and followed by the currency. For example, a Money
            // of 1234.5 gives "... \n1234.50  " plus the currency, assuming the helper behaves as
            // its name says.
            public String getQuickSearchTitle(String condition) {
                Money money;
                try {
                    money = SalesServerActionManager.getInstance().getAllOpenSalesOrdersTotalMoneyValue(condition);
                    String title = SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDSearchPane.HeaderTitle", condition);
                    // A null Money leaves the title as the plain resource text, with no amount
                    // line.
                    if (money != null)
                        title = title + " \n" + ClientUtil.getNumberStringWithTwoDigits(money.getValue()) + "  " + money.getCurrency();

                    return title;
                } catch (ServerActionException e) {
                    // On a server error the exception is shown against this list UI and an empty
                    // title is returned, so the base text is lost too.
                    ClientUtil.showException(this, e);
                    return "";
                }

            }

            // Unlike getQuickSearchTitle, this method starts from the base title before calling
            // the server, so a failed call still returns that base title after the exception is
            // shown.
            public String getHeaderTitle() {
                Money money;
                String title = SalesUtil.getString("SalesOrderHomePageOpenSearchPane.HeaderTitle");
                try {
                    money = SalesServerActionManager.getInstance().getAllOpenSalesOrdersTotalMoneyValue();
                    if (money != null)
                        title = title + " \n" + ClientUtil.getNumberStringWithTwoDigits(money.getValue()) + "  " + money.getCurrency();
                } catch (ServerActionException e) {
                    ClientUtil.showException(this, e);
                }
                return title;
            }
        };
        // Each click builds a new SalesOrderItemListUI; the four leading empty strings leave those
        // server filters blank, and only the fifth argument carries a value.
        so.addLinkButton(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.OpenbyShipVia"), new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                SalesOrderItemListUI soListResultUI = new SalesOrderItemListUI() {

                    public int getCountOnQuickSearch(String condition) throws ServerActionException {
                        // The quick-search condition goes into the fifth filter slot of both the
                        // count and the find call, so the two agree.
                        return SalesServerActionManager.getInstance().getOpenShipViaSalesOrderItemsCount("", "", "", "", condition);
                    }

                    public Collection getDataOnQuickSearch(String condition, int start, int limit) throws ServerActionException {
                        return SalesServerActionManager.getInstance().findOpenShipViaSalesOrderItems("", "", "", "", condition, start, limit);
                    }

                    public String getQuickSearchTitle(String condition) {
                        // The condition is appended directly after the resource text and followed
                        // by a closing double quote, so any opening quote has to come from the
                        // resource string itself.
                        return SalesUtil.getString("SalesOrderHomePageOpenSearchPane.AllOpenSObyShipVia") + condition + "\"";
                    }

                    protected String getConfFileName() {
                        // Selects the configuration file that this item list loads its layout
                        // from.
                        return "SalesOrderOpenByIDAndShipVia.xml";
                    }

                    public int getTotalCount() throws ServerActionException {
                        // With all five filters empty, the total and queryFromServer cover every
                        // open ship-via item.
                        return SalesServerActionManager.getInstance().getOpenShipViaSalesOrderItemsCount("", "", "", "", "");
                    }

                    public Collection queryFromServer(int start, int limit) throws ServerActionException {
                        return SalesServerActionManager.getInstance().findOpenShipViaSalesOrderItems("", "", "", "", "", start, limit);
                    }

                };
                // Both titles are set before showTab, so the tab opens already labelled.
                soListResultUI.setTitle(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.AllOpenSObyShipVia"));
                soListResultUI.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.AllOpenSObyShipVia"));
                AbstractMainUI.getInstance().showTab(soListResultUI);   
            }
        });

        so.addLinkButton(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.OpenbyCustomers"), new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                SalesOrderOpenCustomersListUI soListResultUI = new SalesOrderOpenCustomersListUI();
                AbstractMainUI.getInstance().showTab(soListResultUI);
            }
        });

        so.addLinkButton(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.Shortage"), new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Builds a shortage list whose four server filters are all passed as empty
                // strings.
                SalesOrderOpenDueListUI soListResultUI = new SalesOrderOpenDueListUI() {
                    {
                        // The instance initializer runs after the superclass constructor, so the
                        // operation pane already exists here; removing the quick-search pane is
                        // why this subclass defines no quick-search methods.
                        this.getOperationPane().deleteQuickSearchPane();
                    }
                    
                    public Collection queryFromServer(int start, int limit) throws ServerActionException {
                        return SalesServerActionManager.getInstance().findOpenShortageSalesOrderItems("", "", "", "", start, limit);
                    }

                    public int getTotalCount() throws ServerActionException {
                        return SalesServerActionManager.getInstance().getOpenShortageSalesOrderItemsCount("", "", "", "");
                    }

                    public String getConfFileName() {
                        // Selects a separate configuration file for the shortage layout, distinct
                        // from the ship-via file.
                        return "SalesOrderOpenShortageConf.xml";
                    }

                };
                soListResultUI.setTitle(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.SalesOrdersOpenShortage"));
                soListResultUI.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.SalesOrdersOpenShortage"));
                AbstractMainUI.getInstance().showTab(soListResultUI);
            }
        });

        so.addLinkButton(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.Backlog"), new ActionListener() {
            public void actionPerformed(ActionEvent event) {               
                // The backlog view is made visible first, and its data is loaded afterwards with a
                // fixed "12" argument.
                SalesBacklogInfoByMonthUI monthlySalesRoyaltyUI = new SalesBacklogInfoByMonthUI();
                monthlySalesRoyaltyUI.setVisible();
                try {
                    // The retrieved object is cast to MonthandInfoByMonthChartResult before setVO;
                    // a type mismatch would throw ClassCastException, which this catch does not
                    // handle.
                    monthlySalesRoyaltyUI.setVO((MonthandInfoByMonthChartResult) monthlySalesRoyaltyUI.retrieveVO("12"));
                } catch (ServerActionException e) {
                   // Unlike the title methods above, a server error here is only printed to the
                   // stack trace and is not shown in the UI.
                   e.printStackTrace();
                }
            }
        });
        return so;
    }

}
