/*
 * Collects a vendor ID and a PO date range, then builds the data for the gate-card-from-PO list
 * screen. add() always succeeds, so the work happens in getFollowingUI. It calls getItems to run
 * one SQL query. The query links PO items whose part number is NA, through refdoc, to work-order
 * sub-lines that carry a real part. Rows are grouped by PO into GateCardForPoResult headers, each
 * with one detail per row. getItems also stores the entered filter values in fields, and
 * getFollowingUI reads them after the call to pass them on to the list screen.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.GateCardItemVO;
import bb.common.RefdocVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class GCAddWithPOItemsPane extends AddActionPane{
    private AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
    private JDatePicker txtDateFrom = new JDatePicker(ClientUtil.getMonthFirstDay());
    private JDatePicker txtDateTo = new JDatePicker();

    private JPanel mainPane = new JPanel(new TableLayout());

    /**
     * Filter values as last read by getItems; they stay empty or null until getItems runs.
     */
    private String id = "";
    private Date fromDate = null;
    private Date toDate = null;
    
    public GCAddWithPOItemsPane() {
        setLayout(new BorderLayout());
        add(mainPane);
        
        mainPane.add(new JLabel(AccountingUtil.getString("APAddPane.VendorID")));
        mainPane.add(txtVendorId);
        
        mainPane.add(new JLabel(AccountingUtil.getString("ARHomePageSalesCodeCommissionSearchPane.From")));
        mainPane.add(txtDateFrom);
        
        mainPane.add(new JLabel(AccountingUtil.getString("ARHomePageSalesCodeCommissionSearchPane.To")));
        mainPane.add(txtDateTo);
    }
    
    @Override
    public boolean add() throws Exception {
        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        GCAddWithPOItemsListUI ui = new GCAddWithPOItemsListUI();
        
        // getItems must run before the setters below, because it is what fills id, fromDate and
        // toDate.
        List<GateCardForPoResult> lists = this.getItems();
        GCAddWithPOItemsListUI.GCAddWithPOItemsListUIData data = new GCAddWithPOItemsListUI.GCAddWithPOItemsListUIData();
        
        data.setVendorId(id);
        data.setDateFrom(fromDate);
        data.setDateTo(toDate);
        // The list is null, not empty, when nothing matched or the server call failed.
        data.setResults(lists);
        ui.setVO(data);
        
        return ui;
    }
    
    public static String getAddTitle(){
        return WareHouseUtil.getString("GCAddWithPOItemsPane.AddGCWithPOItems");
    }
      
    /**
     * Returns one header per PO, in the order each PO first appears in the sorted rows. It returns
     * null when the query gives no rows, and also after showing a ServerActionException.
     */
    private List<GateCardForPoResult> getItems(){
        String sql = " select poi.po as po,";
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
        // qty and isu are summed over the rows that the group by below merges.
        sql += " sum(wois.qty) as qty, ";  
        sql += " sum(wois.isu) as isu, ";
        sql += " wois.unit as unit, ";
        sql += " wois.ii as ii ";
        sql += " from po,poi,wois,refdoc,woi ";
        sql += " where po.po = poi.po and poi.po = refdoc.forder ";
        sql += " and poi.pi = refdoc.fitem ";
        sql += " and wois.wo = refdoc.torder and wois.wi = refdoc.titem";
        // Sub-lines whose own part number is NA are left out, so only real parts become details.
        sql += " and wois.wo = woi.wo and wois.wi = woi.wi and wois.pn <> 'NA'";
        HashMap<String, Object> params = new HashMap<String, Object>();
        
        id = txtVendorId.getText().trim();
        fromDate = txtDateFrom.getSelectedDate();
        toDate = txtDateTo.getSelectedDate();
        
        // The vendor filter is added only when the trimmed text is non-empty; otherwise every
        // vendor matches.
        if(BB2Util.isNotEmptyString(id)){
            sql += " and po.id = :VENDORID";
            params.put("VENDORID", id);
        }
        
        sql += " and poi.pn = :PARTNUMBER";//根据POI 的PN为NA
        params.put("PARTNUMBER","NA");
        // With both dates the range runs from the start of the from-day to the end of the to-day.
        // With one date the range is open on the other side, and with neither there is no date
        // filter.
        if(fromDate != null && toDate != null){
            sql +=" and po.original between :FDATE  and :TDATE ";
            params.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
            params.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
        }else if(fromDate != null && toDate == null){
            sql +=" and po.original >= :FDATE ";
            params.put("FDATE",BB2Util.getDateWithMinTime(fromDate));
        }else if(fromDate == null && toDate != null){
            sql +=" and po.original <= :TDATE ";
            params.put("TDATE",BB2Util.getDateWithMaxTime(toDate));
        }
     
        // Rows come back sorted by PO, so headers and their details keep a stable order.
        sql += " group by po, wo, wi, pa, pn ";
        sql += " order by po, pi, wo, wi, pa, pn ";
        
        try{
            // Fetches every row in one call, from offset 0 with no practical limit.
            Collection<Map> collection = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, params,0 , Integer.MAX_VALUE);
            List<GateCardForPoResult> results = new ArrayList<GateCardForPoResult>();
            if(collection == null || collection.size() < 1){
                return null;
            }
            Map<String,GateCardForPoResult> resultsByPo = new HashMap<String,GateCardForPoResult>();
            for (Map obj : collection) {
                // Null or empty rows are skipped without adding a header or a detail.
                if(obj == null || obj.size() < 1){
                    continue;
                }
                
                String purchaseOrderNumber = (String) obj.get("po");
                String purchaseOrderItemNumber = (String) obj.get("pi");
                String poComments = (String) obj.get("comments");
                
                String workOrderNumber = (String) obj.get("wo");
                String workOrderItemNumber = (String)obj.get("wi");
                
                String woi_partNumber = (String)obj.get("woi_pn");
                String woi_partType = (String)obj.get("woi_pa");
                String woi_partFrom = (String)obj.get("woi_pn_from");
               
                String partType = (String) obj.get("pa");
                String partNumber = (String)obj.get("pn");
                String partFrom =  (String)obj.get("pn_from");
                String description = (String)obj.get("description");
                
                // A null sum becomes 0. The value goes through toString, so any numeric type the
                // driver returns converts.
                BigDecimal woQuantity = new BigDecimal(obj.get("qty") != null ? obj.get("qty").toString() : "0");
                BigDecimal isuQuantity = new BigDecimal(obj.get("isu") != null ? obj.get("isu").toString() : "0");
                
                String unit = (String) obj.get("unit");
                Short itemnNumber = (Short)obj.get("ii");
                
                // The key is the PO alone, so the first row of a PO sets the header's PI, WO, WI,
                // part fields and comments. Later rows of the same PO only add details.
                String key = purchaseOrderNumber;
                //build sample result to show in screen
                GateCardForPoResult result = resultsByPo.get(key);
                
                if(result == null){
                    result = new GateCardForPoResult();
                    result.setPurchaseOrderNumber(purchaseOrderNumber);
                    result.setPurchaseOrderItemNumber(purchaseOrderItemNumber);
                    result.setWorkOrderNumber(workOrderNumber);
                    result.setWorkOrderItemNumner(workOrderItemNumber);
                    result.setPartFrom(woi_partFrom);
                    result.setPartNumber(woi_partNumber);
                    result.setPartType(woi_partType);
                    result.setPoComments(poComments);
                    
                    resultsByPo.put(key, result);
                    
                    //set Header ItemNumber
                    String itemNumber = "";
                    // The header number is the count of POs so far, padded to three digits: 1
                    // gives "001", 12 gives "012" and 150 gives "150".
                    if(resultsByPo.size() >= 100){
                        itemNumber = resultsByPo.size()+"";
                    }else if(resultsByPo.size() > 9){
                        itemNumber = "0"+resultsByPo.size();
                    }else{
                        itemNumber = "00"+resultsByPo.size();
                    }
                    
                    result.setItemNumber(itemNumber);
                    
                    results.add(result);
                }
                
                
                // The detail list is created lazily on the header's first row.
                List<GateCardForPoPartDetailResult> details = result.getPartDetail();
                if(details == null){
                    details = new ArrayList<GateCardForPoPartDetailResult>();
                    result.setPartDetail(details);
                }
                
                GateCardForPoPartDetailResult detail = new GateCardForPoPartDetailResult();
                detail.setPartFrom(partFrom);
                detail.setPartNumber(partNumber);
                detail.setPartType(partType);
                detail.setDescription(description);
                
                detail.setWoQuantity(woQuantity);
                detail.setIsuQuantity(isuQuantity);
                detail.setOriginalUnit(unit);
                // The out unit starts equal to the work-order unit.
                detail.setOutUnit(unit);
                
                detail.setWorkOrderNumber(workOrderNumber);
                // Builds the combined form "wo.wi", e.g. "W1" and "2" give "W1.2". It is compared
                // below with each refdoc's torder.titem.
                detail.setWorkOrderItemNumber(workOrderNumber+"."+workOrderItemNumber);
                detail.setItemNumber(itemnNumber);
                detail.setPurchaseOrderItemNumber(purchaseOrderItemNumber);
                
                //get the out GC Qty
                List<GateCardItemVO> gciItems = null;
                BigDecimal outedQty = BigDecimal.ZERO;
                // Each detail row makes its own server call, looking up closed gate card items for
                // this part number and type.
                gciItems = WarehouseServerActionManager.getInstance().findGateCardItemResult(partNumber, partType, "", "", "CLOSED");
                if(gciItems == null || gciItems.isEmpty()){
                }else{
                    for(GateCardItemVO itemVO : gciItems){
                        Set<RefdocVO> refs = itemVO.getRefDocTwoes();
                        if(refs == null){continue;}
                        for(RefdocVO refdocVO : refs){
                            String woItemNumber = refdocVO.getTorderNumber()+"."+refdocVO.getTitemNumber();
                            // Only the refdoc quantities pointing at this same work-order item
                            // count toward what has already gone out.
                            if(detail.getWorkOrderItemNumber().equalsIgnoreCase(woItemNumber)){
                                /*
                                 *  当零件号为NA 时 即为服务时：
                                 *  1.因为可以分多次发货，所以得到的gciItem 中的引用数量refdoc 就会存在多个值，
                                 *  2.而多次的发货数量可能会大于自身的需求数量，这样累加的话就会出现可“被加货”
                                 *  数量为负值或者是0 的情况。
                                 *  因此在此分开处理。若零件号为非NA 时，依然采用原来的方式。
                                 */
                                if(detail.getPartNumber().equalsIgnoreCase("NA")){
                                    // For an NA part each refdoc adds at most the work-order
                                    // quantity. With an ordered quantity of 5, a refdoc of 8 adds
                                    // 5 and a refdoc of 3 adds 3.
                                    outedQty = outedQty.add(refdocVO.getQty().compareTo(detail.getWoQuantity()) > 0 ? detail.getWoQuantity() : refdocVO.getQty());
                                }else{
                                    outedQty = outedQty.add(refdocVO.getQty());
                                }
                            }
                        }
                    }
                }
                //set Quantity
                detail.setOutedQty(outedQty);
                // For example, an ordered quantity of 10 with 4 already out gives a check quantity
                // of 6. For non-NA parts this can go below zero.
                detail.setCheckQty(woQuantity.subtract(outedQty));
                // compareTo is used instead of equals, so a result such as 0.00 still counts as
                // zero and becomes "0".
                if(woQuantity.subtract(outedQty).compareTo(new BigDecimal(0)) == 0){
                    detail.setOutQty("0");
                }else{
                    // stripTrailingZeros and toPlainString turn 6.00 into "6" and 1E+1 into "10".
                    detail.setOutQty(woQuantity.subtract(outedQty).stripTrailingZeros().toPlainString());
                }
                details.add(detail);
            }
            return results;
        }catch (ServerActionException e){
            ClientUtil.showException(e);
        }
        return null;
    }
}
