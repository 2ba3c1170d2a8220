/*
 * Builds a notice form from a NoticeableUI. The title and default subject combine the order's
 * display name and id, and the text starts from getContent when the source is a
 * NoticeableWithContentUI. Recipients are typed into the To field or appended from the e-mail
 * addresses of picked vendors, whose ids are also listed in the vendor line. send splits the To
 * field into a BB2Notice and hands it to CompanySettingServerActionManager, and the window closes
 * only when that succeeds.
 */
package bb.gui.swing;

import bb.common.BB2Notice;
import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.CustomerVendorAddressVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.ClientUI;
import bb.gui.base.NoticeableUI;
import bb.gui.base.NoticeableWithContentUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The window that sends a notice (by e-mail) about the record of a detail window part: to whom
 * (user names or e-mail addresses, separated by commas), the subject and the text, which start
 * from the record. The vendor line, whose pick button is hidden unless the record's window shows
 * it (NoticeableSetupUI), adds the e-mail addresses of vendors picked.
 */
public class NoticeAndEmailSendUI extends ClientUI {

	/**
	 * The source record's window, which supplies the order id and name used in the title, the
	 * subject and the notice.
	 */
	private NoticeableUI noticeable;

	private JTextField txtTo = new JTextField(30);
	private PickerPane vendorPickPane = new PickerPane();
	private JTextField txtSubject = new JTextField(30);
	private JTextArea txtText = new JTextArea(8, 30);
	/**
	 * Copied into the notice's need-reply flag on send.
	 */
	private JCheckBox cbNeedReply = new JCheckBox();
	private JButton btnSend = new OKButton();
	private JButton btnCancel = new CancelButton();

	public NoticeAndEmailSendUI(NoticeableUI noticeable) {
		this.noticeable = noticeable;
		init();
	}

	private void init() {
		setTitle(BB2Translator.getString("NoticeAndEmailSendUI.SendNotice") + " "
				+ ClientUtil.getStringWithoutNull(noticeable.getOrderDisplayName()) + " "
				+ ClientUtil.getStringWithoutNull(noticeable.getOrderID()));
		txtSubject.setText(ClientUtil.getStringWithoutNull(noticeable.getOrderDisplayName()) + " "
				+ ClientUtil.getStringWithoutNull(noticeable.getOrderID()));
		if (noticeable instanceof NoticeableWithContentUI) {
			txtText.setText(ClientUtil.getStringWithoutNull(((NoticeableWithContentUI) noticeable).getContent()));
		}
		txtText.setLineWrap(true);
		txtText.setWrapStyleWord(true);
		// The vendor line only records what was picked; it cannot be typed into.
		vendorPickPane.getTextField().setEditable(false);
		// Stays hidden until a caller shows it through getVendorPickPane.
		vendorPickPane.getButton().setVisible(false);
		vendorPickPane.getButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pickVendors();
			}
		});
		cbNeedReply.setText(BB2Translator.getString("NoticeAndEmailSendUI.NeedReply"));
		btnSend.setText(BB2Translator.getString("NoticeAndEmailSendUI.Send"));
		btnSend.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				send();
			}
		});

		// Components are added as label and field pairs; the empty label before the check box
		// keeps that pairing.
		JPanel form = new JPanel(new TableLayout(10, 5, true));
		form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		form.add(new JLabel(BB2Translator.getString("NoticeAndEmailSendUI.To")));
		form.add(txtTo);
		form.add(new JLabel(BB2Translator.getString("NoticeAndEmailSendUI.Vendor")));
		form.add(vendorPickPane);
		form.add(new JLabel(BB2Translator.getString("NoticeAndEmailSendUI.Subject")));
		form.add(txtSubject);
		form.add(new JLabel());
		form.add(cbNeedReply);
		form.add(new JLabel(BB2Translator.getString("NoticeAndEmailSendUI.Text")));
		JScrollPane scroll = new JScrollPane(txtText);
		scroll.setPreferredSize(new Dimension(400, 150));
		form.add(scroll);

		JPanel buttons = new JPanel();
		buttons.add(btnSend);
		buttons.add(btnCancel);
		add(form, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * The line that adds vendors' e-mail addresses; its button is hidden at first.
	 */
	public PickerPane getVendorPickPane() {
		return vendorPickPane;
	}

	private void pickVendors() {
		// The result is read after setVisible returns. It may be a single object or a collection,
		// and both are flattened into picked.
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this),
				new CVAddressTarget(Constant.CVAddressType.VENDOR), true);
		ui.setVisible(true);
		Object result = ui.getSelectedObject();
		List<Object> picked = new ArrayList<Object>();
		if (result instanceof Collection) {
			picked.addAll((Collection) result);
		} else if (result != null) {
			picked.add(result);
		}
		try {
			for (Object o : picked) {
				// Picker rows are expected to be CustomerVendorAddressInfoVO; anything else is
				// taken by its string as an id.
				String id = o instanceof CustomerVendorAddressInfoVO ? ((CustomerVendorAddressInfoVO) o).getId() : o.toString();
				// Which server lookup is used depends on whether the company keeps vendors apart
				// from the shared customer and vendor addresses.
				CustomerVendorAddressVO vendor = CompanySettingsUtil.isSeparateCVAddress(this)
						? AddressServerActionManager.getInstance().getVendorById(id)
						: AddressServerActionManager.getInstance().getCustomerVendorAddressById(id);
				// Vendors without an e-mail address are skipped and are not listed in the vendor
				// line either.
				if (vendor == null || ClientUtil.stringIsEmpty(vendor.getEmail())) {
					continue;
				}
				// Addresses are appended with commas and are not checked for duplicates, so
				// picking a vendor twice lists it twice.
				addRecipient(vendor.getEmail().trim());
				String names = vendorPickPane.getTextField().getText().trim();
				vendorPickPane.getTextField().setText(names.length() == 0 ? id : names + "," + id);
			}
		} catch (Exception e) {
			// A failure stops the loop; vendors handled before it stay in both fields.
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Appends with a comma, or sets the text when the field is empty.
	 */
	private void addRecipient(String recipient) {
		String to = txtTo.getText().trim();
		txtTo.setText(to.length() == 0 ? recipient : to + "," + recipient);
	}

	private void send() {
		List<String> to = new ArrayList<String>();
		// Recipients may be separated by commas or semicolons, and blanks are dropped, so "a; ,b"
		// gives [a, b].
		for (String r : txtTo.getText().split("[,;]")) {
			if (r.trim().length() > 0) {
				to.add(r.trim());
			}
		}
		// At least one recipient is required; the window stays open with focus on the To field.
		if (to.isEmpty()) {
			CommonUI.showInputRequied(this, BB2Translator.getString("NoticeAndEmailSendUI.To"));
			txtTo.requestFocus();
			return;
		}
		BB2Notice notice = new BB2Notice();
		notice.setSubject(txtSubject.getText());
		notice.setSentTo(to.toArray(new String[to.size()]));
		// No copies are sent; the copy list is empty, not null.
		notice.setCopyTo(new String[] {});
		notice.setNoticeText(txtText.getText());
		notice.setOrderNumber(noticeable.getOrderID());
		notice.setMessageNumber("");
		notice.setValidateCode("");
		notice.setNeedReply(cbNeedReply.isSelected());
		try {
			CompanySettingServerActionManager.getInstance().sendNotice(notice);
			// The window closes only after the server call succeeds. On failure it stays open with
			// the form as entered, so sending can be tried again.
			CommonUI.showSuccess(this);
			dispose();
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}
}
