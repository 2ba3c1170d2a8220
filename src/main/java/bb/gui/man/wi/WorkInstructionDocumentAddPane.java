/*
 * Form pane for uploading a work instruction document for the work instruction shown in the
 * enclosing WorkInstructionUI. The constructor reads the set id from that UI, lays out the
 * labelled fields and the attach chooser, and prefills the fields from a given vo. add() checks
 * that a file is present, reads the chosen file into bytes, and fills the shared MiscDocAgent with
 * the file data, part key, set id, user text and client addresses. getFollowingUI() then sends
 * that agent to the server and loads the returned rows into the parent pane's table, so add() must
 * succeed before getFollowingUI() runs.
 */
package bb.gui.man.wi;

import bb.common.MiscDocAgent;
import bb.common.WorkInstructionDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberDisplayTextField;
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

/**
 * used to upload WorkInstruction document
 * even when vo != null it's still in create mode
 */
public class WorkInstructionDocumentAddPane extends AddActionPane {

	WorkInstructionDocumentVO WorkInstructionDocument = null;

	/**
	 * Display only; holds the set id with a "WI" prefix, which add() strips off again.
	 */
	private JTextField txtSetId = new DisplayTextField();

	private JTextArea txtDocDescription = new JTextArea();

	private JDatePicker txtDocumentDate = new JDatePicker();

	private JTextArea txtComments = new JTextArea();

	private JTextField txtExtension = new DisplayTextField();

	private JTextField txtDocFileName = new DisplayTextField();

	/**
	 * Filled with the chosen file's length in bytes, or the vo's stored length.
	 */
	private NumberDisplayTextField txtDocLength = new NumberDisplayTextField();
	
	JLabel lbAttach = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Attach"));
	JTextField txtAttach = new DisplayTextField();
	OpenFileButton btnUpload = new OpenFileButton();
	JPanel attachPane = new JPanel(new BorderLayout());
	
	WorkInstructionDocumentPane parent = null;
	WorkInstructionUI ui = null;
	WorkInstructionDocumentVO vo = null;
	/**
	 * Shared by add() and getFollowingUI(); it is created once, so values from an earlier add()
	 * remain unless overwritten.
	 */
	MiscDocAgent agent = new MiscDocAgent();
	/**
	 * Stays null until the chooser returns a file; with a vo and no new file, add() skips the
	 * file-reading part entirely.
	 */
	File file = null;

	public WorkInstructionDocumentAddPane(WorkInstructionDocumentPane parent) {
	    this(parent, null);
	}
	
	public WorkInstructionDocumentAddPane(WorkInstructionDocumentPane parent, WorkInstructionDocumentVO vo) {
		this.parent = parent;
		// The parent must sit inside a WorkInstructionUI whose vo is already set, or this cast or
		// the next line fails.
		ui = (WorkInstructionUI) ClientUtil.getClientUIForComponent(parent);
		// For example, set id 12 shows as "WI12", and add() turns it back into "12".
		txtSetId.setText("WI" + ui.vo.getPk().getSetId());
		this.vo = vo;
		
		setLayout(new TableLayout(5, 5));

		txtDocDescription.setLineWrap(true);
		txtDocDescription.setWrapStyleWord(true);
		txtDocDescription.setRows(3);

		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);

		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.SetId")));
		add(txtSetId);
		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.DocumentDate")));
		add(txtDocumentDate);
		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.DocDescription")));
		add(new JScrollPane(txtDocDescription));

		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.Comments")));
		add(new JScrollPane(txtComments));

		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.Extension")));
		add(txtExtension);
		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.DocFileName")));
		add(txtDocFileName);
		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.DocLength")));
		add(txtDocLength);
		attachPane.add(txtAttach);
		attachPane.add(btnUpload, BorderLayout.EAST);
		add(lbAttach);
		add(attachPane);
		btnUpload.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// A cancelled chooser leaves the fields and any file picked earlier untouched.
				File selected = FileChooserManager.getSelectedFile(WorkInstructionDocumentAddPane.this,
						new FileFilter[] { FileChooserManager.ALL_FILTER, FileChooserManager.PDF_FILTER,
								FileChooserManager.ZIP_FILTER });
				if (selected != null) {
					file = selected;
					txtAttach.setText(file.getName());
					txtDocFileName.setText(file.getName());
					txtDocLength.setText(file.length() + "");
					txtExtension.setText(ClientUtil.getFileExtension(file));
				}
			}
		});
		// The attach field is marked required only for a new document; add() enforces the same
		// rule.
		if(vo == null){
			ClientUtil.setRequisiteLabel(lbAttach);
		}
		setData();
	}

	/**
	 * Copies the vo's stored values into the fields. The attach field shows the stored file name,
	 * but file stays null, so no bytes are re-sent.
	 */
	private void setData() {
		if (vo != null) {
			txtDocumentDate.setSelectedDate(vo.getDocumentDate());
			txtDocDescription.setText(vo.getDocDescription());
			txtComments.setText(vo.getComments());
			txtExtension.setText(vo.getExtension());
			txtDocFileName.setText(vo.getDocFileName());
			txtDocLength.setText(vo.getDocLength() + "");
			txtExtension.setText(vo.getExtension());
			txtAttach.setText(vo.getDocFileName());
		}
	}

	public boolean add() throws Exception {
		// A new document needs a chosen file; with a vo the existing document can be saved without
		// one.
		if(vo == null && file == null){
			CommonUI.showMessage(this, PurchasingUtil.getString("PODocumentAddPane.Selectafilefirst"));
			return false;
		}
		if (file != null) {
			FileInputStream fin = null;
			BufferedInputStream bin = null;

			byte[] bytes = null;

			try {
				fin = new FileInputStream(file);
				bin = new BufferedInputStream(fin);
				// The buffer is sized from the stream's available() count before a single read.
				bytes = new byte[fin.available()];
				bin.read(bytes);
			} catch (Exception e) {
				// A read failure is shown to the user but not rethrown, and add() returns false.
				ClientUtil.showException(this, e);
				return false;
			} finally {
				if (fin != null) {
					fin.close();
				}
				if (bin != null) {
					bin.close();
				}
			}
			// Document bytes, name, extension and length are set only when a new file was chosen
			// in this pane.
			agent.setDocument(bytes);
			
			agent.setDocName(ClientUtil.getFileName(file));
			agent.setExtension(ClientUtil.getFileExtension(file));
			agent.setDocLength(file.length());
		}
		agent.setPartNumber(ui.vo.getPk().getPartNumber());
		agent.setPartType(ui.vo.getPk().getPartType());
		agent.setPartFrom(ui.vo.getPk().getPartFrom());
		// Removes the first "WI" so the server receives the bare set id.
		agent.setSetId(txtSetId.getText().replaceFirst("WI", ""));
		agent.setComments(txtComments.getText());
		agent.setDocDescription(txtDocDescription.getText());
		agent.setDocumentDate(txtDocumentDate.getSelectedDate());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		if(vo != null){
			// When editing from a vo, its ii value is sent as the control number.
			agent.setControlNumber(vo.getIi());
		}
		return true;
	}
	
	/**
	 * Uploads the agent, installs the returned collection into the parent table and shows the
	 * enclosing client UI again. Returning null means no further UI follows.
	 */
	public ClientUI getFollowingUI() throws Exception {
		Collection result = ManServerActionManager.getInstance().uploadWorkInstructionDocument(agent);
		parent.table.installTableData(result);
		ClientUtil.getClientUIForComponent(parent).setVisible();
		return null;
	}

	public static String getTitle() {
		return "2Add WorkInstructionDocument";
	}
}
