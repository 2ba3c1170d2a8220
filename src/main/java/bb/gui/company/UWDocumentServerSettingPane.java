/*
 * Update step that wraps a DocumentServerSettingGeneralPane in edit mode around an existing
 * DocumentServerVO. Before the step can be left, beforeLeave validates the form and asks the
 * server to check the chosen directory for the "INVENTORY" category.
 */
package bb.gui.company;

import bb.common.DocumentServerVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.doc.DocumentUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

public class UWDocumentServerSettingPane extends UpdateStepPane
{
    /**
     * Built with false, which puts the general pane into edit mode rather than add mode.
     */
    DocumentServerSettingGeneralPane generalPane = new DocumentServerSettingGeneralPane(false);
    DocumentServerVO vo = new DocumentServerVO();
    
    public UWDocumentServerSettingPane(DocumentServerVO vo)
    {
        this.vo = vo;
        init();
        ClientUtil.setupWindow(this);
        // Fills the form after the window setup has run.
        generalPane.setVO(vo);
    }

   private void init() {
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
      
      // Stays on this step while the form fails validation.
      if(!generalPane.getVO()){
          return false;
      }
      String docType = vo.getDocumentType();
      String localPath = vo.getLocalPath();
      boolean isSaveToFtp = vo.isSaveToFtp();
      // The value checked is the FTP path when saving to FTP and the local path otherwise.
      if(isSaveToFtp){
            localPath = vo.getFtpPath();
      }
      try {
           // A true result lets the step be left; a false result shows the same-directory message
           // and keeps the user here.
           if(CompanySettingServerActionManager.getInstance().isPathRepeated(isSaveToFtp,docType,localPath,"INVENTORY")){
               return true;
           }
           else{
               CommonUI.showMessage(this, DocumentUtil.getString("DocumentServerSettingAddPane.PartsandToolSameTypeDocumentCannotPutintoTheSameDirectory"));
               return false;
           }

      } catch (ServerActionException e) {
          // When the server call fails, the error is shown and the step may still be left.
          ClientUtil.showException(e);
      }
      return true;
  }
}
