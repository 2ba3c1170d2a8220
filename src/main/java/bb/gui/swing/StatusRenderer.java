/*
 * Converts the code through StatusTextField.getShowingText in all three outputs, so the screen,
 * the Excel sheet and the PDF show the same words. vo is not used in either print method.
 */
package bb.gui.swing;

import bb.gui.print.TemplateGenerator;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 * Table cell renderer for a status code (e.g. "OPEN"): shows it in the user's language, centred,
 * and prints it the same way.
 */
public class StatusRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {

	public StatusRenderer() {
		setHorizontalAlignment(JLabel.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// A null value becomes a null status, which getShowingText turns into "".
		String text = StatusTextField.getShowingText(value == null ? null : value.toString());
		setText(text);
		// No tool tip when the status is blank.
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}

	public void addPrintExcelCell(int column, int row, Object vo, Object value,
			WritableCellFormat format, WritableSheet sheet) throws Exception {
		String text = StatusTextField.getShowingText(value == null ? null : value.toString());
		// A jxl Label puts the text at the given column and row in the format passed in.
		sheet.addCell(new Label(column, row, text, format));
	}

	public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
		String text = StatusTextField.getShowingText(value == null ? null : value.toString());
		// TemplateGenerator.getPhraseFromText builds the phrase from the text and font; the cell
		// holds that phrase.
		return new PdfPCell(TemplateGenerator.getPhraseFromText(text, font));
	}
}
