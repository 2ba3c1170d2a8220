/*
 * Lays out read-only fields for a request-for-quote item in two label/value columns under a titled
 * border. The comments and private notes sit in tabs below, with help and close buttons at the
 * bottom. setVO fills every field from an item value object, and nothing here writes back. The
 * constructor fixes whether the item is a tool, which chooses the part label and the part field's
 * mode.
 */
package bb.gui.pur.rfq;

import bb.common.RequestForQuoteItemVO;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Read-only detail window of one request for quote item: its part (or tool), quantity, prices,
 * dates and status, with its comments and private notes.
 */
public class RfqItemUI extends ClientUI {

    /**
     * Must be set before init runs, since init reads it once for the label and the part field.
     */
    boolean isTool = false;

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");

    JTextField txtRFQNumber = new DisplayTextField();
    JTextField txtItemNumber = new DisplayTextField();
    PartPKPane txtPart = new PartPKPane();
    JTextField txtRevision = new DisplayTextField();
    JTextField txtDwg = new DisplayTextField();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JTextField txtStatus = new DisplayTextField();
    JTextField txtQuantity = new DisplayTextField();
    JTextField txtUnit = new DisplayTextField();
    JTextField txtCostPerUnit = new DisplayTextField();
    JTextField txtDiscount = new DisplayTextField();
    JTextField txtTaxRate = new DisplayTextField();
    JTextField txtExtPrice = new DisplayTextField();
    JTextField txtDateRequired = new DisplayTextField();
    JTextField txtDelay = new DisplayTextField();
    JTextField txtMfg = new DisplayTextField();
    JTextField txtMpn = new DisplayTextField();
    JTextArea txtComments = new JTextArea();
    JTextArea txtPrivateNotes = new JTextArea();

    public RfqItemUI(boolean isTool) {
        this.isTool = isTool;
        // Field initializers have already built the components, so init only arranges them.
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(PurchasingUtil.getString("RfqItemUI.Title"));
        txtPart.setIsTool(isTool);
        txtDescription.setRows(3);
        // Both columns use the same TableLayout settings; each addRow call adds a label and then
        // its value component, so components arrive in pairs.
        JPanel leftPane = new JPanel(new TableLayout(10, 5));
        addRow(leftPane, "RfqItemUI.RFQ", txtRFQNumber);
        addRow(leftPane, "RfqItemUI.Item", txtItemNumber);
        addRow(leftPane, isTool ? "RfqItemUI.Tool" : "RfqItemUI.Part", txtPart);
        addRow(leftPane, "RfqItemUI.Revision", txtRevision);
        addRow(leftPane, "RfqItemUI.Dwg", txtDwg);
        addRow(leftPane, "RfqItemUI.Description", txtDescription);
        addRow(leftPane, "RfqItemUI.Status", txtStatus);
        addRow(leftPane, "RfqItemUI.MFG", txtMfg);
        addRow(leftPane, "RfqItemUI.MPN", txtMpn);
        JPanel rightPane = new JPanel(new TableLayout(10, 5));
        addRow(rightPane, "RfqItemUI.Quantity", txtQuantity);
        addRow(rightPane, "RfqItemUI.Unit", txtUnit);
        addRow(rightPane, "RfqItemUI.CostPerUnit", txtCostPerUnit);
        addRow(rightPane, "RfqItemUI.Discount", txtDiscount);
        addRow(rightPane, "RfqItemUI.TaxRate", txtTaxRate);
        addRow(rightPane, "RfqItemUI.ExtPrice", txtExtPrice);
        addRow(rightPane, "RfqItemUI.DateRequired", txtDateRequired);
        addRow(rightPane, "RfqItemUI.Days", txtDelay);
        // One row of two columns with 10 pixels between them, so the left and right field groups
        // sit side by side.
        JPanel infoPane = new JPanel(new GridLayout(1, 2, 10, 0));
        infoPane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("RfqItemUI.GeneralInformation"),
                new Insets(0, 10, 0, 10)));
        infoPane.add(leftPane);
        infoPane.add(rightPane);

        // Comments and notes are display only and wrap long lines.
        txtComments.setEditable(false);
        txtComments.setLineWrap(true);
        txtPrivateNotes.setEditable(false);
        txtPrivateNotes.setLineWrap(true);
        JTabbedPane tab = new JTabbedPane();
        tab.add(new JScrollPane(txtComments), PurchasingUtil.getString("RfqItemUI.Comments"));
        tab.add(new JScrollPane(txtPrivateNotes), PurchasingUtil.getString("RfqItemUI.PrivateNotes"));

        JPanel mainPane = new JPanel(new BorderLayout(0, 10));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.add(tab, BorderLayout.CENTER);
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
    }

    /**
     * Adds the localized label for key and then the component, so each call takes two consecutive
     * cells of pane.
     */
    private static void addRow(JPanel pane, String key, java.awt.Component component) {
        pane.add(new JLabel(PurchasingUtil.getString(key)));
        pane.add(component);
    }

    public void setVO(RequestForQuoteItemVO vo) {
        // A null item leaves the window as built, including its generic title.
        if (vo == null) {
            return;
        }
        // A missing key gives empty numbers, so the title ends in " ."; with request RFQ1 and item
        // 2 it ends in "RFQ1.2".
        String rfqNumber = vo.getPk() == null ? "" : vo.getPk().getRequestForQuoteNumber();
        String itemNumber = vo.getPk() == null ? "" : vo.getPk().getRequestForQuoteItemNumber();
        setTitle(PurchasingUtil.getString("RfqItemUI.Title") + " " + rfqNumber + "." + itemNumber);
        txtRFQNumber.setText(rfqNumber);
        txtItemNumber.setText(itemNumber);
        // The part field receives the number, type and source together.
        txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
        txtRevision.setText(vo.getRevision());
        txtDwg.setText(vo.getDwg());
        txtDescription.setText(vo.getDescription());
        txtStatus.setText(vo.getStatus());
        txtMfg.setText(vo.getMfg());
        txtMpn.setText(vo.getMpn());
        // Numbers use different formatters: cost per unit with controlled decimals, extended price
        // with two digits, and the rest with the plain number format.
        txtQuantity.setText(ClientUtil.getNumberString(vo.getQuantity()));
        txtUnit.setText(vo.getUnit());
        txtCostPerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
        txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
        txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
        txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getExtentPrice()));
        txtDateRequired.setText(ClientUtil.getDateLocalString(vo.getDateRequired()));
        // The delay is shown through String.valueOf, without number formatting.
        txtDelay.setText(String.valueOf(vo.getDelay()));
        txtComments.setText(vo.getRfqItemComments());
        txtPrivateNotes.setText(vo.getRfqItemPrivateNotes());
    }
}
