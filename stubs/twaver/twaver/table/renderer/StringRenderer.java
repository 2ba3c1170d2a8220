// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table.renderer;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a cell's value as its text (nothing for null), with the text as its tool tip.
 */
public class StringRenderer extends DefaultTableCellRenderer {

    protected void setValue(Object value) {
        String text = value == null ? "" : value.toString();
        setText(text);
        setToolTipText(text.length() == 0 ? null : text);
    }
}
