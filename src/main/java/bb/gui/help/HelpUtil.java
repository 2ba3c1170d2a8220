/*
 * Builds a help page address from the configured base and the caller's key, then hands it to
 * ClientUtil to open; HomePageHelpButton calls showHelp with its target's key.
 */
package bb.gui.help;

import bb.gui.BBConfiguration;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.i18n.BB2Translator;

import java.awt.Component;

/**
 * Opens the help in the desktop's browser. The help pages are at the address HELP_URL of the
 * client's build settings, one page per help key (HELP_URL + key + ".html").
 */
public class HelpUtil {

    /**
     * Private, so the class is used only through its static methods.
     */
    private HelpUtil() {
    }

    public static void showHelpByUrl(Component parent, String url) {
        ClientUtil.openHttpUrl(parent, url);
    }

    /**
     * The help page of the key; the help's first page for no key. Tells the user when the client
     * has no help address.
     */
    public static void showHelp(Component parent, String helpKey) {
        String base = BBConfiguration.getProperties().getProperty("HELP_URL");
        // A missing or blank HELP_URL stops here with a message, and nothing is opened.
        if (base == null || base.trim().length() == 0) {
            CommonUI.showMessage(parent, BB2Translator.getString("HelpUtil.NoHelp"));
            return;
        }
        String url = base.trim();
        if (helpKey != null && helpKey.length() > 0) {
            // A slash is added only when the base lacks one: base "docs" and key "Emp" give
            // "docs/Emp.html". A null or empty key leaves the trimmed base as it is.
            url = (url.endsWith("/") ? url : url + "/") + helpKey + ".html";
        }
        showHelpByUrl(parent, url);
    }
}
