/*
 * Builds a three-field form (description, comment, language) and, on search, an anonymous part
 * list UI. The description is split into keywords by ClientUtil.getKeywordsFromInput. The keyword
 * array, the language code and a map of whichever values are present go to the server's keyword
 * search and count calls. Quick search splits the typed text instead of the description field.
 * Both the header and the window title use one fixed message rather than the keywords.
 */
package bb.gui.eng.part;

import bb.common.BB2Util;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Keyword description search: the description field is split into keywords and sent with optional
 * comment and language filters.
 */
public class PartHomePageByDescGoogleStylePane extends HomePageMultiRowSearchPane {

    /**
     * Labels and components pair by position, and the getters read them as indexes 0, 1 and 2, so
     * reordering the arrays means changing those indexes too.
     */
    public PartHomePageByDescGoogleStylePane() {
        super(new String[]{
                    EngineeringUtil.getString("PartHomePage.Description"),
                    EngineeringUtil.getString("PartUIGeneralPane.Part_Comment"),
                    EngineeringUtil.getString("PartHomePage.Language")
                },
                new JComponent[]{
                    new JTextField(),
                    new JTextField(),
                    new LanguageComboBox()
                }, EngineeringUtil.getString("PartHomePage.Googlestyle"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PartListUI ui = new PartListUI() {

            // The language code is also passed as its own argument to the server calls, so a
            // non-empty language reaches the server twice, once directly and once in the map. For
            // example, if the description yields keywords {"bolt","m6"}, the comment is empty and
            // a language is chosen, the map holds keyWords and languageCode but no comments.
            public Map getMap() {
                Map map = new HashMap();
                String[] keyWords = this.getKeyWords();
                // The keyWords entry is added only when at least one keyword was found, and empty
                // comment or language fields add nothing.
                if (keyWords != null && keyWords.length > 0) {
                    map.put("keyWords", keyWords);
                }
                if (BB2Util.isNotEmptyString(getComments())) {
                    map.put("comments", getComments());
                }
                if (BB2Util.isNotEmptyString(getLanguageCode())) {
                    map.put("languageCode", getLanguageCode());
                }
                return map;
            }

            public String getDescription() {
                return (String) this.getValue(0);
            }

            public String getComments() {
                return (String) this.getValue(1);
            }

            public String getLanguageCode() {
                return (String) this.getValue(2);
            }

            // Keywords are recomputed from the current description on every call, so getMap,
            // queryFromServer and getTotalCount each split the field again rather than sharing one
            // array.
            public String[] getKeyWords() {
                return ClientUtil.getKeywordsFromInput(getDescription());
            }

            // Builds a bracketed list, e.g. {"bolt","m6"} becomes "[bolt, m6]"; a null keyword
            // array throws.
            public String getKeyWordsString() {
                // A zero-length keyword array gives "[]". The ", " separator is added after each
                // keyword except the last.
                String[] keywords = this.getKeyWords();
                String toString = "[";
                for (int i = 0; i < keywords.length; i++) {
                    toString += keywords[i];
                    if (i < keywords.length - 1) {
                        toString += ", ";
                    }
                }
                toString += "]";
                return toString;
            }

            // Paging and counting pass the same keywords, language and map, so the total agrees
            // with the pages.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsByDescriptionAndLang(this.getKeyWords(), getLanguageCode(), getMap(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountsByDescriptionAndLang(this.getKeyWords(), getLanguageCode(), getMap());
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                // Quick search splits the typed text into keywords but keeps the form's language
                // and map filters, so its map may still hold keywords from the description field.
                String[] keywords = ClientUtil.getKeywordsFromInput(searchText);
                return EngServerActionManager.getInstance().findPartsByDescriptionAndLang(keywords, getLanguageCode(), getMap(), firstIndex, length);
            }

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                String[] keywords = ClientUtil.getKeywordsFromInput(searchText);
                return EngServerActionManager.getInstance().getPartsCountsByDescriptionAndLang(keywords, getLanguageCode(), getMap());
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                return EngineeringUtil.getString("PartHomePageByDescContainSearchPane.ResultUI.HeaderTitle", searchText);
            }

            // The header title and the window title below return the same fixed message. Only the
            // quick-search title includes the text the user typed.
            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePage.Searchpartbydescriptionwithkeywords");
            }

            public String getTitle() {
                return EngineeringUtil.getString("PartHomePage.Searchpartbydescriptionwithkeywords");
            }
        };
        return ui;
    }
}
