/*
 * Registers a home page add entry whose action pane comes from the shared factory in
 * ARHomePageAddARWithShipperItemsPane and whose title is a localized string.
 */
package bb.gui.acc.ar;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that books shipped items as unbilled receivables: the shippers without an
 * unbilled transaction of a customer are found and the items checked are booked.
 */
public class ARHomePageAddUnbilledWithShipperItemsPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		// The pane is built by another class's factory, and the true argument is the only input
		// this entry passes to it.
		return ARHomePageAddARWithShipperItemsPane.createAddActionPane(true);
	}

	public String getAddUiTitle() {
		return AccountingUtil.getString("ARHomePageAddUnbilledWithShipperItemsPane.AddUnbilled");
	}
}
