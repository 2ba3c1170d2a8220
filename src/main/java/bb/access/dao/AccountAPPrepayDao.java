/*
 * Reads and writes prepay headers (ApPrepay) and their line items (ApPrepayItem) through the query
 * helpers of BaseDao. Simple lookups fetch one field by prepay number. Ledger aggregates sum or
 * take the maximum over GeneralLedger rows linked to a prepay. Search methods build an HQL string
 * and a parameter map together, adding one clause per supplied filter. Each search's finder and
 * count method share the same filters. getMaxPrepayNumber builds a LIKE pattern over the native
 * ap_prepay table for the numbering of new prepays.
 */
package bb.access.dao;

import bb.access.po.ApPrepay;
import bb.access.po.ApPrepayItem;
import bb.access.po.PVFactory;
import bb.common.APPrepayInfoResult;
import bb.common.ApPrepayItemPK;
import bb.common.ApPrepayItemVO;
import bb.common.ApPrepayVO;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public class AccountAPPrepayDao extends BaseDao {

    public AccountAPPrepayDao(BB2Account account) {
        super(account);
    }

    public ApPrepayVO getApPrepayByPK(String prepayNumber) throws DBAccessException {
        // This returns a value object, while getApPrepayPoByPK below returns the persistent object
        // used by the add, update and delete methods.
        return (ApPrepayVO) findByPk(ApPrepay.class, prepayNumber);
    }

    public ApPrepay getApPrepayPoByPK(String apPrepayNumber) throws DBAccessException {
        return (ApPrepay) findPoByPk(ApPrepay.class, apPrepayNumber);
    }

    public void updateAppByPo(ApPrepay po) throws DBAccessException {
        update(po);
    }

    public ApPrepayVO updateApPrepay(ApPrepayVO vo) throws DBAccessException {
        // The value object is converted to a persistent object before the update. The record is
        // then reloaded by its number, so the caller gets the stored state rather than its own
        // input.
        ApPrepay po = (ApPrepay) PVFactory.getInstance().getPO(vo);
        update(po);
        return getApPrepayByPK(po.getApPrepayNumber());
    }

    public void addApPrepayPo(ApPrepay prePo) throws DBAccessException {
        // The prepay number is passed as the identifier, so it must be set on the object before
        // adding.
        add(prePo, prePo.getApPrepayNumber());
    }

    public void deleteApPrepayPo(ApPrepay prePo) throws DBAccessException {
        delete(prePo);
    }

    public void updateAppItemByPo(ApPrepayItem po) throws DBAccessException {
        update(po);
    }

    public ApPrepayItem getApPrepayItemPoByPK(ApPrepayItemPK pk) throws DBAccessException {
        return (ApPrepayItem) findPoByPk(ApPrepayItem.class, pk);
    }

    public String getMaxPrepayNumber(String prepayNumber, String yearCode, int digits) throws DBAccessException {
        // Each "_" in LIKE matches exactly one character. The pattern is prefix plus year code
        // plus one wildcard per remaining digit. For example, prefix "AP", year code "24" and
        // digits 6 give "AP24____". If digits is no larger than the year code's length, no
        // wildcard is added and only an exact match is found.
        String queryMaxNumber = prepayNumber + yearCode;
        for (int ii = 1; ii <= (digits - yearCode.length()); ++ii) {
            queryMaxNumber += "_";
        }
        // This is native SQL against the ap_prepay table rather than HQL. The descending order
        // puts the highest matching number first.
        String hql = "select app from ap_prepay where app like :PREPAY_REGEXP order by app desc ";
        HashMap map = new HashMap();
        map.put("PREPAY_REGEXP", queryMaxNumber);
        return (String) queryObjectWithSql(hql, map);
    }

    public String getAPPItemStatus(String appNumber, String itemNumber) throws DBAccessException {
        String hql = "select status from ApPrepayItem where pk.apPrepayNumber = :APP and pk.apPrepayItemNumber = :ITEM ";
        HashMap map = new HashMap();
        // The prepay number is trimmed and uppercased but the item number is not. A null appNumber
        // throws NullPointerException at trim().
        map.put("APP", appNumber.trim().toUpperCase());
        map.put("ITEM", itemNumber);
        return (String) queryObject(hql, map);
    }

    public String getApPrepayStatus(String appNumber) throws DBAccessException {
        String hql = "select status from ApPrepay  where apPrepayNumber = :APP";
        HashMap map = new HashMap();
        // The same trim and uppercase normalisation as the item lookup is applied, so case and
        // padding of the number do not affect the match.
        map.put("APP", appNumber.trim().toUpperCase());
        return (String) queryObject(hql, map);
    }

    public String getApPrepayCurrency(String appNumber) throws DBAccessException {
        String hql = "select currency from ApPrepay  where apPrepayNumber = :APP";
        HashMap map = new HashMap();
        map.put("APP", appNumber.trim().toUpperCase());
        return (String) queryObject(hql, map);
    }

    public BigDecimal getApPrepayTotalPaid(String appNumber) throws DBAccessException {
        // Only ledger rows carrying an item number are summed. Under SQL SUM semantics, a prepay
        // with no matching rows yields null rather than zero.
        String hql = "select sum(gl.paid) as tot from GeneralLedger gl where gl.appNumber = :APPNUMBER and gl.appItemNumber != NULL and gl.appItemNumber != ''";
        HashMap map = new HashMap();
        map.put("APPNUMBER", appNumber);
        return (BigDecimal) queryObject(hql, map);
    }

    public BigDecimal getApPrepayItemTotalPaid(ApPrepayItemPK pk) throws DBAccessException {
        // This sums the paid amounts for one item, matching the prepay number and item number from
        // the composite key. The result is null when no ledger row matches.
        String hql = "select sum(gl.paid) as tot from GeneralLedger gl where gl.appNumber = :APPNUMBER and gl.appItemNumber = :ITEMNUMBER";
        HashMap map = new HashMap();
        map.put("APPNUMBER", pk.getApPrepayNumber());
        map.put("ITEMNUMBER", pk.getApPrepayItemNumber());
        return (BigDecimal) queryObject(hql, map);
    }

    public BigDecimal getPOTotalByAPPNumber(String appNumber) throws DBAccessException {
        String hql = "select poTotal from ApPrepay app where app.apPrepayNumber = :APPNUMBER";
        HashMap map = new HashMap();
        map.put("APPNUMBER", appNumber);
        return (BigDecimal) queryObject(hql, map);
    }

    public Date getApPrepayLastPaidDate(String appNumber) throws DBAccessException {
        // The maximum is taken over all ledger rows for the prepay, with no item-number condition,
        // unlike getApPrepayTotalPaid.
        String hql = "select max(transactionDate) as tot from GeneralLedger gl where gl.appNumber = :APPNUMBER ";
        HashMap map = new HashMap();
        map.put("APPNUMBER", appNumber);
        return (Date) queryObject(hql, map);
    }

    public void deleteApPrepayItems(String appNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("APP", appNumber);
        // This is a bulk delete of every item under the prepay number, done in one statement
        // without loading the items.
        String hql = "delete from ApPrepayItem where pk.apPrepayNumber =:APP";
        delete(hql, map);
    }

    public Collection<ApPrepayItemVO> getApPrepayItems(String appNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("APPNUMBER", appNumber);

        // Each alias names the ApPrepayItemVO property that the column fills through the
        // transformer, so renaming an alias breaks that mapping.
        String hql = "select appi.pk as pk,  appi.appiPrepay as appiPrepay,  appi.appiPrepayDue as appiPrepayDue,  appi.appiPrepayGl as appiPrepayGl,  appi.dateRequired as dateRequired,  appi.comments as comments,  appi.status as status  from ApPrepayItem appi where appi.pk.apPrepayNumber = :APPNUMBER";
        return findByHqlTransformer(hql, map, ApPrepayItemVO.class);
    }

    public Collection<ApPrepayVO> findApPrepay(String appNumber, String vendorId, String requester, String status, java.util.Date from, java.util.Date to, int firstIndex, int maxLength) throws DBAccessException {
        // The "1=1" lets every optional filter below begin with "and", whichever of them are
        // present.
        String hql = "from ApPrepay as app where 1=1 ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (appNumber != null && !appNumber.trim().equals("")) {
            hql += " and app.apPrepayNumber like :APPNUMBER ";
            // A trailing "%" makes this a prefix match. For example, "AP24" matches "AP24001".
            map.put("APPNUMBER", appNumber + "%");
        }
        if (vendorId != null && !vendorId.trim().equals("")) {
            hql += " and app.vendorId like :VENDORID ";
            map.put("VENDORID", vendorId + "%");
        }
        if (requester != null && !requester.trim().equals("")) {
            hql += " and app.requester like :REQUESTER ";
            map.put("REQUESTER", requester + "%");
        }
        // A null, blank or "ALL" status lists every prepay except CANCELLED ones. Any other value
        // must match exactly.
        if (status == null || status.trim().equals("") || status.trim().equalsIgnoreCase("ALL")) {
            hql += " and app.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        } else {
            hql += " and app.status = :STATUS ";
            map.put("STATUS", status);
        }
        // Date filters compare the header appDate. BETWEEN includes both ends, and a single bound
        // gives an open range. The java.util.Date values are bound as java.sql.Date.
        if (from != null && to != null) {
            hql += " and app.appDate between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(from.getTime()));
            map.put("TDATE", new java.sql.Date(to.getTime()));
        } else if (from != null && to == null) {
            hql += " and app.appDate >= :FDATE ";
            map.put("FDATE", new java.sql.Date(from.getTime()));
        } else if (from == null && to != null) {
            hql += " and app.appDate <= :TDATE ";
            map.put("TDATE", new java.sql.Date(to.getTime()));
        }
        hql += " order by app.apPrepayNumber desc";
        // Rows come back as persistent objects, and the whole page is converted to value objects
        // before returning.
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public Collection<ApPrepayVO> findApPrepayTotal(String appNumber, String vendorId, String requester, String status, java.util.Date from, java.util.Date to, int firstIndex, int maxLength) throws DBAccessException {
        // The amounts are aggregated per currency, with aliases that name the ApPrepayVO
        // properties the transformer fills.
        String hql = "select currency as currency, exchange as exchange, sum (poTotal) as poTotal,sum (apPrepay) as apPrepay,  sum(apPrepayDue) as apPrepayDue,  sum(apPrepayGl) as apPrepayGl, sum(apPrepayApply) as apPrepayApply, sum(apPrepayDue) as apPrepayDue  from ApPrepay as app where 1=1 ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The filters repeat findApPrepay's clause for clause, so the totals cover the same rows
        // as the list.
        if (appNumber != null && !appNumber.trim().equals("")) {
            hql += " and app.apPrepayNumber like :APPNUMBER ";
            map.put("APPNUMBER", appNumber + "%");
        }
        if (vendorId != null && !vendorId.trim().equals("")) {
            hql += " and app.vendorId like :VENDORID ";
            map.put("VENDORID", vendorId + "%");
        }
        if (requester != null && !requester.trim().equals("")) {
            hql += " and app.requester like :REQUESTER ";
            map.put("REQUESTER", requester + "%");
        }
        if (status == null || status.trim().equals("") || status.trim().equalsIgnoreCase("ALL")) {
            hql += " and app.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        } else {
            hql += " and app.status = :STATUS ";
            map.put("STATUS", status);
        }
        if (from != null && to != null) {
            hql += " and app.appDate between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(from.getTime()));
            map.put("TDATE", new java.sql.Date(to.getTime()));
        } else if (from != null && to == null) {
            hql += " and app.appDate >= :FDATE ";
            map.put("FDATE", new java.sql.Date(from.getTime()));
        } else if (from == null && to != null) {
            hql += " and app.appDate <= :TDATE ";
            map.put("TDATE", new java.sql.Date(to.getTime()));
        }
        hql += " group by app.currency order by app.apPrepayNumber desc";

        return findByHqlTransformer(hql, map, ApPrepayVO.class, firstIndex, maxLength, false);
    }

    public int getApPrepayCount(String appNumber, String vendorId, String requester, String status, java.util.Date from, java.util.Date to) throws DBAccessException {
        // The filters must stay identical to findApPrepay's so that the count matches the paged
        // list. This method adds no ordering.
        String hql = "select count(*) from ApPrepay as app where 1=1 ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (appNumber != null && !appNumber.trim().equals("")) {
            hql += " and app.apPrepayNumber like :APPNUMBER ";
            map.put("APPNUMBER", appNumber + "%");
        }
        if (vendorId != null && !vendorId.trim().equals("")) {
            hql += " and app.vendorId like :VENDORID ";
            map.put("VENDORID", vendorId + "%");
        }
        if (requester != null && !requester.trim().equals("")) {
            hql += " and app.requester like :REQUESTER ";
            map.put("REQUESTER", requester + "%");
        }
        if (status == null || status.trim().equals("") || status.trim().equalsIgnoreCase("ALL")) {
            hql += " and app.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        } else {
            hql += " and app.status = :STATUS ";
            map.put("STATUS", status);
        }
        if (from != null && to != null) {
            hql += " and app.appDate between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(from.getTime()));
            map.put("TDATE", new java.sql.Date(to.getTime()));
        } else if (from != null && to == null) {
            hql += " and app.appDate >= :FDATE ";
            map.put("FDATE", new java.sql.Date(from.getTime()));
        } else if (from == null && to != null) {
            hql += " and app.appDate <= :TDATE ";
            map.put("TDATE", new java.sql.Date(to.getTime()));
        }
        return getCount(hql, map);
    }

    public Collection<APPrepayInfoResult> findAPPrepayToBatchPaymentbyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength) throws DBAccessException {

        // Vendor names come from CustomerVendorAddress by joining its id to the prepay's vendorId.
        // Only items whose own status is OPEN are returned.
        String hql = "select app.vendorId as vendorId,  ab.name as vendorName,  item.pk as pk,  item.poNumber as poNumber,  item.appiPrepay as appiPrepay,  item.appiPrepayDue as appiPrepayDue,  item.appiPrepayGl as appiPrepayGl,  item.dateRequired as payDate,  app.companyUnitId as companyUnitId  from CustomerVendorAddress ab, ApPrepay app  left join app.apPrepayItem item  where ab.id = app.vendorId and item.status = :STATUS ";

        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        // The date range applies to each item's dateRequired, not to the header date.
        if (fromDate != null && toDate != null) {
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
            hql += " and item.dateRequired between :FROMDATE  and :TODATE ";
        } else if (fromDate != null && toDate == null) {
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            hql += " and item.dateRequired >= :FROMDATE ";
        } else if (fromDate == null && toDate != null) {
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
            hql += " and item.dateRequired <= :TODATE ";
        }

        // An empty company unit, or "0", means no unit filter is applied.
        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
            map.put("ID", companyUnitId.trim());
            hql += " and app.companyUnitId =:ID ";
        }

        if (includeCustomerId != null && includeCustomerId.length > 0) {
            // The arrays are bound as list parameters for IN and NOT IN. An empty or null array
            // skips the clause rather than filtering everything.
            map.put("INCLUDE", includeCustomerId);
            hql += " AND app.vendorId IN (:INCLUDE) ";
        }

        if (excludeCustomerId != null && excludeCustomerId.length > 0) {
            map.put("EXCLUDE", excludeCustomerId);
            hql += " AND app.vendorId NOT IN (:EXCLUDE)";
        }
        return findByHqlTransformer(hql, map, APPrepayInfoResult.class, firstIndex, maxLength);
    }

    public BigDecimal getTotalApPrepayDueByDate(String companyUnitId, java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
        HashMap map = new HashMap();
        // Each item's due amount is divided by its header's exchange rate before summing. Only
        // headers with OPEN status count, unlike the item-status filter in the batch query above.
        String hql = "select sum(appi.appiPrepayDue/app.exchange)  "
                + " from ApPrepay app, ApPrepayItem appi "
                + " where app.apPrepayNumber = appi.pk.apPrepayNumber  and app.status = :STATUS ";
        map.put("STATUS", "OPEN");
        if (BB2Util.isNotEmptyString(companyUnitId)) {
            // matches the unit itself and all of its sub-units
            hql += " and (app.companyUnitId like :UNITPREFIX or "
                    + "app.companyUnitId = :UNITID)";
            // The ".%" suffix stops a bare prefix from matching. Unit "10" matches "10" and
            // "10.2", but not "100".
            map.put("UNITPREFIX", companyUnitId.trim() + ".%");
            map.put("UNITID", companyUnitId.trim());
        }

        if (fromDate != null && toDate != null) {
            hql += " and appi.dateRequired between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and appi.dateRequired >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and appi.dateRequired <= :TODATE ";
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        }

        BigDecimal result = BigDecimal.ZERO;
        // The aggregate may come back as any numeric type, so it is converted through its string
        // form. A null result, meaning no matching rows, leaves the value at zero.
        Object obj = queryObject(hql, map);
        if (obj != null) {
            result = new BigDecimal(obj.toString());
        }
        return result;
    }
}
