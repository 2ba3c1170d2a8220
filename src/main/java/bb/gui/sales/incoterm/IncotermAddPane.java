/*
 * Add form for a new incoterm. add() checks the id, rejects an id the server already has, creates
 * the incoterm and keeps the server's copy in vo. getFollowingUI then opens the list of all
 * incoterms.
 */
package bb.gui.sales.incoterm;

import bb.common.IncotermVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Add dialog of an incoterm and its description; the list of incoterms opens next.
 */
public class IncotermAddPane extends AddActionPane {

	JLabel lbId = new JLabel(SalesUtil.getString("IncotermAddPane.Incoterm"));
	JTextField txtId = new JTextField();
	JTextArea txtDescription = new JTextArea(4, 30);
	IncotermVO vo = null;

	/**
	 * @param splitPane the split pane of the main window the dialog is opened over
	 */
	public IncotermAddPane(JSplitPane splitPane) {
		// Lines wrap at word boundaries, so a long description stays within the four-row,
		// thirty-column area.
		setLayout(new TableLayout(10, 10, true));
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		add(lbId);
		add(txtId);
		add(new JLabel(SalesUtil.getString("IncotermAddPane.Description")));
		add(new JScrollPane(txtDescription));
		ClientUtil.setRequisiteLabel(lbId);
		ClientUtil.setupWindow(this);
	}

	public JTextField getTxtId() {
		return txtId;
	}

	public boolean add() throws Exception {
		// Fields are trimmed first, so an id made only of spaces counts as empty below.
		ClientUtil.trimWindowTextFields(this, true);
		// Ids are upper-cased, so "fob" is checked and stored as "FOB".
		String id = txtId.getText().toUpperCase();
		if (id.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("IncotermAddPane.Incoterm"));
			txtId.requestFocus();
			return false;
		}
		// The existence check runs before the add, so a duplicate id gets a message that names it.
		// Server errors from either call are thrown to the caller.
		if (SalesServerActionManager.getInstance().getIncotermById(id) != null) {
			CommonUI.showMessage(this, SalesUtil.getString("IncotermAddPane.IncotermExists", id));
			return false;
		}
		IncotermVO incoterm = new IncotermVO();
		incoterm.setIncoterm(id);
		// Unlike the id, the description is not upper-cased.
		incoterm.setDescription(txtDescription.getText());
		vo = SalesServerActionManager.getInstance().addIncoterm(incoterm);
		return vo != null;
	}

	public ClientUI getFollowingUI() throws Exception {
		return IncotermHomePageAllSearchPane.createAllIncotermListUI();
	}
}
