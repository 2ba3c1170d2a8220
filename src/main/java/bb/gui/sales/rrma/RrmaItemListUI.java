/*
 * Base list of the items of requests for RMA. It hands rows to RRMAActionManager, which opens the
 * request of the chosen item.
 */
package bb.gui.sales.rrma;

import bb.common.RRMAItemListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;

/**
 * Base list of the items of requests for RMA (rows are RRMAItemListResult); a row opens its
 * request. Subclasses supply the query.
 */
public abstract class RrmaItemListUI extends AbstractListUI {

	public RrmaItemListUI() {
		super();
	}

	protected Class getVOClass() {
		return RRMAItemListResult.class;
	}

	protected AbstractActionManager createActionManager() {
		return new RRMAActionManager(this);
	}
}
