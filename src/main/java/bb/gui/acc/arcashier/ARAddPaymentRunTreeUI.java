/*
 * Runs a two-stage window for a receivable payment run or, when isAR is false, a prepayment run.
 * The caller hands a run to setVO, which fills the tree, the GL account picker and the date. The
 * first button press collects the edited leaf items, requires a payment number on each, checks the
 * account and saves the run. On success doUIAction reloads the run, locks the tree and swaps the
 * account field for debit account and transaction date inputs. It then rewires the same button so
 * that a second press saves again, receives the payments on the server and opens the matching
 * print window.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunItemVO;
import bb.common.ARPaymentRunVO;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.gl.GLActionManager;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.TDataBox;

public class ARAddPaymentRunTreeUI extends ClientUI {
    private ARSetupWireAndPaymentRunTree table;

    private JPanel treePane = new JPanel();
    private TabPaneHeader headPane = new TabPaneHeader();

    private ButtonPane windowButtonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
        
    private CompanyUnitAccountPickPane txtGlAccount = new CompanyUnitAccountPickPane(false);

    private JLabel lblGlAccount = new JLabel();

	private JLabel lbTrans = new JLabel(AccountingUtil.getString("ARAddPaymentRunTreeUI.TransactionDate"));
    
    private JLabel lbDebit = new JLabel(AccountingUtil.getString("ARAddPaymentRunTreeUI.DEBIT"));
    
    /**
     * Filled by setVO, but added to the panel only in doUIAction for the second stage.
     */
    private JDatePicker txtTransDate = new JDatePicker();

	private CompanyUnitAccountPickPane txtDebit = new CompanyUnitAccountPickPane(false);
    
    /**
     * Held in a field so doUIAction can detach it from the button; otherwise the first-stage
     * accept would still fire beside the second-stage handler.
     */
    private ActionListener action = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            doAccept();
        }
    };

    private ARPaymentRunVO paymentRun;
    /**
     * Number returned by the server when the run is saved; stays null until the first accept
     * succeeds, then is used to reload the run and title the window.
     */
    private String paymentRunNum = null;
    
    /**
     * Selects the receivable or prepayment labels, the help key and the print window, and is
     * passed negated to the server receive call.
     */
    private boolean isAR = false;
    
	public ARAddPaymentRunTreeUI(boolean isAR) {
		this.isAR = isAR;
        treePane.setLayout(new BorderLayout());
        add(treePane);

        JScrollPane scrollPane = new JScrollPane();
        treePane.add(scrollPane);
        
        treePane.setBorder(new EmptyBorder(0, 10, 0, 10));

        TDataBox box = null;
        
        if (isAR) {
        	 box = new TDataBox(AccountingUtil.getString("ARAddPaymentRunTreeUI.PaymentRun"));
             windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARAddPaymentRunTreeUI.2AcceptReceiables"));
        } else {
        	box = new TDataBox(AccountingUtil.getString("ARAddPaymentRunTreeUI.PrepaymentRun"));
        	windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARAddPaymentRunTreeUI.AcceptPrepayments"));
        }
        
        table = new ARSetupWireAndPaymentRunTree(box, isAR);
        scrollPane.setViewportView(table);

        add(headPane, BorderLayout.NORTH);
        add(windowButtonPane, BorderLayout.SOUTH);
        
        windowButtonPane.getAddButton().addActionListener(action);

        lblGlAccount.setText(AccountingUtil.getString("ARAddPaymentRunTreeUI.GLAccount"));
        ClientUtil.setRequisiteLabel(lblGlAccount);
        windowButtonPane.getLeftButtonPane().add(lblGlAccount);
        windowButtonPane.getLeftButtonPane().add(txtGlAccount);
        txtGlAccount.getTextField().setColumns(15);

        ClientUtil.setupWindow(this);
    }

    /**
     * doAccept writes the account and items into the run stored here, so this must be called
     * before the accept button is used.
     */
    public void setVO(ARPaymentRunVO paymentRun) {
        table.setVO(paymentRun.getPaymentRunItems());
        this.paymentRun = paymentRun;
        if (isAR) {
        	headPane.setTitle(AccountingUtil.getString("ARAddPaymentRunTreeUI.AccountReceivablesSetUpforAccountReceivables", paymentRun.getPaymentRunNumber()));
        } else {
        	headPane.setTitle(AccountingUtil.getString("ARAddPaymentRunTreeUI.ARPrepaymentSetUpforARP", paymentRun.getPaymentRunNumber()));
        }
        txtGlAccount.setChartOfAccount(paymentRun.getGaChecking());
        txtGlAccount.setCompanyUnitID(paymentRun.getCompanyUnitOfGaChecking());
        txtTransDate.setSelectedDate(paymentRun.getTransactionDate());
    }

    private void doAccept() {
    	Set<ARPaymentRunItemVO> set = new HashSet<ARPaymentRunItemVO>();
        // Walks every table row; only leaf nodes with an AR number count as payment items, so
        // grouping rows that have children are skipped.
        for (int i = 0; i < table.getTableModel().getRowCount(); i ++) {
            Object obj = table.getElementByRowIndex(i);
            ARPaymentRunItemVOAddNode node = (ARPaymentRunItemVOAddNode) obj;
            if (node != null && !ClientUtil.stringIsEmpty(node.getArNumber()) && node.getChildren().size() == 0) {
                // One leaf without a check number aborts the whole accept with a message, and
                // nothing is sent to the server.
                if (ClientUtil.stringIsEmpty(node.getCheckNum())) {
                    CommonUI.showMessage(this, AccountingUtil.getString("ARAddPaymentRunTreeUI.Paymentismissing"));
                    return;
                }
                
                ARPaymentRunItemVO arPaymentitem = ((ARPaymentRunItemVO) node.getUserObject());
                
                // Trims the payment number on the item object itself, so leading or trailing
                // spaces are not saved.
                if (arPaymentitem != null && BB2Util.isNotEmptyString(arPaymentitem.getPaymentNumber())) {
                	arPaymentitem.setPaymentNumber(arPaymentitem.getPaymentNumber().trim());
                }
                
                // The set uses the items' own equality, so items that compare equal are kept only
                // once.
                set.add(arPaymentitem);
            }
        }
        String chartOfAccount = txtGlAccount.getChartOfAccount();
         
        // Stops here when the account text is empty, before any existence check or save.
        if (ClientUtil.isNullString(AccountingUtil.getString("ARAddPaymentRunTreeUI.GLAccount"), txtGlAccount.getTextField(), this)) {
        	return;
        }
        
        if (GLActionManager.isAccountsExist(chartOfAccount)) {
            paymentRun.setGaChecking(chartOfAccount);
            paymentRun.setCompanyUnitOfGaChecking(txtGlAccount.getCompanyUnitID());
            // The collected leaves replace the run's item set, so only the rows that passed the
            // checks above are saved.
            paymentRun.setPaymentRunItems(set);
            
            try {
                paymentRunNum = AccountingServerActionManager.getInstance().updatePaymentRun(paymentRun);
            } catch (ServerActionException e1) {
                ClientUtil.showException(this, e1);
                return;
            }
            // A null number means no run came back; the warning is shown and the window stays in
            // the first stage.
            if (paymentRunNum == null) {
                CommonUI.showWarning(this, AccountingUtil.getString("ARAddPaymentRunTreeUI.PaymentRunisnotfound", paymentRunNum));
            } else {
                doUIAction();
            }
        } else {
            CommonUI.showMessage(this, AccountingUtil.getString("ARAddPaymentRunTreeUI.Accountdosenotexist"));
        }
    }

    private void doUIAction() {
        windowButtonPane.getLeftButtonPane().remove(lblGlAccount);
        windowButtonPane.getLeftButtonPane().remove(txtGlAccount);
        windowButtonPane.getLeftButtonPane().add(lbDebit);
        windowButtonPane.getLeftButtonPane().add(txtDebit);
        
        windowButtonPane.getLeftButtonPane().add(lbTrans);
        windowButtonPane.getLeftButtonPane().add(txtTransDate);
        ClientUtil.setRequisiteLabel(lbTrans);
        ClientUtil.setRequisiteLabel(lbDebit);
        
        // If the reload fails, the exception is shown but the code goes on with the previously
        // held run object.
        try {
            paymentRun = AccountingServerActionManager.getInstance().getARPaymentRunByPk(paymentRunNum);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        table.getDataBox().clear();
        table.setVO(paymentRun.getPaymentRunItems());
        txtDebit.setChartOfAccount(paymentRun.getGaChecking());
        txtDebit.setCompanyUnitID(paymentRun.getCompanyUnitOfGaChecking());
        table.setEditable(false);
        
        if (isAR) {
        	windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARAddPaymentRunTreeUI.2AcceptCustomerPayment"));
        } else {
        	windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARAddPaymentRunTreeUI.AcceptCustomerPrepayment"));
        }
        // Removing the first listener before adding the second means later clicks only run the
        // receive step.
        windowButtonPane.getAddButton().removeActionListener(action);
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	try {
            		// Disabled to block repeated submissions; it is re-enabled only when a server
            		// call fails, so after success it stays off.
            		windowButtonPane.getAddButton().setEnabled(false);

                    paymentRun.setGaChecking(txtDebit.getText());
                    paymentRun.setCompanyUnitOfGaChecking(txtDebit.getCompanyUnitID());
                    paymentRun.setTransactionDate(txtTransDate.getSelectedDate());
					Set paymentRunItems = paymentRun.getPaymentRunItems();
					// Any payment number equal to the cash method when case is ignored is
					// rewritten to the constant's exact spelling, for example a lower-case entry
					// becomes the constant's form.
					if (paymentRunItems != null && !paymentRunItems.isEmpty()) {
                    	for (ARPaymentRunItemVO arVO : paymentRun.getPaymentRunItems()) {
							String paymentNumber = arVO.getPaymentNumber();
							if (paymentNumber.equalsIgnoreCase(Constant.PayableMethod.CASH)) {
								arVO.setPaymentNumber(Constant.PayableMethod.CASH);
							}
						}
                    }
                    // Order matters: the run is saved first, the returned number is then used to
                    // receive the payments, and the run is reloaded to show the result; the flag
                    // passed is true for prepayment runs.
                    paymentRunNum = AccountingServerActionManager.getInstance().updatePaymentRun(paymentRun);
                    AccountingServerActionManager.getInstance().receivePaymentFromPaymentRunExecuter(paymentRunNum, !isAR);
                    table.getDataBox().clear();
                    paymentRun = AccountingServerActionManager.getInstance().getARPaymentRunByPk(paymentRunNum);
                    table.setVO(paymentRun.getPaymentRunItems());
                } catch (ServerActionException e1) {
                    ClientUtil.showException(ARAddPaymentRunTreeUI.this, e1);
                    windowButtonPane.getAddButton().setEnabled(true);
                    return;
                }
            	
            	// Reached only when every server call above succeeded, since each failure returns
            	// early.
            	if (isAR) {
            		MakeARPaymentRunPrintUI printUI = new MakeARPaymentRunPrintUI();
            		printUI.setPaymentRunNumber(paymentRunNum);    
            		printUI.setVisible(true);
            	} else {
            		MakeARPrepaymentRunPrintUI prepayPrintUI = new MakeARPrepaymentRunPrintUI();
            		prepayPrintUI.setPaymentRunNumber(paymentRunNum);    
            		prepayPrintUI.setVisible(true);
            	}
            }
        });
        
        if (isAR) {
        	setTitle(AccountingUtil.getString("ARAddPaymentRunTreeUI.ReceivePaymentfromCustomer") + " " +  paymentRunNum);
        } else {
        	setTitle(AccountingUtil.getString("ARAddPaymentRunTreeUI.ReceivePrepaymentfromCustomer") + " " +  paymentRunNum);
        }
    }

    /**
     * Receivable runs use this class's simple name as the help key, while prepayment runs use a
     * fixed key.
     */
    public String getHelpKey() {
        if (isAR) {
        	return ClientUtil.getClassNameWithoutPackage(this);
        } else {
        	return "ARAddPrepaymentRunTreeUI";
        }
    }
}
