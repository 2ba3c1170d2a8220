/*
 * Builds a home-page search form for assets and, on search, a paged asset list that queries the
 * server with the entered criteria. The constructor pairs four localized labels with four input
 * components by position, and the result UI reads them back with getValue using those same indexes
 * 0 to 3. The result UI fetches one page through findAssetsList and the total through
 * getAssetsCount, always with the same four criteria. Its table shows one row per asset with fixed
 * columns and greys out rows whose asset has no asset number.
 */
package bb.gui.acc.asset;

import bb.common.AssetVO;
import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.AssetBrowserPickPane;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DepreciationUsingTypeRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.TimeRenderer;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.AssetRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.TTable;

public class AssetHomePageAssetSearchPane extends HomePageMultiRowSearchPane {
	public AssetHomePageAssetSearchPane() {
		// Labels and editors are matched by array position, so index 0 is the asset picker, 1 the
		// assign-to text field, 2 the department picker and 3 the using-status combo box;
		// reordering one array without the other mismatches labels, and the getters in the result
		// UI depend on this order too.
		super(new String[] {
				AccountingUtil.getString("AssetHomePageAssetSearchPane.AssetNumber"),
				AccountingUtil.getString("AssetHomePageAssetSearchPane.AssignTo"),
				AccountingUtil.getString("AssetHomePageAssetSearchPane.Department"),
				AccountingUtil.getString("AssetHomePageAssetSearchPane.UsingStatus"),},
				new JComponent[] {
						new AssetBrowserPickPane(),
						new JTextField(),
						new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT),
						new DepreciationUsingTypeComboBox(),},
						AccountingUtil.getString("AssetHomePageAssetSearchPane.Search"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The anonymous subclass runs its queries against the criteria held by this pane, through
		// getValue.
		ClientUI ui = new AssetListUI() {
			{
				// The instance initializer runs after the AssetListUI constructor, so it changes
				// the paging pane that constructor has already set up and keeps it shown for this
				// list.
				getPagingPane().setVisible(true);
			}

			// Each getter casts the value at its constructor index to String; a component at that
			// index whose value is not a String makes the cast throw ClassCastException.
			private String getAssetNumber() {
				return (String) getValue(0);
			}

			private String getAssignTo() {
				return (String) getValue(1);
			}

			private String getDepartment() {
				return (String) getValue(2);
			}

			private String getUsingStatus() {
				return (String) getValue(3);
			}

			// The server call takes department and using status before assign-to, which is not the
			// order of the form fields, so arguments must be passed by meaning rather than by
			// index.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAssetsList(getAssetNumber(), getDepartment(), getUsingStatus(), getAssignTo(), firstIndex, maxLength);
			}

			// Uses the same four criteria as queryFromServer, so the count matches the rows that
			// paging can reach.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAssetsCount(getAssetNumber(), getDepartment(), getUsingStatus(), getAssignTo());
			}

			@Override
			protected TTable createTable() {
				// Rendering is customised per row so that assets without a number stand out from
				// the rest.
				final HyperElementTable table = new HyperElementTable() {
					public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
						Component component = super.prepareRenderer(renderer, row, col);
						// A row index with no element behind it returns the renderer unchanged.
						Element node = getElementByRowIndex(row);
						if (node == null) {
							return component;
						}
						AssetVO asset = (AssetVO) node.getUserObject();
						// Both a null and an empty asset number count as missing; such rows get a
						// light grey background of RGB 200, 200, 200.
						if (asset.getAssetNumber() == null || asset.getAssetNumber().equals("")) {
							Color color = new Color(200, 200, 200);
							component.setBackground(color);
						}
						return component;
					}
				};
				java.util.List<ElementAttribute> att = new ArrayList<ElementAttribute>();
				// Every column key is a client property named with this prefix, for example
				// "bb2.assetNumber".
				String prefix = "bb2.";
				att.add(HyperElementTable.createClientProperty(prefix + "assetNumber", AccountingUtil.getString("AssetVO.AssetNumber"), false,
						new AssetRenderer(), false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "modelName", AccountingUtil.getString("AssetVO.ModelName"), false, new CenteredRenderer(),
						false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "modelNO", AccountingUtil.getString("AssetVO.ModelNO"), false, new CenteredRenderer(),
						false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "serialNumber", AccountingUtil.getString("AssetVO.SerialNumber"), false,
						new CenteredRenderer(), false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "assetStatus", AccountingUtil.getString("AssetVO.AssetStatus"), false,
						new CenteredRenderer(), false, false));
				// Receive date uses the shorter overload that takes only key, title, flag and
				// renderer.
				att.add(HyperElementTable.createClientProperty(prefix + "receiveDate", AccountingUtil.getString("AssetVO.ReceiveDate"), false, new DateRenderer()));
				att.add(HyperElementTable.createClientProperty(prefix + "mfgID", AccountingUtil.getString("AssetVO.MfgID"), false, new CenteredRenderer(), false,
						false));
				att.add(HyperElementTable.createClientProperty(prefix + "mfgCode", AccountingUtil.getString("AssetVO.MfgCode"), false, new CenteredRenderer(), false,
						false));
				att.add(HyperElementTable.createClientProperty(prefix + "project", AccountingUtil.getString("AssetVO.Project"), false, new CenteredRenderer(), false,
						false));
				// Location and the second asset type are given a null renderer instead of one of
				// the renderers used by the other columns.
				att.add(HyperElementTable.createClientProperty(prefix + "location", AccountingUtil.getString("AssetVO.Location"), false, null, false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "assetType2", AccountingUtil.getString("AssetVO.AssetType2"), false, null, false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "acquisitionCost", AccountingUtil.getString("AssetHomePageAssetSearchPane.AcquisitionCost"),
						false, new NumberRenderer(), false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "usingStatus", AccountingUtil.getString("AssetVO.UsingStatus"), false,
						new DepreciationUsingTypeRenderer(), false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "departmentID", AccountingUtil.getString("AssetVO.DepartmentID"), false, new CenteredRenderer(),
						false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "assignTo", AccountingUtil.getString("AssetVO.AssignTo"), false, new CenteredRenderer(),
						false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "adate", AccountingUtil.getString("AssetVO.Adate"), false, new TimeRenderer(), false, false));
				att.add(HyperElementTable.createClientProperty(prefix + "origin", AccountingUtil.getString("AssetVO.Origin"), false, new CenteredRenderer(), false,
						false));
				// The column list is registered for BB2Node elements, so it applies to the rows
				// this table shows for that element class.
				table.registerElementClassAttributes(BB2Node.class, att);
				// Called after the attributes are registered, once the column definitions are in
				// place.
				table.initExtendColumn();
				return table;
			}

			// The title is the localized prefix, a space, the search text and a period; for search
			// text "A12" it reads the prefix followed by " A12.".
			public String getQuickSearchTitle(String searchText) {
				return AccountingUtil.getString("AssetListUI.AssetofassetNumberstart") + " " + searchText + ".";
			}

		};
		return ui;
	}
}
