/*
 * Paged list base for work center load rows: the order item, part, sequence, work center, required
 * date, quantity and setup and load hours. Subclasses supply the rows. No row can be added or
 * updated. Opening a row, or clicking its work order number, shows that work order through
 * WorkOrderActionManager.
 */
package bb.gui.man.workcenter;

import bb.common.WCLoadDetailResult;
import bb.common.WorkOrderItemPK;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.NumberRenderer;
import bb.gui.wo.workorder.WorkOrderActionManager;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Paged list of the load of a work center (WCLoadDetailResult): the work order items and sequences
 * it has to do, with their quantities and hours; subclasses supply the rows. A work order number
 * opens the order.
 */
public abstract class WCLoadDetailResultListUI extends AbstractListUI {

	public WCLoadDetailResultListUI() {
		super(false);
	}

	public String getHeaderTitle() {
		return ManufacturingUtil.getString("WCLoadDetailResultListUI.HeaderTitle");
	}

	protected Class getVOClass() {
		return WCLoadDetailResult.class;
	}

	protected AbstractActionManager createActionManager() {
		// Detail opening shows the work order directly and returns null, so no detail window of
		// this list's own is returned.
		return new AbstractActionManager(this) {
			protected ClientUI getAddUI() {
				return null;
			}

			protected ClientUI getDetailUI(Object vo) throws ServerActionException {
				WCLoadDetailResult r = (WCLoadDetailResult) vo;
				WorkOrderActionManager.showWorkOrder(getListUI(), r.getWorkOrderNumber());
				return null;
			}

			protected boolean isAddable() {
				return false;
			}

			protected boolean isUpdateable() {
				return false;
			}
		};
	}

	protected TTable createTable() {
		final HyperElementTable table = new HyperElementTable();
		// Every column key is the row property name with this prefix. The hyperlink below must use
		// the same "bb2.workOrderNumber" key to attach to the order column.
		String prefix = "bb2.";
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty(prefix + "workOrderNumber", ManufacturingUtil.getString("WCLoadDetailResultListUI.WO"),
				false, new CenteredHyperRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "workOrderItemNumber", ManufacturingUtil.getString("WCLoadDetailResultListUI.Item"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "partNumber", ManufacturingUtil.getString("WCLoadDetailResultListUI.PartNumber"),
				false));
		att.add(HyperElementTable.createClientProperty(prefix + "partType", ManufacturingUtil.getString("WCLoadDetailResultListUI.PartType"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "description", ManufacturingUtil.getString("WCLoadDetailResultListUI.Description"),
				false, true));
		att.add(HyperElementTable.createClientProperty(prefix + "sequence", ManufacturingUtil.getString("WCLoadDetailResultListUI.Sequence"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "workCenterId", ManufacturingUtil.getString("WCLoadDetailResultListUI.WorkCenter"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "dateRequired", ManufacturingUtil.getString("WCLoadDetailResultListUI.DateRequired"),
				false, new DateRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "qty", ManufacturingUtil.getString("WCLoadDetailResultListUI.Qty"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "setupHours", ManufacturingUtil.getString("WCLoadDetailResultListUI.SetupHours"),
				false, new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "loadHours", ManufacturingUtil.getString("WCLoadDetailResultListUI.LoadHours"),
				false, new NumberRenderer()));
		// The columns apply to table elements of class BB2Node. initExtendColumn is called after
		// they are registered.
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		table.setHyperAction(prefix + "workOrderNumber", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				// The row is taken from the table selection, not from the row argument. When
				// nothing is selected, the click does nothing.
				WCLoadDetailResult r = (WCLoadDetailResult) table.getSelectedObject();
				if (r != null) {
					WorkOrderActionManager.showWorkOrder(WCLoadDetailResultListUI.this, r.getWorkOrderNumber());
				}
			}
		});
		return table;
	}
}
