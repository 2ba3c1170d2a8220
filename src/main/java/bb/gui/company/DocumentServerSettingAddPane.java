/*
 * Provides the add form for a document-server setting by placing a
 * DocumentServerSettingGeneralPane over a new DocumentServerVO. add() stops if the general pane
 * reports a problem or if the server's path check fails, and otherwise stores the VO returned by
 * the server. getFollowingUI then opens the edit UI for that VO's document type, so it depends on
 * add having run first.
 */
package bb.gui.company;

import bb.common.DocumentServerVO;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.doc.DocumentUtil;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;

public class DocumentServerSettingAddPane extends AddActionPane{
    DocumentServerSettingGeneralPane generalPane = new DocumentServerSettingGeneralPane(true);
    
    /**
     * The same object is handed to generalPane in the constructor and read back by add; add
     * replaces it with the object the server returns.
     */
    DocumentServerVO vo = new DocumentServerVO();
    public DocumentServerSettingAddPane(){
        super();
        init();
        generalPane.setVO(vo);
    }
    
    private void init(){
        setLayout(new BorderLayout());
        add(generalPane,BorderLayout.CENTER);
    }
    
    public void setDocumentType(String type){
        generalPane.getDocumentTypeComboBox().setSelectedItem(type);
    }

    @Override
    public boolean add() throws Exception {
        // A false result from generalPane.getVO() ends the add at once, with no server call.
        if (!generalPane.getVO()) {
            return false;
        }
        
        String docType = vo.getDocumentType();
        String localPath = vo.getLocalPath();
        boolean isSaveToFtp = vo.isSaveToFtp();
        // For FTP storage the FTP path replaces the local path in the directory check.
        if(isSaveToFtp){
            localPath = vo.getFtpPath();
        }
        // The check always passes the fixed category "INVENTORY". A false result from
        // isPathRepeated blocks the add with a message saying that same-type part and tool
        // documents cannot share a directory.
        if(!CompanySettingServerActionManager.getInstance().isPathRepeated(isSaveToFtp, docType, localPath, "INVENTORY")){
            CommonUI.showMessage(this, DocumentUtil.getString("DocumentServerSettingAddPane.PartsandToolSameTypeDocumentCannotPutintoTheSameDirectory"));
            return false;
        }
        vo = CompanySettingServerActionManager.getInstance().addDocumentServerSettings(vo);
        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        return DocumentServerSettingActionManager.createEditUI(this, vo.getDocumentType());
    }
}
