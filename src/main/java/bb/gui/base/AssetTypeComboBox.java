/*
 * Fills a combo box once, at construction, with the company's asset types fetched from the
 * accounting server, each wrapped in an AssetType item whose text is "id - description". The
 * selection is then read or set by id.
 */
package bb.gui.base;

import bb.common.AssetTypeVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.AccountingServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * A choice of the asset types set up for the company, shown as "id - description".
 */
public class AssetTypeComboBox extends JComboBox {

    public AssetTypeComboBox() {
        try {
            // The server call runs on the calling thread, and 0 with Integer.MAX_VALUE asks for
            // every type at once; on failure the error is shown and the box stays empty.
            Collection<AssetTypeVO> types = AccountingServerActionManager.getInstance().findAllAssetTypes(0, Integer.MAX_VALUE);
            if (types != null) {
                for (AssetTypeVO vo : types) {
                    addItem(new AssetType(vo.getAssetTypeId(), vo.getDescription()));
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * The asset type chosen, or null.
     */
    public AssetType getSelectedAssetType() {
        Object item = getSelectedItem();
        return item instanceof AssetType ? (AssetType) item : null;
    }

    /**
     * Selects the asset type with the id; nothing when there is none.
     */
    public void setSelectedAssetType(String id) {
        for (int i = 0; i < getItemCount(); i++) {
            // The cast assumes every item is an AssetType, as the constructor adds only those.
            AssetType type = (AssetType) getItemAt(i);
            if (type.getId().equals(id)) {
                setSelectedIndex(i);
                return;
            }
        }
        // No match, including a null id (item ids are never null, so equals(null) is false),
        // clears the selection.
        setSelectedIndex(-1);
    }

    /**
     * An item of the box: the asset type's id and description.
     */
    public static class AssetType {

        private String id;

        private String description;

        public AssetType(String id, String description) {
            // Nulls become "" so getId, getDescription and toString never return null.
            this.id = id == null ? "" : id;
            this.description = description == null ? "" : description;
        }

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String toString() {
            // ("01", "Machinery") shows "01 - Machinery"; an empty description shows just "01".
            return description.length() == 0 ? id : id + " - " + description;
        }
    }
}
