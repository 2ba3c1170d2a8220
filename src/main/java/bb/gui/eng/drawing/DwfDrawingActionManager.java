/*
 * Actions for a list of part drawings. Add opens an upload window, opening a row downloads the
 * drawing and passes it to ClientUtil.createAndOpenFile, and delete removes the drawing on the
 * server; editing is turned off. Each row becomes a PartDwfPK made of part number, type, partFrom
 * and language. That key then becomes a PartDwfAgent, which also carries the local IP address and
 * hardware address for the server call. downLoadDwf and showDwfUI are static, so other windows can
 * open a drawing or a part's drawing list without a list of their own.
 */
package bb.gui.eng.drawing;

import bb.common.PartDwfAgent;
import bb.common.PartDwfPK;
import bb.common.PartDwfWithPartInfoResult;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;

import java.awt.Component;
import java.util.Collection;

/**
 * What a list of part drawings does: upload a drawing, open one (it is fetched from the server and
 * opened with the desktop's program for it), delete one.
 */
public class DwfDrawingActionManager extends AbstractActionManager {

    public DwfDrawingActionManager(DwfDrawingListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        return new UploadDwfUI();
    }

    /**
     * Opens the drawing; there is no detail window of its own.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // Rows must be PartDwfWithPartInfoResult. Returning null means no detail window opens
        // after the download.
        PartDwfWithPartInfoResult dwf = (PartDwfWithPartInfoResult) vo;
        downLoadDwf(getListUI(), createPk(dwf));
        return null;
    }

    protected void deleteVO(Object vo) throws ServerActionException {
        // Deletion uses the same four key fields that downloading uses.
        EngServerActionManager.getInstance().deleteFtpDWF(createAgent(createPk((PartDwfWithPartInfoResult) vo)));
    }

    /**
     * Returning false turns off editing of drawings from this list.
     */
    protected boolean isUpdateable() {
        return false;
    }

    protected boolean isDeletable() {
        return true;
    }

    private static PartDwfPK createPk(PartDwfWithPartInfoResult dwf) {
        PartDwfPK pk = new PartDwfPK();
        pk.setPartNumber(dwf.getPartNumber());
        pk.setPartType(dwf.getPartType());
        pk.setPartFrom(dwf.getPartFrom());
        pk.setLanguage(dwf.getLanguage());
        return pk;
    }

    private static PartDwfAgent createAgent(PartDwfPK pk) {
        PartDwfAgent agent = new PartDwfAgent();
        agent.setPartNumber(pk.getPartNumber());
        agent.setPartType(pk.getPartType());
        agent.setPartFrom(pk.getPartFrom());
        agent.setLanguage(pk.getLanguage());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        return agent;
    }

    /**
     * Fetches the drawing of the key and opens it; tells the user when there is none.
     */
    public static void downLoadDwf(Component parent, PartDwfPK pk) {
        try {
            // The key is looked up on the server first, so the stored extension is known before
            // downloading.
            PartDwfWithPartInfoResult dwf = EngServerActionManager.getInstance().getPartDwfWithPartInfoResult(pk);
            if (dwf == null) {
                CommonUI.showMessage(parent, EngineeringUtil.getString("DwfDrawingActionManager.NoDrawing",
                        new String[] { pk.getPartNumber(), pk.getPartType() }));
                return;
            }
            PartDwfAgent agent = createAgent(pk);
            agent.setExtension(dwf.getDwfExtension());
            // The download request carries the extension taken from the record just looked up.
            byte[] bytes = EngServerActionManager.getInstance().downloadFtpDWF(agent);
            if (bytes == null) {
                CommonUI.showNoData(parent);
                return;
            }
            // Normalizes the file suffix: an empty or missing extension gives ".dwf", "dwg" gives
            // ".dwg", and ".pdf" stays as it is.
            String extension = dwf.getDwfExtension() == null || dwf.getDwfExtension().length() == 0 ? ".dwf"
                    : (dwf.getDwfExtension().startsWith(".") ? dwf.getDwfExtension() : "." + dwf.getDwfExtension());
            ClientUtil.createAndOpenFile(parent, "dwg", extension, bytes);
        } catch (Exception e) {
            // Server and file errors are shown to the user instead of thrown, so callers need no
            // error handling.
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Shows the drawings of the drawing's part, with the given one among them.
     */
    public static void showDwfUI(PartDwfWithPartInfoResult vo) {
        if (vo == null) {
            return;
        }
        // Held in final locals so the anonymous list can query with them for every page.
        final PartPK pk = new PartPK(vo.getPartNumber(), vo.getPartType());
        final String partFrom = vo.getPartFrom();
        DwfDrawingListUI ui = new DwfDrawingListUI() {
            // Pages through the drawings of this part and partFrom; firstIndex and length come
            // from the list's paging.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findDwfDrawingByPartPk(pk, partFrom, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getDwfDrawingCountByPartPk(pk, partFrom);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartListUIActionManager.ShowDrawingListUI.Title",
                        new String[] { pk.getPartNumber(), pk.getPartType() });
            }
        };
        // The list opens as a tab in the main window.
        AbstractMainUI.getInstance().showTab(ui);
    }
}
