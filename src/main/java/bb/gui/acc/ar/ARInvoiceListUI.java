/*
 * Base list window of invoices, whose rows are AccountsReceivableInfoVO objects and whose actions
 * go through ARInvoiceActionManager. Columns are described by ConfigurationItems. Each item names
 * the VO getter that reads the cell and the renderer class, both as strings. Subclasses choose the
 * constructor and supply the query.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableInfoVO;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.conf.ConfigurationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List of invoices (AccountsReceivableInfoVO rows); subclasses supply the query. The invoice,
 * customer, sales order and shipper of a row open their detail windows.
 */
public abstract class ARInvoiceListUI extends AbstractListUI {

	public ARInvoiceListUI() {
		super();
	}

	public ARInvoiceListUI(boolean needQuickSearch) {
		super(needQuickSearch);
	}

	protected Class getVOClass() {
		return AccountsReceivableInfoVO.class;
	}

	protected AbstractActionManager createActionManager() {
		return new ARInvoiceActionManager(this);
	}

	public String getHeaderTitle() {
		return AccountingUtil.getString("ARInvoiceListUI.HeaderTitle");
	}

	/**
	 * List order is column order. Only the comments column extends and has no renderer (null).
	 */
	protected ConfigurationItem[] getTableConfigurationItems() {
		List<ConfigurationItem> items = new ArrayList<ConfigurationItem>();
		// The getter names and renderer class names are plain strings, so the compiler does not
		// check them. A renamed getter on AccountsReceivableInfoVO or a renamed renderer class
		// must be changed here too.
		items.add(item("ARInvoiceListUI.Invoice", "getInvoiceNumber", "bb.gui.swing.renderer.InvoiceRenderer", false));
		items.add(item("ARInvoiceListUI.InvoiceDate", "getInvoicedDate", "bb.gui.swing.DateRenderer", false));
		items.add(item("ARInvoiceListUI.Customer", "getCustomerId", "bb.gui.swing.renderer.CVAddressRenderer", false));
		items.add(item("ARInvoiceListUI.BillTo", "getBillTo", "bb.gui.swing.renderer.CVAddressRenderer", false));
		items.add(item("ARInvoiceListUI.ShipTo", "getShipTo", "bb.gui.swing.renderer.CVAddressRenderer", false));
		items.add(item("ARInvoiceListUI.CustomerPO", "getCustomerPoNumber", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("ARInvoiceListUI.SalesOrder", "getSalesOrderNumber", "bb.gui.swing.renderer.SingleRefDocRenderer", false));
		items.add(item("ARInvoiceListUI.Shipper", "getShipperNumber", "bb.gui.swing.renderer.ShipperRenderer", false));
		items.add(item("ARInvoiceListUI.GrandTotal", "getGrandTotal", "bb.gui.swing.NumberwithTwoRenderer", false));
		items.add(item("ARInvoiceListUI.PayDate", "getPaydate", "bb.gui.swing.DateRenderer", false));
		items.add(item("ARInvoiceListUI.Salesman", "getSalesman", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("ARInvoiceListUI.Comments", "getInvoiceComments", null, true));
		items.add(item("ARInvoiceListUI.Status", "getStatus", "bb.gui.swing.StatusRenderer", false));
		return items.toArray(new ConfigurationItem[items.size()]);
	}

	/**
	 * The stored key carries the "AccountingAccess:" prefix, while the display name is looked up
	 * with the bare key: "ARInvoiceListUI.Invoice" becomes key
	 * "AccountingAccess:ARInvoiceListUI.Invoice". Every column starts visible and printed.
	 */
	private static ConfigurationItem item(String key, String readMethod, String renderer, boolean extend) {
		ConfigurationItem item = new ConfigurationItem();
		item.setKey("AccountingAccess:" + key);
		item.setName(AccountingUtil.getString(key));
		item.setReadMethod(readMethod);
		item.setRendererClass(renderer);
		item.setExtend(extend);
		item.setVisible(true);
		item.setPrint(true);
		return item;
	}
}
