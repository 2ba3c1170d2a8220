/*
 * Assembles the part master home page from search panes grouped into tabs. The first tab, reached
 * through getTabPane(0), gets panes in two groups for adding, looking up, where-used and searching
 * parts. Further tabs are then built and added in order: Reports, the info center, Audit and
 * engineering sharing. A multi-company part tab follows only when isShowOrgAndLevelForPart is
 * true, and a part-number category tab only when category numbering is enabled. Company settings
 * also decide whether some single panes and group panes exist at all.
 */
package bb.gui.eng.part;

import bb.gui.base.BaseHomePage;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringHomePageManagementPane;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.multicom.organization.PartOrganizationHomePageAddUserPane;
import bb.gui.eng.multicom.organization.PartOrganizationHomePageTreeSearchPane;
import bb.gui.eng.multicom.organization.PartOrganizationHomePageUserSearchPane;
import bb.gui.eng.multicom.securitylevel.PartSecurityHomePageSearchPane;
import bb.gui.eng.part.catagory.PartCatagoryHomePageSearchPane;
import bb.gui.eng.part.engsharing.EngSharingHomePageAddPane;
import bb.gui.eng.part.engsharing.EngSharingHomeSearchPane;
import bb.gui.eng.part.engsharing.EngineeringSharingImportLogHomePageSearchByDatePane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

public class PartHomePage extends BaseHomePage {


    public PartHomePage() {

        super(2);

        HomePageGroupPane group = getTabPane(0).getGroupPane(0);

        // Each addSearchPane(null, title) call adds a title with no pane, heading the panes added
        // after it in the same group.
        group.addSearchPane(new PartHomePageAddPartPane());
        group.addSearchPane(null, EngineeringUtil.getString("PartHomePage.Part_Master"));
        group.addSearchPane(new PartHomePageLookupPane());


        group.addSearchPane(null, EngineeringUtil.getString("PartHomePage.Where_Used"));
        group.addSearchPane(new PartHomePageWhereUsedPane());


        group.addSearchPane(null, EngineeringUtil.getString("PartHomePage.SearchPart"));
        group.addSearchPane(new PartHomePageByTwoPartsAndDesSearchPane());

        group.addSearchPane(null, EngineeringUtil.getString("PartHomePage.ChangePartType"));
        group.addSearchPane(new PartHomePageChangePartType());

        //second group
        group = getTabPane(0).getGroupPane(1);

        group.addSearchPane(null, EngineeringUtil.getString("PartHomePage.Search_Part_Master"));
        group.addSearchPane(new PartHomePageSearchPane());
        group.addSearchPane(new PartHomePageByDescStartWithPane());
        group.addSearchPane(new PartHomePageByPartNumberContainPane());
        group.addSearchPane(new PartHomePageByDescContainPane());
        group.addSearchPane(new PartHomePageByDescGoogleStylePane());
        group.addSearchPane(new PartHomePageByMfrPartStartWithPane());
        group.addSearchPane(new PartHomePageByMfrPartContainPane());
        group.addSearchPane(new PartHomePageByMfrIDStartWithPane());


        // The second constructor argument matches the group indexes used: 2 here for groups 0 and
        // 1, and 1 for the single-group audit and sharing tabs.
        HomePageTabPane  secondTabPane= new HomePageTabPane(1,2);
        group = secondTabPane.getGroupPane(0);
        group.addSearchPane(new PartHomePageOnHoldPane(), EngineeringUtil.getString("PartHomePage.On_Hold"));
        group.addSearchPane(new PartHomePageWithBOMPane(), EngineeringUtil.getString("PartHomePage.With_BOM"));
        group.addSearchPane(new PartHomePageWithWIPane(), EngineeringUtil.getString("PartHomePage.With_Work_Instruction"));
        group.addSearchPane(new PartHomePageSearchDeletedPartPane());
        group.addSearchPane(new PartHomePageBatchUpdateListPricePane());
        // Added only when isShowOrgAndLevelForPart is true, the same check that gates the
        // multi-company part tab further down.
        if(CompanySettingsUtil.isShowOrgAndLevelForPart(this)){
        group.addSearchPane(new PartHomePageBatchUpdateEngGroupPane());
        }
        group.addSearchPane(new PartHomePageSearchBomItemPane());

        group = secondTabPane.getGroupPane(1);
        // The list-price log search defined in this package sits in the Reports tab's second
        // group, next to parts cost.
        group.addSearchPane(new ListPriceLogSearchPane());
        group.addSearchPane(new PartsCostHomepagePane());



        // Tab panes are added in this order: Reports, info center, Audit, engineering sharing,
        // then the two optional tabs.
        addTabPane(secondTabPane,EngineeringUtil.getString("PartHomePage.Reports"));




        addInfoCenterTab(this, new EngineeringHomePageManagementPane());




        HomePageTabPane auditTab = new HomePageTabPane(1,1);
        group = auditTab.getGroupPane(0);
        group.addSearchPane(new PartHomePageAuditBomPane());
        group.addSearchPane(new PartHomePageAuditDwgPane());
        group.addSearchPane(new PartHomePageAuditWiPane());
        group.addSearchPane(new PartHomePageAuditDrawingPane());

        addTabPane(auditTab,CompanySettingsUtil.getString("CompanySettingHomePage.Audit"));




        //eng sharing control
        HomePageTabPane engSharingPane = new HomePageTabPane(1,1);
        group = engSharingPane.getGroupPane(0);
        group.addSearchPane(null, EngineeringUtil.getString("PartHomePage.EngineeringShare"));
        group.addSearchPane(new EngSharingHomePageAddPane());
        group.addSearchPane(new EngSharingHomeSearchPane());
        group.addSearchPane(new EngineeringSharingImportLogHomePageSearchByDatePane());
        group.addSearchPane(new EngineeringSharingImportLogHomePageSearchByDatePane());
        addTabPane(engSharingPane, EngineeringUtil.getString("PartHomePage.EngineeringSharingControl"));


        if(CompanySettingsUtil.isShowOrgAndLevelForPart(this)){
            HomePageTabPane engSecurityPane = null;
            // isShowEngGroupUser is checked twice, once to give the tab two groups and again to
            // fill group 1, so group 1 is created exactly when it is used.
            if(CompanySettingsUtil.isShowEngGroupUser(this)){
               engSecurityPane = new HomePageTabPane(1,2);
            }else{
               engSecurityPane = new HomePageTabPane(1,1);
            }
            group = engSecurityPane.getGroupPane(0);
            group.addSearchPane(new PartSecurityHomePageSearchPane());
            group.addSearchPane(new PartOrganizationHomePageTreeSearchPane());
            if(CompanySettingsUtil.isShowEngGroupUser(this)){
            group = engSecurityPane.getGroupPane(1);
            group.addSearchPane(null, EngineeringUtil.getString("PartHomePage.EngGroupUser"));
            group.addSearchPane(new PartOrganizationHomePageAddUserPane());
            group.addSearchPane(new PartOrganizationHomePageUserSearchPane());
            }
            addTabPane(engSecurityPane, EngineeringUtil.getString("PartHomePage.MultiCompanyPart"));
        }

        //关于零件编码页签
        if(EngineeringUtil.useCagagoryGeneratePartNumber()){
        // This tab exists only when useCagagoryGeneratePartNumber returns true; otherwise no
        // category pane is created.
        HomePageTabPane partCatagoryPane = new HomePageTabPane(1,1);
        group = partCatagoryPane.getGroupPane(0);
        group.addSearchPane(new PartCatagoryHomePageSearchPane());
        addTabPane(partCatagoryPane, EngineeringUtil.getString("PartHomePage.PartNumberCatagory"));
        }

        // The title is set last, after every tab has been added.
        setTitle(EngineeringUtil.getString("PartHomePage.Part_Master_Home"));
    }

}
