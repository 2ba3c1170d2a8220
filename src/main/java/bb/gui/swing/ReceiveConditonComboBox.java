/*
 * Offers four Constant.ReceiveCondition codes and renders each by a translation key built from the
 * code. getSelectedItem still returns the raw code.
 */
package bb.gui.swing;

import bb.common.Constant;
import bb.gui.base.GeneralUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * The condition of goods received: the codes of Constant.ReceiveCondition, shown by their labels.
 */
public class ReceiveConditonComboBox extends JComboBox {

	public ReceiveConditonComboBox() {
		super(new String[] { Constant.ReceiveCondition.NOT_CHECKED,
				Constant.ReceiveCondition.NO_DAMAGE_NOTICE,
				Constant.ReceiveCondition.OUTSIDE_DAMAGE_NOTICE,
				Constant.ReceiveCondition.SENT_TO_QC });
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				if (value != null && value.toString().length() > 0) {
					// The key drops every space and slash from the code, so a code "X Y/Z" would
					// look up "ReceiveConditonComboBox.XYZ".
					setText(GeneralUtil.getString("ReceiveConditonComboBox."
							+ value.toString().replaceAll(" ", "").replaceAll("/", "")));
				}
				return this;
			}
		});
	}
}
