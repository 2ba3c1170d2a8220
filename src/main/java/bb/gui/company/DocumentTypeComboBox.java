/*
 * Fills itself once at construction from findAllDocumentType, so document types changed later are
 * not seen until a new box is made.
 */
package bb.gui.company;

import bb.common.PartTypeVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * A choice of the company's document types (the part types marked as document types), with an
 * empty first item for none.
 */
public class DocumentTypeComboBox extends JComboBox {

    public DocumentTypeComboBox() {
        // The empty item is added first so it stays at index 0 even if the read fails.
        addItem("");
        try {
            Collection<PartTypeVO> types = CompanySettingServerActionManager.getInstance().findAllDocumentType();
            if (types != null) {
                for (PartTypeVO vo : types) {
                    // Null or empty types are skipped so they do not repeat the blank item.
                    if (vo.getPartType() != null && vo.getPartType().length() > 0) {
                        addItem(vo.getPartType());
                    }
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
