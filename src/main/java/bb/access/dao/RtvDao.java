/*
 * Reads and writes returns to vendor, their line items and the RTV approval records through the
 * inherited BaseDao helpers, using PVFactory to turn persistent objects into value objects. List
 * screens call a find method and its matching count method with the same filters. Each pair builds
 * the same HQL where clause from optional arguments; the find also adds the select projection, an
 * ordering and a page window. Item searches are split by return-number prefix, "MRTV" or "RTV".
 * initItem fills in a new, unsaved item from the Part or Tool record it points to.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.RTVApproval;
import bb.access.po.ReturnToVendor;
import bb.access.po.ReturnToVendorItem;
import bb.access.po.Tool;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RTVApprovalVO;
import bb.common.ReturnToVendorCheckListResult;
import bb.common.ReturnToVendorItemListResult;
import bb.common.ReturnToVendorItemPK;
import bb.common.ReturnToVendorItemVO;
import bb.common.ReturnToVendorListResult;
import bb.common.ReturnToVendorVO;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for returns to vendor (ReturnToVendor and its items). The manufacturing returns take the number prefix "MRTV", the purchasing ones "RTV".
 */
public class RtvDao extends BaseDao {

	/**
	 * Projection for item searches. It joins each item to its header to get vendor and buyer.
	 * Every alias names a value handed to the ReturnToVendorItemListResult transformer, so
	 * renaming an alias here needs the same change on the result class.
	 */
	private static final String ITEMSEL = "select rtvi.pk.returnToVendorNumber as rtvNumber, rtvi.pk.returnToVendorItemNumber as rtvItemNumber, rtv.vendorId as vendorId, rtv.buyer as buyer, rtvi.partNumber as partNumber, rtvi.partType as partType, rtvi.partFrom as partFrom, rtvi.description as description, rtvi.quantity as quantity, rtvi.ship as ship, rtvi.unit as unit, rtvi.costPerUnit as costPerUnit, rtvi.delivery as delivery, rtvi.ncrNumber as ncrNumber, rtvi.status as status ";
	/**
	 * Header projection for the list and check-list searches. vendorName comes from the
	 * left-joined address alias ab and is null when a return has no address row. Aliases must
	 * match the result class properties.
	 */
	private static final String RTVSEL = "select rtv.returnToVendorNumber as rtvNumber, rtv.vendorId as vendorId, ab.name as vendorName, rtv.buyer as buyer, rtv.project as project, rtv.dateRequired as dateRequired, rtv.rtvDate as rtvDate, rtv.status as status, rtv.currency as currency, rtv.grantTotal as grantTotal, rtv.rtvComments as comments ";

	public RtvDao(BB2Account account) {
		super(account);
	}

	/**
	 * Approvals are keyed by employee id, which is passed to add along with the object. The stored
	 * object that add returns is converted back to a value object for the caller.
	 */
	public RTVApprovalVO addRTVApproval(RTVApprovalVO vo) throws DBAccessException {
		RTVApproval po = (RTVApproval) PVFactory.getInstance().getPO(vo);
		return (RTVApprovalVO) PVFactory.getInstance().getVO(add(po, po.getEmployeeId()));
	}

	public void updateRTVApproval(RTVApprovalVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteRTVApproval(String employeeId) throws DBAccessException {
		deletePO(RTVApproval.class, employeeId);
	}

	public RTVApprovalVO getRTVApproval(String employeeId) throws DBAccessException {
		return (RTVApprovalVO) findByPk(RTVApproval.class, employeeId);
	}

	public List<RTVApprovalVO> findAllRTVApprovals(int firstIndex, int maxLength) throws DBAccessException {
		// The parameter map is empty because the query has no parameters. Ordering by employeeId
		// keeps pages stable between calls.
		return PVFactory.getInstance().getVOList(query("from RTVApproval r order by r.employeeId", new HashMap(), firstIndex, maxLength));
	}

	public int getAllRTVApprovalsCount() throws DBAccessException {
		return getCount("select count(*) from RTVApproval", new HashMap());
	}

	public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber) throws DBAccessException {
		return (ReturnToVendorVO) findByPk(ReturnToVendor.class, rtvNumber);
	}

	public boolean isReturnToVendorExistent(String rtvNumber) throws DBAccessException {
		return isExist(ReturnToVendor.class, rtvNumber);
	}

	/**
	 * Selects only the status column, so the cast expects one string for the given return number.
	 */
	public String getReturnToVendorStatus(String rtvNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select rtv.status ";
		String hql = "from ReturnToVendor rtv where rtv.returnToVendorNumber = :RTV";
		map.put("RTV", rtvNumber);
		return (String) queryObject(select + hql, map);
	}

	public void updateReturnToVendor(ReturnToVendorVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteReturnToVendor(ReturnToVendorVO vo) throws DBAccessException {
		// Loads the persistent object by number first, so that delete works on a managed instance.
		// An unknown number leaves the database unchanged and raises nothing here.
		ReturnToVendor po = (ReturnToVendor) findPoByPk(ReturnToVendor.class, vo.getReturnToVendorNumber());
		if (po != null) {
			delete(po);
		}
	}

	/**
	 * Every filter is optional. A non-empty rtvNumberLike or vendorId becomes a trimmed prefix
	 * match, for example " RTV12 " gives like "RTV12%". status is skipped when it is empty or
	 * "ALL" in any letter case. "where 1=1" lets every filter start with " and". Results come
	 * newest number first.
	 */
	public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String rtvNumberLike, String status, String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = RTVSEL;
		String hql = "from ReturnToVendor rtv left join rtv.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(rtvNumberLike)) {
			hql += " and rtv.returnToVendorNumber like :RTVNUMBERLIKE";
			map.put("RTVNUMBERLIKE", rtvNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and rtv.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and rtv.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		hql += " order by rtv.returnToVendorNumber desc";
		return findByHqlTransformer(select + hql, map, ReturnToVendorListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep the same filters as findReturnToVendorListResults so that page totals agree with
	 * the rows shown. It needs no ordering.
	 */
	public int getReturnToVendorListResultsCount(String rtvNumberLike, String status, String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ReturnToVendor rtv left join rtv.vendorAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(rtvNumberLike)) {
			hql += " and rtv.returnToVendorNumber like :RTVNUMBERLIKE";
			map.put("RTVNUMBERLIKE", rtvNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and rtv.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and rtv.vendorId like :VENDORID";
			map.put("VENDORID", vendorId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Lists only headers whose status is exactly 'NOT APPROVED', optionally narrowed by a number
	 * prefix.
	 */
	public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String startWith, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = RTVSEL;
		String hql = "from ReturnToVendor rtv left join rtv.vendorAddressInfo ab where 1=1";
		hql += " and rtv.status = 'NOT APPROVED'";
		if (BB2Util.isNotEmptyString(startWith)) {
			hql += " and rtv.returnToVendorNumber like :STARTWITH";
			map.put("STARTWITH", startWith.trim() + "%");
		}
		hql += " order by rtv.returnToVendorNumber desc";
		return findByHqlTransformer(select + hql, map, ReturnToVendorCheckListResult.class, firstIndex, maxLength);
	}

	/**
	 * Count for findRtvCheckListResults, with the same fixed status and the same prefix filter.
	 */
	public int getRtvCheckListResultsCount(String startWith) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ReturnToVendor rtv left join rtv.vendorAddressInfo ab where 1=1";
		hql += " and rtv.status = 'NOT APPROVED'";
		if (BB2Util.isNotEmptyString(startWith)) {
			hql += " and rtv.returnToVendorNumber like :STARTWITH";
			map.put("STARTWITH", startWith.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Items are joined to headers in the where clause, so an item without a header is not
	 * returned. The prefix is never empty, so the number filter always applies: isMRTV true gives
	 * like "MRTV%", false gives like "RTV%". partType and status behave like the header filters.
	 * isDue keeps items whose delivery is before today's date as adjusted by getDateWithMinTime.
	 * Rows are ordered by return number descending, then item number ascending.
	 */
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(boolean isMRTV, String partNumberLike, String partType, String status, boolean isDue, int firstIndex, int maxLength) throws DBAccessException {
		String prefix = isMRTV ? "MRTV" : "RTV";
		HashMap map = new HashMap();
		String select = ITEMSEL;
		String hql = "from ReturnToVendor rtv, ReturnToVendorItem rtvi where rtvi.pk.returnToVendorNumber = rtv.returnToVendorNumber";
		if (BB2Util.isNotEmptyString(prefix)) {
			hql += " and rtv.returnToVendorNumber like :PREFIX";
			map.put("PREFIX", prefix.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and rtvi.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and rtvi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and rtvi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (isDue) {
			hql += " and rtvi.delivery < :TODAY";
			map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		}
		hql += " order by rtvi.pk.returnToVendorNumber desc, rtvi.pk.returnToVendorItemNumber";
		return findByHqlTransformer(select + hql, map, ReturnToVendorItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Same join and filters as the seven-argument find, without ordering, so paging totals match.
	 */
	public int getReturnToVendorItemListResultsCount(boolean isMRTV, String partNumberLike, String partType, String status, boolean isDue) throws DBAccessException {
		String prefix = isMRTV ? "MRTV" : "RTV";
		HashMap map = new HashMap();
		String hql = "from ReturnToVendor rtv, ReturnToVendorItem rtvi where rtvi.pk.returnToVendorNumber = rtv.returnToVendorNumber";
		if (BB2Util.isNotEmptyString(prefix)) {
			hql += " and rtv.returnToVendorNumber like :PREFIX";
			map.put("PREFIX", prefix.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and rtvi.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and rtvi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and rtvi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (isDue) {
			hql += " and rtvi.delivery < :TODAY";
			map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Runs the item search with isDue false, so delivery dates are not filtered.
	 */
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(boolean isMRTV, String partNumberLike, String partType, String status, int firstIndex, int maxLength) throws DBAccessException {
		return findReturnToVendorItemListResults(isMRTV, partNumberLike, partType, status, false, firstIndex, maxLength);
	}

	/**
	 * Count with isDue false, matching the six-argument find.
	 */
	public int getReturnToVendorItemListResultsCount(boolean isMRTV, String partNumberLike, String partType, String status) throws DBAccessException {
		return getReturnToVendorItemListResultsCount(isMRTV, partNumberLike, partType, status, false);
	}

	/**
	 * Parts are taken from "INVENTORY" and looked up in the Part entity.
	 */
	public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber, String itemNumber, PartPK partPk, BigDecimal qtyReturned) throws DBAccessException {
		return initItem(rtvNumber, itemNumber, partPk, qtyReturned, "INVENTORY", "Part");
	}

	/**
	 * Tools use the same key type as parts. They are taken from "TOOL ROOM" and looked up in the
	 * Tool entity.
	 */
	public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String itemNumber, PartPK toolPk, BigDecimal qtyReturned) throws DBAccessException {
		return initItem(rtvNumber, itemNumber, toolPk, qtyReturned, "TOOL ROOM", "Tool");
	}

	/**
	 * Builds an item value object without saving it; the caller must persist it. Status starts as
	 * "NOT APPROVED" and delivery as the current time.
	 */
	private ReturnToVendorItemVO initItem(String rtvNumber, String itemNumber, PartPK partPk, BigDecimal qty, String partFrom, String entity) throws DBAccessException {
		ReturnToVendorItemVO item = new ReturnToVendorItemVO();
		item.setPk(new ReturnToVendorItemPK(rtvNumber, itemNumber));
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setPartFrom(partFrom);
		item.setQuantity(qty);
		item.setStatus("NOT APPROVED");
		item.setDelivery(new Date());
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		// The entity name is spliced into the HQL, so it must be one of the fixed names passed by
		// the two callers. Part number and type are bound as parameters. A multi-column select
		// returns the row as an array in select order: description, revision, unit, drawing.
		Object[] row = (Object[]) queryObject("select p.description, p.revision, p.partUnit, p.drawing from " + entity
				+ " p where p.pk.partNumber = :PN and p.pk.partType = :PA", map);
		// When no Part or Tool matches, the descriptive fields stay unset and the item is still
		// returned.
		if (row != null) {
			item.setDescription((String) row[0]);
			item.setRevision((String) row[1]);
			item.setUnit((String) row[2]);
			item.setDwg((String) row[3]);
		}
		return item;
	}
}
