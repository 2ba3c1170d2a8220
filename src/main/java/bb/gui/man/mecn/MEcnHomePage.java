/*
 * Builds a home page whose first tab holds the add pane, a heading and the two search panes, then
 * adds a second tab holding the reports heading with the open and due search panes. Adding reuses
 * the engineering EcnAddPane, built with true, and all texts come from EngineeringUtil.
 */
package bb.gui.man.mecn;

import bb.gui.base.AddActionPane;
import bb.gui.base.BaseHomePage;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.ecn.EcnAddPane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

/**
 * The manufacturing ECN home page: adds a notice about a tool, finds notices by number or tool,
 * and lists the open and the due ones on its reports tab.
 */
public class MEcnHomePage extends BaseHomePage {

	public MEcnHomePage() {
		// The page starts with one tab; the reports tab is added below.
		super(1);

		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				return new EcnAddPane(true);
			}

			public String getAddUiTitle() {
				return EngineeringUtil.getString("MEcnHomePage.AddNewMECNTitle");
			}
		});
		// A heading text with no pane of its own.
		group.addSearchPane(null, EngineeringUtil.getString("MEcnHomePage.MECNGroup"));
		group.addSearchPane(new MEcnHomePageByEcnSearchPane());
		group.addSearchPane(new MEcnHomePageByPartSearchPane());

		HomePageTabPane reportTabPane = new HomePageTabPane(1, 1);
		group = reportTabPane.getGroupPane(0);
		group.addSearchPane(null, EngineeringUtil.getString("EcnHomePage.Reports"));
		group.addSearchPane(new MEcnHomePageOpenSearchPane());
		group.addSearchPane(new MEcnHomePageDueSearchPane());
		// The reports group heading and the tab use the same text.
		addTabPane(reportTabPane, EngineeringUtil.getString("EcnHomePage.Reports"));

		setTitle(EngineeringUtil.getString("MEcnHomePage.Title"));
	}
}
