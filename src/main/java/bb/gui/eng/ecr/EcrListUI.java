/*
 * Abstract paged table of ECRs. Subclasses give getTotalCount and queryFromServer; this class
 * defines the columns, the action manager, the row class and the quick-search queries. The table
 * is a HyperElementTable whose columns are named by client property keys. A click on the ECR
 * number cell runs the action manager's detail action. Quick search matches ECR numbers through
 * the server's like query and reuses the by-number header title.
 */
package bb.gui.eng.ecr;

import bb.common.EngineeringChangeRequestListResult;
import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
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
 * Paged list of engineering change requests; subclasses supply the count and page queries. A
 * click on an ECR number opens the request.
 */
public abstract class EcrListUI extends AbstractListUI {

    /**
     * A list with quick search by ECR number.
     */
    public EcrListUI() {
        super();
    }

    /**
     * needQuickSearch goes to the base list. The by-number home page search passes true, and the
     * open and due lists pass false.
     */
    public EcrListUI(boolean needQuickSearch) {
        super(needQuickSearch);
    }

    /**
     * The action manager is bound to this list. The hyperlink handler reads it back through
     * getActionManager and casts it to EcrActionManager.
     */
    protected AbstractActionManager createActionManager() {
        return new EcrActionManager(this);
    }

    public String getHeaderTitle() {
        return EngineeringUtil.getString("EcrListUI.HeaderTitle");
    }

    /**
     * Rows hold EngineeringChangeRequestListResult objects.
     */
    protected Class getVOClass() {
        return EngineeringChangeRequestListResult.class;
    }

    public TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        // Columns appear in the order they are added to this list. The whole list is registered
        // for BB2Node rows below.
        ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
        attribute.add(HyperElementTable.createClientProperty("bb2.ecrNumber",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ECR"),
                false, new CenteredHyperRenderer()));
        // The part number column uses an object key that combines partPk and partFrom, not a
        // single property, and BB2PartWithoutPARenderer draws it.
        attribute.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partPk+partFrom",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.PartNumber"),
                false, new BB2PartWithoutPARenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.partPk.partType",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.PartType"), false, new CenteredRenderer()));

        // The four free-text columns are marked to take extra width; the other columns do not.
        ElementAttribute attr = HyperElementTable.createClientProperty("bb2.partDescription",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.PartDescription"), false);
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
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ECREngineer"), false));
        attribute.add(HyperElementTable.createClientProperty("bb2.originator",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.Originator"), false));
        // Due date, priority and status each have a dedicated renderer, so they are not shown as
        // plain text.
        attribute.add(HyperElementTable.createClientProperty("bb2.dueDate",
                EngineeringUtil.getString("EngineeringChangeListResult.DueDate"), false, new ECRPastDueDateRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.ecrPriority",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.ECRPriority"), false, new ECRPriorityRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.status",
                EngineeringUtil.getString("EngineeringChangeRequestListResult.Status"), false, new StatusRenderer()));

        table.setEditable(true);
        table.registerElementClassAttributes(BB2Node.class, attribute);
        table.initExtendColumn();
        // The handler ignores row, column and value. It runs the detail action with a null event,
        // so the action must find the request from the action manager's own state.
        table.setHyperAction("bb2.ecrNumber", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                EcrActionManager actionManager = (EcrActionManager) EcrListUI.this.getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        return table;
    }

    /**
     * Quick search uses the same server query as the by-number home page search, with the page
     * bounds that the list supplies.
     */
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        return EngServerActionManager.getInstance().findECRequestByEcrNumberLike(searchText, ClientContext.getLanguageCode(), firstIndex, length);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return EngServerActionManager.getInstance().getECRequestCountByEcrNumberLike(searchText);
    }

    public String getQuickSearchTitle(String searchText) {
        return EngineeringUtil.getString("EcrHomePageByEcrSearchPane.HeaderTitle", searchText);
    }
}
