/*
 * Prints one contract price chosen by number. The constructor fills the number from the contract
 * open in the ContractPriceUI. checkInputAndGetData looks that number up on the server and keeps
 * the result in the inherited data field; when no contract is found it fails with a message. The
 * language combo gives the print locale, and the number names the print file.
 */
package bb.gui.sales.ccp;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print dialog pane for a contract price. It takes the contract number (the one shown in the
 * detail window to start with) and the print language; the contract read for that number is the
 * data ContractPricePrintGenerator prints.
 */
public class ContractPricePrintSettingPane extends PrintSettingPane
{
    ContractPriceUI parent = null;
    TableLayout layout = new TableLayout(30, 20);
    JLabel lbNumber = new JLabel(SalesUtil.getString("ContractPricePrintGenerator.ContractNumber"));
    JTextField txtNumber = new JTextField();
    JLabel lbLanguage = new JLabel(SalesUtil.getString("RmaPrintSettingPane.Language"));
    LanguageComboBox txtLanguage = new LanguageComboBox();

    public ContractPricePrintSettingPane(ContractPriceUI parent)
    {
        super(true);
        this.parent = parent;
        init();
        // With no contract loaded, the number field stays empty for the user to fill.
        if (parent.getContractPriceVO() != null)
        {
            txtNumber.setText(parent.getContractPriceVO().getContractNumber());
        }
    }

    private void init()
    {
        setLayout(layout);
        add(lbNumber);
        add(txtNumber);
        add(lbLanguage);
        add(txtLanguage);
    }

    @Override
    public boolean checkInputAndGetData() throws Exception
    {
        ClientUtil.trimWindowTextFields(this);
        // The lookup uses the trimmed number; an unknown number leaves data null.
        data = SalesServerActionManager.getInstance().getContractPriceById(txtNumber.getText());
        if (data != null)
        {
            return true;
        }
        // The message includes the number as typed, so the user sees which contract was not found.
        CommonUI.showMessage(this, SalesUtil.getString("ContractPricePrintSettingPane.ContractPricedoesnotexist",
                new Object[] { txtNumber.getText() }));
        return false;
    }

    @Override
    public String getPrintDialogTitle()
    {
        return SalesUtil.getString("ContractPricePrintGenerator.CustomerContractPrice");
    }

    @Override
    public Locale getSelectedLocale()
    {
        return txtLanguage.getSelectedLocale();
    }

    @Override
    public String getPrintFileName()
    {
        // The file is named after the number as it stands in the field.
        return txtNumber.getText();
    }
}
