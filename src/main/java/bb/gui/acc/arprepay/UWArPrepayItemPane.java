/*
 * Is the read-only item step of the AR prepayment update window. It also supplies, through
 * createTable, the item table that ArPrepayUI uses. The constructor loads the VO's items into the
 * table once. The UpdateStep methods never block leaving, finishing or cancelling.
 */
package bb.gui.acc.arprepay;

import bb.common.ArPrepayVO;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Step of the AR prepayment update window: the items of the prepayment (what is asked by which
 * date, what was received and what is still due), shown for reference.
 */
public class UWArPrepayItemPane extends JPanel implements UpdateStep {

	/**
	 * Each instance builds its own table from the shared factory.
	 */
	HyperElementTable table = createTable();

	ArPrepayVO vo;

	public UWArPrepayItemPane(ArPrepayVO vo) {
		super(new BorderLayout());
		this.vo = vo;
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JScrollPane(table));
		// With a null VO the table is left empty.
		if (vo != null)
			table.installTableData(vo.getArPrepayItem());
	}

	/**
	 * The table of the items of an AR prepayment (ArPrepayItemVO rows).
	 */
	static HyperElementTable createTable() {
		// Each column is described by an ElementAttribute: the row property it reads, a header
		// text, a false flag and a renderer.
		HyperElementTable table = new HyperElementTable();
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.arPrepayItemNumber", AccountingUtil.getString("UWArPrepayItemPane.Item"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.dateRequired", AccountingUtil.getString("UWArPrepayItemPane.DateRequired"),
				false, new DateRenderer()));
		// The prepay, paid and due columns use the two-decimal number renderer, matching the money
		// fields of the detail window.
		attributes.add(HyperElementTable.createClientProperty("bb2.arpiPrepay", AccountingUtil.getString("UWArPrepayItemPane.Prepay"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arpiPrepayGl", AccountingUtil.getString("UWArPrepayItemPane.Paid"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arpiPrepayDue", AccountingUtil.getString("UWArPrepayItemPane.Due"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", AccountingUtil.getString("UWArPrepayItemPane.Status"), false,
				new StatusRenderer()));
		// Only the comments column passes a fifth argument, true.
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", AccountingUtil.getString("UWArPrepayItemPane.Comments"), false,
				new CenteredRenderer(), true));
		// The columns are registered for the BB2Node class, so they apply to rows of that class.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		// Called after the columns are registered.
		table.initExtendColumn();
		return table;
	}

	public void afterActive() {
	}

	/**
	 * Nothing can be edited here, so leaving the step is always allowed.
	 */
	public boolean beforeLeave() {
		return true;
	}

	public boolean beforeFinish() {
		return true;
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}
}
