/*
 * Home page entry that opens APAddWithReceiverItemsPane in its default mode, which is not
 * estimated, using that pane's own title.
 */
package bb.gui.acc.ap;

import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry for adding a payable from receiver items; its title comes from
 * APAddWithReceiverItemsPane.
 */
public class APHomePageAddAPWithReceiverItemsPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new APAddWithReceiverItemsPane();
	}

	public String getAddUiTitle() {
		return APAddWithReceiverItemsPane.getAddTitle();
	}
}
