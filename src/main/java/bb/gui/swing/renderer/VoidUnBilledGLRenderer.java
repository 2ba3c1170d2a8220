/*
 * Renders every cell of the column as the same translated "Cancel" link, whatever the value. The
 * voiding itself happens in the list's hyperlink action, not here.
 */
package bb.gui.swing.renderer;

import bb.gui.i18n.BB2Translator;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * The "Cancel" link of an unbilled general ledger entry; the list's hyperlink action for the
 * column voids the entry.
 */
public class VoidUnBilledGLRenderer extends CenteredHyperRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = BB2Translator.getString("AllUnbilledGLListUI.Cancel");
		setText(getRendererHtmlText(text, isSelected));
		setToolTipText(text);
		return this;
	}

	public boolean isHyperLinkable(JTable table, int row, int column) {
		// Every existing row is linkable. The bounds check only rejects positions outside the
		// table, such as -1 when no row is under the pointer.
		return row >= 0 && row < table.getRowCount();
	}
}
