/*
 * getVOClass sets SalesOrder12MonthMarginResult as the row type of this list.
 */
package bb.gui.manage;

import bb.common.SalesOrder12MonthMarginResult;
import bb.gui.base.AbstractListUI;

/**
 * The sales of the last twelve months with their margins; the pane that makes the list gives the
 * query and the titles.
 */
public abstract class SalesOrder12MonthMarginResultsListUI extends AbstractListUI {

	protected Class getVOClass() {
		return SalesOrder12MonthMarginResult.class;
	}
}
