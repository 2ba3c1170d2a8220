/*
 * A lazily made single dialog holding a label and an indeterminate progress bar. getInstance hands
 * the same object to every caller, and setHeadTitle changes its label. Hiding or disposing it puts
 * the default label back, so the next showing starts with it.
 */
package bb.gui.swing;

import bb.gui.AbstractMainUI;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The one small "please wait" window the client shows over the main window while a long job runs:
 * a title and a moving progress bar. It does not block the window below; dispose (or
 * setVisible(false)) takes it away, and the title goes back to the default.
 */
public class WaitingUI extends JDialog {

	private static WaitingUI instance = null;

	private JLabel title = new JLabel();

	private WaitingUI() {
		// Owned by the main window when one exists, otherwise ownerless.
		super(AbstractMainUI.isInstanced() ? AbstractMainUI.getInstance() : null);
		setUndecorated(true);
		setModal(false);
		// Not focusable, so showing it leaves the keyboard focus in the window the user was
		// working in.
		setFocusableWindowState(false);
		JPanel pane = new JPanel(new BorderLayout(10, 10));
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(15, 20, 15, 20)));
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		pane.add(title, BorderLayout.NORTH);
		pane.add(bar, BorderLayout.CENTER);
		setContentPane(pane);
		resetTitle();
	}

	public static synchronized WaitingUI getInstance() {
		// Synchronized so two threads cannot make two dialogs; the instance is never cleared, not
		// even by dispose.
		if (instance == null) {
			instance = new WaitingUI();
		}
		return instance;
	}

	public void setHeadTitle(String text) {
		title.setText(text);
		// Resizes the window to fit the new text.
		pack();
	}

	public void setVisible(boolean visible) {
		if (visible) {
			// Packs and recentres on every showing, as the title may have changed its size.
			pack();
			setLocationRelativeTo(getOwner());
		} else {
			resetTitle();
		}
		super.setVisible(visible);
	}

	public void dispose() {
		resetTitle();
		super.dispose();
	}

	private void resetTitle() {
		title.setText(BB2Translator.getString("WaitingUI.PleaseWait"));
	}
}
