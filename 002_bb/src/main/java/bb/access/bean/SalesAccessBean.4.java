package bb.access.bean;

import bb.access.dao.ContractDao;
import bb.access.dao.RMAReceiverDao;
import bb.access.dao.RmaDao;
import bb.access.dao.SalesAffixDao;
import bb.access.dao.SalesmanDao;
import bb.biz.sales.executer.AddContractPriceCustomerItemExecuter;
import bb.biz.sales.executer.AddContractPriceItemExecuter;
import bb.biz.sales.executer.AddIncotermExecuter;
import bb.biz.sales.executer.AddRmaByCustomerIdExecuter;
import bb.biz.sales.executer.AddRmaBySalesOrderExecuter;
import bb.biz.sales.executer.AddRmaExecuter;
import bb.biz.sales.executer.AddSalesmanExecuter;
import bb.biz.sales.executer.ApproveRMAExecuter;
import bb.biz.sales.executer.BatchAddContractPriceItemExecuter;
import bb.biz.sales.executer.BatchUpdateContractItemDiscountExecuter;
import bb.biz.sales.executer.DeleteContractPriceItemExecuter;
import bb.biz.sales.executer.DeleteIncotermExecuter;
import bb.biz.sales.executer.InitRmaItemExecuter;
import bb.biz.sales.executer.UpdateContractPriceItemExecuter;
import bb.biz.sales.executer.UpdateIncotermExecuter;
import bb.biz.sales.executer.UpdateRMAExecuter;
import bb.biz.sales.executer.UpdateSalesmanExecuter;
import bb.common.BizException;
import bb.common.CPItemFromQuoteResult;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceItemPK;
import bb.common.ContractPriceItemVO;
import bb.common.DBAccessException;
import bb.common.IncotermVO;
import bb.common.InvokeException;
import bb.common.PartPK;
import bb.common.RMAItemListResult;
import bb.common.RMAListResult;
import bb.common.RMAReceiverItemListResult;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common.SalesmanVO;
import bb.common.box.SalesBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * This class is implementation of Sales Related API.
 */
public class SalesAccessBean extends BasicBean implements SalesBox
{

    @Override
    public int getContractCustomersCountByContractNumber(String number) throws InvokeException
    {
        // This initial value is never returned: the call either sets result or throws. The same
        // holds for every null or 0 initial result in this class.
        int result = 0;
        try
        {
            result = new ContractDao(getBB2Account()).getContractCustomersCountByContractNumber(number);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public ContractPriceItemVO addContractPriceItem(ContractPriceItemVO vo) throws InvokeException
    {
        try
        {
            // execute() is cast to the expected type. A ClassCastException from a wrong result
            // type is not caught here and escapes unwrapped, not as InvokeException. The same
            // holds for every executer cast below.
            return (ContractPriceItemVO) (new AddContractPriceItemExecuter(vo, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public ArrayList addContractPriceItems(ArrayList list) throws InvokeException
    {
        try
        {
            // The raw list is handed to the batch executer unchanged and the executer's result is
            // cast back to ArrayList; no element type is checked in this class.
            return (ArrayList) (new BatchAddContractPriceItemExecuter(list, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public ContractPriceItemVO updateContractPriceItem(ContractPriceItemVO vo) throws InvokeException
    {
        try
        {
            return (ContractPriceItemVO) (new UpdateContractPriceItemExecuter(vo, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public void deleteContractPriceItem(ContractPriceItemVO cpiVO) throws InvokeException
    {
        try
        {
            (new DeleteContractPriceItemExecuter(cpiVO, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public ContractPriceItemVO getContractPriceItem(ContractPriceItemPK pk) throws InvokeException
    {
        try
        {
            return new ContractDao(getBB2Account()).getContractPriceItem(pk);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean isContractPriceItemExistent(ContractPriceItemPK pk) throws InvokeException
    {
        boolean result = false;
        try
        {
            result = new ContractDao(getBB2Account()).isContractPriceItemExistent(pk);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Paging pair with getContractItemsCountByContractNumber. firstIndex and maxLength are passed
     * through unchanged; no range checking is done here, so negative or zero values get whatever
     * the DAO does with them.
     */
    @Override
    public Collection findContractItemsByContractNumber(String number, int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new ContractDao(getBB2Account()).findContractItemsByContractNumber(number, firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getContractItemsCountByContractNumber(String number) throws InvokeException
    {
        int result = 0;
        try
        {
            result = new ContractDao(getBB2Account()).getContractItemsCountByContractNumber(number);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * The addressIdRegex string is passed through unchanged to the DAO.
     * getContractsByAddressIdCount must receive the same string for the counts to match these
     * results.
     */
    @Override
    public Collection findContractsByAddressId(String addressIdRegex, int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new ContractDao(getBB2Account()).findContractsByAddressId(addressIdRegex, firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getContractsByAddressIdCount(String addressIdRegex) throws InvokeException
    {
        int result = 0;
        try
        {
            result = new ContractDao(getBB2Account()).getContractsByAddressIdCount(addressIdRegex);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;

    }

    @Override
    public List<CPItemFromQuoteResult> findContractItemFromQuoteItem(String contractNo, String quoteNo) throws InvokeException
    {
        List<CPItemFromQuoteResult> result = null;
        try
        {
            result = new ContractDao(getBB2Account()).findContractItemFromQuoteItem(contractNo, quoteNo);
        }
        catch (Exception ex)
        {
            throw new InvokeException(ex);
        }

        return result;
    }

    /**
     * discountRate is forwarded unchanged to the executer; null or negative rates get whatever the
     * executer does with them.
     */
    @Override
    public void batchUpdateContractItemDiscount(String contractNumber, BigDecimal discountRate) throws InvokeException
    {
        try
        {
            (new BatchUpdateContractItemDiscountExecuter(contractNumber, discountRate, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public Collection<ContractPriceCustomerVO> addContractPriceCustomerItems(ArrayList customerCPItems) throws InvokeException
    {
        try
        {
            // The unchecked cast is only as good as what AddContractPriceCustomerItemExecuter
            // returns; the elements of the collection are not checked here.
            return (Collection<ContractPriceCustomerVO>)(new AddContractPriceCustomerItemExecuter(customerCPItems, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    /**
     * Paging pair with getAllIncotermsCount.
     */
    @Override
    public Collection findAllIncoterms(int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new SalesAffixDao(getBB2Account()).findAllIncoterms(firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getAllIncotermsCount() throws InvokeException
    {
        int result = 0;
        try
        {
            result = new SalesAffixDao(getBB2Account()).getAllIncotermsCount();
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public void deleteIncoterm(IncotermVO vo) throws InvokeException
    {
        try
        {
            (new DeleteIncotermExecuter(vo, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public IncotermVO updateIncoterm(IncotermVO vo) throws InvokeException
    {
        try
        {
            return (IncotermVO) (new UpdateIncotermExecuter(vo, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public IncotermVO addIncoterm(IncotermVO vo) throws InvokeException
    {
        try
        {
            return (IncotermVO) (new AddIncotermExecuter(vo, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public IncotermVO getIncotermById(String id) throws InvokeException
    {
        IncotermVO result = null;
        try
        {
            result = new SalesAffixDao(getBB2Account()).getIncotermById(id);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Returns the String result of AddRmaExecuter. includeItems is forwarded unchanged.
     */
    @Override
    public String addRma(String invoiceNumber, boolean includeItems) throws InvokeException
    {
        try
        {
            return (String) (new AddRmaExecuter(invoiceNumber, includeItems, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    /**
     * Same shape as addRma, but the RMA is keyed by a sales order number instead of an invoice
     * number.
     */
    @Override
    public String addRmaBySalesOrder(String number, boolean includeItems) throws InvokeException
    {
        try
        {
            return (String) (new AddRmaBySalesOrderExecuter(number, includeItems, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    /**
     * Unlike the invoice and sales order variants, there is no includeItems flag here.
     */
    @Override
    public String addRmaByCustomerId(String id) throws InvokeException
    {
        try
        {
            return (String) (new AddRmaByCustomerIdExecuter(id, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    /**
     * updateRma returns a String from the executer, not the updated VO.
     */
    @Override
    public String updateRma(ReturnMaterialAuthorizationVO vo) throws InvokeException
    {
        try
        {
            return (String) (new UpdateRMAExecuter(vo, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    /**
     * Overload without isPOS. It builds InitRmaItemExecuter through its shorter constructor, so
     * the isPOS value used is whatever that constructor sets.
     */
    @Override
    public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO rmaVo, PartPK pk, BigDecimal qty, boolean isTool)
            throws InvokeException
    {
        try
        {
            return (ReturnMaterialAuthorizationItemVO) (new InitRmaItemExecuter(rmaVo, pk, qty, isTool, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    /**
     * Same as the overload above, but isPOS is passed through to the executer explicitly.
     */
    @Override
    public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO rmaVo, PartPK pk, BigDecimal qty, boolean isTool, boolean isPOS)
            throws InvokeException
    {
        try
        {
            return (ReturnMaterialAuthorizationItemVO) (new InitRmaItemExecuter(rmaVo, pk, qty, isTool, isPOS, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public ReturnMaterialAuthorizationVO reviewRma(ReturnMaterialAuthorizationVO vo) throws InvokeException
    {
        try
        {
            // Review is carried out by ApproveRMAExecuter; the returned VO is the executer's
            // result, not the one passed in.
            return (ReturnMaterialAuthorizationVO) (new ApproveRMAExecuter(vo, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    /**
     * Paging pair with getAllRmasCount.
     */
    @Override
    public Collection findAllRmas(int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findAllRmas(firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getAllRmasCount() throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getAllRmasCount();
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Paging pair with getRmaCheckListCount.
     */
    @Override
    public Collection findRmaCheckList(int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findRmaCheckList(firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getRmaCheckListCount() throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getRmaCheckListCount();
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Paging pair with getRMAsCountByRmaNumber; pass the same number to both.
     */
    @Override
    public Collection findRMAsByRmaNumber(String number, int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findRMAsByRmaNumber(number, firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getRMAsCountByRmaNumber(String number) throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getRMAsCountByRmaNumber(number);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Raw result from the DAO, returned under the RMAListResult element type without checking.
     */
    @Override
    public Collection<RMAListResult> findRMAsBySoNumber(String number, int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findRMAsBySoNumber(number, firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getRMAsCountBySoNumber(String number) throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getRMAsCountBySoNumber(number);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Paging pair with getRMAsCountByInvoiceNumber.
     */
    @Override
    public Collection<RMAListResult> findRMAsByIvoiceNumber(String number, int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findRMAsByIvoiceNumber(number, firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getRMAsCountByInvoiceNumber(String number) throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getRMAsCountByInvoiceNumber(number);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Paging pair with getRmaItemByPartPkCount.
     */
    @Override
    public Collection<RMAItemListResult> findRmaItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findRmaItemByPartPk(pk, firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getRmaItemByPartPkCount(PartPK pk) throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getRmaItemByPartPkCount(pk);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * All filter arguments, including nulls and the date range, are passed through unchanged.
     * getRmaItemsCountByDate takes the same filters without paging, and callers should pass
     * identical values to both so totals line up with pages.
     */
    @Override
    public Collection<RMAItemListResult> findRmaItemsByDate(PartPK pk,
            String rmaNumber, String rmaItemNumber, String customerId, String salesman, String ncrNumber,
            String status, String accountNumber, String companyUnitId,
            boolean isRequireDate, Date dateBegin, Date dateEnd, int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findRmaItemsByDate(pk, rmaNumber, rmaItemNumber,
                    customerId, salesman, ncrNumber, status, accountNumber,
                    companyUnitId, isRequireDate, dateBegin, dateEnd, firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Counting counterpart of findRmaItemsByDate; keep its argument list in step with that method.
     */
    @Override
    public int getRmaItemsCountByDate(PartPK pk,
            String rmaNumber, String rmaItemNumber, String customerId, String salesman, String ncrNumber,
            String status, String accountNumber, String companyUnitId,
            boolean isRequireDate, Date dateBegin, Date dateEnd) throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getRmaItemsCountByDate(pk, rmaNumber, rmaItemNumber,
                    customerId, salesman, ncrNumber, status, accountNumber,
                    companyUnitId, isRequireDate, dateBegin, dateEnd);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public Collection<RMAItemListResult> findCancelledRmaItems(int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            // Cancelled items are found through the general date search with every filter null,
            // isRequireDate false and only the status fixed to "CANCELLED".
            // getCancelledRmaItemsCount passes the same arguments, so a page count taken from it
            // matches these pages; change both together.
            result = new RmaDao(getBB2Account()).findRmaItemsByDate(null, null, null, null, null, null, "CANCELLED", null, null, false, null, null, firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getCancelledRmaItemsCount() throws InvokeException
    {
        int result = 0;
        try
        {
            // Same filters as findCancelledRmaItems, minus paging. If the status or any other
            // argument differs here, the count and the listed pages will disagree.
            result = new RmaDao(getBB2Account()).getRmaItemsCountByDate(null, null, null, null, null, null, "CANCELLED", null, null, false, null, null);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Paging pair with getAllOpenRmaCount.
     */
    @Override
    public Collection<RMAItemListResult> findAllOpenRma(int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findAllOpenRma(firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getAllOpenRmaCount() throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getAllOpenRmaCount();
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Paging pair with getOpenRMAsCount; pass the same rmaNumber to both.
     */
    @Override
    public Collection<RMAListResult> findOpenRMAs(String rmaNumber, int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findOpenRMAs(rmaNumber, firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getOpenRMAsCount(String rmaNumber) throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getOpenRMAsCount(rmaNumber);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Paging pair with getAllDueRmaCount.
     */
    @Override
    public Collection<RMAItemListResult> findAllDueRma(int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findAllDueRma(firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getAllDueRmaCount() throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getAllDueRmaCount();
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public ReturnMaterialAuthorizationVO findRmaById(String rmaNumber) throws InvokeException
    {
        ReturnMaterialAuthorizationVO result = null;
        try
        {
            // The second argument is always true on this path; callers cannot choose it. The
            // result is returned as the DAO gives it, so a missing RMA surfaces as whatever the
            // DAO returns for it.
            result = new RmaDao(getBB2Account()).getReturnMaterialAuthorizationById(rmaNumber, true);
        }
        catch (DBAccessException dbEx)
        {
            throw new InvokeException(dbEx);
        }

        return result;
    }

    /**
     * customerIdLike is passed through as given; getRmaItemCountByCustomerIdLike must receive the
     * same pattern for the counts to match.
     */
    @Override
    public Collection<RMAItemListResult> findRmaItemByCustomerIdLike(String customerIdLike, int firstIndex, int maxLength)
            throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new RmaDao(getBB2Account()).findRmaItemByCustomerIdLike(customerIdLike, firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public int getRmaItemCountByCustomerIdLike(String customerIdLike) throws InvokeException
    {
        int result = 0;
        try
        {
            result = new RmaDao(getBB2Account()).getRmaItemCountByCustomerIdLike(customerIdLike);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Not paged: every receiver row the DAO returns for this number comes back in one collection.
     */
    @Override
    public Collection<RMAReceiverItemListResult> getRmaReceiverBySoNumber(String number) throws InvokeException
    {
        Collection<RMAReceiverItemListResult> result = null;
        try
        {
            result = new RMAReceiverDao(getBB2Account()).getRmaReceiverBySoNumber(number);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    /**
     * Only the last name is supplied; the executer builds the rest of the new SalesmanVO.
     */
    @Override
    public SalesmanVO addSalesman(String lastName) throws InvokeException
    {
        try
        {
            return (SalesmanVO) (new AddSalesmanExecuter(lastName, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    /**
     * This overload writes through SalesmanDao directly, while addSalesman(String) and
     * updateSalesman go through executers. Any rule an executer applies is therefore not applied
     * on this path, and only DBAccessException is wrapped here.
     */
    @Override
    public SalesmanVO addSalesman(SalesmanVO vo) throws InvokeException
    {
        try
        {
            return new SalesmanDao(getBB2Account()).addSalesman(vo);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
    }

    @Override
    public SalesmanVO updateSalesman(SalesmanVO vo) throws InvokeException
    {
        try
        {
            return (SalesmanVO) (new UpdateSalesmanExecuter(vo, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public void deleteSalesman(SalesmanVO vo) throws InvokeException
    {
        try
        {
            // Deletion also goes straight to the DAO, not through an executer, so it follows the
            // same wrapping as the reads: only DBAccessException becomes InvokeException.
            SalesmanDao dao = new SalesmanDao(getBB2Account());
            dao.deleteSalesman(vo);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
    }

    /**
     * Not paired with a count method in this class; firstIndex and maxLength are passed through
     * unchanged.
     */
    @Override
    public Collection findAllSalesmen(int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            result = new SalesmanDao(getBB2Account()).findAllSalesmen(firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }
}
