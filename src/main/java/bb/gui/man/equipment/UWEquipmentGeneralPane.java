/*
 * Edits the general fields of one equipment record as a step of a multi-step update flow. The
 * constructor builds the form in init and, when an EquipmentVO is given, copies its values into
 * the fields. When the user leaves the step, beforeLeave validates the numbers, the required
 * currency and the department, manufacturer, work center and asset references, partly through
 * server calls. Only if every check passes does it write the field values back into that same
 * object. The other step callbacks allow finishing and cancelling and do nothing else.
 */
package bb.gui.man.equipment;

import bb.common.AssetVO;
import bb.common.Constant;
import bb.common.EquipmentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.addr.mfr.MfrAddressActionManager;
import bb.gui.base.CurrencyComboBox;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.AssetBrowserPickPane;
import bb.gui.swing.EquipmentStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.WorkCenterPickPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWEquipmentGeneralPane extends JPanel implements UpdateStep
{

	/**
	 * init adds components to this panel in the order label, then its field or composite panel, so
	 * reordering those add calls moves rows on the form.
	 */
	TableLayout layout = new TableLayout(10, 0);
	JPanel jPanel1 = new JPanel();
	JDatePicker txtDateInstalled = new JDatePicker();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	AddressBrowserPickPane txtManufacturer = new AddressBrowserPickPane(true,true);
	AssetBrowserPickPane txtAssetNumber = new AssetBrowserPickPane();
	JTextField txtModelNumber = new JTextField();
	JTextField txtSerialNumber = new JTextField();
	JPanel jPanel5 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtDescription = new JTextArea();
	BorderLayout borderLayout1 = new BorderLayout();
	JTextField txtEquipmentNumber = new JTextField();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * The status can only be chosen from these four values.
	 */
	EquipmentStatusComboBox txtStatus = new EquipmentStatusComboBox(
			new String[] {
			Constant.EquipmentStatus.OK,
			Constant.EquipmentStatus.IDLE,
			Constant.EquipmentStatus.MAINTENANCE,
			Constant.EquipmentStatus.SCRAPPED});
	BorderLayout borderLayout3 = new BorderLayout();
	JTextField txtOriginalCost = new JTextField();
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	BorderLayout borderLayout4 = new BorderLayout();
	JTextField txtTotalPower = new JTextField();
	PowerUnitComboBox txtPowerUnit = new PowerUnitComboBox();
	BorderLayout borderLayout5 = new BorderLayout();
	/**
	 * Picker limited to department addresses; its text is the department id stored on the object.
	 */
	AddressBrowserPickPane txtDeparment = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);
	JPanel jPanel7 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	EmployeePickerPane txtUsedBy = new EmployeePickerPane();
	BorderLayout borderLayout7 = new BorderLayout();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel11 = new JPanel();
	BorderLayout borderLayout11 = new BorderLayout();
	JTextField txtSinceLastMaintenance = new JTextField();
	BorderLayout borderLayout12 = new BorderLayout();
	JPanel jPanel13 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel10 = new JPanel();
	JPanel jPanel12 = new JPanel();
	BorderLayout borderLayout10 = new BorderLayout();
	BorderLayout borderLayout9 = new BorderLayout();
	JTextField txtLastMonth = new JTextField();
	JTextField txtTotalHrs = new JTextField();
	JTextField txtType = new JTextField();
	JTextField txtNote = new JTextField();
	JTextField txtUsePlaces = new JTextField();
	JDatePicker txtDateScrap = new JDatePicker();
	/**
	 * Shown read-only: init locks its text field and hides its picker button, so the value comes
	 * from the object.
	 */
	WorkCenterPickPane txtWorkCenter = new WorkCenterPickPane();

	/**
	 * The object being edited. The constructor reads from it and beforeLeave writes into it, so
	 * the caller sees the edits in its own instance. When it is null, the form starts blank and
	 * beforeLeave only validates.
	 */
	private EquipmentVO vo = null;

	public UWEquipmentGeneralPane(EquipmentVO vo)
	{
		this.vo = vo;
		init();

		// Without an object, every field keeps its empty default.
		if (vo != null)
		{
			this.txtAssetNumber.setText(vo.getAssetNum());
			// A null or empty currency selects nothing, and beforeLeave then rejects the step
			// unless the user picks one.
			this.txtCurrency.setSelectedItem(vo.getCostCurrency() == null || "".equals(vo.getCostCurrency()) ? null : vo.getCostCurrency());
			this.txtDateInstalled.setSelectedDate(vo.getInstalledDate());
			this.txtDeparment.setText(vo.getDepartmentId());
			this.txtDescription.setText(vo.getDescription());
			this.txtEquipmentNumber.setText(vo.getEquipmentId());
			this.txtManufacturer.setText(vo.getManufacturerId());
			this.txtModelNumber.setText(vo.getModel());
			// Missing numbers are shown as zero text rather than left blank. Cost is formatted by
			// getNumberStringControlledDecimal, while run hours and total power below use plain
			// toString.
			this.txtOriginalCost.setText(vo.getOriginalCost() == null ? "0.000" : ClientUtil.getNumberStringControlledDecimal(vo.getOriginalCost()));
			
			this.txtPowerUnit.setSelectedItem(vo.getPowerUnit());
			this.txtSerialNumber.setText(vo.getSerial());
			this.txtStatus.setSelectedItem(vo.getStatus());
			this.txtTotalHrs.setText(vo.getCurrentRunHours() == null? "0" : vo.getCurrentRunHours().toString());
			this.txtTotalPower.setText(vo.getTotalPower() == null? "0.000" : vo.getTotalPower().toString ());
			this.txtUsedBy.setText(vo.getMaintenanceBy());
			this.txtType.setText(vo.getType());
			this.txtWorkCenter.setText(vo.getWorkCenterId());
			this.txtNote.setText(vo.getEquipmentNotes());
			this.txtUsePlaces.setText(vo.getUseplaces());
			this.txtDateScrap.setSelectedDate(vo.getDatescrap());
		}
	}

	/**
	 * Builds the form once: configures the nested BorderLayouts and gaps, then adds each localized
	 * label followed by its field or composite panel.
	 */
	private void init()
	{
		this.setLayout(layout);
		jPanel1.setLayout(borderLayout1);
		jPanel6.setLayout(borderLayout2);
		borderLayout1.setHgap(10);
		borderLayout2.setHgap(10);
		jPanel2.setLayout(borderLayout3);
		jPanel3.setLayout(borderLayout4);
		jPanel4.setLayout(borderLayout5);
		jPanel7.setLayout(borderLayout6);
		borderLayout6.setHgap(10);
		borderLayout5.setHgap(10);
		jPanel5.setLayout(borderLayout7);
		jPanel8.setLayout(borderLayout12);
		borderLayout7.setHgap(5);
		jPanel11.setLayout(borderLayout11);
		borderLayout11.setHgap(5);
		// The equipment number is display-only, and beforeLeave never copies it back, so the id
		// cannot be changed in this pane.
		txtEquipmentNumber.setEditable(false);
		txtUsedBy.setPreferredSize(new Dimension (100,19));
		jPanel13.setLayout(gridLayout1);
		jPanel10.setLayout(borderLayout9);
		jPanel12.setLayout(borderLayout10);
		borderLayout10.setHgap(5);
		borderLayout9.setHgap(5);
		txtTotalHrs.setPreferredSize(new Dimension(100, 19));
		borderLayout12.setHgap(5);
		gridLayout1.setHgap(5);

		this.add(new JLabel(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.EquipmentNumber")), null);//设备编号

		//设备编号
		this.add(jPanel1, null);
		jPanel1.add(txtEquipmentNumber,  BorderLayout.CENTER);
		jPanel1.add(jPanel6,  BorderLayout.EAST);
		jPanel6.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Status")), BorderLayout.WEST);//设备状态

		jPanel6.add(txtStatus,  BorderLayout.CENTER);



		this.add(new JLabel(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.DateInstalled")), null);
		//安装日期
		this.add(txtDateInstalled, null);
		this.add(new JLabel(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.OriginalCost")), null);
		//固定成本
		this.add(jPanel2, null);
		jPanel2.add(txtOriginalCost,  BorderLayout.CENTER);
		// The currency label is built with getRequisiteLabelString, and beforeLeave refuses to
		// continue without a currency.
		JPanel currencyPane = new JPanel(new BorderLayout());
		currencyPane.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("EquipmentUIGeneralPane.Currency"))),BorderLayout.WEST);//"货币"
        currencyPane.add(txtCurrency);
		jPanel2.add(currencyPane, BorderLayout.EAST);

		this.add(new JLabel(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.TotalPower")), null);//总输出功率 
		//总输出功率

		this.add(jPanel3, null);
		jPanel3.add(txtTotalPower,  BorderLayout.CENTER);
		jPanel3.add(txtPowerUnit,  BorderLayout.EAST);
		this.add(new JLabel(ManufacturingUtil.getString("UWEquipmentGeneralPane.Department")), null); //部门
		//部门
		this.add(jPanel4, null);
		jPanel4.add(txtDeparment,  BorderLayout.CENTER);
		jPanel4.add(jPanel7,  BorderLayout.EAST);
		jPanel7.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Usedby")), BorderLayout.WEST);//使用人
		jPanel7.add(txtUsedBy,  BorderLayout.CENTER);

		this.add(new JLabel(ManufacturingUtil.getString("UWEquipmentGeneralPane.Manufacturer")), null);//制造商
		//制造商

		this.add(txtManufacturer, null);

		this.add(new JLabel(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.AsseNumber")), null);// 资产编号   
		//资产编号		
			add(txtAssetNumber, null);
			this.add(new JLabel(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.ModelNumber")), null); //"型号"
			//型号

			add(txtModelNumber, null);

			this.add(new JLabel(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.SerialNumber")), null); //序列号  
			//序列号

			this.add(txtSerialNumber, null);


			this.add(new JLabel(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.RunInfo")), null); // 运行信息  		
			//运行信息
			this.add(jPanel5, null);
			jPanel5.add(jPanel8,  BorderLayout.CENTER);




			jPanel11.add(new JLabel(ManufacturingUtil.getString("UWEquipmentGeneralPane.SinceLastMaintenance")),  BorderLayout.WEST);// 从上次维修以来的运行时间 
			jPanel11.add(txtSinceLastMaintenance,  BorderLayout.CENTER);




			this.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Type")), null);//类型  
			//类型

			this.add(txtType, null);

			this.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.WorkCenter")), null); // 工作中心  
			//工作中心

			this.add(txtWorkCenter, null);
			//工作中心只读
			txtWorkCenter.getTextField().setEditable(false);
			txtWorkCenter.getButton().setVisible(false);

			this.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Description")), null);// 描述   
			//描述
			this.add(jScrollPane1, null);

			this.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.EquiupmentNotes")), null); // 设备备注  
			//设备备注

			this.add(txtNote, null);
			
			this.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.UsePlaces")), null);
			//存放地点

			this.add(txtUsePlaces, null);		
			
			this.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.DateScrap")), null); // 设备报废日期  

			this.add(txtDateScrap, null);		
			
			// The description text area is placed inside the scroll pane that was added to the
			// form above.
			jScrollPane1.getViewport().add(txtDescription, null);

			jPanel8.add(jPanel13,  BorderLayout.WEST);


			jPanel10.add(new JLabel(ManufacturingUtil.getString("UWEquipmentGeneralPane.LastMonth")),  BorderLayout.WEST);// 上月
			jPanel10.add(txtLastMonth,  BorderLayout.CENTER);

			jPanel13.add(jPanel12, null);
			jPanel12.add(new JLabel(ManufacturingUtil.getString("UWEquipmentGeneralPane.TotalHrs")),  BorderLayout.WEST);// 总累计(小时) 
			jPanel12.add(txtTotalHrs,  BorderLayout.CENTER);


	}


	/**
	 * Does nothing when the step becomes active; field values are loaded once, in the constructor.
	 */
	public void afterActive()
	{

	}

	/**
	 * Always true: this step adds no extra condition before finishing.
	 */
	public boolean beforeFinish()
	{
		return true;
	}

	/**
	 * Always true, so this step never blocks the finish action.
	 */
	public boolean isFinishable()
	{
		return true;
	}

	/**
	 * Returns false at the first failed check, which keeps the user on this step. The checks run
	 * in a fixed order, and nothing is written to the object until all of them pass.
	 */
	public boolean beforeLeave()
	{
		// Runs before every check, so the checks and the values stored below all work on the text
		// as this call leaves it.
		ClientUtil.trimWindowTextFields(this);

		// The && chain stops at the first field that isDoubleDigit rejects, in the order run
		// hours, original cost, total power. The BigDecimal parsing further down depends on these
		// three checks having passed.
		if (ClientUtil.isDoubleDigit(ManufacturingUtil.getString("UWEquipmentGeneralPane.TotalHrs"), this.txtTotalHrs, this) &&
						ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.OriginalCost"), this.txtOriginalCost, this) &&
											ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.TotalPower"), this.txtTotalPower, this))
		{

			// Currency is mandatory: the message is shown here and the step refuses to advance.
			if (this.txtCurrency.getSelectedItem() == null || "".equals(this.txtCurrency.getSelectedItem().toString()))
			{
				CommonUI.showMessage(this, ManufacturingUtil.getString("UWEquipmentGeneralPane.CurrencyRequired"));
				return false;
			}

			// An empty department is allowed; a non-empty one must pass isAddressExistent.
			if (!this.txtDeparment.getText().equals(""))
			{
				if (!CVAddressActionManager.isAddressExistent(this, this.txtDeparment.getTextField()))
				{
					return false;
				}
			}
			// An empty manufacturer is allowed. Otherwise the id is looked up, and if it is not
			// found, focus moves back to the field.
			if (!this.txtManufacturer.getText().equals("") && 
					!MfrAddressActionManager.isAddressExistent(txtManufacturer.getTextField().getText(), true, this))
			{
				this.txtManufacturer.requestFocus();
				return false;
			}

			if (!this.txtWorkCenter.getText().equals(""))
			{
				try
				{
					// Asks the server whether the work center id exists; an unknown id puts focus
					// back on the field and shows a message.
					if (!ManServerActionManager.getInstance().isWorkCenterExist(this.txtWorkCenter.getText()))
					{
						//工作中心不存在，请重新输入
						this.txtWorkCenter.requestFocus();
						CommonUI.showMessage(this, ManufacturingUtil.getString("UWEquipmentGeneralPane.WorkCenterNotExist"));
						return false;
					}
				}
				catch (ServerActionException ex)
				{
					ClientUtil.showException(this, ex);
				}
			}

			AssetVO assetVO = null;
			String assetNumber = this.txtAssetNumber.getText();
			// When an asset number is given, it must match an asset found on the accounting
			// server. A server error also stops the step.
			if (!ClientUtil.isNullObject(assetNumber))
			{
				try
				{
					assetVO = AccountingServerActionManager.getInstance().findAssetByPk(this.txtAssetNumber.getText());
					if (assetVO == null)
					{
						//资产 不存在，请重新输入
						CommonUI.showMessage(this, ManufacturingUtil.getString("UWEquipmentGeneralPane.AssetNotExist"));
						this.txtAssetNumber.requestFocus();
						return false;
					}
				}
				catch (ServerActionException ex)
				{
					ClientUtil.showException(ex);
					return false;
				}



			}

			// Reached only after every check has passed. With no object there is nothing to
			// update, yet the step still succeeds.
			if (vo != null)
			{
				vo.setAssetNum(this.txtAssetNumber.getText());
				// getSelectedItem cannot be null here, because the currency check above returns
				// false in that case.
				vo.setCostCurrency(this.txtCurrency.getSelectedItem().toString());
				// Grouping commas are stripped before parsing, e.g. "1,234.5" becomes 1234.5.
				// Original cost and total power are parsed the same way.
				vo.setCurrentRunHours(new BigDecimal(this.txtTotalHrs.getText().replaceAll(",", "")));
				vo.setDepartmentId(this.txtDeparment.getText());
				vo.setDescription(this.txtDescription.getText());
				vo.setInstalledDate(this.txtDateInstalled.getSelectedDate());
				vo.setMaintenanceBy(this.txtUsedBy.getText());
				vo.setManufacturerId(this.txtManufacturer.getText());
				vo.setModel(this.txtModelNumber.getText());
				vo.setOriginalCost(new BigDecimal(this.txtOriginalCost.getText().replaceAll(",", "")));
				vo.setPowerUnit(this.txtPowerUnit.getSelectedItem().toString());
				vo.setSerial(this.txtSerialNumber.getText());
				vo.setStatus(this.txtStatus.getSelectedItem().toString());
				vo.setTotalPower(new BigDecimal(this.txtTotalPower.getText().replaceAll(",", "")));
				vo.setType(this.txtType.getText());
				vo.setWorkCenterId(this.txtWorkCenter.getText());
				vo.setEquipmentNotes(this.txtNote.getText());
				vo.setUseplaces(this.txtUsePlaces.getText());
				vo.setDatescrap(this.txtDateScrap.getSelectedDate());
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Always true: cancelling is never blocked by this step.
	 */
	public boolean isCancelable()
	{
		return true;
	}


	/**
	 * This step provides no help action.
	 */
	public void doHelp()
	{
	}






}
