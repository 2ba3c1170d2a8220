/*
 * Fixes the row type and the action manager for lists of RMA items, so each list built on it opens
 * rows through RmaActionManager. The queries and counts are left to subclasses.
 */
package bb.gui.sales.rma;

import bb.common.RMAItemListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;

/**
 * Base list of RMA items (rows are RMAItemListResult); a row opens its RMA. Subclasses supply the
 * query.
 */
public abstract class RmaItemListUI extends AbstractListUI {

	public RmaItemListUI() {
		super();
	}

	protected Class getVOClass() {
		return RMAItemListResult.class;
	}

	protected AbstractActionManager createActionManager() {
		// Each list gets its own manager bound to itself.
		return new RmaActionManager(this);
	}
}
