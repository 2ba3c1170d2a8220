/*
 * Supplies the home page with the invoice-based AddCMPane, under the same title the credit memo
 * list uses for its add dialog.
 */
package bb.gui.acc.cm;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds a credit memo for an invoice.
 */
public class CMHomePageAddCMPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new AddCMPane();
	}

	public String getAddUiTitle() {
		return AccountingUtil.getString("CMActionManager.2AddCreditMemo");
	}
}
