/*
 * Collects the options for printing one on-loan agreement: the loan number, the language and a set
 * of option combo boxes. The constructor lays out label and control pairs, then registers each
 * option control under a PRINT_ key with addPrintOption. checkInputAndGetData looks up the
 * agreement by the typed number and stores it in data, and createGenerator passes this pane to
 * OnLoanPrintGenerator, so the lookup has to succeed before generating.
 */
package bb.gui.ware.loan;

import bb.common.OnLoanVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PrintCompletedItemsComboBox;
import bb.gui.swing.PrintOverallComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print options for one on-loan agreement. OnLoanPrintGenerator reads the option controls
 * directly and takes the loaded OnLoanVO from getData().
 */
public class OnLoanPrintSettingPane extends PrintSettingPane
{
    /**
     * Prefilled from the VO when there is one; it drives both the lookup in checkInputAndGetData
     * and the print file name.
     */
    JTextField txtLoanNumber = new JTextField();

    /**
     * Starts on the client locale; its choice is returned by getSelectedLocale.
     */
    LanguageComboBox txtLanguage = new LanguageComboBox();

    /**
     * This and the option combos below are registered under PRINT_ keys in the constructor; a new
     * option needs a field, a row in init and an addPrintOption call.
     */
    YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);

    YesNoComboBox txtPrintTransitTime = new YesNoComboBox(false);

    PrintOverallComboBox txtOverall = new PrintOverallComboBox();

    PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();

    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);

    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);

    YesNoComboBox txtPrintComments = new YesNoComboBox(false);

    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);

    YesNoComboBox txtPrintBoilerplate = new YesNoComboBox(false);

    /**
     * Prefills the loan number from vo; vo may be null, then the user types the number.
     */
    public OnLoanPrintSettingPane(OnLoanVO vo)
    {
        super(true);
        init();
        if (vo != null)
        {
            // Only the number is taken from the VO; the agreement itself is loaded again in
            // checkInputAndGetData.
            txtLoanNumber.setText(vo.getLoanNumber());
        }
        // The language defaults to the client locale whether or not a VO is given.
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        // Each key is paired with exactly one control; the key strings are kept as written.
        addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);
        addPrintOption("PRINT_TRANSITTIME", txtPrintTransitTime);
        addPrintOption("PRINT_OVERALL", txtOverall);
        addPrintOption("PRINT_COMPLETEDITEMS", txtPrintCompletedItems);
        addPrintOption("PRINT_ACKNOWLEDGMENT", txtAcknowledgmentRequired);
        addPrintOption("PRINT_CERTIFICATE", txtCertificateRequired);
        addPrintOption("PRINT_COMMENTS", txtPrintComments);
        addPrintOption("PRINT_PRIVATENOTES", txtPrintPrivateNotes);
        addPrintOption("PRINT_BOILERPLATE", txtPrintBoilerplate);
    }

    private void init()
    {
        // The panel alternates label and control in add order, so each label must be added
        // directly before its control to stay next to it.
        setLayout(new TableLayout());
        add(new JLabel(WareHouseUtil.getString("OnLoanPrintSettingPane.LoanNumber")));
        add(txtLoanNumber);
        add(new JLabel(WareHouseUtil.getString("OnLoanPrintSettingPane.Language")));
        add(txtLanguage);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintIncotermDescription")));
        add(txtPrintIncotermDescription);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintTransitTime")));
        add(txtPrintTransitTime);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.OverallLineitemDISCOUNTS")));
        add(txtOverall);
        add(new JLabel(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintCompletedItems")));
        add(txtPrintCompletedItems);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.AcknowledgmentRequired")));
        add(txtAcknowledgmentRequired);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.CertificateofConformanceRequired")));
        add(txtCertificateRequired);
        add(new JLabel(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintComments")));
        add(txtPrintComments);
        add(new JLabel(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintPrivateNotes")));
        add(txtPrintPrivateNotes);
        add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintBoilerplate")));
        add(txtPrintBoilerplate);
    }

    /**
     * Loads the agreement for the entered number with getOnLoanByLoanNumber.
     */
    public boolean checkInputAndGetData() throws Exception
    {
        // Trims every text field of the pane first, so stray spaces around the typed number do not
        // make the lookup miss.
        ClientUtil.trimWindowTextFields(this);
        data = WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(
                txtLoanNumber.getText());
        // Returns true only when an agreement was found; otherwise data stays null, a no-data
        // message is shown and false is returned.
        if (data != null)
        {
            return true;
        }
        CommonUI.showNoData(this);
        return false;
    }

    public String getPrintDialogTitle()
    {
        return WareHouseUtil.getString("OnLoanPrintSettingPane.PrintOnLoan");
    }

    public String getPrintFileName()
    {
        // The file is named after the typed loan number, as trimmed by checkInputAndGetData.
        return txtLoanNumber.getText();
    }

    public Locale getSelectedLocale()
    {
        return txtLanguage.getSelectedLocale();
    }

    /**
     * The generator that prints with these options; its constructor is package-private.
     */
    public OnLoanPrintGenerator createGenerator()
    {
        return new OnLoanPrintGenerator(this);
    }
}
