/*
 * Looks up the translated texts of the AddressAccess module by passing each key, with any format
 * arguments, to BB2Translator under that fixed module name. The three getString overloads differ
 * only in how many format arguments they forward.
 */
package bb.gui.addr;

import bb.gui.i18n.BB2Translator;

/**
 * AddressAccess common utility class: the module's texts.
 */
public final class AddressUtil {
    //i18n module name.
    private static String module = "AddressAccess";

    /**
     * get resource bundle associated string.
     * @param key resource bundle key
     * @return resource bundle value
     */
    public static String getString(String key) {
        // Every lookup here uses the same module string, so keys must exist in the AddressAccess
        // texts; other modules have their own helpers, such as SalesUtil.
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
}
