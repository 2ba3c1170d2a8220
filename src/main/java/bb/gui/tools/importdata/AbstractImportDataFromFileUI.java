/*
 * Imports records from the first sheet of an .xls file. Open reads the file: readFile skips the
 * heading row and blank rows, asks the subclass for each row's record, adds it to the table and
 * stores what checkFormat reports in the ERROR property. Rows can be edited in the table. Import
 * checks every row again, asks for confirmation when some fail, hands only the passing records to
 * importData, and closes the window once that returns true.
 */
package bb.gui.tools.importdata;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jxl.Cell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import twaver.ElementAttribute;

/**
 * The window that reads records from an Excel (.xls) file: each row after the heading row of the
 * first sheet becomes one record (getRowDataFromFile), shown in the table with what its check
 * (checkFormat) found wrong; Import hands the records without errors to importData.
 */
public abstract class AbstractImportDataFromFileUI extends ClientUI {

	/**
	 * The client property of a row holding what is wrong with it.
	 */
	protected static final String ERROR = "importError";

	/**
	 * The message of a row whose part type the company does not have.
	 */
	protected String paNotExist = GeneralUtil.getString("AbstractImportDataFromFileUI.PartTypeNotExist");

	protected HyperElementTable table = new HyperElementTable();

	private JTextField txtFile = new JTextField(40);

	private BB2UIButton btnOpen = new BB2UIButton(GeneralUtil.getString("AbstractImportDataFromFileUI.OpenFile"), IconStore.OPEN_ICON);

	private BB2UIButton btnImport = new BB2UIButton(GeneralUtil.getString("AbstractImportDataFromFileUI.Import"), IconStore.OK_ICON);

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	public AbstractImportDataFromFileUI() {
		setTitle(GeneralUtil.getString("AbstractImportDataFromFileUI.Title"));
		ArrayList<ElementAttribute> attributes = getElementAttributes();
		// The error column is added to the subclass's list, so getElementAttributes must return a
		// modifiable list. It is called during this constructor, before the subclass's own fields
		// are initialised.
		attributes.add(HyperElementTable.createClientProperty(ERROR, GeneralUtil.getString("AbstractImportDataFromFileUI.Error"), false, true));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();

		JPanel filePane = new JPanel(new BorderLayout(5, 0));
		filePane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		filePane.add(new JLabel(GeneralUtil.getString("AbstractImportDataFromFileUI.File")), BorderLayout.WEST);
		txtFile.setEditable(false);
		filePane.add(txtFile, BorderLayout.CENTER);
		filePane.add(btnOpen, BorderLayout.EAST);
		add(filePane, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		buttonPane.getLeftButtonPane().add(btnImport);
		add(buttonPane, BorderLayout.SOUTH);

		btnOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				File file = FileChooserManager.getSelectedFile(AbstractImportDataFromFileUI.this, FileChooserManager.XLS_FILTER);
				if (file != null) {
					readFile(file);
				}
			}
		});
		btnImport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doImport();
			}
		});
		// Import stays disabled until a file has produced at least one row.
		btnImport.setEnabled(false);
		ClientUtil.setupWindow(this);
	}

	/**
	 * The columns of the table (made with createAttribute); a column for the row's errors is added
	 * after them.
	 */
	public abstract ArrayList<ElementAttribute> getElementAttributes();

	/**
	 * The record of a row of the sheet.
	 */
	public abstract Object getRowDataFromFile(Sheet sheet, int row) throws Exception;

	/**
	 * What is wrong with the row's record; empty or null when nothing.
	 */
	public abstract String checkFormat(BB2Node node);

	/**
	 * Sends the records to the server; false when they were not taken.
	 */
	public abstract boolean importData(ArrayList objs) throws ServerActionException;

	/**
	 * A column of the record's property (e.g. "pk.partNumber") that may be edited.
	 */
	protected ElementAttribute createAttribute(String property, String displayName) {
		return HyperElementTable.createClientProperty(BB2Node.PREFIX + property, displayName, true);
	}

	protected ElementAttribute createAttribute(String property, String displayName, NumberRenderer renderer) {
		return HyperElementTable.createClientProperty(BB2Node.PREFIX + property, displayName, true, renderer);
	}

	/**
	 * Gives the column its editor (a class name, "@" and its argument when it takes one); returns
	 * the column.
	 */
	protected ElementAttribute setEditorClass(ElementAttribute attribute, String editorClass) {
		attribute.setEditorClass(editorClass);
		attribute.setEditable(true);
		return attribute;
	}

	/**
	 * The number in the cell; zero when the cell is blank or holds no number.
	 */
	protected BigDecimal getNumberFromCell(Sheet sheet, int column, int row) {
		// Cells outside the sheet's range give zero instead of being fetched, so a short row can
		// be read without a bounds check.
		if (column >= sheet.getColumns() || row >= sheet.getRows()) {
			return BigDecimal.ZERO;
		}
		Cell cell = sheet.getCell(column, row);
		if (cell instanceof NumberCell) {
			// A numeric cell is converted from its double with BigDecimal.valueOf, e.g. 12.5 gives
			// 12.5.
			return BigDecimal.valueOf(((NumberCell) cell).getValue());
		}
		// Text cells have their thousands commas removed first, so "1,234.50" becomes 1234.50;
		// text that is not a number, such as "abc", gives zero.
		String text = cell.getContents() == null ? "" : cell.getContents().trim().replace(",", "");
		try {
			return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(text);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * The text with its single quotes doubled, for a value put between quotes in SQL.
	 */
	public static String filtrateSQL(String text) {
		// Null gives an empty string, and "it's" gives "it''s".
		return text == null ? "" : text.replace("'", "''");
	}

	private void readFile(File file) {
		txtFile.setText(file.getAbsolutePath());
		// Rows from a previously opened file are cleared before the new one is read.
		table.getDataBox().clear();
		Workbook workbook = null;
		try {
			workbook = Workbook.getWorkbook(file);
			Sheet sheet = workbook.getSheet(0);
			// Row 0 is taken as the heading row, so records start at row 1.
			for (int row = 1; row < sheet.getRows(); row++) {
				if (isEmptyRow(sheet, row)) {
					continue;
				}
				// Each record is checked as soon as it is added, so its error shows right after
				// reading.
				BB2Node node = table.addElement(getRowDataFromFile(sheet, row));
				check(node);
			}
			table.packColumns();
		} catch (Exception e) {
			// A failure on any row stops the read but keeps the rows read so far; the workbook is
			// still closed in finally.
			ClientUtil.showException(this, e);
		} finally {
			if (workbook != null) {
				workbook.close();
			}
		}
		// Import is enabled whenever any row was read, even rows with errors; doImport sorts them
		// out.
		btnImport.setEnabled(!table.getDataBox().isEmpty());
	}

	private boolean isEmptyRow(Sheet sheet, int row) {
		// A row counts as empty only when every cell's contents, trimmed, are blank.
		Cell[] cells = sheet.getRow(row);
		for (Cell cell : cells) {
			if (cell.getContents() != null && cell.getContents().trim().length() > 0) {
				return false;
			}
		}
		return true;
	}

	private boolean check(BB2Node node) {
		String error = checkFormat(node);
		// The trimmed error is stored (an empty string when there is none), and true means the row
		// passed.
		node.putClientProperty(ERROR, error == null ? "" : error.trim());
		return error == null || error.trim().length() == 0;
	}

	/**
	 * Checks the rows again (they may have been edited) and imports those without errors, after
	 * asking when some have errors.
	 */
	private void doImport() {
		ArrayList objs = new ArrayList();
		int errors = 0;
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			BB2Node node = (BB2Node) it.next();
			// Every row is checked again because it may have been edited since it was read.
			if (check(node)) {
				objs.add(node.getUserObject());
			} else {
				errors++;
			}
		}
		// Repainting shows the fresh error texts before any dialog appears.
		table.repaint();
		if (objs.isEmpty()) {
			CommonUI.showMessage(this, GeneralUtil.getString("AbstractImportDataFromFileUI.NothingToImport"));
			return;
		}
		// With 10 rows of which 3 fail, the user is asked about the 3, and on yes the other 7 are
		// imported.
		if (errors > 0 && !CommonUI.showYesNoConfirm(this,
				GeneralUtil.getString("AbstractImportDataFromFileUI.ImportWithoutErrorRows", String.valueOf(errors)))) {
			return;
		}
		try {
			if (importData(objs)) {
				CommonUI.showSuccess(this);
				// The window only closes when importData reports success; on false it stays open
				// with its rows.
				dispose();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
