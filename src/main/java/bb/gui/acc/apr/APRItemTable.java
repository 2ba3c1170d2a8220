/*
 * Defines the item table of an accounts-payable request, where each row is a BB2Node whose user
 * object is an AccountsPayableRequestItemVO. The constructor builds the column list once, and its
 * flags decide which columns exist and which can be edited. getDescriptionForRow supplies the text
 * shown under each row. The nested renderer turns the receiver item cell into a link that loads
 * that receiver item from the warehouse server and opens it in a tab.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestItemVO;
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

/**
 * Columns read bb2.* properties of the BB2Node rows, and row descriptions cast each node's user
 * object to AccountsPayableRequestItemVO, so nodes holding any other object fail with a
 * ClassCastException.
 */
public class APRItemTable extends HyperElementWithDescriptionTable {
	/**
	 * Passes printReceiver as false, so a print table built here has no receiver or receiver item
	 * columns.
	 */
	public APRItemTable(boolean isEditable, boolean isPrint) {
		this(isEditable, isPrint, false);
	}

	/**
	 * isPrint swaps screen-only columns for print ones, and printReceiver matters only when
	 * isPrint is true. For example, (false, true, false) gives Item, Part, Rev, Description, the
	 * quantity and price columns, Condition, Mfr/MPN and Status, while (false, false, false) drops
	 * Description and adds Type, both RefDocs, Receiver, Receiver Item and Account.
	 */
	public APRItemTable(boolean isEditable, boolean isPrint, boolean printReceiver) {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.aprItemNumber",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.Item"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.Part"),
				false, new BB2PartWithoutPARenderer()));
		if (!isPrint) {
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.partType", WareHouseUtil.getString("ReceiverItemTable.Type"),
					false, new CenteredRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.revision",
				PurchasingUtil.getString("PurchaseOrderItemsTable.Rev"), false,
				new RevRenderer()));
		// In print mode the description becomes its own column, placed right after the revision.
		if (isPrint) {
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Description", PurchasingUtil.getString("PurchaseOrderItemsTable.Description"),
					false));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.quantity",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.Qty"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.poRecQty",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.RecQty"), false,
				new RightRenderer()));
		// Only Qty Received, Cost and Tax follow isEditable; the other quantity, price and status
		// columns are always passed false.
		attributes.add(HyperElementTable.createClientProperty("bb2.qtyReceived",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.QtyRec"),
				isEditable, new ColorfulRenderer(Color.RED)));
		attributes.add(HyperElementTable.createClientProperty("bb2.unit",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.Unit"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.cost",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.CostUnit"),
				isEditable, new ControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.taxRate",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.Tax"), isEditable,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.discount",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.Disc"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.apNet",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.ExtPrice"),
				false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.condition",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.Condition"),
				false));
		attributes
				.add(HyperElementTable
						.createClientProperty(
								"bb2.Object:bb.gui.base.MfgAndMpnCollection(java.util.Collection):accountsPayableRequestItemManufacturer",
								SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"),
								false,
								new twaver.table.renderer.TextAreaRenderer(), true,
								false, true));
		// Both reference document columns are passed true for editing whatever isEditable says.
		// Their renderer and editor are given as class-name strings with suffixes, which
		// createClientProperty receives unchanged.
		if (!isPrint) {
			attributes.add(HyperElementTable.createClientProperty("bb2.refDoc1:refDocOnes",
					AccountingUtil.getString("APInvoiceUIReceiverItemTable.RefDoc1"),
					true, null, (BB2RefdocRenderer.class.getName() + "@false"),
					(BB2RefDocEditor.class.getName() + "@false")));
			attributes.add(HyperElementTable.createClientProperty("bb2.refDoc2:refDocTwoes",
					AccountingUtil.getString("APInvoiceUIReceiverItemTable.RefDoc2"),
					true, null, new BB2RefdocRenderer(), (BB2RefDocEditor.class.getName() + "@true|qtyReceived")));
		}
		// Receiver columns appear on screen, and in print only when printReceiver is set.
		if (!isPrint || printReceiver) {
			attributes.add(HyperElementTable.createClientProperty("bb2.receiverNumber",
					AccountingUtil.getString("Generailedger.Receiver"), false,
					new ReceiverRenderer()));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.receiverItemNumber",
					AccountingUtil.getString("Generailedger.ReceiverItem"),
					false, new ReceiverItemDetailRenderer()));
		}
		if (!isPrint) {
			attributes.add(HyperElementTable.createClientProperty("bb2.accountNumber",
					AccountingUtil.getString("APItemListResult.ACCT"), false,
					new ChartOfAccountRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.status",
				AccountingUtil.getString("APInvoiceUIReceiverItemTable.PayableStatus"),
				false, new StatusRenderer()));
		// Attributes are registered in list order, so the sequence of adds above sets the column
		// order. The table-wide editable flag is switched on, and the per-column flags decide
		// which cells can be edited.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		setEditable(true);
	}

	/**
	 * Description is always put, even when it is null. Comments and notes are added only when
	 * ClientUtil.isNullObject says they hold a value, so the map has one to three entries.
	 */
	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		AccountsPayableRequestItemVO itemVo = (AccountsPayableRequestItemVO) node
				.getUserObject();
		Map<String, String> result = new HashMap<String, String>();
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
	 * Renders the receiver item cell centred as a hyperlink, and clicking it opens the matching
	 * receiver item.
	 */
	public static class ReceiverItemDetailRenderer extends CenteredHyperRenderer
			implements CustomRenderer {

		@Override
		public void actionPerformed(Component parent, Object value) {
			// The row's item VO supplies the receiver number and receiver item number, which
			// together form the ReceiverItemPK used for the lookup.
			AccountsPayableRequestItemVO item = (AccountsPayableRequestItemVO) value;
			ReceiverItemVO receiverItem = null;
			try {
				receiverItem = WarehouseServerActionManager.getInstance()
						.getReceiverItemByPK(
								new ReceiverItemPK(item.getReceiverNumber(), item
										.getReceiverItemNumber()));
			} catch (ServerActionException e) {
				// A server failure is only printed, so receiverItem stays null and the return
				// below ends the click without opening anything.
				e.printStackTrace();
			}
			// Covers both a failed request and a lookup that returned no receiver item.
			if (receiverItem == null)
				return;
			ReceiverItemUI ui = new ReceiverItemUI();
			ui.setVO(receiverItem);
			AbstractMainUI.getInstance().showTab(ui);
		}
	}
}
