/*
 * Builds the read-only Actions panel for an ECN screen and lets the user look up orders for the
 * ECN's part. The constructor stores the owning EcnUI, and init then assembles the panel. On top
 * is a two-column header with new revision and effective date on the left and the drawing and WI
 * revision flags on the right. Below it sit an in-inventory box and an on-order box, each with
 * USE, MODIFY and SCRAP values. A scrolling change description fills the rest of the panel. The
 * Check for Orders button sends a part key built from ui.vo to the server and opens any result in
 * a new main-window tab.
 */
package bb.gui.eng.ecn;

import bb.common.BB2Part;
import bb.common.EcnCheckOrderResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UnderlineBorder;
import bb.gui.swing.browserpane.OnHandBrowserPane;
import bb.gui.swing.browserpane.OnOrderBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * ECN Actions pane at UI
 */
public class EcnUIActionsPane extends JPanel {
	/**
	 * Outer layout: the header and action boxes go NORTH and the change description goes CENTER,
	 * so any extra height goes to the description.
	 */
	BorderLayout layout = new BorderLayout();

	JPanel generalPane = new JPanel();

	JPanel ecnDescriptionPane = new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();

	JLabel jLabel1 = new JLabel();

	JScrollPane jScrollPane1 = new JScrollPane();

	/**
	 * Shown inside jScrollPane1 as read-only, word-wrapped text; init starts it empty.
	 */
	JTextArea txtChangeDescription = new JTextArea();
	
	BorderLayout borderLayout2 = new BorderLayout();

	JPanel infoPane = new JPanel();

	JPanel jPanel4 = new JPanel();

	JPanel actionPane = new JPanel();

	JPanel onOrderAction = new JPanel();

	GridLayout actionPaneLayout = new GridLayout();

	JPanel inInventoryActionPane = new JPanel();

	BorderLayout borderLayout4 = new BorderLayout();

	BorderLayout borderLayout5 = new BorderLayout();

	JPanel jPanel5 = new JPanel();

	ButtonGroup inventoryGroup = new ButtonGroup();

	ButtonGroup orderGroup = new ButtonGroup();

	GridLayout gridLayout3 = new GridLayout();

	JPanel leftPane = new JPanel();

	JPanel rightPane = new JPanel();

	TableLayout leftPaneLayout = new TableLayout(10, 5);

	BorderLayout rightPaneLayout = new BorderLayout();

	JLabel jLabel2 = new JLabel();

	DisplayTextField txtEffectiveDate = new DisplayTextField();

	JLabel jLabel3 = new JLabel();

	DisplayTextField txtNewRev = new DisplayTextField();

	JLabel jLabel4 = new JLabel();

	BooleanTextField txtRevised = new BooleanTextField();

	JLabel jLabel5 = new JLabel();

	DisplayTextField txtReviseDate = new DisplayTextField();

	JLabel jLabel6 = new JLabel();

	/**
	 * Grid for the on-order box, six columns by two rows: row 0 holds the USE, MODIFY and SCRAP
	 * caption/value pairs, and row 1 holds the parts-on-order caption and jPanel3.
	 */
	JPanel jPanel8 = new JPanel(new TableLayoutEx(new double[] { -2, -1, -2,
			-1, -2, -1 }, new double[] { -2, -2 }, 5, 0));

	/**
	 * Grid for the right half of the header, four columns by two rows: drawing revised and revise
	 * date on row 0, WI revised and WI revise date on row 1.
	 */
	JPanel jPanel20 = new JPanel(new TableLayoutEx(new double[] { -2, -1, -2, -1}, new double[] { -2, -2 }, 4,0));
	
	JPanel jPanel3 = new JPanel();

	JLabel jLabel7 = new JLabel();

	BorderLayout borderLayout6 = new BorderLayout();
	
	BorderLayout borderlayout7 = new BorderLayout();
	
	OnHandBrowserPane txtInInventory = new OnHandBrowserPane();

	OnOrderBrowserPane txtOnOrder = new OnOrderBrowserPane();

	/**
	 * Owning ECN screen; the check-for-orders handler reads its vo, so it must be non-null before
	 * that button is pressed.
	 */
	EcnUI ui = null;

	/**
	 * The six lb* value labels for on-order and in-inventory USE, MODIFY and SCRAP start blank
	 * with an underline border in init.
	 */
	JLabel lbOnOrderScrap = new JLabel();

	JLabel jLabel9 = new JLabel();

	JLabel lbOnOrderModify = new JLabel();

	JLabel jLabel11 = new JLabel();

	JLabel lbOnOrderUse = new JLabel();

	JLabel jLabel13 = new JLabel();

	JLabel jLabel14 = new JLabel();

	JLabel lbInInventoryUse = new JLabel();

	JLabel jLabel16 = new JLabel();

	JLabel lbInInventoryModify = new JLabel();

	JLabel jLabel18 = new JLabel();

	JLabel lbInInventoryScrap = new JLabel();

	JLabel jLabel19 = new JLabel();

	JLabel jLabel20 = new JLabel();

	BooleanTextField txtWIRevised = new BooleanTextField();

	/**
	 * Grid for the in-inventory box, the same six-by-two shape as jPanel8, with txtInInventory
	 * spanning columns 1 to 5 of row 1.
	 */
	JPanel jPanel9 = new JPanel(new TableLayoutEx(new double[] { -2, -1, -2,
			-1, -2, -1 }, new double[] { -2, -2 }, 5, 0));

	DisplayTextField txtWIReviseDate = new DisplayTextField();
	
	/**
	 * Placed WEST of txtOnOrder inside jPanel3; pressing it runs btnCheckForOrder_actionPerformed.
	 */
	BB2UIButton btnCheckForOrder = new BB2UIButton(EngineeringUtil
			.getString("EcnUIActionsPane.CheckforOrders"), null);

	/**
	 * Creates the actions pane for the given ECN UI.
	 */
	public EcnUIActionsPane(EcnUI ui) {
		// ui is stored before init runs, although init only builds components and does not read
		// it.
		this.ui = ui;
		init();
	}

	/**
	 * Initialize UI components.
	 */
	private void init() {
		this.setLayout(layout);
		ecnDescriptionPane.setLayout(borderLayout1);
		borderLayout1.setVgap(5);
		jLabel1.setText(EngineeringUtil
				.getString("EcnUIActionsPane.DescriptionofChange"));
		txtChangeDescription.setEditable(false);
		txtChangeDescription.setText("");
		txtChangeDescription.setLineWrap(true);
		txtChangeDescription.setWrapStyleWord(true);
		generalPane.setLayout(borderLayout2);
		jPanel4.setLayout(borderLayout4);
		actionPane.setLayout(actionPaneLayout);
		onOrderAction.setLayout(new BorderLayout());
		// Both action boxes get the same 204 by 85 preferred size so they match inside actionPane.
		onOrderAction.setPreferredSize(new Dimension(204, 85));
		onOrderAction.setBorder(ClientUtil.createTitleBorder(EngineeringUtil
				.getString("EcnUIActionsPane.OnOrderAction"), new Insets(3, 10,
				10, 10)));
		// With GridLayout's default single row, the row count takes precedence over this column
		// count, so the two boxes added below each get one cell, 10 pixels apart.
		actionPaneLayout.setColumns(4);
		actionPaneLayout.setHgap(10);
		inInventoryActionPane.setLayout(new BorderLayout());
		inInventoryActionPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil
				.getString("EcnUIActionsPane.InInventoryAction"), new Insets(3, 10,
				10, 10)));
		inInventoryActionPane.setPreferredSize(new Dimension(204, 85));
		jPanel5.setLayout(borderLayout5);
		// generalPane (header grid plus action boxes) sits above the description, which takes the
		// remaining space.
		this.add(generalPane, BorderLayout.NORTH);
		this.add(ecnDescriptionPane, BorderLayout.CENTER);
		ecnDescriptionPane.add(jLabel1, BorderLayout.NORTH);
		ecnDescriptionPane.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtChangeDescription, null);

		generalPane.add(infoPane, BorderLayout.NORTH);
		generalPane.add(actionPane, BorderLayout.CENTER);
		// jPanel4 (in-inventory box) is added before jPanel5 (on-order box), so the in-inventory
		// box takes the first grid cell.
		actionPane.add(jPanel4, null);

		jPanel5.add(onOrderAction, BorderLayout.CENTER);
		onOrderAction.add(jPanel8);
		jPanel8.add(jLabel13, "0,0");
		jPanel8.add(lbOnOrderUse, "1,0");
		jPanel8.add(jLabel11, "2,0");
		jPanel8.add(lbOnOrderModify, "3,0");
		jPanel8.add(jLabel9, "4,0");
		jPanel8.add(lbOnOrderScrap, "5,0");
		jPanel8.add(jLabel6, "0,1");
		// Spanning columns 1 to 5 of row 1 lets the button and the on-order browser share the full
		// width under the three value pairs.
		jPanel8.add(jPanel3, "1,1,5,1");
		jPanel3.setLayout(borderlayout7);
		jPanel3.add(txtOnOrder, BorderLayout.CENTER);
		jPanel3.add(btnCheckForOrder, BorderLayout.WEST);

		actionPane.add(jPanel5, null);
		jPanel4.add(inInventoryActionPane, BorderLayout.CENTER);
		inInventoryActionPane.add(jPanel9);
		jPanel9.add(jLabel14, "0,0");
		jPanel9.add(lbInInventoryUse, "1,0");
		jPanel9.add(jLabel16, "2,0");
		jPanel9.add(lbInInventoryModify, "3,0");
		jPanel9.add(jLabel18, "4,0");
		jPanel9.add(lbInInventoryScrap, "5,0");
		jPanel9.add(jLabel7, "0,1");
		jPanel9.add(txtInInventory, "1,1,5,1");
		infoPane.setLayout(gridLayout3);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		jLabel2.setText(EngineeringUtil.getString("EcnUIActionsPane.NewRev"));
		jLabel3.setText(EngineeringUtil
				.getString("EcnUIActionsPane.EffectiveDate"));
		// Two columns in one row: leftPane (new rev, effective date) on the left, rightPane
		// (revision flags) on the right.
		gridLayout3.setColumns(2);
		gridLayout3.setHgap(10);
		infoPane.add(leftPane, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtNewRev, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtEffectiveDate, null);
		infoPane.add(rightPane, null);
		txtRevised.setBorder(BorderFactory.createEmptyBorder());
		txtRevised.setText("");
		jLabel5.setText(EngineeringUtil.getString("EcnUIActionsPane.ReviseDate"));
		txtNewRev.setEditable(false);
		txtNewRev.setText("");
		this.setBorder(ClientUtil.createTitleBorder(EngineeringUtil
				.getString("EcnUIActionsPane.Actions"), new Insets(3, 10, 10,
				10)));
		jLabel4.setText(EngineeringUtil
				.getString("EcnUIActionsPane.DrawingRevised"));
		jLabel6.setText(EngineeringUtil
				.getString("EcnUIActionsPane.PartsOnOrder"));
		jLabel7.setText(EngineeringUtil
				.getString("EcnUIActionsPane.PartsInInventory"));
		// The anonymous listener only forwards the event to the package-visible handler below.
		btnCheckForOrder.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnCheckForOrder_actionPerformed(e);
			}
		});

		rightPane.add(jPanel20, BorderLayout.CENTER);

		jPanel20.add(jLabel4, "0,0");
		jPanel20.add(txtRevised, "1,0");
		jPanel20.add(jLabel5, "2,0");
		jPanel20.add(txtReviseDate, "3,0");
		jPanel20.add(jLabel19, "0,1");
		jPanel20.add(txtWIRevised, "1,1");
		jPanel20.add(jLabel20, "2,1");
		jPanel20.add(txtWIReviseDate, "3,1");

		jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel9.setText(EngineeringUtil.getString("EcnUIActionsPane.SCRAP"));

		jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel11.setText(EngineeringUtil.getString("EcnUIActionsPane.MODIFY"));

		jLabel13.setText(EngineeringUtil.getString("EcnUIActionsPane.USE"));

		jLabel14.setText(EngineeringUtil.getString("EcnUIActionsPane.USE"));
		jLabel16.setText(EngineeringUtil.getString("EcnUIActionsPane.MODIFY"));
		jLabel18.setText(EngineeringUtil.getString("EcnUIActionsPane.SCRAP"));
		
		jLabel19.setText(EngineeringUtil
				.getString("EcnUIActionsPane.WIRevised"));
		jLabel20.setText(EngineeringUtil
				.getString("EcnUIActionsPane.WIRevisedDate"));

		// Value labels start blank; the underline border shows where a value goes even while it is
		// empty.
		lbOnOrderUse.setText("");
		lbOnOrderUse.setBorder(UnderlineBorder.INSTANCE);
		lbOnOrderModify.setText("");
		lbOnOrderModify.setBorder(UnderlineBorder.INSTANCE);
		lbOnOrderScrap.setText("");
		lbOnOrderScrap.setBorder(UnderlineBorder.INSTANCE);

		lbInInventoryUse.setText("");
		lbInInventoryUse.setBorder(UnderlineBorder.INSTANCE);		
		lbInInventoryModify.setText("");
		lbInInventoryModify.setBorder(UnderlineBorder.INSTANCE);
		lbInInventoryScrap.setText("");
		lbInInventoryScrap.setBorder(UnderlineBorder.INSTANCE);
		
		// Like txtRevised, the WI flag has no border and starts empty, unlike the underlined value
		// labels.
		txtWIRevised.setBorder(BorderFactory.createEmptyBorder());
		txtWIRevised.setText("");
		
		// The three date fields are display-only, as are txtNewRev and txtChangeDescription.
		txtEffectiveDate.setEditable(false);
		txtReviseDate.setEditable(false);
		txtWIReviseDate.setEditable(false);
	}

	/**
	 * Looks up order information for the current ECN's part and shows it in a new tab; it does
	 * nothing when ui.vo is null.
	 */
	void btnCheckForOrder_actionPerformed(ActionEvent e) {
		if (ui.vo != null) {

			try {
				// The part key is rebuilt from vo's part number, part type and part-from value.
				EcnCheckOrderResult result = EngServerActionManager
						.getInstance().getEcnCheckOrderResult(
								new BB2Part(ui.vo.getPartNumber(), ui.vo
										.getPartType(), ui.vo.getPartFrom()));
				if (result != null) {
					EcnUICheckForOrderUI checkUI = new EcnUICheckForOrderUI();
					checkUI.setVO(result);
					AbstractMainUI.getInstance().showTab(checkUI);
				} else {
					// A null result shows the common no-data notice instead of opening an empty
					// tab.
					CommonUI.showNoData(this);
				}
			} catch (ServerActionException e1) {
				// Server failures go to ClientUtil.showException against this pane, and no tab is
				// opened.
				ClientUtil.showException(this, e1);
			}
		}
	}

}
