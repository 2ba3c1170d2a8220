/*
 * Searches assets by asset number: the single pick field at index 0 supplies the number, and the
 * result is an AssetListUI whose pages and count both come from the server for that number, with a
 * totals row added below each page.
 */
package bb.gui.acc.asset;

import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AssetBrowserPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * The assets whose number starts with the text given.
 */
public class AssetHomePageByAssetSearchPane extends HomePageMultiRowSearchPane {

	public AssetHomePageByAssetSearchPane() {
		super(new String[] { AccountingUtil.getString("AssetHomePageByAssetSearchPane.AssetNumber") },
				new JComponent[] { new AssetBrowserPickPane() },
				AccountingUtil.getString("AssetHomePageByAssetSearchPane.SearchAsset"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUI ui = new AssetListUI() {
			// The field value is cast to String; null passes through, so an empty field sends null
			// to the server.
			private String getAssetNumber() {
				return (String) getValue(0);
			}

			// getTotalData appends a totals row to each non-empty page, so a page holds up to
			// maxLength assets plus that row.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return getTotalData(AccountingServerActionManager.getInstance().findAssetsByAssetNumber(getAssetNumber(), firstIndex, maxLength));
			}

			// The count covers the matching assets only; the totals row is not part of it.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAssetsCountByAssetNumber(getAssetNumber());
			}

			// A null number shows as an empty string before the closing period.
			public String getHeaderTitle() {
				return AccountingUtil.getString("AssetListUI.AssetofassetNumberstart") + " "
						+ (getAssetNumber() == null ? "" : getAssetNumber()) + ".";
			}
		};
		ui.setTitle(AccountingUtil.getString("AssetHomePageByAssetSearchPane.SearchAsset"));
		return ui;
	}
}
