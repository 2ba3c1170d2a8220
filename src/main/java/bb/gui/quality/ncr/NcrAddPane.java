/*
 * Add form for a non-conformance report. The constructor lays out the label and field pairs and
 * binds the part browser to the description and revision fields. add checks the part and the
 * inspected quantity, copies every field into a new NonConformanceReportVO, sends it with addNCR
 * and keeps the number returned. getFollowingUI then reads that report back and returns an NcrUI
 * on it, so it depends on add having succeeded first.
 */
package bb.gui.quality.ncr;

import bb.common.Constant;
import bb.common.NonConformanceReportVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.TableLayout;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Form of the add window of a non-conformance report: the part, what was inspected, the orders it
 * concerns and the problem. The report added opens in NcrUI.
 */
public class NcrAddPane extends AddActionPane {

	JLabel lbPart = new JLabel(QualityUtil.getString("UWNcrGeneralPane.Part"));
	PartEditBrowersPane txtPart = new PartEditBrowersPane();
	JTextField txtRevision = new JTextField();
	JTextArea txtPartDescription = new JTextArea(3, 30);
	JLabel lbInspectedQty = new JLabel(QualityUtil.getString("NcrAddPane.InspectedQty"));
	NumberTextField txtInspectedQty = new NumberTextField();
	JDatePicker txtDueDate = new JDatePicker();
	AddressBrowserPickPane txtVendor = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
	JTextField txtBuyer = new JTextField();
	JTextField txtPONumber = new JTextField();
	JTextField txtReceiverNumber = new JTextField();
	JTextField txtWONumber = new JTextField();
	JTextField txtSONumber = new JTextField();
	JTextField txtResponsibility = new JTextField();
	JTextArea txtProblemDescription = new JTextArea(4, 30);

	/**
	 * Set only by a successful add, and read by getFollowingUI.
	 */
	private String ncrNumber = null;

	public NcrAddPane() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new TableLayout(10, 5));
		txtPartDescription.setLineWrap(true);
		txtPartDescription.setWrapStyleWord(true);
		txtProblemDescription.setLineWrap(true);
		txtProblemDescription.setWrapStyleWord(true);
		// Binds the description and revision fields to the part browser.
		txtPart.bindParentComponent(txtPartDescription, txtRevision);
		// The due date starts with no date selected rather than a default one.
		txtDueDate.setSelectedDate(null);

		add(lbPart);
		add(txtPart);
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Revision")));
		add(txtRevision);
		add(new JLabel(QualityUtil.getString("UWNcrGeneralPane.PartDescription")));
		add(new JScrollPane(txtPartDescription));
		add(lbInspectedQty);
		add(txtInspectedQty);
		add(new JLabel(QualityUtil.getString("UWNcrGeneralPane.DueDate")));
		add(txtDueDate);
		add(new JLabel(QualityUtil.getString("UWNcrGeneralPane.Vendor")));
		add(txtVendor);
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Buyer")));
		add(txtBuyer);
		add(new JLabel(QualityUtil.getString("UWNcrGeneralPane.PO")));
		add(txtPONumber);
		add(new JLabel(QualityUtil.getString("UWNcrGeneralPane.Receiver")));
		add(txtReceiverNumber);
		add(new JLabel(QualityUtil.getString("UWNcrGeneralPane.WO")));
		add(txtWONumber);
		add(new JLabel(QualityUtil.getString("UWNcrGeneralPane.SO")));
		add(txtSONumber);
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Responsibility")));
		add(txtResponsibility);
		add(new JLabel(QualityUtil.getString("NcrAddPane.ProblemDescription")));
		add(new JScrollPane(txtProblemDescription));
		// The two labels marked as required match the two checks that add makes.
		ClientUtil.setRequisiteLabel(new JLabel[] { lbPart, lbInspectedQty });
	}

	/**
	 * The part must exist and the inspected quantity be above zero.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// The part number is checked first, and focus goes to the part number field when it is
		// empty.
		if (txtPart.getPartNumber().length() == 0) {
			CommonUI.showInputRequied(this, lbPart.getText());
			txtPart.getTxtPartNumber().requestFocus();
			return false;
		}
		// When this check fails, add returns false without showing a message of its own.
		if (!PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(), txtPart.getPartType(), txtPart.getPartFrom(), true)) {
			return false;
		}
		// The quantity must be above zero: 0 and -1 are refused with the required-input message
		// and focus returns to the field, while 0.5 passes.
		BigDecimal qty = txtInspectedQty.getTextNumberZero();
		if (qty.compareTo(BigDecimal.ZERO) <= 0) {
			CommonUI.showInputRequied(this, lbInspectedQty.getText());
			txtInspectedQty.requestFocus();
			return false;
		}
		NonConformanceReportVO vo = new NonConformanceReportVO();
		vo.setPartNumber(txtPart.getPartNumber());
		vo.setPartType(txtPart.getPartType());
		vo.setPartFrom(txtPart.getPartFrom());
		vo.setPartRevision(txtRevision.getText());
		vo.setPartDescription(txtPartDescription.getText());
		vo.setInspectedQty(qty);
		vo.setDueDate(txtDueDate.getSelectedDate());
		vo.setVendorId(txtVendor.getText());
		vo.setBuyer(txtBuyer.getText());
		// Order, receiver, work order and sales order numbers are upper-cased; vendor, buyer,
		// responsibility and the texts are kept as typed.
		vo.setPurchaseOrderNumber(txtPONumber.getText().toUpperCase());
		vo.setReceiverNumber(txtReceiverNumber.getText().toUpperCase());
		vo.setWorkOrderNumber(txtWONumber.getText().toUpperCase());
		vo.setSalesOrderNumber(txtSONumber.getText().toUpperCase());
		vo.setResponsibility(txtResponsibility.getText());
		vo.setProblemDescription(txtProblemDescription.getText());
		// The number the server gives the new report is kept for getFollowingUI.
		ncrNumber = QualityServerActionManager.getInstance().addNCR(vo);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// The report is read back from the server rather than built from the form, so the tab
		// shows what was stored; when it is not found there is no following screen.
		NonConformanceReportVO vo = QualityServerActionManager.getInstance().findNcrById(ncrNumber);
		if (vo == null) {
			return null;
		}
		NcrUI ui = new NcrUI();
		ui.setVO(vo);
		return ui;
	}
}
