/*
 * Provides a read-only step of the AP prepayment update wizard that lists the prepayment's items
 * in a scrolled table. The static createTable builds the columns and is also used by the detail
 * window, so both views show the same item columns. All the UpdateStep hooks accept, because
 * nothing on this step is edited.
 */
package bb.gui.acc.apprepay;

import bb.common.ApPrepayVO;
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
 * Step of the AP prepayment update window: the items of the prepayment (what is asked by which
 * date, what was paid and what is still due), shown for reference.
 */
public class UWApPrepayItemPane extends JPanel implements UpdateStep {

	/**
	 * The table is built at field initialisation, before the constructor runs, so it can be put
	 * into the scroll pane right away.
	 */
	HyperElementTable table = createTable();

	ApPrepayVO vo;

	public UWApPrepayItemPane(ApPrepayVO vo) {
		super(new BorderLayout());
		this.vo = vo;
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JScrollPane(table));
		// With a null value object the table is left empty.
		if (vo != null)
			table.installTableData(vo.getApPrepayItem());
	}

	/**
	 * The table of the items of an AP prepayment (ApPrepayItemVO rows).
	 */
	static HyperElementTable createTable() {
		// Each attribute binds a "bb2."-prefixed client property of the row nodes to a header
		// string and a renderer; the order of addition is the column order.
		HyperElementTable table = new HyperElementTable();
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.apPrepayItemNumber", AccountingUtil.getString("UWApPrepayItemPane.Item"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.dateRequired", AccountingUtil.getString("UWApPrepayItemPane.DateRequired"),
				false, new DateRenderer()));
		// The prepay, paid and due amounts all use the two-decimal number renderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.appiPrepay", AccountingUtil.getString("UWApPrepayItemPane.Prepay"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.appiPrepayGl", AccountingUtil.getString("UWApPrepayItemPane.Paid"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.appiPrepayDue", AccountingUtil.getString("UWApPrepayItemPane.Due"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", AccountingUtil.getString("UWApPrepayItemPane.Status"), false,
				new StatusRenderer()));
		// The comments column is the only one given an extra true argument after its renderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", AccountingUtil.getString("UWApPrepayItemPane.Comments"), false,
				new CenteredRenderer(), true));
		// The columns are registered for BB2Node rows, and initExtendColumn is called only after
		// that registration.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}

	public void afterActive() {
	}

	/**
	 * Always true, since this step has no input to validate or write back.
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
