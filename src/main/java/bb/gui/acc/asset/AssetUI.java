/*
 * Shows one fixed asset read only. init builds three titled grids of label and field pairs plus a
 * table of the asset's depreciations, and setVO fills them all from an AssetVO and keeps it in vo.
 * Through the DetailUI and UpdateableUI methods, getLookUpPK normalises a typed number, retrieveVO
 * reloads an asset from the server, getAddUI opens the add dialog and getUpdateUI opens the edit
 * window on a freshly loaded copy. Until setVO receives a non-null asset, vo stays null, the
 * fields stay empty and getUpdateUI returns null.
 */
package bb.gui.acc.asset;

import bb.common.AssetVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.UpdateableUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;
import bb.gui.swing.renderer.GeneralLedgerRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.ElementAttribute;

/**
 * The detail window of a fixed asset: its general, equipment and accounting information, read
 * only, and the depreciations booked for it. The edit button opens AssetUpdateUI.
 */
public class AssetUI extends ClientUI implements DetailUI, UpdateableUI {

	/**
	 * The buttons are named in one string given to the factory; the lookup pane it creates gets
	 * the asset number in setVO.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");

	DisplayTextField txtAssetNumber = new DisplayTextField(true);
	DisplayTextField txtQty = new DisplayTextField();
	DisplayTextField txtAssetType = new DisplayTextField();
	DisplayTextField txtAssetType2 = new DisplayTextField();
	DisplayTextField txtLocation = new DisplayTextField();
	DisplayTextField txtRefDoc1 = new DisplayTextField();
	DisplayTextField txtStatus = new DisplayTextField();
	DisplayTextField txtRefDoc2 = new DisplayTextField();
	DisplayTextField txtDescription = new DisplayTextField();
	DisplayTextField txtDepartment = new DisplayTextField();
	/**
	 * Comments can span several lines, so they go in a text area that init makes read only and
	 * line wrapping, not in a display field.
	 */
	JTextArea txtComments = new JTextArea(3, 5);

	DisplayTextField txtPurchaseOrder = new DisplayTextField();
	DisplayTextField txtPurchaseDate = new DisplayTextField();
	DisplayTextField txtReceiveDate = new DisplayTextField();
	DisplayTextField txtSerialNumber = new DisplayTextField();
	DisplayTextField txtMfgID = new DisplayTextField();
	DisplayTextField txtMfgCode = new DisplayTextField();
	DisplayTextField txtModelNO = new DisplayTextField();
	DisplayTextField txtProject = new DisplayTextField();
	DisplayTextField txtDatePaid = new DisplayTextField();
	DisplayTextField txtAssignTo = new DisplayTextField();
	DisplayTextField txtAssetStatus = new DisplayTextField();
	DisplayTextField txtModelName = new DisplayTextField();

	/**
	 * The accounting fields below are placed in init and filled in setVO; a field missing from
	 * either one stays unplaced or blank.
	 */
	DisplayTextField txtGLAccount = new DisplayTextField();
	DisplayTextField txtExpenseAccount = new DisplayTextField();
	DisplayTextField txtAccumulatedDeprAccount = new DisplayTextField();
	DisplayTextField txtDepreciateStatus = new DisplayTextField();
	DisplayTextField txtDepreciationType = new DisplayTextField();
	DisplayTextField txtStartDate = new DisplayTextField();
	DisplayTextField txtEndDate = new DisplayTextField();
	DisplayTextField txtPurchaseCost = new DisplayTextField();
	DisplayTextField txtCurrency = new DisplayTextField();
	DisplayTextField txtForeignCost = new DisplayTextField();
	DisplayTextField txtUseType = new DisplayTextField();
	DisplayTextField txtUsingLife = new DisplayTextField();
	DisplayTextField txtEstimateNetSalRate = new DisplayTextField();
	DisplayTextField txtInitialBookValue = new DisplayTextField();
	DisplayTextField txtDepreciatedAccumulatedCost = new DisplayTextField();
	DisplayTextField txtDepreciatedAccmMonths = new DisplayTextField();

	/**
	 * Holds the asset's depreciations; its columns are registered in init and its rows are
	 * installed in setVO.
	 */
	HyperElementTable depreciationTable = new HyperElementTable();

	/**
	 * The asset shown, set only when setVO receives a non-null value; retrieveVO falls back to its
	 * number and getUpdateUI needs it.
	 */
	AssetVO vo = null;

	/**
	 * init runs first, so the components exist before ClientUtil highlights the number field and
	 * sets up the window.
	 */
	public AssetUI() {
		init();
		ClientUtil.setHighlightComponent(txtAssetNumber);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setTitle(AccountingUtil.getString("AssetUI.Title"));
		setLayout(new BorderLayout());
		JPanel infoPane = new JPanel(new VerticalLayout(5));
		infoPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// The general grid has four rows; add puts each label in the given column and its field in
		// the next one, so columns 0, 2, 4 and 6 hold labels and columns 1, 3, 5 and 7 hold
		// fields.
		JPanel topPane = grid(AccountingUtil.getString("AssetUI.GeneralInformation"), 4);
		add(topPane, AccountingUtil.getString("AssetUI.AssetNumber"), txtAssetNumber, 0, 0);
		add(topPane, AccountingUtil.getString("AssetUI.Qty"), txtQty, 0, 1);
		add(topPane, AccountingUtil.getString("AssetUI.AssetType"), txtAssetType, 2, 0);
		add(topPane, AccountingUtil.getString("AssetUI.AssetType2"), txtAssetType2, 2, 1);
		add(topPane, AccountingUtil.getString("AssetUI.Location"), txtLocation, 4, 0);
		add(topPane, AccountingUtil.getString("AssetUI.RefDocument1"), txtRefDoc1, 4, 1);
		add(topPane, GeneralUtil.getString("General.StatusColon"), txtStatus, 6, 0);
		add(topPane, AccountingUtil.getString("AssetUI.RefDocument2"), txtRefDoc2, 6, 1);
		// The description field spans columns 1 to 5 of row 2, which leaves columns 6 and 7 for
		// the department pair.
		topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Description")), "0,2");
		topPane.add(txtDescription, "1,2,5,2");
		add(topPane, AccountingUtil.getString("AssetUI.Department"), txtDepartment, 6, 2);
		topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Comments")), "0,3");
		txtComments.setEditable(false);
		txtComments.setLineWrap(true);
		// The comments span every field column of the last row, 1 to 7, inside a scroll pane.
		topPane.add(new JScrollPane(txtComments), "1,3,7,3");

		// The equipment grid has three rows of four label and field pairs.
		JPanel cenPane = grid(AccountingUtil.getString("AssetUI.EquipmentInformation"), 3);
		add(cenPane, AccountingUtil.getString("AssetUI.PurchaseOrder"), txtPurchaseOrder, 0, 0);
		add(cenPane, AccountingUtil.getString("AssetUI.PurchaseDate"), txtPurchaseDate, 0, 1);
		add(cenPane, AccountingUtil.getString("AssetUI.ReceiveDate"), txtReceiveDate, 2, 0);
		add(cenPane, AccountingUtil.getString("AssetUI.Serial"), txtSerialNumber, 2, 1);
		add(cenPane, AccountingUtil.getString("AssetUI.MfgID"), txtMfgID, 4, 0);
		add(cenPane, AccountingUtil.getString("AssetUI.MfgCode"), txtMfgCode, 4, 1);
		add(cenPane, AccountingUtil.getString("AssetUI.ModelNO"), txtModelNO, 6, 0);
		add(cenPane, AccountingUtil.getString("AssetUI.Project"), txtProject, 6, 1);
		add(cenPane, AccountingUtil.getString("AssetUI.DatePaid"), txtDatePaid, 0, 2);
		add(cenPane, AccountingUtil.getString("AssetUI.AssignTo"), txtAssignTo, 2, 2);
		add(cenPane, AccountingUtil.getString("AssetUI.AssetStatus"), txtAssetStatus, 4, 2);
		add(cenPane, AccountingUtil.getString("AssetUI.ModelName"), txtModelName, 6, 2);

		// The accounting grid has six rows and is filled column pair by column pair: pair 2 has no
		// row 4, pair 4 has no row 5 and pair 6 stays empty.
		JPanel accPane = grid(AccountingUtil.getString("AssetUI.AccountingInformation"), 6);
		add(accPane, AccountingUtil.getString("AssetUI.GLAccount"), txtGLAccount, 0, 0);
		add(accPane, AccountingUtil.getString("AssetUI.ExpenseAccount"), txtExpenseAccount, 0, 1);
		add(accPane, AccountingUtil.getString("AssetUI.PurchaseCost"), txtPurchaseCost, 0, 2);
		add(accPane, AccountingUtil.getString("AssetUI.Currency"), txtCurrency, 0, 3);
		add(accPane, AccountingUtil.getString("AssetUI.ForeignCurrencyCost"), txtForeignCost, 0, 4);
		add(accPane, AccountingUtil.getString("AssetUI.DepreciatedAccumulatedCost"), txtDepreciatedAccumulatedCost, 0, 5);
		add(accPane, AccountingUtil.getString("AssetUI.DepreciateStatus"), txtDepreciateStatus, 2, 0);
		add(accPane, AccountingUtil.getString("AssetUI.DepreciationType"), txtDepreciationType, 2, 1);
		add(accPane, AccountingUtil.getString("AssetUI.UseType"), txtUseType, 2, 2);
		add(accPane, AccountingUtil.getString("AssetUI.UsingLife"), txtUsingLife, 2, 3);
		add(accPane, AccountingUtil.getString("AssetUI.DepreciatedAccumulatedMonths"), txtDepreciatedAccmMonths, 2, 5);
		add(accPane, AccountingUtil.getString("AssetUI.DepreciateStartDate"), txtStartDate, 4, 0);
		add(accPane, AccountingUtil.getString("AssetUI.DepreciateEndDate"), txtEndDate, 4, 1);
		add(accPane, AccountingUtil.getString("AssetUI.accumulatedDeprAccount"), txtAccumulatedDeprAccount, 4, 2);
		add(accPane, AccountingUtil.getString("AssetUI.EstimateNetSalRate"), txtEstimateNetSalRate, 4, 3);
		add(accPane, AccountingUtil.getString("AssetUI.InitialUndepreciatedBalance"), txtInitialBookValue, 4, 4);

		// Each column binds a client property of the row element to a title and a renderer; only
		// the transaction number column passes true as the third argument and adds a fifth one.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.monthYear", AccountingUtil.getString("AssetUI.Month"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.depreciateDate", AccountingUtil.getString("AssetUI.DepreciateDate"), false,
				new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.depreciateAmount", AccountingUtil.getString("AssetUI.DepreciateAmount"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.depreciatedAccm", AccountingUtil.getString("AssetUI.DepreciatedAccm"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.netValue", AccountingUtil.getString("AssetUI.NetValue"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.amortizationExpenseAccount", AccountingUtil.getString("AssetUI.ExpenseAccount"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.transactionNumber", AccountingUtil.getString("AssetUI.TransactionNumber"), true,
				new GeneralLedgerRenderer(), true));
		// The columns apply to BB2Node elements, and initExtendColumn is called only after they
		// are registered.
		depreciationTable.registerElementClassAttributes(BB2Node.class, attributes);
		depreciationTable.initExtendColumn();
		JScrollPane tableScroll = new JScrollPane(depreciationTable);
		// The table's scroll pane asks for 600 by 150 pixels, so the table takes a block of that
		// preferred size inside the scrolling info pane.
		tableScroll.setPreferredSize(new Dimension(600, 150));
		JPanel tablePane = new JPanel(new BorderLayout());
		tablePane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("AssetUI.Depreciations"), new Insets(0, 10, 0, 10)));
		tablePane.add(tableScroll);

		infoPane.add(topPane);
		infoPane.add(cenPane);
		infoPane.add(accPane);
		infoPane.add(tablePane);
		// The grids and the table scroll together while the buttons stay fixed below them.
		add(new JScrollPane(infoPane), BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
	}

	/**
	 * All three grids use the same eight columns, alternating the label setting -2.0 and the field
	 * setting -1.0, with every row set to -2.0; only the row count and the title differ.
	 */
	private static JPanel grid(String title, int rows) {
		double[] rowSizes = new double[rows];
		for (int i = 0; i < rows; i++)
			rowSizes[i] = -2.0;
		JPanel pane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, rowSizes, 5, 0));
		pane.setBorder(ClientUtil.createTitleBorder(title, new Insets(0, 10, 0, 10)));
		return pane;
	}

	/**
	 * Constraints are "column,row" strings: column 2 and row 1 put the label at "2,1" and the
	 * field at "3,1".
	 */
	private static void add(JPanel pane, String label, JComponent field, int column, int row) {
		pane.add(new JLabel(label), column + "," + row);
		pane.add(field, (column + 1) + "," + row);
	}

	/**
	 * A null date shows as an empty field and never reaches the formatter.
	 */
	private static String date(Date date) {
		return date == null ? "" : ClientUtil.getDateLocalString(date);
	}

	/**
	 * A null amount shows as zero with two decimals, not as an empty field as a null date does.
	 */
	private static String money(BigDecimal value) {
		return ClientUtil.getNumberStringWithTwoDigits(value == null ? BigDecimal.ZERO : value);
	}

	/**
	 * A null asset is ignored, and the previous asset and its fields stay in place.
	 */
	public void setVO(AssetVO vo) {
		if (vo == null)
			return;
		this.vo = vo;
		// The lookup box and the title both get the number of the asset shown.
		windowButtonPane.getLookUpPane().setLookupText(vo.getAssetNumber());
		setTitle(AccountingUtil.getString("AssetUI.Title") + " " + vo.getAssetNumber());
		txtAssetNumber.setText(vo.getAssetNumber());
		// Quantity is shown with no decimals, and a null quantity shows empty.
		txtQty.setText(vo.getQuantity() == null ? "" : ClientUtil.getNumberString(vo.getQuantity(), 0));
		txtAssetType.setText(vo.getAssetType());
		txtAssetType2.setText(vo.getAssetType2());
		txtLocation.setText(vo.getLocation());
		txtRefDoc1.setText(vo.getRefDoc1());
		txtStatus.setText(vo.getStatus());
		txtRefDoc2.setText(vo.getRefDoc2());
		txtDescription.setText(vo.getDescription());
		txtDepartment.setText(vo.getDepartmentID());
		txtComments.setText(vo.getComments());

		txtPurchaseOrder.setText(vo.getPurchaseOrderNumber());
		txtPurchaseDate.setText(date(vo.getAcquisitionDate()));
		txtReceiveDate.setText(date(vo.getReceiveDate()));
		txtSerialNumber.setText(vo.getSerialNumber());
		txtMfgID.setText(vo.getMfgID());
		txtMfgCode.setText(vo.getMfgCode());
		txtModelNO.setText(vo.getModelNO());
		txtProject.setText(vo.getProject());
		txtDatePaid.setText(date(vo.getDatePaid()));
		txtAssignTo.setText(vo.getAssignTo());
		txtAssetStatus.setText(vo.getAssetStatus());
		txtModelName.setText(vo.getModelName());

		txtGLAccount.setText(vo.getGlAccountNumber());
		txtExpenseAccount.setText(vo.getAmortizationExpenseAccount());
		txtAccumulatedDeprAccount.setText(vo.getAccumulatedDeprAccount());
		// Codes become translated labels through the resource keys of the matching combo box.
		txtDepreciateStatus.setText(label("DepreciationStatusComboBox", vo.getDepreciateStatus()));
		txtDepreciationType.setText(label("DepreciationTypeComboBox", vo.getDepreciationType()));
		txtStartDate.setText(date(vo.getDepreciateStartDate()));
		txtEndDate.setText(date(vo.getDepreciateEndDate()));
		txtPurchaseCost.setText(money(vo.getAcquisitionCost()));
		txtCurrency.setText(vo.getForeignCurrency());
		txtForeignCost.setText(money(vo.getForeignCurrencyCost()));
		txtUseType.setText(label("DepreciationUsingTypeComboBox", vo.getUsingStatus()));
		// The life in months is split into years and months: 30 gives 2 years and 6 months.
		txtUsingLife.setText(AccountingUtil.getString("AssetUI.YearsMonths", new Object[] { Integer.valueOf(vo.getUsingLife() / 12),
				Integer.valueOf(vo.getUsingLife() % 12) }));
		// The rate is shown as stored with a percent sign appended, so 5 becomes 5%; null shows
		// empty.
		txtEstimateNetSalRate.setText(vo.getEstimateNetSalRate() == null ? "" : vo.getEstimateNetSalRate().toString() + "%");
		txtInitialBookValue.setText(money(vo.getInitialDepreciateCost()));
		txtDepreciatedAccumulatedCost.setText(money(vo.getDepreciatedAccm()));
		txtDepreciatedAccmMonths.setText(vo.getDepreciatedAccmMonths() == null ? "" : vo.getDepreciatedAccmMonths().toString());

		// The depreciation table is reloaded from the asset's depreciations each time setVO runs.
		depreciationTable.installTableData(vo.getDepreciations());
	}

	/**
	 * A null or blank code gives an empty label; otherwise the spaces are removed from the code
	 * and it is appended to the box name, so code "A B" for DepreciationTypeComboBox looks up
	 * DepreciationTypeComboBox.AB.
	 */
	private static String label(String box, String code) {
		if (code == null || code.trim().length() == 0)
			return "";
		return AccountingUtil.getString(box + "." + code.replaceAll(" ", ""));
	}

	/**
	 * Typed numbers are trimmed and upper-cased, so " a12 " becomes A12; null stays null.
	 */
	public Object getLookUpPK(String text) {
		return text == null ? null : text.trim().toUpperCase();
	}

	/**
	 * Loads by the given key, or, when no key is given, by the number of the asset shown; with
	 * neither it returns null without a server call.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		Object number = key != null ? key : (vo == null ? null : vo.getAssetNumber());
		return number == null ? null : AssetActionManager.loadAsset(number.toString());
	}

	/**
	 * Opens the add-asset dialog whatever asset is shown.
	 */
	public ClientUI getAddUI() {
		return AddUI.createAddDialog(new AssetHomePageAddAssetPane.AddAssetPane(), AccountingUtil.getString("AssetHomePageAddAssetPane.2AddAsset"));
	}

	/**
	 * With no asset shown there is no edit window. The asset is reloaded so that AssetUpdateUI
	 * starts from the server's copy, not the one shown; a missing asset gives null, and a server
	 * error is shown to the user and also gives null.
	 */
	public ClientUI getUpdateUI() {
		if (vo == null)
			return null;
		try {
			AssetVO asset = AssetActionManager.loadAsset(vo.getAssetNumber());
			return asset == null ? null : new AssetUpdateUI(asset);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return null;
		}
	}
}
