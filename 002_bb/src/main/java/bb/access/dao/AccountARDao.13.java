package bb.access.dao;

import bb.common.ArCommissionTotalResult;
import bb.common.ArSalesCodeTotalListResult;
import bb.common.BB2Util;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AccountARDao extends BaseDao {

    public int getArCommissionCountByDate(String dateType, String status, String salesCodeId,
                                          Date fromDate, Date toDate) throws DBAccessException {
        // By default the filter uses the invoice date. "DUEDATE" and "DATEPAID" are matched after
        // trimming and ignoring case and switch it to paydate or date_paid. Any other value keeps
        // the invoice date.
        String dateColumn = "ar.date_invoiced";
        if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")){
            dateColumn ="ar.paydate";
        }else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")){
            dateColumn ="ar.date_paid";
        }

        String sql = "select count(*) "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";

        HashMap map = new HashMap();
        if(salesCodeId!=null && !salesCodeId.trim().equals("")){
            sql += " and ar.sales_code_id = :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId);
        }
        if(status!=null && !status.trim().equals("")
                && !status.trim().equalsIgnoreCase("ALL")){//ALL:get all status data(include cancelled
            sql+=" and ar.status like :STATUS ";
            map.put("STATUS", status.trim()+"%");
        }else{
            sql+="and ar.status != :STATUS ";
            map.put("STATUS","CANCELLED");
        }
        // BETWEEN includes both ends. When only one date is given, the range is open on the other
        // side, and with no dates there is no date filter.
        if(fromDate!=null && toDate!=null){   //fromDate=startDate,    toDate = endDate
            sql+=" and "+dateColumn+" between :FDATE and :TDATE ";
            // The values are passed as java.sql.Date so they are bound as SQL DATE parameters.
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }else if(fromDate!=null && toDate==null){
            sql+=" and "+dateColumn+" >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        }else if(fromDate==null && toDate!=null){
            sql+=" and "+dateColumn+" <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        return getSqlCount(sql,map);
    }

    /**
     * This returns commission and amount totals for each currency for the AR rows that match the
     * filters, which are the same as in getArCommissionCountByDate.
     */
    public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType,String status, String salesCodeId,
                                                                                Date fromDate, Date toDate) throws DBAccessException {

        String dateColumn = "ar.date_invoiced";
        if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")){
            dateColumn ="ar.paydate";
        }else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")){
            dateColumn ="ar.date_paid";
        }

        // The select positions //0..//7 are read by index below. The totals are not converted, so
        // each currency gets its own result row.
        String sql="select sum(ar.ar_sub) as subTotal, "//0
                + " sum(ar.ar_disc) as discountTotal, "//1
                + " sum(ar.ar_net) as netTotal, "//2
                + " sum(ar.ar_tax) as taxTotal, "//3
                + " sum(ar.ar_freight) as freightTotal, "//4
                + " sum(ar.ar_total) as grandTotal, "//5
                + " ar.currency as currency, "//6
                + " if(code.con_tax=1,sum(ar.ar_total*code.commission_rate/100),sum(ar.ar_net*code.commission_rate/100)) as commissionTotal " //7
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";

        HashMap map = new HashMap();
        if(salesCodeId!=null && !salesCodeId.trim().equals("")){
            sql += " and ar.sales_code_id = :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim());
        }
        if(status!=null && !status.trim().equals("")
                && !status.trim().equalsIgnoreCase("ALL")){//ALL:get all status data(include cancelled
            sql+=" and ar.status like :STATUS ";
            map.put("STATUS", status.trim()+"%");
        }else{
            sql+="and ar.status != :STATUS ";
            map.put("STATUS","CANCELLED");
        }
        if(fromDate!=null && toDate!=null){   //fromDate=startDate,    toDate = endDate
            sql+=" and "+dateColumn+" between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }else if(fromDate!=null && toDate==null){
            sql+=" and "+dateColumn+" >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        }else if(fromDate==null && toDate!=null){
            sql+=" and "+dateColumn+" <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        // Grouping by currency gives one ArCommissionTotalResult per currency that has matching
        // rows. If no row matches, the result is an empty list.
        sql+="group by ar.currency ";

        List list = queryWithSqlWithOrderBy(sql, map);
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator itrator = list.iterator();
            while (itrator.hasNext()) {
                Object[] element = (Object[]) itrator.next();
                // A NULL aggregate here would throw on toString.
                BigDecimal subTotal = new BigDecimal(element[0].toString());
                BigDecimal discountTotal = new BigDecimal(element[1].toString());
                BigDecimal netTotal = new BigDecimal(element[2].toString());
                BigDecimal taxTotal = new BigDecimal(element[3].toString());
                BigDecimal freightTotal = new BigDecimal(element[4].toString());
                BigDecimal grandTotal = new BigDecimal(element[5].toString());
                String currency =(String)element[6];
                BigDecimal commissionTotal = new BigDecimal(element[7].toString());

                ArCommissionTotalResult arlist = new ArCommissionTotalResult();
                arlist.setSubTotal(subTotal);
                arlist.setDiscountTotal(discountTotal);
                arlist.setNetTotal(netTotal);
                arlist.setTaxTotal(taxTotal);
                arlist.setFreightTotal(freightTotal);
                arlist.setGrandTotal(grandTotal);
                arlist.setCurrency(currency);
                arlist.setCommissionTotal(commissionTotal);

                result.add(arlist);
            }
        }
        return result;
    }

    /**
     * This returns one page of totals for each sales code, converted by each invoice's exchange
     * rate.
     */
    public Collection<ArSalesCodeTotalListResult>  findArSalesCodeTotalByDate(String dateType,String status,String salesCodeId,
                                                                              Date fromDate,Date toDate, int firstIndex, int maxLength)throws DBAccessException {

        String dateColumn = "ar.date_invoiced";
        if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")){
            dateColumn ="ar.paydate";
        }else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")){
            dateColumn ="ar.date_paid";
        }

        // Amounts are divided by ar.exchange before summing, so invoices in different currencies
        // add up in one common unit for each sales code. Commission uses the total when con_tax=1
        // and the net amount otherwise. Example: net 200, exchange 2, rate 5 gives 200*5/2/100 =
        // 5.
        String sql = " select code.id as salesCodeId, "//0
                + " code.name as salesCodeName, "//1
                + " code.address_id as addressId, "//2
                + " code.address_name as addressName, "//3
                + " code.emp_id as employeeId, "//4
                + " code.commission_rate as commissionRate, "//5
                + " sum(ar.ar_sub/ar.exchange) as subUnitTotal, "//6
                + " sum(ar.ar_disc/ar.exchange) as subDiscountTotal, "//7
                + " sum(ar.ar_net/ar.exchange) as subNetTotal, "//8
                + " sum(ar.ar_tax/ar.exchange) as taxTotal, "//9
                + " sum(ar.ar_freight/ar.exchange) as freightTotal, "//10
                + " sum(ar.ar_total/ar.exchange) as grandTotal, "//11
                + " sum(if(code.con_tax=1,ar.ar_total*code.commission_rate/ar.exchange/100,ar.ar_net*code.commission_rate/ar.exchange/100)) as totalCommission " //12
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";

        HashMap map = new HashMap();
        if(salesCodeId!=null && !salesCodeId.trim().equals("")){
            // Here the sales code is a prefix match, while the commission methods use an exact
            // match. The count method below uses the same prefix rule so that the count matches
            // the pages.
            sql += " and ar.sales_code_id like :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim()+"%");
        }
        if(status!=null && !status.trim().equals("")
                && !status.trim().equalsIgnoreCase("ALL")){//ALL:get all status data(include cancelled
            // An empty status or "ALL" still adds the != CANCELLED filter, so cancelled rows are
            // left out in both cases. Any other status is a prefix match, so "OPEN" also matches
            // "OPEN%" values.
            sql+=" and ar.status like :STATUS ";
            map.put("STATUS", status.trim()+"%");
        }else{
            sql+="and ar.status != :STATUS ";
            map.put("STATUS","CANCELLED");
        }
        if(fromDate!=null && toDate!=null){   //fromDate=startDate,    toDate = endDate
            sql+=" and "+dateColumn+" between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }else if(fromDate!=null && toDate==null){
            sql+=" and "+dateColumn+" >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        }else if(fromDate==null && toDate!=null){
            sql+=" and "+dateColumn+" <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        sql+=" group by code.id ";
        // firstIndex and maxLength page the grouped rows, with one row per sales code.
        List list = queryWithSqlWithOrderBy(sql, map,null,firstIndex,maxLength);
        List result = new ArrayList();

        if (list != null && !list.isEmpty()) {
            Iterator itrator = list.iterator();
            while (itrator.hasNext()) {
                Object[] element = (Object[]) itrator.next();
                String arSalesCodeId = (String)element[0];
                String salesCodeName = (String)element[1];
                String addressId = (String)element[2];
                String addressName = (String)element[3];
                String employeeId = (String)element[4];
                // The positions used here follow the //0..//12 order of the select list, so
                // reordering the columns means changing these indexes too. A NULL sum would fail
                // on toString.
                BigDecimal commissionRate = new BigDecimal (element[5].toString());
                BigDecimal subUnitTotal = new BigDecimal(element[6].toString());
                BigDecimal subDiscountTotal = new BigDecimal(element[7].toString());
                BigDecimal subNetTotal = new BigDecimal(element[8].toString());
                BigDecimal taxTotal = new BigDecimal(element[9].toString());
                BigDecimal freightTotal = new BigDecimal(element[10].toString());
                BigDecimal grandTotal = new BigDecimal(element[11].toString());
                BigDecimal totalCommission =  new BigDecimal(element[12].toString());

                ArSalesCodeTotalListResult arlist = new ArSalesCodeTotalListResult();
                arlist.setSalesCodeId(arSalesCodeId);
                arlist.setSalesCodeName(salesCodeName);
                arlist.setAddressId(addressId);
                arlist.setAddressName(addressName);
                arlist.setEmployeeId(employeeId);
                arlist.setCommissionRate(commissionRate);
                arlist.setSubTotal(subUnitTotal);
                arlist.setDiscountTotal(subDiscountTotal);
                arlist.setNetTotal(subNetTotal);
                arlist.setTaxTotal(taxTotal);
                arlist.setFreightTotal(freightTotal);
                arlist.setGrandTotal(grandTotal);
                arlist.setCommissionTotal(totalCommission);

                result.add(arlist);
            }
        }
        return result;
    }

    /**
     * This uses the same filters and grouping as findArSalesCodeTotalByDate, so it can serve as
     * the total for paging that list.
     */
    public int getArSalesCodeTotalCountByDate(String dateType,String status,String salesCodeId,
                                              Date fromDate,Date toDate) throws DBAccessException {
        String dateColumn = "ar.date_invoiced";
        if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")){
            dateColumn ="ar.paydate";
        }else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")){
            dateColumn ="ar.date_paid";
        }
        String sql = "select count(*) "
                + " from ar ar,sales_code code "
                + " where ar.sales_code_id = code.id ";
        HashMap map = new HashMap();
        if(salesCodeId!=null && !salesCodeId.trim().equals("")){
            sql += " and ar.sales_code_id like :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim()+"%");
        }
        if(status!=null && !status.trim().equals("")
                && !status.trim().equalsIgnoreCase("ALL")){//ALL:get all status data(include cancelled
            sql+=" and ar.status like :STATUS ";
            map.put("STATUS", status.trim()+"%");
        }else{
            sql+="and ar.status != :STATUS ";
            map.put("STATUS","CANCELLED");
        }
        if(fromDate!=null && toDate!=null){   //fromDate=startDate,    toDate = endDate
            sql+=" and "+dateColumn+" between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }else if(fromDate!=null && toDate==null){
            sql+=" and "+dateColumn+" >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        }else if(fromDate==null && toDate!=null){
            sql+=" and "+dateColumn+" <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        // The grouping keeps this query in line with the one in findArSalesCodeTotalByDate.
        sql+=" group by code.id ";
        return getSqlCount(sql,map);
    }

    public String getARCurrency(String arNumber)
            throws DBAccessException {
        String hql = "select currency from AccountsReceivable where invoiceNumber = :AR";
        HashMap map = new HashMap();
        // arNumber must not be null, because trim is called on it.
        map.put("AR",arNumber.trim());
        return (String)queryObject(hql,map);
    }

    //on hold (use fo credit limit)
    public List findAllLockedCustomers(boolean lockTypeIsOverCreditLimit, int firstIndex, int maxLength) throws DBAccessException {
        // With lockTypeIsOverCreditLimit set, customers are chosen by the credit-limit rule.
        // Otherwise the customers with customerHold = 1 are listed.
        String hql="";
        HashMap map = new HashMap();
        if(lockTypeIsOverCreditLimit)
        {
            // The temporary exchange table must hold this month's rates before the query joins it
            // on mothedParm. It is reloaded here when CompanySettingsDao reports it out of date,
            // so both rate aliases come from the same month.
            String yearMonth = new AccountGLDao(getBB2Account()).getYearMonth(new java.util.Date());
            CompanySettingsDao dao = new CompanySettingsDao(getBB2Account()); 
            if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth))
            {
            	dao.deleteTempCurrencyExchange();
            	dao.initTempCurrencyExchangeByDate(yearMonth);
            }
            // A customer counts as over the limit when the sum of its OPEN invoices that are past
            // due as of today, converted into the customer's currency, is more than
            // CustomerCreditLimit. Example: amountDue 100 in a currency with rate 2 and a customer
            // currency with rate 1 gives 100 * 1 / 2 = 50. Customers with a limit of 0 are never
            // listed.
            hql="select addr.id as id,addr.customerFlag as customerFlag,addr.vendorFlag as vendorFlag,addr.vendorCategory as vendorCategory,addr.criticalLevel as criticalLevel,addr.qualityStatus as qualityStatus,addr.name as name,addr.city as city,addr.state as state,addr.zip as zip,addr.country as country,addr.comments as comments,addr.CustomerCreditLimit as CustomerCreditLimit ,addr.customerHold as customerHold "
            	 +  "from AccountsReceivable as ar, CustomerVendorAddress as addr, TempCurrencyExchange as ad_currency, TempCurrencyExchange as ar_currency "
            	 + "where ar.customerId=addr.id and ar.currency = ar_currency.currency and addr.currency = ad_currency.currency and ar.status='OPEN' and ar.paydate<'"
            	+ (new java.sql.Date(System.currentTimeMillis())) + " '  "
            	+ "and ar_currency.mothedParm = ad_currency.mothedParm and ad_currency.mothedParm =:MONTHYEAR and addr.CustomerCreditLimit != 0 "
            	+ "group by ar.customerId "
            	+ "having addr.CustomerCreditLimit <  sum(ar.amountDue* ad_currency.exchange/ar_currency.exchange) ";
            	map.put("MONTHYEAR", yearMonth);
        }
        else{
        	hql="select addr.id as id,addr.customerFlag as customerFlag,addr.vendorFlag as vendorFlag,addr.vendorCategory as vendorCategory,addr.criticalLevel as criticalLevel,addr.qualityStatus as qualityStatus,addr.name as name,addr.city as city,addr.state as state,addr.zip as zip,addr.country as country,addr.comments as comments,addr.CustomerCreditLimit as CustomerCreditLimit ,addr.customerHold as customerHold "
            	+  " from CustomerVendorAddress as addr where customerHold = 1 ";
        }       
          
        
        List list = query(hql, map, firstIndex, maxLength);
        List result = new ArrayList();      
        
        for (Iterator iter = list.iterator(); iter.hasNext();) {
        	
        	Object[] element = (Object[]) iter.next();
        	String id =(String)element[0];
        	String customerFlag =(String)element[1];
        	String vendorFlag =(String)element[2];
        	String vendorCategory =(String)element[3];
        	String criticalLevel =(String)element[4];
        	String qualityStatus =(String)element[5];        	        	
            // These calls use toString, so a NULL name, city, state, zip, country or comments
            // throws. Position 12 (CustomerCreditLimit) is selected but not read.
            String name = (String) element[6].toString();
            String city = (String) element[7].toString();
            String state = (String) element[8].toString();
            String zip = (String) element[9].toString();
            String country = (String) element[10].toString();
            String comments = (String) element[11].toString();
            // Position 13 is customerHold and must map to a Boolean.
            Boolean customerHold = (Boolean)element[13];
            CustomerVendorAddressInfoVO info = new CustomerVendorAddressInfoVO();
            info.setId(id);
            info.setCustomerFlag(customerFlag);
            info.setVendorFlag(vendorFlag);
            info.setVendorCategory(vendorCategory);
            info.setCriticalLevel(criticalLevel);
            info.setQualityStatus(qualityStatus);
            info.setName(name);
            info.setCity(city);
            info.setState(state);
            info.setZip(zip);
            info.setCountry(country);
            info.setComments(comments);
            info.setCustomerHold(customerHold);
            result.add(info);

        }
        return result;
    }
    
    
    public int getAllLockedCustomerCount(boolean lockTypeIsOverCreditLimit) throws DBAccessException {
    	String sql= "";
    	HashMap map = new HashMap();
    	if(lockTypeIsOverCreditLimit)
        {
    		String yearMonth = new AccountGLDao(getBB2Account()).getYearMonth(new java.util.Date());
    		CompanySettingsDao dao = new CompanySettingsDao(getBB2Account()); 
            if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth))
            {
               	dao.deleteTempCurrencyExchange();
            	dao.initTempCurrencyExchangeByDate(yearMonth);
            }    
            // This applies the same over-limit rule as findAllLockedCustomers, written in native
            // SQL against the underlying tables. If one of the two changes, change the other too,
            // or the count and the paged list will not agree.
            sql="select count(*) from ab as ad, "
            	+	"( select sum(ar.due*ad_currency.exchange/ar_currency.exchange) as current, ad.id as customerId from ar as ar, ab as ad, temp_currency_rate as ad_currency, temp_currency_rate as ar_currency "
            	+	"where ar.id=ad.id and ar.currency = ar_currency.currency and ad.currency = ad_currency.currency  and ar_currency.mothed_parm = ad_currency.mothed_parm and ar.status='OPEN' and ar.paydate<'" + (new java.sql.Date(System.currentTimeMillis())) + "' "
            	+	"and ad_currency.mothed_parm =:MONTHYEAR  and ad.credit_limit != 0 "
            	+	" group by ar.id ) "
            	+ "as t "
            	+ "where ad.id = t.customerId and ad.credit_limit <  t.current ";
            map.put("MONTHYEAR", yearMonth);
        }
        else{
        	sql="select count(*) from ab where ab.c_hold = 1";
        }       
    	
    	// The count comes back as a driver-specific number type. Going through toString and
    	// Integer.valueOf accepts any of them, but fails if the count is larger than int.
    	return (Integer.valueOf(queryObjectWithSql(sql,map).toString())).intValue();
	}
    
    public int getAllExpireDateDocCount(String ii,String typePara,String dateType,Date from,Date to,String addressIdPara) throws DBAccessException {
    	
    	// Only documents whose expireDate is before today and whose category is ADDRESS_QA_DOC are
    	// counted.
    	Date today = new java.sql.Date(System.currentTimeMillis());
    	String hql="select count(*) "
    		+ " from AddressQualityDocuments as doc where doc.expireDate <:TODAY and category = 'ADDRESS_QA_DOC'";
    	HashMap map = new HashMap();
    	map.put("TODAY", today);
		
		// ii is compared as an exact value. Type and address id are prefix matches after trimming.
		if(ii!=null && !ii.equalsIgnoreCase("")){
            hql+=" and ii = :II";
            map.put("II", ii);
        }
		if(BB2Util.isNotEmptyString(typePara)){
			hql += " and doc.docType like :TYPE ";
    		map.put("TYPE", typePara.trim()+"%");
        }
		
		if(from!=null || to!=null){
			// dateType is only read when a date is given, and then it must not be null. Only the
			// exact string "UploadDate" selects uploadDate, and anything else filters on
			// expireDate.
			String dateColumn=dateType.equals("UploadDate")? "uploadDate" : "expireDate";
			if(from!=null && to!=null){		
				hql+=" and doc."+dateColumn+" between :DATEFROM and :DATETO ";
				// Both ends are passed through BB2Util.getDateWithMinTime before they are bound.
				map.put("DATEFROM",BB2Util.getDateWithMinTime(from));
				map.put("DATETO",BB2Util.getDateWithMinTime(to));
			}else if(from!=null && to==null){
				hql+=" and doc."+dateColumn+" >= :DATEFROM";
				map.put("DATEFROM",BB2Util.getDateWithMinTime(from));
			}
			else if(from==null && to!=null){
				hql+=" and doc."+dateColumn+" <= :DATETO ";
				map.put("DATETO",BB2Util.getDateWithMinTime(to));
			}
		}
		

		if(BB2Util.isNotEmptyString(addressIdPara)){
			hql += " and doc.addressId like :ADDRESSID ";
    		map.put("ADDRESSID", addressIdPara.trim()+"%");
        }
	  
		return getCount(hql,map);
	}


}
