/*
 * Builds the read-only general-information block of a proforma receiver's detail window as four
 * side-by-side columns of label/field rows. The detail window fills it by writing to the
 * package-private fields directly. The constructor runs init once. init sets the titled border,
 * splits the panel into a one-row, four-column grid, adds one sub-panel per column and fills each
 * sub-panel through addRow. Every field is created at declaration, so all of them exist, empty,
 * before init places them and before any caller writes to them.
 */
package bb.gui.ware.pr;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.WindowUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The general information of a proforma receiver in its detail window: the number and dates, the
 * vendor's references, the people, how the goods travel and the terms. The detail window fills
 * the fields; all of them are read-only.
 */
public class PRDetailUIGeneralPane extends JPanel {
    /**
     * The receiver number field is the only one built with the true flag; every other display
     * field uses the no-argument constructor.
     */
    JTextField txtID = new DisplayTextField(true);
    JTextField txtAdate = new DisplayTextField();
    /**
     * Status uses StatusTextField instead of a plain display field; the print generator turns the
     * same status value into text through StatusTextField.getShowingText.
     */
    StatusTextField txtStatus = new StatusTextField();
    JTextField txtChangeOrder = new DisplayTextField();
    /**
     * The vendor is shown in an address browser pane bound to the vendor address type, not in a
     * text field, which is why addRow takes any Component.
     */
    AddressBrowserPane txtVendorID = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
    JTextField txtVendorSO = new DisplayTextField();
    JTextField txtRelatedDoc = new DisplayTextField();
    JTextField txtContact = new DisplayTextField();
    JTextField txtVendorEmail = new DisplayTextField();
    JTextField txtBuyer = new DisplayTextField();
    JTextField txtRequester = new DisplayTextField();
    JTextField txtProjectName = new DisplayTextField();
    JTextField txtReceivedBy = new DisplayTextField();
    JTextField txtDateReceived = new DisplayTextField();
    JTextField txtShipDate = new DisplayTextField();
    JTextField txtArrivalDate = new DisplayTextField();
    JTextField txtShippedVia = new DisplayTextField();
    JTextField txtCarrier = new DisplayTextField();
    JTextField txtCarrierAccount = new DisplayTextField();
    JTextField txtTracking = new DisplayTextField();
    JTextField txtBillOfLading = new DisplayTextField();
    JTextField txtContainerNumber = new DisplayTextField();
    JTextField txtContainerSealNumber = new DisplayTextField();
    JTextField txtShippingMark = new DisplayTextField();
    JTextField txtPackingBoxNumbers = new DisplayTextField();
    JTextField txtOrigin = new DisplayTextField();
    JTextField txtCurrency = new DisplayTextField();
    JTextField txtTerms = new DisplayTextField();
    JTextField txtIncoterm = new DisplayTextField();
    JTextField txtIncotermPlacePort = new DisplayTextField();

    public PRDetailUIGeneralPane() {
        init();
    }

    private void init() {
        // The border title comes from the resource bundle through WareHouseUtil; the insets leave
        // 10 pixels left and right of the content and none above or below.
        setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PRDetailUIGeneralPane.GeneralInformation"),
                new Insets(0, 10, 0, 10)));
        // One row and four columns with 10-pixel gaps; GridLayout gives the four sub-panels equal
        // cells, so the fourth column's nine rows, against seven in the others, set the height,
        // not the width.
        setLayout(new GridLayout(1, 4, 10, 10));
        JPanel p1 = new JPanel(new TableLayout(10, 2));
        JPanel p2 = new JPanel(new TableLayout(10, 2));
        JPanel p3 = new JPanel(new TableLayout(10, 2));
        JPanel p4 = new JPanel(new TableLayout(10, 2));
        // The sub-panels are added from p1 to p4, which is their left-to-right order in the grid.
        add(p1);
        add(p2);
        add(p3);
        add(p4);

        // label/field pairs, each label directly before its field
        addRow(p1, "PRDetailUIGeneralPane.PRNumber", txtID);
        // First column: the receiver's number, date, status and change order, then the vendor
        // references.
        addRow(p1, "PRDetailUIGeneralPane.PRDate", txtAdate);
        addRow(p1, "PRDetailUIGeneralPane.Status", txtStatus);
        addRow(p1, "PRDetailUIGeneralPane.ChangeOrder", txtChangeOrder);
        addRow(p1, "PRDetailUIGeneralPane.VendorID", txtVendorID);
        addRow(p1, "PRDetailUIGeneralPane.VendorSO", txtVendorSO);
        addRow(p1, "PRDetailUIGeneralPane.RelatedDoc", txtRelatedDoc);

        // Second column: the contact and the people involved, then who received the goods and
        // when.
        addRow(p2, "PRDetailUIGeneralPane.Contact", txtContact);
        addRow(p2, "PRDetailUIGeneralPane.VendorEmail", txtVendorEmail);
        addRow(p2, "PRDetailUIGeneralPane.Buyer", txtBuyer);
        addRow(p2, "PRDetailUIGeneralPane.Requester", txtRequester);
        addRow(p2, "PRDetailUIGeneralPane.ProjectName", txtProjectName);
        addRow(p2, "PRDetailUIGeneralPane.ReceivedBy", txtReceivedBy);
        addRow(p2, "PRDetailUIGeneralPane.DateReceived", txtDateReceived);

        // Third column: ship and arrival dates, shipping method, carrier details, tracking and
        // origin.
        addRow(p3, "PRDetailUIGeneralPane.ShipDate", txtShipDate);
        addRow(p3, "PRDetailUIGeneralPane.ArrivalDate", txtArrivalDate);
        addRow(p3, "PRDetailUIGeneralPane.ShippedVia", txtShippedVia);
        addRow(p3, "PRDetailUIGeneralPane.Carrier", txtCarrier);
        addRow(p3, "PRDetailUIGeneralPane.CarrierAccount", txtCarrierAccount);
        addRow(p3, "PRDetailUIGeneralPane.Tracking", txtTracking);
        addRow(p3, "PRDetailUIGeneralPane.Origin", txtOrigin);

        // Fourth column: bill of lading, container and packing data, then currency and commercial
        // terms; its nine rows make it the longest column.
        addRow(p4, "PRDetailUIGeneralPane.BillOfLading", txtBillOfLading);
        addRow(p4, "PRDetailUIGeneralPane.ContainerNumber", txtContainerNumber);
        addRow(p4, "PRDetailUIGeneralPane.ContainerSealNumber", txtContainerSealNumber);
        addRow(p4, "PRDetailUIGeneralPane.ShippingMark", txtShippingMark);
        addRow(p4, "PRDetailUIGeneralPane.PackingBoxNumbers", txtPackingBoxNumbers);
        addRow(p4, "PRDetailUIGeneralPane.Currency", txtCurrency);
        addRow(p4, "PRDetailUIGeneralPane.Terms", txtTerms);
        addRow(p4, "PRDetailUIGeneralPane.Incoterm", txtIncoterm);
        addRow(p4, "PRDetailUIGeneralPane.IncotermPlacePort", txtIncotermPlacePort);

        // Runs after every row has been added, so it applies to the finished panel with all its
        // fields in place.
        WindowUtil.setupWindow(this);
    }

    /**
     * The key is looked up through WareHouseUtil.getString, and the print generator reuses several
     * of the same keys for its labels, so renaming a key changes both screen and printout.
     */
    private void addRow(JPanel pane, String key, java.awt.Component field) {
        pane.add(new JLabel(WareHouseUtil.getString(key)));
        pane.add(field);
    }
}
