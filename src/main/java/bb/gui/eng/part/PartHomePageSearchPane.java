/*
 * Builds the home page search for parts by number prefix and type. The pane supplies two inputs
 * and a button, and getSearchResultUI returns a paged part list whose queries read those inputs
 * back on every call. The count, the pages and the header all get the number and type through the
 * same two helpers, so they always agree with each other.
 */
package bb.gui.eng.part;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the parts whose numbers start with the text given, of one type or all.
 */
public class PartHomePageSearchPane extends HomePageDoubleRowSearchPane {

    public PartHomePageSearchPane() {
        // The type box here is the one with "ALL" on top, so "ALL" is selected until the user
        // picks a type.
        super(EngineeringUtil.getString("PartHomePageSearchPane.Part_Number"),
                EngineeringUtil.getString("PartHomePageSearchPane.Part_Type"),
                new PartNumberBrowsePane(false), new PartTypeWithAllComboBox(),
                EngineeringUtil.getString("PartHomePageSearchPane.SearchButton"));
    }

    /**
     * The pane with the part number filled in.
     */
    public PartHomePageSearchPane(String partNumber) {
        // Calling the no-argument constructor first creates the browse pane that getComponentOne
        // then returns and fills.
        this();
        ((PartNumberBrowsePane) getComponentOne()).setText(partNumber);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PartListUI ui = new PartListUI() {
            private String getPartNumber() {
                // Read anew on each call, then trimmed and upper-cased, so " ab1 " is queried as
                // "AB1". A null value becomes the empty string.
                return getValue(0) == null ? "" : getValue(0).toString().trim().toUpperCase();
            }

            private String getPartType() {
                // The type is passed as shown, so with this pane's combo box the literal "ALL"
                // reaches the server unchanged.
                return getValue(1) == null ? "" : getValue(1).toString();
            }

            // firstIndex and length come from the list's paging and go to the server with the same
            // number and type that getTotalCount uses.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsByPartLike(getPartNumber(), getPartType(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByPartLike(getPartNumber(), getPartType());
            }

            public String getHeaderTitle() {
                // The header shows the normalized number, so it matches what was actually
                // searched.
                return EngineeringUtil.getString("PartHomePageSearchPane.ResultUI.HeaderTitle", getPartNumber());
            }
        };
        return ui;
    }
}
