package bb.gui.main;

import bb.common.VersionInformation;
import bb.gui.AbstractMainUI;
import bb.gui.CommonUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.FacadeWrapper;

import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import twaver.Element;

/**
 * What is done when the main window has opened: the licence check, the first node of the module
 * tree opened when the window wants it, the checks for new notices started, and a warning when the
 * server runs another version than the client.
 */
public class ClientChecker {

    private ClientChecker() {
    }

    /**
     * Disposes the previous main window, then checks the licence, opens the first root node of the
     * module tree when asked, and starts the notice checks. The version comparison runs last, on a
     * background thread, so the window is never held up by the server call.
     */
    public static void checkBB2(final AbstractMainUI mainUI) {
        // The old window is disposed before the null check, so this happens even when no new
        // window is given.
        MainUIActionManager.disposeOldMainUI();
        if (mainUI == null) {
            return;
        }
        mainUI.checkLicense();
        MainUITreePane treePane = mainUI.getMainTreePane();
        // The first root is selected only when the tree exists and has at least one root, because
        // get(0) needs a non-empty list.
        if (mainUI.isSelectRootOnStart() && treePane != null && !treePane.getMainTree().getDataBox().getRootElements().isEmpty()) {
            Element root = (Element) treePane.getMainTree().getDataBox().getRootElements().get(0);
            treePane.getMainTree().getDataBox().getSelectionModel().setSelection(root);
            treePane.showHomePage(root);
        }
        MainUIStatusBar statusBar = mainUI.getStatusBar();
        if (statusBar != null) {
            NoticeCheckTask.start(statusBar.getNoticePane());
        }
        Thread thread = new Thread("ClientChecker") {
            public void run() {
                try {
                    final String server = version(FacadeWrapper.getInstance().getVersionInfo());
                    final String client = version(VersionInformation.getVersionInfo());
                    // Only the parts before the first '@' are compared. For example, "2.1 @ a" and
                    // "2.1" both give "2.1", so there is no warning.
                    if (!client.equals(server)) {
                        // The warning is posted with invokeLater so the dialog is built on the
                        // Swing event thread, not on this background thread.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                CommonUI.showWarning(mainUI, BB2Translator.getString("General", "ClientChecker.VersionMismatch",
                                        new Object[]{client, server}));
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure, including an unreachable server, is only printed, and no
                    // warning is shown.
                    e.printStackTrace();
                }
            }
        };
        // As a daemon, this thread does not keep the JVM running when the client exits.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The version part of a version information, the text before the first '@'.
     */
    private static String version(String info) {
        if (info == null || info.length() == 0) {
            return "";
        }
        // StringTokenizer skips leading delimiters, so "@2.1" gives "2.1". Text made only of '@'
        // has no token, and the resulting exception ends the check through the catch in run().
        return new StringTokenizer(info, "@").nextToken().trim();
    }
}
