/*
 * Defines the table of accounts payable invoice items, one row per BB2Node whose user object is an
 * AccountsPayableItemVO. The constructor picks the columns from three flags: print mode drops
 * editing and lookup columns and adds a description, debit memo mode swaps quantity headers to
 * shipped wording and shows an RTV shipper column instead of the receiver columns, and the
 * editable flag unlocks quantity received, unit cost and tax. getDescriptionForRow feeds the
 * description lines under each row. The nested renderer opens the linked receiver item in its own
 * tab when its cell is activated.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableItemVO;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2RefDocEditor;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ColorfulRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.BB2RefdocRenderer;
import bb.gui.swing.renderer.ChartOfAccountRenderer;
import bb.gui.swing.renderer.CustomRenderer;
import bb.gui.swing.renderer.ReceiverRenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.receiving.ReceiverItemUI;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;

public class APItemTable extends HyperElementWithDescriptionTable
{
	/**
	 * Header texts for the two quantity columns; field initializers run before the constructor
	 * body, so the debit memo branch below can overwrite them before the columns are built.
	 */
	String	recQty	= AccountingUtil.getString("APInvoiceUIReceiverItemTable.RecQty");	// $NON-NLS-0$
	String qtyRec		= AccountingUtil.getString("APInvoiceUIReceiverItemTable.QtyRec");	// $NON-NLS-0$
	public APItemTable(boolean isEditable, boolean isPrint, boolean isDM)
	{
		// In debit memo mode the quantity headers use shipped wording; the property names behind
		// the columns stay the same.
		if (isDM) {
			this.recQty = AccountingUtil.getString("APInvoiceUIReceiverItemTable.ShippedQty");
			this.qtyRec = AccountingUtil.getString("APInvoiceUIReceiverItemTable.QtyShipped");
		}
		// Column order is the order of adds. With isPrint false and isDM false the list holds 20
		// columns; isDM true and isPrint false gives 19, since the receiver item column is
		// dropped; isPrint true gives 15 in either mode, as type, both reference documents and all
		// receiver and account columns are skipped while description is added.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.apItemNumber", AccountingUtil.getString("APInvoiceUIReceiverItemTable.Item"), false, new CenteredRenderer())); // $NON-NLS-0$//$NON-NLS-1$
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom", AccountingUtil.getString("APInvoiceUIReceiverItemTable.Part"), false, new BB2PartWithoutPARenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		// The part type column is shown on screen only.
		if (!isPrint) {
			attributes.add(HyperElementTable.createClientProperty("bb2.partType", WareHouseUtil.getString("ReceiverItemTable.Type"), false, new CenteredRenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.revision", PurchasingUtil.getString("PurchaseOrderItemsTable.Rev"), false, new RevRenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		// A printed copy adds a plain description column after revision.
		if (isPrint) {
			attributes.add(HyperElementTable.createClientProperty("bb2.Description", PurchasingUtil.getString("PurchaseOrderItemsTable.Description"), false));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.quantity", AccountingUtil.getString("APInvoiceUIReceiverItemTable.Qty"), false, new RightRenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		attributes.add(HyperElementTable.createClientProperty("bb2.poRecQty", this.recQty, false, new RightRenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		// Quantity received, unit cost and tax rate are the only columns whose edit flag follows
		// isEditable; quantity received is drawn in red.
		attributes.add(HyperElementTable.createClientProperty("bb2.qtyReceived", this.qtyRec, isEditable, new ColorfulRenderer(Color.RED))); // $NON-NLS-0$ //$NON-NLS-1$
		attributes.add(HyperElementTable.createClientProperty("bb2.unit", AccountingUtil.getString("APInvoiceUIReceiverItemTable.Unit"), false, new CenteredRenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		attributes.add(HyperElementTable.createClientProperty("bb2.cost", AccountingUtil.getString("APInvoiceUIReceiverItemTable.CostUnit"), isEditable, new ControlledDecimalRenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		attributes.add(HyperElementTable.createClientProperty("bb2.taxRate", AccountingUtil.getString("APInvoiceUIReceiverItemTable.Tax"), isEditable, new RightRenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		attributes.add(HyperElementTable.createClientProperty("bb2.discount", AccountingUtil.getString("APInvoiceUIReceiverItemTable.Disc"), false, new RightRenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		attributes.add(HyperElementTable.createClientProperty("bb2.apNet", AccountingUtil.getString("APInvoiceUIReceiverItemTable.ExtPrice"), false, new NumberwithTwoRenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		attributes.add(HyperElementTable.createClientProperty("bb2.condition", AccountingUtil.getString("APInvoiceUIReceiverItemTable.Condition"), false)); // $NON-NLS-0$
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.MfgAndMpnCollection(java.util.Collection):accountsPayableItemManufacturer", SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false, new twaver.table.renderer.TextAreaRenderer(), true, false, true));//$NON-NLS-0$ //$NON-NLS-1$

		if (!isPrint) {
			// Both reference document columns pass true as their edit flag whatever isEditable is,
			// and the second editor's configuration names qtyReceived.
			attributes.add(HyperElementTable.createClientProperty("bb2.refDoc1:refDocOnes", AccountingUtil.getString("APInvoiceUIReceiverItemTable.RefDoc1"), true, null, BB2RefdocRenderer.class.getName() + "@false", BB2RefDocEditor.class.getName() + "@false")); // $NON-NLS-0$
			attributes.add(HyperElementTable.createClientProperty("bb2.refDoc2:refDocTwoes", AccountingUtil.getString("APInvoiceUIReceiverItemTable.RefDoc2"), true, null, new BB2RefdocRenderer(), BB2RefDocEditor.class.getName() + "@true|qtyReceived")); // $NON-NLS-0$
		}
		// Normal mode links receiver, receiver item and GL account; debit memo mode reuses the
		// receiverNumber property under an RTV shipper header and has no item-level link. Print
		// mode takes neither branch.
		if (!isDM && !isPrint) {
			attributes.add(HyperElementTable.createClientProperty("bb2.receiverNumber", AccountingUtil.getString("Generailedger.Receiver"), false, new ReceiverRenderer())); // $NON-NLS-0$
			attributes.add(HyperElementTable.createClientProperty("bb2.receiverItemNumber", AccountingUtil.getString("Generailedger.ReceiverItem"), false, new ReceiverItemDetailRenderer())); // $NON-NLS-0$
			attributes.add(HyperElementTable.createClientProperty("bb2.accountNumber", AccountingUtil.getString("APItemListResult.ACCT"), false, new ChartOfAccountRenderer()));	//$NON-NLS-1$	//$NON-NLS-2$
		} else if (isDM && !isPrint) {
			attributes.add(HyperElementTable.createClientProperty("bb2.receiverNumber", WareHouseUtil.getString("RtvShipperListResult.RTVShipper"), false, new ReceiverRenderer())); 
			attributes.add(HyperElementTable.createClientProperty("bb2.accountNumber", AccountingUtil.getString("APItemListResult.ACCT"), false, new ChartOfAccountRenderer()));	//$NON-NLS-1$	//$NON-NLS-2$
		}
		//last one
		attributes.add(HyperElementTable.createClientProperty("bb2.status", AccountingUtil.getString("APInvoiceUIReceiverItemTable.PayableStatus"), false, new StatusRenderer())); // $NON-NLS-0$ //$NON-NLS-1$
		// Binds the column list to BB2Node rows; this must run before initExtendColumn, which
		// comes next.
		this.registerElementClassAttributes(BB2Node.class, attributes);

		initExtendColumn();
		setEditable(true);
	}

	/**
	 * Assumes every row's user object is an AccountsPayableItemVO; any other type throws
	 * ClassCastException. The map keys description, comments and notes are not declared here, so
	 * they come from the superclass.
	 */
	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		AccountsPayableItemVO itemVo = (AccountsPayableItemVO)node.getUserObject();
		Map<String, String> result = new HashMap<String, String>();
		// Description is always put, even when null, while comments and notes are added only when
		// ClientUtil.isNullObject rejects them as empty, so a row with neither yields a one-entry
		// map.
		result.put(description, itemVo.getDescription());

		if (!ClientUtil.isNullObject(itemVo.getComments())) {
			result.put(comments, itemVo.getComments());
		}

		if (!ClientUtil.isNullObject(itemVo.getNotes())) {
			result.put(notes, itemVo.getNotes());
		}

		return result;
	}

	/**
	 * Renderer for the receiver item column; activating a cell opens that receiver item's detail
	 * screen.
	 */
	public static class ReceiverItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer
	{
		@Override
		public void actionPerformed(Component parent, Object value)
		{
			// The value is treated as the whole payable item, not the cell number, since both the
			// receiver number and the item number are needed to build the ReceiverItemPK.
			AccountsPayableItemVO item = (AccountsPayableItemVO)value;
			ReceiverItemVO receiverItem = null;
			try {
				receiverItem = WarehouseServerActionManager.getInstance().getReceiverItemByPK(new ReceiverItemPK(item.getReceiverNumber(), item.getReceiverItemNumber()));
			} catch (ServerActionException e) {
				e.printStackTrace();
			}
			// A server error is only printed to the stack trace and leaves receiverItem null, so
			// both a failed lookup and a missing item end here with no tab and no message to the
			// user.
			if (receiverItem == null) {
				return;
			}
			ReceiverItemUI ui = new ReceiverItemUI();
			// The VO is set before showTab so the tab opens already filled with the fetched
			// receiver item.
			ui.setVO(receiverItem);
			AbstractMainUI.getInstance().showTab(ui);
		}
	}
}
