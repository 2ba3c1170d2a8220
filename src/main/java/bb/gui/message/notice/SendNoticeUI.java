/*
 * Collects receivers, subject, reference and text, and sends them as a MessageAgent through
 * CompanySettingServerActionManager.addMessage. On success the window closes and the list it was
 * opened from is refreshed. reply pre-fills the form from an existing notice before the window is
 * shown. The OK button is relabelled Send and does not close the window by itself. send closes it
 * only after the server accepts the notice, so missing receivers or a failed send leave the input
 * in place.
 */
package bb.gui.message.notice;

import bb.common.MessageAgent;
import bb.common.MessageVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.message.MessageUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The window that sends a notice to users of the company: their user names (typed, separated by
 * commas or semicolons, or picked), the subject, a reference (an order number, say) and the text.
 * The list it was opened from is refreshed once the notice is sent.
 */
public class SendNoticeUI extends ClientUI {

	/**
	 * The list refreshed after sending; it may be null, and then nothing is refreshed.
	 */
	private AbstractNoticeListUI listUI;

	private EmployeePickerPane txtTo = new EmployeePickerPane(true, true, true);
	private JTextField txtSubject = new JTextField(40);
	private JTextField txtRefId = new JTextField();
	private JTextArea txtContent = new JTextArea(12, 40);
	private JLabel lbTo = new JLabel(MessageUtil.getString("SendNoticeUI.To"));
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");

	public SendNoticeUI(AbstractNoticeListUI listUI) {
		this.listUI = listUI;
		setTitle(MessageUtil.getString("SendNoticeUI.Title"));
		JPanel form = new JPanel(new TableLayout(10, 5, true));
		form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		form.add(lbTo);
		form.add(txtTo);
		form.add(new JLabel(MessageUtil.getString("SendNoticeUI.Subject")));
		form.add(txtSubject);
		form.add(new JLabel(MessageUtil.getString("SendNoticeUI.RefId")));
		form.add(txtRefId);
		form.add(new JLabel(MessageUtil.getString("SendNoticeUI.Content")));
		txtContent.setLineWrap(true);
		txtContent.setWrapStyleWord(true);
		JScrollPane scroll = new JScrollPane(txtContent);
		scroll.setPreferredSize(new Dimension(450, 220));
		form.add(scroll);
		add(form, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().setText(MessageUtil.getString("SendNoticeUI.Send"));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				send();
			}
		});
		// Marks the receiver label as required, which send enforces.
		ClientUtil.setRequisiteLabel(lbTo);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Starts the answer to a notice: to its sender, with its subject marked as a reply and its
	 * text quoted.
	 */
	void reply(MessageVO vo) {
		// The answer goes to the sender's username rather than the display name, because receivers
		// are given as user names.
		txtTo.setText(vo.getSendUsername());
		String subject = ClientUtil.getStringWithoutNull(vo.getSubject());
		// "Re: " is added unless the subject already starts with "Re:" (case-sensitive), so
		// "Stock" becomes "Re: Stock" and "Re: Stock" stays as it is.
		txtSubject.setText(subject.startsWith("Re:") ? subject : "Re: " + subject);
		txtRefId.setText(vo.getRefId());
		// Two empty lines come before the quoted block, and the caret goes to 0, so the answer is
		// typed above the quote.
		txtContent.setText("\n\n----- " + ClientUtil.getStringWithoutNull(vo.getSendFrom()) + " "
				+ ClientUtil.getTimeLocalString(vo.getSendDate()) + " -----\n" + ClientUtil.getStringWithoutNull(vo.getContext()));
		txtContent.setCaretPosition(0);
	}

	private void send() {
		List<String> receivers = new ArrayList<String>();
		// Splits on commas and semicolons, trims, and drops blanks and exact duplicates, so "a,
		// b;;a" gives [a, b].
		for (String r : txtTo.getText().split("[,;]")) {
			if (r.trim().length() > 0 && !receivers.contains(r.trim())) {
				receivers.add(r.trim());
			}
		}
		// With no receivers left, the user is prompted and the window stays open.
		if (receivers.isEmpty()) {
			CommonUI.showInputRequied(this, MessageUtil.getString("SendNoticeUI.To"));
			return;
		}
		// The receivers are joined with ";", so [a, b] becomes "a;b".
		StringBuilder to = new StringBuilder();
		for (String r : receivers) {
			to.append(to.length() == 0 ? "" : ";").append(r);
		}
		MessageAgent agent = new MessageAgent();
		agent.setReceivers(to.toString());
		agent.setSubject(txtSubject.getText().trim());
		agent.setRefId(txtRefId.getText().trim());
		// The text is sent untrimmed, while subject and reference are trimmed.
		agent.setContext(txtContent.getText());
		try {
			CompanySettingServerActionManager.getInstance().addMessage(agent);
			CommonUI.showSuccess(this);
			// The window closes before the list refresh, and only after addMessage has returned.
			dispose();
			if (listUI != null) {
				listUI.refresh();
			}
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}
}
