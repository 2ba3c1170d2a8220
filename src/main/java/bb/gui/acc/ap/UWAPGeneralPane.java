/*
 * Builds the general step of the payable update window. The constructor lays out two columns, then
 * copies the payable's buyer, shipping, status, receipt, amount, date and currency data into the
 * fields. Most fields are display-only. beforeLeave writes back only the pay date, date paid,
 * currency and exchange rate, so these four are the only changes this step makes to the shared vo.
 * The other UpdateStep callbacks allow leaving, finishing and cancelling without checks.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableVO;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.CurrencyComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The general information step of the payable update window: buyer and shipping data are shown,
 * the pay date, date paid, currency and exchange rate can be changed.
 */
public class UWAPGeneralPane extends JPanel implements UpdateStep {
  /**
   * Two columns: leftPane and rightPane become its cells, in the order they are added.
   */
  GridLayout layout = new GridLayout();
  JPanel leftPane = new JPanel();
  JPanel rightPane = new JPanel();
  /**
   * Both sides use TableLayout(10, 5); each label is followed by its field, so controls must be
   * added in label/field pairs to keep rows aligned.
   */
  TableLayout leftPaneLayout = new TableLayout(10, 5);
  TableLayout rightPaneLayout = new TableLayout(10, 5);
  JLabel jLabel1 = new JLabel();
  JTextField txtBuyer = new DisplayTextField();
  JTextField txtRequester = new DisplayTextField();
  JLabel jLabel2 = new JLabel();
  JTextField txtProject = new DisplayTextField();
  JLabel jLabel3 = new JLabel();
  JTextField txtIncoterm = new DisplayTextField();
  JLabel jLabel4 = new JLabel();
  JTextField txtPlacePort = new DisplayTextField();
  JLabel jLabel5 = new JLabel();
  JTextField txtCarrier = new DisplayTextField();
  JLabel jLabel6 = new JLabel();
  JTextField txtCarrierAccount = new DisplayTextField();
  JLabel jLabel7 = new JLabel();
  JTextField txtTrackingNumber = new DisplayTextField();
  JLabel jLabel8 = new JLabel();
  /**
   * Shows the payable status read from the vo.
   */
  JTextField txtStatus = new StatusTextField();
  JTextField txtDateReceived = new DisplayTextField();
  JTextField txtRecBy = new DisplayTextField();
  /**
   * The amount due is shown but never written back.
   */
  NumberDisplayTextField txtAmountDue = new NumberDisplayTextField();
  /**
   * Pay date and date paid are the editable dates; beforeLeave copies them back.
   */
  JDatePicker txtPayDate = new JDatePicker();
  JDatePicker txtDatePaid = new JDatePicker();
  JLabel jLabel9 = new JLabel();
  /**
   * The exchange rate field below belongs to this combo box, so rate entry and currency choice
   * stay linked.
   */
  CurrencyComboBox txtCurrency = new CurrencyComboBox(false, true);
  JLabel lbExchangeRate = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));
  /**
   * Taken from the currency combo box rather than created here; beforeLeave reads the rate back
   * through txtCurrency.getCustomExchange(), not from this field's text.
   */
  JTextField txtExchangeRate = txtCurrency.getTxtExchangeRate();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel11 = new JLabel();
  JLabel jLabel12 = new JLabel();
  JLabel jLabel13 = new JLabel();
  JLabel lbCurrency = new JLabel();
  JLabel jLabel15 = new JLabel();
  JLabel jLabel18 = new JLabel();
  JTextField txtShipVia = new DisplayTextField();
  /**
   * The payable shared with the other steps; it may be null, and then the fields stay empty and
   * beforeLeave writes nothing.
   */
  AccountsPayableVO vo = null;

  /**
   * Constructs the pane with the provided vo
   * @param aVo the vo to use
   */
  public UWAPGeneralPane(AccountsPayableVO aVo) {
    super();
    // Unlike the description pane, construction errors are not caught here and propagate to the
    // caller.
    init();
    // The vo is stored after init, so the layout does not depend on it.
    vo = aVo;
    if (vo != null) {
      txtBuyer.setText(vo.getBuyer());
      txtRequester.setText(vo.getRequestor());
      txtProject.setText(vo.getProject());
      txtShipVia.setText(vo.getShippedVia());
      txtIncoterm.setText(vo.getIncoterm());
      txtPlacePort.setText(vo.getIncotermPlacePort());
      txtCarrier.setText(vo.getCarrier());
      txtCarrierAccount.setText(vo.getCarrierAccount());
      txtTrackingNumber.setText(vo.getTracking());
      txtStatus.setText(vo.getStatus());
      // The date received is shown as a local date string in a display field, so it cannot be
      // edited here.
      txtDateReceived.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
      txtRecBy.setText(vo.getReceivedBy());
      // Sets the amount without the field's input control, because the value comes from the vo
      // rather than from the user.
      txtAmountDue.setTextWithoutControl(vo.getDue());
      txtPayDate.setSelectedDate(vo.getPayDate());
      txtDatePaid.setSelectedDate(vo.getDatePaid());
      // The rate text is written after the currency is selected, so the last write to the shared
      // rate field is the vo's stored rate.
      txtCurrency.setSelectedItem(vo.getCurrency());
      // Formats the stored exchange rate for display; a null vo leaves this and the other fields
      // empty.
      txtExchangeRate.setText(ClientUtil.getExchangeRateNumberString(vo.getExchange()));
    }
  }
  
  private void init() {
    // Two columns with a 10 pixel horizontal gap: left holds buyer and shipping data, right holds
    // payable status, dates and currency.
    layout.setColumns(2);
    layout.setHgap(10);
    this.setLayout(layout);
    leftPane.setLayout(leftPaneLayout);
    rightPane.setLayout(rightPaneLayout);
    // Label texts are set before any component is added; the label numbers do not follow the row
    // order.
    jLabel1.setText(AccountingUtil.getString("UWAPGeneralPane.Buyer"));
    jLabel2.setText(AccountingUtil.getString("UWAPGeneralPane.Requester"));
    jLabel3.setText(AccountingUtil.getString("UWAPGeneralPane.Project"));
    jLabel4.setText(AccountingUtil.getString("UWAPGeneralPane.Incoterms"));
    jLabel5.setText(AccountingUtil.getString("UWAPGeneralPane.IncotermPlacePort"));
    jLabel6.setText(AccountingUtil.getString("UWAPGeneralPane.Carrier"));
    jLabel7.setText(AccountingUtil.getString("UWAPGeneralPane.CarrierAcccount"));
    jLabel8.setText(AccountingUtil.getString("UWAPGeneralPane.TrackingNumber"));
    jLabel9.setText(AccountingUtil.getString("UWAPGeneralPane.DateReceived"));
    jLabel11.setText(AccountingUtil.getString("UWAPGeneralPane.PayableStatus"));
    jLabel10.setText(AccountingUtil.getString("UWAPGeneralPane.RecBy"));
    jLabel13.setText(AccountingUtil.getString("UWAPGeneralPane.AmountDue"));
    jLabel12.setText(AccountingUtil.getString("UWAPGeneralPane.PayDate"));
    jLabel15.setText(AccountingUtil.getString("UWAPGeneralPane.DatePaid"));
    lbCurrency.setText(AccountingUtil.getString("UWAPGeneralPane.Currency"));
    jLabel18.setText(AccountingUtil.getString("UWAPGeneralPane.ShipVia"));
    // leftPane is added first, so it takes the first grid column.
    this.add(leftPane, null);
    leftPane.add(jLabel1, null);
    leftPane.add(txtBuyer, null);
    leftPane.add(jLabel2, null);
    leftPane.add(txtRequester, null);
    leftPane.add(jLabel3, null);
    leftPane.add(txtProject, null);
    // Ship via sits between project and incoterms, so jLabel18 is the fourth row on the left.
    leftPane.add(jLabel18, null);
    leftPane.add(txtShipVia, null);
    leftPane.add(jLabel4, null);
    leftPane.add(txtIncoterm, null);
    leftPane.add(jLabel5, null);
    leftPane.add(txtPlacePort, null);
    leftPane.add(jLabel6, null);
    leftPane.add(txtCarrier, null);
    leftPane.add(jLabel7, null);
    leftPane.add(txtCarrierAccount, null);
    leftPane.add(jLabel8, null);
    leftPane.add(txtTrackingNumber, null);
    // rightPane takes the second grid column.
    this.add(rightPane, null);
    rightPane.add(jLabel11, null);
    rightPane.add(txtStatus, null);
    rightPane.add(jLabel9, null);
    rightPane.add(txtDateReceived, null);
    rightPane.add(jLabel10, null);
    rightPane.add(txtRecBy, null);
    rightPane.add(jLabel13, null);
    rightPane.add(txtAmountDue, null);
    rightPane.add(jLabel12, null);
    rightPane.add(txtPayDate, null);
    rightPane.add(jLabel15, null);
    rightPane.add(txtDatePaid, null);
    // The currency and exchange rate rows end the right column; the rate field here is the one
    // that belongs to txtCurrency.
    rightPane.add(lbCurrency, null);
    rightPane.add(txtCurrency, null);
    rightPane.add(lbExchangeRate, null);
    rightPane.add(txtExchangeRate, null);
  }
  
  /**
   * Does nothing 
   */
  public void afterActive() {
  }
  
  /**
   * Does nothing
   * @return <code>true</code>
   */
  public boolean beforeFinish() {
    return true;
  }
  
  /**
   * The step's description; getTitle puts the payable number in front of this same text.
   */
  public String getDescription() {
    return AccountingUtil.getString("UWAPGeneralPane.VendorInfo2");
  }
  
  /**
   * Unlike the rest of the class this does not check vo for null, so a pane built with a null vo
   * fails here.
   */
  public String getTitle() {
    return vo.getApNumber() + AccountingUtil.getString("UWAPGeneralPane.VendorInfo2");
  }
  
  /**
   * Does nothing
   */
  public void doHelp(){
  }
  
  /**
   * @return <code>true</code> 
   */
  public boolean isCancelable() {
    // This step always allows cancel and finish.
    return true;
  }
  
  /**
   * @return <code>true</code> 
   */
  public boolean isFinishable() {
    return true;
  }
  
  /**
   * Synchronizes the gui with the vo
   * @return <code>true</code>
   */
  public boolean beforeLeave() {
    // Trims text fields before reading; none of the display-only fields are copied back to the vo.
    ClientUtil.trimWindowTextFields(this);
    // With no vo nothing is copied, yet leaving is still allowed.
    if (vo != null) {
      // The selected dates are stored as they are, including null when no date is picked.
      vo.setPayDate(txtPayDate.getSelectedDate());
      vo.setDatePaid(txtDatePaid.getSelectedDate());
      // The combo box selection is cast to String, so its items are expected to be currency code
      // strings.
      vo.setCurrency((String) txtCurrency.getSelectedItem());
      // The rate is written in the same step as the currency, so the vo always receives the two as
      // a pair from the same combo box.
      vo.setExchange(txtCurrency.getCustomExchange());
    }
    return true;
  }
  
}
