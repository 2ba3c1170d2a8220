package bb.access.bean;
import bb.access.dao.InfoCenterDao;
import bb.access.dao.QuoteDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.sales.executer.InitSalesOrderItemExecuter;
import bb.biz.sales.executer.ReviewSalesOrderExecuter;
import bb.biz.wo.executer.ApprovalOrderApprovalExecuter;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.PartPK;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderListResult;
import bb.common.SalesOrderVO;
import bb.common.box.SalesBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Facade over the sales DAOs and executers: every method builds a fresh DAO or executer bound to
 * getBB2Account() and rethrows DBAccessException or BizException as InvokeException, so callers
 * only ever handle InvokeException. No state is kept between calls.
 */
public class SalesAccessBean extends BasicBean implements SalesBox {

    public boolean isQuoteExist(String quoteNumber) throws InvokeException{
        try {
            return new QuoteDao(getBB2Account()).isQuoteExist(quoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public SalesOrderItemVO initSalesOrderItem(SalesOrderVO soVo, PartPK partPk, BigDecimal quantity,
                                               boolean isTool) throws InvokeException {
        try {
            // The executer result is cast to SalesOrderItemVO; the four-argument executer
            // constructor is used, with no isPOS flag.
            return (SalesOrderItemVO)new InitSalesOrderItemExecuter(soVo, partPk, quantity, isTool, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public SalesOrderItemVO initSalesOrderItem(SalesOrderVO soVo, PartPK partPk, BigDecimal quantity,
                                               boolean isTool, boolean isPOS) throws InvokeException {
        try {
            // Same as the overload above but forwards isPOS to the executer.
            return (SalesOrderItemVO)new InitSalesOrderItemExecuter(soVo, partPk, quantity, isTool,isPOS,
                    getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public SalesOrderVO reviewSalesOrder(SalesOrderVO soVo) throws InvokeException {
        try {
            // Review goes through the executer rather than a DAO, so business-rule failures arrive
            // as BizException and are wrapped.
            return (SalesOrderVO) new ReviewSalesOrderExecuter(soVo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<MonthSoOrArByCustomerResult> findMonthSOByCustomer(Date fromMonth, Date toMonth,
                                                                         String salesOrderStatus,
                                                                         String customerId,
                                                                         Map moreParameters,
                                                                         int firstIndex, int maxLength)
            throws InvokeException {
        try {
        // "SalesOrder" selects the sales-order variant of the shared so-or-AR query; the count and
        // sum methods pass the same literal, so the three stay consistent.
        return new InfoCenterDao(getBB2Account()).findMonthSoOrArByCustomer(fromMonth, toMonth, salesOrderStatus,
                                     customerId,"SalesOrder", moreParameters, firstIndex, maxLength);

        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getMonthSOByCustomerCount(Date fromMonth, Date toMonth,
                                         String salesOrderStatus,
                                         String customerId,
                                         Map moreParameter)
            throws InvokeException {
        try {
        // Count companion to findMonthSOByCustomer; it must be given the same filters so the page
        // totals match the listed rows.
        return new InfoCenterDao(getBB2Account()).getMonthSoOrArByCustomerCount(fromMonth, toMonth, salesOrderStatus,
                                     customerId,"SalesOrder", moreParameter);

        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


    public Map<String, BigDecimal> getMonthSOByCustomerSum(Date fromMonth, Date toMonth, String salesOrderStatus,
                                                           String customerId, Map moreParameters)
            throws InvokeException {
        try {
            // Returns money totals keyed by String for the same month range and filters as
            // findMonthSOByCustomer.
            return new InfoCenterDao(getBB2Account()).
                    findSoMonthMoneyByCustomerId(fromMonth, toMonth,
                                                 salesOrderStatus, customerId, "SalesOrder", moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }



    public SalesOrderVO getSalesOrderById(String soNumber) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrderById(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Set<SalesOrderItemResult> findSOOrderItemResults(String soNumber) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).findSOOrderItemResults(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Same DAO call as getSalesOrderById; a change to one lookup does not carry over to the other,
     * so keep them aligned if the label print needs the same data.
     */
    public SalesOrderVO getSalesOrderByIdForPrintSOLabel(String soNumber) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrderById(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


    /**
     * The number is a Long here, while the other lookups take a String. The true flag goes to the
     * executer unchanged, and the result is cast to SalesOrderVO, so the executer must return that
     * type or this throws ClassCastException.
     */
    public SalesOrderVO getSalesOrderWithOrderApplyByWo(Long soNumber) throws InvokeException {
        try {
            return (SalesOrderVO)new ApprovalOrderApprovalExecuter(soNumber, true, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Reads the prepay amount through the DAO's GL query (getSalesOrderArPrepayGl), not a method
     * named for the paid amount.
     */
    public BigDecimal getSalesOrderArPrepayPaid(String soNumber) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrderArPrepayGl(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public BigDecimal getSalesOrderArPrepayApply(String soNumber) throws InvokeException{
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrderArPrepayApply(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Declared as throws Exception, unlike its siblings. Only DBAccessException is wrapped; any
     * other exception from the DAO passes through unchanged.
     */
    public Collection<Map> findSalesOrderArPrepays(String[] soNumbers) throws Exception {
        try {
            return new SalesOrderDao(getBB2Account()).findSalesOrderArPrepays(soNumbers);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


    /**
     * firstIndex and maxLength page the result and are passed to the DAO unchanged;
     * getAllSalesOrderCount gives the total for the same set.
     */
    public Collection findAllSalesOrders(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).findAllSalesOrder(firstIndex, maxLength);
        } catch (DBAccessException e) {
           throw new InvokeException(e);
        }
    }

    public int getAllSalesOrderCount() throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getAllSalesOrderCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paged list; getOpenNotReviewedSalesOrdersCount with the same soNumberLike gives its total.
     */
    public List findOpenNotReviewedSalesOrders(String soNumberLike,
                                               int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    findOpenNotReviewedSalesOrders(soNumberLike,firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public List findSalesOrdersWithoutItem(int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    findSalesOrdersWithoutItem(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getOpenNotReviewedSalesOrdersCount(String soNumberLike)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    getOpenNotReviewedSalesOrdersCount(soNumberLike);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getSalesOrdersWithoutItemCount() throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    getSalesOrdersWithoutItemCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findCheckList(int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    findCheckList(firstIndex, maxLength);

        } catch (DBAccessException e) {
           throw new InvokeException(e);
        }
    }

    public int getCheckListCount() throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    getCheckListCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Returns per-month counts for the year as the DAO builds them; the array length is not
     * checked here.
     */
    public int[] getSoCountPerMonth(int year) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    getSoCountPerMonth(year);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Sets reference doc one on a single item; clearSalesOrderItemReferenceDocOne clears by
     * document value, not by item key.
     */
    public void setSalesOrderItemReferenceDocOne(SalesOrderItemPK pk, String referenceDoc) throws InvokeException {
        try {
            new SalesOrderDao(getBB2Account()).
                    setSalesOrderItemReferenceDocOne(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
       }
    }

    public void setSalesOrderItemReferenceDocTwo(SalesOrderItemPK pk, String referenceDoc) throws InvokeException {
        try {
            new SalesOrderDao(getBB2Account()).
                    setSalesOrderItemReferenceDocTwo(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
       }
    }

    /**
     * Clears by reference document value, so every item holding that value is affected, not just
     * one item.
     */
    public void clearSalesOrderItemReferenceDocOne(String referenceDoc) throws InvokeException {
        try {
            new SalesOrderDao(getBB2Account()).
                    clearSalesOrderItemReferenceDocOne(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
       }
    }

    /**
     * Same as above for reference doc two.
     */
    public void clearSalesOrderItemReferenceDocTwo(String referenceDoc) throws InvokeException {
        try {
            new SalesOrderDao(getBB2Account()).
                    clearSalesOrderItemReferenceDocTwo(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
       }
    }

    public Collection findSalesOrderItemByPartPk(PartPK pk, int firstIndex,
                                                 int maxLength)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    findSaleOrderItemByPartPk(pk,firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public SalesOrderItemVO getSalesOrderItemByPk(SalesOrderItemPK pk)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    getSalesOrderItemByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getSalesOrderItemByPartPkCount(PartPK pk) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    getSaleOrderItemByPartPkCount(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
       }
    }

    public Collection findOpenSaleOrderItemByPartPk(PartPK partPk,
                                                    int firstIndex,
                                                    int maxLength)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    findOpenSaleOrderItemByPartPk(partPk,firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
       }
    }

    public int getOpenSaleOrderItemByPartPkCount(PartPK partPk)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    getOpenSaleOrderItemByPartPkCount(partPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


    public Collection findSalesOrderItemsBySalesman(String salesmanLike, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemsBySalesman(salesmanLike, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getSalesOrderItemsCountBySalesman(String salesmanLike) throws InvokeException{
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrderItemsCountBySalesman(salesmanLike);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findSalesOrdersBySoNumber(String soNumberExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).findSalesOrdersBySoNumber(soNumberExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
           throw new InvokeException(e);
        }
    }

    public int getSalesOrdersBySoNumberCount(String soNumberExp) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrdersCountBySoNumber(soNumberExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<SalesOrderListResult> findOpenSalesOrdersForShippingBySoNumber(String soIdExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).findOpenSalesOrdersForShippingBySoNumber(soIdExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getOpenSalesOrdersForShippingCountBySoNumber(String soIdExp) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getOpenSalesOrdersForShippingCountBySoNumber(soIdExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<SalesOrderListResult> findOpenSalesOrderWithPrepay(String startWith, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).findOpenSalesOrderWithPrepay(startWith, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getOpenSalesOrderWithPrepayCount(String startWith) throws InvokeException{
        try {
            return new SalesOrderDao(getBB2Account()).getOpenSalesOrderWithPrepayCount(startWith);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findSalesOrdersByPoNumber(String poNumberExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).findSalesOrdersByPoNumber(poNumberExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getSalesOrdersByPoNumberCount(String poNumberExp) throws InvokeException {
        try {
            // The DAO method name here differs from the bean's
            // (getSalesOrdersCountByPoNumberCount); calls to it stay in step with
            // findSalesOrdersByPoNumber.
            return new SalesOrderDao(getBB2Account()).getSalesOrdersCountByPoNumberCount(poNumberExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findSalesOrdersBySalesman(String salesmanExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).
                    findSalesOrdersBySalesman(salesmanExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getSalesOrdersCountBySalesman(String salesmanExp) throws InvokeException{
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrdersCountBySalesman(salesmanExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public boolean isSalesOrderItemExist(SalesOrderItemPK pk) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).isSalesOrderItemExist(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * True only when the DAO finds both the order and the item open, per its name; the check
     * itself is done in the DAO.
     */
    public boolean isSalesOrderAndSoItemOpen(SalesOrderItemPK pk) throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).isSalesOrderAndSoItemOpen(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Every filter argument is forwarded to findTotalByDateResults in the same order; keep it
     * aligned with findSalesOrderItemsByDate so totals match the item lists.
     */
    public Collection findSoTotalByDateResults(String partNumberLike, String partType,
                                          String customerIdLike,String includeCustomerIds, String excludeCustomerIds,
                                          String salesMan, String status,
                                          String productCode, String commodityCode, String projectName,
                                          String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeId,
                                          String accountNumber, String companyUnitId, boolean isHold, String state, String incotermPort,
                                          Map moreParameters)
            throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).findTotalByDateResults(partNumberLike, partType,
                                                                             customerIdLike,includeCustomerIds, excludeCustomerIds,
                                                                             salesMan, status, productCode, commodityCode, projectName,
                                                                             dateColumn, fromDate, toDate, currency, salesCodeId,
                                                                             accountNumber, companyUnitId, isHold, state, incotermPort,
                                                                             moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findSalesOrderItemsByDate(String partNumberLike, String partType,String customerId,
                                                String includeCustomerIds,String excludeCustomerIds, 
                                                String salesMan, String status, String productCode,
                                                String commodityCode, String projectName,
                                                String dateColumn, Date fromDate, Date toDate,
                                                String currency, String salesCodeId, String accountNumber,
                                                String companyUnitId, boolean isHold, String state, String incotermPort, Map moreParameters,
                                                int firstIndex, int maxLength)
            throws InvokeException {
        // This overload passes null for relatedDoc (the eleventh DAO argument), so results are
        // never filtered by related document here; moreParameters is forwarded as given.
        try {
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemsByDate(partNumberLike, partType,customerId,
                                                                                includeCustomerIds, excludeCustomerIds, 
                                                                                salesMan, status, productCode, commodityCode,
                                                                                projectName, null,dateColumn,
                                                                                fromDate, toDate, currency, salesCodeId,
                                                                                accountNumber, companyUnitId, isHold, state, incotermPort, moreParameters,
                                                                                firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);

        }
    }

    public Collection findSalesOrderItemsByDates(String partNumberLike, String partType,String customerId,
                                                String includeCustomerIds, String excludeCustomerIds, 
                                                 String salesMan, String status, String productCode,
                                                 String projectName, String relatedDoc,
                                                 String dateColumn, Date fromDate, Date toDate,
                                                 String currency, String salesCodeId, String accountNumber,
                                                 String companyUnitId, boolean isHold, String state, String incoterm, int firstIndex,
                                                 int maxLength)
            throws InvokeException {
        try {

            // The DAO takes commodityCode and moreParameters as well, and this overload passes
            // null for both, so results are never narrowed by commodity code or extra parameters.
            // The argument order differs from the other overload: productCode, then null for
            // commodityCode, then projectName.
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemsByDate(partNumberLike, partType, customerId,
                                                                                 includeCustomerIds, excludeCustomerIds, 
                                                                                 salesMan, status, productCode, null,
                                                                                 projectName, relatedDoc, dateColumn, fromDate,
                                                                                 toDate, currency, salesCodeId, accountNumber,
                                                                                 companyUnitId, isHold, state, incoterm, null,
                                                                                 firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);

        }
    }

    public Collection findSalesOrderItemsByDates(String partNumberLike, String partType,String customerId,
                                                String includeCustomerIds, String excludeCustomerIds, 
                                                 String salesMan, String status, String productCode,
                                                 String projectName, String relatedDoc,
                                                 String dateColumn, Date fromDate, Date toDate,
                                                 String currency, String salesCodeId, String accountNumber,
                                                 String companyUnitId, String state, int firstIndex,
                                                 int maxLength)
            throws InvokeException {
        try {

            // This overload has no isHold or incoterm argument and calls a separate DAO method
            // instead of passing a default flag, so results are not narrowed by hold state at all.
            return new SalesOrderDao(getBB2Account()).
                    findSalesOrderItemsByDateWithOutHold(partNumberLike, partType, customerId,
                                                         includeCustomerIds, excludeCustomerIds, 
                                                         salesMan, status, productCode, 
                                                         projectName, relatedDoc, dateColumn,
                                                         fromDate, toDate, currency, salesCodeId,
                                                         accountNumber, companyUnitId, state, firstIndex,
                                                         maxLength);

        } catch (DBAccessException e) {
            throw new InvokeException(e);

        }
    }

}
