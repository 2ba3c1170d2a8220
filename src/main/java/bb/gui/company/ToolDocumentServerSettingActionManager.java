/*
 * Supplies the add dialog, the detail view, deletion and the edit flow for the list of tool
 * document-server settings. createEditUI loads a setting by document type and wraps it in one
 * update step. Its finish action saves the setting and then reloads it, and the resulting UI opens
 * as a main tab. createEditUI is static and public so it can be called without a manager instance.
 */
package bb.gui.company;

import bb.common.ToolDocumentServerVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class ToolDocumentServerSettingActionManager extends AbstractActionManager {

    public ToolDocumentServerSettingActionManager(AbstractListUI ui) {
        super(ui);
    }

    @Override
    protected boolean isDeletable() {
        // Always true, so every row in the list can be deleted.
        return true;
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new ToolDocumentServerSettingAddPane(), //
                CompanySettingsUtil.getString("ToolDocumentServerSettingActionManager.2AddToolDocumentSetting"));
    }

    @Override
    protected void deleteVO(Object o) throws ServerActionException {
        // The document type serves as the primary key for deletion.
        CompanySettingServerActionManager.getInstance().deleteToolDocumentServerByPk(((ToolDocumentServerVO) o).getDocumentType());
    }

    @Override
    protected ClientUI getDetailUI(Object o) {
        ToolDocumentServerVO vo = (ToolDocumentServerVO) o;
        ToolDocumentServerSettingUI ui = new ToolDocumentServerSettingUI();
        ui.setVO(vo);
        return ui;
    }

    @Override
    protected ClientUI getEditUI(Object o) {
        ToolDocumentServerVO vo = (ToolDocumentServerVO) o;
        // Editing reloads the setting from the server by its type instead of using the list row,
        // with the list UI as the dialog parent.
        return createEditUI(getListUI(), vo.getDocumentType());
    }

    public static ClientUI createEditUI(Component parent, String documentType) {
        // The update wizard has a single step, the settings pane built on the freshly loaded
        // object.
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        try {
            ToolDocumentServerVO vo = CompanySettingServerActionManager.getInstance().getToolDocumentServerSettingsByDocType(documentType);
            UWToolDocumentServerSettingPane panel = new UWToolDocumentServerSettingPane(vo);
            steps.add(panel);
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

                @Override
                public Object submitToServer() throws ServerActionException {
                    // After saving, the setting is read back by type so the detail view shows what
                    // the server stored.
                    CompanySettingServerActionManager.getInstance().updateToolDocumentServerSettings((ToolDocumentServerVO) this.vo);
                    return CompanySettingServerActionManager.getInstance().getToolDocumentServerSettingsByDocType(((ToolDocumentServerVO) this.vo).getDocumentType());
                }

                @Override
                public ClientUI getDetailUI() {
                    return new ToolDocumentServerSettingUI();
                }
            };
            ClientUI ui = UpdateUIFactory.createUpdateUI( //
                    CompanySettingsUtil.getString("ToolDocumentServerSettingActionManager.UpdateTitle", documentType), //
                    steps, finishAction);
            AbstractMainUI.getInstance().showTab(ui);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
        return null;
    }
}
