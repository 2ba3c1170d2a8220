/*
 * Searches for assemblies that can be built from stock, starting from a part number prefix. The
 * search result UI captures the prefix and then fills a list from two server calls: first the keys
 * of the parts that can be assembled, then the list results for those keys. The whole result is
 * cached in memory and handed out page by page. Opening a row shows that assembly's bill of
 * materials with on-hand quantities. The list allows no add or update.
 */
package bb.gui.wo.workorder;

import bb.common.BOMCanAssyAgent;
import bb.common.BOMCanAssyListResult;
import bb.common.BillPK;
import bb.common.PartPK;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Home page search of the assemblies (parts with a bill of materials) whose part number starts
 * with the typed text and that can be built from the parts on hand, with how many can be built.
 */
public class WorkOrderHomePageAssySearchPane extends HomePageSingleRowSearchPane {

    public WorkOrderHomePageAssySearchPane() {
        super(EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"), new PartNumberBrowsePane(),
                WorkOrderUtil.getString("WorkOrderHomePageAssySearchPane.SearchCanAssy"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The prefix is read once, when the list is created, so later edits to the search field do
        // not change this list.
        final String partNumberLike = ((PartNumberBrowsePane) getComponent()).getText().trim().toUpperCase();
        AbstractListUI ui = new AbstractListUI(false) {
            /**
             * The whole result, read once by the count and paged from memory.
             */
            private List<BOMCanAssyListResult> rows = null;

            // Fills rows lazily and never returns null: when no parts come back, or the second
            // call returns null, the result is an empty list.
            private List<BOMCanAssyListResult> getRows() throws ServerActionException {
                if (rows == null) {
                    BOMCanAssyAgent agent = new BOMCanAssyAgent();
                    agent.setPartNumberLike(partNumberLike);
                    Collection<PartPK> parts = WorkOrderServerActionManager.getInstance().getPartCanAssy(agent);
                    rows = new ArrayList<BOMCanAssyListResult>();
                    // The second server call is skipped when the first returns null or an empty
                    // collection.
                    if (parts != null && !parts.isEmpty()) {
                        Collection<BOMCanAssyListResult> results = WorkOrderServerActionManager.getInstance()
                                .getBOMCanAssyListResults(new ArrayList<PartPK>(parts));
                        if (results != null) {
                            rows.addAll(results);
                        }
                    }
                }
                return rows;
            }

            protected Class getVOClass() {
                return BOMCanAssyListResult.class;
            }

            public int getTotalCount() throws ServerActionException {
                // A new count (refresh) reads the result again.
                rows = null;
                return getRows().size();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                List<BOMCanAssyListResult> all = getRows();
                // An offset past the end returns an empty list. For example, with 25 rows and
                // firstIndex 30, no rows are returned.
                if (firstIndex >= all.size()) {
                    return Collections.EMPTY_LIST;
                }
                // The end of the page is clamped to the list size. For example, with 25 rows,
                // firstIndex 20 and length 10, the call takes subList(20, 25), which is five rows.
                // The rows are copied so the page does not share the cached list.
                return new ArrayList<BOMCanAssyListResult>(all.subList(firstIndex, Math.min(all.size(), firstIndex + length)));
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageAssySearchPane.CanAssyParts", partNumberLike);
            }

            protected AbstractActionManager createActionManager() {
                // The action manager turns off add and update, so the list only supports viewing
                // details.
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        return null;
                    }

                    protected boolean isAddable() {
                        return false;
                    }

                    protected boolean isUpdateable() {
                        return false;
                    }

                    /**
                     * Shows the bill of materials of the assembly with the parts on hand.
                     */
                    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
                        // Opening the bill view happens as a side effect, and null is returned in
                        // every case. Objects that are not BOMCanAssyListResult are ignored.
                        if (vo instanceof BOMCanAssyListResult) {
                            BomActionManager.showBomOnHand(getListUI(), new BillPK(((BOMCanAssyListResult) vo).getPartPk()));
                        }
                        return null;
                    }
                };
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageAssySearchPane.Title"));
        return ui;
    }
}
