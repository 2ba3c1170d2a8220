/*
 * Collects the print choices for accounts payable request printouts, in one of two modes chosen by
 * the constructor: a single APR, with a number field that defaults to the parent screen's APR, or
 * a batch of APR numbers with that field hidden. checkInputAndGetData puts the result in the
 * inherited data field: the parent's APR, one fetched from the server by number, or the batch
 * collection. The generator then reads that data and the yes/no boxes directly. Each constructor
 * runs init before saveOptions.
 */
package bb.gui.acc.apr;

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

import java.util.Collection;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print setting pane for APR
 */
public class APRPrintSettingPane extends PrintSettingPane {
    TableLayout layout = new TableLayout();
    JLabel lbAPRNumber = new JLabel();
    JLabel lbLanguage  = new JLabel();
    JLabel lbAcknowledgmentRequired = new JLabel();
    JLabel lbCertificateRequired  = new JLabel();
    JLabel lbPrintComments  = new JLabel();
    JLabel lbPrintPrivateNotes = new JLabel();
    
    JTextField txtAPRNumber = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
    YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
    YesNoComboBox txtPrintComments = new YesNoComboBox(false);
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    YesNoComboBox txtPrintBoilerplate = new YesNoComboBox(false);
    /**
     * Set only by the single-APR constructor; in batch mode it stays null, which is why
     * checkInputAndGetData returns before touching it.
     */
    APRDetailUI parent;
    
    /**
     * Stays null in single-APR mode, where the data comes from the number field instead.
     */
    Collection aprNumbers = null;
    /**
     * Set by init, and used twice: it decides whether the number field is laid out and which path
     * checkInputAndGetData takes.
     */
    boolean isShowAprNumber=false;
	/**
	 * The print generator reads this box to add the receiver columns and switch to the
	 * fourteen-entry width array.
	 */
	YesNoComboBox txtPrintReceiver = new YesNoComboBox(false);
    
    
    public APRPrintSettingPane(APRDetailUI parent) {
    	// Adds the APR number field, which limits printing to one APR entered by hand, with the
    	// parent's APR as the default.
    	super(true);
        this.parent = parent;
        try {
            this.init(true);
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
        
        // Prefilling the parent's number makes the default case match the parent in
        // checkInputAndGetData, so no server lookup is needed.
        txtAPRNumber.setText(parent.vo.getAprNumber());        
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        // Registers the yes/no choices under fixed keys so the base pane can store them.
        this.saveOptions();
    }

	@Override
	protected String getID() {
		return "APR";		
	}
    
    /**
     * Batch mode: the APR number field is hidden, and checkInputAndGetData hands back the whole
     * collection.
     */
    public APRPrintSettingPane(Collection aprNumbers) { 
    	// The parent field is not set here, so it stays null for this pane.
    	this.aprNumbers = aprNumbers;
        try {
            this.init(false);
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
        
        txtLanguage.setSelectedLocal(ClientContext.getLocale());        
        this.saveOptions();
    }
    
    private void saveOptions(){
    	// Six boxes are registered here, including receiver and boilerplate, which init labels
    	// without stored JLabel fields.
    	this.addPrintOption("PRINT_ACKNOWLEDGMENT", this.txtAcknowledgmentRequired);
    	this.addPrintOption("PRINT_CERTIFICATE", this.txtCertificateRequired);
    	this.addPrintOption("PRINT_COMMENTS", this.txtPrintComments);
    	this.addPrintOption("PRINT_PRIVATENOTES", this.txtPrintPrivateNotes);
    	this.addPrintOption("PRINT_RECEIVER", txtPrintReceiver);
    	this.addPrintOption("PRINT_BOILERPLATE", this.txtPrintBoilerplate);
    }
    
    private void init(boolean isShowAprNumber) {
    	 this.isShowAprNumber=isShowAprNumber;
          
    	 setLayout(layout);
    	 
         lbAPRNumber.setText(AccountingUtil.getString("APRPrintSettingPane.APRNumber"));
         lbLanguage.setText(AccountingUtil.getString("APRPrintSettingPane.Language"));
         lbAcknowledgmentRequired.setText(AccountingUtil.getString("APPrintSettingPane.AcknowledgmentRequired"));
         lbCertificateRequired.setText(AccountingUtil.getString("APPrintSettingPane.CertificateofConformanceRequired"));
         lbPrintComments.setText(AccountingUtil.getString("APPrintSettingPane.PrintComments"));
         lbPrintPrivateNotes.setText(AccountingUtil.getString("APPrintSettingPane.PrintPrivateNotes"));

         // The number label and field are added only when shown, so in batch mode the language row
         // comes first.
         if(isShowAprNumber){
        	 add(lbAPRNumber);
             add(txtAPRNumber);        	 
         }
         
         
         add(lbLanguage);
         add(txtLanguage);
         add(lbAcknowledgmentRequired);
         add(txtAcknowledgmentRequired);
         add(lbCertificateRequired);
         add(txtCertificateRequired);
         add(lbPrintComments);
         add(txtPrintComments);
         add(lbPrintPrivateNotes);
         add(txtPrintPrivateNotes);
         
   		 add(new JLabel(AccountingUtil.getString("APRPrintSettingPane.PrintReceiver")));
		 add(this.txtPrintReceiver);
         
   		 add(new JLabel(SalesUtil.getString("SalesOrderUI.PrintBoilerplate")));
         add(this.txtPrintBoilerplate);
    }
    
    public boolean checkInputAndGetData() throws Exception {
    	ClientUtil.trimWindowTextFields(this);

          if (!this.isShowAprNumber){
             // In batch mode the collection is passed on without checking it.
             data = this.aprNumbers;
        	  return true;
          }
    	  
		 // same APR as the parent
        if (parent.vo.getAprNumber().equalsIgnoreCase(this.txtAPRNumber.getText())) {
            data = parent.vo;
        } else {// by APR number
            // The server result, which may be null for an unknown number, goes straight into data
            // and is tested below.
            data = AccountingServerActionManager.getInstance().findAPRByPk(this.txtAPRNumber.getText());
        }

        // check the APR exist or not
        if (data == null) {
            CommonUI.showMessage(this, "APR #: " + this.txtAPRNumber.getText()
                    + AccountingUtil.getString("APRPrintSettingPane.doesnotexist"));
            // Returning false with the message shown keeps the caller from building a generator,
            // whose constructor casts data to a single APR.
            return false;
        } else {
           return true;
        }

 
    }

	@Override
	public String getPrintFileName() {
		// Empty in batch mode, since the APR number field is never filled there.
		return this.txtAPRNumber.getText();
	}

	@Override
	public Locale getSelectedLocale() {
		// The language box was set to the client's locale in both constructors, so this returns
		// that unless the user changed it.
		return this.txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return AccountingUtil.getString("APRPrintSettingPane.APRPrint");
	}
	
}
