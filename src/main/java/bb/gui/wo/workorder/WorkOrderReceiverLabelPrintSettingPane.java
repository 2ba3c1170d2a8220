/*
 * Lets the user pick which receipts get labels and how they print. The constructor shows the
 * receipts in a table with tick boxes, followed by the copies, the inherited page type controls
 * and the language. checkInputAndGetData then gathers the ticked receipts into the inherited data,
 * which the label generator reads together with getCopies.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderReceiverVO;
import bb.gui.ClientContext;
import bb.gui.CommonUI;
import bb.gui.base.BB2Node;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.TableLayout;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * Print settings of the receiver labels of a work order: the receipts of made parts to label
 * (ticked), the copies of each label, the label size and the language.
 */
public class WorkOrderReceiverLabelPrintSettingPane extends PrintSettingPane {

	private HyperElementTable table = new HyperElementTable();
	/**
	 * The copies run from 1 to 999 in steps of 1 and start at 1, so getCopies never gives less
	 * than 1.
	 */
	JSpinner txtCopies = new JSpinner(new SpinnerNumberModel(1, 1, 999, 1));
	LanguageComboBox txtLanguage = new LanguageComboBox();

	public WorkOrderReceiverLabelPrintSettingPane(Collection receivers) {
		super(false, false, false, true);
		// The receipt columns are appended to the table's selectable attributes and registered for
		// BB2Node rows before installTableData loads the receivers.
		ArrayList<ElementAttribute> att = table.getSelectableAttributes(true, true);
		att.add(HyperElementTable.createClientProperty("bb2.workOrderItemNumber", WorkOrderUtil.getString("WorkOrderUITablePane.Item"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.partNumber", WorkOrderUtil.getString("WorkOrderUITablePane.PartNumber"), false, true));
		att.add(HyperElementTable.createClientProperty("bb2.partType", WorkOrderUtil.getString("WorkOrderUITablePane.PartType"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.qtyAssy", WorkOrderUtil.getString("WorkOrderUITablePane.QtyMade"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.dateMade", WorkOrderUtil.getString("WorkOrderUITablePane.DateMade"), false,
				new DateRenderer()));
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		table.installTableData(receivers);

		JPanel optionPane = new JPanel(new TableLayout(10, 5));
		optionPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderReceiverLabelPrintSettingPane.Copies")));
		optionPane.add(txtCopies);
		optionPane.add(lbPageType);
		optionPane.add(txtPageType);
		optionPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderPrintSettingPane.Language")));
		optionPane.add(txtLanguage);
		// The language starts at the client's current locale.
		txtLanguage.setSelectedLocal(ClientContext.getLocale());

		setLayout(new BorderLayout(0, 5));
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(600, 250));
		add(scroll, BorderLayout.CENTER);
		add(optionPane, BorderLayout.SOUTH);
	}

	/**
	 * At least one receipt must be ticked; they are the data printed.
	 */
	public boolean checkInputAndGetData() throws Exception {
		// Ticked rows whose user object is not a WorkOrderReceiverVO are skipped, so they never
		// reach the print.
		List<WorkOrderReceiverVO> list = new ArrayList<WorkOrderReceiverVO>();
		for (Iterator it = table.getAllCheckedElements().iterator(); it.hasNext();) {
			Object o = ((Element) it.next()).getUserObject();
			if (o instanceof WorkOrderReceiverVO) {
				list.add((WorkOrderReceiverVO) o);
			}
		}
		// With nothing ticked, the user is told to select receipts, and the method returns false
		// and leaves data as it was.
		if (list.isEmpty()) {
			CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderReceiverLabelPrintSettingPane.SelectReceipts"));
			return false;
		}
		data = list;
		return true;
	}

	/**
	 * The copies of each label.
	 */
	int getCopies() {
		// The spinner model holds a Number, so the cast and intValue give the chosen count.
		return ((Number) txtCopies.getValue()).intValue();
	}

	public String getPrintFileName() {
		return WorkOrderUtil.getString("WorkOrderUI.PrintReceiverLabel");
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return WorkOrderUtil.getString("WorkOrderUI.PrintReceiverLabel");
	}
}
