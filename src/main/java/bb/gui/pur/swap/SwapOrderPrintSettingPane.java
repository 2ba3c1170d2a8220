/*
 * Collects a swap order number, a language and print options, and loads the matching order before
 * printing. The constructor lays out label and field pairs, then pre-fills the number and language
 * from the owning SwapOrderUI's current order. SwapOrderPrintGenerator later reads the completed,
 * cancelled, comments and private notes boxes directly through package access.
 */
package bb.gui.pur.swap;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.PrintCompletedItemsComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The InputPane that gets input information for printing a swap order.
 */
public class SwapOrderPrintSettingPane extends PrintSettingPane
{
    /**
     * The fields are package-private so SwapOrderPrintGenerator, in the same package, can read
     * their values.
     */
    JTextField txtSwapNumber = new JTextField();

    LanguageComboBox txtLanguage = new LanguageComboBox();

    PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();

    YesNoComboBox txtPrintComments = new YesNoComboBox(false);

    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);

    private SwapOrderUI parent = null;
    
    YesNoComboBox txtPrintCancelledItem = new YesNoComboBox(false);

    /**
     * parent.vo must be non-null, because its number and language are read right after the layout
     * is built.
     */
    public SwapOrderPrintSettingPane(SwapOrderUI parent)
    {
        super(true);
        this.parent = parent;
        init();

        txtSwapNumber.setText(parent.vo.getSwapOrderNumber());
        txtLanguage.setSelectedCode(parent.vo.getLanguage());
        // Only the cancelled-items box is registered with the base class under a key; the other
        // option boxes are not.
        addPrintOption("PRINT_CANCELLED_ITEM", txtPrintCancelledItem);
    }

    private void init()
    {
        setLayout(new TableLayout());

        // Components are added as label-then-field pairs, and new options should keep that
        // alternation.
        add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.SwoNumber")));
        add(txtSwapNumber);
        add(new JLabel(WareHouseUtil.getString("OnLoanPrintSettingPane.Language")));
        add(txtLanguage);
        add(new JLabel(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintCompletedItems")));
        add(txtPrintCompletedItems);
        add(new JLabel(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintComments")));
        add(txtPrintComments);
        add(new JLabel(WareHouseUtil.getString("OnLoanPrintSettingPane.PrintPrivateNotes")));
        add(txtPrintPrivateNotes);
        add(new JLabel(GeneralUtil.getString("PrintSettingPane.PrintCancelledItem")));
        add(txtPrintCancelledItem);
    }

    /**
     * Loads the SwapOrderVO for the entered swap number into data
     * via PurchasingServerActionManager.getSwapOrderVOBySwapNumber.
     */
    public boolean checkInputAndGetData() throws Exception
    {
        // Trimming first means spaces around the typed number do not reach the server lookup, and
        // getPrintFileName later sees the trimmed text.
        ClientUtil.trimWindowTextFields(this);

        data = PurchasingServerActionManager.getInstance()
                .getSwapOrderVOBySwapNumber(txtSwapNumber.getText());

        if (data != null)
        {
            return true;
        }
        // When no order matches, a no-data message is shown and false stops the print.
        CommonUI.showNoData(this);
        return false;
    }

    public String getPrintDialogTitle()
    {
        return PurchasingUtil.getString("SwapOrderPrintSettingPane.2PrintSwapOrder");
    }

    public String getPrintFileName()
    {
        // The file name is the swap number exactly as it stands in the field.
        return txtSwapNumber.getText();
    }

    public Locale getSelectedLocale()
    {
        return txtLanguage.getSelectedLocale();
    }

}
