/*
 * Home-page entry that opens a GCAddWithPOItemsPane, titled with that pane's own add title.
 */
package bb.gui.ware.warehouse;

import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

public class GCHomePageAddGCWithPOItemsPane  extends HomePageAddPane{

    @Override
    public AddActionPane getAddActionPane() {
        return new GCAddWithPOItemsPane();
    }

    @Override
    public String getAddUiTitle() {
        return GCAddWithPOItemsPane.getAddTitle();
    }

}
