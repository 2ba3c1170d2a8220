/*
 * Reads, writes and reports accounts-receivable data for one BB2Account: invoices (numbers
 * starting I, or the company AR prefix), credit memos (numbers starting CM), their items,
 * prepayments, shippers not yet invoiced, and the general-ledger receipts recorded against them.
 * Finders typically start from a fixed HQL or native SQL string and append one "and ..." clause
 * per non-empty filter, putting the matching named parameter into a HashMap. The string and map
 * then go to inherited BaseDao helpers such as query, getCount, findByHqlTransformer,
 * findBySqlTransformer, getSqlCount and execute. Paged finders have count partners built from the
 * same clauses, so a filter added to one must be added to the other for paging to agree. Money
 * summaries come back as one row per currency. Several methods create other DAOs on the same
 * account to read company settings, addresses, fiscal years and exchange rates, and some refresh a
 * temporary exchange-rate table before reading it.
 */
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
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsReceivableItemResult;
import bb.common.AccountsReceivableItemVO;
import bb.common.BB2Part;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import bb.common.CustomerPrepayStatementListResult;
import bb.common.CustomerStatementListResult;
import bb.access.po.CustomerVendorAddressInfo;
import bb.access.po.Shipper;
import bb.access.po.ShipperInfo;
import bb.common.AccountsReceivableItemManufacturerVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVOResult;
import bb.common.CurrencyVO;
import bb.common.CustomerStatementTotalResult;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import bb.common.CompanyVO;
import bb.common.CheckInvoiceItemListResult;
import bb.access.po.BlobParser;
import bb.common.Constant;
import java.sql.Blob;
import javax.swing.ImageIcon;
import bb.access.po.AccountsReceivableInfo;
import bb.access.po.AccountsReceivableItem;
import bb.common.PartPK;
import bb.common.SalesTaxListResult;
import java.util.Calendar;
import bb.access.po.FiscalYearSettings;
import bb.common.AccountReceivableInfoWithPrepayResult;
import java.util.LinkedHashMap;
import java.util.Set;
import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import bb.access.po.CustomerVendorAddress;
import bb.common.ARAllStatementsListResult;
import bb.common.ARPrepayAllStatementsListResult;
import bb.common.AllStatementsListResult;
import bb.common.CustomerVendorContactVO;
import java.util.HashSet;
import java.util.TreeMap;
import bb.access.po.CustomerVendorContact;
import bb.biz.CommonUtil;
import bb.common.BizException;
import bb.common.Money;
import bb.common.SalesMarginListResult;
import bb.common.ARAuditListResult;
import bb.common.ARTaxForZipcodeListResult;
import bb.common.ArCommissionListResult;
import bb.common.ArCommissionTotalResult;
import bb.common.ArSalesCodeTotalListResult;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.AddressQualityDocumentsVO;
import bb.common.CustomerStatementResult;
import bb.access.po.GeneralLedger;
import bb.common.AllUnbilledGLResult;
import bb.common.PaymentInvoicesResult;

/**
 * The class declares no fields of its own; every method works only from its arguments and the
 * account held by BaseDao, so one instance can serve calls in any order. Unchecked warnings are
 * suppressed because the base helpers return raw lists, maps and Object[] rows, which the methods
 * cast by column position or turn into beans by alias.
 */
@SuppressWarnings("unchecked")
public class AccountARDao extends BaseDao {


	/**
	 * Hands the account to BaseDao. getBB2Account later returns this same account, and it is
	 * passed on to every helper DAO built inside the methods, such as CompanySettingsDao,
	 * AddressDao, AccountGLDao and CustomerFeedbackDao, so all their reads apply to the same
	 * account.
	 */
	public AccountARDao(BB2Account account) {
		super(account);
	}
	
	/**
	 * Converts the VO into its persistent object with PVFactory and stores it through the base
	 * add, passing the invoice number as the second argument. The object add returns is converted
	 * back with PVFactory, so the caller receives a VO built from what add returned, not the
	 * object it passed in.
	 */
	public AccountsReceivableVO addAR(AccountsReceivableVO ar) throws DBAccessException {
		AccountsReceivable po = (AccountsReceivable) PVFactory.getInstance().getPO(ar);
		po = (AccountsReceivable) add(po, po.getInvoiceNumber());
		AccountsReceivableVO vo = (AccountsReceivableVO) PVFactory.getInstance().getVO(po);		
		return vo;		
	}
	
	/**
	 * Variant for callers that already hold the persistent object: no PVFactory conversion takes
	 * place and nothing is returned. The invoice number is passed to add in the same way as in the
	 * VO variant.
	 */
	public void addAR(AccountsReceivable po) throws DBAccessException {
		add(po, po.getInvoiceNumber());		
	}
	
	/**
	 * Deletion works on a freshly converted persistent object, so the VO has to carry the key
	 * fields (at least the invoice number) that the mapping uses to find the row.
	 */
	public void deleteAR(AccountsReceivableVO ar) throws DBAccessException {
		AccountsReceivable po = (AccountsReceivable) PVFactory.getInstance().getPO(ar);
		delete(po);		
	}

	/**
	 * Converts the VO with PVFactory and passes the result to the base update; the invoice number
	 * in the VO selects which row is written.
	 */
	public void updateAR(AccountsReceivableVO ar) throws DBAccessException {
		AccountsReceivable po = (AccountsReceivable) PVFactory.getInstance().getPO(ar);
		update(po); 		
	}
	
	/**
	 * Updates a persistent object as it is, with no PVFactory conversion; getARPoByPk returns
	 * objects of this type.
	 */
	public void updateARPo(AccountsReceivable ar) throws DBAccessException {
		update(ar);
	}

	/**
	 * Counts rows of the AccountsReceivable entity by its simple class name, so invoices and
	 * credit memos of every status are counted together.
	 */
	public int getAllAccountsReceivablesCount() throws DBAccessException {
		return getObjectCount(AccountsReceivable.class.getSimpleName());
	}

	/**
	 * Reads only the status column for an exact invoice number; no prefix matching, trimming or
	 * case folding is applied to ar_num.
	 */
	public String getArStatus(String ar_num) throws DBAccessException {
		String hql =  "select ar.status from AccountsReceivable as ar  where ar.invoiceNumber = :AR_NUM ";
		HashMap arg = new HashMap();
		arg.put("AR_NUM", ar_num);
		return (String) queryObject(hql, arg);
	}


	/**
	 * Null or blank numbers return null without a query. The rest is upper-cased and must then
	 * start with CM, or a DBAccessException with BIZReason.ILEGAL_CREDIT_MEMO is thrown. For
	 * example, cm0012 is looked up as CM0012, while I0012 throws before any database access.
	 */
	public AccountsReceivableVO findCMByPk(String invoiceNumber) throws DBAccessException {
		if (invoiceNumber == null || invoiceNumber.trim().equalsIgnoreCase(""))
			return null;
		invoiceNumber = invoiceNumber.toUpperCase();
		if (!invoiceNumber.startsWith("CM"))
			throw new DBAccessException(BIZReason.ILEGAL_CREDIT_MEMO);

		return (AccountsReceivableVO) findByPk(AccountsReceivable.class, invoiceNumber);   
	}

	/**
	 * Pages credit memos whose number starts with num, sorted by number. The fixed CM% clause
	 * keeps invoices out even when num is empty, because the bound value is then just % and would
	 * otherwise match every row.
	 */
	public List findCMsByCMNumber(String num, int firstnum, int maxnum) throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.invoiceNumber like :INVOICE order by ar.invoiceNumber";
		HashMap args = new HashMap();
		args.put("INVOICE", num + "%");
		return PVFactory.getInstance().getVOList(query(hql, args, firstnum, maxnum));
	}

	/**
	 * Count partner of findCMsByCMNumber with the same two prefix filters; the order by in the
	 * string does not change the count.
	 */
	public int getCMsCountByCMNumber(String num) throws DBAccessException  {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.invoiceNumber like :INVOICE order by ar.invoiceNumber";
		HashMap args = new HashMap();
		args.put("INVOICE", num+"%");
		return getCount(hql, args);
	}

	/**
	 * Prefix match on customer id, so AB returns memos for AB, ABC, AB1 and so on, ordered by memo
	 * number.
	 */
	public List findCMsByCustomerId(String customerId, int first, int max) throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.customerId like :ID order by ar.invoiceNumber asc";		
		HashMap map = new HashMap();
		map.put("ID", customerId + "%");
		return PVFactory.getInstance().getVOList(this.query(hql, map, first, max) );
	}

	/**
	 * Count partner of findCMsByCustomerId; it uses exactly the same filters and prefix binding.
	 */
	public int getCMsByCustomerIdCount(String customerId) throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'CM%' and ar.customerId like :ID order by ar.invoiceNumber asc";		
		HashMap map = new HashMap();
		map.put("ID", customerId + "%");
		return this.getCount(hql, map);
	}

	/**
	 * Count partner of findCMByDate. It starts from all credit memos and appends one clause per
	 * supplied filter, so null or empty arguments widen the result instead of narrowing it.
	 */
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

		// dateFromInvoice selects which date column every range clause below compares: the
		// invoiced date when true, the pay date when false.
		String dateField = "";
		if (dateFromInvoice)
			dateField = "ar.invoicedDate";
		else
			dateField = "ar.paydate";

		String hql = "select count(*)  from AccountsReceivable ar   where ar.invoiceNumber like 'CM%'";
		HashMap arg = new HashMap();

		// The invoice id is matched as a prefix, so CM00 finds CM001, CM0045 and so on.
		if (BB2Util.isNotEmptyString(invoiceId)) {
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
			
		// The status clause is added only when BB2Util.isNotAllString accepts the value; the value
		// is trimmed and compared for equality on the memo status.
		if ( BB2Util.isNotAllString(status)) {
			hql += " and ar.status = :STATUS ";
			arg.put("STATUS", status.trim());
		}
		// billTo is prefix matched against creditAccount, not against a bill-to address field.
		if ( BB2Util.isNotEmptyString(billTo) ) {
			hql += " and ar.creditAccount like :ACC ";
			arg.put("ACC", billTo.trim()+"%");
		}
		// A company code of 0 means no company filter; any other code is trimmed and matches
		// company units that start with it.
		if ( BB2Util.isNotEmptyString(companyCode) && !companyCode.trim().equalsIgnoreCase("0")) {
			hql += " and ar.companyUnitId like :COMPANYUNITID ";
			arg.put("COMPANYUNITID", companyCode.trim()+"%");
		}

		// With both dates given, the between clause uses the bounds returned by
		// BB2Util.getDateWithMinTime for the start and getDateWithMaxTime for the end; with only
		// one date, an open-ended comparison is used instead. No clause is added when both dates
		// are null.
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

		return getCount(hql, arg);
	}



	/**
	 * Paged list of credit memos with the same filters as getCMByDateCount, projected straight
	 * into AccountsReceivableInfoVO beans so that no full entities are loaded.
	 */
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

		// Each alias must match a property name of AccountsReceivableInfoVO, because
		// findByHqlTransformer fills the beans by alias; renaming a column alias without the bean
		// property breaks the mapping.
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


	/**
	 * Counts credit-memo item rows, meaning each AccountsReceivableItem joined to its memo by
	 * invoice number. It is the count partner of findCMItemByDate and filters on part, part type,
	 * part source, customer, include and exclude lists, invoicer, item status, bill-to, company
	 * and date range.
	 */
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
		// Part source is always filtered: TOOLROOM% when isTool is true, otherwise INVENTORY%. A
		// null isTool therefore behaves like false and limits the rows to inventory items.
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
		// continer holds customer ids to include and except holds ids to exclude. Each array is
		// bound whole for its IN list, and each clause is skipped when the array is null or empty,
		// since an empty IN list would not form valid SQL.
		if ( continer !=null && continer.length>0) {
			hql += " AND ar.customerId IN (:INCLUDE) ";
			arg.put("INCLUDE", continer);
		}

		if ( except != null && except.length>0) {
			hql += " AND ar.customerId NOT IN (:EXCLUDE)";
			arg.put("EXCLUDE", except);
		}
		// The invoicer is trimmed and prefix matched against invoicedBy.
		if ( BB2Util.isNotEmptyString(invoiceBy)) {
			hql += " and ar.invoicedBy like :INVOICEDBY ";
			arg.put("INVOICEDBY", invoiceBy.trim()+"%");
		}

		// This status filter applies to the item status, not the memo status. It uses like with
		// the trimmed value and appends no wildcard, so it behaves as an exact match unless the
		// caller includes one.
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

	/**
	 * Item-level listing of credit memos with the same filters as getCMItemByDateCount, plus an
	 * optional sort order. Rows become InvoiceItemListResult beans through the column aliases.
	 */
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
		// dateFromInvoice chooses between ar.dateInvoiced and ar.paydate for the range clause
		// below.
		String dateField = "";
		if (dateFromInvoice)
			dateField = "ar.dateInvoiced";
		else
			dateField = "ar.paydate";
		
		// Joins items to their memo by invoice number and reads ship-to id, country and state
		// through the shipToAddressInfo association, so each row carries both memo-level and
		// item-level fields.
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
		// Same part-source rule as the count: TOOLROOM% for tools, INVENTORY% otherwise, including
		// when isTool is null.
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

		// orderBy is compared case-insensitively with PAY DATE, INVOICE, PART and CUSTOMER, and
		// each match appends its own order by. Any other value leaves the query unsorted. Only one
		// of the values can match, so at most one order by is appended.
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
	 * Loads the invoice VO by primary key. When it exists, its feedback number is looked up
	 * through CustomerFeedbackDao and set on the VO before returning; a missing invoice returns
	 * null and the feedback table is not queried.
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
	
	/**
	 * Returns the persistent object rather than a VO; updateARPo accepts this type directly.
	 */
	public AccountsReceivable getARPoByPk(String invoiceNumber) throws DBAccessException {
		return (AccountsReceivable)findPoByPk(AccountsReceivable.class, invoiceNumber);
	}

	/**
	 * Pages every invoice whose number starts with I, ordered by number, whatever its status.
	 */
	public List findAllARInvoices(int first, int max) throws DBAccessException {
		String hql = "from AccountsReceivableInfo as ar where ar.invoiceNumber like 'I%' order by ar.invoiceNumber asc";		
		return PVFactory.getInstance().getVOList(query(hql, first,max));
	}

	/**
	 * Count partner of findAllARInvoices; null is passed as the parameter map because the query
	 * has no placeholders.
	 */
	public int getAllARInvoicesCount() throws DBAccessException {
		String hql =  "select count(*) from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%'";
		return getCount(hql, null);
	}

	public List findOpenARs(int first, int max) throws DBAccessException {
		String hql =  "from AccountsReceivableInfo as ar  where ar.invoiceNumber like 'I%' and ar.status like 'OPEN%' ";
		return PVFactory.getInstance().getVOList(query(hql, first, max));
	}

	/**
	 * Returns all open invoices, not paged, optionally for one exact customer id and an
	 * invoice-date window. Each date is wrapped as java.sql.Date before binding. With both dates
	 * the window is inclusive; with one date the comparison is open-ended.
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

	
	/**
	 * Count of open invoices matching findOpenARs; the order by in the string does not change the
	 * count.
	 */
	public int getOpenARsCount() throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableInfo as ar where " +
				"ar.invoiceNumber like 'I%' and ar.status like 'OPEN%' order by ar.customerId, ar.paydate asc";
		return getCount(hql, null);
	}
	
	/**
	 * 根据指定条件查询ARs
	 * @param customerId
	 * @param customerLike 是否以客户ID为前匹配索引进行模糊查询
	 * @param includeCM 是否包括CM类型的发票
	 * @param dateFrom   开始日期
	 * @param dateTo     截止日期
	 * @param status ARs状态
	 * @param firstIndex 起始记录索引位置
	 * @param maxLength 要查询的分页记录数
	 * @return
	 * @throws DBAccessException
	 */
	public List findARsByDate(String customerId, boolean customerLike, boolean includeCM, Date dateFrom, Date dateTo,
			String status, int firstIndex, int maxLength) throws DBAccessException{
		// The where clause starts with 1 = 1 so that every later filter can be appended with a
		// leading and, whichever filters are present.
		String hql;
		hql = "from AccountsReceivableInfo as ar " +
				" where 1 = 1 ";
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(customerId))
		{
			if(customerLike)
			{
				//根据客户ID进行模糊查询
				hql += " and ar.customerId like :ID ";
				// Customer ids are trimmed and upper-cased before binding, so callers may pass
				// lower-case or padded ids; the like form appends % for a prefix match.
				map.put("ID", customerId.trim().toUpperCase() + "%" );
			}
			else
			{
				//根据客户ID进行精确匹配查询
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId.trim().toUpperCase() );
			}
		}
		//设定的开始日期和截止日期条件时，需要计算日期段
		if(!(dateFrom == null && dateTo == null))
		{
			// Dates compare ar.dateInvoiced and are wrapped as java.sql.Date. One date gives an
			// open-ended bound, two give an inclusive between, and none adds no clause.
			if(dateFrom != null && dateTo == null)
			{
				hql += " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
			}
			else if(dateFrom == null && dateTo != null)
			{
				hql += " and ar.dateInvoiced <= :TO ";
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
			else
			{
				hql += " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
		}
		//CM类型发票的处理
		if(! includeCM){
			hql += " and ar.invoiceNumber like 'I%' ";
		}
		//设定了具体的状态进行查询
		if(BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status))
		{
			hql += " and ar.status = :STATUS ";
			map.put("STATUS", status);
		}
		else
		{
			//不查询状态为CANCELLED="取消的"的记录
			hql += " and ar.status != :STATUS ";
			map.put("STATUS", "CANCELLED");
		}
		// No space is inserted before order by. Every clause before it ends with a space, which
		// keeps the string valid, so any clause added here must also end with a space.
		hql += "order by ar.invoiceNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * 根据指定条件查询ARs的记录数
	 * @param customerId
	 * @param customerLike 是否以客户ID为前匹配索引进行模糊查询
	 * @param includeCM 是否包括CM类型的发票
	 * @param dateFrom   开始日期
	 * @param dateTo     截止日期
	 * @param status ARs状态
	 * @return
	 * @throws DBAccessException
	 */
	public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date dateFrom, Date dateTo,
			String status) throws DBAccessException{
		// Count partner of findARsByDate with the same customer, date, credit-memo and status
		// clauses, so page counts match the finder. Nothing is appended after the status clause
		// here, so its missing trailing space does no harm.
		String hql;
		hql = "select count(*) from AccountsReceivableInfo as ar " +
				" where 1 = 1 ";
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(customerId))
		{
			if(customerLike)
			{
				//根据客户ID进行模糊查询
				hql += " and ar.customerId like :ID ";
				map.put("ID", customerId.trim().toUpperCase() + "%" );
			}
			else
			{
				//根据客户ID进行精确匹配查询
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId.trim().toUpperCase() );
			}
		}
		//设定的开始日期和截止日期条件时，需要计算日期段
		if(!(dateFrom == null && dateTo == null))
		{
			if(dateFrom != null && dateTo == null)
			{
				hql += " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
			}
			else if(dateFrom == null && dateTo != null)
			{
				hql += " and ar.dateInvoiced <= :TO";
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
			else
			{
				hql += " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
		}
		//不包括CM类型发票时，只查询INV类型的发票
		if(!includeCM)
		{
			hql += " and " + "ar.invoiceNumber like 'I%' ";
		}
		//设定了具体的状态进行查询
		if(BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status))
		{
			hql += " and ar.status = :STATUS";
			map.put("STATUS", status);
		}
		else
		{
			//不查询状态为CANCELLED="取消的"的记录
			hql += " and ar.status != :STATUS";
			map.put("STATUS", "CANCELLED");
		}
		return getCount(hql, map);
	}
	
	/**
	 * 根据指定查询条件查询ARs总额，按币种分类汇总
	 * @param customerId
	 * @param customerLike 是否以客户ID为前匹配索引进行模糊查询
	 * @param includeCM 是否包括CM类型的发票
	 * @param dateFrom   开始日期
	 * @param dateTo     截止日期
	 * @param status ARs状态
	 * @return list of AccountingTotalMoneyResult, built from the query columns:<br>
		   0 BigDecimal unitTotal = (BigDecimal)item[0];<br>
		   1 BigDecimal totalShip = (BigDecimal)item[1];<br>
		   2 BigDecimal totalOpen = (BigDecimal)item[2];<br>
		   3 BigDecimal totalDisc = (BigDecimal)item[3];<br>
		   4 BigDecimal totalNet = (BigDecimal)item[4];<br>
		   5 BigDecimal totalTax = (BigDecimal)item[5];<br>
		   6 BigDecimal totalFreight = (BigDecimal)item[6]; <br>
		   7 BigDecimal totalGrand = (BigDecimal)item[7]; <br>
		   8 BigDecimal totalPaid = (BigDecimal)item[8]; <br>
		   9 BigDecimal totalDue = (BigDecimal)item[9]; <br>
		   10 String currency = (String)item[10]; <br>
	 * @throws DBAccessException
	 */
	public List findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM, Date dateFrom, Date dateTo,
			String status) throws DBAccessException{		
		// Sums ten money columns of matching ARs grouped by currency and returns one
		// AccountingTotalMoneyResult per currency; a customer billed in two currencies yields two
		// rows. The filters follow findARsByDate.
		String hql;
		hql = "select sum(ar.subUnitTotal), " + 
			" sum(ar.arShip), " + 
				" sum(ar.arOpen), " + 
				" sum(ar.subDiscountTotal), " + 
				" sum(ar.subNetTotal), " + 
				" sum(ar.taxTotal), " + 
				" sum(ar.freightTotal), " + 
				" sum(ar.grandTotal), " + 
				" sum(ar.paid), " + 
				" sum(ar.amountDue), " + 
				" ar.currency " + 
				" from AccountsReceivableInfo ar " + 
				" where 1 =1 ";
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(customerId))
		{
			if(customerLike)
			{
				//根据客户ID进行模糊查询
				hql += " and ar.customerId like :ID ";
				map.put("ID", customerId.trim().toUpperCase() + "%" );
			}
			else
			{
				//根据客户ID进行精确匹配查询
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId.trim().toUpperCase() );
			}
		}
		//设定的开始日期和截止日期条件时，需要计算日期段
		if(!(dateFrom == null && dateTo == null))
		{
			if(dateFrom != null && dateTo == null)
			{
				hql += " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
			}
			else if(dateFrom == null && dateTo != null)
			{
				hql += " and ar.dateInvoiced <= :TO ";
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
			else
			{
				hql += " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
		}
		//不包括CM类型发票时，只查询INV类型的发票
		if(!includeCM){
			hql += " and " + "ar.invoiceNumber like 'I%' ";
		}
		//设定了具体的状态进行查询
		if(BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status))
		{
			// These status clauses begin with and but no leading space. They rely on every earlier
			// clause ending with a space, which they all do; a clause inserted before them must
			// keep that trailing space.
			hql += "and ar.status = :STATUS";
			map.put("STATUS", status);
		}
		else
		{
			//不查询状态为CANCELLED="取消的"的记录
			hql += "and ar.status != :STATUS";
			map.put("STATUS", "CANCELLED");
		}
		
		//以币种分类汇总
		hql += " group by ar.currency " ;
		// Each row comes back as an Object[] in select order: indices 0 to 9 hold the sums and 10
		// the currency, as read below.
		List list = query(hql, map);
		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[])iter.next();
				BigDecimal unitTotal = (BigDecimal)item[0];
				BigDecimal totalShip = (BigDecimal)item[1];
				BigDecimal totalOpen = (BigDecimal)item[2];
				BigDecimal totalDisc = (BigDecimal)item[3];
				BigDecimal totalNet = (BigDecimal)item[4];
				BigDecimal totalTax = (BigDecimal)item[5];
				BigDecimal totalFreight = (BigDecimal)item[6]; 
				BigDecimal totalGrand = (BigDecimal)item[7]; 
				BigDecimal totalPaid = (BigDecimal)item[8]; 
				BigDecimal totalDue = (BigDecimal)item[9]; 
				String currency = (String)item[10];
				
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
				resultItem.setFreightTotal(totalFreight);
				resultItem.setGrandTotal(totalGrand);
				resultItem.setOpenTotal(totalOpen);
				resultItem.setShipTotal(totalShip);
				resultItem.setTotalNet(totalNet);
				resultItem.setTotalPaid(totalPaid);
				resultItem.setTotalTax(totalTax);
				resultItem.setUnitTotal(unitTotal);
				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * 根据客户ID查询客户ARs
	 * @param customerId 客户ID
	 * @param moreParameters Map 中附加属性值
	 * @param firstIndex 起始数据索引位置
	 * @param maxLength 要查询的数据长度
	 * @return
	 */
	public List findARsByCustomerId(String customerId, Map moreParameters, int firstIndex, int maxLength) throws DBAccessException{
		// Builds where and, unless credit memos are wanted, the I% clause ending in and, so the
		// customer clause always follows directly. A non-empty moreParameters map must hold a
		// Boolean under isIncludeCM. A null or empty map excludes credit memos, and cancelled
		// records are always left out.
		String hql = "from AccountsReceivableInfo as ar " +
		" where ";
		//是否在查询结果中排除CM类型的发票
		if(moreParameters != null && moreParameters.size() > 0){
			boolean isIncludeCM = ((Boolean)moreParameters.get("isIncludeCM")).booleanValue();
			if(! isIncludeCM){
				hql += "ar.invoiceNumber like 'I%' and ";
			}
		} else {
			//如果未存在附加属性的Map对象时，默认始终排除CM类型发票
			hql += "ar.invoiceNumber like 'I%' and ";
		}
		//不查询状态为CANCELLED的记录
		hql += "ar.customerId like :ID " +
				" and ar.status != :STATUS order by ar.invoiceNumber asc";
		HashMap map = new HashMap();
		// customerId must not be null: it is trimmed, upper-cased and prefix matched.
		map.put("ID", customerId.trim().toUpperCase() + "%");
		map.put("STATUS", "CANCELLED");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * 根据客户ID查询客户ARs的记录数
	 * @param customerId 客户ID
	 * @param moreParameters Map 中附加属性值
	 * @return
	 */
	public int getARsByCustomerIdCount(String customerId, Map moreParameters) throws DBAccessException{
		// Count partner of findARsByCustomerId, applying the same isIncludeCM rule and the same
		// cancelled exclusion.
		String hql = "select count(*) from AccountsReceivableInfo as ar " +
							" where ";
		//是否在查询结果中排除CM类型的发票
		if(moreParameters != null && moreParameters.size() > 0){
			boolean isIncludeCM = ((Boolean)moreParameters.get("isIncludeCM")).booleanValue();
			if(! isIncludeCM){
				hql += "ar.invoiceNumber like 'I%' and ";
			}
		} else {
			//如果未存在附加属性的Map对象时，默认始终排除CM类型发票
			hql += "ar.invoiceNumber like 'I%' and ";
		}
		//不查询状态为CANCELLED的记录
		hql += " ar.customerId like :ID " +
				"and ar.status != :STATUS";
		HashMap map = new HashMap();
		map.put("ID", customerId + "%");
		map.put("STATUS", "CANCELLED");
		return getCount(hql, map);
	}
	
	/**
	 * 按客户ID统计AR的汇总数据<br>
		   0 BigDecimal unitTotal = (BigDecimal)item[0];<br>
		   1 BigDecimal totalShip = (BigDecimal)item[1];<br>
		   2 BigDecimal totalOpen = (BigDecimal)item[2];<br>
		   3 BigDecimal totalDisc = (BigDecimal)item[3];<br>
		   4 BigDecimal totalNet = (BigDecimal)item[4];<br>
		   5 BigDecimal totalTax = (BigDecimal)item[5];<br>
		   6 BigDecimal totalFreight = (BigDecimal)item[6]; <br>
		   7 BigDecimal totalGrand = (BigDecimal)item[7]; <br>
		   8 BigDecimal totalPaid = (BigDecimal)item[8]; <br>
		   9 BigDecimal totalDue = (BigDecimal)item[9]; <br>
		   10 String currency = (String)item[10]; <br>
		   11 BigDecimal amount = (BigDecimal)item[11]<br>
	 * @param customerId 客户ID
	 * @return list of AccountingTotalMoneyResult, one per currency
	 * @throws DBAccessException
	 */
	public List findARsTotalMoneyByCustomerId(String customerId) throws DBAccessException {
		String hql = "select sum(ar.subUnitTotal),  " + 
							"sum(ar.arShip),  " + 
							"sum(ar.arOpen),  " + 
							"sum(ar.subDiscountTotal),  " + 
							"sum(ar.subNetTotal),  " + 
							"sum(ar.taxTotal),  " + 
							"sum(ar.freightTotal),  " + 
							"sum(ar.grandTotal),  " + 
							"sum(ar.paid),  " + 
							"sum(ar.amountDue),  " + 
							"ar.currency, " +
							"sum(ar.grandTotal-ar.amountDue) " +
							"from AccountsReceivableInfo ar " + 
							" where ar.invoiceNumber like 'I%' " +
							"and ar.customerId like :ID " +
							"and ar.status != :STATUS " +
							"group by ar.currency ";
		HashMap map = new HashMap();
		map.put("ID", customerId + "%");
		map.put("STATUS", "CANCELLED");
		List list = query(hql, map);
		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[])iter.next();
				BigDecimal unitTotal = (BigDecimal)item[0];
				BigDecimal totalShip = (BigDecimal)item[1];
				BigDecimal totalOpen = (BigDecimal)item[2];
				BigDecimal totalDisc = (BigDecimal)item[3];
				BigDecimal totalNet = (BigDecimal)item[4];
				BigDecimal totalTax = (BigDecimal)item[5];
				BigDecimal totalFreight = (BigDecimal)item[6]; 
				BigDecimal totalGrand = (BigDecimal)item[7]; 
				BigDecimal totalPaid = (BigDecimal)item[8]; 
				BigDecimal totalDue = (BigDecimal)item[9]; 
				String currency = (String)item[10];
				// Column 11 is the received amount computed in the query, not read from a stored
				// field.
				BigDecimal receivedPaymentAmount = (BigDecimal)item[11];
				
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
				resultItem.setFreightTotal(totalFreight);
				resultItem.setGrandTotal(totalGrand);
				resultItem.setOpenTotal(totalOpen);
				resultItem.setShipTotal(totalShip);
				resultItem.setTotalNet(totalNet);
				resultItem.setTotalPaid(totalPaid);
				resultItem.setTotalTax(totalTax);
				resultItem.setUnitTotal(unitTotal);
				resultItem.setReceivedPaymentAmount(receivedPaymentAmount);
				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * 根据过滤条件查询AR Item的信息，按零件分组汇总
	 * @param fromDate
	 * @param toDate
	 * @param part
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date fromDate, Date toDate, BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
		// Groups invoice items by part number, type and source. avgCost and stdCost are extended
		// costs (unit cost × shipped quantity). grandTotal applies the percentage discount and
		// divides by the invoice exchange rate; subTotal does the same without the discount.
		// Example: 4 shipped at list 25, discount 10, exchange 2 give grandTotal 4 × 25 × 0.9 ÷ 2
		// = 45 and subTotal 50.
		String hql = "select ari.partNumber as partNumber, " +
						"ari.partType as partType, " +
						"ari.partFrom as partFrom, " +
						"ari.description as description, " +
						"sum(ari.qtyShipped) as qtyShipped, " +
						"sum(ari.avgCost*ari.qtyShipped) as avgCost, " +
						"sum(ari.stdCost*ari.qtyShipped) as stdCost, " +
						"sum(ari.listPrice*ari.qtyShipped*(1-ari.discount/100)/ar.exchange) as grandTotal, " +
						"sum(ari.listPrice*ari.qtyShipped/ar.exchange) as subTotal " +
						" from AccountsReceivable as ar left join ar.accountsReceivableItems as ari " +
						" where 1=1 ";
		HashMap map = new HashMap();
		// A null part skips all three part filters. The part number is a prefix match; type and
		// source are exact matches and are skipped when blank.
		if (part != null) {
			if (BB2Util.isNotEmptyString(part.getPartNumber())) {
				hql += " and ari.partNumber like :PN " ;
				map.put("PN", part.getPartNumber() + "%");
			}
			if (part.getPartType() != null && !"".equals(part.getPartType().trim())) {
				hql += " and ari.partType = :PT";
				map.put("PT", part.getPartType());
			}
			if (part.getPartFrom() != null && !"".equals(part.getPartFrom().trim())) {
				hql += " and ari.partFrom = :PF";
				map.put("PF", part.getPartFrom() );
			}
		}
		// Both dates compare the item's dateInvoiced and are bound as given, with no widening to
		// whole days; one date gives an open-ended bound.
		if (fromDate != null && toDate != null) {
			hql += " and ari.dateInvoiced >= :FD and ari.dateInvoiced <= :TD";
			map.put("FD", fromDate);
			map.put("TD", toDate);
		} else if (fromDate == null && toDate != null) {
			hql += " and ari.dateInvoiced <= :TD";
			map.put("TD", toDate);
		} else if (fromDate != null && toDate == null) {
			hql += " and ari.dateInvoiced >= :FD";
			map.put("FD", fromDate);
		}				
		// Cancelled items are always excluded, whatever the other filters are.
		hql += " and ari.status != :STATUS ";
		map.put("STATUS", "CANCELLED");
		hql += " group by " +
		"ari.partNumber, " +
		"ari.partType, " +
		"ari.partFrom";
		
		return findByHqlTransformer(hql, map, AccountsReceivableItemResult.class, firstIndex, maxLength);
	}
	
	/**
	 * 根据过滤条件查询AR Item的统计数据
	 * @param fromDate
	 * @param toDate
	 * @param part
	 * @return
	 * @throws DBAccessException
	 */
	public int getARItemCountByPartAndDate(Date fromDate, Date toDate, BB2Part part) throws DBAccessException {
		// Counterpart of findARItemByPartAndDate with the same filters and grouping. It queries
		// items alone, because every filter here uses only item columns.
		String hql = "select count(*) " +
								" from AccountsReceivableItem as ari " +
								" where 1=1 ";
		HashMap map = new HashMap();
		if (part != null) {
			if (part.getPartNumber() != null && !"".equals(part.getPartNumber().trim())) {
				hql += " and ari.partNumber like :PN ";
				map.put("PN", part.getPartNumber() + "%");
			}
			if (part.getPartType() != null && !"".equals(part.getPartType().trim())) {
				hql += " and ari.partType = :PT";
				map.put("PT", part.getPartType());
			}
			if (part.getPartFrom() != null && !"".equals(part.getPartFrom().trim())) {
				hql += " and ari.partFrom = :PF";
				map.put("PF", part.getPartFrom());
			}
		}
		if (fromDate != null && toDate != null) {
			hql += " and ari.dateInvoiced >= :FD and ari.dateInvoiced <= :TD";
			map.put("FD", fromDate);
			map.put("TD", toDate);
		} else if (fromDate == null && toDate != null) {
			hql += " and ari.dateInvoiced <= :TD";
			map.put("TD", toDate);
		} else if (fromDate != null && toDate == null) {
			hql += " and ari.dateInvoiced >= :FD";
			map.put("FD", fromDate);
		}				
		hql += " and ari.status != :STATUS ";
		map.put("STATUS", "CANCELLED");
		hql += " group by " +
		"ari.partNumber, " +
		"ari.partType, " +
		"ari.partFrom";
		
		return getCount(hql, map);
	}
	
	
	/**
	 * 根据过滤条件查询AR Item的信息，显示详细的AR Item明细
	 * @param part
	 * @param firstIndex
	 * @param maxLength
	 * @throws DBAccessException
	 */
	public Collection<AccountsReceivableItemVO> findARItemByPartAndDetil(BB2Part part, int firstIndex, int maxLength)
			throws DBAccessException {
		// Lists the individual items of one exact part, matching number, type and source, with
		// their costs and margin figures. part must not be null. A null key field makes its
		// equality comparison match no rows in SQL.
		String hql = "select ari.partNumber as partNumber, " +
						"ari.partType as partType, " +
						"ari.partFrom as partFrom, " +
						"ari.description as description, " +
						"ari.qtyOrdered as qtyOrdered, " +
						"ari.qtyShipped as qtyShipped, " +
						"ari.avgCost as avgCost, " +
						"ari.stdCost as stdCost, " +
						"ari.margin as margin, " +
						"ari.marginPercent as marginPercent, " +
						"ari.marginByStdCost as marginByStdCost, " +
						"ari.marginPercentByStdCost as marginPercentByStdCost " +
						"from AccountsReceivableItem as ari " +
						" where ari.partNumber = :PN and ari.partType = :PT and ari.partFrom = :PF ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PT", part.getPartType());
		map.put("PF", part.getPartFrom() );

		return findByHqlTransformer(hql, map, AccountsReceivableItemVO.class, firstIndex, maxLength);
	}
	
	/**
	 * 根据过滤条件查询AR Item的信息，显示详细的AR Item明细统计数据
	 * @param part
	 * @throws DBAccessException
	 */
	public int getARItemCountByPartAndDetil(BB2Part part) throws DBAccessException {
		// Count partner of findARItemByPartAndDetil with the same exact three-key match.
		String hql = "select count(*) from AccountsReceivableItem as ari " +
									" where ari.partNumber = :PN and ari.partType = :PT and ari.partFrom = :PF ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PT", part.getPartType());
		map.put("PF", part.getPartFrom());

		return getCount(hql, map);
	}
	
	/**
	 * 查询过期未交付的ARs的金额统计，按货币分类显示
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney() throws DBAccessException {
		// Past due means a paydate strictly before today and a status of exactly OPEN, for
		// invoices only. Rows are grouped and sorted by currency and map onto
		// AccountingTotalMoneyResult through their aliases.
		String hql = "select ar.currency as currency," +
				"sum(ar.paid) as totalPaid," +
				"sum(ar.amountDue) as amountDue," +
				"sum(ar.grandTotal) as grandTotal " +
				"from AccountsReceivableInfo as ar " +
				" where ar.invoiceNumber like 'I%' and ar.paydate<:PDATE and ar.status =:STATUS group by ar.currency order by ar.currency asc";
		HashMap map = new HashMap();
		//查询当前日期过期的推迟交付的ARs
		map.put("PDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
			
		return findByHqlTransformer(hql, map, AccountingTotalMoneyResult.class);
	}
	
	
	/**
	 * 查询过期未交付的ARs的信息
	 * @return
	 * @throws DBAccessException
	 */
	public List findPastDueARs(int firstIndex, int maxLength) throws DBAccessException {
		// Uses the same past-due definition as getPastDueARsTotalMoney and returns the records as
		// VOs, page by page, in invoice-number order.
		String hql = "from AccountsReceivableInfo as ar " +
						" where ar.invoiceNumber like 'I%' and ar.paydate<:PDATE and ar.status =:STATUS";
		HashMap map = new HashMap();
		//查询当前日期过期的推迟交付的ARs
		map.put("PDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
		hql += " order by ar.invoiceNumber";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * 查询过期未交付的ARs的统计数据
	 * @return
	 * @throws DBAccessException
	 */
	public int getPastDueARsCount() throws DBAccessException {
		// Count partner of findPastDueARs; the order by appended to the string does not change the
		// count.
		String hql = "select count(*) from AccountsReceivableInfo as ar " +
						" where ar.invoiceNumber like 'I%' and ar.paydate<:PDATE and ar.status =:STATUS ";
		HashMap map = new HashMap();
		//查询当前日期过期的推迟交付的ARs
		map.put("PDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
		hql += " order by ar.invoiceNumber";
		return getCount(hql, map);
	}
	
	/**
	 * All non-cancelled invoices whose tracking is null or empty, with no other filter, delegated
	 * to findARsByInvoiceNumbers.
	 */
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int firstIndex, int maxLength) throws DBAccessException {
		return findARsByInvoiceNumbers(null, null,null,null,null,null,null, true, firstIndex, maxLength);
	}
	
	/**
	 * Count partner of the filtered without-tracking list. Customer, shipped-by and salesman are
	 * prefix matches, and the dates bound ar.adate.
	 */
	public int getAllARWithoutTrackingCount(String customerId, Date startDate, Date endDate, String shippedby, String salesman) throws DBAccessException {
		return getARsCountByInvoiceNumbers(null, null,customerId,startDate,endDate,shippedby,salesman,true);
	}
	
	/**
	 * Filtered version of the without-tracking list; its arguments pass unchanged to
	 * findARsByInvoiceNumbers with withoutTracking set to true.
	 */
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(String customerId, Date startDate, Date endDate, String shippedby, String salesman, int firstIndex, int maxLength)
	 throws DBAccessException { 
		return findARsByInvoiceNumbers(null, null,customerId,startDate,endDate,shippedby,salesman,true, firstIndex, maxLength);
	}
	
	/**
	 * 根据指定发票的条件查询ARs的数据，可能返回来多行信息。
	 * @param invoiceNumber
	 * @param status
	 * @param firstIndex 分页起始索引
	 * @param maxLength 分页长度
	 * @return List
	 * @throws DBAccessException
	 */
	public List findARsByInvoiceNumber(String invoiceNumber, String status,  
			int firstIndex, int maxLength) throws DBAccessException {
		// The invoice number is a prefix match. A blank status or ALL returns every status except
		// CANCELLED.
		return findARsByInvoiceNumbers(invoiceNumber, status, null, null, null, null, null,false, firstIndex, maxLength);
	}
	
	/**
	 * get ARs count by invoice number<br/>
	 * @param invoiceNumber
	 * @param status
	 * @return
	 */
	public int getARsCountByInvoiceNumber(String invoiceNumber, String status) throws DBAccessException{
		// Count partner of findARsByInvoiceNumber, delegating with the same arguments and no
		// tracking filter.
		return getARsCountByInvoiceNumbers(invoiceNumber, status, null, null, null, null, null, false);
	}


	/*
	 * Data access object for all ar objects
	 */

    public Map findAPAR(String tracking) throws DBAccessException {
        // Collects AR and AP records whose tracking, or for AP the vendor invoice, starts with the
        // given text, plus per-currency totals of each, into one map under the keys AR, AP,
        // ARTotal and APTotal. ARTotal is always present, possibly as an empty list. APTotal is
        // put only when the AP total query returns rows, so callers must allow it to be missing.
        HashMap returnMap = new HashMap();
        HashMap params = new HashMap();


        String hql = "from AccountsReceivableInfo ar where ar.status != :STATUS ";
        params.put("STATUS", "CANCELLED");
        if (BB2Util.isNotEmptyString(tracking)) {

            hql += " and  ar.tracking like :VENDORINVOICE";
            params.put("VENDORINVOICE", tracking+"%");
        }
        // params is shared by all four queries. STATUS and, when tracking is given, VENDORINVOICE
        // are put once and reused, which is why the later blocks add clauses without putting new
        // parameters. The AP clause uses the same placeholder for both tracking and vendor
        // invoice.
        List list = PVFactory.getInstance().getVOList(query(hql, params));
        returnMap.put("AR", list);

        hql = "from AccountsPayableInfo ap where ap.status != :STATUS ";
        params.put("STATUS", "CANCELLED");
        if (BB2Util.isNotEmptyString(tracking)) {
            hql += "and (ap.tracking like :VENDORINVOICE or ap.vendorInvoice like :VENDORINVOICE)";
        }
        list = PVFactory.getInstance().getVOList(query(hql, params));
        returnMap.put("AP", list);

        AccountingTotalMoneyResult AccountingTotalMoneyResult;

        // AR totals use the same ten sums as findARsTotalMoneyByDate, grouped by currency.
        hql = "select sum(ar.subUnitTotal), " +
                " sum(ar.arShip), " +
                " sum(ar.arOpen), " +
                " sum(ar.subDiscountTotal), " +
                " sum(ar.subNetTotal), " +
                " sum(ar.taxTotal), " +
                " sum(ar.freightTotal), " +
                " sum(ar.grandTotal), " +
                " sum(ar.paid), " +
                " sum(ar.amountDue), " +
                " ar.currency " +
                " from AccountsReceivableInfo ar " +
                " where ar.status != :STATUS ";
        if (BB2Util.isNotEmptyString(tracking)) {
            hql += " and  ar.tracking like :VENDORINVOICE";
        }

        hql += " group by ar.currency ";


        list = query(hql, params);
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal unitTotal = (BigDecimal) item[0];
                BigDecimal totalShip = (BigDecimal) item[1];
                BigDecimal totalOpen = (BigDecimal) item[2];
                BigDecimal totalDisc = (BigDecimal) item[3];
                BigDecimal totalNet = (BigDecimal) item[4];
                BigDecimal totalTax = (BigDecimal) item[5];
                BigDecimal totalFreight = (BigDecimal) item[6];
                BigDecimal totalGrand = (BigDecimal) item[7];
                BigDecimal totalPaid = (BigDecimal) item[8];
                BigDecimal totalDue = (BigDecimal) item[9];
                String currency = (String) item[10];

                AccountingTotalMoneyResult = new AccountingTotalMoneyResult();
                AccountingTotalMoneyResult.setAmountDue(totalDue);
                AccountingTotalMoneyResult.setCurrency(currency);
                AccountingTotalMoneyResult.setDiscountTotal(totalDisc);
                AccountingTotalMoneyResult.setFreightTotal(totalFreight);
                AccountingTotalMoneyResult.setGrandTotal(totalGrand);
                AccountingTotalMoneyResult.setOpenTotal(totalOpen);
                AccountingTotalMoneyResult.setShipTotal(totalShip);
                AccountingTotalMoneyResult.setTotalNet(totalNet);
                AccountingTotalMoneyResult.setTotalPaid(totalPaid);
                AccountingTotalMoneyResult.setTotalTax(totalTax);
                AccountingTotalMoneyResult.setUnitTotal(unitTotal);
                result.add(AccountingTotalMoneyResult);
            }
        }
        returnMap.put("ARTotal", result);

        // The AP totals select apNet, apRecieved, apOpen, apDiscount, apNet again, apTax, apTotal,
        // paid, due, currency and apFreight. The loop below reads them by these positions, so
        // index 6 is the AP total, 9 the currency and 10 the freight.
        hql = "select sum(ap.apNet), " +
                " sum(ap.apRecieved), " +
                " sum(ap.apOpen), " +
                " sum(ap.apDiscount), " +
                " sum(ap.apNet), " +
                " sum(ap.apTax), " +
                " sum(ap.apTotal), " +
                " sum(ap.paid), " +
                " sum(ap.due), " +
                " ap.currency, " +
                " sum(ap.apFreight) " +
                " from AccountsPayableInfo ap " +
                " where ap.status != :STATUS ";
        if (BB2Util.isNotEmptyString(tracking)) {
            hql += " and (ap.tracking like :VENDORINVOICE or ap.vendorInvoice like :VENDORINVOICE) ";
        }
        hql += " group by ap.currency ";

        list = query(hql, params);
        if (list != null && !list.isEmpty()) {
            List<AccountingTotalMoneyResult> apTotals = new ArrayList<AccountingTotalMoneyResult>();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal unitTotal = (BigDecimal) item[0];
                BigDecimal totalShip = (BigDecimal) item[1];
                BigDecimal totalOpen = (BigDecimal) item[2];
                BigDecimal totalDisc = (BigDecimal) item[3];
                BigDecimal totalNet = (BigDecimal) item[4];
                BigDecimal totalTax = (BigDecimal) item[5];
                BigDecimal totalGrand = (BigDecimal) item[6];
                BigDecimal totalPaid = (BigDecimal) item[7];
                BigDecimal totalDue = (BigDecimal) item[8];
                String currency = (String) item[9];
                BigDecimal totalFreight = (BigDecimal) item[10];

                AccountingTotalMoneyResult = new AccountingTotalMoneyResult();
                AccountingTotalMoneyResult.setAmountDue(totalDue);
                AccountingTotalMoneyResult.setCurrency(currency);
                AccountingTotalMoneyResult.setDiscountTotal(totalDisc);
                AccountingTotalMoneyResult.setGrandTotal(totalGrand);
                AccountingTotalMoneyResult.setOpenTotal(totalOpen);
                AccountingTotalMoneyResult.setShipTotal(totalShip);
                AccountingTotalMoneyResult.setTotalNet(totalNet);
                AccountingTotalMoneyResult.setTotalPaid(totalPaid);
                AccountingTotalMoneyResult.setTotalTax(totalTax);
                AccountingTotalMoneyResult.setUnitTotal(unitTotal);
                AccountingTotalMoneyResult.setFreightTotal(totalFreight);
                apTotals.add(AccountingTotalMoneyResult);
            }
            returnMap.put("APTotal", apTotals);
        }
        return returnMap;
    }

    /**
     * Shared builder for the invoice-number and without-tracking finders. String filters are
     * trimmed prefix matches. The start and end dates pass through getDateWithMinTime and
     * getDateWithMaxTime and compare ar.adate, not the invoice date. Results are ordered by
     * invoice number.
     */
    public List findARsByInvoiceNumbers(String invoiceNumber,
                                        String status,
                                        String customerId,
                                        Date startDate,
                                        Date endDate,
                                        String shippedby,
                                        String salesman,
                                        boolean withoutTracking,
                                        int firstIndex,
                                        int maxLength) throws DBAccessException {
        String hql = "from AccountsReceivableInfo as ar " +
                " where ar.invoiceNumber like 'I%'";
        HashMap map = new HashMap();

        if (invoiceNumber != null && !invoiceNumber.trim().equals("")) {
            map.put("INVOICE", invoiceNumber.trim() + "%");
            hql += " and ar.invoiceNumber like :INVOICE ";
        }

        // A specific status is an exact, trimmed match. A blank status or ALL excludes only
        // CANCELLED, so the STATUS parameter is bound in both branches.
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            map.put("STATUS", status.trim());
            hql += " and ar.status = :STATUS ";
        } else {
            hql += " and ar.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        }

        if (withoutTracking) {
            // Tracking counts as absent when it is null or the empty string; both cases must be
            // tested, because SQL equality never matches null.
            hql += " and (ar.tracking is null or ar.tracking = '') ";
        }

        if (customerId != null && !customerId.trim().equals("")) {
            map.put("customerId", customerId.trim() + "%");
            hql += " and ar.customerId like :customerId ";
        }

        if (startDate != null) {
            map.put("startDate", BB2Util.getDateWithMinTime(startDate));
            hql += " and ar.adate >= :startDate ";
        }
        if (endDate != null) {
            map.put("endDate", BB2Util.getDateWithMaxTime(endDate));
            hql += " and ar.adate <= :endDate ";
        }

        if (BB2Util.isNotEmptyString(shippedby)) {
            map.put("shippedby", shippedby.trim() + "%");
            hql += " and ar.shippedBy like :shippedby ";
        }
        if (BB2Util.isNotEmptyString(salesman)) {
            map.put("salesman", salesman.trim() + "%");
            hql += " and ar.salesman like :salesman ";
        }
        hql += " order by ar.invoiceNumber";

        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    /**
     * Count partner of findARsByInvoiceNumbers. Each clause must stay identical to the finder's
     * for paging to line up.
     */
    public int getARsCountByInvoiceNumbers(String invoiceNumber,
                                           String status,
                                           String customerId,
                                           Date startDate,
                                           Date endDate,
                                           String shippedby,
                                           String salesman,
                                           boolean withoutTracking) throws DBAccessException {
        String hql = "select count(*) from AccountsReceivableInfo as ar " +
                " where ar.invoiceNumber like 'I%'";
        HashMap map = new HashMap();

        if (invoiceNumber != null && !invoiceNumber.trim().equals("")) {
            map.put("INVOICE", invoiceNumber.trim() + "%");
            hql += " and ar.invoiceNumber like :INVOICE ";
        }

        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            map.put("STATUS", status.trim());
            hql += " and ar.status = :STATUS ";
        } else {
            hql += " and ar.status != :STATUS ";
            map.put("STATUS", "CANCELLED");
        }

        if (withoutTracking) {
            hql += " and (ar.tracking is null or ar.tracking = '') ";
        }

        if (customerId != null && !customerId.trim().equals("")) {
            map.put("customerId", customerId.trim() + "%");
            hql += " and ar.customerId like :customerId ";
        }

        if (startDate != null) {
            map.put("startDate", BB2Util.getDateWithMinTime(startDate));
            hql += " and ar.adate >= :startDate ";
        }
        if (endDate != null) {
            map.put("endDate", BB2Util.getDateWithMaxTime(endDate));
            hql += " and ar.adate <= :endDate ";
        }

        if (BB2Util.isNotEmptyString(shippedby)) {
            map.put("shippedby", shippedby.trim() + "%");
            hql += " and ar.shippedBy like :shippedby ";
        }
        if (BB2Util.isNotEmptyString(salesman)) {
            map.put("salesman", salesman.trim() + "%");
            hql += " and ar.salesman like :salesman ";
        }
        return getCount(hql, map);
    }

    /**
     * Query customer statement by customerId, the statement is based on invoice list
     *
     * @param customerId
     * @param currency
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency,
            int firstIndex, int maxLength) throws DBAccessException {
        // Customer-keyed statement with no date bounds; delegates with both dates null and the
        // CUSTOMER id type.
        return findCustomerStatements(customerId, currency, null, null, firstIndex, maxLength);
    }

    /**
     * Query customer statement by customerId, the statement is based on invoice list
     *
     * @param customerId
     * @param currency
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency,
            Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        // Customer-keyed statement limited to invoices due on or before toDate.
        return findCustomerStatements(customerId, currency, null, toDate, firstIndex, maxLength);
    }

    /**
     * Query statement by customer or bill-to id, the statement is based on invoice list
     *
     * @param customerId
     * @param idType "CUSTOMER" to match the customer id, anything else to match the bill-to id
     * @param currency
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String idType,
            String currency, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        // idType chooses whether id matches the customer id (CUSTOMER) or the bill-to id (any
        // other value); delegates with no from date.
        return findCustomerStatements(customerId, idType, currency, null, toDate, firstIndex, maxLength);
    }

    /**
     * Query customer prepay statement by customerId.
     *
     * @param customerId
     * @param currency
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerPrepayStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId,
            String currency, int firstIndex, int maxLength) throws DBAccessException {
        // Customer-keyed prepay statement with no date bounds.
        return findCustomerPrepayStatements(customerId, currency, null, null, firstIndex, maxLength);
    }

    /**
     * Query customer prepay statement by customerId.
     *
     * @param customerId
     * @param currency
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerPrepayStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId,
            String currency, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        // Customer-keyed prepay statement limited to items required on or before toDate.
        return findCustomerPrepayStatements(customerId, currency, null, toDate, firstIndex, maxLength);
    }

    /**
     * Query prepay statement by customer or bill-to id.
     *
     * @param customerId
     * @param idType "CUSTOMER" to match the customer id, anything else to match the bill-to id
     * @param currency
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return collection of CustomerPrepayStatementListResult
     * @throws DBAccessException
     */
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId,
            String idType, String currency, Date toDate, int firstIndex, int maxLength)
            throws DBAccessException {
        // Prepay statement keyed by customer or bill-to id according to idType, with no from date.
        return findCustomerPrepayStatements(customerId, idType, currency, null, toDate,
                firstIndex, maxLength);
    }

    /**
     * Get the number of customer prepay statement records by customerId
     *
     * @param customerId
     * @param currency
     * @return Int value, the total records of customer prepay statement
     * @throws DBAccessException
     */
    public int getCustomerPrepayStatementCountById(String customerId, String currency)
            throws DBAccessException {
        // Delegates to the private count with no date bounds; the private version always matches
        // the customer id, never the bill-to id.
        return getCustomerPrepayStatementCountById(customerId, currency, null, null);
    }


    /**
     * Defaults idType to CUSTOMER.
     */
    public Collection<CustomerStatementListResult> findCustomerStatements(String customerId, String currency,
            Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findCustomerStatements(customerId, "CUSTOMER", currency, fromDate, toDate,
                firstIndex, maxLength);
    }

    /**
     * Lists open invoices for one exact customer or bill-to id as statement lines. A null idType
     * counts as not CUSTOMER, so the query then matches billTo. Unqualified property names refer
     * to AccountsReceivableInfo.
     */
    @SuppressWarnings("unchecked")
    public Collection<CustomerStatementListResult> findCustomerStatements(String id, String idType,
            String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        boolean customer = idType != null ? idType.equalsIgnoreCase("CUSTOMER") : false;
        String hql = "select invoiceNumber, "
                + " dateInvoiced, "
                + " paydate, "
                + " customerPoNumber, "
                + " grandTotal, "
                + " paid, "
                + " amountDue, "
                + " salesOrderNumber "
                + " from AccountsReceivableInfo where "
                + (customer ? " customerId = :ID " : " billTo = :ID")
                + " and status like :STATUS ";

        // ID is bound for an exact match, unlike most finders here, and STATUS as OPEN%, so OPEN
        // and any status that begins with OPEN are listed.
        HashMap map = new HashMap();
        map.put("ID", id);
        map.put("STATUS", "OPEN%");

        // The dates filter paydate, so a statement window selects invoices by due date. Values are
        // wrapped as java.sql.Date with no widening to whole days.
        if (fromDate != null && toDate != null) {
            hql += " and paydate between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and paydate >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and paydate <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        // A non-empty currency restricts lines to that exact currency; otherwise lines in every
        // currency are mixed in one list.
        if (BB2Util.isNotEmptyString(currency)) {
            hql += " and currency = :CURRENCY ";
            map.put("CURRENCY", currency);
        }
        hql += customer ? " order by customerId" : " order by billTo ";
        List poList = query(hql, map, firstIndex, maxLength);

        List result = new ArrayList();
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                CustomerStatementListResult resultItem = new CustomerStatementListResult();
                resultItem.setInvoiceNumber((String) item[0]);
                resultItem.setDateInvoiced((Date) item[1]);
                resultItem.setDate((Date) item[2]);
                resultItem.setCustomerPo((String) item[3]);
                // Money columns are parsed through toString and rounded half up to 2 places, so a
                // stored 12.345 becomes 12.35. A null in any of these columns would throw at
                // toString.
                resultItem.setTotalDue(new BigDecimal(item[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setAmountPaid(new BigDecimal(item[5].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setBalanceDue(new BigDecimal(item[6].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
                resultItem.setSalesOrder((String) item[7]);
                result.add(resultItem);
            }
        }
        return result;
    }

    /**
     * Defaults idType to CUSTOMER.
     */
    public int getCustomerStatementsCount(String customerId, String currency, Date fromDate, Date toDate)
            throws DBAccessException {
        return getCustomerStatementsCount(customerId, "CUSTOMER", currency, fromDate, toDate);
    }

    /**
     * idType must not be null here, because equalsIgnoreCase is called on it directly; any value
     * other than CUSTOMER matches billTo. The filters repeat findCustomerStatements without paging
     * or order.
     */
    public int getCustomerStatementsCount(String id, String idType, String currency, Date fromDate, Date toDate)
            throws DBAccessException {
        String hql = "select count(*) from AccountsReceivableInfo where "
                + (idType.equalsIgnoreCase("CUSTOMER") ? " customerId = :ID " : " billTo = :ID")
                + " and status like :STATUS ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ID", id);
        map.put("STATUS", "OPEN%");

        if (fromDate != null && toDate != null) {
            hql += " and paydate between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and paydate >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and paydate <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        if (BB2Util.isNotEmptyString(currency)) {
            hql += " and currency = :CURRENCY ";
            map.put("CURRENCY", currency);
        }
        return getCount(hql, map);
    }

    /**
     * Defaults idType to CUSTOMER.
     */
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(String customerId,
            String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findCustomerPrepayStatements(customerId, "CUSTOMER", currency, fromDate, toDate, firstIndex, maxLength);
    }

    /**
     * Reads open prepay items of each prepayment, keyed by customer or bill-to id; idType must not
     * be null. The dates filter item.dateRequired and the currency filter the prepayment's
     * currency. Aliases fill CustomerPrepayStatementListResult, which includes the due, paid and
     * remaining amounts of each item.
     */
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(String customerId,
            String idType, String currency, Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws DBAccessException {
        boolean customer = idType.equalsIgnoreCase("CUSTOMER");
        String hql = "select item.pk as pk, "
                + " item.dateRequired as dateRequired, "
                + " prepay.salesOrderNumber as salesOrder, "
                + " prepay.customerPO as customerPO, "
                + " item.arpiPrepay as totalDue, "
                + " item.arpiPrepayGl as amountPaid, "
                + " item.arpiPrepayDue as balanceDue "
                + " from ArPrepay prepay "
                + " left join prepay.arPrepayItem item "
                + (customer ? " where prepay.customerId = :ID " : " where prepay.billToId = :ID ")
                + " and item.status = :STATUS ";

        HashMap map = new HashMap();
        // The id is an exact match, and only items whose own status is exactly OPEN are listed.
        map.put("ID", customerId);
        map.put("STATUS", "OPEN");

        if (fromDate != null && toDate != null) {
            hql += " and item.dateRequired between :FDATE and :TDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and item.dateRequired >= :FDATE ";
            map.put("FDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and item.dateRequired <= :TDATE ";
            map.put("TDATE", new java.sql.Date(toDate.getTime()));
        }
        if (BB2Util.isNotEmptyString(currency)) {
            hql += " and prepay.currency = :CURRENCY ";
            map.put("CURRENCY", currency);
        }
        hql += customer ? " order by prepay.customerId " : " order by prepay.billToId ";
        return findByHqlTransformer(hql, map, CustomerPrepayStatementListResult.class);
    }

    /**
     * Get the number of customer prepay statement records by customerId
     *
     * @param customerId
     * @param currency
     * @param fromDate
     * @param toDate
     * @return Int value, the total records of customer prepay statement
     * @throws DBAccessException
     */
    private int getCustomerPrepayStatementCountById(String customerId, String currency, Date fromDate, Date toDate) throws DBAccessException 
    {
    	// Customer-only count of open prepay items with the same date and currency filters as
    	// findCustomerPrepayStatements.
    	String hql = "select count(*) from ArPrepay prepay "
    				+ " left join prepay.arPrepayItem item "
    				+ " where prepay.customerId = :ID and item.status = :STATUS ";
    	HashMap<String, Object> map = new HashMap<String, Object>();
    	map.put("ID", customerId);
    	map.put("STATUS", "OPEN");

    	if (fromDate != null && toDate != null) {
    		hql += " and item.dateRequired between :FDATE and :TDATE ";
    		map.put("FDATE", new java.sql.Date(fromDate.getTime()));
    		map.put("TDATE", new java.sql.Date(toDate.getTime()));
    	} else if (fromDate != null && toDate == null) {
    		hql += " and item.dateRequired >= :FDATE ";
    		map.put("FDATE", new java.sql.Date(fromDate.getTime()));
    	} else if (fromDate == null && toDate != null) {
    		hql += " and item.dateRequired <= :TDATE ";
    		map.put("TDATE", new java.sql.Date(toDate.getTime()));
    	}
    	if (BB2Util.isNotEmptyString(currency)) {
    		hql += " and prepay.currency = :CURRENCY ";
    		map.put("CURRENCY", currency);
    	}
    	return getCount(hql, map);
    }


	/**
	 * Ages one customer's open invoices in native MySQL SQL by the number of days from paydate to
	 * today. A paydate today or later counts as current. Next come 1–30, 31–60 and 61–90 days
	 * late. due91Total gathers everything 91 days or more, and 91–120, 121–180, 181–365 and 366+
	 * split that same amount again. Example: 45 days late lands in due31To60Total; 200 days late
	 * lands in both due91Total and due181To365Total.
	 */
	public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws DBAccessException {
		final String sql = "" +
			"SELECT ar.id as customerId, ar.currency as currency, ab.name as customerName, SUM(ar.due) as totalBalance, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ar.due , 0 ) ) as due91To120Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ar.due , 0 ) ) as due121To180Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ar.due , 0 ) ) as due181To365Total, " +
			" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  366  , 0 , ar.due ) ) as due366Total " +
			" FROM ar LEFT JOIN ab ON ar.id=ab.id  " +
			" where status LIKE 'OPEN%' and ar.id =:ID ";

		Object obj = execute(new HibernateInvoker() {
			@Override
			public Object invoke(Session session) throws HibernateException, DBAccessException {
				// The query runs inside execute's HibernateInvoker, which supplies a Session;
				// setFirstResult(0) and setMaxResults(1) cap the aggregate at one row before
				// uniqueResult reads it.
				Query query = session.createSQLQuery(
					"SELECT ar.id as customerId, ar.currency as currency, ab.name as customerName, SUM(ar.due) as totalBalance, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ar.due , 0 ) ) as current, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ar.due , 0 ) ) as due1To30Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ar.due , 0 ) ) as due31To60Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ar.due , 0 ) ) as due61To90Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ar.due ) ) as due91Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ar.due , 0 ) ) as due91To120Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ar.due , 0 ) ) as due121To180Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ar.due , 0 ) ) as due181To365Total, " +
					" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  366  , 0 , ar.due ) ) as due366Total " +
					" FROM ar LEFT JOIN ab ON ar.id=ab.id  " +
					" where status LIKE 'OPEN%' and ar.id =:ID ");

				query.setParameter("ID", customerId);
				query.setFirstResult(0).setMaxResults(1);
				// Columns are read by position: customer id, currency, name, total balance, then
				// the nine buckets in select order. due91Total sits at index 8, before the finer
				// buckets from 91 days onward.
				Object[] items = (Object[]) query.uniqueResult();
				String custId = (String) items[0];
				String currency = (String) items[1];
				String custName = (String) items[2];
				BigDecimal total = (BigDecimal) items[3];
				BigDecimal current = (BigDecimal) items[4];
				BigDecimal d01_30 = (BigDecimal) items[5];
				BigDecimal d31_60 = (BigDecimal) items[6];
				BigDecimal d61_90 = (BigDecimal) items[7];
				BigDecimal d90plus = (BigDecimal) items[8];
				BigDecimal d91_120 = (BigDecimal) items[9];
				BigDecimal d120_180 = (BigDecimal) items[10];
				BigDecimal d181_365 = (BigDecimal) items[11];
				BigDecimal d365plus = (BigDecimal) items[12];

				CustomerStatementTotalResult result = new CustomerStatementTotalResult();
				result.setCurrency(currency);
				result.setCurrent(current);
				result.setCustomerId(custId);
				result.setCustomerName(custName);
				result.setDue1To30Total(d01_30);
				result.setDue31To60Total(d31_60);
				result.setDue61To90Total(d61_90);
				result.setDue91Total(d90plus);
				result.setDue91To120Total(d91_120);
				result.setDue121To180Total(d120_180);
				result.setDue181To365Total(d181_365);
				result.setDue366Total(d365plus);
				result.setTotalBalance(total);
				return result;
			}
		});
		// When execute yields null, the customer's address record (looked up with the id trimmed
		// and upper-cased) supplies id, name and currency, with current set to zero, so a customer
		// with no open invoices still gets a header. If the address is missing as well, null is
		// returned.
		if (obj == null) {
			CustomerStatementTotalResult result = new CustomerStatementTotalResult();
			CustomerVendorAddressInfo addrInfo = new AddressDao(getBB2Account()).getCustomerVendorInfoPoById(customerId.trim().toUpperCase());
			if (addrInfo != null) {
				result.setCurrency(addrInfo.getCurrency());
				result.setCurrent(BigDecimal.ZERO);
				result.setCustomerId(addrInfo.getId());
				result.setCustomerName(addrInfo.getName());
				return result;
			}
		}
		return (CustomerStatementTotalResult) obj;
	}

	/**
	 * Includes shippers in Unbilled status as well as OPEN and SHIPPED, and may restrict to one
	 * sales order.
	 */
	public List findShipperWithItemsWithOutInvoice(final String customerId,
																								 final String shippedBy,
																								 final String salesMan,
																								 final String currency,
																								 final Date fromDate,
																								 final Date toDate, final String salesOrderNumber, final int firstIndex, final int maxLength) throws DBAccessException {
		return findShipperWithItemsWithOutInvoice(customerId, shippedBy, salesMan, currency, fromDate, toDate, false, salesOrderNumber, firstIndex, maxLength);
	}

	/**
	 * Passes unbilled as true, which drops the Unbilled status from the base filter, and an empty
	 * sales-order number, which adds no sales-order filter.
	 */
	public List findShipperWithItemsWithOutUnbilled(final String customerId,
																									final String shippedBy,
																									final String salesMan,
																									final String currency,
																									final Date fromDate,
																									final Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findShipperWithItemsWithOutInvoice(customerId, shippedBy, salesMan, currency, fromDate, toDate, true, "", firstIndex, maxLength);
	}

	/**
	 * Pages Shipper persistent objects and converts each to its VO. Customer, shipped-by and
	 * salesman are prefix matches. Currency is exact, and the sales order is exact after trimming.
	 * The dateShipped range uses the bounds from BB2Util's min-time and max-time helpers.
	 */
	public List findShipperWithItemsWithOutInvoice(final String customerId,
																								 final String shippedBy,
																								 final String salesMan,
																								 final String currency,
																								 final Date fromDate,
																								 final Date toDate, boolean unbilled, String salesOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from Shipper sos  where sos.status in ('OPEN','SHIPPED','Unbilled') ";
		// The unbilled flag replaces the whole base string, so every filter below applies to both
		// status sets.
		if (unbilled) {
			hql = "from Shipper sos  where sos.status in ('OPEN','SHIPPED') ";
		}

		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.customerId like :ID ";
			map.put("ID", customerId.trim() + "%");
		}
		if (shippedBy != null && !shippedBy.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.shippedBy like :SHIPBY ";
			map.put("SHIPBY", shippedBy + "%");
		}
		if (salesMan != null && !salesMan.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan.trim() + "%");
		}
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.currency = :CURRENCY ";
			map.put("CURRENCY", currency.trim());
		}

		if (fromDate != null && toDate != null) {
			hql = hql + " and sos.dateShipped between :FDATE and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql = hql + " and sos.salesOrderNumber = :SO";
			map.put("SO", salesOrderNumber.trim());
		}
		hql = hql + " order by sos.shipperNumber asc ";

		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Shipper item = (Shipper) iter.next();
				result.add(PVFactory.getInstance().getVO(item));
			}
		}
		return result;
	}

	/**
	 * Uses ShipperInfo and requires arInvoiceNumber to be the empty string. Unlike the Shipper
	 * variant, currency is a prefix match and each date end is applied as its own clause rather
	 * than through between.
	 */
	public List findShipperWithOutInvoice(final String customerId,
																				final String shippedBy,
																				final String salesMan,
																				final String currency,
																				final Date fromDate,
																				final Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ShipperInfo sos  where sos.status in ('OPEN','SHIPPED','Unbilled') " +
			" and sos.arInvoiceNumber = '' ";

		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (shippedBy != null && !shippedBy.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.shippedBy like :SHIPBY ";
			map.put("SHIPBY", shippedBy + "%");
		}
		if (salesMan != null && !salesMan.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan.trim() + "%");
		}
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.currency like :CURRENCY ";
			map.put("CURRENCY", currency.trim() + "%");
		}
		if (fromDate != null) {
			hql = hql + " and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql = hql + " and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		hql = hql + " order by sos.shipperNumber asc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				ShipperInfo item = (ShipperInfo) iter.next();
				result.add(PVFactory.getInstance().getVO(item));
			}
		}
		return result;
	}

	/**
	 * Count partner of findShipperWithOutInvoice; its clauses must match the finder's.
	 */
	public int getShipperWithOutInvoiceCount(final String customerId,
																					 final String shippedBy,
																					 final String salesMan,
																					 final String currency,
																					 final Date fromDate,
																					 final Date toDate) throws DBAccessException {
		String hql = "select count(*) from ShipperInfo sos  where sos.status in ('OPEN','SHIPPED','Unbilled') " +
			" and sos.arInvoiceNumber = '' ";

		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (shippedBy != null && !shippedBy.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.shippedBy like :SHIPBY ";
			map.put("SHIPBY", shippedBy + "%");
		}
		if (salesMan != null && !salesMan.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan.trim() + "%");
		}
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.currency like :CURRENCY ";
			map.put("CURRENCY", currency.trim() + "%");
		}

		if (fromDate != null) {
			hql = hql + " and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql = hql + " and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount(hql, map);
	}

	/**
	 * Sums arTotal per currency for OPEN and SHIPPED shippers whose arInvoiceNumber is empty;
	 * Unbilled shippers are not included. Each total is keyed by the CurrencyVO that
	 * CompanySettingsDao returns for its currency id.
	 */
	public Map<CurrencyVO, BigDecimal> getShipperWithOutArTotals(final String customerId,
																															 final String shippedBy,
																															 final String salesMan,
																															 final String currency,
																															 final Date fromDate,
																															 final Date toDate) throws DBAccessException {
		String hql = "select sos.currency, sum(sos.arTotal) from ShipperInfo sos ";
		hql += " where sos.status in ('OPEN','SHIPPED')  and sos.arInvoiceNumber = '' ";
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (shippedBy != null && !shippedBy.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.shippedBy like :SHIPPEDBY ";
			map.put("SHIPPEDBY", shippedBy + "%");
		}
		if (salesMan != null && !salesMan.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan + "%");
		}
		if (currency != null && !currency.trim().equalsIgnoreCase("")) {
			hql = hql + " and sos.currency like :CURRENCY ";
			map.put("CURRENCY", currency + "%");
		}
		if (fromDate != null && toDate != null) {
			hql = hql + " and sos.dateShipped between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and sos.dateShipped  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and sos.dateShipped  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		hql = hql + " group by sos.currency ";
		List list = query(hql, map);
		HashMap<CurrencyVO, BigDecimal> result = new HashMap<CurrencyVO, BigDecimal>();
		if (list != null && !list.isEmpty()) {
			CompanySettingsDao companyDao = new CompanySettingsDao(getBB2Account());
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String currencyID = (String) item[0];
				// One getCurrencyByPk lookup is made per returned currency row.
				CurrencyVO currencyVO = companyDao.getCurrencyByPk(currencyID);
				BigDecimal total = (BigDecimal) item[1];
				result.put(currencyVO, total);
			}
		}
		return result;
	}

	/**
	 * Loads one invoice's items with native SQL, left joining the part table ps on part number and
	 * type so the HS code comes along even when no part row exists. It then attaches each item's
	 * manufacturer rows through one further HQL query per item.
	 */
	public List<AccountsReceivableItemVOResult> findAccountsReceivableItemVOResultbyInvoiceNumber(String invoiceNumber) throws DBAccessException {
		String sql = "select ari.ar, ari.si, ari.pn, ari.pa, ari.rv, ari.description, ari.country_origin, " +
			"ari.qty, ari.qty_ship, ari.list_price, ari.discount, ari.ar_net, ari.ar_margin, ari.ar_margin_pct, " +
			"ps.hs_code, ari.comments, ari.notes, ari.serial,ari.status from ari ari LEFT JOIN ps ps on ari.pn = ps.pn and ari.pa = ps.pa " +
			"where ar =:INVOICENUMBER";

		HashMap map = new HashMap();
		map.put("INVOICENUMBER", invoiceNumber);
		// Positions in each Object[] follow the select list: key fields, part fields, quantities
		// and prices, margin, HS code, comments, notes, serial, status.
		List list = queryWithSqlWithOutOrderBy(sql, map);
		List<AccountsReceivableItemVOResult> results = new ArrayList<AccountsReceivableItemVOResult>();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Object[] object = (Object[]) iterator.next();
			String arNumber = (String) object[0];
			String si = (String) object[1];
			String partNumber = (String) object[2];
			String partType = (String) object[3];
			String revision = (String) object[4];
			String description = (String) object[5];
			String countryOrigin = (String) object[6];
			BigDecimal qtyOrdered = (BigDecimal) object[7];
			BigDecimal qtyShipped = (BigDecimal) object[8];
			BigDecimal listPrice = (BigDecimal) object[9];
			BigDecimal discount = (BigDecimal) object[10];
			BigDecimal arNet = (BigDecimal) object[11];
			BigDecimal margin = (BigDecimal) object[12];
			BigDecimal marginPercent = (BigDecimal) object[13];
			String hsCode = (String) object[14];
			String comments = (String) object[15];
			String privateNotes = (String) object[16];
			String serial = (String) object[17];
			String status = (String) object[18];
			AccountsReceivableItemVOResult item = new AccountsReceivableItemVOResult();
			item.setPk(new AccountsReceivableItemPK(arNumber, si));
			item.setPartNumber(partNumber);
			item.setPartType(partType);
			item.setArNet(arNet);
			item.setMargin(margin);
			item.setMarginPercent(marginPercent);
			item.setCountryOrigin(countryOrigin);
			item.setDescription(description);
			item.setDiscount(discount);
			item.setHsCode(hsCode);
			item.setListPrice(listPrice);
			item.setQtyOrdered(qtyOrdered);
			item.setQtyShipped(qtyShipped);
			item.setRevision(revision);
			item.setInvoiceComments(comments);
			item.setInvoicePrivateNotes(privateNotes);
			item.setSerial(serial);
			item.setStatus(status);

			// The same map is reused: INVOICENUMBER is overwritten with the row's invoice number
			// and SHIPPERITEMNUMBER is added, which is safe because the SQL query has already run.
			// An invoice with n items issues n + 1 queries.
			String hql = "from AccountsReceivableItemManufacturer where pk.invoiceNumber =:INVOICENUMBER and pk.salesOrderItemNumber =:SHIPPERITEMNUMBER";
			map.put("INVOICENUMBER", arNumber);
			map.put("SHIPPERITEMNUMBER", si);
			List<AccountsReceivableItemManufacturerVO> accountsReceivableItemManufacturer = PVFactory.getInstance().getVOList(query(hql, map));
			if (accountsReceivableItemManufacturer != null && !accountsReceivableItemManufacturer.isEmpty()) {
				for (AccountsReceivableItemManufacturerVO manufacturerVO : accountsReceivableItemManufacturer) {
					item.getAccountsReceivableItemManufacturer().add(manufacturerVO);
				}
			}
			results.add(item);
		}
		return results;
	}

	/**
	 * Keeps prefix matching on both part number and customer id and delegates.
	 */
	public int getInvoiceByDateCount(final String partNumberLike, final String partType, final String partFrom,
																				final String customerId, final String[] includeCustomerId,
																				final String[] excludeCustomerId,
																				final String invoiceBy, final String status,
																				final String dateType,
																				final String accountNumber, final String companyUnitId,
																				final boolean isCludeCmNumber,
																				final Date fromDate, final Date toDate,
																				final BigDecimal lessThanMargin,
																				final BigDecimal highThanMargin) throws DBAccessException {
		return this.getInvoiceByDateCount(partNumberLike, true, partType, partFrom, customerId, true, includeCustomerId,
																			excludeCustomerId, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate,
																			toDate,
																			lessThanMargin, highThanMargin);
	}

	/**
	 * Adds no product code and no bill-and-hold filter, and passes an empty moreParameters map.
	 */
	public int getInvoiceByDateCount(final String partNumberLike, final boolean pnlike, final String partType, final String partFrom,
																	 final String customerId, final boolean customerLike, final String[] includeCustomerId,
																	 final String[] excludeCustomerId, final String invoiceBy,
																	 final String status, final String dateType, final String accountNumber, final String companyUnitId, final boolean isCludeCmNumber, final Date fromDate,
																	 final Date toDate, final BigDecimal lessThanMargin, final BigDecimal highThanMargin) throws DBAccessException {
		return this.getInvoiceByDateCount(partNumberLike, pnlike, partType, partFrom, "",
																			customerId, customerLike, includeCustomerId, excludeCustomerId, invoiceBy, status, dateType,
																			accountNumber, companyUnitId, isCludeCmNumber, fromDate,
																			toDate, lessThanMargin, highThanMargin, false, new HashMap());
	}



    
    /**
     * Counts invoice item rows (each invoice joined to its items) that match the same filters
     * findInvoiceByDate applies, so the two must be kept in step.
     */
    public int getInvoiceByDateCount(String partNumberLike, boolean pnlike, String partType, String partFrom, String productCode, String customerId, boolean customerLike,String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold,Map moreParameters) throws DBAccessException
    {
        // dateType DUEDATE selects paydate and DATEPAID selects datePaid; anything else, including
        // null, keeps the invoice date. The comparison trims and ignores case.
        String dateColumn = "ar.dateInvoiced";
        if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")){
            dateColumn = "ar.paydate";
        }
        else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")){
            dateColumn = "ar.datePaid";
        }
        String hql = "select count(*) ";
        hql = hql + " from AccountsReceivable ar , AccountsReceivableItem ari ";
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
        
        // Part source is filtered only for the exact values TOOL ROOM and INVENTORY
        // (case-insensitive); any other value, including null, leaves every source in.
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
        // The product code is looked up for each item from Part by number and type through a
        // correlated subquery and then prefix matched.
        if (BB2Util.isNotEmptyString(productCode))
        {
            hql =  hql + " and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = ari.partNumber and ps.pk.partType = ari.partType) like :PRODUCTCODE ";
            map.put("PRODUCTCODE", productCode + "%");
        }
        
        CompanySettingsDao cos = new CompanySettingsDao(this.getBB2Account());
        CompanyVO co = cos.getCompanySettings();
        String arPrefix = co.getArPrefix();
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
        String country="";
        String state ="";
        String territory="";
        String salesMan = "";
        // moreParameters may carry the keys country, state, territory and salesMan; a missing key
        // yields null.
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
        // Without a specific status, every item except CANCELLED ones is counted.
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
              
        // With both margin bounds the filter keeps items outside the band: lessThanMargin 10 and
        // highThanMargin 40 match margins of 10 or below or 40 or above, not those in between.
        // With one bound, only that side applies.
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
        // Bill-and-hold restricts the result to invoices whose billAndHold value is not the empty
        // string.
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
     * Keeps prefix matching on both part number and customer id and delegates.
     */
    @SuppressWarnings("unchecked")
    public List findInvoiceByDate(String partNumberLike,String partType, String partFrom, String customerId,String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,String dateType,String accountNumber,String companyUnitId, boolean isCludeCmNumber,
                                  Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin,Map moreParameters, int firstIndex, int maxLength) throws DBAccessException {
        return findInvoiceByDate(partNumberLike,true,partType,partFrom,customerId,true,includeCustomerId,excludeCustomerId,invoiceBy,status,dateType,accountNumber,companyUnitId,isCludeCmNumber,fromDate,toDate,lessThanMargin,highThanMargin,moreParameters,firstIndex,maxLength);
    }
    /**
     * Adds an empty product code and bill-and-hold off, then delegates.
     */
    @SuppressWarnings("unchecked")
    public List findInvoiceByDate(String partNumberLike, boolean pnlike, String partType, String partFrom, String customerId, boolean customrLike,
                                  String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,String dateType,String accountNumber,String companyUnitId, boolean isCludeCmNumber,
                                  Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin,Map moreParameters, int firstIndex, int maxLength) throws DBAccessException {
        return findInvoiceByDate(partNumberLike,pnlike,partType,partFrom,"",customerId,customrLike,includeCustomerId,excludeCustomerId,invoiceBy,status,dateType,accountNumber,companyUnitId,isCludeCmNumber,fromDate,toDate,lessThanMargin,highThanMargin,false,moreParameters,firstIndex,maxLength);
    }
    /**
     * Item-level report rows for the same filters as the matching getInvoiceByDateCount. Aliases
     * fill InvoiceItemListResult, and productCode comes from the same correlated Part subquery
     * used as a filter.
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
        hql = hql + " ar.shipperNumber as shipperNumber, ar.currency as currency, (select distinct ps.productCode from Part as ps where ps.pk.partNumber = ari.partNumber and ps.pk.partType = ari.partType) as productCode ";
        hql = hql + " , ar.customerAddressInfo.state as customerTostate ";
        hql = hql + " ,ar.customerAddressInfo.country as customerToCountry ";
        hql = hql+ " ,ar.salesman as salesMan ";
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
     * Keeps prefix matching on part number and customer id and delegates.
     */
    @SuppressWarnings("unchecked")
    public List getInvoiceByDateTotal(String arNumber, String partNumberLike,String partType,Boolean isTool, String customerId, String[] includeCustomerId,String[] excludeCustomerId,String invoiceBy, String status,String dateType,String accountNumber,String companyUnitId,boolean isCludeCmNumber,
                                      Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin) throws DBAccessException {
        return getInvoiceByDateTotal(arNumber,partNumberLike,true,partType,isTool,customerId,true,includeCustomerId,excludeCustomerId,invoiceBy,status,dateType,accountNumber,companyUnitId,isCludeCmNumber,fromDate,toDate,lessThanMargin,highThanMargin);
    }
    
    /**
     * Adds an empty product code, bill-and-hold off and an empty moreParameters map.
     */
    @SuppressWarnings("unchecked")
    public List getInvoiceByDateTotal(String arNumber, String partNumberLike, boolean pnLike,String partType,Boolean isTool, String customerId, boolean customerLike,String[] includeCustomerId, String[] excludeCustomerId, String invoiceBy, String status,String dateType,String accountNumber,String companyUnitId,boolean isCludeCmNumber,
                                      Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin) throws DBAccessException {
        return getInvoiceByDateTotal(arNumber,partNumberLike,pnLike,partType,"",isTool,customerId,customerLike,includeCustomerId,excludeCustomerId,invoiceBy,status,dateType,accountNumber,companyUnitId,isCludeCmNumber,fromDate,toDate,lessThanMargin,highThanMargin,false,new HashMap());
    }


    /**
     * Per-currency sums of item money columns for the same filters as the item listing, with two
     * differences. The part source is always filtered (TOOL ROOM% when isTool is true, INVENTORY%
     * otherwise, including null), and arNumber adds an invoice prefix filter. Column 10 is arSub
     * minus arDisc, so 100 and 15 give 85.
     */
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
            // This clause has no leading space; the base string ends with a space, so the clause
            // must stay directly after it or gain a space.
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
            hql+=" and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = ari.partNumber and ps.pk.partType = ari.partType) like :PRODUCTCODE ";
            map.put("PRODUCTCODE", productCode+"%");
        }

        if(isTool != null && isTool.booleanValue()){
            hql+=" and ari.partFrom like 'TOOL ROOM%' ";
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

        // Same company AR prefix rule as in the count: when memos are excluded, only numbers with
        // the configured prefix remain.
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
            hql+=" and ar.billAndHold != '' ";
        }

        if(BB2Util.isNotEmptyString(salesMan)) {
            hql+= " and ar.salesman like :SALESMAN ";
            map.put("SALESMAN", salesMan+"%");
        }

        // Grouping by currency makes each result row one currency, read back by position below.
        hql+=" group by ar.currency ";

        List list = query(hql,map);
        List result = new ArrayList();

        if(list != null && list.isEmpty() == false){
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

                // Each sum is rounded half up to 2 places; for example 10.005 becomes 10.01.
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

    /**
     * Native SQL count of invoice items for tax-exemption checks. The part table ps is joined in
     * one of three ways. Tax Exempt Part inner-joins ps and later requires tax_exempt = 1. An
     * empty exemptType left-joins ps and keeps parts not flagged exempt (0 or null). Any other
     * type skips ps and filters the customer's tax_type instead.
     */
    public int getInvoiceByDateCountForPos(boolean isAR,
                                      String arNumber,String customerId,
                                      boolean isCludeCmNumber, Date fromDate, Date toDate,String exemptType,boolean onlyTaxZero,boolean usedForExempt,String shipToId
                                      )  throws DBAccessException{
        HashMap map = new HashMap();

        boolean exemptPart = exemptType != null && "Tax Exempt Part".equalsIgnoreCase(exemptType);

        String exemptSql = "select count(*) "+
                " from ar left join ari on ar.ar = ari.ar " +
                "left join ab as cusAddr on ar.id = cusAddr.id " +
                "left join ab as addr on ar.shipto = addr.id ";

        if(exemptPart){
            // Listing ps after the joins with a comma, plus the where condition, behaves as an
            // inner join, so items whose part is missing from ps drop out in this mode.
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
                // tax_type is compared with like but no wildcard is appended, so it matches
                // exactly unless the caller supplies one.
                sql+=" and cusAddr.tax_type like :TYPE ";
                map.put("TYPE",exemptType);
            }
        }

        //tax rate
        if(onlyTaxZero){
            // onlyTaxZero keeps only items whose tax rate is zero.
            sql+=" and ari.taxr = 0 ";
        }

        //shipTo id
        if(BB2Util.isNotEmptyString(shipToId)){
            // The ship-to id and the customer id below are exact matches against the native ar
            // columns.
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
            // Dates compare the native date_invoiced column as java.sql.Date values.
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

    /**
     * Native SQL listing of items for the same three exemption modes as
     * getInvoiceByDateCountForPos. Rows are ordered by invoice number, paged, and copied into
     * CheckInvoiceItemListResult by column position.
     */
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

        sql+=" order by ar.ar";

        // Passing null as the order argument leaves the order by already in the SQL to sort the
        // rows.
        List list = queryWithSqlWithOrderBy(sql,map,null,firstIndex,maxLength);

        ArrayList<CheckInvoiceItemListResult> result = new ArrayList();

        Iterator iter = list.iterator();
        while(iter.hasNext()){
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



	/**
	 * Per-currency sums for the same native exemption query, not paged (0 to Integer.MAX_VALUE),
	 * with each sum rounded half up to 2 places and column 10 holding arSub minus arDisc.
	 */
	public List findInvoiceByDateTotalForPos(boolean isAR,
			String arNumber, String customerId, boolean isCludeCmNumber,
			Date fromDate, Date toDate, String exemptType, boolean onlyTaxZero,
			boolean usedForExempt, String shipToId) throws DBAccessException {
		String selectSql = "select sum(ari.ar_sub), "
				+ " sum(ari.ar_ship), "
				+ " sum(ari.ar_open), "
				+ " sum(ari.ar_disc), "
				+ " sum(ari.ar_net), "
				+ " sum(ari.ar_tax), "
				+ " sum(ari.ar_total), "
				+ " sum(ari.paid), "
				+ " sum(ari.due), "
				+ " ar.currency, " 
				+ " sum(ari.ar_sub-ari.ar_disc) ";
		
		boolean exemptPart = exemptType != null
				&& "Tax Exempt Part".equalsIgnoreCase(exemptType);

		String exemptSql = selectSql
				+ " from ar left join ari on ar.ar = ari.ar "
				+ " left join ab as cusAddr on ar.id = cusAddr.id left join ab as addr on ar.shipto = addr.id ";
		if (exemptPart) {
			exemptSql += ", ps where ari.pn = ps.pn and ari.pa = ps.pa";
		} else if(BB2Util.isEmptyString(exemptType)) {
			exemptSql += " left join ps on ari.pn = ps.pn and ari.pa = ps.pa where (ps.tax_exempt = 0 or ps.tax_exempt is null) ";
		} else{
			exemptSql += " where 1 = 1 ";
		}
		
		String sql = "";
		
		HashMap map = new HashMap();
		sql = exemptSql;
		
		if(BB2Util.isNotEmptyString(arNumber)){
			sql += " and ar.ar like :AR ";
			map.put("AR", arNumber.trim() + "%");
		}
		
		if(BB2Util.isNotEmptyString(exemptType)){
			if("Tax Exempt Part".equalsIgnoreCase(exemptType)){
				sql += " and ps.tax_exempt = 1 ";
			}else{
				sql += " and cusAddr.tax_type like :TYPE ";
				map.put("TYPE", exemptType);
			}
		}
		
		if(onlyTaxZero){
			sql += " and ari.taxr = 0 ";
		}
		
		if(BB2Util.isNotEmptyString(shipToId)){
			sql += " and ar.shipto = :SHIPTOID ";
			map.put("SHIPTOID", shipToId);
		}
		
		if(BB2Util.isNotEmptyString(customerId)){
			sql += " and ar.id = :ID ";
			map.put("ID", customerId);
		}
			
		if((fromDate != null || fromDate != null) && toDate != null){
			sql += " and ar.date_invoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate != null && toDate == null){
			sql += " and ar.date_invoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			sql += " and ar.date_invoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		
		sql += " group by ar.currency ";
		
		List list = this.queryWithSqlWithOrderBy(sql, map, null, 0,
				Integer.MAX_VALUE);

		List result = new ArrayList();
		if (list == null || list.isEmpty()) {
			return result;
		} else {
			for (Iterator iter = list.iterator(); iter.hasNext();) {

				Object[] item = (Object[]) iter.next();

				BigDecimal unitTotal = (BigDecimal) item[0];
				BigDecimal totalShip = (BigDecimal) item[1];
				BigDecimal totalOpen = (BigDecimal) item[2];
				BigDecimal totalDisc = (BigDecimal) item[3];
				BigDecimal totalNet = (BigDecimal) item[4];
				BigDecimal totalTax = (BigDecimal) item[5];
				BigDecimal totalGrand = (BigDecimal) item[6];
				BigDecimal totalPaid = (BigDecimal) item[7];
				BigDecimal totalDue = (BigDecimal) item[8];
				String currency = (String) item[9];
				BigDecimal subNetTotal = (BigDecimal) item[10];
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();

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

			return result;
		}
	}

	/**
	 * HQL count with two modes. With usedForExempt, the invoice, its items, the customer address
	 * and optionally Part are filtered for exemptions. Otherwise invoices (isAR) link through
	 * their sales order's receipt number to a RunningAccountOrder, and credit memos through the
	 * RMA's receipt number. Only orders with Constant.PayableMethod.INVOICE count.
	 */
	public int getInvoiceByDateCount(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate,
			Date toDate, String exemptType, boolean onlyTaxZero,
			boolean usedForExempt, String shipToId) throws DBAccessException {
		boolean exemptPart = exemptType != null
				&& "Tax Exempt Part".equalsIgnoreCase(exemptType);

		String exemptHql = "select count(*) "
				+ " from AccountsReceivable ar left join ar.accountsReceivableItems as ari left join ar.customerAddressInfo as addr ";
		if (exemptPart) {
			exemptHql += ", Part ps where ari.partNumber = ps.pk.partNumber and ari.partType = ps.pk.partType";
		} else {
			exemptHql += " where 1 = 1 ";
		}

		String arHql = "select count(*) "
				+ " from AccountsReceivable ar , AccountsReceivableItem ari ,"
				+ "SalesOrder so, RunningAccountOrder rao "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = so.salesOrderNumber "
				+ " and so.receiptNumber != null  and so.receiptNumber != '' and so.receiptNumber = rao.runningAccountOrderNumber and rao.payableMethod = :METHOD";

		String cmHql = "select count(*) "
				+ " from AccountsReceivable ar , AccountsReceivableItem ari ,"
				+ "ReturnMaterialAuthorization rma, RunningAccountOrder rao "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = rma.rmaNumber "
				+ " and rma.receiptNumber != null  and rma.receiptNumber != '' and rma.receiptNumber = rao.runningAccountOrderNumber and rao.payableMethod = :METHOD";

		String hql = "";
		HashMap map = new HashMap();
		// METHOD is bound only for the AR and CM queries, because only they contain that
		// placeholder.
		if (usedForExempt) {
			hql = exemptHql;
		} else {
			hql = isAR ? arHql : cmHql;
			map.put("METHOD", Constant.PayableMethod.INVOICE);
		}

		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and ar.invoiceNumber like :AR ";
			map.put("AR", arNumber.trim() + "%");
		}

		// The exemption, zero-tax and ship-to filters apply only in exempt mode; the customer and
		// date filters apply in every mode.
		if (usedForExempt) {
			if (BB2Util.isNotEmptyString(exemptType)) {
				if ("Tax Exempt Part".equalsIgnoreCase(exemptType)) {
					hql += " and ps.taxExempt = 1 ";
				} else {
					hql += " and addr.taxType like :TYPE ";
					map.put("TYPE", exemptType);
				}
			}

			if (onlyTaxZero) {
				hql += " and ari.taxRate = 0 ";
			}

			if (BB2Util.isNotEmptyString(shipToId)) {
				hql += " and ar.shipTo = :SHIPTOID ";
				map.put("SHIPTOID", shipToId);
			}
		}

		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ar.customerId = :ID ";
			map.put("ID", customerId);
		}

		if ((fromDate != null || fromDate != null) && toDate != null) {
			hql += " and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		return this.getCount(hql, map);
	}

	/**
	 * Item rows for the same modes as the boolean getInvoiceByDateCount. The exempt query adds the
	 * invoice signature; the AR and CM queries add the running account order's electronic
	 * signature and its number at index 16.
	 */
	public List findInvoiceByDate(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate,
			Date toDate, String exemptType, boolean onlyTaxZero,
			boolean usedForExempt, String shipToId, int firstIndex,
			int maxLength) throws DBAccessException {

		String selectHql = "select ar.dateInvoiced as dateInvoiced, "
				+ " ar.invoiceNumber as invoiceNumber, "
				+ " ari.pk.invoiceItemNumber as invoiceItemNumber, "
				+ " ari.partNumber as partNumber, "
				+ " ari.partType as partType, "
				+ " ari.partFrom as partFrom, "
				+ " ari.description as description, "
				+ " ari.qtyOrdered as qtyOrdered, "
				+ " ari.qtyShipped as qtyShipped, "
				+ " ari.listPrice as unitPrice, "
				+ " ari.taxRate as taxRate, "
				+ " ari.discount as dicount, "
				+ " ari.arNet as extPrice, "
				+ " ar.customerId as customerId, "
				+ " ar.shipTo as shipToId ";

		boolean exemptPart = exemptType != null
				&& "Tax Exempt Part".equalsIgnoreCase(exemptType);

		String exemptHql = selectHql
				+ " ,ar.signature as signature from AccountsReceivable ar left join ar.accountsReceivableItems as ari left join ar.customerAddressInfo as addr ";
		if (exemptPart) {
			exemptHql += ", Part ps where ari.partNumber = ps.pk.partNumber and ari.partType = ps.pk.partType";
		} else {
			exemptHql += " where 1 = 1 ";
		}

		String arHql = selectHql
				+ ",rao.elecSignature as signature, rao.runningAccountOrderNumber as raoNumber"
				+ " from AccountsReceivableItem ari "
				+ ",AccountsReceivable ar left join ar.shipToAddressInfo "
				+ ",SalesOrder so "
				+ ",RunningAccountOrder rao "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = so.salesOrderNumber "
				+ " and so.receiptNumber = rao.runningAccountOrderNumber and so.receiptNumber != null and so.receiptNumber != '' "
				+ " and rao.payableMethod = :METHOD";

		String cmHql = selectHql
				+ ",rao.elecSignature as signature, rao.runningAccountOrderNumber as raoNumber"
				+ " from AccountsReceivableItem ari "
				+ ",AccountsReceivable ar left join ar.shipToAddressInfo "
				+ ",ReturnMaterialAuthorization rma "
				+ ",RunningAccountOrder rao "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = rma.rmaNumber "
				+ " and rma.receiptNumber = rao.runningAccountOrderNumber and rma.receiptNumber != null and rma.receiptNumber != '' "
				+ " and rao.payableMethod = :METHOD";

		String hql = "";
		HashMap map = new HashMap();
		if (usedForExempt) {
			hql = exemptHql;
		} else {
			hql = isAR ? arHql : cmHql;
			map.put("METHOD", Constant.PayableMethod.INVOICE);
		}

		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and ar.invoiceNumber like :AR ";
			map.put("AR", arNumber.trim() + "%");
		}

		if (usedForExempt) {
			if (BB2Util.isNotEmptyString(exemptType)) {
				if ("Tax Exempt Part".equalsIgnoreCase(exemptType)) {
					hql += " and ps.taxExempt = 1 ";
				} else {
					hql += " and addr.taxType like :TYPE ";
					map.put("TYPE", exemptType);
				}
			}

			if (onlyTaxZero) {
				hql += " and ari.taxRate = 0 ";
			}

			if (BB2Util.isNotEmptyString(shipToId)) {
				hql += " and ar.shipTo = :SHIPTOID ";
				map.put("SHIPTOID", shipToId);
			}
		}

		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ar.customerId = :ID ";
			map.put("ID", customerId);
		}

		if ((fromDate != null || fromDate != null) && toDate != null) {
			hql += " and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}

		hql += " order by ar.invoiceNumber";

		// Rows are paged by the caller's first index and length; the order by on invoice number
		// keeps pages stable.
		List list = this.query(hql, map, firstIndex, maxLength);

		ArrayList<CheckInvoiceItemListResult> result = new ArrayList<>();

		for (Iterator iter = list.iterator(); iter.hasNext();) {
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

			// A signature blob is decoded to an ImageIcon by BlobParser and stored as bytes; a
			// null signature leaves the field unset.
			if (obj[15] != null) {
				ImageIcon signature = (ImageIcon) BlobParser.readBlob((Blob)obj[15], ImageIcon.class);
				item.setSignature(BB2Util.getByteArrayFromImageIcon(signature));
			}
			
			// only the AR/CM queries select the running account order number
			if(!usedForExempt){
				item.setRaoNumber((String)obj[16]);
			}

			result.add(item);
		}
		return result;
	}

	/**
	 * Per-currency sums for the same modes as the boolean count, with each sum rounded half up to
	 * 2 places.
	 */
	public List getInvoiceByDateTotal(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate,
			Date toDate, String exemptType, boolean onlyTaxZero,
			boolean usedForExempt, String shipToId) throws DBAccessException {
		String selectHql = "select sum(ari.arSub), "
				+ " sum(ari.arShip), "
				+ " sum(ari.arOpen), "
				+ " sum(ari.arDisc), "
				+ " sum(ari.arNet), "
				+ " sum(ari.arTax), "
				+ " sum(ari.arTotal), "
				+ " sum(ari.paid), "
				+ " sum(ari.due), "
				+ " ar.currency, " 
				+ " sum(ari.arSub-ari.arDisc) ";

		boolean exemptPart = exemptType != null
				&& "Tax Exempt Part".equalsIgnoreCase(exemptType);

		String exemptHql = selectHql
				+ " from AccountsReceivable ar left join ar.accountsReceivableItems as ari left join ar.customerAddressInfo as addr ";
		if (exemptPart) {
			exemptHql += ", Part ps where ari.partNumber = ps.pk.partNumber and ari.partType = ps.pk.partType";
		} else {
			exemptHql += " where 1 = 1 ";
		}

		String arHql = selectHql
				+ " from AccountsReceivable ar , AccountsReceivableItem ari ,"
				+ "SalesOrder so ,RunningAccountOrder rao"
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = so.salesOrderNumber "
				+ " and so.receiptNumber != null and so.receiptNumber != '' and so.receiptNumber = rao.runningAccountOrderNumber "
				+ " and rao.payableMethod = :METHOD ";
		String cmHql = selectHql
				+ " from AccountsReceivable ar , AccountsReceivableItem ari ,"
				+ "ReturnMaterialAuthorization rma ,RunningAccountOrder rao"
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber and ar.salesOrderNumber = rma.rmaNumber "
				+ " and rma.receiptNumber != null and rma.receiptNumber != '' and rma.receiptNumber = rao.runningAccountOrderNumber "
				+ " and rao.payableMethod = :METHOD ";

		String hql = "";
		HashMap map = new HashMap();
		if (usedForExempt) {
			hql = exemptHql;
		} else {
			hql = isAR ? arHql : cmHql;
			map.put("METHOD", Constant.PayableMethod.INVOICE);
		}

		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and ar.invoiceNumber like :AR ";
			map.put("AR", arNumber.trim() + "%");
		}

		if (usedForExempt) {
			if (BB2Util.isNotEmptyString(exemptType)) {
				if ("Tax Exempt Part".equalsIgnoreCase(exemptType)) {
					hql += " and ps.taxExempt = 1 ";
				} else {
					hql += " and addr.taxType like :TYPE ";
					map.put("TYPE", exemptType);
				}
			}

			if (onlyTaxZero) {
				hql += " and ari.taxRate = 0 ";
			}

			if (BB2Util.isNotEmptyString(shipToId)) {
				hql += " and ar.shipTo = :SHIPTOID ";
				map.put("SHIPTOID", shipToId);
			}
		}

		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ar.customerId = :ID ";
			map.put("ID", customerId);
		}

		if ((fromDate != null || fromDate != null) && toDate != null) {
			hql += " and ar.dateInvoiced between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and ar.dateInvoiced >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and ar.dateInvoiced <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		 
		hql += " group by ar.currency ";
		
		// The grouped query is not paged, so every currency row is returned.
		List list = this.query(hql, map);

		List result = new ArrayList();
		if (list == null || list.isEmpty()) {
			return result;
		} else {
			for (Iterator iter = list.iterator(); iter.hasNext();) {

				Object[] item = (Object[]) iter.next();

				BigDecimal unitTotal = (BigDecimal) item[0];
				BigDecimal totalShip = (BigDecimal) item[1];
				BigDecimal totalOpen = (BigDecimal) item[2];
				BigDecimal totalDisc = (BigDecimal) item[3];
				BigDecimal totalNet = (BigDecimal) item[4];
				BigDecimal totalTax = (BigDecimal) item[5];
				BigDecimal totalGrand = (BigDecimal) item[6];
				BigDecimal totalPaid = (BigDecimal) item[7];
				BigDecimal totalDue = (BigDecimal) item[8];
				String currency = (String) item[9];
				BigDecimal subNetTotal = (BigDecimal) item[10];
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();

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

			return result;
		}
	}

	/**
	 * Open invoice items of one part: delegates with a prefix match on the part number, status
	 * OPEN and every other filter off.
	 */
	public List findOpenInvoiceItemsByPartPK(PartPK pk, int firstIndex,
			int maxLength) throws DBAccessException {
		return findInvoiceByDate(pk.getPartNumber(), pk.getPartType(), null,
				null, null, null, null, "OPEN", null,
				null, null, false, null, null, null, null, new HashMap(),
				firstIndex, maxLength);
	}

	/**
	 * Counts with status OPEN and part source INVENTORY through the sixteen-argument overload.
	 */
	public int getOpenInvoiceItemsByPartPKCount(PartPK pk)
			throws DBAccessException {
		return getInvoiceByDateCount(pk.getPartNumber(), pk.getPartType(),
				"INVENTORY", null, null, null, null,
				"OPEN", null, null, null, false, null,
				null, null, null);
	}

	/**
	 * All items of one part, with no status filter, so every status except CANCELLED is listed.
	 */
	public List findInvoiceItemsByPartPK(PartPK pk, int firstIndex, int maxLength)
			throws DBAccessException {
		return findInvoiceByDate(pk.getPartNumber(), pk.getPartType(), null,
				null, null, null, null, null, null, null, null, false, null,
				null, null, null, new HashMap(), firstIndex, maxLength);
	}

	/**
	 * Counts with part source INVENTORY and no status filter.
	 */
	public int getInvoiceItemsByPartPKCount(PartPK pk)
			throws DBAccessException {
		return getInvoiceByDateCount(pk.getPartNumber(), pk.getPartType(),
				"INVENTORY", null, null, null, null, null, null, null, null,
				false, null, null, null, null);
	}

	/**
	 * Counts non-cancelled invoice items by a chosen date: the item's shipped date by default, the
	 * invoice date for INVOICEDATE, and paydate for DUEDATE. Date bounds are written into the HQL
	 * as quoted java.sql.Date strings in yyyy-mm-dd form instead of being bound as parameters.
	 */
	public int getSalesTaxByDateCount(String dateType, Date fromDate,
			Date toDate, String reportType, boolean isCM)
			throws DBAccessException {
		String dateString = "ari.dateShipped";
		if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("INVOICEDATE")) {
			dateString = "ar.dateInvoiced";
		} else if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("DUEDATE")) {
			dateString = "ar.paydate";
		}

		String hql = "select count(*) "
				+ " from "
				+ "AccountsReceivable ar , AccountsReceivableItem ari  "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber "
				+ "and ar.status != 'CANCELLED' ";

		if (fromDate != null && toDate != null) {
			hql = hql + " and " + dateString + " between '"
					+ new java.sql.Date(fromDate.getTime()) + "' "
					+ " and '" + new java.sql.Date(toDate.getTime()) + "' ";
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and " + dateString + " >= '"
					+ new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and " + dateString + " <= '"
					+ new java.sql.Date(toDate.getTime()) + "' ";
		}

		if (!isCM) {
			hql = hql + " and ar.invoiceNumber like 'I%'";
		}
		// For the taxable-sales report, only invoices whose taxTotal differs from the empty string
		// are kept.
		if (BB2Util.isNotEmptyString(reportType)
				&& Constant.SalesTaxReportType.TAXABLE_SALES
						.equalsIgnoreCase(reportType)) {
			hql = hql + " and ar.taxTotal !='' ";
		}

		return getCount(hql, null);
	}

	/**
	 * Lists items with their money columns; subNetTotal is arSub minus arDisc, so 100 and 15 give
	 * 85. Filters match getSalesTaxByDateCount. Results fill SalesTaxListResult by alias, with no
	 * parameter map because every value is inlined.
	 */
	public List findSalesTaxByDate(String dateType, Date fromDate, Date toDate,
			String orderBy, String reportType, boolean isCM, int firstIndex,
			int maxLength) throws DBAccessException {
		String dateString = "ari.dateShipped";
		if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("INVOICEDATE")) {
			dateString = "ar.dateInvoiced";
		} else if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("DUEDATE")) {
			dateString = "ar.paydate";
		}

		String hql = "select ar.invoiceNumber as invoiceNumber, "
				+ " ar.salesOrderNumber as salesOrderNumber, "
				+ " ari.pk.invoiceItemNumber as invoiceItemNumber, "
				+ " ari.dateShipped as dateShiped, "
				+ " ar.dateInvoiced as dateInvoiced,"
				+ "ar.paydate as payDate, "
				+ "ari.partNumber as partNumber, "
				+ " ari.partType as partType, "
				+ " ari.partFrom as partFrom, "
				+ " ari.description as description, "
				+ " ar.customerId as customerId, "
				+ " ari.qtyShipped as qtyShiped, "
				+ " ari.arSub as subTotal, "
				+ " ari.arDisc as discountTotal, "
				+ " ari.arTax as tax, "
				+ " ari.arTotal as grandTotal, "
				+ " ari.paid as amountPaid, "
				+ " (ari.arSub-ari.arDisc) as subNetTotal "
				+ " from "
				+ "AccountsReceivable ar , AccountsReceivableItem ari   "
				+ "where  ar.invoiceNumber = ari.pk.invoiceNumber "
				+ " and ar.status != 'CANCELLED' ";

		if (fromDate != null && toDate != null) {
			hql = hql + " and " + dateString + " between '"
					+ new java.sql.Date(fromDate.getTime()) + "' "
					+ " and '" + new java.sql.Date(toDate.getTime()) + "' ";

		} else if (fromDate != null && toDate == null) {
			hql = hql + " and " + dateString + " >= '"
					+ new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and " + dateString + " <= '"
					+ new java.sql.Date(toDate.getTime()) + "' ";
		}
		if (!isCM) {
			hql = hql + " and ar.invoiceNumber like 'I%'";
		}
		if (BB2Util.isNotEmptyString(reportType)
				&& Constant.SalesTaxReportType.TAXABLE_SALES
						.equalsIgnoreCase(reportType)) {
			hql = hql + " and ar.taxTotal !='' ";
		}
		// orderBy accepts DATE SHPPED, INVOICE, SO, PART and CUSTOMER, compared
		// case-insensitively; any other value leaves the rows unsorted.
		if (orderBy != null && !orderBy.trim().equals("")) {
			if (orderBy.equalsIgnoreCase("DATE SHPPED")) {
				hql = hql + " order by ari.dateShipped asc ";
			}
			if (orderBy.equalsIgnoreCase("INVOICE")) {
				hql = hql + " order by ar.invoiceNumber, ari.pk.invoiceItemNumber asc ";
			}
			if (orderBy.equalsIgnoreCase("SO")) {
				hql = hql + " order by ar.salesOrderNumber asc ";
			}
			if (orderBy.equalsIgnoreCase("PART")) {
				hql = hql + " order by ari.partNumber, ar.customerId asc ";
			}
			if (orderBy.equalsIgnoreCase("CUSTOMER")) {
				hql = hql + " order by ar.customerId, ar.paydate asc ";
			}
		}
		return findByHqlTransformer(hql, SalesTaxListResult.class, firstIndex,
				maxLength);
	}

	/**
	 * Per-currency sales-tax totals where grandTotal adds the invoice freightTotal to each item's
	 * arTotal. When more than one currency comes back, a row in the company's local currency is
	 * appended, built with the same filters and each amount divided by the invoice exchange rate.
	 * Example: items of 100 at exchange 1 and 200 at exchange 0.8 give a local unitTotal of 100 +
	 * 250 = 350.
	 */
	public List findSalesTaxTotalMoneyByDate(String dateType, Date fromDate,
			Date toDate, String reportType, boolean isCM)
			throws DBAccessException {
		String dateString = "ari.dateShipped";
		if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("INVOICEDATE")) {
			dateString = "ar.dateInvoiced";
		} else if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("DUEDATE")) {
			dateString = "ar.paydate";
		}
		String hql = "select sum(ari.arSub) as unitTotal, "
				+ " sum(ari.arShip) as shipTotal, "
				+ " sum(ari.arOpen) as openTotal, "
				+ " sum(ari.arDisc) as discountTotal, "
				+ " sum(ari.arNet) as totalNet, "
				+ " sum(ari.arTax) as totalTax, "
				+ " sum(ari.arTotal + ar.freightTotal) as grandTotal, "
				+ " sum(ari.paid) as totalPaid, "
				+ " sum(ari.due) as amountDue, "
				+ " ar.currency  as currency, "
				+ " sum(ari.arSub-ari.arDisc) as subNetTotal, "
				+ " sum(ar.freightTotal) as freightTotal "
				+ " from "
				+ "AccountsReceivable ar , AccountsReceivableItem ari  "
				+ " where ar.invoiceNumber = ari.pk.invoiceNumber "
				+ "and ar.status != 'CANCELLED' ";
		// for tax
		if (BB2Util.isNotEmptyString(reportType)
				&& Constant.SalesTaxReportType.TAXABLE_SALES
						.equalsIgnoreCase(reportType)) {
			hql = hql + " and ar.taxTotal !='' ";
		}

		// strFilter is built separately so the local-currency query below can reuse the same date,
		// invoice-type and taxable filters.
		String strFilter = "";
		if (fromDate != null && toDate != null) {
			strFilter = strFilter + " and " + dateString + " between '"
					+ new java.sql.Date(fromDate.getTime()) + "' "
					+ " and '" + new java.sql.Date(toDate.getTime()) + "' ";
		} else if (fromDate != null && toDate == null) {
			strFilter = strFilter + " and " + dateString + " >= '"
					+ new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate == null && toDate != null) {
			strFilter = strFilter + " and " + dateString + " <= '"
					+ new java.sql.Date(toDate.getTime()) + "' ";
		}
		if (!isCM) {
			strFilter = strFilter + " and ar.invoiceNumber like 'I%'";
		}
		if (BB2Util.isNotEmptyString(reportType)
				&& Constant.SalesTaxReportType.TAXABLE_SALES
						.equalsIgnoreCase(reportType)) {
			strFilter = strFilter + " and ar.taxTotal !='' ";
		}
		
		hql = hql + strFilter;

		hql = hql + " group by ar.currency ";
		List<AccountingTotalMoneyResult> list = findByHqlTransformer(hql, null,
				AccountingTotalMoneyResult.class);

		//add a local currency
		String localcurrency = new CompanySettingsDao(getBB2Account())
				.getLocalCurrency();
		String subhql = "select sum(ari.arSub/ar.exchange) as unitTotal, ";
		subhql += " sum(ari.arShip/ar.exchange) as shipTotal, ";
		subhql += " sum(ari.arOpen/ar.exchange) as openTotal, ";
		subhql += " sum(ari.arDisc/ar.exchange) as discountTotal, ";
		subhql += " sum(ari.arNet/ar.exchange) as totalNet, ";
		subhql += " sum(ari.arTax/ar.exchange) as totalTax, ";
		subhql += " sum((ari.arTotal + ar.freightTotal)/ar.exchange) as grandTotal, ";
		subhql += " sum(ari.paid/ar.exchange) as totalPaid, ";
		subhql += " sum(ari.due/ar.exchange) as amountDue, ";
		// The local currency code is written into the select as a quoted literal, so every
		// converted row reports that currency.
		subhql += " '" + localcurrency + "'  as currency, ";
		subhql += " sum((ari.arSub-ari.arDisc)/ar.exchange) as subNetTotal, ";
		subhql += " sum(ar.freightTotal/ar.exchange) as freightTotal ";
		subhql += " from AccountsReceivable ar , AccountsReceivableItem ari ";
		subhql += "  where ar.invoiceNumber = ari.pk.invoiceNumber and ar.status != '";
		subhql += "CANCELLED' " + strFilter;
		// The local row is added only when the main query returned more than one currency and the
		// converted query returns exactly one row; with a single currency no local row is added.
		if (list != null && list.size() > 1) {
			List<AccountingTotalMoneyResult> list1 = findByHqlTransformer(
					subhql, null, AccountingTotalMoneyResult.class);
			if (list1 != null && list1.size() == 1) {
				for (AccountingTotalMoneyResult res : list1) {
					list.add(res);
				}
			}
		}
		return list;
	}

	/**
	 * Sums amountDue over every AR row, with no status or type filter, and returns it through
	 * getCount.
	 */
	public int getTotalDue() throws DBAccessException {

		String hql = "select sum(ar.amountDue) from AccountsReceivable as ar";
		return getCount(hql, null);

	}

	/**
	 * Dues on invoices dated within the last 30 days: getDateDueCount(30, 0) bounds the invoice
	 * date between today − 30 days and today.
	 */
	public int getDate30Due() throws DBAccessException {
		return getDateDueCount(30, 0);
	}

	/**
	 * Invoices dated 30 to 60 days ago: the upper bound is today − 30 and the lower bound today −
	 * 60, both inclusive.
	 */
	public int getDate60Due() throws DBAccessException {
		return getDateDueCount(60, 30);
	}

	/**
	 * Invoices dated 60 to 90 days ago: the upper bound is today − 60 and the lower bound today −
	 * 90.
	 */
	public int getDate90Due() throws DBAccessException {
		return getDateDueCount(90, 60);
	}

	/**
	 * find ARs by addressId and status
	 * 
	 * @param addressId
	 * @param status
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findARsByAddressIdAndStatus(String addressId, String status,
			int firstIndex, int maxLength) throws DBAccessException {

		// Invoices of one exact customer whose status starts with the given text. Adding the char
		// % to status gives a pattern such as OPEN%.
		String hql = "from AccountsReceivableInfo as ar "
				+ " where ar.invoiceNumber like 'I%' and "
				+ "ar.customerId = :ID and ar.status like :STATUS order by ar.invoiceNumber asc";
		HashMap map = new HashMap();
		map.put("ID", addressId);
		map.put("STATUS", status + '%');
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Count partner of findARsByAddressIdAndStatus with the same filters.
	 */
	public int getARsByAddressIdAndStatus(String addressId, String status)
			throws DBAccessException {

		String hql = "select count(*) from AccountsReceivableInfo as ar "
				+ " where ar.invoiceNumber like 'I%' and "
				+ "ar.customerId = :ID and ar.status like :STATUS order by ar.invoiceNumber asc";
		HashMap map = new HashMap();
		map.put("ID", addressId);
		map.put("STATUS", status + '%');
		return getCount(hql, map);
	}

	/**
	 * Invoices dated 90 or more days ago: to = 90 sets the upper bound to today − 90, and from =
	 * −1 skips the lower bound because only positive values add one.
	 */
	public int getDate90_Due() throws DBAccessException {
		return getDateDueCount(-1, 90);
	}

	/**
	 * from and to are day offsets back from today; a to below 1 means today. Bounds are inlined as
	 * quoted dates and are both inclusive. Only invoice-type (I) rows count, and the sum of
	 * amountDue is returned through getCount.
	 */
	private int getDateDueCount(int from, int to) throws DBAccessException {
		java.sql.Date toDate;
		if (to < 1) {
			toDate = new java.sql.Date(System.currentTimeMillis());
		} else {
			toDate = getAheadDate(to);
		}

		String hql = "select sum(ar.amountDue) from AccountsReceivable as ar "
				+ " where ar.invoiceNumber like 'I%'"
				+ " and "
				+ " ar.dateInvoiced<='" + toDate + "'";

		if (from > 0) {
			hql = hql + " and ar.dateInvoiced>='" + getAheadDate(from) + "'";
		}
		return getCount(hql, null);
	}

	/**
	 * Returns the current moment shifted back by the given number of days as a java.sql.Date; 30
	 * gives the same time of day 30 days earlier.
	 */
	private java.sql.Date getAheadDate(int before) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -before);
		return new java.sql.Date(c.getTimeInMillis());
	}

	/**
	 * find AR items by invoice number
	 * 
	 * @param invoiceNumber
	 * @return
	 * @throws DBAccessException
	 */
	public List findARItemsByInvoiceNumber(String invoiceNumber)
			throws DBAccessException {
		// Items of one invoice; the like I% guard means a credit-memo number returns nothing.
		String hql = "from AccountsReceivableItem as item "
				+ " where item.pk.invoiceNumber like 'I%' and "
				+ "item.pk.invoiceNumber=:INVOICE";
		HashMap map = new HashMap();
		map.put("INVOICE", invoiceNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));

	}

	/**
	 * Count partner of findARItemsByInvoiceNumber with the same filters.
	 */
	public int getARItemsCountByInvoiceNumber(String invoiceNumber)
			throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableItem as item "
				+ " where item.pk.invoiceNumber like 'I%' and "
				+ "item.pk.invoiceNumber=:INVOICE";
		HashMap map = new HashMap();
		map.put("INVOICE", invoiceNumber);
		return getCount(hql, map);
	}

	

	
	/**
	 * True when any item with that part number, type and source has a status that does not start
	 * with CLOSED or CANCELLED.
	 */
	public boolean isARIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
 
		String hql = "select count(*) from AccountsReceivableItem item "
			+ "where item.partNumber = :PN and item.partType = :PA "
			+ "and item.partFrom = :PARTFROM "
			+ "and item.status not like 'CLOSED%' "
			+ "and item.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql, map);
 
	}


	/**
	 * find AR items by part number
	 * 
	 * @param partNumber
	 * @return
	 * @throws DBAccessException
	 */
	public List findARItemsByPartNumber(String partNumber)
			throws DBAccessException {
		// Items of an exact part number across all invoices (not credit memos), not paged.
		String hql = "from AccountsReceivableItem as item "
				+ " where item.pk.invoiceNumber like 'I%' and "
				+ " item.partNumber=:PN";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * Count partner of findARItemsByPartNumber.
	 */
	public int getARItemsCountByPartNumber(String partNumber)
			throws DBAccessException {
		String hql = "select count(*) from AccountsReceivableItem as item "
				+ " where item.pk.invoiceNumber like 'I%' and "
				+ " item.partNumber=:PN";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		return getCount(hql, map);
	}

	/**
	 * find AR item by PK
	 * 
	 * @param arItemPK
	 * @return
	 * @throws DBAccessException
	 */
	public AccountsReceivableItemVO findARItemsByPk(
			AccountsReceivableItemPK arItemPK) throws DBAccessException {
		// Looks up one item by its composite key of invoice number and item number and returns its
		// VO.
		return (AccountsReceivableItemVO) findByPk(
				AccountsReceivableItem.class, arItemPK);
	}

	/**
	 * find ars items
	 * 
	 * @param isDateInvoice
	 * @param fromDate
	 * @param toDate
	 * @param customerId
	 * @param status
	 * @param pn
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findARItemsBy(boolean isDateInvoice, Date fromDate,
			Date toDate, String customerId, String status, String pn,
			int firstIndex, int maxLength) throws DBAccessException {
		// The HQL text and its parameter map come from getHqlString and getHqlParams, which test
		// the same three filters the same way, so each named placeholder gets a value.
		final String hql = "select item,ar "
				+ getHqlString(isDateInvoice, fromDate, toDate, customerId,
						status, pn);
		final HashMap params = getHqlParams(customerId, status, pn);
		Object obj = execute(new HibernateInvoker() {

			@Override
			public Object invoke(Session session) throws HibernateException {
				// setProperties binds the map entries by name, and paging uses the caller's first
				// index and length.
				List list = session.createQuery(hql).setProperties(params)
						.setFirstResult(firstIndex)
						.setMaxResults(maxLength).list();

				List result = new ArrayList();
				if (list == null || list.size() == 0) {
					return result;
				}
				Object[] objs;
				AccountsReceivableItem item;
				AccountsReceivableInfo ar;
				Iterator it = list.iterator();
				while (it.hasNext()) {
					objs = (Object[]) it.next();
					item = (AccountsReceivableItem) objs[0];
					ar = (AccountsReceivableInfo) objs[1];
				}
				return result;
			}

		});

		return (List) obj;
	}

	/**
	 * Count partner built from the same HQL tail and parameters as findARItemsBy.
	 */
	public int getARItemsCount(boolean isDateInvoice, Date fromDate,
			Date toDate, String customerId, String status, String pn)
			throws DBAccessException {
		String hql = "select count(*) "
				+ getHqlString(isDateInvoice, fromDate, toDate, customerId,
						status, pn);
		return getCount(hql, getHqlParams(customerId, status, pn));
	}

	/**
	 * customerId and pn are wrapped as %text% for a substring match, and status is bound exactly.
	 * The emptiness tests mirror getHqlString's, so placeholders and parameters stay aligned.
	 */
	private HashMap getHqlParams(String customerId, String status, String pn) {
		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			map.put("CUSTOMERID", "%" + customerId + "%");
		}
		if (pn != null && !pn.trim().equals("")) {
			map.put("PN", "%" + pn + "%");
		}
		if (status != null && !status.trim().equals("")) {
			map.put("STATUS", status);
		}
		return map;
	}

	/**
	 * hql string
	 * 
	 * @param isDateInvoice
	 * @param fromDate
	 * @param toDate
	 * @param customerId
	 * @param status
	 * @param pn
	 * @return
	 */
	private String getHqlString(boolean isDateInvoice, Date fromDate,
			Date toDate, String customerId, String status, String pn) {
		String hql = "from AccountsReceivableItem as item, "
				+ " AccountsReceivableInfo as ar "
				+ " where item.pk.invoiceNumber like 'I%' "
				+ "and item.pk.invoiceNumber=ar.invoiceNumber";

		HashMap map = new HashMap();
		// filter values are supplied as named parameters
		if (customerId != null && !customerId.trim().equals("")) {
			hql = hql + " and ar.customerId like :CUSTOMERID";
		}
		if (pn != null && !pn.trim().equals("")) {
			hql = hql + " and item.partNumber" + " like :PN";
		}
		if (status != null && !status.trim().equals("")) {
			hql = hql + " and item.status = :STATUS";
		}

		// isDateInvoice chooses the item's dateInvoiced or the invoice paydate for the date
		// window, with both dates written into the string as quoted text.
		if (isDateInvoice) {
			hql = hql + " and item.dateInvoiced >='" + fromDate
					+ "' and item.dateInvoiced <='" + toDate + "'";
		} else {
			hql = hql + " and ar.paydate >='" + fromDate
					+ "' and ar.paydate <='" + toDate + "'";
		}

		return hql;
	}

	/**
	 * True when an invoice-type (I) record with exactly this number exists.
	 */
	public boolean isInvoiceExist(String invoiceNumber) throws DBAccessException{
		String hql = "select count(*) from AccountsReceivable ar "
					+ " where ar.invoiceNumber like 'I%' and ar.invoiceNumber = :INVOICE";
			HashMap map = new HashMap();
			map.put("INVOICE", invoiceNumber);
			return isExist(hql, map);
	}
	
	/**
	 * Same check for credit memos (CM prefix) with exactly this number.
	 */
	public boolean isCreditMemoExist(String invoiceNumber) throws DBAccessException{
		String hql = "select count(*) from AccountsReceivable ar "
				+ " where ar.invoiceNumber like 'CM%' and ar.invoiceNumber = :INVOICE";
		HashMap map = new HashMap();
		map.put("INVOICE", invoiceNumber);
		return isExist(hql, map);
	}
	
	/**
	 * Sums the net sales value of non-cancelled invoices and memos dated between from and to. For
	 * bill-and-hold invoices (a non-empty billAndHold) the ordered quantity replaces the shipped
	 * quantity, as the case expression selects. from and to must not be null, since their getTime
	 * is called directly.
	 */
	public BigDecimal getARAccount(Date from, Date to) throws DBAccessException{
		BigDecimal total = BigDecimal.ZERO;
		String hql = " select (case when ar.billAndHold = '' then ari.qtyShipped else ari.qtyOrdered end ), ari.listPrice, ari.discount, ar.exchange"
				+ " from AccountsReceivable ar, AccountsReceivableItem ari "
				+ "where ar.invoiceNumber = ari.pk.invoiceNumber and ar.dateInvoiced between :FDATE and :TDATE "
				+ "and ar.status <> 'CANCELLED'";
		HashMap map = new HashMap();
		map.put("FDATE", new java.sql.Date(from.getTime()));
		map.put("TDATE", new java.sql.Date(to.getTime()));
		List list = query(hql, map);
		if(list !=null && !list.isEmpty()){
			for(Iterator it = list.iterator();it.hasNext();){
				Object[] items = (Object[])it.next();
				BigDecimal ship = (BigDecimal)items[0];
				BigDecimal cost = (BigDecimal)items[1];
				BigDecimal discount = (BigDecimal)items[2];
				BigDecimal exchange = (BigDecimal)items[3];
				// Each row adds quantity × list price × (1 − discount/100) ÷ exchange, with the
				// discount taken as a percentage. Each divide keeps its dividend's scale, rounded
				// half up: discount/100 keeps the discount's (6 for the mapped column, so 20.000000
				// gives 0.200000), and the divide by exchange keeps the scale of the product. For
				// example 10 × 5 with discount 20 and exchange 1.25 gives 10 × 5 × 0.8 ÷ 1.25 = 32.
				// A null column or a zero exchange in any row makes the whole call throw.
				total = total.add(ship.multiply(cost).multiply(new BigDecimal(1).subtract(discount.divide(new BigDecimal(100),BigDecimal.ROUND_HALF_UP))).divide(exchange,BigDecimal.ROUND_HALF_UP));
			}
		}
		// Rounding to 2 places happens only once, on the final sum; the per-row divisions keep
		// their dividends' scales and are not rounded to 2 places on their own.
		return total.setScale(2,BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * find month AR sum for a fiscal year
	 * @return <String monthString, BigDecimal monthTotal>
	 * @throws DBAccessException 
	 */
	public Map<String, BigDecimal> findCurrentFiscalYearARByMonth() throws DBAccessException {
		// Walks the months of the current fiscal year in the order AccountGLDao.getYearMonths
		// returns them and computes getARAccount from each month's first to last day; the
		// LinkedHashMap keeps that order for the caller.
		FiscalYearSettings thisFiscalYear = new AccountFiscalYearSettingsDao(this.getBB2Account()).getCurrentFiscalYearSettingsPo();
		AccountGLDao glDao = new AccountGLDao(this.getBB2Account());
		Set<String> months = glDao.getYearMonths(thisFiscalYear.getStartDate(), thisFiscalYear.getEndDate());
		Map<String, BigDecimal> result = new LinkedHashMap<String, BigDecimal>();
		for (String month : months) {
			Date from = glDao.getMonthFirstDate(month);
			Date to = glDao.getMonthEndDate(month);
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
		// Same monthly walk as findCurrentFiscalYearARByMonth, using the gross-margin total for
		// each month instead of net sales.
		FiscalYearSettings thisFiscalYear = new AccountFiscalYearSettingsDao(this.getBB2Account()).getCurrentFiscalYearSettingsPo();
		AccountGLDao glDao = new AccountGLDao(this.getBB2Account());
		Set<String> months = glDao.getYearMonths(thisFiscalYear.getStartDate(), thisFiscalYear.getEndDate());
		Map<String, BigDecimal> result = new LinkedHashMap<String, BigDecimal>();
		for (String month : months) {
			Date from = glDao.getMonthFirstDate(month);
			Date to = glDao.getMonthEndDate(month);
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
		// Per item, the margin is (list × (1 − discount/100) ÷ exchange − avgCost) × shipped
		// quantity, with the discount fraction and the exchange quotient each rounded half up to 4
		// places. Example: 10 shipped at list 5, discount 20, exchange 1, avgCost 3 give 5 ×
		// 0.8000 = 4.0000, minus 3 is 1.0000, times 10 is 10. The total is rounded to 2 places.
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
				total = total.add(ship.multiply(cost.multiply(BigDecimal.ONE.subtract(discount.divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP))).divide(exchange, 4, BigDecimal.ROUND_HALF_UP).subtract(avgCost)));
			}
		}
		return total.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	/**
	 * find AR total paid. return total paid amount as BigDecimal
	 * @param arNumber
	 * @return BigDecimal total paid amount
	 * @throws DBAccessException
	 */
	public java.math.BigDecimal getTotalPaid(String arNumber ) throws DBAccessException {
		// Adds up ledger receipts for an invoice. A row whose invoiceNumber equals arNumber
		// (ignoring case) adds its received value. Any other row whose invoiceNumber contains
		// arNumber is read as a list and adds the amount written after that number.
		String hql = "select  gl.invoiceNumber ,  gl.received as tot"+
			" from GeneralLedger gl "+
			" where gl.invoiceNumber like :INVOICELIKE ";
			
        HashMap map = new HashMap();

			map.put("INVOICELIKE", "%"+ arNumber +"%");

		List<Object[]> results = query(hql, map);
		Iterator<Object[]> it = results.iterator();
		java.math.BigDecimal total = java.math.BigDecimal.ZERO;
		while(it.hasNext()){

		Object[] objects = it.next();
			String invoiceNumber = (String)objects[0];
			java.math.BigDecimal received = new BigDecimal(objects[1].toString());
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
		// Skips the one separator character after the number and reads up to the next comma or to
		// the end. Example: arNumber I100 in I100=25.00,I101=10.00 leaves =25.00,I101=10.00 and
		// then 25.00, which is added when BB2Util.isDoubleDigit accepts it.
		text = text.substring(1, text.indexOf(",")== -1 ? text.length() :text.indexOf(","));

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
		// Latest ledger transaction date for an exact invoice number; grouping by that number
		// returns at most one row.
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
		
	// Native SQL listing of OPEN invoices for batch receiving, each with the customer's name and
	// any prepayment linked by sales order number. The left join keeps invoices without a
	// prepayment. The so != '' condition stops an invoice with an empty sales order from pairing
	// with prepayments whose sales order is also empty.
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

	// Dates bound paydate, both inclusive; with one date the bound is open-ended.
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
	
	// The company unit is an exact match after trimming, and 0 means no filter.
	if(BB2Util.isNotEmptyString(companyUnitId)&& !companyUnitId.trim().equalsIgnoreCase("0")){
		map.put("ID", companyUnitId.trim());
		
		sql += " and ar.co_unit_id =:ID ";
	}
		
	if(BB2Util.isNotEmptyString(currency)){
		

		map.put("CURRENCY", currency.trim());
		sql += " and ar.currency = :CURRENCY ";
		
	}
	
// Include and exclude arrays are bound whole for IN and NOT IN, and each clause is skipped when
// its array is null or empty.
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
		
			// Single-customer version with an exact customer id; the same status, date, company
			// and currency filters apply, and rows are ordered by paydate.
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
				
		// Count partner of findARToBatchReceivebyAddressIdSet built from the same status, date,
		// company, currency and id-set filters.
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
		// A null idType, or any value but CUSTOMER, groups by bill-to instead of customer.
		boolean customer = idType != null && idType.equalsIgnoreCase("CUSTOMER");
		if(customer){
			// For customers with asOf set, aging is delegated to TempArApDao.findAgingARs under
			// the current user name, and the method returns early. Otherwise, and always for
			// bill-to grouping, native SQL buckets the open due amounts by days past paydate using
			// the same bucket scheme as getCustomerStatementTotalResult.
			if(asOf != null){
				//aging as of the given date
				TempArApDao dao = new TempArApDao(this.getBB2Account());
				List obj = dao.findAgingARs(includeCustomerId, excludeCustomerId, false, true, asOf, this.getBB2Account().getUserName(), firstIndex, maxLength);
				List result = new ArrayList();
				// When aging returns nothing, each address selected by the include and exclude
				// lists gets a placeholder row with current set to zero.
				if(obj!= null && obj.size() != 0){
					result = new ArrayList(obj);
				}else{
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
				// Only the placeholders are appended here; their values are bound later by
				// scanning the query's named parameters.
				if(includeCustomerId != null && includeCustomerId.length > 0 ){
					
					sql += " AND ar.id IN (:INCLUDE) ";
				}
				if(excludeCustomerId != null && excludeCustomerId.length > 0 ){
					sql += " AND ar.id NOT IN (:EXCLUDE)";
				}
				if(BB2Util.isNotEmptyString(currency)){
					sql += " AND ar.currency = :CURRENCY ";
				}
				// Grouping by customer and currency yields one aging row per customer per
				// currency, ordered by customer.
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
		// In bill-to mode the id lists filter ar.billto, and the address join uses the bill-to id,
		// so customerName is the bill-to name.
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
		final String sqlFinal = sql;
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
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
				// A parameter is set only when the SQL contains its name, so each optional clause
				// and its value stay linked without a separate map.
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
				// aliasToBean fills CustomerStatementTotalResult from the scalar aliases declared
				// above. Both branches select customerId and billTo, so one scalar list serves
				// either grouping.
				q.setFirstResult(firstIndex).setMaxResults(maxLength)
					.setResultTransformer(Transformers.aliasToBean(CustomerStatementTotalResult.class));
				return q.list();
			}
		});
		// When the query returns no rows, the same zero-current placeholder rows as the asOf
		// branch are built from the address lookup.
		List result = new ArrayList();
		if(obj!= null && ((List)obj).size() != 0){
			result = new ArrayList((List)obj);
		}else{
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

	
	/**
	 * Defaults idType to CUSTOMER.
	 */
	public List findCustomerStatementsTotal(String[] includeCustomerId,
			String[] excludeCustomerId, Date asOf, String currency,
			int firstIndex, int maxLength) throws
			DBAccessException {
		return findCustomerStatementsTotal(includeCustomerId,
				excludeCustomerId, "CUSTOMER", asOf,
				currency, firstIndex, maxLength);
	}

	/**
	 * Counts customer/currency groups of open invoices: the native query returns one row per
	 * group, and the list size is the count. Example: one customer with open USD and EUR invoices
	 * yields 2.
	 */
	public int getCustomerStatementsTotalCount(String[] includeCustomerId,
			String[] excludeCustomerId) throws DBAccessException {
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
				// Parameters are bound by scanning the query's named parameters, as in
				// findCustomerStatementsTotal.
				SQLQuery q = session.createSQLQuery(sqlFinal);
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
	    // Ages open prepayment items by days past dateRequired with the same bucket scheme, keyed
	    // by customer or bill-to. totalBalance sums the full prepay amounts, while the buckets sum
	    // only the prepay due amounts. With no rows, a zero-filled row is returned for each
	    // selected address.
	    boolean customer = ((idType!=null) && idType.equalsIgnoreCase("CUSTOMER"));
	    HashMap map = new HashMap();
	    String sql = "";			
		if(customer){	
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
		
		// Each alias gets an explicit scalar type, passed to findBySqlTransformer so the bean
		// receives Strings and BigDecimals.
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
					result.add(resultItem);
				}
			}
		}
		return result;
		
	}
	
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
			String[] includeCustomerId, String[] excludeCustomerId,
			Date asOf, String currency, int firstIndex, int maxLength) throws
			DBAccessException {
		// Defaults idType to CUSTOMER.
		return findCustomerPrepayStatementsTotal(
				includeCustomerId,
				excludeCustomerId, "CUSTOMER", asOf,
				currency, firstIndex, maxLength);
	}

	public int getCustomerPrepayStatementsTotalCount(String[] includeCustomerId,
			String[] excludeCustomerId,String currency) throws DBAccessException {
		// Counts customer/currency groups of open prepay items; getSqlCount receives the grouped
		// SQL with the same filters as the customer branch of findCustomerPrepayStatementsTotal.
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
		// Finds the longest existing AR number made of the given prefix followed only by digits,
		// using the database regexp operator. Example: with prefix AR and rows AR0001 and AR00012,
		// the result is 7. No match gives a null maximum, and the method returns 0.
		String sql = "select max(length(ar)) as maxlength from ar where ar regexp :AR_LIKE ";
		HashMap map = new HashMap();
		
		// The prefix is placed into the pattern as it is, so regular-expression characters in it
		// keep their special meaning.
		map.put("AR_LIKE", "^"+arNumberLike+"[0-9]{1,}$");
		Object length = queryObjectWithSql(sql,map);
		if (length == null) {
			return 0;
		}
		// The value is parsed through its text form and rounded to an int, whatever numeric type
		// the driver returns.
		return Math.round(Double.valueOf(length.toString()).floatValue());
	}
	
	
	
	/**
	 * Builds a LIKE pattern of prefix, year code and one underscore per remaining digit, then
	 * returns the highest matching number. Example: arNumber I, yearCode 24 and digits 6 give
	 * I24____ with four underscores, which matches I240001 but not I24001 or I2400001.
	 */
	public String getMaxARNumber(String arNumber, String yearCode, 
			int digits) throws DBAccessException {
		String queryMaxNumber = arNumber+yearCode;
		for (int ii=1; ii<=digits - yearCode.length(); ii++) {
			// queryMaxNumber is used in a LIKE query so '_' means a wildcard; 
			// we want queryMaxNumber to have exactly
        	// as many wildcards as there are remaining digits in the number to make sure
        	// the query selects numbers in the correct length range
        	queryMaxNumber = queryMaxNumber + "_"; 
		}
		// Every match has the same length, so the descending text order also puts the numerically
		// largest number first.
		String hql ="select invoiceNumber from AccountsReceivable where invoiceNumber like :AR_PREFIX order by invoiceNumber desc ";
        HashMap map = new HashMap();
        map.put("AR_PREFIX",queryMaxNumber);
        return (String)queryObject(hql,map);
	}

	/**
	 * hqlLike is appended to the prefix verbatim, so the caller controls the wildcard pattern; the
	 * descending order puts the highest number first.
	 */
	public String getMaxCMNumber(String cmPrefix, String hqlLike) throws DBAccessException {
		String hql ="select ar.invoiceNumber from AccountsReceivable ar "
        		+ " where ar.invoiceNumber like :CM_LIKE order by ar.invoiceNumber desc";
        HashMap map = new HashMap();
        map.put("CM_LIKE", cmPrefix+hqlLike);
        return (String)queryObject(hql,map);
	}

	public TreeMap<String,ARAllStatementsListResult> findAllARStatements() throws DBAccessException {
		// Per customer and currency, sums the grand total, the paid amount and the amount due of
		// open ARs, together with the name and email from the joined customer address.
		String hql = "SELECT ar.customerId as customerId,  sum(ar.grandTotal) as totalDue,  ab.name as customerName,  ab.email as email,  sum(ar.arPaidInvoice) as amountPaid,  sum(ar.amountDue ) as balenceDue,  ar.currency as currency  FROM AccountsReceivable ar  LEFT JOIN ar.customerAddressInfo ab  WHERE ar.status like 'OPEN%' ";		
    	hql +=" group by ar.customerId ,ar.currency order by ar.customerId asc ";
		List list= findByHqlTransformer(hql,null,ARAllStatementsListResult.class);
		// Keys are customerId:currency, for example ABC:USD, kept in a TreeMap so they come back
		// sorted; findAllStatements matches AR and prepay rows on this key.
		TreeMap map = new TreeMap();
		if (list!= null && !list.isEmpty()){
			for (Iterator it= list.iterator();it.hasNext();){
				ARAllStatementsListResult resultItem = (ARAllStatementsListResult)it.next();
				String key = resultItem.getCustomerId()+":"+resultItem.getCurrency();
				map.put(key, resultItem);
			}
		}
		return map;
	}
	
	public TreeMap<String,ARPrepayAllStatementsListResult> findAllARPrepayStatements() throws DBAccessException {
		// Prepay counterpart: per customer and currency, sums of open prepayment totals, paid
		// amounts, dues and applied amounts, with name and email.
		String hql = "SELECT prepay.customerId as customerId,  sum(prepay.arPrepay) as totalDue,  ab.name as customerName,  ab.email as email,  sum(prepay.arPrepayGl) as amountPaid,  sum(prepay.arPrepayDue ) as balanceDue,  prepay.currency as currency,  sum(prepay.arPrepayApply) as totalApply  FROM ArPrepay prepay  LEFT JOIN prepay.customerAddressInfo ab  WHERE prepay.status like 'OPEN%' ";		
    	hql +=" group by prepay.customerId,prepay.currency  order by prepay.customerId asc ";
		List list= findByHqlTransformer(hql,null,ARPrepayAllStatementsListResult.class);
		// Keyed by customerId:currency like the AR map, so the two maps can be joined on the same
		// key.
		TreeMap map = new TreeMap();
		if (list!= null && !list.isEmpty()){
			for (Iterator it= list.iterator();it.hasNext();){
				ARPrepayAllStatementsListResult resultItem = (ARPrepayAllStatementsListResult)it.next();
				String key = resultItem.getCustomerId()+":"+resultItem.getCurrency();
				map.put(key, resultItem);
			}
		}
		return map;
	}

	/**
	 * Merges AR and prepay summaries by customerId:currency. Each prepay key yields one row, with
	 * zero AR fields and an empty AR currency when the customer has no AR in that currency. Each
	 * AR key missing from the prepay map then yields a row with zero prepay fields. Finally every
	 * row gets parent, bill-to and contacts from the address tables.
	 */
	public Collection<AllStatementsListResult> findAllStatements()
			throws DBAccessException {
		List<AllStatementsListResult> list = new ArrayList<AllStatementsListResult>();
		TreeMap arMap = findAllARStatements();
		TreeMap prepayMap = findAllARPrepayStatements();
		for (Iterator it =prepayMap.keySet().iterator();it.hasNext();){
			String prepayKey = (String)it.next();
			Object value = arMap.get(prepayKey);
			AllStatementsListResult all = new AllStatementsListResult();
			if (value == null){
				ARPrepayAllStatementsListResult prepay = (ARPrepayAllStatementsListResult)prepayMap.get(prepayKey);
				all.setArAmountPaid(BigDecimal.ZERO);
				all.setArBalenceDue(BigDecimal.ZERO);
				all.setArTotalDue(BigDecimal.ZERO);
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
				all.setPrepayCurrency("");
				list.add(all);
			}
		}

        AddressDao addrDao = new AddressDao(getBB2Account());
        // For each row, contacts and statement emails come from the customer's address and, when
        // it names a different non-empty bill-to, from that address as well; the HashSets drop
        // duplicates.
        for(AllStatementsListResult result : list){
        	CustomerVendorAddress cvaPO = addrDao.getCustomerVendorPOById(result.getCustomerId());
        	// A customer with no address record keeps only its money fields; parent, bill-to and
        	// contacts are left unset.
        	if(cvaPO == null){
        		continue;
        	}
        	HashSet<String> emails = new HashSet<String>();
        	HashSet<CustomerVendorContactVO> vos = new HashSet<CustomerVendorContactVO>();
        	result.setCustomerParentId(cvaPO.getParent());
        	
        	result.setBillTo(cvaPO.getBillTo());
        	
        	addContacts(cvaPO, vos, emails);
        	
        	
        	String billTo = cvaPO.getBillTo();
        	if (billTo != null && !"".equals(billTo) && !billTo.equals(cvaPO.getId())) {
        		CustomerVendorAddress billPO = addrDao.getCustomerVendorPOById(billTo);
        		// A missing bill-to address skips the rest of this row, so it keeps parent and
        		// bill-to but gets no contacts or emails.
        		if(billPO == null){
        			continue;
        		}
        		addContacts(billPO, vos, emails);
        	}            	
        	result.setContacts(vos);
        	result.setEmails(emails);
        }
        return list;
	}

	
	/**
	 * Contacts without an email are skipped entirely. The rest are added as VOs, and their email
	 * also goes into the statement list when isStatementMail is true.
	 */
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
	
	/**
	 * Sums the customer's OPEN amounts converted into the currency on the customer's address,
	 * using the month's temp exchange rows: each amount is multiplied by the address-currency rate
	 * and divided by the invoice-currency rate. Example: 100 due where the invoice rate is 0.8 and
	 * the address rate 1.0 adds 125. Returns null when no row comes back.
	 */
	public Money getARCurrentBalance(String customerId) throws DBAccessException {
		String yearMonth = new AccountGLDao(getBB2Account()).getYearMonth(new Date());
		CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
		// The temp exchange table is rebuilt for the current year-month before it is read whenever
		// CompanySettingsDao reports that it needs reloading.
		if(dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)){
			dao.deleteTempCurrencyExchange();
			dao.initTempCurrencyExchangeByDate(yearMonth);
		}			

		String hql = "select sum(ar.amountDue* ad_currency.exchange/ar_currency.exchange) as current, ad.currency from AccountsReceivable as ar, CustomerVendorAddress as ad, TempCurrencyExchange as ad_currency, TempCurrencyExchange as ar_currency " +
				" where ar.customerId=ad.id and ar.currency = ar_currency.currency and ad.currency = ad_currency.currency and ar.status='OPEN' and ar.customerId=:ID" +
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
		 // A null sum becomes zero and a null currency the empty string, so the returned Money is
		 // never built from nulls.
		 if(items[0] != null){
			 value = (BigDecimal)items[0];
		 }
		 if(items[1] != null){
			 currency = (String) items[1];
		 }
		 return new Money(currency, value);
	}
	
	/**
	 * Same conversion as getARCurrentBalance, restricted to invoices whose paydate is before
	 * today, with today inlined as a quoted date.
	 */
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
		// Sums the customer's sales-order subtotals over the last 365 days, per order currency,
		// excluding CANCELLED and NOT REVIEWED orders. Each subtotal is converted into the
		// customer's currency as subtotal × customer-currency rate ÷ order-currency rate. Example:
		// 200 in an order currency with rate 2 and a customer rate of 1 adds 100.
		String currency=new AddressDao(getBB2Account()).getCustomerVendorOfCurrencyById(customerId);
		BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(),currency,getBB2Account());
		// A missing customer-currency rate falls back to 1, as does a null or zero order-currency
		// rate below, so no division by zero occurs.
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
				
				BigDecimal exchange2 = CommonUtil.getCurrencyExchangeRate(new Date(), c, getBB2Account());
				if (exchange2 == null || exchange2.compareTo(BigDecimal.ZERO) == 0) {
					exchange2 = BigDecimal.ONE;
				}

				// divide keeps the scale of the product and rounds half up; the total is rounded
				// to 2 places afterwards.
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
		// Over ledger receipts from the last 365 days against this customer's invoices, sigma
		// weights each receipt by its days after paydate, so sigma ÷ received is the average
		// number of days late. Example: 100 received 10 days after paydate and 300 received 30
		// days after give sigma 10000 over 400 received, an average of 25.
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
				// No row returns null to the caller. A null or zero received total leaves the
				// average slot null while the received slot may still be set.
				if (items == null || items.length < 2) {
					return null;
				}
				
				BigDecimal[] result = new BigDecimal[2];
				if (items[0] != null) {
					result[0] = new BigDecimal(items[0].toString()); //Total Received - [Total Paid]
				}
				
				if (items[1] != null && items[0] != null) {
					BigDecimal rec = (BigDecimal)items[0]; //[Total Paid]
					if (rec != null && rec.compareTo(BigDecimal.valueOf(0)) != 0) {
						BigDecimal sigma = (BigDecimal)items[1];
						
						// Divides to the company's decimal length, then intValue truncates to
						// whole days.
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
		// Sums received ledger amounts per customer over the last 12 months, keyed by upper-cased
		// customer id, so lookups must upper-case too.
		Calendar rightNow = Calendar.getInstance();
		
		java.sql.Date dateTo = new java.sql.Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		java.sql.Date dateFrom = new java.sql.Date(rightNow.getTimeInMillis());
		
		// The 12-month window is written into the HQL as quoted dates, from today's date minus 12
		// calendar months to today.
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
		
		// Per customer, the weighted days sum over the last 12 months. Only sigma is returned, not
		// an average; dividing by the received total from findAddress12ARMonthMoney for the same
		// customer gives average days late.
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
				// Keys are upper-cased here as well, so both maps use the same key form.
				String addressId = ((String) item[0]).toUpperCase();
				BigDecimal total = (BigDecimal) item[1]; //SUM(gl.received*(TO_DAYS(gl.td)-TO_DAYS(ar.paydate)))
				
				result.put(addressId, total);
			}
		}
		
		return result;
		
	}
	
	public BigDecimal findArTotalDueByDate(String companyUnitId, Date fromDate, Date toDate)
		throws DBAccessException {
		// Sums OPEN amounts due divided by each invoice's exchange rate. A company unit id matches
		// itself and its dotted children: 10 matches 10 and 10.2 but not 100. Dates filter paydate
		// as inlined quoted dates, and an empty result gives zero.
		String hql = "select sum(ar.amountDue/ar.exchange) as totalDue "
			+ " from AccountsReceivable ar "
			+ " where ar.status = 'OPEN' ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and (ar.companyUnitId like :CUPREFIX or ar.companyUnitId = :CUID)";
			map.put("CUPREFIX", companyUnitId.trim() + ".%");
			map.put("CUID", companyUnitId.trim());
		}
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
		if (result == null) {
			result = BigDecimal.ZERO;
		}
		return result;
	}
	
	
	
	public Collection<String> findGrossMarginUsedCurrencyByDate(Date fromDate, Date toDate) throws DBAccessException {
		// Distinct currencies of non-cancelled ARs invoiced within the range, sorted
		// alphabetically.
		String hql = "select distinct ar.currency as currency ";
		hql += " from AccountsReceivable ar ";
		hql += " where 1 =1 ";
		HashMap map = new HashMap();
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

		// Gross margin per customer and currency. totalSales divides net by the exchange rate,
		// totalCost extends average cost by shipped quantity, and marginPercent is (sales − cost)
		// ÷ sales × 100. A second query, newHql, supplies freight and grand totals per customer
		// for invoices that have items.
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
		// newHql shares the date clause and the map with the main query and adds a customerId
		// placeholder that is rebound for each customer below.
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
		// Rows are sorted by customer, so the loop below can merge consecutive rows of the same
		// customer across currencies.
		hql += " group by ar.customerId,ar.currency order by ar.customerId asc ";
		
	 List<SalesMarginListResult> listResult=this.findByHqlTransformer(hql, map, SalesMarginListResult.class,
			 Integer.MIN_VALUE, Integer.MAX_VALUE);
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
				// A repeat customer folds its sales, cost, margin, freight and amount due into the
				// first row for that customer, records its own net in the per-currency net map,
				// and recomputes the margin percent from the merged totals.
				Map<String,BigDecimal> netMap=flag.getTotalNetByCurrent();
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
									// The quotient keeps the scale of sales minus cost, rounded half up.
									// Example: sales 200.00 and cost 150.00 give 50.00/200.00 = 0.25,
									// then times 100 = 25.00.
									marginPercent = (flag.getTotalSales().subtract(flag.getTotalCost())).divide(flag.getTotalSales(),BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
								}
				flag.setMarginPercent(marginPercent);
				continue;

			}else{
				// A new customer starts a net-by-currency map and fetches its freight and amount
				// due from newHql, with customerId rebound in the shared map.
				LinkedHashMap<String, BigDecimal> netMap=new LinkedHashMap<String, BigDecimal>();
				netMap.put(result.getCurrency(), result.getTotalNet());
				result.setTotalNetByCurrent(netMap);
				//获取摘要
				map.remove("customerId");
				map.put("customerId", result.getCustomerId());
				List list2 = findByHqlTransformer(newHql, map, SalesMarginListResult.class,
						 Integer.MIN_VALUE, Integer.MAX_VALUE);
				SalesMarginListResult obj = (SalesMarginListResult) list2.get(0);
				result.setFreightTotal(obj.getFreightTotal());
				result.setAmountDue(obj.getAmountDue());
				flag=result;
			}
			//计算毛利率
			if(flag!=null){
				// The margin percent stays zero when sales are zero, which avoids dividing by
				// zero.
				BigDecimal marginPercent = BigDecimal.ZERO;
				if(flag.getTotalSales().compareTo(BigDecimal.ZERO)!=0){
					marginPercent = (flag.getTotalSales().subtract(flag.getTotalCost())).divide(flag.getTotalSales(),BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
				}
				flag.setMarginPercent(marginPercent);
				list.add(flag);
			}
		}	
		if(list==null||list.size()<=0) return newList;
		//计算分页数据
		int index=0;
		// Paging is applied in memory after merging, since one customer can span several grouped
		// rows. Rows from firstIndex onward are copied until maxLength have been taken; firstIndex
		// 10 and maxLength 5 return merged rows 10 to 14.
		for(int i=0;i<list.size();i++){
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
	 * Counts customers with qualifying invoice items by grouping on customer id.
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
		hql += " group by ar.customerId ";
		return getCount(hql, map);
	}



	/**
	 * Sums margin figures per currency, then folds every currency into one row whose currency is
	 * blank, keeping each currency's net in the net-by-currency map. Freight and amount due come
	 * from newHql over the same period. Returns null when there are no rows.
	 */
	public List findGrossMarginTotalByID(Date fromDate, Date toDate)
			throws DBAccessException {

		String hql = "select ";
		hql += " ar.currency as currency, ";
		hql += " sum(ari.arNet) as totalNet, ";
		hql += " sum(ari.arNet/ar.exchange) as totalSales, ";
		hql += " sum(ari.avgCost*ari.qtyShipped) as totalCost, ";
		hql += " sum(ari.margin) as totalMargin ";

		hql += " from AccountsReceivable ar, AccountsReceivableItem ari ";
		hql += " where ar.invoiceNumber =  ari.pk.invoiceNumber ";

		HashMap map = new HashMap();
		String newHql = "SELECT sum(ar.freightTotal/ar.exchange) as freightTotal,sum(ar.grandTotal/ar.exchange) as amountDue from AccountsReceivable ar where 1=1  ";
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
		newHql += " and ar.status != :STATUS and ar.invoiceNumber in "
				+ "(select ar.invoiceNumber from AccountsReceivable ar, AccountsReceivableItem ari "
				+ "where ar.invoiceNumber =ari.pk.invoiceNumber " + twoHql
				+ " and ar.status != :STATUS)";
		map.put("STATUS", "CANCELLED");
		hql += " group by ar.currency ";
		Collection<Map> collection = queryMap(hql, map, Integer.MIN_VALUE,
				Integer.MAX_VALUE);
		Map obj = (Map) queryMap(newHql, map, Integer.MIN_VALUE,
				Integer.MAX_VALUE).get(0);
		if (collection == null || collection.size() < 1) {
			return null;
		}
		List<SalesMarginListResult> list = new ArrayList<SalesMarginListResult>();
		SalesMarginListResult flag = null;
		SalesMarginListResult result = null;
		String currency = null;
		BigDecimal totalNet = null;
		BigDecimal totalSales = null;
		BigDecimal totalMargin = null;
		BigDecimal totalCost = null;
		for (Map objMap : collection) {
			if (objMap == null)
				continue;
			result = new SalesMarginListResult();
			currency = (String) objMap.get("currency");
			totalNet = new BigDecimal(
					objMap.get("totalNet") != null ? objMap.get("totalNet")
							.toString() : "0");
			totalSales = new BigDecimal(
					objMap.get("totalSales") != null ? objMap.get("totalSales")
							.toString() : "0");
			totalMargin = new BigDecimal(
					objMap.get("totalMargin") != null ? objMap.get(
							"totalMargin").toString() : "0");
			totalCost = new BigDecimal(
					objMap.get("totalCost") != null ? objMap.get("totalCost")
							.toString() : "0");
			result.setCurrency(currency);

			result.setTotalNet(totalNet);
			result.setTotalSales(totalSales);
			result.setTotalMargin(totalMargin);
			result.setTotalCost(totalCost);

			// The first currency row becomes the accumulator; its currency is cleared after its
			// net has been stored in the map.
			if (flag == null) {
				Map<String, BigDecimal> netMap = new LinkedHashMap<String, BigDecimal>();
				netMap.put(result.getCurrency(), result.getTotalNet());
				result.setCurrency("");
				flag = result;
				flag.setTotalNetByCurrent(netMap);

			} else {
				Map<String, BigDecimal> netMap = flag.getTotalNetByCurrent();
				netMap.put(result.getCurrency(), result.getTotalNet());

				flag.setTotalSales(flag.getTotalSales().add(
						result.getTotalSales()));
				flag
						.setTotalCost(flag.getTotalCost().add(
								result.getTotalCost()));
				flag.setTotalMargin(flag.getTotalMargin().add(
						result.getTotalMargin()));
			}
		}
		if (flag != null) {
			if (obj != null) {
				// Freight and amount due fall back to 0.00 when the query returns null or an empty
				// string.
				flag.setFreightTotal(new BigDecimal(obj.get("freightTotal") != null
						&& !"".equals(obj.get("freightTotal")) ? obj.get("freightTotal").toString() : "0.00".toString()));
				flag.setAmountDue(new BigDecimal(obj.get("amountDue") != null
						&& !"".equals(obj.get("amountDue").toString()) ? obj.get("amountDue").toString() : "0.00".toString()));
			}
			list.add(flag);
		}
		return list;

	}

	/**
	 * Bulk HQL update setting refDoc2 on the one item identified by invoice number and item
	 * number.
	 */
	public void setRefDoc2(AccountsReceivableItemPK itemPk, String refdoc2)
			throws DBAccessException {

		String hql = "update AccountsReceivableItem set refDoc2=:REFDOC "
				+ "where ar=:AR and si=:SI";
		HashMap map = new HashMap();
		map.put("AR", itemPk.getInvoiceNumber());
		map.put("SI", itemPk.getInvoiceItemNumber());
		map.put("REFDOC", refdoc2);
		update(hql, map);
	}

	/**
	 * Audit rows for the listed invoice numbers, excluding cancelled ones. A null or empty list
	 * returns an empty list without a query. Money columns are rounded to 2 places, and the
	 * exchange rate is kept as stored.
	 */
	public List<ARAuditListResult> findARAuditListResults(List<String> arNumbers)
			throws DBAccessException {

		List<ARAuditListResult> res = new ArrayList<ARAuditListResult>();
		if (arNumbers == null || arNumbers.isEmpty())
			return res;
		String hql = "select invoiceNumber,customerId,status,currency,"
				+ "subNetTotal,grandTotal,freightTotal,paid,amountDue,taxTotal,exchange from AccountsReceivable "
				+ "where invoiceNumber in (:ARLIST) and status != :STATUS ";

		HashMap map = new HashMap();
		// The list is passed as an array for the IN clause.
		map.put("ARLIST", arNumbers.toArray());
		map.put("STATUS", "CANCELLED");
		hql += " order by invoiceNumber,customerId,dateInvoiced";
		List list = query(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] is = (Object[]) it.next();
				String ar = (String) is[0];
				String cID = (String) is[1];
				String status = (String) is[2];
				String curr = (String) is[3];
				BigDecimal arNet = new BigDecimal(is[4].toString()).setScale(2,
						BigDecimal.ROUND_HALF_UP);
				BigDecimal arTotal = new BigDecimal(is[5].toString()).setScale(
						2, BigDecimal.ROUND_HALF_UP);
				BigDecimal arFreight = new BigDecimal(is[6].toString())
						.setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal arPaid = new BigDecimal(is[7].toString()).setScale(2,
						BigDecimal.ROUND_HALF_UP);
				BigDecimal arDue = new BigDecimal(is[8].toString()).setScale(2,
						BigDecimal.ROUND_HALF_UP);
				BigDecimal arTax = new BigDecimal(is[9].toString()).setScale(2,
						BigDecimal.ROUND_HALF_UP);
				BigDecimal exchange = new BigDecimal(is[10].toString());
				ARAuditListResult item = new ARAuditListResult();
				item.setArDue(arDue);
				item.setArFreight(arFreight);
				item.setArNet(arNet);
				item.setArNumber(ar);
				item.setArPaid(arPaid);
				item.setArTax(arTax);
				item.setArTotal(arTotal);
				item.setCurrency(curr);
				item.setExchange(exchange);
				item.setStatus(status);
				item.setCustID(cID);
				res.add(item);
			}

		}
		return res;
	}

	/**
	 * Invoice numbers only, filtered by number and customer prefixes (both upper-cased), exact
	 * currency and earliest invoice date.
	 */
	public List<String> getARNums(String arNumber, String custID,
			String currency, Date startDate) throws DBAccessException {

		String hql = "select invoiceNumber from AccountsReceivable where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(arNumber)) {

			hql += " and invoiceNumber like :AR";
			map.put("AR", arNumber.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(custID)) {

			hql += " and customerId like :CID";
			map.put("CID", custID.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(currency)) {

			hql += " and currency = :CURRENCY";
			map.put("CURRENCY", currency.trim());
		}
		if (startDate != null) {

			hql += " and dateInvoiced >= :START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		hql += " order by invoiceNumber,customerId,dateInvoiced";
		return query(hql, map);

	}

	/**
	 * Maps each listed invoice number to the sum of its items' arNet, rounded to 2 places.
	 * Invoices with no items are absent from the map, and an empty input returns an empty map.
	 */
	public HashMap<String, BigDecimal> getCalcNet(Object[] arNumberList)
			throws DBAccessException {

		HashMap<String, BigDecimal> res = new HashMap<String, BigDecimal>();
		if (arNumberList == null || arNumberList.length == 0)
			return res;
		String hql = "select pk.invoiceNumber, sum(arNet) from AccountsReceivableItem "
				+ "where pk.invoiceNumber in (:ARLIST) group by pk.invoiceNumber";
		HashMap<String, Object[]> map = new HashMap<String, Object[]>();
		map.put("ARLIST", arNumberList);
		List list = query(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] is = (Object[]) it.next();
				res.put((String) is[0], new BigDecimal(is[1].toString())
						.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		return res;
	}

	/**
	 * Invoices in the given user's print list whose number starts with param, as
	 * AccountsReceivableInfoVO beans, not paged.
	 */
	public List findMyARPrintList(String userName, String param)
			throws DBAccessException {

		String hql = "select ar.invoiceNumber as invoiceNumber, "
				+ " ar.changeOrder as changeOrder, "
				+ " ar.invoicedDate as invoicedDate, "
				+ " ar.customerId as customerId, "
				+ " ar.customerPoNumber as customerPoNumber, "
				+ " ar.salesOrderNumber as salesOrderNumber, "
				+ " ar.status as status, "
				+ " ar.shipperNumber as shipperNumber, "
				+ " ar.invoiceComments as invoiceComments, "
				+ " ar.salesman as salesman "
				+ " from AccountsReceivable ar, MyPrintList mypl "
				+ " where ar.invoiceNumber = mypl.pk.orderNumber "
				+ " and mypl.pk.userName = :USERNAME";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);

		hql += " and  ar.invoiceNumber like :param ";
		map.put("param", param + "%");
		return findByHqlTransformer(hql, map,
				AccountsReceivableInfoVO.class, 0, Integer.MAX_VALUE);
	}

	public List<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(
			String arNumber, String customer, String zipcode, String status,
			Date from, Date to) throws DBAccessException {

		// Works in two stages. First it finds the ids of addresses whose zip equals the zipTo of a
		// SALES_TAXRATE zip-tax row, filtered by customer and zip prefixes. Then, for each id, it
		// counts that customer's invoices and sums their exchange-converted tax, grouped by
		// address zip, issuing one query per id.
		final String TAXTYPE = "TAXTYPE";
		List result = new ArrayList();
		String hql = "select ab.id from ZipCodeTax ztax,CustomerVendorAddress ab where ztax.taxType = :TAXTYPE "
				+ "and ztax.zipTo =ab.zip ";
		HashMap map = new HashMap();
		map.put(TAXTYPE, "SALES_TAXRATE".toUpperCase());

		if (customer != null && !customer.trim().equals("")) {
			hql += " and ab.id like :CUSTOMER ";
			String cuscustomer = customer + "%";
			map.put("CUSTOMER", cuscustomer);
		}

		if (zipcode != null && !zipcode.trim().equals("")) {
			hql += " and ztax.zipTo like :ZIPTO ";
			String newZipcode = zipcode + "%";
			map.put("ZIPTO", newZipcode);
		}

		List list = queryWithOutOrderBy(hql, map);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				String id = (String) it.next();
				String arhql = "select ab.zip as zipcode,"
						+ "count(*) as acount ,"
						+ "sum(ar.taxTotal/ar.exchange) as totaltax,"
						+ "ab.currency as currency,"
						+ "ab.id as customerId,"
						+ "ab.name as customerName "
						+ "from AccountsReceivableInfo ar ,CustomerVendorAddress ab "
						+ "where ab.id = ar.customerId and ab.id = :ID ";
				HashMap hashmap = new HashMap();
				hashmap.put("ID", id);
				if (arNumber != null && !arNumber.trim().equals("")) {
					arhql += " and ar.invoiceNumber like :ARNUMBER ";
					String arNumberleftMath = arNumber + "%";
					hashmap.put("ARNUMBER", arNumberleftMath);
				}
				// A blank status or ALL adds no status filter here, so cancelled invoices are
				// included.
				if (status != null && !status.trim().equals("")
						&& !status.trim().equalsIgnoreCase("ALL")) {
					arhql += " and ar.status = :STATUS ";
					hashmap.put("STATUS", status);
				}
				if (from != null && to != null) {
					arhql += " and ar.invoicedDate between :FDATE and :TDATE ";
					hashmap.put("FDATE", new java.sql.Date(from.getTime()));
					hashmap.put("TDATE", new java.sql.Date(to.getTime()));
				} else if (from != null && to == null) {
					arhql += " and ar.invoicedDate >= :FDATE ";
					hashmap.put("FDATE", new java.sql.Date(from.getTime()));
				} else if (from == null && to != null) {
					arhql += " and ar.invoicedDate <= :TDATE ";
					hashmap.put("TDATE", new java.sql.Date(to.getTime()));
				}
				arhql += " group by ab.zip order by ab.zip asc";
				List polist = query(arhql, hashmap);
				if (polist != null && !polist.isEmpty()) {
					for (Iterator itrator = polist.iterator(); itrator
							.hasNext();) {
						Object[] element = (Object[]) itrator.next();
						String zip = (String) element[0];
						Integer acount = Integer.valueOf(element[1].toString());
						BigDecimal totaltax = (BigDecimal) element[2];
						String currency = (String) element[3];
						String customerId = (String) element[4];
						String customerName = (String) element[5];
						ARTaxForZipcodeListResult arlist = new ARTaxForZipcodeListResult();
						arlist.setZipcode(zip);
						arlist.setAcount(acount);
						arlist.setTotaltax(totaltax);
						arlist.setCurrency(currency);
						arlist.setCustomerId(customerId);
						arlist.setCustomerName(customerName);
						result.add(arlist);
					}
				}
			}
		}
		return result;
	}

	public boolean isAddressIdUsedInAR(String addressId)
			throws DBAccessException {

		// True when any AR whose status does not start with CLOSED or CANCELLED uses the address
		// as customer, bill-to or ship-to. The trimmed id is bound three times.
		String hql = "select count(*) from AccountsReceivable ar where"
				+ " (ar.customerId = :CUSTOMERID "
				+ " or ar.billTo = :BILLTO or ar.shipTo = :SHIPTO) "
				+ "  and ar.status not like 'CLOSED%' and ar.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("CUSTOMERID", addressId.trim());
		map.put("BILLTO", addressId.trim());
		map.put("SHIPTO", addressId.trim());
		return isExist(hql, map);
	}

	/*
	 * for ARCommission List.
	 */

	public Collection<ArCommissionListResult> findArCommissionByDate(
			String dateType, String status, String salesCodeId, Date fromDate,
			Date toDate, int firstIndex, int maxLength)
			throws DBAccessException {

		// Native SQL commission listing. Each AR with a sales code gets that code's details and a
		// commission of rate percent on the grand total when con_tax is 1, otherwise on the net.
		// Example: net 1000, total 1080 and rate 5 give 50, or 54 when con_tax is 1.
		final String SALESCODEID = "SALESCODEID";
		final String STATUS = "STATUS";
		final String FDATE = "FDATE";
		final String TDATE = "TDATE";

		// dateType is compared case-insensitively: duedate picks paydate, datepaid picks
		// date_paid, and anything else the invoice date.
		String dateColumn = "ar.date_invoiced";
		if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("duedate"))
			dateColumn = "ar.paydate";
		else if (BB2Util.isNotEmptyString(dateType)
				&& dateType.trim().equalsIgnoreCase("datepaid"))
			dateColumn = "ar.date_paid";

		String sql = "select ar.ar as invoiceNumber, " + "ar.status as status, "
				+ " ar.so as salesOrderNumber, "
				+ " ar.date_invoiced as dateInvoiced, "
				+ " ar.paydate as payDate, " + " ar.date_paid as paidDate, "
				+ " code.id as salesCodeId, "
				+ " code.name as salesCodeName, "
				+ " code.address_id as addressId, "
				+ " code.address_name as addressName, "
				+ " code.emp_id as employeeId, "
				+ " code.commission_rate as commissionRate, "
				+ " ar.ar_sub as subUnitTotal, "
				+ " ar.ar_disc as subDiscountTotal, "
				+ " ar.ar_net as subNetTotal, "
				+ " ar.ar_tax as taxTotal, "
				+ " ar.ar_freight as freightTotal, "
				+ " ar.ar_total as grandTotal, " + " ar.currency as currency, "
				+ " ar.id as customerId, " + " ar.po as customerPO, "
				+ " if(code.con_tax=1,ar.ar_total*code.commission_rate/100,ar.ar_net*code.commission_rate/100) as totalCommission "
				+ " from ar ar,sales_code code "
				+ " where ar.sales_code_id = code.id ";
		HashMap map = new HashMap();

		if (salesCodeId != null && !salesCodeId.trim().equals("")) {
			sql += " and ar.sales_code_id = :SALESCODEID ";
			map.put(SALESCODEID, salesCodeId);
		}
		// A given status is a prefix match; a blank status or ALL excludes CANCELLED rows.
		if (status != null && !status.trim().equals("")
				&& !status.trim().equalsIgnoreCase("all")) {
			sql += " and ar.status like :STATUS ";
			map.put(STATUS, status.trim() + "%");
		} else {
			sql += " and ar.status != :STATUS ";
			map.put(STATUS, "CANCELLED");
		}

		if (fromDate != null && toDate != null) {
			sql += " and " + dateColumn + " between :FDATE and :TDATE ";
			map.put(FDATE, new java.sql.Date(fromDate.getTime()));
			map.put(TDATE, new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			sql += " and " + dateColumn + " >= :FDATE ";
			map.put(FDATE, new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			sql += " and " + dateColumn + " <= :TDATE ";
			map.put(TDATE, new java.sql.Date(toDate.getTime()));
		}

		List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex,
				maxLength);

		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			for (Iterator itrator = list.iterator(); itrator.hasNext();) {

				Object[] element = (Object[]) itrator.next();
				String invoiceNumber = (String) element[0];
				String arStatus = (String) element[1];
				String salesOrderNumber = (String) element[2];
				Date dateInvoiced = (Date) element[3];
				Date payDate = (Date) element[4];
				Date paidDate = (Date) element[5];
				String arSalesCodeId = (String) element[6];
				String salesCodeName = (String) element[7];
				String addressId = (String) element[8];
				String addressName = (String) element[9];
				String employeeId = (String) element[10];

				// Numeric columns pass through toString into BigDecimal, so any numeric type the
				// driver returns is accepted.
				BigDecimal commissionRate = new BigDecimal(element[11]
						.toString());
				BigDecimal subUnitTotal = new BigDecimal(element[12].toString());
				BigDecimal subDiscountTotal = new BigDecimal(element[13]
						.toString());
				BigDecimal subNetTotal = new BigDecimal(element[14].toString());
				BigDecimal taxTotal = new BigDecimal(element[15].toString());
				BigDecimal freightTotal = new BigDecimal(element[16].toString());
				BigDecimal grandTotal = new BigDecimal(element[17].toString());

				String currency = (String) element[18];
				String customerId = (String) element[19];
				String customerPO = (String) element[20];

				BigDecimal totalCommission = new BigDecimal(element[21]
						.toString());

				ArCommissionListResult arlist = new ArCommissionListResult();
				arlist.setInvoiceNumber(invoiceNumber);
				arlist.setStatus(arStatus);
				arlist.setSalesOrderNumber(salesOrderNumber);
				arlist.setPaidDate(paidDate);
				arlist.setDateInvoiced(dateInvoiced);
				arlist.setPayDate(payDate);
				arlist.setSalesCodeId(arSalesCodeId);
				arlist.setSalesCodeName(salesCodeName);
				arlist.setAddressId(addressId);
				arlist.setAddressName(addressName);
				arlist.setEmployeeId(employeeId);
				arlist.setCommissionRate(commissionRate);
				arlist.setSubUnitTotal(subUnitTotal);
				arlist.setSubDiscountTotal(subDiscountTotal);
				arlist.setSubNetTotal(subNetTotal);
				arlist.setTaxTotal(taxTotal);
				arlist.setFreightTotal(freightTotal);
				arlist.setGrandTotal(grandTotal);
				arlist.setCurrency(currency);
				arlist.setCustomerId(customerId);
				arlist.setCustomerPO(customerPO);
				arlist.setTotalCommission(totalCommission);
				result.add(arlist);
			}
		}
		return result;
	}


    /**
     * Count partner of findArCommissionByDate with the same date, sales-code and status rules; the
     * sales code is an exact match.
     */
    public int getArCommissionCountByDate(String dateType, String status, String salesCodeId,
                                          Date fromDate, Date toDate) throws DBAccessException {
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
        return getSqlCount(sql,map);
    }

    /**
     * Per-currency sums of the AR money columns, with the commission rate applied to the grouped
     * sums according to con_tax.
     */
    public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType,String status, String salesCodeId,
                                                                                Date fromDate, Date toDate) throws DBAccessException {

        String dateColumn = "ar.date_invoiced";
        if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")){
            dateColumn ="ar.paydate";
        }else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")){
            dateColumn ="ar.date_paid";
        }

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
        sql+="group by ar.currency ";

        List list = queryWithSqlWithOrderBy(sql, map);
        List result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator itrator = list.iterator();
            while (itrator.hasNext()) {
                Object[] element = (Object[]) itrator.next();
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
     * Per sales code, money sums divided by each invoice's exchange rate, with commission computed
     * per invoice before summing. Here the sales code is a prefix match.
     */
    public Collection<ArSalesCodeTotalListResult>  findArSalesCodeTotalByDate(String dateType,String status,String salesCodeId,
                                                                              Date fromDate,Date toDate, int firstIndex, int maxLength)throws DBAccessException {

        String dateColumn = "ar.date_invoiced";
        if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")){
            dateColumn ="ar.paydate";
        }else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DATEPAID")){
            dateColumn ="ar.date_paid";
        }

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
        sql+=" group by code.id ";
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
     * Count partner of findArSalesCodeTotalByDate; it counts grouped sales codes through
     * getSqlCount.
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
        sql+=" group by code.id ";
        return getSqlCount(sql,map);
    }

    /**
     * Currency of an exact invoice number after trimming; arNumber must not be null.
     */
    public String getARCurrency(String arNumber)
            throws DBAccessException {
        String hql = "select currency from AccountsReceivable where invoiceNumber = :AR";
        HashMap map = new HashMap();
        map.put("AR",arNumber.trim());
        return (String)queryObject(hql,map);
    }

    //on hold (use fo credit limit)
    public List findAllLockedCustomers(boolean lockTypeIsOverCreditLimit, int firstIndex, int maxLength) throws DBAccessException {
        // With lockTypeIsOverCreditLimit, lists customers whose past-due OPEN invoices, converted
        // into the address currency through the month's temp exchange rows, sum above a non-zero
        // credit limit. Otherwise lists addresses with customerHold set. Both forms return
        // CustomerVendorAddressInfoVO rows.
        String hql="";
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
            // The having clause compares each customer's converted past-due sum with the stored
            // limit, after grouping by customer.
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
            String name = element[6].toString();
            String city = element[7].toString();
            String state = element[8].toString();
            String zip = element[9].toString();
            String country = element[10].toString();
            String comments = element[11].toString();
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
    
    
    /**
     * Count for findAllLockedCustomers in native SQL. The subquery totals converted past-due OPEN
     * amounts per customer, and the outer query counts those above credit_limit.
     */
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
    	
    	// The count is parsed through its text, whatever numeric type the driver returns.
    	return (Integer.valueOf(queryObjectWithSql(sql,map).toString())).intValue();
	}
    
    /**
     * Counts ADDRESS_QA_DOC documents whose expiry date is before today. dateType UploadDate
     * filters uploadDate and any other value filters expireDate; dateType must not be null
     * whenever a date is given.
     */
    public int getAllExpireDateDocCount(String ii,String typePara,String dateType,Date from,Date to,String addressIdPara) throws DBAccessException {
    	
    	Date today = new java.sql.Date(System.currentTimeMillis());
    	String hql="select count(*) "
    		+ " from AddressQualityDocuments as doc where doc.expireDate <:TODAY and category = 'ADDRESS_QA_DOC'";
    	HashMap map = new HashMap();
    	map.put("TODAY", today);
		
		if(ii!=null && !ii.equalsIgnoreCase("")){
            hql+=" and ii = :II";
            map.put("II", ii);
        }
		if(BB2Util.isNotEmptyString(typePara)){
			hql += " and doc.docType like :TYPE ";
    		map.put("TYPE", typePara.trim()+"%");
        }
		
		if(from!=null || to!=null){
			String dateColumn=dateType.equals("UploadDate")? "uploadDate" : "expireDate";
			if(from!=null && to!=null){		
				hql+=" and doc."+dateColumn+" between :DATEFROM and :DATETO ";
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


	/*
	 * AccountARDao
	 * Description: AR database access object class
	 * 
	 */
	
	public List findAllExpireDateDoc(String iid, String typePara, String dateType, Date fromDate, Date toDate, String addressIdPara, int firstIndex, int maxLength) throws DBAccessException{
		// Listing counterpart of getAllExpireDateDocCount with the same filters. Rows are copied
		// by position, and the upload and expire dates lose their time of day through
		// BB2Util.getDateWithoutTime.
		Date today = new java.sql.Date(System.currentTimeMillis());
			String hql = "select doc.documentDescription as description , doc.uploadDate as uploadDate," +
					 "doc.expireDate" + " as " +
					 "expireDate" + ",doc.docType as type,doc.documentLength as length,doc.docName as name,"+
					 "doc.lastChangeUser as lastChangeUser,doc.lastChangeDate as lastChangeDate,doc.documentExtension as documentExtension,doc.ii as ii, doc.addressId as addressId," +
					 "doc.category as category  from AddressQualityDocuments as doc where category = 'ADDRESS_QA_DOC' and " + "expireDate" + " <:TODAY";
			HashMap map = new HashMap();
			map.put("TODAY", today);
			if(iid!=null && !iid.equalsIgnoreCase("")){
				hql += " and doc.ii=:II ";
				map.put("II", iid);
				}
		if(BB2Util.isNotEmptyString(typePara)){
			hql += " and doc.docType like :TYPE ";
			map.put("TYPE", typePara.trim() + "%");
		} 
		if(fromDate!=null||toDate!=null){
			String dateColumn = dateType.equals("UploadDate")?"uploadDate":"expireDate";
			if(fromDate!=null&&toDate!=null){
				hql +=" and doc."+ dateColumn + " between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(fromDate));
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
	 * Counts past-due OPEN ARs of addresses whose id starts with vendorId, optionally including
	 * credit memos.
	 */
	public int getPastDueARsCountByVendor(String vendorId, boolean includeCM) throws DBAccessException {
		String hql =  "select count(*) from AccountsReceivableInfo as ar inner join ar.customerAddressInfo where 1 = 1";	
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
	
	
	/**
	 * Lists the same past-due records as VOs through a subquery on CustomerVendorAddressInfo.
	 */
	public List findPastDueARsByVendor(String vendorId, boolean includeCM, int firstIndex, int maxLength) throws DBAccessException {
		String hql =  " from AccountsReceivableInfo as ar  where 1 = 1 ";		
		if(!includeCM)
			hql += " and ar.invoiceNumber like 'I%' ";
		hql += " and ar.paydate<:PDATE and ar.status =:STATUS ";
		hql += " and ar.customerAddressInfo in (from CustomerVendorAddressInfo cva where cva.id like :VENDORID) ";
		hql += " order by ar.id, ar.paydate asc";
		HashMap map = new HashMap();
		map.put("PDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
		map.put("VENDORID", vendorId+"%");
		hql +=" order by ar.invoiceNumber";
		return PVFactory.getInstance().getVOList(query(hql,map, firstIndex, maxLength));
	}
	
	
	/**
	 * Past-due totals by currency; delegates with isDue true.
	 */
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoneyByVendor(String vendorId, boolean includeCM) throws DBAccessException{
		return getARsTotalMoneyByVendor(vendorId, includeCM, true);
	}
	
	
	/**
	 * Pages open ARs (status prefix OPEN) of addresses whose id starts with vendorId.
	 */
	public List findOpenARsByVendorId(String vendorId, boolean includeCM, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from AccountsReceivableInfo as ar  where  1= 1 ";		
		
		if(!includeCM)
			hql += " and ar.invoiceNumber like 'I%' ";
		hql += " and ar.status like :STATUS ";
		hql += " and ar.customerAddressInfo in (from CustomerVendorAddressInfo cva where cva.id like :VENDORID) ";
						
		HashMap map = new HashMap();
		map.put("STATUS","OPEN%");
		map.put("VENDORID",vendorId+"%");
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * Count partner of findOpenARsByVendorId.
	 */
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
	 * Per-currency paid, due and grand totals of OPEN ARs for matching addresses; isDue adds the
	 * condition that paydate is before today.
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
	
	/**
	 * Open totals by currency; delegates with isDue false.
	 */
	public Collection<AccountingTotalMoneyResult> getOpenARsTotalMoneyByVendor(String vendorId, boolean includeCM) throws DBAccessException
	{
		return getARsTotalMoneyByVendor(vendorId, includeCM, false);
	}
	
	/**
	 * Find all invoice items for the invoice list which is given
	 */
	public List findInvoiceByDate(String[] arNumbers, int firstIndex, int maxLength) throws DBAccessException{
		// Item rows of the listed invoices with no other filter, paged; the array is bound whole
		// for the IN list.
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
		map.put("INVOICES", arNumbers);
		return findByHqlTransformer(hql, map, InvoiceItemListResult.class, firstIndex, maxLength);
	}
	
	/**
	 * Count partner of findInvoiceByDate for an invoice list.
	 */
	public int getInvoiceByDateCount(String[] arNumbers) throws DBAccessException{
		String hql = "select count(*) " +
				" from AccountsReceivable ar , AccountsReceivableItem ari " +
				" where ar.invoiceNumber = ari.pk.invoiceNumber and ar.invoiceNumber in (:INVOICES)";
		HashMap map = new HashMap();
		map.put("INVOICES", arNumbers);
		return getCount( hql, map);
	}
	
	/**
	 * Per-currency item sums for the listed invoices, each rounded to 2 places, with column 10
	 * holding arSub minus arDisc.
	 */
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
	
	/**
	 * Counts only the listed numbers that are credit memos.
	 */
	public int getCMByDateCount(String[] cmNumbers) throws DBAccessException{
		String hql = "select count(*) " +
				" from AccountsReceivable ar  " +
				" where ar.invoiceNumber like 'CM%' and ar.invoiceNumber in (:INVOICES)";
		HashMap map = new HashMap();
		map.put("INVOICES", cmNumbers);
		return getCount( hql, map);
	}
	
	/**
	 * Listed credit memos as AccountsReceivableInfoVO beans, paged.
	 */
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
	
	private String getSql(String idARSql, String idGLSql, boolean hasCurrency, String currencyArSql, String currencyGLSql){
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
	
	/**
	 * For each matching customer/currency row, adds to the forward balance and to the balance due
	 * the receipts of type TYPE recorded on or after FROM against invoices dated before FROM. Rows
	 * match on the exact customer id and a case-insensitive currency.
	 */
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
		List<CustomerStatementResult> dueList = findBySqlTransformer(sql, map, types, CustomerStatementResult.class);
		
		Iterator<CustomerStatementResult> iter = list.iterator();
		while(iter.hasNext()){
			CustomerStatementResult result = iter.next();
			Iterator<CustomerStatementResult> dueIter = dueList.iterator();
			while(dueIter.hasNext()){
				CustomerStatementResult dueResult = dueIter.next();
				if(result.getCustomerId().equals(dueResult.getCustomerId()) && result.getCurrency().equalsIgnoreCase(dueResult.getCurrency())){
					result.setBalanceForward(result.getBalanceForward().add(dueResult.getPaymentAmount()));
					result.setBalanceDue(result.getBalanceDue().add(dueResult.getPaymentAmount()));
				}
			}
		}
		return list;
	}
	
	/**
	 * Builds a one-customer statement: balance forward, receipts grouped by check, invoices in the
	 * window, then the balance due. Payments enter as negative numbers because the payment query
	 * negates received, so forward 500, invoices 200 and receipts of 300 give 400. Aging as of
	 * endDate is attached too.
	 */
	public CustomerStatementResult getCustomerStatementByDate(String customer, Date startDate, Date endDate, String currency) throws DBAccessException{
		CustomerStatementResult result = new CustomerStatementResult();
		result.setCustomerId(customer);
		BigDecimal balanceForward = getBalanceForward(customer, startDate, currency);
		result.setBalanceForward(balanceForward);
		findARPayment(result, customer, startDate, endDate, currency);
		result = findTransactionInvoice(result, customer, startDate, endDate, currency);
		BigDecimal balanceDue = result.getTransactionAmount().add(balanceForward).add(result.getPaymentAmount());
		result.setBalanceDue(balanceDue);
		// Aging comes from findCustomerStatementsTotal with this customer alone and endDate as
		// asOf; the extreme Integer bounds are passed through as paging limits.
		List arAging = findCustomerStatementsTotal(new String[]{customer}, null, endDate, currency, Integer.MIN_VALUE, Integer.MAX_VALUE);
		result.setArAging(arAging);
		result.setCurrency(currency);
		return result;
	}
	
	/**
	 * Runs the statement totals twice, once for the customer itself and once for addresses whose
	 * parent is the customer, and concatenates the two lists.
	 */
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
  		// TO is removed before calculateBalanceForward because its SQL has no :TO placeholder, and
  		// it is put back before the parent query.
  		map.remove("TO");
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

  /**
   * Loads the invoices dated within the window and their grand-total sum. The sum query reuses the
   * same map, so it sees the same id, dates, status and currency.
   */
  private CustomerStatementResult findTransactionInvoice(CustomerStatementResult result, String customer, Date startDate, Date endDate, String currency) throws DBAccessException
  {
    String hql = "from AccountsReceivable as ar where ar.customerId = :ID and ar.invoicedDate between :STARTDATE and :ENDDATE and ar.status != :STATUS ";
    HashMap map = new HashMap();

    map.put("ID", customer);
    map.put("STARTDATE", BB2Util.getDateWithMinTime(startDate));
    map.put("ENDDATE", BB2Util.getDateWithMaxTime(endDate));
    map.put("STATUS", "CANCELLED");

    if(BB2Util.isNotEmptyString(currency)){
      hql += " and ar.currency = :CURRENCY";
      map.put("CURRENCY", currency);
    }
    hql += " order by ar.invoicedDate ";
    List<AccountsReceivableVO> transactionInvoices = PVFactory.getInstance().getVOList(query(hql, map));
    result.setTransactionInvoices(transactionInvoices);

    hql = "select sum(ar.grandTotal) from AccountsReceivable as ar where ar.customerId = :ID and ar.invoicedDate between :STARTDATE and :ENDDATE and ar.status != :STATUS";
    if(BB2Util.isNotEmptyString(currency)){
      hql += " and ar.currency = :CURRENCY";
      map.put("CURRENCY", currency);
    }
    BigDecimal transactionAmount = BigDecimal.ZERO;
    Object obj = queryObject(hql, map);
    if(null != obj){
      transactionAmount = new BigDecimal(obj.toString());
    }
    result.setTransactionAmount(transactionAmount);
    return result;
  }
  /**
   * Amount due before the start date, plus receipts recorded from the start date on
   * against invoices dated before it.
   */
  private BigDecimal getBalanceForward(String customer, Date startDate, String currency) throws DBAccessException{
    // Both parts use startDate widened by getDateWithMinTime; the amount-due part filters invoices
    // by adate, and the receipt part filters them by ar.invoiced.
    String hql = "select sum(ar.amountDue) from AccountsReceivable as ar where ar.customerId = :ID and ar.adate < :STARTDATE and ar.status != :STATUS";
    HashMap map = new HashMap();

    map.put("ID", customer);
    map.put("STARTDATE", BB2Util.getDateWithMinTime(startDate));
    map.put("STATUS", "CANCELLED");

    if(BB2Util.isNotEmptyString(currency)){
      hql += " and ar.currency = :CURRENCY";
      map.put("CURRENCY", currency);
    }
    BigDecimal result = BigDecimal.ZERO;
    Object obj = queryObject(hql, map);
    if(null != obj){
      result = new BigDecimal(obj.toString());
    }
    HashMap dueMap = new HashMap();
    dueMap.put("ID", customer);
    dueMap.put("FROM", BB2Util.getDateWithMinTime(startDate));
    dueMap.put("TYPE", "R");
    dueMap.put("STATUS", "CANCELLED");
    dueMap.put("CURRENCY", currency);
    String sql = "select sum(gl.received) as paymentAmount from gl, ar, ab as addr  where gl.id = addr.id and gl.ar = ar.ar " +
    "and ar.invoiced < :FROM and gl.td >= :FROM  and (gl.ar like 'I%' or gl.ar like 'CM%') and gl.tt = :TYPE and ar.status != :STATUS and " +
    " gl.id =:ID and gl.currency = :CURRENCY ";
    Object due = queryObjectWithSql(sql, dueMap);
    if(null!=due){
      result = result.add(new BigDecimal(due.toString()));
    }
    return result;
  }
  /**
   * Groups receipts of type R inside the window by check run and check number, negating received
   * so they count as negative payments. Each group then gets its invoice lines from
   * findPaymentInvoices, which fills the same object.
   */
  private CustomerStatementResult findARPayment(CustomerStatementResult result, String customer, Date startDate, Date endDate, String currency) throws DBAccessException{
    String hql = " select gl.checkRunNumber as checkRunNumber, gl.adate as adate, gl.checkNumber as checkNumber, sum(received*-1) as received from GeneralLedger as gl " +
    "where gl.customerId =:ID and gl.transactionDate between :FROM  and :TO and (gl.invoiceNumber like 'I%' or gl.invoiceNumber like 'CM%') and gl.transactionType = :TYPE";

    HashMap map = new HashMap();
    map.put("ID", customer);
    map.put("FROM", BB2Util.getDateWithMinTime(startDate));
    map.put("TO", BB2Util.getDateWithMaxTime(endDate));
    map.put("TYPE", "R");

    if(BB2Util.isNotEmptyString(currency)){
      hql += " and gl.currency = :CURRENCY";
      map.put("CURRENCY", currency);
    }
    hql += " group by gl.checkRunNumber, gl.checkNumber";
    List<PaymentInvoicesResult> list  = findByHqlTransformer(hql, map, PaymentInvoicesResult.class);
    BigDecimal paymentAmount = BigDecimal.ZERO;
    Iterator<PaymentInvoicesResult> iter = list.iterator();
    while(iter.hasNext()){
      PaymentInvoicesResult item = iter.next();
      paymentAmount = paymentAmount.add(item.getReceived());
      item = findPaymentInvoices(customer, startDate, endDate, item, currency);
    }
    result.setPaymentInvoices(list);
    result.setPaymentAmount(paymentAmount);
    return result;
  }
  /**
   * Invoice lines of one check, matching check run and check number exactly, with received negated
   * so they match the sign used in findARPayment.
   */
  private PaymentInvoicesResult findPaymentInvoices(String customer, Date startDate, Date endDate, PaymentInvoicesResult result, String currency) throws DBAccessException{
    String hql = " select gl.invoiceNumber as invoiceNumber, (gl.received*-1) as received from GeneralLedger as gl where gl.customerId =:ID and gl.adate between :FROM  and :TO and (gl.invoiceNumber like 'I%' or gl.invoiceNumber like 'CM%') and gl.checkRunNumber = :RUNNUMBER and gl.checkNumber = :CHECKNUMBER and gl.transactionType = :TYPE";
    HashMap  map = new HashMap ();
    map.put("ID", customer);
    map.put("FROM", startDate);
    map.put("TO", endDate);
    map.put("RUNNUMBER", result.getCheckRunNumber());
    map.put("CHECKNUMBER", result.getCheckNumber());
    map.put("TYPE", "R");

    if(BB2Util.isNotEmptyString(currency)){
      hql += " and gl.currency = :CURRENCY";
      map.put("CURRENCY", currency);
    }
    List list = findByHqlTransformer(hql, map, GeneralLedger.class);

    result.setPaymentInvoices(PVFactory.getInstance().getVOList(list));
    return result;
  }
  /**
   * Returns null rather than an empty list when the set is null or empty; otherwise the ids are
   * passed as an array for the IN list.
   */
  public List findARsByArIds(Set<String> setAr) throws DBAccessException
  {
    if(setAr != null && setAr.size()>=1){
      String hql = "from AccountsReceivable as ar where ar in (:ARS) ";
      HashMap map = new HashMap();

      map.put("ARS", setAr.toArray());

      return query(hql, map, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
    return null;
}
  /**
   * Lists UNBILLED shipper items that link to a ledger transaction through glNumber, filtered by
   * the ledger transactionDate, an exact shipper number and an exact customer, and sorted by
   * transaction number.
   */
  public Collection<AllUnbilledGLResult> findAllUnbilledGLList(Date fromDate, Date toDate, String shipper, String customerID) throws DBAccessException{
  	String hql = "select sois.pk.shipperNumber, sois.pk.shipperItemNumber, sois.salesOrder, sois.glNumber, sois.partNumber, sois.partType, sois.partFrom, sois.description, sos.customerId from GeneralLedger gl, ShipperItem sois, Shipper sos where gl.transactionNumber = sois.glNumber and sois.pk.shipperNumber = sos.shipperNumber and sois.status = :STATUS";
  	HashMap map = new HashMap();
  	map.put("STATUS", "UNBILLED");
  	if(fromDate != null || toDate != null){
  		if(fromDate != null && toDate == null){
        hql += " and gl.transactionDate >= :FROM ";
        map.put("FROM", BB2Util.getDateWithMinTime(fromDate));
      }else if(fromDate == null && toDate != null) {
        hql += " and gl.transactionDate <= :TO ";
        map.put("TO", BB2Util.getDateWithMaxTime(toDate));
      }else {
      	hql += " and gl.transactionDate between :FROM and :TO ";
      	map.put("FROM", BB2Util.getDateWithMinTime(fromDate));
      	map.put("TO", BB2Util.getDateWithMaxTime(toDate));
      }
  	}
  	if(BB2Util.isNotEmptyString(shipper)){
  		hql += " and sos.shipperNumber = :SHIPPER ";
  		map.put("SHIPPER", shipper);
  	}
  	if(BB2Util.isNotEmptyString(customerID)){
  		hql += " and sos.customerId = :CUSTOMER ";
  		map.put("CUSTOMER", customerID);
  	}
  	hql += " order by gl.transactionNumber asc ";
  	List list = query(hql, map);
  	List<AllUnbilledGLResult> result = new ArrayList<AllUnbilledGLResult>();
  	if(list != null && !list.isEmpty()){
      Iterator iter = list.iterator();
      while(iter.hasNext()){
        Object[] item = (Object[])iter.next();
        String shipperNumber = (String)item[0];
        String shipperItemNumber = (String)item[1];
        String salesOrder = (String)item[2];
        String number = (String)item[3];
        String partNumber = (String)item[4];
        String partType = (String)item[5];
        String partFrom = (String)item[6];
        String description = (String)item[7];
        String customer = (String)item[8];
        AllUnbilledGLResult resultItem = new AllUnbilledGLResult();
        resultItem.setShipperItemNumber(shipperItemNumber);
        resultItem.setShipperNumber(shipperNumber);
        resultItem.setSalesOrder(salesOrder);
        resultItem.setGlNumber(number);
        resultItem.setPartNumber(partNumber);
        resultItem.setPartType(partType);
        resultItem.setPartFrom(partFrom);
        resultItem.setDescription(description);
        resultItem.setCustomerID(customer);
        result.add(resultItem);
      }
  	}
    return result;
  }
  /**
   * Count partner of findAllUnbilledGLList with the same joins and filters.
   */
  public int getAllUnbilledGLCount(Date fromDate, Date toDate, String shipper, String customerID) throws DBAccessException{
  	String hql = "select count(*) from GeneralLedger gl, ShipperItem sois, Shipper sos where gl.transactionNumber = sois.glNumber and sois.pk.shipperNumber = sos.shipperNumber and sois.status = :STATUS";
  	HashMap map = new HashMap();
  	map.put("STATUS", "UNBILLED");
  	if(fromDate != null || toDate != null){
  		if(fromDate != null && toDate == null){
        hql += " and gl.transactionDate >= :FROM ";
        map.put("FROM", BB2Util.getDateWithMinTime(fromDate));
      }else if(fromDate == null && toDate != null) {
        hql += " and gl.transactionDate <= :TO ";
        map.put("TO", BB2Util.getDateWithMaxTime(toDate));
      }else {
      	hql += " and gl.transactionDate between :FROM and :TO ";
      	map.put("FROM", BB2Util.getDateWithMinTime(fromDate));
      	map.put("TO", BB2Util.getDateWithMaxTime(toDate));
      }
  	}
  	if(BB2Util.isNotEmptyString(shipper)){
  		hql += " and sos.shipperNumber = :SHIPPER ";
  		map.put("SHIPPER", shipper);
  	}
  	if(BB2Util.isNotEmptyString(customerID)){
  		hql += " and sos.customerId = :CUSTOMER ";
  		map.put("CUSTOMER", customerID);
  	}
    return getCount(hql, map);
  }
}
