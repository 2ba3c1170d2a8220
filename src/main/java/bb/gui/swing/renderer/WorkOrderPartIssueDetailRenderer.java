/*
 * Renders a fixed, translated "Detail" link on each row that has a work order item.
 * isHyperLinkable and actionPerformed both get the key through RendererSupport.getWorkOrderItemPK,
 * so a cell is clickable exactly when the click has something to open.
 */
package bb.gui.swing.renderer;

import bb.common.WorkOrderItemPK;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * The "Detail" link of a part of a work order item: opens the issue of parts to the row's work
 * order item.
 */
public class WorkOrderPartIssueDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The cell value is ignored for the text; every linkable cell shows the same translated
		// word.
		setText(getRendererHtmlText(getLinkText(), isSelected));
		setToolTipText(getLinkText());
		return this;
	}

	private String getLinkText() {
		return BB2Translator.getString("WOPartDetail.Detail");
	}

	public boolean isHyperLinkable(JTable table, int row, int column) {
		// Linkability depends on the row object rather than the cell value, so rows with no work
		// order item key show the text but cannot be clicked.
		return RendererSupport.getWorkOrderItemPK(RendererSupport.getRowObject(table, row)) != null;
	}

	public void actionPerformed(Component parent, Object value) {
		WorkOrderItemPK pk = RendererSupport.getWorkOrderItemPK(value);
		if (pk == null) {
			return;
		}
		RendererSupport.invoke(parent, "wo.workorder.WorkOrderItemActionManager", "showWorkOrderIssueUI", parent, pk);
	}
}
