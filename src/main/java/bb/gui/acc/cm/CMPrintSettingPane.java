/*
 * Collects the print options for a credit memo in a label/field layout and decides which
 * AccountsReceivableVO to print. The constructor takes the number from the parent CMInvoiceUI and
 * the language from the client locale. It registers five of the yes/no combos under
 * PrintSettingPane option keys. checkInputAndGetData then sets the inherited data field that
 * CMPrintGenerator reads. The fields are package-visible so the generator can read them directly.
 */
package bb.gui.acc.cm;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print settings of a credit memo: the credit memo to print (the one shown by default), the
 * language and what the printout includes.
 */
public class CMPrintSettingPane extends PrintSettingPane {

	JTextField txtInvoiceNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	YesNoComboBox txtAccountingInfo = new YesNoComboBox(false);
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtPrintComments = new YesNoComboBox(false);
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	/**
	 * The closed-items option is built with true, unlike every other option.
	 */
	YesNoComboBox txtPrintCloseItem = new YesNoComboBox(true);
	YesNoComboBox txtPrintTerms = new YesNoComboBox(false);

	private CMInvoiceUI parent;

	public CMPrintSettingPane(CMInvoiceUI parent) {
		super(true);
		this.parent = parent;
		setLayout(new TableLayout());
		add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.InvoiceNumber")));
		add(txtInvoiceNumber);
		add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.Language")));
		add(txtLanguage);
		add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.AccountingInformation")));
		add(txtAccountingInfo);
		add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.AcknowledgmentRequired")));
		add(txtAcknowledgmentRequired);
		add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.PrintComments")));
		add(txtPrintComments);
		add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.PrintPrivateNotes")));
		add(txtPrintPrivateNotes);
		add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.PrintClosedItems")));
		add(txtPrintCloseItem);
		add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.PrintTerms")));
		add(txtPrintTerms);
		// Left blank when the parent shows no VO yet.
		if (parent.getVo() != null) {
			txtInvoiceNumber.setText(parent.getVo().getInvoiceNumber());
		}
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		// Only these five combos are registered as print options; the number, language and
		// accounting-info fields are not.
		addPrintOption(PRINT_ACKNOWLEDGMENT, txtAcknowledgmentRequired);
		addPrintOption(PRINT_COMMENTS, txtPrintComments);
		addPrintOption(PRINT_PRIVATENOTES, txtPrintPrivateNotes);
		addPrintOption(PRINT_COMPLETEDITEMS, txtPrintCloseItem);
		addPrintOption(PRINT_TERMS, txtPrintTerms);
	}

	protected String getID() {
		return "CM";
	}

	/**
	 * The credit memo printed: the one shown when its number is typed, else the one of the number
	 * typed (a message when there is none).
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Upper-casing lets a typed "cm" match the stored "CM" prefix and the "I" test below.
		String number = txtInvoiceNumber.getText().toUpperCase();
		// The shown VO is reused with no server call when its number matches.
		if (parent.getVo() != null && parent.getVo().getInvoiceNumber().equalsIgnoreCase(number)) {
			data = parent.getVo();
		} else if (number.startsWith("I")) {
			data = AccountingServerActionManager.getInstance().findARByPk(number);
		} else {
			data = AccountingServerActionManager.getInstance().getCMByPk(number);
		}
		if (data == null) {
			// The message shows the upper-cased number, and data stays null.
			CommonUI.showMessage(this, AccountingUtil.getString("CMPrintSettingPane.Invoicedoesnotexist", number));
			return false;
		}
		return true;
	}

	public String getPrintFileName() {
		// Returns the field text, which checkInputAndGetData trimmed but did not upper-case.
		return txtInvoiceNumber.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return AccountingUtil.getString("CMPrintSettingPane.CMInvoicePrint");
	}
}
