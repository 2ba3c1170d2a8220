/*
 * Builds fonts from FreeUtil's current name and size on every call rather than caching them, so a
 * change of preferences shows in the next font asked for; the single instance holds no state.
 */
package bb.gui;

import free.FreeUtil;

import java.awt.Font;

/**
 * The fonts of the current session: the one chosen in the preferences (FreeUtil's name and size),
 * a large one for quantities that must stand out, and the English ones for digits.
 */
public class FontStyle {

    private static final FontStyle instance = new FontStyle();

    private FontStyle() {
    }

    public static FontStyle getInstance() {
        return instance;
    }

    public Font getCurrentFont() {
        return new Font(FreeUtil.getFontName(), Font.PLAIN, FreeUtil.getFontSize());
    }

    public Font getLargeFont() {
        // Bold and six points larger: a size of 12 gives an 18-point font.
        return new Font(FreeUtil.getFontName(), Font.BOLD, FreeUtil.getFontSize() + 6);
    }

    public String getEnglishFontName() {
        return FreeFontStyleFactory.getInstance(ClientContext.getLanguageCode()).getEnDefaultFontName();
    }

    public Font getEnglishHighlightFont() {
        return new Font(getEnglishFontName(), Font.BOLD, FreeUtil.getFontSize());
    }
}
