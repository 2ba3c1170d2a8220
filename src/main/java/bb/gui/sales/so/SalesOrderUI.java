/*
 * Shows one sales order in a detail window. setVO copies a SalesOrderVO into the general pane's
 * fields, tables and totals, and asks the server for shipper items and print-list membership. It
 * then enables, hides or adds actions according to the order's status. init builds the button bar
 * once and wires each button, toggle and copy menu item to a private action; those actions read
 * the vo field, so an order must be loaded through setVO or retrieveVO first. Reviewing and
 * cancelling call the server and then click the refresh button to reload the order, while the
 * on-hand and shortage toggles swap the item table and share the current table through a client
 * property.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.common.PurchaseWorkSheetVO;
import bb.common.SO2WOAgent;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.MessageGlassPane;
import bb.gui.base.NoticeableUI;
import bb.gui.base.TotalNumbersPane;
import bb.gui.base.UpdateableUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.pur.rfq.RfqAddPane;
import bb.gui.pur.ws.PurchaseWorkSheetUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BB2UIToggleButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CustomerVendorContactListUI;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JPopupButton;
import bb.gui.ware.picklist.PickListForSOUI;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.workorder.WorkOrderAddPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import twaver.Element;
import twaver.VisibleFilter;

public class SalesOrderUI extends ClientUI implements UpdateableUI, NoticeableUI, TemplatePrintableDetailUI,
        CustomerVendorContactListUI {
    BorderLayout layout = new BorderLayout();

    /**
     * Receives this window during field initialization, before the constructor runs init, which
     * adds the extra buttons and the copy menu to its left pane.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);
    BorderLayout buttonPaneLayout = new BorderLayout();

    /**
     * The order currently shown, set by setVO and replaced by retrieveVO; every action reads it,
     * so it must hold an order before any action runs.
     */
    SalesOrderVO vo = null;

    SalesOrderUIGeneralPane generalPane = new SalesOrderUIGeneralPane();
    BB2UIToggleButton btnOnHand = new BB2UIToggleButton();
    BB2UIToggleButton btnShortage = new BB2UIToggleButton();
    BB2UIButton btnPickList = new BB2UIButton();

    JMenuItem btnCopyToPO = new JMenuItem(SalesUtil.getString("SalesOrderActionManager.2CopytoPO"), IconStore.COPY_ICON);
    JMenuItem btnCopyToSO = new JMenuItem(BB2Translator.getString("CopyButton.Copy"), IconStore.COPY_ICON);
    JMenuItem btnCopyToWO = new JMenuItem(SalesUtil.getString("SalesOrderActionManager.2CopytoWO"), IconStore.COPY_ICON);
    private JMenuItem btnCopyToRFQ = new JMenuItem(SalesUtil.getString("QuoteUI.CopytoRfq"), IconStore.COPY_ICON);
    private JMenuItem btnCopyToPOWS = new JMenuItem(SalesUtil.getString("SalesOrderUI.2CopyToPOWS"), IconStore.COPY_ICON);
    
    BB2UIButton btnAddToMyPrintList = new BB2UIButton();
    
    /**
     * Stays null until getConcretSettingPane runs; getConcretGenerator passes this field on, so
     * the setting pane must be requested before the generator.
     */
    SalesOrderPrintSettingPane printSettingPane = null;
    
    JPopupButton copyMenu = new JPopupButton(btnCopyToSO.getText());
    /**
     * Built in init and attached again to the prepay control on each setVO; they are kept in
     * fields so the same instances can be removed before being added back.
     */
    ActionListener browserListener = null;
    ActionListener addListener = null;
    
    /**
     * A single Cancel button: init attaches its listener once, while setVO adds it to or removes
     * it from the button bar according to the order's status.
     */
    BB2UIButton btnCancel = new BB2UIButton();

    public SalesOrderUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    /**
     * Creates a new setting pane on each call and stores it, so a generator built afterwards uses
     * the latest pane.
     */
    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new SalesOrderPrintSettingPane(this);
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new SalesOrderPrintGenerator(printSettingPane);
    }

    /**
     * Fills every field, table and total from the order, then sets the prepay, shipper, print-list
     * and Cancel controls from the order's state.
     */
    public void setVO(SalesOrderVO vo) {
        this.vo = vo;
        if (vo != null) {
            windowButtonPane.getLookUpPane().setLookupText(vo.getSalesOrderNumber());
            // check to show add to my print list button;
            try {
                // A server failure here is reported and the rest of setVO still runs; nothing in
                // this class makes the button visible again once it is hidden.
                if (SalesServerActionManager.getInstance().isSalesOrderInMyPrintList(vo.getSalesOrderNumber())) {
                    btnAddToMyPrintList.setVisible(false);
                }
            }
            catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
            setTitle(vo.getSalesOrderNumber() + " " + SalesUtil.getString("QuoteItemUI.Properties"));
            generalPane.txtSONumber.getTextField().setText(vo.getSalesOrderNumber(), vo.getStatus().equals("CANCELLED"));
            generalPane.txtSaleman.setText(vo.getSalesman());
            // A missing sales code is shown as empty text rather than the word null.
            if (vo.getSalesCodeId() == null) {
                generalPane.txtSalesCode.setText("");
            } else {
                generalPane.txtSalesCode.setText(vo.getSalesCodeId().toString());
            }
            generalPane.txtRequester.setText(vo.getRequester());
            generalPane.txtProject.setText(vo.getProjectName());
            generalPane.txtCustomerPO.setText(vo.getCustomerPo());
            generalPane.txtIncoterm.setText(vo.getIncoterm());
            generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
            generalPane.txtCarrier.setText(vo.getCarrier());
            generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());
            generalPane.txtSalesOrderDate.setText(ClientUtil.getDateLocalString(vo.getSalesOrderDate()));
            generalPane.txtChangeOrder.setText(vo.getChangeOrder());
            generalPane.txtChangeOrder.setCOComment(vo.getCoComments());
            generalPane.txtStatus.setText(vo.getStatus());
            generalPane.txtHold.setValue(vo.isHold());
            generalPane.txtReviewedBy.setText(vo.getReviewedBy());
            generalPane.txtReviewDate.setText(ClientUtil.getTimeLocalString(vo.getReviewedDate()));
            generalPane.txtRefSO.setText(vo.getReferenceSalesOrder());
            generalPane.txtContact.setText(vo.getContact());
            generalPane.txtLanguage.setText(vo.getLanguage());
            // Shows the currency and the formatted exchange rate together, separated by " / ".
            generalPane.txtCurrency.setText(vo.getCurrency() + " / "
                    + ClientUtil.getExchangeRateNumberString(vo.getExchange()));
            // The account is shown as the company unit id, a dot, then the credit account.
            generalPane.txtChartOfAccount.setText(vo.getCompanyUnitId() + "." + vo.getCreditAccount());
            generalPane.txtTerms.setText(vo.getTerms());
            generalPane.txtRelateDoc.setText(vo.getRelatedDocument());
            generalPane.txtPrepay.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getArPrepay()));
            generalPane.makePrepay.setText(vo.getArpNumber(), SalesUtil.getString("SalesOrderUIGeneralPane.MakeARP"));
            generalPane.txtLastChanged.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
            generalPane.txtLastChangedBy.setText(vo.getLastUser());
            generalPane.txtCreateDate.setText(ClientUtil.getTimeLocalString(vo.getAdate()));
            generalPane.txtOrigin.setText(vo.getOrigin());
            
            // The prepay control is disabled only when there is no ARP number and the status is
            // CANCELLED or NOT REVIEWED, ignoring case; an order that already has an ARP number
            // keeps it enabled whatever its status, as does an OPEN order without one.
            if (ClientUtil.isNullObject(vo.getArpNumber())
                    && ("CANCELLED".equalsIgnoreCase(vo.getStatus()) || "NOT REVIEWED".equalsIgnoreCase(vo
                            .getStatus()))) {
                generalPane.makePrepay.setButtonEnable(false);
            } else {
                generalPane.makePrepay.setButtonEnable(true);
            }
            
            // Removing both listeners before adding them back keeps repeated setVO calls from
            // piling extra copies onto the prepay control.
            generalPane.makePrepay.removeActionListener(browserListener);
            generalPane.makePrepay.removeActionListener(addListener);
            generalPane.makePrepay.addActionListener(browserListener, addListener);
            generalPane.txtArPrepayApply.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getArPrepayApply()));

            generalPane.customerPane.setVO(vo.getCustomerAddressInfo());
            generalPane.billToPane.setVO(vo.getBillToAddressInfo());
            generalPane.shipToPane.setVO(vo.getShipToAddressInfo());
            generalPane.commentsPane.setComments(vo.getSalesOrderComments());
            generalPane.commentsPane.setPrivateNote(vo.getSalesOrderPrivateNotes());
            generalPane.commentsPane.setBP(vo.getBoilerplates());
            generalPane.lowerPane.itemTable.installTableData(vo.getSalesOrderItems());
            generalPane.lowerPane.setVO(vo);
            generalPane.lowerPane.opinionPane.setVO(vo);
            generalPane.lowerPane.opinionPane.setOpinions(vo.getOpinion());

            // Review data is loaded only when the company setting for changed approval is on.
            if (CompanySettingsUtil.isUseChangedApproval(this)) {
                generalPane.lowerPane.installReviewData(vo.getSalesOrderNumber(), vo.isHold());
            }

            TotalNumbersPane pane = generalPane.lowerPane.totalNumbersPane;
            // Each total is shown through toString, so none of these values may be null.
            pane.setSubTotal(vo.getSubTotal().toString());
            pane.setTax(vo.getTotalTax().toString());
            pane.setFreight(vo.getTotalFreight().toString());
            pane.setGrantTotal(vo.getGrantTotal().toString());
            pane.setMarginByAvgCost(vo.getMargin(), vo.getMarginPercent());
            pane.setMarginByStdCost(vo.getMarginByStdCost(), vo.getMarginPercentByStdCost());

            try {
                // Shipper items come from a separate server call; a null or empty result removes
                // the shipper tab instead of showing an empty table, and a server error is
                // reported while setVO continues.
                Collection shipper = SalesServerActionManager.getInstance().getSOShipperItemListResultsOfSalesOrder(
                        vo.getSalesOrderNumber());
                if (shipper != null && shipper.size() > 0) {
                    generalPane.lowerPane.shipperTable.installTableData(shipper);
                } else {
                    generalPane.lowerPane.tab.remove(generalPane.lowerPane.shipperPane);
                }
            }
            catch (ServerActionException ex) {
                ClientUtil.showException(this, ex);
            }

            generalPane.lowerPane.soDocumentTable.installTableData(vo.getSalesOrderDocuments());
            setUIComponentPropertiesAfterSettingData();
        }
        // These steps sit outside the null check and run on every call.
        generalPane.lowerPane.addCommentNotePane(generalPane.commentsPane);
        generalPane.txtSONumber.setBackground(ColorStore.BACKGROUND_HIGHLIGHT_FIELD);
        
        // Cancel is offered only for OPEN or NOT REVIEWED orders; any other status takes the
        // button off the bar, so a later setVO with a new status hides it.
        if (vo.getStatus().equalsIgnoreCase("OPEN") || vo.getStatus().equalsIgnoreCase("NOT REVIEWED")) {
            btnCancel.setText(BB2Translator.getString("CancelButton.Cancel"));
            btnCancel.setIcon(IconStore.CANCEL_ICON);
            btnCancel.setMnemonic('C');
            windowButtonPane.getLeftButtonPane().add(btnCancel);
        } else {
            windowButtonPane.getLeftButtonPane().remove(btnCancel);
        }
    }

    /**
     * Runs once from the constructor, so each listener registered here is attached a single time.
     */
    private void init() {
        setLayout(layout);
        setTitle(SalesUtil.getString("SalesOrderUI.Title"));

        generalPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        add(generalPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);

        // The cancel listener is attached only once, so repeated refreshes do not invoke cancelSO
        // more than once per click.
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelSO();
            }
        });

        // Clicking the status field reviews the order, first asking for confirmation when any item
        // would sell below cost.
        generalPane.txtStatus.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                try {
                    boolean isShowWarning = false;
                    if (vo != null && !vo.getSalesOrderItems().isEmpty()){
                        BigDecimal one = new BigDecimal(1);
                        
                        for(SalesOrderItemVO item : vo.getSalesOrderItems()){
                            // Net price is price times (1 minus discount/100) times the exchange
                            // rate; for example price 10, discount 20 and rate 1 give 10 times 0.8
                            // times 1 = 8, and with a standard cost of 9 that item fails the
                            // check.
                            BigDecimal netRat = item.getDiscount().divide(new BigDecimal(100));
                            BigDecimal netPrice = item.getPricePerUnit().multiply(one.subtract(netRat));
                            BigDecimal netPriceToExchange = netPrice.multiply(new BigDecimal(ClientUtil.getExchangeRateNumberString(vo.getExchange())));
                            
                            // An item passes only when its converted net price reaches both the
                            // standard cost and the cost; the first failing item ends the loop,
                            // since one is enough to warn.
                            if((netPriceToExchange.compareTo(item.getStdCost()) >= 0)&&(netPriceToExchange.compareTo(item.getCost()) >= 0)) continue;
                            else{
                                isShowWarning = true;
                                break;
                            }
                        }
                    }
                    
                    // Any answer other than Yes stops before the review; when no item fails, the
                    // review goes ahead without asking.
                    if(isShowWarning && (CommonUI.showWarningConfirm(SalesOrderUI.this,SalesUtil.getString("UpdateSalesOrderItemUI.NetPriceIsLoweThanTheAvgCost"),JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)){
                        return;
                    }
                    
                    // After the server review, the refresh button is clicked so the window reloads
                    // the order and shows its new status.
                    SalesServerActionManager.getInstance().reviewSalesOrder(vo);
                    windowButtonPane.getRefreshButton().doClick();
                }
                catch (ServerActionException ex) {
                    ClientUtil.showException(SalesOrderUI.this, ex);
                }
            }
        });
        
        // Both prepay listeners are built once here and reused by every setVO call.
        browserListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showArpDetailAction();
            }
        };

        addListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                makePrepayAction();
            }
        };

        btnOnHand.setText(SalesUtil.getString("SalesOrderActionManager.OnHand"));
        btnShortage.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.ShowShortage"));
        btnPickList.setText(SalesUtil.getString("SalesOrderActionManager.PickList"));
        btnCopyToPO.setText(SalesUtil.getString("SalesOrderActionManager.2CopytoPO"));
        // These copy targets start disabled and are enabled by
        // setUIComponentPropertiesAfterSettingData only for an open order with items; Copy to SO
        // is left enabled.
        btnCopyToPO.setEnabled(false);
        btnCopyToWO.setEnabled(false);
        btnCopyToRFQ.setEnabled(false);
        btnCopyToPOWS.setEnabled(false);
        btnAddToMyPrintList.setText(SalesUtil.getString("SalesOrderActionManager.2AddtoMyPrintList"));
        btnAddToMyPrintList.setIcon(IconStore.PRINT_ICON);
        windowButtonPane.getLeftButtonPane().add(btnAddToMyPrintList);
        windowButtonPane.getLeftButtonPane().add(btnOnHand);
        windowButtonPane.getLeftButtonPane().add(btnShortage);
        windowButtonPane.getLeftButtonPane().add(btnPickList);
        windowButtonPane.getLeftButtonPane().add(copyMenu);

        copyMenu.getPopupMenu().add(btnCopyToSO);
        copyMenu.getPopupMenu().add(btnCopyToPO);
        copyMenu.getPopupMenu().add(btnCopyToWO);
        copyMenu.getPopupMenu().add(btnCopyToRFQ);
        copyMenu.getPopupMenu().add(btnCopyToPOWS);
        
        // Selecting the toggle swaps in the on-hand table, and deselecting it restores the plain
        // item table.
        btnOnHand.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (btnOnHand.isSelected()) {
                    showOnHand();
                } else {
                    hideOnHand();
                }
            }
        });
        btnPickList.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pickListAction();
            }
        });
        btnCopyToPO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                copyToPO_action();
            }
        });
        btnCopyToSO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                copyToSO_action();
            }
        });
        btnCopyToWO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                copyToWO();
            }
        });
        btnCopyToRFQ.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                copyToRFQ();
            }
        });
        
        btnCopyToPOWS.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                copyToPOWS();
            }
        });
        btnAddToMyPrintList.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                btnAddToMyPrintList_action();
            }
        });
        
        // Fires on every selection change of the shortage toggle, including the setSelected(false)
        // in hideOnHand. It rebuilds the on-hand table through showOnHand, fetches that new table
        // from the client property stored there, and refreshes it so the shortage filter takes
        // effect.
        btnShortage.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
                showOnHand();
                HyperElementTable table = (HyperElementTable) btnShortage.getClientProperty("table");
                table.updateUI();
                table.initExtendColumn();
            }
        });
    }

    /**
     * Opens an RFQ add dialog seeded with the "SalesOrder" source and this order's number.
     */
    private void copyToRFQ() {
		RfqAddPane addPane = new RfqAddPane("SalesOrder", vo.getSalesOrderNumber(),true);
		AddUI ui = AddUI.createAddDialog(addPane, SalesUtil.getString("QuoteUI.CopytoRfq"));
		ui.setVisible();
	}

	/**
	 * Asks the server to build a purchase worksheet from this order and opens it only when one is
	 * returned; the local vo hides the field, hence this.vo for the order number.
	 */
	private void copyToPOWS() {
    	try{
    		PurchaseWorkSheetVO vo = PurchasingServerActionManager.getInstance().addPOWSFromSO(this.vo.getSalesOrderNumber());
    		if(vo != null){
    			PurchaseWorkSheetUI ui = new PurchaseWorkSheetUI();
    			ui.setVO(vo);
    			ui.setVisible();
    		}
    	}catch(ServerActionException e){
    		ClientUtil.showException(this, e);
    	}
	}

	/**
	 * Cached on first use and stored as an empty string when there is no message, so later calls
	 * skip the lookup.
	 */
	private String message = null;
    public String getMessage() {
        if (message == null) {
            message = MessageGlassPane.getEngineeringSharingMessageForOrder(vo, this);
            message = message == null ? "" : message;
        }
        return message;
    }

    /**
     * Returns a component only for a non-empty message, otherwise null.
     */
    public JComponent getMessageComponennt() {
        if (getMessage() != null && !getMessage().isEmpty()) {
            return MessageGlassPane.getEngineeringSharingMessageComponent(getMessage(), vo);
        }
        return null;
    }

    private void makePrepayAction() {
        SalesOrderActionManager.showMakePayableWithSOPrepayUI(this, vo.getSalesOrderNumber());
    }

    private void showArpDetailAction() {
        SalesOrderActionManager.showArPrepayUI(this, vo.getArpNumber());
    }

    /**
     * The incoterm button needs non-empty incoterm text, and a CLOSED order cannot be updated. The
     * copy items other than Copy to SO are enabled only for an OPEN order with at least one item;
     * this method only enables them, and they start disabled from init.
     */
    void setUIComponentPropertiesAfterSettingData() {
        generalPane.btnIncoterm.setEnabled(vo.getIncoterm() != null && !vo.getIncoterm().equals(""));

        if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
            windowButtonPane.getUpdateButton().setEnabled(false);
        }
        
        if (vo.getStatus().equalsIgnoreCase("OPEN") && vo.getSalesOrderItems() != null && !vo.getSalesOrderItems().isEmpty()) {
            btnCopyToPO.setEnabled(true);
            btnCopyToWO.setEnabled(true);
            btnCopyToRFQ.setEnabled(true);
            btnCopyToPOWS.setEnabled(true);
        }
    }

    /**
     * Replaces the item table with one built with 2, where hideOnHand uses 1, loads the same items
     * into it and retitles the window.
     */
    private void showOnHand() {

        generalPane.lowerPane.itemScroll.getViewport().removeAll();

        SalesOrderItemsTable table = new SalesOrderItemsTable(2,false);
        generalPane.lowerPane.itemScroll.getViewport().add(table);
        table.installTableData(vo.getSalesOrderItems());
        invalidate();

        setTitle(SalesUtil.getString("SalesOrderUI.salesorderonhand", vo.getSalesOrderNumber()));
        
        // Stored on the shortage toggle so its item listener can reach whichever table is current.
        btnShortage.putClientProperty("table", table);
        table.addVisibleFilter(new VisibleFilter() {

            // With shortage selected, only rows whose shortage is above zero stay visible; for
            // example a shortage of 0 or -3 hides the row. With it off, every row shows, and each
            // row must carry a BigDecimal shortage property.
            public boolean isVisible(Element e) {
                if (!btnShortage.isSelected())
                    return true;
                BigDecimal shortage = (BigDecimal) e.getClientProperty("shortage");
                if (shortage.compareTo(BigDecimal.ZERO) > 0)
                    return true;
                else
                    return false;
            }

        });
    }

    private void hideOnHand() {

        // Clearing the shortage toggle comes before the viewport is emptied: if it was selected,
        // its item listener builds an on-hand table, which the following removeAll then discards.
        btnShortage.setSelected(false);
        generalPane.lowerPane.itemScroll.getViewport().removeAll();

        SalesOrderItemsTable table = new SalesOrderItemsTable(1,false);
        generalPane.lowerPane.itemScroll.getViewport().add(table);
        table.installTableData(vo.getSalesOrderItems());
        invalidate();

        // Restores the same title that setVO sets.
        setTitle(vo.getSalesOrderNumber() + " " + SalesUtil.getString("QuoteItemUI.Properties"));
    }

    /**
     * Opens the pick list for this order as a tab in the main window.
     */
    void pickListAction() {
        PickListForSOUI ui = new PickListForSOUI();
        ui.setVO(vo);
        AbstractMainUI.getInstance().showTab(ui);
    }

    /**
     * Opens the copy-to-PO dialog for this order number, with its add button relabelled as Copy,
     * as a main-window tab.
     */
    void copyToPO_action() {
        AddUI ui = AddUI.createAddDialog(new CopyToPOPane(vo.getSalesOrderNumber()), SalesUtil
                .getString("SalesOrderUI.CopyToPO"));
        ui.getAddButton().setText(SalesUtil.getString("SalesOrderActionManager.2Copy"));
        AbstractMainUI.getInstance().showTab(ui);
    }

    /**
     * Unlike the other copy actions, this passes the whole order rather than just its number.
     */
    void copyToSO_action() {
        AddUI ui = AddUI.createAddDialog(new CopyToNewSOPane(vo), SalesUtil
                .getString("SalesOrderActionManager.CopyToNewSO"));
        ui.getAddButton().setText(SalesUtil.getString("SalesOrderActionManager.2Copy"));
        AbstractMainUI.getInstance().showTab(ui);
    }

    /**
     * The work order pane receives an agent that carries only this order's number.
     */
    private void copyToWO() {
        SO2WOAgent agent = new SO2WOAgent();
        agent.setSoNumber(vo.getSalesOrderNumber());
        AddUI ui = AddUI.createAddDialog(new WorkOrderAddPane(agent,true), SalesUtil
                .getString("SalesOrderActionManager.2CopytoWO"));
        ui.getAddButton().setText(SalesUtil.getString("SalesOrderActionManager.2Copy"));
        AbstractMainUI.getInstance().showTab(ui);
    }

    /**
     * The button is hidden only after the server accepts the order, so it cannot be added twice
     * from this window; on failure it stays visible.
     */
    void btnAddToMyPrintList_action(){
        try {
            SalesServerActionManager.getInstance().addMyPrintList(vo.getSalesOrderNumber());
            btnAddToMyPrintList.setVisible(false);
        }
        catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }
    
    public void showPickListTable(){
        pickListAction();
    }
    
    /**
     * Cancels only after a Yes answer, then clicks refresh so the reloaded order drives the
     * buttons again.
     */
    private void cancelSO(){
        if(CommonUI.showWarningConfirm(SalesOrderUI.this,SalesUtil.getString("SalesOrderUI.suretocancelthisSO"),JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
            try {
                SalesServerActionManager.getInstance().cancelSalesOrder(vo.getSalesOrderNumber());
                windowButtonPane.getRefreshButton().doClick();
            }  catch (ServerActionException e1) {
                ClientUtil.showException(e1);
            }
        }
    }
    
    /**
     * A null key reloads the order already shown; otherwise the key's text is used as the order
     * number. The field changes only when the server finds the order, so a null result leaves the
     * current order in place.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        SalesOrderVO temp;
        if (key == null)
            temp = SalesServerActionManager.getInstance().getSalesOrderById(vo.getSalesOrderNumber());
        else
            temp = SalesServerActionManager.getInstance().getSalesOrderById(key.toString());
        if (temp != null) {
            this.vo = temp;
            return vo;
        } else {
            return null;
        }
    }

    /**
     * The lookup text is used as the key unchanged, matching setVO, which puts the order number in
     * the lookup field.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    /**
     * True while the on-hand toggle is selected.
     */
    public boolean isOnhandMode() {
        return btnOnHand.isSelected();
    }

    public String getOrderDisplayName() {
        return SalesUtil.getString("SalesOrderUI.OrderDisplayName");
    }

    /**
     * Returns null until an order has been loaded.
     */
    public String getOrderID() {
        if (vo != null) {
            return vo.getSalesOrderNumber();
        }
        return null;
    }

    public ClientUI getAddUI() {
        return AddUI.createAddDialog(new SalesOrderAddPane(), SalesUtil.getString("SalesOrderActionManager.AddNewSalesOrder"));
    }

    /**
     * Builds the update window for the order currently shown.
     */
    public ClientUI getUpdateUI() {
        return SalesOrderActionManager.createUpdateUI(this, vo.getSalesOrderNumber());
    }
    public String getModuelType() {
        return "SO";
    }

    /**
     * The order itself is the only print data item.
     */
    public Object[] getTemplatePrintData() {
        return new Object[] { vo };
    }

    /**
     * Returns the order's customer id, not its order number.
     */
    public String getID() {
        return vo.getCustomerId();
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.SO;
    }

	/**
	 * Neither custom print data nor a custom data pane is provided.
	 */
	public Object getCustomData(JPanel pane) {
		return null;
	}

	public JPanel getCustomDataPane() {
		return null;
	}

}
