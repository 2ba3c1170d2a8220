/*
 * Home-page search entry labelled with the change-address-type text. Choosing it opens a new
 * AddressTypeConversion screen, which loads its own rows when it is built.
 */
package bb.gui.addr.cv;

import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

public class AddressTypeConversionSearchPane extends HomePageBaseSearchPane {

	public AddressTypeConversionSearchPane() {
		super(AddressUtil.getString("AddressTypeConversionSearchPane.ChangeAddressType"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new AddressTypeConversion();
	}
}
