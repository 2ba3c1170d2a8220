/*
 * Shows one receiver item read-only. The constructor lays out labelled display fields in two
 * columns inside a titled border, with the button pane below. setVO then fills the fields from a
 * ReceiverItemVO and puts the receiver and item numbers into the title. The window stays empty
 * until setVO is called. ReceiverItemTable's detail renderer creates it, calls setVO with a
 * server-fetched item and shows it as a tab.
 */
package bb.gui.ware.receiving;

import bb.common.ReceiverItemVO;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.ReceiverBrowserPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Read-only detail window of one receiver item.
 */
public class ReceiverItemUI extends ClientUI {
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");
    /**
     * The receiver number is held in a ReceiverBrowserPane rather than a plain DisplayTextField
     * like the other values.
     */
    ReceiverBrowserPane txtReceiverNumber = new ReceiverBrowserPane();
    DisplayTextField txtItem = new DisplayTextField();
    DisplayTextField txtPOItem = new DisplayTextField();
    DisplayTextField txtPartType = new DisplayTextField();
    DisplayTextField txtStatus = new DisplayTextField();
    DisplayTextField txtSerial = new DisplayTextField();
    DisplayTextField txtQtyReceived = new DisplayTextField();
    DisplayTextField txtQtyTraced = new DisplayTextField();
    DisplayTextField txtCost = new DisplayTextField();
    DisplayTextField txtTaxRate = new DisplayTextField();
    DisplayTextField txtDiscount = new DisplayTextField();
    DisplayTextField txtExtPrice = new DisplayTextField();

    public ReceiverItemUI() {
        setTitle(WareHouseUtil.getString("ReceiverItemUI.Title"));
        // Left column holds receiver, item, PO item, part type, serial and status. Each label is
        // added right before its field, so the pane alternates label and field.
        JPanel leftPane = new JPanel(new TableLayout(5, 5));
        leftPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.Receiver")));
        leftPane.add(txtReceiverNumber);
        leftPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.Item")));
        leftPane.add(txtItem);
        leftPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.POItem")));
        leftPane.add(txtPOItem);
        leftPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.PartType")));
        leftPane.add(txtPartType);
        leftPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.Serial")));
        leftPane.add(txtSerial);
        leftPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.Status")));
        leftPane.add(txtStatus);
        // Right column holds the quantities and money values, built the same label-then-field way.
        JPanel rightPane = new JPanel(new TableLayout(5, 5));
        rightPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.QtyReceived")));
        rightPane.add(txtQtyReceived);
        rightPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.QtyTraced")));
        rightPane.add(txtQtyTraced);
        rightPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.CostPerUnit")));
        rightPane.add(txtCost);
        rightPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.TaxRate")));
        rightPane.add(txtTaxRate);
        rightPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.Discount")));
        rightPane.add(txtDiscount);
        rightPane.add(new JLabel(WareHouseUtil.getString("ReceiverItemUI.ExtPrice")));
        rightPane.add(txtExtPrice);
        // GridLayout(1, 2, 10, 0) puts the two columns side by side at equal widths with a
        // 10-pixel horizontal gap.
        JPanel infoPane = new JPanel(new GridLayout(1, 2, 10, 0));
        infoPane.add(leftPane);
        infoPane.add(rightPane);
        infoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceiverItemUI.GeneralInformation"), new Insets(0, 10, 0, 10)));
        JPanel mainPane = new JPanel(new BorderLayout());
        // The empty border is 10 pixels at top, left and right and 0 at the bottom.
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(infoPane, BorderLayout.NORTH);
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        ClientUtil.setupWindow(this);
    }

    public void setVO(ReceiverItemVO vo) {
        // A null item leaves every field and the title as they were.
        if (vo == null) {
            return;
        }
        // The receiver and item numbers both come from the item's primary key, so getPk is
        // expected to be non-null here.
        txtReceiverNumber.setText(vo.getPk().getReceiverNumber());
        txtItem.setText(vo.getPk().getReceiverItemNumber());
        txtPOItem.setText(vo.getPoItemNumber());
        txtPartType.setText(vo.getPartType());
        txtSerial.setText(vo.getSerial());
        txtStatus.setText(vo.getStatus());
        txtQtyReceived.setText(vo.getQuantityReceived());
        txtQtyTraced.setText(vo.getQuantityTraced());
        // Only cost and extended price are formatted, through ClientUtil with controlled decimals
        // and two digits. This matches the table's ControlledDecimalRenderer and
        // NumberwithTwoRenderer, while the other values go to setText unchanged.
        txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
        txtTaxRate.setText(vo.getTaxRate());
        txtDiscount.setText(vo.getDiscount());
        txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getExtendPrice()));
        // For example, receiver R1 with item 3 gives the title text followed by " R1.3".
        setTitle(WareHouseUtil.getString("ReceiverItemUI.Title") + " " + vo.getPk().getReceiverNumber() + "."
                + vo.getPk().getReceiverItemNumber());
    }
}
