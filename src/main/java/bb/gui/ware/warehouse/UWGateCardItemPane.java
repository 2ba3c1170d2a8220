/*
 * Provides the item editing step for an existing gate card and checks its item quantities before
 * the step can be left. The constructor picks a GateCardItemTable built with false or true from
 * the card's status, wraps it in a GateCardItemOperatePane whose BOM editor creates new items for
 * this card, and installs a checking editor on the check quantity column when any reference
 * document's order number has one of several prefixes. beforeLeave fetches the card's related
 * order from the server according to its prefix and compares check quantities with what that order
 * holds. Only when no check fails are the pane's items copied back into the card.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Util;
import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.NonConformanceReportVO;
import bb.common.OnloanShipperItemVO;
import bb.common.OnloanShipperVO;
import bb.common.PartPK;
import bb.common.ProformaInvoiceVO;
import bb.common.RefdocVO;
import bb.common.RtvShipperItemVO;
import bb.common.RtvShipperVO;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;
import bb.common.SwapShipperItemVO;
import bb.common.SwapShipperVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.server.QualityServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractBomEditUI;
import bb.gui.swing.AbstractPartEditUI;
import bb.gui.swing.DefaultUIUpdateItemPane;
import bb.gui.swing.OrderUtil;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.math.BigDecimal;

public class UWGateCardItemPane extends DefaultUIUpdateItemPane {

  /**
   * Gate card being edited; beforeLeave reads it and writes the final item set back into it.
   */
  GateCardVO vo = null;
  /**
   * Item table chosen by the constructor from the card status and shared with mainPane.
   */
  GateCardItemTable table = null;
  /**
   * Pane holding the working item list; beforeLeave takes its items as the card's final items.
   */
  GateCardItemOperatePane mainPane;

  public UWGateCardItemPane(GateCardVO vo) {
    this.vo = vo;
    // The card and its status must be non-null. A status of CLOSED, compared ignoring case, gets a
    // table built with false where only the comments column is made editable; any other status
    // gets a table built with true.
    if(vo.getStatus().equalsIgnoreCase("CLOSED")){
      table = new GateCardItemTable (false);
      table.getColumnByName("bb2.gateCardItemComments").setEditable(true);
    }else{
      table = new GateCardItemTable(true);
    }
    
    // The card, its current items and the shared table go to the operate pane together with two
    // true flags.
    mainPane = new GateCardItemOperatePane(vo, vo.getGateCardItem(), table, true, true) {
      public AbstractBomEditUI getBomEditUI() {
        return new AbstractBomEditUI() {
          @Override
          public Object getSinalItemFromTree(Object o, PartPK pk, BigDecimal qty) {
            GateCardVO vo = (GateCardVO) o;
            GateCardItemVO item = null;
            // Here vo is the object passed in, cast to GateCardVO, not the field. Both branches
            // below build the item the same way and differ only in partFrom: INVENTORY when
            // isTool() is false, TOOL ROOM otherwise; the key joins this card's number with
            // getNextItemNumber(), and qty becomes the check quantity.
            String gateCardNumber = vo.getGateCardNumber();
            // TOOL ROOM ?
            if (isTool() == false) { // NO
              item = new GateCardItemVO();
              item.setCheckQuantity(qty);
              GateCardItemPK gcPK = new GateCardItemPK();
              gcPK.setGateCardNumber(gateCardNumber);
              gcPK.setGateCardItemNumber(getNextItemNumber());
              item.setPk(gcPK);
              item.setPartFrom("INVENTORY");
              item.setPartNumber(pk.getPartNumber());
              item.setPartType(pk.getPartType());
            } else { // YES
              item = new GateCardItemVO();
              item.setCheckQuantity(qty);
              GateCardItemPK gcPK = new GateCardItemPK();
              gcPK.setGateCardNumber(gateCardNumber);
              gcPK.setGateCardItemNumber(getNextItemNumber());
              item.setPk(gcPK);
              item.setPartFrom("TOOL ROOM");
              item.setPartNumber(pk.getPartNumber());
              item.setPartType(pk.getPartType());
            }

            // The description is filled through OrderUtil from the card once part number and type
            // are set on the item.
            OrderUtil.restItemPartDescription(vo, item);

            return item;
          }

        };
      }
      
      public AbstractPartEditUI getPartItemEditUI() {
        return null;
      }

      @Override
      public String getNextItemNumber() {
        // The next item number is derived by the table from its pk.gateCardItemNumber column.
        return getTable().getNextItemNumber("pk.gateCardItemNumber", 3);
      }
    };

    // Scans every item's reference documents for an order number starting with W, SWS, RTVSH, LNSH
    // or SH; other references are skipped with continue. On the first match the check quantity
    // column gets a CheckingNumberEditor and the labelled break leaves both loops, so the editor
    // is installed at most once; with no match the column keeps its existing editor.
    outer:
    for (GateCardItemVO itemVO : vo.getGateCardItem()) {
      for (RefdocVO refVO : itemVO.getRefDocTwoes()) {
        if (!refVO.getTorderNumber().startsWith("W") && !refVO.getTorderNumber().startsWith("SWS") && !refVO.getTorderNumber().startsWith("RTVSH")
            && !refVO.getTorderNumber().startsWith("LNSH") && !refVO.getTorderNumber().startsWith("SH")) {
          continue;
        }
        table.getColumnByName("bb2.checkQuantity").setCellEditor(new CheckingNumberEditor());
        break outer;
      }
    }

    this.setLayout(new BorderLayout());
    // Under BorderLayout, add without a constraint places the operate pane in the center, so it
    // fills the panel.
    add(mainPane);
  }

  @Override
  public boolean isCancelable() {
    return true;
  }

  @Override
  public boolean isFinishable() {
    return true;
  }

  @Override
  public boolean beforeLeave() {
    // Text fields are trimmed before any check reads their values.
    ClientUtil.trimWindowTextFields(this);
    // With a null card no check runs and true is returned. At most one branch runs, chosen by the
    // related order's prefix; PF, NCR, SH, RTVSH, SWS and LNSH are not prefixes of one another, so
    // branch order does not change which applies, and any other or empty related order skips
    // checking.
    if (vo != null) {
      // 檢查Gate Card Item Check Qty不能大於PF Qty
      if (BB2Util.isNotEmptyString(vo.getRelatedOrder()) && vo.getRelatedOrder().startsWith("PF")) {
        String pfNumber = vo.getRelatedOrder();
        ProformaInvoiceVO pfVO = null;
        try {
          // In this and every branch below, a server failure is shown to the user and leaves the
          // fetched order null, which skips the check and lets the step finish.
          pfVO = WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pfNumber);
        } catch (ServerActionException e) {
          ClientUtil.showException(e);
        }
        if (pfVO != null) {
          // The limit is the number of packing boxes on the invoice. Only the first gate card item
          // is checked, so the card must hold at least one item or next() throws
          // NoSuchElementException. Example: with 4 boxes a check quantity of 5 is rejected and 4
          // passes.
          BigDecimal packageQty = new BigDecimal(pfVO.getPackingBoxes().size());
          GateCardItemVO itemVO = vo.getGateCardItem().iterator().next();
          if (itemVO.getCheckQuantity().compareTo(packageQty) > 0) {
            CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanPFQty"));
            return false;
          } else {
            for (RefdocVO refVO : itemVO.getRefDocTwoes()) {
              // On success each reference of that first item takes its check quantity, so a check
              // quantity of 4 sets every reference qty to 4.
              refVO.setQty(itemVO.getCheckQuantity());
            }
          }
        }
      }
      // 檢查Gate Card Item Check Qty不能大於NCR Qty           
      else if (BB2Util.isNotEmptyString(vo.getRelatedOrder()) && vo.getRelatedOrder().startsWith("NCR")) {
        String ncrNumber = vo.getRelatedOrder();
        NonConformanceReportVO ncrVO = null;
        try {
          ncrVO = QualityServerActionManager.getInstance().findNcrById(ncrNumber);
        } catch (ServerActionException e) {
          ClientUtil.showException(e);
        }
        if (ncrVO != null) {
          BigDecimal qty = BigDecimal.ZERO;
          // The limit is rework plus scrap on the report, so 2 rework and 3 scrap allow up to 5.
          // As in the PF case, only the first item is checked and its references then take its
          // check quantity.
          qty = qty.add(ncrVO.getQtyRework()).add(ncrVO.getQtyScrap());
          GateCardItemVO itemVO = vo.getGateCardItem().iterator().next();
          if (itemVO.getCheckQuantity().compareTo(qty) > 0) {
            CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForNCRUI.CheckQtyCannotMoreThanScrapQty"));
            return false;
          } else {
            for (RefdocVO refVO : itemVO.getRefDocTwoes()) {
              refVO.setQty(itemVO.getCheckQuantity());
            }
          }
        }
      }
      
      // 檢查Gate Card Item Check Qty不能大於shh Qty           
      else if (BB2Util.isNotEmptyString(vo.getRelatedOrder()) && vo.getRelatedOrder().startsWith("SH")) {
        String shNumber = vo.getRelatedOrder();
        ShipperVO shVO = null;
        try {
          shVO = WarehouseServerActionManager.getInstance().getShipperById(shNumber);
        } catch (ServerActionException e) {
          ClientUtil.showException(e);
        }
        if (shVO != null) {
          // qty starts again for each gate card item, so each item is compared against the
          // shipped quantity of its own references. For example, if item A matches 4 and item B
          // matches 3, B is checked against 3.
          for (GateCardItemVO gcItem : vo.getGateCardItem()) {
            BigDecimal qty = BigDecimal.ZERO;
            for (RefdocVO refVO : gcItem.getRefDocTwoes()) {
              for (Object itemVO : shVO.getShipperItems()) {
                ShipperItemVO item = (ShipperItemVO) itemVO;
                // Shipper items are matched to a reference by comparing "shipper number.item
                // number" with "order number.item number" ignoring case, so a reference with order
                // sh1 and item 2 matches shipper item SH1 number 2; every match adds its shipped
                // quantity.
                String shi = item.getPk().getShipperNumber() + "." + item.getPk().getShipperItemNumber();
                if(shi.equalsIgnoreCase(refVO.getTorderNumber() + "." + refVO.getTitemNumber())){
                  qty = qty.add(item.getQuantityShip());
                }
              }
            }
            
            // An item whose references match nothing has a limit of zero, so any positive check
            // quantity is rejected. Unlike the PF and NCR cases, reference quantities are not
            // updated here, and this case and the three below reuse the PF message key.
            if(gcItem.getCheckQuantity().compareTo(qty) > 0) {
              CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanPFQty"));
              return false;
            }  
          }
        }
      }
      
      //檢查GateCard Item Check Qty不能大於rtvShipperItem的Qty
      else if (BB2Util.isNotEmptyString(vo.getRelatedOrder()) && vo.getRelatedOrder().startsWith("RTVSH")) {
        String rtvShipperNumber = vo.getRelatedOrder();
        RtvShipperVO shVO = null;
        try {
          shVO = WarehouseServerActionManager.getInstance().getRtvShipperById(rtvShipperNumber);
        } catch (ServerActionException e) {
          ClientUtil.showException(e);
        }
        if (shVO != null) {
          for (GateCardItemVO gcItem : vo.getGateCardItem()) {
            // Same per-item matching as the shipper case, keyed on RTV shipper number and item
            // number and summing each matched item's qty.
            BigDecimal qty = BigDecimal.ZERO;
            for (RefdocVO refVO : gcItem.getRefDocTwoes()) {
              for (Object itemVO : shVO.getRtvShipperItems()) {
                RtvShipperItemVO item = (RtvShipperItemVO) itemVO;
                String shi = item.getPk().getRtvShipperNumber() + "." + item.getPk().getRtvShipperItemNumber();
                if(shi.equalsIgnoreCase(refVO.getTorderNumber() + "." + refVO.getTitemNumber())){
                  qty = qty.add(item.getQty());
                }
              }
            }
            
            if(gcItem.getCheckQuantity().compareTo(qty) > 0) {
              CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanPFQty"));
              return false;
            }  
          }
        }
      }
      
      //檢查GateCard Item Check Qty不能大於sws的qty      
      else if (BB2Util.isNotEmptyString(vo.getRelatedOrder()) && vo.getRelatedOrder().startsWith("SWS")) {
        String swapShipperNumber = vo.getRelatedOrder();
        SwapShipperVO shVO = null;
        try {
          shVO = WarehouseServerActionManager.getInstance().getSwapShipperVO(swapShipperNumber);
        } catch (ServerActionException e) {
          ClientUtil.showException(e);
        }
        if (shVO != null) {
          for (GateCardItemVO gcItem : vo.getGateCardItem()) {
            // Same per-item matching, keyed on swap shipper number and item number and summing
            // swap quantities.
            BigDecimal qty = BigDecimal.ZERO;
            for (RefdocVO refVO : gcItem.getRefDocTwoes()) {
              for (Object itemVO : shVO.getSwapShipperItems()) {
                SwapShipperItemVO item = (SwapShipperItemVO) itemVO;
                String shi = item.getPk().getSwapShipperNumber() + "." + item.getPk().getSwapShipperItemNumber();
                if(shi.equalsIgnoreCase(refVO.getTorderNumber() + "." + refVO.getTitemNumber())){
                  qty = qty.add(item.getSwapQty());
                }
              }
            }
            
            if(gcItem.getCheckQuantity().compareTo(qty) > 0) {
              CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanPFQty"));
              return false;
            }  
          }
        }
      }
      
      // 檢查Gate Card Item Check Qty不能大於On Loan Qty           
      else if (BB2Util.isNotEmptyString(vo.getRelatedOrder()) && vo.getRelatedOrder().startsWith("LNSH")) {
        String lnShipperNumber = vo.getRelatedOrder();
        OnloanShipperVO shVO = null;
        try {
          shVO = WarehouseServerActionManager.getInstance().getOnloanShipperById(lnShipperNumber);
        } catch (ServerActionException e) {
          ClientUtil.showException(e);
        }
        if (shVO != null) {
          for (GateCardItemVO gcItem : vo.getGateCardItem()) {
            // Same per-item matching, keyed on loan shipper number and item number and summing
            // loan quantities.
            BigDecimal qty = BigDecimal.ZERO;
            for (RefdocVO refVO : gcItem.getRefDocTwoes()) {
              for (Object itemVO : shVO.getOnloanShipperItems()) {
                OnloanShipperItemVO item = (OnloanShipperItemVO) itemVO;
                String shi = item.getPk().getLnShipperNumber() + "." + item.getPk().getLnShipperItemNumber();
                if(shi.equalsIgnoreCase(refVO.getTorderNumber() + "." + refVO.getTitemNumber())){
                  qty = qty.add(item.getLoanQuantity());
                }
              }
            }
            
            if(gcItem.getCheckQuantity().compareTo(qty) > 0) {
              CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanPFQty"));
              return false;
            }  
          }
        }
      }           
      
      // Reached only when no check rejected the step, so a rejection leaves the card's item set
      // unchanged; here the card takes the pane's current items.
      vo.setGateCardItem(mainPane.getItems());
    }
    return true;
  }
}
