/*
 * Sets up a twaver-based table of sales order items whose columns are client property attributes
 * registered for BB2Node. In ONHAND mode, installTableData first collects the distinct parts of
 * the items, fetches their inventory from the warehouse server in one call and caches it in
 * onhandMap. Then, as each element is added to the data box, a listener copies that part's figures
 * and the computed shortage onto the element. Price columns appear only with price permission, and
 * margin columns only with cost permission. CLOSED rows cannot be edited, and logAction opens the
 * inventory log of the selected item's part.
 */
package bb.gui.sales.so;

import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2BigDecimalEditor;
import bb.gui.base.BB2Node;
import bb.gui.base.QtyAndQty;
import bb.gui.base.StrikethroughFilter;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2RefDocEditor;
import bb.gui.swing.BB2RefDocWithLinkEditor;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.editor.QtyAndQtyEditor;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.BB2RefdocRenderer;
import bb.gui.swing.renderer.CostRenderer;
import bb.gui.swing.renderer.CustomRenderer;
import bb.gui.swing.renderer.DwgRenderer;
import bb.gui.swing.renderer.MRPRenderer;
import bb.gui.swing.renderer.OnDemandRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.OnOrderRenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.swing.renderer.TraceableRenderer;
import bb.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JPopupMenu;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.Element;
import twaver.ElementAttribute;

/**
 * The items of a sales order: NORMAL shows the order columns, ONHAND adds the inventory of each
 * item's part (on hand, on order, on demand, MRP) and its shortage (client property "shortage",
 * the open quantity the stock on hand does not cover). Cancelled items are struck through.
 */
public class SalesOrderItemsTable extends HyperElementWithDescriptionTable {

	/**
	 * Passed as type. Only ONHAND adds columns and loads inventory; any other value gives the
	 * normal set.
	 */
	public static final int NORMAL = 1;

	public static final int ONHAND = 2;

	/**
	 * Maps each part to its inventory. installTableData fills it in ONHAND mode and putInventory
	 * reads it. Lookups build a new BB2Part from the item, so they depend on BB2Part's equals and
	 * hashCode.
	 */
	protected HashMap<BB2Part, BB2PartInventoryResult> onhandMap = new HashMap<BB2Part, BB2PartInventoryResult>();

	/**
	 * Kept so that installTableData knows whether to load inventory; the columns themselves are
	 * built from the constructor argument.
	 */
	private int type;

	private SalesOrderVO salesOrder = null;

	public SalesOrderItemsTable(int type, boolean isEditable) {
		this(type, isEditable, null);
	}

	/**
	 * @param salesOrder the order the items belong to (the one being updated), or null
	 */
	public SalesOrderItemsTable(int type, boolean isEditable, SalesOrderVO salesOrder) {
		this.type = type;
		this.salesOrder = salesOrder;
		// The attributes are registered first and initExtendColumn runs after them. In ONHAND
		// mode, createAttributes also adds the data box listener here, so it is in place before
		// any data is installed.
		registerElementClassAttributes(BB2Node.class, createAttributes(type, isEditable));
		initExtendColumn();
		// setEditable(true) is called even for read-only tables. The isEditable argument reaches
		// only the quantity, price and discount attributes, and the two ref doc columns are
		// created editable regardless.
		setEditable(true);
		setStrikethroughFilter(new StrikethroughFilter() {

			@Override
			public boolean needStrikethrough(Object obj) {
				// Only items whose status is exactly CANCELLED are struck through; a null status
				// is not.
				SalesOrderItemVO vo = (SalesOrderItemVO) obj;
				return "CANCELLED".equals(vo.getStatus());
			}
		});
	}

	/**
	 * The order the items belong to, or null.
	 */
	public SalesOrderVO getSalesOrder() {
		return salesOrder;
	}

	protected ArrayList<ElementAttribute> createAttributes(int type, boolean isEditable) {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderItemNumber",
				SalesUtil.getString("SalesOrderItemsTable.Item"), false, new SalesOrderItemDetailRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
				SalesUtil.getString("SalesOrderItemsTable.Part"), false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.traceable",
				PurchasingUtil.getString("PurchaseOrderItemsTable.Traceable"), false, new TraceableRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType",
				SalesUtil.getString("SalesOrderItemsTable.Type"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision",
				SalesUtil.getString("SalesOrderItemsTable.Rev"), false, new RevRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.dwg",
				PurchasingUtil.getString("PurchaseOrderItemsTable.DWG"), false, new DwgRenderer()));
		// Quantity ordered uses the BigDecimal editor and is editable only when isEditable is
		// true.
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityOrdered",
				SalesUtil.getString("SalesOrderItemsTable.QtyOrdered"), isEditable, BigDecimal.class, new RightRenderer(),
				BB2BigDecimalEditor.class.getName()));
		attributes.add(HyperElementTable.createClientProperty("bb2.sipQty",
				SalesUtil.getString("SalesOrderItemsTable.SIP"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityShipped",
				SalesUtil.getString("SalesOrderItemsTable.QtyShipped"), false, new RightRenderer()));

		// The keys onHand, onOrder, onDemand, MRP and shortage added here must match the names
		// putInventory writes on each element.
		if (type == ONHAND) {
			attributes.add(HyperElementTable.createClientProperty("onHand", BB2Translator.getString("OnHand"), false,
					new OnHandRenderer()));
			attributes.add(HyperElementTable.createClientProperty("onOrder", BB2Translator.getString("OnOrder"), false,
					new OnOrderRenderer()));
			attributes.add(HyperElementTable.createClientProperty("onDemand", BB2Translator.getString("OnDemand"), false,
					new OnDemandRenderer()));
			attributes.add(HyperElementTable.createClientProperty("MRP", BB2Translator.getString("MRP"), false,
					new MRPRenderer()));
			attributes.add(HyperElementTable.createClientProperty("shortage", BB2Translator.getString("Shortage"), false,
					new RightRenderer()));
			// The listener reads onhandMap, which installTableData fills before the elements are
			// added, so each new element gets its inventory and shortage at once.
			getDataBox().addDataBoxListener(new DataBoxAdapter() {

				@Override
				public void elementAdded(DataBoxEvent event) {
					putInventory(event.getElement());
				}
			});
		}

		attributes.add(HyperElementTable.createClientProperty("bb2.unit",
				SalesUtil.getString("SalesOrderItemsTable.Unit"), false, new CenteredRenderer()));

		// Without price permission, the price, discount and extended price columns are left out
		// entirely. The price editor's argument string carries the company's decimal length after
		// the bar.
		if (PermissionPanel.havePricePermission()) {
			attributes.add(HyperElementTable.createClientProperty("bb2.pricePerUnit",
					SalesUtil.getString("SalesOrderItemsTable.PriceUnit"), isEditable, BigDecimal.class,
					new ControlledDecimalRenderer(), BB2BigDecimalEditor.class.getName() + "@true|"
							+ CompanySettingsUtil.getDecimalLength()));
			// One cell edits both discount and tax rate; the QtyAndQty editor is given both field
			// names.
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.QtyAndQty:discount+taxRate",
					SalesUtil.getString("SalesOrderItemsTable.Disc"), isEditable, QtyAndQty.class, new RightRenderer(),
					QtyAndQtyEditor.class.getName() + "@" + "discount" + "|" + "taxRate"));
			attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice",
					SalesUtil.getString("SalesOrderItemsTable.ExtbrPrice"), false, new NumberwithTwoRenderer()));
		}

		ElementAttribute delivery = HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.DeliveryAndOriginalDate(java.util.Date,java.lang.Integer,java.util.Date):deliveryDate+delayDays+original",
				SalesUtil.getString("SalesOrderItemsTable.Delivery"), false, new CenteredRenderer(), false, false, true);
		attributes.add(delivery);
		attributes.add(HyperElementTable.createClientProperty("bb2.arriveDate",
				PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer()));

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.MfgAndMpnCollection(java.util.Collection):salesOrderItemManufacturer",
				SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false, new twaver.table.renderer.TextAreaRenderer(),
				true, false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.refDoc1:refDocOnes",
				PurchasingUtil.getString("PurchaseOrderItemsTable.RefDoc1"), true, null, new BB2RefdocRenderer(),
				BB2RefDocWithLinkEditor.class.getName()));
		attributes.add(HyperElementTable.createClientProperty("bb2.refDoc2:refDocTwoes",
				PurchasingUtil.getString("PurchaseOrderItemsTable.RefDoc2"), true, null, new BB2RefdocRenderer(),
				BB2RefDocEditor.class.getName() + "@true|quantityOrdered"));
		// The key names this file's nested SalesOrderItemTableStatus by its binary name (with $),
		// built from status and shipVia; its toString gives the HTML text of the cell.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.sales.so.SalesOrderItemsTable$SalesOrderItemTableStatus(java.lang.String,java.lang.String):status+shipVia",
				SalesUtil.getString("SalesOrderItemsTable.Status"), false, new CenteredRenderer(), false, false, true));

		if (PermissionPanel.haveCostPermission()) {
			// Margin columns need cost permission. The company currency is fetched from the server
			// once here and used only in the two column titles.
			String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Object:bb.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):margin+marginPercent",
					SalesUtil.getString("SalesOrderItemsTable.Margin", currency), false, new CostRenderer(), false, false, true));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Object:bb.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):marginByStdCost+marginPercentByStdCost",
					SalesUtil.getString("SalesOrderItemsTable.MarginByStdCost", currency), false, new CostRenderer(), false, false,
					true));
		}
		return attributes;
	}

	/**
	 * Puts the inventory of the element's part and the item's shortage on the element.
	 */
	private void putInventory(Element element) {
		SalesOrderItemVO item = (SalesOrderItemVO) element.getUserObject();
		// A new BB2Part made from the item's number, type and from is the lookup key. With no
		// inventory entry, the four inventory properties stay unset and onHand counts as zero.
		BB2PartInventoryResult result = onhandMap.get(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
		BigDecimal onHand = BigDecimal.ZERO;
		if (result != null) {
			element.putClientProperty("onHand", result.getOnhand());
			element.putClientProperty("onOrder", result.getOnOrderQty());
			element.putClientProperty("onDemand", result.getOnDemandQty());
			// The MRP property is the fixed text MRP, set only when inventory was found.
			element.putClientProperty("MRP", "MRP");
			if (result.getOnhand() != null) {
				onHand = result.getOnhand();
			}
		}
		BigDecimal ordered = item.getQuantityOrdered() == null ? BigDecimal.ZERO : item.getQuantityOrdered();
		BigDecimal shipped = item.getQuantityShipped() == null ? BigDecimal.ZERO : item.getQuantityShipped();
		// Shortage is ordered minus shipped minus on hand, floored at zero, with null quantities
		// counted as zero. For example, ordered 10, shipped 4 and on hand 3 gives 3; with on hand
		// 8 it gives -2, which is stored as 0.
		BigDecimal shortage = ordered.subtract(shipped).subtract(onHand);
		element.putClientProperty("shortage", shortage.signum() > 0 ? shortage : BigDecimal.ZERO);
	}

	@Override
	public void installTableData(Object data) {
		// Inventory is reloaded on every install. The map is cleared first so parts of earlier
		// data are not reused, and the parts go into a set so that equal parts are requested once.
		if (type == ONHAND) {
			onhandMap.clear();
			if (!ClientUtil.isNullObject(data)) {
				HashSet<BB2Part> parts = new HashSet<BB2Part>();
				for (Object o : (Collection) data) {
					SalesOrderItemVO item = (SalesOrderItemVO) o;
					parts.add(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
				}
				try {
					// One server call covers all parts. On failure the error is shown and the data
					// is still installed, so every row gets zero on hand and a shortage of ordered
					// minus shipped.
					Collection<BB2PartInventoryResult> result = WarehouseServerActionManager.getInstance().findBB2PartInventoryResults(parts);
					if (result != null) {
						for (BB2PartInventoryResult r : result) {
							onhandMap.put(r.getPart(), r);
						}
					}
				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
				}
			}
		}
		// Called last so that onhandMap is ready before the rows are installed and the
		// elementAdded listener reads it.
		super.installTableData(data);
	}

	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		Map<String, String> result = new HashMap<String, String>();
		if (node != null) {
			SalesOrderItemVO itemVo = (SalesOrderItemVO) node.getUserObject();
			// The description is always put. Comments and private notes are put only when
			// ClientUtil.isNullObject rejects them as empty.
			result.put(description, itemVo.getSalesItemDescription());
			if (!ClientUtil.isNullObject(itemVo.getSalesOrderItemComments())) {
				result.put(comments, itemVo.getSalesOrderItemComments());
			}
			if (!ClientUtil.isNullObject(itemVo.getSalesOrderItemPrivateNotes())) {
				result.put(notes, itemVo.getSalesOrderItemPrivateNotes());
			}
		}
		return result;
	}

	@Override
	protected boolean hasEditPermission(BB2Node node) {
		SalesOrderItemVO vo = (SalesOrderItemVO) node.getUserObject();
		// Only CLOSED rows are locked; CANCELLED rows and rows with a null status stay editable.
		return !"CLOSED".equals(vo.getStatus());
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return getLogPopupMenu();
	}

	@Override
	protected void logAction() {
		// With no selected row nothing opens; otherwise the inventory log is shown for the part's
		// number, type and from.
		SalesOrderItemVO vo = (SalesOrderItemVO) getSelectedObject();
		if (vo != null) {
			WarehouseHomePageSearchInventoryLogPane.showInventoryLog(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		}
	}

	/**
	 * The item number cell: a click opens the item's sales order.
	 */
	public static class SalesOrderItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {

		@Override
		public void actionPerformed(Component parent, Object value) {
			// Values other than SalesOrderItemVO are ignored. The order number comes from the
			// item's primary key.
			if (value instanceof SalesOrderItemVO) {
				SalesOrderItemVO item = (SalesOrderItemVO) value;
				SalesOrderActionManager.showSalesOrder(parent, item.getPk().getSalesOrderNumber());
			}
		}
	}

	/**
	 * The status cell: the item's status and, under it, its ship via.
	 */
	public static class SalesOrderItemTableStatus {
		private String status;
		private String shipVia;

		public SalesOrderItemTableStatus(String status, String shipVia) {
			this.status = status;
			this.shipVia = shipVia;
		}

		public String getStatus() {
			return status;
		}

		public String getShipVia() {
			return shipVia;
		}

		@Override
		public String toString() {
			// The status becomes a translation key once spaces and slashes are removed, so "A B/C"
			// looks up GeneralStatusComboBox.ABC. The ship via goes on a second line when set, and
			// the whole text is centered as an HTML label.
			String text = "<html><center>";
			if (status != null) {
				text += BB2Translator.getString("GeneralStatusComboBox." + status.replaceAll(" ", "").replaceAll("/", ""));
			}
			if (!ClientUtil.isNullObject(shipVia)) {
				text += "<br>" + shipVia;
			}
			return text + "</center></html>";
		}
	}
}
