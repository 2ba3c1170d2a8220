/*
 * Keeps back and forward histories of the sub-network shown in a TNetwork, as two lists of
 * elements, and keeps both buttons enabled only while their list has entries. A property listener
 * records each change the user makes. The button handlers move the current page between the lists
 * and call go, which sets a flag so that its own change is not recorded again.
 */
package bb.gui.company.homepage;

import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.BB2UIButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;

import javax.swing.JButton;

import twaver.Element;
import twaver.network.TNetwork;

/**
 * The back and forward buttons of the company home page: they go to the pages opened before and
 * after the one shown, as a web browser does.
 */
public class BB2NavigateManager {

	private TNetwork network;

	/**
	 * Oldest page first; the last entry is the page to go back to.
	 */
	private LinkedList<Element> backPages = new LinkedList<Element>();

	/**
	 * The first entry is the page to go forward to; any change not made by the buttons clears the
	 * list.
	 */
	private LinkedList<Element> forwardPages = new LinkedList<Element>();

	/**
	 * True only while go changes the page, so the listener can tell button moves from the user's
	 * own.
	 */
	private boolean navigating = false;

	private JButton btnBack = new BB2UIButton(CompanySettingsUtil.getString("BB2NavigateManager.Back"));

	private JButton btnForward = new BB2UIButton(CompanySettingsUtil.getString("BB2NavigateManager.Forward"));

	public BB2NavigateManager(CompanyHomepageUI ui) {
		this.network = ui.getNetwork();
		network.addPropertyChangeListener("currentSubNetwork", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// A new page chosen by the user pushes the page left and drops the forward
				// history, as a browser does.
				if (!navigating) {
					backPages.addLast((Element) evt.getOldValue());
					forwardPages.clear();
				}
				updateButtons();
			}
		});
		btnBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!backPages.isEmpty()) {
					// The current page moves to the front of the forward list before the last back
					// entry is shown.
					forwardPages.addFirst(network.getCurrentSubNetwork());
					go(backPages.removeLast());
				}
			}
		});
		btnForward.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!forwardPages.isEmpty()) {
					backPages.addLast(network.getCurrentSubNetwork());
					go(forwardPages.removeFirst());
				}
			}
		});
		updateButtons();
	}

	/**
	 * The flag is reset in finally, so a failing setCurrentSubNetwork does not leave later changes
	 * unrecorded.
	 */
	private void go(Element page) {
		navigating = true;
		try {
			network.setCurrentSubNetwork(page);
		} finally {
			navigating = false;
		}
		updateButtons();
	}

	private void updateButtons() {
		btnBack.setEnabled(!backPages.isEmpty());
		btnForward.setEnabled(!forwardPages.isEmpty());
	}

	public JButton getBackButton() {
		return btnBack;
	}

	public JButton getForwardButton() {
		return btnForward;
	}
}
