/*
 * A modal dialog template: a subclass supplies the title, the columns, the currency and amount
 * column indexes and a loader. load fills the shared header and rows lists, which both the Swing
 * table and the PDF printout read. load must run before the dialog is shown, since it sets the
 * title, rebuilds the header labels, refreshes the table model and enables printing only when rows
 * exist. print gives a TemplateGenerator content built from those same lists, plus a table of
 * totals by currency from getTotals.
 */
package bb.gui.acc;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.BB2UIButton;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The window shown when a payment run, check run or wire transfer was made: the run's values and
 * its items, with a button that prints them (a register of what was paid or received, totalled by
 * currency). Subclasses load the run by its number.
 */
public abstract class PaymentRunPrintDialog extends JDialog {

	private JLabel lbTitle = new JLabel();

	/**
	 * Four grid columns hold two label and value pairs per line, rebuilt by load from header.
	 */
	private JPanel headerPane = new JPanel(new GridLayout(0, 4, 10, 2));

	private ItemModel model = new ItemModel();

	private JTable table = new JTable(model);

	private JButton btnPrint = new BB2UIButton(AccountingUtil.getString("PaymentRunPrintDialog.Print"));

	private JButton btnClose = new BB2UIButton(AccountingUtil.getString("PaymentRunPrintDialog.Close"));

	/**
	 * The run's values shown above the items, as label and value.
	 */
	private List<String[]> header = new ArrayList<String[]>();

	/**
	 * Each row holds its values in column order; a row shorter than the columns shows blanks in
	 * the missing places, both on screen and in print.
	 */
	private List<Object[]> rows = new ArrayList<Object[]>();

	/**
	 * The run number last passed to load; when not null it is appended to the window and printout
	 * titles.
	 */
	private String number;

	protected PaymentRunPrintDialog(Frame owner) {
		// Without an owner, the main window is used when one exists, else the dialog has none; it
		// is modal in every case.
		super(owner != null ? owner : (AbstractMainUI.isInstanced() ? AbstractMainUI.getInstance() : null), true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		JPanel north = new JPanel(new BorderLayout(0, 5));
		north.add(lbTitle, BorderLayout.NORTH);
		north.add(headerPane, BorderLayout.CENTER);
		content.add(north, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(760, 300));
		content.add(scroll, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnPrint);
		buttons.add(btnClose);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);

		btnPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				print();
			}
		});
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// Printing stays off until load finds rows.
		btnPrint.setEnabled(false);
	}

	/**
	 * The title of the window and of the printout.
	 */
	protected abstract String getDocumentTitle();

	/**
	 * The names of the item columns.
	 */
	protected abstract String[] getColumnNames();

	/**
	 * The index of the column holding the currency of an item, or -1.
	 */
	protected abstract int getCurrencyColumn();

	/**
	 * The index of the column holding the amount totalled by currency, or -1.
	 */
	protected abstract int getAmountColumn();

	/**
	 * Loads the run: adds its values with addHeader and gives its items, a row of values each in
	 * the order of the columns.
	 */
	protected abstract List<Object[]> loadRows(String number) throws ServerActionException;

	/**
	 * Meant to be called from loadRows, since load clears the header list just before calling it.
	 * The label loses its colon, and load adds one back in a single form; the value is turned into
	 * text at once by toText.
	 */
	protected void addHeader(String label, Object value) {
		header.add(new String[] { StringUtil.removeLastColon(label), toText(value) });
	}

	/**
	 * Loads and shows the run of this number.
	 */
	public void load(String number) {
		this.number = number;
		// Both lists are reset before loading, so a failed or null load shows an empty run, not
		// the previous one. rows gets a new list rather than being cleared, because it may still
		// be the list a subclass returned last time.
		header.clear();
		rows = new ArrayList<Object[]>();
		try {
			List<Object[]> loaded = loadRows(number);
			if (loaded != null)
				rows = loaded;
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		String title = getDocumentTitle() + (number == null ? "" : " " + number);
		setTitle(title);
		lbTitle.setText(title);
		headerPane.removeAll();
		for (String[] h : header) {
			headerPane.add(new JLabel(h[0] + ":"));
			headerPane.add(new JLabel(h[1]));
		}
		// Structure is fired as changed, not only the data, so the column count and names are read
		// again from the subclass.
		model.fireTableStructureChanged();
		btnPrint.setEnabled(!rows.isEmpty());
		// pack sizes the window to the new header lines before it is centred on its owner.
		pack();
		setLocationRelativeTo(getOwner());
	}

	public String getNumber() {
		return number;
	}

	/**
	 * Null becomes empty text, BigDecimal a two-digit number, Date a local date string, anything
	 * else its toString; header values, table cells and print cells all use this.
	 */
	static String toText(Object value) {
		if (value == null)
			return "";
		if (value instanceof BigDecimal)
			return ClientUtil.getNumberStringWithTwoDigits((BigDecimal) value);
		if (value instanceof Date)
			return ClientUtil.getDateLocalString((Date) value);
		return value.toString();
	}

	/**
	 * The amounts of the items totalled by currency.
	 */
	protected Map<String, BigDecimal> getTotals() {
		// A TreeMap keeps the currencies sorted in the printout. Items without a currency, or all
		// items when there is no currency column, total under the empty key. Rows (USD, 10.00),
		// (USD, 5.50) and (EUR, 3) give EUR 3 and USD 15.50; amounts that are not BigDecimal are
		// skipped.
		Map<String, BigDecimal> totals = new TreeMap<String, BigDecimal>();
		int amount = getAmountColumn();
		// An amount column of -1 means no totals are printed at all.
		if (amount < 0)
			return totals;
		int currencyColumn = getCurrencyColumn();
		for (Object[] row : rows) {
			String currency = currencyColumn < 0 || row[currencyColumn] == null ? "" : row[currencyColumn].toString();
			Object value = row[amount];
			if (value instanceof BigDecimal) {
				BigDecimal sum = totals.get(currency);
				totals.put(currency, sum == null ? (BigDecimal) value : sum.add((BigDecimal) value));
			}
		}
		return totals;
	}

	protected void print() {
		new TemplateGenerator() {
			protected String getHeadTableTitle() {
				return getDocumentTitle() + (number == null ? "" : " " + number);
			}

			protected boolean shouldRotate() {
				// More than seven columns asks the generator to rotate the page.
				return getColumnNames().length > 7;
			}

			protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
				// The generator calls back here to fill the document with the same header, items
				// and totals the dialog shows.
				addContent(document);
			}
		}.generate(this);
	}

	private void addContent(Document document) throws Exception {
		if (!header.isEmpty()) {
			// Each header entry takes two of the four cells, label and value, so two entries share
			// a line.
			PdfPTable headTable = new PdfPTable(4);
			headTable.setWidthPercentage(100);
			for (String[] h : header) {
				PdfPCell label = new PdfPCell(TemplateGenerator.getPhraseFromText(h[0], PrintConstant.TITLE_FONT_8));
				label.setBorder(PdfPCell.NO_BORDER);
				headTable.addCell(label);
				PdfPCell value = new PdfPCell(TemplateGenerator.getPhraseFromText(h[1], PrintConstant.VALUE_FONT_8));
				value.setBorder(PdfPCell.NO_BORDER);
				headTable.addCell(value);
			}
			// An odd count would leave the last line half filled, and PdfPTable does not print
			// incomplete rows, so an empty two-column cell completes it.
			if (header.size() % 2 == 1) {
				PdfPCell empty = new PdfPCell();
				empty.setBorder(PdfPCell.NO_BORDER);
				empty.setColspan(2);
				headTable.addCell(empty);
			}
			document.add(headTable);
			document.add(new Paragraph(" "));
		}

		String[] names = getColumnNames();
		PdfPTable itemTable = new PdfPTable(names.length);
		itemTable.setWidthPercentage(100);
		// The row of column names repeats at the top of every page the item table spans.
		itemTable.setHeaderRows(1);
		for (String name : names) {
			PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(name), PrintConstant.TITLE_FONT_8));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			itemTable.addCell(cell);
		}
		for (Object[] row : rows) {
			for (int i = 0; i < names.length; i++) {
				// Missing trailing values print as empty cells so every row fills all columns;
				// amounts align right, everything else is centred.
				Object value = i < row.length ? row[i] : null;
				PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(toText(value), PrintConstant.VALUE_FONT_8));
				cell.setHorizontalAlignment(value instanceof BigDecimal ? Element.ALIGN_RIGHT : Element.ALIGN_CENTER);
				itemTable.addCell(cell);
			}
		}
		document.add(itemTable);

		Map<String, BigDecimal> totals = getTotals();
		if (!totals.isEmpty()) {
			document.add(new Paragraph(" "));
			PdfPTable totalTable = new PdfPTable(2);
			totalTable.setWidthPercentage(40);
			totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
			for (Map.Entry<String, BigDecimal> e : totals.entrySet()) {
				// One line per currency: for example "Total (USD)" beside 15.50 in the translated
				// form, while the empty-currency total carries the plain total text.
				PdfPCell label = new PdfPCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("PaymentRunPrintDialog.Total")
						+ (e.getKey().length() == 0 ? "" : " (" + e.getKey() + ")"), PrintConstant.TITLE_FONT_8));
				label.setBorder(PdfPCell.NO_BORDER);
				label.setHorizontalAlignment(Element.ALIGN_RIGHT);
				totalTable.addCell(label);
				PdfPCell value = new PdfPCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(e.getValue()),
						PrintConstant.TITLE_FONT_8));
				value.setBorder(PdfPCell.NO_BORDER);
				value.setHorizontalAlignment(Element.ALIGN_RIGHT);
				totalTable.addCell(value);
			}
			document.add(totalTable);
		}
	}

	/**
	 * Reads the dialog's rows and column names directly, so the view follows load once it fires
	 * the structure change; cells show the text toText gives.
	 */
	private class ItemModel extends AbstractTableModel {
		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return getColumnNames().length;
		}

		public String getColumnName(int column) {
			return StringUtil.removeLastColon(getColumnNames()[column]);
		}

		public Object getValueAt(int row, int column) {
			Object[] values = rows.get(row);
			// A column past the end of a short row shows as empty text.
			return column < values.length ? toText(values[column]) : "";
		}
	}
}
