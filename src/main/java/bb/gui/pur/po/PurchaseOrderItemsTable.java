/*
 * Shows purchase order items as rows of a twaver hyper table, one BB2Node per PurchaseOrderItemVO.
 * The constructor builds the column list with createAttributes, registers it for BB2Node, and
 * strikes through cancelled rows. In ONHAND mode, installTableData fetches inventory figures for
 * the distinct parts into onhandMap before handing the data to the superclass. A data box listener
 * registered in createAttributes then copies those figures onto each element as it is added.
 * isCellEditable and hasEditPermission limit editing per row, the item column opens a detail tab,
 * and the popup menu opens the inventory log for the selected part.
 */
package bb.gui.pur.po;

import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.PurchaseOrderItemVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2BigDecimalEditor;
import bb.gui.base.BB2Node;
import bb.gui.base.ControlledDecimalPriceAndTotal;
import bb.gui.base.QtyAndQty;
import bb.gui.base.StrikethroughFilter;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.security.user.UserActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2RefDocEditor;
import bb.gui.swing.BB2RefDocWithLinkEditor;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.TraceableforPORenderer;
import bb.gui.swing.editor.ControlledDecimalEditor;
import bb.gui.swing.editor.QtyAndQtyEditor;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.BB2RefdocRenderer;
import bb.gui.swing.renderer.CustomRenderer;
import bb.gui.swing.renderer.DwgRenderer;
import bb.gui.swing.renderer.MRPRenderer;
import bb.gui.swing.renderer.OnDemandRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.OnOrderRenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JPopupMenu;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class PurchaseOrderItemsTable extends HyperElementWithDescriptionTable {

	/**
	 * Passed as the constructor's type argument: NORMAL gives the base columns without inventory
	 * lookups.
	 */
	public static final int NORMAL = 1;

	/**
	 * ONHAND adds the on hand, on order, on demand and MRP columns and makes installTableData
	 * fetch inventory results from the warehouse server.
	 */
	public static final int ONHAND = 2;

	/**
	 * Inventory results keyed by the part each result reports. The listener looks them up with a
	 * new BB2Part built from an item's number, type and from, so a hit depends on BB2Part
	 * comparing by those values.
	 */
	protected HashMap<BB2Part, BB2PartInventoryResult> onhandMap = new HashMap<BB2Part, BB2PartInventoryResult>();

	/**
	 * Kept because installTableData checks the mode on every load, long after the columns were
	 * built.
	 */
	private int type;

	public PurchaseOrderItemsTable(int type, boolean isEditable) {

		this.type = type;

		// construct attributes
		ArrayList<ElementAttribute> attributes = createAttributes(type, isEditable);

		// register element attributes
		registerElementClassAttributes(BB2Node.class, attributes);

		initExtendColumn();

		// Table-wide editing is switched on, while each column's own editable flag comes from
		// isEditable or is fixed in createAttributes.
		setEditable(true);
		setStrikethroughFilter(new StrikethroughFilter() {

			@Override
			public boolean needStrikethrough(Object obj) {
				// Every row object is cast to PurchaseOrderItemVO, and a null status would throw a
				// NullPointerException here.
				PurchaseOrderItemVO vo = (PurchaseOrderItemVO) obj;
				if (vo.getStatus().equals("CANCELLED")) {
					return true;
				}
				return false;
			}

		});

	}

	/**
	 * The order of the adds below is the column order. ONHAND columns sit between SIT and Unit,
	 * and the discount and cost columns appear only for users with cost permission. The with-tax
	 * cost column needs both that permission and the company setting, and all of these are decided
	 * once, when the table is built.
	 */
	protected ArrayList<ElementAttribute> createAttributes(final int type, boolean isEditable) {

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		String clientProperty = "bb2.pk.purchaseOrderItemNumber";
		ElementAttribute itemTableModelID = HyperElementTable.createClientProperty(
				clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.Item"), false,
				new PurchaseOrderItemDetailRenderer());
		attributes.add(itemTableModelID);

		clientProperty = "bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom";
		ElementAttribute itemPartNumber = HyperElementTable.createClientProperty(clientProperty,
				PurchasingUtil.getString("PurchaseOrderItemsTable.Part"), false,
				new BB2PartWithoutPARenderer());
		attributes.add(itemPartNumber);

		clientProperty = "bb2.traceable";
		ElementAttribute itemTraceable =
				HyperElementTable.createClientProperty(
						clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.Traceable"), false,
						new TraceableforPORenderer());
		attributes.add(itemTraceable);

		clientProperty = "bb2.partType";
		ElementAttribute itemPartType = HyperElementTable.createClientProperty(clientProperty,
				PurchasingUtil.getString("PurchaseOrderItemsTable.Type"),
				false, new CenteredRenderer());
		attributes.add(itemPartType);

		clientProperty = "bb2.revision";
		ElementAttribute itemPartRev = HyperElementTable.createClientProperty(clientProperty,
				PurchasingUtil.getString("PurchaseOrderItemsTable.Rev"), false,
				new RevRenderer());
		attributes.add(itemPartRev);

		clientProperty = "bb2.dwg";
		ElementAttribute itemPartDrawNumber =
				HyperElementTable.createClientProperty(
						clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.DWG"), false,
						new DwgRenderer());
		attributes.add(itemPartDrawNumber);

		// Editor descriptors are an editor class name, then "@", then "|"-separated arguments, so
		// this one reads
		// "bb.gui.swing.editor.QtyAndQtyEditor@true|false|quantityOrdered|quantityReceived".
		clientProperty = "bb2.Object:bb.gui.base.QtyAndQty:quantityOrdered+quantityReceived";
		ElementAttribute purchaseOrderItemQty = HyperElementTable.createClientProperty(
				clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.QtyOrdered"),
				isEditable,
				QtyAndQty.class, new RightRenderer(),
				QtyAndQtyEditor.class.getName() + "@" + "true" + "|false" + "|"
						+ "quantityOrdered" + "|"
						+ "quantityReceived");
		attributes.add(purchaseOrderItemQty);

		clientProperty = "bb2.sitQty";
		ElementAttribute sitQty = HyperElementTable.createClientProperty(
				clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.SIT"), false,
				new RightRenderer());
		attributes.add(sitQty);

		if (type == ONHAND) {
			clientProperty = "onHand";
			ElementAttribute onHandQty = HyperElementTable.createClientProperty(clientProperty,
					BB2Translator.getString("OnHand"), false, new OnHandRenderer());
			attributes.add(onHandQty);

			clientProperty = "onOrder";
			ElementAttribute onOrderQty = HyperElementTable.createClientProperty(clientProperty,
					BB2Translator.getString("OnOrder"), false, new OnOrderRenderer());
			attributes.add(onOrderQty);

			clientProperty = "onDemand";
			ElementAttribute onDemand = HyperElementTable.createClientProperty(clientProperty,
					BB2Translator.getString("OnDemand"), false, new OnDemandRenderer());
			attributes.add(onDemand);

			clientProperty = "MRP";
			ElementAttribute mrp = HyperElementTable.createClientProperty(clientProperty,
					BB2Translator.getString("MRP"), false, new MRPRenderer());
			attributes.add(mrp);

			// The listener is added while the constructor runs and fires for every element added
			// later. When onhandMap has no entry for the row's part, the four inventory properties
			// stay unset.
			getDataBox().addDataBoxListener(new DataBoxAdapter() {

				@Override
				public void elementAdded(DataBoxEvent event) {
					PurchaseOrderItemVO item = (PurchaseOrderItemVO) event.getElement().getUserObject();
					BB2Part part = new BB2Part(
							item.getPartNumber(),
							item.getPartType(),
							item.getPartFrom());
					BB2PartInventoryResult result = onhandMap.get(part);
					if (result != null) {
						event.getElement().putClientProperty("onHand", result.getOnhand());
						event.getElement().putClientProperty("onOrder", result.getOnOrderQty());
						event.getElement().putClientProperty("onDemand", result.getOnDemandQty());
						// The MRP cell holds the literal text "MRP" rather than a computed
						// quantity.
						event.getElement().putClientProperty("MRP", "MRP");
					}
				}
			});
		}

		clientProperty = "bb2.unit";
		ElementAttribute purchaseOrderItemUnit = HyperElementTable.createClientProperty(
				clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.Unit"), false,
				new CenteredRenderer());
		attributes.add(purchaseOrderItemUnit);

		clientProperty = "bb2.poUnit";
		ElementAttribute purchaseOrderItemPoUnit = HyperElementTable.createClientProperty(
				clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.PurchaseUnit"),
				false, new PurchaseUnitAndQtyRenderer());

		attributes.add(purchaseOrderItemPoUnit);

		if (PermissionPanel.haveCostPermission()) {
			clientProperty = "bb2.Object:bb.gui.base.QtyAndQty:discount+taxRate";
			ElementAttribute purchaseOrderItemQtyAndQty = HyperElementTable.createClientProperty(
					clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.Disc"),
					isEditable, QtyAndQty.class,
					new RightRenderer(),
					QtyAndQtyEditor.class.getName() + "@" + "discount" + "|"
							+ "taxRate");
			attributes.add(purchaseOrderItemQtyAndQty);

			clientProperty = "bb2.Object:bb.gui.base.ControlledDecimalPriceAndTotal:costPerUnit+apNet";

			ElementAttribute purchaseOrderItemPriceAndTotal = HyperElementTable
					.createClientProperty(clientProperty,
							PurchasingUtil.getString("PurchaseOrderItemsTable.CostUnit"),
					isEditable,
							ControlledDecimalPriceAndTotal.class,
							new RightRenderer(),
							ControlledDecimalEditor.class.getName()
									+ "@" + "costPerUnit" + "|"
									+ "apNet" + "|"
									+ "true" + "|false");

			attributes.add(purchaseOrderItemPriceAndTotal);

			// With a decimal length of 2 from the company settings, the editor descriptor becomes
			// "…BB2BigDecimalEditor@true|2".
			if (CompanySettingsUtil.isUseIncludeTaxCostforPO()) {
				clientProperty = "bb2.costPerUnitWithTax";
				ElementAttribute purchaseOrderItemPriceWithTax = HyperElementTable
						.createClientProperty(clientProperty,
								PurchasingUtil.getString("PurchaseOrderItemsTable.CostPerUnitWithTax"),
				isEditable,
								BigDecimal.class,
								new CostControlledDecimalRenderer(),
								BB2BigDecimalEditor.class
										.getName()
										+ "@"
										+ "true"
										+ "|"
										+ CompanySettingsUtil.getDecimalLength());
				attributes.add(purchaseOrderItemPriceWithTax);
			}
		}

		clientProperty = "bb2.Object:bb.gui.base.DeliveryAndOriginalDate(java.util.Date,java.lang.Integer,java.util.Date):dateRequired+delayDays+original";
		ElementAttribute purchaseOrderItemDateRequires = HyperElementTable.createClientProperty(
				clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.ShipDate"),
				false, new CenteredRenderer(),
				false, false, true);
		attributes.add(purchaseOrderItemDateRequires);

		clientProperty = "bb2.arriveDate";
		ElementAttribute itemArrivedDate = HyperElementTable.createClientProperty(
				clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"),
				false, new DateRenderer());
		attributes.add(itemArrivedDate);

		clientProperty = "bb2.Object:bb.gui.base.MfgAndMpnCollection(java.util.Collection):purchaseOrderItemManufacturer";
		ElementAttribute purchaseOrderItemManufacturer = HyperElementTable.createClientProperty(
				clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.ManufacturerName"),
				false, new twaver.table.renderer.TextAreaRenderer(),
				true, false, true);
		attributes.add(purchaseOrderItemManufacturer);

		// Both reference document columns are editable whatever isEditable says. Only the first
		// uses the editor with a link.
		clientProperty = "bb2.refDoc1:refDocOnes";
		ElementAttribute itemRefDoc1 = HyperElementTable.createClientProperty(clientProperty,
				PurchasingUtil.getString("PurchaseOrderItemsTable.RefDoc1"), true, null,
				new BB2RefdocRenderer(),
				BB2RefDocWithLinkEditor.class
				.getName());
		attributes.add(itemRefDoc1);

		clientProperty = "bb2.refDoc2:refDocTwoes";
		ElementAttribute itemRefDoc2 = HyperElementTable.createClientProperty(clientProperty,
				PurchasingUtil.getString("PurchaseOrderItemsTable.RefDoc2"),
				true, null, new BB2RefdocRenderer(),
				BB2RefDocEditor.class.getName());
		attributes.add(itemRefDoc2);

		// The "$" names the nested PurchaseOrderItemTableStatus class, and the three String
		// parameters match its constructor, filled from status, shipVia and shippingStatus.
		clientProperty = "bb2.Object:bb.gui.pur.po.PurchaseOrderItemsTable$PurchaseOrderItemTableStatus(java.lang.String,java.lang.String,java.lang.String):status+shipVia+shippingStatus";
		ElementAttribute purchaseOrderItemStatus = HyperElementTable.createClientProperty(
				clientProperty, PurchasingUtil.getString("PurchaseOrderItemsTable.Status"), false,
				new CenteredRenderer(),
				false, false, true);
		attributes.add(purchaseOrderItemStatus);
		return attributes;
	}

	@Override
	public void installTableData(Object data) {
		// The map is cleared on every load, so figures from a previous data set never appear on
		// new rows.
		if (type == ONHAND) {
			onhandMap.clear();
			if (!ClientUtil.isNullObject(data)) {
				// A set means each part is sent once even when several items order it, giving one
				// server call per load.
				HashSet<BB2Part> list = new HashSet<BB2Part>();
				@SuppressWarnings("unchecked")
				Set<PurchaseOrderItemVO> set = (Set<PurchaseOrderItemVO>) data;
				for (Object o : set) {
					PurchaseOrderItemVO item = (PurchaseOrderItemVO) o;
					BB2Part part = new BB2Part(
							item.getPartNumber(),
							item.getPartType(),
							item.getPartFrom());
					list.add(part);
				}

				// If the server call fails, the error is shown and the map stays empty, so rows
				// still load but without inventory values.
				try {
					Collection result = WarehouseServerActionManager.getInstance()
							.findBB2PartInventoryResults(list);
					if (!ClientUtil.isNullObject(result)) {
						for (Object o : result) {
							BB2PartInventoryResult item = (BB2PartInventoryResult) o;
							// Results are keyed by their own part. A second result for the same
							// part replaces the first.
							onhandMap.put(item.getPart(), item);
						}
					}
				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
				}
			}
		}

		// Runs in both modes and comes after the map is filled, so the elementAdded listener can
		// already read it.
		super.installTableData(data);
	}

	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		// A null node gives an empty map. Comments and private notes are added only when
		// ClientUtil does not treat them as null, while the description is always put.
		Map<String, String> result = new HashMap<>();
		if (node != null) {
			PurchaseOrderItemVO itemVo = (PurchaseOrderItemVO) node.getUserObject();
			result.put(description, itemVo.getDescription());
			if (!ClientUtil.isNullObject(itemVo.getItemComments())) {
				result.put(comments, itemVo.getItemComments());
			}
			if (!ClientUtil.isNullObject(itemVo.getItemPrivateNotes())) {
				result.put(notes, itemVo.getItemPrivateNotes());
			}
		}
		return result;
	}

	public static class PurchaseOrderItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {

		@Override
		public void actionPerformed(Component parent, Object value) {
			PurchaseOrderItemVO item = (PurchaseOrderItemVO) value;
			// The detail tab gets the tool room flag when the item's part-from value is "TOOL
			// ROOM" in any letter case.
			PurchaseOrderItemUI ui = new PurchaseOrderItemUI("TOOL ROOM"
					.equalsIgnoreCase(item.getPartFrom()));
			ui.setVO(item);
			AbstractMainUI.getInstance().showTab(ui);
		}

	}

	@Override
	public boolean isCellEditable(int row, int column) {
		boolean b = super.isCellEditable(row, column);
		boolean specialCol = false;
		BB2Node node = (BB2Node) getElementByRowIndex(row);
		PurchaseOrderItemVO vo = (PurchaseOrderItemVO) node.getUserObject();
		String columnName = this
				.getTableModel().getPublishedColumn(column).getName();
		// Everything up to and including the first colon is dropped. A name with no colon is kept
		// whole, because indexOf returns -1 and the substring starts at 0.
		columnName = columnName.substring(columnName.indexOf(":") + 1, columnName.length());

		// The second reference document column is editable even when the superclass says no.
		specialCol = columnName.equals("bb2.refDoc2:refDocTwoes");

		// Only one of the two cost columns can be edited on a row. Items priced with tax lock the
		// unit cost and total pair, and the others lock the with-tax cost. These checks return
		// before the superclass result is used.
		if (vo.isUsePriceWithTax()) {
			if (columnName
					.equals("bb2.Object:bb.gui.base.ControlledDecimalPriceAndTotal:costPerUnit+apNet")) {
				return false;
			}
		} else {
			if (columnName.equals("bb2.costPerUnitWithTax")) {
				return false;
			}
		}
		return b || specialCol;

	}

	/**
	 * Holds the three values behind the status column. The table shows its toString output as
	 * HTML.
	 */
	public static class PurchaseOrderItemTableStatus {
		private String status;
		private String ShipVia;
		private String shippingStatus;

		public PurchaseOrderItemTableStatus(
				String status,
				String ShipVia,
				String shippingStatus) {
			this.status = status;
			this.ShipVia = ShipVia;
			this.shippingStatus = shippingStatus;
		}

		public String getShipVia() {
			return ShipVia;
		}

		public void setShipVia(String shipVia) {
			ShipVia = shipVia;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getShippingStatus() {
			return shippingStatus;
		}

		public void setShippingStatus(String shippingStatus) {
			this.shippingStatus = shippingStatus;
		}

		@Override
		public String toString() {
			// Spaces and slashes are stripped to form the translation key, so a status of
			// "Partially Received" looks up "GeneralStatusComboBox.PartiallyReceived". A null
			// status throws, and the ship-via label is shown even when no ship-via value follows.
			String text =
					"<html><center>"
							+ BB2Translator.getString("GeneralStatusComboBox." +
									getStatus().replaceAll(" ", "").replaceAll("/", "")) + "<br>"
							+ PurchasingUtil.getString("PurchaseOrderItemsTable.ShipVia");
			if (!ClientUtil.isNullObject(getShipVia())) {
				text += "<br>" + getShipVia();
			}
			if (!ClientUtil.isNullObject(getShippingStatus())) {
				// A shipping status, when present, is translated the same way and shown on its own
				// line in red.
				text += "<br><font color=red>" +
						BB2Translator.getString("GeneralStatusComboBox." +
								getShippingStatus().replaceAll(" ", "").replaceAll("/", "")) +
						"</font>";
			}
			text += "</center></html>";
			return text;
		}

	}

	/**
	 * Users allowed to update anything may always edit. Others may edit any item except a CLOSED
	 * one, and a null status would throw here.
	 */
	@Override
	protected boolean hasEditPermission(BB2Node node) {
		if (UserActionManager.canUpdateAnything()) {
			return true;
		} else {
			PurchaseOrderItemVO vo = (PurchaseOrderItemVO) node.getUserObject();
			return !vo.getStatus().equals("CLOSED");
		}
	}

	@Override
	public JPopupMenu getPopupMenu() {
		// The context menu is always the log menu, whose action is logAction below.
		return getLogPopupMenu();
	}

	@Override
	protected void logAction() {
		// The selection is assumed to be a PurchaseOrderItemVO. The log is opened for that item's
		// part number, type and from.
		PurchaseOrderItemVO vo = (PurchaseOrderItemVO) getSelectedObject();
		WarehouseHomePageSearchInventoryLogPane.showInventoryLog(
				vo.getPartNumber(),
				vo.getPartType(), vo.getPartFrom());
	}
}
