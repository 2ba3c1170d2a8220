package bb.access.dao;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.ProfitLossStatementItemResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AccountGLDao extends BaseDao {
    /**
     * Returns false only when the newest lastChangeDate for this user and unit lies within three
     * seconds of now; any other result, including no data, asks for a reload. companyUnitId must
     * be non-null here, unlike in the finders below, because it is trimmed unconditionally.
     */
    public boolean isNeedReloadTempAccountProfitLossData(String companyUnitId, String userName) throws DBAccessException {
        String hql = " select max(temp_pl.lastChangeDate) as date " +
                " from TempAccountsProfitLoss temp_pl " +
                " where temp_pl.user = :USERNAME " +
                " and temp_pl.companyUnitId = :COMPANYUNITID ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);
        map.put("COMPANYUNITID", companyUnitId.trim());
        List poList = this.query(hql, map);
        long lastTime = 0;
        if (poList != null && poList.size() > 0) {
            Date maxDate = (Date) poList.get(0);
            if (maxDate != null)
                lastTime = maxDate.getTime();
        }
        long now = new Date().getTime();

        // data changed within three seconds of now is still considered current
        if (now - lastTime <= 3000 && lastTime - now <= 3000) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns {grossMargin, returnOnSalesRate, salesTotal}. The rate is a percentage to two
     * decimals, for example sales 200 and cost 150 give margin 50, 50/200 = 0.2500, and
     * movePointRight(2) makes 25.00.
     */
    private BigDecimal[] findProfitLossSales(String companyUnitId, String userName) throws DBAccessException {
        String hql = "select sum(temp_pl.credit - temp_pl.debit) as sales, "
                + " sum(temp_pl.priorCredit - temp_pl.priorDebit) as pSales "
                + " from TempAccountsProfitLoss temp_pl "
                + " where temp_pl.level = '1' "
                + " and temp_pl.user = :USERNAME "
                + " and temp_pl.accountType = 'RN' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);
        // A null, empty or "0" unit id drops the unit filter and sums across every unit for the
        // user; the same rule recurs in each finder below.
        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and temp_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        // Grouping by accountType yields at most one row because accountType is fixed to 'RN'. The
        // loop below keeps the last row's value either way.
        hql += " group by temp_pl.accountType ";

        List poList = this.query(hql, map);
        BigDecimal salesTotal = BigDecimal.ZERO;

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] sales = (Object[]) iter.next();
                salesTotal = (BigDecimal) sales[0];
            }
        }
        // A null sum means RN rows exist but every difference is null; the caller gets null
        // instead of a result array. When no rows exist at all, salesTotal stays ZERO.
        if (salesTotal == null) {
            return null;
        }
        // This cost query has no companyUnitId filter, so cost of sales is summed over all units
        // even when sales were restricted to one unit.
        String cogsHql = "select sum(temp_pl.debit - temp_pl.credit) as cogs, "
                + " sum(temp_pl.priorDebit - temp_pl.priorCredit) as pcogs "
                + " from TempAccountsProfitLoss temp_pl "
                + " where temp_pl.level = '1' "
                + " and temp_pl.user = :USERNAME "
                + " and temp_pl.accountType = 'EG' "
                + " group by temp_pl.accountType ";
        map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        List cosgsList = this.query(cogsHql, map);
        BigDecimal cogsTotal = BigDecimal.ZERO;
        if (cosgsList != null && cosgsList.size() > 0) {
            Iterator iter = cosgsList.iterator();
            while (iter.hasNext()) {
                Object[] cogsItem = (Object[]) iter.next();
                cogsTotal = (BigDecimal) cogsItem[0];
            }
        }
        BigDecimal grossMargin = salesTotal.subtract(cogsTotal);
        BigDecimal returnOnSalesRate = grossMargin;

        // With zero sales the ratio is undefined, so the sign of the margin alone is reported as
        // +100 or -100; a zero margin stays zero.
        if (salesTotal.compareTo(BigDecimal.ZERO) != 0) {
            returnOnSalesRate = returnOnSalesRate.divide(salesTotal, 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
        } else {
            if (returnOnSalesRate.compareTo(BigDecimal.ZERO) > 0)
                returnOnSalesRate = BigDecimal.valueOf(100);
            else if (returnOnSalesRate.compareTo(BigDecimal.ZERO) < 0)
                returnOnSalesRate = BigDecimal.valueOf(-100);
        }

        BigDecimal[] result = new BigDecimal[3];
        result[0] = grossMargin;
        result[1] = returnOnSalesRate;
        result[2] = salesTotal;

        return result;
    }
	
	/**
	 * Divides an already-scaled-by-100 figure by totalSales, rounding to 4 places, so 100*30 over
	 * total 200 yields 15.0000 percent. With zero totalSales the value is clamped to +100 or -100
	 * by sign, and zero passes through unchanged. The float is widened through
	 * BigDecimal.valueOf(double), so large totals may carry float rounding.
	 */
	private BigDecimal getPercentByTotalSales(BigDecimal percent,
			float totalSales) {
		if (totalSales != 0) {
			percent = percent.divide(BigDecimal.valueOf(totalSales), 4, BigDecimal.ROUND_HALF_UP);
		} else {
			if (percent.compareTo(BigDecimal.ZERO) < 0)
				percent = BigDecimal.valueOf(-100);
			else if (percent.compareTo(BigDecimal.ZERO) > 0)
				percent = BigDecimal.valueOf(100);
		}
		return percent;
	}

    private List findSalesRevenue(String companyUnitId, String userName, float totalSales) throws DBAccessException {

        // The /1.0 forces the percentage columns to a floating type so the transformer can read
        // them as Double. changePercentOfBudget divides by budget in the query, so its value for a
        // zero or null budget depends on the database.
        String hql = "select gl_pl.accountNumber as accountNumber, "
                + " gl_pl.items as items, "
                + " gl_pl.level as level, "
                + " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
                + " gl_pl.accountType as accountType, "
                + " gl_pl.type as type, "
                + " gl_pl.description as description, "
                + " (gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
                + " (gl_pl.credit - gl_pl.debit) as currentPeriod, "
                + " (100*(gl_pl.credit - gl_pl.debit))/1.0 as salesPercent, "
                + " gl_pl.budget as budget, "
                + " (100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit))/1.0 as changePercent, "
                + " (100*(gl_pl.credit-gl_pl.debit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
                + " from TempAccountsProfitLoss gl_pl "
                + " where gl_pl.user = :USERNAME "
                + " and gl_pl.accountType = 'RN' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        // Each row is mapped by alias onto ProfitLossStatementItemResult; every alias in the
        // select must match a property of that class.
        List<ProfitLossStatementItemResult> result = (List<ProfitLossStatementItemResult>) this
                .findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
        if (result != null && result.size() > 0) {
            Iterator<ProfitLossStatementItemResult> iter = result.iterator();
            while (iter.hasNext()) {
                ProfitLossStatementItemResult element = iter.next();
                // Going through toString avoids the binary expansion of the double, so the 4-place
                // rounding works on the printed decimal value. A null percentage becomes zero
                // rather than being skipped.
                BigDecimal salesPercent = element.getSalesPercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                salesPercent = getPercentByTotalSales(salesPercent, totalSales);
                element.setSalesPercent(salesPercent.doubleValue());
                BigDecimal changePercent = element.getChangePercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                changePercent = getPercentByTotalSales(changePercent, totalSales);
                element.setChangePercent(changePercent.doubleValue());

                // Only the budget percentage is rescaled here; it is already a ratio, so it is not
                // divided by totalSales.
                BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
                if (changePercentOfBudget != null) {
                    element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
                }
            }
        }
        return result;
    }

    /**
     * Totals the level-1 revenue rows into one summary line, or returns null when no rows match.
     * Unlike the other totals, the percentages are cast straight to Double with no null check, so
     * a null sum throws here.
     */
    private ProfitLossStatementItemResult findTotalRevenueOfProfitLoss(
            String companyUnitId, String userName, float totalSales) throws DBAccessException {
        String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, ";
        hql += " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, ";
        hql += " (sum((100*(gl_pl.credit - gl_pl.debit))/1.0)) as salesPercent, ";
        hql += " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/1.0)) as changePercent  ";
        hql += " from TempAccountsProfitLoss gl_pl ";
        hql += " where gl_pl.user = :USERNAME ";
        hql += " and gl_pl.level = 1 ";
        hql += " and gl_pl.accountType = 'RN' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        hql += " group by gl_pl.accountType ";
        Object[] item = (Object[]) this.queryObject(hql, map);
        if (item == null) {
            return null;
        }
        BigDecimal priorPeriod = (BigDecimal) item[0];
        BigDecimal currentPeriod = (BigDecimal) item[1];
        // new BigDecimal(double) keeps the full binary expansion; the result is only rounded to 4
        // places after the division below.
        BigDecimal salesPercent = new BigDecimal(((Double) item[2]).doubleValue());
        BigDecimal changePercent = new BigDecimal(((Double) item[3]).doubleValue());

        ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
        result.setPriorPeriod(priorPeriod);
        result.setCurrentPeriod(currentPeriod);
        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
        changePercent = getPercentByTotalSales(changePercent, totalSales);
        result.setSalesPercent(salesPercent.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
        result.setChangePercent(changePercent.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
        return result;
    }

    private List findCostOfSales(String companyUnitId, String userName,
                                 float totalSales) throws DBAccessException {
        // Cost and expense sections take debit minus credit so that a normal expense balance shows
        // as a positive amount, the reverse of the revenue queries.
        String hql = "select gl_pl.accountNumber as accountNumber, "
                + " gl_pl.items as items, "
                + " gl_pl.level as level, "
                + " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
                + " gl_pl.accountType as accountType, "
                + " gl_pl.type as type, "
                + " gl_pl.description as description, "
                + " (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
                + " (gl_pl.debit - gl_pl.credit) as currentPeriod, "
                + " gl_pl.budget as budget, "
                + " (100*(gl_pl.debit - gl_pl.credit))/1.0 as salesPercent, "
                + " (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/1.0 as changePercent, "
                + " (100*(gl_pl.debit - gl_pl.credit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
                + " from TempAccountsProfitLoss gl_pl "
                + " where gl_pl.user = :USERNAME "
                + " and gl_pl.accountType = 'EG' ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // The explicit 0 and Integer.MAX_VALUE bounds ask for every row with no paging limit.
        List<ProfitLossStatementItemResult> result = (List<ProfitLossStatementItemResult>) this
                .findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class, 0, Integer.MAX_VALUE);
        if (result != null && result.size() > 0) {
            Iterator<ProfitLossStatementItemResult> iter = result.iterator();
            while (iter.hasNext()) {
                ProfitLossStatementItemResult element = iter.next();
                BigDecimal salesPercent = element.getSalesPercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                salesPercent = getPercentByTotalSales(salesPercent, totalSales);

                element.setSalesPercent(salesPercent.doubleValue());
                BigDecimal changePercent = element.getChangePercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                changePercent = getPercentByTotalSales(changePercent, totalSales);

                element.setChangePercent(changePercent.doubleValue());
                BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
                if (changePercentOfBudget == null) {
                    changePercentOfBudget = BigDecimal.ZERO;
                } else {
                    element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
                }
            }
        }
        return result;
    }

    /**
     * Summary line for level-1 cost rows ('EG'), using the same debit-minus-credit sign as
     * findCostOfSales; returns null when no rows match.
     */
    private ProfitLossStatementItemResult findTotalCostOfSalesOfProfitLoss(
            String companyUnitId, String userName, float totalSales)
            throws DBAccessException {
        String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "

                + " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "
                + " (sum((100*(gl_pl.debit - gl_pl.credit))/1.0)) as salesPercent, "
                + " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/1.0)) as changePercent  "
                + " from TempAccountsProfitLoss gl_pl "
                + " where gl_pl.user = :USERNAME ";
        hql += " and gl_pl.level = 1 ";
        hql += " and gl_pl.accountType = 'EG' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        hql += " group by gl_pl.accountType ";
        Object[] item = (Object[]) this.queryObject(hql, map);
        if (item == null) {
            return null;
        }
        BigDecimal priorPeriod = (BigDecimal) item[0];
        BigDecimal currentPeriod = (BigDecimal) item[1];
        BigDecimal salesPercent = item[2] == null ? BigDecimal.ZERO
                : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
        BigDecimal changePercent = item[3] == null ? BigDecimal.ZERO
                : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

        ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
        result.setPriorPeriod(priorPeriod);
        result.setCurrentPeriod(currentPeriod);
        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
        changePercent = getPercentByTotalSales(changePercent, totalSales);
        result.setSalesPercent(salesPercent.doubleValue());
        result.setChangePercent(changePercent.doubleValue());

        return result;
    }

    /**
     * The credit-minus-debit sum over both 'RN' and 'EG' rows nets revenue against cost, giving
     * gross profit in one query. It has no level filter and no group by, so rows of every level
     * are added together, and the aggregate always returns one row whose sums are null when
     * nothing matches.
     */
    private ProfitLossStatementItemResult findGrossProfitOfProfitLoss(String companyUnitId, String userName, float totalSales)
            throws DBAccessException {
        String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, ";
        hql += " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, ";
        hql += " (sum((100*(gl_pl.credit - gl_pl.debit))/1.0)) as salesPercent, ";
        hql += " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/1.0)) as changePercent  ";
        hql += " from TempAccountsProfitLoss gl_pl ";
        hql += " where gl_pl.user = :USERNAME ";
        hql += " and gl_pl.accountType in ('RN','EG') ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        Object[] item = (Object[]) this.queryObject(hql, map);
        if (item == null) {
            return null;
        }
        // These two values can be null when no rows matched, and they are stored as they are; only
        // the percentages default to zero.
        BigDecimal priorPeriod = (BigDecimal) item[0];
        BigDecimal currentPeriod = (BigDecimal) item[1];
        BigDecimal salesPercent = item[2] == null ? BigDecimal.ZERO
                : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

        BigDecimal changePercent = item[3] == null ?
                BigDecimal.ZERO : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

        ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();

        result.setPriorPeriod(priorPeriod);
        result.setCurrentPeriod(currentPeriod);
        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
        changePercent = getPercentByTotalSales(changePercent, totalSales);
        result.setSalesPercent(salesPercent.doubleValue());
        result.setChangePercent(changePercent.doubleValue());

        return result;
    }

    /**
     * Detail rows for 'EN' accounts whose gtt is 'SM', signed like the cost section. A null budget
     * percentage is left null on the element.
     */
    private List findSalesAndMarketing(String companyUnitId, String userName, float totalSales) throws DBAccessException {

        String hql = "select gl_pl.accountNumber as accountNumber, "
                + " gl_pl.items as items, "
                + " gl_pl.level as level, "
                + " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
                + " gl_pl.accountType as accountType, "
                + " gl_pl.type as type, "
                + " gl_pl.description as description, "
                + " (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
                + " (gl_pl.debit - gl_pl.credit) as currentPeriod, "
                + " gl_pl.budget as budget, "
                + " (100*(gl_pl.debit - gl_pl.credit))/1.0 as salesPercent, "
                + " (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/1.0 as changePercent, "
                + " (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
                + " from TempAccountsProfitLoss gl_pl "
                + " where gl_pl.user = :USERNAME "
                + " and gl_pl.accountType = 'EN' "
                + " and gl_pl.gtt = 'SM' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        List<ProfitLossStatementItemResult> result = (List<ProfitLossStatementItemResult>) this
                .findByHqlTransformer(hql, map,
                        ProfitLossStatementItemResult.class);
        if (result != null && result.size() > 0) {
            Iterator<ProfitLossStatementItemResult> iter = result.iterator();
            while (iter.hasNext()) {
                ProfitLossStatementItemResult element = iter.next();
                BigDecimal salesPercent = element.getSalesPercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                salesPercent = getPercentByTotalSales(salesPercent, totalSales);

                element.setSalesPercent(salesPercent.doubleValue());
                BigDecimal changePercent = element.getChangePercent() == null ? BigDecimal.ZERO
                        : new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

                changePercent = getPercentByTotalSales(changePercent, totalSales);
                element.setChangePercent(changePercent.doubleValue());
                BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
                if (changePercentOfBudget == null) {
                    changePercentOfBudget = null;
                } else {
                    element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
                }
            }
        }
        return result;
    }

    /**
     * Level-1 total of the same 'EN'/'SM' rows as findSalesAndMarketing; returns null when no rows
     * match, and a null sum in a percentage column becomes zero.
     */
    private ProfitLossStatementItemResult findTotalSalesAndMarketingOfProfitLoss(
            String companyUnitId, String userName, float totalSales) throws DBAccessException {
        String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
                + " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "
                + " (sum((100*(gl_pl.debit - gl_pl.credit))/1.0)) as salesPercent, "
                + " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/1.0)) as changePercent  "
                + " from TempAccountsProfitLoss gl_pl "
                + " where gl_pl.user = :USERNAME "
                + " and gl_pl.level = 1 "
                + " and gl_pl.accountType = 'EN' "
                + " and gl_pl.gtt = 'SM' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("USERNAME", userName);

        if (BB2Util.isNotEmptyString(companyUnitId)
                && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";

            map.put("COMPANYUNITID", companyUnitId.trim());
        }

        // accountType is fixed in the where clause, so the group by yields at most one row, which
        // keeps queryObject's single-row result valid.
        hql += " group by gl_pl.accountType ";
        Object[] item = (Object[]) this.queryObject(hql, map);
        if (item == null) {
            return null;
        }
        BigDecimal priorPeriod = (BigDecimal) item[0];
        BigDecimal currentPeriod = (BigDecimal) item[1];
        BigDecimal salesPercent = item[2] == null ? BigDecimal.ZERO
                : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

        BigDecimal changePercent = item[3] == null ? BigDecimal.ZERO
                : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);

        ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();

        result.setPriorPeriod(priorPeriod);
        result.setCurrentPeriod(currentPeriod);
        salesPercent = getPercentByTotalSales(salesPercent, totalSales);
        changePercent = getPercentByTotalSales(changePercent, totalSales);
        result.setSalesPercent(salesPercent.doubleValue());
        result.setChangePercent(changePercent.doubleValue());
        return result;
    }

}
