/*
 * Builds a home page whose first tab holds the add pane, which opens MEcrAddPane, a heading, and
 * the searches by request number and by tool. A second tab holds a reports heading with the due
 * and open searches, and all texts come from EngineeringUtil.
 */
package bb.gui.man.mecr;

import bb.gui.base.AddActionPane;
import bb.gui.base.BaseHomePage;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

/**
 * The manufacturing ECR home page: adds a request about a tool, finds requests by number or tool,
 * and lists the due and the open ones on its reports tab.
 */
public class MEcrHomePage extends BaseHomePage {

	public MEcrHomePage() {
		super(1);

		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				return new MEcrAddPane();
			}

			public String getAddUiTitle() {
				return EngineeringUtil.getString("MEcrHomePage.AddNewMECRTitle");
			}
		});
		// A heading text with no pane of its own.
		group.addSearchPane(null, EngineeringUtil.getString("MEcrHomePage.MECRGroup"));
		group.addSearchPane(new MEcrHomePageByEcrSearchPane());
		group.addSearchPane(new MEcrHomepageByPartSearchPane());

		HomePageTabPane reportTabPane = new HomePageTabPane(1, 1);
		group = reportTabPane.getGroupPane(0);
		group.addSearchPane(null, EngineeringUtil.getString("EcrHomePage.ReportsGroup"));
		// Due comes before open here, the reverse of the order on MEcnHomePage.
		group.addSearchPane(new MEcrHomepageDueSearchPane());
		group.addSearchPane(new MEcrHomepageOpenSearchPane());
		addTabPane(reportTabPane, EngineeringUtil.getString("EcrHomePage.Reports"));

		setTitle(EngineeringUtil.getString("MEcrHomePage.Title"));
	}
}
