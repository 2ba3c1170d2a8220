/*
 * Form of an add dialog that registers a GL approver. add validates the employee id and the
 * optional limit, refuses an employee who already has an approval record, and creates the record
 * on the server. When a limit was typed, add writes it with a second update call. getFollowingUI
 * then supplies the list shown after a successful add.
 */
package bb.gui.acc.gl;

import bb.common.GeneralLedgerApprovalVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeeIDBrowsePane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Adds an employee who may approve general ledger transactions, up to the limit given (no limit
 * when empty).
 */
public class GLApprovalAddPane extends AddActionPane {

	private EmployeeIDBrowsePane txtEmployee = new EmployeeIDBrowsePane();

	private NumberTextField txtLimit = new NumberTextField();

	public GLApprovalAddPane() {
		setLayout(new TableLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel(AccountingUtil.getString("GLApprovalAddPane.Employee")));
		add(txtEmployee);
		add(new JLabel(AccountingUtil.getString("GLApprovalAddPane.ApproveLimit")));
		add(txtLimit);
	}

	public boolean add() throws Exception {
		// Trimming comes first, so an id made only of spaces counts as empty and the limit text is
		// checked without padding.
		ClientUtil.trimWindowTextFields(this);
		String employeeId = txtEmployee.getText();
		if (ClientUtil.stringIsEmpty(employeeId)) {
			CommonUI.showMessage(this, AccountingUtil.getString("GLApprovalAddPane.EmployeeRequired"));
			return false;
		}
		// The number check runs only on non-empty text, so a blank limit field passes straight on.
		if (txtLimit.getText().length() > 0
				&& !ClientUtil.isDoubleDigit(AccountingUtil.getString("GLApprovalAddPane.ApproveLimit"), txtLimit, this, true)) {
			return false;
		}
		AccountingServerActionManager server = AccountingServerActionManager.getInstance();
		// The id is upper-cased for the lookup, the message and the add, so 'e01' and 'E01' are
		// the same approver.
		if (server.getGeneralLedgerApprovalByPk(employeeId.toUpperCase()) != null) {
			CommonUI.showMessage(this, AccountingUtil.getString("GLApprovalAddPane.Exists", employeeId.toUpperCase()));
			return false;
		}
		GeneralLedgerApprovalVO vo = server.addGeneralLedgerApproval(employeeId.toUpperCase());
		if (vo != null && txtLimit.getText().length() > 0) {
			vo.setApproveLimit(txtLimit.getTextNumberZero());
			server.updateGeneralLedgerApproval(vo);
		}
		return true;
	}

	/**
	 * The list of all approvers, the new one among them.
	 */
	public ClientUI getFollowingUI() throws Exception {
		return new GLHomePageSearchAllGLApprovalPane().getSearchResultUI();
	}
}
