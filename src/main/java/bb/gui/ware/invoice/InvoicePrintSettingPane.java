/*
 * Builds the print options panel for a proforma or commercial invoice, seeded from the invoice
 * open in a ProformaShipperUI. The constructor lays out label and control pairs in init, fills in
 * the invoice number and language, and then registers each option control under a fixed key
 * through addPrintOption from PrintSettingPane. At print time, checkInputAndGetData turns the
 * typed invoice number into the data object. The file name, locale and dialog title come from this
 * pane's controls, and CommercialComboBox supplies the document type choice shown in the first
 * row.
 */
package bb.gui.ware.invoice;

import bb.gui.ClientContext;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PrintMFGComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.swing.TComboBox;

public class InvoicePrintSettingPane extends PrintSettingPane
{
    TableLayout layout = new TableLayout();

    JPanel paneFPNumber = new JPanel(new BorderLayout());
    JLabel lbPFNumber = new JLabel();
    JLabel lbLanguage = new JLabel();
    JLabel lbPrintMFG = new JLabel();
    /**
     * Starts checked, and is handed to the PrintMFGComboBox below as well as shown beside the MFG
     * label in mfgPane.
     */
    JCheckBox txtPrintMPN = new JCheckBox("",true);
    JLabel lbPrintIncotermDescription = new JLabel();
    JLabel lbAcknowledgmentRequired = new JLabel();
    JLabel lbCertificateRequired = new JLabel();
    JLabel lbPrintComments = new JLabel();
    JLabel lbPrintPrivateNotes = new JLabel();
    private JLabel lbLadingInfo = new JLabel();
    JLabel lbBoxInfo = new JLabel();
    JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    
    JTextField txtPFNumber = new JTextField();
    CommercialComboBox txtCommercial = new CommercialComboBox();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false,txtPrintMPN);
    JLabel lbPrintWeight = new JLabel(); 
    YesNoComboBox txtPrintWeight = new YesNoComboBox(false);
    YesNoComboBox txtPrintItem = new YesNoComboBox(true);
    YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    YesNoComboBox txtPrintComments = new YesNoComboBox(false);
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    YesNoComboBox txtLadingInfo = new YesNoComboBox();
    YesNoComboBox txtBoxInfo = new YesNoComboBox();
    YesNoComboBox txtOriginCountry = new YesNoComboBox(false);
    YesNoComboBox txtPrintHSCode = new YesNoComboBox(false);

    /**
     * Its vo supplies the default invoice number and is reused as print data when that number is
     * unchanged.
     */
    ProformaShipperUI parent;
    public InvoicePrintSettingPane(ProformaShipperUI parent)
    {
    	// parent.vo must be non-null here, because its invoice number is read right after init.
    	super(true);
    	this.parent = parent;
        init();
        txtPFNumber.setText(parent.vo.getPfInvoiceNumber());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        
        // Keys are fixed strings passed to the base class; the HS code control is registered even
        // when init left its row out because the showHSCode setting is off.
        addPrintOption("PRINT_COMMERCIAL", txtCommercial);
		addPrintOption("PRINT_MPN", txtPrintMPN);
		addPrintOption("PRINT_MFG", txtPrintMFG);
		addPrintOption("PRINT_INCOTERMDESCRIPTION", txtPrintIncotermDescription);
		addPrintOption("PRINT_WEIGHT", txtPrintWeight);
		addPrintOption("PRINT_ACKNOWLEDGMENT", txtAcknowledgmentRequired);
		addPrintOption("PRINT_CERTIFICATE", txtCertificateRequired);
		addPrintOption("PRINT_COMMENTS", txtPrintComments);
		addPrintOption("PRINT_PRIVATENOTES", txtPrintPrivateNotes);
		addPrintOption("PRINT_LADINGINFO", txtLadingInfo);
		addPrintOption("PRINT_BOXINFO", txtBoxInfo);
		addPrintOption("PRINT_ORIGINALCOUNTRY", txtOriginCountry);
		addPrintOption("PRINT_Item", txtPrintItem);		
		addPrintOption("PRINT_HS_CODE", txtPrintHSCode);
    }

	@Override
    protected String getID() {
	    // Identifier that this pane reports to PrintSettingPane.
	    return "PF";
    }

    private void init()
    {
        this.setLayout(layout);
        lbPFNumber.setText(WareHouseUtil.getString(
            "InvoicePrintSettingPane.ProFormaInvoice"));
        lbLanguage.setText(WareHouseUtil.getString(
            "InvoicePrintSettingPane.Language"));
        lbPrintMFG.setText(
        		WareHouseUtil.getString("InvoicePrintSettingPane.PrintMFG"));
        txtPrintMPN.setText(
        		WareHouseUtil.getString("InvoicePrintSettingPane.AndMPN"));
        lbPrintIncotermDescription.setText(WareHouseUtil.getString(
            "InvoicePrintSettingPane.PrintIncotermDescription"));
        lbPrintWeight.setText(SalesUtil.getString("QuotePrintSettingPane.PrintWeightforEachItem"));
        lbAcknowledgmentRequired.setText(WareHouseUtil.getString(
            "InvoicePrintSettingPane.AcknowledgmentRequired"));
        lbCertificateRequired.setText(WareHouseUtil.getString(
            "InvoicePrintSettingPane.CertificateofConformanceRequired"));
        lbPrintComments.setText(WareHouseUtil.getString(
            "InvoicePrintSettingPane.PrintComments"));
        lbPrintPrivateNotes.setText(WareHouseUtil.getString(
            "InvoicePrintSettingPane.PrintPrivateNotes"));
        lbLadingInfo.setText(WareHouseUtil.getString(
            "InvoicePrintSettingPane.PrintLadingInfo"));
        lbBoxInfo.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintBoxInfo"));
       
    	// The document type combo loses its border and takes the first cell, where a label would
    	// go, so it pairs with the invoice number field.
    	txtCommercial.setBorder(null);
    	
        add(txtCommercial);
        add(txtPFNumber);
        add(lbLanguage);
        add(txtLanguage);
        // mfgPane puts the MFG label and the MPN checkbox in one left-aligned cell with no gaps,
        // paired with txtPrintMFG.
        add(mfgPane);
        mfgPane.add(lbPrintMFG);
        mfgPane.add(txtPrintMPN);
        add(txtPrintMFG);        
        add(lbPrintIncotermDescription);
        add(txtPrintIncotermDescription);
        add(lbPrintWeight);
        add(txtPrintWeight);
        add(new JLabel(WareHouseUtil.getString("InvoicePrintSettingPane.PrintItem")));
        add(txtPrintItem);
        add(lbAcknowledgmentRequired);
        add(txtAcknowledgmentRequired);
        add(lbCertificateRequired);
        add(txtCertificateRequired);
        add(lbPrintComments);
        add(txtPrintComments);
        add(lbPrintPrivateNotes);
        add(txtPrintPrivateNotes);
        add(lbLadingInfo);
        add(txtLadingInfo);
        add(lbBoxInfo);
        add(txtBoxInfo);
        add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.PrintCountryOrigin")));
        add(txtOriginCountry);
        // The HS code row is added only when the company setting showHSCode is true.
        if (CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode"))
        {
		    add(new JLabel(SalesUtil.getString("SalesOrderPrintSettingPane.PrintHSCode")));
		    add(txtPrintHSCode);
        }  
    }

    @Override
    public boolean checkInputAndGetData() throws Exception
    {
    	// The comparison ignores case: if the parent holds PF100 and the user types pf100,
    	// parent.vo is reused and no server call is made.
    	if (parent.vo.getPfInvoiceNumber().equalsIgnoreCase(txtPFNumber.getText()))
		{
    		data = parent.vo;
			return true;
		}

    	// The typed text is sent untrimmed, so a trailing space skips the match above and goes to
    	// the server; server exceptions propagate, since the method declares throws Exception.
    	data = WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(txtPFNumber.getText());
		if (data != null)
		{
			return true;
		} 
		else
		{
			// The message reads as the localized PF label, the typed number, then the localized
			// does-not-exist text, joined by spaces.
			CommonUI.showMessage(this, WareHouseUtil.getString(
				"InvoicePrintSettingPane.PF") + " " + txtPFNumber.getText() + " "
					+ WareHouseUtil.getString(
					"InvoicePrintSettingPane.doesnotexist"));
			return false;
		}
    }

    @Override
    public String getPrintFileName()
    {
        // Uses the typed text as is, without trimming.
        return txtPFNumber.getText();
    }

    @Override
    public Locale getSelectedLocale(){
        return txtLanguage.getSelectedLocale();
    }

    @Override
    public String getPrintDialogTitle()
    {
        return WareHouseUtil.getString(
            "InvoicePrintSettingPane.ProFormaInvoicePrint");
    }
    
    /**
     * Its items are the raw keys ProFormaInvoice and CommercialInvoice, and the renderer swaps in
     * localized labels for display.
     */
    public class CommercialComboBox extends TComboBox {
    	public CommercialComboBox() {
    		super(new String[]{"ProFormaInvoice","CommercialInvoice"});
    		setRenderer(new DefaultListCellRenderer() {
			    @Override
			    public Component getListCellRendererComponent(JList list, Object value, int index,
			                                                  boolean isSelected, boolean cellHasFocus) {
			        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			        // Any value other than CommercialInvoice, including null, is shown with the
			        // proforma label.
			        if ("CommercialInvoice".equals(value)) {
			        	setText(WareHouseUtil.getString(
				        "InvoicePrintSettingPane.CommercialInvoice"));
			        } else {
			        	setText(WareHouseUtil.getString(
				        "InvoicePrintSettingPane.ProFormaInvoice"));
			        }
			        // Returns the renderer itself after the super call has set up its selection
			        // colours, with only the text replaced.
			        return this;
			    }
		    });
    	}
    }

}
