package bb.access.dao;

import bb.access.po.AccountsPayable;
import bb.access.po.ApPrepay;
import bb.access.po.PurchaseOrder;
import bb.access.po.Receiver;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderContractResult;
import bb.common.PurchaseOrderItemPK;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Report queries over purchase orders whose number starts with "P", plus the per-user mpn_part
 * import table.
 */
public class PurchaseOrderDao extends BaseDao {

    /**
     * Returns one row per PO item matching the filters, then a final "Total" row; returns null,
     * not an empty list, when nothing matches.
     */
    public List<PurchaseOrderContractResult> findPurchaseContract(Date fromDate, Date toDate, String currency,
            String type) throws DBAccessException {
        String hql = "select po.relatedDoc, po.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, po.projectName, po.subTotal, po.vendorAddressInfo.name, po.requester, po.vendorSalesOrder, po.poRequestionNumber, po.budgetAmount, po.purchaseMethod, po.poType, po.submitDate, poi.arriveDate, poi.partNumber, poi.partType, poi.description, poi.status, po.contractDate, poi.apNet, po.buyer "
                + "from PurchaseOrder po,PurchaseOrderItem poi "
                + " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber and po.purchaseOrderNumber like 'P%' "
                + " and (po.status = 'OPEN' or po.status = 'CLOSED') and (poi.status = 'OPEN' or poi.status = 'CLOSED')";
        HashMap map = new HashMap();
        if ((fromDate != null) && (toDate == null)) {
            // Only a lower bound: dates are inlined as yyyy-MM-dd literals because
            // java.sql.Date.toString gives that form.
            hql = hql + " and po.poDate >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if ((fromDate != null) && (toDate != null)) {
            // HQL between is inclusive at both ends, so orders on toDate itself are kept.
            hql = hql + " and po.poDate between '" + new java.sql.Date(fromDate.getTime()) + "' and '"
                    + new java.sql.Date(toDate.getTime()) + "'";
        } else if ((fromDate == null) && (toDate != null)) {
            hql = hql + " and po.poDate <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }

        // Empty or null currency and type mean no filter on that column.
        if ((currency != null) && (!"".equals(currency))) {
            map.put("CURRENCY", currency);
            hql = hql + " and po.currency = :CURRENCY";
        }

        if ((type != null) && (!"".equals(type))) {
            map.put("TYPE", type);
            hql = hql + " and po.poType = :TYPE";
        }

        // Grouping by contract, PO and item keeps one row per PO item even if the join would
        // repeat it.
        hql = hql + " group by po.relatedDoc,po.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber ";

        List list = query(hql, map);
        if (list.isEmpty())
            return null;
        List resultList = new ArrayList();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            // Column positions follow the select list above; reordering either one breaks these
            // casts.
            Object[] item = (Object[]) iter.next();
            String contract = (String) item[0];
            String poNumber = (String) item[1];
            String poiNumber = (String) item[2];
            String project = (String) item[3];
            BigDecimal contractAmount = (BigDecimal) item[4];
            String name = (String) item[5];
            String requester = (String) item[6];
            String vendorSO = (String) item[7];
            String poRequestionNumber = (String) item[8];
            BigDecimal budgetAmount = (BigDecimal) item[9];
            String purchaseMethod = (String) item[10];
            String poType = (String) item[11];
            Date submitDate = (Date) item[12];
            Date arrivalDate = (Date) item[13];
            String partNumber = (String) item[14];
            String partType = (String) item[15];
            String description = (String) item[16];
            String status = (String) item[17];
            Date contractDate = (Date) item[18];
            BigDecimal apNet = (BigDecimal) item[19];
            String buyer = (String) item[20];

            PurchaseOrderContractResult poc = new PurchaseOrderContractResult();
            poc.setContract(contract);
            poc.setPurchaseOrderNumber(poNumber);
            poc.setItemNumber(poiNumber);
            poc.setProjectNumber(project);
            poc.setContractAmount(contractAmount);
            poc.setVendor(name);
            poc.setRequester(requester);
            poc.setVendorSO(vendorSO);
            poc.setPurchaseRequestNumber(poRequestionNumber);
            poc.setBudgetAmount(budgetAmount);
            poc.setPurchaseMethod(purchaseMethod);
            poc.setType(poType);
            poc.setSubmitDate(submitDate);
            poc.setArrivalDate(arrivalDate);
            // Joins item number, part number, part type and description with commas, e.g.
            // "1,ABC,X,Widget"; null parts print as "null".
            poc.setPurchaseContent(poiNumber + "," + partNumber + "," + partType + "," + description);
            poc.setPartNumber(partNumber);
            poc.setPartType(partType);
            poc.setDescription(description);
            poc.setArrivalStatus(status);

            poc.setContractDate(contractDate);
            if ((submitDate != null) && (contractDate != null)) {
                // Whole days from submit to contract date, e.g. 2024-03-01 to 2024-03-11 gives 10.
                Integer days = getDays(submitDate, contractDate);
                poc.setContractPeriod(days.toString());
            }

            // Calendar field 1 is Calendar.YEAR, so the monthly receipts are always for the
            // current year, not the filter range.
            Calendar cal = Calendar.getInstance();
            int year = cal.get(1);
            poc = getMonthAmount(year + "", poc);

            // Storage date is the latest receipt date set by getMonthAmount, so it is null when
            // the item had no receipts this year.
            if ((arrivalDate != null) && (poc.getStorageDate() != null)) {
                Integer days = getDays(arrivalDate, poc.getStorageDate());
                poc.setDelayDays(days.toString());
            }
            // Sums the per-month receipt amounts; e.g. {"3":100,"5":50} gives 150.
            BigDecimal yearAmount = BigDecimal.ZERO;
            HashMap monthMap = poc.getMap();
            if ((!monthMap.isEmpty()) && (monthMap.size() > 0)) {
                Set keys = monthMap.keySet();
                if (!keys.isEmpty()) {
                    Iterator iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        BigDecimal value = (BigDecimal) monthMap.get(key);
                        yearAmount = yearAmount.add(value);
                    }
                }
            }
            poc.setYearStorageAmount(yearAmount);
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP; apNet must not be null here or this
            // throws.
            poc.setNoStorageAmount(apNet.subtract(yearAmount).setScale(4, 4));
            poc.setBuyer(buyer);
            resultList.add(poc);
        }
        Iterator resultIter = resultList.iterator();

        // The totals row relies on PurchaseOrderContractResult starting its amounts at non-null
        // values, since add is called on them directly.
        PurchaseOrderContractResult pocTotal = new PurchaseOrderContractResult();
        pocTotal.setContract("Total");
        while (resultIter.hasNext()) {
            PurchaseOrderContractResult poc = (PurchaseOrderContractResult) resultIter.next();
            pocTotal.setYearStorageAmount(pocTotal.getYearStorageAmount().add(poc.getYearStorageAmount()));
            pocTotal.setNoStorageAmount(pocTotal.getNoStorageAmount().add(poc.getNoStorageAmount()));
            pocTotal.setBudgetAmount(pocTotal.getBudgetAmount().add(poc.getBudgetAmount()));
            pocTotal.setContractAmount(pocTotal.getContractAmount().add(poc.getContractAmount()));

            // Merges month maps key by key: existing months are summed, new months are copied in.
            HashMap totalMap = pocTotal.getMap();
            HashMap pocMap = poc.getMap();

            Set setKey = pocMap.keySet();
            Iterator keyIter = setKey.iterator();
            while (keyIter.hasNext()) {
                String key = (String) keyIter.next();
                Object totalObj = totalMap.get(key);
                Object obj = pocMap.get(key);
                if ((totalObj != null) && (obj != null)) {
                    BigDecimal totalMonthAmonth = (BigDecimal) totalObj;
                    BigDecimal monthAmonth = (BigDecimal) obj;
                    totalMonthAmonth = totalMonthAmonth.add(monthAmonth);
                    totalMap.put(key, totalMonthAmonth);
                    continue;
                }
                if (totalObj == null && obj != null) {
                    BigDecimal monthAmonth = (BigDecimal) obj;
                    totalMap.put(key, monthAmonth);
                }
            }
        }
        // The total is appended last, so callers must treat the final element as the summary, not
        // a PO item.
        resultList.add(pocTotal);
        return resultList;
    }

    /**
     * Dates are reduced to yyyy-MM-dd first so time of day does not affect the count; a negative
     * result means endDate is earlier. On a parse failure it returns 0.
     */
    private int getDays(Date startDate, Date endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String start = format.format(startDate);
        String end = format.format(endDate);
        long DAY = 86400000L;

        Integer days = Integer.valueOf(0);
        try {
            // Dividing by the day length in milliseconds truncates, so a day shortened by a
            // daylight saving change counts one less.
            days = Integer.valueOf((int) ((format.parse(end).getTime() - format.parse(start).getTime()) / DAY));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days.intValue();
    }

    /**
     * Fills poc's month map with received amounts for the given year, keyed by month number as a
     * string ("1" to "12"), and sets the storage date.
     */
    public PurchaseOrderContractResult getMonthAmount(String year, PurchaseOrderContractResult poc)
            throws DBAccessException {
        String hql = "select MONTH(por.dateReceived), sum(poir.extendPrice), max(por.dateReceived)  "
                + "from PurchaseOrder po, PurchaseOrderItem poi, Receiver por, ReceiverItem poir "
                + "where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber "
                + "and poi.pk.purchaseOrderNumber = por.purchaseOrderNumber "
                + " and po.purchaseOrderNumber like 'P%' " + "and poi.pk.purchaseOrderItemNumber = poir.pk.receiverItemNumber "
                + "and por.receiverNumber = poir.pk.receiverNumber " + "and YEAR(por.dateReceived) = :YEAR "
                + "and po.relatedDoc = :CONTRACT " + "and poi.pk.purchaseOrderNumber = :PO "
                + "and poi.pk.purchaseOrderItemNumber = :POI "
                + "group by po.relatedDoc,poi.pk.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber,MONTH(por.dateReceived)";

        HashMap map = new HashMap();
        map.put("YEAR", year);
        map.put("CONTRACT", poc.getContract());
        map.put("PO", poc.getPurchaseOrderNumber());
        map.put("POI", poc.getItemNumber());
        List list = query(hql, map);
        if (list.isEmpty())
            return poc;
        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            Object[] item = (Object[]) iter.next();
            // Later rows overwrite storageDate, so it ends as the date from the last row returned,
            // not necessarily the latest month.
            String month = ((Integer) item[0]).toString();
            BigDecimal monthAmonth = (BigDecimal) item[1];
            Date receiverDate = (Date) item[2];
            HashMap result = poc.getMap();
            result.put(month, monthAmonth);
            poc.setMap(result);
            poc.setStorageDate(receiverDate);
        }
        return poc;
    }

    /**
     * Paid amount is prepay GL plus AP paid, minus prepay already applied; unpaid is received
     * subtotal plus tax minus that amount.
     */
    public PurchaseOrderContractResult getPayAmount(String poNumber, PurchaseOrderContractResult poc)
            throws DBAccessException {
        // Throws NullPointerException if the PO, its prepay record or any receiver's AP record is
        // missing.
        PurchaseOrder po = getPurchaseOrderPoByPoNumber(poNumber);
        ApPrepay app = new AccountAPPrepayDao(getBB2Account()).getApPrepayPoByPK(po.getAppNumber());
        BigDecimal apPrepayGl = app.getApPrepayGl();
        BigDecimal apPrepayApply = app.getApPrepayApply();
        List list = new WareHouseReceiverDao(getBB2Account()).getPOReceiverByPONumber(poNumber);

        if ((list == null) || (list.isEmpty())) {
            return poc;
        }
        Iterator iter = list.iterator();
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal payTotal = BigDecimal.ZERO;
        while (iter.hasNext()) {
            Receiver receiver = (Receiver) iter.next();
            AccountsPayable ap = new AccountAPDao(getBB2Account()).getAPPoByPk(receiver.getAccountPayableNumber());
            payTotal = payTotal.add(receiver.getSubTotal().add(receiver.getTotalTax()));
            paid = paid.add(ap.getPaid());
        }

        // E.g. prepay GL 100, paid 300, prepay applied 50 gives 350; with 500 received the unpaid
        // amount is 150.
        BigDecimal payAmount = apPrepayGl.add(paid.subtract(apPrepayApply));
        poc.setPayAmount(payAmount);
        poc.setNoPayAmount(payTotal.subtract(payAmount));

        return poc;
    }

    /**
     * Replaces the current user's rows in mpn_part with the given rows, then fills pn, pa, prices
     * and ed from pm, ps and pt.
     */
    public void importTempMpn(Collection<Map> datas) throws DBAccessException {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        String userName = escapeSqlLiteral(getBB2Account().getUserName());
        // Clears only this user's earlier import before inserting the new one.
        String sql = "delete from mpn_part where user_name = '" + userName + "'";
        updateBySql(sql);

        // insert ignore makes MySQL skip rows that break a unique key instead of failing the whole
        // batch.
        sql = "insert ignore into mpn_part (`mpn`,`mpn_des`,`mpn_cost`,`mpn_price`,`qty`,`user_name`,`upc`,`pn`) values ";
        Iterator<Map> it = datas.iterator();
        while (it.hasNext()) {
            Map map = it.next();
            String upc = (String) map.get("upc");
            String mpn = (String) map.get("mpn");
            // A row needs at least an mpn or a upc; rows with neither are skipped.
            if (!BB2Util.isNotEmptyString(mpn) && !BB2Util.isNotEmptyString(upc))
                continue;
            String mpn_des = (String) map.get("mpn_des");
            String newSQL = mpn_des == null ? "" : mpn_des;
            // Backslash is escaped first so the backslashes added by the following replacements
            // are not doubled again.
            newSQL = newSQL.replaceAll("\\\\", "\\\\\\\\");
            newSQL = newSQL.replaceAll("'", "\\\\'");
            newSQL = newSQL.replaceAll("_", "\\_");
            newSQL = newSQL.replaceAll("%", "\\%");
            newSQL = newSQL.replaceAll("\\(", "\\\\(");
            newSQL = newSQL.replaceAll("\\)", "\\\\)");
            newSQL = newSQL.trim();
            mpn_des = newSQL;
            BigDecimal mpn_cost = (BigDecimal) map.get("mpn_cost");
            BigDecimal mpn_price = (BigDecimal) map.get("mpn_price");
            BigDecimal qty = (BigDecimal) map.get("qty");
            String pn = (String) map.get("pn");

            // escape backslashes and quotes so the values stay inside their SQL literals
            mpn = escapeSqlLiteral(mpn);
            upc = escapeSqlLiteral(upc);
            pn = escapeSqlLiteral(pn);

            // A null cost, price or qty is written as the text 'null'; a space is appended after
            // pn inside its quote.
            sql = sql + "('" + mpn + "','" + mpn_des + "','" + mpn_cost + "','" + mpn_price + "','" + qty + "','"
                    + userName + "','" + upc + "','" + pn + " '),";
        }
        // Drops the trailing comma after the last values tuple; if every row was skipped the
        // statement has no values.
        if (sql.endsWith(",")) {
            sql = sql.substring(0, sql.length() - 1);
        }
        updateBySql(sql);

        // Resolution order matters: match on mpn first, then on upc, and only then fall back to pn
        // = mpn, each step touching rows still without pn.
        sql = " update mpn_part,pm ";
        sql = sql + " set mpn_part.pn = pm.pn,mpn_part.pa = pm.pa ";
        sql = sql + " where mpn_part.mpn = pm.mpn ";
        sql = sql + " and mpn_part.mpn != '' ";
        sql = sql + " and (mpn_part.pn = '' or mpn_part.pn is null)";
        updateBySql(sql);

        sql = " update mpn_part,pm set mpn_part.pn = pm.pn,mpn_part.pa = pm.pa ";
        sql = sql + " where mpn_part.upc = pm.mpn ";
        sql = sql + " and mpn_part.mpn != '' ";
        sql = sql + " and (mpn_part.pn = '' or mpn_part.pn is null )";
        updateBySql(sql);

        sql = " update mpn_part set mpn_part.pn = mpn_part.mpn ";
        sql = sql + " where mpn_part.mpn != '' ";
        sql = sql + " and (mpn_part.pn = '' or mpn_part.pn is null )";
        updateBySql(sql);

        sql = " update mpn_part, ps set mpn_part.bb2_pn = mpn_part.pn where mpn_part.pn = ps.pn and mpn_part.pa = ps.pa";
        updateBySql(sql);

        sql = " update mpn_part,pt set mpn_part.list_price = pt.list_price,mpn_part.avg_cost = pt.avg_cost where mpn_part.pn = pt.pn and mpn_part.pa = pt.pa  and mpn_part.pn != ''";
        updateBySql(sql);

        sql = " update mpn_part,ps set mpn_part.ed = ps.ed where mpn_part.pn = ps.pn and mpn_part.pa = ps.pa ";
        updateBySql(sql);

        // Runs last, so it clears pn and pa for parts deleted in ps after the earlier updates have
        // copied values from them.
        sql = "update mpn_part,ps set mpn_part.pn = '' ,mpn_part.pa = '' where mpn_part.pn = ps.pn and mpn_part.pa = ps.pa and ps.isdeleted = '1'";
        updateBySql(sql);

    }

    public Collection<Map> findAllMPNParts() throws DBAccessException {
        String sql = "select * from mpn_part where user_name = '" + escapeSqlLiteral(getBB2Account().getUserName())
                + "' order by pn,pa asc";
        return queryMapWithSql(sql, null, 0, Integer.MAX_VALUE);
    }

    public Map getMPNPartByID(int ii) throws DBAccessException {
        // ii is an int, so inlining it cannot break the quoting.
        String sql = "select * from mpn_part where user_name = '" + escapeSqlLiteral(getBB2Account().getUserName()) + "' and ii = '" + ii
                + "' order by pn,pa asc";
        return queryMapObjectWithSql(sql, null, null);
    }

    public void deleteAllMPNParts() throws DBAccessException {
        String sql = "delete from mpn_part where user_name = '" + escapeSqlLiteral(getBB2Account().getUserName()) + "'";
        updateBySql(sql);
    }

    public int getNotAddToPoMPNPartCount() throws DBAccessException {
        String sql = "select count(*) from mpn_part where user_name = '" + escapeSqlLiteral(getBB2Account().getUserName()) + "' "
                + " and add_to_po = 0 ";
        return getSqlCount(sql);
    }

    // escapes backslashes and quotes for use inside a quoted SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Backslash is replaced before the quote so the quote's escape backslash is not doubled.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    // sums the received quantities per location over all receiver items of the given PO item
    private Map<String, BigDecimal> getReceiverLocateByPoItemPk(PurchaseOrderItemPK itemPk) throws DBAccessException {
        String hql = "select locations from ReceiverItem ";
        hql = hql + " where purchaseOrderNumber = :PURCHASEORDERNUMBER ";
        hql = hql + " and pk.receiverItemNumber = :RECEIVERITEMNUMBER ";
        HashMap map = new HashMap();
        map.put("PURCHASEORDERNUMBER", itemPk.getPurchaseOrderNumber());
        map.put("RECEIVERITEMNUMBER", itemPk.getPurchaseOrderItemNumber());
        // Each row's locations value is expected to be a map from location key to quantity; other
        // values are ignored.
        Collection coll = queryWithOutOrderBy(hql, map);
        if (coll == null)
            return null;
        Iterator iter = coll.iterator();
        Map<String, BigDecimal> locates = new HashMap<String, BigDecimal>();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if ((obj != null) && (obj instanceof Map)) {
                Map lm = (Map) obj;
                if ((lm != null) && (lm.size() > 0)) {
                    for (Object o2 : lm.keySet()) {
                        if ((lm.get(o2) != null) && (o2 != null)) {
                            // Quantities go through toString, so numeric or text values both work;
                            // non-numeric text throws NumberFormatException.
                            BigDecimal v = new BigDecimal(lm.get(o2).toString());
                            if (locates.get(o2) != null) {
                                locates.put(o2.toString(), locates.get(o2).add(v));
                                continue;
                            }
                            locates.put(o2.toString(), v);
                        }
                    }
                }
            }
        }
        return locates;
    }

    // adds the work order locations ("W<order>.<item>") of the given location map into woMap
    private void copyToWoMap(Map location, Map<String, BigDecimal> woMap) {
        if ((location == null) || (location.size() < 1)) {
            return;
        }
        // A new map made here is not seen by the caller, so a null woMap causes the results to be
        // dropped.
        if (woMap == null) {
            woMap = new HashMap<String, BigDecimal>();
        }
        Set keyset = location.keySet();
        for (Object key : keyset) {
            if (key == null)
                continue;
            String wipk = key.toString();
            // Keeps only keys of the form W<order>.<item> with exactly one dot, e.g. "W100.2".
            if ((location.get(wipk) == null) || BB2Util.isEmptyString(wipk) || !wipk.startsWith("W")
                    || (wipk.split("\\.").length != 2))
                continue;
            BigDecimal locat = BB2Util.getBigDecimal(location.get(wipk));
            if (locat == null)
                continue;
            if (woMap.get(wipk) != null) {
                BigDecimal qty = woMap.get(wipk);
                if (qty == null) {
                    qty = BigDecimal.ZERO;
                }
                qty = locat.add(qty);
                woMap.put(wipk, qty);
                continue;
            }
            woMap.put(wipk, locat);
        }
    }

    // total quantity received to work order locations, optionally limited to one work order and/or item
    private BigDecimal getTotalRecToWo(Map location, String woNumber, String woItemNumber) {
        BigDecimal total = BigDecimal.ZERO;
        if ((location == null) || (location.size() < 1)) {
            return total;
        }
        Set keyset = location.keySet();
        for (Object key : keyset) {
            if (key == null)
                continue;
            String wipk = key.toString();
            if ((location.get(wipk) == null) || BB2Util.isEmptyString(wipk) || !wipk.startsWith("W")
                    || (wipk.split("\\.").length != 2)
                    || (BB2Util.isNotEmptyString(woNumber) && !wipk.trim().startsWith(woNumber + "."))
                    || (BB2Util.isNotEmptyString(woItemNumber) && !wipk.trim().endsWith("." + woItemNumber.trim())))
                continue;
            BigDecimal locat = BB2Util.getBigDecimal(location.get(wipk));
            if (locat == null)
                continue;
            total = locat.add(total);
        }
        return total;
    }
}
