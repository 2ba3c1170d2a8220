/*
 * Draws red lines through chosen item rows of a PdfPTable as iText lays out each page. A running
 * count of rows already placed maps indices given for the whole table onto each page's rows, and
 * getStrikeList is asked again on every page.
 */
package bb.gui.print;

import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Strikes through the rows of cancelled items in a PDF items table. getStrikeList gives, for each
 * such item, the index of the line under its row (row 0 being the heading, the line under the
 * heading is 1, under the first item 2 ...); the row above that line is struck through, on
 * whichever page it falls. An event serves one table.
 */
public abstract class CancelldOrderTableEvent implements PdfPTableEvent {

	/**
	 * The rows below the heading laid out on the pages before.
	 */
	private int rowsBefore = 0;

	public abstract ArrayList<Integer> getStrikeList();

	public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart,
			PdfContentByte[] canvases) {
		// each page's layout holds the heading rows, then the rows of that page
		int pageRows = heights.length - 1 - headerRows;
		ArrayList<Integer> strikeList = getStrikeList();
		if (strikeList != null && !strikeList.isEmpty()) {
			PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
			cb.saveState();
			cb.setLineWidth(0.8f);
			cb.setColorStroke(Color.red);
			for (Integer line : strikeList) {
				if (line == null) {
					continue;
				}
				int index = line.intValue() - 1 - rowsBefore;
				if (index < headerRows || index >= headerRows + pageRows || index >= widths.length) {
					continue;
				}
				float[] rowWidths = widths[index];
				// The line runs through the middle of the row, between its top and bottom edges.
				float y = (heights[index] + heights[index + 1]) / 2;
				cb.moveTo(rowWidths[0], y);
				cb.lineTo(rowWidths[rowWidths.length - 1], y);
			}
			// All lines are stroked in one call; the saved state keeps the red pen from reaching
			// later drawing.
			cb.stroke();
			cb.restoreState();
		}
		// Counted even when nothing is struck, so later pages stay aligned.
		rowsBefore += Math.max(0, pageRows);
	}
}
