/*
 * Builds the paged list of sales order approvers, both for the home page and for the add pane,
 * which reopens it after an add. The list fetches its pages and totals from the server and offers
 * a quick search on the user's true name. Its action manager allows only add and delete: rows
 * cannot be updated or opened. Deleting a row removes the approver by its employee id.
 */
package bb.gui.sales.control;

import bb.common.SalesOrderReviewVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page entry that lists all the approvers of sales orders (rows are SalesOrderReviewVO); the
 * list adds and removes approvers.
 */
public class SOReviewHomePageAllSearchPane extends HomePageBaseSearchPane {

    public SOReviewHomePageAllSearchPane() {
        super(SalesUtil.getString("SOReviewHomePageAllSearchPane.2AllSOApprovers"));
    }

    /**
     * Every home page search builds a fresh list through the shared factory below.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        return createAllApproverListUI();
    }

    /**
     * The list of all approvers.
     */
    static ClientUI createAllApproverListUI() {
        // Each call returns a new list object and nothing is cached, so the list opened after an
        // add queries the server again.
        AbstractListUI ui = new AbstractListUI() {
            protected Class getVOClass() {
                return SalesOrderReviewVO.class;
            }

            // The server does the paging: the list passes the first row index and the most rows it
            // wants.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return SalesServerActionManager.getInstance().findAllSalesOrderControl(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getAllSalesOrderControlCount();
            }

            // The quick search sends the typed text as a like match on the user's true name. Its
            // count uses the same text, so the page total agrees with the rows.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
                return SalesServerActionManager.getInstance().findSalesOrderControlByUserTrueNameLike(searchText, firstIndex, maxLength);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return SalesServerActionManager.getInstance().getSalesOrderControlCountByUserTrueNameLike(searchText);
            }

            public String getHeaderTitle() {
                return SalesUtil.getString("SOReviewHomePageAllSearchPane.2AllSOApprovers");
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    // Each add wraps a new SOReviewAddPane, so the employee field always starts
                    // empty.
                    protected ClientUI getAddUI() {
                        return AddUI.createAddDialog(new SOReviewAddPane(), SalesUtil.getString("SOReviewActionManager.AddNewSOReview"));
                    }

                    // Update and detail are switched off. getDetailUI returns null, which matches
                    // hasDetailUI being false.
                    protected boolean isUpdateable() {
                        return false;
                    }

                    protected boolean hasDetailUI() {
                        return false;
                    }

                    protected ClientUI getDetailUI(Object vo) {
                        return null;
                    }

                    protected boolean isDeletable() {
                        return true;
                    }

                    protected void deleteVO(Object vo) throws ServerActionException {
                        // Only the employee id is sent. The cast relies on every row being a
                        // SalesOrderReviewVO, as getVOClass declares.
                        SalesServerActionManager.getInstance().deleteSalesOrderControl(((SalesOrderReviewVO) vo).getEmployeeId());
                    }
                };
            }
        };
        return ui;
    }
}
