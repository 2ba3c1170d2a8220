package bb.gui.server;

import bb.gui.i18n.BB2Translator;

/**
 * The words for the server's reason keys (the BIZReason constants, e.g. "INVALID_PAY_DATE"), read
 * from the Server bundle; a reason's parameter fills its {0}.
 */
public class ServerUtil {

    private static final String MODULE = "Server";

    private ServerUtil() {
    }

    public static String getString(String reason) {
        return BB2Translator.getString(MODULE, reason);
    }

    public static String getString(String reason, String parameter) {
        if (parameter == null || parameter.length() == 0) {
            return getString(reason);
        }
        return BB2Translator.getString(MODULE, reason, new Object[]{parameter});
    }
}
