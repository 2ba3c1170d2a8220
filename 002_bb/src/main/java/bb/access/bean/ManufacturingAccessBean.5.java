package bb.access.bean;

import bb.access.dao.BoilerplateDao;
import bb.access.dao.MyPrintListDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.RfqDao;
import bb.access.dao.RtvShipperDao;
import bb.access.dao.VgDao;
import bb.biz.man.mpur.executer.AddMPurchaseOrderApprovalExecuter;
import bb.biz.man.mpur.executer.AddMRequestForQuoteExecuter;
import bb.biz.man.mpur.executer.ApproveMRequestForQuoteExecuter;
import bb.biz.man.mpur.executer.UpdateMPurchaseOrderApprovalExecuter;
import bb.biz.man.mpur.executer.UpdateMRequestForQuoteExecuter;
import bb.biz.wo.executer.ApprovalOrderApprovalExecuter;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.PartPK;
import bb.common.PurchaseOrderApprovalVO;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.PurchaseOrderCheckListResult;
import bb.common.PurchaseOrderItemListResult;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderOpenDueListResult;
import bb.common.PurchaseOrderVO;
import bb.common.RequestForQuoteVO;
import bb.common.RtvShipperItemListResult;
import bb.common.box.ManufacturingBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Purchasing-related accessors that forward calls to the DAO and executer layers,
 * wrapping database and business failures in InvokeException.
 */
public class ManufacturingAccessBean extends BasicBean implements ManufacturingBox {

    @Override
    public void deletePurchaseOrder(PurchaseOrderVO purVO) throws InvokeException {
        try {
            // A new DAO is built on each call from the current account, so no DAO state is shared
            // between calls. The same pattern is used throughout this class.
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            purDao.deletePurchaseOrder(purVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPurchaseOrderExistent(String purchaseOrderNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.isPurchaseOrderExistent(purchaseOrderNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getPurchaseOrderStatus(String poNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPurchaseOrderStatus(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // "MP" scopes the query. Its paired count method, getAllPurchaseOrdersCount, passes
            // the same literal. Keep the two in step so that firstIndex and maxLength paging stays
            // consistent with the total.
            return purDao.findAllPurchaseOrders("MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int maxLength) throws InvokeException {
        try {
            BoilerplateDao boilerplate = new BoilerplateDao(getBB2Account());
            // Boilerplate entries come from BoilerplateDao and are paged by firstIndex and
            // maxLength only, with no scope literal.
            return boilerplate.findAllPurchaseOrderBP(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getPoMessageStatus(String poNumber) throws InvokeException {
        try {
            // The message status comes from VgDao, not PurchaseOrderDao, so it may differ from
            // getPurchaseOrderStatus for the same number.
            VgDao dao = new VgDao(getBB2Account());
            return dao.getPoMessageStatus(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPurchaseOrderInMyPrintList(String purchaseOrderNumber) throws InvokeException {
        try {
            MyPrintListDao myPrintListDao = new MyPrintListDao(getBB2Account());
            // The check is tied to the user name of the account this bean runs as, so the same
            // order number can give different answers for different users.
            return myPrintListDao.isOrderInMyPrintList(purchaseOrderNumber, getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String poNumber) throws InvokeException {
        try {
            RtvShipperDao rtvShipperDao = new RtvShipperDao(getBB2Account());
            // Returns shipper items linked to the given purchase order number. The result is
            // whatever collection the DAO builds.
            return rtvShipperDao.getRtvShipperByPoNumber(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPurchaseOrdersCount() throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Same "MP" scope as findAllPurchaseOrders. Both must change together.
            return purDao.getAllPurchaseOrdersCount("MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderVO getPurchaseOrderWithOrderApplyByID(Long id) throws InvokeException {
        try {
            // The boolean argument and the cast both rely on the executer's contract. A result of
            // another type would raise ClassCastException, which is not a BizException and so
            // would not be wrapped.
            ApprovalOrderApprovalExecuter exe = new ApprovalOrderApprovalExecuter(id, true, getBB2Account());
            return (PurchaseOrderVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPurchaseOrderByPoNumber(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Scoped by "MP" like getAllPurchaseOrderItemsCount, which pairs with this list for
            // paging.
            return purDao.findAllPurchaseOrderItems("MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPurchaseOrderItemsCount() throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getAllPurchaseOrderItemsCount("MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(int firstIndex, int maxLength)
            throws InvokeException {
        // Delegates with "MP" as the startWith value, so the "all" list and the prefix search
        // share one DAO query. Changing the literal here without changing it in the count method
        // below would break paging.
        return findPurchaseOrderCheckListResults("MP", firstIndex, maxLength);
    }

    @Override
    public int getAllPurchaseOrderCheckListResultsCount() throws InvokeException {
        // Must pass the same "MP" as the list method above, so the count covers exactly the rows
        // that can be paged through.
        return getPurchaseOrderCheckListResultsCount("MP");
    }

    @Override
    public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String startWith, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.findPurchaseOrderCheckListResults(startWith, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderCheckListResultsCount(String startWith) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPurchaseOrderCheckListResultsCount(startWith);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK pk, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // The PartPK lookup is scoped to "MP", matching getPurchaseOrderItemCountByPartPk.
            return purDao.findPurchaseOrderItemsByPartPk(pk, "MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderItemCountByPartPk(PartPK pk) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPurchaseOrderItemCountByPartPk(pk, "MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String partNumberReg, String partType, int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // partNumberReg is forwarded unchanged to the DAO's LIKE-style lookup, scoped to "MP"
            // as in the matching count method.
            return purDao.findPurchaseOrderItemsByPartNumberLike(partNumberReg, partType, "MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderItemCountByPartNumberLike(String partNumberReg, String partType) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPurchaseOrderItemCountByPartNumberLike(partNumberReg, partType, "MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // No "MP" scope is passed here or in getPurchaseOrderCountByPoNumber, unlike most
            // other list queries in this class. The pair is consistent only with each other.
            return purDao.findPurchaseOrderByPoNumber(poNumber, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderCountByPoNumber(String poNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPurchaseOrderCountByPoNumber(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO purItemVO) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.addPurchaseOrderItem(purItemVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void updatePurchaseOrderItem(PurchaseOrderItemVO purItemVO) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            purDao.updatePurchaseOrderItem(purItemVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePurchaseOrderItem(PurchaseOrderItemVO purItemVO) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            purDao.deletePurchaseOrderItem(purItemVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePurchaseOrderItems(String purchaseNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Removes the items by purchase order number, independent of deletePurchaseOrder.
            // Callers decide the order in which the two are used.
            purDao.deletePurchaseOrderItems(purchaseNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }    

    @Override
    public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK pk, String referenceDoc) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            purDao.setPurchaseOrderItemReferenceDocOne(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK pk, String referenceDoc) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            purDao.setPurchaseOrderItemReferenceDocTwo(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearPurchaseOrderItemReferenceDocOne(String referenceDoc) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Clears the given reference document from items by its value, not by item key, so
            // every item holding it is affected.
            purDao.clearPurchaseOrderItemReferenceDocOne(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearPurchaseOrderItemReferenceDocTwo(String referenceDoc) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Same as the DocOne variant but for the second reference slot. The two slots are
            // never cleared together.
            purDao.clearPurchaseOrderItemReferenceDocTwo(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Clears the first reference slot for one item, identified by its key, whatever
            // document it held.
            purDao.clearAllReferenceDocOnesToPurchaseOrderItem(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Clears the second reference slot for one item, identified by its key.
            purDao.clearAllReferenceDocTwoesToPurchaseOrderItem(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(String dateType, Date fromDate, Date toDate, String status,
            String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer,
            String currency, String relatedDoc, String accountNumber, String companyUnitId, Map moreParameters, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Arguments are reordered for the DAO: the part number pattern and part type become
            // one PartPK, and dateType, fromDate and toDate move after vendorId. Any change to
            // either signature must keep this mapping in step, because several neighbouring
            // parameters are Strings and a swap would still compile.
            return purDao.findPurchaseOrderItems("MP", new PartPK(partNumberLike, partType), status, shipto, vendorId, dateType, fromDate,
                    toDate, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, moreParameters, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK pk) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.isPurchaseOrderItemExistent(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderItemCountByDate(String dateType, Date fromDate, Date toDate, String status, String partNumberLike,
            String partType, String shipto, String vendorId, String project, String requester, String buyer,
            String currency, String relatedDoc, String accountNumber, String companyUnitId, Map moreParameters) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // The filters here must stay identical to findPurchaseOrderItemByDate, including the
            // "MP" scope and the PartPK built from the same two arguments. Otherwise the reported
            // total would not match the pages returned, and paging would show empty or missing
            // pages.
            return purDao.getPurchaseOrderItemCount("MP", new PartPK(partNumberLike, partType), status, shipto, vendorId, dateType,
                    fromDate, toDate, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Open items are scoped by "MP", matching getOpenPurchaseOrderItemCount for paging.
            return purDao.findOpenPurchaseOrderItems("MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenPurchaseOrderItemCount() throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getOpenPurchaseOrderItemCount("MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Past-due items are scoped by "MP", matching getPastDuePurchaseOrderItemCount.
            return purDao.findPastDuePurchaseOrderItems("MP", firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPastDuePurchaseOrderItemCount() throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPastDuePurchaseOrderItemCount("MP");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String poNumber)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.findPurchaseOrderItemsByPoNumber(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPurchaseOrderItemCountByPoNumber(String poNumber) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPurchaseOrderItemCountByPoNumber(poNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderItemVO initPurchaseOrderItemForTool(String purchaseOrderNumber, String itemNumber, PartPK partPk, BigDecimal qty) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.initPurchaseOrderItemForTool(purchaseOrderNumber, itemNumber, partPk, qty);
        } catch (Exception e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String addressId, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Scoped by "MP" and the address id. The count method below takes the same pair.
            return purDao.findAllPurchaseOrderByAddressId("MP", addressId, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPurchaseOrderCountByAddressId(String addressId) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getAllPurchaseOrderCountByAddressId("MP", addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String addressId, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Open orders for an address, with the same scope and address as
            // getOpenPurchaseOrderCountByAddressId.
            return purDao.findOpenPurchaseOrderByAddressId("MP", addressId, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenPurchaseOrderCountByAddressId(String addressId) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getOpenPurchaseOrderCountByAddressId("MP", addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderApprovalVO addPurchaseOrderApproval(String approvalUserName) throws InvokeException {
        try {
            AddMPurchaseOrderApprovalExecuter exe = new AddMPurchaseOrderApprovalExecuter(approvalUserName, getBB2Account());
            // The cast is outside what the catch covers: only BizException is converted, so a
            // wrong result type surfaces as an unchecked ClassCastException.
            return (PurchaseOrderApprovalVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws InvokeException {
        try {
            UpdateMPurchaseOrderApprovalExecuter exe = new UpdateMPurchaseOrderApprovalExecuter(purApprovalVO, getBB2Account());
            return (PurchaseOrderApprovalVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deletePurchaseOrderApproval(String employeeId) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Approvals are removed by employee id, while they are added and checked by approval
            // user name.
            purDao.deletePurchaseOrderApproval(employeeId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String userName) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // The lookup is keyed by user name, although the DAO method name refers to a user
            // number.
            return purDao.getPurchaseOrderApprovalByBizBoxUserNumber(userName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getPurchaseOrderApprovalByEmployeeId(employeeId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isPurchaseOrderApprovalExistent(String approvalUserName) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.isPurchaseOrderApprovalExistent(approvalUserName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int firstIndex, int maxLength) throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            // Approvals are paged without the "MP" scope, consistent with
            // getAllPurchaseOrderApprovalsCount.
            return purDao.findAllPurchaseOrderApprovals(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPurchaseOrderApprovalsCount() throws InvokeException {
        try {
            PurchaseOrderDao purDao = new PurchaseOrderDao(getBB2Account());
            return purDao.getAllPurchaseOrderApprovalsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteVO addRequestForQuote(String vendorId) throws InvokeException {
        try {
            AddMRequestForQuoteExecuter exe = new AddMRequestForQuoteExecuter(vendorId, getBB2Account());
            // Only the vendor id is supplied; the executer builds the request for quote and
            // returns it, and the result is cast to RequestForQuoteVO.
            return (RequestForQuoteVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteVO updateRequestForQuote(RequestForQuoteVO rfqVO) throws InvokeException {
        try {
            UpdateMRequestForQuoteExecuter exe = new UpdateMRequestForQuoteExecuter(rfqVO, getBB2Account());
            return (RequestForQuoteVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO rfqVo) throws InvokeException {
        try {
            // This overload passes the full value object to the executer. The String overload
            // below passes only the number, so the executer resolves the rest itself.
            ApproveMRequestForQuoteExecuter exe = new ApproveMRequestForQuoteExecuter(rfqVo, getBB2Account());
            return (RequestForQuoteVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws InvokeException {
        try {
            // The caller supplies only the number; both overloads go through the same executer
            // class.
            ApproveMRequestForQuoteExecuter exe = new ApproveMRequestForQuoteExecuter(rfqNumber, getBB2Account());
            return (RequestForQuoteVO) exe.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteRequestForQuote(RequestForQuoteVO rfqVO) throws InvokeException {
        try {
            RfqDao rfqDao = new RfqDao(getBB2Account());
            // RFQ deletion and lookup go straight to RfqDao. Only add, update and approve pass
            // through executers, so any business checks in those executers do not apply here.
            rfqDao.deleteRequestForQuote(rfqVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isRequestForQuoteExistent(String requestForQuoteNumber) throws InvokeException {
        try {
            RfqDao rfqDao = new RfqDao(getBB2Account());
            return rfqDao.isRequestForQuoteExistent(requestForQuoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

}
