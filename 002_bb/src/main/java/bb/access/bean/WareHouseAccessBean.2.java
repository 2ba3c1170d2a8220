package bb.access.bean;
import bb.access.dao.MyPrintListDao;
import bb.access.dao.RMAReceiverDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.biz.war.executer.AddWorkOrderAndIssuePartsExecuter;
import bb.biz.war.executer.AddWorkOrderAndReceivePartsExecuter;
import bb.biz.war.executer.MakePurchaseOrderReceiverAndShippExecuter;
import bb.biz.war.executer.MakePurchaseOrderReceiverExecuter;
import bb.biz.war.executer.MakeRmaReceiverExecuter;
import bb.biz.war.executer.MakeWorkOrderReceiverExecuter;
import bb.biz.war.executer.UpdateRMAReceiverExecuter;
import bb.biz.war.executer.UpdateReceiverExecuter;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.IssueItemAgent;
import bb.common.MyPrintListVO;
import bb.common.POReceiverItemListResult;
import bb.common.PartPK;
import bb.common.PoReceiverByDateSummaryResult;
import bb.common.RMAReceiverItemVO;
import bb.common.RMAReceiverListResult;
import bb.common.RMAReceiverVO;
import bb.common.ReceiverAgent;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.ReceiverShipAgent;
import bb.common.ReceiverVO;
import bb.common.TotalByDateResult;
import bb.common.WOReceiverDetail;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemSetupItemAgent;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderReceiverVO;
import bb.common.WorkOrderVO;
import bb.common.box.WarehouseBox;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Thin facade for the warehouse box. Each call builds a fresh DAO or executer with the current
 * account from getBB2Account(), so no state is held between calls. Checked failures from lower
 * layers (BizException from executers, DBAccessException from DAOs) are rethrown wrapped in
 * InvokeException, except in the two AP-list queries.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox
{
    // *********************************************
    // Make Work Order Receiver
    // *********************************************

    @Override
    public String makeWorkOrderReceiver(ReceiverAgent agent)
            throws InvokeException
    {
        try
        {
            // The executer's generic Object result is cast to String. If the executer's return
            // type changes, this fails at runtime with ClassCastException, not at compile time.
            return (String) new MakeWorkOrderReceiverExecuter(agent,
                    getBB2Account()).execute();

        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * Work order, item, setup list, issue items and receiver agent go to one executer together, so
     * creation and issuing run as a single executer call rather than separate box calls.
     */
    @Override
    public Object[] addWorkOrderAndIssueParts(WorkOrderVO vo,
            WorkOrderItemVO item,
            ArrayList<WorkOrderItemSetupItemAgent> setupList,
            Set<IssueItemAgent> issueItemAgents, ReceiverAgent recAgent)
            throws InvokeException
    {
        try
        {
            // The result is cast to Object[], so the element layout is fixed by the executer;
            // callers must index it to match.
            return (Object[]) new AddWorkOrderAndIssuePartsExecuter(vo, item,
                    setupList, issueItemAgents, recAgent, getBB2Account())
                    .execute();
        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public String addWorkOrderAndReceiveParts(WorkOrderVO clientVO)
            throws InvokeException
    {
        try
        {
            return (String) new AddWorkOrderAndReceivePartsExecuter(clientVO,
                    getBB2Account()).execute();

        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // BASIC RECEIVER TRANSACTION
    // *********************************************

    @Override
    public ReceiverVO addReceiver(ReceiverVO vo) throws InvokeException
    {
        try
        {
            // Returns the VO produced by the DAO; callers should use the returned object rather
            // than the one passed in.
            return new WareHouseReceiverDao(getBB2Account()).addReceiver(vo);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isReceiverExist(String receiverNumber)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .isReceiverExist(receiverNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public ReceiverItemVO getReceiverItemByPK(ReceiverItemPK pk)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getReceiverItemByPK(pk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReceiverInfoVO> findReceiverInfoByReceiverNumber(
            ArrayList receiverNumber) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .findReceiverInfoByReceiverNumber(receiverNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReceiverInfoCountByReceiverNumber(ArrayList receiverNumber)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getReceiverInfoCountByReceiverNumber(receiverNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // Make Purchase Order Receiver
    // *********************************************

    @Override
    public Collection<String> makePurchaseOrderReceiver(ReceiverAgent agent)
            throws InvokeException
    {
        try
        {
            // Raw cast to Collection: the element type String is not checked here, so a wrong
            // element type only fails where the caller reads an element.
            return (Collection) new MakePurchaseOrderReceiverExecuter(agent,
                    getBB2Account()).execute();
        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }

    }

    /**
     * Overload chosen by argument type: a ReceiverShipAgent routes to the receive-and-ship
     * executer, while a ReceiverAgent routes to the plain receiver executer above.
     */
    @Override
    public String makePurchaseOrderReceiver(ReceiverShipAgent agent)
            throws InvokeException
    {
        try
        {
            return (String) new MakePurchaseOrderReceiverAndShippExecuter(
                    agent, getBB2Account()).execute();

        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // UPDATE RECEIVER DOCUMENTS
    // *********************************************

    @Override
    public void deleteReceiver(ReceiverVO vo) throws InvokeException
    {
        try
        {
            new WareHouseReceiverDao(getBB2Account()).deleteReceiver(vo);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * Deletes by number only; the overload above takes the full ReceiverVO. Both go to the same
     * DAO.
     */
    @Override
    public void deleteReceiver(String receiverNumber) throws InvokeException
    {
        try
        {
            new WareHouseReceiverDao(getBB2Account())
                    .deleteReceiver(receiverNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public String updateReceiver(ReceiverVO vo) throws InvokeException
    {
        try
        {
            // Updates go through an executer rather than straight to the DAO, unlike add and
            // delete, which call WareHouseReceiverDao directly.
            return (String) new UpdateReceiverExecuter(vo, getBB2Account())
                    .execute();
        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // UTILITY METHODS
    // *********************************************

    @Override
    public int getAllReceiversCount() throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getAllReceiversCount();
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public ReceiverVO getReceiverById(String pk) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account()).getReceiverById(pk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReceiverInfoVO> findReceiversByRn(String rn,
            int firstIndex, int maxLength) throws InvokeException
    {
        try
        {
            // firstIndex and maxLength are passed through unchanged for paging. Pair this with
            // getReceiversCountByRn using the same rn to compute the page count.
            return new WareHouseReceiverDao(getBB2Account()).findReceiversByRn(
                    rn, firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReceiversCountByRn(String rn) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getReceiversCountByRn(rn);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ReceiverInfoVO> findOpenReceiversByRn(String rn,
            int firstIndex, int maxLength) throws InvokeException
    {
        try
        {
            // Paging arguments are passed through as for findReceiversByRn; the matching total
            // comes from getOpenReceiversCountByRn with the same rn.
            return new WareHouseReceiverDao(getBB2Account())
                    .findOpenReceiversByRn(rn, firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenReceiversCountByRn(String rn) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getOpenReceiversCountByRn(rn);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * Each call opens a new DAO; nothing is cached in this bean.
     */
    @Override
    public Collection<ReceiverInfoVO> getMyReceiverPrintList()
            throws InvokeException
    {
        try
        {
            // The print list is scoped to the logged-in user: the user name is taken from the
            // current account, never from a caller argument.
            return new WareHouseReceiverDao(getBB2Account())
                    .getMyReceiverPrintList(getBB2Account().getUserName());
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isReceiverInMyPrintList(String receiverNumber)
            throws InvokeException
    {
        try
        {
            // Membership is checked against the current user's print list only; the same receiver
            // number in another user's list does not count.
            return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(
                    receiverNumber, getBB2Account().getUserName());
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public MyPrintListVO addReceiverToMyPrintList(String receiverNumber)
            throws InvokeException
    {
        try
        {
            // The entry is added under the current user's name, which ties it to that user's print
            // list.
            return new MyPrintListDao(getBB2Account()).addMyPrintList(
                    receiverNumber, getBB2Account().getUserName());
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteMyReceiverPrintList(List receiverNumberList)
            throws InvokeException
    {
        try
        {
            // Only entries belonging to the current user are targeted; the whole list is handed to
            // the DAO in one call.
            new MyPrintListDao(getBB2Account()).deleteMyPrintList(
                    receiverNumberList, getBB2Account().getUserName());
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<POReceiverItemListResult> findPOReceiverItems(
            String poNumber,
            String project,
            String vendorId,
            String pn,
            String pa,
            String paFrom,
            Date fromDate,
            Date toDate,
            String status,
            String currency,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            Map moreParameters,
            int firstIndex,
            int maxLength)
            throws InvokeException
    {
        try
        {
            // All filters and paging values go to the DAO unchanged. getPOReceiverItemsCount takes
            // the same filters without paging and should be called with identical values so page
            // totals agree.
            return new WareHouseReceiverDao(getBB2Account())
                    .findPOReceiverItems(poNumber,
                            project,
                            vendorId,
                            pn,
                            pa,
                            paFrom,
                            fromDate,
                            toDate,
                            status,
                            currency, 
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            moreParameters,
                            firstIndex,
                            maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }

    }

    @Override
    public int getPOReceiverItemsCount(String poNumber,
            String project,
            String vendorId,
            String pn,
            String pa,
            String paFrom,
            Date fromDate,
            Date toDate,
            String status,
            String currency,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            Map moreParameters) throws InvokeException
    {
        try
        {
            // Must receive the same filter values as findPOReceiverItems for the count to match
            // the listed rows.
            return new WareHouseReceiverDao(getBB2Account())
                    .getPOReceiverItemsCount(poNumber,
                            project,
                            vendorId,
                            pn,
                            pa,
                            paFrom,
                            fromDate,
                            toDate,
                            status,
                            currency,
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            moreParameters);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<POReceiverItemListResult> findPoReceiverItemWithAPListResultsByDate(
            String recNumber,
            String vendorId,
            String pnLike,
            String paType,
            String paFrom,
            Date fromDate,
            Date toDate,
            String rstatus,
            String currency,
            String accountNumber,
            String companyUnitId,
            String apNumber,
            String apItemStatus,
            int firstIndex,
            int maxLength) throws Exception
    {
        try
        {
            // Paging pair with getPoReceiverItemWithAPListResultByDateCount; keep both filter
            // lists in the same order when adding a parameter.
            return new WareHouseReceiverDao(getBB2Account())
                    .findPoReceiverItemWithAPListResultsByDate(recNumber,
                            vendorId,
                            pnLike,
                            paType,
                            paFrom,
                            fromDate,
                            toDate,
                            rstatus,
                            currency,
                            accountNumber,
                            companyUnitId,
                            apNumber,
                            apItemStatus,
                            firstIndex,
                            maxLength);
        }
        catch (DBAccessException e)
        {
            // Unlike the InvokeException wrappers elsewhere in this class, a DB failure here
            // surfaces to the caller as a BizException. The signature declares Exception, so
            // callers cannot rely on catching InvokeException alone.
            throw new BizException(e);
        }
    }

    @Override
    public int getPoReceiverItemWithAPListResultByDateCount(String recNumber,
            String vendorId,
            String pnLike,
            String paType,
            String paFrom,
            Date fromDate,
            Date toDate,
            String rstatus,
            String currency,
            String accountNumber,
            String companyUnitId,
            String apNumber,
            String apItemStatus) throws Exception
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getPoReceiverItemWithAPListResultByDateCount(recNumber,
                            vendorId,
                            pnLike,
                            paType,
                            paFrom,
                            fromDate,
                            toDate,
                            rstatus,
                            currency,
                            accountNumber,
                            companyUnitId,
                            apNumber,
                            apItemStatus);
        }
        catch (DBAccessException e)
        {
            // Same as the list query above: a DB failure surfaces as BizException rather than
            // InvokeException, so the count and the list fail with the same type.
            throw new BizException(e);
        }
    }

    @Override
    public Collection<TotalByDateResult> getTotalPOReceiverResult(
            String poNumber,
            String project,
            String vendorId,
            String pn,
            String pa,
            String paFrom,
            Date fromDate,
            Date toDate,
            String status,
            String currency,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            Map moreParameters) throws InvokeException
    {
        try
        {
            // Same filter set as findPOReceiverItems but returns per-date totals instead of rows,
            // with no paging.
            return new WareHouseReceiverDao(getBB2Account())
                    .getTotalPOReceiverResult(poNumber,
                            project,
                            vendorId,
                            pn,
                            pa,
                            paFrom,
                            fromDate,
                            toDate,
                            status,
                            currency,
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            moreParameters);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public PoReceiverByDateSummaryResult getPoReceiverByDateSummaryResult(
            String vendorId,
            String pnLike,
            String paType,
            Date fromDate,
            Date toDate,
            String rstatus) throws InvokeException
    {
        try
        {
            // This summary takes a narrower filter set than the list queries: only vendor, part
            // pattern, PA type, date range and status.
            return new WareHouseReceiverDao(getBB2Account())
                    .getPoReceiverByDateSummaryResult(vendorId,
                            pnLike,
                            paType,
                            fromDate,
                            toDate,
                            rstatus);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findOpenPOReceiverItemsByPartPK
     * 
     * Find open P.O. Receiver Items for a part
     * 
     * @param partPk
     *            PartPK
     * @param firstIndex
     *            int
     * @param maxLength
     *            int
     * @return Collection
     * @throws InvokeException
     */
    @Override
    public Collection<POReceiverItemListResult> findOpenPOReceiverItemsByPartPK(
            PartPK partPk, int firstIndex, int maxLength)
            throws InvokeException
    {
        try
        {
            // Paging pair with getOpenPOReceiverItemsCountByPartPK for the same partPk.
            return new WareHouseReceiverDao(getBB2Account())
                    .findOpenPOReceiverItemsByPartPK(partPk,
                            firstIndex,
                            maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenPOReceiverItemsCountByPartPK(PartPK partPk)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getOpenPOReceiverItemsCountByPartPK(partPk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findPOReceiverItemsByPartPK
     * 
     * Find all P.O. Receiver Items
     * 
     * @param partPk
     *            PartPK
     * @param firstIndex
     *            int
     * @param maxLength
     *            int
     * @return Collection
     * @throws InvokeException
     */
    @Override
    public Collection<POReceiverItemListResult> findPOReceiverItemsByPartPK(
            PartPK partPk, int firstIndex, int maxLength)
            throws InvokeException
    {
        try
        {
            // Unlike the open variant above, this covers all P.O. receiver items for the part; the
            // count pair is getPOReceiverItemsCountByPartPK.
            return new WareHouseReceiverDao(getBB2Account())
                    .findPOReceiverItemsByPartPK(partPk, firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPOReceiverItemsCountByPartPK(PartPK partPk)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getPOReceiverItemsCountByPartPK(partPk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findPoReceiverItemsByPoNumber
     * 
     * @param poNumber
     * @return Collection
     * @throws InvokeException
     */
    @Override
    public Collection<POReceiverItemListResult> findPoReceiverItemsByPoNumber(
            String poNumber) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .findPoReceiverItemsByPoNumber(poNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public List<String> findPoReceiverItemsByPoNumberWithoutAPorPA(
            String poNumber) throws InvokeException
    {
        try
        {
            // Returns a list of strings, not result rows.
            return new WareHouseReceiverDao(getBB2Account())
                    .findPoReceiverItemsByPoNumberWithoutAPorPA(poNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * addWOReceiver
     * 
     * @param vo
     *            WorkOrderReceiverVO
     * @throws InvokeException
     */
    @Override
    public void addWOReceiver(WorkOrderReceiverVO vo) throws InvokeException
    {
        try
        {
            new WareHouseReceiverDao(getBB2Account()).addWOReceiver(vo);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteWOReceiver(WorkOrderReceiverVO vo) throws InvokeException
    {
        try
        {
            new WareHouseReceiverDao(getBB2Account()).deleteWOReceiver(vo);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public void updateWOReceiver(WorkOrderReceiverVO vo) throws InvokeException
    {
        try
        {
            new WareHouseReceiverDao(getBB2Account()).updateWOReceiver(vo);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<WorkOrderReceiverVO> findAllWorkOrderReceivers(
            int firstIndex, int maxLength) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .findAllWorkOrderReceivers(firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllWorkOrderReceiversCount() throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getAllWorkOrderReceiversCount();
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findWorkOrderReceiversByWorkOrderItemPk
     * 
     * @param woiPk
     *            WorkOrderItemPK (work order number, item)
     * @return Collection
     * @throws InvokeException
     */
    @Override
    public Collection<WorkOrderReceiverVO> findWorkOrderReceiversByWorkOrderItemPk(
            WorkOrderItemPK woiPk, int firstIndex, int maxLength)
            throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .findWorkOrderReceiversByWorkOrderItemPk(woiPk, firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getWorkOrderReceiversCountByWorkOrderItemPk(
            WorkOrderItemPK woiPk) throws InvokeException
    {
        try
        {
            return new WareHouseReceiverDao(getBB2Account())
                    .getWorkOrderReceiversCountByWorkOrderItemPk(woiPk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findWOReceiverByPk
     * 
     * @param pk
     *            Long
     * @return WorkOrderReceiverVO
     * @throws InvokeException
     */
    @Override
    public WorkOrderReceiverVO findWOReceiverByPk(Long pk)
            throws InvokeException
    {
        try
        {
            return  new WareHouseReceiverDao(getBB2Account())
                    .findWOReceiverByPk(pk);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    /**
     * findWOReceiverItems
     * 
     * @param fromDate
     * @param toDate
     * @param accountNumber
     * @param companyUnitId
     * @param isIncludeNA
     *            boolean
     * @param firstIndex
     *            int
     * @param maxLength
     *            int
     * @return Collection
     * @throws InvokeException
     */
    @Override
    public Collection<WOReceiverDetail> findWOReceiverItems(String workOrder,
            String workOrderItem,
            String customerId,
            String pn,
            String pa,
            String partFrom,
            Date fromDate,
            Date toDate,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            boolean isIncludeNA,
            String project,
            String serial,
            int firstIndex,
            int maxLength) throws InvokeException
    {
        try
        {
            // The same filter list feeds findWOReceiverItemsTotal and getWOReceiverItemsCount;
            // keep the argument order identical across all three when adding a filter.
            return new WareHouseReceiverDao(getBB2Account())
                    .findWOReceiverItems(workOrder,
                            workOrderItem,
                            customerId,
                            pn,
                            pa,
                            partFrom,
                            fromDate,
                            toDate,
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            isIncludeNA,
                            project,
                            serial,
                            firstIndex,
                            maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<WOReceiverDetail> findWOReceiverItemsTotal(
            String workOrder,
            String workOrderItem,
            String customerId,
            String pn,
            String pa,
            String partFrom,
            Date fromDate,
            Date toDate,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            boolean isIncludeNA,
            String project,
            String serial) throws InvokeException
    {
        try
        {
            // Same filters as findWOReceiverItems but without paging, returning totals.
            return new WareHouseReceiverDao(getBB2Account())
                    .findWOReceiverItemsTotal(workOrder,
                            workOrderItem,
                            customerId,
                            pn,
                            pa,
                            partFrom,
                            fromDate,
                            toDate,
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            isIncludeNA,
                            project,
                            serial);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getWOReceiverItemsCount(String workOrder,
            String workOrderItem,
            String customerId,
            String pn,
            String pa,
            String partFrom,
            Date fromDate,
            Date toDate,
            String accountNumber,
            String companyUnitId,
            String[] branchWarehouses,
            boolean isIncludeNA,
            String project,
            String serial) throws InvokeException
    {
        try
        {
            // Count for paging findWOReceiverItems; the filters must match that call exactly.
            return new WareHouseReceiverDao(getBB2Account())
                    .getWOReceiverItemsCount(workOrder,
                            workOrderItem,
                            customerId,
                            pn,
                            pa,
                            partFrom,
                            fromDate,
                            toDate,
                            accountNumber,
                            companyUnitId,
                            branchWarehouses,
                            isIncludeNA,
                            project,
                            serial);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // RMA Action
    // *********************************************

    @Override
    public Collection<RMAReceiverListResult> makeRmaReceiver(ReceiverAgent rmaRecAgent) throws InvokeException
    {
        try
        {
            // Unchecked cast of the executer result to a typed collection; the element type is not
            // verified here.
            return (Collection<RMAReceiverListResult>) new MakeRmaReceiverExecuter(
                rmaRecAgent, getBB2Account()).execute();
        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public String updateRMAReceiver(RMAReceiverVO vo)throws InvokeException
    {
        try
        {
            // RMA updates use their own executer rather than UpdateReceiverExecuter.
            return (String) new UpdateRMAReceiverExecuter(vo, getBB2Account()).execute();
        }
        catch (BizException e)
        {
            throw new InvokeException(e);
        }
    }

    // *********************************************
    // RMA Utility
    // *********************************************

    @Override
    public RMAReceiverVO getRMAReceiver(String receiverNumber) throws InvokeException
    {
        try
        {
            // RMA reads use RMAReceiverDao, not WareHouseReceiverDao.
            return new RMAReceiverDao(getBB2Account()).getRMAReceiver(receiverNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RMAReceiverItemVO> getRMAReceiverItemsforRMANumber(String rmaNumber) throws InvokeException
    {
        try
        {
            return new RMAReceiverDao(getBB2Account()).getRMAReceiverItemsforRMANumber(rmaNumber);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RMAReceiverListResult> findRMAReceiverListResultsByRMAReceiverNumber(String rmaRecNumber,
                                                                                                                                                                int firstIndex,
                                                                                                                                                                int maxLength) throws InvokeException
    {
        try
        {
            // firstIndex and maxLength are passed to the DAO unchanged for paging.
            return new RMAReceiverDao(getBB2Account()).findRMAReceiverListResultsByRMAReceiverNumber(rmaRecNumber,
                    firstIndex, maxLength);
        }
        catch (DBAccessException e)
        {
            throw new InvokeException(e);
        }
    }
}
