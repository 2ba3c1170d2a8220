/*
 * Provides the actions for the tool document list: detail, download and delete. The detail and
 * download listeners act only when exactly one row is selected. They take the last element of that
 * row's vector as an AllPartDocumentsVO, convert it with getToolDocumentVO, and fetch the full
 * record from the server by its key. Detail opens a DownloadToolDocumentUI in a main tab, and
 * download passes the fetched record to DocumentUtil.downloadDocument. Deletion sends a
 * DocumentInfoAgent holding the document key and the client's address. Updates are turned off and
 * deletion is turned on.
 */
package bb.gui.doc.tooldoc;

import bb.common.AllPartDocumentsVO;
import bb.common.DocumentInfoAgent;
import bb.common.ToolDocumentPK;
import bb.common.ToolDocumentVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.ClientUI;
import bb.gui.doc.DocumentUtil;
import bb.gui.server.DocumentServerActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * bb.gui.doc.tooldoc
 * 
 * All tool ducuments' action manager
 *  
 */
public class ToolDocumentActionManager extends AbstractActionManager {
	/**
	 * Both listeners are built in the constructor and handed out through getters, which
	 * ToolDocumentListUI's hyperlink columns call.
	 */
	private ActionListener detailAction = null;
	private ActionListener  downLoadAction= null;
	public ToolDocumentActionManager(ToolDocumentListUI ui) {
		super(ui);
		detailAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no row or several rows selected, the action does nothing.
				if (getListUI().getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) getListUI().getTable()
							.getTableModel().getSelectedRows().get(0);
					// The last element of each row vector holds the row's value object, not a
					// displayed column value.
					Object o = currentRow.get(currentRow.size() - 1);
					ToolDocumentVO infoVO = getToolDocumentVO((AllPartDocumentsVO) o);
					showDocument(getListUI(), infoVO.getPk());

				}
			}
		};
		
		downLoadAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getListUI().getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) getListUI().getTable()
							.getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size() - 1);
					ToolDocumentVO infoVO = getToolDocumentVO((AllPartDocumentsVO) o);
					// Failures from the server lookup or from the download are shown with
					// ClientUtil.showException, which is given no parent component here.
					try {
						
						ToolDocumentVO vo = DocumentServerActionManager
								.getInstance().getToolDocumentInfo(infoVO.getPk());
						DocumentUtil.downloadDocument(getListUI(), vo);

					} catch (Exception e1) {
						ClientUtil.showException(e1);
					}
				}
			}
		};
		
	}
	
	/**
	 * If the server returns null, no tab is opened. Exceptions are reported relative to
	 * parentWindow.
	 */
	protected static void showDocument(Component parentWindow, ToolDocumentPK pk) {
		try {
			
			ToolDocumentVO vo = DocumentServerActionManager
					.getInstance().getToolDocumentInfo(pk);
			
			if (vo != null) {
				DownloadToolDocumentUI ui = new DownloadToolDocumentUI();
				ui.setVO(vo);
				AbstractMainUI.getInstance().showTab(ui);
			}

		} catch (Exception ex) {
			ClientUtil.showException(parentWindow, ex);
		}
	}	
	
	/**
	 * Gets the specified tool document UI
	 * 
	 * @param o
	 *            the specified tool document, the class type is
	 *            AllPartDocumentsVO
	 * @return the specified tool document UI
	 * @throws ServerActionException
	 */
	protected ClientUI getDetailUI(Object o) throws ServerActionException {		
		// If the server lookup fails, the stack trace is printed and vo stays as the copy built
		// from the row, so a UI is still returned from the list data alone.
		ToolDocumentVO vo = getToolDocumentVO((AllPartDocumentsVO) o);
		
		try {
			vo = DocumentServerActionManager.getInstance()
					.getToolDocumentInfo(vo.getPk());
		} catch (Exception e) {
			e.printStackTrace();
		}

		DownloadToolDocumentUI ui = new DownloadToolDocumentUI();
		ui.setVO(vo);

		return ui;		
	}
	
	/**
	 * Gets the UI for adding a new tool document properties view
	 * 
	 * @return the new tool document properties view
	 */
	protected ClientUI getAddUI() {
		return new UploadToolDocumentUI();
	}

	public ActionListener getDetailAction() {
		return detailAction;
	}
	
	public ActionListener getDownLoadAction() {
		return downLoadAction;
	}	
	
	/**
	 * Tells you if this specified feature is enabled
	 * 
	 * @return <code>false</code>
	 */
	protected boolean isUpdateable() {
		return false;
	}
	
	/**
	 * Deletes the specified tool document
	 * 
	 * @param vo
	 *            the specified tool document to be deleted, the class type is
	 *            AllPartDocumentsVO
	 * @throws ServerActionException
	 */
	protected void deleteVO(Object vo) throws ServerActionException {
	
		// The key's docVersion is sent as the agent's part revision. The extension and public flag
		// come from the VO itself rather than from its key.
		ToolDocumentVO docVo=getToolDocumentVO((AllPartDocumentsVO) vo);
		DocumentInfoAgent agent=new DocumentInfoAgent();
		agent.setDocumentType(docVo.getPk().getDocumentType());
		agent.setLanguage(docVo.getPk().getLanguage());
		agent.setExtention(docVo.getExtension());
		// The request also carries the client's LAN IP and hardware address from ClientUtil.
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setPartNumber(docVo.getPk().getPartNumber());
		agent.setPartRevision(docVo.getPk().getDocVersion());
		agent.setPublic(docVo.isPublicDoc());	
		DocumentServerActionManager.getInstance()
	 			.deleteFtpToolDocument(agent);
	} 
	
	/**
	 * Tells you if this specified feature is enabled
	 * 
	 * @return <code>true</code>
	 */
	protected boolean isDeletable() {
		return true;
	}
	
	/**
	 * Builds a new ToolDocumentVO and a new ToolDocumentPK from the row's value object, copying
	 * the four key parts one by one, so the result does not share a key object with the source.
	 */
	private ToolDocumentVO getToolDocumentVO(AllPartDocumentsVO vo){
		ToolDocumentVO toolDocumentVO=new ToolDocumentVO();
		toolDocumentVO.setClientProperties(vo.getClientProperties());
		toolDocumentVO.setComments(vo.getComments());
		toolDocumentVO.setCustomProperties(vo.getCustomProperties());
		toolDocumentVO.setDescription(vo.getDescription());
		toolDocumentVO.setDocumentLengthByte(vo.getDocumentLengthByte());
		toolDocumentVO.setExtension(vo.getExtension());
		toolDocumentVO.setLastChangeDate(vo.getLastChangeDate());
		toolDocumentVO.setLastChangeUser(vo.getLastChangeUser());
		toolDocumentVO.setPublicDoc(vo.isPublicDoc());
		ToolDocumentPK pk=new ToolDocumentPK();
		pk.setDocumentType(vo.getPk().getDocumentType());
		pk.setDocVersion(vo.getPk().getDocVersion());
		pk.setLanguage(vo.getPk().getLanguage());
		pk.setPartNumber(vo.getPk().getPartNumber());
		toolDocumentVO.setPk(pk);
		
		return toolDocumentVO;
	}
}
