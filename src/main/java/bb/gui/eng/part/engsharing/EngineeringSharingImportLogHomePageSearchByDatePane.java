/*
 * Lists engineering sharing import log entries, page by page, filtered by part, type, date range,
 * status, import kind and ECN. The anonymous list UI turns the seven search inputs into strings
 * and dates and passes the same arguments to both the count call and the fetch call. Adding and
 * detail views are switched off. The edit action instead asks for review comments, marks the entry
 * reviewed on the server and refreshes the list.
 */
package bb.gui.eng.part.engsharing;

import bb.common.EngineeringSharingImportLogVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page pane listing what was imported from the companies engineering data is shared with
 * (parts and drawings), by part, date, status and kind; an entry not yet reviewed is marked
 * reviewed from the list.
 */
public class EngineeringSharingImportLogHomePageSearchByDatePane extends HomePageMultiRowSearchPane {

    public EngineeringSharingImportLogHomePageSearchByDatePane() {
        // Criteria are read back by position: 0 part number, 1 part type, 2 from date, 3 to date,
        // 4 status, 5 import kind, 6 ECN. The from date starts at the first day of the month given
        // by ClientUtil, while the to picker is built with no initial date.
        super(new String[] { EngineeringUtil.getString("PartBasicInfo.PartNumber"),
                EngineeringUtil.getString("PartBasicInfo.PartType"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                EngineeringUtil.getString("EngineeringSharingImportLogHomePageSearchByDatePane.Status"),
                EngineeringUtil.getString("EngineeringSharingImportLogHomePageSearchByDatePane.ImportType"),
                EngineeringUtil.getString("EcnHomePageSearchPane.ECN") },
                new JComponent[] { new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(), new GeneralStatusComboBox(new String[] { "ALL", "NOT REVIEWED", "REVIEWED" }),
                        new JComboBox(new String[] { "ALL", "PART", "DWF" }), new JTextField() },
                EngineeringUtil.getString("EngineeringSharingImportLogHomePageSearchByDatePane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new AbstractListUI(false) {
            private String text(int index) {
                // Null reads as an empty string; choice values such as "ALL" are passed on exactly
                // as shown.
                return getValue(index) == null ? "" : getValue(index).toString().trim();
            }

            private Date date(int index) {
                // Any value that is not a Date, null included, yields null.
                return getValue(index) instanceof Date ? (Date) getValue(index) : null;
            }

            protected Class getVOClass() {
                return EngineeringSharingImportLogVO.class;
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        return null;
                    }

                    protected ClientUI getDetailUI(Object vo) {
                        return null;
                    }

                    /**
                     * Marks the entry reviewed, with the comments the user gives.
                     */
                    protected ClientUI getEditUI(Object vo) throws ServerActionException {
                        // Edit is reused as the review action and always returns null, so no edit
                        // window is returned.
                        EngineeringSharingImportLogVO log = (EngineeringSharingImportLogVO) vo;
                        // An entry already reviewed, in any letter case, only produces a message
                        // and is left unchanged.
                        if ("REVIEWED".equalsIgnoreCase(log.getStatus())) {
                            CommonUI.showMessage(getListUI(), EngineeringUtil.getString("EngineeringSharingImportLogHomePageSearchByDatePane.Reviewed"));
                            return null;
                        }
                        // The prompt starts with the entry's current comments, so they can be kept
                        // or changed.
                        String comments = CommonUI.getInputText(getListUI(),
                                EngineeringUtil.getString("EngineeringSharingImportLogHomePageSearchByDatePane.ReviewComments"), log.getComments());
                        // Null means the prompt was cancelled and nothing is sent; an empty answer
                        // is not null and is saved.
                        if (comments == null) {
                            return null;
                        }
                        log.setComments(comments);
                        // After the server call marks the entry reviewed, the list is refreshed so
                        // the new status shows.
                        EngServerActionManager.getInstance().reviewEngineeringSharingImportLog(log);
                        getListUI().refresh();
                        return null;
                    }

                    protected boolean isAddable() {
                        return false;
                    }

                    protected boolean hasDetailUI() {
                        return false;
                    }
                };
            }

            public int getTotalCount() throws ServerActionException {
                // Count and fetch pass the same arguments, including the fixed empty string in
                // seventh place, so page totals match the rows returned.
                return EngServerActionManager.getInstance().getEngineeringSharingImportLogsCount(text(0), text(1), date(2), date(3),
                        text(4), text(5), "", text(6));
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findEngineeringSharingImportLogs(text(0), text(1), date(2), date(3),
                        text(4), text(5), "", text(6), firstIndex, length);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("EngineeringSharingImportLogHomePageSearchByDatePane.HeaderTitle");
            }
        };
    }
}
