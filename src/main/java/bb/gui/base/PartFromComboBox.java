/*
 * Offers the two part-from constants and draws each through getLabelString, so the list shows
 * translated labels while the selection keeps the raw constants. The same static lookup serves
 * PartFromRenderer, and the renderer also draws the subclass's "ALL" entry.
 */
package bb.gui.base;

import bb.common.Constant;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Where a part is kept: the inventory or the tool room (Constant.PartFrom), shown by their
 * labels.
 */
public class PartFromComboBox extends JComboBox {

    public PartFromComboBox() {
        addItem(Constant.PartFrom.Inventory);
        addItem(Constant.PartFrom.ToolRoom);
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Replaces the text the default renderer set from toString on the single reused
                // label.
                setText(getLabelString(value));
                return this;
            }
        });
    }

    /**
     * The label of a part-from code ("INVENTORY", "TOOL ROOM", "ALL").
     */
    public static String getLabelString(Object value) {
        if (value == null || value.toString().length() == 0) {
            return "";
        }
        // Spaces become underscores in the key, e.g. "TOOL ROOM" looks up
        // PartFromComboBox.TOOL_ROOM.
        return GeneralUtil.getString("PartFromComboBox." + value.toString().replaceAll(" ", "_"));
    }

    /**
     * Whether the tool room is chosen.
     */
    public boolean isSelectToolRoom() {
        // Compared with equals against the constant, so the "ALL" entry counts as not the tool
        // room.
        return Constant.PartFrom.ToolRoom.equals(getSelectedItem());
    }
}
