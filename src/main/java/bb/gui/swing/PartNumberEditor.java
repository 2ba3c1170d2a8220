/*
 * Cell editor whose component is a borderless text field with a pick button.
 * getTableCellEditorComponent records the table and row being edited, and pick later uses them
 * through rowValue to read the part type from that row's record and filter the picker by it. Enter
 * in the field or a successful pick ends editing, and the trimmed text is the edited value.
 */
package bb.gui.swing;

import bb.common.PartBasicInfo;
import bb.gui.IconStore;
import bb.gui.base.ReflectUtil;
import bb.gui.eng.EngineeringUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import twaver.Element;
import twaver.table.TElementTable;

/**
 * Table cell editor for a part number: the number can be typed, or picked with the button beside
 * it. When made with the path of the row's part type property (e.g. "pk.partType", read from the
 * row's record), the picker offers parts of that type.
 */
public class PartNumberEditor extends AbstractCellEditor implements TableCellEditor {

	private JPanel pane = new JPanel(new BorderLayout());
	private JTextField textField = new JTextField();
	private BrowserButton button = new BrowserButton(IconStore.PICK_PN_ICON);
	/**
	 * When null, as with the no-argument constructor, rowValue returns null and the picker gets an
	 * empty type.
	 */
	private String partTypePath;
	private JTable table;
	/**
	 * Updated on every edit; -1 before the first edit makes rowValue return null.
	 */
	private int row = -1;

	public PartNumberEditor() {
		this(null);
	}

	/**
	 * @param partTypePath the property path, in the row's record, of the part type
	 */
	public PartNumberEditor(String partTypePath) {
		this.partTypePath = partTypePath;
		// A null border lets the field fill the cell without drawing a second border inside the
		// table's own.
		textField.setBorder(null);
		pane.add(textField, BorderLayout.CENTER);
		pane.add(button, BorderLayout.EAST);
		textField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
			}
		});
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pick();
			}
		});
	}

	private void pick() {
		Object type = rowValue(table, row, partTypePath);
		// A missing type is passed as an empty string rather than null.
		PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(pane, type == null ? "" : type.toString());
		if (info != null && info.getPartPk() != null) {
			textField.setText(info.getPartPk().getPartNumber());
			// Editing stops only when a part was chosen; a cancelled pick leaves the editor open
			// with its text.
			stopCellEditing();
		}
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		this.table = table;
		this.row = row;
		textField.setText(value == null ? "" : value.toString());
		return pane;
	}

	public Object getCellEditorValue() {
		// Trimmed, so " A-1 " is stored as "A-1".
		return textField.getText().trim();
	}

	/**
	 * The value at the dotted property path of the record of the table's row (the record itself
	 * for an empty path); null when there is none.
	 */
	static Object rowValue(JTable table, int row, String path) {
		// Only a TElementTable gives a row record; another table, a null path or a negative row
		// gives null.
		if (path == null || !(table instanceof TElementTable) || row < 0) {
			return null;
		}
		Element element = ((TElementTable) table).getElementByRowIndex(row);
		Object value = element == null ? null : element.getUserObject();
		try {
			// For "pk.partType" the record's pk property is read, then that object's partType;
			// empty segments, as in "pk..partType" or "", are skipped, so an empty path returns
			// the record itself.
			for (String property : path.split("\\.")) {
				if (property.length() > 0) {
					value = ReflectUtil.getObjectBeanValue(value, property);
				}
			}
		} catch (Exception e) {
			// Any exception while reading a property along the path makes the whole result null.
			return null;
		}
		return value;
	}
}
