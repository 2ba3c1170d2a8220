package bb.access.dao;
import bb.access.po.PVFactory;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AddressQualityDocumentsVO;
import bb.common.BB2Util;
import bb.common.CustomerStatementResult;
import bb.common.DBAccessException;
import bb.common.InvoiceItemListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Hibernate;

/**
 * AccountARDao
 * Description: AR database access object class
 * 
 */
public class AccountARDao extends BaseDao{
	
	public List findAllExpireDateDoc(String iid, String typePara, String dateType, Date fromDate, Date toDate, String addressIdPara, int firstIndex, int maxLength) throws DBAccessException{
		// The expiry cut-off is the current time as a java.sql.Date, and only documents of
		// category ADDRESS_QA_DOC that expire before it are returned.
		Date today = new java.sql.Date(System.currentTimeMillis());
			String hql = "select doc.documentDescription as description , doc.uploadDate as uploadDate," +
					 "doc.expireDate" + " as " +
					 "expireDate" + ",doc.docType as type,doc.documentLength as length,doc.docName as name,"+
					 "doc.lastChangeUser as lastChangeUser,doc.lastChangeDate as lastChangeDate,doc.documentExtension as documentExtension,doc.ii as ii, doc.addressId as addressId," +
					 "doc.category as category  from AddressQualityDocuments as doc where category = 'ADDRESS_QA_DOC' and " + "expireDate" + " <:TODAY";
			HashMap map = new HashMap();
			map.put("TODAY", today);
			// A null or empty iid means no filter on ii, and every further filter is added only
			// when its value is given.
			if(iid!=null && !iid.equalsIgnoreCase("")){
				hql += " and doc.ii=:II ";
				map.put("II", iid);
				}
		if(BB2Util.isNotEmptyString(typePara)){
			hql += " and doc.docType like :TYPE ";
			// The type and address filters are prefix matches, so a value of "AB" also matches
			// "ABC"; the value is trimmed first.
			map.put("TYPE", typePara.trim() + "%");
		} 
		if(fromDate!=null||toDate!=null){
			// Any dateType other than exactly "UploadDate" filters on expireDate, and if fromDate
			// or toDate is given, dateType must not be null.
			String dateColumn = dateType.equals("UploadDate")?"uploadDate":"expireDate";
			if(fromDate!=null&&toDate!=null){
				hql +=" and doc."+ dateColumn + " between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(fromDate));
				// Both ends are cut to the minimum time of their day, so with between, a row that
				// has a time part on the toDate day is left out.
				map.put("DATETO", BB2Util.getDateWithMinTime(toDate));
			}else if (fromDate!=null&&toDate==null){
				hql +=" and doc."+ dateColumn + " >= :DATEFROM";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(fromDate));
			}else if (fromDate==null&&toDate!=null){
				hql +=" and doc."+ dateColumn + " <= :DATETO ";
				map.put("DATETO", BB2Util.getDateWithMinTime(toDate));
			}		
		}
		if(BB2Util.isNotEmptyString(addressIdPara)){
			hql +=" and doc.addressId like :ADDRESSID ";
			map.put("ADDRESSID", addressIdPara.trim()+"%");
		}
		List list = query(hql,map, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			// The column order of the select fixes these indexes, so a column added or moved in
			// the HQL must be changed here as well.
			Object[] element = (Object[]) iter.next();
			String description = (String)element[0];
			Date uploadDate = (Date)element[1];
			Date expireDate = (Date)element[2];
			String type = (String)element[3];
			Long length = (Long)element[4];
			String name = (String)element[5];
			String lastChangeUser = (String)element[6];
			Date lastChangeDate = (Date)element[7];
			String documentExtension = (String)element[8];
			Long ii = (Long)element[9];
			String addressId = (String)element[10];
			String category = (String)element[11];
			AddressQualityDocumentsVO info = new AddressQualityDocumentsVO();
			info.setDocumentDescription(description);
			info.setUploadDate(BB2Util.getDateWithoutTime(uploadDate));
			info.setExpireDate(BB2Util.getDateWithoutTime(expireDate));
			info.setDocType(type);
			info.setDocumentLength(length);
			info.setDocName(name);
			info.setLastChangeUser(lastChangeUser);
			info.setLastChangeDate(lastChangeDate);
			info.setDocumentExtension(documentExtension);
			info.setIi(ii);
			info.setAddressId(addressId);
			info.setCategory(category);
			result.add(info);
		}
		return result;
	}
	
	
	
	/**
	 * Counts open invoices whose pay date is before today for addresses whose id starts with
	 * vendorId; a null vendorId becomes the pattern "null%".
	 */
	public int getPastDueARsCountByVendor(String vendorId, boolean includeCM) throws DBAccessException {
		String hql =  "select count(*) from AccountsReceivableInfo as ar inner join ar.customerAddressInfo where 1 = 1";	
		// Unless includeCM is set, only invoice numbers that start with "I" are counted, which
		// leaves out numbers that start with "CM".
		if(!includeCM)
			hql += " and ar.invoiceNumber like 'I%'";
		hql += " and ar.paydate<:PDATE and ar.status =:STATUS ";
		hql += " and ar.customerAddressInfo.id like :VENDORID ";
		HashMap map = new HashMap();
		map.put("PDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
		map.put("VENDORID", vendorId+"%");
		hql +=" order by ar.invoiceNumber";
		return getCount( hql, map);
	}
	
	
	public List findPastDueARsByVendor(String vendorId, boolean includeCM, int firstIndex, int maxLength) throws DBAccessException {
		String hql =  " from AccountsReceivableInfo as ar  where 1 = 1 ";		
		if(!includeCM)
			hql += " and ar.invoiceNumber like 'I%' ";
		hql += " and ar.paydate<:PDATE and ar.status =:STATUS ";
		hql += " and ar.customerAddressInfo in (from CustomerVendorAddressInfo cva where cva.id like :VENDORID) ";
		// This query and findOpenARsByVendorId filter on status differently: here it must equal
		// "OPEN", while there it only has to start with "OPEN".
		hql += " order by ar.id, ar.paydate asc";
		HashMap map = new HashMap();
		map.put("PDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
		map.put("VENDORID", vendorId+"%");
		hql +=" order by ar.invoiceNumber";
		return PVFactory.getInstance().getVOList(query(hql,map, firstIndex, maxLength));
	}
	
	
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoneyByVendor(String vendorId, boolean includeCM) throws DBAccessException{
		return getARsTotalMoneyByVendor(vendorId, includeCM, true);
	}
	
	
	public List findOpenARsByVendorId(String vendorId, boolean includeCM, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from AccountsReceivableInfo as ar  where  1= 1 ";		
		
		if(!includeCM)
			hql += " and ar.invoiceNumber like 'I%' ";
		hql += " and ar.status like :STATUS ";
		hql += " and ar.customerAddressInfo in (from CustomerVendorAddressInfo cva where cva.id like :VENDORID) ";
						
		HashMap map = new HashMap();
		// The status is matched by prefix, so any status that starts with "OPEN" counts as open.
		map.put("STATUS","OPEN%");
		map.put("VENDORID",vendorId+"%");
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	public int getOpenARsByVendorIdCount(String vendorId, boolean includeCM) throws DBAccessException{
		String hql = "select count(*) from AccountsReceivableInfo as ar inner join ar.customerAddressInfo where 1 = 1";
		
		if(!includeCM)
			hql += " and ar.invoiceNumber like 'I%'";
		hql += " and ar.status like :STATUS ";
		hql += " and ar.customerAddressInfo.id like :VENDORID";
		hql += " order by ar.customerId, ar.paydate asc";
		
		HashMap map = new HashMap();
		map.put("STATUS","OPEN%");
		map.put("VENDORID",vendorId+"%");
		
		return getCount( hql, map);
	}
	
	/**
	 * Sums paid, due and grand total per currency for open AR rows of addresses whose id starts
	 * with vendorId. When isDue is set, only rows whose pay date is before now are included.
	 */
	public Collection<AccountingTotalMoneyResult> getARsTotalMoneyByVendor(String vendorId, boolean includeCM, boolean isDue) throws DBAccessException{
		HashMap map = new HashMap();
		String hql = "select ar.currency as currency,sum(ar.paid) as totalPaid,sum(ar.amountDue) as amountDue,sum(ar.grandTotal) as grandTotal from AccountsReceivableInfo as ar ";
		hql += " ,CustomerVendorAddressInfo as cva where ar.customerAddressInfo = cva.id ";
		if(!includeCM)
			hql += " and ar.invoiceNumber like 'I%' ";
		if(isDue){
			hql += " and ar.paydate<:PDATE ";
			map.put("PDATE", new java.sql.Date(System.currentTimeMillis()));
		}
		hql += " and ar.status =:STATUS ";
		hql +=  "  and cva.id like :VENDORID ";
		hql += " group by ar.currency order by ar.currency asc";
	
		map.put("STATUS","OPEN");
		map.put("VENDORID",vendorId+"%");
		return findByHqlTransformer(hql, map, AccountingTotalMoneyResult.class);
	}
	
	public Collection<AccountingTotalMoneyResult> getOpenARsTotalMoneyByVendor(String vendorId, boolean includeCM) throws DBAccessException
	{
		return getARsTotalMoneyByVendor(vendorId, includeCM, false);
	}
	
	/**
	 * Find all invoice items for the invoice list which is given
	 */
	public List findInvoiceByDate(String[] arNumbers, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "select ar.dateInvoiced as dateInvoiced, " +
				" ar.paydate as payDate, " +
				" ar.invoiceNumber as invoiceNumber, " +
				" ari.pk.invoiceItemNumber as invoiceItemNumber, " +
				" ari.partNumber as partNumber, " +
				" ari.partType as partType, " +
				" ari.partFrom as partFrom, " +
				" ari.description as description, " +
				" ari.qtyOrdered as qtyOrdered, " +
				" ari.qtyShipped as qtyShipped, " +
				" ari.listPrice as unitPrice, " +
				" ari.taxRate as taxRate, " +
				" ari.discount as dicount, " +
				" ari.arNet as extPrice, " +
				" ar.customerId as customerId, " +
				" ar.customerPoNumber as customerPo, " +
				" ar.creditAccount as creditAccount, " +
				" ari.status as status, " +
				" ari.salesOrderNumber as salesOrderNumber, " +
				" ari.due as due, " +
				" ari.margin as margin, " +
				" ari.marginPercent as marginPercent, " +
				" ar.datePaid as paidDate, " +
				" ar.shipTo as shipToId, " +
				" ar.shipToAddressInfo.country as shipToCountry, " +
				" ar.shipToAddressInfo.state as shipToState, " +
				" ar.companyUnitId as companyUnitId, " +
				" ar.shipperNumber as shipperNumber, ar.currency as currency, ari.productCode as productCode " +
				" from AccountsReceivableItem ari ," +
				"AccountsReceivable ar" +
				" left join ar.shipToAddressInfo " +
				" where ar.invoiceNumber = ari.pk.invoiceNumber and ar.invoiceNumber in (:INVOICES)";
		HashMap map = new HashMap();
		// The invoice numbers are bound as a list parameter for the IN clause, and an empty array
		// may fail in the database since "in ()" is not valid SQL.
		map.put("INVOICES", arNumbers);
		return findByHqlTransformer(hql, map, InvoiceItemListResult.class, firstIndex, maxLength);
	}
	
	public int getInvoiceByDateCount(String[] arNumbers) throws DBAccessException{
		// This count is taken over the joined items, so it counts invoice lines and not invoices,
		// to match the rows returned by findInvoiceByDate.
		String hql = "select count(*) " +
				" from AccountsReceivable ar , AccountsReceivableItem ari " +
				" where ar.invoiceNumber = ari.pk.invoiceNumber and ar.invoiceNumber in (:INVOICES)";
		HashMap map = new HashMap();
		map.put("INVOICES", arNumbers);
		return getCount( hql, map);
	}
	
	public List getInvoiceByDateTotal(String[] arNumbers) throws DBAccessException{
		String hql = "select sum(ari.arSub), " +
				" sum(ari.arShip), " +
				" sum(ari.arOpen), " +
				" sum(ari.arDisc), " +
				" sum(ari.arNet), " +
				" sum(ari.arTax), " +
				" sum(ari.arTotal), " +
				" sum(ari.paid), " +
				" sum(ari.due), " +
				" ar.currency, "+
				" sum(ari.arSub-ari.arDisc) " +
				" from AccountsReceivable ar , AccountsReceivableItem ari " +
				" where ar.invoiceNumber = ari.pk.invoiceNumber and ar.invoiceNumber in (:INVOICES)";
		HashMap map = new HashMap();
		map.put("INVOICES", arNumbers);
		// Rows are grouped per currency, so the result holds one totals entry for each currency.
		hql += " group by ar.currency ";
		List list = query(hql, map);
		List result = new ArrayList();
		if(list != null && !list.isEmpty()){
			Iterator iter = list.iterator();
			while(iter.hasNext()){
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
				BigDecimal subNetTotal = (BigDecimal)item[10];
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				// Every total is rounded half-up to two decimals, so 10.005 becomes 10.01, and a
				// null sum here would throw a NullPointerException.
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
	
	public int getCMByDateCount(String[] cmNumbers) throws DBAccessException{
		String hql = "select count(*) " +
				" from AccountsReceivable ar  " +
				" where ar.invoiceNumber like 'CM%' and ar.invoiceNumber in (:INVOICES)";
		HashMap map = new HashMap();
		map.put("INVOICES", cmNumbers);
		return getCount( hql, map);
	}
	
	public Collection<AccountsReceivableInfoVO> findCMByDate(String[] cmNumbers, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "select ar.invoiceNumber as invoiceNumber, " +
				" ar.customerId as customerId," +
				" ar.grandTotal as grandTotal," +
				" ar.margin as margin," +
				" ar.status as status ," +
				" ar.paydate as paydate," +
				" ar.invoicedDate as invoicedDate," +
				" ar.reldoc as reldoc, " +
				" ar.creditAccount as creditAccount, " +
				" ar.companyUnitId as companyUnitId " +
				" from AccountsReceivableInfo ar " +
				" where ar.invoiceNumber like 'CM%' and ar.invoiceNumber in (:INVOICES)";
		HashMap map = new HashMap();
		map.put("INVOICES", cmNumbers);
		return super.findByHqlTransformer(hql, map, AccountsReceivableInfoVO.class, firstIndex, maxLength);
	}
	
	/**
	 * Builds a native SQL union: the first part sums the open due amount from before FROM and the
	 * invoice totals between FROM and TO per address and currency, and the second part sums
	 * payments received between FROM and TO. The outer select then merges both per id and
	 * currency, so balanceDue = forward + transactions - payments; for example 100 + 50 - 30 =
	 * 120.
	 */
	private String getSql(String idARSql, String idGLSql, boolean hasCurrency, String currencyArSql, String currencyGLSql){
		// The idARSql and idGLSql fragments have no trailing "and", and the currency fragments
		// start with " and ", so they can be appended right before "group by" whether or not a
		// currency is given.
		String sql = 
			"select id as customerId, " +
					"name as customerName, " +
					"sum(amountDue) as balanceForward, " +
					"sum(transactionAmount) as transactionAmount, " +
					"sum(paymentAmount) as paymentAmount,  " +
					"sum(amountDue+transactionAmount-paymentAmount) as balanceDue, " +
					"currency as currency " +
			"from " +
			"(select addr.id as id, " +
					"addr.name as name, " +
					"sum(if(ar.invoiced < :FROM, ar.due, 0)) as amountDue," +
					"sum(if(ar.invoiced between :FROM and :TO, ar.ar_total, 0)) as transactionAmount, " +
					"0 as  paymentAmount, " +
					"ar.currency as currency " +
			"from ar as ar, ab as addr " +
			"where ar.id = addr.id " +
					"and ar.status != :STATUS and " +
					idARSql + 
					(hasCurrency ? currencyArSql : "") +
			"group by addr.id, ar.currency " +
				"union " +
			"select addr.id as id, " +
					"addr.name as name, " +
					"0 as amountDue, " +
					"0 as transactionAmount, " +
					"sum(gl.received) as paymentAmount, " +
					"gl.currency as currency " +
			"from gl as gl , ab as addr " +
			"where gl.id = addr.id " +
					"and gl.td between :FROM and :TO and (gl.ar like 'I%' or gl.ar like 'CM%') " +
					"and gl.tt = :TYPE and " +
					idGLSql +
					(hasCurrency ? currencyGLSql : "") +
			"group by addr.id, gl.currency) " +
			"as t group by id, currency";
		return sql;
	}
	
	private List<CustomerStatementResult> calculateBalanceForward(String idGLSql, boolean hasCurrency, String currencyGLSql, HashMap map, HashMap types,
			List<CustomerStatementResult> list) throws DBAccessException {
		String sql = 
			"select gl.id as customerId, "+
					"sum(gl.received) as paymentAmount, "+
					"gl.currency as currency " +
			"from gl, ar, ab as addr "+
			" where gl.id = addr.id and gl.ar = ar.ar and ar.invoiced < :FROM and "+
					"gl.td >= :FROM " +
					" and (gl.ar like 'I%' or gl.ar like 'CM%') "+
					"and gl.tt = :TYPE "+
					"and ar.status != :STATUS and "+
					idGLSql +
					(hasCurrency ? currencyGLSql : "") +
			"group by gl.id, gl.currency ";
		// Each row returned in list is changed in place, and the same list is returned.
		List<CustomerStatementResult> dueList = findBySqlTransformer(sql, map, types, CustomerStatementResult.class);
		
		Iterator<CustomerStatementResult> iter = list.iterator();
		while(iter.hasNext()){
			CustomerStatementResult result = iter.next();
			Iterator<CustomerStatementResult> dueIter = dueList.iterator();
			while(dueIter.hasNext()){
				CustomerStatementResult dueResult = dueIter.next();
				// A statement row and a payment row match only when both the customer id and the
				// currency agree, the currency compared without regard to case; rows with no
				// matching payment row are left as they are.
				if(result.getCustomerId().equals(dueResult.getCustomerId()) && result.getCurrency().equalsIgnoreCase(dueResult.getCurrency())){
					result.setBalanceForward(result.getBalanceForward().add(dueResult.getPaymentAmount()));
					result.setBalanceDue(result.getBalanceDue().add(dueResult.getPaymentAmount()));
				}
			}
		}
		return list;
	}
	
	public CustomerStatementResult getCustomerStatementByDate(String customer, Date startDate, Date endDate, String currency) throws DBAccessException{
		CustomerStatementResult result = new CustomerStatementResult();
		result.setCustomerId(customer);
		BigDecimal balanceForward = getBalanceForward(customer, startDate, currency);
		result.setBalanceForward(balanceForward);
		findARPayment(result, customer, startDate, endDate, currency);
		result = findTransactionInvoice(result, customer, startDate, endDate, currency);
		// The payment amount is added and not subtracted here, so this sum matches balanceForward
		// + transactions - payments only when findARPayment stores payments as negative values.
		BigDecimal balanceDue = result.getTransactionAmount().add(balanceForward).add(result.getPaymentAmount());
		result.setBalanceDue(balanceDue);
		// Integer.MIN_VALUE and Integer.MAX_VALUE are passed as the first index and maximum length
		// so that the aging rows are fetched without paging, and a null start date leaves the
		// aging open-ended up to endDate.
		List arAging = findCustomerStatementsTotal(new String[]{customer}, null, endDate, currency, Integer.MIN_VALUE, Integer.MAX_VALUE);
		result.setArAging(arAging);
		result.setCurrency(currency);
		return result;
	}
	
	public List<CustomerStatementResult> findCustomerStatementTotalByDate(String customer, Date from, Date to, String currency) throws DBAccessException{
		String idARSql = " ar.id = :ID ";
		String idGLSql = " gl.id =:ID ";
		boolean hasCurrency = BB2Util.isNotEmptyString(currency);
		String currencyArSql = " and ar.currency = :CURRENCY ";
		String currencyGLSql = " and gl.currency = :CURRENCY ";
		HashMap map = new HashMap();
		map.put("ID", customer);
		map.put("FROM", BB2Util.getDateWithMinTime(from));
		map.put("TO", BB2Util.getDateWithMaxTime(to));
		map.put("TYPE", "R");
		map.put("STATUS", "CANCELLED");
		if (hasCurrency)
			map.put("CURRENCY", currency);
		HashMap types = new HashMap();
		types.put("customerId", Hibernate.STRING);
		types.put("customerName", Hibernate.STRING);
		types.put("balanceForward", Hibernate.BIG_DECIMAL);
		types.put("transactionAmount", Hibernate.BIG_DECIMAL);
		types.put("paymentAmount", Hibernate.BIG_DECIMAL);
  		types.put("balanceDue", Hibernate.BIG_DECIMAL);
  		types.put("currency", Hibernate.STRING);
  		HashMap dueTypes = new HashMap();
  		dueTypes.put("customerId", Hibernate.STRING);
  		dueTypes.put("paymentAmount", Hibernate.BIG_DECIMAL);
  		dueTypes.put("currency", Hibernate.STRING);
  		List<CustomerStatementResult> results = new ArrayList<CustomerStatementResult>();
		// bill to
  		List<CustomerStatementResult> list = findBySqlTransformer(getSql(idARSql, idGLSql, hasCurrency, currencyArSql, currencyGLSql), map, types ,CustomerStatementResult.class);
  		// The TO entry is dropped before calculateBalanceForward because that query binds only
  		// FROM, TYPE, STATUS, ID and CURRENCY; the next getSql call needs TO again, so it is put
  		// back before it.
  		map.remove("TO");
  		// Payments received on or after FROM against invoices dated before FROM are added back to
  		// balanceForward and balanceDue, because the first part of the statement query counts only
  		// the still-open due amount of those invoices.
  		list = calculateBalanceForward(idGLSql, hasCurrency, currencyGLSql, map, dueTypes, list);
		results.addAll(list);
		// parent
		idARSql = " addr.parent = :ID ";
		idGLSql = " addr.parent = :ID ";
		map.put("TO", BB2Util.getDateWithMaxTime(to));
		list  = findBySqlTransformer(getSql(idARSql, idGLSql, hasCurrency, currencyArSql, currencyGLSql), map, types ,CustomerStatementResult.class);
		map.remove("TO");
  		list = calculateBalanceForward(idGLSql, hasCurrency, currencyGLSql, map, dueTypes, list);
		results.addAll(list);
		return results;
	}
	
														
}
