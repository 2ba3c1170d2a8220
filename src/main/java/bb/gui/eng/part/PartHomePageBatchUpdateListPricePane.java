/*
 * Changes the list price of the parts that have a given commodity code by a percentage, in two
 * steps. getSearchResultUI checks the percent field before building anything. It then returns a
 * BatchUpdateListPriceListUI whose checkInput normalises the stored percent. Its page query and
 * count both pass that percent and the commodity code to the server.
 */
package bb.gui.eng.part;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page pane that raises (or lowers) the list price of the parts of a commodity code by a
 * percentage: the parts and their new prices show first, the change is committed from there.
 */
public class PartHomePageBatchUpdateListPricePane extends HomePageMultiRowSearchPane {

    public PartHomePageBatchUpdateListPricePane() {
        // Row 0 is the percentage and row 1 the commodity code, both plain text fields.
        super(new String[] { EngineeringUtil.getString("PartHomePageBatchUpdateListPricePane.Percent"),
                EngineeringUtil.getString("UWPartGeneralPane.Commodity_Code") },
                new JComponent[] { new JTextField(), new JTextField() },
                EngineeringUtil.getString("PartHomePageBatchUpdateListPricePane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // If the percent field fails the numeric check, the search stops here and no result UI is
        // returned.
        if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("PartHomePageBatchUpdateListPricePane.Percent"),
                (JTextField) getInputComponent(0), this, true)) {
            return null;
        }
        return new BatchUpdateListPriceListUI() {
            /**
             * The percentage must be a number.
             */
            public boolean checkInput() throws ServerActionException {
                Object percent = getValue(0);
                // A null percent, or one that fails isDoubleDigit, shows the percent-required
                // message and returns false.
                if (percent == null || !ClientUtil.isDoubleDigit(percent.toString(), true)) {
                    CommonUI.showMessage(this, EngineeringUtil.getString("PartHomePageBatchUpdateListPricePane.PercentRequired"));
                    return false;
                }
                // Overwrites the value at index 0 with the string from ClientUtil.getStringNumber,
                // so the stored percent is the normalised number form rather than the raw text.
                setValue(0, ClientUtil.getStringNumber(percent.toString()));
                return true;
            }

            private String getCode() {
                // A null commodity code becomes an empty string. Otherwise it is only trimmed, not
                // upper-cased.
                return getCommodityCode() == null ? "" : getCommodityCode().trim();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page query and the count get the same percent and code, so the total matches
                // the pages.
                return EngServerActionManager.getInstance().findPartsByPartCommodityCode(getListPriceDiffPrecent(), getCode(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsByPartCommodityCode(getListPriceDiffPrecent(), getCode());
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageBatchUpdateListPricePane.ResultUI.HeaderTitle");
            }
        };
    }
}
