/*
 * Looks up texts in the General translation bundle through BB2Translator, with zero, one, two or
 * many arguments filled in. It also supplies the word separator that suits the client's language.
 */
package bb.gui.base;

import bb.gui.ClientContext;
import bb.gui.i18n.BB2Translator;

import java.util.Locale;

/**
 * Text of the General bundle shared by every module (BB2Translator's General module), with
 * arguments filled in.
 */
public final class GeneralUtil {

    /**
     * Every lookup in this class goes to this one bundle, so keys must be General keys.
     */
    private static final String module = BB2Translator.GENERAL_MODULE;

    private GeneralUtil() {
    }

    public static String getString(String key) {
        return BB2Translator.getString(module, key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString(module, key, arg);
    }

    public static String getString(String key, String arg1, String arg2) {
        // The two arguments are passed as one array, in the same order as the bundle text's
        // placeholders.
        return BB2Translator.getString(module, key, new Object[]{arg1, arg2});
    }

    public static String getString(String key, String[] args) {
        return BB2Translator.getString(module, key, args);
    }

    /**
     * The space put between words: none in Chinese and Japanese text, one elsewhere.
     */
    public static String getBlank() {
        Locale locale = ClientContext.getLocale();
        // Only the language part is compared, so zh_CN, zh_TW and ja_JP all give "", while en_US
        // or a null locale gives " ".
        if (locale != null && (Locale.CHINESE.getLanguage().equals(locale.getLanguage())
                || Locale.JAPANESE.getLanguage().equals(locale.getLanguage()))) {
            return "";
        }
        return " ";
    }

    /**
     * The word for "Properties" (of a record), as window titles show it.
     */
    public static String getProperties() {
        return getString("General.Properties");
    }
}
