/*
 * Supplies the list actions for a document list: showing a document's details, downloading it and
 * deleting it, with updating reported as unavailable. The constructor wires two listeners that act
 * on the single selected table row, whose last cell holds an AllPartDocumentsVO. Both listeners
 * use that row's key to fetch document info from DocumentServerActionManager. The detail listener
 * then opens a DownloadDocumentUI tab and the download listener starts a download. Deletion builds
 * a DocumentInfoAgent from the value object and the local machine's network identity, then sends
 * it to the server.
 */
package bb.gui.doc.partdoc;

import bb.common.AllPartDocumentsPK;
import bb.common.AllPartDocumentsVO;
import bb.common.DocumentInfoAgent;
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

public class DocummentActionManager
    extends AbstractActionManager {

    public DocummentActionManager(DocumentListUI searchUI) {

        // super runs before the listener fields below are assigned, so if the base constructor
        // asks for getDetailAction or getDownLoadAction, it receives null.
        super(searchUI);

        this.detailAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Nothing happens unless exactly one row is selected; with zero rows or several
                // rows, the click is ignored.
                if (getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // the last cell of a row holds its value object
                    Object o = currentRow.get(currentRow.size() - 1);
                    // Only the row value object's key is used here; showDocument reloads the full
                    // record from the server.
                    AllPartDocumentsVO infoVO = (AllPartDocumentsVO) o;
                    DocummentActionManager.
                        showDocument(
                        getListUI(),
                        infoVO.getPk());
                }
            }
        };

        this.downLoadAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // the last cell of a row holds its value object
                    Object o = currentRow.get(currentRow.size() - 1);
                    AllPartDocumentsVO infoVO = (AllPartDocumentsVO) o;
                    try {
                      // The value object is fetched again by its key, so the download uses the
                      // record the server returns rather than the table's copy.
                      AllPartDocumentsVO vo = DocumentServerActionManager.getInstance().getPartDocumentInfo(
                          infoVO.getPk());
                      DocumentUtil.downloadDocument(getListUI(),vo);
                    } catch (ServerActionException e1) {
                        // A server failure is shown to the user, and no download is attempted.
                        ClientUtil.showException(e1);
                    }
                }
            }
        };
    }

    /**
     * Needs only a parent component and a key. If the server returns null, no tab opens; server
     * errors are shown relative to parentWindow.
     */
    public static void showDocument(Component parentWindow,
                                    AllPartDocumentsPK pk) {
        try {
          AllPartDocumentsVO vo =
                 DocumentServerActionManager.getInstance().getPartDocumentInfo(
                        pk);

                if (vo != null) {
                  DownloadDocumentUI ui =
                     new DownloadDocumentUI();
                     ui.setVO(vo);
                    AbstractMainUI.getInstance().showTab(ui);

            }
        }
        catch (ServerActionException ex) {
            ClientUtil.showException(parentWindow, ex);
        }
    }

    private ActionListener detailAction = null;
    @Override
    public ActionListener getDetailAction() {
        return detailAction;
    }

    private ActionListener downLoadAction = null;
    public ActionListener getDownLoadAction() {
        return downLoadAction;
    }

    /**
     * The passed object must be an AllPartDocumentsVO; its key is used to reload the record, which
     * is then wrapped in a DownloadDocumentUI.
     */
    protected ClientUI getDetailUI(Object o) throws ServerActionException {
        AllPartDocumentsVO vo = (AllPartDocumentsVO)o;
        vo =
            DocumentServerActionManager.getInstance().getPartDocumentInfo(
                vo.getPk());
        DownloadDocumentUI ui =  new DownloadDocumentUI();
        ui.setVO(vo);
        return ui;
    }

    protected ClientUI getAddUI() {
        return new UploadDocumentUI();
    }

    /**
     * Rows here are reported as not updateable, while isDeletable below returns true.
     */
    @Override
    protected boolean isUpdateable() {
        return false;
    }
    @Override
    protected void deleteVO(Object vo) throws ServerActionException {

        // The agent carries the document's type, language, part number, extension and public flag,
        // together with the LAN IP and hardware address reported by ClientUtil; the document
        // version goes into the part-revision field.
        AllPartDocumentsVO docVo = (AllPartDocumentsVO) vo;
        DocumentInfoAgent agent = new DocumentInfoAgent();
        agent.setDocumentType(docVo.getPk().getDocumentType());
        agent.setLanguage(docVo.getPk().getLanguage());
        agent.setExtention(docVo.getExtension());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        agent.setPartNumber(docVo.getPk().getPartNumber());
        agent.setPartRevision(docVo.getPk().getDocVersion());
        agent.setPublic(docVo.isPublicDoc());
           DocumentServerActionManager.getInstance().deleteFtpDocument(agent);
    }
    protected boolean isDeletable() {
        return true;
    }
}
