/*
 * Base of the PDF template elements. The generator calls setPage before each print, and subclasses
 * read the page through getCurrentPageNumber and isLastPage to decide what to draw. The nested
 * holders give the attribute values every and last.
 */
package bb.gui.print.template;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;

/**
 * An element of a PDF print template (a text, a table), drawn on each page of the printout at the
 * place the template gives, or only on the last page when the template says so.
 */
public abstract class PDFPrintElement {

	/**
	 * Both counters start at 1, so an element printed before any setPage call sees a one-page
	 * printout that is first and last at once.
	 */
	private int currentPageNumber = 1;

	private int totalPageNumber = 1;

	/**
	 * Draws the element on the current page.
	 */
	public abstract void print(PdfWriter writer, Document document) throws Exception;

	/**
	 * The page about to be drawn, counted from 1, and how many pages the printout has.
	 */
	void setPage(int currentPageNumber, int totalPageNumber) {
		this.currentPageNumber = currentPageNumber;
		this.totalPageNumber = totalPageNumber;
	}

	protected int getCurrentPageNumber() {
		return currentPageNumber;
	}

	protected boolean isLastPage() {
		// Using >= means a current page past the total still counts as the last page.
		return currentPageNumber >= totalPageNumber;
	}

	/**
	 * The values of the attributes of the template's elements.
	 */
	public static class PDFPrintConstant {

		/**
		 * The values of onPage (the pages an element is drawn on) and of total_on (the pages a
		 * table shows its totals on).
		 */
		public static class PDFPrintOnPageType {

			public static final String EVERY = "every";

			public static final String LAST = "last";
		}
	}
}
