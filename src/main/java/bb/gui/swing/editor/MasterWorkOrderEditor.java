/*
 * Turns a click on a master work order item's cell into a dialog that makes sub work orders from
 * the item's bill. The row's record is read, editing is cancelled, and for a master item the
 * server returns the bill's parts. The user checks parts, adjusts their quantities, and gives a
 * vendor and a due date. On OK every checked row becomes a WorkOrderItemAgent filed under the
 * vendor, the server creates the work orders, and their numbers are shown. The cell value is never
 * changed.
 */
package bb.gui.swing.editor;

import bb.common.BillPK;
import bb.common.Constant;
import bb.common.MasterWorkOrderTreeItemResult;
import bb.common.PartPK;
import bb.common.WorkOrderItemAgent;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractCellEditor;
import bb.gui.swing.JDatePicker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
 * The editor of a master work order item's link that makes sub work orders: a click shows the
 * parts of the item's bill with their quantities; the parts checked become the items of a new
 * work order of the vendor given, due on the date given.
 */
public class MasterWorkOrderEditor extends AbstractCellEditor implements TableCellEditor {

	/**
	 * Returned as the editor component and never filled. The work happens in the dialog.
	 */
	private JLabel label = new JLabel();

	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected,
			final int row, int column) {
		// The record is read now, while row is still the edited row, for use in the later task.
		final Object record = WorkOrderPickListEditor.getRecord(table, row);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Editing is cancelled before the dialog opens, so the cell keeps its value and is
				// no longer in edit while the modal dialog runs.
				cancelCellEditing();
				// Any other record, or an item that is not a master work order, just ends editing.
				if (record instanceof WorkOrderItemVO && ((WorkOrderItemVO) record).isMasterWorkOrder()) {
					createSubWorkOrder(table, (WorkOrderItemVO) record);
				}
			}
		});
		return label;
	}

	public Object getCellEditorValue() {
		// Editing always ends by cancelling, so this null is never stored in the cell.
		return null;
	}

	public boolean isCellEditable(EventObject e) {
		return true;
	}

	private void createSubWorkOrder(JTable table, WorkOrderItemVO item) {
		try {
			// Asks the server for the bill tree of the item's part number and type, together with
			// the item's key, its quantity and the client's language code.
			Collection<MasterWorkOrderTreeItemResult> parts = WorkOrderServerActionManager.getInstance()
					.getMasterWorkOrderTreeItem(new BillPK(item.getPartNumber(), item.getPartType()), item.getPk(),
							item.getQuantity(), false, ClientContext.getLanguageCode());
			// A null or empty result shows the no-data message, and no dialog opens.
			if (parts == null || parts.isEmpty()) {
				CommonUI.showNoData(table);
				return;
			}
			// Copied into a list so that model row i matches rows.get(i) when the checked rows are
			// read.
			final List<MasterWorkOrderTreeItemResult> rows = new ArrayList<MasterWorkOrderTreeItemResult>(parts);
			DefaultTableModel model = new DefaultTableModel(new Object[] { "",
					BB2Translator.getString("MasterWorkOrderEditor.Part"),
					BB2Translator.getString("MasterWorkOrderEditor.Type"),
					BB2Translator.getString("MasterWorkOrderEditor.Description"),
					BB2Translator.getString("MasterWorkOrderEditor.Qty") }, 0) {
				public Class getColumnClass(int column) {
					// Column 0 is Boolean, so the table draws it as a check box.
					return column == 0 ? Boolean.class : Object.class;
				}

				public boolean isCellEditable(int row, int column) {
					// Only the check box and the quantity can be changed.
					return column == 0 || column == 4;
				}
			};
			for (MasterWorkOrderTreeItemResult r : rows) {
				PartPK pk = r.getPartPk();
				// The order quantity is shown when the server gave one, otherwise the part
				// quantity. With an order quantity of 4 and a part quantity of 2, the row shows 4.
				BigDecimal qty = r.getOrderQty() != null ? r.getOrderQty() : r.getPartQuantity();
				model.addRow(new Object[] { Boolean.FALSE, pk == null ? "" : pk.getPartNumber(),
						pk == null ? "" : pk.getPartType(), r.getDescription(),
						qty == null ? "" : ClientUtil.getNumberString(qty) });
			}
			JTable partTable = new JTable(model);
			partTable.getColumnModel().getColumn(0).setMaxWidth(30);
			JScrollPane scroll = new JScrollPane(partTable);
			scroll.setPreferredSize(new Dimension(560, 260));
			JTextField txtVendor = new JTextField(10);
			// The due date starts as the item's required date.
			JDatePicker txtDueDate = new JDatePicker(item.getDateRequired());
			JPanel conditions = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			conditions.add(new JLabel(BB2Translator.getString("MasterWorkOrderEditor.Vendor")));
			conditions.add(txtVendor);
			conditions.add(new JLabel(BB2Translator.getString("MasterWorkOrderEditor.DueDate")));
			conditions.add(txtDueDate);
			JPanel pane = new JPanel(new BorderLayout(0, 5));
			pane.add(scroll, BorderLayout.CENTER);
			pane.add(conditions, BorderLayout.SOUTH);
			// Each failed check shows a message and continues, reopening the same dialog with its
			// checks, quantities and vendor kept.
			while (true) {
				if (CommonUI.getInputValue(table, BB2Translator.getString("MasterWorkOrderEditor.ChooseParts"), pane) != JOptionPane.OK_OPTION) {
					return;
				}
				if (partTable.isEditing()) {
					// Commits a quantity still being typed, or it would be read as its old value.
					partTable.getCellEditor().stopCellEditing();
				}
				// The vendor is trimmed and upper-cased before use as the map key. Blank is
				// refused.
				String vendor = txtVendor.getText().trim().toUpperCase();
				if (vendor.length() == 0) {
					CommonUI.showInputRequied(table, BB2Translator.getString("MasterWorkOrderEditor.Vendor"));
					continue;
				}
				HashSet<WorkOrderItemAgent> agents = new HashSet<WorkOrderItemAgent>();
				boolean qtyValid = true;
				for (int i = 0; i < rows.size(); i++) {
					// Unchecked rows are skipped, and a null check counts as unchecked.
					if (!Boolean.TRUE.equals(model.getValueAt(i, 0))) {
						continue;
					}
					WorkOrderItemAgent agent = new WorkOrderItemAgent();
					agent.setPartPk(rows.get(i).getPartPk());
					agent.setPartFrom(Constant.DefaultPartFrom);
					BigDecimal partQty;
					try {
						partQty = ClientUtil.getStringBigDeciaml(ClientUtil.getStringFromObject(model.getValueAt(i, 4)));
					} catch (NumberFormatException e) {
						// Text that is not a number is refused as a zero quantity is.
						partQty = BigDecimal.ZERO;
					}
					// A zero, negative or non-numeric quantity on any checked row refuses the
					// whole choice. Unchecked rows are never looked at.
					if (partQty.signum() <= 0) {
						qtyValid = false;
						break;
					}
					agent.setQty(partQty);
					// Agents go into a HashSet, so whether two agents for the same part merge
					// depends on WorkOrderItemAgent's equals.
					agents.add(agent);
				}
				if (!qtyValid) {
					CommonUI.showInputRequied(table, BB2Translator.getString("MasterWorkOrderEditor.Qty"));
					continue;
				}
				// A valid OK with nothing checked shows a message and reopens the dialog.
				if (agents.isEmpty()) {
					CommonUI.showMessage(table, BB2Translator.getString("MasterWorkOrderEditor.NoPartChosen"));
					continue;
				}
				HashMap<String, HashSet<WorkOrderItemAgent>> map = new HashMap<String, HashSet<WorkOrderItemAgent>>();
				// All chosen parts go under the single vendor entered.
				map.put(vendor, agents);
				Date dueDate = txtDueDate.getSelectedDate();
				// Creates the sub work orders for the due date under the master item's key. The
				// returned items carry the new work order numbers.
				Collection<WorkOrderItemListResult> created = WorkOrderServerActionManager.getInstance()
						.addWorkOrderFromMasterWorkOrder(dueDate, item.getPk(), map);
				StringBuilder numbers = new StringBuilder();
				if (created != null) {
					for (WorkOrderItemListResult r : created) {
						// A work order with several items is listed once: items W7.1 and W7.2 give
						// "W7".
						if (r.getWoItemPk() != null && numbers.indexOf(r.getWoItemPk().getWorkOrderNumber()) < 0) {
							numbers.append(numbers.length() == 0 ? "" : ", ").append(r.getWoItemPk().getWorkOrderNumber());
						}
					}
				}
				// Shown even when the server returned null, with an empty list of numbers.
				CommonUI.showMessage(table, BB2Translator.getGeneralString("MasterWorkOrderEditor.Created", numbers.toString()));
				// One successful creation ends the loop.
				return;
			}
		} catch (ServerActionException e) {
			// A server failure while loading the parts or creating the orders is reported, and the
			// dialog ends.
			ClientUtil.showException(table, e);
		}
	}
}
