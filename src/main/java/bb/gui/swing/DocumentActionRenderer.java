/*
 * Shows document-action codes as their labels from DocumentActionComboBox, both centered in table
 * cells and in PDF print cells; Excel export writes nothing for this column.
 */
package bb.gui.swing;

import bb.gui.print.TemplateGenerator;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Component;

import javax.swing.JTable;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class DocumentActionRenderer extends CenteredRenderer implements PrintInfoRenderer {
	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass call sets colors and alignment first; for a null value the text it set is
		// left in place.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value != null) {
			setText(DocumentActionComboBox.getLabelString(value.toString()));
		}
		return this;
	}

	public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
		PdfPCell cell = new PdfPCell();
		// A null value yields an empty cell rather than null, so the PDF table keeps its column
		// count.
		if (value == null) {
			return cell;
		}
		cell.setPhrase( TemplateGenerator.getPhraseFromText(DocumentActionComboBox.getLabelString(value.toString()), font) );
		return cell;
	}
	
	/**
	 * Adds no cell, so this column stays blank in Excel output.
	 */
	public void addPrintExcelCell(int column, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet)throws Exception{
		
	}
}
