/*
 * Holds the settings for printing a non-conformance report: an editable number field prefilled
 * from the NcrUI the pane opens from, and a language that defaults to the client locale.
 * checkInputAndGetData looks up the typed number on the quality server and keeps the result in
 * data for printing. Because it uses the typed number, the user can print a report other than the
 * one shown. The print file is named after the typed number.
 */
package bb.gui.quality.ncr;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Print settings of a non-conformance report: the report number (the one shown, by default) and
 * the language; printing goes ahead only for a report that exists.
 */
public class NCRPrintSettingPane extends PrintSettingPane {

	JTextField txtNCRNO = new JTextField(20);
	LanguageComboBox txtLanguage = new LanguageComboBox();

	public NCRPrintSettingPane(NcrUI parent) {
		setLayout(new TableLayout(10, 10));
		add(new JLabel(QualityUtil.getString("NCRPrintSettingPane.NCR")));
		add(txtNCRNO);
		add(new JLabel(QualityUtil.getString("NCRPrintSettingPane.Language")));
		add(txtLanguage);
		if (parent.vo != null) {
			// With no report on screen the field starts empty, and the user has to type a number.
			txtNCRNO.setText(parent.vo.getNcrNumber());
		}
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	public boolean checkInputAndGetData() throws Exception {
		// Runs before the number is read, so the lookup, the message and the file name all use the
		// field's text as this call leaves it.
		ClientUtil.trimWindowTextFields(this);
		// A server error is not caught here; it propagates out of checkInputAndGetData.
		data = QualityServerActionManager.getInstance().findNcrById(txtNCRNO.getText());
		if (data == null) {
			// The message names the number that was looked up, not the one the pane opened with.
			CommonUI.showMessage(this, QualityUtil.getString("NCRPrintSettingPane.NCRdoesnotexist", txtNCRNO.getText()));
			return false;
		}
		return true;
	}

	public String getPrintFileName() {
		return txtNCRNO.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return QualityUtil.getString("NCRPrintSettingPane.NCRPrint");
	}
}
