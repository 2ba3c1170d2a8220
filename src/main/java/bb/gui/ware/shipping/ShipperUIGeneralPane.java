/*
 * Shows one shipper record as read-only label and value pairs in four side-by-side column panels,
 * and opens related documents when their fields or buttons are clicked. The constructor builds the
 * layout once through init, and setVO fills every field from a ShipperVO and may be called again
 * for another record. The invoice, make-invoice and customer handlers read the stored vo, which
 * only setVO assigns, so they need setVO to have run first. The invoice field either opens the
 * existing AR invoice or, when the number is empty, shows a red make-invoice hint whose button
 * starts invoice creation through makeInvoice.
 */
package bb.gui.ware.shipping;

import bb.common.SalesOrderVO;
import bb.common.ShipperVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.ar.ARInvoiceActionManager;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.ClientUI;
import bb.gui.base.TermBrowserPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.sales.incoterm.IncotermActionManager;
import bb.gui.sales.so.SalesOrderItemActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.ChageOrderDisplayPane;
import bb.gui.swing.CompanyUnitAccountBrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.MultipleBrowserPane;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.ProformaShipperBrowserPane;
import bb.gui.swing.topo.OrderNumberTopoBrowsePane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ShipperUIGeneralPane
    extends JPanel {
  /**
   * Localized hint text that serves two purposes: it is shown in the empty invoice field, and the
   * field's text is compared against it to tell whether an invoice number is present.
   */
  private String MAKE_INVOICE = WareHouseUtil.getString
      ("ShipperUIGeneralPane.MAKEINVOICE");
  /**
   * Record last passed to setVO; null until then.
   */
  ShipperVO vo;
  /**
   * With the default single row and the four columns set in init, p1 to p4 sit side by side in the
   * order they are added.
   */
  GridLayout gridLayout1 = new GridLayout();
  JPanel p3 = new JPanel();
  TableLayout borderLayout1 = new TableLayout(10, 2);
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JTextField txtSONumber = new DisplayTextField();
  JTextField txtInvoicedBy = new DisplayTextField();
  JTextField txtInvoiced = new DisplayTextField();
  JTextField txtFreightRateCode = new DisplayTextField();
  JTextField txtGrossWeight = new DisplayTextField();
  JTextField txtCurrency = new DisplayTextField();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JLabel jLabel9 = new JLabel();
  TermBrowserPane txtTerms = new TermBrowserPane();
  JPanel p4 = new JPanel();
  JLabel jLabel10 = new JLabel();
  CompanyUnitAccountBrowserPane txtChartOfAccount = new
      CompanyUnitAccountBrowserPane();
  LanguageTextField txtLanguage = new LanguageTextField();
  TableLayout borderLayout2 = new TableLayout(10, 2);
  JTextField txtShipVia = new DisplayTextField();
  JLabel jLabel13 = new JLabel();
  JLabel jLabel14 = new JLabel();
  JLabel jLabel15 = new JLabel();
  JTextField txtIncoterm = new DisplayTextField();
  JPanel p2 = new JPanel();
  JLabel jLabel16 = new JLabel();
  JTextField txtIncotermPlace = new DisplayTextField();
  JLabel jLabel17 = new JLabel();
  JTextField txtTracking = new DisplayTextField();
  JTextField txtCarrier = new DisplayTextField();
  JTextField txtShippedBy = new DisplayTextField();
  TableLayout borderLayout3 = new TableLayout(10, 2);
  JLabel jLabel18 = new JLabel();
  JTextField txtShipDate = new DisplayTextField();
  JLabel jLabel19 = new JLabel();
  JLabel jLabel110 = new JLabel();
  JLabel jLabel111 = new JLabel();
  ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();
  JPanel p1 = new JPanel();
  JLabel jLabel112 = new JLabel();
  JTextField txtSalesman = new DisplayTextField();
  JLabel jLabel113 = new JLabel();
  StatusTextField txtStatus = new StatusTextField();
  JTextField txtCustomerPO = new DisplayTextField();
  JTextField txtProject = new DisplayTextField();
  OrderNumberTopoBrowsePane txtShipperNumber = new
      OrderNumberTopoBrowsePane();
  TableLayout borderLayout4 = new TableLayout(10, 2);
  JLabel jLabel114 = new JLabel();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  BrowserButton btnIncoterm = new BrowserButton();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  BrowserButton btnSO = new BrowserButton();
  JLabel lbInvoice = new JLabel();
  private ProformaShipperBrowserPane txtPfNumber = new
      ProformaShipperBrowserPane();
  private JLabel lbPfNumber = new JLabel(WareHouseUtil.getString(
      "ShipperUIGeneralPane.PFInvoceNumber"));
  /**
   * Invoice field whose text, button icon and listeners depend on whether the shipper already has
   * an AR invoice number.
   */
  private MultipleBrowserPane txtInvoice = new MultipleBrowserPane(true,
      false) {
    /**
     * Shows a red "make invoice" hint when there is no invoice number.
     */
    public void setText(String textFieldtext, String addTooltipText) {
      // The parent setter runs first so that the hint written below replaces whatever text it
      // stored. A number such as "INV100" is shown unchanged.
      super.setText(textFieldtext, addTooltipText);
      // Null, empty and whitespace-only values such as "  " all count as having no invoice and get
      // the red, non-editable hint with an add icon.
      if (textFieldtext == null || "".equals(textFieldtext.trim())) {
        getTextField().setForeground(Color.RED);
        getTextField().setText(MAKE_INVOICE);
        getTextField().setEditable(false);
        getButton().setIcon(IconStore.ADD_ICON);
      }
    }

    // Opens the invoice unless the field holds the hint or is empty while in make-new mode. For
    // example, text "" with isMakeNew true gives !(true) || false, which is false, so nothing
    // opens. When isMakeNew is false, the invoice is opened whatever the text is.
    protected void showDetail(String text) {
      if (! (MAKE_INVOICE.equals(getText()) || "".equals(getText()))
          || !isMakeNew()) {
        ARInvoiceActionManager.showARInvoice(ShipperUIGeneralPane.this,
                                             text);
      }
    }

    /**
     * Only registers the add action, and only while no invoice exists.
     */
    public void addActionListener(ActionListener browserAction,
                                  ActionListener addAction) {
      // This test reads the text set by setText, so callers must set the text before registering
      // listeners, as setVO does.
      if ( (MAKE_INVOICE.equals(getText()) || "".equals(getText()))
          && isMakeNew()) {
        getButton().addActionListener(addAction);
      }
    }
  };
  JLabel jLabel3 = new JLabel();
  BrowserPane txtCustomerID = new BrowserPane();
  JLabel lbCarrierAccount = new JLabel();
  DisplayTextField txtCarrierAccount = new DisplayTextField();

  /**
   * Opens the AR invoice whose number is stored in vo rather than the one shown in the field.
   */
  private ActionListener browserAction = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      showInvoice();
    }
  };

  /**
   * Starts invoice creation for the shipper in vo.
   */
  private ActionListener addAction = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      makeInvoice();
    }
  };

  public ShipperUIGeneralPane() {
    init();
  }

  /**
   * Sets localized label texts, wires the three browse actions, then adds label and field pairs.
   * Within each column panel, the order of the add calls decides the row order.
   */
  private void init() {
    gridLayout1.setColumns(4);
    gridLayout1.setHgap(10);
    // Titled border with small top and bottom insets and 10-pixel sides, matching the grid's
    // 10-pixel gap between columns.
    setBorder(ClientUtil.createTitleBorder(
        WareHouseUtil.getString("ShipperUIGeneralPane.GeneralInformation"),
        new Insets(1, 10, 3, 10)));
    this.setLayout(gridLayout1);
    p3.setLayout(borderLayout1);

    lbCarrierAccount.setText(WareHouseUtil.getString(
        "UWShipperGeneralPane.CarrierAccount"));
    jLabel1.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.FreightRateCode"));
    jLabel2.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.GrossWeight"));
    jLabel4.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.Invoiced"));
    jLabel5.setText(WareHouseUtil.getString("ShipperUIGeneralPane.SO"));
    jLabel6.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.InvoicedBy"));
    jLabel7.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Terms"));
    jLabel8.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Language"));
    jLabel9.setText(WareHouseUtil.getString("ShipperUIGeneralPane.DebitChange"));
    p4.setLayout(borderLayout2);
    jLabel10.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.Currency"));
    jLabel13.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm"));
    jLabel14.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.ShippedBy"));
    jLabel15.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier"));
    p2.setLayout(borderLayout3);
    jLabel16.setText(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia"));
    jLabel17.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.IncotermPlacePort"));
    jLabel18.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.Tracking"));
    jLabel19.setText(WareHouseUtil.getString("ShipperUIGeneralPane.CO"));
    jLabel110.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.Shipper"));
    jLabel111.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.CustomerPO"));

    p1.setLayout(borderLayout4);
    jLabel112.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.ShipDate"));
    jLabel113.setText(WareHouseUtil.getString("ShipperInfoPane.Saleman"));
    jLabel114.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.Status"));

    lbInvoice.setText(WareHouseUtil.getString("ShipperUIGeneralPane.Invoice"));

    jLabel3.setText(WareHouseUtil.getString(
        "ShipperUIGeneralPane.CustomerID"));
    jPanel1.setLayout(borderLayout5);
    btnIncoterm.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnIncoterm_actionPerformed(e);
      }
    });

    jPanel2.setLayout(borderLayout6);
    btnSO.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnSO_actionPerformed(e);
      }
    });

    txtCustomerID.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        txtCustomerID_actionPerformed(e);
      }
    });

    // The sales order number fills the centre with its browse button on the right. The Incoterm
    // field and button are arranged the same way in jPanel1 further down.
    jPanel2.add(btnSO, BorderLayout.EAST);
    jPanel2.add(txtSONumber, BorderLayout.CENTER);

    // The fourth column holds status, invoice, invoiced by, invoiced date, sales order and
    // language.
    p4.add(jLabel114, null);
    p4.add(txtStatus, null);

    p4.add(lbInvoice, null);
    p4.add(txtInvoice, null);

    p4.add(jLabel6, null);
    p4.add(txtInvoicedBy, null);

    p4.add(jLabel4, null);
    p4.add(txtInvoiced, null);

    p4.add(jLabel5, null);
    p4.add(jPanel2, null);

    p4.add(jLabel8, null);
    p4.add(txtLanguage, null);

    p3.add(jLabel18, null);
    p3.add(txtTracking, null);

    p3.add(jLabel1, null);
    p3.add(txtFreightRateCode, null);

    p3.add(jLabel2, null);
    p3.add(txtGrossWeight, null);

    p3.add(jLabel10, null);
    p3.add(txtCurrency, null);

    p3.add(jLabel9, null);
    p3.add(txtChartOfAccount, null);

    p3.add(jLabel7, null);
    p3.add(txtTerms, null);

    p2.add(jLabel14, null);
    p2.add(txtShippedBy, null);

    p2.add(jLabel16, null);
    p2.add(txtShipVia, null);

    p2.add(jLabel15, null);
    p2.add(txtCarrier, null);

    p2.add(lbCarrierAccount);
    p2.add(txtCarrierAccount);

    p2.add(jLabel13, null);
    p2.add(jPanel1, null);

    p2.add(jLabel17, null);
    p2.add(txtIncotermPlace, null);

    // The proforma pair goes last in p2 so that setVO can remove it and add it back at the end
    // without changing the order of the other rows.
    p2.add(lbPfNumber, null);
    p2.add(txtPfNumber, null);

    p1.add(jLabel110, null);
    p1.add(txtShipperNumber, null);

    p1.add(jLabel112, null);
    p1.add(txtShipDate, null);

    p1.add(jLabel111, null);
    p1.add(txtCustomerPO, null);

    p1.add(jLabel19, null);
    p1.add(txtCO, null);

    p1.add(jLabel113, null);
    p1.add(txtSalesman, null);

    p1.add(new JLabel(WareHouseUtil.getString("ShipperUIGeneralPane.Project")),
           null);
    p1.add(txtProject, null);
    p1.add(jLabel3, null);
    p1.add(txtCustomerID, null);

    // Columns appear left to right as p1, p2, p3, p4.
    this.add(p1, null);

    this.add(p2, null);
    this.add(p3, null);
    this.add(p4, null);
    jPanel1.add(txtIncoterm, BorderLayout.CENTER);
    jPanel1.add(btnIncoterm, BorderLayout.EAST);

  }

  /**
   * vo must not be null, because every field is read from it without a check.
   */
  public void setVO(ShipperVO vo) {
    this.vo = vo;
    txtCarrier.setText(vo.getCarrier());
    txtCarrierAccount.setText(vo.getCarrierAccount());
    txtCO.setText(vo.getChangeOrder());
    txtCO.setCOComment(vo.getCoComments());
    txtCustomerPO.setText(vo.getCustomerPo());
    // The account is shown as company unit and debit account joined by a dot. For example, unit
    // "01" and account "4000" give "01.4000".
    txtChartOfAccount.setText(vo.getCompanyUnitId() + "." +
                              vo.getDebitAccount());
    txtFreightRateCode.setText(vo.getFreightRateCode());
    txtGrossWeight.setText(vo.getGrossWeight());
    txtIncoterm.setText(vo.getIncoterm());
    txtIncotermPlace.setText(vo.getIncotermPlacePort());
    txtInvoiced.setText(ClientUtil.getDateLocalString(vo.getInvoicedDate()));
    txtInvoicedBy.setText(vo.getInvoicedBy());
    txtLanguage.setText(vo.getLanguage());
    txtSalesman.setText(vo.getSalesman());
    txtShipperNumber.setText(vo.getShipperNumber());
    txtShipDate.setText(ClientUtil.getTimeLocalString
                        (vo.getDateShipped(), false));
    txtShippedBy.setText(vo.getShippedBy());
    txtShipVia.setText(vo.getShipVia());
    txtSONumber.setText(vo.getSalesOrderNumber());
    txtStatus.setText(vo.getStatus());
    txtTerms.setText(vo.getTerms());
    txtTracking.setText(vo.getTracking());
    txtCustomerID.setText(vo.getCustomerId());
    txtProject.setText(vo.getProject());
    txtCurrency.setText(vo.getCurrency());
    // Both listeners are removed before being registered again, so repeated setVO calls do not
    // stack them; otherwise one click could open the invoice or start creation several times.
    txtInvoice.removeActionListener(browserAction);
    txtInvoice.removeActionListener(addAction);
    // The second argument is the localized text passed with the number, used when the field shows
    // the make-invoice state.
    txtInvoice.setText(vo.getArInvoiceNumber(),
                       WareHouseUtil.getString(
                           "ShipperUIGeneralPane.2MakeInvoice"));

    // A CLOSED shipper (case-insensitive) with no invoice number gets a disabled button, so no
    // invoice can be started from it.
    if (ClientUtil.isNullObject(vo.getArInvoiceNumber()) &&
        "CLOSED".equalsIgnoreCase(vo.getStatus())) {
      txtInvoice.setButtonEnable(false);
    }
    // Must follow setText: the override decides from the text just set whether to register the add
    // action.
    txtInvoice.addActionListener(browserAction, addAction);
    // The proforma label and field are shown only when a proforma number exists; null and empty
    // both remove them from p2, and a number puts them back at the end of p2.
    if (vo.getPfInvoiceNumber() == null || "".equals(vo.getPfInvoiceNumber())) {
      p2.remove(lbPfNumber);
      p2.remove(txtPfNumber);
    }
    else {
      p2.add(lbPfNumber, null);
      p2.add(txtPfNumber, null);
      txtPfNumber.setText(vo.getPfInvoiceNumber());
    }
  }

  /**
   * Opens the Incoterm named by the code currently shown in the field.
   */
  void btnIncoterm_actionPerformed(ActionEvent e) {
    IncotermActionManager.showIncoterm(this, txtIncoterm.getText());
  }

  /**
   * Checks that the sales order exists on the server before opening it. The local vo shadows the
   * field and holds only the lookup result.
   */
  void btnSO_actionPerformed(ActionEvent e) {
    String id = txtSONumber.getText();
    SalesOrderVO vo = null;
    try {
      vo = SalesServerActionManager.getInstance().getSalesOrderById(id);
    }
    catch (ServerActionException e1) {
      // The error is shown and the local vo stays null, so the order window is not opened.
      ClientUtil.showException(e1);
    }
    if (vo != null) {
      SalesOrderItemActionManager.showSalesOrder(this, id);
    }
  }

  /**
   * Uses the stored invoice number, which matches the field unless the field shows the hint.
   */
  private void showInvoice() {
    ARInvoiceActionManager.showARInvoice(this, vo.getArInvoiceNumber());
  }

  /**
   * Chooses how to create the invoice from the shipper status and company settings. Status
   * "UNBILLED" (case-insensitive) goes straight to the invoice screen. Otherwise, when the company
   * setting reports unbilled, a dialog is shown; in all other cases the invoice screen opens
   * directly.
   */
  private void makeInvoice() {
    if (vo.getStatus().equalsIgnoreCase("UNBILLED")) {
      ClientUI ui = ShipperActionManager.getMakeInvoiceUI(this,
          vo.getShipperNumber());
      // A null screen means none is opened and no tab is added.
      if (ui != null) {
        AbstractMainUI.getInstance().showTab(ui);
      }
    }
    else if (CompanySettingsUtil.isUnbilled()) {

      // The dialog receives this whole shipper record rather than only its number.
      MakeUnbilledOrInvoiceDialog dlg = new MakeUnbilledOrInvoiceDialog(this,
          vo);
      dlg.setVisible(true);
    }
    else {
      ClientUI ui = ShipperActionManager.getMakeInvoiceUI(this,
          vo.getShipperNumber());
      if (ui != null) {
        AbstractMainUI.getInstance().showTab(ui);
      }
    }
  }

  /**
   * Opens the customer address using the id stored in vo rather than the text in the field.
   */
  void txtCustomerID_actionPerformed(ActionEvent e) {
    CVAddressActionManager.showCustomerVendorAddress(this,
        vo.getCustomerId(), false);
  }
}
