/*
 * Builds the dialog pane where a payable is chosen for printing and the print options are set. The
 * constructor lays out label and control pairs, fills in the number of the payable shown in the
 * parent window, and registers each yes/no box under a print option key. When the user confirms,
 * checkInputAndGetData turns the typed number into a payable object in data. It reuses the
 * parent's object when the number matches and asks the server otherwise. The file name and locale
 * getters then read the same fields.
 */
package bb.gui.acc.ap;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print settings of a payable: the payable to print (the one shown by default), the language and
 * what the printout includes.
 */
public class APPrintSettingPane extends PrintSettingPane {

	/**
	 * Editable, so the user can print a payable other than the one shown.
	 */
	JTextField txtAPNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	YesNoComboBox txtPrintComments = new YesNoComboBox(false);
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	YesNoComboBox txtPrintBoilerplate = new YesNoComboBox(false);
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	YesNoComboBox txtOverall = new YesNoComboBox(false);
	/**
	 * Closed items and accounting information default to yes; every other option defaults to no.
	 */
	YesNoComboBox txtPrintCloseItem = new YesNoComboBox(true);
	YesNoComboBox txtAccountingInfo = new YesNoComboBox(true);

	/**
	 * Its vo is the payable on screen; it may be null, and then the number field starts empty.
	 */
	private APDetailUI parent;

	public APPrintSettingPane(APDetailUI parent) {
		super(true);
		this.parent = parent;
		// Labels and controls are added in pairs, one row each, so a new option needs both adds,
		// in order.
		setLayout(new TableLayout());
		add(new JLabel(AccountingUtil.getString("APDetailUIGeneralPane.apNumber")));
		add(txtAPNumber);
		add(new JLabel(AccountingUtil.getString("APRPrintSettingPane.Language")));
		add(txtLanguage);
		add(new JLabel(AccountingUtil.getString("APPrintSettingPane.AcknowledgmentRequired")));
		add(txtAcknowledgmentRequired);
		add(new JLabel(AccountingUtil.getString("APPrintSettingPane.CertificateofConformanceRequired")));
		add(txtCertificateRequired);
		add(new JLabel(AccountingUtil.getString("APPrintSettingPane.PrintComments")));
		add(txtPrintComments);
		add(new JLabel(AccountingUtil.getString("APPrintSettingPane.PrintPrivateNotes")));
		add(txtPrintPrivateNotes);
		add(new JLabel(AccountingUtil.getString("APPrintSettingPane.PrintIncotermDescription")));
		add(txtPrintIncotermDescription);
		add(new JLabel(AccountingUtil.getString("APPrintSettingPane.OverallLineitemDISCOUNTS")));
		add(txtOverall);
		add(new JLabel(AccountingUtil.getString("APPrintSettingPane.PrintClosedItems")));
		add(txtPrintCloseItem);
		add(new JLabel(AccountingUtil.getString("APDetailUIGeneralPane.AccountingInformation")));
		add(txtAccountingInfo);
		add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintBoilerplate")));
		add(txtPrintBoilerplate);
		if (parent.vo != null) {
			txtAPNumber.setText(parent.vo.getApNumber());
		}
		// The language starts at the client's locale.
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		// Each key is tied to its yes/no box, so the print code can read the choice by key.
		addPrintOption(PRINT_ACKNOWLEDGMENT, txtAcknowledgmentRequired);
		addPrintOption(PRINT_CERTIFICATE, txtCertificateRequired);
		addPrintOption(PRINT_COMMENTS, txtPrintComments);
		addPrintOption(PRINT_PRIVATENOTES, txtPrintPrivateNotes);
		addPrintOption(PRINT_INCOTERMDESCRIPTION, txtPrintIncotermDescription);
		addPrintOption(PRINT_OVERALL, txtOverall);
		addPrintOption(PRINT_COMPLETEDITEMS, txtPrintCloseItem);
		addPrintOption(PRINT_BOILERPLATE, txtPrintBoilerplate);
	}

	protected String getID() {
		return "AP";
	}

	/**
	 * The payable printed: the one shown when its number is typed, else the one of the number
	 * typed (a message when there is none).
	 */
	public boolean checkInputAndGetData() throws Exception {
		// Trimming first lets a number typed with surrounding spaces still match.
		ClientUtil.trimWindowTextFields(this);
		// Upper-casing sends "pa12" to the PA branch below and gives the server an upper-case key.
		String number = txtAPNumber.getText().toUpperCase();
		// The payable on screen is reused with no server call; equalsIgnoreCase covers any
		// difference in case.
		if (parent.vo != null && parent.vo.getApNumber().equalsIgnoreCase(number)) {
			data = parent.vo;
		} else if (number.startsWith("PA")) {
			data = AccountingServerActionManager.getInstance().findEPByPk(number);
		} else {
			data = AccountingServerActionManager.getInstance().findAPByPk(number);
		}
		// An unknown number returns false and shows a not-found message that names it, so the
		// dialog stays open.
		if (data == null) {
			CommonUI.showMessage(this, AccountingUtil.getString("APActionManager.APNotfound", number));
			return false;
		}
		return true;
	}

	/**
	 * Uses the field text as typed, trimmed if checkInputAndGetData has run, but not upper-cased.
	 */
	public String getPrintFileName() {
		return txtAPNumber.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return AccountingUtil.getString("APPrintSettingPane.APPrint");
	}
}
