/*
 * A JButton that calls the overridable onClick on every action event, after the listeners its
 * users add. It also gives subclasses closeWindow, which shuts down whatever holds the button.
 */
package bb.gui.swing;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * The client's button. A click runs the button's own action, onClick(), after the listeners added
 * by its users; the plain button has none.
 */
public class BB2UIButton extends JButton {

	public BB2UIButton() {
		this(null, null);
	}

	public BB2UIButton(String text) {
		this(text, null);
	}

	public BB2UIButton(Icon icon) {
		this(null, icon);
	}

	public BB2UIButton(String text, Icon icon) {
		super(text, icon);
		// Swing tells the listeners added last first, so this one runs after the users' ones.
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onClick();
			}
		});
	}

	/**
	 * The button's own action; none here.
	 */
	public void onClick() {
	}

	/**
	 * Closes what the button is in: its ClientUI (tab or dialog), else its window unless that is
	 * the main window.
	 */
	protected void closeWindow() {
		// A ClientUI above the button takes priority, so it is disposed instead of the window
		// around it.
		ClientUI ui = ClientUtil.getClientUIForComponent(this);
		if (ui != null) {
			ui.dispose();
			return;
		}
		Window window = SwingUtilities.getWindowAncestor(this);
		// The main window is never disposed, so on the main window, outside any ClientUI, this
		// does nothing.
		if (window != null && !(window instanceof AbstractMainUI)) {
			window.dispose();
		}
	}
}
