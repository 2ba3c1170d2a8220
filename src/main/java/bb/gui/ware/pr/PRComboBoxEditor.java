/*
 * Table cell editor for a receiving row's location, shown as an editable combo box. Each time a
 * cell is edited, the choices are rebuilt from the locations of that row's PfReceiverItemResult,
 * which is found through the HyperElementTable element's user object. The row's current location
 * is then preselected. The renderer and editor overrides show a non-empty string as its own text,
 * and the editor shows an empty string as blank.
 */
package bb.gui.ware.pr;

import bb.common.BB2Util;
import bb.common.PfReceiverItemResult;
import bb.gui.swing.HyperElementTable;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import twaver.Element;

public class PRComboBoxEditor extends DefaultCellEditor {
	public PRComboBoxEditor() {
		super(new JComboBox());
		JComboBox combo = (JComboBox) this.getComponent();
		combo.setEditable(true);// 可编辑
		// Non-string or empty values keep whatever the default renderer already set; only
		// non-empty strings are set explicitly.
		combo.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

				if (value instanceof String && BB2Util.isNotEmptyString((String) value)) {
					setText((String) value);
				}
				return this;
			}
		});

		combo.setEditor(new BasicComboBoxEditor() {
			@Override
			public void setItem(Object anObject) {
				super.setItem(anObject);

				if (anObject instanceof String) {
					if (BB2Util.isNotEmptyString((String) anObject)) {
						editor.setText((String) anObject);
					} else {
						editor.setText("");
					}
				}
			}
		});
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		JComboBox comboBox = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// Clears the previous row's choices, because the same combo box is reused for every row.
		comboBox.removeAllItems();
		Element element = ((HyperElementTable) table).getElementByRowIndex(row);
		PfReceiverItemResult itemVO = (PfReceiverItemResult) element.getUserObject();
		Vector options = null;
		// Each location is cast to String. An empty entry becomes a single space, so locations
		// ["A1", ""] give the choices ["A1", " "].
		for (Object object : itemVO.getLocations()) {
			if (options == null) {
				options = new Vector();
			}
			if (BB2Util.isEmptyString((String) object)) {
				options.add(" ");
			} else {
				options.add(object);
			}
		}
		// If the row has no locations, options stays null and the cleared combo is kept, so the
		// list is empty.
		if (options != null) {
			comboBox.setModel(new DefaultComboBoxModel(options));
		}
		// Because the combo is editable, the row's location is shown even when it is not one of
		// the listed choices.
		comboBox.setSelectedItem(itemVO.getLocation());
		return comboBox;
	}
}
