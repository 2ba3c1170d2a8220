/*
 * Builds the operation log home page by placing the by-date search pane in the first group of its
 * first tab and the by-action search pane in the second group.
 */
package bb.gui.log.oper;

import bb.gui.base.BaseHomePage;
import bb.gui.swing.homepage.HomePageGroupPane;

/**
 * The home page of the operation log: the log searched by date (and who did what) or by action.
 */
public class LogHomePage extends BaseHomePage {

	public LogHomePage() {
		super(2);
		setTitle(LogUtil.getString("LogHomePage.Title"));
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new LogHomePageByDateSearchPane());
		group = getTabPane(0).getGroupPane(1);
		group.addSearchPane(new LogHomePageByActionSearchPane());
	}
}
