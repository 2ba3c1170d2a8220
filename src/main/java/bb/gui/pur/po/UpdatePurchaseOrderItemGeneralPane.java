/*
 * Edits one purchase order item in a Swing panel: a left column for the part, dates, status and
 * reference documents, a right column for quantities, PO-unit conversion, prices, discount and
 * tax, and, when a company setting is on, a bottom row of average received costs and their growth.
 * The constructor reads the item and its order from the parent UI, loads the averages, picks the
 * status choices and calls init to build the layout and attach the listeners. setVO then fills the
 * fields while the isUpdate flag is raised, so the date listener stays quiet during the load.
 * After that, listeners keep ship and arrival dates, PO-unit and base quantities, and the growth
 * figures in step. isCanClosed checks the inputs, and the status listener calls it when CLOSED is
 * chosen.
 */
package bb.gui.pur.po;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.BB2RefDocListPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.ItemPriceSynchronizer;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The constructor reads parent.vo and parent.itemPane.vo straight away, so both must be set on the
 * parent before this pane is created.
 */
public class UpdatePurchaseOrderItemGeneralPane extends javax.swing.JPanel {

	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	/**
	 * Eight columns in one row, pairing each average-cost label with its field. Components go into
	 * it in init only when the average-cost setting is on.
	 */
	JPanel buttomPane = new JPanel(new TableLayoutEx(new double[] {
			-2.0, -1.0,
			-2.0, -1.0,
			-2.0, -1.0,
			-2.0, -1.0 }, new double[] { -2.0 },
			2, 0));
	/**
	 * Label texts are looked up once, when the field is created, so they follow the locale in
	 * force at that moment.
	 */
	JLabel lbAvgCostLastYear = new JLabel(PurchasingUtil
			.getString("UpdatePurchaseOrderItemGeneralPane.AvgCostLastYear"));
	JLabel lbAvgCostGrouthLastYear = new JLabel(
			PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.AvgCostGrowthLastYear"));
	JLabel lbAvgCostYearBeforeLast = new JLabel(
			PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.AvgCostYearbeforeLast"));
	JLabel lbAvgCostGrouthYearBeforeLast = new JLabel(
			PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.AvgCostGrowthYearBeforeLast"));
	JLabel lbLocalCurrency = null;
	/**
	 * initAvgCostData writes the two average fields, and updateAvgCostGrouth writes the two growth
	 * fields.
	 */
	DisplayTextField txtAvgCostLastYear = new DisplayTextField(true);
	DisplayTextField txtAvgCostGrouthLastYear = new DisplayTextField(true);
	DisplayTextField txtAvgCostYearBeforeLast = new DisplayTextField(true);
	DisplayTextField txtAvgCostGrouthYearBeforeLast = new DisplayTextField(true);
	/**
	 * Both column panes get components in label, field order, and init adds them in that order, so
	 * the add order sets which label sits beside which field.
	 */
	TableLayout leftPaneLayout = new TableLayout(10, 0, true);
	TableLayout rightPaneLayout = new TableLayout(10, 0, true);

	JLabel lbPONumber = new JLabel();
	DisplayTextField txtPONumber = new DisplayTextField();
	JLabel lbItemNumber = new JLabel();
	JTextField txtItemNumber = new JTextField();
	JLabel lbPart = new JLabel();

	JLabel lbRevision = new JLabel();

	JPanel jPanel1 = new JPanel();
	JLabel lbDescription = new JLabel();
	JTextArea txtDescription = new JTextArea(3, 1);
	JLabel lbShipDate = new JLabel();
	
	JLabel lbStatus = new JLabel();
	/**
	 * These two entries are only the starting list. The constructor replaces the model before init
	 * runs.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] {
			"OPEN", "CLOSED" });

	JLabel lbComments = new JLabel();

	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	JLabel lbQtyOrdered = new JLabel();

	JTextField txtQtyOrdered = new JTextField();
	JLabel lbQtyReceived = new JLabel();
	DisplayTextField txtQtyReceived = new DisplayTextField();
	JLabel lbUnit = new JLabel();
	JTextField txtUnit = new JTextField();
	JCheckBox cbEnablePoUnit = new JCheckBox(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.EnablePoUnit"));
	JTextField txtPoUnit = new JTextField();
	JTextField txtPoUnitTransferRate = new JTextField();
	JTextField txtPoUnitQty = new JTextField();
	JTextField txtPoUnitPrice = new JTextField();
	JLabel lbPricePerUnit = new JLabel();

	JPanel discountPane = new JPanel();
	JLabel lbExtPrice = new JLabel();

	JPanel taxPane = new JPanel();
	JLabel lbRefDoc2 = new JLabel();
	/**
	 * Picking a part resets the part of this list, and isCanClosed reads its entries when the part
	 * number is NA.
	 */
	BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false, false, false,
			false);
	/**
	 * Picking a part refreshes the reference-document part, the PO unit, the average costs and the
	 * growth, in that order. The averages must be loaded before the growth is worked out.
	 */
	PartEditBrowersPane txtPart=new PartEditBrowersPane(){
		// partPK is replaced before initAvgCostData runs, because that method queries the server
		// with partPK. Unlike the constructor, this path does not check the average-cost setting
		// before loading.
		public void onClick() {
			UpdatePurchaseOrderItemGeneralPane.this.txtRefDoc2.setPartPK(
					UpdatePurchaseOrderItemGeneralPane.this.txtPart.getPartNumber(),
					UpdatePurchaseOrderItemGeneralPane.this.txtPart.getPartType());
			UpdatePurchaseOrderItemGeneralPane.this.updatePoUnit();//更新PO UI
			// Marks the parent UI after a part is picked from the browser.
			parent.isNewPart=true;
			partPK=new PartPK(UpdatePurchaseOrderItemGeneralPane.this.txtPart.getPartNumber(), UpdatePurchaseOrderItemGeneralPane.this.txtPart.getPartType());
			initAvgCostData();
			//选择不同零件编号时，显示的上年的受订成本相应变化
			updateAvgCostGrouth();
		};
	};
	JLabel lbPrivateNotes = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();

	JTextArea txtPrivateNotes = new JTextArea();

	BorderLayout borderLayout1 = new BorderLayout();
	JTextField txtRevision = new JTextField();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel lbDWG = new JLabel();

	DisplayTextField txtDwg = new DisplayTextField();
	JDatePicker txtShipDate = new JDatePicker();
	/**
	 * Six cells in one row: ship date, a plus sign, days, the days label, an equals label, then
	 * the arrival date.
	 */
	JPanel shipDateAndArrivalDatePane = new JPanel(new TableLayoutEx(new double[] {
			-1.0, -2.0,
			-2.0, -2.0,
			-2.0, -1.0 }, new double[] { -2.0 },
			2, 0));

	JTextField txtDays = new JTextField();
	BorderLayout borderLayout5 = new BorderLayout();
	JTextField txtPricePerUnit = new JTextField();
	JPanel pricePane = new JPanel(new BorderLayout());
	JLabel lbPriceCurrency = new JLabel("   ");
	JLabel lbTaxPriceCurrency = new JLabel("  ");
	JPanel discountTotalPane = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JLabel jLabel20 = new JLabel();
	JTextField txtDiscount = new JTextField();
	BorderLayout borderLayout7 = new BorderLayout();
	JTextField txtExtPrice = new DisplayTextField();
	JPanel taxTotalPane = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	JLabel jLabel21 = new JLabel();
	JTextField txtTaxRate = new JTextField();
	JTextField txtTaxTotal = new DisplayTextField();
	JLabel lbShipStatus = new JLabel(PurchasingUtil
			.getString("UpdatePurchaseOrderItemGeneralPane.ShippingStatus"));
	JLabel lbShipVia = new JLabel(PurchasingUtil
			.getString("UpdatePurchaseOrderItemGeneralPane.ShipVia"));
	DisplayTextField txtShipStatus = new DisplayTextField();
	JTextField txtShipVia = new JTextField();
	JLabel lbOriginalDate = new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.OriginalDate"));
	JDatePicker txtOriginalDate = new JDatePicker();
	JLabel lbDiscTotal = new JLabel(PurchasingUtil
			.getString("UpdatePurchaseOrderItemGeneralPane.TotalDisc"));
	JTextField txtDiscountTotal = new DisplayTextField();
	JTextField txtItemGrandTotal = new DisplayTextField();
	JLabel lbRefDoc1 = new JLabel();
	/**
	 * Starts as a parseable number, so the growth listener can read it even before setVO fills the
	 * pane.
	 */
	JTextField txtNetPrice = new DisplayTextField("0.0000");
	/**
	 * Set from the parent in the constructor. isCanClosed reads its status to put the combo back;
	 * setVO works on its own parameter of the same name.
	 */
	PurchaseOrderItemVO vo = null;
	JButton btnChangeTime = new BB2UIButton(IconStore.REFRESH_ICON);
	JPanel originalPane=new JPanel(new BorderLayout());
	JDatePicker txtArrivalDate=new JDatePicker();
	/**
	 * Raised by setVO and updateArrivalDate while they write fields; the date listener does
	 * nothing while it is true.
	 */
	boolean isUpdate = false;

	UpdatePurchaseOrderItemUI parent = null;

	JPanel poUnitPane = new JPanel();
	JRadioButton rbWithTax = new JRadioButton(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.WithTax"));
	JRadioButton rbWithoutTax = new JRadioButton(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.WithoutTax"));
	JTextField txtIncludeTaxCost = new JTextField();//含税单价
	//参考单据1
	BB2RefDocListPane txtRefDoc1 = new BB2RefDocListPane(true, true);
	/**
	 * setVO shows this box when the part is NA and the company requires it; updatePoUnit hides it
	 * for any found part and then shows it again for NA.
	 */
	JCheckBox cbIcrRequiredWhenNAReceiver = new JCheckBox(PurchasingUtil
			.getString("UpdatePurchaseOrderItemGeneralPane.NAReceiveNeedIR"));
	
	/**
	 * Used as the background of the fields marked important, such as quantity, prices, discount,
	 * tax rate and dates.
	 */
	private Color importantFieldColor = CompanySettingsUtil.getChangedApprovalColor(this);
	
	private boolean usePriceWithTax = false;
	/**
	 * Created in init by ClientUtil.setupPriceInteraction, and setVO calls it right away, so setVO
	 * must not run before init.
	 */
	private ItemPriceSynchronizer priceSynchronizer = null;
	//显示零件的Lead_Time
	private DisplayTextField txtLeadTime=new DisplayTextField();
	private BigDecimal avgCostLastYear=BigDecimal.ZERO;//去年受订平均成本
	private BigDecimal avgCostYearBeforeLast=BigDecimal.ZERO;//前年受订平均成本
	private BigDecimal avgCostGrowthLastYear=BigDecimal.ZERO;//相对于去年受订平均成本增长率
	private BigDecimal avgCostGrowthYearBeforeLast=BigDecimal.ZERO;//相对于前年受订平均成本增长率
	/**
	 * Starts at one so the division by exchange in updateAvgCostGrouth works even if
	 * initAvgCostData never ran; it then takes the PO's exchange.
	 */
	private BigDecimal exchange=BigDecimal.ONE;
	private PurchaseOrderVO purchaseOrderVo=null;
	private String localCurrency=null;
	//用于查询"去年受订平均成本"等数据
	private PartPK partPK=null;
	/**
	 * Read once when the pane is built and used to format both average costs.
	 */
	int decimalLength=CompanySettingsUtil.getDecimalLength();

	/**
	 * Order: state from the parent, average costs, reference-document setup, status model, then
	 * layout and listeners in init.
	 */
	public UpdatePurchaseOrderItemGeneralPane(UpdatePurchaseOrderItemUI parent) {
		//init data
		this.parent = parent;
		vo = parent.vo;
		purchaseOrderVo=parent.itemPane.vo;
		// partPK has to be set before initAvgCostData, which uses it in the server query. Picking
		// another part replaces it.
		partPK=new PartPK(vo.getPartNumber(), vo.getPartType());
		// With the setting off, the four average and growth BigDecimals stay ZERO and no server
		// call is made.
		if (CompanySettingsUtil.getCompanySettingBooleanValue("showAvgCostGrouthInPoi")) {
			initAvgCostData();
		}
		// Both reference-document lists get the same order number, item number and part, so either
		// can look up documents for this line.
		txtRefDoc1.setOrderNumber(vo.getPk().getPurchaseOrderNumber(), vo
				.getPk().getPurchaseOrderItemNumber());
		txtRefDoc1.setPartPK(vo.getPartNumber(), vo.getPartType());
		txtRefDoc2.setOrderNumber(vo.getPk().getPurchaseOrderNumber(), vo
				.getPk().getPurchaseOrderItemNumber());
		txtRefDoc2.setPartPK(vo.getPartNumber(), vo.getPartType());
		
		//如果POI处于某些状态，就不能关单
		String poStatus=getPurchaseOrderStatusByPoNumber(vo.getPk().getPurchaseOrderNumber());
		// When ClientUtil returns no model for this PO status, the choices depend on approval: an
		// unapproved PO offers NOT APPROVED/CLOSED, otherwise OPEN/CLOSED.
		DefaultComboBoxModel model=ClientUtil.getStatusComBoxModelByStatus(poStatus, vo.getStatus(), false);
		// A non-null model from ClientUtil wins. The approval-date branch below is only the
		// fallback.
		if(model!=null){
			txtStatus.setModel(model);
		}else{		
			if(ClientUtil.isNullObject(parent.itemPane.vo.getApprovedDate())){
				txtStatus.setModel(new DefaultComboBoxModel(new String[]{"NOT APPROVED","CLOSED"}));
			}else{
				txtStatus.setModel(new DefaultComboBoxModel(new String[]{"OPEN","CLOSED"}));
			}
		}
		// init builds the layout and the price synchronizer; setVO depends on both, so it has to
		// be called after construction.
		init();
		//自动将光标定在ItemNumber
		ClientUtil.setHighlightComponent(txtItemNumber);
	}

	/**
	 * Growth is worked out in local currency: the PO unit cost is divided by the PO exchange rate
	 * at scale 40 before it is compared with the received average costs. The years are one and two
	 * years before the PO date. A server failure is only printed, and the earlier values are kept.
	 */
	private void initAvgCostData(){//初始化上一年和上上年的受订平均成本
		try {
			// Both growth values divide by this rate. Example: a cost per unit of 70 with an
			// exchange of 7 is compared as 10 in local currency.
			exchange=purchaseOrderVo.getExchange();
			localCurrency=CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency();//当地货币
			// The same map serves both queries: partPK stays and only year is overwritten between
			// them.
			Map<String,Object> map=new HashMap<String,Object>();
			map.put("partPK", partPK);
			Calendar calendar=Calendar.getInstance();
			calendar.setTime(purchaseOrderVo.getPoDate());//取该PO单日期
			// The year comes from the PO date, not today's date, so an older PO compares against
			// the years before it was raised.
			map.put("year", calendar.get(Calendar.YEAR)-1);
			avgCostLastYear=PurchasingServerActionManager.getInstance().getLastYearReceiverAvgCost(map);
			// Here growth uses the stored cost per unit; updateAvgCostGrouth later recomputes it
			// from the net price field.
			avgCostGrowthLastYear=BB2Util.getAvgCostGrowth(
					vo.getCostPerUnit().divide(exchange,40,RoundingMode.HALF_UP),avgCostLastYear);//初始化"相对于去年受订平均成本增长率"
			
			map.put("year", calendar.get(Calendar.YEAR)-2);
			avgCostYearBeforeLast=PurchasingServerActionManager.getInstance().getLastYearReceiverAvgCost(map);
			avgCostGrowthYearBeforeLast=BB2Util.getAvgCostGrowth(
					vo.getCostPerUnit().divide(exchange,40,RoundingMode.HALF_UP),avgCostYearBeforeLast);//初始化"相对于前年受订平均成本增长率"
			//去除千分符
			txtAvgCostLastYear.setText(localCurrency+" "+BB2Util.getNumberStringWithoutControl(avgCostLastYear, decimalLength));//显示当地货币单位
			txtAvgCostYearBeforeLast.setText(localCurrency+" "+BB2Util.getNumberStringWithoutControl(avgCostYearBeforeLast, decimalLength));//显示当地货币单位
			//统一字符左对齐
			txtAvgCostLastYear.setHorizontalAlignment(DisplayTextField.LEFT);
			txtAvgCostYearBeforeLast.setHorizontalAlignment(DisplayTextField.LEFT);
		} catch (ServerActionException e) {
			// If the second query fails, the last-year average and growth are already stored but
			// neither text field has been set, since both setText calls come after the two
			// queries.
			e.printStackTrace();
		}
	}
	/**
	 * 设置部分文本框文本颜色
	 */
	public void setColor() {
		// Applied as the disabled text color of the three fields that the PO-unit checkbox turns
		// off.
		Color grays = new Color(95, 95, 95);
		txtQtyOrdered.setDisabledTextColor(grays);
		txtIncludeTaxCost.setDisabledTextColor(grays);
		txtPricePerUnit.setDisabledTextColor(grays);
	}
	/**
	 * Builds every part of the panel and attaches the checkbox, radio, status, date and growth
	 * listeners.
	 */
	private void init() {
		
		// Two columns over two rows: leftPane and rightPane fill the top row, and buttomPane, when
		// added, spans the bottom row.
		this.setLayout(new TableLayoutEx(new double[] {
				-1.0, -1.0},
				new double[] { -1.0,
						-2.0 }, 2, 2));
		
		// Links the part browser to the description, revision, drawing and PO rate fields and to
		// the lead-time field; what it writes into them is up to PartEditBrowersPane.
		txtPart.bindParentComponent(txtDescription, txtRevision, txtDwg);
		txtPart.bindParentComponent(txtPoUnitTransferRate);
		txtPart.setLeadTimeTextField(txtLeadTime);
		txtPart.setPartFormEnable(false);
		txtPart.getPartEditor().setBackground(importantFieldColor);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		lbPONumber.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PONumber"));
		lbItemNumber.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.ItemNumber"));
		lbPart.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Part"));
		lbRevision.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Revision"));
		lbDescription.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Description"));
		txtDescription.setLineWrap(true);
		lbShipDate.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.ShipDate"));
		// The ship date, quantity ordered and unit price labels are marked with setRequisiteLabel;
		// isCanClosed checks the same three fields first.
		ClientUtil.setRequisiteLabel(lbShipDate);
		lbStatus.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Status"));
		lbComments.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Comments"));
		lbQtyOrdered.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.QtyOrdered"));
		ClientUtil.setRequisiteLabel(lbQtyOrdered);
		lbQtyReceived.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.QtyReceived"));
		lbUnit.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Unit"));
		lbPricePerUnit.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PriceUnit"));
		ClientUtil.setRequisiteLabel(lbPricePerUnit);
		lbExtPrice.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.ExtPrice"));
		lbRefDoc2.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.RefDoc2"));

		lbPrivateNotes.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.PrivateNotes"));
		lbRefDoc1.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.RefDoc1"));
		txtComments.setLineWrap(true);
		txtComments.setRows(3);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setRows(3);
		txtPrivateNotes.setWrapStyleWord(true);
		jPanel1.setLayout(borderLayout1);

		jPanel5.setLayout(borderLayout2);
		lbDWG.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.DWG"));

		txtDwg.setPreferredSize(new Dimension(50, 22));
		borderLayout1.setHgap(5);
		borderLayout2.setHgap(5);
		txtDays.setPreferredSize(new Dimension(30, 22));
		txtDays.setHorizontalAlignment(SwingConstants.RIGHT);//右对齐
		discountPane.setLayout(borderLayout5);
		discountTotalPane.setLayout(borderLayout6);
		jLabel20.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Disc"));
		txtDiscount.setPreferredSize(new Dimension(60, 22));
		txtDiscount.setHorizontalAlignment(SwingConstants.RIGHT);
		txtDiscount.setBackground(importantFieldColor);
		borderLayout6.setHgap(5);
		borderLayout5.setHgap(5);
		taxPane.setLayout(borderLayout7);
		taxTotalPane.setLayout(borderLayout8);
		jLabel21.setText(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Tax"));
		txtTaxRate.setPreferredSize(new Dimension(60, 22));
		txtTaxRate.setHorizontalAlignment(SwingConstants.RIGHT);
		txtTaxRate.setBackground(importantFieldColor);
		borderLayout8.setHgap(5);
		borderLayout7.setHgap(5);
		txtQtyReceived.setEditable(false);
		this.setBorder(ClientUtil.createTitleBorder(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.GeneralInformation"),
				new Insets(3, 10, 10, 10)));
		

		// leftPane
		add(leftPane, "0,0");
		leftPane.add(lbPONumber, null);
		leftPane.add(txtPONumber, null);
		leftPane.add(lbItemNumber, null);
		leftPane.add(txtItemNumber, null);
		leftPane.add(lbPart, null);
		leftPane.add(txtPart, null);
		
		// A hidden, empty label takes the label slot before the checkbox, so the label, field
		// pairs after it stay aligned.
		JLabel lbIcrRequiredWhenNAReceiver = new JLabel();
		leftPane.add(lbIcrRequiredWhenNAReceiver, null);
		lbIcrRequiredWhenNAReceiver.setVisible(false);
		leftPane.add(cbIcrRequiredWhenNAReceiver, null);
		leftPane.add(lbRevision, null);
		leftPane.add(jPanel1, null);
		jPanel1.add(txtRevision, java.awt.BorderLayout.CENTER);
		jPanel1.add(jPanel5, java.awt.BorderLayout.EAST);
		jPanel5.add(lbDWG, java.awt.BorderLayout.WEST);
		jPanel5.add(txtDwg, java.awt.BorderLayout.CENTER);
		leftPane.add(lbDescription, null);
		leftPane.add(new JScrollPane(txtDescription), null);
		leftPane.add(new JLabel(EngineeringUtil.getString("PartInventoryPane.Lead_Time")));
		leftPane.add(txtLeadTime);
		leftPane.add(lbShipDate, null);
		leftPane.add(shipDateAndArrivalDatePane, null);
		
		shipDateAndArrivalDatePane.add(txtShipDate, "0,0");
		shipDateAndArrivalDatePane.add(new JLabel("+"), "1,0");
		shipDateAndArrivalDatePane.add(txtDays, "2,0");
		shipDateAndArrivalDatePane.add(new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Days")), "3,0");
		shipDateAndArrivalDatePane.add(new JLabel("= "+PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate")+":"), "4,0");
		shipDateAndArrivalDatePane.add(txtArrivalDate, "5,0");

		// Both date editors get the important-field background, like the quantity and price
		// fields.
		txtShipDate.getEditor().getEditorComponent().setBackground(importantFieldColor);
		txtArrivalDate.getEditor().getEditorComponent().setBackground(importantFieldColor);
		leftPane.add(lbOriginalDate,null);
		// The date sits in the center with the copy button to its east.
		originalPane.add(txtOriginalDate);
		originalPane.add(btnChangeTime,BorderLayout.EAST);
		btnChangeTime.setToolTipText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.ChangethisTimetoShipDate"));
		leftPane.add(originalPane,null);

		leftPane.add(lbStatus, null);
		leftPane.add(txtStatus, null);
		leftPane.add(lbRefDoc1, null);
		leftPane.add(txtRefDoc1, null);
		leftPane.add(lbComments, null);
		leftPane.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(txtComments, null);
		// rightPane
		add(rightPane, "1,0");

		rightPane.add(lbQtyOrdered, null);
		rightPane.add(txtQtyOrdered, null);
		txtQtyOrdered.setBackground(importantFieldColor);
		rightPane.add(lbQtyReceived, null);
		rightPane.add(txtQtyReceived, null);
		rightPane.add(lbUnit, null);
		// The PO-unit checkbox sits to the east of the stock unit field inside one cell.
		JPanel unitPane = new JPanel(new BorderLayout(10, 0));
		unitPane.add(cbEnablePoUnit, "East");
		unitPane.add(txtUnit, "Center");
		rightPane.add(unitPane, null);
		// A blank label fills the label slot, so poUnitPane lands in the field column.
		rightPane.add(new JLabel(" "));
		// Nine columns, three rows: a header row, a value row reading PO qty * PO unit * rate =
		// qty * unit, and a price row.
		TableLayoutEx layoutEx = new TableLayoutEx(new double[] {
				-2.0, -2.0,
				-2.0, -2.0,
				-2.0, -2.0,
				-2.0, -2.0, -2.0 }, new double[] {
				-2.0, -2.0, -2.0 }, 5, 5);
		poUnitPane.setBorder(ClientUtil.createTitleBorder("", new java.awt.Insets(5, 5, 5, 5)));
		poUnitPane.setBackground(ColorStore.BACKGROUND_ADD_PANE);
		poUnitPane.setLayout(layoutEx);
		poUnitPane.add(new JLabel(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.PoUnitQty"))), "0,0");
		poUnitPane.add(new JLabel(" * "), "1,0");
		poUnitPane.add(new JLabel(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.PoUnit"))), "2,0");
		poUnitPane.add(new JLabel(" * "), "3,0");
		poUnitPane.add(new JLabel(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.PoUnitTransRate"))), "4,0");
		poUnitPane.add(new JLabel(" = "), "5,0");
		poUnitPane.add(new JLabel(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.QtyOrdered"))), "6,0");
		poUnitPane.add(new JLabel(" * "), "7,0");
		poUnitPane.add(new JLabel(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Unit"))), "8,0");
		poUnitPane.add(txtPoUnitQty, "0,1");
		poUnitPane.add(new JLabel(" * "), "1,1");
		poUnitPane.add(txtPoUnit, "2,1");
		poUnitPane.add(new JLabel(" * "), "3,1");
		poUnitPane.add(txtPoUnitTransferRate, "4,1");
		poUnitPane.add(new JLabel(" = "), "5,1");
		// Mirrors txtQtyOrdered through the listener below; declared final so the anonymous
		// listener can use it.
		final DisplayTextField txtShowQtyOrder = new DisplayTextField();
		poUnitPane.add(txtShowQtyOrder, "6,1");
		poUnitPane.add(new JLabel(" * "), "7,1");
		final DisplayTextField txtShowUnit = new DisplayTextField();
		poUnitPane.add(txtShowUnit, "8,1");
		poUnitPane.add(new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.PoUnitPrice")), "0,2");
		// The PO-unit price spans columns 1 to 8 of the last row, wrapped by
		// PermissionPanel.getCostPanel like the other cost fields.
		poUnitPane.add(PermissionPanel.getCostPanel(txtPoUnitPrice), "1,2,8,2");
		
		// Every document event copies the whole text, so the mirror matches after each insert or
		// delete.
		txtQtyOrdered.getDocument().addDocumentListener(new DocumentListener() {
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				txtShowQtyOrder.setText(txtQtyOrdered.getText());
			}
			
			@Override
			public void insertUpdate(DocumentEvent e) {
				txtShowQtyOrder.setText(txtQtyOrdered.getText());
			}
			
			@Override
			public void removeUpdate(DocumentEvent e) {
				txtShowQtyOrder.setText(txtQtyOrdered.getText());
			}
		});
		
		txtUnit.getDocument().addDocumentListener(new DocumentListener() {
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				txtShowUnit.setText(txtUnit.getText());
			}
			
			@Override
			public void insertUpdate(DocumentEvent e) {
				txtShowUnit.setText(txtUnit.getText());
			}
			
			@Override
			public void removeUpdate(DocumentEvent e) {
				txtShowUnit.setText(txtUnit.getText());
			}
		});

		txtPoUnitQty.setBackground(importantFieldColor);

		rightPane.add(poUnitPane);

		// If the settings call fails, the error is shown and usePriceWithTax stays false.
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance()
					.getCompanySettings();
			usePriceWithTax = vo.isUseIncludeTaxCostforPO();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		
		// JCheckBox.setSelected does not fire ActionEvent, so this runs only on user clicks; setVO
		// and updatePoUnit set the same states by hand.
		cbEnablePoUnit.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				poUnitPane.setVisible(cbEnablePoUnit.isSelected());
				
				// While PO units are on, the base quantity and both prices are disabled, because
				// changePoQty writes them from the PO-unit fields.
				txtQtyOrdered.setEnabled(!cbEnablePoUnit.isSelected());
				txtIncludeTaxCost.setEnabled(!cbEnablePoUnit.isSelected());
				txtPricePerUnit.setEnabled(!cbEnablePoUnit.isSelected());
				
				if(cbEnablePoUnit.isSelected()){
					setColor();
					// When PO units are turned on with valid rate and qty, the ordered qty is
					// recomputed as rate * PO qty. Otherwise the PO fields start at rate 1 with
					// the current ordered qty.
					if(ClientUtil.isDoubleDigit(txtPoUnitTransferRate.getText(), false) && ClientUtil.isDoubleDigit(txtPoUnitQty.getText(), false)){
						// Example: rate 12 and PO qty 5 give quantity ordered 60.
						txtQtyOrdered.setText(ClientUtil.getNumberString(new BigDecimal(ClientUtil.getStringNumber(txtPoUnitTransferRate.getText())).multiply(new BigDecimal(ClientUtil.getStringNumber(txtPoUnitQty.getText())))));
					}else{
						// Rate 1 with PO qty equal to the ordered qty keeps the quantity unchanged
						// when the pane is first shown.
						txtPoUnitTransferRate.setText("1");
						txtPoUnitQty.setText(txtQtyOrdered.getText());
					}
				}
				
			}
		});
		
		rightPane.add(lbPricePerUnit, null);

		// The price field sits in the center with the currency label to its east, set in setVO.
		pricePane.add(PermissionPanel.getCostPanel(txtPricePerUnit));
		txtPricePerUnit.setBackground(importantFieldColor);
		txtIncludeTaxCost.setBackground(importantFieldColor);
		pricePane.add(lbPriceCurrency,BorderLayout.EAST);

		JPanel taxPricePane = new JPanel(new BorderLayout());
		taxPricePane.add(PermissionPanel.getCostPanel(txtIncludeTaxCost));
		taxPricePane.add(lbTaxPriceCurrency,BorderLayout.EAST);

		//计算"相对于受订平均成本的增减百分比"监听器
		DocumentListener docListener=new DocumentListener(){
			@Override
			public void removeUpdate(DocumentEvent e) {
				updateAvgCostGrouth();
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				updateAvgCostGrouth();
			}
			@Override
			public void changedUpdate(DocumentEvent e) {
				updateAvgCostGrouth();
			}};
			// The growth listener is attached only when the company setting shows average cost
			// growth. The bottom pane is added under the same setting.
			if(CompanySettingsUtil.getCompanySettingBooleanValue("showAvgCostGrouthInPoi")){
				txtNetPrice.getDocument().addDocumentListener(docListener);
			}
		// Radio buttons alternate with their price fields, so each button labels the price it
		// selects.
		JPanel allPricePane = new JPanel(new TableLayout(10, 0, true));

		allPricePane.add(rbWithoutTax, null);
		allPricePane.add(pricePane, null);
		allPricePane.add(rbWithTax, null);
		allPricePane.add(taxPricePane, null);

		// Grouping the radios means selecting one deselects the other.
		ButtonGroup bg = new ButtonGroup();
		bg.add(rbWithTax);
		bg.add(rbWithoutTax);
		rightPane.add(allPricePane,null);
		

		rightPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Discount")), null);
		

		rightPane.add(discountPane, null);
		rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.NetPrice")));
		rightPane.add(PermissionPanel.getCostPanel(txtNetPrice));


		// Links quantity, unit price, discount, net price, extended price, tax rate, tax total,
		// grand total and the tax-inclusive price. The returned synchronizer is then told by
		// setPriceWithTax whether the tax-inclusive price is used.
		priceSynchronizer = ClientUtil.setupPriceInteraction(txtQtyOrdered,
				txtPricePerUnit, txtDiscount, txtDiscountTotal, txtNetPrice,
				txtExtPrice, txtTaxRate, txtTaxTotal, txtItemGrandTotal,
				txtIncludeTaxCost);

		// Both radio listeners fire on select and on deselect. Selecting rbWithTax fires this one
		// with true and the other with !false, also true, so the two never disagree.
		rbWithTax.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				priceSynchronizer.setPriceWithTax(rbWithTax.isSelected());
				
				repaintPane();
				
				txtPricePerUnit.setBackground(importantFieldColor);
				txtIncludeTaxCost.setBackground(importantFieldColor);
			}
		});
		rbWithoutTax.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				priceSynchronizer.setPriceWithTax(!rbWithoutTax.isSelected());
				repaintPane();
			}
		});

		discountPane.add(PermissionPanel.getCostPanel(txtDiscount), java.awt.BorderLayout.CENTER);
		discountPane.add(discountTotalPane, java.awt.BorderLayout.EAST);

		
		discountTotalPane.add(lbDiscTotal, java.awt.BorderLayout.WEST);

		ClientUtil.setPreferredWidth(txtDiscountTotal, 120);

		discountTotalPane.add(PermissionPanel.getCostPanel(txtDiscountTotal), java.awt.BorderLayout.CENTER);
		
		rightPane.add(lbExtPrice, null);
		rightPane.add(PermissionPanel.getCostPanel(txtExtPrice), null);
		rightPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.TaxRate")), null);

		rightPane.add(taxPane, null);
		taxPane.add(PermissionPanel.getCostPanel(txtTaxRate), java.awt.BorderLayout.CENTER);
		taxPane.add(taxTotalPane, java.awt.BorderLayout.EAST);
		taxTotalPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.TaxTotal")), java.awt.BorderLayout.WEST);

		taxTotalPane.add(PermissionPanel.getCostPanel(txtTaxTotal), java.awt.BorderLayout.CENTER);
		ClientUtil.setPreferredWidth(txtTaxTotal, 120);
		rightPane.add(new JLabel(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.ItemGrandTotal")), null);
		rightPane.add(PermissionPanel.getCostPanel(txtItemGrandTotal), null);
		rightPane.add(lbShipStatus, null);
		rightPane.add(txtShipStatus, null);
		rightPane.add(lbShipVia, null);
		rightPane.add(txtShipVia, null);
		rightPane.add(lbRefDoc2, "1,0");
		rightPane.add(txtRefDoc2, "2,0");
		rightPane.add(lbPrivateNotes, null);
		rightPane.add(jScrollPane2, null);
		jScrollPane2.getViewport().add(txtPrivateNotes, null);

		// Choosing CLOSED runs the full validation. On failure the status goes back to the loaded
		// one only when the quantities do not match.
		txtStatus.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events count, so deselecting the old item does not run the checks
				// a second time.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					if (e.getItem().toString().equalsIgnoreCase("CLOSED")) {
						if(!isCanClosed()){
							// When the checks fail, focus goes back to the combo; a status
							// mismatch is put back inside isCanClosed.
							txtStatus.requestFocus();
							return;
						}
						
					} 
				}
			}
		});
		
		// For new items only, the original date follows the ship date.
		txtShipDate.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(parent.isAdd){
					txtOriginalDate.setSelectedDate(txtShipDate.getSelectedDate());
				}
			}
		});
		
		// Unlike the ship-date listener, this copies the ship date whether the item is new or not.
		btnChangeTime.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				txtOriginalDate.setSelectedDate(txtShipDate.getSelectedDate());
			}
		});
		
		//发货日期、天数与到货日期联动
		DocumentListener l=new DocumentListener() {
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				// Skipped while isUpdate is true, that is during setVO and during
				// updateArrivalDate's own writes.
				if(!isUpdate()){
					updateArrivalDate(e);
				}
			}
			
			@Override
			public void insertUpdate(DocumentEvent e) {
				if(!isUpdate()){
					updateArrivalDate(e);
				}
			}
			
			@Override
			public void removeUpdate(DocumentEvent e) {
				if(!isUpdate()){
					updateArrivalDate(e);
				}
			}
		};
		// One listener serves the days, arrival and ship documents; updateArrivalDate tells them
		// apart by comparing the event's document.
		txtDays.getDocument().addDocumentListener(l);
		((JTextField)txtArrivalDate.getEditor()).getDocument().addDocumentListener(l);
		((JTextField)txtShipDate.getEditor()).getDocument().addDocumentListener(l);
		// The bottom pane is added under the same setting that loads the averages and attaches the
		// growth listener.
		if(CompanySettingsUtil.getCompanySettingBooleanValue("showAvgCostGrouthInPoi")){
			this.add(buttomPane, "0,1,1,1");
			buttomPane.add(lbAvgCostLastYear, "0,0");
			buttomPane.add(txtAvgCostLastYear, "1,0");
			buttomPane.add(lbAvgCostGrouthLastYear, "2,0");
			buttomPane.add(txtAvgCostGrouthLastYear, "3,0");
			buttomPane.add(lbAvgCostYearBeforeLast, "4,0");
			buttomPane.add(txtAvgCostYearBeforeLast, "5,0");
			buttomPane.add(lbAvgCostGrouthYearBeforeLast, "6,0");
			buttomPane.add(txtAvgCostGrouthYearBeforeLast, "7,0");
		}
	}
	/**
	 * Growth compares the net price, converted to local currency, with the stored averages.
	 * Positive growth is shown in red. While the net price does not parse, the last values stay on
	 * screen.
	 */
	public void updateAvgCostGrouth(){
		// With the setting off, none of the growth fields are touched, so they keep their initial
		// values.
		if(!CompanySettingsUtil.getCompanySettingBooleanValue("showAvgCostGrouthInPoi")){
			return;
		}
		try{
			// An unparseable net price throws NumberFormatException, caught below, so a half-typed
			// value leaves the fields as they were.
			BigDecimal price =ClientUtil.getStringBigDeciaml(txtNetPrice.getText().toString());
			avgCostGrowthLastYear=BB2Util.getAvgCostGrowth(price.divide(exchange,40,RoundingMode.HALF_UP), avgCostLastYear,4);//更新"相对于去年受订平均成本增长率"
			avgCostGrowthYearBeforeLast=BB2Util.getAvgCostGrowth(price.divide(exchange,40,RoundingMode.HALF_UP), avgCostYearBeforeLast,4);//更新"相对于前年受订平均成本增长率"
			//显示百分数格式
			txtAvgCostGrouthLastYear.setText(BB2Util.getPercentStyle(avgCostGrowthLastYear));
			txtAvgCostGrouthYearBeforeLast.setText(BB2Util.getPercentStyle(avgCostGrowthYearBeforeLast));
			// Growth of exactly zero or below is shown in black; only a rise is red.
			if(avgCostGrowthLastYear.compareTo(BigDecimal.ZERO)>0){//根据增长幅度设置颜色
				txtAvgCostGrouthLastYear.setForeground(Color.RED);
			}else{
				txtAvgCostGrouthLastYear.setForeground(Color.BLACK);
			}
			if(avgCostGrowthYearBeforeLast.compareTo(BigDecimal.ZERO)>0){
				txtAvgCostGrouthYearBeforeLast.setForeground(Color.RED);
			}else{
				txtAvgCostGrouthYearBeforeLast.setForeground(Color.BLACK);
			}
		}catch(NumberFormatException e1){
			//净价不是有效数字时不更新
		}
	}

	/**
	 * Revalidates the parent, lays rightPane out again after the price mode changes, and resets
	 * both price backgrounds.
	 */
	private void repaintPane() {
		parent.revalidate();
		ClientUtil.setupWindow(rightPane);
		
		txtIncludeTaxCost.setBackground(importantFieldColor);
		txtPricePerUnit.setBackground(importantFieldColor);
	}
	
	/**
	 * The field that changed decides which way the calculation runs. A change to days or arrival
	 * sets ship = arrival - days, and a change to ship sets arrival = ship + days. Example: ship
	 * 1st plus 5 days gives arrival 6th. The update flag blocks the listener from re-entering when
	 * this method writes the other date. Non-integer days leave both dates unchanged.
	 */
	private void updateArrivalDate(DocumentEvent e){
		// Raised before any date is written, so the setSelectedDate calls below do not re-enter
		// this method through the document listener.
		setUpdate(true);
		int days = 0;
		try{
			// Thousands separators are removed before parsing, so "1,000" is read as 1000.
			days = Integer.parseInt(txtDays.getText().replaceAll(",", ""));
		}catch (NumberFormatException e1) {
			// The flag is lowered on this early return too, or later edits would be ignored.
			setUpdate(false);
			return;
		}
		// Example: arrival on day 10 with days 3 sets the ship date to day 7.
		if(e.getDocument().equals(txtDays.getDocument()) || e.getDocument().equals(((JTextField)txtArrivalDate.getEditor()).getDocument())){
			// A null arrival date leaves the ship date unchanged, and the same holds for a null
			// ship date below.
			if(txtArrivalDate.getSelectedDate() != null){
				txtShipDate.setSelectedDate(BB2Util.getDateAfter(txtArrivalDate
						.getSelectedDate(), 0 - days));
			}
		}else{
			if(e.getDocument().equals(((JTextField)txtShipDate.getEditor()).getDocument())){
				if(txtShipDate.getSelectedDate() != null){
					txtArrivalDate.setSelectedDate(BB2Util.getDateAfter(txtShipDate
							.getSelectedDate(), days));
				}
			}
		}
		setUpdate(false);
	}

	/**
	 * 校验输入，判断该明细是否可以保存或关闭
	 */
	boolean isCanClosed() {
		// ClientUtil.trimWindowTextFields runs over the pane before any check reads a field.
		ClientUtil.trimWindowTextFields(this);
		if (txtShipDate.getSelectedDate() == null) {
			CommonUI
					.showMessage(this,
							PurchasingUtil
									.getString("UpdatePurchaseOrderItemGeneralPane.ShipDatecanbeempty"));
			txtShipDate.requestFocus();
			return false;
		}
		
		if (!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.QtyOrdered")),
						txtQtyOrdered, this)) {
			return false;
		}
		
		if (!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.PriceUnit")),
				txtPricePerUnit, this)) {
			return false;
		}
		
		if (!ClientUtil.isInteger(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.Days")),
						txtDays, this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.TaxRate")),
				txtTaxRate, this)) {
			return false;
		}
		if(!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.PoUnitQty")),
				txtPoUnitQty, this)){
			return false;
		}
		if(!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.PoUnitTransRate")),
				txtPoUnitTransferRate, this)){
			return false;
		}
		// The discount must lie between 0 and 100, built as TEN times TEN.
		if (!ClientUtil.isDoubleDigit(StringUtil
				.removeLastColon(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.Discount")),
				txtDiscount, this,false,true,BigDecimal.ZERO,BigDecimal.TEN.multiply(BigDecimal.TEN))) {
			return false;
		}
		// A PO-unit rate of zero or below is rejected, because quantities are divided by it.
		if(ClientUtil.getStringBigDeciaml(txtPoUnitTransferRate.getText()).compareTo(BigDecimal.ZERO)<=0){
			CommonUI
			.showMessage(this,
					PurchasingUtil
							.getString("UpdatePurchaseOrderItemGeneralPane.Ratecannotzero"));
			return false;
		}

		// Trailing zeros do not matter: "1,000" and "1000.00" both become 1000 and compareTo
		// treats them as equal.
		if (txtStatus.getSelectedItem().toString().equalsIgnoreCase("CLOSED")) {

			if (new BigDecimal(txtQtyOrdered.getText().trim().replaceAll(",",
					"")).compareTo(new BigDecimal(txtQtyReceived.getText()
					.trim().replaceAll(",", ""))) != 0) {
				CommonUI
						.showMessage(this, PurchasingUtil
								.getString("UpdatePurchaseOrderItemGeneralPane.q"));
				// Only this failure puts the status back to the loaded one; the other failures
				// leave CLOSED selected.
				txtStatus.setSelectedItem(vo.getStatus());
				return false;
			}
		}
		
		//检查Part和PartType是否存在
		if(!PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(),
				txtPart.getPartType(), txtPart.getPartFrom(), true)){
			return false;
		}
		//check PO Item number
		boolean isExist = parent.itemPane.table.isValueExist(
				"pk.purchaseOrderItemNumber", txtItemNumber.getText(),
				parent.node, true);
		if (isExist) {
			CommonUI
					.showMessage(
							this,
							PurchasingUtil
									.getString("UpdatePurchaseOrderItemGeneralPane.POitemalreadyexist"));
			txtItemNumber.requestFocus();
			return false;
		}
		
		//当零件编号为"NA"时，参考单据2不能为空
		Iterator it=txtRefDoc2.getRefDocs().iterator();
		// A part number of NA needs at least one entry in reference document 2, but only when that
		// relation is switched on.
		if(txtPart.getPartNumber().equalsIgnoreCase("NA") && PurchaseOrderItemActionManager.isUsePOOfNARel()){
			if(!it.hasNext()){
				ClientUtil.showMessage(this, PurchasingUtil.getString("UpdatePurchaseOrderItemUI.POOfNARelation"));
				txtRefDoc2.requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * 
	 * @param vo
	 * @param currency 币种
	 * @param isPO
	 */
	public void setVO(PurchaseOrderItemVO vo,String currency,boolean isPO) {
		// A null item returns before the flag is raised, so nothing changes.
		if(vo==null)return;
		// The update flag stays raised for the whole load. That keeps the ship/arrival date
		// listener from recomputing dates while the fields are filled one by one. It is cleared at
		// the end.
		setUpdate(true);
		txtArrivalDate.setSelectedDate(vo.getArriveDate());
		txtComments.setText(vo.getItemComments());
		txtDays.setText(Integer.toString(vo.getDelayDays()));
		txtDescription.setText(vo.getDescription());
		txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
		txtDwg.setText(vo.getDwg());

		// Both reference-document lists are capped at the loaded quantity and linked to the
		// quantity field.
		txtRefDoc1.setMaxQty(vo.getQuantityOrdered());
		txtRefDoc1.setTextField(txtQtyOrdered);
		txtRefDoc2.setMaxQty(vo.getQuantityOrdered());
		txtRefDoc2.setTextField(txtQtyOrdered);
		//当APNET值为null或者<=0时，显示计算出的默认值
		if(vo.getApNet()==null || vo.getApNet().doubleValue()<=0){
			double result=0;
			// Example: qty 10, cost 5, discount 20 gives 10 * 5 * 0.8 = 40. The sum is done in
			// double, not BigDecimal.
			result=(vo.getQuantityOrdered().doubleValue())*(vo.getCostPerUnit().doubleValue())*(1-vo.getDiscount().doubleValue()/100);
			txtExtPrice.setText(ClientUtil.getNumberString(Double.valueOf(result)));
		}else{
			txtExtPrice.setText(ClientUtil.getNumberString(vo.getApNet()));
		}
		txtItemNumber.setText(vo.getPk().getPurchaseOrderItemNumber());
		txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		
		// The per-item price mode is applied to the radios and to the synchronizer together, so
		// they agree before the prices are written.
		rbWithTax.setSelected(vo.isUsePriceWithTax());
		rbWithoutTax.setSelected(!vo.isUsePriceWithTax());
		priceSynchronizer.setPriceWithTax(vo.isUsePriceWithTax());

		// When the company setting disables tax-inclusive PO pricing, the per-item choice loaded
		// just above is overridden and both radio buttons are locked.
		if (!CompanySettingsUtil.isUseIncludeTaxCostforPO()) {
			rbWithoutTax.setSelected(true);
			rbWithTax.setSelected(false);
			rbWithoutTax.setEnabled(false);
			rbWithTax.setEnabled(false);
			priceSynchronizer.setPriceWithTax(false);
		}
		
		txtPricePerUnit.setText(ClientUtil
				.getNumberStringControlledDecimal(vo.getCostPerUnit()));
		txtPrivateNotes.setText(vo.getItemPrivateNotes());
		txtQtyOrdered.setText(ClientUtil.getNumberString(vo.getQuantityOrdered()));

		txtQtyReceived.setText(ClientUtil.getNumberString(vo.getQuantityReceived()));
		txtRefDoc2.setRefDoc(vo.getRefDocTwoes());
		txtRefDoc1.setRefDoc(vo.getRefDocOnes());
		txtRevision.setText(vo.getRevision());
		txtShipDate.setSelectedDate(vo.getDateRequired());
		txtPONumber.setText(vo.getPk().getPurchaseOrderNumber());
		txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
		txtUnit.setText(vo.getUnit());
		cbEnablePoUnit.setSelected(vo.isUsePoUnit());
		txtIncludeTaxCost.setText(ClientUtil
				.getNumberStringControlledDecimal(vo.getCostPerUnitWithTax()));
		// Lead time is shown with the days word appended after a space.
		txtLeadTime.setText(ClientUtil.getNumberString(vo.getLeadTime())+" "+EngineeringUtil.getString("PartUI.Days"));
		// With no PO unit stored, the PO unit falls back to the stock unit with rate 1, so PO-unit
		// qty and price equal the base values.
		if (null == vo.getPoUnit() || vo.getPoUnit().trim().isEmpty()) {
		    txtPoUnit.setText(vo.getUnit());
		    txtPoUnitTransferRate.setText("1");
		    txtPoUnitQty.setText(ClientUtil.getNumberString(vo.getQuantityOrdered()));
		    txtPoUnitPrice.setText(ClientUtil
			    .getNumberStringControlledDecimal(vo.getCostPerUnit()));
		} else {
		    txtPoUnit.setText(vo.getPoUnit());
		    // The PO-unit fields are derived back from the base values. Example: qty 60 at rate 12
		    // shows PO-unit qty 5.0000, and cost 5 shows PO-unit price 60. A stored rate of 0 is
		    // shown as 1 to avoid the division by zero.
		    if (null != vo.getPoUnitQty()) {
			BigDecimal rate = vo.getPoUnitRate();
			if(rate.compareTo(BigDecimal.ZERO)==0){//采购单位转换率不能为零
				rate=BigDecimal.ONE;
			}
			txtPoUnitTransferRate.setText(ClientUtil
				.getNumberString(rate));
			txtPoUnitQty.setText(ClientUtil.getNumberString(vo.getQuantityOrdered().divide(rate,4,RoundingMode.HALF_UP)));
			// The PO-unit price uses the tax-inclusive cost when the item prices with tax,
			// matching the price field that changePoQty writes.
			if(vo.isUsePriceWithTax()){
				txtPoUnitPrice.setText(ClientUtil.getNumberString(vo.getCostPerUnitWithTax().multiply(rate)));
			}else{
				txtPoUnitPrice.setText(ClientUtil.getNumberString(vo.getCostPerUnit().multiply(rate)));
			}
			
		    }
		}
		txtStatus.setSelectedItem(vo.getStatus());
		
		// Defaults to true, so a failed settings call still shows the checkbox for NA parts.
		boolean receiveNeedIr=true;
		try {
			receiveNeedIr = CompanySettingServerActionManager.getInstance().getCompanySettings().isReceiveNeedIr();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		if("NA".equalsIgnoreCase(vo.getPartNumber()) && receiveNeedIr){
			cbIcrRequiredWhenNAReceiver.setVisible(true);
		}else{
			cbIcrRequiredWhenNAReceiver.setVisible(false);
		}
		// The checked state loads even when the box is hidden.
		cbIcrRequiredWhenNAReceiver.setSelected(vo.isIcrRequiredWhenReceiverNa());
		
		//根据采购单位转换率自动设定订购数量qty和价格price
		DocumentListener listener = new DocumentListener() {
			
			@Override
			public void removeUpdate(DocumentEvent e) {
				changePoQty();
			}
			
			@Override
			public void insertUpdate(DocumentEvent e) {
				changePoQty();
			}
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				changePoQty();
			}
			// Keeps the base quantity and price in step with the PO-unit fields. Example: PO-unit
			// qty 5, rate 12 and PO-unit price 60 give qty ordered 60 and unit price 5. A rate of
			// 0 leaves the price as entered instead of dividing by zero.
			private void changePoQty(){
				// A blank rate skips the whole update, so clearing the rate leaves qty and price
				// as they were.
				if(!txtPoUnitTransferRate.getText().trim().isEmpty()){
					try{
						double rate = 0, poUnitQty = 0, poUnitPrice = 0; 
						String rateStr = ClientUtil.getStringNumber(txtPoUnitTransferRate.getText().trim());
						String poUnitQtyStr = ClientUtil.getStringNumber(txtPoUnitQty.getText().trim());
						String poUnitPriceStr = ClientUtil.getStringNumber(txtPoUnitPrice.getText().trim());
						if(!rateStr.isEmpty()&&!rateStr.equalsIgnoreCase("")){
							rate = Double.valueOf(rateStr);
						}
						if(!poUnitQtyStr.isEmpty()&&!poUnitQtyStr.equalsIgnoreCase("")){
							poUnitQty = Double.valueOf(poUnitQtyStr);
						}
						// A PO-unit price that is not numeric counts as 0.
						if(ClientUtil.isDoubleDigit(poUnitPriceStr, false)){
							poUnitPrice = Double.valueOf(poUnitPriceStr);
						}
						
						// Fields that are blank after stripping count as 0, so clearing the
						// quantity sets the ordered quantity to 0 rather than leaving the old
						// value.
						double qty = poUnitQty * rate;
						//rate为0时直接使用采购单位单价
						double price = rate == 0 ? poUnitPrice : poUnitPrice / rate;
						
						// Writing the quantity also fires its mirror listener, so the PO-unit
						// pane's quantity display follows.
						txtQtyOrdered.setText(ClientUtil.getNumberString(Double.valueOf(qty)));
						//判断价格是否含税，只修改相应的价格
						if(rbWithTax.isSelected()){
							txtIncludeTaxCost.setText(ClientUtil.getNumberStringControlledDecimal(price));
						}else{
							txtPricePerUnit.setText(ClientUtil.getNumberStringControlledDecimal(price));
						}
					}catch(NumberFormatException ex){
						// A bad number is reported to the user with no parent component, and
						// nothing else is written.
						CommonUI.showException(null, ex);
					}
					
				}
			}
		};
		
		// These listeners are added every time setVO runs, so calling it again on the same pane
		// stacks another copy of the listener on each field.
		txtPoUnitQty.getDocument().addDocumentListener(listener);
		txtPoUnitTransferRate.getDocument().addDocumentListener(listener);
		txtPoUnitPrice.getDocument().addDocumentListener(listener);
        // The enable state is set again after the listeners are attached. Each field then reflects
        // the loaded value before the user touches anything.
        cbEnablePoUnit.setSelected(vo.isUsePoUnit());
        poUnitPane.setVisible(cbEnablePoUnit.isSelected());
        txtQtyOrdered.setEnabled(!cbEnablePoUnit.isSelected());
        txtIncludeTaxCost.setEnabled(!cbEnablePoUnit.isSelected());
        txtPricePerUnit.setEnabled(!cbEnablePoUnit.isSelected());
        if(cbEnablePoUnit.isSelected()){
        	setColor();
        } 

		// Shipping status and ship via are plain copies of the item's values.
		txtShipStatus.setText(vo.getShippingStatus());
		txtShipVia.setText(vo.getShipVia());
		txtOriginalDate.setSelectedDate(vo.getOriginal());
		//币种标签显示传入的币种
		lbPriceCurrency.setText(currency);
		lbTaxPriceCurrency.setText(currency);
		
		// With changed-approval enabled, an OPEN item that the server does not yet hold cannot
		// have its reference documents edited. isPO picks which server action manager is asked.
		if(CompanySettingsUtil.isUseChangedApproval(this)){
			//PO Item不存在以前保存的数据且状态为OPEN时不能修改参考单据
			try {
				boolean isExist = false;
				if(isPO){
					isExist = PurchasingServerActionManager.getInstance().isPurchaseOrderItemExistent(vo.getPk());
				}else{
					isExist = ManServerActionManager.getInstance().isPurchaseOrderItemExistent(vo.getPk());
				}
				// The server is asked whether the item already exists; a new OPEN item gets all
				// add, update and delete buttons of both reference lists turned off.
				if(!isExist && vo.getStatus().equalsIgnoreCase("OPEN")){
					txtRefDoc1.setUpdateBtnEditable(false);
					txtRefDoc1.setDeleteBtnEditable(false);
					txtRefDoc1.setAddBtnEditable(false);
					txtRefDoc2.setUpdateBtnEditable(false);
					txtRefDoc2.setDeleteBtnEditable(false);
					txtRefDoc2.setAddBtnEditable(false);
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(parent, e);
			}
		}
		this.updateAvgCostGrouth();//更新"相对于受订平均成本的增长百分比"，确保数据与显示一致
		
		//已有收货或在途数量时不允许修改Item#
		if (vo.getQuantityReceived().compareTo(BigDecimal.ZERO) > 0 || vo.getSitQty().compareTo(BigDecimal.ZERO) > 0) { 	
			txtItemNumber.setEditable(false);
		}
		
		// Lowering the flag here turns the date listener back on for user edits.
		setUpdate(false);
	}

	/**
	 * @return the isUpdate
	 */
	public synchronized boolean isUpdate() {
		return isUpdate;
	}

	/**
	 * @param isUpdate the isUpdate to set
	 */
	public synchronized void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
	
	/**
	 * Hides the drawing, reference document 1 and revision, with their labels. They stay in the
	 * layout and keep their values.
	 */
	public void reInitLite2Panel() {
		JComponent[] hideComponents = {
				lbDWG, txtDwg, lbRefDoc1, txtRefDoc1,lbRevision,txtRevision};

		for (JComponent hideComponent : hideComponents) {
			hideComponent.setVisible(false);
		}
		
	}
	
	/**
	 * 更新PO单位
	 */
	private void updatePoUnit(){
		try {
			PartVO partVo = EngServerActionManager.getInstance().findPart(
					new PartPK(txtPart.getPartNumber(), txtPart.getPartType()));
			if(partVo!=null){
				// setSelected fires no ActionEvent, so the checkbox listener does not run; the
				// pane visibility and enable states are set here by hand.
				cbEnablePoUnit.setSelected(partVo.getPartPoUnit()!=null && !partVo.getPartPoUnit().trim().isEmpty() && !partVo.getPartPoUnit().equalsIgnoreCase(partVo.getPartUnit()));
				poUnitPane.setVisible(cbEnablePoUnit.isSelected());
				txtQtyOrdered.setEnabled(!cbEnablePoUnit.isSelected());
				txtIncludeTaxCost.setEnabled(!cbEnablePoUnit.isSelected());
				txtPricePerUnit.setEnabled(!cbEnablePoUnit.isSelected());
				txtPoUnit.setText(partVo.getPartPoUnit());
				BigDecimal rate = partVo.getPartPoUnitRate().compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE :
					partVo.getPartPoUnitRate();
				txtPoUnitTransferRate.setText(ClientUtil.getNumberString(rate));
				cbIcrRequiredWhenNAReceiver.setVisible(false);
			}
			// The NA check runs even when findPart returns null, so an NA part always gets the
			// checkbox shown.
			if("NA".equalsIgnoreCase(txtPart.getPartNumber())){
				cbIcrRequiredWhenNAReceiver.setVisible(true);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
	//获取该PO单的状态
	private String getPurchaseOrderStatusByPoNumber(String poNumber){
		try {
			return PurchasingServerActionManager.getInstance().getPurchaseOrderStatus(poNumber);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return "NOT APPROVED";
		}
	}
}
