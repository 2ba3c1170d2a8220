/*
 * Holds the print language, and takes the address from the CVAddressUI as the print data when the
 * print is checked. CVAddressPrintGenerator then prints that data.
 */
package bb.gui.addr.cv;

import bb.gui.ClientContext;
import bb.gui.CommonUI;
import bb.gui.addr.AddressUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

/**
 * Print settings of the address shown in a CVAddressUI: the language; the address is printed by
 * CVAddressPrintGenerator.
 */
public class CVAddressPrintSettingPane extends PrintSettingPane {

	private CVAddressUI ui;

	private LanguageComboBox txtLanguage = new LanguageComboBox();

	public CVAddressPrintSettingPane(CVAddressUI ui) {
		this.ui = ui;
		setLayout(new TableLayout(10, 10));
		add(new JLabel(AddressUtil.getString("CVAddressPrintSettingPane.Language")));
		add(txtLanguage);
		// The language starts at the client's current locale.
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	public boolean checkInputAndGetData() throws Exception {
		// The address is read from the window at check time, so the print shows what the window
		// holds when printing starts. With no address, a no-data message appears and printing
		// stops.
		data = ui.vo;
		if (data == null) {
			CommonUI.showNoData(this);
			return false;
		}
		return true;
	}

	public String getPrintFileName() {
		// The file name is the address id, or "" when the window has no address.
		return ui.vo == null ? "" : ui.vo.getId();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return AddressUtil.getString("CVAddressPrintSettingPane.PrintAddress");
	}
}
