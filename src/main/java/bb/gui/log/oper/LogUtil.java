/*
 * Reads the operation log module's text through BB2Translator with the module fixed, so a missing
 * key still falls back to English built from the key.
 */
package bb.gui.log.oper;

import bb.gui.i18n.BB2Translator;

/**
 * Text of the operation log module, read from the "LogAccess" bundle.
 */
public final class LogUtil {

    private static final String module = "LogAccess";

    private LogUtil() {
    }

    public static String getString(String key) {
        return BB2Translator.getString(module, key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString(module, key, arg);
    }
}
