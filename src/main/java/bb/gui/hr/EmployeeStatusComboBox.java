/*
 * Stores the raw status strings as items and shows translated labels through its renderer, so
 * getSelectedItem returns the stored status, not the label. The label map is built once, in STATUS
 * order, and getMap returns the map itself.
 */
package bb.gui.hr;

import bb.common.Constant;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * The status of an employee card (Constant.EmployeeStatus), shown by label; STATUS lists the
 * statuses of employees in the order the search panes offer them, the temporary worker's last.
 */
public class EmployeeStatusComboBox extends JComboBox {

    /**
     * This order sets both the item order and the map order.
     */
    public static final String[] STATUS = { Constant.EmployeeStatus.FULLTIME, Constant.EmployeeStatus.PARTTIME,
            Constant.EmployeeStatus.ONLEAVE, Constant.EmployeeStatus.TERMINATED, Constant.EmployeeStatus.TEMPORARYWORKER };

    /**
     * The LinkedHashMap keeps STATUS order. Items removed from the box later stay in the map, so
     * the map can list statuses the box no longer offers.
     */
    private Map<String, String> map = new LinkedHashMap<String, String>();

    public EmployeeStatusComboBox() {
        for (String status : STATUS) {
            map.put(status, getLabel(status));
            addItem(status);
        }
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // A null value, as when nothing is selected, keeps the text the default renderer
                // set.
                if (value != null) {
                    setText(getLabel(value.toString()));
                }
                return this;
            }
        });
    }

    /**
     * The label of each status, by status.
     */
    public Map<String, String> getMap() {
        return map;
    }

    /**
     * The label of a status ("EmployeeStatusComboBox.FULLTIME" for "FULL TIME").
     */
    public static String getLabel(String status) {
        // A null or empty status gives an empty label, with no key lookup.
        if (status == null || status.length() == 0) {
            return "";
        }
        // Spaces and slashes are removed to form the key, so a status "A/B C" would look up
        // "EmployeeStatusComboBox.ABC".
        return HumanResourceUtil.getString("EmployeeStatusComboBox." + status.replaceAll(" ", "").replaceAll("/", ""));
    }
}
