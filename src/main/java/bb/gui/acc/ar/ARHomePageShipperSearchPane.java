/*
 * Search pane for shipments that have no invoice yet, filtered by date range, customer, shipper,
 * salesman and currency. The from date defaults to the value of
 * ClientUtil.getSixBeforeMonthFirstDay(). The result view is a ShipperWithoutInvoiceSearchListUI,
 * which gets one display field per company currency. The inner InfoPane lays those fields out as
 * per-currency total rows.
 */
package bb.gui.acc.ar;

import bb.common.CurrencyVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ARHomePageShipperSearchPane extends HomePageMultiRowSearchPane {
    public ARHomePageShipperSearchPane() {
        // Labels and input components are matched by array position, so both arrays must keep the
        // same order and length.
        super(
                new String[]{
                    GeneralUtil.getString("General.FromDateSemicolon"),
                    GeneralUtil.getString("General.ToDateSemicolon"),
                    AccountingUtil.getString("ARHomepageShipperSearchPane.CustomerId"),
                    AccountingUtil.getString("ARHomepageShipperSearchPane.ShippedBy"),
                    AccountingUtil.getString("ARHomepageShipperSearchPane.SalesMan"),
                    AccountingUtil.getString("ARHomepageShipperSearchPane.Currency")
                },
                new JComponent[]{
                    new JDatePicker(ClientUtil.getSixBeforeMonthFirstDay()),
                    new JDatePicker(),
                    new AddressBrowserPickPane(),
                    new JTextField(),
                    new SalesmanPickerPane(),
                    new CurrencyComboBox(true)
                },
                AccountingUtil.getString("ARHomepageShipperSearchPane.InvoiceNotReviewedchange")
        );
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
 // Fetches every currency, using 0 to Integer.MAX_VALUE as the range, so each configured currency
 // gets a total field.
 Collection<CurrencyVO> allCurrenciesCollection = CompanySettingServerActionManager.getInstance().findAllCurrency(0, Integer.MAX_VALUE);
        final HashMap<CurrencyVO, DisplayTextField> textFieldsHashMap = new HashMap<CurrencyVO, DisplayTextField>();
        for (CurrencyVO vo: allCurrenciesCollection) {
            textFieldsHashMap.put(vo, new DisplayTextField());
        }
        return new ShipperWithoutInvoiceSearchListUI(this, textFieldsHashMap);
    }


    /**
     * Footer panel placed at the south of the list view, showing one right-aligned label and field
     * pair per currency in the given map.
     */
    public class InfoPane extends JPanel implements ListUIInfoPane {

        JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));

        HashMap<CurrencyVO, DisplayTextField> textFieldsHashMap = new HashMap<CurrencyVO, DisplayTextField>();

        /**
         * The map passed in replaces the empty one created by the field initializer.
         */
        public InfoPane(HashMap<CurrencyVO, DisplayTextField> textFieldsHashMap) {
            setLayout(new BorderLayout());
            add(totalPane, BorderLayout.EAST);
            this.textFieldsHashMap = textFieldsHashMap;
        }

        public String getLayoutLocation() {
            return BorderLayout.SOUTH;
        }

        /**
         * Ignores the data argument and rebuilds the rows from the map. Row order follows HashMap
         * key order, so it is not fixed.
         */
        public void setData(Object data) throws Exception {
            totalPane.removeAll();
            for (CurrencyVO vo: textFieldsHashMap.keySet()) {
                totalPane.add(new JLabel(AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.TotalByCurrency") + " " + vo.getCurrency() + ":"));
                totalPane.add(textFieldsHashMap.get(vo));
                // Each total is reset to a two-decimal zero whenever data is set.
                textFieldsHashMap.get(vo).setText(ClientUtil.getNumberStringWithTwoDigits(0d));
                ClientUtil.setHighlightComponent(textFieldsHashMap.get(vo));
            }
        }
    }


}
