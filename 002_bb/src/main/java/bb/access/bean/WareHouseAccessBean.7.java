package bb.access.bean;

import bb.access.dao.MrpDao;
import bb.access.dao.PhysicalInventoryDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WareHouseShippingDao;
import bb.biz.war.executer.AuditPartInSTOExecuter;
import bb.biz.war.executer.AuditPartInWipExecuter;
import bb.biz.war.executer.AuditPartOnDemandExecuter;
import bb.biz.war.executer.AuditPartOnOrderExecuter;
import bb.biz.war.executer.AuditPartYrUsageQtrUsageExecuter;
import bb.common.BB2Part;
import bb.common.BB2PartInSipItemResult;
import bb.common.BB2PartMrpResult;
import bb.common.BB2PartTotalInQADetailResult;
import bb.common.BB2PartTotalInSipDetailResult;
import bb.common.BB2PartTotalInSitDetailResult;
import bb.common.BB2PartTotalInWipDetailResult;
import bb.common.BB2PartTotalOndemandDetailResult;
import bb.common.BB2PartTotalOnhandDetailResult;
import bb.common.BB2PartTotalOnloanDetailResult;
import bb.common.BB2PartTotalOnorderDetailResult;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InventoryCycleResult;
import bb.common.InventoryListResult;
import bb.common.InventoryNotUsedInMonthsResult;
import bb.common.InventoryNotUsedTotal;
import bb.common.InventoryTotalCostResult;
import bb.common.InventoryTotalResult;
import bb.common.InvokeException;
import bb.common.PartIssueTotalResult;
import bb.common.PartIssuedListResult;
import bb.common.PartPK;
import bb.common.StockTransactionAdjustmentResult;
import bb.common.StockTransactionPOReceiverResult;
import bb.common.StockTransactionPartInfoResult;
import bb.common.StockTransactionSOShipperResult;
import bb.common.StockTransactionWOReceiverResult;
import bb.common.StockTransactionWOShipperResult;
import bb.common.WorkOrderIssuedOrderListResult;
import bb.common.WorkOrderItemPK;
import bb.common.box.WarehouseBox;
import java.util.Collection;
import java.util.Date;

/**
 * Warehouse access bean. The warehouse methods delegate to the inventory,
 * shipping, MRP and physical inventory data objects, and the audit methods run
 * the audit executers. Failures are wrapped in an invoke exception.
 */
public class WareHouseAccessBean extends BasicBean implements WarehouseBox {

	/**
	 * Gets the count of inventory list results greater than max qty.
	 * 
	 * @param productCode
	 *            the product code
	 * @param commodityCode
	 *            the commodity code
	 * @return the count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryListResultGTMaxQtyCount(final String productCode,
			final String commodityCode) throws InvokeException {
		// Every method builds a fresh DAO from getBB2Account(), so the bean keeps no DAO between
		// calls. Each query runs for whichever account the bean returns at call time.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryListResultGTMaxQtyCount(productCode, commodityCode);
		} catch (final DBAccessException e) {
			// DBAccessException is the only checked failure the DAO call can raise here. It leaves
			// the method as an InvokeException that carries the original as its cause, and no
			// partial result is returned.
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds inventory list results.
	 * 
	 * @param showOnhandPartsOnly
	 *            the show onhand parts only
	 * @param showInWipOnly
	 *            the show in wip only
	 * @param showInSipOnly
	 *            the show in sip only
	 * @param showInQaOnly
	 *            the show in qa only
	 * @param descriptionLike
	 *            the description like
	 * @param pnFrom
	 *            the pn from
	 * @param pnTo
	 *            the pn to
	 * @param includePart
	 *            the include part
	 * @param partType
	 *            the part type
	 * @param partComeFrom
	 *            the part come from
	 * @param comCodeLike
	 *            the com code like
	 * @param languageCode
	 *            the language code
	 * @param modelNumberLike
	 *            the model number like
	 * @param productCode
	 *            the product code
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListResults(
			final boolean showOnhandPartsOnly, final boolean showInWipOnly,
			final boolean showInSipOnly, final boolean showInQaOnly,
			final String descriptionLike, final String pnFrom,
			final String pnTo, final String includePart,
			final String partType, final String partComeFrom,
			final String comCodeLike, final String languageCode,
			final String modelNumberLike, final String productCode,
			final int firstIndex, final int maxLength) throws InvokeException {
		// The find and count methods for the inventory list take the same fourteen filters. Pass
		// identical values to both, or the count will not describe the paged list.
		try {
			// firstIndex and maxLength are handed to the DAO unchanged, so paging and its bounds
			// are decided there.
			return new WareHouseInventoryDao(getBB2Account())
					.findInventoryListResults(showOnhandPartsOnly,
							showInWipOnly, showInSipOnly, showInQaOnly,
							descriptionLike, pnFrom, pnTo, includePart,
							partType, partComeFrom, comCodeLike, languageCode,
							modelNumberLike, productCode, firstIndex,
							maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory list results count.
	 * 
	 * @param showOnhandPartsOnly
	 *            the show onhand parts only
	 * @param showInWipOnly
	 *            the show in wip only
	 * @param showInSipOnly
	 *            the show in sip only
	 * @param showInQaOnly
	 *            the show in qa only
	 * @param descriptionLike
	 *            the description like
	 * @param pnFrom
	 *            the pn from
	 * @param pnTo
	 *            the pn to
	 * @param includePart
	 *            the include part
	 * @param partType
	 *            the part type
	 * @param partComeFrom
	 *            the part come from
	 * @param comCodeLike
	 *            the com code like
	 * @param languageCode
	 *            the language code
	 * @param modelNumberLike
	 *            the model number like
	 * @param productCode
	 *            the product code
	 * @return the inventory list results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryListResultsCount(final boolean showOnhandPartsOnly,
			final boolean showInWipOnly, final boolean showInSipOnly,
			final boolean showInQaOnly, final String descriptionLike,
			final String pnFrom, final String pnTo,
			final String includePart, final String partType,
			final String partComeFrom, final String comCodeLike,
			final String languageCode, final String modelNumberLike,
			final String productCode) throws InvokeException {
		// This count pairs with findInventoryListResults. It takes the same filters without
		// firstIndex and maxLength.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryListResultsCount(showOnhandPartsOnly,
							showInWipOnly, showInSipOnly, showInQaOnly,
							descriptionLike, pnFrom, pnTo, includePart,
							partType, partComeFrom, comCodeLike, languageCode,
							modelNumberLike, productCode);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds inventory list results by commodity code.
	 * 
	 * @param pnLike
	 *            the pn like
	 * @param partType
	 *            the part type
	 * @param comCodeLike
	 *            the com code like
	 * @param buyercode
	 *            the buyercode
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<InventoryListResult> findInventoryListResultsByCommodityCode(
			final String pnLike, final String partType,
			final String comCodeLike, final String buyercode,
			final int firstIndex, final int maxLength) throws InvokeException {
		// A fixed false is passed for the DAO's extra boolean, so callers of this box method can
		// never set it. The count method below passes the same false.
		try {
			// The DAO takes one more argument than this method exposes: the boolean placed between
			// buyercode and firstIndex.
			return new WareHouseInventoryDao(getBB2Account())
					.findInventoryListResultsByCommodityCode(pnLike, partType,
							comCodeLike, buyercode, false, firstIndex,
							maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory list results count by commodity code.
	 * 
	 * @param pnLike
	 *            the pn like
	 * @param partType
	 *            the part type
	 * @param comCodeLike
	 *            the com code like
	 * @param buyercode
	 *            the buyercode
	 * @return the inventory list results count by commodity code
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryListResultsCountByCommodityCode(
			final String pnLike, final String partType,
			final String comCodeLike, final String buyercode)
			throws InvokeException {
		// Keep the fixed false the same as in findInventoryListResultsByCommodityCode. If the two
		// differ, the count will not match the pages that are returned.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryListResultsCountByCommodityCode(pnLike,
							partType, comCodeLike, buyercode, false);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds inventory cycle results.
	 * 
	 * @param select
	 *            the select
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<InventoryCycleResult> findInventoryCycleResults(
			final String select, final int firstIndex, final int maxLength)
			throws InvokeException {
		// The select string goes to the DAO unchanged.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.findInventoryCycleResults(select, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory cycle results count.
	 * 
	 * @param select
	 *            the select
	 * @return the inventory cycle results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryCycleResults(final String select)
			throws InvokeException {
		// Despite its name, this returns the count of inventory cycle results for the same select
		// string used by findInventoryCycleResults.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryCycleResults(select);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the part issue total result.
	 * 
	 * @param from
	 *            the from date
	 * @param to
	 *            the to date
	 * @param id
	 *            the id
	 * @param woNumber
	 *            the wo number
	 * @param woItemNumber
	 *            the wo item number
	 * @param relatedDoc
	 *            the related doc
	 * @param picker
	 *            the picker
	 * @param pnLike
	 *            the pn like
	 * @param paLike
	 *            the pa like
	 * @param orderNumber
	 *            the order number
	 * @param project
	 *            the project
	 * @param branchWarehouses
	 *            the branch warehouses
	 * @return the part issue total result
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public PartIssueTotalResult getPartIssueTotalResult(final Date from,
			final Date to, final String id, final String woNumber,
			final String woItemNumber, final String relatedDoc,
			final String picker, final String pnLike,
			final String paLike, final String orderNumber,
			final String project, final String[] branchWarehouses)
			throws InvokeException {
		// This uses the shipping DAO rather than the inventory DAO. The branchWarehouses array is
		// passed through as given.
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getPartIssueTotalResult(from, to, id, woNumber,
							woItemNumber, relatedDoc, picker, pnLike,
							paLike, orderNumber, project, branchWarehouses);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds part issued by date.
	 * 
	 * @param from
	 *            the from date
	 * @param to
	 *            the to date
	 * @param id
	 *            the id
	 * @param woNumber
	 *            the wo number
	 * @param woItemNumber
	 *            the wo item number
	 * @param relatedDoc
	 *            the related doc
	 * @param picker
	 *            the picker
	 * @param pnLike
	 *            the pn like
	 * @param paLike
	 *            the pa like
	 * @param orderNumber
	 *            the order number
	 * @param project
	 *            the project
	 * @param showCurrentOnhand
	 *            the show current onhand
	 * @param branchWarehouses
	 *            the branch warehouses
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<PartIssuedListResult> findPartIssuedByDate(
			final Date from, final Date to, final String id,
			final String woNumber, final String woItemNumber,
			final String relatedDoc, final String picker,
			final String pnLike, final String paLike,
			final String orderNumber, final String project,
			final boolean showCurrentOnhand, final String[] branchWarehouses,
			final int firstIndex, final int maxLength) throws InvokeException {
		// showCurrentOnhand is taken only by this list method. The total and count methods for the
		// same date range do not take it.
		try {
			return new WareHouseShippingDao(getBB2Account())
					.findPartIssuedByDate(from, to, id, woNumber,
							woItemNumber, relatedDoc, picker, pnLike,
							paLike, orderNumber, project, showCurrentOnhand,
							branchWarehouses, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the part issued count by date.
	 * 
	 * @param from
	 *            the from date
	 * @param to
	 *            the to date
	 * @param id
	 *            the id
	 * @param woNumber
	 *            the wo number
	 * @param woItemNumber
	 *            the wo item number
	 * @param relatedDoc
	 *            the related doc
	 * @param picker
	 *            the picker
	 * @param pnLike
	 *            the pn like
	 * @param paLike
	 *            the pa like
	 * @param orderNumber
	 *            the order number
	 * @param project
	 *            the project
	 * @param branchWarehouses
	 *            the branch warehouses
	 * @return the part issued count by date
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getPartIssuedCountByDate(final Date from,
			final Date to, final String id, final String woNumber,
			final String woItemNumber, final String relatedDoc,
			final String picker, final String pnLike,
			final String paLike, final String orderNumber,
			final String project, final String[] branchWarehouses)
			throws InvokeException {
		// This count pairs with findPartIssuedByDate and uses the same filters, apart from
		// showCurrentOnhand and paging.
		try {
			return new WareHouseShippingDao(getBB2Account())
					.getPartIssuedCountByDate(from, to, id, woNumber,
							woItemNumber, relatedDoc, picker, pnLike,
							paLike, orderNumber, project, branchWarehouses);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds work order issued order list.
	 * 
	 * @param woItemPK
	 *            the wo item pk
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<WorkOrderIssuedOrderListResult> findWorkOrderIssuedOrderList(
			final WorkOrderItemPK woItemPK) throws InvokeException {
		try {
			// The issued order list is looked up by one work order item key.
			return new WareHouseShippingDao(getBB2Account())
					.findWorkOrderIssuedOrderList(woItemPK);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the work order issued order count.
	 * 
	 * @param woItemPK
	 *            the wo item pk
	 * @return the work order issued order count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getWorkOrderIssuedOrderCount(final WorkOrderItemPK woItemPK)
			throws InvokeException {
		try {
			// This count is for the same work order item key as findWorkOrderIssuedOrderList.
			return new WareHouseShippingDao(getBB2Account())
					.getWorkOrderIssuedOrderCount(woItemPK);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory not used cost in months.
	 * 
	 * @param noUsedInMonths
	 *            the no used in months
	 * @return the inventory not used cost in months
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(
			final int noUsedInMonths) throws InvokeException {
		// This overload takes a month count; a later overload takes a last transaction date. Java
		// chooses between them by argument type, int or Date.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryNotUsedCostInMonths(noUsedInMonths);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds inventory not used in months results.
	 * 
	 * @param noUsedInMonths
	 *            the no used in months
	 * @param displayZeroOnhand
	 *            the display zero onhand
	 * @param firstIndex
	 *            the first index
	 * @param maxLenth
	 *            the max lenth
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(
			final int noUsedInMonths, final boolean displayZeroOnhand,
			final int firstIndex, final int maxLenth) throws InvokeException {
		try {
			// The parameter is spelled maxLenth here and is passed to the DAO as the page length.
			return new WareHouseInventoryDao(getBB2Account())
					.findInventoryNotUsedInMonthsResults(noUsedInMonths,
							displayZeroOnhand, firstIndex, maxLenth);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory not used in months results count.
	 * 
	 * @param noUsedInMonths
	 *            the no used in months
	 * @param displayZeroOnhand
	 *            the display zero onhand
	 * @return the inventory not used in months results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryNotUsedInMonthsResultsCount(
			final int noUsedInMonths, final boolean displayZeroOnhand)
			throws InvokeException {
		try {
			// This count pairs with the int-months find method above and uses the same two
			// filters.
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryNotUsedInMonthsResultsCount(noUsedInMonths,
							displayZeroOnhand);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory not used cost in months.
	 * 
	 * @param lastTransactionDate
	 *            the last transaction date
	 * @return the inventory not used cost in months
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(
			final Date lastTransactionDate) throws InvokeException {
		try {
			// This overload filters by last transaction date instead of by a month count.
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryNotUsedCostInMonths(lastTransactionDate);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds inventory not used in months results.
	 * 
	 * @param lastTransactionDate
	 *            the last transaction date
	 * @param displayZeroOnhand
	 *            the display zero onhand
	 * @param firstIndex
	 *            the first index
	 * @param maxLenth
	 *            the max lenth
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(
			final Date lastTransactionDate, final boolean displayZeroOnhand,
			final int firstIndex, final int maxLenth) throws InvokeException {
		try {
			// This is the date-based counterpart of the paged not-used list above.
			return new WareHouseInventoryDao(getBB2Account())
					.findInventoryNotUsedInMonthsResults(lastTransactionDate,
							displayZeroOnhand, firstIndex, maxLenth);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory not used in months results count.
	 * 
	 * @param lastTransactionDate
	 *            the last transaction date
	 * @param displayZeroOnhand
	 *            the display zero onhand
	 * @return the inventory not used in months results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getInventoryNotUsedInMonthsResultsCount(
			final Date lastTransactionDate, final boolean displayZeroOnhand)
			throws InvokeException {
		try {
			// This count pairs with the date-based find method and uses the same two filters.
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryNotUsedInMonthsResultsCount(
							lastTransactionDate, displayZeroOnhand);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds stock transaction po receiver results.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<StockTransactionPOReceiverResult> findStockTransactionPOReceiverResults(
			final Date fromDate, final Date toDate, final String pnLike,
			final String pnType, final int firstIndex, final int maxLength)
			throws InvokeException {
		try {
			// The PO receiver, WO receiver, SO shipper, WO shipper and adjustment queries each
			// come as a paged find method and a count method. Both take the same date range,
			// part-number pattern and type.
			return new WareHouseInventoryDao(getBB2Account())
					.findStockTransactionPOReceiverResults(fromDate, toDate,
							pnLike, pnType, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction po receiver results count.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @return the stock transaction po receiver results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getStockTransactionPOReceiverResultsCount(final Date fromDate,
			final Date toDate, final String pnLike, final String pnType)
			throws InvokeException {
		try {
			// Keep these filters the same as in findStockTransactionPOReceiverResults so that the
			// count matches the pages.
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionPOReceiverResultsCount(fromDate,
							toDate, pnLike, pnType);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds stock transaction wo receiver results.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<StockTransactionWOReceiverResult> findStockTransactionWOReceiverResults(
			final Date fromDate, final Date toDate, final String pnLike,
			final String pnType, final int firstIndex, final int maxLength)
			throws InvokeException {
		try {
			// This follows the same find-and-count pairing as the PO receiver methods.
			return new WareHouseInventoryDao(getBB2Account())
					.findStockTransactionWOReceiverResults(fromDate, toDate,
							pnLike, pnType, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction wo receiver results count.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @return the stock transaction wo receiver results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getStockTransactionWOReceiverResultsCount(final Date fromDate,
			final Date toDate, final String pnLike, final String pnType)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionWOReceiverResultsCount(fromDate,
							toDate, pnLike, pnType);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds stock transaction so shipper results.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<StockTransactionSOShipperResult> findStockTransactionSOShipperResults(
			final Date fromDate, final Date toDate, final String pnLike,
			final String pnType, final int firstIndex, final int maxLength)
			throws InvokeException {
		try {
			// This follows the same find-and-count pairing, here for SO shipper transactions.
			return new WareHouseInventoryDao(getBB2Account())
					.findStockTransactionSOShipperResults(fromDate, toDate,
							pnLike, pnType, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction so shipper results count.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @return the stock transaction so shipper results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getStockTransactionSOShipperResultsCount(final Date fromDate,
			final Date toDate, final String pnLike, final String pnType)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionSOShipperResultsCount(fromDate, toDate,
							pnLike, pnType);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds stock transaction wo shipper results.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<StockTransactionWOShipperResult> findStockTransactionWOShipperResults(
			final Date fromDate, final Date toDate, final String pnLike,
			final String pnType, final int firstIndex, final int maxLength)
			throws InvokeException {
		try {
			// This follows the same find-and-count pairing, here for WO shipper transactions.
			return new WareHouseInventoryDao(getBB2Account())
					.findStockTransactionWOShipperResults(fromDate, toDate,
							pnLike, pnType, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction wo shipper results count.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @return the stock transaction wo shipper results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getStockTransactionWOShipperResultsCount(final Date fromDate,
			final Date toDate, final String pnLike, final String pnType)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionWOShipperResultsCount(fromDate, toDate,
							pnLike, pnType);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds stock transaction adjustment results.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<StockTransactionAdjustmentResult> findStockTransactionAdjustmentResults(
			final Date fromDate, final Date toDate, final String pnLike,
			final String pnType, final int firstIndex, final int maxLength)
			throws InvokeException {
		try {
			// This follows the same find-and-count pairing, here for adjustment transactions.
			return new WareHouseInventoryDao(getBB2Account())
					.findStockTransactionAdjustmentResults(fromDate, toDate,
							pnLike, pnType, firstIndex, maxLength);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction adjustment results count.
	 * 
	 * @param fromDate
	 *            the from date
	 * @param toDate
	 *            the to date
	 * @param pnLike
	 *            the pn like
	 * @param pnType
	 *            the pn type
	 * @return the stock transaction adjustment results count
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public int getStockTransactionAdjustmentResultsCount(final Date fromDate,
			final Date toDate, final String pnLike, final String pnType)
			throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionAdjustmentResultsCount(fromDate,
							toDate, pnLike, pnType);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the stock transaction part info result by part pk.
	 * 
	 * @param partPK
	 *            the part pk
	 * @return the stock transaction part info result by part pk
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(
			final PartPK partPK) throws InvokeException {
		try {
			// The part info is looked up by the part's primary key, not by a BB2Part.
			return new WareHouseInventoryDao(getBB2Account())
					.getStockTransactionPartInfoResultByPartPk(partPK);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory list results cost.
	 * 
	 * @param showOnhandPartsOnly
	 *            the show onhand parts only
	 * @param showInWipOnly
	 *            the show in wip only
	 * @param showInSipOnly
	 *            the show in sip only
	 * @param showInQaOnly
	 *            the show in qa only
	 * @param descriptionLike
	 *            the description like
	 * @param pnFrom
	 *            the pn from
	 * @param pnTo
	 *            the pn to
	 * @param includePart
	 *            the include part
	 * @param partType
	 *            the part type
	 * @param partComeFrom
	 *            the part come from
	 * @param comCodeLike
	 *            the com code like
	 * @param modelNumberLike
	 *            the model number like
	 * @param productCode
	 *            the product code
	 * @return the inventory list results cost
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public InventoryTotalCostResult getInventoryListResultsCost(
			final boolean showOnhandPartsOnly, final boolean showInWipOnly,
			final boolean showInSipOnly, final boolean showInQaOnly,
			final String descriptionLike, final String pnFrom,
			final String pnTo, final String includePart,
			final String partType, final String partComeFrom,
			final String comCodeLike, final String modelNumberLike,
			final String productCode) throws InvokeException {
		// This takes the same filters as findInventoryListResults except languageCode, which is
		// not passed. The cost total is therefore asked for without a language.
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryListResultsCost(showOnhandPartsOnly,
							showInWipOnly, showInSipOnly, showInQaOnly,
							descriptionLike, pnFrom, pnTo, includePart,
							partType, partComeFrom, comCodeLike,
							modelNumberLike, productCode);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the inventory total result.
	 * 
	 * @return the inventory total result
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public InventoryTotalResult getInventoryTotalResult()
			throws InvokeException {
		try {
			// This takes no filters and asks the DAO for one overall inventory total.
			return new WareHouseInventoryDao(getBB2Account())
					.getInventoryTotalResult();
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total onhand detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total onhand detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalOnhandDetailResult getTotalOnhandDetail(
			final BB2Part part) throws InvokeException {
		try {
			// This is the only detail lookup that also passes the account's language, so the
			// on-hand detail may be built for that language. The other detail lookups pass the
			// part alone.
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalOnhandDetail(part,
							getBB2Account().getLanguage());
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total onorder detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total onorder detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalOnorderDetailResult getTotalOnorderDetail(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalOnorderDetail(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total ondemand detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total ondemand detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalOndemandDetailResult getTotalOndemandDetail(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalOndemandDetail(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total usage detail.
	 * 
	 * @param part
	 *            the part
	 * @param isInYear
	 *            the is in year
	 * @return the total usage detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalOndemandDetailResult getTotalUsageDetail(
			final BB2Part part, final boolean isInYear) throws InvokeException {
		try {
			// isInYear is passed through unchanged. The result type is the same one used for the
			// on-demand detail.
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalUsageDetail(part, isInYear);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total in wip detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total in wip detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalInWipDetailResult getTotalInWipDetail(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalInWipDetail(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total in sip detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total in sip detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalInSipDetailResult getTotalInSipDetail(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalInSipDetail(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finds bb2 part in sip item results.
	 * 
	 * @param part
	 *            the part
	 * @return the collection
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Collection<BB2PartInSipItemResult> findBB2PartInSipItemResults(
			final BB2Part part) throws InvokeException {
		try {
			// This returns the individual in-SIP items, while getTotalInSipDetail returns the
			// total.
			return new WareHouseInventoryDao(getBB2Account())
					.findBB2PartInSipItemResults(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total in sit detail.
	 * 
	 * @param part
	 *            the part
	 * @return the total in sit detail
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalInSitDetailResult getTotalInSitDetail(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalInSitDetail(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total on loan result.
	 * 
	 * @param part
	 *            the part
	 * @return the total on loan result
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalOnloanDetailResult getTotalOnLoanResult(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalOnLoanResult(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the total in qa result.
	 * 
	 * @param part
	 *            the part
	 * @return the total in qa result
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartTotalInQADetailResult getTotalInQAResult(
			final BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account())
					.getTotalInQAResult(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On demand audit.
	 * 
	 * @param part
	 *            the part
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public void auditOnDemand(final BB2Part part) throws InvokeException {
		// The audit methods run a business executer instead of a DAO. That is why they catch
		// BizException here, where the lookups catch DBAccessException; each is wrapped the same
		// way.
		try {
			// A new executer is built on every call with the part and the current account. It is
			// run at once, and nothing is kept on the bean.
			new AuditPartOnDemandExecuter(part, getBB2Account()).execute();
		} catch (final BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On order audit.
	 * 
	 * @param part
	 *            the part
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public void auditOnOrder(final BB2Part part) throws InvokeException {
		try {
			// The on-order audit runs its executer the same way: built per call, run at once, and
			// a BizException becomes an InvokeException.
			new AuditPartOnOrderExecuter(part, getBB2Account()).execute();
		} catch (final BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * In wip audit.
	 * 
	 * @param part
	 *            the part
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public void auditInWip(final BB2Part part) throws InvokeException {
		try {
			// The in-WIP audit follows the same pattern. Nothing is returned, so callers learn of
			// a failure only through the thrown InvokeException.
			new AuditPartInWipExecuter(part, getBB2Account()).execute();
		} catch (final BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Usage audit.
	 * 
	 * @param part
	 *            the part
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public void auditUsage(final BB2Part part) throws InvokeException {
		try {
			// One executer covers both the year usage and the quarter usage audits.
			new AuditPartYrUsageQtrUsageExecuter(part, getBB2Account())
					.execute();
		} catch (final BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * In sto audit.
	 * 
	 * @param part
	 *            the part
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public void auditInSTO(final BB2Part part) throws InvokeException {
		try {
			// The in-STO audit follows the same run-and-wrap pattern as the other audits.
			new AuditPartInSTOExecuter(part, getBB2Account()).execute();
		} catch (final BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the mrp result.
	 * 
	 * @param part
	 *            the part
	 * @return the mrp result
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public BB2PartMrpResult getMrpResult(final BB2Part part)
			throws InvokeException {
		try {
			// The MRP result comes from its own DAO, built per call with the current account.
			return new MrpDao(getBB2Account()).getMrpResult(part);
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the next physical work sheet number.
	 * 
	 * @return the next physical work sheet number
	 * @throws InvokeException
	 *             the invoke exception
	 */
	@Override
	public Integer getNextPhysicalWorkSheetNumber() throws InvokeException {
		try {
			// The next worksheet number is read from the physical inventory DAO. It is returned as
			// an Integer object, not an int.
			return new PhysicalInventoryDao(getBB2Account())
					.getNextPhysicalWorkSheetNumber();
		} catch (final DBAccessException e) {
			throw new InvokeException(e);
		}
	}

}
