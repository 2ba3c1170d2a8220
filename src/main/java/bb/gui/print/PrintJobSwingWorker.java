/*
 * Exports the records behind a list screen to a PDF or an XLS file, fetching them page range by
 * page range rather than copying the visible grid. A constructor first fixes the printable columns
 * as parallel arrays of names, read specs, alignments, renderer names and widths, taken from the
 * table's print configuration or from an element table's columns. queryFromServer then builds a
 * landscape iText table or a jxl workbook in memory, with headers, totals, one row per record and
 * extra description or full-width rows. The bytes are opened as a temporary file or written to the
 * chosen file, and the client locale is switched to the print locale only while this runs.
 */
package bb.gui.print;

import bb.common.BB2Part;
import bb.common.BB2TimeFactory;
import bb.common.PartPK;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.BaseListTable;
import bb.gui.base.GeneralUtil;
import bb.gui.base.OrderAndStatus;
import bb.gui.base.PropetyConstruct;
import bb.gui.base.ReflectUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.conf.ConfigurationItem;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberCenteredHyperWithoutFormatRenderer;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.PrintInfoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.TimeRenderer;
import bb.gui.swing.TimeWithoutTimeZoneRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.physicalInventory.PhysicalInventoryWorkSheetListUI;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import twaver.Element;
import twaver.TUIManager;
import twaver.TWaverConst;
import twaver.TWaverUtil;
import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * Runs on the detail thread of the list UI passed to super. All real work happens in
 * queryFromServer; actionPerformed does nothing. The constructors must finish before
 * queryFromServer, because every cell helper indexes into the column arrays they fill.
 */
public class PrintJobSwingWorker extends AbstractDetailThread {
	private AbstractListUI ui = null;
	private PrintConfigParameters printParas = null;
	/**
	 * Chosen from the class of the UI's clone table. It selects how columns are collected in the
	 * constructors and how each record is turned into cells in queryFromServer; value 2 sets no
	 * column arrays here.
	 */
	private int tableType = 0; // 0-normal,1-elementTable,2-treeTable
	/**
	 * Only filled for table type 0, from the BaseListTable's print configuration; both visible and
	 * hidden items are present, in configuration order.
	 */
	ConfigurationItem[] configurationItems;
	/**
	 * Keyed by visible column index. These columns are left out of the grid and printed
	 * underneath each record as a full-width "name : value" row. Insertion order is kept so those
	 * rows come out in configuration order.
	 */
	private LinkedHashMap<Integer, TTableColumn> printNewLineColumn = new LinkedHashMap<Integer, TTableColumn>();
	/**
	 * columnNames, methods, alignments, rendererClasses and columns share one index: the position
	 * of an item among the visible configuration items (type 0) or among the printable element
	 * columns (type 1). In type 0 they are sized to all items, so with hidden items their tail
	 * slots stay null.
	 */
	String[] columnNames;
	String[] methods;
	String[] alignments;
	String[] rendererClasses;
	/**
	 * In type 0 this holds only columns printed in the grid (not print-new-line, and visible in
	 * the live table), so its index does not match columnNames. Example: visible items A, B (new
	 * line) and C give columnNames [A, B, C] but widths [wA, wC].
	 */
	int[] widths;
	TTableColumn columns[];
	/**
	 * Set only for type 1; its description rows and column class are read while printing.
	 */
	HyperElementTable elementTable = null;

	/**
	 * Ranges of screen pages to print, in units of the paging pane's page length.
	 */
	PrintPage[] pages;

	/**
	 * Arial at size 8, the base of every XLS cell format below.
	 */
	private WritableFont arial12pt = new WritableFont(WritableFont.ARIAL, 8);

	/**
	 * Four text formats that differ only in alignment and wrapping; those flags are set at the end
	 * of the constructors because setAlignment and setWrap throw WriteException and cannot run in
	 * a field initialiser.
	 */
	private WritableCellFormat arial12format = new WritableCellFormat(arial12pt);
	private WritableCellFormat arial12Rightformat = new WritableCellFormat(arial12pt);
	private WritableCellFormat arial12Wrapformat = new WritableCellFormat(arial12pt);
	private WritableCellFormat arial12WrapRightformat = new WritableCellFormat(arial12pt);
	/**
	 * Built once, from the company decimal length in effect when this worker is created.
	 */
	private NumberFormat controlledDecimaldps = getControlledDecimalFormat();
	private NumberFormat fourdps = new NumberFormat("#,##0.0000");
	private NumberFormat twodps = new NumberFormat("#,##0.00");
	private NumberFormat intformat = new NumberFormat("#,##0");
	private WritableCellFormat controlledDecimaldpsFormat = new WritableCellFormat(arial12pt, controlledDecimaldps);
	private WritableCellFormat fourdpsFormat = new WritableCellFormat(arial12pt, fourdps);
	private WritableCellFormat twodpsFormat = new WritableCellFormat(arial12pt, twodps);
	private WritableCellFormat intFormat = new WritableCellFormat(arial12pt, intformat);

	/**
	 * Date cells use the date-only format unless the column renderer is a time renderer, in which
	 * case the date-time format is used.
	 */
	private jxl.write.DateFormat customDateFormatCN = new jxl.write.DateFormat("yyyy-MM-dd");
	private jxl.write.DateFormat customDateTimeFormat = new jxl.write.DateFormat("yyyy-MM-dd HH:mm:ss");
	private WritableCellFormat dateFormatCN = new WritableCellFormat(arial12pt, customDateFormatCN);
	private WritableCellFormat dateTimeFormat = new WritableCellFormat(arial12pt, customDateTimeFormat);
	/**
	 * Locale active when the worker was created; every path that switches to the print locale sets
	 * this one back, including the exception handlers.
	 */
	private Locale oldLocale = ClientContext.getLocale();

	/**
	 * Null means no advanced layout. A model whose group size is 0 is also stored as null, so a
	 * plain null check selects the grouped PDF layout.
	 */
	private PrintJobAdvanceModel model = null;
	
	/**
	 * Column indexes already written inside a grouped sub-table during the current header or row,
	 * so later loop steps skip them. It is cleared for each record, but not between the header and
	 * the first record.
	 */
	ArrayList<Integer> printedIndexs = new ArrayList<Integer>();

	/**
	 * Constructor used for advanced printing. It records the table type, resolves column labels
	 * under the print locale, and builds the column arrays; in type 1 the columns come from the
	 * clone table and only columns visible in that clone are kept.
	 */
	public PrintJobSwingWorker(AbstractListUI ui, PrintConfigParameters printParas,PrintJobAdvanceModel model) {
		super(ui);
		this.ui = ui;
		// A grouping model with no groups is treated exactly like no model.
		if(model!=null){
			this.model = model.getGroupSize()==0?null:model;
		}
		TTable printTable = ui.getCloneTable();
		if (printTable instanceof HyperElementTable) {
			this.tableType = 1;
			this.elementTable = (HyperElementTable) printTable;
		} else if (printTable instanceof HyperTTreeTable) {
			this.tableType = 2;
		}
		this.printParas = printParas;
		this.pages = this.printParas.getPages();
		// Switching the locale here makes getI18NValue and getColumnNameKey return labels in the
		// language picked for printing; it is switched back once the arrays are built.
		ClientContext.setLocale(printParas.getSelectedLocale());
		if (this.tableType == 0) {
			configurationItems = ((BaseListTable) this.ui.getTable()).getPrintConfigurationItems();
			columnNames = new String[configurationItems.length];
			methods = new String[configurationItems.length];
			alignments = new String[configurationItems.length];
			columns = new TTableColumn[configurationItems.length];
			rendererClasses = new String[configurationItems.length];
			Vector<Integer> widthsWithoutPrintNewLine = new Vector<Integer>();

			// i walks every configuration item while index only advances on visible ones, so the
			// arrays are packed. Example: items A visible, B hidden, C visible put A at 0 and C at
			// 1 and leave slot 2 null.
			for (int i = 0, index = 0; i < configurationItems.length; i++) {
				if (configurationItems[i].isVisible()) {
					columnNames[index] = ClientUtil.getStringFromHtml(ConfigurationBuilder.getI18NValue(configurationItems[i].getKey()));

					// A missing read method is stored as "", which getRowData turns into an empty
					// cell.
					methods[index] = (configurationItems[i].getReadMethod() != "" && configurationItems[i].getReadMethod() != null ? configurationItems[i]
							.getReadMethod() : "");
					// Alignment defaults to "center"; getPDFCell centres any value other than
					// "right" or "left".
					alignments[index] = (configurationItems[i].getAlignment() != "" && configurationItems[i].getAlignment() != null ? configurationItems[i]
							.getAlignment() : "center");

					// The column object comes from the live table by configuration name, so its
					// visibility, sort mode and renderer are those currently on screen.
					columns[index] = ui.getTable().getColumnByName(configurationItems[i].getName());
					// Print-new-line items are keyed by the packed index and get no width, since
					// they are printed as full-width rows under each record instead of as grid
					// columns.
					if (configurationItems[i].isPrintNewLine()) {
						printNewLineColumn.put(index, columns[index]);
					} else {
						// A width is kept under the same conditions the PDF header uses to emit a
						// cell (not new-line, visible), so widths.length equals the number of
						// header cells; unset or non-positive printed widths default to 10.
						if (columns[index].isVisible()) {
							widthsWithoutPrintNewLine.addElement((configurationItems[i].getPrintedWidth() > 0 ? configurationItems[i].getPrintedWidth() : 10));
						}
					}
					rendererClasses[index] = (configurationItems[i].getRendererClass() != "" && configurationItems[i].getRendererClass() != null ? configurationItems[i]
							.getRendererClass() : "");
					index++;
				}
			}
			widths = new int[widthsWithoutPrintNewLine.size()];
			for (int i = 0; i <widthsWithoutPrintNewLine.size(); i++) {
				widths[i] = widthsWithoutPrintNewLine.get(i);
			}
		} else if (this.tableType == 1) {
			HyperElementTable newTable = (HyperElementTable) ui.getCloneTable();
			int count = 0;
			// A first pass counts the printable columns so the arrays can be sized exactly. A
			// column is skipped when its notPrint parameter is "true", it has no element
			// attribute, or it is hidden in the clone.
			for (int i = 0; i < elementTable.getColumnCount(); i++) {
				TTableColumn col = elementTable.getColumnByIndex(i);
				if (col.getElementAttribute() != null && !"true".equals(col.getElementAttribute().getParam("notPrint")) && newTable.getColumnByIndex(i).isVisible()) {
					count++;
				}
			}
			columnNames = new String[count];
			alignments = new String[count];
			widths = new int[count];
			columns = new TTableColumn[count];

			for (int i = 0, index = 0; i < elementTable.getColumnCount(); i++) {
				TTableColumn col = elementTable.getColumnByIndex(i);
				TTableColumn colClone = newTable.getColumnByIndex(i);
				// The second pass repeats the same filter as the count, so index ends exactly at
				// count and the arrays have no null slots.
				if (col.getElementAttribute() != null && !"true".equals(col.getElementAttribute().getParam("notPrint"))) {
					if (colClone.isVisible()) {
						columnNames[index] = ClientUtil.getStringFromHtml(newTable.getColumnNameKey(colClone));
						// Alignment follows the on-screen renderer when it is a JLabel: CENTER and
						// RIGHT map to "center" and "right", anything else stays "left".
						alignments[index] = "left";

						if (col.getRenderer() instanceof JLabel) {
							JLabel lb = (JLabel) col.getRenderer();
							if (lb.getHorizontalAlignment() == SwingConstants.CENTER) {
								alignments[index] = "center";
							} else if (lb.getHorizontalAlignment() == SwingConstants.RIGHT) {
								alignments[index] = "right";
							}
						}
						// A printWidth parameter overrides the preferred width; it goes through
						// Integer.valueOf, so it must be whole-number text or the constructor
						// throws NumberFormatException.
						if (col.getElementAttribute().getParam("printWidth") != null) {
							widths[index] = Integer.valueOf(col.getElementAttribute().getParam("printWidth").toString());
						} else {
							widths[index] = (col.getPreferredWidth() > 0 ? col.getPreferredWidth() : 10);
						}
						// The column kept is the one from elementTable, which in this constructor
						// is also the clone table.
						columns[index] = col;
						index++;
					}
				}
			}

		}
		ClientContext.setLocale(oldLocale);
		// Formats are adjusted after the locale is restored; a WriteException is shown to the user
		// and the worker is still usable with the unadjusted formats.
		try {
			arial12Rightformat.setAlignment(Alignment.RIGHT);
			arial12WrapRightformat.setAlignment(Alignment.RIGHT);
			arial12Wrapformat.setWrap(true);
			arial12WrapRightformat.setWrap(true);
		} catch (WriteException e) {
			ClientUtil.showException(ui, e);
		}
	}
	
	/**
	 * Constructor for plain printing without a grouping model. In type 1 the column objects come
	 * from the live table while labels come from the clone by the same index, so both tables must
	 * hold their columns in the same order.
	 */
	public PrintJobSwingWorker(AbstractListUI ui, PrintConfigParameters printParas) {
		super(ui);
		this.ui = ui;
		TTable printTable = ui.getCloneTable();
		if (printTable instanceof HyperElementTable) {
			this.tableType = 1;
			this.elementTable = (HyperElementTable) ui.getTable();
		} else if (printTable instanceof HyperTTreeTable) {
			this.tableType = 2;
		}
		this.printParas = printParas;
		this.pages = this.printParas.getPages();
		ClientContext.setLocale(printParas.getSelectedLocale());
		if (this.tableType == 0) {
			configurationItems = ((BaseListTable) this.ui.getTable()).getPrintConfigurationItems();
			columnNames = new String[configurationItems.length];
			methods = new String[configurationItems.length];
			alignments = new String[configurationItems.length];
			columns = new TTableColumn[configurationItems.length];
			rendererClasses = new String[configurationItems.length];
			Vector<Integer> widthsWithoutPrintNewLine = new Vector<Integer>();

			for (int i = 0, index = 0; i < configurationItems.length; i++) {
				if (configurationItems[i].isVisible()) {
					columnNames[index] = ClientUtil.getStringFromHtml(ConfigurationBuilder.getI18NValue(configurationItems[i].getKey()));

					methods[index] = (configurationItems[i].getReadMethod() != "" && configurationItems[i].getReadMethod() != null ? configurationItems[i]
							.getReadMethod() : "");
					alignments[index] = (configurationItems[i].getAlignment() != "" && configurationItems[i].getAlignment() != null ? configurationItems[i]
							.getAlignment() : "center");

					columns[index] = ui.getTable().getColumnByName(configurationItems[i].getName());
					if (configurationItems[i].isPrintNewLine()) {
						printNewLineColumn.put(index, columns[index]);
					} else {
						if (columns[index].isVisible()) {
							widthsWithoutPrintNewLine.addElement((configurationItems[i].getPrintedWidth() > 0 ? configurationItems[i].getPrintedWidth() : 10));
						}
					}
					rendererClasses[index] = (configurationItems[i].getRendererClass() != "" && configurationItems[i].getRendererClass() != null ? configurationItems[i]
							.getRendererClass() : "");
					index++;
				}
			}
			widths = new int[widthsWithoutPrintNewLine.size()];
			for (int i = 0; i <widthsWithoutPrintNewLine.size(); i++) {
				widths[i] = widthsWithoutPrintNewLine.get(i);
			}
		} else if (this.tableType == 1) {
			HyperElementTable table = (HyperElementTable) ui.getCloneTable();
			int count = 0;
			// Unlike the other constructor, this count ignores visibility in the clone, so every
			// column with an element attribute and no notPrint flag is printed.
			for (int i = 0; i < elementTable.getColumnCount(); i++) {
				TTableColumn col = elementTable.getColumnByIndex(i);
				if (col.getElementAttribute() != null && !"true".equals(col.getElementAttribute().getParam("notPrint"))) {
					count++;
				}
			}
			columnNames = new String[count];
			alignments = new String[count];
			widths = new int[count];
			columns = new TTableColumn[count];

			for (int i = 0, index = 0; i < elementTable.getColumnCount(); i++) {
				TTableColumn col = elementTable.getColumnByIndex(i);
				TTableColumn colClone = table.getColumnByIndex(i);
				if (col.getElementAttribute() != null && !"true".equals(col.getElementAttribute().getParam("notPrint"))) {
					columnNames[index] = ClientUtil.getStringFromHtml(table.getColumnNameKey(colClone));
					alignments[index] = "left";

					if (col.getRenderer() instanceof JLabel) {
						JLabel lb = (JLabel) col.getRenderer();
						if (lb.getHorizontalAlignment() == SwingConstants.CENTER) {
							alignments[index] = "center";
						} else if (lb.getHorizontalAlignment() == SwingConstants.RIGHT) {
							alignments[index] = "right";
						}
					}
					if (col.getElementAttribute().getParam("printWidth") != null) {
						widths[index] = Integer.valueOf(col.getElementAttribute().getParam("printWidth").toString());
					} else {
						widths[index] = (col.getPreferredWidth() > 0 ? col.getPreferredWidth() : 10);
					}
					columns[index] = col;
					index++;
				}
			}

		}
		ClientContext.setLocale(oldLocale);
		try {
			arial12Rightformat.setAlignment(Alignment.RIGHT);
			arial12WrapRightformat.setAlignment(Alignment.RIGHT);
			arial12Wrapformat.setWrap(true);
			arial12WrapRightformat.setWrap(true);
		} catch (WriteException e) {
			ClientUtil.showException(ui, e);
		}
	}

	@Override
	public Object queryFromServer() throws ServerActionException {
		// With no pages selected nothing is produced and the empty string is returned.
		if (this.pages.length == 0) {
			return "";
		} else {
			if (printParas.getPrintMode() == PrintFormatItem.PDF_FORMAT) { // print to pdf
				try {
					Rectangle pageSize = printParas.getPrintPageType().getPageSize();
					// rotate swaps width and height of the chosen page size, so the list always
					// prints in landscape.
					Document document = new Document(pageSize.rotate());
					// The PDF is built in memory and only copied out after document.close, so a
					// failure part way leaves no partial file behind.
					ByteArrayOutputStream tempByteStream = new ByteArrayOutputStream();
					PdfWriter pdfWriter = PdfWriter.getInstance(document, tempByteStream);
					pdfWriter.setPdfVersion(PdfWriter.VERSION_1_5);
					ClientContext.setLocale(printParas.getSelectedLocale());

					// The current summary pane data is stored on the UI so that printTotalPdf
					// below can read it back through getPrintTotalData.
					ui.setPrintTotalData(ui.getInfoPaneData());
					PrintPageEvents pageEvents = ui.getPageEvent();
					pdfWriter.setPageEvent(pageEvents);
					// Left, right and bottom margins are 18 points; the top margin comes from the
					// UI.
					document.setMargins(18, 18, ui.getTopMargin(), 18);

					// iText accepts document metadata such as the author only before open, which
					// is why this call precedes document.open.
					document.addAuthor(ClientContext.getUserName());
					document.open();

					// A custom-print UI writes the whole body itself, and none of the column
					// arrays are used.
					if (ui.isCustomPrint()) {
						ui.addPdfContent(document, printParas);
					} else {
						//如果设置了高级打印，那么就按照高级打印来！
						if(this.model!=null){
							// One PDF column per group of the model; no relative widths are set,
							// so all groups get the same width.
							PdfPTable table = new PdfPTable(this.model.getGroupSize());
							table.setWidthPercentage(100);
							table.getDefaultCell().setPadding(2);
							table.getDefaultCell().setBorderWidth(1);
							table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
							table.getDefaultCell().setVerticalAlignment(PdfPCell.ALIGN_CENTER);
							// printTotalPdf writes the total rows first and returns how many rows
							// it added; that count is used below so the totals repeat with the
							// header on every PDF page.
							int count = ui.printTotalPdf(table, ui.getPrintTotalData(), this);
							// The sort list is consulted so that, when more than one column is
							// sorted, each header also shows its sort rank.
							List sortColumnList = this.ui.getTable().getTableModel().getSortColumnList();

							// Grouped header: a group of one column gets a normal header cell, a
							// larger group gets one sub-table cell holding the header of each
							// member, and all members are marked as printed so they are not
							// emitted again.
							for (int i = 0; i < this.columnNames.length; i++) {
								TTableColumn column = this.columns[i];
								if (!this.printNewLineColumn.keySet().contains(i) && column != null && column.isVisible()) {
									if(!this.printedIndexs.contains(i)){
										ArrayList<Integer> group = this.model.contains(i);
										if(group!=null){
											if(group.size()==1){
												Phrase cell = new Phrase();
												cell.add(TemplateGenerator.getPhraseFromText(this.columnNames[i], PrintConstant.TITLE_FONT_8));
												if (column.getSortMode() != 0) {
													if (column.getSortMode() == 1) {
														cell.add(new Chunk(Image.getInstance(IconStore.UP_SMALL_ICON.getImage(), null), 0, 0));
													} else if (column.getSortMode() == -1) {
														cell.add(new Chunk(Image.getInstance(IconStore.DOWN_SMALL_ICON.getImage(), null), 0, 0));
													}
													if (sortColumnList.size() > 1) {
														// The rank is the column's position in the sort list
														// plus one; the second sort column shows "2 ".
														cell.add(TemplateGenerator.getPhraseFromText("" + (sortColumnList.indexOf(column) + 1) + " ", PrintConstant.TITLE_FONT_8));
													}
												}
												table.addCell(cell);
											}else{
												Iterator<Integer> it = group.iterator();
												PdfSubTableCell subTable = new PdfSubTableCell();
												while(it.hasNext()){
													int index = it.next();
													this.printedIndexs.add(index);
													Phrase cell = new Phrase();
													cell.add(TemplateGenerator.getPhraseFromText(this.columnNames[index], PrintConstant.TITLE_FONT_8));
													if (column.getSortMode() != 0) {
														if (column.getSortMode() == 1) {
															cell.add(new Chunk(Image.getInstance(IconStore.UP_SMALL_ICON.getImage(), null), 0, 0));
														} else if (column.getSortMode() == -1) {
															cell.add(new Chunk(Image.getInstance(IconStore.DOWN_SMALL_ICON.getImage(), null), 0, 0));
														}
														if (sortColumnList.size() > 1) {
															cell.add(TemplateGenerator.getPhraseFromText("" + (sortColumnList.indexOf(column) + 1) + " ", PrintConstant.TITLE_FONT_8));
														}
													}
													PdfPCell c = new PdfPCell(cell);
													c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
													subTable.addCell(c);
												}
												table.addCell(subTable);
											}
										}
										
									}						
									
								}
							}
							// Header rows are the column header row plus the total rows, so iText
							// repeats all of them at the top of each page.
							table.setHeaderRows(1 + count);

							// Screen pages are converted to record offsets. Example: page length
							// 50 and a range of pages 2 to 3 gives start 100 and length 100.
							int pageLength = ui.getPagingPane().getPageLength();

							for (int t = 0; t < this.pages.length; t++) {
								PrintPage page = this.pages[t];

								int start = page.getStart() * pageLength;
								int length = (page.getEnd() - page.getStart() + 1) * pageLength;
								Collection thisPageRecords = null;
								try {
									// The screen's ordering is applied before each query so
									// printed rows come in the same order as shown.
									ui.setOrderBY();
									// In quick-search mode the same search text is sent, so only
									// matching records are printed.
									if (!ui.isOnQuickSearchUI()) {
										thisPageRecords = ui.queryFromServer(start, length);
									} else {
										thisPageRecords = ui.getDataOnQuickSearch(ui.getSearchText(), start, length);
									}
								} catch (ServerActionException ex1) {
								}
								Iterator it = thisPageRecords.iterator();
								while (it.hasNext()) {
									// Grouping starts fresh for each record, so every row lays out
									// its groups again.
									this.printedIndexs.clear();
									Object po = it.next();

									// The alignment iterator advances in step with the column
									// index, one element per column; renderers are taken by index.
									Iterator itAlign = Arrays.asList(this.alignments).iterator();

									if (this.tableType == 0) {
										// getRowData returns one value per methods slot, so i
										// lines up with columnNames, columns and rendererClasses.
										Vector row = getRowData(po, this.methods);
										for (int i = 0; i < row.size(); i++) {
											String align = (String) itAlign.next();

											if (!this.printNewLineColumn.keySet().contains(i) && this.columns[i] != null && this.columns[i].isVisible()) {
												if(!this.printedIndexs.contains(i)){
													Object value = row.get(i);
													ArrayList<Integer> group = this.model.contains(i);

													if (group != null) {
														if (group.size() == 0) {
															addPDFCell(po, value, i, align, table, this.rendererClasses[i]);
															this.printedIndexs.add(i);
														} else {
															// Each member of the group becomes its own cell in
															// one sub-table cell; all of them use the alignment
															// of the column where the group was met.
															Iterator<Integer> iit = group.iterator();
															PdfSubTableCell subTableCell = new PdfSubTableCell();
															while (iit.hasNext()) {
																int index = iit.next();
																this.printedIndexs.add(index);
																value = row.get(index);
																PdfPCell c = getPDFCell(po, value, index, align, this.rendererClasses[index]);
																subTableCell.addCell(c);
															}
															table.addCell(subTableCell);
														}
													}
												}												
											}
										}
									} else if (this.tableType == 1) {
										// The record is wrapped in a node so
										// readElementPropertyValue can call each column's read
										// method on it.
										BB2Node node = new BB2Node();
										node.setUserObject(po);

										for (int i = 0; i < this.columns.length; i++) {

											String align = (String) itAlign.next();
											if(!this.printedIndexs.contains(i)){
												ArrayList<Integer> group = this.model.contains(i);
												if(group!=null){
													if(group.size()==1){
														Object value = readElementPropertyValue(node, this.columns[i]);
														TableCellRenderer renderer = this.columns[i].getCellRenderer();
														addPDFCell(po, value, i, align, table, (renderer == null ? "" : renderer.getClass().getName()));
													}else{
														Iterator<Integer> iit = group.iterator();
														PdfSubTableCell subTableCell = new PdfSubTableCell();
														while (iit.hasNext()) {
															int index = iit.next();
															this.printedIndexs.add(index);
															Object value = readElementPropertyValue(node, this.columns[index]);
															TableCellRenderer renderer = this.columns[index].getCellRenderer();
															PdfPCell c = getPDFCell(po, value,index, align, (renderer == null?"":renderer.getClass().getName()));
															subTableCell.addCell(c);
														}
														table.addCell(subTableCell);
													}
												}
											}					
														
										}

										// For element tables with descriptions, the description,
										// comments, notes and serials that are present are joined
										// with newlines into one cell spanning widths.length
										// columns. Example: only notes and serials present gives
										// "notes-label value" then "serials-label value" on two
										// lines.
										if (this.elementTable instanceof HyperElementWithDescriptionTable) {
											HyperElementWithDescriptionTable descTable = (HyperElementWithDescriptionTable) (this.elementTable);
											Map<String, String> desc = descTable.getDescriptionForRow(node);
											if (desc != null && (!desc.isEmpty())) {
												String value = "";
												if (desc.get(descTable.getDescription()) != null) {
													value += descTable.getDescription() + " " + desc.get(descTable.getDescription());
												}
												if (desc.get(descTable.getComments()) != null) {
													value += ((value.length() > 0) ? "\n" : "") + descTable.getComments() + " " + desc.get(descTable.getComments());
												}
												if (desc.get(descTable.getNotes()) != null) {
													value += ((value.length() > 0) ? "\n" : "") + descTable.getNotes() + " " + desc.get(descTable.getNotes());
												}
												if (desc.get(descTable.getSerials()) != null) {
													value += ((value.length() > 0) ? "\n" : "") + descTable.getSerials() + " " + desc.get(descTable.getSerials());
												}

												PdfPCell descCell = new PdfPCell(TemplateGenerator.getPhraseFromText(value, getValueFont()));
												descCell.setMinimumHeight(12);
												descCell.setColspan(this.widths.length);
												table.addCell(descCell);
											}
										}
									}

									// columns printed on their own line below the row
									Iterator iterator = printNewLineColumn.keySet().iterator();
									while (iterator.hasNext()) {
										int i = (Integer) iterator.next();
										// Row values are read again for each new-line column; the
										// cell spans all grid columns so it sits as a full-width
										// line under the record.
										Vector row = getRowData(po, this.methods);
										String val = getStringFromObject(row.get(i), i, columns[i].getCellRenderer());
										Phrase phrase2 = TemplateGenerator.getPhraseFromText(this.columnNames[i] + " : " + val, getValueFont());
										PdfPCell cell = new PdfPCell(phrase2);
										cell.setColspan(this.model.getGroupSize());
										table.addCell(cell);
									}
								}

							}
							// The table is added once, after every page range has been read, so
							// iText does all page breaking itself.
							document.add(table);
						
						}else{
							// Plain layout: the column count and relative widths come from widths,
							// which matches the number of header cells added below.
							PdfPTable table = new PdfPTable(this.widths.length);
							table.setWidths(this.widths);
							table.setWidthPercentage(100);
							table.getDefaultCell().setPadding(2);
							table.getDefaultCell().setBorderWidth(1);
							table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
							table.getDefaultCell().setVerticalAlignment(PdfPCell.ALIGN_CENTER);
							int count = ui.printTotalPdf(table, ui.getPrintTotalData(), this);
							List sortColumnList = this.ui.getTable().getTableModel().getSortColumnList();

							for (int i = 0; i < this.columnNames.length; i++) {
								TTableColumn column = this.columns[i];
								if (!this.printNewLineColumn.keySet().contains(i) && column != null && column.isVisible()) {
									Phrase cell = new Phrase();
									cell.add(TemplateGenerator.getPhraseFromText(this.columnNames[i], PrintConstant.TITLE_FONT_8));
									if (column.getSortMode() != 0) {
										if (column.getSortMode() == 1) {
											cell.add(new Chunk(Image.getInstance(IconStore.UP_SMALL_ICON.getImage(), null), 0, 0));
										} else if (column.getSortMode() == -1) {
											cell.add(new Chunk(Image.getInstance(IconStore.DOWN_SMALL_ICON.getImage(), null), 0, 0));
										}
										if (sortColumnList.size() > 1) {
											cell.add(TemplateGenerator.getPhraseFromText("" + (sortColumnList.indexOf(column) + 1) + " ", PrintConstant.TITLE_FONT_8));
										}
									}
									table.addCell(cell);
								}
							}
							table.setHeaderRows(1 + count);

							int pageLength = ui.getPagingPane().getPageLength();

							for (int t = 0; t < this.pages.length; t++) {
								PrintPage page = this.pages[t];

								int start = page.getStart() * pageLength;
								int length = (page.getEnd() - page.getStart() + 1) * pageLength;
								Collection thisPageRecords = null;
								try {
									ui.setOrderBY();
									if (!ui.isOnQuickSearchUI()) {
										thisPageRecords = ui.queryFromServer(start, length);
									} else {
										thisPageRecords = ui.getDataOnQuickSearch(ui.getSearchText(), start, length);
									}
								} catch (ServerActionException ex1) {
								}
								Iterator it = thisPageRecords.iterator();
								while (it.hasNext()) {

									Object po = it.next();

									// The alignment iterator advances once per value slot, so each
									// value gets the alignment stored at the same index.
									Iterator itAlign = Arrays.asList(this.alignments).iterator();

									if (this.tableType == 0) {
										Vector row = getRowData(po, this.methods);
										// row.size() equals methods.length, so hidden and new-line
										// slots are walked too and then skipped.
										for (int i = 0; i < row.size(); i++) {
											String align = (String) itAlign.next();

											if (!this.printNewLineColumn.keySet().contains(i) && this.columns[i] != null && this.columns[i].isVisible()) {
												Object value = row.get(i);

												addPDFCell(po, value, i, align, table, this.rendererClasses[i]);
											}
										}
									} else if (this.tableType == 1) {
										BB2Node node = new BB2Node();
										node.setUserObject(po);
										// The UI is handed the record and its node before any
										// values are read, so the column read methods see whatever
										// it sets on the node.
										this.ui.setClientPropertyValueForPrint(po, node);

										for (int i = 0; i < this.columns.length; i++) {

											String align = (String) itAlign.next();

											Object value = readElementPropertyValue(node, this.columns[i]);
											TableCellRenderer renderer = this.columns[i].getCellRenderer();
											addPDFCell(po, value, i, align, table, (renderer == null ? "" : renderer.getClass().getName()));
										}
										if (this.elementTable instanceof HyperElementWithDescriptionTable) {
											HyperElementWithDescriptionTable descTable = (HyperElementWithDescriptionTable) (this.elementTable);
											Map<String, String> desc = descTable.getDescriptionForRow(node);
											if (desc != null && (!desc.isEmpty())) {
												String value = "";
												if (desc.get(descTable.getDescription()) != null) {
													value += descTable.getDescription() + " " + desc.get(descTable.getDescription());
												}
												if (desc.get(descTable.getComments()) != null) {
													value += ((value.length() > 0) ? "\n" : "") + descTable.getComments() + " " + desc.get(descTable.getComments());
												}
												if (desc.get(descTable.getNotes()) != null) {
													value += ((value.length() > 0) ? "\n" : "") + descTable.getNotes() + " " + desc.get(descTable.getNotes());
												}
												if (desc.get(descTable.getSerials()) != null) {
													value += ((value.length() > 0) ? "\n" : "") + descTable.getSerials() + " " + desc.get(descTable.getSerials());
												}

												PdfPCell descCell = new PdfPCell(TemplateGenerator.getPhraseFromText(value, getValueFont()));
												descCell.setMinimumHeight(12);
												descCell.setColspan(this.widths.length);
												table.addCell(descCell);
											}
										}
									}

									// columns printed on their own line below the row
									Iterator iterator = printNewLineColumn.keySet().iterator();
									while (iterator.hasNext()) {
										int i = (Integer) iterator.next();
										Vector row = getRowData(po, this.methods);
										String val = getStringFromObject(row.get(i), i, columns[i].getCellRenderer());
										Phrase phrase2 = TemplateGenerator.getPhraseFromText(this.columnNames[i] + " : " + val, getValueFont());
										PdfPCell cell = new PdfPCell(phrase2);
										cell.setColspan(this.widths.length);
										table.addCell(cell);
									}
								}
							}
							document.add(table);
						}
					}

					// Closing finishes the PDF; the byte buffer is complete only after this call.
					document.close();
					ClientContext.setLocale(this.oldLocale);

					// Without a save file the bytes go to a temporary file named with the current
					// time in milliseconds and are opened; otherwise they are written to the
					// chosen path.
					if (printParas.getSaveAsFile() == null) {
						ClientUtil.createAndOpenFile(ui, "List_print_" + BB2TimeFactory.getBB2Time().getTime(), ".pdf", tempByteStream.toByteArray());
					} else {
						FileOutputStream output = new FileOutputStream(printParas.getSaveAsFile());
						output.write(tempByteStream.toByteArray());
						output.close();
					}
				} catch (Exception e) {
					// Errors are shown to the user instead of propagated, and the locale is
					// restored first so later screens are not left in the print language.
					ClientContext.setLocale(oldLocale);
					ClientUtil.showException(ui, e);
				}
			} else if (printParas.getPrintMode() == PrintFormatItem.XLS_FORMAT) { // print to xls
				try {
					TTable table = ui.getTable();

					// An empty live table produces no workbook at all, even if pages were
					// selected; the locale has not been switched yet, so nothing needs restoring.
					if (table.getRowCount() == 0)
						return "";

					ClientContext.setLocale(printParas.getSelectedLocale());
					ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
					WritableWorkbook workbook = Workbook.createWorkbook(byteOutStream);
					// The first sheet is named after the company. Row 0 holds the print date in
					// column 2, row 1 the title, row 2 is left empty, then come totals, the header
					// and the records.
					WritableSheet sheet = workbook.createSheet(ClientContext.getCompany(), 0);
					int sheetNumber = 0;
					int currentRow = 0;
					Label date = new Label(2, currentRow, GeneralUtil.getString("PrintPageEvents.PrintDate") + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time())); //$NON-NLS-1$
					sheet.addCell(date);

					currentRow++;

					Label title = new Label(0, currentRow, ui.getTitle());
					sheet.addCell(title);
					currentRow++;
					if (ui.isCustomPrint()) {
						currentRow++;
						ui.addXlsContent(sheet, printParas, currentRow);
					} else {
						currentRow++;

						Object totalData = ui.getInfoPaneData();
						boolean printTotal = false;
						// Totals are printed only when the info pane data is a non-empty
						// collection or, for any other type, not null.
						if (totalData instanceof Collection) {
							printTotal = !((Collection) totalData).isEmpty();
						} else {
							printTotal = (totalData != null);
						}
						if (printTotal) {
							// printTotalXLS returns the next free row, so the header goes right
							// below the totals.
							currentRow = ui.printTotalXLS(currentRow, sheet, totalData, this);
						}
						int i = 0;
						for (int c = 0; c < this.columnNames.length; c++) {
							// A header is written for each column that is visible with a non-zero
							// width; missing arrays or entries past their end count as passing. i
							// counts written columns, so skipped ones leave no gap.
							if (((this.columns == null || this.columns.length <= c || (this.columns[c] != null && this.columns[c].isVisible())) && (this.widths == null || this.widths.length <= c || this.widths[c] != 0))) {
								String name = this.columnNames[c];
								name = ClientUtil.getStringFromHtml(name);

								// Sheet column width is the preferred pixel width divided by 6,
								// capped at 50. Example: 240 gives 40, 420 gives 70 which is cut
								// to 50.
								int width = this.columns[c].getPreferredWidth() / 6;
								width = width > 50 ? 50 : width;
								sheet.setColumnView(i, width);
								Label column = new Label(i, currentRow, name, this.arial12Wrapformat);
								sheet.addCell(column);
								i++;
							}
						}

						int pageLength = ui.getPagingPane().getPageLength();
						currentRow++;
						for (int t = 0; t < this.pages.length; t++) {
							Collection thisPageRecords = null;
							PrintPage page = this.pages[t];
							int start = page.getStart() * pageLength;
							int length = (page.getEnd() - page.getStart() + 1) * pageLength;
							try {
								ui.setOrderBY();
								if (!ui.isOnQuickSearchUI()) {
									thisPageRecords = ui.queryFromServer(start, length);
								} else {
									thisPageRecords = ui.getDataOnQuickSearch(ui.getSearchText(), start, length);
								}
							} catch (ServerActionException ex1) {
								// Here a failed query stops the export: the error is shown and no
								// workbook is written.
								ClientUtil.showException(ex1);
								return "";
							}

							Iterator it = thisPageRecords.iterator();
							while (it.hasNext()) {
								int i1 = 0;
								int c = 0;

								Object po = it.next();
								// start a new sheet before exceeding the xls row limit
								if (currentRow > 65000) {
									sheetNumber++;
									// Each extra sheet is named company--n and repeats the date,
									// title and column header so it reads on its own.
									sheet = workbook.createSheet(ClientContext.getCompany() + "--" + sheetNumber, sheetNumber);
									currentRow = 0;
									Label dateInNewSheet = new Label(2, currentRow, GeneralUtil.getString("PrintPageEvents.PrintDate")
											+ ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()));
									sheet.addCell(dateInNewSheet);
									currentRow++;
									Label titleInNewSheet = new Label(0, currentRow, ui.getTitle());
									sheet.addCell(titleInNewSheet);
									currentRow++;
									for (int k = 0, j = 0; k < this.columnNames.length; k++) {
										if (((this.columns == null || this.columns.length <= k || (this.columns[k] != null && this.columns[k].isVisible())) && (this.widths == null || this.widths.length <= k || this.widths[k] != 0))) {
											String name = this.columnNames[k];
											name = ClientUtil.getStringFromHtml(name);

											int width = this.columns[k].getPreferredWidth() / 6;
											width = width > 50 ? 50 : width;
											sheet.setColumnView(j, width);
											Label column = new Label(j, currentRow, name, this.arial12Wrapformat);
											sheet.addCell(column);
											j++;
										}
									}
									currentRow++;
								}

								// c follows the value slot and i1 the output column; slots are
								// skipped with the same visibility and zero-width tests as the
								// header, so values land under their headers.
								if (this.tableType == 0) {
									Vector row = getRowData(po, this.methods);

									Iterator it2 = row.iterator();
									while (it2.hasNext()) {
										Object value = it2.next();
										if ((this.columns != null && this.columns.length > c && (this.columns[c] == null || !this.columns[c].isVisible()))) {
											c++;
											continue;
										}
										if ((this.widths != null && this.widths.length > c && this.widths[c] == 0)) {
											c++;
											continue;
										}
										addXLSCell(po, value, currentRow, i1, sheet, this.columns[c].getCellRenderer());
										i1++;
										c++;
									}
								} else if (this.tableType == 1) {
									BB2Node node = new BB2Node();
									node.setUserObject(po);
									this.ui.setClientPropertyValueForPrint(po, node);
									for (int cindex = 0; cindex < this.columns.length; cindex++) {
										TTableColumn col = this.columns[cindex];
										if (col != null && col.isVisible() && (this.widths.length <= cindex || widths[cindex] != 0)) {
											Object value = readElementPropertyValue(node, col);
											addXLSCell(po, value, currentRow, i1, sheet, col.getCellRenderer());
											i1++;
										}
									}
									// A description, when present, takes the next row in column 1,
									// so that record uses two sheet rows.
									if (this.elementTable instanceof HyperElementWithDescriptionTable) {
										HyperElementWithDescriptionTable descTable = (HyperElementWithDescriptionTable) (this.elementTable);
										Map<String, String> desc = descTable.getDescriptionForRow(node);
										if (desc != null && (!desc.isEmpty())) {
											currentRow++;
											String value = "";
											if (desc.get(descTable.getDescription()) != null) {
												value += descTable.getDescription() + " " + desc.get(descTable.getDescription());
											}
											if (desc.get(descTable.getComments()) != null) {
												value += ((value.length() > 0) ? "\n" : "") + descTable.getComments() + " " + desc.get(descTable.getComments());
											}
											if (desc.get(descTable.getNotes()) != null) {
												value += ((value.length() > 0) ? "\n" : "") + descTable.getNotes() + " " + desc.get(descTable.getNotes());
											}
											if (desc.get(descTable.getSerials()) != null) {
												value += ((value.length() > 0) ? "\n" : "") + descTable.getSerials() + " " + desc.get(descTable.getSerials());
											}
											Label lb = new Label(1, currentRow, value, arial12format);
											sheet.addCell(lb);
										}
									}
								}
								currentRow++;
							}
						}

						// Some UIs ask for the totals again below the data; it starts at the row
						// after the last record.
						if (printTotal && ui.printTotalXLSTwoTimes()) {
							ui.printTotalXLS(currentRow, sheet, totalData, this);
						}
					}
					ClientContext.setLocale(this.oldLocale);
					// The workbook is serialised into the buffer by write and must be closed
					// before the bytes are used.
					workbook.write();
					workbook.close();
					if (printParas.getSaveAsFile() == null) {
						ClientUtil.createAndOpenFile(ui, "List_print_" + BB2TimeFactory.getBB2Time().getTime(), ".xls", byteOutStream.toByteArray());
					} else {
						FileOutputStream output = new FileOutputStream(printParas.getSaveAsFile());
						output.write(byteOutStream.toByteArray());
						output.close();
					}

					return "";
				} catch (Exception e) {
					ClientContext.setLocale(oldLocale);
					ClientUtil.showException(ui, e);
					return "";
				}
			}
		}
		return "";
	}

	@Override
	public void actionPerformed(Object vo) throws Exception {
	}

	/**
	 * The UI's own column font wins; without one the default column font is used.
	 */
	public Font getColunmFont() {

		if (ui.getColunmFont() == null) {
			return PrintConstant.COLUMN_FONT;
		} else {
			return ui.getColunmFont();
		}
	}

	/**
	 * Convenience overload without a record or renderer; it uses the value-only variant below.
	 */
	public void addXLSCell(Object value, int currentRow, int i, WritableSheet sheet) throws Exception {
		addXLSCell(value, currentRow, i, sheet, null);
	}
	
	/**
	 * Passes the record on with no renderer, which formats non-integer numbers with two decimals.
	 */
	public void addXLSCell(Object vo, Object value, int currentRow, int i, WritableSheet sheet) throws Exception {
		addXLSCell(vo, value, currentRow, i, sheet, null);
	}
	
	/**
	 * Writes one record value into the sheet. A PrintInfoRenderer writes its own cell; otherwise
	 * images, dates, integers, other numbers, part keys, parts and text each get their own cell
	 * type and format. Only one of a cell or an image is ever added at the end.
	 */
	public void addXLSCell(Object vo, Object value, int currentRow, int i, WritableSheet sheet, TableCellRenderer renderer) throws Exception {
		String strValue = "";
		WritableCell lbValue = null;
		WritableImage wi = null;
		if (renderer instanceof PrintInfoRenderer) {
			PrintInfoRenderer cellRenderer = (PrintInfoRenderer) renderer;
			cellRenderer.addPrintExcelCell(i, currentRow, vo, value, arial12format, sheet);
		} else {
			if (value instanceof ImageIcon) {
				ImageIcon image = (ImageIcon) value;
				// The image is anchored to one cell and the row height is set from the icon height
				// times 15.
				wi = new WritableImage(i, currentRow, 1, 1, TWaverUtil.getByteArrayFromImage(image.getImage(), "png"));
				sheet.setRowView(currentRow, image.getIconHeight() * 15);
			} else if (value instanceof Date) {
				WritableCellFormat tempNumberFormat = null;
				if (renderer instanceof TimeWithoutTimeZoneRenderer || renderer instanceof TimeRenderer) {
					tempNumberFormat = dateTimeFormat;
				} else {
					tempNumberFormat = dateFormatCN;
				}
				lbValue = new DateTime(i, currentRow, (Date) value, tempNumberFormat);
			} else {
				// Whole numbers become numeric cells with thousands separators, except under
				// NumberCenteredHyperWithoutFormatRenderer where they stay unformatted text.
				if (value instanceof Integer || value instanceof Long || value instanceof Short) {
					if (renderer instanceof NumberCenteredHyperWithoutFormatRenderer) {
						strValue = ((Number) value).toString();
						lbValue = new Label(i, currentRow, strValue, arial12format);
					} else {
						lbValue = new jxl.write.Number(i, currentRow, ((Number) value).doubleValue(), intFormat);
					}
				} else if (value instanceof Number) {
					WritableCellFormat tempNumberFormat = null;
					// Decimal format choice: no renderer or NumberwithTwoRenderer gives two
					// places, ControlledDecimalRenderer the company decimal length, any other
					// renderer four places if tail zeros are shown, else none.
					if (renderer == null || renderer instanceof NumberwithTwoRenderer) {
						tempNumberFormat = twodpsFormat;
					} else {
						if (renderer != null && renderer instanceof ControlledDecimalRenderer) {
							tempNumberFormat = controlledDecimaldpsFormat;
						} else if (CompanySettingsUtil.isShowNumberTailZero()) {
							tempNumberFormat = fourdpsFormat;
						} else {
							tempNumberFormat = intFormat;
						}
					}
					lbValue = new jxl.write.Number(i, currentRow, ((Number) value).doubleValue(), tempNumberFormat);
				} else {
					if (value instanceof PartPK) {
						PartPK pk = (PartPK) value;
						strValue = pk.getPartNumber();
						// The part type is added after the number unless the next column is
						// already the part type column. A missing next column counts as not showing it.
						if (i + 1 >= this.columns.length || this.columns[i + 1] == null || !((this.columns[i + 1]).getDisplayName().replace("<br>", "")).contains(WareHouseUtil.getString("InventoryListResult.PartType"))) {

							strValue += "," + pk.getPartType();
						}
						lbValue = new Label(i, currentRow, strValue, arial12format);
					} else if (value instanceof BB2Part) {
						BB2Part bb2Part = (BB2Part) value;
						strValue = bb2Part.getPartNumber();
						// The part type is appended only when neither neighbour column shows a
						// part type. A missing neighbour counts as not showing it, and for i of 0
						// or 1 the left neighbour is not checked at all.
						boolean coladd1 = !(i >= this.columns.length - 1 || this.columns[i + 1] == null || ((this.columns[i + 1]).getDisplayName().replace("<br>", "")).contains(WareHouseUtil.getString("InventoryListResult.PartType")) || ((this.columns[i + 1]).getDisplayName()
								.replace("<br>", "")).contains(PurchasingUtil.getString("Warehouse.PartType")));
						boolean colsub1 = !((i < 1) || this.columns[i - 1] == null || ((this.columns[i - 1]).getDisplayName().replace("<br>", "")).contains(WareHouseUtil
								.getString("InventoryListResult.PartType")) || ((this.columns[i - 1]).getDisplayName().replace("<br>", "")).contains(PurchasingUtil
								.getString("Warehouse.PartType")));

						if (i >= this.columns.length - 1 || this.columns[i + 1] == null) {
							coladd1 = true;
						}
						if (i <= 1 || this.columns[i - 1] == null) {
							colsub1 = true;
						}
						if (coladd1 && colsub1) {
							strValue += "," + bb2Part.getPartType();
						}
						lbValue = new Label(i, currentRow, strValue, arial12format);
					} else

					{
						strValue = ClientUtil.getStringFromObject(value);
						// Text counts as multi-line only when a newline appears after its first
						// character; such cells wrap, and RightRenderer columns are right-aligned.
						boolean multiLine = (strValue.indexOf("\n") > 0);
						boolean alignRight = (renderer instanceof RightRenderer);
						WritableCellFormat tempNumberFormat = multiLine ? (alignRight ? arial12WrapRightformat : arial12Wrapformat) : (alignRight ? arial12Rightformat : arial12format);

						lbValue = new Label(i, currentRow, strValue, tempNumberFormat);
					}
				}
			}
		}
		if (lbValue != null) {
			sheet.addCell(lbValue);
		} else if (wi != null) {
			sheet.addImage(wi);
		}
	}

	/**
	 * Value-only variant. Unlike the record-aware one it has no ControlledDecimalRenderer case,
	 * only consults PrintInfoRenderer for plain text values (with a null record), and checks only
	 * the next column for a part type.
	 */
	public void addXLSCell(Object value, int currentRow, int i, WritableSheet sheet, TableCellRenderer renderer) throws Exception {
		String strValue = "";
		WritableCell lbValue = null;

		WritableImage wi = null;
		if (value instanceof ImageIcon) {
			ImageIcon image = (ImageIcon) value;
			wi = new WritableImage(i, currentRow, 1, 1, TWaverUtil.getByteArrayFromImage(image.getImage(), "png"));
			sheet.setRowView(currentRow, image.getIconHeight() * 15);
		} else if (value instanceof Date) {
			WritableCellFormat tempNumberFormat = null;
			if (renderer instanceof TimeWithoutTimeZoneRenderer || renderer instanceof TimeRenderer) {
				tempNumberFormat = dateTimeFormat;
			} else {
				tempNumberFormat = dateFormatCN;
			}
			lbValue = new DateTime(i, currentRow, (Date) value, tempNumberFormat);
		} else {
			if (value instanceof Integer || value instanceof Long || value instanceof Short) {
				if (renderer instanceof NumberCenteredHyperWithoutFormatRenderer) {
					strValue = ((Number) value).toString();
					lbValue = new Label(i, currentRow, strValue, arial12format);
				} else {
					lbValue = new jxl.write.Number(i, currentRow, ((Number) value).doubleValue(), intFormat);
				}
			} else if (value instanceof Number) {
				WritableCellFormat tempNumberFormat = null;
				if (renderer == null || renderer instanceof NumberwithTwoRenderer) {
					tempNumberFormat = twodpsFormat;
				} else {
					if (CompanySettingsUtil.isShowNumberTailZero()) {
						tempNumberFormat = fourdpsFormat;
					} else {
						tempNumberFormat = intFormat;
					}
				}
				lbValue = new jxl.write.Number(i, currentRow, ((Number) value).doubleValue(), tempNumberFormat);
			} else {
				if (value instanceof PartPK) {
					PartPK pk = (PartPK) value;
					strValue = pk.getPartNumber();
					// The part type is appended unless the next column's header shows the part
					// type.
					if (this.columns[i + 1] == null || !((this.columns[i + 1]).getDisplayName().replace("<br>", "")).contains(WareHouseUtil.getString("InventoryListResult.PartType"))) {

						strValue += "," + pk.getPartType();
					}
					lbValue = new Label(i, currentRow, strValue, arial12format);
				} else if (value instanceof BB2Part) {
					BB2Part bb2Part = (BB2Part) value;
					strValue = bb2Part.getPartNumber();
					if (this.columns[i + 1] == null || !((this.columns[i + 1]).getDisplayName().replace("<br>", "")).contains(WareHouseUtil.getString("InventoryListResult.PartType"))) {

						strValue += "," + bb2Part.getPartType();
					}
					lbValue = new Label(i, currentRow, strValue, arial12format);
				}

				else

				{
					strValue = ClientUtil.getStringFromObject(value);
					boolean multiLine = (strValue.indexOf("\n") > 0);
					boolean alignRight = (renderer instanceof RightRenderer);
					WritableCellFormat tempNumberFormat = multiLine ? (alignRight ? arial12WrapRightformat : arial12Wrapformat) : (alignRight ? arial12Rightformat : arial12format);

					if (renderer instanceof PrintInfoRenderer) {
						PrintInfoRenderer cellRenderer = (PrintInfoRenderer) renderer;
						cellRenderer.addPrintExcelCell(i, currentRow, null, value, arial12format, sheet);
					} else {
						lbValue = new Label(i, currentRow, strValue, tempNumberFormat);
					}
				}
			}
		}

		if (lbValue != null) {
			sheet.addCell(lbValue);
		} else if (wi != null) {
			sheet.addImage(wi);
		}
	}

	/**
	 * Reads one element column's value. Map user objects are looked up by the column's client
	 * property key; otherwise the column's read method is invoked on the element, and no read
	 * method yields null.
	 */
	private Object readElementPropertyValue(Element element, TTableColumn column) throws Exception {
		if (element.getUserObject() instanceof HashMap) {
			String name = column.getElementAttribute().getClientPropertyKey();
			HashMap map = (HashMap) element.getUserObject();
			return map.get(name);
		}
		Method readMethod = column.getReadMethod();
		if (readMethod == null) {
			return null;
		}
		Object value = null;
		// Client-property columns named "CP:x" pass x to the read method and fall back to the UI
		// manager default for x when the element has none.
		if (column.getName().startsWith("CP:")) {
			String name = column.getName().substring("CP:".length());
			value = readMethod.invoke(element, name);
			if (value == null) {
				value = TUIManager.get(name);
			}
		} else {
			value = readMethod.invoke(element, TWaverConst.EMPTY_PARAM_VALUE);
		}
		return value;
	}

	public void addPDFCell(BigDecimal value, PdfPTable table) {
		addPDFCell(value, table, false);
	}

	/**
	 * Writes a right-aligned number cell with four decimals when asked, two otherwise.
	 */
	public void addPDFCell(BigDecimal value, PdfPTable table, boolean isFourDps) {
		String str = ClientUtil.getNumberString(value, isFourDps ? 4 : 2);
		PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(str, this.getValueFont()));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		table.addCell(cell);
	}

	/**
	 * Builds the PDF cell for one value of a row.
	 * 
	 * @param vo
	 * @param value
	 * @param index
	 * @param align
	 * @param renderStr
	 */
	private PdfPCell getPDFCell(Object vo, Object value, int index, String align, String renderStr) throws Exception {
		PdfPCell cell2 = new PdfPCell();
		if (!(value instanceof ImageIcon)) {
			// Renderer classes are matched by the end of their class name. For the two-digit
			// renderer a BigDecimal is pre-formatted to text and null becomes "0.00", so it never
			// prints as an empty cell.
			if (renderStr.endsWith("NumberwithTwoRenderer")) {
				if (value instanceof BigDecimal) {
					value = ClientUtil.getNumberStringWithTwoDigitsWithNullStr((BigDecimal) value);
				} else if(value==null){
					value = "0.00";
				}
			}
			String val = getStringFromObject(value, index, this.columns[index].getCellRenderer());
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		} else {
			cell2 = new PdfPCell(com.lowagie.text.Image.getInstance(((ImageIcon) value).getImage(), null));
		}

		// A percent renderer replaces the text with the two-digit number followed by "%".
		if (renderStr.endsWith("PercentRenderer")) {
			String val = ClientUtil.getNumberStringWithTwoDigits((Number) value) + "%";
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		}

		// A print-aware renderer builds the whole cell itself, replacing everything done above.
		if (this.columns[index].isVisible() && (this.columns[index].getCellRenderer() instanceof PrintInfoRenderer)) {
			PrintInfoRenderer printInfoRenderer = (PrintInfoRenderer) this.columns[index].getCellRenderer();
			cell2 = printInfoRenderer.getPrintCell(vo, value, getValueFont());
		}

		// Values whose status is CANCELLED are drawn struck through; this replaces even a
		// renderer-built cell.
		if (value instanceof OrderAndStatus) {
			String status = ((OrderAndStatus) value).getStatus();
			if (status.equals("CANCELLED")) {
				String val = getStringFromObject(value, index, this.columns[index].getCellRenderer());
				Phrase phrase2 = TemplateGenerator.getPhraseFromTextStrikeThrough(val, getValueFont());
				cell2 = new PdfPCell(phrase2);
			}
		}

		// Any alignment other than "right" or "left" centres the cell.
		if (align.equals("right")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		} else if (align.equals("left")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		} else {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		}

		// BigDecimal values still unformatted at this point are right-aligned whatever the
		// configured alignment; ones already turned into text by the two-digit rule keep their
		// configured alignment.
		if (value instanceof BigDecimal) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		}

		cell2.setMinimumHeight(12);
		if (cell2 == null) {
			cell2 = new PdfPCell();
		}
		return cell2;
	}

	/**
	 * Builds the PDF cell for one value of a row and adds it to the table.
	 * 
	 * @param vo
	 * @param value
	 * @param index
	 * @param align
	 * @param table
	 * @param renderStr
	 */
	private void addPDFCell(Object vo, Object value, int index, String align, PdfPTable table, String renderStr) throws Exception {
		// Same steps as getPDFCell, plus a left-alignment rule for LastPurchaseCostRenderer, and
		// the cell is added to the table directly.
		PdfPCell cell2 = new PdfPCell();
		if (!(value instanceof ImageIcon)) {
			if (renderStr.endsWith("NumberwithTwoRenderer")) {
				if (value instanceof BigDecimal) {
					value = ClientUtil.getNumberStringWithTwoDigitsWithNullStr((BigDecimal) value);
				} else if(value==null){
					value = "0.00";
				}
			}
			String val = getStringFromObject(value, index, this.columns[index].getCellRenderer());
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		} else {
			cell2 = new PdfPCell(com.lowagie.text.Image.getInstance(((ImageIcon) value).getImage(), null));
		}

		if (renderStr.endsWith("PercentRenderer")) {
			String val = ClientUtil.getNumberStringWithTwoDigits((Number) value) + "%";
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		}

		if (this.columns[index].isVisible() && (this.columns[index].getCellRenderer() instanceof PrintInfoRenderer)) {
			PrintInfoRenderer printInfoRenderer = (PrintInfoRenderer) this.columns[index].getCellRenderer();
			cell2 = printInfoRenderer.getPrintCell(vo, value, getValueFont());
		}

		if (value instanceof OrderAndStatus) {
			String status = ((OrderAndStatus) value).getStatus();
			if (status.equals("CANCELLED")) {
				String val = getStringFromObject(value, index, this.columns[index].getCellRenderer());
				Phrase phrase2 = TemplateGenerator.getPhraseFromTextStrikeThrough(val, getValueFont());
				cell2 = new PdfPCell(phrase2);
			}
		}

		if (align.equals("right")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		} else if (align.equals("left")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		} else {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		}

		if (value instanceof BigDecimal) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		}

		// 上次采购价格处理
		if (renderStr.endsWith("LastPurchaseCostRenderer")) {
			// This runs after the BigDecimal rule, so these columns are left-aligned even for
			// decimal values.
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		}

		cell2.setMinimumHeight(12);
		if (cell2 == null) {
			cell2 = new PdfPCell();
		}
		table.addCell(cell2);
	}

	/**
	 * Variant without a record: print-aware renderers get a null record and the
	 * LastPurchaseCostRenderer rule is absent.
	 */
	private void addPDFCell(Object value, int index, String align, PdfPTable table, String renderStr) throws Exception {
		PdfPCell cell2 = new PdfPCell();
		if (!(value instanceof ImageIcon)) {
			if (renderStr.endsWith("NumberwithTwoRenderer")) {
				if (value instanceof BigDecimal) {
					value = ClientUtil.getNumberStringWithTwoDigitsWithNullStr((BigDecimal) value);
				} else if(value==null){
					value = "0.00";
				}
			}
			String val = getStringFromObject(value, index, this.columns[index].getCellRenderer());
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		} else {
			cell2 = new PdfPCell(com.lowagie.text.Image.getInstance(((ImageIcon) value).getImage(), null));
		}

		if (renderStr.endsWith("PercentRenderer")) {
			String val = ClientUtil.getNumberStringWithTwoDigits((Number) value) + "%";
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		}

		if (this.columns[index].isVisible() && (this.columns[index].getCellRenderer() instanceof PrintInfoRenderer)) {
			PrintInfoRenderer printInfoRenderer = (PrintInfoRenderer) this.columns[index].getCellRenderer();
			cell2 = printInfoRenderer.getPrintCell(null, value, getValueFont());
		}

		if (value instanceof OrderAndStatus) {
			String status = ((OrderAndStatus) value).getStatus();
			if (status.equals("CANCELLED")) {
				String val = getStringFromObject(value, index, this.columns[index].getCellRenderer());
				Phrase phrase2 = TemplateGenerator.getPhraseFromTextStrikeThrough(val, getValueFont());
				cell2 = new PdfPCell(phrase2);
			}
		}

		if (align.equals("right")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		} else if (align.equals("left")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		} else {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		}

		if (value instanceof BigDecimal) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		}

		cell2.setMinimumHeight(12);
		if (cell2 == null) {
			cell2 = new PdfPCell();
		}
		table.addCell(cell2);
	}

	/**
	 * The UI's value font wins; without one the default 8-point value font is used.
	 */
	public Font getValueFont() {
		if (this.ui.getValueFont() == null) {
			return PrintConstant.VALUE_FONT_8;
		} else {
			return ui.getValueFont();
		}
	}

	/**
	 * Produces one value per spec, in order, so indexes match the column arrays. An empty or null
	 * spec gives "". "PropetyConstruct:" and "Object:" specs build values through reflection.
	 * Otherwise a dotted getter chain is followed, or "+" parts are joined as text. A missing
	 * method or a failing call throws out of this method.
	 */
	private Vector getRowData(Object vo, String[] methods) throws Exception {
		Vector<Object> row = new Vector<Object>();

		for (int i = 0; i < methods.length; i++) {
			if (methods[i] != null && !methods[i].equals("")) {
				if (methods[i].startsWith("PropetyConstruct:")) {
					String keyName = methods[i].substring("PropetyConstruct:".length());
					// A bare class name is taken from the default construct package, so
					// "PropetyConstruct:Amount" loads bb.gui.conf.construct.Amount, whose
					// construct method receives the record.
					if (keyName.indexOf(".") < 0) {
						keyName = "bb.gui.conf.construct." + keyName;
					}
					row.addElement(((PropetyConstruct) ReflectUtil.createInstance(keyName, new Object[0])).construct(vo));

				} else if (methods[i].startsWith("Object:")) {
					String keyName = methods[i].substring("Object:".length());
					// The text is split at its first colon into class name and parameters, and
					// parameters are split on "+". Example: "Object:a.b.C:order.id+\"x\"" builds
					// a.b.C from the record's order id and the literal x.
					int index = keyName.indexOf(':');
					String className = keyName.substring(0, index);
					String paramName = keyName.substring(index + 1);
					String[] paramNames = paramName.split("\\+");
					Object[] param = new Object[paramNames.length];
					for (int j = 0; j < paramNames.length; j++) {
						param[j] = this.getSubObject(vo, paramNames[j]);
					}
					row.addElement(ReflectUtil.createInstance(className, param));
				} else {

					if (methods[i].indexOf("+") == -1) {
						String methodName = methods[i];
						StringTokenizer token = new StringTokenizer(methodName, ".");
						String thisMethodName = null;
						Method thisMethod = null;
						Object thisObject = vo;
						while (token.hasMoreTokens()) {
							thisMethodName = token.nextToken();
							// A quoted token ends the chain and becomes the value itself, so
							// "\"N/A\"" yields N/A.
							if (thisMethodName.startsWith("\"")) {
								String str = thisMethodName;
								str = str.substring(1);
								if (str.endsWith("\"")) {
									str = str.toString().substring(0, str.length() - 1);
								}
								thisObject = str;
								break;
							}
							// A null partway along the chain stops it, and a null result is stored
							// as "".
							if (thisObject == null) {
								break;
							}
							// Only public no-argument methods are found; getMethod throws
							// NoSuchMethodException for anything else.
							thisMethod = thisObject.getClass().getMethod(thisMethodName, new Class[] {});
							thisObject = thisMethod.invoke(thisObject, new Object[] {});
						}
						if (thisObject != null) {
							row.addElement(thisObject);
						} else {
							row.addElement("");
						}
					} else {

						// "+" specs build text. Example: getCode+"-"+getName gives code, a dash,
						// then name. A "<br>" or escaped "&lt;br&gt;" part adds CRLF and any other
						// tag-like part is dropped.
						String text = "";
						StringTokenizer token = new StringTokenizer(methods[i], "+");
						while (token.hasMoreTokens()) {
							String thisText = token.nextToken();
							if (thisText.trim().startsWith("<") && thisText.trim().endsWith(">")) {
								if (thisText.equals("<br>") || thisText.equals("&lt;br&gt;")) {
									text += "\r\n";
								}
								continue;
							}
							if (thisText.startsWith("\"")) {
								String str = thisText.substring(1);
								if (str.endsWith("\"")) {
									str = str.toString().substring(0, str.length() - 1);
								}
								text += str;
								continue;
							}

							String methodName = thisText;
							StringTokenizer tokenText = new StringTokenizer(methodName, ".");
							String thisMethodName = null;
							Method thisMethod = null;
							Object thisObject = vo;
							while (tokenText.hasMoreTokens()) {
								thisMethodName = tokenText.nextToken();
								// Inside a "+" expression a null partway along a chain stops
								// it, and that part adds nothing to the text.
								if (thisObject == null) {
									break;
								}
								thisMethod = thisObject.getClass().getMethod(thisMethodName, new Class[] {});
								thisObject = thisMethod.invoke(thisObject, new Object[] {});
							}
							if (thisObject != null) {
								text += thisObject.toString();
							}
						}
						row.addElement(text);
					}

				}
			} else {
				row.addElement("");
			}
		}

		return row;
	}

	/**
	 * Resolves an "Object:" parameter: a quoted key is a literal without its quotes, otherwise
	 * each dotted part is read as a bean property, and a null anywhere on the path gives null.
	 */
	private Object getSubObject(Object subObject, String key) throws Exception {
		if(key.startsWith("\"") && key.endsWith("\"")){
			return key.substring(1, key.lastIndexOf("\""));
		}
		String[] keys = key.split("\\.");
		for (int i = 0; i < keys.length; i++) {
			subObject = ReflectUtil.getObjectBeanValue(subObject, keys[i]);
			if (subObject == null) {
				return null;
			}
		}
		return subObject;
	}

	/**
	 * Turns a value into display text for PDF cells. Null gives "", true gives "Y" and false "".
	 * Dates show time only under TimeWithoutTimeZoneRenderer, numbers are formatted unless their
	 * renderer wants the raw text, and part values get the same part-type rule as XLS cells.
	 */
	private String getStringFromObject(Object obj, int column, TableCellRenderer renderer) {
		if (obj == null) {
			return "";
		} else if (obj instanceof Boolean) {
			return (((Boolean) obj).booleanValue() ? "Y" : "");
		} else if (obj instanceof Date) {
			if (renderer instanceof TimeWithoutTimeZoneRenderer) {
				return ClientUtil.getTimeLocalString((Date) obj, false);
			} else {
				return ClientUtil.getDateLocalString((Date) obj);
			}
		} else if (obj instanceof Number) {
			if (renderer instanceof PhysicalInventoryWorkSheetListUI.PhysicalInventoryWorkSheetRenderer) {
				return obj.toString();
			} else if (renderer instanceof NumberCenteredHyperWithoutFormatRenderer) {
				return obj.toString();
			} else {
				return ClientUtil.getNumberString((Number) obj);
			}
		} else if (obj instanceof PartPK) {
			PartPK pk = (PartPK) obj;
			String strValue = pk.getPartNumber();

			// The part type is appended unless the next column's header shows it; a last or null
			// next column counts as not showing it.
			if (column + 1 >= this.columns.length || this.columns[column + 1] == null || !(this.columns[column + 1]).getDisplayName().replace("<br>", "").contains(WareHouseUtil.getString("InventoryListResult.PartType"))) {
				strValue += "," + pk.getPartType();
			}
			return strValue;
		}
		else if (obj instanceof BB2Part) {
			BB2Part bb2Part = (BB2Part) obj;
			String strValue = bb2Part.getPartNumber();

			// coladd1 is true when the next column exists and shows no part type, colsub1 likewise
			// for the previous one; the overrides below force them true at the ends. Example:
			// columns [Part, PartType] at column 0 give coladd1 false, so no suffix is added.
			boolean coladd1 = column < this.columns.length - 1 && this.columns[column + 1] != null && !(this.columns[column + 1]).getDisplayName().replace("<br>", "").contains(WareHouseUtil.getString("InventoryListResult.PartType"))
					&& !(this.columns[column + 1]).getDisplayName().replace("<br>", "").contains(PurchasingUtil.getString("Warehouse.PartType"));
			boolean colsub1 = column - 1 >= 0 && this.columns[column - 1] != null && !(this.columns[column - 1]).getDisplayName().replace("<br>", "").contains(
					WareHouseUtil.getString("InventoryListResult.PartType"))
					&& !(this.columns[column - 1]).getDisplayName().replace("<br>", "").contains(PurchasingUtil.getString("Warehouse.PartType"));

			if (column >= this.columns.length - 1 || this.columns[column + 1] == null) {
				coladd1 = true;
			}
			if (column <= 1 || this.columns[column - 1] == null) {
				colsub1 = true;
			}
			if (coladd1 && colsub1) {
				strValue += "," + bb2Part.getPartType();
			}

			return strValue;
		}

		else if (obj instanceof Collection) {
			Collection col = (Collection) obj;
			Iterator it = col.iterator();
			String result = "";
			// Members are formatted one by one and joined with newlines; a null member leaves an
			// empty line, so [a, null, b] gives "a", "", "b" on three lines.
			while (it.hasNext()) {
				Object o = it.next();
				if (o != null) {
					result += getStringFromObject(o, column, renderer);
				}
				if (it.hasNext()) {
					result += "\n";
				}
			}
			return result;
		} else {
			return ClientUtil.getStringWithoutNull(obj.toString());
		}
	}

	/**
	 * One zero per decimal place set for the company: a length of 3 gives "#,##0.000", and a
	 * length of 0 leaves the pattern "#,##0." as built.
	 */
	public static NumberFormat getControlledDecimalFormat() {
		String number = "#,##0.";
		for (int i = 0; i < CompanySettingsUtil.getDecimalLength(); i++) {
			number += "0";
		}
		return new NumberFormat(number);
	}
}
