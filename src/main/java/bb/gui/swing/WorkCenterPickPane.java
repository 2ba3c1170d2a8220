/*
 * An editable work center field whose button opens a PickerUI over the enclosing window, using a
 * WorkCenterTarget built from the stored search type. It then copies the chosen id into the field.
 * getValue and setValue expose the same text as an Object for HomePageBrowsePane users.
 */
package bb.gui.swing;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.swing.picker.PickerUI;
import bb.gui.swing.picker.WorkCenterTarget;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A field for a work center id with a button that picks one. The kind of work centers offered is
 * a Constant.WorkCenterSearchType (all by default).
 */
public class WorkCenterPickPane extends JPanel implements HomePageBrowsePane {

	private JTextField textField = new JTextField();
	private BrowserButton button = new BrowserButton(IconStore.PICK_PN_ICON);
	/**
	 * Fixed when the pane is made; every pick uses it.
	 */
	private String workCenterSearchType;

	public WorkCenterPickPane() {
		this(Constant.WorkCenterSearchType.All);
	}

	public WorkCenterPickPane(String workCenterSearchType) {
		super(new BorderLayout());
		this.workCenterSearchType = workCenterSearchType;
		setOpaque(false);
		add(textField, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pick();
			}
		});
	}

	private void pick() {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this),
				new WorkCenterTarget(workCenterSearchType));
		ui.setVisible(true);
		// Read as soon as setVisible returns.
		Object id = ui.getSelectedObject();
		// No choice, or an empty one, keeps the field as it was.
		if (id != null && id.toString().length() > 0) {
			getTextField().setText(id.toString());
		}
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		textField.setText(text);
	}

	public JTextField getTextField() {
		return textField;
	}

	public BrowserButton getButton() {
		return button;
	}

	/**
	 * Sends focus to the text field rather than to the panel.
	 */
	public void requestFocus() {
		getTextField().requestFocus();
	}

	public Object getValue() {
		return getText();
	}

	public void setValue(Object value) {
		// Null becomes an empty field; setText itself passes its argument through unchanged.
		setText(value == null ? "" : value.toString());
	}
}
