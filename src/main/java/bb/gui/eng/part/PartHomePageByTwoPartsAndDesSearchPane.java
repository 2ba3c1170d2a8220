/*
 * Searches parts by a range of part numbers plus optional filters, building its input rows at run
 * time. The constructor first reads whether the company shows organisation and level for parts. It
 * then passes eleven labels and eleven components to initComponent, with null for the last two
 * labels when that setting is off. The anonymous PartListUI reads every row through its text
 * helper. It sends them to the server in one fixed argument order, shared by the page query and
 * the count.
 */
package bb.gui.eng.part;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.EngGroupPickerPane;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page pane listing the parts in a range of part numbers, narrowed by type, description,
 * model, codes, make or buy and (with multi-company parts) engineering group and security level.
 */
public class PartHomePageByTwoPartsAndDesSearchPane extends HomePageMultiRowSearchPane {

    /**
     * Set once in the constructor, before initComponent, because it decides whether the
     * engineering group and security level rows get labels.
     */
    private boolean withOrganization;

    public PartHomePageByTwoPartsAndDesSearchPane() {
        super(EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.SearchButton"));
        withOrganization = CompanySettingsUtil.isShowOrgAndLevelForPart(this);
        // Rows in order: 0 part from, 1 part to, 2 type, 3 description, 4 model, 5 commodity code,
        // 6 product code, 7 make/buy (ALL, MAKE, BUY or X, sent as the chosen string), 8 language,
        // 9 engineering group, 10 security level. The components for rows 9 and 10 are created
        // even when their labels are null.
        initComponent(new String[] {
                EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartFrom"),
                EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.PartTo"),
                EngineeringUtil.getString("PartBasicInfo.PartType"),
                EngineeringUtil.getString("PartBasicInfo.Description"),
                EngineeringUtil.getString("UWPartGeneralPane.Model"),
                EngineeringUtil.getString("UWPartGeneralPane.Commodity_Code"),
                EngineeringUtil.getString("UWPartGeneralPane.ProductCode"),
                EngineeringUtil.getString("UWPartGeneralPane.Make_Buy_X"),
                EngineeringUtil.getString("PartHomePage.Language"),
                withOrganization ? EngineeringUtil.getString("PartUIGeneralPane.EngGroup") : null,
                withOrganization ? EngineeringUtil.getString("PartUIGeneralPane.SecurityLevel") : null },
                new JComponent[] { new PartNumberBrowsePane(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
                        new JTextField(), new JTextField(), new JTextField(), new JTextField(),
                        new JComboBox(new String[] { "ALL", "MAKE", "BUY", "X" }), new LanguageComboBox(),
                        new EngGroupPickerPane(), new JTextField() });
        ((EngGroupPickerPane) getInputComponent(9)).getPickButton().setEnabled(true);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PartListUI ui = new PartListUI() {
            // Null becomes an empty string, and anything else is trimmed. Case is left alone, so
            // the callers upper-case only the part numbers, group and level.
            private String text(int index) {
                return getValue(index) == null ? "" : getValue(index).toString().trim();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The arguments are not in row order: after product code come language (8), group
                // (9) and level (10), with make/buy (7) last. getTotalCount keeps the same order
                // so the count matches the pages. Rows 0, 1, 9 and 10 are upper-cased, e.g. " ab1
                // " is sent as "AB1".
                return EngServerActionManager.getInstance().findPartsByPartAndDesc(text(0).toUpperCase(), text(1).toUpperCase(), text(2),
                        text(3), text(4), text(5), text(6), text(8), text(9).toUpperCase(), text(10).toUpperCase(), text(7),
                        firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByPartAndDesc(text(0).toUpperCase(), text(1).toUpperCase(), text(2),
                        text(3), text(4), text(5), text(6), text(8), text(9).toUpperCase(), text(10).toUpperCase(), text(7));
            }

            public String getHeaderTitle() {
                // The header shows the range as entered, trimmed but not upper-cased.
                return EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.ResultUI.HeaderTitle",
                        new String[] { text(0), text(1) });
            }
        };
        return ui;
    }
}
