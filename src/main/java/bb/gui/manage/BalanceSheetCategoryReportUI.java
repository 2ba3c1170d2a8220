/*
 * Builds a report window with a ledger month chooser and a Show button above a two-column table of
 * category names and amounts, with help and close buttons below. loadReport reads the chosen
 * month's figures from the accounting server and installs them in the table. The static opener
 * builds the window, loads it once for the month the chooser starts on, and shows it as a tab.
 */
package bb.gui.manage;

import bb.common.AccountsChartCategoryListResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.NumberwithTwoRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The balance sheet by the company's account categories for a ledger month: the amount of each
 * category, as the server sums it from the category's accounts.
 */
public class BalanceSheetCategoryReportUI extends ClientUI {

	private GLMonthComboBox txtMonth = new GLMonthComboBox();

	private HyperElementTable table = new HyperElementTable();

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	public BalanceSheetCategoryReportUI() {
		setLayout(new BorderLayout(0, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		top.add(new JLabel(ManagementUtil.getString("BalanceSheetCategoryReportUI.Month")));
		top.add(txtMonth);
		BB2UIButton btnShow = new BB2UIButton(ManagementUtil.getString("BalanceSheetCategoryReportUI.Show"));
		btnShow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				loadReport();
			}
		});
		top.add(btnShow);
		add(top, BorderLayout.NORTH);

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		ElementAttribute name = HyperElementTable.createClientProperty("bb2.categoryName",
				ManagementUtil.getString("BalanceSheetCategoryReportUI.Category"), false, new LeftRenderer());
		// The category name column is the one marked to take the table's extra width.
		name.setExtraWidthAssignable(true);
		attributes.add(name);
		attributes.add(HyperElementTable.createClientProperty("bb2.amount",
				ManagementUtil.getString("BalanceSheetCategoryReportUI.Amount"), false, new NumberwithTwoRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		setTitle(ManagementUtil.getString("AccountingInfoCenterPane.BalanceSheetCategory"));
		ClientUtil.setupWindow(this);
	}

	/**
	 * Reads the categories' amounts of the month chosen and shows them.
	 */
	public void loadReport() {
		// With no month chosen, the table is emptied and the server is not asked.
		if (txtMonth.getSelectedItem() == null) {
			table.installTableData(null);
			return;
		}
		// The month is sent as the chooser item's text, the same text that is later added to the
		// title.
		String monthYear = txtMonth.getSelectedItem().toString();
		try {
			Collection<AccountsChartCategoryListResult> result = AccountingServerActionManager.getInstance()
					.findBalanceSheetOfCategory(monthYear);
			table.installTableData(result);
			// The title names the month only after a successful read. On a server error the old
			// rows and title stay and the error is shown.
			setTitle(ManagementUtil.getString("AccountingInfoCenterPane.BalanceSheetCategory") + " " + monthYear);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Opens the report, for the month the month box starts on, in a new tab.
	 */
	public static void showBalanceSheetCategoryReportUI(Component parent) {
		// The constructor loads nothing, so loadReport is called here before the tab is shown; the
		// parent argument is not used.
		BalanceSheetCategoryReportUI ui = new BalanceSheetCategoryReportUI();
		ui.loadReport();
		AbstractMainUI.getInstance().showTab(ui);
	}
}
