/*
 * Stacks search panes and headings top to bottom in a padded vertical layout with 4-pixel gaps.
 * Every addSearchPane overload ends in the single-pane one, which skips null. The titled overloads
 * first add a bold heading with a rule under it, and the gap overload first adds a vertical strut.
 */
package bb.gui.swing.homepage;

import bb.gui.ColorStore;
import bb.gui.swing.VerticalLayout;

import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * One column of a home page tab: the search panes one under the other, each set of them led by a
 * heading (a pane added with a title, or a title alone).
 */
public class HomePageGroupPane extends JPanel {

	/**
	 * Dark blue for the heading text.
	 */
	private static final Color HEADING_COLOR = new Color(21, 66, 139);

	public HomePageGroupPane() {
		super(new VerticalLayout(4));
		setBackground(ColorStore.BACKGROUND_HOMEPAGE);
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
	}

	/**
	 * Adds the pane under the ones added before; null adds nothing.
	 */
	public void addSearchPane(JPanel pane) {
		if (pane != null) {
			add(pane);
			// Lays the column out again so the added pane is shown.
			revalidate();
		}
	}

	/**
	 * Adds a heading with the title (none when the title is null or empty), then the pane (none
	 * when it is null: a heading alone starts a new set of panes).
	 */
	public void addSearchPane(JPanel pane, String title) {
		// A title of only whitespace adds no heading.
		if (title != null && title.trim().length() > 0) {
			add(createHeading(title));
		}
		addSearchPane(pane);
	}

	/**
	 * The same as addSearchPane(pane, title), with the title first.
	 */
	public void addSearchPane(String title, JPanel pane) {
		addSearchPane(pane, title);
	}

	/**
	 * Adds the pane set off from the one above by the given number of blank lines.
	 */
	public void addSearchPane(JPanel pane, int gap) {
		if (gap > 0) {
			// Each unit of gap is half the font size, and the division comes last in integer
			// arithmetic. With size 12, a gap of 3 gives 3 * 12 / 2 = 18 pixels; with size 13, a
			// gap of 1 gives 6.
			add(Box.createVerticalStrut(gap * FreeUtil.getFontSize() / 2));
		}
		addSearchPane(pane);
	}

	private JPanel createHeading(String title) {
		JPanel heading = new JPanel(new BorderLayout(0, 1));
		heading.setOpaque(false);
		// The top padding sets the heading off from the pane above it. The separator sits under
		// the label in the south region.
		heading.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
		JLabel label = new JLabel(title);
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		label.setForeground(HEADING_COLOR);
		heading.add(label, BorderLayout.CENTER);
		heading.add(new JSeparator(), BorderLayout.SOUTH);
		return heading;
	}
}
