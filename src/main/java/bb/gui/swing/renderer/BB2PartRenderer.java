/*
 * Turns a cell value into a PartPK through RendererSupport.getPartPK and uses that one key for the
 * text, the link check and the click. A cell is therefore drawn as a link exactly when a click on
 * it would act. getPartText is the hook subclasses override to change the text shown.
 */
package bb.gui.swing.renderer;

import bb.common.BB2Part;
import bb.common.Constant;
import bb.common.PartPK;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * A part (a BB2Part or PartPK) shown as "number,type" and as a link that opens the part (the tool
 * for a part of the tool room). A part numbered "NA" or without a number is no link.
 */
public class BB2PartRenderer extends DefaultHyperRenderer implements ActionRenderer {

	public BB2PartRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.LEFT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		PartPK pk = RendererSupport.getPartPK(value);
		// A value that yields no key is shown by its toString, and null as empty text.
		String text = pk == null ? (value == null ? "" : value.toString()) : getPartText(pk);
		if (RendererSupport.isRealPart(pk)) {
			setText(getRendererHtmlText(text, isSelected));
		} else {
			setText(text);
		}
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}

	/**
	 * The text of the part: its number and, when it has one, its type.
	 */
	protected String getPartText(PartPK pk) {
		String number = pk.getPartNumber() == null ? "" : pk.getPartNumber();
		String type = pk.getPartType();
		// Part 100 of type A shows as "100,A"; a blank type gives just "100".
		return type == null || type.trim().length() == 0 ? number : number + "," + type;
	}

	public boolean isHyperLinkable(JTable table, int row, int column) {
		// Guards the getValueAt call, which would fail for a row or column outside the table, such
		// as -1 when the mouse is over no cell.
		if (row < 0 || column < 0 || row >= table.getRowCount() || column >= table.getColumnCount()) {
			return false;
		}
		return RendererSupport.isRealPart(RendererSupport.getPartPK(table.getValueAt(row, column)));
	}

	public void actionPerformed(Component parent, Object value) {
		PartPK pk = RendererSupport.getPartPK(value);
		if (!RendererSupport.isRealPart(pk)) {
			return;
		}
		// Only a BB2Part carries where it comes from, so a bare PartPK always opens as a part.
		if (value instanceof BB2Part && Constant.PartFrom.ToolRoom.equalsIgnoreCase(((BB2Part) value).getPartFrom())) {
			RendererSupport.invoke(parent, "man.toolroom.ToolActionManager", "showTool", parent, pk);
		} else {
			RendererSupport.invoke(parent, "eng.part.PartActionManager", "showPart", parent, pk);
		}
	}
}
