/*
 * Gives the home page a fresh boilerplate add form along with its dialog title.
 */
package bb.gui.pur.po;

import bb.gui.base.AddActionPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.bp.PBAddPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the dialog for adding a purchase order boilerplate.
 */
public class PurchaseOrderHomePageAddPOBpPane extends HomePageAddPane {

    /**
     * A new form is built every time the dialog opens.
     */
    public AddActionPane getAddActionPane() {
        return new PBAddPane();
    }

    public String getAddUiTitle() {
        return PurchasingUtil.getString("BPDetailUI.AddBoilerplate");
    }
}
