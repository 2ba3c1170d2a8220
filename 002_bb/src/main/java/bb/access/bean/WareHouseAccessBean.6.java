package bb.access.bean;

import bb.access.dao.BillDao;
import bb.access.dao.LogInventoryDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.ToolListDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.biz.common.executer.AddRefdocExecuter;
import bb.biz.common.executer.UpdateRefdocExecuter;
import bb.biz.war.executer.FindLogInventorySimpleExecute;
import bb.biz.war.executer.ListPackingBoxSalesOrderItemExecuter;
import bb.common.BB2DoubleCost;
import bb.common.BB2Part;
import bb.common.BB2RefdocPK;
import bb.common.BillPK;
import bb.common.BizException;
import bb.common.BomPickListResult;
import bb.common.DBAccessException;
import bb.common.InventoryListResult;
import bb.common.InvokeException;
import bb.common.LogInventoryListResult;
import bb.common.LogInventoryVO;
import bb.common.PackingBoxSalesOrderItemResult;
import bb.common.PartInWipForIDListResult;
import bb.common.PartOnhandResult;
import bb.common.PartOnhandVO;
import bb.common.PartWithExcessiveInventoryListResult;
import bb.common.PartWithWipQtyListResult;
import bb.common.ReceiverItemPK;
import bb.common.RefdocVO;
import bb.common.ShipperItemPK;
import bb.common.SoPickListResult;
import bb.common.WoItemPickListResult;
import bb.common.WoTotalPickListResult;
import bb.common.WorkOrderItemPK;
import bb.common.box.WarehouseBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Forwards warehouse requests (inventory, logs, pick lists, reference documents and
 * packing box data) to DAO and executer objects, wrapping their failures in
 * InvokeException.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {

	public BB2DoubleCost getPartWithMaxQtyTotalAmount() throws InvokeException {
		try{
			// A new DAO is built on every call with the current account, so no DAO state carries
			// over between requests. Any DBAccessException reaches callers only as an
			// InvokeException.
			return new WareHouseInventoryDao(getBB2Account()).getPartWithMaxQtyTotalAmount();
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<PartInWipForIDListResult> findPartInWipForIDListResultsByVendorID(String woLike, String pnLike, String partType, String vendorIdLike, int startIndex, int length)throws InvokeException{
		try{
			return new WareHouseInventoryDao(getBB2Account()).findPartInWipForIDListResultsByVendorID(woLike,pnLike,partType,vendorIdLike,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getPartInWipForIDListResultsCountByVendorID(String woLike, String pnLike, String partType, String vendorIdLike) throws InvokeException{
		try{
			return new WareHouseInventoryDao(getBB2Account()).getPartInWipForIDListResultsCountByVendorID(woLike,pnLike,partType,vendorIdLike);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(String woLike, String pnLike, String partType,String vendorIdLike) throws InvokeException{
		try{
			return new WareHouseInventoryDao(getBB2Account()).getPartInWipForIDListResultsTotalByVendorID(woLike,pnLike,partType,vendorIdLike);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

    public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal(String status,String partNumber,String partType,String partDesc,String buyerCode, Map clientMap) throws InvokeException{
        try{
            // The trailing false selects the part variant of this total. The tool methods below
            // pass true in the same position.
            return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryTotal(status,partNumber,partType,partDesc,buyerCode,clientMap,false);
        }catch(DBAccessException ex){
            throw new InvokeException(ex);
        }
    }

	public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String status, String partNumber,String partType,String partDesc,String buyerCode, Map clientMap, int startIndex, int length)throws InvokeException{
		try{
			// This list and the count at 104 are meant for paging the same result set. Keep the
			// filter arguments and the final boolean in step between them so page numbers agree
			// with the total.
			return new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryListResults(status,partNumber,partType,partDesc,buyerCode,null, false,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}
	public int getPartWithExcessiveInventoryListResultsCount(String status, String partNumber, String partType, String partDesc,String buyerCode, Map clientMap) throws InvokeException{
		try{
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryListResultsCount(status, partNumber, partType, partDesc,buyerCode,clientMap,false);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(String pnExp, String paExp, int startIndex, int length)throws InvokeException{
		try{
			// The two booleans here are false, true. The tool variant at 144 passes them as true,
			// false, so swapping them changes which kind of item is listed.
			return new WareHouseInventoryDao(getBB2Account()).findPartWithWipQtyListResults(pnExp,paExp,false,true,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getPartWithWipQtyListResultsCount(String pnExp, String paExp)throws InvokeException{
		try{
			// The boolean must match the first boolean passed by findPartWithWipQtyListResults
			// (false), or the count will not describe the listed rows.
			return new WareHouseInventoryDao(getBB2Account()).getPartWithWipQtyListResultsCount(pnExp,paExp,false);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String pnExp,String paExp, int startIndex, int length)throws InvokeException{
		try{
			// This overload leaves status, description, buyer code and the client map as null and
			// filters only on the two expressions. It uses the same DAO method as the fuller
			// overload, with false for parts.
			return new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryListResults(null,pnExp,paExp,null,null, null, false,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getPartWithExcessiveInventoryListResultsCount(String pnExp,String paExp)throws InvokeException{
		try{
			// The null arguments and the false flag mirror the list call at 128, so the count
			// covers exactly the rows that call can page through.
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryListResultsCount(null,pnExp,paExp,null,null,null, false);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<PartWithWipQtyListResult> findToolWithWipQtyListResults(String pnExp, String paExp, int startIndex, int length)throws InvokeException{
		try{
			// Tools reuse the part query with the two flags reversed (true, false) compared with
			// the part list at 112.
			return new WareHouseInventoryDao(getBB2Account()).findPartWithWipQtyListResults(pnExp,paExp,true,false,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getToolWithWipQtyListResultsCount(String pnExp, String paExp)throws InvokeException{
		try{
			// true selects tools here, matching the first flag of findToolWithWipQtyListResults.
			return new WareHouseInventoryDao(getBB2Account()).getPartWithWipQtyListResultsCount(pnExp,paExp,true);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<PartWithExcessiveInventoryListResult> findToolWithExcessiveInventoryListResults(String pnExp, String paExp, int startIndex, int length)throws InvokeException{
		try{
			// This is the same excessive-inventory query as for parts, with the final flag set to
			// true for tools.
			return new WareHouseInventoryDao(getBB2Account()).findPartWithExcessiveInventoryListResults(null,pnExp,paExp,null,null, null, true,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getToolWithExcessiveInventoryListResultsCount(String pnExp, String paExp)throws InvokeException{
		try{
			// The final true must stay in step with the list call at 160 so tool paging totals
			// line up.
			return new WareHouseInventoryDao(getBB2Account()).getPartWithExcessiveInventoryListResultsCount(null,pnExp,paExp,null,null,null,true);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	/**
	 * Find the log inventory records of the part in one month.
	 */
	public Collection<LogInventoryListResult> findLogInventoryByPart(BB2Part part, int startIndex, int length)throws InvokeException{
		try{
			// The DAO method limits results to one month, so a part with older log entries only
			// can return an empty page.
			return new LogInventoryDao(getBB2Account()).findLogInventoryByPartInOneMonth(part,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}
	/**
	 * Count the log inventory records of the part in one month.
	 */
	public int getLogInventoryCountByPart(BB2Part part)throws InvokeException{
		try{
			// This counts under the same one-month window as findLogInventoryByPart. Use the two
			// together for paging.
			return new LogInventoryDao(getBB2Account()).getLogInventoryCountByPartInOneMonth(part);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

  public Collection<LogInventoryListResult> findLogInventoryByPartLike(String partNumberLike, String partType, String partFrom,  String operator, String location, Date startDate, Date endDate, boolean listOtherLocationsForSamePart, int startIndex, int length)throws InvokeException{
		try{
		return new LogInventoryDao(getBB2Account()).findLogInventoryByPartLike(partNumberLike,partType,partFrom,operator,location,startDate,endDate,listOtherLocationsForSamePart,startIndex,length);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getLogInventoryCountByPartLike(String partNumberLike, String partType, String partFrom,String operator,String location, Date startDate, Date endDate, boolean islistOtherLocations)throws InvokeException{
		try{
			// Pass the same islistOtherLocations value used for the list call, or the count and
			// the pages will diverge.
			return new LogInventoryDao(getBB2Account()).getLogInventoryCountByPartLike(partNumberLike,partType,partFrom,operator,location,startDate,endDate,islistOtherLocations);

		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}


	/**
	 * Find log inventory records for partNumberLike
	 * @param partNumberLike
	 * @param startIndex
	 * @param length
	 * @return Collection for the log inventory records
	 */
	public Collection<LogInventoryListResult> findLogInventorySimpleByPartLike(String partNumberLike, String partType,String partFrom, Date startDate, Date endDate, int startIndex, int length)
	throws InvokeException{
		try{
			// The executer returns an untyped result that is cast here. A result of a different
			// element type would fail only when its elements are read.
			return (Collection<LogInventoryListResult>) new FindLogInventorySimpleExecute(partNumberLike, partType, partFrom,startDate,endDate,startIndex, length,getBB2Account()).execute();
		}catch(BizException ex){
			throw new InvokeException(ex);
		}
	}
	/**
	 * Count the log inventory records for the partNumberLike
	 * @param partNumberLike
	 * @return
	 */
	public int getLogInventoryCountSimpleByPartLike(String partNumberLike,String partType, String partFrom, Date startDate, Date endDate)
	throws InvokeException{
		try{
			// The count runs straight on the DAO with operator and location as null, matching the
			// simple finder, which takes neither filter.
			return new LogInventoryDao(getBB2Account()).getLogInventoryCountByPartLike(partNumberLike, partType,partFrom, null,null, startDate, endDate);
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public LogInventoryVO addLogInventory(LogInventoryVO logInventoryVO)throws InvokeException{
		try{
			// The returned VO comes from the DAO. Use it rather than the argument when later steps
			// need values set on insert.
			return new LogInventoryDao(getBB2Account()).addLogInventory(logInventoryVO);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public void deleteLogInventory(LogInventoryVO logInventoryVO)throws InvokeException{
		try{
			// Delete and update take the whole VO. Which fields identify the row is decided by
			// LogInventoryDao.
			new LogInventoryDao(getBB2Account()).deleteLogInventory(logInventoryVO);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public void updateLogInventory(LogInventoryVO logInventoryVO) throws InvokeException {
		try{
			new LogInventoryDao(getBB2Account()).updateLogInventory(logInventoryVO);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public int getAllLogInventoryCount() throws InvokeException {
		try{
			return new LogInventoryDao(getBB2Account()).getAllLogInventoryCount();
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<LogInventoryListResult> findAllLogInventory(int startIndex, int length) throws InvokeException {
		try{
			return new LogInventoryDao(getBB2Account()).findAllLogInventory(startIndex,length);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public LogInventoryVO getLogInventoryByPk(Long logItemNumber) throws InvokeException {
		try{
			// The lookup uses the log item number as primary key. What comes back for a key with
			// no row is decided by the DAO.
			return new LogInventoryDao(getBB2Account()).getLogInventoryByPk(logItemNumber);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}


	/**
	 * Get the Pick List result for a Bill of Material for a specified quantity.
	 *
	 * @param billPK
	 * @param quantity
	 * @return
	 * @throws InvokeException
	 */
	public BomPickListResult getBomPickList(BillPK billPK, BigDecimal quantity) throws InvokeException {
		try{

		// The quantity is passed through unchanged. Scaling the component quantities is left to
		// BillDao.
		return new BillDao(getBB2Account()).getBomPickList(billPK, quantity);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	/**
	 * Get the Pick List result for a Tool List for a specified quantity.
	 *
	 * @param billPK
	 * @param quantity
	 * @return
	 * @throws InvokeException
	 */
	public BomPickListResult getToolListsPickList(BillPK billPK, BigDecimal quantity) throws InvokeException {
		try{

		// Tool lists share the BOM pick list result type and key type. Only the DAO differs from
		// getBomPickList.
		return new ToolListDao(getBB2Account()).getToolPickList(billPK, quantity);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK workOrderItemPk, BigDecimal qty,String locationPrefix)throws InvokeException{
		try{

		// The true flag is passed to the DAO for the single-item pick list. The merged variant at
		// 337 has no such argument.
		return new WorkOrderDao(getBB2Account()).getWoItemPickListResult(workOrderItemPk,qty,true,locationPrefix);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

 	public WoItemPickListResult getMergerWoItemPickListResult(WorkOrderItemPK workOrderItemPk, BigDecimal qty,String locationPrefix)throws InvokeException{
		try{

		return new WorkOrderDao(getBB2Account()).getMergerWoItemPickListResult(workOrderItemPk,qty,locationPrefix);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public WoTotalPickListResult getWoTotalPickListResult(String woNumber, BigDecimal qty,String locationPrefix)throws InvokeException{
		try{
		// The total pick list is keyed by work order number alone, with the fixed flag true and
		// the location prefix.
		return new WorkOrderDao(getBB2Account()).getWoTotalPickListResult(woNumber, true,locationPrefix);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

		public WoTotalPickListResult getMergerWoTotalPickListResult(String woNumber, BigDecimal qty,String locationPrefix)throws InvokeException{
		try{
		// The merged total uses the same flag and prefix as the plain total at 345. Only the DAO
		// method differs.
		return new WorkOrderDao(getBB2Account()).getMergerWoTotalPickListResult(woNumber, true,locationPrefix);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(String vendorId) throws InvokeException{
		try{
		return new WorkOrderDao(getBB2Account()).findWoItemPickListResultsByVendorId(vendorId);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

		public Collection<WoItemPickListResult> findWoItemPickListResultsByDate(String dateType,Date startDate, Date endDate, String partNumberLike, String partType, String vendorId)throws InvokeException{
		try{
			return new WorkOrderDao(getBB2Account()).findWoItemPickListResultsByDate(dateType,startDate,endDate,partNumberLike,partType,vendorId);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	public SoPickListResult getSoPickListResult(String soNumber) throws InvokeException{
		try{
		return new SalesOrderDao(getBB2Account()).getSoPickListResult(soNumber);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}
	}


	public RefdocVO addRefdocTwo(ShipperItemPK shipItemPK, String orderNumber, String itemNumber) throws InvokeException {
		try{
			// The reference document key is the shipper number and shipper item number followed by
			// the order number and item number. A null shipItemPK throws NullPointerException
			// before the executer runs.
			return (RefdocVO)new AddRefdocExecuter(new BB2RefdocPK(shipItemPK.getShipperNumber(),shipItemPK.getShipperItemNumber(),orderNumber,itemNumber),getBB2Account()).execute();
		}catch (BizException ex){
			throw new InvokeException(ex);
		}
	}
	public RefdocVO addRefdocTwo(ReceiverItemPK receItemPK, String orderNumber, String itemNumber) throws InvokeException {
		try{
			// The receiver overload builds the key in the same four-part order, with the receiver
			// number and item in the first two places.
			return (RefdocVO)new AddRefdocExecuter(new BB2RefdocPK(receItemPK.getReceiverNumber(),receItemPK.getReceiverItemNumber(),orderNumber,itemNumber),getBB2Account()).execute();
		}catch (BizException ex){
			throw new InvokeException(ex);
		}
	}

	public RefdocVO updateRefdocTwo(RefdocVO refdocVO) throws InvokeException {
		try{
			// The VO is turned into a persistence object through the PVFactory singleton, then
			// cast to Refdoc. The cast fails if the factory returns another type for this VO.
			return (RefdocVO)new UpdateRefdocExecuter((Refdoc)PVFactory.getInstance().getPO(refdocVO),getBB2Account()).execute();
	    }catch (BizException ex){
			throw new InvokeException(ex);
		}
	}

	public void deleteRefdocTwo(BB2RefdocPK refDocPk) throws InvokeException {
		try{
			// Deletion goes straight to RefDocDao with the key, without the executer layer used by
			// add and update.
			new RefDocDao(getBB2Account()).deleteRefdoc(refDocPk);
		}catch (DBAccessException ex){
			throw new InvokeException(ex);
		}

	}

	public Collection<PackingBoxSalesOrderItemResult> findPackingBoxSalesOrderItemResults(String soNumber) throws InvokeException {
		try{
			// The executer result is cast to the packing box item type, unchecked, as at 223.
			return (Collection<PackingBoxSalesOrderItemResult>) new ListPackingBoxSalesOrderItemExecuter(soNumber,getBB2Account()).execute();
	    }catch (BizException ex){
			throw new InvokeException(ex);
		}
	}

	/**
	 * get the stuff on Hand
	 */
	public Collection<PartOnhandVO> findPartOnHandByLocation(String location) throws InvokeException {
    try {
      return new WareHouseInventoryDao(getBB2Account()).findPartOnHandByLocation(location);
    }
    catch (DBAccessException ex) {
      throw new InvokeException(ex);
    }
  }


	public Collection<PartOnhandResult> findPartOnhandResultsByLocate(String location,String partNumberLike,String partType,String partFrom,boolean listZeroOnhandParts,boolean listOtherLocationsForSamePart,int startIndex, int length) throws InvokeException {
       try {
      	 // listZeroOnhandParts and listOtherLocationsForSamePart are passed through unchanged. Use
      	 // the same values for the total at 448 and the count at 468.
      	 return new WareHouseInventoryDao(getBB2Account()).findPartOnhandResultsByLocate(location, partNumberLike, partType, partFrom,listZeroOnhandParts,listOtherLocationsForSamePart,startIndex,length);
       }
       catch (DBAccessException ex) {
	       throw new InvokeException(ex);
       }
     }

     public PartOnhandResult findPartOnhandTotalResultsByLocate(String locate,String partNumberLike,String partType,String partFrom,boolean listZeroOnhandParts) throws InvokeException {
      try {
        return new WareHouseInventoryDao(getBB2Account()).findPartOnhandTotalResultsByLocate(locate,partNumberLike,partType,partFrom,listZeroOnhandParts);
      }
      catch (DBAccessException ex) {
        throw new InvokeException(ex);
      }
    }
     /**
    * Get the count of the results for findPartOnhandResultsByLocate
    * @param location
    * @param partNumberLike
    * @param partType
    * @param partFrom
    * @param listZeroOnhandParts
    * @return the count of the result defined by the parameters.
    * @throws InvokeException
    */
    public int getPartOnhandResultsCountByLocate(String location, String partNumberLike,
                                                 String partType, String partFrom,
                                                 boolean listZeroOnhandParts) throws InvokeException {
      try {
        // The count has no listOtherLocationsForSamePart argument, so it can differ from the
        // number of rows listed when that flag is true.
        return new WareHouseInventoryDao(getBB2Account()).getPartOnhandResultsCountByLocate(location, partNumberLike,
            partType, partFrom, listZeroOnhandParts);
      }
      catch (DBAccessException ex) {
        throw new InvokeException(ex);
      }
    }

	  public Collection<PartOnhandResult> findNegativePartOnhandResults(String pn1, String pn2,String pnType,
	                                                                    boolean listOtherLocationsForSamePart,
	                                                                    int startIndex, int length) throws InvokeException {
      try {
        // pn1 and pn2 are passed to the DAO in this order. Keep the same order in the count call
        // at 491.
        return new WareHouseInventoryDao(getBB2Account()).findNegativePartOnhandResults(pn1, pn2,
            pnType, listOtherLocationsForSamePart,
            startIndex, length);
      }
      catch (DBAccessException ex) {
         throw new InvokeException(ex);
      }
	  }

    public int getNegativePartOnhandResultsCount(String pn1, String pn2, String pnType) throws InvokeException {
      try {
        return new WareHouseInventoryDao(getBB2Account()).getNegativePartOnhandResultsCount(pn1, pn2,
            pnType);
      }
      catch (DBAccessException ex) {
     	  throw new InvokeException(ex);
      }
    }

    public Collection<InventoryListResult> findInventoryListResultOnlyWithMinQty(String productCode, String commodityCode, boolean isExclude,Map moreParameters, int startIndex, int length)    throws InvokeException{
		try {
		  // moreParameters is passed as a raw Map. Its keys are read by the DAO, so list and count
		  // should get the same map.
		  return new WareHouseInventoryDao(getBB2Account()).findInventoryListResultOnlyWithMinQty(productCode,commodityCode,isExclude,moreParameters,startIndex,length);
		}
		catch (DBAccessException ex) {
    	  throw new InvokeException(ex);
		}
	}

	public int getInventoryListResultCountOnlyWithMinQty(String productCode, String commodityCode,boolean isExclude,Map moreParameters) throws InvokeException{
		try {
		  return new WareHouseInventoryDao(getBB2Account()).getInventoryListResultCountOnlyWithMinQty(productCode,commodityCode,isExclude,moreParameters);
		}
		catch (DBAccessException ex) {
	 	  throw new InvokeException(ex);
		}
	}

	public Collection<InventoryListResult> findInventoryListResultGTMaxQty(String productCode,String commodityCode, int startIndex, int length) throws InvokeException {
		try {
		  return new WareHouseInventoryDao(getBB2Account()).findInventoryListResultGTMaxQty(productCode,commodityCode,startIndex,length);
		}
		catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

}
