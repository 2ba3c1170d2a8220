/*
 * Wraps JOptionPane so every dialog of the client takes its title from the translator under a
 * "CommonUI." key. When no parent is given, the dialog falls back to a window from ClientUtil.
 * Messages, warnings and confirmations give the JOptionPane answer or a boolean. Input helpers
 * give the typed text, with cancel reported as null or "" depending on the overload. showException
 * walks an exception's cause chain twice: once for a server reason or a failed connection to put
 * into words, and once for a follow-up handler that ExceptionActionManager can run.
 */
package bb.gui;

import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.Reason;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.ExceptionActionManager;
import bb.gui.server.ServerUtil;

import free.FreeSplashUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The client's standard dialogs: messages, warnings, confirmations, input prompts, and the
 * message an exception gives the user.
 */
public class CommonUI {

    /**
     * Only static helpers; never instantiated.
     */
    private CommonUI() {
    }

    /**
     * Every dialog title and fixed text comes from here, so title("Warning") looks up the key
     * "CommonUI.Warning" in the translator.
     */
    private static String title(String key) {
        return BB2Translator.getString("CommonUI." + key);
    }

    /**
     * A null parent is replaced by the window ClientUtil gives for null, so dialogs opened without
     * a parent still get an owner.
     */
    private static Component owner(Component parent) {
        return parent == null ? ClientUtil.getWindowForComponent(null) : parent;
    }

    public static void showMessage(Component parent, String message) {
        JOptionPane.showMessageDialog(owner(parent), message, title("Message"), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * As showMessage; as a warning when warning is true.
     */
    public static void showMessage(Component parent, String message, boolean warning) {
        if (warning) {
            showWarning(parent, message);
        } else {
            showMessage(parent, message);
        }
    }

    public static void showWarning(Component parent, String message) {
        JOptionPane.showMessageDialog(owner(parent), message, title("Warning"), JOptionPane.WARNING_MESSAGE);
    }

    /**
     * A warning with the buttons of the option type; gives the JOptionPane answer.
     */
    public static int showWarningConfirm(Component parent, String message, int optionType) {
        // The caller compares the result with JOptionPane constants; closing the window gives
        // CLOSED_OPTION rather than one of the option type's buttons.
        return JOptionPane.showConfirmDialog(owner(parent), message, title("Warning"), optionType, JOptionPane.WARNING_MESSAGE);
    }

    public static boolean showYesNoConfirm(Component parent, String message) {
        // Closing the dialog and choosing No both give false, as only YES_OPTION counts.
        return JOptionPane.showConfirmDialog(owner(parent), message, title("Confirm"), JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }

    /**
     * Asks whether the changes made should be dropped; OK_OPTION when the user agrees.
     */
    public static int showCancelWarningMessage(Component parent) {
        // The message itself is a translated key, so callers pass no text.
        return JOptionPane.showConfirmDialog(owner(parent), title("CancelWarning"), title("Warning"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
    }

    public static void showNoData(Component parent) {
        showMessage(parent, title("NoData"));
    }

    public static void showSuccess(Component parent) {
        showMessage(parent, title("Success"));
    }

    public static void showNotSupportMessage(Component parent) {
        showMessage(parent, title("NotSupport"));
    }

    /**
     * Tells the user the field named by the label must be filled.
     */
    public static void showInputRequied(Component parent, String label) {
        showMessage(parent, BB2Translator.getGeneralString("CommonUI.Required", StringUtil.removeLastColon(label)));
    }

    /**
     * Whether every field is filled; else names the first empty one and puts the focus there.
     */
    public static boolean showInputRequired(JTextField[] fields, String[] labels) {
        // fields and labels are parallel arrays, with labels[i] naming fields[i], so labels must
        // be at least as long as fields; empty arrays give true.
        for (int i = 0; i < fields.length; i++) {
            if (ClientUtil.stringIsEmpty(fields[i].getText())) {
                // The field is passed as parent so the dialog is owned by the field's window; only
                // the first empty field is reported.
                showInputRequied(fields[i], labels[i]);
                fields[i].requestFocus();
                return false;
            }
        }
        return true;
    }

    public static String showInputMessage(String message) {
        // Has no parent, so it is always owned by the window ClientUtil gives for null; gives null
        // on cancel.
        return JOptionPane.showInputDialog(owner(null), message, title("Input"), JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Asks for a text with the given starting value; null when the user cancels.
     */
    public static String getInputText(Component parent, String message, String initialValue) {
        // With null selection values JOptionPane shows a text field seeded with initialValue and
        // returns an Object, which is null when the user cancels.
        Object value = JOptionPane.showInputDialog(owner(parent), message, title("Input"), JOptionPane.QUESTION_MESSAGE,
                null, null, initialValue);
        return value == null ? null : value.toString();
    }

    /**
     * Asks for a value in the given input component (a text field or a browse pane); gives its text,
     * or "" when the user cancels.
     */
    public static String getInputText(JComponent input, Component parent, String message) {
        // Any answer but OK, including closing the dialog, counts as a cancel.
        if (getInputValue(parent, message, input) != JOptionPane.OK_OPTION) {
            return "";
        }
        Object text = null;
        try {
            // Reflection lets any component with a public no-argument getText serve as input; for
            // one without it the call throws, the exception is shown and "" is returned.
            text = input.getClass().getMethod("getText").invoke(input);
        } catch (Exception e) {
            showException(parent, e);
        }
        return text == null ? "" : text.toString();
    }

    /**
     * Shows the input component under the message; gives the JOptionPane answer (OK_OPTION, 0, when
     * the user confirms).
     */
    public static int getInputValue(Component parent, String message, JComponent input) {
        // A vertical gap of 5 pixels separates the message above from the input below.
        JPanel pane = new JPanel(new BorderLayout(0, 5));
        pane.add(new JLabel(message), BorderLayout.NORTH);
        pane.add(input, BorderLayout.CENTER);
        return JOptionPane.showConfirmDialog(owner(parent), pane, title("Input"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Shows the start of a long text rather than its end.
     */
    public static void showTextArea(final JTextArea area) {
        // Queued on the event thread, so the caret moves only after the events already pending
        // there, leaving the view at the first line.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                area.setCaretPosition(0);
            }
        });
    }

    /**
     * Shows a long text read-only in a dialog of its own, scrolled to its start.
     */
    public static void showTextArea(Component parent, String title, String text) {
        // A null text becomes empty; 12 rows by 50 columns set the preferred size, and word wrap
        // keeps long lines inside that width.
        JTextArea area = new JTextArea(text == null ? "" : text, 12, 50);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setCaretPosition(0);
        JScrollPane scroll = new JScrollPane(area);
        JOptionPane.showMessageDialog(owner(parent), scroll, StringUtil.removeLastColon(title), JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Asks for a text; null when the user cancels.
     */
    public static String getInputText(Component parent, String message) {
        return getInputText(parent, message, "");
    }

    public static void showError(Component parent, String message) {
        JOptionPane.showMessageDialog(owner(parent), message, title("Error"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Tells the user the record typed in the field named by the label does not exist, and puts the
     * focus there.
     */
    public static void showNotExist(JTextField field, String label) {
        // field may be null: the message is still shown, owned by the window ClientUtil gives for
        // null, and only the focus step is skipped.
        showMessage(field, BB2Translator.getGeneralString("CommonUI.NotExist", StringUtil.removeLastColon(label)));
        if (field != null) {
            field.requestFocus();
        }
    }

    /**
     * An error message; with the exception's (or the given) details behind a Details button.
     */
    public static void showExceptionDialog(Component parent, String message, Throwable e, String details) {
        if (e != null) {
            e.printStackTrace();
        }
        // An exception's stack trace always wins over the details argument, which is used only
        // when e is null.
        String text = e != null ? getStackTrace(e) : details;
        // With nothing to put behind Details, a plain error dialog is used instead.
        if (text == null || text.length() == 0) {
            showError(parent, message);
            return;
        }
        JTextArea area = new JTextArea(text, 12, 60);
        area.setEditable(false);
        JScrollPane scroll = new JScrollPane(area);
        scroll.setPreferredSize(new Dimension(600, 200));
        Object[] options = {title("OK"), title("Details")};
        int answer = JOptionPane.showOptionDialog(owner(parent), message, title("Error"), JOptionPane.DEFAULT_OPTION,
                JOptionPane.ERROR_MESSAGE, null, options, options[0]);
        // The answer is the index of the chosen option, so 1 is Details; OK and closing the dialog
        // (CLOSED_OPTION, -1) both just end it.
        if (answer == 1) {
            JOptionPane.showMessageDialog(owner(parent), scroll, title("Details"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public static void closeSplashWindow() {
        // Only hides the shared splash window; it is not disposed.
        FreeSplashUI.getInstance().setVisible(false);
    }

    // ------------------------------------------------------------------ exceptions

    /**
     * Tells the user what went wrong: the server's reason in words (with the record it concerns),
     * a failed connection, or the exception's own message; the details go to the console. A reason
     * with a follow-up (getFollowUp) gets a button that runs it.
     */
    public static void showException(Component parent, Throwable e) {
        if (e == null) {
            return;
        }
        e.printStackTrace();
        // Message, details and follow-up are worked out on the calling thread and captured as
        // finals, so only the dialog itself runs on the event thread.
        final Component owner = owner(parent);
        final String message = getExceptionMessage(e);
        final String details = getStackTrace(e);
        final Object[] followUp = getFollowUp(e);
        Runnable show = new Runnable() {
            public void run() {
                JTextArea area = new JTextArea(details, 12, 60);
                area.setEditable(false);
                JScrollPane scroll = new JScrollPane(area);
                scroll.setPreferredSize(new Dimension(600, 200));
                // The follow-up button is added only when getFollowUp found a handler, making the
                // indexes 0 OK, 1 Details, 2 FollowUp.
                Object[] options = followUp == null ? new Object[]{title("OK"), title("Details")}
                        : new Object[]{title("OK"), title("Details"), title("FollowUp")};
                int answer = JOptionPane.showOptionDialog(owner, message, title("Error"), JOptionPane.DEFAULT_OPTION,
                        JOptionPane.ERROR_MESSAGE, null, options, options[0]);
                if (answer == 1) {
                    JOptionPane.showMessageDialog(owner, scroll, title("Details"), JOptionPane.ERROR_MESSAGE);
                } else if (answer == 2) {
                    // followUp[0] is the handler name from ServerUtil.getAction and followUp[1]
                    // the reason's parameter.
                    ExceptionActionManager.handleException((String) followUp[0], followUp[1]);
                }
            }
        };
        // On the event thread the dialog blocks until answered; from any other thread it is queued
        // and this method returns at once.
        if (SwingUtilities.isEventDispatchThread()) {
            show.run();
        } else {
            SwingUtilities.invokeLater(show);
        }
    }

    /**
     * The words for an exception: a reason of the server (InvokeException, BizException,
     * DBAccessException) is looked up in the Server bundle and given its parameter; a connection
     * that failed says so; anything else gives its message.
     */
    private static String getExceptionMessage(Throwable e) {
        // Walks from the outermost exception inward, and the first server reason or connection
        // failure decides the message. For example, a RuntimeException caused by a
        // ConnectException gives CannotConnect filled with ClientContext's server and port joined
        // by a colon.
        Throwable t = e;
        while (t != null) {
            Reason reason = null;
            Object parameter = null;
            if (t instanceof InvokeException) {
                reason = ((InvokeException) t).getReason();
                parameter = ((InvokeException) t).getParameter();
            } else if (t instanceof BizException) {
                reason = ((BizException) t).getReason();
                parameter = ((BizException) t).getParameter();
            } else if (t instanceof DBAccessException) {
                reason = ((DBAccessException) t).getReason();
                parameter = ((DBAccessException) t).getParameter();
            }
            // A server exception without a reason, or whose reason holds no key, is passed over
            // and the walk goes on to its cause.
            if (reason != null && reason.getReason() != null) {
                return ServerUtil.getString(reason.getReason(), parameterText(parameter));
            }
            if (t instanceof ConnectException || t instanceof UnknownHostException || t instanceof SocketException) {
                return BB2Translator.getGeneralString("CommonUI.CannotConnect",
                        ClientContext.getServer() + ":" + ClientContext.getPort());
            }
            // An exception that is its own cause would loop forever, so the walk stops there.
            if (t.getCause() == t) {
                break;
            }
            t = t.getCause();
        }
        // When no known case matched, the deepest cause gives the message, again stopping at a
        // self-cause; its class name is used when it has no message.
        Throwable root = e;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String message = root.getMessage();
        return message == null || message.length() == 0 ? root.getClass().getName() : message;
    }

    /**
     * The follow-up of the server's reason that an exception carries: the handler ServerUtil.getAction
     * names for it and the reason's parameter, as ExceptionActionManager.handleException takes them;
     * null when there is none.
     */
    public static Object[] getFollowUp(Throwable e) {
        // The same cause walk as getExceptionMessage, ended by a self-cause; only an
        // InvokeException can carry a follow-up.
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof InvokeException) {
                InvokeException ie = (InvokeException) t;
                String action = ServerUtil.getAction(ie.getTarget(), ie.getReason());
                // The first InvokeException ends the search even when it has no handler, so a
                // deeper one is never looked at.
                return action == null ? null : new Object[]{action, ie.getParameter()};
            }
        }
        return null;
    }

    private static String parameterText(Object parameter) {
        // No parameter gives an empty string for the message pattern.
        if (parameter == null) {
            return "";
        }
        // Array parameters are joined with single spaces: {"A1", 3} gives "A1 3".
        if (parameter instanceof Object[]) {
            StringBuilder sb = new StringBuilder();
            for (Object o : (Object[]) parameter) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(o);
            }
            return sb.toString();
        }
        return parameter.toString();
    }

    /**
     * Captures what printStackTrace writes, causes included, as the text behind Details.
     */
    private static String getStackTrace(Throwable e) {
        StringWriter w = new StringWriter();
        e.printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
