/*
 * Lets the user view and change the description of one incoterm. showIncoterm fetches the incoterm
 * by id and passes it to editIncoterm, which the incoterm list also uses for its detail and edit
 * actions. The id is shown read-only; only the description is changed and saved.
 */
package bb.gui.sales.incoterm;

import bb.common.IncotermVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Shows and updates incoterms (an incoterm and its description).
 */
public class IncotermActionManager {

	/**
	 * The constructor is private because only the static methods are used.
	 */
	private IncotermActionManager() {
	}

	/**
	 * Shows the incoterm and its description, which may be changed; the user is told when there is
	 * no such incoterm.
	 */
	public static void showIncoterm(Component parent, String incoterm) {
		try {
			// A lookup error is shown here. editIncoterm shows its own save errors, so nothing is
			// thrown from this method.
			IncotermVO vo = SalesServerActionManager.getInstance().getIncotermById(incoterm);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			editIncoterm(parent, vo);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Updates the description of the incoterm in a dialog; true when it was saved.
	 */
	static boolean editIncoterm(Component parent, IncotermVO vo) {
		// A DisplayTextField shows the id without letting it be edited, so only the description
		// can change.
		JTextField txtId = new DisplayTextField();
		txtId.setText(vo.getIncoterm());
		JTextArea txtDescription = new JTextArea(vo.getDescription(), 4, 30);
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		JPanel pane = new JPanel(new TableLayout());
		pane.add(new JLabel(SalesUtil.getString("IncotermAddPane.Incoterm")));
		pane.add(txtId);
		pane.add(new JLabel(SalesUtil.getString("IncotermAddPane.Description")));
		pane.add(new JScrollPane(txtDescription));
		int option = JOptionPane.showConfirmDialog(parent, pane, SalesUtil.getString("SalesOrderHomePage.Incoterm"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Cancel, or closing the dialog, leaves vo untouched and returns false.
		if (option != JOptionPane.OK_OPTION) {
			return false;
		}
		// The new description is written into the caller's vo before the server call, so vo holds
		// the typed text even if the update then fails.
		vo.setDescription(txtDescription.getText().trim());
		try {
			SalesServerActionManager.getInstance().updateIncoterm(vo);
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return false;
		}
	}
}
