/*
 * Footer panel that a GLListUI places at the south of its list through getLayoutLocation. The list
 * feeds it through setData, and the panel formats the two BigDecimal totals from the map into
 * two-digit number strings in highlighted display fields.
 */
package bb.gui.acc.gl;

import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The total debit and credit of a GL line list, under the list. The data is the map the server
 * gives for the list's conditions, holding "DEBIT" and "CREDIT".
 */
public class GLDebitCreditListTotalInfoPane extends JPanel implements ListUIInfoPane {

	private GLListUI listUI;

	private JTextField txtDebit = new DisplayTextField(JTextField.RIGHT, 12);

	private JTextField txtCredit = new DisplayTextField(JTextField.RIGHT, 12);

	public GLDebitCreditListTotalInfoPane(GLListUI listUI) {
		// A right-aligned flow layout keeps the labels and totals at the right edge of the list.
		super(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		this.listUI = listUI;
		add(new JLabel(AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Total")));
		add(new JLabel(AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Debit")));
		add(txtDebit);
		add(new JLabel(AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Credit")));
		add(txtCredit);
		ClientUtil.setHighlightComponent(txtDebit);
		ClientUtil.setHighlightComponent(txtCredit);
	}

	public String getLayoutLocation() {
		return BorderLayout.SOUTH;
	}

	/**
	 * A null or other object shows empty totals.
	 */
	public void setData(Object data) throws Exception {
		BigDecimal debit = null;
		BigDecimal credit = null;
		// Any value that is not a Map, null included, leaves both totals null; a map missing one
		// key leaves only that side empty.
		if (data instanceof Map) {
			Map map = (Map) data;
			debit = (BigDecimal) map.get("DEBIT");
			credit = (BigDecimal) map.get("CREDIT");
		}
		// A missing total shows as an empty field, not as zero.
		txtDebit.setText(debit == null ? "" : ClientUtil.getNumberStringWithTwoDigits(debit));
		txtCredit.setText(credit == null ? "" : ClientUtil.getNumberStringWithTwoDigits(credit));
	}
}
