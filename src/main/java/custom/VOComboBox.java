/*
 * Fills a combo box with the names of value-object types and shows each one through a localized
 * label. getVOs builds the item array: the first three entries are always set, and the last three
 * are set only when the client license text contains the matching flag, otherwise those slots stay
 * null. The renderer lets the default renderer configure itself first, then replaces only the
 * text.
 */
package custom;

import bb.common.BB2Util;
import bb.gui.ClientUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.company.license.LicenseUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class VOComboBox extends JComboBox {

    public VOComboBox() {
        super(getVOs());

        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof String) {
                    setText(getRendererText(value.toString()));//depend on super's getListCellRendererComponent()
                }
                return this;
            }
        });
    }

    /**
     * Maps a type name to its label key by prefixing "VO." after trimming, so "SalesOrderVO" looks
     * up "VO.SalesOrderVO"; null or empty text gives an empty label.
     */
    private String getRendererText(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return GeneralUtil.getString("VO." + text.trim());
    }

    protected static String[] getVOs() {
        String[] vos = new String[6];

        //these are for all editions
        vos[0] = "SalesOrderVO";
        vos[1] = "CustomerVendorAddressVO";
        vos[2] = "CustomerVendorAddressInfoVO";

        try {
            String data = "";
            // The license bytes are decoded as UTF-8 text and the flags are found by plain
            // substring search; on any exception it is shown and the array filled so far is
            // returned.
            if (LicenseUtil.getLicenseData() != null) {
                data = new String(LicenseUtil.getLicenseData(), "UTF8");
            }

            //these depend on flags in the license data
            if (BB2Util.isNotEmptyString(data) && data.contains("po_data_filter=TRUE")) {
                vos[3] = "PurchaseOrderVO";
            }
            if (BB2Util.isNotEmptyString(data) && data.contains("po_receiver_data_filter=TRUE")) {
                vos[4] = "ReceiverVO";
                vos[5] = "ReceiverInfoVO";
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        return vos;
    }
}
