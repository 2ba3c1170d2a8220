/*
 * Fills a template with the window's data and writes the printout to temporary files. generate
 * saves the template's bytes to a file, and createAndOpenFileFromTemplate picks XLS or PDF.
 * fillXls or createPdf then builds the beans map, asking the user for each input value, and fills
 * every sheet or draws every page. The beans map is shared state, set anew by each fill and read
 * by fillSheet, parseCellAndResetValue and the PDF elements. Errors in generate and in single
 * cells are shown to the user in a dialog rather than thrown up the stack.
 */
package bb.gui.print.template;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintPageType;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplatePrintSettingPane;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.CellFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Prints data with one of the company's print templates. The data (what the window printed gives)
 * is known to a template by name: a record by the simple name of its class (e.g.
 * "{#SalesOrderVO.salesOrderNumber}"), the records of a list as "List", the entries of a map by
 * their keys; "{#InputData@name}" asks the user for a value, "{#PDF.currentPageNumber}" and
 * "{#PageConfig.totalPageNumber}" are the page and the pages of a PDF.
 * <p>
 * An XLS template is a workbook whose cells hold placeholders; a cell holding only a placeholder
 * of a collection, optionally followed by "{rows:n}", repeats the n rows below it (1 when not
 * given) once for each element, whose properties those rows name without a bean's name (e.g.
 * "{#partNumber}"). An XML template lays out a PDF: its root may give pageSize (Letter, A4, Legal)
 * and orientation (Portrait, Landscape); its Text and Table elements are drawn on each page (see
 * PDFTextPrintElement and PDFTablePrintElement), the pages being as many as the longest table
 * needs.
 */
public class TemplatePrintGenerator implements ParseableCell {

	/**
	 * Group 1 is the input name, everything up to the first closing brace: "{#InputData@Lot No}"
	 * asks for "Lot No".
	 */
	private static final Pattern INPUT_DATA = Pattern.compile("\\{#InputData@([^}]*)\\}");

	private Component parent;

	private String templateName;

	private Object[] data;

	private TemplatePrintSettingPane.PrintTemplate template;

	/**
	 * Filled by createBeans at the start of each fill; the row-copying callbacks receive it
	 * through their beans argument.
	 */
	private Map<String, Object> beans;

	public TemplatePrintGenerator(Component parent, String templateName, Object[] data,
			TemplatePrintSettingPane.PrintTemplate template) {
		this.parent = parent;
		this.templateName = templateName;
		this.data = data;
		this.template = template;
	}

	/**
	 * Fills the XLS template and opens the workbook.
	 */
	public void generateXls() {
		generate();
	}

	/**
	 * Lays out the PDF of the XML template and opens it.
	 */
	public void generatePDF() {
		generate();
	}

	private void generate() {
		File templateFile = null;
		try {
			// The template's bytes go to a temporary file with the template's extension, because
			// the XLS and XML readers below work on a file. It is deleted in finally whether or
			// not printing succeeded.
			templateFile = getFileFromBytes(template.getFile(), template.getFileName());
			File result = createAndOpenFileFromTemplate(templateFile, true);
			// Removes the copy that was returned; the printout was opened through
			// ClientUtil.createAndOpenFile, not from this file.
			if (result != null) {
				result.delete();
			}
		} catch (Exception e) {
			ClientUtil.showException(parent, e);
		} finally {
			if (templateFile != null) {
				templateFile.delete();
			}
		}
	}

	/**
	 * Prints with the template in the file: an XLS workbook filled, or the PDF an XML layout gives.
	 * 
	 * @param open whether the printout is also opened
	 * @return the temporary file of the printout; null when there is no data to print
	 */
	public File createAndOpenFileFromTemplate(File templateFile, boolean open) throws Exception {
		// Without data nothing is filled: the user is told and null is returned, which generate
		// skips.
		if (data == null) {
			CommonUI.showNoData(parent);
			return null;
		}
		// When a template is given, its file name or content decides the kind. A direct call
		// without one goes by the file's extension, and anything but .xls means PDF.
		boolean xls = template != null ? template.isXls() : templateFile.getName().toLowerCase().endsWith(".xls");
		byte[] printout = xls ? fillXls(templateFile) : createPdf(templateFile);
		String suffix = xls ? ".xls" : ".pdf";
		File file = File.createTempFile(getPrefix(), suffix);
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(printout);
		} finally {
			out.close();
		}
		if (open) {
			// The bytes are handed a second time to ClientUtil.createAndOpenFile to be opened; the
			// file returned is the first copy.
			ClientUtil.createAndOpenFile(parent, getPrefix(), suffix, printout);
		}
		return file;
	}

	private String getPrefix() {
		// Each run of characters not allowed in file names, or of whitespace, becomes one
		// underscore. Padding then reaches the three characters File.createTempFile needs for a
		// prefix: "A/B" gives "A_B_", and a null name gives "____".
		String name = templateName == null ? "" : templateName.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
		while (name.length() < 3) {
			name += "_";
		}
		return name + "_";
	}

	/**
	 * Writes the bytes to a temporary file with the extension of the name.
	 */
	public static File getFileFromBytes(byte[] bytes, String fileName) throws IOException {
		String suffix = ".tmp";
		// The suffix starts at the last dot: "bom.v2.xls" gives ".xls", and a name without a dot
		// gives ".tmp".
		if (fileName != null && fileName.lastIndexOf('.') >= 0) {
			suffix = fileName.substring(fileName.lastIndexOf('.'));
		}
		File file = File.createTempFile("template_", suffix);
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		try {
			// Null bytes leave an empty file.
			if (bytes != null) {
				out.write(bytes);
			}
		} finally {
			out.close();
		}
		return file;
	}

	public static byte[] getBytesFromFile(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	// ------------------------------------------------------------------ the data

	/**
	 * The data by the names the templates use, with the values to input asked of the user.
	 */
	private Map<String, Object> createBeans(String templateText) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Later items win on equal keys. Map entries overwrite earlier ones, only the last
		// collection stays as "List", and of two records of one class the later is kept; null
		// items are skipped. data is non-null here, as createAndOpenFileFromTemplate checks it
		// first.
		for (Object o : data) {
			if (o instanceof Map) {
				map.putAll((Map) o);
			} else if (o instanceof Collection) {
				map.put("List", o);
			} else if (o != null) {
				map.put(o.getClass().getSimpleName(), o);
			}
		}
		Map<String, String> inputs = new HashMap<String, String>();
		// The ordered set asks for each name once, in order of first appearance, however often the
		// template repeats it.
		Set<String> names = new LinkedHashSet<String>();
		Matcher m = INPUT_DATA.matcher(templateText);
		while (m.find()) {
			names.add(m.group(1));
		}
		for (String name : names) {
			String value = CommonUI.showInputMessage(BB2Translator.getString("TemplatePrintGenerator.Input") + " " + name);
			// A cancelled prompt returns null, which is stored as an empty string.
			inputs.put(name, value == null ? "" : value);
		}
		// All answers sit in one map of name to value under the key "InputData@".
		map.put("InputData@", inputs);
		return map;
	}

	// ------------------------------------------------------------------ XLS

	private byte[] fillXls(File templateFile) throws Exception {
		Workbook source = Workbook.getWorkbook(templateFile);
		try {
			// Gathering the cell texts of all sheets first lets every input be asked before any
			// sheet is written.
			StringBuilder text = new StringBuilder();
			for (jxl.Sheet sheet : source.getSheets()) {
				for (int row = 0; row < sheet.getRows(); row++) {
					for (int column = 0; column < sheet.getColumns(); column++) {
						text.append(sheet.getCell(column, row).getContents()).append('\n');
					}
				}
			}
			beans = createBeans(text.toString());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// fresh settings: those read with the template would be written back as they were read
			WritableWorkbook workbook = Workbook.createWorkbook(out, source, new WorkbookSettings());
			for (WritableSheet sheet : workbook.getSheets()) {
				fillSheet(sheet);
			}
			workbook.write();
			workbook.close();
			return out.toByteArray();
		} finally {
			// Closed in finally, so a fill that fails part-way still releases the template
			// workbook.
			source.close();
		}
	}

	private void fillSheet(WritableSheet sheet) throws Exception {
		int row = 0;
		// sheet.getRows() is read anew on each pass because copying and removing rows changes it.
		while (row < sheet.getRows()) {
			Collection collection = null;
			int rows = 1;
			// The column scan stops at the first cell that resolves to a collection, so a row has
			// at most one repeat header.
			for (int column = 0; column < sheet.getColumns() && collection == null; column++) {
				String text = sheet.getWritableCell(column, row).getContents();
				int end = text == null ? -1 : text.indexOf('}');
				// A header is a cell starting with "{#" whose text after the first '}' is empty or
				// another brace part, such as "{#List} {rows:2}"; "Total {#List}" does not
				// qualify. A placeholder that resolves to something other than a collection leaves
				// the row to be filled normally.
				if (text != null && text.trim().startsWith("{#") && end > 0
						&& (text.substring(end + 1).trim().length() == 0 || text.substring(end + 1).trim().startsWith("{"))) {
					Object value = TemplatePrintUtils.parseText(text.substring(0, end + 1).trim(), null, beans);
					if (value instanceof Collection) {
						collection = (Collection) value;
						String n = TemplatePrintUtils.getPropertyValue(text.substring(end + 1), "rows");
						if (n != null && ClientUtil.isInteger(n.trim(), false)) {
							// A count below 1 becomes 1 and a non-integer is ignored, so
							// "{rows:0}" and "{rows:x}" both repeat one row.
							rows = Math.max(1, Integer.parseInt(n.trim()));
						}
					}
				}
			}
			if (collection == null) {
				for (int column = 0; column < sheet.getColumns(); column++) {
					WritableCell cell = sheet.getWritableCell(column, row);
					if (TemplatePrintUtils.isParseableCell(cell)) {
						parseCellAndResetValue(sheet, cell, column, row, null, beans);
					}
				}
				row++;
				continue;
			}
			int blockStart = row + 1;
			// The block is clamped to the sheet, so a header on the last row has an empty block.
			int blockEnd = Math.min(blockStart + rows, sheet.getRows());
			int next = blockEnd;
			for (Object element : collection) {
				// Copies go one after another below the block, each placed at the row the previous
				// call returned.
				next = TemplatePrintUtils.copyAndInsertRows(sheet, blockStart, blockEnd, next, this, null, element, beans);
			}
			// Removing from the bottom up keeps the indices of the rows still to remove valid; the
			// header and template rows go and the copies stay.
			for (int i = blockEnd - 1; i >= row; i--) {
				sheet.removeRow(i);
			}
			// The copies moved up by the number of removed rows, so this is the first row after
			// them. Example: header at row 2, a 2-row block (rows 3 and 4) and 3 elements. If each
			// call returns the row after its copy, next ends at 11, and removing 3 rows gives row
			// 8. With an empty collection, next equals blockEnd and row stays at 2, now the first
			// row after the removed ones.
			row = next - (blockEnd - row);
		}
	}

	public boolean isParseable(String text, Object condition) {
		// The condition is not used; any text holding "{#" or "[#" counts.
		return text != null && (text.indexOf("{#") >= 0 || text.indexOf("[#") >= 0);
	}

	public void parseCellAndResetValue(WritableSheet sheet, WritableCell cell, int column, int row, Object subObject,
			Map beans) {
		try {
			Object value = TemplatePrintUtils.parseText(cell.getContents(), subObject, beans);
			CellFormat format = cell.getCellFormat();
			WritableCell result;
			// Numbers and dates are written as typed cells and anything else as text, keeping the
			// template cell's format when it has one.
			if (value instanceof Number) {
				result = format == null ? new jxl.write.Number(column, row, ((Number) value).doubleValue())
						: new jxl.write.Number(column, row, ((Number) value).doubleValue(), format);
			} else if (value instanceof Date) {
				result = format == null ? new DateTime(column, row, (Date) value) : new DateTime(column, row,
						(Date) value, format);
			} else {
				String text = TemplatePrintUtils.getObjectString(value);
				result = format == null ? new Label(column, row, text) : new Label(column, row, text, format);
			}
			// Adding a cell at the same column and row replaces the template's cell.
			sheet.addCell(result);
		} catch (Exception e) {
			// A failing cell is reported and skipped, so the rest of the sheet is still filled.
			ClientUtil.showException(parent, e);
		}
	}

	// ------------------------------------------------------------------ PDF

	private byte[] createPdf(File templateFile) throws Exception {
		// The raw bytes, read as UTF-8, serve only to find input placeholders; the layout is
		// parsed from the file separately.
		byte[] content = getBytesFromFile(templateFile);
		org.w3c.dom.Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(templateFile);
		beans = createBeans(new String(content, "UTF-8"));
		Element root = xml.getDocumentElement();

		Map<String, Object> pdf = new HashMap<String, Object>();
		pdf.put("currentPageNumber", new Integer(1));
		Map<String, Object> pageConfig = new HashMap<String, Object>();
		// Because they are put after createBeans, these two keys replace any data entry with the
		// same name.
		beans.put("PDF", pdf);
		beans.put("PageConfig", pageConfig);

		List<Element> texts = new ArrayList<Element>();
		List<Element> tables = new ArrayList<Element>();
		// Returns all descendant elements in document order, at any depth; tag names match
		// regardless of case, and other tags are ignored.
		NodeList nodes = root.getElementsByTagName("*");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			if ("Text".equalsIgnoreCase(e.getTagName())) {
				texts.add(e);
			} else if ("Table".equalsIgnoreCase(e.getTagName())) {
				tables.add(e);
			}
		}
		int totalPages = 1;
		for (Element table : tables) {
			Object value = TemplatePrintUtils.parseText(table.getAttribute("key"), null, beans);
			String everyPage = table.getAttribute("every_page");
			// Only tables whose key resolves to a collection and whose every_page is a positive
			// integer add pages.
			if (value instanceof Collection && ClientUtil.isInteger(everyPage, false)
					&& Integer.parseInt(everyPage.trim()) > 0) {
				int size = ((Collection) value).size();
				int perPage = Integer.parseInt(everyPage.trim());
				// Rounds up: 25 rows at 10 per page need (25 + 9) / 10 = 3 pages. The longest
				// table sets the count, which is never below 1.
				totalPages = Math.max(totalPages, (size + perPage - 1) / perPage);
			}
		}
		// Set before the elements are built, so they can read the total from the beans.
		pageConfig.put("totalPageNumber", new Integer(totalPages));

		List<PDFPrintElement> elements = new ArrayList<PDFPrintElement>();
		// Tables are added first, so on each page the texts are drawn after them.
		for (Element table : tables) {
			elements.add(new PDFTablePrintElement(beans, table));
		}
		for (Element text : texts) {
			elements.add(new PDFTextPrintElement(beans, text));
		}

		Rectangle pageSize = getPageSize(root.getAttribute("pageSize"));
		// Rotating swaps width and height; a missing or unknown pageSize falls back on the
		// locale's default size.
		if (PrintSettingPane.Orientation.LANDSCAPE.equalsIgnoreCase(root.getAttribute("orientation"))) {
			pageSize = pageSize.rotate();
		}
		// Margins are zero because each element places itself where the template says.
		Document document = new Document(pageSize, 0, 0, 0, 0);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PdfWriter writer = PdfWriter.getInstance(document, out);
		document.addAuthor(ClientUtil.getStringFromObject(ClientContext.getUserName()));
		document.open();
		for (int page = 1; page <= totalPages; page++) {
			if (page > 1) {
				// Marking the page non-empty makes newPage start a new page even when nothing was
				// drawn on the previous one.
				writer.setPageEmpty(false);
				document.newPage();
			}
			// Updated before every page so currentPageNumber placeholders show the page being
			// drawn.
			pdf.put("currentPageNumber", new Integer(page));
			for (PDFPrintElement element : elements) {
				element.setPage(page, totalPages);
				element.print(writer, document);
			}
		}
		// Without this, a printout where no element drew anything would have no page, and closing
		// the document would fail.
		writer.setPageEmpty(false);
		document.close();
		return out.toByteArray();
	}

	private static Rectangle getPageSize(String name) {
		if ("Letter".equalsIgnoreCase(name)) {
			return PrintPageType.LETTER.getPageSize();
		} else if ("A4".equalsIgnoreCase(name)) {
			return PrintPageType.A4.getPageSize();
		} else if ("Legal".equalsIgnoreCase(name)) {
			return PrintPageType.LEGAL.getPageSize();
		}
		return PrintPageType.getDefault(ClientContext.getLocale()).getPageSize();
	}
}
