/*
 * Holds a page range as two ints set once in the constructor and read back through getters.
 */
package bb.gui.print;

/**
 * A range of the pages of a list to print, both ends counted from zero and included; a single
 * page starts and ends at the same page.
 */
public class PrintPage {

	private int start;

	private int end;

	public PrintPage(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
