package bb.access.bean;

import bb.access.dao.AccountARDao;
import bb.access.dao.TempArApDao;
import bb.biz.acc.executer.AddInvoiceWithoutShipperExecuter;
import bb.biz.acc.executer.MakeInvoiceWithShipperExecuter;
import bb.biz.acc.executer.MakeInvoiceWithShipperItemsExecuter;
import bb.biz.acc.executer.MakeUnbilledWithShipperItemsExecuter;
import bb.biz.acc.executer.PostSingleCheckExecuter;
import bb.biz.acc.executer.ReceivePaymentExecuter;
import bb.biz.acc.executer.ReceivePaymentWithMultiplePrepayExecuter;
import bb.biz.acc.executer.ReceivePaymentWithPrepayExecuter;
import bb.biz.acc.executer.UpdateInvoiceExecuter;
import bb.common.AccountAgingTotalResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableItemResult;
import bb.common.AccountsReceivableItemVOResult;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvoiceItemListResult;
import bb.common.InvokeException;
import bb.common.MakeInvoiceAgent;
import bb.common.PartPK;
import bb.common.PaymentAgent;
import bb.common.PostCheckAgent;
import bb.common.SalesMarginListResult;
import bb.common.SalesTaxListResult;
import bb.common.ShipperInfoVO;
import bb.common.ShipperVO;
import bb.common.box.AccountingBox;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Accounting access methods that delegate receivables, payments, invoices and
 * sales reports to the DAO and executer layers.
 */
public class AccountingAccessBean extends BasicBean  implements AccountingBox {

	public AccountingAccessBean(BB2Account account) {
        super(account);
    }

    /**
     * Write operations go through executers, which may throw BizException; that is rewrapped as
     * InvokeException so callers of AccountingBox see one exception type. The returned String is
     * an unchecked cast of the executer's result, so a different result type would fail here with
     * ClassCastException.
     */
    @Override
    public String addARWithoutShipper(AccountsReceivableVO vo)
            throws InvokeException {
        try {
            AddInvoiceWithoutShipperExecuter e = new AddInvoiceWithoutShipperExecuter(
                    vo, this.getBB2Account());
            return (String) e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Same pattern as addARWithoutShipper, but the source is a MakeInvoiceAgent built from a
     * shipper rather than a bare receivable.
     */
    @Override
    public String addARWithShipper(MakeInvoiceAgent agent)
            throws InvokeException {
        try {
            MakeInvoiceWithShipperExecuter e = new MakeInvoiceWithShipperExecuter(
                    agent, this.getBB2Account());
            return (String) e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Item-level variant of addARWithShipper; the result is cast to String in the same way.
     */
    @Override
    public String addARWithShipperItems(MakeInvoiceAgent agent)
            throws InvokeException {
        try {
            MakeInvoiceWithShipperItemsExecuter e = new MakeInvoiceWithShipperItemsExecuter(
                    agent, this.getBB2Account());
            return (String) e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Uses the same MakeInvoiceAgent input as the invoice builders but runs
     * MakeUnbilledWithShipperItemsExecuter instead.
     */
    @Override
    public String makeUnbilledWithShipperItems(MakeInvoiceAgent agent)
            throws InvokeException {
        try {
            MakeUnbilledWithShipperItemsExecuter e = new MakeUnbilledWithShipperItemsExecuter(
                    agent, this.getBB2Account());
            return (String) e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The three payment methods differ only in which executer they run. Choose the prepay or
     * multiple-prepay form according to how the PaymentAgent was filled.
     */
    @Override
    public void addArPayment(PaymentAgent arPaymentAgent)
            throws InvokeException {
        try {
            ReceivePaymentExecuter receive = new ReceivePaymentExecuter(
                    arPaymentAgent, this.getBB2Account());
            receive.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void addARPaymentWithPrepay(PaymentAgent arPaymentAgent)
            throws InvokeException {
        try {
            ReceivePaymentWithPrepayExecuter e = new ReceivePaymentWithPrepayExecuter(
                    arPaymentAgent, this.getBB2Account());
            e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void addARPaymentWithMultiplePrepay(PaymentAgent arPaymentAgent)
            throws InvokeException {
        try {
            ReceivePaymentWithMultiplePrepayExecuter e = new ReceivePaymentWithMultiplePrepayExecuter(
                    arPaymentAgent, this.getBB2Account());
            e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Deletion calls the DAO directly, with no executer, so only DBAccessException is wrapped
     * here. This differs from updateAR, which goes through UpdateInvoiceExecuter.
     */
    @Override
    public void deleteAR(AccountsReceivableVO vo) throws InvokeException {
        try {
            new AccountARDao(this.getBB2Account()).deleteAR(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Updates run through an executer, and its BizException is wrapped like the other writes.
     */
    @Override
    public void updateAR(AccountsReceivableVO vo) throws InvokeException {
        try {
            UpdateInvoiceExecuter e = new UpdateInvoiceExecuter(vo, this
                    .getBB2Account());
            e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isInvoiceExist(String invoiceNumber) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .isInvoiceExist(invoiceNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The argument is named invoiceNumber but is checked against credit memos.
     */
    @Override
    public boolean isCreditMemoExist(String invoiceNumber)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .isCreditMemoExist(invoiceNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void postCheck(PostCheckAgent agent) throws InvokeException {
        try {
            PostSingleCheckExecuter e = new PostSingleCheckExecuter(agent, this
                    .getBB2Account());
            e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllAccountsReceivablesCount() throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getAllAccountsReceivablesCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Map<String, BigDecimal> findCurrentFiscalYearARByMonth()
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findCurrentFiscalYearARByMonth();

        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Map<String, BigDecimal> findCurrentFiscalYearARGrossMarginByMonth()
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findCurrentFiscalYearARGrossMarginByMonth();

        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public AccountsReceivableVO findARByPk(String pk) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findARByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * firstIndex and maxLength page the result. Pair this method with getOpenARsCount, which takes
     * the same filters, when sizing pages.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findOpenARs(int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findOpenARs(
                    firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountsReceivableVO> findARs(String customerId,
            Date fromDate, Date toDate) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findARs(customerId,
                    fromDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenARsCount() throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).getOpenARsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The interface method name is spelled findAllARInvoicces, while the DAO call is
     * findAllARInvoices; the interface spelling must be kept to match AccountingBox.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findAllARInvoicces(
            int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findAllARInvoices(
                    firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllARInvoicesCount() throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getAllARInvoicesCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * moreParameters is a raw Map passed straight to the DAO. getARsByCustomerIdCount must receive
     * the same map for counts and pages to agree.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findARsByCustomerId(
            String customerId, Map moreParameters, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findARsByCustomerId(
                    customerId, moreParameters, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARsByCustomerIdCount(String customerId, Map moreParameters)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getARsByCustomerIdCount(customerId, moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountingTotalMoneyResult> findARsTotalMoneyByCustomerId(
            String customerId) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findARsTotalMoneyByCustomerId(customerId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney()
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getPastDueARsTotalMoney();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountsReceivableInfoVO> findPastDueARs(int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findPastDueARs(
                    firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPastDueARsCount() throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).getPastDueARsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The part and date range must match the arguments given to getARItemCountByPartAndDate for
     * paging to be consistent.
     */
    @Override
    public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(
            Date fromDate, Date toDate, BB2Part part, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findARItemByPartAndDate(fromDate, toDate, part,
                            firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARItemCountByPartAndDate(Date fromDate, Date toDate,
            BB2Part part) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getARItemCountByPartAndDate(fromDate, toDate, part);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paired with getARsCountByInvoiceNumber; both take the same invoiceNumber and status filters.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findARsByInvoiceNumber(
            String invoiceNumber, String status, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findARsByInvoiceNumber(invoiceNumber, status, firstIndex,
                            maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARsCountByInvoiceNumber(String invoiceNumber, String status)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getARsCountByInvoiceNumber(invoiceNumber, status);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(
            int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findAllARWithoutTracking(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The unfiltered overload above takes only paging. The count method pairs with this filtered
     * overload.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(
            String customerId, Date startDate, Date endDate, String shippedby,
            String salesman, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findAllARWithoutTracking(customerId, startDate, endDate,
                            shippedby, salesman, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllARWithoutTrackingCount(String customerId, Date startDate,
            Date endDate, String shippedby, String salesman)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getAllARWithoutTrackingCount(customerId, startDate,
                            endDate, shippedby, salesman);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountAgingTotalResult> findAccountAgingTotalResult(
            String[] includeIds, String[] excludeIds, boolean showSubaddress,
            boolean useAsOf, Date asOf) throws InvokeException {
        try {
            // The aging report and its count are read through TempArApDao instead of AccountARDao.
            // Both calls pass the current account's user name as the final argument, so the two
            // results are scoped to the same user.
            return new TempArApDao(this.getBB2Account())
                    .findAccountAgingTotalResult(includeIds, excludeIds,
                            showSubaddress, useAsOf, asOf, getBB2Account()
                                    .getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAccountAgingTotalResultCount(String[] includeIds,
            String[] excludeIds, boolean useAsOf, Date asOf)
            throws InvokeException {
        try {
            // Unlike findAccountAgingTotalResult, this count takes no showSubaddress flag. Callers
            // pairing a page with a count should not expect the count to reflect that option.
            return new TempArApDao(this.getBB2Account())
                    .getAccountAgingTotalResultCount(includeIds, excludeIds,
                            useAsOf, asOf, getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * The count for this list is getShipperWithOutInvoiceCount, which takes the same filters
     * without paging.
     */
    @Override
    public Collection<ShipperInfoVO> findShipperWithOutInvoice(
            String customerId, String shippedBy, String salesMan,
            String currency, Date fromDate, Date toDate, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findShipperWithOutInvoice(customerId, shippedBy, salesMan,
                            currency, fromDate, toDate, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This variant also filters on salesOrderNumber, but getShipperWithOutInvoiceCount has no such
     * parameter, so its count may not match this list.
     */
    @Override
    public Collection<ShipperVO> findShipperWithItemsWithOutInvoice(
            String customerId, String shippedBy, String salesMan,
            String currency, Date fromDate, Date toDate,
            String salesOrderNumber, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findShipperWithItemsWithOutInvoice(customerId, shippedBy,
                            salesMan, currency, fromDate, toDate,
                            salesOrderNumber, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Unlike its siblings, this method declares throws Exception. Only DBAccessException is
     * wrapped in InvokeException; any other checked exception from the DAO reaches callers
     * unwrapped.
     */
    @Override
    public Collection<ShipperVO> findShipperWithItemsWithOutUnbilled(
            String customerId, String shippedBy, String salesMan,
            String currency, Date fromDate, Date toDate, int firstIndex,
            int maxLength) throws Exception
    {
        try {

            return new AccountARDao(this.getBB2Account())
                    .findShipperWithItemsWithOutUnbilled(customerId, shippedBy,
                            salesMan, currency, fromDate, toDate, firstIndex,
                            maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getShipperWithOutInvoiceCount(String customerId,
            String shippedBy, String salesMan, String currency, Date fromDate,
            Date toDate) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getShipperWithOutInvoiceCount(customerId, shippedBy,
                            salesMan, currency, fromDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountsReceivableItemVOResult> findAccountsReceivableItemVOResultbyInvoiceNumber(
            String invoiceNumber) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findAccountsReceivableItemVOResultbyInvoiceNumber(invoiceNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The first boolean controls whether pnLike is used as a pattern, and customerLike does the
     * same for customerId. The field name isCludeCmNumber is kept as declared.
     */
    @Override
    public int getInvoiceByDateCount(String pnLike, boolean partNumberlike,

    String pa, String pf, String productCode, String customerId,
            boolean customerLike, String invoiceBy, String status,
            String dateType, String accountNumber, String companyUnitId,
            boolean isCludeCmNumber,
            Date fromDate, Date toDate,
            BigDecimal lessThanMargin, BigDecimal highThanMargin,
            boolean billAndHold, Map moreParameters) throws InvokeException {
        try {
            // The two nulls fill DAO parameters that this interface does not expose, so those
            // filters are never applied through this method. The remaining arguments must stay in
            // the DAO's positional order, because several neighbouring parameters share the type
            // String or boolean and a swap would still compile.
            return new AccountARDao(this.getBB2Account()).getInvoiceByDateCount(
                    pnLike, partNumberlike, pa, pf, productCode, customerId,
                    customerLike, null, null, invoiceBy, status, dateType,
                    accountNumber, companyUnitId, isCludeCmNumber, fromDate,
                    toDate, lessThanMargin, highThanMargin, billAndHold,
                    moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<InvoiceItemListResult> findInvoiceByDate(
            String partNumberLike, boolean partNumberlike,

            String partType, String pf, String productCode, String customerId,
            boolean customerLike, String invoiceBy, String status,
            String dateType, String accountNumber, String companyUnitId,
            boolean isCludeCmNumber,
            Date fromDate, Date toDate, BigDecimal lessThanMargin,
            BigDecimal highThanMargin,
            boolean billAndHold, Map moreParameters, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            // The nulls after customerLike are passed for the same two unexposed DAO filters as in
            // getInvoiceByDateCount. Keep both calls aligned so the row count and the page of rows
            // use the same criteria.
            return new AccountARDao(this.getBB2Account()).findInvoiceByDate(
                    partNumberLike, partNumberlike, partType, pf, productCode,
                    customerId, customerLike,null,null, invoiceBy, status, dateType,
                    accountNumber, companyUnitId, isCludeCmNumber, fromDate,
                    toDate, lessThanMargin, highThanMargin, billAndHold,
                    moreParameters, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    @Override
    public Collection<AccountingTotalMoneyResult> findARTotalMoneyByDate(
            String arNumber, String pnLike, boolean partNumberLike, String pa,
            String productCode, String customerId, boolean customerLike,
            String invoiceBy, String status, String dateType,
            String accountNumber, String companyUnitId,
            boolean isCludeCmNumber,
            Date fromDate, Date toDate, BigDecimal lessThanMargin,
            BigDecimal highThanMargin,
            boolean billAndHold, Map moreParameters) throws InvokeException {
        try {
            // The DAO total takes an extra argument after productCode, which is passed as null,
            // and two more nulls after customerLike. The pf filter accepted by findInvoiceByDate
            // and getInvoiceByDateCount has no parameter here, so totals can differ from the
            // listed rows when pf is set.
            return new AccountARDao(this.getBB2Account())
                    .getInvoiceByDateTotal(arNumber, pnLike, partNumberLike,
                            pa, productCode, null, customerId, customerLike,
                            null,null, invoiceBy, status, dateType, accountNumber,
                            companyUnitId, isCludeCmNumber, fromDate, toDate,
                            lessThanMargin, highThanMargin, billAndHold,
                            moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    @Override
    public Collection<InvoiceItemListResult> findOpenInvoiceItemsByPartPK(
            PartPK partPk, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findOpenInvoiceItemsByPartPK(partPk, firstIndex,
                            maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenInvoiceItemsByPartPKCount(PartPK partPk)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getOpenInvoiceItemsByPartPKCount(partPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<InvoiceItemListResult> findInvoiceItemsByPartPK(
            PartPK partPk, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findInvoiceItemsByPartPK(partPk, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getInvoiceItemsByPartPKCount(PartPK partPk)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getInvoiceItemsByPartPKCount(partPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * reportType and isCM must match the values given to findSalesTaxByDate and
     * findSalesTaxTotalMoneyByDate so that the count, the page and the totals cover the same rows.
     */
    @Override
    public int getSalesTaxByDateCount(String dateType, Date fromDate,
            Date toDate,String reportType, boolean isCM) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).getSalesTaxByDateCount(
                    dateType, fromDate, toDate,reportType, isCM);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * orderBy affects only the row order of the page; the count and total methods take no such
     * argument.
     */
    @Override
    public Collection<SalesTaxListResult> findSalesTaxByDate(String dateType,
            Date fromDate, Date toDate, String orderBy,String reportType, boolean isCM, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findSalesTaxByDate(
                    dateType, fromDate, toDate, orderBy,reportType, isCM, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountingTotalMoneyResult> findSalesTaxTotalMoneyByDate(
            String dateType, Date fromDate, Date toDate,String reportType, boolean isCM)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findSalesTaxTotalMoneyByDate(dateType, fromDate, toDate,reportType,
                            isCM);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paged by firstIndex and maxLength. No matching count method is offered here.
     */
    @Override
    public Collection<SalesMarginListResult> findGrossMarginByID(Date fromDate,
            Date toDate, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findGrossMarginByID(
                    fromDate, toDate, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
}
