package bb.access.bean;

import bb.access.dao.CatalogDao;
import bb.access.dao.QuoteDao;
import bb.access.dao.RmaDao;
import bb.access.dao.SGSaleDao;
import bb.access.dao.SalesOrderDao;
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
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.ModuleVO;
import bb.common.Money;
import bb.common.PartPK;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.RMAItemListResult;
import bb.common.RRMAItemListResult;
import bb.common.RRMAListResult;
import bb.common.RequestForRMAItemPK;
import bb.common.RequestForRMAItemVO;
import bb.common.RequestForRMAVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common.SGCategoryRulePK;
import bb.common.SGCategoryVO;
import bb.common.SGCustomerRulePK;
import bb.common.SGPartCatalogResult;
import bb.common.SGPartRuleVO;
import bb.common.SalesOrderBoilerplateVO;
import bb.common.SalesOrderItemListResult;
import bb.common.SalesOrderListResult;
import bb.common.box.SalesBox;
import bb.doc.FTPRMADocDownloadExecuter;
import bb.doc.FTPSGCategoryPictureUploadExecuter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Facade for sales, catalog, quote and RMA calls. Each method builds a fresh DAO or executer bound
 * to getBB2Account(), so no state is held between calls. Most methods rethrow a checked failure as
 * InvokeException, so callers see one exception type; the sales order methods at the end let
 * exceptions pass through unwrapped.
 */
public class SalesAccessBean extends BasicBean implements SalesBox {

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
			// The DAO instance is built per call and tied to the current account, so the record is
			// written under whatever account getBB2Account() returns at this moment.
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
		// Deletion goes through an executer instead of CatalogDao, unlike add and update. Every
		// Exception is wrapped here, including runtime ones, so callers never see an unchecked
		// failure from this path.
		try {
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
		// The count and findSGPartRules take the same ruleNumber filter. Paging callers must pass
		// the same value to both, or the total will not match the pages.
		try {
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
		// firstIdex is the offset of the first row and maxLength is the page size. For example,
		// offset 20 with length 10 asks the DAO for the third page of ten.
		try {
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
			return new CatalogDao(getBB2Account())
					.findAvailableSGPartRulesByCategory(category, firstIndex,
							maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This method is declared to throw Exception, but only BizException is wrapped. Any other
	 * checked or runtime exception from the upload reaches the caller unwrapped.
	 */
	@Override
	public void uploadSGCategoryPicture(MiscDocAgent docAgent) throws Exception {
		try {
			new FTPSGCategoryPictureUploadExecuter(docAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public byte[] downloadFTPRMADoc(MiscDocAgent docAgent)
			throws InvokeException {
		// execute() returns Object, and the cast assumes this executer yields a byte array. Any
		// exception is wrapped, including a ClassCastException if it returns something else.
		try {
			return (byte[]) new FTPRMADocDownloadExecuter(docAgent,
					getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SalesOrderItemListResult> findDueSoItemsByDateType( String dateType, Date fromDate,
			Date endDate, int firstIndex, int maxLength) throws InvokeException {
		// The interface takes dateType, fromDate and endDate first, but the DAO takes the paging
		// values first. Keep this reordering if either signature changes.
		try {
			return new SalesOrderDao(getBB2Account()).findDueSoItemsByDateType(
					firstIndex, maxLength, dateType, fromDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getDueSoItemsCountByDateType( String dateType, Date fromDate,
			Date endDate) throws InvokeException{
		// Use the same dateType and date range as findDueSoItemsByDateType so the count agrees
		// with the listed pages.
		try {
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
		// The total uses the same three filters as the due-item list and count. The result is a
		// Money value, not a row count.
		try {
			return new SalesOrderDao(getBB2Account()).getDueSalesOrdersTotalMoneyValueByDate(dateType, fromDate, toDate);
		} catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public QuoteItemVO getQuoteItemVo(QuoteItemPK pk) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getQuoteItemVo(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String getNewQuoteItemNumber(String qo) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getNewItemNumber(qo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String getNewSalesOrderItemNumber(String so) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getNewItemNumber(so);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isRrmaExist(String rrmaNumber) throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).isRRMAExist(rrmaNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isRrmaItemExist(RequestForRMAItemPK pk)
			throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).isRRMAItemExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RequestForRMAVO getRRMAById(String rrmaNumber)
			throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).getRRMAVO(rrmaNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RequestForRMAItemVO getRRMAItemByPk(RequestForRMAItemPK pk)
			throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).getRRMAItemVOByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The seven filters must match those passed to findRRMAListResult, so the total lines up with
	 * the pages.
	 */
	@Override
	public int getRRMAListResultCount(String rrmaNumberLike, String status,
			String project, String requester, String soNumber,
			String invNumber, String customerID) throws InvokeException {
		try {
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
			return new SGSaleDao(getBB2Account()).findRRMA(rrmaNumberLike,
					status, project, requester, soNumber, invNumber,
					customerID, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * isRequireDate is passed through together with fromDate and toDate. The count takes no
	 * incluedInventory flag, unlike findRRMAItemListResult, so the two can only be compared when
	 * that flag does not change the row set.
	 */
	@Override
	public int getRRMAItemListResultCount(PartPK partPk, String rrmaNumber,
			String rrmaItemNumber, String customerId, String salesMan,
			String status, String accountNumber, String companyUnitId,
			boolean isRequireDate, Date fromDate, Date toDate)
			throws InvokeException {
		try {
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
		// The approval executer returns Object, and the cast assumes it is the reviewed
		// RequestForRMAVO. Only BizException is wrapped, so a runtime exception such as a
		// ClassCastException propagates.
		try {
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
			// Builds an RMA from an existing RRMA number. The result is cast from the executer's
			// Object return value.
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
			// The result is cast to a BigDecimal array. How many elements it has and what each
			// means are set by InitDefaultPartPricePerUnit.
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
			// The cast assumes the cancel executer returns a String.
			return (String) new CancelQuoteExecuter(quoteNumber,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String cancelRMA(String rmaNumber) throws InvokeException {
		try {
			// The cast assumes this executer also returns a String.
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
			// Part rules are added through an executer, while category rules below are added
			// straight through CatalogDao. Any checks done by the executer therefore do not apply
			// to category rules.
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
			// The cast assumes the update executer returns a String.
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
			// Adds the given rules to one customer in a single executer run. Only BizException is
			// converted to InvokeException.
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
			// Category rules are written directly by the DAO rather than through an executer,
			// which is unlike addSGCustomerPartRules.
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
			// customer is the source and customers are the targets. How duplicate targets, or a
			// target that equals the source, are handled is up to the executer.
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
		// updateModule returns nothing, so a caller cannot tell from this method whether any row
		// changed.
		try {
			new SalesOrderDao(getBB2Account()).updateModule(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * No try block here. DAO exceptions, including DBAccessException, reach the caller as thrown
	 * rather than wrapped in InvokeException, which matches the throws Exception signature. price
	 * is an int, so the match is on a whole-number value.
	 */
	@Override
	public Collection<SalesOrderListResult> getSalesOrderByPoNumberAndPrice (String poNumber, String[] status,int price, int firstIndex,
			int maxLength ) throws Exception {
		return new SalesOrderDao(getBB2Account()).getSalesOrderByPoNumberAndPrice(poNumber,status,price, firstIndex, maxLength);
	}
	
	/**
	 * Pass the same poNumber, status and price as getSalesOrderByPoNumberAndPrice so the count
	 * matches the pages. As with that method, exceptions are not wrapped.
	 */
	@Override
	public int getSalesOrderByPoNumberAndPriceCount(String poNumber, String[] status, int price) throws Exception {
		return new SalesOrderDao(getBB2Account()).getSalesOrderByPoNumberAndPriceCount(poNumber, status, price);
	}

	@Override
	public Collection<SalesOrderItemListResult> getSalesOrderWithoutPrice(int firstIndex, int maxLength) throws Exception {
		return new SalesOrderDao(getBB2Account()).getSalesOrderWithoutPrice(firstIndex, maxLength);
	}

	@Override
	public int getSalesOrderWithoutPriceCount() throws Exception {
		return new SalesOrderDao(getBB2Account()).getSalesOrderWithoutPriceCount();
	}
}
