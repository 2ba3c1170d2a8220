/*
 * Adds sales-type CV addresses from a home page. The button label is the CVAddressAddPane title in
 * blue HTML, and both the add pane and its dialog title are built for the fixed sales address
 * type.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

public class SalesAddressHomePageAddSalesAddressPane extends HomePageAddPane {
	private String type = Constant.CVAddressType.SALESADDRESS;
	public SalesAddressHomePageAddSalesAddressPane(){
		this.getSearchButton().setText(this.getButtonText());
	}
	@Override
	public AddActionPane getAddActionPane() {

		return new CVAddressAddPane(type, true);
	}

	@Override
	public String getAddUiTitle() {
		return CVAddressAddPane.getTitle(this, type);
	}

	@Override
	public String getButtonText() {

		return "<html><font color=blue>"+CVAddressAddPane.getTitle(this, type)+"</font></html>";
	}
}
