package bb.gui.server;

import bb.common.AddPhysicalInventoryAgent;
import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.BB2PartMrpResult;
import bb.common.BB2PartTotalInQADetailResult;
import bb.common.BB2PartTotalInSipDetailResult;
import bb.common.BB2PartTotalInSitDetailResult;
import bb.common.BB2PartTotalInWipDetailResult;
import bb.common.BB2PartTotalOndemandDetailResult;
import bb.common.BB2PartTotalOnhandDetailResult;
import bb.common.BB2PartTotalOnloanDetailResult;
import bb.common.BB2PartTotalOnorderDetailResult;
import bb.common.InventoryListResult;
import bb.common.InventoryMonthReport;
import bb.common.InventoryNotUsedInMonthsResult;
import bb.common.InventoryNotUsedTotal;
import bb.common.InventoryTotalResult;
import bb.common.MfrMpnListResult;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartWithoutLocateResult;
import bb.common.PhysicalInventoryListResult;
import bb.common.PhysicalInventoryPK;
import bb.common.PhysicalInventoryStatusVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.RtvShipperVO;
import bb.common.SalesOrderItemPK;
import bb.common.StockTransactionAdjustmentResult;
import bb.common.StockTransactionPOReceiverResult;
import bb.common.StockTransactionPartInfoResult;
import bb.common.StockTransactionSOShipperResult;
import bb.common.StockTransactionWOReceiverResult;
import bb.common.StockTransactionWOShipperResult;
import bb.common.VendorPartPK;
import bb.common.VendorPartVO;
import bb.common.box.WarehouseBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Client-side implementation of WarehouseBox. Each method packs its arguments into an Object array
 * and hands it to the inherited invoke, getObject, addObject and similar helpers, then casts the
 * reply to the declared return type. Each method adds no logic of its own, so a reply of the wrong
 * runtime type fails here as a ClassCastException, not as a ServerActionException.
 */
public class WarehouseServerActionManager extends AbstractServerActionManager implements
		WarehouseBox {

	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(int months) throws ServerActionException {
		// Primitive arguments are boxed because invoke takes an Object array. A month count of
		// zero or less is sent as is, and what it selects is left to the invoke target.
		return (InventoryNotUsedTotal)invoke(new Object[]{new Integer(months)});
	}

	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(int months, boolean showZeroOnhandItems, int firstIndex, int maxlength) throws ServerActionException {
		// firstIndex and maxLength page the result. The matching count method takes the same
		// filters without them, so a caller can size the page range; for example, a count of 45
		// and a maxLength of 20 gives three pages.
		return (List<InventoryNotUsedInMonthsResult>)invoke(new Object[]{new Integer(months), new Boolean(showZeroOnhandItems), new Integer(firstIndex), new Integer(maxlength)});
	}
	
	public int getInventoryNotUsedInMonthsResultsCount(int months, boolean showZeroOnhandItems) throws ServerActionException {
		// Unboxing the Integer reply throws NullPointerException if invoke returns null, and the
		// same applies to every int and boolean return in this class.
		return ((Integer)invoke(new Object[]{new Integer(months), new Boolean(showZeroOnhandItems)}));
	}
	
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(Date fromDate) throws ServerActionException {
		// This overload shares its name with the int version above, so the parameter types are
		// passed explicitly. Without the Class array the two getInventoryNotUsedCostInMonths
		// methods could not be told apart by argument count alone.
		return (InventoryNotUsedTotal)invoke(new Object[]{fromDate}, new Class[] {Date.class});
	}

	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(Date fromDate, boolean showZeroOnhandItems, int firstIndex, int maxLength) throws ServerActionException {
		// The Class array lists Boolean and Integer wrappers here, while the stock transaction
		// finders below list int.class. Each array has to match the parameter types the call is
		// resolved against, so copying one array into another method can change which method is
		// matched.
		return (Collection<InventoryNotUsedInMonthsResult>)invoke(new Object[]{fromDate, new Boolean(showZeroOnhandItems), new Integer(firstIndex), new Integer(maxLength)}, 
																																		new Class[] {Date.class, Boolean.class, Integer.class, Integer.class});
	}

	public int getInventoryNotUsedInMonthsResultsCount(Date fromDate, boolean showZeroOnhandItems) throws ServerActionException {
		return ((Integer)invoke(new Object[]{fromDate, new Boolean(showZeroOnhandItems)}, new Class[] {Date.class, Boolean.class}));
	}
	
	public Collection<StockTransactionPOReceiverResult> findStockTransactionPOReceiverResults(Date from, Date to,String pnLike,String pnType,
			int firstIndex, int maxLength) throws ServerActionException {
		// Primitive int.class entries are given for firstIndex and maxLength even though the
		// values travel boxed as Integer. If these entries were changed to Integer.class, the
		// lookup would be asking for a different signature.
		return (Collection<StockTransactionPOReceiverResult>)invoke(new Object[]{from, to,pnLike,pnType,new Integer(firstIndex),new Integer(maxLength)},
				new Class[] {Date.class, Date.class, String.class, String.class,int.class,int.class});
	}

	public int getStockTransactionPOReceiverResultsCount(Date from, Date to,String pnLike,String pnType) throws ServerActionException {
		return ((Integer)invoke(new Object[] {from, to,pnLike,pnType}, new Class[] {Date.class, Date.class, String.class, String.class}));
	}
	
	public Collection<StockTransactionWOReceiverResult> findStockTransactionWOReceiverResults(Date from, Date to,String pnLike,String pnType,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<StockTransactionWOReceiverResult>)invoke(new Object[]{from, to,pnLike,pnType,new Integer(firstIndex),new Integer(maxLength)},
				new Class[] {Date.class, Date.class, String.class, String.class,int.class,int.class});
	}

	public int getStockTransactionWOReceiverResultsCount(Date from, Date to,String pnLike,String pnType) throws ServerActionException {
		return ((Integer)invoke(new Object[] {from, to,pnLike,pnType}, new Class[] {Date.class, Date.class, String.class, String.class}));
	}

	public Collection<StockTransactionSOShipperResult> findStockTransactionSOShipperResults(Date from, Date to,String pnLike,String pnType,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<StockTransactionSOShipperResult>)invoke(new Object[]{from, to,pnLike,pnType,new Integer(firstIndex),new Integer(maxLength)},
				new Class[] {Date.class, Date.class, String.class, String.class,int.class,int.class});
	}

	public int getStockTransactionSOShipperResultsCount(Date from, Date to,String pnLike,String pnType) throws ServerActionException {
		return ((Integer)invoke(new Object[] {from, to,pnLike,pnType}, new Class[] {Date.class, Date.class, String.class, String.class}));
	}
	
	public Collection<StockTransactionWOShipperResult> findStockTransactionWOShipperResults(Date from, Date to,String pnLike,String pnType,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<StockTransactionWOShipperResult>)invoke(new Object[]{from, to,pnLike,pnType,new Integer(firstIndex),new Integer(maxLength)},
				new Class[] {Date.class, Date.class, String.class, String.class,int.class,int.class});
	}

	public int getStockTransactionWOShipperResultsCount(Date from, Date to,String pnLike,String pnType) throws ServerActionException {
		return ((Integer)invoke(new Object[] {from, to,pnLike,pnType}, new Class[] {Date.class, Date.class, String.class, String.class}));
	}
	
	public Collection<StockTransactionAdjustmentResult> findStockTransactionAdjustmentResults(Date from, Date to,String pnLike,String pnType,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<StockTransactionAdjustmentResult>)invoke(new Object[]{from, to,pnLike,pnType,new Integer(firstIndex),new Integer(maxLength)},
				new Class[] {Date.class, Date.class, String.class, String.class,int.class,int.class});
	}
	
	public int getStockTransactionAdjustmentResultsCount(Date from, Date to,String pnLike,String pnType) throws ServerActionException {
		return ((Integer)invoke(new Object[] {from, to,pnLike,pnType}, new Class[] {Date.class, Date.class, String.class, String.class}));
	}
	
	public StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(PartPK pk) throws ServerActionException {
		return (StockTransactionPartInfoResult)getObject(pk); 
	}
	
	public InventoryTotalResult getInventoryTotalResult() throws ServerActionException {
		return (InventoryTotalResult)invoke(new Object[]{});
	}

	public BB2PartTotalOnhandDetailResult getTotalOnhandDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalOnhandDetailResult)getObject(part);
	}

	public BB2PartTotalOnorderDetailResult getTotalOnorderDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalOnorderDetailResult)getObject(part);
	}

	public BB2PartTotalOndemandDetailResult getTotalOndemandDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalOndemandDetailResult)getObject(part);
	}
	
  /**
   * Returns the on-demand detail type, so usage details are read through the same result class as
   * getTotalOndemandDetail.
   */
  public BB2PartTotalOndemandDetailResult getTotalUsageDetail(BB2Part part,boolean isYr) throws ServerActionException {
		// This is the only usage lookup with an explicit boolean.class, so the primitive flag
		// signature is the one matched. The reply has the same type as the on-demand detail.
		return (BB2PartTotalOndemandDetailResult)invoke(new Object[] {part,new Boolean(isYr)},new Class[] {BB2Part.class,boolean.class});
  }

	public BB2PartTotalInQADetailResult getTotalInQAResult(BB2Part part) throws ServerActionException {
		return (BB2PartTotalInQADetailResult)invoke(new Object[] {part});
	}

	public BB2PartTotalInWipDetailResult getTotalInWipDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalInWipDetailResult)getObject(part);
	}

	public BB2PartTotalInSipDetailResult getTotalInSipDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalInSipDetailResult)getObject(part);
	}

	public BB2PartTotalInSitDetailResult getTotalInSitDetail(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalInSitDetailResult)getObject(part);
	}

	public BB2PartTotalOnloanDetailResult getTotalOnLoanResult(BB2Part part)
			throws ServerActionException {
		return (BB2PartTotalOnloanDetailResult)getObject(part);
	}
	
	/**
	 * The audit methods return nothing. Any effect is on the server side, and a failure is seen
	 * only as a ServerActionException.
	 */
	public void auditOnDemand(BB2Part part) throws ServerActionException {
		invoke(new Object[] {part});
	}

	public void auditOnOrder(BB2Part part) throws ServerActionException {
		invoke(new Object[] {part});
	}

	public void auditInWip(BB2Part part) throws ServerActionException {
		invoke(new Object[] {part});
	}
	
	public void auditUsage(BB2Part part) throws ServerActionException {
		invoke(new Object[] {part},new Class[]{BB2Part.class});	
	}

	public void auditInSTO(BB2Part part) throws ServerActionException {
		invoke(new Object[] {part},new Class[]{BB2Part.class});
	}

	public BB2PartMrpResult getMrpResult(BB2Part part)
			throws ServerActionException {
		return (BB2PartMrpResult)getObject(part);
	}
	
	public Integer getNextPhysicalWorkSheetNumber() throws ServerActionException {
		return (Integer)invoke(new Object[]{});
	}
	
	/**
	 * The seven values must stay in this order (sheet number, description, orderBy, then the four
	 * flags), because they are matched by position with no Class array.
	 */
	public int takeInitPhysicalInventory(int workSheetNumber,String description,String orderBy,
		boolean zerolocation, boolean zeroPhysicalCount, boolean backflush, boolean onlyBackflushLocation) throws ServerActionException{
		return ((Integer)invoke(new Object[]{new Integer(workSheetNumber),description,orderBy,new Boolean(zerolocation),new Boolean(zeroPhysicalCount),new Boolean(backflush),new Boolean(onlyBackflushLocation)}));
	}
	
	public PhysicalInventoryPK addPhysicalInventory(AddPhysicalInventoryAgent agent)  throws ServerActionException {
		return (PhysicalInventoryPK)addObject(agent);
	}
	
	public int getPhysicalWorkSheetTotalPagesNumber(int workSheetNumber) throws ServerActionException {
		return (Integer)invoke(new Object[]{new Integer(workSheetNumber)});
	}
	
	/**
	 * The raw ArrayList is passed through untyped. Whatever element type the server expects is not
	 * checked here.
	 */
	public Collection<PhysicalInventoryPK> updatePhysicalInventory(ArrayList list) throws ServerActionException {
		return (Collection<PhysicalInventoryPK>)invoke(new Object[]{list});
	}
	
	public int commitPhysicalInventory(int worksheetNumber,int pageNumber) throws ServerActionException {
		return (Integer)invoke(new Object[]{new Integer(worksheetNumber),new Integer(pageNumber)});
	}
	
	public Collection<PhysicalInventoryStatusVO> findPhysicalWorkSheetListResults(int firstIndex,int maxLength) throws ServerActionException {
		// findAllObjects and getAllCount take no filter, so the work sheet list and its count
		// always cover the same unfiltered set.
		return (Collection)findAllObjects(firstIndex,maxLength);
	}
	
	public int getPhysicalWorkSheetListResultsCount() throws ServerActionException 
	{
		return getAllCount();
	}
	
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(int worksheetNumber,int pageNubmer,int firstIndex,int maxLength) throws ServerActionException 
	{
		// This method and findPhysicalInventoryListResultsWithAvgCost send identical restriction
		// arguments. Which query runs depends on the calling method, not on the arguments.
		return (ArrayList)findObjectsWithRestriction(new Integer(worksheetNumber),new Integer(pageNubmer),firstIndex,maxLength);
	}
	
	public int getPhysicalInventoryListResultsCount(int worksheetNumber,int pageNubmer) throws ServerActionException 
	{
		// The count must receive the same worksheet and page restriction as the finder it pairs
		// with, or the page totals will not match the rows.
		return getObjectsCountByRestriction(new Integer(worksheetNumber),new Integer(pageNubmer));
	}
	
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsWithAvgCost(int worksheetNumber,int pageNubmer,int firstIndex,int maxLength) throws ServerActionException 
	{
		return (Collection)findObjectsWithRestriction(new Integer(worksheetNumber),new Integer(pageNubmer),firstIndex,maxLength);
	}
	
	public int getPhysicalInventoryListResultsWithAvgCostCount(int worksheetNumber,int pageNubmer) throws ServerActionException 
	{
		return getObjectsCountByRestriction(new Integer(worksheetNumber),new Integer(pageNubmer));
	}
	
	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(int worksheetNumber,int firstIndex,int maxLength) throws ServerActionException 
	{
		// The one-restriction overload covers every page of a work sheet, while the two-int
		// version above narrows it to one page.
		return (Collection)findObjectsWithRestriction(new Integer(worksheetNumber),firstIndex,maxLength);
	}
	
	public int getPhysicalInventoryListResultsCount(int worksheetNumber) throws ServerActionException 
	{
		return getObjectsCountByRestriction(new Integer(worksheetNumber));
	}
	
	public Collection<PhysicalInventoryListResult> findCommitPhysicalInventoryListResults(int workSheetNumber,boolean showUnCommittedOnly,
																	int firstIndex,int maxLength) throws ServerActionException
	{
		// The Boolean restriction is told apart from the page-number overload only by its boxed
		// type, so it must stay a Boolean and not an Integer.
		return (Collection)findObjectsWithRestriction(new Integer(workSheetNumber),new Boolean(showUnCommittedOnly),firstIndex,maxLength);
	}
	
	public int getCommitPhysicalInventoryListResultsCount(int workSheetNumber,boolean showUnCommittedOnly)  throws ServerActionException
	{
		return getObjectsCountByRestriction(new Integer(workSheetNumber),new Boolean(showUnCommittedOnly));
	}
	
	public boolean isPhysicalWorkSheetExist(int worksheetNumber) throws ServerActionException 
	{
		return ((Boolean)invoke(new Object[]{new Integer(worksheetNumber)}));
	}
	
	public boolean isPhysicalWorkSheetPageExist(int worksheetNumber,int pageNumber) throws ServerActionException 
	{
		return ((Boolean)invoke(new Object[]{new Integer(worksheetNumber),new Integer(pageNumber)}));
	}

	public Collection<MfrMpnListResult> getMfrMpnListResultsFor(PurchaseOrderItemPK itemPk) throws ServerActionException {
		return (Collection<MfrMpnListResult>)invoke(new Object[] {itemPk});
	}

	public Collection<MfrMpnListResult> getMfrMpnListResultsFor(SalesOrderItemPK itemPk) throws ServerActionException {
		return (Collection<MfrMpnListResult>)invoke(new Object[] {itemPk});
	}

	public Collection<PartPK> auditLastInventoryDate(String pnLike,String paType,Date start)throws ServerActionException 
	{
		// An explicit Class array keeps the Date parameter typed even when start is null, which an
		// argument-based lookup could not infer.
		return (Collection)invoke(new Object[]{pnLike,paType,start},new Class[]{String.class,String.class,Date.class});
	}
	
	public Collection<BB2PartInventoryResult> findBB2PartInventoryResults(HashSet bb2Parts) throws ServerActionException {
		// The HashSet is passed as the getObject key, so duplicate parts collapse to one before
		// the call. The reply is cast to List.
		return (List<BB2PartInventoryResult>)getObject(bb2Parts);
	}
	
	public RtvShipperVO getRtvShipperById(String rtvShipperNumber) throws ServerActionException {
		return (RtvShipperVO)getObject(rtvShipperNumber);
	}

	public Collection<PartOnhandVO> findPartOnhandIsZeroByPart(PartPK pk,int firstIndex,int maxLength) throws ServerActionException
	{
		return (List<PartOnhandVO>)invoke(new Object[]{pk,new Integer(firstIndex),new Integer(maxLength)});
	}
	
	public int getPartOnhandIsZeroByPartCount(PartPK pk) throws ServerActionException 
	{
		return ((Integer)invoke(new Object[]{pk}));
	}
	
	public Collection<PartWithoutLocateResult> findPartWithoutLocationList(PartPK pk, int firstIndex, int maxLength ) throws ServerActionException 
	{
		return (List)invoke( new Object [] { pk, new Integer( firstIndex ), new Integer( maxLength ) } );
	}
	
	public Collection<PartWithoutLocateResult> findPartWithOnHandList(boolean isChecked,String partNumber,String partType, int firstIndex, int maxLength )
		throws ServerActionException{
		return (List)invoke( new Object [] { new Boolean(isChecked),partNumber,partType, new Integer( firstIndex ), new Integer( maxLength )}
		,new Class[]{Boolean.class,String.class,String.class, int.class, int.class} );
	}

	public int getPartWithoutLocationCount( PartPK pk ) throws ServerActionException {
		return ( (Integer)invoke( new Object [] { pk } ) ).intValue();
	}
	
	public int getPartWithOnHandCount(boolean isChecked,String partNumber, String partType ) throws ServerActionException {
		// Boolean.class is used here while the finder uses int.class for the paging values,
		// matching each call's own expected signature.
		return ( (Integer)invoke( new Object [] { new Boolean(isChecked),partNumber,partType },new Class[]{Boolean.class,String.class,String.class}) ).intValue();
	}

	public BigDecimal[] getTransferOrderInventoryAmount(Date[] dates) throws ServerActionException {
		// The reply is an array with one amount per requested date, in whatever order the server
		// returns.
		return (BigDecimal[])(BigDecimal[]) invoke( new Object[] {dates} );
	}

	public Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date bDate, Date eDate, String partNumberLike, String partTypeLike ) throws ServerActionException 
	{
		return (Collection)invoke( new Object [] { bDate, eDate, partNumberLike, partTypeLike } );
	}
	
	public Collection<InventoryMonthReport> findInventoryMonthReport( Date bDate, Date eDate, String partNumberLike, String partTypeLike, int firstIndex, int maxLength ) throws ServerActionException 
	{
		return (List)invoke( new Object [] { bDate, eDate, partNumberLike, partTypeLike, new Integer( firstIndex ), new Integer( maxLength ) } );
	}
	
	public int getInventoryMonthReportCount( Date bDate, Date eDate, String partNumberLike, String partTypeLike ) throws ServerActionException 
	{
		return ( (Integer)invoke( new Object [] { bDate, eDate, partNumberLike, partTypeLike } ) ).intValue();		
	}
	
	public Collection<InventoryListResult> findInventoryListResultOnlyWithMinQty(String productCode,String commodityCode,boolean isExclude,Map moreParameters,int firstIndex,int maxLength)throws ServerActionException
	{
		// moreParameters is a raw Map forwarded untouched. Its keys and values are read only by
		// the invoke target.
		return (Collection)invoke(new Object[]{productCode,commodityCode,new Boolean(isExclude),moreParameters,new Integer( firstIndex ), new Integer( maxLength )}
		,new Class[]{String.class, String.class,Boolean.class, Map.class,int.class, int.class});
	}
	
	public int getInventoryListResultCountOnlyWithMinQty(String productCode,String commodityCode,boolean isExclude,Map moreParameters) throws ServerActionException
	{
		return ( (Integer)invoke( new Object [] { productCode,commodityCode,new Boolean(isExclude),moreParameters },
				new Class[]{String.class, String.class,Boolean.class, Map.class} ) ).intValue();		
	}
	public Collection<InventoryListResult> findInventoryListResultGTMaxQty(String productCode,String commodityCode,int firstIndex,int maxLength)throws ServerActionException
	{
		return (Collection)invoke(new Object[]{productCode,commodityCode,new Integer( firstIndex ), new Integer( maxLength )},
				new Class[]{String.class, String.class,int.class, int.class});
	}
	
	public int getInventoryListResultGTMaxQtyCount(String productCode,String commodityCode)throws ServerActionException
	{
		return ( (Integer)invoke( new Object [] { productCode,commodityCode},new Class[]{String.class, String.class} ) ).intValue();	
	}
	
	public VendorPartVO addVendorPart(VendorPartVO vo) throws ServerActionException {
		return (VendorPartVO)addObject(vo);
	}

	public boolean isVendorPartExistent(VendorPartPK primaryKey) throws ServerActionException {
		return isObjectExistent(primaryKey);
	}

	public VendorPartVO getVendorPart(VendorPartPK pk) throws ServerActionException {
		return (VendorPartVO)getObject(pk);
	}

	public void updateVendorPart(VendorPartVO vo) throws ServerActionException {
		updateObject(vo);
	}

	public void deleteVendorPart(VendorPartPK pk) throws ServerActionException {
		deleteObject(pk);
	}
}
