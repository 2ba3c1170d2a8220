/*
 * Defines the columns of a table of work-order items for a part, read from "bb2."-prefixed
 * properties of BB2Node elements. One flag switches the table between ordinary and disassembly
 * work orders. The flag changes the first column's header and renderer and the label of the
 * assembled-quantity column, and it decides whether a start-date column is shown. The column list
 * is complete before it is registered and the extra columns are set up.
 */
package bb.gui.eng.part;

import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.DWORenderer;
import bb.gui.swing.renderer.DepartmentRenderer;
import bb.gui.swing.renderer.VendorRenderer;
import bb.gui.swing.renderer.WORenderer;
import bb.gui.wo.WorkOrderUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartOnOrderWorkOrderTable extends HyperElementTable {
	
	/**
	 * Columns appear in the order they are added. With isWo true there are nine, and with false
	 * there are eight, because the start-date column is left out.
	 */
	public PartOnOrderWorkOrderTable(boolean isWo) {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
				
		attributes.add(createClientProperty(
				"bb2.workOrderItemPk.workOrderNumber",
				isWo ? EngineeringUtil.getString("PartOnOrderWorkOrderTable.WO") : WorkOrderUtil.getString("DisassembleWorkOrderItemListUI.DWO"),
				false, isWo ? new WORenderer() : new DWORenderer()));

		attributes.add(createClientProperty(
                                "bb2.workOrderItemPk.workOrderItemNumber",
                                EngineeringUtil.getString("PartOnOrderWorkOrderTable.Item"),
								false, new CenteredRenderer()));
		
		attributes.add(createClientProperty(
                                "bb2.quantityOrdered",
                                EngineeringUtil.getString("PartOnOrderWorkOrderTable.Ordered"),
                                false, new RightRenderer()));

		attributes.add(createClientProperty(
                                "bb2.quantityOnOrder",
                                EngineeringUtil.getString("PartOnOrderWorkOrderTable.OnOrder"),
                                false, new RightRenderer()));

		// The quantityAsm property is always shown, but for disassembly orders its label comes
		// from the purchase-order table's "Received" key.
		attributes.add(createClientProperty(
                                "bb2.quantityAsm",
                                EngineeringUtil.getString(isWo ? "PartOnOrderWorkOrderTable.Assembled" : "PartOnOrderPurchaseOrderTable.Received"),
                                false, new RightRenderer()));
		
		if (isWo) {
			attributes.add(createClientProperty("bb2.startDate",
                                    WorkOrderUtil
                                                    .getString("BatchUpdateWOShipDateDialog.StartDate"),
								false, new DateRenderer()));
		}

		attributes.add(createClientProperty("bb2.deliveryDate",
                                WorkOrderUtil.getString("WorkOrderItemsTable.DateReq"), false,
								new DateRenderer()));

		attributes.add(createClientProperty(
                                "bb2.id",
                                EngineeringUtil.getString("PartOnOrderWorkOrderTable.ID"),
								false, new VendorRenderer()));
		
		attributes.add(createClientProperty(
                                "bb2.shipToId",
                                EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.ShipTo"),
                                false,
                                new DepartmentRenderer()));
		
		// The attributes are registered for BB2Node, so only rows of that element class get these
		// columns.
		registerElementClassAttributes(BB2Node.class,
				attributes);
		// This runs after registration, so the extra columns see the final attribute list.
		initExtendColumn();
	}

}
