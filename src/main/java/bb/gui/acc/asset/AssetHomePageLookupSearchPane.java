/*
 * Opens the detail window of one asset whose number is typed into a single text field.
 */
package bb.gui.acc.asset;

import bb.common.AssetVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Looks up one asset by its number and opens it.
 */
public class AssetHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public AssetHomePageLookupSearchPane() {
		super(AccountingUtil.getString("AssetHomePageLookupSearchPane.LookupAsset"), true);
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		// Empty input opens nothing, and the input is used as given, without trimming. An unknown
		// number shows a message and also returns null, so no window opens.
		if (input.length() == 0) {
			return null;
		}
		AssetVO vo = AssetActionManager.loadAsset(input);
		if (vo == null) {
			CommonUI.showMessage(this, AccountingUtil.getString("AssetHomePageLookupSearchPane.AssetDoesNotExist", input));
			return null;
		}
		AssetUI ui = new AssetUI();
		ui.setVO(vo);
		return ui;
	}
}
