/*
 * Shows and edits the general fields of a credit memo held in an AccountsReceivableVO: shipping
 * and carrier, requester and sales data, related invoice, contact, language, currency, terms,
 * credit account and dates. The constructor reads the product-sale-date company setting, builds
 * the grid, then copies the value object's fields into the widgets. When the user leaves the step,
 * beforeLeave trims the text fields and validates the sale date, currency, terms and credit
 * account. Only if every check passes does it write the edited values back into that same object.
 * A false return keeps the user on this step.
 */
package bb.gui.acc.cm;

import bb.common.AccountsReceivableVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.LanguageComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.sales.CarrierComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.SalesCodeComboBox;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.browserpane.InvoiceBrowserPane;

import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWCMGeneralPane
    extends JPanel
    implements UpdateStep {
	
  JLabel jLabel1 = new JLabel();

  JTextField txtSalesman = new JTextField();
  
  SalesCodeComboBox txtSalesCode = new SalesCodeComboBox();

  InvoiceBrowserPane txtInvoice = new InvoiceBrowserPane(true);

  JLabel jLabel2 = new JLabel();

  JTextField txtShipVia = new JTextField();

  JLabel jLabel3 = new JLabel();

  JComboBox txtIncoterm = new JComboBox();

  JLabel jLabel4 = new JLabel();

  JTextField txtPlacePort = new JTextField();

  JLabel jLabel5 = new JLabel();

  CarrierComboBox txtCarrier = new CarrierComboBox();

  JLabel jLabel6 = new JLabel();

  JTextField txtCarrierAccount = new JTextField();

  JLabel jLabel7 = new JLabel();

  CompanyUnitAccountPickPane txtChartOfAccount = new
      CompanyUnitAccountPickPane();

  JTextField txtInvoiced = new DisplayTextField();

  JTextField txtInvoicedBy = new DisplayTextField();

  JTextField txtContact = new JTextField();

  LanguageComboBox txtLanguage = new LanguageComboBox();

  JLabel jLabel9 = new JLabel();

  CurrencyComboBox txtCurrency = new CurrencyComboBox(false);

  JLabel jLabel10 = new JLabel();

  JLabel jLabel12 = new JLabel();

  JLabel lbCurrency = new JLabel();

  JLabel jLabel15 = new JLabel();

  JLabel lbTerms = new JLabel();

  TermsBrowsePane txtTerms = new TermsBrowsePane();

  JTextField txtWriteIn = new JTextField();

  /**
   * The one object the constructor reads from and beforeLeave writes back to; when it is null the
   * fields start empty and nothing is saved.
   */
  AccountsReceivableVO vo = null;
  JTextField txtTrack = new JTextField();
  JDatePicker txtPayDate = new JDatePicker();
  JTextField txtRequestor = new JTextField();
  JDatePicker txtProductSaleDate = new JDatePicker();
  JLabel lbProductSaleDate = new JLabel(SalesUtil.getString("RmaUIGeneralPane.ProductSaleDate"));
  /**
   * Captured once at construction; it drives both the requisite marking of the sale-date label in
   * init and the null check in beforeLeave.
   */
  boolean requireSaleDate = false;

  public UWCMGeneralPane(AccountsReceivableVO vo) {
	// Must be set before init() runs, because init reads this flag when it decides whether to mark
	// the sale-date label.
	requireSaleDate = CompanySettingsUtil.isproductSaleDate();
  	// Widgets are created and placed first so the field values below land in components that are
  	// already laid out.
  	init();
    this.vo = vo;
    if (vo != null) {
    	txtRequestor.setText(vo.getRequestor());
      // The carrier combo receives customer, bill-to, ship-to and the current company id, in that
      // order, before any item is selected.
      txtCarrier.setData(new String[] {
                         vo.getCustomerId(), vo.getBillTo(), vo.getShipTo(),
                         CompanySettingServerActionManager.getInstance().
                         getCompanyId()
      });
      txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAcct());
      // Links combo selection to the write-in and account fields; beforeLeave saves the carrier
      // from txtWriteIn, not from the combo itself.
      txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
      txtCarrier.setEditable(true);
      txtWriteIn.setText(vo.getCarrier());
      txtCarrierAccount.setText(vo.getCarrierAcct());

      txtContact.setText(vo.getContact());
      txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
      txtChartOfAccount.setChartOfAccount(vo.getCreditAccount());
      txtCurrency.setSelectedItem(vo.getCurrency());
      txtIncoterm.setSelectedItem(vo.getIncoterm());
      txtLanguage.setSelectedItem(vo.getLanguage());
      txtPlacePort.setText(vo.getIncotermPlacePort());
      txtInvoiced.setText(ClientUtil.getTimeLocalString(vo.getInvoicedDate()));
      txtInvoicedBy.setText(vo.getInvoicedBy());
      txtSalesman.setText(vo.getSalesman());
      txtSalesCode.setSelectedSalesCode(vo.getSalesCodeId());
      txtShipVia.setText(vo.getShipVia());
      txtTerms.setText(vo.getTerms());
      txtInvoice.setText(vo.getReldoc());
      txtTrack.setText(vo.getTracking());
      txtPayDate.setSelectedDate(vo.getPaydate());
      txtProductSaleDate.setSelectedDate(vo.getProductSaleDate());
    }
  }

  private void init() {
	if(CompanySettingsUtil.isproductSaleDate()){
		// Six columns alternate label (-2.0) and field (-1.0) with seven rows; the two branches
		// differ only in the first integer after the arrays, 6 versus 5.
		this.setLayout(new TableLayoutEx(
		  new double[] {-2.0, -1.0,
		  -2.0, -1.0, -2.0,
		  -1.0, }
		  , new double[] {-2.0,
		  -2.0, -2.0,
		  -2.0, -2.0,
		  -2.0, -2.0,}
		  , 6, 0));
	}else{
	  this.setLayout(new TableLayoutEx(
	    new double[] {-2.0, -1.0,
	    -2.0, -1.0, -2.0,
	    -1.0, }
	    , new double[] {-2.0,
	    -2.0, -2.0,
	    -2.0, -2.0,
	    -2.0, -2.0,}
	    , 5, 0));
	}
    
    jLabel1.setText(AccountingUtil.getString("UWARGeneralPane.Salesman"));
    jLabel2.setText(AccountingUtil.getString(
        "ARInvoiceUIGeneralPane.Invoice"));
    jLabel3.setText(AccountingUtil.getString("UWARGeneralPane.ShipVia"));
    jLabel4.setText(AccountingUtil.getString("UWARGeneralPane.Incoterm"));
    jLabel5.setText(AccountingUtil.getString("UWARGeneralPane.PlacePort"));
    jLabel6.setText(AccountingUtil.getString("UWARGeneralPane.Carrier"));
    jLabel7.setText(AccountingUtil.getString("UWARGeneralPane.CarrierAccount"));
    jLabel9.setText(AccountingUtil.getString(
        "CMInvoiceUIGeneralPane.CreditMemoTime"));
    jLabel10.setText(AccountingUtil.getString(
        "CMInvoiceUIGeneralPane.CreditMemoBy"));
    jLabel12.setText(AccountingUtil.getString("UWARGeneralPane.Contact"));
    lbCurrency.setText(AccountingUtil.getString("UWARGeneralPane.Currency"));
    jLabel15.setText(AccountingUtil.getString("UWARGeneralPane.Language"));
    lbTerms.setText(AccountingUtil.getString("UWARGeneralPane.Terms"));
    ClientUtil.setRequisiteLabel(lbCurrency);
    ClientUtil.setRequisiteLabel(lbTerms);

    // Constraints are "column,row": even columns hold labels and odd columns hold fields, so
    // columns 0/1, 2/3 and 4/5 form three label-field pairs per row.
    this.add(jLabel3, "0,0"); // Ship via
    this.add(txtShipVia, "1,0");

    this.add(jLabel4, "0,1"); // Incoterm
    this.add(txtIncoterm, "1,1");

    this.add(jLabel5, "0,2"); // PlacePort
    this.add(txtPlacePort, "1,2");

    this.add(jLabel6, "0,3"); // Carrier
    this.add(txtCarrier, "1,3");

    this.add(jLabel7, "0,4"); // CarrierAccount
    this.add(txtCarrierAccount, "1,4");

    this.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Requester")), "2,0");    //Requestor
    this.add(txtRequestor, "3,0");

    this.add(jLabel1, "2,1");    //Salesman
    this.add(txtSalesman, "3,1");
    
    this.add(new JLabel(SalesUtil.getString(
            "SalesOrderUIGeneralPane.SalesCode")), "2,2"); //Sales Code
    this.add(txtSalesCode, "3,2");
    

    this.add(jLabel2, "2,3"); // Invoice
    this.add(txtInvoice, "3,3");

    this.add(new JLabel(AccountingUtil.getString("UWARGeneralPane.Tracking")),
             "2,4"); // Tracking
    this.add(txtTrack, "3,4");

    this.add(jLabel9, "2,5"); // Invoiced
    this.add(txtInvoiced, "3,5");

    // Invoiced By sits in row 5 of the first pair, under Carrier Account, while its partner Credit
    // Memo Time is in the middle pair.
    this.add(jLabel10, "0,5"); // Invoiced By
    this.add(txtInvoicedBy, "1,5");

    this.add(jLabel12, "4,0"); // Contact
    this.add(txtContact, "5,0");

    this.add(jLabel15, "4,1"); // Language
    this.add(txtLanguage, "5,1");

    this.add(lbCurrency, "4,2"); // Currency
    this.add(txtCurrency, "5,2");

    this.add(new JLabel(ClientUtil.getRequisiteLabelString(
        AccountingUtil.getString("UWARGeneralPane.CreditAccount"))), "4,3"); // Credit Account
    this.add(txtChartOfAccount, "5,3");

    this.add(lbTerms, "4,4"); // Terms
    this.add(txtTerms, "5,4");
    this.add(new JLabel(
            AccountingUtil.getString("UWARGeneralPane.PayDate")), "4,5");
    this.add(txtPayDate, "5,5");
    
    // The sale-date row is added in both layouts; only the requisite marking below depends on the
    // setting.
    this.add(lbProductSaleDate, "4,6"); //Product Sale Date
    this.add(txtProductSaleDate, "5,6");
    if(requireSaleDate)
    	ClientUtil.setRequisiteLabel(lbProductSaleDate);

  }

  public void afterActive() {}

  /**
   * Validation lives in beforeLeave, so finishing adds no checks of its own.
   */
  public boolean beforeFinish() {
    return true;
  }

  public String getDescription() {
    return null;
  }

  public String getTitle() {
    return null;
  }

  public void doHelp() {}

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

  /**
   * Returns false to block leaving the step; vo is updated only on the true path.
   */
  public boolean beforeLeave() {
    // Trimming comes first so that whitespace-only input is treated as empty by the checks below.
    ClientUtil.trimWindowTextFields(this);
    Date saleDate = txtProductSaleDate.getSelectedDate();
    // The sale-date check runs before the others and returns at once, so its message is the only
    // one shown when it fails.
    if(requireSaleDate && saleDate == null ) {
		CommonUI.showMessage(this, SalesUtil.getString("UWRmaGeneralPane.SaleDateRequired"));
		return false;
    }
    // The && chain short-circuits: once currency is empty, terms and credit account are not
    // checked, so at most one field is reported per attempt.
    if (!ClientUtil.isNullString(
        AccountingUtil.getString("UWARGeneralPane.Currency"), txtCurrency, this)
        && !ClientUtil.isNullString(AccountingUtil.getString(
        "UWARGeneralPane.Terms"),
                                    txtTerms.getTextField(), this)
        && !ClientUtil.isNullString(AccountingUtil.getString(
        "UWARGeneralPane.CreditAccount"),
                                    txtChartOfAccount.getTextField(), this)
        ) {
      if (vo != null) {
      	vo.setRequestor(txtRequestor.getText());
        vo.setSalesman(txtSalesman.getText());
        vo.setSalesCodeId(txtSalesCode.getSelectedSalesCode());
        vo.setShipVia(txtShipVia.getText());
        // An empty incoterm selection is stored as "" rather than null.
        vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? "" :
                       txtIncoterm.getSelectedItem().toString());
        vo.setIncotermPlacePort(txtPlacePort.getText());
        // Carrier and account come from the text fields the combo listener fills, so a hand-typed
        // carrier is kept.
        vo.setCarrier(txtWriteIn.getText());
        vo.setCarrierAcct(txtCarrierAccount.getText());
        vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
        // Company unit and account number are read separately from the picker and stored as two vo
        // fields.
        vo.setCreditAccount(txtChartOfAccount.getText());
        vo.setContact(txtContact.getText());
        vo.setLanguage(txtLanguage.getSelectedItem().toString());
        vo.setCurrency(txtCurrency.getSelectedItem().toString());
        vo.setTerms(txtTerms.getText());
        vo.setReldoc(txtInvoice.getText());
        vo.setTracking(txtTrack.getText());
        // txtInvoiced and txtInvoicedBy are display fields and are not copied back here.
        vo.setProductSaleDate(txtProductSaleDate.getSelectedDate());
      }
      return true;
    }
    else {
      return false;
    }
  }
}
