/*
 * Lists a month's approved general ledger transactions and cancels the approval of the checked
 * ones in one batch. It mirrors the approval pane: the same columns, the same checked-row reading
 * and the same refusal message, all taken from GLHomepageApprovalGeneralLedgerPane's static
 * helpers. Only the server queries and the titles differ.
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
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Lists the approved general ledger transactions of a month; the approval of the checked ones is
 * cancelled. Input index order: 0 month, 1 origin.
 */
public class GLHomepageCancelGeneralLedgerPane extends HomePageMultiRowSearchPane {

	public GLHomepageCancelGeneralLedgerPane() {
		super(new String[] {
				AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"),
				AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.Origin") },
				new JComponent[] {
				new GLMonthComboBox(),
				new JTextField() },
				AccountingUtil.getString("GLHomepageCancelGeneralLedgerPane.SearchGLToCancel"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		final AbstractListUI ui = new AbstractListUI(false) {
			// Filled by getTotalCount and returned whole by queryFromServer, so the count must run
			// before any page is read.
			private Collection data;
			private String getMonth() {
				Object value = getValue(0);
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
				ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(true, false);
				// The approval pane's columns are reused. Because the check attributes sit before
				// them, category and sequence are at indexes 2 and 3.
				attributes.addAll(GLHomepageApprovalGeneralLedgerPane.getApprovalAttributes());
				table.registerElementClassAttributes(BB2Node.class, attributes);
				table.initExtendColumn();
				ClientUtil.setCNglNumberVisible(table, 2, 3);
				return table;
			}

			public int getTotalCount() throws ServerActionException {
				// A null reply from the server gives a count of zero.
				data = AccountingServerActionManager.getInstance().getNeedtoCancelApprovedGL(getMonth(), getOrigin());
				return data == null ? 0 : data.size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return data;
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePage.CancelGeneralLedger");
			}
		};
		ListUIOperationButton btnAction = new ListUIOperationButton(AccountingUtil.getString("GLHomepageCancelGeneralLedgerPane.CancelApproval"));
		btnAction.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List<String> glNumbers = GLHomepageApprovalGeneralLedgerPane.getCheckedGLNumbers((HyperElementTable) ui.getTable());
				// With no row checked, the server is not called.
				if (glNumbers.isEmpty()) {
					CommonUI.showMessage(ui, AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.NoGLChecked"));
					return;
				}
				try {
					ApprovedGLResult result = AccountingServerActionManager.getInstance().batchCancelApprovalGL(glNumbers);
					// Refusals are reported just as they are for approval.
					GLHomepageApprovalGeneralLedgerPane.showRefused(ui, result);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
				// The list is refreshed even after an error, so the rows shown match the server's
				// state.
				ui.refresh();
			}
		});
		ui.getOperationPane().addRelationButton(btnAction);
		ui.setTitle(AccountingUtil.getString("GLHomePage.CancelGeneralLedger"));
		return ui;
	}
}
