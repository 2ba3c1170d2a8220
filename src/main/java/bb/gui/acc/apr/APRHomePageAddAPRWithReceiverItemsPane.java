/*
 * Home page entry that opens the add dialog for a payable request built from receiver items, using
 * a new APRAddWithReceiverItemsPane and the title that class supplies.
 */
package bb.gui.acc.apr;

import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

public class APRHomePageAddAPRWithReceiverItemsPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new APRAddWithReceiverItemsPane();
	}
	public String getAddUiTitle() {
		return APRAddWithReceiverItemsPane.getAddTitle();
	}
}
