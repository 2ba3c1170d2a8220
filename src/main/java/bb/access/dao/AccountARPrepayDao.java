/*
 * Reads, creates and updates customer prepayments, and lists them with counts and per-currency
 * totals. The list, count and total queries all append the same conditions from filters, which
 * also fills the named parameters. The max-number query supports numbering a new prepayment. The
 * batch-receive search joins prepayments to their open items and the customer address for the due
 * items to be received together.
 */
package bb.access.dao;

import bb.access.po.ArPrepay;
import bb.access.po.PVFactory;
import bb.common.ARPrepayInfoResult;
import bb.common.ArPrepayVO;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for customer prepayments (ARP) of sales orders, the receivable counterpart of
 * AccountAPPrepayDao.
 */
public class AccountARPrepayDao extends BaseDao {

    public AccountARPrepayDao(BB2Account account) {
        super(account);
    }

    public ArPrepayVO getArPrepayByPK(String arpNumber) throws DBAccessException {
        // Returns the prepayment as a VO; getArPrepayPoByPK returns the persistent object itself,
        // for callers that change and store it with updateArpByPo.
        return (ArPrepayVO) findByPk(ArPrepay.class, arpNumber);
    }

    public ArPrepay getArPrepayPoByPK(String arpNumber) throws DBAccessException {
        return (ArPrepay) findPoByPk(ArPrepay.class, arpNumber);
    }

    public void updateArpByPo(ArPrepay po) throws DBAccessException {
        update(po);
    }

    public BigDecimal getSOTotalByARPNumber(String arpNumber) throws DBAccessException {
        // Only the sales order total column is read, not the whole prepayment.
        String hql = "select arp.soTotal from ArPrepay arp where arp.arPrepayNumber = :ARPNUMBER";
        HashMap map = new HashMap();
        map.put("ARPNUMBER", arpNumber);
        return (BigDecimal) queryObject(hql, map);
    }

    /**
     * The highest customer prepayment number of the prefix and year code with digits (year code
     * included) after the prefix, or null.
     */
    public String getMaxArPrepayNumber(String prefix, String yearCode, int digits) throws DBAccessException {
        // Builds the same fixed-length pattern as getMaxPaymentRunNumber. For example, prefix
        // "AP", year code "B" and 3 digits give "APB__".
        String like = prefix + yearCode;
        for (int i = yearCode.length(); i < digits; i++) {
            like += "_";
        }
        HashMap map = new HashMap();
        map.put("ARPNUMBER", like);
        return (String) queryObject("select arp.arPrepayNumber from ArPrepay arp where arp.arPrepayNumber like :ARPNUMBER "
                + " order by arp.arPrepayNumber desc", map);
    }

    public void addArPrepayPo(ArPrepay po) throws DBAccessException {
        add(po, po.getArPrepayNumber());
    }

    /**
     * Number and customer are prefix matches; a blank status or "ALL" leaves out cancelled
     * prepayments. The count and total methods build the same filters.
     */
    public Collection<ArPrepayVO> findArPrepay(String arpNumber, String customerId, String status, Date from,
            Date to, int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // "where 1=1" lets every condition from filters begin with "and", whichever ones are
        // present.
        String hql = "from ArPrepay as arp where 1=1 " + filters(arpNumber, customerId, status, from, to, map)
                + " order by arp.arPrepayNumber desc";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getArPrepayCount(String arpNumber, String customerId, String status, Date from, Date to)
            throws DBAccessException {
        HashMap map = new HashMap();
        String hql = "select count(*) from ArPrepay as arp where 1=1 "
                + filters(arpNumber, customerId, status, from, to, map);
        return getCount(hql, map);
    }

    /**
     * The sums of the prepayments findArPrepay lists, one row per currency.
     */
    public Collection<ArPrepayVO> findArPrepayTotal(String arpNumber, String customerId, String status, Date from,
            Date to, int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // The sums are grouped by currency so that prepayments in different currencies are never
        // added together. The aliases name the ArPrepayVO properties that the transformer fills.
        String hql = "select arp.currency as currency, sum(arp.soTotal) as soTotal, sum(arp.arPrepay) as arPrepay, "
                + " sum(arp.arPrepayDue) as arPrepayDue, sum(arp.arPrepayGl) as arPrepayGl, "
                + " sum(arp.arPrepayApply) as arPrepayApply from ArPrepay as arp where 1=1 "
                + filters(arpNumber, customerId, status, from, to, map) + " group by arp.currency";
        return findByHqlTransformer(hql, map, ArPrepayVO.class, firstIndex, maxLength, false);
    }

    /**
     * Returns only "and" conditions. The caller supplies "where 1=1", and the map is filled as a
     * side effect.
     */
    private String filters(String arpNumber, String customerId, String status, Date from, Date to, HashMap map) {
        String hql = "";
        if (BB2Util.isNotEmptyString(arpNumber)) {
            hql += " and arp.arPrepayNumber like :ARPNUMBER ";
            map.put("ARPNUMBER", arpNumber.trim() + "%");
        }
        if (BB2Util.isNotEmptyString(customerId)) {
            hql += " and arp.customerId like :CUSTOMERID ";
            map.put("CUSTOMERID", customerId.trim() + "%");
        }
        // Status always adds exactly one condition. A null, blank or " all " status excludes
        // CANCELLED. Any other value is trimmed and matched exactly, so "OPEN" keeps only open
        // prepayments.
        if (status == null || status.trim().equals("") || status.trim().equalsIgnoreCase("ALL")) {
            hql += " and arp.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        } else {
            hql += " and arp.status = :STATUS ";
            map.put("STATUS", status.trim());
        }
        if (from != null) {
            // Both date bounds are inclusive on arpDate. A missing bound leaves that side of the
            // range open.
            hql += " and arp.arpDate >= :FDATE ";
            map.put("FDATE", BB2Util.getDateWithMinTime(from));
        }
        if (to != null) {
            hql += " and arp.arpDate <= :TDATE ";
            map.put("TDATE", BB2Util.getDateWithMaxTime(to));
        }
        return hql;
    }

    /**
     * The open prepayment items due in a date range (either bound may be missing), with the
     * customer's name, for receiving in a batch. A unit of "0" or blank means all units.
     */
    public Collection<ARPrepayInfoResult> findARPrepayToBatchReceivebyAddressIdSet(String[] includeCustomerId,
            String[] excludeCustomerId, String companyUnitId, Date fromDate, Date toDate, int firstIndex,
            int maxLength) throws DBAccessException {
        // Although the items are left joined, the item status test in the where clause drops
        // prepayments that have no open item. Each row is one open item.
        String hql = "select arp.customerId as customerId, ab.name as customerName, item.pk as pk, "
                + " arp.salesOrderNumber as salesOrderNumber, item.arpiPrepay as arpiPrepay, "
                + " item.arpiPrepayDue as arpiPrepayDue, item.arpiPrepayGl as arpiPrepayGl, "
                + " item.dateRequired as payDate, arp.companyUnitId as companyUnitId "
                + " from CustomerVendorAddress ab, ArPrepay arp left join arp.arPrepayItem item "
                + " where ab.id = arp.customerId and item.status = :STATUS ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        if (fromDate != null) {
            hql += " and item.dateRequired >= :FROMDATE ";
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        }
        if (toDate != null) {
            hql += " and item.dateRequired <= :TODATE ";
            map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        }
        // A unit of "0" is treated like a blank one and adds no condition.
        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equals("0")) {
            hql += " and arp.companyUnitId = :UNIT ";
            map.put("UNIT", companyUnitId.trim());
        }
        // A null or empty array adds no condition, so an empty include list means every customer
        // rather than none.
        if (includeCustomerId != null && includeCustomerId.length > 0) {
            hql += " and arp.customerId in (:INCLUDE) ";
            map.put("INCLUDE", includeCustomerId);
        }
        if (excludeCustomerId != null && excludeCustomerId.length > 0) {
            hql += " and arp.customerId not in (:EXCLUDE) ";
            map.put("EXCLUDE", excludeCustomerId);
        }
        // Ordering by customer and then due date keeps each customer's items together, earliest
        // first.
        hql += " order by arp.customerId, item.dateRequired";
        return findByHqlTransformer(hql, map, ARPrepayInfoResult.class, firstIndex, maxLength);
    }
}
