/*
 * Only passes "false" to the parent, giving a read-only editor whose isRefDoc1 is true.
 */
package bb.gui.swing;

/**
 * Shows the reference documents a row comes from, as links that open their orders; they are not
 * changed here.
 */
public class BB2RefDocWithLinkEditor extends BB2RefDocEditor {

	public BB2RefDocWithLinkEditor() {
		super("false");
	}
}
