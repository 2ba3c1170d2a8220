/*
 * Lists the items of one or more bills of materials, filtered by part type. getBillNumbers turns
 * the comma-separated text into upper-cased numbers. getSearchResultUI uses it to refuse input
 * that yields no numbers, and the list calls it again on every page query and count, on the value
 * read at index 0. The rows are PartOnHandWithMfgInfoResult objects.
 */
package bb.gui.eng.part;

import bb.common.PartOnHandWithMfgInfoResult;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page pane listing the items (with stock and manufacturers) of the bills of materials named,
 * several separated by commas.
 */
public class PartHomePageSearchBomItemPane extends HomePageMultiRowSearchPane {

    public PartHomePageSearchBomItemPane() {
        super(new String[] { EngineeringUtil.getString("PartHomePageSearchBomItemPane.BOMs"),
                EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType") },
                new JComponent[] { new JTextField(), new PartTypeWithAllComboBox() },
                EngineeringUtil.getString("PartHomePageSearchBomItemPane.SearchButton"));
    }

    /**
     * The bill numbers in the text, without blanks.
     */
    private static String[] getBillNumbers(Object text) {
        // Splits on commas, trims each piece, drops the empty ones and upper-cases the rest, e.g.
        // " b1, ,B2 ," gives B1 and B2. Null text gives an empty array.
        List<String> numbers = new ArrayList<String>();
        if (text != null) {
            for (String s : text.toString().split(",")) {
                if (s.trim().length() > 0) {
                    numbers.add(s.trim().toUpperCase());
                }
            }
        }
        return numbers.toArray(new String[numbers.size()]);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Text made only of commas or blanks counts as empty and stops the search with an
        // input-required message.
        if (getBillNumbers(((JTextField) getInputComponent(0)).getText()).length == 0) {
            CommonUI.showInputRequied(this, EngineeringUtil.getString("PartHomePageSearchBomItemPane.BOMs"));
            return null;
        }
        return new AbstractListUI(false) {
            private String getPartType() {
                // A null type becomes an empty string. Otherwise the chosen value is passed as it
                // is.
                return getValue(1) == null ? "" : getValue(1).toString();
            }

            protected Class getVOClass() {
                return PartOnHandWithMfgInfoResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The bill numbers are parsed again from the stored value on every call, with the
                // same rules for the query and the count.
                return EngServerActionManager.getInstance().findAllBomItems(getBillNumbers(getValue(0)), getPartType(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getAllBomItemsCount(getBillNumbers(getValue(0)), getPartType());
            }

            public String getHeaderTitle() {
                // The header shows the raw text as typed, not the parsed, upper-cased numbers.
                return EngineeringUtil.getString("PartHomePageSearchBomItemPane.ResultUI.HeaderTitle",
                        getValue(0) == null ? "" : getValue(0).toString());
            }
        };
    }
}
