/*
 * Lists the first-level account charts from the server as AccountsChartVO items, after a null
 * item. getSelectedItem therefore yields either null or the chosen chart object. A renderer turns
 * each chart into its number and description.
 */
package bb.gui.base;

import bb.common.AccountsChartVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.util.Collection;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of the group of accounts to pick from: the first-level accounts of the chart of
 * accounts, with a blank first item (null) for all accounts.
 */
public class UserGroupComboBox extends JComboBox {

    public UserGroupComboBox() {
        // Null comes first and is selected by default; callers read it as "all accounts".
        addItem(null);
        try {
            Collection<AccountsChartVO> groups = AccountingServerActionManager.getInstance().getAllFirstLevelAccountCharts();
            if (groups != null) {
                for (AccountsChartVO vo : groups) {
                    // The value objects themselves are the items, not their numbers, so selection
                    // compares whole objects.
                    addItem(vo);
                }
            }
        } catch (ServerActionException e) {
            // On a server failure the exception is shown and only the null item remains.
            ClientUtil.showException(e);
        }
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof AccountsChartVO) {
                    AccountsChartVO vo = (AccountsChartVO) value;
                    // For example, number 1000 with description "Assets" shows as "1000 Assets"; a
                    // null description gives "1000 " with a trailing space.
                    setText(vo.getAccountNumber() + " " + (vo.getDescription() == null ? "" : vo.getDescription()));
                } else {
                    // A single space rather than "" keeps the blank row at normal height in the
                    // list.
                    setText(" ");
                }
                return this;
            }
        });
    }
}
