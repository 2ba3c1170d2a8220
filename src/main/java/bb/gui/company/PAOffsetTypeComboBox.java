/*
 * Offers the two offset codes as items while showing each one through its label, which
 * getLabelText looks up.
 */
package bb.gui.company;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * How a payable accrual (PA, made when goods are received with valuation storage) is offset when
 * the vendor's payable comes: "REVERSE", the whole accrual is reversed and the payable booked, or
 * "DIFFERENCE", only the difference between the two is booked; the codes are shown by label.
 */
public class PAOffsetTypeComboBox extends JComboBox {

    public static final String REVERSE = "REVERSE";

    public static final String DIFFERENCE = "DIFFERENCE";

    public PAOffsetTypeComboBox() {
        // The items are the codes themselves, so the selected item is a code and not the label
        // shown.
        addItem(REVERSE);
        addItem(DIFFERENCE);
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Only the displayed text is replaced by the label; the item underneath stays the
                // code.
                setText(getLabelText(value == null ? null : value.toString()));
                return this;
            }
        });
    }

    /**
     * The label of an offset type code; empty for none.
     */
    public static String getLabelText(String code) {
        if (code == null || code.trim().length() == 0) {
            return "";
        }
        // Outer and inner spaces are dropped from the key: " REVERSE " looks up
        // "PAOffsetTypeComboBox.REVERSE", and "A B" looks up "PAOffsetTypeComboBox.AB".
        return CompanySettingsUtil.getString("PAOffsetTypeComboBox." + code.trim().replaceAll(" ", ""));
    }
}
