/*
 * Abstract form for attaching a file to an order or editing an existing attachment's details. A
 * new attachment needs a file chosen through the upload button; when editing, a file is optional
 * and only the details may change. add() checks the input and fills the shared MiscDocAgent, then
 * getFollowingUI sends that agent to the server and hands the result to the subclass through
 * installTableData. Subclasses supply the title, the document type and the table refresh.
 */
package bb.gui.base;

import bb.common.BB2Util;
import bb.common.MiscDocAgent;
import bb.common.OrderDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public abstract class OrderDocumentAddPane extends AddActionPane {
	/**
	 * getOrderTitle is called while the field is initialized, before any subclass fields are set,
	 * so an override must not depend on its own instance fields.
	 */
	JLabel lbSONumber= new JLabel(getOrderTitle());
	DisplayTextField txtOrderNumber= new DisplayTextField();
	JLabel lbLength= new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Length"));
	DisplayTextField txtLength= new DisplayTextField();
	JLabel lbExtention= new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Extention"));//后缀
	DisplayTextField txtExtention= new DisplayTextField();
	JLabel lbDate= new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDate"));
	JDatePicker txtDate= new JDatePicker();
	JLabel lbDocumentDescription= new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription"));
	JTextArea txtDocumentDescription=new JTextArea();
	JLabel lbComments= new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Comments"));
	JTextArea txtComments= new JTextArea();
	JLabel lbAttach= new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Attach"));
	JTextField txtAttach= new JTextField(10);
	OpenFileButton btnUpload= new OpenFileButton();
	JPanel attachPane= new JPanel(new BorderLayout());
	Component parent= null;

	MiscDocAgent agent = new MiscDocAgent();
	OrderDocumentVO vo= null;
	/**
	 * Set only by the upload button; when null, add() leaves the stored file content unchanged.
	 */
	File file;
	
	public OrderDocumentAddPane(Component parent, String orderNumber){
		this(parent, null, orderNumber);
	}
	
	/**
	 * Passing a VO means edit mode: fields are loaded from it, and the attachment is not marked as
	 * required.
	 */
	public OrderDocumentAddPane(Component parent, OrderDocumentVO vo, String orderNumber) {
		this.parent= parent;
		txtOrderNumber.setText(orderNumber);
		this.vo= vo;
		init();
		if(vo!= null)
			setData();
	}
	
	private void init() {
		txtDocumentDescription.setLineWrap(true);
		txtDocumentDescription.setWrapStyleWord(true);
		txtDocumentDescription.setRows(3);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);
		attachPane.add(txtAttach);
		attachPane.add(btnUpload, BorderLayout.EAST);
		
		this.setLayout(new TableLayout()) ;
		add(lbSONumber);
		add(txtOrderNumber);
		add(lbLength);
		add(txtLength);
		add(lbExtention);
		add(txtExtention);
		add(lbDate);
		add(txtDate);
		add(lbDocumentDescription);
		add(new JScrollPane(txtDocumentDescription));
		add(lbComments);
		add(new JScrollPane(txtComments));
		add(lbAttach);
		add(attachPane);

		btnUpload.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				File selected = FileChooserManager.getSelectedFile(parent, new FileFilter[]{
	  					FileChooserManager.ALL_FILTER, FileChooserManager.PDF_FILTER, FileChooserManager.ZIP_FILTER
	  				});
				
				if(selected!=null){
					// Length and extension are shown at once from the chosen file, before anything
					// is uploaded.
					file = selected;
					txtAttach.setText(file.getName());
					txtLength.setText(file.length());
					txtExtention.setText(ClientUtil.getFileExtension(file));
				}
			}
		});
		if(vo== null)
			ClientUtil.setRequisiteLabel(lbAttach);
	}

	private void setData() {
		txtLength.setText(vo.getDocLength());
		txtExtention.setText(vo.getExtension());
		txtDate.setSelectedDate(vo.getDocumentDate());
		txtDocumentDescription.setText(vo.getDocDescription());
		txtComments.setText(vo.getComments());
		txtAttach.setText(vo.getDocFileName());
	}
	
	public boolean add() throws Exception {
		// A new document cannot be saved without a chosen file.
		if(vo== null && file== null){
			CommonUI.showMessage(this, SalesUtil.getString("QuoteDocumentAddPane.SelectaFileFirst"));
			return false;
		}
		if(file!= null){
			FileInputStream fin = null;
			BufferedInputStream bin = null;
			byte[] bytes = null;
			try {
				fin = new FileInputStream(file);
				bin = new BufferedInputStream(fin);
				// The buffer size comes from available() and is filled by a single read() call;
				// when opening or reading fails, the error is shown and add() returns false.
				bytes= new byte[fin.available()];
				bin.read(bytes);
			} catch (Exception e) {
				ClientUtil.showException(this, e);
				return false;
			} finally {
				if (fin != null)
					fin.close();
				if (bin != null)
					bin.close();
			}
			
			// The file content, name, extension and length are set only when a new file was
			// chosen.
			agent.setDocument(bytes);
			agent.setDocName(ClientUtil.getFileName(file));
			agent.setExtension(ClientUtil.getFileExtension(file));
			agent.setDocLength(file.length());
		}
		
		agent.setComments(txtComments.getText());
		agent.setDocumentDate(txtDate.getSelectedDate());
		agent.setDocDescription(txtDocumentDescription.getText());
		agent.setOrderNumber(txtOrderNumber.getText());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		
		String docType= getDocType();
		// When editing, the VO's document type fills in for an empty subclass type, and its
		// control number tells the server which record to update.
		if(vo!= null){
			if(BB2Util.isEmptyString(docType))
				docType= vo.getDocType();
			agent.setControlNumber(vo.getIi());
		}
		agent.setDocType(docType);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// Sends the agent filled by add(), so add() must succeed first; the upload result goes
		// straight to installTableData and no following UI is opened.
		Collection result= CompanySettingServerActionManager.getInstance().uploadOrUpdateFTPOrderDoc(agent);
		installTableData(result);
		return null;
	}
	
	public abstract void installTableData(Object result);
	
	/**
	 * Empty by default; when editing, the existing type is then kept, and for a new document an
	 * empty type is sent.
	 */
	public String getDocType(){
		return "";
	}
	
	public String getOrderTitle(){
		return "";
	}

}
