/*
 * Loads the company's current currencies from the server at construction and, without the blank
 * item, preselects the company currency. setSelectedItem is overridden so any non-empty currency
 * can be chosen even when the server list lacks it. With an exchange rate field, an item listener
 * fetches the rate for the time from BB2TimeFactory each time a currency is selected, and the
 * field's text, possibly edited by the user, is read back by getCustomExchange.
 */
package bb.gui.base;

import bb.common.BB2TimeFactory;
import bb.common.CurrencyVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A choice of the company's currencies. With a blank first item it serves searches ("any
 * currency"); without, the company currency is chosen to begin with. It can come with an exchange
 * rate field that shows the rate of the currency chosen and may be edited (getCustomExchange).
 */
public class CurrencyComboBox extends JComboBox {

    /**
     * Null unless the constructor asked for it; showExchangeRate is called only once it exists.
     */
    private JTextField txtExchangeRate = null;

    public CurrencyComboBox() {
        this(true);
    }

    public CurrencyComboBox(boolean withBlank) {
        this(withBlank, false);
    }

    /**
     * withBlank: a blank first item; withExchangeRate: keeps the exchange rate field
     * (getTxtExchangeRate) at the rate of the currency chosen.
     */
    public CurrencyComboBox(boolean withBlank, boolean withExchangeRate) {
        if (withBlank) {
            // Added first, so the empty model selects it and a search starts at "any currency".
            addItem("");
        }
        try {
            Collection<CurrencyVO> currencies = CompanySettingServerActionManager.getInstance().findAllCurrentCurrency(0,
                    Integer.MAX_VALUE);
            if (currencies != null) {
                for (CurrencyVO vo : currencies) {
                    // Null or empty codes are skipped so "" appears only as the blank item.
                    if (vo != null && vo.getCurrency() != null && vo.getCurrency().length() > 0) {
                        addItem(vo.getCurrency());
                    }
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        if (!withBlank) {
            String companyCurrency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
            if (companyCurrency != null && companyCurrency.length() > 0) {
                // Goes through the overridden setSelectedItem, so a company currency missing from
                // the list is added and then selected.
                setSelectedItem(companyCurrency);
            }
        }
        if (withExchangeRate) {
            txtExchangeRate = new JTextField(8);
            txtExchangeRate.setHorizontalAlignment(JTextField.RIGHT);
            // The listener is added after the initial selection, so the field is first filled by
            // the direct call below and then refreshed on each new selection.
            addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // A change fires DESELECTED then SELECTED; reacting only to SELECTED asks the
                    // server once per change.
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        showExchangeRate();
                    }
                }
            });
            showExchangeRate();
        }
    }

    /**
     * Selects the currency; one not in the list is added.
     */
    public void setSelectedItem(Object item) {
        // Null and "" are never added; "" selects the blank item when there is one.
        if (item instanceof String && ((String) item).length() > 0) {
            boolean found = false;
            for (int i = 0; i < getItemCount(); i++) {
                if (item.equals(getItemAt(i))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Selecting "CHF" when the list lacks it appends it, then selects it.
                addItem(item);
            }
        }
        super.setSelectedItem(item);
    }

    /**
     * The exchange rate field; null when the box was made without one.
     */
    public JTextField getTxtExchangeRate() {
        return txtExchangeRate;
    }

    /**
     * The exchange rate in the field, or null when there is no field or its text is no number.
     */
    public BigDecimal getCustomExchange() {
        // false: negative rates are not accepted.
        if (txtExchangeRate == null || !ClientUtil.isDoubleDigit(txtExchangeRate.getText(), false)) {
            return null;
        }
        return ClientUtil.getExchangeRateNumberBigDecimal(txtExchangeRate.getText());
    }

    private void showExchangeRate() {
        Object currency = getSelectedItem();
        // The blank item clears the field.
        if (currency == null || currency.toString().length() == 0) {
            txtExchangeRate.setText("");
            return;
        }
        try {
            // The rate for the chosen currency at the time from BB2TimeFactory.getBB2Time() is
            // formatted by ClientUtil into the field.
            BigDecimal rate = CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(BB2TimeFactory.getBB2Time(),
                    currency.toString());
            txtExchangeRate.setText(ClientUtil.getExchangeRateNumberString(rate));
        } catch (ServerActionException e) {
            // On failure the error is shown over this box and the field keeps its previous text.
            ClientUtil.showException(this, e);
        }
    }
}
