/*
 * Looks up a payment term by its value and opens a read-only window for it as a tab of the main
 * window. showDetailUI does the lookup and reports a missing term, createDetailUI builds the
 * TermUI, and TermUI's edit button opens an AddTermPane dialog, then reads the term again from the
 * server by its ii and shows the result.
 */
package bb.gui.company;

import bb.common.TermVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Opens the window of a payment term, looked up by its value, from the fields that show a term.
 */
public class TermActionmanager {

	/**
	 * Only static methods are offered, so no instance is made.
	 */
	private TermActionmanager() {
	}

	/**
	 * Shows the term in a new tab; an empty value does nothing, and a value no term has is reported
	 * to the user.
	 */
	public static void showDetailUI(Component parent, String termValue) {
		if (termValue == null || termValue.trim().length() == 0) {
			return;
		}
		try {
			// The term is searched by the trimmed value, and the same trimmed value goes into the
			// not-found message.
			TermVO vo = CompanySettingServerActionManager.getInstance().getTerm(termValue.trim());
			if (vo == null) {
				CommonUI.showMessage(parent, CompanySettingsUtil.getString("TermActionmanager.TermNotExist", termValue.trim()));
				return;
			}
			AbstractMainUI.getInstance().showTab(createDetailUI(vo));
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * The window of the term; its edit button opens the term's form.
	 */
	public static ClientUI createDetailUI(TermVO vo) {
		// Only builds and fills the window; showing it is up to the caller, as showDetailUI does
		// with showTab.
		TermUI ui = new TermUI();
		ui.setVO(vo);
		return ui;
	}

	/**
	 * The values of one payment term, read-only.
	 */
	static class TermUI extends ClientUI implements DetailUI {

		private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");

		private DisplayTextField txtTermValue = new DisplayTextField();

		private DisplayTextField txtTermAlias = new DisplayTextField();

		private DisplayTextField txtDays = new DisplayTextField();

		private DisplayTextField txtTerm = new DisplayTextField();

		private DisplayTextField txtDiscount = new DisplayTextField();

		/**
		 * Null until setVO receives a term, and until then the edit button does nothing.
		 */
		private TermVO vo;

		TermUI() {
			setLayout(new BorderLayout());
			JPanel infoPane = new JPanel(new TableLayout(10, 5, true));
			infoPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			infoPane.add(new JLabel(CompanySettingsUtil.getString("TermVO.TermValue")));
			infoPane.add(txtTermValue);
			infoPane.add(new JLabel(CompanySettingsUtil.getString("TermVO.TermAlias")));
			infoPane.add(txtTermAlias);
			infoPane.add(new JLabel(CompanySettingsUtil.getString("TermVO.Days")));
			infoPane.add(txtDays);
			infoPane.add(new JLabel(CompanySettingsUtil.getString("TermVO.Term")));
			infoPane.add(txtTerm);
			infoPane.add(new JLabel(CompanySettingsUtil.getString("TermVO.Discount")));
			infoPane.add(txtDiscount);
			JPanel mainPane = new JPanel(new BorderLayout());
			mainPane.add(infoPane, BorderLayout.NORTH);
			add(mainPane, BorderLayout.CENTER);
			add(buttonPane, BorderLayout.SOUTH);
			buttonPane.getUpdateButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (vo == null) {
						return;
					}
					// The term shown is handed to the form, and the dialog title names its value.
					ClientUI ui = AddUI.createAddDialog(new AddTermPane(vo),
							CompanySettingsUtil.getString("TermActionmanager.UpdateTerm", vo.getTermValue()), true);
					// The form is modal; once it is closed the term is read again, changed or not.
					ui.setVisible();
					try {
						// A null key reloads the term shown, by its ii; a null result leaves the
						// fields as they were, since setVO ignores null.
						setVO((TermVO) retrieveVO(null));
					} catch (ServerActionException ex) {
						ClientUtil.showException(TermUI.this, ex);
					}
				}
			});
			// Set up last, after every component has been added.
			ClientUtil.setupWindow(this);
		}

		public Object getLookUpPK(String text) {
			// The text is returned unchanged; retrieveVO reads a key as a term value.
			return text;
		}

		/**
		 * The term again from the server: the one named by the key, or with a null key the one
		 * shown.
		 */
		public Object retrieveVO(Object key) throws ServerActionException {
			if (key != null) {
				return CompanySettingServerActionManager.getInstance().getTerm(key.toString());
			}
			// Without a key the term is fetched by its ii, not by its value, so the reload does
			// not depend on a value the form may have changed.
			return vo == null ? null : CompanySettingServerActionManager.getInstance().getTerm(vo.getIi().intValue());
		}

		public void setVO(TermVO vo) {
			if (vo == null) {
				return;
			}
			this.vo = vo;
			setTitle(CompanySettingsUtil.getString("TermActionmanager.Term", vo.getTermValue()));
			txtTermValue.setText(vo.getTermValue());
			txtTermAlias.setText(vo.getTermAlias());
			txtDays.setText(String.valueOf(vo.getDays()));
			txtTerm.setText(String.valueOf(vo.getTerm()));
			// toPlainString avoids scientific notation: a discount held as 1E+1 shows as 10, and
			// no discount shows as empty.
			txtDiscount.setText(vo.getDiscount() == null ? "" : vo.getDiscount().toPlainString());
		}
	}
}
