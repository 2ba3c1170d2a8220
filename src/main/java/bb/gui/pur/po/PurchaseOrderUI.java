/*
 * Shows one purchase order in a detail window and offers actions on it. The constructor builds the
 * general pane and calls init, which lays out the window, adds the extra buttons and wires their
 * listeners. setVO then copies a loaded PurchaseOrderVO into the pane's fields and tables, and
 * shows or hides buttons by the order's status. The vo field is the state the handlers share, so
 * setVO or retrieveVO must have filled it before any handler runs. Loading, approval and the help
 * key use the manufacturing server manager for numbers starting with "mp" in any case. A licensed
 * gate-card action builds its rows from an SQL query over the work order parts linked to this
 * order's NA lines.
 */
package bb.gui.pur.po;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.MyPrintListVO;
import bb.common.PO2SOExchange;
import bb.common.PoMessageVO;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.RefdocVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.gl.GLActionManager;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.MessageGlassPane;
import bb.gui.base.NoticeableUI;
import bb.gui.base.TotalNumbersPane;
import bb.gui.base.UpdateableUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.license.LicenseUtil;
import bb.gui.help.HelpTarget;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BB2UIToggleButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CopyButton;
import bb.gui.swing.RefreshAction;
import bb.gui.swing.TextTransfer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.GCAddWithPOItemsListUI;
import bb.gui.ware.warehouse.GateCardForPoPartDetailResult;
import bb.gui.ware.warehouse.GateCardForPoResult;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The general detail UI for purchase orders.
 */
public class PurchaseOrderUI extends ClientUI implements UpdateableUI,
		NoticeableUI, TemplatePrintableDetailUI, HelpTarget {
	BorderLayout layout = new BorderLayout();

	/**
	 * Standard detail button pane with notice support. init and setVO add the extra buttons to its
	 * left pane. Approval and cancel click its refresh button in code so the order is reloaded.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createStandardDetailUIButtonPaneWithNotice(this);

	/**
	 * The order currently shown. It stays null until setVO or retrieveVO assigns it, and the
	 * action handlers read it without a null check.
	 */
	PurchaseOrderVO vo = null;

	PurchaseOrderUIGeneralPane generalPane = null;

	/**
	 * Assigned only by getConcretSettingPane. getConcretGenerator passes whatever is here, so the
	 * setting pane must be requested first.
	 */
	PurchaseOrderPrintSettingPane printSettingPane = null;

	BB2UIToggleButton btnOnHand = new BB2UIToggleButton();

	CopyButton btnCopyToPO = new CopyButton();

	BB2UIButton btnExportData = new BB2UIButton();

	BB2UIButton btnAddToMy = new BB2UIButton();
	
	/**
	 * Added to the left button pane by setVO, and only for orders that are open or not approved.
	 */
	BB2UIButton btnCancel = new BB2UIButton();

	/**
	 * Opens the existing prepayment. It and addListener are created once in init, so setVO can
	 * remove these exact instances before adding them again.
	 */
	ActionListener browserListener = null;

	ActionListener addListener = null;

	/**
	 * if it is used for displaying MPO
	 */
	boolean isMPO = false;

	/**
	 * Cache for getMessage. Null means it has not been computed yet; an empty string means it was
	 * computed and there is no message.
	 */
	String message = null;
	
	/**
	 * Set to true by addGateCard when it finds an NA line. No shown code sets it back to false, so
	 * it stays true for the life of the window.
	 */
	boolean includeNA = false; // whether po has NA item
	/**
	 * Added to the window only when the license property is TRUE. setVO hides it for orders that
	 * are not approved.
	 */
	BB2UIButton btnAddGC = new BB2UIButton(WareHouseUtil.getString("PurchaseOrderUI.CreateGateCard"));
	
	public PurchaseOrderUI() {
		// The default shows a regular purchase order rather than a manufacturing one.
		this(false);
	}

	/**
	 * Create a new instance of the PurchaseOrderUI.
	 */
	public PurchaseOrderUI(boolean isMPO) {
		this.isMPO = isMPO;
		// The general pane must exist before init runs, because init attaches listeners to its
		// message and status panes and places it in the layout.
		this.generalPane = new PurchaseOrderUIGeneralPane(this);
		this.init();
		// Window setup runs after init, so every component is already in place.
		ClientUtil.setupWindow(this);
	}

	/**
	 * @see bb.gui.print.TemplatePrintableDetailUI#getConcretSettingPane()
	 */
	@Override
	public PrintSettingPane getConcretSettingPane() {
		// Builds a new setting pane on each call and keeps it for getConcretGenerator.
		this.printSettingPane = new PurchaseOrderPrintSettingPane(this);
		return this.printSettingPane;
	}

	/**
	 * @see bb.gui.print.TemplatePrintableDetailUI#getConcretGenerator()
	 */
	@Override
	public TemplateGenerator getConcretGenerator() {
		// If getConcretSettingPane has not run yet, the generator receives null.
		return new PurchaseOrderPrintGenerator(this.printSettingPane);
	}

	/**
	 * @see bb.gui.base.ClientUI#retrieveVO(java.lang.Object)
	 */
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key reloads the order already shown. Any other key is cast to String, since
		// getLookUpPK hands the lookup text through unchanged.
		String pk = null;
		if (key == null) {
			pk = vo.getPurchaseOrderNumber();
		} else {
			pk = (String) key;
		}
		PurchaseOrderVO tempvo = null;
		// The manager is chosen from the number of the order already shown, not from pk, so vo
		// must be non-null even when a key is given. For example, with "MP1" on screen, a lookup
		// is sent to ManServerActionManager.
		if (vo.getPurchaseOrderNumber().toLowerCase().startsWith("mp")) {
			tempvo = ManServerActionManager.getInstance()
					.getPurchaseOrderByPoNumber(pk);
		} else {
			tempvo = PurchasingServerActionManager.getInstance()
					.getPurchaseOrderByPoNumber(pk);
		}
		// When the server returns nothing, the shown vo is kept and null is returned.
		if (tempvo != null) {
			this.vo = tempvo;
			return vo;
		} else {
			return null;
		}
	}

	/**
	 * @see bb.gui.base.ClientUI#getLookUpPK(java.lang.String)
	 */
	@Override
	public Object getLookUpPK(String text) {
		// The typed lookup text is used as the order number with no conversion.
		return text;
	}

	/**
	 * @param vo
	 *            The PurchaseOrderVO to set.
	 */
	public void setVO(PurchaseOrderVO vo) {
		// A null vo skips every field below, but addCommentNotePane still runs.
		this.vo = vo;
		if (vo != null) {
			this.generalPane.lowerPane.setVO(vo);
			this.windowButtonPane.getLookUpPane().setLookupText(
					vo.getPurchaseOrderNumber());
			// update button
			if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
				// This only ever disables the button. Nothing in this method enables it again for
				// other statuses.
				this.windowButtonPane.getUpdateButton().setEnabled(false);
			}
			// btn export
			this.btnExportData.setVisible(vo.getStatus().equalsIgnoreCase("OPEN"));

			// The status is compared ignoring case, so "open" also gets the Cancel button.
			if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")
					|| vo.getStatus().equalsIgnoreCase("OPEN")) {
				// "Cancel" button
				btnCancel.setText(BB2Translator.getString("CancelButton.Cancel"));
		        btnCancel.setIcon(IconStore.CANCEL_ICON);
		        btnCancel.setMnemonic('C');
				this.windowButtonPane.getLeftButtonPane().add(btnCancel);
			}
	        
	          
	        btnCancel.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// cancelPO asks for confirmation before anything reaches the server.
					cancelPO();
				}
	        });
				
			// message
			String messageStatus = null;
			try {
				// The manager here follows the isMPO flag, not the number prefix that retrieveVO
				// uses. The status becomes a translation key with its spaces removed, so a status
				// "A B" reads key "GeneralStatusComboBox.AB".
				if (!this.isMPO) {
					messageStatus = PurchasingServerActionManager
							.getInstance().getPoMessageStatus(
									vo.getPurchaseOrderNumber());
				} else {
					messageStatus = ManServerActionManager.getInstance()
							.getPoMessageStatus(vo.getPurchaseOrderNumber());
				}

				if (!ClientUtil.isNullObject(messageStatus))
					this.generalPane.messagePane.setText(BB2Translator.getString("GeneralStatusComboBox."+ messageStatus.replaceAll(" ", "")));

			} catch (ServerActionException ex) {
				// On failure the message pane is cleared and messageStatus stays null, so the
				// check below can still offer to create a message.
				ClientUtil.showException(this, ex);
				this.generalPane.messagePane.setValue(null);
			}

			// These status checks use exact, case-sensitive equals, unlike the checks above. With
			// no message yet, the pane switches to its create-new mode and shows the create
			// prompt.
			if (messageStatus == null
					&& (vo.getStatus().equals("NOT APPROVED") || vo.getStatus()
							.equals("OPEN"))) {
				this.generalPane.messagePane.setMakeNew(true);
				this.generalPane.messagePane
						.setText(PurchasingUtil
								.getString("PurchaseOrderUI.CreateMessage"));
			}

			// check if it has been added

			boolean isIn = false;

			try {
				if (!this.isMPO) {
					isIn = PurchasingServerActionManager.getInstance()
							.isPurchaseOrderInMyPrintList(
									vo.getPurchaseOrderNumber());
				} else {
					isIn = ManServerActionManager.getInstance()
							.isPurchaseOrderInMyPrintList(
									vo.getPurchaseOrderNumber());
				}
			} catch (ServerActionException e) {
				// If the check fails, isIn stays false, so the Add to print list button stays
				// visible.
				ClientUtil.showException(e);
			}
			if (isIn) {
				this.btnAddToMy.setVisible(false);
			}

			this.setTitle(vo.getPurchaseOrderNumber()
					+ " "
					+ PurchasingUtil
							.getString("PurchaseOrderUI.Properties"));
			// The flag passed with the number is true only when the status is exactly CANCELLED.
			this.generalPane.txtPONumber.getTextField().setText(
					vo.getPurchaseOrderNumber(),
					vo.getStatus().equals("CANCELLED"));
			this.generalPane.txtBuyer.setText(vo.getBuyer());
			this.generalPane.txtBuyerGroup.setText(vo.getBuyerGroup());
			this.generalPane.txtRequester.setText(vo.getRequester());
			this.generalPane.txtProject.setText(vo.getProjectName());
			this.generalPane.txtIncoterm.setText(vo.getIncoterm());
			this.generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
			this.generalPane.txtCarrier.setText(vo.getCarrier());
			this.generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());
			generalPane.statusPane.setText(vo.getStatus());
			this.generalPane.txtHold.setValue(vo.isHold());
			this.generalPane.txtDate.setText(ClientUtil.getDateLocalString(vo
					.getPoDate()));
			this.generalPane.txtChangeOrder.setText(vo.getChangeOrder());
			this.generalPane.txtChangeOrder.setCOComment(vo.getCoComments());
			this.generalPane.txVendortSo.setText(vo.getVendorSalesOrder());
			this.generalPane.txtApprovedBy.setText(vo.getApprovedBy());
			this.generalPane.txtApprovedDate.setText(ClientUtil
					.getTimeLocalString(vo.getApprovedDate(), false));
			this.generalPane.txtContact.setText(vo.getContact());
			this.generalPane.txtLanguage.setText(vo.getLanguage());
			// Shown as code, slash, formatted rate, for example "USD / " followed by the rate
			// string.
			this.generalPane.txtCurrency.setText(vo.getCurrency()
					+ " / "
					+ ClientUtil.getExchangeRateNumberString(vo.getExchange()));
			// Shown as the company unit id and the debit account joined by a dot.
			this.generalPane.txtChartOfAccount.setText(vo.getCompanyUnitId()
					+ "." + vo.getDebitAccount());
			this.generalPane.txtTerms.setText(vo.getTerms());
			this.generalPane.txtRelateDoc.setText(vo.getRelatedDoc());
			this.generalPane.txtPrepay.setText(ClientUtil
					.getNumberStringWithTwoDigits(vo.getApPrepay()));
			this.generalPane.makePrepay.setText(vo.getAppNumber(),
					PurchasingUtil
							.getString("PurchaseOrderUIGeneralPane.MakePrepay"));
			// The prepay control is disabled only when there is no prepayment number and the order
			// is cancelled or not approved.
			if (ClientUtil.isNullObject(vo.getAppNumber())
					&& ("CANCELLED".equalsIgnoreCase(vo.getStatus()) || "NOT APPROVED"
							.equalsIgnoreCase(vo.getStatus()))) {
				this.generalPane.makePrepay.setButtonEnable(false);
			}
			// Removing before adding keeps exactly one of each listener however often setVO runs.
			// Which of the two fires on a click is decided by the makePrepay component.
			this.generalPane.makePrepay.removeActionListener(this.browserListener);
			this.generalPane.makePrepay.removeActionListener(this.addListener);
			this.generalPane.makePrepay.addActionListener(this.browserListener,
					this.addListener);
			
			this.generalPane.txtApPrepayApply.setText(ClientUtil
					.getNumberStringWithTwoDigits(vo.getApPrepayApply()));
			this.generalPane.txtContractDate.setText(ClientUtil
					.getDateLocalString(vo.getContractDate()));
			this.generalPane.txtPORequestNumber.setText(vo
					.getPoRequestionNumber());
			this.generalPane.txtBudgetAmount.setText(ClientUtil
					.getNumberStringWithTwoDigits(vo.getBudgetAmount()));
			this.generalPane.txtPurchaseMethod.setText(vo.getPurchaseMethod());
			this.generalPane.txtType.setText(vo.getPoType());
			this.generalPane.txtSubmitDate.setText(ClientUtil
					.getDateLocalString(vo.getSubmitDate()));
			this.generalPane.vendorPane.setVO(vo.getVendorAddressInfo());
			this.generalPane.shipToPane.setVO(vo.getShipToAddressInfo());
			this.generalPane.billToPane.setVO(vo.getBillToAddressInfo());
			this.generalPane.commentsPane.setComments(vo
					.getPurchaseOrderComments());
			this.generalPane.commentsPane.setPrivateNote(vo
					.getPurchaseOrderPrivateNotes());
			this.generalPane.commentsPane.setBP(vo.getBoilerplates());			
			// With no acknowledgement date, the translated "no" text is shown.
			this.generalPane.txtAcknowledgement
					.setText(vo.getAcknowledgeDate() == null ? PurchasingUtil
							.getString("PurchaseOrderUI.NO") : ClientUtil
							.getDateLocalString(vo.getAcknowledgeDate()));
			this.generalPane.lowerPane.itemTable.installTableData(vo
					.getPurchaseOrderItem());

			this.generalPane.txtVendorRepresentative.setText(vo
					.getVendorAcknowledge());

			this.generalPane.lowerPane.documentTable.installTableData(vo
					.getPurchaseOrderDocuments());
			try {
				// With no receiver rows, the receivers tab is removed from the lower pane. If the
				// call fails, the error is shown and the tab is left as it was.
				Collection receivers = WarehouseServerActionManager
						.getInstance().findPoReceiverItemsByPoNumber(
								vo.getPurchaseOrderNumber());

				if (receivers == null || receivers.isEmpty()) {
					this.generalPane.lowerPane.tab
							.remove(this.generalPane.lowerPane.receiversPane);
				} else {
					this.generalPane.lowerPane.receiverTable
							.installTableData(receivers);
				}
			} catch (ServerActionException se) {
				ClientUtil.showException(this, se);
			}
			// transaction
			Collection trans = null;
			// The transaction lookup is by PO or by MPO number, following isMPO. An empty result
			// removes the transactions tab.
			if (!this.isMPO) {
				trans = GLActionManager
						.getTransactionCountByPONumber(vo
								.getPurchaseOrderNumber());
			} else {
				trans = GLActionManager
						.getTransactionCountByMPONumber(vo
								.getPurchaseOrderNumber());
			}
			if (trans == null || trans.size() == 0) {
				this.generalPane.lowerPane.tab
						.remove(this.generalPane.lowerPane.transPane);
			} else {
				this.generalPane.lowerPane.transactionTable
						.installTableData(trans);
			}
			// total numbers
			TotalNumbersPane pane = generalPane.lowerPane.totalNumbersPane;

			// Each total goes through toString, so the VO must supply non-null amounts.
			pane.setSubTotal(vo.getSubTotal().toString());
			pane.setTax(vo.getTotalTax().toString());
			pane.setFreight(vo.getTotalFreight().toString());
			pane.setGrantTotal(vo.getGrantTotal().toString());
			pane.setDiscount(vo.getTotalDiscount().toString());
			
			//review PO
			if (CompanySettingsUtil.isUseChangedApproval(this)){
				this.generalPane.lowerPane.instllReviewData(vo.getPurchaseOrderNumber());
			}
			
			//if not incoterm,not display incoterm info
			if (ClientUtil.isNullObject(vo.getIncoterm()))
				this.generalPane.btnIncoterm.setEnabled(false);
			else this.generalPane.btnIncoterm.setEnabled(true);
			
		}

		// This runs on every setVO call, including one with a null vo.
		this.generalPane.lowerPane.addCommentNotePane(generalPane.commentsPane);
		
		// no gate card can be created for an unapproved PO
		if(vo != null && vo.getStatus().equalsIgnoreCase("NOT APPROVED") ) {
		btnAddGC.setVisible(false);
	}
		
	}

	/**
	 * Initialize the UI
	 */
	private void init() {
		// The same listener fills both slots of the message pane, so either one opens or creates
		// the order message.
		ActionListener addAction = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showMessage();
			}
		};
		// Opens the prepayment already linked to the order, via vo.getAppNumber().
		this.browserListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showAppDetailAction();
			}
		};
		// Starts a new prepayment for the current order number.
		this.addListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				makePrepayAction();
			}
		};
		btnAddGC.setIcon(IconStore.NEW_ICON);
		this.generalPane.messagePane.addActionListener(addAction, addAction);

		this.btnOnHand.setText(SalesUtil
				.getString("SalesOrderActionManager.OnHand"));

		this.btnAddToMy.setText(PurchasingUtil
				.getString("PurchaseOrderUI.2AddtoMyPrintList"));
		this.btnAddToMy.setIcon(IconStore.PRINT_ICON);

		this.btnExportData.setText(PurchasingUtil
				.getString("PurchaseOrderUI.2Export"));

		// The left buttons appear in this order. Cancel and the gate card button, when present,
		// are appended after them.
		this.windowButtonPane.getLeftButtonPane().add(this.btnAddToMy);
		this.windowButtonPane.getLeftButtonPane().add(this.btnOnHand);
		this.windowButtonPane.getLeftButtonPane().add(this.btnCopyToPO);
		this.windowButtonPane.getLeftButtonPane().add(this.btnExportData);
		this.setLayout(this.layout);
		this.setTitle(PurchasingUtil.getString("PurchaseOrderUI.Title"));
		this.add(this.generalPane, BorderLayout.CENTER);
		this.add(this.windowButtonPane, BorderLayout.SOUTH);

		// Clicking the status pane approves the order. The manager is chosen by the "mp" number
		// prefix. On success the refresh click reloads the order; on failure the error is shown
		// and nothing is refreshed.
		this.generalPane.statusPane.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
                    if (vo.getPurchaseOrderNumber().toLowerCase().startsWith("mp")) {
						ManServerActionManager.getInstance()
								.approvePurchaseOrder(vo);
					} else {
						PurchasingServerActionManager.getInstance()
								.approvePurchaseOrder(vo);
					}

                    windowButtonPane.getRefreshButton().doClick();
                } catch (ServerActionException ex) {
					ClientUtil.showException(PurchaseOrderUI.this, ex);
				}
			}
		});
		
		//addToMy
		
		this.btnAddToMy.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				addToMyAction();
			}
		});
		
		this.btnCopyToPO.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
				// The copy dialog is seeded with the current vo, relabelled as a copy action and
				// opened as a main tab.
				AddUI ui = AddUI
						.createAddDialog(
								new CopyToNewPOPane(PurchaseOrderUI.this.vo),
								PurchasingUtil
										.getString("PurchaseOrderUI.CopyToNewPO"));
				ui.getAddButton().setText(SalesUtil.getString(
						"SalesOrderActionManager.2Copy"));
				AbstractMainUI.getInstance().showTab(ui);
            }
        });
		
		this.btnExportData.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
				exportData();				
            }
        });
		
		// Selected shows the on-hand item table; deselected restores the normal one.
		this.btnOnHand.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (btnOnHand.isSelected()) {
					showOnHand();
				} else {
					hideOnHand();
				}
            }
        });

		// Starting from an empty string means a failed license read leaves the gate card feature
		// off.
		String data = "";
		try{
			// 这个功能需要用一个证书
			data = LicenseUtil.getLicenseProperty("warehouse_show_gate_card");
		}catch(Exception e){
			ClientUtil.showException(e);
		}
		// 如果有这个证书,装载下面的动作
		if(BB2Util.isNotEmptyString(data) && data.equalsIgnoreCase("TRUE")) {
			windowButtonPane.getLeftButtonPane().add(btnAddGC);
			btnAddGC.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					addGateCard();
				}
			});
		}

	}
	
    /**
     *   检查当前PO是否有NA项，之后为得到NA项的相关信息搜索相关数据，
     *   如果没有，则不允许进入GATECARD UI ，有NA项，则显示GATECARD UI。
     */
	public void addGateCard(){
		
              //检查是否其中有NA项
		        Set<PurchaseOrderItemVO> items =  vo.getPurchaseOrderItem();
                // Stops at the first line whose part number equals NA in any case. Every line must
                // have a non-null part number.
                for (PurchaseOrderItemVO purchaseOrderItemVO : items) {
                	if(purchaseOrderItemVO.getPartNumber().equalsIgnoreCase("NA")){
                		this.includeNA = true;
                		break;
                	}
				}
                // Without an NA line the user gets a message and no gate card is created on the
                // server.
                if(! this.includeNA){
                	CommonUI.showMessage(this, WareHouseUtil.getString("PurchaseOrderUI.NoneNAItem"));
                	return;
                }
          // create a gate card for the vendor of this PO
            GateCardVO gcVO = new GateCardVO();
            // The gate card is tied to the vendor by its address id and to this order by its
            // number.
            gcVO.setDepartmentID(vo.getVendorAddressInfo().getId());
            gcVO.setRelatedOrder(vo.getPurchaseOrderNumber());
            CustomerVendorAddressVO cvaVO = null;
            try {
    			// Only the first contact the vendor's Set yields is copied. With several contacts,
    			// which one that is depends on the set's iteration order. Inside this block the
    			// local named vo hides the field.
    			cvaVO = CVAddressActionManager.getAddressVO(this,
    					Constant.CVAddressType.VENDOR, vo.getVendorAddressInfo()
    							.getId());
    			if (cvaVO != null) {
                    Set<CustomerVendorContactVO> contacts = cvaVO.getContacts();
                    if (contacts != null && !contacts.isEmpty()) {
                        CustomerVendorContactVO vo = contacts
                                .iterator().next();
                        gcVO.setContact(vo.getName());
                        gcVO.setMobile(vo.getMobile());
                        gcVO.setPhone(vo.getPhone());

                    }
                }
                // The server returns the saved gate card, which replaces the local object.
                gcVO = WarehouseServerActionManager.getInstance().addGateCard(
						gcVO);

    		} catch (ServerActionException e1) {
				// After a failure gcVO still holds the unsaved local object, which is non-null, so
				// the listing window below still opens.
				ClientUtil.showException(e1);				
			}
			// 需要传递的数据VO
			if ( (gcVO != null) && (includeNA)){
				// includeNA is always true here, because the method returned earlier otherwise.
				GCAddWithPOItemsListUI.GCAddWithPOItemsListUIData data = new GCAddWithPOItemsListUI.GCAddWithPOItemsListUIData();
				GCAddWithPOItemsListUI ui = new GCAddWithPOItemsListUI();
				ui.txtId.setText(this.generalPane.vendorPane.txtId.getText());
				// getItems may return null, and that null is passed to setResults unchanged.
				List<GateCardForPoResult> lists = getItems();
				data.setResults(lists);
				ui.setVO(data);
				AbstractMainUI.getInstance().showTab(ui);
		}
	}
	
	 /**
     * Collects the work order parts linked to the NA items of this PO.
     * @return the gate card rows, or null if nothing was found
     */
    private List<GateCardForPoResult> getItems() {

		// Links this order's lines to work order item sub-parts through refdoc rows: the from side
		// is the PO line and the to side is the work order item. Rows are limited to this order's
		// NA lines, and sub-parts whose part number is NA are excluded. Quantity and issued
		// quantity are summed per group.
		String sql = " select poi.po as po," ;
	    sql += " poi.pi as pi,";
		sql += " poi.comments as comments, ";
	    sql += " woi.wo as wo, ";
	    sql += " woi.wi as wi,";
        sql += " woi.pa as woi_pa, ";
        sql += " woi.pn as woi_pn,";
        sql += " woi.pn_from as woi_pn_from,";
	    sql += " wois.pa as pa,";
	    sql += " wois.pn as pn,";
	    sql += " wois.pn_from as pn_from,";
	    sql += " wois.description as description,";
	    sql += " sum(wois.qty) as qty, ";
	    sql += " sum(wois.isu) as isu, ";
	    sql += " wois.unit as unit, ";
	    sql += " wois.ii as ii ";

	
		sql += " from po,poi,wois,refdoc,woi ";
		sql += " where po.po = poi.po and poi.po = refdoc.forder ";
		
		sql += " and poi.pi = refdoc.fitem ";
		sql += " and wois.wo = refdoc.torder and wois.wi = refdoc.titem";
		
		sql += " and wois.wo = woi.wo and wois.wi = woi.wi and wois.pn <> 'NA'";
		
		// The order number and part number are bound as named parameters rather than written into
		// the SQL text.
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		sql += " and poi.po = :PONUMBER";
		params.put("PONUMBER", vo.getPurchaseOrderNumber());
		
		sql += " and poi.pn = :PARTNUMBER";
		params.put("PARTNUMBER", "NA");
		
		sql += " group by po, wo, wi, pa, pn ";
		sql += " order by po, pi, wo, wi, pa, pn ";

		try {
			// Offset 0 and a limit of Integer.MAX_VALUE ask for every matching row.
			Collection<Map> collection = CompanySettingServerActionManager
					.getInstance().findAppDataBySql(sql, params, 0,
							Integer.MAX_VALUE);
			
			List<GateCardForPoResult> results = new ArrayList<GateCardForPoResult>();
			// No rows yields null, not an empty list.
			if (collection == null || collection.size() < 1)
				return null;
			
			// The map is keyed by order number only. Every row belongs to this order, so all rows
			// fold into a single result whose header fields come from the first row; each row adds
			// one detail, and the returned list has at most one element.
			Map<String, GateCardForPoResult> flag = new HashMap<String, GateCardForPoResult>();

			for (Map obj : collection) {
				if (obj == null || obj.size() < 1)
					continue;

				String purchaseOrderNumber = (String) obj.get("po");
				String purchaseOrderItemNumber = (String) obj.get("pi");
				
				String poComments = (String) obj.get("comments");

				String workOrderNumber = (String) obj.get("wo");
				String workOrderItemNumber = (String) obj.get("wi");
				String woi_partNumber = (String) obj.get("woi_pn");
				String woi_partType = (String) obj.get("woi_pa");
				String woi_partFrom = (String) obj.get("woi_pn_from");

				String partType = (String) obj.get("pa");
				String partNumber = (String) obj.get("pn");
				String partFrom = (String) obj.get("pn_from");
				String description = (String) obj.get("description");
				// Null sums count as zero.
				BigDecimal woQuantity = new BigDecimal(
						obj.get("qty") != null ? obj.get("qty").toString() : "0");
				// 出仓数
				BigDecimal isuQuantity = new BigDecimal(
						obj.get("isu") != null ? obj.get("isu").toString() : "0");
				String unit = (String) obj.get("unit");
				// The item column must come back as a Short, or this cast throws
				// ClassCastException.
				Short itemnNumber = (Short) obj.get("ii");

				String key = purchaseOrderNumber;

				GateCardForPoResult result = flag.get(key);

				if (result == null) {
					result = new GateCardForPoResult();
					// po
					result.setPurchaseOrderNumber(purchaseOrderNumber);
					result.setPurchaseOrderItemNumber(purchaseOrderItemNumber);

					// wo
					result.setWorkOrderNumber(workOrderNumber);
					result.setWorkOrderItemNumner(workOrderItemNumber);

					// part, refect wo.pn
					result.setPartFrom(woi_partFrom);
					result.setPartNumber(woi_partNumber);
					result.setPartType(woi_partType);
					
					result.setPoComments(poComments);

					flag.put(key, result);

					// The item number is the map size padded to three digits, so 1 gives "001", 12
					// gives "012" and 100 gives "100".
					String itemNumber = "";
					if (flag.size() >= 100) {
						itemNumber = flag.size() + "";
					} else if (flag.size() > 9) {
						itemNumber = "0" + flag.size();
					} else {
						itemNumber = "00" + flag.size();
					}

					result.setItemNumber(itemNumber);

					results.add(result);
				}
				// The detail list is created the first time the result is used.
				List<GateCardForPoPartDetailResult> details = result.getPartDetail();

				if (details == null) {
					details = new ArrayList<GateCardForPoPartDetailResult>();
					result.setPartDetail(details);
				}

				GateCardForPoPartDetailResult detail = new GateCardForPoPartDetailResult();
				detail.setPartFrom(partFrom);
				detail.setPartNumber(partNumber);
				detail.setPartType(partType);
				detail.setDescription(description);
				//qty
				detail.setWoQuantity(woQuantity);  
				//isu
				detail.setIsuQuantity(isuQuantity);
				detail.setOriginalUnit(unit);
				detail.setOutUnit(unit);
				detail.setWorkOrderNumber(workOrderNumber);
				// Work order and item are joined with a dot, so "W1" and "3" give "W1.3". This key
				// is compared, ignoring case, with refdoc to-order and to-item below.
				detail.setWorkOrderItemNumber(workOrderNumber + "."
						+ workOrderItemNumber);
				detail.setItemNumber(itemnNumber);
				detail.setPurchaseOrderItemNumber(purchaseOrderItemNumber);

				List<GateCardItemVO> gciItems = null;
				BigDecimal outedQty = BigDecimal.ZERO;
				// Looks up CLOSED gate card items for this part number and type, passing empty
				// strings for the other two filters. Only refdoc rows whose to-order and to-item
				// match this detail add to the quantity already out.
				gciItems = WarehouseServerActionManager.getInstance()
						.findGateCardItemResult(partNumber, partType, "", "",
								"CLOSED");

				if (gciItems != null && !gciItems.isEmpty()) {
					for (GateCardItemVO itemVO : gciItems) {
						Set<RefdocVO> refs = itemVO.getRefDocTwoes();
						if (refs != null)
							for (RefdocVO refdocVO : refs) {
								String woItemNumber = refdocVO
										.getTorderNumber()
										+ "."
										+ refdocVO.getTitemNumber();
								if (detail.getWorkOrderItemNumber().equalsIgnoreCase(
										woItemNumber)){
									// For an NA part each refdoc quantity is capped at the work
									// order quantity. With a work order quantity of 5, a refdoc of
									// 8 adds 5 and a refdoc of 3 adds 3.
									if (detail.getPartNumber().equalsIgnoreCase("NA"))
										outedQty=outedQty.add(refdocVO.getQty().compareTo(detail.getWoQuantity())>0
																						? detail.getWoQuantity() :  refdocVO.getQty());
									else// 不是NA的话。
										outedQty=outedQty.add(refdocVO.getQty());
								}
							}
					}
				}
				// The check quantity is the work order quantity minus what is already out, so 10
				// minus 4 gives 6. It goes negative when more is out than ordered, for example 5
				// minus 7 gives -2.
				detail.setOutedQty(outedQty);
				detail.setCheckQty(woQuantity.subtract(outedQty));
                             //出控制数 = WOQty- outedQty
				
				if (woQuantity.subtract(outedQty).compareTo(new BigDecimal(0))==0)
					detail.setOutQty("0");
				else detail.setOutQty(woQuantity.subtract(outedQty).stripTrailingZeros().toPlainString());
				
				details.add(detail);
			}

			return results;
		} catch (ServerActionException e) {
			// A server error is shown and null is returned, discarding any rows already built.
			ClientUtil.showException(e);
		}

		return null;
	
	}

	private void showOnHand() {
        // The viewport's table is swapped for a new one built with mode 2; hideOnHand uses 1.
        // invalidate marks the window so it is laid out again.
        generalPane.lowerPane.itemScroll.getViewport().removeAll();
		PurchaseOrderItemsTable table = new PurchaseOrderItemsTable(2, false);
        generalPane.lowerPane.itemScroll.getViewport().add(table);
		table.installTableData(this.vo.getPurchaseOrderItem());
		this.invalidate();
		this.setTitle(PurchasingUtil.getString(
				"PurchaseOrderUI.purchaseorderonhand", vo
						.getPurchaseOrderNumber()));
	}

	private void hideOnHand() {
        generalPane.lowerPane.itemScroll.getViewport().removeAll();
		PurchaseOrderItemsTable table = new PurchaseOrderItemsTable(1, false);
        generalPane.lowerPane.itemScroll.getViewport().add(table);
		table.installTableData(this.vo.getPurchaseOrderItem());
		this.invalidate();
		this.setTitle(vo.getPurchaseOrderNumber()
				+ " "
				+ PurchasingUtil.getString("PurchaseOrderUI.Properties"));
	}

	/**
	 * Uses the purchasing manager whatever isMPO is. The button is hidden once the server returns
	 * a print list entry; a null result shows a failure message.
	 */
	private void addToMyAction() {
		try {
			MyPrintListVO myvo = PurchasingServerActionManager.getInstance()
					.addMyPrintList(vo.getPurchaseOrderNumber());
			if (myvo != null) {
				this.btnAddToMy.setVisible(false);
			} else {
				CommonUI.showMessage(this, PurchasingUtil
						.getString("PurchaseOrderUI.AddPOtoMyPOPrintListFailed"));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Show message button panel
	 */
	protected void showMessage() {

		// Fetches the order's message, or creates it if none exists yet. The server must return a
		// non-null message, since its number is read straight away.
		try {
			PoMessageVO message = null;
			String poNumber = this.vo.getPurchaseOrderNumber();
			boolean messageExist = PurchasingServerActionManager.getInstance()
					.isPoMessageExistent(poNumber);
			boolean newCreated = false;
			if (!messageExist) {
				message = PurchasingServerActionManager.getInstance()
						.addPoMessage(poNumber);
				newCreated = true;
			} else {
				message = PurchasingServerActionManager.getInstance()
						.getPoMessageByPoNumber(poNumber);
			}
			final ClientUI ui = PurchaseOrderActionManager.showPoMessageByMessageNumber(this, message.getPoMessageNumber());

			// Only for a newly created message does the refresh reload this window, then show the
			// message tab and a prompt to write and send it.
			if ((ui != null) && newCreated) {
				ClientUtil.invokeRefresh(this.windowButtonPane,
						new RefreshAction() {
							@Override
							public void actionPerformed() {
								AbstractMainUI.getInstance().showTab(ui);
								CommonUI
										.showMessage(
												ui,
												PurchasingUtil
														.getString("PurchaseOrderUI.Inputyourcommentsandclick2Sendsendmessagetovendor"));
							}
						});
			}
		} catch (ServerActionException ex) {
			CommonUI.showException(this, ex);
		}

	}

	@Override
	public String getMessage() {
		// Computed once. A null result becomes "", so the lookup is not repeated.
		if (this.message == null) {
			this.message = MessageGlassPane
					.getEngineeringSharingMessageForOrder(this.vo,this);
			this.message = (this.message == null) ? "" : this.message;
		}

		return this.message;
	}

	@Override
	public JComponent getMessageComponennt() {
		// Returns null when there is no message, so no sharing component is shown.
		if ((this.getMessage() != null) && (!this.getMessage().isEmpty()))
			return MessageGlassPane.getEngineeringSharingMessageComponent(this
					.getMessage(), this.vo);
		else
			return null;
	}

	public JButton getPrintButton() {
		return this.windowButtonPane.getPrintButton();
	}

	private void makePrepayAction() {
		PurchaseOrderActionManager.showMakePurchaseOrderPrepayUI(this,
				this.vo.getPurchaseOrderNumber());

	}

	
	private void showAppDetailAction() {
		
		  PurchaseOrderActionManager.showApPrepayUI( this,
				  this.vo.getAppNumber()); 
	}

	
	private void cancelPO() {
    	// The status the server returns is stored in vo before the refresh click reloads the
    	// window. Declining the confirmation changes nothing.
    	if(CommonUI.showWarningConfirm(this, PurchasingUtil.getString("PurchaseOrderUI.suretocancelthisPO"), JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){
    		try {
				String status = PurchasingServerActionManager.getInstance().cancelPurchaseOrder(this.vo.getPurchaseOrderNumber());
				this.vo.setStatus(status);
				this.windowButtonPane.getRefreshButton().doClick();
			} catch (ServerActionException e1) {
				ClientUtil.showException(e1);
			}
    	}
	}
	
	private void exportData(){
		try {
			// Serializes the exchange object with BB2Util, decodes the bytes as UTF-8 and shows
			// them read-only in a modal 600 by 400 dialog. Any exception, including decoding, is
			// shown to the user.
			PO2SOExchange exchange = PurchasingServerActionManager.getInstance().createPO2SOExchange(vo.getPurchaseOrderNumber());
			JDialog ui = new JDialog(AbstractMainUI.getInstance(), PurchasingUtil.getString("PurchaseOrderUI.ExportPOtoExchangeData"), true);
			ui.setSize(600, 400);
			JTextArea txtData = new JTextArea();
			txtData.setEditable(false);
			txtData.setText(new String(BB2Util.writeToBytes(exchange), "UTF-8"));
			JPanel p = new JPanel(new BorderLayout());
			p.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
			p.add(new JScrollPane(txtData), BorderLayout.CENTER);
			ui.add(p, BorderLayout.CENTER);
			ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("copy|ok");
			// The first left-pane button of the "copy|ok" layout becomes the clipboard copy
			// button.
			final JButton btnCopy = buttonPane.getLeftPaneButton(0);
			btnCopy.setText(PurchasingUtil.getString("PurchaseOrderUI.CopytoClipboard"));
			btnCopy.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					TextTransfer textTransfer = new TextTransfer();
			        textTransfer.setClipboardContents(txtData.getText());
			        CommonUI.showMessage(ui, PurchasingUtil.getString("PurchaseOrderUI.Exchangedatacopiedintoclipboard"));
				}				
			});
			ui.add(buttonPane, BorderLayout.SOUTH);
			ClientUtil.setupWindow(ui);
			// The dialog is modal, so this call blocks until the user closes it.
			ui.setVisible(true);
		} catch (Exception ex) {
			ClientUtil.showException(this, ex);
		}
		
	}

	@Override
	public String getOrderDisplayName() {
		return PurchasingUtil.getString("PurchaseOrderUI.ReturnText");
	}

	@Override
	public String getOrderID() {
		// Null when no order is loaded yet.
		if (vo != null) {
			return vo.getPurchaseOrderNumber();
		} else {
			return null;
		}
	}

	/**
	 * @see bb.gui.base.UpdateableUI#getAddUI()
	 */
	@Override
	public ClientUI getAddUI() {
		// The add dialog creates a manufacturing or a regular purchase order, following isMPO.
		return AddUI
				.createAddDialog(
						new PurchaseOrderAddPane(this.isMPO),
						this.isMPO ? ManufacturingUtil
								.getString("MPurchasingHomePage.AddMPO")
								: PurchasingUtil
										.getString("PurchaseOrderActionManager.AddPO"));
	}

	@Override
	public ClientUI getUpdateUI() {
		// The update UI is built for the number of the order shown.
		return PurchaseOrderActionManager.createUpdateUI(this, this.vo
				.getPurchaseOrderNumber());
	}

	@Override
	public String getModuelType() {
		// "PO" is returned for both regular and manufacturing orders.
		return "PO";
	}

	/**
	 * @see bb.gui.help.HelpTarget#getHelpKey()
	 */
	@Override
	public String getHelpKey() {
		// Chooses the help key by the "MP" prefix in any case. vo must be set.
		if (this.vo.getPurchaseOrderNumber().toUpperCase().startsWith("MP")) {
			return "MPurchaseOrderUI";
		} else {
			return "PurchaseOrderUI";
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] getTemplatePrintData() {
		// The template printer receives the current order as the only element.
		return new Object[] { this.vo };
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.PO;
	}

	public Object getCustomData(JPanel pane) {
		// No custom print data is supplied.
		return null;
	}

	public JPanel getCustomDataPane() {
		// No custom print pane is supplied.
		return null;
	}

	protected PurchaseOrderVO getVO() {
		return vo;
	}

}
