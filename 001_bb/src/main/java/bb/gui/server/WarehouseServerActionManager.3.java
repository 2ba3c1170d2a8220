package bb.gui.server;
import bb.common.BB2Part;
import bb.common.BB2RefdocPK;
import bb.common.BillPK;
import bb.common.BomPickListResult;
import bb.common.InventoryAdjustmentListResult;
import bb.common.InventoryAdjustmentVO;
import bb.common.InventoryCycleResult;
import bb.common.InventoryListResult;
import bb.common.InventoryTotalCostResult;
import bb.common.LogInventoryListResult;
import bb.common.LogInventoryVO;
import bb.common.Money;
import bb.common.PackingBoxSalesOrderItemResult;
import bb.common.PartInWipForIDListResult;
import bb.common.PartIssueTotalResult;
import bb.common.PartIssuedListResult;
import bb.common.PartOnhandResult;
import bb.common.PartWithExcessiveInventoryListResult;
import bb.common.PartWithWipQtyListResult;
import bb.common.ReceiverItemPK;
import bb.common.RefdocVO;
import bb.common.ShipperItemPK;
import bb.common.WoItemPickListResult;
import bb.common.WoTotalPickListResult;
import bb.common.WorkOrderItemPK;
import bb.common.box.WarehouseBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Client-side implementation of WarehouseBox. Each method forwards its arguments to a helper
 * inherited from AbstractServerActionManager and casts the untyped result back to the declared
 * return type.
 */
public class WarehouseServerActionManager extends AbstractServerActionManager implements
		WarehouseBox {
	/**
	 * The cast assumes the object returned for a BB2Part key is an InventoryAdjustmentListResult;
	 * any other type raises ClassCastException here.
	 */
	public InventoryAdjustmentListResult getInventoryAdjustmentListResult(BB2Part key) throws ServerActionException {
		return (InventoryAdjustmentListResult) getObject(key);		
	}
	
	/**
	 * Same lookup helper as above, but keyed by a Long, with the result cast to
	 * InventoryAdjustmentVO.
	 */
	public bb.common.InventoryAdjustmentVO getInventoryAdjustment(Long key) throws ServerActionException {
		return (InventoryAdjustmentVO) getObject(key);		
	}
	
	public Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(BB2Part key, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(key, firstIndex, maxLength);		
	}
	
	public int getInventoryAdjustmentRecordsCount(BB2Part key) throws ServerActionException {
		return getObjectsCountByRestriction(key);		
	}
	
	/**
	 * The values and classes arrays are parallel: same length, same order. A filter added to one
	 * must be added at the same position in the other.
	 */
	public Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(String pnLike, String paLike, String locateLike, String countedBy, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		Object values[] = {pnLike, paLike, locateLike, countedBy, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)};
		// The paging arguments are boxed as Integer values but declared as int.class, so the
		// declared types, not the runtime classes of the values, describe the parameters.
		Class classes[] = {String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class};
		return (Collection) invoke(values, classes);		
	}
	
	public int getInventoryAdjustmentRecordsCount(String pnLike, String paLike, String locateLike, String countedBy, Date fromDate, Date toDate) throws ServerActionException {
		Object values[] = {pnLike, paLike, locateLike, countedBy, fromDate, toDate};
		Class classes[] = {String.class, String.class, String.class, String.class, Date.class, Date.class};
		// Unboxing the result to int throws NullPointerException if invoke returns null.
		return (Integer) invoke(values, classes);		
	}

	/**
	 * Passes an empty argument array, so no filter applies to this total.
	 */
	public Money getPartWithWipQtyTotal() throws ServerActionException {
		return (Money) invoke(new Object[] {});
	}

	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(boolean partActiveOnly,
			int firstIndex, int length) throws ServerActionException {
		// The boolean is boxed because the restriction helper takes objects.
		return findObjectsWithRestriction(Boolean.valueOf(partActiveOnly),
				firstIndex, length);
	}

	public int getPartWithWipQtyListResultsCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<PartInWipForIDListResult> findPartInWipForIDListResultsByVendorID(
			String vendorName, String locate, String partType,
			String buyerCode, int firstIndex, int maxLength) throws ServerActionException {
		// Unlike most paged calls in this class, paging is declared here as Integer.class rather
		// than int.class. Keep the declaration as it is when editing.
		return (Collection<PartInWipForIDListResult>) invoke(new Object[] {
				vendorName, locate, partType, buyerCode, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, new Class[] {
				String.class, String.class, String.class, String.class, Integer.class, Integer.class });
	}

	public int getPartInWipForIDListResultsCountByVendorID(String vendorName,
			String locate, String partType, String buyerCode) throws ServerActionException {
		return (Integer) invoke(new Object[] { vendorName, locate, partType, buyerCode }, new Class[] {
				String.class, String.class, String.class, String.class });
	}
	
	public PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(
			String vendorName, String locate, String partType,
			String buyerCode) throws ServerActionException {
		return (PartInWipForIDListResult) invoke(new Object[] { vendorName, locate, partType, buyerCode }, new Class[] {
				String.class, String.class, String.class, String.class });
	}

	public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal(
			String active, String pnLike, String partType, String paLike,
			String operator, Map parameters) throws ServerActionException {
		return (PartWithExcessiveInventoryListResult) invoke(new Object[] {
				active, pnLike, partType, paLike, operator, parameters },
				new Class[] { String.class, String.class, String.class,
						String.class, String.class, Map.class });
	}

	/**
	 * No classes array is passed here, so only the values go to invoke. Their order (four location
	 * flags, then the text filters, then paging) must stay as listed.
	 */
	public Collection<InventoryListResult> findInventoryListResults(
			boolean partInStock, boolean partInWip, boolean partInSip,
			boolean partInQa, String locate, String pn1, String pn2,
			String pn3, String paLike, String typeLike, String comCodeLike, String isoLanguage, String moduleLike, String buildTypeLike,
			int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<InventoryListResult>) invoke(new Object[] {
				Boolean.valueOf(partInStock), Boolean.valueOf(partInWip),
				Boolean.valueOf(partInSip), Boolean.valueOf(partInQa), locate, pn1, pn2,
				pn3, paLike, typeLike, comCodeLike, isoLanguage, moduleLike, buildTypeLike, Integer.valueOf(firstIndex),
				Integer.valueOf(maxLength) });

	}
	
	/**
	 * Same filters as findInventoryListResults without paging, in the same order, so the count
	 * matches the paged list.
	 */
	public int getInventoryListResultsCount(boolean partInStock,
			boolean partInWip, boolean partInSip, boolean partInQa, String locate, String pn1, String pn2,
			String pn3, String paLike, String typeLike, String comCodeLike, String isoLanguage, String moduleLike, String buildTypeLike)
			throws ServerActionException {
		return (Integer) invoke(new Object[] {
				Boolean.valueOf(partInStock), Boolean.valueOf(partInWip),
				Boolean.valueOf(partInSip), Boolean.valueOf(partInQa), locate, pn1, pn2,
				pn3, paLike, typeLike, comCodeLike, isoLanguage, moduleLike, buildTypeLike });
	}
	
	/**
	 * This call's argument list has no isoLanguage entry. Its order is therefore not
	 * position-for-position the same as the list and count calls above.
	 */
	public InventoryTotalCostResult getInventoryListResultsCost(boolean partInStock,
         boolean partInWip, boolean partInSip, boolean partInQa, String locate, String pn1, String pn2,
         String pn3, String paLike, String typeLike, String comCodeLike, String moduleLike, String buildTypeLike)
         throws ServerActionException {
	   return (InventoryTotalCostResult) invoke(new Object[] {
	         Boolean.valueOf(partInStock), Boolean.valueOf(partInWip),
	         Boolean.valueOf(partInSip), Boolean.valueOf(partInQa), locate, pn1, pn2,
	         pn3, paLike, typeLike, comCodeLike, moduleLike, buildTypeLike });
	}

	public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(
			String active, String pnLike, String partType, String paLike,
			String operator, Map parameters, int firstIndex, int length)
			throws ServerActionException {
		// The Map parameters value is declared as Map.class so that any Map implementation can be
		// passed.
		return (Collection<PartWithExcessiveInventoryListResult>) invoke(
				new Object[] { active, pnLike, partType, paLike, operator,
						parameters, Integer.valueOf(firstIndex),
						Integer.valueOf(length) }, new Class[] { String.class,
						String.class, String.class, String.class, String.class,
						Map.class, int.class, int.class });
	}

	public int getPartWithExcessiveInventoryListResultsCount(String active,
			String pnLike, String partType, String paLike, String operator,
			Map parameters) throws ServerActionException {
		return (Integer) invoke(new Object[] { active, pnLike, partType, paLike,
				operator, parameters }, new Class[] { String.class,
				String.class, String.class, String.class, String.class,
				Map.class });
	}
	
	/**
	 * This overload differs from the boolean overload above only in its filters; both go through
	 * findObjectsWithRestriction.
	 */
	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(String pnLike, String paLike, int firstIndex, int length) throws ServerActionException {
      return findObjectsWithRestriction(pnLike, paLike, firstIndex, length);
   }

   public int getPartWithWipQtyListResultsCount(String pnLike, String paLike) throws ServerActionException {
      return getObjectsCountByRestriction(pnLike, paLike);
   }

   public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String pnLike, String paLike, int firstIndex, int length) throws ServerActionException {
      return findObjectsWithRestriction(pnLike, paLike, firstIndex, length);
   }

   public int getPartWithExcessiveInventoryListResultsCount(String pnLike, String paLike) throws ServerActionException {
      return getObjectsCountByRestriction(pnLike, paLike);
   }   

   /**
    * Tool and part variants share the same helpers and argument shapes, and differ only in the
    * method they are dispatched from.
    */
   public Collection<PartWithWipQtyListResult> findToolWithWipQtyListResults(String pnLike, String paLike, int firstIndex, int length) throws ServerActionException {
      return findObjectsWithRestriction(pnLike, paLike, firstIndex, length);
   }

   public int getToolWithWipQtyListResultsCount(String pnLike, String paLike) throws ServerActionException {
      return getObjectsCountByRestriction(pnLike, paLike);
   }

   public Collection<PartWithExcessiveInventoryListResult> findToolWithExcessiveInventoryListResults(String pnLike, String paLike, int firstIndex, int length) throws ServerActionException {
      return findObjectsWithRestriction(pnLike, paLike, firstIndex, length);
   }

   public int getToolWithExcessiveInventoryListResultsCount(String pnLike, String paLike) throws ServerActionException {
      return getObjectsCountByRestriction(pnLike, paLike);
   }

   public Collection<LogInventoryListResult> findLogInventoryByPart(BB2Part part, int firstIndex, int maxLength) throws ServerActionException {
      return findObjectsWithRestriction(part, firstIndex, maxLength);
   }

   public int getLogInventoryCountByPart(BB2Part part) throws ServerActionException {
      return getObjectsCountByRestriction(part);
   }
   
   /**
    * The flag is declared as Boolean.class, while the paging values are declared as int.class. The
    * count call below declares the flag the same way.
    */
   public Collection<LogInventoryListResult> findLogInventoryByPartLike(String pnLike, String paLike, String locate, String operator, String locateToLike,
         Date fromDate, Date toDate, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength) throws ServerActionException {
      return (Collection<LogInventoryListResult>) invoke(new Object[] { pnLike, paLike, locate, operator, locateToLike, fromDate, toDate, new Boolean(listOtherLocationsForSamePart), new Integer(firstIndex),
            new Integer(maxLength) }, new Class[] { String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Boolean.class, int.class, int.class });
   }

   public int getLogInventoryCountByPartLike(String pnLike, String paLike, String locate, String operator, String locateToLike,
         Date fromDate, Date toDate, boolean listOtherLocationsForSamePart) throws ServerActionException {
      // Same filters as findLogInventoryByPartLike minus paging, so a page range can be checked
      // against this count.
      return (Integer) invoke(new Object[] { pnLike, paLike, locate, operator, locateToLike, fromDate, toDate, Boolean.valueOf(listOtherLocationsForSamePart) }, new Class[] { String.class, String.class,
            String.class, String.class, String.class, Date.class, Date.class, Boolean.class });
   }

   public Collection<LogInventoryListResult> findLogInventorySimpleByPartLike(String pnLike, String paLike, String locate,
         Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
      return (Collection<LogInventoryListResult>) invoke(new Object[] { pnLike, paLike, locate, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) }, new Class[] { String.class, String.class, String.class, Date.class, Date.class, int.class, int.class });
   }

   public int getLogInventoryCountSimpleByPartLike(String pnLike, String paLike, String locate,
         Date fromDate, Date toDate) throws ServerActionException {
      return (Integer) invoke(new Object[] { pnLike, paLike, locate, fromDate, toDate }, new Class[] { String.class, String.class, String.class, Date.class, Date.class });
   }
   
   public LogInventoryVO addLogInventory(LogInventoryVO newVO) throws ServerActionException {
      return (LogInventoryVO) addObject(newVO);
   }

   /**
    * The parameter shares its name with the LogInventoryVO type. Inside this method, the name
    * refers to the argument.
    */
   public void deleteLogInventory(LogInventoryVO LogInventoryVO) throws ServerActionException {
      deleteObject(LogInventoryVO);
   }
   
   public void updateLogInventory(LogInventoryVO LogInventoryVO) throws ServerActionException {
      updateObject(LogInventoryVO);
   }

   public int getAllLogInventoryCount() throws ServerActionException {
      return getAllCount();
   }

   public Collection<LogInventoryListResult> findAllLogInventory(int firstIndex, int maxLength) throws ServerActionException {
      return findAllObjects(firstIndex, maxLength);
   }

   public LogInventoryVO getLogInventoryByPk(Long logItemNumber) throws ServerActionException {
      return (LogInventoryVO) getObject(logItemNumber);
   }

	/**
	 * The argument order is pk and then qty; this call passes no classes array.
	 */
	public BomPickListResult getBomPickList(BillPK pk, BigDecimal qty) throws ServerActionException {
		return (BomPickListResult) invoke(new Object[] {pk, qty});
	}

   /**
    * Delegates with an empty locate string, so it takes the same path as the three-argument
    * overload.
    */
   public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK wiPK, BigDecimal pickQty) throws ServerActionException {
      return getWoItemPickListResult(wiPK, pickQty, "");
   }
   
   /**
    * Same argument shape as getWoItemPickListResult; only the method it is called from differs.
    */
   public WoItemPickListResult getMergerWoItemPickListResult(WorkOrderItemPK wiPK, BigDecimal pickQty, String locate) throws ServerActionException {
      return (WoItemPickListResult) invoke(new Object[] {wiPK, pickQty, locate});
   }
   
   public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK wiPK, BigDecimal pickQty, String locate) throws ServerActionException {
      return (WoItemPickListResult) invoke(new Object[] {wiPK, pickQty, locate});
   }

	public WoTotalPickListResult getWoTotalPickListResult(String woNumber, BigDecimal pickQty, String locate) throws ServerActionException {
		return (WoTotalPickListResult) invoke(new Object[] { woNumber, pickQty, locate });
	}

   public WoTotalPickListResult getMergerWoTotalPickListResult(String woNumber, BigDecimal pickQty, String locate) throws ServerActionException {
      return (WoTotalPickListResult) invoke(new Object[] { woNumber, pickQty, locate });
   }

   public Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(String vendorId) throws ServerActionException {
		return (Collection<WoItemPickListResult>) invoke(new Object[] {vendorId});
	}

	public Collection<WoItemPickListResult> findWoItemPickListResultsByDate(String status, Date fromDate, Date toDate, String pnLike, String paLike, String vendorIdLike) throws ServerActionException {
		return (Collection<WoItemPickListResult>) invoke(new Object[] {status, fromDate, toDate, pnLike, paLike, vendorIdLike}, new Class[] {String.class, Date.class, Date.class, String.class, String.class, String.class});
	}
	
	/**
	 * The two addRefdocTwo overloads are chosen by the static type of the first argument, so a
	 * caller must pass a ShipperItemPK or a ReceiverItemPK and not a common supertype.
	 */
	public RefdocVO addRefdocTwo(ShipperItemPK shPk, String refdocType, String refdocNumber) throws ServerActionException {
		return (RefdocVO) invoke(new Object[] {shPk, refdocType, refdocNumber});
	}
	
	public RefdocVO addRefdocTwo(ReceiverItemPK rnPk, String refdocType, String refdocNumber) throws ServerActionException {
		return (RefdocVO) invoke(new Object[] {rnPk, refdocType, refdocNumber});
	}
	
	/**
	 * Returns whatever updateObject yields, cast to RefdocVO.
	 */
	public RefdocVO updateRefdocTwo(RefdocVO refdoc) throws ServerActionException {
		return (RefdocVO) updateObject(refdoc);
	}
	
	/**
	 * Deletes by primary key rather than by value object, unlike deleteLogInventory.
	 */
	public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws ServerActionException {
		deleteObject(refdocPK);
	}
	
	public Collection<PackingBoxSalesOrderItemResult> findPackingBoxSalesOrderItemResults(String soNumber) throws ServerActionException {
		return (Collection<PackingBoxSalesOrderItemResult>) invoke(new Object[] {soNumber});
	}
	
	/**
	 * The two flags are boxed as Boolean. Paging values go last, after the flags.
	 */
	public Collection<PartOnhandResult> findPartOnhandResultsByLocate(String pnLike, String paLike, String locate, String operator, boolean includeZeroOnhand, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartOnhandResult>) invoke(new Object[] {pnLike, paLike, locate, operator, Boolean.valueOf(includeZeroOnhand), Boolean.valueOf(listOtherLocationsForSamePart), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	/**
	 * Takes the filters of findPartOnhandResultsByLocate without listOtherLocationsForSamePart or
	 * paging, and yields a single totals object.
	 */
	public PartOnhandResult findPartOnhandTotalResultsByLocate(String pnLike, String paLike, String locate, String operator, boolean includeZeroOnhand) throws ServerActionException {
      return (PartOnhandResult) invoke(new Object[] {pnLike, paLike, locate, operator, Boolean.valueOf(includeZeroOnhand)});		
	}
	
	/**
	 * Although it is named locateLike here, this is the third argument, matching locate in the
	 * finder.
	 */
	public int getPartOnhandResultsCountByLocate(String pnLike, String paLike, String locateLike, String operator, boolean includeZeroOnhand) throws ServerActionException {
		return (Integer) invoke(new Object[] {pnLike, paLike, locateLike, operator, Boolean.valueOf(includeZeroOnhand)});
	}
	
   /**
    * listOtherLocationsForSamePart affects only the list; the count call below has no such flag.
    */
   public Collection<PartOnhandResult> findNegativePartOnhandResults(String pnLike, String paLike, String buyerLike, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength) throws ServerActionException {
      return (Collection<PartOnhandResult>) invoke(new Object[] { pnLike, paLike, buyerLike, Boolean.valueOf(listOtherLocationsForSamePart), Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
   }

   public int getNegativePartOnhandResultsCount(String pnLike, String paLike, String buyerLike) throws ServerActionException {
      return (Integer) invoke(new Object[] { pnLike, paLike, buyerLike });
   }

   public Collection<InventoryListResult> findInventoryListResultsByCommodityCode(String pnLike, String paLike, String comCodeLike, String buercodeLike, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<InventoryListResult>) invoke(new Object[] {pnLike, paLike, comCodeLike, buercodeLike, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}
	
	public int getInventoryListResultsCountByCommodityCode(String pnLike, String paLike, String comCodeLike, String buercodeLike) throws ServerActionException {
		return (Integer) invoke(new Object[] {pnLike, paLike, comCodeLike, buercodeLike});
	}
	
	/**
	 * Uses the location alone as the restriction for both this list and its count.
	 */
	public Collection<InventoryCycleResult> findInventoryCycleResults(String locate, int firstIndex, int length) throws ServerActionException {
		return findObjectsWithRestriction(locate, firstIndex, length);
	}

	public int getInventoryCycleResults(String locate) throws ServerActionException {
		return getObjectsCountByRestriction(locate);
	}

	/**
	 * toLocation is passed as a whole array and declared as String[].class, not as separate
	 * strings.
	 */
	public PartIssueTotalResult getPartIssueTotalResult(Date fromDate,
			Date toDate, String relatedDocLike, String woNumLike,
			String woItemNumLike, String batchNumberLike, String employeeLike, String pnLike,
			String paLike, String soNumLike, String vendorIDLike, String[] toLocation) throws ServerActionException {
		
		return (PartIssueTotalResult) invoke(new Object[] { fromDate, toDate, relatedDocLike, woNumLike, woItemNumLike,
				batchNumberLike, employeeLike, pnLike, paLike, soNumLike, vendorIDLike, toLocation },
		      new Class[] { Date.class, Date.class, String.class, String.class, String.class,
               String.class, String.class, String.class, String.class, String.class, String.class, String[].class });
	}

	public Collection<PartIssuedListResult> findPartIssuedByDate(Date fromDate, Date toDate, String relatedDocLike, String woNumLike,
			String woItemNumLike, String batchNumberLike, String employeeLike, String pnLike, String paLike,
			String soNumLike, String vendorIDLike, boolean listCurrentOnhand, String[] toLocation, int firstIndex, int maxLength)
			throws ServerActionException {
		// listCurrentOnhand is autoboxed into the values array but declared as boolean.class. It
		// sits between vendorIDLike and toLocation, and the count call below has no entry in that
		// position.
		return (Collection<PartIssuedListResult>) invoke(new Object[] { fromDate, toDate, relatedDocLike, woNumLike,
				woItemNumLike, batchNumberLike, employeeLike, pnLike, paLike, soNumLike, vendorIDLike, listCurrentOnhand,
				toLocation, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, new Class[] { Date.class,
				Date.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, String.class, boolean.class, String[].class, int.class, int.class });
	}

	/**
	 * Mirrors findPartIssuedByDate without listCurrentOnhand and paging, so the arrays are three
	 * entries shorter.
	 */
	public int getPartIssuedCountByDate(Date fromDate, Date toDate, String relatedDocLike, String woNumLike,
			String woItemNumLike, String batchNumberLike, String employeeLike, String pnLike, String paLike,
			String soNumLike, String vendorIDLike, String[] toLocation) throws ServerActionException {
		return (Integer) invoke(new Object[] { fromDate, toDate, relatedDocLike, woNumLike, woItemNumLike,
            batchNumberLike, employeeLike, pnLike, paLike, soNumLike, vendorIDLike, toLocation }, new Class[] { Date.class, Date.class,
            String.class, String.class, String.class, String.class, String.class, String.class, String.class,
            String.class, String.class, String[].class });
	}
}
