/*
 * Supplies the shared pieces of the traceability part lists: PartActionManager for the actions,
 * PartBasicInfo as the row type and PartBasicInfo.xml for the column setup, all read by
 * AbstractListUI. createTable takes the base table and adds two hyperlink columns that run the
 * manager's part and trace actions. Quick search asks EngServerActionManager for parts like the
 * typed text, one page at a time, and for their count.
 */
package bb.gui.eng.trace;

import bb.common.PartBasicInfo;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

/**
 * Paged list of parts (PartBasicInfo) seen for their traceability; subclasses supply the queries.
 * The part number opens the part, the traceability column its traceable data.
 */
public abstract class TraceListUI extends AbstractListUI {

    public TraceListUI() {
        super(true);
    }

    protected AbstractActionManager createActionManager() {
        return new PartActionManager(this);
    }

    protected Class getVOClass() {
        return PartBasicInfo.class;
    }

    protected String getConfFileName() {
        return "PartBasicInfo.xml";
    }

    public String getHeaderTitle() {
        return EngineeringUtil.getString("TraceListUI.HeaderTitle");
    }

    /**
     * The columns are those of the part list: the part number first, traceability seventh.
     */
    protected TTable createTable() {
        // The cast holds only while AbstractListUI builds a BaseListTable; any other table type
        // would throw ClassCastException here.
        BaseListTable table = (BaseListTable) super.createTable();
        table.setHyperAction(0, new HyperLinkAction() {
            // The row, column and value are ignored and the action gets a null event, so what it
            // opens depends on the action manager, not on these arguments.
            public void hyperLinkClicked(int row, int column, Object value) {
                ((PartActionManager) getActionManager()).getPartAction().actionPerformed(null);
            }
        });
        table.setHyperAction(6, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                ((PartActionManager) getActionManager()).getTraceAction().actionPerformed(null);
            }
        });
        return table;
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        // firstIndex and length pick the page; the empty second argument is passed to the server
        // as it is.
        return EngServerActionManager.getInstance().findPartsByPartLike(searchText, "", firstIndex, length);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        // Uses the same arguments as getDataOnQuickSearch, so the count matches the rows those
        // pages return.
        return EngServerActionManager.getInstance().getPartsCountByPartLike(searchText, "");
    }

    public String getQuickSearchTitle(String searchText) {
        return EngineeringUtil.getString("PartListUI.Partswhosepartnumbersstartwith") + searchText;
    }
}
