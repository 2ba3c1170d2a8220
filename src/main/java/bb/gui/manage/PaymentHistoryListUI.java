/*
 * getVOClass sets PaymentHistoryVO as the row type of this list.
 */
package bb.gui.manage;

import bb.common.PaymentHistoryVO;
import bb.gui.base.AbstractListUI;

/**
 * The history of the payments made to vendors and received from customers; the pane that makes
 * the list gives the query and the titles.
 */
public abstract class PaymentHistoryListUI extends AbstractListUI {

	protected Class getVOClass() {
		return PaymentHistoryVO.class;
	}
}
