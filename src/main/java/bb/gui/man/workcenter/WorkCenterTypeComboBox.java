/*
 * Offers the three work center type values as combo box items but shows each one as a localized
 * label; the selected item stays the raw value, and only the drawn text changes.
 */
package bb.gui.man.workcenter;

import bb.common.Constant;
import bb.gui.man.ManufacturingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * The kind of a work center: machine, labor or outsourcing (Constant.WorkCenterType), shown by
 * their labels.
 */
public class WorkCenterTypeComboBox extends JComboBox {

	public WorkCenterTypeComboBox() {
		super(new String[] { Constant.WorkCenterType.MACHINE, Constant.WorkCenterType.LABOR, Constant.WorkCenterType.OUTSOURCING });
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// Null or empty values keep the default text instead of looking up a key that ends
				// at the dot.
				if (value != null && value.toString().length() > 0) {
					setText(ManufacturingUtil.getString("WorkCenterTypeComboBox." + value));
				}
				return this;
			}
		});
	}
}
