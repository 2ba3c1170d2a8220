/*
 * A text field with a pick button. Pressing the button fetches all engineering group ids from
 * EngServerActionManager, offers them in a combo box dialog and writes the choice back to the
 * field. The button starts disabled, and getPickButton hands it out so a holder can enable it.
 * getValue and setValue read and write the field text for HomePageBrowsePane.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.EngServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Field for an engineering group id with a button that picks one of the groups; the button is off
 * until its user turns it on.
 */
public class EngGroupPickerPane extends JPanel implements HomePageBrowsePane {

	private JTextField txtEngGroup = new JTextField();
	private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);

	public EngGroupPickerPane() {
		super(new BorderLayout());
		setOpaque(false);
		add(txtEngGroup, BorderLayout.CENTER);
		add(btnPick, BorderLayout.EAST);
		// Stays disabled until a holder enables it through getPickButton.
		btnPick.setEnabled(false);
		btnPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pick();
			}
		});
	}

	private void pick() {
		List<String> groups;
		try {
			groups = EngServerActionManager.getInstance().findAllEngGroupId();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return;
		}
		// With no groups there is nothing to pick, so the dialog is not opened.
		if (groups == null || groups.isEmpty()) {
			CommonUI.showNoData(this);
			return;
		}
		JComboBox box = new JComboBox(groups.toArray());
		// The current text is preselected when it matches a group; otherwise the box keeps its
		// first item.
		box.setSelectedItem(txtEngGroup.getText());
		// Only OK with a selected item changes the field.
		if (CommonUI.getInputValue(this, BB2Translator.getString("EngGroupPickerPane.PickEngGroup"), box) == JOptionPane.OK_OPTION
				&& box.getSelectedItem() != null) {
			txtEngGroup.setText(box.getSelectedItem().toString());
		}
	}

	public BrowserButton getPickButton() {
		return btnPick;
	}

	public Object getValue() {
		return txtEngGroup.getText();
	}

	public void setValue(Object value) {
		// Null gives an empty field.
		txtEngGroup.setText(value == null ? "" : value.toString());
	}
}
