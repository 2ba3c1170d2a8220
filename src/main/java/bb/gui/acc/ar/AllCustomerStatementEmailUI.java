/*
 * Builds one row per distinct checked customer from the statement nodes, looking up its addresses
 * and statement PDFs, and lets the user edit the send flag and the addresses. Send checks the rows
 * on the event thread. It stops if any checked row with files lacks an address; otherwise a
 * background thread sends one BB2Notice per row. The rows list is shared by the table model and
 * that thread. The thread records each success on its row and hands the result message back to the
 * event thread.
 */
package bb.gui.acc.ar;

import bb.common.AllStatementsListResult;
import bb.common.BB2AttachFile;
import bb.common.BB2Notice;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Mails the statements generated in the all customer statements window. Every checked customer
 * is a row: whether to send, the customer, the addresses (taken from the customer's and bill-to's
 * contacts, editable, separated by commas) and the PDF files attached. One mail is sent per
 * customer with the subject and text typed here.
 */
public class AllCustomerStatementEmailUI extends ClientUI {

	/**
	 * These indices must match the order of the names array in RowModel.
	 */
	private static final int COL_SEND = 0;
	private static final int COL_CUSTOMER = 1;
	private static final int COL_NAME = 2;
	private static final int COL_EMAIL = 3;
	private static final int COL_FILES = 4;

	private AllCustomerStatementsUI parentUI;

	/**
	 * Never null after the constructor; keyed by customer id or bill-to id.
	 */
	private HashMap<String, ArrayList<BB2AttachFile>> documents;

	/**
	 * Backs the table model. The send thread writes the send and sent flags here, and the table is
	 * refreshed on the event thread afterwards.
	 */
	private ArrayList<Row> rows = new ArrayList<Row>();

	private RowModel model = new RowModel();

	private JTable table = new JTable(model);

	private JTextField txtSubject = new JTextField();

	private JTextArea txtText = new JTextArea(6, 40);

	private JButton btnSend = new BB2UIButton(AccountingUtil.getString("AllCustomerStatementEmailUI.Send"));

	private JButton btnSelectAll = new BB2UIButton(AccountingUtil.getString("AllCustomerStatementsUI.SellectAll"));

	private JButton btnUnSelectAll = new BB2UIButton(AccountingUtil.getString("AllCustomerStatementsUI.UnsellectAll"));

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	/**
	 * @param parentUI the window the statements were checked in
	 * @param documents the statement PDFs by customer id (and by bill-to id when it differs)
	 * @param nodes the checked nodes of the statements list, their user objects the statements
	 * @param hasDocument whether any PDF was generated; without one nothing can be sent
	 */
	public AllCustomerStatementEmailUI(AllCustomerStatementsUI parentUI, HashMap<String, ArrayList<BB2AttachFile>> documents,
			List nodes, boolean hasDocument) {
		this.parentUI = parentUI;
		// A null map becomes an empty one, so getFiles can look up without a null check.
		this.documents = documents == null ? new HashMap<String, ArrayList<BB2AttachFile>>() : documents;
		setTitle(AccountingUtil.getString("AllCustomerStatementEmailUI.Title"));
		// Rows are built before the table is laid out.
		initRows(nodes);
		init(hasDocument);
	}

	private void initRows(List nodes) {
		// Only the first node per customer id makes a row: nodes for C1, C2, C1 give rows C1 and
		// C2. Nodes without an id are skipped. Non-BB2Node entries are taken as the statement
		// itself.
		LinkedHashSet<String> seen = new LinkedHashSet<String>();
		if (nodes == null)
			return;
		for (Object o : nodes) {
			Object user = o instanceof BB2Node ? ((BB2Node) o).getUserObject() : o;
			if (!(user instanceof AllStatementsListResult))
				continue;
			AllStatementsListResult item = (AllStatementsListResult) user;
			if (item.getCustomerId() == null || !seen.add(item.getCustomerId()))
				continue;
			Row row = new Row();
			row.item = item;
			row.email = getEmails(item);
			row.files = getFiles(item);
			// A row starts checked only when it has both a file and an address.
			row.send = row.files.size() > 0 && row.email.length() > 0;
			rows.add(row);
		}
	}

	/**
	 * The addresses of the customer's (and bill-to's) contacts, else the customer's own address.
	 */
	private static String getEmails(AllStatementsListResult item) {
		// The set drops duplicates and keeps first-seen order. The customer's own address is used
		// only when the contacts gave none: [" a@x ", "a@x", null] gives "a@x".
		Set<String> emails = new LinkedHashSet<String>();
		Collection c = item.getEmails();
		if (c != null) {
			for (Object o : c) {
				if (o != null && o.toString().trim().length() > 0)
					emails.add(o.toString().trim());
			}
		}
		if (emails.isEmpty() && item.getEmail() != null && item.getEmail().trim().length() > 0)
			emails.add(item.getEmail().trim());
		StringBuilder sb = new StringBuilder();
		for (String s : emails) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(s);
		}
		return sb.toString();
	}

	private ArrayList<BB2AttachFile> getFiles(AllStatementsListResult item) {
		// The bill-to key is tried only when the customer id has no files or an empty list. The
		// list returned is the one stored in the map.
		ArrayList<BB2AttachFile> files = documents.get(item.getCustomerId());
		if ((files == null || files.isEmpty()) && item.getBillTo() != null)
			files = documents.get(item.getBillTo());
		return files == null ? new ArrayList<BB2AttachFile>() : files;
	}

	private void init(boolean hasDocument) {
		// The send checkbox column stays narrow; the other widths are only preferences.
		table.getColumnModel().getColumn(COL_SEND).setMaxWidth(50);
		table.getColumnModel().getColumn(COL_CUSTOMER).setPreferredWidth(100);
		table.getColumnModel().getColumn(COL_NAME).setPreferredWidth(200);
		table.getColumnModel().getColumn(COL_EMAIL).setPreferredWidth(260);
		table.getColumnModel().getColumn(COL_FILES).setPreferredWidth(180);
		table.setRowHeight(20);

		JPanel mailPane = new JPanel(new GridBagLayout());
		mailPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridx = 0;
		c.gridy = 0;
		mailPane.add(new JLabel(AccountingUtil.getString("AllCustomerStatementEmailUI.Subject")), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		mailPane.add(txtSubject, c);
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		mailPane.add(new JLabel(AccountingUtil.getString("AllCustomerStatementEmailUI.Message")), c);
		c.gridx = 1;
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		txtText.setLineWrap(true);
		txtText.setWrapStyleWord(true);
		mailPane.add(new JScrollPane(txtText), c);

		txtSubject.setText(AccountingUtil.getString("AllCustomerStatementEmailUI.DefaultSubject"));
		txtText.setText(AccountingUtil.getString("AllCustomerStatementEmailUI.DefaultText"));

		JPanel tablePane = new JPanel(new BorderLayout());
		tablePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(780, 260));
		tablePane.add(scroll, BorderLayout.CENTER);
		JPanel selectPane = new JPanel();
		selectPane.add(btnSelectAll);
		selectPane.add(btnUnSelectAll);
		JPanel south = new JPanel(new BorderLayout());
		south.add(selectPane, BorderLayout.EAST);
		// Without any PDF a note explains why sending is disabled (see btnSend below).
		if (!hasDocument) {
			JLabel note = new JLabel(AccountingUtil.getString("AllCustomerStatementEmailUI.NoDocument"));
			south.add(note, BorderLayout.WEST);
		}
		tablePane.add(south, BorderLayout.SOUTH);

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tablePane, mailPane);
		// The table gets 60% of any extra height, the mail fields the rest.
		split.setResizeWeight(0.6);
		split.setBorder(null);
		add(split, BorderLayout.CENTER);

		buttonPane.getLeftButtonPane().add(btnSend);
		add(buttonPane, BorderLayout.SOUTH);

		btnSend.setEnabled(hasDocument);
		btnSend.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				send();
			}
		});
		btnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setAllSelected(true);
			}
		});
		btnUnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setAllSelected(false);
			}
		});
	}

	/**
	 * After pack the dialog is at least 820 by 560.
	 */
	protected void setupDialog(JDialog dialog) {
		dialog.pack();
		Dimension size = dialog.getSize();
		dialog.setSize(Math.max(size.width, 820), Math.max(size.height, 560));
	}

	private void setAllSelected(boolean selected) {
		// Ends an open cell edit so its value reaches rows before they are changed.
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
		// Rows without files stay unchecked even on select all; unlike initRows, an address is not
		// required here.
		for (Row row : rows)
			row.send = selected && row.files.size() > 0;
		model.fireTableDataChanged();
	}

	/**
	 * Commas, semicolons and whitespace all separate, so "a@x; b@y ,c@z" gives three addresses;
	 * empty pieces are dropped.
	 */
	private static String[] splitEmails(String text) {
		ArrayList<String> list = new ArrayList<String>();
		if (text != null) {
			for (String s : text.split("[,;\\s]+")) {
				if (s.trim().length() > 0)
					list.add(s.trim());
			}
		}
		return list.toArray(new String[list.size()]);
	}

	private void send() {
		// Commits any open edit so a just-typed address or checkbox counts.
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();

		final ArrayList<Row> toSend = new ArrayList<Row>();
		StringBuilder missing = new StringBuilder();
		// Unchecked rows and rows without files are skipped silently. Checked rows with files but
		// no address are collected, and any such row cancels the whole send.
		for (Row row : rows) {
			if (!row.send)
				continue;
			if (row.files.isEmpty())
				continue;
			if (splitEmails(row.email).length == 0) {
				if (missing.length() > 0)
					missing.append(", ");
				missing.append(row.item.getCustomerId());
				continue;
			}
			toSend.add(row);
		}
		if (missing.length() > 0) {
			CommonUI.showMessage(this, AccountingUtil.getString("AllCustomerStatementEmailUI.MissingEmail", missing.toString()));
			return;
		}
		if (toSend.isEmpty()) {
			CommonUI.showMessage(this, AccountingUtil.getString("AllCustomerStatementsUI.Noselectedrow"));
			return;
		}

		// Subject and text are read on the event thread before the worker starts. The button stays
		// disabled until the worker reports back.
		final String subject = txtSubject.getText();
		final String text = txtText.getText();
		btnSend.setEnabled(false);
		Thread thread = new Thread() {
			public void run() {
				final StringBuilder failed = new StringBuilder();
				Exception error = null;
				int sent = 0;
				// Rows are sent one at a time, and a failure does not stop the rest. Every failed
				// customer id is listed, but only the first exception is kept to show.
				for (Row row : toSend) {
					try {
						BB2Notice notice = new BB2Notice();
						// The message number and validate code are left empty; the order number
						// carries the customer id.
						notice.setMessageNumber("");
						notice.setValidateCode("");
						notice.setOrderNumber(row.item.getCustomerId());
						notice.setSubject(subject);
						notice.setNoticeText(text);
						notice.setSentTo(splitEmails(row.email));
						notice.setCopyTo(new String[] {});
						notice.setNeedReply(false);
						notice.setAttach(row.files);
						CompanySettingServerActionManager.getInstance().sendARStatement(notice);
						// A sent row is unchecked and marked sent, so pressing Send again skips
						// it.
						row.send = false;
						row.sent = true;
						sent++;
					} catch (Exception ex) {
						if (error == null)
							error = ex;
						if (failed.length() > 0)
							failed.append(", ");
						failed.append(row.item.getCustomerId());
					}
				}
				final int sentCount = sent;
				final Exception firstError = error;
				// Results go back to the event thread, since Swing components are updated only
				// there.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						btnSend.setEnabled(true);
						model.fireTableDataChanged();
						// With any failure the user sees the failed ids and the first exception,
						// even if other rows went out. Only a fully successful run shows the count
						// sent.
						if (firstError != null) {
							CommonUI.showMessage(AllCustomerStatementEmailUI.this, AccountingUtil.getString(
									"AllCustomerStatementEmailUI.SendFailed", failed.toString()), true);
							ClientUtil.showException(AllCustomerStatementEmailUI.this, firstError);
						} else {
							CommonUI.showMessage(AllCustomerStatementEmailUI.this, AccountingUtil.getString(
									"AllCustomerStatementEmailUI.SendSuccess", String.valueOf(sentCount)));
						}
					}
				});
			}
		};
		thread.start();
	}

	/**
	 * The statements window this one was opened from.
	 */
	public AllCustomerStatementsUI getParentUI() {
		return parentUI;
	}

	/**
	 * send is the checkbox value; sent marks a row already mailed in this window.
	 */
	private static class Row {
		AllStatementsListResult item;
		boolean send;
		boolean sent;
		String email;
		ArrayList<BB2AttachFile> files;

		/**
		 * The attachment file names joined with commas, for the last column.
		 */
		String getFileNames() {
			StringBuilder sb = new StringBuilder();
			for (Iterator<BB2AttachFile> it = files.iterator(); it.hasNext();) {
				BB2AttachFile f = it.next();
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(f.getFilename());
			}
			return sb.toString();
		}
	}

	private class RowModel extends AbstractTableModel {
		private final String[] names = new String[] { AccountingUtil.getString("AllCustomerStatementEmailUI.Send"),
				AccountingUtil.getString("AllCustomerStatementEmailUI.CustomerID"),
				AccountingUtil.getString("AllCustomerStatementEmailUI.CustomerName"),
				AccountingUtil.getString("AllCustomerStatementEmailUI.Email"),
				AccountingUtil.getString("AllCustomerStatementEmailUI.Attachment") };

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return names.length;
		}

		public String getColumnName(int column) {
			return names[column];
		}

		public Class<?> getColumnClass(int column) {
			return column == COL_SEND ? Boolean.class : String.class;
		}

		/**
		 * Only the send flag and the addresses can be edited.
		 */
		public boolean isCellEditable(int row, int column) {
			return column == COL_SEND || column == COL_EMAIL;
		}

		public Object getValueAt(int rowIndex, int column) {
			Row row = rows.get(rowIndex);
			switch (column) {
			case COL_SEND:
				return Boolean.valueOf(row.send);
			case COL_CUSTOMER:
				return row.item.getCustomerId();
			case COL_NAME:
				return row.item.getCustomerName();
			case COL_EMAIL:
				return row.email;
			default:
				String files = row.getFileNames();
				// After a successful send, the attachment column is prefixed with the localized
				// sent label.
				return row.sent ? AccountingUtil.getString("AllCustomerStatementEmailUI.Sent") + " " + files : files;
			}
		}

		public void setValueAt(Object value, int rowIndex, int column) {
			Row row = rows.get(rowIndex);
			if (column == COL_SEND) {
				// Any value other than Boolean.TRUE unchecks the row.
				row.send = Boolean.TRUE.equals(value);
			} else if (column == COL_EMAIL) {
				// A cleared cell becomes an empty string. splitEmails then finds nothing, so send
				// reports the customer as missing an address.
				row.email = value == null ? "" : value.toString();
			}
			fireTableRowsUpdated(rowIndex, rowIndex);
		}
	}
}
