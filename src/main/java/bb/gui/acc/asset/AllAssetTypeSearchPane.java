/*
 * Lists all asset types in a paged list with id, description, depreciation type, useful life and
 * salvage rate columns. The list's action manager allows adding, through the AddAssetTypePane
 * dialog, and deleting, by asset type id. It has no detail or update window. AddAssetTypePane
 * checks the id and useful life, parses the salvage rate, and sends a new AssetTypeVO to the
 * server.
 */
package bb.gui.acc.asset;

import bb.common.AssetTypeVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.conf.ConfigurationItem;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The asset types of the company (the defaults a new asset of the type takes: depreciation
 * method, useful life in months and salvage rate); types can be added and deleted from the list.
 */
public class AllAssetTypeSearchPane extends HomePageBaseSearchPane {

	public AllAssetTypeSearchPane() {
		super(AccountingUtil.getString("AllAssetTypeSearchPane.AllAssetTypes"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			protected Class getVOClass() {
				return AssetTypeVO.class;
			}

			// Columns are built with AssetHomePageDepreciationPane.item from a text key, a getter
			// name on AssetTypeVO, a renderer class name and a flag; Description is the only
			// column with the flag set to true.
			protected ConfigurationItem[] getTableConfigurationItems() {
				List<ConfigurationItem> items = new ArrayList<ConfigurationItem>();
				items.add(AssetHomePageDepreciationPane.item("AssetTypeVO.AssetTypeId", "getAssetTypeId", "bb.gui.swing.CenteredRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetTypeVO.Description", "getDescription", "bb.gui.swing.CenteredRenderer", true));
				items.add(AssetHomePageDepreciationPane.item("AssetTypeVO.DepreciationType", "getDepreciationType", "bb.gui.swing.CenteredRenderer",
						false));
				items.add(AssetHomePageDepreciationPane.item("AssetTypeVO.UsingLife", "getUsingLife", "bb.gui.swing.CenteredRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetTypeVO.EstimateNetSalRate", "getEstimateNetSalRate",
						"bb.gui.swing.NumberwithTwoRenderer", false));
				return items.toArray(new ConfigurationItem[items.size()]);
			}

			// The server is asked for one page at a time; getTotalCount supplies the total for the
			// paging.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAllAssetTypes(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllAssetTypesCount();
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("AllAssetTypeSearchPane.AllAssetTypes");
			}

			// This manager decides which actions the list offers: add and delete are on, while
			// detail and update are off.
			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						// Each add opens a new form, so no input carries over from an earlier add.
						return AddUI.createAddDialog(new AddAssetTypePane(), AccountingUtil.getString("AllAssetTypeSearchPane.2AddAssetType"), true);
					}

					protected ClientUI getDetailUI(Object vo) {
						return null;
					}

					protected boolean hasDetailUI() {
						return false;
					}

					protected boolean isUpdateable() {
						return false;
					}

					protected boolean isDeletable() {
						return true;
					}

					// Only the id is sent, so the row's other values do not matter for the delete.
					protected void deleteVO(Object vo) throws ServerActionException {
						AccountingServerActionManager.getInstance().deleteAssetType(((AssetTypeVO) vo).getAssetTypeId());
					}
				};
			}
		};
		ui.setTitle(AccountingUtil.getString("AllAssetTypeSearchPane.AllAssetTypes"));
		return ui;
	}

	/**
	 * The form that adds an asset type.
	 */
	static class AddAssetTypePane extends AddActionPane {

		private JLabel lbId = new JLabel(AccountingUtil.getString("AllAssetTypeSearchPane.AssetTypeId"));

		private JTextField txtId = new JTextField(15);

		private JLabel lbDescription = new JLabel(AccountingUtil.getString("AllAssetTypeSearchPane.Description"));

		private JTextField txtDescription = new JTextField(30);

		private DepreciationTypeComboBox cbDepreciationType = new DepreciationTypeComboBox();

		private JLabel lbUsingLife = new JLabel(AccountingUtil.getString("AllAssetTypeSearchPane.UsingLifeMonths"));

		private JTextField txtUsingLife = new JTextField(5);

		private JLabel lbSalRate = new JLabel(AccountingUtil.getString("AllAssetTypeSearchPane.EstimateNetSalRate"));

		/**
		 * Starts at "0" so the rate is zero unless it is changed.
		 */
		private JTextField txtSalRate = new JTextField("0", 5);

		AddAssetTypePane() {
			setLayout(new TableLayout());
			add(lbId);
			add(txtId);
			add(lbDescription);
			add(txtDescription);
			add(new JLabel(AccountingUtil.getString("AllAssetTypeSearchPane.DepreciationType")));
			add(cbDepreciationType);
			add(lbUsingLife);
			add(txtUsingLife);
			add(lbSalRate);
			add(txtSalRate);
			// Preselects the second entry of the depreciation type list.
			cbDepreciationType.setSelectedIndex(1);
			// Only the id and the useful life are required; the description and the rate may stay
			// empty.
			ClientUtil.setRequisiteLabel(new JLabel[] { lbId, lbUsingLife });
		}

		/**
		 * Checks run in order and stop at the first failure, which returns false so the dialog
		 * stays open. Server errors are thrown out of add.
		 */
		public boolean add() throws Exception {
			ClientUtil.trimWindowTextFields(this);
			if (ClientUtil.isNullString(lbId.getText(), txtId, this))
				return false;
			// The integer check guards the later Integer.parseInt of the same field.
			if (!ClientUtil.isInteger(lbUsingLife.getText(), txtUsingLife, this))
				return false;
			BigDecimal rate;
			try {
				// An empty rate counts as "0"; "12.5" becomes 12.5. A value that cannot be parsed
				// shows a message and moves focus back to the field.
				rate = new BigDecimal(ClientUtil.getStringNumber(txtSalRate.getText().length() == 0 ? "0" : txtSalRate.getText()));
			} catch (NumberFormatException e) {
				CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalideEstimateNetSalRate"));
				txtSalRate.requestFocus();
				return false;
			}
			AssetTypeVO vo = new AssetTypeVO();
			// Ids are stored upper-cased; for example, "bldg" becomes "BLDG".
			vo.setAssetTypeId(txtId.getText().toUpperCase());
			vo.setDescription(txtDescription.getText());
			// With no selection, the depreciation type is stored as an empty string rather than
			// null.
			vo.setDepreciationType(cbDepreciationType.getSelectedItem() == null ? "" : cbDepreciationType.getSelectedItem().toString());
			vo.setUsingLife(Integer.parseInt(txtUsingLife.getText()));
			vo.setEstimateNetSalRate(rate);
			AccountingServerActionManager.getInstance().addAssetType(vo);
			return true;
		}

		/**
		 * Returning null means no window opens after the add.
		 */
		public ClientUI getFollowingUI() throws Exception {
			return null;
		}
	}
}
