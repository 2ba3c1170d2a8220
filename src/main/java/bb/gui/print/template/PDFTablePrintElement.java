/*
 * Draws one template table into a PDF page. The constructor resolves the element's key against the
 * bean map once and reads its Column children into TableColumn objects. print runs once per page:
 * it takes that page's slice of the collection (every_page rows), adds an optional header row, the
 * data rows, blank filler rows and a totals row, then writes them at x, y below the top margin.
 * Column sums build up in totalRowData across calls and are reset at the start of each page only
 * when total_on is exactly EVERY.
 */
package bb.gui.print.template;

import bb.gui.ClientUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 表格打印
 * 
 * 
 */
public class PDFTablePrintElement extends PDFPrintElement {

	/**
	 * Every template x, y, width and row height is multiplied by this before it is passed to
	 * iText.
	 */
	static float scale = 28.353f;

	private PdfPTable table = null;

	private float x = 0f;

	private float y = 0f;

	private float rowHeight = 10f;

	private ArrayList<TableColumn> tableColumns = new ArrayList<TableColumn>();

	private Object object = null;

	/**
	 * Rows per page; it sets both the slice bounds and how many rows writeSelectedRows outputs.
	 */
	private int every_page = 0;

	private Map beans = null;

	/**
	 * One slot per column; null means nothing numeric has been added yet and prints as blank.
	 */
	BigDecimal totalRowData[] = null;

	/**
	 * print reads this table-level value; the per-column total_on parsed into TableColumn is never
	 * read there.
	 */
	String total_on = "";

	private boolean showGrid = false;

	private boolean showHeader = false;

	/**
	 * Static, so all instances share fonts, keyed by integer size.
	 */
	private static HashMap<Integer, Font> fontMap = new HashMap<Integer, Font>();

	private String key = "";

	private String onPage = PDFPrintConstant.PDFPrintOnPageType.EVERY;

	public PDFTablePrintElement(Object javaBeans, Element element) {
		// getAttribute returns an empty string for a missing attribute. A missing every_page, x, y
		// or rowHeight therefore makes valueOf throw, and a missing onPage becomes "", which
		// matches neither constant, so the table prints on every page.
		String key = element.getAttribute("key");
		this.key = key;

		// The data is resolved here only once, so every page slices the same collection.
		Object o = TemplatePrintUtils.parseText(key, null, (Map) javaBeans);
		this.beans = (Map) javaBeans;
		this.every_page = Integer.valueOf(element.getAttribute("every_page"));
		this.total_on = element.getAttribute("total_on");
		this.x = Float.valueOf(element.getAttribute("x"));
		this.y = Float.valueOf(element.getAttribute("y"));
		this.rowHeight = Float.valueOf(element.getAttribute("rowHeight"));
		this.showGrid = Boolean.valueOf(element.getAttribute("showGrid") == null ? "false" : element.getAttribute("showGrid"));
		this.showHeader = Boolean.valueOf(element.getAttribute("showHeader") == null ? "false" : element.getAttribute("showHeader"));
		this.onPage = element.getAttribute("onPage") == null ? onPage : element.getAttribute("onPage");
		NodeList list = element.getElementsByTagName("Column");
		int len = list.getLength();
		for (int i = 0; i < len; i++) {
			Element e = (Element) list.item(i);
			TableColumn tableColumn = new TableColumn(e);
			this.tableColumns.add(tableColumn);
		}
		this.object = o;

		totalRowData = new BigDecimal[this.tableColumns.size()];

		for (int k = 0; k < totalRowData.length; k++) {
			totalRowData[k] = null;

		}
	}

	@Override
	public void print(PdfWriter writer, Document document) throws Exception {
		// A null or non-collection value prints nothing on any page.
		if (!(this.object instanceof java.util.Collection))
			return;
		if (onPage.equalsIgnoreCase(PDFPrintConstant.PDFPrintOnPageType.LAST)) {
			if (!isLastPage())
				return;
		}
		this.table = new PdfPTable(this.tableColumns.size());

		float[] widths = new float[this.tableColumns.size()];
		int i = 0;
		float totalWidth = 0;
		for (TableColumn tc : tableColumns) {
			widths[i] = tc.getWidth() * scale;
			totalWidth += tc.getWidth() * scale;
			i++;
		}
		// This match is case-sensitive. When total_on is anything else the sums carry across
		// pages, so a LAST total covers all rows printed so far.
		if (total_on.equals(PDFPrintConstant.PDFPrintOnPageType.EVERY)) {
			totalRowData = new BigDecimal[this.tableColumns.size()];

			for (int k = 0; k < totalRowData.length; k++) {
				totalRowData[k] = null;

			}
		}
		this.table.setTotalWidth(widths);

		Collection c = (Collection) this.object;
		ArrayList totalList = new ArrayList();
		totalList.addAll(c);

		// Example: every_page 10 on page 3 gives fromIndex 20 and toIndex 30; with 25 items
		// toIndex becomes 25 and sub is 5 blank rows. If fromIndex equals the size, the slice is
		// empty and the page holds only filler rows.
		int currentPageNumber = getCurrentPageNumber();

		int fromIndex = (currentPageNumber - 1) * every_page;

		if (fromIndex > totalList.size())
			return;

		int toIndex = currentPageNumber * every_page;

		int sub = 0;
		if (toIndex > totalList.size()) {
			sub = toIndex - totalList.size();
			toIndex = totalList.size();
		}

		if (showHeader) {

			Iterator<TableColumn> iter = tableColumns.iterator();

			while (iter.hasNext()) {
				TableColumn tc = iter.next();
				PdfPCell cell = new PdfPCell();
				String text = tc.getDisplayName();
				float width = tc.getWidth();

				Font valueFont = getValueFont(tc.fontSize);
				// Header text wider than twice the column shrinks in proportion. Example: font 8,
				// width 2 gives a pointWidth of 56.706; text 200 wide gives 8*113.4/200 = 4, which
				// is clamped to 6.
				float textWidth = TemplateGenerator.getWidthPoint(text, tc.fontSize);

				float pointWidth = width * scale;
				if (textWidth > pointWidth * 2) {

					int fontSize = Float.valueOf((tc.fontSize * pointWidth * 2) / (1f * textWidth)).intValue();

					if (fontSize < 6)
						fontSize = 6;
					valueFont = getValueFont(fontSize);

				}

				cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
				cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);

				if (!showGrid) {
					cell.setBorderWidth(0);
				}
				cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);

				cell.setFixedHeight(rowHeight * scale);
				cell.setNoWrap(false);
				cell.setPhrase(TemplateGenerator.getPhraseFromText(text, valueFont));

				table.addCell(cell);

			}
		}

		List printList = totalList.subList(fromIndex, toIndex);

		Iterator it = printList.iterator();

		while (it.hasNext()) {
			Object obj = it.next();

			Iterator<TableColumn> iter = tableColumns.iterator();

			// k is the column index into totalRowData and advances once per column.
			int k = 0;
			while (iter.hasNext()) {
				TableColumn tc = iter.next();
				String key = tc.getKey();
				Object o = TemplatePrintUtils.parseText(key, obj, this.beans, tc.getDecimalPlaces());

				String text = TemplatePrintUtils.getObjectString(o, tc.getDecimalPlaces());
				float width = tc.getWidth();

				Font valueFont = getValueFont(tc.fontSize);

				float textWidth = TemplateGenerator.getWidthPoint(text, tc.fontSize);

				float pointWidth = width * scale;
				PdfPCell cell = new PdfPCell();
				// Body text uses one column width, not two. With autoWrap, a line break goes at a
				// proportional index: length 40, pointWidth 50 and textWidth 200 split at 10, and
				// the font becomes 8*50/200 = 2, clamped to 6.
				if (textWidth > pointWidth * 2) {

					if (tc.autoWrap)
					// 如果完全不能显示则直接换行
					{

						int index = Float.valueOf(text.length() * pointWidth * 1 / (1f * textWidth)).intValue();

						text = text.substring(0, index) + "\n" + text.substring(index);

					}

					int fontSize = Float.valueOf((tc.fontSize * pointWidth * 1) / (1f * textWidth)).intValue();

					if (fontSize < 6)
						fontSize = 6;
					valueFont = getValueFont(fontSize);

				}

				cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
				cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				if (tc.getAlign() != null) {
					if (tc.getAlign().equalsIgnoreCase("center")) {
						cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
					} else if (tc.getAlign().equalsIgnoreCase("right")) {
						cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_RIGHT);
					}
				}
				if (!showGrid) {
					cell.setBorderWidth(0);
				}
				cell.setFixedHeight(rowHeight * scale);
				cell.setNoWrap(false);
				cell.setPhrase(TemplateGenerator.getPhraseFromText(text, valueFont));

				table.addCell(cell);

				// Only values that parse as numbers add to a total; others, including null, are
				// skipped without error.
				if (tc.isTotal() && o != null && ClientUtil.isDoubleDigit(o.toString(), true)) {

					if (this.totalRowData[k] == null) {
						// Sums are kept in BigDecimal, so adding across many rows gives exact
						// decimal totals.
						totalRowData[k] = new BigDecimal(ClientUtil.getStringNumber(o.toString()));
					} else {
						totalRowData[k] = totalRowData[k].add(new BigDecimal(ClientUtil.getStringNumber(o.toString())));
					}

				}
				k++;
			}

		}

		// 补齐表格项

		for (int k = 0; k < sub; k++)

		{
			// Filler rows keep the row count at every_page, so the totals row sits in the same
			// place on a short last page.
			Iterator<TableColumn> iter = tableColumns.iterator();

			while (iter.hasNext()) {
				TableColumn tc = iter.next();
				String text = "";

				PdfPCell cell = new PdfPCell();

				cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
				if (!showGrid) {
					cell.setBorderWidth(0);
				}
				cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_BOTTOM);
				cell.setFixedHeight(rowHeight * scale);
				cell.setPhrase(TemplateGenerator.getPhraseFromText(text, PrintConstant.COLUMN_FONT));

				table.addCell(cell);

			}

		}

		boolean showSubTotal = total_on.equalsIgnoreCase(PDFPrintConstant.PDFPrintOnPageType.EVERY);

		// && binds tighter than ||, so this reads as EVERY or (LAST and last page).
		showSubTotal = showSubTotal || total_on.equalsIgnoreCase(PDFPrintConstant.PDFPrintOnPageType.LAST) && isLastPage();

		// The totals row is left out only for this exact key, compared after trimming and ignoring
		// case.
		if (!("{#ReceiverVO.receiverItem}".equalsIgnoreCase(this.key.trim()))) {

			for (int k = 0; k < totalRowData.length; k++)

			{
				PdfPCell cell = new PdfPCell();

				cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);

				cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_BOTTOM);
				cell.setFixedHeight(rowHeight * scale);
				cell.setNoWrap(true);

				if (!showGrid) {
					cell.setBorderWidth(0);

				}
				// Totals print with two decimals. On pages where totals are hidden, a space keeps
				// the row at its fixed height.
				String text = totalRowData[k] == null ? "" : ClientUtil.getNumberString(totalRowData[k], 2);
				cell.setPhrase(TemplateGenerator.getPhraseFromText(showSubTotal ? text : " ", PrintConstant.COLUMN_FONT));

				table.addCell(cell);

			}

		}

		// Writes the page rows plus the total row, and the header row when shown, at an offset
		// from the top margin.
		table.writeSelectedRows(0, every_page + 1 + (showHeader ? 1 : 0), x * scale, document.top() - y * scale, writer.getDirectContent());
	}

	/**
	 * Creates the font for a size on first use, then returns the same cached instance for later
	 * calls.
	 */
	static Font getValueFont(int fontSize) {

		if (fontMap.get(fontSize) == null) {
			fontMap.put(fontSize, PrintConstant.getValueFont(fontSize));
		}

		return fontMap.get(fontSize);
	}

	/**
	 * Attributes of one Column element; print reads its key, name, width, total flag, align,
	 * decimalPlaces, autoWrap and fontSize.
	 */
	class TableColumn {
		String key = "";

		String displayName = "";

		float width = 0;

		boolean total = false;

		String align = "left";

		String total_on = PDFPrintConstant.PDFPrintOnPageType.EVERY;

		int decimalPlaces;
		boolean autoSize = false;

		boolean autoWrap = false;

		int fontSize = 8;

		public TableColumn() {
		}

		public TableColumn(Element e) {
			this.displayName = e.getAttribute("name");
			this.key = e.getAttribute("key");
			this.width = Float.valueOf(e.getAttribute("width"));
			// Only "true", in any letter case, turns on totalling; an empty or other value leaves
			// it off.
			this.total = (e.getAttribute("total") == null) ? false : "true".equalsIgnoreCase(e.getAttribute("total")) ? true : false;

			this.total_on = e.getAttribute("total_on");

			// A missing align becomes "", which print treats as left, since it checks only center
			// and right.
			this.align = e.getAttribute("align");

			// Left at 0 when absent; a negative value is raised to 0.
			if (e.getAttribute("decimalPlaces") != null && !"".equals(e.getAttribute("decimalPlaces"))) {

				this.decimalPlaces = Integer.valueOf(e.getAttribute("decimalPlaces"));
				if (decimalPlaces < 0) {
					decimalPlaces = 0;
				}

			}

			if (e.getAttribute("autoSize") != null) {
				this.autoSize = Boolean.valueOf(e.getAttribute("autoSize"));

			}

			if (e.getAttribute("autoWrap") != null) {
				this.autoWrap = Boolean.valueOf(e.getAttribute("autoWrap"));

			}
			// Either spelling is accepted, with "fontSize" tried first. If both are missing, the
			// default of 8 is kept.
			if (e.getAttribute("fontSize") != null || e.getAttribute("FontSize") != null) {

				String fintSize = e.getAttribute("fontSize");

				if ("".equals(fintSize)) {
					fintSize = e.getAttribute("FontSize");

				}

				if (!"".equals(fintSize)) {
					// Parsed as a float and truncated, so "9.5" gives size 9.
					this.fontSize = Float.valueOf(fintSize).intValue();
				}
			}
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public boolean isTotal() {
			return total;
		}

		public void setTotal(boolean total) {
			this.total = total;
		}

		public String getTotal_on() {
			return total_on;
		}

		public void setTotal_on(String total_on) {
			this.total_on = total_on;
		}

		public float getWidth() {
			return width;
		}

		public void setWidth(float width) {
			this.width = width;
		}

		public String getAlign() {
			return align;
		}

		public void setAlign(String align) {
			this.align = align;
		}

		public int getDecimalPlaces() {
			return decimalPlaces;
		}

		public void setDecimalPlaces(int decimalPlaces) {
			this.decimalPlaces = decimalPlaces;
		}

	}
}
