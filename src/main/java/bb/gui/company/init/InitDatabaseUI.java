/*
 * Runs the two set-up pages in a fixed order and opens at the page after the company's saved init
 * step. When the wizard finishes, it builds the main window by class name. Leaving the wizard ends
 * the client.
 */
package bb.gui.company.init;

import bb.common.CompanyVO;
import bb.gui.ClientUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.main.MainUIActionManager;
import bb.gui.server.CompanySettingServerActionManager;

import javax.swing.JFrame;

/**
 * The set-up wizard of a company database whose set-up is not finished: the general page, then the
 * accounting parameters. It starts after the last step the company has done; when the set-up is
 * finished it opens the main window of the given class.
 */
public class InitDatabaseUI extends WizardUI {

    private String mainClassName;

    public InitDatabaseUI(String mainClassName) {
        super(CompanySettingsUtil.getString("InitDatabaseUI.Title"));
        this.mainClassName = mainClassName;
        addPage(CompanySettingsUtil.getString("InitDatabaseUI.General"), new WizardGeneralPane());
        // The accounting page is given the wizard's step list.
        addPage(CompanySettingsUtil.getString("InitDatabaseUI.AccountParameters"), new InitAccountParameterPane(getStepList()));
        String step = null;
        try {
            CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
            step = co == null ? null : co.getInitStep();
        } catch (Exception e) {
            ClientUtil.showException(this, e);
        }
        showPage(getPageAfterStep(step));
    }

    protected void finished() {
        try {
            // The class is created through its public no-argument constructor and must be a
            // JFrame; otherwise the error is shown and the wizard stays open.
            JFrame mainUI = (JFrame) Class.forName(mainClassName).getConstructor().newInstance();
            mainUI.setVisible(true);
            // The wizard is closed only after the main window is visible.
            dispose();
        } catch (Exception e) {
            ClientUtil.showException(this, e);
        }
    }

    protected void exited() {
        MainUIActionManager.exitClient();
    }
}
