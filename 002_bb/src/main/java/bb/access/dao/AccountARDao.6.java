package bb.access.dao;
import bb.common.AccountingTotalMoneyResult;
import bb.common.BB2Util;
import bb.common.CheckInvoiceItemListResult;
import bb.common.CompanyVO;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountARDao extends BaseDao {

    public List getInvoiceByDateTotal(String arNumber,
                                      String partNumberLike,boolean pnLike,String partType,String productCode,
                                      Boolean isTool,
                                      String customerId,boolean customerLike, String[] includeCustomerId,
                                      String[] excludeCustomerId,
                                      String invoiceBy,String status,String dateType,
                                      String accountNumber,String companyUnitId,
                                      boolean isCludeCmNumber, Date fromDate, Date toDate,BigDecimal lessThanMargin,
                                      BigDecimal highThanMargin,boolean billAndHold,Map moreParameters
                                      )  throws DBAccessException{

        // The invoice date is used unless dateType is "DUEDATE" or "DATEPAID", compared without
        // regard to case or surrounding spaces.
        String dateColumn = "ar.dateInvoiced";

        if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")){
            dateColumn = "ar.paydate";
        }
        else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")){
            dateColumn = "ar.datePaid";
        }


        String hql = "select sum(ari.arSub), " +
                      " sum(ari.arShip), " +
                      " sum(ari.arOpen), " +
                      " sum(ari.arDisc), " +
                      " sum(ari.arNet), " +
                      " sum(ari.arTax), " +
                      " sum(ari.arTotal), " +
                      " sum(ari.paid), " +
                      " sum(ari.due), " +
                      " ar.currency, " +
                      " sum(ari.arSub-ari.arDisc) "+
                      " from AccountsReceivable ar , AccountsReceivableItem ari " +
                      " where ar.invoiceNumber = ari.pk.invoiceNumber ";

        HashMap map = new HashMap();

        if(BB2Util.isNotEmptyString(arNumber)){
            // Prefix match: "INV1" also matches "INV100" and "INV1A".
            hql+="and ar.invoiceNumber like :AR ";
            map.put("AR",arNumber.trim()+"%");
        }

        if(BB2Util.isNotEmptyString(partNumberLike)){
            if(pnLike){
                hql+=" and ari.partNumber like :PN ";
                map.put("PN", partNumberLike+"%");
            }
            else{
                hql+=" and ari.partNumber = :PN ";
                map.put("PN", partNumberLike);
            }
        }

        if(BB2Util.isNotEmptyString(productCode)){
            // Compares the product code of the part that matches the line's part number and type,
            // as a prefix.
            hql+=" and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = ari.partNumber and ps.pk.partType = ari.partType) like :PRODUCTCODE ";
            map.put("PRODUCTCODE", productCode+"%");
        }

        // A null isTool is treated like false, so every total covers either toolroom lines or
        // inventory lines, never both.
        if(isTool != null && isTool.booleanValue()){
            hql+=" and ari.partFrom like 'TOOLROOM%' ";
        }
        else{//inventory
            hql+=" and ari.partFrom like 'INVENTORY%' ";
        }

        //part type
        if(BB2Util.isNotAllString(partType)){
            hql+=" and ari.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }

        CompanySettingsDao cos = new CompanySettingsDao(getBB2Account());
        CompanyVO co = cos.getCompanySettings();
        String arPrefix = co.getArPrefix();

        // When credit memos are not wanted, only invoice numbers starting with the company's AR
        // prefix are kept. The company settings are read again on every call.
        if(!isCludeCmNumber){//not contains cmnumber
            hql+=" and ar.invoiceNumber like :ARPREFIX ";
            map.put("ARPREFIX", arPrefix+"%");
        }

        //customer id
        if(BB2Util.isNotEmptyString(customerId)){
            if(customerLike){
                hql+=" and ar.customerId like :ID ";
                map.put("ID",customerId+"%");
            }
            else{
                hql+=" and ar.customerId = :ID ";
                map.put("ID",customerId);
            }
        }

        // get more parameters
        String country = "";
        String state = "";
        String territory = "";
        String salesMan = "";
        // These filters apply only when the map has non-empty values under these exact keys.
        if(moreParameters != null && moreParameters.size() > 0) {
            country = (String)moreParameters.get("country");
            state = (String)moreParameters.get("state");
            territory = (String)moreParameters.get("territory");
            salesMan = (String)moreParameters.get("salesMan");
        }

        if(BB2Util.isNotEmptyString(country)) {
            hql+= " and ar.customerAddressInfo.country like :COUNTRY ";
            map.put("COUNTRY", country+"%");
        }
        if(BB2Util.isNotEmptyString(state)) {
            hql+= " and ar.customerAddressInfo.state like :STATE ";
            map.put("STATE", state+"%");
        }
        if(BB2Util.isNotEmptyString(territory)) {
            hql+= " and ar.shipToAddressInfo.territory like :TERRITORY ";
            map.put("TERRITORY", territory+"%");
        }

        //contains customer id
        if(includeCustomerId != null && includeCustomerId.length > 0){
            // The arrays are bound as collection parameters and are added only when non-empty,
            // since an empty IN list is not valid in the query.
            hql+=" and ar.customerId IN (:INCLUDE) ";
            map.put("INCLUDE", includeCustomerId);
        }
        //exclude customer id
        if(excludeCustomerId != null && excludeCustomerId.length > 0){
            hql+=" and ar.customerId NOT IN (:EXCLUDE)";
            map.put("EXCLUDE", excludeCustomerId);
        }

        //invoice by:
        if(BB2Util.isNotEmptyString(invoiceBy)){
            hql+=" and ar.invoicedBy like :INVOICEBY ";
            map.put("INVOICEBY",invoiceBy.trim()+"%");
        }

        //status
        if(BB2Util.isNotAllString(status)){
            hql+=" and ari.status = :STATUS ";
            map.put("STATUS", status);
        }
        else{
            hql+=" and ari.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        }

        //account number
        if(BB2Util.isNotEmptyString(accountNumber)){
            hql+=" and ar.creditAccount like :ACC ";
            map.put("ACC",accountNumber.trim()+"%");
        }
        //company unit id
        if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")){
            hql+=" and ar.companyUnitId like :COMPANYUNITID ";
            map.put("COMPANYUNITID",companyUnitId.trim()+"%");
        }
        //fdate,tdate:
        if(fromDate != null && toDate != null){
            hql+=" and "+dateColumn+" between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        else if(fromDate != null && toDate == null){
            hql+=" and "+dateColumn+" >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        }
        else if(fromDate == null && toDate != null){
            hql+=" and "+dateColumn+" <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }

        //margin%
        if(lessThanMargin != null && highThanMargin!= null){
            hql+=" and (ari.marginPercent <= :LESSTHANMARGIN or ari.marginPercent >= :HIGHTHANMARGIN) ";
            map.put("LESSTHANMARGIN",lessThanMargin);
            map.put("HIGHTHANMARGIN",highThanMargin);
        }
        else if(lessThanMargin != null && highThanMargin == null){
            hql+=" and ari.marginPercent <= :LESSTHANMARGIN ";
            map.put("LESSTHANMARGIN",lessThanMargin);
        }
        else if(highThanMargin != null && lessThanMargin == null){
            hql+=" and ari.marginPercent >= :HIGHTHANMARGIN";
            map.put("HIGHTHANMARGIN",highThanMargin);
        }

        if(billAndHold){
            // Only invoices whose billAndHold field is not the empty string are kept.
            hql+=" and ar.billAndHold != '' ";
        }

        if(BB2Util.isNotEmptyString(salesMan)) {
            hql+= " and ar.salesman like :SALESMAN ";
            map.put("SALESMAN", salesMan+"%");
        }

        // One result row per currency, so amounts in different currencies are never added
        // together; the returned list has one entry per currency found.
        hql+=" group by ar.currency ";

        List list = query(hql,map);
        List result = new ArrayList();

        if(list != null && list.isEmpty() == false){
            Iterator iter = list.iterator();
            while(iter.hasNext()){
                // Indexes 0 to 10 follow the order of the select list above; adding or reordering
                // a sum there means shifting every index here.
                Object[] item = (Object[])iter.next();

                BigDecimal unitTotal = (BigDecimal)item[0];
                BigDecimal totalShip = (BigDecimal)item[1];
                BigDecimal totalOpen = (BigDecimal)item[2];
                BigDecimal totalDisc = (BigDecimal)item[3];
                BigDecimal totalNet = (BigDecimal)item[4];
                BigDecimal totalTax = (BigDecimal)item[5];
                BigDecimal totalGrand = (BigDecimal)item[6];
                BigDecimal totalPaid = (BigDecimal)item[7];
                BigDecimal totalDue = (BigDecimal)item[8];
                String currency = (String)item[9];
                // Index 10 is sum(arSub - arDisc), the subtotal after discount, taken per line
                // before summing.
                BigDecimal subNetTotal = (BigDecimal)item[10];

                AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();

                // Each total is rounded to 2 places half up, for example 12.345 becomes 12.35 and
                // 12.344 becomes 12.34.
                resultItem.setAmountDue(totalDue.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setCurrency(currency);
                resultItem.setDiscountTotal(totalDisc.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setGrandTotal(totalGrand.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setOpenTotal(totalOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setShipTotal(totalShip.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setTotalNet(totalNet.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setTotalPaid(totalPaid.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setTotalTax(totalTax.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setUnitTotal(unitTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setSubNetTotal(subNetTotal.setScale(2, BigDecimal.ROUND_HALF_UP));

                result.add(resultItem);
            }
        }

        return result;
    }

    public int getInvoiceByDateCountForPos(boolean isAR,
                                      String arNumber,String customerId,
                                      boolean isCludeCmNumber, Date fromDate, Date toDate,String exemptType,boolean onlyTaxZero,boolean usedForExempt,String shipToId
                                      )  throws DBAccessException{
        HashMap map = new HashMap();

        // Compared without regard to case here and again in the tax type filter below.
        boolean exemptPart = exemptType != null && "Tax Exempt Part".equalsIgnoreCase(exemptType);

        // The join and where clauses built here must stay identical to those in
        // findInvoiceByDateForPos, or the count will not match the pages that method returns.
        String exemptSql = "select count(*) "+
                " from ar left join ari on ar.ar = ari.ar " +
                "left join ab as cusAddr on ar.id = cusAddr.id " +
                "left join ab as addr on ar.shipto = addr.id ";

        // The exempt-part case joins ps with a comma, so only lines that have a matching ps row
        // are counted. The empty-type case uses a left join and keeps lines with no ps row or a
        // non-exempt one. Any other type skips the ps filter and relies on the customer tax type
        // below.
        if(exemptPart){
            exemptSql+=", ps where ari.pn = ps.pn and ari.pa = ps.pa";
        }
        else{
            if(BB2Util.isEmptyString(exemptType)){
                exemptSql+=" left join ps on ari.pn = ps.pn and ari.pa = ps.pa where (ps.tax_exempt = 0 or ps.tax_exempt is null) ";
            }
            else{
                // "where 1 = 1" lets every later filter start with "and", whichever branch built
                // the clause.
                exemptSql+=" where 1 = 1 ";
            }
        }

        String sql = "";

        sql = exemptSql;

        //ar number
        if(BB2Util.isNotEmptyString(arNumber)){
            sql+=" and ar.ar like :AR ";
            map.put("AR", arNumber.trim()+"%");
        }

        //tax type
        if(BB2Util.isNotEmptyString(exemptType)){
            if("Tax Exempt Part".equalsIgnoreCase(exemptType)){
                sql+=" and ps.tax_exempt = 1 ";
            }
            else{
                // The type is bound without a trailing %, so this like matches only the exact
                // value unless the caller passes wildcards.
                sql+=" and cusAddr.tax_type like :TYPE ";
                map.put("TYPE",exemptType);
            }
        }

        //tax rate
        if(onlyTaxZero){
            sql+=" and ari.taxr = 0 ";
        }

        //shipTo id
        if(BB2Util.isNotEmptyString(shipToId)){
            sql+=" and ar.shipto = :SHIPTOID ";
            map.put("SHIPTOID", shipToId);
        }

        //customer
        if(BB2Util.isNotEmptyString(customerId)){
            sql+=" and ar.id = :ID ";
            map.put("ID", customerId);
        }

        //fdate,tdate
        if(fromDate != null && toDate != null){
            sql+=" and ar.date_invoiced between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        else if(fromDate != null && toDate == null){
            sql+=" and ar.date_invoiced >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        }
        else if(fromDate == null && toDate != null){
            sql+=" and ar.date_invoiced <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }

        return getSqlCount(sql,map);
    }

    public List<CheckInvoiceItemListResult> findInvoiceByDateForPos(boolean isAR,
                                      String arNumber,String customerId,
                                      boolean isCludeCmNumber, Date fromDate, Date toDate,String exemptType,boolean onlyTaxZero,boolean usedForExempt,String shipToId,int firstIndex,int maxLength
                                      )  throws DBAccessException{
        boolean exemptPart = exemptType != null && "Tax Exempt Part".equalsIgnoreCase(exemptType);

        HashMap map = new HashMap();

        String selectSql = "select ar.date_invoiced as dateInvoiced, " +
                            " ar.ar as invoiceNumber, " +
                            " ari.si as invoiceItemNumber, " +
                            " ari.pn as partNumber, " +
                            " ari.pa as partType, " +
                            " ari.pn_from as partFrom, " +
                            " ari.description as description, " +
                            " ari.qty as qtyOrdered, " +
                            " ari.qty_ship as qtyShipped, " +
                            " ari.list_price as unitPrice, " +
                            " ari.taxr as taxRate, " +
                            " ari.discount as dicount, " +
                            " ari.ar_net as extPrice, " +
                            " ar.id as customerId, "+
                            " ar.shipto as shipToId ";

        String exemptSql = selectSql+" from ar left join ari on ar.ar = ari.ar " +
                "left join ab as cusAddr on ar.id = cusAddr.id " +
                "left join ab as addr on ar.shipto = addr.id ";

        // The same three-way split as in the count method: the comma join for exempt parts, a left
        // join that keeps only non-exempt or unmatched parts when no type is given, and no ps
        // filter for any other type.
        if(exemptPart){
            exemptSql+=", ps where ari.pn = ps.pn and ari.pa = ps.pa";
        }
        else{
            if(BB2Util.isEmptyString(exemptType)){
                exemptSql+=" left join ps on ari.pn = ps.pn and ari.pa = ps.pa where (ps.tax_exempt = 0 or ps.tax_exempt is null) ";
            }
            else{
                exemptSql+=" where 1 = 1 ";
            }
        }

        String sql = "";

        sql = exemptSql;

        //ar number
        if(BB2Util.isNotEmptyString(arNumber)){
            sql+=" and ar.ar like :AR ";
            map.put("AR", arNumber.trim()+"%");
        }

        //tax type
        if(BB2Util.isNotEmptyString(exemptType)){
            if("Tax Exempt Part".equalsIgnoreCase(exemptType)){
                sql+=" and ps.tax_exempt = 1 ";
            }
            else{
                sql+=" and cusAddr.tax_type like :TYPE ";
                map.put("TYPE",exemptType);
            }
        }

        //tax rate
        if(onlyTaxZero){
            sql+=" and ari.taxr = 0 ";
        }

        //shipTo id
        if(BB2Util.isNotEmptyString(shipToId)){
            sql+=" and ar.shipto = :SHIPTOID ";
            map.put("SHIPTOID", shipToId);
        }

        //customer
        if(BB2Util.isNotEmptyString(customerId)){
            sql+=" and ar.id = :ID ";
            map.put("ID", customerId);
        }

        //fdate,tdate
        if(fromDate != null && toDate != null){
            sql+=" and ar.date_invoiced between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        else if(fromDate != null && toDate == null){
            sql+=" and ar.date_invoiced >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        }
        else if(fromDate == null && toDate != null){
            sql+=" and ar.date_invoiced <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }

        // Ordering by invoice number keeps the rows in a fixed order, so pages taken with
        // firstIndex and maxLength do not overlap or skip rows.
        sql+=" order by ar.ar";

        List list = queryWithSqlWithOrderBy(sql,map,null,firstIndex,maxLength);

        ArrayList<CheckInvoiceItemListResult> result = new ArrayList();

        Iterator iter = list.iterator();
        while(iter.hasNext()){
            // Array positions follow the aliases in selectSql, from date_invoiced at 0 to shipto
            // at 14.
            Object[] obj = (Object[]) iter.next();
            CheckInvoiceItemListResult item = new CheckInvoiceItemListResult();
            item.setDateInvoiced((Date)obj[0]);
            item.setInvoiceNumber((String)obj[1]);
            item.setInvoiceItemNumber((String)obj[2]);
            item.setPartNumber((String)obj[3]);
            item.setPartType((String)obj[4]);
            item.setPartFrom((String)obj[5]);
            item.setDescription((String)obj[6]);
            item.setQtyOrdered((BigDecimal)obj[7]);
            item.setQtyShipped((BigDecimal)obj[8]);
            item.setUnitPrice((BigDecimal)obj[9]);
            item.setTaxRate((BigDecimal)obj[10]);
            item.setDicount((BigDecimal)obj[11]);
            item.setExtPrice((BigDecimal)obj[12]);

            item.setCustomerId((String)obj[13]);
            item.setShipToId((String)obj[14]);

            if(!usedForExempt){
                item.setRaoNumber((String)obj[16]);
            }

            result.add(item);
        }

        return result;
    }

}
