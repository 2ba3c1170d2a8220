/*
 * Shows the items of one contract price as a list inside a ContractPriceUI. Next to the standard
 * add button it adds three buttons: add items from a quote, add a BOM, and batch-update the
 * discount. The quote flow asks for a quote number and checks on the server that it exists. It
 * then fetches the matching contract items for the contract number in the general pane and opens a
 * new tab with an add-from-quote pane filled with them. The batch discount button is enabled only
 * while the list has rows, and every refresh checks this again. After a discount update succeeds,
 * the handler clicks the owner window's refresh button to reload everything.
 */
package bb.gui.sales.ccp;

import bb.common.ContractPriceItemVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.BaseListTable;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.EditButton;
import bb.gui.swing.HyperLinkAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import twaver.table.TTable;

public abstract class ContractPriceItemListUI extends AbstractListUI{
    /**
     * Owning contract screen; the handlers read its generalPane, vo and windowButtonPane.
     */
    ContractPriceUI ui;
    AddButton btnAdd = new AddButton();
    AddButton btnAddFromQuote = new AddButton();
    EditButton btnBatchUpdateDisc = new EditButton();
    /**
     * Last quote number entered, trimmed and upper-cased, returned by getQuoteNumber. It is set
     * before the existence check, so it keeps the value even when the server rejects it.
     */
    String quote = "";
    public ContractPriceItemListUI(ContractPriceUI ui){
        this.ui = ui;
        this.getOperationPane().deleteQuickSearchPane();
        btnAdd.setText(SalesUtil.getString("ContractPriceItemListUI.2AddBOM"));
        btnAddFromQuote.setText(SalesUtil.getString("ContractPriceItemListUI.AddQuote"));
        btnBatchUpdateDisc.setText(SalesUtil.getString("ContractPriceItemListUI.BatchUpdateDisc"));
        
        btnBatchUpdateDisc.setMnemonic('B');
        this.getOperationPane().addRelationButton(btnAddFromQuote);
        this.getOperationPane().addRelationButton(btnAdd);
        this.getOperationPane().addRelationButton(btnBatchUpdateDisc);
        // Sets the initial state from the current row count; any server failure is reported by
        // setBtnBatchUpdateDiscEnable itself.
        setBtnBatchUpdateDiscEnable();
        btnAddFromQuote.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                JTextField txtQuote = new JTextField();
                int result = CommonUI.getInputValue(ContractPriceItemListUI.this, SalesUtil.getString("ContractPriceItemListUI.PleaseinputQuote"), txtQuote);
                if(result==JOptionPane.OK_OPTION){
                    if(ClientUtil.isNullObject(txtQuote.getText())){
                        CommonUI.showMessage(ContractPriceItemListUI.this, SalesUtil.getString("ContractPriceItemListUI.PleaseInputQuote"));
                        return;
                    }
                    // Normalizes the input, so " q12 " becomes "Q12" before it is checked and
                    // looked up.
                    quote = txtQuote.getText().trim().toUpperCase();
                    boolean exist = false;
                    // If the existence call throws, the error is shown, exist stays false, and the
                    // does-not-exist message follows as well.
                    try {
                        exist = SalesServerActionManager.getInstance()
                            .isQuoteExist(quote);
                    } catch (ServerActionException e1) {
                        ClientUtil.showException(e1);
                    }
                    if(!exist){
                        CommonUI.showMessage(ContractPriceItemListUI.this, SalesUtil.getString("ContractPriceItemListUI.QuoteNumberDoesNotExist"));
                        return;
                    }
                    // If the lookup fails, c stays null and the pane still opens, only without
                    // rows.
                    Collection c = null;
                    try {
                        // The contract number comes from the general pane's text field, not from
                        // ui.vo, so unsaved edits in that field are used.
                        c = SalesServerActionManager.getInstance().findContractItemFromQuoteItem(ui.generalPane.txtNumber.getText(),quote);
                    } catch (ServerActionException ex) {
                        ClientUtil.showException(ex);
                    }
                    ContractPriceAddFromQuotePane addPane = getContractPriceAddFromQuotePane(ui);
                    if(c!=null){
                        addPane.checkTable.installTableData(c);
                    }
                    setBtnBatchUpdateDiscEnable();
                    AbstractMainUI.getInstance().showTab(addPane);
                }
            }
            
        });
        
        btnAdd.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                // This local ui hides the field, which is why the field is reached through
                // ContractPriceItemListUI.this.
                ClientUI ui = getAddBomUI(ContractPriceItemListUI.this.ui);
                AbstractMainUI.getInstance().showTab(ui);
            }
        });
        
        btnBatchUpdateDisc.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                JTextField txtDisc = new JTextField();
                int result = CommonUI.getInputValue(ContractPriceItemListUI.this, SalesUtil.getString("ContractPriceItemListUI.PleaseinputDisc"), txtDisc);
                if(result==JOptionPane.OK_OPTION){
                    if(ClientUtil.isNullObject(txtDisc.getText())){
                        CommonUI.showMessage(ContractPriceItemListUI.this, SalesUtil.getString("ContractPriceItemListUI.PleaseinputDisc"));
                        return;
                    }
                    // Validates the text as a number, passing the bounds 0 and 100, before
                    // anything is sent.
                    if(ClientUtil.isDoubleDigit(SalesUtil.getString("ContractPriceItemListUI.PleaseinputDisc"), txtDisc,
                        ContractPriceItemListUI.this, false, true, BigDecimal.ZERO, new BigDecimal(100))){
                        int answer = CommonUI.showWarningConfirm(ContractPriceItemListUI.this, SalesUtil.getString("ContractPriceItemListUI.suretochangeallitemdisc",txtDisc.getText()), JOptionPane.YES_NO_OPTION);
                        if(answer==JOptionPane.YES_OPTION){
                            try {
                                SalesServerActionManager.getInstance().batchUpdateContractItemDiscount(
                                    ui.vo.getContractNumber(), ClientUtil.getStringBigDeciaml(
                                        txtDisc.getText()));
                            } catch (ServerActionException e1) {
                                ClientUtil.showException(e1);
                                // Returning here skips the refresh when the server update fails.
                                return;
                            }
                            // Reloads the whole contract screen through its refresh button instead
                            // of refreshing only this list.
                            ui.windowButtonPane.getRefreshButton().doClick();
                        }
                    }
                }
            }
            
        });
        getOperationPane().getAddButton().setText(SalesUtil.getString("ContractPriceItemListUI.2AddItem"));
    }
    /**
     * createTable casts this manager back to ContractPriceItemActionManager, so both must stay in
     * step.
     */
    protected AbstractActionManager createActionManager() {
        return new ContractPriceItemActionManager(this);
    }

    protected Class getVOClass() {
        return ContractPriceItemVO.class;
    }
    
    public TTable createTable(){
        BaseListTable table = (BaseListTable)super.createTable();
        // Clicking a link in column 0 fires the manager's part action; row, column and value are
        // not passed on.
        table.setHyperAction(0, new HyperLinkAction(){
            @Override
            public void hyperLinkClicked(int row, int col, Object value) {
                ContractPriceItemActionManager actionManager = (ContractPriceItemActionManager)ContractPriceItemListUI.this.getActionManager();
                actionManager.getPartAction().actionPerformed(null);
            }
        });
        return table;
    }
    
    public String getQuoteNumber() {
        return quote;
    }
    public void refresh(){
        super.refresh();
        setBtnBatchUpdateDiscEnable();
    }
    
    /**
     * getTotalCount can throw ServerActionException; in that case the error is shown and the
     * button keeps its previous state.
     */
    public void setBtnBatchUpdateDiscEnable() {
        try {
            this.btnBatchUpdateDisc.setEnabled(this.getTotalCount()!=0);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
    /**
     * Each call builds a new pane from the contract name, so every quote import opens a new tab.
     */
    public ContractPriceAddFromQuotePane getContractPriceAddFromQuotePane(ContractPriceUI ui){
        return new ContractPriceAddFromQuotePane(this, ui.vo.getContractName());
    }
    
    /**
     * Wraps a new BOM pane, built from the contract number and name, in an add dialog titled with
     * the same text as btnAdd.
     */
    public ClientUI getAddBomUI(ContractPriceUI ui){
        return AddUI.createAddDialog(new ContractPriceAddBomPane(ContractPriceItemListUI.this, ui.vo.getContractNumber(), ui.vo.getContractName()), SalesUtil.getString("ContractPriceItemListUI.2AddBOM"));
    }
    public ContractPriceUI getContractPriceUI() {
        return ui;
    }
}
