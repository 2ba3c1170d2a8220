/*
 * Switches the main window between two faces by swapping the component in the content pane's north
 * slot and showing or hiding the module tree holder. The bb2Showing flag guards both switches, so
 * each one acts only when the face actually changes. The constructor wires the back-office button
 * and the tree header's point-of-sale button, then calls switchPOSUI to set the starting face.
 */
package pos;

import bb.gui.base.GeneralUtil;
import bb.gui.swing.BB2UIButton;

import free.FreeUtil;
import free.MainUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * The main window of the client run as the point of sale (LoginUI's main class in package pos).
 * It is the main window of the full client with two faces: the point-of-sale face shows only the
 * open tabs, under a bar with a button to the back office; the back office (the "BB2" face) shows
 * the menu bar and the module tree as well, with a button in the tree's header back to the point
 * of sale. The window starts on the point-of-sale face.
 */
public class POSMainUI extends MainUI {

	/**
	 * Left-aligned bar with 5 px horizontal and 2 px vertical gaps, holding only the back-office
	 * button; the same panel is re-added each time the point-of-sale face is shown.
	 */
	private JPanel posBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));

	private BB2UIButton btnBackOffice = new BB2UIButton(GeneralUtil.getString("POSMainUI.BackOffice"),
			FreeUtil.getImageIcon("module.png"));

	/** Whether the back office face is shown. */
	private boolean bb2Showing = true;

	public POSMainUI() {
		super();
		posBar.add(btnBackOffice);
		btnBackOffice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				switchMainUI();
			}
		});
		// With no tree holder there is no header button back to the point of sale, and both
		// switches leave the tree alone.
		if (getTreePaneHolder() != null) {
			getTreePaneHolder().getHeader().addButton(FreeUtil.getImageIcon("home.png"),
					GeneralUtil.getString("POSMainUI.PointOfSale"), new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							switchPOSUI();
						}
					}, "POS");
		}
		// Runs after both listeners are wired, so the window opens on the point-of-sale face.
		switchPOSUI();
	}

	/**
	 * Whether the back office face (menu bar and module tree) is shown.
	 */
	public boolean isBB2Showing() {
		return bb2Showing;
	}

	/**
	 * Shows the back office face: the menu bar in place of the point-of-sale bar, and the module
	 * tree. The open tabs stay as they are.
	 */
	public void switchMainUI() {
		// Keeps the flag and the layout in step, so repeated clicks do nothing.
		if (bb2Showing) {
			return;
		}
		JPanel content = (JPanel) getContentPane();
		content.remove(posBar);
		content.add(getFreeMenuBar(), BorderLayout.NORTH);
		if (getTreePaneHolder() != null) {
			getTreePaneHolder().setVisible(true);
		}
		bb2Showing = true;
		// The components change after the window may already be shown, so the layout has to be
		// recomputed and the pane redrawn.
		content.revalidate();
		content.repaint();
	}

	/**
	 * Shows the point-of-sale face: the point-of-sale bar in place of the menu bar, and no module
	 * tree. The open tabs stay as they are.
	 */
	public void switchPOSUI() {
		if (!bb2Showing) {
			return;
		}
		JPanel content = (JPanel) getContentPane();
		content.remove(getFreeMenuBar());
		content.add(posBar, BorderLayout.NORTH);
		if (getTreePaneHolder() != null) {
			getTreePaneHolder().setVisible(false);
		}
		bb2Showing = false;
		content.revalidate();
		content.repaint();
	}
}
