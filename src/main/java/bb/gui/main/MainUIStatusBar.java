/*
 * Builds the right-hand row of the status bar: the note pane, the user and company, the server and
 * port, and a clock. The user and server text are set once in the constructor from ClientContext,
 * so later changes there are not shown. Only the clock label is updated, by a Swing timer that
 * fires every second on the event thread.
 */
package bb.gui.main;

import bb.gui.ClientContext;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The status bar of the main window: on the right the unread notices, the user and company of the
 * session, the server and the time.
 */
public class MainUIStatusBar extends JPanel {

    private JLabel lbUser = new JLabel();
    private JLabel lbServer = new JLabel();
    private JLabel lbTime = new JLabel();
    private NoticeCheckTask.NoticeNotePane noticePane = new NoticeCheckTask.NoticeNotePane();
    /**
     * Right alignment with a 12 pixel gap keeps the labels packed at the right end; the row is not
     * opaque, so the bar's background shows through.
     */
    private JPanel rightPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 12, 0));
    private Timer clock = new Timer(1000, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            updateTime();
        }
    });

    public MainUIStatusBar() {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
        rightPane.setOpaque(false);
        add(rightPane, BorderLayout.EAST);
        rightPane.add(noticePane);
        rightPane.add(lbUser);
        rightPane.add(lbServer);
        rightPane.add(lbTime);
        lbUser.setText(BB2Translator.getGeneralString("MainUIStatusBar.User",
                ClientContext.getUserName() + " @ " + ClientContext.getCompany()));
        lbServer.setText(BB2Translator.getGeneralString("MainUIStatusBar.Server",
                ClientContext.getServer() + ":" + ClientContext.getPort()));
        // Fills the clock label at once, so it is not blank until the first tick a second later.
        updateTime();
    }

    /**
     * The clock runs while the bar is shown in a window.
     */
    public void addNotify() {
        super.addNotify();
        clock.start();
    }

    public void removeNotify() {
        clock.stop();
        super.removeNotify();
    }

    private void updateTime() {
        // Medium date and short time in the client locale, so the shown text changes only once a
        // minute although it is rewritten every second.
        lbTime.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, ClientContext.getLocale())
                .format(new Date()));
    }

    public NoticeCheckTask.NoticeNotePane getNoticePane() {
        return noticePane;
    }
}
