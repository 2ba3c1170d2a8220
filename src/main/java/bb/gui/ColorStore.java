/*
 * Holds fixed AWT colours as shared constants, so panes and fields across the client paint with
 * the same backgrounds; nothing here changes at run time.
 */
package bb.gui;

import java.awt.Color;

/**
 * The client's shared colours: backgrounds of home pages, add and update panes, and of fields that
 * are highlighted or warn.
 */
public class ColorStore {

    public static final Color BACKGROUND_HOMEPAGE = new Color(234, 241, 250);

    public static final Color BACKGROUND_HOMEPAGE_ADD = new Color(243, 247, 252);

    public static final Color BACKGROUND_ADD_PANE = new Color(240, 246, 240);

    public static final Color BACKGROUND_UPDATE_UI = new Color(252, 248, 232);

    public static final Color BACKGROUND_ALL_UI = new Color(255, 255, 225);

    public static final Color BACKGROUND_HIGHLIGHT_FIELD = new Color(255, 255, 180);

    public static final Color BACKGROUND_WARNING_FIELD = new Color(255, 120, 120);

    /**
     * Private so the class only serves as a holder of constants and is never instantiated.
     */
    private ColorStore() {
    }
}
