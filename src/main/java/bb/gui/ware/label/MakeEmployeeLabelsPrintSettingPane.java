/*
 * Provides the print settings for employee or temporary-employee labels: it shows which cards will
 * be printed, takes how many times to print each label, and takes the label language. The
 * isEmployee flag, fixed at construction, picks the ID caption and the dialog title. The quantity
 * field is registered as the TIMES print option, and checkInputAndGetData rejects a non-integer
 * quantity or an empty card collection.
 */
package bb.gui.ware.label;

import bb.common.EmployeeCardVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.hr.HumanResourceUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MakeEmployeeLabelsPrintSettingPane extends PrintSettingPane
{

	JLabel lbLanguage = new JLabel(WareHouseUtil
			.getString("MakePartLabelsPrintSettingPane.Language"));
	LanguageComboBox txtLanguage = new LanguageComboBox();

	/**
	 * Defaults to one print per label.
	 */
	JTextField txtLabelQty = new JTextField("1");
	JLabel lbEachTime = new JLabel(WareHouseUtil
			.getString("MakePartLabelsPrintSettingPane.PrintEachLabel"));
	JLabel lbTime = new JLabel(WareHouseUtil
			.getString("MakePartLabelsPrintSettingPane.Times"));

	JLabel lbId = new JLabel();
	DisplayTextField txtId = new DisplayTextField();

	Collection<EmployeeCardVO> data = null;

	private boolean isEmployee = true;

	/**
	 * Defaults to employee mode.
	 */
	public MakeEmployeeLabelsPrintSettingPane(Collection<EmployeeCardVO> data)
	{
		this(data, true);
	}

	public MakeEmployeeLabelsPrintSettingPane(Collection<EmployeeCardVO> data,
			boolean isEmployee)
	{
		super(false, false, false, true);
		this.isEmployee = isEmployee;
		setLayout(new TableLayout());

		if (!isEmployee)
		{
			lbId.setText(HumanResourceUtil
					.getString("EmployeeUIGeneralPane.TemporaryIDNumber"));

		} else
		{
			lbId.setText(HumanResourceUtil
					.getString("EmployeeUIGeneralPane.EmployeeIDNumber"));

		}
		// Components are added in label and field pairs, in this order: ID, print count, then
		// language.
		add(lbId);
		add(txtId);
		add(lbEachTime);

		JPanel qtyPane = new JPanel(new BorderLayout());
		qtyPane.add(txtLabelQty);
		qtyPane.add(lbTime, BorderLayout.EAST);

		add(qtyPane);
		add(lbLanguage);
		add(txtLanguage);

		this.data = data;

		// show the id range of the selected cards and their count
		if (data != null && data.size() > 0)
		{
			ArrayList list = new ArrayList();
			list.addAll(data);
			// Shows the first and last IDs in the collection's iteration order plus the count; for
			// three cards with IDs 5, 8 and 9 it reads "5 ... 9, " followed by the total caption
			// and 3.
			txtId.setText(((EmployeeCardVO) list.get(0)).getId() + " ... "
					+ ((EmployeeCardVO) list.get(list.size() - 1)).getId()
					+ ", "
					+ WareHouseUtil
							.getString("MakePartLabelsPrintSettingPane.total")
					+ list.size());
		}
		this.addPrintOption("TIMES", txtLabelQty);
	}

	public boolean checkInputAndGetData() throws Exception
	{
		// The quantity check runs first, so a bad count is reported even when there are no cards.
		if (!ClientUtil.isInteger(WareHouseUtil
				.getString("MakePartLabelsPrintSettingPane.PrintEachLabel"),
				txtLabelQty, this, false))
		{
			return false;
		}
		if (data == null || data.isEmpty())
		{
			CommonUI.showNoData(this);
			return false;
		}
		return true;
	}

	public String getPrintDialogTitle()
	{
		if (!isEmployee)
			return WareHouseUtil
					.getString("MakeEmployeeLabelsPrintSettingPane.PrintTemporaryLabel");
		return WareHouseUtil
				.getString("MakeEmployeeLabelsPrintSettingPane.PrintEmployeeLabel");
	}

	public String getPrintFileName()
	{
		// The same file name is used in both employee and temporary mode.
		return "employee_label";
	}

	public Locale getSelectedLocale()
	{
		return txtLanguage.getSelectedLocale();
	}

}
