package bb.access.bean;

import bb.access.dao.AccountAPCheckDao;
import bb.access.dao.AccountAPCheckRunDao;
import bb.access.dao.AccountARDao;
import bb.access.dao.AccountARPaymentDao;
import bb.access.dao.AccountARPaymentRunDao;
import bb.access.dao.InfoCenterDao;
import bb.biz.acc.executer.MakeCheckExecuter;
import bb.biz.acc.executer.ReceivePaymentByPaymentRunExecuter;
import bb.biz.acc.executer.SetUpAPWireTransferExecuter;
import bb.biz.acc.executer.SetUpReceivableExecuter;
import bb.biz.acc.executer.UpdatePaymentRunExecuter;
import bb.common.ARPaymentRunItemVO;
import bb.common.ARPaymentRunListResult;
import bb.common.ARPaymentRunVO;
import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.AccountPayableCheckVO;
import bb.common.AccountReceivablePaymentVO;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableVO;
import bb.common.ArPaymentRunItemAgent;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvoiceItemListResult;
import bb.common.InvokeException;
import bb.common.MakeCheckAgent;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.PaymentRunItemTotalResult;
import bb.common.WireTransferAgent;
import bb.common.box.AccountingBox;

import java.util.Date;
import java.util.Map;

/**
 * Implements the accounting box by delegating accounts payable and receivable operations
 * (checks, check runs, receivable payments, payment runs, credit memos and related summaries)
 * to the DAO and executer classes, translating database and business errors into invoke exceptions.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox {

    /**
     * Results are paged by startIndex and count, and both values go to the DAO unchecked.
     */
    @Override
    public java.util.Collection<bb.common.ApCheckRunListResult> findApCheckRunByDate(java.util.Date fromDate, java.util.Date toDate,
            String checkNumber, String vendorNo, String debitAccountNo,
            String creditAccountNo, String dateCondition, int startIndex,
            int count) throws InvokeException {
        try {
            // Every method builds a new DAO or executer around getBB2Account() for that call
            // alone, so no state carries over between calls. Only the checked DB or business
            // exception is wrapped; runtime exceptions pass through as they are.
            return new AccountAPCheckRunDao(getBB2Account()).findApCheckRunByDate(fromDate, toDate, checkNumber, vendorNo,
                    debitAccountNo, creditAccountNo, dateCondition, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getApCheckRunCountByDate(java.util.Date fromDate, java.util.Date toDate,
            String checkNumber, String vendorNo, String debitAccountNo,
            String creditAccountNo, String dateCondition)
            throws InvokeException {
        try {
            // This count takes the same filters as findApCheckRunByDate, without startIndex and
            // count, so it can size the pages for that query.
            return new AccountAPCheckRunDao(getBB2Account()).getApCheckRunCountByDate(fromDate, toDate, checkNumber, vendorNo,
                    debitAccountNo, creditAccountNo, dateCondition);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountPayableCheckRunVO> findAPCheckRunsByCheckRunNumberLike(String checkRunNumber,
            int startIndex, int count) throws InvokeException {
        try {
            return new AccountAPCheckRunDao(getBB2Account()).findAPCheckRunsByCheckRunNumberLike(checkRunNumber, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAPCheckRunsCountByCheckRunNumberLike(String checkRunNumber)
            throws InvokeException {
        try {
            return new AccountAPCheckRunDao(getBB2Account()).getAPCheckRunsCountByCheckRunNumberLike(checkRunNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String setupAPWireTransfer(WireTransferAgent acc) throws InvokeException {
        try {
            // The executer's result is cast to String. A result of another type throws
            // ClassCastException, which is not a BizException, so it reaches the caller without
            // being wrapped in an InvokeException.
            return (String) (new SetUpAPWireTransferExecuter(acc, getBB2Account())).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountPayableCheckRunItemVO> findCheckRunItemByCheckNo(String checkRunNo, String checkNo,
            String vendorNo) throws InvokeException {
        try {
            return new AccountAPCheckRunDao(getBB2Account()).findCheckRunItemByCheckNo(checkRunNo, checkNo, vendorNo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public AccountPayableCheckVO addSingleCheck(MakeCheckAgent acc) throws InvokeException {
        try {
            // Single checks are created through MakeCheckExecuter, but they are updated and
            // deleted directly through AccountAPCheckDao at 124 and 134. Only BizException is
            // translated here.
            return (AccountPayableCheckVO) (new MakeCheckExecuter(acc, getBB2Account())).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteAccountPayableCheck(AccountPayableCheckVO vo)
            throws InvokeException {
        try {
            (new AccountAPCheckDao(getBB2Account())).deleteAccountPayableCheck(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void updateAccountPayableCheck(AccountPayableCheckVO vo)
            throws InvokeException {
        try {
            (new AccountAPCheckDao(getBB2Account())).updateAccountPayableCheck(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllAccountPayableChecksCount() throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).getAllAccountPayableChecksCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountPayableCheckVO> findAllAccountPayableChecks(int startIndex, int count)
            throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).findAllAccountPayableChecks(startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckNumber(
            String cheque, int startIndex, int count) throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).findAccountPayableChecksByCheckNumber(cheque, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAccountPayableChecksCountByCheckNumber(String cheque)
            throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).getAccountPayableChecksCountByCheckNumber(cheque);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public AccountPayableCheckVO getAccountPayableCheckByCheckNo(String cheque)
            throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).getAccountPayableCheckByCheckNo(cheque);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckRunNumber(
            String checkRunNumber, int startIndex, int count)
            throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).findAccountPayableChecksByCheckRunNumber(checkRunNumber, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAccountPayableChecksCountByCheckRunNumber(
            String checkRunNumber) throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).getAccountPayableChecksCountByCheckRunNumber(checkRunNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public AccountReceivablePaymentVO addAccountReceivablePayment(AccountReceivablePaymentVO vo)
            throws InvokeException {
        try {
            // The DAO's returned VO is handed back as it is. Whether it is the same object as vo
            // depends on the DAO.
            return new AccountARPaymentDao(getBB2Account()).addAccountReceivablePayment(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteAccountReceivablePayment(AccountReceivablePaymentVO vo)
            throws InvokeException {
        try {
            (new AccountARPaymentDao(getBB2Account())).deleteAccountReceivablePayment(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void updateAccountReceivablePayment(AccountReceivablePaymentVO vo)
            throws InvokeException {
        try {
            (new AccountARPaymentDao(getBB2Account())).updateAccountReceivablePayment(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllAccountReceivablePaymentsCount() throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).getAllAccountReceivablePaymentsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountReceivablePaymentVO> findAllAccountReceivablePayments(int startIndex, int count)
            throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).findAllAccountReceivablePayments(startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentNumberLike(String paymentNumber,
            int startIndex, int count) throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).findARPaymentsByPaymentNumberLike(paymentNumber, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARPaymentsCountByPaymentNumberLike(String paymentNumber)
            throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).getARPaymentsCountByPaymentNumberLike(paymentNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public AccountReceivablePaymentVO getARPaymentByPk(Long pk) throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).getARPaymentByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentRunNumber(String paymentRunNumber,
            int startIndex, int count) throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).findARPaymentsByPaymentRunNumber(paymentRunNumber, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARPaymentsCountByPaymentRunNumber(String paymentRunNumber)
            throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).getARPaymentsCountByPaymentRunNumber(paymentRunNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(String paymentRunNo, String paymentNo,
            String customerId) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).findPaymentRunItemByPaymentNo(paymentRunNo, paymentNo,
                    customerId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    @Override
    public AccountsReceivableVO getCMByPk(String pk) throws InvokeException {
        try {
            // The interface name says get, but the DAO method it calls is findCMByPk. Whatever
            // that finder returns for an unknown key is returned unchanged.
            return new AccountARDao(getBB2Account()).findCMByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountsReceivableInfoVO> findCMsByCMNumber(String invoiceNumber, int startIndex,
            int count) throws InvokeException {
        try {
            return new AccountARDao(getBB2Account()).findCMsByCMNumber(invoiceNumber, startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getCMsCountByCMNumber(String invoiceNumber)
            throws InvokeException {
        try {
            return new AccountARDao(getBB2Account()).getCMsCountByCMNumber(invoiceNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountsReceivableInfoVO> findCMsByCustomerId(String customerId, int startIndex, int count)
            throws InvokeException {
        try {
            return new AccountARDao(getBB2Account()).findCMsByCustomerId(customerId, startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getCMsByCustomerIdCount(String customerId) throws InvokeException {
        try {
            return new AccountARDao(getBB2Account()).getCMsByCustomerIdCount(customerId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getCMByDateCount(String invoiceId, String customerId, String status, String accountNumber,
            String companyUnitId, boolean isInvoiceDate, Date beginDate,
            Date endDate, Map clientMap) throws InvokeException {
        try {
            // clientMap is passed through untouched. findCMByDate at 388 takes the same map, so
            // the count and the page use the same client filter only if callers pass the same map
            // to both.
            return new AccountARDao(getBB2Account()).getCMByDateCount(invoiceId, customerId, status, accountNumber,
                    companyUnitId, isInvoiceDate, beginDate, endDate, clientMap);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountsReceivableInfoVO> findCMByDate(String invoiceId, String customerId, String status,
            String accountNumber, String companyUnitId, boolean isInvoiceDate, Date beginDate, Date endDate, Map clientMap,
            int startIndex, int count) throws InvokeException {
        try {
            return new AccountARDao(getBB2Account()).findCMByDate(invoiceId, customerId, status, accountNumber, companyUnitId,
                    isInvoiceDate, beginDate, endDate, clientMap, startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getCMItemByDateCount(String partNumberLike, String partType, String customerId, String status,
            String accountNumber, String companyUnitId, boolean isInvoiceDate,
            Date beginDate, Date endDate) throws InvokeException {
        try {
            // The credit memo item count passes Boolean.FALSE and three nulls in fixed slots after
            // partType, so callers cannot set those filters here. findCMItemByDate at 414 fixes
            // the same slots, so a page and its total cover the same rows as long as both calls
            // change together.
            return new AccountARDao(getBB2Account()).getCMItemByDateCount(partNumberLike, partType, Boolean.FALSE,
                    customerId, null, null, null, status, accountNumber, companyUnitId, isInvoiceDate, beginDate,
                    endDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<InvoiceItemListResult> findCMItemByDate(String partNumberLike, String partType, String customerId,
            String status, String accountNumber, String companyUnitId,
            boolean isInvoiceDate, Date beginDate, Date endDate,
            int startIndex, int count) throws InvokeException {
        try {
            // This call takes one more fixed null, between status and accountNumber, than the
            // count call at 400. When a filter is added to one of the two, add it to the other in
            // the matching position, or paged results and their total will disagree.
            return new AccountARDao(getBB2Account()).findCMItemByDate(partNumberLike, partType, Boolean.FALSE, customerId,
                    null, null, null, status, null, accountNumber, companyUnitId, isInvoiceDate, beginDate, endDate,
                    startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<MonthSoOrArByCustomerResult> findMonthCMByCustomer(java.util.Date beginDate, java.util.Date endDate,
            String arStatus, String customerId, Map strictMap,
            int startIndex, int number) throws InvokeException {
        try {
            // The constant "AccountsReceivable" and the two true flags are always passed here, at
            // 438 and at 449. They tie this month-by-customer view to receivables, while callers
            // still choose the dates, the status and the customer. Keep the three calls in step so
            // rows, count and sums describe the same set.
            return new InfoCenterDao(getBB2Account()).findMonthSoOrArByCustomer(beginDate, endDate, arStatus, customerId,
                    "AccountsReceivable", true, true, strictMap, startIndex, number);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getMonthCMByCustomerCount(java.util.Date beginDate, java.util.Date endDate, String arStatus,
            String customerId) throws InvokeException {
        try {
            // Unlike the find and sum calls, this count takes no strictMap. A map that narrows the
            // rows at 427 or 449 does not narrow this count.
            return new InfoCenterDao(getBB2Account()).getMonthSoOrArByCustomerCount(beginDate, endDate, arStatus,
                    customerId, "AccountsReceivable", true, true);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Map<String, java.math.BigDecimal> getMonthCMByCustomerSum(java.util.Date beginDate, java.util.Date endDate,
            String arStatus, String customerId, Map strictMap) throws InvokeException {
        try {
            // Returns the month totals as a map keyed by String, built from the same receivable
            // arguments as 427.
            return new InfoCenterDao(getBB2Account()).findSoOrArMonthMoneyByCustomerId(beginDate, endDate, arStatus,
                    customerId, "AccountsReceivable", true, true, strictMap);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String setupReceivablePayment(ArPaymentRunItemAgent acc) throws InvokeException {
        try {
            // As at 96, only a BizException from the executer becomes an InvokeException. A failed
            // cast of the result is not wrapped.
            return (String) (new SetUpReceivableExecuter(acc, getBB2Account())).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String updatePaymentRun(ARPaymentRunVO vo) throws InvokeException {
        try {
            // The payment run update goes through an executer rather than a DAO. Its String result
            // is cast the same way as at 96.
            return (String) (new UpdatePaymentRunExecuter(vo, getBB2Account())).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String receivePaymentFromPaymentRunExecuter(String paymentRunNumber, boolean isArp) throws InvokeException {
        try {
            // isArp is passed unchanged to the executer, along with the run number. This method
            // does not check either value.
            return (String) (new ReceivePaymentByPaymentRunExecuter(paymentRunNumber, isArp, getBB2Account()))
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteARPaymentRun(ARPaymentRunVO vo) throws InvokeException {
        // The payment run is deleted directly through the DAO, with no executer involved.
        try {
            (new AccountARPaymentRunDao(getBB2Account())).deleteARPaymentRun(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).getPaymentRunItemTotal(paymentRunNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllARPaymentRunsCount() throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).getAllARPaymentRunsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<ARPaymentRunVO> findAllARPaymentRuns(int startIndex, int count) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).findAllARPaymentRuns(startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ARPaymentRunVO getARPaymentRunByPk(String paymentRunNumber) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).getARPaymentRunByPk(paymentRunNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(String paymentRunNumberLike, int startIndex,
            int count) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).findARPaymentRunsByPaymentNumberLike(paymentRunNumberLike,
                    startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARPaymentRunsCountByPaymentNumberLike(String paymentRunNumberLike) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).getARPaymentRunsCountByPaymentNumberLike(paymentRunNumberLike);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    @Override
    public java.util.Collection<ARPaymentRunListResult> findArPaymentByDate(java.util.Date fromDate,
            java.util.Date toDate, String paymentNumber, String customerId, String debitAccount,
            String creditAccount, Map map, int startIndex, int count)
            throws InvokeException {
        try {
            // The map is forwarded unchanged, as are the other filters. getArPaymentCountByDate at
            // 578 and getArPaymentByDateTotal at 566 take the same filters, so totals and counts
            // match a page only when they get identical arguments.
            return new AccountARPaymentRunDao(getBB2Account()).findArPaymentByDate(fromDate, toDate, paymentNumber,
                    customerId, debitAccount, creditAccount, map, startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<ARPaymentRunListResult> getArPaymentByDateTotal(java.util.Date fromDate,
            java.util.Date toDate, String paymentNumber, String customerId, String debitAccount,
            String creditAccount, Map map) throws InvokeException {
        try {
            // Totals are returned as a collection of list results rather than a single number.
            return new AccountARPaymentRunDao(getBB2Account()).getArPaymentByDateTotal(fromDate, toDate,
                    paymentNumber, customerId, debitAccount, creditAccount, map);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getArPaymentCountByDate(java.util.Date fromDate, java.util.Date toDate,
                                       String paymentNumber, String customerId, String debitAccount, String creditAccount, Map map)
            throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).getArPaymentCountByDate(fromDate, toDate,
                    paymentNumber, customerId, debitAccount, creditAccount, map);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
}
