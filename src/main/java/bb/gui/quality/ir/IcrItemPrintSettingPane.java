/*
 * Holds the settings for printing an inspection report item and is built from the IcrItemDetailUI
 * it opens from. It shows the item number as report.item and a language that defaults to the
 * client locale. checkInputAndGetData reads the item again from the server by the key of the item
 * shown and stores it in data, which IcrItemPrintGenerator then prefers. The file name is the
 * displayed number.
 */
package bb.gui.quality.ir;

import bb.gui.ClientContext;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

/**
 * Print settings of an inspection report item: the item shown (read again when printing) and the
 * language.
 */
public class IcrItemPrintSettingPane extends PrintSettingPane {

	private IcrItemDetailUI parent = null;
	DisplayTextField txtIcrNumber = new DisplayTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();

	public IcrItemPrintSettingPane(IcrItemDetailUI parent) {
		this.parent = parent;
		setLayout(new TableLayout(10, 10));
		add(new JLabel(QualityUtil.getString("IcrDetailUI.IcrNumber")));
		add(txtIcrNumber);
		add(new JLabel(QualityUtil.getString("IcrItemPrintSettingPane.Language")));
		add(txtLanguage);
		if (parent.vo != null) {
			// The field shows report.item, for example "IR12.001"; with no vo on the detail screen
			// it stays empty.
			txtIcrNumber.setText(parent.vo.getItem().getPk().getIcrNumber() + "." + parent.vo.getItem().getPk().getIcrItemNumber());
		}
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	public boolean checkInputAndGetData() throws Exception {
		// Without an item on the detail screen there is no key to read, so printing stops here.
		if (parent.vo == null) {
			CommonUI.showNoData(this);
			return false;
		}
		// The read uses the key of the shown item rather than the text field, so the print
		// reflects what the server holds at print time.
		data = QualityServerActionManager.getInstance().getIcrItemInfoByPk(parent.vo.getItem().getPk());
		if (data == null) {
			CommonUI.showNoData(this);
			return false;
		}
		return true;
	}

	public String getPrintFileName() {
		// The file name is the displayed number, which is empty when the detail screen had no
		// item.
		return txtIcrNumber.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return QualityUtil.getString("IcrItemPrintSettingPane.ICRPrint");
	}
}
