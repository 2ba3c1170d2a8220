/*
 * A single text field carries an address id both ways. The pick button fills it from a picker
 * limited to one address type, with employees added when asked for, and the browse button opens
 * the address the field names. The browse button is always created but is laid out only when
 * canBrowse is true.
 */
package bb.gui.swing;

import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.swing.picker.EmployeeTarget;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Field for an address id of one type, with a button that picks one (the employees too when asked
 * for) and a button that opens the address shown.
 */
public class AddressBrowserAndPickPane extends JPanel {

	private JTextField txtID = new JTextField();
	private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);
	private BrowserButton btnBrowser = new BrowserButton(IconStore.EXPANED_ICON);
	private String type;
	/**
	 * False by default; pick reads it on every press, so setIncludeEmp takes effect on the next
	 * pick.
	 */
	private boolean includeEmp;

	/**
	 * @param canBrowse true to show the button that opens the address
	 * @param type the address type, a Constant.CVAddressType
	 */
	public AddressBrowserAndPickPane(boolean canBrowse, String type) {
		super(new BorderLayout());
		this.type = type;
		setOpaque(false);
		add(txtID, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		buttons.setOpaque(false);
		buttons.add(btnPick);
		if (canBrowse) {
			buttons.add(btnBrowser);
		}
		add(buttons, BorderLayout.EAST);
		btnPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pick();
			}
		});
		btnBrowser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The id is trimmed, and a blank field opens nothing.
				String id = txtID.getText().trim();
				if (id.length() > 0) {
					// The pane's own type is passed along, so the id is looked up as that address
					// type.
					CVAddressActionManager.showCustomerVendorAddress(AddressBrowserAndPickPane.this, id, false,
							AddressBrowserAndPickPane.this.type);
				}
			}
		});
	}

	private void pick() {
		// The employee tab is added after the address tab only when includeEmp is set.
		PickerTarget[] targets = includeEmp ? new PickerTarget[] { new CVAddressTarget(type), new EmployeeTarget() }
				: new PickerTarget[] { new CVAddressTarget(type) };
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), targets);
		ui.setVisible(true);
		Object result = ui.getSelectedObject();
		// An address result gives its id; any other non-null result is written as its toString
		// text, and null leaves the field unchanged.
		if (result instanceof CustomerVendorAddressInfoVO) {
			txtID.setText(((CustomerVendorAddressInfoVO) result).getId());
		} else if (result != null) {
			txtID.setText(result.toString());
		}
	}

	/**
	 * True lets the picker offer the employees as well.
	 */
	public void setIncludeEmp(boolean includeEmp) {
		this.includeEmp = includeEmp;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return txtID.getText();
	}

	public void setText(String text) {
		txtID.setText(text);
	}

	public JTextField getTxtTextField() {
		return txtID;
	}

	/**
	 * The pick button.
	 */
	public BrowserButton getButton() {
		// Only the pick button is exposed; the browse button has no getter.
		return btnPick;
	}
}
