/*
 * Serves as the abstract base for gate card review lists: subclasses supply the server query and
 * count, while this class defines the table and links its cells to the action manager. The table
 * shows user name, employee id and the own-review flag, each bound to a property name with a
 * "bb2." prefix. Clicking a user name opens the detail view, and clicking an employee id opens the
 * employee card, both through the manager returned by getActionManager.
 */
package bb.gui.ware.warehouse.control;

import bb.common.GateCardReviewVO;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class GateCardReviewListUI extends AbstractListUI {
    /**
     * A separate manager from the one createActionManager returns; GateCardReviewEditUI refreshes
     * the list through this field.
     */
    GateCardReviewActionManager actionManager = new GateCardReviewActionManager(this);
    public GateCardReviewListUI() {
    }

    protected AbstractActionManager createActionManager() {
        return new GateCardReviewActionManager(this);
    }

    protected Class getVOClass() {
        return GateCardReviewVO.class;
    }

    public TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
        // The prefixed names here must match the keys passed to setHyperAction below, or the links
        // attach to no column.
        String prefix = "bb2.";
        attrs.add(HyperElementTable.createClientProperty(prefix + "userName",
                WareHouseUtil.getString("General.SystemUserNameColon"),
                false, new CenteredHyperRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix + "employeeId",
                SalesUtil.getString("SalesOrderReviewVO.EmployeeID"),
                false, new CenteredHyperRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix +
                "canReviewOwnGateCard",
                WareHouseUtil.getString("GateCardReviewListUI.CanReviewOwnGC"),
                false, new BooleanRenderer()));
        // The columns apply to BB2Node rows.
        table.registerElementClassAttributes(BB2Node.class, attrs);
        table.initExtendColumn();
        table.setEditable(true);

        table.setHyperAction("bb2.userName", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                GateCardReviewActionManager actionManager = (GateCardReviewActionManager)
                                                   getActionManager();
                // Runs the detail action on the current selection; the row, column and value
                // arguments are not used.
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        table.setHyperAction("bb2.employeeId", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                GateCardReviewActionManager actionManager = (GateCardReviewActionManager)
                                                   getActionManager();
                // The employee action reads the id from the selected row itself, so it does
                // nothing unless exactly one row is selected.
                actionManager.getEmployeeAction().actionPerformed(null);
            }
        });
        return table;
    }

}
