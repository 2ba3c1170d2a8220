/*
 * Builds a grid of label and value pairs, four pairs to a row, with a browse button beside the
 * incoterm value that opens that incoterm. The value fields are package-visible and stay empty
 * here, so other code in the package fills them. Each field's place is given as a logical column
 * and row, and addField turns that into two grid cells, one for the label and one for the field.
 */
package bb.gui.ware.invoice;

import bb.gui.sales.incoterm.IncotermActionManager;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The head of a proforma shipper's detail window: its number, status and language, the dates, who
 * shipped it and how, the incoterm, terms and currency, and the container and shipping marks.
 */
public class InvoiceUIGeneralPane extends JPanel {
    DisplayTextField txtInvoiceNumber = new DisplayTextField(true);
    StatusTextField txtStatus = new StatusTextField();
    DisplayTextField txtLanguage = new DisplayTextField();
    DisplayTextField txtDateShipped = new DisplayTextField();
    DisplayTextField txtShipped = new DisplayTextField();
    DisplayTextField txtShippedBy = new DisplayTextField();
    DisplayTextField txtShipFromID = new DisplayTextField();
    DisplayTextField txtContact = new DisplayTextField();
    DisplayTextField txtShipVia = new DisplayTextField();
    DisplayTextField txtCarrier = new DisplayTextField();
    DisplayTextField txtCarrierAccount = new DisplayTextField();
    DisplayTextField txtTracking = new DisplayTextField();
    DisplayTextField txtIncoterm = new DisplayTextField();
    /**
     * Opens the incoterm whose code is in txtIncoterm when clicked.
     */
    BrowserButton btnIncoterm = new BrowserButton();
    DisplayTextField txtIncotermPlace = new DisplayTextField();
    DisplayTextField txtTerms = new DisplayTextField();
    DisplayTextField txtCurrency = new DisplayTextField();
    DisplayTextField txtBillOfLading = new DisplayTextField();
    DisplayTextField txtContainer = new DisplayTextField();
    DisplayTextField txtContainerSeal = new DisplayTextField();
    DisplayTextField txtShippingMark = new DisplayTextField();

    public InvoiceUIGeneralPane() {
        // The eight column sizes alternate between two values, matching the label and field
        // columns that addField produces; six row sizes are declared.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0, -2.0, -2.0,
                -2.0 }, 5, 5));
        // The incoterm field and its button share one cell: the field stretches in the center and
        // the button keeps its preferred width on the right.
        JPanel incotermPane = new JPanel(new BorderLayout());
        incotermPane.add(txtIncoterm, BorderLayout.CENTER);
        incotermPane.add(btnIncoterm, BorderLayout.EAST);
        // The arguments are logical column, then row; for example Invoice, Status, Language and
        // Ship From fill columns 0 to 3 of row 0.
        addField("InvoiceUIGeneralPane.Invoice", txtInvoiceNumber, 0, 0);
        addField("InvoiceUIGeneralPane.Status", txtStatus, 1, 0);
        addField("InvoiceUIGeneralPane.Language", txtLanguage, 2, 0);
        addField("InvoiceUIGeneralPane.ShipFromID", txtShipFromID, 3, 0);
        addField("InvoiceUIGeneralPane.DateShipped", txtDateShipped, 0, 1);
        addField("InvoiceUIGeneralPane.Shipped", txtShipped, 1, 1);
        addField("InvoiceUIGeneralPane.ShippedBy", txtShippedBy, 2, 1);
        addField("InvoiceUIGeneralPane.Contact", txtContact, 3, 1);
        addField("InvoiceUIGeneralPane.ShipVia", txtShipVia, 0, 2);
        addField("InvoiceUIGeneralPane.Carrier", txtCarrier, 1, 2);
        addField("InvoiceUIGeneralPane.CarrierAccount", txtCarrierAccount, 2, 2);
        addField("InvoiceUIGeneralPane.Tracking", txtTracking, 3, 2);
        // The wrapper panel is placed instead of txtIncoterm itself, so the button sits in the
        // same cell as the field.
        addField("InvoiceUIGeneralPane.Incoterm", incotermPane, 0, 3);
        addField("InvoiceUIGeneralPane.IncotermPlacePort", txtIncotermPlace, 1, 3);
        addField("InvoiceUIGeneralPane.Terms", txtTerms, 2, 3);
        addField("InvoiceUIGeneralPane.Currency", txtCurrency, 3, 3);
        addField("InvoiceUIGeneralPane.BillOfLading", txtBillOfLading, 0, 4);
        addField("InvoiceUIGeneralPane.ContainerNumber", txtContainer, 1, 4);
        addField("InvoiceUIGeneralPane.ContainerSealNumber", txtContainerSeal, 2, 4);
        addField("InvoiceUIGeneralPane.ShippingMark", txtShippingMark, 3, 4);
        btnIncoterm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The text is read at click time, so the code put into the field after
                // construction is the one that opens; this pane is the parent component for any
                // message.
                IncotermActionManager.showIncoterm(InvoiceUIGeneralPane.this, txtIncoterm.getText());
            }
        });
    }

    /**
     * Places the label at grid column 2*column and the field at 2*column+1 through "x,y"
     * constraint strings; for example column 3, row 2 puts the label at "6,2" and the field at
     * "7,2".
     */
    private void addField(String key, JComponent field, int column, int row) {
        add(new JLabel(WareHouseUtil.getString(key)), (column * 2) + "," + row);
        add(field, (column * 2 + 1) + "," + row);
    }
}
