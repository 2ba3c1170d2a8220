/*
 * Static lookups of localized text from the WareHouseAccess module through BB2Translator, taking
 * no argument, one argument or an argument array. The class holds no state and cannot be
 * instantiated.
 */
package bb.gui.ware;

import bb.gui.i18n.BB2Translator;

/**
 * Text of the warehouse module: the keys of the WareHouseAccess bundle.
 */
public final class WareHouseUtil {
    private static final String MODULE = "WareHouseAccess";

    private WareHouseUtil() {
    }

    public static String getString(String key) {
        return BB2Translator.getString(MODULE, key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString(MODULE, key, arg);
    }

    public static String getString(String key, Object[] args) {
        return BB2Translator.getString(MODULE, key, args);
    }
}
