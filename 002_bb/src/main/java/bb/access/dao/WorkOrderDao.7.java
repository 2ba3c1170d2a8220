package bb.access.dao;
import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.BillPK;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemPartDetailItemResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
public class WorkOrderDao extends BaseDao {


	public boolean isWorkOrderItemIssueExist(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select count(*) "
				+ "from WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		return isExist(hql, map);

	}

	/**
	 * Matches on part identity (number, type, source) within one work order item, not on the issue
	 * item number.
	 */
	public boolean isWorkOrderItemIssueExist(WorkOrderItemPK pk,BB2Part part)
			throws DBAccessException {
		String hql = "select count(*) "
				+ "from WorkOrderItemIssue issue "
				+ " where issue.partNumber = :PN "
				+ "and issue.partType = :PTYPE "
				+ "and issue.partFrom = :PFROM "
				+ "and issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("PFROM", part.getPartFrom());
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());

		return isExist(hql, map);

	}

	/**
	 * Returns null when the line does not exist, so callers must check before using the key.
	 */
	public PartPK getPartPkOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.partNumber, issue.partType "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		List list = query(hql, map);
		if (list != null && list.size() > 0) {
			Object[] objs = (Object[]) list.get(0);
			String partNumber = (String) objs[0];
			String partType = (String) objs[1];
			PartPK partPk = new PartPK(partNumber, partType);
			return partPk;
		}

		return null;

	}

	public String getPartFromOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.partFrom "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		List list = query(hql, map);
		if (list != null && list.size() > 0) {
			String partFrom = (String) list.get(0);
			return partFrom;
		}

		return null;

	}

	private BigDecimal getSumIssuedCost(WorkOrderItemPK pk)
			throws DBAccessException {
		BigDecimal res = BigDecimal.ZERO;
		// Sums issueQuantity × cost across every issue line of one work order item. The aggregate
		// is null when there are no lines, which is why null is treated as zero below.
		String hql = "select sum(issueQuantity*cost) from WorkOrderItemIssue where pk.workOrderNumber =:WO and pk.workOrderItemNumber =:WI";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		Object obj = queryObject(hql, map);
		if (obj != null) {
			// Converts through toString because the type of the aggregate depends on the mapping.
			// The original value is kept at full scale.
			res = res.add(new BigDecimal(obj.toString()));
		}

		return res;
	}

	public void alarmWorkOrderItemCost(WorkOrderItemPK pk)
			throws DBAccessException {

		// Does nothing when the work order item does not exist.
		WorkOrderItem po = getWorkOrderItemPoById(pk);
		if (po != null) {
			// Items that are not approved or are cancelled are skipped without updating the flag.
			if ("NOT APPROVED".equals(po.getStatus())
					|| "CANCELLED".equals(po.getStatus())) {
				return;
			}

			// Items that have already been reviewed keep their current alarm flag. A blank or
			// whitespace-only reviewer does not count as a review.
			if (po.getReviewedDate() != null && po.getReviewedBy() != null
					&& !"".equals(po.getReviewedBy().trim())) {
				return;
			}

			// Zero or negative quantity or cost, "NA" parts and tool-room parts are never checked,
			// and their flag is left untouched.
			if (po.getQuantity().compareTo(BigDecimal.ZERO) <= 0
					|| po.getOriginalCost().compareTo(BigDecimal.ZERO) <= 0
					|| "NA".equals(po.getPartNumber())
					|| "TOOL ROOM".equals(po.getPartFrom())) {
				return;
			}

			// Over-run tolerance, as a per-unit amount: originalCost × overPercent/100, rounded to
			// 4 places with rounding mode 4 (half-up). Example: cost 12.50, overPercent 10 gives
			// 1.2500.
			BigDecimal varCost = po.getOriginalCost().multiply(
					po.getOverPercent().movePointLeft(2)).setScale(4, 4);
			if (varCost.compareTo(BigDecimal.ZERO) <= 0) {
				po.setCostAlarm(false);
			} else {
				BigDecimal sumcost = getSumIssuedCost(pk);
				// If nothing has been issued yet, or the sum comes back as zero, the alarm is
				// cleared rather than left as it was.
				if (sumcost.compareTo(BigDecimal.ZERO) <= 0) {
					po.setCostAlarm(false);
				} else {
					// Raises the alarm only when the total issued cost is strictly above quantity
					// × (originalCost + tolerance). Example: qty 4, cost 12.50, tolerance 1.25
					// gives a limit of 55.00, so 55.00 does not alarm and 55.01 does.
					if (sumcost.compareTo(po.getQuantity().multiply(
							po.getOriginalCost().add(varCost))) > 0) {
						po.setCostAlarm(true);
					} else {
						po.setCostAlarm(false);
					}
				}
			}

			// Persists the flag on every path that gets this far, so a stale alarm is cleared once
			// cost falls back within the limit.
			this.update(po);
		}
	}

	public BigDecimal getIssueQuantityOfWorkOrderItemIssue(
			WorkOrderItemIssuePK pk) throws DBAccessException {
		String hql = "select issue.issueQuantity "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		List list = query(hql, map);
		if (list != null && list.size() > 0) {
			BigDecimal issueQty = (BigDecimal) list.get(0);
			return issueQty;
		}

		return null;

	}

	public BigDecimal getCostOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.cost "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		List list = query(hql, map);
		if (list != null && list.size() > 0) {
			BigDecimal cost = (BigDecimal) list.get(0);
			return cost;
		}

		return null;

	}

	/**
	 * Outstanding demand is ordered minus issued. Example: 10 ordered and 3 issued gives 7. The
	 * result can be negative when more was issued than ordered.
	 */
	public BigDecimal getPartDemandQtyOfWorkOrderItemIssue(
			WorkOrderItemIssuePK pk) throws DBAccessException {
		String hql = "select issue.quantity, issue.issueQuantity "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		List list = query(hql, map);
		if (list != null && list.size() > 0) {
			Object[] objs = (Object[]) list.get(0);
			BigDecimal qty = (BigDecimal) objs[0];
			BigDecimal issue = (BigDecimal) objs[1];
			// Throws NullPointerException if either quantity column is null.
			BigDecimal demand = qty.subtract(issue);

			return demand;
		}

		return null;

	}

	public String getPartDescriptionOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.description  "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
		// Returns null when no line matches.
		String description = (String) queryObject(hql, map);
		return description;
	}
	
	/**
	 * The same part can appear on several lines of one item, so only the first row is read.
	 * Returns "" instead of null when nothing matches, unlike the key-based lookups, which return
	 * null.
	 */
	public String getPartDescriptionOfWorkOrderItemIssue(WorkOrderItemPK itemPk,PartPK partPk,
			String partFrom) throws DBAccessException {
		String hql = "select issue.description from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.partNumber = :PART "
				+ "and issue.partType = :PARTTYPE "
				+ "and issue.partFrom = :FROM";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("PART", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		map.put("FROM", partFrom);
		
		List list = query(hql, map,0,1);
		if (list !=null && list.size()>0){
			return (String)list.get(0);
		}
		return "";
	}
	

	/**
	 * Same matching and empty-string fallback as the description lookup above.
	 */
	public String getPartUnitOfWorkOrderItemIssue(WorkOrderItemPK itemPk,PartPK partPk,
			String partFrom) throws DBAccessException {
		String hql = "select issue.unit from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.partNumber = :PART "
				+ "and issue.partType = :PARTTYPE "
				+ "and issue.partFrom = :FROM";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("PART", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		map.put("FROM", partFrom);
		
		List list = query(hql, map,0,1);
		if (list !=null && list.size()>0){
			return (String)list.get(0);
		}
		return "";
	}
	
	
	/**
	 * True only when the line exists and has a non-zero issued quantity. A line issued and then
	 * reversed back to zero counts as not issued.
	 */
	public boolean hasWorkOrderItemIssueBeenIssued(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select count(*) "
				+ "from  WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ "and issue.pk.workOrderItemNumber = :WI "
				+ "and issue.pk.itemNumber = :ITEM "
				+ "and issue.issueQuantity != 0 ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());

		boolean exist = isExist(hql, map);

		return exist;
	}

	

	/**
	 * Returns one more than the highest existing item number, or 1 when there are none. Gaps are
	 * not reused, and the result is cast to short without a range check, so values above 32767
	 * wrap.
	 */
	public Short getNextWorkOrderItemIssueItemNumber(
			WorkOrderItemPK orderItemPk) throws DBAccessException {
		int i = 0;
		Iterator it = this.findWorkOrderItemIssues(orderItemPk).iterator();
		while (it.hasNext()) {
			WorkOrderItemIssueVO item = (WorkOrderItemIssueVO) it.next();
			int num = item.getPk().getItemNumber().intValue();
			i = Math.max(i, num);
		}
		i++;
		return new Short((short) i);
	}

	

	/**
	 * Lists open items that build the given bill and consume the given part, with both sides
	 * restricted to the "INVENTORY" source. An item appears once per matching issue line, so keys
	 * can repeat.
	 */
	public List getOpenWorkOrderItemPKList(BillPK billPk, PartPK pk)
			throws DBAccessException {
		String hql = "select woi.pk from WorkOrderItem woi, WorkOrderItemIssue wois "
				+ "where wois.pk.workOrderNumber=woi.pk.workOrderNumber and wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber "
				+ "and woi.status=:STATUS "
				+ "and woi.partNumber=:BN "
				+ "and woi.partType=:BA "
				+ "and woi.partFrom=:BF "
				+ "and wois.partNumber=:PN "
				+ "and wois.partType=:PA "
				+ "and wois.partFrom=:PF "
				+ "order by woi.pk.workOrderNumber,woi.pk.workOrderItemNumber asc";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STATUS", "OPEN");
		map.put("BN", billPk.getBillNumber());
		map.put("BA", billPk.getBillType());
		map.put("BF", "INVENTORY");
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PF", "INVENTORY");

		return query(hql, map);
	}

	/**
	 * Reuses the issue line already tied to this reference document. If there is none, it builds a
	 * new key with the next item number. The new key is not saved here.
	 */
	public WorkOrderItemIssuePK getWorkOrderItemIssuePkForNA(
			WorkOrderItemPK orderItemPk, String refDoc2)
			throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", orderItemPk.getWorkOrderNumber());
		map.put("WI", orderItemPk.getWorkOrderItemNumber());
		map.put("REFDOC", refDoc2);
		String hql = "select pk from WorkOrderItemIssue where pk.workOrderNumber=:WO "
				+ "and pk.workOrderItemNumber=:WI "
				+ "and referenceDoc1=:REFDOC";

		WorkOrderItemIssuePK issPk = (WorkOrderItemIssuePK) queryObject(hql,
				map);

		if (issPk == null) {
			issPk = new WorkOrderItemIssuePK();
			issPk.setWorkOrderNumber(orderItemPk.getWorkOrderNumber());
			issPk.setWorkOrderItemNumber(orderItemPk.getWorkOrderItemNumber());
			issPk.setItemNumber(this.getNextWorkOrderItemIssueItemNumber(orderItemPk));

		}
		return issPk;
	}

	/**
	 * Only matches lines whose part number is "NA". The sibling key lookup above does not filter
	 * on part number.
	 */
	public WorkOrderItemIssue getWorkOrderItemIssueForNA(
			WorkOrderItemPK orderItemPk, String refDoc2)
			throws DBAccessException {
		String hql = "from WorkOrderItemIssue where pk.workOrderNumber=:WO "
				+ "and pk.workOrderItemNumber=:WI and partNumber=:PN and referenceDoc1=:REFDOC";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", orderItemPk.getWorkOrderNumber());
		map.put("WI", orderItemPk.getWorkOrderItemNumber());
		map.put("REFDOC", refDoc2);
		map.put("PN", "NA");
		return (WorkOrderItemIssue) this.queryObject(hql, map);

	}

	/**
	 * Returns null when the issue line is missing. Onhand, onorder and ondemand stay unset when
	 * there is no inventory record for the part.
	 */
	public WorkOrderItemPartDetailItemResult getWorkOrderItemPartDetailItemResult(
			WorkOrderItemIssuePK pk) throws DBAccessException {

		WorkOrderItemIssueVO issue = this.getWorkOrderItemIssueByPk(pk);
		if (issue == null) {
			return null;
		}
		PartPK partPk = new PartPK(issue.getPartNumber(), issue.getPartType());

		String partFrom = issue.getPartFrom();
		BigDecimal avgCost = CommonUtil.getAvgCost(partPk, partFrom, getBB2Account().getSystem());
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(this
				.getBB2Account());
		BB2PartInventoryResult inventoryResult = inventoryDao
				.findBB2PartInventoryResult(new BB2Part(partPk, partFrom));

		WorkOrderItemPartDetailItemResult itemResult = new WorkOrderItemPartDetailItemResult();
		itemResult.setIssueVo(issue);
		itemResult.setAvgCost(avgCost);
		itemResult.setStdCost(CommonUtil.getStdCost(issue.getPartNumber(), issue.getPartType(), 
				partFrom,getBB2Account().getSystem()));
		if (inventoryResult != null) {
			itemResult.setOnhand(inventoryResult.getOnhand());
			itemResult.setOnorder(inventoryResult.getOnOrderQty());
			itemResult.setOndemand(inventoryResult.getOnDemandQty());
		}

		return itemResult;
	}

}
