/*
 * Gives the home page a blank SOReviewAddPane and the title for its add dialog.
 */
package bb.gui.sales.so;

import bb.gui.base.AddActionPane;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.control.SOReviewAddPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that makes an employee an approver of sales orders.
 */
public class SalesOrderHomePageAddSOReviewPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new SOReviewAddPane();
	}

	@Override
	public String getAddUiTitle() {
		// The title is read from the SOReviewActionManager resource key.
		return SalesUtil.getString("SOReviewActionManager.AddNewSOReview");
	}
}
