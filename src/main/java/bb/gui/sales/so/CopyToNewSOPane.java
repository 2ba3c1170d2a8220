/*
 * A dialog pane that copies an existing sales order into a new one, letting the user pick the
 * customer, bill-to and ship-to addresses, a customer PO, a contact, an original date and the ship
 * and arrival dates. The constructor pre-fills the three address fields from the source order and
 * starts every date at the current BB2 time. add() validates the input, checks that the addresses
 * exist, checks whether the bill-to customer is on hold or over its credit limit, checks that the
 * PO is unique, then asks the server for the copy and keeps the new order number in so.
 * getFollowingUI() relies on add() having set so, and opens that new order for editing.
 */
package bb.gui.sales.so;

import bb.common.BB2TimeFactory;
import bb.common.CustomerCLimitResult;
import bb.common.SO2SOAgent;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.ShipDateAndArrivalDatePane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.AddressDynamicBrowserPane;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CopyToNewSOPane extends AddActionPane {

    /**
     * Holds the label/field pairs in a TableLayout; datePane sits below it in the BorderLayout.
     */
    JPanel mainPane = new JPanel();
    JLabel lbCustomerId = new JLabel(SalesUtil.getString("CopyToNewSOPane.CustomerID"));
    AddressDynamicBrowserPane txtCustomerId = new AddressDynamicBrowserPane();
    JLabel lbBillToId = new JLabel(SalesUtil.getString("CopyToNewSOPane.BillToID"));
    AddressBrowserPickPane txtBillToId = new AddressBrowserPickPane();
    JLabel lbShipToId = new JLabel(SalesUtil.getString("CopyToNewSOPane.ShipToID"));
    AddressBrowserPickPane txtShipToId = new AddressBrowserPickPane();
    JLabel lbCustomerPO = new JLabel(SalesUtil.getString("CopyToNewSOPane.CustomerPO"));
    JTextField txtCustomerPO = new JTextField();
    JLabel lbCustomerContact = new JLabel(SalesUtil.getString("CopyToNewSOPane.CustomerContact"));
    JTextField txtCustomerContact = new JTextField();
    JLabel lbOriginalDate = new JLabel(SalesUtil.getString("CopyToNewSOPane.OriginalDate"));
    JDatePicker txtOriginalDate = new JDatePicker();

    /**
     * add() reads this pane's txtShipDate, txtArrivalDate and txtDays.
     */
    ShipDateAndArrivalDatePane datePane = new ShipDateAndArrivalDatePane();

    /**
     * The source order; only its number and its three address ids are read here.
     */
    SalesOrderVO vo;
    /**
     * Number of the newly created order; it stays null until the server copy in add() returns.
     */
    String so = null;

    public CopyToNewSOPane(SalesOrderVO vo) {
        this.vo = vo;
        // Pre-fills the addresses from the source order so the user only edits what changes.
        txtCustomerId.setText(vo.getCustomerId());
        txtBillToId.setText(vo.getBillToId());
        txtShipToId.setText(vo.getShipToId());

        // Both dates start at the current BB2 time with a delay of "0"; txtDays must hold text
        // that Integer.valueOf can parse, because add() converts it.
        datePane.txtArrivalDate.setSelectedDate(BB2TimeFactory.getBB2Time());
        datePane.txtDays.setText("0");
        datePane.txtShipDate.setSelectedDate(BB2TimeFactory.getBB2Time());
        datePane.setUpdatedDatePicker(txtOriginalDate);

        txtOriginalDate.setSelectedDate(BB2TimeFactory.getBB2Time());

        // 在客户代码输入窗口出现时将新的输入的客户代码带到信息快速输入窗口
        txtCustomerId.setOtherPanes(new AddressBrowserPickPane[]{txtBillToId, txtShipToId});


        // The field panel fills the centre and the date panel is placed south.
        this.setLayout(new BorderLayout());
        mainPane.setLayout(new TableLayout());
        mainPane.add(lbCustomerId);
        mainPane.add(txtCustomerId);
        mainPane.add(lbBillToId);
        mainPane.add(txtBillToId);
        mainPane.add(lbShipToId);
        mainPane.add(txtShipToId);
        mainPane.add(lbCustomerPO);
        mainPane.add(txtCustomerPO);
        mainPane.add(lbCustomerContact);
        mainPane.add(txtCustomerContact);
        mainPane.add(lbOriginalDate);
        mainPane.add(txtOriginalDate);
        this.add(mainPane);
        this.add(datePane, BorderLayout.SOUTH);

        // Marks as required the same three fields that add() checks for empty text.
        ClientUtil.setRequisiteLabel(lbCustomerId);
        ClientUtil.setRequisiteLabel(lbBillToId);
        ClientUtil.setRequisiteLabel(lbShipToId);

    }

    /**
     * Any failed check or declined warning returns false before the server is called; true is
     * returned only after the copy call has finished.
     */
    public boolean add() throws Exception {
        String customerId = txtCustomerId.getText();
        String billToID = txtBillToId.getText();
        String shipToID = txtShipToId.getText();

        // The checks run in the order customer, bill-to, ship-to, and the first empty field gets a
        // message and the focus.
        if (customerId.equals("")) {
            CommonUI.showMessage(this, SalesUtil.getString("SalesOrderAddPane.MissingcustomerIDMessage"));
            txtCustomerId.requestFocus();
            return false;
        }
        if (billToID.equals("")) {
            CommonUI.showMessage(this, SalesUtil.getString("SalesOrderAddPane.MissingBilltoIDinputBilltoIDplease") );
            txtBillToId.requestFocus();
            return false;
        }
        if (shipToID.equals("")) {
            CommonUI.showMessage(this, SalesUtil.getString("SalesOrderAddPane.MissingBilltoIDinputBilltoIDplease"));
            txtShipToId.requestFocus();
            return false;
        }

        // The && short-circuits, so once one address is not found the later ones are not checked
        // and add() returns false.
        if (CVAddressActionManager.isAddressExistent(this, txtCustomerId.getTextField()) &&
                CVAddressActionManager.isAddressExistent(this, txtBillToId.getTextField()) &&
                CVAddressActionManager.isAddressExistent(this, txtShipToId.getTextField())) {

            // 信息录入后需要对当前的billto的情况进行检查, 包括: 客户是否hold, 客户信用额度是否用完
            boolean isTotalDue = false;
            boolean isHold = false;
            // If the server call throws, the error is shown and both flags stay false; a null
            // result does the same, so no warning appears and the copy goes ahead.
            try {
                CustomerCLimitResult result = AddressServerActionManager.getInstance().isCustomerHold(billToID);
                if (result != null) {
                    isTotalDue = result.isCclimit();
                    isHold = result.isCHold();
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }

            // 检查此用户目前是否hold
            if (isHold) {
                // Only an explicit Yes continues; No or closing the dialog cancels the copy.
                int option = CommonUI.showWarningConfirm(this,
                        SalesUtil.getString("SalesOrderUI.CustomerIsHold") + ","
                                + SalesUtil.getString("SalesOrderAddPane.Continue"),
                        JOptionPane.YES_NO_OPTION);
                if (option != JOptionPane.YES_OPTION) {
                    return false;
                }
            }

            // 检查是否超出信用额度.
            if (isTotalDue) {
                // When the customer is both on hold and over its limit, the user must confirm
                // twice, hold first.
                int option = CommonUI.showWarningConfirm(this,
                        SalesUtil.getString("SalesOrderUI.Customerovercreditlimit") + ","
                                + SalesUtil.getString("SalesOrderAddPane.Continue"),
                        JOptionPane.YES_NO_OPTION);
                if (option != JOptionPane.YES_OPTION) {
                    return false;
                }
            }


            // 校验Customer Po Number in Sales Order不能跟Sales Order中已有的一样
            String customerPO = txtCustomerPO.getText().trim();
            // The trimmed PO is checked against orders of the same customer; a false result stops
            // the copy.
            if (!SalesOrderActionManager.isCustomerPONotExistInSalesOrderForSameCustomer(this, null,
                    customerPO, txtCustomerId.getText()))
            {
                return false;
            }

            // The agent carries the source order number together with the values entered here.
            SO2SOAgent agent = new SO2SOAgent();
            agent.setSoNumber(vo.getSalesOrderNumber());
            agent.setCustomerId(customerId);
            agent.setBillToId(billToID);
            agent.setShipToId(shipToID);
            agent.setCustomerPo(txtCustomerPO.getText());
            agent.setContact(txtCustomerContact.getText());
            agent.setShipDate(datePane.txtShipDate.getSelectedDate());
            agent.setArriveDate(datePane.txtArrivalDate.getSelectedDate());
            agent.setOriginalDate(txtOriginalDate.getSelectedDate());
            // Parses the delay days; for example "0" becomes 0.
            agent.setDelayDays(Integer.valueOf(datePane.txtDays.getText()));

            // An exception from the server leaves so unchanged and propagates out of add().
            so = SalesServerActionManager.getInstance().copySalesOrderFromSalesOrder(agent);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Opens the new order's update UI when a number was returned; otherwise shows a no-data
     * message and returns null.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (so != null) {
            return SalesOrderActionManager.createUpdateUI(this, so, true);
        } else {
            CommonUI.showNoData(this);
        }
        return null;
    }

}
