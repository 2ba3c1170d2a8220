/*
 * Builds the print options panel for accounts-receivable invoices, either for one invoice opened
 * from an invoice screen or for a batch of invoice numbers. Each constructor lays out labelled
 * controls through init and then registers them under option keys in saveOptions. Both methods
 * skip a group of options when the invoice type is "CM", so the type must be set before either
 * runs. A listener on the inherited report-type box shows the orientation choice only for PDF
 * output. Before printing, checkInputAndGetData puts into data either the batch of numbers, the
 * invoice the parent already holds, or an invoice fetched from the server by the typed number.
 */
package bb.gui.acc.ar;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintFormatItem;
import bb.gui.print.PrintSettingPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.GeneralComboBox;
import bb.gui.swing.PrintAddressComboBox;
import bb.gui.swing.PrintMFGComboBox;
import bb.gui.swing.PrintOverallComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ARInvoicePrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	/** Label */
	JLabel lbInvoiceNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JLabel lbAccountingInfo = new JLabel();
	JLabel lbPrintMFG = new JLabel();
	/**
	 * Created before txtPrintMFG because that combo box takes this checkbox in its constructor; it
	 * starts checked and sits inside mfgPane beside the manufacturer label.
	 */
	JCheckBox txtPrintMPN = new JCheckBox("", true);
	JLabel lbPrintIncotermDescription = new JLabel();
	JLabel lbOverall = new JLabel();
	JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JLabel lbPrintCloseItem = new JLabel();

	/** Control */
	JTextField txtInvoiceNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false,txtPrintMPN);
	/**
	 * Holds the manufacturer label and the MPN checkbox with no gaps, so the pair takes the one
	 * label position in front of txtPrintMFG.
	 */
	JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
	YesNoComboBox txtAccountingInfo = new YesNoComboBox(false);
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	PrintOverallComboBox txtOverall = new PrintOverallComboBox();
	YesNoComboBox txtPrintMargin = new YesNoComboBox(false);
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	YesNoComboBox txtPrintComments = new YesNoComboBox(false);
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	YesNoComboBox txtPrintCloseItem = new YesNoComboBox();
	YesNoComboBox txtPrintTerms = new YesNoComboBox(false);
	YesNoComboBox txtPrintCountryOrigin = new YesNoComboBox(false);
    YesNoComboBox txtPrintBoilerplate = new YesNoComboBox(false);

    PrintAddressComboBox txtPrintCustomer = new PrintAddressComboBox();

	ARInvoiceUI parent;

	/**
	 * Invoice numbers for batch mode; it stays null when the pane is built for one invoice, and
	 * checkInputAndGetData hands it over as data.
	 */
	Collection arInvoiceNumbers = null;
	/**
	 * True only when the pane is built from an ARInvoiceUI; it decides whether the invoice-number
	 * field is shown, how data is found and which file name is returned.
	 */
	boolean isShowArNumber = false;

	YesNoComboBox txtPrintPartRev = new YesNoComboBox(false);

	private GeneralComboBox comOrientation =
		new GeneralComboBox(new String[] {"Landscape",
		"Portrait"});
	private JLabel lbOrientation = new JLabel(
		GeneralUtil.getString(
		"PrintSettingPane.Orientation"));
	YesNoComboBox txtPrintHSCode = new YesNoComboBox(false);
	/**
	 * Empty unless the two-argument batch constructor sets it; the value "CM" hides part revision,
	 * terms, country of origin, boilerplate and orientation, both on screen and among the
	 * registered options.
	 */
	String invoiceType = "";

	/**
	 * Single-invoice mode pre-fills the number from the parent's invoice, so checkInputAndGetData
	 * can reuse that invoice unless the user types another. invoiceType stays empty here, so no
	 * option is hidden.
	 */
	public ARInvoicePrintSettingPane(ARInvoiceUI parent) {
		super(true);
		this.parent = parent;
		this.isShowArNumber = true;
		init(true);
		txtInvoiceNumber.setText(parent.vo.getInvoiceNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		saveOptions();
	}

	/**
	 * Registers each control with the base pane under a fixed key. It runs after init in every
	 * constructor, so a value init sets, such as the HS code forced to false, is already in place
	 * when the control is registered.
	 */
	void saveOptions() {

		addPrintOption(
			"PRINT_MPN", txtPrintMPN);

		addPrintOption(
			"PRINT_MFG", txtPrintMFG);

		addPrintOption(
			"PRINT_INCOTERMDESCRIPTION",
			txtPrintIncotermDescription);

		addPrintOption(
			"PRINT_OVERALL", txtOverall);

		addPrintOption(
			"PRINT_ACKNOWLEDGMENT",
			txtAcknowledgmentRequired);

		addPrintOption(
			"PRINT_CERTIFICATE",
			txtCertificateRequired);

		addPrintOption(
			"PRINT_COMMENTS", txtPrintComments);

		addPrintOption(
			"PRINT_PRIVATENOTES", txtPrintPrivateNotes);

		addPrintOption(
			"PRINT_CLOSEITEM", txtPrintCloseItem);

		addPrintOption(
			"PRINT_CUSTOMER", txtPrintCustomer);

		addPrintOption(
			"PRINT_HS_CODE", txtPrintHSCode);

		// credit memos do not use these options
		if(!"CM"
			.equals(invoiceType)) {
			addPrintOption(
				"PRINT_PART_REV",
				txtPrintPartRev);

			addPrintOption(
				"PRINT_TERMS", txtPrintTerms);

			addPrintOption(
				"PRINT_COUNTRYORIGIN",
				txtPrintCountryOrigin);
			
			addPrintOption(
					"PRINT_ORIENTATION", comOrientation);
			addPrintOption(
					"PRINT_BOILERPLATE",
					txtPrintBoilerplate);
		}
	}


	protected String getID() {
		return "AR";
	}

	public ARInvoicePrintSettingPane(Collection arInvoiceNumbers) {
		this.arInvoiceNumbers = arInvoiceNumbers;
		this.isShowArNumber = false;
		init(false);
		saveOptions();
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}
	
	/**
	 * invoiceType must be assigned before init and saveOptions, since both test it for "CM".
	 */
	public ARInvoicePrintSettingPane(Collection arInvoiceNumbers, String type) {
		this.arInvoiceNumbers = arInvoiceNumbers;
		this.isShowArNumber = false;
		invoiceType = type;
		init(false);
		saveOptions();
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	/**
	 * Compares the selected report type's text with the PDF format's text, ignoring case; any
	 * other type, or no selection, hides the orientation label and box.
	 */
	private void changReportType() {
		if (cbReportType.getSelectedItem() != null
				&& cbReportType.getSelectedItem().toString()
						.equalsIgnoreCase(PrintFormatItem.PDF_FORMAT.toString())) {
			lbOrientation.setVisible(true);
			comOrientation.setVisible(true);
		} else {
			lbOrientation.setVisible(false);
			comOrientation.setVisible(false);
		}
	}
	
	/**
	 * Components are added in label-then-control pairs, with mfgPane standing in for the
	 * manufacturer label; a new row needs both parts added at the same point.
	 */
	private void init(boolean isShowArNumber) {
		this.setLayout(layout);
		/** Label */
		lbInvoiceNumber.setText(AccountingUtil.getString(
			"CMPrintSettingPane.InvoiceNumber"));
		lbLanguage.setText(AccountingUtil.getString(
			"CMPrintSettingPane.Language"));
		lbPrintMFG.setText(
			PurchasingUtil.getString(
			"PurchaseOrderPrintSettingPane.PrintMFR"));

		txtPrintMPN.setText(
			PurchasingUtil.getString(
			"PurchaseOrderPrintSettingPane.AndMPN"));

		lbAccountingInfo.setText(AccountingUtil.getString(
			"CMPrintSettingPane.AccountingInformation"));
		lbPrintIncotermDescription.setText(AccountingUtil.getString(
			"APPrintSettingPane.PrintIncotermDescription"));
		lbOverall.setText(AccountingUtil.getString(
			"APPrintSettingPane.OverallLineitemDISCOUNTS"));
		lbAcknowledgmentRequired.
			setText(AccountingUtil.getString(
			"CMPrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(
			AccountingUtil.getString(
			"APPrintSettingPane.CertificateofConformanceRequired"));
		lbPrintComments.setText(AccountingUtil.getString(
			"CMPrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(AccountingUtil.getString(
			"CMPrintSettingPane.PrintPrivateNotes"));
		lbPrintCloseItem.setText(AccountingUtil.getString(
			"CMPrintSettingPane.PrintClosedItems"));

		if (isShowArNumber) {
			this.add(lbInvoiceNumber);
			this.add(txtInvoiceNumber);
		}
		this.add(lbLanguage);
		this.add(txtLanguage);
		this.add(lbAccountingInfo);
		this.add(txtAccountingInfo);

		this.add(mfgPane);
		mfgPane.add(lbPrintMFG);
		mfgPane.add(txtPrintMPN);
		this.add(txtPrintMFG);

        // credit memos do not use this option
		if(!"CM"
			.equals(invoiceType)) {
			this.add(new JLabel(BB2Translator
				.getString(
				"ShipperPrintSettingPane.PrintPartRev")));
			this.add(txtPrintPartRev);
		}

		this.add(lbPrintIncotermDescription);
		this.add(txtPrintIncotermDescription);

		this.add(lbOverall);
		this.add(txtOverall);

		this.add(new JLabel(AccountingUtil
			.getString(
			"CMPrintSettingPane.PrintMargin")));
		this.add(txtPrintMargin);

		this.add(lbAcknowledgmentRequired);
		this.add(txtAcknowledgmentRequired);
		this.add(lbCertificateRequired);
		this.add(txtCertificateRequired);
		this.add(lbPrintComments);
		this.add(txtPrintComments);
	 	this.add(lbPrintPrivateNotes);
		this.add(txtPrintPrivateNotes);
		this.add(lbPrintCloseItem);
		this.add(txtPrintCloseItem);

		// Created for every type, but added only outside credit memos further down.
		JLabel lbPrintTerm = new JLabel();
		lbPrintTerm.setText(AccountingUtil
			.getString(
			"CMPrintSettingPane.PrintTerms"));


		this.add(new JLabel(AccountingUtil
		.getString("ARInvoicePrintSettingPane.PrintCustomer")));
		this.add(txtPrintCustomer);

		// credit memos do not use these options
		if (!"CM".equals(invoiceType)) {
			this.add(lbPrintTerm);
			this.add(txtPrintTerms);

			this.add(new JLabel(
					AccountingUtil
							.getString("ARInvoicePrintSettingPane.PrintCountryOrigin")));
			this.add(txtPrintCountryOrigin);

            this.add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintBoilerplate")));
            this.add(txtPrintBoilerplate);
            
            this.add(lbOrientation);
			this.add(comOrientation);
		}

		// Reacts only to SELECTED events, so the DESELECTED event for the old item does not
		// trigger a second visibility update.
		this.cbReportType.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange()==ItemEvent.SELECTED){
					changReportType();
				}
			}
		});
		// Applies visibility for the report type already selected, because the listener fires only
		// on later changes.
		changReportType();
		// When the company setting is off, the control is left off the panel and set to false, so
		// the option registered later carries false.
		if(CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode")){
			this.add(new JLabel(SalesUtil.getString("SalesOrderPrintSettingPane.PrintHSCode")));
			this.add(txtPrintHSCode);
		} else{
			txtPrintHSCode.setValue(false);
		}
	}

	public boolean checkInputAndGetData() throws Exception {

		// Fields are trimmed first so that a number typed with surrounding spaces still matches.
		ClientUtil.trimWindowTextFields(this);

		if (!isShowArNumber) {
			data = arInvoiceNumbers;
			return true;
		}

		// A case-insensitive match with the parent's number reuses the invoice already loaded
		// instead of asking the server.
		if (isShowArNumber
			&& parent.vo.getInvoiceNumber().equalsIgnoreCase(
				txtInvoiceNumber.getText())) {
			data = parent.vo;
			return true;
		}

		data = AccountingServerActionManager.getInstance().findARByPk(
			txtInvoiceNumber.getText());

		// A null result means no invoice has that number; the user is told, and false stops the
		// print from going on.
		if (data != null) {
			return true;
		} else {
			CommonUI.showMessage(this,
				AccountingUtil.getString(
				"CMPrintSettingPane.Invoicedoesnotexist",
				txtInvoiceNumber.getText()));
			return false;
		}

	}

	/**
	 * Batch prints share one fixed name; a single print is named after the number in the invoice
	 * field.
	 */
	public String getPrintFileName() {
		if (!isShowArNumber) {
			return "Ar_Detail_print_many";
		}
		return txtInvoiceNumber.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {

		// The "CM" type gets the credit-memo title; every other type, including the empty default,
		// gets the invoice title.
		if("CM"
			.equals(invoiceType)) {
			return AccountingUtil.getString(
				"CMPrintSettingPane.CMInvoicePrint");
		}

		return AccountingUtil
				.getString("CMPrintSettingPane.InvoicePrint");
	}
	
	/**
	 * Defaults to rotating; only a selection of "Portrait", in any case, turns rotation off.
	 * "Landscape" or no selection gives true, and a hidden box keeps its selection, so the result
	 * does not depend on the report type.
	 */
	public boolean isShouldRotate(){
		boolean isRotate = true;
		if (comOrientation != null && comOrientation.getSelectedItem() != null) {
			String orientation = comOrientation.getSelectedItem().toString();
			if (orientation.equalsIgnoreCase("Portrait")) {
				isRotate = false;
			} else {
				isRotate = true;
			}
		}
		return isRotate;
	}
}
