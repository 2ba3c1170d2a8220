/*
 * Lays out three titled address panes in one row of equal columns, 10 pixels apart; the panes are
 * package-visible, so code in this package fills them.
 */
package bb.gui.ware.invoice;

import bb.common.Constant;
import bb.gui.base.OrderAddressPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * The three addresses of a proforma shipper side by side: the customer, who is billed and where it
 * ships to.
 */
public class InvoiceUIAddressPane extends JPanel {
    OrderAddressPane customerPane = new OrderAddressPane(Constant.CVAddressType.CUSTOMER);
    /**
     * Bill-to and ship-to use the DEPARTMENT address type, while the customer pane uses CUSTOMER.
     */
    OrderAddressPane billToPane = new OrderAddressPane(Constant.CVAddressType.DEPARTMENT);
    OrderAddressPane shipToPane = new OrderAddressPane(Constant.CVAddressType.DEPARTMENT);

    public InvoiceUIAddressPane() {
        super(new GridLayout(1, 3, 10, 0));
        customerPane.setTitle(WareHouseUtil.getString("InvoiceUIAddressPane.Customer"));
        billToPane.setTitle(WareHouseUtil.getString("InvoiceUIAddressPane.BillTo"));
        shipToPane.setTitle(WareHouseUtil.getString("InvoiceUIAddressPane.ShipTo"));
        add(customerPane);
        add(billToPane);
        add(shipToPane);
    }
}
