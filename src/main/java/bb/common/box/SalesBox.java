/*
 * Declares the sales-side service contract through which callers create, change, review, copy,
 * cancel and query quotes, sales orders, contract prices, return authorizations, salesmen, sales
 * codes, catalogs, service requests and related records. Value objects and primary-key objects go
 * in; value objects, list-result rows, counts, money totals or raw bytes come back. Most queries
 * come as a pair: a find method that takes offset and limit for one page, and a count method that
 * takes the same filters without paging, so a screen can show a page and its total. The methods
 * declare the broad checked Exception, so callers must catch or rethrow it.
 */
package bb.common.box;

import bb.common.BB2DoubleString;
import bb.common.BB2Part;
import bb.common.BB2PartInSipOfSoItemResult;
import bb.common.BB2Picture;
import bb.common.BB2RefdocPK;
import bb.common.BB2WeightInfoResult;
import bb.common.BillPK;
import bb.common.CPItemFromQuoteResult;
import bb.common.CatalogVO;
import bb.common.ContractPriceCustomerPK;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceItemPK;
import bb.common.ContractPriceItemVO;
import bb.common.ContractPriceVO;
import bb.common.IncomeByMonthChartResult;
import bb.common.IncotermVO;
import bb.common.MiscDocAgent;
import bb.common.ModuleVO;
import bb.common.Money;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.MyPrintListVO;
import bb.common.OntimeDeliveryRateListResult;
import bb.common.OntimeDeliveryRateResult;
import bb.common.PO2SOExchange;
import bb.common.PartBasicInfo;
import bb.common.PartCatalogAuditResult;
import bb.common.PartCatalogPK;
import bb.common.PartCatalogVO;
import bb.common.PartDiscountPK;
import bb.common.PartDiscountVO;
import bb.common.PartPK;
import bb.common.PartTraceableInfoResult;
import bb.common.ProjectVO;
import bb.common.PurchaseOrderVO;
import bb.common.QOExchange;
import bb.common.Quote2QuoteAgent;
import bb.common.QuoteBoilerplateVO;
import bb.common.QuoteDocumentVO;
import bb.common.QuoteItemListResult;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteListResult;
import bb.common.QuoteVO;
import bb.common.RMAItemListResult;
import bb.common.RMAListResult;
import bb.common.RMAReceiverItemListResult;
import bb.common.RMAReviewVO;
import bb.common.RRMAItemListResult;
import bb.common.RRMAListResult;
import bb.common.RefdocVO;
import bb.common.RequestForRMAItemPK;
import bb.common.RequestForRMAItemVO;
import bb.common.RequestForRMAVO;
import bb.common.ReturnMaterialAuthorizationDocumentVO;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common.RunningAccountOrderVO;
import bb.common.SGCategoryCatalogPK;
import bb.common.SGCategoryCatalogVO;
import bb.common.SGCategoryRulePK;
import bb.common.SGCategoryVO;
import bb.common.SGCustRequestForQuoteListResult;
import bb.common.SGCustRequestForQuoteResult;
import bb.common.SGCustomerCatalogPK;
import bb.common.SGCustomerCatalogVO;
import bb.common.SGCustomerRulePK;
import bb.common.SGCustomerServiceRequestVO;
import bb.common.SGPartCatalogResult;
import bb.common.SGPartRuleVO;
import bb.common.SGSaleItemAgent;
import bb.common.SGSaleItemVO;
import bb.common.SO2POAgent;
import bb.common.SO2SOAgent;
import bb.common.SO2WOAgent;
import bb.common.SOShipperItemListResult;
import bb.common.SalesBomResult;
import bb.common.SalesCodeVO;
import bb.common.SalesOrderBoilerplateVO;
import bb.common.SalesOrderCheckListResult;
import bb.common.SalesOrderDocumentVO;
import bb.common.SalesOrderItemCostResult;
import bb.common.SalesOrderItemCustomerTotalResult;
import bb.common.SalesOrderItemGroupByPartListResult;
import bb.common.SalesOrderItemListResult;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderListResult;
import bb.common.SalesOrderReviewVO;
import bb.common.SalesOrderVO;
import bb.common.SalesPartListResult;
import bb.common.SalesmanVO;
import bb.common.TotalByDateResult;
import bb.common.WorkOrderVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Any method declared here without a body is public and abstract, whether or not it carries the
 * public keyword. So the few signatures written without a modifier are just as visible as the
 * rest. Adding a method here makes every implementing class fail to compile until it supplies that
 * method too.
 */
public interface SalesBox {

	/**
	 * 通过转换器创建报价单
	 * @param qoExchange 销售报价单转换器
	 * @return 返回报价单值对象
	 * @throws Exception 在操作的过程当中产生任何异常都将抛出
	 */
	public QuoteVO createQuoteOrderByExchange(QOExchange qoExchange) throws Exception;
	/**
	 * Produces the QOExchange type that createQuoteOrderByExchange accepts, so the two calls can
	 * be chained: build the exchange from the given number, then pass it on to create the quote.
	 */
	public QOExchange createQOExchange(String qoNumber) throws Exception;

	/**
	 * 修改报价单
	 * @param quoteItems
	 * @throws Exception
	 */
	public void updateQuote(List<QuoteItemVO> quoteItems) throws Exception;

	/**
	 * 根据已报价编号进行查询所有的报价信息
	 * 困为所有报价对象对应到前台是在一个画面中实现的
	 * @param offset 查询的起始位置
	 * @param limit 查询的结果的提数重量
	 * @return 返回查询出来的结果注意返回的为一个小的结构 QuoteListResult
	 * @throws Exception 查询中产生的任何异常都将抛出有应用程序进行处理
	 */
	public Collection<QuoteListResult> findAllQuotes(int offset, int limit) throws Exception;

	/**
	 * Count partner of findAllQuotes, with no filter. A pager needs ceil(count / limit) pages; for
	 * example, 45 quotes at limit 20 need three calls, with offsets 0, 20 and 40.
	 */
	public int getAllQuoteCount() throws Exception;

	/**
	 * Returns the full QuoteVO for one quote, not a QuoteListResult row. Use it when the whole
	 * value object is needed, for example before calling updateQuote(QuoteVO).
	 */
	public QuoteVO getQuoteById(String quoteId) throws Exception;

	/**
	 * Paged list of open quotes. getAllOpenQuotesCount, declared next, gives the total for the
	 * same set.
	 */
	public Collection<QuoteListResult> findAllOpenQuote(int offset, int limit) throws Exception;

	public int getAllOpenQuotesCount() throws Exception;


	/**
	 * 通过报价单的编号进行模糊查询报价单
	 * @param qoutoeNumber 报价单的编号
	 * @param offset 查询结果的起始位置
	 * @param limit 查询的结果数量
	 * @return 返回查询的信息 注意类型为QuoteListResult
	 * @throws Exception
	 */
	public Collection<QuoteListResult> findQuoteByQuoteNumberLike(String qoutoeNumber, int offset, int limit) throws Exception;

	/**
	 * Despite the get prefix, this returns an int and takes no paging arguments. It is the count
	 * partner of findQuoteByQuoteNumberLike, so pass it the same pattern string to make page and
	 * total agree.
	 */
	public int getQuoteByQuoteNumberLike(String wildQuoteNumber) throws Exception;

	/**
	 * Unfiltered by status. findOpenQuoteByAddressId, declared next, is the open-only variant.
	 */
	public Collection<QuoteListResult> findQuoteByAddressId(String addressId, int offset, int limit) throws Exception;

	public Collection<QuoteListResult> findOpenQuoteByAddressId(String addressId, int offset, int limit) throws Exception;

	/**
	 * Pairs with findQuoteByAddressId. getOpenQuotesCountByAddressId is the partner of the
	 * open-only find, so mixing the two gives a total that does not match the page.
	 */
	public int getQuotesCountByAddressId(String addressId) throws Exception;

	public int getOpenQuotesCountByAddressId(String addressId) throws Exception;

	/**
	 * Lists pasted quotes page by page. closePastedQuotes takes an array of quote numbers, so a
	 * selection from this list is handed back as numbers rather than as rows.
	 */
	public Collection<QuoteListResult> findAllPastedQuotes(int offset, int limit) throws Exception;

	/**
	 * Total for findAllPastedQuotes. It takes no arguments, so it cannot narrow the set.
	 */
	public int getAllPastedQuotesCount() throws Exception;

	/**
	 * 增加一条报价单记录，如果成功则返回新的
	 * @param quoteOrder 报价单值对象
	 * @return 新增加的数据的值对象
	 * @throws Exception 在操作的过程当中产生任何异常都将抛出
	 */
	public QuoteVO addQuote(QuoteVO quoteOrder) throws Exception;

	/**
	 * 修改报价单，用于修改的报价单是没有报价明细项的报价单
	 * @param quoteOrder 需要修改的报价单值对象，但不包括报价单明细项
	 * @return 修改后的报价单信息
	 * @throws Exception 在操作的过程当中产生任何异常都将抛出
	 */
	public QuoteVO updateQuote(QuoteVO quoteOrder) throws Exception;

	/**
	 * 根据CRFQ编号来获取报价单的信息
	 * @param crfqNumber
	 * @return 返回查询的结构
	 * @throws Exception
	 */
	public QuoteVO quoteForCRFQ(String crfqNumber)  throws Exception;

	/**
	 * 获取一个将要进行报价的值对象
	 * @param quoteorder 其所属的报价单
	 * @param partPk 被询价的物料的相关信息
	 * @param qty 询价的数量
	 * @param isCustomerQuote  是否是运行户报价。如果是为true
	 * @return 返回被询价的报价单信息
	 * @throws Exception
	 */
	public QuoteItemVO initQuoteItem(QuoteVO quoteorder, PartPK partPk, BigDecimal qty, boolean isCustomerQuote)
	throws Exception;

	/**
	 * 对报价得到某价格的 进行审批
	 * @param qutoeNumber 报价的编号
	 * @return 返回经过审批后的报价单的信息
	 * @throws Exception 在困难操作的过程中产生任何异常都将抛出
	 */
	public QuoteVO reviewQuote(String qutoeNumber) throws Exception;

	/**
	 * 将某报价单进行关闭
	 * @param quoteNumbers
	 * @throws Exception
	 */
	public void closePastedQuotes(String[] quoteNumbers) throws Exception;
	/**
	 * 拷贝报价单
	 * @param quote2QuoteAgent 报价单拷贝信息
	 * @return 返回所创建报价单的编号
	 * @throws Exception create quote error
	 */
	public String copyQuoteToQuote(Quote2QuoteAgent quote2QuoteAgent) throws Exception;

	/**
	 * 通过客户的编号进行查询其所有有效的报价单明显
	 * @param addressId 所需要查询的客户的编号
	 * @param offset 具体查询的开始位置
	 * @param limit 本次查询所要返回的数目
	 * @return 返回查询的结果
	 * @throws Exception
	 */
	public Collection<QuoteItemListResult> findQuoteItemByAddressId(String addressId, int offset, int limit)
	throws Exception;

	/**
	 * Count partner of findQuoteItemByAddressId, declared above with its paging arguments.
	 */
	public int getQuoteItemCountByAddressId(String addressId) throws Exception;

	/**
	 * Open-only variant of the address query. Its total comes from
	 * getOpenQuoteItemCountByAddressId, not from getQuoteItemCountByAddressId.
	 */
	public Collection<QuoteItemListResult> findOpenQuoteItemByAddressId(String addressId, int offset, int limit)
	throws Exception;

	public int getOpenQuoteItemCountByAddressId(String addressId) throws Exception;

	/**
	 * Filters by the composite PartPK rather than a part-number string. getQuoteItemCountByPartPK
	 * is its count partner.
	 */
	public Collection<QuoteItemListResult> findQuoteItemByPartPk(PartPK partpk,int offset,int limit) throws Exception;

	public int getQuoteItemCountByPartPK(PartPK partPk) throws Exception;

	/**
	 * Open-only form of the PartPK query. Pair it with getOpenQuoteItemCountByPartPk.
	 */
	public Collection<QuoteItemListResult> findOpenQuoteItemByPartPk(PartPK partpk, int offset, int limit) throws Exception;

	public int getOpenQuoteItemCountByPartPk(PartPK partpk) throws Exception;

	/**
	 * Filters on part number and description together. The count partner below takes the same two
	 * strings in the same order.
	 */
	public Collection<QuoteItemListResult> findQuoteItemByPartLike(String partNumber, String description,int offset, int limit) throws Exception;

	public int getQuoteItemCountByPartLike(String partNumber, String description) throws Exception;

	/**
	 * 得到所要查询的结果出的
	 * @param partPk
	 * @param customerAddressId
	 * @param salesmanId
	 * @param shipVia
	 * @param status
	 * @param currency
	 * @param quoteType
	 * @param startDate
	 * @param endDate
	 * @param warehouse 仓库进行细分
	 * @param region 地域的设计
	 * @param offset 查询结构的起始位置
	 * @param limit 查询的数目。如果所需 查询的是全部的结果，则可将此值设为整数(Integer)的最大值即可
	 * @return 返回查询的结构
	 * @throws Exception 在用户查询中产生任何异常都将抛出
	 */
	public Collection<QuoteItemListResult> findQuoteItemByDate(PartPK partPk, String customerAddressId,
			String salesmanId, String shipVia, String status, String currency, String quoteType,
			Date startDate, Date endDate, String warehouse, String region, java.util.Map extraFilters,int offset, int limit) throws Exception;

	/**
	 * Takes the same filter list as findQuoteItemByDate, minus the paging arguments. It returns
	 * TotalByDateResult rows, so all totals come back in one call. The fully qualified
	 * java.util.Date here is the same type as the imported Date.
	 */
	public Collection<TotalByDateResult> findQuoteTotalByDateResults(PartPK partPk, String customerAddressId,
			String salesmanId, String shipVia, String status, String currency, String quoteType,
			java.util.Date startDate, java.util.Date endDate, String warehouse, String region, Map extraFilters)
			throws Exception;

	/**
	 * The second parameter is named customerId here and customerAddressId in the find. They sit at
	 * the same position, so pass the same value in both calls to keep page and total in step.
	 * extraFilters is a raw Map, so the compiler checks neither its keys nor its values.
	 */
	public int getQuoteItemCountByDate(PartPK partPk, String customerId, String salesmanId, String shipVia, String status,
			String currency, String quoteType, Date startDate, Date endDate, String warehouse, String region,
			Map extraFilters) throws Exception;

	/**
	 * Cancelled quote items, paged with no other filter. getCancelledQuoteItemCount gives the
	 * total.
	 */
	public Collection<QuoteItemListResult> findCancelledQuoteItem( int offset, int limit) throws Exception;

	public int getCancelledQuoteItemCount() throws Exception;

	/**
	 * Takes a boxed Long, so a null reference compiles here where a primitive long would not.
	 */
	public QuoteDocumentVO getQuoteDocumentByID(Long qDocumentId) throws Exception;

	/**
	 *将文件通过字节传递然后进行下载
	 * @param quoteDocument
	 * @return
	 * @throws Exception
	 */
	public byte[] downloadQuoteDocument(MiscDocAgent quoteDocument) throws Exception;

	/**
	 * Returns a collection of QuoteDocumentVO rather than void, so the caller gets document
	 * objects back from the same call that deletes.
	 */
	public Collection<QuoteDocumentVO> deleteQuoteDocument(MiscDocAgent qDocument) throws Exception;

	/**
	 * 上传quoteDocument
	 * @param updateQuoteDocument
	 * @return
	 * @throws Exception
	 */
	public Collection<QuoteDocumentVO> uploadOrUpdateQuoteDocument(MiscDocAgent updateQuoteDocument) throws Exception;

	/**
	 * Shares its name with the one-argument overload below, which returns an int count. The
	 * compiler picks the overload by argument count, so dropping the paging arguments changes the
	 * return type from a collection to an int.
	 */
	public Collection<QuoteDocumentVO> findQuoteDocumentInfo(String qutoeNumber, int offset, int limit) throws Exception;

	/**
	 * 查询报价单文档的数目
	 * @param quoteNumber
	 * @return
	 */
	public int findQuoteDocumentInfo(String quoteNumber) throws Exception;

	/**
	 * Customer quote requests still waiting for a quote, for one customer. The count method
	 * declared next takes the same customerId.
	 */
	public Collection<SGCustRequestForQuoteListResult> findNeedQuoteSGCustRequestForQuoteListResults(String customerId, int offset, int limit) throws Exception;

	public int getNeedQuoteSGCustRequestForQuoteListResultsCount(String customerId) throws Exception;

	/**
	 * startDate and endDate are Strings, not Date, so the compiler checks nothing about their
	 * format. The count partner takes the same three strings in the same order.
	 */
	public Collection<SGCustRequestForQuoteListResult> findQuoteedSGCustRequestForQuoteListResults(String customerId, String startDate, String endDate, int offset, int limit) throws Exception;

	public int getQuoteedSGCustRequestForQuoteListResultsCount(String customerId, String startDate, String endDate) throws Exception;

	/**
	 * Fetches one request by its String id and returns a single result object, not a list.
	 */
	public SGCustRequestForQuoteResult getSGCustRequestForQuoteResult(String requestId) throws Exception;

	/**
	 * 根据用户的pk 得到用户对应的邮箱的信息
	 * @param employeeId
	 * @return
	 * @throws Exception
	 */
	public String getUserEmail(String employeeId) throws Exception;

	/**
	 * 新建销售订单单据
	 * @param salesOrder 所要创建的销售值对象
	 * @return 返回新生成的值对象(其中包括单据的编号)
	 * @throws Exception 新建的过程中产生任何异常都将进行抛出
	 */
	public SalesOrderVO addSalesOrder(SalesOrderVO salesOrder) throws Exception;

	/**
	 * Overload of addSalesOrder that takes a RunningAccountOrderVO but still returns a
	 * SalesOrderVO. The overload is chosen at compile time from the static type of the argument.
	 */
	public SalesOrderVO addSalesOrder(RunningAccountOrderVO arOrder) throws Exception;

	/**
	 * 拷贝报价单到销售订单
	 * @param quoteNumber 需要拷贝的报价单编号
	 * @param createCheckListItems
	 */
	public String copyQuoteToSalesOrder(String quoteNumber, boolean createCheckListItems) throws Exception;

	/**
	 * 拷贝销售订单
	 * @param so2soAgent
	 * @return
	 * @throws Exception
	 */
	public String copySalesOrderFromSalesOrder(SO2SOAgent so2soAgent) throws Exception;

	/**
	 * 通过采购单生成销售单
	 * @param po2soExchange
	 * @return
	 * @throws Exception
	 */
	public SalesOrderVO createSalesOrderByExchange(PO2SOExchange po2soExchange)
	throws Exception;

	/**
	 * 更新销售订单
	 * @param salesOrder
	 * @throws Exception
	 */
	public String updateSalesOrder(SalesOrderVO salesOrder) throws Exception;

	/**
	 * Takes the order number and returns a String, the same shape as cancelQuote and cancelRMA
	 * near the end of the interface.
	 */
	public String cancelSalesOrder(String soNumber) throws Exception;


	/**
	 * 根据销售单的序列号确认销售单是否存在与数据库中
	 * 注意此时的编号没有包含关闭单的情况在内
	 * @param soNumber  所进行验证的销售单的编号
	 * @return 返回true 表示当前的销售单存在数据库之中，否则不存在。
	 * @throws Exception
	 */
	public boolean isSalesOrderExist(String soNumber) throws Exception;

	/**
	 * 根据报价单的编号判断该编号是否存在数据库之中
	 * @param quoteNumber 所需要被查询报价单的编号
	 * @return 返回true 表示该报价单存在。返回false。表示该报价单不存在。注意：此时不包括关闭的外价单在内。
	 * @throws Exception 在用户查询的过程当中将抛出任何的异常
	 */
	public boolean isQuoteExist(String quoteNumber) throws Exception;

	/**
	 * Four-argument form. The five-argument overload, declared next, adds the isUseBomPrices flag.
	 * Each returns a new SalesOrderItemVO built for the given order, part and quantity.
	 */
	public SalesOrderItemVO initSalesOrderItem(SalesOrderVO salesOrderVo, PartPK partPk, BigDecimal qty,
			boolean createDefaultPriceEntry) throws Exception;

	/**
	 * The extra boolean is the only difference from the overload above. Two adjacent booleans are
	 * easy to swap at a call site, and the compiler will not catch the swap.
	 */
	public SalesOrderItemVO initSalesOrderItem(SalesOrderVO salesOrderVo, PartPK partPk, BigDecimal qty,
			boolean createDefaultPriceEntry, boolean isUseBomPrices) throws Exception;

	/**
	 * Takes and returns a SalesOrderVO, whereas reviewQuote takes only a number. Callers that need
	 * the reviewed values should read the return value, because nothing in the signature says the
	 * argument is changed in place.
	 */
	public SalesOrderVO reviewSalesOrder(SalesOrderVO salesOrderResult) throws Exception;
	/**
	 * 根据销售订单的编号查询对应销售订单的信息
	 * @param soNumber 将要被查询销售订单的编号
	 * @return 返回查询的结果
	 * @throws Exception 在用户查询中产生任何异常都将抛出
	 */
	public SalesOrderVO getSalesOrderById(String soNumber) throws Exception;

	/**
	 * A separate lookup by order number for label printing. It returns the same SalesOrderVO type
	 * as getSalesOrderById.
	 */
	public SalesOrderVO getSalesOrderByIdForPrintSOLabel(String soNumber) throws Exception;

	/**
	 * Looks up a sales order starting from a work order number, passed as a boxed Long.
	 */
	public SalesOrderVO getSalesOrderWithOrderApplyByWo(Long workOrderNumber) throws Exception;

	/**
	 * Returns a BigDecimal for one order. getSalesOrderArPrepayApply, declared next, is the
	 * matching figure under the other name, and both take the same order number.
	 */
	public BigDecimal getSalesOrderArPrepayPaid(String salesOrderNumber) throws Exception;

	public BigDecimal getSalesOrderArPrepayApply(String salesOrderNumber) throws Exception;

	/**
	 * Takes several order numbers at once. It returns raw Map elements, so callers cast the keys
	 * and values themselves, with no compile-time check.
	 */
	public Collection<Map> findSalesOrderArPrepays(String[] salesOders) throws Exception;
	
	
    /**
	 * 查询所有销售订单的信息
	 * @param offset 查询结果的起始位置
	 * @param limit 查询的数目
	 * @return 返回所有销售单的结果
	 * @throws Exception 进行查询的过程中产生任何异常都将进行抛出
	 */
	public Collection<SalesOrderListResult> findAllSalesOrders(int offset, int limit) throws Exception;

	/**
	 * A paged check list of SalesOrderCheckListResult rows. getCheckListCount is its total.
	 */
	public Collection<SalesOrderCheckListResult> findCheckList(int offset, int limit) throws Exception;

	public int getAllSalesOrderCount() throws Exception;

	/**
	 * Returns a plain int array for the given year, so callers index into it rather than reading
	 * labelled rows.
	 */
	public int[] getSoCountPerMonth(int year) throws Exception;


	public int getCheckListCount() throws Exception;

	/**
	 * Sets reference document one on a single item, addressed by SalesOrderItemPK. The clear
	 * methods below work per order number instead, so a clear affects the whole order, not one
	 * item.
	 */
	public void setSalesOrderItemReferenceDocOne(SalesOrderItemPK soItemPk, String refdoc) throws Exception ;

	/**
	 * Same shape as the setter for reference document one, but it writes the second reference
	 * field.
	 */
	public void setSalesOrderItemReferenceDocTwo(SalesOrderItemPK soItemPk,String refdoc) throws Exception;

	/**
	 * Takes only the order number, unlike the per-item setters above.
	 */
	public void clearSalesOrderItemReferenceDocOne(String soNumber)throws Exception;

	public void clearSalesOrderItemReferenceDocTwo(String soNumber)throws Exception;


	/**
	 * 查询一条销售订单明细项是否存在
	 * @param salesOItemPk 所需要被查询的销售订单明细项的编号
	 * @return 返回true 或者fasle 当前的销售订单明细项存在数据库之中否则不存在
	 * @throws Exception 在进行查询的过程中产生任何异常都将被抛出
	 */
	public boolean isSalesOrderItemExist(SalesOrderItemPK salesOItemPk) throws Exception;

	/**
	 * 查询所对应的销售单及对应的销售单明细项是否开放的。
	 * @param salesOItemPk 所需要被查询的销售订单明细项的编号
	 * @return 返回true 或者fasle 当前的销售订单明细项存及对应的订单是开放的否则不存在
	 * @throws Exception 在进行查询的过程中产生任何异常都将被抛出
	 */
	public boolean isSalesOrderAndSoItemOpen(SalesOrderItemPK salesOItemPk) throws Exception;

	/**
	 * Paged items for a part. getSalesOrderItemByPartPkCount, declared below, is its total.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemByPartPk(PartPK partpk,int offset,int limit)
	throws Exception;

	/**
	 * Fetches one item as a full SalesOrderItemVO by its composite key.
	 */
	public SalesOrderItemVO getSalesOrderItemByPk(SalesOrderItemPK salesOrderItemPk) throws Exception;

	public int getSalesOrderItemByPartPkCount(PartPK partPk) throws Exception;

	/**
	 * Open-only variant. Its total comes from getOpenSaleOrderItemByPartPkCount, not from the
	 * unfiltered count.
	 */
	public Collection<SalesOrderItemListResult> findOpenSaleOrderItemByPartPk(PartPK partpk, int offset, int limit)
	throws Exception;


	public int getOpenSaleOrderItemByPartPkCount(PartPK partPk) throws Exception;

	/**
	 * Items for a salesman, paged. getSalesOrderItemsCountBySalesman takes the same id.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsBySalesman(String salesmanId, int offset, int limit)
	throws Exception;

	public int getSalesOrderItemsCountBySalesman(String salesmanId) throws Exception;

	/**
	 * Open, not-yet-reviewed orders for one customer. The count method declared a few lines below
	 * takes the same customerId.
	 */
	public Collection<SalesOrderListResult> findOpenNotReviewedSalesOrders(String customerId,int offset, int limit) throws Exception;

	/**
	 * Takes no filter besides paging. getSalesOrdersWithoutItemCount is its total.
	 */
	public Collection<SalesOrderListResult> findSalesOrdersWithoutItem(int offset, int limit) throws Exception;

	public int getOpenNotReviewedSalesOrdersCount(String customerId) throws Exception;

	public int getSalesOrdersWithoutItemCount() throws Exception;

	/**
	 * Query by order number. The count partner takes the same string.
	 */
	public Collection<SalesOrderListResult> findSalesOrdersBySoNumber(String salesOrderId, int offset, int limit) throws Exception;

	public int getSalesOrdersBySoNumberCount(String salesOrderId) throws Exception;

	/**
	 * Like the order-number query, but limited to open orders for shipping. Pair it with
	 * getOpenSalesOrdersForShippingCountBySoNumber.
	 */
	public Collection<SalesOrderListResult> findOpenSalesOrdersForShippingBySoNumber(String soNumber, int offset, int limit) throws Exception;

	public int getOpenSalesOrdersForShippingCountBySoNumber(String soNumber) throws Exception;

	/**
	 * Searches by purchase-order number. getSalesOrdersByPoNumberCount takes the same string.
	 */
	public Collection<SalesOrderListResult> findSalesOrdersByPoNumber(String poNumber, int offset, int limit) throws Exception;

	public int getSalesOrdersByPoNumberCount(String poNumber) throws Exception;

	/**
	 * The parameter is named salesOrderId, as it stands. Pass the same string to
	 * getSalesOrdersCountBySalesman so the page and the total cover the same rows.
	 */
	public Collection<SalesOrderListResult> findSalesOrdersBySalesman(String salesOrderId, int offset, int limit) throws Exception;

	public int getSalesOrdersCountBySalesman(String salesOrderId) throws Exception;

	/**
	 * Open orders with prepayments for one customer. The parameter spelling differs from the count
	 * method's customerId, but the value passed should be the same.
	 */
	public Collection<SalesOrderListResult> findOpenSalesOrderWithPrepay(String custoemrId, int offset, int limit) throws Exception;

	public int getOpenSalesOrderWithPrepayCount(String customerId) throws Exception;

	/**
	 * Twenty String, Date and boolean parameters with no paging. Because most are Strings in a
	 * long row, swapping two arguments still compiles and simply filters on the wrong field. The
	 * position that findSalesOrderItemsByDate names state is named province here.
	 */
	public Collection<TotalByDateResult> findSoTotalByDateResults(String customerId, String salesmanId, String shipVia,
			String status, String currency, String soType, String warehouse, String region, String partNumber,
			String description, String poNumber, Date startDate, Date endDate, String addressId, String city,
			String province, String country, boolean beCanceled, String projectTypeId, String onTimeType,
			Map extraFilters) throws Exception;

	/**
	 * Same filter order as findSoTotalByDateResults, with offset and limit added at the end.
	 * getSalesOrderItemsCountByDate, declared next, takes the identical filters without paging, so
	 * build both calls from one set of values.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByDate(String customerId, String salesmanId,
			String shipVia, String status, String currency, String soType, String warehouse, String region,
			String partNumber, String description, String poNumber, Date startDate, Date endDate, String addressId,
			String city, String state, String country, boolean beCanceled, String projectTypeId, String onTimeType,
			Map extraFilters, int offset, int limit) throws Exception;

	/**
	 * Count partner of findSalesOrderItemsByDate. Every parameter before extraFilters lines up
	 * position by position with the find, and extraFilters is a raw Map.
	 */
	public int getSalesOrderItemsCountByDate(String customerId, String salesmanId, String shipVia, String status,
			String currency, String soType, String warehouse, String region, String partNumber, String description,
			String poNumber, Date startDate, Date endDate, String addressId, String city, String state, String country,
			boolean beCanceled, String projectTypeId, String onTimeType, java.util.Map extraFilters) throws
			Exception;

	/**
	 * All items for one address, paged. getAllSoItemsCountByAddressId is its total.
	 */
	public Collection<SalesOrderItemListResult> findAllSoItemsByAddressId(String addressId, int offset, int limit) throws Exception;

	public int getAllSoItemsCountByAddressId(String addressId) throws Exception;

	/**
	 *进行查询该客户的所有的销售订单项
	 * @param addressId 所需查询的客户编号
	 * @param offset 查询的开始位置
	 * @param limit 被返回结果的数目
	 * @return 返回客户对应的销售结果
	 * @throws Exception 在进行查询中产生任何异常均将进行抛出
	 */
	public Collection<SalesOrderItemListResult> findAllOpenSoItemsByAddressId(String addressId,int offset, int limit) throws Exception;

	/**
	 * Total for findAllOpenSoItemsByAddressId, declared just above.
	 */
	public int getAllOpenSoItemsCountByAddressId(String addressId) throws Exception;

	/**
	 * Adds a shipVia filter to the open-items-by-address query. The count partner takes the same
	 * two strings.
	 */
	public Collection<SalesOrderItemListResult> findAllOpenSoItemsByAddressIdandShipVia(String addressId, String shipVia, int offset, int limit)
	throws Exception;

	public int getAllOpenSoItemsCountByAddressIdandShipVia(String addressId, String shipVia) throws Exception;

	/**
	 * Past-due items for one address. getAllPastDueSoItemsCountByAddressId gives the matching
	 * total.
	 */
	public Collection<SalesOrderItemListResult> findAllPastDueSoItemsByAddressId(String addressId, int offset, int limit)throws Exception;

	public int getAllPastDueSoItemsCountByAddressId(String addressId) throws Exception;

	/**
	 * Order-level rows, not item rows, for one address. getAllSalesOrdersCountByAddressId is its
	 * total.
	 */
	public Collection<SalesOrderListResult> findAllSalesOrdersByAddressId(String addressId, int offset, int limit) throws Exception;

	public int getAllSalesOrdersCountByAddressId(String addressId) throws Exception;

	/**
	 * 通过相关信息 进行查询
	 * @param addressId 用户编号
	 * @param offset 查询的开始位置
	 * @param limit 查询数据的结果
	 * @return 返回符合条件的销售单
	 * @throws Exception
	 */
	public Collection<SalesOrderListResult> findOpenSalesOrdersByAddressId(String addressId, int offset, int limit) throws Exception;

	/**
	 * Total for findOpenSalesOrdersByAddressId, declared above.
	 */
	public int getOpenSalesOrdersCountByAddressId(String addressId) throws Exception;

	/**
	 * Due orders for an address. getDueSalesOrdersCountByAddressId takes the same id.
	 */
	public Collection<SalesOrderListResult> findDueSalesOrdersByAddressId(String addressId, int offset, int limit)
	throws Exception;

	public int getDueSalesOrdersCountByAddressId(String addressId) throws Exception;

	/**
	 * 查询所有没有发货完成的订单
	 * @param includeShipped 是否包含已经发货完成的订单
	 * @param offset 查询的开始位置
	 * @param limit 查询返回的数目
	 * @return 查询完成的结果
	 * @throws Exception 任何异常都将被抛出
	 */
	public Collection<SalesOrderItemListResult> findAllOpenSoItems(boolean includeShipped,int offset, int limit) throws Exception;

	/**
	 * 根据sales number 进行查询所有的销售单相对用的已发送的数目。
	 * @param salesNumbers
	 * @return
	 * @throws Exception
	 */
	public Set<SalesOrderItemResult> findSOOrderItemResults(String salesNumbers) throws Exception;

	/**
	 * Takes no arguments, while findAllOpenSoItems takes an includeShipped flag. The count
	 * therefore cannot reflect that flag.
	 */
	public int getAllOpenSoItemsCount() throws Exception;

	/**
	 * 查询所有在库存充足的情况下可以进行发货的销售单信息
	 * @param customerId 顾客标识符
	 * @param startDate 查询需要的开始时间
	 * @param endDate 查询需要的结果时间
	 * @param offset 查询结果的开始位置
	 * @param limit 所要返回的查询结果集合的大小
	 * @return 返回查询的匹配结果注意返回的一个小的操作类型。
	 * @throws Exception 在查询的过程中产生任何异常都将抛出由web前台进行处理
	 */
	public Collection<SalesOrderItemListResult> findAllSOItemsCanShip(String customerId, Date startDate, Date endDate,
			int offset, int limit) throws Exception;

	/**
	 *通过客户的id startDate  endDate进行查询当前的可以进行发送的结果的数目
	 * @param customerId 顾客标识符
	 * @param startDate 查询需要的开始时间
	 * @param endDate 查询需要的结果时间
	 * @return 返回查询的结果
	 * @throws Exception
	 */
	public int getAllSOItemsCanShipCount(String customerId, Date startDate, Date endDate) throws Exception;


	/**
	 * 获取某件物料的在SO中的出货信息，它包括：客人名、SO Number、Item Number、出货量和预估出货日期。
	 * @param part 需要查询的part
	 * @return
	 * @throws Exception
	 */
	public Collection<BB2PartInSipOfSoItemResult> getTotalSOInSipDetail(BB2Part part) throws Exception;

	/**
	 *获取所有的为关闭的并且为Due的总计金额值
	 * @param customerId 需要进行计算总的金额
	 * @return
	 * @throws Exception
	 */
	public Money getAllOpenSalesOrdersTotalMoneyValue(String customerId) throws Exception;

	/**
	 * Customer-scoped due total. The no-argument overload getAllDueSalesOrdersTotalMoneyValue
	 * appears further down, so the argument count picks between one customer and all customers.
	 */
	public Money getAllDueSalesOrdersTotalMoneyValue(String customerId) throws Exception;

	/**
	 * No-argument overload of the open total. The customer-scoped form takes a customerId.
	 */
	public Money getAllOpenSalesOrdersTotalMoneyValue() throws Exception;

	/**
	 *查询所有的开放的符合条件的销售订单项，所在那些这些订单项是未过期的，过期了就是due的了。
	 * @param offset 查询的起始位置
	 * @param limit 所需返回的查询出来的结果的数目
	 * @return 返回库存怀里的查询的结果
	 * @throws Exception
	 */
	public Collection<SalesOrderItemListResult> findAllDueSoItems(int offset, int limit) throws Exception;

	/**
	 * Total for findAllDueSoItems.
	 */
	public int getAllDueSoItemsCount() throws Exception;

	/**
	 * 查询所有的开放的并且库存处在警戒时的销售订单项信息
	 * @param customerId
	 * @param salesmanId
	 * @param warehouse
	 * @param region
	 * @param offset
	 * @param limit
	 * @return
	 * @throws Exception
	 */
	public Collection<SalesOrderItemListResult> findOpenShortageSalesOrderItems(String customerId, String salesmanId, String warehouse, String region,int offset, int limit)
	throws Exception;

	/**
	 * Takes the four filters of findOpenShortageSalesOrderItems without paging. Pass them in the
	 * same order.
	 */
	public int getOpenShortageSalesOrderItemsCount(String customerId, String salesmanId, String warehouse, String region)
	throws Exception;

	/**
	 * Due-only shortage variant. getDueShortageSalesOrderItemsCount, declared next, is its total.
	 */
	public Collection<SalesOrderItemListResult> findDueShortageSalesOrderItems(String customerId, String salesmanId,
			String warehouse, String region, int offset, int limit) throws Exception;

	public int getDueShortageSalesOrderItemsCount(String customerId, String salesmanId, String warehouse, String region)
	throws Exception;

	/**
	 * Adds shipVia after region. The count partner keeps that order: customerId, salesmanId,
	 * warehouse, region, shipVia.
	 */
	public Collection<SalesOrderItemListResult> findOpenShipViaSalesOrderItems(String customerId,
			String salesmanId, String warehouse, String region, String shipVia, int offset, int limit)
	throws Exception;

	public int getOpenShipViaSalesOrderItemsCount(String customerId, String salesmanId, String warehouse,
			String region, String shipVia) throws Exception;

	/**
	 * No-argument overload of the customer-scoped due total declared earlier.
	 */
	public Money getAllDueSalesOrdersTotalMoneyValue() throws Exception;

	/**
	 * 查询所有的开放，但是没有发送货的销售订单项。
	 * @param customerId 顾客标识符
	 * @param offset 查询的起始位置
	 * @param limit  查询结果的数目
	 * @throws Exception 在进行查询的过程当中产生了任何的异常都将抛出
	 */
	public Collection<SalesOrderItemCustomerTotalResult> findOpenSalesOrderItemCustomerTotalResultsByCustomerId(
			String customerId, int offset, int limit) throws Exception;

	/**
	 * Returns an int, so it is the count partner of
	 * findOpenSalesOrderItemCustomerTotalResultsByCustomerId, despite the get name.
	 */
	public int getOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerId) throws Exception;

	/**
	 * 查询所有的发送货到期的所有的项目信息
	 * @param customerId 
	 * @param offset 
	 * @param limit 
	 * @return 
	 * @throws Exception
	 */
	public Collection<SalesOrderItemCustomerTotalResult> findDueSalesOrderItemCustomerTotalResultsByCustomerId(
			String customerId, int offset, int limit) throws Exception;

	/**
	 * Int count partner of findDueSalesOrderItemCustomerTotalResultsByCustomerId.
	 */
	public int getDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerId) throws Exception;

	/**
	 * 添加单据
	 * @param contractPrice
	 * @return
	 * @throws Exception
	 */
	public String addContractPrice(ContractPriceVO contractPrice) throws Exception;
	/**
	 * 修改单据
	 * @param contractPrice
	 * @return
	 * @throws Exception
	 */
	public String updateContractPrice(ContractPriceVO contractPrice) throws Exception;
	/**
	 * Takes the whole ContractPriceVO rather than its number, unlike getContractPriceById and
	 * isContractPriceExistent, which take only the contract number.
	 */
	public void deleteContractPrice(ContractPriceVO contractPrice)
	throws Exception;
	public ContractPriceVO getContractPriceById(String contractNumber)
	throws Exception;
	/**
	 * Existence check by number. It returns a boolean without loading the value object that
	 * getContractPriceById returns.
	 */
	public boolean isContractPriceExistent(String contractNumber)
	throws Exception;
	/**
	 * Paged contracts with no filter. getAllContractsCount gives the total.
	 */
	public Collection<ContractPriceVO> findAllContracts(int offset,int limit) throws Exception;
	public int getAllContractsCount()throws Exception;
	/**
	 * Filters by contract number. getContractsCountByContractNumber takes the same string.
	 */
	public Collection<ContractPriceVO> findContractsByContractNumber(
			String contractNumber, int offset, int limit) throws Exception;
	public int getContractsCountByContractNumber(String contractNumber)throws Exception;
	/**
	 * 添加单据客户
	 * @param contractPriceCustomer
	 * @return
	 * @throws Exception
	 */
	public ContractPriceCustomerVO addContractPriceCustomer(ContractPriceCustomerVO contractPriceCustomer)
	throws Exception;
	/**
	 * 修改单据客户
	 * @param contractPriceCustomer
	 * @return
	 * @throws Exception
	 */
	public ContractPriceCustomerVO updateContractPriceCustomer(ContractPriceCustomerVO contractPriceCustomer)
	throws Exception;
	/**
	 * 删除单据客户
	 * @param contractPriceCustomer
	 * @throws Exception
	 */
	public void deleteContractPriceCustomer(ContractPriceCustomerVO contractPriceCustomer)
	throws Exception;
	/**
	 *	通过单据客户PK查找到单据客户信息
	 * @param contractPriceCustomerPk
	 * @return
	 * @throws Exception
	 */
	public ContractPriceCustomerVO getContractPriceCustomer(ContractPriceCustomerPK contractPriceCustomerPk)
	throws Exception;
	/**
	 * 通过单据客户PK查找该单据客户是否存在
	 * @param contractPriceCustomerPk
	 * @return
	 * @throws Exception
	 */
	public boolean isContractPriceCustomerExistent(ContractPriceCustomerPK contractPriceCustomerPk)
	throws Exception;
	/**
	 *	分页通过单据编号查找对应的单据客户信息
	 * @param contractNumber
	 * @param offset
	 * @param limit
	 * @return
	 * @throws Exception
	 */
	public Collection<ContractPriceCustomerVO> findContractCustomersByContractNumber(
			String contractNumber, int offset, int limit) throws Exception;
	/**
	 *通过单据编号查找该单据对应的客户的数量
	 * @param contractNumber
	 * @return
	 * @throws Exception
	 */
	public int getContractCustomersCountByContractNumber(String contractNumber)throws Exception;
	/**
	 * 添加单据物料
	 * @param contractPriceItem
	 * @return
	 * @throws Exception
	 */
	public ContractPriceItemVO addContractPriceItem(ContractPriceItemVO contractPriceItem)
	throws Exception;

	/**
	 * Takes a raw ArrayList, so the compiler does not check the element type, but the method
	 * returns typed ContractPriceItemVO elements.
	 */
	public Collection<ContractPriceItemVO> addContractPriceItems(ArrayList ctpiaList) throws Exception;

	/**
	 * 修改单据物料
	 * @param contractPriceItem
	 * @return
	 * @throws Exception
	 */
	public ContractPriceItemVO updateContractPriceItem(ContractPriceItemVO contractPriceItem)
	throws Exception;
	/**
	 *删除单据物料
	 * @param contractPriceItem
	 * @throws Exception
	 */
	public void deleteContractPriceItem(ContractPriceItemVO contractPriceItem)
	throws Exception;
	/**
	 *	通过单据物料PK查找到单据物料信息
	 * @param contractPriceItemPk
	 * @return
	 * @throws Exception
	 */
	public ContractPriceItemVO getContractPriceItem(ContractPriceItemPK contractPriceItemPk)
	throws Exception;
	/**
	 * 通过单据物料PK查找该单据物料是否存在
	 * @param contractPriceItemPk
	 * @return
	 * @throws Exception
	 */
	public boolean isContractPriceItemExistent(ContractPriceItemPK contractPriceItemPk)
	throws Exception;
	/**
	 * 分页通过单据编号查询对应的单据物料
	 * @param contractNumber
	 * @param offset
	 * @param limit
	 * @return
	 * @throws Exception
	 */
	public Collection<ContractPriceItemVO> findContractItemsByContractNumber(
			String contractNumber, int offset, int limit) throws Exception;
	/**
	 *	通过单据编号节介绍对应的物料的数量。
	 * @param contractNumber
	 * @return
	 * @throws Exception
	 */
	public int getContractItemsCountByContractNumber(String contractNumber)throws Exception;
	/**
	 *	通过客户的 id进行查询对应的客户请求。
	 * @param addressId
	 * @param offset
	 * @param limit
	 * @return
	 * @throws Exception
	 */
	public Collection<ContractPriceCustomerVO> findContractsByAddressId(String addressId, int offset, int limit) throws Exception;
	/**
	 *	通过客户的id约介绍对应的请求的数量
	 * @param addressId
	 * @return
	 * @throws Exception
	 */
	public int getContractsByAddressIdCount(String addressId) throws Exception;
	/**
	 * Builds contract item rows from a quote for a given customer, returning CPItemFromQuoteResult
	 * rows rather than saved ContractPriceItemVO objects.
	 */
	public Collection<CPItemFromQuoteResult> findContractItemFromQuoteItem(
			String quoteNumber, String customerId)throws Exception;
	/**
	 * Applies one BigDecimal discount to a contract, identified by its number, in a single call
	 * rather than item by item.
	 */
	public void batchUpdateContractItemDiscount(String cpNumber,
			BigDecimal discount)throws Exception;
	/**
	 * Raw ArrayList input with typed ContractPriceCustomerVO output, the same shape as
	 * addContractPriceItems.
	 */
	public Collection<ContractPriceCustomerVO> addContractPriceCustomerItems(ArrayList customerList)
			throws Exception;

	/**
	 * Paged incoterm list. getAllIncotermsCount is its total.
	 */
	public Collection<IncotermVO> findAllIncoterms(int offset, int limit) throws Exception;
	/**
	 * Deletes by passing the whole IncotermVO, while getIncotermById looks one up by its String
	 * id.
	 */
	public void deleteIncoterm(IncotermVO incoterm)throws Exception;
	public int getAllIncotermsCount() throws Exception;
	/**
	 * Returns an IncotermVO, as addIncoterm does, so the caller gets an object back from both
	 * writes.
	 */
	public IncotermVO updateIncoterm(IncotermVO incoterm) throws Exception;
	public IncotermVO addIncoterm(IncotermVO incoterm) throws Exception;
	public IncotermVO getIncotermById(String incotermId) throws Exception;

	/**
	 * 通过销售订单的编号进行生成退货申请单
	 * @param soNumber 销售订单的编号
	 * @param beConcidterItem true 为所有的退货申请单明细项 否则为否
	 * @return 返回新生成的退货申请单的编号值
	 * @throws Exception 在生成的过程中任何异常都将进行抛出
	 */
	public String addRma(String soNumber,boolean beConcidterItem) throws Exception;

	/**
	 * Same parameter list as addRma: an order number plus the flag the addRma comment describes.
	 * Both return the new RMA number as a String.
	 */
	public String addRmaBySalesOrder(String soNumber,boolean beConcidterItem) throws Exception;

	/**
	 * Creates an RMA starting from a customer id instead of a sales order.
	 */
	public String addRmaByCustomerId(String customerId) throws Exception;

	/**
	 * Takes the full RMA value object and returns a String, as updateSalesOrder does.
	 */
	public String updateRma(ReturnMaterialAuthorizationVO returnMaterialAuthorization) throws Exception;

	/**
	 * Four-argument form. The overload declared next adds isUseBomPrices, mirroring
	 * initSalesOrderItem.
	 */
	public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO returnMaterialAuthorization
			, PartPK partPk, BigDecimal qty, boolean isCustomerQuote)
			throws Exception;

	/**
	 * Two adjacent booleans, isCustomerQuote and isUseBomPrices: order matters, and the compiler
	 * will not catch a swap.
	 */
	public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO returnMaterialAuthorization
			, PartPK partPk, BigDecimal qty, boolean isCustomerQuote, boolean isUseBomPrices)
			throws Exception;

	/**
	 * Takes and returns the RMA value object, so read the reviewed values from the return value.
	 */
	public ReturnMaterialAuthorizationVO reviewRma(ReturnMaterialAuthorizationVO rma) throws Exception;

	/**
	 * Paged RMA list with no filter. getAllRmasCount is its total.
	 */
	public Collection<RMAListResult> findAllRmas(int offset, int limit) throws Exception;

	public int getAllRmasCount() throws Exception;

	/**
	 * Check-list rows for RMAs. getRmaCheckListCount is the total.
	 */
	public Collection<RMAListResult> findRmaCheckList(int offset, int limit) throws Exception;

	public int getRmaCheckListCount() throws Exception;

	/**
	 * Searches by RMA number. getRMAsCountByRmaNumber takes the same string.
	 */
	public Collection<RMAListResult> findRMAsByRmaNumber(String rmaNumber,int offset,int limit) throws Exception;

	public int getRMAsCountByRmaNumber(String rmaNumber)throws Exception;

	/**
	 * Looks up RMAs by their sales order number. getRMAsCountBySoNumber is its count partner.
	 */
	public Collection<RMAListResult> findRMAsBySoNumber(String soNumber,int offset,int limit) throws Exception;

	public int getRMAsCountBySoNumber(String soNumber)throws Exception;

	/**
	 * The method name is spelled Ivoice, and its count partner is spelled
	 * getRMAsCountByInvoiceNumber. Use both names exactly as declared.
	 */
	public Collection<RMAListResult> findRMAsByIvoiceNumber(String invoiceNumber,int offset,int limit) throws Exception;

	public int getRMAsCountByInvoiceNumber(String invoiceNumber) throws Exception;

	/**
	 * Item rows for one part. getRmaItemByPartPkCount takes the same key.
	 */
	public Collection<RMAItemListResult> findRmaItemByPartPk(PartPK partPk,int offset,int limit) throws Exception;

	public int getRmaItemByPartPkCount(PartPK partPk) throws Exception;

	/**
	 * The Dates come after the boolean beCanceled here, and offset and limit are last.
	 * getRmaItemsCountByDate keeps the same order without paging.
	 */
	public Collection<RMAItemListResult> findRmaItemsByDate(PartPK partPk, String customerAddressId,
			String salesmanId, String shipVia, String status, String currency, String rmaType,
			String warehouse, String region, boolean beCanceled, Date startDate,
			Date endDate, int offset, int limit) throws Exception;

	public int getRmaItemsCountByDate(PartPK partPk, String customerAddressId,
			String salesmanId, String shipVia,String status, String currency, String rmaType,
			String warehouse, String region, boolean beCanceled, Date startDate, Date endDate)
			throws Exception;

	/**
	 * Cancelled RMA items, paged. getCancelledRmaItemsCount is its total.
	 */
	public Collection<RMAItemListResult> findCancelledRmaItems( int offset, int limit) throws Exception;

	public int getCancelledRmaItemsCount()throws Exception;

	/**
	 * Open RMA item rows across all customers. findOpenRmaByCustomerId, declared below, narrows
	 * them to one customer.
	 */
	public Collection<RMAItemListResult> findAllOpenRma(int offset,int limit) throws Exception;

	public int getAllOpenRmaCount()throws Exception;

	public Collection<RMAItemListResult> findOpenRmaByCustomerId(String customerId,int offset,int limit)throws Exception;

	public int getOpenRmaByCustomerIdCount(String customerId) throws Exception;

	/**
	 * Unlike findOpenRmaByCustomerId, this returns RMA header rows (RMAListResult) rather than
	 * item rows.
	 */
	public Collection<RMAListResult> findOpenRMAs(String customerId,int offset,int limit) throws Exception;

	public int getOpenRMAsCount(String customerId) throws Exception;

	/**
	 * Due RMA items. getAllDueRmaCount is its total.
	 */
	public Collection<RMAItemListResult> findAllDueRma(int offset, int limit)throws Exception;

	public int getAllDueRmaCount() throws Exception;

	/**
	 * Named find but returns a single ReturnMaterialAuthorizationVO, not a collection.
	 */
	public ReturnMaterialAuthorizationVO findRmaById(String rmaId) throws Exception;

	/**
	 * Matches on the customer id with a like-style name. getRmaItemCountByCustomerIdLike takes the
	 * same string.
	 */
	public Collection<RMAItemListResult> findRmaItemByCustomerIdLike(String customerId, int offset, int limit)
	throws Exception;

	public int getRmaItemCountByCustomerIdLike(String customerId) throws Exception;

	/**
	 * 通过销售单的id 创建相应的收货item
	 * @param salesOId
	 * @return
	 * @throws Exception
	 */
	public Collection<RMAReceiverItemListResult> getRmaReceiverBySoNumber(String salesOId) throws Exception;

	/**
	 * 新增销售Salesman
	 * @return 返回查创建的结果
	 * @throws Exception
	 */
	public SalesmanVO addSalesman(String employeeId) throws Exception;

	/**
	 * Overload of addSalesman that takes a full SalesmanVO instead of an employee id String. The
	 * overload is picked from the static argument type.
	 */
	public SalesmanVO addSalesman(SalesmanVO salesman) throws Exception;

	/**
	 * 业务员信息的修改
	 * @param salesman
	 * @return
	 * @throws Exception
	 */
	public SalesmanVO updateSalesman(SalesmanVO salesman)throws Exception;

	/**
	 * 删除销售Salesman
	 * @param salesman
	 * @throws Exception
	 */
	public void deleteSalesman(SalesmanVO salesman) throws Exception;

	/**
	 * 查询salesman的信息
	 * @param offset 查询的开始位置
	 * @param limit 查询的数目
	 * @return 返回查询的結果
	 * @throws Exception 查询的过程作任何异常都进行抛出
	 */
	public Collection<SalesmanVO> findAllSalesmen(int offset, int limit)throws Exception;

	/**
	 * Total for findAllSalesmen.
	 */
	public int getAllSalesmanCount() throws Exception;

	/**
	 * 查询指定的业务员信息
	 * @param salesId
	 * @return 返回业务员信息
	 * @throws Exception
	 */
	public SalesmanVO getSalesmanByPk(int salesId) throws Exception;

	/**
	 * 根据业务员的编号进行模糊的查询。
	 * @param salesId 需要被模糊查询的编号
	 * @return 返回查询的结果新
	 * @throws Exception 在查询过程作任何异常都将抛出
	 */
	public Collection<SalesmanVO> findSalesmanById(String salesId, int offset, int limit)throws Exception;

	/**
	 * Count partner of findSalesmanById, taking the same String id.
	 */
	public int getSalesmanCountById(String salesmanId)throws Exception;

	/**
	 * Filters by last name. getSalesmanCountByLastName takes the same string.
	 */
	public Collection<SalesmanVO> findSalesmanByLastName(String employeeName, int offset, int limit)
	throws Exception;

	public int getSalesmanCountByLastName(String employeeName)throws Exception;

	/**
	 * Returns a map keyed by Integer with String values, not value objects. Iteration order
	 * depends on the Map implementation the call returns.
	 */
	public Map<Integer,String> findSalesman(String firstName, String lastName, int offset, int limit)
	throws Exception;

	/**
	 * Takes the same first and last name as findSalesman, without paging.
	 */
	public int getSalesmanCount(String firstName, String lastName)
	throws Exception;

	/**
	 * 通过业务员的来得到所对应公司的id
	 * @param Salesman 业务员Id
	 * @return 对应公司的id
	 * @throws Exception 在查新查询的过程中任何异常都将抛出
	 */
	public String getCompanyUnitIDBySalesman(String Salesman)
	throws Exception;

	/**
	 * Creates a sales code from an address id. The overload declared next starts from an employee
	 * id, and both return a SalesCodeVO.
	 */
	public SalesCodeVO addSalesCodeByAddressId(String addressId, String salesCode)
	throws Exception;

	public SalesCodeVO addSalesCodeByEmployeeId(String employeeId, String salesCodeId) throws Exception;

	public SalesCodeVO updateSalesCode(SalesCodeVO salesCode) throws Exception;

	/**
	 * Raw List in and raw List out, so element types are unchecked at compile time.
	 * getSalesCodeCustomerByAddressIds, declared next, reads with the same raw list shape.
	 */
	public List addSalesCodeCustomerByAddressIds(List addressIdList, String salesCode) throws Exception;

	public List getSalesCodeCustomerByAddressIds(List addressIdList) throws Exception;

	/**
	 * Deletes by the code String, unlike updateSalesCode, which takes the full value object.
	 */
	public void deleteSalesCode(String salesCode)throws Exception;

	/**
	 * Returns BB2DoubleString pairs rather than SalesCodeVO objects. getAllSalesCodeNameCount is
	 * its total.
	 */
	public Collection<BB2DoubleString> findAllSalesCodeName(int offset, int limit) throws Exception;

	public int getAllSalesCodeNameCount() throws Exception;

	/**
	 * Full SalesCodeVO rows, paged. getAllSalesCodeCount gives the total.
	 */
	public Collection<SalesCodeVO> findAllSalesCode(int offset, int limit)throws Exception;

	public int getAllSalesCodeCount() throws Exception;

	/**
	 * Argument order is startDate, endDate, companyId, customerId, extraFilters, offset, limit.
	 */
	public Collection<MonthSoOrArByCustomerResult> findMonthSOByCustomer(
			Date startDate, Date endDate, String companyId, String customerId,
			java.util.Map extraFilters, int offset, int limit)
			throws Exception;

	/**
	 * Here the parameter order is customerId then companyId, the reverse of findMonthSOByCustomer.
	 * Match values by parameter name, not position, when pairing the two calls.
	 */
	public int getMonthSOByCustomerCount(Date startDate, Date endDate,String customerId,
			String companyId, java.util.Map extraFilters) throws Exception;

	/**
	 * Returns sums keyed by String. It takes a currency argument that the paged find does not
	 * take.
	 */
	public Map<String,BigDecimal> getMonthSOByCustomerSum(Date startDate,
			Date endDate, String companyId, String currency, Map extraFilters)
			throws Exception;

	/**
	 * Returns every sales code for an address as a collection, with no paging.
	 */
	public Collection<SalesCodeVO> getSalesCodeByAddressId(String addressId) throws Exception;

	public SalesCodeVO getSalesCodeByPk(String salesCodeId) throws Exception;

	/**
	 * Five filters plus paging. defaultDiscount is a BigDecimal, so it can be null.
	 * getSalesCodeCountById takes the same five filters in the same order.
	 */
	public Collection<SalesCodeVO> findSalesCodeById(String addressId, String salesCode, String customerId,
			String description, BigDecimal defaultDiscount, int offset, int limit) throws Exception;

	public int getSalesCodeCountById(String addressId, String salesCodeId,
			String customerId, String description, BigDecimal defaultDiscount)
			throws Exception;

	/**
	 * Document calls for sales orders all take a MiscDocAgent. Upload and delete return
	 * collections of SalesOrderDocumentVO, while download returns bytes.
	 */
	public Collection<SalesOrderDocumentVO> uploadOrUpdateFTPSODoc(MiscDocAgent soDocument) throws Exception;

	public byte[] downloadFTPSODoc(MiscDocAgent downloadSODoc) throws Exception;

	/**
	 * Returns BB2Picture objects rather than bytes, although it takes the same MiscDocAgent type
	 * as the byte download.
	 */
	public Collection<BB2Picture> downloadAllSGCategoryPicture(MiscDocAgent downloadSODoc) throws Exception;
	/**
	 * Takes a boxed Long id, as getQuoteDocumentByID does.
	 */
	public SalesOrderDocumentVO getSaleOrderDocumentByID(Long documentId) throws Exception ;
	public Collection<SalesOrderDocumentVO> deleteFTPSODoc(MiscDocAgent doc) throws Exception;

	/**
	 * Creates a control record from an employee id. updateSalesOrderControl takes and returns the
	 * full value object.
	 */
	public SalesOrderReviewVO addSalesOrderControl(String employeeId) throws Exception;

	public SalesOrderReviewVO updateSalesOrderControl(SalesOrderReviewVO salesOrderControl) throws Exception;

	/**
	 * Deletes by a String argument, not by the value object.
	 */
	public void deleteSalesOrderControl(String salesOrderControl)throws Exception;

	/**
	 * Paged control records. getAllSalesOrderControlCount is the total.
	 */
	public Collection<SalesOrderReviewVO> findAllSalesOrderControl(int offset, int limit) throws Exception;

	public int getAllSalesOrderControlCount()throws Exception;

	public SalesOrderReviewVO getSalesOrderControlByEmployeeId(String employeeId) throws Exception;

	/**
	 * Looks a record up by the employee's true name rather than by id. The method name is spelled
	 * Emoloyee, as declared.
	 */
	public SalesOrderReviewVO getSalesOrderControlByEmoloyeeTrueName(String employeeTrueName) throws Exception;

	/**
	 * Like-style search on the true name. getSalesOrderControlCountByUserTrueNameLike takes the
	 * same string.
	 */
	public Collection<SalesOrderReviewVO> findSalesOrderControlByUserTrueNameLike(String employeeTrueName, int offset, int limit) throws Exception;

	public int getSalesOrderControlCountByUserTrueNameLike(String employeeTrueName) throws Exception;

	/**
	 * Returns a boolean for the employee id without returning the record itself.
	 */
	public boolean isSalesOrderControlRecorded(String employeeId) throws Exception;

	/**
	 * Both the sales BOM and the sales part list take a BillPK plus a customerId and return a
	 * single result object.
	 */
	public SalesBomResult getSalesBomResult(BillPK billPk, String customerId) throws Exception;

	public SalesPartListResult getSalesPartListResult(BillPK billPk, String customerId) throws Exception;

	/**
	 * All shipper item rows for one order, with no paging.
	 */
	public Collection<SOShipperItemListResult> getSOShipperItemListResultsOfSalesOrder(String soNumber) throws Exception;

	/**
	 * Boilerplate methods use start and count for paging instead of offset and limit, with the
	 * same position at the end of the list.
	 */
	public SalesOrderBoilerplateVO addSalesOrderBP(SalesOrderBoilerplateVO boilerplate)
	throws Exception;

	public SalesOrderBoilerplateVO updateSalesOrderBP(SalesOrderBoilerplateVO boilerplate) throws Exception;

	/**
	 * Deletes by id String. getSalesOrderBPByPk also takes a String key.
	 */
	public void deleteSalesOrderBP(String boilerplateId) throws Exception;

	/**
	 * Total for findAllSalesOrderBP.
	 */
	public int getAllSalesOrderBPCount() throws Exception;

	public Collection<SalesOrderBoilerplateVO> findAllSalesOrderBP(int start, int count) throws Exception;

	/**
	 * Count partner of findSalesOrderBPByBPId.
	 */
	public int getSalesOrderBPCountByBPId(String bpID) throws Exception;

	public Collection<SalesOrderBoilerplateVO> findSalesOrderBPByBPId(String boilerplateId, int start, int count) throws Exception;

	public SalesOrderBoilerplateVO getSalesOrderBPByPk(String boilerplate) throws Exception;

	/**
	 * 通过boilerplateId查看该ID的销售订单模板是否存在。
	 * @param boilerplateId 
	 * @return 
	 * @throws Exception
	 */
	public boolean isSalesOrderBoilerplateExist(String boilerplateId) throws Exception;


	/**
	 * Quote boilerplates repeat the sales order boilerplate method set, with QuoteBoilerplateVO in
	 * place of SalesOrderBoilerplateVO.
	 */
	public QuoteBoilerplateVO addQuoteBP(QuoteBoilerplateVO boilerplate) throws Exception;

	public QuoteBoilerplateVO updateQuoteBP(QuoteBoilerplateVO boilerplate) throws Exception;

	public void deleteQuoteBP(String boilerplateId) throws Exception;

	/**
	 * Total for findAllQuoteBP.
	 */
	public int getAllQuoteBPCount() throws Exception;

	public Collection<QuoteBoilerplateVO> findAllQuoteBP(int start, int count) throws Exception;

	/**
	 * Count partner of findQuoteBPByBPId.
	 */
	public int getQuoteBPCountByBPId(String bpID)throws Exception;

	public Collection<QuoteBoilerplateVO> findQuoteBPByBPId(String boilerplateId, int start, int count) throws Exception;

	public QuoteBoilerplateVO getQuoteBPByPk(String boilerplate)throws Exception;

	public boolean isQuoteBoilerplateExist(String boilerplateId)throws Exception;

	/**
	 * Copies from a sales order to a work order through an agent and returns the new WorkOrderVO.
	 * copyQuoteToQuote and copySalesOrderFromSalesOrder return only a String instead.
	 */
	public WorkOrderVO copyWorkOrderFromSalesOrder(SO2WOAgent so2WOAgent)throws Exception;

	/**
	 * Returns the new PurchaseOrderVO.
	 */
	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent so2POAgent) throws Exception;

	/**
	 * Creates the reference record from an item key, the customer PO, the PO item and a BigDecimal
	 * quantity.
	 */
	public RefdocVO addRefdocOne(SalesOrderItemPK sois, String customerPo, String customerPoItem, BigDecimal qty)
			throws Exception;

	public RefdocVO updateRefdocOne(RefdocVO refdoc) throws Exception;

	/**
	 * Deletes by BB2RefdocPK, while updateRefdocOne takes the whole RefdocVO.
	 */
	public void deleteRefdocOne(BB2RefdocPK refdocPk) throws Exception;

	/**
	 * Paged cost rows for one order.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsCost(String soNumber, int offset, int limit)
			throws Exception;

	/**
	 * Returns an int and takes the same soNumber without paging, matching the find/count pattern
	 * used for findSalesOrderItemsCost.
	 */
	public int getSalesOrderItemsCost(String soNumber)throws Exception;

	/**
	 * Takes the item id as a String rather than a SalesOrderItemPK.
	 */
	public SalesOrderItemCostResult getSalesOrderItemCostResult(String soiId) throws Exception;

	/**
	 * Checks one order number against the print list. addMyPrintList, declared below, adds one by
	 * number.
	 */
	public boolean isSalesOrderInMyPrintList(String soNumber) throws Exception;

	/**
	 * Takes a raw ArrayList, so the element type is not checked at compile time.
	 */
	public void deleteMyPrintList(ArrayList printList) throws Exception;

	public MyPrintListVO addMyPrintList(String soNumber) throws Exception;
	/**
	 * 清除该用户的打印列表
	 * @param employeeId 所属用户的编号
	 * @throws Exception 在进行角出的过程当中产生任何异常都将进行抛出
	 */
	public boolean clearMySalesOrderPrintList(String employeeId) throws Exception;

	/**
	 *通过当前的登陆信息的employeeid 进行查询其所有的销售单信息
	 * @return 返回查询的需要打印的销售订单信息
	 * @throws Exception 在进行查询的过程当中产生任何异常都将进行抛出
	 */
	public Collection<SalesOrderListResult> findMySoPrintList() throws Exception;

	/**
	 * Takes a single serial-number String and returns all matching traceability rows, with no
	 * paging.
	 */
	public Collection<PartTraceableInfoResult> findAllPartTraceableBySN(String sn) throws Exception;

	/**
	 * Part discounts are keyed by PartDiscountPK. Delete and update take the whole value object.
	 */
	public PartDiscountVO getPartDiscountVOByPk(PartDiscountPK partDiscountPk) throws Exception;

	public Collection<PartDiscountVO> findAllPartDiscount(int offset, int limit) throws Exception;

	/**
	 * Total for findAllPartDiscount, despite the lowercase d in the name.
	 */
	public int getAllPartdiscount() throws Exception;

	public PartDiscountVO addPartDiscount(PartDiscountVO partDiscount) throws Exception;

	public void deletePartDiscount(PartDiscountVO partDiscount) throws Exception;

	/**
	 * Returns void, unlike addPartDiscount, which returns the value object.
	 */
	public void updatePartDiscount(PartDiscountVO partDiscount) throws Exception;
	/**
	 *rma申请单的审批
	 * @param rmaNumber
	 * @return
	 * @throws Exception
	 */
	public String addRMAReview(String rmaNumber) throws Exception;

	/**
	 * Takes the value object and returns a String, while deleteRMAReview and getRMAReview take the
	 * RMA number.
	 */
	public String updateRMAReview(RMAReviewVO rmaReviewvo) throws Exception;
	public void deleteRMAReview(String rmaNumber) throws Exception;
	/**
	 *rma单据申请
	 * @param rmaNumber
	 * @return
	 * @throws Exception
	 */
	public RMAReviewVO getRMAReview(String rmaNumber) throws Exception;


	/** 分页
	 * 查询所有单据
	 * @return
	 * @throws Exception
	 */
	public Collection<RMAReviewVO> findAllRMAReviews(int start, int count)
	throws Exception;
	/**
	 * Total for findAllRMAReviews, which pages with start and count.
	 */
	public int getAllRMAReviewsCount()
	throws Exception;

	/**
	 * Keys are BB2Part objects in a HashSet and HashMap, so lookups depend on BB2Part's equals and
	 * hashCode. Parts that are equal by those methods collapse into one entry.
	 */
	public HashMap<BB2Part, BB2WeightInfoResult> getWeightInfo(HashSet<BB2Part> parts) throws Exception;

	/**
	 * addCatalog and updateCatalog return a String. deleteCatalog and getCatalog take the catalog
	 * number.
	 */
	public String addCatalog(CatalogVO catalog) throws Exception;

	public String updateCatalog(CatalogVO catalog) throws Exception;

	public void deleteCatalog(String catalogNumber) throws Exception;

	public CatalogVO getCatalog(String catalogNumber) throws Exception;

	/**
	 * Returns BB2DoubleString pairs for every catalog, with no paging.
	 */
	public Collection<BB2DoubleString> getAllCatalogsId() throws Exception;

	/**
	 * Filters on number and description. getCatalogsCount takes the same two strings.
	 */
	public Collection<CatalogVO> findCatalogs(String catalogNumber,String description,
			int offset, int limit) throws Exception;
	public int getCatalogsCount(String catalogNumber,String description)throws Exception;
	/**
	 * Audit rows for one catalog id.
	 */
	public Collection<PartCatalogAuditResult> getPartCatalogAuditResults(String catalogId) throws Exception;

	/**
	 * Takes a HashSet of PartCatalogPK, so keys that are equal by their equals and hashCode are
	 * merged before the call.
	 */
	public void addPartCatalog(String catalogNumber,HashSet<PartCatalogPK> ppks) throws Exception;

	public void updatePartCatalog(PartCatalogVO partCatalog) throws Exception;

	/**
	 * List overload of the single-object update above. The overload is chosen by whether an
	 * ArrayList or a single PartCatalogVO is passed.
	 */
	public void updatePartCatalog(ArrayList<PartCatalogVO> partCatalogs) throws Exception;

	public void deletePartCatalog(PartCatalogPK pkc) throws Exception;


	/**
	 * List form of the single-key delete above.
	 */
	public void deletePartCatalog(ArrayList<PartCatalogPK> ppks) throws Exception;

	/**
	 * 通过料表编号查询料表用品
	 * @param catalogNumber
	 * @return
	 * @throws Exception
	 */
	public Collection<PartCatalogVO> getPartCatalogs(String catalogNumber) throws Exception;

	/**
	 * Single-key form. The overload declared below takes an ArrayList of keys plus a boolean.
	 */
	public void addSGCustomerCatalog(String customerId, PartCatalogPK partCatalogPk) throws Exception;


	/**
	 * The boolean is named isImportant here, while the category counterpart names it isImport.
	 */
	public void addSGCustomerCatalog(String customerId, ArrayList<PartCatalogPK> ppks, boolean isImportant) throws Exception;

	public void addSGCategoryCatalog(String categoryId, ArrayList<PartCatalogPK> ppks, boolean isImport) throws Exception;

	public void updateSGCustomerCatalog(SGCustomerCatalogVO customerCatalog) throws Exception;

	public void updateSGCategoryCatalog(SGCategoryCatalogVO categoryCatalog) throws Exception;

	/**
	 * List form of updateSGCustomerCatalog, alongside the single-object form above.
	 */
	public void updateSGCustomerCatalog(ArrayList<SGCustomerCatalogVO> customerCatalogs) throws Exception;

	/**
	 * List form of the delete. The single-key overload follows.
	 */
	public void deleteSGCustomerCatalog(ArrayList<SGCustomerCatalogPK> ppks) throws Exception;

	public void deleteSGCustomerCatalog(SGCustomerCatalogPK ppk) throws Exception;

	public void deleteSGCategoryCatalog(SGCategoryCatalogPK ppk) throws Exception;

	/**
	 * Fetches one customer catalog entry by its composite key.
	 */
	public SGCustomerCatalogVO getSGCustomerCatalog(SGCustomerCatalogPK ppk) throws Exception;
	
	/**
	 * Looks up catalog rows for a customer by part number, with no paging.
	 */
	public Collection<SGPartCatalogResult> getSGCustomerCatalogByPN(String customerId, String partNumber) throws Exception;
	
	/**
	 * Paging here uses start and size. getSGPartCatalogResultsCount takes the same customer and
	 * salesman ids.
	 */
	public Collection<SGPartCatalogResult> findSGPartCatalogResults(String customerId, String salesmanId, int start, int size) throws Exception;
	public int getSGPartCatalogResultsCount(String customerId, String salesmanId) throws Exception;

	/**
	 * Five filters plus paging. getAvailablePartsToSalesCatalogCount takes the five filters in the
	 * same order.
	 */
	public Collection<PartBasicInfo> findAvailablePartsToSalesCatalog(String partNumber, String description,
			String warehouse, String region, String category, int start, int size) throws Exception;

	public int getAvailablePartsToSalesCatalogCount(String partNumber, String description, String warehouse,
			String region, String category) throws Exception;

	/**
	 * The name spells CGCustomer while the neighbouring methods say SG. Use it as declared; its
	 * count partner follows the same spelling.
	 */
	public Collection<PartBasicInfo> findAvailablePartsForCGCustomer(String customerId, String partNumber,
			String description, String warehouse, String region, String category, boolean isImport, int start, int size)
			throws Exception;

	/**
	 * Category counterpart of the customer query, with the same filter order and the same isImport
	 * flag.
	 */
	public Collection<PartBasicInfo> findAvailablePartsForSGCategory(String categoryId, String partNumber,
			String description, String warehouse, String region, String category, boolean isImport, int start, int size)
			throws Exception;

	public int getAvailablePartsForCGCustomerCount(String customerId, String partNumber, String description, String warehouse, String region, String category,
			boolean isImport) throws Exception;

	public int getAvailablePartsForSGCategoryCount(String categoryId, String partNumber, String description,
			String warehouse, String region, String category, boolean isImport) throws Exception;

	/**
	 * Counts by customer id alone. The category form follows.
	 */
	public int getSGPartCatalogCountByCustomerID(String customerId) throws Exception;

	public int getSGPartCatalogCountByCategory(String categoryId) throws Exception;

	/**
	 * Filters with one searchKey string. The count partner takes the same customer id and key.
	 */
	public Collection<SGPartCatalogResult> findSGPartCatalogResultsforCustomerID(String customerId, String searchKey,
			int start, int size) throws Exception;

	public int getSGPartCatalogResultsforCustomerIDCount(String customerId, String searchKey) throws Exception;

	/**
	 * Filters by part number. getSGPartCatalogResultsforCustomerIDByPartCount takes the same pair.
	 */
	public Collection<SGPartCatalogResult> findSGPartCatalogResultsforCustomerIDByPart(String customerId,
			String partNumber, int start, int size) throws Exception;

	public int getSGPartCatalogResultsforCustomerIDByPartCount(String customerId, String partNumber) throws Exception;

	/**
	 * All catalog rows for one catalog number, unpaged.
	 */
	public Collection<SGPartCatalogResult> getSGPartCatalogResults(String catalogNumber) throws Exception;

	/**
	 * Two-String overload with addressId. The paged overload below takes a customer id with start
	 * and size, so argument types pick the form.
	 */
	public Collection<SGPartCatalogResult> getSGPartCatalogResultsforCustomerID(String customerId, String addressId) throws Exception;

	/**
	 * 通过查询条件查询对应的条件
	 * @param customerId 
	 * @param start 
	 * @param size 
	 * @return 
	 * @throws Exception
	 */
	public Collection<SGPartCatalogResult> getSGPartCatalogResultsforCustomerID(String customerId , int start, int size) throws Exception;


	/**
	 * Category-scoped paged rows. getSGPartCatalogCountByCategory gives the total.
	 */
	public Collection<SGPartCatalogResult> getSGPartCatalogResultsforCategory(String categoryId, int start, int size) throws Exception;

	/**
	 * Takes the same two arguments as the customer-scoped query above.
	 */
	public Collection<SGPartCatalogResult> getSGPartCatalogResultsNotforCustomerID(String customerId, String addressId) throws Exception;

	/**
	 * Creates from an SGSaleItemAgent but returns an SGSaleItemVO. Delete and get take the int id.
	 */
	public SGSaleItemVO addSGSaleItem(SGSaleItemAgent agent) throws Exception;

	public SGSaleItemVO updateSGSaleItem(SGSaleItemVO sgSaleItem) throws Exception;

	public void deleteSGSaleItem(int saleItemId) throws Exception;

	public SGSaleItemVO getSGSaleItem(int saleItemId) throws Exception;

	/**
	 * Six string filters plus start and size. getSGSaleItemsCount takes them in the same order.
	 */
	public Collection<SGSaleItemVO> findSGSaleItems(String customerIdStr, String partNumber, String partDescription,
			String CSTNumber, String status, String category, int start, int size) throws Exception;

	public int getSGSaleItemsCount(String customerIdStr, String partNumber, String partDescription, String CSTNumber,
			String status, String category) throws Exception;

	/**
	 * Filters by part number and description, with no paging.
	 */
	public Collection<PartBasicInfo> getSpareSaleableParts(String partNumber, String description) throws Exception;

	/**
	 * get takes the request id String. update returns a String.
	 */
	public SGCustomerServiceRequestVO getSGCustomerServiceRequest(String sgCustomerRequest) throws Exception;

	public String updateSGCustomerServiceRequest(SGCustomerServiceRequestVO sgCustomerRequest) throws Exception;

	/**
	 * Seven String filters, then the two creation-time Dates, then paging. The count partner keeps
	 * the same order.
	 */
	public Collection<SGCustomerServiceRequestVO> findSGCustomerServiceRequestsByDate(String customerId,
			String salesmanId, String status, String priority, String type, String warehouse, String region,
			Date fromCreateTime, Date toCreateTime, int start, int size) throws Exception;

	public int getSGCustomerServiceRequestsCountByDate(String customerId, String salesmanId, String status, String priority,String type, String warehouse, String region,
			Date fromCreateTime,
			Date toCreateTime) throws Exception;

	/**
	 * Open requests, paged. getOpenSGCustomerServiceRequestsCount gives the total.
	 */
	public Collection<SGCustomerServiceRequestVO> findOpenSGCustomerServiceRequests(int start, int size) throws Exception;

	public int getOpenSGCustomerServiceRequestsCount() throws Exception;



	/**
	 * Pending requests. getPendingSGCustomerServiceRequestsCount gives the total.
	 */
	public Collection<SGCustomerServiceRequestVO> findPendingSGCustomerServiceRequests(int start, int size) throws Exception;

	public int getPendingSGCustomerServiceRequestsCount() throws Exception;

	/**
	 * Two-date overload. The overload declared next adds customer, salesman, shipVia and status
	 * before the dates.
	 */
	public Collection<SalesOrderItemGroupByPartListResult> findSalesOrderItemGroupByPart(Date fromNeedDate,
			Date toNeedDate, int start, int size) throws Exception;

	public Collection<SalesOrderItemGroupByPartListResult> findSalesOrderItemGroupByPart(String customerId,
			String salesmanId, String shipVia, String status, Date fromDate, Date toDate, int start, int size)
			throws Exception;

	/**
	 * Count for the six-filter grouping query. The two-date count overload follows.
	 */
	public int getSalesOrderItemGroupByPartCount(String customerId, String salesmanId, String shipVia, String status,
			Date fromDate, Date toDate) throws Exception;

	public int getSalesOrderItemGroupByPartCount(Date fromDate, Date toDate) throws Exception;

	/**
	 * Count partner of findCustomerOnTimeDeliveryRateByCustomerId. projectType and projectDays are
	 * ints, so they cannot be null as the String filters can.
	 */
	public int getCustomerOnTimeDeliveryRateCountByCustomerId(String addressId, Date fromOrderDate, Date toOrderDate,
			String salesmanId, int projectType, int projectDays, String shipViaId, String salesCode, String soNumberStr,
			String onTimeType) throws Exception;

	/**
	 * Paging arguments are named startPage and endPage, as they stand. The filters match the count
	 * method in order.
	 */
	public Collection<OntimeDeliveryRateListResult> findCustomerOnTimeDeliveryRateByCustomerId(String addressId, Date fromOrderDate, Date toOrderDate,
			String salesmanId, int projectType, int projectDays, String shipViaId, String salesCode, String soNumberStr,
			String onTimeType, int startPage, int endPage) throws Exception;

	/**
	 * Same filters as the list query, returning one aggregated result object.
	 */
	public OntimeDeliveryRateResult getCustomerOnTimeDeliveryRate(String addressId, Date fromOrderDate,
			Date toOrderDate, String salesmanId, int projectType, int projectDays, String shipViaId, String salesCode,
			String soNumberStr, String onTimeType) throws Exception;

	/**
	 * Results are keyed by Date. It takes no date range, unlike the other delivery-rate queries.
	 */
	public Map<Date,OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String customerId, String salesmanId,
			int projectType, int projectDays, String shipViaId, String salesCode, String soNumberStr,
			String onTimeType) throws Exception;

	/**
	 * Paging arguments are named startPage and rowNum. getSalesOrderItemsByCustomerIdCount takes
	 * the same filters without them.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByCustomerId(String customerId, Date startDate,
			Date endDate, String salesmanId, String shipViaId, String salesCode, String soNumberStr,
			String onTimeType, int startPage, int rowNum) throws Exception;

	public int getSalesOrderItemsByCustomerIdCount(String customerId, Date startDate, Date endDate, String salesmanId,
			String shipViaId, String salesCode, String soNumberStr, String onTimeType)
					throws Exception;

	/**
	 * Takes no arguments and returns one chart result object.
	 */
	public IncomeByMonthChartResult getNext12MonthSoShipAmount() throws Exception;

	/**
	 * addProject and updateProject return void. get and delete take the project type id String.
	 */
	public void addProject(ProjectVO project) throws Exception;

	public void updateProject(ProjectVO projectVo) throws Exception;

	public ProjectVO getProjectByID(String projectTypeId) throws Exception;

	public void deleteProject(String projectTypeId) throws Exception;

	/**
	 * Searches by project name. getProjectByIdCount takes the same string.
	 */
	public Collection<ProjectVO> findProjectById(String projectName, int start, int size) throws Exception;

	public int getProjectByIdCount(String projectName) throws Exception;

	/**
	 * Overload that includes beCanceled and onTimeType. The overload declared next drops both, so
	 * the argument count selects which one runs.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByDates(String customerId, String salesmanId,
			String shipVia, String status, String currency, String soType, String warehouse, String region,
			String partNumber, String description, String poNumber, Date startDate, Date endDate, String addressId,
			String city, String state, String country, boolean beCanceled, String projectTypeId, String onTimeType,
			int offset, int limit) throws Exception;

	public Collection<SalesOrderItemListResult> findSalesOrderItemsByDates(String customerId, String salesmanId,
			String shipVia, String status, String currency, String soType, String warehouse, String region,
			String partNumber, String description, String poNumber, Date startDate, Date endDate, String addressId,
			String city, String state, String country, String projectTypeId, int offset, int limit) throws Exception;

	/**
	 * Count overload with beCanceled. The one declared next omits it. Neither count takes
	 * onTimeType.
	 */
	public int getSalesOrderItemsCountByDates(String customerId, String salesmanId, String shipVia, String status,
			String currency, String soType, String warehouse, String region, String partNumber, String description,
			String poNumber, Date startDate, Date endDate, String addressId, String city, String state, String country,
			boolean beCanceled, String projectTypeId) throws Exception;

	public int getSalesOrderItemsCountByDates(String customerId, String salesmanId, String shipVia, String status,
			String currency, String soType, String warehouse, String region, String partNumber, String description,
			String poNumber, Date startDate, Date endDate, String addressId, String city, String state, String country,
			String projectTypeId) throws Exception;

	/**
	 * Open RMA items for a part. getOpenRMAsCountByPartPk gives the total.
	 */
	public Collection<RMAItemListResult> findOpenRMAsByPartPk(PartPK pk, int start, int size) throws Exception;

	/**
	 * All RMA items for a part. getRMAsCountByPartPk gives the total.
	 */
	public Collection<RMAItemListResult> findRMAsByPartPk(PartPK pk, int start, int size) throws Exception;

	public int getOpenRMAsCountByPartPk(PartPK pk) throws Exception;

	public int getRMAsCountByPartPk(PartPK pk) throws Exception;

	/**
	 * Has no public keyword but is still public as an interface method. It returns SalesOrderVO
	 * objects, not item rows, despite its name.
	 */
	Collection<SalesOrderVO> findSalesOrderItemsWithoutInvoice(String customerAddressId, String salesmanId,
			Date startDate, Date endDate, int start, int size) throws Exception;

	/**
	 * Implicitly public. Like the other document deletes, it returns a collection of document
	 * value objects.
	 */
	Collection<ReturnMaterialAuthorizationDocumentVO> deleteFTPRMADoc(MiscDocAgent doc) throws Exception;

	public Collection<ReturnMaterialAuthorizationDocumentVO> uploadOrUpdateFTPRMADoc(MiscDocAgent uploadOrUpdateFTPRMADoc) throws Exception;

	/**
	 * Returns the document as a byte array, like the other download methods.
	 */
	public byte[] downloadFTPRMADoc(MiscDocAgent downloadRMADoc) throws Exception;

	/**
	 * Due items for a customer within a date range. getDueSoItemsCountByDateType takes the same
	 * three filters.
	 */
	public Collection<SalesOrderItemListResult> findDueSoItemsByDateType(String customerId, Date startDate, Date endDate, int start, int size) throws Exception;

	public int getDueSoItemsCountByDateType(String customerId, Date startDate, Date endDate) throws Exception;

	/**
	 * Returns a Money total for the same customer and dates as the due-item query.
	 */
	public Money getDueSalesOrdersTotalMoneyValueByDate(String customerId, Date startDate, Date endDate) throws Exception;

	/**
	 * Fetches one quote item by QuoteItemPK.
	 */
	public QuoteItemVO getQuoteItemVo(QuoteItemPK quotePk) throws Exception;

	/**
	 * Both methods return a String item number for the given parent number. The quote form takes a
	 * quote number and the sales order form an order number.
	 */
	public String getNewQuoteItemNumber(String quoteNumber) throws Exception;

	public String getNewSalesOrderItemNumber(String soNumber) throws Exception;

	/**
	 * Existence checks for request-for-RMA headers and items return booleans. The get methods
	 * below return the full value objects.
	 */
	public boolean isRrmaExist(String rrmaNumber) throws Exception;

	public boolean isRrmaItemExist(RequestForRMAItemPK rrmaItemPK) throws Exception;

	public RequestForRMAVO getRRMAById(String rrmaNumber) throws Exception;

	public RequestForRMAItemVO getRRMAItemByPk(RequestForRMAItemPK rrmaItemPK) throws Exception;

	/**
	 * Seven String filters. findRRMAListResult, declared next, takes them in the same order plus
	 * start and size.
	 */
	public int getRRMAListResultCount(String addressId, String salesmanId, String status, String type, String warehouse,
			String region, String shipViaId) throws Exception;

	public Collection<RRMAListResult> findRRMAListResult(String addressId, String salesmanId,
			String status, String type, String warehouse, String region, String shipViaId, int start, int size)
			throws Exception;

	/**
	 * The count takes no includePending argument, while findRRMAItemListResult adds it just before
	 * paging.
	 */
	public int getRRMAItemListResultCount(PartPK partPK, String addressId, String salesmanId, String rrmaSt,
			String rrmaType, String warehouse, String region, String shipViaId, boolean includePlaced, Date startDate, Date endDate) throws Exception;

	public Collection<RRMAItemListResult> findRRMAItemListResult(PartPK partPK, String addressId, String salesmanId,
			String rrmaSt, String rrmaType, String warehouse, String region, String shipViaId, boolean includePlaced,
			Date startDate, Date endDate, boolean includePending, int start, int size) throws Exception;

	/**
	 * Takes and returns the RequestForRMAVO, so read the reviewed values from the returned object.
	 */
	public RequestForRMAVO reviewRrma(RequestForRMAVO rrma) throws Exception;

	/**
	 * Builds an RMA from a request-for-RMA number and returns the new
	 * ReturnMaterialAuthorizationVO.
	 */
	public ReturnMaterialAuthorizationVO makeRMAFromRRMANumber(String rrmaNumber) throws Exception;

	/**
	 * Returns a BigDecimal array for a part and customer, so callers index into it.
	 */
	public BigDecimal[] getInitDefaultPricePerUnit(BB2Part bb2Part, String customerAddressId) throws Exception;

	/**
	 * Takes a quote number and returns a String, as cancelSalesOrder and cancelRMA do.
	 */
	public String cancelQuote(String quoteNumber) throws Exception;

	public String cancelRMA(String rmaNumber) throws Exception;

	/**
	 * addSGPartRuleVO and addSGCategoryVO return the value object, while the update methods return
	 * a String.
	 */
	public SGPartRuleVO addSGPartRuleVO(SGPartRuleVO partRuleVO) throws Exception;

	public SGCategoryVO addSGCategoryVO(SGCategoryVO vo) throws Exception;

	public String updateSGPartRule(SGPartRuleVO partRuleVO) throws Exception;

	public String updateSGCategory(SGCategoryVO category) throws Exception;

	/**
	 * Both deletes take the whole value object. The get methods take the String id.
	 */
	public void deleteSGPartRule(SGPartRuleVO partRuleVO) throws Exception;

	public void deleteSGCategory(SGCategoryVO category) throws Exception;

	public SGPartRuleVO getSGPartRuleVOById(String partRuleId) throws Exception;

	public SGCategoryVO getSGCategoryVOById(String categoryId) throws Exception;

	/**
	 * Count partner of findSGPartRules, with the same id filter.
	 */
	public int getSGPartRulesCount(String partRuleId) throws Exception;

	public Collection<SGPartRuleVO> findSGPartRules(String partRuleId, int offset, int limit) throws Exception;

	/**
	 * Count partner of findSGCategorys.
	 */
	public int getSGCategorysCount(String categoryId) throws Exception;

	public Collection<SGCategoryVO> findSGCategorys(String categoryId, int offset, int limit) throws Exception;

	/**
	 * Count partner of findSGPartCatalogResultsByPartRuleId, which returns a List rather than a
	 * Collection.
	 */
	public int getSGPartCatalogCountByPartRuleId(String partRuleId) throws Exception;

	public List<SGPartCatalogResult> findSGPartCatalogResultsByPartRuleId(String partRuleId, int offset, int limit) throws Exception;

	/**
	 * Count partner of findSGPartRulesByCustomerId. The category count follows.
	 */
	public int getSGPartRulesByCustomerIdCount(String customerId) throws Exception;

	public int getSGPartRulesByCategoryCount(String categoryId) throws Exception;

	public Collection<SGPartRuleVO> findSGPartRulesByCustomerId(String customerId, int offset, int limit) throws Exception;

	public Collection<SGPartRuleVO> findSGPartRulesByCategory(String categoryId, int offset, int limit) throws Exception;

	/**
	 * Counts rules available for a customer. findAvailableSGPartRulesByCustomerId is the paged
	 * list.
	 */
	public int getAvailableSGPartRulesByCustomerIdCount(String customerId) throws Exception;

	/**
	 * Counts rules available for a category. findAvailableSGPartRulesByCategory, declared near the
	 * end, is the paged list.
	 */
	public int getAvailableSGPartRulesByCategoryIdCount(String categoryId) throws Exception;

	public Collection<SGPartRuleVO> findAvailableSGPartRulesByCustomerId(String customerId, int offset, int limit)
			throws Exception;

	/**
	 * Takes a typed ArrayList of SGPartRuleVO. The category form follows.
	 */
	public void addSGCustomerPartRules(String customerId, ArrayList<SGPartRuleVO> partRuleVOList) throws Exception;

	public void addSGCategoryPartRules(String categoryId, ArrayList<SGPartRuleVO> partRuleVOList) throws Exception;

	/**
	 * Deletes one customer-rule link by SGCustomerRulePK. The category form takes
	 * SGCategoryRulePK.
	 */
	public void deleteSGCustomerPartRule(SGCustomerRulePK pk) throws Exception;

	public void deleteSGCategoryPartRule(SGCategoryRulePK pk) throws Exception;

	/**
	 * One source customer id and an array of destination ids in a single call.
	 */
	public void copySGCustomerRuleToCustomers(String sourceCustomerId, String[] destCustomerIds) throws Exception;

	/**
	 * Paged modules for a company. getAllModuleCount takes the same company id.
	 */
	public Collection<ModuleVO> findAllModule(String companyId, int offset, int limit) throws Exception;

	public int getAllModuleCount(String companyId) throws Exception;

	public void updateModule(ModuleVO module) throws Exception;

	/**
	 * Takes no arguments and returns a collection with no paging.
	 */
	public Collection<SalesOrderBoilerplateVO> getAllDefaultSOBP() throws Exception;

	/**
	 * Takes a MiscDocAgent and returns void, unlike the other uploads, which return document
	 * collections.
	 */
	public void uploadSGCategoryPicture(MiscDocAgent agent) throws Exception;

	/**
	 * Paged with start and limit.
	 */
	public Collection<SGPartRuleVO> findAvailableSGPartRulesByCategory(String categoryId, int start, int limit)
			throws Exception;

	/**
	 * Implicitly public. It takes an array of market ids, and forcePrepay is an int rather than a
	 * boolean. Paging arguments are named start and end.
	 */
	Collection<SalesOrderListResult> getSalesOrderByPoNumberAndPrice(String purchaseNumber, String[] marketId,
			int start, int end, int forcePrepay) throws Exception;

	/**
	 * Same filters as getSalesOrderByPoNumberAndPrice, without start and end.
	 */
	int getSalesOrderByPoNumberAndPriceCount(String purchaseNumber, String[] marketId,
			int forcePrepay) throws Exception;

	/**
	 * Paged with start and end. getSalesOrderWithoutPriceCount is its total.
	 */
	public Collection<SalesOrderItemListResult> getSalesOrderWithoutPrice(int start, int end) throws Exception;

	public int getSalesOrderWithoutPriceCount() throws Exception;

}
