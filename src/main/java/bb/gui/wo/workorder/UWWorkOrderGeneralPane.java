/*
 * Update-window step for the header fields of a work order, laid out in two columns of a one-row
 * grid. The constructor builds the layout and then, when a VO is given, copies its values into the
 * fields. The VO is written only in beforeLeave, after the vendor and currency checks pass, so
 * changes made after the last beforeLeave do not reach it. beforeFinish adds no check of its own.
 * With a null VO the form still checks its input but writes nothing.
 */
package bb.gui.wo.workorder;

import bb.common.Constant;
import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.LanguageComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;
import bb.gui.wo.WorkOrderUtil;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * General step of the update window of a work order: the vendor (or department), bill-to and
 * ship-to, contact, ship via, terms, language, currency, debit account, project, requestor,
 * related document, comments and private notes. It edits the shared VO when the user leaves the
 * step.
 */
public class UWWorkOrderGeneralPane extends JPanel implements UpdateStep {

	/**
	 * Edited in place by beforeLeave; may be null.
	 */
	private WorkOrderVO vo = null;

	JTextField txtWONumber = new DisplayTextField();
	JLabel lbVendor = new JLabel(WorkOrderUtil.getString(CompanySettingsUtil.isSeparateCVAddress(null) ? "WorkOrderUI.DepartmentVendorId"
			: "WorkOrderUI.CustomerVendorId"));
	AddressBrowserPickPane txtVendor = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
	AddressBrowserPickPane txtBillTo = new AddressBrowserPickPane();
	AddressBrowserPickPane txtShipTo = new AddressBrowserPickPane();
	JTextField txtContact = new JTextField();
	JTextField txtShipVia = new JTextField();
	TermsBrowsePane txtTerms = new TermsBrowsePane();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	JLabel lbCurrency = new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Currency"));
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	CompanyUnitAccountPickPane txtDebitAccount = new CompanyUnitAccountPickPane();
	JTextField txtProject = new JTextField();
	JTextField txtRequestor = new JTextField();
	JTextField txtRelateDoc = new JTextField();
	JTextArea txtComments = new JTextArea(3, 30);
	JTextArea txtPrivateNotes = new JTextArea(3, 30);

	public UWWorkOrderGeneralPane(WorkOrderVO vo) {
		this.vo = vo;
		init();
		// With a null VO the fields keep their empty defaults.
		if (vo != null) {
			txtWONumber.setText(vo.getWorkOrderNumber());
			txtVendor.setText(vo.getVendorId());
			txtBillTo.setText(vo.getBillToId());
			txtShipTo.setText(vo.getShipToId());
			txtContact.setText(vo.getContact());
			txtShipVia.setText(vo.getShipVia());
			txtTerms.setText(vo.getTerms());
			txtLanguage.setSelectedItem(vo.getLanguage());
			txtCurrency.setSelectedItem(vo.getCurrency());
			txtDebitAccount.setCompanyUnitID(vo.getCompanyUnitId());
			txtDebitAccount.setChartOfAccount(vo.getDebitAccount());
			txtProject.setText(vo.getProject());
			txtRequestor.setText(vo.getRequestor());
			txtRelateDoc.setText(vo.getRelatedDoc());
			txtComments.setText(vo.getWorkOrderComments());
			txtPrivateNotes.setText(vo.getWorkOrderPrivateNotes());
		}
	}

	private void init() {
		// Two equal columns, 10 pixels apart.
		setLayout(new GridLayout(1, 2, 10, 0));
		JPanel left = new JPanel(new TableLayout(10, 0));
		JPanel right = new JPanel(new TableLayout(10, 0));
		// The comment areas wrap at word boundaries, so long text stays within the 30 columns
		// instead of scrolling sideways.
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setWrapStyleWord(true);
		left.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.WorkOrder")));
		left.add(txtWONumber);
		left.add(lbVendor);
		left.add(txtVendor);
		left.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.BillTo")));
		left.add(txtBillTo);
		left.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShipTo")));
		left.add(txtShipTo);
		left.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Contact")));
		left.add(txtContact);
		left.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShipVia")));
		left.add(txtShipVia);
		left.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Terms")));
		left.add(txtTerms);
		left.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Comments")));
		left.add(new JScrollPane(txtComments));
		right.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Language")));
		right.add(txtLanguage);
		right.add(lbCurrency);
		right.add(txtCurrency);
		right.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.DebitAccount")));
		right.add(txtDebitAccount);
		right.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Project")));
		right.add(txtProject);
		right.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Requestor")));
		right.add(txtRequestor);
		right.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.RelateDoc")));
		right.add(txtRelateDoc);
		right.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.PrivateNotes")));
		right.add(new JScrollPane(txtPrivateNotes));
		add(left);
		add(right);
		// Marks vendor and currency as required, the same two fields that beforeLeave checks.
		ClientUtil.setRequisiteLabel(new JLabel[] { lbVendor, lbCurrency });
	}

	public void afterActive() {
	}

	public boolean beforeCancel() {
		// Cancel goes ahead only when the user answers Yes to the warning.
		return CommonUI.showCancelWarningMessage(this) == JOptionPane.YES_OPTION;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getTitle() {
		return WorkOrderUtil.getString("UWWorkOrderGeneralPane.Title");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * The vendor and the currency must be given.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		// A vendor made only of spaces counts as empty, and the focus goes back to the field.
		if (txtVendor.getText().trim().length() == 0) {
			CommonUI.showInputRequied(this, lbVendor.getText());
			txtVendor.requestFocus();
			return false;
		}
		// A missing currency shows only the message; the focus is not moved.
		if (txtCurrency.getSelectedItem() == null) {
			CommonUI.showInputRequied(this, lbCurrency.getText());
			return false;
		}
		if (vo != null) {
			// Address ids are stored trimmed and upper-cased, while the other text fields are
			// stored as typed.
			vo.setVendorId(txtVendor.getText().trim().toUpperCase());
			vo.setBillToId(txtBillTo.getText().trim().toUpperCase());
			vo.setShipToId(txtShipTo.getText().trim().toUpperCase());
			vo.setContact(txtContact.getText());
			vo.setShipVia(txtShipVia.getText());
			vo.setTerms(txtTerms.getText());
			vo.setLanguage(txtLanguage.getSelectedLanguageCode());
			vo.setCurrency((String) txtCurrency.getSelectedItem());
			vo.setCompanyUnitId(txtDebitAccount.getCompanyUnitID());
			// A missing account is stored as an empty string, not null.
			vo.setDebitAccount(txtDebitAccount.getChartOfAccount() == null ? "" : txtDebitAccount.getChartOfAccount());
			vo.setProject(txtProject.getText());
			vo.setRequestor(txtRequestor.getText());
			vo.setRelatedDoc(txtRelateDoc.getText());
			vo.setWorkOrderComments(txtComments.getText());
			vo.setWorkOrderPrivateNotes(txtPrivateNotes.getText());
		}
		return true;
	}
}
