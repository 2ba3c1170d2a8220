/*
 * Shows the header of a credit memo on a wizard step. The layout has three columns: memo number,
 * status, change order and date on the left; customer PO, sales order number and customer on the
 * middle pane; bill-to and ship-to addresses on the right. The constructor builds the panes and
 * then fills them from an AccountsReceivableVO, setting each name field only when the matching
 * address info is present. beforeLeave trims the fields and validates the three address ids
 * through CVAddressActionManager.checkName. If all three pass, it writes status, change order,
 * comments and customer PO back to the same object. Cancelling asks the user for confirmation
 * first.
 */
package bb.gui.acc.cm;

import bb.common.AccountsReceivableVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.ChageOrderEditPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWCMOverviewPane
    extends JPanel
    implements UpdateStep {
  /**
   * A no-argument GridLayout has one row, and GridLayout ignores the column count when rows is
   * nonzero, so the three panes sit side by side.
   */
  GridLayout layout = new GridLayout();

  JPanel leftPane = new JPanel();

  TableLayout leftPaneLayout = new TableLayout(10, 5);

  JPanel rightPane = new JPanel();

  TableLayout rightPaneLayout = new TableLayout(10, 7);

  JPanel middlePane = new JPanel();

  TableLayout middlePaneLayout = new TableLayout(10, 7);

  JLabel jLabel1 = new JLabel();

  /**
   * The status list holds only OPEN and CLOSED; the constructor selects vo.getStatus() from it.
   */
  JComboBox txtStatus = new GeneralStatusComboBox(new String[] {"OPEN",
      "CLOSED"});

  JLabel jLabel2 = new JLabel();

  ChageOrderEditPane txtChangeOrder = new ChageOrderEditPane();

  JLabel jLabel3 = new JLabel();

  JTextField txtARDate = new DisplayTextField();

  JLabel jLabel4 = new JLabel();

  JTextField txtCustomerPO = new JTextField();

  JLabel jLabel5 = new JLabel();

  JTextField txtSONumber = new DisplayTextField();

  JLabel jLabel6 = new JLabel();

  /**
   * The customer picker searches CUSTOMER addresses, while bill-to and ship-to below use
   * DEPARTMENT addresses.
   */
  AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true,
      Constant.CVAddressType.CUSTOMER);

  JTextField txtCustomerName = new JTextField();

  AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true,
      Constant.CVAddressType.DEPARTMENT);

  AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true,
      Constant.CVAddressType.DEPARTMENT);

  JLabel jLabel7 = new JLabel();

  JTextField txtBillToName = new JTextField();

  JLabel jLabel8 = new JLabel();

  JLabel jLabel9 = new JLabel();

  JLabel jLabel10 = new JLabel();

  JLabel jLabel11 = new JLabel();

  JLabel jLabel12 = new JLabel();

  JTextField txtARNumber = new JTextField("");

  JTextField txtShipToName = new JTextField();
  
  /**
   * Source of the displayed values and target of the writes in beforeLeave; null skips both
   * filling and saving.
   */
  AccountsReceivableVO vo = null;

  public UWCMOverviewPane(AccountsReceivableVO vo) {
    init();
    this.vo = vo;
    if (vo != null) {
      // Each name is set only when its address info object exists, so a missing one leaves the
      // read-only name field blank.
      txtBillToID.setText(vo.getBillTo());
      if (vo.getBillToAddressInfo() != null) {
        txtBillToName.setText(vo.getBillToAddressInfo().getName());
      }
      txtCustomerID.setText(vo.getCustomerId());
      if (vo.getCustomerAddressInfo() != null) {
        txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
      }
      txtCustomerPO.setText(vo.getCustomerPoNumber());
      txtSONumber.setText(vo.getSalesOrderNumber());
      txtChangeOrder.setText(vo.getChangeOrder());
      txtChangeOrder.setCOComment(vo.getCoComments());
      txtShipToID.setText(vo.getShipTo());
      if (vo.getShipToAddressInfo() != null) {
        txtShipToName.setText(vo.getShipToAddressInfo().getName());
      }
      txtARNumber.setText(vo.getInvoiceNumber());
      // The memo date is only shown, as a local date string, in a display field and is never
      // written back.
      txtARDate.setText(ClientUtil.getDateLocalString(vo.getDateInvoiced()));
      txtStatus.setSelectedItem(vo.getStatus());
    }
  }

  private void init() {
    layout.setColumns(2);
    layout.setHgap(10);
    this.setLayout(layout);
    leftPane.setLayout(leftPaneLayout);
    rightPane.setLayout(rightPaneLayout);
    middlePane.setLayout(middlePaneLayout);

    jLabel1.setText(AccountingUtil.getString("ARInvoiceUIGeneralPane.CM"));
    // The memo number shown here comes from vo.getInvoiceNumber() and cannot be edited.
    txtARNumber.setEditable(false);
    jLabel2.setText(AccountingUtil.getString("UWAROverviewPane.ARStatus"));
    jLabel3.setText(AccountingUtil.getString("UWAROverviewPane.ChangeOrder"));
    jLabel4.setText(AccountingUtil.getString("CMInvoiceUIGeneralPane.CMDate"));
    jLabel5.setText(AccountingUtil.getString(
        "CMInvoiceUIGeneralPane.CustomerRTV"));
    jLabel6.setText(AccountingUtil.getString("UWAROverviewPane.SONumber"));
    txtCustomerName.setEditable(false);
    jLabel7.setText(AccountingUtil.getString("UWAROverviewPane.CustomerName"));
    txtBillToName.setEditable(false);
    jLabel8.setText(AccountingUtil.getString("UWAROverviewPane.BillToID"));
    jLabel9.setText(AccountingUtil.getString("UWAROverviewPane.CustomerID"));
    jLabel10.setText(AccountingUtil.getString("UWAROverviewPane.ShipToID"));
    jLabel11.setText(AccountingUtil.getString("UWAROverviewPane.BillToName"));
    jLabel12.setText(AccountingUtil.getString("UWAROverviewPane.ShipToName"));
    txtShipToName.setEditable(false);

    // Components go in with null constraints, so each pane's placement follows add order: label
    // then field, four pairs per pane.
    this.add(leftPane, null);
    leftPane.add(jLabel1, null);
    leftPane.add(txtARNumber, null);

    leftPane.add(jLabel2, null);
    leftPane.add(txtStatus, null);

    leftPane.add(jLabel3, null);
    leftPane.add(txtChangeOrder, null);

    leftPane.add(jLabel4, null);
    leftPane.add(txtARDate, null);

    this.add(middlePane, null);
    middlePane.add(jLabel5, null);
    middlePane.add(txtCustomerPO, null);

    middlePane.add(jLabel6, null);
    middlePane.add(txtSONumber, null);

    middlePane.add(jLabel9, null);
    middlePane.add(txtCustomerID, null);

    middlePane.add(jLabel7, null);
    middlePane.add(txtCustomerName, null);

    this.add(rightPane, null);

    rightPane.add(jLabel8, null);
    rightPane.add(txtBillToID, null);

    rightPane.add(jLabel11, null);
    rightPane.add(txtBillToName, null);

    rightPane.add(jLabel10, null);
    rightPane.add(txtShipToID, null);

    rightPane.add(jLabel12, null);
    rightPane.add(txtShipToName, null);

    // These three labels mark the ids that beforeLeave validates with checkName.
    ClientUtil.setRequisiteLabel(jLabel8);
    ClientUtil.setRequisiteLabel(jLabel9);
    ClientUtil.setRequisiteLabel(jLabel10);
  }

  public void afterActive() {}

  /**
   * Cancelling proceeds only when the user answers YES to the warning; any other answer keeps the
   * wizard open.
   */
  public boolean beforeCancel() {
    int answer = CommonUI.showCancelWarningMessage(this);
    return answer == JOptionPane.YES_OPTION;
  }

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

    public boolean beforeLeave() {
      ClientUtil.trimWindowTextFields(this);
      // With no value object there is nothing to validate against, so the step is left without
      // checks.
      if (vo != null) {
        // Checks bill-to, then customer, then ship-to; the || stops at the first failing check and
        // returns false. Each call gets vo, the property name and the matching name field, so the
        // ids and names are not set directly in this method.
        if (!CVAddressActionManager.checkName(this,
                                              AccountingUtil.
                                              getString("UWAROverviewPane.BillToID"),
                                              txtBillToID.
                                              getTxtTextField(), false, vo,
                                              "billTo", txtBillToName)
            || !CVAddressActionManager.checkName(this,
                                                 AccountingUtil.
                                                 getString(
                "UWAROverviewPane.CustomerID"),
                                                 txtCustomerID.
                                                 getTxtTextField(), false, vo,
                                                 "customerId", txtCustomerName)
            ||
            !CVAddressActionManager.checkName(this,
                                              AccountingUtil.
                                              getString("UWAROverviewPane.ShipToID"),
                                              txtShipToID.getTxtTextField(),
                                              false, vo, "shipTo",
                                              txtShipToName)
            ) {
          return false;
        }

       // Only these four values are copied back explicitly once all three address checks pass.
       vo.setStatus(txtStatus.getSelectedItem().toString());
       vo.setChangeOrder(txtChangeOrder.getText());
       vo.setCoComments(txtChangeOrder.getCOComment());
        vo.setCustomerPoNumber(txtCustomerPO.getText());
      }
      return true;
    }
}
