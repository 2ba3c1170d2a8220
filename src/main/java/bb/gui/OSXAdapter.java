/*
 * Registers a desktop quit handler that calls the given method reflectively on the target and then
 * always cancels the system quit, so closing the program is left to that method. On platforms
 * without desktop support or without quit-handler support, it does nothing.
 */
package bb.gui;

import java.awt.Desktop;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.lang.reflect.Method;

/**
 * Hooks the main window into the Mac OS X application menu: its Quit item runs the given method of
 * the window (which asks before closing) instead of ending the program at once.
 */
public class OSXAdapter {

    private OSXAdapter() {
    }

    /**
     * Desktop holds one quit handler, so a later call replaces the one set here.
     */
    public static void setQuitHandler(final Object target, final Method quitHandler) {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
            return;
        }
        Desktop.getDesktop().setQuitHandler(new QuitHandler() {
            public void handleQuitRequestWith(QuitEvent e, QuitResponse response) {
                try {
                    quitHandler.invoke(target);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The window closes itself when the user agrees; the system quit is not carried out.
                response.cancelQuit();
            }
        });
    }
}
