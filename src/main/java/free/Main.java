/*
 * Runs all start-up work on the Swing event thread. It sets the look and feel, shows the locale's
 * splash image and names free.MainUI as the window to build after login. It then creates the login
 * window and hides the splash.
 */
package free;

import bb.gui.BBConfiguration;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;

import javax.swing.SwingUtilities;

/**
 * Starts the client: the splash while the login window is made, then the login window; after a
 * good login it builds free.MainUI. An argument "auto" logs in with config/login.properties.
 */
public class Main {

    public static void main(final String[] args) {
        // Queued on the event thread, since it builds and shows Swing windows.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ClientUtil.setupLookAndFeel();
                FreeSplashUI splash = FreeSplashUI.getInstance();
                splash.setIcon(FreeUtil.getImageIcon("FreeSplash", "png", ClientContext.getLocale(),
                        BBConfiguration.getImageURLPrefix()));
                splash.setVisible(true);
                // Set before the login window is made, so the main class name is already in place
                // when getInstance runs, with or without auto login.
                LoginUI.setMainClassName("free.MainUI");
                // Only the first argument is looked at, in any case, e.g. AUTO.
                boolean autoLogon = args.length > 0 && "auto".equalsIgnoreCase(args[0]);
                LoginUI login = LoginUI.getInstance(autoLogon);
                splash.setVisible(false);
                // Without auto login the window always shows; with it, the window shows only when
                // LoginUI.loginMessIsNotNull() returns false.
                if (!autoLogon || !LoginUI.loginMessIsNotNull()) {
                    login.setVisible(true);
                }
            }
        });
    }
}
