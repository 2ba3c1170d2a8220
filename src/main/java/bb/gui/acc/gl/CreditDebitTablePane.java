/*
 * Shows the credit and debit lines of one general ledger entry in a CreditDebitTable, lets the
 * user add, remove and reorder them, and keeps each row's local amount, original-currency amount
 * and exchange rate consistent while totals are shown below. The constructor picks one of three
 * setups: a combined view with separate credit and debit totals when chinaAccount is set, or a
 * single credit-only or debit-only view whose columns come from an XML resource. setVO must run
 * before rows are added or account numbers are edited, since addItem and doChangeAccountNumber
 * read the stored GeneralLedgerVO. Edits reach this class as data-box property-change events:
 * account changes are checked against the server, currency, exchange and amount changes recompute
 * the paired amount, and row add, remove and clear events refresh the totals. The shared
 * isRecalculateAmount flag stops a paired amount write from converting straight back.
 */
package bb.gui.acc.gl;

import bb.common.AccountCreditDebitPK;
import bb.common.AccountCreditVO;
import bb.common.AccountDebitVO;
import bb.common.GeneralLedgerVO;
import bb.gui.ClientException;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.company.AccountEditor;
import bb.gui.company.CompanySettingConst;
import bb.gui.company.unit.CompanyUnitEditor;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.AddButton;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BB2UIToggleButton;
import bb.gui.swing.CurrencyEditor;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.picker.AccountTarget;
import bb.gui.swing.picker.CompanyUnitAccountTarget;
import bb.gui.swing.picker.PickerUI;

import free.FreeIconStore;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

public class CreditDebitTablePane extends JPanel {

	/**
	 * btnAdd is shown only in the single-sided views; btnAddCredit and btnAddDebit only in
	 * chinaAccount mode. Their labels are set in the constructor.
	 */
	private AddButton btnAdd = new AddButton();
	private AddButton btnAddCredit = new AddButton();
	private AddButton btnAddDebit = new AddButton();
	private DeleteButton btnDelete = new DeleteButton();

	/**
	 * Created in the constructor; its column set and property names depend on the mode, e.g.
	 * "originalCredit" in chinaAccount mode against "bb2.originalCredit" otherwise.
	 */
	CreditDebitTable table = null; 

	private JPanel mainPane = new JPanel(new BorderLayout());

	private JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	private JLabel lbTotal = new JLabel(AccountingUtil.getString("ARInvoiceDebCrePane.Total"));

	private JTextField txtTotal = new DisplayTextField();

	private JLabel lbCreditTotal = new JLabel(AccountingUtil.getString("ARInvoiceDebCrePane.CreditTotal"));
	private JTextField txtCreditTotal = new DisplayTextField();

	private JLabel lbDebitTotal = new JLabel(AccountingUtil.getString("ARInvoiceDebCrePane.DebitTotal"));
	private JTextField txtDebitTotal = new DisplayTextField();

	/**
	 * Picks the side in the single-sided views and the amount properties the listeners write;
	 * changeFormat also passes it to the table in chinaAccount mode.
	 */
	private boolean credit = true;
	private boolean chinaAccount= false;
	/**
	 * Null until setVO; addItem and doChangeAccountNumber read its transaction type and number.
	 */
	private GeneralLedgerVO vo= null;

	private JLabel lbDedit = new JLabel(AccountingUtil.getString("GLDetailUIDebitCreditPane.Debit"));
	private JLabel lbCredit = new JLabel(AccountingUtil.getString("GLDetailUIDebitCreditPane.Credit"));
	
	
	/**
	 * Starts unselected with the local-currency label; changeFormat swaps the label each time it
	 * is toggled.
	 */
	BB2UIToggleButton btnformatConversion = new  BB2UIToggleButton(AccountingUtil.getString("GLHomePage.LocalCurrency"));
	/**
	 * Read once from the server at the end of the constructor and compared case-insensitively with
	 * a row's new currency.
	 */
	private String localCurrency="";

	private int itemNumber=0;
	
	/**
	 * The four move buttons are added to the panel only in editable chinaAccount mode, although
	 * their listeners are attached in every mode.
	 */
	private BB2UIButton btnUp = new BB2UIButton(GeneralUtil.getString("TreeToolbarFactory.Moveup"), FreeIconStore.getIcon("moveup.png"));
	private BB2UIButton btnDown = new BB2UIButton(GeneralUtil.getString("TreeToolbarFactory.Movedown"), FreeIconStore.getIcon("movedown.png"));
	private BB2UIButton btnTop = new BB2UIButton(GeneralUtil.getString("TreeToolbarFactory.Movetotop"), FreeIconStore.getIcon("movetop.png"));
	private BB2UIButton btnBottom = new BB2UIButton(GeneralUtil.getString("TreeToolbarFactory.Movetobottom"), FreeIconStore.getIcon("movebottom.png"));
	
	public CreditDebitTablePane(boolean credit) {
		this(credit, false, false);
	}

	/**
	 * The order matters: table must exist before columns are hidden, listeners attached and the
	 * layout built, since each of these steps reads it.
	 */
	public CreditDebitTablePane(boolean credit, boolean editable, boolean chinaAccount) {
		this.credit = credit;
		this.chinaAccount=chinaAccount;
		if(this.chinaAccount){
			table = new CreditDebitTable(this.chinaAccount);
			btnAddDebit.setText(AccountingUtil.getString("UWGLDebitCreditPane.AddDebit")); 	
			btnAddCredit.setText(AccountingUtil.getString("UWGLDebitCreditPane.AddCredit")); 	
			btnDelete.setText(AccountingUtil.getString("UWGLDebitCreditPane.RemoveCreditDebit"));
			// The original-currency and key columns start hidden; the editors let company unit,
			// account and currency be picked in the cell.
			table.getTableModel().getColumnByName("originalCredit").setVisible(false);
			table.getTableModel().getColumnByName("originalDebit").setVisible(false);
			table.getTableModel().getColumnByName("bb2.pk").setVisible(false);
            table.getTableModel().getColumnByName("bb2.companyUnitId").setCellEditor(new CompanyUnitEditor());
            table.getTableModel().getColumnByName("bb2.accountNumber").setCellEditor(new AccountEditor());
            table.getTableModel().getColumnByName("bb2.currency").setCellEditor(new CurrencyEditor());
		}else if (credit) {
			// The single-sided tables take their column layout from a resource file, one for
			// credits and one for debits.
			table = new CreditDebitTable("/bb/gui/conf/resource/AccountCredit.xml");
			btnAdd.setText(AccountingUtil.getString("UWGLDebitCreditPane.AddCredit")); 
			btnDelete.setText(AccountingUtil.getString("UWGLDebitCreditPane.RemoveCredit"));
			table.getTableModel().getColumnByName("bb2.originalCredit").setVisible(false);
		} else {
			table = new CreditDebitTable("/bb/gui/conf/resource/AccountDebit.xml");
			btnAdd.setText(AccountingUtil.getString("UWGLDebitCreditPane.AddDebit")); 
			btnDelete.setText(AccountingUtil.getString("UWGLDebitCreditPane.RemoveDebit"));
			table.getTableModel().getColumnByName("bb2.originalDebit").setVisible(false);
		}
		
		// mainPane fills the panel with the scrolled table, a side label on top in single-sided
		// mode and the totals below; the add/delete buttons go under mainPane only when editable.
		setLayout(new BorderLayout());
		
		add(mainPane);
		mainPane.add(new JScrollPane(table));
		
		JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		totalPane.add(btnformatConversion);
		
		if (this.chinaAccount) {
			
			if(editable) {
				totalPane.add(btnTop);
				totalPane.add(btnUp);
				totalPane.add(btnDown);
				totalPane.add(btnBottom);
			}
			
			totalPane.add(lbDebitTotal);
			totalPane.add(txtDebitTotal);
			totalPane.add(lbCreditTotal);
			totalPane.add(txtCreditTotal);

		} else {
	
			totalPane.add(lbTotal);
			totalPane.add(txtTotal);
			
			if (credit) {
				mainPane.add(lbCredit,BorderLayout.NORTH);
			}else{
				mainPane.add(lbDedit,BorderLayout.NORTH);
			}			
		}
		
		btnTop.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Each move first calls setIteratorByHiberarchy(true) on the table and then moves
				// the selected rows within the data box.
				table.setIteratorByHiberarchy(true);
				table.getDataBox().moveSelectionToTop();
			}
		});
		
		btnUp.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				table.setIteratorByHiberarchy(true);
				table.getDataBox().moveSelectionToUp();
			}
		});
		
		btnDown.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				table.setIteratorByHiberarchy(true);
				table.getDataBox().moveSelectionToDown();
			}
		});
		
		btnBottom.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				table.setIteratorByHiberarchy(true);
				table.getDataBox().moveSelectionToBottom();
			}
		});
		
		mainPane.add(totalPane, BorderLayout.SOUTH);

		// Editing, and the add/delete buttons, exist only when editable is true; a read-only pane
		// has no way to add rows.
		if (editable) {
			add(btnPane, BorderLayout.SOUTH);
			table.setEditable(true);
			
			if (this.chinaAccount) {
				btnPane.add(btnAddDebit);
				btnPane.add(btnAddCredit);
				
				btnAddDebit.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						// The type string picks the VO class in addItem; the single-sided button
						// passes "" because addItem uses the credit field there instead.
						addItem("debit");
					}		
				});
				btnAddCredit.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						addItem("credit");
					}		
				});
				
			} else {
				
				btnPane.add(btnAdd);
				btnAdd.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						addItem("");
					}		
				});
			}
			btnPane.add(btnDelete);
			btnDelete.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					deleteItem();
				}
			});
		}

		// Currency and exchange start hidden in every mode.
		table.getTableModel().getColumnByName("bb2.currency").setVisible(false);
		table.getTableModel().getColumnByName("bb2.exchange").setVisible(false);
		
		// The description column is kept only when GLActionManager.isCNglStyle() returns true.
		if(!GLActionManager.isCNglStyle()){
			table.getColumnByName("bb2.description").setVisible(false);
		}
		
		// Two separate property-change listeners hang on the same data box, so every row property
		// event reaches both doChangeAccountNumber and doChangeCurrency, and each one filters by
		// property name.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				doChangeAccountNumber(evt);
			}
		}); 
		
		// Keep totals in sync when rows are added, removed or cleared
		table.getDataBox().addDataBoxListener(new DataBoxListener(){
            public void elementAdded(DataBoxEvent event){
            	recalculateTotal();
            }
            public void elementRemoved(DataBoxEvent event){
            	recalculateTotal();
            }
            public void elementsCleared(DataBoxEvent event){
            	recalculateTotal();
            }
        });
		
		
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				doChangeCurrency(evt);
			}
		});		
		
		// Fetched once; a change to the company currency later is not seen by this pane.
		localCurrency=getlocalCurrency();
		
		btnformatConversion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnformatDebitConversion_actionPerformed(e);
			}
		});
		

	}

	void btnformatDebitConversion_actionPerformed(ActionEvent e) {
		changeFormat(btnformatConversion.isSelected());
	}

	/**
	 * The label is chosen from the button's current state rather than isSelect; when called from
	 * the action listener both are the same.
	 */
	void changeFormat(boolean isSelect) {
		getTable().setCurrenyVisible(credit, isSelect);
		if(btnformatConversion.isSelected()){
			btnformatConversion.setText(AccountingUtil.getString("GLHomePage.OriginalCurrency"));
		}else{
			btnformatConversion.setText(AccountingUtil.getString("GLHomePage.LocalCurrency"));
		} 
		
	}

	/**
	 * Any ClientException gives a rate of 1, so an amount of 100 then converts to 100.00
	 * unchanged.
	 */
	public BigDecimal getCurrencyExchangeRate(Date date, String currency) {
		BigDecimal exchange = BigDecimal.ONE;
		try {
			exchange = CompanySettingServerActionManager
			.getInstance().getCurrencyExchangeRate(date, currency);
		} catch (ClientException e) {
			exchange = BigDecimal.ONE;
		}
		return exchange;
	}
	
	public String getlocalCurrency(){
		return CompanySettingServerActionManager.getInstance().getCompanyCurrency();
	}
	
	/**
	 * Asks the server whether the account has child accounts; a ServerActionException counts as
	 * "no children", so the account is accepted.
	 */
	public boolean isParent(String accountNumber){
		try {
			return AccountingServerActionManager.getInstance().isAccountNumberHasChild(accountNumber,"0");
		} catch (ServerActionException e) {
			return false;
		}
	}
	
	/**
	 * Checks a changed account number and fills in its description, then refreshes totals when an
	 * amount property changed.
	 */
	private void doChangeAccountNumber(PropertyChangeEvent evt) {
		if ("CP:bb2.accountNumber".equals(evt.getPropertyName())) {
			Object oldO = evt.getOldValue();
			Object newO = evt.getNewValue();
			if (!oldO.equals(newO)) {
				BB2Node node = (BB2Node) evt.getSource();
				// Parent accounts are refused unless the ledger's transaction type is "J"; this
				// needs vo set through setVO first.
				if (!vo.getTransactionType().equals("J")) {
					boolean isParent = isParent(newO.toString());
					if(isParent){
						CommonUI.showMessage(this, AccountingUtil.getString("UWGLDebitCreditPane.isParent"));
						// The rejected number is replaced by the old one on the row.
						newO = oldO;
						node.putClientProperty("bb2.accountNumber", newO);
						return;
					}					
				}
				// Both descriptions are looked up: if the new one is empty and the old one is too,
				// a message is shown and the new number stays; if only the new one is empty, a
				// different message is shown and the old number is put back.
				String description = AccountPickPane.getDescriptionForAccount(newO.toString());
				String oldDescription = AccountPickPane.getDescriptionForAccount(oldO.toString());
				if (ClientUtil.stringIsEmpty(description)) {
					if(ClientUtil.stringIsEmpty(oldDescription)){
						CommonUI.showMessage(this, AccountingUtil.getString("UWGLDebitCreditPane.a"));
						return;
					}else {
						CommonUI.showMessage(this, AccountingUtil.getString("UWGLDebitCreditPane.b"));
						node.putClientProperty("bb2.accountNumber", oldO);
						return;
					}
				}
				// The description lives under "accountDescription" in chinaAccount mode and
				// "description" otherwise, matching the properties addItem sets.
				if(this.chinaAccount){
					node.putClientProperty("accountDescription", description);
				}else{
					node.putClientProperty("description", description);
				}
			}
		}
		
		// Amount edits are caught here too, so the totals follow each typed change and not only
		// added or removed rows.
		if (this.chinaAccount) {
			if ("CP:credit".equals(evt.getPropertyName()) || "CP:debit".equals(evt.getPropertyName())) {
				recalculateTotal();
			}
		}else{
			if ("CP:bb2.credit".equals(evt.getPropertyName()) || "CP:bb2.debit".equals(evt.getPropertyName())) {
				recalculateTotal();
			}
		}
	}
	
	// Skips the change event fired back by the paired amount update
	boolean isRecalculateAmount = true;
	
	/**
	 * Guards the paired amount/original listeners: the first event in a pair handles the change
	 * and clears the flag, and the echo it causes sets it back without recalculating. Each writer,
	 * including the currency and exchange handlers, sets the flag back after its write, so a write
	 * that raises no echo does not skip the next user edit.
	 */
	private void doChangeCurrency(PropertyChangeEvent evt) {
		// A currency change sets the row's rate: 1 for the local currency, otherwise today's
		// server rate, but only for accounts the server reports as foreign; for any other account
		// the currency is put back to localCurrency.
		if ("CP:bb2.currency".equals(evt.getPropertyName())) {
			Object oldO = evt.getOldValue();
			Object newO = evt.getNewValue();
			if (!oldO.equals(newO)) {
				BB2Node node = (BB2Node) evt.getSource();
				BigDecimal exchange= BigDecimal.ONE;
				String acc = (String)node.getClientProperty("bb2.accountNumber");
				if(newO.toString().equalsIgnoreCase(localCurrency)){
					// This locks the whole exchange column, not just this row.
					table.getTableModel().getColumnByName("bb2.exchange").setEditable(false);
				}else{
					if(!checkAccIsForeign(acc)){
						CommonUI.showMessage(this,AccountingUtil.getString("UWGLDebitCreditPane.checkAccIsForeign",acc));
						node.putClientProperty("bb2.currency", localCurrency);
						return;
					}
					// The rate is taken for the current date, not a date held on the ledger.
					exchange=getCurrencyExchangeRate(new Date(),newO.toString());
				}
				node.putClientProperty("bb2.exchange", exchange);
				// Cleared before the amount write so the amount listener treats the resulting
				// event as an echo and does not write the original amount back.
				isRecalculateAmount =false;
				if(this.chinaAccount){
					BigDecimal originalCredit = (BigDecimal)node.getClientProperty("originalCredit");
					BigDecimal originalDebit = (BigDecimal)node.getClientProperty("originalDebit");
					// A chinaAccount row created by addItem holds only one of originalCredit and
					// originalDebit, so testing credit first finds the row's side.
					if(originalCredit != null){
						node.putClientProperty("credit", recalculateAmount(originalCredit,exchange));				
					}else  if(originalDebit != null){
						node.putClientProperty("debit", recalculateAmount(originalDebit,exchange));				
					}
				}else{
					// The new local amount is the original divided by the rate: an original of 100
					// at rate 8 gives 12.50.
					BigDecimal original=BigDecimal.ZERO;
					if(credit){
						original = (BigDecimal)node.getClientProperty("bb2.originalCredit");
						node.putClientProperty("bb2.credit", recalculateAmount(original,exchange));	
					}else{
						original = (BigDecimal)node.getClientProperty("bb2.originalDebit");
						node.putClientProperty("bb2.debit", recalculateAmount(original,exchange));	
					}
				}
				isRecalculateAmount =true;
			}
		}
		
		// An edited rate is parsed from its string form; a value that is not a number throws
		// NumberFormatException from the BigDecimal constructor.
		if ("CP:bb2.exchange".equals(evt.getPropertyName())) {
			Object oldO = evt.getOldValue();
			Object newO = evt.getNewValue();
			if (!oldO.equals(newO)) {
				BB2Node node = (BB2Node) evt.getSource();
				// The rate comes from the event, so the new value is used even before it is read
				// back from the node.
				BigDecimal exchange= new BigDecimal(newO.toString());
				isRecalculateAmount =false;
				if(this.chinaAccount){
					BigDecimal originalCredit = (BigDecimal)node.getClientProperty("originalCredit");
					BigDecimal originalDebit = (BigDecimal)node.getClientProperty("originalDebit");
					if(originalCredit != null){
						node.putClientProperty("credit", recalculateAmount(originalCredit,exchange));				
					}else  if(originalDebit != null){
						node.putClientProperty("debit", recalculateAmount(originalDebit,exchange));				
					}
				}else{
					BigDecimal original=BigDecimal.ZERO;
					if(credit){
						original = (BigDecimal)node.getClientProperty("bb2.originalCredit");
						node.putClientProperty("bb2.credit", recalculateAmount(original,exchange));	
					}else{
						original = (BigDecimal)node.getClientProperty("bb2.originalDebit");
						node.putClientProperty("bb2.debit", recalculateAmount(original,exchange));	
					}	
				}
				isRecalculateAmount =true;
			}	
		}	
		
		// Each side has two directions: an original-currency edit divides by the row's rate to get
		// the local amount, and a local edit multiplies by it to get the original amount, e.g.
		// credit 12.50 at rate 8 gives originalCredit 100.00.
		if(this.chinaAccount){
			if ("CP:originalCredit".equals(evt.getPropertyName())) {
				// When the flag is already false this event is the echo of a paired write, so it
				// is skipped and the flag reset below.
				if (isRecalculateAmount) {
					isRecalculateAmount =false;
					Object oldO = evt.getOldValue();
					Object newO = evt.getNewValue();
					if (!oldO.equals(newO)) {
						BB2Node node = (BB2Node) evt.getSource();
						BigDecimal original = new BigDecimal(newO.toString());
						BigDecimal exchange= BigDecimal.ONE;
						// The ONE default is replaced by the row's stored bb2.exchange, so the
						// rate on the row always decides the conversion.
						exchange = (BigDecimal)node.getClientProperty("bb2.exchange");
						node.putClientProperty("credit", recalculateAmount(original,exchange));
					}
				}
				// Reset in both cases, so one paired write consumes exactly one skipped event.
				isRecalculateAmount =true;
			}
			if ("CP:originalDebit".equals(evt.getPropertyName())) {
				if (isRecalculateAmount) {
					isRecalculateAmount =false;
					Object oldO = evt.getOldValue();
					Object newO = evt.getNewValue();
					if (!oldO.equals(newO)) {
						BB2Node node = (BB2Node) evt.getSource();
						BigDecimal original = new BigDecimal(newO.toString());
						BigDecimal exchange= BigDecimal.ONE;
						exchange = (BigDecimal)node.getClientProperty("bb2.exchange");
						node.putClientProperty("debit", recalculateAmount(original,exchange));
					}
				}
				isRecalculateAmount =true;
			}
			// Here the local amount is the input and isOriginal false makes recalculateAmount
			// multiply instead of divide.
			if ("CP:credit".equals(evt.getPropertyName())) {
				if (isRecalculateAmount) {
					isRecalculateAmount =false;
					Object oldO = evt.getOldValue();
					Object newO = evt.getNewValue();
					if (!oldO.equals(newO)) {
						BB2Node node = (BB2Node) evt.getSource();
						BigDecimal original = new BigDecimal(newO.toString());
						BigDecimal exchange=BigDecimal.ONE ;
						exchange = (BigDecimal)node.getClientProperty("bb2.exchange");
						node.putClientProperty("originalCredit", recalculateAmount(original,exchange,false));	
					}
				}
				isRecalculateAmount =true;
			}
			
			if ("CP:debit".equals(evt.getPropertyName())) {
				if (isRecalculateAmount) {
					isRecalculateAmount =false;
					Object oldO = evt.getOldValue();
					Object newO = evt.getNewValue();
					if (!oldO.equals(newO)) {
						BB2Node node = (BB2Node) evt.getSource();
						BigDecimal original = new BigDecimal(newO.toString());
						BigDecimal exchange = BigDecimal.ONE;
						exchange = (BigDecimal)node.getClientProperty("bb2.exchange");
						node.putClientProperty("originalDebit", recalculateAmount(original,exchange,false));	
					}
				}	
				isRecalculateAmount =true;
			}
		}else{
				
			// Same four handlers as above, using the bb2.-prefixed property names of the
			// single-sided tables.
			if ("CP:bb2.originalCredit".equals(evt.getPropertyName())) {
				if (isRecalculateAmount) {
					isRecalculateAmount =false;
					Object oldO = evt.getOldValue();
					Object newO = evt.getNewValue();
					if (!oldO.equals(newO)) {
						BB2Node node = (BB2Node) evt.getSource();
						BigDecimal original = new BigDecimal(newO.toString());
						BigDecimal exchange= BigDecimal.ONE;
						exchange = (BigDecimal)node.getClientProperty("bb2.exchange");
						node.putClientProperty("bb2.credit", recalculateAmount(original,exchange));
					}
				}
				isRecalculateAmount =true;
			}
			if ("CP:bb2.originalDebit".equals(evt.getPropertyName())) {
				if (isRecalculateAmount) {
					isRecalculateAmount =false;
					Object oldO = evt.getOldValue();
					Object newO = evt.getNewValue();
					if (!oldO.equals(newO)) {
						BB2Node node = (BB2Node) evt.getSource();
						BigDecimal original = new BigDecimal(newO.toString());
						BigDecimal exchange= BigDecimal.ONE;
						exchange = (BigDecimal)node.getClientProperty("bb2.exchange");
						node.putClientProperty("bb2.debit", recalculateAmount(original,exchange));
					}
				}
				isRecalculateAmount =true;
			}
			// A local credit edit writes the original credit back by multiplying with the row's
			// rate.
			if ("CP:bb2.credit".equals(evt.getPropertyName())) {
				if (isRecalculateAmount) {
					isRecalculateAmount =false;
					Object oldO = evt.getOldValue();
					Object newO = evt.getNewValue();
					if (!oldO.equals(newO)) {
						BB2Node node = (BB2Node) evt.getSource();
						BigDecimal original = new BigDecimal(newO.toString());
						BigDecimal exchange=BigDecimal.ONE ;
						exchange = (BigDecimal)node.getClientProperty("bb2.exchange");
						node.putClientProperty("bb2.originalCredit", recalculateAmount(original,exchange,false));	
					}
				}
				isRecalculateAmount =true;
			}
			
			if ("CP:bb2.debit".equals(evt.getPropertyName())) {
				if (isRecalculateAmount) {
					isRecalculateAmount =false;
					Object oldO = evt.getOldValue();
					Object newO = evt.getNewValue();
					if (!oldO.equals(newO)) {
						BB2Node node = (BB2Node) evt.getSource();
						BigDecimal original = new BigDecimal(newO.toString());
						BigDecimal exchange = BigDecimal.ONE;
						exchange = (BigDecimal)node.getClientProperty("bb2.exchange");
						node.putClientProperty("bb2.originalDebit", recalculateAmount(original,exchange,false));	
					}
				}	
				isRecalculateAmount =true;
			}
		}
	}
	

	/**
	 * chinaAccount mode loads the whole ledger into one table; the single-sided views load only
	 * the credit or debit collection. Totals are written here as well as through the data-box
	 * listener.
	 */
	public void setVO(GeneralLedgerVO vo) {
		this.vo = vo;
		
		if(this.chinaAccount){
			table.installTableData(vo);
			txtCreditTotal.setText(ClientUtil.getNumberString(getCreditTotal(table), 2));
			txtDebitTotal.setText(ClientUtil.getNumberString(getDebitTotal(table), 2));
		}else{
			if (credit) {
				table.installTableData(vo.getAccountCredit()); 
			} else {
				table.installTableData(vo.getAccountDebit());
			}
			txtTotal.setText(ClientUtil.getNumberString(getTotal(table), 2));
		}	
		
	}

	/**
	 * Lets the user pick a company unit and account, checks the account, and adds a row with zero
	 * amounts, rate 1 and the next item number.
	 */
	private void addItem(String type) {
		
		CompanyUnitAccountTarget target = new CompanyUnitAccountTarget(null, null, null, true);
		final PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), target);
        WindowFocusListener windowFocusListener = new WindowFocusListener() {

			public void windowLostFocus(WindowEvent e) {}

			public void windowGainedFocus(WindowEvent e) {
				// Each time the picker gains focus, focus goes to its account number field if its
				// first target is an AccountTarget.
				if (ui.targets[0] != null && ui.targets[0] instanceof AccountTarget) {
					((AccountTarget) ui.targets[0]).getTxtAccountNumber()
							.requestFocus();
				}
			}
        };

        ui.addWindowFocusListener(windowFocusListener);
        ui.setVisible(true);
        
        // The selection is read as soon as setVisible returns; an empty or null choice adds
        // nothing.
        String accountNumber = (String) ui.getSelectedObject();
		if(accountNumber == null || accountNumber.equals(""))return;
		
		// The same parent-account rule as doChangeAccountNumber: only a "J" transaction may post
		// to an account with children.
		if (!vo.getTransactionType().equals("J")) {
				boolean isParent = isParent(accountNumber);
				if(isParent){
					CommonUI.showMessage(this, AccountingUtil.getString("UWGLDebitCreditPane.isParent"));
					return;
				}
		}
		
		String companyUnitID = target.getCompanyUnitComboBox().getSelectedCompanyUnitVO().getId();
		// A new CurrencyComboBox is built only for its default selection; if that is blank the
		// company settings currency is used.
		CurrencyComboBox box = new CurrencyComboBox(false);
		String currency = (String) box.getSelectedItem();
		if(currency == null || "".equals(currency.trim())){
			currency = CompanySettingConst.getCompanySettings().getCurrency();
		}
		
		BB2Node node = new BB2Node();
		
		if (this.chinaAccount) {
			 if ("debit".equals(type)) {
			
					AccountDebitVO item = new AccountDebitVO();
					item.setAccountNumber(accountNumber);
					item.setCompanyUnitId(companyUnitID);
					// The key pairs the table's next item number with the ledger's transaction
					// number.
					item.setPk(new AccountCreditDebitPK(new Integer(table.getNextItemNumber("pk.itemNumber",3,true)), vo.getTransactionNumber()));
					item.setCurrency(currency);
					item.setExchange(BigDecimal.ONE);
					node.setUserObject(item);
					
					// In chinaAccount mode the amounts start as zero node properties; the
					// single-sided views set them on the VO instead.
					node.putClientProperty("debit", BigDecimal.ZERO);
					node.putClientProperty("originalDebit", BigDecimal.ZERO);
		        	
			 }else if("credit".equals(type)) {
					AccountCreditVO item = new AccountCreditVO();
					item.setAccountNumber(accountNumber);
					item.setCompanyUnitId(companyUnitID);
					item.setPk(new AccountCreditDebitPK(new Integer(table.getNextItemNumber("pk.itemNumber",3,true)), vo.getTransactionNumber()));
					item.setCurrency(currency);
					item.setExchange(BigDecimal.ONE);
					node.setUserObject(item);
					
					node.putClientProperty("credit", BigDecimal.ZERO);
					node.putClientProperty("originalCredit", BigDecimal.ZERO);
				   
			}
			// Filled here because setting the account on the VO does not go through
			// doChangeAccountNumber.
			node.putClientProperty("accountDescription", AccountPickPane.getDescriptionForAccount(accountNumber));
				
			
		}else{ 
			
			if (credit) {
				AccountCreditVO item = new AccountCreditVO();
				item.setAccountNumber(accountNumber);
				item.setCompanyUnitId(companyUnitID);
				item.setPk(new AccountCreditDebitPK(new Integer(table.getNextItemNumber("pk.itemNumber",3,true)), vo.getTransactionNumber()));
				item.setCredit(BigDecimal.ZERO);
				item.setCurrency(currency);
				item.setExchange(BigDecimal.ONE);
				item.setOriginalCredit(BigDecimal.ZERO);
				node.setUserObject(item);
			} else {
				AccountDebitVO item = new AccountDebitVO();
				item.setAccountNumber(accountNumber);
				item.setCompanyUnitId(companyUnitID);
				item.setPk(new AccountCreditDebitPK(new Integer(table.getNextItemNumber("pk.itemNumber",3,true)), vo.getTransactionNumber()));
				item.setDebit(BigDecimal.ZERO);
				item.setCurrency(currency);
				item.setExchange(BigDecimal.ONE);
				item.setOriginalDebit(BigDecimal.ZERO);
				node.setUserObject(item);
			}

			node.putClientProperty("description", AccountPickPane.getDescriptionForAccount(accountNumber));
		}

		// Adding the node raises elementAdded, which refreshes the totals.
		table.getDataBox().addElement(node);
	}

	private void deleteItem() {
		// Removing rows raises elementRemoved, which refreshes the totals.
		table.getDataBox().removeSelectedElements();
	}

	public CreditDebitTable getTable() {
		return table;
	}

	public JTextField getTxtTotal() {
		return txtTotal;
	}

	public JTextField getTxtDebitTotal() {
		return txtDebitTotal;
	}

	public JTextField getTxtCreditTotal() {
		return txtCreditTotal;
	}
	
	/**
	 * Totals are shown with two decimals, split by side in chinaAccount mode and as one sum
	 * otherwise.
	 */
	public void recalculateTotal() {
		if(this.chinaAccount){
			txtCreditTotal.setText(ClientUtil.getNumberString(getCreditTotal(table), 2));
			txtDebitTotal.setText(ClientUtil.getNumberString(getDebitTotal(table), 2));
		}else{
			txtTotal.setText(ClientUtil.getNumberString(getTotal(table), 2));
		}
	}

	/**
	 * Adds each AccountCreditVO's credit and each AccountDebitVO's debit and ignores other
	 * objects; an empty set gives 0.
	 */
	public static BigDecimal getTotal(Set set) {
		Iterator it = set.iterator();
		BigDecimal total = BigDecimal.ZERO;
		total.setScale(2);
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof AccountCreditVO) {
				total = total.add(((AccountCreditVO) obj).getCredit()); 
			} else if (obj instanceof AccountDebitVO) {
				total = total.add(((AccountDebitVO) obj).getDebit()); 
			}
		}
		return total;
	}
	/**
	 * Only elements that are AccountCreditVO are counted, and each must also be a BB2Node, since
	 * its "credit" node property is what gets summed.
	 */
	public static BigDecimal getCreditTotal(Set set) {
		Iterator it = set.iterator();
		BigDecimal total = BigDecimal.ZERO;
		total.setScale(2);
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof AccountCreditVO) {
				BB2Node element=(BB2Node)obj;
				total=total.add((BigDecimal)element.getClientProperty("credit"));
			}
		}
		return total;
	}
	
	/**
	 * Only elements that are AccountDebitVO are counted, and each must also be a BB2Node, since
	 * its "debit" node property is what gets summed.
	 */
	public static BigDecimal getDebitTotal(Set set) {
		Iterator it = set.iterator();
		BigDecimal total = BigDecimal.ZERO;
		total.setScale(2);
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof AccountDebitVO) {
				BB2Node element=(BB2Node)obj;
				total=total.add((BigDecimal)element.getClientProperty("debit"));
			}
		}
		return total;
	}

	/**
	 * Sums the objects the table returns from getAllObject, the form the single-sided views use.
	 */
	public static BigDecimal getTotal(CreditDebitTable table) {
		return getTotal(table.getAllObject());
	}

	/**
	 * Sums the "credit" property of every row; rows without one, such as debit rows, are skipped,
	 * so credits of 10.00 and 2.50 plus a debit row give 12.50.
	 */
	public static BigDecimal getCreditTotal(CreditDebitTable table) {
		Iterator it = table.getDataBox().iterator();
		BigDecimal total = BigDecimal.ZERO;
		total.setScale(2);
		while (it.hasNext()) {
			Object obj = it.next();
			BB2Node element=(BB2Node)obj;
			BigDecimal credit=(BigDecimal)element.getClientProperty("credit");
			if(credit!=null){
				total=total.add(credit);
			}
		}
		return total;
	}
	
	
	/**
	 * Same as getCreditTotal, over the "debit" property, so credit rows are skipped.
	 */
	public static BigDecimal getDebitTotal(CreditDebitTable table) {
		Iterator it = table.getDataBox().iterator();
		BigDecimal total = BigDecimal.ZERO;
		total.setScale(2);
		while (it.hasNext()) {
			Object obj = it.next();
			BB2Node element=(BB2Node)obj;
			BigDecimal debit=(BigDecimal)element.getClientProperty("debit");
			if(debit!=null){
				total=total.add(debit);
			}
		}
		return total;
	}

	/**
	 * Defaults to converting an original-currency amount to the local amount.
	 */
	public static BigDecimal recalculateAmount(BigDecimal original,BigDecimal exchange){
		return  recalculateAmount(original,exchange,true);
	}
	/**
	 * isOriginal true divides by the rate to two places, rounding half up; false multiplies and
	 * rounds the same way. A zero rate makes the divide throw ArithmeticException. The two
	 * directions need not undo each other: 100 at rate 3 gives 33.33, and 33.33 back gives 99.99.
	 */
	public static BigDecimal recalculateAmount(BigDecimal original,BigDecimal exchange,boolean isOriginal){
		BigDecimal amount=BigDecimal.ZERO;
		if(isOriginal){
			amount =original.divide(exchange,2,BigDecimal.ROUND_HALF_UP); 
		}else{
			amount =original.multiply(exchange).setScale(2, BigDecimal.ROUND_HALF_UP); 
		}
		return amount;
	}
	  /**
	   * On a ServerActionException the error is shown and false is returned, so doChangeCurrency
	   * then puts the row back to the local currency.
	   */
	  public static boolean checkAccIsForeign(String accountNumber){
	    	boolean isForeign=false;
	      	try {
	        		isForeign=AccountingServerActionManager.getInstance().isForeignCurrencyAcc(accountNumber);
	        	} catch (ServerActionException e) {
	        		ClientUtil.showException(e);
	        	}
	        	return isForeign;
	  }

}
