/*
 * Every lookup goes to BB2Translator under the single module name held in module, so keys resolve
 * only among that module's texts. The overloads differ only in how format arguments are passed.
 */
package bb.gui.sales;

import bb.gui.i18n.BB2Translator;

/**
 * SalesAccess common utility class: the module's texts.
 */
public final class SalesUtil {
    //i18n module name.
    private static String module = "SalesAccess";

    /**
     * get resource bundle associated string.
     * @param key resource bundle key
     * @return resource bundle value
     */
    public static String getString(String key) {
        return BB2Translator.getString(module, key);
    }

    /**
     * get resource bundle associated string.
     * @param key resource bundle key
     * @param arg format arg
     * @return resource bundle value
     */
    public static String getString(String key, String arg) {
        return BB2Translator.getString(module, key, arg);
    }

    /**
     * get resource bundle associated string.
     * @param key resource bundle key
     * @param args format args
     * @return resource bundle value
     */
    public static String getString(String key, Object[] args) {
        return BB2Translator.getString(module, key, args);
    }

    /**
     * get resource bundle associated string.
     * @param key resource bundle key
     * @param arg0 first format arg
     * @param arg1 second format arg
     * @param arg2 third format arg
     * @return resource bundle value
     */
    public static String getString(String key, String arg0, String arg1, String arg2) {
        // Packs the three arguments into an array, so it formats exactly like the Object[] form
        // given three elements.
        return BB2Translator.getString(module, key, new Object[] { arg0, arg1, arg2 });
    }
}
