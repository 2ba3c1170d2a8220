/*
 * Exposes the sales operations on quotes, sales orders, contract prices, incoterms, RMAs,
 * salesmen, sales codes, boilerplates, catalogs, SG rules, service requests and projects through
 * one SalesBox implementation. The bean has no fields of its own. Each call builds a fresh DAO for
 * lookups and plain writes, or a fresh executer for business operations, and hands it the account
 * from getBB2Account(). It then runs one method and returns that result. Caught DBAccessException
 * and BizException failures are rethrown wrapped in InvokeException. Many list methods take
 * firstIndex and maxLength and pair with a count method over the same filters, so callers size a
 * result before paging through it.
 */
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
import bb.access.dao.InfoCenterDao;
import bb.biz.sales.executer.InitSalesOrderItemExecuter;
import bb.biz.sales.executer.ReviewSalesOrderExecuter;
import bb.biz.wo.executer.ApprovalOrderApprovalExecuter;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderListResult;
import java.util.Set;
import bb.access.dao.ContractDao;
import bb.biz.sales.executer.AddContractPriceCustomerExecuter;
import bb.biz.sales.executer.AddContractPriceExecuter;
import bb.biz.sales.executer.DeleteContractPriceCustomerExecuter;
import bb.biz.sales.executer.DeleteContractPriceExecuter;
import bb.biz.sales.executer.UpdateContractPriceCustomerExecuter;
import bb.biz.sales.executer.UpdateContractPriceExecuter;
import bb.common.BB2Part;
import bb.common.BB2PartInSipOfSoItemResult;
import bb.common.ContractPriceCustomerPK;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceVO;
import bb.common.Money;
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
import bb.common.CPItemFromQuoteResult;
import bb.common.ContractPriceItemPK;
import bb.common.ContractPriceItemVO;
import bb.common.IncotermVO;
import bb.common.RMAItemListResult;
import bb.common.RMAListResult;
import bb.common.RMAReceiverItemListResult;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common.SalesmanVO;
import java.util.ArrayList;
import bb.access.dao.AddressDao;
import bb.access.dao.BB2CommonDao;
import bb.access.dao.BoilerplateDao;
import bb.access.dao.SalesCodeDao;
import bb.access.dao.ShipperDao;
import bb.biz.pur.executer.AddWorkOrderFromSalesOrderExecuter;
import bb.biz.sales.executer.AddSalesCodeCustomerExecuter;
import bb.biz.sales.executer.AddSalesCodeExecuter;
import bb.biz.sales.executer.AddSalesOrderControlExecuter;
import bb.biz.sales.executer.UpdateSalesCodeExecuter;
import bb.biz.sales.executer.UpdateSalesOrderControlExcuter;
import bb.common.BB2DoubleString;
import bb.common.BB2Picture;
import bb.common.BillPK;
import bb.common.QuoteBoilerplateVO;
import bb.common.SO2WOAgent;
import bb.common.SalesBomResult;
import bb.common.SalesCodeVO;
import bb.common.SalesOrderBoilerplateVO;
import bb.common.SalesOrderDocumentVO;
import bb.common.SalesOrderReviewVO;
import bb.common.SalesPartListResult;
import bb.common.WorkOrderVO;
import bb.doc.FTPSGCategoryPictureDownloadAllExecuter;
import bb.doc.FTPSODocDeleteExecuter;
import bb.doc.FTPSODocDownloadExecuter;
import bb.doc.FTPSODocUploadExecuter;
import bb.access.dao.CatalogDao;
import bb.access.dao.MyPrintListDao;
import bb.access.dao.PartDiscountDao;
import bb.access.dao.RefDocDao;
import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.biz.common.executer.AddRefdocExecuter;
import bb.biz.common.executer.UpdateRefdocExecuter;
import bb.biz.pur.executer.AddPurchaseOrderFromSalesOrderExecuter;
import bb.biz.sales.executer.AddCatalogExecuter;
import bb.biz.sales.executer.AddPartCatalogExecuter;
import bb.biz.sales.executer.AddRMAReviewExecuter;
import bb.biz.sales.executer.AddSGCategoryCatalogExecuter;
import bb.biz.sales.executer.AddSGCustomerCatalogExecuter;
import bb.biz.sales.executer.CopySalesOrderExecuter;
import bb.biz.sales.executer.DeleteCatalogExecuter;
import bb.biz.sales.executer.DeletePartCatalogExecuter;
import bb.biz.sales.executer.DeleteSGCustomerCatalogExecuter;
import bb.biz.sales.executer.GetPartCatalogAuditResultExecuter;
import bb.biz.sales.executer.UpdateCatalogExecuter;
import bb.biz.sales.executer.UpdatePartCatalogExecuter;
import bb.biz.sales.executer.UpdateRMAReviewExecuter;
import bb.biz.sales.executer.UpdateSGCustomerCatalogExecuter;
import bb.common.BB2RefdocPK;
import bb.common.BB2WeightInfoResult;
import bb.common.CatalogVO;
import bb.common.MyPrintListVO;
import bb.common.PartBasicInfo;
import bb.common.PartCatalogPK;
import bb.common.PartCatalogVO;
import bb.common.PartDiscountPK;
import bb.common.PartDiscountVO;
import bb.common.PartTraceableInfoResult;
import bb.common.PurchaseOrderVO;
import bb.common.RMAReviewVO;
import bb.common.RefdocVO;
import bb.common.SGCategoryCatalogPK;
import bb.common.SGCategoryCatalogVO;
import bb.common.SGCustomerCatalogPK;
import bb.common.SGCustomerCatalogVO;
import bb.common.SO2POAgent;
import bb.common.SO2SOAgent;
import bb.common.SalesOrderItemCostResult;
import java.util.HashMap;
import java.util.HashSet;
import bb.access.dao.PartDao;
import bb.access.dao.SGSaleDao;
import bb.biz.sales.executer.AddSGSaleItemExecuter;
import bb.biz.sales.executer.UpdateSGSaleItemExecuter;
import bb.biz.sg.executer.UpdateCSRExecuter;
import bb.common.IncomeByMonthChartResult;
import bb.common.OntimeDeliveryRateListResult;
import bb.common.OntimeDeliveryRateResult;
import bb.common.ProjectVO;
import bb.common.ReturnMaterialAuthorizationDocumentVO;
import bb.common.SGCustomerServiceRequestVO;
import bb.common.SGPartCatalogResult;
import bb.common.SGSaleItemAgent;
import bb.common.SGSaleItemVO;
import bb.common.SalesOrderItemListResult;
import bb.doc.FTPRMADocDeleteExecuter;
import bb.doc.FTPRMADocUploadExecuter;
import bb.biz.sales.executer.AddSGCustomerPartRuleExecuter;
import bb.biz.sales.executer.AddSGPartRuleExecuter;
import bb.biz.sales.executer.ApproveRRMAExecuter;
import bb.biz.sales.executer.CancelQuoteExecuter;
import bb.biz.sales.executer.CancelRMAExecuter;
import bb.biz.sales.executer.CopySGCustomerRuleToCustomersExecuter;
import bb.biz.sales.executer.DeleteSGCategoryExecuter;
import bb.biz.sales.executer.DeleteSGPartRuleExecuter;
import bb.biz.sales.executer.InitDefaultPartPricePerUnit;
import bb.biz.sales.executer.MakeRMAFromRRMAExecuter;
import bb.biz.sales.executer.UpdateSGPartRuleExecuter;
import bb.common.ModuleVO;
import bb.common.QuoteItemPK;
import bb.common.RRMAItemListResult;
import bb.common.RRMAListResult;
import bb.common.RequestForRMAItemPK;
import bb.common.RequestForRMAItemVO;
import bb.common.RequestForRMAVO;
import bb.common.SGCategoryRulePK;
import bb.common.SGCategoryVO;
import bb.common.SGCustomerRulePK;
import bb.common.SGPartRuleVO;
import bb.doc.FTPRMADocDownloadExecuter;
import bb.doc.FTPSGCategoryPictureUploadExecuter;

public class SalesAccessBean extends BasicBean implements SalesBox {

    /**
     * Constructor of <code>SalesAccessBean</code> with <code>BB2Account</code> parameter.
     */
    public SalesAccessBean(BB2Account account) {
        // Hands the account to BasicBean. Every method below reads it back through getBB2Account()
        // when it builds a DAO or executer, so the account fixed here governs each call made
        // through this instance. No other setup is done, and no connection or cache is held
        // between calls.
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

        // The exchange and the bean's account go to a new executer. Its execute() result is cast
        // to QuoteVO, so the executer must produce a quote for this cast to hold. Nothing is
        // reused from earlier calls.
        try {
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
        // Runs in the opposite direction to createQuoteOrderByExchange. It reads an existing quote
        // number into a QOExchange, which is exactly the type that method accepts. A caller can
        // therefore adjust the exchange and feed it back to build another quote.
        try {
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
        // Unlike updateQuote(QuoteVO), which goes through UpdateQuoteExecuter, this overload
        // writes the item list straight through QuoteDao.updateQItem and returns nothing. Any rule
        // that lives only in the executer is not applied on this path. The list is handed over
        // exactly as given.
        try {
            new QuoteDao(getBB2Account()).updateQItem(qo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Returns one page of every quote through a new QuoteDao. getAllQuoteCount reports the size of
     * the same unfiltered set, so the two together let a caller compute how many pages exist for a
     * chosen maxLength.
     */
    public Collection findAllQuotes(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findAllQuotes(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Gives the total behind findAllQuotes. The DAO method is named getAllQuotesCount, so a search
     * for the bean's name will not find the DAO side.
     */
    public int getAllQuoteCount() throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getAllQuotesCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Looks up one quote by its number. What comes back for an unknown number is decided by
     * QuoteDao. isQuoteExist can be asked first when a missing quote must be told apart from an
     * empty one.
     */
    public QuoteVO getQuoteById(String qtNumber) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuoteById(qtNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Pages through the open quotes only. getAllOpenQuotesCount counts the same subset, so paging
     * controls built from it stay consistent with these pages.
     */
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

    /**
     * Passes the pattern to the DAO unchanged, so any wildcard syntax is the DAO's.
     * getQuoteByQuoteNumberLike counts with the same pattern and should receive the identical
     * string.
     */
    public Collection findQuoteByQuoteNumberLike(String qtNumberLike, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findQuoteByQuoteNumberLike(qtNumberLike, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Returns a count, not a quote. It comes from getQuoteCountByQuoteNumberLike and matches the
     * rows findQuoteByQuoteNumberLike pages through for the same pattern.
     */
    public int getQuoteByQuoteNumberLike(String qtNumberLike) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuoteCountByQuoteNumberLike(qtNumberLike);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Lists quotes by customer address id, one page at a time. getQuotesCountByAddressId gives the
     * matching total.
     */
    public Collection findQuoteByAddressId(String id, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findQuoteByAddressId(id, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Counts the quotes behind findQuoteByAddressId for the same id. The id is passed through as
     * given.
     */
    public int getQuotesCountByAddressId(String id) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuotesCountByAddressId(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Restricts the address lookup to open quotes. getOpenQuotesCountByAddressId counts this same
     * subset.
     */
    public Collection findOpenQuoteByAddressId(String id, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findOpenQuoteByAddressId(id, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Gives the count partner of findOpenQuoteByAddressId. Pass the same id to both so the number
     * of pages matches the rows returned.
     */
    public int getOpenQuotesCountByAddressId(String id) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getOpenQuotesCountByAddressId(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Lists pasted quotes page by page. Numbers taken from this list are the kind
     * closePastedQuotes accepts as its array argument.
     */
    public List findAllPastedQuotes(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findAllPastedQuotes(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Totals the pasted quotes that findAllPastedQuotes pages through.
     */
    public int getAllPastedQuotesCount() throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getAllPastedQuotesCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Creation runs through AddQuoteExecuter, not QuoteDao. The caller receives the executer's
     * QuoteVO rather than the object it passed in, so it should keep the returned instance.
     */
    public QuoteVO addQuote(QuoteVO vo) throws InvokeException {
        try {
            return (QuoteVO) new AddQuoteExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Overload that takes a whole quote and routes it through UpdateQuoteExecuter. The updated
     * QuoteVO from the executer is returned in place of the argument.
     */
    public QuoteVO updateQuote(QuoteVO vo) throws InvokeException {
        try {
            return (QuoteVO) new UpdateQuoteExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }

    }


    /**
     * Creates a quote from the customer request numbered crfqNumber.
     * getSGCustRequestForQuoteResult reads the same request without creating anything.
     */
    public QuoteVO quoteForCRFQ(String crfqNumber) throws InvokeException {
        try {
            return (QuoteVO) new QuoteForCustRequestForQuoteExecuter(crfqNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }


    /**
     * Builds a QuoteItemVO for the part and quantity within the given quote. The parameter is
     * named soVo but is typed QuoteVO. The quantity and the isTool flag reach the executer
     * unchanged, and it decides pricing and defaults.
     */
    public QuoteItemVO initQuoteItem(QuoteVO soVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws InvokeException {
        try {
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
            // Returns the QuoteVO the review executer produces, so the caller sees the quote as it
            // stands after review.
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
            // Sends the whole array to QuoteDao in a single call. How an empty or null array is
            // handled is up to the DAO.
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
            // The agent carries what is copied where. The String returned is the executer's
            // result, cast directly.
            return (String) new CopyQuoteExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Pages quote items, not whole quotes, for one address id. getQuoteItemCountByAddressId gives
     * the matching total.
     */
    public Collection findQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findQuoteItemByAddressId(addressId, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Counts the quote items behind findQuoteItemByAddressId.
     */
    public int getQuoteItemCountByAddressId(String addressId) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuoteItemCountByAddressId(addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Gives the open-only form of findQuoteItemByAddressId. It pairs with
     * getOpenQuoteItemCountByAddressId.
     */
    public Collection findOpenQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findOpenQuoteItemByAddressId(addressId, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Counts the open quote items for the address, matching findOpenQuoteItemByAddressId.
     */
    public int getOpenQuoteItemCountByAddressId(String addressId) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getOpenQuoteItemCountByAddressId(addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Pages the quote items that carry the given part key. getQuoteItemCountByPartPK counts the
     * same rows.
     */
    public Collection findQuoteItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findQuoteItemByPartPk(pk, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The bean method ends in PK while the DAO method ends in Pk. The filter is the same part key
     * as findQuoteItemByPartPk.
     */
    public int getQuoteItemCountByPartPK(PartPK pk) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getQuoteItemCountByPartPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Pages the open quote items for one part key. It pairs with getOpenQuoteItemCountByPartPk.
     */
    public Collection findOpenQuoteItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findOpenQuoteItemByPartPk(partPk, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Counts the open quote items for the part key, as in findOpenQuoteItemByPartPk.
     */
    public int getOpenQuoteItemCountByPartPk(PartPK partPk) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).getOpenQuoteItemCountByPartPk(partPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Matches quote items on a part number pattern plus a part type. Both strings are passed to
     * the DAO as given. The count partner takes the same two values.
     */
    public Collection findQuoteItemByPartLike(String partNumber, String partType, int firstIndex,
                                              int maxLength) throws InvokeException {
        try {
            return new QuoteDao(getBB2Account()).findQuoteItemByPartLike(partNumber, partType, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Counts with the same part number pattern and part type that findQuoteItemByPartLike uses.
     */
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
        // All twelve filters and the paging arguments go to QuoteDao.findQuoteItemByDate in the
        // same order. findQuoteTotalByDateResults and getQuoteItemCountByDate take the identical
        // filter list. Passing the same values to all three keeps page rows, totals and counts in
        // agreement.
        try {
            return new QuoteDao(getBB2Account()).findQuoteItemByDate(partPk, quoteNumber, customerRFQNumber,
                    customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency, moreParameters, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public Collection findQuoteTotalByDateResults(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency, Map moreParameters) throws InvokeException {
        // Uses the same twelve filters as findQuoteItemByDate but no paging. The DAO method called
        // is findTotalByDateResults, and all total rows come back at once.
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
            // Counts the rows findQuoteItemByDate pages through. The filters are forwarded in the
            // same order and nothing is added or dropped.
            return new QuoteDao(getBB2Account()).getQuoteItemCountByDate(partPk, quoteNumber, customerRFQNumber,
                    customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency, moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    public Collection findCancelledQuoteItem(int firstIndex, int maxLength) throws InvokeException {
        try {
            // Reuses the date query with every filter null except status, which is fixed to
            // "CANCELLED". For example, a call with firstIndex 0 and maxLength 20 equals
            // findQuoteItemByDate with eleven nulls, "CANCELLED" in the status slot, and then 0
            // and 20.
            return new QuoteDao(getBB2Account()).findQuoteItemByDate(null, null, null, null, null, null, null, null,
                    null, "CANCELLED", null, null, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getCancelledQuoteItemCount() throws InvokeException {
        try {
            // Uses the same filter as findCancelledQuoteItem, so the count matches its pages. If
            // the status literal changes in one method, it must change in the other as well.
            return new QuoteDao(getBB2Account()).getQuoteItemCountByDate(null, null, null,
                    null, null, null, null, null, null, "CANCELLED", null, null);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public QuoteDocumentVO getQuoteDocumentByID(Long controlNumber) throws InvokeException {
        try {
            // Fetches one quote document's record by its Long control number through QuoteDao. The
            // file bytes come from downloadQuoteDocument instead.
            return new QuoteDao(getBB2Account()).getQuoteDocumentByID(controlNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public byte[] downloadQuoteDocument(MiscDocAgent agent) throws InvokeException {
        try {
            // Returns the file content as a byte array produced by the download executer. The
            // agent identifies which document is fetched.
            return (byte[]) new FTPQTDocDownloadExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public List<QuoteDocumentVO> deleteQuoteDocument(MiscDocAgent agent) throws InvokeException
    {
        try {
            // The executer deletes the document and returns a document list, typed here as
            // List<QuoteDocumentVO>. The caller gets that list without a second query.
            return (List<QuoteDocumentVO>) new FTPQTDocDeleteExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public List<QuoteDocumentVO> uploadOrUpdateQuoteDocument(MiscDocAgent agent) throws InvokeException
    {
        try {
            // One executer handles both upload and replacement. Like the delete, it returns the
            // document list afterwards.
            return (List<QuoteDocumentVO>) new FTPQTDocUploadExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public List<QuoteDocumentVO> findQuoteDocumentInfo(String quoteNumber, int firstIndex, int maxLength) throws InvokeException
    {
        try {
            // Pages the document records for one quote number. The overload below with only the
            // quote number returns their count.
            return new QuoteDao(getBB2Account()).findQuoteDocumentInfo(quoteNumber, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int findQuoteDocumentInfo(String quoteNumber) throws InvokeException
    {
        try {
            // Overload that returns the count for the paged findQuoteDocumentInfo above, not a
            // list.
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
            // The DAO takes a second filter that this bean always passes as null, so only
            // crfqNumber narrows the result. getNeedQuoteSGCustRequestForQuoteListResultsCount
            // passes null in the same slot.
            return new SgClientProgramDao(getBB2Account()).findNeedQuoteSGCustRequestForQuoteListResults(crfqNumber, null, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getNeedQuoteSGCustRequestForQuoteListResultsCount(String crfqNumber)
            throws InvokeException
    {
        try {
            // Counts the requests behind findNeedQuoteSGCustRequestForQuoteListResults, with the
            // same null second filter.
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
            // Pages the requests that already have quotes, filtered by user e-mail, contact name
            // and customer id. All three are forwarded to SgClientProgramDao unchanged.
            return new SgClientProgramDao(getBB2Account()).findQuoteedSGCustRequestForQuoteListResults(userEmail, contactName, custID, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getQuoteedSGCustRequestForQuoteListResultsCount(String userEmail, String contactName, String custID) throws InvokeException {
        try {
            // Counts with the same three filters as findQuoteedSGCustRequestForQuoteListResults.
            return new SgClientProgramDao(getBB2Account()).getQuoteedSGCustRequestForQuoteListResultsCount(userEmail, contactName, custID);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public SGCustRequestForQuoteResult getSGCustRequestForQuoteResult(String crfqNumber) throws InvokeException
    {
        try {
            // Reads one request's full result by number through SgClientProgramDao.
            return new SgClientProgramDao(getBB2Account()).getSGCustRequestForQuoteResult(crfqNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public String getUserEmail(String crfqNumber) throws InvokeException
    {
        try {
            // Looks up the e-mail stored with request crfqNumber. It goes through the same DAO
            // class as the other request lookups.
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
            // The executer returns the stored order, and that order is what the caller receives.
            return (SalesOrderVO) new AddSalesOrderExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Overload for running-account orders. It uses the same executer class with a different
     * constructor argument and still casts the result to SalesOrderVO. Java picks between the two
     * addSalesOrder methods from the argument's static type.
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
            // needClosed is passed to the executer together with the quote number. The String
            // returned is whatever the executer yields for the copy.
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
            // Turns a PO-to-SO exchange into a new sales order through its executer. The created
            // order is returned.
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
            // Returns the executer's String result, not the updated order. Callers that need the
            // new state should read it back with getSalesOrderById.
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
            // The executer class is named CancelSaleOrderExecuter, singular. Its String result is
            // passed straight back.
            return (String) new CancelSaleOrderExecuter(soNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public boolean isSalesOrderExist(String soNumber) throws InvokeException {
        try {
            // Asks SalesOrderDao whether the number exists. No order data is loaded.
            return new SalesOrderDao(getBB2Account()).isSalesOrderExist(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }



    public boolean isQuoteExist(String quoteNumber) throws InvokeException{
        try {
            // Checks a quote number against QuoteDao. getQuoteById can then load it.
            return new QuoteDao(getBB2Account()).isQuoteExist(quoteNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public SalesOrderItemVO initSalesOrderItem(SalesOrderVO soVo, PartPK partPk, BigDecimal quantity,
                                               boolean isTool) throws InvokeException {
        try {
            // Builds a SalesOrderItemVO for the part and quantity within the given order. The
            // isTool flag is forwarded as given.
            return (SalesOrderItemVO)new InitSalesOrderItemExecuter(soVo, partPk, quantity, isTool, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public SalesOrderItemVO initSalesOrderItem(SalesOrderVO soVo, PartPK partPk, BigDecimal quantity,
                                               boolean isTool, boolean isPOS) throws InvokeException {
        try {
            // Same as the four-argument overload, but it also passes isPOS to a second executer
            // constructor. The shorter overload never sets that flag.
            return (SalesOrderItemVO)new InitSalesOrderItemExecuter(soVo, partPk, quantity, isTool,isPOS,
                    getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public SalesOrderVO reviewSalesOrder(SalesOrderVO soVo) throws InvokeException {
        try {
            // The review result replaces the passed order. The caller should use the returned
            // SalesOrderVO.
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
        // Calls InfoCenterDao's month report and passes the literal "SalesOrder" as its type
        // argument. getMonthSOByCustomerCount and getMonthSOByCustomerSum pass the same literal
        // and filters, so rows, count and sums describe one set.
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
        // Counts the month rows of findMonthSOByCustomer with the same status, customer and extra
        // parameters.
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
            // Returns monetary sums as a map of string keys to BigDecimal from
            // findSoMonthMoneyByCustomerId. The keys are chosen by the DAO.
            return new InfoCenterDao(getBB2Account()).
                    findSoMonthMoneyByCustomerId(fromMonth, toMonth,
                                                 salesOrderStatus, customerId, "SalesOrder", moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }



    public SalesOrderVO getSalesOrderById(String soNumber) throws InvokeException {
        try {
            // Loads one order by number through SalesOrderDao.
            return new SalesOrderDao(getBB2Account()).getSalesOrderById(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Set<SalesOrderItemResult> findSOOrderItemResults(String soNumber) throws InvokeException {
        try {
            // Returns the order's item results as a Set, so the order the rows arrive in is up to
            // the DAO's Set type.
            return new SalesOrderDao(getBB2Account()).findSOOrderItemResults(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public SalesOrderVO getSalesOrderByIdForPrintSOLabel(String soNumber) throws InvokeException {
        try {
            // Calls the same DAO method as getSalesOrderById, so both return identical data.
            return new SalesOrderDao(getBB2Account()).getSalesOrderById(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


    public SalesOrderVO getSalesOrderWithOrderApplyByWo(Long soNumber) throws InvokeException {
        try {
            // Takes the number as a Long, unlike the String numbers elsewhere. It runs
            // ApprovalOrderApprovalExecuter with the flag true and casts the outcome to
            // SalesOrderVO.
            return (SalesOrderVO)new ApprovalOrderApprovalExecuter(soNumber, true, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public BigDecimal getSalesOrderArPrepayPaid(String soNumber) throws InvokeException {
        try {
            // Reads the paid prepay amount through getSalesOrderArPrepayGl. The applied amount
            // comes from getSalesOrderArPrepayApply, a separate DAO query.
            return new SalesOrderDao(getBB2Account()).getSalesOrderArPrepayGl(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public BigDecimal getSalesOrderArPrepayApply(String soNumber) throws InvokeException{
        try {
            // Returns the applied prepay amount for the order. It pairs with
            // getSalesOrderArPrepayPaid when both figures are shown.
            return new SalesOrderDao(getBB2Account()).getSalesOrderArPrepayApply(soNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<Map> findSalesOrderArPrepays(String[] soNumbers) throws Exception {
        try {
            // Declares throws Exception but catches only DBAccessException. Any other exception
            // from the DAO propagates as it is. Each Map in the result describes one prepay row
            // for the given order numbers.
            return new SalesOrderDao(getBB2Account()).findSalesOrderArPrepays(soNumbers);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


    public Collection findAllSalesOrders(int firstIndex, int maxLength) throws InvokeException {
        try {
            // Calls the DAO's findAllSalesOrder, with no trailing s. getAllSalesOrderCount gives
            // the total.
            return new SalesOrderDao(getBB2Account()).findAllSalesOrder(firstIndex, maxLength);
        } catch (DBAccessException e) {
           throw new InvokeException(e);
        }
    }

    public int getAllSalesOrderCount() throws InvokeException {
        try {
            // Counts every sales order, matching findAllSalesOrders.
            return new SalesOrderDao(getBB2Account()).getAllSalesOrderCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public List findOpenNotReviewedSalesOrders(String soNumberLike,
                                               int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // Narrows the open, not yet reviewed orders by a number pattern.
            // getOpenNotReviewedSalesOrdersCount takes the same pattern.
            return new SalesOrderDao(getBB2Account()).
                    findOpenNotReviewedSalesOrders(soNumberLike,firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public List findSalesOrdersWithoutItem(int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // Pages orders that have no items. getSalesOrdersWithoutItemCount counts them.
            return new SalesOrderDao(getBB2Account()).
                    findSalesOrdersWithoutItem(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getOpenNotReviewedSalesOrdersCount(String soNumberLike)
            throws InvokeException {
        try {
            // Counts the open, not reviewed orders for the pattern used by
            // findOpenNotReviewedSalesOrders.
            return new SalesOrderDao(getBB2Account()).
                    getOpenNotReviewedSalesOrdersCount(soNumberLike);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getSalesOrdersWithoutItemCount() throws InvokeException {
        try {
            // Counts the item-less orders listed by findSalesOrdersWithoutItem.
            return new SalesOrderDao(getBB2Account()).
                    getSalesOrdersWithoutItemCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findCheckList(int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // Pages the DAO's check list. getCheckListCount sizes it.
            return new SalesOrderDao(getBB2Account()).
                    findCheckList(firstIndex, maxLength);

        } catch (DBAccessException e) {
           throw new InvokeException(e);
        }
    }

    public int getCheckListCount() throws InvokeException {
        try {
            // Counts the rows of findCheckList.
            return new SalesOrderDao(getBB2Account()).
                    getCheckListCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int[] getSoCountPerMonth(int year) throws InvokeException {
        try {
            // Returns one int per month for the given year, as SalesOrderDao.getSoCountPerMonth
            // builds the array.
            return new SalesOrderDao(getBB2Account()).
                    getSoCountPerMonth(year);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public void setSalesOrderItemReferenceDocOne(SalesOrderItemPK pk, String referenceDoc) throws InvokeException {
        try {
            // Stores referenceDoc in the first reference field of the item.
            // setSalesOrderItemReferenceDocTwo writes the second, and each has its own clear
            // method.
            new SalesOrderDao(getBB2Account()).
                    setSalesOrderItemReferenceDocOne(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
       }
    }

    public void setSalesOrderItemReferenceDocTwo(SalesOrderItemPK pk, String referenceDoc) throws InvokeException {
        try {
            // Writes the second reference field of the item identified by pk.
            new SalesOrderDao(getBB2Account()).
                    setSalesOrderItemReferenceDocTwo(pk, referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
       }
    }

    public void clearSalesOrderItemReferenceDocOne(String referenceDoc) throws InvokeException {
        try {
            // Takes only the document value, no item key, and hands it to the DAO's clear for the
            // first reference field.
            new SalesOrderDao(getBB2Account()).
                    clearSalesOrderItemReferenceDocOne(referenceDoc);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
       }
    }

    public void clearSalesOrderItemReferenceDocTwo(String referenceDoc) throws InvokeException {
        try {
            // Counterpart of clearSalesOrderItemReferenceDocOne for the second reference field.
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
            // The DAO method is spelled findSaleOrderItemByPartPk. getSalesOrderItemByPartPkCount
            // counts the same rows.
            return new SalesOrderDao(getBB2Account()).
                    findSaleOrderItemByPartPk(pk,firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public SalesOrderItemVO getSalesOrderItemByPk(SalesOrderItemPK pk)
            throws InvokeException {
        try {
            // Loads a single item by its composite key through SalesOrderDao.
            return new SalesOrderDao(getBB2Account()).
                    getSalesOrderItemByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getSalesOrderItemByPartPkCount(PartPK pk) throws InvokeException {
        try {
            // Counts the items behind findSalesOrderItemByPartPk, using the DAO's
            // getSaleOrderItemByPartPkCount.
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
            // Gives the open-only form of the part-key item lookup. It pairs with
            // getOpenSaleOrderItemByPartPkCount.
            return new SalesOrderDao(getBB2Account()).
                    findOpenSaleOrderItemByPartPk(partPk,firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
       }
    }

    public int getOpenSaleOrderItemByPartPkCount(PartPK partPk)
            throws InvokeException {
        try {
            // Counts the open items for the part key.
            return new SalesOrderDao(getBB2Account()).
                    getOpenSaleOrderItemByPartPkCount(partPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


    public Collection findSalesOrderItemsBySalesman(String salesmanLike, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // Matches items by a salesman pattern passed unchanged.
            // getSalesOrderItemsCountBySalesman takes the same pattern.
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemsBySalesman(salesmanLike, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getSalesOrderItemsCountBySalesman(String salesmanLike) throws InvokeException{
        try {
            // Counts the salesman-filtered items.
            return new SalesOrderDao(getBB2Account()).getSalesOrderItemsCountBySalesman(salesmanLike);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findSalesOrdersBySoNumber(String soNumberExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // Pages orders whose number matches the expression. getSalesOrdersBySoNumberCount
            // calls the DAO's getSalesOrdersCountBySoNumber.
            return new SalesOrderDao(getBB2Account()).findSalesOrdersBySoNumber(soNumberExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
           throw new InvokeException(e);
        }
    }

    public int getSalesOrdersBySoNumberCount(String soNumberExp) throws InvokeException {
        try {
            // Counts the orders for the same number expression.
            return new SalesOrderDao(getBB2Account()).getSalesOrdersCountBySoNumber(soNumberExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<SalesOrderListResult> findOpenSalesOrdersForShippingBySoNumber(String soIdExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // Pages open orders by number expression and returns SalesOrderListResult rows for
            // shipping use.
            return new SalesOrderDao(getBB2Account()).findOpenSalesOrdersForShippingBySoNumber(soIdExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getOpenSalesOrdersForShippingCountBySoNumber(String soIdExp) throws InvokeException {
        try {
            // Counts the orders listed by findOpenSalesOrdersForShippingBySoNumber.
            return new SalesOrderDao(getBB2Account()).getOpenSalesOrdersForShippingCountBySoNumber(soIdExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<SalesOrderListResult> findOpenSalesOrderWithPrepay(String startWith, int firstIndex, int maxLength) throws InvokeException {
        try {
            // startWith is passed as given to select open orders that have a prepay.
            return new SalesOrderDao(getBB2Account()).findOpenSalesOrderWithPrepay(startWith, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getOpenSalesOrderWithPrepayCount(String startWith) throws InvokeException{
        try {
            // Counts the open orders with prepay for the same startWith value.
            return new SalesOrderDao(getBB2Account()).getOpenSalesOrderWithPrepayCount(startWith);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findSalesOrdersByPoNumber(String poNumberExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // Matches orders on the customer PO number expression.
            return new SalesOrderDao(getBB2Account()).findSalesOrdersByPoNumber(poNumberExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getSalesOrdersByPoNumberCount(String poNumberExp) throws InvokeException {
        try {
            // Calls the DAO's getSalesOrdersCountByPoNumberCount for the same expression.
            return new SalesOrderDao(getBB2Account()).getSalesOrdersCountByPoNumberCount(poNumberExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findSalesOrdersBySalesman(String salesmanExp, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // Pages orders by a salesman expression.
            return new SalesOrderDao(getBB2Account()).
                    findSalesOrdersBySalesman(salesmanExp, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getSalesOrdersCountBySalesman(String salesmanExp) throws InvokeException{
        try {
            // Counts the orders for the salesman expression.
            return new SalesOrderDao(getBB2Account()).getSalesOrdersCountBySalesman(salesmanExp);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public boolean isSalesOrderItemExist(SalesOrderItemPK pk) throws InvokeException {
        try {
            // Tests item existence by composite key without loading it.
            return new SalesOrderDao(getBB2Account()).isSalesOrderItemExist(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public boolean isSalesOrderAndSoItemOpen(SalesOrderItemPK pk) throws InvokeException {
        try {
            // Reports whether both the order and its item are open, in one DAO call.
            return new SalesOrderDao(getBB2Account()).isSalesOrderAndSoItemOpen(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection findSoTotalByDateResults(String partNumberLike, String partType,
                                          String customerIdLike,String includeCustomerIds, String excludeCustomerIds,
                                          String salesMan, String status,
                                          String productCode, String commodityCode, String projectName,
                                          String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeId,
                                          String accountNumber, String companyUnitId, boolean isHold, String state, String incotermPort,
                                          Map moreParameters)
            throws InvokeException {
        try {
            // Forwards all twenty-one filters in order to SalesOrderDao.findTotalByDateResults. No
            // paging is applied, so every total row returns at once. They line up with the first
            // findSalesOrderItemsByDate overload except for the related-document filter, which is
            // absent here.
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
        try {
            // The DAO's eleventh argument, between projectName and dateColumn, is a
            // related-document filter. This overload always sends null there while forwarding
            // commodityCode, incotermPort and moreParameters.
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

            // This overload differs from findSalesOrderItemsByDate in what it sends as null. It
            // sends null for commodity code in the ninth slot and null for moreParameters, and it
            // forwards relatedDoc and incoterm. For example, relatedDoc "X" narrows rows here but
            // cannot be set through the first overload.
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

            // Overload without isHold that routes to findSalesOrderItemsByDateWithOutHold. That
            // DAO method takes no commodity code, incoterm or extra parameters, so only the
            // filters listed here apply.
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


	// Sales order item, sales order total, contract price and contract price customer
	// queries and commands, each delegating to a DAO or an executer and wrapping
	// failures in InvokeException.

	public int getSalesOrderItemsCountByDate(String partNumberLike,
			String partType, String customerIdLike,
			String includeCustomerIdLike, String excludeCustomerIdLike,
			String handledBy, String status, String productCode,
			String commodityCode, String projectName, String dateType,
			Date date_Start, Date date_End, String currency,
			String cpSalesCodeId, String cpAccountNumber,
			String companyUnitId, boolean isHold, String isInspection,
			String incotermPort, Map moreParameters)
			throws InvokeException {
		try {
			// Mirrors findSalesOrderItemsByDate, with null in the related-document slot. The
			// parameter named isInspection fills the slot where the find passes state, so pass the
			// same value to both for page counts to match.
			return new SalesOrderDao(getBB2Account())
					.getSalesOrderItemsCountByDate(partNumberLike, partType,
							customerIdLike, includeCustomerIdLike,
							excludeCustomerIdLike, handledBy, status,
							productCode, commodityCode, projectName, null,
							dateType, date_Start, date_End, currency,
							cpSalesCodeId, cpAccountNumber, companyUnitId,
							isHold, isInspection, incotermPort, moreParameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	public int getSalesOrderItemsCountByDates(String partNumberLike,
			String partType, String customerId, String includeCustomerIdLike,
			String excludeCustomerIdLike, String handledBy, String status,
			String productCode, String projectName, String relatedDoc,
			String datetype, Date dateStart, Date dateEnd, String currency,
			String cpSalesCodeId, String cpAccountNumber,
			String companyUnitIdLike, boolean production, String isInspection)
			throws InvokeException {
		try {
			// Sends null for commodity code, incoterm port and extra parameters, and forwards
			// relatedDoc. The production flag goes into the same slot that isHold fills elsewhere,
			// and isInspection takes the state slot.
			return new SalesOrderDao(getBB2Account())
					.getSalesOrderItemsCountByDate(partNumberLike, partType,
							customerId, includeCustomerIdLike,
							excludeCustomerIdLike, handledBy, status,
							productCode, null, projectName, relatedDoc,
							datetype, dateStart, dateEnd, currency,
							cpSalesCodeId, cpAccountNumber, companyUnitIdLike,
							production, isInspection, null, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	public int getSalesOrderItemsCountByDates(String partNumber,
			String productLine, String customerIdLike,
			String includeCustomerIdLike, String excludeCustomerIdLike,
			String handleBy, String status, String changeStatus,
			String relatedDoc, String relatedDocType, String exceptionDate,
			Date currentDate, Date margin, String currency,
			String salesCodeId, String reportUnitId, String salesUnitId,
			String isInspection) throws InvokeException {
		try {
			// Forwards eighteen filters in order to getSalesOrderItemsCountWithOutHoid. These
			// include change status, related-document type, an exception date, a current date and
			// a margin date, a set that no other count here passes.
			return new SalesOrderDao(getBB2Account())
					.getSalesOrderItemsCountWithOutHoid(partNumber, productLine,
							customerIdLike, includeCustomerIdLike,
							excludeCustomerIdLike, handleBy, status,
							changeStatus, relatedDoc, relatedDocType,
							exceptionDate, currentDate, margin, currency,
							salesCodeId, reportUnitId, salesUnitId,
							isInspection);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	public Collection findAllSoItemsByAddressId(String customerIdExp,
			int firstResult, int fetchSize) throws InvokeException {
		try {
			// Pages every SO item for the customer expression, open or not.
			return new SalesOrderDao(getBB2Account())
					.findAllSoItemsByAddressId(customerIdExp, firstResult,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllSoItemsCountByAddressId(String customerIdExp)
			throws InvokeException {
		try {
			// Counts the items behind findAllSoItemsByAddressId.
			return new SalesOrderDao(getBB2Account())
					.getAllSoItemsCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllOpenSoItemsByAddressId(String customerIdExp,
			int firstResult, int fetchSize) throws InvokeException {
		try {
			// Gives the open-only form of the address item lookup.
			return new SalesOrderDao(getBB2Account())
					.findAllOpenSoItemsByAddressId(customerIdExp, firstResult,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllOpenSoItemsCountByAddressId(String customerIdExp)
			throws InvokeException {
		try {
			// Counts the open items for the customer expression.
			return new SalesOrderDao(getBB2Account())
					.getAllOpenSoItemsCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllOpenSoItemsByAddressIdandShipVia(
			String customerIdExp, String shipVia, int firstResult, int fetchSize)
			throws InvokeException {
		try {
			// Adds a ship-via filter to the open address lookup. Both strings go to the DAO as
			// given.
			return new SalesOrderDao(getBB2Account())
					.findAllOpenSoItemsByAddressIdandShipVia(customerIdExp,
							shipVia, firstResult, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllOpenSoItemsCountByAddressIdandShipVia(
			String customerIdExp, String shipVia) throws InvokeException {
		try {
			// Counts with the same customer expression and ship-via value.
			return new SalesOrderDao(getBB2Account())
					.getAllOpenSoItemsCountByAddressIdandShipVia(customerIdExp,
							shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllPastDueSoItemsByAddressId(String customerIdExp,
			int firstResult, int fetchSize) throws InvokeException {
		try {
			// Pages past-due items for the customer expression.
			return new SalesOrderDao(getBB2Account())
					.findAllPastDueSoItemsByAddressId(customerIdExp,
							firstResult, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPastDueSoItemsCountByAddressId(String customerIdExp)
			throws InvokeException {
		try {
			// Counts the past-due items for the customer expression.
			return new SalesOrderDao(getBB2Account())
					.getAllPastDueSoItemsCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllSalesOrdersByAddressId(String customerIdExp,
			int firstIndex, int fetchSize) throws InvokeException {
		try {
			// Pages whole orders rather than items for the customer expression.
			return new SalesOrderDao(getBB2Account())
					.findAllSalesOrdersByAddressId(customerIdExp, firstIndex,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllSalesOrdersCountByAddressId(String customerIdLike)
			throws InvokeException {
		try {
			// The parameter is named customerIdLike here and customerIdExp in the find, but both
			// reach the DAO the same way.
			return new SalesOrderDao(getBB2Account())
					.getAllSalesOrdersCountByAddressId(customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findOpenSalesOrdersByAddressId(String customerIdExp,
			int indexFrom, int fetchSize) throws InvokeException {
		try {
			// Pages the open orders for the customer expression.
			return new SalesOrderDao(getBB2Account())
					.findOpenSalesOrdersByAddressId(customerIdExp, indexFrom,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenSalesOrdersCountByAddressId(String customerIdExp)
			throws InvokeException {
		try {
			// Counts the open orders for the expression.
			return new SalesOrderDao(getBB2Account())
					.getOpenSalesOrdersCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findDueSalesOrdersByAddressId(String customerIdExp,
			int indexFrom, int fetchSize) throws InvokeException {
		try {
			// Pages the due orders for the customer expression.
			return new SalesOrderDao(getBB2Account())
					.findDueSalesOrdersByAddressId(customerIdExp, indexFrom,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueSalesOrdersCountByAddressId(String customerIdExp)
			throws InvokeException {
		try {
			// Counts the due orders for the expression.
			return new SalesOrderDao(getBB2Account())
					.getDueSalesOrdersCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllOpenSoItems(boolean orderByExpectShippingDate,
			int firstIndex, int fetchSize) throws InvokeException {
		try {
			// The boolean only picks the sort order, so getAllOpenSoItemsCount takes no flag and
			// the total is the same either way.
			return new SalesOrderDao(getBB2Account())
					.findAllOpenSoItems(orderByExpectShippingDate, firstIndex,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllOpenSoItemsCount() throws InvokeException {
		try {
			// Counts every open SO item.
			return new SalesOrderDao(getBB2Account())
					.getAllOpenSoItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List findAllSOItemsCanShip(String partNumber, Date fromDate,
			Date toDate, int firstIndex, int fetchSize) throws InvokeException {
		try {
			// Always passes false for the DAO's fourth argument. getAllSOItemsCanShipCount passes
			// false too, so the list and its count use the same setting.
			SalesOrderDao dao = new SalesOrderDao(getBB2Account());
			return dao.findAllSOItemsCanShip(partNumber, fromDate, toDate,
					false, firstIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllSOItemsCanShipCount(String partNumber, Date fromDate,
			Date toDate) throws InvokeException {
		try {
			// Uses the same part number, date range and false flag as findAllSOItemsCanShip.
			SalesOrderDao dao = new SalesOrderDao(getBB2Account());
			return dao.getAllSOItemsCanShipCount(partNumber, fromDate, toDate,
					false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BB2PartInSipOfSoItemResult> getTotalSOInSipDetail(BB2Part part) throws InvokeException
	{
		try {
			// Returns per-item detail for the given part from SalesOrderDao.getTotalSOInSipDetail.
			SalesOrderDao dao = new SalesOrderDao(getBB2Account());
			return dao.getTotalSOInSipDetail(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Money getAllOpenSalesOrdersTotalMoneyValue(String customerIdLike)
			throws InvokeException {
		try {
			// Totals the open orders for the customer pattern as a Money value. The no-argument
			// overload totals all open orders.
			return new SalesOrderDao(getBB2Account())
					.getAllOpenSalesOrdersTotalMoneyValue(customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Money getAllDueSalesOrdersTotalMoneyValue(String customerIdLike)
			throws InvokeException {
		try {
			// Returns the due-order total for the customer pattern. The no-argument overload drops
			// the filter.
			return new SalesOrderDao(getBB2Account())
					.getAllDueSalesOrdersTotalMoneyValue(customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Money getAllOpenSalesOrdersTotalMoneyValue() throws InvokeException {
		try {
			// Unfiltered form of the open-order money total.
			return new SalesOrderDao(getBB2Account())
					.getAllOpenSalesOrdersTotalMoneyValue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllDueSoItems(int firstResult, int fetchSize)
			throws InvokeException {
		try {
			// Pages every due SO item.
			return new SalesOrderDao(getBB2Account())
					.findAllDueSoItems(firstResult, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllDueSoItemsCount() throws InvokeException {
		try {
			// Counts every due SO item.
			return new SalesOrderDao(getBB2Account())
					.getAllDueSoItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findOpenShortageSalesOrderItems(String productCode,
			String commodityCode, String salesOrderId, String customerIdLike,
			int indexFrom, int fetchSize) throws InvokeException {
		try {
			// Calls findSpecialSalesOrderItems with false and an empty ship-address string. For
			// example, the due variant sends true instead, and the ship-via variant keeps false
			// but passes its shipAddressStr in place of the empty string.
			return new SalesOrderDao(getBB2Account())
					.findSpecialSalesOrderItems(productCode, commodityCode,
							salesOrderId, customerIdLike, false, "", indexFrom,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenShortageSalesOrderItemsCount(String customerIdLike,
			String productCode, String salesOrderMasterId, String commodityCode)
			throws InvokeException {
		try {
			// The count takes customerIdLike first and commodityCode last, while the find takes
			// productCode first. Each value must go to the right parameter. The false flag and
			// empty string match findOpenShortageSalesOrderItems.
			return new SalesOrderDao(getBB2Account())
					.getSpecialSalesOrderItemsCount(customerIdLike,
							productCode, salesOrderMasterId, commodityCode,
							false, "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findDueShortageSalesOrderItems(String productCode,
			String commodityCode, String salesOrderId, String customerIdLike,
			int indexFrom, int fetchSize) throws InvokeException {
		try {
			// Same special query as the open shortage list but with the flag true, keeping the
			// empty ship-address string.
			return new SalesOrderDao(getBB2Account())
					.findSpecialSalesOrderItems(productCode, commodityCode,
							salesOrderId, customerIdLike, true, "", indexFrom,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueShortageSalesOrderItemsCount(String customerIdLike,
			String productCode, String salesOrderMasterId, String commodityCode)
			throws InvokeException {
		try {
			// Due-shortage count with the flag true and an empty ship-address string, in the
			// count's own parameter order.
			return new SalesOrderDao(getBB2Account())
					.getSpecialSalesOrderItemsCount(customerIdLike,
							productCode, salesOrderMasterId, commodityCode,
							true, "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findOpenShipViaSalesOrderItems(String productCode,
			String commodityCode, String salesOrderId, String customerIdLike,
			String shipAddressStr, int indexFrom, int fetchSize)
			throws InvokeException {
		try {
			// Keeps the open flag false and passes shipAddressStr through, so the same DAO query
			// is narrowed by shipping address.
			return new SalesOrderDao(getBB2Account())
					.findSpecialSalesOrderItems(productCode, commodityCode,
							salesOrderId, customerIdLike, false, shipAddressStr,
							indexFrom, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenShipViaSalesOrderItemsCount(String customerIdLike,
			String productCode, String salesOrderMasterId,
			String commodityCode, String shipAddressStr)
			throws InvokeException {
		try {
			// Counts with the same false flag and shipAddressStr as
			// findOpenShipViaSalesOrderItems.
			return new SalesOrderDao(getBB2Account())
					.getSpecialSalesOrderItemsCount(customerIdLike,
							productCode, salesOrderMasterId, commodityCode,
							false, shipAddressStr);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Money getAllDueSalesOrdersTotalMoneyValue() throws InvokeException {
		try {
			// Unfiltered due-order money total. The overload at the top takes a customer pattern.
			return new SalesOrderDao(getBB2Account())
					.getAllDueSalesOrdersTotalMoneyValue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findOpenSalesOrderItemCustomerTotalResultsByCustomerId(
			String customerIdLike, int indexFrom, int fetchSize)
			throws InvokeException {
		try {
			// Pages per-customer totals of open items for the customer pattern.
			return new SalesOrderDao(getBB2Account())
					.findOpenSalesOrderItemCustomerTotalResultsByCustomerId(
							customerIdLike, indexFrom, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenSalesOrderItemCustomerTotalResultsByCustomerId(
			String customerIdLike) throws InvokeException {
		try {
			// Counts the customer total rows, not items. The method's name omits Count.
			return new SalesOrderDao(getBB2Account())
					.getOpenSalesOrderItemCustomerTotalResultsByCustomerId(
							customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	public Collection findDueSalesOrderItemCustomerTotalResultsByCustomerId(
			String customerIdLike, int indexFrom, int fetchSize)
			throws InvokeException {
		try {
			// Due-item form of the customer total listing.
			return new SalesOrderDao(getBB2Account())
					.findDueSalesOrderItemCustomerTotalResultsByCustomerId(
							customerIdLike, indexFrom, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueSalesOrderItemCustomerTotalResultsByCustomerId(
			String customerIdLike) throws InvokeException {
		try {
			// Counts the due customer total rows for the pattern.
			return new SalesOrderDao(getBB2Account())
					.getDueSalesOrderItemCustomerTotalResultsByCustomerId(
							customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	public String addContractPrice(ContractPriceVO vo) throws InvokeException {
		try {
			// Creating a contract price goes through its executer, and the String it yields is
			// returned.
			return (String) new AddContractPriceExecuter(vo,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updateContractPrice(ContractPriceVO vo)
			throws InvokeException {
		try {
			// The update runs through UpdateContractPriceExecuter and returns its String result.
			return (String) new UpdateContractPriceExecuter(vo,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteContractPrice(ContractPriceVO cpVO)
			throws InvokeException {
		try {
			// Takes the whole VO, not an id, and discards the executer's result.
			new DeleteContractPriceExecuter(cpVO, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ContractPriceVO getContractPriceById(String cpId)
			throws InvokeException {
		try {
			// Reads one contract price by id from ContractDao.
			return new ContractDao(getBB2Account())
					.getContractPriceById(cpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isContractPriceExistent(String cpId) throws InvokeException {
		try {
			// Checks a contract price id without loading it.
			return new ContractDao(getBB2Account())
					.isContractPriceExistent(cpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllContracts(int firstResult, int fetchSize)
			throws InvokeException {
		try {
			// Pages every contract. getAllContractsCount sizes it.
			return new ContractDao(getBB2Account()).findAllContracts(
					firstResult, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllContractsCount() throws InvokeException {
		try {
			// Counts every contract.
			return new ContractDao(getBB2Account())
					.getAllContractsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findContractsByContractNumber(String contractNumberLike,
			int firstIndex, int fetchSize) throws InvokeException {
		try {
			// Matches contracts on a number pattern. The count takes the same pattern.
			return new ContractDao(getBB2Account())
					.findContractsByContractNumber(contractNumberLike,
							firstIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getContractsCountByContractNumber(String contractNumberLike)
			throws InvokeException {
		try {
			// Counts the contracts for the number pattern.
			return new ContractDao(getBB2Account())
					.getContractsCountByContractNumber(contractNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	public ContractPriceCustomerVO addContractPriceCustomer(
			ContractPriceCustomerVO vo) throws InvokeException {
		try {
			// Adds a customer link to a contract through its executer and returns the stored VO.
			return (ContractPriceCustomerVO) new AddContractPriceCustomerExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ContractPriceCustomerVO updateContractPriceCustomer(
			ContractPriceCustomerVO vo) throws InvokeException {
		try {
			// Returns the updated customer link from the executer.
			return (ContractPriceCustomerVO) new UpdateContractPriceCustomerExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteContractPriceCustomer(ContractPriceCustomerVO cpcVO)
			throws InvokeException {
		try {
			// Takes the VO and ignores the executer's result.
			new DeleteContractPriceCustomerExecuter(cpcVO,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ContractPriceCustomerVO getContractPriceCustomer(
			ContractPriceCustomerPK pk) throws InvokeException {
		try {
			// Reads a contract customer link by composite key.
			return new ContractDao(getBB2Account())
					.getContractPriceCustomer(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isContractPriceCustomerExistent(ContractPriceCustomerPK pk)
			throws InvokeException {
		try {
			// Checks a contract customer key without loading it.
			return new ContractDao(getBB2Account())
					.isContractPriceCustomerExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findContractCustomersByContractNumber(
			String contractNumber, int firstIndex, int fetchSize)
			throws InvokeException {
		try {
			// Pages the customers linked to one contract number.
			return new ContractDao(getBB2Account())
					.findContractCustomersByContractNumber(contractNumber,
							firstIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * This class is implementation of Sales Related API.
	 */

    @Override
    public int getContractCustomersCountByContractNumber(String number) throws InvokeException
    {
        // The local starts at 0 but never reaches a caller on failure, because the catch rethrows.
        // A caller therefore never receives a default 0 in place of an error.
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
            // The executer result is cast to ContractPriceItemVO and returned as the stored item.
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
            // Takes a raw ArrayList and returns the batch executer's result cast to ArrayList.
            // Element types are not checked at this layer.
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
            // Returns the updated item from UpdateContractPriceItemExecuter.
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
        // The delete executer's return value is discarded.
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
            // Reads one contract price item by its composite key.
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
        // As in the other local-result methods, the false default is never returned on failure,
        // because the catch rethrows.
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

    @Override
    public Collection findContractItemsByContractNumber(String number, int firstIndex, int maxLength) throws InvokeException
    {
        // Pages the items of one contract. getContractItemsCountByContractNumber sizes the list.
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
        // Counts the items for the contract number.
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

    @Override
    public Collection findContractsByAddressId(String addressIdRegex, int firstIndex, int maxLength) throws InvokeException
    {
        // The parameter is named addressIdRegex and is passed to the DAO as given. The count
        // method takes the same value.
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
        // Counts the contracts for the same address expression.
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
        // Catches Exception rather than DBAccessException, so any failure from the DAO call,
        // runtime errors included, reaches the caller as InvokeException. It lists contract items
        // built from the items of quote quoteNo.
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

    @Override
    public void batchUpdateContractItemDiscount(String contractNumber, BigDecimal discountRate) throws InvokeException
    {
        // Applies one discount rate to the items of a contract through a batch executer. No value
        // is returned.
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
        // Adds customer items in bulk from a raw ArrayList. It returns the executer's result as a
        // ContractPriceCustomerVO collection.
        try
        {
            return (Collection<ContractPriceCustomerVO>)(new AddContractPriceCustomerItemExecuter(customerCPItems, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public Collection findAllIncoterms(int firstIndex, int maxLength) throws InvokeException
    {
        // Incoterms are read through SalesAffixDao, not a dedicated DAO. getAllIncotermsCount
        // sizes the list.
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
        // Counts every incoterm.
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
        // Removes the incoterm through its executer and discards the result.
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
        // Returns the updated incoterm from the executer.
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
        // Returns the created incoterm from the executer.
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
        // Reads one incoterm by id from SalesAffixDao.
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

    @Override
    public String addRma(String invoiceNumber, boolean includeItems) throws InvokeException
    {
        // Starts an RMA from an invoice number. includeItems is handed to the executer, and the
        // String result is returned.
        try
        {
            return (String) (new AddRmaExecuter(invoiceNumber, includeItems, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public String addRmaBySalesOrder(String number, boolean includeItems) throws InvokeException
    {
        // Same as addRma but starts from a sales order number.
        try
        {
            return (String) (new AddRmaBySalesOrderExecuter(number, includeItems, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public String addRmaByCustomerId(String id) throws InvokeException
    {
        // Starts an RMA from a customer id alone. This path takes no includeItems flag.
        try
        {
            return (String) (new AddRmaByCustomerIdExecuter(id, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public String updateRma(ReturnMaterialAuthorizationVO vo) throws InvokeException
    {
        try
        {
            // Returns the executer's String result rather than the updated RMA.
            return (String) (new UpdateRMAExecuter(vo, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO rmaVo, PartPK pk, BigDecimal qty, boolean isTool)
            throws InvokeException
    {
        // Builds an RMA item for part and quantity within the given RMA. It has no isPOS argument.
        try
        {
            return (ReturnMaterialAuthorizationItemVO) (new InitRmaItemExecuter(rmaVo, pk, qty, isTool, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO rmaVo, PartPK pk, BigDecimal qty, boolean isTool, boolean isPOS)
            throws InvokeException
    {
        // Adds isPOS to the item initialisation through the executer's longer constructor.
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
        // Reviewing an RMA runs ApproveRMAExecuter. The RMA it returns is the reviewed state.
        try
        {
            return (ReturnMaterialAuthorizationVO) (new ApproveRMAExecuter(vo, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public Collection findAllRmas(int firstIndex, int maxLength) throws InvokeException
    {
        // Pages every RMA. getAllRmasCount sizes it.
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
        // Counts every RMA.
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

    @Override
    public Collection findRmaCheckList(int firstIndex, int maxLength) throws InvokeException
    {
        // Pages the RMA check list.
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
        // Counts the RMA check list.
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

    @Override
    public Collection findRMAsByRmaNumber(String number, int firstIndex, int maxLength) throws InvokeException
    {
        // Matches RMAs by number and pages the result.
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
        // Counts the RMAs for the number.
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

    @Override
    public Collection<RMAListResult> findRMAsBySoNumber(String number, int firstIndex, int maxLength) throws InvokeException
    {
        // Pages the RMAs tied to a sales order number.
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
        // Counts the RMAs for the sales order number.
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

    @Override
    public Collection<RMAListResult> findRMAsByIvoiceNumber(String number, int firstIndex, int maxLength) throws InvokeException
    {
        // The method and DAO names spell invoice as Ivoice. The count method spells it correctly.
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
        // Counts the RMAs for the invoice number.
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

    @Override
    public Collection<RMAItemListResult> findRmaItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException
    {
        // Pages RMA items by part key.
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
        // Counts the RMA items for the part key.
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

    @Override
    public Collection<RMAItemListResult> findRmaItemsByDate(PartPK pk,
            String rmaNumber, String rmaItemNumber, String customerId, String salesman, String ncrNumber,
            String status, String accountNumber, String companyUnitId,
            boolean isRequireDate, Date dateBegin, Date dateEnd, int firstIndex, int maxLength) throws InvokeException
    {
        // Forwards the twelve filters and paging in order to RmaDao. getRmaItemsCountByDate takes
        // the same twelve filters, so the count matches the pages.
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

    @Override
    public int getRmaItemsCountByDate(PartPK pk,
            String rmaNumber, String rmaItemNumber, String customerId, String salesman, String ncrNumber,
            String status, String accountNumber, String companyUnitId,
            boolean isRequireDate, Date dateBegin, Date dateEnd) throws InvokeException
    {
        // Counts with the same filters as findRmaItemsByDate.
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
            // Every filter is null except status "CANCELLED", with isRequireDate false.
            // getCancelledRmaItemsCount uses the identical arguments.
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
            // Counts the same cancelled rows, so a change to the status literal must be made in
            // both places.
            result = new RmaDao(getBB2Account()).getRmaItemsCountByDate(null, null, null, null, null, null, "CANCELLED", null, null, false, null, null);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public Collection<RMAItemListResult> findAllOpenRma(int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            // Pages every open RMA item.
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
            // Counts every open RMA item.
            result = new RmaDao(getBB2Account()).getAllOpenRmaCount();
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public Collection<RMAListResult> findOpenRMAs(String rmaNumber, int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            // Pages the open RMAs for the number.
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
            // Counts the open RMAs for the number.
            result = new RmaDao(getBB2Account()).getOpenRMAsCount(rmaNumber);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public Collection<RMAItemListResult> findAllDueRma(int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            // Pages every due RMA item.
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
            // Counts every due RMA item.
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
            // Always passes true as the DAO's second argument when loading the RMA by number.
            result = new RmaDao(getBB2Account()).getReturnMaterialAuthorizationById(rmaNumber, true);
        }
        catch (DBAccessException dbEx)
        {
            throw new InvokeException(dbEx);
        }

        return result;
    }

    @Override
    public Collection<RMAItemListResult> findRmaItemByCustomerIdLike(String customerIdLike, int firstIndex, int maxLength)
            throws InvokeException
    {
        Collection result = null;
        try
        {
            // Pages RMA items for a customer pattern.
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
            // Counts the RMA items for the customer pattern.
            result = new RmaDao(getBB2Account()).getRmaItemCountByCustomerIdLike(customerIdLike);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public Collection<RMAReceiverItemListResult> getRmaReceiverBySoNumber(String number) throws InvokeException
    {
        Collection<RMAReceiverItemListResult> result = null;
        try
        {
            // Reads receiver items for a sales order from RMAReceiverDao. There is no paging.
            result = new RMAReceiverDao(getBB2Account()).getRmaReceiverBySoNumber(number);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }

    @Override
    public SalesmanVO addSalesman(String lastName) throws InvokeException
    {
        try
        {
            // Creates a salesman from a last name alone, through AddSalesmanExecuter.
            return (SalesmanVO) (new AddSalesmanExecuter(lastName, getBB2Account())).execute();
        }
        catch (BizException bizEx)
        {
            throw new InvokeException(bizEx);
        }
    }

    @Override
    public SalesmanVO addSalesman(SalesmanVO vo) throws InvokeException
    {
        try
        {
            // Overload that writes the VO straight through SalesmanDao, without an executer, so
            // only the DAO's handling applies.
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
            // Updating a salesman goes through UpdateSalesmanExecuter and returns its result.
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
            // The delete goes straight to SalesmanDao, without an executer.
            SalesmanDao dao = new SalesmanDao(getBB2Account());
            dao.deleteSalesman(vo);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection findAllSalesmen(int firstIndex, int maxLength) throws InvokeException
    {
        Collection result = null;
        try
        {
            // Pages every salesman. getAllSalesmanCount sizes it.
            result = new SalesmanDao(getBB2Account()).findAllSalesmen(firstIndex, maxLength);
        }
        catch (DBAccessException ex)
        {
            throw new InvokeException(ex);
        }
        return result;
    }


	/*
	 * Sales-related operations, each delegated to the matching DAO or executer;
	 * data-access and business failures are rethrown as InvokeException.
	 */
	// -------------------------------------------------------
	// Salesman
	// -------------------------------------------------------

	public int getAllSalesmanCount() throws InvokeException {
		// Counts every salesman.
		try {
			return new SalesmanDao(getBB2Account()).getAllSalesmanCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public SalesmanVO getSalesmanByPk(int salesmanId) throws InvokeException {
		// Takes an int key, unlike the String patterns used by the salesman searches.
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanByPk(salesmanId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findSalesmanById(String idLike, int firstIndex, int maxLength)	throws InvokeException {
		// Matches salesmen by id pattern.
		try {
			return new SalesmanDao(getBB2Account()).findSalesmanById(idLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getSalesmanCountById(String idLike) throws InvokeException {
		// Counts the salesmen for the id pattern.
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanCountById(idLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection findSalesmanByLastName(String lastNameLike, int firstIndex, int maxLength) throws InvokeException {
		// Matches salesmen by last-name pattern.
		try {
			return new SalesmanDao(getBB2Account()).findSalesmanByLastName(lastNameLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getSalesmanCountByLastName(String lastNameLike) throws InvokeException {
		// Counts the salesmen for the last-name pattern.
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanCountByLastName(lastNameLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Map<Integer, String> findSalesman(String idLike, String lastNameLike, int firstIndex, int maxLength) throws InvokeException {
		// Combines the id and last-name patterns. It returns a map from Integer to String built by
		// the DAO.
		try {
			return new SalesmanDao(getBB2Account()).findSalesman(idLike, lastNameLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getSalesmanCount(String idLike, String lastNameLike) throws InvokeException {
		// Counts with the same two patterns as findSalesman.
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanCount(idLike, lastNameLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public String getCompanyUnitIDBySalesman(String salesmanID) throws InvokeException {
		// Looks up the company unit id for a salesman id.
		try {
			return new SalesmanDao(getBB2Account()).getCompanyUnitIDBySalesman(salesmanID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    // ------------------------------------------------------- 
	// SalesCode
	// -------------------------------------------------------
	public SalesCodeVO addSalesCodeByAddressId(String salesCodeId, String addressId) throws InvokeException {
		// Passes addressId with null for employee id and false. addSalesCodeByEmployeeId fills the
		// other slot and passes true, so the flag tells the executer which id was given.
		try {
			 return (SalesCodeVO)new AddSalesCodeExecuter(salesCodeId, addressId, null, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public SalesCodeVO addSalesCodeByEmployeeId(String salesCodeId, String employeeId) throws InvokeException {
		// Mirror of the address form, with employee id set, address null and the flag true.
		try {
			 return (SalesCodeVO)new AddSalesCodeExecuter(salesCodeId, null, employeeId, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteSalesCode(String salesCodeId) throws InvokeException {
		try {
			// Deleting a sales code goes straight to SalesCodeDao, without an executer.
			new SalesCodeDao(getBB2Account()).deleteSalesCode(salesCodeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public List addSalesCodeCustomerByAddressIds(List addressIds, String salesCodeId) throws InvokeException {
		try {
			// Links the given address ids to a sales code and returns the executer's list.
			return (List)new AddSalesCodeCustomerExecuter(addressIds, salesCodeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public List getSalesCodeCustomerByAddressIds(List customerIds) throws InvokeException {
		try {
			// Despite the sales-code name, this reads customers from AddressDao.findCustomersByIds
			// for the given ids.
			return new AddressDao(getBB2Account()).findCustomersByIds(customerIds);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	//获得salesCode的code和name
	public Collection<BB2DoubleString> findAllSalesCodeName(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Returns the code and name pairs as BB2DoubleString rows.
			return new SalesCodeDao(getBB2Account()).findAllSalesCodeName(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllSalesCodeNameCount() throws InvokeException {
		try {
			// Calls the same getAllSalesCodeCount as getAllSalesCodeCount, so both counts are
			// equal.
			return new SalesCodeDao(getBB2Account()).getAllSalesCodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<SalesCodeVO> findAllSalesCode(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Pages full SalesCodeVO records.
			return new SalesCodeDao(getBB2Account()).findAllSalesCode(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllSalesCodeCount() throws InvokeException {
		try {
			// Counts every sales code.
			return new SalesCodeDao(getBB2Account()).getAllSalesCodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<SalesCodeVO> getSalesCodeByAddressId(String addressId) throws InvokeException {
		try {
			// Lists the sales codes tied to one address.
			return new SalesCodeDao(getBB2Account()).getSalesCodeByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<SalesCodeVO> findSalesCodeById(String salesCodeLike, String salesCodeNameLike, String addressId, String employeeId, BigDecimal commissionRate, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Calls the DAO's findSalesCodeList with five filters: code pattern, name pattern,
			// address, employee and commission rate.
			return new SalesCodeDao(getBB2Account()).findSalesCodeList(salesCodeLike, salesCodeNameLike, addressId, employeeId, commissionRate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getSalesCodeCountById(String salesCodeLike, String salesCodeNameLike, String addressId, String employeeId, BigDecimal commissionRate) throws InvokeException {
		try {
			// Counts with the same five filters as findSalesCodeById.
			return new SalesCodeDao(getBB2Account()).getSalesCodeListCount(salesCodeLike, salesCodeNameLike, addressId, employeeId, commissionRate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public SalesCodeVO getSalesCodeByPk(String salesCodeId) throws InvokeException {
		try {
			// Reads one sales code by id.
			return new SalesCodeDao(getBB2Account()).getSalesCodeByPk(salesCodeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public SalesCodeVO updateSalesCode(SalesCodeVO vo) throws InvokeException {
		try {
			// Updating a sales code runs UpdateSalesCodeExecuter, which returns the stored code.
			return (SalesCodeVO)new UpdateSalesCodeExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	// ----------------------------------------------------------------------
	// Document Upload, Download, Delete
	// ----------------------------------------------------------------------

	public List<SalesOrderDocumentVO> uploadOrUpdateFTPSODoc(MiscDocAgent agent) throws InvokeException {
		try {
			// Uploads or replaces an SO document and returns the resulting document list.
			return (List<SalesOrderDocumentVO>)new FTPSODocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		} 
	}
	
	public byte[] downloadFTPSODoc(MiscDocAgent agent) throws InvokeException {
		try {
			// Catches Exception, so a failed cast or any runtime error is also returned as
			// InvokeException.
			return (byte[])new FTPSODocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		} 
	}
	
	public Collection<BB2Picture> downloadAllSGCategoryPicture(MiscDocAgent agent) throws InvokeException {
		try {
			// Downloads every picture the agent selects and returns them as BB2Picture objects. It
			// catches Exception.
			return (Collection<BB2Picture>)new FTPSGCategoryPictureDownloadAllExecuter(agent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		} 
	}
	
	public List<SalesOrderDocumentVO> deleteFTPSODoc(MiscDocAgent agent)  throws InvokeException {
		try {
			// Deletes the SO document and returns the list the executer yields. It catches
			// Exception.
			return (List<SalesOrderDocumentVO>) new FTPSODocDeleteExecuter(agent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		} 
	}
	
	public SalesOrderDocumentVO getSaleOrderDocumentByID(Long controlNumber) throws InvokeException
	{
		try
		{
			// Reads one SO document record by Long control number.
			return new SalesOrderDao(getBB2Account()).getSalesOrderDocumentByID(controlNumber);
		}
		catch (DBAccessException dbae)
		{
			throw new InvokeException(dbae);
		}
	}
	
	////Insert SalesOrderReviewVO
	
	public SalesOrderReviewVO addSalesOrderControl(String employeeID) throws InvokeException
	{
		try
		{
			// Creates a review control row for the employee through its executer.
			return (SalesOrderReviewVO)new AddSalesOrderControlExecuter(employeeID, getBB2Account()).execute();
		}
		catch (BizException e)
		{
			throw new InvokeException(e);
		}
	}

	
	////Update SalesOrderReviewVO
	
	public SalesOrderReviewVO updateSalesOrderControl(SalesOrderReviewVO vo) throws InvokeException
	{
		try
		{
			// The executer class is spelled UpdateSalesOrderControlExcuter.
			return (SalesOrderReviewVO)new UpdateSalesOrderControlExcuter(vo, getBB2Account()).execute();
		}
		catch (BizException e)
		{
			throw new InvokeException(e);
		}
	}
	////Delete SalesOrderReviewVO
	
	public void deleteSalesOrderControl(String employeeID) throws InvokeException
	{
		try
		{
			// Removes the control row for the employee straight through SalesOrderDao.
			new SalesOrderDao(getBB2Account()).deleteSalesOrderControl(employeeID);
		}
		catch (DBAccessException dbae)
		{
			throw new InvokeException(dbae);
		}
	}
	
	////find All SalesOrderReviewVO
	
	public Collection findAllSalesOrderControl(int firstIndex, int maxLength) throws InvokeException
	{
		try
		{
			// Pages every review control row.
			return (new SalesOrderDao(getBB2Account()).findAllSalesOrderControl(firstIndex, maxLength));
		}
		catch (DBAccessException dbae)
		{
			throw new InvokeException(dbae);
		}
	}
	
	////Get Count for Review VO
	public int getAllSalesOrderControlCount() throws InvokeException{
		
		try
		{
			// Counts every review control row.
			return (new SalesOrderDao(getBB2Account()).getAllSalesOrderControlCount());
		}
		catch (DBAccessException dbae)
		{
			throw new InvokeException(dbae);
		}
		
	}
	
	//for getting the data using  employeeid
	
	public SalesOrderReviewVO getSalesOrderControlByEmployeeId(String employeeId) throws InvokeException {
	
		 try
		  {
		    // Reads one control row by employee id.
		    return (new SalesOrderDao(getBB2Account()).getSalesOrderControlByEmployeeId(employeeId));
		  }
		 catch (DBAccessException dbae)
		  {
		    throw new InvokeException(dbae);
		  }
	}
	
	//for getting the data using  trueName
	
	
		
	public SalesOrderReviewVO getSalesOrderControlByEmoloyeeTrueName(String emoloyeeTrueName) throws InvokeException 

	{
		 try
		  {
		    // Calls the DAO's getSalesOrderControlByUserName with the true-name argument.
		    return (new SalesOrderDao(getBB2Account()).getSalesOrderControlByUserName(emoloyeeTrueName));
		  }
		 catch (DBAccessException dbae)
		  {
		    throw new InvokeException(dbae);
		  }
	}
	
	//for getting the data of username using like
	
	public Collection findSalesOrderControlByUserTrueNameLike(String UserTrueNameLike, int firstIndex, int maxLength) throws InvokeException  {
		
		  try
		    {
		      // Calls findSalesOrderControlByUserName with the pattern and paging.
		      return (new SalesOrderDao(getBB2Account()).findSalesOrderControlByUserName(UserTrueNameLike, firstIndex, maxLength));

		    } 
		  catch (DBAccessException dbae)
		   {
		     throw new InvokeException(dbae);
		   }
	}
	
	//for getting the count of username using like
	
	
	public int getSalesOrderControlCountByUserTrueNameLike(String UserTrueNameLike) throws InvokeException {
		
		 try
		    {
		      // Counts with the same pattern through getSalesOrderControlCountByUserName.
		      return new SalesOrderDao(getBB2Account()).getSalesOrderControlCountByUserName(UserTrueNameLike);
		    } 
		  catch (DBAccessException dbae)
		    {
		      throw new InvokeException(dbae);
		    }
	}
	
    //for getting the boolean is existed or not
	
	public boolean isSalesOrderControlRecorded(String employeeId) throws InvokeException {
	    try {
	        // Checks whether a control row exists for the employee.
	        return (new SalesOrderDao(getBB2Account()).isSalesOrderControlRecorded(employeeId));
	    } catch (DBAccessException dbae) {
	      throw new InvokeException(dbae);
	    }
	  }
	  
	//Sales BOM querylist
	public SalesBomResult getSalesBomResult(BillPK salesBomPk, String partFrom) throws InvokeException {
	    try {
	      // partFrom is passed with the bill key to BB2CommonDao.
	      return new BB2CommonDao(getBB2Account()).getSalesBomResult(salesBomPk, partFrom); 
	    } catch (DBAccessException e) {
	      throw new InvokeException(e);
	    } 
	}
	  
	public SalesPartListResult getSalesPartListResult(BillPK pk, String partFrom) throws InvokeException {
		try {
			// Same key and partFrom as getSalesBomResult, but it returns the part list result.
			return new BB2CommonDao(getBB2Account()).getSalesPartListResult(pk, partFrom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	  /**
     * This method is used to get the list of SO shipper and item results.
     * 
     * @param salesorderNumber
     * 
     * SO_Number
     * 
     * @return Collection
     * 
     * This method returns a collection object which include the
     * ShipperItemListResultOfSalesOrder objects.
     * @throws InvokeException 
     * 
     * 
     */
	public Collection getSOShipperItemListResultsOfSalesOrder(
			String salesorderNumber) throws InvokeException {
		try {
			// Reads shipper items for one order number from ShipperDao.
			return new ShipperDao(getBB2Account())
					.getSOShipperItemListResultsOfSalesOrder(salesorderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
  
  
	/**
	 * SalesOrder 带入Boilerplate 查询
	 * 
	 * 
	 */
	public SalesOrderBoilerplateVO addSalesOrderBP(SalesOrderBoilerplateVO salesOrderBPVO) throws InvokeException {
		try {
			// Writes the boilerplate straight through BoilerplateDao, without an executer.
			return  new BoilerplateDao(getBB2Account()).addSalesOrderBP(salesOrderBPVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public SalesOrderBoilerplateVO updateSalesOrderBP(SalesOrderBoilerplateVO salesOrderBPVO) throws InvokeException {
		try {
			// Updates the boilerplate through BoilerplateDao and returns the DAO's VO.
			return  new BoilerplateDao(getBB2Account()).updateSalesOrderBP(salesOrderBPVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deleteSalesOrderBP(String salesOrderBPID) throws InvokeException
	{
		try {
			// Deletes the boilerplate by id through BoilerplateDao.
			new BoilerplateDao(getBB2Account()).deleteSalesOrderBP(salesOrderBPID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllSalesOrderBPCount() throws InvokeException {
		try {
			// Counts every SO boilerplate.
			return new BoilerplateDao(getBB2Account()).getAllSalesOrderBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public List findAllSalesOrderBP(int firstIndex, int maxLength)
	throws InvokeException {
		try {
			// Pages every SO boilerplate.
			return new BoilerplateDao(getBB2Account()).findAllSalesOrderBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
   //for getting the count of bpId
	public int getSalesOrderBPCountByBPId(String boilerplateId) throws InvokeException {
		try {
			// Counts the SO boilerplates for one boilerplate id.
			return new BoilerplateDao(getBB2Account()).getSalesOrderBPCountByBPId(boilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	//for getting the data of bpId
	public Collection findSalesOrderBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws InvokeException{
		try {
			// Pages the SO boilerplates for that id.
			return new BoilerplateDao(getBB2Account()).findSalesOrderBPByBPId(boilerplateId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public SalesOrderBoilerplateVO getSalesOrderBPByPk(String salesOrderBoilerplateId) throws InvokeException {
		try {
			// Reads one SO boilerplate by its own key.
			return new BoilerplateDao(getBB2Account()).getSalesOrderBPByPk(salesOrderBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
    //for getting the boolean is existed or not
	public boolean isSalesOrderBoilerplateExist(String salesOrderBoilerplateId) throws InvokeException {
		try {
			// Checks an SO boilerplate key without loading it.
			return new BoilerplateDao(getBB2Account()).isSalesOrderBoilerplateExist(salesOrderBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	
	public QuoteBoilerplateVO addQuoteBP(QuoteBoilerplateVO quoteBPVO) throws InvokeException {
		try {
			// Quote boilerplates use the same BoilerplateDao with quote-specific methods.
			return  new BoilerplateDao(getBB2Account()).addQuoteBP(quoteBPVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public QuoteBoilerplateVO updateQuoteBP(QuoteBoilerplateVO quoteBPVO) throws InvokeException {
		try {
			// Updates a quote boilerplate and returns the DAO's VO.
			return  new BoilerplateDao(getBB2Account()).updateQuoteBP(quoteBPVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deleteQuoteBP(String quoteBPID) throws InvokeException
	{
		try {
			// Deletes a quote boilerplate by id.
			new BoilerplateDao(getBB2Account()).deleteQuoteBP(quoteBPID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllQuoteBPCount() throws InvokeException {
		try {
			// Counts every quote boilerplate.
			return new BoilerplateDao(getBB2Account()).getAllQuoteBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public List findAllQuoteBP(int firstIndex, int maxLength)
	throws InvokeException {
		try {
			// Pages every quote boilerplate.
			return new BoilerplateDao(getBB2Account()).findAllQuoteBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
   // for getting the count of bpId
	public int getQuoteBPCountByBPId(String bpId) throws InvokeException {
		try {
			// Counts the quote boilerplates for the boilerplate id.
			return new BoilerplateDao(getBB2Account()).getQuoteBPCountByBPId(bpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	//for getting the data of bpId
	public Collection findQuoteBPByBPId(String bpId, int firstIndex, int maxLength) throws InvokeException{
		try {
			// Pages the quote boilerplates for the id.
			return new BoilerplateDao(getBB2Account()).findQuoteBPByBPId(bpId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public QuoteBoilerplateVO getQuoteBPByPk(String quoteBoilerplateId) throws InvokeException {
		try {
			// Reads one quote boilerplate by key.
			return new BoilerplateDao(getBB2Account()).getQuoteBPByPk(quoteBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	//for getting the boolean is existed or not
	public boolean isQuoteBoilerplateExist(String quoteBoilerplateId) throws InvokeException {
		try {
			// Checks a quote boilerplate key.
			return new BoilerplateDao(getBB2Account()).isQuoteBoilerplateExist(quoteBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	public WorkOrderVO copyWorkOrderFromSalesOrder(SO2WOAgent salesOrder)
			throws InvokeException {
		try {
			// Builds a work order from the SO agent and returns it as a WorkOrderVO.
			return (WorkOrderVO) new AddWorkOrderFromSalesOrderExecuter(
					salesOrder, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}



	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws InvokeException{
		try {
			// Builds a purchase order from the SO agent.
			return (PurchaseOrderVO) new AddPurchaseOrderFromSalesOrderExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public String copySalesOrderFromSalesOrder(SO2SOAgent agent) throws InvokeException{
		try{
			// Catches Exception, so every failure of the copy, including a failed cast of its
			// String result, reaches the caller wrapped.
			return (String) new CopySalesOrderExecuter(agent,getBB2Account()).execute();
		}catch(Exception e){
			throw new InvokeException(e);
		}		
	}
	
	
	public RefdocVO addRefdocOne(SalesOrderItemPK soItemPk, String forderNumber, String fItemNumber, BigDecimal refdocQty) throws InvokeException {
		try{
			// Builds the refdoc key from the forder number, fItemNumber, and the SO item's order
			// and item numbers. A null soItemPk fails with NullPointerException before the
			// executer runs, and that exception is not caught here.
			return (RefdocVO) new AddRefdocExecuter(
					new BB2RefdocPK(forderNumber, fItemNumber, soItemPk.getSalesOrderNumber(), soItemPk.getSalesOrderItemNumber()), refdocQty,getBB2Account()).execute();				
		}catch(BizException ex){
			throw new InvokeException(ex);
		}
	}
	
	
	public RefdocVO updateRefdocOne(RefdocVO vo) throws InvokeException {
		try{
			// Converts the VO to a persistent Refdoc through the PVFactory singleton before the
			// executer runs. The cast assumes getPO yields a Refdoc for a RefdocVO.
			return (RefdocVO) new UpdateRefdocExecuter((Refdoc)PVFactory.getInstance().getPO(vo),getBB2Account()).execute();
		}catch(BizException ex){
			throw new InvokeException(ex);
		}	
	}
	
	public void deleteRefdocOne(BB2RefdocPK pk) throws InvokeException {
		try {
			// Deletes the refdoc by key straight through RefDocDao.
			new RefDocDao(getBB2Account()).deleteRefdoc(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	
	
	
	public Collection findSalesOrderItemsCost(String status , int firstIndex, int maxLenggh) throws InvokeException {
		try {
			// Pages the item cost rows for the status.
			return new SalesOrderDao(this.getBB2Account()).findSalesOrderItemsCost(status, firstIndex, maxLenggh);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	public int getSalesOrderItemsCost(String status) throws InvokeException {
		try {
			// Returns a count of the cost rows for the status, not a cost.
			return new SalesOrderDao(this.getBB2Account()).getSalesOrderItemsCost(status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	public SalesOrderItemCostResult getSalesOrderItemCostResult(String status) throws InvokeException {
		try {
			// Returns the aggregated cost result for the status.
			return new SalesOrderDao(this.getBB2Account()).getSalesOrderItemCostResult(status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	public boolean isSalesOrderInMyPrintList(String salesOrderNumber) throws InvokeException {
		try {
			// Checks whether the order is in the current user's list, keyed by
			// getBB2Account().getUserName().
			return new MyPrintListDao(this.getBB2Account()).isOrderInMyPrintList(salesOrderNumber,getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deleteMyPrintList(ArrayList soNumberList) throws InvokeException {
		try {
			// Removes the listed orders from the current user's print list only.
			new MyPrintListDao(this.getBB2Account()).deleteMyPrintList(soNumberList, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public MyPrintListVO addMyPrintList(String soNumber) throws InvokeException {
		try {
			// Adds the order to the current user's print list.
			return new MyPrintListDao(this.getBB2Account()).addMyPrintList(soNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	
	public boolean clearMySalesOrderPrintList(String salesOrderNumberLike) throws InvokeException {
		try {
			// Clears the current user's entries that match the pattern.
			return new MyPrintListDao(this.getBB2Account()).clearMyPrintList(salesOrderNumberLike, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public List findMySoPrintList() throws InvokeException {
		try {
			// Reads the print list through SalesOrderDao rather than MyPrintListDao, still keyed
			// by the current user name.
			return new SalesOrderDao(this.getBB2Account()).findMySoPrintList(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<PartTraceableInfoResult> findAllPartTraceableBySN(String soNumber) throws InvokeException {
		try {
			// Catches Exception and lists traceable part records for the order.
			return new SalesOrderDao(this.getBB2Account()).findAllPartTraceableBySN(soNumber);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	public PartDiscountVO getPartDiscountVOByPk(PartDiscountPK pk) throws InvokeException{
		try {
			// Reads one part discount by key.
			return new PartDiscountDao(getBB2Account()).getPartDiscountVOByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
	public List findAllPartDiscount(final int firstIndex, final int maxLength) throws InvokeException {
		try {
			// Pages every part discount.
			return new PartDiscountDao(getBB2Account()).findAllPartDiscount(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
	
	public int getAllPartdiscount() throws InvokeException{
		try {
			// Returns the total count of part discounts.
			return new PartDiscountDao(getBB2Account()).getAllPartdiscount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public PartDiscountVO addPartDiscount(PartDiscountVO vo) throws InvokeException{
		try {
			// Adds a part discount through PartDiscountDao.
			return new PartDiscountDao(getBB2Account()).addPartDiscount(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deletePartDiscount(PartDiscountVO vo) throws InvokeException{
		try {
			// Deletes the part discount given as a VO.
			new PartDiscountDao(getBB2Account()).deletePartDiscount(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void updatePartDiscount(PartDiscountVO vo) throws InvokeException{
		try {
			// Updates the part discount with no return value.
			new PartDiscountDao(getBB2Account()).updatePartDiscount(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}	
	
	
	public String addRMAReview(String employeeID) throws InvokeException{
		try {
			// Creates an RMA review entry for the employee through its executer.
			return (String) new AddRMAReviewExecuter(employeeID,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}
	public String updateRMAReview(RMAReviewVO vo) throws InvokeException{
		try {
			// Updates the RMA review through its executer and returns the String result.
			return (String) new UpdateRMAReviewExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	public void deleteRMAReview(String employeeID) throws InvokeException{
		try {
			// Deletes the review straight through RmaDao.
			new RmaDao(getBB2Account()).deleteRMAReview(employeeID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public RMAReviewVO getRMAReview(String employeeID) throws InvokeException{
		try {
			// Reads the review for the employee.
			return new RmaDao(getBB2Account()).getRMAReviewVO(employeeID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public List findAllRMAReviews(int firstIndex, int maxLength) throws InvokeException{
		try {
			// Pages every RMA review.
			return new RmaDao(getBB2Account()).findAllRMAReviews(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
	
	public int getAllRMAReviewsCount() throws InvokeException{
		try {
			// Counts every RMA review.
			return new RmaDao(getBB2Account()).getAllRMAReviewsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public HashMap<BB2Part, BB2WeightInfoResult> getWeightInfo(
			HashSet<BB2Part> pks) throws InvokeException {
		try {
			// Returns weight info keyed by each BB2Part from the set.
			return new BB2CommonDao(getBB2Account()).getWeightInfo(pks);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String addCatalog(CatalogVO vo) throws InvokeException {
		try {
			// Creates a catalog and returns the executer's String.
			return (String) new AddCatalogExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updateCatalog(CatalogVO vo) throws InvokeException {
		try {
			// Updates a catalog through its executer.
			return (String) new UpdateCatalogExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteCatalog(String catalogID) throws InvokeException {
		try {
			// Deletes a catalog by id through its executer.
			new DeleteCatalogExecuter(catalogID,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public List getAllCatalogsId() throws InvokeException {
		try {
			// Returns every catalog id without paging.
			return new CatalogDao(getBB2Account()).getAllCatalogsId();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public CatalogVO getCatalog(String catalogID) throws InvokeException {
		try {
			// Reads one catalog by id.
			return new CatalogDao(getBB2Account()).getCatalog(catalogID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List findCatalogs(String catalogID, String description, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Filters catalogs by id and description.
			return new CatalogDao(getBB2Account()).findCatalogs(catalogID, description, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getCatalogsCount(String catalogID, String description) throws InvokeException {
		try {
			// Counts with the same id and description.
			return new CatalogDao(getBB2Account()).getCatalogsCount(catalogID, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List getPartCatalogAuditResults(String pnLike) throws InvokeException {
		try {
			// Returns the executer's audit list for the part pattern.
			return (List) new GetPartCatalogAuditResultExecuter(pnLike,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public void addPartCatalog(String catalogID,HashSet<PartCatalogPK> items)
			throws InvokeException {
		try {
			// Adds the set of part keys to the catalog in one executer call.
			new AddPartCatalogExecuter(catalogID,items,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updatePartCatalog(PartCatalogVO vo) throws InvokeException {
		try {
			// Single-VO form of the part catalog update.
			new UpdatePartCatalogExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updatePartCatalog(ArrayList<PartCatalogVO> volist) throws InvokeException {
		try {
			// List form of the part catalog update, run through the same executer class.
			new UpdatePartCatalogExecuter(volist,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartCatalog(PartCatalogPK pk) throws InvokeException {
		try {
			// Deletes a single part catalog key.
			new DeletePartCatalogExecuter(pk,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deletePartCatalog(ArrayList<PartCatalogPK> pks)throws InvokeException {
		try {
			// List form of the part catalog delete.
			new DeletePartCatalogExecuter(pks,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public List getPartCatalogs(String catalogID) throws InvokeException {
		try {
			// Lists the part catalogs of a catalog id.
			return new CatalogDao(getBB2Account()).getPartCatalogs(catalogID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	
	
	

	public void addSGCustomerCatalog(String cusID,PartCatalogPK pk) throws InvokeException {
		try {
			// Always passes true for checkCatalog. The list overload lets the caller choose.
			new AddSGCustomerCatalogExecuter(cusID, pk, true,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void addSGCustomerCatalog(String cusID,ArrayList<PartCatalogPK> pks,boolean checkCatalog)
			throws InvokeException {
		try {
			// The caller chooses checkCatalog for the whole list.
			new AddSGCustomerCatalogExecuter(cusID, pks, checkCatalog,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void addSGCategoryCatalog(String category,ArrayList<PartCatalogPK> pks,boolean checkCatalog)
			throws InvokeException {
		try {
			// Category form of the customer catalog add, with checkCatalog passed through.
			new AddSGCategoryCatalogExecuter(category, pks, checkCatalog,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateSGCustomerCatalog(SGCustomerCatalogVO vo)
			throws InvokeException {
		try {
			// Updates one customer catalog through its executer.
			new UpdateSGCustomerCatalogExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateSGCategoryCatalog(SGCategoryCatalogVO vo)
			throws InvokeException {
		try {
			// Category catalogs are updated straight through CatalogDao, while customer catalogs
			// use an executer.
			new CatalogDao(getBB2Account()).updateSGCategoryCatalog(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void updateSGCustomerCatalog(ArrayList<SGCustomerCatalogVO> vos) throws InvokeException {
		try {
			// List form of the customer catalog update.
			new UpdateSGCustomerCatalogExecuter(vos,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteSGCustomerCatalog(ArrayList<SGCustomerCatalogPK> pks)	throws InvokeException {
		try {
			// Deletes a list of customer catalog keys.
			new DeleteSGCustomerCatalogExecuter(pks,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	

	public void deleteSGCustomerCatalog(SGCustomerCatalogPK pk) throws InvokeException {
		try {
			// Deletes one customer catalog key.
			new DeleteSGCustomerCatalogExecuter(pk,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteSGCategoryCatalog(SGCategoryCatalogPK pk)
			throws InvokeException {
		try {
			// Deletes a category catalog key straight through CatalogDao.
			new CatalogDao(getBB2Account()).deleteSGCategoryCatalog(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public SGCustomerCatalogVO getSGCustomerCatalog(SGCustomerCatalogPK pk)
			throws InvokeException {
		try {
			// Reads one customer catalog.
			return new CatalogDao(getBB2Account()).getSGCustomerCatalog(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List getSGCustomerCatalogByPN(String customerID, String pnLike)
			throws InvokeException {
		try {
			// Filters a customer's catalog by part number pattern.
			return new CatalogDao(getBB2Account()).getSGCustomerCatalogByPN(customerID, pnLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List findSGPartCatalogResults(String catalog, String pnLike,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Pages catalog results by catalog and part pattern.
			return new CatalogDao(getBB2Account()).findSGPartCatalogResults(catalog, pnLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getSGPartCatalogResultsCount(String catalog, String pnLike)
			throws InvokeException {
		try {
			// Counts with the same catalog and part pattern.
			return new CatalogDao(getBB2Account()).getSGPartCatalogResultsCount(catalog, pnLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List<PartBasicInfo> findAvailablePartsToSalesCatalog(String pnRegex, String pn2Regex,
			String commodityCodeLike, String descLike,String productCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Forwards both part patterns, commodity, description and product code.
			return new CatalogDao(getBB2Account()).findAvailablePartsToSalesCatalog(pnRegex, pn2Regex, commodityCodeLike, descLike, productCode, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAvailablePartsToSalesCatalogCount(String pnRegex, String pn2Regex,
			String commodityCodeLike, String descLike,String productCode) throws InvokeException {
		try {
			// Counts with the same five filters.
			return new CatalogDao(getBB2Account()).getAvailablePartsToSalesCatalogCount(pnRegex, pn2Regex, commodityCodeLike, descLike, productCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartBasicInfo> findAvailablePartsForCGCustomer(String customerID,
			String partFrom, String partTo, String commodityCode,
			String descLike, String productCode, boolean ignoreCatalog,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Forwards the customer, part range, filters and ignoreCatalog, with paging.
			return new CatalogDao(getBB2Account()).findAvailablePartsForCGCustomer(customerID, partFrom, partTo, commodityCode, descLike, productCode, ignoreCatalog, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartBasicInfo> findAvailablePartsForSGCategory(String category,
			String partFrom, String partTo, String commodityCode,
			String descLike, String productCode, boolean ignoreCatalog,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Category form of the available-parts lookup.
			return new CatalogDao(getBB2Account()).findAvailablePartsForSGCategory(category, partFrom, partTo, commodityCode, descLike, productCode, ignoreCatalog, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


    /**
     * get count of available parts for customer on FAE Catalog
     * 
     * @param customerID
     * @param partFrom
     * @param partTo
     * @param commodityCodeLike
     * @param descLike
     * @param productCode
     * @param ignoreCatalog
     * @return int
     */
    @Override
    public int getAvailablePartsForCGCustomerCount(String customerID, String partFrom, String partTo,
        String commodityCodeLike, String descLike, String productCode, boolean ignoreCatalog) throws InvokeException {
        try {
            // Uses the same filters as findAvailablePartsForCGCustomer, without paging.
            return new CatalogDao(getBB2Account()).getAvailablePartsForCGCustomerCount(customerID, partFrom, partTo,
                commodityCodeLike, descLike, productCode, ignoreCatalog);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of available parts for category on Service Catalog
     * 
     * @param category
     * @param partFrom
     * @param partTo
     * @param mfrLike
     * @param mfrNumLike
     * @param cClassLike
     * @param limited
     * @return int
     */
    @Override
    public int getAvailablePartsForSGCategoryCount(String category, String partFrom, String partTo,
        String mfrLike, String mfrNumLike, String cClassLike, boolean limited) throws InvokeException {
        try {
            // The seven arguments go to CatalogDao in order, so each must sit in its DAO position.
            return new CatalogDao(getBB2Account()).getAvailablePartsForSGCategoryCount(category, partFrom, partTo,
                mfrLike, mfrNumLike, cClassLike, limited);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of available parts for customer on Service Catalog
     * 
     * @param customerID
     * @return int
     */
    @Override
    public int getSGPartCatalogCountByCustomerID(String customerID) throws InvokeException {
        try {
            // Passes two empty strings to the DAO's extra filters.
            return new CatalogDao(getBB2Account()).getSGPartCatalogCountByCustomerID(customerID, "", "");
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of available parts for category on Service Catalog
     * 
     * @param category
     * @return int
     */
    @Override
    public int getSGPartCatalogCountByCategory(String category) throws InvokeException {
        try {
            // Passes two empty strings to the DAO's extra filters for the category.
            return new CatalogDao(getBB2Account()).getSGPartCatalogCountByCategory(category, "", "");
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find FAE Catalog parts for customer
     * 
     * @param customerID
     * @param catalogID
     * @param firstIndex
     * @param maxLength
     * @return List
     */
    @Override
    public List findSGPartCatalogResultsforCustomerID(String customerID, String catalogID, int firstIndex,
        int maxLength) throws InvokeException {
        try {
            // Pages catalog results for the customer and catalog.
            return new CatalogDao(getBB2Account()).findSGPartCatalogResultsforCustomerID(customerID, catalogID, firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get Count of FAE Catalog parts for customer
     * 
     * @param customerID
     * @param catalogID
     * @return int
     */
    @Override
    public int getSGPartCatalogResultsforCustomerIDCount(String customerID, String catalogID)
        throws InvokeException {
        try {
            // Counts with the same customer and catalog.
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerIDCount(customerID, catalogID);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find Service Catalog parts
     * 
     * @param partPK
     * @return List
     */
    @Override
    public List getSGPartCatalogResults(String partPK) throws InvokeException {
        try {
            // The partPK is a String here and goes to the DAO unchanged.
            return new CatalogDao(getBB2Account()).getSGPartCatalogResults(partPK);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find Service Catalog parts for customer
     * 
     * @param customerID
     * @param partPK
     * @return List
     */
    @Override
    public List getSGPartCatalogResultsforCustomerID(String customerID, String partPK) throws InvokeException {
        try {
            // Looks up results for one customer and part.
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerID(customerID, partPK);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find Service Catalog parts for customer
     * 
     * @param customerID
     * @param firstIndex
     * @param maxLength
     * @return List
     */
    @Override
    public List getSGPartCatalogResultsforCustomerID(String customerID, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Empty strings fill the DAO's two filters, and paging follows.
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerID(customerID, "", "", firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find Service Catalog parts by product category
     * 
     * @param category
     * @param firstIndex
     * @param maxLength
     * @return List<SGPartCatalogResult>
     */
    @Override
    public List<SGPartCatalogResult> getSGPartCatalogResultsforCategory(String category, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Category form with two empty string filters.
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCategory(category, "", "", firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find FAE Catalog parts for customer
     * 
     * @param customerId
     * @param partNum
     * @param firstIndex
     * @param maxLength
     * @return List<SGPartCatalogResult>
     */
    @Override
    public List<SGPartCatalogResult> findSGPartCatalogResultsforCustomerIDByPart(String customerId,
        String partNum, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Pages a customer's results by part number.
            return new CatalogDao(getBB2Account()).findSGPartCatalogResultsforCustomerIDByPart(
                customerId, partNum, firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of FAE Catalog parts for customer
     * 
     * @param customerId
     * @param partNum
     * @return int
     */
    @Override
    public int getSGPartCatalogResultsforCustomerIDByPartCount(String customerId, String partNum)
        throws InvokeException {
        try {
            // Counts with the same customer and part number.
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerIDByPartCount(
                customerId, partNum);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find Service Catalog parts for not customer
     * 
     * @param customerID
     * @param partPK
     * @return List
     */
    @Override
    public List getSGPartCatalogResultsNotforCustomerID(String customerID, String partPK) throws InvokeException {
        try {
            // Looks up the results not tied to the customer.
            return new CatalogDao(getBB2Account()).getSGPartCatalogResultsNotforCustomerID(customerID, partPK);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * add a new SG sale item
     * 
     * @param agent
     * @return SGSaleItemVO
     */
    @Override
    public SGSaleItemVO addSGSaleItem(SGSaleItemAgent agent) throws InvokeException {
        try {
            // Adds an SG sale item from the agent.
            return (SGSaleItemVO) new AddSGSaleItemExecuter(agent, getBB2Account()).execute();
        } catch (BizException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * update a SG sale item
     * 
     * @param vo
     * @return SGSaleItemVO
     */
    @Override
    public SGSaleItemVO updateSGSaleItem(SGSaleItemVO vo) throws InvokeException {
        try {
            // Updates the SG sale item through its executer.
            return (SGSaleItemVO) new UpdateSGSaleItemExecuter(vo, getBB2Account()).execute();
        } catch (BizException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * delete a SG sale item
     * 
     * @param id
     */
    @Override
    public void deleteSGSaleItem(int id) throws InvokeException {
        try {
            // Widens the int id to a Long before the DAO delete.
            new SGSaleDao(getBB2Account()).deleteSGSaleItem(new Long(id));
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get a SG sale item
     * 
     * @param id
     * @return SGSaleItemVO
     */
    @Override
    public SGSaleItemVO getSGSaleItem(int id) throws InvokeException {
        try {
            // Widens the int id to a Long for the lookup.
            return new SGSaleDao(getBB2Account()).getSGSaleItem(new Long(id));
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find SG sale items
     * 
     * @param custID
     * @param soNumber
     * @param poNumber
     * @param partLike
     * @param coLike
     * @param serial
     * @param firstIndex
     * @param maxLength
     * @return Collection<SGSaleItemVO>
     */
    @Override
    public Collection<SGSaleItemVO> findSGSaleItems(String custID, String soNumber, String poNumber,
        String partLike, String coLike, String serial, int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Forwards six filters with paging.
            return new SGSaleDao(getBB2Account()).findSGSaleItems(custID, soNumber, poNumber, partLike,
                coLike, serial, firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of SG sale items
     * 
     * @param custID
     * @param soNumber
     * @param poNumber
     * @param partLike
     * @param coLike
     * @param serial
     * @return int
     */
    @Override
    public int getSGSaleItemsCount(String custID, String soNumber, String poNumber, String partLike,
        String coLike, String serial) throws InvokeException {
        try {
            // Counts with the same six filters.
            return new SGSaleDao(getBB2Account()).getSGSaleItemsCount(custID, soNumber, poNumber,
                partLike, coLike, serial);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get spare saleable parts
     * 
     * @param pnLike
     * @param description
     * @return List
     */
    @Override
    public List getSpareSaleableParts(String pnLike, String description) throws InvokeException {
        try {
            // Lists parts by pattern and description.
            return new PartDao(getBB2Account()).getSpareSaleableParts(pnLike, description);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get a SG CSR
     * 
     * @param csrNumber
     * @return SGCustomerServiceRequestVO
     */
    @Override
    public SGCustomerServiceRequestVO getSGCustomerServiceRequest(String csrNumber) throws InvokeException {
        try {
            // Reads one CSR by number.
            return new SGSaleDao(getBB2Account()).getSGCustomerServiceRequest(csrNumber);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * update a SG CSR
     * 
     * @param vo
     * @return String
     */
    @Override
    public String updateSGCustomerServiceRequest(SGCustomerServiceRequestVO vo) throws InvokeException {
        try {
            // Always passes true to UpdateCSRExecuter.
            return (String) new UpdateCSRExecuter(vo, true, getBB2Account()).execute();
        } catch (BizException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find SG CSR by date
     * 
     * @param csrNumber
     * @param custID
     * @param pnLike
     * @param soLike
     * @param serial
     * @param status
     * @param csiNum
     * @param fDate
     * @param tDate
     * @param firstIndex
     * @param maxLength
     * @return Collection<SGCustomerServiceRequestVO>
     */
    @Override
    public Collection<SGCustomerServiceRequestVO> findSGCustomerServiceRequestsByDate(
        String csrNumber, String custID, String pnLike, String soLike, String serial,
        String status, String csiNum, Date fDate, Date tDate, int firstIndex,
        int maxLength) throws InvokeException {
        try {
            // Forwards nine filters, including the date range, with paging.
            return new SGSaleDao(getBB2Account()).findSGCustomerServiceRequestsByDate(csrNumber, custID, pnLike,
                soLike, serial, status, csiNum, fDate, tDate, firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of SG CSR by date
     * 
     * @param csrNumber
     * @param custID
     * @param pnLike
     * @param soLike
     * @param serial
     * @param status
     * @param csiNum
     * @param fDate
     * @param tDate
     * @return int
     */
    @Override
    public int getSGCustomerServiceRequestsCountByDate(String csrNumber, String custID,
        String pnLike, String soLike, String serial, String status, String csiNum,
        Date fDate, Date tDate) throws InvokeException {
        try {
            // Counts with the same nine filters.
            return new SGSaleDao(getBB2Account()).getSGCustomerServiceRequestsCountByDate(csrNumber,
                custID, pnLike, soLike, serial, status, csiNum, fDate, tDate);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find open SG CSR
     * 
     * @param firstIndex
     * @param maxLength
     * @return Collection<SGCustomerServiceRequestVO>
     */
    @Override
    public Collection<SGCustomerServiceRequestVO> findOpenSGCustomerServiceRequests(int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Pages the open CSRs.
            return new SGSaleDao(getBB2Account()).findOpenSGCustomerServiceRequests(firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of open SG CSR
     * 
     * @return int
     */
    @Override
    public int getOpenSGCustomerServiceRequestsCount() throws InvokeException {
        try {
            // Counts the open CSRs.
            return new SGSaleDao(getBB2Account()).getOpenSGCustomerServiceRequestsCount();
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * find pending SG CSR
     * 
     * @param firstIndex
     * @param maxLength
     * @return Collection<SGCustomerServiceRequestVO>
     */
    @Override
    public Collection<SGCustomerServiceRequestVO> findPendingSGCustomerServiceRequests(int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Pages the pending CSRs.
            return new SGSaleDao(getBB2Account()).findPendingSGCustomerServiceRequests(firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /**
     * get count of pending SG CSR
     * 
     * @return int
     */
    @Override
    public int getPendingSGCustomerServiceRequestsCount() throws InvokeException {
        try {
            // Counts the pending CSRs.
            return new SGSaleDao(getBB2Account()).getPendingSGCustomerServiceRequestsCount();
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findSalesOrderItemGroupByPart(java.util.Date, java.util.Date,
     * int, int)
     */
    @Override
    public List findSalesOrderItemGroupByPart(Date fromDate, Date toDate, int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Groups items by part within the date range.
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemGroupByPart(fromDate, toDate,
                firstIndex, maxLength);
        } catch (DBAccessException re) {
            throw new InvokeException(re);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findSalesOrderItemGroupByPart(java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String, java.util.Date, java.util.Date, int,
     * int)
     */
    @Override
    public List findSalesOrderItemGroupByPart(String partLike, String descLike, String brComLike,
        String brManuLike, Date fromDate, Date toDate, int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Adds four patterns to the grouping.
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemGroupByPart(partLike, descLike,
                brComLike, brManuLike, fromDate, toDate, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getSalesOrderItemGroupByPartCount(java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String, java.util.Date, java.util.Date)
     */
    @Override
    public int getSalesOrderItemGroupByPartCount(String partLike, String descLike, String brComLike,
        String brManuLike, Date fromDate, Date toDate) throws InvokeException {
        try {
            // Counts with the same four patterns and dates.
            return new SalesOrderDao(getBB2Account()).getSalesOrderItemGroupByPartCount(partLike,
                descLike, brComLike, brManuLike, fromDate, toDate);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getSalesOrderItemGroupByPartCount(java.util.Date,
     * java.util.Date)
     */
    @Override
    public int getSalesOrderItemGroupByPartCount(Date fromDate, Date toDate) throws InvokeException {
        try {
            // Counts the date-only grouping.
            return new SalesOrderDao(getBB2Account()).getSalesOrderItemGroupByPartCount(fromDate, toDate);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getCustomerOnTimeDeliveryRateCountByCustomerId(java.lang.String,
     * java.util.Date, java.util.Date, java.lang.String, int, int, java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public int getCustomerOnTimeDeliveryRateCountByCustomerId(String customerId, Date from, Date to,
        String dateType, int delayDays, int beforeDays, String part, String itemLike,
        String itemDesc, String employee) throws InvokeException {
        try {
            // Reuses InfoCenterDao's vendor methods, passing "SalesOrder" and false.
            return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeleveryRateCountByVendorId(
                customerId, from, to, dateType, delayDays, beforeDays, "SalesOrder", false, part,
                itemLike, itemDesc, employee);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findCustomerOnTimeDeliveryRateByCustomerId(java.lang.String,
     * java.util.Date, java.util.Date, java.lang.String, int, int, java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String, int, int)
     */
    @Override
    public Collection<OntimeDeliveryRateListResult> findCustomerOnTimeDeliveryRateByCustomerId(String customerId,
        Date from, Date to, String dateType, int delayDays, int beforeDays, String part,
        String itemLike, String itemDesc, String employee,int firstIndex,int maxLength) throws InvokeException {
        try {
            // Pages the rate rows with the same literal and flag.
            return new InfoCenterDao(getBB2Account())
                .findVendorOnTimeDeleveryRateByVendorId(customerId, from, to, dateType, delayDays,
                    beforeDays, "SalesOrder", false, part, itemLike, itemDesc, employee,firstIndex,maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getCustomerOnTimeDeliveryRate(java.lang.String, java.util.Date,
     * java.util.Date, java.lang.String, int, int, java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String)
     */
    @Override
    public OntimeDeliveryRateResult getCustomerOnTimeDeliveryRate(String customerId, Date from, Date to,
        String dateType, int delayDays, int beforeDays, String part, String itemLike,
        String itemDesc, String employee) throws InvokeException {
        try {
            // Returns the rate summary with "SalesOrder" and false.
            return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeliveryRate(customerId, from, to,
                dateType, delayDays, beforeDays, "SalesOrder", false, part, itemLike, itemDesc,
                employee);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getLast12MonthOntimeDeliveryRate(java.lang.String,
     * java.lang.String, int, int, java.lang.String, java.lang.String, java.lang.String,
     * java.lang.String)
     */
    @Override
    public Map<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String customerId,
        String dateType, int overDueDays, int advanceDays, String part, String itemLike,
        String itemDesc, String employee) throws InvokeException {
        try {
            // Here "SalesOrder" comes before the day counts.
            return new InfoCenterDao(getBB2Account()).getLast12MonthOntimeDeliveryRate(customerId,
                dateType, "SalesOrder", overDueDays, advanceDays, part, itemLike, itemDesc, employee);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findSalesOrderItemsByCustomerId(java.lang.String,
     * java.util.Date, java.util.Date, java.lang.String, java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String, int, int)
     */
    @Override
    public List<SalesOrderItemListResult> findSalesOrderItemsByCustomerId(String customerId, Date from,
        Date to, String dateType, String salesman, String partNumber, String partType, String incoterm,
        int firstIndex, int maxLength) throws InvokeException {
        try {
            // Forwards seven filters with paging.
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemsByCustomerId(customerId, from,
                to, dateType, salesman, partNumber, partType, incoterm, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getSalesOrderItemsByCustomerIdCount(java.lang.String,
     * java.util.Date, java.util.Date, java.lang.String, java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String)
     */
    @Override
    public int getSalesOrderItemsByCustomerIdCount(String customerId, Date from, Date to, String dateType,
        String salesman, String partNumber, String partType, String incoterm)
        throws InvokeException {
        try {
            // Counts with the same seven filters.
            return new SalesOrderDao(getBB2Account()).getSalesOrderItemsByCustomerIdCount(customerId,
                from, to, dateType, salesman, partNumber, partType, incoterm);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getNext12MonthSoShipAmount()
     */
    @Override
    public IncomeByMonthChartResult getNext12MonthSoShipAmount() throws InvokeException {
        try {
            // Passes "SalesOrder" to the DAO.
            return new InfoCenterDao(getBB2Account()).getNext12MonthOrderAmount("SalesOrder");
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#addProject(bb.common.ProjectVO)
     */
    @Override
    public void addProject(ProjectVO vo) throws InvokeException {
        try {
            // Adds a project through SalesOrderDao.
            new SalesOrderDao(getBB2Account()).addProject(vo);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#deleteProject(java.lang.String)
     */
    @Override
    public void deleteProject(String id) throws InvokeException {
        try {
            // Deletes a project by id.
            new SalesOrderDao(getBB2Account()).deleteProject(id);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getProjectByID(java.lang.String)
     */
    @Override
    public ProjectVO getProjectByID(String id) throws InvokeException {
        try {
            // Reads one project by id.
            return new SalesOrderDao(getBB2Account()).getProjectByID(id);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findProjectById(java.lang.String, int, int)
     */
    @Override
    public Collection<ProjectVO> findProjectById(String searchId, int firstIndex, int maxLength)
        throws InvokeException {
        try {
            // Pages projects by search id.
            return new SalesOrderDao(getBB2Account()).findProjectById(searchId, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getProjectByIdCount(String searchId) throws InvokeException {
        try {
            // Counts projects by search id.
            return new SalesOrderDao(getBB2Account()).getProjectByIdCount(searchId);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#updateProject(bb.common.ProjectVO)
     */
    @Override
    public void updateProject(ProjectVO vo) throws InvokeException {
        try {
            // Updates a project.
            new SalesOrderDao(getBB2Account()).updateProject(vo);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#findOpenRMAsByPartPk(bb.common.PartPK, int, int)
     */
    @Override
    public Collection<RMAItemListResult> findOpenRMAsByPartPk(PartPK pk,int firstIndex,int maxLength)
        throws InvokeException {
        try {
            // Pages the open RMAs by part key.
            return new RmaDao(getBB2Account()).findOpenRMAsByPartPk(pk, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<RMAItemListResult> findRMAsByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Pages every RMA for the part key.
            return new RmaDao(getBB2Account()).findRMAsByPartPk(pk, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.common.box.SalesBox#getOpenRMAsCountByPartPk(bb.common.PartPK)
     */
    @Override
    public int getOpenRMAsCountByPartPk(PartPK pk) throws InvokeException {
        try {
            // Counts the open RMAs for the part key.
            return new RmaDao(getBB2Account()).getOpenRMAsCountByPartPk(pk);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }
    
    @Override
    public int getRMAsCountByPartPk (PartPK pk) throws InvokeException{
    	try {
            // Counts every RMA for the part key.
            return new RmaDao(getBB2Account()).getRMAsCountByPartPk(pk);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<SalesOrderVO> findSalesOrderItemsWithoutInvoice(String customerId,String currency,Date from,Date to,int firstIndex,int maxLength) throws InvokeException {
        try {
            // Filters by customer, currency and dates, with paging.
            return new SalesOrderDao(getBB2Account()).findSalesOrderItemsWithoutInvoice(customerId, currency, from, to,firstIndex,maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<ReturnMaterialAuthorizationDocumentVO> deleteFTPRMADoc(MiscDocAgent agent) throws Exception{
        try {
            // Catches Exception and casts the result to a raw List.
            return (List) new FTPRMADocDeleteExecuter(agent, getBB2Account()).execute();
        } catch (Exception be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public Collection<ReturnMaterialAuthorizationDocumentVO> uploadOrUpdateFTPRMADoc(MiscDocAgent agent) throws Exception {
        try {
            // Declares throws Exception but catches only BizException.
            return (List) new FTPRMADocUploadExecuter(agent, getBB2Account()).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }



	/**
	 * Add an SGCategoryVO
	 * 
	 * @param SGCategoryVO
	 * @return SGCategoryVO
	 * @throws InvokeException
	 */
	@Override
	public SGCategoryVO addSGCategoryVO(SGCategoryVO SGCategoryVO)
			throws InvokeException {
		try {
			// Adds a category straight through CatalogDao.
			return new CatalogDao(getBB2Account()).addSGCategoryVO(SGCategoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update an SGCategoryVO
	 * 
	 * @param SGCategoryVO
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public String updateSGCategory(SGCategoryVO SGCategoryVO)
			throws InvokeException {
		try {
			// Returns the DAO's String.
			return new CatalogDao(getBB2Account())
					.updateSGCategoryVO(SGCategoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete an SGCategoryVO
	 * 
	 * @param SGCategoryVO
	 * @throws InvokeException
	 */
	@Override
	public void deleteSGCategory(SGCategoryVO SGCategoryVO)
			throws InvokeException {
		try {
			// Catches Exception when deleting the category.
			new DeleteSGCategoryExecuter(SGCategoryVO, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Look up the SGPartRuleByID
	 * 
	 * @param ruleNumber
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public SGPartRuleVO getSGPartRuleVOById(String ruleNumber)
			throws InvokeException {
		try {
			// Reads one rule by number.
			return new CatalogDao(getBB2Account())
					.getSGPartRuleVOById(ruleNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Look up the SGCategoryByID
	 * 
	 * @param category
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public SGCategoryVO getSGCategoryVOById(String category)
			throws InvokeException {
		try {
			// Reads one category.
			return new CatalogDao(getBB2Account()).getSGCategoryVOById(category);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get count of SGPartRules
	 * 
	 * @param ruleNumber
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public int getSGPartRulesCount(String ruleNumber) throws InvokeException {
		try {
			// Counts rules by rule number.
			return new CatalogDao(getBB2Account())
					.getSGPartRulesByRuleNumberCount(ruleNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get SGPartRules
	 * 
	 * @param ruleNumber
	 * @param firstIdex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public Collection<SGPartRuleVO> findSGPartRules(String ruleNumber,
			int firstIdex, int maxLength) throws InvokeException {
		try {
			// Pages rules by rule number.
			return new CatalogDao(getBB2Account()).findSGPartRulesByRuleNumber(
					ruleNumber, firstIdex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get count of SGCategorys
	 * 
	 * @param category
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public int getSGCategorysCount(String category) throws InvokeException {
		try {
			// Counts categories.
			return new CatalogDao(getBB2Account())
					.getSGCategorysCountByCategory(category);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get SGCategories
	 * 
	 * @param category
	 * @param firstIdex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public Collection<SGCategoryVO> findSGCategorys(String category,
			int firstIdex, int maxLength) throws InvokeException {
		try {
			// Pages categories.
			return new CatalogDao(getBB2Account()).findSGCategorys(category,
					firstIdex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get count of SGPartCatalogResult
	 * 
	 * @param ruleId
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public int getSGPartCatalogCountByPartRuleId(String ruleId)
			throws InvokeException {
		try {
			// Counts the catalog results for the rule id.
			return new CatalogDao(getBB2Account())
					.getSGPartCatalogCountByPartRuleId(ruleId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get SGPartCatalogResult
	 * 
	 * @param ruleId
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public List<SGPartCatalogResult> findSGPartCatalogResultsByPartRuleId(
			String ruleId, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Pages the catalog results for the rule id.
			return new CatalogDao(getBB2Account())
					.findSGPartCatalogResultsByPartRuleId(ruleId, firstIndex,
							maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get SGCustomerRules
	 * 
	 * @param customerId
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public Collection<SGPartRuleVO> findSGPartRulesByCustomerId(
			String customerId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Pages a customer's rules.
			return new CatalogDao(getBB2Account()).findSGPartRulesByCustomerId(
					customerId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get SGCategoryRules
	 * 
	 * @param category
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public Collection<SGPartRuleVO> findSGPartRulesByCategory(String category,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Pages a category's rules.
			return new CatalogDao(getBB2Account()).findSGPartRulesByCategory(
					category, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get count of Available SGPartRules By CustomerId
	 * 
	 * @param customerId
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public int getAvailableSGPartRulesByCustomerIdCount(String customerId)
			throws InvokeException {
		try {
			// Counts the available rules for the customer.
			return new CatalogDao(getBB2Account())
					.getAvailableSGPartRulesByCustomerIdCount(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get count of Available SGPartRules By CategoryId
	 * 
	 * @param category
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public int getAvailableSGPartRulesByCategoryIdCount(String category)
			throws InvokeException {
		try {
			// Counts the available rules for the category.
			return new CatalogDao(getBB2Account())
					.getAvailableSGPartRulesByCategoryCount(category);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get count of SGCustomerRules
	 * 
	 * @param customerId
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public int getSGPartRulesByCustomerIdCount(String customerId)
			throws InvokeException {
		try {
			// Counts the customer's rules.
			return new CatalogDao(getBB2Account())
					.getSGPartRulesByCustomerIdCount(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get count of SGCategoryRules
	 * 
	 * @param category
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public int getSGPartRulesByCategoryCount(String category)
			throws InvokeException {
		try {
			// Counts the category's rules.
			return new CatalogDao(getBB2Account())
					.getSGPartRulesByCategoryCount(category);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get Available SGCustomerRules by CustomerId
	 * 
	 * @param customerId
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public Collection<SGPartRuleVO> findAvailableSGPartRulesByCustomerId(
			String customerId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Pages the available rules for the customer.
			return new CatalogDao(getBB2Account())
					.findAvailableSGPartRulesByCustomerId(customerId,
							firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get Available SGPartRules by Category
	 * 
	 * @param category
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public Collection<SGPartRuleVO> findAvailableSGPartRulesByCategory(
			String category, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Pages the available rules for the category.
			return new CatalogDao(getBB2Account())
					.findAvailableSGPartRulesByCategory(category, firstIndex,
							maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void uploadSGCategoryPicture(MiscDocAgent docAgent) throws Exception {
		try {
			// Declares throws Exception but catches only BizException.
			new FTPSGCategoryPictureUploadExecuter(docAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public byte[] downloadFTPRMADoc(MiscDocAgent docAgent)
			throws InvokeException {
		try {
			// Catches Exception and returns the document bytes.
			return (byte[]) new FTPRMADocDownloadExecuter(docAgent,
					getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SalesOrderItemListResult> findDueSoItemsByDateType( String dateType, Date fromDate,
			Date endDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The DAO takes firstIndex and maxLength first.
			return new SalesOrderDao(getBB2Account()).findDueSoItemsByDateType(
					firstIndex, maxLength, dateType, fromDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getDueSoItemsCountByDateType( String dateType, Date fromDate,
			Date endDate) throws InvokeException{
		try {
			// Counts by date type and date range.
			return new SalesOrderDao(getBB2Account()).getDueSoItemsCountByDateType( dateType, fromDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Get total money value of the due sales orders in given date range
	 */
	@Override
	public Money getDueSalesOrdersTotalMoneyValueByDate( String dateType, Date fromDate, Date toDate) throws InvokeException {
		try {
			// Totals the due money by date.
			return new SalesOrderDao(getBB2Account()).getDueSalesOrdersTotalMoneyValueByDate(dateType, fromDate, toDate);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public QuoteItemVO getQuoteItemVo(QuoteItemPK pk) throws InvokeException {
		try {
			// Reads a quote item by key.
			return new QuoteDao(getBB2Account()).getQuoteItemVo(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String getNewQuoteItemNumber(String qo) throws InvokeException {
		try {
			// Gets the next item number for the quote.
			return new QuoteDao(getBB2Account()).getNewItemNumber(qo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String getNewSalesOrderItemNumber(String so) throws InvokeException {
		try {
			// Gets the next item number for the sales order.
			return new SalesOrderDao(getBB2Account()).getNewItemNumber(so);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isRrmaExist(String rrmaNumber) throws InvokeException {
		try {
			// Checks an RRMA number.
			return new SGSaleDao(getBB2Account()).isRRMAExist(rrmaNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isRrmaItemExist(RequestForRMAItemPK pk)
			throws InvokeException {
		try {
			// Checks an RRMA item key.
			return new SGSaleDao(getBB2Account()).isRRMAItemExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RequestForRMAVO getRRMAById(String rrmaNumber)
			throws InvokeException {
		try {
			// Reads one RRMA.
			return new SGSaleDao(getBB2Account()).getRRMAVO(rrmaNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RequestForRMAItemVO getRRMAItemByPk(RequestForRMAItemPK pk)
			throws InvokeException {
		try {
			// Reads one RRMA item.
			return new SGSaleDao(getBB2Account()).getRRMAItemVOByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRRMAListResultCount(String rrmaNumberLike, String status,
			String project, String requester, String soNumber,
			String invNumber, String customerID) throws InvokeException {
		try {
			// Counts with seven filters.
			return new SGSaleDao(getBB2Account()).getRRMACount(rrmaNumberLike,
					status, project, requester, soNumber, invNumber, customerID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RRMAListResult> findRRMAListResult(String rrmaNumberLike,
			String status, String project, String requester, String soNumber,
			String invNumber, String customerID, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Pages with the same seven filters.
			return new SGSaleDao(getBB2Account()).findRRMA(rrmaNumberLike,
					status, project, requester, soNumber, invNumber,
					customerID, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRRMAItemListResultCount(PartPK partPk, String rrmaNumber,
			String rrmaItemNumber, String customerId, String salesMan,
			String status, String accountNumber, String companyUnitId,
			boolean isRequireDate, Date fromDate, Date toDate)
			throws InvokeException {
		try {
			// Counts with eleven filters.
			return new SGSaleDao(getBB2Account()).getRrmaItemsCount(partPk,
					rrmaNumber, rrmaItemNumber, customerId, salesMan, status,
					accountNumber, companyUnitId, isRequireDate, fromDate,
					toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RRMAItemListResult> findRRMAItemListResult(
			PartPK partPk, String rrmaNumber, String rrmaItemNumber,
			String customerId, String salesMan, String status,
			String accountNumber, String companyUnitId, boolean isRequireDate,
			Date fromDate, Date toDate, boolean incluedInventory,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Adds incluedInventory and paging to those filters.
			return new SGSaleDao(getBB2Account()).findRrmaItems(partPk,
					rrmaNumber, rrmaItemNumber, customerId, salesMan, status,
					accountNumber, companyUnitId, isRequireDate, fromDate,
					toDate, incluedInventory, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RequestForRMAVO reviewRrma(RequestForRMAVO rrmaVO)
			throws InvokeException {
		try {
			// Runs ApproveRRMAExecuter.
			return (RequestForRMAVO) new ApproveRRMAExecuter(rrmaVO,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ReturnMaterialAuthorizationVO makeRMAFromRRMANumber(
			String rrmaNumber) throws InvokeException {
		try {
			// Builds an RMA from the RRMA number.
			return (ReturnMaterialAuthorizationVO) new MakeRMAFromRRMAExecuter(
					rrmaNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BigDecimal[] getInitDefaultPricePerUnit(BB2Part part, String soNumber)
			throws InvokeException {
		try {
			// Returns a BigDecimal array.
			return (BigDecimal[]) new InitDefaultPartPricePerUnit(part,
					soNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * cancel quote
	 *
	 * @param quoteNumber
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public String cancelQuote(String quoteNumber) throws InvokeException {
		try {
			// Cancels a quote through its executer.
			return (String) new CancelQuoteExecuter(quoteNumber,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String cancelRMA(String rmaNumber) throws InvokeException {
		try {
			// Cancels an RMA through its executer.
			return (String) new CancelRMAExecuter(rmaNumber, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Add SGPartRule
	 * 
	 * @param partRuleVO
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public SGPartRuleVO addSGPartRuleVO(SGPartRuleVO partRuleVO)
			throws InvokeException {
		try {
			// Adds a rule through its executer.
			return (SGPartRuleVO) new AddSGPartRuleExecuter(partRuleVO,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update SGPartRule
	 * 
	 * @param partRuleVO
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public String updateSGPartRule(SGPartRuleVO partRuleVO)
			throws InvokeException {
		try {
			// Updates a rule through its executer.
			return (String) new UpdateSGPartRuleExecuter(partRuleVO,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete SGPartRule
	 * 
	 * @param partRuleVO
	 * @throws InvokeException
	 */
	@Override
	public void deleteSGPartRule(SGPartRuleVO partRuleVO)
			throws InvokeException {
		try {
			// Deletes a rule through its executer.
			new DeleteSGPartRuleExecuter(partRuleVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Add SGCustomerRule
	 * 
	 * @param customerId
	 * @param list
	 * @throws InvokeException
	 */
	@Override
	public void addSGCustomerPartRules(String customerId,
			ArrayList<SGPartRuleVO> list) throws InvokeException {
		try {
			// Adds customer rules through the executer.
			new AddSGCustomerPartRuleExecuter(customerId, list, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Add SGCategoryRule
	 * 
	 * @param category
	 * @param list
	 * @throws InvokeException
	 */
	@Override
	public void addSGCategoryPartRules(String category,
			ArrayList<SGPartRuleVO> list) throws InvokeException {
		try {
			// Adds category rules straight through CatalogDao.
			new CatalogDao(getBB2Account()).addSgCategoryRule(category, list);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete SGCustomerRule
	 * 
	 * @param pk
	 * @throws InvokeException
	 */
	@Override
	public void deleteSGCustomerPartRule(SGCustomerRulePK pk)
			throws InvokeException {
		try {
			// Deletes a customer rule through CatalogDao.
			new CatalogDao(getBB2Account()).deleteSGCustomerRule(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete SGCategoryRule
	 * 
	 * @param pk
	 * @throws InvokeException
	 */
	@Override
	public void deleteSGCategoryPartRule(SGCategoryRulePK pk)
			throws InvokeException {
		try {
			// Deletes a category rule through CatalogDao.
			new CatalogDao(getBB2Account()).deleteSGCategoryRule(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Copy SGCustomerRule from one customer to multi customers
	 * 
	 * @param customer
	 * @param customers
	 * @throws InvokeException
	 */
	@Override
	public void copySGCustomerRuleToCustomers(String customer,
			String[] customers) throws InvokeException {
		try {
			// Copies one customer's rules to several customers.
			new CopySGCustomerRuleToCustomersExecuter(customer, customers,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Find Open Rma for one customer
	 * 
	 * @param customerId
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public Collection<RMAItemListResult> findOpenRmaByCustomerId(
			String customerId, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Pages a customer's open RMAs.
			return new RmaDao(getBB2Account()).findOpenRmaByCustomerId(
					customerId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get count of Open Rma for one customer
	 * 
	 * @param customerId
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public int getOpenRmaByCustomerIdCount(String customerId)
			throws InvokeException {
		try {
			// Counts a customer's open RMAs.
			return new RmaDao(getBB2Account())
					.getOpenRmaByCustomerIdCount(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get All Default SalesOrderBoilerplate
	 * 
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public Collection<SalesOrderBoilerplateVO> getAllDefaultSOBP()
			throws InvokeException {
		try {
			// Reads the defaults through SalesOrderDao.
			return new SalesOrderDao(getBB2Account()).getAllDefaultSOBP();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get All Modules
	 * 
	 * @param module
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public Collection<ModuleVO> findAllModule(String module, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Pages modules.
			return new SalesOrderDao(getBB2Account()).findAllModule(module,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Get Count of All Modules
	 * 
	 * @param module
	 * @return
	 * @throws InvokeException
	 */
	@Override
	public int getAllModuleCount(String module) throws InvokeException {
		try {
			// Counts modules.
			return new SalesOrderDao(getBB2Account()).getAllModuleCount(module);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update one module
	 * 
	 * @param vo
	 * @throws InvokeException
	 */
	@Override
	public void updateModule(ModuleVO vo) throws InvokeException {
		try {
			// Updates a module.
			new SalesOrderDao(getBB2Account()).updateModule(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SalesOrderListResult> getSalesOrderByPoNumberAndPrice (String poNumber, String[] status,int price, int firstIndex,
			int maxLength ) throws Exception {
		// Nothing is caught here, so a DAO failure reaches the caller unwrapped.
		return new SalesOrderDao(getBB2Account()).getSalesOrderByPoNumberAndPrice(poNumber,status,price, firstIndex, maxLength);
	}
	
	@Override
	public int getSalesOrderByPoNumberAndPriceCount(String poNumber, String[] status, int price) throws Exception {
		// Also nothing is caught, so failures reach the caller unwrapped.
		return new SalesOrderDao(getBB2Account()).getSalesOrderByPoNumberAndPriceCount(poNumber, status, price);
	}

	@Override
	public Collection<SalesOrderItemListResult> getSalesOrderWithoutPrice(int firstIndex, int maxLength) throws Exception {
		// Nothing is caught here.
		return new SalesOrderDao(getBB2Account()).getSalesOrderWithoutPrice(firstIndex, maxLength);
	}

	@Override
	public int getSalesOrderWithoutPriceCount() throws Exception {
		// Nothing is caught here.
		return new SalesOrderDao(getBB2Account()).getSalesOrderWithoutPriceCount();
	}
}
