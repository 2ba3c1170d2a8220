/*
 * Defines the shared result list for manufacturer ECR searches. It supplies an EcrActionManager,
 * the row value class and a hyperlinked table layout. Each search pane's anonymous subclass
 * provides getTotalCount and queryFromServer and may replace the quick-search methods. Rows are
 * shown in a HyperElementTable whose columns read bb2-prefixed properties from BB2Node elements.
 * The table's link calls back into this list's action manager to open details.
 */
package bb.gui.man.mecr;

import bb.common.EngineeringChangeRequestListResult;
import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.ecr.EcrActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.ECRPastDueDateRenderer;
import bb.gui.swing.renderer.ECRPriorityRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * No count or page query is given here; each subclass in this package defines both over its own
 * search criteria.
 */
public abstract class MEcrListUI extends AbstractListUI {
    protected AbstractActionManager createActionManager() {
        return new EcrActionManager(this);
    }

    public String getHeaderTitle() {
        return EngineeringUtil.getString("EcrListUI.HeaderTitle");
    }

    /**
     * Names EngineeringChangeRequestListResult as the value-object type for the list rows.
     */
    protected Class getVOClass() {
        return EngineeringChangeRequestListResult.class;
    }

    public TTable createTable() {
        final HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
        // Only the ECR number column gets a hyper renderer, which matches the hyperlink action
        // registered for the same property further down.
        attribute.add(HyperElementTable.createClientProperty("bb2.ecrNumber",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ECR"),
                false,
                new CenteredHyperRenderer()));

        attribute.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partPk+partFrom",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ToolNumber"),
                false, new BB2PartWithoutPARenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.partPk.partType",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ToolType"), false, new CenteredRenderer()));
        ElementAttribute attr = HyperElementTable.createClientProperty("bb2.partDescription",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ToolDescription"),
                false);
        // The free-text columns (tool description, ECR description, disposition and closed-out
        // notes) are the only ones marked setExtraWidthAssignable. The number, type, people, date,
        // priority and status columns are not.
        attr.setExtraWidthAssignable(true);
        attribute.add(attr);

        attr = HyperElementTable.createClientProperty("bb2.ecrDescription",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ECRDescription"), false);
        attr.setExtraWidthAssignable(true);
        attribute.add(attr);

        attr = HyperElementTable.createClientProperty("bb2.dispositionOfChange",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.DispositionOfChange"), false);
        attr.setExtraWidthAssignable(true);
        attribute.add(attr);

        attr = HyperElementTable.createClientProperty("bb2.closedOutPrivateNotes",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ClosedOutPrivateNotes"), false);
        attr.setExtraWidthAssignable(true);
        attribute.add(attr);
        
        attribute.add(HyperElementTable.createClientProperty("bb2.ecrEngineer",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ECREngineer"),
                false));

        attribute.add(HyperElementTable.createClientProperty("bb2.originator",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.Originator"),
                false));
        //for Due Date
        attribute.add(HyperElementTable.createClientProperty("bb2.dueDate",
                EngineeringUtil.getString("EngineeringChangeListResult.DueDate"), false, new ECRPastDueDateRenderer()));

        attribute.add(HyperElementTable.createClientProperty("bb2.ecrPriority",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ECRPriority"), false, new ECRPriorityRenderer()));

        attribute.add(HyperElementTable.createClientProperty("bb2.status",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.Status"), false, new StatusRenderer()));

        table.setEditable(true);
        // The attribute list is registered for BB2Node, and initExtendColumn is called only after
        // that registration.
        table.registerElementClassAttributes(BB2Node.class, attribute);
        table.initExtendColumn();
        table.setHyperAction("bb2.ecrNumber", new HyperLinkAction() {
            // row, col and value are not used, and the detail action is fired with a null event.
            // The cast depends on createActionManager above returning an EcrActionManager.
            public void hyperLinkClicked(int row, int col, Object value) {
                EcrActionManager actionManager = (EcrActionManager) MEcrListUI.this.getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        return table;
    }

    /**
     * By default, quick search looks up engineering ECRs by ECR number through
     * EngServerActionManager. The ECR-number and part panes override this method and
     * getCountOnQuickSearch, while the due and open lists remove the quick-search pane.
     */
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        return EngServerActionManager.getInstance().findECRequestByEcrNumberLike(searchText, ClientContext.getLanguageCode(), firstIndex, length);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return EngServerActionManager.getInstance().getECRequestCountByEcrNumberLike(searchText);
    }

    public String getQuickSearchTitle(String searchText) {
        // The search text is passed as an argument to the localized header pattern rather than
        // appended to it.
        return EngineeringUtil.getString("EcrHomePageByEcrSearchPane.HeaderTitle", searchText);
    }
}
