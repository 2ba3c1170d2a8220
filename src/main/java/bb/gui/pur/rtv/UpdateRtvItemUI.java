/*
 * Swing dialog for adding or editing one return-to-vendor item held in a ReturnToVendorItemVO. The
 * constructor keeps the parent UWRtvItemPane and, when editing, the element selected in its table,
 * then calls init() to lay out the form and wire the OK button. When a vo is given, the fields,
 * status choices, PO-unit fields and manufacturer table are loaded from it. On OK, isCanLeave()
 * validates the fields and stops at the first failure; confirmAction() then writes every field
 * back into the same vo. Finally it adds the vo to the parent table or refreshes the edited
 * element, and closes the dialog.
 */
package bb.gui.pur.rtv;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.common.ReturnToVendorItemVO;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DefaultItemUPdatePane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.RefDoc2TextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang.NumberUtils;

import twaver.Element;
import twaver.swing.LabelValueLayout;

public class UpdateRtvItemUI extends DefaultItemUPdatePane {
	BorderLayout layout = new BorderLayout();
	/**
	 * Only its OK button is wired, in init(), and it runs validation before saving.
	 */
	ButtonPane buttonPane = ButtonPaneFactory
			.createStandardEditWithoutCloseUIButtonPane();
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	JPanel generalInfoPane = new JPanel();
	JTabbedPane mfgTab = new JTabbedPane();
	JPanel mfgPane = new JPanel();
	BorderLayout mfgPaneLayout = new BorderLayout();
	JScrollPane scroll = new JScrollPane();
	JTextArea txtPrivateNotes = new JTextArea();
	JTextField txtItemNumber = new JTextField();
	GridLayout layout1 = new GridLayout();
	BorderLayout borderLayout8 = new BorderLayout();
	JLabel jLabel14 = new JLabel();
	TableLayout leftPaneLayout = new TableLayout(10, 0, true);
	JTextField txtTaxRate = new JTextField();
	JTextField txtTaxTotal = new DisplayTextField();
	BorderLayout borderLayout7 = new BorderLayout();
	JTextField txtRevision = new JTextField();
	JLabel jLabel9 = new JLabel();
	JTextField txtDiscount = new JTextField();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel16 = new JLabel();
	DisplayTextField txtQtyReceived = new DisplayTextField();
	JLabel jLabel18 = new JLabel();
	JLabel jLabel17 = new JLabel();
	JTextField txtDays = new JTextField();
	PartEditBrowersPane txtPart = new PartEditBrowersPane();
	JPanel discountTotalPane = new JPanel();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JLabel jLabel6 = new JLabel();
	JTextArea txtComments = new JTextArea();
	JTextField txtDwg = new DisplayTextField();
	JTextField txtQtyOrdered = new JTextField();
	JLabel jLabel5 = new JLabel();
	JTextField txtExtPrice = new JTextField();
	JPanel leftPane = new JPanel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel21 = new JLabel();
	TableLayout rightPaneLayout = new TableLayout(10, 0, true);
	JLabel lbCost = new JLabel();
	JDatePicker txtShipDate = new JDatePicker();
	/**
	 * These starting choices are replaced in the constructor by a model chosen from the RTV and
	 * item status whenever a vo is supplied.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] {
			"OPEN", "CLOSED" });
	JPanel statusPane = new JPanel(new BorderLayout());
	JPanel taxPane = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JLabel jLabel20 = new JLabel();
	JLabel jLabel1 = new JLabel();
	JLabel lbExtPrice = new JLabel();
	JLabel jLabel3 = new JLabel();
	JTextField txtCost = new JTextField();
	JTextField txtDiscountTotal = new DisplayTextField();
	JTextField txtItemGrandTotal = new DisplayTextField();
	JPanel discountPane = new JPanel();
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JLabel jLabel19 = new JLabel();
	JPanel taxTotalPane = new JPanel();
	RefDoc2TextField txtRefDoc1 = new RefDoc2TextField();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel11 = new JLabel();
	JTextField txtUnit = new JTextField();

	/**
	 * Ticking this enters PO-unit mode: ordered quantity is then derived from PO-unit quantity
	 * times transfer rate and can no longer be typed.
	 */
	JCheckBox cbEnablePoUnit = new JCheckBox(
			PurchasingUtil.getString("UpdateRtvItemUI.EnablePoUnit"));
	JTextField txtPoUnit = new JTextField();
	JTextField txtPoUnitTransferRate = new JTextField();
	JTextField txtPoUnitQty = new JTextField();

	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel7 = new JLabel();
	RefDoc2TextField txtRefDoc2 = new RefDoc2TextField();
	JTextArea txtDescription = new JTextArea(3, 1);
	BorderLayout borderLayout5 = new BorderLayout();
	JTextField txtRtvNumber = new DisplayTextField();
	JLabel jLabel15 = new JLabel();
	BorderLayout borderLayout6 = new BorderLayout();
	JLabel jLabel10 = new JLabel();
	JPanel rightPane = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	/**
	 * The item being edited; confirmAction mutates this same object. When it is null, nothing is
	 * loaded into the form and the OK button validates but saves nothing and leaves the dialog
	 * open.
	 */
	ReturnToVendorItemVO vo = null;
	JLabel lbNcr = new JLabel(
			PurchasingUtil.getString("UpdateRtvItemUI.NCR"));
	JTextField txtNcr = new JTextField();
	/**
	 * Manufacturer grid for the part. It is bound to txtPart, filled by initData from the vo, and
	 * its checked rows are saved back on OK.
	 */
	RTVItemMfgTable table = new RTVItemMfgTable();

	UWRtvItemPane itemPane = null;

	/**
	 * Filled through the price interaction set up in init(); confirmAction never copies it into
	 * the vo.
	 */
	JTextField txtNetPrice = new JTextField("0.0000");
	/**
	 * Chooses whether confirmAction appends the vo to the parent table or only refreshes the
	 * existing node.
	 */
	boolean isAdd;
	/**
	 * Element selected in the parent table when editing, null when adding. It is passed to the
	 * duplicate item-number check together with the typed number.
	 */
	Element node = null;
	/**
	 * Hidden at first in add mode. When a vo is present its visibility is set again from the
	 * PO-unit checkbox, so that setting wins in both modes.
	 */
	JPanel poUnitPane = new JPanel();

	JTextField txtShipVia = new JTextField();

	public UpdateRtvItemUI(ReturnToVendorItemVO vo, UWRtvItemPane itemPane,
			boolean isAdd) {
		super(itemPane);
		this.isAdd = isAdd;
		this.vo = vo;
		this.itemPane = itemPane;
		// The last selected element of the parent table is taken as the row being edited, so a row
		// must already be selected before the dialog opens for an edit.
		if (!isAdd) {
			node = itemPane.table.getDataBox().getSelectionModel()
					.lastElement();
		} else {
			poUnitPane.setVisible(false);
		}

		ClientUtil.getRelativeHeightForNode(itemPane.table, node);
		// Binding the manufacturer table and language before init() lets the part field drive them
		// once it is laid out.
		this.txtPart.bindMfgTable(table);
		this.txtPart.setLanguageCode(itemPane.vo.getLanguage());
		init();

		if (vo != null) {
			String rtvStatus = getRtvStatusByRtvNumber(vo.getPk()
					.getReturnToVendorNumber());
			// ClientUtil picks the allowed statuses from the RTV header status and this item's
			// status. If it gives none, the choice depends on whether the header has an approved
			// date: without one the choices are NOT APPROVED and CLOSED, with one they are OPEN
			// and CLOSED.
			DefaultComboBoxModel model = ClientUtil
					.getStatusComBoxModelByStatus(rtvStatus, vo.getStatus(),
							false);
			if (model != null) {
				this.txtStatus.setModel(model);
			} else {
				if (ClientUtil.isNullObject(itemPane.vo.getApprovedDate())) {
					this.txtStatus.setModel(new DefaultComboBoxModel<>(
							new String[] { "NOT APPROVED", "CLOSED" }));
				} else {
					this.txtStatus.setModel(new DefaultComboBoxModel<>(
							new String[] { "OPEN", "CLOSED" }));
				}
			}
			// The status combo is removed and added again so the pane holds it under its new
			// model.
			statusPane.removeAll();
			statusPane.add(this.txtStatus, BorderLayout.CENTER);
			this.txtComments.setText(vo.getItemComments());
			this.txtDays.setText(Integer.toString(vo.getDelay()));
			this.txtDescription.setText(vo.getDescription());
			this.txtDiscount
					.setText(ClientUtil.getNumberString(vo.getDiscount()));
			this.txtDwg.setText(vo.getDwg());
			this.txtExtPrice.setText(ClientUtil
					.getNumberStringWithTwoDigitsWithEmpty(vo.getApNet()));
			this.txtItemNumber.setText(vo.getPk()
					.getReturnToVendorItemNumber());
			this.txtPart.setBB2Part(
					new PartPK(vo.getPartNumber(), vo.getPartType()),
					vo.getPartFrom());
			this.txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo
					.getCostPerUnit()));
			this.txtPrivateNotes.setText(vo.getItemPrivateNotes());
			this.txtQtyOrdered.setText(ClientUtil.getNumberString(vo
					.getQuantity()));
			this.txtQtyReceived.setText(ClientUtil
					.getNumberString(vo.getShip()));
			this.txtRefDoc1.setText(vo.getRefDoc1());
			this.txtRefDoc2.setText(vo.getRefDoc2());
			this.txtNcr.setText(vo.getNcrNumber());
			this.txtRevision.setText(vo.getRevision());
			this.txtRtvNumber.setText(vo.getPk().getReturnToVendorNumber());
			this.txtShipDate.setSelectedDate(vo.getDelivery());
			this.txtStatus.setSelectedItem(vo.getStatus());
			this.txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
			this.txtUnit.setText(vo.getUnit());
			this.txtShipVia.setText(vo.getShipVia());
			this.txtItemGrandTotal.setText(ClientUtil.getNumberString(
					vo.getItemGrandTotal(), 2));

			// po unit
			if (vo.getPoUnit() == null || vo.getPoUnit().trim().isEmpty()) {
				txtPoUnit.setText(vo.getUnit());
				txtPoUnitTransferRate.setText("1");
				txtPoUnitQty.setText(ClientUtil.getNumberString(vo.getQuantity()));
			} else {
				txtPoUnit.setText(vo.getPoUnit());
				// If no PO-unit quantity is stored, the rate and PO-quantity fields are left as
				// they are.
				if (vo.getPoUnitQty() != null) {
                    BigDecimal rate = BigDecimal.ONE;
                    if(vo.getPoUnitQty().signum() != 0) {
                        // divide with only a RoundingMode keeps the scale of the quantity. For
                        // example, 10.00 / 3 gives 3.33, but 10 / 3 gives 3. A zero PO-unit
                        // quantity leaves the rate at 1 and avoids division by zero.
                        rate = vo.getQuantity().divide(vo.getPoUnitQty(), RoundingMode.HALF_UP);
                    }
					txtPoUnitTransferRate.setText(ClientUtil.getNumberString(rate));
					txtPoUnitQty.setText(ClientUtil.getNumberString(vo.getPoUnitQty()));
				}
			}

			// ordered qty is recalculated when the po unit qty or transfer rate changes
			DocumentListener listener = new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					changePoQty();
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					changePoQty();
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					changePoQty();
				}

				private void changePoQty() {
					// An empty rate skips the calculation. An empty or non-numeric PO quantity or
					// rate throws NumberFormatException, which is ignored, so the ordered quantity
					// keeps its last value. For example, a rate of 12 and a PO quantity of 2.5
					// give 30.
					if (!txtPoUnitTransferRate.getText().trim().isEmpty()) {
						try {
							double rate = Double.valueOf(txtPoUnitTransferRate
									.getText().trim());
							double poUnitQty = Double.valueOf(txtPoUnitQty
									.getText().trim());
							double qty = poUnitQty * rate;
							txtQtyOrdered.setText(ClientUtil
									.getNumberString(qty));
						} catch (NumberFormatException ex) {

						}
					}
				}
			};

			txtPoUnitQty.getDocument().addDocumentListener(listener);
			txtPoUnitTransferRate.getDocument().addDocumentListener(listener);

			// A stored usePoUnit of 1 switches PO-unit mode on. The ordered-quantity field is
			// disabled then because its value is derived.
			cbEnablePoUnit.setSelected(vo.getUsePoUnit() == 1);
			poUnitPane.setVisible(cbEnablePoUnit.isSelected());
			txtQtyOrdered.setEnabled(!(cbEnablePoUnit.isSelected()));
			if (cbEnablePoUnit.isSelected()) {
				setColor();
			}

			// The manufacturer grid is loaded for the vo's part key and the vo itself.
			this.table.initData(new BB2Part(vo.getPartNumber(),
					vo.getPartType(), vo.getPartFrom()), vo);
		}
		this.setTitle(PurchasingUtil.getString("UpdateRtvItemUI.Title"));
		ClientUtil.setupWindow(this);
		ClientUtil.setHighlightComponent(txtItemNumber);
	}

	/**
	 * Sets a darker gray for disabled text so the derived ordered quantity stays readable while
	 * the field is disabled. It is called on every checkbox toggle, in both states.
	 */
	public void setColor() {
		Color grays = new Color(100, 100, 100);
		this.txtQtyOrdered.setDisabledTextColor(grays);
	}

	/**
	 * Builds the form. A two-column grid holds the left and right TableLayout panes, each filled
	 * with label and value components added in pairs, so the add order decides which label sits
	 * beside which field. Below it sits the manufacturer tab, and the button pane is at the
	 * bottom.
	 */
	private void init() {
		this.setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(generalInfoPane, BorderLayout.NORTH);
		generalInfoPane.setBorder(ClientUtil.createGeneralTitleBorder());
		// The part field is given the description, revision and drawing fields so that choosing a
		// part can update them.
		this.txtPart.bindParentComponent(this.txtDescription,
				this.txtRevision, this.txtDwg);
		this.txtPrivateNotes.setWrapStyleWord(true);
		this.txtPrivateNotes.setTabSize(8);
		this.txtPrivateNotes.setRows(3);
		this.txtPrivateNotes.setLineWrap(true);
		this.layout1.setHgap(10);
		this.layout1.setColumns(2);
		this.borderLayout8.setHgap(5);
		this.jLabel14.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.RefDoc1"));
		this.txtTaxRate.setHorizontalAlignment(JTextField.RIGHT);
		this.txtTaxRate.setPreferredSize(new Dimension(60, 22));
		this.borderLayout7.setHgap(5);
		this.jLabel9.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.QtyOrdered"));
		this.txtDiscount.setHorizontalAlignment(JTextField.RIGHT);
		this.txtDiscount.setPreferredSize(new Dimension(60, 22));
		this.borderLayout1.setHgap(5);
		this.jLabel16.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.PrivateNotes"));
		this.jLabel18.setText(PurchasingUtil.getString("UpdateRtvItemUI.Days"));
		this.jLabel17.setText(PurchasingUtil.getString("UpdateRtvItemUI.DWG"));
		this.txtDays.setHorizontalAlignment(JTextField.RIGHT);
		this.txtDays.setPreferredSize(new Dimension(30, 22));
		this.discountTotalPane.setLayout(borderLayout6);
		this.jPanel1.setLayout(borderLayout1);
		this.jPanel6.setLayout(borderLayout4);
		this.jLabel6.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.Delivery"));
		this.txtComments.setLineWrap(true);
		this.txtComments.setRows(3);
		this.txtComments.setWrapStyleWord(true);
		this.txtDwg.setPreferredSize(new Dimension(50, 22));
		this.jLabel5.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.Description"));
		this.leftPane.setLayout(leftPaneLayout);
		this.jLabel4.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.Revision"));
		this.jLabel8.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.Comments"));
		this.jLabel21.setText(PurchasingUtil.getString("UpdateRtvItemUI.Tax"));
		this.lbCost.setText(PurchasingUtil.getString("UpdateRtvItemUI.CostUnit"));
		this.taxPane.setLayout(borderLayout7);

		this.jLabel20.setText(PurchasingUtil.getString("UpdateRtvItemUI.Disc"));
		this.jLabel1.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.RTVNumber"));
		this.lbExtPrice.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.ExtPrice"));
		this.jLabel3.setText(PurchasingUtil.getString("UpdateRtvItemUI.Part"));
		this.discountPane.setLayout(borderLayout5);
		this.jLabel2.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.ItemNumber"));
		this.borderLayout4.setHgap(3);
		this.jPanel2.setLayout(borderLayout3);
		this.jPanel5.setLayout(borderLayout2);
		this.jLabel19.setText("+");
		this.taxTotalPane.setLayout(borderLayout8);
		this.borderLayout2.setHgap(5);
		this.jLabel11.setText(PurchasingUtil.getString("UpdateRtvItemUI.Unit"));
		this.borderLayout3.setHgap(3);
		this.jLabel7.setText(PurchasingUtil.getString("UpdateRtvItemUI.Status"));
		this.borderLayout5.setHgap(5);
		ClientUtil.setHighlightComponent(txtRtvNumber);
		this.jLabel15.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.RefDoc2"));
		this.borderLayout6.setHgap(5);
		this.jLabel10.setText(PurchasingUtil
				.getString("UpdateRtvItemUI.QtyReceived"));
		this.rightPane.setLayout(rightPaneLayout);
		this.mainPane.setLayout(mainPaneLayout);
		this.generalInfoPane.setLayout(gridLayout1);
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(10);
		this.mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.mfgPane.setLayout(mfgPaneLayout);
		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(generalInfoPane, BorderLayout.NORTH);
		mainPane.add(mfgTab, BorderLayout.CENTER);
		mfgTab.add(mfgPane,
				PurchasingUtil.getString("UpdateRtvItemUI.Manufacturer"));
		mfgPane.add(scroll, BorderLayout.CENTER);
		scroll.getViewport().add(this.table, null);
		generalInfoPane.add(leftPane, null);
		leftPane.add(jLabel1, null);
		leftPane.add(txtRtvNumber, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtItemNumber, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtPart, null);
		leftPane.add(jLabel4, null);

		leftPane.add(jPanel1, null);
		jPanel1.add(txtRevision, BorderLayout.CENTER);
		jPanel1.add(jPanel5, BorderLayout.EAST);
		jPanel5.add(jLabel17, BorderLayout.WEST);
		jPanel5.add(txtDwg, BorderLayout.CENTER);
		leftPane.add(jLabel5, null);
		leftPane.add(new JScrollPane(txtDescription), null);
		// Line wrap keeps long descriptions inside the three-row area instead of scrolling
		// sideways.
		txtDescription.setLineWrap(true);
		leftPane.add(jLabel6, null);
		leftPane.add(jPanel2, null);
		jPanel2.add(txtShipDate, BorderLayout.CENTER);
		jPanel2.add(jPanel6, BorderLayout.EAST);
		jPanel6.add(jLabel18, BorderLayout.EAST);
		jPanel6.add(txtDays, BorderLayout.CENTER);
		jPanel6.add(jLabel19, BorderLayout.WEST);
		leftPane.add(jLabel7, null);

		statusPane.add(txtStatus, BorderLayout.CENTER);
		leftPane.add(statusPane, null);

		leftPane.add(new JLabel(PurchasingUtil
				.getString("POMessageItemPane.ShipVia")), null);
		leftPane.add(txtShipVia, null);

		leftPane.add(jLabel8, null);
		leftPane.add(jScrollPane1, null);
		generalInfoPane.add(rightPane, null);
		rightPane.add(jLabel9, null);
		rightPane.add(this.txtQtyOrdered, null);
		rightPane.add(jLabel10, null);
		rightPane.add(txtQtyReceived, null);
		rightPane.add(jLabel11, null);

		JPanel unitPane = new JPanel(new BorderLayout(10, 0));
		unitPane.add(cbEnablePoUnit, BorderLayout.EAST);
		unitPane.add(txtUnit, BorderLayout.CENTER);
		rightPane.add(unitPane, null);

		rightPane.add(new JLabel(" "));

		// The PO-unit fields sit in their own panel so one setVisible call shows or hides them
		// together.
		poUnitPane.setBorder(ClientUtil.createTitleBorder("", new Insets(5, 5,
				5, 5)));
		poUnitPane.setBackground(ColorStore.BACKGROUND_ADD_PANE);
		poUnitPane.setLayout(new LabelValueLayout(10, 0, false));
		poUnitPane.add(new JLabel(PurchasingUtil
				.getString("UpdateRtvItemUI.PoUnit")));
		poUnitPane.add(txtPoUnit);
		poUnitPane.add(new JLabel(PurchasingUtil
				.getString("UpdateRtvItemUI.PoUnitTransRate")));
		poUnitPane.add(txtPoUnitTransferRate);
		poUnitPane.add(new JLabel(PurchasingUtil
				.getString("UpdateRtvItemUI.PoUnitQty")));
		poUnitPane.add(txtPoUnitQty);
		rightPane.add(poUnitPane);

		// toggling the po unit resets the transfer rate and po unit when disabled
		cbEnablePoUnit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Setting the rate to "1" when unticking fires the rate listener if a vo was
				// loaded. Ordered quantity then becomes the PO quantity times 1; for example, a PO
				// quantity of 2.5 at a rate of 12 goes from 30 to 2.5.
				poUnitPane.setVisible(cbEnablePoUnit.isSelected());
				txtQtyOrdered.setEnabled(!(cbEnablePoUnit.isSelected()));
				setColor();

				if (!cbEnablePoUnit.isSelected()) {
					txtPoUnitTransferRate.setText("1");
					txtPoUnit.setText(txtUnit.getText());
				}
			}
		});

		// The quantity, cost, discount and tax-rate inputs are passed together with the derived
		// fields: discount total, net price, extended price, tax total and grand total. ClientUtil
		// can then keep the totals tied to the inputs.
		ClientUtil.setupPriceInteraction(txtQtyOrdered, txtCost, txtDiscount,
				txtDiscountTotal, txtNetPrice, txtExtPrice, txtTaxRate,
				txtTaxTotal, txtItemGrandTotal);

		rightPane.add(lbCost, null);
		rightPane.add(PermissionPanel.getCostPanel(txtCost), null);

		rightPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.Discount")));
		rightPane.add(discountPane, null);
		discountPane.add(PermissionPanel.getCostPanel(txtDiscount),
				BorderLayout.CENTER);

		discountPane.add(discountTotalPane, BorderLayout.EAST);
		discountTotalPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.TotalDisc")),
				BorderLayout.WEST);
		discountTotalPane.add(PermissionPanel.getCostPanel(txtDiscountTotal),
				BorderLayout.CENTER);
		// Fixed widths keep the two total fields from squeezing the inputs beside them.
		ClientUtil.setPreferredWidth(txtDiscountTotal, 120);
		rightPane.add(new JLabel(SalesUtil
				.getString("UpdateSalesOrderItemGeneralPane.NetPrice")));
		rightPane.add(PermissionPanel.getCostPanel(txtNetPrice));

		rightPane.add(this.lbExtPrice, null);
		rightPane.add(PermissionPanel.getCostPanel(txtExtPrice), null);

		rightPane.add(new JLabel(PurchasingUtil
				.getString("PurchaseOrderDetailPrintUI.Tax")), null);
		rightPane.add(taxPane, null);
		taxPane.add(PermissionPanel.getCostPanel(txtTaxRate),
				BorderLayout.CENTER);
		taxPane.add(taxTotalPane, BorderLayout.EAST);
		taxTotalPane.add(new JLabel(PurchasingUtil
				.getString("UpdatePurchaseOrderItemGeneralPane.TaxTotal")),
				BorderLayout.WEST);
		taxTotalPane.add(PermissionPanel.getCostPanel(txtTaxTotal),
				BorderLayout.CENTER);
		ClientUtil.setPreferredWidth(txtTaxTotal, 120);

		rightPane.add(
				new JLabel(PurchasingUtil
						.getString("UpdatePurchaseOrderItemGeneralPane.ItemGrandTotal")),
				null);
		rightPane.add(PermissionPanel.getCostPanel(txtItemGrandTotal), null);

		rightPane.add(this.jLabel14, null);

		rightPane.add(this.txtRefDoc1, null);
		rightPane.add(this.jLabel15, null);
		rightPane.add(this.txtRefDoc2, null);
		rightPane.add(lbNcr, null);
		rightPane.add(txtNcr, null);
		rightPane.add(jLabel16, null);
		rightPane.add(jScrollPane2, null);
		jScrollPane2.getViewport().add(this.txtPrivateNotes, null);
		jScrollPane1.getViewport().add(this.txtComments, null);
		// Validation must pass in full before confirmAction writes anything into the vo.
		buttonPane.getOkButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (!isCanLeave()) {
					return;
				}
				confirmAction(e);
			}

		});
	}

	/**
	 * Checks run in a fixed order and return at the first failure, moving focus to the field at
	 * fault. The labels have their trailing colon removed for use in messages. Discount alone is
	 * given explicit bounds of 0 and 100 (TEN times TEN). The item number must not already be in
	 * the parent table's pk.returnToVendorItemNumber column. The two reference-document fields
	 * come last, and because of the short-circuit the second is checked only if the first passes.
	 */
	public boolean isCanLeave() {

		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil
				.getString("UpdateRtvItemUI.QtyOrdered")), this.txtQtyOrdered,
				this)) {
			this.txtQtyOrdered.requestFocus();
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil
				.getString("UpdateRtvItemUI.CostUnit")), this.txtCost, this)) {
			this.txtCost.requestFocus();
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil
				.getString("UpdateRtvItemUI.Disc")), this.txtDiscount, this,
				false, true, BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN))) {
			this.txtDiscount.requestFocus();
			return false;
		}

		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil
				.getString("UpdateRtvItemUI.Tax")), this.txtTaxRate, this)) {
			this.txtTaxRate.requestFocus();
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil
				.getString("UpdateRtvItemUI.Days")), this.txtDays, this)) {
			this.txtDays.requestFocus();
			return false;
		}
		if (itemPane.table.isValueExist("pk.returnToVendorItemNumber",
				this.txtItemNumber.getText(), node, true)) {
			CommonUI.showMessage(
					this,
					PurchasingUtil
							.getString("UpdateRtvItemUI.RTVitemalreadyexist"));
			this.txtItemNumber.requestFocus();
			return false;
		}

		return txtRefDoc1.isCanLeave() && txtRefDoc2.isCanLeave();
	}

	private void confirmAction(ActionEvent e) {
		// Text fields are trimmed first, so both stored strings and parsed numbers are free of
		// surrounding blanks.
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			// The item number is written back into the key of the same vo, so the parent table
			// sees the change through the shared object.
			vo.getPk().setReturnToVendorItemNumber(this.txtItemNumber.getText());
			vo.setRevision(this.txtRevision.getText());
			vo.setDescription(this.txtDescription.getText());
			vo.setDelivery(txtShipDate.getSelectedDate());
			// A decimal days value that passed validation is truncated to a whole number.
			vo.setDelay(ClientUtil.getStringBigDeciaml(txtDays.getText()).intValue());
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setItemComments(txtComments.getText());
			vo.setQuantity(new BigDecimal(ClientUtil.getStringNumber(txtQtyOrdered.getText()))); // New
			// desired
			// quantity.
			vo.setReceivedQty(new BigDecimal(ClientUtil.getStringNumber(txtQtyReceived.getText())));
			vo.setUnit(txtUnit.getText());

			// po unit
			vo.setPoUnitQty(NumberUtils.createBigDecimal(txtPoUnitQty.getText().replaceAll(",", "")));
			vo.setPoUnit(txtPoUnit.getText());
			// usePoUnit is stored as 1 or 0, matching the value the constructor checks when
			// loading.
			if (cbEnablePoUnit.isSelected()) {
				vo.setUsePoUnit(1);
			} else {
				vo.setUsePoUnit(0);
			}

			vo.setCostPerUnit(new BigDecimal(ClientUtil.getStringNumber(txtCost.getText())));
			vo.setDiscount(new BigDecimal(ClientUtil.getStringNumber(txtDiscount.getText())));
			vo.setApNet(new BigDecimal(ClientUtil.getStringNumber(txtExtPrice.getText())));
			vo.setTaxRate(new BigDecimal(ClientUtil.getStringNumber(txtTaxRate.getText())));
			vo.setRefDoc1(this.txtRefDoc1.getText());
			vo.setRefDoc2(this.txtRefDoc2.getText());
			vo.setNcrNumber(txtNcr.getText());
			vo.setItemPrivateNotes(this.txtPrivateNotes.getText());
			vo.setPartNumber(this.txtPart.getPartNumber());
			vo.setPartFrom(this.txtPart.getPartFrom());
			vo.setPartType(this.txtPart.getPartType());
			// Only the rows checked in the manufacturer grid are kept on the item.
			vo.setReturnToVendorItemManufacturer(table.getCheckedData());
			vo.setShipVia(this.txtShipVia.getText());
			vo.setItemGrandTotal(new BigDecimal(ClientUtil.getStringNumber(this.txtItemGrandTotal.getText())));
			// A new item is appended to the parent table. An edited item is already in the table,
			// so its element only needs a UI refresh.
			if (isAdd) {
				itemPane.table.addElement(vo);
			} else {
				this.node.updateUI();
			}
			// The parent table scrolls to the edited row before the dialog is disposed.
			ClientUtil.scrollToLastEditRow(itemPane.table);
			this.dispose();
		}
	}

	/**
	 * Asks the server for the RTV header status. If a ServerActionException occurs, the error is
	 * shown and NOT APPROVED is returned, so the status model is still chosen from a defined
	 * value.
	 */
	private String getRtvStatusByRtvNumber(String rtvNumber) {
		try {
			return PurchasingServerActionManager.getInstance()
					.getReturnToVendorStatus(rtvNumber);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return "NOT APPROVED";
	}

}
