/*
 * The list UI reads its filters back from the pane by input index and fetches the whole result in
 * getTotalCount. It keeps that result in data, which queryFromServer returns without paging. The
 * Post button sends the checked numbers with the month range. The list is refreshed after every
 * attempt, whether it succeeded or not.
 */
package bb.gui.acc.gl;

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
import bb.gui.hr.EmployeeIDBrowsePane;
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
 * Lists the approved general ledger transactions of a month range that are not posted yet; the
 * checked ones are posted. Input index order: 0 from month, 1 to month, 2 origin, 3 approved by.
 */
public class GLHomePagePostGLPane extends HomePageMultiRowSearchPane {

	public GLHomePagePostGLPane() {
		super(new String[] {
				AccountingUtil.getString("GLHomePagePostGLPane.FromMonth"),
				AccountingUtil.getString("GLHomePagePostGLPane.ToMonth"),
				AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.Origin"),
				AccountingUtil.getString("GLHomePagePostGLPane.ApprovedBy") },
				new JComponent[] {
				new GLMonthComboBox(),
				new GLMonthComboBox(),
				new JTextField(),
				new EmployeeIDBrowsePane() },
				AccountingUtil.getString("GLHomePagePostGLPane.postGL"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		final AbstractListUI ui = new AbstractListUI(false) {
			// Filled by getTotalCount and returned unchanged by queryFromServer, so the rows shown
			// are always those of the last count.
			private Collection data;
			private String getFromMonth() {
				Object value = getValue(0);
				// Months are sent as the text of the selected item, or as null when nothing is
				// chosen.
				return value == null ? null : value.toString();
			}

			private String getToMonth() {
				Object value = getValue(1);
				return value == null ? null : value.toString();
			}

			private String getOrigin() {
				return (String) getValue(2);
			}

			private String getApprovedBy() {
				return (String) getValue(3);
			}

			protected Class getVOClass() {
				return GLApprovalListResult.class;
			}

			protected TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				// The table's own selectable attributes come first, then the approval columns
				// shared with GLHomepageApprovalGeneralLedgerPane, all registered for BB2Node
				// rows.
				ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(true, false);
				attributes.addAll(GLHomepageApprovalGeneralLedgerPane.getApprovalAttributes());
				table.registerElementClassAttributes(BB2Node.class, attributes);
				table.initExtendColumn();
				ClientUtil.setCNglNumberVisible(table, 2, 3);
				return table;
			}

			public int getTotalCount() throws ServerActionException {
				data = AccountingServerActionManager.getInstance().getNeedtoPostGL(getFromMonth(), getToMonth(), getOrigin(), getApprovedBy());
				return data == null ? 0 : data.size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// firstIndex and length are ignored: every row fetched by the count comes back as
				// one page.
				return data;
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePagePostGLPane.postGL");
			}
		};
		ListUIOperationButton btnAction = new ListUIOperationButton(AccountingUtil.getString("GLHomePagePostGLPane.Post"));
		btnAction.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Checked rows are read through the same helper the approval pane uses; an empty
				// selection stops with a message and no server call.
				List<String> glNumbers = GLHomepageApprovalGeneralLedgerPane.getCheckedGLNumbers((HyperElementTable) ui.getTable());
				if (glNumbers.isEmpty()) {
					CommonUI.showMessage(ui, AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.NoGLChecked"));
					return;
				}
				try {
					AccountingServerActionManager.getInstance().postGeneralLedger((String) ui.getValue(0), (String) ui.getValue(1), glNumbers);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
				// The refresh runs after both a successful post and a failure that was shown.
				ui.refresh();
			}
		});
		ui.getOperationPane().addRelationButton(btnAction);
		ui.setTitle(AccountingUtil.getString("GLHomePagePostGLPane.postGL"));
		return ui;
	}
}
