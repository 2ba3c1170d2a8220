/*
 * Looks up management texts in one bundle, with no argument, one argument or an array of
 * arguments.
 */
package bb.gui.manage;

import bb.gui.i18n.BB2Translator;

/**
 * Text of the management module, read from the "ManagementAccess" bundle.
 */
public final class ManagementUtil {

    private static final String module = "ManagementAccess";

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private ManagementUtil() {
    }

    public static String getString(String key) {
        return BB2Translator.getString(module, key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString(module, key, arg);
    }

    public static String getString(String key, Object[] args) {
        return BB2Translator.getString(module, key, args);
    }
}
