/*
 * Shows a picker dialog for manufacturer or customer, vendor, department and sales addresses, and
 * writes the choice into the text fields given through setTxtComponent and setNameComponent.
 * onClick builds either one MFRTarget or one or more CVAddressTarget instances from isMfr, type
 * and types, opens the PickerUI and reads its selected object once setVisible returns. In single
 * mode the result replaces the field text. In multiple mode the chosen ids are appended to the
 * existing text, separated by commas.
 */
package bb.gui.swing;

import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.picker.PickerUI;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.text.JTextComponent;

public class ButtonAddressChoose extends BrowserButton {
	/**
	 * Chooses between single and multiple result handling in onClick and is also passed to
	 * PickerUI, so set it before the button is clicked.
	 */
	private boolean canSelectedMultiple = false;

	public void setCanSelectedMultiple(boolean canSelectedMultiple) {
		this.canSelectedMultiple = canSelectedMultiple;
	}

	public ButtonAddressChoose(boolean isMfr) {
		this(isMfr, Constant.CVAddressType.CUSTOMER);
	}

	public ButtonAddressChoose(boolean isMfr, String type) {
		this.isMfr = isMfr;
		this.type = type;
		this.setIcon(IconStore.PICK_PN_ICON);
		this.setToolTipText(BB2Translator.getString("BrowserButton.Click_for_detail_information")); //$NON-NLS-1$
	}

	/**
	 * Leaves type at its CUSTOMER default, and that default is what the picker uses when the
	 * separate-address setting is off.
	 */
	public ButtonAddressChoose(boolean isMfr, String[] types) {
		this.isMfr = isMfr;
		this.types = types;
		this.setIcon(IconStore.PICK_PN_ICON);
		this.setToolTipText(BB2Translator.getString("BrowserButton.Click_for_detail_information")); //$NON-NLS-1$
	}

	public ButtonAddressChoose() {
		this(false);
	}

	private boolean isMfr;
	private JTextComponent comp;
	private JTextComponent txtName;

	@Override
	public void onClick() {
		PickerUI ui = null;
		// The literal type "M" also opens the manufacturer picker, whatever isMfr is.
		if (isMfr || "M".equals(type)) {
			ui = new PickerUI(ClientUtil.getWindowForComponent(this),
					new MFRTarget(), canSelectedMultiple);
		} else {
			if (CompanySettingsUtil.isSeparateCVAddress(this)) {
				if (types == null) {
					// A comma after the first character means the type string lists several types,
					// and each gets its own target; for example "a,b" gives two targets. A string
					// with no comma, or one only at index 0, makes a single target.
					if (type.indexOf(",") > 0) {
						String[] parts = type.split("\\,");
						CVAddressTarget[] target = new CVAddressTarget[parts.length];
						for (int i = 0; i < parts.length; i++) {
							target[i] = new CVAddressTarget(parts[i]);
						}
						ui = new PickerUI(ClientUtil.getWindowForComponent(this),
								target, canSelectedMultiple);
					} else {
						ui = new PickerUI(ClientUtil.getWindowForComponent(this),
								new CVAddressTarget(type), canSelectedMultiple);
					}
				} else {
					CVAddressTarget[] target = new CVAddressTarget[types.length];
					for (int i = 0; i < types.length; i++) {
						target[i] = new CVAddressTarget(types[i]);
					}
					ui = new PickerUI(ClientUtil.getWindowForComponent(this),
							target, canSelectedMultiple);
				}
			} else {
				// Only one target is built here from type, so any types array passed to the
				// constructor has no effect in this branch.
				ui = new PickerUI(ClientUtil.getWindowForComponent(this),
						new CVAddressTarget(type), canSelectedMultiple);
			}
		}
		ui.setVisible(true);
		Object result = ui.getSelectedObject();
		// comp is used without a null check, so setTxtComponent must have been called before a
		// selection is returned.
		if (!canSelectedMultiple && result instanceof String) {
			comp.setText((String) result);
		} else if (!canSelectedMultiple && result instanceof CustomerVendorAddressInfoVO) {
			CustomerVendorAddressInfoVO info = (CustomerVendorAddressInfoVO) result;
			comp.setText(info.getId() + "");
			if (txtName != null) {
				txtName.setText(info.getName());
			}
		}
		// Example: the field holds " 12,15,, " and the picker returns ids 20 and 21; trimming and
		// stripping trailing commas give "12,15", and the field becomes "12,15,20,21". An empty
		// selection leaves the field untouched.
		if (canSelectedMultiple && result instanceof ArrayList) {
			ArrayList ids = (ArrayList) result;
			if (ids.isEmpty())
				return;
			String addressID = "";
			Iterator it = ids.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj instanceof CustomerVendorAddressInfoVO) {
					CustomerVendorAddressInfoVO info = (CustomerVendorAddressInfoVO) obj;
					addressID += info.getId();
					if (it.hasNext()) {
						addressID += ",";
					}
				}else{
					// Items that are not address VOs are appended through their string conversion.
					addressID += obj;
					if (it.hasNext()) {
						addressID += ",";
					}
				}
				
			}
			String current = comp.getText();
			if (current == null) {
				current = "";
			} else {
				current = current.trim();
				while (current.endsWith(",")) {
					current = current.substring(0, current.length() - 1);
				}
			}
			comp.setText(current + (current.equals("") ? "" : ",") + addressID);
		}
	}

	private String type = Constant.CVAddressType.CUSTOMER;
	private String[] types = null;

	public void setTxtComponent(JTextComponent comp) {
		this.comp = comp;
	}

	public void setNameComponent(JTextComponent txtName) {
		this.txtName = txtName;
	}
}
