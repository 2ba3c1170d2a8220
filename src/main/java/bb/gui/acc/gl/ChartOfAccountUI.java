/*
 * Shows the chart of accounts as a tree table and lets the user add top-level or sub-accounts,
 * edit or remove an account, show or hide inactive accounts, and expand or collapse the tree.
 * setVO loads a list of accounts, expands it, selects the account remembered in SELECTED_ACCOUNT
 * and applies the inactive-account filter according to SHOW_INACTIVE_ACCOUNT. Both of these fields
 * are static, so they are shared by every instance. Add, edit and remove go through a dialog or a
 * server call and then click the button pane's refresh button. Two selection listeners keep the
 * buttons' enabled state and labels in step with the tree selection.
 */
package bb.gui.acc.gl;

import bb.common.AccountsChartVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddRealDialog;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.conf.node.AccountsChartNode;
import bb.gui.print.DefaultPrintSettingPane;
import bb.gui.print.ExpandTreeTableUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BB2UIToggleButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.VisibleFilter;

public class ChartOfAccountUI extends ClientUI implements DetailUI, PrintableDetailUI {

    JPanel operationButtonPane = new JPanel();
    JPanel southPane = new JPanel(new BorderLayout());
    /**
     * Besides help, print and close, this pane supplies the refresh button that add, edit, remove
     * and refresh() click programmatically.
     */
    ButtonPane buttonPane =
            ButtonPaneFactory.createButtonPane(
                    "help,print,refresh@false|close"
                    );
    JPanel centerPane = new JPanel();
    JButton btnRem = new BB2UIButton(IconStore.DELETE_ICON);
    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
    JButton btnAddSubAccount = new BB2UIButton(IconStore.ADD_ICON);
    JButton btnAddTopAccount = new BB2UIButton(IconStore.ADD_ICON);
    ChartOfAccountTreeTable table = new ChartOfAccountTreeTable();
    BB2UIToggleButton btnVisible = new BB2UIToggleButton(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.ShowAllChartofAccount"));
    /**
     * The account list last passed to setVO; printing reads it, so it is null until setVO has run.
     */
    ArrayList vo;
    /**
     * Account number to select after the next setVO; being static, it survives across instances of
     * this view.
     */
    private static String SELECTED_ACCOUNT = null;
    /**
     * Remembers the inactive-account toggle so the next setVO restores it.
     */
    private static boolean SHOW_INACTIVE_ACCOUNT = false;
    /**
     * While attached to the tree, this filter hides inactive accounts; the cast assumes every
     * element in the data box is an AccountsChartNode.
     */
    private VisibleFilter fiter = new VisibleFilter() {
            public boolean isVisible(Element e) {
                AccountsChartNode node = (AccountsChartNode) e;
                return node.isActive();
            }
        };

    public ChartOfAccountUI(){
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setLayout(new BorderLayout(0, 5));
        btnRem.setText(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.Remove"));

        // The listeners for remove, edit and the two add buttons only dispatch to the private
        // methods below.
        btnRem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeVO();
            }
        });

        btnEdit.setText(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.Edit"));
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateChartOfAccount();
            }
        });
        btnAddSubAccount.setText(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.AddSubAccount"));
        btnAddTopAccount.setText(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.AddTopAccount"));

        // Enables "add sub-account" only for a single selection and puts the selected account
        // number into its label, for example the "AddSubAccountFor" text filled with the selected
        // number.
        table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
            public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
                boolean enable = table.getDataBox().getSelectionModel().size() == 1 ? true : false;
                btnAddSubAccount.setEnabled(enable);
                if (enable) {
                    AccountsChartNode element = (AccountsChartNode) table.getDataBox().getSelectionModel().lastElement();
                    String accountNumber = element.getVO().getAccountNumber();
                    String buttonTitle = AccountingUtil.getString("ChartOfAccountsDetailTreeUI.AddSubAccountFor", accountNumber);
                    btnAddSubAccount.setText(buttonTitle);
                } else {
                    btnAddSubAccount.setText(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.AddSubAccount"));
                }
            }
        });
        btnAddSubAccount.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addChartOfAccount(true);
            }
        });
        btnAddTopAccount.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addChartOfAccount(false);
            }
        });

        // Selected means show all accounts, so the filter is removed; deselected reattaches it.
        btnVisible.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (btnVisible.isSelected()) {
                    table.getTree().removeVisibleFilter(fiter);
                }else {
                    table.getTree().addVisibleFilter(fiter);
                    // When the first selected account has just become hidden, its selection is
                    // cleared and the action buttons are disabled so no action targets an
                    // invisible row.
                    List list = table.getDataBox().getSelectionModel().getAllSelectedElement();
                    if (list != null && list.size() > 0) {
                        AccountsChartNode node = (AccountsChartNode)list.get(0);
                        if (!node.isActive()) {
                            btnAddSubAccount.setText(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.AddSubAccount"));
                            btnAddSubAccount.setEnabled(false);
                            btnEdit.setEnabled(false);
                            btnRem.setEnabled(false);
                           table.getDataBox().getSelectionModel().clearSelection();
                        }
                    }
                }
                // Stored after the filter change so the next setVO reapplies the same choice.
                SHOW_INACTIVE_ACCOUNT = btnVisible.isSelected();
            }
        });
        // The south area stacks the expand/collapse and operation buttons above the
        // help/print/close pane.
        operationButtonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0,0));
        operationButtonPane.setBorder(new EmptyBorder(0, 10, 0, 0));
        add(southPane,BorderLayout.SOUTH);

        operationButtonPane.add(btnVisible,null);
        operationButtonPane.add(btnAddTopAccount);
        operationButtonPane.add(btnAddSubAccount,null);
        operationButtonPane.add(btnEdit,null);
        operationButtonPane.add(btnRem,null);
        BB2UIButton btnExpandAll = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.ExpandAll"));
        btnExpandAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                table.getTree().expandAll();
            }
        });
        BB2UIButton btnCollapseAll = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.CollapseAll"));
        btnCollapseAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                table.getTree().collapseAll();
            }
        });
        JPanel expandCollapsePane = new JPanel();
        expandCollapsePane.setLayout(new FlowLayout(FlowLayout.LEFT, 0,0));
        expandCollapsePane.add(btnExpandAll,null);
        expandCollapsePane.add(btnCollapseAll,null);
        JPanel buttonPane2 = new JPanel();
        buttonPane.setBorder(new EmptyBorder(0, 10, 0, 0));
        buttonPane2.setLayout(new BorderLayout());
        buttonPane2.add(expandCollapsePane, BorderLayout.WEST);
        buttonPane2.add(operationButtonPane, BorderLayout.CENTER);
        southPane.add(buttonPane2, BorderLayout.CENTER);
        add(southPane,BorderLayout.SOUTH);
        southPane.add(buttonPane,BorderLayout.SOUTH);
        centerPane.setLayout(new BorderLayout());
        centerPane.setBorder(new EmptyBorder(10, 10, 0, 10));
        add(centerPane, BorderLayout.CENTER);
        centerPane.add(new JScrollPane(table),BorderLayout.CENTER);
        // Edit and remove start disabled until the listener below sees a selection.
        btnEdit.setEnabled(false);
        btnRem.setEnabled(false);
        // Edit needs exactly one selected account; remove also needs that account to have no
        // children. For example, selecting a parent with two sub-accounts enables edit but not
        // remove.
        table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
            public void selectionChanged(DataBoxSelectionEvent arg0) {
                List selections = table.getDataBox().getSelectionModel().getAllSelectedElement();
                boolean isEnabled = true;
                if(selections != null && selections.size() == 1){
                    List list = ((AccountsChartNode)selections.get(0)).getChildren();
                    if(list != null && list.size() > 0){
                        isEnabled = false;
                    }
                    btnEdit.setEnabled(true);
                }else{
                    btnEdit.setEnabled(false);
                    isEnabled = false;
                }
                btnRem.setEnabled(isEnabled);
            }
        });
        setTitle(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.ChartofAccounts"));
    }

    /**
     * The data box is cleared before loading so repeated calls replace the rows instead of adding
     * to them.
     */
    public void setVO(ArrayList vo) {
        table.getDataBox().clear();
        table.setVO(vo);
        this.vo = vo;
        expandChild();
        if (SELECTED_ACCOUNT != null) {
            // 选择上次新建或者编辑的科目账户
            Element selectedElement = table.getDataBox().getElementByID(SELECTED_ACCOUNT);
            if (selectedElement != null) {
                selectedElement.setSelected(true);
                table.ensureVisible(selectedElement);
            }
        }else {
            // With no remembered account there is no selection, so adding a sub-account is
            // disabled.
            btnAddSubAccount.setEnabled(false);
        }

        // Setting the toggle this way fires no action listener, so the filter is applied directly
        // here.
        btnVisible.setSelected(SHOW_INACTIVE_ACCOUNT);
        if (btnVisible.isSelected()) {
            table.getTree().removeVisibleFilter(fiter);
        }else {
            table.getTree().addVisibleFilter(fiter);
        }
    }

    /**
     * For a sub-account, the selected row's account is passed to the add form as its parent; with
     * no selected row a message is shown and no dialog opens. The form's flag is true for a
     * top-level account.
     */
    private void addChartOfAccount(boolean subAccount) {
        String title = null;
        ChartOfAccountsItemAddUI addUI = new ChartOfAccountsItemAddUI(!subAccount);
        if (subAccount) {
            AccountsChartNode node = (AccountsChartNode)table.getElementByRowIndex(table.getSelectedRow());
            if (node == null) {
                CommonUI.showMessage(this, AccountingUtil.getString("generalUI.selectitem"));
                return;
            }
            AccountsChartVO vo = node.getVO();
            addUI.setVO(vo);
            if (subAccount) {
                title = AccountingUtil.getString("ChartOfAccountUI.AddSubAccountTitle", vo.getDescription());
            }
        }
        // Any case without a sub-account title, which here means every top-level add, uses the
        // generic title.
        if (title == null) {
            title = AccountingUtil.getString("ChartOfAccountUI.AddTopAccountTitle");
        }
        AddRealDialog dialog = AddRealDialog.createAddDialog(this, addUI, title);
        dialog.pack();
        ClientUtil.setupWindow(dialog);
        dialog.setVisible(true);
        // When the dialog is closed without clicking its add button, nothing is remembered and
        // nothing is refreshed.
        if (!dialog.isClickAddButton()) {
            return;
        }
        // The new account becomes the remembered selection only when some account was already
        // remembered.
        if (SELECTED_ACCOUNT != null) {
            SELECTED_ACCOUNT = addUI.getAddedVO().getAccountNumber();
        }
        buttonPane.getRefreshButton().doClick();
    }

    private void updateChartOfAccount() {
        if (table.getSelectedRowCount() > 0) {
            // The account is fetched again from the server by number so the form edits current
            // data; if that fetch fails, the error is shown and no dialog opens.
            AccountsChartVO vo = ((AccountsChartNode) table.getElementByRowIndex(table.getSelectedRow())).getVO();
            try {
                vo = AccountingServerActionManager.getInstance().getAccountsChartByPk(vo.getAccountNumber());
            } catch (ServerActionException e1) {
                ClientUtil.showException(e1);
                return;
            }
            ChartOfAccountsItemEditUI editUI = new ChartOfAccountsItemEditUI();
            editUI.setVO(vo);
            AddRealDialog dialog = AddRealDialog.createAddDialog(this, editUI, AccountingUtil.getString("ChartOfAccountsItemEditUI.Title", vo.getAccountNumber()), "Edit");
            // The dialog's add button is relabelled as an update button.
            dialog.getAddButton().setText(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.2Update"));
            dialog.pack();
            ClientUtil.setupWindow(dialog);
            dialog.setVisible(true);
            if (!dialog.isClickAddButton()) {
                return;
            }
            // The edited account is remembered so the refresh reselects it.
            SELECTED_ACCOUNT = vo.getAccountNumber();
            buttonPane.getRefreshButton().doClick();
        } else {
            CommonUI.showMessage(this, AccountingUtil.getString("ChartOfAccountsDetailTreeUI.NotItemSelected"));
        }
    }

    /**
     * Removes the selected row's account after a yes/no warning. Any answer other than yes aborts,
     * and server errors are shown without refreshing.
     */
    void removeVO() {
        int res;
        int row = table.getSelectedRow();
        if (row >= 0) {
            AccountsChartNode node = (AccountsChartNode) table.getElementByRowIndex(row);
            try {
                res = CommonUI.showWarningConfirm(this, AccountingUtil.getString("ChartOfAccountsDetailTreeUI.RemoveAccout"), JOptionPane.YES_NO_OPTION);
                if (res != JOptionPane.YES_OPTION) {
                    return;
                }
                AccountingServerActionManager.getInstance().deleteAccountChart(node.getVO().getAccountNumber());
                // The picker's account cache is cleared so pickers drop the deleted account.
                AccountPickPane.clearCache();
                buttonPane.getRefreshButton().doClick();
            } catch (ServerActionException e1) {
                ClientUtil.showException(this, e1);
            }

        } else {
            CommonUI.showMessage(this, AccountingUtil.getString("ChartOfAccountsDetailTreeUI.NotItemSelected"));
        }
    }

    /**
     * Prints whatever list setVO last stored.
     */
    public TemplateGenerator getConcretGenerator() {
        return new ChartofAccountPrintGenerator(vo);
    }

    public PrintSettingPane getConcretSettingPane() {
        return new DefaultPrintSettingPane(this, true);
    }

    /**
     * Always returns null.
     */
    public Object getLookUpPK(String title) {
        return null;
    }

    /**
     * The key is ignored. The cache is cleared first, so the returned list is reloaded instead of
     * being the cached one.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        AccountPickPane.clearCache();
        ArrayList list =  (ArrayList)AccountPickPane.getAllChartofAccounts();
        return list;
    }

    public void refresh() {
        this.buttonPane.getRefreshButton().doClick();
    }

    /**
     * Returns the operation buttons, not the help/print/close pane.
     */
    public JPanel getButtonPane() {
        return operationButtonPane;
    }

    public BB2UIToggleButton getBtnVisible() {
        return btnVisible;
    }

    /**
     * Expands below each root account through ExpandTreeTableUtil.
     */
    public void expandChild() {
        Iterator iter = table.getDataBox().getRootElements().iterator();
        while (iter.hasNext()) {
            AccountsChartNode node = (AccountsChartNode) iter.next();
            ExpandTreeTableUtil.expandChild(table, node);
        }
    }

    /**
     * Loads every account and hides the help/print/close pane, returning this view for embedding
     * in another container.
     */
    public JPanel getMainPane() {
        setVO((ArrayList)AccountPickPane.getAllChartofAccounts());
        buttonPane.setVisible(false);
        return this;
    }

    public ChartOfAccountTreeTable getTable() {
        return table;
    }

    /**
     * Drops the 10-pixel padding around the tree table.
     */
    public void setPaneBorder() {
        centerPane.setBorder(null);
    }

    /**
     * The print data is a one-element array holding the list last set.
     */
    public Object[] getTemplatePrintData() {
        return new Object[]{vo};
    }
}
