package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.PartInQA;
import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.HighUsagePartResult;
import bb.common.OrderBy;
import bb.common.PartInQAVO;
import bb.login.FacadeServlet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;

public class WareHouseInventoryDao extends BaseDao {

	public BigDecimal getSumOfOnDemand(BB2Part part) throws DBAccessException {
		BigDecimal sum = BigDecimal.ZERO;
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", part.getPartFrom());
		pmap.put("PN", part.getPartNumber());
		pmap.put("PT", part.getPartType());

		String hql = "select sum(quantityOrdered-quantityShipped-sipQty) as ondemand from SalesOrderItem " + "where status=:STATUS " + "and quantityOrdered>quantityShipped+sipQty " + "and partNumber=:PN " + "and partType=:PT " + "and partFrom=:PF" + " group by partNumber, partType, partFrom";
		Object temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}

		hql = "select sum(wois.quantity-wois.issueQuantity) as ondemand from WorkOrderItem woi,WorkOrderItemIssue wois " + "where woi.pk.workOrderNumber=wois.pk.workOrderNumber " + "and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber " + "and woi.status=:STATUS " + "and wois.quantity!=wois.issueQuantity " + "and wois.partNumber=:PN " + "and wois.partType=:PT " + "and wois.partFrom=:PF" + " group by wois.partNumber, wois.partType, wois.partFrom ";
		temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}

		hql = "select sum(quantity-quantityShip) as ondemand from DisassembleWorkOrderItem " + "where status=:STATUS " + "and quantity>quantityShip " + "and partNumber=:PN " + "and partType=:PT " + "and partFrom=:PF" + " group by partNumber, partType, partFrom";
		temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}

		// This branch is subtracted: its sum of quantity - quantityAsm is negative when quantity <
		// quantityAsm, and negating it turns the result into a positive amount.
		hql = "select sum(quantity-quantityAsm) as onorder from WorkOrderItem " + "where status=:STATUS " + "and quantity<quantityAsm " + "and partNumber=:PN " + "and partType=:PT " + "and partFrom=:PF" + " group by partNumber, partType, partFrom";
		temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.add((new BigDecimal(temp.toString())).negate());
		}

		// NPP
		hql = "select sum(quantity-issuedQuantity) as ondemand from NonproductivePickingItem " + "where status=:STATUS " + "and quantity > issuedQuantity " + "and partNumber=:PN " + "and partType=:PT " + "and partFrom=:PF" + " group by partNumber, partType, partFrom";
		temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}

		return sum;
	}

	public BigDecimal getSumOfOnDemandWithScrapQty(BB2Part part) throws DBAccessException {
		BigDecimal sum = BigDecimal.ZERO;
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", part.getPartFrom());
		pmap.put("PN", part.getPartNumber());
		pmap.put("PT", part.getPartType());

		String hql = "select sum(quantityOrdered-quantityShipped-sipQty) as ondemand from SalesOrderItem " + "where status=:STATUS " + "and quantityOrdered>quantityShipped+sipQty " + "and partNumber=:PN " + "and partType=:PT " + "and partFrom=:PF" + " group by partNumber, partType, partFrom";
		Object temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}

		hql = "select sum(wois.scrapQty+wois.quantity-wois.issueQuantity) as ondemand from WorkOrderItem woi,WorkOrderItemIssue wois " + "where woi.pk.workOrderNumber=wois.pk.workOrderNumber " + "and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber " + "and woi.status=:STATUS " + "and wois.quantity!=wois.issueQuantity " + "and wois.partNumber=:PN " + "and wois.partType=:PT " + "and wois.partFrom=:PF" + " group by wois.partNumber, wois.partType, wois.partFrom ";
		temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}

		return sum;
	}

	public BigDecimal getSumOfInSTO(BB2Part part) throws DBAccessException {

		BigDecimal sum = BigDecimal.ZERO;
		if (part == null || BB2Util.isEmptyString(part.getPartNumber()) || BB2Util.isEmptyString(part.getPartType())) {
			return sum;
		}

		HashMap map = new HashMap();
		String hql = "select sum(shippedQty-receivedQty) from TransferShipperItem where partNumber = :PN ";
		hql += " and partType = :PA ";
		hql += " and partFrom = :PT ";
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PT", part.getPartFrom());
		Object temp = queryObject(hql, map);
		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}
		return sum;
	}

	public BigDecimal getSumOfUsage(BB2Part part, Date startDate) throws DBAccessException {
		BigDecimal sum = BigDecimal.ZERO;

		if (startDate == null) {
			startDate = BB2Util.getDateAfter(-1, 1); // one year before
		}
		java.sql.Date start = new java.sql.Date(startDate.getTime());
		HashMap pmap = new HashMap();
		pmap.put("PF", part.getPartFrom());
		pmap.put("PN", part.getPartNumber());
		pmap.put("PT", part.getPartType());
		pmap.put("FDATE", start);

		String hql = "select sum(quantityShip) as usage from ShipperItem " + "where dateShipped>:FDATE " + "and quantityShip>0 " + "and partNumber=:PN " + "and partType=:PT " + "and partFrom=:PF" + " group by partNumber, partType, partFrom";
		Object temp = queryObject(hql, pmap);

		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}

		hql = " select sum(pi.qtyIssued) from PartIssued pi,WorkOrderItemIssue wois ";
		hql += " where pi.woisii = wois.pk.itemNumber and pi.workOrderNumber = wois.pk.workOrderNumber ";
		hql += "  and pi.workOrderItemNumber = wois.pk.workOrderItemNumber and pi.dateIssued >:FDATE ";
		hql += "  and pi.partNumber=:PN and pi.partType=:PT and pi.partFrom=:PF ";
		hql += " group by pi.partNumber, pi.partType, pi.partFrom ";

		temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}
		// This query has no group by, so sum returns null rather than no row when nothing matches;
		// both cases leave the total unchanged.
		hql = "select sum(woim.qtyAssy) from WorkOrderItem wi,WorkOrderReceiver woim ";
		hql += " where wi.pk.workOrderNumber = woim.workOrderNumber and wi.pk.workOrderItemNumber = woim.workOrderItemNumber  and wi.quantity < 0  and woim.partNumber=:PN and woim.partType=:PT and woim.partFrom=:PF ";
		hql += " and woim.LastChangeDate >:FDATE  ";
		temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.subtract(new BigDecimal(temp.toString()));
		}

		hql = "select sum(qtyShip) as usage ";
		hql += " from DisassembleWorkOrderIssue ";
		hql += " where LastChangeDate>:FDATE ";
		hql += " and partNumber=:PN and partType=:PT and partFrom=:PF" + " group by partNumber, partType, partFrom";

		temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}

		hql = "select sum(rmari.quantityRcv) as usage from RMAReceiver rmar left join rmar.items rmari where rmari.quantityRcv > 0 and rmari.partNumber=:PN and rmari.partType=:PT and rmari.partFrom=:PF and rmar.dateReceived > :FDATE group by rmari.partNumber, rmari.partType, rmari.partFrom ";
		temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.subtract(new BigDecimal(temp.toString()));
		}

		// Non Productive Picking
		hql = "select sum(qtyIssued) as usage from NonproductivePickingItemIssued where dateIssued >:FDATE and qtyIssued >0 and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
		temp = queryObject(hql, pmap);
		if (temp != null) {
			sum = sum.add(new BigDecimal(temp.toString()));
		}
		return sum;
	}

	public int getHighUsagePartCount(Date date) throws DBAccessException {
		if (date == null) {
			date = BB2Util.getDateAfter(-1, 1); // one year before
		}
		java.sql.Date start = new java.sql.Date(date.getTime());
		String sql = "select count(*) from ";
		sql += "(select distinct pn,pa from sois where date_shipped>:STARTDATE ";
		sql += " union ";
		sql += " select distinct pn,pa from wois where date_issued>:STARTDATE ";
		sql += " union ";
		sql += " select distinct pn,pa from rmar right join rmair on rmar.rn = rmair.rn where rmar.date_received > :STARTDATE ";
		sql += " ) as t,ps where t.pa=ps.pa and t.pn=ps.pn ";
		HashMap map = new HashMap();
		map.put("STARTDATE", start);
		return super.getSqlCount(sql, map);
	}

	public Collection<HighUsagePartResult> findHighUsagePart(Date date, int firstIndex, int maxLength) throws DBAccessException {
		if (date == null) {
			date = BB2Util.getDateAfter(-1, 1); // one year before
		}
		java.sql.Date start = new java.sql.Date(date.getTime());
		// One row per part/type. The inner union all puts shipped quantities, issued quantities
		// and RMA receipts (negated) side by side, each split into calendar quarters q1..q4; the
		// outer query sums them per part. Example: 10 shipped in Q1, 4 issued in Q1 and 3 returned
		// in Q1 give q1 = 10 + 4 - 3 = 11.
		String sql = "select t.pn,t.pa,sum(q1) as q1,sum(q2)as q2,sum(q3) as q3, sum(q4) as q4,sum(q1+q2+q3+q4) as qty ";
		sql += " ,ps.ed as description ";
		sql += " ,pv.id as vid "; // the vendor id will be null if the part has no vendor
		// The left join to pv repeats each inner row once per vendor, so vcount is the vendor
		// count times the number of inner rows, and q1..q4 are summed once per vendor row too.
		sql += " ,count(*) as vcount "; // if the number of vendor of the part >1 ,vcount will be >1

		sql += "     from ( select pn,pa, /*description,*/ ";
		sql += "                   sum(case QUARTER(date_shipped) when 1 then qty_ship else 0 end) as q1,";
		sql += "                   sum(case QUARTER(date_shipped) when 2 then qty_ship else 0 end) as q2,";
		sql += "                   sum(case QUARTER(date_shipped) when 3 then qty_ship else 0 end) as q3,";
		sql += "                   sum(case QUARTER(date_shipped) when 4 then qty_ship else 0 end) as q4 ";
		sql += "            from sois ";
		sql += "            where date_shipped>:STARTDATE ";
		sql += "            group by pn,pa /*,description*/ ";

		sql += "             union all ";

		sql += "             select pn,pa, /*description,*/";
		sql += "                    sum(case QUARTER(date_issued) when 1 then isu else 0 end) as q1,";
		sql += "                    sum(case QUARTER(date_issued) when 2 then isu else 0 end) as q2,";
		sql += "                    sum(case QUARTER(date_issued) when 3 then isu else 0 end) as q3,";
		sql += "                    sum(case QUARTER(date_issued) when 4 then isu else 0 end) as q4";
		sql += "             from wois";
		sql += "             where date_issued>:STARTDATE";
		sql += "             group by pn,pa /* ,description*/";

		sql += "              union all ";

		sql += "              select pn,pa,";
		sql += "                     sum(case QUARTER(date_received) when 1 then 0 - rmair.qty_rcv else 0 end ) as q1,";
		sql += "                     sum(case QUARTER(date_received) when 2 then 0 - rmair.qty_rcv else 0 end) as q2,";
		sql += "                     sum(case QUARTER(date_received) when 3 then 0 - rmair.qty_rcv else 0 end) as q3,";
		sql += "                     sum(case QUARTER(date_received) when 4 then 0 - rmair.qty_rcv else 0 end) as q4 ";
		sql += "             from rmar right join rmair on rmar.rn = rmair.rn ";
		sql += "             where rmar.date_received > :STARTDATE ";
		sql += "             group by rmair.pn,rmair.pa ";

		sql += "       ) as t inner join ps on t.pa = ps.pa and t.pn = ps.pn left join pv on pv.pa = t.pa and pv.pn = t.pn";
		sql += "  where 1=1 ";
		sql += "  group by t.pn ,t.pa ";

		HashMap map = new HashMap();
		map.put("STARTDATE", start);
		// The LinkedHashMap keeps the insertion order, which gives the scalar column order read
		// back below as fields[0]..fields[8]. qty is not listed, so its position is never used;
		// the year total is recomputed from q1..q4.
		Map mapType = new LinkedHashMap();
		mapType.put("pn", Hibernate.STRING);
		mapType.put("pa", Hibernate.STRING);
		mapType.put("q1", Hibernate.DOUBLE);
		mapType.put("q2", Hibernate.DOUBLE);
		mapType.put("q3", Hibernate.DOUBLE);
		mapType.put("q4", Hibernate.DOUBLE);
		mapType.put("description", Hibernate.STRING);
		mapType.put("vid", Hibernate.STRING);
		mapType.put("vcount", Hibernate.INTEGER);
		List list = super.queryWithSqlWithOrderBy(sql, map, mapType, firstIndex, maxLength);

		Collection<HighUsagePartResult> result = new ArrayList<HighUsagePartResult>();
		Iterator it = null;
		if (!list.isEmpty()) {
			it = list.iterator();
			while (it.hasNext()) {
				Object row = it.next();
				// Null rows are skipped rather than failing the whole page.
				if (row == null) {
					continue;
				}
				Object[] fields = (Object[])(Object[]) row;
				// String.valueOf turns a null column into the text "null", not a null reference.
				String partNumber = String.valueOf(fields[0]);
				String partType = String.valueOf(fields[1]);
				Double q1 = 0d, q2 = 0d, q3 = 0d, q4 = 0d;
				if (fields[2] != null) {
					q1 = Double.valueOf(fields[2].toString());
				}
				if (fields[3] != null) {
					q2 = Double.valueOf(fields[3].toString());
				}
				if (fields[4] != null) {
					q3 = Double.valueOf(fields[4].toString());
				}
				if (fields[5] != null) {
					q4 = Double.valueOf(fields[5].toString());
				}
				String description = (String) fields[6];
				String vid = (String) fields[7];
				// vcount comes from count(*), so it is never null here.
				int vCount = (new Integer(fields[8].toString())).intValue();
				HighUsagePartResult highUsagePart = new HighUsagePartResult();
				// The part source is always "INVENTORY", whatever the stored part.
				highUsagePart.setPart(new BB2Part(partNumber, partType, "INVENTORY"));
				highUsagePart.setQtr1Qty(BigDecimal.valueOf(q1.doubleValue()));
				highUsagePart.setQtr2Qty(BigDecimal.valueOf(q2.doubleValue()));
				highUsagePart.setQtr3Qty(BigDecimal.valueOf(q3.doubleValue()));
				highUsagePart.setQtr4Qty(BigDecimal.valueOf(q4.doubleValue()));
				// The year total is summed in double, so fractional quantities can pick up binary
				// rounding.
				highUsagePart.setYtrQty(BigDecimal.valueOf(q1.doubleValue() + q2.doubleValue() + q3.doubleValue() + q4.doubleValue()));
				highUsagePart.setDescription(description);
				// With more than one vendor row, the full vendor list is read separately. The
				// shared order-by is cleared around that lookup so it does not apply to the pv
				// query, and is restored afterwards for the outer paging. The vendor list is set
				// only if at least two ids come back.
				if (BB2Util.isNotEmptyString(vid) && vCount > 1) {
					List<String> vendors = new ArrayList<String>();
					String ventorSql = "Select id from pv where pa = :PA and pn = :PN ";
					HashMap vmap = new HashMap();
					vmap.put("PA", partType);
					vmap.put("PN", partNumber);
					OrderBy orderBy = FacadeServlet.getOrderBy();
					FacadeServlet.setOrderBy(null);
					List listOfVendors = super.queryWithSqlWithOrderBy(ventorSql, vmap);
					if (listOfVendors != null && listOfVendors.size() > 1) {
						vendors.addAll(listOfVendors);
						highUsagePart.setVendors(vendors);
					}
					FacadeServlet.setOrderBy(orderBy);
				} else if (BB2Util.isNotEmptyString(vid)) {
					List<String> vendors = new ArrayList<String>();
					vendors.add(vid);
					highUsagePart.setVendors(vendors);
				}
				result.add(highUsagePart);
			}
		}
		return result;
	}

	/**
	 * Get the inventory result of each given part.
	 */
	public List<BB2PartInventoryResult> findBB2PartInventoryResults(HashSet<BB2Part> bb2Parts) throws DBAccessException {
		ArrayList result = new ArrayList();
		for (BB2Part part : bb2Parts) {
			result.add(findBB2PartInventoryResult(part));
		}
		return result;
	}

	/**
	 * Get the inventory quantities and average cost of a part, from tool or part inventory.
	 */
	public BB2PartInventoryResult findBB2PartInventoryResult(BB2Part part) throws DBAccessException {
		String hql = new StringBuilder().append("select pt.onhand, ").append(" pt.onOrderQty, ").append(" pt.onDemandQty, ").append(" pt.workInProcessQty, ").append(" pt.shipInProcessQty, ").append(" pt.shipInTransactionQty, ").append(" pt.averageCost ").append(" from ").append("TOOL ROOM".equalsIgnoreCase(part.getPartFrom()) ? "ToolInventory" : "PartInventory").append(" as pt ").append(" where pt.pk.partNumber=:PN and pt.pk.partType=:PA ").toString();
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		Object[] obj = (Object[])(Object[]) queryObject(hql, map);
		BB2PartInventoryResult item = new BB2PartInventoryResult(part);
		if (obj != null && obj.length == 7) {
			item.setOnhand((BigDecimal) obj[0]);
			item.setOnOrderQty((BigDecimal) obj[1]);
			item.setOnDemandQty((BigDecimal) obj[2]);
			item.setWorkInProcessQty((BigDecimal) obj[3]);
			item.setShipInProcessQty((BigDecimal) obj[4]);
			item.setShipInTransactionQty((BigDecimal) obj[5]);
			item.setAvgcost((BigDecimal) obj[6]);
		}
		return item;
	}

	/**
	 * Get location, onhand map by part.
	 */
	public LinkedHashMap<String, BigDecimal> getLocationOnhand(BB2Part part) throws DBAccessException {
		LinkedHashMap<String, BigDecimal> res = new LinkedHashMap<String, BigDecimal>();

		if (part == null || part.getPartPk() == null) {
			return res;
		}

		// The entity is chosen by name only when partFrom, trimmed and ignoring case, is "TOOL
		// ROOM". ptod is never built from input, so only those two fixed names can be placed into
		// the query text.
		String ptod = "PartOnhand"; // tool or part onhand
		if (part.getPartFrom() != null && part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM")) {
			ptod = "ToolOnhand";
		}
		String hql = "select pk.location,onHandQuantity from " + ptod + " as pt_onhand where pk.partNumber=:PN and pk.partType=:PA order by pk.location";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());

		List list = queryWithOutOrderBy(hql, map);
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] fields = (Object[])(Object[]) it.next();
				String locate = (String) fields[0];
				BigDecimal qty = new BigDecimal(fields[1].toString());
				res.put(locate, qty);
			}
		}

		return res;
	}

	public PartInQA addPartInQA(PartInQA po) throws DBAccessException {
		return (PartInQA) add(po, po.getIi());
	}

	/**
	 * Converts the value object to a persistent object, stores it keyed by its ii, and converts
	 * the stored result back.
	 */
	public PartInQAVO addPartInQA(PartInQAVO vo) throws DBAccessException {
		return (PartInQAVO) PVFactory.getInstance().getVO(addPartInQA((PartInQA) PVFactory.getInstance().getPO(vo)));
	}

	public PartInQA updatePartInQA(PartInQA po) throws DBAccessException {
		// Reloads after the update so the caller gets the stored state, not the object it passed
		// in.
		update(po);
		return getPartInQAPO(po.getIi());
	}

	public PartInQAVO updatePartInQA(PartInQAVO vo) throws DBAccessException {
		return (PartInQAVO) PVFactory.getInstance().getVO(updatePartInQA((PartInQA) PVFactory.getInstance().getPO(vo)));

	}

	public void deletePartInQA(Integer ii) throws DBAccessException {

		deletePO(PartInQA.class, ii);
	}

	/**
	 * All four keys are trimmed and upper-cased before matching, so the stored values must be
	 * upper case for rows to be deleted. A null argument or null part field throws before the
	 * delete runs.
	 */
	public void deletePartInQA(BB2Part part, String receivedFrom) throws DBAccessException {
		String hql = "delete from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		delete(hql, map);
	}

	public PartInQA getPartInQAPO(Integer ii) throws DBAccessException {
		return (PartInQA) findPoByPk(PartInQA.class, ii);
	}

	public PartInQAVO getPartInQA(Integer ii) throws DBAccessException {
		return (PartInQAVO) findByPk(PartInQA.class, ii);
	}

	public boolean isPartInQA(Integer ii) throws DBAccessException {
		String hql = "select count(*) from PartInQA where ii=:II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II", ii);
		return isExist(hql, map);
	}
}
