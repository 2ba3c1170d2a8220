/*
 * Home page add entry for customer/vendor addresses. The type chosen at construction drives both
 * the add form and its title, and a new form is made on each request.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds an address of one type (a customer unless told otherwise; a vendor or
 * department when the company keeps them apart), then goes on to its update window.
 */
public class CVAddressHomePageAddAddressPane extends HomePageAddPane {

	/**
	 * Handed unchanged to CVAddressAddPane, both for the form and for its title.
	 */
	private String type = Constant.CVAddressType.CUSTOMER;

	public CVAddressHomePageAddAddressPane() {
		this(Constant.CVAddressType.CUSTOMER);
	}

	public CVAddressHomePageAddAddressPane(String type) {
		super();
		this.type = type;
		// The base constructor asked for the text before the type was known.
		getSearchButton().setText(getButtonText());
	}

	@Override
	public AddActionPane getAddActionPane() {
		// A new form on every call, so values typed into an earlier form are not reused.
		return new CVAddressAddPane(type);
	}

	@Override
	public String getAddUiTitle() {
		return CVAddressAddPane.getTitle(this, type);
	}
}
