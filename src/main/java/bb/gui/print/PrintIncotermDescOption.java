/*
 * isPrint needs both the flag and a non-blank incoterm, so an option that is chosen but has an
 * empty or space-only incoterm prints nothing.
 */
package bb.gui.print;

/**
 * Whether a document prints the description of its incoterm below the incoterm line, and which
 * incoterm that is.
 */
public class PrintIncotermDescOption {

	private boolean print;

	private String incoterm;

	public PrintIncotermDescOption(boolean print, String incoterm) {
		this.print = print;
		this.incoterm = incoterm;
	}

	public boolean isPrint() {
		return print && incoterm != null && incoterm.trim().length() > 0;
	}

	public String getIncoterm() {
		return incoterm;
	}
}
