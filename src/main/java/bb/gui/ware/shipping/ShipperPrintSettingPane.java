/*
 * A settings form for printing shipper documents, in one of two modes chosen by the constructor.
 * The single-shipper constructor shows an editable shipper-number field filled from the parent
 * window's shipper and registers each option control under a key with addPrintOption. The batch
 * constructor takes a collection of shipper numbers and hides that field. checkInputAndGetData
 * then sets the inherited data field to that collection, the parent's shipper, or a shipper
 * fetched from the server. getPrintFileName and getSelectedLocale follow the same mode split.
 */
package bb.gui.ware.shipping;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintSettingPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PrintMFGComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;

import java.awt.FlowLayout;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ShipperPrintSettingPane extends PrintSettingPane {
	TableLayout layout=new TableLayout();
	JLabel lbShipperNumber=new JLabel();
	JLabel lbLanguage=new JLabel();
	JLabel lbPrintMFG=new JLabel();
	/**
	 * Starts checked and is handed to txtPrintMFG at construction; it is also registered as its
	 * own PRINT_MPN option, so both controls reach the printout separately.
	 */
	JCheckBox txtPrintMPN = new JCheckBox("", true);//printMPN check

	JLabel lbAcknowledgmentRequired=new JLabel();	
	JLabel lbCertificateRequired=new JLabel();
	JLabel lbSOCost=new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));

	JTextField txtShipperNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	PrintMFGComboBox txtPrintMFG=new PrintMFGComboBox(false, txtPrintMPN);//print MFG  combo
	JLabel lbPrintWeight=new JLabel();	
	YesNoComboBox txtPrintWeight=new YesNoComboBox(false);
	
	YesNoComboBox txtAcknowledgmentRequired=new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired=new YesNoComboBox(false);
	YesNoComboBox txtSOCost=new YesNoComboBox(false);	
	YesNoComboBox txtPrintComments=new YesNoComboBox();	
	YesNoComboBox txtPrintPrivateNotes=new YesNoComboBox(false);	
	/**
	 * Only the single-shipper constructor sets this; in batch mode it stays null.
	 */
	ShipperUI parent = null;
	/**
	 * Only the batch constructor sets this; a non-null, non-empty value switches printing to batch
	 * mode.
	 */
	Collection shipperNumbers = null;
	YesNoComboBox txtPrintPartRev=new YesNoComboBox();
	YesNoComboBox txtPrintHSCode=new YesNoComboBox(false);
	

	/**
	 * Requires parent.vo to be set already, since the shipper number and language are read from it
	 * straight after init builds the form.
	 */
	public ShipperPrintSettingPane(ShipperUI parent ){
		super(true);		
		this.parent = parent;
		init(true);
		this.txtShipperNumber.setText(parent.vo.getShipperNumber());
		this.txtLanguage.setSelectedCode(parent.vo.getLanguage());
		// Each key pairs with one control; the batch constructor registers none of these.
		this.addPrintOption("PRINT_MPN",txtPrintMPN);//add printMPN as an item option
		this.addPrintOption("PRINT_MFG",txtPrintMFG);
		this.addPrintOption("PRINT_ACKNOWLEDGMENT",txtAcknowledgmentRequired);
		this.addPrintOption("PRINT_WEIGHT",txtPrintWeight);
		this.addPrintOption("PRINT_CERTIFICATE",txtCertificateRequired);
		this.addPrintOption("PRINT_SOCOST",txtSOCost);
		this.addPrintOption("PRINT_COMMENTS",txtPrintComments);
		this.addPrintOption("PRINT_PRIVATENOTES",txtPrintPrivateNotes);
		this.addPrintOption("PRINT_PART_REV",txtPrintPartRev);
		this.addPrintOption("PRINT_HS_CODE",txtPrintHSCode);
	}
	protected String getID() {
		return "SHIPPING";
	}
	
	/**
	 * Shows no shipper-number row, and the language defaults to the client's locale instead of a
	 * shipper's language.
	 */
	public ShipperPrintSettingPane(Collection shipperNumbers){
		this.shipperNumbers = shipperNumbers;
		init(false);
		this.txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}
	/**
	 * The order of the add calls sets each control's place in the table layout, so labels and
	 * controls are added in pairs. isShowShipper adds the shipper-number pair only in single mode.
	 */
	private void init(boolean isShowShipper){
		this.setLayout(layout);
		lbShipperNumber.setText(BB2Translator.getString(
		"ShipperPrintSettingPane.ShipperNumber"));
		lbLanguage.setText(BB2Translator.getString(
		"ShipperPrintSettingPane.Language"));
		lbPrintMFG.setText(BB2Translator.getString(			
		"ShipperPrintSettingPane.PrintMFG"));
		txtPrintMPN.setText(BB2Translator.getString("ShipperPrintSettingPane.AndMPN"));//printMPN
		lbAcknowledgmentRequired.setText(BB2Translator.getString(
		"ShipperPrintSettingPane.AcknowledgmentRequired"));	
		lbPrintWeight.setText(SalesUtil.getString("QuotePrintSettingPane.PrintWeightforEachItem"));
		lbCertificateRequired.setText(BB2Translator.getString(
		"ShipperPrintSettingPane.CertificateofConformanceRequired"));
		lbSOCost.setText(BB2Translator.getString(
		"ShipperPrintSettingPane.PrintSOPrice"));
		lbPrintComments.setText(BB2Translator.getString(
		"ShipperPrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(BB2Translator.getString(
		"ShipperPrintSettingPane.PrintPrivateNotes"));
		if (isShowShipper){
			this.add(lbShipperNumber);
			this.add(txtShipperNumber);
		}
		this.add(lbLanguage);
		this.add(txtLanguage);
		// The MFG label and the MPN checkbox share mfgPane, so together they take one cell beside
		// txtPrintMFG.
		this.add(mfgPane);
		mfgPane.add(lbPrintMFG);
		mfgPane.add(txtPrintMPN);
		this.add(txtPrintMFG);
		this.add(new JLabel(BB2Translator.getString("ShipperPrintSettingPane.PrintPartRev")));
		this.add(txtPrintPartRev);		
		this.add(lbPrintWeight);
		this.add(txtPrintWeight);
		this.add(lbAcknowledgmentRequired);
		this.add(txtAcknowledgmentRequired);
		this.add(lbCertificateRequired);
		this.add(txtCertificateRequired);
		this.add(lbSOCost);
		this.add(txtSOCost);
		this.add(lbPrintComments);
		this.add(txtPrintComments);
		this.add(lbPrintPrivateNotes);
		this.add(txtPrintPrivateNotes);	
		// When the company setting is off, the HS code control is left off the form but still
		// registered, so it is forced to false rather than left at a value the user cannot see.
		if(CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode")){
			this.add(new JLabel(SalesUtil.getString("SalesOrderPrintSettingPane.PrintHSCode")));
			this.add(txtPrintHSCode);
		}else{
			txtPrintHSCode.setValue(false);
		}
	}
	public String getPrintFileName(){
		// Batch prints use one fixed name; otherwise the name is the typed shipper number, for
		// example "SH100".
		if (shipperNumbers != null && !shipperNumbers.isEmpty()){
			return "Print_Shipper_Detail_Print_Many";
		}
		return txtShipperNumber.getText();
	}	

	public boolean checkInputAndGetData() throws Exception {		
		// Trimming first keeps stray spaces from defeating the number comparison below.
		ClientUtil.trimWindowTextFields(this);
		if (shipperNumbers != null && !shipperNumbers.isEmpty()){
			data = shipperNumbers;
			return true;
		}
		// A case-insensitive match reuses the parent's loaded shipper and skips a server call; for
		// example, parent "SH100" with typed "sh100" uses parent.vo. Any other number is fetched,
		// and a null result shows a "does not exist" message and returns false.
		if (parent.vo.getShipperNumber().equalsIgnoreCase(txtShipperNumber.getText())){
			data = parent.vo;
		}else {
			data = WarehouseServerActionManager.getInstance().getShipperById(txtShipperNumber.getText());
		}
		if(data != null){
			return true;
		}else {
			CommonUI.showMessage(this, WareHouseUtil.getString("ShipperPrintSettingPane.Shipperdoesnotexist",txtShipperNumber.getText()));
			return false;
		}
		
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}
	
	public String getPrintDialogTitle(){
		return BB2Translator.getString("ShipperPrintSettingPane.ShipperPrint");
	}


}
