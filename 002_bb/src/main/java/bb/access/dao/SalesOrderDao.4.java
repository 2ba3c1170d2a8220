package bb.access.dao;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.SalesOrderItemListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SalesOrderDao extends BaseDao {
    /**
     * Builds one dynamic HQL search over sales order items, binding each non-blank filter as a
     * named parameter, then maps every result row to a SalesOrderItemListResult. firstIndex and
     * maxLength are passed to query for paging. A null result from query is returned as null, not
     * as an empty list.
     */
    public List findSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber, String customerIdLike, String includeCustomerIds, String exludeCustomerIds, String shipvia, String salesMan, String status, String productCode, String commodityCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeId, boolean incluedInventory, String orderByString, String accountNumber, boolean includeInvoice, String companyUnitId, boolean isHold, String state, String incotermPort, Map moreParameters, String dateType, Date from, Date to, String customerPo, int firstIndex, int maxLength) throws DBAccessException {
        // A "shipVia" entry in moreParameters replaces the shipvia argument, even when its value
        // is null.
        if (moreParameters != null && moreParameters.containsKey("shipVia")) {
            shipvia = (String) moreParameters.get("shipVia");
        }
        // The display labels are turned into property paths before they reach the query text. Any
        // other value is used as given, so callers may also pass a path such as
        // "so.salesOrderDate" directly.
        if ("SO DATE".equalsIgnoreCase(dateColumn)) {
            dateColumn = "so.salesOrderDate";
        }

        if ("SHIP DATE".equalsIgnoreCase(dateColumn)) {
            dateColumn = "soi.deliveryDate";
        }

        if ("ARRIVAL DATE".equalsIgnoreCase(dateColumn)) {
            dateColumn = "soi.arriveDate";
        }

        // "ORIGINAL SHIP DATE" and "SHIP DATE" are mapped for dateType, but "SO DATE" and "ARRIVAL
        // DATE" are not, so those labels fail the pattern check below when from or to is set.
        if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateType)) {
            dateType = "soi.original";
        }

        if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateColumn)) {
            dateColumn = "soi.original";
        }

        if ("SHIP DATE".equalsIgnoreCase(dateType)) {
            dateType = "soi.deliveryDate";
        }

        // the date columns go into the query text, so only plain property paths are accepted
        if ((fromDate != null || toDate != null) && dateColumn != null
            && !dateColumn.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
            throw new IllegalArgumentException("Invalid date column: " + dateColumn);
        }
        if ((from != null || to != null) && dateType != null
            && !dateType.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
            throw new IllegalArgumentException("Invalid date type: " + dateType);
        }

        // The select list fixes the array positions read in the loop below. Adding, removing or
        // moving a column here means renumbering every item[n] cast, starting with the next column
        // read.
        String hql = "select soi.pk.salesOrderNumber,  soi.pk.salesOrderItemNumber,  soi.partNumber,  soi.partType,  soi.partFrom,  soi.salesItemDescription,  so.salesOrderDate,  soi.deliveryDate,  soi.quantityOrdered,  soi.quantityShipped,  soi.pricePerUnit,  soi.discount,  so.customerId,  so.customerPo,  soi.shipVia,  soi.status,  so.salesman,  soi.unit,  soi.sipQty,  soi.original,  soi.delayDays,  soi.extendPrice,  soi.accountReceivableOpen,  soi.accountReceivableShip,  so.currency,  soi.bill,  soi.mpn,  soi.mfg,  soi.arriveDate,  soi.actual,  soi.productCode,  so.projectName,  so.salesCodeId , so.creditAccount, ab.region,  so.companyUnitId,  ab.state,  ab.territory,  ab.country, so.relatedDocument,  soi.salesOrderItemComments, soi.commodityCode,  so.incoterm, so.incotermPlacePort as incotermPlacePort ,  (select distinct ps.productCode from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType) as productCodeFromPart, soi.salesOrderItemComments as comments,  soi.margin,  soi.marginPercent, soi.marginByStdCost, soi.marginPercentByStdCost  from SalesOrder so left join so.customerAddressInfo ab, SalesOrderItem soi  where so.salesOrderNumber = soi.pk.salesOrderNumber ";

        HashMap map = new HashMap();
        // Most text filters are prefix matches: "AB" becomes "AB%". Blank or whitespace-only
        // values are skipped.
        if (partNumberLike != null && !partNumberLike.trim().equals("")) {
            hql += " and soi.partNumber like :PN ";
            map.put("PN", partNumberLike + "%");
        }

        // "ALL" in any case means no part type filter.
        if (partType != null && !partType.trim().equals("")
            && !partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and soi.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }

        if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
            hql += " and soi.pk.salesOrderNumber like :SO ";
            map.put("SO", salesOrderNumber + "%");
        }

        if (isHold) {
            hql += " and so.hold =:HOLD";
            // The hold filter is only added when isHold is true, so false returns held and
            // non-held orders alike.
            map.put("HOLD", isHold);
        }

        if (salesOrderItemNumber != null && !salesOrderItemNumber.trim().equals("")) {
            hql += " and soi.pk.salesOrderItemNumber = :SOI ";
            map.put("SOI", salesOrderItemNumber);
        }

        if (customerIdLike != null && !customerIdLike.trim().equals("")) {
            hql += " and so.customerId like :CUSTOMERID ";
            map.put("CUSTOMERID", customerIdLike + "%");
        }
        if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
            hql += " and so.customerId in (:INCLU) ";
            // The comma-separated ids are upper-cased and split without trimming each piece: "a,
            // b" binds "A" and " B".
            map.put("INCLU", includeCustomerIds.trim().toUpperCase().split(","));
        }
        if (exludeCustomerIds != null && !exludeCustomerIds.trim().equals("")) {
            hql += " and so.customerId not in (:EXCLU) ";
            map.put("EXCLU", exludeCustomerIds.trim().toUpperCase().split(","));
        }
        if (shipvia != null && !shipvia.trim().equals("")) {
            hql += " and soi.shipVia like :SHIPVIA ";
            map.put("SHIPVIA", shipvia + "%");
        }

        if (salesMan != null && !salesMan.trim().equals("")) {
            hql += " and so.salesman like :SALESMAN ";
            map.put("SALESMAN", salesMan + "%");
        }

        // The parameter name STATUS is used in both branches, so exactly one status condition is
        // ever added.
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            hql += " and soi.status like :STATUS ";
            map.put("STATUS", status + "%");
        } else {
            // by default, cancelled items are left out
            hql += " and soi.status !=  :STATUS ";
            map.put("STATUS", "CANCELLED");
        }

        if (productCode != null && !productCode.trim().equals("")) {
            // The product code is matched against the Part record, not the product code stored on
            // the item.
            hql += " and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType) like :PRODUCTCODE ";
            map.put("PRODUCTCODE", productCode + "%");
        }

        if (commodityCode != null && !commodityCode.trim().equals("")) {
            hql += " and soi.commodityCode like :COMMODITYCODE ";
            map.put("COMMODITYCODE", commodityCode + "%");
        }

        if (projectName != null && !projectName.trim().equals("")) {
            hql += " and so.projectName like :PROJECTNAME ";
            map.put("PROJECTNAME", projectName + "%");
        }
        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            hql += " and so.relatedDocument like :RELATEDDOC ";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            hql += " and so.salesCodeId like :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim() + "%");
        }

        boolean isPastDue = false;
        if (moreParameters != null && moreParameters.containsKey("isPastDue")) {
            // This cast throws if isPastDue holds something other than a Boolean, and a present
            // null value fails on unboxing.
            isPastDue = ((Boolean) moreParameters.get("isPastDue"));
        }

        // for past due, the search end dates move back one day.
        if (isPastDue) {
            if (toDate != null) {
                // Example: with past due set, a toDate of the 10th is searched as the 9th.
                toDate = BB2Util.getDateAddDay(toDate, -1);
            }

            if (to != null) {
                to = BB2Util.getDateAddDay(to, -1);
            }
        }

        if (fromDate != null) {
            hql += " and " + dateColumn + " >= :FROMDATE ";
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        }

        if (toDate != null) {
            hql += " and " + dateColumn + " <= :TODATE ";
            // toDate is truncated to its minimum time, so items later on that day fall outside the
            // range. The to bound below uses the maximum time instead, which includes the whole
            // day.
            map.put("TODATE", BB2Util.getDateWithMinTime(toDate));
        }

        if (from != null) {
            hql += " and " + dateType + " >= :FROMD ";
            map.put("FROMD", BB2Util.getDateWithMinTime(from));
        }

        if (to != null) {
            hql += " and " + dateType + " <= :TOD ";
            map.put("TOD", BB2Util.getDateWithMaxTime(to));
        }

        if (currency != null && !currency.trim().equals("")) {
            hql += " and so.currency like :CURR ";
            map.put("CURR", currency.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(accountNumber)) {
            hql += " and so.creditAccount = :ACCOUNTNUMBER";
            map.put("ACCOUNTNUMBER", accountNumber);
        }

        if (BB2Util.isNotEmptyString(companyUnitId)
            && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and so.companyUnitId = :COMPANYUNITID";
            map.put("COMPANYUNITID", companyUnitId);
        }

        if (BB2Util.isNotEmptyString(state)) {
            hql += " and ab.state like :STATE ";
            map.put("STATE", state.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(incotermPort)) {
            hql += " and so.incotermPlacePort like :INCOTERMPORT ";
            map.put("INCOTERMPORT", incotermPort.trim() + "%");
        }

        // Only "incoterm" and "itemComments" are read here. The item comments filter is a contains
        // match, "%x%", not a prefix match.
        if ((null != moreParameters) && (moreParameters.size() > 0)) {
            String incoterm = (String) moreParameters.get("incoterm");
            if (BB2Util.isNotEmptyString(incoterm)) {
                hql += " and so.incoterm like :INCOTERM ";
                map.put("INCOTERM", incoterm.trim() + "%");
            }

            String itemComments = (String) moreParameters.get("itemComments");
            if (BB2Util.isNotEmptyString(itemComments)) {
                hql += " and soi.salesOrderItemComments like :ITEMCOMMENTS ";
                map.put("ITEMCOMMENTS", "%" + itemComments.trim() + "%");
            }
        }

        if (BB2Util.isNotEmptyString(customerPo)) {
            hql += " and so.customerPo like :CUSTOMERPO ";
            map.put("CUSTOMERPO", customerPo.trim() + "%");
        }

        hql += " order by soi.pk.salesOrderNumber desc,soi.pk.salesOrderItemNumber asc ";

        // Rows come back sorted by order number, descending, then item number, ascending.
        List poList = query(hql, map, firstIndex, maxLength);

        if (poList == null) {
            return null;
        }

        List result = new ArrayList();
        HashMap tempMap = new HashMap();

        Iterator iter = poList.iterator();
        while (iter.hasNext()) {
            Object[] item = (Object[]) iter.next();
            String soNumber = (String) item[0];
            String soItemNumber = (String) item[1];
            String pn = (String) item[2];
            String pa = (String) item[3];
            String partFrom = (String) item[4];
            String soItemDesc = (String) item[5];
            Date soDate = (Date) item[6];
            Date soiDeliveryDate = (Date) item[7];
            BigDecimal orderQty = (java.math.BigDecimal) item[8];
            BigDecimal shippedQty = (java.math.BigDecimal) item[9];
            BigDecimal pricePerUnit = (java.math.BigDecimal) item[10];
            BigDecimal discount = (java.math.BigDecimal) item[11];
            String custId = (String) item[12];
            String custPo = (String) item[13];
            String shipVia = (String) item[14];
            String soiStatus = (String) item[15];
            String salesman = (String) item[16];
            String unit = (String) item[17];
            BigDecimal soSipQty = (java.math.BigDecimal) item[18];
            Date originalDate = (Date) item[19];
            // This unboxing throws if delayDays is null in the row.
            int delayDays = ((Integer) item[20]).intValue();
            BigDecimal arNet = (java.math.BigDecimal) item[21];
            BigDecimal arOpen = (java.math.BigDecimal) item[22];
            BigDecimal arShip = (java.math.BigDecimal) item[23];
            String curr = (String) item[24];
            String bill = (String) item[25];
            String mpn = (String) item[26];
            String mfg = (String) item[27];
            Date arriveDate = (Date) item[28];
            Date actual = (Date) item[29];
            String proCode = (String) item[30];
            String prjName = (String) item[31];
            String saleCodeId = (String) item[32];
            String accountNumber2 = (String) item[33];
            String region = (String) item[34];
            String companyUnitId2 = (String) item[35];
            String states = (String) item[36];
            String territory = (String) item[37];
            String country = (String) item[38];

            String relatedDocument = (String) item[39];
            String soiComments = (String) item[40];
            String commodity = (String) item[41];
            String incotermValue = (String) item[42];
            String incotermPlacePort = (String) item[43];

            String productCodeFromPart = (String) item[44];
            String comments = (String) item[45];

            BigDecimal margin = (java.math.BigDecimal) item[46];
            BigDecimal marginPercent = (java.math.BigDecimal) item[47];
            BigDecimal marginByStdCost = (java.math.BigDecimal) item[48];
            BigDecimal marginPercentByStdCost = (java.math.BigDecimal) item[49];

            BigDecimal onhandQty = null;
            BigDecimal onDemanQty = null;
            BigDecimal onOrderQty = null;
            BigDecimal wipQty = null;
            BigDecimal sipQty = null;
            BigDecimal sitQty = null;

            String invoiceNumber = "";
            String invoiceStatus = "";

            if (incluedInventory) {
                // Any partFrom other than "INVENTORY" reads ToolInventory. A null partFrom throws
                // here.
                String ptTableName = (partFrom.equals("INVENTORY")) ? "PartInventory"
                    : "ToolInventory";

                String ptQueryHql = "select pt.onhand, pt.onDemandQty, pt.onOrderQty, pt.workInProcessQty, pt.shipInTransactionQty, pt.shipInProcessQty  from "
                    + ptTableName
                    + " pt "
                    + " where pt.pk.partNumber = :PN "
                    + " and pt.pk.partType = :PTYPE ";
                // tempMap is reused for every row. Both keys are overwritten each time, so no
                // earlier values leak through.
                tempMap.put("PN", pn);
                tempMap.put("PTYPE", pa);

                // get part inventory data
                List inventoryList = this.queryWithOutOrderBy(ptQueryHql, tempMap);
                // Only the first inventory row is used. Without one, all six quantities stay null.
                if (inventoryList != null && inventoryList.size() != 0) {
                    Object[] inventoryInfo = (Object[]) inventoryList.iterator().next();
                    onhandQty = (java.math.BigDecimal) inventoryInfo[0];
                    onDemanQty = (java.math.BigDecimal) inventoryInfo[1];
                    onOrderQty = (java.math.BigDecimal) inventoryInfo[2];
                    wipQty = (java.math.BigDecimal) inventoryInfo[3];
                    // Column 4 (shipInTransactionQty) goes to sitQty and column 5
                    // (shipInProcessQty) goes to sipQty, the reverse of the select order in name.
                    sitQty = (java.math.BigDecimal) inventoryInfo[4];
                    sipQty = (java.math.BigDecimal) inventoryInfo[5];
                }
            }

            if (includeInvoice) {
                String invoicedHql = "select ar.invoiceNumber, ar.status from ShipperItem sois,Shipper sos,AccountsReceivable ar "
                    + " where sois.pk.shipperNumber = sos.shipperNumber "
                    + " and sos.arInvoiceNumber = ar.invoiceNumber "
                    + " and sois.salesOrder = :SALESORDER "
                    + " and sois.pk.shipperItemNumber = :SHIPPERITEMNUMBER order by ar.adate desc";

                HashMap invoiceMap = new HashMap();
                invoiceMap.put("SALESORDER", soNumber);
                invoiceMap.put("SHIPPERITEMNUMBER", soItemNumber);

                Object[] obj = (Object[]) this.queryObject(invoicedHql, invoiceMap);
                if (obj != null) {
                    invoiceNumber = (String) obj[0];
                    invoiceStatus = (String) obj[1];
                }
            }

            SalesOrderItemListResult resultItem = new SalesOrderItemListResult();
            resultItem.setSoNumber(soNumber);
            resultItem.setSoItemNumber(soItemNumber);
            resultItem.setPartPk(new PartPK(pn, pa));
            resultItem.setPartFrom(partFrom);
            resultItem.setItemDescription(soItemDesc);
            resultItem.setSoDate(soDate);
            resultItem.setDeliveryDate(soiDeliveryDate);
            resultItem.setOrderedQty(orderQty);
            resultItem.setShippedQty(shippedQty);
            resultItem.setDiscount(discount);
            resultItem.setPricePerUnit(pricePerUnit);
            resultItem.setCustomerId(custId);
            resultItem.setCustomerPo(custPo);
            resultItem.setSalesman(salesman);
            resultItem.setShipVia(shipVia);
            resultItem.setStatus(soiStatus);
            resultItem.setUnit(unit);
            resultItem.setSoSipQty(soSipQty);
            resultItem.setOriginalDelivery(originalDate);
            resultItem.setDelayDays(delayDays);
            resultItem.setAccountReceivableOpen(arOpen);
            resultItem.setAccountReceivableShip(arShip);
            resultItem.setExtendPrice(arNet);
            resultItem.setOnHandQty(onhandQty);
            resultItem.setOnDemandQty(onDemanQty);
            resultItem.setOnOrderQty(onOrderQty);
            resultItem.setWipQty(wipQty);
            resultItem.setSitQty(sitQty);
            resultItem.setSipQty(sipQty);
            resultItem.setCurrency(curr);

            resultItem.setMfg(mfg);
            resultItem.setMpn(mpn);
            resultItem.setArriveDate(arriveDate);
            resultItem.setLastShippedDate(actual);
            // Inventory parts take their product code from Part. All others use the code on the
            // item.
            if ("INVENTORY".equals(partFrom)) {
                resultItem.setProductCode(productCodeFromPart);
            } else {
                resultItem.setProductCode(proCode);
            }
            resultItem.setProjectName(prjName);
            resultItem.setSalesCodeId(saleCodeId);

            String POA = "";
            // Only type "P/A" is classified: "A" when a bill is present, otherwise "P". Every
            // other type gets an empty string.
            if (pa != null && pa.trim().equalsIgnoreCase("P/A")) {
                POA = (bill != null && !"".equals(bill)) ? "A" : "P";
            }
            resultItem.setPartOrAssy(POA);
            // Shortage = ordered - (SIP qty + shipped). For example, 100 - (20 + 30) = 50. Any of
            // the three being null throws a NullPointerException.
            resultItem.setShortAgeQty(resultItem.getOrderedQty().subtract(resultItem.getSoSipQty()
                .add(resultItem.getShippedQty())));
            resultItem.setAccountNumber(accountNumber2);
            resultItem.setRegion(region);
            resultItem.setState(states);
            resultItem.setLastInvoiceNumber(invoiceNumber);
            resultItem.setInvoiceStatus(invoiceStatus);
            resultItem.setCompanyUnitId(companyUnitId2);
            resultItem.setTerritory(territory);
            resultItem.setCountry(country);
            resultItem.setRelatedDoc(relatedDocument);
            resultItem.setComment(soiComments);
            resultItem.setCommodityCode(commodity);
            resultItem.setIncoterm(incotermValue);
            resultItem.setIncotermPlacePort(incotermPlacePort);

            resultItem.setItemComments(comments);

            resultItem.setMargin(margin);
            resultItem.setMarginPercent(marginPercent);
            resultItem.setMarginByStdCost(marginByStdCost);
            resultItem.setMarginPercentByStdCost(marginPercentByStdCost);

            result.add(resultItem);
        }

        // fill the reference documents in batches of at most MAX_SIZE items
        final int MAX_SIZE = 1000;
        // The reference documents are fetched in batches of 1000 keys each. For example, 2500 rows
        // give calls for rows 0-999, 1000-1999 and 2000-2499. The sublists are views, so setting
        // values on them updates the items in result.
        if (result != null && !result.isEmpty()) {
            int size = result.size();
            if (size > MAX_SIZE) {
                int first = 0;
                while (size > MAX_SIZE) {
                    List subList = result.subList(first, first + MAX_SIZE);
                    size -= MAX_SIZE;
                    first += MAX_SIZE;
                    fillSOItemRefdocOnes(subList);
                }
                if (size != 0) {
                    List subList = result.subList(first, first + size);
                    fillSOItemRefdocOnes(subList);
                }
            } else {
                fillSOItemRefdocOnes(result);
            }
        }
        return result;
    }

    /**
     * Sets the reference documents on each item, keyed by "orderNumber.itemNumber", as in "SO1.2".
     * Items with no entry in the returned map keep their current value.
     */
    private void fillSOItemRefdocOnes(List result) throws DBAccessException {
        if (result != null && !result.isEmpty()) {
            Iterator<SalesOrderItemListResult> it = result.iterator();
            String[] orderAndItems = new String[result.size()];
            int i = 0;
            SalesOrderItemListResult ir;
            while (it.hasNext()) {
                ir = it.next();
                orderAndItems[i] = ir.getSoNumber() + "." + ir.getSoItemNumber();
                i++;
            }

            RefDocDao refDao = new RefDocDao(getBB2Account());
            // The returned map is used without a null check, so getRefdocOnes must return a map.
            Map<String, Set> refdocOnes = refDao.getRefdocOnes(orderAndItems);
            it = result.iterator();
            while (it.hasNext()) {
                ir = it.next();
                String orderAndItem = ir.getSoNumber() + "." + ir.getSoItemNumber();
                if (refdocOnes.get(orderAndItem) != null) {
                    ir.setRefDocOnes(refdocOnes.get(orderAndItem));
                }
            }
        }
    }
}
