/*
 * Loads each icon through FreeUtil.getImageIcon from the file name given. The icons are static
 * finals, set in declaration order when the class is first used, so touching any one icon loads
 * them all. Every button that uses an icon shares the same ImageIcon object.
 */
package bb.gui;

import free.FreeUtil;

import javax.swing.ImageIcon;

/**
 * The icons of the client's common buttons, loaded once from the client's images.
 */
public class IconStore {

    public static final ImageIcon ADD_ICON = FreeUtil.getImageIcon("add.png");
    public static final ImageIcon ADD_NOTICE_ICON = FreeUtil.getImageIcon("add_notice.png");
    /**
     * The field name and the file name differ here: BB2UIBUTTON_ICON reads button.png.
     */
    public static final ImageIcon BB2UIBUTTON_ICON = FreeUtil.getImageIcon("button.png");
    public static final ImageIcon BROWSE_ICON = FreeUtil.getImageIcon("browse.png");
    public static final ImageIcon CANCEL_ICON = FreeUtil.getImageIcon("cancel.png");
    public static final ImageIcon CHART_ICON = FreeUtil.getImageIcon("chart.png");
    public static final ImageIcon COPY_ICON = FreeUtil.getImageIcon("copy.png");
    public static final ImageIcon DELETE_ICON = FreeUtil.getImageIcon("delete.png");
    public static final ImageIcon DOWNLOAD_ICON = FreeUtil.getImageIcon("download.png");
    public static final ImageIcon DOWN_SMALL_ICON = FreeUtil.getImageIcon("down_small.png");
    /**
     * EXPANED_ICON reads expand.png; callers use the field name as spelled.
     */
    public static final ImageIcon EXPANED_ICON = FreeUtil.getImageIcon("expand.png");
    public static final ImageIcon FOLDER_ICON = FreeUtil.getImageIcon("folder.png");
    public static final ImageIcon LOCK_ICON = FreeUtil.getImageIcon("lock.png");
    public static final ImageIcon NEW_ICON = FreeUtil.getImageIcon("new.png");
    public static final ImageIcon OK_ICON = FreeUtil.getImageIcon("ok.png");
    public static final ImageIcon OPEN_ICON = FreeUtil.getImageIcon("open.png");
    public static final ImageIcon PDF_ICON = FreeUtil.getImageIcon("pdf.png");
    /**
     * PICK_PN_ICON reads pick.png.
     */
    public static final ImageIcon PICK_PN_ICON = FreeUtil.getImageIcon("pick.png");
    public static final ImageIcon PRINT_ICON = FreeUtil.getImageIcon("print.png");
    public static final ImageIcon REFRESH_ICON = FreeUtil.getImageIcon("refresh.png");
    public static final ImageIcon RESET_ICON = FreeUtil.getImageIcon("reset.png");
    public static final ImageIcon SAVE_ICON = FreeUtil.getImageIcon("save.png");
    public static final ImageIcon SEARCH_ICON = FreeUtil.getImageIcon("search.png");
    public static final ImageIcon UPDATE_ICON = FreeUtil.getImageIcon("update.png");
    public static final ImageIcon UP_SMALL_ICON = FreeUtil.getImageIcon("up_small.png");
    public static final ImageIcon XLS_ICON = FreeUtil.getImageIcon("xls.png");

    /**
     * Never instantiated; only the static fields are used.
     */
    private IconStore() {
    }
}
