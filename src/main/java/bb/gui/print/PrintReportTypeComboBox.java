/*
 * Fills a Swing combo with the two PrintFormatItem output formats, in the order they are shown.
 */
package bb.gui.print;

import javax.swing.JComboBox;

/**
 * Chooses the format of a printout: PDF (chosen at first) or XLS.
 */
public class PrintReportTypeComboBox extends JComboBox {

	public PrintReportTypeComboBox() {
		addItem(PrintFormatItem.PDF_FORMAT);
		addItem(PrintFormatItem.XLS_FORMAT);
	}
}
