/*
 * Shows a design control's description above its document table, with buttons to upload, edit and
 * delete documents, and it also takes files dragged onto the panel. The sequence is fixed when the
 * panel is built, and setVO supplies the design control number that each dropped file is stamped
 * with, so setVO should run before any drop. dragEnter fills the shared files list with the
 * dragged non-directory files. drop then reads each file into a MiscDocAgent, uploads it, and
 * reloads the table from the collection the server returns.
 */
package bb.gui.eng.dc;

import bb.common.DesignControlDocumentVO;
import bb.common.DesignControlVO;
import bb.common.MiscDocAgent;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.eng.EngineeringUtil;
import bb.gui.security.user.UserActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.EditWithoutCloseButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

public class DesignControlUIDocumentTabPane extends JPanel implements
		DropTargetListener {
	/**
	 * Passed to the document table and copied onto every agent uploaded by drop.
	 */
	String sequence = null;
	/**
	 * Stays null until setVO runs, and drop sends whatever value it holds as the order number.
	 */
	String dcNumber = null;
	DesignControlDocumentTable table = null;
	JTextArea txtDescription = new JTextArea();
	AddButton btnAdd = new AddButton();
	DeleteButton btnDelete = new DeleteButton();
	EditWithoutCloseButton btnEdit = new EditWithoutCloseButton();

	public DesignControlUIDocumentTabPane(String sequence) {
		super();
		this.sequence = sequence;
		this.table = new DesignControlDocumentTable(sequence);
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		JPanel operatePane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		operatePane.add(btnAdd);
		operatePane.add(btnEdit);
		operatePane.add(btnDelete);
		btnAdd.setText(EngineeringUtil
				.getString("DesignControlUIDocumentTabPane.UploadDocument")); //$NON-NLS-1$
		btnAdd.setMnemonic('U');
		btnAdd.setIcon(IconStore.OPEN_ICON);
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				edit();
			}

		});
		btnDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDelete_actionPerformed(e);
			}
		});
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				add();
			}

		});
		JSplitPane splitPane = new JSplitPane();
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPane.setContinuousLayout(true);
		splitPane.setDividerLocation(80);
		splitPane.add(new JScrollPane(txtDescription), JSplitPane.TOP);
		splitPane.add(new JScrollPane(table), JSplitPane.BOTTOM);
		table.setDeleteButton(btnDelete);
		table.setUpdateButton(btnEdit);
		txtDescription.setEditable(false);
		txtDescription.setLineWrap(true);
		txtDescription.setRows(5);

		this.add(splitPane);
		this.add(operatePane, BorderLayout.SOUTH);
	}

	public void setVO(String text, DesignControlVO vo) {
		// The buttons are hidden only for a CLOSED record when the user lacks general update
		// rights, and nothing in this panel makes them visible again.
		if ("CLOSED".equals(vo.getStatus())
				&& !UserActionManager.canUpdateAnything()) {
			btnEdit.setVisible(false);
			btnAdd.setVisible(false);
			btnDelete.setVisible(false);
		}
		this.dcNumber = vo.getDesignControlNumber();
		// The table is refilled from the value object's documents each time a record is set.
		table.installTableData(vo.getEdcDocuments());
		this.txtDescription.setText(text);
	}

	private void add() {
		DesignControlDocumentItemAddUI pane = new DesignControlDocumentItemAddUI(
				ClientUtil.getWindowForComponent(this), this);
		pane.setVisible(true);
	}

	private void edit() {
		DesignControlDocumentVO currentVo = (DesignControlDocumentVO) table
				.getSelectedObject();
		// With no row selected the Edit button does nothing.
		if (currentVo != null) {
			DesignControlDocumentItemEditUI ui = new DesignControlDocumentItemEditUI(
					currentVo, this);
			ui.setVisible(true);
		}

	}

	private void btnDelete_actionPerformed(ActionEvent e) {
		int answer = CommonUI
				.showWarningConfirm(this, EngineeringUtil
						.getString("DesignControlUITabPane.SureToDelete"), JOptionPane.YES_NO_OPTION); //$NON-NLS-1$
		if (answer == JOptionPane.YES_OPTION) {

			// The agent is built from the selected row only after the user answers Yes. The table
			// is then replaced with the list the server returns, and on a ServerActionException it
			// keeps its old rows.
			MiscDocAgent agent = DesignControlDocumentTable
					.createAgent((DesignControlDocumentVO) table
							.getSelectedObject());
			try {
				table.installTableData(EngServerActionManager.getInstance()
						.deleteDCDoc(agent));
			} catch (ServerActionException ex) {
				ClientUtil.showException(this, ex);
			}
		}
	}

	/**
	 * Created as a field initializer, so the panel registers itself as an active copy-or-move drop
	 * target when it is constructed.
	 */
	private DropTarget dropTarget = new DropTarget(this,
			DnDConstants.ACTION_COPY_OR_MOVE, this, true);
	/**
	 * Filled by dragEnter and read by drop, and it is the only link between the two events.
	 */
	private List<File> files = new ArrayList<File>();

	public void dragEnter(DropTargetDragEvent dtde) {
		// Cleared on each new drag so a drop never uploads files left from an earlier drag.
		files.clear();
		DataFlavor[] dataFlavors = dtde.getCurrentDataFlavors();
		// Files are collected only when the first offered flavor is a file list. Otherwise the
		// list stays empty and drop returns without uploading.
		if (dataFlavors[0].match(DataFlavor.javaFileListFlavor)) {
			try {
				Transferable tr = dtde.getTransferable();
				Object obj = tr
						.getTransferData(DataFlavor.javaFileListFlavor);
				List<File> files = (List<File>) obj;
				for (int i = 0; i < files.size(); i++) {
					// Directories are skipped, so dragging two files and one folder leaves two
					// entries.
					if (!files.get(i).isDirectory()) {
						this.files.add(files.get(i));
					}
				}
			} catch (UnsupportedFlavorException ex) {

			} catch (IOException ex) {

			}
		}
	}

	public void dragExit(DropTargetEvent dte) {

	}

	public void dragOver(DropTargetDragEvent dtde) {

	}

	public void drop(DropTargetDropEvent dtde) {
		try {

			if (files == null || files.isEmpty()) {
				return;
			}
			// Each upload's returned collection replaces the previous one, so the table shows the
			// result of the last upload.
			Collection<DesignControlDocumentVO> list = null;
			for (File file : files) {
				if (file != null && !file.isDirectory()) {
					MiscDocAgent agent = new MiscDocAgent();
					if (file != null) {
						FileInputStream fin = new FileInputStream(file);
						BufferedInputStream bin = new BufferedInputStream(fin);
						byte[] bytes = new byte[fin.available()];
						bin.read(bytes);
						agent.setDocument(bytes);
						agent.setDocName(ClientUtil.getFileName(file));
						agent.setExtension(ClientUtil.getFileExtension(file));
						agent.setDocLength(file.length());
						fin.close();
						bin.close();
					}
					agent.setDocumentDate(new Date());
					agent.setOrderNumber(dcNumber);
					agent.setSequence(sequence);
					agent.setLanIp(ClientUtil.getLocalIpAddress());
					agent.setMacAdd(ClientUtil.getHardwareAddress());
					list = EngServerActionManager.getInstance().uploadDCDoc(
							agent);
				}
			}
			if (list != null) {
				table.installTableData(list);
			}

		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {

	}

}
