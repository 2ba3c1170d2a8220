/*
 * Collects how the receivable aging report is printed. The search values (customers given and
 * excluded, sub-address flag, as-of flag and date, page length) come in through the constructor
 * and are only held and handed back by getters. The pane itself edits just the level radio
 * buttons, the two yes/no combos and the page range. The print code reads all of these back
 * through the getters. Because checkInputAndGetData always returns true, nothing typed here can
 * stop printing.
 */
package bb.gui.acc.ar;

import bb.gui.ClientContext;
import bb.gui.acc.AccountingUtil;
import bb.gui.print.PrintListSettingUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import java.util.Date;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Print settings of the receivable aging report: the aging searched (customers given and excluded,
 * sub-addresses, as-of date), the level printed (summary, invoices or line items), whether the
 * customer terms and average days to pay are printed, and the pages.
 */
public class ARAgingReportPrintSettingPane extends PrintSettingPane {

	/**
	 * Also registered under PRINT_TERMS at the end of the constructor, so the print options see
	 * this combo's choice by that key.
	 */
	YesNoComboBox cbPrintCustomerTerms = new YesNoComboBox(true);

	YesNoComboBox cbPrintAvgDaysToPay = new YesNoComboBox(true);

	/**
	 * Summary starts selected, and the three level buttons share one ButtonGroup. One level is
	 * therefore always selected, and callers read it through the getters' isSelected.
	 */
	private JRadioButton txtNone = new JRadioButton(AccountingUtil.getString("ARAgingReportPrintSettingPane.Summary"), true);

	private JRadioButton txtInvoice = new JRadioButton(AccountingUtil.getString("ARAgingReportPrintSettingPane.Invoice"));

	private JRadioButton txtLineItem = new JRadioButton(AccountingUtil.getString("ARAgingReportPrintSettingPane.LineItem"));

	private PrintListSettingUI.PrintRangePane rangePane;

	/**
	 * These search values are never shown or changed by this pane; they pass through unchanged to
	 * the getters.
	 */
	private String[] includeIds;
	private String[] excludeIds;
	private boolean showSubaddress;
	private boolean asof;
	private Date asDate;
	private int pageLength;

	/**
	 * @param currentPage the page of the list shown (from 0)
	 * @param pageCount the pages of the list
	 * @param pageLength the rows of a page
	 */
	public ARAgingReportPrintSettingPane(String[] includeIds, String[] excludeIds, boolean showSubaddress, boolean asof, Date asDate,
			int currentPage, int pageCount, int pageLength) {
		super(true);
		this.includeIds = includeIds;
		this.excludeIds = excludeIds;
		this.showSubaddress = showSubaddress;
		this.asof = asof;
		this.asDate = asDate;
		this.pageLength = pageLength;
		rangePane = new PrintListSettingUI.PrintRangePane(currentPage, pageCount, true);
		setLayout(new TableLayout());
		// Grouping the radios before they are placed keeps the three levels mutually exclusive.
		ButtonGroup group = new ButtonGroup();
		group.add(txtNone);
		group.add(txtInvoice);
		group.add(txtLineItem);
		JPanel levelPane = new JPanel();
		levelPane.add(txtNone);
		levelPane.add(txtInvoice);
		levelPane.add(txtLineItem);
		// Each label is added right before the control it names, so the add order sets how the
		// rows pair up.
		add(new JLabel(AccountingUtil.getString("ARAgingReportPrintSettingPane.Level")));
		add(levelPane);
		add(new JLabel(AccountingUtil.getString("ARAgingListUI.Terms")));
		add(cbPrintCustomerTerms);
		add(new JLabel(AccountingUtil.getString("ARAgingReportPrintGenerator.AvgDaysToPay")));
		add(cbPrintAvgDaysToPay);
		add(new JLabel(AccountingUtil.getString("ARAgingReportPrintSettingPane.Pages")));
		add(rangePane);
		addPrintOption(PRINT_TERMS, cbPrintCustomerTerms);
	}

	/**
	 * Fixed key of this pane: every aging report print setting uses the same ID.
	 */
	protected String getID() {
		return "ARAging";
	}

	/**
	 * No input is checked here: the combos and radios always hold a valid value, so this always
	 * returns true.
	 */
	public boolean checkInputAndGetData() throws Exception {
		return true;
	}

	public String[] getIncludeIds() {
		return includeIds;
	}

	public String[] getExcludeIds() {
		return excludeIds;
	}

	public boolean isShowSubaddress() {
		return showSubaddress;
	}

	public boolean isAsof() {
		return asof;
	}

	public Date getAsDate() {
		return asDate;
	}

	public int getPageLength() {
		return pageLength;
	}

	public PrintListSettingUI.PrintRangePane getRangePane() {
		return rangePane;
	}

	public JRadioButton getTxtNone() {
		return txtNone;
	}

	public JRadioButton getTxtInvoice() {
		return txtInvoice;
	}

	public JRadioButton getTxtLineItem() {
		return txtLineItem;
	}

	public String getPrintFileName() {
		return AccountingUtil.getString("ARAgingListUI.ARAging");
	}

	/**
	 * The locale is not picked on this pane; it is always the client's current one.
	 */
	public Locale getSelectedLocale() {
		return ClientContext.getLocale();
	}

	public String getPrintDialogTitle() {
		return AccountingUtil.getString("ARAgingReportPrintSettingPane.ARAgingReport");
	}
}
