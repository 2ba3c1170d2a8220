/*
 * Home page entry that opens the add dialog for a payable request without a purchase order
 * receiver; it supplies a new APRAddPane each time and uses one localized text as the dialog
 * title.
 */
package bb.gui.acc.apr;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

public class APRHomePageAddAPRPane extends HomePageAddPane {

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.gui.swing.homepage.HomePageAddPane#getAddActionPane()
	 */
	public AddActionPane getAddActionPane() {
		return new APRAddPane();
	}
	
	public String getAddUiTitle() {
		return AccountingUtil
		.getString("APRDetailUI.AddPayableReuqestWithoutPurchaseOrderReceiver");
	}

	/* (non-Javadoc)
	 * @see bb.gui.swing.homepage.HomePageAddPane#getButtonText()
	 */
	public String getButtonText() {
		// Swing renders an "<html>" string as markup, so the same title text shows in blue on the
		// button.
		return "<html><font color=blue>"+AccountingUtil
		.getString("APRDetailUI.AddPayableReuqestWithoutPurchaseOrderReceiver")+"</font></html>";
	}

}
