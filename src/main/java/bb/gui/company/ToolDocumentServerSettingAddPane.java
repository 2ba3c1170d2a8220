/*
 * Add dialog content for a tool document-server setting, holding a general pane in add mode bound
 * to a new value object. add() lets the general pane validate and fill that object, asks the
 * server whether the path is allowed for this document type, and then saves it. getFollowingUI
 * then opens the edit view for the saved type.
 */
package bb.gui.company;

import bb.common.ToolDocumentServerVO;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.doc.DocumentUtil;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;

public class ToolDocumentServerSettingAddPane extends AddActionPane {

    ToolDocumentServerSettingGeneralPane generalPane = new ToolDocumentServerSettingGeneralPane(true);

    /**
     * Handed to the general pane in the constructor; add reads the form values from it after the
     * pane's getVO succeeds.
     */
    ToolDocumentServerVO vo = new ToolDocumentServerVO();

    public ToolDocumentServerSettingAddPane() {
        init();
        generalPane.setVO(vo);
    }

    private void init() {
        setLayout(new BorderLayout());
        add(generalPane, BorderLayout.CENTER);
    }

    public void setDocumentType(String type) {
        generalPane.getDocumentTypeComboBox().setSelectedItem(type);
    }

    @Override
    public boolean add() throws Exception {
        if (!generalPane.getVO()) {
            return false;
        }
        // Documents of the same type must not share a directory with the parts settings
        String docType = vo.getDocumentType();
        String localPath = vo.getLocalPath();
        // For FTP storage the FTP path is checked instead, so localPath holds the chosen storage's
        // path.
        boolean isSaveToFtp = vo.isSaveToFtp();
        if (isSaveToFtp) {
            localPath = vo.getFtpPath();
        }
        // The setting is refused when the server answers false for this path, type and storage
        // mode.
        if (!CompanySettingServerActionManager.getInstance().isPathRepeated(isSaveToFtp, docType, localPath, "TOOL ROOM")) {
            CommonUI.showMessage(this, //
                    DocumentUtil.getString("DocumentServerSettingAddPane.PartsandToolSameTypeDocumentCannotPutintoTheSameDirectory"));
            return false;
        }
        // Replaced with the server's result so getFollowingUI opens the editor on the stored
        // document type.
        vo = CompanySettingServerActionManager.getInstance().addToolDocumentServerSettings(vo);
        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        return ToolDocumentServerSettingActionManager.createEditUI(this, vo.getDocumentType());
    }
}
