/*
 * Swing detail window for one proforma shipper record, showing its header fields, addresses,
 * totals, item and packing box tables, and comments. setVO fills every pane from a
 * ProformaInvoiceVO and stores it in the shared vo field, and retrieveVO reloads that record from
 * the warehouse server by number. The button handlers, the popup menu items and the print hooks
 * all read vo, so they assume a record has already been stored. addToMyPrintList queues the
 * receivable invoice numbers carried by the items into the user's print list. addGateCard creates
 * an open gate card for the packing boxes not yet taken out and opens a three-step update wizard
 * for it. For printing, getConcretSettingPane must run before getConcretGenerator, because the
 * generator is built from the pane that call stores.
 */
package bb.gui.ware.invoice;

import bb.common.AccountsReceivableInfoVO;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.MyPrintListVO;
import bb.common.ProformaInvoiceItemVO;
import bb.common.ProformaInvoiceVO;
import bb.common.RefdocVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.company.license.LicenseUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.JPopupButton;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.GateCardUI;
import bb.gui.ware.warehouse.UWGateCardItemPane;
import bb.gui.ware.warehouse.UWGateCardOverviewPane;
import bb.gui.ware.warehouse.UWWorkOrderDescriptionPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Detail window that also serves as a template-printable source; it holds the record being shown
 * and the Swing parts that display and act on it.
 */
public class ProformaShipperUI extends ClientUI implements DetailUI,TemplatePrintableDetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    InvoiceUIGeneralPane infoPane = new InvoiceUIGeneralPane();
    InvoiceUIAddressPane addressPane = new InvoiceUIAddressPane();
    InvoiceUITablePane tablePane = new InvoiceUITablePane(this);
    /**
     * The update button and lookup pane that init and setVO reach through getUpdateButton and
     * getLookUpPane come from this pane.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    /**
     * Record currently shown; null until setVO or a successful retrieveVO stores one, and each
     * action handler reads it without a null check.
     */
    ProformaInvoiceVO vo = null;
    /**
     * The four menu items below live only in the popup button; setVO toggles the visibility of the
     * close-and-ship and export items from the record's status.
     */
    JMenuItem btnCloseAddShip = new JMenuItem(WareHouseUtil.getString("ProformaShipperUI.ProformaShipperisFINISHED2CloseandShip"));
    JMenuItem btnPackingBoxes = new JMenuItem(WareHouseUtil.getString("ProformaShipperUI.PackingBoxes"));
    JMenuItem btnPrintLabel = new JMenuItem(WareHouseUtil.getString("ProformaShipperUI.PartLabel"),IconStore.PRINT_ICON);
    JMenuItem btnExport = new JMenuItem(WareHouseUtil.getString("ProformaShipperUI.ExportExchangeData"));
    JButton addButton = new BB2UIButton(WareHouseUtil.getString("ProformaShipperUI.AddProformaShipper"));
    ProformaShipperUIPopupButton popuButton = new ProformaShipperUIPopupButton();
    JButton btnAddtoPrintList = new BB2UIButton();
    /**
     * Created and stored by getConcretSettingPane and later passed to the generator, so it stays
     * null until that call.
     */
    InvoicePrintSettingPane settingPane;
    CommentNotePane commentPane = new CommentNotePane();

    /**
     * Builds the layout and listeners first, then highlights the invoice number field and hands
     * the window to the common window setup.
     */
    public ProformaShipperUI() {
        init();
        ClientUtil.setHighlightComponent(infoPane.txtInvoiceNumber);
        ClientUtil.setupWindow(this);
    }

    /**
     * Lays out the panes, places the left-side buttons and wires every listener; the gate card
     * button is added only when the license allows it.
     */
    private void init() {
        addButton.setIcon(IconStore.NEW_ICON);
        // btnAddGC is declared near the end of the class, but field initializers run before the
        // constructor body, so it already exists here.
        btnAddGC.setIcon(IconStore.NEW_ICON);
        
        // The negative top inset pulls the content up against the top edge, while the left and
        // right sides get a 10 pixel margin.
        mainPane.setBorder(BorderFactory.createEmptyBorder(-3, 10, 0, 10));
        this.setTitle(WareHouseUtil.getString("InvoiceUI.InitTitle"));
        jPanel1.setLayout(borderLayout2);
        mainPaneLayout.setVgap(0);
        this.add(mainPane, java.awt.BorderLayout.CENTER);
        this.add(this.windowButtonPane, java.awt.BorderLayout.SOUTH);
        mainPane.setLayout(mainPaneLayout);
        mainPane.add(jPanel1, java.awt.BorderLayout.NORTH);
        jPanel1.add(addressPane, java.awt.BorderLayout.CENTER);
        jPanel1.add(infoPane, java.awt.BorderLayout.NORTH);
        jPanel1.add(commentPane, java.awt.BorderLayout.SOUTH);
        btnAddtoPrintList.setIcon(IconStore.PRINT_ICON);
        btnAddtoPrintList.setText(WareHouseUtil.getString("ProformaShipperUI.2AddInvoicestoMyPrintList"));
        mainPane.add(tablePane, BorderLayout.CENTER);

        windowButtonPane.getLeftButtonPane().add(addButton);
        windowButtonPane.getLeftButtonPane().add(popuButton);
        windowButtonPane.getLeftButtonPane().add(btnAddtoPrintList);
        // If the license lookup throws, the error is shown and data stays empty, so the gate card
        // button is not added.
        String data = "";
        try {
            data = LicenseUtil.getLicenseProperty("warehouse_show_gate_card");
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        // The emptiness test runs before equalsIgnoreCase, and any value other than a
        // case-insensitive TRUE, such as "true " with a space, leaves the button out.
        if(BB2Util.isNotEmptyString(data)&&data.equalsIgnoreCase("TRUE")){
            windowButtonPane.getLeftButtonPane().add(btnAddGC);
            btnAddGC.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    addGateCard();
                }
            });
        }
        
        
        btnAddtoPrintList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addToMyPrintList();
            }
        });
        // Opens the update UI for the current record's number in a new tab.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUI ui = InvoiceActionManager.createUpdateUI(ProformaShipperUI.this, vo.getPfInvoiceNumber());
                AbstractMainUI.getInstance().showTab(ui);
            }
        });
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens a blank add dialog in a tab; it does not depend on the record shown here.
                ClientUI ui = AddUI.createAddDialog(new PFInvoiceAddPane(), WareHouseUtil.getString("ProformaShipperUI.2AddProFormaSHIPPER"));
                AbstractMainUI.getInstance().showTab(ui);

            }
        });
        // Checks with the server whether the order is on hold; a held order only shows a message,
        // otherwise the finish dialog opens with this window as owner.
        btnCloseAddShip.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    if (WarehouseServerActionManager.getInstance().isPFSOHoldByPFNumber(vo.getPfInvoiceNumber())) {
                        CommonUI.showMessage(null, WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.Orderishold"));
                        return;
                    }
                } catch (ServerActionException e1) {
                    ClientUtil.showException(e1);
                }
                new FinishedPFOptionDialog(ProformaShipperUI.this).setVisible(true);
            }
        });

        btnPackingBoxes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // An anonymous list that is limited to this shipper; the instance initializer
                // removes the quick search pane so only the server-side filter applies.
                PackingBoxListUI ui = new PackingBoxListUI() {
                    {
                        getOperationPane().deleteQuickSearchPane();
                    }

                    // Paging and counting pass the same arguments, the shipper number and 0, so
                    // the page data and the total count describe the same set.
                    public Collection queryFromServer(int firstIndex, int length)
                            throws ServerActionException {
                        return WarehouseServerActionManager.getInstance().findPackingBoxItemListResultsByPfNumbeAndPBNumber(ProformaShipperUI.this.vo.getPfInvoiceNumber(), 0, firstIndex, length);
                    }

                    public int getTotalCount() throws ServerActionException {
                        return WarehouseServerActionManager.getInstance().getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(ProformaShipperUI.this.vo.getPfInvoiceNumber(), 0);
                    }
                };
                ui.setTitle(WareHouseUtil.getString("ProformaShipperUI.AllPackingBoxsforProformaShipper") +vo.getPfInvoiceNumber() + "\"");
                ui.setHeaderTitle(WareHouseUtil.getString("ProformaShipperUI.AllPackingBoxsforProformaShipper") + vo.getPfInvoiceNumber() + "\"");
                AbstractMainUI.getInstance().showTab(ui);
            }
        });

        btnPrintLabel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUI ui = new ProformaShipperPartLabelUI(ProformaShipperUI.this);
                AbstractMainUI.getInstance().showTab(ui);
            }
        });
        btnExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnExport_Action();
            }
        });

    }

    /**
     * A null key reloads the record already shown, using its number. A found record replaces vo
     * and is returned. When the server returns null, null is returned and the old vo is kept, so
     * the window still refers to the previous record.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
       String pk=null;
        if (key == null) {
            pk=vo.getPfInvoiceNumber();

        } else {
            pk=(String) key;
        }
        ProformaInvoiceVO tempvo= WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pk);
        if (tempvo != null) {
            vo = tempvo;
            return vo;
       }else{
           return null;
       }
    }

    /**
     * The lookup text is used unchanged as the key that retrieveVO receives.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    /**
     * Shows the record without switching to the packing box tab.
     */
    public void setVO(ProformaInvoiceVO vo) {
       this.setVO(vo,false);
    }

 /**
  * Null input is ignored, leaving the current record and fields unchanged. For example, an OPEN
  * record with no items hides both close-and-ship and export and keeps update enabled, while a
  * CLOSED record shows export and disables update.
  */
 public void setVO(ProformaInvoiceVO vo, boolean selectBoxTab) {
       if (vo == null) return;

        this.vo = vo;
        // Keeps the lookup field in step with the record now shown, so a later lookup starts from
        // this number.
        windowButtonPane.getLookUpPane().setLookupText(vo.getPfInvoiceNumber());
        btnCloseAddShip.setVisible(vo.getStatus().equalsIgnoreCase("OPEN") && (vo.getProformaInvoiceItems().size() != 0));
        btnExport.setVisible(!vo.getStatus().equalsIgnoreCase("OPEN"));
        windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
        setTitle(WareHouseUtil.getString("InvoiceUI.Title",vo.getPfInvoiceNumber()));
        infoPane.txtCarrier.setText(vo.getCarrier());
        infoPane.txtCarrierAccount.setText(vo.getCarrierAccount());
        infoPane.txtContact.setText(vo.getContact());
        infoPane.txtCurrency.setText(vo.getCurrency());
        infoPane.txtDateShipped.setText(ClientUtil.getDateLocalString(vo.getDateShipped()));
        infoPane.txtIncotermPlace.setText(vo.getIncotermPlacePort());
        infoPane.txtIncoterm.setText(vo.getIncoterm());
        // The incoterm button is enabled only when the incoterm has text other than blanks.
        infoPane.btnIncoterm.setEnabled(vo.getIncoterm() != null && !vo.getIncoterm().trim().equals(""));

        // A null language is shown as an empty field.
        infoPane.txtLanguage.setText(vo.getLanguage() == null ? "" : vo.getLanguage());
        infoPane.txtInvoiceNumber.setText(vo.getPfInvoiceNumber());
        infoPane.txtShipped.setText(ClientUtil.getDateLocalString(vo.getShipped()));
        infoPane.txtShippedBy.setText(vo.getShippedBy());
        infoPane.txtShipVia.setText(vo.getShipVia());
        infoPane.txtStatus.setText(vo.getStatus());
        infoPane.txtTerms.setText(vo.getTerms());
        infoPane.txtTracking.setText(vo.getTracking());
        infoPane.txtBillOfLading.setText(vo.getBillOfLading());
        infoPane.txtContainer.setText(vo.getContainerNumber());
        infoPane.txtContainerSeal.setText(vo.getContainerSealNumber());
        infoPane.txtShippingMark.setText(vo.getShippingMark());
        infoPane.txtShipFromID.setText(vo.getShipFromId());

        addressPane.customerPane.setVO(vo.getCustomerAddressInfo());
        addressPane.billToPane.setVO(vo.getBillToAddressInfo());
        addressPane.shipToPane.setVO(vo.getShipToAddressInfo());

        // The four totals are shown through their toString form, so whatever scale the amounts
        // carry is displayed as is.
        tablePane.totalPane.setFreight(vo.getArFreight().toString());
        tablePane.totalPane.setTax(vo.getArTax().toString());
        tablePane.totalPane.setSubTotal(vo.getArNet().toString());
        tablePane.totalPane.setGrantTotal(vo.getArTotal().toString());

        // The ship-to id is set on the item table before its rows are installed.
        tablePane.table.setShipToId(vo.getShipTo());
        tablePane.docUtil.setVo(vo.getPfInvoiceNumber(),vo.getPfDocuments());
        tablePane.table.installTableData(vo.getProformaInvoiceItems());
        tablePane.boxTable.installTableData(vo.getPackingBoxes());
        commentPane.setComments(vo.getComments());
        commentPane.setPrivateNote(vo.getNotes());
        commentPane.setBP(vo.getBp());
        // The tab switch comes last, after both tables hold their data.
        if(selectBoxTab)tablePane.selectBoxTab();
    }



    /**
     * Builds a new setting pane on each call and remembers it for the generator.
     */
    public PrintSettingPane getConcretSettingPane() {
        settingPane = new InvoicePrintSettingPane(this);
        return settingPane;
    }

    /**
     * Uses the pane stored by the most recent getConcretSettingPane call.
     */
    public TemplateGenerator getConcretGenerator() {
        return new InvoicePrintGenerator(settingPane);
    }
    /**
     * Opens the export check dialog, owned by this window.
     */
    private void btnExport_Action() {
        PFCheckExportDataDialog checkDialog = new PFCheckExportDataDialog(this);
        checkDialog.setVisible(true);
    }


    /**
     * Drop-down button that groups the four related-information menu items under one mnemonic R
     * entry.
     */
    private class ProformaShipperUIPopupButton extends JPopupButton {

        private ProformaShipperUIPopupButton() {
            getPopupMenu().add(btnCloseAddShip);
            getPopupMenu().add(btnPackingBoxes);
            getPopupMenu().add(btnPrintLabel);
            getPopupMenu().add(btnExport);
            setMnemonic('R');
            setIcon(IconStore.BB2UIBUTTON_ICON);
            setText(EngineeringUtil.getString("PartUIWhereUsedPopupButton.Button.Related_Informations"));
        }

    }
    /**
     * Compares the receivable numbers on the items with the user's print list. For example, with
     * items A1 and A2 and A1 already listed, A2 is added and the button is hidden. If both are
     * already listed, only a message is shown. Any server failure is reported and leaves the
     * button visible.
     */
    private void addToMyPrintList(){
     try {
        MyPrintListVO myvo=null;
        Collection<String> list=new ArrayList<String>();
        Collection<String> resultList=new ArrayList<String>();
        // The print list is fetched with an empty search argument, and each entry's invoice number
        // is collected for the containment test.
        Collection<AccountsReceivableInfoVO> arList=AccountingServerActionManager.getInstance().findMyARPrintList("");
        if(arList!=null){
           for (AccountsReceivableInfoVO accountsReceivableInfoVO : arList) {
                AccountsReceivableInfoVO arVO = accountsReceivableInfoVO;
                resultList.add(arVO.getInvoiceNumber());
            }
        }
         // Only items with a non-empty receivable number count toward the list.
         for (Object obj : vo.getProformaInvoiceItems()) {
                ProformaInvoiceItemVO piVO = (ProformaInvoiceItemVO) obj;
                if(BB2Util.isNotEmptyString(piVO.getAr())){
                list.add(piVO.getAr());
                }
            }
        // An empty list passes containsAll, so the emptiness test keeps an item set with no
        // receivable numbers from being reported as already added.
        if (resultList.containsAll(list) &&!list.isEmpty()) {
            CommonUI.showMessage(this, WareHouseUtil.getString("ProformaShipperUI.AllInvoicesHaveBeenAdded"));
           return; 
        }else{
         // For each item, the server is asked for an existing print-list entry by receivable
         // number, and a new one is added only when none exists.
         for (Object obj : vo.getProformaInvoiceItems()) {
                ProformaInvoiceItemVO piVO = (ProformaInvoiceItemVO) obj;
                myvo=AccountingServerActionManager.getInstance().getMyPrintListVO(piVO.getAr());
                if(myvo==null){
                    AccountingServerActionManager.getInstance().addMyPrintList(piVO.getAr());
                }
            }
        }
        // Reached after the add loop; when no item had a receivable number, a message is shown and
        // the button stays visible.
        if(list.isEmpty()){
            CommonUI.showMessage(this, WareHouseUtil.getString("ProformaShipperUI.NoInvoiceNeedToBeAdded"));
            return;
        }
        btnAddtoPrintList.setVisible(false);

     }           catch (ServerActionException e) {
                   ClientUtil.showException(e);
     }
    }

   /**
    * The print template receives the current record as its single data object.
    */
   public Object[] getTemplatePrintData() {
       return new Object[]{vo};

    }
    
    public String getTemplatePrintType() {
        
        return Constant.PrintTemplateType.ProformaShipper;
    }
    /**
     * Declared here but initialized with the other fields before the constructor runs.
     */
    private BB2UIButton btnAddGC = new BB2UIButton(WareHouseUtil.getString("PurchaseOrderUI.CreateGateCard"));

    /**
     * First refuses when an open or unapproved gate card already points at this shipper, then
     * totals what closed cards already took out for item 001. It then saves a new card, adds one
     * item for the remaining box count, saves and reloads it, and opens the update wizard.
     */
    public void addGateCard() {
        List<GateCardItemVO> gcis = null;
        try {
            // Collects the gate card items returned for these fixed arguments; only their
            // reference documents whose target order matches this shipper are reported.
            gcis = WarehouseServerActionManager.getInstance().isExistsOpenOrNotApproved("NA",
                    "P/A", "INVENTORY");
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        if (gcis != null && gcis.size() > 0) {
            String numbers = "";
            for (GateCardItemVO gateCardItemVO : gcis) {
                Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
                if (refs != null && refs.size() > 0) {
                    for (RefdocVO refdocVO : refs) {
                        String torder = refdocVO.getTorderNumber();
                        String forder = refdocVO.getForderNumber();
                        String fitem = refdocVO.getFitemNumber();
                        if (torder.equalsIgnoreCase(vo.getPfInvoiceNumber())) {
                            numbers += forder + "." + fitem + ",";
                        }

                    }
                }
            }
            if (numbers.length() > 0) {
                // Drops the trailing comma, so "GC1.001,GC2.001," becomes "GC1.001,GC2.001" for
                // the message.
                numbers = numbers.substring(0, numbers.length() - 1);
                CommonUI.showMessage(this,WareHouseUtil.getString("PurchaseOrderUI.OpenOrNotApprovedGateCard",numbers));
                return;
            }

 
        }
        //Create GateCard Item Number "001"
        Set<ProformaInvoiceItemVO> items = vo.getProformaInvoiceItems();
        // With no items there is nothing to take out, so no card is created.
        if(items.isEmpty()){
          CommonUI.showMessage(this,WareHouseUtil.getString("ProformaShipperUI.NonePFItem"));
          return;
        }
        GateCardVO gcVO = new GateCardVO();
        try {
            gcVO.setRelatedOrder(vo.getPfInvoiceNumber());
            // The card is tied to this shipper and to the customer's address id.
            gcVO.setDepartmentID(vo.getCustomerAddressInfo().getId());
            gcVO.setStatus("OPEN");
            // Only references to item 001 of this shipper count; for example, references to
            // "PF1.001" with quantities 1 and 2 give outedQty 3.
            String pfi = vo.getPfInvoiceNumber() + "." + "001";
            BigDecimal outedQty = BigDecimal.ZERO;
            List<GateCardItemVO> gciItems = null;
            // Closed gate card items are fetched with empty filters and scanned on the client for
            // matching references.
            gciItems = WarehouseServerActionManager.getInstance().findGateCardItemResult("", "", "", "", "CLOSED");
            if (gciItems != null && !gciItems.isEmpty()) {
                for (GateCardItemVO gateCardItemVO : gciItems) {
                    Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
                    if (refs != null) {
                        for (RefdocVO refdocVO : refs) {
                            String pfItemNumber = refdocVO.getTorderNumber() + "." + refdocVO.getTitemNumber();
                            if (pfi.equalsIgnoreCase(pfItemNumber)) {
                                outedQty = outedQty.add(refdocVO.getQty());
                            }
                        }
                    }
                }
            }
            // The quantity to take out is the packing box count minus what closed cards already
            // took out, e.g. 5 boxes - 3 out = 2. Zero or less means nothing is left, so no card
            // is added.
            BigDecimal pbQty = new BigDecimal(vo.getPackingBoxes().size());
            // A remaining quantity of zero or less stops here, before anything is saved.
            if (pbQty.subtract(outedQty).compareTo(BigDecimal.ZERO) <= 0) {
                CommonUI.showMessage(
                        this, WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanPFQty"));
                return;
            }
            // The card is saved first so the server assigns its number, which the new item key and
            // reference below need; the reviewed fields are then copied from the original values.
            gcVO = WarehouseServerActionManager.getInstance().addGateCard(gcVO);
            gcVO.setReviewed(gcVO.getOriginal());
            gcVO.setReviewedBy(gcVO.getOriginator());
            Set<GateCardItemVO> gci = new HashSet<GateCardItemVO>();
            GateCardItemVO gviVO = new GateCardItemVO();
            GateCardItemPK pk = new GateCardItemPK();
            pk.setGateCardNumber(gcVO.getGateCardNumber());
            pk.setGateCardItemNumber("001");
            gviVO.setPk(pk);
            gviVO.setPartNumber("NA");
            // The check quantity keeps the remaining amount as a decimal. The out quantity is its
            // plain string, so 5 minus 3.00 gives "2" and a remainder of 20 gives "20", not
            // "2E+1".
            gviVO.setOutedQuantity(outedQty);
            gviVO.setCheckQuantity(pbQty.subtract(outedQty));
            gviVO.setOutQuantity(pbQty.subtract(outedQty).stripTrailingZeros().toPlainString());
            // The single reference links this gate card item, on the from side, to shipper item
            // 001, on the to side, with the remaining quantity.
            Set<RefdocVO> refDocs = new LinkedHashSet<RefdocVO>();
            RefdocVO refVO = new RefdocVO();
            refVO.setForderNumber(gviVO.getPk().getGateCardNumber());
            refVO.setFitemNumber(gviVO.getPk().getGateCardItemNumber());
            refVO.setTorderNumber(vo.getPfInvoiceNumber());
            refVO.setTitemNumber("001");
            refVO.setQty(gviVO.getCheckQuantity());
            refDocs.add(refVO);
            gviVO.setRefDocTwoes(refDocs);

            gci.add(gviVO);
            gcVO.setGateCardItem(gci);
            // The second save stores the item, and the card is then reloaded by its returned
            // number so the wizard starts from the server's copy.
            String gcNumber = WarehouseServerActionManager.getInstance().updateGateCard(gcVO);
            gcVO = WarehouseServerActionManager.getInstance().getGateCardByGCNumber(gcNumber);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }


        if (gcVO != null) {
            // Wizard steps run in this order: card overview, card items, then work order
            // description.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWGateCardOverviewPane(gcVO));
            steps.add(new UWGateCardItemPane(gcVO));
            steps.add(new UWWorkOrderDescriptionPane(gcVO));

            UpdateFinishAction finishAction = new AbstractFinishAction(gcVO,null) {
                // On finish, the edited card is saved through updateGateCard and reloaded by the
                // number that call returns.
                public Object submitToServer() throws ServerActionException {
                    String gcNumber = WarehouseServerActionManager.getInstance().updateGateCard((GateCardVO) vo);
                    return WarehouseServerActionManager.getInstance().getGateCardByGCNumber(gcNumber);
                }

                // After finishing, the result is shown in a new gate card detail window.
                public ClientUI getDetailUI() throws Exception {
                    return new GateCardUI();
                }

            };
            AbstractMainUI.getInstance().showTab(UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("RfqActionManager.UpdateGateCard")+" "+gcVO.getGateCardNumber(), steps, finishAction));
        }
    
    }
}
