package bb.access.bean;
import bb.access.dao.QuoteDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.SgClientProgramDao;
import bb.biz.sales.executer.AddQuoteExecuter;
import bb.biz.sales.executer.AddSalesOrderExecuter;
import bb.biz.sales.executer.CancelSaleOrderExecuter;
import bb.biz.sales.executer.CopyQuoteExecuter;
import bb.biz.sales.executer.CopyQuoteToSalesOrderExecuter;
import bb.biz.sales.executer.CreateQOExchangeExecuter;
import bb.biz.sales.executer.CreateQuoteOrderByExchangeExecuter;
import bb.biz.sales.executer.CreateSalesOrderByExchangeExecuter;
import bb.biz.sales.executer.InitQuoteItemExecuter;
import bb.biz.sales.executer.QuoteForCustRequestForQuoteExecuter;
import bb.biz.sales.executer.ReviewQuoteExecuter;
import bb.biz.sales.executer.UpdateQuoteExecuter;
import bb.biz.sales.executer.UpdateSalesOrderExecuter;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.PO2SOExchange;
import bb.common.PartPK;
import bb.common.QOExchange;
import bb.common.Quote2QuoteAgent;
import bb.common.QuoteDocumentVO;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.RunningAccountOrderVO;
import bb.common.SGCustRequestForQuoteListResult;
import bb.common.SGCustRequestForQuoteResult;
import bb.common.SalesOrderVO;
import bb.common.box.SalesBox;
import bb.common2.BB2Account;
import bb.doc.FTPQTDocDeleteExecuter;
import bb.doc.FTPQTDocDownloadExecuter;
import bb.doc.FTPQTDocUploadExecuter;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Facade over the sales DAOs and executers. Each call builds a fresh DAO or executer bound to the
 * account given here. It rethrows BizException and DBAccessException as InvokeException. Runtime
 * exceptions, including a ClassCastException from a cast on an executer result, pass through
 * unwrapped.
 */
public class SalesAccessBean extends BasicBean implements SalesBox {
    /**
     * Constructor of <code>SalesAccessBean</code> with <code>BB2Account</code> parameter.
     */
    public SalesAccessBean(BB2Account account) {
        // The base class keeps the account. Every DAO and executer created below gets it through
        // getBB2Account() at call time.
        super(account);
    }

    /**
     * Create QuoteOrder based on the exchange.
     *
     * @param exchange -
     * @return The QuoteOrder instance created.
     * @throws InvokeException if errors occur.
     * @see bb.common.QOExchange
     */
    public QuoteVO createQuoteOrderByExchange(QOExchange exchange) throws InvokeException {

        try {
            // execute() returns Object, so the cast ties this method to the executer's result
            // type. Changing that type surfaces as an unwrapped ClassCastException here.
            return (QuoteVO) new CreateQuoteOrderByExchangeExecuter(exchange, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Create a Quote-Order exchange for the given QuoteOrder ID.
     *
     * @param qoNumber -
     * @return Quote-Order exchange
     * @throws InvokeException if errors occurs.
     * @see bb.common.QOExchange
     */

    public QOExchange createQOExchange(String qoNumber) throws InvokeException {
        try {
            // Builds the exchange from an existing quote number. createQuoteOrderByExchange takes
            // an exchange of this type as input.
            return (QOExchange) new CreateQOExchangeExecuter(qoNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }


    /**
     * Update the given quote items
     *
     * @param qo The quote item list
     * @throws InvokeException if cannot update the given quote items.
     */
    public void updateQuote(List<QuoteItemVO> qo) throws InvokeException {
        try {
            // Writes the item list straight through the DAO with no executer. Unlike
            // updateQuote(QuoteVO), no business-rule step runs here, and only DBAccessException is
            // wrapped.
            new QuoteDao(getBB2Account()).updateQItem(qo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paged read: firstIndex and maxLength go to the DAO unchanged. getAllQuoteCount supplies the
     * total for the same set. The other find/count pairs below follow this same pattern.
     */
    public Collection findAllQuotes(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findAllQuotes(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getAllQuoteCount() throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getAllQuotesCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public QuoteVO getQuoteById(String qtNumber) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuoteById(qtNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findAllOpenQuote(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findAllOpenQuote(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public int getAllOpenQuotesCount() throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getAllOpenQuotesCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public Collection findQuoteByQuoteNumberLike(String qtNumberLike, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findQuoteByQuoteNumberLike(qtNumberLike, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Despite the get prefix, this returns a count, namely the total for
     * findQuoteByQuoteNumberLike with the same pattern.
     */
    public int getQuoteByQuoteNumberLike(String qtNumberLike) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuoteCountByQuoteNumberLike(qtNumberLike);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public Collection findQuoteByAddressId(String id, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findQuoteByAddressId(id, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public int getQuotesCountByAddressId(String id) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuotesCountByAddressId(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public Collection findOpenQuoteByAddressId(String id, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findOpenQuoteByAddressId(id, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getOpenQuotesCountByAddressId(String id) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getOpenQuotesCountByAddressId(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public List findAllPastedQuotes(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findAllPastedQuotes(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public int getAllPastedQuotesCount() throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getAllPastedQuotesCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public QuoteVO addQuote(QuoteVO vo) throws InvokeException {
        try {
            return (QuoteVO) new AddQuoteExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Overload of updateQuote. Passing a whole QuoteVO runs UpdateQuoteExecuter, whose failures
     * arrive as BizException rather than DBAccessException.
     */
    public QuoteVO updateQuote(QuoteVO vo) throws InvokeException {
        try {
            return (QuoteVO) new UpdateQuoteExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }

    }


    public QuoteVO quoteForCRFQ(String crfqNumber) throws InvokeException {
        try {
            // Creates a quote from a customer request-for-quote number through the executer. The
            // quote it produces is returned as is.
            return (QuoteVO) new QuoteForCustRequestForQuoteExecuter(crfqNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }


    public QuoteItemVO initQuoteItem(QuoteVO soVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws InvokeException {
        try {
            // isTool and quantity are forwarded untouched. Validating quantity, for example zero
            // or negative, is left to InitQuoteItemExecuter.
            return (QuoteItemVO) new InitQuoteItemExecuter(soVo, partPk, quantity, isTool, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }


    /**
     * Review the quote by the given quote number.
     *
     * @param qtNumber - The quote number
     * @throws InvokeException if errors occur in the business logic.
     */
    public QuoteVO reviewQuote(String qtNumber) throws InvokeException {
        try {
            // Returns the reviewed quote as produced by ReviewQuoteExecuter. Business-rule
            // failures surface as InvokeException.
            return (QuoteVO) new ReviewQuoteExecuter(qtNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Close the given pasted quotes.
     *
     * @param qtNumbers The quote numbers that are to be closed.
     * @throws InvokeException if cannot close the given quotes.
     */
    public void closePastedQuotes(String[] qtNumbers) throws InvokeException {

        try {
            // Closes the quotes through a single DAO call with no executer step. What happens with
            // an empty or null array is decided by QuoteDao.
            new QuoteDao(getBB2Account()).closePastedQuotes(qtNumbers);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Copy a quote to another one.
     *
     * @throws InvokeException if errors occur
     * @see Quote2QuoteAgent
     */
    public String copyQuoteToQuote(Quote2QuoteAgent agent) throws InvokeException {
        try {
            // Returns the executer's String result. The source and target of the copy are
            // described entirely by the agent.
            return (String) new CopyQuoteExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findQuoteItemByAddressId(addressId, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getQuoteItemCountByAddressId(String addressId) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuoteItemCountByAddressId(addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public Collection findOpenQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findOpenQuoteItemByAddressId(addressId, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getOpenQuoteItemCountByAddressId(String addressId) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getOpenQuoteItemCountByAddressId(addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public Collection findQuoteItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findQuoteItemByPartPk(pk, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getQuoteItemCountByPartPK(PartPK pk) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuoteItemCountByPartPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public Collection findOpenQuoteItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findOpenQuoteItemByPartPk(partPk, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public int getOpenQuoteItemCountByPartPk(PartPK partPk) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getOpenQuoteItemCountByPartPk(partPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public Collection findQuoteItemByPartLike(String partNumber, String partType, int firstIndex,
                                              int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findQuoteItemByPartLike(partNumber, partType, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getQuoteItemCountByPartLike(String partNumber, String partType) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuoteItemCountByPartLike(partNumber, partType);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }


    public Collection findQuoteItemByDate(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId,
                                          String includeCustomerIds, String excludeCustomerIds, String salesMan,
                                          Date fromDate, Date toDate, String status, String currency, Map moreParameters,
                                          int firstIndex, int maxLength) throws InvokeException {
        try {
            // The fourteen arguments are forwarded in the same order as this method declares them.
            // Adding or reordering a filter means changing this method, the count method and the
            // totals method together.
            return new QuoteDao(getBB2Account()).findQuoteItemByDate(partPk, quoteNumber, customerRFQNumber,
                    customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency, moreParameters, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Same filter list as findQuoteItemByDate, but with no firstIndex or maxLength. The totals
     * cover every matching row, not just one page.
     */
    public Collection findQuoteTotalByDateResults(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency, Map moreParameters) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findTotalByDateResults(partPk, quoteNumber, customerRFQNumber, customerId,
                    includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency, moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


    public int getQuoteItemCountByDate(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId,
                                       String includeCustomerIds, String excludeCustomerIds, String salesMan,
                                       Date fromDate, Date toDate, String status, String currency, Map moreParameters) throws InvokeException {
        try {
            // This must receive exactly the filters given to findQuoteItemByDate, so the count and
            // the pages describe the same rows.
            return new QuoteDao(getBB2Account()).getQuoteItemCountByDate(partPk, quoteNumber, customerRFQNumber,
                    customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency, moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public Collection findCancelledQuoteItem(int firstIndex, int maxLength) throws InvokeException {
        try {
            // Reuses the general date query with every filter null except status, so only
            // "CANCELLED" restricts the result. The arguments are positional, and status is the
            // tenth. Shifting any null moves "CANCELLED" into a different filter without a compile
            // error, because most parameters are Strings.
            return new QuoteDao(getBB2Account()).findQuoteItemByDate(null, null, null, null, null, null, null, null,
                    null, "CANCELLED", null, null, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getCancelledQuoteItemCount() throws InvokeException {
        try {
            // This must keep the same filter values as findCancelledQuoteItem. If the two differ,
            // the total used for paging no longer matches the rows a page can return.
            return new QuoteDao(getBB2Account()).getQuoteItemCountByDate(null, null, null,
                    null, null, null, null, null, null, "CANCELLED", null, null);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public QuoteDocumentVO getQuoteDocumentByID(Long controlNumber) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuoteDocumentByID(controlNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public byte[] downloadQuoteDocument(MiscDocAgent agent) throws InvokeException {
        try {
            // A non-byte[] result fails here with ClassCastException, which is not turned into
            // InvokeException.
            return (byte[]) new FTPQTDocDownloadExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public List<QuoteDocumentVO> deleteQuoteDocument(MiscDocAgent agent) throws InvokeException
    {
        try {
            // The executer returns Object. This unchecked cast is only verified when an element is
            // read, so a wrong element type fails later in the caller, not here.
            return (List<QuoteDocumentVO>) new FTPQTDocDeleteExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public List<QuoteDocumentVO> uploadOrUpdateQuoteDocument(MiscDocAgent agent) throws InvokeException
    {
        try {
            // Same unchecked cast as the delete path. Upload and update share one executer, and
            // which one happens is decided inside it from the agent.
            return (List<QuoteDocumentVO>) new FTPQTDocUploadExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public List<QuoteDocumentVO> findQuoteDocumentInfo(String quoteNumber, int firstIndex, int maxLength) throws InvokeException
    {
        try {
            return new QuoteDao(getBB2Account()).findQuoteDocumentInfo(quoteNumber, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This overload shares its name with the paged lookup but returns the number of matching
     * documents, not the documents. It serves as the page total for that lookup.
     */
    public int findQuoteDocumentInfo(String quoteNumber) throws InvokeException
    {
        try {
            return new QuoteDao(getBB2Account()).findQuoteDocumentInfo(quoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public List<SGCustRequestForQuoteListResult> findNeedQuoteSGCustRequestForQuoteListResults(String crfqNumber,
                                                                                               int firstIndex, int maxLength)
            throws InvokeException
    {
        try {
            // The second DAO argument is always null from here.
            // getNeedQuoteSGCustRequestForQuoteListResultsCount passes null in the same position,
            // so list and count stay aligned.
            return new SgClientProgramDao(getBB2Account()).findNeedQuoteSGCustRequestForQuoteListResults(crfqNumber, null, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getNeedQuoteSGCustRequestForQuoteListResultsCount(String crfqNumber)
            throws InvokeException
    {
        try {
            // Passes the same null as the list method above. If one call starts supplying a value
            // and the other doesn't, the reported count stops matching the listed rows.
            return new SgClientProgramDao(getBB2Account()).getNeedQuoteSGCustRequestForQuoteListResultsCount(crfqNumber, null);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<SGCustRequestForQuoteListResult> findQuoteedSGCustRequestForQuoteListResults(String userEmail,
                                                                                                   String contactName, String custID,
                                                                                                   int firstIndex,
                                                                                                   int maxLength) throws InvokeException {
        try {
            return new SgClientProgramDao(getBB2Account()).findQuoteedSGCustRequestForQuoteListResults(userEmail, contactName, custID, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getQuoteedSGCustRequestForQuoteListResultsCount(String userEmail, String contactName, String custID) throws InvokeException {
        try {
            return new SgClientProgramDao(getBB2Account()).getQuoteedSGCustRequestForQuoteListResultsCount(userEmail, contactName, custID);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public SGCustRequestForQuoteResult getSGCustRequestForQuoteResult(String crfqNumber) throws InvokeException
    {
        try {
            return new SgClientProgramDao(getBB2Account()).getSGCustRequestForQuoteResult(crfqNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public String getUserEmail(String crfqNumber) throws InvokeException
    {
        try {
            return new SgClientProgramDao(getBB2Account()).getUserEmail(crfqNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Add a new SO.
     *
     * @param vo - The content of the SO.
     * @return The new SO created.
     * @throws InvokeException If errors occur in the business logic
     * @see bb.common.SalesOrderVO
     */
    public SalesOrderVO addSalesOrder(SalesOrderVO vo) throws InvokeException {
        try {
            return (SalesOrderVO) new AddSalesOrderExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This overload hands a RunningAccountOrderVO to the same executer that handles SalesOrderVO.
     * The result is still cast to SalesOrderVO, so that executer must return one for both inputs.
     */
    public SalesOrderVO addSalesOrder(RunningAccountOrderVO vo) throws InvokeException {
        try {
            return (SalesOrderVO) new AddSalesOrderExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }

    }


    /**
     * Copy a quote to a new SO
     *
     * @param qtNumber   - The quote number
     * @param needClosed - Whether the quote is to be closed
     * @return The result of the copy
     * @throws InvokeException If errors occur in the business logic
     */
    public String copyQuoteToSalesOrder(String qtNumber, boolean needClosed) throws InvokeException {
        try {
            // needClosed is passed through to the executer, which decides whether the source quote
            // is closed. The returned String is whatever that executer yields.
            return (String) new CopyQuoteToSalesOrderExecuter(qtNumber, needClosed, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Exchange a PO to a SO
     *
     * @return The SO created
     * @throws InvokeException If errors occur in the business logic
     */
    public SalesOrderVO createSalesOrderByExchange(PO2SOExchange exchange) throws InvokeException {
        try {
            // The PO-to-SO mapping is carried by the exchange object. This method only runs the
            // executer and casts its result.
            return (SalesOrderVO) new CreateSalesOrderByExchangeExecuter(exchange, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Update the SO with the given content.
     *
     * @param vo - The content of the SO.
     * @return The result of the update.
     * @throws InvokeException If errors occur in the business logic
     * @see bb.common.SalesOrderVO
     */
    public String updateSalesOrder(SalesOrderVO vo) throws InvokeException {
        try {
            // The update reports its outcome as a String, not as the updated SalesOrderVO.
            return (String) new UpdateSalesOrderExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Cancel the SO
     *
     * @return The result of the cancellation
     * @throws InvokeException If errors occur in the business logic
     */
    public String cancelSalesOrder(String soNumber) throws InvokeException {
        try {
            // Cancellation rules live in CancelSaleOrderExecuter. The String it returns is passed
            // back unchanged.
            return (String) new CancelSaleOrderExecuter(soNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public boolean isSalesOrderExist(String soNumber) throws InvokeException {
        try {
            // A database failure raises InvokeException rather than returning false. Callers can
            // therefore tell "missing" apart from "could not check".
            return new SalesOrderDao(getBB2Account()).isSalesOrderExist(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

}
