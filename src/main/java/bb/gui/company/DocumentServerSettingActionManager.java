/*
 * Maps the list's add, edit, detail and delete actions onto document server settings. Detail
 * builds a DocumentServerSettingUI from the row itself. Edit goes through createEditUI, which
 * reads the setting again by type, wraps it in a one-step update wizard whose finish action saves
 * it and reads it back, and shows that wizard as a tab. createEditUI is static so the detail
 * window's edit button opens the same wizard.
 */
package bb.gui.company;

import bb.common.DocumentServerVO;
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

/**
 * List actions for part document server settings. Rows are DocumentServerVO objects, keyed by
 * document type.
 */
public class DocumentServerSettingActionManager extends AbstractActionManager {

    public DocumentServerSettingActionManager(AbstractListUI ui) {
        super(ui);
    }

    @Override
    protected boolean isDeletable() {
        return true;
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new DocumentServerSettingAddPane(), //
                CompanySettingsUtil.getString("DocumentServerSettingActionManager.2AddDocumentSetting"));
    }

    @Override
    protected void deleteVO(Object o) throws ServerActionException {
        // Deletion is by document type, which serves as the primary key.
        CompanySettingServerActionManager.getInstance().deleteDocumentServerByPk(((DocumentServerVO) o).getDocumentType());
    }

    @Override
    protected ClientUI getDetailUI(Object o) {
        DocumentServerVO vo = (DocumentServerVO) o;
        // The detail view is filled from the row as the list holds it, with no server read.
        DocumentServerSettingUI ui = new DocumentServerSettingUI();
        ui.setVO(vo);
        return ui;
    }

    @Override
    protected ClientUI getEditUI(Object o) {
        DocumentServerVO vo = (DocumentServerVO) o;
        // Only the type is passed on, so the editor works on the setting as read again from the
        // server, not on this row.
        return createEditUI(getListUI(), vo.getDocumentType());
    }

    /**
     * Loads the current setting for documentType from the server and opens a one-step edit tab for
     * it. Returns that UI, or null after showing the error if loading fails.
     */
    public static ClientUI createEditUI(Component parent, String documentType) {
        // The steps of the update wizard; here there is only the settings pane.
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        try {
            DocumentServerVO vo = CompanySettingServerActionManager.getInstance().getDocumentServerSettingsByDocType(documentType);
            // The pane and the finish action are both given this same loaded vo.
            UWDocumentServerSettingPane panel = new UWDocumentServerSettingPane(vo);
            steps.add(panel);
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

                @Override
                public Object submitToServer() throws ServerActionException {
                    // Saves, then reads the setting back by its type, so the returned object is
                    // what the server now holds.
                    CompanySettingServerActionManager.getInstance().updateDocumentServerSettings((DocumentServerVO) this.vo);
                    return CompanySettingServerActionManager.getInstance().getDocumentServerSettingsByDocType(((DocumentServerVO) this.vo).getDocumentType());
                }

                @Override
                public ClientUI getDetailUI() {
                    return new DocumentServerSettingUI();
                }
            };
            ClientUI ui = UpdateUIFactory.createUpdateUI( //
                    CompanySettingsUtil.getString("DocumentServerSettingActionManager.UpdateTitle", documentType), //
                    steps, finishAction);
            // The tab is shown here and also returned, so callers need not show it again.
            AbstractMainUI.getInstance().showTab(ui);
            return ui;
        } catch (ServerActionException e) {
            // On a failed read no wizard is built, and null is returned below.
            ClientUtil.showException(parent, e);
        }
        return null;
    }
}
