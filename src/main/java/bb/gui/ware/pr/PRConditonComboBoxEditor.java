/*
 * Cell editor for a receiving row's condition. On each edit it refills the combo with the four
 * fixed receive conditions, shown as localized labels, and makes the combo read-only. It then
 * preselects the row's stored condition. getLabelString builds the label lookup key by removing
 * spaces and slashes and adding a fixed prefix, and it falls back to the raw text when no
 * translation is found. The renderer uses the same lookup.
 */
package bb.gui.ware.pr;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.PfReceiverItemResult;
import bb.gui.base.GeneralUtil;
import bb.gui.swing.HyperElementTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import twaver.Element;

public class PRConditonComboBoxEditor extends DefaultCellEditor {
	public PRConditonComboBoxEditor() {
		super(new JComboBox());
		JComboBox combo = (JComboBox) this.getComponent();
		combo.setEditable(true);// 可编辑
		combo.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

				if (value instanceof String && BB2Util.isNotEmptyString((String) value)) {
					setText(getLabelString((String) value));
				}
				return this;
			}
		});
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		JComboBox comboBox = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// The combo is shared across rows, so the previous row's items must be removed before the
		// fixed list is added again.
		comboBox.removeAllItems();
		Element element = ((HyperElementTable) table).getElementByRowIndex(row);
		PfReceiverItemResult itemVO = (PfReceiverItemResult) element.getUserObject();
		String[] conditions = new String[] { Constant.ReceiveCondition.NOT_CHECKED, Constant.ReceiveCondition.NO_DAMAGE_NOTICE, Constant.ReceiveCondition.OUTSIDE_DAMAGE_NOTICE, Constant.ReceiveCondition.SENT_TO_QC };

		for (String string : conditions) {
			comboBox.addItem(getLabelString(string));
		}
		// This turns off the editable flag that the constructor set, so during an edit the user
		// can only pick from the four labels.
		comboBox.setEditable(false);
		// With the combo read-only, setSelectedItem changes the selection only when the stored
		// condition equals one of the added labels.
		comboBox.setSelectedItem(itemVO.getCondition());
		return comboBox;
	}

	/**
	 * For example, "A/B C" becomes the key "ReceiveConditonComboBox.ABC". The code treats a lookup
	 * result equal to the key as "no translation" and then returns the original text.
	 */
	public static String getLabelString(String text) {
		String s = text.replaceAll(" ", "").replaceAll("/", "");
		s = "ReceiveConditonComboBox." + s;
		String label = GeneralUtil.getString(s);
		if (label.equals(s)) {
			return text; 
		}
		return label;
	}
}
