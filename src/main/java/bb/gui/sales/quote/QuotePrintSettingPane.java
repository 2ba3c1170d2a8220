/*
 * Print settings for one quote: the quote number, the language and a set of options that decide
 * what the printout includes. The constructor lays out the pane and takes the number from the
 * parent QuoteUI's quote and the language from the client locale. It then registers each option
 * control with PrintSettingPane under a PRINT_ key. Before printing, checkInputAndGetData loads
 * the quote from the server into the inherited data field. The quote number also serves as the
 * print file name.
 */
package bb.gui.sales.quote;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.PrintCompletedItemsComboBox;
import bb.gui.swing.PrintOverallComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class QuotePrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbQuoteNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JLabel lbPrintMFG = new JLabel();
	/**
	 * Starts checked and sits beside the MFR label inside mfgPane; it is registered as PRINT_MPN.
	 */
	JCheckBox txtPrintMPN = new JCheckBox("", true);
	JLabel lbPrintIncotermDescription = new JLabel();
	JLabel lbPrintWeight = new JLabel();
	JLabel lbOverall = new JLabel();
	JLabel lbPrintCompletedItems = new JLabel();
	JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JLabel lbPrintBoilerplate = new JLabel();
	JLabel lbPrintTerms = new JLabel();
	JLabel lbPrintTraceable = new JLabel();
	JLabel lbPrintFrom = new JLabel();
	
	/**
	 * Left-aligned flow with no gaps, holding the MFR label and the MPN checkbox. Together they
	 * fill the label position of the row whose control is txtPrintMFG.
	 */
	JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	JTextField txtQuoteNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	YesNoComboBox txtPrintMFG = new YesNoComboBox(false);
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	YesNoComboBox txtPrintWeight = new YesNoComboBox(false);
	PrintOverallComboBox txtOverall = new PrintOverallComboBox();
	PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();
	/**
	 * Shown only through the PermissionPanel that init builds; it is not among the controls the
	 * constructor passes to addPrintOption.
	 */
	YesNoComboBox txtPrintMargin = new YesNoComboBox(false);
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	YesNoComboBox txtPrintComments = new YesNoComboBox();
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	YesNoComboBox txtPrintBoilerplate = new YesNoComboBox();
	YesNoComboBox txtPrintTerms = new YesNoComboBox(false);
	YesNoComboBox txtPrintTraceable = new YesNoComboBox(false);
	
	/**
	 * Its text is set here at construction rather than in init like the other labels.
	 */
	JLabel lbPrintCO = new JLabel(SalesUtil.getString("QuotePrintSettingPane.PrintChangeOrderComment"));
	YesNoComboBox txtPrintCO = new YesNoComboBox(true);
	/**
	 * Its vo supplies the quote number the pane starts with.
	 */
	QuoteUI parent;

	/**
	 * init runs before the options are registered, so every control is already laid out when
	 * addPrintOption sees it. txtPrintCancelledItem is declared further down, but as a field
	 * initializer it is already assigned before this body runs.
	 */
	public QuotePrintSettingPane(QuoteUI parent) {
		super(true);
		this.parent = parent;
		init();
		this.txtQuoteNumber.setText(parent.vo.getQuoteNumber());
		this.txtLanguage.setSelectedLocal(ClientContext.getLocale());
		addPrintOption("PRINT_CO", this.txtPrintCO);
		addPrintOption("PRINT_MPN", this.txtPrintMPN);
		addPrintOption("PRINT_MFG", this.txtPrintMFG);
		addPrintOption("PRINT_INCOTERMDESCRIPTION", this.txtPrintIncotermDescription);
		addPrintOption("PRINT_WEIGHT", this.txtPrintWeight);
		addPrintOption("PRINT_OVERALL", this.txtOverall);
		addPrintOption("PRINT_COMPLETEDITEMS", this.txtPrintCompletedItems);
		addPrintOption("PRINT_ACKNOWLEDGMENT", this.txtAcknowledgmentRequired);
		addPrintOption("PRINT_CERTIFICATE", this.txtCertificateRequired);
		addPrintOption("PRINT_COMMENTS", this.txtPrintComments);
		addPrintOption("PRINT_PRIVATENOTES", this.txtPrintPrivateNotes);
		addPrintOption("PRINT_BOILERPLATE", this.txtPrintBoilerplate);
		addPrintOption("PRINT_TERMS", this.txtPrintTerms);
		addPrintOption("PRINT_TRACEABLE", this.txtPrintTraceable);
		addPrintOption("PRINT_CANCELLED_ITEM", this.txtPrintCancelledItem);
	}
	
	/**
	 * Identifies this pane to the PrintSettingPane base as QUOTE.
	 */
	protected String getID(){
		return "QUOTE";
	}
	
	/**
	 * Controls are added as label-then-control pairs in display order. mfgPane takes the label
	 * position in the MFR row, and the margin row is wrapped in a permission panel.
	 */
	private void init() {
		this.setLayout(this.layout);
		this.lbQuoteNumber.setText(SalesUtil.getString("QuotePrintSettingPane.QuoteNumber"));
		this.lbLanguage.setText(SalesUtil.getString("QuotePrintSettingPane.Language"));
		this.lbPrintMFG.setText(SalesUtil.getString("QuotePrintSettingPane.PrintMFR"));
		this.txtPrintMPN.setText(SalesUtil.getString("QuotePrintSettingPane.AndMPN"));
		this.lbPrintIncotermDescription.setText(SalesUtil.getString("QuotePrintSettingPane.PrintIncotermDescription"));
		this.lbPrintWeight.setText(SalesUtil.getString("QuotePrintSettingPane.PrintWeightforEachItem"));
		this.lbOverall.setText(SalesUtil.getString("QuotePrintSettingPane.OverallLineitemDISCOUNTS"));
		this.lbPrintCompletedItems.setText(SalesUtil.getString("QuotePrintSettingPane.PrintCompletedItems"));
		this.lbAcknowledgmentRequired.setText(SalesUtil.getString("QuotePrintSettingPane.AcknowledgmentRequired"));
		this.lbCertificateRequired.setText(SalesUtil.getString("QuotePrintSettingPane.CertificateofConformanceRequired"));
		this.lbPrintComments.setText(SalesUtil.getString("QuotePrintSettingPane.PrintComments"));
		this.lbPrintPrivateNotes.setText(SalesUtil.getString("QuotePrintSettingPane.PrintPrivateNotes"));
		this.lbPrintBoilerplate.setText(SalesUtil.getString("QuotePrintSettingPane.PrintBoilerplate"));
		this.lbPrintTraceable.setText(SalesUtil.getString("QuotePrintSettingPane.PrintTraceable"));
		this.lbPrintTerms.setText(SalesUtil.getString("QuotePrintSettingPane.PrintTerms"));
		

		
		this.add(this.lbQuoteNumber);
		this.add(this.txtQuoteNumber);
		
		this.add(this.lbLanguage);
		this.add(this.txtLanguage);
		
		this.add(this.lbPrintCO);
		this.add(this.txtPrintCO);
		this.add(this.lbPrintWeight);
		this.add(this.txtPrintWeight);
		
		this.add(mfgPane);
		this.mfgPane.add(this.lbPrintMFG);
		this.mfgPane.add(this.txtPrintMPN);
		
		
		this.add(this.txtPrintMFG);
		
		this.add(this.lbPrintIncotermDescription);
		this.add(this.txtPrintIncotermDescription);
		this.add(this.lbOverall);
		this.add(this.txtOverall);
		this.add(this.lbPrintCompletedItems);
		this.add(this.txtPrintCompletedItems);
		
		this.add(this.lbAcknowledgmentRequired);
		this.add(this.txtAcknowledgmentRequired);
		
		this.add(this.lbCertificateRequired);
		this.add(this.txtCertificateRequired);
		this.add(this.lbPrintComments);
		this.add(this.txtPrintComments);
		this.add(this.lbPrintPrivateNotes);
		this.add(this.txtPrintPrivateNotes);
		this.add(this.lbPrintBoilerplate);
		this.add(this.txtPrintBoilerplate);
		this.add(this.lbPrintTerms);
		this.add(this.txtPrintTerms);
		this.add(this.lbPrintTraceable);
		this.add(this.txtPrintTraceable);
		// The margin control is wrapped in a PermissionPanel tied to VIEW_INVENTORY_COST, while
		// its label is added directly.
		PermissionPanel marginPrintPane = new PermissionPanel("VIEW_INVENTORY_COST", txtPrintMargin);
		this.add(new JLabel(SalesUtil.getString("QuotePrintSettingPane.PrintMargin")));
		this.add(marginPrintPane);
		this.add(new JLabel(GeneralUtil.getString("PrintSettingPane.PrintCancelledItem")));
		this.add(this.txtPrintCancelledItem);
		
	}


	 /**
	  * Registered as PRINT_CANCELLED_ITEM and placed last in init; as an instance field it is
	  * initialized before the constructor body, so init can add it.
	  */
	 YesNoComboBox txtPrintCancelledItem = new YesNoComboBox(false);
	/**
	 * Trims the text fields first, so the lookup uses the trimmed quote number. data is assigned
	 * even when the server finds nothing; in that case the message names the number and false is
	 * returned.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);

		this.data = SalesServerActionManager.getInstance().getQuoteById(this.txtQuoteNumber.getText());
		if (this.data != null) {
			return true;
		} else {
			CommonUI.showMessage(this, SalesUtil.getString(
					"QuotePrintSettingPane.Qutodoesnotexist", this.txtQuoteNumber.getText()));
			return false;
		}
	}

	/**
	 * The file name is the quote number field's current text, which is trimmed if
	 * checkInputAndGetData has already run.
	 */
	public String getPrintFileName() {
		return this.txtQuoteNumber.getText();
	}

	/**
	 * Whatever the combo holds, which the constructor starts at the client locale.
	 */
	public Locale getSelectedLocale() {
		return this.txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return SalesUtil.getString("QuotePrintSettingPane.QuotePrint");
	}

}
