/*
 * Shows one work order in a detail window and offers the actions that can be run on it. init
 * builds the button bar and attaches every listener once. setVO then pushes a WorkOrderVO into the
 * general pane and its tables, and adds the Cancel button for OPEN orders. Nearly every action and
 * accessor reads the shared vo field, so setVO or retrieveVO must have run first. Refreshing after
 * approve or cancel is done by clicking the window's Refresh button. For printing,
 * getConcretSettingPane creates the settings pane lazily, and getConcretGenerator hands that same
 * instance, together with the on-hand toggle state, to the generator.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.MessageGlassPane;
import bb.gui.base.NoticeableUI;
import bb.gui.base.UpdateableUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BB2UIToggleButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CopyButton;
import bb.gui.ware.picklist.PickListHomePageForWOPane;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;

public class WorkOrderUI extends ClientUI implements UpdateableUI, NoticeableUI,
		TemplatePrintableDetailUI {
	BorderLayout layout = new BorderLayout();
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane(
			"help,print,notice,refresh,edit,add,lookup|close");
	/**
	 * Stays null until setVO or a successful retrieveVO; the button actions dereference it without
	 * a check.
	 */
	WorkOrderVO vo = null;

	WorkOrderUIGeneralPane generalPane = new WorkOrderUIGeneralPane(this);

	BB2UIToggleButton btnOnHand = new BB2UIToggleButton();

	CopyButton btnCopyToWO = new CopyButton();

	BB2UIButton btnBatchSetup = new BB2UIButton();

	/**
	 * Created on first call to getConcretSettingPane and reused afterwards.
	 */
	WorkOrderPrintSettingPane printSettingPane = null;

	/**
	 * An alternative item table that onHandAction swaps into the item scroll viewport in place of
	 * the general pane's item table.
	 */
	WorkOrderItemsTable onHandTable = new WorkOrderItemsTable(false, true);

	BB2UIButton btnCancel = new BB2UIButton();
	BB2UIButton btnPrintReceiverLabel = new BB2UIButton();
	BB2UIButton btnWoCost=new BB2UIButton();
	BB2UIButton btnWoTotalPickList=new BB2UIButton();

	public WorkOrderUI() {
		init();

		ClientUtil.setupWindow(this);
	}

	public PrintSettingPane getConcretSettingPane() {
		if (printSettingPane == null) {
			printSettingPane = new WorkOrderPrintSettingPane(this);
		}
		return printSettingPane;
	}

	/**
	 * Reads the printSettingPane field directly, so it passes null unless getConcretSettingPane
	 * has been called first; the on-hand state is taken at the moment of the call.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new WorkOrderPrintGenerator(this.printSettingPane,
										   btnOnHand.isSelected());
	}

	/**
	 * A null key reloads the current order by its own number, which requires vo to be set; any
	 * other key is cast to String. When the server finds nothing, null is returned and the
	 * previous vo is kept, so a failed lookup for "WO2" leaves the window on "WO1".
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		if (key == null) {
			pk = vo.getWorkOrderNumber();
		} else {
			pk = (String) key;
		}
		WorkOrderVO tempvo = WorkOrderServerActionManager.getInstance().
				getWorkOrderByWo(pk);
		if (tempvo != null) {
			vo = tempvo;
			return vo;
		}
		return null;
	}

	public String getMessage() {
		return MessageGlassPane.getEngineeringSharingMessageForOrder(vo, this);
	}

	/**
	 * getMessage is computed afresh on each call, up to three times here.
	 */
	public JComponent getMessageComponennt() {
		if (getMessage() != null && !getMessage().isEmpty()) {
			return MessageGlassPane.getEngineeringSharingMessageComponent(
					getMessage(), vo);
		}
		return null;
	}

	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * A null vo skips all field population, but the comment/note pane is still attached at the
	 * end.
	 */
	public void setVO(WorkOrderVO vo) {
		this.vo = vo;
		if (vo != null) {
			this.windowButtonPane.getLookUpPane().setLookupText(vo.
					getWorkOrderNumber());
			setTitle(vo.getWorkOrderNumber() + " " +
					 WorkOrderUtil.getString("WorkOrderUI.Properties"));
			// The second argument is true only when the status is exactly "CANCELLED"; this
			// comparison is case-sensitive, unlike the OPEN and CLOSED checks below.
			generalPane.txtWONumber.getTextField().setText(vo.
					getWorkOrderNumber(),
					vo.getStatus().equals("CANCELLED"));

			generalPane.txtOriginator.setText(vo.getOriginator());
			generalPane.txtProject.setText(vo.getProject());

			generalPane.txtWODate.setText(ClientUtil.getDateLocalString(vo.
					getEntered()));

			generalPane.panWOStatus.setText(vo.getStatus());
			generalPane.txtHold.setValue(vo.isHold());

			generalPane.txtChangeOrder.setText(vo.getChangeOrder());
			generalPane.txtChangeOrder.setCOComment(vo.getCoComments());
			generalPane.txtApprovedBy.setText(vo.getApprovedBy());
			generalPane.txtApproved.setText(ClientUtil.getTimeLocalString(vo.
					getApproved()));

			generalPane.txtShipVia.setText(vo.getShipVia());
			generalPane.txtContact.setText(vo.getContact());
			generalPane.txtLanguage.setText(vo.getLanguage());
			generalPane.txtCurrency.setText(vo.getCurrency());
			// Joined with a dot, so a company unit "C1" and debit account "4000" display as
			// "C1.4000".
			generalPane.txtChartOfAccount.setText(vo.getCompanyUnitId() + "." +
					vo.getDebitAccount());

			generalPane.txtTerms.setText(vo.getTerms());

			generalPane.txtRequestor.setText(vo.getRequestor());
			generalPane.txtRelateDoc.setText(vo.getRelatedDoc());

			generalPane.vendorPane.setVO(vo.getVendorAddressInfo());
			generalPane.billToPane.setVO(vo.getBillToAddressInfo());
			generalPane.shipToPane.setVO(vo.getShipToAddressInfo());

			generalPane.commentsPane.setComments(vo.getWorkOrderComments());
			generalPane.commentsPane.setPrivateNote(vo.
					getWorkOrderPrivateNotes());
			generalPane.commentsPane.setBP(vo.getBoilerplates());

			// The hold flag is put on each item before any table receives the item set. Only the
			// true case writes a property.
			if (vo.isHold()) {
				Iterator it = vo.getWorkOrderItem().iterator();
				while (it.hasNext()) {
					WorkOrderItemVO item = (WorkOrderItemVO) it.next();
					item.getClientProperties().put("hold", true);
				}
			}

			// items without a set id get a blank one
			Set items = vo.getWorkOrderItem();
			for (Object object : items) {
				WorkOrderItemVO wi = (WorkOrderItemVO) object;
				if (BB2Util.isEmptyString(wi.getSetId())) {
					wi.setSetId(" ");
				}
			}

			// The items go only to the table currently in view; onHandAction reinstalls them into
			// the other table when the toggle changes.
			if (btnOnHand.isSelected()) {
				onHandTable.installTableData(vo.getWorkOrderItem());
			} else {
				generalPane.lowerPane.itemTable.installTableData(vo.
						getWorkOrderItem());
			}

			generalPane.lowerPane.gantt.setWorkOrderVO(vo);
			generalPane.lowerPane.refreshWoDocData(vo.getWorkOrderNumber());

            if (CompanySettingsUtil.isUseChangedApproval(this)){
                generalPane.lowerPane.instllReviewData(vo.getWorkOrderNumber());
            }

			// On a server error the exception is shown and shipCollection stays null, which is
			// then handled like an order with no receipts.
			Collection shipCollection = null;
			try {
				shipCollection = WorkOrderServerActionManager.getInstance().
						getWOReceiverItemListResultsOfWorkOrder(vo.
						getWorkOrderNumber());
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
			if (shipCollection == null || shipCollection.isEmpty()) {
				// With no receiver results the shipping tab is removed rather than shown empty.
				generalPane.lowerPane.tab.remove(generalPane.lowerPane.
										  shipPane);
			} else {
				generalPane.lowerPane.shipTable.installTableData(shipCollection);
			}

			setUIComponentPropertiesAfterSettingData();

			// Cancel is offered only for OPEN orders; its listener is added once in init.
			if (vo.getStatus().equalsIgnoreCase("OPEN")) {
				btnCancel.setText(BB2Translator.getString(
						"CancelButton.Cancel"));
				btnCancel.setIcon(IconStore.CANCEL_ICON);
				btnCancel.setMnemonic('C');
				// Swing's add first removes a component from its current parent, so re-adding the
				// button on each refresh of an OPEN order does not duplicate it.
				this.windowButtonPane.getLeftButtonPane().add(btnCancel);

			}

		}
		generalPane.lowerPane.addCommentNotePane(generalPane.commentsPane);
	}

	private void init() {
		this.setLayout(layout);
		this.setTitle(WorkOrderUtil.getString("WorkOrderUI.Title"));
		this.add(generalPane, BorderLayout.CENTER);

		this.add(windowButtonPane, BorderLayout.SOUTH);
		// The cancel listener is attached only once, so repeated refreshes do not invoke cancelWO
		// more than once per click.
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelWO();
			}
		});
		// Approves the current vo, then triggers Refresh so the window reloads the changed order;
		// on failure the exception is shown and no refresh happens.
		generalPane.panWOStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					WorkOrderServerActionManager.getInstance().
							approveWorkOrder(vo);
					windowButtonPane.getRefreshButton().doClick();
				} catch (ServerActionException ex) {
					ClientUtil.showException(WorkOrderUI.this, ex);
				}
			}
		});

		btnOnHand.setText(WorkOrderUtil.getString("WorkOrderUI.OnHand"));
		this.windowButtonPane.getLeftButtonPane().add(btnOnHand);

		btnOnHand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onHandAction();
			}
		});

		btnCopyToWO.setText(WorkOrderUtil.getString("WorkOrderUI.2CopytoNewWO"));
		this.windowButtonPane.getLeftButtonPane().add(btnCopyToWO);
		btnCopyToWO.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyWoAction();
			}
		});

		btnBatchSetup.setText(WorkOrderUtil.getString(
				"WorkOrderUI.ButtonBatchSetup"));
		btnBatchSetup.setToolTipText(WorkOrderUtil.getString(
				"WorkOrderUI.ButtonBatchSetupTooltip"));
		this.windowButtonPane.getLeftButtonPane().add(btnBatchSetup);
		btnBatchSetup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				batchSetupAction();
			}
		});
		this.windowButtonPane.getLeftButtonPane().add(btnPrintReceiverLabel);
		btnPrintReceiverLabel.setText(WorkOrderUtil.getString(
				"WorkOrderUI.PrintReceiverLabel"));
		btnPrintReceiverLabel.setIcon(IconStore.PRINT_ICON);
		btnPrintReceiverLabel.addActionListener(new java.awt.event.
				ActionListener() {
			public void actionPerformed(ActionEvent e) {
				printWorkOrderReceiverLabel();
			}
		});

        btnWoCost.setText(WorkOrderUtil.getString(
                "WIPAndTimeCostHomeSearchByDatePane.LookupAllPartsByWOAndDate"));

        btnWoCost.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showWoCostAction();
            }
        });
        this.windowButtonPane.getLeftButtonPane().add(btnWoCost);
        
		btnWoTotalPickList.setText(WorkOrderUtil.getString(
                "WorkOrderUI.WOTotalPickList"));

		btnWoTotalPickList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	showTotalPickList();
            }
        });
		this.windowButtonPane.getLeftButtonPane().add(btnWoTotalPickList);
	}

	/**
	 * Queries the server again on each click instead of reusing the data shown in the shipping
	 * tab. An error or an empty result shows the no-data notice and opens no dialog.
	 */
	private void printWorkOrderReceiverLabel() {
		Collection shipCollection = null;
		try {
			shipCollection = WorkOrderServerActionManager.getInstance().
					getWOReceiverItemListResultsOfWorkOrder(vo.
					getWorkOrderNumber());
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		if (shipCollection == null || shipCollection.isEmpty()) {
			CommonUI.showNoData(this);
			return;
		}
		PrintDetailSettingUI ui = new PrintDetailSettingUI(this);

		WorkOrderReceiverLabelPrintSettingPane settingPane =
				new WorkOrderReceiverLabelPrintSettingPane(shipCollection);
		// The generator and the dialog share the same settings pane instance, so choices made in
		// the pane reach the generator.
		ui.setGenerator(new WorkOrderReceiverLabelPrintGenerator(settingPane));

		ui.setPrintSettingPane(settingPane, false);

		ui.setSize(900, 600);

		ClientUtil.setupWindow(ui);
		ui.setTitle(WorkOrderUtil.getString("WorkOrderUI.PrintReceiverLabel"));
		ui.setVisible(true);
	}

	/**
	 * enable/disable the buttons.
	 */
	private void setUIComponentPropertiesAfterSettingData() {
		//disable incoterm button
		this.generalPane.btnIncoterm.setEnabled(false);

		// The case-insensitive check means "closed" also disables the update button.
		if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
			this.windowButtonPane.getUpdateButton().setEnabled(false);
		}
	}

	/**
	 * Proceeds only when the confirm dialog returns 0. After a successful cancel, Refresh reloads
	 * the order so the status and buttons reflect the change.
	 */
	private void cancelWO() {
		if (CommonUI.showWarningConfirm(WorkOrderUI.this,
										WorkOrderUtil.getString(
												"WorkOrderUI.suretocancelthisWO")
										, 0) ==
			0) {
			try {
				WorkOrderServerActionManager.getInstance().cancelWorkOrder(vo.
						getWorkOrderNumber());
				windowButtonPane.getRefreshButton().doClick();
			} catch (ServerActionException e1) {
				ClientUtil.showException(e1);
			}
		}

	}

	/**
	 * Replaces the viewport content with the selected table and installs the current items into
	 * it. The invalidate and packTable calls then resize for the new table.
	 */
	private void onHandAction() {
		if (btnOnHand.isSelected()) {
			generalPane.lowerPane.itemScroll.getViewport().removeAll();
			generalPane.lowerPane.itemScroll.getViewport().add(onHandTable);
			onHandTable.installTableData(vo.getWorkOrderItem());

			this.invalidate();
			ClientUtil.packTable(this);
		} else {
			generalPane.lowerPane.itemScroll.getViewport().removeAll();
			generalPane.lowerPane.itemScroll.getViewport().add(generalPane.
					lowerPane.
					itemTable);
			generalPane.lowerPane.itemTable.installTableData(vo.
					getWorkOrderItem());

			this.invalidate();
			ClientUtil.packTable(this);
		}
	}

	private void copyWoAction() {
		AddUI ui = AddUI.createAddDialog(new CopyToNewWOPane(vo),
										 WorkOrderUtil.getString(
												 "WorkOrderUI.CopyToNewWO"));
		ui.getAddButton().setText(SalesUtil.getString(
				"SalesOrderActionManager.2Copy"));
		AbstractMainUI.getInstance().showTab(ui);
	}

	/**
	 * Opens the batch dialog only when the items mix both kinds: statuses {"NOT SETUP", "SETUP"}
	 * open it. All "NOT SETUP" gives the no-setup-item warning, and none "NOT SETUP" gives the
	 * no-need warning. An empty item set leaves both flags false, so both warnings appear.
	 */
	private void batchSetupAction() {
		boolean hasSetupItem = false;
		boolean hasNotSetupItem = false;
		Collection<WorkOrderItemVO> items = vo.getWorkOrderItem();
		for (WorkOrderItemVO item : items) {
			// The comparison ignores case, so "not setup" counts as not set up.
			if (!item.getMfgStatus().equalsIgnoreCase("NOT SETUP")) {
				hasSetupItem = true;
			} else {
				hasNotSetupItem = true;
			}
		}
		if (hasSetupItem && hasNotSetupItem) {
			BatchSetupWorkOrderUI dialog = new BatchSetupWorkOrderUI(this);
			dialog.setVisible(true);
		} else {
			if (!hasSetupItem) {
				CommonUI.showWarning(this, WorkOrderUtil.getString(
						"WorkOrderUI.HasNoSetupItemToBatchSetup"));
			}
			if (!hasNotSetupItem) {
				CommonUI.showWarning(this, WorkOrderUtil.getString(
						"WorkOrderUI.NoNeedBatchSetup"));
			}

		}
	}
	
	/**
	 * The pane is built with this order's number and vendor and its search is started by clicking
	 * its search button in code; the pane itself is not added to this window here.
	 */
	private void showWoCostAction() {
		WIPAndTimeCostHomeSearchByDatePane pane = new WIPAndTimeCostHomeSearchByDatePane(
				vo.getWorkOrderNumber(), vo.getVendorId(),false);
		pane.getSearchButton().doClick();

	}
	private void showTotalPickList() {
		PickListHomePageForWOPane.showTotalPicklistbyWONumber(vo.getWorkOrderNumber(),this);
	}
	public ClientUI getAddUI() {
		 return AddUI.createAddDialog(new WorkOrderAddPane(),
				 WorkOrderUtil.getString("WorkOrderUI.2AddWorkOrder"));
	}

	/**
	 * Requires vo to be set, because the update UI is created from its work order number.
	 */
	public ClientUI getUpdateUI() {
		return WorkOrderActionManager.createUpdateUI(this, vo.getWorkOrderNumber());
		 
	}

	public String getOrderDisplayName() {
		return WorkOrderUtil.getString("WorkOrderUI.DisplayName");
	}

	public String getOrderID() {
		return vo.getWorkOrderNumber();
	}

	public String getModuelType() {
		return " ";
	}

	/**
	 * Passes the whole current vo as the single template data element.
	 */
	public Object[] getTemplatePrintData() {
		return new Object[] {
					vo
		};
	}

	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.WO;
	}

	public WorkOrderUIGeneralPane getGeneralPane() {
		return generalPane;
	}

}
