/*
 * Moves every part that matches a part number, type and current engineering group into a new
 * group, in two steps. getSearchResultUI first checks that a new group was picked. It then returns
 * a list UI whose page query and total count both send the same four filter values to the server,
 * new group included. The list carries a CommitPane at its bottom. Its button asks for a yes/no
 * confirm, sends the same four values to the batch update call, and closes the list when that call
 * succeeds.
 */
package bb.gui.eng.part;

import bb.common.PartBasicInfo;
import bb.common.PartBasicInfoWithNewEngGroup;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.EngGroupPickerPane;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JPanel;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Home page pane that moves parts (by number and type, in one engineering group) to another
 * engineering group: the parts show first, the change is committed from there.
 */
public class PartHomePageBatchUpdateEngGroupPane extends HomePageMultiRowSearchPane {

    /**
     * The four input rows are part number, part type, current group and new group. Rows 2 and 3
     * are both group pickers, so getInputComponent(2) and getInputComponent(3) below refer to
     * them.
     */
    public PartHomePageBatchUpdateEngGroupPane() {
        super(new String[] { EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
                EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"),
                EngineeringUtil.getString("PartUIGeneralPane.EngGroup"),
                EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.NewEngGroup") },
                new JComponent[] { new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new EngGroupPickerPane(),
                        new EngGroupPickerPane() },
                EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.SearchButton"));
        ((EngGroupPickerPane) getInputComponent(2)).getPickButton().setEnabled(true);
        ((EngGroupPickerPane) getInputComponent(3)).getPickButton().setEnabled(true);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // A null, blank or whitespace-only new group stops the search with an input-required
        // message and returns no result UI. The other three filters are not checked and may be
        // empty.
        Object newGroup = ((EngGroupPickerPane) getInputComponent(3)).getValue();
        if (newGroup == null || newGroup.toString().trim().length() == 0) {
            CommonUI.showInputRequied(this, EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.NewEngGroup"));
            return null;
        }
        // Every filter is re-read through getValue on each call. The page query, the count and the
        // commit in CommitPane therefore all work from the same values.
        return new AbstractListUI(false) {
            // Normalises a filter for the server: null becomes an empty string, anything else is
            // trimmed and upper-cased, e.g. " grp1 " becomes "GRP1". The part type at index 1
            // skips this step and is only null-checked.
            private String text(int index) {
                return getValue(index) == null ? "" : getValue(index).toString().trim().toUpperCase();
            }

            protected Class getVOClass() {
                return PartBasicInfoWithNewEngGroup.class;
            }

            protected TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                // The columns are those configured for PartBasicInfo, plus one column for the
                // client property bb2.newEngGroup, headed with the new group label.
                ArrayList<ElementAttribute> att = ConfigurationBuilder.getElementTableAttribute(null, PartBasicInfo.class);
                att.add(HyperElementTable.createClientProperty("bb2.newEngGroup",
                        EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.NewEngGroup"), false));
                table.registerElementClassAttributes(att);
                table.initExtendColumn();
                return table;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // firstIndex and length select the page. The arguments go in the same order as in
                // getTotalCount and the commit: number, type, current group, new group.
                return EngServerActionManager.getInstance().findPartsByPartEngGroup(text(0), getValue(1) == null ? "" : getValue(1).toString(),
                        text(2), text(3), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsByPartEngGroup(text(0), getValue(1) == null ? "" : getValue(1).toString(),
                        text(2), text(3));
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.ResultUI.HeaderTitle");
            }

            protected boolean hasInfoPane() {
                return true;
            }

            public Object getInfoPaneData() throws ServerActionException {
                return new Object();
            }

            // A new CommitPane is made on each call and bound to this list, so it reads the same
            // filter values the list was queried with.
            public ListUIInfoPane getInfoPane() {
                return new CommitPane(this);
            }
        };
    }

    /**
     * The button committing the change of group shown in the list.
     */
    private static class CommitPane extends JPanel implements ListUIInfoPane {

        CommitPane(final AbstractListUI ui) {
            // Right-aligned, with no gaps, holding only the commit button.
            super(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            BB2UIButton btnCommit = new BB2UIButton(EngineeringUtil.getString("BatchUpdateListPriceListUI.Commit"));
            add(btnCommit);
            btnCommit.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Declining the confirm leaves the list open and sends nothing.
                    if (!CommonUI.showYesNoConfirm(ui, EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.Confirm"))) {
                        return;
                    }
                    try {
                        // Sends the four values in the same order and with the same normalisation
                        // as the list's own queries, so the update uses exactly the filters of the
                        // query.
                        EngServerActionManager.getInstance().batchUpdatePartsEngGroup(text(ui, 0), ui.getValue(1) == null ? ""
                                : ui.getValue(1).toString(), text(ui, 2), text(ui, 3));
                        CommonUI.showSuccess(ui);
                        // The list is closed only after the server call returns. On a
                        // ServerActionException it stays open and the error is shown.
                        ui.dispose();
                    } catch (ServerActionException ex) {
                        ClientUtil.showException(ui, ex);
                    }
                }
            });
        }

        /**
         * Same normalisation as the list's text helper, but it takes the UI as a parameter,
         * because this static nested class cannot reach the anonymous list's private method.
         */
        private static String text(AbstractListUI ui, int index) {
            return ui.getValue(index) == null ? "" : ui.getValue(index).toString().trim().toUpperCase();
        }

        public String getLayoutLocation() {
            // Places this pane below the list.
            return BorderLayout.SOUTH;
        }

        public void setData(Object data) throws Exception {
        }
    }
}
