/*
 * Assembles the asset home page. The base class's first tab gets one group of asset search panes
 * and one group for asset types. A separately built depreciation tab gets two groups, one for
 * depreciation actions and one for depreciation reports. Each group begins with a call that passes
 * null and a localized title, followed by its panes.
 */
package bb.gui.acc.asset;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.BaseHomePage;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

public class AssetHomePage extends BaseHomePage
{

    public AssetHomePage()
    {
        super(2);
        
        
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(null, AccountingUtil.getString("AssetHomePage.Assets"));
        group.addSearchPane(new AssetHomePageAddAssetPane());
        group.addSearchPane(new AssetHomePageLookupSearchPane());
        group.addSearchPane(new AssetHomePageByAssetSearchPane());
        group.addSearchPane(new AssetHomePageAssetBigSearchPane());
        group.addSearchPane(new AssetHomePageAllSearchPane());
        group.addSearchPane(new AssetHomePageAssetSearchPane());
        
        //DEPRECIATION
        HomePageTabPane depreciationPane = new HomePageTabPane(1, 2);
        // The depreciation tab is filled through the reused group variable and only joins the page
        // when it is added below.
        group = depreciationPane.getGroupPane(0);
        group.addSearchPane(null, AccountingUtil.getString("AssetHomePage.Depreciation"));
        group.addSearchPane(new AssetHomePageDepreciationPane());
        group.addSearchPane(new AssetHomePageDepreciationReportPane());
      
        group = depreciationPane.getGroupPane(1);
        group.addSearchPane(null, AccountingUtil.getString("AssetHomePage.DepreciationReports"));
        group.addSearchPane(new AssetHomePageAssetDisposalReportPane());
        group.addSearchPane(new AssetHomePageAssetAdditionReportPane());
        group.addSearchPane(new AssetHomePageAssetDepreciationHistorySearchPane());

        // The second group of the first tab is filled after the depreciation groups; the order of
        // these blocks does not affect which tab each pane lands on.
        group = getTabPane(0).getGroupPane(1);
        group.addSearchPane(null, AccountingUtil.getString("AssetHomePage.AssetType"));
        group.addSearchPane(new AllAssetTypeSearchPane());
        
    
        // The tab is added after all its groups are filled.
        addTabPane(depreciationPane, AccountingUtil.getString("AssetHomePage.Depreciation"));
        
        setTitle(AccountingUtil.getString("AssetHomePage.Title"));

    }
}
