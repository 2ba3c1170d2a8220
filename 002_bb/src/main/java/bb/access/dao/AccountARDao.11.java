package bb.access.dao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.CustomerVendorContact;
import bb.access.po.PVFactory;
import bb.biz.CommonUtil;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.CustomerVendorContactVO;
import bb.common.DBAccessException;
import bb.common.Money;
import bb.common.SalesMarginListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class AccountARDao extends BaseDao {
	
	private void addContacts(CustomerVendorAddress cvaPO, HashSet<CustomerVendorContactVO> vos, HashSet<String> emails) throws DBAccessException {
		Set<CustomerVendorContact> contacts = cvaPO.getContacts();
		for (CustomerVendorContact contact : contacts) {
			if (contact.getEmail() == null || "".equals(contact.getEmail())) {
				continue;
			}
			
			if (contact.isStatementMail()){
				emails.add(contact.getEmail());
			}
			
			vos.add((CustomerVendorContactVO) PVFactory.getInstance().getVO(contact));
		}
	}
	
	public Money getARCurrentBalance(String customerId) throws DBAccessException {
		String yearMonth = new AccountGLDao(getBB2Account()).getYearMonth(new Date());
		CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
		// The monthly rate table is refilled before the query when it does not match the current
		// month, because the query joins against it.
		if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)){
			dao.deleteTempCurrencyExchange();
			dao.initTempCurrencyExchangeByDate(yearMonth);
		}			

		// The customer's open receivables are converted into the address currency: each amount is
		// multiplied by the address currency rate and divided by its own currency rate, both from
		// the monthly rate table for the same month.
		String hql = "select sum(ar.amountDue* ad_currency.exchange/ar_currency.exchange) as current, ad.currency from AccountsReceivable as ar, CustomerVendorAddress as ad, TempCurrencyExchange as ad_currency, TempCurrencyExchange as ar_currency " +
				" where ar.customerId=ad.id and ar.currency = ar_currency.currency and ad.currency = ad_currency.currency and ar.status='OPEN' and ar.customerId=:ID" +
				" and ar_currency.mothedParm = ad_currency.mothedParm" +
				" and ad_currency.mothedParm =:MONTHYEAR" +
				" group by ar.customerId";

		HashMap map	= new HashMap();
		map.put("ID", customerId);
		map.put("MONTHYEAR", yearMonth);
		
		Object obj = queryObject(hql,map);
		
		// A null result means the customer has no open receivables with rates for this month;
		// callers get null instead of a zero amount.
		if(obj == null){
			return null;
		}
		 Object[] items = (Object[]) obj;
		 BigDecimal value = BigDecimal.ZERO;
		 String currency = "";
		 if(items[0] != null){
			 value = (BigDecimal)items[0];
		 }
		 if(items[1] != null){
			 currency = (String) items[1];
		 }
		 return new Money(currency, value);
	}
	
	public Money getARPaseDueBalance(String customerId) throws DBAccessException {
		String yearMonth = new AccountGLDao(getBB2Account()).getYearMonth(new Date());
		CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
		if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)){
			dao.deleteTempCurrencyExchange();
			dao.initTempCurrencyExchangeByDate(yearMonth);
		}
		String hql = "select sum(ar.amountDue* ad_currency.exchange/ar_currency.exchange) as current, ad.currency from AccountsReceivable as ar, CustomerVendorAddress as ad, TempCurrencyExchange as ad_currency, TempCurrencyExchange as ar_currency " +
		" where ar.customerId=ad.id and ar.currency = ar_currency.currency and ad.currency = ad_currency.currency and ar.status='OPEN' and ar.customerId=:ID" +
		" and ar.paydate<'"+new java.sql.Date(System.currentTimeMillis())+"' " +
		" and ar_currency.mothedParm = ad_currency.mothedParm" +
		" and ad_currency.mothedParm =:MONTHYEAR" +
		" group by ar.customerId";
		HashMap map	= new HashMap();
		map.put("ID", customerId);
		map.put("MONTHYEAR", yearMonth);
		Object obj = queryObject(hql,map);
		
		if(obj == null){
			return null;
		}
		 Object[] items = (Object[]) obj;
		 BigDecimal value = BigDecimal.ZERO;
		 String currency = "";
		 if(items[0] != null){
			 value = (BigDecimal)items[0];
		 }
		 if(items[1] != null){
			 currency = (String) items[1];
		 }
		 
		 return new Money(currency, value);
	}
	
	/**
	 * 指定客户12个月内销售额，以客户币种为单位
	 * */
	public Money getARSalesOrder12Months(String customerId) throws DBAccessException, BizException {
		String currency=new AddressDao(getBB2Account()).getCustomerVendorOfCurrencyById(customerId);
		BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(),currency,getBB2Account());
		if(exchange==null) exchange=BigDecimal.ONE;
		Money res=new Money();
		res.setCurrency(currency);
		
		//12个月日期范围
		java.sql.Date fDate=new java.sql.Date(BB2Util.getDateAfter(-365).getTime());
		java.sql.Date tDate=new java.sql.Date(System.currentTimeMillis());
		//查询
		
		String hql = "select sum(so.subTotal),so.currency  " +
		" from SalesOrder so where so.customerId=:CUSTID  " +
		" and so.salesOrderDate between :FDATE and :TDATE  " +
		" and so.status <> :CANCELLED  " +
		" and so.status <> :NOTREVIEWED "+
		" group by so.currency";
		
		HashMap map	= new HashMap();
		map.put("CUSTID", customerId);
		map.put("FDATE", fDate);
		map.put("TDATE", tDate);
		map.put("CANCELLED", "CANCELLED");
		map.put("NOTREVIEWED", "NOT REVIEWED");
		List list = query(hql,map);
		//汇总
		BigDecimal val = BigDecimal.ZERO;		
		if(list != null){
			for (Iterator it=list.iterator(); it.hasNext();){
				Object[] i = (Object[]) it.next();
				BigDecimal v = (BigDecimal) i[0];  //金额
				String c = (String)i[1]; //币种
				
				// The rate for the order currency is looked up again for each group; a missing or
				// zero rate counts as 1 so the division can't fail.
				BigDecimal exchange2 = CommonUtil.getCurrencyExchangeRate(new Date(), c, getBB2Account());
				if (exchange2 == null || exchange2.compareTo(BigDecimal.ZERO) == 0) {
					exchange2 = BigDecimal.ONE;
				}

				// Example: 1000 in a currency at rate 2, for a customer currency at rate 4, adds
				// 1000*4/2 = 2000. The division keeps the dividend's scale and rounds half up.
				val = val.add((v.multiply(exchange)).divide(exchange2, BigDecimal.ROUND_HALF_UP));
			}
		}
		val = val.setScale(2,BigDecimal.ROUND_HALF_UP);
		res.setValue(val);
		return res;
	}
	
	
	/**
	 * 返回表示客户付款期限的信息
	 * BigDecimal[] 0:过去12个月内累积已收(欠)账款, 1:平均付款期限
	 *
	 */
	public BigDecimal[] getARPaymentDue(final String customerId) throws DBAccessException {
		// sigma weights the days between payment and due date by the amount received; sigma
		// divided by received gives the amount-weighted average number of days late, which is
		// negative when payment came early.
		final String sql = "SELECT SUM(gl.received) AS received, SUM(gl.received*(TO_DAYS(gl.td)-TO_DAYS(ar.paydate))) AS sigma " +
				"FROM ar,gl " +
				"WHERE ar.id=:ID " +
				"AND gl.ar=ar.ar " +
				"AND gl.received!=0 " +
				"AND TO_DAYS(gl.td) - TO_DAYS(NOW()) BETWEEN -365 AND 0 " + //select ledger item in the past 12 months
				"group by ar.id";
		
		Object obj = execute(new HibernateInvoker() {
			@Override
			public Object invoke(Session session) throws HibernateException, DBAccessException {
				SQLQuery query = session.createSQLQuery(sql)
		        .addScalar("received", Hibernate.BIG_DECIMAL)
		        .addScalar("sigma", Hibernate.BIG_DECIMAL);
				query.setString("ID", customerId);
		        
				Object[] items = (Object[]) query.uniqueResult();
				// A customer with no matching ledger rows gives no row, so the caller gets null
				// instead of an array.
				if (items == null || items.length < 2) {
					return null;
				}
				
				BigDecimal[] result = new BigDecimal[2];
				if (items[0] != null) {
					result[0] = new BigDecimal(items[0].toString()); //Total Received - [Total Paid]
				}
				
				if (items[1] != null && items[0] != null) {
					BigDecimal rec = (BigDecimal)items[0]; //[Total Paid]
					// With a zero received total no average can be formed; result[1] stays null.
					if (rec != null && rec.compareTo(BigDecimal.valueOf(0)) != 0) {
						BigDecimal sigma = (BigDecimal)items[1];
						
						// Example: sigma 3000 over received 100 gives 30 days; the division uses
						// the company decimal length, and intValue drops the fraction.
						int days = sigma.divide(rec, CompanySettingsDao.getDecimalLength(AccountARDao.this.getBB2Account()), BigDecimal.ROUND_HALF_UP).intValue();
						result[1] = new BigDecimal(days);
					}
				}
				
				return result;
			}
		});
		return (BigDecimal[])obj;
	}
	
	/**
	 *   返回表示所有客户最近12个月内累积已收(欠)账款
	 * 返回 Map，key=客户编号，value=BigDecimal
	 *
	 */
	public Map findAddress12ARMonthMoney() throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		
		java.sql.Date dateTo = new java.sql.Date(rightNow.getTimeInMillis());
		// The window is twelve calendar months back from now, unlike the 365-day windows above.
		rightNow.add(Calendar.MONTH, -12);
		java.sql.Date dateFrom = new java.sql.Date(rightNow.getTimeInMillis());
		
		String hql = new StringBuilder()
			.append("select gl.customerId , sum(gl.received) as total ")
			.append(" from AccountsReceivable ar, GeneralLedger gl ")
			.append(" where gl.invoiceNumber = ar.invoiceNumber ")
			.append(" and gl.received != 0 ")
			.append(" and gl.transactionDate between '").append(dateFrom)
			.append("' and '").append(dateTo).append("' ")
			.append(" group by gl.customerId ")
			.toString();
		
		List poList = query(hql);
		Map result = new HashMap();
		if (poList != null && poList.size() > 0) {
			for (Iterator iter = poList.iterator(); iter.hasNext();) {
				Object[] item = (Object[]) iter.next();
				// Keys are upper-cased, so callers must look up with upper-case customer ids.
				String addressId = ((String) item[0]).toUpperCase();
				BigDecimal total = (BigDecimal) item[1];
				result.put(addressId, total);
			}
		}
		
		return result;
	}
	
	/**
	 *  返回表示所有客户最近12个月内平均付款天数
	 * 返回 Map，key=客户编号，value=BigDecimal
	 */
	public Map findAddress12ARMonthNDays() throws DBAccessException {
		
		Calendar rightNow = Calendar.getInstance();
		
		java.sql.Date dateTo = new java.sql.Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		java.sql.Date dateFrom = new java.sql.Date(rightNow.getTimeInMillis());
		
		String sql = new StringBuilder()
			.append("SELECT gl.id as vendorId, ")
			.append(" SUM(gl.received*(TO_DAYS(gl.td)-TO_DAYS(ar.paydate))) as sigma ")
			.append(" FROM ar,gl WHERE gl.ar=ar.ar AND gl.received!=0 ")
			.append(" AND gl.td BETWEEN '").append(dateFrom).append("' and '").append(dateTo).append("' ")
			.append(" GROUP BY gl.id ").toString();
		
		final String sqlFinal = sql;
		Object obj = execute(new HibernateInvoker() {
			@Override
			public Object invoke(Session session) throws HibernateException {
				SQLQuery q = session.createSQLQuery(sqlFinal)
					.addScalar("vendorId", Hibernate.STRING)
					.addScalar("sigma", Hibernate.BIG_DECIMAL);
				
				return q.list();
			}
		});
		
		List poList = (List) obj;
		Map result = new HashMap();
		if (poList != null && poList.size() > 0) {
			for (Iterator iter = poList.iterator(); iter.hasNext();) {
				Object[] item = (Object[]) iter.next();
				String addressId = ((String) item[0]).toUpperCase();
				// The value is the raw weighted sum, not days; dividing it by the same customer's
				// received total from findAddress12ARMonthMoney gives the average.
				BigDecimal total = (BigDecimal) item[1]; //SUM(gl.received*(TO_DAYS(gl.td)-TO_DAYS(ar.paydate)))
				
				result.put(addressId, total);
			}
		}
		
		return result;
		
	}
	
	public BigDecimal findArTotalDueByDate(String companyUnitId, Date fromDate, Date toDate)
		throws DBAccessException {
		// Each open amount is divided by its own exchange rate before summing, so the total is in
		// one common currency.
		String hql = "select sum(ar.amountDue/ar.exchange) as totalDue "
			+ " from AccountsReceivable ar "
			+ " where ar.status = 'OPEN' ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and (ar.companyUnitId like :CUPREFIX or ar.companyUnitId = :CUID)";
			// A company unit matches itself and every unit whose id starts with it plus a dot,
			// i.e. its sub-units.
			map.put("CUPREFIX", companyUnitId.trim() + ".%");
			map.put("CUID", companyUnitId.trim());
		}
		// A missing date leaves that end of the range open; with both null every open receivable
		// is counted.
		if (fromDate != null && toDate != null) {
			hql += " and ar.paydate between '" + new java.sql.Date(fromDate.getTime()) + "' "
				+ " and '" + new java.sql.Date(toDate.getTime()) + "' ";
		} else if (fromDate != null && toDate == null) {
			hql += " and ar.paydate >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate == null && toDate != null) {
			hql += " and ar.paydate <= '" + new java.sql.Date(toDate.getTime()) + "' ";
		}
		List poList = query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			result = (BigDecimal) poList.get(0);
		}
		// sum() over no rows gives null, reported as zero.
		if (result == null) {
			result = BigDecimal.ZERO;
		}
		return result;
	}
	
	
	
	public Collection<String> findGrossMarginUsedCurrencyByDate(Date fromDate, Date toDate) throws DBAccessException {
		String hql = "select distinct ar.currency as currency ";
		hql += " from AccountsReceivable ar ";
		// "1 =1" lets each optional condition below start with "and".
		hql += " where 1 =1 ";
		HashMap map = new HashMap();
		// Either date may be null; a null date leaves that end of the range open.
		if(fromDate != null && toDate !=null){
			hql += " and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}else if (fromDate == null && toDate != null) {
			hql += " and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}
		hql += " and ar.status != :STATUS ";
		hql += " order by ar.currency ";
		map.put("STATUS", "CANCELLED");
		return query(hql, map);
	}
	
	/**
	 * Sales Margin 按客户统计 
	 * @param fromDate
	 * @param toDate 
	 * @return
	 * @throws DBAccessException
	 */
	public List findGrossMarginByID(final Date fromDate, final Date toDate,int firstIndex, int maxLength) throws DBAccessException {

		String hql = "select ar.customerId as customerId, " +
				" ar.customerAddressInfo.name as customerName, " +
				" ar.currency as currency, "+
				" ar.exchange as exchange, "+
				" sum(ari.arNet) as totalNet, " +
				" sum(ari.arNet/ar.exchange) as totalSales, " +
				" sum(ari.avgCost*ari.qtyShipped) as totalCost, " +
				" sum(ari.margin) as totalMargin, " +
				" sum(ari.arNet/ar.exchange - ari.avgCost*ari.qtyShipped)/sum(ari.arNet/ar.exchange)*100 as marginPercent, ar.customerAddressInfo.country as country ";
		hql += " ,ar.customerAddressInfo.state as state ";
		
		hql += " from AccountsReceivable ar, AccountsReceivableItem ari " +
				" left join ar.customerAddressInfo " +
				" where ar.invoiceNumber =  ari.pk.invoiceNumber ";
		HashMap map = new HashMap();
		String newHql = "SELECT sum(ar.freightTotal/ar.exchange) as freightTotal,sum(ar.grandTotal/ar.exchange) as amountDue from AccountsReceivable ar where 1=1 ";
		String twoHql = "";
		if (fromDate != null && toDate != null) {
			 twoHql = " and ar.dateInvoiced between :FDATE and :TDATE ";
			 hql += twoHql;
			 newHql += twoHql;
			 map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			 map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			 twoHql = " and ar.dateInvoiced <= :TDATE ";
			 hql += twoHql;
			 newHql += twoHql;
			 map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			 twoHql = " and ar.dateInvoiced >= :FDATE ";
			 hql += twoHql;
			 newHql += twoHql;
			 map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}
		hql += " and ar.status != :STATUS ";
		newHql += " and ar.status != :STATUS and ar.customerId= :customerId  " +
		" and ar.invoiceNumber in( select ar.invoiceNumber from AccountsReceivable ar , AccountsReceivableItem ari where ar.invoiceNumber=ari.pk.invoiceNumber "+
		twoHql+" and ar.status != :STATUS and ar.customerId= :customerId)";
		map.put("STATUS", "CANCELLED");
		hql += " group by ar.customerId,ar.currency order by ar.customerId asc ";
		
	 List<SalesMarginListResult> listResult=this.findByHqlTransformer(hql, map, SalesMarginListResult.class,
			 Integer.MIN_VALUE, Integer.MAX_VALUE);
		// Every row is loaded and paging is done in memory below, because rows for one customer
		// must be merged across currencies before firstIndex and maxLength are applied.
		if(listResult==null||listResult.size()<1)
			 return listResult;
		ArrayList<SalesMarginListResult> list=new ArrayList<SalesMarginListResult>();
		ArrayList<SalesMarginListResult> newList=new ArrayList<SalesMarginListResult>();
		SalesMarginListResult flag=null;
		//累加计算总计情况,并计算毛利率
		for(SalesMarginListResult result:listResult){
			if(result==null) continue; 
			//累加
			if(flag!=null&&result.getCustomerId().equalsIgnoreCase(flag.getCustomerId())){
				Map<String,BigDecimal> netMap=flag.getTotalNetByCurrent();
				// Each currency of the customer keeps its own net total here, while the sales,
				// cost and margin sums below are already converted by the invoice exchange rate.
				netMap.put(result.getCurrency(), result.getTotalNet());
				//总金额
				flag.setTotalSales(flag.getTotalSales().add(result.getTotalSales()));
				//结转成本
				flag.setTotalCost(flag.getTotalCost().add(result.getTotalCost()));
				//毛利
				flag.setTotalMargin(flag.getTotalMargin().add(result.getTotalMargin()));
				//运费
				flag.setFreightTotal(flag.getFreightTotal().add(result.getFreightTotal()));
				//总金额当前币种
				flag.setAmountDue(flag.getAmountDue().add(result.getAmountDue()));
				//重新计算毛利率
								BigDecimal marginPercent = flag.getMarginPercent();
								if(flag.getTotalSales().compareTo(BigDecimal.ZERO)!=0){
									// Example: sales 200 and cost 150 give (200-150)/200 = 0.2500
									// at scale 4, then times 100 = 25.0000.
									marginPercent = (flag.getTotalSales().subtract(flag.getTotalCost())).divide(flag.getTotalSales(),4).multiply(new BigDecimal(100));
								}
				flag.setMarginPercent(marginPercent);
				continue;

			}else{
				LinkedHashMap<String, BigDecimal> netMap=new LinkedHashMap<String, BigDecimal>();
				netMap.put(result.getCurrency(), result.getTotalNet());
				result.setTotalNetByCurrent(netMap);
				//获取摘要
				map.remove("customerId");
				map.put("customerId", result.getCustomerId());
				List list2 = findByHqlTransformer(newHql, map, SalesMarginListResult.class,
						 Integer.MIN_VALUE, Integer.MAX_VALUE);
				// The summary query uses sum() without group by, so it returns one row even when
				// nothing matches.
				SalesMarginListResult obj = (SalesMarginListResult) list2.get(0);
				result.setFreightTotal(obj.getFreightTotal());
				result.setAmountDue(obj.getAmountDue());
				flag=result;
			}
			//计算毛利率
			if(flag!=null){
				BigDecimal marginPercent = BigDecimal.ZERO;
				if(flag.getTotalSales().compareTo(BigDecimal.ZERO)!=0){
					marginPercent = (flag.getTotalSales().subtract(flag.getTotalCost())).divide(flag.getTotalSales(),4).multiply(new BigDecimal(100));
				}
				flag.setMarginPercent(marginPercent);
				list.add(flag);
			}
		}	
		if(list==null||list.size()<=0) return newList;
		//计算分页数据
		int index=0;
		for(int i=0;i<list.size();i++){
			// Rows before firstIndex are skipped; after that at most maxLength rows are kept, so
			// maxLength 0 still keeps one row.
			if(!(i<firstIndex)){
				newList.add(list.get(i));
				index++;
			}
			if(index>=maxLength){
				break;
			}
		}
		return newList;
	}
	
	/**
	 * Counts customer groups under the same filters as findGrossMarginByID, but grouped only by
	 * customer, not by currency.
	 */
	public int getGrossMarginCountByID(Date fromDate, Date toDate) throws DBAccessException {
		String hql = "select count(*) ";
		hql += " from AccountsReceivable ar, AccountsReceivableItem ari ";
		hql += " left join ar.customerAddressInfo ";
		hql += " where ar.invoiceNumber =  ari.pk.invoiceNumber ";
		HashMap map = new HashMap();
		if (fromDate != null && toDate != null) {
			hql += " and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}
		hql += " and ar.status != :STATUS ";
		map.put("STATUS", "CANCELLED");
		// Grouping makes each group a row, so getCount sees the number of groups.
		hql += " group by ar.customerId ";
		return getCount(hql, map);
	}
}
