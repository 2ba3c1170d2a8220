package bb.access.bean;

import bb.access.dao.AddressDao;
import bb.access.dao.BB2CommonDao;
import bb.access.dao.BoilerplateDao;
import bb.access.dao.SalesCodeDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.SalesmanDao;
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
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.QuoteBoilerplateVO;
import bb.common.SO2WOAgent;
import bb.common.SalesBomResult;
import bb.common.SalesCodeVO;
import bb.common.SalesOrderBoilerplateVO;
import bb.common.SalesOrderDocumentVO;
import bb.common.SalesOrderReviewVO;
import bb.common.SalesPartListResult;
import bb.common.SalesmanVO;
import bb.common.WorkOrderVO;
import bb.common.box.SalesBox;
import bb.doc.FTPSGCategoryPictureDownloadAllExecuter;
import bb.doc.FTPSODocDeleteExecuter;
import bb.doc.FTPSODocDownloadExecuter;
import bb.doc.FTPSODocUploadExecuter;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Sales-related operations, each delegated to the matching DAO or executer;
 * data-access and business failures are rethrown as InvokeException.
 */
public class SalesAccessBean extends BasicBean 
		implements SalesBox
{
	// -------------------------------------------------------
	// Salesman
	// -------------------------------------------------------

	public int getAllSalesmanCount() throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getAllSalesmanCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Each call builds a fresh DAO bound to the current getBB2Account(), so no DAO state carries
	 * over between calls.
	 */
	public SalesmanVO getSalesmanByPk(int salesmanId) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanByPk(salesmanId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * findSalesmanById and getSalesmanCountById take the same idLike filter; a pager uses the
	 * count for the total and firstIndex/maxLength for one page.
	 */
	public Collection findSalesmanById(String idLike, int firstIndex, int maxLength)	throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).findSalesmanById(idLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getSalesmanCountById(String idLike) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanCountById(idLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection findSalesmanByLastName(String lastNameLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).findSalesmanByLastName(lastNameLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getSalesmanCountByLastName(String lastNameLike) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanCountByLastName(lastNameLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * The result is keyed by Integer, so each key appears at most once in the returned map.
	 */
	public Map<Integer, String> findSalesman(String idLike, String lastNameLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).findSalesman(idLike, lastNameLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getSalesmanCount(String idLike, String lastNameLike) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanCount(idLike, lastNameLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public String getCompanyUnitIDBySalesman(String salesmanID) throws InvokeException {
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
		try {
			 // The address form passes addressId with a null employeeId and false; the employee
			 // form passes null for the address with true. Keep the id and the flag paired when
			 // adding another variant.
			 return (SalesCodeVO)new AddSalesCodeExecuter(salesCodeId, addressId, null, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public SalesCodeVO addSalesCodeByEmployeeId(String salesCodeId, String employeeId) throws InvokeException {
		try {
			 // Mirror of addSalesCodeByAddressId: addressId is null and the flag is true, so the
			 // executer gets exactly one of the two ids.
			 return (SalesCodeVO)new AddSalesCodeExecuter(salesCodeId, null, employeeId, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteSalesCode(String salesCodeId) throws InvokeException {
		try {
			new SalesCodeDao(getBB2Account()).deleteSalesCode(salesCodeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * The result is cast to List; a different return type from the executer surfaces as
	 * ClassCastException, not InvokeException, because only BizException is caught here.
	 */
	public List addSalesCodeCustomerByAddressIds(List addressIds, String salesCodeId) throws InvokeException {
		try {
			return (List)new AddSalesCodeCustomerExecuter(addressIds, salesCodeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	public List getSalesCodeCustomerByAddressIds(List customerIds) throws InvokeException {
		try {
			// Despite the "AddressIds" name, the list is passed to findCustomersByIds as customer
			// ids.
			return new AddressDao(getBB2Account()).findCustomersByIds(customerIds);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	//获得salesCode的code和name
	public Collection<BB2DoubleString> findAllSalesCodeName(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).findAllSalesCodeName(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * This returns the same DAO count as getAllSalesCodeCount, so the name list and the full list
	 * share one total.
	 */
	public int getAllSalesCodeNameCount() throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getAllSalesCodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<SalesCodeVO> findAllSalesCode(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).findAllSalesCode(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllSalesCodeCount() throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getAllSalesCodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<SalesCodeVO> getSalesCodeByAddressId(String addressId) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getSalesCodeByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Delegates to findSalesCodeList. Every filter argument goes to the DAO and is paired with
	 * getSalesCodeCountById, which takes the same five filters without paging.
	 */
	public Collection<SalesCodeVO> findSalesCodeById(String salesCodeLike, String salesCodeNameLike, String addressId, String employeeId, BigDecimal commissionRate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).findSalesCodeList(salesCodeLike, salesCodeNameLike, addressId, employeeId, commissionRate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Must get the same filters as findSalesCodeById, or page totals will not match the rows
	 * returned.
	 */
	public int getSalesCodeCountById(String salesCodeLike, String salesCodeNameLike, String addressId, String employeeId, BigDecimal commissionRate) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getSalesCodeListCount(salesCodeLike, salesCodeNameLike, addressId, employeeId, commissionRate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public SalesCodeVO getSalesCodeByPk(String salesCodeId) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getSalesCodeByPk(salesCodeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public SalesCodeVO updateSalesCode(SalesCodeVO vo) throws InvokeException {
		try {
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
			// Only BizException is wrapped here. The download, download-all and delete variants
			// below catch every Exception, so runtime failures there also come back as
			// InvokeException.
			return (List<SalesOrderDocumentVO>)new FTPSODocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		} 
	}
	
	public byte[] downloadFTPSODoc(MiscDocAgent agent) throws InvokeException {
		try {
			// Catches Exception, so a failed byte[] cast or any runtime error from the executer is
			// also rethrown as InvokeException.
			return (byte[])new FTPSODocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		} 
	}
	
	public Collection<BB2Picture> downloadAllSGCategoryPicture(MiscDocAgent agent) throws InvokeException {
		try {
			// Same broad catch as downloadFTPSODoc; the unchecked cast to Collection<BB2Picture>
			// does not check element types, so a wrong element type only fails when an element is
			// read.
			return (Collection<BB2Picture>)new FTPSGCategoryPictureDownloadAllExecuter(agent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		} 
	}
	
	public List<SalesOrderDocumentVO> deleteFTPSODoc(MiscDocAgent agent)  throws InvokeException {
		try {
			// Broad catch as in the other download and delete calls; the result is the document
			// list cast to List<SalesOrderDocumentVO>.
			return (List<SalesOrderDocumentVO>) new FTPSODocDeleteExecuter(agent, getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		} 
	}
	
	public SalesOrderDocumentVO getSaleOrderDocumentByID(Long controlNumber) throws InvokeException
	{
		try
		{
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
			// Only BizException is wrapped; a result that is not a SalesOrderReviewVO throws
			// ClassCastException to the caller.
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
			// Control records are keyed by employee ID for delete, lookup and the existence check
			// below.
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
			// Pairs with getAllSalesOrderControlCount for paging through all control records.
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
		    // The true name is passed to getSalesOrderControlByUserName.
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
		      // Like-search on user name; its total comes from
		      // getSalesOrderControlCountByUserTrueNameLike with the same pattern.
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
	        // Existence check by employee ID, for example before addSalesOrderControl.
	        return (new SalesOrderDao(getBB2Account()).isSalesOrderControlRecorded(employeeId));
	    } catch (DBAccessException dbae) {
	      throw new InvokeException(dbae);
	    }
	  }
	  
	//Sales BOM querylist
	public SalesBomResult getSalesBomResult(BillPK salesBomPk, String partFrom) throws InvokeException {
	    try {
	      // partFrom is passed through unchanged to the DAO along with the bill key.
	      return new BB2CommonDao(getBB2Account()).getSalesBomResult(salesBomPk, partFrom); 
	    } catch (DBAccessException e) {
	      throw new InvokeException(e);
	    } 
	}
	  
	public SalesPartListResult getSalesPartListResult(BillPK pk, String partFrom) throws InvokeException {
		try {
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
			// Looks up shipper and item rows for one sales order number.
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
			// Returns the VO given back by the DAO, not necessarily the instance passed in.
			return  new BoilerplateDao(getBB2Account()).addSalesOrderBP(salesOrderBPVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public SalesOrderBoilerplateVO updateSalesOrderBP(SalesOrderBoilerplateVO salesOrderBPVO) throws InvokeException {
		try {
			return  new BoilerplateDao(getBB2Account()).updateSalesOrderBP(salesOrderBPVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deleteSalesOrderBP(String salesOrderBPID) throws InvokeException
	{
		try {
			new BoilerplateDao(getBB2Account()).deleteSalesOrderBP(salesOrderBPID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllSalesOrderBPCount() throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getAllSalesOrderBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public List findAllSalesOrderBP(int firstIndex, int maxLength)
	throws InvokeException {
		try {
			// Pairs with getAllSalesOrderBPCount for paging.
			return new BoilerplateDao(getBB2Account()).findAllSalesOrderBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
   //for getting the count of bpId
	public int getSalesOrderBPCountByBPId(String boilerplateId) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getSalesOrderBPCountByBPId(boilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	//for getting the data of bpId
	public Collection findSalesOrderBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws InvokeException{
		try {
			// Pairs with getSalesOrderBPCountByBPId for the same boilerplateId.
			return new BoilerplateDao(getBB2Account()).findSalesOrderBPByBPId(boilerplateId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public SalesOrderBoilerplateVO getSalesOrderBPByPk(String salesOrderBoilerplateId) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getSalesOrderBPByPk(salesOrderBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
    //for getting the boolean is existed or not
	public boolean isSalesOrderBoilerplateExist(String salesOrderBoilerplateId) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).isSalesOrderBoilerplateExist(salesOrderBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	
	public QuoteBoilerplateVO addQuoteBP(QuoteBoilerplateVO quoteBPVO) throws InvokeException {
		try {
			// Quote boilerplate methods mirror the sales order ones and use the same DAO.
			return  new BoilerplateDao(getBB2Account()).addQuoteBP(quoteBPVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public QuoteBoilerplateVO updateQuoteBP(QuoteBoilerplateVO quoteBPVO) throws InvokeException {
		try {
			return  new BoilerplateDao(getBB2Account()).updateQuoteBP(quoteBPVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void deleteQuoteBP(String quoteBPID) throws InvokeException
	{
		try {
			new BoilerplateDao(getBB2Account()).deleteQuoteBP(quoteBPID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getAllQuoteBPCount() throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getAllQuoteBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public List findAllQuoteBP(int firstIndex, int maxLength)
	throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).findAllQuoteBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
   // for getting the count of bpId
	public int getQuoteBPCountByBPId(String bpId) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getQuoteBPCountByBPId(bpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	//for getting the data of bpId
	public Collection findQuoteBPByBPId(String bpId, int firstIndex, int maxLength) throws InvokeException{
		try {
			// Pairs with getQuoteBPCountByBPId for the same bpId.
			return new BoilerplateDao(getBB2Account()).findQuoteBPByBPId(bpId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public QuoteBoilerplateVO getQuoteBPByPk(String quoteBoilerplateId) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getQuoteBPByPk(quoteBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	//for getting the boolean is existed or not
	public boolean isQuoteBoilerplateExist(String quoteBoilerplateId) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).isQuoteBoilerplateExist(quoteBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	public WorkOrderVO copyWorkOrderFromSalesOrder(SO2WOAgent salesOrder)
			throws InvokeException {
		try {
			// Only BizException is wrapped; the result is cast to WorkOrderVO, and a
			// ClassCastException reaches the caller unwrapped.
			return (WorkOrderVO) new AddWorkOrderFromSalesOrderExecuter(
					salesOrder, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
}
