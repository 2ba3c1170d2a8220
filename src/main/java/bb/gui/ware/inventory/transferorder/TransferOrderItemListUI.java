/*
 * Defines an abstract list screen for transfer-order items by filling three hooks of
 * AbstractListUI: the row value class, the action manager and the table. createTable builds one
 * ElementAttribute per column with HyperElementTable.createClientProperty, pairing a
 * "bb2."-prefixed property key with a localized header and, for most columns, a renderer. It then
 * registers the whole list on the table and initialises the extended columns.
 */
package bb.gui.ware.inventory.transferorder;

import bb.common.TransferOrderItemListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.GeneralUtil;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.TransferOrderRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class TransferOrderItemListUI extends AbstractListUI {

	/**
	 * Rows of this list are TransferOrderItemListResult values.
	 */
	protected Class getVOClass() {
		return TransferOrderItemListResult.class;
	}

	protected AbstractActionManager createActionManager() {
		// The action manager is given this screen, so each call creates a manager bound to this
		// instance.
		return new TransferOrderActionManager(this);
	}
	
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();

		ArrayList<ElementAttribute> attributes = new ArrayList();
		// Every column key is "bb2." followed by a property name, for example "bb2.transferQty",
		// so any added column should be built with the same prefix.
		String prefix = "bb2.";
		attributes
				.add(HyperElementTable.createClientProperty(prefix
						+ "transferOrderNumber", WareHouseUtil
						.getString("TransferOrderListUI.TransferOrderNumber"), false, new TransferOrderRenderer()));
		attributes
				.add(HyperElementTable
						.createClientProperty(prefix
								+ "transferOrderItemNumber", GeneralUtil
								.getString("General.Item"), false));

		// Unlike the plain keys, this one names a class and three of its fields joined by "+", and
		// it is paired with BB2PartRenderer.
		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix
										+ "Object:bb.common.BB2Part:partNumber+partType+partFrom",
								WareHouseUtil
										.getString("TransferOrderItemsTable.PartNumber"),
								false, new BB2PartRenderer()));
		
		// Here a boolean true is passed where most columns pass a renderer; its effect is decided
		// inside createClientProperty.
		attributes
				.add(HyperElementTable.createClientProperty(prefix
						+ "description", GeneralUtil
						.getString("PartDescription"), false,
						true));
		// The four quantity columns (transfer, shipped, received, in transit) all use
		// ControlledDecimalRenderer, while the cost columns use CostControlledDecimalRenderer.
		attributes
				.add(HyperElementTable.createClientProperty(prefix
						+ "transferQty", WareHouseUtil
						.getString("TransferOrderItemsTable.TransferQty"),
						false, new ControlledDecimalRenderer()));
		attributes
				.add(HyperElementTable.createClientProperty(prefix
						+ "shippedQty", WareHouseUtil
						.getString("TransferOrderItemsTable.ShippedQty"),
						false, new ControlledDecimalRenderer()));
		attributes
				.add(HyperElementTable.createClientProperty(prefix
						+ "receivedQty", WareHouseUtil
						.getString("TransferOrderItemsTable.ReceivedQty"),
						false, new ControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "intransitQty", WareHouseUtil
				.getString("TransferOrderItemsTable.intransitQty"), false,
				new ControlledDecimalRenderer()));
		
		// The four cost columns are average, standard, current average and in-transit cost.
		attributes
		.add(HyperElementTable.createClientProperty(prefix
				+ "avgCost", GeneralUtil
				.getString("General.AvgCost"), false, 				
				new CostControlledDecimalRenderer()));
		
		attributes
		.add(HyperElementTable.createClientProperty(prefix
				+ "stdCost", GeneralUtil
				.getString("General.StdCost"), false, 				
				new CostControlledDecimalRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "currentAvgCost", WareHouseUtil
				.getString("TransferOrderItemsTable.currentAvgCost"), false,
				new CostControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "intransitCost", WareHouseUtil
				.getString("TransferOrderItemsTable.intransitCost"), false,
				new CostControlledDecimalRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "deliveryDate", WareHouseUtil
				.getString("TransferOrderItemsTable.DeliveryDate"), false,
				new DateRenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "delayDays", WareHouseUtil
				.getString("TransferOrderItemsTable.DelayDays"), false,
				new NumberRenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "desiredDate", WareHouseUtil
				.getString("TransferOrderItemsTable.ArrivalDate"), false,
				new DateRenderer()));
		// The from-location and to-location columns pass no renderer, only key, header and the
		// false flag.
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "fromLocation", WareHouseUtil
				.getString("TransferOrderItemsTable.FromLocation"), false));
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "toLocation", WareHouseUtil
				.getString("TransferOrderItemsTable.ToLocation"), false));

		attributes.add(HyperElementTable.createClientProperty(prefix + "status",
						GeneralUtil.getString("General.Status"), false,	new StatusRenderer()));
		// Registration happens once, after every column has been added to the list.
		table.registerElementClassAttributes(attributes);

		// Extended columns are initialised only after the attributes are registered.
		table.initExtendColumn();

		return table;
	}

}
