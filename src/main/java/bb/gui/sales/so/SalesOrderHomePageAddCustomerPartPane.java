/*
 * Uses the vendor part add pane as the form for a customer part, with a title from the sales
 * texts.
 */
package bb.gui.sales.so;

import bb.gui.base.AddActionPane;
import bb.gui.pur.vg.VendorPartAddPane;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds the part number a customer uses for one of the company's parts (a
 * customer/vendor part).
 */
public class SalesOrderHomePageAddCustomerPartPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new VendorPartAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return SalesUtil.getString("SalesOrderHomePageAddCustomerPartPane.2AddCustomerPart");
	}
}
