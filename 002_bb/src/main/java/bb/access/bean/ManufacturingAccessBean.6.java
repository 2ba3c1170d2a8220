package bb.access.bean;
import bb.access.dao.MrpDao;
import bb.access.dao.PurchaseWorkSheetDao;
import bb.access.dao.RfqDao;
import bb.access.dao.RtvDao;
import bb.biz.man.mpur.executer.AddMPurchaseWorkSheetExecuter;
import bb.biz.man.mpur.executer.AddMReturnToVendorExecuter;
import bb.biz.man.mpur.executer.ApproveMReturnToVendorExecuter;
import bb.biz.man.mpur.executer.UpdateMPurchaseWorkSheetExecuter;
import bb.biz.man.mpur.executer.UpdateMReturnToVendorExecuter;
import bb.common.BB2Part;
import bb.common.BB2PartMrpResult;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.PartPK;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common.RequestForQuoteCheckListResult;
import bb.common.RequestForQuoteItemListResult;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteListResult;
import bb.common.RequestForQuoteVO;
import bb.common.ReturnToVendorCheckListResult;
import bb.common.ReturnToVendorItemListResult;
import bb.common.ReturnToVendorItemVO;
import bb.common.ReturnToVendorListResult;
import bb.common.ReturnToVendorVO;
import bb.common.box.ManufacturingBox;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * M A N U F A C T U R I N G A C C E S S B E A N.
 * Implementation of the ManufacturingBox.
 */
public class ManufacturingAccessBean extends BasicBean implements ManufacturingBox {

    // _________________________RFQ_________________________
    @Override
    public String getRequestForQuoteStatus(String requestForQuoteNumber)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRequestForQuoteStatus(requestForQuoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Delegates to the RFQ data access object; unlike getRequestForQuoteStatus this yields a
     * yes/no answer instead of the raw status string.
     */
    @Override
    public boolean isRequestForQuoteOPEN(String requestForQuoteNumber)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).isRequestForQuoteOPEN(requestForQuoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Catches every Exception, not only DBAccessException, so runtime failures inside the item
     * initialisation also reach the caller wrapped as InvokeException.
     */
    @Override
    public RequestForQuoteItemVO initRequestForQuoteItemForTool(String requestForQuoteNumber,
                                                                String itemNum,
                                                                PartPK partPk,
                                                                BigDecimal qty,
                                                                String languageCode)
            throws InvokeException
    {
        try {
            // The returned item is built from the given RFQ number, item number, part key,
            // quantity and language code; nothing is validated here before the call.
            return new RfqDao(getBB2Account()).initRequestForQuoteItemForTool(requestForQuoteNumber,
                                                                              itemNum,
                                                                              partPk,
                                                                              qty,
                                                                              languageCode);
        } catch (Exception e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public RequestForQuoteVO getRequestForQuoteByRfqNumber(String requestForQuoteNumber)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRequestForQuoteByRfqNumber(requestForQuoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paged search over request-for-quote headers; firstIndex and maxLength pass straight through,
     * so paging rules are whatever RfqDao applies.
     */
    @Override
    public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumber,
                                                                                String status,
                                                                                String vendId,
                                                                                int firstIndex,
                                                                                int maxLength)
            throws InvokeException
    {
        try {
            // A fresh RfqDao is created per call, bound to the current account from getBB2Account,
            // so no connection or state is shared between calls.
            RfqDao dao = new RfqDao(getBB2Account());
            return dao.findRequestForQuoteListResults(rfqNumber,
                                                      status,
                                                      vendId,
                                                      firstIndex,
                                                      maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRequestForQuoteListResultsCount(String rfqNumber,
                                                  String status,
                                                  String vendId)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount(rfqNumber,
                                                                                  status,
                                                                                  vendId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Narrows the general header search to the RFQ number by passing empty strings for status and
     * vendor, which the DAO receives as the other filters.
     */
    @Override
    public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String rfqNumberLike,
                                                                                           int firstIndex,
                                                                                           int maxLength)
            throws InvokeException
    {
        try {
            // Empty strings stand in the status and vendor positions, matching the count query in
            // getRequestForQuoteListResultsCountByRfqNumber so page and total agree.
            return new RfqDao(getBB2Account()).findRequestForQuoteListResults(rfqNumberLike,
                                                                              "",
                                                                              "",
                                                                              firstIndex,
                                                                              maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Must pass the same filter values as findRequestForQuoteListResultsByRfqNumber; otherwise the
     * count would not match the pages returned.
     */
    @Override
    public int getRequestForQuoteListResultsCountByRfqNumber(String rfqNumberLike)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount(rfqNumberLike, "", "");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Vendor search fixes the RFQ number filter to the literal "MRFQ" and leaves status empty;
     * only vendorId comes from the caller.
     */
    @Override
    public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId,
                                                                                          int firstIndex,
                                                                                          int maxLength)
            throws InvokeException
    {
        try {
            // "MRFQ" goes in the RFQ number position, the same value used by the vendor count and
            // by findAllRfqCheckListResults.
            return new RfqDao(getBB2Account()).findRequestForQuoteListResults("MRFQ",
                                                                              "",
                                                                              vendorId,
                                                                              firstIndex,
                                                                              maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Uses the same "MRFQ" number filter and empty status as
     * findRequestForQuoteListResultsByVendorId so the total matches those pages.
     */
    @Override
    public int getRequestForQuoteListResultsCountByVendorId(String vendorId)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount("MRFQ", "", vendorId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Item search with a due flag; the leading true is always passed by every item query in this
     * class.
     */
    @Override
    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike,
                                                                                        String partType,
                                                                                        String status,
                                                                                        boolean isDue,
                                                                                        int firstIndex,
                                                                                        int maxLength)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(true,
                                                                                  partNumberLike,
                                                                                  partType,
                                                                                  status,
                                                                                  isDue,
                                                                                  firstIndex,
                                                                                  maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Count companion to the item search with isDue; the arguments mirror it one for one,
     * including the leading true.
     */
    @Override
    public int getRequestForQuoteItemListResultsCount(String partNumberLike,
                                                      String partType,
                                                      String status,
                                                      boolean isDue)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(true,
                                                                                      partNumberLike,
                                                                                      partType,
                                                                                      status,
                                                                                      isDue);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Overload without a due flag; it calls the six-argument DAO variant rather than passing
     * false, so the DAO decides what an absent due filter means.
     */
    @Override
    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike,
                                                                                        String partType,
                                                                                        String status,
                                                                                        int firstIndex,
                                                                                        int maxLength)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(true,
                                                                                  partNumberLike,
                                                                                  partType,
                                                                                  status,
                                                                                  firstIndex,
                                                                                  maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Count companion to the item search without a due flag; keep its arguments aligned with that
     * search.
     */
    @Override
    public int getRequestForQuoteItemListResultsCount(String partNumberLike,
                                                      String partType,
                                                      String status)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(true,
                                                                                      partNumberLike,
                                                                                      partType,
                                                                                      status);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Part-number search with status left empty, using the overload without a due flag.
     */
    @Override
    public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumberLike,
                                                                                                        String partType,
                                                                                                        int firstIndex,
                                                                                                        int maxLength)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(true,
                                                                                  partNumberLike,
                                                                                  partType,
                                                                                  "",
                                                                                  firstIndex,
                                                                                  maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Same empty status as findRequestForQuoteItemListResultsByPartNumberLike so the count
     * matches.
     */
    @Override
    public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberLike,
                                                                      String partType)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(true,
                                                                                      partNumberLike,
                                                                                      partType,
                                                                                      "");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Only the status filter is set, to "OPEN"; part number and part type are empty.
     */
    @Override
    public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int firstIndex,
                                                                                            int maxLength)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(true,
                                                                                  "",
                                                                                  "",
                                                                                  "OPEN",
                                                                                  firstIndex,
                                                                                  maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Must use the same "OPEN" status and empty filters as findOpenRequestForQuoteItemListResults.
     */
    @Override
    public int getOpenRequestForQuoteItemListResultsCount()
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(true, "", "", "OPEN");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Same as the open-item search but also passes isDue true, so it uses the DAO overload with a
     * due flag.
     */
    @Override
    public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int firstIndex,
                                                                                           int maxLength)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(true,
                                                                                  "",
                                                                                  "",
                                                                                  "OPEN",
                                                                                  true,
                                                                                  firstIndex,
                                                                                  maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Mirrors findDueRequestForQuoteItemListResults: status "OPEN" with the due flag set to true.
     */
    @Override
    public int getDueRequestForQuoteItemListResultsCount()
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(true, "", "", "OPEN", true);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Delegates to findRfqCheckListResults with the prefix "MRFQ", so the "all" list is exactly
     * the "MRFQ" prefix list.
     */
    @Override
    public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int firstIndex,
                                                                                 int maxLength)
            throws InvokeException
    {
        return findRfqCheckListResults("MRFQ", firstIndex, maxLength);
    }

    /**
     * Uses the same "MRFQ" prefix as findAllRfqCheckListResults so the total matches its pages.
     */
    @Override
    public int getAllRfqCheckListResultsCount()
            throws InvokeException
    {
        return getRfqCheckListResultsCount("MRFQ");
    }
    
    /**
     * startWith is passed unchanged to the DAO as the check-list filter.
     */
    @Override
    public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String startWith,
                                                                              int firstIndex,
                                                                              int maxLength)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).findRfqCheckListResults(startWith, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRfqCheckListResultsCount(String startWith)
            throws InvokeException
    {
        try {
            return new RfqDao(getBB2Account()).getRfqCheckListResultsCount(startWith);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    
    
    // _________________________RTV________________________
    @Override
    public ReturnToVendorVO addReturnToVendor(String vendId)
            throws InvokeException
    {
        // Creation goes through an executer rather than the DAO; the untyped result of execute is
        // cast to ReturnToVendorVO.
        try {
            AddMReturnToVendorExecuter exec = new AddMReturnToVendorExecuter(vendId, getBB2Account());
            // A result of another type would throw ClassCastException, which is not wrapped
            // because only BizException is caught.
            return (ReturnToVendorVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Updates are routed through UpdateMReturnToVendorExecuter; only BizException is turned into
     * InvokeException.
     */
    @Override
    public ReturnToVendorVO updateReturnToVendor(ReturnToVendorVO rtvVO)
            throws InvokeException
    {
        try {
            UpdateMReturnToVendorExecuter exec = new UpdateMReturnToVendorExecuter(rtvVO, getBB2Account());
            return (ReturnToVendorVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Approval by value object; the overload below approves by RTV number through the same
     * executer class.
     */
    @Override
    public ReturnToVendorVO approveReturnToVendor(ReturnToVendorVO rtvVO)
            throws InvokeException
    {
        try {
            ApproveMReturnToVendorExecuter exec = new ApproveMReturnToVendorExecuter(rtvVO, getBB2Account());
            return (ReturnToVendorVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Approval by RTV number alone; the executer is given the number rather than a loaded value
     * object.
     */
    @Override
    public ReturnToVendorVO approveReturnToVendor(String rtvNumber)
            throws InvokeException
    {
        try {
            ApproveMReturnToVendorExecuter exec = new ApproveMReturnToVendorExecuter(rtvNumber, getBB2Account());
            return (ReturnToVendorVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Deletion calls RtvDao directly, with no executer step as add, update and approve have.
     */
    @Override
    public void deleteReturnToVendor(ReturnToVendorVO rtvVO)
            throws InvokeException
    {
        try {
            new RtvDao(getBB2Account()).deleteReturnToVendor(rtvVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isReturnToVendorExistent(String rtvNumber)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).isReturnToVendorExistent(rtvNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getReturnToVendorStatus(String rtvNumber)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getReturnToVendorStatus(rtvNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paged RTV header search; arguments pass through unchanged to RtvDao.
     */
    @Override
    public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String rtvNumberLike,
                                                                            String status,
                                                                            String vendId,
                                                                            int firstIndex,
                                                                            int maxLength)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).findReturnToVendorListResults(rtvNumberLike,
                                                                       status,
                                                                       vendId,
                                                                       firstIndex,
                                                                       maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReturnToVendorListResultsCount(String rtvNumberLike,
                                                String status,
                                                String vendId)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount(rtvNumberLike,
                                                                                 status,
                                                                                 vendId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * RTV number search with empty status and vendor, paired with
     * getReturnToVendorListResultsCountByRtvNumber.
     */
    @Override
    public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumberLike,
                                                                                           int firstIndex,
                                                                                           int maxLength)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).findReturnToVendorListResults(rtvNumberLike,
                                                                        "",
                                                                        "",
                                                                        firstIndex,
                                                                        maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumberLike)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount(rtvNumberLike, "", "");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Vendor search fixes the RTV number filter to "MRTV" and leaves status empty.
     */
    @Override
    public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorId,
                                                                                          int firstIndex,
                                                                                          int maxLength)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).findReturnToVendorListResults("MRTV",
                                                                        "",
                                                                        vendorId,
                                                                        firstIndex,
                                                                        maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Uses the same "MRTV" filter and empty status as findReturnToVendorListResultsByVendorId.
     */
    @Override
    public int getReturnToVendorListResultsCountByVendorId(String vendorId)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount("MRTV", "", vendorId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * The "all" check list is the check list for the prefix "MRTV".
     */
    @Override
    public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int firstIndex,
                                                                                int maxLength)
            throws InvokeException
    {
        return findRtvCheckListResults("MRTV", firstIndex, maxLength);
    }

    /**
     * Uses the same "MRTV" prefix as findAllRtvCheckListResults.
     */
    @Override
    public int getAllRtvCheckListResultsCount()
            throws InvokeException
    {
        return getRtvCheckListResultsCount("MRTV");
    }
    
    @Override
    public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String startWith,
                                                                             int firstIndex,
                                                                             int maxLength)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).findRtvCheckListResults(startWith, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getRtvCheckListResultsCount(String startWith)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getRtvCheckListResultsCount(startWith);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

   @Override
   public ReturnToVendorVO getReturnToVendorByRtvNumber(String returnToVendorNumber)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getReturnToVendorByRtvNumber(returnToVendorNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * RTV item search with a due flag; the leading true is always passed.
     */
    @Override
    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike,
                                                                                     String partType,
                                                                                     String status,
                                                                                     boolean isDue,
                                                                                     int firstIndex,
                                                                                     int maxLength)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(true,
                                                                                partNumberLike,
                                                                                partType,
                                                                                status,
                                                                                isDue,
                                                                                firstIndex,
                                                                                maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReturnToVendorItemListResultsCount(String partNumberLike,
                                                       String partType,
                                                       String status,
                                                       boolean isDue)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(true,
                                                                                       partNumberLike,
                                                                                       partType,
                                                                                       status,
                                                                                       isDue);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Overload without a due flag; calls the six-argument DAO variant instead of passing false.
     */
    @Override
    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike,
                                                                                     String partType,
                                                                                     String status,
                                                                                     int firstIndex,
                                                                                     int maxLength)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(true,
                                                                                partNumberLike,
                                                                                partType,
                                                                                status,
                                                                                firstIndex,
                                                                                maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getReturnToVendorItemListResultsCount(String partNumberLike,
                                                       String partType,
                                                       String status)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(true,
                                                                                       partNumberLike,
                                                                                       partType,
                                                                                       status);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Part-number search with status left empty, using the overload without a due flag.
     */
    @Override
    public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberLike,
                                                                                    String partType,
                                                                                    int firstIndex,
                                                                                    int maxLength)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(true,
                                                                                partNumberLike,
                                                                                partType,
                                                                                "",
                                                                                firstIndex,
                                                                                maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Same empty status as findReturnToVendorItemListResultsByPartNumberLike so the count matches.
     */
    @Override
    public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberLike,
                                                                       String partType)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(true,
                                                                                       partNumberLike,
                                                                                       partType,
                                                                                       "");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Open items only: status "OPEN", other filters empty.
     */
    @Override
    public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int firstIndex,
                                                                                           int maxLength)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(true,
                                                                                "",
                                                                                "",
                                                                                "OPEN",
                                                                                firstIndex,
                                                                                maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenReturnToVendorItemListResultsCount()
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(true, "", "", "OPEN");
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Open and due items: status "OPEN" with the due flag true.
     */
    @Override
    public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int firstIndex,
                                                                                              int maxLength)
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(true,
                                                                                "",
                                                                                "",
                                                                                "OPEN",
                                                                                true,
                                                                                firstIndex,
                                                                                maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getDueReturnToVendorItemListResultsCount()
            throws InvokeException
    {
        try {
            return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(true, "", "", "OPEN", true);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Catches every Exception, not only DBAccessException, so runtime failures are also wrapped as
     * InvokeException.
     */
    @Override
    public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber,
                                                              String itemNum,
                                                              PartPK partPk,
                                                               BigDecimal qtyReturned)
            throws InvokeException
    {
        // qtyReturned goes to the DAO unchecked; zero or negative values are not rejected here.
        try {
            RtvDao dao = new RtvDao(getBB2Account());
            return dao.initReturnToVendorItemForPart(rtvNumber, itemNum, partPk, qtyReturned);
        } catch (Exception e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Tool variant of initReturnToVendorItemForPart with the same catch-all wrapping; the key is
     * passed as toolPk.
     */
    @Override
    public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber,
                                                               String itemNum,
                                                               PartPK toolPk,
                                                               BigDecimal qtyReturned)
            throws InvokeException
    {
        try {
            RtvDao dao = new RtvDao(getBB2Account());
            return dao.initReturnToVendorItemForTool(rtvNumber, itemNum, toolPk, qtyReturned);
        } catch (Exception e) {
            throw new InvokeException(e);
        }
    }    

    /**
     * Unlike every other method, this throws DBAccessException directly instead of wrapping it in
     * InvokeException, so callers must handle that type.
     */
    @Override
    public void updatesReturnToVendor(ReturnToVendorVO rtvVO)
            throws DBAccessException
    {
        // Writes through RtvDao directly, with no executer step, unlike updateReturnToVendor.
        new RtvDao(getBB2Account()).updateReturnToVendor(rtvVO);
    }    

    // ________________ MRP _________________
    @Override
    public BB2PartMrpResult getMrpResult(BB2Part partBo)
            throws InvokeException
    {
        // MRP lookup for one part object; the result type comes from MrpDao.
        try {
            MrpDao dao = new MrpDao(getBB2Account());
            return dao.getMrpResult(partBo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    // _______________ P U R C H A S E W O R K S H E E T ________________
    @Override
    public PurchaseWorkSheetVO addPurchaseWorkSheet()
            throws InvokeException
    {
        // Creates a worksheet with no input; the executer gets only the account.
        try {
            AddMPurchaseWorkSheetExecuter exec = new AddMPurchaseWorkSheetExecuter(getBB2Account());
            return (PurchaseWorkSheetVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Creates a worksheet from a supplied value object; the cast to PurchaseWorkSheetVO follows
     * the same rule as the no-argument overload.
     */
    @Override
    public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO pwsVO)
            throws InvokeException
    {
        try {
            AddMPurchaseWorkSheetExecuter exec = new AddMPurchaseWorkSheetExecuter(pwsVO, getBB2Account());
            return (PurchaseWorkSheetVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO pwsVO)
            throws InvokeException
    {
        try {
            UpdateMPurchaseWorkSheetExecuter exec = new UpdateMPurchaseWorkSheetExecuter(pwsVO, getBB2Account());
            return (PurchaseWorkSheetVO) exec.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Deletion goes straight to PurchaseWorkSheetDao, with no executer step.
     */
    @Override
    public void deletePurchaseWorkSheet(PurchaseWorkSheetVO pwsVO)
            throws InvokeException
    {
        try {
            new PurchaseWorkSheetDao(getBB2Account()).deletePurchaseWorkSheet(pwsVO);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Checks for a worksheet by primary key; DAO failures come back as InvokeException, not as
     * false.
     */
    @Override
    public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK pwsPK)
            throws InvokeException
    {
        try {
            return new PurchaseWorkSheetDao(getBB2Account()).isPurchaseWorkSheetExistent(pwsPK);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK pwsPK)
            throws InvokeException
    {
        try {
            return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByPk(pwsPK);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }  

}
