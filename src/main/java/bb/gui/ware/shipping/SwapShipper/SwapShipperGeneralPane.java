/*
 * Shows a swap shipper's header fields in a three-by-three grid of label and field pairs. The
 * constructor places every label and field once. setVO later copies the VO's values into them,
 * passing the ship date through getTimeLocalString.
 */
package bb.gui.ware.shipping.SwapShipper;

import bb.common.SwapShipperVO;
import bb.gui.ClientUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The head of a swap shipper's detail window: its number, the swap order, the vendor, ship date
 * and who shipped it, how it went and its status.
 */
public class SwapShipperGeneralPane extends JPanel {
    DisplayTextField txtShipperNumber = new DisplayTextField(true);
    DisplayTextField txtSwapOrder = new DisplayTextField();
    DisplayTextField txtVendorId = new DisplayTextField();
    DisplayTextField txtShippedDate = new DisplayTextField();
    DisplayTextField txtShippedBy = new DisplayTextField();
    StatusTextField txtStatus = new StatusTextField();
    DisplayTextField txtShipVia = new DisplayTextField();
    DisplayTextField txtCarrier = new DisplayTextField();
    DisplayTextField txtIncoterm = new DisplayTextField();

    public SwapShipperGeneralPane() {
        // Six grid columns hold three label and field pairs side by side, over three rows.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0 }, 5, 5));
        addField("SwapShipperGeneralPane.Shipper", txtShipperNumber, 0, 0);
        addField("SwapShipperGeneralPane.SwapOrder", txtSwapOrder, 1, 0);
        addField("SwapShipperGeneralPane.VendorID", txtVendorId, 2, 0);
        addField("SwapShipperGeneralPane.DateShipped", txtShippedDate, 0, 1);
        addField("SwapShipperGeneralPane.ShippedBy", txtShippedBy, 1, 1);
        addField("SwapShipperGeneralPane.Status", txtStatus, 2, 1);
        addField("SwapShipperGeneralPane.ShipVia", txtShipVia, 0, 2);
        addField("SwapShipperGeneralPane.Carrier", txtCarrier, 1, 2);
        addField("SwapShipperGeneralPane.Incoterm", txtIncoterm, 2, 2);
    }

    /**
     * Maps a logical column to two grid columns, with the label at 2*column and the field just
     * right of it, given as "column,row" constraint strings. For example, column 2, row 1 puts the
     * label at "4,1" and the field at "5,1".
     */
    private void addField(String key, JComponent field, int column, int row) {
        add(new JLabel(WareHouseUtil.getString(key)), (column * 2) + "," + row);
        add(field, (column * 2 + 1) + "," + row);
    }

    /**
     * Needs a non-null VO. Every field is overwritten on each call, so showing another shipper
     * leaves nothing from the first.
     */
    public void setVO(SwapShipperVO vo) {
        txtShipperNumber.setText(vo.getSwapShipperNumber());
        txtSwapOrder.setText(vo.getSwapOrderNumber());
        txtVendorId.setText(vo.getVendorId());
        txtShippedDate.setText(ClientUtil.getTimeLocalString(vo.getShippedDate()));
        txtShippedBy.setText(vo.getShippedBy());
        txtStatus.setText(vo.getStatus());
        txtShipVia.setText(vo.getShipVia());
        txtCarrier.setText(vo.getCarrier());
        txtIncoterm.setText(vo.getIncoterm());
    }
}
