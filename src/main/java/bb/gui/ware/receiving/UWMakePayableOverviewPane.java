/*
 * A step panel, driven through the UpdateStep callbacks, shows a receiver's header data and
 * collects the vendor invoice details needed to make a payable from it. The constructor stores the
 * ReceiverVO and the createPA and createAPR flags, has init lay out two columns whose right-hand
 * rows depend on those flags, then copies the receiver's values into the fields. When the user
 * leaves the step, beforeLeave validates the inputs, picks whether the receiver total or the
 * vendor invoice total is paid, and writes the results onto the MakeAccountPayableAgent.
 */
package bb.gui.ware.receiving;

import bb.common.BB2TimeFactory;
import bb.common.Constant;
import bb.common.MakeAccountPayableAgent;
import bb.common.ReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ap.APActionManager;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.RegexUtil;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.browserpane.POBrowserPane;
import bb.gui.swing.textfield.BB2InPutTextFactory;
import bb.gui.swing.textfield.textfield.InPutNotEmptyAndNumberTextField;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class UWMakePayableOverviewPane extends JPanel implements UpdateStep {
    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    TableLayout leftPaneLayout = new TableLayout(10, 10);
    JPanel rightPane = new JPanel();
    TableLayout rightPaneLayout = new TableLayout(10, 10);
    JLabel jLabel1 = new JLabel();
    JTextField txtReceiverNumber = new DisplayTextField();
    DisplayTextField txtReceiverStatus = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtChangeOrder = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtDate = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    POBrowserPane txtPONumber = new POBrowserPane();
    JLabel jLabel6 = new JLabel();
    AddressBrowserAndPickPane txtVendorID =
        new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
    JTextField txtVendorName = new DisplayTextField();
    InPutNotEmptyAndNumberTextField txtVendorInvoiceTotal = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();
    JLabel jLabel7 = new JLabel();
    JTextField txtVendorInvoiceNumber = BB2InPutTextFactory.getInPutMustTextField();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JLabel lbCustomerPO = new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.CustomerPO"));
    JTextField txtContact = new
        DisplayTextField();
    JDatePicker txtVendorInvoiceDate =
        new JDatePicker();
    /**
     * Receiver whose values fill the fields; the constructor leaves every field at its default
     * when it is null.
     */
    ReceiverVO vo = null;
    /**
     * Collects the values entered here; when it is null, beforeLeave runs no checks and returns
     * true.
     */
    MakeAccountPayableAgent agent;
    JLabel jLabel5 = new JLabel();
    JTextField txtVendorShipperNumber = new JTextField();
    JTextField txtDateReceived = new DisplayTextField();
    JLabel jLabel13 = new JLabel();
    JTextField txtReceivedBy = new DisplayTextField();
    JLabel jLabel14 = new JLabel();
    JLabel lbReceiverTotal = new JLabel();
    NumberDisplayTextField txtReceiverTotal = new NumberDisplayTextField();
    /**
     * Both total panes hold a radio button at WEST and a total field in the centre, so each total
     * sits beside the button that selects it.
     */
    JPanel receiverTotalPane = new JPanel(new BorderLayout());
    JPanel VendorInvoiceTotalPane = new JPanel(new BorderLayout());
    JRadioButton rbVendorInvoice = new JRadioButton();
    JRadioButton rbReceiver = new JRadioButton();
    /**
     * Joins the two radio buttons so that selecting one clears the other.
     */
    ButtonGroup btnGroup = new ButtonGroup();

    private JLabel lbAPGLDate = new JLabel();
    private JDatePicker txtAPGLDate = new JDatePicker();
    /**
     * Read by init to choose which rows are built and by beforeLeave to choose which checks run.
     */
    private boolean createPA = false;
    private boolean createAPR = false;

    public UWMakePayableOverviewPane(ReceiverVO vo,
                                     MakeAccountPayableAgent agent,
                                     boolean createPA,
                                     boolean createAPR) {
        // The flags must be assigned before init, because init reads them while adding rows.
        this.vo = vo;
        this.createPA = createPA;
        this.createAPR = createAPR;
        init();
        this.agent = agent;
        if (vo != null) {
            if (vo.getVendorAddressInfo() != null) {
                txtVendorName.setText(vo.getVendorAddressInfo().getName());
            }
            txtVendorInvoiceNumber.setText(vo.getVendorInvoice());
            txtVendorID.setText(vo.getVendorId());
            txtPONumber.setText(vo.getPurchaseOrderNumber());
            txtChangeOrder.setText(vo.getChangeOrder());
            // Prefills the invoice total, so the user starts from the stored vendor total or,
            // failing that, the receiver total; compareTo rather than equals makes 0 and 0.00 both
            // count as zero.
            BigDecimal vTotal = vo.getVendorTotal();
            // When no vendor total is stored (null, 0 or 0.00), the invoice total field starts with
            // the receiver's grand total.
            if (vTotal == null || vTotal.compareTo(BigDecimal.ZERO) == 0) {
                txtVendorInvoiceTotal.setText(vo.getGrantTotal());
            } else {
                txtVendorInvoiceTotal.setText(vo.getVendorTotal());
            }
            // Without a stored invoice date, the picker starts at the current time from
            // BB2TimeFactory.
            txtVendorInvoiceDate.setSelectedDate(vo.getVendorInvoiceDate() ==
                                                 null ? BB2TimeFactory.
                                                 getBB2Time() :
                                                 vo.getVendorInvoiceDate());
            txtReceiverNumber.setText(vo.getReceiverNumber());
            txtContact.setText("");
            // The same receive time is shown twice: as a local date here and as a local time in
            // the date-received field.
            txtDate.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
            txtReceiverStatus.setText(StatusTextField.getShowingText(vo.getStatus()));
            txtVendorShipperNumber.setText(vo.getVendorPackage());
            txtDateReceived.setText(ClientUtil.getTimeLocalString(vo.getDateReceived()));
            txtReceivedBy.setText(vo.getReceivedBy());
            // The receiver total is shown with two decimals, and beforeLeave compares it against
            // the invoice total.
            txtReceiverTotal.setTextWithoutControl(vo.getGrantTotal(), 2);
        }

    }

    private void init() {
        // The two grid columns hold the receiver's data on the left and the vendor's data on the
        // right.
        layout.setColumns(2);
        layout.setHgap(10);
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);

        jLabel1.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Receiver"));

        jLabel2.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ReceiverStatus"));

        jLabel3.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ChangeOrder"));

        jLabel4.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Date"));

        jLabel6.setText(WareHouseUtil.getString("UWReceiverOverviewPane.PONumber"));
        jLabel7.setText(WareHouseUtil.getString("UWReceiverOverviewPane.CustomerName"));

        jLabel8.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorName"));

        jLabel9.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorID"));

        jLabel10.setText(WareHouseUtil.getString(
                "UWReceiverOverviewPane.VendorInvoiceTotal"));
        jLabel11.setText(WareHouseUtil.getString(
                "UWReceiverOverviewPane.VendorInvoice"));
        jLabel12.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate"));

        lbCustomerPO.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Contact"));

        jLabel5.setText(WareHouseUtil.getString(
                "UWReceiverOverviewPane.VendorShipper"));

        jLabel13.setText(WareHouseUtil.getString("UWReceiverGeneralPane.DateReceived"));

        jLabel14.setText(WareHouseUtil.getString("UWReceiverGeneralPane.ReceivedBy"));

        lbReceiverTotal.setText(WareHouseUtil.getString("UWMakePayableOverviewPane."+
        "ReceiverTotal"));

        rbVendorInvoice.setText(WareHouseUtil.getString("UWMakePayableOverviewPane.Paythis"));
        rbReceiver.setText(WareHouseUtil.getString("UWMakePayableOverviewPane.Paythis"));
        lbAPGLDate.setText(AccountingUtil.getString("APAddPane.APGLDate"));

        this.add(leftPane, null);
        this.add(rightPane, null);
        leftPane.add(jLabel1, null);
        leftPane.add(txtReceiverNumber, null);
        leftPane.add(jLabel6, null);
        leftPane.add(txtPONumber, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtDate, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtReceiverStatus, null);
        leftPane.add(lbCustomerPO, null);
        leftPane.add(txtContact, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtChangeOrder, null);
        leftPane.add(jLabel13, null);
        leftPane.add(txtDateReceived, null);

        rightPane.add(jLabel9, null);
        rightPane.add(txtVendorID, null);

        rightPane.add(jLabel8, null);
        rightPane.add(txtVendorName, null);

        // Rows depend on the flags: with createPA set, no invoice number, invoice date, GL date or
        // invoice total rows appear; with only createAPR set, the invoice number and date appear
        // but not the GL date or either total.
        if (!createPA) {
          rightPane.add(jLabel11, null);
          rightPane.add(txtVendorInvoiceNumber, null);
          rightPane.add(jLabel12, null);
          rightPane.add(txtVendorInvoiceDate, null);

          if (!createAPR) { //是否根据APR生成AP
              rightPane.add(lbAPGLDate, null);
              rightPane.add(txtAPGLDate, null);
              rightPane.add(jLabel10, null);
              rightPane.add(VendorInvoiceTotalPane, null);

              // The invoice total field goes into its pane only in this branch; otherwise the pane
              // holds just its radio button and is never added to the panel.
              VendorInvoiceTotalPane.add(txtVendorInvoiceTotal);
          }
        }

        if (!createAPR) {
          rightPane.add(lbReceiverTotal, null);
          rightPane.add(receiverTotalPane, null);
        }
        // The receiver total field always goes into its pane, even when the pane itself is not
        // added because createAPR is set.
        receiverTotalPane.add(txtReceiverTotal, null);

        rightPane.add(jLabel5, null);
        rightPane.add(txtVendorShipperNumber, null);
        // The received-by row moves to the right column when createPA is set and to the left
        // column otherwise.
        if(createPA)
        {
            rightPane.add(jLabel14, null);
            rightPane.add(txtReceivedBy, null);
        }else{
        leftPane.add(jLabel14, null);
        leftPane.add(txtReceivedBy, null);
    }

        VendorInvoiceTotalPane.add(rbVendorInvoice, BorderLayout.WEST);
        receiverTotalPane.add(rbReceiver, BorderLayout.WEST);

        btnGroup.add(rbVendorInvoice);
        btnGroup.add(rbReceiver);
        // The receiver total starts selected, so it is paid unless the user picks the invoice
        // total.
        rbReceiver.setSelected(true);
        // Labels are marked as required whether or not their rows were added.
        ClientUtil.setRequisiteLabel(jLabel11);
        ClientUtil.setRequisiteLabel(jLabel10);
        ClientUtil.setRequisiteLabel(jLabel12);
        ClientUtil.setRequisiteLabel(jLabel9);
        ClientUtil.setRequisiteLabel(lbAPGLDate);
    }

    public void afterActive() {
    }

    public boolean beforeCancel() {
        int answer = CommonUI.showCancelWarningMessage(this);
        // Cancelling goes ahead only when the user answers YES to the warning.
        return answer == JOptionPane.YES_OPTION ? true : false;
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Reads the receiver number from vo.
        return WareHouseUtil.getString("UWReceiverGeneralPane.MakePayableOverView", vo.getReceiverNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("ReceiverVO.MakePayableOverView");
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    /**
     * Checks run in a fixed order, and the first failure shows a message or prompt and returns
     * false, keeping the user on this step. The agent's invoice, shipper and date fields are
     * written only after every check passes, but the pay-this total is set before the duplicate
     * invoice check runs.
     */
    public boolean beforeLeave() {
        if (agent != null) {
            // Trims the window's text fields before the checks below read them.
            ClientUtil.trimWindowTextFields(this);

            // Validates the vendor ID field against the vendor name field through the address
            // manager, passing the agent and the "VendorId" key; a false result stops the step.
            if (!CVAddressActionManager.checkName(this,
                              StringUtil.removeLastColon(WareHouseUtil.
                    getString("UWReceiverOverviewPane.VendorID")),
                              txtVendorID.getTxtTextField(), false, agent, "VendorId",
                              txtVendorName)) {
                return false;
            }
            // The invoice total and invoice number checks run only when the invoice fields are
            // shown, that is, when createPA is not set.
            if (!createPA) {
              if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString(
                  "UWReceiverOverviewPane.VendorInvoiceTotal"),
                                      txtVendorInvoiceTotal, this)) {
                  return false;
              }
              if ("".equals(txtVendorInvoiceNumber.getText())) {
                  CommonUI.showMessage(this, WareHouseUtil.getString(
                      "UWMakePayableOverviewPane.VendorInvoiceNumberisRequired"));
                  txtVendorInvoiceNumber.requestFocus();
                  return false;
              }
            }
            // An AP GL date is required before any total is chosen.
            if(txtAPGLDate.getSelectedDate() == null){
                CommonUI.showMessage(this,
                    AccountingUtil.getString("APRDetailUIGeneralPane.APGLDateRequired"));
                return false;
            }

            // The typed total is read twice: as a number to store on the agent, and as a string
            // that the regex check validates when the invoice total is chosen.
            BigDecimal vendorInvoiceTotal = txtVendorInvoiceTotal.
                    getTextNumberZero();
            String vendorTotal = ClientUtil.getStringNumber(txtVendorInvoiceTotal.getText());
            // Picks the amount to pay. For example, with a receiver total of 100.00, an invoice
            // total of 98.50 and the invoice button selected, the user is asked to confirm; on YES
            // the pay-this total becomes 98.50, and on NO the step stays. Equal totals such as
            // 100.0 and 100.00 pass with no prompt.
            if (rbReceiver.isSelected()) {
                agent.setPayThisTotal(txtReceiverTotal.getTextNumberZero());
            } else if (rbVendorInvoice.isSelected()) {
                if (!RegexUtil.isNumber(vendorTotal)) {
                    CommonUI.showMessage(this,
                                         WareHouseUtil.
                                         getString(
                            "UWMakePayableOverviewPane.VendorInvoiceTotalisRequiredorinvalidentry"));
                    txtVendorInvoiceTotal.requestFocus();
                    return false;
                } else {
                    if (txtReceiverTotal.getTextNumberZero().compareTo(
                            vendorInvoiceTotal) !=
                        0) {
                        int answer = CommonUI.
                                             showWarningConfirm(this,
                                WareHouseUtil.getString(
                                        "UWMakePayableOverviewPane.continue"),
                                JOptionPane.YES_NO_OPTION);
                        if (answer != JOptionPane.YES_OPTION) {
                            return false;
                        }
                    }
                    agent.setPayThisTotal(vendorInvoiceTotal);
                }
            } else {
                // Reached when neither radio button is selected; the user is sent back to choose a
                // total.
                CommonUI.showMessage(this,
                                     WareHouseUtil.getString("UWMakePayableOverviewPane.Mustchoosewhichtopay"));
                rbReceiver.requestFocus();
                return false;
            }

            // 检查供应商发票号是否重复
            if (!createAPR && !APActionManager.checkDuplicateVendorInvoice(this, txtVendorID.getText(), txtVendorInvoiceNumber.getText()))
                return false;

            // Copies the entered values onto the agent, including the invoice total even when
            // createPA hid that field.
            agent.setVendorInvoiceNumber(txtVendorInvoiceNumber.getText());
            agent.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
            agent.setVendorShipper(txtVendorShipperNumber.getText());
            agent.setVendorInvoiceTotal(vendorInvoiceTotal);
            // Passes along the receiver's last-change stamp and number from vo, so the agent
            // carries the receiver's identity together with the entered values.
            agent.setLastChangeTimes(vo.getLastChangeTimes());
            agent.setReceiverNumber(vo.getReceiverNumber());
            agent.setApGLDate(txtAPGLDate.getSelectedDate()); // 记账日期
        }

        return true;
    }
}
