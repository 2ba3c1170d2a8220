/*
 * Collects the criteria for a batch of AP wire transfers: transaction date, vendor IDs to include
 * or exclude, a due-date range, a company unit and a currency. add() only checks that the three
 * dates are filled in. getFollowingUI() copies the form into a WireTransferAgent, queries the
 * accounting server for payables matching the vendor sets, company unit, currency and dates, and
 * opens an APWiretransferListUI on the agent and the results. Unlike the prepayment pane, this
 * form has no debit or credit account pickers, and it filters by currency.
 */
package bb.gui.acc.apcashier;

import bb.common.AccountingSettingsVO;
import bb.common.Constant;
import bb.common.WireTransferAgent;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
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

public class APCashierAddWireTransferPane extends AddActionPane
{
    TableLayout tableLayout = new TableLayout();
    JLabel jLabel2 = new JLabel();
    JDatePicker txtTransactionDate = new JDatePicker();
    CompanyUnitAccountPickPane txtDebit = new CompanyUnitAccountPickPane(false);
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JDatePicker txtFromDate = new JDatePicker();
    JLabel jLabel8 = new JLabel();
    JDatePicker txtToDate = new JDatePicker();
    AddressBrowserPickPane includePane = new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR);
    AddressBrowserPickPane excludePane = new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR);
    AccountingSettingsVO vo;
    Collection result;
    /**
     * One agent per pane; each getFollowingUI call overwrites its fields before passing it to the
     * list screen.
     */
    WireTransferAgent agent = new WireTransferAgent();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    CompanyUnitComboBox  cbCompanyUnit = new CompanyUnitComboBox();
    CurrencyComboBox cbCurrency = new CurrencyComboBox(false);
    
    public APCashierAddWireTransferPane()
    {
        super();
        setData();
        init();
    }

    private void init()
    {
        setLayout(new BorderLayout());
        JPanel mainPane = new JPanel();
        mainPane.setLayout(tableLayout);
        txtFromDate.setSelectedDate(ClientUtil.getSixBeforeMonthFirstDay());
        jLabel2.setText(AccountingUtil.getString("APCashierAddWireTransferPane.TransactionDate"));
        jLabel5.setText(AccountingUtil.getString("APCashierAddWireTransferPane.IncludeVendorIDs"));
        jLabel6.setText(AccountingUtil.getString("APCashierAddWireTransferPane.ExcludeVendorIDs"));
        jLabel7.setText(AccountingUtil.getString("APCashierAddWireTransferPane.Duefrom"));
        jLabel8.setText(AccountingUtil.getString("APCashierAddWireTransferPane.thru"));

        jLabel9.setText(AccountingUtil.getString("APCashierAddCheckRunPane.CompanyUnit"));
        jLabel10.setText(AccountingUtil.getString("APCashierAddCheckRunPane.Currency"));


        mainPane.add(jLabel2, null);
        mainPane.add(txtTransactionDate, null);
        mainPane.add(jLabel5, null);
        mainPane.add(includePane, null);
        mainPane.add(jLabel6, null);
        mainPane.add(excludePane, null);
        mainPane.add(jLabel7, null);
        mainPane.add(txtFromDate, null);
        mainPane.add(jLabel8, null);
        mainPane.add(txtToDate, null);

        mainPane.add(jLabel9, null);
		mainPane.add(cbCompanyUnit, null);
		
		mainPane.add(jLabel10, null);
		mainPane.add(cbCurrency, null);
        // set requisite fields.
        ClientUtil.setRequisiteLabel(jLabel7);
        // Only the three date labels are marked, matching the three fields add() validates; the
        // company unit and currency rows are not checked.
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
     * isNullDate calls run left to right under &&, stopping at the first empty date (due-from,
     * then thru, then transaction); true only when all three are set.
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

    public ClientUI getFollowingUI() throws Exception
    {
        String[] inIds = includePane.getTexts();
        String[] exIds = excludePane.getTexts();
        Date toDate = txtToDate.getSelectedDate();
        Date fromDate = txtFromDate.getSelectedDate();
        Date transDate = txtTransactionDate.getSelectedDate();
        // add() already rejects an empty transaction date, so this fallback to the current time
        // matters only if getFollowingUI runs without a successful add().
        if (transDate == null)
            transDate = new Date();
        agent.setIncludeVendorId(inIds);
        agent.setExcludeVendorId(exIds);
        agent.setFromDate(fromDate);
        agent.setToDate(toDate);
        // The currency is stored as the selected item's toString(); the query below reads it back
        // from the agent, so the agent and the server filter use the same string.
        agent.setCurrency(cbCurrency.getSelectedItem().toString());
        agent.setTransactionDate(transDate);
       // The company unit for the query comes from getCompanyUnitVO(), and the list screen's from
       // getSelectedCompanyUnitVO().
       result = AccountingServerActionManager.getInstance().findAPToBatchPaymentbyAddressIdSet(inIds, exIds, cbCompanyUnit.getCompanyUnitVO().getId(),agent.getCurrency(),fromDate, toDate);
        APWiretransferListUI ui = new APWiretransferListUI(true);
        ui.setVO(result, agent,cbCompanyUnit.getSelectedCompanyUnitVO().getId());
        return ui;
    }
}
