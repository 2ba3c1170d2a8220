/*
 * Lists one bill's sales items. They are fetched from the server in a single call the first time
 * they are needed, then kept in memory. Page and count requests from the list base are both
 * answered from that copy, so paging never goes back to the server. With no bill the list is empty
 * and the title is the plain label; otherwise the title adds the bill number and, in brackets, its
 * type.
 */
package bb.gui.eng.bom;

import bb.common.BillItemSalesCostResult;
import bb.common.BillWithPartInfoResult;
import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The sales part list of a bill of materials: its items with their list prices and amounts.
 */
public class BomSalesPartListUI extends AbstractListUI {

    private BillWithPartInfoResult bill;
    private List<BillItemSalesCostResult> items = null;

    public BomSalesPartListUI(BillWithPartInfoResult bill) {
        super(false);
        this.bill = bill;
        // The title is built from the bill, so the bill is stored before it.
        setTitle(getHeaderTitle());
        setHeaderTitle(getHeaderTitle());
    }

    protected Class getVOClass() {
        return BillItemSalesCostResult.class;
    }

    public String getHeaderTitle() {
        if (bill == null) {
            return EngineeringUtil.getString("BomUI.Sales_Part_List");
        }
        return EngineeringUtil.getString("BomUI.Sales_Part_List") + " " + bill.getBillPk().getBillNumber()
                + " [" + bill.getBillPk().getBillType() + "]";
    }

    /**
     * The items are read once from the server; pages are cut from them.
     */
    private List<BillItemSalesCostResult> getItems() throws ServerActionException {
        // items is null only until the first call; after that the cached list is returned as it
        // is.
        if (items == null) {
            items = new ArrayList<BillItemSalesCostResult>();
            if (bill != null) {
                Collection<BillItemSalesCostResult> result = EngServerActionManager.getInstance()
                        .findSalesBillItemWithPartInfoByBillPk(bill.getBillPk(), ClientContext.getLanguageCode(), false);
                if (result != null) {
                    items.addAll(result);
                }
            }
        }
        return items;
    }

    public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        List<BillItemSalesCostResult> all = getItems();
        // A start past the end gives an empty page rather than a subList range error.
        if (firstIndex >= all.size()) {
            return new ArrayList<BillItemSalesCostResult>();
        }
        // The end is capped at the size; e.g. with 25 items, start 20 and length 10 give items 20
        // to 24. The page is a new list, not a view into the cache.
        return new ArrayList<BillItemSalesCostResult>(all.subList(firstIndex, Math.min(all.size(), firstIndex + length)));
    }

    public int getTotalCount() throws ServerActionException {
        return getItems().size();
    }
}
