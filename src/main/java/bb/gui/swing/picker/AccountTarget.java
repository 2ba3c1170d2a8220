/*
 * Supplies a picker with chart-of-accounts rows filtered by an account-number field, a description
 * field and an account type, and returns the chosen row's account number. setupComponent replaces
 * the picker's input pane content with its own search pane and the type combo. It then wires every
 * field and combo to doEventAction, which mirrors the account number into the picker's search
 * field and reloads from the first page. getObjects and getObjectsCount build their queries from
 * these fields through getAccountNumber, getAccountType and getMap rather than from the input
 * argument. A categoryReportType of "BS" switches both queries to the overloads that also take
 * that type.
 */
package bb.gui.swing.picker;

import bb.common.AccountsChartVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ChartOfAccountSubTypeComboBox;
import bb.gui.swing.ChartOfAccountTypeComboBox;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.ElementAttribute;

public class AccountTarget implements PickerTarget {
    /**
     * Copied into both the account-number field and the picker's search field during setup.
     */
    private String initAccountID = "";

    ChartOfAccountTypeComboBox txtAccountType = null;
    ChartOfAccountSubTypeComboBox txtSubType  = null;
    /**
     * Passed to the type combo and checked in getObjects and getObjectsCount; only "BS", in any
     * letter case, changes which server call is made.
     */
    String categoryReportType=null;
    /**
     * Holds label, field, label, field across the four columns of one row, as placed by the
     * constructor.
     */
    private JPanel searchPane = new JPanel(new TableLayoutEx(new double[]{-2, -1, -2, -1}, new double[]{-1}, 4 ,1));

    private JLabel lbAccountNumber = new JLabel(AccountingUtil.getString("AccountTarget.Account"));
    private JLabel lbDescription = new JLabel(AccountingUtil.getString("MakeAPCheckRunPrintUI.Description"));
    private JTextField txtAccountNumber = new JTextField();
    private JTextField txtDescription = new JTextField();

    public AccountTarget() {
        this(null, null, true, "");
    }

    public AccountTarget(String initValue) {
        this(initValue, null, true, "");
    }

    public AccountTarget(String accountType, boolean enableAccountType) {
        this(null, accountType, enableAccountType, "");
    }

    public AccountTarget(String initValue, String accountType) {
        this(initValue, accountType, true, "");
    }

    public AccountTarget(String initValue, String accountType,
                              boolean enableAccountType, String prefix) {
        this(initValue, accountType, null, enableAccountType, prefix);
    }
  public AccountTarget(String initValue, String accountType,
                              boolean enableAccountType, String prefix, String categoryReportType) {
        this(initValue, accountType, null, enableAccountType, prefix, categoryReportType);
    }
    public AccountTarget(String initValue, String accountType, String[] accountSubType,
                              boolean enableAccountType, String prefix) {
        this(initValue, accountType, accountSubType, enableAccountType, prefix, null);
    }
    
    /**
     * Every shorter constructor ends here, with null for any sub-type array or categoryReportType
     * it does not take. The search pane is filled first. The combos are then built, "All" is
     * placed at index 0 as the no-filter entry, and either the given type or that entry is
     * selected.
     */
    public AccountTarget(String initValue, String accountType, String[] accountSubType,
                              boolean enableAccountType, String prefix, String categoryReportType) {
        searchPane.add(lbAccountNumber, "0,0");
        searchPane.add(txtAccountNumber, "1,0");
        searchPane.add(lbDescription, "2,0");
        searchPane.add(txtDescription, "3,0");

        txtAccountType = new ChartOfAccountTypeComboBox(prefix, categoryReportType);
        txtSubType = new ChartOfAccountSubTypeComboBox(accountSubType);
        this.categoryReportType=categoryReportType;
        if(!ClientUtil.isNullObject(initValue)) {
            this.initAccountID = initValue;
        }
        txtAccountType.insertItemAt("All",0);
        if (!ClientUtil.isNullObject(accountType))
            txtAccountType.setSelectedItem(accountType);
        else {
            txtAccountType.setSelectedIndex(0);
        }
        // With enableAccountType false the preset type stays fixed for the picker's lifetime.
        txtAccountType.setEnabled(enableAccountType);
    }

    /**
     * "All", in any letter case, becomes an empty string, meaning no type filter; otherwise the
     * displayed text is returned.
     */
    protected String getAccountType() {
        if(txtAccountType.getSelectedItem().toString().equalsIgnoreCase("All"))
            return "";
        return txtAccountType.getSelectedItem().toString();
    }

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
     * Both values are trimmed, so a field holding only spaces sends an empty string under its key.
     */
    public Map getMap(){
        Map<String,String> map = new HashMap<String,String>();
        map.put("accountNumber",txtAccountNumber.getText().trim());
        map.put("description",txtDescription.getText().trim());
        return map;
    }
    
    /**
     * Trimmed account-number text; both queries use it as the search text in place of the picker's
     * input.
     */
    public String getAccountNumber() {
        return txtAccountNumber.getText().trim();
    }
    
    public JTextField getTxtAccountNumber(){
        return this.txtAccountNumber;
    }

    /**
     * The offset is pageCount * pageSize; for example, page 3 with size 25 starts at row 75. The
     * description reaches the server only through getMap.
     */
    @Override
    public Collection getObjects(final String input, int pageCount, int pageSize)
    throws Exception {
        if ("BS".equalsIgnoreCase(categoryReportType))
            return AccountingServerActionManager.getInstance().findAccountsChartsByType(getAccountNumber(),
                ClientContext.getLanguageCode(), getAccountType(),categoryReportType,getMap(), pageCount * pageSize, pageSize);
        else 
            return AccountingServerActionManager.getInstance().findAccountsChartsByType(getAccountNumber(),
                ClientContext.getLanguageCode(),getAccountType(),getMap(), pageCount * pageSize, pageSize);
    }

    /**
     * Must branch on categoryReportType the same way as getObjects so that the count matches the
     * rows paged through.
     */
    @Override
    public int getObjectsCount(final String input) throws Exception {
        if ("BS".equalsIgnoreCase(categoryReportType))
        return AccountingServerActionManager.getInstance().getAccountsChartsByTypeCount(getAccountNumber(), ClientContext.getLanguageCode(),
                getAccountType(), categoryReportType,getMap());
        else
            return AccountingServerActionManager.getInstance().getAccountsChartsByTypeCount(getAccountNumber(), ClientContext.getLanguageCode(),
                getAccountType(),getMap());
    }

    /**
     * Selections that are not AccountsChartVO, null included, give null.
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
        // Clearing the pane removes whatever the picker put there before the search pane and type
        // combo are added. Subclasses that add components must do so after this runs.
        ui.getMap().get(this).getInputPane().removeAll();
        // Cleared here and set again by the deferred task below.
        ui.getTargetPane().getInputTextField().setText("");
        ui.getMap().get(this).getInputPane().add(searchPane, BorderLayout.CENTER);
        ui.getMap().get(this).getInputPane().add(txtAccountType, BorderLayout.EAST);
        // Set before the document listeners are attached, so this preset does not fire a reload.
        txtAccountNumber.setText(initAccountID);
        // Deferred so it runs after the events already queued on the Swing event thread; selectAll
        // lets typing replace the preset.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ui.getTargetPane().getInputTextField().setText(initAccountID);
                ui.getTargetPane().getInputTextField().selectAll();
            }
        });
        ActionListener actionListener = new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                doEventAction(ui);
            }
        };
        txtAccountType.addActionListener(actionListener);
        // The sub-type combo is not placed in this pane. CompanyUnitAccountTarget adds it when it
        // has sub-types, and its changes then reload through the same path.
        txtSubType.addActionListener(actionListener);


        // Every insert, removal or attribute change in either text field triggers a full reload,
        // so each keystroke queries the server again.
        DocumentListener documentListener = new DocumentListener(){
            public void changedUpdate(DocumentEvent e) {
                doEventAction(ui);
            }

            public void insertUpdate(DocumentEvent e) {
                doEventAction(ui);
            }

            public void removeUpdate(DocumentEvent e) {
                doEventAction(ui);
            }
        };

        txtAccountNumber.getDocument().addDocumentListener(documentListener);
        txtDescription.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Copies the account-number text into the picker's search field, resets to the first page and
     * reloads. Typing in the description field also re-copies the account number.
     */
    private void doEventAction(PickerUI ui){
        ui.getTargetPane().getInputTextField().setText(txtAccountNumber.getText());
        ui.getMap().get(this).resetPageCount();
        ui.getMap().get(this).updateData();
    }
}
