/*
 * Supplies a picker with chart-of-accounts rows found by free text and account type, and returns
 * the chosen row's account number. The full constructor builds the type combo, puts "All" first
 * and picks the starting selection. setupComponent then adds the user-group combo to the picker's
 * input pane and seeds the search field. getColumns, getObjects and getObjectsCount feed the
 * picker's table, with paging given as a page index and a page size, and getResult maps the
 * selected row back to a value.
 */
package bb.gui.swing.picker;

import bb.common.AccountsChartVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.UserGroupComboBox;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ChartOfAccountSubTypeComboBox;
import bb.gui.swing.ChartOfAccountTypeComboBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import twaver.ElementAttribute;

public class AccountMultiTarget implements PickerTarget {
    /**
     * Text placed into the picker's search field after setup; stays empty when the constructor
     * gets a null-like initial value.
     */
    private String initAccountID = "";

    ChartOfAccountTypeComboBox txtAccountType = null;
    ChartOfAccountSubTypeComboBox txtSubType  = null;
    /**
     * Shown at the east of the picker's input pane; a change of selection restarts paging and
     * reloads the list.
     */
    private UserGroupComboBox cbGroup = new UserGroupComboBox();

    public AccountMultiTarget() {
        this(null, null, true, "");
    }

    public AccountMultiTarget(String initValue) {
        this(initValue, null, true, "");
    }

    public AccountMultiTarget(String accountType, boolean enableAccountType) {
        this(null, accountType, enableAccountType, "");
    }

    public AccountMultiTarget(String initValue, String accountType) {
        this(initValue, accountType, true, "");
    }

    public AccountMultiTarget(String initValue, String accountType,
                              boolean enableAccountType, String prefix) {
        this(initValue, accountType, null, enableAccountType, prefix);
    }

    /**
     * Every shorter constructor ends here. A null accountType leaves "All" selected, and a null
     * accountSubType is handed to the sub-type combo unchanged.
     */
    public AccountMultiTarget(String initValue, String accountType, String[] accountSubType,
                              boolean enableAccountType, String prefix) {
        txtAccountType = new ChartOfAccountTypeComboBox(prefix);
        txtSubType = new ChartOfAccountSubTypeComboBox(accountSubType);

        if(!ClientUtil.isNullObject(initValue)) {
            this.initAccountID = initValue;
        }
        // "All" goes in at index 0 so that getAccountType and the default selection below can both
        // treat it as the no-filter entry.
        txtAccountType.insertItemAt("All",0);
        if (!ClientUtil.isNullObject(accountType))
            txtAccountType.setSelectedItem(accountType);
        else {
            txtAccountType.setSelectedIndex(0);
        }
        // With enableAccountType false the preset type stays fixed, because the user can no longer
        // change the combo.
        txtAccountType.setEnabled(enableAccountType);
    }

    /**
     * Returns the selected group's account number, or an empty string when the combo has no
     * selection.
     */
    private String getUserGroup() {
        AccountsChartVO vo = (AccountsChartVO) cbGroup.getSelectedItem();
        if(vo==null) {
            return "";
        }
        else
            return vo.getAccountNumber();
    }

    /**
     * Turns the "All" entry, in any letter case, into an empty string so the query applies no type
     * filter; otherwise returns the shown text. It needs a selected item, or toString fails.
     */
    protected String getAccountType() {
        if(txtAccountType.getSelectedItem().toString().equalsIgnoreCase("All"))
            return "";
        return txtAccountType.getSelectedItem().toString();
    }

    /**
     * Same "All" rule as getAccountType, applied to the sub-type combo.
     */
    protected String getSubType() {
        if(txtSubType.getSelectedItem().toString().equalsIgnoreCase("All"))
            return "";
        return txtSubType.getSelectedItem().toString();
    }

    @Override
    public ArrayList<ElementAttribute> getColumns() {
        ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();

        columns.add(PickerUI.createColumn("bb2.accountNumber",
                BB2Translator.getString("AccountTarget.accountNumber"), false));
        columns.add(PickerUI.createColumn("bb2.accountType",
                BB2Translator.getString("AccountTarget.accountType"), false));
        columns.add(PickerUI.createColumn("bb2.description",
                BB2Translator.getString("AccountTarget.Description"), true));
        return columns;
    }

    /**
     * The offset is pageCount * pageSize, so pageCount works as a zero-based page index: page 2
     * with size 20 asks for rows 40 to 59. The fourth argument is passed as null.
     */
    @Override
    public Collection getObjects(final String input, int pageCount, int pageSize)
    throws Exception {
        return AccountingServerActionManager.getInstance().findAccountsChartsByType(input, ClientContext.getLanguageCode(),
                getAccountType(), null, pageCount * pageSize, pageSize);
    }

    /**
     * Uses the same text, language and type filter as getObjects so that the count matches the
     * rows paged through.
     */
    @Override
    public int getObjectsCount(final String input) throws Exception {
        return AccountingServerActionManager.getInstance().getAccountsChartsByTypeCount(input, ClientContext.getLanguageCode(),
                getAccountType(), null);
    }

    /**
     * Anything that is not an AccountsChartVO, null included, yields null.
     */
    @Override
    public Object getResult(final Object selectedObject) {
        if (selectedObject instanceof AccountsChartVO) {
            return ((AccountsChartVO) selectedObject).getAccountNumber();
        }
        return null;
    }

    @Override
    public String getWindowTitle() {
        return BB2Translator.getString("AccountTarget.PickAccount");
    }

    @Override
    public void setupComponent(final PickerUI ui) {
        ui.setLabelText(AccountingUtil.getString("AccountPickPane.AccountNumber"));
        ui.getMap().get(this).getInputPane().add(cbGroup, BorderLayout.EAST);

        // Deferred with invokeLater so the text is set after the events already queued on the
        // Swing event thread. selectAll lets the first keystroke replace the preset ID.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ui.getTargetPane().getInputTextField().setText(initAccountID);
                ui.getTargetPane().getInputTextField().selectAll();
            }
        });
        cbGroup.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               // The page count is reset before reloading so the new result starts from its first
               // page.
               ui.getMap().get(AccountMultiTarget.this).resetPageCount();
               ui.getMap().get(AccountMultiTarget.this).updateData();
           }
        });
        txtSubType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ui.getMap().get(AccountMultiTarget.this).resetPageCount();
                ui.getMap().get(AccountMultiTarget.this).updateData();
            }
         });

    }
}
