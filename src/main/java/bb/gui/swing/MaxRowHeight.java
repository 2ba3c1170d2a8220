package bb.gui.swing;

/**
 * Marks a cell renderer whose cells may be taller than one line; tables pack their row heights to
 * the tallest cell of such a column.
 */
public interface MaxRowHeight {
}
