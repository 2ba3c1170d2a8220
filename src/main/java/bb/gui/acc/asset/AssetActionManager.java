/*
 * Manages fixed assets and is used as the action manager of asset lists. The detail and edit
 * actions take a list row, reload the asset through loadAsset, and open AssetUI or AssetUpdateUI.
 * The static showAsset and showUpdateUI do the same for a bare asset number and report errors
 * themselves. loadAsset is shared by all of these and by AssetHomePageAddAssetPane.
 */
package bb.gui.acc.asset;

import bb.common.AssetVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Actions on fixed assets: opening one (showAsset), its update window, and the action manager of
 * the asset lists (rows are AssetVO).
 */
public class AssetActionManager extends AbstractActionManager {

	public AssetActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new AssetHomePageAddAssetPane.AddAssetPane(), AccountingUtil.getString("AssetHomePageAddAssetPane.2AddAsset"));
	}

	/**
	 * The row is only used for its number; the asset is reloaded from the server, so the window
	 * shows current data with its depreciations. Null is returned for a non-asset row, a blank
	 * number or an asset that is gone.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		if (!(vo instanceof AssetVO) || ClientUtil.isNullObject(((AssetVO) vo).getAssetNumber()))
			return null;
		AssetVO asset = loadAsset(((AssetVO) vo).getAssetNumber());
		if (asset == null)
			return null;
		AssetUI ui = new AssetUI();
		ui.setVO(asset);
		return ui;
	}

	/**
	 * Follows the same checks as the detail action, but opens the update window.
	 */
	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		if (!(vo instanceof AssetVO) || ClientUtil.isNullObject(((AssetVO) vo).getAssetNumber()))
			return null;
		AssetVO asset = loadAsset(((AssetVO) vo).getAssetNumber());
		return asset == null ? null : new AssetUpdateUI(asset);
	}

	protected boolean isDeletable() {
		return true;
	}

	/**
	 * The whole row VO is passed to the server, not only its number.
	 */
	protected void deleteVO(Object vo) throws ServerActionException {
		AccountingServerActionManager.getInstance().deleteAsset((AssetVO) vo);
	}

	/**
	 * The asset of the number with its booked depreciations, or null when there is none.
	 */
	public static AssetVO loadAsset(String assetNumber) throws ServerActionException {
		// Depreciations are fetched only when the server's VO has none. Every filter is null, with
		// 0 and Integer.MAX_VALUE as the range, so all of the asset's depreciations come back in
		// one call.
		AssetVO vo = AccountingServerActionManager.getInstance().findAssetByPk(assetNumber);
		if (vo != null && vo.getDepreciations() == null) {
			vo.setDepreciations(new ArrayList(AccountingServerActionManager.getInstance().findAssetDepreciates(vo.getAssetNumber(), null, null,
					null, null, null, null, null, 0, Integer.MAX_VALUE)));
		}
		return vo;
	}

	/**
	 * Opens the asset as a tab; an unknown number shows the no-data message.
	 */
	public static void showAsset(Component parent, String assetNumber) {
		// A blank number returns without any message.
		if (ClientUtil.isNullObject(assetNumber))
			return;
		try {
			// The number is trimmed before the lookup, so " A001 " finds A001.
			AssetVO vo = loadAsset(assetNumber.trim());
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			AssetUI ui = new AssetUI();
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Opens the update window of the asset.
	 */
	public static void showUpdateUI(Component parent, String assetNumber) {
		try {
			AssetVO vo = loadAsset(assetNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			AbstractMainUI.getInstance().showTab(new AssetUpdateUI(vo));
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}
}
