/*
 * A form for the five fields of a payment term. The constructor fills it from a given term, or
 * leaves the defaults for a new one. add validates and parses the fields, then calls the server to
 * add or update. It keeps the server's returned term so getFollowingUI can open the new term's
 * detail window. Call add before getFollowingUI; until then vo is null when adding.
 */
package bb.gui.company;

import bb.common.TermAgent;
import bb.common.TermVO;
import bb.gui.ClientUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form for a payment term: its value, alias, days, term and discount. It adds a term (and
 * then shows it), or, made with a stored term, saves the changes to it.
 */
public class AddTermPane extends AddActionPane {

	private JTextField txtTermValue = new JTextField();

	private JTextField txtTermAlias = new JTextField();

	/**
	 * Days, term and discount start at "0" so a new term passes the number checks without typing.
	 */
	private JTextField txtDays = new JTextField("0");

	private JTextField txtTerm = new JTextField("0");

	private JTextField txtDiscount = new JTextField("0");

	/**
	 * The term changed, or null while adding; after a save, the stored term.
	 */
	private TermVO vo;

	/**
	 * Fixed at construction. After a successful add, vo is no longer null, so this flag, not vo,
	 * tells the two modes apart.
	 */
	private boolean isAdd;

	public AddTermPane() {
		this(null);
	}

	/**
	 * @param vo the stored term to change, or null to add one
	 */
	public AddTermPane(TermVO vo) {
		this.vo = vo;
		this.isAdd = vo == null;
		init();
		if (vo != null) {
			txtTermValue.setText(vo.getTermValue());
			txtTermAlias.setText(vo.getTermAlias());
			txtDays.setText(String.valueOf(vo.getDays()));
			txtTerm.setText(String.valueOf(vo.getTerm()));
			// A null discount shows "0". toPlainString avoids exponent form, so a scale of -1
			// shows "10" rather than "1E+1".
			txtDiscount.setText(vo.getDiscount() == null ? "0" : vo.getDiscount().toPlainString());
		}
	}

	private void init() {
		setLayout(new BorderLayout());
		JPanel pane = new JPanel(new TableLayout(10, 5, true));
		pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("TermVO.TermValue"))));
		pane.add(txtTermValue);
		pane.add(new JLabel(CompanySettingsUtil.getString("TermVO.TermAlias")));
		pane.add(txtTermAlias);
		pane.add(new JLabel(CompanySettingsUtil.getString("TermVO.Days")));
		pane.add(txtDays);
		pane.add(new JLabel(CompanySettingsUtil.getString("TermVO.Term")));
		pane.add(txtTerm);
		pane.add(new JLabel(CompanySettingsUtil.getString("TermVO.Discount")));
		pane.add(txtDiscount);
		add(pane, BorderLayout.CENTER);
	}

	@Override
	public boolean add() throws Exception {
		// Fields are trimmed before checking, so the checks and the parsing below see trimmed
		// text.
		ClientUtil.trimWindowTextFields(this);
		// Each check shows its own message and makes add return false without touching the server;
		// the checks run in field order.
		if (ClientUtil.isNullString(CompanySettingsUtil.getString("TermVO.TermValue"), txtTermValue, this)) {
			return false;
		}
		if (!ClientUtil.isInteger(CompanySettingsUtil.getString("TermVO.Days"), txtDays, this)) {
			return false;
		}
		if (!ClientUtil.isInteger(CompanySettingsUtil.getString("TermVO.Term"), txtTerm, this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(CompanySettingsUtil.getString("TermVO.Discount"), txtDiscount, this)) {
			return false;
		}
		// The term value is stored upper-cased, so "net30" is saved as "NET30"; the alias keeps
		// its case.
		String value = txtTermValue.getText().toUpperCase();
		// The parses cannot fail here because the isInteger checks above passed for the same
		// fields.
		int days = Integer.parseInt(txtDays.getText());
		int term = Integer.parseInt(txtTerm.getText());
		BigDecimal discount = new BigDecimal(txtDiscount.getText());
		if (isAdd) {
			TermAgent agent = new TermAgent();
			agent.setTermValue(value);
			agent.setTermAlias(txtTermAlias.getText());
			agent.setDays(days);
			agent.setTerm(term);
			agent.setDiscount(discount);
			// The server's returned term replaces vo, so getFollowingUI shows the stored record
			// rather than the agent.
			vo = CompanySettingServerActionManager.getInstance().addTerm(agent);
		} else {
			// Editing changes the given object in place before sending it, so the caller's term
			// holds the new values even if the update throws.
			vo.setTermValue(value);
			vo.setTermAlias(txtTermAlias.getText());
			vo.setDays(days);
			vo.setTerm(term);
			vo.setDiscount(discount);
			vo = CompanySettingServerActionManager.getInstance().updateTerm(vo);
		}
		return true;
	}

	/**
	 * A new term is shown once added; a changed one is shown again by the window it was opened
	 * from.
	 */
	@Override
	public ClientUI getFollowingUI() throws Exception {
		// After a failed or skipped add, vo stays null and nothing is opened.
		return isAdd && vo != null ? TermActionmanager.createDetailUI(vo) : null;
	}
}
