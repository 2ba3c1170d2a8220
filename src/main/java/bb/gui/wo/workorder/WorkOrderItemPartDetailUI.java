/*
 * Shows one work order item's part detail in a tab, with a general pane on top, the part table
 * above a totals pane, and a button bar at the bottom. setVO stores the result that every handler
 * reads at click time, so it has to run before any button is used. It fills the panes, has
 * table.getItems set the detection-standard flags, and installs the rows. The shortage toggle adds
 * or removes visibleFilter and records this in hasFilter, and the print generator gets that flag,
 * the filter and the setting pane made by getConcretSettingPane. The other buttons open issue,
 * pick list, receiving, edit and related BOM views.
 */
package bb.gui.wo.workorder;

import bb.common.BillPK;
import bb.common.IssuingResult;
import bb.common.ReceivingResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemPartDetailItemResult;
import bb.common.WorkOrderItemPartDetailResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomActionManager;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BB2UIToggleButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JPopupButton;
import bb.gui.swing.UpdateButton;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.picklist.PickListHomePageForWOPane;
import bb.gui.ware.receiving.WorkOrderReceiveUI;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.VisibleFilter;

public class WorkOrderItemPartDetailUI extends ClientUI implements DetailUI, PrintableDetailUI {
	JPanel mainPane = new JPanel(new BorderLayout());

	/**
	 * The spec string defines the standard buttons; the edit button is later cast to UpdateButton
	 * in setVO.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit|close");

	WorkOrderItemPartDetailTable table = new WorkOrderItemPartDetailTable();

	JPanel tablePane = new JPanel(new BorderLayout());

	JButton btnIssue = new BB2UIButton(WareHouseUtil.getString("WorkOrderIssueUI.2IssueParts"));

	WorkOrderItemPartDetailGeneralPane generalPane = new WorkOrderItemPartDetailGeneralPane();

	WorkOrderItemPartDetailTotalPane totalPane = new WorkOrderItemPartDetailTotalPane(true);

	/**
	 * Null until setVO runs; handlers and the related-info menu read it without a check.
	 */
	WorkOrderItemPartDetailResult result;

	/**
	 * Set only when getConcretSettingPane is called, so getConcretGenerator passes null if it is
	 * called first.
	 */
	WorkOrderItemPartDetailUIPrintSettingPane settingPane = null;

	// ButtonPane/LeftPane
	private JButton btnPickList = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.PickList"));

	private JButton btnReceive = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.Receive"));

	private BB2UIToggleButton btnShowShort = new BB2UIToggleButton(WorkOrderUtil
			.getString("WorkOrderItemPartDetailUI.ShowShortage"));

	private BB2UIToggleButton btnShowMfg = new BB2UIToggleButton(WorkOrderUtil
			.getString("WorkOrderItemPartDetailUI.ShowMfgInfo"));

	/**
	 * Matches whether visibleFilter is installed on the table, so printing can apply the same
	 * filtering.
	 */
	private boolean hasFilter = false;

	VisibleFilter visibleFilter = new VisibleFilter() {
		public boolean isVisible(Element node) {
			WorkOrderItemPartDetailItemResult result = (WorkOrderItemPartDetailItemResult) node.getUserObject();
			// While the toggle is selected, hides rows whose on-hand covers the remaining
			// quantity: with qty 10 and issued 6, on-hand 4 hides the row and on-hand 3 shows it;
			// rows with no on-hand value stay visible.
			if (btnShowShort.isSelected() && result.getOnhand() != null
					&& result.getOnhand().compareTo(result.getQuantity().subtract(result.getQuantityIssued())) >= 0)
				return false;
			else
				return true;
		}
	};

	public WorkOrderItemPartDetailUI() {
		// The layout is built before setupWindow runs.
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		// Added without a constraint, so BorderLayout places it in the centre.
		mainPane.add(tablePane);
		mainPane.add(generalPane, BorderLayout.NORTH);
		tablePane.add(new JScrollPane(table), BorderLayout.CENTER);
		tablePane.add(totalPane, BorderLayout.SOUTH);

		btnIssue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Opens the issue UI with the order and item numbers from the warehouse
					// issuing result, not directly from the stored key; server errors go to an
					// error dialog.
					IssuingResult issresult = WarehouseServerActionManager.getInstance()
							.getWorkOrderItemIssuingResult(result.getWoItemPk(), false);
					WorkOrderItemActionManager.showWorkOrderIssueUI(WorkOrderItemPartDetailUI.this,
							new WorkOrderItemPK(issresult.getOrderNumber(), issresult.getItemNumber()));
				} catch (ServerActionException se) {
					ClientUtil.showException(WorkOrderItemPartDetailUI.this, se);
				}
			}
		});
		buttonPane.getLeftButtonPane().add(btnIssue);
		buttonPane.getLeftButtonPane().add(btnPickList);
		buttonPane.getLeftButtonPane().add(btnReceive);
		buttonPane.getLeftButtonPane().add(btnShowShort);
		buttonPane.getLeftButtonPane().add(new RelateButton());
		buttonPane.getLeftButtonPane().add(btnShowMfg);

		btnPickList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PickListHomePageForWOPane.showPicklistbyWOItemPK(result.getWoItemPk(), WorkOrderItemPartDetailUI.this);
			}
		});
		btnReceive.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {
							// Only the work order number is sent; the checks run in order: no
							// data, order on hold, nothing to receive, and only then does the
							// receive tab open.
							ReceivingResult vo = WarehouseServerActionManager.getInstance()
									.getWorkOrderReceivingResult(result.getWoItemPk().getWorkOrderNumber());
							if (vo == null) {
								CommonUI.showNoData(WorkOrderItemPartDetailUI.this);
							} else if (vo.isHold()) {
								CommonUI.showMessage(WorkOrderItemPartDetailUI.this, WareHouseUtil
										.getString("ReceivingHomeReceiveFromPOPane.Orderishold"));
							} else if ((vo.getReceivingItems() == null || vo.getReceivingItems().isEmpty())) {
								CommonUI.showMessage(WorkOrderItemPartDetailUI.this, WareHouseUtil
										.getString("ReceivingHomeReceiveFromWOPane.NoRecordstoreceive"));
							} else {
								WorkOrderReceiveUI ui = new WorkOrderReceiveUI();
								ui.setVO(vo);
								AbstractMainUI.getInstance().showTab(ui);
							}
						} catch (ServerActionException se) {
							ClientUtil.showException(WorkOrderItemPartDetailUI.this, se);
						}
					}
				});
		btnShowShort.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// hasFilter is updated together with the table's filter list so that they stay in
				// step.
				if (btnShowShort.isSelected()) {
					table.addVisibleFilter(visibleFilter);
					hasFilter = true;
				} else {
					hasFilter = false;
					table.removeVisibleFilter(visibleFilter);
				}
			}
		});
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					WorkOrderItemPartDetailEditUI ui = new WorkOrderItemPartDetailEditUI();
					// Fetches fresh detail from the server instead of reusing the stored result,
					// so the edit tab starts from current data.
					WorkOrderItemPartDetailResult newResult = WorkOrderServerActionManager.getInstance()
							.getPartDetailResult(result.getWoItemPk());
					ui.setVO(newResult);
					AbstractMainUI.getInstance().showTab(ui);
				} catch (ServerActionException e1) {
					ClientUtil.showException(WorkOrderItemPartDetailUI.this, e1);
				}
			}
		});
		btnShowMfg.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Shows or hides the manufacturer column and switches the button label between
				// show and hide.
				table.showMfg(btnShowMfg.isSelected());
				if (btnShowMfg.isSelected())
					btnShowMfg.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.HideMfgInfo"));
				else
					btnShowMfg.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.ShowMfgInfo"));
			}
		});
		// Sets the column to match the toggle's initial state.
		table.showMfg(btnShowMfg.isSelected());
	}

	public void setVO(WorkOrderItemPartDetailResult result) {
		// A null result is ignored, and the previous data stays on screen.
		if (result == null)
			return;
		this.result = result;
		setTitle(result.getWoItemPk().getWorkOrderNumber() + "." + result.getWoItemPk().getWorkOrderItemNumber()
				+ "  " + WorkOrderUtil.getString("WorkOrderItemPartDetailUI.PartDetail"));
		// Status must be non-null; "CLOSED" is matched regardless of case and disables issuing and
		// editing.
		String status = result.getStatus();
		
		/*
		 * If the work order is closed, then the issue parts and edit buttons should be disabled.
		 */
		if (status.equalsIgnoreCase("CLOSED")) {
			btnIssue.setEnabled(false);
			((UpdateButton) buttonPane.getUpdateButton()).setTrueEnable(false);
		}
		
		totalPane.setVO(result);
		generalPane.setVO(result);
		// Makes server lookups for detection standards before the rows are installed.
		Set<WorkOrderItemPartDetailItemResult> items = table.getItems(result.getItems());
		table.installTableData(items);
		table.setEditable(true);
	}

	public PrintSettingPane getConcretSettingPane() {
		// Keeps the pane in settingPane as well, because getConcretGenerator needs it.
		return settingPane = new WorkOrderItemPartDetailUIPrintSettingPane(this);
	}

	public TemplateGenerator getConcretGenerator() {
		return new WorkOrderItemPartDetailUIPrintGenerator(settingPane, hasFilter, visibleFilter);
	}

	/**
	 * Popup of related BOM views; each item builds a BillPK from the stored result's part key when
	 * clicked, not when the menu is built.
	 */
	class RelateButton extends JPopupButton {

		public RelateButton() {
			init();
		}

		private void init() {
			JMenuItem OnHandMenuItem = new JMenuItem(EngineeringUtil.getString("BomUI.OnHand"),
					IconStore.BB2UIBUTTON_ICON);
			OnHandMenuItem.setMnemonic('O');
			OnHandMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					BomActionManager.showBomOnHand(WorkOrderItemPartDetailUI.this, new BillPK(result.getPartPk()
							.getPartNumber(), result.getPartPk().getPartType()));
				}
			});
			getPopupMenu().add(OnHandMenuItem);

			JMenuItem shortageMenuItem = new JMenuItem(EngineeringUtil.getString("BomUI.Shortages"),
					IconStore.BB2UIBUTTON_ICON);
			shortageMenuItem.setMnemonic('S');
			shortageMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					BomActionManager.showBomShortage(WorkOrderItemPartDetailUI.this, new BillPK(result.getPartPk()
							.getPartNumber(), result.getPartPk().getPartType()));
				}
			});
			getPopupMenu().add(shortageMenuItem);

			JMenuItem salesPartListMenuItem = new JMenuItem(EngineeringUtil.getString("BomUI.Sales_Part_List"),
					IconStore.BB2UIBUTTON_ICON);
			salesPartListMenuItem.setMnemonic('L');
			salesPartListMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					BomActionManager.showSalesPartList(WorkOrderItemPartDetailUI.this, new BillPK(result.getPartPk()));
				}
			});
			getPopupMenu().add(salesPartListMenuItem);

			JMenuItem bOMbyCostMenuItem = new JMenuItem(EngineeringUtil.getString("BomUI.BOMCOST"),
					IconStore.BB2UIBUTTON_ICON);
			bOMbyCostMenuItem.setMnemonic('B');
			bOMbyCostMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					BomActionManager.showBOMbyCost(WorkOrderItemPartDetailUI.this, new BillPK(result.getPartPk()));
				}
			});
			getPopupMenu().add(bOMbyCostMenuItem);

			// The button's own mnemonic R sits beside the item mnemonics O, S, L and B.
			setMnemonic('R');
			setIcon(IconStore.BB2UIBUTTON_ICON);
			setText(EngineeringUtil.getString("PartUIWhereUsedPopupButton.Button.Related_Informations"));
		}

	}

	public Object retrieveVO(Object key) throws ServerActionException {
		// Ignores key and re-fetches detail for the item currently shown.
		return WorkOrderServerActionManager.getInstance().getPartDetailResult(result.getWoItemPk());
	}

	public Object getLookUpPK(String text) {
		// No lookup by text is supported here; it always returns null.
		return null;
	}

	public Object[] getTemplatePrintData() {
		// The template gets the whole result as its only data element.
		return new Object[] { result };
	}

	public HyperElementTable getTable() {
		return this.table;
	}

	public JPanel getGeneralPane() {
		return this.generalPane;
	}

}
