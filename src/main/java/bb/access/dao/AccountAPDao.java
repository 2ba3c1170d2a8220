/*
 * Reads and writes accounts payable headers and items, AP requests, receivers still waiting for an
 * AP, RTV shippers and ledger payments, and turns the rows into VOs and result beans. Most search
 * methods build one WHERE clause from optional filters. Each condition that gets added is paired
 * with a named parameter in a HashMap, and the text and map go to the inherited query, getCount or
 * transformer helpers. The list, count and total variants of a search repeat the same filter
 * blocks, so pages, counts and sums agree only while those blocks stay identical. Lookups by key
 * add received quantities and a PO grand total through PurchaseOrderDao and WareHouseReceiverDao.
 * Aging and balance methods use native MySQL date functions and a monthly temporary exchange
 * table.
 */
package bb.access.dao;

import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.access.po.AccountsPayableRequest;
import bb.access.po.CustomerVendorAddressInfo;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseOrderItem;
import bb.access.po.Receiver;
import bb.access.po.ReceiverInfo;
import bb.biz.CommonUtil;
import bb.common.APAuditListResult;
import bb.common.APItemListResult;
import bb.common.APTaxForZipcodeListResult;
import bb.common.AccountPayableInfoWithPrepayResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsPayableItemVO;
import bb.common.AccountsPayableRequestItemPK;
import bb.common.AccountsPayableRequestItemVO;
import bb.common.AccountsPayableRequestVO;
import bb.common.AccountsPayableVO;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.CurrencyVO;
import bb.common.CustomerStatementTotalResult;
import bb.common.DBAccessException;
import bb.common.DuePATotalByVendorResult;
import bb.common.Money;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemPK;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.TempReceiverWithoutAPInfo;
import bb.common.TotalByDateResult;
import bb.common.VendorPrepayStatementListResult;
import bb.common.VendorStatementListResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

/**
 * Data access for accounts payable (AP), AP requests (APR), receivers without an AP,
 * return-to-vendor shippers without a debit memo, and vendor statement totals. All queries run
 * through the BaseDao helpers against the account passed to the constructor.
 */
public class AccountAPDao extends BaseDao {

	/**
	 * Every helper DAO this class creates, such as PurchaseOrderDao, CompanySettingsDao,
	 * AddressDao, AccountGLDao and WareHouseReceiverDao, is built from the account stored here
	 * through getBB2Account. All of their lookups therefore run against the same account as this
	 * DAO.
	 */
	public AccountAPDao(BB2Account bb2Account) {
		super(bb2Account);
	}

	/**
	 * Converts the VO to an AccountsPayable through PVFactory and stores it with the AP number as
	 * the key argument. It then converts the object that add returns back into a VO, so the caller
	 * gets a new VO built from the stored object, not the one it passed in.
	 */
	public AccountsPayableVO addAP(AccountsPayableVO vo) throws DBAccessException {
		AccountsPayable po = (AccountsPayable) PVFactory.getInstance().getPO(vo);
		AccountsPayable po2 = (AccountsPayable) add(po, po.getApNumber());
		return (AccountsPayableVO) PVFactory.getInstance().getVO(po2);
	}

	/**
	 * Overload for callers that already hold the persistent object. No VO conversion takes place,
	 * and the AP number is passed next to it as the key.
	 */
	public void addAP(AccountsPayable po) throws DBAccessException {
		add(po, po.getApNumber());
	}

	/**
	 * A debit memo is stored through the same add call and the same AccountsPayable type as an
	 * ordinary AP. It therefore shares the AP number space and the AP table, and the AP search and
	 * count methods find it too.
	 */
	public void addDM(AccountsPayable po) throws DBAccessException {
		add(po, po.getApNumber());
	}

	/**
	 * The delete works on an object that PVFactory builds from the VO, not on one loaded by key
	 * first. Whatever getPO copies from the VO decides which row is removed.
	 */
	public void deleteAP(AccountsPayableVO vo) throws DBAccessException {
		AccountsPayable po = (AccountsPayable) PVFactory.getInstance().getPO(vo);
		delete(po);
	}
	/**
	 * As with deleteAP, the update is driven by a persistent object built from the VO. Fields that
	 * getPO does not carry over are not written from this VO.
	 */
	public void updateAP(AccountsPayableVO vo) throws DBAccessException {
		AccountsPayable po = (AccountsPayable) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	/**
	 * Use this when the caller already holds the AccountsPayable, for example one returned by
	 * getAPPoByPk or getAPPoByCompanyUnit. No VO conversion takes place.
	 */
	public void updateAPByPo(AccountsPayable po) throws DBAccessException {
		update(po);
	}

	/**
	 * This returns null when no AP has this key. For a found AP, each item gets its PO received
	 * quantity, and the AP gets a PO grand total.
	 */
	public AccountsPayableVO findAPByPk(String pk) throws DBAccessException {
		// The enrichment loop below runs only when the AP was found and has at least one item. An
		// AP with an empty item set reaches the grand total step with no quantities set.
		AccountsPayableVO vo = (AccountsPayableVO) findByPk(AccountsPayable.class, pk);
		if (!(vo == null) && (vo.getAccountsPayableItems() != null)
				&& vo.getAccountsPayableItems().size() > 0) {
			Iterator it = vo.getAccountsPayableItems().iterator();
			while (it.hasNext()) {
				AccountsPayableItemVO itemVO = (AccountsPayableItemVO) it.next();
				// Each item's quantity is looked up one at a time, so a large AP issues several
				// queries per item.
				BigDecimal poRecQty = getPoRecQty(itemVO.getPk(), new ReceiverItemPK(itemVO.getReceiverNumber(),itemVO.getReceiverItemNumber()));
				// The quantity is written onto the item VO in place, so the caller sees it through
				// getAccountsPayableItems on the returned VO.
				itemVO.setPoRecQty(poRecQty);
			}
		}

		// get PO grand total
		PurchaseOrderDao dao = new PurchaseOrderDao(this.getBB2Account());
		// Starting from zero means an AP whose items match no PO item still reports 0 rather than
		// null.
		BigDecimal poGrandTotal = BigDecimal.ZERO;
		// When the AP has no PO number of its own, the total sums each item's PO item. The item's
		// receiverItemNumber is used as the PO item number. Items whose PO item is not found add
		// nothing.
		if (vo == null
				|| vo.getPoNumber() == null
				|| vo.getPoNumber().trim().equalsIgnoreCase("")){
			//if ap po number is null, sum using ap_item
			if( vo != null){
				// This branch runs only for a found AP with a blank PO number. Each item adds the
				// apTotal of the PO item keyed by the item's own PO number, so items from
				// different POs add into one grand total.
				Iterator<AccountsPayableItemVO> it =  vo.getAccountsPayableItems().iterator();
				while( it.hasNext()){
					AccountsPayableItemVO item = it.next();
					String poNumber = item.getPoNumber();
					String poItemNumber = item.getReceiverItemNumber();
					PurchaseOrderItemPK poItemPK = new PurchaseOrderItemPK( poNumber,poItemNumber );
					PurchaseOrderItem poItem = dao.getPurchaseOrderItem( poItemPK );
					if( poItem != null){
						poGrandTotal = poGrandTotal.add( poItem.getApTotal() );
					}
				}
			}
		}
		else {
			// With a PO number on the AP header, the PO's own grand total is used and the AP items
			// are not visited.
			poGrandTotal = dao.getPoGrandTotal(vo.getPoNumber());
			// A PO with no grand total counts as zero instead of leaving null on the VO.
			if( poGrandTotal == null){
				poGrandTotal = BigDecimal.ZERO;
			}
		}
		// A missing AP gets no total and is returned as null.
		if( vo != null){
			vo.setPoGrandTotal(poGrandTotal);
		}
		return vo;
	}

	/**
	 * Returns the persistent AccountsPayable rather than a VO, without the received quantities or
	 * PO grand total that findAPByPk adds.
	 */
	public AccountsPayable getAPPoByPk(String apNumber) throws DBAccessException {
		return (AccountsPayable) findPoByPk(AccountsPayable.class, apNumber);
	}

	/**
	 * The AP number is trimmed and matched exactly. A company unit of blank or "0" leaves the unit
	 * unchecked. Any other unit is trimmed and must equal the stored unit exactly, not by the
	 * prefix match used in the search methods. So an AP stored under unit "1.2" is not found when
	 * "1" is given.
	 */
	public AccountsPayable getAPPoByCompanyUnit(String apNumber,String companyUnitId) throws DBAccessException {
		String hql = " from AccountsPayable where apNumber = :APNUMBER ";
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber.trim() );
		if( BB2Util.isNotEmptyString(companyUnitId)
				&& !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim() );
		}
		return (AccountsPayable) queryObject(hql, map);
	}

	public List findAPs(String apNumber, String vendorId, String buyer, String status)
	throws DBAccessException {
		// findAPs returns every match from index 0 with no page limit.
		return findAP(apNumber, vendorId, buyer, status, null, null, 0, Integer.MAX_VALUE);
	}

	/**
	 * All filters are null, so findAP takes the not-CANCELLED status branch. "All APs" here still
	 * leaves cancelled ones out.
	 */
	public List findAllAPs(int firstIndex, int maxLength) throws DBAccessException {
		return findAP(null, null, null, null, null, null, firstIndex, maxLength);
	}

	/**
	 * Uses the same null filters as findAllAPs, so the count excludes cancelled APs as well and
	 * matches the paged list.
	 */
	public int getAllAPCount() throws DBAccessException {
		return getAPCount(null, null, null, null, null, null);
	}

	public List findOpenAPs(int firstIndex, int maxLength) throws DBAccessException {
		// Open here means any status that begins with "OPEN".
		final String hql = "from AccountsPayableInfo as ap where ap.status like :STATUS  order by ap.vendorId, ap.payDate asc";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN%");
		// Rows come sorted by vendor and then by ascending pay date, so each vendor's open APs
		// appear together with the earliest due first.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Uses the same "OPEN%" prefix as findOpenAPs, so the count covers the same rows. No CANCELLED
	 * exclusion is needed because that status does not start with OPEN.
	 */
	public int getOpenAPsCount() throws DBAccessException {
		final String hql = "select count(*) from AccountsPayableInfo as ap where ap.status like :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN%");
		return getCount(hql, map);
	}

	/**
	 * Vendor id is a prefix match through findAP, and the null status excludes CANCELLED APs, so
	 * getAPsByVendorIdCount must keep the same arguments to match.
	 */
	public List findAPsByVendorId(String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		return findAP(null, vendorId, null, null, null, null, firstIndex, maxLength);
	}

	/**
	 * Same filter arguments as findAPsByVendorId, so the count fits its pages.
	 */
	public int getAPsByVendorIdCount(String vendorId)throws DBAccessException {
		return getAPCount(null, vendorId, null, null, null, null);
	}

	public List findAPsTotalMoneyByVendorId(String vendorId) throws DBAccessException {
		// The loop below reads the ten sums and the currency by position. Adding, removing or
		// moving a column here needs the same change to the item[...] reads.
		final String hql = "select sum(ap.apSub), "
			+" sum(ap.apRecieved), "
			+" sum(ap.apOpen), "
			+" sum(ap.apDiscount), "
			+" sum(ap.apNet), "
			+" sum(ap.apTax), "
			+" sum(ap.apFreight), "
			+" sum(ap.apTotal), "
			+" sum(ap.apPaidRcv), "
			+" sum(ap.due), "
			+" ap.currency "
			+" from AccountsPayableInfo ap "
			+" where ap.vendorId like :ID "
			+" group by ap.currency ";
		HashMap map = new HashMap();
		// The vendor id is a prefix match, so "V1" also totals "V10". Sums are grouped by
		// currency, and any sum can be null when a column is all null.
		map.put( "ID" , vendorId+"%");
		// Without paging arguments the query returns every currency group, one Object[] per group.
		List list = query(hql, map);

		List result = new ArrayList();
		if (!(list == null) && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				BigDecimal unitTotal = (BigDecimal) item[0];
				// The received sum is stored as shipTotal, and apPaidRcv at position 8 is stored
				// as totalPaid. The result property names do not follow the column names.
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
	 * Delegates with a null vendor id, which takes the all-vendors branch of
	 * findPastDueAPsByVendorId.
	 */
	public List findPastDueAPs(int firstIndex, int maxLength) throws DBAccessException {
		return findPastDueAPsByVendorId(null, firstIndex, maxLength);
	}

	public List findPastDueAPsByVendorId(String vendorId, int firstIndex, int maxLength)
	throws DBAccessException {
		String hql = "from AccountsPayableInfo as ap where ap.payDate < :DATE and ap.status like :STATUS ";
		HashMap map = new HashMap();
		// An AP is past due when its pay date is before today. This uses the JVM's current time
		// and status prefix "OPEN".
		map.put("DATE", new Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN%");
		// A null or empty vendor id means all vendors.
		if ((vendorId == null) || vendorId.equalsIgnoreCase("")) {
			hql = hql
			+ " order by ap.id, ap.payDate asc";
		} else {
			hql = hql
			+ " and ap.vendorId like :VENDORID order by ap.id, ap.payDate asc";
			map.put("VENDORID", vendorId+"%");
		}
		// Paging is applied after the vendor and date conditions, so firstIndex and maxLength
		// count only past-due open APs.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * The empty string takes the all-vendors branch, just as null would.
	 */
	public int getPastDueAPsCount() throws DBAccessException {
		return getPastDueAPsCountByVendorId("");
	}

	public int getPastDueAPsCountByVendorId(String vendorId)throws DBAccessException {
		String hql = " select count(*) from AccountsPayableInfo as ap where ap.payDate < :DATE and ap.status like :STATUS ";
		HashMap map = new HashMap();
		map.put("DATE", new Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN%");
		if ((vendorId == null) || vendorId.equalsIgnoreCase("")) {
			// The ORDER BY is added to a count query as well, so the count and the list share the
			// same WHERE text.
			hql += " order by ap.id, ap.payDate asc";
		} else {
			hql += " and ap.vendorId like :VENDORID order by ap.id, ap.payDate asc";
			map.put("VENDORID", vendorId+"%");
		}
		return getCount(hql, map);
	}

	/**
	 * A prefix match on AP number, so "AP1" also lists "AP10" and "AP100". The null status
	 * excludes CANCELLED APs.
	 */
	public List findAPsByApNumber(String apNumber, int firstIndex, int maxLength)
	throws DBAccessException {
		return findAP(apNumber, null, null, null, null, null, firstIndex, maxLength);
	}

	/**
	 * Reads only the status column with an exact AP number match, unlike the prefix matches of the
	 * search methods.
	 */
	public String getApStatus(String apNumber) throws DBAccessException {
		String hql = "select ap.status from AccountsPayable as ap " + " where ap.apNumber = :AP_NUM ";
		HashMap map = new HashMap();
		map.put( "AP_NUM" , apNumber );
		
		return (String)queryObject(hql,map);
	}

	/**
	 * Same arguments as findAPsByApNumber, so the count matches that list.
	 */
	public int getAPsCountByApNumber(String apNumber)
	throws DBAccessException {
		return getAPCount(apNumber, null, null, null, null, null);
	}

	/**
	 * Passing "OPEN" makes findAP use "OPEN%", so any status that starts with OPEN is listed as
	 * well.
	 */
	public List findOpenAPsByApNumber(String apNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		return findAP(apNumber, null, null, "OPEN", null, null, firstIndex, maxLength);
	}

	/**
	 * Same status prefix and AP number filter as findOpenAPsByApNumber.
	 */
	public int getOpenAPsCountByApNumber(String apNumber)
	throws DBAccessException {
		return getAPCount(apNumber, null, null, "OPEN", null, null);
	}

	/**
	 * Calls the private twelve-argument findAP, so only the vendor invoice filter is set. The null
	 * status still excludes CANCELLED APs.
	 */
	public List findAPsByVendorInvoice(String vendorInvoice, int firstIndex, int maxLength)
	throws DBAccessException {
		return findAP(null, null, null, null, null, null, null,null, vendorInvoice,null, firstIndex, maxLength);
	}

	/**
	 * Same single invoice filter as findAPsByVendorInvoice, so the count and the list agree.
	 */
	public int getAPsCountByVendorInvoice(String vendorInvoice)
	throws DBAccessException {
		return getAPCount(null, null, null, null, null, null,null, null, vendorInvoice,null);
	}

	private int getAPCount(String apNumber, String vendorId, String buyer,String status,String accountNumber,String companyUnitId,java.util.Date from, java.util.Date to,String vendorInvoice,Map clientMap)
	throws DBAccessException {
		// Keep this filter logic in step with findAP and getAPTotal so that page counts and totals
		// match the listed rows.
		String hql = "select count(*) from AccountsPayableInfo as ap where 1=1 ";
		// A key goes into the map only when its condition is added to the HQL. Every named
		// parameter in the text therefore gets a value, and no value is bound for an absent
		// condition.
		HashMap<String,Object> map = new HashMap();
		if( apNumber != null && !apNumber.trim().equals("")){
			hql += " and ap.apNumber like :APNUMBER ";
			map.put("APNUMBER", apNumber+"%");
		}
		if( vendorId != null && !vendorId.trim().equals("") ){
			hql += " and ap.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId+"%");
		}
		if( buyer != null && !buyer.trim().equals("") ){
			hql += " and ap.buyer like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		// A blank status or "ALL" matches every status except CANCELLED. Any other status is used
		// as a prefix match, so "OPEN" also matches statuses that start with it.
		if( status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")  ){
			hql += " and ap.status like :STATUS ";
			map.put("STATUS", status+"%");
		}else{
			hql += " and ap.status != :STATUS ";
			map.put("STATUS", "CANCELLED");			
		}
		// The debit account is trimmed before the wildcard is added, while apNumber, vendorId and
		// buyer above keep any surrounding spaces inside their patterns.
		if( BB2Util.isNotEmptyString(accountNumber)){
			hql += " and ap.debitAccount like :ACC ";
			map.put("ACC", accountNumber.trim()+"%");
		}
		// A company unit of "0" or blank means all units; any other value is a prefix match.
		if( BB2Util.isNotEmptyString(companyUnitId)
				&& !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and ap.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim()+"%");
		}
		// Only the given ends of the date range are applied; with neither date there is no date
		// filter.
		if( from != null && to != null ){
			hql += " and ap.apDate between :FDATE and :TDATE ";
			// between includes both end dates, so an AP dated on the "to" day is counted when
			// apDate holds that date.
			map.put("FDATE", new java.sql.Date(from.getTime()));
			map.put("TDATE", new java.sql.Date(to.getTime()));
		}
		else if(from != null && to == null ){
			hql += " and ap.apDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(from.getTime()));
		}
		else if(from == null && to != null ){
			hql += " and ap.apDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(to.getTime()));                
		}
		
		// The vendor invoice is compared exactly, after trimming and upper-casing, so stored
		// invoices are expected in upper case.
		if(vendorInvoice != null && !vendorInvoice.trim().equals("") ){
			hql += " and ap.vendorInvoice = :VI ";
			map.put("VI", vendorInvoice.trim().toUpperCase());
		}
		// Only the "currency" key of clientMap is read; other keys are ignored.
		if( clientMap != null
				&& clientMap.size() > 0
				&& clientMap.get("currency") != null){
			String currency = (String)clientMap.get("currency");
			if( BB2Util.isNotEmptyString(currency)){
				hql += " and ap.currency = :CURRENCY ";
				map.put("CURRENCY", currency);
			}
		}
		return getCount(hql, map);
	}

	private List findAP(String apNumber, String vendorId, String buyer, String status
			,String accountNumber,String companyUnitId,java.util.Date from, java.util.Date to 
			,String vendorInvoice,Map clientMap, int firstIndex, int maxLength) throws DBAccessException {
		// Results come newest AP number first and are paged by firstIndex and maxLength.
		String hql = "from AccountsPayableInfo as ap where 1=1 ";
		// The filter blocks that follow must stay identical to those in the private getAPCount and
		// getAPTotal, because callers pair a page from here with a count and totals from those
		// methods.
		HashMap<String,Object> map = new HashMap();
		if( apNumber != null && !apNumber.trim().equals("")){
			hql += " and ap.apNumber like :APNUMBER ";
			map.put("APNUMBER", apNumber+"%");
		}
		if( vendorId != null && !vendorId.trim().equals("") ){
			hql += " and ap.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId+"%");
		}
		if( buyer != null && !buyer.trim().equals("") ){
			hql += " and ap.buyer like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		if( status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")  ){
			hql += " and ap.status like :STATUS ";
			map.put("STATUS", status+"%");
		}else{
			hql += " and ap.status != :STATUS ";
			map.put("STATUS", "CANCELLED");			
		}
		if( BB2Util.isNotEmptyString(accountNumber)){
			hql += " and ap.debitAccount like :ACC ";
			map.put("ACC", accountNumber.trim()+"%");
		}
		if( BB2Util.isNotEmptyString(companyUnitId)
				&& !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and ap.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim()+"%");
		}
		if( from != null && to != null ){
			hql += " and ap.apDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(from.getTime()));
			map.put("TDATE", new java.sql.Date(to.getTime()));
		}
		else if(from != null && to == null ){
			hql += " and ap.apDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(from.getTime()));
		}
		else if(from == null && to != null ){
			hql += " and ap.apDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(to.getTime()));                
		}
		
		if(vendorInvoice != null && !vendorInvoice.trim().equals("") ){
			hql += " and ap.vendorInvoice = :VI ";
			map.put("VI", vendorInvoice.trim().toUpperCase());
		}
		if( clientMap != null
				&& clientMap.size() > 0
				&& clientMap.get("currency") != null){
			String currency = (String)clientMap.get("currency");
			if( BB2Util.isNotEmptyString(currency)){
				hql += " and ap.currency = :CURRENCY ";
				map.put("CURRENCY", currency);
			}
		}
		// The order is by AP number as text, descending. For example "AP9" sorts before "AP10"
		// because '9' is greater than '1' in the first differing character.
		hql += " order by ap.apNumber desc";
		// PVFactory converts each AccountsPayableInfo row into its VO. At most maxLength rows come
		// back, starting at firstIndex.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex,maxLength ));
	}

	private Collection getAPTotal(String apNumber, String vendorId, String buyer, String status,String accountNumber,String companyUnitId
			,java.util.Date from, java.util.Date to,String vendorInvoice,Map clientMap) throws DBAccessException {
		// The aliases in this select are not used for mapping; the loop reads values by position.
		// Position 0 is the net sum that becomes subTotal, and position 4 is the apTotal sum that
		// becomes grandTotal.
		String hql = "select sum(ap.apNet) as subTotal, " + " sum(ap.apTax) as totalTax, "
				+ " sum(ap.apFreight) as totalFreight, " + " sum(ap.apDiscount) as totalDiscount, "
				+ " sum(ap.apTotal) as grandTotal, " + " ap.currency " 
					+" from AccountsPayableInfo as ap " +
				" where 1=1 ";
		HashMap<String,Object> map = new HashMap();
		if( apNumber != null && !apNumber.trim().equals("")){
			hql += " and ap.apNumber like :APNUMBER ";
			map.put("APNUMBER", apNumber+"%");
		}
		if( vendorId != null && !vendorId.trim().equals("") ){
			hql += " and ap.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId+"%");
		}
		if( buyer != null && !buyer.trim().equals("") ){
			hql += " and ap.buyer like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		if( status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")  ){
			hql += " and ap.status like :STATUS ";
			map.put("STATUS", status+"%");
		}else{
			hql += " and ap.status != :STATUS ";
			map.put("STATUS", "CANCELLED");			
		}
		if( BB2Util.isNotEmptyString(accountNumber)){
			hql += " and ap.debitAccount like :ACC ";
			map.put("ACC", accountNumber.trim()+"%");
		}
		if( BB2Util.isNotEmptyString(companyUnitId)
				&& !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and ap.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim()+"%");
		}
		if( from != null && to != null ){
			hql += " and ap.apDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(from.getTime()));
			map.put("TDATE", new java.sql.Date(to.getTime()));
		}
		else if(from != null && to == null ){
			hql += " and ap.apDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(from.getTime()));
		}
		else if(from == null && to != null ){
			hql += " and ap.apDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(to.getTime()));                
		}
		
		if(vendorInvoice != null && !vendorInvoice.trim().equals("") ){
			hql += " and ap.vendorInvoice = :VI ";
			map.put("VI", vendorInvoice.trim().toUpperCase());
		}
		if( clientMap != null
				&& clientMap.size() > 0
				&& clientMap.get("currency") != null){
			String currency = (String)clientMap.get("currency");
			if( BB2Util.isNotEmptyString(currency)){
				hql += " and ap.currency = :CURRENCY ";
				map.put("CURRENCY", currency);
			}
		}
		
		// This returns one TotalByDateResult per currency, and null only when the query returns
		// null.
		hql += " group by ap.currency ";
		List list = query(hql, map);
		if (list == null) {
			return null;
		} else {
			Iterator it = list.iterator();
			List<TotalByDateResult> result = new ArrayList<TotalByDateResult>();
			while (it.hasNext()) {
				// Each row holds five sums followed by the currency. A sum is null when every
				// value of that column in the currency group is null.
				Object[] items = (Object[]) it.next();
				BigDecimal subTotal = (BigDecimal) items[0];
				BigDecimal totalTax = (BigDecimal) items[1];
				BigDecimal totalFreight = (BigDecimal) items[2];
				BigDecimal totalDiscount = (BigDecimal) items[3];
				BigDecimal grantTotal = (BigDecimal) items[4];
				String itemCurrency = (String)items[5];
				TotalByDateResult itemResult = new TotalByDateResult();
				itemResult.setSubTotal(subTotal);
				itemResult.setTotalFreight(totalFreight);
				itemResult.setTotalTax(totalTax);
				itemResult.setTotalDiscount(totalDiscount);
				itemResult.setGrandTotal(grantTotal);
				itemResult.setCurrency(itemCurrency);
				result.add(itemResult);
			}
			return result;
		}
	}

	
	/**
	 * The public overloads fill the account, company unit, invoice and client map slots with null,
	 * so those filters are skipped.
	 */
	public int getAPCount(String apNumber, String vendorId, String buyer,
			String status,java.util.Date from, java.util.Date to) throws DBAccessException {
		return getAPCount(apNumber, vendorId, buyer, status,null,null,from,to,null,null);
	}

	/**
	 * Same defaults as the six-argument getAPCount, so a page from here matches that count for the
	 * same filters.
	 */
	public List findAP(String apNumber, String vendorId, String buyer,
			String status,java.util.Date from, java.util.Date to, int firstIndex, int maxLength) throws DBAccessException {
		return findAP( apNumber, vendorId,buyer,status,null,null,from,to,null,null,firstIndex,maxLength);
	}

	public Collection getAPTotal(String apNumber, String vendorId,
			String buyer, String status, java.util.Date from, java.util.Date to)
	throws DBAccessException {
		// This passes nine arguments, so it resolves to the public 9-parameter overload with a
		// null clientMap.
		return getAPTotal(apNumber, vendorId,buyer,status,null,null,from,to,null );
	}

	/**
	 * Passes a null vendor invoice, while the client map can still supply the currency filter.
	 */
	public int getAPCount(String apNumber, String vendorId, String buyer, String status
			,String accountNumber,String companyUnitId
			,java.util.Date from, java.util.Date to,Map clientMap) throws DBAccessException {
		return getAPCount( apNumber,  vendorId,  buyer,  status
			,  accountNumber, companyUnitId,
			from,  to,  null, clientMap);
	}

	/**
	 * Same argument mapping as the nine-argument getAPCount, so the page and the count agree.
	 */
	public List findAP(String apNumber, String vendorId, String buyer, String status
			,String accountNumber,String companyUnitId
			,java.util.Date from, java.util.Date to,Map clientMap, int firstIndex, int maxLength) throws DBAccessException {
		return findAP(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to
				, null, clientMap, firstIndex, maxLength);
	}

	/**
	 * Calls the private ten-argument getAPTotal with a null vendor invoice, so the sums cover
	 * exactly the rows that findAP lists for the same arguments.
	 */
	public Collection getAPTotal(String apNumber, String vendorId,
			String buyer, String status,String accountNumber,String companyUnitId
			,java.util.Date from, java.util.Date to,Map clientMap)
	throws DBAccessException {
		return getAPTotal( apNumber, vendorId,buyer,status,accountNumber,companyUnitId,from,to,null ,clientMap);
	}

	public Object getCertainColumnValueFromAP( String columnName,String apNumber ) throws DBAccessException{
		// The column name is joined straight into the HQL text, so only mapped property names of
		// AccountsPayable are valid.
		String hql = "select ap." + columnName.trim() + " from AccountsPayable ap "
			+ " where ap.apNumber = :APNUMBER ";
		Object result = null;

		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber );
		// The single column value comes back in the type of the mapped property, so the caller
		// must cast it to match the named column.
		result = queryObject(  hql, map);

		// The column name and value are printed to standard output on every call.
		System.out.println(columnName + ":" + result);

		return result;
	}

	private Collection<VendorStatementListResult> findVendorStatementByDate(String vendorId, String currency,java.util.Date fromDate, java.util.Date toDate,
			int firstIndex, int maxLength) throws DBAccessException {
		// Positions 0 to 6 of this select are read by index in the loop below. apTotal, paid and
		// due become total due, amount paid and balance due on the statement line.
		String hql = "select ap.apNumber, ";
		hql += " ap.payDate, ";
		hql += " ap.poNumber, ";
		hql += " ap.apTotal, ";
		hql += " ap.paid, ";
		hql += " ap.due, ";
		hql += " ap.vendorInvoice ";
		// The statement lists only APs whose status is exactly "OPEN" for the exact vendor id. The
		// date range is applied to payDate.
		hql += " from AccountsPayableInfo as ap where ap.vendorId = :ID and ap.status = :STATUS";
		
		HashMap map = new HashMap();
		map.put( "ID" , vendorId );
		map.put( "STATUS" , "OPEN" );
		if (!(fromDate == null) && !(toDate == null)) {
			hql += " and ap.payDate between :FDATE and :TDATE ";
			map.put( "FDATE" , new java.sql.Date(fromDate.getTime()) );
			map.put( "TDATE" , new java.sql.Date(toDate.getTime()) );
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and ap.payDate >= :FDATE ";
			map.put( "FDATE" , new java.sql.Date(fromDate.getTime()) );
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and ap.payDate <= :TDATE ";
			map.put( "TDATE" , new java.sql.Date(toDate.getTime()) );
		}
		
		if( BB2Util.isNotEmptyString(currency) ){
			hql += " and ap.currency = :CURRENCY ";
			map.put( "CURRENCY" , currency.trim() );
		}
		// Every row has the same vendor id under the exact vendor filter, so this ORDER BY does
		// not set the order of the rows.
		hql += " order by ap.vendorId";
		List poList = query(hql,map, firstIndex, maxLength);
		List result = new ArrayList();
		if (!(poList == null) && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				VendorStatementListResult resultItem = new VendorStatementListResult();
				resultItem.setApNumber((String) item[0]);
				// The AP's payDate, not its AP date, becomes the date of the statement line.
				resultItem.setDate((java.util.Date) item[1]);
				resultItem.setOurPoNumber((String) item[2]);
				// The amounts are rounded half-up to 2 places. A null amount throws
				// NullPointerException on toString.
				resultItem.setTotalDue(new BigDecimal(item[3].toString()).setScale(2,BigDecimal.ROUND_HALF_UP));
				resultItem.setAmountPaid(new BigDecimal(item[4].toString()).setScale(2,BigDecimal.ROUND_HALF_UP));
				resultItem.setBalanceDue(new BigDecimal(item[5].toString()).setScale(2,BigDecimal.ROUND_HALF_UP));
				resultItem.setVendorInvoice((String) item[6]);
				result.add(resultItem);
			}
		}
		return result;

	}

	private Collection<VendorPrepayStatementListResult> findVendorPrepayStatementByDate(String customerId,String currency,java.util.Date fromDate, java.util.Date toDate, 
																int firstIndex, int maxLength) throws DBAccessException{		
		
		// The left join has no effect because the WHERE tests item.status, so prepays without
		// items drop out. The firstIndex and maxLength arguments are not applied.
		String hql = "select item.pk as pk, "
							+" item.dateRequired as dateRequired, "
							+" prepay.purchaseOrderNumber as ourPoNumber, "
							+" item.appiPrepay as totalDue, "
							+" item.appiPrepayGl as amountPaid, "
							+" item.appiPrepayDue as balanceDue "
						+" from ApPrepay prepay "
						+" left join prepay.apPrepayItem item"  
						+" where prepay.vendorId = :ID and item.status = :STATUS ";
		
		// The id parameter is bound to prepay.vendorId; public callers pass their vendorId into
		// this customerId slot.
		HashMap map = new HashMap();
		map.put("ID", customerId );
		map.put("STATUS", "OPEN" );
		if (!(fromDate == null) && !(toDate == null)) {
			hql += " and item.dateRequired between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()) );
			map.put("TDATE", new java.sql.Date(toDate.getTime()) );
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and item.dateRequired >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()) );
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and item.dateRequired <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()) );
		}
		
		if( BB2Util.isNotEmptyString(currency) ){
			hql += " and prepay.currency = :CURRENCY ";
			map.put("CURRENCY", currency.trim() );
		}
		hql += " order by prepay.vendorId";
		
		// The select aliases pair each column with the VendorPrepayStatementListResult property of
		// the same name.
		return findByHqlTransformer( hql, map, VendorPrepayStatementListResult.class );
	}
	
	/**
	 * Only the upper bound is set, so every exactly OPEN AP of the vendor with a pay date up to
	 * toDate is listed, however old.
	 */
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId,String currency,java.util.Date toDate,
			int firstIndex, int maxLength) throws DBAccessException {
		return findVendorStatementByDate(vendorId,currency, null, toDate, firstIndex, maxLength);

	}

	public Collection<VendorStatementListResult> findCurrentStatementByVendorId(String vendorId,String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		// Current means pay dates from now onward.
		Calendar rightNow = Calendar.getInstance();
		java.util.Date dateFrom = rightNow.getTime();
		java.util.Date dateTo = null;
		return findVendorStatementByDate(vendorId,currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	public Collection<VendorStatementListResult> find1To30StatementByVendorId(String vendorId,String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		// The 1-30 bucket runs from 30 days ago to 1 day ago. For example, today minus 1 is the
		// upper end, and minus another 29 (30 in all) is the lower end. The times keep the current
		// clock time.
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DATE, -1);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DATE, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorStatementByDate(vendorId,currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	/**
	 * Built the same way as the 1-30 bucket: shifting by -31 gives the upper end, and another -29
	 * on the same Calendar gives now minus 60 days as the lower end.
	 */
	public Collection<VendorStatementListResult> find31To60StatementByVendorId(String vendorId,String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		// The 31-60 bucket runs from 60 to 31 days ago.
		rightNow.add(Calendar.DATE, -31);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DATE, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorStatementByDate(vendorId,currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	/**
	 * Shifting by -61 gives the upper end, and another -29 gives now minus 90 days as the lower
	 * end.
	 */
	public Collection<VendorStatementListResult> find61To90StatementByVendorId(String vendorId,String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		// The 61-90 bucket runs from 90 to 61 days ago.
		rightNow.add(Calendar.DATE, -61);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DATE, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorStatementByDate(vendorId,currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	public Collection<VendorStatementListResult> find90PlusStatementByVendorId(String vendorId,String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		// The 90+ bucket covers everything 91 days ago and older.
		rightNow.add(Calendar.DATE, -91);
		java.util.Date dateTo = rightNow.getTime();
		java.util.Date dateFrom = null;
		return findVendorStatementByDate(vendorId,currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	/**
	 * Only an upper bound on the prepay item's required date is applied, so all older OPEN prepay
	 * items are included.
	 */
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId,String currency,java.util.Date toDate, 
			int firstIndex, int maxLength) throws DBAccessException {
		return findVendorPrepayStatementByDate(vendorId, currency, null, toDate, firstIndex, maxLength);
	}
	
	/**
	 * The current prepay bucket starts at this moment, including the clock time, on
	 * item.dateRequired.
	 */
	public Collection<VendorPrepayStatementListResult> findCurrentPrepayStatementByVendorId(String vendorId,String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		java.util.Date dateFrom = rightNow.getTime();
		java.util.Date dateTo = null;
		return findVendorPrepayStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	public Collection<VendorPrepayStatementListResult> find1To30PrepayStatementByVendorId(String vendorId,String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		// Prepay aging uses the same day windows as the AP statement buckets, applied to the
		// item's required date.
		rightNow.add(Calendar.DATE, -1);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DATE, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorPrepayStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	/**
	 * Same 31 to 60 day window as find31To60StatementByVendorId, measured on the prepay item's
	 * required date.
	 */
	public Collection<VendorPrepayStatementListResult> find31To60PrepayStatementByVendorId(String vendorId,String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DATE, -31);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DATE, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorPrepayStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	/**
	 * Same 61 to 90 day window as the AP statement bucket, on the prepay item's required date.
	 */
	public Collection<VendorPrepayStatementListResult> find61To90PrepayStatementByVendorId(String vendorId,String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DATE, -61);
		java.util.Date dateTo = rightNow.getTime();
		rightNow.add(Calendar.DATE, -29);
		java.util.Date dateFrom = rightNow.getTime();
		return findVendorPrepayStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}

	/**
	 * Everything with a required date of 91 days ago or older, with no lower bound.
	 */
	public Collection<VendorPrepayStatementListResult> find90PlusPrepayStatementByVendorId(String vendorId,String currency,
			int firstIndex, int maxLength) throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DATE, -91);
		java.util.Date dateTo = rightNow.getTime();
		java.util.Date dateFrom = null;
		return findVendorPrepayStatementByDate(vendorId, currency, dateFrom, dateTo, firstIndex, maxLength);
	}
	
	
	public List findReceiverItemsWithOutAP(String vendorId,String currency, String buyer,
			java.util.Date fromDate, java.util.Date toDate, String poNumber, int firstIndex, int maxLength)
					throws DBAccessException {
		// This lists open or received receivers whatever their AP link, by exact vendor id and
		// exact currency. Dates are passed as local date-time strings covering whole days.
		String hql = "select por from Receiver por "
					+" where por.status in ('OPEN','RECEIVED') ";
		HashMap map = new HashMap();
		if ((vendorId != null) && !(vendorId.trim().equalsIgnoreCase(""))) {
			hql += " and por.vendorId = :ID ";
			// The vendor id is trimmed and matched exactly here, unlike findReceiverWithOutAP,
			// which adds a prefix wildcard.
			map.put("ID", vendorId.trim());
		}
		if ((buyer != null) && !(buyer.trim().equalsIgnoreCase(""))) {
			hql += " and por.buyer like :BUYER ";	
			// Buyer keeps its untrimmed text in front of the wildcard, so leading spaces in the
			// input become part of the pattern.
			map.put("BUYER", buyer+"%");
		}
		if ((currency != null) && !(currency.trim().equalsIgnoreCase(""))) {
			hql += " and por.currency = :CURRENCY ";
			map.put("CURRENCY", currency.trim());
		}
		if (!(fromDate == null) && !(toDate == null)) {
			hql += " and por.dateReceived between :FDATE  and :TDATE ";
			map.put( "FDATE", BB2Util.getDateTimeLocalString( BB2Util.getDateWithMinTime( fromDate ) ) );
			map.put( "TDATE", BB2Util.getDateTimeLocalString( BB2Util.getDateWithMaxTime( toDate ) ) );
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and por.dateReceived  >= :FDATE ";
			map.put( "FDATE" , BB2Util.getDateTimeLocalString( BB2Util.getDateWithMinTime( fromDate )  ) );
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and por.dateReceived  <= :TDATE ";
			map.put( "TDATE" , BB2Util.getDateTimeLocalString( BB2Util.getDateWithMaxTime( toDate ) ) );
		}
		// The PO number is trimmed and matched exactly. No other receiver search here filters by
		// PO.
		if( BB2Util.isNotEmptyString(poNumber) ){
			hql += " and por.purchaseOrderNumber = :PO ";
			map.put("PO", poNumber.trim() );
		}
		hql += " order by por.receiverNumber asc ";
		// The rows are full Receiver entities, paged by firstIndex and maxLength, and each is
		// converted to a VO separately.
		List poList = query( hql, map, firstIndex, maxLength );
		List result = new ArrayList();
		if (!(poList == null) && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Receiver item = (Receiver) iter.next();
				result.add(PVFactory.getInstance().getVO(item));
			}
		}
		return result;

	}

	public List findReceiverWithOutAP(String vendorId,
			String buyer, String currency, java.util.Date fromDate, java.util.Date toDate,
			int firstIndex, int maxLength) throws DBAccessException {
		// A receiver counts as without an AP when its AP number is the empty string. A null AP
		// number does not match.
		String hql = "from ReceiverInfo por "
			+ " where por.status in ('OPEN','RECEIVED') "
			+ " and por.accountPayableNumber = '' ";
		HashMap map = new HashMap();
		if ((vendorId != null) && !(vendorId.trim().equalsIgnoreCase(""))) {
			hql += " and por.vendorId like :ID ";
			// Vendor id, buyer and currency are all prefix matches in this search, so a currency
			// of "US" matches every currency id that starts with it.
			map.put("ID", vendorId+"%");
		}
		if ((buyer != null) && !(buyer.trim().equalsIgnoreCase(""))) {
			hql += " and por.buyer like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		if ((currency != null) && !(currency.trim().equalsIgnoreCase(""))) {
			hql += " and por.currency like :CURRENCY ";
			map.put("CURRENCY", currency+"%");
		}
		if (!(fromDate == null) && !(toDate == null)) {
			hql += " and por.dateReceived between :FDATE  and :TDATE ";
			// The whole-day dates are bound as Date objects here, whereas
			// findReceiverItemsWithOutAP binds them as formatted strings.
			map.put( "FDATE" , BB2Util.getDateWithMinTime( fromDate)  );
			map.put( "TDATE" , BB2Util.getDateWithMaxTime( toDate )  );
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and por.dateReceived  >= :FDATE ";
			map.put( "FDATE" , BB2Util.getDateWithMinTime( fromDate) );
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and por.dateReceived  <= :TDATE ";
			map.put( "TDATE" , BB2Util.getDateWithMaxTime( toDate ) );
		}

		hql += " order by por.receiverNumber asc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		if (!(poList == null) && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				ReceiverInfo item = (ReceiverInfo) iter.next();
				result.add(PVFactory.getInstance().getVO(item));
			}
		}
		return result;

	}

	public void saveReceiverWithOutAP(String vendorId, String buyer, String currency, java.util.Date fromDate, java.util.Date toDate)
	throws DBAccessException {
		// Every row from one save shares this date_save text, and the saved-record queries group
		// and delete by it. Two saves within the same timestamp therefore merge.
		String saveDate = BB2Util.getDateTimeLocalString(new java.util.Date());
		// The search dates are written into the SQL as quoted text, or as NULL when absent.
		String from = fromDate == null ? "NULL" :  "'"
				+ BB2Util.getDateTimeLocalString(fromDate)+"'";
		String to = toDate == null ? "NULL" : "'"
			+ BB2Util.getDateTimeLocalString(toDate)+"'";
		// The INSERT column list and the SELECT list must line up one to one. The three search
		// values come first, then the receiver columns from por. The name comes from ab through a
		// left join on id, so receivers with no ab row are still saved, with a null name.
		String sql = "insert into temp_por_without_ap(date_save,search_date_from,search_date_to,search_id,search_buyer,search_curreny, "
			+ "po,rn,id,name,ap_net,ap_total,currency,date_received,received_by,status) "
			+ " select '"
			+ saveDate
			+ "' as date_save,"
			+ from
			+ " as search_date_from, "
			+ to
			+ " as search_date_to,"
			+ " :SEARCHID as search_id,"
			+ " :SEARCHBUYER as search_buyer,"
			+ " :SEARCHCURRENCY as search_currency, "
			+ " po,rn,por.id,ab.name as name,ap_net,ap_total,por.currency ,date_received,received_by,status from por "
			+ " left join ab "
			+ " on por.id = ab.id "
			+ " where por.status in ('OPEN','RECEIVED') " + " and por.ap = '' ";
		
		HashMap map = new HashMap();
		// the search criteria are stored as text, a missing value as "null"
		map.put("SEARCHID", String.valueOf(vendorId));
		map.put("SEARCHBUYER", String.valueOf(buyer));
		map.put("SEARCHCURRENCY", String.valueOf(currency));
		if ((vendorId != null) && !(vendorId.trim().equalsIgnoreCase(""))) {
			sql += " and por.id like :ID ";
			map.put("ID", vendorId+"%");
		}
		if ((buyer != null) && !(buyer.trim().equalsIgnoreCase(""))) {
			// This column is spelled "buyor" in the por table. Keep the spelling when editing,
			// because the ReceiverInfo property is buyer.
			sql += " and por.buyor like :BUYER ";	
			map.put("BUYER", buyer+"%");
		}
		if ((currency != null) && !(currency.trim().equalsIgnoreCase(""))) {
			sql += " and por.currency like :CURRENCY ";
			map.put("CURRENCY", currency+"%");
		}
		if (!(fromDate == null) && !(toDate == null)) {

			// Only date_save and the two search dates are spliced into the SQL text. The filter
			// dates are bound as widened Date parameters.
			sql += " and por.date_received between :FDATE  and :TDATE ";
			map.put( "FDATE", BB2Util.getDateWithMinTime(  fromDate ) );
			map.put( "TDATE", BB2Util.getDateWithMaxTime( toDate ) );
		} else if (!(fromDate == null) && (toDate == null)) {
			sql += " and por.date_received  >= :FDATE ";
			map.put( "FDATE" , BB2Util.getDateWithMinTime( fromDate ) );
		} else if ((fromDate == null) && !(toDate == null)) {
			sql += " and por.date_received  <= :TDATE ";
			map.put("TDATE" , BB2Util.getDateWithMaxTime( toDate ) );
		}
		// Rows are inserted in receiver-number order.
		sql += " order by por.rn asc ";
		// The whole INSERT ... SELECT runs as one statement, so every matching receiver is copied
		// in a single call, all under the same date_save.
		updateBySql(sql, map );
	}

	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(int firstIndex, int maxLength) throws DBAccessException {
		// This selects the search_curreny column, spelled as in the INSERT column list, and
		// returns one row per distinct save with its search criteria.
		String sql = "select distinct date_save , search_date_from,search_date_to,search_id,search_buyer,search_curreny from temp_por_without_ap ";
		List list = queryWithSqlWithOrderBy(sql, null);
		Iterator<Object[]> it = list.iterator();
		ArrayList<TempReceiverWithoutAPInfo> infos = new ArrayList<TempReceiverWithoutAPInfo>();
		while(it.hasNext()){
			Object[] obj = it.next();
			// Columns are read by position in select order. date_save comes back as a Date, and it
			// is the key that the detail, count and delete methods take.
			java.util.Date dateSave = (java.util.Date)obj[0];
			java.util.Date searchDateFrom = (java.util.Date)obj[1];
			java.util.Date searchDateTo = (java.util.Date)obj[2];
			String searchId = (String)obj[3];
			String searchBuyer = (String)obj[4];
			String searchCurrency = (String)obj[5];
			
			TempReceiverWithoutAPInfo info = new TempReceiverWithoutAPInfo();
			info.setDateSave(dateSave);
			info.setSearchBuyer(searchBuyer);
			info.setSearchCurrency(searchCurrency);
			info.setSearchDateFrom(searchDateFrom);
			info.setSearchDateTo(searchDateTo);
			info.setSearchId(searchId);
			infos.add(info);
		}
		return infos;
	}

	/**
	 * Counts distinct date_save values, which is the number of saves, not the number of saved
	 * receiver rows.
	 */
	public int getReceiverWithoutAPSaveRecordsCount() throws DBAccessException {
		String sql = "select count(distinct date_save) from temp_por_without_ap ";
		return getSqlCount(sql);
	}

	/**
	 * Removes every row written by the save whose date_save equals d, so d must equal the stored
	 * value, such as one returned by findReceiverWithoutAPSaveRecords.
	 */
	public void deleteReceiverWithoutAPSaveRecords(java.util.Date d) throws DBAccessException {
		String sql = "delete from temp_por_without_ap where date_save = :DATESAVE";
		HashMap map = new HashMap();
		map.put("DATESAVE", d );
		updateBySql(sql, map );
	}

	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(java.util.Date saveDate,int firstIndex, int maxLength) 
	throws DBAccessException {
		// The receiver columns are read back by position. ap_net fills subTotal and ap_total fills
		// grantTotal.
		String sql = "select po,rn,id,name,ap_net,ap_total,currency,date_received,received_by,status from temp_por_without_ap where date_save = :SAVEDATE";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("SAVEDATE", saveDate);
		List list = queryWithSqlWithOrderBy(sql, map);
		Iterator<Object[]> it = list.iterator();
		ArrayList<TempReceiverWithoutAPInfo> infos = new ArrayList<TempReceiverWithoutAPInfo>();
		while(it.hasNext()){
			Object[] obj = it.next();
			String po = (String)obj[0];
			String rn = (String)obj[1];
			String id = (String)obj[2];
			String name = (String)obj[3];
			BigDecimal ap_net = (BigDecimal) obj[4];
			BigDecimal ap_total = (BigDecimal)obj[5];
			String currency = (String)obj[6];
			java.util.Date date_received = (java.util.Date)obj[7];
			String received_by = (String)obj[8];
			String status = (String)obj[9];
			
			TempReceiverWithoutAPInfo info = new TempReceiverWithoutAPInfo();
			info.setPurchaseOrderNumber(po);
			info.setReceiverNumber(rn);
			info.setVendorId(id);
			info.setVendorName(name);
			info.setGrantTotal(ap_total);
			info.setSubTotal(ap_net);
			info.setCurrency(currency);
			info.setDateReceived(date_received);
			info.setReceivedBy(received_by);
			info.setStatus(status);
			infos.add(info);
		}
		return infos;
	}

	public int getReceiverWithoutAPSaveRecordDetailsCount(java.util.Date saveDate) throws DBAccessException {
		String sql = "select count(*) from temp_por_without_ap where date_save = :SAVEDATE";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("SAVEDATE", saveDate);
		return getSqlCount(sql, map);
	}

	public int getReceiverWithOutApCount(String vendorId, String buyer,
			String currency, java.util.Date fromDate, java.util.Date toDate)
	throws DBAccessException {
		// Uses the same conditions and prefix rules as findReceiverWithOutAP, so the count matches
		// its pages. Any filter change must be made in both, and in getReceiverWithOutApTotals.
		String hql = "select count(*) from ReceiverInfo por "
			+ " where por.status in ('OPEN','RECEIVED') "
			+ " and por.accountPayableNumber = '' ";
		HashMap map = new HashMap();
		if ((vendorId != null) && !(vendorId.trim().equalsIgnoreCase(""))) {
			hql += " and por.vendorId like :ID ";
			map.put("ID", vendorId+"%");
		}
		if ((buyer != null) && !(buyer.trim().equalsIgnoreCase(""))) {
			hql += " and por.buyer like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		if ((currency != null) && !(currency.trim().equalsIgnoreCase(""))) {
			hql += " and por.currency like :CURRENCY ";
			map.put("CURRENCY", currency+"%");
		}
		if (!(fromDate == null) && !(toDate == null)) {
			hql += " and por.dateReceived between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime( fromDate ));
			map.put("TDATE", BB2Util.getDateWithMaxTime( toDate ));
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and por.dateReceived  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime( fromDate ));
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and por.dateReceived  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime( toDate ));
		}

		return getCount(hql, map);
	}

	/**
	 * This returns totals keyed by the CurrencyVO found for each currency id. An unknown currency
	 * gives a null key, and two unknown ids overwrite each other.
	 */
	public Map<CurrencyVO,BigDecimal> getReceiverWithOutApTotals(String vendorId,
			String buyer, String currency, java.util.Date fromDate, java.util.Date toDate)
	throws DBAccessException {
		// grantTotal is summed per currency group over the same receivers that
		// findReceiverWithOutAP lists.
		String hql = "select por.currency, sum(por.grantTotal) from ReceiverInfo por ";
		hql += " where por.status in ('OPEN','RECEIVED') ";
		hql += " and por.accountPayableNumber = '' ";
		HashMap map = new HashMap();
		if ((vendorId != null) && !(vendorId.trim().equalsIgnoreCase(""))) {
			hql += " and por.vendorId like :ID ";
			map.put("ID", vendorId+"%");
		}
		if ((buyer != null) && !(buyer.trim().equalsIgnoreCase(""))) {
			hql += " and por.buyer like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		if ((currency != null) && !(currency.trim().equalsIgnoreCase(""))) {
			hql += " and por.currency like :CURRENCY ";
			map.put("CURRENCY", currency+"%");
		}
		if (!(fromDate == null) && !(toDate == null)) {
			hql += " and por.dateReceived between :FDATE  and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime( fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime( toDate));
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and por.dateReceived  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime( fromDate));
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and por.dateReceived  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime( toDate));
		}
		hql += " group by por.currency ";
		List list = query(hql, map);
		HashMap<CurrencyVO,BigDecimal> result = new HashMap<CurrencyVO,BigDecimal>();
		if (!(list == null) && !list.isEmpty()) {
			// One CompanySettingsDao lookup is made per currency group to turn the currency id
			// into the CurrencyVO key.
			CompanySettingsDao companyDao = new CompanySettingsDao(this.getBB2Account());
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String currencyID = (String) item[0];
				CurrencyVO currencyVO = companyDao.getCurrencyByPk(currencyID);
				BigDecimal total = (BigDecimal) item[1];
				result.put(currencyVO, total);
			}
		}
		return result;

	}
	
	
	/**
	 * The plain search passes no shipper or buyer and sets isInfoTable, so only shippers with an
	 * empty AP number are listed.
	 */
	public List findRTVShipperWithOutDebitMemo(String vendorId,
			String currency, java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength ) 
	throws DBAccessException {
		return findRTVShipperWithOutDebitMemo( vendorId, null, null,  currency, fromDate, toDate, true, firstIndex, maxLength );
	}
	
	public int getRTVShipperWithOutDebitMemoCount(String vendorId,
			String currency, java.util.Date fromDate, java.util.Date toDate )
	throws DBAccessException {
		return getRTVShipperWithOutDebitMemoCount(vendorId, null, null, currency, fromDate, toDate, true);
	}
	
	/**
	 * The buyer variant passes false, so it reads RtvShipper and skips the empty AP number test.
	 * Shippers are then limited only by status and the given filters.
	 */
	public List findRTVShipperWithOutDebitMemoByBuyer(String vendorId,
			String shippedBy ,String buyer,
			String currency, java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength ) 
	throws DBAccessException {
		return findRTVShipperWithOutDebitMemo( vendorId, shippedBy, buyer,  currency, fromDate, toDate, false, firstIndex, maxLength );
	}
	
	public int getRTVShipperWithOutDebitMemoByBuyerCount(String vendorId,
			String shippedBy,String buyer,
			String currency, java.util.Date fromDate, java.util.Date toDate )
	throws DBAccessException {
		return getRTVShipperWithOutDebitMemoCount( vendorId, shippedBy,buyer,currency, fromDate, toDate, false );
	}
	
	

	public List findRTVShipperWithOutDebitMemo(String vendorId,
			String shippedBy,String buyer,String currency, java.util.Date fromDate, java.util.Date toDate, 
			boolean isInfoTable,int firstIndex, int maxLength ) throws DBAccessException {
		// isInfoTable chooses the info view and also requires no AP number. The plain entity is
		// used for the buyer search with no AP check.
		String poName = isInfoTable ? "RtvShipperInfo":"RtvShipper";
		// CLOSED and INVOICED shippers are always left out. setRtvShipperApNumber sets INVOICED
		// when a debit memo number is linked, so linked shippers drop out of both variants.
		String hql = "from " +poName+" rtvs "
				+ " where rtvs.status not in ('CLOSED','INVOICED') ";
		HashMap map = new HashMap();
		if( isInfoTable ){
			hql += " and rtvs.apNumber = '' ";
		}
		if ((vendorId != null) && !(vendorId.trim().equalsIgnoreCase(""))) {
			hql += " and rtvs.vendorId like :ID ";
			map.put("ID", vendorId+"%");
		}
		if ((shippedBy != null) && !(shippedBy.trim().equalsIgnoreCase(""))) {
			hql += " and rtvs.shippedBy like :SHIPPEDBY ";
			map.put("SHIPPEDBY", shippedBy+"%");
		}
		if ((buyer != null) && !(buyer.trim().equalsIgnoreCase(""))) {
			// The buyer filter matches the shipper's salesman field.
			hql += " and rtvs.salesman like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		
		if ((currency != null) && !(currency.trim().equalsIgnoreCase(""))) {
			hql += " and rtvs.currency like :CURRENCY ";
			map.put("CURRENCY", currency+"%");
		}
		if (!(fromDate == null) && !(toDate == null)) {
			// Each date is widened to whole days, so a from/to pair covers the full calendar days
			// given.
			java.util.Date formDate2 = BB2Util.getDateWithMinTime( new Date(fromDate.getTime()) );
			java.util.Date toDate2 = BB2Util.getDateWithMaxTime(  new Date(toDate.getTime() ) );
			hql += " and rtvs.shippedDate between :FDATE  and :TDATE ";
			map.put("FDATE", formDate2);
			map.put("TDATE", toDate2);
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and rtvs.shippedDate  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(  new Date(fromDate.getTime() ) ) );
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and rtvs.shippedDate  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(  new Date(toDate.getTime() ) ));
		}

		// Sorted by shipper number ascending before paging.
		hql += " order by rtvs.rtvShipperNumber asc ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));

	}
	/**
	 * Builds the same WHERE text as findRTVShipperWithOutDebitMemo for the same isInfoTable, so
	 * the count matches the listed rows. Keep both in step.
	 */
	public int getRTVShipperWithOutDebitMemoCount(String vendorId,
			String shippedBy,String buyer, 
			String currency, java.util.Date fromDate,java.util.Date toDate , boolean isInfoTable) throws DBAccessException {
		String poName = isInfoTable ? "RtvShipperInfo":"RtvShipper";
		String hql = "select count(*) from "+poName +" rtvs "
		+ " where rtvs.status not in ('CLOSED','INVOICED') ";
		HashMap map = new HashMap();
		if( isInfoTable ){
			hql += " and rtvs.apNumber = '' ";
		}
		if ((vendorId != null) && !(vendorId.trim().equalsIgnoreCase(""))) {
			hql += " and rtvs.vendorId like :ID ";
			map.put("ID", vendorId+"%");
		}
		if ((shippedBy != null) && !(shippedBy.trim().equalsIgnoreCase(""))) {
			hql += " and rtvs.shippedBy like :SHIPPEDBY ";
			map.put("SHIPPEDBY", shippedBy+"%");
		}
		if ((buyer != null) && !(buyer.trim().equalsIgnoreCase(""))) {
			hql += " and rtvs.salesman like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		
		if ((currency != null) && !(currency.trim().equalsIgnoreCase(""))) {
			hql += " and rtvs.currency like :CURRENCY ";
			map.put("CURRENCY", currency+"%");
		}
		if (!(fromDate == null) && !(toDate == null)) {
			java.util.Date formDate2 = BB2Util.getDateWithMinTime( new Date(fromDate.getTime()));
			java.util.Date toDate2 = BB2Util.getDateWithMaxTime( new Date(toDate.getTime() ) );

			hql += " and rtvs.shippedDate between :FDATE  and :TDATE ";
			map.put("FDATE", formDate2);
			map.put("TDATE", toDate2);
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and rtvs.shippedDate  >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime(new Date(fromDate.getTime())));
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and rtvs.shippedDate  <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(new Date(toDate.getTime())));
		}
		return getCount(hql, map);

	}

	public int getApByDateCount(String partNumberLike,
            String partType, String accountNumber, String companyUnitId 
            ,Boolean isTool,String vendorId,String [] includeCustomerId,String [] excludeCustomerId
			, String vendorInvoice,String status, String dateType, java.util.Date fromDate, java.util.Date toDate
			,String productCode, Map clientMap)
	throws DBAccessException {
		// Delegates with an empty AP number and an empty receiver number, which the
		// isNotEmptyString checks skip.
		return getApByDateCount("", partNumberLike, partType, accountNumber, companyUnitId
				,isTool,vendorId, includeCustomerId, excludeCustomerId, vendorInvoice
				,status, dateType, fromDate, toDate, productCode, "",clientMap);
	}
	
	
	public int getApByDateCount(String apNumber,String partNumberLike,
            String partType, String accountNumber,String companyUnitId
            ,Boolean isTool,String vendorId,String [] includeCustomerId,String [] excludeCustomerId
			, String vendorInvoice,String status, String dateType, java.util.Date fromDate, java.util.Date toDate
			,String productCode, String receiverNumber,Map clientMap) throws DBAccessException {
		// dateType chooses the date column: "DATERECEIVED", "DATEPAID", or pay date for anything
		// else.
		String dateColumn = "ap.payDate";
		if ("DATERECEIVED".equalsIgnoreCase(dateType)) {
			dateColumn = "ap.dateReceived";
		} else if ("DATEPAID".equalsIgnoreCase(dateType)) {
			dateColumn = "ap.datePaid";
		}
		// The join on apNumber counts matching AP items, not AP headers. An AP with three matching
		// items adds three to the count.
		String hql = "select count(*) "
			+ " from AccountsPayable ap , AccountsPayableItem api "
			+ " where ap.apNumber = api.pk.apNumber ";
		HashMap map = new HashMap();
		if( BB2Util.isNotEmptyString(apNumber)){
			hql += " and ap.apNumber like :APNUMBER ";
			map.put("APNUMBER", apNumber.trim()+"%");		
		}
		if( partNumberLike != null && !partNumberLike.trim().equals("")){
			hql += " and api.partNumber like :PN";
			map.put("PN", partNumberLike+"%");
		}
		if( BB2Util.isNotEmptyString(accountNumber)){
			hql += " and ap.debitAccount like :ACC ";
			map.put("ACC", accountNumber.trim()+"%");
		}
		if( BB2Util.isNotEmptyString(companyUnitId)
				&& !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and ap.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim()+"%");		
		}

		// A null or false isTool limits the query to INVENTORY items; true limits it to TOOLROOM
		// items. There is no way to get both.
		if( isTool != null && isTool ){
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM", "TOOLROOM%");
		}else{
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM", "INVENTORY%");
		}

		// Part type is matched exactly and untrimmed. Blank or ALL skips it.
		if( partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")){
			hql += " and api.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}

		if( vendorId != null && !vendorId.trim().equals("") ){
			hql += " and ap.vendorId like :ID ";
			map.put("ID", vendorId+"%");
		}
		// The include and exclude lists are vendor ids despite the parameter names. Empty arrays
		// are skipped, because IN () is invalid.
		if( includeCustomerId != null && includeCustomerId.length > 0 ){
			hql += " AND ap.vendorId IN (:INCLUDE) ";
			// The arrays are bound as parameter lists for IN and NOT IN.
			map.put("INCLUDE", includeCustomerId );
		}
		if( excludeCustomerId != null && excludeCustomerId.length > 0 ){
			hql += " AND ap.vendorId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeCustomerId );
		}
		if( vendorInvoice != null && !vendorInvoice.trim().equalsIgnoreCase("") ){
			hql += " AND ap.vendorInvoice like :INVOICE ";
			map.put("INVOICE", vendorInvoice + "%");
		}
		
		// "AGING" is treated as "OPEN". Status filters here apply to the item status, not the AP
		// header status.
		if (status != null && status.trim().equalsIgnoreCase("AGING")) {
			status = "OPEN";
		}
		
		if( status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")  ){
			hql += " and api.status like :STATUS ";
			map.put("STATUS", status.trim()+"%");			
		}else{
			hql += " and api.status != :STATUS ";//Don't show cancelled ap
			map.put("STATUS", "CANCELLED");
		}

		if (!(fromDate == null) && !(toDate == null)) {
			hql += " and " + dateColumn + " between :FDATE  and :TDATE ";
			// Dates are widened to the start and end of their days before they are converted to
			// java.sql.Date.
			map.put("FDATE", new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime()));
			map.put("TDATE", new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime()));
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and " + dateColumn + " >= :FDATE ";
			map.put("FDATE",  new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime()));
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and " + dateColumn + " <= :TDATE ";
			map.put("TDATE",  new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime()));
		}
		if( BB2Util.isNotEmptyString( productCode ) ){
			hql += " and api.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE",  productCode.trim()+"%");
		}
		if( BB2Util.isNotEmptyString( receiverNumber ) ){
			hql += " and api.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER",  receiverNumber.trim()+"%");
		}
		if( clientMap != null
				&& clientMap.size() > 0
				&& clientMap.get("currency") != null){
			String currency = (String)clientMap.get("currency");
			if( BB2Util.isNotEmptyString(currency)){
				hql += " and ap.currency = :CURRENCY ";
				map.put("CURRENCY", currency);
			}
		}
		return getCount(hql, map);
	}

	public Collection<APItemListResult> findApByDate(String partNumberLike,	
            String partType, String accountNumber, String companyUnitId 
            ,Boolean isTool,String vendorId,String [] includeCustomerId,String [] excludeCustomerId
			, String vendorInvoice,String status, String dateType, java.util.Date fromDate, java.util.Date toDate
			,String productCode, Map clientMap, int firstIndex, int maxLength)
	throws DBAccessException {
		// Delegates with an empty AP number and an empty receiver number, the same defaults as the
		// shorter getApByDateCount, so the two stay paired.
		return findApByDate("", partNumberLike, partType, accountNumber, companyUnitId
				,isTool,vendorId, includeCustomerId, excludeCustomerId, vendorInvoice
				,status, dateType, fromDate, toDate, productCode, "",clientMap,firstIndex,maxLength);
	}
	public Collection<APItemListResult> findApByDate(String apNumber,String partNumberLike,	
            String partType, String accountNumber, String companyUnitId 
            ,Boolean isTool,String vendorId,String [] includeCustomerId,String [] excludeCustomerId
			, String vendorInvoice,String status, String dateType, java.util.Date fromDate, java.util.Date toDate
			,String productCode, String receiverNumber, Map clientMap, int firstIndex, int maxLength) throws DBAccessException {
		
		String dateColumn = "ap.payDate";
		if ("DATERECEIVED".equalsIgnoreCase(dateType)) {
			dateColumn = "ap.dateReceived";
		} else if ("DATEPAID".equalsIgnoreCase(dateType)) {
			dateColumn = "ap.datePaid";
		}
		// The aliases must match APItemListResult properties for the transformer.
		String hql = "select ap.dateReceived as dateReceived, ";
		hql += " ap.vendorInvoiceDate as vendorInvoiceDate, ";					
		hql += " ap.payDate as payDate, ";
		hql += " ap.apNumber as apNumber, ";
		hql += " api.pk.apItemNumber as apItemNumber, ";
		hql += " api.partNumber as partNumber, ";
		hql += " api.partType as partType, ";
		hql += " api.partFrom as partFrom, ";
		hql += " api.description as description, ";
		hql += " api.quantity as qtyOrdered, ";
		hql += " api.qtyReceived as qtyReceived, ";
		hql += " api.cost as cost, ";
		hql += " api.taxRate as taxRate, ";
		hql += " api.discount as discount, ";
		hql += " api.apNet as extPrice, ";
		hql += " ap.vendorId as vendorId, ";
		hql += " ap.poNumber as ourPoNumber, ";
		hql += " ap.debitAccount as debitAccount, ";
		hql += " api.status as status, ";
		hql += " api.due as due, ";		
		hql += " ap.vendorInvoice as vendorInvoice, ";
		hql += " ap.terms as terms, ";	
		hql += " ap.datePaid as datePaid,"; 
		hql += " ap.companyUnitId as companyUnitId, ";		
		hql += " api.productCode as productCode, ";
		hql += " api.receiverNumber as receiverNumber, ";
		hql += " ap.currency as currency " ;	
		hql += " from AccountsPayable ap , AccountsPayableItem api "
						+ " where ap.apNumber = api.pk.apNumber ";
		HashMap map = new HashMap();
		if( BB2Util.isNotEmptyString(apNumber)){
			// This fragment starts with "and" without a space, which works only because the text
			// before it ends with a space.
			hql += "and ap.apNumber like :AP ";
			map.put("AP",apNumber.trim()+"%" );
		}
		if( partNumberLike != null && !partNumberLike.trim().equals("")){
			hql += " and api.partNumber like :PN";
			map.put("PN", partNumberLike+"%");
		}
		
		if( isTool != null && isTool ){
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM",  "TOOLROOM%");
		}else{
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM",  "INVENTORY%");
		}

		if( partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")){
			hql += " and api.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}

		if( vendorId != null && !vendorId.trim().equals("") ){
			hql += " and ap.vendorId like :ID ";
			map.put("ID", vendorId+"%");
		}
		if( includeCustomerId != null && includeCustomerId.length > 0 ){
			hql += " AND ap.vendorId IN (:INCLUDE) ";
			map.put("INCLUDE",  includeCustomerId );		
		}
		if( excludeCustomerId != null && excludeCustomerId.length > 0 ){
			hql += " AND ap.vendorId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeCustomerId );
		}
		if( vendorInvoice != null && !vendorInvoice.trim().equalsIgnoreCase("") ){
			hql += " AND ap.vendorInvoice like :INVOICE ";
			map.put("INVOICE", vendorInvoice + "%");
		}
		
		if (status != null && status.equalsIgnoreCase("AGING")) {
			status = "OPEN";
		}
		
		// ALL is compared case-insensitively, so "All" and "ALL" both take the not-CANCELLED
		// branch.
		if( status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("All")  ){
			hql += " and api.status like :STATUS ";
			map.put("STATUS", status.trim()+"%");			
		}else{
			hql += " and api.status != :STATUS ";//Don't show cancelled ap
			map.put("STATUS", "CANCELLED");
		}
		if( BB2Util.isNotEmptyString(accountNumber)){
			hql += " and ap.debitAccount like :ACC ";
			map.put("ACC", accountNumber.trim()+"%");
		}
		if( BB2Util.isNotEmptyString(companyUnitId)
				&& !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and ap.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim()+"%");		
		}
		if (!(fromDate == null) && !(toDate == null)) {
			// The dates are bound as given, without widening to whole days.
			hql += " and " + dateColumn + " between :FDATE  and :TDATE ";
			map.put("FDATE",  new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new  java.sql.Date(toDate.getTime()));
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and " + dateColumn + " >= :FDATE ";
			map.put("FDATE", new  java.sql.Date(fromDate.getTime()));
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and " + dateColumn + " <= :TDATE ";	
			map.put("TDATE", new  java.sql.Date(toDate.getTime()));
		}
		if( BB2Util.isNotEmptyString( productCode ) ){
			hql += " and api.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE",  productCode.trim()+"%");
		}
		if( BB2Util.isNotEmptyString( receiverNumber ) ){
			hql += " and api.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER",  receiverNumber.trim()+"%");
		}
		if( clientMap != null
				&& clientMap.size() > 0
				&& clientMap.get("currency") != null){
			String currency = (String)clientMap.get("currency");
			if( BB2Util.isNotEmptyString(currency)){
				hql += " and ap.currency = :CURRENCY ";
				map.put("CURRENCY", currency);
			}
		}
		// Paging by firstIndex and maxLength is handed to findByHqlTransformer together with the
		// result bean class.
		Collection<APItemListResult> result = findByHqlTransformer(hql, map, APItemListResult.class,firstIndex, maxLength);
		
		return result;
		
		
	}
	
	
	public List findTotalMoneyByDate( String apNumber,String partNumberLike,	
            String partType, String accountNumber, String companyUnitId 
            ,Boolean isTool,String vendorId,String [] includeCustomerId,String [] excludeCustomerId
			, String vendorInvoice,String status, String dateType, java.util.Date fromDate, java.util.Date toDate
			,String productCode, String receiverNumber, Map clientMap)
	throws DBAccessException {
		String dateColumn = "ap.payDate";
		if ("DATERECEIVED".equalsIgnoreCase(dateType)) {
			dateColumn = "ap.dateReceived";
		} else if ("DATEPAID".equalsIgnoreCase(dateType)) {
			dateColumn = "ap.datePaid";
		}
		// The first and fifth columns both sum apNet, so unitTotal and totalNet are equal. The
		// result has no freight total.
		String hql = "select sum(api.apNet), "
			+ " sum(api.apReceived), "
			+ " sum(api.apOpen), "
			+ " sum(api.apDiscount), "
			+ " sum(api.apNet), "
			+ " sum(api.apTax), "
			+ " sum(api.apTotal), "
			+ " sum(api.paid), "
			+ " sum(api.due), "
			+ " ap.currency "
			+ " from AccountsPayable ap , AccountsPayableItem api "
			+ " where ap.apNumber = api.pk.apNumber ";
		HashMap map = new HashMap();
		if( BB2Util.isNotEmptyString(apNumber)){
			// This fragment ends with :AP and no space, and the next fragment begins with a space,
			// so the HQL still parses.
			hql += "and ap.apNumber like :AP";
			map.put("AP", apNumber.trim()+"%");
		}
		if( partNumberLike != null && !partNumberLike.trim().equals("")){
			hql += " and api.partNumber like :PN";
			map.put("PN", partNumberLike+"%");
		}
		if( BB2Util.isNotEmptyString(accountNumber)){
			hql += " and ap.debitAccount like :ACC ";
			map.put("ACC", accountNumber.trim()+"%");
		}
		if( BB2Util.isNotEmptyString(companyUnitId)
				&& !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and ap.companyUnitId like :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim()+"%");		
		}

		if( isTool != null && isTool ){
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM", "TOOLROOM%");
		}else{
			hql += " and api.partFrom like :PFROM ";
			map.put("PFROM", "INVENTORY%");
		}

		if( partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")){
			hql += " and api.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}

		if( vendorId != null && !vendorId.trim().equals("") ){
			hql += " and ap.vendorId like :ID ";
			map.put("ID", vendorId+"%");
		}

		if( includeCustomerId != null && includeCustomerId.length > 0 ){
			hql += " AND ap.vendorId IN (:INCLUDE) ";
			map.put("INCLUDE", includeCustomerId );
		}

		if( excludeCustomerId != null && excludeCustomerId.length > 0 ){
			hql += " AND ap.vendorId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE",  excludeCustomerId );
		}

		if( vendorInvoice != null && !vendorInvoice.trim().equalsIgnoreCase("") ){
			hql += " AND ap.vendorInvoice like :INVOICE ";
			map.put("INVOICE", vendorInvoice + "%");
		}

		if (status != null && status.equalsIgnoreCase("AGING")) {
			status = "OPEN";
		}

		if( status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")  ){
			hql += " and api.status like :STATUS ";
			map.put("STATUS", status.trim()+"%");
		}else{
			hql += " and api.status != :STATUS ";//Don't show cancelled ap
			map.put("STATUS", "CANCELLED" );
		}

		if (!(fromDate == null) && !(toDate == null)) {
			hql += " and " + dateColumn + " between :FDATE  and :TDATE ";
			map.put("FDATE",  new java.sql.Date(fromDate.getTime()));
			map.put("TDATE",  new java.sql.Date(toDate.getTime()));
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and " + dateColumn + " >= :FDATE ";
			map.put("FDATE",  new java.sql.Date(fromDate.getTime()));
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and " + dateColumn + " <= :TDATE ";
			map.put("TDATE",  new java.sql.Date(toDate.getTime()));
		}
		if( BB2Util.isNotEmptyString( productCode ) ){
			hql += " and api.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE",  productCode.trim()+"%");
		}
		if( BB2Util.isNotEmptyString( receiverNumber ) ){
			hql += " and api.receiverNumber like :RECEIVERNUMBER ";
			map.put("RECEIVERNUMBER",  receiverNumber.trim()+"%");
		}
		if( clientMap != null
				&& clientMap.size() > 0
				&& clientMap.get("currency") != null){
			String currency = (String)clientMap.get("currency");
			if( BB2Util.isNotEmptyString(currency)){
				hql += " and ap.currency = :CURRENCY ";
				map.put("CURRENCY", currency);
			}
		}
		// Grouping by currency gives one AccountingTotalMoneyResult per currency among the
		// matching items.
		hql += " group by ap.currency ";
		List list = query(hql, map);
		List result = new ArrayList();
		if (!(list == null) && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				// Positions differ from findAPsTotalMoneyByVendorId: here position 6 is the grand
				// total and position 9 the currency, because no freight column is selected.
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
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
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
	 * These part lookups use the received date with no range. The order of the positional
	 * arguments must match the 19-argument findApByDate overload.
	 */
	public Collection<APItemListResult> findOpenAPItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException{
		// The positional arguments set the part number, part type, status OPEN and date type
		// DATERECEIVED. isTool is null, so only INVENTORY items are found, and productCode is
		// empty, so it is not filtered.
		return findApByDate( partPk.getPartNumber(),  partPk.getPartType(),  null ,null
				  ,null ,  null,  null, null
				, null,  "OPEN",  "DATERECEIVED",  null,  null
				, "" ,null, firstIndex, maxLength);
	}
	
	public int getOpenAPItemsByPartPKCount( PartPK partPk ) throws DBAccessException{
		// Uses the same argument positions as findOpenAPItemsByPartPK, so the count matches its
		// rows.
		return getApByDateCount( partPk.getPartNumber(),  partPk.getPartType(),  null ,null
		  ,null ,  null,  null, null
		, null,  "OPEN",  "DATERECEIVED",  null,  null
		, "" ,null);
	}
	
	public Collection<APItemListResult> findAPItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException{
		// A null status makes findApByDate list every item status except CANCELLED, again limited
		// to INVENTORY items.
		return findApByDate( partPk.getPartNumber(),  partPk.getPartType(),  null ,null
				  ,null ,  null,  null, null
				, null,  null,  "DATERECEIVED",  null,  null
				, "" ,null, firstIndex, maxLength);
	}
	
	public int getInvoiceItemsByPartPKCount( PartPK partPk ) throws DBAccessException{
		// Counts with exactly the arguments of findAPItemsByPartPK, so it counts AP items, not
		// invoices.
		return getApByDateCount( partPk.getPartNumber(),  partPk.getPartType(),  null ,null
		  ,null ,  null,  null, null
		, null,  null,  "DATERECEIVED",  null,  null
		, "" ,null);
	}
	
	public List findAPsByAddressIdAndStatus(String addressId,String status, int firstIndex, int maxLength) throws DBAccessException {
		// The vendor id is matched exactly and the status by prefix; a null status becomes the
		// pattern "null%".
		final String hql = "from AccountsPayableInfo as ap where ap.vendorId = :ID and ap.status like :STATUS order by ap.apNumber asc";
		HashMap map = new HashMap();
		map.put("ID",addressId );
		map.put("STATUS", status+"%");
		// Paged by firstIndex and maxLength in ascending AP number order.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	public int getAPsByAddressIdAndStatus(String addressId,String status) throws DBAccessException {
		// Same vendor and status conditions as findAPsByAddressIdAndStatus, so a null status also
		// becomes the pattern "null%" here.
		final String hql = "select count(*) from AccountsPayableInfo as ap where ap.vendorId = :ID and ap.status like :STATUS order by ap.apNumber asc";
		HashMap map = new HashMap();
		map.put("ID", addressId );
		map.put("STATUS", status+"%");
		return getCount(hql, map);
	}
	
	
	public List findAPItemsByApNumber(String apNumber) throws DBAccessException {
		// The AP number is a prefix match, so "AP1" also returns the items of "AP10".
		final String hql = "from AccountsPayableItem as item where item.pk.apNumber like :APNUMBER";
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber+"%");
		// No ORDER BY is given and no paging is applied; every item of every AP number with this
		// prefix is returned.
		return PVFactory.getInstance().getVOList(query(hql,map));
	}

	public int getAPItemsCountByApNumber(String apNumber) throws DBAccessException {
		// Uses the same prefix pattern as findAPItemsByApNumber, so it counts items of longer AP
		// numbers too.
		final String hql = "select count(*) from AccountsPayableItem as item where item.pk.apNumber like :APNUMBER";
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber+"%");
		return getCount(hql,map);
	}

	public boolean isAPIByPartPKExistent(PartPK pk,String partFrom) throws DBAccessException {
		// A part is still in use when any of its AP items is neither CLOSED nor CANCELLED.
		String hql = "select count(*) from AccountsPayableItem item "
			+ "where item.partNumber = :PN and item.partType = :PA "
			+ "and item.partFrom = :PARTFROM "
			+ "and item.status not like 'CLOSED%' "
			+ "and item.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		// The part number, part type and partFrom must all match exactly.
		map.put("PN", pk.getPartNumber() );
		map.put("PA", pk.getPartType() );
		map.put("PARTFROM", partFrom );
		return isExist(hql, map);
	}
	public boolean isAddressIdUsedInAP(String addressId) throws DBAccessException {
		// The trimmed vendor id is matched exactly against AP headers, and any AP whose status
		// starts with neither CLOSED nor CANCELLED counts as a use.
		String hql = "select count(*) from AccountsPayable ap where ap.vendorId = :VENDORID " +
				" and ap.status not like 'CLOSED%'"+
				" and ap.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("VENDORID", addressId.trim());
		return isExist(hql, map);
	}

	public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK pk)
	throws DBAccessException {
		// Returns the item VO for the composite key, without the received-quantity enrichment that
		// findAPByPk adds.
		return (AccountsPayableItemVO) findByPk(AccountsPayableItem.class, pk);
	}

	public boolean isAPExist(String apNumber)
	throws DBAccessException {
		// An exact match, so unlike the prefix searches "AP1" does not report "AP10" as existing.
		String hql = "select count(*) from AccountsPayable ap where ap.apNumber =:APNUMBER";
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber);
		return isExist(hql,map);
	}

	

	//apNumber is main ap number, the running total paid amount
	public BigDecimal getTotalPaid(String apNumber) throws DBAccessException {
		// The paid amount comes from every GeneralLedger row whose AP reference contains apNumber
		// anywhere. A row that names exactly this AP adds its whole paid column. Rows that carry
		// several APs, or other APs that contain this number, go through the text parsing below
		// instead.
		String hql = "select gl.accountsPayableNumber , gl.paid as tot from GeneralLedger gl "
				+" where gl.accountsPayableNumber like :APNUMBER  ";
		HashMap map = new HashMap();
		// The wildcard on both sides is what finds rows carrying several AP numbers in one
		// reference. It also finds references where apNumber is only part of a longer text.
		map.put( "APNUMBER", "%"+apNumber+"%"
				);
		List poList = query(hql, map);
		BigDecimal total = BigDecimal.ZERO;
		if (!(poList == null) && poList.size() > 0) {
			Iterator<Object[]> it = poList.iterator();
			while( it.hasNext() ){
				Object[] objects = it.next();
				String accountsPayableNumber = (String)objects[0];
				BigDecimal received = new BigDecimal( objects[1].toString() );
				// A whole, case-insensitive match, so a ledger reference "ap100" counts in full
				// for "AP100".
				if( accountsPayableNumber.equalsIgnoreCase(apNumber) ){
					total = total.add( received );
				}
				else { 
					// Rows ending in "-VOID" add nothing to the total, so a voided payment is
					// never counted.
					if( accountsPayableNumber.endsWith("-VOID")){
						continue;
					}
					// This takes the text after the first occurrence of apNumber, drops its first
					// character, and keeps everything up to the next comma. For example,
					// "AP100:25.50,AP200:10" with apNumber "AP100" gives "25.50". Any text that
					// BB2Util.isDoubleDigit rejects adds nothing.
					String text = accountsPayableNumber.substring(accountsPayableNumber.indexOf(apNumber)
							+apNumber.length(), accountsPayableNumber.length() );
					// This assumes the amount follows a one-character separator. When apNumber
					// ends the text, the remainder is empty and substring(1, 0) throws
					// StringIndexOutOfBoundsException.
					text = text.substring(1, text.indexOf(",") == -1 ? text.length() :text.indexOf(",")	);
					if( BB2Util.isDoubleDigit(text,true) ){
						BigDecimal r = new BigDecimal( text );
						total = total.add(r);
					}
				}
			}
		}
		return total;

	}
	
	public java.util.Date getLastPaidDate(String apNumber) throws DBAccessException {
		// Unlike getTotalPaid, this matches the AP reference exactly, so ledger rows that list
		// several APs in one reference do not count toward the last paid date.
		String hql = "select max(transactionDate) as tot from GeneralLedger gl "+
						" where gl.accountsPayableNumber = :APNUMBER " +
						" group by gl.accountsPayableNumber ";
		HashMap map = new HashMap();
		map.put("APNUMBER", apNumber );

		List poList = query(hql, map);
		java.util.Date result = null;
		if (!(poList == null) && poList.size() > 0) {
			// The exact filter and GROUP BY leave at most one group, so the first row is the
			// latest transaction date itself, not an Object[].
			result = (java.util.Date) poList.get(0);
		}
		return result;
	}

	public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(
			String[] includeVendorId, String[] excludeVendorId, String companyUnitId,
			String currency, java.util.Date fromDate, java.util.Date toDate, 
			int firstIndex, int maxLength) throws DBAccessException {
				// The ab.id = ap.id condition supplies the vendor name and leaves out APs with no
				// ab row. The left join adds prepay columns when the AP's po matches a non-empty
				// prepay po; an AP without one gets null prepay values, and one with several
				// matching prepay rows appears once per row.
				String sql = "select ap.id as vendorId, "
					+ " ab.name as vendorName, "
					+ " ap.ap as apNumber, "
					+ " ap.vendor_invoice as vendorInvoice, "
					+ " ap.vendor_total as vendorTotal, "
					+ " ap.ap_net as apNet, "
					+ " ap.due as due, "
					+ " ap.paydate as payDate, "
					+ " ap.po as poNumber, "
					+ " ap.co_unit_id as companyUnitId, "
					+ " ap_prepay.app as appNumber, "
					+ " ap_prepay.ap_prepay_total as apPrepay, "
					+ " ap_prepay.ap_prepay_gl as apPrepayGl, "
					+ " ap_prepay.ap_prepay_due as apPrepayDue, "
					+ " ap_prepay.ap_prepay_apply as apPrepayApply, "
					+"ap.rn as receiverNumber,"
					+" ap.buyor as buyer,"
				 	+" ap.status as status "	
					+ " from ab, ap "
					+ " left join ap_prepay on ap.po = ap_prepay.po and ap_prepay.po != '' "
					+ " where ab.id = ap.id  and ap.status = :STATUS ";
				HashMap map = new HashMap();
				// Only APs whose status is exactly OPEN are selected.
				map.put("STATUS", "OPEN");
				if (!(fromDate == null) && !(toDate == null)) {
					sql += " and ap.paydate between :FDATE and :TDATE ";
					map.put("FDATE", new java.sql.Date(fromDate.getTime()) );
					map.put("TDATE", new java.sql.Date(toDate.getTime()) );
				} else if (!(fromDate == null) && (toDate == null)) {
					sql += " and ap.paydate >= :FDATE ";
					map.put("FDATE", new java.sql.Date(fromDate.getTime()) );
				} else if ((fromDate == null) && !(toDate == null)) {
					sql += " and ap.paydate <= :TDATE ";
					map.put("TDATE", new java.sql.Date(toDate.getTime()) );
				}
		
		if( BB2Util.isNotEmptyString(companyUnitId)
				&& !companyUnitId.trim().equalsIgnoreCase("0")){
			// The company unit is matched exactly, with no prefix, and blank or "0" means all
			// units.
			map.put("ID", companyUnitId.trim() );
			sql += " and ap.co_unit_id =:ID ";
		}
		
		if( BB2Util.isNotEmptyString( currency ) ){
			map.put("CURRENCY", currency.trim() );
			sql += " and ap.currency =:CURRENCY ";
		}
		
		if( includeVendorId != null && includeVendorId.length > 0 ){
			sql += " and ap.id IN (:INCLUDE) ";
			map.put("INCLUDE",  includeVendorId );
		}
		if( excludeVendorId != null && excludeVendorId.length > 0 ){
			sql += " and ap.id NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeVendorId );
		}
		// Sorted by vendor id, and within a vendor by newest pay date first.
		sql += " order by ap.id, ap.paydate desc ";
		
		// Each select alias names the AccountPayableInfoWithPrepayResult property it fills.
		return findBySqlTransformer( sql, map, AccountPayableInfoWithPrepayResult.class, firstIndex, maxLength );
	}

	public int getAPCountByAddressIdSet(String[] includeVendorId,
			String[] excludeVendorId,String companyUnitId,String currency,java.util.Date fromDate, java.util.Date toDate) throws DBAccessException {
		// Counts AccountsPayableInfo rows with a status starting with OPEN, using the same pay
		// date, unit, currency and vendor set filters as the batch payment list.
		String hql = "select count(*) from AccountsPayableInfo ar "
			+ " where ar.status like :STATUS ";

		HashMap map = new HashMap();
		map.put("STATUS","OPEN%");
		
		if (!(fromDate == null) && !(toDate == null)) {
			hql += " and ar.payDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()) );
			map.put("TDATE", new java.sql.Date(toDate.getTime()) );
		} else if (!(fromDate == null) && (toDate == null)) {
			hql += " and ar.payDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()) );
		} else if ((fromDate == null) && !(toDate == null)) {
			hql += " and ar.payDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()) );
		}
		
		if( BB2Util.isNotEmptyString(companyUnitId)
				&& !companyUnitId.trim().equalsIgnoreCase("0")){
			map.put("ID", companyUnitId.trim() );
			hql += " and ar.companyUnitId =:ID ";
		}
		
		if( BB2Util.isNotEmptyString( currency ) ){
			map.put("CURRENCY", currency.trim() );
			hql += " and ar.currency =:CURRENCY ";
		}
		
		if (!(includeVendorId == null) && includeVendorId.length > 0) {
			hql += " and ar.vendorId IN (:INCLUDE) ";
			map.put("INCLUDE", includeVendorId);
		}
		if (!(excludeVendorId == null) && (excludeVendorId.length > 0)) {
			hql += " and ar.vendorId NOT IN (:EXCLUDE)";
			map.put("EXCLUDE", excludeVendorId);
		}
		return getCount(hql, map);
	}

	public List findVendorStatementsTotal(String[] includeVendorId, String[] excludeVendorId, String currency,
			java.util.Date asOf,int firstIndex, int maxLength) throws DBAccessException {
		// The aging buckets are measured in days from paydate to CURRENT_DATE, and the statement
		// date asOf is not used. Zero or fewer days counts as current, then 1-30, 31-60 and 61-90.
		// due91Total is everything 91 days and over, and it overlaps the finer 91-120, 121-180,
		// 181-365 and 366+ buckets. TO_DAYS and IF are MySQL functions.
		String sql = "SELECT ap.id as customerId , ap.currency as currency, ab.name as customerName , "+
					   "SUM(ap.due) as totalBalance, "+
					   " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) < 1 , ap.due , 0 ) ) as current, "+
					   " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 1 AND 30 , ap.due , 0 ) ) as due1To30Total, "+
					   " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 31 AND 60 , ap.due , 0 ) ) as due31To60Total, "+
					   " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 61 AND 90 , ap.due , 0 ) ) as due61To90Total, "+
					   " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  91  , 0 , ap.due ) ) as due91Total, "+
					   " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 91 AND 120 , ap.due , 0 ) ) as due91To120Total, "+
					   " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 121 AND 180 , ap.due , 0 ) ) as due121To180Total, "+
					   " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate ) BETWEEN 181 AND 365 , ap.due , 0 ) ) as due181To365Total, "+
					   " sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( paydate )    <  366  , 0 , ap.due ) ) as due366Total "+
					   " FROM ap LEFT JOIN ab ON ap.id=ab.id "+
					   " WHERE STATUS LIKE 'OPEN%' ";
		// The placeholders are added here without values. They are bound inside the invoker by
		// matching the query's own named parameters, so the INCLUDE, EXCLUDE and CURRENCY names
		// must stay the same in both places.
		if (!(includeVendorId == null) && includeVendorId.length > 0) {
			sql += " AND ap.id IN (:INCLUDE) ";
		}
		if (!(excludeVendorId == null) && (excludeVendorId.length > 0)) {
			sql += " AND ap.id NOT IN (:EXCLUDE)";
		}
		if( BB2Util.isNotEmptyString( currency ) ){
			sql += " AND ap.currency = :CURRENCY ";
		}
		// One row per vendor and currency, ordered by vendor id.
		sql += " GROUP BY ap.id, ap.currency ORDER BY ap.id ";
		
		// The final copy lets the anonymous HibernateInvoker read the SQL text. The method
		// parameters it reads (includeVendorId, excludeVendorId, currency, firstIndex, maxLength)
		// must stay effectively final for the same reason.
		final String sqlFinal = sql;
		Object obj= execute( new HibernateInvoker(){		
			public Object invoke(Session session) throws HibernateException {
				
				// Each alias in the SQL is declared with a Hibernate type, so ids and names come
				// back as String and every sum as BigDecimal for the bean setters.
				SQLQuery q = session.createSQLQuery(sqlFinal)	
						.addScalar("customerId",Hibernate.STRING)
						.addScalar("currency",Hibernate.STRING)
						.addScalar("customerName",Hibernate.STRING) 
						.addScalar("totalBalance",Hibernate.BIG_DECIMAL) 
						.addScalar("current",Hibernate.BIG_DECIMAL) 
						.addScalar("due1To30Total",Hibernate.BIG_DECIMAL) 
						.addScalar("due31To60Total",Hibernate.BIG_DECIMAL) 
						.addScalar("due61To90Total",Hibernate.BIG_DECIMAL) 
						.addScalar("due91Total",Hibernate.BIG_DECIMAL) 
						.addScalar("due91To120Total",Hibernate.BIG_DECIMAL) 
						.addScalar("due121To180Total",Hibernate.BIG_DECIMAL) 
						.addScalar("due181To365Total",Hibernate.BIG_DECIMAL) 
						.addScalar("due366Total",Hibernate.BIG_DECIMAL) 
						; 
				
				
				
				// getNamedParameters lists only the placeholders that the optional clauses added,
				// so an absent filter is never bound and every present one receives its value.
				String [] names	 = q.getNamedParameters();
				if( names != null && names.length > 0 ){
					for( int i = 0; i < names.length; i++ ){
						if( names[i].equalsIgnoreCase("INCLUDE")){
							q.setParameterList(names[i], includeVendorId );
						}
						if( names[i].equalsIgnoreCase("EXCLUDE")){
							q.setParameterList(names[i], excludeVendorId );
						}
						if( names[i].equalsIgnoreCase("CURRENCY")){
							q.setParameter(names[i], currency );
						}
					}
				}	
				
				// The alias names in the SQL must match the CustomerStatementTotalResult
				// properties for aliasToBean to fill them.
				q.setFirstResult(firstIndex).setMaxResults(maxLength).setResultTransformer( Transformers.aliasToBean( CustomerStatementTotalResult.class) );
				 return q.list();
				}	
			});
		
			List result = new ArrayList();
			// When no vendor has an open AP, the result holds one row per vendor from the address
			// book. Only current is set to zero; the other buckets are left as the bean's
			// defaults.
			if( obj == null || ((List)obj).size() == 0){
				// The address lookup takes the same include and exclude arrays, so the zero rows
				// cover the vendor set the query would have used.
				List list = new AddressDao(getBB2Account()).findCustomerVendorInfoPoById( includeVendorId,excludeVendorId);
				if( list != null && list.size() > 0 ){
					Iterator it = list.iterator();
					while( it.hasNext() ){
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
			else{
				// The Hibernate list is copied into a new ArrayList before it is returned.
				result = new ArrayList((List)obj);
					
			}
			return result;
		
	}
	
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(String[] includeCustomerId,
			String[] excludeCustomerId,String currency, java.util.Date asOf, int firstIndex, int maxLength) 
	throws DBAccessException {
		// This uses the same aging rules as findVendorStatementsTotal, but it ages prepay items by
		// date_required and sums appi_prepay. Only OPEN items are counted.
		String sql = "SELECT "
				+"app.vendor_id as customerId, "
				+"app.currency as currency, "
				+"ab.name as customerName, "
				+"SUM(appi.appi_prepay) as totalBalance, "
				+" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) < 1 , appi.appi_prepay , 0 ) ) as current, "
				+" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) BETWEEN 1 AND 30 , appi.appi_prepay , 0 ) ) as due1To30Total, "
				+" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) BETWEEN 31 AND 60 , appi.appi_prepay , 0 ) ) as due31To60Total, "
				+" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) BETWEEN 61 AND 90 , appi.appi_prepay , 0 ) ) as due61To90Total, "
				+" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required )    <  91  , 0 , appi.appi_prepay ) ) as due91Total, "
				+" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) BETWEEN 91 AND 120 , appi.appi_prepay , 0 ) ) as due91To120Total, "
				+" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) BETWEEN 121 AND 180 , appi.appi_prepay , 0 ) ) as due121To180Total, "
				+" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required ) BETWEEN 181 AND 365 , appi.appi_prepay , 0 ) ) as due181To365Total, "
				+" sum( IF (TO_DAYS( CURRENT_DATE ) -  TO_DAYS( appi.date_required )    <  366  , 0 , appi.appi_prepay ) ) as due366Total "
				+"FROM ab,ap_prepay_item appi LEFT JOIN ap_prepay app ON appi.app = app.app "
				+"WHERE app.vendor_id = ab.id and appi.status = :STATUS ";

		// Unlike findVendorStatementsTotal, the parameters here are bound through the map, and the
		// scalar types through the types map below, rather than inside a HibernateInvoker.
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		if (!(includeCustomerId == null) && (includeCustomerId.length > 0)) {
			map.put("INCLUDE", includeCustomerId);
			sql += " AND app.vendor_id IN (:INCLUDE) ";			
		}
		if (!(excludeCustomerId == null) && (excludeCustomerId.length > 0)) {
			map.put("EXCLUDE", excludeCustomerId);
			sql += " AND app.vendor_id NOT IN (:EXCLUDE)";
		}
		if( BB2Util.isNotEmptyString( currency ) ){
			map.put("CURRENCY", currency);
			sql += " AND app.currency = :CURRENCY ";
		}
		sql += " GROUP BY app.vendor_id, app.currency ORDER BY app.vendor_id ";
		// The types are keyed by alias. Each key must equal an alias in the select, or that column
		// is not typed and mapped.
		HashMap<String,Object> types = new HashMap<String,Object>();
		types.put("customerId",Hibernate.STRING);		
		types.put("customerName",Hibernate.STRING);		
		types.put("currency",Hibernate.STRING);		
		types.put("totalBalance",Hibernate.BIG_DECIMAL);
		types.put("current",Hibernate.BIG_DECIMAL);
		types.put("due1To30Total",Hibernate.BIG_DECIMAL);
		types.put("due31To60Total",Hibernate.BIG_DECIMAL);
		types.put("due61To90Total",Hibernate.BIG_DECIMAL);
		types.put("due91Total",Hibernate.BIG_DECIMAL);
		types.put("due91To120Total",Hibernate.BIG_DECIMAL);
		types.put("due121To180Total",Hibernate.BIG_DECIMAL);
		types.put("due181To365Total",Hibernate.BIG_DECIMAL);
		types.put("due366Total",Hibernate.BIG_DECIMAL);
		
		List result = findBySqlTransformer(sql, map,types, CustomerStatementTotalResult.class);
		// The zero rows are added straight into the list the query returned, so that list must be
		// modifiable. Unlike the AP version, every bucket here is set to zero.
		if( result == null || result.size() == 0){
			List list = new AddressDao(getBB2Account()).findCustomerVendorInfoPoById( includeCustomerId,excludeCustomerId);				
			if( list != null && list.size() > 0 ){
				Iterator it = list.iterator();
				while( it.hasNext() ){
					CustomerVendorAddressInfo addrInfo = (CustomerVendorAddressInfo)it.next();
					CustomerStatementTotalResult resultItem = new CustomerStatementTotalResult();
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

	public Money getAPCurrentBalance(String vendorId)
	throws DBAccessException {
		
		// AccountGLDao turns today's date into the period key that both the reload check and the
		// mothedParm filter below use.
		String yearMonth = new AccountGLDao( getBB2Account() ).getYearMonth(new java.util.Date());
		CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
		// The temporary exchange rows are rebuilt only when the settings report they are stale for
		// the current year and month. The join below needs rows for yearMonth to return anything.
		if( dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)){
			dao.deleteTempCurrencyExchange();
			dao.initTempCurrencyExchangeByDate(yearMonth);
		}
	
		// The vendor's open due amount is converted into the vendor's own currency with this
		// month's temporary exchange table: due * vendorRate / apRate. For example, a due of 100
		// with an AP rate of 1.25 and a vendor rate of 1.00 gives 80. The table is reloaded first,
		// so rows exist for yearMonth.
		final String hql = "select sum(ap.due* ad_currency.exchange/ap_currency.exchange) as current, ad.currency from AccountsPayable as ap, CustomerVendorAddress as ad, TempCurrencyExchange as ad_currency, TempCurrencyExchange as ap_currency " 
				+ " where ap.vendorId=ad.id and ap.currency = ap_currency.currency and ad.currency = ad_currency.currency and ap.status='OPEN' and ap.vendorId=:ID" 
				+" and ad_currency.mothedParm =:MONTHYEAR and ap_currency.mothedParm =:MONTHYEAR" 
				+" group by ap.vendorId ";
		HashMap map = new HashMap();
		map.put("ID", vendorId);
		map.put("MONTHYEAR",yearMonth );
		// Grouping by the single vendor gives at most one row: the converted sum and the address
		// currency.
		Object[] items = (Object[]) queryObject(hql, map);
		// This returns null when the vendor has no open AP or no exchange rows matched.
		if (!(items == null) && (items.length >= 2)) {
			BigDecimal value = (BigDecimal) items[0];
			String currency = (String) items[1];
			return new Money(currency, value);
		} else
			return null;
	}

	public int getCurrentAPNumberLength(String apNumberLike)
	throws DBAccessException {
		// The regex anchors the prefix followed by one or more digits only. apNumberLike is
		// inserted as is, so regex metacharacters in it take effect. The result is 0 when no
		// number matches.
		String sql = "select max(length(ap)) as maxlength from ap where ap regexp :AP_LIKE ";
		HashMap map = new HashMap();
		// For example, "AP24" as the prefix matches "AP24001" but not "AP24A01", and the longest
		// match gives the result.
		map.put("AP_LIKE", "^"+apNumberLike+"[0-9]{1,}$");
		Object length = queryObjectWithSql(sql, map);
		if (length == null)
			return 0;
		// The maximum length comes back as a number of no fixed Java type, so it is read through
		// its string form and rounded to an int.
		return Math.round(Double.valueOf(length.toString()).floatValue());
	}

	public String getMaxAPNumber(String apNumber, String yearCode, int digits)
	throws DBAccessException {

		// Each "_" is a single-character LIKE wildcard. The pattern therefore matches only numbers
		// of prefix + yearCode followed by exactly (digits - yearCode.length) more characters.
		// Ordering descending, the first result is the highest. For example, "AP" + "24" with
		// digits 6 gives "AP24____".
		String queryMaxNumber = apNumber + yearCode;
		// When digits is not greater than the yearCode length, no wildcards are added and the
		// pattern matches prefix plus yearCode exactly.
		for (int ii = 1; ii <= digits - yearCode.length(); ii++)
			queryMaxNumber += "_";
		String hql = "select apNumber from AccountsPayable "
			+ "where apNumber like :AP_PREFIX order by apNumber desc ";

		HashMap map = new HashMap();
		map.put("AP_PREFIX", queryMaxNumber );
		// All matches have the same length, so descending text order puts the largest number
		// first, and queryObject yields that one.
		return (String) queryObject(hql,map);
	}

	public Money getAPPaseDueBalance(String vendorId) throws DBAccessException {
		
		String yearMonth = new AccountGLDao( getBB2Account() ).getYearMonth(new java.util.Date());
		CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
		if( dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)){
			dao.deleteTempCurrencyExchange();
			dao.initTempCurrencyExchangeByDate(yearMonth);
		}
		// This is the same conversion as getAPCurrentBalance, limited to APs whose payDate is
		// before today.
		final String hql = "select sum(ap.due* ad_currency.exchange/ap_currency.exchange) as current, ad.currency from AccountsPayable as ap, CustomerVendorAddress as ad, TempCurrencyExchange as ad_currency, TempCurrencyExchange as ap_currency " 
				+ " where ap.vendorId=ad.id and ap.currency = ap_currency.currency and ad.currency = ad_currency.currency and ap.status='OPEN' and ap.vendorId=:ID " 
				+" and ap.payDate<:DATE and ad_currency.mothedParm =:MONTHYEAR and ap_currency.mothedParm =:MONTHYEAR" 
				+" group by ap.vendorId ";
		HashMap map = new HashMap();
		map.put("ID", vendorId);
		map.put("MONTHYEAR",yearMonth );
		// Today's date as java.sql.Date with the strict less-than, so an AP due today is not past
		// due.
		map.put("DATE", new java.sql.Date(System.currentTimeMillis()) );
		Object[] items = (Object[]) queryObject(hql, map);

		if (!(items == null) && (items.length >= 2)) {
			BigDecimal value = (BigDecimal) items[0];
			String currency = (String) items[1];
			return new Money(currency, value);
		} else
			return null;
	}

	public Money getAPPurchaseOrder12Months(String vendorId) throws DBAccessException, BizException {

		String currency = new AddressDao(this.getBB2Account()).getCustomerVendorOfCurrencyById(vendorId);
		// exchange is the rate for the vendor's currency. Each row is multiplied by it and divided
		// by the rate for that row's currency, which puts the 12-month PO total in the vendor's
		// currency.
		BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new java.util.Date(),currency, this.getBB2Account() );
		// A missing vendor rate counts as 1, so each amount is then only divided by its own
		// currency's rate.
		if( exchange == null ){
			exchange = BigDecimal.ONE;
		}

		Money res = new Money();
		res.setCurrency(currency);
		// The window runs from 365 days back, as given by BB2Util.getDateAfter(-365), to now, on
		// the PO date.
		Date fDate = new Date(BB2Util
				.getDateAfter(-365).getTime());
		Date tDate = new Date(System.currentTimeMillis());
		// Net amounts of the vendor's POs are summed per PO currency and converted one currency
		// group at a time.
		String hql = "select sum(po.apNet),po.currency from PurchaseOrder po where po.vendorId=:CUSTID and po.poDate between :FDATE and :TDATE group by po.currency";
		HashMap map = new HashMap();
		map.put("CUSTID", vendorId );
		map.put("FDATE", fDate );
		map.put("TDATE", tDate );
		List list = query(hql, map);
		
		BigDecimal val = BigDecimal.ZERO;
		if (!(list == null)) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] i = (Object[]) it.next();
				// For example, a group total of 1000.00 in a currency with rate 2, for a vendor
				// whose rate is 1, adds 1000.00 * 1 / 2 = 500.00.
				BigDecimal v = (BigDecimal)i[0];
				String c = (String)i[1];
				BigDecimal exchange2 = CommonUtil.getCurrencyExchangeRate(new java.util.Date(),c, this.getBB2Account() );
				// A missing or zero rate for a row's currency counts as 1. This avoids division by
				// zero, but that row's amount then goes in unconverted.
				if( exchange2 == null || exchange2.compareTo( BigDecimal.ZERO ) == 0 ){
					exchange2 = BigDecimal.ONE;
				}
				// divide(x, ROUND_HALF_UP) keeps the scale of the product, so each row is rounded
				// at that scale. The sum is then rounded to 2 places.
				val = val.add( v.multiply(exchange).divide( exchange2 , BigDecimal.ROUND_HALF_UP) );
			}
		}
		// Rounds the converted total to cents, so with no PO rows the result is 0.00.
		val = val.setScale(2, BigDecimal.ROUND_HALF_UP);
		res.setValue(val);
		return res;
	}

	public BigDecimal[] getAPPaymentDue(String vendorId) throws DBAccessException {
		// sigma adds up each payment weighted by how many days after the pay date it was made,
		// over payments from the last 365 days. sigma / paid is the payment-weighted average
		// number of days late. For example, 100 paid 10 days late plus 300 paid 2 days late gives
		// (1000+600)/400 = 4.
		final String sql = "SELECT SUM(gl.paid) AS paid, " 
			+" SUM(gl.paid*(TO_DAYS(gl.td)-TO_DAYS(ap.paydate))) AS sigma FROM ap,gl "
			+" WHERE ap.id=:ID AND gl.ap=ap.ap AND gl.paid!=0 AND TO_DAYS(gl.td) - TO_DAYS(NOW()) BETWEEN -365 AND 0 group by ap.id";
		// The grouped query yields at most one row, which uniqueResult returns as an Object[] of
		// paid and sigma, or null when the vendor has no matching payment.
		Object obj= execute( new HibernateInvoker(){		
		public Object invoke(Session session) throws HibernateException, DBAccessException {
			Query query=session.createSQLQuery(sql)
					.addScalar("paid",Hibernate.BIG_DECIMAL)
					.addScalar("sigma",Hibernate.BIG_DECIMAL);
			query.setParameter("ID",vendorId);
			Object[] items = (Object[]) query.uniqueResult();
			if (!(items == null) && (items.length >= 2)) {
				BigDecimal[] result = new BigDecimal[2];
				// result[0] holds the paid total and result[1] the average days late. Each stays
				// null when its inputs are missing.
				if(items[0]!=null) result[0] = new BigDecimal(items[0].toString());
				if( items[1]!=null && items[0]!=null){
					double rec = ((BigDecimal)items[0]).doubleValue();
					// No average is computed when the paid total is zero, so result[1] stays null.
					// The average is truncated to whole days.
					if(rec!=0){
						double right= ((BigDecimal)items[1]).doubleValue();
						// The division runs in double, and intValue truncates toward zero, so an
						// average of -2.7 days, meaning paid early, becomes -2.
						int days = new BigDecimal(right/rec).intValue();
						result[1] = new BigDecimal(days);
					}
				}
				return result;
			} else
				return null;
		}	
		});		
		return (BigDecimal[])obj;
	}

	/**
	 * Sums the payments made to each vendor over the last 12 months.
	 * 
	 * @return key	vendor id (upper case)
	 * 		   value	sum of payments
	 */
	public Map findAddress12APMonthMoney() throws DBAccessException {
		// The window runs from twelve calendar months back to now, on the ledger transaction date.
		Calendar rightNow = Calendar.getInstance();
		Date dateTo = new Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		Date dateFrom = new Date(rightNow.getTimeInMillis());

		// The dates are written into the query as yyyy-mm-dd text by java.sql.Date.toString.
		// Vendor ids are upper-cased as map keys, so ids that differ only by case overwrite each
		// other.
		final String hql = "select gl.customerId , sum(gl.paid) as total "
			+" from AccountsPayable ap, GeneralLedger gl "
			+" where gl.accountsPayableNumber = ap.apNumber "
			+" and gl.paid != 0 "
			+" and gl.transactionDate between '"+dateFrom+"' and '"+dateTo+"' "
			+" group by gl.customerId ";

		// No parameter map is passed, because the dates are already written into the HQL text.
		List poList = query(hql);
		Map result = new HashMap();
		if (!(poList == null) && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[])iter.next();
				String addressId  = ( (String)item[0] ).toUpperCase() ;
				BigDecimal total = (BigDecimal) item[1];
				result.put(addressId, total);
			}
		}
		return result;
	}

	public Map findAddress12APMonthNDays() throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		Date dateTo = new Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		Date dateFrom = new Date(rightNow.getTimeInMillis());
		// This returns the raw days-weighted sigma for each vendor over the last 12 months without
		// dividing by the amount paid. Pair it with findAddress12APMonthMoney to get average days.
		String sql = 
			"SELECT gl.id as vendorId, " +
			" SUM(gl.paid*(TO_DAYS(gl.td)-TO_DAYS(ap.paydate))) AS sigma "+
			" FROM ap,gl WHERE gl.ap=ap.ap AND gl.paid!=0"+
			" AND gl.td BETWEEN '"+dateFrom+"' and '"+dateTo+"' "+
			" GROUP BY gl.id ";
		// The final copy lets the anonymous HibernateInvoker read the SQL text.
		final String sqlFinal = sql;
		Object obj = execute( new HibernateInvoker(){		
			public Object invoke(Session session) throws HibernateException {
				SQLQuery q=session.createSQLQuery( sqlFinal )			
					.addScalar("vendorId",Hibernate.STRING)
					.addScalar("sigma",Hibernate.BIG_DECIMAL)
					;
				return q.list();
			}	
			});
				
		List poList = (List)obj;
		Map result = new HashMap();
		if (!(poList == null) && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				// Keys are upper-cased as in findAddress12APMonthMoney, so the two maps share keys
				// when sigma is divided by the paid total.
				String addressId  = ( (String)item[0] ).toUpperCase();
				BigDecimal total = (BigDecimal) item[1];
				result.put(addressId, total);
			} 
		}
		return result;
	}
	
	//find out ap total due balance by date
	public BigDecimal findApTotalDueByDate( String companyUnitId,java.util.Date fromDate, java.util.Date toDate ) throws DBAccessException{
			String hql = "select sum(ap.due/ap.exchange) as totalDue "
								+" from AccountsPayable ap "
								+" where ap.status = 'OPEN' ";
				HashMap map = new HashMap();
				if ( BB2Util.isNotEmptyString(companyUnitId) ) {
					// This matches the unit itself and any child unit whose id continues with ".",
					// for example "1" matches "1" and "1.2". Amounts are divided by the AP's
					// exchange rate.
					hql += " and (ap.companyUnitId like :COMPANYUNITLIKE or ap.companyUnitId = :COMPANYUNITID)";
					map.put("COMPANYUNITLIKE", companyUnitId.trim()+".%");
					map.put("COMPANYUNITID", companyUnitId.trim());
				}
				if (!(fromDate == null) && !(toDate == null)) {
					// The dates are written into the HQL as yyyy-mm-dd text from
					// java.sql.Date.toString rather than bound as parameters.
					hql += " and ap.payDate between '" + new Date(fromDate.getTime()) + "' " 
						+" and '"+new Date(toDate.getTime()) + "' ";
				} else if (!(fromDate == null) && (toDate == null)) {
					hql += " and ap.payDate >= '" + new Date(fromDate.getTime()) + "' ";
				} else if ((fromDate == null) && !(toDate == null)) {
					hql += " and ap.payDate <= '" + new Date(toDate.getTime()) + "' ";
				}
				
				List poList = query(hql, map);
				BigDecimal result = BigDecimal.ZERO;
				if (!(poList == null) && poList.size() > 0) {
						// Only one column is selected, so the single aggregate row comes back as
						// the sum itself, not as an Object[].
						result = (BigDecimal)poList.get(0);
				}
				// sum() over zero rows yields null, which is returned as zero.
				if( result == null){
					result = BigDecimal.ZERO;
				}
				return result;
		}
	
	/**
	 * Returns the received quantity of the PO item behind an AP item, or zero when
	 * the AP item has no PO number or the receiver item has no PO item number.
	 */
    public BigDecimal getPoRecQty(AccountsPayableItemPK pk,ReceiverItemPK receiverItemPK ) throws DBAccessException{
        // The AP item's PO number is read from the table, not taken from the caller's VO.
        String hql = "select poNumber from AccountsPayableItem where pk.apNumber= :APNUMBER and pk.apItemNumber = :APITEMNUMBER";
        HashMap map = new HashMap();
        map.put("APNUMBER", pk.getApNumber() );
        map.put("APITEMNUMBER", pk.getApItemNumber() );
        Object obj = queryObject(hql,map );
        // An AP item without a PO number has no PO received quantity and gives zero. This also
        // covers a missing item, where the query returns null.
        if( BB2Util.isEmptyString( (String)obj) ){
            return BigDecimal.ZERO;
        }
        ReceiverItemVO receiverItemVO = new WareHouseReceiverDao(this.getBB2Account()).getReceiverItemByPK(receiverItemPK);
		// Zero is returned when the receiver item is missing or is not tied to a PO item. This
		// keeps the PO key below from being built with a blank item number.
		if( receiverItemVO == null || BB2Util.isEmptyString( receiverItemVO.getPoItemNumber() ) ){
			return BigDecimal.ZERO;
		}
        // The PO key combines the AP item's PO number with the receiver item's PO item number.
        PurchaseOrderItemPK poiPk = new PurchaseOrderItemPK((String)obj,receiverItemVO.getPoItemNumber() );
        
        return new PurchaseOrderDao(this.getBB2Account()).getPoRecQty(poiPk);
        
    }
	
	/**
	 * set AP PartVo REF_DOC number
	 * @param itemPk
	 * @param refdoc2
	 * @throws DBAccessException
	 */
	public void setRefDoc2( AccountsPayableItemPK itemPk, String refdoc2 ) throws DBAccessException{		
		// This is HQL, so ap and pi must be mapped property names on AccountsPayableItem.
		String hql = "update AccountsPayableItem set refDoc2=:REFDOC where ap=:AP and pi=:PI";
		HashMap map = new HashMap();
		map.put("AP",itemPk.getApNumber() );
		map.put("PI",itemPk.getApItemNumber() );
		map.put("REFDOC",refdoc2);
		// This is the update overload that takes HQL and a parameter map, unlike update(po), which
		// writes an entity.
		update(hql, map );
	}

	
	public List<APAuditListResult> findAPAuditListResults( List<String> apNumbers) throws DBAccessException{
		List<APAuditListResult> res = new ArrayList<APAuditListResult>();
		// Empty input returns an empty list without running a query. Cancelled APs are left out.
		if( apNumbers == null || apNumbers.isEmpty() ) return res;
		
		// The loop below reads values by position, so the select order must stay as it is.
		String hql = "select apNumber,vendorId,status,currency,apNet,apTotal,apFreight,paid,due,apTax,vendorTotal,exchange,apNetSet"+
							" from AccountsPayable where apNumber in (:APLIST) and status != :STATUS ";		
		HashMap map = new HashMap();
		// The list is turned into an array so that it can be bound as the IN parameter list.
		map.put("APLIST", apNumbers.toArray());
		map.put("STATUS","CANCELLED");
		// Rows come sorted by AP number, then vendor and received date.
		hql += " order by apNumber,vendorId,dateReceived";
		
		List list = query( hql, map );
		if( list != null && !list.isEmpty() ){
			Iterator<Object[]> it = list.iterator();
			while( it.hasNext() ){
				Object[] is = it.next();
				String ap = (String)is[0];
				String venID = (String)is[1];
				String status = (String)is[2];
				String curr = (String)is[3];
				// Money columns are rounded half-up to 2 places; a null column throws on toString.
				// The exchange rate keeps its full scale.
				BigDecimal apNet = new BigDecimal(is[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal apTotal = new BigDecimal(is[5].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal apFreight = new BigDecimal(is[6].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal apPaid = new BigDecimal(is[7].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal apDue = new BigDecimal(is[8].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal apTax = new BigDecimal(is[9].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal vendorTotal = new BigDecimal(is[10].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal exchange = new BigDecimal(is[11].toString());
				String apNetSet = (String)is[12];
				
				APAuditListResult item = new APAuditListResult();
				item.setApDue(apDue);
				item.setApFreight(apFreight);
				item.setApNet(apNet);
				item.setApNumber(ap);
				item.setApPaid(apPaid);
				item.setApTax(apTax);
				item.setApTotal(apTotal);
				item.setCurrency(curr);
				item.setExchange(exchange);
				item.setStatus(status);
				item.setVendorID(venID);
				item.setVendorTotal(vendorTotal);
				// The AP counts as paid by vendor invoice total when apNetSet is non-blank. A null
				// apNetSet throws here.
				item.setPaybyVendorInvoiceTotal( ! "".equals( apNetSet.trim() ) );
				res.add(item);
			}
		}
		return res;
	}
	
	public List<String> getAPNums( String apNumber,String vendorID,String currency,java.util.Date startDate) throws DBAccessException{
		// Returns only the AP number strings, unpaged; startDate is an inclusive lower bound on
		// dateReceived.
		String hql = "select apNumber from AccountsPayable where 1=1";
		HashMap<String,Object> map = new HashMap<String,Object>();
		if( BB2Util.isNotEmptyString(apNumber)){
			hql += " and apNumber like :AP";
			// The AP number and vendor id are upper-cased and matched by prefix; currency is
			// matched exactly.
			map.put("AP", apNumber.trim().toUpperCase()+"%");
		}
		if( BB2Util.isNotEmptyString(vendorID)){
			hql += " and vendorId like :VID";
			map.put("VID", vendorID.trim().toUpperCase()+"%");
		}
		if( BB2Util.isNotEmptyString(currency)){
			hql += " and currency = :CURRENCY";
			map.put("CURRENCY", currency.trim() );
		}
		if( startDate != null ){
			hql += " and dateReceived >= :START";
			map.put("START", new java.sql.Date( startDate.getTime() ));
		}
		hql += " order by apNumber,vendorId,dateReceived";
		
		return query( hql, map );
	}
	
	public HashMap<String,BigDecimal> getCalcNet(Object[] apNumberList) throws DBAccessException{
		HashMap<String,BigDecimal> res = new HashMap<String,BigDecimal>();
		if( apNumberList == null || apNumberList.length == 0 ) return res;
		// This returns the item net sum for each AP number, rounded to 2 places. AP numbers with
		// no items are absent from the map.
		String hql = "select pk.apNumber, sum(apNet) from AccountsPayableItem where pk.apNumber in (:APLIST) group by pk.apNumber";
		HashMap<String,Object[]> map = new HashMap<String,Object[]>();
		map.put("APLIST",apNumberList);
		
		List list = query( hql, map );
		if( list != null && !list.isEmpty() ){
			Iterator<Object[]> it = list.iterator();
			while( it.hasNext() ){
				Object[] is = it.next();
				// The sum is rebuilt from its string form and rounded half-up, so 10.005 becomes
				// 10.01.
				res.put((String)is[0], new BigDecimal(is[1].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		return res;
	}
	
	private int getAPbyZipcodeTaxCount(String apNumber, String vendorId, String buyer,String status,java.util.Date from, java.util.Date to
		,String vendorInvoice) throws DBAccessException {
		// Unlike getAPCount, a blank or ALL status adds no condition here, so cancelled APs are
		// counted.
		String hql = "select count(*) from AccountsPayableInfo as ap where 1=1 ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		if( apNumber != null && !apNumber.trim().equals("")){
			hql += " and ap.apNumber like :APNUMBER ";
			map.put("APNUMBER", apNumber+"%");
		}
		if( vendorId != null && !vendorId.trim().equals("") ){
			hql += " and ap.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId+"%");
		}
		if( buyer != null && !buyer.trim().equals("") ){
			hql += " and ap.buyer like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		if( status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")  ){
			hql += " and ap.status like :STATUS ";
			map.put("STATUS", status+"%");
		}
		if( from != null && to != null ){
			hql += " and ap.apDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(from.getTime()));
			map.put("TDATE", new java.sql.Date(to.getTime()));
		}
		else if(from != null && to == null ){
			hql += " and ap.apDate >= :FDATE ";
			map.put("FDATE", new java.sql.Date(from.getTime()));
		}
		else if(from == null && to != null ){
			hql += " and ap.apDate <= :TDATE ";
			map.put("TDATE", new java.sql.Date(to.getTime()));                
		}
		if(vendorInvoice != null && !vendorInvoice.trim().equals("") ){
			hql += " and ap.vendorInvoice = :VI ";
			map.put("VI", vendorInvoice.trim().toUpperCase());
		}
		return getCount(hql, map);
	}
	
	public List<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String apNumber,String vendor, String zipcode
			,String status,java.util.Date from, java.util.Date to) 
					throws DBAccessException {
		
		List result = new ArrayList();
			
		// These are vendors whose zip has a purchase tax rate. Each vendor then gets its own
		// grouped query, so the number of queries grows with the number of vendors.
		String hql = "select ab.id from ZipCodeTax ztax,CustomerVendorAddress ab where ztax.taxType = :TAXTYPE and ztax.zipTo =ab.zip ";
		HashMap<String,Object> map = new HashMap<String,Object>(); 
		// The tax type must equal PURCHASE_TAXRATE.
		map.put("TAXTYPE", "PURCHASE_TAXRATE".toUpperCase());
		if( vendor != null && !vendor.trim().equals("") ){
			hql += " and ab.id like :VENDORID ";
			map.put("VENDORID", vendor+"%");
		}
		if( zipcode != null && !zipcode.trim().equals("") ){
			hql += " and ztax.zipTo like :ZIPTO ";
			map.put("ZIPTO", zipcode+"%");
		}
		// Each id returned here drives one grouped AP query in the loop below.
		List list = queryWithOutOrderBy(hql, map);
		if( list != null && !list.isEmpty() ){
			Iterator it = list.iterator();
			while( it.hasNext() ){
				String id = (String)it.next();
				
				// Tax is converted by dividing by the AP's exchange rate before summing.
				String arhql = "select ab.zip as zipcode,count(*) as acount, ab.id as vendorId,ab.name as vendorName,sum(ap.apTax/ap.exchange) as totaltax,ab.currency as currency from AccountsPayableInfo ap ,CustomerVendorAddress ab where ab.id = ap.vendorId and ap.vendorId = :ID ";
				HashMap hashmap = new HashMap();
				hashmap.put("ID", id);
				if( apNumber != null && !apNumber.trim().equals("")){
					arhql += " and ap.apNumber like :APNUMBER ";
					hashmap.put("APNUMBER", apNumber+"%");
				}
				// Unlike the AP list filters, a blank status here does not exclude CANCELLED, and
				// a given status must match exactly.
				if( status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")  ){
					arhql += " and ap.status = :STATUS ";
					hashmap.put("STATUS", status);
				}
				if( from != null && to != null ){
					arhql += " and ap.apDate between :FDATE and :TDATE ";
					hashmap.put("FDATE", new java.sql.Date(from.getTime()));
					hashmap.put("TDATE", new java.sql.Date(to.getTime()));
				}
				else if(from != null && to == null ){
					arhql += " and ap.apDate >= :FDATE ";
					hashmap.put("FDATE", new java.sql.Date(from.getTime()));
				}
				else if(from == null && to != null ){
					arhql += " and ap.apDate <= :TDATE ";
					hashmap.put("TDATE", new java.sql.Date(to.getTime()));                
				}

				// With the vendor id fixed, grouping by ab.zip gives one row for the vendor's zip.
				arhql += " group by ab.zip order by ab.zip ";
				
				List polist = query( arhql, hashmap );
				if( polist != null && polist.size() > 0 && !(polist == null) && 
						polist.size() > 0 ){
					Iterator itrator = polist.iterator();
					while( itrator.hasNext() ){
						Object[] element= (Object[])itrator.next();
						String zip = (String)element[0];
						// count(*) comes back as a number type, which is read through its string
						// form.
						Integer acount = Integer.valueOf(element[1].toString());
						String vendorId = (String)element[2];
						String vendorName = (String)element[3];
						// The converted tax sum is rounded half-up to 2 places.
						BigDecimal totaltax =  new BigDecimal(element[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
						String currency = (String)element[5];
						
						APTaxForZipcodeListResult aplist = new APTaxForZipcodeListResult();
						
						aplist.setZipcode(zip);
						aplist.setAcount(acount);
						aplist.setVendorId(vendorId);
						aplist.setVendorName(vendorName);
						aplist.setTotaltax(totaltax);
						aplist.setCurrency(currency);
						
						result.add(aplist);
					}
				}
			}
		}
		return result;
	}
	
	public Collection<DuePATotalByVendorResult> getAPDueTotal(String vendorId)
			throws DBAccessException {
		// Passing true adds the pay date before today limit, so only past-due open amounts are
		// totalled.
		return getAPMoneyByVendorIdTotal(vendorId, true);
	}

	public Collection<AccountsPayableInfoVO> findOpenAPsByVendorId(int firstIndex,
			int maxLength, String vendorId)
			throws DBAccessException {
		final String hql = "from AccountsPayableInfo as ap " +
				" where ap.status like :STATUS " +
				" and ap.vendorId like :VENDOEID " +
				" order by ap.vendorId, ap.payDate asc";
		HashMap map = new HashMap();
		map.put( "STATUS", "OPEN%" );
		// The vendor id is a prefix match. The parameter name VENDOEID must be spelled the same in
		// the HQL and in the map.
		map.put( "VENDOEID", vendorId+"%");
		return PVFactory.getInstance().getVOList(
				 query(hql, map, firstIndex, maxLength)
				 );
	}

	public int getOpenAPsByVendorIdCount(String vendorId)
			throws DBAccessException {
		final String hql = "select count(*) from AccountsPayableInfo as ap where ap.status like :STATUS ";
		final String hql2 = " and ap.vendorId like :VENDOEID ";
		// Joins the two fragments into the same WHERE as findOpenAPsByVendorId, so the count
		// matches that list.
		final String hqlT = hql + hql2;
		HashMap map = new HashMap();
		map.put( "STATUS" , "OPEN%" );
		map.put("VENDOEID", vendorId+"%");
		return getCount(hqlT,  map);
	}

	public Collection<DuePATotalByVendorResult> getAPMoneyByVendorIdTotal(String vendorId, boolean isDue)
			throws DBAccessException {

		HashMap map = new HashMap();
		// Totals are grouped by currency for vendors matching the prefix and with a status
		// starting with "OPEN". isDue limits the result to APs whose pay date is before today.
		String hql = "select ap.currency as currency,sum(ap.apPaidRcv) as totalPaid,sum(due) as amountDue ,sum(apTotal) as grandTotal from AccountsPayableInfo ap ";
		hql += " where vendorId like :VENDORID ";
		map.put("VENDORID", vendorId+"%");
		if (isDue) {
			hql += " and ap.payDate <:PDATE ";
			map.put("PDATE" , new java.sql.Date(System.currentTimeMillis()) );
		}
		hql += " and ap.status like :STATUS ";
		hql += " group by ap.currency order by ap.currency asc";
		map.put( "STATUS" , "OPEN%" );
		// The aliases currency, totalPaid, amountDue and grandTotal name the
		// DuePATotalByVendorResult properties they fill.
		return findByHqlTransformer(hql, map, DuePATotalByVendorResult.class);
	}

	public Collection<DuePATotalByVendorResult> getAPOpenVendorIdTotal(String vendorId)
			throws DBAccessException {
		// Same per-currency totals, without the past-due date limit.
		return getAPMoneyByVendorIdTotal(vendorId, false);
	}
	
	
	public void addAPR(AccountsPayableRequest po) throws DBAccessException {
		// Stores the AP request with its APR number as the key argument.
		add( po, po.getAprNumber() );		
	}

	public AccountsPayableRequestVO findAPRByPk(String pk)throws DBAccessException {
		// The quantity enrichment and PO grand total below work as in findAPByPk, on
		// AccountsPayableRequest and its request items.
		AccountsPayableRequestVO vo = (AccountsPayableRequestVO) findByPk(AccountsPayableRequest.class, pk);
		if (
				vo != null 
				&& vo.getAccountsPayableRequestItems()!=null 
				&& vo.getAccountsPayableRequestItems().size() > 0   ) {
				Iterator it = vo.getAccountsPayableRequestItems().iterator();
				while (it.hasNext()) {
					AccountsPayableRequestItemVO itemVO = (AccountsPayableRequestItemVO) it.next();
				// The quantities are filled in the same way as findAPByPk, using the request item
				// keys.
				BigDecimal poRecQty = getAPRRecQty(itemVO.getPk(),new ReceiverItemPK(itemVO.getReceiverNumber(),itemVO.getReceiverItemNumber()));
					itemVO.setPoRecQty(poRecQty);
				}
			}
			// get PO grand total
			PurchaseOrderDao dao = new PurchaseOrderDao(this.getBB2Account());
			BigDecimal poGrandTotal = BigDecimal.ZERO;

			// The PO grand total follows the same rules as findAPByPk: it sums the item PO lines
			// when the request has no PO number, and a null total counts as zero.
			if (	vo == null
				||	vo.getPoNumber() == null
				||	vo.getPoNumber().trim().equalsIgnoreCase("")){

				if( vo != null ){
					Iterator<AccountsPayableRequestItemVO> it = vo.getAccountsPayableRequestItems().iterator();
					while( it.hasNext() ){
						AccountsPayableRequestItemVO item = it.next();
						String poNumber = item.getPoNumber();
						String poItemNumber = item.getReceiverItemNumber();

						PurchaseOrderItemPK poItemPK = new PurchaseOrderItemPK( poNumber,poItemNumber );
						PurchaseOrderItem poItem = dao.getPurchaseOrderItem( poItemPK );
						if( poItem != null){
							poGrandTotal = poGrandTotal.add( poItem.getApTotal() );
						}
					}
				}
			}
			else {
				poGrandTotal = dao.getPoGrandTotal(vo.getPoNumber());
				if( poGrandTotal == null){
					poGrandTotal = BigDecimal.ZERO;
				}
			}
				if( vo != null){
					vo.setPoGrandTotal(poGrandTotal);
				}
			return vo;
	}
	
	public AccountsPayableRequest getAPRPoByPk( String aprNumber )  throws DBAccessException {
		// Returns the persistent request without the quantity or grand total enrichment.
		return (AccountsPayableRequest) findPoByPk(AccountsPayableRequest.class, aprNumber);
	}
	
	
	public int getCurrentAPRNumberLength(String apNumberLike)
	throws DBAccessException {
		// Same rule as getCurrentAPNumberLength, applied to the apr table.
		String sql = "select max(length(apr)) as maxlength from apr where apr regexp :APR_LIKE ";
		HashMap map = new HashMap();
		// For example, "APR24" as the prefix matches "APR24007" but not "APR24A07".
		map.put("APR_LIKE", "^"+apNumberLike+"[0-9]{1,}$");
		Object length = queryObjectWithSql( sql, map  );
		if (length == null)
			return 0;
		return Math.round(Double.valueOf(length.toString()).floatValue());
	}
	
	public String getMaxAPRNumber(String aprNumber, String yearCode, int digits)
			throws DBAccessException {

		// Same padding rule as getMaxAPNumber, applied to APR numbers.
		String queryMaxNumber = aprNumber + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++)
			queryMaxNumber += "_";
		String hql = "select aprNumber from AccountsPayableRequest "
				+ "where aprNumber like :APR_PREFIX order by aprNumber desc ";

		HashMap map = new HashMap();
		map.put("APR_PREFIX", queryMaxNumber );
		return (String) queryObject(hql,map);
	}
	
	public BigDecimal getAPRRecQty(AccountsPayableRequestItemPK apriPk,ReceiverItemPK receiverItemPK) throws DBAccessException{
		// Reads the PO number stored on the request item. A blank or missing one gives zero before
		// any receiver lookup runs.
		String hql = "select poNumber from AccountsPayableRequestItem where pk.aprNumber=:APRNUMBER and pk.aprItemNumber = :APRITEMNUMBER";
		HashMap map = new HashMap();
		map.put("APRNUMBER", apriPk.getAprNumber());
		map.put("APRITEMNUMBER", apriPk.getAprItemNumber());
		Object obj = queryObject(hql,map);
		if(BB2Util.isEmptyString((String)obj)) return BigDecimal.ZERO;
		// Unlike getPoRecQty, this has no check for a missing receiver item; a null receiver item
		// throws NullPointerException here.
		PurchaseOrderItemPK poiPk = new PurchaseOrderItemPK((String)obj,new WareHouseReceiverDao(this.getBB2Account()).getReceiverItemByPK( receiverItemPK ).getPoItemNumber());
		return new PurchaseOrderDao(this.getBB2Account()).getPoRecQty(poiPk);
						
	}
	
	public int getAPRCount( String aprNumber, String vendorId, 
			String buyer, String status, String currency, Map moreParameters, java.util.Date from, java.util.Date to ) throws DBAccessException {
		String hql = "select count(*) from AccountsPayableRequest as apr where 1=1 ";
		HashMap<String,Object> map = new HashMap();
		// An APR status of blank or "ALL" applies no status filter, so cancelled requests are
		// included. This is unlike the AP searches.
		if( BB2Util.isNotEmptyString( aprNumber ) ){
			hql += " and apr.aprNumber like :APRNUMBER ";
			map.put("APRNUMBER", aprNumber+"%");
		}
		if( BB2Util.isNotEmptyString( vendorId ) ){
			hql += " and apr.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId+"%");
		}
		if( BB2Util.isNotEmptyString( buyer ) ){
			hql += " and apr.buyer like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		if(BB2Util.isNotEmptyString(status) && !status.trim().equalsIgnoreCase("ALL") ){
			hql += " and apr.status like :STATUS ";
			map.put("STATUS", status+"%");
		}
		if( BB2Util.isNotEmptyString( currency ) ){
			hql += " and apr.currency = :CURRENCY ";
			// Currency is matched exactly and untrimmed.
			map.put("CURRENCY", currency );
		}
		// Only the "VendorInvoiceNumber" key is read, as a prefix match.
		if( moreParameters != null
				&& moreParameters.size() > 0 
				&& BB2Util.isNotEmptyString( (String)moreParameters.get( "VendorInvoiceNumber" )  )){
			hql += " and apr.vendorInvoice like :VENDORINVOICENUMBER";
			map.put("VENDORINVOICENUMBER", moreParameters.get( "VendorInvoiceNumber")+"%");
		}
		// Dates are widened to whole days on aprDate.
		if( from != null && to != null ){
			hql += " and apr.aprDate between :FDATE and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime( from ));
			map.put("TDATE", BB2Util.getDateWithMaxTime( to ));
		}
		else if(from != null && to == null ){
			hql += " and apr.aprDate >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime( from ) );
		}
		else if(from == null && to != null ){
			hql += " and apr.aprDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime( to ) );             
		}
			
		return getCount(hql, map);
	}
	

	public List<AccountsPayableRequestVO> findAPR( String aprNumber, String vendorId, 
			String buyer, String status, String currency,
			java.util.Date from, java.util.Date to, Map moreParameters, 
			int firstIndex, int maxLength ) throws DBAccessException {
		// Same filters as getAPRCount, which takes them in a different order: moreParameters comes
		// before the dates there and after them here. Results come newest APR number first.
		String hql = "from AccountsPayableRequest as apr where 1=1 ";
		HashMap<String,Object> map = new HashMap();
		if( BB2Util.isNotEmptyString( aprNumber ) ){
			hql += " and apr.aprNumber like :APRNUMBER ";
			map.put("APRNUMBER", aprNumber+"%");
		}
		if( BB2Util.isNotEmptyString( vendorId ) ){
			hql += " and apr.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId+"%");
		}
		if( BB2Util.isNotEmptyString( buyer ) ){
			hql += " and apr.buyer like :BUYER ";
			map.put("BUYER", buyer+"%");
		}
		if(BB2Util.isNotEmptyString(status) && !status.trim().equalsIgnoreCase("ALL") ){
			hql += " and apr.status like :STATUS ";
			map.put("STATUS", status+"%");
		}		
		if( BB2Util.isNotEmptyString( currency ) ){
			hql += " and apr.currency = :CURRENCY ";
			map.put("CURRENCY", currency );
		}
		if( moreParameters != null
				&& moreParameters.size() > 0 
				&& BB2Util.isNotEmptyString( (String)moreParameters.get( "VendorInvoiceNumber" )  )){
			hql += " and apr.vendorInvoice like :VENDORINVOICENUMBER";
			map.put("VENDORINVOICENUMBER", moreParameters.get( "VendorInvoiceNumber")+"%");
		}
		if( from != null && to != null ){
			hql += " and apr.aprDate between :FDATE and :TDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime( from ));
			map.put("TDATE", BB2Util.getDateWithMaxTime( to ));
		}
		else if(from != null && to == null ){
			hql += " and apr.aprDate >= :FDATE ";
			map.put("FDATE", BB2Util.getDateWithMinTime( from ) );
		}
		else if(from == null && to != null ){
			hql += " and apr.aprDate <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime( to ) );             
		}
		
		hql += " order by apr.aprNumber desc";
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex,maxLength));
	}
	
	public boolean isAPRExist(String aprNumber)
	throws DBAccessException {
		// An exact match on the APR number.
		String hql = "select count(*) from AccountsPayableRequest apr where apr.aprNumber =:APRNUMBER";
		HashMap map = new HashMap();
		map.put("APRNUMBER", aprNumber);
		return isExist(hql,map);
	}

	public void updateAPRByPo(AccountsPayableRequest po)  throws DBAccessException {
		 // Writes the persistent request directly, with no VO conversion.
		 update(po);		
	}

	/**
	 * Links the RTV shipper to the debit memo made of it (status INVOICED), or, with an empty debit
	 * memo number, frees it again (status OPEN).
	 */
	public int setRtvShipperApNumber(String rtvShipperNumber, String apNumber) throws DBAccessException {
		HashMap map = new HashMap();
		// A null debit memo number is stored as empty text, which is exactly what the RTV searches
		// test for with apNumber = ''.
		map.put("AP", apNumber == null ? "" : apNumber.trim());
		map.put("STATUS", BB2Util.isEmptyString(apNumber) ? "OPEN" : "INVOICED");
		map.put("RTVS", rtvShipperNumber.trim());
		// Native SQL on rtvs, matching the shipper by its trimmed rtv_sn. The int returned is
		// updateBySql's result for this update.
		return updateBySql("update rtvs set apNumber = :AP, status = :STATUS where rtv_sn = :RTVS", map);
	}

	/** Frees the RTV shippers linked to the debit memo (status OPEN, no debit memo number). */
	public int clearRtvShipperApNumber(String apNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("AP", apNumber.trim());
		// Every shipper that carries this debit memo number is reopened, so the RTV searches list
		// it again.
		return updateBySql("update rtvs set apNumber = '', status = 'OPEN' where apNumber = :AP", map);
	}

	/** The debit memo number the RTV shipper is linked to, or null. */
	public String getRtvShipperApNumber(String rtvShipperNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("RTVS", rtvShipperNumber.trim());
		Object ap = queryObjectWithSql("select apNumber from rtvs where rtv_sn = :RTVS", map);
		// Returns the column's text form, or null when queryObjectWithSql yields nothing.
		return ap == null ? null : ap.toString();
	}
}
