/*
 * Lays out three address panes in one row. The first pane's address type and title depend on
 * whether the shipper goes to a vendor or is on loan; the ship-to and bill-to panes always use the
 * department address type.
 */
package bb.gui.ware.shipping;

import bb.common.Constant;
import bb.gui.base.OrderAddressPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * The three addresses of a shipper side by side: the customer (the vendor of a return to vendor,
 * the borrower of an on-loan shipper), where it ships to and who is billed.
 */
public class ShipperUIAddressPane extends JPanel {
    OrderAddressPane vendorPane;
    OrderAddressPane shipToPane = new OrderAddressPane(Constant.CVAddressType.DEPARTMENT);
    OrderAddressPane billToPane = new OrderAddressPane(Constant.CVAddressType.DEPARTMENT);

    /**
     * @param isVendor true when the shipper goes back to a vendor
     */
    public ShipperUIAddressPane(boolean isVendor) {
        this(isVendor, false);
    }

    /**
     * @param isVendor true when the shipper goes back to a vendor
     * @param isOnLoan true when the parts are lent
     */
    public ShipperUIAddressPane(boolean isVendor, boolean isOnLoan) {
        // One row of three cells with a 10-pixel horizontal gap between them; the order of the add
        // calls below fixes them left to right.
        super(new GridLayout(1, 3, 10, 0));
        vendorPane = new OrderAddressPane(isVendor ? Constant.CVAddressType.VENDOR : Constant.CVAddressType.CUSTOMER);
        // On loan wins over vendor, but only for the title: with both flags true the pane keeps
        // the vendor address type and is titled as the borrower.
        if (isOnLoan) {
            vendorPane.setTitle(WareHouseUtil.getString("ShipperUIAddressPane.Borrower"));
        } else if (isVendor) {
            vendorPane.setTitle(WareHouseUtil.getString("ShipperUIAddressPane.Vendor"));
        } else {
            vendorPane.setTitle(WareHouseUtil.getString("ShipperUIAddressPane.Customer"));
        }
        shipToPane.setTitle(WareHouseUtil.getString("ShipperUIAddressPane.ShipTo"));
        billToPane.setTitle(WareHouseUtil.getString("ShipperUIAddressPane.BillTo"));
        add(vendorPane);
        add(shipToPane);
        add(billToPane);
    }
}
