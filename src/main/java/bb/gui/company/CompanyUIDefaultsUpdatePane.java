/*
 * Builds an editable panel of company-wide default settings, grouped into titled sections stacked
 * top to bottom: purchasing, work order, manufacturing, warehouse, quality, accounting and time
 * card. The constructor lays out every control and attaches listeners that show, hide or enable
 * dependent controls when the user clicks a checkbox. setVO copies a CompanyVO into the controls,
 * and it applies the same dependency rules again because programmatic setSelected calls do not
 * fire those action listeners. At the end, setVO asks the server whether stored stock locations
 * already use the location separator, and if they do it locks the separator choice.
 */
package bb.gui.company;

import bb.common.CompanyVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.GeneralUtil;
import bb.gui.base.PartUnitComboBox;
import bb.gui.base.VendorQualityStatusComboBox;
import bb.gui.base.WorkOrderControlByComboBox;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ExchangeRateTypeComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;
import bb.gui.swing.WorkCalendarPick;
import bb.gui.ware.warehouse.brwhs.WarehouseHomepageAllWarehousePane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

import twaver.swing.LabelValueLayout;

/**
 * Title: 公司默认属性
 */
public class CompanyUIDefaultsUpdatePane extends JPanel {
	JCheckBox cbReceivingPOWithZeroCost = new JCheckBox(); // 是否可接收零金额采购订单
	JCheckBox cbIncludePoTax = new JCheckBox(); // 采购含税价/无税价
	JCheckBox cbUsePOOfNARelating = new JCheckBox();
	PartUnitComboBox txtToolUnit = new PartUnitComboBox();
	JTextField txtWiSeq = new JTextField();
	JCheckBox cbEnableResetAvgHrs = new JCheckBox();//本月时间是否按照本月出勤时间维护
	JCheckBox cbShowAvgCostGrouth = new JCheckBox();
	// 仓库
	JCheckBox cbUseBranchWarehouse = new JCheckBox();
	JCheckBox cbSeparateCostBetweenBranchWarehouse = new JCheckBox(); //分仓成本计算
	JCheckBox cbWarningWhenTwoPartInOneLocation = new JCheckBox(); //库存量1时，同库位多零件提醒
	JCheckBox cbDeleteZeroLocation = new JCheckBox(); //库存量1中删除零库存库位
	JDatePicker txtLastInventory = new JDatePicker(); //最后一次盘点数量时间
	VendorQualityStatusComboBox txtAddressIdDefaultQaStatus = new VendorQualityStatusComboBox(); //默认QA状态
	JCheckBox cbUpcaseWorkInstructionSeq = new JCheckBox();  //工步是否需要大写
	// 工单
	WorkCalendarPick txtTimePeriod = new WorkCalendarPick();
	JLabel lbWOCostControl = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WOCostControl")); //工单成本限制
	JCheckBox cbWOCostControl = new JCheckBox();
	JLabel lbStartCost = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartCost")); //启用工单成本
	NumberTextField txtStartCost = new NumberTextField();
	JLabel lbOverPercent = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.OverPercent"));//超出标准百分比
	NumberTextField txtOverPercent = new NumberTextField();
	JPanel overPercentPane = new JPanel(new BorderLayout());
	JLabel lbControlBy = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ControlBy"));//控制方式
	WorkOrderControlByComboBox cbControlBy = new WorkOrderControlByComboBox();
	JCheckBox cbApproveSubWO = new JCheckBox();  //子工单是否需审查修改
	
	JCheckBox cbReceiveNeedIr = new JCheckBox(); //工单仓管员接收前是否需要 IR
	JCheckBox cbNeedPassForIssuingWO = new JCheckBox();  //发料时是否需要密码
	JCheckBox cbUseTaxCostforPO = new JCheckBox();//采购是否使用含税价
	JCheckBox cbUseTaxbyDefault = new JCheckBox();//默认含税
	JLabel lbUseTaxbyDefault = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseTaxbyDefault"));//默认含税
	BrowserButton btnSetupBranchWarehouse = new BrowserButton(); //设置分仓
	JCheckBox txtMakeGLWhenIssuingWO = new JCheckBox();   //仓管员接收完工单后，是否自动生成凭证
	JCheckBox txtAllowEmptyGL = new JCheckBox();  //允许凭证信息为空
	/**
	 * The picker is limited to department and vendor address types, so the default work order
	 * vendor can be either kind of address.
	 */
	AddressBrowserPickPane txtDefaultWOVendorId = new AddressBrowserPickPane(new String[]{Constant.CVAddressType.DEPARTMENT, Constant.CVAddressType.VENDOR}); //默认工单厂商
	
	/**
	 * The two strings name the exchange rate types the combo offers, and setVO selects one of them
	 * from the VO's stored value.
	 */
	ExchangeRateTypeComboBox txtExchangeRate = new ExchangeRateTypeComboBox(new String[]{"INDIRECTEXCHANGERATE", "DIRECTEXCHANGERATE"});
	JCheckBox  isEnabledAPorPA = new JCheckBox();//参与应付账款控制或者存货估价科目控制
	JRadioButton  txtAPRStorage = new JRadioButton();//应付账款控制（APR）
	JRadioButton  txtValuationStorage = new JRadioButton();//存货估价控制（PA）
	/**
	 * setVO loads this combo, but the constructor never adds it to any section.
	 */
	PAOffsetTypeComboBox cbPAOffsetType = new PAOffsetTypeComboBox(); //PA控制方式
	JCheckBox txtUnbilled = new JCheckBox(); //控制未开发票发票
	/**
	 * The remit address picker is limited to department addresses only.
	 */
	AddressBrowserPickPane txtRemitAddress = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);
	JCheckBox cbNeedPickerForIssuingWO = new JCheckBox();  //发料时是否需要拣货人
	JCheckBox cbUseRecoilConsumable = new JCheckBox();  //是否启用回条消耗
	JCheckBox cbAllowNegativeCreditOrDebit = new JCheckBox();  //允许负支付
	/**
	 * The fixed separator choices between a warehouse code and the rest of a location code. setVO
	 * selects by value, and setSplitCharEditable may lock this combo.
	 */
	JComboBox cbWarehouseLocationSplitChar = new JComboBox(new String[]{"-", "_", "@"});  //库位分隔符
	JLabel  lbWarehouseLocationSplitChar= new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WarehouseLocationSplitChar"));//库位分隔符标签
	JCheckBox cbUseOperationScrap = new JCheckBox();
	JCheckBox cbUseMutilQtyforAppling = new JCheckBox();
	JCheckBox cbOneGLForBatchPayment = new JCheckBox();
	JCheckBox cbEnableTracking = new JCheckBox();
	JCheckBox cbNcCodeOnlyOneLetterOrTwoNumber = new JCheckBox();
	private JLabel lbUsePriceWithTaxAsListPriceInVCP = new JLabel(CompanySettingsUtil.getString("CompanyUI.UsePriceWithTaxAsListPriceInVCP"));
	JCheckBox txtUsePriceWithTaxAsListPriceInVCP = new JCheckBox();
	JLabel lbIncludeSoTax = new JLabel(CompanySettingsUtil.getString("CompanyUI.IncludeSoTax"));
	JCheckBox txtIncludeSoTax = new JCheckBox();
	/**
	 * The items stay as raw English strings, and setVO selects one of them by exact value, while
	 * the renderer shows a localized label. Example: "always Debit" becomes "ALWAYS DEBIT", then
	 * "ALWAYSDEBIT", and is shown as the text for key "DirectionExchProfitLoss.ALWAYSDEBIT".
	 * "Debit and Credit" resolves through "DirectionExchProfitLoss.DEBITANDCREDIT".
	 */
	JComboBox cbDirectionExchProfitLossAccount = new JComboBox(new String[]{"always Debit", "Debit and Credit"}){
	    @Override
		public ListCellRenderer getRenderer() {
			return new DefaultListCellRenderer() {
				@Override
				public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected,
						final boolean cellHasFocus) {
					// Letting the default renderer run first keeps its selection colours and focus
					// border, and only the text is replaced afterwards.
					super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					// A null value, such as an empty selection, keeps the blank text that the
					// default renderer set.
					if (value != null) {
						String text = value.toString().toUpperCase().replace(" ", "");
						text = "DirectionExchProfitLoss." + text;
						setText(GeneralUtil.getString(text));
					}
					return this;
				}
			};
		}
	};
	
	JCheckBox cbEmpMultiJobAllowed = new JCheckBox();		//员工多工单并行开启
	JCheckBox cbUseSpecific = new JCheckBox();	//工艺路线辅助项是否为指定
	JCheckBox cbSplitLoginRecord = new JCheckBox();//是否拆分上下班记录
	
	/**
	 * Sections are added in the order they appear on screen, because VerticalLayout stacks them.
	 * The listeners here react only to user clicks, so the initial visible and enabled states come
	 * from setVO.
	 */
	public CompanyUIDefaultsUpdatePane() {
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setLayout(new VerticalLayout());
		// In the constraint strings, labels take the first index and controls the second.
		// Four-part constraints such as "0,2,1,2" hold note labels that stretch across the whole
		// row.
		JPanel pane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0}, new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0}, 10, 1));
		pane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("CompanyUIGeneralPane.Purchasing")));
		//零金额采购订单
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ReceivingPOWithZeroCost")), "0,0");
		pane.add(cbReceivingPOWithZeroCost, "1,0");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.IncludePoTax")), "0,1");
		pane.add(cbIncludePoTax, "1,1");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.IncludePoTaxNote")), "0,2,1,2");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UsePOOfNARelating")), "0,3");
		pane.add(cbUsePOOfNARelating, "1,3");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseTaxCostforPO")), "0,4");
		// A row of alternating checkbox and label cells, so the dependent tax options sit beside
		// the main PO-tax checkbox.
		JPanel withTaxPane = new JPanel(new TableLayoutEx(new double[]{-1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0}, new double[]{-1.0}, 5, 1));
		withTaxPane.add(cbUseTaxCostforPO, "0,0");
		withTaxPane.add(lbUseTaxbyDefault, "1,0");
		withTaxPane.add(cbUseTaxbyDefault, "2,0");
		withTaxPane.add(lbUsePriceWithTaxAsListPriceInVCP, "3,0");
		withTaxPane.add(txtUsePriceWithTaxAsListPriceInVCP, "4,0");
		withTaxPane.add(lbIncludeSoTax, "5,0");
		withTaxPane.add(txtIncludeSoTax, "6,0");
		pane.add(withTaxPane, "1,4");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowAvgCostGrouth")), "0,5");
		pane.add(cbShowAvgCostGrouth, "1,5");
		// The default-tax row appears only when PO tax pricing is on. The VCP list price and sales
		// order tax options need both PO tax and default tax. Example: PO tax on and default tax
		// off shows only the default-tax label and checkbox.
		cbUseTaxCostforPO.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cbUseTaxbyDefault.setVisible(cbUseTaxCostforPO.isSelected());
				lbUseTaxbyDefault.setVisible(cbUseTaxCostforPO.isSelected());
				lbUsePriceWithTaxAsListPriceInVCP.setVisible(cbUseTaxCostforPO.isSelected() && cbUseTaxbyDefault.isSelected());
				txtUsePriceWithTaxAsListPriceInVCP.setVisible(cbUseTaxCostforPO.isSelected() && cbUseTaxbyDefault.isSelected());
				lbIncludeSoTax.setVisible(cbUseTaxCostforPO.isSelected() && cbUseTaxbyDefault.isSelected());
				txtIncludeSoTax.setVisible(cbUseTaxCostforPO.isSelected() && cbUseTaxbyDefault.isSelected());
			}
		});
		
		// This handler repeats only the second rule of the listener above, because toggling
		// default tax cannot change whether the default-tax row itself is visible.
		cbUseTaxbyDefault.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				lbUsePriceWithTaxAsListPriceInVCP.setVisible(cbUseTaxCostforPO.isSelected() && cbUseTaxbyDefault.isSelected());
				txtUsePriceWithTaxAsListPriceInVCP.setVisible(cbUseTaxCostforPO.isSelected() && cbUseTaxbyDefault.isSelected());
				lbIncludeSoTax.setVisible(cbUseTaxCostforPO.isSelected() && cbUseTaxbyDefault.isSelected());
				txtIncludeSoTax.setVisible(cbUseTaxCostforPO.isSelected() && cbUseTaxbyDefault.isSelected());
			}
		});
		
		add(pane);
		//工单
		pane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0}, new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -2.0, -1.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0}, 10, 1));
		pane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WorkOrder")));
		pane.add(lbWOCostControl, "0,0");
		pane.add(cbWOCostControl, "1,0");
		pane.add(lbStartCost, "0,1");
		pane.add(txtStartCost, "1,1");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsUpdatePane.initCostDescription")), "0,2,1,2");
		pane.add(lbOverPercent, "0,3");
		// Added with no constraint, the number field goes to BorderLayout's centre and takes the
		// width, while the percent sign stays at the east edge.
		overPercentPane.add(txtOverPercent);
		overPercentPane.add(new JLabel("%"), BorderLayout.EAST);
		pane.add(overPercentPane, "1,3");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsUpdatePane.percentDescription")), "0,4,1,4");
		pane.add(lbControlBy, "0,5");
		pane.add(cbControlBy, "1,5");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.TimePeriod")), "0,6");
		pane.add(txtTimePeriod, "1,6");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.AutoApproveSubWO")), "0,7");
		pane.add(cbApproveSubWO, "1,7");
		JLabel lbDefaultWOVendorId = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsUpdatePane.DefaultWOVendorID"));
		pane.add(lbDefaultWOVendorId, "0,8");
		pane.add(txtDefaultWOVendorId, "1,8");
		// The password-for-issuing row is laid out only when this check passes. setVO still loads
		// the checkbox either way, so its value is kept even while hidden.
		if(CompanySettingsUtil.isSeparateCVAddress(this)){
			pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.NeedPass")), "0,9");
			pane.add(cbNeedPassForIssuingWO, "1,9");
		}
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WOpickerisnotnullwhenship")), "0,10");
		pane.add(cbNeedPickerForIssuingWO, "1,10");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseRecoilingConsumable")), "0,11");
		pane.add(cbUseRecoilConsumable, "1,11");
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseOperationScrap")), "0,12");
		pane.add(cbUseOperationScrap, "1,12"); 
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseMutilQtyforAppling")), "0,13");
		pane.add(cbUseMutilQtyforAppling, "1,13"); 
		add(pane);

		//制造
		pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Manufacturing"));
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.UpcaseWorkInstructionSeq")), null); //A~Z是否需要大写
		pane.add(cbUpcaseWorkInstructionSeq, null);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ToolUnit")), null);
		pane.add(txtToolUnit, null);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WISeqLength")), null);
		// This default length of 3 shows until setVO replaces it with the stored value.
		txtWiSeq.setText(ClientUtil.getNumberString(3));
		pane.add(txtWiSeq);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.enableResetAvgHrs")));
		pane.add(cbEnableResetAvgHrs);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseSpecificForWC")));
		pane.add(cbUseSpecific);
		add(pane);
		
		//仓库
		pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Warehouse"));
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIGeneralPane.UsingBranchWarehouse")));
		// The branch warehouse checkbox, the setup button and the separator chooser share one row
		// cell, so they all sit beside the single section label.
		JPanel branchWarehousePane = new JPanel(new TableLayoutEx(new double[]{-2.0, -2.0, -2.0, -1.0}, new double[]{-2.0}, 5, 5));
		branchWarehousePane.add(cbUseBranchWarehouse, "0,0");
		branchWarehousePane.add(btnSetupBranchWarehouse, "1,0");
		branchWarehousePane.add(lbWarehouseLocationSplitChar,"2,0");
		branchWarehousePane.add(cbWarehouseLocationSplitChar,"3,0");
		btnSetupBranchWarehouse.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.SetupBranchWarehouse"));
		btnSetupBranchWarehouse.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// doClick fires the new pane's search-button listeners right away, on the calling
				// event thread.
				new WarehouseHomepageAllWarehousePane().getSearchButton().doClick();
			}
		});
		// This is one of two listeners on the same checkbox. It handles only the separator's
		// visibility, and the one registered near the end of the constructor handles the cost
		// checkbox and the setup button. Both run on every click.
		cbUseBranchWarehouse.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				lbWarehouseLocationSplitChar.setVisible(cbUseBranchWarehouse.isSelected());
				cbWarehouseLocationSplitChar.setVisible(cbUseBranchWarehouse.isSelected());
			}
		});
		pane.add(branchWarehousePane);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIGeneralPane.SeparateCostBetweenBranchWarehouse")));
		pane.add(cbSeparateCostBetweenBranchWarehouse);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.WarningWhenTwoPartInOneLocation")));
		pane.add(cbWarningWhenTwoPartInOneLocation);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.DeleteZeroLocation")));
		pane.add(cbDeleteZeroLocation);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.LastInventory")), null); //最后一次盘点数量时间
		pane.add(txtLastInventory, null);
		add(pane);
		//质量
		pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Quality"));
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.AddressIdDefaultQaStatus")));//默认QA状态
		pane.add(txtAddressIdDefaultQaStatus);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ReceiveNeedIR")));
		pane.add(cbReceiveNeedIr);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.EnableTracking")));
		pane.add(cbEnableTracking);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.NCCodeCanOnlyBeOneLetterOrTwoNumber")));
		pane.add(cbNcCodeOnlyOneLetterOrTwoNumber);
		add(pane);
		//金融
		pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Accounting"));
		//工单
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.MakeGLWhenReceiveWO")));
		pane.add(txtMakeGLWhenIssuingWO);
		//是否允许凭证为空
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.AllowEmptyGL")));
		pane.add(txtAllowEmptyGL);
		
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ExchangeRate")));
		pane.add(txtExchangeRate);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.EnableAPRorPA")));//参与应付账控制或者存货估价科目控制
		JPanel pane1=new JPanel(new TableLayoutEx(new double[]{-1.0, -2.0, -1.0, -2.0, -1.0, -2.0}, new double[]{-2.0}, 5, 0));
		pane1.add(isEnabledAPorPA,"0,0");
		// The group keeps at most one of the APR and PA radio buttons selected at a time.
		ButtonGroup group=new ButtonGroup();
		group.add(txtAPRStorage);
		group.add(txtValuationStorage);
		pane1.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.APRStorageLabel")),"1,0"); //应付账款控制（APR）
		pane1.add(txtAPRStorage,"2,0");
		pane1.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ValuationStorageLabel")),"3,0");//存货估价控制（PA）
		pane1.add(txtValuationStorage,"4,0");
		pane.add(pane1);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseUnbilled")));
		pane.add(txtUnbilled);//控制未开发票发票
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.RemitAddressID")));
		pane.add(txtRemitAddress);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.AllowNegativeCreditOrDebit")));
		pane.add(cbAllowNegativeCreditOrDebit);
		//批量付款是否合并生成凭证
		if (CompanySettingsUtil.isChinaAccount()) {
			pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.OneGLForBatchPayment")));
			pane.add(cbOneGLForBatchPayment);
		}
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.DirectionExchProfitLossAccount")));
		pane.add(cbDirectionExchProfitLossAccount);
		add(pane);
		
		pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.TimeCard"));
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.EmpMultiJobAllowed")));
		pane.add(cbEmpMultiJobAllowed);
		pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.SplitLoginRecord")));
		pane.add(cbSplitLoginRecord);
		add(pane);
		
		// initial
		txtStartCost.setBorder(new JTextField().getBorder());
		txtOverPercent.setBorder(new JTextField().getBorder());
		cbWOCostControl.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				setWOCostControl();
			}
		});
		//选择启用分仓复选框时，对应修改分仓成本计算复选框
		cbUseBranchWarehouse.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
            	//当启用分仓复选框未勾选，分仓成本计算复选框置灰，并取消其选择
                if (!cbUseBranchWarehouse.isSelected()) {
                	cbSeparateCostBetweenBranchWarehouse.setSelected(false);
                	cbSeparateCostBetweenBranchWarehouse.setEnabled(false);
        			btnSetupBranchWarehouse.setVisible(false);
                }else{
                	cbSeparateCostBetweenBranchWarehouse.setEnabled(true);
        			btnSetupBranchWarehouse.setVisible(true);
                }
            }
        });
		// The radio buttons keep their selection while disabled. Only their enabled state follows
		// this checkbox.
		isEnabledAPorPA.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
            	if (isEnabledAPorPA.isSelected()) {
            		txtAPRStorage.setEnabled(true);
                	txtValuationStorage.setEnabled(true);
				}else{
					txtAPRStorage.setEnabled(false);
					txtValuationStorage.setEnabled(false);
				}
            }
        });
	}

	/**
	 * 加载时获取库位分隔符是否可编辑
	 */
	private void setSplitCharEditable(final CompanyVO vo){
		// Visibility follows the VO's stored flag rather than the checkbox. The caller runs this
		// after the checkbox is set from the same VO, so the two agree.
		lbWarehouseLocationSplitChar.setVisible(vo.isUseBranchWarehouse());
		cbWarehouseLocationSplitChar.setVisible(vo.isUseBranchWarehouse());
		try {
			String split =vo.getWarehouseLocationSplitChar();
			// 转义单引号，避免拼接SQL出错
			if (split != null) {
				split = split.replace("'", "''");
			}
			// The query counts on-hand rows whose location begins with their own warehouse code
			// followed by the separator. Example: with whs "W1" and separator "-", the pattern is
			// "W1-%", so a locate of "W1-A01" is counted. Rows with an empty warehouse code are
			// excluded.
			String sql ="select count(*) from pt_onhand where locate like concat(whs,'"+split+"%') and whs != '' ";
			int count = CompanySettingServerActionManager.getInstance().getAppDataCountBySql(sql, new HashMap());
			// Locking the combo when any location already uses the separator stops a change that
			// would no longer match the stored location codes.
			if(count>0){
				cbWarehouseLocationSplitChar.setEnabled(false);
			}
		} catch (ServerActionException e) {
			// A failed server call is shown to the user. The separator then stays editable, and
			// its visibility has already been set above.
			ClientUtil.showException(e);
		}
	}
	/**
	 * The vo must not be null, because it is dereferenced right away. Each call overwrites every
	 * loaded control, so the panel can be reloaded with another company's values.
	 */
	public void setVO(final CompanyVO vo) {
		cbIncludePoTax.setSelected(vo.isIncludePoTax());
		
		cbUsePOOfNARelating.setSelected(vo.isRefNAPO());
		// The match ignores case, so "y" ticks the box, while null or any other value leaves it
		// clear.
		cbUpcaseWorkInstructionSeq.setSelected("Y".equalsIgnoreCase(vo.getUpcaseWorkInstructionSeq()));
		cbReceivingPOWithZeroCost.setSelected(vo.isReceivingPOZeroCost());
		txtExchangeRate.setSelectedItem(vo.getExchangeRate());
		//isEnabledAPorPA 参与应付账款控制或者存货估价科目控制
		isEnabledAPorPA.setSelected(vo.getExtBooleanProperty("isEnabledAPorPA"));
		// With control enabled, the stored valuation flag chooses PA and any other value chooses
		// APR. With control off, APR is preselected and both radio buttons are disabled, matching
		// the state that unticking the checkbox gives in the constructor's listener.
		if (isEnabledAPorPA.isSelected()) {
			//txtAPRStorage 应付账款控制(APR)
			if (vo.isValuationStorage()) {
				txtValuationStorage.setSelected(true);
			}else{
				txtAPRStorage.setSelected(true);
			}
		}else{
			txtAPRStorage.setSelected(true);
			txtValuationStorage.setEnabled(false);
			txtAPRStorage.setEnabled(false);
		}
		txtToolUnit.setSelectedItem(vo.getToolUnit());
		txtWiSeq.setText(ClientUtil.getNumberString(vo.getWiSeqLength()));
		cbEnableResetAvgHrs.setSelected(vo.isEnableToResetAvgHrs());
		cbShowAvgCostGrouth.setSelected(vo.getExtBooleanProperty("showAvgCostGrouthInPoi"));
		txtAddressIdDefaultQaStatus.setSelectedItem(vo.getAddressIdDefaultQaStatus());
		txtTimePeriod.setText(vo.getWorkTimePeriod());
		cbWOCostControl.setSelected(vo.isUseWorkOrderCostControl());
		txtStartCost.setText(vo.getWorkOrderCostStart());
		txtOverPercent.setText(vo.getWorkOrderOverPercent());
		cbControlBy.setSelectedItem(vo.getWorkOrderCostControlBy());
		cbReceiveNeedIr.setSelected(vo.isReceiveNeedIr());
		cbApproveSubWO.setSelected(vo.isApproveSubWO());
		cbNeedPassForIssuingWO.setSelected(vo.isNeedPassforIssuingWO());
		cbUseTaxCostforPO.setSelected(vo.isUseIncludeTaxCostforPO());
		
		// Visibility is derived from the VO's flags, since setSelected above does not trigger the
		// constructor's tax listeners.
		cbUseTaxbyDefault.setSelected(vo.isUsePriceWithTaxDefault());
		cbUseTaxbyDefault.setVisible(vo.isUseIncludeTaxCostforPO());
		lbUseTaxbyDefault.setVisible(vo.isUseIncludeTaxCostforPO());
		
		if(vo.getPartNumberGenerateType()!=null && !vo.getPartNumberGenerateType().trim().isEmpty()){
		}
		cbUseBranchWarehouse.setSelected(vo.isUseBranchWarehouse());
		cbSeparateCostBetweenBranchWarehouse.setSelected(vo.isSeparateCostBetweenWarehouse());
		// This mirrors the constructor's branch-warehouse listener, so the cost option is greyed
		// out when branch warehouses are off.
		cbSeparateCostBetweenBranchWarehouse.setEnabled(vo.isUseBranchWarehouse());
		cbDeleteZeroLocation.setSelected(vo.isDeleteZeroLocation());
		txtLastInventory.setSelectedDate(vo.getLastInventory()); //最后一次盘点数量时间
		cbWarningWhenTwoPartInOneLocation.setSelected(vo.isWarningWhenTwoPartInOneLocation());
		//分仓主开关按钮未勾选，隐藏分仓维护按钮
		btnSetupBranchWarehouse.setVisible(vo.isUseBranchWarehouse());
		txtMakeGLWhenIssuingWO.setSelected(vo.isMakeGLWhenReceivingWO());
		txtAllowEmptyGL.setSelected(vo.isAllowEmptyGL());
		txtDefaultWOVendorId.setText(vo.getDefaultWOVendorID());
		cbPAOffsetType.setSelectedItem(vo.getPaOffsetType());
		txtUnbilled.setSelected(vo.isUnbilled());
		txtRemitAddress.setText(vo.getRemitAddressId());
		cbNeedPickerForIssuingWO.setSelected(vo.isNeedPickerforIssuingWO());
		cbUseRecoilConsumable.setSelected(vo.isRecoil());
		//负支付
		cbAllowNegativeCreditOrDebit.setSelected(vo.isAllowNegativeCreditOrDebit());
		
		cbWarehouseLocationSplitChar.setSelectedItem(vo.getWarehouseLocationSplitChar());
		cbUseOperationScrap.setSelected(vo.isUseOperationScrap());
		cbUseMutilQtyforAppling.setSelected(vo.isUseMultiQtyforApplying());
		// This call is needed because setting cbWOCostControl above does not fire its listener.
		// Without it, the start-cost and percent fields would keep whatever enabled state they had
		// before.
		setWOCostControl();
		//批量付款是否合并生成凭证
		cbOneGLForBatchPayment.setSelected(vo.isOneGLForBatchPayment());
		cbEnableTracking.setSelected(vo.isEnableTracking());
		cbNcCodeOnlyOneLetterOrTwoNumber.setSelected(vo.isNcCodeOnlyOneLetterOrTwoNumber());
		// The same rule as the tax listeners: these options show only when both PO tax pricing and
		// default tax are on.
		lbUsePriceWithTaxAsListPriceInVCP.setVisible(vo.isUsePriceWithTaxDefault() && vo.isUseIncludeTaxCostforPO());
		txtUsePriceWithTaxAsListPriceInVCP.setVisible(vo.isUsePriceWithTaxDefault() && vo.isUseIncludeTaxCostforPO());
		txtUsePriceWithTaxAsListPriceInVCP.setSelected(vo.isUsePriceWithTaxAsListPriceInVCP());
		lbIncludeSoTax.setVisible(vo.isUsePriceWithTaxDefault() && vo.isUseIncludeTaxCostforPO());
		txtIncludeSoTax.setVisible(vo.isUsePriceWithTaxDefault() && vo.isUseIncludeTaxCostforPO());
		// Any non-empty stored value ticks the box, whatever its content. Null or an empty string
		// clears it.
		txtIncludeSoTax.setSelected(vo.getIncludeSoTax() != null && !"".equals(vo.getIncludeSoTax()));
		// Because the combo is not editable, a stored value that matches neither item string is
		// expected to leave the previous selection unchanged.
		cbDirectionExchProfitLossAccount.setSelectedItem(vo.getDirectionExchProfitLossAccount());
		cbEmpMultiJobAllowed.setSelected(vo.isEmpMultiJobAllowed());
		cbUseSpecific.setSelected(vo.getExtBooleanProperty("useSpecificForWC"));
		cbSplitLoginRecord.setSelected(vo.getExtBooleanProperty("splitLoginRecord"));
		// This runs last, so the branch-warehouse state and the separator are already loaded. It
		// makes one server round trip on every setVO call.
		setSplitCharEditable(vo);
	}

	/**
	 * Both cost threshold fields are enabled only while work order cost control is ticked. The
	 * constructor's listener and setVO both call this so the two paths give the same state.
	 */
	private void setWOCostControl() {
		final boolean b = cbWOCostControl.isSelected();
		txtStartCost.setEnabled(b);
		txtOverPercent.setEnabled(b);
	}

	/**
	 * Each section built here gets ten-pixel and one-pixel spacing values and a title border from
	 * ClientUtil, and its caller fills it with label and control pairs.
	 */
	private JPanel createPane(final String title) {
		final JPanel pane = new JPanel(new LabelValueLayout(10, 1));
		pane.setBorder(ClientUtil.createTitleBorder(title));
		return pane;
	}
}
