/*
 * Polls the server on a daemon java.util.Timer for the unread notice count and shows it in a
 * status bar label. start reads the company's gap in minutes, replaces any running timer, and
 * schedules a check at once and then every gap. Each check runs on the timer thread and hands its
 * result to the event thread, where the shared static count is set and the pane redrawn. stop
 * cancels the timer when the session ends.
 */
package bb.gui.main;

import bb.common.CompanyVO;
import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import free.FreeIconStore;
import free.FreePreferencesNoteDisconnectionPane;
import free.OperateCodeManager;

/**
 * Asks the server, every few minutes (the company's notice receive gap), how many notices the
 * user has not read yet, and shows the count in the status bar's note pane.
 */
public class NoticeCheckTask extends TimerTask {

    /**
     * One timer for the whole client; start and stop are synchronized on the class around it.
     */
    private static Timer timer = null;

    private NoticeNotePane pane;

    private NoticeCheckTask(NoticeNotePane pane) {
        this.pane = pane;
    }

    /**
     * Starts the checks for the pane; a check that runs already is stopped first.
     */
    public static synchronized void start(NoticeNotePane pane) {
        stop();
        // Falls back to one minute when the settings fail to load or the gap is zero or less. A
        // gap of 5 gives a period of 5 * 60 * 1000 = 300000 ms.
        long minutes = 1;
        try {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo != null && vo.getNoticeReceiveGap() > 0) {
                minutes = vo.getNoticeReceiveGap();
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        // A daemon thread, so a running timer does not keep the program alive.
        timer = new Timer("NoticeCheckTask", true);
        timer.schedule(new NoticeCheckTask(pane), 0, minutes * 60 * 1000);
    }

    public static synchronized void stop() {
        if (timer != null) {
            // A check that is already running is not interrupted and may still post its result.
            timer.cancel();
            timer = null;
        }
    }

    public void run() {
        // An exception escaping run would end the timer thread and all later checks, hence the
        // catch.
        try {
            final int count = CompanySettingServerActionManager.getInstance().getUnreadReceivedMessagesCount();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    NoticeNotePane.lastUnRendCount = count;
                    pane.refresh();
                }
            });
        } catch (Exception e) {
            // the server is out of reach for now: the next check tries again
            e.printStackTrace();
            // The disconnection note shows only if the user's preference asks for it; otherwise
            // the last count stays on screen.
            if (FreePreferencesNoteDisconnectionPane.isNoteForDisconnection()) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        pane.setText(BB2Translator.getString("NoticeCheckTask.Disconnected"));
                    }
                });
            }
        }
    }

    /**
     * The note in the status bar of how many notices are unread; a click opens the notice center.
     */
    public static class NoticeNotePane extends JLabel {

        /** The count of unread notices last seen; the notice lists lower it as notices are read. */
        public static int lastUnRendCount = 0;

        public NoticeNotePane() {
            setIcon(FreeIconStore.NOTICE_CENTER_ICON);
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    OperateCodeManager.getInstance().doAction(OperateCodeManager.NOTICE_CENTER);
                }
            });
            // Starts with the last count seen, which every pane shares.
            refresh();
        }

        public void refresh() {
            setText(BB2Translator.getGeneralString("NoticeCheckTask.UnreadNotices", String.valueOf(lastUnRendCount)));
            // Bold while anything is unread, for example at a count of 3; plain at 0.
            setFont(getFont().deriveFont(lastUnRendCount > 0 ? Font.BOLD : Font.PLAIN));
        }
    }
}
