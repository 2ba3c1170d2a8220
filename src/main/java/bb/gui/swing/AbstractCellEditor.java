package bb.gui.swing;

/**
 * Base of the client's table cell editors: keeps the editor listeners and tells them when editing
 * stops or is cancelled.
 */
public abstract class AbstractCellEditor extends javax.swing.AbstractCellEditor {
}
