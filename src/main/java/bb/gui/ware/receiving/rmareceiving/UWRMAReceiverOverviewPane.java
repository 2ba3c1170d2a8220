/*
 * Shows one RMA receiver record as a wizard step and carries the user's edits back into it. The
 * constructor copies an RMAReceiverVO into the widgets, and init then lays them out in two
 * side-by-side label/field columns. beforeLeave validates the input, then writes the edited values
 * back to the vo and, when a MakeCreditMemoAgent was supplied, to that agent too. The agent's
 * presence switches the pane into credit-memo mode. In that mode it loads the product sale date
 * from the RMA on the server, adds a row for it, may require it, and uses a different help key.
 */
package bb.gui.ware.receiving.rmareceiving;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.MakeCreditMemoAgent;
import bb.common.RMAReceiverVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.help.HelpTarget;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.ChageOrderEditPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.browserpane.POBrowserPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implements the UpdateStep hooks for cancel, finish and leave, and reports help through
 * HelpTarget; most hooks simply allow the action.
 */
public class UWRMAReceiverOverviewPane extends JPanel  implements UpdateStep,HelpTarget {
    BorderLayout layout = new BorderLayout();
    JPanel leftPane = new JPanel();
    BorderLayout leftPaneLayout = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    DisplayTextField txtReceiverNumber = new DisplayTextField(true);
    /**
     * The status choices offered are RECEIVED and CLOSED; beforeLeave stores the chosen item's
     * text back into the vo.
     */
    GeneralStatusComboBox txtReceiverStatus = new GeneralStatusComboBox(new String[]{"RECEIVED",
            "CLOSED"});
    JLabel jLabel2 = new JLabel();
    ChageOrderEditPane txtChangeOrder = new ChageOrderEditPane();
    JLabel jLabel3 = new JLabel();
    JDatePicker txtDate = new JDatePicker();
    JLabel jLabel4 = new JLabel();
    POBrowserPane txtPONumber = new POBrowserPane();
    AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
    DisplayTextField txtCustomerName = new DisplayTextField();
    AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
    DisplayTextField txtBillToName = new DisplayTextField();
    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
    DisplayTextField txtShipToName = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    NumberTextField txtVendorInvoiceTotal = new NumberTextField();
    JLabel jLabel7 = new JLabel();
    JTextField txtVendorInvoiceNumber = new JTextField();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JLabel lbVendorShipDate = new JLabel(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerShipDate"));
    JDatePicker txtVendorShipDate = new JDatePicker();
    JDatePicker txtVendorInvoiceDate = new JDatePicker();
    JDatePicker txtProductSaleDate = new JDatePicker();
    JLabel jLabel15 = new JLabel();
    /**
     * Record being shown and edited; getDescription reads from it, so it must be non-null whenever
     * that method is called.
     */
    RMAReceiverVO vo = null;
    /**
     * Null means plain receiver update; non-null means the step is building a credit memo and also
     * receives the customer invoice fields and sale date.
     */
    MakeCreditMemoAgent agent = null;
    JLabel jLabel5 = new JLabel();
    JTextField txtVendorShipperNumber = new JTextField();
    JTextField txtDateReceived = new DisplayTextField();
    JLabel jLabel13 = new JLabel();
    JTextField txtReceivedBy = new JTextField();
    JLabel jLabel14 = new JLabel();
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();
    JPanel panel4 = new JPanel();
    GridLayout gridLayout = new GridLayout(1, 2);
    /**
     * One TableLayout instance is installed on both panel3 and panel4 in init.
     */
    TableLayout tableLayout = new TableLayout(10, 0);

    JLabel lbCustomerID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerID"));
    JLabel lbBillToID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.BillToID"));
    JLabel lbShipToID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToID"));

    /**
     * Read once in the constructor from company settings; it only matters when an agent is
     * present.
     */
    boolean requireSaleDate = false;

    public UWRMAReceiverOverviewPane(RMAReceiverVO vo) {
        this(vo, null);
    }

    public UWRMAReceiverOverviewPane(RMAReceiverVO vo, MakeCreditMemoAgent agent) {
        this.vo = vo;
        this.agent = agent;

        requireSaleDate= CompanySettingsUtil.isproductSaleDate();

        // With a null vo no field is filled and init is never called, so the pane stays without
        // any laid-out content.
        if(vo!=null)
        {
            this.txtCustomerID.setText(vo.getCustID());
            if( vo.getCustomerAddressInfo() != null) {
                this.txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
            }

            this.txtBillToID.setText( vo.getBillToId());
            if( vo.getBillToInfo() != null) {
                this.txtBillToName.setText(vo.getBillToInfo().getName());
            }

            this.txtShipToID.setText( vo.getShipToId());
            if( vo.getShipToInfo() != null) {
                this.txtShipToName.setText(vo.getShipToInfo().getName());
            }

            this.txtVendorInvoiceNumber.setText(vo.getCustomerDm());
            // The RMA number is shown in the PO browser field; the same vo value is used below to
            // look up the RMA.
            this.txtPONumber.setText(vo.getRmaNumber());
            this.txtChangeOrder.setText(vo.getChangeOrder());
            this.txtChangeOrder.setCOComment(vo.getCoComments());
            this.txtVendorInvoiceTotal.setText(vo.getCustomerDmTotal());
            this.txtVendorInvoiceDate.setSelectedDate(vo.getCustomerDmDate());
            this.txtReceiverNumber.setText(vo.getReceiverNumber());
            this.txtDate.setSelectedDate(vo.getDateReceived());
            this.txtReceiverStatus.setSelectedItem(vo.getStatus());
            this.txtVendorShipperNumber.setText(vo.getCustomerShipper());
            // Shows the received date as text through ClientUtil, next to the txtDate picker,
            // which holds the same date.
            this.txtDateReceived.setText(ClientUtil.getTimeLocalString(vo.getDateReceived(), false));
            this.txtReceivedBy.setText(vo.getReceivedBy());
            this.txtVendorShipDate.setSelectedDate(vo.getCustomerShipperDate());

            ReturnMaterialAuthorizationVO rmaVO;
            // The server lookup for the sale date happens only in credit-memo mode and only when
            // the vo has a non-empty RMA number.
            if(agent!=null)
            {
                String rmaNumber = vo.getRmaNumber();
                if (BB2Util.isNotEmptyString(rmaNumber))
                {
                    rmaVO = null;
                    try
                    {
                        rmaVO = SalesServerActionManager.getInstance().findRmaById(rmaNumber);
                    }
                    catch (ServerActionException e)
                    {
                        // On a server error the exception is shown and rmaVO stays null, so the
                        // sale date picker is left empty and the pane still opens.
                        ClientUtil.showException(e);
                    }

                    if(rmaVO!=null)
                    {
                        txtProductSaleDate.setSelectedDate(rmaVO.getProductSaleDate());
                    }
                }
            }
            // The customer invoice and shipper fields are the ones meant to be edited on this
            // step.
            this.txtVendorInvoiceNumber.setEditable(true);
            this.txtVendorInvoiceTotal.setEditable(true);
            this.txtVendorInvoiceDate.setEditable(true);
            this.txtVendorShipperNumber.setEditable(true);
            this.txtVendorShipDate.setEditable(true);
            // init must run after the fields are filled, because it copies the current txtDate and
            // txtVendorShipDate values into new display fields once.
            init();
        }
    }

    /**
     * Chooses the help topic from the mode: update mode when agent is null, credit-memo mode
     * otherwise.
     */
    public String getHelpKey()
    {
        if(agent==null)
        {
            return "UpdateRMAReceiverOverview";
        }
        else
        {
            return "MakeCMFromRMAReceiver";
        }
    }

    /**
     * Builds the layout. Each panel receives label/field pairs in order, so the add order sets the
     * rows. Credit-memo mode appends one more row at the end of panel4.
     */
    private void init()
    {
        JLabel lbCustomerName = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerName"));
        JLabel lbBillToName = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.BillToName"));
        JLabel lbShipToName = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToName"));

        panel2.setLayout(gridLayout);
        gridLayout.setHgap(10);
        // Both panels share tableLayout, so they use the same layout settings.
        panel3.setLayout(tableLayout);
        panel4.setLayout(tableLayout);

        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        jLabel1.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.RMAReceiver"));
        jLabel2.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ReceiverStatus"));
        jLabel3.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ChangeOrder"));
        jLabel4.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Date"));
        jLabel6.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.RMA"));
        jLabel7.setText(WareHouseUtil.getString("UWReceiverOverviewPane.CustomerName"));
        txtVendorInvoiceNumber.setEditable(true);
        jLabel10.setText(WareHouseUtil.getString("UWRMAReceiverUIGeneralPane.CustomerInvoiceCMTotal"));
        jLabel11.setText(WareHouseUtil.getString("UWRMAReceiverUIGeneralPane.CustomerInvoiceCM"));
        jLabel12.setText(WareHouseUtil.getString("UWRMAReceiverUIGeneralPane.CustomerInvoiceCMdate"));
        jLabel5.setText(WareHouseUtil.getString("RMAReceiverUIGeneralPane.CustomerShipper"));
        txtDateReceived.setEditable(false);
        jLabel13.setText(WareHouseUtil.getString("UWReceiverGeneralPane.DateReceived"));
        txtReceivedBy.setEditable(false);
        jLabel14.setText(WareHouseUtil.getString("UWReceiverGeneralPane.ReceivedBy"));

        this.add(leftPane, BorderLayout.CENTER);
        leftPane.add(panel2, BorderLayout.CENTER);
        panel2.add(panel3);
        panel2.add(panel4);
        panel3.add(jLabel1, null);
        panel3.add(txtReceiverNumber, null);
        panel3.add(jLabel6, null);
        panel3.add(txtPONumber, null);
        panel3.add(jLabel4, null);
        // The date picker itself is never added; a read-only snapshot of its date is shown
        // instead. Because of this, beforeLeave writes back the date loaded in the constructor.
        panel3.add(new DisplayTextField(ClientUtil.getTimeLocalString(txtDate.getDate(), false)));
        panel3.add(jLabel3, null);
        panel3.add(txtChangeOrder, null);

        panel3.add(lbCustomerID, null);
        panel3.add(txtCustomerID, null);
        panel3.add(lbCustomerName, null);
        panel3.add(txtCustomerName, null);

        panel3.add(lbBillToID, null);
        panel3.add(txtBillToID, null);
        panel3.add(lbBillToName, null);
        panel3.add(txtBillToName, null);

        panel3.add(lbShipToID, null);
        panel3.add(txtShipToID, null);
        panel3.add(lbShipToName, null);
        panel3.add(txtShipToName, null);

        panel4.add(jLabel11, null);
        panel4.add(txtVendorInvoiceNumber, null);
        panel4.add(jLabel10, null);
        panel4.add(txtVendorInvoiceTotal, null);
        panel4.add(jLabel12, null);
        panel4.add(txtVendorInvoiceDate, null);
        panel4.add(jLabel5, null);
        panel4.add(txtVendorShipperNumber, null);
        panel4.add(lbVendorShipDate, null);
        // The ship date works the same way: only a text snapshot appears, even though the picker
        // was made editable. beforeLeave therefore saves the picker's loaded value unchanged.
        panel4.add(new DisplayTextField(ClientUtil.getTimeLocalString(txtVendorShipDate.getDate(), false)));
        panel4.add(jLabel13, null);
        panel4.add(txtDateReceived, null);

        panel4.add(jLabel2, null);
        panel4.add(txtReceiverStatus, null);
        panel4.add(jLabel14, null);
        panel4.add(txtReceivedBy, null);
        // The sale date row exists only in credit-memo mode. When the company setting requires it,
        // its label is marked as requisite to match the check in beforeLeave.
        if(agent!=null)
        {
            jLabel15.setText(SalesUtil.getString("RmaUIGeneralPane.ProductSaleDate"));
            panel4.add(jLabel15, null);
            panel4.add(txtProductSaleDate, null);

            if(requireSaleDate){
                ClientUtil.setRequisiteLabel(jLabel15);
            }
        }

    }

    public void afterActive() {
    }

    /**
     * Cancel proceeds only if the user answers OK in the warning dialog; any other answer keeps
     * the step open.
     */
    public boolean beforeCancel() {
        int answer = CommonUI.showCancelWarningMessage(this);
        return (answer == JOptionPane.OK_OPTION);
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Builds the description from the receiver number, so vo must not be null here.
        return WareHouseUtil.getString("UWReceiverOverviewPane.Description", vo.getReceiverNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWReceiverOverviewPane.ReturnText");
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    @Override
    public boolean beforeLeave() {

        // Trimming first means both the checks and the stored values use text without surrounding
        // spaces.
        ClientUtil.trimWindowTextFields(this);

        Date saleDate=txtProductSaleDate.getSelectedDate();

        // A missing sale date blocks leaving only in credit-memo mode, and only when the company
        // setting requires it.
        if((agent!=null) && requireSaleDate && saleDate==null){
            CommonUI.showMessage(this, SalesUtil.getString("UWRmaGeneralPane.SaleDateRequired"));
            return false;
        }

        if(vo!=null)
        {
            // Each address check gets the vo and the property name of the ID it validates, plus
            // the name field. A false result aborts the whole save.
            if(!CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWInvoiceOverviewPane.BillTo"), txtBillToID.getTxtTextField(), true, vo, "billToId", txtBillToName))
            {
                return false;
            }
            if(!CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWInvoiceOverviewPane.Customer"),txtCustomerID.getTxtTextField(), true, vo, "custID", txtCustomerName))
            {
                return false;
            }
            if(!CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWInvoiceOverviewPane.ShipTo"), txtShipToID.getTxtTextField(), true, vo, "shipToId", txtShipToName))
            {
                return false;
            }

            vo.setChangeOrder(txtChangeOrder.getText());
            vo.setCoComments(txtChangeOrder.getCOComment());

            vo.setDateReceived(txtDate.getSelectedDate());

            // The IDs are read from the inner text fields after checkName has run on those same
            // fields.
            vo.setBillToId(txtBillToID.getTxtTextField().getText());
            vo.setCustID(txtCustomerID.getTxtTextField().getText());
            vo.setShipToId(txtShipToID.getTxtTextField().getText());

            vo.setCustomerDm(txtVendorInvoiceNumber.getText());
            vo.setCustomerDmDate(txtVendorInvoiceDate.getSelectedDate());
            vo.setCustomerDmTotal(txtVendorInvoiceTotal.getTextNumberZero());
            vo.setCustomerShipperDate(txtVendorShipDate.getSelectedDate());
            vo.setCustomerShipper(txtVendorShipperNumber.getText());
            // With nothing selected the status is stored as an empty string rather than null.
            vo.setStatus(txtReceiverStatus.getSelectedItem()==null?"":txtReceiverStatus.getSelectedItem().toString());
        }



        // The agent is updated separately from the vo. It receives the same invoice number, total
        // and date, plus the sale date, even when vo is null.
        if(agent!=null)
        {
            agent.setCustomerInvoiceNumber(txtVendorInvoiceNumber.getText());
            agent.setCustomerInvoiceTotal(txtVendorInvoiceTotal.getTextNumberZero());
            agent.setCustomerInvoiceDate(txtVendorInvoiceDate.getSelectedDate());

            agent.setProductSaleDate(txtProductSaleDate.getSelectedDate());
        }

        return true;
    }
}
