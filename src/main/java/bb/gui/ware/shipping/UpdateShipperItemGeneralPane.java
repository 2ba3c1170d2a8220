/*
 * Edits one shipper item and keeps its extended price up to date as the user types. The
 * constructor builds a description row, two columns of fields, and a tab with comments and private
 * notes. It then hooks one DocumentListener to quantity, price and discount, so any edit
 * recomputes the extended price. setVO fills every field from a ShipperItemVO and hands the
 * quantity pane the most this item may ship. The class has no getters; its fields are
 * package-visible.
 */
package bb.gui.ware.shipping;

import bb.common.ShipperItemVO;
import bb.gui.ClientUtil;
import bb.gui.swing.BB2RefDocListPane;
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
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The fields of a shipper item being edited: description, ship date, status, unit, quantity
 * shipped (split over locations), price, discount, tax rate, extended price (worked out), serial,
 * the orders it goes to, comments and private notes.
 */
public class UpdateShipperItemGeneralPane extends JPanel {
    JTextArea txtDescription = new JTextArea(2, 20);
    JDatePicker txtShipDate = new JDatePicker();
    GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] { "SHIPPED", "UNBILLED", "CLOSED" });
    JTextField txtUnit = new JTextField();
    /**
     * The shipped quantity lives inside this pane, which splits it over locations. txtQtyShipped
     * is that pane's own text field, not a separate one.
     */
    ReceiverOrShipperItemQtyPane qtyPane = new ReceiverOrShipperItemQtyPane(false);
    NumberTextField txtQtyShipped = qtyPane.getTextField();
    NumberTextField txtPrice = new NumberTextField();
    NumberTextField txtDiscount = new NumberTextField();
    NumberTextField txtTaxRate = new NumberTextField();
    /**
     * Shown only; its value is always worked out by updateExtPrice.
     */
    DisplayTextField txtExtPrice = new DisplayTextField();
    JTextField txtSer = new JTextField();
    BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false);
    JTextArea txtComments = new JTextArea();
    JTextArea txtPrivateNotes = new JTextArea();

    public UpdateShipperItemGeneralPane() {
        setLayout(new BorderLayout(0, 5));
        JPanel leftPane = new JPanel(new TableLayout(10, 0));
        JPanel rightPane = new JPanel(new TableLayout(10, 0));
        JPanel fieldsPane = new JPanel(new GridLayout(1, 2, 10, 0));
        fieldsPane.add(leftPane);
        fieldsPane.add(rightPane);
        leftPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.ShipDate")));
        leftPane.add(txtShipDate);
        leftPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Status")));
        leftPane.add(txtStatus);
        leftPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Unit")));
        leftPane.add(txtUnit);
        leftPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemUI.QtyShipped")));
        leftPane.add(qtyPane);
        leftPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Serial")));
        leftPane.add(txtSer);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.PriceUnit")));
        rightPane.add(txtPrice);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Disc")));
        rightPane.add(txtDiscount);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Tax")));
        rightPane.add(txtTaxRate);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.ExtPrice")));
        rightPane.add(txtExtPrice);
        rightPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.RefDoc2")));
        rightPane.add(txtRefDoc2);

        JPanel descPane = new JPanel(new BorderLayout(5, 0));
        descPane.add(new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Description")), BorderLayout.WEST);
        txtDescription.setLineWrap(true);
        descPane.add(new JScrollPane(txtDescription), BorderLayout.CENTER);

        JTabbedPane tab = new JTabbedPane();
        txtComments.setLineWrap(true);
        txtPrivateNotes.setLineWrap(true);
        tab.add(new JScrollPane(txtComments), WareHouseUtil.getString("UpdateShipperItemGeneralPane.Comments"));
        tab.add(new JScrollPane(txtPrivateNotes), WareHouseUtil.getString("UpdateShipperItemGeneralPane.PrivateNotes"));

        add(descPane, BorderLayout.NORTH);
        add(fieldsPane, BorderLayout.CENTER);
        add(tab, BorderLayout.SOUTH);

        DocumentListener listener = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                updateExtPrice();
            }

            public void removeUpdate(DocumentEvent e) {
                updateExtPrice();
            }

            public void changedUpdate(DocumentEvent e) {
                updateExtPrice();
            }
        };
        // Tax rate is not watched, since it plays no part in the extended price.
        txtQtyShipped.getDocument().addDocumentListener(listener);
        txtPrice.getDocument().addDocumentListener(listener);
        txtDiscount.getDocument().addDocumentListener(listener);
    }

    /**
     * Reads a field as a number. Commas are removed and spaces trimmed, so "1,234.50" gives
     * 1234.50, and null text becomes empty. Anything ClientUtil.isDoubleDigit rejects counts as
     * zero instead of reaching new BigDecimal, which would throw on it.
     */
    private static BigDecimal number(JTextField field) {
        String text = field.getText() == null ? "" : field.getText().replaceAll(",", "").trim();
        if (!ClientUtil.isDoubleDigit(text, true)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(text);
    }

    /**
     * Quantity times price less the discount percent, to two decimals.
     */
    private void updateExtPrice() {
        // Worked example: quantity 3, price 12.50 and discount 10 give 3 times 12.50 times (100
        // minus 10) = 3375.00, which divided by 100 gives 33.75. Only the final division rounds,
        // half up to two places, so price 0.335 at quantity 1 with no discount gives 0.34. A
        // discount over 100 makes the result negative.
        BigDecimal ext = number(txtQtyShipped).multiply(number(txtPrice)).multiply(BigDecimal.valueOf(100).subtract(number(txtDiscount)))
                .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
        txtExtPrice.setText(ext.toPlainString());
    }

    /**
     * @param oldVo the item as stored, whose locations the quantity may take again
     */
    public void setVO(ShipperItemVO vo, ShipperItemVO oldVo) {
        // A null item leaves every field as it was.
        if (vo == null) {
            return;
        }
        txtDescription.setText(vo.getDescription());
        txtShipDate.setSelectedDate(vo.getDateShipped());
        txtStatus.setSelectedItem(vo.getStatus());
        txtUnit.setText(vo.getUnit());
        // Missing quantities count as zero in the figures below.
        BigDecimal soQty = vo.getSoQuantity() == null ? BigDecimal.ZERO : vo.getSoQuantity();
        BigDecimal shipped = vo.getBb2SoShippedQty() == null ? BigDecimal.ZERO : vo.getBb2SoShippedQty();
        BigDecimal thisQty = vo.getQuantityShip() == null ? BigDecimal.ZERO : vo.getQuantityShip();
        // The figure given to the quantity pane is the sales order quantity less what has been
        // shipped on it, with this item's own quantity added back. For example, 100 ordered, 60
        // shipped and 20 on this item give 60.
        qtyPane.setItem(vo, oldVo, soQty.subtract(shipped).add(thisQty));
        // Setting the quantity, price and discount each fires the listener, so the extended price
        // is recomputed several times from half-filled fields along the way.
        txtQtyShipped.setText(thisQty);
        txtPrice.setText(vo.getListPrice());
        txtDiscount.setText(vo.getDiscount());
        txtTaxRate.setText(vo.getTaxRate());
        txtSer.setText(vo.getSerialNumber());
        txtRefDoc2.setTextField(txtQtyShipped);
        txtRefDoc2.setRefDoc(vo.getRefDocTwoes());
        txtComments.setText(vo.getShipperItemComments());
        txtPrivateNotes.setText(vo.getShipperItemPrivateNotes());
        // Runs once every field holds the item's values, so the extended price shown matches them
        // whatever the earlier recomputes gave.
        updateExtPrice();
    }
}
