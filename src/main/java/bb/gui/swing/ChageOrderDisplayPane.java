/*
 * Shows a change order number read-only and keeps its comment separately. setCOComment enables the
 * button and the tooltip only for a comment that is not blank, and the button shows the stored
 * comment in a message. The number and the comment are set independently of each other.
 */
package bb.gui.swing;

import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Shows the change order number of a record; the button beside it shows the change order comment.
 */
public class ChageOrderDisplayPane extends JPanel {

	private DisplayTextField txtChangeOrder = new DisplayTextField();
	private BrowserButton btnComment = new BrowserButton(IconStore.EXPANED_ICON);
	private String coComment;

	public ChageOrderDisplayPane() {
		super(new BorderLayout());
		add(txtChangeOrder, BorderLayout.CENTER);
		add(btnComment, BorderLayout.EAST);
		btnComment.setToolTipText(BB2Translator.getString("ChageOrderPane.COComment"));
		// Disabled until a non-blank comment is set.
		btnComment.setEnabled(false);
		btnComment.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reads coComment at click time, so the message shows the latest comment set.
				CommonUI.showMessage(ChageOrderDisplayPane.this, coComment);
			}
		});
	}

	public void setText(String changeOrder) {
		txtChangeOrder.setText(changeOrder);
	}

	public String getText() {
		return txtChangeOrder.getText();
	}

	public void setCOComment(String coComment) {
		this.coComment = coComment;
		// A blank comment counts as none: the button goes off and the tooltip is removed by
		// passing null.
		boolean has = coComment != null && coComment.trim().length() > 0;
		btnComment.setEnabled(has);
		txtChangeOrder.setToolTipText(has ? coComment : null);
	}

	public String getCOComment() {
		return coComment;
	}
}
