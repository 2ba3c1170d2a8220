/*
 * Lays out a read-only view of a report's disposition on a 19-row grid of alternating label and
 * field columns, and owns the three approval buttons. The fields are package-private and filled by
 * other code. setApprovalButtonEdit hands over the report, which decides which buttons are enabled
 * and which report each button's ApprovalAction passes to NcrApprovalDialog.
 */
package bb.gui.quality.ncr;

import bb.common.Constant;
import bb.common.NonConformanceReportVO;
import bb.gui.base.BB2Node;
import bb.gui.quality.QualityUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayoutEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * The information tab of NcrUI: inspected quantity, problem and disposition, the quantities by
 * disposition, parts pulled from and put back to stock, the QA, engineering and manufacturing
 * approvals (each with a button adding an opinion) and the close-out. NcrUI puts the table of
 * non-conformance quantities in row 3 and the pictures in rows 17 to 18.
 */
public class NcrUIDispositionPane extends JPanel {

	/**
	 * Package-private so classes of the same package can fill them; nothing in this pane writes
	 * their values.
	 */
	DisplayTextField txtInspectedQty = new DisplayTextField();
	JTextField txtPartSerialNumber = new DisplayTextField();
	JTextField txtAccountingCode = new DisplayTextField();
	JTextArea txtProblemDesc = createTextArea();

	HyperElementTable table = new HyperElementTable();

	DisplayTextField txtQtyRegrade = new DisplayTextField();
	DisplayTextField txtQtyRework = new DisplayTextField();
	DisplayTextField txtQtyScrap = new DisplayTextField();
	DisplayTextField txtQtyWaiver = new DisplayTextField();

	DisplayTextField txtPulledQty = new DisplayTextField();
	JTextField txtPulledDate = new DisplayTextField();
	DisplayTextField txtPutQty = new DisplayTextField();
	JTextField txtPutDate = new DisplayTextField();

	JTextArea txtProblemDisposition = createTextArea();

	JTextField txtApprovalQA = new DisplayTextField();
	JTextField txtQAApprovalDate = new DisplayTextField();
	JTextArea txtApprovalQAOpinion = createTextArea();
	BB2UIButton btnApprovalQA = new BB2UIButton(QualityUtil.getString("NcrUIDispositionPane.ApproveQA"));

	JTextField txtApprovalEng = new DisplayTextField();
	JTextField txtEngApprovalDate = new DisplayTextField();
	JTextArea txtApprovalEngOpinion = createTextArea();
	BB2UIButton btnApprovalEng = new BB2UIButton(QualityUtil.getString("NcrUIDispositionPane.ApproveEng"));

	JTextField txtApprovalMfg = new DisplayTextField();
	JTextField txtMfgApprovalDate = new DisplayTextField();
	JTextArea txtApprovalMfgOpinion = createTextArea();
	BB2UIButton btnApprovalMfg = new BB2UIButton(QualityUtil.getString("NcrUIDispositionPane.ApproveMFG"));

	JTextField txtApproval = new DisplayTextField();
	JTextField txtDate = new DisplayTextField();
	JTextArea txtNotes = createTextArea();

	/**
	 * Report last passed to setApprovalButtonEdit; null until then, and approval clicks are
	 * ignored while it is null.
	 */
	private NonConformanceReportVO vo = null;

	public NcrUIDispositionPane() {
		init();
	}

	/**
	 * Static because field initializers call it before the constructor runs. Every area is
	 * read-only, three rows by twenty columns, wrapping at word boundaries.
	 */
	private static JTextArea createTextArea() {
		JTextArea area = new JTextArea(3, 20);
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		return area;
	}

	private void init() {
		// All 19 rows get -2.0 except row 18, the last, which gets -1.0 like the field columns, so
		// only the last picture row is sized differently. Adding a row means growing this array
		// and moving every later row index, including those NcrUI uses.
		double p = -2.0;
		double[] rows = new double[19];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = p;
		}
		rows[rows.length - 1] = -1.0;
		// Columns alternate -2.0 label and -1.0 field columns, four pairs across, so a constraint
		// like 1,1,7,2 spans every column from 1 to 7 over rows 1 and 2.
		setLayout(new TableLayoutEx(new double[] { p, -1.0, p, -1.0, p, -1.0, p, -1.0 }, rows, 5, 3));

		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.InspectedQty")), "0,0");
		add(txtInspectedQty, "1,0");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.PartSerialNumber")), "2,0");
		add(txtPartSerialNumber, "3,0");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.AccountingCode")), "4,0");
		add(txtAccountingCode, "5,0");

		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.ProblemDescription")), "0,1");
		add(new JScrollPane(txtProblemDesc), "1,1,7,2");

		// Row 3 is skipped here; rows 4 and 5 carry four label-value pairs each across all eight
		// columns.
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.Regrade")), "0,4");
		add(txtQtyRegrade, "1,4");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.Rework")), "2,4");
		add(txtQtyRework, "3,4");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.Scrap")), "4,4");
		add(txtQtyScrap, "5,4");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.Waiver")), "6,4");
		add(txtQtyWaiver, "7,4");

		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.PulledFromStock")), "0,5");
		add(txtPulledQty, "1,5");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.PulledDate")), "2,5");
		add(txtPulledDate, "3,5");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.PutBackToStock")), "4,5");
		add(txtPutQty, "5,5");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.PutBackDate")), "6,5");
		add(txtPutDate, "7,5");

		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.ProblemDisposition")), "0,6");
		add(new JScrollPane(txtProblemDisposition), "1,6,7,7");

		// Each approval takes two rows, so the blocks start at 8, 10 and 12 and end at 13, leaving
		// row 14 for the close-out.
		addApproval(8, "NcrUIDispositionPane.QAApproval", txtApprovalQA, txtQAApprovalDate, btnApprovalQA, txtApprovalQAOpinion);
		addApproval(10, "NcrUIDispositionPane.EngApproval", txtApprovalEng, txtEngApprovalDate, btnApprovalEng, txtApprovalEngOpinion);
		addApproval(12, "NcrUIDispositionPane.MfgApproval", txtApprovalMfg, txtMfgApprovalDate, btnApprovalMfg, txtApprovalMfgOpinion);

		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.CloseOutApproval")), "0,14");
		add(txtApproval, "1,14");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.CloseOutDate")), "2,14");
		add(txtDate, "3,14");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.PrivateNotes")), "0,15");
		add(new JScrollPane(txtNotes), "1,15,7,16");

		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.Pictures")), "0,17");

		// Three columns for BB2Node elements: code, description and quantity. The attributes are
		// registered before initExtendColumn is called.
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty("bb2.code", QualityUtil.getString("NcrUIDispositionPane.Code"), false));
		att.add(HyperElementTable.createClientProperty("bb2.description", QualityUtil.getString("NcrUIDispositionPane.Description"), false, true));
		att.add(HyperElementTable.createClientProperty("bb2.quantity", QualityUtil.getString("NcrUIDispositionPane.Quantity"), false));
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();

		btnApprovalQA.addActionListener(new ApprovalAction(Constant.NcrApprovableType.ApproveQA));
		btnApprovalEng.addActionListener(new ApprovalAction(Constant.NcrApprovableType.ApproveEng));
		btnApprovalMfg.addActionListener(new ApprovalAction(Constant.NcrApprovableType.ApproveMFG));
	}

	/**
	 * The first row holds label, approver, date label, date and the button in column 4; the second
	 * row puts the opinion across columns 1 to 7. For row 8 that fills rows 8 and 9.
	 */
	private void addApproval(int row, String key, JComponent approver, JComponent date, JComponent button, JTextArea opinion) {
		add(new JLabel(QualityUtil.getString(key)), "0," + row);
		add(approver, "1," + row);
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.ApprovalDate")), "2," + row);
		add(date, "3," + row);
		add(button, "4," + row + ",l");
		add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.Opinion")), "0," + (row + 1));
		add(new JScrollPane(opinion), "1," + (row + 1) + ",7," + (row + 1));
	}

	/**
	 * The approval buttons add an opinion to the report shown: each side approves once, and a
	 * closed report takes no approval.
	 */
	public void setApprovalButtonEdit(NonConformanceReportVO vo) {
		this.vo = vo;
		// Example: a report whose status is closed, in any letter case, disables all three
		// buttons; an open one with only the QA date set leaves just engineering and manufacturing
		// enabled. A null report disables all three.
		boolean open = vo != null && !"CLOSED".equalsIgnoreCase(vo.getStatus());
		btnApprovalQA.setEnabled(open && vo.getDateApprovedQa() == null);
		btnApprovalEng.setEnabled(open && vo.getDateApprovedEng() == null);
		btnApprovalMfg.setEnabled(open && vo.getDateApprovedMfg() == null);
	}

	/**
	 * Listener bound to one approval type; it reads the pane's current report when clicked, not
	 * the one present when it was made.
	 */
	private class ApprovalAction implements ActionListener {

		private String type;

		ApprovalAction(String type) {
			this.type = type;
		}

		public void actionPerformed(ActionEvent e) {
			if (vo == null) {
				return;
			}
			// The pane itself is the dialog's parent, and the report and type go with it.
			NcrApprovalDialog dialog = new NcrApprovalDialog(NcrUIDispositionPane.this, vo, type);
			dialog.setLocationRelativeTo(NcrUIDispositionPane.this);
			dialog.setVisible(true);
		}
	}
}
