/*
 * Draws a map-valued cell as one "key: value" line per entry, aligned to the top left, and writes
 * the same text to Excel and PDF exports. getMapText builds that text and every output path uses
 * it. The table cell wraps multi-line text in HTML so the breaks show, while the spreadsheet label
 * and the PDF phrase take the plain text.
 */
package bb.gui.swing.renderer;

import bb.gui.ClientUtil;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.MaxRowHeight;
import bb.gui.swing.PrintInfoRenderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Component;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 * A cell holding a map (locations and their quantities, trackings, comments by order), one
 * "key: value" line each; the column's editor changes it.
 */
public class MapRenderer extends DefaultTableCellRenderer implements MaxRowHeight, PrintInfoRenderer {

	public MapRenderer() {
		setHorizontalAlignment(SwingConstants.LEFT);
		setVerticalAlignment(SwingConstants.TOP);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = getMapText(value);
		// A label shows line breaks only as HTML, so multi-line text is escaped and each newline
		// becomes a <br>. The & is replaced first so the entities added after it are not escaped
		// again. Single-line text stays plain.
		if (text.indexOf('\n') >= 0) {
			setText("<html>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>")
					+ "</html>");
		} else {
			setText(text);
		}
		// The tooltip repeats the drawn text so a long list can be read in full. An empty cell has
		// no tooltip.
		setToolTipText(text.length() == 0 ? null : getText());
		return this;
	}

	/**
	 * The entries of the map, one "key: value" line each (numbers without trailing zeros); any
	 * other value as its text.
	 */
	static String getMapText(Object value) {
		if (!(value instanceof Map)) {
			return ClientUtil.getStringFromObject(value);
		}
		StringBuilder sb = new StringBuilder();
		for (Iterator it = ((Map) value).entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Object v = e.getValue();
			String text = v instanceof Number ? ClientUtil.getNumberStringWithoutEndZero((Number) v)
					: ClientUtil.getStringFromObject(v);
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(ClientUtil.getStringFromObject(e.getKey()));
			// Entries follow the map's own iteration order. A key whose value text is empty is
			// listed alone, without ": ".
			if (text.length() > 0) {
				sb.append(": ").append(text);
			}
		}
		return sb.toString();
	}

	public void addPrintExcelCell(int column, int row, Object vo, Object value, WritableCellFormat format,
			WritableSheet sheet) throws Exception {
		sheet.addCell(new Label(column, row, getMapText(value), format));
	}

	public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
		PdfPCell cell = new PdfPCell();
		cell.setPhrase(TemplateGenerator.getPhraseFromText(getMapText(value), font));
		return cell;
	}
}
