/*
 * An add form with two steps. The add step asks the server to create a proforma shipper for one
 * customer ID and keeps the number it returns. The following-UI step reads the shipper back by
 * that number to open it. The two steps share pfNumber, so getFollowingUI gives a filled view only
 * after add has returned true.
 */
package bb.gui.ware.invoice;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.VerticalLayout;
import bb.gui.ware.WareHouseUtil;

import javax.swing.JLabel;

/**
 * The form of a new proforma shipper: the customer it ships to. The new shipper opens once made.
 */
public class PFInvoiceAddPane extends AddActionPane {
    private JLabel lbCustomer = new JLabel(WareHouseUtil.getString("PFInvoiceAddPane.CustomerID"));
    private AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER);
    private String pfNumber;

    public PFInvoiceAddPane() {
        setLayout(new VerticalLayout(5));
        add(lbCustomer);
        add(txtCustomer);
        ClientUtil.setRequisiteLabel(lbCustomer);
    }

    public boolean add() throws Exception {
        // Null text counts as empty, and the ID is trimmed and upper-cased; for example " abc1 "
        // is sent as "ABC1".
        String customerId = txtCustomer.getText() == null ? "" : txtCustomer.getText().trim().toUpperCase();
        if (customerId.length() == 0) {
            CommonUI.showInputRequied(txtCustomer, WareHouseUtil.getString("PFInvoiceAddPane.CustomerID"));
            // False reports that nothing was added, after the required-input message is shown
            // against the customer field.
            return false;
        }
        // Server exceptions are not caught here and go to the caller.
        pfNumber = WarehouseServerActionManager.getInstance().addProformaInvoice(customerId);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        ProformaShipperUI ui = new ProformaShipperUI();
        // Reads the shipper again from the server by its new number instead of building it
        // locally.
        ui.setVO(WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pfNumber));
        return ui;
    }
}
