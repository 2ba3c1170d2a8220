/*
 * Shows one MessageVO read-only: the sender, the receivers, the date, the subject and reference in
 * header fields, and the text below. setMessage stores the notice together with the list it came
 * from. It enables reply only when both are given. Reply opens a SendNoticeUI tied to that list
 * and shows it as a tab of the main window. The constructor starts with an empty pane by calling
 * setMessage(null, null).
 */
package bb.gui.message.notice;

import bb.common.MessageVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.message.MessageUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The notice chosen in a notice list: who sent it to whom and when, its subject and reference,
 * and its text; it is answered with the reply button. Shown under the list, or alone in a window
 * of its own (detached).
 */
public class NoticeCenterUIContentPane extends JPanel {

	private DisplayTextField txtFrom = new DisplayTextField();
	private DisplayTextField txtTo = new DisplayTextField();
	private DisplayTextField txtDate = new DisplayTextField();
	private DisplayTextField txtSubject = new DisplayTextField(true);
	private DisplayTextField txtRefId = new DisplayTextField();
	private JEditorPane txtContent = new JEditorPane();
	private BB2UIButton btnReply = new BB2UIButton(MessageUtil.getString("NoticeCenterUIContentPane.Reply"), IconStore.ADD_NOTICE_ICON);

	/**
	 * Set together by setMessage and read by reply; the list is the one the reply window refreshes
	 * after sending.
	 */
	private MessageVO vo = null;
	private AbstractNoticeListUI listUI = null;

	/**
	 * @param detached shown in a window of its own rather than under the list
	 */
	public NoticeCenterUIContentPane(boolean detached) {
		super(new BorderLayout(0, 5));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel header = new JPanel(new TableLayout(5, 3, false));
		header.add(new JLabel(MessageUtil.getString("SendNoticeUI.SendFrom")));
		header.add(txtFrom);
		header.add(new JLabel(MessageUtil.getString("SendNoticeUI.To")));
		header.add(txtTo);
		header.add(new JLabel(MessageUtil.getString("NoticeCenterUIContentPane.Date")));
		header.add(txtDate);
		header.add(new JLabel(MessageUtil.getString("SendNoticeUI.Subject")));
		header.add(txtSubject);
		header.add(new JLabel(MessageUtil.getString("SendNoticeUI.RefId")));
		header.add(txtRefId);
		add(header, BorderLayout.NORTH);
		txtContent.setEditable(false);
		add(new JScrollPane(txtContent), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		buttons.add(btnReply);
		add(buttons, BorderLayout.SOUTH);
		btnReply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reply();
			}
		});
		// Clears every field and disables reply until a notice is chosen.
		setMessage(null, null);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Shows the notice of the list (none for null).
	 */
	public void setMessage(MessageVO vo, AbstractNoticeListUI listUI) {
		this.vo = vo;
		this.listUI = listUI;
		// Reply also needs the list, because SendNoticeUI refreshes it after a send.
		btnReply.setEnabled(vo != null && listUI != null);
		if (vo == null) {
			txtFrom.setText("");
			txtTo.setText("");
			txtDate.setText("");
			txtSubject.setText("");
			txtRefId.setText("");
			// The content type is reset to plain so that an HTML type left by the previous notice
			// does not carry over to the empty text.
			txtContent.setContentType("text/plain");
			txtContent.setText("");
			return;
		}
		String from = ClientUtil.getStringWithoutNull(vo.getSendFrom());
		// A non-empty username is appended in parentheses, so sender "Sales" with username "s1"
		// shows as "Sales (s1)".
		if (vo.getSendUsername() != null && vo.getSendUsername().length() > 0) {
			from += " (" + vo.getSendUsername() + ")";
		}
		txtFrom.setText(from);
		// The full receiver list is preferred; the single receiver is shown only when allReceiver
		// is null.
		txtTo.setText(vo.getAllReceiver() == null ? vo.getReceiver() : vo.getAllReceiver());
		txtDate.setText(ClientUtil.getTimeLocalString(vo.getSendDate()));
		txtSubject.setText(vo.getSubject());
		txtRefId.setText(vo.getRefId());
		String content = ClientUtil.getStringWithoutNull(vo.getContext());
		// The text is treated as HTML only when it begins with "<html", ignoring case and leading
		// whitespace, so links built by MessageUtil render. Any other text is shown as plain text.
		txtContent.setContentType(content.trim().toLowerCase().startsWith("<html") ? "text/html" : "text/plain");
		txtContent.setText(content);
		// Moving the caret to 0 makes the view start at the top of the text.
		txtContent.setCaretPosition(0);
	}

	/**
	 * Opens the window that answers the notice to its sender.
	 */
	private void reply() {
		// This check repeats the button's enabled state, so reply does nothing without a notice
		// and a list.
		if (vo == null || listUI == null) {
			return;
		}
		// The list is passed so that the new window refreshes it once the answer is sent.
		SendNoticeUI ui = new SendNoticeUI(listUI);
		ui.reply(vo);
		AbstractMainUI.getInstance().showTab(ui);
	}
}
