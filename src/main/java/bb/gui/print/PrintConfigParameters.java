/*
 * Holds the choices of one print run. The page size and language, when left unset, fall back to
 * defaults on every read, so a default page size follows whichever language is in force at the
 * time of the call.
 */
package bb.gui.print;

import bb.gui.ClientContext;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

/**
 * What a list is printed with: the pages chosen, the format (PDF unless set), the page size, the
 * language of the printout and, when the user chose to save it, the file it goes to.
 */
public class PrintConfigParameters {

	/**
	 * Each entry is a range; a single page is stored with the same start and end.
	 */
	private Vector<PrintPage> selectedPages = new Vector<PrintPage>();

	private PrintFormatItem printMode = PrintFormatItem.PDF_FORMAT;

	private PrintPageType printPageType;

	private Locale selectedLocale;

	private File saveAsFile;

	public PrintConfigParameters() {
	}

	/**
	 * Adds one page, counted from zero.
	 */
	public void addPage(int page) {
		selectedPages.add(new PrintPage(page, page));
	}

	/**
	 * Adds the pages from start to end, counted from zero.
	 */
	public void addPage(int start, int end) {
		selectedPages.add(new PrintPage(start, end));
	}

	public Vector<PrintPage> getSelectedPages() {
		return selectedPages;
	}

	public void setSelectedPages(Vector<PrintPage> selectedPages) {
		// Null becomes an empty list, so getPages and addPage never meet a null.
		this.selectedPages = selectedPages == null ? new Vector<PrintPage>() : selectedPages;
	}

	/**
	 * The chosen pages in the order they were added.
	 */
	public PrintPage[] getPages() {
		// An empty selection gives an array of length 0.
		return selectedPages.toArray(new PrintPage[selectedPages.size()]);
	}

	public PrintFormatItem getPrintMode() {
		return printMode;
	}

	public void setPrintMode(PrintFormatItem printMode) {
		this.printMode = printMode;
	}

	/**
	 * The chosen page size; the default of the printout's language when none was chosen.
	 */
	public PrintPageType getPrintPageType() {
		if (printPageType == null) {
			// Derived from getSelectedLocale on every call, so it follows the language chosen even
			// when that is set after this field, and the client's language when none was set.
			return PrintPageType.getDefault(getSelectedLocale());
		}
		return printPageType;
	}

	public void setPrintPageType(PrintPageType printPageType) {
		this.printPageType = printPageType;
	}

	/**
	 * The language of the printout; the client's when none was chosen.
	 */
	public Locale getSelectedLocale() {
		// Read from ClientContext on every call and never stored here.
		return selectedLocale == null ? ClientContext.getLocale() : selectedLocale;
	}

	public void setSelectedLocale(Locale selectedLocale) {
		this.selectedLocale = selectedLocale;
	}

	public File getSaveAsFile() {
		return saveAsFile;
	}

	public void setSaveAsFile(File saveAsFile) {
		this.saveAsFile = saveAsFile;
	}
}
