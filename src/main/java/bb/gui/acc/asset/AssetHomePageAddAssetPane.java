/*
 * Is the home-page entry that adds a fixed asset. AddAssetPane asks for an asset number and a type
 * and has the server create the asset. It then reloads the new asset and opens AssetUpdateUI with
 * the type preset, so the other details are filled in there. add must succeed before
 * getFollowingUI runs, because getFollowingUI uses the number that add keeps.
 */
package bb.gui.acc.asset;

import bb.common.AssetVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.AssetTypeComboBox;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Home page entry that adds a fixed asset: its number and type are given here, the rest is filled
 * in the update window (AssetUpdateUI) that opens once it is added.
 */
public class AssetHomePageAddAssetPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new AddAssetPane();
	}

	public String getAddUiTitle() {
		return AccountingUtil.getString("AssetHomePageAddAssetPane.2AddAsset");
	}

	/**
	 * The form of the add window: the asset number and the asset type.
	 */
	public static class AddAssetPane extends AddActionPane {

		private JLabel lbAssetNumber = new JLabel(AccountingUtil.getString("AssetUI.AssetNumber"));

		private JTextField txtAssetNumber = new JTextField(20);

		private JLabel lbAssetType = new JLabel(AccountingUtil.getString("AssetUI.AssetType"));

		private AssetTypeComboBox cbAssetType = new AssetTypeComboBox();

		/**
		 * Set by add to the number the server returns, and read by getFollowingUI.
		 */
		private String assetNumber;

		public AddAssetPane() {
			setLayout(new TableLayout());
			add(lbAssetNumber);
			add(txtAssetNumber);
			add(lbAssetType);
			add(cbAssetType);
			ClientUtil.setRequisiteLabel(new JLabel[] { lbAssetNumber, lbAssetType });
		}

		public boolean add() throws Exception {
			// Trims first, so a number of spaces alone counts as empty.
			ClientUtil.trimWindowTextFields(this);
			if (ClientUtil.isNullString(lbAssetNumber.getText(), txtAssetNumber, this))
				return false;
			if (cbAssetType.getSelectedAssetType() == null) {
				CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.AssetTypeIsNull"));
				return false;
			}
			// The typed number is sent upper-cased together with the selected type's id, and the
			// server's answer is kept rather than the typed text.
			assetNumber = AccountingServerActionManager.getInstance().addAsset(txtAssetNumber.getText().toUpperCase(),
					cbAssetType.getSelectedAssetType().getId());
			return true;
		}

		/**
		 * The update window of the new asset, its type preset, to fill in the rest.
		 */
		public ClientUI getFollowingUI() throws Exception {
			// Returns null, and so opens no window, if the new asset cannot be read back.
			AssetVO vo = AssetActionManager.loadAsset(assetNumber);
			if (vo == null)
				return null;
			// The type is set on the loaded VO, so the update window opens with the type chosen in
			// the add form.
			vo.setAssetType(cbAssetType.getSelectedAssetType().getId());
			return new AssetUpdateUI(vo);
		}
	}
}
