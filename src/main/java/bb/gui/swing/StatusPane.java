/*
 * Shows the translated status through a StatusTextField. A LinkButton beside it appears only for
 * the not-reviewed or not-approved codes, labelled Review or Approve. Listeners added through
 * addActionListener are told only by clicks on that link, and the event does not carry which of
 * the two states it was.
 */
package bb.gui.swing;

import bb.common.Constant;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * The status of an order or a change, with a link beside it while the record waits to be
 * reviewed ("Review") or approved ("Approve"). Clicking the link tells the action listeners, who
 * review or approve the record.
 */
public class StatusPane extends JPanel {

	private StatusTextField txtStatus = new StatusTextField();
	private LinkButton btnAction = new LinkButton();

	public StatusPane() {
		super(new BorderLayout(3, 0));
		setOpaque(false);
		add(txtStatus, BorderLayout.CENTER);
		add(btnAction, BorderLayout.EAST);
		// Hidden until setText is given a status that calls for it.
		btnAction.setVisible(false);
	}

	/**
	 * Shows the status (its code, e.g. "NOT REVIEWED") and the link it calls for.
	 */
	public void setText(String status) {
		txtStatus.setText(status);
		// Codes are compared with the Constant.Status values ignoring case; the raw code, not the
		// shown text, decides.
		if (Constant.Status.NotReviewed.equalsIgnoreCase(status)) {
			btnAction.setText(BB2Translator.getString("StatusPane.Review"));
			btnAction.setVisible(true);
		} else if (Constant.Status.NotApproved.equalsIgnoreCase(status)) {
			btnAction.setText(BB2Translator.getString("StatusPane.Approve"));
			btnAction.setVisible(true);
		} else {
			btnAction.setVisible(false);
		}
		// Showing or hiding the link changes what the BorderLayout needs, so the pane is laid out
		// again.
		revalidate();
	}

	public void addActionListener(ActionListener listener) {
		btnAction.addActionListener(listener);
	}
}
