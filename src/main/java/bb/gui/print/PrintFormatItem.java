/*
 * toString is what a combo box displays for each constant, and the private constructor stops
 * instances from being made outside this class.
 */
package bb.gui.print;

/**
 * A format a report can be printed in: PDF, to read and print, or XLS, to edit further. The two
 * instances are the only ones, so they compare by identity.
 */
public class PrintFormatItem {

	public static final PrintFormatItem PDF_FORMAT = new PrintFormatItem("PDF");

	public static final PrintFormatItem XLS_FORMAT = new PrintFormatItem("XLS");

	private String format;

	private PrintFormatItem(String format) {
		this.format = format;
	}

	/**
	 * The name of the format, the same in every language: "PDF" or "XLS".
	 */
	public String toString() {
		return format;
	}
}
