package bb.gui.swing;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 * A cell renderer that also writes its cells when a table is printed: to an Excel sheet and to a
 * PDF table.
 */
public interface PrintInfoRenderer {

	/**
	 * Writes the value into the sheet at the given column and row. vo is the row's object, when
	 * known.
	 */
	public void addPrintExcelCell(int column, int row, Object vo, Object value,
			WritableCellFormat format, WritableSheet sheet) throws Exception;

	/**
	 * The PDF cell showing the value in the given font. vo is the row's object, when known.
	 */
	public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception;
}
