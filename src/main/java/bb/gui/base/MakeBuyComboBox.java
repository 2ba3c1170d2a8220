/*
 * Holds the fixed codes MAKE, BUY and X and shows each one by its label from the General bundle.
 */
package bb.gui.base;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Whether a part is made, bought or neither: the codes MAKE, BUY and X, shown by their labels.
 */
public class MakeBuyComboBox extends JComboBox {

    public MakeBuyComboBox() {
        // The items stay codes, so getSelectedItem returns "MAKE", "BUY" or "X" and never a label.
        super(new String[]{"MAKE", "BUY", "X"});
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value != null && value.toString().length() > 0) {
                    // The label key is built from the code, for example "MakeBuyComboBox.BUY".
                    // Null or empty values keep the default text.
                    setText(GeneralUtil.getString("MakeBuyComboBox." + value));
                }
                return this;
            }
        });
    }
}
