/*
 * Builds HQL for loans, loan items, loan reviewers and loan documents, and passes it with a
 * parameter map to the query helpers inherited from BaseDao. Loan-level lists select LOANSEL over
 * OnLoan left-joined to its customer address. Item-level lists select ITEMSEL over an inner join
 * of OnLoan and OnLoanItem on loan number, so each item row also carries its loan header values.
 * Nearly every paged find has a count twin that rebuilds the same where clause without the order
 * by. A caller pages the rows with firstIndex and maxLength and shows the count as the total, so
 * the two must change together or the totals and rows disagree. Optional text filters are skipped
 * when empty, and are otherwise trimmed and matched as a prefix.
 */
package bb.access.dao;

import bb.access.po.OnLoan;
import bb.access.po.OnLoanItem;
import bb.access.po.OnloanDocument;
import bb.access.po.OnloanReview;
import bb.access.po.PVFactory;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.OnLoanItemListResult;
import bb.common.OnLoanItemPK;
import bb.common.OnLoanListResult;
import bb.common.OnLoanVO;
import bb.common.OnloanDocumentVO;
import bb.common.OnloanReviewVO;
import bb.common.PartPK;

import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for loans of parts to customers (OnLoan and its items), the loan reviewers and the loan documents.
 */
public class OnLoanDao extends BaseDao {

	/**
	 * Column list shared by every item-level query in this class; each alias names the value it
	 * carries into OnLoanItemListResult. It reads both the loan header (customerId, salesman,
	 * loanDate) and the item, so it only fits a from clause that binds both ln and lni. Editing it
	 * changes every item list here at once.
	 */
	private static final String ITEMSEL = "select lni.pk.loanNumber as loanNumber, lni.pk.loanItemNumber as loanItemNumber, ln.customerId as customerId, ln.salesman as salesman, ln.loanDate as loanDate, lni.partNumber as partNumber, lni.partType as partType, lni.partFrom as partFrom, lni.description as description, lni.loanQuantity as loanQuantity, lni.shippedQty as shippedQty, lni.returnedQty as returnedQty, lni.unit as unit, lni.pricePerUnit as pricePerUnit, lni.status as status, lni.delivery as delivery, lni.referenceDoc1 as referenceDoc1, lni.referenceDoc2 as referenceDoc2 ";
	/**
	 * Column list shared by the loan-level queries. customerName is read from the address alias
	 * ab, which is why every query using this list left-joins ln.customerAddressInfo as ab.
	 */
	private static final String LOANSEL = "select ln.loanNumber as loanNumber, ln.customerId as customerId, ab.name as customerName, ln.customerPo as customerPo, ln.salesman as salesman, ln.loanDate as loanDate, ln.status as status, ln.currency as currency, ln.arTotal as arTotal, ln.loanComments as loanComments ";

	public OnLoanDao(BB2Account account) {
		super(account);
	}

	public OnLoanVO getOnLoanByLoanNumber(String loanNumber) throws DBAccessException {
		return (OnLoanVO) findByPk(OnLoan.class, loanNumber);
	}

	public Collection<OnLoanListResult> findAllOnLoan(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = LOANSEL;
		String hql = "from OnLoan ln left join ln.customerAddressInfo ab where 1=1";
		hql += " order by ln.loanNumber desc";
		return findByHqlTransformer(select + hql, map, OnLoanListResult.class, firstIndex, maxLength);
	}

	public int getAllOnLoanCount() throws DBAccessException {
		// Counts OnLoan directly, without the address join that findAllOnLoan uses.
		return getObjectCount("select count(*) from OnLoan");
	}

	public Collection<OnLoanListResult> findCheckList(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = LOANSEL;
		String hql = "from OnLoan ln left join ln.customerAddressInfo ab where 1=1";
		// The check list is only loans whose header status is the literal NOT REVIEWED;
		// getCheckListCount must use the same literal so its total matches.
		hql += " and ln.status = 'NOT REVIEWED'";
		hql += " order by ln.loanNumber desc";
		return findByHqlTransformer(select + hql, map, OnLoanListResult.class, firstIndex, maxLength);
	}

	public int getCheckListCount() throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln left join ln.customerAddressInfo ab where 1=1";
		hql += " and ln.status = 'NOT REVIEWED'";
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnLoanListResult> findOnLoansByLoanNumber(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = LOANSEL;
		// The always-true 1=1 lets each optional filter be appended as ' and ...' whether or not
		// an earlier filter was added.
		String hql = "from OnLoan ln left join ln.customerAddressInfo ab where 1=1";
		// A null or blank loan number adds no filter and the whole list comes back. Otherwise the
		// trimmed text becomes a prefix pattern: ' 12 ' binds '12%' and matches every loan number
		// starting with 12.
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and ln.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		// Descending loan number order; the count twin omits the order by because ordering does
		// not change a count.
		hql += " order by ln.loanNumber desc";
		return findByHqlTransformer(select + hql, map, OnLoanListResult.class, firstIndex, maxLength);
	}

	public int getOnLoansCountByLoanNumber(String loanNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln left join ln.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and ln.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnLoanListResult> findOnLoansByPoNumber(String poNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = LOANSEL;
		String hql = "from OnLoan ln left join ln.customerAddressInfo ab where 1=1";
		// Same prefix rule as the loan number search, applied to the customer PO: an empty PO
		// lists every loan.
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and ln.customerPo like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		hql += " order by ln.loanNumber desc";
		return findByHqlTransformer(select + hql, map, OnLoanListResult.class, firstIndex, maxLength);
	}

	public int getOnLoansCountByPoNumberCount(String poNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln left join ln.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and ln.customerPo like :PONUMBER";
			map.put("PONUMBER", poNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnLoanListResult> findOpenOnLoansForShipper(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = LOANSEL;
		String hql = "from OnLoan ln left join ln.customerAddressInfo ab where 1=1";
		// Restricts to loans whose header status is OPEN, whereas the open-item queries further
		// down test each item's own status.
		hql += " and ln.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and ln.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		hql += " order by ln.loanNumber desc";
		return findByHqlTransformer(select + hql, map, OnLoanListResult.class, firstIndex, maxLength);
	}

	public int getOpenOnLoansForShipperCount(String loanNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln left join ln.customerAddressInfo ab where 1=1";
		hql += " and ln.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(loanNumber)) {
			hql += " and ln.loanNumber like :LOANNUMBER";
			map.put("LOANNUMBER", loanNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public boolean isOnLoanItemExist(OnLoanItemPK pk) throws DBAccessException {
		return isExist(OnLoanItem.class, pk);
	}

	public void setOnLoanItemReferenceDocOne(OnLoanItemPK pk, String referenceDoc) throws DBAccessException {
		HashMap map = new HashMap();
		// Bulk HQL update keyed by both parts of the item key, so only the one item is touched and
		// it is not loaded first; an unmatched key changes nothing.
		String hql = "update OnLoanItem set referenceDoc1 = :REFDOC where pk.loanNumber = :LN and pk.loanItemNumber = :LI";
		map.put("REFDOC", referenceDoc);
		map.put("LN", pk.getLoanNumber());
		map.put("LI", pk.getLoanItemNumber());
		updateByHql(hql, map);
	}

	public void setOnLoanItemReferenceDocTwo(OnLoanItemPK pk, String referenceDoc) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "update OnLoanItem set referenceDoc2 = :REFDOC where pk.loanNumber = :LN and pk.loanItemNumber = :LI";
		map.put("REFDOC", referenceDoc);
		map.put("LN", pk.getLoanNumber());
		map.put("LI", pk.getLoanItemNumber());
		updateByHql(hql, map);
	}

	/**
	 * Blanks referenceDoc1 on every item, across all loans, that currently holds the given
	 * reference, leaving an empty string rather than null. The Two variant below does the same for
	 * referenceDoc2.
	 */
	public void clearOnLoanItemReferenceDocOne(String referenceDoc) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "update OnLoanItem set referenceDoc1 = '' where referenceDoc1 = :REFDOC";
		map.put("REFDOC", referenceDoc);
		updateByHql(hql, map);
	}

	public void clearOnLoanItemReferenceDocTwo(String referenceDoc) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "update OnLoanItem set referenceDoc2 = '' where referenceDoc2 = :REFDOC";
		map.put("REFDOC", referenceDoc);
		updateByHql(hql, map);
	}

	/**
	 * pk must not be null, because its part number and type are read with no check. A partFrom
	 * that is empty, or ALL in any letter case, adds no partFrom condition.
	 */
	public Collection<OnLoanItemListResult> findLoanItemByPartPk(PartPK pk, String partFrom, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ITEMSEL;
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		hql += " and lni.partNumber = :PN";
		map.put("PN", pk.getPartNumber());
		hql += " and lni.partType = :PA";
		map.put("PA", pk.getPartType());
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and lni.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		// Newest loan first, then that loan's items in item number order.
		hql += " order by lni.pk.loanNumber desc, lni.pk.loanItemNumber";
		return findByHqlTransformer(select + hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getLoanItemByPartPkCount(PartPK pk, String partFrom) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		hql += " and lni.partNumber = :PN";
		map.put("PN", pk.getPartNumber());
		hql += " and lni.partType = :PA";
		map.put("PA", pk.getPartType());
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and lni.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		// Applies the same part and partFrom rules as findLoanItemByPartPk, so this count is the
		// total for its pages.
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Every filter is optional: a null partPk, an empty customer or salesman, a status that is
	 * empty or ALL, and a null date each drop their condition. With all of them unset, every item
	 * of every loan is listed.
	 */
	public Collection<OnLoanItemListResult> findOnLoanItemsByDate(PartPK partPk, String customerId, String salesMan, String status, boolean isDeliveryDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ITEMSEL;
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		if (partPk != null) {
			hql += " and lni.partNumber = :PN and lni.partType = :PA";
			map.put("PN", partPk.getPartNumber());
			map.put("PA", partPk.getPartType());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ln.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesMan)) {
			hql += " and ln.salesman like :SALESMAN";
			map.put("SALESMAN", salesMan.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and lni.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		// The flag picks the column both date bounds apply to: the item's delivery when true, the
		// loan header's loanDate when false. The column name comes only from these two literals,
		// and the dates are bound as parameters.
		String dateColumn = isDeliveryDate ? "lni.delivery" : "ln.loanDate";
		if (fromDate != null) {
			hql += " and " + dateColumn + " >= :FROMDATE";
			// The lower bound goes through getDateWithMinTime and the upper through
			// getDateWithMaxTime, so passing the same date for both is meant to cover that whole
			// day rather than a single instant.
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and " + dateColumn + " <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		hql += " order by lni.pk.loanNumber desc, lni.pk.loanItemNumber";
		return findByHqlTransformer(select + hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep the filters of findOnLoanItemsByDate in step, including the date column choice, so
	 * the total matches the listed rows.
	 */
	public int getOnLoanItemsCountByDate(PartPK partPk, String customerId, String salesMan, String status, boolean isDeliveryDate, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		if (partPk != null) {
			hql += " and lni.partNumber = :PN and lni.partType = :PA";
			map.put("PN", partPk.getPartNumber());
			map.put("PA", partPk.getPartType());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ln.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesMan)) {
			hql += " and ln.salesman like :SALESMAN";
			map.put("SALESMAN", salesMan.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and lni.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		String dateColumn = isDeliveryDate ? "lni.delivery" : "ln.loanDate";
		if (fromDate != null) {
			hql += " and " + dateColumn + " >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and " + dateColumn + " <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnLoanItemListResult> findAllOpenLoan(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ITEMSEL;
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		// Tests the item's status, so a loan with one open item appears here for that item even if
		// its other items are not open.
		hql += " and lni.status = 'OPEN'";
		hql += " order by lni.pk.loanNumber desc, lni.pk.loanItemNumber";
		return findByHqlTransformer(select + hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getAllOpenLoanCount() throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		hql += " and lni.status = 'OPEN'";
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnLoanItemListResult> findAllDueLoan(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ITEMSEL;
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		// Due means an open item with delivery on or before today's bound from getDateWithMaxTime
		// on the current time, so items due later today are included.
		hql += " and lni.status = 'OPEN' and lni.delivery <= :TODAY";
		map.put("TODAY", BB2Util.getDateWithMaxTime(new Date()));
		// Earliest delivery first, so the oldest outstanding items lead the list.
		hql += " order by lni.delivery, lni.pk.loanNumber";
		return findByHqlTransformer(select + hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getAllDueLoanCount() throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		hql += " and lni.status = 'OPEN' and lni.delivery <= :TODAY";
		// Takes the current time again rather than sharing the value used by findAllDueLoan.
		map.put("TODAY", BB2Util.getDateWithMaxTime(new Date()));
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnLoanItemListResult> findAllLoanById(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ITEMSEL;
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ln.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by lni.pk.loanNumber desc, lni.pk.loanItemNumber";
		return findByHqlTransformer(select + hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getAllLoanCountById(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ln.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public Collection<OnLoanItemListResult> findAllOpenLoanById(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ITEMSEL;
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		hql += " and lni.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ln.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by lni.pk.loanNumber desc, lni.pk.loanItemNumber";
		return findByHqlTransformer(select + hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getAllOpenLoanCountById(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		hql += " and lni.status = 'OPEN'";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ln.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * The filter is a prefix on the loan header's customerId; an empty value lists past-due items
	 * for all customers.
	 */
	public Collection<OnLoanItemListResult> findAllPastDueLoanByAddressId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ITEMSEL;
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		// Past due is a strict less-than against today's bound from getDateWithMinTime, so items
		// due today are left out here, while findAllDueLoan includes them.
		hql += " and lni.status = 'OPEN' and lni.delivery < :TODAY";
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ln.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by lni.delivery, lni.pk.loanNumber";
		return findByHqlTransformer(select + hql, map, OnLoanItemListResult.class, firstIndex, maxLength);
	}

	public int getAllPastDueLoanCountByAddressId(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnLoan ln, OnLoanItem lni where lni.pk.loanNumber = ln.loanNumber";
		hql += " and lni.status = 'OPEN' and lni.delivery < :TODAY";
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and ln.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public OnloanReviewVO getOnloanControlByEmployeeId(String employeeId) throws DBAccessException {
		// OnloanReview rows are keyed by employee id, and the reviewer is returned as its value
		// object.
		return (OnloanReviewVO) findByPk(OnloanReview.class, employeeId);
	}

	public OnloanReviewVO getOnloanControlByUserName(String userName) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReview r where r.userName = :USERNAME";
		map.put("USERNAME", userName);
		// Exact, untrimmed match on userName, unlike the trimmed prefix search in
		// findOnloanControlByUserName. The single row from queryObject is converted to a value
		// object by PVFactory.
		return (OnloanReviewVO) PVFactory.getInstance().getVO(queryObject(hql, map));
	}

	public Collection<OnloanReviewVO> findAllOnloanControl(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReview r";
		hql += " order by r.employeeId";
		// Reviewers are paged in employee id order and converted from persistent objects to value
		// objects by PVFactory.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllOnloanControlCount() throws DBAccessException {
		return getObjectCount("select count(*) from OnloanReview");
	}

	public Collection<OnloanReviewVO> findOnloanControlByUserName(String userName, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReview r where 1=1";
		// Empty user name lists all reviewers; otherwise ' ab ' becomes the prefix 'ab%'.
		if (BB2Util.isNotEmptyString(userName)) {
			hql += " and r.userName like :USERNAME";
			map.put("USERNAME", userName.trim() + "%");
		}
		hql += " order by r.employeeId";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getOnloanControlCountByUserName(String userName) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OnloanReview r where 1=1";
		if (BB2Util.isNotEmptyString(userName)) {
			hql += " and r.userName like :USERNAME";
			map.put("USERNAME", userName.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	public void deleteOnloanControl(String employeeId) throws DBAccessException {
		// Removes the reviewer keyed by employee id; isOnloanControlRecorded tests the same key.
		deletePO(OnloanReview.class, employeeId);
	}

	public boolean isOnloanControlRecorded(String employeeId) throws DBAccessException {
		return isExist(OnloanReview.class, employeeId);
	}

	public OnloanDocumentVO getOnloanDocumentByID(Long id) throws DBAccessException {
		return (OnloanDocumentVO) findByPk(OnloanDocument.class, id);
	}

	/**
	 * The next loan number: LN, the two-digit year and a sequence.
	 */
	public String getNextLoanNumber() throws DBAccessException {
		// Builds a new WareHouseShippingDao on this DAO's account for each call, and gives it the
		// LN prefix, the loanNumber property and the OnLoan entity.
		return new WareHouseShippingDao(getBB2Account()).nextYearNumber(null, "LN", 0, "loanNumber", "OnLoan");
	}
}
