/*
 * Lists all fiscal years from the server in a table with add, edit and delete buttons. Each button
 * sends its change to the server at once and then reloads the table through initData, so commit
 * has nothing left to save. Adding and editing go through an AddFiscalYearUI dialog, which reads
 * this page's selected row when editing; delete asks for confirmation and, for a year already in
 * use, a second warning. check raises a critical alarm while the server has no current fiscal
 * year.
 */
package bb.gui.company.acc.setup;

import bb.common.FiscalYearSettingsVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.AlarmSeverity;
import twaver.ElementAttribute;

/**
 * Setup page of the fiscal years: their table, with the years added, changed (AddFiscalYearUI)
 * and deleted at once on the server. The check asks for a current fiscal year.
 */
public class PageFiscalYearPane extends CheckedSetupPane {

	private HyperElementTable table = new HyperElementTable();

	private BB2UIButton btnAdd = new BB2UIButton(CompanySettingsUtil.getString("AddFiscalYearUI.AddFiscalYear"), IconStore.ADD_ICON);

	private BB2UIButton btnEdit = new BB2UIButton(CompanySettingsUtil.getString("AddFiscalYearUI.UpdateFiscalYear"), IconStore.UPDATE_ICON);

	private BB2UIButton btnDelete = new BB2UIButton(CompanySettingsUtil.getString("PageFiscalYearPane.Delete"), IconStore.DELETE_ICON);

	public PageFiscalYearPane(SetupUI ui) {
		this(ui, false);
	}

	/**
	 * init: the page is shown by the company's set-up wizard.
	 */
	public PageFiscalYearPane(SetupUI ui, boolean init) {
		super(ui);
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Columns read the node properties bb2.fy, bb2.startDate, bb2.endDate and bb2.status of
		// each row, the two dates with a date renderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.fy", CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYearName"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.startDate", CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYearStartDate"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.endDate", CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYearEndDate"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", CompanySettingsUtil.getString("AddFiscalYearUI.Status"), false, new CenteredRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();

		JPanel tablePane = new JPanel(new BorderLayout());
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(500, 200));
		tablePane.add(scroll, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(btnAdd);
		buttons.add(btnEdit);
		buttons.add(btnDelete);
		tablePane.add(buttons, BorderLayout.SOUTH);
		// The content pane switches to a border layout so the table fills the page with the
		// buttons below it.
		contentPane.setLayout(new BorderLayout());
		contentPane.add(tablePane, BorderLayout.CENTER);

		// Adding opens the dialog with no year to change, whatever row is selected.
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				edit(false);
			}
		});
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Editing needs a selected row; with none the click does nothing.
				if (table.getSelectedObject() != null) {
					edit(true);
				}
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// delete itself handles the case of no selected row.
				delete();
			}
		});
		initData();
	}

	/**
	 * The table of the fiscal years; its selected row is the year AddFiscalYearUI changes.
	 */
	public HyperElementTable getTable() {
		return table;
	}

	public String getTitle() {
		return CompanySettingsUtil.getString("AddFiscalYearUI.FiscalYear");
	}

	public String getDescription() {
		return CompanySettingsUtil.getString("PageFiscalYearPane.Description");
	}

	private void edit(boolean isEdit) {
		AddFiscalYearUI ui = new AddFiscalYearUI(this, isEdit);
		// getResult is read as soon as setVisible returns, so the dialog must block until it is
		// closed.
		ui.setVisible(true);
		FiscalYearSettingsVO vo = ui.getResult();
		// A null result means the dialog was cancelled, and nothing is sent.
		if (vo == null) {
			return;
		}
		try {
			// isEdit picks update or add; both then reload the table so it shows the server's
			// state.
			if (isEdit) {
				AccountingServerActionManager.getInstance().updateFiscalYearSettings(vo);
			} else {
				AccountingServerActionManager.getInstance().addFiscalYearSettings(vo);
			}
			initData();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	private void delete() {
		FiscalYearSettingsVO vo = (FiscalYearSettingsVO) table.getSelectedObject();
		// With no selected row nothing happens; otherwise deleting the year named by getFy must be
		// confirmed first.
		if (vo == null || !CommonUI.showYesNoConfirm(this, CompanySettingsUtil.getString("PageFiscalYearPane.DeleteFiscalYear", vo.getFy()))) {
			return;
		}
		try {
			boolean direct = false;
			// A year in use needs a second yes; any other answer keeps the year. direct becomes
			// true only in that case and is passed on to the server's delete.
			if (AccountingServerActionManager.getInstance().isFiscalYearUsed(vo.getFy())) {
				int answer = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("PageFiscalYearPane.FiscalYearUsed", vo.getFy()),
						JOptionPane.YES_NO_OPTION);
				if (answer != JOptionPane.YES_OPTION) {
					return;
				}
				direct = true;
			}
			AccountingServerActionManager.getInstance().deleteFiscalYearSetting(vo, direct);
			initData();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	protected void load() throws ServerActionException {
		// Loads every fiscal year at once, using the range 0 to Integer.MAX_VALUE.
		table.installTableData(AccountingServerActionManager.getInstance().findAllFiscalYearSettings(0, Integer.MAX_VALUE));
	}

	/**
	 * The fiscal years are saved as they are changed.
	 */
	public boolean commit() {
		return true;
	}

	protected void check() throws ServerActionException {
		// The server is asked on every check, so the result follows years added or changed on this
		// page.
		if (AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings() == null) {
			addAlarm(CompanySettingsUtil.getString("InitAccountParameter.CurrentFiscalYearRequested"), AlarmSeverity.CRITICAL);
		}
	}
}
