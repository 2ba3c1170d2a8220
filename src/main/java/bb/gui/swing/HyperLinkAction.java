package bb.gui.swing;

/**
 * What a click on a hyperlink cell of a table does; set per column with setHyperAction.
 */
public abstract class HyperLinkAction {

	/**
	 * @param row the view row clicked
	 * @param column the view column clicked
	 * @param value the value of the cell
	 */
	public abstract void hyperLinkClicked(int row, int column, Object value);
}
