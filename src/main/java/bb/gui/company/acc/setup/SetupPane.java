/*
 * Base of every accounting setup page: it keeps the owning SetupUI and a wizard-colour flag. It
 * adapts PreferencesPane's apply() to the page's commit(), turning any exception into an error
 * shown to the user and a false result. Subclasses supply the title, description, commit and
 * highest alarm; isVisibleNode() and reset() have defaults that change nothing.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingConfigurationVO;
import bb.common.AccountingSettingsVO;
import bb.gui.ClientUtil;
import bb.gui.base.PreferencesPane;

import javax.swing.JPanel;

import twaver.AlarmSeverity;

/**
 * A page of the accounting setup (SetupUI): its title and description, the highest alarm its
 * check found (shown on its tree node), whether it applies to the company's configuration, and
 * commit(), which saves it; the setup window's OK commits every page.
 */
public abstract class SetupPane extends JPanel implements PreferencesPane {

	private SetupUI setupUI;

	/**
	 * Stays false unless setShowColor(true) is called.
	 */
	private boolean showColor = false;

	public SetupPane(SetupUI setupUI) {
		this.setupUI = setupUI;
	}

	public SetupUI getSetupUI() {
		return setupUI;
	}

	public abstract String getTitle();

	public abstract String getDescription();

	/**
	 * Saves what the page shows; false when the input is refused (the user is told why).
	 */
	public abstract boolean commit() throws Exception;

	/**
	 * The highest severity among the alarms of the page's last check; null when it found nothing
	 * wrong.
	 */
	public abstract AlarmSeverity getHighestAlarm();

	/**
	 * Whether the page applies to the company's accounting settings and configuration; every page
	 * does unless it says otherwise.
	 */
	public boolean isVisibleNode(AccountingSettingsVO settings, AccountingConfigurationVO configuration) {
		return true;
	}

	/**
	 * Whether the page takes the set-up wizard's colours (it is shown inside the wizard).
	 */
	public boolean isShowColor() {
		return showColor;
	}

	public void setShowColor(boolean showColor) {
		this.showColor = showColor;
	}

	public boolean apply() {
		try {
			// A false from commit() passes straight through; a thrown exception is shown against
			// this page and also reported as false, so the caller gets one kind of result either
			// way.
			return commit();
		} catch (Exception e) {
			ClientUtil.showException(this, e);
			return false;
		}
	}

	/**
	 * Does nothing here; a page that must undo edits has to override it.
	 */
	public void reset() {
	}
}
