/*
 * Supplies MakeGLPane as the add form of a home page entry. add checks both dates, asks the server
 * for disassemble work order items without a general ledger transaction in the date range and
 * company unit, and collects their keys. After a confirmation that shows the count, it sends the
 * keys in one batch call. The GeneralLedgerVO returned is kept in a field, and getFollowingUI
 * opens it in a GLDetailUI, so getFollowingUI depends on the result of the last add.
 */
package bb.gui.wo.disassembleworkorder;

import bb.common.DisassembleWorkOrderItemListResult;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.GeneralLedgerVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.gl.GLDetailUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.unit.CompanyUnitComboBox;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.JDateFromFirstDayPicker;
import bb.gui.swing.JDateToTodayPicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Home page entry that makes the general ledger transaction of the closed disassemble work order
 * items (closed between the dates given, of the company unit chosen) that have none yet; the new
 * transaction opens.
 */
public class AddDisassembleWorkOrderItemGLAddPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new MakeGLPane();
	}

	public String getAddUiTitle() {
		return WorkOrderUtil.getString("AddDisassembleWorkOrderItemGLAddPane.MakeDWOGL");
	}

	/**
	 * The form: the dates, the company unit and the summary of the transaction.
	 */
	static class MakeGLPane extends AddActionPane {

		private JLabel lbFrom = new JLabel(WorkOrderUtil.getString("AddDisassembleWorkOrderItemGLAddPane.From"));

		private JDateFromFirstDayPicker txtFrom = new JDateFromFirstDayPicker();

		private JLabel lbTo = new JLabel(WorkOrderUtil.getString("AddDisassembleWorkOrderItemGLAddPane.To"));

		private JDateToTodayPicker txtTo = new JDateToTodayPicker();

		private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();

		private JTextField txtSummary = new JTextField(30);

		/**
		 * Set by add and read by getFollowingUI. It stays null until an add posts something, and
		 * is null again when the server returns nothing.
		 */
		private GeneralLedgerVO gl;

		MakeGLPane() {
			setLayout(new TableLayout());
			add(lbFrom);
			add(txtFrom);
			add(lbTo);
			add(txtTo);
			add(new JLabel(WorkOrderUtil.getString("AddDisassembleWorkOrderItemGLAddPane.CompanyUnit")));
			add(cbCompanyUnit);
			add(new JLabel(WorkOrderUtil.getString("AddDisassembleWorkOrderItemGLAddPane.Summary")));
			add(txtSummary);
			txtSummary.setText(WorkOrderUtil.getString("AddDisassembleWorkOrderItemGLAddPane.DefaultSummary"));
			ClientUtil.setRequisiteLabel(new JLabel[] { lbFrom, lbTo });
		}

		public boolean add() throws Exception {
			// Trims the text fields first, so that a summary of spaces becomes empty before it is
			// sent.
			ClientUtil.trimWindowTextFields(this);
			// Each check is given its label's text for its message. A missing date stops the add
			// before any server call.
			if (ClientUtil.isNullDate(lbFrom.getText(), txtFrom, this) || ClientUtil.isNullDate(lbTo.getText(), txtTo, this))
				return false;
			// With no company unit chosen, null is sent to both the search and the batch call.
			String companyUnitId = cbCompanyUnit.getSelectedCompanyUnitVO() == null ? null : cbCompanyUnit.getSelectedCompanyUnitVO().getId();
			// Only the two dates and the company unit are given; every other filter is null.
			Collection<DisassembleWorkOrderItemListResult> items = WorkOrderServerActionManager.getInstance()
					.findNotCreateGlOfDisassembleWorkOrderItem(null, txtFrom.getSelectedDate(), txtTo.getSelectedDate(), null, null, null, null,
							null, null, null, null, companyUnitId);
			List<DisassembleWorkOrderItemPK> pks = new ArrayList<DisassembleWorkOrderItemPK>();
			if (items != null) {
				for (DisassembleWorkOrderItemListResult item : items) {
					// Rows without a key are skipped. The count confirmed is the number of keys,
					// not rows: five rows with one missing key ask about 4.
					if (item.getDwoItemPk() != null)
						pks.add(item.getDwoItemPk());
				}
			}
			// With no keys, the form stays open with a message and nothing is posted.
			if (pks.isEmpty()) {
				CommonUI.showMessage(this, WorkOrderUtil.getString("AddDisassembleWorkOrderItemGLAddPane.NoItem"));
				return false;
			}
			if (!CommonUI.showYesNoConfirm(this, WorkOrderUtil.getString("AddDisassembleWorkOrderItemGLAddPane.ConfirmMakeGL",
					String.valueOf(pks.size()))))
				return false;
			gl = WorkOrderServerActionManager.getInstance().batchDisassembelWorkOrderGLByDwoItem(
					pks.toArray(new DisassembleWorkOrderItemPK[pks.size()]), companyUnitId, txtSummary.getText());
			// A null transaction still returns true. The form finishes after the message, and
			// getFollowingUI opens nothing.
			if (gl == null)
				CommonUI.showMessage(this, WorkOrderUtil.getString("AddDisassembleWorkOrderItemGLAddPane.NothingToPost"));
			return true;
		}

		/**
		 * Opens the transaction made by the last add, or nothing when there is none.
		 */
		public ClientUI getFollowingUI() throws Exception {
			if (gl == null)
				return null;
			GLDetailUI ui = new GLDetailUI();
			ui.setVO(gl);
			return ui;
		}
	}
}
