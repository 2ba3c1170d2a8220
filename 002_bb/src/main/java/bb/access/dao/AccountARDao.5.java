package bb.access.dao;
import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.InvoiceItemListResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds HQL report queries over accounts receivable invoices and their items, binding every
 * user-supplied value as a named parameter.
 */
public class AccountARDao extends BaseDao
{

    
    /**
     * Counts invoice item rows matching the same filters as the paged findInvoiceByDate overload
     * that takes productCode and billAndHold. Keep the two filter chains in step, or page counts
     * will disagree with the rows returned.
     */
    public int getInvoiceByDateCount(String partNumberLike, boolean pnlike, String partType, String partFrom, String productCode, String customerId, boolean customerLike,String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold,Map moreParameters) throws DBAccessException
    {
        // Any dateType other than DUEDATE or DATEPAID, including null or empty, filters on the
        // invoice date. The match is trimmed and case-insensitive, so " duedate " selects the pay
        // date.
        String dateColumn = "ar.dateInvoiced";
        if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")){
            dateColumn = "ar.paydate";
        }
        else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")){
            dateColumn = "ar.datePaid";
        }
        // Counts one row per invoice item, not per invoice, because of the item join below.
        String hql = "select count(*) ";
        hql = hql + " from AccountsReceivable ar , AccountsReceivableItem ari ";
        hql = hql + "  where ar.invoiceNumber = ari.pk.invoiceNumber ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(partNumberLike))
        {
            // With pnlike set, "AB" matches any part number starting with "AB". Otherwise it must
            // match exactly.
            if(pnlike){
                hql = hql + " and ari.partNumber like :PN ";
                map.put("PN" , partNumberLike + "%");
            }
            else{
                hql = hql + " and ari.partNumber = :PN ";
                map.put("PN" , partNumberLike);
            }
        }
        
        // Only the two known sources add a filter. Any other partFrom value, including null,
        // leaves the part source unfiltered. The literal is fixed, so the caller's casing does not
        // reach the query.
        if(partFrom != null && partFrom.equalsIgnoreCase("TOOL ROOM")){
            hql = hql + " and ari.partFrom = 'TOOL ROOM' ";
        }
        else if(partFrom != null && partFrom.equalsIgnoreCase("INVENTORY")){
            hql = hql + " and ari.partFrom = 'INVENTORY' ";            
        }
        // The part type filter is skipped when the value fails isNotAllString. This lets an "all"
        // choice disable the filter.
        if (BB2Util.isNotAllString(partType))
        {
            hql = hql + " and ari.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }
        if (BB2Util.isNotEmptyString(productCode))
        {
            // The product code lives on Part, so it is read through a correlated subquery keyed by
            // part number and type. It is matched as a prefix.
            hql =  hql + " and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = ari.partNumber and ps.pk.partType = ari.partType) like :PRODUCTCODE ";
            map.put("PRODUCTCODE", productCode + "%");
        }
        
        // The company settings are loaded on every call to get the invoice number prefix.
        CompanySettingsDao cos = new CompanySettingsDao(this.getBB2Account());
        CompanyVO co = cos.getCompanySettings();
        String arPrefix = co.getArPrefix();
        // Unless isCludeCmNumber is set, only invoice numbers starting with the company's AR
        // prefix are counted. For prefix "AR", "AR1001" is kept and other numbering is left out.
        if(!isCludeCmNumber){
            hql = hql + " and ar.invoiceNumber like :ARPREFIX ";
            map.put("ARPREFIX" , arPrefix + "%");
        }
        if (BB2Util.isNotEmptyString(customerId))
        {
            if(customerLike){
                hql = hql + " and ar.customerId like :ID ";
                map.put("ID", customerId + "%");
            }
            else{
                hql = hql + " and ar.customerId = :ID ";
                map.put("ID", customerId );
            }
        }
        // These filters default to empty and are read only when moreParameters has entries. Keys
        // absent from the map give null, and the isNotEmptyString checks below then skip that
        // filter.
        String country="";
        String state ="";
        String territory="";
        String salesMan = "";
        if(moreParameters!=null&& moreParameters.size()>0){
            country = (String) moreParameters.get("country");
            state =   (String) moreParameters.get("state");
            territory = (String)moreParameters.get("territory");
            salesMan = (String)moreParameters.get("salesMan");
        }
        
        if(BB2Util.isNotEmptyString(territory)){
            hql = hql + " and ar.shipToAddressInfo.territory like :TERRITORY ";
            map.put("TERRITORY",territory+"%");    
        }
        
        if(BB2Util.isNotEmptyString(country)){
            hql = hql + " and ar.customerAddressInfo.country like :COUNTRY ";
            map.put("COUNTRY",country+"%");    
        }
        if(BB2Util.isNotEmptyString(state)){
            hql = hql + " and ar.customerAddressInfo.state like :STATE ";
            map.put("STATE",state+"%");    
        }
        // The arrays are bound as collection parameters. Empty arrays are skipped, since an empty
        // IN list is not valid in the query.
        if(includeCustomerId!=null && includeCustomerId.length > 0 ){
            hql = hql + " and ar.customerId IN (:INCLUDE) ";
            map.put("INCLUDE", includeCustomerId);
        }
        if(excludeCustomerId!=null && excludeCustomerId.length > 0){
            hql = hql + " and ar.customerId NOT IN (:EXCLUDE)";
            map.put("EXCLUDE", excludeCustomerId);
        }
        if (BB2Util.isNotEmptyString(invoiceBy))
        {
            hql = hql + " and ar.invoicedBy like :INVOICEBY ";
            map.put("INVOICEBY", invoiceBy.trim() + "%");
        }
        // Without a specific status, cancelled items are always excluded. A specific status such
        // as "CANCELLED" is needed to see them.
        if (BB2Util.isNotAllString(status))
        {
            hql = hql + " and ari.status = :STATUS ";
            map.put("STATUS", status);
        }
        else
        {
            hql = hql + " and ari.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        }

        
        if (BB2Util.isNotEmptyString(accountNumber))
        {         
            hql = hql + " and ar.creditAccount like :ACC ";
            map.put("ACC", accountNumber.trim() + "%");
        }
        
        // A company unit of "0" means no unit filter. Any other value is trimmed and matched as a
        // prefix.
        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0"))
        {         
            hql = hql + " and ar.companyUnitId like :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim() + "%");
        }

        // Each bound is optional and applies to the column chosen by dateType. BETWEEN includes
        // both ends. The values become java.sql.Date, which drops the time of day.
        if(fromDate != null && toDate != null){
          hql = hql + " and " + dateColumn + " between :FDATE and :TDATE "; 
          map.put("FDATE", new java.sql.Date(fromDate.getTime()));
          map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        else if(fromDate != null && toDate == null){
            hql = hql + " and " + dateColumn + " >= :FDATE "; 
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        }
        else if(fromDate == null && toDate != null){
            hql = hql + " and " + dateColumn + " <= :TDATE "; 
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
              
        // With both margins set, the query keeps items outside the band, not inside it. For
        // example, 10 and 40 keep 5% and 45% and drop 25%.
        if(lessThanMargin != null && highThanMargin != null){
            hql = hql + " and (ari.marginPercent <= :LESSTHANMARGIN or ari.marginPercent >= :HIGHTHANMARGIN) ";
            map.put("LESSTHANMARGIN", lessThanMargin);
            map.put("HIGHTHANMARGIN", highThanMargin);
        }
        else if(lessThanMargin != null && highThanMargin == null){
            hql = hql + " and ari.marginPercent <= :LESSTHANMARGIN ";
            map.put("LESSTHANMARGIN", lessThanMargin);
        }
        else if(highThanMargin != null && lessThanMargin == null){
            hql = hql + " and ari.marginPercent >= :HIGHTHANMARGIN";
            map.put("HIGHTHANMARGIN", highThanMargin);
        }
        // The bill-and-hold filter keeps only invoices whose billAndHold field is not an empty
        // string. When the flag is false, no condition is added.
        if(billAndHold){
            hql = hql + " and ar.billAndHold != \'\' ";
        }
        
        if(BB2Util.isNotEmptyString(salesMan)){
            hql = hql + " and ar.salesman like :SALESMAN ";
            map.put("SALESMAN",salesMan+"%");    
        }
        return this.getCount(hql, map);
    }
    
    /**
     * This shorthand always uses prefix matching for part number and customer id.
     */
    @SuppressWarnings("unchecked")
    public List findInvoiceByDate(String partNumberLike,String partType, String partFrom, String customerId,String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,String dateType,String accountNumber,String companyUnitId, boolean isCludeCmNumber,
                                  Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin,Map moreParameters, int firstIndex, int maxLength) throws DBAccessException {
        return findInvoiceByDate(partNumberLike,true,partType,partFrom,customerId,true,includeCustomerId,excludeCustomerId,invoiceBy,status,dateType,accountNumber,companyUnitId,isCludeCmNumber,fromDate,toDate,lessThanMargin,highThanMargin,moreParameters,firstIndex,maxLength);
    }
    /**
     * This shorthand passes no product code and no bill-and-hold filter.
     */
    @SuppressWarnings("unchecked")
    public List findInvoiceByDate(String partNumberLike, boolean pnlike, String partType, String partFrom, String customerId, boolean customrLike,
                                  String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,String dateType,String accountNumber,String companyUnitId, boolean isCludeCmNumber,
                                  Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin,Map moreParameters, int firstIndex, int maxLength) throws DBAccessException {
        return findInvoiceByDate(partNumberLike,pnlike,partType,partFrom,"",customerId,customrLike,includeCustomerId,excludeCustomerId,invoiceBy,status,dateType,accountNumber,companyUnitId,isCludeCmNumber,fromDate,toDate,lessThanMargin,highThanMargin,false,moreParameters,firstIndex,maxLength);
    }
    /**
     * Returns one page of invoice item rows, starting at firstIndex with at most maxLength rows.
     * Each row is mapped onto InvoiceItemListResult through the column aliases, so the aliases
     * must match its property names.
     */
    @SuppressWarnings("unchecked")
    public List findInvoiceByDate(String partNumberLike, boolean pnlike, String partType, String partFrom, String productCode, String customerId, boolean customrLike,
                                  String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,String dateType,String accountNumber,String companyUnitId, boolean isCludeCmNumber,
                                  Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold,Map moreParameters, int firstIndex, int maxLength) throws DBAccessException {
        String dateColumn = "ar.dateInvoiced";
        if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")){
            dateColumn = "ar.paydate";
        }
        else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")){
            dateColumn = "ar.datePaid";
        }
        String hql = "select ar.dateInvoiced as dateInvoiced, ";
        hql = hql + " ar.paydate as payDate, ";
        hql = hql + " ar.invoiceNumber as invoiceNumber, ";
        hql = hql + " ari.pk.invoiceItemNumber as invoiceItemNumber, ";
        hql = hql + " ari.partNumber as partNumber, ";
        hql = hql + " ari.partType as partType, ";
        hql = hql + " ari.partFrom as partFrom, ";
        hql = hql + " ari.description as description, ";
        hql = hql + " ari.qtyOrdered as qtyOrdered, ";
        hql = hql + " ari.qtyShipped as qtyShipped, ";
        hql = hql + " ari.listPrice as unitPrice, ";
        hql = hql + " ari.taxRate as taxRate, ";
        // The alias is spelled "dicount". It must stay as written to match the result property.
        hql = hql + " ari.discount as dicount, ";
        hql = hql + " ari.arNet as extPrice, ";
        hql = hql + " ar.customerId as customerId, ";
        hql = hql + " ar.customerPoNumber as customerPo, ";
        hql = hql + " ar.creditAccount as creditAccount, ";
        hql = hql + " ari.status as status, ";
        hql = hql + " ari.salesOrderNumber as salesOrderNumber, ";
        hql = hql + " ari.due as due, ";   
        hql = hql + " ari.margin as margin, ";
        hql = hql + " ari.marginPercent as marginPercent, ";
        hql = hql + " ar.datePaid as paidDate, ";
        hql = hql + " ar.shipTo as shipToId, ";
        hql = hql + " ar.shipToAddressInfo.country as shipToCountry, ";
        hql = hql + " ar.shipToAddressInfo.territory as territory,";
        hql = hql + " ar.shipToAddressInfo.state as shipToState, ";
        hql = hql + " ar.companyUnitId as companyUnitId, ";
        // The product code is fetched per row through the same correlated subquery used by the
        // product code filter.
        hql = hql + " ar.shipperNumber as shipperNumber, ar.currency as currency, (select distinct ps.productCode from Part as ps where ps.pk.partNumber = ari.partNumber and ps.pk.partType = ari.partType) as productCode ";
        hql = hql + " , ar.customerAddressInfo.state as customerTostate ";
        hql = hql + " ,ar.customerAddressInfo.country as customerToCountry ";
        hql = hql+ " ,ar.salesman as salesMan ";
        // The ship-to address is left joined in the from clause.
        hql = hql + " from AccountsReceivableItem ari ,AccountsReceivable ar left join ar.shipToAddressInfo ";
        hql = hql + "  where ar.invoiceNumber = ari.pk.invoiceNumber ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(partNumberLike))
        {
            if(pnlike){
                hql = hql + " and ari.partNumber like :PN ";
                map.put("PN" , partNumberLike + "%");
            }
            else{
                hql = hql + " and ari.partNumber = :PN ";
                map.put("PN" , partNumberLike);
            }
        }
        
        if(partFrom != null && partFrom.equalsIgnoreCase("TOOL ROOM")){
            hql = hql + " and ari.partFrom = 'TOOL ROOM' ";
        }
        else if(partFrom != null && partFrom.equalsIgnoreCase("INVENTORY")){
            hql = hql + " and ari.partFrom = 'INVENTORY' ";            
        }
        if (BB2Util.isNotAllString(partType))
        {
            hql = hql + " and ari.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }
        
        if (BB2Util.isNotEmptyString(productCode))
        {
            hql = hql + " and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = ari.partNumber and ps.pk.partType = ari.partType) like :PRODUCTCODE ";
            map.put("PRODUCTCODE", productCode + "%");
        }
        
        // The AR prefix rule is the same as in getInvoiceByDateCount. Invoice numbers outside the
        // prefix are excluded unless isCludeCmNumber is set.
        CompanySettingsDao cos = new CompanySettingsDao(this.getBB2Account());
        CompanyVO co = cos.getCompanySettings();
        String arPrefix = co.getArPrefix();
        if(!isCludeCmNumber){
            hql = hql + " and ar.invoiceNumber like :ARPREFIX ";
            map.put("ARPREFIX" , arPrefix + "%");
        }
        
        if (BB2Util.isNotEmptyString(customerId))
        {
            if(customrLike){
                hql = hql + " and ar.customerId like :ID ";
                map.put("ID", customerId + "%");
            }
            else{
                hql = hql + " and ar.customerId = :ID ";
                map.put("ID", customerId );
            }
        }
        String country="";
        String state ="";
        String territory="";
        String salesMan ="";
        // Missing keys leave these values null, which disables the matching filter.
        if(moreParameters!=null&& moreParameters.size()>0){
            country = (String) moreParameters.get("country");
            state =   (String) moreParameters.get("state");
            territory = (String)moreParameters.get("territory");
            salesMan = (String)moreParameters.get("salesMan");
        }
        if(BB2Util.isNotEmptyString(country)){
            hql = hql + " and ar.customerAddressInfo.country like :COUNTRY ";
            map.put("COUNTRY",country+"%");    
        }
        if(BB2Util.isNotEmptyString(state)){
            hql = hql + " and ar.customerAddressInfo.state like :STATE ";
            map.put("STATE",state+"%");    
        }
        if(BB2Util.isNotEmptyString(territory)){
            hql = hql + " and ar.shipToAddressInfo.territory like :TERRITORY ";
            map.put("TERRITORY",territory+"%");    
        }
        if(includeCustomerId!=null && includeCustomerId.length > 0 ){
            hql = hql + " and ar.customerId IN (:INCLUDE) ";
            map.put("INCLUDE", includeCustomerId);
        }
        if(excludeCustomerId!=null && excludeCustomerId.length > 0){
            hql = hql + " and ar.customerId NOT IN (:EXCLUDE)";
            map.put("EXCLUDE", excludeCustomerId);
        }
        if (BB2Util.isNotEmptyString(invoiceBy))
        {
            hql = hql + " and ar.invoicedBy like :INVOICEBY ";
            map.put("INVOICEBY", invoiceBy.trim() + "%");
        }
        // When no specific status is given, cancelled items are left out, as in the count query.
        if (BB2Util.isNotAllString(status))
        {
            hql = hql + " and ari.status = :STATUS ";
            map.put("STATUS", status);
        }
        else
        {
            hql = hql + " and ari.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        }

        
        if (BB2Util.isNotEmptyString(accountNumber))
        {         
            hql = hql + " and ar.creditAccount like :ACC ";
            map.put("ACC", accountNumber.trim() + "%");
        }
        
        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0"))
        {         
            hql = hql + " and ar.companyUnitId like :COMPANYUNITID ";
            map.put("COMPANYUNITID", companyUnitId.trim() + "%");
        }

        // The date bounds are inclusive and truncated to the day, applied to the column selected
        // by dateType.
        if(fromDate != null && toDate != null){
          hql = hql + " and " + dateColumn + " between :FDATE and :TDATE "; 
          map.put("FDATE", new java.sql.Date(fromDate.getTime()));
          map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        else if(fromDate != null && toDate == null){
            hql = hql + " and " + dateColumn + " >= :FDATE "; 
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        }
        else if(fromDate == null && toDate != null){
            hql = hql + " and " + dateColumn + " <= :TDATE "; 
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
              
        // Setting both margins selects items outside the band, not within it.
        if(lessThanMargin != null && highThanMargin != null){
            hql = hql + " and (ari.marginPercent <= :LESSTHANMARGIN or ari.marginPercent >= :HIGHTHANMARGIN) ";
            map.put("LESSTHANMARGIN", lessThanMargin);
            map.put("HIGHTHANMARGIN", highThanMargin);
        }
        else if(lessThanMargin != null && highThanMargin == null){
            hql = hql + " and ari.marginPercent <= :LESSTHANMARGIN ";
            map.put("LESSTHANMARGIN", lessThanMargin);
        }
        else if(highThanMargin != null && lessThanMargin == null){
            hql = hql + " and ari.marginPercent >= :HIGHTHANMARGIN";
            map.put("HIGHTHANMARGIN", highThanMargin);
        }
        if(billAndHold){
            hql = hql + " and ar.billAndHold != \'\' ";
        }
        
        if(BB2Util.isNotEmptyString(salesMan)){
            hql = hql + " and ar.salesman like :SALESMAN ";
            map.put("SALESMAN",salesMan+"%");    
        }
        
        return this.findByHqlTransformer(hql, map, InvoiceItemListResult.class, firstIndex, maxLength);
    }
    
    /**
     * This shorthand always uses prefix matching for part number and customer id.
     */
    @SuppressWarnings("unchecked")
    public List getInvoiceByDateTotal(String arNumber, String partNumberLike,String partType,Boolean isTool, String customerId, String[] includeCustomerId,String[] excludeCustomerId,String invoiceBy, String status,String dateType,String accountNumber,String companyUnitId,boolean isCludeCmNumber,
                                      Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin) throws DBAccessException {
        return getInvoiceByDateTotal(arNumber,partNumberLike,true,partType,isTool,customerId,true,includeCustomerId,excludeCustomerId,invoiceBy,status,dateType,accountNumber,companyUnitId,isCludeCmNumber,fromDate,toDate,lessThanMargin,highThanMargin);
    }
    
    /**
     * This variant passes an empty product code, no bill-and-hold filter and an empty
     * extra-parameter map, so the country, state, territory and salesman filters are all off.
     */
    @SuppressWarnings("unchecked")
    public List getInvoiceByDateTotal(String arNumber, String partNumberLike, boolean pnLike,String partType,Boolean isTool, String customerId, boolean customerLike,String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,String dateType,String accountNumber,String companyUnitId,boolean isCludeCmNumber,
                                      Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin) throws DBAccessException {
        return getInvoiceByDateTotal(arNumber,partNumberLike,pnLike,partType,"",isTool,customerId,customerLike,includeCustomerId,excludeCustomerId,invoiceBy,status,dateType,accountNumber,companyUnitId,isCludeCmNumber,fromDate,toDate,lessThanMargin,highThanMargin,false,new HashMap());
    }

}
