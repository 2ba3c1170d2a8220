/*
 * Builds a two-field home page search pane that finds request-for-quote items by tool number
 * pattern and tool type, and returns the matching item list. getSearchResultUI reads both fields
 * once, and the anonymous RfqItemListUI uses those copies for its query, count and header title.
 * Its quick-search overrides instead take the part text they are given and pass an empty type.
 */
package bb.gui.man.mrfq;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolTypeWithAllComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.rfq.RfqItemListUI;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class MRfqHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

    public MRfqHomePageByPNSearchPane() {
        super(
                PurchasingUtil.getString("RfqHomePageByPNSearchPane.Tool"),
                PurchasingUtil.getString("RfqHomePageByPNSearchPane.ToolType"),
                new ToolPickPane(),
                new ToolTypeWithAllComboBox(),
                ManufacturingUtil.getString("MRfqHomePageByPNSearchPane.2SearchbyPN"));
    }

    @Override
    public ClientUI getSearchResultUI()
            throws bb.gui.ServerActionException {
        // Both filters are read here into final locals, so the list keeps the search as it was
        // entered even if the pane's fields change later. The tool text is trimmed, and the type
        // is the selected combo item as text.
        final String numberRegex = ((ToolPickPane) getComponentOne()).getText().trim();
        final String partType = ((ToolTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();
        RfqItemListUI ui = new RfqItemListUI(true) {

            @Override
            public String getQuickSearchTitle(String part) {
                return ManufacturingUtil.getString("MRfqHomePageByPNSearchPane.QuickSearchTitle", part, "");
            }

            @Override
            public int getCountOnQuickSearch(String part)
                    throws bb.gui.ServerActionException {
                // Quick search matches on part text only. The type argument is an empty string
                // here and in getDataOnQuickSearch, whatever the pane's type selection.
                return ManServerActionManager.getInstance().getRequestForQuoteItemListResultsCountByPartNumberLike(part, "");
            }

            @Override
            public Collection getDataOnQuickSearch(String part, int startIndex, int count)
                    throws bb.gui.ServerActionException {
                return ManServerActionManager.getInstance().findRequestForQuoteItemListResultsByPartNumberLike(part, "", startIndex, count);
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength)
                    throws bb.gui.ServerActionException {
                // The main query and getTotalCount use the same captured pair, so the total
                // matches the pages.
                return ManServerActionManager.getInstance().findRequestForQuoteItemListResultsByPartNumberLike(numberRegex, partType, firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws bb.gui.ServerActionException {
                return ManServerActionManager.getInstance().getRequestForQuoteItemListResultsCountByPartNumberLike(numberRegex, partType);
            }

            @Override
            public String getHeaderTitle() {
                return ManufacturingUtil.getString("MRfqHomePageByPNSearchPane.QuickSearchTitle", numberRegex, partType);
            }
        };
        return ui;
    }
}
