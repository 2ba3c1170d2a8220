/*
 * Home page add entry for gate cards: a fresh GateCardAddPane is created on each request, and the
 * dialog title and button label are read from warehouse resource keys.
 */
package bb.gui.ware.warehouse;

import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.ware.WareHouseUtil;

public class WareHouseHomePageAddGateCardPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new GateCardAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return WareHouseUtil.getString("WareHouseHomePageAddGateCardPane.AddGateCardTitle");
	}

	@Override
	public String getButtonText() {
		return WareHouseUtil.getString("WareHouseHomePageAddGateCardPane.2AddGateCard");
	}

}
