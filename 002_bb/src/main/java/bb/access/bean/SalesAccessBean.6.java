package bb.access.bean;
import bb.access.dao.BB2CommonDao;
import bb.access.dao.CatalogDao;
import bb.access.dao.MyPrintListDao;
import bb.access.dao.PartDiscountDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.RmaDao;
import bb.access.dao.SalesOrderDao;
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
import bb.common.BB2Part;
import bb.common.BB2RefdocPK;
import bb.common.BB2WeightInfoResult;
import bb.common.BizException;
import bb.common.CatalogVO;
import bb.common.DBAccessException;
import bb.common.InvokeException;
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
import bb.common.SalesOrderItemPK;
import bb.common.box.SalesBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Facade for sales operations. Every method builds a fresh DAO or executer bound to the caller's
 * account from getBB2Account(), so nothing is cached between calls. Checked data-layer or business
 * failures reach the caller only as InvokeException.
 */
public class SalesAccessBean extends BasicBean implements SalesBox {

	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws InvokeException{
		try {
			return (PurchaseOrderVO) new AddPurchaseOrderFromSalesOrderExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Copies a sales order as described by the agent. Unlike the other executer wrappers, this one
	 * catches Exception rather than BizException.
	 */
	public String copySalesOrderFromSalesOrder(SO2SOAgent agent) throws InvokeException{
		try{
			// The broad catch means runtime exceptions from the copy, not only BizException, are
			// wrapped as InvokeException. The result is cast to String, so the executer must
			// return a String or null.
			return (String) new CopySalesOrderExecuter(agent,getBB2Account()).execute();
		}catch(Exception e){
			throw new InvokeException(e);
		}		
	}
	
	
	public RefdocVO addRefdocOne(SalesOrderItemPK soItemPk, String forderNumber, String fItemNumber, BigDecimal refdocQty) throws InvokeException {
		try{
			// The refdoc key is built from the forder and item numbers first, then the sales order
			// number and item number from soItemPk. A null soItemPk throws NullPointerException
			// before the executer runs.
			return (RefdocVO) new AddRefdocExecuter(
					new BB2RefdocPK(forderNumber, fItemNumber, soItemPk.getSalesOrderNumber(), soItemPk.getSalesOrderItemNumber()), refdocQty,getBB2Account()).execute();				
		}catch(BizException ex){
			throw new InvokeException(ex);
		}
	}
	
	
	public RefdocVO updateRefdocOne(RefdocVO vo) throws InvokeException {
		try{
			// The VO is turned into a persistence object through PVFactory and cast to Refdoc. If
			// the factory returns another type, the cast throws ClassCastException, which is not
			// wrapped.
			return (RefdocVO) new UpdateRefdocExecuter((Refdoc)PVFactory.getInstance().getPO(vo),getBB2Account()).execute();
		}catch(BizException ex){
			throw new InvokeException(ex);
		}	
	}
	
	public void deleteRefdocOne(BB2RefdocPK pk) throws InvokeException {
		try {
			// Deletes directly through the DAO, with no executer in between.
			new RefDocDao(getBB2Account()).deleteRefdoc(pk);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}		
	}
	
	
	
	/**
	 * Returns one page of cost rows: firstIndex is the start of the page and maxLenggh is the page
	 * size. getSalesOrderItemsCost with the same status gives the total for paging.
	 */
	public Collection findSalesOrderItemsCost(String status , int firstIndex, int maxLenggh) throws InvokeException {
		try {
			return new SalesOrderDao(this.getBB2Account()).findSalesOrderItemsCost(status, firstIndex, maxLenggh);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	public int getSalesOrderItemsCost(String status) throws InvokeException {
		try {
			return new SalesOrderDao(this.getBB2Account()).getSalesOrderItemsCost(status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	public SalesOrderItemCostResult getSalesOrderItemCostResult(String status) throws InvokeException {
		try {
			return new SalesOrderDao(this.getBB2Account()).getSalesOrderItemCostResult(status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	public boolean isSalesOrderInMyPrintList(String salesOrderNumber) throws InvokeException {
		try {
			// Print-list entries belong to the current user. The account's user name is passed as
			// the owner, so one user never sees or changes another's list through these methods.
			return new MyPrintListDao(this.getBB2Account()).isOrderInMyPrintList(salesOrderNumber,getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Removes the listed order numbers from the current user's print list only.
	 */
	public void deleteMyPrintList(ArrayList soNumberList) throws InvokeException {
		try {
			new MyPrintListDao(this.getBB2Account()).deleteMyPrintList(soNumberList, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public MyPrintListVO addMyPrintList(String soNumber) throws InvokeException {
		try {
			return new MyPrintListDao(this.getBB2Account()).addMyPrintList(soNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	
	/**
	 * Clears the current user's print entries whose order number matches salesOrderNumberLike. The
	 * boolean result comes straight from the DAO.
	 */
	public boolean clearMySalesOrderPrintList(String salesOrderNumberLike) throws InvokeException {
		try {
			return new MyPrintListDao(this.getBB2Account()).clearMyPrintList(salesOrderNumberLike, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public List findMySoPrintList() throws InvokeException {
		try {
			// Reads the current user's list through SalesOrderDao rather than MyPrintListDao.
			return new SalesOrderDao(this.getBB2Account()).findMySoPrintList(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<PartTraceableInfoResult> findAllPartTraceableBySN(String soNumber) throws InvokeException {
		try {
			// Catches Exception, so unchecked failures from the lookup also surface as
			// InvokeException.
			return new SalesOrderDao(this.getBB2Account()).findAllPartTraceableBySN(soNumber);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}
	
	
	
	
	public PartDiscountVO getPartDiscountVOByPk(PartDiscountPK pk) throws InvokeException{
		try {
			return new PartDiscountDao(getBB2Account()).getPartDiscountVOByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
	/**
	 * Paged read. Pair it with getAllPartdiscount for the total count.
	 */
	public List findAllPartDiscount(final int firstIndex, final int maxLength) throws InvokeException {
		try {
			return new PartDiscountDao(getBB2Account()).findAllPartDiscount(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
	
	public int getAllPartdiscount() throws InvokeException{
		try {
			return new PartDiscountDao(getBB2Account()).getAllPartdiscount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	public PartDiscountVO addPartDiscount(PartDiscountVO vo) throws InvokeException{
		try {
			return new PartDiscountDao(getBB2Account()).addPartDiscount(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deletePartDiscount(PartDiscountVO vo) throws InvokeException{
		try {
			new PartDiscountDao(getBB2Account()).deletePartDiscount(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void updatePartDiscount(PartDiscountVO vo) throws InvokeException{
		try {
			new PartDiscountDao(getBB2Account()).updatePartDiscount(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}	
	
	
	/**
	 * Creates a review record for the employee. The executer's result is returned as a String.
	 */
	public String addRMAReview(String employeeID) throws InvokeException{
		try {
			return (String) new AddRMAReviewExecuter(employeeID,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}
	public String updateRMAReview(RMAReviewVO vo) throws InvokeException{
		try {
			return (String) new UpdateRMAReviewExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	public void deleteRMAReview(String employeeID) throws InvokeException{
		try {
			// Deletes through RmaDao directly, with no executer.
			new RmaDao(getBB2Account()).deleteRMAReview(employeeID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public RMAReviewVO getRMAReview(String employeeID) throws InvokeException{
		try {
			return new RmaDao(getBB2Account()).getRMAReviewVO(employeeID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Paged read. Pair it with getAllRMAReviewsCount for the total.
	 */
	public List findAllRMAReviews(int firstIndex, int maxLength) throws InvokeException{
		try {
			return new RmaDao(getBB2Account()).findAllRMAReviews(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
	
	public int getAllRMAReviewsCount() throws InvokeException{
		try {
			return new RmaDao(getBB2Account()).getAllRMAReviewsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	/**
	 * Weight data for each requested part, keyed by the same BB2Part values that were passed in.
	 */
	public HashMap<BB2Part, BB2WeightInfoResult> getWeightInfo(
			HashSet<BB2Part> pks) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getWeightInfo(pks);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String addCatalog(CatalogVO vo) throws InvokeException {
		try {
			return (String) new AddCatalogExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updateCatalog(CatalogVO vo) throws InvokeException {
		try {
			return (String) new UpdateCatalogExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs through an executer, unlike the SG category deletes, which call CatalogDao directly.
	 */
	public void deleteCatalog(String catalogID) throws InvokeException {
		try {
			new DeleteCatalogExecuter(catalogID,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public List getAllCatalogsId() throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getAllCatalogsId();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public CatalogVO getCatalog(String catalogID) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getCatalog(catalogID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * catalogID and description are filters. firstIndex and maxLength select the page, and
	 * getCatalogsCount with the same filters gives the total.
	 */
	public List findCatalogs(String catalogID, String description, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).findCatalogs(catalogID, description, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getCatalogsCount(String catalogID, String description) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getCatalogsCount(catalogID, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List getPartCatalogAuditResults(String pnLike) throws InvokeException {
		try {
			// The executer result is cast to List. A different return type throws
			// ClassCastException, which is not wrapped.
			return (List) new GetPartCatalogAuditResultExecuter(pnLike,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Adds every part key in items to the given catalog. The HashSet removes duplicate keys before
	 * the call.
	 */
	public void addPartCatalog(String catalogID,HashSet<PartCatalogPK> items)
			throws InvokeException {
		try {
			new AddPartCatalogExecuter(catalogID,items,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updatePartCatalog(PartCatalogVO vo) throws InvokeException {
		try {
			new UpdatePartCatalogExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch form of updatePartCatalog. Each VO is handled by the same executer type as the
	 * single-VO overload.
	 */
	public void updatePartCatalog(ArrayList<PartCatalogVO> volist) throws InvokeException {
		try {
			new UpdatePartCatalogExecuter(volist,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartCatalog(PartCatalogPK pk) throws InvokeException {
		try {
			new DeletePartCatalogExecuter(pk,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Batch form of deletePartCatalog(PartCatalogPK).
	 */
	public void deletePartCatalog(ArrayList<PartCatalogPK> pks)throws InvokeException {
		try {
			new DeletePartCatalogExecuter(pks,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public List getPartCatalogs(String catalogID) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getPartCatalogs(catalogID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	
	
	

	/**
	 * The single-key overload always passes checkCatalog as true. Use the list overload to skip
	 * that check.
	 */
	public void addSGCustomerCatalog(String cusID,PartCatalogPK pk) throws InvokeException {
		try {
			new AddSGCustomerCatalogExecuter(cusID, pk, true,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * checkCatalog is passed to the executer unchanged.
	 */
	public void addSGCustomerCatalog(String cusID,ArrayList<PartCatalogPK> pks,boolean checkCatalog)
			throws InvokeException {
		try {
			new AddSGCustomerCatalogExecuter(cusID, pks, checkCatalog,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void addSGCategoryCatalog(String category,ArrayList<PartCatalogPK> pks,boolean checkCatalog)
			throws InvokeException {
		try {
			new AddSGCategoryCatalogExecuter(category, pks, checkCatalog,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateSGCustomerCatalog(SGCustomerCatalogVO vo)
			throws InvokeException {
		try {
			new UpdateSGCustomerCatalogExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateSGCategoryCatalog(SGCategoryCatalogVO vo)
			throws InvokeException {
		try {
			// Category-catalog update and delete go straight to CatalogDao. The customer-catalog
			// variants go through executers.
			new CatalogDao(getBB2Account()).updateSGCategoryCatalog(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Batch form of updateSGCustomerCatalog(SGCustomerCatalogVO).
	 */
	public void updateSGCustomerCatalog(ArrayList<SGCustomerCatalogVO> vos) throws InvokeException {
		try {
			new UpdateSGCustomerCatalogExecuter(vos,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch form of the single-key delete below, run by the same executer type.
	 */
	public void deleteSGCustomerCatalog(ArrayList<SGCustomerCatalogPK> pks)	throws InvokeException {
		try {
			new DeleteSGCustomerCatalogExecuter(pks,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	

	public void deleteSGCustomerCatalog(SGCustomerCatalogPK pk) throws InvokeException {
		try {
			new DeleteSGCustomerCatalogExecuter(pk,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteSGCategoryCatalog(SGCategoryCatalogPK pk)
			throws InvokeException {
		try {
			new CatalogDao(getBB2Account()).deleteSGCategoryCatalog(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public SGCustomerCatalogVO getSGCustomerCatalog(SGCustomerCatalogPK pk)
			throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGCustomerCatalog(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List getSGCustomerCatalogByPN(String customerID, String pnLike)
			throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGCustomerCatalogByPN(customerID, pnLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search. getSGPartCatalogResultsCount with the same catalog and pnLike gives the total.
	 */
	public List findSGPartCatalogResults(String catalog, String pnLike,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).findSGPartCatalogResults(catalog, pnLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getSGPartCatalogResultsCount(String catalog, String pnLike)
			throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGPartCatalogResultsCount(catalog, pnLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * pnRegex and pn2Regex are passed to the DAO as regular expressions, and the *Like arguments
	 * as patterns. getAvailablePartsToSalesCatalogCount with the same filters gives the total for
	 * paging.
	 */
	public List<PartBasicInfo> findAvailablePartsToSalesCatalog(String pnRegex, String pn2Regex,
			String commodityCodeLike, String descLike,String productCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).findAvailablePartsToSalesCatalog(pnRegex, pn2Regex, commodityCodeLike, descLike, productCode, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAvailablePartsToSalesCatalogCount(String pnRegex, String pn2Regex,
			String commodityCodeLike, String descLike,String productCode) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getAvailablePartsToSalesCatalogCount(pnRegex, pn2Regex, commodityCodeLike, descLike, productCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * partFrom and partTo bound the part range. ignoreCatalog is passed unchanged to the DAO.
	 */
	public Collection<PartBasicInfo> findAvailablePartsForCGCustomer(String customerID,
			String partFrom, String partTo, String commodityCode,
			String descLike, String productCode, boolean ignoreCatalog,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).findAvailablePartsForCGCustomer(customerID, partFrom, partTo, commodityCode, descLike, productCode, ignoreCatalog, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same filters as findAvailablePartsForCGCustomer, scoped to a category instead of a customer.
	 */
	public Collection<PartBasicInfo> findAvailablePartsForSGCategory(String category,
			String partFrom, String partTo, String commodityCode,
			String descLike, String productCode, boolean ignoreCatalog,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).findAvailablePartsForSGCategory(category, partFrom, partTo, commodityCode, descLike, productCode, ignoreCatalog, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

}
