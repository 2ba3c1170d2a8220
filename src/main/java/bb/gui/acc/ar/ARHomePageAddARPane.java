/*
 * Adds an invoice entered by hand: each request gets a fresh ARAddPane, under the title of the
 * invoice action without sales order or shipper.
 */
package bb.gui.acc.ar;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds an invoice typed in by hand, without a sales order or shipper.
 */
public class ARHomePageAddARPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new ARAddPane();
	}

	public String getAddUiTitle() {
		return AccountingUtil.getString("ARInvoiceActionManager.AddARwithoutSOShipper");
	}
}
