/*
 * Renders time-of-day values with ClientUtil.getTimeLocalString, centered in table cells, and
 * writes them to Excel and PDF print cells. Table rendering accepts a Date or a Long of epoch
 * milliseconds, while the two print paths format only Date values.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class GateDateRenderer extends DefaultTableCellRenderer implements
		PrintInfoRenderer {

	public GateDateRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// A null value clears the text and tooltip that the superclass call would otherwise leave.
		if (value == null) {
			setText(null);
			setToolTipText(null);
		}
		// A Long is taken as milliseconds since the epoch and turned into a Date so the next
		// branch formats it, e.g. 0L becomes the epoch instant. Other types keep the text the
		// superclass set.
		if (value instanceof Long) {
			value = new Date(((Long) value).longValue());
		}
		if (value instanceof Date) {
			Date gateTimeOfDay = (Date) value;
			String filteredValue = ClientUtil.getTimeLocalString(gateTimeOfDay);
			setText(filteredValue);
			setToolTipText(filteredValue);
		}
		return this;
	}

	public void addPrintExcelCell(int colums, int row, Object vo, Object value,
			WritableCellFormat format, WritableSheet sheet) throws Exception {

		// Non-Date values, including Longs, add no cell, so the Excel cell stays empty.
		if (value instanceof Date) {
			Date gateTimeOfDay = (Date) value;
			String filteredValue = ClientUtil.getTimeLocalString(gateTimeOfDay);
			Label l = new Label(colums, row, filteredValue, format);
			sheet.addCell(l);
		}

	}

	public PdfPCell getPrintCell(Object vo, Object value, Font font)
			throws Exception {
		PdfPCell cell = new PdfPCell();
		// Non-Date values give an empty PDF cell rather than null.
		if (value instanceof Date) {
			Date gateTimeOfDay = (Date) value;
			String filteredValue = ClientUtil.getTimeLocalString(gateTimeOfDay);
			cell.setPhrase(new Phrase(filteredValue, font));
		}
		return cell;
	}

}
