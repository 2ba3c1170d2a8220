/*
 * initData fills a table with one row per printed column, and getPrintJobAdvanceModel reads the
 * group column back into a PrintJobAdvanceModel, where the row number is the column index. The
 * check box governs both whether the table can be edited and whether the groups are used at all.
 */
package bb.gui.print;

import bb.gui.ClientUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.conf.ConfigurationItem;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * The advanced part of a list's print settings: when grouping is on, each printed column gets a
 * group number and columns of the same number are stacked in one column of the PDF.
 */
public class PrintListSettingAdvancePane extends JPanel {

	private JCheckBox cbGroup = new JCheckBox(BB2Translator.getString("PrintListSettingAdvancePane.GroupColumns"));

	private DefaultTableModel model = new DefaultTableModel(new Object[] {
			BB2Translator.getString("PrintListSettingAdvancePane.Column"),
			BB2Translator.getString("PrintListSettingAdvancePane.Group") }, 0) {

		// Only the group column is editable, and only while grouping is ticked.
		public boolean isCellEditable(int row, int column) {
			return column == 1 && cbGroup.isSelected();
		}

		public Class getColumnClass(int column) {
			// Integer for the group column, so JTable edits it as a number and the values read
			// back are Integers.
			return column == 1 ? Integer.class : String.class;
		}
	};

	private JTable table = new JTable(model);

	public PrintListSettingAdvancePane() {
		super(new BorderLayout(5, 5));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(cbGroup, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		// Disabled until grouping is ticked; the listener below keeps the two in step.
		table.setEnabled(false);
		cbGroup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				table.setEnabled(cbGroup.isSelected());
			}
		});
	}

	/**
	 * Lists the columns of the list the way its printout numbers them, each in a group of its own.
	 */
	public void initData(AbstractListUI ui) {
		// Old rows are cleared, so a second call does not add the columns twice.
		model.setRowCount(0);
		TTable printTable = ui.getCloneTable();
		ArrayList<String> names = new ArrayList<String>();
		if (printTable instanceof HyperElementTable) {
			HyperElementTable elementTable = (HyperElementTable) printTable;
			for (int i = 0; i < elementTable.getColumnCount(); i++) {
				TTableColumn column = elementTable.getColumnByIndex(i);
				// Printed columns only: those with an element attribute, visible, and not marked
				// notPrint.
				if (column.getElementAttribute() != null && column.isVisible()
						&& !"true".equals(column.getElementAttribute().getParam("notPrint"))) {
					names.add(ClientUtil.getStringFromHtml(elementTable.getColumnNameKey(column)));
				}
			}
		} else if (ui.getTable() instanceof BaseListTable) {
			// Otherwise the list's print configuration items are used; when the table is neither
			// kind, no rows are added.
			ConfigurationItem[] items = ((BaseListTable) ui.getTable()).getPrintConfigurationItems();
			for (int i = 0; items != null && i < items.length; i++) {
				if (items[i].isVisible()) {
					names.add(ClientUtil.getStringFromHtml(ConfigurationBuilder.getI18NValue(items[i].getKey())));
				}
			}
		}
		for (int i = 0; i < names.size(); i++) {
			// Row i gets group i + 1, so with grouping ticked and nothing changed, each column
			// prints on its own.
			model.addRow(new Object[] { names.get(i), new Integer(i + 1) });
		}
	}

	/**
	 * The grouping chosen; one without groups when grouping is off.
	 */
	public PrintJobAdvanceModel getPrintJobAdvanceModel() {
		if (table.isEditing()) {
			// Commits a value still being typed, so it is read below.
			table.getCellEditor().stopCellEditing();
		}
		if (!cbGroup.isSelected()) {
			// Null input gives a model with no groups, so getGroupSize is 0.
			return new PrintJobAdvanceModel(null);
		}
		int[] groups = new int[model.getRowCount()];
		for (int i = 0; i < groups.length; i++) {
			Object value = model.getValueAt(i, 1);
			// A value that is not an Integer, such as null, counts as 0, which leaves the column
			// out.
			groups[i] = value instanceof Integer ? ((Integer) value).intValue() : 0;
		}
		return new PrintJobAdvanceModel(groups);
	}
}
