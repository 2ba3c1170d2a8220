/*
 * Looks up client text by module and key, caching one bundle per module and locale, and formats
 * arguments with MessageFormat. When no text is found, it builds English from the key. A module
 * with no bundle file is cached as null too, so the failed load is tried only once per locale.
 */
package bb.gui.i18n;

import bb.gui.ClientContext;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The client's text: bb/gui/i18n/MODULE.properties (with the locale's variants beside it, e.g.
 * MODULE_zh_CN.properties) read for the locale of ClientContext. getString(key) and
 * getGeneralString read the General bundle. A key no bundle holds shows English made from the key:
 * the part after the last '.', split at capitals ("LoginUI.ServerAddressRequired" gives "Server
 * Address Required") or at '_' ("INVALID_PAY_DATE" gives "Invalid Pay Date").
 */
public class BB2Translator {

    public static final String GENERAL_MODULE = "General";

    private static final String BUNDLE_PREFIX = "bb.gui.i18n.";

    /**
     * Keys have the form "module@locale". Values can be null for bundles that were not found. The
     * map is read and written only inside the synchronized getBundle.
     */
    private static Map<String, ResourceBundle> bundles = new HashMap<String, ResourceBundle>();

    private BB2Translator() {
    }

    public static String getString(String key) {
        return getString(GENERAL_MODULE, key);
    }

    public static String getString(String module, String key) {
        String text = findString(module, key);
        return text != null ? text : makeText(key);
    }

    public static String getString(String module, String key, String arg) {
        return getString(module, key, new Object[]{arg});
    }

    public static String getString(String module, String key, Object[] args) {
        String text = findString(module, key);
        // On the fallback path the arguments are appended, each after a space, instead of being
        // formatted. For example, "TemporaryAddPane.IDAlreadyExist" with "T01" gives "ID Already
        // Exist T01".
        if (text == null) {
            text = makeText(key);
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    text += " " + args[i];
                }
            }
            return text;
        }
        return format(text, args);
    }

    public static String getGeneralString(String key, String arg) {
        return getString(GENERAL_MODULE, key, new Object[]{arg});
    }

    /**
     * The bundle's text, or null when the module has no bundle or the bundle no such key.
     */
    private static String findString(String module, String key) {
        if (key == null) {
            return null;
        }
        ResourceBundle bundle = getBundle(module);
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    private static synchronized ResourceBundle getBundle(String module) {
        Locale locale = ClientContext.getLocale();
        // The locale is part of the key, so changing ClientContext's locale loads that language's
        // bundle instead of reusing the old one.
        String cacheKey = module + "@" + locale;
        if (bundles.containsKey(cacheKey)) {
            return bundles.get(cacheKey);
        }
        ResourceBundle bundle = null;
        try {
            // The no-fallback control never substitutes the JVM default locale's bundle, and it
            // reads .properties files only. A missing zh_CN file still falls back to the base
            // MODULE.properties.
            bundle = ResourceBundle.getBundle(BUNDLE_PREFIX + module, locale, BB2Translator.class.getClassLoader(),
                    ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
        } catch (MissingResourceException e) {
            bundle = null;
        }
        // The result is cached even when it is null, so later calls skip the failed load.
        bundles.put(cacheKey, bundle);
        return bundle;
    }

    private static String format(String text, Object[] args) {
        if (args == null || args.length == 0) {
            return text;
        }
        try {
            // Only text that gets arguments goes through MessageFormat. There "{0}" is replaced,
            // and a single quote starts quoting, so literal apostrophes must be doubled. A pattern
            // MessageFormat rejects is returned unformatted.
            return MessageFormat.format(text, args);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * English text made from a key that no bundle holds.
     */
    static String makeText(String key) {
        if (key == null) {
            return "";
        }
        // lastIndexOf gives -1 when the key has no '.', so the +1 makes the whole key the name.
        String name = key.substring(key.lastIndexOf('.') + 1);
        StringBuilder sb = new StringBuilder();
        // Names with '_' or with no lower-case letters are split at runs of underscores and each
        // word is capitalised. "OK" gives "Ok", "__A__B" gives "A B" because empty words are
        // skipped, and an empty name (a key ending in '.') gives "".
        if (name.indexOf('_') >= 0 || name.equals(name.toUpperCase())) {
            String[] words = name.toLowerCase().split("_+");
            for (String word : words) {
                if (word.length() == 0) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            return sb.toString();
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // A space goes before a capital that follows a lower-case letter, or that starts a
            // word after an acronym. "IDCardNumber" becomes "ID Card Number": 'C' is followed by
            // 'a', and 'N' follows 'd'.
            if (i > 0 && Character.isUpperCase(c)
                    && (Character.isLowerCase(name.charAt(i - 1))
                    || (i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1))))) {
                sb.append(' ');
            }
            // Only the first character is upper-cased and the rest keep their case, so
            // "loginFailed" gives "Login Failed".
            sb.append(i == 0 ? Character.toUpperCase(c) : c);
        }
        return sb.toString();
    }
}
