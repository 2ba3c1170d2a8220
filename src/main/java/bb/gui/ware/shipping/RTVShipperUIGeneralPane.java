/*
 * Shows the number, status and vendor of a return-to-vendor shipper as four label/field pairs in a
 * single row, filled from the record by setVO. Labels sit in the even columns 0 to 6 and their
 * fields in the odd columns 1 to 7.
 */
package bb.gui.ware.shipping;

import bb.common.RtvShipperVO;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The head of a return to vendor shipper's detail window: its number, status and vendor.
 */
public class RTVShipperUIGeneralPane extends JPanel {
    DisplayTextField txtShipperNumber = new DisplayTextField(true);
    StatusTextField txtStatus = new StatusTextField();
    DisplayTextField txtVendorId = new DisplayTextField();
    DisplayTextField txtVendorName = new DisplayTextField();

    public RTVShipperUIGeneralPane() {
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0 }, 5, 5));
        add(new JLabel(WareHouseUtil.getString("RTVShipperUIGeneralPane.Shipper")), "0,0");
        add(txtShipperNumber, "1,0");
        add(new JLabel(WareHouseUtil.getString("RTVShipperUIGeneralPane.Status")), "2,0");
        add(txtStatus, "3,0");
        add(new JLabel(WareHouseUtil.getString("RTVShipperUIGeneralPane.VendorID")), "4,0");
        add(txtVendorId, "5,0");
        add(new JLabel(WareHouseUtil.getString("RTVShipperUIGeneralPane.VendorName")), "6,0");
        add(txtVendorName, "7,0");
    }

    /**
     * vo must not be null. The number and status are set on every call.
     */
    public void setVO(RtvShipperVO vo) {
        txtShipperNumber.setText(vo.getRtvShipperNumber());
        txtStatus.setText(vo.getStatus());
        // Without vendor address information, both vendor fields are left untouched rather than
        // cleared.
        if (vo.getVendorAddressInfo() != null) {
            txtVendorId.setText(vo.getVendorAddressInfo().getId());
            txtVendorName.setText(vo.getVendorAddressInfo().getName());
        }
    }
}
