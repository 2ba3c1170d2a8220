/*
 * Renders a cell's value as link-like buttons. A collection with several items becomes a combo
 * box, a single item or non-empty plain value becomes one button, and anything else leaves the
 * pane empty. A click ends editing first and then passes the item to btn_Performed, with the table
 * as parent. Subclasses override btn_Performed, getItemString and getItemColor. getCellEditorValue
 * hands back the value it was given, so the model is written back unchanged.
 */
package bb.gui.swing.editor;

import bb.gui.swing.AbstractCellEditor;
import bb.gui.swing.VerticalLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.EventObject;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * The editor of a cell holding several items (document references, manufacturers): it shows the
 * items as buttons, more than one in a combo box, and a click on one hands it to btn_Performed.
 * The value itself is not changed.
 */
public class CollectionEditor extends AbstractCellEditor implements TableCellEditor {

	/**
	 * One pane is reused for every cell this editor serves.
	 */
	private JPanel pane = new JPanel(new VerticalLayout(0));

	/**
	 * The cell's value and table, saved when editing starts, for getCellEditorValue and perform.
	 */
	private Object value = null;

	private JTable table = null;

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.table = table;
		this.value = value;
		// Clears the buttons left from the previously edited cell.
		pane.removeAll();
		pane.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		if (value instanceof Collection) {
			Object[] items = ((Collection) value).toArray();
			if (items.length > 1) {
				pane.add(createComboBox(items));
			} else if (items.length == 1) {
				pane.add(createButton(items[0]));
			}
		} else if (value != null && value.toString().length() > 0) {
			// Reached for a non-collection value with non-empty text. A null value or empty text
			// leaves the pane blank, and so does an empty collection.
			pane.add(createButton(value));
		}
		return pane;
	}

	private JButton createButton(final Object item) {
		JButton button = new JButton(getItemString(item));
		button.setMargin(new Insets(0, 2, 0, 2));
		// With no border and no fill, the button draws as coloured text only.
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusable(false);
		button.setHorizontalAlignment(SwingConstants.LEFT);
		button.setForeground(getItemColor(item));
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				perform(item);
			}
		});
		return button;
	}

	private JComboBox createComboBox(Object[] items) {
		final JComboBox combo = new JComboBox(items);
		combo.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object item, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, item, index, isSelected, cellHasFocus);
				setText(getItemString(item));
				// A selected row keeps the list's selection colour. Only unselected rows take the
				// item colour.
				if (!isSelected) {
					setForeground(getItemColor(item));
				}
				return this;
			}
		});
		// The closed box shows the first item's colour, which matches the item selected when the
		// box is created.
		combo.setForeground(getItemColor(items[0]));
		// Each choice in the box acts at once, as a button click does. A null selection is
		// ignored.
		combo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object item = combo.getSelectedItem();
				if (item != null) {
					perform(item);
				}
			}
		});
		return combo;
	}

	private void perform(Object item) {
		// The table is taken as the parent of the action. Editing stops before the action runs, so
		// the action runs with the cell no longer in edit.
		JTable owner = table;
		stopCellEditing();
		btn_Performed(owner, item);
	}

	public Object getCellEditorValue() {
		// Always the value received, so finishing edit stores it back unchanged.
		return value;
	}

	/**
	 * One click starts the editor, so the items act at once.
	 */
	public boolean isCellEditable(EventObject e) {
		return true;
	}

	/**
	 * The text of an item.
	 */
	protected String getItemString(Object item) {
		// A null item shows as an empty string.
		return item == null ? "" : item.toString();
	}

	/**
	 * What a click on an item does; nothing here.
	 */
	protected void btn_Performed(Component parent, Object item) {
	}

	/**
	 * The colour of an item's text.
	 */
	public Color getItemColor(Object item) {
		// Every item is blue here. A subclass can colour each item differently.
		return Color.blue;
	}
}
