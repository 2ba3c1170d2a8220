/*
 * Wraps BB2Translator so that accounting screens look up texts by key alone, always in the one
 * module held below. The overloads differ only in how format arguments are passed.
 */
package bb.gui.acc;

import bb.gui.i18n.BB2Translator;

/**
 * AccountingAccess common utility class: the texts of the accounting screens.
 */
public final class AccountingUtil {
    //i18n module name.
    private static String module = "AccountingAccess";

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
        // A single argument goes to the one-argument translator call; the lookup screens use this
        // form for titles that carry the searched number.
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
