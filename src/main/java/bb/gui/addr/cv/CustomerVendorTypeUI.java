/*
 * Shows one customer type or vendor type read-only in a two-row form with help, refresh, edit and
 * close buttons. setVO fills the kind and type fields from the value object and builds the title
 * from both. retrieveVO reads a type by its integer ii, falling back to the one shown when no key
 * is given. The update button opens the update window through CustomerVendorTypeActionManager and
 * closes this tab once that window exists.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorTypeVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Detail tab of one customer type or vendor type: the type letter and whether it is a customer or
 * a vendor type; update opens the type's update window.
 */
public class CustomerVendorTypeUI extends ClientUI implements DetailUI {

	/**
	 * The type shown, null until setVO is called. While it is null, the update button does nothing
	 * and retrieveVO without a key returns null.
	 */
	private CustomerVendorTypeVO vo;

	private JPanel mainPane = new JPanel(new TableLayout(10, 5, true));

	private DisplayTextField txtKind = new DisplayTextField();

	private DisplayTextField txtType = new DisplayTextField(true);

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");

	public CustomerVendorTypeUI() {
		setTitle(AddressUtil.getString("CustomerVendorTypeUI.Title"));
		setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPane.add(new JLabel(AddressUtil.getString("CustomerVendorTypeUI.Kind")));
		mainPane.add(txtKind);
		mainPane.add(new JLabel(AddressUtil.getString("CustomerVendorTypeAddPane.Type")));
		mainPane.add(txtType);
		add(mainPane, BorderLayout.NORTH);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (vo == null) {
					return;
				}
				// This tab is the parent and the type's ii is the key. If no window comes back,
				// nothing else happens and this tab stays open.
				ClientUI ui = CustomerVendorTypeActionManager.showCustomerVendorTypeUpdateUI(CustomerVendorTypeUI.this, vo.getIi());
				if (ui != null) {
					AbstractMainUI.getInstance().showTab(ui);
					// This tab is disposed only after the update window has been shown in the main
					// window.
					CustomerVendorTypeUI.this.dispose();
				}
			}
		});
		ClientUtil.setupWindow(this);
	}

	/**
	 * A record with a customer type letter is a customer type, any other a vendor type.
	 */
	public void setVO(CustomerVendorTypeVO vo) {
		this.vo = vo;
		// vo is stored before the null check, so setVO(null) clears the type the buttons act on
		// but leaves the old text in the fields.
		if (vo == null) {
			return;
		}
		// An empty customer type counts as none. For example, customerType "A" shows the customer
		// kind text and "A", and the title joins the kind text, a space and the type.
		boolean customer = vo.getCustomerType() != null && vo.getCustomerType().length() > 0;
		txtKind.setText(customer ? AddressUtil.getString("CustomerVendorTypeActionManager.Customer") : AddressUtil
				.getString("CustomerVendorTypeActionManager.Vendor"));
		txtType.setText(customer ? vo.getCustomerType() : vo.getVendorType());
		setTitle(txtKind.getText() + " " + txtType.getText());
	}

	/**
	 * Types are opened from their list, not looked up by text.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * A null key reads the type shown again.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// A non-null key must be an Integer holding the type's ii.
		int id;
		if (key == null) {
			if (vo == null) {
				return null;
			}
			id = vo.getIi();
		} else {
			id = ((Integer) key).intValue();
		}
		return AddressServerActionManager.getInstance().getCustomerVendorTypeByID(id);
	}
}
