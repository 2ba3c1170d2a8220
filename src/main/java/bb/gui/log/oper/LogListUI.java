package bb.gui.log.oper;

import bb.common.OperationLogVO;
import bb.gui.base.AbstractListUI;

/**
 * A list of operation log entries (who did what, when, on which record); the search pane that
 * makes it gives the query and the titles.
 */
public abstract class LogListUI extends AbstractListUI {

	/**
	 * Reports OperationLogVO as the value class of these lists. The concrete subclasses made by
	 * the search panes supply the query.
	 */
	protected Class getVOClass() {
		return OperationLogVO.class;
	}
}
