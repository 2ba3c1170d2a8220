/*
 * Builds a picker with one address tab for each given type plus a final employee tab, shows it,
 * and copies the chosen address's id, or another single result's text, into the field. getValue,
 * setValue and cloneComponent let search panes read the field and make copies with the same
 * settings.
 */
package bb.gui.swing;

import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.swing.picker.EmployeeTarget;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Field for an id that is either an address of the given types or an employee, with a button that
 * picks one (a tab for each address type, then one for the employees).
 */
public class AddressAndEmployeeBrowserPickPane extends JPanel implements HomePageBrowsePane, CloneableComonent {

	private JTextField txtID = new JTextField();
	private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);
	private boolean canSelectedMultiple;
	private String[] types;

	public AddressAndEmployeeBrowserPickPane(boolean canSelectedMultiple, String[] types) {
		super(new BorderLayout());
		this.canSelectedMultiple = canSelectedMultiple;
		this.types = types;
		setOpaque(false);
		add(txtID, BorderLayout.CENTER);
		add(btnPick, BorderLayout.EAST);
		btnPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pick();
			}
		});
	}

	private void pick() {
		// A null types array still gives a picker, with only the employee tab.
		int count = types == null ? 0 : types.length;
		PickerTarget[] targets = new PickerTarget[count + 1];
		for (int i = 0; i < count; i++) {
			targets[i] = new CVAddressTarget(types[i]);
		}
		// The employee tab is always the last one, at index count.
		targets[count] = new EmployeeTarget();
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), targets, canSelectedMultiple);
		ui.setVisible(true);
		// Read right after setVisible returns, which relies on the picker blocking until it
		// closes; a null result leaves the field as it was.
		Object result = ui.getSelectedObject();
		if (result instanceof CustomerVendorAddressInfoVO) {
			txtID.setText(((CustomerVendorAddressInfoVO) result).getId());
		} else if (result != null && !(result instanceof java.util.Collection)) {
			txtID.setText(result.toString());
		}
	}

	public String getText() {
		return txtID.getText();
	}

	/**
	 * The id in the field (what a search pane reads).
	 */
	public Object getValue() {
		return getText();
	}

	public void setValue(Object value) {
		txtID.setText(value == null ? "" : value.toString());
	}

	/**
	 * A pane of the same kind, for the search strip of a result list.
	 */
	public JComponent cloneComponent() throws Exception {
		// Copies the settings, not the typed id, so the new pane starts empty.
		return new AddressAndEmployeeBrowserPickPane(canSelectedMultiple, types);
	}

	public JTextField getTextField() {
		return txtID;
	}

	public void requestFocus() {
		txtID.requestFocus();
	}
}
