package bb.access.bean;

import bb.access.dao.OnLoanDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WareHouseShippingDao;
import bb.biz.war.executer.AddOnLoanExecuter;
import bb.biz.war.executer.AddPackingBoxExecuter;
import bb.biz.war.executer.AddSOToPackingBoxExecuter;
import bb.biz.war.executer.AddSalesOrderItemToPackingBoxExecuter;
import bb.biz.war.executer.BatchUpdatePackingBoxItemExecuter;
import bb.biz.war.executer.DeletePackingBoxExecuter;
import bb.biz.war.executer.DeleteSalesOrderItemFromPackingBoxExecuter;
import bb.biz.war.executer.InitOnLoanItemExecuter;
import bb.biz.war.executer.ReviewOnLoanExecuter;
import bb.biz.war.executer.UpdateOnLoanExecuter;
import bb.biz.war.executer.UpdatePackingBoxExecuter;
import bb.biz.war.executer.UpdatePackingBoxItemExecuter;
import bb.biz.war.executer.UpdateToolOnhandDetailExecuter;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.OnLoanItemListResult;
import bb.common.OnLoanItemPK;
import bb.common.OnLoanItemVO;
import bb.common.OnLoanListResult;
import bb.common.OnLoanVO;
import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxPK;
import bb.common.PackingBoxSalesOrderItemAgent;
import bb.common.PackingBoxVO;
import bb.common.PackingBoxesResult;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartWithOnhandDetailInfoResult;
import bb.common.ProformaInvoiceItemListResult;
import bb.common.ProformaInvoiceItemPK;
import bb.common.ProformaInvoiceItemResult;
import bb.common.ProformaInvoiceListResult;
import bb.common.ProformaInvoiceVO;
import bb.common.PurchaseOrderItemVO;
import bb.common.SalesOrderItemPK;
import bb.common.ToolOnhandVO;
import bb.common.box.WarehouseBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Warehouse access methods that forward proforma invoice, packing box, part
 * on-hand, purchase order and on-loan requests to their data access objects or
 * executers, translating failures into InvokeException.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {

    /**
     * Every method builds a fresh DAO or executer with the account from getBB2Account(), so no DAO
     * state is carried from one call to the next. Database failures surface to the caller only as
     * InvokeException.
     */
    @Override
    public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByCustomerId(String customerId,
            int firstIndex, int maxLength) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findProformaInvoiceListResultsByCustomerId(customerId,
                    firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getProformaInvoiceListResultsCountByCustomerId(String customerId) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getProformaInvoiceListResultsCountByCustomerId(customerId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ProformaInvoiceListResult> findOpenProformaInvoiceListResults(int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findOpenProformaInvoiceListResults(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Unlike its name, this takes no proforma number and counts through
     * getOpenProformaInvoiceListResultsCount. It is the total that pairs with
     * findOpenProformaInvoiceListResults.
     */
    @Override
    public int getOpenProformaInvoiceListResultsCountByPfNumber() throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getOpenProformaInvoiceListResultsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The date range, the like patterns and the status go unchanged to the DAO, and no argument is
     * checked here. Pair it with getProformaInvoiceItemsCount using identical filters so that page
     * totals agree.
     */
    @Override
    public Collection<ProformaInvoiceItemListResult> findProformaInvoiceItems(Date from, Date to, String pfNumberLike,
            String pnLike, String paLike, String soNumberLike, String customerIdLike, String status, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findProformaInvoiceItems(from, to, pfNumberLike, pnLike,
                    paLike, soNumberLike, customerIdLike, status, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The filters must match those given to findProformaInvoiceItems, otherwise the count and the
     * paged list describe different result sets.
     */
    @Override
    public int getProformaInvoiceItemsCount(Date from, Date to, String pfNumberLike, String pnLike, String paLike,
            String soNumberLike, String customerIdLike, String status) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getProformaInvoiceItemsCount(from, to, pfNumberLike,
                    pnLike, paLike, soNumberLike, customerIdLike, status);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ProformaInvoiceVO getPFInvoiceByPFNumber(String pfNumber) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getPFInvoiceByPFNumber(pfNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPFSOHoldByPFNumber(String pfNumber) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).isPFSOHoldByPFNumber(pfNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The list of proforma numbers is passed as given. Duplicates and an empty list are left for
     * the DAO to handle.
     */
    @Override
    public Collection<ProformaInvoiceListResult> getProformaInvoiceListResults(ArrayList<String> pfnums)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getProformaInvoiceListResults(pfnums);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This only builds a value object through the DAO; saving it is a separate step taken
     * elsewhere.
     */
    @Override
    public PackingBoxItemVO initPackingBoxItemVO(PackingBoxPK boxPk, SalesOrderItemPK itemPk, BigDecimal qty)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).initPackingBoxItemVO(boxPk, itemPk, qty);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PackingBoxItemVO> findPackingBoxItem(String pfNumber, PartPK partPk, String partFrom)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findPackingBoxItem(pfNumber, partPk, partFrom);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void removeProformaInvoiceItem(ProformaInvoiceItemPK itemPk) throws InvokeException {
        try {
            new WareHouseShippingDao(getBB2Account()).removeProformaInvoiceItem(itemPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ProformaInvoiceItemResult> findProformaInvoiceItemResults(String PfInvoiceNumber)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findInvoiceItemResults(PfInvoiceNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PackingBoxPK addPackingBox(String pfNumber) throws InvokeException {
        try {
            // The executer's result is cast to PackingBoxPK. If it returns another type, a
            // ClassCastException escapes unwrapped, because only BizException is translated into
            // InvokeException.
            return (PackingBoxPK) new AddPackingBoxExecuter(pfNumber, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PackingBoxVO updatePackingBox(PackingBoxVO vo) throws InvokeException {
        try {
            return (PackingBoxVO) new UpdatePackingBoxExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePackingBox(PackingBoxPK pk) throws InvokeException {
        try {
            new DeletePackingBoxExecuter(pk, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PackingBoxPK addSalesOrderItemToPackingBox(PackingBoxSalesOrderItemAgent agent) throws InvokeException {
        try {
            return (PackingBoxPK) new AddSalesOrderItemToPackingBoxExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The list is raw and is forwarded untyped, so this method does not check its element type.
     * Whatever AddSOToPackingBoxExecuter expects must be supplied by the caller.
     */
    @Override
    public PackingBoxPK addSalesOrderToPackingBox(ArrayList list) throws InvokeException {
        try {
            return (PackingBoxPK) new AddSOToPackingBoxExecuter(list, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Despite the name, this runs the delete executer for one packing box item and returns the
     * PackingBoxPK that the executer yields.
     */
    @Override
    public PackingBoxPK removeSalesOrderItemToPackingBox(PackingBoxItemPK pk) throws InvokeException {
        try {
            return (PackingBoxPK) new DeleteSalesOrderItemFromPackingBoxExecuter(pk, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * newQty is a raw Map passed through as is. Its key and value types are the executer's
     * concern, not this method's.
     */
    @Override
    public PackingBoxItemVO updatePackingBoxItem(PackingBoxItemPK pk, Map newQty, String customerPO, String serial)
            throws InvokeException {
        try {
            return (PackingBoxItemVO) new UpdatePackingBoxItemExecuter(pk, newQty, customerPO, serial, getBB2Account())
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The HashMap is raw and goes unchanged into the batch executer together with the box key. The
     * updated box comes back as a PackingBoxVO.
     */
    @Override
    public PackingBoxVO updatePackingBoxItems(HashMap map, PackingBoxPK pk) throws InvokeException {
        try {
            return (PackingBoxVO) new BatchUpdatePackingBoxItemExecuter(map, pk, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The next box number depends on the given invoice object, so callers should pass the current
     * invoice rather than a stale copy.
     */
    @Override
    public Integer getNextPackingBoxNumber(ProformaInvoiceVO vo) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getNextPackingBoxNumber(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPackingBoxsCount() throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getAllPackingBoxsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PackingBoxesResult> findPackingBoxesByPfNumberAndCustomerId(String customerId, String pfNumberExp)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findPackingBoxesByPfNumberAndCustomerId(customerId,
                    pfNumberExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PackingBoxVO getPackingBoxByPk(PackingBoxPK pk) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getPackingBoxByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The proforma number pattern goes to the DAO unchanged. getPackingBoxesCountByPfNumber with
     * the same pattern gives the total for paging.
     */
    @Override
    public Collection<PackingBoxVO> findPackingBoxesByPfNumber(String pfNumberRegex, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).findPackingBoxesByPfNumber(pfNumberRegex, firstIndex,
                    maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPackingBoxesCountByPfNumber(String pfNumberRegex) throws InvokeException {
        try {
            return new WareHouseShippingDao(getBB2Account()).getPackingBoxesCountByPfNumber(pfNumberRegex);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Only BizException is wrapped here. Any other exception from the executer leaves this method
     * unchanged, because the method itself declares Exception rather than InvokeException. The raw
     * Collection cast is unchecked, so the element type ToolOnhandVO is not verified at this
     * point.
     */
    @Override
    public Collection<ToolOnhandVO> updateToolOnhandDetail(HashSet onhandDetailVo, PartPK pk) throws Exception {
        try {
            // The executer receives the caller's HashSet and part key as given. Whatever it
            // returns is handed straight back without copying.
            return (Collection) new UpdateToolOnhandDetailExecuter(onhandDetailVo, pk, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void addPartOnhand(PartOnhandVO vo) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).addPartOnhand(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void updatePartOnhand(PartOnhandVO vo) throws InvokeException {
        try {
            // This delegates to the same DAO call as addPartOnhand, so both methods behave
            // identically for a given value object.
            new WareHouseInventoryDao(getBB2Account()).addPartOnhand(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePartOnhand(PartOnhandVO vo) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).deletePartOnhand(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The key returned for the new location is whatever the DAO produces for this part, location
     * and warehouse.
     */
    @Override
    public PartOnhandPK addNewLocation(BB2Part part, String location, String warehouse) throws InvokeException {
        try {
            return new WareHouseInventoryDao(getBB2Account()).addNewLocation(part, location, warehouse);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PartOnhandVO> findAllPartOnhand(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new WareHouseInventoryDao(getBB2Account()).findAllPartOnhand(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPartOnhandCount() throws InvokeException {
        try {
            return new WareHouseInventoryDao(getBB2Account()).getAllPartOnhandCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PartOnhandVO findPartOnhandByPk(PartOnhandPK pk) throws InvokeException {
        try {
            return new WareHouseInventoryDao(getBB2Account()).findPartOnhandByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(BB2Part part) throws InvokeException {
        try {
            return new WareHouseInventoryDao(getBB2Account()).getPartOnhandDetailInfoByPartPk(part);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The four on-order methods forward a purchase order item to the inventory DAO. Parts and
     * tools each have their own add and subtract calls, and the caller chooses which one applies.
     */
    @Override
    public void subtractPartOnOder(PurchaseOrderItemVO item) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).subtractPartOnOder(item);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void subtractToolOnOder(PurchaseOrderItemVO item) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).subtractToolOnOder(item);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void addPartOnOder(PurchaseOrderItemVO item) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).addPartOnOder(item);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void addToolOnOder(PurchaseOrderItemVO item) throws InvokeException {
        try {
            new WareHouseInventoryDao(getBB2Account()).addToolOnOder(item);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Loan creation runs through AddOnLoanExecuter, and the returned object is the executer's
     * result rather than the vo that was passed in.
     */
    @Override
    public OnLoanVO addOnLoan(OnLoanVO vo) throws InvokeException {
        try {
            return (OnLoanVO) new AddOnLoanExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String updateOnLoan(OnLoanVO vo) throws InvokeException {
        try {
            // Updating and reviewing a loan both return a String from the executer; the cast fails
            // with an unwrapped ClassCastException if the executer returns anything else.
            return (String) new UpdateOnLoanExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The isTool flag is forwarded as given, so the executer alone decides how tools and parts
     * differ when the loan item is built.
     */
    @Override
    public OnLoanItemVO initOnLoanItem(OnLoanVO onloanVo, PartPK partPk, BigDecimal quantity, boolean isTool)
            throws InvokeException {
        try {
            return (OnLoanItemVO) new InitOnLoanItemExecuter(onloanVo, partPk, quantity, isTool, getBB2Account())
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String reviewOnLoan(OnLoanVO loanVo) throws InvokeException {
        try {
            return (String) new ReviewOnLoanExecuter(loanVo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public OnLoanVO getOnLoanByLoanNumber(String loanNumber) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).getOnLoanByLoanNumber(loanNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<OnLoanListResult> findAllOnLoans(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).findAllOnLoan(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllOnLoanCount() throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).getAllOnLoanCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The check list has its own paging pair; getCheckListCount gives its total.
     */
    @Override
    public Collection<OnLoanListResult> findCheckList(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).findCheckList(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getCheckListCount() throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).getCheckListCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Reference document one and document two are set by item key but cleared by document value.
     * The clear methods therefore act on every item that carries that reference.
     */
    @Override
    public void setOnLoanItemReferenceDocOne(OnLoanItemPK pk, String referenceDoc) throws InvokeException {
        try {
            new OnLoanDao(getBB2Account()).setOnLoanItemReferenceDocOne(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void setOnLoanItemReferenceDocTwo(OnLoanItemPK pk, String referenceDoc) throws InvokeException {
        try {
            new OnLoanDao(getBB2Account()).setOnLoanItemReferenceDocTwo(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearOnLoanItemReferenceDocOne(String referenceDoc) throws InvokeException {
        try {
            new OnLoanDao(getBB2Account()).clearOnLoanItemReferenceDocOne(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearOnLoanItemReferenceDocTwo(String referenceDoc) throws InvokeException {
        try {
            new OnLoanDao(getBB2Account()).clearOnLoanItemReferenceDocTwo(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * partFrom is forwarded together with the part key. Use the same pair for
     * getLoanItemByPartPkCount so the paging total matches.
     */
    @Override
    public Collection<OnLoanItemListResult> findLoanItemByPartPk(PartPK pk, String partFrom, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).findLoanItemByPartPk(pk, partFrom, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getLoanItemByPartPkCount(PartPK pk, String partFrom) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).getLoanItemByPartPkCount(pk, partFrom);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The loan number expression is passed through untouched. getOnLoansByLoanNumberCount returns
     * the matching total.
     */
    @Override
    public Collection<OnLoanListResult> findOnLoansByLoanNumber(String loanNumberExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).findOnLoansByLoanNumber(loanNumberExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOnLoansByLoanNumberCount(String loanNumberExp) throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).getOnLoansCountByLoanNumber(loanNumberExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This uses the same expression and paging arguments as findOnLoansByLoanNumber but a separate
     * DAO query, and it has no count method of its own here.
     */
    @Override
    public Collection<OnLoanListResult> findOpenOnLoansForShipper(String loanNumberExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new OnLoanDao(getBB2Account()).findOpenOnLoansForShipper(loanNumberExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

}
