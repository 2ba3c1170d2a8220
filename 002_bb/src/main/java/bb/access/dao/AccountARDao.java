package bb.access.dao;

import bb.access.po.AccountsReceivable;
import bb.access.po.PVFactory;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.DBAccessException;
import bb.common.InvoiceItemListResult;
import bb.common2.BB2Account;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountARDao extends BaseDao {

	public AccountARDao(BB2Account account) {
		super(account);
	}
	
	/**
	 * Converts to a persistent object, stores it keyed by invoice number, and returns a VO built
	 * from the stored object.
	 */
	public AccountsReceivableVO addAR(AccountsReceivableVO ar) throws DBAccessException {
		AccountsReceivable po = (AccountsReceivable) PVFactory.getInstance().getPO(ar);
		po = (AccountsReceivable) add(po, po.getInvoiceNumber());
		AccountsReceivableVO vo = (AccountsReceivableVO) PVFactory.getInstance().getVO(po);		
		return vo;		
	}
	
	public void addAR(AccountsReceivable po) throws DBAccessException {
		add(po, po.getInvoiceNumber());		
	}
	
	public void deleteAR(AccountsReceivableVO ar) throws DBAccessException {
		AccountsReceivable po = (AccountsReceivable) PVFactory.getInstance().getPO(ar);
		delete(po);		
	}

	public void updateAR(AccountsReceivableVO ar) throws DBAccessException {
		AccountsReceivable po = (AccountsReceivable) PVFactory.getInstance().getPO(ar);
		update(po); 		
	}
	
	public void updateARPo(AccountsReceivable ar) throws DBAccessException {
		update(ar);
	}

	/**
	 * Counts every AccountsReceivable row, invoices and credit memos alike.
	 */
	public int getAllAccountsReceivablesCount() throws DBAccessException {
		return getObjectCount(AccountsReceivable.class.getSimpleName());
	}

	/**
	 * Returns the status of the single invoice with this number; the query result is cast to
	 * String.
	 */
	public String getArStatus(String ar_num) throws DBAccessException {
		String hql =  "select ar.status from AccountsReceivable as ar  where ar.invoiceNumber = :AR_NUM ";
		HashMap arg = new HashMap();
		arg.put("AR_NUM", ar_num);
		return (String) queryObject(hql, arg);
	}


	/**
	 * A null or blank number returns null without querying. The number is upper-cased before the
	 * prefix check, so "cm12" is looked up as "CM12".
	 */
	public AccountsReceivableVO findCMByPk(String invoiceNumber) throws DBAccessException {
		if (invoiceNumber == null || invoiceNumber.trim().equalsIgnoreCase(""))
			return null;
		invoiceNumber = invoiceNumber.toUpperCase();
		// Only credit-memo numbers (CM prefix) are accepted here; any other number is refused with
		// a business error instead of being looked up.
		if (!invoiceNumber.startsWith("CM"))
			throw new DBAccessException(BIZReason.ILEGAL_CREDIT_MEMO);

		return (AccountsReceivableVO) findByPk(AccountsReceivable.class, invoiceNumber);   
	}

	public List findCMsByCMNumber(String num, int firstnum, int maxnum) throws DBAccessException {
		// The fixed CM% condition keeps the results to credit memos, whatever prefix the caller
		// passes; num is matched as a prefix.
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.invoiceNumber like :INVOICE order by ar.invoiceNumber";
		HashMap args = new HashMap();
		// A null num becomes the pattern "null%".
		args.put("INVOICE", num + "%");
		return PVFactory.getInstance().getVOList(query(hql, args, firstnum, maxnum));
	}

	public int getCMsCountByCMNumber(String num) throws DBAccessException  {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.invoiceNumber like :INVOICE order by ar.invoiceNumber";
		HashMap args = new HashMap();
		args.put("INVOICE", num+"%");
		return getCount(hql, args);
	}

	/**
	 * Customer ids are prefix matched, so "AB" also returns credit memos for "ABC".
	 */
	public List findCMsByCustomerId(String customerId, int first, int max) throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.customerId like :ID order by ar.invoiceNumber asc";		
		HashMap map = new HashMap();
		map.put("ID", customerId + "%");
		return PVFactory.getInstance().getVOList(this.query(hql, map, first, max) );
	}

	public int getCMsByCustomerIdCount(String customerId) throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.customerId like :ID order by ar.invoiceNumber asc";		
		HashMap map = new HashMap();
		map.put("ID", customerId + "%");
		return this.getCount(hql, map);
	}

	public int getCMByDateCount(
			String invoiceId, 
			String customerId, 
			String status,
			String billTo, 
			String companyCode, 
			boolean dateFromInvoice, 
			java.util.Date from, 
			java.util.Date to, 
			Map prop ) throws DBAccessException {

		// The date filter is built from the HQL text of this field, so only these two fixed
		// property paths reach the query, never caller input.
		String dateField = "";
		if (dateFromInvoice)
			dateField = "ar.invoicedDate";
		else
			dateField = "ar.paydate";

		String hql = "select count(*)  from AccountsReceivable ar   where ar.invoiceNumber like 'CM%'";
		HashMap arg = new HashMap();

		if (BB2Util.isNotEmptyString(invoiceId)) {
			hql += " and ar.invoiceNumber like :INVOICEID ";
			arg.put("INVOICEID", invoiceId+"%");
		}
		
		// prop may switch the customer id filter from prefix match to exact match
		boolean isLike = true;
		// A non-null customerIdIsLike entry must be a Boolean, or the cast throws
		// ClassCastException. A missing entry or a null map keeps prefix matching.
		if (prop !=  null )
			if (prop.get("customerIdIsLike") != null)
				isLike = ((Boolean)prop.get("customerIdIsLike")).booleanValue();
		if (BB2Util.isNotEmptyString(customerId)) {
			if (isLike) {
				hql += " and ar.customerId like :CUSTID ";
				arg.put("CUSTID", customerId+"%");
			} else {
				hql += " and ar.customerId = :CUSTID ";
				arg.put("CUSTID", customerId);
			}
		}
			
		// Status is filtered only when isNotAllString accepts it, so an "all" choice adds no
		// condition.
		if ( BB2Util.isNotAllString(status)) {
			hql += " and ar.status = :STATUS ";
			arg.put("STATUS", status.trim());
		}
		if ( BB2Util.isNotEmptyString(billTo) ) {
			hql += " and ar.creditAccount like :ACC ";
			arg.put("ACC", billTo.trim()+"%");
		}
		// A company code of "0", after trimming, means no company filter, the same as an empty
		// code.
		if ( BB2Util.isNotEmptyString(companyCode) && !companyCode.trim().equalsIgnoreCase("0")) {
			hql += " and ar.companyUnitId like :COMPANYUNITID ";
			arg.put("COMPANYUNITID", companyCode.trim()+"%");
		}

		if (from != null && to != null) {
			// Both ends are widened to whole days: from 2024-03-05 10:30 and to 2024-03-07 08:00
			// cover 03-05 at the first instant through 03-07 at the last.
			hql += " and "+dateField+" between :FDATE  and :TDATE ";
			arg.put("FDATE", BB2Util.getDateWithMinTime( from));
			arg.put("TDATE", BB2Util.getDateWithMaxTime(to));
		} else if (from != null && to == null) {
			hql += " and "+dateField+" >= :FDATE ";
			arg.put("FDATE",BB2Util.getDateWithMinTime( from));
		} else if (from == null && to != null) {
			hql += " and "+dateField+" <= :TDATE "; 
			arg.put("TDATE",BB2Util.getDateWithMinTime( to));
		}

		return getCount(hql, arg);
	}



	public Collection<AccountsReceivableInfoVO> findCMByDate(
			String invoiceId, 
			String customerId, 
			String status,
			String billTo, 
			String companyCode, 
			boolean dateFromInvoice, 
			java.util.Date from, 
			java.util.Date to, 
			Map prop,
			int first, 
			int max) throws DBAccessException {


		String dateField = "";
		if (dateFromInvoice)
			dateField = "ar.invoicedDate";
		else
			dateField = "ar.paydate";

		// Each alias must name a property of AccountsReceivableInfoVO, because the transformer
		// fills the VO by alias.
		String hql = "select ar.invoiceNumber as invoiceNumber,  ar.customerId as customerId, ar.grandTotal as grandTotal, ar.margin as margin, "+
		"ar.status as status , ar.paydate as paydate, ar.invoicedDate as invoicedDate, ar.reldoc as reldoc,  "+  
		"ar.creditAccount as creditAccount,  ar.companyUnitId as companyUnitId  from AccountsReceivableInfo ar  where ar.invoiceNumber like 'CM%'";
		HashMap arg = new HashMap();
		
		if ( BB2Util.isNotEmptyString(invoiceId)) {
			hql += " and ar.invoiceNumber like :INVOICEID ";
			arg.put("INVOICEID", invoiceId+"%");
		}
		
		
		// prop may switch the customer id filter from prefix match to exact match
		boolean isLike = true;
		if (prop !=  null )
			if (prop.get("customerIdIsLike") != null)
				isLike = ((Boolean)prop.get("customerIdIsLike")).booleanValue();
		if (BB2Util.isNotEmptyString(customerId)) {
			if (isLike) {
				hql += " and ar.customerId like :CUSTID ";
				arg.put("CUSTID", customerId+"%");
			} else {
				hql += " and ar.customerId = :CUSTID ";
				arg.put("CUSTID", customerId);
			}
		}
		

		
		if ( BB2Util.isNotAllString(status)) {
			hql += " and ar.status = :STATUS ";
			arg.put("STATUS", status.trim());
		}
		if ( BB2Util.isNotEmptyString(billTo) ) {
			hql += " and ar.creditAccount like :ACC ";
			arg.put("ACC", billTo.trim()+"%");
		}
		if ( BB2Util.isNotEmptyString(companyCode) && !companyCode.trim().equalsIgnoreCase("0")) {
			hql += " and ar.companyUnitId like :COMPANYUNITID ";
			arg.put("COMPANYUNITID", companyCode.trim()+"%");
		}
		if (from != null && to != null) {
			hql += " and "+dateField+" between :FDATE  and :TDATE ";
			arg.put("FDATE", BB2Util.getDateWithMinTime( from));
			arg.put("TDATE", BB2Util.getDateWithMaxTime(to));
		} else if (from != null && to == null) {
			hql += " and "+dateField+" >= :FDATE ";
			arg.put("FDATE",BB2Util.getDateWithMinTime( from));
		} else if (from == null && to != null) {
			hql += " and "+dateField+" <= :TDATE "; 
			arg.put("TDATE",BB2Util.getDateWithMinTime( to));
		}
	
		return super.findByHqlTransformer(hql, arg, AccountsReceivableInfoVO.class, first, max);
	}


	public int getCMItemByDateCount(String part, 
			String partType, 
			Boolean isTool,
			String customer, 
			String[] continer, 
			String[] except, 
			String invoiceBy,
			String status, 
			String billTo, 
			String companyCode, 
			boolean dateFromInvoice, 
			java.util.Date from, 
			java.util.Date to) throws DBAccessException {

		String dateField = "";
		if (dateFromInvoice)
			dateField = "ar.invoicedDate";
		else
			dateField = "ar.paydate";

		String hql = "select count(*)  from AccountsReceivable ar , AccountsReceivableItem ari   where "+
		"ar.invoiceNumber like 'CM%' and ar.invoiceNumber = ari.pk.invoiceNumber ";

		HashMap arg = new HashMap();

		if ( BB2Util.isNotEmptyString(part)) {
			hql += " and ari.partNumber like :PN ";
			arg.put("PN", part+"%");
		}
		// A null or false isTool never removes this filter: it switches to inventory rows, so
		// every count and item list is restricted to either TOOLROOM% or INVENTORY% sources.
		if (isTool !=null && isTool) {
			hql += " and ari.partFrom like :PFROM ";
			arg.put("PFROM", "TOOLROOM%");
		} else {
			hql += " and ari.partFrom like :PFROM ";
			arg.put("PFROM", "INVENTORY%");
		}

		if ( BB2Util.isNotAllString(partType) ) {
			hql += " and ari.partType = :PTYPE ";
			arg.put("PTYPE", partType.trim());
		}
		if ( BB2Util.isNotEmptyString(customer)) {
			hql += " and ar.customerId like :CUSTID ";
			arg.put("CUSTID", customer+"%");
		}
		// An empty or null include array adds no IN clause; binding an empty list would produce an
		// invalid IN ().
		if ( continer !=null && continer.length>0) {
			hql += " AND ar.customerId IN (:INCLUDE) ";
			arg.put("INCLUDE", continer);
		}

		// The exclude list is applied after the include list, so an id in both arrays is filtered
		// out.
		if ( except != null && except.length>0) {
			hql += " AND ar.customerId NOT IN (:EXCLUDE)";
			arg.put("EXCLUDE", except);
		}
		if ( BB2Util.isNotEmptyString(invoiceBy)) {
			hql += " and ar.invoicedBy like :INVOICEDBY ";
			arg.put("INVOICEDBY", invoiceBy.trim()+"%");
		}

		if (BB2Util.isNotAllString(status)) {
			hql += " and ari.status like :STATUS ";
			arg.put("STATUS", status.trim());
		}
		if ( BB2Util.isNotEmptyString(billTo) ) {
			hql += " and ar.creditAccount like :ACC ";
			arg.put("ACC", billTo.trim()+"%");
		}
		if ( BB2Util.isNotEmptyString(companyCode) && !companyCode.trim().equalsIgnoreCase("0")) {
			hql += " and ar.companyUnitId like :COMPANYUNITID ";
			arg.put("COMPANYUNITID", companyCode.trim()+"%");
		}

		if (from != null && to != null) {
			hql += " and "+dateField+" between :FDATE  and :TDATE ";
			arg.put("FDATE", BB2Util.getDateWithMinTime(from));
			arg.put("TDATE", BB2Util.getDateWithMaxTime(to));

		} else if (from != null && to == null) {
			hql += " and "+dateField+" >= :FDATE ";
			arg.put("FDATE", BB2Util.getDateWithMinTime(from));
		} else if (from == null && to != null) {
			hql += " and "+dateField+" <= :TDATE "; 
			arg.put("TDATE",BB2Util.getDateWithMinTime( to));
		}

		return getCount(hql, arg);
	}

	public Collection<InvoiceItemListResult> findCMItemByDate(String part, 
			String partType,
			Boolean isTool,
			String customer, 
			String[] continer, 
			String[] except, 
			String invoiceBy,
			String status, 
			String orderBy,
			String billTo, 
			String companyCode, 
			boolean dateFromInvoice, 
			java.util.Date from, 
			java.util.Date to, 
			int first, 
			int max) throws DBAccessException {
		// This query reads dateInvoiced while the matching count uses invoicedDate; both names
		// must stay valid on their entities.
		String dateField = "";
		if (dateFromInvoice)
			dateField = "ar.dateInvoiced";
		else
			dateField = "ar.paydate";
		
		// Rows are mapped by alias onto InvoiceItemListResult, so each alias must match a property
		// of that class.
		String hql = "select ar.dateInvoiced as dateInvoiced,  ar.paydate as payDate,  ar.invoiceNumber as invoiceNumber,  ari.pk.invoiceItemNumber as invoiceItemNumber,  ari.partNumber as partNumber,  "+
			"ari.partType as partType,  ari.partFrom as partFrom,  ari.description as description,  ari.qtyOrdered as qtyOrdered,  ari.qtyShipped as qtyShipped,  "+
			"ari.listPrice as unitPrice,  ari.taxRate as taxRate,  ari.discount as dicount,  ari.arNet as extPrice,  "+
			"ar.customerId as customerId,  ar.customerPoNumber as customerPo,  ar.creditAccount as creditAccount,  ari.status as status,  "+
			"ari.salesOrderNumber as salesOrderNumber,  ari.due as due,  ar.shipTo as shipToId,  ar.shipToAddressInfo.country as shipToCountry,  ar.shipToAddressInfo.state as shipToState,  ar.companyUnitId as companyUnitId, "+
			"ari.listPrice as unitPrice,  ari.taxRate as taxRate,  ari.discount as dicount,  ari.arNet as extPrice  "+
			"from AccountsReceivableItem ari,AccountsReceivable ar left join ar.shipToAddressInfo    where ar.invoiceNumber like 'CM%' and ar.invoiceNumber = ari.pk.invoiceNumber ";

		HashMap arg = new HashMap();

		if ( BB2Util.isNotEmptyString(part)) {
			hql += " and ari.partNumber like :PN ";
			arg.put("PN", part+"%");
		}
		// Keep this branch identical to the one in getCMItemByDateCount so that page counts match
		// the rows returned.
		if (isTool !=null && isTool) {
			hql += " and ari.partFrom like :PFROM ";
			arg.put("PFROM", "TOOLROOM%");
		} else {
			hql += " and ari.partFrom like :PFROM ";
			arg.put("PFROM", "INVENTORY%");
		}

		if ( BB2Util.isNotAllString(partType) ) {
			hql += " and ari.partType = :PTYPE ";
			arg.put("PTYPE", partType.trim());
		}
		if ( BB2Util.isNotEmptyString(customer)) {
			hql += " and ar.customerId like :CUSTID ";
			arg.put("CUSTID", customer+"%");
		}
		if ( continer !=null && continer.length>0) {
			hql += " AND ar.customerId IN (:INCLUDE) ";
			arg.put("INCLUDE", continer);
		}
		if ( except != null && except.length>0) {
			hql += " AND ar.customerId NOT IN (:EXCLUDE)";
			arg.put("EXCLUDE", except);
		}

		if ( BB2Util.isNotEmptyString(invoiceBy)) {
			hql += " and ar.invoicedBy like :INVOICEDBY ";
			arg.put("INVOICEDBY", invoiceBy.trim()+"%");
		}

		if (BB2Util.isNotAllString(status)) {
			hql += " and ari.status like :STATUS ";
			arg.put("STATUS", status.trim());
		}
		if ( BB2Util.isNotEmptyString(billTo) ) {
			hql += " and ar.creditAccount like :ACC ";
			arg.put("ACC", billTo.trim()+"%");
		}
		if ( BB2Util.isNotEmptyString(companyCode) && !companyCode.trim().equalsIgnoreCase("0")) {
			hql += " and ar.companyUnitId like :COMPANYUNITID ";
			arg.put("COMPANYUNITID", companyCode.trim()+"%");
		}


		if (from != null && to != null) {
			hql += " and "+dateField+" between :FDATE  and :TDATE ";
			arg.put("FDATE", BB2Util.getDateWithMinTime(from));
			arg.put("TDATE", BB2Util.getDateWithMaxTime(to));

		} else if (from != null && to == null) {
			hql += " and "+dateField+" >= :FDATE ";
			arg.put("FDATE", BB2Util.getDateWithMinTime(from));
		} else if (from == null && to != null) {
			hql += " and "+dateField+" <= :TDATE "; 
			arg.put("TDATE",BB2Util.getDateWithMinTime( to));
		}

		// Only these four keys add an ordering, matched case-insensitively. Any other value leaves
		// the rows in the order the database returns them.
		if (orderBy !=null && !orderBy.trim().equals("")) {
			if (orderBy.equalsIgnoreCase("PAY DATE")){
				hql += " order by ar.paydate, ar.customerId, ar.invoiceNumber asc ";
			}  
			if (orderBy.equalsIgnoreCase("INVOICE")) {
				hql += " order by ar.invoiceNumber asc ";
			}
			if (orderBy.equalsIgnoreCase("PART")) {
				hql += " order by ari.partNumber, ar.customerId asc ";
			}
			if (orderBy.equalsIgnoreCase("CUSTOMER")) {
				hql += " order by ar.customerId, ar.paydate asc ";				
			}
		}

		return findByHqlTransformer(hql, arg, InvoiceItemListResult.class, first, max);
	}

	/**
	 * Returns null when no invoice exists. Otherwise the customer feedback number is looked up and
	 * attached, which costs one more query per call.
	 */
	public AccountsReceivableVO findARByPk(String invoiceNumber) throws DBAccessException {
		AccountsReceivableVO invoiceVo = ((AccountsReceivableVO)findByPk(AccountsReceivable.class, invoiceNumber));
		if(invoiceVo == null){ 
			return null;
		}else { 
			CustomerFeedbackDao feedbackDao = new CustomerFeedbackDao(this.getBB2Account());
			String bB2FeedBackNumber = feedbackDao.getCustoemrFeedBackNumberFor(invoiceVo.getInvoiceNumber());
			invoiceVo.setBb2FeedBackNumber(bB2FeedBackNumber);
			return invoiceVo;
		}
	}
	
	public AccountsReceivable getARPoByPk(String invoiceNumber) throws DBAccessException {
		return (AccountsReceivable)findPoByPk(AccountsReceivable.class, invoiceNumber);
	}

	public List findAllARInvoices(int first, int max) throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar where ar.invoiceNumber like 'I%' order by ar.invoiceNumber asc";		
		return PVFactory.getInstance().getVOList(query(hql, first,max));
	}

	public int getAllARInvoicesCount() throws DBAccessException {
		String hql =  "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%'";
		return getCount(hql, null);
	}

	public List findOpenARs(int first, int max) throws DBAccessException {
		String hql =  "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%' and ar.status like 'OPEN%' ";
		return PVFactory.getInstance().getVOList(query(hql, first, max));
	}

	/**
	 * Only open invoices are returned, and here the customer id is matched exactly, not as a
	 * prefix.
	 */
	public Collection<AccountsReceivableVO> findARs(String customerId,
			Date beginInvoicedDate, Date endInvoicedDate) throws DBAccessException {
		String hql =  "from AccountsReceivable as ar  where ar.invoiceNumber like 'I%' and ar.status like 'OPEN%' ";
		HashMap arg = new HashMap();
		
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ar.customerId = :CUSTOMERID";
			arg.put("CUSTOMERID", customerId);
		}
		
		if (beginInvoicedDate != null && endInvoicedDate != null) {
			hql += " and ar.dateInvoiced between :FDATE and :TDATE ";
			
			// Dates are bound as java.sql.Date with no widening to the day bounds, unlike the CM
			// queries.
			arg.put("FDATE", new java.sql.Date(beginInvoicedDate.getTime()));
			arg.put("TDATE", new java.sql.Date(endInvoicedDate.getTime()));
		} else if (beginInvoicedDate != null) {
			hql += " and ar.dateInvoiced >= :FDATE ";
			arg.put("FDATE", new java.sql.Date(beginInvoicedDate.getTime()));
		} else if (endInvoicedDate != null) {
			hql += " and ar.dateInvoiced <= :TDATE ";
			arg.put("TDATE", new java.sql.Date(endInvoicedDate.getTime()));
		}
		
		return PVFactory.getInstance().getVOList(this.query(hql, arg));
	}
}
