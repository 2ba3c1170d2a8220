/*
 * Builds the form for editing one transfer receiver item and fills it from a value object. The
 * constructor only lays out the fields: description on top, item number, date and status on the
 * left, quantities on the right, and comments and private notes in tabs at the bottom. setVO then
 * loads every field. The received quantity is edited through a quantity pane that is also given
 * the stored item and the shipped quantity. The form only loads values and reads none of them
 * back.
 */
package bb.gui.ware.receiving.transferreceiving;

import bb.common.TransferReceiverItemVO;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.receiving.ReceiverOrShipperItemQtyPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * The fields of a transfer receiver item being edited: description, received date, status, the
 * quantities transferred, shipped and received (split over locations), comments and private notes.
 */
public class UpdateTransferReceiverItemGeneralPane extends JPanel {
    DisplayTextField txtItemNumber = new DisplayTextField();
    JTextArea txtDescription = new JTextArea(2, 20);
    JDatePicker txtReceivedDate = new JDatePicker();
    /**
     * Status can only be chosen between RECEIVED and CLOSED.
     */
    GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] { "RECEIVED", "CLOSED" });
    NumberTextField txtTransferQty = new NumberTextField(false);
    NumberTextField txtQtyShipped = new NumberTextField(false);
    ReceiverOrShipperItemQtyPane qtyPane = new ReceiverOrShipperItemQtyPane(true);
    /**
     * txtQtyReceived is not a separate component but the text field held by qtyPane, and only
     * qtyPane is added to the layout.
     */
    NumberTextField txtQtyReceived = qtyPane.getTextField();
    JTextArea txtComments = new JTextArea();
    JTextArea txtPrivateNotes = new JTextArea();

    public UpdateTransferReceiverItemGeneralPane() {
        // A vertical gap of 5 pixels separates the description, the field grid and the tabs.
        super(new BorderLayout(0, 5));
        JPanel leftPane = new JPanel(new TableLayout(10, 0));
        JPanel rightPane = new JPanel(new TableLayout(10, 0));
        JPanel fieldsPane = new JPanel(new GridLayout(1, 2, 10, 0));
        fieldsPane.add(leftPane);
        fieldsPane.add(rightPane);
        leftPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.Item")));
        leftPane.add(txtItemNumber);
        leftPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.ReceivedDate")));
        leftPane.add(txtReceivedDate);
        leftPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.Status")));
        leftPane.add(txtStatus);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.TransferQty")));
        rightPane.add(txtTransferQty);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.QtyShipped")));
        rightPane.add(txtQtyShipped);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.ReceivedQty")));
        rightPane.add(qtyPane);

        JPanel descPane = new JPanel(new BorderLayout(5, 0));
        txtDescription.setLineWrap(true);
        descPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.Description")), BorderLayout.WEST);
        descPane.add(new JScrollPane(txtDescription), BorderLayout.CENTER);
        JTabbedPane tab = new JTabbedPane();
        txtComments.setLineWrap(true);
        txtPrivateNotes.setLineWrap(true);
        tab.add(new JScrollPane(txtComments), WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.Comments"));
        tab.add(new JScrollPane(txtPrivateNotes), WareHouseUtil.getString("UpdateTransferReceiverItemGeneralPane.PrivateNotes"));
        add(descPane, BorderLayout.NORTH);
        add(fieldsPane, BorderLayout.CENTER);
        add(tab, BorderLayout.SOUTH);
    }

    /**
     * @param oldVo the item as stored
     */
    public void setVO(TransferReceiverItemVO vo, TransferReceiverItemVO oldVo) {
        // A null item leaves the form as it is.
        if (vo == null) {
            return;
        }
        // The item number comes from the item's primary key, which is dereferenced directly, so
        // getPk() has to be non-null here.
        txtItemNumber.setText(vo.getPk().getTransferReceiverItemNumber());
        txtDescription.setText(vo.getDescription());
        txtReceivedDate.setSelectedDate(vo.getReceivedDate());
        txtStatus.setSelectedItem(vo.getStatus());
        txtTransferQty.setText(vo.getTransferQty());
        txtQtyShipped.setText(vo.getShippedQty());
        // A missing shipped quantity reaches the quantity pane as zero: a null shippedQty gives
        // BigDecimal.ZERO. The shipped field above was still set from the raw, possibly null,
        // value.
        BigDecimal shipped = vo.getShippedQty() == null ? BigDecimal.ZERO : vo.getShippedQty();
        // The received text is set after setItem, so whatever setItem leaves in that shared field
        // is replaced by the item's received quantity.
        qtyPane.setItem(vo, oldVo, shipped);
        txtQtyReceived.setText(vo.getReceivedQty());
        txtComments.setText(vo.getItemComments());
        txtPrivateNotes.setText(vo.getItemPrivateNotes());
    }
}
