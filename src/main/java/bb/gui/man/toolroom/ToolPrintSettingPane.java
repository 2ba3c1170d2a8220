/*
 * Asks for the tool and language to print. On confirmation it reads that tool into the inherited
 * data field, which ToolPrintGenerator later takes. The fields start with the key of the tool
 * shown in the given ToolUI and with the client's locale.
 */
package bb.gui.man.toolroom;

import bb.common.PartPK;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print settings of a tool: its number and type (the tool shown, by default) and the language;
 * printing goes ahead only for a tool that exists.
 */
public class ToolPrintSettingPane extends PrintSettingPane {

	JTextField txtToolNumber = new JTextField(20);
	PartTypeComboBox txtToolType = new PartTypeComboBox();
	LanguageComboBox txtLanguage = new LanguageComboBox();

	public ToolPrintSettingPane(ToolUI parent) {
		setLayout(new TableLayout(10, 10));
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.ToolNumber")));
		add(txtToolNumber);
		add(new JLabel(ManufacturingUtil.getString("AddToolPane.ToolType")));
		add(txtToolType);
		add(new JLabel(ManufacturingUtil.getString("ToolPrintSettingPane.Language")));
		add(txtLanguage);
		// With no tool in the ToolUI, the number stays empty and the type keeps the combo box's
		// initial choice.
		if (parent.vo != null) {
			txtToolNumber.setText(parent.vo.getPk().getPartNumber());
			txtToolType.setSelectedItem(parent.vo.getPk().getPartType());
		}
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// The number is used as it stands after trimming, with no change of case, together with
		// the chosen type.
		PartPK pk = new PartPK(txtToolNumber.getText(), (String) txtToolType.getSelectedItem());
		// data is overwritten on every check, so a check that finds no tool leaves it null.
		data = ManServerActionManager.getInstance().getToolByPk(pk);
		if (data == null) {
			ManufacturingUtil.showToolNotExist(this, pk);
			return false;
		}
		return true;
	}

	public String getPrintFileName() {
		// The file name is the tool number text, e.g. "T-100".
		return txtToolNumber.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return ManufacturingUtil.getString("ToolPrintSettingPane.ToolPrint");
	}
}
