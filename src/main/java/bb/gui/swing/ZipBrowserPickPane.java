/*
 * An editable zip code field with a button that asks CompanySettingsUtil for a zip code and puts
 * the answer in the field.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.company.CompanySettingsUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A field for a zip (postal) code with a button that picks one of the company's zip codes.
 */
public class ZipBrowserPickPane extends JPanel {

	private JTextField txtZip = new JTextField();
	/**
	 * Public, so other code reaches the button directly.
	 */
	public BrowserButton btnPickZip = new BrowserButton(IconStore.PICK_PN_ICON);

	public ZipBrowserPickPane() {
		super(new BorderLayout());
		setOpaque(false);
		add(txtZip, BorderLayout.CENTER);
		add(btnPickZip, BorderLayout.EAST);
		btnPickZip.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String zip = CompanySettingsUtil.pickZipCode(ZipBrowserPickPane.this);
				// A null answer leaves the field unchanged.
				if (zip != null) {
					txtZip.setText(zip);
				}
			}
		});
	}

	public String getText() {
		return txtZip.getText();
	}

	public void setText(String text) {
		txtZip.setText(text);
	}
}
