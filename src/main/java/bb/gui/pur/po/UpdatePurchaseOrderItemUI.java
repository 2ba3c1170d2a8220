/*
 * A dialog for adding or editing one purchase order item. The constructor loads the item value
 * object into the general pane, the manufacturer table and the vendor table, then `init` builds
 * the layout and wires the OK button. When the general pane allows closing, OK runs
 * `confirmAction`, which copies every field back into the same value object. It then either
 * appends the object to the parent pane's item table or refreshes the selected node. For a newly
 * added part it also copies the part's boilerplates onto the order. The fields `vo`, `itemPane`,
 * `node` and `isNewPart` carry this state from construction to confirmation.
 */
package bb.gui.pur.po;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.OrderBoilerplatePK;
import bb.common.OrderBoilerplateVO;
import bb.common.PartBoilerplateListResult;
import bb.common.PurchaseOrderItemVO;
import bb.common.RefdocVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.part.PartVendorTable;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DefaultItemUPdatePane;
import bb.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.apache.commons.lang.NumberUtils;

public class UpdatePurchaseOrderItemUI extends DefaultItemUPdatePane {

    JPanel mainPane = new JPanel();

    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

    BorderLayout mainPaneLayout = new BorderLayout();

    UpdatePurchaseOrderItemGeneralPane generalInfoPane = null;

    JTabbedPane tab = new JTabbedPane();

    JPanel pane = new JPanel();

    BorderLayout paneLayout = new BorderLayout();

    JScrollPane scroll = new JScrollPane();

    POItemMfgTable table = new POItemMfgTable();
    
    PartVendorTable vendorTable;

    PurchaseOrderItemVO vo = null;

    UWPurchaseOrderItemPane itemPane = null;

    boolean isAdd;

    BB2Node node = null;

    JLabel lbNote = new JLabel(GeneralUtil.getString("OrderItemPane.onlychangehighligthneedtoapprove"));
    
    boolean isNewPart;

    public UpdatePurchaseOrderItemUI(PurchaseOrderItemVO vo, String currency, UWPurchaseOrderItemPane itemPane, boolean isAdd) {
        this(vo, currency, itemPane, isAdd, true);
    }

    public UpdatePurchaseOrderItemUI(PurchaseOrderItemVO vo, String currency, UWPurchaseOrderItemPane itemPane, boolean isAdd,
            boolean isPO) {
        super(itemPane);
        this.isAdd = isAdd;
        // `isNewPart` starts equal to `isAdd` and later decides whether part boilerplates are
        // copied into the order's boilerplate table.
        isNewPart = isAdd;
        this.itemPane = itemPane;
        this.vo = vo;
        if (!isAdd) {
            // When editing, the item being edited is the last selected element of the parent
            // table; `confirmAction` later calls `updateUI` on this node instead of adding a row.
            node = (BB2Node) itemPane.table.getDataBox().getSelectionModel().lastElement();
        }
        ClientUtil.getRelativeHeightForNode(itemPane.table, node);
        // The last flag passed to the vendor table is true only when the part source is "TOOL
        // ROOM", compared ignoring case.
        vendorTable = new PartVendorTable(false,false,false,"TOOL ROOM".equalsIgnoreCase(vo.getPartFrom()));
        generalInfoPane = new UpdatePurchaseOrderItemGeneralPane(this);
        generalInfoPane.txtPart.bindMfgTable(table);
        generalInfoPane.txtPart.setLanguageCode(itemPane.vo.getLanguage());
        this.setTitle(PurchasingUtil.getString("UpdatePurchaseOrderItemUI.Title"));
        if (vo != null) {
            generalInfoPane.setVO(vo, currency, isPO);
            table.initData(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()), vo);
			// Under the changed-approval setting, the first manufacturer column is locked when the
			// item is not yet stored on the server and its status is OPEN. The lookup goes to the
			// purchasing manager for purchase orders and to the manufacturing manager otherwise. A
			// server error is shown and the dialog still opens.
			if (CompanySettingsUtil.isUseChangedApproval(this)) {
				try {
					boolean isExist = false;
					if (isPO) {
						isExist = PurchasingServerActionManager.getInstance().isPurchaseOrderItemExistent(vo.getPk());
					}else {
						isExist = ManServerActionManager.getInstance().isPurchaseOrderItemExistent(vo.getPk());
					}
					if (!isExist && vo.getStatus().equalsIgnoreCase("OPEN")) {
						table.getColumnByIndex(0).setEditable(false);
					}
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}
			// The approval note is hidden for any status other than OPEN, ignoring case.
			if(!vo.getStatus().equalsIgnoreCase("OPEN")){
				lbNote.setVisible(false);
			}
        }
        vendorTable.installTableData(new BB2Part(vo.getPartNumber(),vo.getPartType(), vo.getPartFrom()));
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(new BorderLayout());
        this.mainPane.setLayout(mainPaneLayout);
        this.pane.setLayout(this.paneLayout);
        this.mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

        this.add(this.mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        // The general pane fills the dialog when both tables are empty or the subclass turns
        // manufacturing off. Otherwise it sits on top with the tabs below. Each tab is added only
        // if its table has rows, so a vendor-only part shows a single Vendor tab.
        if ((table.getDataBox().isEmpty() && vendorTable.getDataBox().isEmpty() )|| !needManufacture()) {
            this.mainPane.add(generalInfoPane, BorderLayout.CENTER);
        }
        else {
            this.mainPane.add(generalInfoPane, BorderLayout.NORTH);
            this.mainPane.add(tab, BorderLayout.CENTER);

        }
        if (!vendorTable.getDataBox().isEmpty() && needManufacture()) {
            tab.add(new JScrollPane(vendorTable),PurchasingUtil.getString("OnOrderWOTable.Vendor"));            
        }
        if (!table.getDataBox().isEmpty() && needManufacture()) {
            tab.add(pane, PurchasingUtil.getString("UpdatePurchaseOrderItemUI.Manufacturer"));
            
            
        }
        // This is a different company setting from the one checked in the constructor; it alone
        // decides whether the note label is placed.
        if(CompanySettingServerActionManager.getInstance().isUseOrderChangeApproval()){
            this.mainPane.add(lbNote, BorderLayout.SOUTH);
        }
        // The manufacturer table is always placed in its scroll pane, even when its tab was not
        // added.
        pane.add(scroll, BorderLayout.CENTER);
        scroll.getViewport().add(table, null);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	// If the general pane refuses to close, the dialog stays open and the value object
            	// is left untouched.
            	if(!generalInfoPane.isCanClosed()){
            	return;
            	}
               confirmAction(e);
               dispose();
                
            }

        });
        afterInit();
    }

    public UpdatePurchaseOrderItemGeneralPane getGeneralInfoPane() {
        return generalInfoPane;
    }

    /**
     * This is an empty hook that runs last in `init`, after the OK listener is attached, so
     * subclasses can add to the built layout.
     */
    protected void afterInit() {
    }

    /**
     * Subclasses return false to drop the vendor and manufacturer tabs and let the general pane
     * fill the dialog.
     */
    protected boolean needManufacture() {
        return true;
    }

    /**
     * Writes the pane's input into `vo` in place, so the parent table sees the changes through the
     * same object. It then adds or refreshes the row, and for new parts pulls boilerplates from
     * the server.
     */
    private void confirmAction(ActionEvent e) {
        ClientUtil.trimWindowTextFields(this.generalInfoPane);
        if (vo != null) {
            vo.getPk().setPurchaseOrderItemNumber(generalInfoPane.txtItemNumber.getText());
            vo.setPartFrom(generalInfoPane.txtPart.getPartFrom());
            vo.setPartType(generalInfoPane.txtPart.getPartType());
            vo.setPartNumber(generalInfoPane.txtPart.getPartNumber());
            vo.getPk().setPurchaseOrderItemNumber(generalInfoPane.txtItemNumber.getText());
            vo.setRevision(generalInfoPane.txtRevision.getText());
            vo.setDwg(generalInfoPane.txtDwg.getText());
            vo.setDescription(generalInfoPane.txtDescription.getText());
            vo.setArriveDate(generalInfoPane.txtArrivalDate.getSelectedDate());
            // Thousands separators are stripped before parsing, so "1,000" parses as 1000. The
            // required date is then the arrival date minus this many days; a delay of 5 sets it
            // five days before arrival.
            vo.setDelayDays(Integer.parseInt(generalInfoPane.txtDays.getText().replaceAll(",", "")));
            vo.setDateRequired(BB2Util.getDateAfter(vo.getArriveDate(), -vo.getDelayDays()));
            vo.setOriginal(generalInfoPane.txtOriginalDate.getSelectedDate());
            vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
            vo.setItemComments(generalInfoPane.txtComments.getText());
            vo
                    .setCostPerUnitWithTax(NumberUtils.createBigDecimal(generalInfoPane.txtIncludeTaxCost.getText()
                            .replaceAll(",", "")));

            vo.setQuantityOrdered(NumberUtils.createBigDecimal(generalInfoPane.txtQtyOrdered.getText()
                    .replaceAll(",", "")));
            // With PO units enabled, the PO quantity, unit and rate come from their own fields.
            // Otherwise the PO quantity mirrors the ordered quantity, the PO unit equals the stock
            // unit and the rate is left as it was.
            if(generalInfoPane.cbEnablePoUnit.isSelected()){
            	vo.setPoUnitQty(NumberUtils.createBigDecimal(generalInfoPane.txtPoUnitQty.getText()
                        .replaceAll(",", "")));
            	vo.setPoUnit(generalInfoPane.txtPoUnit.getText());
            	vo.setPoUnitRate(ClientUtil.getStringBigDeciaml(generalInfoPane.txtPoUnitTransferRate.getText()));
            }else{
            	vo.setPoUnitQty(vo.getQuantityOrdered());
            	vo.setPoUnit(generalInfoPane.txtUnit.getText());
            }
            vo.setQuantityReceived(NumberUtils.createBigDecimal(generalInfoPane.txtQtyReceived.getText().replaceAll(
                    ",", "")));
            vo.setUnit(generalInfoPane.txtUnit.getText());
            vo.setUsePoUnit(generalInfoPane.cbEnablePoUnit.isSelected());
            vo.setUsePriceWithTax(generalInfoPane.rbWithTax.isSelected());
            vo.setCostPerUnit(ClientUtil.getDecimalControlledString(generalInfoPane.txtPricePerUnit.getText()));
            vo.setDiscount(NumberUtils.createBigDecimal(generalInfoPane.txtDiscount.getText().replaceAll(",", "")));
            vo.setApNet(NumberUtils.createBigDecimal(generalInfoPane.txtExtPrice.getText().replaceAll(",", "")));
            vo.setTaxRate(NumberUtils.createBigDecimal(generalInfoPane.txtTaxRate.getText().replaceAll(",", "")));
            // Both reference document lists are cleared before being refilled, so documents
            // removed in the pane are also removed from the item.
            vo.getRefDocTwoes().clear();

            Iterator it = generalInfoPane.txtRefDoc2.getRefDocs().iterator();
            while (it.hasNext()) {
                RefdocVO o = (RefdocVO) it.next();
                vo.getRefDocTwoes().add(o);
            }
            it = generalInfoPane.txtRefDoc1.getRefDocs().iterator();
            vo.getRefDocOnes().clear();
            while (it.hasNext()) {
                RefdocVO o = (RefdocVO) it.next();
                vo.getRefDocOnes().add(o);

            }

            vo.setItemPrivateNotes(generalInfoPane.txtPrivateNotes.getText());
            // Only the rows checked in the manufacturer table are kept as the item's
            // manufacturers.
            vo.setPurchaseOrderItemManufacturer(table.getCheckedData());
            vo.setShippingStatus(generalInfoPane.txtShipStatus.getText());
            vo.setShipVia(generalInfoPane.txtShipVia.getText());
            this.dispose();
            // A new item is appended to the parent table; an edited one is already there, so only
            // its node is redrawn.
            if (isAdd) {
                itemPane.table.addElement(vo);
            }
            else {
                node.updateUI();
            }

            // The ICR flag is stored only for the placeholder part number "NA", ignoring case.
            // This runs after the row is added, but on the same object.
            if ("NA".equalsIgnoreCase(vo.getPartNumber())) {
                vo.setIcrRequiredWhenReceiverNa(generalInfoPane.cbIcrRequiredWhenNAReceiver.isSelected());
            }
            
            
            // The part's boilerplates are fetched with like-matching off over the full integer
            // range. Each one with a usable id gets a new order boilerplate keyed by the order
            // number and the next free index.
            if (itemPane.descriptionPane != null) {
                try {
                    Map<String, Object> parameters = new HashMap<String, Object>();
                    parameters.put("partNumber", vo.getPartNumber());
                    parameters.put("partType", vo.getPartType());
                    parameters.put("allowLikeMode", Boolean.FALSE);
                    Collection<PartBoilerplateListResult> partBPs = PurchasingServerActionManager.getInstance()
                            .findPartBPListResultByPart(parameters, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    HyperElementTable bpTable = itemPane.descriptionPane.bpTable;
                    if(isNewPart){
                        Set poBps = bpTable.getAllObject();
                        for (PartBoilerplateListResult partBP : partBPs) {
                            if(!isBpIdViable(poBps,partBP.getBpId())){
                                continue;
                            }
                            OrderBoilerplateVO orderBP = new OrderBoilerplateVO();
                            orderBP.setBpId(partBP.getBpId());
                            orderBP.setBplate(partBP.getPoBoilerplate());
                            OrderBoilerplatePK pk = new OrderBoilerplatePK();
                            pk.setOrderNumber(itemPane.vo.getPurchaseOrderNumber());
                            // The index is one more than the current maximum: existing indexes 1
                            // and 3 give 4, then 5 for the next one. Values above 127 wrap
                            // negative in the byte cast.
                            pk.setIi((byte)getMaxItemId(poBps));
                            orderBP.setPk(pk);
                            // Adding to `poBps` lets later iterations see both the new id and the
                            // new index, so duplicates and repeated indexes are avoided within one
                            // pass.
                            poBps.add(orderBP);
                            bpTable.addElement(orderBP);
                        }
                    }
                }
                catch (ServerActionException e1) {
                    // A server failure here only prints the stack trace; the item edit already
                    // applied stays in place.
                    e1.printStackTrace();
                }
            }
            ClientUtil.scrollToLastEditRow(itemPane.table);
        }
    }
    /**
     * Returns false for an empty id or one already present in the set, and true otherwise.
     */
    private boolean isBpIdViable(Set poBps,String bpID){
        if(BB2Util.isEmptyString(bpID)){
            return false;
        }
        Iterator it = poBps.iterator();
        while(it.hasNext()){
            OrderBoilerplateVO itemVo = (OrderBoilerplateVO)it.next();
            if(bpID.equals(itemVo.getBpId())){
                return false;
            }
        }
        return true;
    }
    /**
     * Returns the largest index in the set plus one, or 1 when the set is empty.
     */
    private int getMaxItemId(Set poBps){
        int result = 0;
        Iterator it = poBps.iterator();
        while(it.hasNext()){
            OrderBoilerplateVO itemVo = (OrderBoilerplateVO)it.next();
            result = itemVo.getPk().getIi().intValue()>result?itemVo.getPk().getIi().intValue():result;
        }
        
        return result + 1;
    }
}
