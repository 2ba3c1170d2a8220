/*
 * Describes the columns of a read-only list of received AR payments for the inherited list code.
 * getVOClass names the row type. getTableConfigurationItems builds one ConfigurationItem per
 * column, in display order, through the item helper. Each column gets its value by calling the
 * named getter on an ARPaymentRunListResult row and draws it with the named renderer class.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunListResult;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.conf.ConfigurationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List of customer payments received (ARPaymentRunListResult rows): the payment run, its date, the
 * payment (check or wire) number, the customer, the invoice paid and the amount. Subclasses supply
 * the query.
 */
public abstract class ARCashierPaymentRunListUI extends AbstractListUI {

	public ARCashierPaymentRunListUI() {
		super();
	}

	public ARCashierPaymentRunListUI(boolean needQuickSearch) {
		super(needQuickSearch);
	}

	protected Class getVOClass() {
		return ARPaymentRunListResult.class;
	}

	public String getHeaderTitle() {
		return AccountingUtil.getString("ARCashierPaymentRunListUI.HeaderTitle");
	}

	/**
	 * Columns appear in the order they are added. The currency column takes its title from the
	 * ARPaymentRunListResult.Currency key, the same key the printed sub total table uses.
	 * TransactionNo is the only column built with extend set to true.
	 */
	protected ConfigurationItem[] getTableConfigurationItems() {
		List<ConfigurationItem> items = new ArrayList<ConfigurationItem>();
		items.add(item("ARCashierPaymentRunListUI.PaymentRun", "getPaymentRunNumber", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("ARCashierPaymentRunListUI.TransactionDate", "getTransactionDate", "bb.gui.swing.DateRenderer", false));
		items.add(item("ARCashierPaymentRunListUI.Payment", "getPaymentNumber", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("ARCashierPaymentRunListUI.CustomerID", "getCustomerId", "bb.gui.swing.renderer.CVAddressRenderer", false));
		items.add(item("ARCashierPaymentRunListUI.Invoice", "getInvoiceNumber", "bb.gui.swing.renderer.InvoiceRenderer", false));
		items.add(item("ARPaymentRunListResult.Currency", "getCurrency", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("ARCashierPaymentRunListUI.Paid", "getPaid", "bb.gui.swing.NumberwithTwoRenderer", false));
		items.add(item("ARCashierPaymentRunListUI.Amount", "getAmount", "bb.gui.swing.NumberwithTwoRenderer", false));
		items.add(item("ARCashierPaymentRunListUI.GLAccount", "getGaChecking", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("ARCashierPaymentRunListUI.TransactionNo", "getTransactionNo", "bb.gui.swing.CenteredRenderer", true));
		items.add(item("ARCashierPaymentRunListUI.Status", "getStatus", "bb.gui.swing.StatusRenderer", false));
		return items.toArray(new ConfigurationItem[items.size()]);
	}

	/**
	 * The key is stored with the AccountingAccess: prefix, but the shown name is looked up with
	 * the bare key, so the key argument must be a resource key. Every column comes out visible and
	 * printable.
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
