/*
 * Batch entry of quote items for an open UWQuoteItemPane. The user types part numbers and picks
 * types and quantities in a table of twenty rows, which can grow; OK turns the rows into items.
 * addItems first validates every filled row, so one bad row means nothing is added. It then asks
 * the server to set up each item, numbers any item without a number, fills in part descriptions
 * and appends the items to the parent's item table. The dialog closes only when addItems returns
 * true.
 */
package bb.gui.sales.quote;

import bb.common.PartPK;
import bb.common.QuoteItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.OrderUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog that adds many items to a quote being updated at once: one row per part (number, type,
 * quantity); OK makes an item of each filled row and adds it to the quote's item list.
 */
public class BatchAddQuoteItemPane extends ClientUI {

	/**
	 * The number of empty rows at start; the add-row button appends more.
	 */
	private static final int ROWS = 20;

	/**
	 * The pane that receives the items. Its vo is the quote, and its table holds the items and
	 * supplies the next item number.
	 */
	private UWQuoteItemPane parent;

	private DefaultTableModel model = new DefaultTableModel(new Object[] { SalesUtil.getString("SalesOrderItemsTable.Part"),
			SalesUtil.getString("QuoteItemsTable.Type"), SalesUtil.getString("BatchAddSalesOrderItemPane.Qty") }, ROWS);

	private JTable table = new JTable(model);

	/**
	 * OK does not close the dialog itself. The listener below disposes it only after addItems
	 * succeeds, so the typed rows survive a failed check.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");

	private AddButton btnAddRow = new AddButton();

	public BatchAddQuoteItemPane(UWQuoteItemPane parent) {
		this.parent = parent;
		setTitle(SalesUtil.getString("BatchAddQuoteItemPane.Title"));
		// Column 1 is edited with a part type combo box; the other columns use the table's default
		// text editor.
		table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new PartTypeComboBox()));
		table.setRowHeight(22);
		JPanel main = new JPanel(new BorderLayout());
		main.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		main.add(new JScrollPane(table), BorderLayout.CENTER);
		add(main, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getLeftButtonPane().add(btnAddRow);
		btnAddRow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The three nulls match the three columns, and text() reads a null cell as empty.
				model.addRow(new Object[3]);
			}
		});
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (addItems()) {
					dispose();
				}
			}
		});
	}

	protected void setupDialog(JDialog dialog) {
		dialog.setSize(new Dimension(500, 450));
	}

	/**
	 * Checks every filled row, then adds an item for each; false (with a message) when a row is
	 * wrong, so nothing is added.
	 */
	private boolean addItems() {
		// A cell still being edited has not yet reached the model. Stopping the edit commits it,
		// so the last typed value is not lost.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		List<Object[]> rows = new ArrayList<Object[]>();
		for (int i = 0; i < model.getRowCount(); i++) {
			String pn = text(model.getValueAt(i, 0)).toUpperCase();
			// Rows with no part number are skipped, so unused blank rows are ignored.
			if (pn.length() == 0) {
				continue;
			}
			String type = text(model.getValueAt(i, 1));
			// The quantity is normalised by getStringNumber and must then be a number. A missing
			// or bad quantity stops the whole batch, and the message names the part.
			String qtyText = ClientUtil.getStringNumber(text(model.getValueAt(i, 2)));
			if (qtyText == null || !ClientUtil.isDoubleDigit(qtyText, false)) {
				CommonUI.showMessage(this, SalesUtil.getString("BatchAddSalesOrderItemPane.Qty") + ": " + pn);
				return false;
			}
			PartPK pk = new PartPK(pn, type);
			// The part number NA skips the existence check; any other part must exist with the
			// chosen type.
			if (!pn.equals("NA") && !PartActionManager.isPartExistent(pk)) {
				CommonUI.showMessage(this, SalesUtil.getString("BatchAddSalesOrderItemPane.PartNotExist", pn));
				return false;
			}
			// Valid rows are only collected at this stage, so nothing reaches the parent unless
			// every filled row passes.
			rows.add(new Object[] { pk, new BigDecimal(qtyText) });
		}
		if (rows.isEmpty()) {
			CommonUI.showNoData(this);
			return false;
		}
		try {
			for (Object[] row : rows) {
				// The server builds each item from the quote, the part and the quantity. A null
				// result skips that row without any message.
				QuoteItemVO item = SalesServerActionManager.getInstance().initQuoteItem(parent.vo, (PartPK) row[0], (BigDecimal) row[1],
						false);
				if (item == null) {
					continue;
				}
				// An item that comes back without a number gets the next number from the parent
				// table's pk.quoteItemNumber column.
				if (item.getPk().getQuoteItemNumber() == null || item.getPk().getQuoteItemNumber().length() == 0) {
					item.getPk().setQuoteItemNumber(parent.table.getNextItemNumber("pk.quoteItemNumber", 3));
				}
				OrderUtil.restItemPartDescription(parent.vo, item);
				parent.table.addElement(item);
			}
		} catch (ServerActionException e) {
			// A server error stops the loop at that row. Items already appended stay in the parent
			// table, and the dialog stays open.
			ClientUtil.showException(this, e);
			return false;
		}
		return true;
	}

	/**
	 * Turns a cell value into trimmed text, with null read as the empty string.
	 */
	private static String text(Object value) {
		return value == null ? "" : value.toString().trim();
	}
}
