/*
 * Lists a month's general ledger transactions that are waiting for approval, with a check column,
 * and approves the checked ones in one batch. The search fetches the whole list once during the
 * count and serves it as the page. The static helpers build the columns, read the checked numbers
 * and report refusals. The cancel pane reuses those helpers, so they serve both screens.
 */
package bb.gui.acc.gl;

import bb.common.ApprovedGLResult;
import bb.common.GLApprovalListResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.base.ListUIOperationButton;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.GeneralLedgerRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Lists the general ledger transactions of a month that wait for approval; the checked ones are
 * approved. Input index order: 0 month, 1 origin.
 */
public class GLHomepageApprovalGeneralLedgerPane extends HomePageMultiRowSearchPane {

	public GLHomepageApprovalGeneralLedgerPane() {
		super(new String[] {
				AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"),
				AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.Origin") },
				new JComponent[] {
				new GLMonthComboBox(),
				new JTextField() },
				AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.SearchGLToApprove"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		final AbstractListUI ui = new AbstractListUI(false) {
			// Shared between getTotalCount and queryFromServer: the count call fills it and the
			// page call returns it. The page therefore depends on the count having run first.
			private Collection data;
			private String getMonth() {
				Object value = getValue(0);
				// With no month selected, null is passed to the server as the month.
				return value == null ? null : value.toString();
			}

			private String getOrigin() {
				return (String) getValue(1);
			}

			protected Class getVOClass() {
				return GLApprovalListResult.class;
			}

			protected TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				// The check attributes from getSelectableAttributes come first and the approval
				// columns follow. For that reason the category and sequence columns are at indexes
				// 2 and 3 here, not 0 and 1 as in GLListUI.
				ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(true, false);
				attributes.addAll(GLHomepageApprovalGeneralLedgerPane.getApprovalAttributes());
				table.registerElementClassAttributes(BB2Node.class, attributes);
				table.initExtendColumn();
				ClientUtil.setCNglNumberVisible(table, 2, 3);
				return table;
			}

			public int getTotalCount() throws ServerActionException {
				// All matching rows are fetched in one call. A null reply counts as zero rows.
				data = AccountingServerActionManager.getInstance().getNeedtoApproveGL(getMonth(), getOrigin());
				return data == null ? 0 : data.size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// firstIndex and length are ignored: every page gets the whole collection read by
				// the last count.
				return data;
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePage.ApprovalGeneralLedger");
			}
		};
		ListUIOperationButton btnAction = new ListUIOperationButton(AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.Approve"));
		btnAction.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List<String> glNumbers = GLHomepageApprovalGeneralLedgerPane.getCheckedGLNumbers((HyperElementTable) ui.getTable());
				// With nothing checked, the server is not called and only a message is shown.
				if (glNumbers.isEmpty()) {
					CommonUI.showMessage(ui, AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.NoGLChecked"));
					return;
				}
				try {
					ApprovedGLResult result = AccountingServerActionManager.getInstance().batchApprovalGL(glNumbers);
					showRefused(ui, result);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
				// The refresh runs after success and after an error alike, so the list always
				// re-reads what is still waiting.
				ui.refresh();
			}
		});
		ui.getOperationPane().addRelationButton(btnAction);
		ui.setTitle(AccountingUtil.getString("GLHomePage.ApprovalGeneralLedger"));
		return ui;
	}

	/**
	 * The columns of a GL approval list (GLApprovalListResult rows) after its check column:
	 * category and sequence (CN ledger style), number, date, description, totals and approval.
	 */
	static ArrayList<ElementAttribute> getApprovalAttributes() {
		// The order here sets the table's columns, and createTable relies on category and sequence
		// being the first two of these.
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		list.add(HyperElementTable.createClientProperty("bb2.glCategory", AccountingUtil.getString("GLApprovalListResult.GLCategory"), false, new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.categorySequence", AccountingUtil.getString("GLApprovalListResult.CategorySequence"), false, new CenteredRenderer()));
		// The number column alone gets true and a GeneralLedgerRenderer; the others get false.
		list.add(HyperElementTable.createClientProperty("bb2.glNumber", AccountingUtil.getString("GLApprovalListResult.GLNumber"), true, new GeneralLedgerRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.transactionDate", AccountingUtil.getString("GLApprovalListResult.TransactionDate"), false, new DateRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.description", AccountingUtil.getString("GLApprovalListResult.Description"), false, true));
		list.add(HyperElementTable.createClientProperty("bb2.totalDebit", AccountingUtil.getString("GLApprovalListResult.TotalDebit"), false, new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.totalCredit", AccountingUtil.getString("GLApprovalListResult.TotalCredit"), false, new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.origin", AccountingUtil.getString("GLApprovalListResult.Origin"), false, new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.approvalStatus", AccountingUtil.getString("GLApprovalListResult.ApprovalStatus"), false, new StatusRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.approvedBy", AccountingUtil.getString("GLApprovalListResult.ApprovedBy"), false, new CenteredRenderer()));
		return list;
	}

	/**
	 * The transaction numbers of the checked rows, top to bottom.
	 */
	static List<String> getCheckedGLNumbers(HyperElementTable table) {
		List<String> result = new ArrayList<String>();
		// Every checked element must be a BB2Node whose user object is a GLApprovalListResult; any
		// other cast fails with ClassCastException.
		for (Object o : table.getAllCheckedElements()) {
			GLApprovalListResult item = (GLApprovalListResult) ((BB2Node) o).getUserObject();
			result.add(item.getGlNumber());
		}
		return result;
	}

	/**
	 * Tells the user which transactions were refused and why.
	 */
	static void showRefused(java.awt.Component parent, ApprovedGLResult result) {
		// A null result, a null refusal map or an empty one shows nothing, so a fully successful
		// batch stays silent.
		if (result == null || result.getRefusedGLNumbers() == null || result.getRefusedGLNumbers().isEmpty()) {
			return;
		}
		StringBuilder sb = new StringBuilder(AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.Refused"));
		// Each refusal adds one line of number, colon and reason. For example, an entry "GL7" with
		// reason "closed" adds the line "GL7: closed". Lines follow the map's iteration order.
		for (Map.Entry<String, String> entry : result.getRefusedGLNumbers().entrySet()) {
			sb.append("\n").append(entry.getKey()).append(": ").append(entry.getValue());
		}
		CommonUI.showMessage(parent, sb.toString());
	}
}
