/*
 * Builds one IFreeFontStyle on the first call by checking the installed font families, and hands
 * that same object to every later caller.
 */
package bb.gui;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.List;

/**
 * Gives the default font style for a language code. The English default is the logical Dialog
 * font; the Chinese default is the first installed font of a few common CJK families, else Dialog,
 * which the JDK maps to a font that has the characters when one is installed.
 */
public class FreeFontStyleFactory {

    /**
     * The order is the order of preference: the first family found installed wins.
     */
    private static final String[] CJK_FONTS = {"Microsoft YaHei", "SimSun", "Noto Sans CJK SC",
        "WenQuanYi Micro Hei", "AR PL UMing CN", "PingFang SC"};

    private static IFreeFontStyle style = null;

    private FreeFontStyleFactory() {
    }

    /**
     * Synchronized so two threads cannot both build the style; the language code is not consulted,
     * and fonts installed after the first call are never seen.
     */
    public static synchronized IFreeFontStyle getInstance(String languageCode) {
        if (style == null) {
            List<String> installed = Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment()
                    .getAvailableFontFamilyNames());
            // Stays Dialog when none of the listed families is installed.
            String cn = Font.DIALOG;
            for (String name : CJK_FONTS) {
                if (installed.contains(name)) {
                    cn = name;
                    break;
                }
            }
            final String cnName = cn;
            style = new IFreeFontStyle() {
                public String getCnDefaultFontName() {
                    return cnName;
                }

                public String getEnDefaultFontName() {
                    return Font.DIALOG;
                }
            };
        }
        return style;
    }
}
