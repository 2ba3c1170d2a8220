/*
 * Searches manufacturer ECRs by tool number and tool type, taken from a ToolPickPane and a
 * ToolTypeWithAllComboBox laid out in two rows. Both values are read once, when the search runs,
 * and frozen into an MEcrListUI subclass. Its count and paged queries go to
 * ManServerActionManager's part-like lookups. Quick search inside the list uses the same lookups,
 * but passes an empty part type.
 */
package bb.gui.man.mecr;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.toolroom.ToolTypeWithAllComboBox;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class MEcrHomepageByPartSearchPane extends HomePageDoubleRowSearchPane {
    public MEcrHomepageByPartSearchPane() {
        super(EngineeringUtil.getString("EcrHomePageByPNSearchPane.ToolNumber"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.ToolType"),
                new ToolPickPane(),
                new ToolTypeWithAllComboBox(),
                EngineeringUtil.getString("MEcrHomePageByPNSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The tool number is trimmed, so leading or trailing spaces typed in the pick pane are not
        // sent to the part-like query.
        final String pn = ((ToolPickPane) getComponentOne()).getText().trim();
        final String partType = ((ToolTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();

        MEcrListUI ui = new MEcrListUI() {
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getManufacturerECRequestsCountByPartLike(pn, partType);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findManufacturerECRequestByPartLike(pn, partType, ClientContext.getLanguageCode(), firstIndex, length);
            }

            // Quick search passes an empty string as part type instead of the type chosen in the
            // pane.
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return ManServerActionManager.getInstance().getManufacturerECRequestsCountByPartLike(searchText, "");
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findManufacturerECRequestByPartLike(searchText, "", ClientContext.getLanguageCode(), firstIndex, length);
            }

            // The header is built from pn and partType whenever it is asked for, instead of being
            // set once, and it replaces MEcrListUI's generic header text.
            public String getHeaderTitle() {
                return EngineeringUtil.getString("MEcrHomePageByPNSearchPane.Title", new String[]{pn, partType});
            }

            public String getQuickSearchTitle(String searchText) {
                // The title uses the typed quick-search text together with the partType captured
                // from the pane.
                return EngineeringUtil.getString("MEcrHomePageByPNSearchPane.Title", new String[]{searchText, partType});
            }
        };
        ui.setSearchText(pn);
        return ui;
    }
}
