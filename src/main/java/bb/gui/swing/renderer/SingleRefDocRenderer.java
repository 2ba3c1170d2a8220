/*
 * Shows a cell's reference to another document as a left-aligned link and opens that document on
 * click. getText turns the value into text, getOrderNumber cuts it down to the bare order number,
 * and getRoute matches the number's prefix against ROUTES to pick the action manager and method
 * that RendererSupport.invoke calls. NCR numbers are handled on their own before the table is
 * searched. The static isOrderNumber and showOrder let other components, such as the quick action
 * box, reuse the same prefix rules.
 */
package bb.gui.swing.renderer;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * A cell holding one reference to another document (an order number, perhaps with its item):
 * shown as a link that opens the document, chosen by the prefix of its number.
 */
public class SingleRefDocRenderer extends DefaultHyperRenderer implements ActionRenderer {

	/**
	 * The prefixes of the document numbers the client opens, longest first where one starts
	 * another, each with the action manager (under the main GUI package) and its static
	 * (Component, String) method that shows the document.
	 */
	private static final String[][] ROUTES = {
			{ "APR", "acc.apr.APRActionManager", "showAPaybleRequest" },
			{ "APP", "pur.po.PurchaseOrderActionManager", "showApPrepayUI" },
			{ "ARP", "sales.so.SalesOrderActionManager", "showArPrepayUI" },
			{ "AP", "acc.ap.APActionManager", "showAPayble" },
			{ "PA", "acc.ap.APActionManager", "showAPayble" },
			{ "DM", "acc.dm.DMActionManager", "showDM" },
			{ "CM", "acc.cm.CMActionManager", "showCMDetail" },
			{ "CAR", "quality.car.CarActionManager", "showCar" },
			{ "ECR", "eng.ecr.EcrActionManager", "showEcr" },
			{ "ECN", "eng.ecn.EcnActionManager", "showEngineeringChange" },
			{ "GC", "ware.warehouse.GateCardActionManager", "showGateCardUI" },
			{ "IR", "quality.ir.IcrActionManager", "showDetailUI" },
			{ "I", "acc.ar.ARInvoiceActionManager", "showARInvoice" },
			{ "MP", "pur.po.PurchaseOrderActionManager", "showPurchaseOrder" },
			{ "PF", "ware.invoice.InvoiceActionManager", "showPFInvoice" },
			{ "PR", "ware.pr.PRActionManager", "createPRDetailUI" },
			{ "P", "pur.po.PurchaseOrderActionManager", "showPurchaseOrder" },
			{ "RMAR", "ware.receiving.rmareceiving.RMAReceiverActionManager", "showRMAReceiver" },
			{ "RMA", "sales.rma.RmaActionManager", "showRma" },
			{ "RTVSH", "ware.shipping.rtvshipper.RTVShipperActionManager", "showRtvShipper" },
			{ "RTV", "pur.rtv.RTVActionManager", "showRtv" },
			{ "RFQ", "pur.rfq.RfqActionManager", "showRfq" },
			{ "R", "ware.receiving.ReceiverActionManager", "createReceiver" },
			{ "SH", "ware.shipping.ShipperActionManager", "showShipper" },
			{ "S", "sales.so.SalesOrderActionManager", "showSalesOrder" },
			{ "Q", "sales.quote.QuoteActionManager", "showQuoteUI" },
			{ "DW", "wo.workorder.WorkOrderActionManager", "showWorkOrder" },
			{ "W", "wo.workorder.WorkOrderActionManager", "showWorkOrder" } };

	public SingleRefDocRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.LEFT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The text is computed again here rather than taken from super, because a record value has
		// to become "order.item" instead of its own toString.
		String text = getText(value);
		// Empty text gets no HTML and a null tooltip, so blank cells show nothing and have no
		// tooltip.
		setText(text.length() == 0 ? "" : getRendererHtmlText(text, isSelected));
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}

	public void actionPerformed(Component parent, Object value) {
		// The item and any note are stripped before routing, e.g. "S1001.2" opens sales order
		// "S1001".
		String number = getOrderNumber(getText(value));
		if (number.length() > 0) {
			showOrder(parent, number);
		}
	}

	/**
	 * The text of a reference: a record of a reference (a RefdocVO, say) as "order.item" from its
	 * order and item numbers, anything else as its text.
	 */
	static String getText(Object value) {
		// Strings and null bypass the property lookup; only other objects are treated as reference
		// records.
		if (value == null || value instanceof String) {
			return ClientUtil.getStringFromObject(value).trim();
		}
		// RendererSupport is asked for the order number under any of three property names; a null
		// result means the value is not a reference record, so its plain text is used instead.
		String order = RendererSupport.getStringProperty(value, "torderNumber", "toOrderNumber", "orderNumber");
		if (order == null) {
			return ClientUtil.getStringFromObject(value).trim();
		}
		String item = RendererSupport.getStringProperty(value, "titemNumber", "toItemNumber", "itemNumber");
		// With order "S1001" and item "2" this gives "S1001.2"; when there is no item it gives
		// just "S1001".
		return item == null ? order : order + "." + item;
	}

	/**
	 * The order number at the start of a reference's text: up to its item (after a '.') or any
	 * note after a space, colon or comma.
	 */
	static String getOrderNumber(String text) {
		if (text == null) {
			return "";
		}
		text = text.trim();
		int end = text.length();
		// The earliest of these separators ends the number, e.g. "s100 (note)" has its space at
		// index 4, so the result is "S100".
		for (char c : new char[] { '.', ' ', ':', ',', ';', '(' }) {
			int index = text.indexOf(c);
			// index > 0 ignores a separator in the first position, so the number can never be cut
			// to an empty string; index < end keeps the earliest separator found.
			if (index > 0 && index < end) {
				end = index;
			}
		}
		return text.substring(0, end).toUpperCase();
	}

	/**
	 * Whether the number starts with the prefix of a document the client opens.
	 */
	public static boolean isOrderNumber(String number) {
		// NCR numbers count as order numbers even though ROUTES has no entry for them, because
		// showOrder opens them on its own path.
		return getRoute(number) != null || (number != null && number.toUpperCase().startsWith("NCR"));
	}

	/**
	 * Opens the document of the number (chosen by its prefix); tells the user when no document
	 * has such a prefix.
	 */
	public static void showOrder(Component parent, String number) {
		if (number == null || number.trim().length() == 0) {
			return;
		}
		// The number is upper-cased before both the NCR check and the prefix match, so "ncr12" and
		// "NCR12" are treated the same.
		number = number.trim().toUpperCase();
		// NCR is checked before ROUTES. An NCR is fetched from the server and shown in a window,
		// not opened through an action manager.
		if (number.startsWith("NCR")) {
			showNcr(parent, number);
			return;
		}
		String[] route = getRoute(number);
		// An unknown prefix, e.g. "X100", tells the user there is no data instead of failing
		// silently.
		if (route == null) {
			bb.gui.CommonUI.showNoData(parent);
			return;
		}
		// route[1] is the action manager class name and route[2] its method; the method receives
		// the parent and the upper-cased number.
		RendererSupport.invoke(parent, route[1], route[2], parent, number);
	}

	/**
	 * Opens the non-conformance report of the number.
	 */
	static void showNcr(Component parent, String ncrNumber) {
		try {
			// The NCR record is looked up by number on the server before the window opens; a
			// lookup failure is shown to the user and no window appears.
			RendererSupport.showUI(parent, "quality.ncr.NcrUI",
					QualityServerActionManager.getInstance().findNcrById(ncrNumber));
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * The first entry whose prefix the number starts with wins, so ROUTES order matters: "RTVSH12"
	 * matches RTVSH before RTV, while "RMA5" skips RMAR and matches RMA.
	 */
	private static String[] getRoute(String number) {
		if (number == null) {
			return null;
		}
		String upper = number.trim().toUpperCase();
		for (String[] route : ROUTES) {
			if (upper.startsWith(route[0])) {
				return route;
			}
		}
		return null;
	}
}
