/*
 * Lays out a statement window with a title label on top, the subclass's StatementTable in a scroll
 * pane in the middle, and help and close buttons at the bottom. Subclasses fill the protected
 * table after this constructor has run.
 */
package bb.gui.manage;

import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Base of the windows of the financial statements of the info center: the heading of the
 * statement over its table.
 */
public abstract class StatementUI extends ClientUI {

	protected StatementTable table;

	protected JLabel lbHeading = new JLabel("", JLabel.CENTER);

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	public StatementUI(String title, String[] columns) {
		table = new StatementTable(columns);
		setTitle(title);
		lbHeading.setText(title);
		// The heading is drawn 4 points larger than the label's default font.
		lbHeading.setFont(lbHeading.getFont().deriveFont(lbHeading.getFont().getSize2D() + 4f));
		lbHeading.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(lbHeading, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(table);
		// The compound border keeps the scroll pane's own border inside a 10-pixel margin on the
		// left and right.
		scroll.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10), scroll.getBorder()));
		add(scroll, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		ClientUtil.setupWindow(this);
	}
}
