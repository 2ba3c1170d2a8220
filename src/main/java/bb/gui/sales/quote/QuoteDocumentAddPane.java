/*
 * Form that either attaches a new file to a quote or edits an existing quote document's metadata.
 * With no vo a file is required; with a vo the fields are prefilled, a replacement file is
 * optional, and the document's control number identifies the record to update. add only validates
 * input and fills the MiscDocAgent; getFollowingUI then sends it to the server and reloads the
 * parent's document table from the reply. So getFollowingUI relies on add having run first.
 */
package bb.gui.sales.quote;

import bb.common.MiscDocAgent;
import bb.common.QuoteDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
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

public class QuoteDocumentAddPane extends AddActionPane {
	
	JLabel lbQuoteNumber = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.QuoteNumber"));
	DisplayTextField txtQuoteNumber = new DisplayTextField();
	
	JLabel lbLength = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Length"));
	DisplayTextField txtLength = new DisplayTextField();
	
	JLabel lbExtention = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Extention"));
	DisplayTextField txtExtention = new DisplayTextField();
	
	JLabel lbDate = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDate"));
	JDatePicker txtDate = new JDatePicker();
	
	JLabel lbDocumentDescription = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription"));
	JTextArea txtDocumentDescription = new JTextArea();
	
	JLabel lbComments = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Comments"));
	JTextArea txtComments = new JTextArea();
	
	JLabel lbAttach = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Attach"));
	JTextField txtAttach = new JTextField(10);
	OpenFileButton btnUpload = new OpenFileButton();
	JPanel attachPane = new JPanel(new BorderLayout());
	
	MiscDocAgent agent = new MiscDocAgent();
	
	QuoteDocumentVO vo = null;
	
	/**
	 * Supplies the quote (through quoteUI.vo) and the docTable that is refreshed after upload.
	 */
	QuoteUITablePane parent;
	
	public QuoteDocumentAddPane(QuoteUITablePane parent) {
		this(parent,null);
	}
	
	public QuoteDocumentAddPane(QuoteUITablePane parent,QuoteDocumentVO vo) {
		this.parent = parent;
		// Starts from the parent's quote number; setData later replaces it with the document's own
		// quote number when editing.
		txtQuoteNumber.setText(parent.quoteUI.vo.getQuoteNumber());
		this.vo = vo;
		init();
		if (vo != null) {
			setData();
		}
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
		setLayout(new TableLayout());
		add(lbQuoteNumber);
		add(txtQuoteNumber);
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
		btnUpload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A cancelled choice returns null and leaves any earlier selection in place.
				File selected = FileChooserManager.getSelectedFile(QuoteDocumentAddPane.this,
						new FileFilter[]{
						FileChooserManager.ALL_FILTER,
						FileChooserManager.PDF_FILTER,
						FileChooserManager.ZIP_FILTER
						});
				if(selected!=null){
					// The chosen file is kept in the file field for add; its name, length and
					// extension are shown at once.
					file = selected;
					txtAttach.setText(file.getName());
					txtLength.setText(file.length());
					txtExtention.setText(ClientUtil.getFileExtension(file));
				}
			}});
		// Attaching a file is required only when adding a new document.
		if(vo==null){
			ClientUtil.setRequisiteLabel(lbAttach);
		}
	}
	
	private void setData() {
		txtAttach.setText(vo.getDocName());
		txtComments.setText(vo.getComments());
		txtDocumentDescription.setText(vo.getDocumentDescription());
		txtExtention.setText(vo.getExtension());
		txtLength.setText(vo.getDocLength());
		txtQuoteNumber.setText(vo.getQuoteNumber());
		txtDate.setSelectedDate(vo.getDocumentDate());
	}
	
	File file;
	
	@Override
	public boolean add() throws Exception {
		// Rejects only the add case with no file; an edit may proceed without one.
		if(vo==null&&file==null){
			CommonUI.showMessage(this, SalesUtil.getString("QuoteDocumentAddPane.SelectaFileFirst"));
			return false;
		}
		// Only when a file was chosen, new or replacement, are its bytes, name, extension and
		// length put on the agent; an edit without a file sets none of these.
		if(file!=null){
			FileInputStream fin=null;
			BufferedInputStream bin=null;
			byte[] bytes=null;
			try {
				fin=new FileInputStream(file);
				bin = new BufferedInputStream(fin);
				bytes =new byte[fin.available()];
				bin.read(bytes);
			}catch(Exception e) {
				// A read error is shown and stops the method, which then returns false.
				ClientUtil.showException(this, e);
				return false;
			}finally{
				if(fin!=null)fin.close();
				if(bin!=null)bin.close();
			}
			agent.setDocument(bytes);
			agent.setDocName(ClientUtil.getFileName(file));
			agent.setExtension(ClientUtil.getFileExtension(file));
			agent.setDocLength(file.length());
		}
		// These fields are copied on both the add and edit paths.
		agent.setComments(txtComments.getText());
		agent.setDocumentDate(txtDate.getSelectedDate());
		agent.setDocDescription(txtDocumentDescription.getText());
		// The order number comes from the parent's quote, not from the displayed quote-number
		// field.
		agent.setOrderNumber(parent.quoteUI.vo.getQuoteNumber());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		// A control number is set only when editing; a new document leaves it unset.
		if(vo!=null){
			agent.setControlNumber(vo.getIi());
		}
		return true;
	}
	
	@Override
	public ClientUI getFollowingUI() throws Exception {
		// The server replies with the quote's document list, which replaces the table contents;
		// returning null opens no further screen.
		Collection result=SalesServerActionManager.getInstance().uploadOrUpdateQuoteDocument(agent);
		parent.docTable.installTableData(result);
		return null;
	}
}
