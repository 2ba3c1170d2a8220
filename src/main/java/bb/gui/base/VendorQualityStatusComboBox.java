/*
 * A fixed list of "" and two status codes from Constant.VendorQualityStatus. The codes are the
 * item values, and a renderer shows their translated labels. getI18nString is public and static,
 * so other code can turn a stored status into the same label.
 */
package bb.gui.base;

import bb.common.Constant;
import bb.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * The quality status of a vendor: none (blank) or one of Constant.VendorQualityStatus, shown by
 * their labels.
 */
public class VendorQualityStatusComboBox extends JComboBox {

    public VendorQualityStatusComboBox() {
        // The items are codes, so getSelectedItem returns a code (or "") and never a label.
        super(new String[]{"", Constant.VendorQualityStatus.LOCKED, Constant.VendorQualityStatus.Q_CODE_ONLY});
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                String text = getI18nString(value == null ? null : value.toString());
                // The blank status renders as a single space so its row keeps normal height.
                setText(text.length() == 0 ? " " : text);
                return this;
            }
        });
    }

    /**
     * The label of a status code; "" for none.
     */
    public static String getI18nString(String status) {
        if (status == null || status.trim().length() == 0) {
            return "";
        }
        // The translation key is "VendorQualityStatusComboBox." followed by the trimmed code, so
        // surrounding spaces in the stored status do not change the label.
        return BB2Translator.getString("VendorQualityStatusComboBox." + status.trim());
    }
}
