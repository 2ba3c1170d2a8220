/*
 * Builds the home-page search pane whose result view lists sales order items that the server
 * reports as having no price. getSearchResultUI creates an anonymous SalesOrderItemListUI. It
 * wires both the normal paged query and the quick-search query to getSalesOrderWithoutPrice, and
 * both counts to getSalesOrderWithoutPriceCount, so quick search always returns the same rows as
 * the plain listing. The anonymous class also swaps in its own table with a fixed set of columns
 * keyed by BB2Node property names. The pane caption and the result title come from the same
 * resource key.
 */
package bb.gui.sales.so;

import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.SORenderer;
import bb.gui.swing.renderer.SalesCodeRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class SalesOrderHomePageOpenWithNoPriceSearchPane extends HomePageBaseSearchPane
{
	public SalesOrderHomePageOpenWithNoPriceSearchPane()
	{
		// The localized caption is handed to the base pane; getSearchResultUI reuses the same key
		// for the result title.
		super(SalesUtil.getString("SalesOrderHomePageOpen.AllWithoutprice"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException
	{
		// Passing false goes through SalesOrderItemListUI(boolean), which delegates to (false,
		// false), so this view has neither fast search nor the sales chart button.
		SalesOrderItemListUI ui = new SalesOrderItemListUI(false)
		{
			public Collection queryFromServer(int pageIndex, int size)
					throws ServerActionException
			{
				// The page index and size pass straight through; the server decides which orders
				// count as having no price.
				return SalesServerActionManager.getInstance().getSalesOrderWithoutPrice(pageIndex,size);
			}
			
			public int getTotalCount() throws ServerActionException
			{
				return SalesServerActionManager.getInstance().getSalesOrderWithoutPriceCount();
			}			

			// The quick-search hooks take no search text, so they repeat exactly the same server
			// call and count as the normal listing.
			public Collection getDataOnQuickSearch(int pageIndex, int pageSize)
					throws ServerActionException
			{
				return SalesServerActionManager.getInstance().getSalesOrderWithoutPrice(pageIndex,pageSize);
			}

			public int getCountOnQuickSearch() throws ServerActionException
			{
				return SalesServerActionManager.getInstance().getSalesOrderWithoutPriceCount();
			}
			
	    	// This override does not call SalesOrderItemListUI.createTable, so the strikethrough
	    	// filter for CANCELLED rows installed there does not apply to this table.
	    	protected TTable createTable()
	    	{
	    		HyperElementWithDescriptionTable table = new HyperElementWithDescriptionTable();
	    		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
	            columns.add(HyperElementTable.createClientProperty("bb2.soNumber",
						SalesUtil.getString("SalesOrderItemListResult.SO"), 
						false, new SORenderer(), 10));
	            columns.add(HyperElementTable.createClientProperty("bb2.soItemNumber",
						SalesUtil.getString("SalesOrderItemListResult.Item"), 
						false, new CenteredRenderer(), 10));
	            // The property key names a composite BB2Part value built from the row's partPk and
	            // partFrom, which BB2PartRenderer draws in a single cell.
	            columns.add(HyperElementTable.createClientProperty(
	            		"bb2.Object:bb.common.BB2Part(bb.common.PartPK,java.lang.String):partPk+partFrom", 
	    				SalesUtil.getString("SalesOrderItemListResult.Part"), 
						false, new BB2PartRenderer(), 10));
	            // The description column gets 50 as its final size argument, where every other
	            // column gets 10.
	            columns.add(HyperElementTable.createClientProperty("bb2.itemDescription",
						SalesUtil.getString("SalesOrderItemListResult.PartDescription"), 
						false, new LeftRenderer(), 50));
	            columns.add(HyperElementTable.createClientProperty("bb2.orderedQty",
						SalesUtil.getString("SalesOrderItemListResult.QtyOrdered"), 
						false, new RightRenderer(), 10));
	            columns.add(HyperElementTable.createClientProperty("bb2.shippedQty",
						SalesUtil.getString("SalesOrderItemListResult.QtyShipped"), 
						false, new RightRenderer(), 10));
	            // The price column is kept even though these rows have no price, and
	            // PriceControlledDecimalRenderer draws it.
	            columns.add(HyperElementTable.createClientProperty("bb2.pricePerUnit",
						SalesUtil.getString("SalesOrderItemListResult.PriceUnit"),
						false, new PriceControlledDecimalRenderer(), 10));
	            columns.add(HyperElementTable.createClientProperty("bb2.salesCodeId",
						SalesUtil.getString("SalesOrderPriceItemListResult.SalesCode"),
						false, new SalesCodeRenderer(), 10));
	            columns.add(HyperElementTable.createClientProperty("bb2.customerId",
						SalesUtil.getString("SalesOrderItemListResult.Customer"), 
						false, new CVAddressRenderer(), 10));
	            columns.add(HyperElementTable.createClientProperty("bb2.customerPo",
						SalesUtil.getString("SalesOrderItemListResult.CustomerPO"), 
						false, new CenteredRenderer(), 10));
	            // The delivery and delay headers are read from the purchasing resource bundle
	            // through PurchasingUtil, not from SalesUtil like the other columns.
	            columns.add(HyperElementTable.createClientProperty("bb2.deliveryDate",
						PurchasingUtil.getString("PurchaseOrderItemListResult.Delivery"),
						false, new DateRenderer(), 10));
	            columns.add(HyperElementTable.createClientProperty("bb2.delayDays",
						PurchasingUtil.getString("PurchaseOrderItemListResult.DelayDays"), 
						false, new RightRenderer(), 10));
	            columns.add(HyperElementTable.createClientProperty("bb2.status",
						SalesUtil.getString("SalesOrderItemListResult.Status"), 
						false, new StatusRenderer(), 10));
	        	// The columns are registered for BB2Node elements before initExtendColumn runs, so
	        	// the extended columns are set up against this column list.
	        	table.registerElementClassAttributes(BB2Node.class, columns);
	        	table.initExtendColumn();
	    		return table;
	    	}
		};
		// The title is set on the finished instance rather than through a getTitle override, as
		// the sibling category pane does.
		ui.setTitle(SalesUtil.getString("SalesOrderHomePageOpen.AllWithoutprice"));
		return ui;
	}
}
