/*
 * Shows the part-required report in a PagePartRequiredReportTreeTable, with expand and collapse
 * buttons, a help, print and close bar, and printing through PagePartRequiredPrintGenerator. Rows
 * come from findPartRequiredReportDetailList using the criteria map. retrieveVO is the standalone
 * path, and getMainPane loads directly when the panel is embedded and then hides its button bar.
 * setVO loads the table, expands each root, and reselects a remembered element ID if one is set.
 * The last list is kept for template printing.
 */
package bb.gui.pur.mrp;

import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.conf.node.PartRequiredNode;
import bb.gui.print.DefaultPrintSettingPane;
import bb.gui.print.ExpandTreeTableUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.Element;
import twaver.VisibleFilter;

public class PagePartRequiredReportUI extends ClientUI implements DetailUI, PrintableDetailUI {

	JPanel operationButtonPane = new JPanel();
	JPanel southPane = new JPanel(new BorderLayout());
	ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh@false|close");
	JPanel centerPane = new JPanel();
	JButton btnRem = new BB2UIButton(IconStore.DELETE_ICON);
	JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
	JButton btnAddSubAccount = new BB2UIButton(IconStore.ADD_ICON);
	JButton btnAddTopAccount = new BB2UIButton(IconStore.ADD_ICON);
	public PagePartRequiredReportTreeTable table = new PagePartRequiredReportTreeTable();
	ArrayList vo;
	HashMap<String, Object> map = new HashMap<String, Object>();

	private static String SELECTED_ACCOUNT = null;
	private static boolean SHOW_INACTIVE_ACCOUNT = false;

	/** 只显示有效的节点 */
	private VisibleFilter fiter = new VisibleFilter() {
		public boolean isVisible(Element element) {
			PartRequiredNode node = (PartRequiredNode) element;
			return node.isActive();
		}
	};

	public PagePartRequiredReportUI() {
		init();
		// Window setup runs after init, once all components are in place.
		ClientUtil.setupWindow(PagePartRequiredReportUI.this);
	}

	private void init() {
		// The 5-pixel vertical gap separates the table area from the south button area.
		setLayout(new BorderLayout(0, 5));
		btnAddSubAccount.setText(AccountingUtil
				.getString("ChartOfAccountsDetailTreeUI.AddSubAccount"));
		btnAddTopAccount.setText(AccountingUtil
				.getString("ChartOfAccountsDetailTreeUI.AddTopAccount"));

		operationButtonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		operationButtonPane.setBorder(new EmptyBorder(0, 10, 0, 0));

		add(southPane, BorderLayout.SOUTH);
		// expand all nodes
		BB2UIButton btnExpandAll = new BB2UIButton(AccountingUtil
				.getString("BankReconciliationListUI.ExpandAll"));
		btnExpandAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				table.getTree().expandAll();

			}

		});
		BB2UIButton btnCollapseAll = new BB2UIButton(AccountingUtil
				.getString("BankReconciliationListUI.CollapseAll"));
		btnCollapseAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				table.getTree().collapseAll();
			}

		});
		JPanel expandCollapsePane = new JPanel();
		expandCollapsePane.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		expandCollapsePane.add(btnExpandAll, null);
		expandCollapsePane.add(btnCollapseAll, null);

		JPanel buttonPane2 = new JPanel();
		buttonPane.setBorder(new EmptyBorder(0, 10, 0, 0));
		buttonPane2.setLayout(new BorderLayout());

		buttonPane2.add(expandCollapsePane, BorderLayout.WEST);
		buttonPane2.add(operationButtonPane, BorderLayout.CENTER);
		southPane.add(buttonPane2, BorderLayout.CENTER);// 把button 加到这个面板上
		add(southPane, BorderLayout.SOUTH);
		southPane.add(buttonPane, BorderLayout.SOUTH);

		centerPane.setLayout(new BorderLayout());
		centerPane.setBorder(new EmptyBorder(10, 10, 0, 10));
		add(centerPane, BorderLayout.CENTER);
		centerPane.add(new JScrollPane(table), BorderLayout.CENTER);
		btnEdit.setEnabled(false);

		btnRem.setEnabled(false);
		setTitle(PurchasingUtil.getString("PagePartRequiredReportUI.title"));
	}

	/**
	 * The list is kept only after the table has been filled from it. getTemplatePrintData returns
	 * this kept list.
	 */
	public void setVO(ArrayList vo) {
		table.getDataBox().clear();
		table.setVO(vo);
		this.vo = vo;
		expandChild();

		// The remembered ID is looked up after loading, so the selection survives a reload.
		// ensureVisible scrolls the table to that element.
		if (SELECTED_ACCOUNT != null) {
			Element selectedElement = table.getDataBox().getElementByID(
					SELECTED_ACCOUNT);
			if (selectedElement != null) {
				selectedElement.setSelected(true);
				this.table.ensureVisible(selectedElement);
			}
		} else {
			btnAddSubAccount.setEnabled(false);
		}
	}

	public TemplateGenerator getConcretGenerator() {
		return new PagePartRequiredPrintGenerator(this);
	}

	public PrintSettingPane getConcretSettingPane() {
		return new DefaultPrintSettingPane(this, true);
	}

	@Override
	public Object getLookUpPK(String manualInput) {
		return null;
	}

	@Override
	public Object retrieveVO(Object pk) throws ServerActionException {
		// The pk argument is ignored. Rows come from the criteria map, and the range 0 to
		// Integer.MAX_VALUE asks for every row.
		return (ArrayList) PurchasingServerActionManager.getInstance()
				.findPartRequiredReportDetailList(map, 0, Integer.MAX_VALUE);
	}

	public void refresh() {
		// Reloading goes through the refresh button's own handler, not through a direct call.
		buttonPane.getRefreshButton().doClick();
	}

	public JPanel getButtonPane() {
		return this.operationButtonPane;
	}

	public void expandChild() {
		// The roots are the per-part parents and the Total row, and each one is expanded through
		// ExpandTreeTableUtil.
		Iterator iter = this.table.getDataBox().getRootElements().iterator();
		while (iter.hasNext()) {
			PartRequiredNode node = (PartRequiredNode) iter.next();
			ExpandTreeTableUtil.expandChild(this.table, node);
		}
	}

	public JPanel getMainPane() {
		try {
			// Loads on the calling thread. If the request fails, the stack trace is printed and an
			// empty panel is still returned.
			this.setVO((ArrayList) PurchasingServerActionManager.getInstance()
						.findPartRequiredReportDetailList(getMap(), 0, Integer.MAX_VALUE));
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
		// The bar is hidden because the panel is embedded in another view instead of standing as
		// its own window.
		buttonPane.setVisible(false);
		return this;
	}

	/**
	 * Returns the live map, so changes made by callers apply to the next retrieveVO or
	 * getMainPane.
	 */
	public HashMap<String, Object> getMap() {
		return map;
	}

	public void setMap(HashMap<String, Object> map) {
		this.map = map;
	}

	public PagePartRequiredReportTreeTable getTable() {
		return table;
	}

	public void setPaneBorder() {
		// Removes the 10-pixel padding that init sets around the table.
		centerPane.setBorder(null);
	}

	public Object[] getTemplatePrintData() {
		// A one-element array holding the last list, which is null before the first setVO.
		return new Object[] { vo };
	}
}
