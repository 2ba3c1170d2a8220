/*
 * Abstract list screen for part boilerplate rows: it wires in a PartBPActionManager, declares
 * PartBoilerplateListResult as the row type and sets a localized header. It also strips the
 * inherited operation buttons and turns column 0 into a hyperlink that fires the manager's part
 * action.
 */
package bb.gui.pur.bp;

import bb.common.PartBoilerplateListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class PartBPListUI extends AbstractListUI {

	@Override
	protected AbstractActionManager createActionManager() {
		return new PartBPActionManager(this);
	}

	@Override
	protected Class getVOClass() {
		return PartBoilerplateListResult.class;
	}

	@Override
	public String getHeaderTitle() {
		return PurchasingUtil.getString("BPListUI.PurchaseOrderBoilerplate");
	}

	public PartBPListUI() {
		this.getOperationPane().removeAllOperationButton();

	}

	@Override
	protected TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		// Clicking a column 0 cell ignores the row, column and value it is given. It fires the
		// part action with a null event and passes no row data from here.
		table.setHyperAction(0, new HyperLinkAction() {
			@Override
			public void hyperLinkClicked(int row, int column, Object value) {
				PartBPActionManager m = (PartBPActionManager) PartBPListUI.this
						.getActionManager();
				m.getPartAction().actionPerformed(null);
			}
		});

		return table;
	}

}
