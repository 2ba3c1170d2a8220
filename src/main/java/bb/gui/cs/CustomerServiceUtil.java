/*
 * Looks up the customer service texts through the shared translator, reading every key from the
 * module named CustomerServiceAccess.
 */
package bb.gui.cs;

import bb.gui.i18n.BB2Translator;

/**
 * CustomerServiceAccess common utility class: the module's texts.
 */
public final class CustomerServiceUtil {
    //i18n module name.
    private static String module = "CustomerServiceAccess";

    /**
     * get resource bundle associated string.
     * @param key resource bundle key
     * @return resource bundle value
     */
    public static String getString(String key) {
        // Always passes the fixed module name, so callers give only the key.
        return BB2Translator.getString(module, key);
    }
}
