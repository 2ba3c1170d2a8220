/*
 * Header UI that paints a groupable column model's heading itself, in two equal rows through the
 * inherited renderer pane, and leaves any other model to the basic UI. paint walks the columns
 * left to right, adding their widths into an x position, and gives each column either a
 * full-height cell or a lower cell under its group's cell; getRowHeight sets the row height for
 * both paint and getPreferredSize.
 */
package bb.gui.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * Draws a table heading in two rows when the table's column model is a GroupableTableColumnModel:
 * the group headings above the columns of their groups, the column headings below; a column in no
 * group takes both rows.
 */
public class GroupableTableHeaderUI extends BasicTableHeaderUI {

	public void paint(Graphics g, JComponent c) {
		TableColumnModel model = header.getColumnModel();
		if (!(model instanceof GroupableTableColumnModel)) {
			super.paint(g, c);
			return;
		}
		GroupableTableColumnModel groupModel = (GroupableTableColumnModel) model;
		int rowHeight = getRowHeight();
		Rectangle clip = g.getClipBounds();
		int x = 0;
		ColumnGroup lastGroup = null;
		// Example: A (50, no group), B (60) and C (70) in group G, D (40): A fills 0..50 in both
		// rows, G's heading spans 50..180 on top with B and C under it, and D fills 180..220.
		for (int i = 0; i < model.getColumnCount(); i++) {
			TableColumn column = model.getColumn(i);
			int width = column.getWidth();
			ColumnGroup group = groupModel.getColumnGroup(column);
			if (group == null) {
				paintCell(g, clip, column.getHeaderRenderer(), column.getHeaderValue(),
						new Rectangle(x, 0, width, rowHeight * 2), i);
			} else {
				// A group heading spans the summed widths of the adjacent run the group starts; a
				// group split by another column gets a heading over each run.
				if (group != lastGroup) {
					int groupWidth = 0;
					for (int j = i; j < model.getColumnCount() && group.contains(model.getColumn(j)); j++) {
						groupWidth += model.getColumn(j).getWidth();
					}
					paintCell(g, clip, null, group.getHeaderValue(), new Rectangle(x, 0, groupWidth, rowHeight), -1);
				}
				paintCell(g, clip, column.getHeaderRenderer(), column.getHeaderValue(),
						new Rectangle(x, rowHeight, width, rowHeight), i);
			}
			lastGroup = group;
			x += width;
		}
	}

	private void paintCell(Graphics g, Rectangle clip, TableCellRenderer renderer, Object value, Rectangle cell, int column) {
		// Cells outside the clip are skipped on partial repaints.
		if (clip != null && !clip.intersects(cell)) {
			return;
		}
		if (renderer == null) {
			renderer = header.getDefaultRenderer();
		}
		Component component = renderer.getTableCellRendererComponent(header.getTable(), value, false, false, -1,
				Math.max(column, 0));
		rendererPane.paintComponent(g, component, header, cell.x, cell.y, cell.width, cell.height, true);
	}

	/**
	 * The height of one row of headings: the tallest column heading.
	 */
	private int getRowHeight() {
		int height = 0;
		TableColumnModel model = header.getColumnModel();
		for (int i = 0; i < model.getColumnCount(); i++) {
			TableColumn column = model.getColumn(i);
			TableCellRenderer renderer = column.getHeaderRenderer() == null ? header.getDefaultRenderer()
					: column.getHeaderRenderer();
			Component component = renderer.getTableCellRendererComponent(header.getTable(), column.getHeaderValue(),
					false, false, -1, i);
			height = Math.max(height, component.getPreferredSize().height);
		}
		// A floor of 16 pixels keeps the rows visible when no heading reports a height, as with no
		// columns.
		return Math.max(height, 16);
	}

	public Dimension getPreferredSize(JComponent c) {
		if (!(header.getColumnModel() instanceof GroupableTableColumnModel)) {
			return super.getPreferredSize(c);
		}
		// Summed as a long and capped at Integer.MAX_VALUE, so many wide columns cannot overflow
		// the width.
		long width = 0;
		Enumeration<TableColumn> columns = header.getColumnModel().getColumns();
		while (columns.hasMoreElements()) {
			width += columns.nextElement().getPreferredWidth();
		}
		return new Dimension((int) Math.min(width, Integer.MAX_VALUE), getRowHeight() * 2);
	}

}
