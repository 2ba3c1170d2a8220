/*
 * Builds the change notice home page with three tabs. The first tab holds the add-ECN pane, an ECN
 * group entry, a combined lookup and by-number search slot, and a general search pane. That pane's
 * constructor depends on the company's org-and-level setting for parts. The Reports tab holds open
 * and due ECN searches. The Control tab groups the ECN approval panes with the design control add
 * and lookup panes.
 */
package bb.gui.eng.ecn;

import bb.gui.base.BaseHomePage;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.dc.DesignControlHomePageAddPane;
import bb.gui.eng.dc.DesignControlHomePageLookupSearchPane;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.MulHomePage;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class EcnHomePage extends BaseHomePage
{
    public EcnHomePage()
    {
        super( 1);

        // The base page is built with one tab, and that tab's first group receives the ECN panes.
        HomePageGroupPane group = getTabPane( 0).getGroupPane( 0);
        
        group.addSearchPane(new EcnHomePageAddEcnPane());
        group.addSearchPane(null,EngineeringUtil.getString("EcnHomePage.ECNGroup"));
        
        // Two search panes share a single slot by being placed together in a MulHomePage.
        MulHomePage  lookUpAndSearchPane = new MulHomePage();
        JPanel pane = new EcnHomePageLookupSearchPane();  
        lookUpAndSearchPane.add(pane);         
        pane = new EcnHomePageByECNSearchPane();
        lookUpAndSearchPane.add(pane);
        group.addSearchPane(lookUpAndSearchPane);
        
        if( CompanySettingsUtil.isShowOrgAndLevelForPart( this))
            pane = new EcnHomePageSearchPane(true);
        else
            pane = new EcnHomePageSearchPane();
        group.addSearchPane(pane);
        
        // Each extra tab is a 1-by-1 HomePageTabPane whose single group is filled before the tab
        // is added with its localized title.
        HomePageTabPane reportTabPane = new HomePageTabPane( 1, 1);
        group = reportTabPane.getGroupPane( 0);

        group.addSearchPane(null,EngineeringUtil.getString("EcnHomePage.Reports"));
     
        pane = new EcnHomePageOpenSearchPane();  
        group.addSearchPane(pane);
        
        pane = new EcnHomePageDueSearchPane();
        group.addSearchPane(pane);
        
        addTabPane( reportTabPane, EngineeringUtil.getString("EcnHomePage.Reports"));
        
        //control TabPane
        HomePageTabPane controlTabPane = new HomePageTabPane( 1, 1);
        group = controlTabPane.getGroupPane( 0);


        //approve ecn
        group.addSearchPane(null, EngineeringUtil.getString("EcnHomePage.ECNApproval"));
        group.addSearchPane(new ECNHomePageAddECNAprrovePane());
        group.addSearchPane(new ECNApprovalHomePageAllSearchPane());
        group.addSearchPane(null, EngineeringUtil.getString("DesignControlHomePage.DesignControl"));
        group.addSearchPane(new DesignControlHomePageAddPane());
        group.addSearchPane(new DesignControlHomePageLookupSearchPane());
        
        
        addTabPane( controlTabPane, EngineeringUtil.getString("EcnHomePage.Control"));
        setTitle(EngineeringUtil.getString("EcnHomePage.Title"));
    }
}
