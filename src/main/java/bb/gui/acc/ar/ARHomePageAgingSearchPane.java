/*
 * Builds the receivables aging search. Five inputs feed an anonymous ARAgingListUI, and its count,
 * page query, totals pane and header all read those inputs by index, so they describe one result.
 * The static helpers getIds and isChecked turn the raw input values into server arguments. An
 * Aging Report button on the list opens a print settings dialog, seeded with the same inputs and
 * the list's current paging. Once print is clicked, the report is generated on its own thread.
 */
package bb.gui.acc.ar;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIOperationButton;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PagingNavigatorPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * The aging of the receivables per customer (the customers given, less those excluded; all when
 * none), now or as of a date, with the totals per currency; Aging Report prints it at the level
 * chosen. Input index order: 0 customers, 1 excluded customers, 2 sub-addresses, 3 as of, 4 date.
 */
public class ARHomePageAgingSearchPane extends HomePageMultiRowSearchPane {

	public ARHomePageAgingSearchPane() {
		// Labels and components are parallel arrays: the label at a position names the component
		// at that position, and that position is the index getValue reads later. getIds accepts
		// either a String[] or a String from the two customer pickers.
		super(new String[] { AccountingUtil.getString("ARHomePageAgingSearchPane.IncludeCustomers"),
				AccountingUtil.getString("ARHomePageAgingSearchPane.ExcludeCustomers"),
				AccountingUtil.getString("ARHomePageAgingSearchPane.ShowSubaddress"),
				AccountingUtil.getString("APHomePageAgingSearchPane.UseAsOf"), AccountingUtil.getString("APHomePageAgingSearchPane.AsOfDate") },
				new JComponent[] { new AddressBrowserPickPane(true, Constant.CVAddressType.CUSTOMER),
						new AddressBrowserPickPane(true, Constant.CVAddressType.CUSTOMER), new JCheckBox(), new JCheckBox(), new JDatePicker() },
				AccountingUtil.getString("ARHomePageAgingSearchPane.ARAging"));
	}

	/**
	 * The anonymous list is final so the report button's listener can reach its inputs and paging
	 * pane.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		final ARAgingListUI ui = new ARAgingListUI() {
			public int getTotalCount() throws ServerActionException {
				// Count, page and totals pass the same five arguments in the same order. A change
				// to one call must be made to all three, or the totals and page count will not
				// match the rows. The date is passed even when the as-of box is unchecked.
				return AccountingServerActionManager.getInstance().getAgingARsCount(getIds(this, 0), getIds(this, 1), isChecked(this, 2),
						isChecked(this, 3), (Date) getValue(4));
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAgingARs(getIds(this, 0), getIds(this, 1), isChecked(this, 2),
						isChecked(this, 3), (Date) getValue(4), firstIndex, length);
			}

			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAccountAgingTotalResult(getIds(this, 0), getIds(this, 1), isChecked(this, 2),
						isChecked(this, 3), (Date) getValue(4));
			}

			public String getHeaderTitle() {
				String title = AccountingUtil.getString("ARAgingListUI.ARAging");
				// The date is added to the title only when the as-of box is checked and a date is
				// picked; for example, checked with no date gives the plain title.
				if (isChecked(this, 3) && getValue(4) != null) {
					title += " " + AccountingUtil.getString("APHomePageAgingSearchPane.AsOfDate") + " "
							+ ClientUtil.getDateLocalString((Date) getValue(4));
				}
				return title;
			}
		};
		ListUIOperationButton btnReport = new ListUIOperationButton(AccountingUtil.getString("ARHomePageAgingSearchPane.AgingReport"));
		btnReport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PagingNavigatorPane paging = ui.getPagingPane();
				// The settings pane takes the current inputs, read through the same helpers as the
				// queries, plus the current page, page count and page length. Math.max keeps the
				// page count at least 1; for example, a list with 0 pages still hands 1 to the
				// pane.
				final ARAgingReportPrintSettingPane settingPane = new ARAgingReportPrintSettingPane(getIds(ui, 0), getIds(ui, 1), isChecked(ui, 2),
						isChecked(ui, 3), (Date) ui.getValue(4), paging.getCurrentPage(), Math.max(1, paging.getPageCount()),
						paging.getPageLength());
				PrintDetailSettingUI settingUI = new PrintDetailSettingUI(ui, true);
				settingUI.setPrintSettingPane(settingPane);
				settingUI.setVisible(true);
				// Closing the dialog without clicking print ends the action here, so nothing is
				// generated.
				if (!settingUI.isPrintButtonClicked()) {
					return;
				}
				final TemplateGenerator generator = new ARAgingReportPrintGenerator(settingPane);
				// Generation runs on a new thread, off the Swing event thread. generator and ui
				// are final so the thread can use them.
				new Thread() {
					public void run() {
						generator.generate(ui);
					}
				}.start();
			}
		});
		// The button goes into the list's operation pane; this is its only wiring.
		ui.getOperationPane().addRelationButton(btnReport);
		ui.setTitle(AccountingUtil.getString("ARAgingListUI.ARAging"));
		return ui;
	}

	/**
	 * The customer ids of the input (several, or one, as typed); null when none.
	 */
	private static String[] getIds(ARAgingListUI ui, int index) {
		// An empty array counts as no filter and becomes null, the same as an empty string. A
		// typed string is upper-cased and split on commas; for example, "c1,c2" gives {"C1","C2"}.
		// The parts are not trimmed.
		Object value = ui.getValue(index);
		if (value instanceof String[]) {
			return ((String[]) value).length == 0 ? null : (String[]) value;
		}
		return ClientUtil.stringIsEmpty((String) value) ? null : ((String) value).toUpperCase().split(",");
	}

	private static boolean isChecked(ARAgingListUI ui, int index) {
		// Boolean.TRUE.equals makes a null or non-Boolean value count as unchecked rather than
		// throwing.
		return Boolean.TRUE.equals(ui.getValue(index));
	}
}
