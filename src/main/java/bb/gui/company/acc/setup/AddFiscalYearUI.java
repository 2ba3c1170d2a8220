/*
 * Shows a modal dialog that creates or edits a fiscal year's name, start and end dates, status and
 * optional accounting periods. In edit mode the constructor reads the parent pane's selected
 * settings row and loads its GL months from the server before the widgets are built, because init
 * and initPeriod read both. Choosing a year fills in the name and dates. Changing the period
 * count, period type or style calls initTable, which splits the span between the two dates into
 * periods and shows them in the table. OK validates through getVO and stores the result, and
 * getResult then attaches the table rows as periods, or calendar months when the table is empty.
 */
package bb.gui.company.acc.setup;

import bb.common.BB2Util;
import bb.common.FiscalYearSettingsVO;
import bb.common.GlMonthVO;
import bb.common.YearMonthManager;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateEditor;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberDocument;
import bb.gui.swing.NumberTextField;

import free.FreeIconStore;
import free.MainUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.ElementAttribute;
import twaver.swing.LabelValueLayout;

public class AddFiscalYearUI extends JDialog {

	private ButtonPane buttonPane = ButtonPaneFactory
			.createStandardEditWithoutCloseUIButtonPane();

	private JComboBox cbYear = new JComboBox();

	private DisplayTextField txtName = new DisplayTextField();

	private JDatePicker txtStartDate = new JDatePicker(
			BB2Util.getCurrentYearFirstDate());

	private JDatePicker txtEndDate = new JDatePicker(
			BB2Util.getCurrentYearLastDate());

	private FiscalYearStatusComboBox txtStatus = new FiscalYearStatusComboBox();

	JCheckBox cbAcctPeriod = new JCheckBox();

	JRadioButton rb12Period = new JRadioButton(
			CompanySettingsUtil.getString("AddFiscalYearUI.12Month"));

	JRadioButton rbAnyPeriod = new JRadioButton(
			CompanySettingsUtil.getString("AddFiscalYearUI.anyPeriod"));

	ButtonGroup groupPeriod = new ButtonGroup();

	NumberTextField txtPeriodNo = new NumberTextField();

	JLabel lbPeriodNo = new JLabel(
			CompanySettingsUtil.getString("AddFiscalYearUI.periodNo"));

	JRadioButton rbOriginalStyle = new JRadioButton(
			CompanySettingsUtil.getString("AddFiscalYearUI.Original"));

	JRadioButton rbNewStyle = new JRadioButton(
			CompanySettingsUtil.getString("AddFiscalYearUI.rbNewStyle"));

	ButtonGroup groupStyle = new ButtonGroup();

	JLabel lbAcctPeriod = new JLabel(
			CompanySettingsUtil.getString("AddFiscalYearUI.AccountingPeriod"));

	/**
	 * Set only by the OK handler once getVO passes, and reset to null by Cancel, so getResult
	 * returns null unless OK succeeded.
	 */
	private FiscalYearSettingsVO result = null;
	/**
	 * The row selected in the parent table; only read when isEdit is true.
	 */
	private FiscalYearSettingsVO editResult = null;
	private boolean isEdit = false;

	int periodNumber = 0;

	/**
	 * Holds the periods from the most recent initTable run that produced at least one row; Cancel
	 * sets it to null, so getGlMonthList can return null afterwards.
	 */
	List<GlMonthVO> glMonthResult = new ArrayList<GlMonthVO>();
	/**
	 * Periods loaded from the server for the edited year; stays an empty list in add mode or when
	 * loading fails, and is what initPeriod first puts in the table.
	 */
	List<GlMonthVO> glMonthEditResult = new ArrayList<GlMonthVO>();

	JPanel centerPane = new JPanel(
			new LabelValueLayout(10, 2, false));

	HyperElementTable table = new HyperElementTable();

	/**
	 * Registers the column set on the existing table instance and returns that same instance, so
	 * reassigning the field from it keeps every earlier reference valid.
	 */
	public HyperElementTable getGlMonthTable() {
		table.registerElementClassAttributes(BB2Node.class,
				initTableAttributes());
		table.initExtendColumn();
		return table;
	}

	public static List<ElementAttribute> initTableAttributes() {
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.monthYear",
				CompanySettingsUtil.getString("Glmonth.Id"), true,
				new CenteredRenderer()));

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.startMonth",
				CompanySettingsUtil.getString("Glmonth.startDate"), true, null,
				new DateRenderer(), new DateEditor().getClass().getName()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.endMonth",
				CompanySettingsUtil.getString("Glmonth.endDate"), true, null,
				new DateRenderer(), new DateEditor().getClass().getName()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.status",
				CompanySettingsUtil.getString("Glmonth.status"), false,
				new CenteredRenderer()));

		return attributes;
	}

	/**
	 * In edit mode the parent's selected object must be a FiscalYearSettingsVO; all of its GL
	 * months are requested in one page from 0 up to Integer.MAX_VALUE, and a server failure is
	 * shown while the edit list stays empty.
	 */
	public AddFiscalYearUI(PageFiscalYearPane parent, boolean isEdit) {
		super(MainUI.getInstance());
		this.isEdit = isEdit;
		if (isEdit) {
			this.editResult = (FiscalYearSettingsVO) parent.getTable()
					.getSelectedObject();
			try {
				this.glMonthEditResult = (List) AccountingServerActionManager
						.getInstance().findGlMonthByFyNumber(
								editResult.getFy(), 0, Integer.MAX_VALUE);
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
		this.setModal(true);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setIconImage(FreeIconStore.BB2_FRAME_ICON);
		init();
		initPeriod();
		this.setSize(800, 600);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		// Offers the years 1990 to 2069; the upper bound is exclusive.
		for (int i = 1990; i < 2070; i++) {
			this.cbYear.addItem(i);
		}
		// Selecting a year rewrites the name and both dates, so 2015 gives "FY2015" with the first
		// and last dates of 2015; only the calendar's year is changed before those dates are
		// derived.
		this.cbYear.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getID() == ItemEvent.ITEM_STATE_CHANGED) {
					int year = ((Integer) AddFiscalYearUI.this.cbYear
							.getSelectedItem()).intValue();
					Calendar c = Calendar.getInstance();
					c.set(Calendar.YEAR, year);
					Date date = c.getTime();
					Date first = BB2Util.getYearFirstDate(date);
					Date last = BB2Util.getYearLastDate(date);
					AddFiscalYearUI.this.txtStartDate.setSelectedDate(first);
					AddFiscalYearUI.this.txtEndDate.setSelectedDate(last);
					AddFiscalYearUI.this.txtName.setText("FY" + year);
				}
			}
		});
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int currentYear = c.get(Calendar.YEAR);
		// The combo box auto-selects 1990 when the first item is added, so this selection fires
		// the listener and sets the name and dates for the current year, unless that year is 1990.
		this.cbYear.setSelectedItem(currentYear);

		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(this.buttonPane, BorderLayout.SOUTH);

		this.centerPane.add(new JLabel(CompanySettingsUtil
				.getString("AddFiscalYearUI.FiscalYear")));
		this.centerPane.add(this.cbYear);
		this.centerPane.add(new JLabel(CompanySettingsUtil
				.getString("AddFiscalYearUI.FiscalYearName")));

		if (isEdit) {
			setTitle(CompanySettingsUtil
					.getString("AddFiscalYearUI.UpdateFiscalYear"));
			// Takes the year from characters 2 to 5 of the name, e.g. "FY2009A" gives 2009.
			// Selecting it fires the year listener, which overwrites the name and dates, so the
			// stored values are restored afterwards.
			int year = Integer.valueOf(editResult.getFy().substring(2, 6));
			this.cbYear.setSelectedItem(year);
			this.txtName.setText(editResult.getFy());
			this.txtStartDate.setSelectedDate(editResult.getStartDate());
			this.txtEndDate.setSelectedDate(editResult.getEndDate());
			this.txtStatus.setSelectedItem(editResult.getStatus());
			// setSelected fires no action event, and no listener is attached yet, so the period
			// controls are synced by the explicit setPeriodEditable call below.
			this.cbAcctPeriod.setSelected(editResult.isUseAccountPeriod());
		} else {
			setTitle(CompanySettingsUtil
					.getString("AddFiscalYearUI.AddFiscalYear"));
			this.cbAcctPeriod.setSelected(false);
		}
		this.txtName.setColumns(20);
		this.centerPane.add(this.txtName);
		this.centerPane.add(new JLabel(CompanySettingsUtil
				.getString("AddFiscalYearUI.FiscalYearStartDate")));
		this.centerPane.add(this.txtStartDate);

		this.centerPane.add(new JLabel(CompanySettingsUtil
				.getString("AddFiscalYearUI.FiscalYearEndDate")));
		this.centerPane.add(this.txtEndDate);
		this.centerPane.add(new JLabel(CompanySettingsUtil
				.getString("AddFiscalYearUI.Status")));
		this.centerPane.add(this.txtStatus);

		this.centerPane.add(new JLabel(CompanySettingsUtil
				.getString("AddFiscalYearUI.AcctPeriod")));
		this.centerPane.add(this.cbAcctPeriod);

		this.centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10,
				10));
		setPeriodEditable(this.cbAcctPeriod.isSelected());
		this.cbAcctPeriod.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setUseAccountPeriod(cbAcctPeriod.isSelected());
			}
		});
		// When getVO returns null it has already shown its message and the dialog stays open; an
		// exception, e.g. from the duplicate-name server check, is shown and the dialog also stays
		// open.
		this.buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					FiscalYearSettingsVO vo = AddFiscalYearUI.this.getVO();

					if (vo != null) {
						AddFiscalYearUI.this.result = vo;
						AddFiscalYearUI.this.dispose();
					}
				} catch (Exception ex) {
					ClientUtil.showException(AddFiscalYearUI.this, ex);
				}
			}
		});
		this.buttonPane.getCancelButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Clearing both makes getResult and getGlMonthList report nothing even if
						// an earlier OK attempt filled them.
						AddFiscalYearUI.this.result = null;
						AddFiscalYearUI.this.glMonthResult = null;
					}
				});
		this.getContentPane().add(this.centerPane, BorderLayout.CENTER);

	}

	public void setPeriodEditable(boolean enabled) {
		txtPeriodNo.setEnabled(enabled);
		rb12Period.setEnabled(enabled);
		rbAnyPeriod.setEnabled(enabled);
		lbPeriodNo.setEnabled(enabled);
		lbAcctPeriod.setEnabled(enabled);
		table.setEditable(enabled);
		rbOriginalStyle.setEnabled(enabled);
		rbNewStyle.setEnabled(enabled);
	}

	private void initPeriod() {

		// Starts with 12 periods in original style, and the count field stays disabled until "any
		// period" is chosen.
		rb12Period.setSelected(true);
		rbOriginalStyle.setSelected(true);
		txtPeriodNo.setEnabled(false);
		txtPeriodNo.setDocument(new NumberDocument(2));
		// The listener goes on the new document, so the setText below already fires
		// updateDateTable once and fills glMonthResult with 12 periods; the table is then given
		// glMonthEditResult further down.
		txtPeriodNo.getDocument().addDocumentListener(listener);
		txtPeriodNo.setColumns(40);
		txtPeriodNo.setText(String.valueOf(12));
		groupPeriod.add(rb12Period);
		groupPeriod.add(rbAnyPeriod);

		groupStyle.add(rbOriginalStyle);
		groupStyle.add(rbNewStyle);

		centerPane.add(rb12Period);
		centerPane.add(rbAnyPeriod);
		centerPane.add(lbPeriodNo);
		centerPane.add(txtPeriodNo);
		centerPane.add(rbOriginalStyle);
		centerPane.add(rbNewStyle);
		centerPane.add(lbAcctPeriod);

		table = getGlMonthTable();
		centerPane.add(new JScrollPane(table));
		table.installTableData(glMonthEditResult);

		rb12Period.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtPeriodNo.setEnabled(false);
				// setText fires a remove, which updateDateTable ignores because the text is empty,
				// and then an insert that rebuilds the table; the initTable call after it rebuilds
				// again with the same count.
				txtPeriodNo.setText(String.valueOf(12));
				initTable(Integer.valueOf(txtPeriodNo.getText()));
			}
		});

		rbAnyPeriod.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtPeriodNo.setEnabled(true);
				initTable(Integer.valueOf(txtPeriodNo.getText()));
			}
		});

		rbOriginalStyle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				initTable(Integer.valueOf(txtPeriodNo.getText()));
			}
		});

		rbNewStyle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				initTable(Integer.valueOf(txtPeriodNo.getText()));
			}
		});
	}

	/**
	 * Each edit of the period count field rebuilds the period table.
	 */
	DocumentListener listener = new DocumentListener() {
		public void changedUpdate(DocumentEvent e) {
			updateDateTable();
		}

		public void insertUpdate(DocumentEvent e) {
			updateDateTable();
		}

		public void removeUpdate(DocumentEvent e) {
			updateDateTable();
		}
	};

	/**
	 * Empty text is ignored, and so is a count of zero, which keeps the current rows; otherwise
	 * the text goes through ClientUtil.getStringNumber before parsing.
	 */
	private void updateDateTable() {
		String obj = txtPeriodNo.getText();
		if (obj == null || obj.isEmpty())
			return;
		int number = Integer
				.valueOf(ClientUtil.getStringNumber(obj));
		if (number != 0)
			initTable(number);
	}

	/**
	 * Builds consecutive periods from the start date, each starting the day after the previous one
	 * ends, and installs them in the table. An empty table is shown when the name is blank or only
	 * "FY", or when either date is missing.
	 */
	public void initTable(int number) {
		// The local list shadows the field; the field is assigned inside the loop, so a run that
		// builds no period leaves its previous value in place.
		table.getDataBox().clear();
		List<GlMonthVO> glMonthResult = new ArrayList<GlMonthVO>();

		// Trims the dialog's text fields first so that the name checks see trimmed text.
		ClientUtil.trimWindowTextFields(this);
		Date startDate = this.txtStartDate.getDate();
		Date endDate = this.txtEndDate.getDate();
		String fyNumber = txtName.getText();
		if (fyNumber.isEmpty() || fyNumber.equalsIgnoreCase("FY")
				|| startDate == null || endDate == null) {
			table.installTableData(glMonthResult);
			return;
		}

		// No period starts after the fiscal year end, so calendar-month periods stop there even
		// when more were asked for.
		for (int i = 1; i <= number && !startDate.after(endDate); i++) {
			GlMonthVO glVo = new GlMonthVO();
			glVo.setStartMonth(startDate);
			Date endMonthDate = null;
			String monthYear = "";

			if (rbOriginalStyle.isSelected()) {
				endMonthDate = BB2Util.getMonthLastDateMaxTime(startDate);
				monthYear = YearMonthManager.getYearMonth(endMonthDate);
				// Beyond 12 periods the label is built from the last four characters of the name,
				// e.g. "FY2015" with period 13 gives "2015-13".
				if (i > 12) {
					monthYear = fyNumber.substring(fyNumber.length() - 4,
							fyNumber.length())
							+ "-" + i;
				}

			} else {

				if (number == 12) {
					endMonthDate = BB2Util.getMonthLastDateMaxTime(startDate);
				} else {
					// Splits the whole span, from the fiscal year start, evenly into whole days per
					// period, truncating the remainder; the last period is then stretched to the year
					// end below. Example: 1 Jan to 31 Dec with 13 periods gives about 364 days / 13 =
					// 28 days each, 1 Jan to 28 Jan the first.
					long days = (endDate.getTime() - this.txtStartDate.getDate().getTime())
							/ number / 3600 / 1000 / 24;
					// Subtracting one makes a period cover exactly the given number of days
					// inclusive; when there are fewer days than periods the count is zero and each
					// period lasts a single day.
					endMonthDate = BB2Util.getDateAfter(startDate, (int) Math.max(days - 1, 0),
							Calendar.DAY_OF_YEAR);
				}

				// Pads one-digit period numbers, so "FY2015" gives "2015-03" for period 3 and
				// "2015-11" for period 11.
				if (i < 10) {
					monthYear = fyNumber.substring(fyNumber.length() - 4,
							fyNumber.length())
							+ "-0";
				} else {
					monthYear = fyNumber.substring(fyNumber.length() - 4,
							fyNumber.length())
							+ "-";

				}
				monthYear = monthYear + i;

			}
			glVo.setEndMonth(endMonthDate);

			// The final period, or one reaching past the year end, ends on the fiscal year end
			// date, so rounding in the per-period length never leaves a gap or overrun at the end.
			if (i == number || endMonthDate.after(endDate)) {
				glVo.setEndMonth(endDate);
			}
			glVo.setMonthYear(monthYear);
			glVo.setStatus("OPEN");
			glVo.setFy(fyNumber);
			glMonthResult.add(glVo);
			// The next start is taken from the unclamped end; the loop condition stops once that
			// start passes the fiscal year end.
			startDate = BB2Util.getDateAfter(endMonthDate, 1, Calendar.DAY_OF_YEAR);
			this.glMonthResult = glMonthResult;
		}
		table.installTableData(glMonthResult);
	}

	/**
	 * Checks are made in order: name present, name format in add mode, name not already used in
	 * add mode, both dates set, end not before start, then confirmation for a permanent close.
	 * Each failure shows a message and returns null.
	 */
	private FiscalYearSettingsVO getVO() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		String fyName = this.txtName.getText();
		// check input
		if (fyName.equals("")) {
			this.txtName.requestFocus();
			CommonUI.showInputRequied(this, CompanySettingsUtil
					.getString("AddFiscalYearUI.FiscalYearName"));
			return null;
		}
		boolean reasonable = true;

		// only add checking if in add mode
		reasonable = isEdit || fyName.matches("FY[0-9]{4}[A-Z]{0,1}");
		if (!reasonable) {
			CommonUI
					.showMessage(
							this,
							CompanySettingsUtil
									.getString("AddFiscalYearUI.TheNameShouldLikeFY2009"));
			this.txtName.requestFocus();
			return null;
		}
		this.txtName.setText(this.txtName.getText().toUpperCase());
		// This server call may throw; the OK handler catches it and shows the error.
		if (!isEdit
				&& AccountingServerActionManager.getInstance()
						.isFiscalYearSettingsExist(this.txtName.getText())) {
			CommonUI
					.showMessage(
							this,
							CompanySettingsUtil
									.getString("CompanySettingFiscalYearDetailUI.DuplicateYear")
									+ this.txtName.getText() + "\"");
			this.txtName.requestFocus();
			return null;
		}
		if (this.txtStartDate.getSelectedDate() == null) {
			this.txtStartDate.requestFocus();
			CommonUI.showInputRequied(this, CompanySettingsUtil
					.getString("AddFiscalYearUI.FiscalYearStartDate"));
			return null;
		}
		if (this.txtEndDate.getSelectedDate() == null) {
			this.txtEndDate.requestFocus();
			CommonUI.showInputRequied(this, CompanySettingsUtil
					.getString("AddFiscalYearUI.FiscalYearEndDate"));
			return null;
		}
		// An end date equal to the start date is accepted.
		if (this.txtEndDate.getSelectedDate().before(
				this.txtStartDate.getSelectedDate())) {
			this.txtEndDate.requestFocus();
			CommonUI
					.showMessage(
							this,
							CompanySettingsUtil
									.getString("AddFiscalYearUI.FiscalYearEndDateCannotEarlierThanStartDate"));
			return null;
		}

		FiscalYearSettingsVO vo = new FiscalYearSettingsVO();
		vo.setFy(this.txtName.getText().toUpperCase());
		vo.setStartDate(this.txtStartDate.getSelectedDate());
		vo.setEndDate(this.txtEndDate.getSelectedDate());
		vo.setStatus(this.txtStatus.getSelectedItem().toString());
		vo.setUseAccountPeriod(this.cbAcctPeriod.isSelected());
		// The message key is built by removing spaces, giving
		// "FiscalYearStatusComboBox.PERMANENTCLOSED"; any answer other than Yes, including closing
		// the prompt, cancels the save.
		if (vo.getStatus().equals("PERMANENT CLOSED")) {
			int count = CommonUI
					.showWarningConfirm(
							this,
							CompanySettingsUtil
									.getString(
											"AddFiscalYearUI.AreyousuretochangetheStatusto",
											GeneralUtil
													.getString("FiscalYearStatusComboBox."
															+ "PERMANENT CLOSED"
																	.replaceAll(
																			" ",
																			""))),
							JOptionPane.YES_NO_OPTION);

			if (count != JOptionPane.YES_OPTION) {
				return null;
			}
		}
		return vo;
	}

	/**
	 * Copies every table row into the result's period collection, so edits made in the table are
	 * included.
	 */
	public FiscalYearSettingsVO getResult() {
		if (result != null && table != null) {
			result.setAcctPeriod(table.getAllObject());
			// fall back to calendar months when no period was set up
			if (result.getAcctPeriod().size() <= 0) {
				createDefaultMonth();
			}
		}
		return result;
	}

	/**
	 * Builds one period per calendar month from the start date and keeps going while a period's
	 * end, compared without time, is not after the fiscal year end. A 1 Jan to 31 Dec year gives
	 * 12 periods, while a year ending on 15 Dec gives 11, because December's end falls after it.
	 */
	private void createDefaultMonth() {
		Set<GlMonthVO> glMonthResult = new HashSet<GlMonthVO>();
		Date startDate = result.getStartDate();
		Date endDate = BB2Util.getMonthLastDateMaxTime(startDate);
		while (BB2Util.compareDateWithoutTime(endDate, result.getEndDate()) <= 0) {
			GlMonthVO glVo = new GlMonthVO();
			glVo.setStartMonth(startDate);
			String monthYear = YearMonthManager.getYearMonth(endDate);
			glVo.setEndMonth(endDate);
			glVo.setMonthYear(monthYear);
			glMonthResult.add(glVo);
			java.util.Calendar cal = java.util.Calendar.getInstance();
			cal.setTime(endDate);
			// Moves from a period end to the next start and end: 31 Jan becomes 1 Feb, plus one
			// month gives 1 Mar, minus one day gives the last day of February.
			cal.add(java.util.Calendar.DATE, 1);
			startDate = cal.getTime();
			cal.add(java.util.Calendar.MONTH, 1);
			cal.add(java.util.Calendar.DATE, -1);
			endDate = cal.getTime();
		}
		result.setAcctPeriod(glMonthResult);
	}

	public List getGlMonthList() {
		return this.glMonthResult;
	}

	/**
	 * Works through the combo box, so a year that differs from the current selection fires the
	 * listener that resets the name and dates; a year outside 1990 to 2069 is not among the items
	 * and leaves the selection unchanged.
	 */
	public void setYear(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int year = c.get(Calendar.YEAR);
		cbYear.setSelectedItem(year);
	}

	/**
	 * Checking the box here fires no action event, so there is no recursion. Enabling always
	 * builds 12 periods in the currently selected style, whatever the count field says, and
	 * disabling clears the table.
	 */
	public void setUseAccountPeriod(boolean useAccountPeriod) {
		setPeriodEditable(useAccountPeriod);
		if (useAccountPeriod && !this.cbAcctPeriod.isSelected()) {
			this.cbAcctPeriod.setSelected(true);
		}

		if (useAccountPeriod) {
			initTable(12);
		} else {
			table.getDataBox().clear();
		}
	}

	public boolean isUseAccountPeriod() {
		return this.cbAcctPeriod.isSelected();
	}
}
