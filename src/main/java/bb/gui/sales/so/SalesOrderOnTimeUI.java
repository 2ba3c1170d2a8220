/*
 * Read-only window with a three-column table: a label, then this month, then last month. setVO
 * clears the rows and refills them from a SalesOrderOnTimeResult. Each row goes through addRow,
 * which looks up the label and formats both figures with format. The flag passed to format shows
 * item counts without trailing zeros and amounts and percentages with two decimals.
 */
package bb.gui.sales.so;

import bb.common.SalesOrderOnTimeResult;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The on-time figures of the sales orders for this month and last month: the items and totals due,
 * those shipped on time, and the gross margin.
 */
public class SalesOrderOnTimeUI extends ClientUI {

	private DefaultTableModel model = new DefaultTableModel(new Object[] { "", SalesUtil.getString("SalesOrderOnTimeUI.ThisMonth"),
			SalesUtil.getString("SalesOrderOnTimeUI.LastMonth") }, 0) {
		// No cell can be edited, so the table only displays the figures.
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	public SalesOrderOnTimeUI() {
		setTitle(SalesUtil.getString("SalesOrderOnTimeUI.Title"));
		JScrollPane scroll = new JScrollPane(new JTable(model));
		scroll.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(scroll);
		add(buttonPane, java.awt.BorderLayout.SOUTH);
		ClientUtil.setupWindow(this);
	}

	public void setVO(SalesOrderOnTimeResult vo) {
		// The rows are cleared first, so each call replaces the table instead of appending to it.
		// A null vo leaves the table empty.
		model.setRowCount(0);
		if (vo == null) {
			return;
		}
		// The two item counts pass money=false, so a value such as 12.00 shows without its
		// trailing zeros. The totals, margin and margin percent below pass true and show two
		// decimals.
		addRow("SalesOrderOnTimeUI.SODueItems", vo.getSoDueItemsThisMonth(), vo.getSoDueItemsLastMonth(), false);
		addRow("SalesOrderOnTimeUI.SOShippedItemsOnTime", vo.getSoShippedItemOntimeThisMonth(), vo.getSoShippedItemOntimeLastMonth(), false);
		addRow("SalesOrderOnTimeUI.SODueTotal", vo.getSoDueTotalThisMonth(), vo.getSoDueTotalLastMonth(), true);
		addRow("SalesOrderOnTimeUI.SOShippedTotalOnTime", vo.getSoShippedTotalOntimeThisMonth(), vo.getSoShippedTotalOntimeLastMonth(), true);
		addRow("SalesOrderOnTimeUI.GrossMarginShippedOnTime", vo.getGrossMarginShippedOnTimeThisMonth(),
				vo.getGrossMarginShippedOnTimeLastMonth(), true);
		addRow("SalesOrderOnTimeUI.GrossMarginPct", vo.getGrossMarginPctThisMonth(), vo.getGrossMarginPctLastMonth(), true);
	}

	private void addRow(String key, BigDecimal thisMonth, BigDecimal lastMonth, boolean money) {
		// The label key is turned into text here, so setVO passes only keys.
		model.addRow(new Object[] { SalesUtil.getString(key), format(thisMonth, money), format(lastMonth, money) });
	}

	private static String format(BigDecimal value, boolean money) {
		// A missing figure shows as an empty cell rather than as zero.
		if (value == null) {
			return "";
		}
		return money ? ClientUtil.getNumberStringWithTwoDigits(value) : ClientUtil.getNumberStringWithoutEndZero(value);
	}
}
