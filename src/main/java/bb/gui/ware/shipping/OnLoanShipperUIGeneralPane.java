/*
 * Read-only header showing an on-loan shipper's fields in a three-row grid of label and value
 * pairs. The constructor places each label and field through addField. setVO copies the shipper's
 * values into the display fields, and calling it again with another shipper replaces what is
 * shown.
 */
package bb.gui.ware.shipping;

import bb.common.OnloanShipperVO;
import bb.gui.ClientUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The head of an on-loan shipper's detail window: its number, the loan, the customer, salesman,
 * ship date and who shipped it, how it went, its terms and status.
 */
public class OnLoanShipperUIGeneralPane extends JPanel {
    DisplayTextField txtShipperNumber = new DisplayTextField(true);
    DisplayTextField txtLoanNumber = new DisplayTextField();
    DisplayTextField txtCustomerId = new DisplayTextField();
    DisplayTextField txtSalesman = new DisplayTextField();
    DisplayTextField txtShippedDate = new DisplayTextField();
    DisplayTextField txtShippedBy = new DisplayTextField();
    DisplayTextField txtShipVia = new DisplayTextField();
    DisplayTextField txtCarrier = new DisplayTextField();
    DisplayTextField txtTracking = new DisplayTextField();
    DisplayTextField txtTerms = new DisplayTextField();
    DisplayTextField txtCurrency = new DisplayTextField();
    StatusTextField txtStatus = new StatusTextField();

    public OnLoanShipperUIGeneralPane() {
        // Eight column sizes, alternating one kind for labels and one kind for fields, and three
        // row sizes, one per row of pairs.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0 }, 5, 5));
        addField("OnLoanShipperUIGeneralPane.Shipper", txtShipperNumber, 0, 0);
        addField("OnLoanShipperUIGeneralPane.LoanNumber", txtLoanNumber, 1, 0);
        addField("OnLoanShipperUIGeneralPane.CustomerID", txtCustomerId, 2, 0);
        addField("OnLoanShipperUIGeneralPane.Status", txtStatus, 3, 0);
        addField("OnLoanShipperUIGeneralPane.DateShipped", txtShippedDate, 0, 1);
        addField("OnLoanShipperUIGeneralPane.ShippedBy", txtShippedBy, 1, 1);
        addField("OnLoanShipperUIGeneralPane.Salesman", txtSalesman, 2, 1);
        addField("OnLoanShipperUIGeneralPane.Terms", txtTerms, 3, 1);
        addField("OnLoanShipperUIGeneralPane.ShipVia", txtShipVia, 0, 2);
        addField("OnLoanShipperUIGeneralPane.Carrier", txtCarrier, 1, 2);
        addField("OnLoanShipperUIGeneralPane.Tracking", txtTracking, 2, 2);
        addField("OnLoanShipperUIGeneralPane.Currency", txtCurrency, 3, 2);
    }

    /**
     * column counts label-and-field pairs, not grid columns: pair n takes grid columns 2n and
     * 2n+1. For example, column 3 and row 1 give the constraints "6,1" for the label and "7,1" for
     * the field.
     */
    private void addField(String key, JComponent field, int column, int row) {
        add(new JLabel(WareHouseUtil.getString(key)), (column * 2) + "," + row);
        add(field, (column * 2 + 1) + "," + row);
    }

    /**
     * vo is dereferenced at once, so it has to be non-null.
     */
    public void setVO(OnloanShipperVO vo) {
        txtShipperNumber.setText(vo.getLnShipperNumber());
        txtLoanNumber.setText(vo.getLoanNumber());
        txtCustomerId.setText(vo.getCustomerId());
        txtSalesman.setText(vo.getSalesman());
        // The ship date is the only value passed through ClientUtil.getTimeLocalString before
        // display; the other values are set as they come.
        txtShippedDate.setText(ClientUtil.getTimeLocalString(vo.getShippedDate()));
        txtShippedBy.setText(vo.getShippedBy());
        txtShipVia.setText(vo.getShipVia());
        txtCarrier.setText(vo.getCarrier());
        txtTracking.setText(vo.getTracking());
        txtTerms.setText(vo.getTerms());
        txtCurrency.setText(vo.getCurrency());
        txtStatus.setText(vo.getStatus());
    }
}
