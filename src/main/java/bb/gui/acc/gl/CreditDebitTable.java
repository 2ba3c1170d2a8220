/*
 * A table of a general ledger transaction's lines in one of two modes. The resource constructor
 * builds the columns from a configuration file and shows one side. The boolean constructor
 * registers the columns in code, and the amounts are kept as row properties. installTableData
 * fills a both-sides table from a GeneralLedgerVO. After editing, updateAmountsFromRows copies the
 * row properties back onto the line records.
 */
package bb.gui.acc.gl;

import bb.common.AccountCreditVO;
import bb.common.AccountDebitVO;
import bb.common.GeneralLedgerVO;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.renderer.ChartOfAccountRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTableColumn;

/**
 * The debit and credit lines of a general ledger transaction. Built from a column resource it
 * shows one side (AccountCredit.xml or AccountDebit.xml, rows read from the line records); in the
 * China account style one table holds both sides, the amounts kept as the row properties
 * "debit", "credit", "originalDebit" and "originalCredit".
 */
public class CreditDebitTable extends HyperElementTable {

	/**
	 * The editor is named by class name and is given to every BigDecimal amount column built in
	 * code.
	 */
	private static final String BIG_DECIMAL_EDITOR = "bb.gui.base.BB2BigDecimalEditor";

	/**
	 * Stays false for tables built from a resource. It decides which original-amount column names
	 * setCurrenyVisible toggles.
	 */
	private boolean chinaAccount = false;

	/**
	 * One table for both sides; chinaAccount false gives the same columns without the
	 * description of the account.
	 */
	public CreditDebitTable(boolean chinaAccount) {
		super();
		this.chinaAccount = chinaAccount;
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk", "", false));
		attributes.add(HyperElementTable.createClientProperty("bb2.companyUnitId",
				AccountingUtil.getString("CreditDebitTable.CompanyUnit"), true, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.accountNumber",
				AccountingUtil.getString("AccountCredit.Account"), true, new ChartOfAccountRenderer()));
		if (chinaAccount) {
			attributes.add(HyperElementTable.createClientProperty("accountDescription",
					AccountingUtil.getString("CreditDebitTable.AccountDescription"), false));
		}
		ElementAttribute description = HyperElementTable.createClientProperty("bb2.description",
				AccountingUtil.getString("AccountCredit.Description"), true);
		description.setExtraWidthAssignable(true);
		attributes.add(description);
		// The plain names debit, credit, originalDebit, originalCredit and accountDescription must
		// match the keys used in installTableData and updateAmountsFromRows. Renaming only one
		// side leaves the column empty or the edit unsaved.
		attributes.add(HyperElementTable.createClientProperty("debit",
				AccountingUtil.getString("GLDetailUIDebitCreditPane.Debit"), true, BigDecimal.class, new NumberwithTwoRenderer(), BIG_DECIMAL_EDITOR));
		attributes.add(HyperElementTable.createClientProperty("credit",
				AccountingUtil.getString("GLDetailUIDebitCreditPane.Credit"), true, BigDecimal.class, new NumberwithTwoRenderer(), BIG_DECIMAL_EDITOR));
		attributes.add(HyperElementTable.createClientProperty("bb2.currency",
				AccountingUtil.getString("AccountCredit.Currency"), true, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.exchange",
				AccountingUtil.getString("CreditDebitTable.Exchange"), true, BigDecimal.class, new NumberRenderer(), BIG_DECIMAL_EDITOR));
		attributes.add(HyperElementTable.createClientProperty("originalDebit",
				AccountingUtil.getString("CreditDebitTable.OriginalDebit"), true, BigDecimal.class, new NumberwithTwoRenderer(), BIG_DECIMAL_EDITOR));
		attributes.add(HyperElementTable.createClientProperty("originalCredit",
				AccountingUtil.getString("CreditDebitTable.OriginalCredit"), true, BigDecimal.class, new NumberwithTwoRenderer(), BIG_DECIMAL_EDITOR));
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}

	/**
	 * One side of the transaction, its columns read from the resource (a full resource path).
	 */
	public CreditDebitTable(String configuration) {
		super(configuration);
	}

	/**
	 * Both sides of the transaction, debits first, each side in item number order (China style).
	 */
	public void installTableData(GeneralLedgerVO vo) {
		// Cleared first, so a null VO leaves an empty table.
		getDataBox().clear();
		if (vo == null) {
			return;
		}
		for (Object o : sortByItem(vo.getAccountDebit())) {
			AccountDebitVO debit = (AccountDebitVO) o;
			BB2Node node = new BB2Node();
			node.setUserObject(debit);
			// A debit row gets only debit properties, so its credit cells stay empty; credit rows
			// below are the mirror case. Each row's account description is looked up through
			// AccountPickPane.
			node.putClientProperty("debit", debit.getDebit());
			node.putClientProperty("originalDebit", debit.getOriginalDebit());
			node.putClientProperty("accountDescription", AccountPickPane.getDescriptionForAccount(debit.getAccountNumber()));
			getDataBox().addElement(node);
		}
		for (Object o : sortByItem(vo.getAccountCredit())) {
			AccountCreditVO credit = (AccountCreditVO) o;
			BB2Node node = new BB2Node();
			node.setUserObject(credit);
			node.putClientProperty("credit", credit.getCredit());
			node.putClientProperty("originalCredit", credit.getOriginalCredit());
			node.putClientProperty("accountDescription", AccountPickPane.getDescriptionForAccount(credit.getAccountNumber()));
			getDataBox().addElement(node);
		}
		packColumns();
	}

	/**
	 * The set is copied into a new list, so sorting never reorders the VO's own collection. A null
	 * set gives an empty list. Collections.sort is stable, so rows with equal item numbers keep
	 * their iteration order.
	 */
	private static List sortByItem(java.util.Set set) {
		List list = new ArrayList();
		if (set != null) {
			list.addAll(set);
		}
		Collections.sort(list, new Comparator() {
			public int compare(Object a, Object b) {
				return itemNumber(a) - itemNumber(b);
			}
		});
		return list;
	}

	/**
	 * A line without a pk or item number counts as 0 and sorts first. Item numbers 3, 1, 2
	 * therefore come out as 1, 2, 3.
	 */
	private static int itemNumber(Object o) {
		Integer n = null;
		if (o instanceof AccountCreditVO && ((AccountCreditVO) o).getPk() != null) {
			n = ((AccountCreditVO) o).getPk().getItemNumber();
		} else if (o instanceof AccountDebitVO && ((AccountDebitVO) o).getPk() != null) {
			n = ((AccountDebitVO) o).getPk().getItemNumber();
		}
		return n == null ? 0 : n.intValue();
	}

	/**
	 * The next item number over the rows' property; the flag asks for the plain number, without
	 * the leading zeros of the width.
	 */
	public String getNextItemNumber(String property, int width, boolean plainNumber) {
		// When plainNumber is set, the padded result is parsed and printed again, so "0005"
		// becomes "5". Text that is not an integer makes Integer.parseInt throw
		// NumberFormatException.
		String next = getNextItemNumber(property, width);
		if (plainNumber) {
			return String.valueOf(Integer.parseInt(next));
		}
		return next;
	}

	/**
	 * Shows (showOriginal true) or hides the currency, exchange and original amount columns of
	 * the side given (both sides in the China style).
	 */
	public void setCurrenyVisible(boolean credit, boolean showOriginal) {
		// Currency and exchange are toggled in both modes; the original-amount names differ by
		// mode.
		setColumnVisible("bb2.currency", showOriginal);
		setColumnVisible("bb2.exchange", showOriginal);
		// Built-in-code tables use the plain names and toggle both sides. Resource tables use the
		// "bb2." names and toggle only the side given.
		if (chinaAccount) {
			setColumnVisible("originalCredit", showOriginal);
			setColumnVisible("originalDebit", showOriginal);
		} else if (credit) {
			setColumnVisible("bb2.originalCredit", showOriginal);
		} else {
			setColumnVisible("bb2.originalDebit", showOriginal);
		}
	}

	private void setColumnVisible(String name, boolean visible) {
		// A name that is not among the table's columns is ignored, so toggling a column a resource
		// does not define has no effect.
		TTableColumn column = getTableModel().getColumnByName(name);
		if (column != null) {
			column.setVisible(visible);
		}
	}

	/**
	 * Writes the amounts the rows hold as properties back into their line records (China style),
	 * so the records carry what the user typed.
	 */
	public void updateAmountsFromRows() {
		// The records changed are the ones installTableData attached to the rows, so the new
		// amounts land in the GeneralLedgerVO's own lines. A null property is skipped, so a
		// cleared cell leaves the record's earlier amount in place.
		Iterator it = getDataBox().iterator();
		while (it.hasNext()) {
			BB2Node node = (BB2Node) it.next();
			Object o = node.getUserObject();
			if (o instanceof AccountCreditVO) {
				AccountCreditVO item = (AccountCreditVO) o;
				if (node.getClientProperty("credit") != null) {
					item.setCredit((BigDecimal) node.getClientProperty("credit"));
				}
				if (node.getClientProperty("originalCredit") != null) {
					item.setOriginalCredit((BigDecimal) node.getClientProperty("originalCredit"));
				}
			} else if (o instanceof AccountDebitVO) {
				AccountDebitVO item = (AccountDebitVO) o;
				if (node.getClientProperty("debit") != null) {
					item.setDebit((BigDecimal) node.getClientProperty("debit"));
				}
				if (node.getClientProperty("originalDebit") != null) {
					item.setOriginalDebit((BigDecimal) node.getClientProperty("originalDebit"));
				}
			}
		}
	}
}
