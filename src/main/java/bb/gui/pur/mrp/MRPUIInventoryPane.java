/*
 * Panel that shows one part's MRP inventory figures in a grid, with labels on row 0 and values on
 * row 1, one column per figure. init builds the fixed layout with placeholder zeros. setVO then
 * adjusts the optional columns from the report agent and fills the values from the MRP item result
 * and its part inventory. Several quantity cells are browser panes given a part key and a
 * quantity, and the rest are read-only text fields.
 */
package bb.gui.pur.mrp;

import bb.common.MrpItemResult;
import bb.common.MrpReportAgent;
import bb.common.PartInventoryVO;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;
import bb.gui.swing.browserpane.InQABrowserPane;
import bb.gui.swing.browserpane.InSIPBrowserPane;
import bb.gui.swing.browserpane.InSITBrowserPane;
import bb.gui.swing.browserpane.InSTOBrowserPane;
import bb.gui.swing.browserpane.InWIPBrowserPane;
import bb.gui.swing.browserpane.OnDemandBrowserPane;
import bb.gui.swing.browserpane.OnHandBrowserPane;
import bb.gui.swing.browserpane.OnOrderBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class MRPUIInventoryPane extends JPanel {

	VerticalLayout thisLayout = new VerticalLayout();
	/**
	 * The grid has four row slots and eighteen column slots. init fills columns 0 to 14 on rows 0
	 * and 1, and setVO may add cells in columns 14 and 15.
	 */
	double rows[] = new double[] { -2, -2, -2, -2 };
	double columns[] = new double[] { -2, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-2, -2, -2, -2, -2, -2, -2, -2 };
	TableLayoutEx layout = new TableLayoutEx(columns, rows);
	JPanel pane = new JPanel(layout);
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JTextField txtYearUsage = new JTextField();

	JTextField txtQtrUsage = new JTextField();
	InWIPBrowserPane txtInWIP = new InWIPBrowserPane();
	OnOrderBrowserPane txtOnOrder = new OnOrderBrowserPane();
	JTextField txtMinQty = new JTextField();
	OnHandBrowserPane txtOnHand = new OnHandBrowserPane();
	OnDemandBrowserPane txtOnDemand = new OnDemandBrowserPane();
	/**
	 * The not-approved labels and fields are created here but enter the grid only in setVO, when
	 * the agent asks to show not-reviewed orders.
	 */
	JLabel lbOnOrderNotApproved = new JLabel(PurchasingUtil.getString("MRPUIInventoryPane.OnOrderNotApproved"));
	JLabel lbOnDemandNotApproved = new JLabel(
			PurchasingUtil.getString("MRPUIInventoryPane.OnDemandNotApproved"));
	DisplayTextField txtOnOrderNotApproved = new DisplayTextField();
	DisplayTextField txtOnDemandNotApproved = new DisplayTextField();
	JTextField txtMustOrder = new JTextField();
	JTextField txtMaxQty = new JTextField();
	JLabel lbStdTime = new JLabel(StringUtil.removeLastColon(
			EngineeringUtil.getString("PartInventoryPane.Lead_Time")
			), JLabel.CENTER);
	/**
	 * Lead time value, shown as a number followed by the days text and turned red by setVO when
	 * the lead time is zero or below.
	 */
	DisplayTextField txtStdTime = new DisplayTextField(4);
	JLabel label = new JLabel();

	JLabel lbInSIP = new JLabel(BB2Translator.getString("InSIP"));
	InSIPBrowserPane txtInSIP = new InSIPBrowserPane();

	JLabel lbInSIT = new JLabel(BB2Translator.getString("InSIT"));
	InSITBrowserPane txtInSIT = new InSITBrowserPane();

	/**
	 * This label gets its text only in setVO, from the before date. Without one it is hidden along
	 * with its field.
	 */
	JLabel lbOrderBeforDate = new JLabel();
	DisplayTextField txtOrderBeforDate = new DisplayTextField();
	InSTOBrowserPane txtInSTO = new InSTOBrowserPane();
	JTextField txtBuyerCode = new DisplayTextField();
	JTextField txtManufactureName = new DisplayTextField();
	JLabel lbInQA = new JLabel(BB2Translator.getString("InQA"));
	InQABrowserPane txtInQA = new InQABrowserPane();

	JLabel lbInSTO = new JLabel(StringUtil.removeLastColon(EngineeringUtil
			.getString("PartUIInventoryPane.InSTO")));

	public MRPUIInventoryPane() {

		init();
	}

	/**
	 * The preferred width is always 100, and only the height comes from the layout.
	 */
	public Dimension getPreferredSize() {

		Dimension size = super.getPreferredSize();
		Dimension s = new Dimension(100, size.height);

		return s;
	}

	private void init() {

		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText(PurchasingUtil.getString("SingleMrpUITables.MustOrder"));
		layout.setHGap(5);
		layout.setVGap(1);
		this.setLayout(thisLayout);

		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setHorizontalTextPosition(SwingConstants.CENTER);

		this.add(pane);

		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText(PurchasingUtil.getString("SingleMrpUITables.InWIP"));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText(PurchasingUtil.getString("SingleMrpUITables.MaxQty"));
		jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel4.setText(PurchasingUtil.getString("SingleMrpUITables.MinQty"));
		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel5.setText(PurchasingUtil.getString("SingleMrpUITables.QtrUsage"));
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setText(PurchasingUtil.getString("SingleMrpUITables.OnOrder"));
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setText(PurchasingUtil.getString("SingleMrpUITablesUI.OnDemand"));
		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setText(PurchasingUtil.getString("SingleMrpUITables.YrUsage"));
		jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel9.setText(PurchasingUtil.getString("SingleMrpUITables.OnHand"));
		lbInSIP.setHorizontalAlignment(SwingConstants.RIGHT);

		lbInSIT.setHorizontalAlignment(SwingConstants.RIGHT);
		lbInQA.setHorizontalAlignment(SwingConstants.RIGHT);

		lbInSTO.setHorizontalAlignment(SwingConstants.CENTER);

		txtYearUsage.setEditable(false);
		// These 0.0000 placeholders stay until setVO overwrites them. Must order is replaced
		// whenever an MRP result is given, while min, max, quarter and year usage are replaced
		// only when the result has an inventory.
		txtYearUsage.setText("0.0000");

		txtYearUsage.setHorizontalAlignment(JTextField.RIGHT);
		txtQtrUsage.setText("0.0000");
		txtQtrUsage.setHorizontalAlignment(JTextField.RIGHT);
		txtQtrUsage.setEditable(false);
		txtMinQty.setText("0.0000");
		txtMinQty.setHorizontalAlignment(JTextField.RIGHT);
		txtMinQty.setEditable(false);
		txtMustOrder.setText("0.0000");
		txtMustOrder.setHorizontalAlignment(JTextField.RIGHT);
		txtMustOrder.setEditable(false);
		txtMaxQty.setText("0.0000");
		txtMaxQty.setHorizontalAlignment(JTextField.RIGHT);
		txtMaxQty.setEditable(false);

		// Each label on row 0 and its value on row 1 share a column index, so they line up. Column
		// 0 is the order-before pair.
		pane.add(lbOrderBeforDate, "0,0");
		pane.add(jLabel1, "1,0");
		pane.add(jLabel9, "2,0");
		pane.add(jLabel2, "3,0");
		pane.add(jLabel7, "4,0");
		pane.add(jLabel6, "5,0");
		pane.add(lbInQA, "6,0");
		pane.add(lbInSIP, "7,0");
		pane.add(lbInSIT, "8,0");
		pane.add(lbInSTO, "9,0");
		pane.add(jLabel4, "10,0");
		pane.add(jLabel3, "11,0");
		pane.add(lbStdTime, "12,0");
		pane.add(jLabel5, "13,0");
		pane.add(jLabel8, "14,0");

		pane.add(txtOrderBeforDate, "0,1");
		pane.add(txtMustOrder, "1,1");
		pane.add(txtOnHand, "2,1");
		pane.add(txtInWIP, "3,1");
		pane.add(txtOnDemand, "4,1");
		pane.add(txtOnOrder, "5,1");
		pane.add(txtInQA, "6,1");
		pane.add(txtInSIP, "7,1");
		pane.add(txtInSIT, "8,1");
		pane.add(txtInSTO, "9,1");
		pane.add(txtMinQty, "10,1");
		pane.add(txtMaxQty, "11,1");
		pane.add(txtStdTime, "12,1");
		pane.add(txtQtrUsage, "13,1");
		pane.add(txtYearUsage, "14,1");

		this.add(label, BorderLayout.WEST);

	}

	public void setVO(MrpItemResult mrp, MrpReportAgent agent) {

		// A null agent keeps the default columns, including lead time, and adds no not-approved
		// cells.
		if (agent != null) {
			if (!agent.isLeadTime()) {
				// When the agent turns lead time off, the column 12 pair is removed and that slot
				// is left empty.
				pane.remove(lbStdTime);
				pane.remove(txtStdTime);
			}
			if (agent.isShowNotReviewOrder()) {
				pane.add(this.lbOnOrderNotApproved, "14,0");
				pane.add(this.txtOnOrderNotApproved, "14,1");
				pane.add(this.lbOnDemandNotApproved, "15,0");
				pane.add(this.txtOnDemandNotApproved, "15,1");
			}
		}
		if (mrp != null) {
			PartInventoryVO inventory = mrp.getPartInventory();

			// With a before date, the label shows the localized date inside the Before message and
			// the field shows the must-order-before text. Without one, the column 0 pair is
			// hidden.
			if (mrp.getBeforeDate() != null) {
				this.lbOrderBeforDate.setText(PurchasingUtil.getString(
						"MRPUIInventoryPane.Before", ClientUtil
								.getDateLocalString(mrp.getBeforeDate())));
				txtOrderBeforDate.setText(mrp.getMustOrderBefore());

			} else {
				this.lbOrderBeforDate.setVisible(false);
				this.txtOrderBeforDate.setVisible(false);
			}
			// Must order is filled whenever mrp is present, even if it has no inventory.
			txtMustOrder.setText(ClientUtil.getNumberString(mrp.getMustOrder()));
			// Every remaining field needs the inventory. Without it they keep their placeholders
			// or stay blank, and the lead time color is left unchanged.
			if (inventory != null) {
				txtInWIP.setPartPK(inventory.getPk(), inventory
						.getWorkInProcessQty());
				txtMaxQty.setText(ClientUtil.getNumberString(inventory
						.getMaxQty()));
				txtMinQty.setText(ClientUtil.getNumberString(inventory
						.getMinQty()));
				// The on-demand, in-SIP and in-SIT panes are keyed by mrp.getPart(), while the
				// on-hand, on-order, in-WIP, in-STO and in-QA panes use inventory.getPk().
				txtOnDemand.setPartPK(mrp.getPart(), mrp.getOnDemandQty());
				txtOnHand.setPartPK(inventory.getPk(), inventory.getOnhand());
				txtOnOrder.setPartPK(inventory.getPk(), inventory
						.getOnOrderQty());
				// The not-approved fields are filled whether or not the agent added their columns
				// to the grid.
				txtOnOrderNotApproved.setText(mrp.getNotReviewedOnOrderQty());
				txtOnDemandNotApproved.setText(mrp.getNotReviewedOnDemandQty());
				txtQtrUsage.setText(ClientUtil.getNumberString(inventory
						.getQuarterUsage()));
				txtYearUsage.setText(ClientUtil.getNumberString(inventory
						.getYearUsage()));

				txtInSIP.setPartPK(mrp.getPart(), inventory
						.getShipInProcessQty());
				txtInSIT.setPartPK(mrp.getPart(), inventory
						.getShipInTransactionQty());

				// The text is the formatted lead time, a space, then the localized days word, so a
				// lead time of 5 reads as the formatted 5 followed by that word.
				txtStdTime.setText(ClientUtil.getNumberString(inventory
						.getLeadTime())
						+ " "
						+ ManufacturingUtil
								.getString("PurchaseOrderItemsTable.Days"));

				txtInSTO.setPartPK(inventory.getPk(), inventory.getInSTO());

				txtInQA.setPartPK(inventory.getPk(), inventory
						.getInQualityCheckingQty());
				// highlight a missing or zero lead time
				if (inventory.getLeadTime().compareTo(BigDecimal.ZERO) <= 0)
					txtStdTime.setForeground(Color.red);
			}
		}

	}
}
