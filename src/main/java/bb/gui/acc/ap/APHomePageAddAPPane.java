/*
 * Home page entry whose add action and title both come from APAddPane.
 */
package bb.gui.acc.ap;

import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the add dialog for a payable without a purchase order receiver.
 */
public class APHomePageAddAPPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new APAddPane();
	}

	public String getAddUiTitle() {
		return APAddPane.ADD_TITLE;
	}
}
