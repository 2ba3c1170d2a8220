/*
 * Wraps a single label in a panel with a 5-pixel empty border on every side.
 */
package bb.gui.swing;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The heading over a window part's content: its title in bold, on the left.
 */
public class TabPaneHeader extends JPanel {

	private JLabel lbTitle = new JLabel();

	public TabPaneHeader() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// deriveFont keeps the label's font family and size and only adds bold.
		lbTitle.setFont(lbTitle.getFont().deriveFont(Font.BOLD));
		add(lbTitle, BorderLayout.CENTER);
	}

	public void setTitle(String title) {
		lbTitle.setText(title);
	}
}
