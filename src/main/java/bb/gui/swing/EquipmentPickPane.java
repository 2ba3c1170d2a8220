/*
 * A text field with a pick button. pick shows a PickerUI over an EquipmentTarget. When setVisible
 * returns and an EquipmentListResult is selected, its id goes into the field and its description
 * into the text area, if one was given.
 */
package bb.gui.swing;

import bb.common.EquipmentListResult;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Field for an equipment id with a button that picks one; the picked equipment's description is
 * also written to the text area given to setTxtDescription.
 */
public class EquipmentPickPane extends JPanel {

	private JTextField txtField = new JTextField();
	private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);
	/**
	 * Null until setTxtDescription is called; while it is null, only the id is written.
	 */
	private JTextArea txtDescription;

	public EquipmentPickPane() {
		super(new BorderLayout());
		setOpaque(false);
		add(txtField, BorderLayout.CENTER);
		add(btnPick, BorderLayout.EAST);
		btnPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pick();
			}
		});
	}

	private void pick() {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), new EquipmentTarget());
		ui.setVisible(true);
		// Anything that is not an EquipmentListResult, null included, leaves both fields
		// unchanged.
		Object result = ui.getSelectedObject();
		if (result instanceof EquipmentListResult) {
			EquipmentListResult equipment = (EquipmentListResult) result;
			txtField.setText(equipment.getEquipmentId());
			if (txtDescription != null) {
				txtDescription.setText(equipment.getDescription());
			}
		}
	}

	public JTextField getTxtField() {
		return txtField;
	}

	public void setTxtDescription(JTextArea txtDescription) {
		this.txtDescription = txtDescription;
	}

	public String getText() {
		return txtField.getText();
	}

	public void setText(String text) {
		txtField.setText(text);
	}

	/**
	 * The pick button follows editability, so a read-only pane cannot change its id by picking
	 * either.
	 */
	public void setEditable(boolean editable) {
		txtField.setEditable(editable);
		btnPick.setEnabled(editable);
	}
}
