/*
 * Asks for the company's currency and adds the company's own address as a DEPARTMENT address.
 * initUIData loads the settings, and the currency field is editable only while the company has no
 * currency. saveUIData needs a currency. When one is typed, it adds the currency if it is new and
 * stores it in the company settings; in every case it ends in addCompanyAddress. setBgColor is a
 * static helper that paints a component tree. The page has no errors or warnings to check.
 */
package bb.gui.company.init;

import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.CurrencyVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.addr.cv.CVAddressAddPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The first page of the set-up wizard: what the wizard will do with the new company database, the
 * company's currency (set once, here: the company settings show it read-only and the accounting
 * pages keep their accounts per currency) and the company's own address, made with the company's id
 * and name when it does not exist yet.
 */
public class WizardGeneralPane extends AbstractWizardPage {

    /**
     * Locked once a currency is set, whether loaded or saved here.
     */
    private JTextField txtCurrency = new JTextField(10);

    private CVAddressAddPane addressPane = new CVAddressAddPane(Constant.CVAddressType.DEPARTMENT);

    public WizardGeneralPane() {
        centerPane.setLayout(new BorderLayout());
        JTextArea text = new JTextArea(CompanySettingsUtil.getString("WizardGeneralPane.Welcome"));
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        centerPane.add(new JScrollPane(text), BorderLayout.CENTER);
        JPanel currencyPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        currencyPane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.CompanyCurrency")));
        currencyPane.add(txtCurrency);
        JPanel southPane = new JPanel(new BorderLayout());
        southPane.add(currencyPane, BorderLayout.NORTH);
        southPane.add(addressPane, BorderLayout.CENTER);
        centerPane.add(southPane, BorderLayout.SOUTH);
    }

    /**
     * The colour on the component and every panel, label and read-only field inside it.
     */
    public static void setBgColor(Component component, Color color) {
        // Editable text components keep their own background; panels, labels and read-only fields
        // take the colour.
        if (component instanceof JComponent && !(component instanceof JTextComponent && ((JTextComponent) component).isEditable())) {
            component.setBackground(color);
        }
        if (component instanceof Container) {
            // Recurses into every child, so a whole panel tree is painted in one call.
            for (Component c : ((Container) component).getComponents()) {
                setBgColor(c, color);
            }
        }
    }

    public String getInitStep() {
        return "General";
    }

    public String getDecription() {
        return CompanySettingsUtil.getString("WizardGeneralPane.Description");
    }

    public String getRemark() {
        return null;
    }

    public void initUIData() throws Exception {
        CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
        String currency = co == null || co.getCurrency() == null ? "" : co.getCurrency().trim();
        txtCurrency.setText(currency);
        // Editable only while the company has no currency, so a set currency cannot be changed on
        // this page.
        txtCurrency.setEditable(currency.length() == 0);
        if (co != null) {
            // The address pane is filled from the company settings only when they exist.
            addressPane.setVO(co);
        }
    }

    /**
     * A company without a currency takes the one typed, which is added to the currencies when it
     * is not one of them yet.
     */
    public boolean saveUIData() {
        // Upper-cased before use, so "eur" is stored as "EUR".
        String currency = txtCurrency.getText().trim().toUpperCase();
        if (currency.length() == 0) {
            CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUIDefaultsPane.CurrencyRequired"));
            txtCurrency.requestFocus();
            return false;
        }
        // A currency already set goes straight to the address step.
        if (!txtCurrency.isEditable()) {
            return addCompanyAddress();
        }
        try {
            CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();
            if (manager.getCurrencyByPk(currency) == null) {
                // A new currency gets its code as its symbol and an exchange rate of 1.
                CurrencyVO vo = new CurrencyVO();
                vo.setCurrency(currency);
                vo.setSymbol(currency);
                vo.setExchange(BigDecimal.ONE);
                manager.addCurrency(vo);
            }
            CompanyVO co = manager.getCompanySettings();
            co.setCurrency(currency);
            // The cache is cleared on both sides of the update, so later reads return the new
            // currency.
            CompanySettingServerActionManager.clearCache();
            manager.updateCompanySettings(co);
            CompanySettingServerActionManager.clearCache();
            // Locks the field, so a later save skips straight to the address.
            txtCurrency.setEditable(false);
            return addCompanyAddress();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }
    }

    /**
     * The company's own address (the company's id and name, in the company's currency) is added
     * when there is none yet.
     */
    private boolean addCompanyAddress() {
        try {
            CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
            // The || stops early: the address pane adds a new address only when the company id has
            // no DEPARTMENT address yet, and its result decides whether the wizard may move on.
            return CVAddressActionManager.isAddressExistent(co.getId(), Constant.CVAddressType.DEPARTMENT) || addressPane.add();
        } catch (Exception e) {
            ClientUtil.showException(this, e);
            return false;
        }
    }

    public Vector<String> checkError() {
        // This page has no errors, no warnings and no messages to show.
        return null;
    }

    public Vector<String> checkWaring() {
        return null;
    }

    public boolean showErrorMessage() {
        return false;
    }

    public boolean showWaringMessage() {
        return false;
    }
}
