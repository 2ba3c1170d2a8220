/*
 * Lets the user pick the language for printing the card held by a TemporaryUI.
 * checkInputAndGetData copies the UI's card into data, which TemporaryPrintGenerator reads, and
 * refuses with a no-data message when the UI holds no card. The language starts as the client's
 * current locale.
 */
package bb.gui.hr;

import bb.gui.ClientContext;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

/**
 * Print settings of the temporary worker's card shown in a TemporaryUI: the language; the card is
 * printed by TemporaryPrintGenerator.
 */
public class TemporaryPrintSettingPane extends PrintSettingPane {

    private TemporaryUI ui;

    private LanguageComboBox txtLanguage = new LanguageComboBox();

    public TemporaryPrintSettingPane(TemporaryUI ui) {
        this.ui = ui;
        setLayout(new TableLayout(10, 10));
        add(new JLabel(HumanResourceUtil.getString("TemporaryPrintSettingPane.Language")));
        add(txtLanguage);
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }

    public boolean checkInputAndGetData() throws Exception {
        // The card is read when the input is checked, so the print shows the card the UI holds at
        // that moment.
        data = ui.vo;
        if (data == null) {
            CommonUI.showNoData(this);
            return false;
        }
        return true;
    }

    public String getPrintFileName() {
        // The print file is named after the card's id, or an empty string when the UI holds no
        // card.
        return ui.vo == null ? "" : ui.vo.getId();
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return HumanResourceUtil.getString("TemporaryPrintSettingPane.PrintTemporaryCard");
    }
}
