/*
 * Combo box of type codes whose items are shown as localized labels, and which can serve as a
 * home-page browse field and be cloned. With withAll it offers a blank item, then
 * Constant.SGType.C and Constant.SGType.D. Without it the items are those two codes plus
 * Constant.ModuleType.SC.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.addr.AddressUtil;
import bb.gui.swing.CloneableComonent;
import bb.gui.swing.HomePageBrowsePane;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

public class CGUserComboBox extends JComboBox implements HomePageBrowsePane, CloneableComonent {
    private boolean withAll = false;
    public CGUserComboBox(){
        this(false);
    }

	public CGUserComboBox(boolean withAll) {
        super(withAll ? new String[] { " ", Constant.SGType.C, Constant.SGType.D } : new String[] { Constant.SGType.C, Constant.SGType.D, Constant.ModuleType.SC });
        this.withAll = withAll;
		this.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Blank items keep their raw text, and any other item is shown with its localized
                // label from getI18NStr.
                if (value != null && !"".equals(value.toString().trim())) {
					setText(getI18NStr(value.toString()));
				}
				return this;
			}
		});
	}

	public static String getI18NStr(String key) {
		// A null or empty key gives "". Otherwise the key is trimmed and then prefixed with
		// "CGUserComboBox.".
		return (key == null || key.isEmpty()) ? "" : AddressUtil.getString("CGUserComboBox." + key.trim());
	}

	@Override
	public Object getValue() {
		return getSelectedItem();
	}

	@Override
	public void setValue(Object value) {
		setSelectedItem(value);
	}

	@Override
	public JComponent cloneComponent() throws Exception {
        // The clone is built with the same withAll value, so it has the same item list before the
        // selection is copied across.
        CGUserComboBox clone = new CGUserComboBox(withAll);
		clone.setSelectedItem(getSelectedItem());
		return clone;
	}
}
