/*
 * A Swing dialog collects a tool document file and its metadata, checks them against server state,
 * and passes the file to an upload routine that reports into a progress bar. The constructors
 * build the form through init, may prefill it from a ToolDocumentVO, and may record an owning
 * ToolUI. Choosing a file with the explore button stores it in selectedFile, which doAdd later
 * reads. It also splits a name of the form NUMBER_REVISION_language.ext into the number, revision
 * and language fields. The Add button runs doAdd, which validates the input, builds the document
 * key, asks before overwriting and then starts the upload. When the upload finishes, the owning
 * ToolUI is refreshed on a new thread, or the uploaded document is opened if there is no owner.
 */
package bb.gui.doc.tooldoc;

import bb.common.BB2Document;
import bb.common.BB2Util;
import bb.common.PartPK;
import bb.common.ToolDocumentPK;
import bb.common.ToolDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.FontStyle;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.DocumentTypeWithNullComboBox;
import bb.gui.company.ToolDocumentServerSettingAddPane;
import bb.gui.doc.DocumentUtil;
import bb.gui.doc.FinishAction;
import bb.gui.doc.partdoc.DocumentPublicComboBox;
import bb.gui.eng.EngineeringConst;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.man.toolroom.ToolUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.textfield.BB2InPutTextFactory;

import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * for upload tooling document
 */
public class UploadToolDocumentUI extends ClientUI
{
	/**
	 * noteStringRed is shown as a large label in the form's last row, and noteString is the
	 * message shown when a chosen file name cannot be split into three parts.
	 */
	String noteStringRed  = DocumentUtil.getString("UploadToolDocumentUI.titleRed");
	String noteString  = DocumentUtil.getString("UploadToolDocumentUI.title");

    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    JLabel jLabel1 = new JLabel();
    BrowserPane txtDocumentNumber = new BrowserPane();
    JLabel jLabel2 = new JLabel();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * doAdd opens the upload stream from this field's text, while its existence and length checks
     * use selectedFile.
     */
    JTextField txtLocalFile = BB2InPutTextFactory.getInPutMustTextField();
    OpenFileButton btnExplore = new OpenFileButton();
    /**
     * With this override, showEmptyAsAll returns false for this combo; doAdd stops with a message
     * when nothing is selected here.
     */
    DocumentTypeWithNullComboBox txtDocumentType = new DocumentTypeWithNullComboBox(){
    	@Override
    	public boolean showEmptyAsAll(){
    		return false;
    	}
    };
    DisplayTextField txtLanguage = new LanguageTextField();
    JTextField txtRevision = new DisplayTextField();
    JProgressBar progressBar = new JProgressBar();
    DocumentPublicComboBox txtSecurityLevel = new DocumentPublicComboBox(false);
    JLabel lbDocumentType = new JLabel(DocumentUtil.getString("UploadDocumentUI.DocumentType"));
    /**
     * The owning tool window, or null; when set, its part number is compared with the document
     * number and it is refreshed after a finished upload.
     */
    ToolUI ui = null;
    JTextField txtComments = new JTextField();

    public UploadToolDocumentUI()                              
    {
        this(null,null);
    }
    public UploadToolDocumentUI(ToolUI ui){
        this(null,ui);
    }
    public UploadToolDocumentUI(ToolDocumentVO vo)
    {
        this(vo,null);
    }
    /**
     * Every other constructor delegates here; init runs first because it clears txtDocumentNumber,
     * so the prefill must come after it.
     */
    public UploadToolDocumentUI(ToolDocumentVO vo, ToolUI ui)
    {
        init();
        this.ui = ui;
        if(vo!=null){
        	txtDocumentNumber.setText(vo.getPk().getPartNumber());
        	txtDocumentType.setSelectedItem(vo.getPk().getDocumentType());
        	txtRevision.setText(vo.getPk().getDocVersion());
        	txtLanguage.setText(vo.getPk().getLanguage());
        	// Builds the name the chooser parses: part "ab12", version "c", language "EN" and
        	// extension "pdf" give "AB12_C_en.pdf"; selectedFile stays null, so doAdd still
        	// requires a file to be chosen.
        	txtLocalFile.setText(vo.getPk().getPartNumber().toUpperCase()+"_"+
        			vo.getPk().getDocVersion().toUpperCase()+"_"+
        			vo.getPk().getLanguage().toLowerCase()+"."+vo.getExtension());
        }
        ClientUtil.setupWindow(this);
    }
    /**
     * Lays out a two-column form of eight rows (labels, then fields) above the progress bar, with
     * the button pane at the bottom, and wires the explore, add and document-number listeners.
     */
    private void init()
    {
    	progressBar.setStringPainted(true);
        this.setLayout(new BorderLayout());
        this.setTitle(DocumentUtil.getString("UploadToolDocumentUI.UploadToolDocument"));
        JPanel generalPane=new JPanel();
        // -2.0 = preferred size, -1.0 = fill
        generalPane.setLayout(new TableLayoutEx( 
        							new double[]{-2.0,-1.0}, 
									new double[]{-2.0,-2.0,-2.0,-2.0,
        									-2.0,-2.0,-2.0,-2.0},5,5));
        generalPane.setBorder(ClientUtil.createTitleBorder(DocumentUtil.getString("UploadDocumentUI.GeneralInformation")));
        jLabel1.setText(DocumentUtil.getString("UploadDocumentUI.Document"));
        jLabel2.setText(DocumentUtil.getString("UploadDocumentUI.DocumentFile"));
        jPanel1.setLayout(borderLayout1);
        txtDocumentNumber.setText("");
        btnExplore.setText("");
        generalPane.add(jLabel1,"0,0");
        generalPane.add(txtDocumentNumber,"1,0");
        generalPane.add(lbDocumentType,"0,1");
        generalPane.add(txtDocumentType,"1,1");
        generalPane.add(new JLabel(DocumentUtil.getString("UploadDocumentUI.DocumentRevision")),"0,2");
        generalPane.add(txtRevision,"1,2");
        generalPane.add(new JLabel(DocumentUtil.getString("UploadDocumentUI.DocumentLanguage")),"0,3");
        generalPane.add(txtLanguage,"1,3");
        JLabel lbSecurityLevel = new JLabel(DocumentUtil.getString("UploadDocumentUI.SecurityLevel")); 
        generalPane.add(lbSecurityLevel,"0,4");
        generalPane.add(txtSecurityLevel,"1,4");
        
        generalPane.add(new JLabel(GeneralUtil.getString("General.CommentsColon")),"0,5");
        generalPane.add(txtComments,"1,5");
        
        generalPane.add(jLabel2,"0,6");
        generalPane.add(jPanel1,"1,6");
        
        JLabel lbNote = new JLabel();
    	lbNote.setText(this.noteStringRed);
    	lbNote.setFont(FontStyle.getInstance().getLargeFont());
    	// The cell spec "0,7,1,7" spans the note across both columns of the last row.
    	generalPane.add(lbNote,"0,7,1,7");
        
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.add(generalPane,BorderLayout.CENTER);
        mainPane.add(progressBar,BorderLayout.SOUTH);
        // Pads the top, left and right by 10 pixels and leaves no padding at the bottom, so the
        // form sits flush against the button pane.
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.add(buttonPane,BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        jPanel1.add(txtLocalFile,BorderLayout.CENTER);
        jPanel1.add(btnExplore, BorderLayout.EAST);
        btnExplore.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // selectedFile is replaced by whatever the chooser returns, including null when
                // the dialog is cancelled.
                selectedFile = FileChooserManager.getSelectedFile(btnExplore,
                		new FileFilter[]{FileChooserManager.XLS_FILTER,
	                            FileChooserManager.DOC_FILTER,FileChooserManager.ZIP_FILTER,FileChooserManager.PDF_FILTER,
	                            new FileFilter(){
									// Besides the four single-type filters, this combined filter
									// accepts directories, so the user can still navigate into
									// them, and any file with an xls, doc, zip or pdf extension in
									// any letter case.
									@Override
									public boolean accept(File f) {
										if (f.isDirectory()) {
											return true;
										}
										String extent = ClientUtil.getFileExtension(f);
										if (extent!= null
												&& (extent.equalsIgnoreCase("xls")
														|| extent.equalsIgnoreCase("doc")
														|| extent.equalsIgnoreCase("zip")
														|| extent.equalsIgnoreCase("pdf")
														)) {
											return true;
										}
										return false;
									}
									@Override
									public String getDescription() {
										return "All Document files(*.pdf,*.doc,*.zip,*.xls)";
									}
	                            }
                		});
                if(selectedFile != null && selectedFile.exists()){
                	txtLocalFile.setText(selectedFile.getAbsolutePath());
                	//split the file name
                	String filename = selectedFile.getName();
                	filename = filename.substring(0, filename.lastIndexOf("."));
                	// Example: "T100_b_EN.pdf" becomes "T100_b_EN" and splits into
                	// ["T100","b","EN"], giving number "T100", revision "B" and language "EN".
                	// String.split drops trailing empty parts, so "A_B_.pdf" yields only two
                	// parts.
                	String[] texts = filename.split("_");
                	try{
                		//split to document number, revision, language, and setup text of revision and language textfields.
	                	String docName =  texts.length==3?texts[0]==null?"":(texts[0].toUpperCase()):"";
	                	String rev =  texts.length==3?texts[1]==null?"":(texts[1].toUpperCase()):"";
	                	String lang =  texts.length==3?texts[2]==null?"":(texts[2]):"";
	                	// Any part count other than three makes all three values empty, so the
	                	// path is cleared and the expected naming is shown. A middle part that is
	                	// empty but surrounded by two others still passes this check.
	                	if(ClientUtil.stringIsEmpty(docName) && ClientUtil.stringIsEmpty(rev) && ClientUtil.stringIsEmpty(lang)){
		                	txtLocalFile.setText("");
		                	CommonUI.showMessage(UploadToolDocumentUI.this, noteString);
		                	return;
	                	}
	                	txtDocumentNumber.setText(docName);
	                	txtRevision.setText(rev);
	                	// The language is passed through filtrateLanguage before it is displayed,
	                	// so the shown value may differ from the raw third part.
	                	lang = ClientUtil.filtrateLanguage(lang);
	                	txtLanguage.setText(lang);
	                	// The upper-cased parsed number is compared case-sensitively with the
	                	// owner's part number; a mismatch turns the field red as a warning, and
	                	// doAdd asks again before uploading.
	                	if (ui != null && !ui.getVo().getPk().getPartNumber().equals(docName)) {
	                		txtDocumentNumber.setBackground(Color.red);
	                	} else {
	                        txtDocumentNumber.setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
	                	}
                	} catch (Exception ex) {
                		ex.printStackTrace();
	                	txtLocalFile.setText("");
	                	CommonUI.showMessage(UploadToolDocumentUI.this, noteString+":"+ex.getMessage());
	                	return;
                	}
                }else if(selectedFile!=null){
                	CommonUI.showMessage(UploadToolDocumentUI.this,DocumentUtil.getString("UploadDocumentUI.FileNoExits"));
                }
            }
        });
       buttonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                doAdd();
            }
        });
                
        ClientUtil.setRequisiteLabel(lbDocumentType);
        ClientUtil.setRequisiteLabel(jLabel2);
       // An action on the document number field opens the tool list for its trimmed text; blank
       // text does nothing.
       txtDocumentNumber.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if(txtDocumentNumber.getText()!=null&&!txtDocumentNumber.getText().trim().equals("")){
					ToolActionManager.showToolListUI(txtDocumentNumber.getText().trim());
				}
			}
        });
    }
    private File selectedFile = null;
    /**
     * Returns true once the upload has been started and false when any check stops it. The checks
     * run in this order: type, server setting, chosen file, owner mismatch, number and path, tool
     * existence, then overwrite.
     */
    private boolean doAdd()
    {
    	//if document type empty return false
        if(ClientUtil.isNullString(
        		StringUtil.removeLastColon(DocumentUtil.getString("UploadDocumentUI.DocumentType")),txtDocumentType,this)){
            return false;
        }
        try {
   			String type = ClientUtil.getStringFromObject(txtDocumentType.getSelectedItem());
			// If no tool document server is configured for the type, answering yes opens the
			// setting dialog and stops, while answering no continues. A ServerActionException here
			// is only shown, and the upload goes on.
			boolean docSetting = CompanySettingServerActionManager.getInstance().isToolDocumentServerExist(type);
			if(!docSetting){
				boolean ok = CommonUI.showYesNoConfirm(this, DocumentUtil.getString("UploadToolDocumentUI.ToolDocumentTypeNotExist"));
				if(ok){
					ToolDocumentServerSettingAddPane addPane = new ToolDocumentServerSettingAddPane();
					addPane.setDocumentType(type);
					AddUI ui=AddUI.createAddDialog(addPane, CompanySettingsUtil.getString("ToolDocumentServerSettingActionManager.2AddToolDocumentSetting"));
					ui.setVisible();
					return false;
				}
			}
		} catch (ServerActionException e1) {
			ClientUtil.showException(e1);
		}
		// The null, existence and length checks all use selectedFile; for example, a zero-byte
		// file stops here with a message.
		if(selectedFile ==null){
            CommonUI.showMessage(this,DocumentUtil.getString(
            		"UploadDocumentUI.Nofileselected"));
            return false;
        }
        if(!selectedFile.exists()){
            CommonUI.showMessage(this,EngineeringUtil.getString(
            					"UploadDwfUI.Cannotfindsystemfileinthepath"));
            return false;
        }
        if(selectedFile.length()<=0L){
            CommonUI.showMessage(this,DocumentUtil.getString(
            		"UploadDocumentUI.DocumentLengthmustbelargerthanzero"));
            return false;
        }
        // Trims the text fields before they are read, so the number comparison and later checks
        // ignore surrounding spaces.
        ClientUtil.trimWindowTextFields(this);
        final String docName = this.txtDocumentNumber.getText();
        String localFileName = this.txtLocalFile.getText();        
        // The confirm dialog shows the typed number and the owner's part number; choosing No
        // cancels, while closing the dialog returns a value other than NO_OPTION and so proceeds.
        if (ui != null && !ui.getVo().getPk().getPartNumber().equals(docName)) {
        	int option = JOptionPane.showConfirmDialog(this
    			, DocumentUtil.getString("UploadDocumentUI.PartNumberDifferent"
    					, new Object[]{docName, ui.getVo().getPk().getPartNumber()})
    			, ManufacturingUtil.getString("UWToolDescriptionPane.ConfirmDialog2")
    			, JOptionPane.YES_NO_OPTION);
            if (option == JOptionPane.NO_OPTION) {
            	return false;
            }
        }
        final ToolDocumentPK pk = new ToolDocumentPK();

        
        try
        {
            DocumentServerActionManager.getInstance().upLoad();
            FileInputStream input =
                new FileInputStream(localFileName);
            BB2Document doc = new BB2Document(docName, this.txtRevision.getText(), this.txtLanguage.getText(),
					this.txtDocumentType.getSelectedItem().toString());
            doc.setComments(txtComments.getText());
            {
	            if(ClientUtil.stringIsEmpty(docName)){
	                CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.please"));
	                this.txtDocumentNumber.requestFocus();
	                return false;
	            }
                if(ClientUtil.stringIsEmpty(localFileName)){
                    CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.please"));
                    this.txtLocalFile.requestFocus();
                    return false;
                }
                String partType =  this.txtDocumentType.getSelectedItem().toString();
                // A tool counts as existing if it is found under the selected document type used
                // as a part type, or under "P/A", or under any type from getPartTypes. The loop
                // stops at the first match.
                boolean partExist = ManServerActionManager.getInstance().isToolExistent(new PartPK(docName, partType))
                    ||ManServerActionManager.getInstance().isToolExistent(new PartPK(docName, "P/A"));

                if(!partExist) {
                	String[] types = EngineeringConst.getPartTypes();
                	for(String type: types) {
                		partExist = ManServerActionManager.getInstance().isToolExistent(new PartPK(docName, type));
                		if(partExist)
                			break;
                	}
                }
    			if (!partExist) {
                    CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.part", new String[]{docName, ""}));
                    this.txtLocalFile.requestFocus();
                    return false;
                }
        			
                // The key is built from the trimmed field texts, and its language is filtered with
                // BB2Util so it matches the stored form.
                pk.setPartNumber(txtDocumentNumber.getText());
                pk.setDocumentType(txtDocumentType.getSelectedItem().toString());
                pk.setDocVersion(txtRevision.getText());
    	        pk.setLanguage(BB2Util.filtrateLanguage(txtLanguage.getText()));
                
                // JOptionPane.YES_OPTION equals OK_OPTION, so only Yes continues the overwrite; No
                // or closing the dialog returns false.
                if(DocumentServerActionManager.getInstance().isToolDocumentExist(pk)
                	&& JOptionPane.OK_OPTION
                           != JOptionPane.showConfirmDialog(this,
                               DocumentUtil.getString("UploadDocumentUI.Overwrite"),
                               GeneralUtil.getString("DownloadFileUI.Selectanoption"),
                               JOptionPane.YES_NO_OPTION))
                {
                    return false;
                }
            }
            
            // Disabling Add keeps a second upload from starting while this one runs; nothing in
            // this class enables it again.
            buttonPane.getAddButton().setEnabled(false);
            // pk is final so this callback can capture it. The owner refresh runs on a new thread,
            // not on the thread that calls finished.
            FinishAction action = new FinishAction(){
				public void finished() {
					if(ui!=null){
						new Thread(){
							@Override
							public void run() {
								ui.refresh();
							}
						}.start();
					} else {
						ToolDocumentActionManager.showDocument(UploadToolDocumentUI.this, pk);
					}
				}
            };
            try {
            	// Concatenating with "" turns the selected security level into its string form for
            	// the upload call.
            	DocumentUtil.uploadToolDocument(doc, ClientUtil.getFileExtension(selectedFile), input, progressBar, this.txtSecurityLevel.getSelectedItem()+"",action);
            } catch(Exception ex) {
            	ClientUtil.showException(UploadToolDocumentUI.this, ex);
            }
            return true;
        } catch (Exception ex)
        {
        	ClientUtil.showException(this, ex);
            return false;
        }
    }
	/**
	 * Returns the combo box from which doAdd reads both the document type and the first part type
	 * it checks.
	 */
	public DocumentTypeWithNullComboBox getTxtDocumentType() {
		return txtDocumentType;
	}
	public void setTxtDocumentType(DocumentTypeWithNullComboBox txtDocumentType) {
		this.txtDocumentType = txtDocumentType;
	}
}
