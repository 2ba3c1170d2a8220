/*
 * Update step that wraps a ToolDocumentServerSettingGeneralPane in edit mode around an existing
 * ToolDocumentServerVO. Because the general pane writes its fields back into this same VO,
 * beforeLeave can read the saved type and path straight from vo and have the server check them for
 * the "TOOL ROOM" category.
 */
package bb.gui.company;

import bb.common.ToolDocumentServerVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.doc.DocumentUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

public class UWToolDocumentServerSettingPane extends UpdateStepPane
{
	ToolDocumentServerSettingGeneralPane generalPane = new ToolDocumentServerSettingGeneralPane(false);
	ToolDocumentServerVO vo = new ToolDocumentServerVO();

	public UWToolDocumentServerSettingPane(ToolDocumentServerVO vo)
	{
		this.vo = vo;
		init();
		ClientUtil.setupWindow(this);
		// Hands the pane this same object, so getVO later updates vo in place.
		generalPane.setVO(vo);
	}

	private void init()
	{
		this.setLayout(new BorderLayout());
		this.add(generalPane, BorderLayout.CENTER);
	}
	 /*
     * (non-Javadoc)
     * 
     * @see bb.gui.swing.UpdateStepPane#beforeLeave()
     */
    @Override
    public boolean beforeLeave() {
        
        // Stops here when validation fails; otherwise vo now holds the values from the form.
        if(!generalPane.getVO()){
            return false;
        }
        String docType = vo.getDocumentType();
        String localPath = vo.getLocalPath();
        boolean isSaveToFtp = vo.isSaveToFtp();
        // With FTP storage the FTP path is checked instead of the local path.
        if(isSaveToFtp){
              localPath = vo.getFtpPath();
        }
        try {
            // A true result lets the step be left; a false result shows the same-directory message
            // and keeps the user here.
            if(CompanySettingServerActionManager.getInstance().isPathRepeated(isSaveToFtp,docType,localPath,"TOOL ROOM")){//Tool
                return true;
            }
            else{
                CommonUI.showMessage(this, DocumentUtil.getString("DocumentServerSettingAddPane.PartsandToolSameTypeDocumentCannotPutintoTheSameDirectory"));
                return false;
            }

       } catch (ServerActionException e) {
           // When the server call fails, the error is shown and leaving is still allowed.
           ClientUtil.showException(e);
       }
       return true;
    }
}
