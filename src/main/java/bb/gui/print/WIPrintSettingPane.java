/*
 * Lays out two label and field pairs in a table layout. The first is a language chooser preset to
 * the client's locale; the second is a yes/no choice, false at first, registered as the
 * PRINT_INFOS print option. The dialog title doubles as the printout's file name.
 */
package bb.gui.print;

import bb.gui.ClientContext;
import bb.gui.base.LanguageComboBox;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;

/**
 * The print settings of a work instruction: the language, and whether its general information
 * heads every page or only the first.
 */
public class WIPrintSettingPane extends PrintSettingPane {

	private JLabel lbLanguage = new JLabel(BB2Translator.getString("PrintSettingUI.Language"));

	private LanguageComboBox txtLanguage = new LanguageComboBox();

	private JLabel lbPrintInfos = new JLabel(BB2Translator.getString("WIPrintSettingPane.PrintInfosOnEveryPage"));

	private YesNoComboBox txtPrintInfos = new YesNoComboBox(false);

	public WIPrintSettingPane() {
		setLayout(new TableLayout(10, 10));
		add(lbLanguage);
		add(txtLanguage);
		add(lbPrintInfos);
		add(txtPrintInfos);
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		// Only the yes/no choice is registered as a print option; the language is read separately
		// through getSelectedLocale.
		addPrintOption("PRINT_INFOS", txtPrintInfos);
	}

	/**
	 * Yes to print the general information on every page.
	 */
	public YesNoComboBox getTxtPrintInfos() {
		return txtPrintInfos;
	}

	public boolean checkInputAndGetData() throws Exception {
		// Neither field can hold an invalid value, so the input always passes.
		return true;
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return BB2Translator.getString("WIPrintSettingPane.PrintWorkInstruction");
	}

	public String getPrintFileName() {
		return getPrintDialogTitle();
	}
}
