/*
 * Multi-row asset search form with nine labelled inputs and a search button. The button yields an
 * AssetListUI subclass with its paging pane shown. That subclass passes the nine input values, in
 * a fixed order, to the server both to fetch a page of assets and to count all matches. The index
 * each private getter reads must match the position of its input in the constructor arrays.
 */
package bb.gui.acc.asset;

import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.AssetBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AssetHomePageAssetBigSearchPane extends HomePageMultiRowSearchPane
{

    public AssetHomePageAssetBigSearchPane()
    {
        // The two arrays are parallel: label i pairs with component i, and index i is what
        // getValue(i) reads in the result list; for example, index 6 is the account pick pane read
        // as the amortization expense account.
        super(new String[] {
        		AccountingUtil.getString("AssetHomePageAssetBigSearchPane.AssetNumber"),
        		AccountingUtil.getString("AssetHomePageAssetBigSearchPane.AssetType"),
        		AccountingUtil.getString("AssetHomePageAssetBigSearchPane.DepreciationType"),
        		AccountingUtil.getString("AssetHomePageAssetBigSearchPane.DepreciationStatus"),
        		AccountingUtil.getString("AssetHomePageAssetBigSearchPane.Location"),
        		AccountingUtil.getString("AssetHomePageAssetBigSearchPane.DepartmentID"),
        		AccountingUtil.getString("AssetHomePageAssetBigSearchPane.AmortizationExpenseAccount"),
        		AccountingUtil.getString("AssetHomePageAssetBigSearchPane.UsingStatus"),
        		GeneralUtil.getString("General.StatusColon")
        }, new JComponent[] {
        		new AssetBrowserPickPane(),
        		new JTextField(),
        		new DepreciationTypeComboBox(),
        		new DepreciationStatusComboBox(true),
        		new JTextField(),
        		new JTextField(),
        		new AccountPickPane(),
        		new DepreciationUsingTypeComboBox(),
        		new GeneralStatusComboBox(new String[] {"ALL","OPEN","SCRAPPED","CLOSED"})
        }, AccountingUtil.getString("AssetHomePageAssetBigSearchPane.ButtonTitle"));
    }
    
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The instance initializer runs when the list is built and makes its paging pane visible,
        // so results are fetched page by page.
        return new AssetListUI(){
            {
                getPagingPane().setVisible(true);
            }
            
            public String getHeaderTitle(){
                return AccountingUtil.getString("AssetHomePageAssetBigSearchPane.ButtonTitle");
            }
            // firstIndex and maxLength pick the page window; the raw server rows are passed
            // through getTotalData before display.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                Collection data = AccountingServerActionManager.getInstance().findAssetsList(
                		this.getAssetNumber(),
                		this.getAssetType(),
                		this.getDepreciationType(),
                		this.getDepreciationStatus(),
                		this.getAssetLocation(),
                		this.getDepartmentID(),
                		this.getAmortizationExpenseAccount(),
                		this.getUsingStatus(),
                		this.getStatus(),
                		firstIndex, maxLength);
                return this.getTotalData(data);
            }
            
            private String getAssetNumber(){
            	// Every value is cast to String, so each input in the constructor must yield a
            	// String or null, or a ClassCastException follows.
            	return (String)getValue(0);
            }
            
            private String getAssetType(){
            	return (String)getValue(1);
            }
            
            private String getDepreciationType(){
            	return (String)getValue(2);
            }
            
            private String getDepreciationStatus(){
            	return (String)getValue(3);
            }
            
            private String getAssetLocation(){
            	return (String)getValue(4);
            }
            
            private  String getDepartmentID(){
            	return (String)getValue(5);
            }
            
            private String getAmortizationExpenseAccount(){
            	return (String)getValue(6);
            }
            
            private String getUsingStatus(){
            	return (String)getValue(7);
            }
            
            private String getStatus(){
            	return (String)getValue(8);
            }

            // The same nine filters are passed in the same order as in queryFromServer, so the
            // total count matches the rows being paged.
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getAssetsCount(
                		this.getAssetNumber(),
                		this.getAssetType(),
                		this.getDepreciationType(),
                		this.getDepreciationStatus(),
                		this.getAssetLocation(),
                		this.getDepartmentID(),
                		this.getAmortizationExpenseAccount(),
                		this.getUsingStatus(),
                		this.getStatus());
            }
        };
    }

}
