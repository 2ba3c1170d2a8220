/*
 * Makes a one-column PdfPTable the content of the cell, so every cell passed to addCell becomes a
 * row below the earlier ones.
 */
package bb.gui.print;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

/**
 * A cell of a PDF table holding several cells one above the other, so that fields grouped into
 * one column of a printout share its cell. Cells are added before the cell goes into its table.
 */
public class PdfSubTableCell extends PdfPCell {

	private PdfPTable subTable;

	public PdfSubTableCell() {
		this(new PdfPTable(1));
	}

	private PdfSubTableCell(PdfPTable subTable) {
		super(subTable);
		this.subTable = subTable;
		// No padding, so the stacked rows reach the edges of the outer cell.
		setPadding(0);
	}

	public void addCell(PdfPCell cell) {
		subTable.addCell(cell);
	}
}
