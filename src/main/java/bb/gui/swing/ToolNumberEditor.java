/*
 * Table cell editor whose component is a panel holding a text field and a pick button.
 * getTableCellEditorComponent remembers the table and row being edited. Enter in the field or a
 * successful pick ends editing, and the edited value is the trimmed field text. When a type path
 * was given, a pick also writes the tool's type into the row's record through reflection.
 */
package bb.gui.swing;

import bb.common.ToolBasicInfo;
import bb.gui.IconStore;
import bb.gui.base.ReflectUtil;
import bb.gui.man.ManufacturingUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor for a tool number: the number can be typed, or picked with the button beside
 * it. When made with the path of the row's tool type property (read from the row's record), a
 * tool picked of another type also sets that type.
 */
public class ToolNumberEditor extends AbstractCellEditor implements TableCellEditor {

	private JPanel pane = new JPanel(new BorderLayout());
	private JTextField textField = new JTextField();
	private BrowserButton button = new BrowserButton(IconStore.PICK_PN_ICON);
	private String toolTypePath;
	private JTable table;
	/**
	 * Row being edited, -1 until the editor is first shown; setRowType reads the record of this
	 * row in table.
	 */
	private int row = -1;

	public ToolNumberEditor() {
		this(null);
	}

	/**
	 * @param toolTypePath the property path, in the row's record, of the tool type
	 */
	public ToolNumberEditor(String toolTypePath) {
		this.toolTypePath = toolTypePath;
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
		ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo(pane);
		// A cancelled pick, or a result with no part key, leaves the field and the editing as they
		// were.
		if (info == null || info.getPartPk() == null) {
			return;
		}
		textField.setText(info.getPartPk().getPartNumber());
		// The type is written before stopCellEditing, so the record has it by the time the number
		// is committed.
		setRowType(info.getPartPk().getPartType());
		stopCellEditing();
	}

	/** Puts the picked tool's type into the row's record at the type path. */
	private void setRowType(String type) {
		if (toolTypePath == null || type == null) {
			return;
		}
		// The path is split at its last dot. The part before it names the object holding the
		// property, read from the row through PartNumberEditor.rowValue; with no dot the owner is
		// looked up with an empty path. Example: path a.b.c reads owner a.b and sets property c.
		int dot = toolTypePath.lastIndexOf('.');
		Object owner = dot < 0 ? PartNumberEditor.rowValue(table, row, "")
				: PartNumberEditor.rowValue(table, row, toolTypePath.substring(0, dot));
		if (owner == null) {
			return;
		}
		try {
			ReflectUtil.setBeanValue(owner, toolTypePath.substring(dot + 1), type);
		} catch (Exception e) {
			// the type stays as it was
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
		return textField.getText().trim();
	}
}
