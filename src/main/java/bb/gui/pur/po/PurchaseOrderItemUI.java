/*
 * Read-only window showing one purchase order item. The constructor fixes the part-or-tool mode,
 * builds the whole layout once in init, then sets up the window. setVO may be called later, and
 * again, to fill every field from a PurchaseOrderItemVO. The window has two labelled columns of
 * fields over tabs for comments, private notes and manufacturers. All values are formatted through
 * ClientUtil, so the number and date formats come from there.
 */
package bb.gui.pur.po;

import bb.common.PurchaseOrderItemManufacturerVO;
import bb.common.PurchaseOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.POBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * Read-only detail window of one purchase order item: its part (or tool), quantities, prices,
 * dates and status, with tabs for its comments, private notes and manufacturers.
 */
public class PurchaseOrderItemUI extends ClientUI {

    /**
     * Read by init for the part label and the part pane. It must be set before init runs, and
     * changing it afterwards has no effect on the built layout.
     */
    boolean isTool = false;

    /**
     * The string lists the buttons the factory creates, separated by "|": help and close.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");

    POBrowserPane txtPONumber = new POBrowserPane();
    JTextField txtItemNumber = new DisplayTextField();
    PartPKPane txtPart = new PartPKPane();
    JTextField txtRevision = new DisplayTextField();
    JTextField txtDwg = new DisplayTextField();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JTextField txtStatus = new DisplayTextField();
    JTextField txtQtyOrdered = new DisplayTextField();
    JTextField txtQtyReceived = new DisplayTextField();
    JTextField txtUnit = new DisplayTextField();
    JTextField txtPoUnit = new DisplayTextField();
    JTextField txtCostPerUnit = new DisplayTextField();
    JTextField txtDiscount = new DisplayTextField();
    JTextField txtTaxRate = new DisplayTextField();
    JTextField txtExtPrice = new DisplayTextField();
    JTextField txtDelivery = new DisplayTextField();
    JTextField txtDays = new DisplayTextField();
    JTextField txtArrivalDate = new DisplayTextField();
    JTextField txtOriginalDate = new DisplayTextField();
    JTextField txtShipVia = new DisplayTextField();
    JTextField txtShippingStatus = new DisplayTextField();
    JTextArea txtComments = new JTextArea();
    JTextArea txtPrivateNotes = new JTextArea();
    HyperElementTable mfgTable = new HyperElementTable();

    /**
     * Holds the last item given to setVO, including null.
     */
    PurchaseOrderItemVO vo = null;

    public PurchaseOrderItemUI(boolean isTool) {
        // This assignment must come before init, which reads isTool.
        this.isTool = isTool;
        init();
        // Window setup runs after init, once all components are in place.
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(PurchasingUtil.getString("PurchaseOrderItemUI.Title"));
        txtPart.setIsTool(isTool);
        txtDescription.setRows(3);

        // Each addRow call adds a label and then its field, so both column panels receive
        // alternating label/value components in the order of the calls.
        JPanel leftPane = new JPanel(new TableLayout(10, 5));
        addRow(leftPane, "PurchaseOrderItemUI.PO", txtPONumber);
        addRow(leftPane, "PurchaseOrderItemUI.Item", txtItemNumber);
        // Tool items get the tool label; everything else gets the part label.
        addRow(leftPane, isTool ? "PurchaseOrderItemUI.Tool" : "PurchaseOrderItemUI.Part", txtPart);
        addRow(leftPane, "PurchaseOrderItemUI.Revision", txtRevision);
        addRow(leftPane, "PurchaseOrderItemUI.Dwg", txtDwg);
        addRow(leftPane, "PurchaseOrderItemUI.Description", txtDescription);
        addRow(leftPane, "PurchaseOrderItemUI.Status", txtStatus);
        addRow(leftPane, "PurchaseOrderItemUI.ShipVia", txtShipVia);
        addRow(leftPane, "PurchaseOrderItemUI.ShippingStatus", txtShippingStatus);

        JPanel rightPane = new JPanel(new TableLayout(10, 5));
        addRow(rightPane, "PurchaseOrderItemUI.QtyOrdered", txtQtyOrdered);
        addRow(rightPane, "PurchaseOrderItemUI.QtyReceived", txtQtyReceived);
        addRow(rightPane, "PurchaseOrderItemUI.Unit", txtUnit);
        addRow(rightPane, "PurchaseOrderItemUI.PurchaseUnit", txtPoUnit);
        addRow(rightPane, "PurchaseOrderItemUI.CostPerUnit", txtCostPerUnit);
        addRow(rightPane, "PurchaseOrderItemUI.Discount", txtDiscount);
        addRow(rightPane, "PurchaseOrderItemUI.TaxRate", txtTaxRate);
        addRow(rightPane, "PurchaseOrderItemUI.ExtPrice", txtExtPrice);
        addRow(rightPane, "PurchaseOrderItemUI.Delivery", txtDelivery);
        addRow(rightPane, "PurchaseOrderItemUI.Days", txtDays);
        addRow(rightPane, "PurchaseOrderItemUI.ArrivalDate", txtArrivalDate);
        addRow(rightPane, "PurchaseOrderItemUI.OriginalDate", txtOriginalDate);

        // A 1×2 grid with a 10-pixel horizontal gap sets the left and right field panels side by
        // side at equal widths.
        JPanel infoPane = new JPanel(new GridLayout(1, 2, 10, 0));
        infoPane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("PurchaseOrderItemUI.GeneralInformation"),
                new Insets(0, 10, 0, 10)));
        infoPane.add(leftPane);
        infoPane.add(rightPane);

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The manufacturer table's columns are bound by property name, "bb2.manufacturerName" and
        // "bb2.manufacturerPartNumber", to elements of class BB2Node. Neither column is editable,
        // and both use a left-aligned renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.manufacturerName",
                PurchasingUtil.getString("PurchaseOrderItemUI.ManufacturerName"), false, new LeftRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.manufacturerPartNumber",
                PurchasingUtil.getString("PurchaseOrderItemUI.ManufacturerPartNumber"), false, new LeftRenderer()));
        mfgTable.registerElementClassAttributes(BB2Node.class, attributes);
        mfgTable.initExtendColumn();

        // Comments and notes are read-only and wrap at word boundaries, so long text scrolls
        // vertically instead of sideways.
        txtComments.setEditable(false);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setEditable(false);
        txtPrivateNotes.setLineWrap(true);
        txtPrivateNotes.setWrapStyleWord(true);
        JTabbedPane tab = new JTabbedPane();
        tab.add(new JScrollPane(txtComments), PurchasingUtil.getString("PurchaseOrderItemUI.Comments"));
        tab.add(new JScrollPane(txtPrivateNotes), PurchasingUtil.getString("PurchaseOrderItemUI.PrivateNotes"));
        tab.add(new JScrollPane(mfgTable), PurchasingUtil.getString("PurchaseOrderItemUI.Manufacturer"));

        JPanel mainPane = new JPanel(new BorderLayout(0, 10));
        // The empty border leaves 10 pixels on the top and sides but none at the bottom, where the
        // button pane sits.
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.add(tab, BorderLayout.CENTER);
        // The content goes in the centre and the buttons in the south.
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
    }

    private static void addRow(JPanel pane, String key, java.awt.Component component) {
        pane.add(new JLabel(PurchasingUtil.getString(key)));
        pane.add(component);
    }

    public void setVO(PurchaseOrderItemVO vo) {
        this.vo = vo;
        // A null item is stored but leaves every field showing its previous text.
        if (vo == null) {
            return;
        }
        // Without a primary key, the number and item are blank and the title ends in " .". With
        // order "P100" and item "2", the title ends in " P100.2".
        String poNumber = vo.getPk() == null ? "" : vo.getPk().getPurchaseOrderNumber();
        String itemNumber = vo.getPk() == null ? "" : vo.getPk().getPurchaseOrderItemNumber();
        setTitle(PurchasingUtil.getString("PurchaseOrderItemUI.Title") + " " + poNumber + "." + itemNumber);
        txtPONumber.setText(poNumber);
        txtItemNumber.setText(itemNumber);
        // The part pane gets the number together with its type and source, not just the number.
        txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
        txtRevision.setText(vo.getRevision());
        txtDwg.setText(vo.getDwg());
        txtDescription.setText(vo.getDescription());
        txtStatus.setText(vo.getStatus());
        txtShipVia.setText(vo.getShipVia());
        txtShippingStatus.setText(vo.getShippingStatus());
        txtQtyOrdered.setText(ClientUtil.getNumberString(vo.getQuantityOrdered()));
        txtQtyReceived.setText(ClientUtil.getNumberString(vo.getQuantityReceived()));
        txtUnit.setText(vo.getUnit());
        // With a purchase unit in use, the field shows the unit quantity, a space and the unit
        // name, for example "12 BOX". Otherwise it stays empty.
        txtPoUnit.setText(vo.isUsePoUnit() ? ClientUtil.getNumberString(vo.getPoUnitQty()) + " " + vo.getPoUnit() : "");
        // Cost per unit uses the controlled-decimal formatter. The extended price uses two digits,
        // and the other numbers use the plain formatter.
        txtCostPerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
        txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
        txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
        // The extended price shown is the AP net value of the item.
        txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApNet()));
        txtDelivery.setText(ClientUtil.getDateLocalString(vo.getDateRequired()));
        // Delay days are turned into text with String.valueOf, not a number formatter, so no
        // locale formatting applies.
        txtDays.setText(String.valueOf(vo.getDelayDays()));
        txtArrivalDate.setText(ClientUtil.getDateLocalString(vo.getArriveDate()));
        txtOriginalDate.setText(ClientUtil.getDateLocalString(vo.getOriginal()));
        txtComments.setText(vo.getItemComments());
        txtPrivateNotes.setText(vo.getItemPrivateNotes());
        // The manufacturers are copied into a new ArrayList before being installed. The collection
        // must not be null, or the ArrayList constructor throws NullPointerException.
        mfgTable.installTableData(new ArrayList<PurchaseOrderItemManufacturerVO>(vo.getPurchaseOrderItemManufacturer()));
    }
}
