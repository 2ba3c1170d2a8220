package bb.access.bean;
import bb.access.dao.PhysicalInventoryDao;
import bb.biz.war.executer.AddCycleCountExecuter;
import bb.biz.war.executer.AddPhysicalInventoryExecuter;
import bb.biz.war.executer.CommitCycleCountExecuter;
import bb.biz.war.executer.CommitPhysicalInventoryExecuter;
import bb.biz.war.executer.MakeAuditInventoryByPhyInventoryExecuter;
import bb.biz.war.executer.MakePhysicalInventoryGLExecuter;
import bb.biz.war.executer.TakeInitCycleCountExecuter;
import bb.biz.war.executer.TakeInitPhysicalInventoryExecuter;
import bb.biz.war.executer.UpdateCycleCountExecuter;
import bb.biz.war.executer.UpdatePhysicalInventoryExecuter;
import bb.common.AddPhysicalInventoryAgent;
import bb.common.BizException;
import bb.common.CycleCountAgent;
import bb.common.CycleCountListResult;
import bb.common.CycleCountListTotalResult;
import bb.common.CycleCountPK;
import bb.common.CycleCountStatusVO;
import bb.common.DBAccessException;
import bb.common.InventoryAuditReportResult;
import bb.common.InvokeException;
import bb.common.PartPK;
import bb.common.PhysicalInventoryListResult;
import bb.common.PhysicalInventoryListTotalResult;
import bb.common.PhysicalInventoryPK;
import bb.common.PhysicalInventoryStatusVO;
import bb.common.TakeCycleCountAgent;
import bb.common.box.WarehouseBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Facade for physical inventory and cycle count work. Every method either runs one executer or
 * makes one PhysicalInventoryDao call, always under the account from getBB2Account(). It turns
 * BizException or DBAccessException into InvokeException with the original kept as the cause, so
 * callers only ever handle InvokeException.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {
	@Override
	public int takeInitPhysicalInventory(int workSheetNumber,String description, String orderBy,
			boolean zerolocation, boolean zeroPhysicalCount,
			boolean backflush, boolean onlyBackflushLocation) throws InvokeException{
      // Stays 0 only when no exception is thrown before the assignment. On any failure the method
      // throws, so 0 is never returned as an error marker.
      int resultCount=0;
		try{
			// the executer takes the sort order before the description
			resultCount = ((Integer) new TakeInitPhysicalInventoryExecuter(workSheetNumber,  orderBy, description,zerolocation,zeroPhysicalCount,backflush,onlyBackflushLocation,getBB2Account()).execute()).intValue();
		}catch(BizException e){
			// Keeps the BizException as the cause so callers can still see the business reason for
			// the failure.
			throw new InvokeException(e);
		}
		return resultCount;
	}
   @Override
   public PhysicalInventoryPK addPhysicalInventory(AddPhysicalInventoryAgent agent)  throws InvokeException{
      PhysicalInventoryPK crvPK = null;
    	try{
    		// The account is passed to each executer here rather than held in a field, so every
    		// call uses whatever getBB2Account() returns at that moment.
    		crvPK = (PhysicalInventoryPK) (new AddPhysicalInventoryExecuter(agent,getBB2Account())).execute();
    	}catch(BizException e){
    		throw new InvokeException(e);
    	}
    	return crvPK;
    }
	@Override
	public Collection<PhysicalInventoryPK> updatePhysicalInventory(ArrayList updateList) throws InvokeException {
		Collection<PhysicalInventoryPK> result = null;
		try{
			// The executer result is cast to List, so anything that is not a List throws
			// ClassCastException, and that is not turned into InvokeException. A null result is
			// returned as null.
			result = (List) (new UpdatePhysicalInventoryExecuter(updateList,getBB2Account())).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
		return result;
	}
   @Override
   public int getPageNumberInWorkSheetByPart(PartPK partPK, String locationPK,
			int workSheetNumber,String tagNumber)  throws InvokeException {
		int pages = 0;
		try {
			// A new DAO is built on every call and none is shared between methods. Each call
			// therefore stands alone, with no state carried over from an earlier call.
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			pages = pdi.getPageNumberInWorkSheetByPart(partPK, locationPK,workSheetNumber,tagNumber);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return pages;
	}
   @Override
   public int commitPhysicalInventory(int worksheetNumber,int pages) throws InvokeException{
      int result=0;
		try{
			// Same unboxing rule as takeInitPhysicalInventory. A null from execute() surfaces as
			// NullPointerException, not InvokeException.
			result = ((Integer) (new CommitPhysicalInventoryExecuter(worksheetNumber,pages,getBB2Account())).execute()).intValue();
		}catch(BizException e){
			throw new InvokeException(e);
		}
		return result;
    }
	@Override
	public int getPhysicalWorkSheetTotalPagesNumber(int worksheetNumber)  throws InvokeException {
		  int pages = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   pages = pdi.getPhysicalWorkSheetTotalPagesNumber(worksheetNumber);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return pages;
   	}
	@Override
	public Collection<PhysicalInventoryStatusVO> findPhysicalWorkSheetListResults( int firstIndex,
			int maxLength)  throws InvokeException {
		Collection<PhysicalInventoryStatusVO> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// firstIndex and maxLength go straight to the DAO without any check. Paging limits and
			// what happens with negative values are decided there.
			result = pdi.findPhysicalWorkSheetListResults(firstIndex,maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getPhysicalWorkSheetListResultsCount()  throws InvokeException {
		  int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   count = pdi.getPhysicalWorkSheetListResultsCount();
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults( int worksheetNumber, int pages, int firstIndex,
			int maxLength)  throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Overload that takes a page number. The four-argument DAO call takes the worksheet
			// page before the paging window.
			result = pdi.findPhysicalInventoryListResults(worksheetNumber,pages,firstIndex,maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getPhysicalInventoryListResultsCount( int worksheetNumber,int pages)  throws InvokeException {
		  int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   // Should count the same rows that the four-argument find returns, so callers can
		   // compute how many pages to show.
		   count = pdi.getPhysicalInventoryListResultsCount(worksheetNumber,pages);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsByLocation(int worksheetNumber, String location)  throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			result = pdi.findPhysicalInventoryListResultsByLocation(worksheetNumber,location);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListByPartNumber( int worksheetNumber,String pnLike ,String partType,String location,int firstIndex,
			int maxLength)  throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// pnLike is passed as given. Any pattern wildcards must already be in the string,
			// because nothing is added here.
			result = pdi.findPhysicalInventoryListByPartNumber(worksheetNumber,pnLike,partType,location,firstIndex,maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getPhysicalInventoryListByPartNumberCount( int worksheetNumber,String pnLike,String partType,String location)  throws InvokeException {
		  int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   count = pdi.getPhysicalInventoryListByPartNumberCount(worksheetNumber,pnLike,partType,location);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}	
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsWithAvgCost(int worksheetNumber,
					int pages, int firstIndex, int maxLength)
			throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Calls the same DAO query as findPhysicalInventoryListResults(worksheetNumber, pages,
			// firstIndex, maxLength). No separate average cost query is made from this class.
			result = pdi.findPhysicalInventoryListResults(worksheetNumber,
					pages, firstIndex, maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getPhysicalInventoryListResultsWithAvgCostCount(int worksheetNumber, int pages)
            throws InvokeException {
		int count = 0;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Uses the same DAO count as getPhysicalInventoryListResultsCount(worksheetNumber,
			// pages), so both counts always agree for the same arguments.
			count = pdi.getPhysicalInventoryListResultsCount(worksheetNumber,pages);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return count;
	}
	@Override
	public PhysicalInventoryListTotalResult getPhysicalInventoryListTotalResultWithAvgCost(
			int worksheetNumber, int pages) throws InvokeException {
		PhysicalInventoryListTotalResult result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Totals for a single worksheet page. getPhysicalInventoryTotalResultWithAvgCost below
			// gives totals for the whole worksheet.
			result = pdi.getPhysicalInventoryListTotalResult(worksheetNumber,pages);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public PhysicalInventoryListTotalResult getPhysicalInventoryTotalResultWithAvgCost(
			int worksheetNumber) throws InvokeException {
		PhysicalInventoryListTotalResult result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			result = pdi.getPhysicalInventoryTotalResult(worksheetNumber);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults( int worksheetNumber ,int firstIndex,
			int maxLength)  throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Overload without a page number. It covers the whole worksheet, paged only by
			// firstIndex and maxLength.
			result = pdi.findPhysicalInventoryListResults(worksheetNumber,firstIndex,maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getPhysicalInventoryListResultsCount( int worksheetNumber)  throws InvokeException {
		  int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   count = pdi.getPhysicalInventoryListResultsCount(worksheetNumber);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}
	@Override
	public Collection<PhysicalInventoryListResult> findCommitPhysicalInventoryListResults( int worksheetNumber,boolean showUnCommittedOnly ,int firstIndex,
			int maxLength)  throws InvokeException {
		Collection<PhysicalInventoryListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// showUnCommittedOnly is passed through unchanged. This DAO call must receive the same
			// flag as the matching count method, or the page totals will not match the list.
			result = pdi.findCommitPhysicalInventoryListResults(worksheetNumber,showUnCommittedOnly,firstIndex,maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
	@Override
	public int getCommitPhysicalInventoryListResultsCount( int worksheetNumber,boolean showUnCommittedOnly)  throws InvokeException {
		  int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   count = pdi.getCommitPhysicalInventoryListResultsCount(worksheetNumber,showUnCommittedOnly);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}
	@Override
	public boolean isPhysicalWorkSheetExist(int worksheetNumber)  throws InvokeException {
		boolean  flag=false;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   // Starts as false, but any DAO failure throws instead of returning false. A returned
		   // false therefore always comes from the DAO.
		   flag = pdi.isPhysicalWorkSheetExist(worksheetNumber);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return flag;
		}
	@Override
	public boolean isPhysicalWorkSheetPageExist(int worksheetNumber,int pages)  throws InvokeException {
		boolean flag=false;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   flag = pdi.isPhysicalWorkSheetPageExist(worksheetNumber,pages);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return flag;
		}
	
	@Override
	public int  updatePhysicalInventoryStatus(PhysicalInventoryStatusVO paramVO)  throws InvokeException {
	     int count = 0;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   // Returns the count reported by the DAO, which lets a caller see when no row was
		   // updated.
		   count = pdi.updatePhysicalInventoryStatus(paramVO);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return count;
		}
	@Override
	public PhysicalInventoryStatusVO getPhysicalInventoryStatusVO(int worksheetNumber)  throws InvokeException {
	    PhysicalInventoryStatusVO vo = null;
		 try {
		   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
		   // May return null if the DAO finds no status for the worksheet. This method does not
		   // check for that.
		   vo = pdi.getPhysicalInventoryStatusVO(worksheetNumber);
		 } catch (DBAccessException dbae) {
		   throw new InvokeException(dbae);
		 }
		 return vo;
		}
	  @Override
	  public InventoryAuditReportResult makeAuditInventoryByPhyInventory(PartPK partPK,Date from,Date to) throws InvokeException {
			InventoryAuditReportResult result = null;
			try{
				 // from and to are passed through unchecked. Their order and any null handling are
				 // left to the executer.
				 result = (InventoryAuditReportResult) (new MakeAuditInventoryByPhyInventoryExecuter(partPK,from,to,getBB2Account())).execute();
			}catch(BizException e){
				throw new InvokeException(e);
			}
			 return result;
		}
	  @Override
	  public Collection<PartPK> findPhysicalInventoryPart( String pnLike, String paLike,Date fromDate,Date toDate)
		throws InvokeException {
			Collection<PartPK> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.findPhysicalInventoryPart(pnLike,paLike,fromDate,toDate);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
	  @Override
	  public String makePhysicalInventoryGL(BigDecimal diff,List successOnHandCostList,String forTrancationName,
				 String[] accountIinventory,String[] accountAssetLoss) throws InvokeException {
		  String result = null;
		  try {	
			   // The executer's result is cast to String. forTrancationName and accountIinventory
			   // are real parameter names and must keep their spelling here.
			   result = (String)(new MakePhysicalInventoryGLExecuter(diff,successOnHandCostList,forTrancationName,accountIinventory,accountAssetLoss,getBB2Account())).execute();
		  } catch (BizException e) {
			  throw new InvokeException(e);
		  }
			return result;
		  }
   @Override
   public List findPhysicalInventoryListResults(int worksheetNumber,int pageNumber,String pnLike,String partType,String location,String countedBy) throws InvokeException{
	   List result = null;
		try{
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// Overload that filters by part number, part type, location and counter, with no
			// paging window. Its return type is a raw List.
			result = pdi.findPhysicalInventoryListResults(worksheetNumber, pageNumber, pnLike, partType, location, countedBy);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
		return result;
    }
//	***************************************************************************************************
//	cycle count movement
//	***************************************************************************************************
	@Override
	public Integer getNextCycleWorkSheetNumber()throws InvokeException {
			Integer result = null;
			try {
					PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
					// Returns a boxed Integer, so a null from the DAO is passed to the caller as
					// null.
					result = pdi.getNextCycleWorkSheetNumber();
				} catch (DBAccessException dbae) {
					throw new InvokeException(dbae);
			}
			return result;
		}
	 @Override
	 public int takeInitCycleCount(TakeCycleCountAgent agent) throws InvokeException{
	  int result=0;
			try{
				// Same unboxing rule as the other executer calls. A null or non-Integer result is
				// not wrapped in InvokeException.
				result = ((Integer)(new TakeInitCycleCountExecuter(agent,getBB2Account())).execute()).intValue();
			}catch(BizException e){
				throw new InvokeException(e);
			}
			return result;
	  }
	 @Override
	 public CycleCountPK addCycleCount(AddPhysicalInventoryAgent agent)  throws InvokeException{
		     CycleCountPK crvPK = null;
		    	try{
		    		// Takes the same AddPhysicalInventoryAgent type as addPhysicalInventory but
		    		// returns a CycleCountPK. The result is cast to that type.
		    		crvPK = (CycleCountPK) (new AddCycleCountExecuter(agent,getBB2Account())).execute();
		    	}catch(BizException e){
		    		throw new InvokeException(e);
		    	}
		    	return crvPK;
		    }
	  @Override
	  public Collection<CycleCountPK> updateCycleCount(ArrayList<CycleCountAgent> updateList) throws InvokeException {
			Collection<CycleCountPK> result = null;
			try{
				// Raw Collection cast. Elements are not checked at this point, so a wrong element
				// type only fails later, when a caller reads it as a CycleCountPK.
				result = (Collection) (new UpdateCycleCountExecuter(updateList,getBB2Account())).execute();
			}catch(BizException e){
				throw new InvokeException(e);
			}
			return result;
		}
	  @Override
	  public int commitCycleCount(int worksheetNumber) throws InvokeException{
		  int result=0;
			try{
				// Unlike commitPhysicalInventory, there is no page argument. The whole cycle
				// worksheet is committed in one call.
				result = ((Integer) (new CommitCycleCountExecuter(worksheetNumber,getBB2Account())).execute()).intValue();
			}catch(BizException e){
				throw new InvokeException(e);
			}
			return result;
	    }
	     @Override
	     public int getCycleWorkSheetTotalPagesNumber(int worksheetNumber)  throws InvokeException {
			  int pages = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   // The DAO method name differs from the interface method name. It returns the total
			   // number of pages for the cycle worksheet.
			   pages = pdi.getCycleWorkSheetListTotalPages(worksheetNumber);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return pages;
	 	}
	 	@Override
	 	public Collection<CycleCountStatusVO> findCycleWorkSheetListResults( int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountStatusVO> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.findCycleWorkSheetListResults(firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
	 	@Override
	 	public int getCycleWorkSheetListResultsCount()  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCycleWorkSheetListResultsCount();
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public Collection<CycleCountStatusVO> findCycleWorkSheetListResults( int workSheetNumber,int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountStatusVO> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				// Overload limited to one worksheet number. It is paged the same way as the
				// version with no worksheet number.
				result = pdi.findCycleWorkSheetListResults(workSheetNumber,firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public int getCycleWorkSheetListResultsCount(int workSheetNumber)  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCycleWorkSheetListResultsCount(workSheetNumber);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public Collection<CycleCountListResult> findCycleCountListResults( int worksheetNumber, int pages, int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountListResult> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.findCycleCountListResults(worksheetNumber,pages,firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public int getCycleCountListResultsCount( int worksheetNumber,int pages)  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCycleCountListResultsCount(worksheetNumber,pages);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public Collection<CycleCountListResult> findCycleCountListByPartNumber( int worksheetNumber,String pnLike ,String partType,int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountListResult> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.findCycleCountListByPartNumber(worksheetNumber,pnLike,partType,firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public int getCycleCountListByPartNumberCount( int worksheetNumber,String pnLike,String partType)  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCycleCountListByPartNumberCount(worksheetNumber,pnLike,partType);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public Collection<CycleCountListResult> findCycleCountListResultsWithAvgCost(int worksheetNumber,
						int pages, int firstIndex, int maxLength)
				throws InvokeException {
			Collection<CycleCountListResult> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				// Calls the same DAO query as findCycleCountListResults(worksheetNumber, pages,
				// firstIndex, maxLength).
				result = pdi.findCycleCountListResults(worksheetNumber,
						pages, firstIndex, maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public List<CycleCountListResult> findMakeGLCycleCountListResults(int worksheetNumber,
			int pages,String pnLike,String partType,String location,String countedBy, int firstIndex, int maxLength)
			throws InvokeException {
		List<CycleCountListResult> result = null;
		try {
			PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			// The only cycle count query that takes both the filters and a paging window. The
			// argument order must match the DAO exactly: page, the four filters, then firstIndex
			// and maxLength.
			result = pdi.findMakeGLCycleCountListResults(worksheetNumber,
				pages,pnLike,partType,location,countedBy, firstIndex, maxLength);
		} catch (DBAccessException dbae) {
			throw new InvokeException(dbae);
		}
		return result;
	}
		@Override
		public int getCycleCountListResultsWithAvgCostCount(int worksheetNumber, int pages)
	            throws InvokeException {
			int count = 0;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				// Uses the same count as getCycleCountListResultsCount(worksheetNumber, pages).
				count = pdi.getCycleCountListResultsCount(worksheetNumber,pages);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return count;
		}
		@Override
		public CycleCountListTotalResult getCycleCountListTotalResultWithAvgCost(
				int worksheetNumber, int pages) throws InvokeException {
			CycleCountListTotalResult result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				// Totals for a single page. getCycleCountTotalResultWithAvgCost gives totals for
				// the whole worksheet.
				result = pdi.getCycleCountListTotalResult(worksheetNumber,pages);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public CycleCountListTotalResult getCycleCountTotalResultWithAvgCost(
				int worksheetNumber) throws InvokeException {
			CycleCountListTotalResult result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.getCycleCountTotalResult(worksheetNumber);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public Collection<CycleCountListResult> findCycleCountListResults( int worksheetNumber ,int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountListResult> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				result = pdi.findCycleCountListResults(worksheetNumber,firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public int getCycleCountListResultsCount( int worksheetNumber)  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCycleCountListResultsCount(worksheetNumber);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public Collection<CycleCountListResult> findCommitCycleCountListResults( int worksheetNumber,boolean showUnCommittedOnly ,int firstIndex,
				int maxLength)  throws InvokeException {
			Collection<CycleCountListResult> result = null;
			try {
				PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
				// Must use the same showUnCommittedOnly value as
				// getCommitCycleCountListResultsCount, so the paging stays consistent with the
				// list.
				result = pdi.findCommitCycleCountListResults(worksheetNumber,showUnCommittedOnly,firstIndex,maxLength);
			} catch (DBAccessException dbae) {
				throw new InvokeException(dbae);
			}
			return result;
		}
		@Override
		public int getCommitCycleCountListResultsCount( int worksheetNumber,boolean showUnCommittedOnly)  throws InvokeException {
			  int count = 0;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   count = pdi.getCommitCycleCountListResultsCount(worksheetNumber,showUnCommittedOnly);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return count;
			}
		@Override
		public boolean isCycleWorkSheetExist(int worksheetNumber)  throws InvokeException {
			boolean  flag=false;
			 try {
			   PhysicalInventoryDao pdi = new PhysicalInventoryDao(getBB2Account());
			   flag = pdi.isCycleWorkSheetExist(worksheetNumber);
			 } catch (DBAccessException dbae) {
			   throw new InvokeException(dbae);
			 }
			 return flag;
			}
		
    }
