/*
 * Gives the notice center's texts through BB2Translator under the "Message" module, and builds the
 * HTML anchors that notice texts carry.
 */
package bb.gui.message;

import bb.gui.i18n.BB2Translator;

/**
 * Text of the notice center, read from the "Message" bundle, and the links a notice text carries.
 */
public final class MessageUtil {

    private static final String module = "Message";

    private MessageUtil() {
    }

    public static String getString(String key) {
        return BB2Translator.getString(module, key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString(module, key, arg);
    }

    /**
     * An HTML link with the text shown and the target named by link, e.g. "Onhand-P1@A" for the
     * on-hand quantity of a part; the window showing the notice decides what the target opens.
     */
    public static String createNoticeHyperLink(String link, String text) {
        // A null link or text becomes empty. For example, ("Onhand-P1@A", "P1") gives <a
        // href="Onhand-P1@A">P1</a>.
        return "<a href=\"" + (link == null ? "" : link) + "\">" + (text == null ? "" : text) + "</a>";
    }
}
