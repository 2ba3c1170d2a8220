/*
 * Edits a change order number in a text field and keeps its comment in a field of its own, edited
 * in a dialog that the button opens. The comment changes only when the dialog returns OK. getText
 * and getCOComment read the number and the comment back separately.
 */
package bb.gui.swing;

import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Edits the change order number of a record; the button beside it edits the change order comment.
 */
public class ChageOrderEditPane extends JPanel {

	private JTextField txtChangeOrder = new JTextField();
	private BrowserButton btnComment = new BrowserButton(IconStore.UPDATE_ICON);
	private String coComment;

	public ChageOrderEditPane() {
		super(new BorderLayout());
		add(txtChangeOrder, BorderLayout.CENTER);
		add(btnComment, BorderLayout.EAST);
		btnComment.setToolTipText(BB2Translator.getString("ChageOrderPane.COComment"));
		// Unlike the display pane, the button is never disabled here, so a comment can be written
		// when none exists yet.
		btnComment.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editComment();
			}
		});
	}

	private void editComment() {
		// A null comment starts the area empty. The area is 6 rows by 30 columns and wraps at word
		// boundaries.
		JTextArea area = new JTextArea(coComment == null ? "" : coComment, 6, 30);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		JScrollPane scroll = new JScrollPane(area);
		// The preferred size fixes the scroll pane at 360 by 120 pixels, so long text scrolls
		// instead of growing the dialog.
		scroll.setPreferredSize(new Dimension(360, 120));
		int option = CommonUI.getInputValue(this, BB2Translator.getString("ChageOrderPane.COComment"), scroll);
		// Any other answer, such as cancel or closing the dialog, keeps the old comment.
		if (option == JOptionPane.OK_OPTION) {
			// The text is stored as typed, even when blank; getCOComment then returns that blank
			// text while the tooltip is cleared.
			setCOComment(area.getText());
		}
	}

	public void setText(String changeOrder) {
		txtChangeOrder.setText(changeOrder);
	}

	public String getText() {
		return txtChangeOrder.getText();
	}

	public void setCOComment(String coComment) {
		this.coComment = coComment;
		// Blank or null comments clear the tooltip; any other comment becomes the field's tooltip.
		txtChangeOrder.setToolTipText(coComment == null || coComment.trim().length() == 0 ? null : coComment);
	}

	public String getCOComment() {
		return coComment;
	}
}
