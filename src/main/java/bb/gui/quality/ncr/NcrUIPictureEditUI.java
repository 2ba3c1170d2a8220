/*
 * Dialog for adding a picture to a nonconformance record or editing an existing one. The
 * constructor lays out the form and fills in the record number and comments from the value object.
 * Choosing a file through the open button stores it and shows its name, extension and length. On
 * save, add() checks the input, builds an upload agent from the value object, attaches the file
 * bytes if a file was chosen, and refreshes the owning picture pane's table with the server's
 * reply.
 */
package bb.gui.quality.ncr;

import bb.common.MiscDocAgent;
import bb.common.NCRPictureVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class NcrUIPictureEditUI extends AddActionPane{
	private DisplayTextField txtNcrNumber=new DisplayTextField();
	private DisplayTextField txtExtension=new DisplayTextField();
	private DisplayTextField txtFileName=new DisplayTextField();
	private DisplayTextField txtLength=new DisplayTextField();
	private JTextArea txtComments=new JTextArea();
	private JTextField txtPicture=new JTextField(); 
	/**
	 * When false, the dialog is adding a new picture, so a file must be chosen before saving.
	 */
	private boolean isEdit=false;
	private NCRPictureVO vo=null;
	private NcrUIPicturePane picturePane=null;
	/**
	 * Set only by pickPicture; while null, add() attaches no document data to the agent.
	 */
	private File imageFile=null;
	public NcrUIPictureEditUI(NCRPictureVO vo,boolean isEdit,
			NcrUIPicturePane picturePane){
		// isEdit must be assigned before init(), because init() reads it to decide whether the
		// picture label is marked as required.
		this.isEdit=isEdit;
		this.picturePane=picturePane;
		this.vo=vo;
		init();
		this.txtNcrNumber.setText(vo.getNcrNumber());
		this.txtComments.setText(vo.getComments());
		ClientUtil.setupWindow(this);
	}

	private void init(){
		txtComments.setLineWrap(true);
	    txtComments.setWrapStyleWord(true);
	    txtComments.setRows(3);
		JPanel pane=new JPanel(new TableLayout(10,10));
		JPanel txtPicturePane=new JPanel(new BorderLayout());
		BB2UIButton btnPicture=new BB2UIButton(IconStore.OPEN_ICON);
		JLabel lbPictrue=new JLabel(QualityUtil.getString("NcrUIPictureEditUI.Picture"));
		setLayout(new BorderLayout());
		pane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		add(pane,BorderLayout.CENTER);
		pane.add(new JLabel(QualityUtil.getString("NcrUIPictureEditUI.NcrNumber")));
		pane.add(txtNcrNumber);
		pane.add(new JLabel(QualityUtil.getString("NcrUIPictureEditUI.FileName")));
		pane.add(txtFileName);
		pane.add(new JLabel(QualityUtil.getString("NcrUIPictureEditUI.Extension")));
		pane.add(txtExtension);
		pane.add(new JLabel(QualityUtil.getString("NcrUIPictureEditUI.Length")));
		pane.add(txtLength);
		pane.add(lbPictrue);
		pane.add(txtPicturePane);
		pane.add(new JLabel(ClientUtil.getRequisiteLabelString(
                QualityUtil.getString("NcrUIPictureEditUI.Coments"))));
		pane.add(new JScrollPane(txtComments));
		txtPicturePane.add(txtPicture,BorderLayout.CENTER);
		txtPicturePane.add(btnPicture,BorderLayout.EAST);
		// Only add mode marks the picture label as required, matching the file check in add().
		if(!isEdit)
			ClientUtil.setRequisiteLabel(lbPictrue);
		btnPicture.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				pickPicture();
			}
		});
	}
	/**
	 * If the chooser returns null, the earlier choice and the displayed fields stay as they were.
	 */
	private void pickPicture(){
		File selected=FileChooserManager.getSelectedFile(this);
		if(selected!=null){
			imageFile=selected;
			txtPicture.setText(imageFile.getAbsolutePath());
			txtFileName.setText(ClientUtil.getFileName(imageFile));
			txtExtension.setText(ClientUtil.getFileExtension(imageFile));
			txtLength.setText(imageFile.length());
			txtLength.setHorizontalAlignment(txtExtension.getHorizontalAlignment());
		}
	}
	@Override
	public boolean add() throws Exception {
		// The comments are required in both modes and are checked before the picture, so a missing
		// comment is reported first.
		ClientUtil.trimWindowTextFields(this);
		if(ClientUtil.isNullString(QualityUtil.getString("NcrUIPictureEditUI.Coments"),
                this.txtComments,this))
            return false;
		// The comments are copied into the value object before the agent is created, so the agent
		// carries the edited text.
		vo.setComments(txtComments.getText());
		MiscDocAgent agent=NcrActionManager.createAgent(vo);
		// For example, in add mode with no file chosen, focus moves to the path field and saving
		// stops; in edit mode without a file, only the comments are sent.
		if(!isEdit&&imageFile==null){
			this.txtPicture.requestFocus();
			CommonUI.showInputRequied(this,
					QualityUtil.getString("NcrUIPictureEditUI.Picture"));
			return false;
		}
		if(imageFile!=null){
			FileInputStream fin=null;
			try{
				agent.setExtension(ClientUtil.getFileExtension(imageFile));
				agent.setDocLength(imageFile.length());
				agent.setDocName(ClientUtil.getFileName(imageFile));
				fin=new FileInputStream(imageFile);
				// The buffer is sized from available() on the freshly opened stream and then
				// filled by a single read.
				byte[] stream=new byte[fin.available()];
				fin.read(stream);
				agent.setDocument(stream);
				fin.close();
			}catch(IOException e){
				ClientUtil.showException(e);
				return false;
			}
			finally{
				if(fin!=null)
					fin.close();
			}
		}
		try{
			// The server's reply is installed directly into the picture pane's table so the list
			// shows the saved picture.
			picturePane.table.installTableData(QualityServerActionManager.getInstance().uploadOrUpdateNCRPicture(agent));
		}catch(ServerActionException e){
			ClientUtil.showException(this,e); 
		}
		return true;
	}

	@Override
	public ClientUI getFollowingUI()throws Exception {
		return null;
	}

}
