package bb.access.dao;
import bb.access.po.CustomerVendorAddressInfo;
import bb.access.po.FiscalYearSettings;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.BB2Util;
import bb.common.CustomerStatementTotalResult;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

public class AccountARDao extends BaseDao {
	/**
	 * find month AR sum for a fiscal year
	 * @return <String monthString, BigDecimal monthTotal>
	 * @throws DBAccessException 
	 */
	public Map<String, BigDecimal> findCurrentFiscalYearARByMonth() throws DBAccessException {
		FiscalYearSettings thisFiscalYear = new AccountFiscalYearSettingsDao(this.getBB2Account()).getCurrentFiscalYearSettingsPo();
		AccountGLDao glDao = new AccountGLDao(this.getBB2Account());
		// Months come from the GL DAO for the current fiscal year; the LinkedHashMap keeps the
		// order of that set for the returned map.
		Set<String> months = glDao.getYearMonths(thisFiscalYear.getStartDate(), thisFiscalYear.getEndDate());
		Map<String, BigDecimal> result = new LinkedHashMap<String, BigDecimal>();
		for (String month : months) {
			Date from = glDao.getMonthFirstDate(month);
			Date to = glDao.getMonthEndDate(month);
			// Each month runs its own query, so a 12-month year makes 12 round trips.
			result.put(month, getARAccount(from, to));
		}
		return result;
	}
	/**
	 * find month AR gross margin sum for a fiscal year
	 * @return <String monthString, BigDecimal monthTotal>
	 * @throws DBAccessException 
	 */
	public Map<String, BigDecimal> findCurrentFiscalYearARGrossMarginByMonth() throws DBAccessException {
		FiscalYearSettings thisFiscalYear = new AccountFiscalYearSettingsDao(this.getBB2Account()).getCurrentFiscalYearSettingsPo();
		AccountGLDao glDao = new AccountGLDao(this.getBB2Account());
		Set<String> months = glDao.getYearMonths(thisFiscalYear.getStartDate(), thisFiscalYear.getEndDate());
		Map<String, BigDecimal> result = new LinkedHashMap<String, BigDecimal>();
		for (String month : months) {
			Date from = glDao.getMonthFirstDate(month);
			Date to = glDao.getMonthEndDate(month);
			// Same month loop as findCurrentFiscalYearARByMonth, but it sums gross margin instead
			// of AR totals.
			result.put(month, getARGrossMarginAccount(from, to));
		}
		return result;
	}
	/**
	 * get AR gross margin between two dates
	 * @param from
	 * @param to
	 * @return gross margin total, scaled to 2 decimals
	 * @throws DBAccessException 
	 */
	public BigDecimal getARGrossMarginAccount(Date from, Date to) throws DBAccessException {
		BigDecimal total = BigDecimal.ZERO;
		String hql = "select ari.qtyShipped, ari.listPrice, ari.discount, ari.avgCost, ar.exchange"
			+ " from AccountsReceivable ar, AccountsReceivableItem ari"
			+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.dateInvoiced between :FDATE and :TDATE and ar.status <> 'CANCELLED'";
		HashMap map = new HashMap();
		map.put("FDATE", new java.sql.Date(from.getTime()));
		map.put("TDATE", new java.sql.Date(to.getTime()));
		List list = queryWithOutOrderBy(hql, map);
		if (list!=null && ! list.isEmpty()) {
			for (Iterator it = list.iterator(); 
					it.hasNext();) {
				Object[] items = (Object[])it.next();
				BigDecimal ship = (BigDecimal)items[0];
				BigDecimal cost = (BigDecimal)items[1];
				BigDecimal discount = (BigDecimal)items[2];
				BigDecimal avgCost = (BigDecimal)items[3];
				BigDecimal exchange = (BigDecimal)items[4];
				// Net unit price is listPrice * (1 - discount/100), divided by the exchange rate
				// and reduced by avgCost, then times qtyShipped. For example, qty 2, price 110,
				// discount 10, exchange 1.1, avgCost 80 gives 2 * (99/1.1 - 80) = 20. Both
				// divisions keep 4 decimals; a zero exchange throws ArithmeticException, and a
				// null column throws NullPointerException.
				total = total.add(ship.multiply(cost.multiply(BigDecimal.ONE.subtract(discount.divide(new BigDecimal(100), 4))).divide(exchange, 4).subtract(avgCost)));
			}
		}
		// The sum is rounded once at the end so that per-line rounding does not pile up.
		return total.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	/**
	 * find AR total paid. return total paid amount as BigDecimal
	 * @param arNumber
	 * @return BigDecimal total paid amount
	 * @throws DBAccessException
	 */
	public java.math.BigDecimal getTotalPaid(String arNumber ) throws DBAccessException {
		String hql = "select  gl.invoiceNumber ,  gl.received as tot"+
			" from GeneralLedger gl "+
			" where gl.invoiceNumber like :INVOICELIKE ";
			
        HashMap map = new HashMap();

			// A LIKE match also picks up longer numbers that contain arNumber, so rows are checked
			// again in the loop below.
			map.put("INVOICELIKE", "%"+ arNumber +"%");

		List<Object[]> results = query(hql, map);
		Iterator<Object[]> it = results.iterator();
		java.math.BigDecimal total = java.math.BigDecimal.ZERO;
		while(it.hasNext()){

		Object[] objects = it.next();
			String invoiceNumber = (String)objects[0];
			// Goes through toString so that any numeric type the mapping returns is accepted; a
			// null received value throws here.
			java.math.BigDecimal received = new BigDecimal(objects[1].toString());
		// An exact, case-insensitive match on the AR number is a direct posting, so the whole
		// received amount counts.
		if(invoiceNumber.equalsIgnoreCase(arNumber)){

		//invoice
			total = total.add(received);
		}else{

		//voided entries are not counted
		if(invoiceNumber.endsWith("-VOID")){
			continue;
		}
		//the amount follows the AR number, up to the next comma
		String text = invoiceNumber.substring( invoiceNumber.indexOf(arNumber)+arNumber.length(), invoiceNumber.length());
		// Drops that separator, then reads up to the next comma, or to the end of the string when
		// no comma follows.
		text = text.substring(1, text.indexOf(",")== -1 ? text.length() :text.indexOf(","));

		// Text that is not a number is skipped instead of failing the whole total.
		if(BB2Util.isDoubleDigit(text, true)){
			BigDecimal r = new BigDecimal(text);
			total = total.add(r);

			}
		}
		}
		return total;
	}
	/**
	 * get last paid Date of If AR has been paid. uses max date
	 * 
	 * @param arNumber
	 * @return Date last date that receive money

	 * @throws DBAccessException
	 */
	public Date getLastPaidDate(String arNumber )  throws DBAccessException{
		// Returns null when no ledger row has this exact invoice number; partial payments listed
		// inside other invoice strings are not looked at.
		String hql = "select max(transactionDate) as tot"+
			" from GeneralLedger gl "+
			" where gl.invoiceNumber = :INVOICE " +
			" group by gl.invoiceNumber ";
        HashMap map = new HashMap();

			map.put("INVOICE", arNumber);

		return (Date) queryObject(hql, map);
	}

	/**
	 * this method is used to find AR invoices by customer id set. 
	 * @param includeCustomerId
	 * @param excludeCustomerId  used for the NOT IN clause
	 * @param companyUnitId optional
	 * @param currency optional

	 * @param fromDate inclusive, can be null
	 * @param toDate inclusive, can be null. 
	 * @return
	 * @throws DBAccessException 
	 */
	public List findARToBatchReceivebyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId,String companyUnitId , String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException{
		
	String sql = "select ar.id as customerId, " + 
			" ab.name as customerName, " +
			" ar.ar as invoiceNumber, " +
			" ar.so as salesOrderNumber, " +
			" ar.ar_total as grandTotal, " +
			" ar.due as amountDue, " +
			" ar.paydate as payDate, " +
			" ar.co_unit_id as companyUnitId, " +
			" ar_prepay.arp as arpNumber, " +
			" ar_prepay.ar_prepay_total as arPrepay, " +
			" ar_prepay.ar_prepay_gl as arPrepayGl, " +
			" ar_prepay.ar_prepay_due as arPrepayDue, " +
			" ar_prepay.ar_prepay_apply as arPrepayApply "+
			" from ab, ar " +
			" left join ar_prepay on ar.so = ar_prepay.so " +
			" and ar_prepay.so != '' " +
			" where ab.id = ar.id "+
			" and ar.status = :STATUS ";
	
        HashMap map = new HashMap();

        map.put("STATUS", "OPEN");

	// When both dates are null, no paydate filter is added.
	if(fromDate != null && toDate != null){
		//perform between
		map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		map.put("TODATE",new java.sql.Date(toDate.getTime()));
		sql += " and ar.paydate between :FROMDATE " + 
				" and :TODATE ";
		
	}else if (fromDate != null && toDate == null){
		map.put("FROMDATE",  new java.sql.Date(fromDate.getTime()));
		sql += " and ar.paydate >= :FROMDATE ";
	}else if (fromDate == null && toDate != null){
		map.put("TODATE",  new java.sql.Date(toDate.getTime()));
		sql += " and ar.paydate <= :TODATE ";
	}
	
	// A company unit of "0" is treated like an empty one and adds no filter.
	if(BB2Util.isNotEmptyString(companyUnitId)&& !companyUnitId.trim().equalsIgnoreCase("0")){
		map.put("ID", companyUnitId.trim());
		
		sql += " and ar.co_unit_id =:ID ";
	}
		
	if(BB2Util.isNotEmptyString(currency)){
		

		map.put("CURRENCY", currency.trim());
		sql += " and ar.currency = :CURRENCY ";
		
	}
	
// An empty include array adds no IN clause, so it means every customer, not none.
if(includeCustomerId != null && includeCustomerId.length > 0 ){
		
		map.put("INCLUDE", includeCustomerId);
			sql += " AND ar.id IN (:INCLUDE) ";
		}
		
		if(excludeCustomerId != null && excludeCustomerId.length > 0 ){
		
				map.put("EXCLUDE" , excludeCustomerId);
				sql += " AND ar.id NOT IN (:EXCLUDE)";
		
		}

	return findBySqlTransformer(sql, map, AccountReceivableInfoWithPrepayResult.class,firstIndex, maxLength);
	}
	
	/**
	 * this method is similar with findARToBatchReceivebyAddressIdSet. It is single customer id version;
	 * @param customerId
	 * @param companyUnitId optional
	 * @param currency optional
	 * @param fromDate
	 * @param toDate
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException 
	 */
	public List findARToBatchReceivebyAddressId(String customerId,String companyUnitId , String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException{
		
			String sql = "select ar.id as customerId, " + 
					" ab.name as customerName, " +
					" ar.ar as invoiceNumber, " +
					" ar.so as salesOrderNumber, " +
					" ar.ar_total as grandTotal, " +
					" ar.due as amountDue, " +
					" ar.paydate as payDate, " +
					" ar.co_unit_id as companyUnitId, " +
					" ar_prepay.arp as arpNumber, " +
					" ar_prepay.ar_prepay_total as arPrepay, " +
					" ar_prepay.ar_prepay_gl as arPrepayGl, " +
					" ar_prepay.ar_prepay_due as arPrepayDue, " +
					" ar_prepay.ar_prepay_apply as arPrepayApply "+
					" from ab, ar " +
					" left join ar_prepay on ar.so = ar_prepay.so " +
					" where ab.id = ar.id "+
					" and ar.status = :STATUS ";
			
	        HashMap map = new HashMap();

	        map.put("STATUS", "OPEN");

		if(fromDate != null && toDate != null){
			//perform between
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE",new java.sql.Date(toDate.getTime()));
			sql += " and ar.paydate between :FROMDATE " + 
					" and :TODATE ";
			
		}else if (fromDate != null && toDate == null){
			map.put("FROMDATE",  new java.sql.Date(fromDate.getTime()));
			sql += " and ar.paydate >= :FROMDATE ";
		}else if (fromDate == null && toDate != null){
			map.put("TODATE",  new java.sql.Date(toDate.getTime()));
			sql += " and ar.paydate <= :TODATE ";
		}
		
		if(BB2Util.isNotEmptyString(companyUnitId)&& !companyUnitId.trim().equalsIgnoreCase("0")){
			map.put("ID", companyUnitId.trim());
			
			sql += " and ar.co_unit_id =:ID ";
		}
			
		if(BB2Util.isNotEmptyString(currency)){
			

			map.put("CURRENCY", currency.trim());
			sql += " and ar.currency = :CURRENCY ";
			
		}
		
		if(BB2Util.isNotEmptyString(customerId )){
			
		    map.put("CUSTOMERID",  customerId);
			sql += " and ar.id = :CUSTOMERID ";
			
		}
		
		// Only this single-customer version sorts; the set version returns rows in database order.
		sql += " order by ar.paydate";
		
		return findBySqlTransformer(sql, map, AccountReceivableInfoWithPrepayResult.class,firstIndex, maxLength);
		}
	

	
	/**
	 * this method is used to get count of AR by customer id set. 
	 * @param includeCustomerId
	 * @param excludeCustomerId  used for the NOT IN clause
	 * @param companyUnitId optional
	 * @param currency optional
	 * @param fromDate inclusive, can be null
	 * @param toDate inclusive, can be null. 
	 * @return
	 * @throws DBAccessException 
	 */
	public int getARCountByAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId,String companyUnitId , String currency, Date fromDate, Date toDate) throws DBAccessException{
				
		// This count must keep the same joins and filters as findARToBatchReceivebyAddressIdSet.
		// Note the join condition differs: this version has no empty-so check, so the two may
		// disagree when prepay rows with an empty so exist.
		String sql = "select count(*) from ab, ar " +
				" left join ar_prepay on ar.so = ar_prepay.so " +
				" where ab.id = ar.id "+
				" and ar.status = :STATUS ";
		
        HashMap map = new HashMap();

        map.put("STATUS", "OPEN");

		if(fromDate != null && toDate != null){
			//perform between
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE",new java.sql.Date(toDate.getTime()));
			sql += " and ar.paydate between :FROMDATE " + 
					" and :TODATE ";
			
		}else if (fromDate != null && toDate == null){
			map.put("FROMDATE",  new java.sql.Date(fromDate.getTime()));
			sql += " and ar.paydate >= :FROMDATE ";
		}else if (fromDate == null && toDate != null){
			map.put("TODATE",  new java.sql.Date(toDate.getTime()));
			sql += " and ar.paydate <= :TODATE ";
		}
		
		if(BB2Util.isNotEmptyString(companyUnitId)&& !companyUnitId.trim().equalsIgnoreCase("0")){
			map.put("ID", companyUnitId.trim());
			sql += " and ar.co_unit_id =:ID ";
		}
			
		if(BB2Util.isNotEmptyString(currency)){
			map.put("CURRENCY", currency.trim());
			sql += " and ar.currency = :CURRENCY ";
			
		}
	
if(includeCustomerId != null && includeCustomerId.length > 0 ){
		
		map.put("INCLUDE", includeCustomerId);
			sql += " AND ar.id IN (:INCLUDE) ";
		}
		
		if(excludeCustomerId != null && excludeCustomerId.length > 0 ){
		
				map.put("EXCLUDE" , excludeCustomerId);
				sql += " AND ar.id NOT IN (:EXCLUDE)";
		
		}

		return getSqlCount(sql, map);
	}
	
	
	public List findCustomerStatementsTotal(String[] includeCustomerId, String[] excludeCustomerId, String idType, Date asOf,
			String currency, int firstIndex, int maxLength) throws DBAccessException {

		String sql = "";
		// CUSTOMER groups by ar.id; any other idType, including null, groups by billto and joins
		// the name through the billto id.
		boolean customer = idType != null && idType.equalsIgnoreCase("CUSTOMER");
		if(customer){
			if(asOf != null){
				//aging as of the given date
				TempArApDao dao = new TempArApDao(this.getBB2Account());
				// With an as-of date, the aging rows come from TempArApDao, and the SQL below is
				// not used.
				List obj = dao.findAgingARs(includeCustomerId, excludeCustomerId, false, true, asOf, this.getBB2Account().getUserName(), firstIndex, maxLength);
				List result = new ArrayList();
				if(obj!= null && obj.size() != 0){
					result = new ArrayList(obj);
				}else{
					// When there are no aging rows, each matching address is returned with zero
					// current so that every customer still shows on the statement.
					List list = new AddressDao(this.getBB2Account()).findCustomerVendorInfoPoById(includeCustomerId, excludeCustomerId);
					if(list!=null && list.size()>0){
						for(Iterator it = list.iterator(); it.hasNext();){
							CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo)it.next();
							CustomerStatementTotalResult resultItem = new CustomerStatementTotalResult();
							resultItem.setCurrency(addrInfo.getCurrency());
							resultItem.setCurrent(BigDecimal.ZERO);
							resultItem.setCustomerId(addrInfo.getId());
							resultItem.setCustomerName(addrInfo.getName());       
							result.add(resultItem);
						}
						
					}
				}
				return result;
				
			}else{//follow paydate!!!
				// Buckets are days since paydate: below 1 is current, then 1-30, 31-60 and 61-90.
				// due91Total holds everything 91 days or more, and it overlaps 91-120, 121-180,
				// 181-365 and 366+, so it must not be added to them in a total.
				sql += "SELECT ar.id as customerId,ar.billto as billTo, ar.currency as currency, ab.name as customerName, SUM(ar.due) as totalBalance, "
					+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, "
					
					+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, "
					
					+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, "
					
					+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, "

					+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total, "
					
					+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ar.due , 0 ) ) as due91To120Total, "
					
					+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ar.due , 0 ) ) as due121To180Total, "
					
					+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ar.due , 0 ) ) as due181To365Total, "

					+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  366  , 0 , ar.due ) ) as due366Total "	

						+ " FROM ar LEFT JOIN ab ON ar.id=ab.id " + " WHERE status LIKE 'OPEN%' ";
				if(includeCustomerId != null && includeCustomerId.length > 0 ){
					
					sql += " AND ar.id IN (:INCLUDE) ";
				}
				if(excludeCustomerId != null && excludeCustomerId.length > 0 ){
					sql += " AND ar.id NOT IN (:EXCLUDE)";
				}
				if(BB2Util.isNotEmptyString(currency)){
					sql += " AND ar.currency = :CURRENCY ";
				}
				// Grouping by currency too means a customer with invoices in two currencies gets
				// two rows.
				sql += " GROUP BY ar.id, ar.currency ORDER BY ar.id ";	
			}

		}else{
		sql += "SELECT ar.billto as billTo, ar.id as customerId, ar.currency as currency, ab.name as customerName, SUM(ar.due) as totalBalance, "

			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, "
			
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, "
			
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, "
			
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, "

			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total, "
			
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ar.due , 0 ) ) as due91To120Total, "
			
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ar.due , 0 ) ) as due121To180Total, "
			
			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ar.due , 0 ) ) as due181To365Total, "

			+ " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  366  , 0 , ar.due ) ) as due366Total "	

				+ " FROM ar LEFT JOIN ab ON ar.billto=ab.id " + " WHERE status LIKE 'OPEN%' ";
		if(includeCustomerId != null && includeCustomerId.length > 0 ){
			
			sql += " AND ar.billto IN (:INCLUDE) ";
		}
		if(excludeCustomerId != null && excludeCustomerId.length > 0 ){
			sql += " AND ar.billto NOT IN (:EXCLUDE)";
		}
		if(BB2Util.isNotEmptyString(currency)){
			sql += " AND ar.currency = :CURRENCY ";
		}
		sql += " GROUP BY ar.billto, ar.currency ORDER BY ar.billto ";
		}
		// The query string must be final so that the anonymous invoker can capture it.
		final String sqlFinal = sql;
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				// Both branches must give every aliased column, because each addScalar name must
				// exist in the result and match a property of CustomerStatementTotalResult.
				SQLQuery q = session.createSQLQuery(sqlFinal).
				addScalar("customerId", Hibernate.STRING).
				addScalar("billTo", Hibernate.STRING).
				addScalar("currency", Hibernate.STRING).			
				addScalar("customerName", Hibernate.STRING).			
				addScalar("totalBalance", Hibernate.BIG_DECIMAL).
				addScalar("current", Hibernate.BIG_DECIMAL).
				addScalar("due1To30Total", Hibernate.BIG_DECIMAL).
				addScalar("due31To60Total", Hibernate.BIG_DECIMAL).
				addScalar("due61To90Total", Hibernate.BIG_DECIMAL).
				
				addScalar("due91Total", Hibernate.BIG_DECIMAL).
				
				addScalar("due91To120Total", Hibernate.BIG_DECIMAL).
				
				addScalar("due121To180Total", Hibernate.BIG_DECIMAL).
				
				addScalar("due181To365Total", Hibernate.BIG_DECIMAL).
				
				addScalar("due366Total", Hibernate.BIG_DECIMAL);
				// Parameters are bound only if their placeholders were appended above, so null or
				// empty filters never bind an empty list.
				String[] names = q.getNamedParameters();
				if(names != null && names.length > 0){
					for(int i=0; i<names.length; i++){
						if(names[i].equalsIgnoreCase("INCLUDE")){
		    		         q.setParameterList(names[i], includeCustomerId );
						}
						if(names[i].equalsIgnoreCase("EXCLUDE")){
							q.setParameterList(names[i], excludeCustomerId );
						}
						if(names[i].equalsIgnoreCase("CURRENCY")){
							q.setParameter(names[i], currency );
						}
					}
					
				}
				// Paging is applied to the grouped rows, so firstIndex and maxLength count
				// customers, not invoices.
				q.setFirstResult(firstIndex).setMaxResults(maxLength)
					.setResultTransformer(Transformers.aliasToBean(CustomerStatementTotalResult.class));
				return q.list();
			}
		});
		List result = new ArrayList();
		if(obj!= null && ((List)obj).size() != 0){
			result = new ArrayList((List)obj);
		}else{
			// An empty page, including one past the last row, falls back to one zero-balance row
			// per matching address. This fallback ignores currency and paging.
			List list = new AddressDao(this.getBB2Account()).findCustomerVendorInfoPoById(includeCustomerId, excludeCustomerId);
			if(list!=null && list.size()>0){
				for(Iterator it = list.iterator(); it.hasNext();){
					CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo)it.next();
					CustomerStatementTotalResult resultItem = new CustomerStatementTotalResult();
					resultItem.setCurrency(addrInfo.getCurrency());
					resultItem.setCurrent(BigDecimal.ZERO);
					resultItem.setCustomerId(addrInfo.getId());
					resultItem.setCustomerName(addrInfo.getName());       
					result.add(resultItem);
				}
				
			}
		}
		return result;
	}
	

}
