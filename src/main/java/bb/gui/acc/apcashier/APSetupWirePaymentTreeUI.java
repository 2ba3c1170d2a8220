/*
 * Shows the items of an AP payment run (or a prepayment run when isAP is false) as a tree and
 * works in two stages on one button. Accept writes the chosen accounts, date and exchange rate
 * into the run, sends its leaf items to the server, and reloads the saved run. It then rewires the
 * button to commit, which posts wire transfers for each wire number and opens a print screen.
 * setVO must run before either stage, because doAccept reads checkRun and currentCurrency.
 * localCurrency is loaded at construction, currentCurrency and currentExchange come from setVO,
 * and the accepted rate is captured for the commit stage.
 */
package bb.gui.acc.apcashier;

import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.BB2Util;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import twaver.TDataBox;

public class APSetupWirePaymentTreeUI extends ClientUI
{
    private APSetupWirePaymentTree table;
    private JPanel treePane = new JPanel();
    private TabPaneHeader headPane = new TabPaneHeader();
    private SetupWireButtonPane windowButtonPane = new SetupWireButtonPane();
    /**
     * Selects the titles and the help key, and is passed to both the tree and the print screen.
     */
    private boolean isAP;
    /**
     * Added to the button pane only when the run's currency differs from the company currency.
     */
    private JTextField txtExchange = new JTextField(); 
    /**
     * Company currency, compared case-insensitively with the run currency to decide whether a rate
     * is needed.
     */
    private String localCurrency = "";
    /**
     * Today's server rate for the run currency; doAccept restores the field to it when the typed
     * rate is invalid.
     */
    private BigDecimal currentExchange;
    /**
     * Taken from the first item of the run only.
     */
    private String currentCurrency = "";
    private JLabel lExchange = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));
    public APSetupWirePaymentTreeUI(boolean isAP)
    {
        treePane.setLayout(new BorderLayout());
        this.add(treePane);
        this.isAP = isAP;
        JScrollPane scrollPane = new JScrollPane();
        treePane.add(scrollPane);
        treePane.setBorder(new EmptyBorder(0, 10, 0, 10));

        TDataBox box = new TDataBox(AccountingUtil.getString("APSetupWirePaymentTreeUI.CheckRun"));
        table = new APSetupWirePaymentTree(box,isAP);
        scrollPane.setViewportView(table);
      
        this.add(headPane, BorderLayout.NORTH);
        add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getBtn2accept().addActionListener(l);
        localCurrency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
        ClientUtil.setupWindow(this);
    }

    /**
     * Kept in a field so doAccept can remove it when the button turns into commit.
     */
    private ActionListener l = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
        	doAccept();
        }
    };

    /**
     * The run last given to setVO; doAccept writes the accounts and date into it and sends it to
     * the server.
     */
    private AccountPayableCheckRunVO checkRun;

    /**
     * A null rate means the current rate is fetched and the field stays editable.
     */
    public void setVO(AccountPayableCheckRunVO paymentRun) {
    	setVO(paymentRun,null);
    }
    public void setVO(AccountPayableCheckRunVO paymentRun,BigDecimal exchange)
    {
    	// iterator().next() on an empty item collection throws NoSuchElementException, so a run
    	// must carry at least one item.
    	AccountPayableCheckRunItemVO item = paymentRun.getCheckRunItems().iterator().next();
    	currentCurrency = item.getCurrency();
    	  // The rate row is added only on the first, rate-less call; the reload after accept
    	  // passes a rate, so the row is not added twice.
    	  if( !localCurrency.equalsIgnoreCase(currentCurrency)&&exchange==null)
          {
              windowButtonPane.getMainPane().add(lExchange, "6,0");
              windowButtonPane.getMainPane().add(txtExchange,"7,0");
          	  ClientUtil.setRequisiteLabel(lExchange);  	
          }
    	  try {
    	    	// The current rate is fetched even when a rate is passed in, because doAccept
    	    	// falls back to it.
    	    	currentExchange = CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(new Date(),currentCurrency);
    	    	if(exchange!=null){
    	    		// A passed-in rate is the one saved at accept; the field is locked so commit
    	    		// runs with that same rate.
    	    		txtExchange.setText(ClientUtil.getNumberStringControlledDecimal(ClientUtil.getExchangeRateNumberBigDecimal(exchange)));			
    	    			txtExchange.setEditable(false);
    	    	} else{
    	    		txtExchange.setText(ClientUtil.getNumberStringControlledDecimal(ClientUtil.getExchangeRateNumberBigDecimal(currentExchange)));			

    	    	}
    	    }
    	    catch (ServerActionException e1) {
    	    	ClientUtil.showException(e1) ;
    	    }
    	    
        table.setVO(paymentRun.getCheckRunItems());
        this.checkRun = paymentRun;
        if (isAP)
        {
            headPane.setTitle(AccountingUtil.getString("APSetupWirePaymentTreeUI.APWIREXFERGDsetupforpayment", paymentRun.getCheckRunNumber()));
            this.setTitle(AccountingUtil.getString("APSetupWirePaymentTreeUI.APsetupforpayment", paymentRun.getCheckRunNumber()));
        } else
        {
            this.setTitle(AccountingUtil.getString("APSetupWirePaymentTreeUI.SetUpCheckRunforPrepayment"));
            headPane.setTitle(AccountingUtil.getString("APSetupWirePaymentTreeUI.SetUpCheckRunforPrepayment"));
        }
        // Pickers and date are refilled from the run, so after the reload they show what the
        // server saved.
        windowButtonPane.getDebitPicker().setChartOfAccount(paymentRun.getGaAp());
        windowButtonPane.getCreditPicker().setChartOfAccount(paymentRun.getGaChecking());
        windowButtonPane.getDebitPicker().setCompanyUnitID(paymentRun.getCompanyUnitOfGaAp());
        windowButtonPane.getCreditPicker().setCompanyUnitID(paymentRun.getCompanyUnitOfGaChecking());
        windowButtonPane.getTxtDATE().setSelectedDate(paymentRun.getTransactionDate());
    }

    private void doAccept()
    {
        checkRun.setGaChecking(windowButtonPane.getCreditPicker().getChartOfAccount());
        checkRun.setCompanyUnitOfGaChecking(windowButtonPane.getCreditPicker().getCompanyUnitID());
        checkRun.setGaAp(windowButtonPane.getDebitPicker().getChartOfAccount());
        checkRun.setCompanyUnitOfGaAp(windowButtonPane.getDebitPicker().getCompanyUnitID());
        Date transactionDate = windowButtonPane.getTxtDATE().getSelectedDate();
        checkRun.setTransactionDate(transactionDate);
        // Raw HashSet of the items to save; items that are equal under equals() collapse into one.
        Set set = new HashSet();
        // Local-currency runs always use a rate of one.
        BigDecimal exchange = BigDecimal.ONE;
        if(!localCurrency.equalsIgnoreCase(currentCurrency)){
        	// On an invalid rate the field is reset to today's rate and accept stops before
        	// anything is sent.
        	if(!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate")), txtExchange, this, false,false)){
        		txtExchange.setText(ClientUtil.getNumberStringControlledDecimal(ClientUtil.getExchangeRateNumberBigDecimal(currentExchange)));
        		return;
            }else{
            	exchange = ClientUtil.getExchangeRateNumberBigDecimal(txtExchange.getText());
            }
        }
		// The commit listener can only capture an effectively final local, and exchange is
		// reassigned above, hence this copy.
		final BigDecimal finalExhange = exchange;
        // Only leaf nodes that carry an AP number are collected.
        for (int i = 0; i < table.getTableModel().getRowCount(); i++)
        {
            AccountPayableCheckRunItemVOAddNode node = (AccountPayableCheckRunItemVOAddNode) table.getElementByRowIndex(i);
            if (node != null && !ClientUtil.stringIsEmpty(node.getApNumber()) && node.getChildren().size() == 0)
            {
                // One leaf without a wire number cancels the whole accept and sends nothing,
                // though checkRun already holds the new accounts and date.
                if (ClientUtil.stringIsEmpty(node.getCheckNumber()))
                {
                    CommonUI.showMessage(this, AccountingUtil.getString("APSetupWirePaymentTreeUI.Wireismissing"));
                    return;
                }
               
                AccountPayableCheckRunItemVO item = (AccountPayableCheckRunItemVO) node.getUserObject();
                // Every collected item gets the same rate.
                item.setExchange(exchange);
                set.add(item);
            }
        }

        // The date must be set and fall on or before the last day of the current month, ignoring
        // time; e.g. the last day of this month passes, the first of next month shows
        // INVALID_PAY_DATE.
        if (transactionDate != null && BB2Util.compareDateWithoutTime(transactionDate, BB2Util.getMonthLastDate(new Date())) <= 0)
        {
            checkRun.setCheckRunItems(set);
            String checkRunNum;
            try
            {
                // The returned run number is used both for the reload and for the commit calls.
                checkRunNum = AccountingServerActionManager.getInstance().updateApCheckRun(checkRun);
            } catch (ServerActionException e1)
            {
               ClientUtil.showException(e1);
               return;
            }
            
            AccountPayableCheckRunVO apCheckRun = null;
            try
            {
                apCheckRun = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(checkRunNum);
                
                // Reloading with the accepted rate locks the rate field.
                setVO(apCheckRun,finalExhange);
            } catch (ServerActionException e2)
            {
                ClientUtil.showException(e2);
                return;
            }

           
            table.setEditable(false);
            //change the btn2accept to commit 
            windowButtonPane.getBtn2accept().setText(AccountingUtil.getString("APSetupWirePaymentTreeUI.2Commit"));
            // Removing the accept listener makes later clicks run only the commit logic.
            windowButtonPane.getBtn2accept().removeActionListener(l);
            windowButtonPane.getBtn2accept().addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Disabled against repeat clicks; it is re-enabled only when a server call
                    // fails.
                    windowButtonPane.getBtn2accept().setEnabled(false);
                    String checkRunNumber = ""; 
                    // Counts items per wire number over every element in the data box, skipping
                    // elements with no item or an empty wire number; e.g. wire W1 on 120 items
                    // maps to 120.
                    Map<String,Integer> checkNoMap = new HashMap<String,Integer>();
                    for(Object obj : table.getDataBox().getAllElements()){
                		if(obj != null && obj instanceof AccountPayableCheckRunItemVOAddNode){
                    		AccountPayableCheckRunItemVO item = (AccountPayableCheckRunItemVO)((AccountPayableCheckRunItemVOAddNode)obj).getUserObject();
                    		if(item != null && BB2Util.isNotEmptyString(item.getCheckNumber())){
                    			Integer count = checkNoMap.get(item.getCheckNumber());
                    			if(count != null){
                    				checkNoMap.put(item.getCheckNumber(), count + 1);
                    			}else{
                    				checkNoMap.put(item.getCheckNumber(), 1);
                    			}
                    		}
                    	}
                    }
                    try
                    {
                        setTitle(AccountingUtil.getString("APSetupWirePaymentTreeUI.Commit") + " " + checkRunNum);
                        AccountPayableCheckRunVO apCheckRun = null;
                        for(String checkNo : checkNoMap.keySet()){
                        	int count = checkNoMap.get(checkNo);
	                        String status = "";
	                        // status is reset for each wire number, so each gets at least one call
	                        // and at most count/50 + 1; e.g. 120 items allow up to 3 calls, 30
	                        // items exactly 1. The loop stops early once the reloaded run reads
	                        // COMMITTED.
	                        for(int i = 0;i <= count/50 && !"COMMITTED".equalsIgnoreCase(status); i++){
		                        // checkRunNumber keeps the value from the last call and is what
		                        // the print screen receives.
		                        checkRunNumber = AccountingServerActionManager.getInstance().addWireTransferFromCheckRun(checkRunNum,checkNo);
		                        apCheckRun = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(checkRunNum);
		                        if(apCheckRun != null){	
		                        	status = apCheckRun.getStatus();
		                        }
	                        }
                        }
                        // Refreshes the view from the last run fetched inside the loop.
                        if(apCheckRun != null){	
                        	setVO(apCheckRun,finalExhange);
                        }
                    } catch (ServerActionException e1)
                    {
                        ClientUtil.showException(e1);
                        windowButtonPane.getBtn2accept().setEnabled(true);
                        return;
                    }
                    // Reached only when every server call succeeded; the button stays disabled
                    // afterwards.
                    MakeAPWirePrintUI printUI = new MakeAPWirePrintUI(null, isAP);
                    printUI.setCheckRunNumber(checkRunNumber);
                    printUI.setVisible(true);
                }
            });

        } else
        {
            CommonUI.showMessage(this, ServerUtil.getString("INVALID_PAY_DATE"));
            return;
        }


    }

    /**
     * AP runs use the class name without its package as the help key; prepayment runs use a fixed
     * key.
     */
    public String getHelpKey()
    {
        if(isAP){
        	return ClientUtil.getClassNameWithoutPackage(this);
        }
        else{
        	return "APSetupWirePrepaymentTreeUI";
        }
    }

}
