/*
 * A static, uninstantiable helper that supplies the one module name to every translation lookup.
 * Callers pass only the key and, in the second form, one value to fill in.
 */
package bb.gui.security;

import bb.gui.i18n.BB2Translator;

/**
 * Text of the security module (users, roles, permissions), read from the "SecurityAccess" bundle.
 */
public final class SecurityUtil {

    private static final String module = "SecurityAccess";

    private SecurityUtil() {
    }

    public static String getString(String key) {
        return BB2Translator.getString(module, key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString(module, key, arg);
    }
}
