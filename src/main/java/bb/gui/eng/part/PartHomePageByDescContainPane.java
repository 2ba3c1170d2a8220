/*
 * Builds a six-field search form (part number, part type, description, comment, language and a
 * documents checkbox) and, on search, an anonymous part list UI whose getters read those fields by
 * position. Paging and counting both go to the server's description-inside search with the same
 * part number, type, description, language and filter map, so the count matches the pages shown.
 * Quick search swaps the typed text in for the description and keeps every other filter. The
 * header title shows the description from the form.
 */
package bb.gui.eng.part;

import bb.common.BB2Util;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Searches parts whose description contains the entered text, with optional comment, language and
 * document filters.
 */
public class PartHomePageByDescContainPane extends HomePageMultiRowSearchPane {

    /**
     * The six labels pair with the six components in the same order, so changing either array
     * means changing the other and the getValue indexes in the result UI.
     */
    public PartHomePageByDescContainPane() {
        super(new String[]{
                    EngineeringUtil.getString("PartHomePageByDescContainPane.PartNumber"),
                    EngineeringUtil.getString("PartHomePageByDescContainPane.PartType"),
                    EngineeringUtil.getString("PartHomePageByDescContainPane.Description"),
                    EngineeringUtil.getString("PartUIGeneralPane.Part_Comment"),
                    EngineeringUtil.getString("PartHomePage.Language"),
                    EngineeringUtil.getString("PartHomePageByDescContainPane.ShowPartswithDOC")
                },
                new JComponent[]{
                    new PartNumberBrowsePane(false),
                    new PartTypeWithAllComboBox(),
                    new JTextField(),
                    new JTextField(),
                    new LanguageComboBox(),
                    new JCheckBox()
                }, EngineeringUtil.getString("PartHomePageByDescContainSearchPane.SearchButton"));
    }

    /**
     * Each call builds a new list UI. Its getters read the form through getValue whenever a query,
     * count or title needs a value.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        PartListUI ui = new PartListUI() {

            // Getter indexes follow the component order given to the constructor.
            private String getPartNumber() {
                return (String) this.getValue(0);
            }

            private String getPartType() {
                return (String) this.getValue(1);
            }

            private String getPartDesc() {
                return (String) getValue(2);
            }

            public String getComments() {
                return (String) getValue(3);
            }

            private String getLanguageCode() {
                return (String) getValue(4);
            }

            private boolean isPartswithDOC() {
                // An unset checkbox value is read as false.
                Boolean result = (Boolean) this.getValue(5);
                if (result != null) {
                    return result.booleanValue();
                }
                return false;
            }

            // The map carries only the extra filters. Part number, type, description and language
            // go to the server as separate arguments. For example, comment "rush" with the box
            // unchecked gives {comments=rush, isPartswithDOC=false}, and an empty comment gives
            // just {isPartswithDOC=false}.
            private Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<String, Object>();
                // Comments are sent only when not empty, so a blank field adds no comment filter.
                if (BB2Util.isNotEmptyString(getComments())) {
                    map.put("comments", getComments());
                }
                // This flag is always sent, with false when unchecked.
                map.put("isPartswithDOC", this.isPartswithDOC());
                return map;
            }

            // firstIndex and length select one page. The arguments match getTotalCount, so the
            // total and the pages describe the same result set.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsByDescriptionInside(getPartNumber(), getPartType(), getPartDesc(), getLanguageCode(), getMap(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByDescriptionInside(getPartNumber(), getPartType(), getPartDesc(), getLanguageCode(), getMap());
            }

            // Quick search reruns the form query with searchText as the description text; the title
            // also uses the typed text.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsByDescriptionInside(getPartNumber(), getPartType(), searchText, getLanguageCode(), getMap(), firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByDescriptionInside(getPartNumber(), getPartType(), searchText, getLanguageCode(), getMap());
            }

            // Unlike getHeaderTitle, this title is filled with the quick-search text rather than
            // the form's description.
            public String getQuickSearchTitle(String searchText) {
                return EngineeringUtil.getString("PartHomePageByDescContainSearchPane.ResultUI.HeaderTitle", searchText);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageByDescContainSearchPane.ResultUI.Title", getPartDesc());
            }
        };
        return ui;
    }
}
