/*
 * Opens an AssetListUI over every asset, fetched page by page, with the row count taken from the
 * server's count of all assets.
 */
package bb.gui.acc.asset;

import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * All the fixed assets of the company.
 */
public class AssetHomePageAllSearchPane extends HomePageBaseSearchPane {

	public AssetHomePageAllSearchPane() {
		super(AccountingUtil.getString("AssetHomePageAllSearchPane.AllAssets"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUI ui = new AssetListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Each page from the server goes through AssetListUI's getTotalData before it is
				// shown.
				return getTotalData(AccountingServerActionManager.getInstance().findAllAssets(firstIndex, maxLength));
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllAssetsCount();
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("AssetHomePageAllSearchPane.AllAssets");
			}
		};
		ui.setTitle(AccountingUtil.getString("AssetHomePageAllSearchPane.AllAssets"));
		return ui;
	}
}
