/*
 * Home page entry that supplies a fresh GLApprovalAddPane for each add dialog, with its title
 * taken from the localized strings.
 */
package bb.gui.acc.gl;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds an approver of general ledger transactions.
 */
public class GLHomePageAddGLApprovalPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new GLApprovalAddPane();
	}

	public String getAddUiTitle() {
		return AccountingUtil.getString("GLApprovalActionManager.addGLApproval");
	}
}
