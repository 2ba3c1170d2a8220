/*
 * Lists engineering sharing rules, page by page, found by company ID or by company name. The
 * anonymous list UI reads the two search fields and picks the same query kind for counting and for
 * fetching. It wires add and edit to the rule form in EngSharingHomePageAddPane, and delete to the
 * server. Opening a rule's detail lists the parts that rule shares.
 */
package bb.gui.eng.part.engsharing;

import bb.common.EngineeringSharingVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartListUI;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page pane listing the engineering sharing rules by company ID or name; a rule opens the
 * parts it shares, and rules are added, changed and deleted from the list.
 */
public class EngSharingHomeSearchPane extends HomePageMultiRowSearchPane {

    public EngSharingHomeSearchPane() {
        // The two text fields become criterion 0 (company ID) and criterion 1 (company name),
        // which the list below reads back through getValue.
        super(new String[] { EngineeringUtil.getString("EngSharingHomePageAddPane.CompanyId"),
                EngineeringUtil.getString("EngSharingHomePageAddPane.CompanyName") },
                new JComponent[] { new JTextField(), new JTextField() },
                EngineeringUtil.getString("EngSharingHomeSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new AbstractListUI(false) {
            private String getCompanyId() {
                // A null criterion reads as an empty string, so the length checks below never see
                // null.
                return getValue(0) == null ? "" : getValue(0).toString().trim();
            }

            private String getCompanyName() {
                return getValue(1) == null ? "" : getValue(1).toString().trim();
            }

            protected Class getVOClass() {
                return EngineeringSharingVO.class;
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        // Add and edit reuse the same form: a null rule means add, and an existing
                        // rule means edit with its ID locked.
                        return AddUI.createAddDialog(new EngSharingHomePageAddPane.EngSharingEditPane(null),
                                EngineeringUtil.getString("EngSharingHomePageAddPane.AddTitle"), true);
                    }

                    protected ClientUI getEditUI(Object vo) {
                        return AddUI.createAddDialog(new EngSharingHomePageAddPane.EngSharingEditPane((EngineeringSharingVO) vo),
                                EngineeringUtil.getString("EngSharingHomeSearchPane.EditTitle"), true);
                    }

                    protected ClientUI getDetailUI(Object vo) {
                        // The detail view of a rule is the list of parts it shares.
                        return createSharedPartsUI((EngineeringSharingVO) vo);
                    }

                    protected void deleteVO(Object vo) throws ServerActionException {
                        // Rules are deleted by company ID alone.
                        EngServerActionManager.getInstance().deletedEngineeringSharing(((EngineeringSharingVO) vo).getCompanyId());
                    }

                    protected boolean isDeletable() {
                        return true;
                    }
                };
            }

            public int getTotalCount() throws ServerActionException {
                // The name search is used only when a name is given and the ID is blank; otherwise
                // the ID is used, even when blank. For example, ID "" with name "north" counts by
                // name, but ID "AB1" with name "north" counts by ID only.
                if (getCompanyName().length() > 0 && getCompanyId().length() == 0) {
                    return EngServerActionManager.getInstance().getEngineeringSharingByCompanyNameCount(getCompanyName());
                }
                return EngServerActionManager.getInstance().getEngineeringSharingByCompanyIdCount(getCompanyId());
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Must choose the query kind exactly as getTotalCount does, or the page total
                // would not match the rows fetched.
                if (getCompanyName().length() > 0 && getCompanyId().length() == 0) {
                    return EngServerActionManager.getInstance().findEngineeringSharingsByCompanyName(getCompanyName(), firstIndex, length);
                }
                return EngServerActionManager.getInstance().findEngineeringSharingsByCompanyId(getCompanyId(), firstIndex, length);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("EngSharingHomeSearchPane.HeaderTitle");
            }
        };
    }

    /**
     * The parts the rule shares with its company.
     */
    private static ClientUI createSharedPartsUI(final EngineeringSharingVO rule) {
        // Parts are fetched and counted by the rule's company ID, taken from the rule object
        // captured when this list is built.
        PartListUI ui = new PartListUI(false) {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsByEngineeringSharingRule(rule.getCompanyId(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByEngineeringSharingRule(rule.getCompanyId());
            }

            public String getHeaderTitle() {
                // The header names the company whose shared parts are listed.
                return EngineeringUtil.getString("EngSharingHomeSearchPane.SharedParts", rule.getCompanyId());
            }
        };
        return ui;
    }
}
