/*
 * Collects the request number and print language, then looks the request up on the server before
 * printing. The found request is kept in the inherited data field, and the typed number also names
 * the print file.
 */
package bb.gui.quality.car;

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
 * Print settings of a corrective action request: its number (the one shown, by default) and the
 * language; printing goes ahead only for a request that exists.
 */
public class CARPrintSettingPane extends PrintSettingPane {

	JTextField txtCARNO = new JTextField(20);
	LanguageComboBox txtLanguage = new LanguageComboBox();

	public CARPrintSettingPane(CarUI parent) {
		setLayout(new TableLayout(10, 10));
		add(new JLabel(QualityUtil.getString("CARPrintSettingPane.CAR")));
		add(txtCARNO);
		add(new JLabel(QualityUtil.getString("CARPrintSettingPane.Language")));
		add(txtLanguage);
		// parent itself is read without a null check; only its vo may be null, which leaves the
		// number blank.
		if (parent.vo != null) {
			txtCARNO.setText(parent.vo.getCarNumber());
		}
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Fields are trimmed first, so the lookup uses the number without surrounding spaces; the
		// number is not upper-cased here.
		data = QualityServerActionManager.getInstance().findCarByPk(txtCARNO.getText());
		if (data == null) {
			CommonUI.showMessage(this, QualityUtil.getString("CARPrintSettingPane.CARdoesnotexist", txtCARNO.getText()));
			return false;
		}
		return true;
	}

	public String getPrintFileName() {
		return txtCARNO.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return QualityUtil.getString("CARPrintSettingPane.CARPrint");
	}
}
