/*
 * Lays out an id field and a language choice that defaults to the client locale. On check it
 * fetches the equipment into the inherited data, and it stops the printing when none is found.
 */
package bb.gui.man.equipment;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print settings of an equipment: its id and the language; printing goes ahead only for an
 * equipment that exists (EquipmentPrintGenerator prints it).
 */
public class EquipmentPrintSettingPane extends PrintSettingPane {

	JLabel lbEquipmentId = new JLabel(ManufacturingUtil.getString("EquipmentPrintSettingPane.Equipment"));
	JTextField txtEquipmentId = new JTextField(20);
	LanguageComboBox txtLanguage = new LanguageComboBox();

	public EquipmentPrintSettingPane() {
		setLayout(new TableLayout(10, 10));
		add(lbEquipmentId);
		add(txtEquipmentId);
		add(new JLabel(ManufacturingUtil.getString("EquipmentPrintSettingPane.Language")));
		add(txtLanguage);
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	public boolean checkInputAndGetData() throws Exception {
		// Trims the text fields first, so " E1 " is looked up, and later used as the file name, as
		// "E1".
		ClientUtil.trimWindowTextFields(this);
		data = ManServerActionManager.getInstance().getEquipmentById(txtEquipmentId.getText());
		if (data == null) {
			// No equipment: the user is told there is no data, and false keeps the printing from
			// going on.
			CommonUI.showNoData(this);
			return false;
		}
		return true;
	}

	public String getPrintFileName() {
		// The id, trimmed by the check, names the printed file.
		return txtEquipmentId.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return ManufacturingUtil.getString("EquipmentPrintSettingPane.EquipmentPrint");
	}
}
