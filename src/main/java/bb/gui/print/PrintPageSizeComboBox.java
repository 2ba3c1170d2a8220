/*
 * Fills a Swing combo with either the paper sizes or the label sizes of PrintPageType, and selects
 * the default paper for the client's locale.
 */
package bb.gui.print;

import bb.gui.ClientContext;

import javax.swing.JComboBox;

/**
 * Chooses the size of paper (or of label) a report is printed on; the paper usual for the
 * client's language is chosen at first.
 */
public class PrintPageSizeComboBox extends JComboBox {

	public PrintPageSizeComboBox() {
		this(false);
	}

	/**
	 * @param printLabel true to choose among label sizes instead of paper
	 */
	public PrintPageSizeComboBox(boolean printLabel) {
		// The order of the array is the order of the items in the list.
		PrintPageType[] types = printLabel ? PrintPageType.LABELS : PrintPageType.PAPERS;
		for (PrintPageType type : types) {
			addItem(type);
		}
		// Labels get no explicit selection, so the first label added stays selected, as a Swing
		// combo selects its first added item.
		if (!printLabel) {
			setSelectedItem(PrintPageType.getDefault(ClientContext.getLocale()));
		}
	}
}
