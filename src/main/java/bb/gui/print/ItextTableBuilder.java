/*
 * Builds a PdfPTable from a JTable in one pass of getItextTable. Widths come from stored print
 * widths or column settings, and a shaded heading row is made from the column names. Each cell's
 * text, icon and alignment come from rendering it through the table's own renderer. For twaver
 * element tables, each row may be followed by full-width option lines read from the element's
 * client properties, and their PDF row indices are kept for getOptionRows. The setters must be
 * called before getItextTable, which reads them as it builds.
 */
package bb.gui.print;

import bb.gui.ClientUtil;
import bb.gui.base.ReflectUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.PrintInfoRenderer;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

import twaver.table.TElementTable;
import twaver.table.TTable;
import twaver.table.TTableColumn;
import twaver.table.TTreeTable;

/**
 * Turns a table of the screen into a PDF table: a heading row of the column names (repeated on
 * each page), then a row per row of the table with the text its renderers show, each followed by
 * the lines of the print options chosen (comments, manufacturers ...). The fonts and the values
 * printed may be changed by overriding getValueFont, getColumnFont and getValueAt.
 */
public class ItextTableBuilder {

	/**
	 * The client property of a tree table holding the print width of its tree column.
	 */
	private static final String TREE_COLUMN_PRINT_WIDTH = "TreeColumnPrintWidth";

	/**
	 * The client property of a table holding the print widths set by setPrintWidth.
	 */
	private static final String PRINT_WIDTHS = "ItextTableBuilder.PrintWidths";

	private Document document;

	private JTable table;

	private boolean printBorder = false;

	private boolean printLine = false;

	/**
	 * Negative means the top padding stays at the 2pt every cell gets.
	 */
	private float topPadding = -1;

	/**
	 * Options print in insertion order; null or empty means no option lines.
	 */
	private LinkedHashSet<PrintItemOption> printOption;

	private HashSet<Integer> optionRows = new HashSet<Integer>();

	public ItextTableBuilder(Document document, JTable table) {
		this.document = document;
		this.table = table;
	}

	/**
	 * The relative widths of the columns (by column name) when the table is printed.
	 */
	public static void setPrintWidth(TTable table, Map<String, Integer> widths) {
		// The map is copied, so later changes to the caller's map leave the stored widths
		// unchanged; null removes them.
		table.putClientProperty(PRINT_WIDTHS, widths == null ? null : new HashMap<String, Integer>(widths));
	}

	/**
	 * Whether every cell has a border; without, only the heading is ruled off.
	 */
	public void setPrintBorder(boolean printBorder) {
		this.printBorder = printBorder;
	}

	/**
	 * Whether a line is drawn under each row.
	 */
	public void setPrintLine(boolean printLine) {
		this.printLine = printLine;
	}

	public void setPrintOption(LinkedHashSet<PrintItemOption> printOption) {
		this.printOption = printOption;
	}

	public void setTopPadding(float topPadding) {
		this.topPadding = topPadding;
	}

	/**
	 * The rows of the last table built that hold option lines, counted from the heading row (0).
	 */
	public HashSet<Integer> getOptionRows() {
		return optionRows;
	}

	public Font getValueFont() {
		return PrintConstant.VALUE_FONT;
	}

	public Font getColumnFont() {
		return PrintConstant.TITLE_FONT_8;
	}

	/**
	 * The font of one cell; null for getValueFont.
	 */
	public Font getValueFont(int row, int column) {
		return null;
	}

	/**
	 * The value printed in a cell; the table's own here.
	 */
	protected Object getValueAt(JTable table, int row, int column) {
		return table.getValueAt(row, column);
	}

	/**
	 * Builds the PDF table.
	 */
	public PdfPTable getItextTable() {
		// Renewed first, so the indices belong to this table only.
		optionRows = new HashSet<Integer>();
		int columns = table.getColumnCount();
		// A PDF table needs at least one column, so an empty JTable becomes one blank column
		// holding a single empty cell.
		PdfPTable pdfTable = new PdfPTable(Math.max(columns, 1));
		pdfTable.setWidthPercentage(100);
		// The heading row repeats at the top of every page.
		pdfTable.setHeaderRows(1);
		if (columns == 0) {
			pdfTable.addCell(new PdfPCell(TemplateGenerator.getPhraseFromText("", getColumnFont())));
			return pdfTable;
		}
		try {
			pdfTable.setWidths(getWidths());
		} catch (Exception e) {
			// the widths stay equal
		}

		for (int c = 0; c < columns; c++) {
			String name = ClientUtil.getStringFromHtml(getText(table.getColumnName(c)));
			PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(name, getColumnFont()));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBackgroundColor(new Color(230, 230, 230));
			cell.setBorderWidth(printBorder ? 0.5f : 0f);
			// The thicker bottom border rules the heading off even when printBorder is off.
			cell.setBorderWidthBottom(0.8f);
			cell.setPadding(2f);
			if (topPadding >= 0) {
				cell.setPaddingTop(topPadding);
			}
			pdfTable.addCell(cell);
		}

		// Index of the next PDF row, 0 being the heading. Example: two rows, the first with one
		// option line: row 0 goes to 1, its option line to 2 (recorded in optionRows), and row 1
		// to 3.
		int pdfRow = 1;
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = 0; c < columns; c++) {
				pdfTable.addCell(createCell(r, c));
			}
			pdfRow++;
			pdfRow = addOptionRows(pdfTable, r, columns, pdfRow);
		}
		return pdfTable;
	}

	private float[] getWidths() {
		Map widths = (Map) getClientProperty(PRINT_WIDTHS);
		float[] result = new float[table.getColumnCount()];
		for (int c = 0; c < result.length; c++) {
			TableColumn column = table.getColumnModel().getColumn(c);
			Integer width = null;
			// For twaver columns a width is sought in this order: the setPrintWidth map by column
			// name, the same map by the name without the client-property prefix, the tree-column
			// property for the tree column, then the column attribute's printWidth param.
			if (column instanceof TTableColumn) {
				TTableColumn tColumn = (TTableColumn) column;
				String name = tColumn.getName();
				if (widths != null && name != null) {
					width = toInteger(widths.get(name));
					if (width == null && name.startsWith(twaver.Element.CLIENT_PROPERTY_PREFIX)) {
						width = toInteger(widths.get(name.substring(twaver.Element.CLIENT_PROPERTY_PREFIX.length())));
					}
				}
				if (width == null && TTreeTable.TREE_COLUMN.equals(name)) {
					width = toInteger(getClientProperty(TREE_COLUMN_PRINT_WIDTH));
				}
				if (width == null && tColumn.getElementAttribute() != null) {
					width = toInteger(tColumn.getElementAttribute().getParam("printWidth"));
				}
			}
			// A width still missing, zero or negative falls back to the preferred screen width, at
			// least 10: a column 5 pixels wide prints as 10. Widths are relative, so only their
			// ratios matter.
			if (width == null || width.intValue() <= 0) {
				width = new Integer(Math.max(column.getPreferredWidth(), 10));
			}
			result[c] = width.floatValue();
		}
		return result;
	}

	private Object getClientProperty(String key) {
		return table.getClientProperty(key);
	}

	private static Integer toInteger(Object value) {
		// Numbers are truncated, 12.7 giving 12. Other values are parsed from their trimmed text,
		// and text that is not an integer gives null, so the next source is tried.
		if (value instanceof Number) {
			return new Integer(((Number) value).intValue());
		}
		if (value != null) {
			try {
				return Integer.valueOf(value.toString().trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	private PdfPCell createCell(int row, int column) {
		// Content comes from the first of: a PrintInfoRenderer's own cell, the renderer
		// component's text or icon, or toText of the value.
		Object value = getValueAt(table, row, column);
		Font font = getValueFont(row, column);
		if (font == null) {
			font = getValueFont();
		}
		TableCellRenderer renderer = table.getCellRenderer(row, column);
		PdfPCell cell = null;
		// Numbers default to right alignment and everything else to left, unless the renderer's
		// label says otherwise.
		int alignment = value instanceof Number ? Element.ALIGN_RIGHT : Element.ALIGN_LEFT;
		if (renderer instanceof PrintInfoRenderer) {
			try {
				// The renderer also gets the row's user object, which is null for tables that are
				// not element tables. A failure or a null cell falls back to the plain rendering
				// below.
				cell = ((PrintInfoRenderer) renderer).getPrintCell(getRowObject(row), value, font);
			} catch (Exception e) {
				cell = null;
			}
		}
		if (cell == null) {
			String text = null;
			Icon icon = null;
			if (renderer != null) {
				try {
					// Rendered as neither selected nor focused.
					Component component = renderer.getTableCellRendererComponent(table, value, false, false, row,
							column);
					if (component instanceof JLabel) {
						JLabel label = (JLabel) component;
						text = getText(label.getText());
						icon = label.getIcon();
						alignment = getAlignment(label.getHorizontalAlignment(), alignment);
					} else if (component instanceof AbstractButton) {
						// A check box prints "Y" when ticked and nothing otherwise, matching
						// toText for Booleans.
						text = ((AbstractButton) component).isSelected() ? "Y" : "";
						alignment = Element.ALIGN_CENTER;
					} else if (component instanceof JTextComponent) {
						text = ((JTextComponent) component).getText();
					}
				} catch (RuntimeException e) {
					text = null;
				}
			}
			if (text == null) {
				text = toText(value);
			}
			if (isTreeColumn(column)) {
				twaver.Element element = ((TTreeTable) table).getElementByRowIndex(row);
				// An empty tree cell shows the element's name.
				if (element != null && text.length() == 0) {
					text = ClientUtil.getStringFromObject(element.getName());
				}
			}
			// An icon is printed only where there is no text; if the image cannot be made, the
			// empty text cell is used.
			if (text.length() == 0 && icon instanceof ImageIcon) {
				try {
					cell = new PdfPCell(Image.getInstance(((ImageIcon) icon).getImage(), null), false);
				} catch (Exception e) {
					cell = null;
				}
			}
			if (cell == null) {
				cell = new PdfPCell(TemplateGenerator.getPhraseFromText(text, font));
			}
			cell.setHorizontalAlignment(alignment);
		}
		// Applied to PrintInfoRenderer cells too: each tree level indents 8pt, so a grandchild of
		// a root starts 16pt in.
		if (isTreeColumn(column)) {
			twaver.Element element = ((TTreeTable) table).getElementByRowIndex(row);
			cell.setIndent(ExpandTreeTableUtil.getLevel(element) * 8f);
		}
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorderWidth(printBorder ? 0.5f : 0f);
		// With printLine, each row gets a bottom line even when the other borders are off.
		if (printLine) {
			cell.setBorderWidthBottom(0.5f);
		}
		cell.setPadding(2f);
		if (topPadding >= 0) {
			cell.setPaddingTop(topPadding);
		}
		return cell;
	}

	private boolean isTreeColumn(int column) {
		if (!(table instanceof TTreeTable)) {
			return false;
		}
		TableColumn tableColumn = table.getColumnModel().getColumn(column);
		return tableColumn instanceof TTableColumn
				&& TTreeTable.TREE_COLUMN.equals(((TTableColumn) tableColumn).getName());
	}

	private static int getAlignment(int swingAlignment, int defaultAlignment) {
		// LEADING and other values keep the default alignment.
		switch (swingAlignment) {
		case SwingConstants.CENTER:
			return Element.ALIGN_CENTER;
		case SwingConstants.RIGHT:
		case SwingConstants.TRAILING:
			return Element.ALIGN_RIGHT;
		case SwingConstants.LEFT:
			return Element.ALIGN_LEFT;
		default:
			return defaultAlignment;
		}
	}

	/**
	 * The text of a label, its HTML made plain (line breaks kept).
	 */
	private static String getText(String text) {
		if (text == null) {
			return "";
		}
		// Only text starting with an html tag is treated. It is split on br tags in any case, with
		// or without a slash; each piece passes through ClientUtil.getStringFromHtml, empty pieces
		// are dropped, and the rest are joined with newlines.
		if (text.trim().toLowerCase().startsWith("<html")) {
			String[] lines = text.split("(?i)<br\\s*/?>");
			StringBuilder sb = new StringBuilder();
			for (String line : lines) {
				String plain = ClientUtil.getStringFromHtml(line);
				if (plain.length() > 0) {
					if (sb.length() > 0) {
						sb.append('\n');
					}
					sb.append(plain);
				}
			}
			return sb.toString();
		}
		return text;
	}

	private static String toText(Object value) {
		if (value == null) {
			return "";
		} else if (value instanceof Boolean) {
			// False prints as blank, true as "Y".
			return ((Boolean) value).booleanValue() ? "Y" : "";
		} else if (value instanceof Date) {
			return ClientUtil.getDateLocalString((Date) value);
		} else if (value instanceof BigDecimal) {
			return ClientUtil.getNumberString((BigDecimal) value);
		} else if (value instanceof Number) {
			return ClientUtil.getNumberString((Number) value);
		} else if (value instanceof twaver.Element) {
			return ClientUtil.getStringFromObject(((twaver.Element) value).getName());
		}
		return value.toString();
	}

	/**
	 * Only twaver element tables have an element per row. Other tables give null, which turns off
	 * option lines and the row object.
	 */
	private twaver.Element getElement(int row) {
		if (table instanceof TElementTable) {
			return ((TElementTable) table).getElementByRowIndex(row);
		}
		return null;
	}

	private Object getRowObject(int row) {
		twaver.Element element = getElement(row);
		return element == null ? null : element.getUserObject();
	}

	/**
	 * Adds the option lines of a row.
	 * 
	 * @return the index of the next row of the PDF table
	 */
	private int addOptionRows(PdfPTable pdfTable, int row, int columns, int pdfRow) {
		// Nothing is added without options or without an element for the row; the index then comes
		// back unchanged.
		if (printOption == null || printOption.isEmpty()) {
			return pdfRow;
		}
		twaver.Element element = getElement(row);
		if (element == null) {
			return pdfRow;
		}
		for (PrintItemOption option : printOption) {
			if (!option.isPrint()) {
				continue;
			}
			// An option with an MFR key prints manufacturers. Without a value key, one pair is
			// read from the element's client properties and skipped when the name is empty. With a
			// value key, a pair is printed for each bean of the collection under that key, read as
			// bean properties.
			if (option.getMFRKey() != null) {
				if (option.getValueKey() == null) {
					Object mfr = element.getClientProperty(option.getMFRKey());
					if (!ClientUtil.isNullObject(mfr)) {
						pdfRow = addManufacturer(pdfTable, option, mfr, element.getClientProperty(option.getMPNKey()),
								columns, pdfRow);
					}
				} else {
					Object manufacturers = element.getClientProperty(option.getValueKey());
					if (manufacturers instanceof Collection) {
						for (Object manufacturer : (Collection) manufacturers) {
							Object mfr = null;
							Object mpn = null;
							try {
								mfr = ReflectUtil.getObjectBeanValue(manufacturer, option.getMFRKey());
								mpn = ReflectUtil.getObjectBeanValue(manufacturer, option.getMPNKey());
							} catch (Exception e) {
								// The failure is shown, and the lines are still added with
								// whatever was read before it, possibly null.
								ClientUtil.showException(e);
							}
							pdfRow = addManufacturer(pdfTable, option, mfr, mpn, columns, pdfRow);
						}
					}
				}
			} else if (option.getValueKey() != null) {
				// Other options print their label, two spaces and the value's text, only when the
				// value is not empty.
				Object value = element.getClientProperty(option.getValueKey());
				if (!ClientUtil.isNullObject(value)) {
					String text = option.getLabelName() + "  " + toText(value);
					pdfRow = addOptionRow(pdfTable, option, text, columns, pdfRow);
				}
			}
		}
		return pdfRow;
	}

	private int addManufacturer(PdfPTable pdfTable, PrintItemOption option, Object mfr, Object mpn, int columns,
			int pdfRow) {
		// With isPrintMFR a manufacturer takes two lines, name and part number; otherwise one line
		// shows the part number under the replaces-OEM label.
		if (option.isPrintMFR()) {
			pdfRow = addOptionRow(pdfTable, option, EngineeringUtil.getString("PartManufacturerEditUI.MfrName") + "  "
					+ ClientUtil.getStringFromObject(mfr), columns, pdfRow);
			pdfRow = addOptionRow(pdfTable, option, EngineeringUtil.getString("PartManufacturerEditUI.MfrPart") + "  "
					+ ClientUtil.getStringFromObject(mpn), columns, pdfRow);
		} else {
			pdfRow = addOptionRow(pdfTable, option, WareHouseUtil.getString("PickListForSOPrintGenerator.ReplacesOEMNo")
					+ "  " + ClientUtil.getStringFromObject(mpn), columns, pdfRow);
		}
		return pdfRow;
	}

	private int addOptionRow(PdfPTable pdfTable, PrintItemOption option, String text, int columns, int pdfRow) {
		if (option.isPrintBracket()) {
			text = "( " + text + " )";
		}
		// Without a font of its own, an option prints in the italic column font.
		Font font = option.getFont() == null ? PrintConstant.ITALIC_COLUMN_FONT : option.getFont();
		PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(text, font));
		// The line spans every column and is indented 20pt. It has borders only on the sides and
		// bottom, and only with printBorder.
		cell.setColspan(columns);
		cell.setBorderWidth(0f);
		if (printBorder) {
			cell.setBorderWidthLeft(0.5f);
			cell.setBorderWidthRight(0.5f);
			cell.setBorderWidthBottom(0.5f);
		}
		cell.setPaddingLeft(20f);
		pdfTable.addCell(cell);
		// The index is recorded before it moves on, so optionRows holds each option line's own
		// row.
		optionRows.add(pdfRow);
		return pdfRow + 1;
	}
}
