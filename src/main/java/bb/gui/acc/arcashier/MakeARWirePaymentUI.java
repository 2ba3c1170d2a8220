/*
 * Builds the window for setting up an AR wire payment or prepayment run. The constructor lays out
 * a header, a scrollable tree of run items and a button pane, choosing labels by the isAR flag.
 * setVO must run before the accept button is used, because it stores the run, the currency of its
 * first item and today's exchange rate, and doAccept relies on all three. doAccept checks the
 * exchange rate, both GL accounts, each leaf row's customer wire number and the transaction date.
 * It then saves the collected items, reloads the run from the server and opens a commit tab with
 * the chosen rate before closing this window.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunItemVO;
import bb.common.ARPaymentRunVO;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.gl.GLActionManager;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ServerUtil;
import bb.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.TDataBox;

public class MakeARWirePaymentUI extends ClientUI {
    private ARSetupWireAndPaymentRunTree table;
    private ARPaymentRunVO paymentRun;
    private SetupWireARButtonPane windowButtonPane = new SetupWireARButtonPane(false);
    TabPaneHeader headPane = new TabPaneHeader();
    private boolean isAR;
    /**
     * Rate fetched in setVO for today; doAccept writes it back into the text field when the user's
     * entry fails validation.
     */
    private BigDecimal currentExchange;
    /**
     * Currency of the run's first item, compared case-insensitively with localCurrency to decide
     * whether an exchange rate must be entered.
     */
    private String currentCurrency = "";
    /**
     * Filled once in the constructor from the company setting, so both comparisons use the company
     * currency as it was when the window opened.
     */
    private String localCurrency = "";
    
    public MakeARWirePaymentUI(boolean isAR){
    	this.isAR = isAR;
        JPanel tablePane = new JPanel();
		tablePane.setLayout(new BorderLayout());
        add(tablePane);
        tablePane.add(headPane, BorderLayout.NORTH);
        tablePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    	JScrollPane scrollPane = new JScrollPane();
        tablePane.add(scrollPane);
        
        TDataBox box;
        // The same flag also goes to the tree, to the commit window and to getHelpKey, so AR and
        // prepayment runs differ only through it.
        if(isAR){
	        box = new TDataBox(AccountingUtil.getString("MakeARWirePaymentUI.PaymentRun"));
	        windowButtonPane.btn2accept.setText(AccountingUtil.getString("SetupWireARButtonPane.2MakeARWirePayment"));
        }
        else{
        	box = new TDataBox(AccountingUtil.getString("ARAddPaymentRunTreeUI.PrepaymentRun"));
        	windowButtonPane.btn2accept.setText(AccountingUtil.getString("SetupWireARButtonPane.MakeARWirePrepayment"));
        }
        table = new ARSetupWireAndPaymentRunTree(box, isAR);
        scrollPane.setViewportView(table);
        table.setEditable(true);
 
        windowButtonPane.btn2accept.addActionListener(new ActionListener() {
	       	public void actionPerformed(ActionEvent e) {
	       		doAccept();
	       	 }
       	});
       	
       	localCurrency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
       	
        this.add(windowButtonPane, BorderLayout.SOUTH);
        
        ClientUtil.setupWindow(this);
 	}
    
    public void setVO(ARPaymentRunVO paymentRun) {
    	// Only the first item's currency is read and stands for the whole run; a run with no items
    	// makes next() throw NoSuchElementException.
    	ARPaymentRunItemVO item = paymentRun.getPaymentRunItems().iterator().next();
    	currentCurrency = item.getCurrency();
    	// For a foreign currency the exchange label is marked required; for the company currency
    	// the label and field are hidden and doAccept uses a rate of one.
    	if (!localCurrency.equalsIgnoreCase(currentCurrency)) {
    		ClientUtil.setRequisiteLabel(windowButtonPane.getExchangeLabel());
    	}
    	else {
    		windowButtonPane.getExchangeLabel().setVisible(false);
    		windowButtonPane.getExchangeTextField().setVisible(false);    		
    	}
    	
    	try {
	    	// The rate is fetched even for the company currency; if the server call fails the
	    	// error is shown, currentExchange keeps its earlier value (null on first use) and
	    	// setup continues.
	    	currentExchange = CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(new Date(), currentCurrency);
	    	windowButtonPane.getExchangeTextField().setText(ClientUtil.getNumberStringControlledDecimal(ClientUtil.getExchangeRateNumberBigDecimal(currentExchange)));
    	} catch (ServerActionException e1) {
    		ClientUtil.showException(e1);
    	}

	    this.paymentRun = paymentRun;
	    windowButtonPane.setVO(paymentRun);
	    if(isAR){
	    	this.setTitle(AccountingUtil.getString("ARWiretransferListUI.SetUpforARPayment"));
	    	headPane.setTitle(AccountingUtil.getString("MakeARWirePaymentUI.ARWIREXFERSetUpforPayment", paymentRun.getPaymentRunNumber()));
	    }
	    else{
	    	this.setTitle(AccountingUtil.getString("ARWiretransferListUI.SetUpforARPrepayment"));
	    	headPane.setTitle(AccountingUtil.getString("MakeARWirePaymentUI.ARWIREXFERSetUpforPrepayment", paymentRun.getPaymentRunNumber()));
	    }
	    
	    // The column is renamed before the items are loaded, so the rows appear under the
	    // customer-wire heading.
	    table.getColumnByName("bb2.paymentNumber").setDisplayName(AccountingUtil.getString("MakeARWirePaymentUI.CustomerWire"));
	    table.setVO(paymentRun.getPaymentRunItems());
	}
    
   
    private void doAccept(){
    	// Trimming comes first so the button pane's own checks in getVO see trimmed text; a false
    	// result there aborts without saving anything.
    	ClientUtil.trimWindowTextFields(this);
    	if (!windowButtonPane.getVO())
        	return;

    	Set<ARPaymentRunItemVO> set = new HashSet<ARPaymentRunItemVO>();
    	// Default for company-currency runs, where the exchange field is hidden and never read.
    	BigDecimal exchange = BigDecimal.ONE;
    	if (!localCurrency.equalsIgnoreCase(currentCurrency)) { 
    		// An invalid entry restores the field to the rate loaded in setVO and aborts, so the
    		// user sees a usable value again.
    		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate")),	
    				windowButtonPane.getExchangeTextField(), this, false,	false)) {
		    	windowButtonPane.getExchangeTextField().setText(ClientUtil.getNumberStringControlledDecimal(ClientUtil.getExchangeRateNumberBigDecimal(currentExchange)));
		    	return;
		    }
    		else
    			exchange = ClientUtil.getExchangeRateNumberBigDecimal(windowButtonPane.getExchangeTextField().getText());
       	}
    	
    	//check if the account(s) exists or not
    	if(!GLActionManager.isAccountsExist(paymentRun.getGaChecking())){
    		CommonUI.showMessage(this, AccountingUtil.getString("ARAddPaymentRunTreeUI.Accountdosenotexist"));
    		return;
    	}
    	if(!GLActionManager.isAccountsExist(paymentRun.getWireFeeAccount())){
    		CommonUI.showMessage(this, AccountingUtil.getString("ARAddPaymentRunTreeUI.Accountdosenotexist"));
    		return;
    	}
    	
    	// One rate is stamped on every collected item and later handed to the commit window.
    	final BigDecimal finalExhange = exchange;
    	// Only nodes with a non-empty AR number and no children count as item rows; grouping nodes
    	// are skipped, and one item row without a wire number aborts the whole accept.
    	for(int i=0;i<table.getTableModel().getRowCount();i++){
    		ARPaymentRunItemVOAddNode node = (ARPaymentRunItemVOAddNode)table.getElementByRowIndex(i);
    		if(node!=null&&!ClientUtil.stringIsEmpty(node.getArNumber())&&node.getChildren().size()==0){
    			if(ClientUtil.stringIsEmpty(node.getCheckNum())){
    				CommonUI.showMessage(this, AccountingUtil.getString("MakeARWirePaymentUI.CustomerWireismissing"));
    				return;
    			}
    			ARPaymentRunItemVO item = (ARPaymentRunItemVO)node.getUserObject();
    			if(item!=null){	
    				item.setExchange(finalExhange);
    				item.setPaymentNumber(item.getPaymentNumber().trim());
    				// Rows whose user object is null are left out, and because the set is a
    				// HashSet, items equal by equals() collapse into one.
    				set.add(item);
    			}
    		}
       	}

	// A transaction date later than the last day of the current month is rejected; any day up to
	// that month end passes, while a day in the next month fails.
	if(BB2Util.compareDateWithoutTime(windowButtonPane.getTransactionDateTextField().getSelectedDate(),BB2Util.getMonthLastDate(new Date()))>0){
		CommonUI.showMessage(this, ServerUtil.getString("INVALID_PAY_DATE"));
		return ;
	}
       	// The run's item set is replaced only after every check passes, so a rejected accept
       	// leaves the run's set as it was.
       	paymentRun.setPaymentRunItems(set);
        try
        {
        	//normalize cash payment numbers to the canonical constant
        	Set paymentRunItems=paymentRun.getPaymentRunItems();
        	if (paymentRunItems!=null&&!paymentRunItems.isEmpty()){
        		for (Iterator it=paymentRun.getPaymentRunItems().iterator();it.hasNext();)
        		{
        			ARPaymentRunItemVO arVO=(ARPaymentRunItemVO)it.next();
        			// A payment number that matches the cash constant in any letter case is
        			// rewritten to the constant's exact spelling.
        			if(arVO.getPaymentNumber().equalsIgnoreCase(Constant.PayableMethod.CASH))
        			{
        				arVO.setPaymentNumber(Constant.PayableMethod.CASH);
        			}
        		}
        	}
           	AccountingServerActionManager.getInstance().updatePaymentRun(paymentRun);
           	// The run is read back by its number after saving so the commit window shows the
           	// server's state; this local variable shadows the field.
           	ARPaymentRunVO paymentRun = AccountingServerActionManager.getInstance().getARPaymentRunByPk(this.paymentRun.getPaymentRunNumber());
           	MakeARWirePaymentCommitUI commitUI = new MakeARWirePaymentCommitUI(isAR);
           	commitUI.setVO(paymentRun, finalExhange);
        	AbstractMainUI.getInstance().showTab(commitUI);
      
        	// The window closes only after the commit tab is shown; a ServerActionException from
        	// saving or reloading keeps it open and reports the error.
        	dispose();

        }
        catch (ServerActionException e2)
        {
            ClientUtil.showException(this, e2);
        }
      
    }
    
    /**
     * AR runs use the class's simple name as help key, while prepayment runs use a fixed key.
     */
    public String getHelpKey(){
    	if(isAR)
        	return ClientUtil.getClassNameWithoutPackage(this);
        else{
        	return "MakeARWirePrepaymentUI";
        }
    }
    
    
}
