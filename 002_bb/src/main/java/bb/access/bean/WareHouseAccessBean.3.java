package bb.access.bean;
import bb.access.dao.OnloanReceiverDao;
import bb.access.dao.OnloanShipperDao;
import bb.access.dao.RMAReceiverDao;
import bb.access.dao.WareHouseShippingDao;
import bb.biz.war.executer.AddProformaInvoiceExecuter;
import bb.biz.war.executer.CheckCloseProformaShipperExecuter;
import bb.biz.war.executer.CloseProformaShipperExecuter;
import bb.biz.war.executer.FinishProformaShipperExecuter;
import bb.biz.war.executer.MakeOnloanReceiverExecuter;
import bb.biz.war.executer.UpdateOnloanReceiverExecuter;
import bb.biz.war.executer.UpdateProfromaInvoiceExecuter;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.LnShipperListResult;
import bb.common.OnloanReceiverItemListResult;
import bb.common.OnloanReceiverListResult;
import bb.common.OnloanReceiverVO;
import bb.common.PackingBoxItemListResult;
import bb.common.ProformaInvoiceListResult;
import bb.common.ProformaInvoiceVO;
import bb.common.RMAReceiverItemListResult;
import bb.common.RMAReceiverListResult;
import bb.common.ReceiverAgent;
import bb.common.ReceivingResult;
import bb.common.box.WarehouseBox;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Warehouse access bean: query, creation and update operations for RMA receivers, onloan
// receivers, onloan shippers and proforma invoices, delegating each call to a DAO or executer
// and wrapping failures in InvokeException.
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {
	 /**
	  * Count partner of the RMA receiver number search. For correct paging, pass the same
	  * expression used with the matching find call.
	  */
	 @Override
	  public int getRMAReceiverListResultsCountByRMAReceiverNumber(String rmaRecNumberExp)
	      throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account())).
	          getRMAReceiverListResultsCountByRMAReceiverNumber(rmaRecNumberExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	 /**
	  * startIndex and maxCount pass through untouched, so any bounds or zero handling is up to the
	  * DAO. For example, page 3 of 20 would be startIndex 40, maxCount 20 if the DAO counts from
	  * zero.
	  */
	 @Override
	  public Collection<RMAReceiverListResult> findRMAReceiverListResultsByCustID(String custIDExp,
			      int startIndex, int maxCount) throws InvokeException {
			    try {
			      return (new RMAReceiverDao(getBB2Account())).findRMAReceiverListResultsByCustID(custIDExp,
			          startIndex, maxCount);
			    }
			    catch (DBAccessException e) {
			      throw new InvokeException(e);
			    }
			  }
	  @Override
	public int getRMAReceiverListResultsCountByCustID(String custIDExp) throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account()))
	          .getRMAReceiverListResultsCountByCustID(custIDExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	  
	/**
	 * Finds RMA receivers without CM by RMA number. Pair it with
	 * getRMAReceiverWithoutCMListResultsCount using the same rmaNumber.
	 */
	@Override
	public Collection<RMAReceiverListResult> findRMAReceiverWithoutCMListResults(String rmaNumber,
	      int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new RMAReceiverDao(getBB2Account())
	          .findRMAReceiverWithoutCMListResults(rmaNumber, startIndex, maxCount);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	}
	
	@Override
	public int getRMAReceiverWithoutCMListResultsCount(String rmaNumber) throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account())).getRMAReceiverWithoutCMListResultsCount(
	          rmaNumber);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	}
	@Override
	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByRMAReceiverNumber(
			String rmaRecNumberExp, int startIndex, int maxCount) throws InvokeException {
		
		try {
			return (new RMAReceiverDao(getBB2Account())).
			findRMAReceiverItemListResultsByRMAReceiverNumber(rmaRecNumberExp, startIndex, maxCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	@Override
	public int getRMAReceiverItemListResultsCountByRMAReceiverNumber(String rmaRecNumberExp)
	      throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account()))
	          .getRMAReceiverItemListResultsCountByRMAReceiverNumber(rmaRecNumberExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	@Override
	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByCustID(String custIDExp,
	      int startIndex, int maxCount) throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account())).findRMAReceiverItemListResultsByCustID(
	          custIDExp, startIndex, maxCount);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	@Override
	public int getRMAReceiverItemListResultsCountByCustID(String custIDExp) throws InvokeException {
	    try {
	      return (new RMAReceiverDao(getBB2Account()))
	          .getRMAReceiverItemListResultsCountByCustID(custIDExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	  
	@Override
	  public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsBySONumber(
	      String soNumber, int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new RMAReceiverDao(getBB2Account()).findRMAReceiverItemListResultsBySONumber(
	          soNumber, startIndex, maxCount);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getRMAReceiverItemListResultsCountBySONumber(String soNumber)
	      throws InvokeException {
	    try {
	      return new RMAReceiverDao(getBB2Account()).getRMAReceiverItemListResultsCountBySONumber(
	          soNumber);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * partType narrows the part number search. Give the count method the same partNumberExp and
	 * partType, or the page total will not match.
	 */
	@Override
	public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByPartNumber(String partNumberExp,
			String partType, int startIndex,int maxCount) throws InvokeException {
		try {
	        return (new RMAReceiverDao(getBB2Account())).findRMAReceiverItemListResultsByPartNumber(
	                partNumberExp, partType, startIndex, maxCount);
	      }
	      catch (DBAccessException e) {
	        throw new InvokeException(e);
	      }
	}

	@Override
	public int getRMAReceiverItemListResultsCountByPartNumber(String partNumberExp, String partType)
			throws InvokeException {
		try {
	        return (new RMAReceiverDao(getBB2Account())).getRMAReceiverItemListResultsCountByPartNumber(
	        		partNumberExp, partType);
	      }
	      catch (DBAccessException e) {
	        throw new InvokeException(e);
	      }
	}
	/**
	 * Creates onloan receivers from the agent and returns the resulting list rows. Any
	 * BizException from the executer becomes an InvokeException.
	 */
	@Override
	  public Collection<OnloanReceiverListResult> makeOnloanReceiver(ReceiverAgent receiverAgent)
	      throws InvokeException {
	    try {
	        // The cast to List is unchecked: the executer result is not inspected here, so a list
	        // holding other element types is only caught when a caller reads an element. A
	        // non-List result throws ClassCastException, which is not wrapped in InvokeException.
	        return (List<OnloanReceiverListResult>)new MakeOnloanReceiverExecuter(receiverAgent,
	            getBB2Account()).execute();
	      }
	      catch (BizException ex) {
	        throw new InvokeException(ex);
	      }
	  }

	/**
	 * Returns the String produced by the executer; a non-String result throws ClassCastException.
	 */
	@Override
	  public String updateOnloanReceiver(OnloanReceiverVO onloanReceiverVO) throws InvokeException {
	    try {
	        return (String)new UpdateOnloanReceiverExecuter(onloanReceiverVO, getBB2Account()).execute();
	      }
	      catch (BizException ex) {
	        throw new InvokeException(ex);
	      }
	  }

	@Override
	  public OnloanReceiverVO getOnloanReceiver(String onLoanReceiverNumberExp)
	      throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).getOnloanReceiver(onLoanReceiverNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * Note the naming difference: the interface method is plural, while the DAO method it calls is
	 * getOnloanReceiverByLn.
	 */
	@Override
	  public Collection<OnloanReceiverListResult> getOnloanReceiversByLn(String onLoanNumberExp)
	      throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverByLn(onLoanNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * Only DB failures are wrapped. A false result means the DAO reported no such receiver, not
	 * that the lookup failed.
	 */
	@Override
	  public boolean isOnloanReceiverExist(String onLoanReceiverNumber) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          isOnloanReceiverExist(onLoanReceiverNumber);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverListResult>
	      findOnloanReceiverListResultsByOnloanReceiverNumber(String onLoanReceiverNumberExp,
	      int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverListResultsByOnloanReceiverNumber(onLoanReceiverNumberExp, startIndex,
	          maxCount);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverListResultsCountByOnloanReceiverNumber(
	      String onLoanReceiverNumberExp) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          getOnloanReceiverListResultsCountByOnloanReceiverNumber(onLoanReceiverNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByCustID(
	      String custIDExp, int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).findOnloanReceiverListResultsByCustID(
	          custIDExp, startIndex, maxCount);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverListResultsCountByCustID(String custIDExp) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).getOnloanReceiverListResultsCountByCustID(
	          custIDExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByLnShipperNumber(
	      String lnShipperNumberExp, int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverListResultsByLnShipperNumber(lnShipperNumberExp, startIndex, maxCount);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverListResultsCountByLnShipperNumber(String lnShipperNumberExp)
	      throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          getOnloanReceiverListResultsCountByLnShipperNumber(lnShipperNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * startWith is passed unchanged as the prefix filter for open onloan shippers. Use the same
	 * value with getOpenOnloanShipperForReceiverCount.
	 */
	@Override
	  public Collection<LnShipperListResult> findOpenOnloanShipperForReceiver(String startWith,
	      int startIndex, int maxCount) throws InvokeException {
	    try {
	      return new OnloanShipperDao(getBB2Account()).findOpenOnloanShipperForReceiver(startWith,
	          startIndex, maxCount);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOpenOnloanShipperForReceiverCount(String startWith) throws InvokeException {
	    try {
	      return new OnloanShipperDao(getBB2Account()).getOpenOnloanShipperForReceiverCount(startWith);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * Reads the receiving result for a single Ln shipper number through the receiver DAO, not the
	 * shipper DAO.
	 */
	@Override
	  public ReceivingResult getOnloanReceivingResult(String lnShipperNumber) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).getOnloanReceivingResult(lnShipperNumber);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverItemListResult>
	      findOnloanReceiverItemListResultsByOnloanReceiverNumber(String onLoanReceiverNumberExp,
	      int startIndex,
	      int count) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverItemListResultsByOnloanReceiverNumber(onLoanReceiverNumberExp,
	          startIndex, count);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(
	      String onLoanReceiverNumberExp) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(onLoanReceiverNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByCustID(
	      String custIDExp,
	      int startIndex, int count) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverItemListResultsByCustID(custIDExp, startIndex, count);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverItemListResultsCountByCustID(String custIDExp) throws
	      InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          getOnloanReceiverItemListResultsCountByCustID(custIDExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByPartNumber(
	      String partNumber,
	      String partType,
	      int startIndex, int count) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverItemListResultsByPartNumber(partNumber, partType, startIndex, count);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverItemListResultsCountByPartNumber(String partNumber,
	      String partType) throws InvokeException {
	    try {
	      return new
	          OnloanReceiverDao(getBB2Account()).getOnloanReceiverItemListResultsCountByPartNumber(
	          partNumber,
	          partType);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public Collection<OnloanReceiverItemListResult>
	      findOnloanReceiverItemListResultsByLnShipperNumber(String lnShipperNumberExp,
	      int startIndex, int count) throws
	      InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverItemListResultsByLnShipperNumber(lnShipperNumberExp, startIndex, count);

	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	@Override
	  public int getOnloanReceiverItemListResultsCountByLnShipperNumber(String lnShipperNumberExp) throws
	      InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          getOnloanReceiverItemListResultsCountByLnShipperNumber(lnShipperNumberExp);
	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * Unlike the sibling finders, this one declares List as its return type, so callers may rely
	 * on ordering by index.
	 */
	@Override
	  public List<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnNumber(
	      String lnNumberExp,
	      int startIndex, int count) throws InvokeException {
	    try {
	      return new OnloanReceiverDao(getBB2Account()).
	          findOnloanReceiverItemListResultsByLnNumber(lnNumberExp, startIndex, count);

	    }
	    catch (DBAccessException ex) {
	      throw new InvokeException(ex);
	    }
	  }
	/**
	 * There are two addProformaInvoice overloads with different paths. This one goes through an
	 * executer and catches BizException; the VO overload writes through the DAO and catches
	 * DBAccessException. Passing null here picks this overload only if the argument is typed as
	 * String.
	 */
	@Override
	  public String addProformaInvoice(String customerId) throws InvokeException {
	    try {
	    	return (String)new AddProformaInvoiceExecuter(customerId, getBB2Account())
	          .execute();
	    }
	    catch (BizException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Returns the VO the DAO hands back. Callers should use that value rather than the argument
	 * they passed in.
	 */
	@Override
	  public ProformaInvoiceVO addProformaInvoice(ProformaInvoiceVO proformaInvoiceVO)
	      throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          addProformaInvoice(proformaInvoiceVO);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * The explicit return has no effect; a DB failure still surfaces as InvokeException.
	 */
	@Override
	  public void deleteProformaInvoice(ProformaInvoiceVO proformaVOToDelete) throws InvokeException {
	    try {
	      (new WareHouseShippingDao(getBB2Account())).deleteProformaInvoice(proformaVOToDelete);
	      return;
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Updates run through the executer, not the DAO directly, so any business checks it makes
	 * apply here. Deletes and refreshes go straight to WareHouseShippingDao.
	 */
	@Override
	  public ProformaInvoiceVO updateProformaInvoice(ProformaInvoiceVO pfVOToUpdate)
	      throws InvokeException {
	    try {
	      return (ProformaInvoiceVO)new UpdateProfromaInvoiceExecuter(pfVOToUpdate,
	          getBB2Account()).execute();
	    }
	    catch (BizException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Goes straight to WareHouseShippingDao. No business rules from an executer are applied on
	 * this path.
	 */
	@Override
	  public ProformaInvoiceVO refreshProformaInvoice(ProformaInvoiceVO pfVO) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).refreshProformaInvoice(pfVO);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Runs the close check for a single proforma number and returns its list result. Nothing is
	 * closed here; closing goes through closeProformaInvoices.
	 */
	@Override
	  public ProformaInvoiceListResult checkCloseProformaInvoice(String pfNum) throws InvokeException {

	    try {
	      return (ProformaInvoiceListResult)new CheckCloseProformaShipperExecuter(pfNum,
	          getBB2Account())
	          .execute();

	    }
	    catch (BizException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Closes the given proforma numbers in one executer call and returns the strings it reports.
	 * The parameter is typed as ArrayList, so callers holding another List type must copy into an
	 * ArrayList first.
	 */
	@Override
	  public Collection<String> closeProformaInvoices(ArrayList<String> alProformaNumbers) throws
	      InvokeException {
	    try {
	      // Same unchecked cast as for onloan receivers. A wrong element type surfaces only when
	      // the caller reads the strings, and a non-List result escapes as ClassCastException
	      // rather than InvokeException.
	      return (List<String>)new CloseProformaShipperExecuter(alProformaNumbers, getBB2Account())
	          .execute();
	    }
	    catch (BizException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Unfiltered paging over all proforma invoices; pair it with getAllProformaInvoicesCount for
	 * page totals.
	 */
	@Override
	  public Collection<ProformaInvoiceListResult> findAllProformaInvoices(int startIndex,
	      int count) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).findAllProformaInvoices(startIndex, count);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public int getAllProformaInvoicesCount() throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).getAllProformaInvoicesCount();
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Returns only the numbers, with no paging. The whole not-closed set comes back in one
	 * collection.
	 */
	@Override
	  public Collection<String> getAllNotClosedPFNumbers() throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).getAllNotClosedPFNumbers();
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	/**
	 * Paged view of the not-closed proforma invoices; its count partner is
	 * getAllNotClosedProformaInvoicesCount.
	 */
	@Override
	  public Collection<ProformaInvoiceListResult> findAllNotClosedProformaInvoices(int startIndex,
	      int count) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          findAllNotClosedProformaInvoices(startIndex, count);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public int getAllNotClosedProformaInvoicesCount() throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).getAllNotClosedProformaInvoicesCount();
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public String finishProformaShipper(ProformaInvoiceVO pfVo, boolean deleteZeroQTYLines,
	      boolean noBoxFlag)
	      throws InvokeException {
	    // A failure raised as BizException by the executer is wrapped. Other exceptions, including
	    // the ClassCastException from the String cast, propagate unwrapped.
	    try {
	      return (String)new FinishProformaShipperExecuter(pfVo, deleteZeroQTYLines, noBoxFlag,
	      		getBB2Account()).execute();
    	}
	    catch (BizException ex) {
	      throw new InvokeException(ex);
	    }
	  }

	/**
	 * Filters by proforma number and packing box number PB. The count method takes the same pair,
	 * there named pb.
	 */
	@Override
	  public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbeAndPBNumber(
	      String pfNumberExp, int PB, int startIndex, int count) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          findPackingBoxItemListResultsByPfNumbeAndPBNumber(pfNumberExp, PB, startIndex, count);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public int getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(String pfNumberExp,
	      int pb) throws
	      InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(pfNumberExp, pb);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	/**
	 * Same item search without the box filter, across all boxes of the matching proforma.
	 */
	@Override
	  public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbe(String pfNumberExp,
	      int startIndex, int count) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          findPackingBoxItemListResultsByPfNumbe(pfNumberExp, startIndex, count);

	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public int getPackingBoxItemListResultsCountByPfNumbe(String pfNumberExp) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          getPackingBoxItemListResultsCountByPfNumbe(pfNumberExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }
	/**
	 * Proforma list search by number expression, paged with startIndex and count.
	 */
	@Override
	  public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByPfNumber(
	      String pfNumberExp, int startIndex, int count) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          findProformaInvoiceListResultsByPfNumber(pfNumberExp, startIndex, count);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

	@Override
	  public int getProformaInvoiceListResultsCountByPfNumber(String pfNumberExp) throws InvokeException {
	    try {
	      return (new WareHouseShippingDao(getBB2Account())).
	          getProformaInvoiceListResultsCountByPfNumber(pfNumberExp);
	    }
	    catch (DBAccessException e) {
	      throw new InvokeException(e);
	    }
	  }

}
