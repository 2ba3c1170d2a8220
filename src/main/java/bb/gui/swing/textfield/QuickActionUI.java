/*
 * A ClientUI window holding one search pane in its centre, with a 10-pixel empty border and the
 * home page background.
 */
package bb.gui.swing.textfield;

import bb.gui.ColorStore;
import bb.gui.base.ClientUI;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * A small window holding one home page search pane, for running a search without its home page;
 * the pane closes the window once it has shown its result.
 */
public class QuickActionUI extends ClientUI {

	public QuickActionUI(JComponent searchPane, String title) {
		super();
		setTitle(title);
		setBackground(ColorStore.BACKGROUND_HOMEPAGE);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(searchPane, BorderLayout.CENTER);
	}
}
