/*
 * Builds the change-request home page. The first tab holds an add pane and a search group: a
 * combined lookup and by-number pane, plus a by-part-number pane. Two more tabs hold the report
 * searches (due and open) and the approval controls. Which by-part-number variant is used depends
 * on a company setting.
 */
package bb.gui.eng.ecr;

import bb.gui.base.BaseHomePage;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.MulHomePage;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class EcrHomePage extends BaseHomePage {

	public EcrHomePage() {
		super(1);

        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new EcrHomePageAddEcrPane());
        
        group.addSearchPane(null, EngineeringUtil.getString("EcrHomePage.EcrGroup"));
        
        // The lookup and by-number searches share one multi-pane container, which is added to the
        // group as a single entry.
        MulHomePage lookUpAndSearchPane = new MulHomePage();
        
        JPanel pane = new EcrHomePageLookupSearchPane();
        lookUpAndSearchPane.add(pane);
                
        pane = new EcrHomePageByEcrSearchPane();
        lookUpAndSearchPane.add(pane);
        
        group.addSearchPane(lookUpAndSearchPane);
        
        // When the company setting shows organization and level for parts, the variant with an
        // engineering-group field is used.
        if (CompanySettingsUtil.isShowOrgAndLevelForPart(this)) {
			pane = new EcrHomePageByPNSearchPane(true);
		} else {
			pane = new EcrHomePageByPNSearchPane();
		}
       
        group.addSearchPane(pane);

		//
        //reports
		//
		HomePageTabPane reportTabPane = new HomePageTabPane(1, 1);
		// group is reused: it is pointed at each new tab's first group pane before panes are added
		// to it.
		group = reportTabPane.getGroupPane(0);
		group.addSearchPane(null, EngineeringUtil.getString("EcrHomePage.ReportsGroup"));
			        
		pane = new EcrHomePageDueSearchPane();
        group.addSearchPane(pane);
        
        pane = new EcrHomePageOpenSearchPane();
        group.addSearchPane(pane);
        
        addTabPane(reportTabPane, EngineeringUtil.getString("EcrHomePage.Reports"));
        
        //control
        HomePageTabPane controlTabPane = new HomePageTabPane(1, 1);
		group = controlTabPane.getGroupPane(0);
		group.addSearchPane(null, EngineeringUtil.getString("EcrHomePage.ECRApproval"));
        
		group.addSearchPane(new ECRHomePageAddECRAprrovePane());
        
		group.addSearchPane(new ECRApprovalHomePageAllSearchPane());
        
		addTabPane(controlTabPane, EngineeringUtil.getString("EcrHomePage.Control"));
		
		
		this
				.setTitle(EngineeringUtil.getString("EcrHomePage.Title"));
	}

}
