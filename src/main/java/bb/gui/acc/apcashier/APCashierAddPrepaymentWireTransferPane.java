/*
 * Collects the criteria for a vendor prepayment wire-transfer batch: transaction date, debit and
 * credit accounts with their company units, vendor IDs to include or exclude, a due-date range and
 * a company unit. The constructor loads the company accounting settings before it builds the form,
 * because the form prefills the debit and credit pickers from them. add() only checks that the
 * three dates are filled in. getFollowingUI() then copies the form into a
 * PrepaymentWireTransferAgent, asks the accounting server for the matching prepayments, and hands
 * the agent and the results to a list screen made by an overridable factory method.
 */
package bb.gui.acc.apcashier;

import bb.common.AccountingSettingsVO;
import bb.common.Constant;
import bb.common.PrepaymentWireTransferAgent;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingConst;
import bb.gui.company.unit.CompanyUnitComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class APCashierAddPrepaymentWireTransferPane extends AddActionPane
{
    TableLayout tableLayout = new TableLayout();
    JLabel jLabel2 = new JLabel();
    JDatePicker txtTransactionDate = new JDatePicker();
    JLabel jLabel3 = new JLabel();
    CompanyUnitAccountPickPane txtDebit = new CompanyUnitAccountPickPane(false);
    JLabel jLabel4 = new JLabel();
    CompanyUnitAccountPickPane txtCredit = new CompanyUnitAccountPickPane(false);
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JDatePicker txtFromDate = new JDatePicker();
    JLabel jLabel8 = new JLabel();
    JDatePicker txtToDate = new JDatePicker();
    JPanel creditPane = new JPanel(new BorderLayout());
    JPanel debitPane = new JPanel(new BorderLayout());
	AddressBrowserPickPane includePane = new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR);
    AddressBrowserPickPane excludePane = new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR);
    /**
     * Accounting settings read once by setData; init dereferences this, so it must be loaded
     * first.
     */
    AccountingSettingsVO vo;
    /**
     * Holds the last server query result; each getFollowingUI call replaces it.
     */
    Collection result;
    /**
     * One agent per pane; every getFollowingUI call overwrites its fields and passes the same
     * instance on to the list screen.
     */
    PrepaymentWireTransferAgent agent = new PrepaymentWireTransferAgent();
    private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();

    public APCashierAddPrepaymentWireTransferPane()
    {
        super();
        // Order matters: init calls vo.getGaAp(), so running init before setData would dereference
        // a null vo.
        setData();
        init();
    }

    private void init()
    {
        setLayout(new BorderLayout());
        JPanel mainPane = new JPanel();
        mainPane.setLayout(tableLayout);
        // DEBIT will auto input GA_AP in company setting
        // and CREDIT will auto input GA_CHECKING in company setting
        txtFromDate.setSelectedDate(ClientUtil.getSixBeforeMonthFirstDay());
        
        txtDebit.setText(vo.getGaAp());
        txtCredit.setText(vo.getGaChecking());
        jLabel2.setText(AccountingUtil.getString("APCashierAddWireTransferPane.TransactionDate"));
        jLabel3.setText(AccountingUtil.getString("APCashierAddWireTransferPane.DEBIT"));
        jLabel4.setText(AccountingUtil.getString("APCashierAddWireTransferPane.CREDIT"));
        jLabel5.setText(AccountingUtil.getString("APCashierAddWireTransferPane.IncludeVendorIDs"));
        jLabel6.setText(AccountingUtil.getString("APCashierAddWireTransferPane.ExcludeVendorIDs"));
        jLabel7.setText(AccountingUtil.getString("APCashierAddWireTransferPane.Duefrom"));
        jLabel8.setText(AccountingUtil.getString("APCashierAddWireTransferPane.thru"));

        mainPane.add(jLabel2, null);
        mainPane.add(txtTransactionDate, null);
        mainPane.add(jLabel3, null);
        mainPane.add(debitPane, null);
        debitPane.add(txtDebit);
        mainPane.add(jLabel4, null);
        mainPane.add(creditPane, null);
        creditPane.add(txtCredit);
        mainPane.add(jLabel5, null);
        mainPane.add(includePane, null);
        mainPane.add(jLabel6, null);
        mainPane.add(excludePane, null);
        mainPane.add(jLabel7, null);
        mainPane.add(txtFromDate, null);
        mainPane.add(jLabel8, null);
        mainPane.add(txtToDate, null);
        mainPane.add(new JLabel(AccountingUtil.getString("APCashierAddCheckRunPane.CompanyUnit")), null);
		mainPane.add(cbCompanyUnit, null);


        // set requisite fields.
        ClientUtil.setRequisiteLabel(jLabel3);
        // Marking labels is visual only; add() checks just the three dates, not the debit and
        // credit pickers.
        ClientUtil.setRequisiteLabel(jLabel4);
        ClientUtil.setRequisiteLabel(jLabel7);
        ClientUtil.setRequisiteLabel(jLabel8);
        ClientUtil.setRequisiteLabel(jLabel2);

        add(mainPane);
        add(new JLabel(AccountingUtil.getString("APCashierAddWireTransferPane.Note")), BorderLayout.SOUTH);
    }

    private void setData()
    {
        vo = CompanySettingConst.getAccountingSettings();
    }


    /**
     * The three isNullDate calls are joined by &&, so checking stops at the first empty date in
     * the order due-from, thru, transaction; e.g. due-from set and thru empty returns false
     * without checking the transaction date. Returns true only when all three are set.
     */
    public boolean add() throws Exception
    {
        if (!ClientUtil.isNullDate(AccountingUtil.getString("APCashierAddWireTransferPane.Duefrom"), txtFromDate, this) && !ClientUtil.isNullDate(AccountingUtil.getString("APCashierAddWireTransferPane.thru"), txtToDate, this)
                && !ClientUtil.isNullDate(AccountingUtil.getString("APCashierAddWireTransferPane.TransactionDate"), txtTransactionDate, this))
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * The agent gets the debit and credit company units from the account pickers, while the server
     * query and the list screen use the company unit chosen in the combo box. No transaction-date
     * default is applied here, so add() is what guarantees it is non-null.
     */
    public ClientUI getFollowingUI() throws Exception
    {
        String[] inIds = includePane.getTexts();
        String[] exIds = excludePane.getTexts();
        Date toDate = txtToDate.getSelectedDate();
        Date fromDate = txtFromDate.getSelectedDate();
        Date transDate = txtTransactionDate.getSelectedDate();
        agent.setIncludeVendorId(inIds);
        agent.setExcludeVendorId(exIds);
        agent.setFromDate(fromDate);
        agent.setToDate(toDate);
        agent.setCompanyUnitOfDebitAcc(txtDebit.getCompanyUnitID());
        agent.setDebitAccount(txtDebit.getChartOfAccount());
        agent.setCompanyUnitOfCreditAcc(txtCredit.getCompanyUnitID());
        agent.setCreditAccount(txtCredit.getChartOfAccount());
        agent.setTransactionDate(transDate);

        result = AccountingServerActionManager.getInstance().findAPPrepayToBatchPaymentbyAddressIdSet(inIds, exIds,cbCompanyUnit.getSelectedCompanyUnitVO().getId(),fromDate, toDate);

        APPrepayWiretransferListUI ui = getAPPrepayWiretransferListUI();

        ui.setVO(result, agent,cbCompanyUnit.getSelectedCompanyUnitVO().getId());
        return ui;
    }
    
    
    /**
     * getFollowingUI always builds its screen through this method, so a subclass can return a
     * different list screen while keeping the same query and agent setup.
     */
    protected APPrepayWiretransferListUI getAPPrepayWiretransferListUI() {
    	return new APPrepayWiretransferListUI();
    }
}
