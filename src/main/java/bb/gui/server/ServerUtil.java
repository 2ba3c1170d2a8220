/*
 * Turns server reason keys into display text and finds the follow-up action for a reason. Text
 * comes through BB2Translator under the Server module, and actions come from the ServerAction
 * bundle, which is loaded once when the class is initialised.
 */
package bb.gui.server;

import bb.common.Reason;
import bb.gui.i18n.BB2Translator;

import java.util.ResourceBundle;

/**
 * The words for the server's reason keys (the BIZReason constants, e.g. "INVALID_PAY_DATE"), read
 * from the Server bundle; a reason's parameter fills its {0} (left blank when the reason has none).
 * getAction gives a reason's follow-up.
 */
public class ServerUtil {

    private static final String MODULE = "Server";

    /**
     * Loaded in the static initialiser: if the bundle is missing, getBundle throws
     * MissingResourceException and the class fails to initialise, so no method here can be used.
     */
    private static final ResourceBundle ACTIONS = ResourceBundle.getBundle("bb.gui.i18n.ServerAction");

    private ServerUtil() {
    }

    public static String getString(String reason) {
        return BB2Translator.getString(MODULE, reason);
    }

    public static String getString(String reason, String parameter) {
        if (parameter == null || parameter.length() == 0) {
            // Example: a text "Bad date {0}" with a null or empty parameter becomes "Bad date "
            // rather than showing the raw placeholder to the user.
            return getString(reason).replace("{0}", "");
        }
        return BB2Translator.getString(MODULE, reason, new Object[]{parameter});
    }

    /**
     * The follow-up of a reason: what ServerAction.properties names for TARGET.REASON, else for
     * REASON (an ExceptionActionManager handler or a "code:" action); null when it names none.
     */
    public static String getAction(String target, Reason reason) {
        String key = reason == null ? null : reason.getReason();
        // The more specific key wins: with target "Bill" and reason key "X", "Bill.X" is tried
        // before "X". A null reason, or a reason with a null key, gives null without reading the
        // bundle.
        String action = key == null ? null : ACTIONS.containsKey(target + "." + key) ? ACTIONS.getString(target + "." + key)
                : ACTIONS.containsKey(key) ? ACTIONS.getString(key) : null;
        // An entry that exists but is empty counts as no action, so callers need only test for
        // null.
        return action == null || action.length() == 0 ? null : action;
    }
}
