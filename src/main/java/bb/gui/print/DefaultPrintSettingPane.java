/*
 * Print settings offering only a language, preset to the client's locale. The parent window's
 * title names both the print dialog and the file, with a general report-setting title as fallback.
 */
package bb.gui.print;

import bb.gui.ClientContext;
import bb.gui.base.ClientUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.TableLayout;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.Locale;

import javax.swing.JLabel;

/**
 * The print settings of a window whose printout has no options of its own: only the language it
 * is printed in. The window's title names the dialog and the file.
 */
public class DefaultPrintSettingPane extends PrintSettingPane {

	private Component parent;

	private JLabel lbLanguage = new JLabel(BB2Translator.getString("PrintSettingUI.Language"));

	private LanguageComboBox txtLanguage = new LanguageComboBox();

	/**
	 * @param needPrintXls whether the printout may also be an XLS workbook
	 */
	public DefaultPrintSettingPane(Component parent, boolean needPrintXls) {
		// needPrintXls passes straight to PrintSettingPane.
		super(needPrintXls);
		this.parent = parent;
		setLayout(new TableLayout(10, 10));
		add(lbLanguage);
		add(txtLanguage);
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	public boolean checkInputAndGetData() throws Exception {
		// There is nothing to validate, so printing is never refused here.
		return true;
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		// A ClientUI is tested first, so its getTitle wins even if it is also a Frame or Dialog. A
		// null or empty title, or a parent of another kind, gives the translated report-setting
		// title.
		String title = null;
		if (parent instanceof ClientUI) {
			title = ((ClientUI) parent).getTitle();
		} else if (parent instanceof Frame) {
			title = ((Frame) parent).getTitle();
		} else if (parent instanceof Dialog) {
			title = ((Dialog) parent).getTitle();
		}
		return title == null || title.length() == 0 ? BB2Translator.getString("DetailPrintSettingUI.ReportSetting")
				: title;
	}

	public String getPrintFileName() {
		// The file name follows the dialog title exactly.
		return getPrintDialogTitle();
	}
}
