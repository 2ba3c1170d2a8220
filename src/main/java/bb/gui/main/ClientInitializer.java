package bb.gui.main;

import bb.gui.CacheManager;
import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;

import free.FreeSplashUI;

import javax.swing.SwingUtilities;

/**
 * Prepares the client for a session once the login succeeded: no cached data of an earlier session
 * is kept, the look and feel takes the session's language, and the splash window tells the user
 * the main window (or, for a company not yet set up, the set-up wizard) is being built.
 */
public class ClientInitializer {

    private ClientInitializer() {
    }

    /**
     * Clears the cached data and the notice count at once, then queues the look-and-feel setup and
     * the splash message on the Swing event thread. inited chooses between the main-window message
     * and the set-up-wizard message.
     */
    public static void initBB2(final boolean inited) {
        CacheManager.clearAllCache();
        // The new session's unread-notice count starts from zero instead of the previous session's
        // value.
        NoticeCheckTask.NoticeNotePane.lastUnRendCount = 0;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The look and feel is set up before the splash is shown, so the splash is drawn
                // with it.
                ClientUtil.setupLookAndFeel();
                FreeSplashUI splash = FreeSplashUI.getInstance();
                splash.setMessage(BB2Translator.getString(inited ? "ClientInitializer.LoadingMainWindow"
                        : "ClientInitializer.LoadingSetupWizard"));
                splash.setVisible(true);
            }
        });
    }
}
