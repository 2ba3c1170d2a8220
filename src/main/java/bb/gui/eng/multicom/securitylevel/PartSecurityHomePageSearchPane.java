/*
 * Builds the list of security levels for the text typed on the home page. Empty input lists every
 * level; otherwise the server's lookup by ID is used with that input. The count and page methods
 * choose the same branch, so the total always matches the rows. Adding opens
 * AddPartSecurityLevelPane, and rows are deleted by level ID; levels cannot be edited and have no
 * detail window.
 */
package bb.gui.eng.multicom.securitylevel;

import bb.common.PartSecurityLevelVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the security levels whose IDs start with the text typed (all of them for
 * none); levels are added and deleted from the list.
 */
public class PartSecurityHomePageSearchPane extends HomePageSingleTextFieldSearchPane {

    public PartSecurityHomePageSearchPane() {
        super(EngineeringUtil.getString("PartSecurityHomePageSearchPane.SearchButton"), true);
    }

    /**
     * input is captured by the anonymous list, so it stays fixed for that list's life; a new
     * search builds a new list.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            protected Class getVOClass() {
                return PartSecurityLevelVO.class;
            }

            // No advanced search pane is offered, so the home page text is the only filter.
            public boolean hasAdvancedSearchPane() {
                return false;
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        // The dialog title comes from the CompanySettingsUtil bundle rather than
                        // EngineeringUtil.
                        return AddUI.createAddDialog(new AddPartSecurityLevelPane(),
                                CompanySettingsUtil.getString("AddSecurityLevelUI.AddTitle"), true);
                    }

                    protected ClientUI getDetailUI(Object vo) {
                        return null;
                    }

                    protected void deleteVO(Object vo) throws ServerActionException {
                        // A level is deleted by its ID alone.
                        EngServerActionManager.getInstance().deletePartSecurityLevel(((PartSecurityLevelVO) vo).getLevelId());
                    }

                    protected boolean isUpdateable() {
                        return false;
                    }

                    protected boolean isDeletable() {
                        return true;
                    }

                    protected boolean hasDetailUI() {
                        return false;
                    }
                };
            }

            public int getTotalCount() throws ServerActionException {
                // For example, "" calls getAllPartSecurityLevelCount, while "S" calls
                // getPartSecurityLevelByIdCount("S").
                return input.length() == 0 ? EngServerActionManager.getInstance().getAllPartSecurityLevelCount()
                        : EngServerActionManager.getInstance().getPartSecurityLevelByIdCount(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // This uses the same branch as getTotalCount and returns one page starting at
                // firstIndex.
                return input.length() == 0 ? EngServerActionManager.getInstance().findAllPartSecurityLevel(firstIndex, length)
                        : EngServerActionManager.getInstance().findPartSecurityLevelById(input, firstIndex, length);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartSecurityHomePageSearchPane.HeaderTitle");
            }
        };
        return ui;
    }
}
