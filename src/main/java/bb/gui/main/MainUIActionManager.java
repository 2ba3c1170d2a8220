/*
 * Keeps a static list of cleanup work and runs it when a session ends. exitClient and logout both
 * go through endSession, which stops the notice checks, runs the cleanups, logs out on the server
 * and clears the client caches, in that order. closeMainUI only runs the cleanups. logout hides
 * the current window and keeps it, and disposeOldMainUI disposes it when called after the next
 * window has opened.
 */
package bb.gui.main;

import bb.gui.AbstractMainUI;
import bb.gui.CacheManager;
import bb.gui.server.FacadeWrapper;

import free.LoginUI;

import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Ends a session of the main window: logging out back to the login window, closing the window,
 * ending the client. Work registered with addSysteFinalizer is done first.
 */
public class MainUIActionManager {

    /**
     * Guarded by the class lock: addSysteFinalizer adds to it and runFinalizers empties it.
     */
    private static final List<SystemFinalizer> finalizers = new ArrayList<SystemFinalizer>();

    /** The main window of a session logged out of, disposed once the next one has opened. */
    private static AbstractMainUI loggedOutMainUI = null;

    private MainUIActionManager() {
    }

    public static synchronized void addSysteFinalizer(SystemFinalizer finalizer) {
        finalizers.add(finalizer);
    }

    private static void runFinalizers() {
        List<SystemFinalizer> list;
        // The list is copied and emptied under the lock and then run outside it. Each cleanup
        // therefore runs once, and a cleanup that registers more work during its run adds to the
        // next round rather than to the list being walked.
        synchronized (MainUIActionManager.class) {
            list = new ArrayList<SystemFinalizer>(finalizers);
            finalizers.clear();
        }
        for (SystemFinalizer f : list) {
            // A failing cleanup is printed and the rest still run.
            try {
                f.cleanup();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void endSession() {
        // The notice checks stop first, so no check polls the server during or after the logout.
        NoticeCheckTask.stop();
        runFinalizers();
        try {
            FacadeWrapper.getInstance().logout();
        } catch (Exception e) {
            // the server is gone already: nothing to end there
            e.printStackTrace();
        }
        CacheManager.clearAllCache();
    }

    /**
     * Ends the session on the server and the client program.
     */
    public static void exitClient() {
        endSession();
        System.exit(0);
    }

    /**
     * A main window other than the current one was closed: only its own work is done.
     */
    public static void closeMainUI() {
        runFinalizers();
    }

    /**
     * Ends the session and shows the login window again; the main window is hidden and disposed
     * when the next session's window opens.
     */
    public static void logout() {
        // Taken before endSession, so the window of the session being ended is the one hidden and
        // kept.
        AbstractMainUI main = AbstractMainUI.isInstanced() ? AbstractMainUI.getInstance() : null;
        endSession();
        if (main != null) {
            main.setVisible(false);
            loggedOutMainUI = main;
        }
        LoginUI login = LoginUI.getInstance();
        login.setDefaultButton();
        login.setVisible(true);
    }

    /**
     * Disposes the main window of the session logged out of, if there is one. Its window listeners
     * go first: its session has ended already, and the main window's closing would else forget
     * the next session's window as the current one.
     */
    public static void disposeOldMainUI() {
        // When the kept window is still the current one, it is not disposed, but the reference is
        // cleared all the same.
        if (loggedOutMainUI != null && loggedOutMainUI != AbstractMainUI.getInstance()) {
            for (WindowListener listener : loggedOutMainUI.getWindowListeners()) {
                loggedOutMainUI.removeWindowListener(listener);
            }
            loggedOutMainUI.dispose();
        }
        loggedOutMainUI = null;
    }
}
