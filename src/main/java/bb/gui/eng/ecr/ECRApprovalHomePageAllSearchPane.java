/*
 * Builds the list window that opens from the home page button. The window is an anonymous
 * AbstractListUI whose rows are ECRReviewVO objects, fetched from EngServerActionManager one page
 * at a time by first index and length, with a quick search on user name. Its action manager only
 * adds and deletes rows. Adding opens ECRApproveAddPane in a dialog, deleting removes the reviewer
 * by employee id, and no row has a detail or update window.
 */
package bb.gui.eng.ecr;

import bb.common.ECRReviewVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the ECR reviewers; reviewers are added and removed from the list.
 */
public class ECRApprovalHomePageAllSearchPane extends HomePageBaseSearchPane {

    public ECRApprovalHomePageAllSearchPane() {
        super(EngineeringUtil.getString("ECRApprovalHomePageAllSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(true) {
            // Names the row class, which is also the type deleteVO casts each selected row to.
            protected Class getVOClass() {
                return ECRReviewVO.class;
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        return AddUI.createAddDialog(new ECRApproveAddPane(),
                                EngineeringUtil.getString("ECRApprovalActionManager.AddNewECRApproval"), true);
                    }

                    protected ClientUI getDetailUI(Object vo) {
                        return null;
                    }

                    // A reviewer is identified by employee id alone, so the row's other fields are
                    // never sent to the server.
                    protected void deleteVO(Object vo) throws ServerActionException {
                        EngServerActionManager.getInstance().deleteECRControl(((ECRReviewVO) vo).getEmployeeId());
                    }

                    // Rows cannot be edited; changing a reviewer means deleting the row and adding
                    // a new one.
                    protected boolean isUpdateable() {
                        return false;
                    }

                    protected boolean isDeletable() {
                        return true;
                    }

                    // Together with getDetailUI returning null, this means no detail window ever
                    // opens for a row.
                    protected boolean hasDetailUI() {
                        return false;
                    }
                };
            }

            // getTotalCount sizes the whole list. queryFromServer then asks for length rows
            // starting at firstIndex, so both must cover the same set of reviewers.
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getAllECRControlCount();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findAllECRControl(firstIndex, length);
            }

            // The quick search count and its pages both filter on the same user name text, so the
            // page total matches the rows shown.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findECRControlByUserName(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return EngServerActionManager.getInstance().getECRControlCountByUserName(searchText);
            }

            public String getQuickSearchTitle(String searchText) {
                return EngineeringUtil.getString("ECRApprovalHomePageAllSearchPane.QuickSearchTitle", searchText);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("ECRApprovalHomePageAllSearchPane.HeaderTitle");
            }
        };
        return ui;
    }
}
