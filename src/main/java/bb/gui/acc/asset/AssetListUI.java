/*
 * Base list of AssetVO rows: it fixes the row class, the action manager, the default title and
 * seventeen columns, and leaves queryFromServer and getTotalCount to subclasses. A subclass can
 * pass each page through getTotalData to append a totals row that is computed from that page only,
 * not from the whole result.
 */
package bb.gui.acc.asset;

import bb.common.AssetVO;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.conf.ConfigurationItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List of fixed assets (AssetVO rows); subclasses supply the query. The asset number of a row
 * opens the asset. getTotalData adds a row of totals (an asset without a number) below a page.
 */
public abstract class AssetListUI extends AbstractListUI {

	public AssetListUI() {
		super();
	}

	protected Class getVOClass() {
		return AssetVO.class;
	}

	/**
	 * Actions on the list are handled by an AssetActionManager bound to this list.
	 */
	protected AbstractActionManager createActionManager() {
		return new AssetActionManager(this);
	}

	/**
	 * Default title; subclasses such as the by-number search replace it.
	 */
	public String getHeaderTitle() {
		return AccountingUtil.getString("AssetListUI.HeaderTitle");
	}

	/**
	 * The assets of the page followed by a row of their totals (quantity, acquisition cost,
	 * initial undepreciated balance and accumulated depreciation); the assets alone when there
	 * are none.
	 */
	public Collection getTotalData(Collection data) {
		// Null or empty pages are returned as they are, so an empty result shows no totals row.
		if (data == null || data.isEmpty())
			return data;
		// Works on a copy, leaving the caller's collection unchanged.
		List result = new ArrayList(data);
		AssetVO total = new AssetVO();
		// The totals row has an empty asset number and the translated Total text as its
		// description; its other fields are left as a new AssetVO has them.
		total.setAssetNumber("");
		total.setDescription(AccountingUtil.getString("AssetListUI.Total"));
		BigDecimal quantity = BigDecimal.ZERO;
		BigDecimal cost = BigDecimal.ZERO;
		BigDecimal initial = BigDecimal.ZERO;
		BigDecimal accumulated = BigDecimal.ZERO;
		// Rows that are not AssetVO are skipped, and null amounts count as zero, so one asset
		// costing 100.00 and one with no cost total 100.00.
		for (Object o : data) {
			if (!(o instanceof AssetVO))
				continue;
			AssetVO vo = (AssetVO) o;
			quantity = quantity.add(zero(vo.getQuantity()));
			cost = cost.add(zero(vo.getAcquisitionCost()));
			initial = initial.add(zero(vo.getInitialDepreciateCost()));
			accumulated = accumulated.add(zero(vo.getDepreciatedAccm()));
		}
		total.setQuantity(quantity);
		total.setAcquisitionCost(cost);
		total.setInitialDepreciateCost(initial);
		total.setDepreciatedAccm(accumulated);
		result.add(total);
		return result;
	}

	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Column order here is the table's order; Description is the only column with extend set.
	 */
	protected ConfigurationItem[] getTableConfigurationItems() {
		List<ConfigurationItem> items = new ArrayList<ConfigurationItem>();
		items.add(item("AssetVO.AssetNumber", "getAssetNumber", "bb.gui.swing.renderer.AssetRenderer", false));
		items.add(item("AssetVO.Description", "getDescription", "bb.gui.swing.CenteredRenderer", true));
		items.add(item("AssetVO.AssetType", "getAssetType", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetVO.AssetType2", "getAssetType2", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetVO.Location", "getLocation", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetVO.DepartmentID", "getDepartmentID", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetVO.Quantity", "getQuantity", "bb.gui.swing.NumberRenderer", false));
		items.add(item("AssetVO.AcquisitionDate", "getAcquisitionDate", "bb.gui.swing.DateRenderer", false));
		items.add(item("AssetVO.AcquisitionCost", "getAcquisitionCost", "bb.gui.swing.NumberwithTwoRenderer", false));
		items.add(item("AssetVO.InitialDepreciateCost", "getInitialDepreciateCost", "bb.gui.swing.NumberwithTwoRenderer", false));
		items.add(item("AssetVO.DepreciatedAccm", "getDepreciatedAccm", "bb.gui.swing.NumberwithTwoRenderer", false));
		items.add(item("AssetVO.DepreciationType", "getDepreciationType", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetVO.DepreciateStatus", "getDepreciateStatus", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetVO.AmortizationExpenseAccount", "getAmortizationExpenseAccount", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetVO.UsingStatus", "getUsingStatus", "bb.gui.swing.DepreciationUsingTypeRenderer", false));
		items.add(item("AssetVO.AssignTo", "getAssignTo", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetVO.Status", "getStatus", "bb.gui.swing.StatusRenderer", false));
		return items.toArray(new ConfigurationItem[items.size()]);
	}

	/**
	 * Builds columns the same way as AssetHomePageDepreciationPane.item but is kept private to
	 * this class.
	 */
	private static ConfigurationItem item(String key, String readMethod, String renderer, boolean extend) {
		ConfigurationItem item = new ConfigurationItem();
		item.setKey("AccountingAccess:" + key);
		item.setName(AccountingUtil.getString(key));
		item.setReadMethod(readMethod);
		item.setRendererClass(renderer);
		item.setExtend(extend);
		item.setVisible(true);
		item.setPrint(true);
		return item;
	}
}
