/*
 * Loads the fixed icons once, when the class is first used, through FreeUtil.getImageIcon; getIcon
 * looks up any other image by name the same way.
 */
package free;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The icons of the main window's own parts: the frame icon, the expand and hide arrows, the notice
 * center and print icons.
 */
public class FreeIconStore {

    /**
     * The frame takes an Image, so the image is taken out of the loaded icon.
     */
    public static final Image BB2_FRAME_ICON = FreeUtil.getImageIcon("frame_icon.png").getImage();

    public static final Icon EXPAND_ICON = FreeUtil.getImageIcon("expand.png");

    public static final Icon HIDE_ICON = FreeUtil.getImageIcon("hide.png");

    public static final Icon NOTICE_CENTER_ICON = FreeUtil.getImageIcon("notice_center.png");

    public static final Icon PRINT_ICON = FreeUtil.getImageIcon("print.png");

    private FreeIconStore() {
    }

    public static ImageIcon getIcon(String name) {
        return FreeUtil.getImageIcon(name);
    }
}
