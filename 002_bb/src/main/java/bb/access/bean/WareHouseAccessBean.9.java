package bb.access.bean;
import bb.access.dao.OnloanShipperDao;
import bb.access.dao.PhysicalInventoryDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.RtvShipperDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.VgDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.biz.war.executer.AuditLastInventoryDateExecuter;
import bb.biz.war.executer.UpdateOnLoanShipperExecuter;
import bb.common.BB2PartInventoryResult;
import bb.common.BizException;
import bb.common.CycleCountStatusVO;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.LnShipperItemListResult;
import bb.common.LnShipperListResult;
import bb.common.MfrMpnListResult;
import bb.common.OnloanShipperVO;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemPK;
import bb.common.RtvShipperItemListResult;
import bb.common.RtvShipperListResult;
import bb.common.RtvShipperVO;
import bb.common.SalesOrderItemPK;
import bb.common.VendorPartPK;
import bb.common.VendorPartVO;
import bb.common.box.WarehouseBox;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Facade over the warehouse data-access objects. Every method builds a fresh DAO or executer bound
 * to getBB2Account() for that one call, so no connection or state is held between calls, and every
 * DBAccessException or BizException leaves as an InvokeException that wraps the original as its
 * cause.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {

	/**
	 * Returns whether the given page already exists under the given worksheet number, as
	 * PhysicalInventoryDao reports it.
	 */
	public boolean isCycleWorkSheetPageExist(int workSheetNumber,
			int workSheetPageNumber) throws InvokeException {
		try {
			PhysicalInventoryDao pid = new PhysicalInventoryDao(getBB2Account());
			return pid.isCycleWorkSheetPageExist(workSheetNumber,
					workSheetPageNumber);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The returned int is whatever PhysicalInventoryDao.updateCycleCountStatus yields. This method
	 * does not check it, so any meaning such as zero for no match rests on the DAO.
	 */
	public int updateCycleCountStatus(CycleCountStatusVO vo)throws InvokeException{
		try {
			PhysicalInventoryDao pid = new PhysicalInventoryDao(getBB2Account());
			return pid.updateCycleCountStatus(vo);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Looks up the cycle count status for one worksheet and returns the DAO's result unchanged,
	 * including a null if the DAO gives one.
	 */
	public CycleCountStatusVO getCycleCountStatusVO(int workSheetNumber)throws InvokeException{
		try {
			PhysicalInventoryDao pid = new PhysicalInventoryDao(getBB2Account());
			return pid.getCycleCountStatusVO(workSheetNumber);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Overload keyed by a purchase order item; the SalesOrderItemPK overload below asks
	 * SalesOrderDao instead. The parameter's static type picks the overload, so a null argument
	 * needs a cast to choose one.
	 */
	public Collection<MfrMpnListResult> getMfrMpnListResultsFor(
			PurchaseOrderItemPK itemPk) throws InvokeException {
		PurchaseOrderDao dao;
		try {
			dao = new PurchaseOrderDao(this.getBB2Account());
			return dao.getMfrMpnListResultsFor(itemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	public Collection<MfrMpnListResult> getMfrMpnListResultsFor(
			SalesOrderItemPK itemPk) throws InvokeException {
		SalesOrderDao dao;
		try {
			dao = new SalesOrderDao(this.getBB2Account());
			return dao.getMfrMpnListResultsFor(itemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Hands the part number, part type and last edited date to AuditLastInventoryDateExecuter and
	 * returns the part keys it yields. The business rules are in the executer; this method only
	 * converts BizException.
	 */
	public Collection<PartPK> auditLastInventoryDate(String pn, String paType,
			Date lastEdittedDate) throws InvokeException {
		// Stays null only if the executer throws, and that path rethrows, so the method returns
		// whatever the executer returned, including null.
		Collection<PartPK> localPartPks = null;
		AuditLastInventoryDateExecuter executer = null;
		try {
			executer = new AuditLastInventoryDateExecuter(pn, paType,
					lastEdittedDate, this.getBB2Account());
			// The executer's result is cast to a raw List before it is widened to
			// Collection<PartPK>, so an element of another type is not caught here; it fails
			// later, where a caller reads it as a PartPK. A result that is not a List at all
			// throws ClassCastException, which is not wrapped in InvokeException.
			localPartPks = (List) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
		return localPartPks;
	}
	/**
	 * The raw HashSet goes straight to the DAO without any element check, so the element type it
	 * expects is whatever WareHouseInventoryDao.findBB2PartInventoryResults accepts.
	 */
	public Collection<BB2PartInventoryResult> findBB2PartInventoryResults(HashSet allParts)
		throws InvokeException{
	WareHouseInventoryDao dao = null;
	try {
		dao = new WareHouseInventoryDao(this.getBB2Account());
		return dao.findBB2PartInventoryResults(allParts);
	} catch (DBAccessException e) {
		throw new InvokeException(e);
	}
	}
	
	/**
	 * Single RTV shipper lookup by number; whatever the DAO returns for an unknown number passes
	 * through unchanged.
	 */
	public RtvShipperVO getRtvShipperById(
			String rtvShipper_number) throws InvokeException {
		RtvShipperDao dao;
		try {
			dao = new RtvShipperDao(this.getBB2Account());
			return dao.getRtvShipperById(rtvShipper_number);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	
	}
	/**
	 * The find...(..., startIndex, amount) methods return one page of rows and each pairs with a
	 * get...Count method that takes the same filters. A pager needs the same filter values in both
	 * calls, or the total will not match the pages, and startIndex/amount go to the DAO as given
	 * without any range check here.
	 */
	public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVShipperNumber(
			String rtvShipper_number, int startIndex, int amount)
			throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperListResultsByRTVShipperNumber(
						rtvShipper_number, startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperListResultsCountByRTVShipperNumber(
				String rtvShipper_number) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperListResultsCountByRTVShipperNumber(
						rtvShipper_number);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVNumber(
				String rtv_number, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao
						.findRtvShipperListResultsByRTVNumber(rtv_number, startIndex,
								amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperListResultsCountByRTVNumber(String rtv_number)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperListResultsCountByRTVNumber(rtv_number);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperListResult> findRtvShipperListResultsByPONumber(
				String poNumber, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperListResultsByPONumber(poNumber, startIndex,
						amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperListResultsCountByPONumber(String poNumber)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperListResultsCountByPONumber(poNumber);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperListResult> findRtvShipperListResultsByVendorID(
				String vendorID, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperListResultsByVendorID(vendorID, startIndex,
						amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperListResultsCountByVendorID(String vendorID)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperListResultsCountByVendorID(vendorID);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperListResult> findRtvShipperListResultsByShippedBy(
				String shipped_by, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperListResultsByShippedBy(shipped_by, startIndex,
						amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperListResultsCountByShippedBy(String shipped_by)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperListResultsCountByShippedBy(shipped_by);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVShipperNumber(
				String rtvShipper_number, int startIndex, int amount)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByRTVShipperNumber(
						rtvShipper_number, startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public int getRtvShipperItemListResultsCountByRTVShipperNumber(
				String rtvShipper_number) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao
						.getRtvShipperItemListResultsCountByRTVShipperNumber(rtvShipper_number);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVNumber(
				String rtv_number, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByRTVNumber(rtv_number,
						startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public int getRtvShipperItemListResultsCountByRTVNumber(String rtv_number)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsCountByRTVNumber(rtv_number);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPONumber(
				String poNumber, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByPONumber(poNumber,
						startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public int getRtvShipperItemListResultsCountByPONumber(String poNumber)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsCountByPONumber(poNumber);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		
		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByVendorID(
				String vendorID, int startIndex, int amount) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByVendorID(vendorID, startIndex,
						amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public int getRtvShipperItemListResultsCountByVendorID(String vendorID)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsCountByVendorID(vendorID);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPartNumber(
				String partNumber, String partType, int startIndex, int amount)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByPartNumber(partNumber,
						partType, startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public int getRtvShipperItemListResultsCountByPartNumber(String partNumber,
				String partType) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsCountByPartNumber(partNumber,
						partType);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		/**
		 * Unlike the other RTV item lookups this one is not paged and returns every item row for
		 * the RTV number in one collection.
		 */
		public Collection<RtvShipperItemListResult> getRtvShipperItemListResultsOfRtv(
				String rtv_number) throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsOfRtv(rtv_number);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
		/**
		 * Combined RTV shipper item search by several fields and a date range. The DAO decides how
		 * null or empty filters and the rtvShipperFDate..rtvShipperEDate bounds are treated.
		 */
		public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByDate(
				String rtvShipper_number, String rtvNumber, String vendor_id,
				String pn, String paType, String rtvStatus, Date rtvShipperFDate,
				Date rtvShipperEDate, int startIndex, int amount)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.findRtvShipperItemListResultsByDate(rtvShipper_number,
						rtvNumber, vendor_id, pn, paType, rtvStatus, rtvShipperFDate,
						rtvShipperEDate, startIndex, amount);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		/**
		 * Count companion of findRtvShipperItemListResultsByDate; it takes the same filters minus
		 * the paging pair, so it must be kept in step with that method.
		 */
		public int getRtvShipperItemListResultsCountByDate(String rtvShipper_number,
				String rtvNumber, String vendor_id, String pn, String paType,
				String rtvStatus, Date rtvShipperFDate, Date rtvShipperEDate)
				throws InvokeException {
			RtvShipperDao dao;
			try {
				dao = new RtvShipperDao(this.getBB2Account());
				return dao.getRtvShipperItemListResultsCountByDate(rtvShipper_number,
						rtvNumber, vendor_id, pn, paType, rtvStatus, rtvShipperFDate,
						rtvShipperEDate);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}
	/**
	 * The update runs through UpdateOnLoanShipperExecuter rather than calling the DAO directly, so
	 * any validation or multi-step work sits in the executer. The cast means its result must be an
	 * OnloanShipperVO; anything else throws ClassCastException, which is not wrapped.
	 */
	public OnloanShipperVO updateOnloanShipper(OnloanShipperVO onLoanShipperVO)
			throws InvokeException{
		UpdateOnLoanShipperExecuter uolse;
		try {
			uolse = new UpdateOnLoanShipperExecuter(onLoanShipperVO, this.getBB2Account());
			return (OnloanShipperVO)uolse.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Single on-loan shipper lookup by number; the DAO's result for an unknown number passes
	 * through unchanged.
	 */
	public OnloanShipperVO getOnloanShipperById(String  lnShipperNumber) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShipperById(lnShipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Returns full OnloanShipperVO rows, not LnShipperListResult summaries, paged by loan number;
	 * getOnloanShippersCountByLn gives its total.
	 */
	public Collection<OnloanShipperVO> findOnloanShippersByLn( String  loanNumber, 
			int startIndex, int amount) throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findOnloanShippersByLn(loanNumber, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getOnloanShippersCountByLn( String  loanNumber) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShippersCountByLn(loanNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Unfiltered paged listing of all on-loan shippers; getAllOnloanShippersCount gives the total.
	 */
	public Collection<OnloanShipperVO> findAllOnloanShippers( int startIndex, int amount) throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findAllOnloanShippers(startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getAllOnloanShippersCount() 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getAllOnloanShippersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<LnShipperListResult> findOnloanShipperListResultsByOnloanShipperNumber(
			String  onloanShipperNumber, int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findOnloanShipperListResultsByOnloanShipperNumber(onloanShipperNumber,
					startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getOnloanShipperListResultsCountByOnloanShipperNumber(
			String  onloanShipperNumber) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShipperListResultsCountByOnloanShipperNumber(onloanShipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<LnShipperListResult> findOnloanShipperListResultsByLoanNumber(
			String  loanNumber, int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findOnloanShipperListResultsByLoanNumber(loanNumber, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getOnloanShipperListResultsCountByLoanNumber(
			String  loanNumber) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShipperListResultsCountByLoanNumber(loanNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<LnShipperListResult> findOnloanShipperListResultsBySalesman(
			String  salesman, int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findOnloanShipperListResultsBySalesman(salesman, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public int getOnloanShipperListResultsCountBySalesman(
			String  salesman) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShipperListResultsCountBySalesman(salesman);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<LnShipperListResult> findOnloanShipperListResultsByCustomerId(
			String customerId, int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findOnloanShipperListResultsByCustomerId(customerId, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	
	}
	public int getOnloanShipperListResultsCountByCustomerId(
			String customerId) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getOnloanShipperListResultsCountByCustomerId(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	
	}
	/**
	 * The _like name suggests the DAO matches by pattern, but that is not checked here. This
	 * search has no count companion in this class.
	 */
	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByLnNumber(
			String lnNumber_like,int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findLnShipperItemListResultsByLnNumber(lnNumber_like, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	
	/**
	 * Combined on-loan shipper item search over a fromDate..toDate range and optional fields. Its
	 * total comes from getLnShipperItemListResultsCount with the same filter arguments.
	 */
	public Collection<LnShipperItemListResult> findLnShipperItemListResults(Date fromDate, Date toDate,
			 String lnShipperNumber, String loanNumber, String pn, String paType,
			 String customerId, String status, int startIndex, int amount ) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findLnShipperItemListResults(fromDate, toDate, lnShipperNumber, loanNumber, pn,
					paType, customerId, status, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	/**
	 * Must receive the same filters as findLnShipperItemListResults for the count to describe
	 * those pages.
	 */
	public int  getLnShipperItemListResultsCount(Date fromDate, Date toDate,
			 String lnShipperNumber,  String loanNumber, String pn, String paType,
			 String customerId, String status)
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getLnShipperItemListResultsCount(fromDate, toDate,
					lnShipperNumber, loanNumber, pn, paType, customerId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}	
	/**
	 * Paged search by part number pattern and part type. Pair it with
	 * getLnShipperItemListResultsCountByPartNumber for the total.
	 */
	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByPartNumber(String partNumberLike, String partType, 
			int startIndex, int amount) 
		throws InvokeException{
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findLnShipperItemListResultsByPartNumber(partNumberLike, partType, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	
	}
	public int getLnShipperItemListResultsCountByPartNumber(String partNumberLike, String partType) throws InvokeException {
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getLnShipperItemListResultsCountByPartNumber(partNumberLike, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Collection<LnShipperItemListResult> findLnShipperItemListResultsByCustomerId(String customerId, int startIndex,
			int amount) throws InvokeException {
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.findLnShipperItemListResultsByCustomerId(customerId, startIndex, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	
	}
	
	public int getLnShipperItemListResultsCountByCustomerId(String customerId) throws InvokeException {
		OnloanShipperDao dao;
		try {
			dao = new OnloanShipperDao(this.getBB2Account());
			return dao.getLnShipperItemListResultsCountByCustomerId(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Returns the VO that VgDao.addVendorPart produces, not the argument, so callers should use
	 * the return value for any state the DAO fills in.
	 */
	public VendorPartVO addVendorPart(VendorPartVO vo)
	throws InvokeException {
		VgDao dao;
		VendorPartVO vendorPartVO = null;
		try {
			dao = new VgDao(this.getBB2Account());
			vendorPartVO = dao.addVendorPart(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		return vendorPartVO;
	}
		
	/**
	 * isExistent keeps its false default only if the DAO throws, and that path rethrows, so the
	 * result is always the DAO's answer.
	 */
	public boolean isVendorPartExistent(VendorPartPK pk)
		throws InvokeException {

		VgDao dao;
		boolean isExistent = false;
		try {
			dao = new VgDao(this.getBB2Account());
			isExistent = dao.isVendorPartExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		return isExistent;
	}

	/**
	 * Returns the DAO's result as it is; the local stays null only when an exception is thrown and
	 * rethrown.
	 */
	public VendorPartVO getVendorPart(VendorPartPK vendorPartPK)
	throws InvokeException {
		VgDao dao;
		VendorPartVO vendorPartVO = null;
		try {
			dao = new VgDao(this.getBB2Account());
			vendorPartVO = dao.getVendorPart(vendorPartPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		return vendorPartVO;
	}
}
