/*
 * Builds a fixed grid of group panes once, in the constructor, and wraps it in a borderless scroll
 * pane. Each group sits in the north of its own cell panel. It therefore keeps its preferred
 * height instead of stretching to the row height the grid imposes.
 */
package bb.gui.swing.homepage;

import bb.gui.ColorStore;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * One tab of a home page: a grid of group panes (rows by columns), numbered row by row from 0, in
 * a scroll pane. Each group keeps its own height at the top of its cell.
 */
public class HomePageTabPane extends JPanel {

	private HomePageGroupPane[] groupPanes;

	public HomePageTabPane(int rows, int cols) {
		super(new BorderLayout());
		// Counts below 1 become 1, so the tab always holds at least one group; for example, (0, 3)
		// gives one row of three groups.
		rows = Math.max(1, rows);
		cols = Math.max(1, cols);
		JPanel grid = new JPanel(new GridLayout(rows, cols, 10, 0));
		grid.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
		grid.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		groupPanes = new HomePageGroupPane[rows * cols];
		for (int i = 0; i < groupPanes.length; i++) {
			groupPanes[i] = new HomePageGroupPane();
			JPanel cell = new JPanel(new BorderLayout());
			cell.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			cell.add(groupPanes[i], BorderLayout.NORTH);
			grid.add(cell);
		}
		JScrollPane scroll = new JScrollPane(grid);
		scroll.setBorder(BorderFactory.createEmptyBorder());
		// Each scroll step moves 16 pixels.
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		add(scroll, BorderLayout.CENTER);
	}

	/**
	 * The group at the index (row by row, from 0).
	 */
	public HomePageGroupPane getGroupPane(int index) {
		// The index runs from 0 to rows * cols - 1; in a 2 by 3 grid, index 4 is row 1, column 1.
		// Any other index throws ArrayIndexOutOfBoundsException.
		return groupPanes[index];
	}
}
