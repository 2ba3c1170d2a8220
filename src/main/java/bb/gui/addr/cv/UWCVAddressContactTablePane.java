/*
 * Edits the contacts of one customer/vendor address inside a wizard step. Rows are
 * CustomerVendorContactVO objects held in a HyperElementTable. Add and Edit open the same modal
 * form (editContact), and Delete drops the selected rows. Nothing reaches the address record until
 * beforeLeave copies the rows back into vo. The vo and the type are fixed at construction, and
 * every contact that is added or edited is stamped with that type.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactPK;
import bb.common.CustomerVendorContactVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * The contacts step of a customer/vendor address's update window: the address's contacts in a
 * table, added, edited (in a small form) and removed in place; leaving the step gives them back
 * to the address. Contacts edited here get the type (Constant.CVAddressType) of the window.
 */
public class UWCVAddressContactTablePane extends UpdateStepPane {

	/**
	 * Each row's user object is a CustomerVendorContactVO. The table is the only store of contacts
	 * until beforeLeave runs.
	 */
	private HyperElementTable table = new HyperElementTable();

	/**
	 * The address type that is written into every contact that is added or confirmed here.
	 */
	private String type;

	/**
	 * May be null. In that case new contacts get a null id and beforeLeave writes nothing.
	 */
	private CustomerVendorAddressVO vo;

	private JButton btnAdd = new JButton(AddressUtil.getString("UWCVAddressContactTablePane.Add"));

	private JButton btnEdit = new JButton(AddressUtil.getString("UWCVAddressContactTablePane.Edit"));

	private JButton btnDelete = new JButton(AddressUtil.getString("UWCVAddressContactTablePane.Delete"));

	public UWCVAddressContactTablePane(CustomerVendorAddressVO vo, String type) {
		this.vo = vo;
		this.type = type;
		// Columns must be registered in init before the contacts are installed into the table.
		init();
		// An address with no contact collection starts with an empty table.
		if (vo != null && vo.getContacts() != null) {
			table.installTableData(vo.getContacts());
		}
	}

	private void init() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.name", AddressUtil.getString("AddressContactUI.Name")));
		attributes.add(HyperElementTable.createClientProperty("bb2.title", AddressUtil.getString("AddCVAddressContactUI.PersonalTitle")));
		attributes.add(HyperElementTable.createClientProperty("bb2.phone", AddressUtil.getString("AddressContactUI.Phone")));
		attributes.add(HyperElementTable.createClientProperty("bb2.mobile", AddressUtil.getString("AddressContactUI.PhoneM")));
		attributes.add(HyperElementTable.createClientProperty("bb2.fax", AddressUtil.getString("AddressContactUI.Fax")));
		attributes.add(HyperElementTable.createClientProperty("bb2.email", AddressUtil.getString("AddressContactUI.Email")));
		attributes.add(HyperElementTable.createClientProperty("bb2.soMail", AddressUtil.getString("AddCVAddressContactUI.SO"), false,
				new BooleanRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.poMail", AddressUtil.getString("AddCVAddressContactUI.PO"), false,
				new BooleanRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.accountingMail", AddressUtil.getString("AddCVAddressContactUI.Acc"),
				false, new BooleanRenderer()));
		// The comments column is made with a different trailing flag from the mail columns, and it
		// has no boolean renderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", AddressUtil.getString("AddressContactUI.Comments"), false,
				true));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(btnAdd);
		buttons.add(btnEdit);
		buttons.add(btnDelete);
		add(buttons, BorderLayout.SOUTH);
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each new contact gets the address id and the next free item number. If the form
				// is cancelled, the contact is dropped and never enters the table.
				CustomerVendorContactVO contact = new CustomerVendorContactVO();
				CustomerVendorContactPK pk = new CustomerVendorContactPK();
				pk.setId(vo == null ? null : vo.getId());
				// The item number is computed before the form opens, so it counts only the rows
				// already in the table.
				pk.setItem(nextItem());
				contact.setPk(pk);
				contact.setType(type);
				if (editContact(contact)) {
					Element element = table.addElement(contact);
					// Selecting the new row lets Edit or Delete act on it at once.
					table.getDataBox().getSelectionModel().setSelection(element);
				}
			}
		});
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the last selected row is edited. Edits apply to the contact object itself,
				// so updateUI just redraws the row.
				Element element = table.getDataBox().getLastSelectedElement();
				if (element != null && element.getUserObject() instanceof CustomerVendorContactVO
						&& editContact((CustomerVendorContactVO) element.getUserObject())) {
					element.updateUI();
				}
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removes every selected row with no confirmation. The contacts leave the address
				// only when beforeLeave rebuilds the set.
				table.getDataBox().removeSelectedElements();
			}
		});
		ClientUtil.setupWindow(this);
	}

	/**
	 * Edits the contact in a form; true when the user confirmed a valid entry, which is then
	 * written into the contact (a cancelled or refused entry leaves it as it was).
	 */
	private boolean editContact(CustomerVendorContactVO contact) {
		// Every field starts from the contact's current values, so the same form works for new
		// contacts and for edits.
		JTextField txtName = new JTextField(contact.getName(), 30);
		JTextField txtTitle = new JTextField(contact.getTitle());
		JTextField txtPhone = new JTextField(contact.getPhone());
		JTextField txtMobile = new JTextField(contact.getMobile());
		JTextField txtFax = new JTextField(contact.getFax());
		JTextField txtEmail = new JTextField(contact.getEmail());
		JCheckBox cbSoMail = new JCheckBox("", contact.isSoMail());
		JCheckBox cbPoMail = new JCheckBox("", contact.isPoMail());
		JCheckBox cbAccountingMail = new JCheckBox("", contact.isAccountingMail());
		JTextArea txtComments = new JTextArea(contact.getComments(), 4, 30);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		JLabel lbName = new JLabel(AddressUtil.getString("AddressContactUI.Name"));
		ClientUtil.setRequisiteLabel(lbName);
		// The form is built once, before the loop. After a refused entry it is shown again with
		// the user's text still in it.
		JPanel form = new JPanel(new TableLayout(10, 5, true));
		form.add(lbName);
		form.add(txtName);
		form.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.PersonalTitle")));
		form.add(txtTitle);
		form.add(new JLabel(AddressUtil.getString("AddressContactUI.Phone")));
		form.add(txtPhone);
		form.add(new JLabel(AddressUtil.getString("AddressContactUI.PhoneM")));
		form.add(txtMobile);
		form.add(new JLabel(AddressUtil.getString("AddressContactUI.Fax")));
		form.add(txtFax);
		form.add(new JLabel(AddressUtil.getString("AddressContactUI.Email")));
		form.add(txtEmail);
		form.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.SO")));
		form.add(cbSoMail);
		form.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.PO")));
		form.add(cbPoMail);
		form.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.Acc")));
		form.add(cbAccountingMail);
		form.add(new JLabel(AddressUtil.getString("AddressContactUI.Comments")));
		form.add(new JScrollPane(txtComments));
		while (true) {
			// Any answer other than OK returns false, and the contact's setters are never called.
			if (CommonUI.getInputValue(this, AddressUtil.getString("AddressContactUI.Title"), form) != JOptionPane.OK_OPTION) {
				return false;
			}
			String name = txtName.getText().trim();
			String email = txtEmail.getText().trim();
			// The name is required after trimming, so input made only of spaces counts as missing.
			if (name.length() == 0) {
				CommonUI.showMessage(this, AddressUtil.getString("UWCVAddressContactTablePane.MissingName"));
				continue;
			}
			// The e-mail may be left empty. Only text that is present is checked.
			if (email.length() > 0 && !StringUtil.isValidEmailAddress(email)) {
				CommonUI.showMessage(this, AddressUtil.getString("AddressContactUI.InvalidEmailAddress"));
				continue;
			}
			// Setters run only after both checks pass, so a refused entry never changes the
			// contact partly.
			contact.setName(name);
			contact.setTitle(txtTitle.getText().trim());
			contact.setPhone(txtPhone.getText().trim());
			contact.setMobile(txtMobile.getText().trim());
			contact.setFax(txtFax.getText().trim());
			contact.setEmail(email);
			contact.setSoMail(cbSoMail.isSelected());
			contact.setPoMail(cbPoMail.isSelected());
			contact.setAccountingMail(cbAccountingMail.isSelected());
			// Comments are kept untrimmed, unlike the other text fields.
			contact.setComments(txtComments.getText());
			// The type is set again here, so an edited contact also ends up with this window's
			// type.
			contact.setType(type);
			return true;
		}
	}

	private Integer nextItem() {
		// Rows with no pk or no item number are skipped, so an empty table gives 1. For example,
		// items 1 and 3 give 4. Gaps are never reused, and a deleted highest item can be handed
		// out again.
		int max = 0;
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			Object o = ((Element) it.next()).getUserObject();
			if (o instanceof CustomerVendorContactVO && ((CustomerVendorContactVO) o).getPk() != null
					&& ((CustomerVendorContactVO) o).getPk().getItem() != null) {
				max = Math.max(max, ((CustomerVendorContactVO) o).getPk().getItem());
			}
		}
		return max + 1;
	}

	/**
	 * The table replaces the address's contacts as a whole, so deletions are applied as well.
	 * Leaving is never refused.
	 */
	public boolean beforeLeave() {
		if (vo == null) {
			return true;
		}
		// A HashSet is used, so any contacts the VO treats as equal collapse into one entry.
		Set<CustomerVendorContactVO> contacts = new HashSet<CustomerVendorContactVO>();
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			Object o = ((Element) it.next()).getUserObject();
			if (o instanceof CustomerVendorContactVO) {
				contacts.add((CustomerVendorContactVO) o);
			}
		}
		vo.setContacts(contacts);
		return true;
	}
}
