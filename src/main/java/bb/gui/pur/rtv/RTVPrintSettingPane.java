/*
 * Builds the settings panel shown before printing a return-to-vendor document: an RTV number, a
 * print language and a set of yes/no and choice controls for what the printout includes. The
 * constructor lays out the controls, pre-fills the number and language from the owning RTV
 * screen's value object, and registers nine of the controls with the base pane under fixed option
 * keys. When printing is confirmed, checkInputAndGetData fetches the RTV from the server by the
 * typed number into the inherited data field. The file name, locale and dialog title then come
 * from the same number field, language box and resource strings.
 */
package bb.gui.pur.rtv;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.PrintCompletedItemsComboBox;
import bb.gui.swing.PrintMFGComboBox;
import bb.gui.swing.PrintOverallComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RTVPrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbRTVNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JLabel lbPrintMFG = new JLabel();
    /**
     * Declared before txtPrintMFG because that field's initializer passes this checkbox in; field
     * initializers run top to bottom, so moving this below it would hand the combo box null.
     */
    JCheckBox txtPrintMPN = new JCheckBox("", true);
	JLabel lbPrintPurchaseUnitAndQty = new JLabel(PurchasingUtil.getString("RTVPrintSettingPane.PurchaseUnitAndQty"));
	YesNoComboBox cbPrintPurchaseUnitAndQty = new YesNoComboBox(false);
	JLabel lbPrintIncotermDescription = new JLabel();
	JLabel lbPrintTransitTime = new JLabel();
	JLabel lbOverall = new JLabel();
	JLabel lbPrintCompletedItems = new JLabel();
	JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JLabel lbPrintBoilerplate = new JLabel();
	JLabel lbPrintTerms = new JLabel();
	JLabel lbPrintTraceable = new JLabel();
	/**
	 * Holds the manufacturer label and the MPN checkbox side by side with no gaps, so the pair
	 * takes a single slot in the panel's layout.
	 */
	JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JTextField txtRTVNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	YesNoComboBox txtPrintTransitTime = new YesNoComboBox(false);	
    PrintOverallComboBox txtOverall = new PrintOverallComboBox();
    PrintCompletedItemsComboBox txtPrintCompletedItems = new PrintCompletedItemsComboBox();
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	YesNoComboBox txtPrintComments = new YesNoComboBox(false);
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);	
	YesNoComboBox txtPrintBoilerplate = new YesNoComboBox();
    /**
     * Set once by the constructor; the constructor reads parent.vo immediately, so a null parent
     * or value object fails there.
     */
    RTVUI parent = null;
    YesNoComboBox txtPrintCancelledItem = new YesNoComboBox(false);

	public RTVPrintSettingPane(RTVUI parent) {
        // The true flag is only passed through to the base print pane.
        super(true);
        
        this.parent = parent;
		init();
		txtRTVNumber.setText(parent.vo.getReturnToVendorNumber());
        txtLanguage.setSelectedCode(parent.vo.getLanguage());
        // Only the controls registered here are handed to the base pane under option keys; the
        // purchase unit, transit time, overall and completed-items controls are laid out but not
        // registered.
        addPrintOption("PRINT_MPN", txtPrintMPN);
        addPrintOption("PRINT_MFG", txtPrintMFG);
        addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);
        addPrintOption("PRINT_ACKNOWLEDGMENT", txtAcknowledgmentRequired);
        addPrintOption("PRINT_CERTIFICATE", txtCertificateRequired);
        addPrintOption("PRINT_COMMENTS", txtPrintComments);
        addPrintOption("PRINT_PRIVATENOTES", txtPrintPrivateNotes);
        addPrintOption("PRINT_CANCELLED_ITEM", txtPrintCancelledItem);        
        addPrintOption("PRINT_BOILERPLATE", txtPrintBoilerplate);
	}
	
	private void init() {
		setLayout(layout);
		lbRTVNumber.setText(PurchasingUtil.getString("RTVPrintSettingPane.RTVNumber"));
		lbLanguage.setText(PurchasingUtil.getString("RTVPrintSettingPane.Language"));
		lbPrintMFG.setText(PurchasingUtil.getString("RTVPrintSettingPane.MFG"));
		txtPrintMPN.setText(PurchasingUtil.getString("RTVPrintSettingPane.AndMPN"));
		lbPrintIncotermDescription.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintIncotermDescription")); 
		lbPrintTransitTime.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintTransitTime"));
		lbOverall.setText(PurchasingUtil.getString("RTVPrintSettingPane.OverallLineitemDISCOUNTS")); 
		lbPrintCompletedItems.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintCompletedItems"));
		lbAcknowledgmentRequired.setText(PurchasingUtil.getString("RTVPrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(PurchasingUtil.getString("RTVPrintSettingPane.CertificateofConformanceRequired"));
		lbPrintComments.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintPrivateNotes"));
		lbPrintBoilerplate.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintBoilerplate"));
		lbPrintTraceable.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintTraceable"));
		lbPrintTerms.setText(PurchasingUtil.getString("RTVPrintSettingPane.PrintTerms"));
		
		// Controls are added in label-then-control pairs, and this order sets their position in
		// the layout; mfgPane takes the label slot for the manufacturer combo box.
		add(lbRTVNumber);
		add(txtRTVNumber);
		add(lbLanguage);
		add(txtLanguage);
        
		add(mfgPane);
		mfgPane.add(lbPrintMFG);
		mfgPane.add(txtPrintMPN);
		add(txtPrintMFG);
		add(lbPrintPurchaseUnitAndQty);
		add(cbPrintPurchaseUnitAndQty);
		
		add(lbPrintIncotermDescription);
		add(txtPrintIncotermDescription);
		add(lbPrintTransitTime);
		add(txtPrintTransitTime);
        
		add(lbOverall);
        add(txtOverall);
		add(lbPrintCompletedItems);
        add(txtPrintCompletedItems);
        
		add(lbAcknowledgmentRequired);
		add(txtAcknowledgmentRequired);
		add(lbCertificateRequired);
		add(txtCertificateRequired);
		add(lbPrintComments);
		add(txtPrintComments);
		add(lbPrintPrivateNotes);
		add(txtPrintPrivateNotes);
		add(lbPrintBoilerplate);
		add(txtPrintBoilerplate);
		// Unlike the other labels, this one's text comes from the general resource bundle, not the
		// purchasing one.
		add(new JLabel(GeneralUtil.getString("PrintSettingPane.PrintCancelledItem")));
		add(txtPrintCancelledItem);		
	}
	
    @Override
    public boolean checkInputAndGetData() throws Exception {
        // Trims the text fields first, so a typed " RTV100 " is looked up as "RTV100", and
        // getPrintFileName later returns the trimmed value too.
        ClientUtil.trimWindowTextFields(this);
        
        // Replaces the inherited data on every call; a null result means no RTV has that number.
        data = PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(txtRTVNumber.getText());

        if (data != null) {
            return true;
        } else {
            // Returns false after the message so the caller does not print; the message includes
            // the number that was searched for.
            CommonUI.showMessage(this, PurchasingUtil.getString("RTVPrintSettingPane.RTVdoesnotexist", txtRTVNumber.getText()));
            return false;
        }
    }

	@Override
	public String getPrintFileName() {
		// Reads the field live, so the name follows whatever number was last typed and trimmed,
		// not the RTV originally shown in the parent screen.
		return txtRTVNumber.getText();
	}
	
	@Override
	public Locale getSelectedLocale() {
		// Starts as the RTV's own language set in the constructor, but follows any later choice in
		// the combo box.
		return txtLanguage.getSelectedLocale();
	}
	
	@Override
	public String getPrintDialogTitle() {
		return PurchasingUtil.getString("RTVPrintSettingPane.RTVPrint");
	}
}
