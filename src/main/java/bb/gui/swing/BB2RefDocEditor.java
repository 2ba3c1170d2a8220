/*
 * Editing happens in a dialog rather than in the cell. getTableCellEditorComponent only shows the
 * value in a label and schedules showList, which finds the row's bean and property, builds the
 * list through createListPane and shows it. On OK in an editable editor, the new set is written
 * through a setter found by reflection and the row's element is refreshed. Every path ends in
 * cancelCellEditing, so the table never stores a value from getCellEditorValue.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.ReflectUtil;
import bb.gui.i18n.BB2Translator;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.TElementTable;
import twaver.table.TTableColumn;

/**
 * Edits the reference documents of a table row (a set of RefdocVO): a click on the cell opens the
 * list of the row's documents, where they can be added, changed and removed; a read-only editor
 * only shows them (and opens the linked orders). The documents are the property named after the
 * ':' of the column's key ("bb2.refDoc2:refDocTwoes" gives refDocTwoes), else after "bb2.", of
 * the row's object; the changed set is written back to that object. The documents' quantity is
 * capped by the row's quantity, the property named by the editor's second argument.
 */
public class BB2RefDocEditor extends AbstractCellEditor implements TableCellEditor {

	private boolean editable = true;
	private String quantity;
	private JLabel label = new JLabel();

	public BB2RefDocEditor() {
	}

	/**
	 * For an editor named in a column setting: "false" makes it read-only.
	 */
	public BB2RefDocEditor(String editable) {
		// Any other value, in any case and including null, leaves the editor editable.
		this.editable = !"false".equalsIgnoreCase(editable);
	}

	/**
	 * @param quantity the property of the row's object whose quantity caps the documents' quantity
	 *            (none gives a cap of 0)
	 */
	public BB2RefDocEditor(String editable, String quantity) {
		this(editable);
		this.quantity = quantity;
	}

	public Object getCellEditorValue() {
		// Always null, because the change is written to the bean in showList and the edit is then
		// cancelled, so the table has nothing to store.
		return null;
	}

	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected,
			final int row, final int column) {
		label.setText(value == null ? "" : value.toString());
		// Deferred with invokeLater so the table finishes starting the edit and shows the label
		// before the dialog opens.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				showList(table, row, column);
			}
		});
		return label;
	}

	/**
	 * Whether the list of the documents is the first kind (the documents an item comes from).
	 */
	protected boolean isRefDoc1() {
		return !editable;
	}

	private void showList(JTable table, int row, int column) {
		// Only a TElementTable can map the row to an element; for any other table the bean is null
		// and the edit is cancelled.
		Element element = table instanceof TElementTable ? ((TElementTable) table).getElementByRowIndex(row) : null;
		Object bean = element == null ? null : element.getUserObject();
		String property = getProperty(table, column);
		if (bean == null || property == null) {
			cancelCellEditing();
			return;
		}
		try {
			BB2RefDocListPane pane = createListPane(bean, ReflectUtil.getObjectBeanValue(bean, property));
			int option = CommonUI.getInputValue(table, BB2Translator.getString("BB2RefDocEditor.RefDoc"), pane);
			// A read-only editor still shows the list but never writes, whichever button closes
			// it.
			if (editable && option == JOptionPane.OK_OPTION) {
				Method setter = findSetter(bean, property);
				// Without a setter that takes a Set, the chosen documents are not written back.
				if (setter != null) {
					setter.invoke(bean, pane.getRefDocs());
					// Refreshes the row so the cell shows the new documents.
					element.updateUI();
				}
			}
		} catch (Exception e) {
			ClientUtil.showException(table, e);
		}
		// Also reached after an exception, which is shown rather than rethrown, so the editor
		// never stays open.
		cancelCellEditing();
	}

	/**
	 * The list of the row's documents, capped by the row's quantity.
	 */
	BB2RefDocListPane createListPane(Object bean, Object refDocs) throws Exception {
		// isRefDoc1 picks the kind of list; a subclass can override it.
		BB2RefDocListPane pane = new BB2RefDocListPane(isRefDoc1());
		pane.setPreferredSize(new Dimension(300, 160));
		// A null property value also gives a cap of "0"; the cap is handed over as the text of a
		// JTextField.
		Object qty = quantity == null ? null : ReflectUtil.getObjectBeanValue(bean, quantity);
		pane.setTextField(new JTextField(qty == null ? "0" : qty.toString()));
		// A null or non-collection value is not passed on, so the pane keeps whatever it starts
		// with.
		if (refDocs instanceof Collection) {
			pane.setRefDoc((Collection) refDocs);
		}
		return pane;
	}

	private static String getProperty(JTable table, int column) {
		// Only twaver columns carry the element attribute that names the property; any other
		// column gives null, and the edit is cancelled.
		if (!(table.getColumnModel().getColumn(column) instanceof TTableColumn)) {
			return null;
		}
		ElementAttribute attribute = ((TTableColumn) table.getColumnModel().getColumn(column)).getElementAttribute();
		if (attribute == null || !attribute.isClientProperty()) {
			return null;
		}
		String key = attribute.getClientPropertyKey();
		// With a colon, everything after the first colon is the property; without one, a leading
		// "bb2." is cut, so "bb2.refDocs" gives refDocs, and a key without that prefix is used
		// whole.
		if (key.indexOf(':') >= 0) {
			return key.substring(key.indexOf(':') + 1);
		}
		return key.startsWith("bb2.") ? key.substring(4) : key;
	}

	private static Method findSetter(Object bean, String property) {
		// Builds the setter name, for example refDocTwoes gives setRefDocTwoes; the property must
		// not be empty, since charAt(0) needs a first character.
		String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method m : bean.getClass().getMethods()) {
			// Requires exactly one parameter that a Set can be assigned to, such as Set,
			// Collection or Object.
			if (m.getName().equals(name) && m.getParameterTypes().length == 1
					&& m.getParameterTypes()[0].isAssignableFrom(Set.class)) {
				return m;
			}
		}
		return null;
	}
}
