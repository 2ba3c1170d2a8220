/*
 * Pairs a part with its main picture for the part window, and supplies the image shown when a
 * picture cannot be used.
 */
package bb.gui.eng.part;

import bb.common.PartVO;
import bb.gui.ClientUtil;

import javax.swing.ImageIcon;

/**
 * What the part window shows: the part and its main picture (null when it has none).
 */
public class PartUIData {

    private PartVO part;
    private ImageIcon partPicture;

    public PartUIData(PartVO part, ImageIcon partPicture) {
        this.part = part;
        this.partPicture = partPicture;
    }

    public PartVO getPart() {
        return part;
    }

    public ImageIcon getPartPicture() {
        return partPicture;
    }

    /**
     * The image shown for a picture whose file cannot be found.
     */
    public static ImageIcon getNotFoundImage() {
        // The image is looked up by name through ClientUtil on every call.
        return ClientUtil.getImageIcon("picture_not_found.png");
    }
}
