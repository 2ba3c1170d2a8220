package bb.access.dao;

import bb.common.BB2DoubleCost;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.Money;
import bb.common.PartInWipForIDListResult;
import bb.common.PartPK;
import bb.common.PartWithOnLoanQtyListResult;
import bb.common.PartWithQAQtyListResult;
import bb.common.PartWithQtyListResult;
import bb.common.PartWithSITQtyListResult;
import bb.common.PartWithSipQtyListResult;
import bb.common.RefdocVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WareHouseInventoryDao extends BaseDao {


  /**
   * Returns one page of parts or tools whose ship-in-transit quantity is non-zero, ordered by part
   * number. When requested, each row also gets the ship-in-process reference documents for that
   * part. firstIndex and length are passed straight to the paged query.
   */
  public List<PartWithSITQtyListResult> findPartWithSITQtyListResults(String pnExp, String paExp,
                                                                      boolean isTool, boolean includesRefDetails,
                                                                      int firstIndex, int length) throws DBAccessException {
    List result = new ArrayList();
    String ps = "Part";
    String pt = "PartInventory";
    // The tool flag swaps both entities together, so the join always pairs an inventory row with
    // its own master record.
    if (isTool) {
      ps = "Tool";
      pt = "ToolInventory";
    }
    String hql = new StringBuilder().append("select pt.pk, ").append(" ps.description, ").append(" pt.shipInTransactionQty, ")
                                    .append(" pt.averageCost, ").append(" pt.standardCost, ").append(" pt.listPrice, ").append(" pt.onhand, ").append(" ps.productCode ").append(" from ").append(pt).append(" as pt, ").append(ps).append(" as ps ")
                                    .append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ").toString();

    HashMap map = new HashMap();

    // Append partNumber search expression.
    if (pnExp != null && !pnExp.trim().equals("")) {
      // Part numbers match by prefix. For example, "AB1" becomes "AB1%" and matches "AB100" and
      // "AB1-X".
      map.put("PNEXP", pnExp + "%");
      hql += (" and pt.pk.partNumber like :PNEXP ");
    }

    // Append partType search expression.
    if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
      map.put("PAEXP", paExp);
      hql += " and pt.pk.partType = :PAEXP ";
    }

    // Ordering by part number keeps pages consistent between calls with successive firstIndex
    // values.
    hql += " and pt.shipInTransactionQty != 0 order by pt.pk.partNumber ASC";
    // Find part list from the database.
    List list = (List)query(hql, map, firstIndex, length);

    if (list != null && !list.isEmpty()) {
      Iterator it = list.iterator();
      while (it.hasNext()) {
        // The column order here must match the select clause above: pk, description, qty, average,
        // standard, list price, onhand, product code.
        Object[] items = (Object[])it.next();
        PartPK partPk = (PartPK)items[0];
        String desc = (String)items[1];
        BigDecimal sitQty = (BigDecimal)items[2];
        BigDecimal avgCost = (BigDecimal)items[3];
        BigDecimal stdCost = (BigDecimal)items[4];
        BigDecimal listPrice = (BigDecimal)items[5];
        BigDecimal onHand = (BigDecimal)items[6];
        String productCode = (String)items[7];

        PartWithSITQtyListResult itemResult = new PartWithSITQtyListResult();
        itemResult.setPartPk(partPk);
        itemResult.setDescription(desc);
        itemResult.setInSITQty(sitQty);
        itemResult.setAvgCost(avgCost);
        itemResult.setStdCost(stdCost);
        itemResult.setListPrice(listPrice);
        itemResult.setOnHand(onHand);
        itemResult.setProductCode(productCode);
        // This label is also the location passed to BB2Part for the reference document lookup, so
        // it has to stay in step with what that lookup expects.
        String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        itemResult.setPartFrom(partFrom);

        // Each row triggers its own detail lookup, so a page of n parts issues n extra queries
        // when details are requested.
        if (includesRefDetails) {
          //Get the SIT refDocDetails
          Set<RefdocVO> details = getSipDetail(new BB2Part(partPk, partFrom));
          itemResult.setRefDocDetails(details);
        }

        result.add(itemResult);
      }
    }
    return result;

  }

  /**
   * Get the total number of part which have in-transit qty != 0
   *
   * @return int
   * @throws DBAccessException
   */
  @SuppressWarnings("unchecked")
  public int getPartWithSITQtyListResultsCount(String pnExp, String paExp,
                                               boolean isTool) throws DBAccessException {
    // Delegates with the property name for the ship-in-transit quantity, so the count uses the
    // same non-zero rule as the list.
    return this.getPartWithXQtyListResultsCount("shipInTransactionQty", pnExp, paExp, isTool);
  }

  /**
   * Counts inventory rows joined to their part or tool record whose given quantity property is
   * non-zero. Blank filters are ignored, and a part type of "ALL" in any case means no type
   * filter.
   */
  public int getPartWithXQtyListResultsCount(String type, String pnExp, String paExp,
                                             boolean isTool) throws DBAccessException {
    String ps = "Part";
    String pt = "PartInventory";
    if (isTool) {
      ps = "Tool";
      pt = "ToolInventory";
    }
    String hql = new StringBuilder().append("select count(*) from ").append(pt).append(" as pt, ").append(ps).append(" as ps").append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType").toString();
    HashMap map = new HashMap();
    // Append partNumber search expression.
    if (pnExp != null && !pnExp.trim().equals("")) {
      map.put("PNEXP", pnExp + "%");
      hql += (" and pt.pk.partNumber like :PNEXP ");
    }

    // Append partType search expression.
    if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
      map.put("PAEXP", paExp + "%");
      hql += " and pt.pk.partType like :PAEXP ";
    }

    // The type value is placed into the HQL as a property name, not bound as a parameter. Callers
    // must pass a numeric property that exists on both PartInventory and ToolInventory, for
    // example "shipInTransactionQty".
    hql += " and pt." + type.trim() + " != 0";

    return getCount(hql, map);
  }

    /**
     * Returns the ship-in-transit value totals, one sum per cost basis, each being cost multiplied
     * by quantity, over the same filtered rows as the count.
     */
    public PartWithSITQtyListResult getPartWithSITQtyTotal(String pnExp, String paExp, boolean isTool)
    throws DBAccessException {
    String ps = "Part";
    String pt = "PartInventory";
    if (isTool) {
    	ps = "Tool";
    	pt = "ToolInventory";
    }

    String hql = new StringBuilder().append("select sum(pt.averageCost*pt.shipInTransactionQty), ").append(" sum(pt.standardCost*pt.shipInTransactionQty), ").append(" sum(pt.listPrice*pt.shipInTransactionQty) ").append(" from ").append(pt).append(" as pt, ").append(ps).append(" as ps")
                                    .append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType").toString();
    HashMap map = new HashMap();
    // Append partNumber search expression.
    if (BB2Util.isNotEmptyString(pnExp)) {
    	map.put("PNEXP", pnExp + "%");
    	hql += (" and pt.pk.partNumber like :PNEXP ");
    }
    // Append partType search expression.
    if (BB2Util.isNotAllString(paExp)) {
    	map.put("PAEXP", paExp + "%");
    	hql += " and pt.pk.partType like :PAEXP ";
    }
    hql += " and pt.shipInTransactionQty != 0 ";
    PartWithSITQtyListResult result = new PartWithSITQtyListResult();
    Object[] items = (Object[])queryObject(hql, map);
    // If the aggregate row is missing or does not have exactly three columns, the totals stay
    // unset on the returned result. Unlike getPartTotalAmount, a null sum is passed through as
    // null rather than zero.
    if (items != null && items.length == 3) {
    	result.setAvgCost( (BigDecimal)items[0]);
    	result.setStdCost( (BigDecimal)items[1]);
    	result.setListPrice( (BigDecimal)items[2]);
    }
    return result;
  }

  /**
   * Returns one page of parts or tools with a non-zero in-quality-checking quantity, ordered by
   * part number.
   */
  public List<PartWithQAQtyListResult> findPartWithQAQtyListResults(String pnExp, String paExp,
                                                                    boolean isTool, boolean includesRefDetails,
                                                                    int firstIndex,
                                                                    int length) throws DBAccessException {
    List result = new ArrayList();
    String ps = "Part";
    String pt = "PartInventory";
    if (isTool) {
      ps = "Tool";
      pt = "ToolInventory";
    }
    String hql = new StringBuilder().append("select pt.pk, ").append(" ps.description, ").append(" pt.inQualityCheckingQty, ").append(" pt.averageCost, ").append(" pt.standardCost, ").append(" pt.listPrice, ").append(" pt.onhand").append(" from ").append(pt).append(" as pt, ").append(ps).append(" as ps ")
                                    .append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ").toString();
    HashMap map = new HashMap();

    // Append partNumber search expression.
    if (pnExp != null && !pnExp.trim().equals("")) {
      map.put("PNEXP", pnExp + "%");
      hql += (" and pt.pk.partNumber like :PNEXP ");
    }

    // Append partType search expression.
    if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
      map.put("PAEXP", paExp);
      hql += " and pt.pk.partType = :PAEXP ";
    }

    hql += " and pt.inQualityCheckingQty != 0 order by pt.pk.partNumber ASC";

    // Find part list from the database.
    List list = (List)query(hql, map, firstIndex, length);

    if (list != null && !list.isEmpty()) {
      Iterator it = list.iterator();
      while (it.hasNext()) {
        // The column order must match the select clause: pk, description, QA qty, average,
        // standard, list price, onhand.
        Object[] items = (Object[])it.next();
        PartPK partPk = (PartPK)items[0];
        String desc = (String)items[1];
        BigDecimal QAQty = (BigDecimal)items[2];
        BigDecimal avgCost = (BigDecimal)items[3];
        BigDecimal stdCost = (BigDecimal)items[4];
        BigDecimal listPrice = (BigDecimal)items[5];
        BigDecimal onHand = (BigDecimal)items[6];

        PartWithQAQtyListResult itemResult = new PartWithQAQtyListResult();
        itemResult.setPartPk(partPk);
        itemResult.setDescription(desc);
        itemResult.setInQAQty(QAQty);
        itemResult.setAvgCost(avgCost);
        itemResult.setStdCost(stdCost);
        itemResult.setListPrice(listPrice);
        itemResult.setOnHand(onHand);
        String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        itemResult.setPartFrom(partFrom);

        // Reference details are always set to an empty set here, whatever includesRefDetails says,
        // so callers never get null.
        itemResult.setRefDocDetails(new HashSet<RefdocVO>());

        result.add(itemResult);
      }
    }
    return result;

  }

  /**
   * Get the total number of part which have quality check qty != 0
   *
   * @return int
   * @throws DBAccessException
   */
  @SuppressWarnings("unchecked")
  public int getPartWithQAQtyListResultsCount(String pnExp, String paExp,
                                              boolean isTool) throws DBAccessException {

    String ps = "Part";
    String pt = "PartInventory";
    if (isTool) {
      ps = "Tool";
      pt = "ToolInventory";
    }

    String hql = new StringBuilder().append("select count(*) from ").append(pt).append(" as pt, ").append(ps).append(" as ps").append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType").toString();
    HashMap map = new HashMap();
    // Append partNumber search expression.
    if (pnExp != null && !pnExp.trim().equals("")) {
      map.put("PNEXP", pnExp + "%");
      hql += (" and pt.pk.partNumber like :PNEXP ");
    }

    // Append partType search expression.
    if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
      map.put("PAEXP", paExp + "%");
      hql += " and pt.pk.partType like :PAEXP ";
    }

    hql += " and pt.inQualityCheckingQty != 0";

    return getCount(hql, map);
  }

    /**
     * Returns QA value totals as sums of each cost multiplied by inQualityCheckingQty over the
     * filtered rows.
     */
    public PartWithQAQtyListResult getPartWithQAQtyTotal(String pnExp, String paExp, boolean isTool)
    throws DBAccessException {
    String ps = "Part";
    String pt = "PartInventory";
    if (isTool) {
    	ps = "Tool";
    	pt = "ToolInventory";
    }

    String hql = new StringBuilder().append("select sum(pt.averageCost*pt.inQualityCheckingQty), ").append(" sum(pt.standardCost*pt.inQualityCheckingQty), ").append(" sum(pt.listPrice*pt.inQualityCheckingQty) ").append(" from ").append(pt).append(" as pt, ").append(ps).append(" as ps")
                                    .append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType").toString();
    HashMap map = new HashMap();
    // Append partNumber search expression.
    if (BB2Util.isNotEmptyString(pnExp)) {
    	map.put("PNEXP", pnExp + "%");
    	hql += (" and pt.pk.partNumber like :PNEXP ");
    }
    // Append partType search expression.
    if (BB2Util.isNotAllString(paExp)) {
    	map.put("PAEXP", paExp + "%");
    	hql += " and pt.pk.partType like :PAEXP ";
    }
    hql += " and pt.inQualityCheckingQty != 0";
    PartWithQAQtyListResult result = new PartWithQAQtyListResult();
    Object[] items = (Object[])queryObject(hql, map);
    // If the aggregate row is missing or does not have exactly three columns, the totals stay
    // unset. A null sum, from no matching rows, is stored as null.
    if (items != null && items.length == 3) {
    	result.setAvgCost( (BigDecimal)items[0]);
    	result.setStdCost( (BigDecimal)items[1]);
    	result.setListPrice( (BigDecimal)items[2]);
    }
    return result;

  }

  /**
   * Part inventory only. Rows always include on-demand reference details.
   */
  public Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(int firstIndex,
                                                                          int maxLength) throws
      DBAccessException {
    return findPartQtyListResults("ONDEMANDQTY", true, firstIndex, maxLength);
  }


  /**
   * Get the total number of part which have on demand qty != 0 at inventory
   *
   * @return int
   * @throws DBAccessException
   */
  @SuppressWarnings("unchecked")
  public int getPartOnDemandQtyListResultsCount() throws DBAccessException {
    return this.getPartQtyListResultsCount("ONDEMANDQTY");
  }


  public BB2DoubleCost getPartOnDemandTotalAmount() throws DBAccessException {
    return getPartTotalAmount("ONDEMANDQTY");
  }


  /**
   * Part inventory only. Rows always include on-order reference details.
   */
  public Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(int firstIndex,
                                                                         int maxLength) throws
      DBAccessException {
    return this.findPartQtyListResults("ONORDERQTY", true, firstIndex, maxLength);
  }

  /**
   * Get the total number of part which have on order qty != 0
   *
   * @return int
   * @throws DBAccessException
   */
  @SuppressWarnings("unchecked")
  public int getPartOnOrderQtyListResultsCount() throws DBAccessException {

    return getPartQtyListResultsCount("ONORDERQTY");
  }

  public BB2DoubleCost getPartOnOrderTotalAmount() throws DBAccessException {
    return this.getPartTotalAmount("ONORDERQTY");
  }

  public BB2DoubleCost getPartWithMinQtyTotalAmount() throws DBAccessException {
    return getPartTotalAmount("MINQTY");
  }

  public BB2DoubleCost getPartWithMaxQtyTotalAmount() throws DBAccessException {
    return getPartTotalAmount("MAXQTY");
  }


  /**
   * The aliases in the select clause must match PartWithQtyListResult property names, because the
   * transformer fills the result objects by alias.
   */
  public Collection<PartWithQtyListResult> findPartQtyListResults(String qtyType,
                                                                  boolean isIncludeDetail,
                                                                  int firstIndex,
                                                                  int maxLength) throws
      DBAccessException {
    // Any qtyType other than "ONDEMANDQTY", including null or an unknown value, falls back to
    // onOrderQty. The comparison ignores case.
    String qty = "onOrderQty";
    if ("ONDEMANDQTY".equalsIgnoreCase(qtyType)) {
      qty = "onDemandQty";
    }
    String hql = new StringBuilder().append("select pt.pk as partPk, ").append(" ps.description as description, ").append(" pt.").append(qty).append(" as qty, ").append(" pt.averageCost as avgCost, ")
                                    .append(" pt.standardCost as stdCost, ").append(" pt.averageCost*pt.").append(qty).append(" as totalAvgCost, ").append(" pt.standardCost*pt.").append(qty).append(" as totalStdCost ")
                                    .append(" from PartInventory as pt, Part as ps ")
                                    .append(" where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType=pt.pk.partType ")
                                    .append(" and pt.").append(qty).append(" != 0 order by pt.pk.partNumber ASC").toString();

    Collection<PartWithQtyListResult> list = findByHqlTransformer(hql,
        PartWithQtyListResult.class, firstIndex, maxLength);
    // Details are fetched only for the on-order and on-demand types. Any other type still gets an
    // empty set, never null.
    if (isIncludeDetail && list != null && list.size() > 0) {
      for (PartWithQtyListResult onOrder : list) {
        Set<RefdocVO> details = new HashSet<RefdocVO>();
        if ("ONORDERQTY".equalsIgnoreCase(qtyType)) {
          details = getOnOrderDetail(new BB2Part(onOrder.getPartPk(), "INVENTORY"));
        } else if ("ONDEMANDQTY".equalsIgnoreCase(qtyType)) {
          details = getOnDemandDetail(new BB2Part(onOrder.getPartPk(), "INVENTORY"));
        }
        onOrder.setRefDocDetails(details);
      }
    }
    return list;
  }

  @SuppressWarnings("unchecked")
  public int getPartQtyListResultsCount(String qtyType) throws DBAccessException {
    // Uses the same column mapping as findPartQtyListResults, so the count and the list agree on
    // which rows qualify.
    String qty = "onOrderQty";
    if ("ONDEMANDQTY".equalsIgnoreCase(qtyType)) {
      qty = "onDemandQty";
    }
    String hql = "select count(*) " +
                 " from PartInventory as pt, Part as ps " +
                 " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
                 " and pt." + qty + " != 0";
    // No parameters are bound, so a null parameter map is passed.
    return getCount(hql, null);
  }

  /**
   * Maps qtyType to a PartInventory quantity property. "ONDEMANDQTY", "MINQTY" and "MAXQTY" pick
   * their own column, and anything else, including null, uses onOrderQty. Only PartInventory is
   * summed, never ToolInventory.
   */
  public BB2DoubleCost getPartTotalAmount(String qtyType) throws DBAccessException {
    String qty = "onOrderQty";
    if ("ONDEMANDQTY".equalsIgnoreCase(qtyType)) {
      qty = "onDemandQty";
    }
    if ("MINQTY".equalsIgnoreCase(qtyType)) {
      qty = "minQty";
    }
    if ("MAXQTY".equalsIgnoreCase(qtyType)) {
      qty = "maxQty";
    }
    String hql = new StringBuilder().append("select sum(pt.averageCost*pt.").append(qty).append("), ").append(" sum(pt.standardCost*pt.").append(qty).append(") ")
                                    .append(" from PartInventory as pt, Part as ps ").append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ").append(" and pt.").append(qty).append(" != 0 ").toString();

    BB2DoubleCost result = new BB2DoubleCost();
    Object[] items = (Object[])queryObject(hql);
    // If the query returns nothing or an unexpected shape, the returned BB2DoubleCost is left as
    // newly constructed.
    if (items != null && items.length == 2) {
      // When no row matches, the SQL sums come back null, so both amounts default to zero instead
      // of staying unset.
      BigDecimal avgTotalAmount = BigDecimal.ZERO;
      BigDecimal stdTotalAmount = BigDecimal.ZERO;
      if (items[0] != null) {
        // Going through toString() accepts whatever numeric type the sum returns. For example, a
        // Double 12.5 becomes BigDecimal 12.5.
        avgTotalAmount = new BigDecimal(items[0].toString());
      }
      if (items[1] != null) {
        stdTotalAmount = new BigDecimal(items[1].toString());
      }
      result.setAvgAmount(avgTotalAmount);
      result.setStdAmount(stdTotalAmount);
    }
    return result;
  }


  public Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(int firstIndex,
                                                                              int maxLength) throws
      DBAccessException {
    // The aliases must match PartWithOnLoanQtyListResult property names for the transformer.
    String hql = "select pt.pk as partPk, " +
                 " ps.description as description, " +
                 " pt.onloanQty as onLoanQty, " +
                 " pt.averageCost as avgCost, " +
                 " pt.standardCost as stdCost, " +
                 " pt.averageCost*pt.onloanQty as totalAvgCost, " +
                 " pt.standardCost*pt.onloanQty as totalStdCost " +
                 " from PartInventory as pt, Part as ps " +
                 " where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
                 " and pt.onloanQty != 0 order by pt.pk.partNumber ASC";
    return findByHqlTransformer(hql, PartWithOnLoanQtyListResult.class, firstIndex, maxLength);
  }

  /**
   * Get the total number of part which have on loan qty != 0
   *
   * @return int
   * @throws DBAccessException
   */
  @SuppressWarnings("unchecked")
  public int getPartOnLoanQtyListResultsCount() throws DBAccessException {
    String hql = "select count(*) " +
                 " from PartInventory as pt, Part as ps " +
                 " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
                 " and pt.onloanQty != 0";
    return getCount(hql, null);
  }

  /**
   * Get on loan total amount
   *
   * @return PartWithOnLoanQtyListResult
   * @throws DBAccessException
   */
  public PartWithOnLoanQtyListResult getPartOnLoanTotalAmount() throws DBAccessException {
    String hql = "select sum(pt.averageCost*pt.onloanQty), sum(pt.standardCost*pt.onloanQty) " +
                 " from PartInventory as pt, Part as ps " +
                 " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
                 " and pt.onloanQty != 0 ";
    PartWithOnLoanQtyListResult result = new PartWithOnLoanQtyListResult();
    Object[] items = (Object[])queryObject(hql);
    // The null sums from an empty match are stored as null, not zero.
    if (items != null && items.length == 2) {
      result.setTotalAvgCost( (BigDecimal)items[0]);
      result.setTotalStdCost( (BigDecimal)items[1]);
    }
    return result;
  }


  /**
   * Empty strings mean no part number or type filter, and false selects part inventory rather than
   * tools.
   */
  public Money getPartWithWipQtyTotal() throws DBAccessException {
    return getPartWithWipQtyTotal("", "", false);
  }

  public List findPartWithWipQtyListResults(boolean includesDetails, int firstIndex,
                                            int length) throws DBAccessException {
    return findPartWithWipQtyListResults("", "", false, includesDetails, firstIndex, length);
  }

  public int getPartWithWipQtyListResultsCount() throws DBAccessException {
    return getPartWithWipQtyListResultsCount("", "", false);
  }


  @SuppressWarnings("unchecked")
  public List<PartWithSipQtyListResult> findPartWithSipQtyListResults(boolean includesDetails,
      int firstIndex,
      int length) throws DBAccessException {
    return findPartWithSipQtyListResults("", "", false, includesDetails, firstIndex, length);
  }

  @SuppressWarnings("unchecked")
  public int getPartWithSipQtyListResultsCount() throws DBAccessException {
    return getPartWithSipQtyListResultsCount("", "", false);
  }


  public PartWithSipQtyListResult getPartWithSipQtyTotal() throws DBAccessException {
    return getPartWithSipQtyTotal("", "", false);
  }


  @SuppressWarnings("unchecked")
  public List<PartWithQAQtyListResult> findPartWithQAQtyListResults(boolean includesDetails,
                                                                    int firstIndex,
                                                                    int length) throws DBAccessException {
    return findPartWithQAQtyListResults("", "", false, includesDetails, firstIndex, length);
  }

  @SuppressWarnings("unchecked")
  public int getPartWithQAQtyListResultsCount() throws DBAccessException {
    return getPartWithQAQtyListResultsCount("", "", false);
  }

  public PartWithQAQtyListResult getPartWithQAQtyTotal() throws DBAccessException {
    return getPartWithQAQtyTotal("", "", false);
  }



  @SuppressWarnings("unchecked")
  public List findPartInWipForIDListResultsByVendorID(String woLike, String pnLike,
                                                      String partType, String vendorIdLike,
                                                      int firstIndex,
                                                      int maxLength) throws DBAccessException {
    // Passes the vendor ID pattern through unchanged, so the matching rules are those of
    // findPartInWipForIDListResults.
    return findPartInWipForIDListResults(woLike, pnLike, partType, vendorIdLike, firstIndex,
                                         maxLength);
  }

  @SuppressWarnings("unchecked")
  public int getPartInWipForIDListResultsCountByVendorID(String woLike, String pnLike,
                                                         String partType,
                                                         String vendorIdLike) throws
      DBAccessException {
    // Uses the same arguments as the list lookup, so the count and the pages stay consistent.
    return getPartInWipForIDListResultsCount(woLike, pnLike, partType, vendorIdLike);
  }

  public PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(String woLike,
      String pnLike,
      String partType,
      String vendorIdLike) throws
      DBAccessException {
    // Totals are computed over the same filters as the list and count by vendor ID.
    return getPartInWipForIDListTotalResults(woLike, pnLike, partType, vendorIdLike);
  }



}
