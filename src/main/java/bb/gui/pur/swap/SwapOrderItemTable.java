/*
 * Defines the grid used for swap order items. Each column ties a "bb2."-prefixed property path to
 * a localized header and a cell renderer. The whole list is registered at once, extension columns
 * are then initialized, and cancelled rows are drawn struck through. getDescriptionForRow gives
 * each row's node its description text plus its comments and private notes when present.
 */
package bb.gui.pur.swap;

import bb.common.SwapOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.base.StrikethroughFilter;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.NCRRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twaver.ElementAttribute;

public class SwapOrderItemTable extends HyperElementWithDescriptionTable {

	public SwapOrderItemTable() {

		List<ElementAttribute> list = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		// The first column is the item key and the last is the status, twelve columns in all.
		// SwapOrderPrintGenerator gives the PDF table built from this grid twelve relative widths,
		// so the two counts go together.
		list.add(createClientProperty(prefix+"pk.swapOrderItem",GeneralUtil.getString("General.Item"),false));
		// The key names the BB2Part type and three of its fields joined with plus signs, and
		// BB2PartRenderer draws the cell.
		list.add(createClientProperty(prefix+"Object:bb.common.BB2Part:partNumber+partType+partFrom",
				WareHouseUtil.getString("TransferOrderItemsTable.PartNumber"),false,new BB2PartRenderer()));
		list.add(createClientProperty(prefix+"swapQty",
				PurchasingUtil.getString("SwapOrderItemTable.SwapQty"),false,new RightRenderer()));
		list.add(createClientProperty(prefix+"shippedQty",
				WareHouseUtil.getString("TransferOrderItemsTable.ShippedQty"),false,new RightRenderer()));
		list.add(createClientProperty(prefix+"receivedQty",
				WareHouseUtil.getString("TransferOrderItemsTable.ReceivedQty"),false,new RightRenderer()));
		list.add(createClientProperty(prefix+"avgCost",GeneralUtil.getString("General.AvgCost"),false,
				new CostControlledDecimalRenderer()));
		list.add(createClientProperty(prefix+"stdCost",GeneralUtil.getString("General.StdCost"),false,
				new CostControlledDecimalRenderer()));
		list.add(createClientProperty(prefix+"deliveryDate",
				WareHouseUtil.getString("TransferOrderItemsTable.DeliveryDate"),false,new DateRenderer()));
		list.add(createClientProperty(prefix+"delayDays",WareHouseUtil.getString("TransferOrderItemsTable.DelayDays")
				,false,new DateRenderer()));
		list.add(createClientProperty(prefix+"desiredDate",WareHouseUtil.getString("TransferOrderItemsTable.ArrivalDate"),
				false,new DateRenderer()));
		list.add(createClientProperty(prefix+"ncrNumber",
				PurchasingUtil.getString("SwapOrderItemTable.NCRNumber"),false,new NCRRenderer()));
		list.add(createClientProperty(prefix+"status",GeneralUtil.getString("General.Status"),false,new StatusRenderer()));
		
		// Registration happens once, after the list is complete, and only then is initExtendColumn
		// called.
		registerElementClassAttributes(list);
		this.initExtendColumn();
		StrikethroughFilter f = new StrikethroughFilter()
        {
            public boolean needStrikethrough(Object row)
            {
                // instanceof is false for null and for any other row type, so those rows are never
                // struck through.
                if (row instanceof SwapOrderItemVO )
                {
                    SwapOrderItemVO vo = (SwapOrderItemVO)row ;
                    // The status is compared case-insensitively, so "cancelled" or "Cancelled"
                    // also triggers the strikethrough.
                    if(vo != null && "CANCELLED".equalsIgnoreCase(vo.getStatus()))
                    	return true;
                }
                return false;
            }
        };
        this.setStrikethroughFilter(f);
	}
	
	/**
	 * Casts the node's user object to SwapOrderItemVO, so any other type throws
	 * ClassCastException. The description entry is always put, while comments and notes are added
	 * only when ClientUtil.isNullObject returns false for them. The keys description, comments and
	 * notes are inherited from the base table.
	 */
	public Map<String, String> getDescriptionForRow(BB2Node node)
	{
		SwapOrderItemVO soiObject = (SwapOrderItemVO)node
				.getUserObject();
		Map<String, String> map = new HashMap<String, String>();
		map.put(
				description,
				soiObject.getDescription());
		if (!ClientUtil.isNullObject(soiObject
				.getItemComments()))
		{
			map.put(comments, soiObject.getItemComments());
		}
		if (!ClientUtil.isNullObject(soiObject
				.getItemPrivateNotes()))
		{
			map.put(notes, soiObject.getItemPrivateNotes());
		}
		return map;
	}
}
