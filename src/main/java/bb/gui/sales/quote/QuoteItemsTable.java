/*
 * Defines the columns and row rules of the quote item table. The constructor registers the columns
 * for BB2Node rows, then sets editability and the strikethrough filter. Which columns exist
 * depends on the user's price and cost permissions at that moment. getDescriptionForRow supplies
 * the description, comments and notes texts for each row. hasEditPermission limits editing in an
 * editable table to items that are neither closed nor cancelled.
 */
package bb.gui.sales.quote;

import bb.common.QuoteItemVO;
import bb.gui.ClientUtil;
import bb.gui.base.BB2BigDecimalEditor;
import bb.gui.base.BB2Node;
import bb.gui.base.StrikethroughFilter;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.CostRenderer;
import bb.gui.swing.renderer.RevRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;

/**
 * The items of a quote: part, quantity, unit, price, discount, tax, extended price, delivery, ship
 * via, status and margin; an editable table lets quantity, price, discount and tax be changed in
 * place. Cancelled items are struck through.
 */
public class QuoteItemsTable extends HyperElementWithDescriptionTable {

	/**
	 * Columns are registered before initExtendColumn and setEditable run. Permissions are read
	 * only once, here, so a table keeps the columns it was built with.
	 */
	public QuoteItemsTable(boolean isEditable) {
		registerElementClassAttributes(BB2Node.class, createAttributes(isEditable));
		initExtendColumn();
		setEditable(isEditable);
		setStrikethroughFilter(new StrikethroughFilter() {
			public boolean needStrikethrough(Object obj) {
				// Uses the same exact CANCELLED test as the item list. Rows whose user object is
				// not a QuoteItemVO are never struck through.
				return obj instanceof QuoteItemVO && "CANCELLED".equals(((QuoteItemVO) obj).getStatus());
			}
		});
	}

	/**
	 * There are always six columns before the price block and three after it. Price permission
	 * adds four columns and cost permission adds one, so a table has 9, 10, 13 or 14 columns. With
	 * isEditable, quantity is always editable, while price, discount and tax are editable only
	 * when they are shown. Extended price and margin are always read-only.
	 */
	private ArrayList<ElementAttribute> createAttributes(boolean isEditable) {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.quoteItemNumber", SalesUtil.getString("SalesOrderItemsTable.Item"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
				SalesUtil.getString("SalesOrderItemsTable.Part"), false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType", SalesUtil.getString("QuoteItemsTable.Type"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision", SalesUtil.getString("SalesOrderItemsTable.Rev"), false,
				new RevRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quoteQuantity", SalesUtil.getString("SalesOrderItemsTable.QtyOrdered"),
				isEditable, BigDecimal.class, new RightRenderer(), BB2BigDecimalEditor.class.getName()));
		attributes.add(HyperElementTable.createClientProperty("bb2.unit", SalesUtil.getString("SalesOrderItemsTable.Unit"), false,
				new CenteredRenderer()));
		if (PermissionPanel.havePricePermission()) {
			// Unlike the other decimal editors, the price editor spec appends the company decimal
			// length from CompanySettingsUtil to the editor class name.
			attributes.add(HyperElementTable.createClientProperty("bb2.pricePerUnit", SalesUtil.getString("SalesOrderItemsTable.PriceUnit"),
					isEditable, BigDecimal.class, new ControlledDecimalRenderer(), BB2BigDecimalEditor.class.getName() + "@true|"
							+ CompanySettingsUtil.getDecimalLength()));
			attributes.add(HyperElementTable.createClientProperty("bb2.discount", SalesUtil.getString("SalesOrderItemsTable.Disc"),
					isEditable, BigDecimal.class, new RightRenderer(), BB2BigDecimalEditor.class.getName()));
			attributes.add(HyperElementTable.createClientProperty("bb2.taxRate",
					PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Tax"), isEditable, BigDecimal.class, new RightRenderer(),
					BB2BigDecimalEditor.class.getName()));
			attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", SalesUtil.getString("SalesOrderItemsTable.ExtbrPrice"),
					false, new NumberwithTwoRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.delivery", SalesUtil.getString("SalesOrderItemsTable.Delivery"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.shipVia",
				SalesUtil.getString("UpdateQuoteItemGeneralPane.ItemShipVia"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", SalesUtil.getString("SalesOrderItemsTable.Status"), false,
				new CenteredRenderer()));
		if (PermissionPanel.haveCostPermission()) {
			// The margin column is built from two values, margin and marginPercent. Its header
			// includes the company currency, which is fetched once at construction.
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Object:bb.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):margin+marginPercent",
					SalesUtil.getString("SalesOrderItemsTable.Margin", CompanySettingServerActionManager.getInstance().getCompanyCurrency()),
					false, new CostRenderer(), false, false, true));
		}
		return attributes;
	}

	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		Map<String, String> result = new HashMap<String, String>();
		if (node != null) {
			QuoteItemVO itemVo = (QuoteItemVO) node.getUserObject();
			result.put(description, itemVo.getDescription());
			if (!ClientUtil.isNullObject(itemVo.getQuoteItemComments())) {
				result.put(comments, itemVo.getQuoteItemComments());
			}
			if (!ClientUtil.isNullObject(itemVo.getQuoteItemPrivateNotes())) {
				result.put(notes, itemVo.getQuoteItemPrivateNotes());
			}
		}
		return result;
	}

	@Override
	protected boolean hasEditPermission(BB2Node node) {
		QuoteItemVO vo = (QuoteItemVO) node.getUserObject();
		return !"CLOSED".equals(vo.getStatus()) && !"CANCELLED".equals(vo.getStatus());
	}
}
