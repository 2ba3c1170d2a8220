package bb.access.dao;

import bb.access.po.CustomerVendorAddress;
import bb.access.po.CustomerVendorAddressInfo;
import bb.common.ARAllStatementsListResult;
import bb.common.ARPrepayAllStatementsListResult;
import bb.common.AllStatementsListResult;
import bb.common.BB2Util;
import bb.common.CustomerStatementTotalResult;
import bb.common.CustomerVendorContactVO;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

@SuppressWarnings("unchecked")
public class AccountARDao extends BaseDao {
	
	/**
	 * Always groups by customer id, never by bill-to.
	 */
	public List findCustomerStatementsTotal(String[] includeCustomerId,
			String[] excludeCustomerId, Date asOf, String currency,
			int firstIndex, int maxLength) throws
			DBAccessException {
		return findCustomerStatementsTotal(includeCustomerId,
				excludeCustomerId, "CUSTOMER", asOf,
				currency, firstIndex, maxLength);
	}

	public int getCustomerStatementsTotalCount(String[] includeCustomerId,
			String[] excludeCustomerId) throws DBAccessException {
		// Because of the GROUP BY, count(*) gives one row per customer and currency, so the count
		// is the number of rows returned, not the value inside any row.
		String sql  = "SELECT count(*)  FROM ar LEFT JOIN ab ON ar.id=ab.id  WHERE status LIKE 'OPEN%' ";
		if(includeCustomerId != null && includeCustomerId.length>0){
			sql +=" AND ar.id IN (:INCLUDE) ";
		}
		if(excludeCustomerId != null && excludeCustomerId.length>0){
			sql +=" AND ar.id NOT IN (:EXCLUDE)";
		}		
		sql +=" GROUP BY ar.id, ar.currency ORDER BY ar.id ";
		final String sqlFinal = sql;
		Object obj = execute(new HibernateInvoker() {
			@Override
			public Object invoke(Session session) throws HibernateException {				
				SQLQuery q = session.createSQLQuery(sqlFinal);
				// Parameters are bound only when their placeholder is present in the SQL, so a
				// null or empty include or exclude array is never bound.
				String[] names = q.getNamedParameters();			
				if (names != null && names.length > 0) {
					for (int i = 0; i < names.length; i++) {
						if (names[i].equalsIgnoreCase("INCLUDE")) {
							q.setParameterList(names[i], includeCustomerId);
						}				
						 if (names[i].equalsIgnoreCase("EXCLUDE")){
							q.setParameterList(names[i], excludeCustomerId);
						}
						
					}
				}
				return q.list();
			}
		});
		List list = (List)obj;
		
		int count = 0;
		if (list != null && list.size()>0){
			count = list.size();
		}
		return count;
	}

	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
				String[] includeCustomerId, String[] excludeCustomerId,String idType,
				Date asOf, String currency, int firstIndex, int maxLength) throws
				DBAccessException {
	    // idType "CUSTOMER", in any case, filters and groups by arp.customer_id; any other value,
	    // including null, uses arp.billto instead.
	    boolean customer = ((idType!=null) && idType.equalsIgnoreCase("CUSTOMER"));
	    HashMap map = new HashMap();
	    String sql = "";			
		if(customer){	
			// The aging buckets count whole days between today and date_required: under 1 is
			// current, then 1-30, 31-60 and 61-90; due91Total holds everything from 91 days on,
			// and the finer 91-120, 121-180, 181-365 and 366+ buckets split that same amount, so
			// they overlap with due91Total.
			sql+="SELECT arp.customer_id as customerId,arp.billto as  billTo, arp.currency as currency, ab.name as customerName, SUM(arpi.arpi_prepay) as totalBalance," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) < 1 , arpi.arpi_prepay_due , 0 ) ) as current," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 1 AND 30 , arpi.arpi_prepay_due , 0 ) ) as due1To30Total," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 31 AND 60 , arpi.arpi_prepay_due , 0 ) ) as due31To60Total," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 61 AND 90 , arpi.arpi_prepay_due , 0 ) ) as due61To90Total," +		
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required )    <  91  , 0 , arpi.arpi_prepay_due ) ) as due91Total," +	
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 91 AND 120 , arpi.arpi_prepay_due , 0 ) ) as due91To120Total," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 121 AND 180 , arpi.arpi_prepay_due , 0 ) ) as due121To180Total," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 181 AND 365 , arpi.arpi_prepay_due , 0 ) ) as due181To365Total," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required )    <  366  , 0 , arpi.arpi_prepay_due ) ) as due366Total " +
			" FROM ab,ar_prepay_item arpi LEFT JOIN ar_prepay arp ON arpi.arp = arp.arp WHERE arp.customer_id = ab.id and arpi.status = :STATUS ";			
			// The status parameter always goes into the map, since the query always has a :STATUS
			// placeholder; INCLUDE, EXCLUDE and CURRENCY are added only together with the clause
			// that uses them.
			map.put("STATUS", "OPEN");
			if(includeCustomerId != null && includeCustomerId.length>0){
				map.put("INCLUDE", includeCustomerId);
				sql +=" AND arp.customer_id IN (:INCLUDE) ";
			}
			if(excludeCustomerId != null && excludeCustomerId.length>0){
				map.put("EXCLUDE", excludeCustomerId);
				sql +=" AND arp.customer_id NOT IN (:EXCLUDE)";
			}
			if (BB2Util.isNotEmptyString(currency)) {
				map.put("CURRENCY", currency);
				sql +=" AND arp.currency = :CURRENCY";
			}
			sql +=" GROUP BY arp.customer_id, arp.currency ORDER BY arp.customer_id ";
		}else{
			sql+="SELECT arp.customer_id as customerId,arp.billto as  billTo,arp.currency as currency, ab.name as customerName, SUM(arpi.arpi_prepay) as totalBalance," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) < 1 , arpi.arpi_prepay_due , 0 ) ) as current," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 1 AND 30 , arpi.arpi_prepay_due , 0 ) ) as due1To30Total," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 31 AND 60 , arpi.arpi_prepay_due , 0 ) ) as due31To60Total," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 61 AND 90 , arpi.arpi_prepay_due , 0 ) ) as due61To90Total," +		
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required )    <  91  , 0 , arpi.arpi_prepay_due ) ) as due91Total," +	
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 91 AND 120 , arpi.arpi_prepay_due , 0 ) ) as due91To120Total," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 121 AND 180 , arpi.arpi_prepay_due , 0 ) ) as due121To180Total," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required ) BETWEEN 181 AND 365 , arpi.arpi_prepay_due , 0 ) ) as due181To365Total," +
			"  sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( arpi.date_required )    <  366  , 0 , arpi.arpi_prepay_due ) ) as due366Total " +
			" FROM ab,ar_prepay_item arpi LEFT JOIN ar_prepay arp ON arpi.arp = arp.arp WHERE arp.billto = ab.id and arpi.status = :STATUS ";			
			map.put("STATUS", "OPEN");
			if(includeCustomerId != null && includeCustomerId.length>0){
				map.put("INCLUDE", includeCustomerId);
				sql +=" AND arp.billto IN (:INCLUDE) ";
			}
			if(excludeCustomerId != null && excludeCustomerId.length>0){
				map.put("EXCLUDE", excludeCustomerId);
				sql +=" AND arp.billto NOT IN (:EXCLUDE)";
			}
			if (BB2Util.isNotEmptyString(currency)) {
				map.put("CURRENCY", currency);
				sql +=" AND arp.currency = :CURRENCY";
			}
			sql +=" GROUP BY arp.billto, arp.currency ORDER BY arp.billto ";
		}
		
		// Each result alias needs an explicit type so the transformer can fill the matching
		// property of CustomerStatementTotalResult.
		HashMap<String,Object> types = new HashMap<String,Object>();		
		types.put("customerId", Hibernate.STRING);		
		types.put("billTo", Hibernate.STRING);	
		types.put("customerName", Hibernate.STRING);
		types.put("currency", Hibernate.STRING);
		types.put("totalBalance", Hibernate.BIG_DECIMAL);		
		types.put("current", Hibernate.BIG_DECIMAL);
		types.put("due1To30Total", Hibernate.BIG_DECIMAL);
		types.put("due31To60Total", Hibernate.BIG_DECIMAL);
		types.put("due61To90Total", Hibernate.BIG_DECIMAL);
		types.put("due91Total", Hibernate.BIG_DECIMAL);
		types.put("due91To120Total", Hibernate.BIG_DECIMAL);
		types.put("due121To180Total", Hibernate.BIG_DECIMAL);
		types.put("due181To365Total", Hibernate.BIG_DECIMAL);
		types.put("due366Total", Hibernate.BIG_DECIMAL);
		List result  =findBySqlTransformer(sql,map,types,CustomerStatementTotalResult.class);
		// An empty result makes this fall back to address records; each one gets every aging
		// bucket set to zero, so the caller still sees the matching customers.
		if (result == null || result.size() == 0){
			//if no prepay records, return the matching customers with zero balances
			List list = new AddressDao(getBB2Account()).findCustomerVendorInfoPoById(includeCustomerId, excludeCustomerId);
			if (list != null && list.size()>0){
				for (Iterator it = list.iterator();it.hasNext();){
					CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo)it.next();
					CustomerStatementTotalResult resultItem =new CustomerStatementTotalResult();
					resultItem.setCurrency(addrInfo.getCurrency());
					resultItem.setTotalBalance(BigDecimal.ZERO);		
					resultItem.setCurrent(BigDecimal.ZERO);
					resultItem.setDue1To30Total(BigDecimal.ZERO);
					resultItem.setDue31To60Total(BigDecimal.ZERO);
					resultItem.setDue61To90Total(BigDecimal.ZERO);
					resultItem.setDue91Total(BigDecimal.ZERO);
					resultItem.setDue91To120Total(BigDecimal.ZERO);
					resultItem.setDue121To180Total(BigDecimal.ZERO);
					resultItem.setDue181To365Total(BigDecimal.ZERO);
					resultItem.setDue366Total(BigDecimal.ZERO);
					resultItem.setCustomerId(addrInfo.getId());
					resultItem.setCustomerName(addrInfo.getName());
					// Rows are added to the list returned by findBySqlTransformer, so that list
					// has to accept additions.
					result.add(resultItem);
				}
			}
		}
		return result;
		
	}
	
	/**
	 * Defaults idType to "CUSTOMER", so rows are keyed by arp.customer_id.
	 */
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
			String[] includeCustomerId, String[] excludeCustomerId,
			Date asOf, String currency, int firstIndex, int maxLength) throws
			DBAccessException {
		return findCustomerPrepayStatementsTotal(
				includeCustomerId,
				excludeCustomerId, "CUSTOMER", asOf,
				currency, firstIndex, maxLength);
	}

	public int getCustomerPrepayStatementsTotalCount(String[] includeCustomerId,
			String[] excludeCustomerId,String currency) throws DBAccessException {
		// Counts groups of customer and currency the same way the CUSTOMER branch of
		// findCustomerPrepayStatementsTotal does, so the two stay consistent for paging.
		String sql  = "SELECT count(*)  FROM ab,ar_prepay_item arpi LEFT JOIN ar_prepay arp ON arpi.arp = arp.arp WHERE arp.customer_id = ab.id and arpi.status = :STATUS ";
		HashMap map = new HashMap();					
		map.put("STATUS", "OPEN");
		if(includeCustomerId != null && includeCustomerId.length>0){
			map.put("INCLUDE", includeCustomerId);
			sql +=" AND arp.customer_id IN (:INCLUDE) ";
		}		
		if(excludeCustomerId != null && excludeCustomerId.length>0){
			map.put("EXCLUDE", excludeCustomerId);
			sql +=" AND arp.customer_id NOT IN (:EXCLUDE)";
		}
		if (BB2Util.isNotEmptyString(currency)) {
			map.put("CURRENCY", currency);
			sql +=" AND arp.currency = :CURRENCY";
		}
		sql +=" GROUP BY arp.customer_id, arp.currency ORDER BY arp.customer_id ";
		return getSqlCount(sql,map);		
	}
	
	
	/**
	 * Returns the maximum length of invoice numbers that match the expected patterns such as AR000000000 or AR00001112222
	 */
	public int getCurrentARNumberLength(String arNumberLike) throws DBAccessException {
		String sql = "select max(length(ar)) as maxlength from ar where ar regexp :AR_LIKE ";
		HashMap map = new HashMap();
		
		// The pattern is anchored at both ends, so only values made of the prefix followed by one
		// or more digits count toward the maximum length.
		map.put("AR_LIKE", "^"+arNumberLike+"[0-9]{1,}$");
		Object length = queryObjectWithSql(sql,map);
		if (length == null) {
			return 0;
		}
		// The database may return the maximum as a numeric type other than Integer, so it is read
		// through its string form; a table with no matching rows gives null and returns 0.
		return Math.round(Double.valueOf(length.toString()).floatValue());
	}
	
	
	
	public String getMaxARNumber(String arNumber, String yearCode, 
			int digits) throws DBAccessException {
		String queryMaxNumber = arNumber+yearCode;
		// The loop adds digits minus yearCode.length() wildcards; for example arNumber "AR",
		// yearCode "24" and digits 8 give "AR24______", which matches only numbers six characters
		// longer than the prefix.
		for (int ii=1; ii<=digits - yearCode.length(); ii++) {
			// queryMaxNumber is used in a LIKE query so '_' means a wildcard; 
			// we want queryMaxNumber to have exactly
        	// as many wildcards as there are remaining digits in the number to make sure
        	// the query selects numbers in the correct length range
        	queryMaxNumber = queryMaxNumber + "_"; 
		}
		// Ordering descending returns the largest number first; because the LIKE pattern fixes the
		// length, the string order matches numeric order.
		String hql ="select invoiceNumber from AccountsReceivable where invoiceNumber like :AR_PREFIX order by invoiceNumber desc ";
        HashMap map = new HashMap();
        map.put("AR_PREFIX",queryMaxNumber);
        return (String)queryObject(hql,map);
	}

	public String getMaxCMNumber(String cmPrefix, String hqlLike) throws DBAccessException {
		String hql ="select ar.invoiceNumber from AccountsReceivable ar "
        		+ " where ar.invoiceNumber like :CM_LIKE order by ar.invoiceNumber desc";
        HashMap map = new HashMap();
        // hqlLike is appended to the prefix as given, so any LIKE wildcards it holds decide which
        // numbers match.
        map.put("CM_LIKE", cmPrefix+hqlLike);
        return (String)queryObject(hql,map);
	}

	public TreeMap<String,ARAllStatementsListResult> findAllARStatements() throws DBAccessException {
		String hql = "SELECT ar.customerId as customerId,  sum(ar.grandTotal) as totalDue,  ab.name as customerName,  ab.email as email,  sum(ar.arPaidInvoice) as amountPaid,  sum(ar.amountDue ) as balenceDue,  ar.currency as currency  FROM AccountsReceivable ar  LEFT JOIN ar.customerAddressInfo ab  WHERE ar.status like 'OPEN%' ";		
    	hql +=" group by ar.customerId ,ar.currency order by ar.customerId asc ";
		List list= findByHqlTransformer(hql,null,ARAllStatementsListResult.class);
		TreeMap map = new TreeMap();
		if (list!= null && !list.isEmpty()){
			for (Iterator it= list.iterator();it.hasNext();){
				ARAllStatementsListResult resultItem = (ARAllStatementsListResult)it.next();
				// The key joins customer id and currency because the query groups by both, so one
				// customer with two currencies gives two entries; the TreeMap orders them by this
				// string, e.g. "C1:EUR" before "C1:USD".
				String key = resultItem.getCustomerId()+":"+resultItem.getCurrency();
				map.put(key, resultItem);
			}
		}
		return map;
	}
	
	public TreeMap<String,ARPrepayAllStatementsListResult> findAllARPrepayStatements() throws DBAccessException {
		String hql = "SELECT prepay.customerId as customerId,  sum(prepay.arPrepay) as totalDue,  ab.name as customerName,  ab.email as email,  sum(prepay.arPrepayGl) as amountPaid,  sum(prepay.arPrepayDue ) as balanceDue,  prepay.currency as currency,  sum(prepay.arPrepayApply) as totalApply  FROM ArPrepay prepay  LEFT JOIN prepay.customerAddressInfo ab  WHERE prepay.status like 'OPEN%' ";		
    	hql +=" group by prepay.customerId,prepay.currency  order by prepay.customerId asc ";
		List list= findByHqlTransformer(hql,null,ARPrepayAllStatementsListResult.class);
		TreeMap map = new TreeMap();
		if (list!= null && !list.isEmpty()){
			for (Iterator it= list.iterator();it.hasNext();){
				ARPrepayAllStatementsListResult resultItem = (ARPrepayAllStatementsListResult)it.next();
				// Uses the same "customerId:currency" key as findAllARStatements so
				// findAllStatements can match prepay and AR rows for one customer and currency.
				String key = resultItem.getCustomerId()+":"+resultItem.getCurrency();
				map.put(key, resultItem);
			}
		}
		return map;
	}

	public Collection<AllStatementsListResult> findAllStatements()
			throws DBAccessException {
		List<AllStatementsListResult> list = new ArrayList<AllStatementsListResult>();
		TreeMap arMap = findAllARStatements();
		TreeMap prepayMap = findAllARPrepayStatements();
		// Every prepay row is emitted once, combined with the AR row under the same
		// "customerId:currency" key when there is one; the second loop then adds only AR keys that
		// have no prepay row, so no key appears twice.
		for (Iterator it =prepayMap.keySet().iterator();it.hasNext();){
			String prepayKey = (String)it.next();
			Object value = arMap.get(prepayKey);
			AllStatementsListResult all = new AllStatementsListResult();
			if (value == null){
				ARPrepayAllStatementsListResult prepay = (ARPrepayAllStatementsListResult)prepayMap.get(prepayKey);
				all.setArAmountPaid(BigDecimal.ZERO);
				all.setArBalenceDue(BigDecimal.ZERO);
				all.setArTotalDue(BigDecimal.ZERO);
				// With no AR row, AR amounts are zero and the AR currency is an empty string
				// rather than null.
				all.setArCurrency("");
				all.setCustomerId(prepay.getCustomerId());
				all.setCustomerName(prepay.getCustomerName());
				all.setEmail(prepay.getEmail());
				all.setPrepayAmountPaid(prepay.getAmountPaid());
				all.setPrepayBalenceDue(prepay.getBalanceDue());
				all.setPrepayTotalDue(prepay.getTotalDue());
				all.setPrepayApply(prepay.getTotalApply());
				all.setPrepayCurrency(prepay.getCurrency());
			}else{
				ARPrepayAllStatementsListResult prepay = (ARPrepayAllStatementsListResult)prepayMap.get(prepayKey);
				ARAllStatementsListResult ar = (ARAllStatementsListResult)arMap.get(prepayKey);
				all.setArAmountPaid(ar.getAmountPaid());
				all.setArBalenceDue(ar.getBalenceDue());
				all.setArTotalDue(ar.getTotalDue());
				all.setArCurrency(ar.getCurrency());
				all.setCustomerId(prepay.getCustomerId());
				all.setCustomerName(prepay.getCustomerName());
				all.setEmail(prepay.getEmail());
				all.setPrepayAmountPaid(prepay.getAmountPaid());
				all.setPrepayBalenceDue(prepay.getBalanceDue());
				all.setPrepayTotalDue(prepay.getTotalDue());
				all.setPrepayApply(prepay.getTotalApply());
				all.setPrepayCurrency(prepay.getCurrency());
			}
			list.add(all);
		}
		//add ar info without prepays
		for (Iterator it =arMap.keySet().iterator();it.hasNext();){
			String arKey = (String)it.next();
			Object value = prepayMap.get(arKey);
			AllStatementsListResult all = new AllStatementsListResult();
			if (value == null){
				ARAllStatementsListResult ar = (ARAllStatementsListResult)arMap.get(arKey);
				all.setArAmountPaid(ar.getAmountPaid());
				all.setArBalenceDue(ar.getBalenceDue());
				all.setArTotalDue(ar.getTotalDue());
				all.setArCurrency(ar.getCurrency());
				all.setCustomerId(ar.getCustomerId());
				all.setCustomerName(ar.getCustomerName());
				all.setEmail(ar.getEmail());
				all.setPrepayAmountPaid(BigDecimal.ZERO);
				all.setPrepayBalenceDue(BigDecimal.ZERO);
				all.setPrepayTotalDue(BigDecimal.ZERO);
				all.setPrepayApply(BigDecimal.ZERO);
				// Prepay amounts are zero and the prepay currency is an empty string when the key
				// has no prepay row.
				all.setPrepayCurrency("");
				list.add(all);
			}
		}

        AddressDao addrDao = new AddressDao(getBB2Account());
        for(AllStatementsListResult result : list){
        	// A result whose customer has no address record keeps no parent, bill-to or contacts.
        	CustomerVendorAddress cvaPO = addrDao.getCustomerVendorPOById(result.getCustomerId());
        	if(cvaPO == null){
        		continue;
        	}
        	// HashSets collapse repeated contacts and emails that appear on both the customer and
        	// its bill-to record.
        	HashSet<String> emails = new HashSet<String>();
        	HashSet<CustomerVendorContactVO> vos = new HashSet<CustomerVendorContactVO>();
        	result.setCustomerParentId(cvaPO.getParent());
        	
        	result.setBillTo(cvaPO.getBillTo());
        	
        	addContacts(cvaPO, vos, emails);
        	
        	
        	String billTo = cvaPO.getBillTo();
        	// The bill-to record's contacts are added only when bill-to is set and points to a
        	// different record, so the customer itself is not added twice.
        	if (billTo != null && !"".equals(billTo) && !billTo.equals(cvaPO.getId())) {
        		CustomerVendorAddress billPO = addrDao.getCustomerVendorPOById(billTo);
        		if(billPO == null){
        			// If the bill-to record is missing, contacts and emails are not set on this
        			// result, even though the customer's own contacts were already collected.
        			continue;
        		}
        		addContacts(billPO, vos, emails);
        	}            	
        	result.setContacts(vos);
        	result.setEmails(emails);
        }
        return list;
	}
	
}
