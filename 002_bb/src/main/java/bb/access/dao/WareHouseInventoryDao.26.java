package bb.access.dao;
import bb.access.po.GateCardReview;
import bb.access.po.PVFactory;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.GateCardReviewVO;
import bb.common.GateCardVO;
import bb.common.PartPK;
import bb.common.PartWithExcessiveInventoryAllowanceListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WareHouseInventoryDao extends BaseDao {

  /** Get GateCardVO list by ncr or/and status. */
  public List<GateCardVO> findGateCardResult(String ncr, String status) throws DBAccessException {
    // "1=1" lets every optional condition start with "and". With both arguments empty, every
    // GateCard is returned.
    String queryString = " from GateCard where 1=1 ";
    HashMap<String, Object> parameterMap = new HashMap<String, Object>();
    // ncr is matched against relatedOrder, and only exact matches are returned.
    if (BB2Util.isNotEmptyString(ncr)) {
      queryString += " and relatedOrder = :RELATEDORDER ";
      parameterMap.put("RELATEDORDER", ncr);
    }
    if (BB2Util.isNotEmptyString(status)) {
      queryString += " and status = :STATUS ";
      parameterMap.put("STATUS", status);
    }
    return PVFactory.getInstance().getVOList(this.query(queryString, parameterMap));
  }

  /** Get the GateCard Reviewer infomation by the reviewer's employee identification. */
  public GateCardReviewVO getGateCardControlByEmployeeId(String employeeId) throws DBAccessException {
    // The employee id is the primary key of GateCardReview.
    return (GateCardReviewVO) this.findByPk(GateCardReview.class, employeeId);
  }

  /** Update the GateCard Reviewer infomation. */
  public void updateGateCardControl(GateCardReviewVO vo) throws DBAccessException {
    // The VO is turned into its persistent object before the update. The employee id in the VO
    // selects the row.
    GateCardReview po = (GateCardReview) PVFactory.getInstance().getPO(vo);
    this.update(po);
  }

  /** Add a new GateCard Reviewr. */
  public GateCardReviewVO addGateCardControl(GateCardReviewVO vo) throws DBAccessException {
    GateCardReview po = (GateCardReview) PVFactory.getInstance().getPO(vo);
    // The new row is keyed by the employee id taken from the VO. The stored result is converted
    // back to a VO for the caller.
    GateCardReview result = (GateCardReview) this.add(po, po.getEmployeeId());
    return (GateCardReviewVO) PVFactory.getInstance().getVO(result);
  }

  /** Get the vo list of all the GateCard Reviewer infomations. */
  public List findAllGateCardControl(int firstIndex, int maxLength) throws DBAccessException {
    // Reviewers are ordered by employee id, ascending.
    String queryString = "from GateCardReview review order by review.employeeId asc";
    return PVFactory.getInstance().getVOList(this.query(queryString, new HashMap<String, Object>()));
  }

  /** Get the count of all the GateCard Reviewers. */
  public int getAllGateCardControlCount() throws DBAccessException {
    String queryString = "select count(*) from GateCardReview ";
    // The count query has no parameters, so null is passed for them.
    return this.getCount(queryString, null);
  }

  /** delete the  GateCardReview  by the passed in her Employeeid. */
  public void deleteGateCardControl(String employeeId) throws DBAccessException {
    // The row is deleted by its primary key, the employee id.
    this.deletePO(GateCardReview.class, employeeId);
  }

  /**
   * Get the total results of the search result of the PartWithExcessiveInventoryAllowanceListResult when
   * the user try to make a lookup.
   */
  public int getPartWithExcessiveInventoryAllowanceListResultsCount(
      String partNumber, String partType,
      String partDesc, String status,
      Date monthFrom, Date monthTo,
      Map paramters
  ) throws DBAccessException {
    // Only part number, type and description narrow this count, plus the onhand > maxQty filter
    // that both search branches also apply. status, monthFrom, monthTo and paramters do not change
    // it.
    String sql = "select count(*) from PartInventory as pt, Part as ps where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType = pt.pk.partType";
    HashMap param = new HashMap();
    if (partNumber != null && !partNumber.trim().equals("")) {
      // The input is used as a prefix. Any % or _ the caller passes stays active as a LIKE
      // wildcard.
      param.put("PNEXP", partNumber + "%");
      sql += " and pt.pk.partNumber like :PNEXP ";
    }

    if (partType != null && !partType.trim().equals("")) {
      param.put("PAEXP", partType + "%");
      sql += " and pt.pk.partType like :PAEXP ";
    }

    // Unlike number and type, the description test goes through BB2Util.isNotEmptyString.
    if (BB2Util.isNotEmptyString(partDesc)) {
      sql = sql + " and ps.description like :DESCRIPTION ";
      param.put("DESCRIPTION", partDesc + "%");
    }


    sql = sql + " and pt.onhand > pt.maxQty";
    return this.getCount(sql, param);
  }

  /**
   * Get the PartWithExcessiveInventoryAllowanceListResult by the lookup condition.
   */
  public
  @SuppressWarnings("unchecked")
  Collection<PartWithExcessiveInventoryAllowanceListResult> findPartWithExcessiveInventoryAllowanceListResults(
      String partNumber, String partType,
      String partDesc, String status,
      Date monthFrom, Date monthTo,
      Map paramters,
      int firstIndex, int length
  ) throws DBAccessException {
    // The method always returns a list, possibly empty, and never null.
    List<PartWithExcessiveInventoryAllowanceListResult> result = new ArrayList<PartWithExcessiveInventoryAllowanceListResult>();
    BigDecimal first = BigDecimal.ZERO;
    BigDecimal second = BigDecimal.ZERO;
    BigDecimal third = BigDecimal.ZERO;
    BigDecimal forth = BigDecimal.ZERO;
    BigDecimal fifth = BigDecimal.ZERO;
    BigDecimal sixth = BigDecimal.ZERO;

    // A missing or null factor stays zero, which makes the matching amount zero. Any value present
    // must be a BigDecimal or the cast fails.
    if (paramters != null && !paramters.isEmpty()) {
      if (paramters.get("first") != null) {
        first = (BigDecimal) paramters.get("first");
      }
      if (paramters.get("second") != null) {
        second = (BigDecimal) paramters.get("second");
      }
      if (paramters.get("third") != null) {
        third = (BigDecimal) paramters.get("third");
      }
      if (paramters.get("forth") != null) {
        forth = (BigDecimal) paramters.get("forth");
      }
      if (paramters.get("fifth") != null) {
        fifth = (BigDecimal) paramters.get("fifth");
      }
      if (paramters.get("sixth") != null) {
        sixth = (BigDecimal) paramters.get("sixth");
      }
    }

    Calendar calendar = Calendar.getInstance();
    // monthTo and monthFrom must not be null. Only the day of month is moved, so the time of day
    // is kept. The range becomes the first day of monthFrom's month through the last day of
    // monthTo's month, and that range is used for usage.
    calendar.setTime(monthTo);
    int endDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);// Get the last day of the month.
    calendar.set(Calendar.DAY_OF_MONTH, endDay);
    monthTo = calendar.getTime();

    // Move the start date to the first day of its month.
    calendar = Calendar.getInstance();
    calendar.setTime(monthFrom);
    // endDay is reused here to hold the first day of the month.
    endDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
    calendar.set(Calendar.DAY_OF_MONTH, endDay);
    monthFrom = calendar.getTime();

    Collection<Map> collection = null;
    // A status other than MAXMIN or USAGE, including null or blank, returns an empty list. The
    // match ignores case and surrounding spaces.
    if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("MAXMIN")) {
      String sql = "select ps.pn , ps.pa, ";
      sql = sql + "ps.ed as description, ";
      sql = sql + "pt.onhand as onhand, ";
      sql = sql + "pt.onorder as onOrderQty, ";
      sql = sql + "pt.ondemand as onDemandQty, ";
      sql = sql + "pt.min_qty as minQty, ";
      sql = sql + "pt.max_qty as maxQty, ";
      sql = sql + "pt.wip as workInProcessQty, ";
      sql = sql + "pt.avg_cost as averageCost, ";
      sql = sql + "pt.last_in as lastInDate, ";
      sql = sql + "pt.last_out as lastOutDate, ";
      // overStocked is never negative. The WHERE clause already keeps only rows with onhand >
      // max_qty, so here it is always positive.
      sql = sql + "case when (onhand - max_qty) > 0 then (onhand - max_qty) else 0 end as overStocked ";
      sql = sql + "from ps, ";
      sql = sql + "pt where ps.pn = pt.pn and ps.pa = pt.pa ";
      sql = sql + "and pt.onhand > pt.max_qty";

      HashMap map = new HashMap();
      // In both search branches partNumber, partType and partDesc must not be null, because trim()
      // is called on them directly. Each non-blank value is matched as a prefix.
      if (BB2Util.isNotEmptyString(partNumber.trim())) {
        map.put("PN", partNumber + "%");
        sql = sql + " and ps.pn like :PN ";
      }
      if (BB2Util.isNotEmptyString(partType.trim())) {
        map.put("PA", partType + "%");
        sql = sql + " and ps.pa like :PA ";
      }

      if (BB2Util.isNotEmptyString(partDesc.trim())) {
        sql = sql + " and ps.ed like :DESCRIPTION ";
        map.put("DESCRIPTION", partDesc + "%");
      }

      // Paging by firstIndex and length is handed to queryMapWithSql. Usage is then summed with
      // one getSumOfUsage call per returned row.
      collection = queryMapWithSql(sql, map, firstIndex, length);
      if (collection != null && !collection.isEmpty()) {
        // Each row map is read by the column aliases given in the select list, so renaming an
        // alias breaks the matching get.
        for (Map obj : collection) {
          String pn = (String) obj.get("pn"),
              pa = (String) obj.get("pa");
          PartPK partPk = new PartPK(pn, pa);
          String desc = (String) obj.get("description");
          BigDecimal onHand = (BigDecimal) obj.get("onhand");
          BigDecimal onOrder = (BigDecimal) obj.get("onOrderQty");
          BigDecimal onDemand = (BigDecimal) obj.get("onDemandQty");
          BigDecimal minQty = (BigDecimal) obj.get("minQty");
          BigDecimal maxQty = (BigDecimal) obj.get("maxQty");
          BigDecimal workInProcessQty = (BigDecimal) obj.get("workInProcessQty");
          BigDecimal averageCost = (BigDecimal) obj.get("averageCost");
          Date lastInDate = (Date) obj.get("lastInDate");
          Date lastOutDate = (Date) obj.get("lastOutDate");
          // Usage is looked up with the "INVENTORY" source, the same value set by setPartFrom.
          BB2Part part = new BB2Part(pn, pa, "INVENTORY");
          BigDecimal usage = getSumOfUsage(part, monthFrom, monthTo);
          // The CASE column comes back as a Double, not a BigDecimal. new BigDecimal(double) keeps
          // the exact binary value of that double.
          BigDecimal overStocked = new BigDecimal(((Double) obj.get("overStocked")).doubleValue());
          BigDecimal oneYear = BigDecimal.ZERO;
          BigDecimal twoYear = BigDecimal.ZERO;
          BigDecimal threeYear = BigDecimal.ZERO;
          BigDecimal fourYear = BigDecimal.ZERO;
          BigDecimal fiveYear = BigDecimal.ZERO;
          BigDecimal sixYear = BigDecimal.ZERO;

          PartWithExcessiveInventoryAllowanceListResult itemResult = new PartWithExcessiveInventoryAllowanceListResult();
          itemResult.setPartPk(partPk);
          itemResult.setDescription(desc);
          itemResult.setOnDemand(onDemand);
          itemResult.setOnHand(onHand);
          itemResult.setOnOrder(onOrder);
          itemResult.setMinQty(minQty);
          itemResult.setMaxQty(maxQty);
          itemResult.setInWIP(workInProcessQty);
          itemResult.setAvgCost(averageCost);
          itemResult.setLastInDate(lastInDate);
          itemResult.setLastOutDate(lastOutDate);
          itemResult.setUsage(usage);
          itemResult.setOverStocked(overStocked);

          // Spread the overstocked quantity over the years, at most maxQty per year.
          BigDecimal oneQty = overStocked.subtract(maxQty);
          oneYear = oneQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : BigDecimal.ZERO;
          if (oneQty.compareTo(BigDecimal.ZERO) <= 0) {
            twoYear = BigDecimal.ZERO;
            threeYear = BigDecimal.ZERO;
            fourYear = BigDecimal.ZERO;
            fiveYear = BigDecimal.ZERO;
            sixYear = BigDecimal.ZERO;
          } else {
            BigDecimal twoQty = oneQty.subtract(maxQty);
            twoYear = twoQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : oneQty;
            if (twoQty.compareTo(BigDecimal.ZERO) <= 0) {
              threeYear = BigDecimal.ZERO;
              fourYear = BigDecimal.ZERO;
              fiveYear = BigDecimal.ZERO;
              sixYear = BigDecimal.ZERO;
            } else {
              BigDecimal threeQty = twoQty.subtract(maxQty);
              threeYear = threeQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : twoQty;
              if (threeQty.compareTo(BigDecimal.ZERO) <= 0) {
                fourYear = BigDecimal.ZERO;
                fiveYear = BigDecimal.ZERO;
                sixYear = BigDecimal.ZERO;
              } else {
                BigDecimal fourQty = threeQty.subtract(maxQty);
                fourYear = fourQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : threeQty;
                if (fourQty.compareTo(BigDecimal.ZERO) <= 0) {
                  fiveYear = BigDecimal.ZERO;
                  sixYear = BigDecimal.ZERO;
                } else {
                  BigDecimal fiveQty = fourQty.subtract(maxQty);
                  fiveYear = fiveQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : fourQty;
                  if (fiveQty.compareTo(BigDecimal.ZERO) <= 0) {
                    sixYear = BigDecimal.ZERO;
                  } else {
                    BigDecimal sixQty = fiveQty.subtract(maxQty);
                    sixYear = sixQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : fiveQty;
                  }
                }
              }
            }
          }

          itemResult.setOneYear(oneYear);
          itemResult.setTwoYear(twoYear);
          itemResult.setThreeYear(threeYear);
          itemResult.setFourYear(fourYear);
          itemResult.setFiveYear(fiveYear);
          itemResult.setSixYear(sixYear);
          itemResult.setPartFrom("INVENTORY");
          // The factors first to sixth are percentages, and movePointLeft(2) divides by 100 before
          // rounding to cents. For example, averageCost 2.50, oneYear 10 and first 20 give
          // 2.50*10*20 = 500, which becomes 5.00.
          BigDecimal firstCalculative = averageCost.multiply(oneYear).multiply(first).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal secondCalculative = averageCost.multiply(twoYear).multiply(second).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal thirdCalculative = averageCost.multiply(threeYear).multiply(third).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal forthCalculative = averageCost.multiply(fourYear).multiply(forth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal fifthCalculative = averageCost.multiply(fiveYear).multiply(fifth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal sixthCalculative = averageCost.multiply(sixYear).multiply(sixth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          itemResult.setFirst(firstCalculative);
          itemResult.setSecond(secondCalculative);
          itemResult.setThird(thirdCalculative);
          itemResult.setForth(forthCalculative);
          itemResult.setFifth(fifthCalculative);
          itemResult.setSixth(sixthCalculative);
          result.add(itemResult);
        }
      }
    } else if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("USAGE")) {
      String sql = "select ps.pn , ps.pa, ";
      sql = sql + "ps.ed as description, ";
      sql = sql + "pt.onhand as onhand, ";
      sql = sql + "pt.onorder as onOrderQty, ";
      sql = sql + "pt.ondemand as onDemandQty, ";
      sql = sql + "pt.min_qty as minQty, ";
      sql = sql + "pt.max_qty as maxQty, ";
      sql = sql + "pt.wip as workInProcessQty, ";
      sql = sql + "pt.avg_cost as averageCost, ";
      sql = sql + "pt.last_in as lastInDate, ";
      sql = sql + "pt.last_out as lastOutDate ";
      sql = sql + "from ps, ";
      sql = sql + "pt where ps.pn = pt.pn and ps.pa = pt.pa ";
      sql = sql + "and pt.onhand > pt.max_qty";

      HashMap map = new HashMap();
      if (BB2Util.isNotEmptyString(partNumber.trim())) {
        map.put("PN", partNumber + "%");
        sql = sql + " and ps.pn like :PN ";
      }
      if (BB2Util.isNotEmptyString(partType.trim())) {
        map.put("PA", partType + "%");
        sql = sql + " and ps.pa like :PA ";
      }

      if (BB2Util.isNotEmptyString(partDesc.trim())) {
        sql = sql + " and ps.ed like :DESCRIPTION ";
        map.put("DESCRIPTION", partDesc + "%");
      }

      collection = queryMapWithSql(sql, map, firstIndex, length);
      if (collection != null && !collection.isEmpty()) {
        for (Map obj : collection) {
          String pn = (String) obj.get("pn"),
              pa = (String) obj.get("pa");
          PartPK partPk = new PartPK(pn, pa);
          String desc = (String) obj.get("description");
          BigDecimal onHand = (BigDecimal) obj.get("onhand");
          BigDecimal onOrder = (BigDecimal) obj.get("onOrderQty");
          BigDecimal onDemand = (BigDecimal) obj.get("onDemandQty");
          BigDecimal minQty = (BigDecimal) obj.get("minQty");
          BigDecimal maxQty = (BigDecimal) obj.get("maxQty");
          BigDecimal workInProcessQty = (BigDecimal) obj.get("workInProcessQty");
          BigDecimal averageCost = (BigDecimal) obj.get("averageCost");
          Date lastInDate = (Date) obj.get("lastInDate");
          Date lastOutDate = (Date) obj.get("lastOutDate");
          BB2Part part = new BB2Part(pn, pa, "INVENTORY");
          BigDecimal usage = getSumOfUsage(part, monthFrom, monthTo);

          // Extrapolate the usage over the selected months to a yearly usage.
          BigDecimal yearUsage = BigDecimal.ZERO;
          Calendar c1 = Calendar.getInstance();
          // Count the months from monthFrom to monthTo, both ends included. For example, November
          // of one year to February of the next gives 1*12 + 1 - 10 + 1 = 4 months.
          Calendar c2 = Calendar.getInstance();
          c1.setTime(monthFrom);
          c2.setTime(monthTo);
          int count = (c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR)) * 12
              + c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH) + 1;
          if (count > 0) {
            // This is the divide(divisor, roundingMode) overload, so the quotient keeps the scale
            // of usage and is rounded half up. For example, 30 used over 6 months gives 30 / 6 *
            // 12 = 60 per year. When count is 0 or less, yearUsage stays zero.
            yearUsage = usage.divide(new BigDecimal(count), 4).multiply(new BigDecimal(12));
          }
          // Every stock figure here is onHand minus a multiple of yearUsage, clamped at zero.
          // overStocked uses 1 year of usage, oneYear 2 years, and so on up to sixYear at 7 years.
          // For example, onHand 100 and yearUsage 30 give overStocked 70, oneYear 40, twoYear 10,
          // and zero from threeYear on.
          BigDecimal overStocked = onHand.subtract(yearUsage).compareTo(BigDecimal.ZERO) > 0
              ? onHand.subtract(yearUsage) : BigDecimal.ZERO;
          BigDecimal oneYear = onHand.subtract(yearUsage.multiply(new BigDecimal(2))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(2))) : BigDecimal.ZERO;
          BigDecimal twoYear = onHand.subtract(yearUsage.multiply(new BigDecimal(3))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(3))) : BigDecimal.ZERO;
          BigDecimal threeYear = onHand.subtract(yearUsage.multiply(new BigDecimal(4))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(4))) : BigDecimal.ZERO;
          BigDecimal fourYear = onHand.subtract(yearUsage.multiply(new BigDecimal(5))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(5))) : BigDecimal.ZERO;
          BigDecimal fiveYear = onHand.subtract(yearUsage.multiply(new BigDecimal(6))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(6))) : BigDecimal.ZERO;
          BigDecimal sixYear = onHand.subtract(yearUsage.multiply(new BigDecimal(7))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(7))) : BigDecimal.ZERO;

          // These use the same percentage arithmetic as the MAXMIN branch, applied to the
          // usage-based year quantities.
          BigDecimal firstCalculative = averageCost.multiply(oneYear).multiply(first).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal secondCalculative = averageCost.multiply(twoYear).multiply(second).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal thirdCalculative = averageCost.multiply(threeYear).multiply(third).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal forthCalculative = averageCost.multiply(fourYear).multiply(forth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal fifthCalculative = averageCost.multiply(fiveYear).multiply(fifth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal sixthCalculative = averageCost.multiply(sixYear).multiply(sixth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);

          PartWithExcessiveInventoryAllowanceListResult itemResult = new PartWithExcessiveInventoryAllowanceListResult();
          itemResult.setPartPk(partPk);
          itemResult.setDescription(desc);
          itemResult.setOnDemand(onDemand);
          itemResult.setOnHand(onHand);
          itemResult.setOnOrder(onOrder);
          itemResult.setMinQty(minQty);
          itemResult.setMaxQty(maxQty);
          itemResult.setInWIP(workInProcessQty);
          itemResult.setAvgCost(averageCost);
          itemResult.setLastInDate(lastInDate);
          itemResult.setLastOutDate(lastOutDate);
          itemResult.setUsage(usage);
          itemResult.setOverStocked(overStocked);
          itemResult.setOneYear(oneYear);
          itemResult.setTwoYear(twoYear);
          itemResult.setThreeYear(threeYear);
          itemResult.setFourYear(fourYear);
          itemResult.setFiveYear(fiveYear);
          itemResult.setSixYear(sixYear);
          itemResult.setFirst(firstCalculative);
          itemResult.setSecond(secondCalculative);
          itemResult.setThird(thirdCalculative);
          itemResult.setForth(forthCalculative);
          itemResult.setFifth(fifthCalculative);
          itemResult.setSixth(sixthCalculative);
          itemResult.setPartFrom("INVENTORY");

          result.add(itemResult);
        }
      }
    }

    return result;
  }

}
