package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.PartOnhand;
import bb.access.po.ToolOnhand;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartOnhandPK;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.ToolOnhandVO;
import bb.common2.BB2Account;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import bb.common.PartWithOnhandDetailInfoResult;
import bb.common.PartWithoutLocateResult;
import bb.common.InventoryMonthReport;
import java.util.Date;
import bb.access.po.PartInventory;
import bb.access.po.ToolInventory;
import bb.common.PfReceiverItemVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderOnOrderResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderOnOrderResult;
import bb.common.PartVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderOnDemandResult;
import java.util.LinkedHashMap;
import bb.access.po.Company;
import bb.common.RMAReceiverResult;
import bb.common.ReturnMaterialAuthorizationItemPK;
import bb.common.WorkOrderOnDemandResult;
import bb.common.Constant;
import bb.common.NonproductivePickingItemPK;
import bb.common.NonproductivePickingOnDemandResult;
import bb.common.WorkOrderInWipResult;
import bb.access.po.InventoryAdjustment;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.InventoryAdjustmentDetailResult;
import bb.common.InventoryAdjustmentListResult;
import bb.common.InventoryAdjustmentVO;
import bb.common.PartBasicInfo;
import bb.common.PartInventoryVO;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common.SalesOrderOrphanedResult;
import bb.common.ToolBasicInfo;
import bb.common.ToolInventoryVO;
import bb.common.ToolOnhandWithAverageCostResult;
import bb.common.WorkOrderNotSetupResult;
import bb.common.Money;
import bb.common.PartWithSipQtyListResult;
import bb.common.PartWithWipQtyListResult;
import bb.common.RefdocVO;
import java.util.LinkedHashSet;
import java.util.Set;
import bb.common.BB2DoubleCost;
import bb.common.PartInWipForIDListResult;
import bb.common.PartWithOnLoanQtyListResult;
import bb.common.PartWithQAQtyListResult;
import bb.common.PartWithQtyListResult;
import bb.common.PartWithSITQtyListResult;
import java.util.HashSet;
import bb.common.PartWithExcessiveInventoryListResult;
import bb.common.InventoryTotalCostResult;
import bb.common.PartOnhandAndCostResult;
import bb.common.PartOnhandResult;
import bb.common.InventoryListResult;
import bb.common.InventoryCycleItemResult;
import bb.common.InventoryCycleResult;
import bb.access.po.TempInventoryNotUsed;
import bb.common.StockTransactionAdjustmentResult;
import bb.common.StockTransactionPOReceiverResult;
import bb.common.StockTransactionPartInfoResult;
import bb.common.StockTransactionSOShipperResult;
import bb.common.StockTransactionWOReceiverResult;
import bb.common.StockTransactionWOShipperResult;
import bb.common.InventoryNotUsedInMonthsResult;
import bb.common.InventoryNotUsedTotal;
import java.util.Calendar;
import java.util.TreeMap;
import bb.common.BB2PartInSipItemResult;
import bb.common.BB2PartInSitItemResult;
import bb.common.BB2PartOnLoanItemResult;
import bb.common.BB2PartTotalOnhandDetailResult;
import bb.common.InventoryTotalResult;
import bb.common.OnloanShipperItemPK;
import bb.common.PackingBoxItemPK;
import bb.common.PrPackingBoxItemPK;
import bb.common.BB2PartMrpResult;
import bb.common.BB2PartTotalInQADetailResult;
import bb.common.BB2PartTotalInSipDetailResult;
import bb.common.BB2PartTotalInSitDetailResult;
import bb.common.BB2PartTotalInWipDetailResult;
import bb.common.BB2PartTotalOndemandDetailResult;
import bb.common.BB2PartTotalOnloanDetailResult;
import bb.common.BB2PartTotalOnorderDetailResult;
import bb.common.BB2QtyAndMoneyMap;
import bb.common.PartInQAVO;
import bb.common.QtyAndMoney;
import bb.common.BB2PartOnDemandListResult;
import bb.access.po.PartInQA;
import bb.common.BB2PartInventoryResult;
import bb.common.HighUsagePartResult;
import bb.common.OrderBy;
import bb.login.FacadeServlet;
import org.hibernate.Hibernate;
import bb.common.AuditPartInQAResult;
import bb.common.BB2PartByDateResult;
import bb.common.HistoricalInventoryTotalResult;
import bb.common.HistoricalInventoryVO;
import java.sql.Timestamp;
import bb.access.po.Warehouse;
import bb.biz.war.executer.ServerWarehouseUtil;
import bb.common.AuditOnDemandResult;
import bb.common.BB2PartInSTOItemResult;
import bb.common.BB2PartTotalInSTODetailResult;
import bb.common.BizException;
import bb.common.LocationResult;
import bb.common.PartCostVarianceListResult;
import bb.common.SwapShipperItemPK;
import bb.common.SwapShipperOnOrderResult;
import bb.common.TransferShipperItemPK;
import bb.common.WarehouseVO;
import bb.access.po.DepartmentLocationForBackflush;
import bb.common.DepartmentLocationForBackflushVO;
import bb.common.PartWithSTOQtyListResult;
import bb.access.po.GateCard;
import bb.common.GateCardItemVO;
import bb.common.GateCardResult;
import bb.common.GateCardVO;
import bb.common.OnhandQualityResult;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import bb.access.po.GateCardReview;
import bb.common.GateCardReviewVO;
import bb.common.PartWithExcessiveInventoryAllowanceListResult;
import bb.common.GateCardItemResult;

@SuppressWarnings("unchecked")
public class WareHouseInventoryDao extends BaseDao {


	public WareHouseInventoryDao(BB2Account account) {
		super(account);
	}

	public void addPartOnhand(PartOnhandVO vo) throws DBAccessException {
		PartOnhand po = (PartOnhand) PVFactory.getInstance().getPO(vo);
		// The row is filtered against the current account before it is stored; the tool add
		// methods skip this step.
		CommonUtil.filter(po, getBB2Account());
		add(po, po.getPk());
	}
	
	public void addPartOnhand(PartOnhandVO vo, boolean needFilter) throws DBAccessException {
		PartOnhand po = (PartOnhand) PVFactory.getInstance().getPO(vo);
		CommonUtil.filter(po, getBB2Account());
		// The flag is passed to the base add, but the account filter above still always runs.
		add(po, po.getPk(), needFilter);
	}

	public PartOnhandVO addPartOnhand(PartOnhand po) throws DBAccessException {
		PartOnhand result = (PartOnhand) add(po, po.getPk());
		return (PartOnhandVO) PVFactory.getInstance().getVO(result);
	}

	public ToolOnhandVO addToolOnhand(ToolOnhand po) throws DBAccessException {
		ToolOnhand result = (ToolOnhand) add(po, po.getPk());
		return (ToolOnhandVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * Creates an onhand row that has only its key set; every other field keeps the default from
	 * the no-argument constructor.
	 */
	public ToolOnhandVO addToolOnhand(PartOnhandPK pk)
			throws DBAccessException {
		ToolOnhand po = new ToolOnhand();
		po.setPk(pk);
		return this.addToolOnhand(po);
	}

	public PartOnhandVO addPartOnhand(PartOnhandPK pk)
			throws DBAccessException {
		PartOnhand po = new PartOnhand();
		po.setPk(pk);
		return this.addPartOnhand(po);
	}

	public void addToolOnhand(ToolOnhandVO vo) throws DBAccessException {
		ToolOnhand po = (ToolOnhand) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());		
	}

	public ToolOnhand findToolOnhandPoByPk(PartOnhandPK pk)
			throws DBAccessException {
		return (ToolOnhand) findPoByPk(ToolOnhand.class, pk);
	}

	public void updatePartOnhand(PartOnhandVO vo) throws DBAccessException {
		PartOnhand po = (PartOnhand) PVFactory.getInstance().getPO(vo);
		this.updatePartOnhand(po);
	}

	public void updatePartOnhand(PartOnhand po) throws DBAccessException {
		CommonUtil.filter(po, getBB2Account());
		update(po);
	}

	public void updateToolOnhand(ToolOnhand po) throws DBAccessException {
		update(po);
	}

	public void deletePartOnhand(PartOnhandVO vo) throws DBAccessException {
		PartOnhand po = (PartOnhand) PVFactory.getInstance().getPO(vo);
		delete(po);
	}
	
	public void deletePartOnhandPo(PartOnhand po) throws DBAccessException {
		delete(po);
	}

	public void deleteToolOnhandPo(ToolOnhand po) throws DBAccessException {
		delete(po);
	}


	/**
	 * Removes every onhand row for the part across all locations, in either the tool or the part
	 * table.
	 */
	public void deletePartOnhandItems(PartPK partPk, boolean isTool) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());

		// The entity name is picked from two fixed values and never from caller input, so building
		// the query by concatenation only ever names one of these two tables.
		String tableName = isTool ? "ToolOnhand" : "PartOnhand";
		String hql = "delete from " + tableName + " where pn = :PARTNUMBER and pa = :PARTTYPE ";
		delete(hql, map);
	}



	public Map<String, BigDecimal> getPartLocationCost(PartPK partPk)
			throws DBAccessException {
		String hql = "select pt.pk.location,pt.averageCost from PartOnhand pt "
				+ "where pt.pk.partNumber = :PARTNUMBER and pt.pk.partType = :PARTTYPE";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		Map<String, BigDecimal> resultMap = new HashMap<String, BigDecimal>();
		Collection<Object[]> results = query(hql, map);
		if (results != null) {
			for (Object[] objects : results) {
				// A location appearing more than once keeps the cost of the last row read.
				resultMap.put((String) objects[0], (BigDecimal) objects[1]);
			}
		}
		return resultMap;
	}
	
	public Map<String, BigDecimal> getPartLocationCost(BB2Part part)
			throws DBAccessException {
		// Only the exact value "INVENTORY" reads the part table; every other source, including
		// null, reads the tool table.
		if ("INVENTORY".equals(part.getPartFrom()))
			return getPartLocationCost(part.getPartPk());
		
		String hql = "select pt.pk.location,pt.averageCost from ToolOnhand pt "
				+ "where pt.pk.partNumber = :PARTNUMBER and pt.pk.partType = :PARTTYPE";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartNumber());
		map.put("PARTTYPE", part.getPartType());
		Map<String, BigDecimal> resultMap = new HashMap<String, BigDecimal>();
		Collection<Object[]> results = query(hql, map);
		if (results != null) {
			for (Object[] objects : results) {
				resultMap.put((String) objects[0], (BigDecimal) objects[1]);
			}
		}
		return resultMap;
	}

	/**
	 * @param hql
	 *            the hql string
	 * @param firstIndex
	 *            the base index
	 * @param maxLength
	 *            the max valid maxLength of the result record list
	 * @return the list of PartOnhandVO objects
	 * @throws DBAccessException
	 */
	private ArrayList findPartOnhand(final String hql, final int firstIndex,
			final int maxLength) throws DBAccessException {
		// Runs inside the base session wrapper; each row is converted to a value object while the
		// session is still open.
		Object obj = execute(new HibernateInvoker() {
			@Override
			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery(hql);
				// Paging is done by the database: skip firstIndex rows, then return at most
				// maxLength rows.
				query.setFirstResult(firstIndex);
				query.setMaxResults(maxLength);
				ArrayList result = new ArrayList();

				List list = query.list();
				if (list != null && list.size() != 0) {
					Iterator it = list.iterator();
					while (it.hasNext()) {
						result.add((PartOnhandVO) PVFactory.getInstance()
								.getVO((PartOnhand) it.next()));
					}
				}
				return result;
			}
		});
		return (ArrayList) obj;
	}

	/**
	 * @param pk
	 *            the part number, part type and location
	 * @return true if and only if the entry exists in the PartOnhand table.
	 * @throws DBAccessException
	 */
	public boolean isPartOnhandExistent(PartOnhandPK pk)
			throws DBAccessException {
		String hql = "select count(*) from PartOnhand "
				+ " where pk.partNumber = :PARTNUMBER "
				+ " and pk.partType = :PARTTYPE "
				+ " and pk.location = :LOCATION ";
		HashMap map = new HashMap();
		// Key values are trimmed before matching, so padded keys still find the row; the tool
		// variant below matches them untrimmed.
		map.put("PARTNUMBER", pk.getPartNumber().trim());
		map.put("PARTTYPE", pk.getPartType().trim());
		map.put("LOCATION", pk.getLocation().trim());

		return isExist(hql, map);

	}

	public boolean isToolOnhandExistent(PartOnhandPK pk)
			throws DBAccessException {
		String hql = "select count(*) from ToolOnhand "
				+ " where pk.partNumber = :PARTNUMBER "
				+ " and pk.partType = :PARTTYPE "
				+ " and pk.location = :LOCATION ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		map.put("LOCATION", pk.getLocation());

		return isExist(hql, map);
	}

	/**
	 * 
	 * @param location
	 *            the location
	 * @return whether the onhand exists in this location
	 * @throws DBAccessException
	 */
	public boolean isLocationExist(String location) throws DBAccessException {

		String hql = "select count(*) from PartOnhand onhand where onhand.pk.location = :LOCATION";
		HashMap map = new HashMap();
		map.put("LOCATION", location);
		return isExist(hql, map);
	}

	public String getExistLocation(BB2Part part) throws DBAccessException {
		if (part != null && part.getPartPk() != null) {
			// A blank or null source is written back onto the part as "INVENTORY", so this call
			// changes the caller's object as well as choosing the part table.
			if((part.getPartFrom() == null) || part.getPartFrom().trim().equals("")) {
				part.setPartFrom("INVENTORY");
			}
			// Only the exact, case-sensitive value "TOOL ROOM" reads tool locations; every other
			// source reads part locations.
			if (part.getPartFrom().equals("TOOL ROOM")) {
				return new ToolDao(getBB2Account()).getOneLocationOfToolOnHand(part.getPartPk());
			} else {
				return new PartDao(getBB2Account()).getOneLocationOfPartOnHand(part.getPartPk());
			}
		} else {
			return null;
		}
	}

	public String getAllLocation(BB2Part part) throws DBAccessException {
		return getAllLocation(part, "");
	}
	
	public String getAllLocation(BB2Part part, String locationPrefix) throws DBAccessException {
		if (part != null && part.getPartPk() != null) {
			if((part.getPartFrom() == null) || part.getPartFrom().trim().equals("")) {
				part.setPartFrom("INVENTORY");
			}
			if (part.getPartFrom().equals("TOOL ROOM")) {
				return new ToolDao(getBB2Account()).getAllLocationOfToolOnHand(part.getPartPk(), locationPrefix);
			} else {
				return new PartDao(getBB2Account()).getAllLocationOfPartOnHand(part.getPartPk(), locationPrefix);
			}
		} else {
			return "";
		}
	}

	public String getAllLocationAndWarehouse(BB2Part part, String locationPrefix) throws DBAccessException {
		if (part != null && part.getPartPk() != null) {
			if((part.getPartFrom() == null) || part.getPartFrom().trim().equals("")) {
				part.setPartFrom("INVENTORY");
			}
			if (part.getPartFrom().equals("TOOL ROOM")) {
				String hql = "select pk.location, onHandQuantity from ToolOnhand where pk.partNumber=:PARTNUMBER "
						+ " and pk.partType= :PARTTYPE ";
				HashMap map = new HashMap();
				map.put("PARTNUMBER", part.getPartPk().getPartNumber());
				map.put("PARTTYPE", part.getPartPk().getPartType());
				
				// Lines come out in location order, one "location : qty" per row, joined by
				// newlines with none after the last.
				hql += " order by pk.location ";
				List list = query(hql, map);

				// A null query result is returned as null here, while a missing part returns an
				// empty string, so callers must handle both.
				if (list == null) 
					return null;

				StringBuilder str = new StringBuilder();
				for (int i=0; i<list.size(); ++i) {
					Object[] objs = (Object[])list.get(i);
					String location = (String) objs[0];
					BigDecimal onHandQuantity = (BigDecimal) objs[1];
					String qty = "";
					// Zero of any scale prints as "0"; other quantities drop trailing zeros and
					// avoid exponent form, so 12.500 prints as "12.5" and 1E+2 as "100".
					if (onHandQuantity.compareTo(BigDecimal.ZERO) == 0) {
						qty = "0";
					} else {
						qty = onHandQuantity.stripTrailingZeros().toPlainString();
					}
					
					str.append(location + " : " + qty);
					if (i != list.size() - 1) 
						str.append("\n");
				}
				return str.toString();
			} else {
				String hql = "select warehouse, pk.location, onHandQuantity from PartOnhand where pk.partNumber=:PARTNUMBER "
						+ " and pk.partType= :PARTTYPE ";
				HashMap map = new HashMap();
				map.put("PARTNUMBER", part.getPartPk().getPartNumber());
				map.put("PARTTYPE", part.getPartPk().getPartType());
				
				hql += " order by pk.location ";
				List list = query(hql, map);

				if (list == null) 
					return null;

				StringBuilder str = new StringBuilder();
				for (int i=0; i<list.size(); ++i) {
					Object[] objs = (Object[])list.get(i);
					String warehouse = (String) objs[0];
					String location = (String) objs[1];
					BigDecimal onHandQuantity = (BigDecimal) objs[2];
					String qty = "";
					if (onHandQuantity.compareTo(BigDecimal.ZERO) == 0) {
						qty = "0";
					} else {
						qty = onHandQuantity.stripTrailingZeros().toPlainString();
					}
					
					// The warehouse is prefixed only when it is non-empty; otherwise the line has
					// the same "location : qty" form as tool rows.
					if (BB2Util.isNotEmptyString(warehouse))
						str.append(warehouse + " : " + location + " : " + qty);
					else 
						str.append(location + " : " + qty);
					if (i != list.size() - 1) 
						str.append("\n");
				}
				return str.toString();
			}
		} else {
			return "";
		}
	}

	public PartOnhandVO findPartOnhandByPk(PartOnhandPK pk)
			throws DBAccessException {
		return (PartOnhandVO) this.findByPk(PartOnhand.class, pk);
	}

	public PartOnhand findPartOnhandPoByPk(PartOnhandPK pk)
			throws DBAccessException {
		return (PartOnhand) this.findPoByPk(PartOnhand.class, pk);
	}

	/**
	 * @param firstIndex
	 *            from what point the results will be listed
	 * @param maxLength
	 *            limit the page length
	 * @return the result list
	 * @throws DBAccessException
	 */
	public List findAllPartOnhand(int firstIndex, int maxLength)
			throws DBAccessException {
		// Ordering by part number alone leaves rows of the same part in no fixed order, so page
		// edges may shift between calls.
		return findPartOnhand("from PartOnhand as pt_onhand "
				+ "order by pt_onhand.pk.partNumber ASC", firstIndex,
				maxLength);
	}

	/**
	 * @return the count of all the entries in the PartOnhand table.
	 * @throws DBAccessException
	 */
	public int getAllPartOnhandCount() throws DBAccessException {
		String hql = "select count(*) from PartOnhand as pt_onhand";
		return getCount(hql, null);
	}
	
	/**
	 * @return the sum of onhand quantity.
	 * @throws DBAccessException
	 */
	public BigDecimal getTotalOnhand(PartPK partPk, boolean isTool) throws DBAccessException {
		return getTotalOnhand(partPk, isTool, "");
	}
	
	/**
	 * @return the sum of onhand quantity.
	 * @throws DBAccessException
	 */
	public BigDecimal getTotalOnhand(PartPK partPk, boolean isTool, String locationPrefix) throws DBAccessException {
		String tableName = isTool ? "ToolOnhand" : "PartOnhand";
		String hql = "select sum(pt.onHandQuantity) from " + tableName + " pt "
		+ " where pt.pk.partNumber = :PARTNUMBER "
		+ " and pt.pk.partType = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		
		if (BB2Util.isNotEmptyString(locationPrefix)) {
			// Only a comma past the first character switches to the multi-prefix form; a string
			// starting with a comma, such as ",A", takes the single-prefix branch and becomes one
			// LIKE pattern ",A%".
			if (locationPrefix.indexOf(",") > 0) {
				// Each comma-separated piece becomes its own LIKE parameter joined by OR and
				// wrapped in one parenthesised group, so "A,B" adds " and (pt.pk.location like
				// :LOCATIONPREFIX0 or pt.pk.location like :LOCATIONPREFIX1 )" with values "A%" and
				// "B%".
				String[] locations = locationPrefix.split(",");
				for (int i=0; i<locations.length; ++i){
					if (i == 0) {
						hql += " and (";
						hql += "pt.pk.location like :LOCATIONPREFIX" + i;
					} else {
						hql += " or pt.pk.location like :LOCATIONPREFIX" + i;
					}
					// Pieces are used as given, so a space after a comma ("A, B") becomes part of
					// the pattern " B%".
					map.put("LOCATIONPREFIX" + i, locations[i] + "%");
				}
				hql += " ) ";
			} else {
				hql += " and pt.pk.location like :LOCATIONPREFIX ";
				map.put("LOCATIONPREFIX", locationPrefix + "%");
			}
		}
		
		// Grouping by part number and type yields at most one row for one part, which is why only
		// the first row is fetched; no matching rows gives an empty list and the method returns
		// zero.
		hql += " group by pt.pk.partNumber,pt.pk.partType ";
		List poList = query(hql, map, 0, 1, false);
		BigDecimal result = null;
		if (poList != null && poList.size() > 0)
			result = (BigDecimal)poList.get(0);
		// A missing or null sum is reported as zero, so callers cannot tell "no onhand rows" from
		// "rows summing to zero".
		result = (result == null) ? BigDecimal.ZERO : result;
		return result;
	}
	
	/**
	 * @return the sum of onhand quantity.
	 * @throws DBAccessException
	 */
	public BigDecimal getTotalOnhand(BB2Part part) throws DBAccessException {
		// The tool table is chosen only when the part source, trimmed and upper-cased, equals
		// "TOOL ROOM"; anything else, including null, reads the part table.
		String tableName = (part.getPartFrom() != null && "TOOL ROOM".equals(part.getPartFrom().trim().toUpperCase()))? "ToolOnhand" :"PartOnhand";
		String hql = "select sum(pt.onHandQuantity) from " + tableName + " pt "
		+ " where pt.pk.partNumber = :PARTNUMBER "
		+ " and pt.pk.partType = :PARTTYPE "
		+ " group by pt.pk.partNumber,pt.pk.partType ";
		
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartNumber());
		map.put("PARTTYPE", part.getPartType());
		Object obj = queryObject(hql,map);
		// The sum is rebuilt from its string form, so any numeric type the query returns comes
		// back as a BigDecimal; no rows gives zero.
		return (obj == null) ? BigDecimal.ZERO : new BigDecimal(obj.toString());
	}
	
	/**
	 * @return the sum of on demand quantity.
	 * @throws DBAccessException
	 */
	public BigDecimal getTotalOnDemand(PartPK partPk, boolean isTool) throws DBAccessException {
		String tableName = isTool ? "ToolInventory" : "PartInventory";
		String hql = "select sum(pt.onDemandQty) from " + tableName + " pt "
		+ " where pt.pk.partNumber = :PARTNUMBER "
		+ " and pt.pk.partType = :PARTTYPE "
		+ " group by pt.pk.partNumber ";
		
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		// A null from the query means no matching inventory rows and is returned as zero.
		BigDecimal result = (BigDecimal) queryObject(hql,map);
		result = (result == null) ? BigDecimal.ZERO : result;
		return result;
	}

	public ArrayList findPartOnhandByPartPk(PartPK partPk)
			throws DBAccessException {
		String hql = "from PartOnhand pt_onhand where pt_onhand.pk.partNumber = :PARTNUMBER "
				+ "and pt_onhand.pk.partType = :PARTTYPE order by pt_onhand.pk.location asc ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		return (ArrayList) PVFactory.getInstance().getVOList(
				queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE));
	}
	
	public ArrayList findPartOnhandApp(PartPK partPk)
			throws DBAccessException {
		String hql = "select pk, customProperties from PartOnhand pt_onhand " +
				"where pt_onhand.pk.partNumber = :PARTNUMBER " +
				"and pt_onhand.pk.partType = :PARTTYPE " +
				"order by pt_onhand.pk.location asc ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		return (ArrayList) queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE);
	}
	
	public ArrayList findPartOnhandByPartPk(PartPK partPk, boolean needFilter)
	throws DBAccessException {
		String hql = "from PartOnhand pt_onhand where pt_onhand.pk.partNumber = :PARTNUMBER "
			+ "and pt_onhand.pk.partType = :PARTTYPE order by pt_onhand.pk.location asc ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		return (ArrayList) PVFactory.getInstance().getVOList(
				queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE, needFilter));
	}
	
	public ArrayList findPartOnhandPOByPartPk(PartPK partPk)
	throws DBAccessException {
		String hql = "from PartOnhand pt_onhand where pt_onhand.pk.partNumber = :PARTNUMBER "
			+ "and pt_onhand.pk.partType = :PARTTYPE order by pt_onhand.pk.location asc ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		return (ArrayList) queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE);
	}

	public ArrayList findToolOnhandByPartPk(PartPK partPk)
			throws DBAccessException {
		String hql = "from ToolOnhand as tp_onhand where tp_onhand.pk.partNumber = :PARTNUMBER "
				+ "and tp_onhand.pk.partType = :PARTTYPE order by tp_onhand.pk.location asc ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		return (ArrayList) PVFactory.getInstance().getVOList(
				queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE));		
	}
	
	public ArrayList findToolOnhandByPartPk(PartPK partPk, boolean needFilter)
			throws DBAccessException {
		String hql = "from ToolOnhand as tp_onhand where tp_onhand.pk.partNumber = :PARTNUMBER " +
				"and tp_onhand.pk.partType = :PARTTYPE " +
				"order by tp_onhand.pk.location asc ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		return (ArrayList) PVFactory.getInstance().getVOList(
				queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE, needFilter));		
	}
	
	public ArrayList findBB2PartOnhandByPart(BB2Part part)
			throws DBAccessException {
		// Unlike the location methods this compares ignoring case and does not default a null
		// source, so a part with no source makes this call throw.
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
			return findToolOnhandByPartPk(part.getPartPk());
		return findPartOnhandByPartPk(part.getPartPk());
	}
	
	public ArrayList<PartOnhand> findPartOnhandPOByPartPk(PartPK partPk, String locationPrefix)
	throws DBAccessException {
		String hql = "from PartOnhand pt_onhand where pt_onhand.pk.partNumber = :PARTNUMBER "
			+ "and pt_onhand.pk.partType = :PARTTYPE and pt_onhand.pk.location like :LOCATIONPREFIX order by pt_onhand.pk.location asc ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		// The prefix is not escaped, so "%" or "_" in it act as wildcards, and an empty prefix
		// matches every location.
		map.put("LOCATIONPREFIX", locationPrefix + "%");
		return (ArrayList)queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE);
	}
	
	public ArrayList<ToolOnhand> findToolOnhandPOByPartPk(PartPK partPk, String locationPrefix)
	throws DBAccessException {
		String hql = "from ToolOnhand as tp_onhand where tp_onhand.pk.partNumber = :PARTNUMBER "
			+ "and tp_onhand.pk.partType = :PARTTYPE and tp_onhand.pk.location like :LOCATIONPREFIX order by tp_onhand.pk.location asc ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		map.put("LOCATIONPREFIX", locationPrefix + "%");
		return (ArrayList)queryWithOutOrderBy(hql, map, 0, Integer.MAX_VALUE);
	}

	public List<PartOnhandVO> findPartOnhandIsZeroByPart(PartPK pk, int firstIndex, int maxLength) throws DBAccessException { 
        String hql =  "select pk.partNumber,pk.partType,pk.location,modelNumber,active,onHandQuantity from PartOnhand as onhand " +
						        		"where onhand.onHandQuantity=0 ";
        List result = new ArrayList();
		HashMap map = new HashMap();
		// A blank or whitespace-only part number adds no filter. Otherwise the untrimmed value
		// becomes a prefix match, so "AB" binds as "AB%".
		if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
			hql += " and onhand.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", pk.getPartNumber() + "%");
		}
		// A part type of "ALL" in any case, even with surrounding spaces, is treated like no type
		// and adds no filter. Any other value is bound untrimmed.
		if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("") && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and onhand.pk.partType = :PARTTYPE ";
			map.put("PARTTYPE", pk.getPartType());
		}
        // Rows are ordered only by location, so rows that share a location may come back in any
        // order across pages.
        hql += " order by onhand.pk.location asc ";
        
        List list = this.query(hql, map, firstIndex, maxLength);
        if (list != null && list.size() > 0) {
        	Iterator iter = list.iterator();
        	while (iter.hasNext()) {
        		// The element indexes follow the select list: 0 partNumber, 1 partType, 2
        		// location, 3 modelNumber, 4 active, 5 onHandQuantity. Reordering the select means
        		// changing these casts too.
        		Object[] element = (Object[])iter.next();
        		String partNumber = (String)element[0];
        		String partType = (String)element[1];
        		String location = (String)element[2];
        		String modelNumber = (String)element[3];
        		String active = (String)element[4];
        		java.math.BigDecimal onhand = (java.math.BigDecimal)element[5];
        		
        		// A new BB2CommonDao is built for each row, so each row costs one extra
        		// description lookup beyond the paged query.
        		String desc = new BB2CommonDao(getBB2Account()).getBB2PartDescription(new BB2Part(partNumber, partType, "INVENTORY"), ""); 
        				
        		PartOnhandVO onhandvo = new PartOnhandVO();
        		PartOnhandPK onhandpk = new PartOnhandPK(partNumber, partType, location);
        		onhandvo.setPk(onhandpk);
        		onhandvo.setModelNumber(modelNumber);
        		onhandvo.setActive(active);
        		onhandvo.setOnHandQuantity(onhand);
        		onhandvo.setBb2description(desc);
        		result.add(onhandvo);
        	}
        	return result;
		} else {
			// An empty page gives null, not an empty list, so callers must check for null.
			return null;
		}
    }
	
	/**
	 * Keep these filters the same as in findPartOnhandIsZeroByPart, so the count matches the rows
	 * that method pages through.
	 */
	public int getPartOnhandIsZeroByPartCount(PartPK pk) throws DBAccessException { 
        String hql =  "select count (*) from PartOnhand as onhand " +
        		"where onhand.onHandQuantity=0 ";
		HashMap map = new HashMap();
		if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
			hql += " and onhand.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", pk.getPartNumber() + "%");
		}
		if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("") && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and onhand.pk.partType = :PARTTYPE ";
			map.put("PARTTYPE", pk.getPartType());
		}
		
		return this.getCount(hql, map);
    }
	
    public PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(BB2Part part) throws DBAccessException {
		List OnhandVoList = new ArrayList();
		java.math.BigDecimal totalOnhand = java.math.BigDecimal.ZERO;
    	String ps="Part";
    	String pt="PartInventory";
		// A part from "TOOL ROOM", in any case, reads the Tool and ToolInventory entities and the
		// tool on-hand figures. Every other source reads Part and PartInventory. A null part
		// source throws here.
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
			ps = "Tool";
			pt = "ToolInventory";
			OnhandVoList = findToolOnhandByPartPk(part.getPartPk());
			totalOnhand = getTotalOnhand(part.getPartPk(), true);
		}else{
			OnhandVoList = findPartOnhandByPartPk(part.getPartPk());
			totalOnhand = getTotalOnhand(part.getPartPk(), false);
		}
		
    	// Only the fixed entity names chosen above are joined into the query. Part number and type
    	// are always bound as parameters.
    	String hql = 	"select pt.pk.partNumber,  pt.pk.partType,  pt.minQty,  pt.maxQty,  pt.yearUsage,  pt.quarterUsage,  ps.hold,  ps.drawing,  ps.bill,  ps.description " +
		" from "+ps+" ps, "+pt+" pt " +
		" where ps.pk.partNumber = pt.pk.partNumber " + 
		" and ps.pk.partType  = pt.pk.partType  " +
		" and pt.pk.partNumber = :PARTNUMBER  " +
		" and pt.pk.partType  = :PARTTYPE ";
    	
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		// If no master and inventory pair matches, the result is null, even though the on-hand
		// list and total were already fetched.
		Object obj = queryObject(hql, map);
		if (obj == null) {
			return null;
		} else {
			PartWithOnhandDetailInfoResult infoResult = new PartWithOnhandDetailInfoResult();
			Object[] objs = (Object[]) obj;

			String partNumber = (String) objs[0];
			String partType = (String) objs[1];
			java.math.BigDecimal minQty = (java.math.BigDecimal) objs[2];
			java.math.BigDecimal maxQty = (java.math.BigDecimal) objs[3];
			java.math.BigDecimal yearUsage = (java.math.BigDecimal) objs[4];
			java.math.BigDecimal quarterUsage = (java.math.BigDecimal) objs[5];
			String hold = (String) objs[6];
			String drawing = (String) objs[7];
			String bom = (String)objs[8];
			String descript=(String)objs[9];
			
            PartPK partPk = new PartPK(partNumber,partType);
            infoResult.setPartPk(partPk);
            infoResult.setMaxQty(maxQty);
            infoResult.setMinQty(minQty);
            infoResult.setYearUsage(yearUsage);
            infoResult.setQuarterUsage(quarterUsage);
            infoResult.setHold(hold);
            infoResult.setDrawing(drawing);
            infoResult.setBill(bom);
            infoResult.setDescription(descript);
            infoResult.setDetails(OnhandVoList);
                    // The details and the total come from the branch above, so they always match
                    // the entity pair used in the query.
                    infoResult.setTotalOnhand(totalOnhand);
			return infoResult;
		}
	}
    
    public List<PartWithoutLocateResult> findPartWithOnHandList(boolean isChecked, String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException { 
        // The left joins keep parts that have no location rows at all. The location test then
        // admits those rows, along with rows whose location is empty. The distinct removes the
        // duplicates the joins can produce.
        String hql = "select distinct ps.pk.partNumber ,ps.pk.partType,ps.description,ps.hold, ps.drawing, ps.bill,  ps.saleable,pt.onhand,ps.revision,ps.makeBuy,ps.modelNumber,ps.commodityCode,ps.partUnit " +
				"from PartWithLocation ps left join ps.onHandLocations pt_onhand left join ps.partInventory pt  where " +
				"(pt_onhand.pk.location = '' or pt_onhand.pk.location is null) and ps.deleted = '0' ";
		
		HashMap map = new HashMap();

		if (isChecked) {
			// When isChecked is set, only parts with a positive on-hand in inventory are kept. A
			// part with no inventory row drops out, because its onhand is null.
			hql += " and pt.onhand > '0'";
		}
		if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber + "%");
		}
		if (partType != null && !partType.trim().equalsIgnoreCase("") && !partType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and ps.pk.partType= :PARTTYPE ";
			map.put("PARTTYPE", partType);
		}

		hql += " order by ps.pk.partNumber, ps.pk.partType asc ";

		List onhandlist = this.query(hql, map, firstIndex, maxLength);
		List<PartWithoutLocateResult> list = new ArrayList<PartWithoutLocateResult>();
		// An empty page gives null rather than an empty list.
		if (onhandlist == null || onhandlist.size() == 0) {
			return null;
		} else {
			if (onhandlist != null && onhandlist.size() > 0) {
				Iterator it = onhandlist.iterator();
				while(it.hasNext()) {
					// The indexes 0 to 12 follow the select list in order, with 7 being inventory
					// onhand as a BigDecimal. Reordering the select means changing these casts
					// too.
					Object[] items = (Object[]) it.next();
					String pn = (String) items[0];
					String pa = (String) items[1];
					String desc = (String) items[2];
					String hold = (String) items[3];
					String drawing = (String) items[4];
					String bill = (String) items[5];
					String saleable = (String) items[6];
					java.math.BigDecimal onhand = (java.math.BigDecimal) items[7];
					String revision = (String) items[8];
					String makeBuy = (String) items[9];
					String modelNumber = (String) items[10];
					String commodityCode = (String) items[11];
					String partUnit = (String) items[12];

					PartWithoutLocateResult result = new PartWithoutLocateResult();

					result.setPartPk(new PartPK(pn, pa));
					result.setDescription(desc);
					result.setHold(hold);
					result.setDrawing(drawing);
					result.setBill(bill);
					result.setSaleable(saleable);
					result.setOnhand(onhand);
					result.setRevision(revision);
					result.setMakeBuy(makeBuy);
					result.setModelNumber(modelNumber);
					result.setCommodityCode(commodityCode);
					result.setPartUnit(partUnit);
					list.add(result);
				}
			}
			return list;
		}
	}
    
    /**
     * Keep these joins and filters the same as in findPartWithOnHandList, so paging totals agree.
     * This count has no distinct, so it can differ when the joins repeat a part.
     */
    public int getPartWithOnHandCount(boolean isChecked, String partNumber, String partType) throws DBAccessException {
        String hql = "select count(*) from PartWithLocation ps left join ps.onHandLocations pt_onhand left join ps.partInventory pt  " +
				"where (pt_onhand.pk.location = '' or pt_onhand.pk.location is null) " +
				" and ps.deleted = '0' ";
		HashMap map = new HashMap();
		if (isChecked) {
			hql += " and pt.onhand > '0'";
		}

		if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber + "%");
		}
		if (partType != null && !partType.trim().equalsIgnoreCase("") && !partType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and ps.pk.partType= :PARTTYPE ";
			map.put("PARTTYPE", partType);
		}
		return this.getCount(hql, map);
    }
    
    /**
     * This query is the same as in findPartWithOnHandList without the positive on-hand filter.
     * Filters come from the given key, and the same blank and "ALL" rules apply.
     */
    public List<PartWithoutLocateResult> findPartWithoutLocationList(PartPK pk, int firstIndex, int maxLength) throws DBAccessException { 
        String hql = "select distinct ps.pk.partNumber ,ps.pk.partType,ps.description,ps.hold, ps.drawing, ps.bill,  ps.saleable,pt.onhand,ps.revision,ps.makeBuy,ps.modelNumber,ps.commodityCode,ps.partUnit " +
				"from PartWithLocation ps left join ps.onHandLocations pt_onhand left join ps.partInventory pt  where " +
				"(pt_onhand.pk.location = '' or pt_onhand.pk.location is null) and ps.deleted = '0' ";
		
		HashMap map = new HashMap();

		if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", pk.getPartNumber() + "%");
		}
		if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("") && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and ps.pk.partType= :PARTTYPE ";
			map.put("PARTTYPE", pk.getPartType());
		}

		hql += " order by ps.pk.partNumber, ps.pk.partType asc ";

		List onhandlist = this.query(hql, map, firstIndex, maxLength);
		List<PartWithoutLocateResult> list = new ArrayList<PartWithoutLocateResult>();
		if (onhandlist == null || onhandlist.size() == 0) {
			return null;
		} else {
			if (onhandlist != null && onhandlist.size() > 0) {
				Iterator it = onhandlist.iterator();
				while(it.hasNext()) {
					Object[] items = (Object[]) it.next();
					String pn = (String) items[0];
					String pa = (String) items[1];
					String desc = (String) items[2];
					String hold = (String) items[3];
					String drawing = (String) items[4];
					String bill = (String) items[5];
					String saleable = (String) items[6];
					java.math.BigDecimal onhand = (java.math.BigDecimal) items[7];
					String revision = (String) items[8];
					String makeBuy = (String) items[9];
					String modelNumber = (String) items[10];
					String commodityCode = (String) items[11];
					String partUnit = (String) items[12];

					PartWithoutLocateResult result = new PartWithoutLocateResult();

					result.setPartPk(new PartPK(pn, pa));
					result.setDescription(desc);
					result.setHold(hold);
					result.setDrawing(drawing);
					result.setBill(bill);
					result.setSaleable(saleable);
					result.setOnhand(onhand);
					result.setRevision(revision);
					result.setMakeBuy(makeBuy);
					result.setModelNumber(modelNumber);
					result.setCommodityCode(commodityCode);
					result.setPartUnit(partUnit);
					list.add(result);
				}
			}
			return list;
		}
	}
    
    /**
     * This must stay in step with the filters in findPartWithoutLocationList, so page counts line
     * up.
     */
    public int getPartWithoutLocationCount(PartPK pk) throws DBAccessException {
        String hql = "select count(*) from PartWithLocation ps left join ps.onHandLocations pt_onhand left join ps.partInventory pt  " +
				"where (pt_onhand.pk.location = '' or pt_onhand.pk.location is null) " +
				" and ps.deleted = '0' ";
		HashMap map = new HashMap();

		if (pk.getPartNumber() != null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", pk.getPartNumber() + "%");
		}
		if (pk.getPartType() != null && !pk.getPartType().trim().equalsIgnoreCase("") && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and ps.pk.partType= :PARTTYPE ";
			map.put("PARTTYPE", pk.getPartType());
		}
		return this.getCount(hql, map);
    }


	//生成月报表
	private synchronized void initInventoryMonthReport(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws DBAccessException
	{
		String rmonth = BB2Util.getYearMonthLocalString(bDate);

		int decimallen = CompanySettingsDao.getDecimalLength(getBB2Account());

		HashMap map = new HashMap();
		// Each user gets a private copy of the month's report, so the old rows for this user and
		// month are cleared before the rebuild.
		String sql = "delete from inventory_month_report where rmonth=:MONTH and user=:USERNAME";
		map.put("MONTH", rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		updateBySql(sql, map);


		map = new HashMap();
		map.put("MONTH",rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		// Seeds one row per non-deleted part from the current pt stock, with all movement columns
		// at zero, so every part appears even when it had no log entries in the period.
		sql = "insert ignore into inventory_month_report "
				+ "(user,rmonth,pn,pa,start_qty,start_cost,start_amount,in_qty,in_cost,in_amount,out_qty,out_cost, "
				+ "out_amount,end_qty,end_cost,end_amount,start_qa,start_wip,start_qa_amount,start_wip_amount,"
				+ "end_qa,end_wip,end_qa_amount,end_wip_amount,"
				+ " overage_qty,shortage_qty,overage_amount,shortage_amount"
				+ ") ";
		sql += "select :USERNAME as user,:MONTH as rmonth,pt.pn as pn,pt.pa as pa , pt.onhand as start_qty ,pt.avg_cost as start_cost,round(pt.onhand*pt.avg_cost,2) as start_amount, "
			+ " '0' as in_qty ,'0' as in_cost,'0' as in_amount,'0' as out_qty,'0' as out_cost,'0' as out_amount, "
			+ "pt.onhand as end_qty ,pt.avg_cost as end_cost,round(pt.onhand*pt.avg_cost,2) as end_amount, "
			+ "'0' as start_qa,'0' as start_wip,'0' as start_qa_amount,'0' as start_wip_amount, "
			+ "'0' as end_qa,'0' as end_wip,'0' as end_qa_amount,'0' as end_wip_amount, "
			+ "'0' as overage_qty,'0' as shortage_qty,'0' as overage_amount,'0' as shortage_amount from pt,ps where pt.pn=ps.pn and pt.pa=ps.pa and ps.isdeleted='0' ";
		updateBySql(sql, map);

		// Only QA lots drawn from INVENTORY are counted; start and end QA are set equal because no
		// QA movement is tracked for the month.
		sql="update inventory_month_report as report, (select pn,pa,sum(qty) as total_qty,sum(round(qty*cost,2)) as total_amount from pt_qa where pn_from='INVENTORY' group by pn,pa) as temp set report.start_qa=temp.total_qty, report.start_qa_amount=temp.total_amount, report.end_qa=temp.total_qty, report.end_qa_amount=temp.total_amount where report.pn=temp.pn and report.pa=temp.pa and report.rmonth=:MONTH and report.user=:USERNAME";
		updateBySql(sql, map);

		// WIP per work order line is issued minus the share already assembled, e.g. 100 issued,
		// qty 50 and asm 20 leave 100 - 50*(20/50) = 60 still in WIP. The cost is the
		// issue-weighted average, and the isu > 0 filter keeps that division off zero.
		sql=new StringBuilder().append("update inventory_month_report as report, ")
		.append("(select pn,pa,sum(wip) as total_qty, sum(round(wip*avg_cost,2)) as total_amount ")
		.append("from (select wois.pn,wois.pa,wois.pn_from,sum(wois.isu - round(wois.qty * (woi.asm/woi.qty),4)) as wip,")
		.append("round(sum(wois.isu*wois.cost)/sum(wois.isu),")
		.append(decimallen).append(")").append(" as avg_cost ")
		.append("from woi,wois where wois.wo=woi.wo and wois.wi=woi.wi and wois.pn_from='INVENTORY' and woi.status='OPEN' and wois.qty>'0' and wois.isu>'0' ")
		.append("group by wois.wo,wois.wi,wois.pn,wois.pa,wois.pn_from) as temp_wip group by temp_wip.pn,temp_wip.pa,temp_wip.pn_from)  as temp ")
		.append("set report.start_wip=temp.total_qty, report.start_wip_amount=temp.total_amount,")
		.append(" report.end_wip=temp.total_qty, report.end_wip_amount=temp.total_amount ")
		.append("where report.pn=temp.pn and report.pa=temp.pa and report.rmonth=:MONTH and report.user=:USERNAME").toString();
		updateBySql(sql, map);

		map = new HashMap();
		map.put("MONTH",rmonth );
		map.put("USERNAME", getBB2Account().getUserName());
		// The scratch table is also per user and month and must be emptied, or insert ignore would
		// keep stale rows from an earlier run.
		sql="delete from temp_log_inventory where  rmonth=:MONTH and user=:USERNAME";
		updateBySql(sql, map);

		//插入本月的所有pa的变动 start end updated--ID
		map = new HashMap();
		map.put("MONTH",rmonth );
		map.put("USERNAME", getBB2Account().getUserName());
		// INVENTORY moves except INVENTORY_ADJUST, and P or W documents tied to S or W documents,
		// count their logged in/out quantities. Every other entry counts only the net on-hand
		// change, into in when it rises and into out when it falls.
		sql="insert ignore into temp_log_inventory select "
				+ ":USERNAME as user,"
				+ "DATE_FORMAT(log_inventory.LDATE,'%Y-%m') as rmonth,"
				+ "pn as pn,pa as pa,"
				+ "'0' as start_qty,'0' as start_cost,"
				+ "sum(case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then in_qty "
				+ "         when ref_doc1 like 'P%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then in_qty " //只算shipping or WO
				+ "          when ref_doc1 like 'W%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%')" //只算shipping or WO
				+ " then in_qty "
				+ "     when (new_onhand-old_onhand)>=0 then new_onhand-old_onhand else '0' end"
				+ ") as in_qty,"
				+ "sum(round((case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then in_qty"
				+ "                 when ref_doc1 like 'P%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then in_qty "
				+ "                  when ref_doc1 like 'W%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%')"
				+ " then in_qty "
				+ "                  when (new_onhand-old_onhand)>=0 then new_onhand-old_onhand else '0' end)*log_inventory.in_cost,10)) as in_amount,"
				+ "sum(case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then out_qty "
				+ "         when ref_doc1 like 'P%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then out_qty "
				+ "         when ref_doc1 like 'W%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then out_qty "
				+ " when (new_onhand-old_onhand)<=0 then old_onhand-new_onhand else '0' end"
				+ ") as out_qty,"
				+ "sum(round((case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then out_qty "
				+ "                 when ref_doc1 like 'P%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then out_qty "
				+ "                 when ref_doc1 like 'W%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then out_qty "
				+ " when (new_onhand-old_onhand)<=0 then old_onhand-new_onhand else '0' end)*log_inventory.out_cost,10)) as out_amount,"
				+ "'0' as end_qty,'0' as end_cost,min(ii) as start_ii,max(ii) as end_ii "

				+ ",sum(case when ref_doc1 like 'Physical%' and ref_doc2 like 'Physical%' then in_qty else '0' end) as overage_qty," +
				"sum(case when ref_doc1 like 'Physical%' and ref_doc2 like 'Physical%' then out_qty else '0' end) as shortage_qty," +
				"sum(round((case when ref_doc1 like 'Physical%' and ref_doc2 like 'Physical%' then in_qty else '0' end)*log_inventory.std_cost,10)) as overage_amount," +
				"sum(round((case when ref_doc1 like 'Physical%' and ref_doc2 like 'Physical%' then out_qty else '0' end)*log_inventory.std_cost,10)) as shortage_amount "

				+ "from log_inventory ";

		// The dates are pasted into the SQL as text rather than bound, so their format must match
		// what the database reads as a date. LDATE holds the time of the move, so the To day runs
		// to its last moment.
		sql+= " where ldate between '"+BB2Util.getDateLocalString(bDate)+ "' and '"+BB2Util.getDateTimeLocalString(BB2Util.getDateWithMaxTime(eDate))+"'";

		// Rows are grouped by the log's own calendar month and then kept only for the report
		// month, so entries inside the date range but outside rmonth are dropped.
		sql+=" group by rmonth,pn,pa having rmonth=:MONTH";

		updateBySql(sql, map);

		map = new HashMap();
		map.put("MONTH",rmonth );
		map.put("USERNAME", getBB2Account().getUserName());
		// start_ii is the smallest log id in the month for the part, so its old_onhand/old_cost is
		// the stock just before the month's first movement.
		sql="update temp_log_inventory temp,log_inventory log set temp.start_qty=log.old_onhand,temp.start_cost=log.old_cost where temp.start_ii=log.ii and temp.rmonth=:MONTH and temp.user=:USERNAME";
		updateBySql(sql, map);


		map = new HashMap();
		map.put("MONTH",rmonth );
		map.put("USERNAME", getBB2Account().getUserName());
		// end_ii is the largest log id in the month, so its new_onhand/new_cost is the closing
		// stock; this relies on ii growing in posting order.
		sql="update temp_log_inventory temp,log_inventory log set temp.end_qty=log.new_onhand,temp.end_cost=log.new_cost where temp.end_ii=log.ii and temp.rmonth=:MONTH and temp.user=:USERNAME";
		updateBySql(sql, map);

		map = new HashMap();
		map.put("MONTH",rmonth );
		map.put("USERNAME", getBB2Account().getUserName());
		// opening values taken from each part's first log entry on or after the start date
		sql = new StringBuilder().append("update inventory_month_report as report, log_inventory as log, (select min(ii) as ii from log_inventory where LDATE >= '").append(new java.sql.Date(bDate.getTime())).append("' ").append("group by pn,pa) as temp ")
				.append("set report.start_qty=log.old_onhand,")
				.append("report.start_cost=log.old_cost,")
				.append("report.start_amount=round(log.old_onhand*log.old_cost,2),")
				.append("report.end_qty=log.old_onhand,")
				.append("report.end_cost=log.old_cost,")
				.append("report.end_amount=round(log.old_onhand*log.old_cost,2), ")
				.append("report.start_qa=log.old_qa, ")
				.append("report.start_qa_amount=round(log.old_qa*log.old_cost,2), ")
				.append("report.start_wip=log.old_wip, ")
				.append("report.start_wip_amount=round(log.old_wip*log.old_cost,2) ")
				.append("where report.rmonth=:MONTH and report.user=:USERNAME ")
				.append("and report.pn=log.pn and report.pa=log.pa and temp.ii=log.ii").toString();
		updateBySql(sql, map);

		//更新修改记录到inventory_month_report
		map = new HashMap();
		map.put("MONTH",rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		// Overwrites start, end and movement figures for every part that had a log row this month;
		// parts with no log rows keep the values set by the earlier steps.
		sql = "update inventory_month_report as report,"
		+ "temp_log_inventory as temp set report.in_qty=temp.in_qty,"
		+ "report.out_qty=temp.out_qty,"
		+ "report.in_amount=temp.in_amount,"
		+ "report.out_amount=temp.out_amount,"
		+ "report.start_qty=temp.start_qty,"
		+ "report.start_cost=temp.start_cost,"
		+ "report.start_amount=round(temp.start_qty*temp.start_cost,2),"
		+ " report.end_qty=temp.end_qty,report.end_cost=temp.end_cost,report.end_amount=round(temp.end_qty*temp.end_cost,2) "
		+ " ,report.overage_qty = temp.overage_qty, report.shortage_qty = temp.shortage_qty, report.overage_amount = temp.overage_amount, report.shortage_amount = temp.shortage_amount " +
		" where report.pn=temp.pn and report.pa=temp.pa and report.rmonth=temp.rmonth and report.user=temp.user and report.rmonth=:MONTH and report.user=:USERNAME";
		updateBySql(sql, map);

		map.put("MONTH", rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		// Only the summed amount is kept per part, so the in cost is derived as amount divided by
		// quantity, e.g. 25.00 over 10 units gives 2.5000 at four decimals; the in_qty != 0 guard
		// keeps the division from running on zero.
		sql = new StringBuilder().append("update inventory_month_report set in_cost = round(in_amount/in_qty,")
		.append(decimallen).append("),in_amount = round(in_amount,2) where in_qty != '0' ")
		.append("and rmonth=:MONTH and user=:USERNAME").toString();
		updateBySql(sql, map);

		map.put("MONTH", rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		// Same derivation for the out side; rows with out_qty of zero keep the '0' cost inserted
		// at the start.
		sql = new StringBuilder().append("update inventory_month_report set out_cost = round(out_amount/out_qty,")
		.append(decimallen).append("),out_amount = round(out_amount,2) where out_qty != '0' ")
		.append("and rmonth=:MONTH and user=:USERNAME").toString();
		updateBySql(sql, map);
	}

	/*
	查找某日期之前的，加上pt现在的TO OPEN,就是某个截止日期之内的
	 */
	public synchronized BigDecimal[] getTransferOrderInventoryAmount(Date[] ldate) throws DBAccessException {
		if(ldate == null || ldate.length == 0)
			return null;

		//计算出amount当前数值pt（左边公式---右边取log_inventory算差距
		//(上边的得到new_to TOtal - （new_to - old_to）的差距----= 在ldate指定的时间的sto总数amount
		String sql = "select sum(avg_cost*sto) total from pt";

		BigDecimal totalCurrentToAmount = (BigDecimal)queryObjectWithSql(sql, new HashMap());
		if(totalCurrentToAmount == null) {
			totalCurrentToAmount = BigDecimal.ZERO;
		}

		BigDecimal[] results = new BigDecimal[ldate.length];
		for(int i = 0; i < ldate.length; ++ i) {
			Date date = ldate[i];
			if(date == null) {
				results[i] = null;
				continue;
			}

			sql = "select sum(new_to*new_cost) - sum(old_to*old_cost) from log_inventory " +
					"where ldate >= :TDATE";

			HashMap map = new HashMap();
			// The date is moved to its last moment, so changes logged on the date itself stay in
			// the result and only later ones are subtracted.
			String timeString = BB2Util.getDateTimeLocalString(BB2Util.getDateWithMaxTime(date));
			map.put("TDATE", timeString);

			BigDecimal increasedAmount = (BigDecimal)queryObjectWithSql(sql, map);
			if(increasedAmount == null) {
				increasedAmount = BigDecimal.ZERO;
			}

			//指定的时间的that's sto总数amount
			BigDecimal value = totalCurrentToAmount.subtract(increasedAmount);

			results[i] = value;
		}

		return results;
	}

	/**
	 * Returns at most one element of grand totals for the month; the filters must match
	 * findInventoryMonthReport so the totals agree with the listed rows.
	 */
	public synchronized Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws DBAccessException
	{
		// Rows where every quantity is zero are left out, the same as in the detail query.
		String sql = "select sum(start_amount),sum(in_amount),sum(out_amount),sum(end_amount), sum(start_qa_amount),sum(end_qa_amount),sum(start_wip_amount),sum(end_wip_amount) from inventory_month_report report where rmonth = :MONTH and user=:USERNAME and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0') ";
		String rmonth = BB2Util.getYearMonthLocalString(bDate);
		HashMap map = new HashMap();
		map.put("MONTH", rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		if(BB2Util.isNotEmptyString(partNumberLike))
		{
			map.put("PARTNUMBER", partNumberLike + "%");
			sql = sql + " and report.pn like :PARTNUMBER ";
		}
		if(BB2Util.isNotAllString(partTypeLike))
		{
			map.put("PARTTYPE", partTypeLike);
			sql = sql + " and report.pa = :PARTTYPE ";
		}

		sql+=" group by report.rmonth ";

		// The eight sums come from one group; with no matching rows, nothing is returned and the
		// collection stays empty.
		Object[] items = (Object[])queryObjectWithSql(sql, map);
		Collection<InventoryMonthReport> result = new ArrayList<InventoryMonthReport>();

		if(items != null && items.length == 8) {
			BigDecimal startAmount = new BigDecimal(items[0].toString());
			BigDecimal inAmount = new BigDecimal(items[1].toString());
			BigDecimal outAmount = new BigDecimal(items[2].toString());
			BigDecimal endAmount = new BigDecimal(items[3].toString());
			BigDecimal startQaAmount = new BigDecimal(items[4].toString());
			BigDecimal endQaAmount = new BigDecimal(items[5].toString());
			BigDecimal startWipAmount = new BigDecimal(items[6].toString());
			BigDecimal endWipAmount = new BigDecimal(items[7].toString());

			InventoryMonthReport item = new InventoryMonthReport();
			item.setStartAmount(startAmount);
			item.setInAmount(inAmount);
			item.setOutAmount(outAmount);
			item.setEndAmount(endAmount);
			item.setStartQaAmount(startQaAmount);
			item.setEndQaAmount(endQaAmount);
			item.setStartWipAmount(startWipAmount);
			item.setEndWipAmount(endWipAmount);

			result.add(item);
		}

		return result;
	}

	/**
	 * Reads rows built earlier by the month report generation; it does not rebuild them, so the
	 * figures reflect the last generation run for this user and month.
	 */
	public synchronized Collection<InventoryMonthReport> findInventoryMonthReport(Date bDate, Date eDate, String partNumberLike, String partTypeLike, int firstIndex, int maxLength) throws DBAccessException
	{
		//pn pa description start_qty start_cost start_amount in_qty in_cost in_amount out_qty out_cost out_amount end_qty end_cost end_amount
		String sql="select report.pn,report.pa,start_qty,start_cost,start_amount,";
		sql+="in_qty,in_cost,in_amount,";
		sql+="out_qty,out_cost,out_amount,";
		sql+="end_qty,end_cost,end_amount,";

		sql+= "ps.ed,";
		sql+="start_qa,start_qa_amount,end_qa,end_qa_amount,";
		sql+="start_wip,start_wip_amount,end_wip,end_wip_amount ";

		sql += ",overage_qty,shortage_qty,overage_amount,shortage_amount ";
		sql += ",std_cost ";

		sql+=" from inventory_month_report report, ps ,pt ";
		sql+= " where report.pn=ps.pn and report.pa=ps.pa and rmonth = :MONTH and user=:USERNAME ";
		// The join to pt is needed only for std_cost; a part with no pt row drops out of the list.
		sql+= " and pt.pa = ps.pa and pt.pn = ps.pn ";
		sql+=" and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0') ";

		String rmonth = BB2Util.getYearMonthLocalString(bDate);
		HashMap map = new HashMap();
		map.put("MONTH", rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		if(BB2Util.isNotEmptyString(partNumberLike))
		{
			map.put("PARTNUMBER", partNumberLike + "%");
			sql = sql + " and report.pn like :PARTNUMBER ";
		}
		if(BB2Util.isNotAllString(partTypeLike))
		{
			map.put("PARTTYPE", partTypeLike);
			sql = sql + " and report.pa = :PARTTYPE ";
		}

		sql+=" order by report.pn,report.pa ";
		List l= queryWithSqlWithOrderBy(sql, map, null, firstIndex , maxLength);
		Collection<InventoryMonthReport> result = new ArrayList<InventoryMonthReport>();

		if(l!=null && !l.isEmpty())
		{
			Iterator it = l.iterator();
			while(it.hasNext())
			{
				Object[] items = (Object[])it.next();
				String pn = (String)items[0];
				String pa = (String)items[1];
				BigDecimal startQty = new BigDecimal(items[2].toString());
				BigDecimal startCost = new BigDecimal(items[3].toString());
				BigDecimal startAmount = new BigDecimal(items[4].toString());
				BigDecimal inQty = new BigDecimal(items[5].toString());
				BigDecimal inCost = new BigDecimal(items[6].toString());
				BigDecimal inAmount = new BigDecimal(items[7].toString());
				BigDecimal outQty = new BigDecimal(items[8].toString());
				BigDecimal outCost = new BigDecimal(items[9].toString());
				BigDecimal outAmount = new BigDecimal(items[10].toString());
				BigDecimal endQty = new BigDecimal(items[11].toString());
				BigDecimal endCost = new BigDecimal(items[12].toString());
				BigDecimal endAmount = new BigDecimal(items[13].toString());
				String description = (String)items[14];
				BigDecimal startQaQty = new BigDecimal(items[15].toString());
				BigDecimal startQaAmount = new BigDecimal(items[16].toString());
				BigDecimal endQaQty = new BigDecimal(items[17].toString());
				BigDecimal endQaAmount = new BigDecimal(items[18].toString());
				BigDecimal startWipQty = new BigDecimal(items[19].toString());
				BigDecimal startWipAmount = new BigDecimal(items[20].toString());
				BigDecimal endWipQty = new BigDecimal(items[21].toString());
				BigDecimal endWipAmount = new BigDecimal(items[22].toString());

				BigDecimal overageQty = BigDecimal.ZERO;
				BigDecimal shortageQty = BigDecimal.ZERO;
				BigDecimal overageAmount = BigDecimal.ZERO;
				BigDecimal shortageAmount = BigDecimal.ZERO;

				// The overage and shortage columns are the only ones checked for null, and they
				// default to zero.
				Object overQty = items[23];
				Object shortQty = items[24];

				Object overAmount = items[25];
				Object shortAmount = items[26];

				if(overQty != null) {
					overageQty = new BigDecimal(overQty.toString());
				}

				if(shortQty != null) {
					shortageQty = new BigDecimal(shortQty.toString());
				}

				if(overAmount != null) {
					overageAmount = new BigDecimal(overAmount.toString());
				}

				if(shortAmount != null) {
					shortageAmount = new BigDecimal(shortAmount.toString());
				}

				BigDecimal stdCost = new BigDecimal(items[27].toString());

				InventoryMonthReport item = new InventoryMonthReport();
				item.setPartNumber(pn);
				item.setPartType(pa);
				item.setDescription(description);
				item.setStartQty(startQty);
				item.setStartCost(startCost);
				item.setStartAmount(startAmount);
				item.setInQty(inQty);
				item.setInCost(inCost);
				item.setInAmount(inAmount);
				item.setOutQty(outQty);
				item.setOutCost(outCost);
				item.setOutAmount(outAmount);
				item.setEndQty(endQty);
				item.setEndCost(endCost);
				item.setEndAmount(endAmount);
				item.setStartQaQty(startQaQty);
				item.setStartQaAmount(startQaAmount);
				item.setEndQaQty(endQaQty);
				item.setEndQaAmount(endQaAmount);
				item.setStartWipQty(startWipQty);
				item.setStartWipAmount(startWipAmount);
				item.setEndWipQty(endWipQty);
				item.setEndWipAmount(endWipAmount);

				item.setShortageQty(shortageQty);
				item.setShortageAmount(shortageAmount);

				item.setOverageQty(overageQty);
				item.setOverageAmount(overageAmount);

				item.setStdCost(stdCost);

				result.add(item);
			}
		}

		return result;
	}


	/*
	 * Keeps the on-order quantity of part and tool inventory rows in step with purchase and work order
	 * items, and lists the open order items for a part.
	 */

	public synchronized int getInventoryMonthReportCount(java.util.Date bDate,java.util.Date eDate, String partNumberLike,String partTypeLike) throws DBAccessException {
		String yearMonth=BB2Util.getYearMonthLocalString(bDate);
		initInventoryMonthReport(bDate,eDate,partNumberLike,partTypeLike);
		String sql = "select count(*) from inventory_month_report where rmonth=:MONTH  and user=:USERNAME  and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0')";
		HashMap map = new HashMap();
		map.put("MONTH", yearMonth);
		map.put("USERNAME", getBB2Account().getUserName());
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			map.put("PARTNUMBER", partNumberLike+"%");
			sql += " and pn like :PARTNUMBER ";
		}

		if (BB2Util.isNotAllString(partTypeLike)) {
			map.put("PARTTYPE", partTypeLike);
			sql += " and pa = :PARTTYPE ";
		}

		return getSqlCount(sql, map);
	}
	
	/**
	 * Items from "TOOL ROOM" (trimmed, any case) go to tool inventory instead; every other source,
	 * including null, adjusts part inventory.
	 */
	public void subtractPartOnOder(PurchaseOrderItemVO item) throws DBAccessException {
		String pnFrom=item.getPartFrom();
		if(pnFrom!=null&&pnFrom.trim().equalsIgnoreCase("TOOL ROOM")) {
			subtractToolOnOder(item);
			return;
		}
		
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		
		BigDecimal qty=item.getQuantityOrdered();
		BigDecimal recQty=item.getQuantityReceived();
		// The amount removed is the still-open balance, ordered minus received: 10 ordered and 4
		// received takes 6 off the on-order quantity.
		BigDecimal onOrder=qty.subtract(recQty);
		
		// A null part number or "NA" means no stocked part, so nothing is adjusted; a missing
		// inventory row is also skipped without error.
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		PartInventory inventory= new PartDao(getBB2Account()).getPartInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
			update(inventory);
		}
	}
	
	/**
	 * Mirror of the purchase item part method: non-"TOOL ROOM" items are handed back to it, so
	 * each item updates exactly one inventory kind.
	 */
	public void subtractToolOnOder(PurchaseOrderItemVO item) throws DBAccessException {
		String pnFrom=item.getPartFrom();
		
		if(pnFrom!=null&&pnFrom.trim().equalsIgnoreCase("TOOL ROOM")) {
			String pn=item.getPartNumber();
			String pa=item.getPartType();
			
			BigDecimal qty=item.getQuantityOrdered();
			BigDecimal recQty=item.getQuantityReceived();
			BigDecimal onOrder=qty.subtract(recQty);
			
			if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
			ToolInventory inventory= new ToolDao(getBB2Account()).getToolInventoryPoByPk(new PartPK(pn,pa));
			if(inventory!=null) {
				inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
				update(inventory);
			}
		} else {
			subtractPartOnOder(item);
		}
	}
	
	/**
	 * Subtracts a caller-given quantity rather than a balance worked out from an item; a null key,
	 * null part number or "NA" is ignored.
	 */
	public void subtractPartOnOder(PartPK pk,BigDecimal qty)throws DBAccessException{
		if(pk==null||pk.getPartNumber()==null||pk.getPartNumber().trim().equalsIgnoreCase("NA")) return;
		PartInventory inventory= new PartDao(getBB2Account()).getPartInventoryPoByPk(pk);
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(qty));
			update(inventory);
		}
	}
	
	public void subtractToolOnOder(PartPK pk,BigDecimal qty)throws DBAccessException{
		if(pk==null||pk.getPartNumber()==null||pk.getPartNumber().trim().equalsIgnoreCase("NA")) return;
		ToolInventory inventory= new ToolDao(getBB2Account()).getToolInventoryPoByPk(pk);
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(qty));
			update(inventory);
		}
	}
	
	/**
	 * Adds the open balance (ordered minus received) back to part inventory whatever the item's
	 * source is; the source is read but not used to route.
	 */
	public void addPartOnOder(PurchaseOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantityOrdered();
		BigDecimal recQty=item.getQuantityReceived();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		PartInventory inventory= new PartDao(getBB2Account()).getPartInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
			update(inventory);
		}
	}
	
	public void addToolOnOder(PurchaseOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantityOrdered();
		BigDecimal recQty=item.getQuantityReceived();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		ToolInventory inventory= new ToolDao(getBB2Account()).getToolInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
			update(inventory);
		}
	}
	
	/**
	 * Work order items count assembled quantity as delivered: quantity 8 with 3 assembled takes 5
	 * off the on-order quantity.
	 */
	public void subtractPartOnOder(WorkOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantity();
		BigDecimal recQty=item.getQuantityAsm();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		PartInventory inventory= new PartDao(getBB2Account()).getPartInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
			update(inventory);
		}
	}
	
	public void subtractToolOnOder(WorkOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantity();
		BigDecimal recQty=item.getQuantityAsm();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		ToolInventory inventory= new ToolDao(getBB2Account()).getToolInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
			update(inventory);
		}
	}
	
	public void addPartOnOder(WorkOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantity();
		BigDecimal recQty=item.getQuantityAsm();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		PartInventory inventory= new PartDao(getBB2Account()).getPartInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
			update(inventory);
		}
	}
	
	public void addToolOnOder(WorkOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantity();
		BigDecimal recQty=item.getQuantityAsm();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		ToolInventory inventory= new ToolDao(getBB2Account()).getToolInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
			update(inventory);
		}
	}
	
	/**
	 * Returns null for a null part or key, or when the query returns null; otherwise a list,
	 * possibly empty, sorted by required date, earliest first.
	 */
	public ArrayList<PurchaseOrderOnOrderResult> findPurchaseOrderOnOrderResult(BB2Part part, java.util.Date tDate,String status) throws DBAccessException{
		if(part==null||part.getPartPk()==null) return null;
		String dateHql="";
		HashMap map=new HashMap();
		if(tDate!=null) {
			// The cutoff date is inclusive and is sent as a java.sql.Date, so only the day part is
			// compared.
			dateHql=" and poi.dateRequired <=:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		
		// The column order here fixes the objs indexes read below; adding or moving a selected
		// column means shifting every index after it.
		String hql="select po.vendorId,  poi.pk.purchaseOrderItemNumber,  poi.pk.purchaseOrderNumber,  poi.partNumber,  poi.partType,  poi.quantityOrdered,  poi.quantityReceived,  poi.dateRequired,  poi.description,  poi.referenceDoc1,  poi.referenceDoc2,  poi.partFrom,  poi.delayDays,  poi.sitQty,  po.shipToId,  poi.arriveDate  ,poi.revision  from PurchaseOrder po , PurchaseOrderItem poi  where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber  and poi.partFrom = :PFROM  and poi.status like :STATUS  and poi.partNumber = :PN  and poi.partType = :PTYPE "+dateHql+" order by poi.dateRequired asc ";
	
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		// Status is matched as a prefix: "O" matches any status starting with "O", and an empty
		// status matches every status.
		map.put("STATUS", status+"%");
		List list=query(hql,map);
		if(list==null) return null;
		ArrayList<PurchaseOrderOnOrderResult> result=new ArrayList<PurchaseOrderOnOrderResult>();
		Object[] objs;
		Iterator it=list.iterator();
		while(it.hasNext()) {
			objs=(Object[]) it.next();
			String vendorId=(String) objs[0];
			String purchaseOrderItemNumber=(String) objs[1];
			String purchaseOrderNumber=(String) objs[2];
			String partNumber=(String) objs[3];
			String partType=(String) objs[4];
			BigDecimal quantityOrdered=(BigDecimal) objs[5];
			BigDecimal quantityReceived=(BigDecimal) objs[6];
			java.util.Date dateRequired=(java.util.Date)objs[7];
			String description=(String) objs[8];
			String refDoc1=(String) objs[9];
			String refDoc2=(String) objs[10];
			String partFrom=(String) objs[11];
			Integer delayDays=(Integer) objs[12];
			BigDecimal sitQty=(BigDecimal) objs[13];
			String shipToId=(String) objs[14];
			java.util.Date arriveDate=(java.util.Date)objs[15];
			String revision=(String) objs[16];
			
			BigDecimal quantityOnOrder=quantityOrdered.subtract(quantityReceived);
			
			PartPK partPk=new PartPK(partNumber,partType);
			PurchaseOrderItemPK purchaseOrderItemPk=new PurchaseOrderItemPK(purchaseOrderNumber,purchaseOrderItemNumber);
			
			PurchaseOrderOnOrderResult infoResult=new PurchaseOrderOnOrderResult();
			infoResult.setPartPk(partPk);
			infoResult.setPurchaseOrderItemPk(purchaseOrderItemPk);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setQuantityOnOrder(quantityOnOrder);
			infoResult.setQuantityOrdered(quantityOrdered);
			infoResult.setQuantityReceived(quantityReceived);
			infoResult.setVendorId(vendorId);
			infoResult.setShipToId(shipToId);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			infoResult.setPartFrom(partFrom);
			infoResult.setDelayDays(delayDays);
			infoResult.setSitQty(sitQty);
			
			// Each row runs one more lookup for receiver data, so a long list means one extra
			// query per item.
			String notes=getVendorOnOrderNotes(infoResult);
			infoResult.setNotes(notes);
			infoResult.setArriveDate(arriveDate);
			
			// The revision travels in the client map under "revision", so an existing map keeps
			// its other entries.
			Map clientMap=infoResult.getClientMap();
			if(clientMap==null) {
				clientMap=new HashMap();
				clientMap.put("revision", revision);
				infoResult.setClientMap(clientMap);
			}else{
				clientMap.put("revision", revision);
			}
			
			result.add(infoResult);
		}
		return result;
	}
	
	/**
	 * Compares the receiver record for this order item with the order line and returns
	 * comma-separated mismatch notes; empty when nothing differs or no record exists.
	 */
	private String getVendorOnOrderNotes(PurchaseOrderOnOrderResult res) throws DBAccessException {
		String notes="";
		VgDao dao=new VgDao(getBB2Account());
		PfReceiverItemVO vo=dao.getPfReceiverItem(res.getPurchaseOrderItemPk());
		if(vo!=null) {
			String pn=vo.getPartNumber()==null?"":vo.getPartNumber().trim();
			// Missing receiver part type and source fall back to "P/A" and "INVENTORY"; the order
			// side's source gets the same "INVENTORY" fallback, so both sides are compared on
			// equal terms.
			String pa=vo.getPartType()==null?"P/A":vo.getPartType().trim();
			String pf=vo.getPartFrom()==null?"INVENTORY":vo.getPartFrom().trim();
			BB2Part pfPart=new BB2Part(pn,pa,pf);
			
			pf=res.getPartFrom()==null?"INVENTORY":res.getPartFrom().trim();
			BB2Part poPart=new BB2Part(res.getPartPk(),pf);
			
			if(vo.getVendorId()!=null&&res.getVendorId()!=null&&!vo.getVendorId().trim().equalsIgnoreCase(res.getVendorId().trim())) {
				if(!notes.trim().equals("")) {
					notes+=",";
				}
				notes+="NO Right Vendor "+vo.getVendorId();
			}
			
			if(!pfPart.equals(poPart)) {
				if(!notes.trim().equals("")) {
					notes+=",";
				}
				notes+="NO Right Part "+vo.getPartNumber()+","+vo.getPartType()+"["+vo.getPartFrom()+"]";
			}
			
			// A record shipped any time after the required date is flagged; both dates must be set
			// here.
			if(vo.getDateShipped().after(res.getDeliveryDate())) {
				if(!notes.trim().equals("")) {
					notes+=",";
				}
				notes+="NO Right Date Shipped "+vo.getDateShipped();
			}
			
			// compareTo ignores scale, so 5 and 5.00 count as the same quantity.
			if(res.getQuantityOrdered().compareTo(vo.getQuantity())!=0) {
				if(!notes.trim().equals("")) {
					notes+=",";
				}
				notes+="NO Right Qty "+vo.getQuantity();
			}
		}
		
		return notes;
	}
	

	/**
	 * Same contract as the purchase order search, but only items whose quantity differs from the
	 * assembled quantity are returned.
	 */
	public ArrayList<WorkOrderOnOrderResult> findWorkOrderOnOrderResult(BB2Part part, java.util.Date tDate,String status) throws DBAccessException{
		if(part==null||part.getPartPk()==null) return null;
		String dateHql="";
		HashMap map=new HashMap();
		if(tDate!=null) {
			dateHql=" and woi.dateRequired <=:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		
		// dateRequired is selected twice; the second copy at index 14 is the base for the arrive
		// date below.
		String hql="select wo.vendorId,  woi.pk.workOrderItemNumber,  woi.pk.workOrderNumber,  woi.partNumber,  woi.partType,  woi.quantity,  woi.quantityAsm,  woi.dateRequired,  woi.description,  woi.referenceDoc1,  woi.referenceDoc2,  woi.partFrom,  woi.delayDays,  wo.shipToId,  woi.dateRequired  ,woi.revision  ,woi.startDate  from WorkOrder wo , WorkOrderItem woi  where woi.pk.workOrderNumber = wo.workOrderNumber  and woi.quantity != woi.quantityAsm  and woi.partFrom =:PFROM  and woi.status like :STATUS  and woi.partNumber = :PN  and woi.partType = :PTYPE "+dateHql+" order by woi.dateRequired asc ";
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("STATUS", status+"%");
		List list=query(hql,map);
		if(list==null) return null;
		ArrayList<WorkOrderOnOrderResult> result=new ArrayList<WorkOrderOnOrderResult>();
		Object[] objs;
		Iterator it=list.iterator();
		while(it.hasNext()) {
			objs=(Object[]) it.next();
			String id=(String) objs[0];
			String workOrderItemNumber=(String) objs[1];
			String workOrderNumber=(String) objs[2];
			String partNumber=(String) objs[3];
			String partType=(String) objs[4];
			BigDecimal quantityOrdered=(BigDecimal) objs[5];
			BigDecimal quantityAsm=(BigDecimal) objs[6];
			java.util.Date dateRequired=(java.util.Date)objs[7];
			String description=(String) objs[8];
			String refDoc1=(String) objs[9];
			String refDoc2=(String) objs[10];
			String partFrom=(String) objs[11];
			Integer delayDays=(Integer) objs[12];
			String shipToId=(String) objs[13];
			java.util.Date arriveDate=(java.util.Date)objs[14];
			String revision=(String) objs[15];
			java.util.Date startDate=(java.util.Date)objs[16];
			
			BigDecimal quantityOnOrder=quantityOrdered.subtract(quantityAsm);
			
			PartPK partPk=new PartPK();
			WorkOrderItemPK workOrderItemPk=new WorkOrderItemPK();
			WorkOrderOnOrderResult infoResult=new WorkOrderOnOrderResult();
			
			workOrderItemPk.setWorkOrderNumber(workOrderNumber);
			workOrderItemPk.setWorkOrderItemNumber(workOrderItemNumber);
			partPk.setPartNumber(partNumber);
			partPk.setPartType(partType);
			
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setDeliveryDate(dateRequired);
			
			infoResult.setQuantityOnOrder(quantityOnOrder);
			infoResult.setQuantityOrdered(quantityOrdered);
			infoResult.setQuantityAsm(quantityAsm);
			infoResult.setId(id);
			infoResult.setShipToId(shipToId);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartFrom(partFrom);
			// The arrive date is the required date moved by delayDays: required on the 10th with 3
			// delay days gives the 13th.
			infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays));
			infoResult.setStartDate(startDate);
			
			Map clientMap=infoResult.getClientMap();
			if(clientMap==null) {
				clientMap=new HashMap();
				clientMap.put("revision", revision);
				infoResult.setClientMap(clientMap);
			}else{
				clientMap.put("revision", revision);
			}
			
			result.add(infoResult);
		}
		return result;
	}


	public ArrayList findDisassembleWorkOrderOnOrderResult(
			BB2Part part, Date tDate, String status) throws DBAccessException {
		if (part == null || part.getPartPk() == null)
			return null;

		String dateHql = "";
		HashMap map = new HashMap();
		if (tDate != null) {
			dateHql = " and dwoi.dateRequired <=:TDATE ";
			// The bound is passed as java.sql.Date, so only the day part of tDate is compared
			// against the required date.
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}

		String hql = " select dwo.vendorId, "
				+ " receiver.pk.disassembleWorkOrderItemNumber, "
				+ " receiver.pk.disassembleWorkOrderNumber, "
				+ " receiver.partNumber, "
				+ " receiver.partType, "
				+ " receiver.quantity, "
				+ " receiver.receivedQuantity, "
				+ " dwoi.dateRequired, "
				+ " receiver.partFrom, "
				+ " dwoi.delayDays, "
				+ " dwo.shipToId "
				+ " ,dwoi.revision "
				+ " from DisassembleWorkOrderItemReceiver receiver,DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi "
				+ " where receiver.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber "
				+ " and receiver.pk.disassembleWorkOrderNumber = dwoi.pk.disassembleWorkOrderNumber "
				+ " and receiver.pk.disassembleWorkOrderItemNumber = dwoi.pk.disassembleWorkOrderItemNumber "
				+ " and receiver.partFrom =:PFROM "
				+ " and dwoi.status like :STATUS "
				+ " and receiver.partNumber = :PN and receiver.partType = :PTYPE "
				+ dateHql + " order by dwoi.dateRequired asc ";
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		// A trailing percent sign turns status into a prefix match for the like clause; a null
		// status becomes the pattern "null%".
		map.put("STATUS", status + "%");

		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String disassembleWorkOrderItemNumber = (String) objs[1];
			String disassembleWorkOrderNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			BigDecimal quantityOrdered = (BigDecimal) objs[5];
			BigDecimal receivedQuantity = (BigDecimal) objs[6];
			Date dateRequired = (Date) objs[7];
			String partFrom = (String) objs[8];
			Integer delayDays = (Integer) objs[9];
			String shipToId = (String) objs[10];
             String revision =(String)objs[11];

			// Quantity on order is what has not yet been received. Example: 10 ordered and 4
			// received leaves 6. A null received quantity fails here.
			BigDecimal quantityOnOrder = quantityOrdered
					.subtract(receivedQuantity);

			PartPK partPk = new PartPK();
			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK();
			WorkOrderOnOrderResult infoResult = new WorkOrderOnOrderResult();
			workOrderItemPk.setWorkOrderNumber(disassembleWorkOrderNumber);
			workOrderItemPk.setWorkOrderItemNumber(disassembleWorkOrderItemNumber);
			partPk.setPartNumber(partNumber);
			partPk.setPartType(partType);
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setQuantityOnOrder(quantityOnOrder);
			infoResult.setQuantityOrdered(quantityOrdered);
			infoResult.setQuantityAsm(receivedQuantity);
			infoResult.setId(id);
			infoResult.setShipToId(shipToId);

			// A part lookup runs for every row; a part that cannot be found here makes the
			// description call fail.
			PartDao partDao = new PartDao(getBB2Account());
			PartVO partVo = partDao.getPartByPk(partPk);
			infoResult.setDescription(partVo.getDescription());
			infoResult.setDelayDays(delayDays);
			infoResult.setPartFrom(partFrom);
			infoResult.setArriveDate(BB2Util.getDateAfter(delayDays, delayDays));
            // The revision goes into the client map, which is created only when the result has
            // none, so entries already in an existing map are kept.
            Map clientMap =infoResult.getClientMap();
            if(clientMap==null){
            clientMap = new HashMap();
             clientMap.put("revision",revision);
             infoResult.setClientMap(clientMap);
            }else {
              clientMap.put("revision",revision);
            }
			result.add(infoResult);
		}
		return result;
	}


	public ArrayList findSalesOrderOnDemandResult(BB2Part part,
			String customerId, Date tDate, String status)
			throws DBAccessException {
		if (part == null || part.getPartPk() == null)
			return null;

		String hql = "select so.customerId, "
				+ " soi.pk.salesOrderNumber, "
				+ " soi.pk.salesOrderItemNumber, "
				+ " soi.partNumber, "
				+ " soi.partType, "
				+ " soi.salesItemDescription, "
				+ " soi.referenceDoc1, "
				+ " soi.referenceDoc2, "
				+ " soi.quantityOrdered, "
				+ " soi.quantityShipped, "
				+ " soi.deliveryDate, "
				+ " soi.delayDays, "
				+ " soi.partFrom, "
				+ " soi.shipVia, "
				+ " soi.sipQty, "
				+ " soi.arriveDate, so.customerPo "
				+ " ,soi.revision "
				+ " from SalesOrder so, SalesOrderItem soi "
				+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
				+ " and soi.partFrom = :PFROM "
				+ " and soi.status like :STATUS "
				+ " and soi.partNumber = :PN and soi.partType = :PTYPE ";

		HashMap map = new HashMap();
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and so.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (tDate != null) {
			hql += " and soi.deliveryDate <=:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		hql += " order by soi.deliveryDate ASC ";

		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("STATUS", status + "%");

		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String custId = (String) objs[0];
			String salesOrderNumber = (String) objs[1];
			String salesOrderItemNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			String description = (String) objs[5];
			String refDoc1 = (String) objs[6];
			String refDoc2 = (String) objs[7];
			BigDecimal quantityOrdered = (BigDecimal) objs[8];
			BigDecimal quantityShipped = (BigDecimal) objs[9];
			Date deliveryDate = (Date) objs[10];
			Integer delayDays = (Integer) objs[11];
			String partFrom = (String) objs[12];
			String shipVia = (String) objs[13];
			BigDecimal sip = (BigDecimal) objs[14];
			Date arriveDate = (Date) objs[15];
			String customerPo = (String) objs[16];
            String revision=(String)objs[17];
			// Demand counts both shipped and sip quantity as covered. Example: ordered 10, shipped
			// 4, sip 3 leaves 3 on demand. A null shipped or sip value fails here.
			BigDecimal quantityOnDemand = quantityOrdered
					.subtract(quantityShipped.add(sip));

			PartPK partPk = new PartPK();
			SalesOrderItemPK salesOrderItemPk = new SalesOrderItemPK();
			SalesOrderOnDemandResult infoResult = new SalesOrderOnDemandResult();
			salesOrderItemPk.setSalesOrderNumber(salesOrderNumber);
			salesOrderItemPk.setSalesOrderItemNumber(salesOrderItemNumber);
			partPk.setPartNumber(partNumber);
			partPk.setPartType(partType);
			infoResult.setPartPk(partPk);
			infoResult.setSalesOrderItemPk(salesOrderItemPk);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			infoResult.setDeliveryDate(deliveryDate);
			infoResult.setQuantityOnDemand(quantityOnDemand);
			infoResult.setQuantityOrdered(quantityOrdered);
			infoResult.setQuantityShipped(quantityShipped);
			infoResult.setCustomerId(custId);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartFrom(partFrom);
			infoResult.setShipVia(shipVia);
			infoResult.setArriveDate(arriveDate);
			infoResult.setCustomerPo(customerPo);

            Map clientMap =infoResult.getClientMap();
            if(clientMap==null){
            clientMap = new HashMap();
             clientMap.put("revision",revision);
             infoResult.setClientMap(clientMap);
            }else {
              clientMap.put("revision",revision);
            }
			result.add(infoResult);
		}
		return result;
	}

	/**
	 * Builds the usage query for either shipper items or open pro-forma items and adds the ID and
	 * TDATE parameters to map as a side effect; the caller still has to add PFROM, PN and PTYPE.
	 * The select list differs by type, and getSalesOrderUsageResultByHql reads it by position.
	 */
	private String getHqlByOrderType(boolean isShipper, String customerId, java.sql.Date start, HashMap map) {

		String hql = "select so.customerId, ";
		hql += " soi.pk.salesOrderNumber, ";
		hql += " soi.pk.salesOrderItemNumber, ";
		hql += " soi.partNumber, ";
		hql += " soi.partType, ";
		hql += " soi.salesItemDescription, ";
		hql += " soi.referenceDoc1, ";
		hql += " soi.referenceDoc2, ";
		hql += " soi.quantityOrdered, ";
		if (isShipper) {
			hql += " si.quantityShip, ";
		} else {
			hql += " pfari.qtyShipped, ";
		}
		hql += " soi.deliveryDate, ";
		hql += " soi.delayDays, ";
		hql += " soi.partFrom, ";
		hql += " soi.shipVia, ";
		hql += " soi.sipQty, ";
		hql += " soi.arriveDate ";
		if (isShipper) {
			hql += " ,si.locations ";
			hql += " ,so.customerPo ";
		} else {
			hql += " ,so.customerPo ";
		}
		hql += " from SalesOrder so , SalesOrderItem soi ";
		if (isShipper) {
			hql += "  ,ShipperItem si ";
		} else {
			hql += "  ,ProformaInvoiceItem pfari,ProformaInvoice pfar ";
		}
		hql += " where so.salesOrderNumber = soi.pk.salesOrderNumber ";
		if (isShipper) {
			hql += " and soi.pk.salesOrderNumber = si.salesOrder ";
			hql += " and soi.pk.salesOrderItemNumber = si.pk.shipperItemNumber ";
		} else {
			hql += " and pfar.pfInvoiceNumber = pfari.pk.pfInvoiceNumber ";
			hql += " and soi.pk.salesOrderNumber = pfari.pk.salesOrderNumber ";
			hql += " and soi.pk.salesOrderItemNumber = pfari.pk.salesOrderItem ";
		}
		hql += " and soi.partFrom = :PFROM ";
		hql += " and soi.partNumber = :PN ";
		hql += " and soi.partType = :PTYPE ";
		if(!isShipper){
		  hql+=" and pfar.status = 'OPEN'";
		}

		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and so.customerId like :ID ";
			map.put("ID", customerId + "%");
		}

		// Only strictly later ship dates count, so items shipped on the start date itself are left
		// out.
		if (start != null) {
			if (isShipper) {
				hql += " and si.dateShipped >:TDATE ";
			} else {
				hql += " and pfar.dateShipped >:TDATE ";
			}

			map.put("TDATE", start);
		}

		hql += " order by soi.deliveryDate ASC ";
		return hql;
	}

	/**
	 * Runs the usage query and folds rows of the same sales order item into one result. Returns
	 * null when the query returns null.
	 */
	private ArrayList<SalesOrderOnDemandResult> getSalesOrderUsageResultByHql(boolean isShipper, String hql, HashMap map) throws DBAccessException{
		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList<SalesOrderOnDemandResult> result = new ArrayList<SalesOrderOnDemandResult>();
		Iterator it = list.iterator();
		Map<SalesOrderItemPK, SalesOrderOnDemandResult> soMap = new HashMap<SalesOrderItemPK, SalesOrderOnDemandResult>();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String custId = (String) objs[0];
			String salesOrderNumber = (String) objs[1];
			String salesOrderItemNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			String description = (String) objs[5];
			String refDoc1 = (String) objs[6];
			String refDoc2 = (String) objs[7];
			BigDecimal quantityOrdered = (BigDecimal) objs[8];
			BigDecimal quantityShipped = (BigDecimal) objs[9];
			Date deliveryDate = (Date) objs[10];
			Integer delayDays = (Integer) objs[11];
			String partFrom = (String) objs[12];
			String shipVia = (String) objs[13];
			BigDecimal sip = (BigDecimal) objs[14];
			Date arriveDate = (Date) objs[15];
			String customerPo = "";
			Map locations = new HashMap();
			if (isShipper) {
				// The shipper query adds locations before customerPo, so customerPo moves from
				// index 16 to 17 here; a change to the select list in getHqlByOrderType must keep
				// these indexes in step.
				locations = (Map) objs[16];
				customerPo = (String) objs[17];
				// For shipper rows sip is zeroed, so demand is ordered minus shipped; for
				// pro-forma rows shipped is zeroed, so demand is ordered minus sip. Example:
				// ordered 10, shipped 4, sip 3 gives 6 for a shipper row and 7 for a pro-forma
				// row.
				sip = BigDecimal.ZERO; //Shipper Item
			} else {
				 customerPo=(String)objs[16];
				 quantityShipped=BigDecimal.ZERO; //SO and Pro-Forma item
			}
			
			BigDecimal quantityOnDemand = quantityOrdered.subtract(quantityShipped.add(sip));
			// rows of the same sales order item are merged into one result
			PartPK partPk = new PartPK();
			SalesOrderItemPK salesOrderItemPk = new SalesOrderItemPK();
			salesOrderItemPk.setSalesOrderNumber(salesOrderNumber);
			salesOrderItemPk.setSalesOrderItemNumber(salesOrderItemNumber);
			if (soMap.containsKey(salesOrderItemPk)) {
				// The key was just checked, so a null value here means a null was stored for this
				// item; such rows are skipped without touching any total.
				SalesOrderOnDemandResult infoResult = soMap.get(salesOrderItemPk);
				if (infoResult == null)
					continue;
				// A repeated row adds only its own shipped quantity: it is taken off the demand
				// and added to the shipped total, so ordered minus shipped stays consistent across
				// the merged rows.
				infoResult.setQuantityOnDemand(infoResult.getQuantityOnDemand().subtract(quantityShipped));
				infoResult.setQuantityShipped(infoResult.getQuantityShipped().add(quantityShipped));
				infoResult.setLocations(merLocates(infoResult.getLocations(), locations));
			} else {
				SalesOrderOnDemandResult infoResult = new SalesOrderOnDemandResult();
				partPk.setPartNumber(partNumber);
				partPk.setPartType(partType);
				infoResult.setPartPk(partPk);
				infoResult.setSalesOrderItemPk(salesOrderItemPk);
				infoResult.setDescription(description);
				infoResult.setRefDoc1(refDoc1);
				infoResult.setRefDoc2(refDoc2);
				infoResult.setDeliveryDate(deliveryDate);
				infoResult.setQuantityOnDemand(quantityOnDemand);
				infoResult.setQuantityOrdered(quantityOrdered);
				infoResult.setQuantityShipped(quantityShipped);
				infoResult.setCustomerId(custId);
				infoResult.setDelayDays(delayDays);
				infoResult.setPartFrom(partFrom);
				infoResult.setShipVia(shipVia);
				infoResult.setArriveDate(arriveDate);
				infoResult.setLocations(locations);
				infoResult.setCustomerPo(customerPo);
				infoResult.setQuantituInSip(sip);

				// Only the first row of each sales order item creates a result, so the list keeps
				// the delivery date order of the first occurrence.
				soMap.put(salesOrderItemPk, infoResult);
				result.add(infoResult);
			}

		}
		return result;
		
	}
	
	/**
	 * Finds the shipper usage of a part.
	 * 
	 * @param part
	 * @param customerId
	 * @param startDate
	 *            only items shipped after this date are included
	 * @return
	 * @throws DBAccessException
	 */
	public ArrayList findSalesOrderUsageResult(BB2Part part, String customerId,
			Date startDate) throws DBAccessException {

		if (part == null || part.getPartPk() == null)
			return null;

		// Without a start date, a default from BB2Util.getDateAfter(-1, 1) is used as the lower
		// bound.
		if (startDate == null)
			startDate = BB2Util.getDateAfter(-1, 1);
		java.sql.Date start = new java.sql.Date(startDate.getTime());

		HashMap map = new HashMap();
		String hql = getHqlByOrderType(true, customerId, start, map);
	
		
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
				
		ArrayList result = new ArrayList();
		
		// Only shipper usage is collected; a null or empty result gives an empty list rather than
		// null.
		ArrayList shipperResult = getSalesOrderUsageResultByHql(true, hql, map);
		if (shipperResult != null && shipperResult.size() != 0)
			result.addAll(shipperResult);
	
		return result;
	}

	/**
	 * Adds the quantities of locates2 into locates1, per location.
	 * 
	 * @param locates1
	 * @param locates2
	 * @return the merged map
	 */

	@SuppressWarnings("unchecked")
	private Map merLocates(Map locates1, Map locates2) {
		// An empty or null side returns the other map itself, not a copy, so callers may end up
		// sharing one map.
		if (locates2 == null || locates2.size() < 1)
			return locates1;
		if (locates1 == null || locates1.size() < 1)
			return locates2;

		// Quantities are added only where both maps hold a non-null value for the key; they are
		// read through toString, so any numeric type is accepted.
		for (Object o: locates1.keySet()) {
			if (locates2.containsKey(o) && locates1.get(o) != null && locates2.get(o) != null) {
				BigDecimal qty = new BigDecimal(locates1.get(o).toString());
				BigDecimal addQty = new BigDecimal(locates2.get(o).toString());
				locates1.put(o, qty.add(addQty));
			}
		}

		// Keys found only in locates2 are copied over unchanged. locates1 is changed in place and
		// returned.
		for (Object key: locates2.keySet()) {
			if (!locates1.containsKey(key))
				locates1.put(key, locates2.get(key));
		}

		return locates1;
	}

	// parses a string like {A3:10;A4:1} and adds its quantities into the map
	private Map merLocates(Map map, String locate) {
        // When a map is given it is updated in place; otherwise a new insertion-ordered map is
        // used.
        Map locatesMap = new LinkedHashMap();
        if (map != null)
        	locatesMap = map;
        
        if (BB2Util.isEmptyString(locate))
        	return locatesMap;
        
        String[] locates = locate.trim().split(";");
        if (locates == null || locates.length < 1)
        	return locatesMap;
        for (int i = 0; i < locates.length; i++) {
        	String loc = locates[i];
        	if (BB2Util.isEmptyString(loc))
        		continue;
        	loc = loc.trim();
        	if (loc.startsWith("{"))
        		loc = loc.substring(1);
        	if (loc.endsWith("}"))
        		loc = loc.substring(0, loc.length()-1);
        	// Parts without exactly one colon or with an empty quantity are skipped; a non-numeric
        	// quantity makes the BigDecimal constructor throw.
        	String[] locAndQty = loc.split(":");
        	if (locAndQty == null || locAndQty.length != 2 || BB2Util.isEmptyString(locAndQty[1]))
        		continue;
        	BigDecimal qty = new BigDecimal(locAndQty[1]);
        	// Zero quantities are dropped, so a location with 0 is never added to the map.
        	if (BigDecimal.ZERO.compareTo(qty) == 0)
        		continue;
        	// A quantity already in the map is added to. Example: {A3:10;A3:2} gives A3 = 12.
        	if (locatesMap.containsKey(locAndQty[0]) && locatesMap.get(locAndQty[0]) != null) {
        		qty = qty.add(new BigDecimal(locatesMap.get(locAndQty[0]).toString()));
        	}
        	locatesMap.put(locAndQty[0], qty);
        }
        
        return locatesMap;
	}

	/**
	 * Lists work order items that consume the given part, one result per work order item, ordered
	 * by required date. Returns null when the part or its key is missing, or when the query
	 * returns null.
	 */
	public ArrayList findWorkOrderUsageResult(BB2Part aPart, String customerId, Date fDate, boolean includeToleranceQty)
			throws DBAccessException {
		if (aPart == null || aPart.getPartPk() == null)
			return null;
		CompanySettingsDao cad = new CompanySettingsDao(this.getBB2Account());
		Company po = cad.getCompanySettingsPO();
		boolean mrpSumScrapQty = po.isUseOperationScrap() && includeToleranceQty;
		HashMap map = new HashMap();
		// A missing start date falls back to a date worked out by the utility, so the issue-date
		// filter is always applied.
		if (fDate == null)
			fDate = BB2Util.getDateAfter(-1, 1);
		java.sql.Date start = new java.sql.Date(fDate.getTime());
		String hql = "select wo.vendorId, ";
		hql += " wois.pk.workOrderItemNumber, ";
		hql += " wois.pk.workOrderNumber, ";
		hql += " wois.quantity, ";
		hql += " pi.qtyIssued, ";
		hql += " woi.partNumber,  woi.partType,  wois.quantity,  woi.quantityAsm,  woi.dateRequired,  woi.referenceDoc1,  woi.referenceDoc2,  woi.description,  woi.delayDays,  woi.partFrom,  woi.startDate,  woi.dateRequired,  wois.scrapQty,  pi.locate  from WorkOrder wo , WorkOrderItem woi, WorkOrderItemIssue wois,PartIssued pi  where wois.pk.workOrderNumber = wo.workOrderNumber  \tand wois.pk.workOrderNumber = woi.pk.workOrderNumber  \tand wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber  \tand wois.pk.itemNumber = pi.woisii and wois.pk.workOrderNumber=pi.workOrderNumber  \tand wois.pk.workOrderItemNumber = pi.workOrderItemNumber  \tand pi.partFrom = :PFROM  \tand pi.partNumber = :PN  \tand pi.partType = :PTYPE ";

		// The start date is built from fDate just above, so this check is always true and the
		// TDATE filter is always added.
		if (start != null) {
			hql += " and pi.dateIssued >:TDATE ";
			map.put("TDATE", start);
		}
		if (customerId != null && !customerId.trim().equals("")) {
			hql += " and wo.vendorId like :ID ";
			map.put("ID", customerId + "%");
		}
		hql += " order by woi.dateRequired ASC ";
		map.put("PFROM", aPart.getPartFrom());
		map.put("PN", aPart.getPartPk().getPartNumber());
		map.put("PTYPE", aPart.getPartPk().getPartType());
		List v = query(hql, map);
		if (v == null)
			return null;
		Map<WorkOrderItemPK, WorkOrderOnDemandResult> woOnDemandMap = new HashMap<WorkOrderItemPK, WorkOrderOnDemandResult>();
		ArrayList result = new ArrayList();
		Iterator it = v.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String workOrderItemNumber = (String) objs[1];
			String workOrderNumber = (String) objs[2];
			BigDecimal quantityDemanded = (BigDecimal) objs[3];
			BigDecimal quantityIssued = (BigDecimal) objs[4];
			String partNumber = (String) objs[5];
			String partType = (String) objs[6];
			BigDecimal workOrderItemQuantity = (BigDecimal) objs[7];
			BigDecimal quantityAsm = (BigDecimal) objs[8];
			Date dateRequired = (Date) objs[9];
			String refDoc1 = (String) objs[10];
			String refDoc2 = (String) objs[11];
			String description = (String) objs[12];
			Integer delayDays = (Integer) objs[13];
			String partFrom = (String) objs[14];
			Date startDate = (Date) objs[15];
			Date arriveDate = (Date) objs[16];
			BigDecimal scrapQty = (BigDecimal) objs[17];
			String locate = (String) objs[18];
			BigDecimal quantityOnDemand = BigDecimal.ZERO;
			// Scrap is counted as extra demand only when the company uses operation scrap and the
			// caller asks for tolerance quantities. With demand 10, scrap 2 and issued 3, that
			// gives 9 instead of 7.
			if (mrpSumScrapQty) {
				quantityOnDemand = scrapQty.add(quantityDemanded).subtract(quantityIssued);
			} else {
				quantityOnDemand = quantityDemanded.subtract(quantityIssued);
			}
			BigDecimal quantityNotAsm = null;
			quantityNotAsm = workOrderItemQuantity.subtract(quantityAsm);
			PartPK partPk = new PartPK(partNumber, partType);
			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

			WorkOrderOnDemandResult infoResult;
			// One work order item can have several issue rows, one per location; they are folded
			// into the first result seen for that item. For example, an item demanding 10 with
			// issues of 3 and 4 ends with quantity issued 7 and quantity on demand 3.
			if (woOnDemandMap.containsKey(workOrderItemPk)) {
				infoResult = woOnDemandMap.get(workOrderItemPk);
				Map locates = infoResult.getLocations();
				infoResult.setQuantityIssued(infoResult.getQuantityIssued().add(quantityIssued));
				// Only the issued quantity is subtracted here; a repeated issue row for the same
				// item does not add the demand or scrap again, so demand is counted once per work
				// order item.
				infoResult.setQuantityOnDemand(infoResult.getQuantityOnDemand().subtract(quantityIssued));
				// Later issue rows add their location and quantity to the map built from the first
				// row, so all issue locations for the item stay on one result.
				infoResult.setLocations(merLocates(locates, "{" + locate + ":" + quantityIssued + "}"));
				continue;
			}
			infoResult = new WorkOrderOnDemandResult();
			Map locations = new LinkedHashMap();
			locations.put(locate, quantityIssued);

			infoResult.setId(id);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setPartFrom(partFrom);
			infoResult.setQuantityDemanded(quantityDemanded);
			infoResult.setQuantityIssued(quantityIssued);
			infoResult.setQuantityOnDemand(quantityOnDemand);
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemQuantity(workOrderItemQuantity);
			infoResult.setQuantityAsm(quantityAsm);
			infoResult.setQuantityNotAsm(quantityNotAsm);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setDelayDays(delayDays);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			infoResult.setStartDate(startDate);
			// The arrive date is the second required-date column moved forward by delayDays; a
			// null delayDays would fail here.
			infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));
			infoResult.setLocations(locations);

			woOnDemandMap.put(workOrderItemPk, infoResult);
			result.add(infoResult);
		}
		return result;
	}

	/**
	 * Lists disassembly work order items that produce the given part, merged by item key, and then
	 * appends the matching negative-quantity work order receipts. Returns null when the part or
	 * its key is missing, or when the query returns null.
	 */
	public ArrayList findDisassembleWorkOrderUsageResult(BB2Part aPart, String customerId, Date tDate)
			throws DBAccessException {

		if (aPart == null || aPart.getPartPk() == null)
			return null;
		String dateHql = "";
		HashMap map = new HashMap();

		if (tDate != null) {
			dateHql = " and dwois.LastChangeDate > :TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		if (customerId != null && !customerId.trim().equals("")) {
			dateHql += " and dwo.vendorId like :ID ";
			map.put("ID", customerId + "%");
		}
		String hql = "select dwo.vendorId,  dwoi.pk.disassembleWorkOrderItemNumber,  dwoi.pk.disassembleWorkOrderNumber,  dwoi.partNumber,  dwoi.partType,  dwoi.quantity,  dwois.qtyShip,  dwoi.dateRequired,  dwoi.description,  dwoi.delayDays,  dwoi.partFrom,  dwoi.startDate,  dwoi.dateRequired,  dwois.locations  from DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi,DisassembleWorkOrderIssue dwois  where dwoi.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber  and dwois.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber  and dwois.disassembleWorkOrderItemNumber = dwoi.pk.disassembleWorkOrderItemNumber  and dwoi.partFrom = :PFROM  and dwoi.partNumber = :PN  and dwoi.partType = :PTYPE "
				+ dateHql + " order by dwoi.dateRequired ASC ";
		map.put("PFROM", aPart.getPartFrom());
		map.put("PN", aPart.getPartPk().getPartNumber());
		map.put("PTYPE", aPart.getPartPk().getPartType());
		List v = query(hql, map);
		if (v == null)
			return null;
		ArrayList result = new ArrayList();
		Map<WorkOrderItemPK, WorkOrderOnDemandResult> dwoOnDemandMap = new HashMap<WorkOrderItemPK, WorkOrderOnDemandResult>();
		Iterator it = v.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String workOrderItemNumber = (String) objs[1];
			String workOrderNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			BigDecimal quantityOrdered = (BigDecimal) objs[5];
			BigDecimal quantityShipped = (BigDecimal) objs[6];
			Date dateRequired = (Date) objs[7];
			String description = (String) objs[8];
			Integer delayDays = (Integer) objs[9];
			String partFrom = (String) objs[10];
			Date startDate = (Date) objs[11];
			Date arriveDate = (Date) objs[12];
			Map locates = (Map) objs[13];
			BigDecimal quantityOnDemand = BigDecimal.ZERO;

			quantityOnDemand = quantityOrdered.subtract(quantityShipped);
			PartPK partPk = new PartPK(partNumber, partType);

			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

			WorkOrderOnDemandResult infoResult;
			// Extra issue rows for the same disassembly item add their shipped quantity to the
			// assembled total and take it off the quantity on demand; their locations are merged
			// into the first row's map.
			if (dwoOnDemandMap.containsKey(workOrderItemPk)) {
				infoResult = dwoOnDemandMap.get(workOrderItemPk);
				if (infoResult == null)
					continue;
				infoResult.setQuantityAsm(infoResult.getQuantityAsm().add(quantityShipped));
				infoResult.setQuantityOnDemand(infoResult.getQuantityOnDemand().subtract(quantityShipped));
				infoResult.setLocations(merLocates(infoResult.getLocations(), locates));
				continue;
			}

			infoResult = new WorkOrderOnDemandResult();

			infoResult.setId(id);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setPartFrom(partFrom);
			infoResult.setQuantityOnDemand(quantityOnDemand);
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemQuantity(quantityOrdered);
			infoResult.setQuantityAsm(quantityShipped);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setDelayDays(delayDays);
			infoResult.setDescription(description);
			infoResult.setStartDate(startDate);
			infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));
			infoResult.setLocations(locates);

			dwoOnDemandMap.put(workOrderItemPk, infoResult);

			result.add(infoResult);
		}
		// Receipts from work orders with negative item quantities are appended after the
		// disassembly rows, so the whole list is not sorted by required date. This call replaces
		// the list and can return null if its own query returns null.
		result = findDisaWorkOrderUsageResult(aPart, tDate, result);
		return result;
	}

	/**
	 * Appends receipt rows from work orders whose item quantity is negative to the given list and
	 * returns that same list. The rows are grouped per work order item and part, and the received
	 * quantity is summed.
	 */
	public ArrayList findDisaWorkOrderUsageResult(BB2Part aPart, Date tDate, ArrayList result)
			throws DBAccessException {
		if (aPart == null || aPart.getPartPk() == null)
			return null;
		HashMap map = new HashMap();

		String hql = "select wo.vendorId,  woi.pk.workOrderItemNumber,  woi.pk.workOrderNumber,  woim.partNumber,  woim.partType,  woi.quantity,  sum(woim.qtyAssy),  woi.dateRequired,  woi.description,  woi.referenceDoc1,  woi.referenceDoc2,  woi.partFrom,  woi.delayDays,  wo.shipToId,  woi.dateRequired  from WorkOrder wo , WorkOrderItem woi, WorkOrderReceiver woim   where woim.workOrderNumber = wo.workOrderNumber  and woim.workOrderNumber = woi.pk.workOrderNumber  and woim.workOrderItemNumber = woi.pk.workOrderItemNumber  and woim.partFrom =:PFROM  and woim.partNumber = :PN  and woim.partType = :PTYPE ";
		// Only work order items with a negative quantity are taken here; the signs are flipped
		// further down so the stored values come out positive.
		hql += " and woi.quantity < 0 ";
		if (tDate != null) {
			hql += " and woim.LastChangeDate >:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}

		// Every non-aggregated column in the select list depends on these group keys, which gives
		// one row per work order item and part, with the received quantity summed in the select.
		hql += " group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, woim.partNumber  ";

		hql += " order by woi.dateRequired asc ";

		map.put("PFROM", aPart.getPartFrom());
		map.put("PN", aPart.getPartPk().getPartNumber());
		map.put("PTYPE", aPart.getPartPk().getPartType());
		List v = query(hql, map);
		if (v == null)
			return null;
		Iterator it = v.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String workOrderItemNumber = (String) objs[1];
			String workOrderNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			BigDecimal quantityOrdered = (BigDecimal) objs[5];
			BigDecimal quantityAsm = (BigDecimal) objs[6];
			Date dateRequired = (Date) objs[7];
			String description = (String) objs[8];

			String refDoc1 = (String) objs[9];
			String refDoc2 = (String) objs[10];

			String partFrom = (String) objs[11];
			Integer delayDays = (Integer) objs[12];

			String shipToId = (String) objs[13];
			Date arriveDate = (Date) objs[14];
			BigDecimal quantityOnOrder = BigDecimal.ZERO;

			// The difference is taken on the raw negative values before they are negated. For
			// example, an ordered quantity of -10 and an assembled quantity of -4 give -6, which
			// is stored as 6.
			quantityOnOrder = quantityOrdered.subtract(quantityAsm);

			PartPK partPk = new PartPK();


			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK();
			WorkOrderOnDemandResult infoResult = new WorkOrderOnDemandResult();
			workOrderItemPk.setWorkOrderNumber(workOrderNumber);
			workOrderItemPk.setWorkOrderItemNumber(workOrderItemNumber);
			partPk.setPartNumber(partNumber);
			partPk.setPartType(partType);
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setDeliveryDate(dateRequired);
			// disassembly work orders carry negative quantities; report them as positive
			if (quantityOrdered != null)
				quantityOrdered = quantityOrdered.negate();
			infoResult.setWorkOrderItemQuantity(quantityOrdered);
			if (quantityAsm != null)
				quantityAsm = quantityAsm.negate();
			infoResult.setQuantityAsm(quantityAsm);
			if (quantityOnOrder != null)
				quantityOnOrder = quantityOnOrder.negate();
			infoResult.setQuantityOnDemand(quantityOnOrder);
			infoResult.setId(id);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartFrom(partFrom);
			infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));

			result.add(infoResult);
		}
		return result;
	}

	/**
	 * Lists RMA receipts of the given part, newest receipt first, with one result per RMA item.
	 * Returns null when the part or its key is missing, or when nothing matches.
	 */
	public ArrayList findRMAUsageResult(BB2Part part, Date tDate) throws DBAccessException {
		if (part == null || part.getPartPk() == null)
			return null;
		HashMap map = new HashMap();

		String hql = "select rmair.rmaNumber, ";
		hql += "             rmair.pk.itemNumber,";
		hql += "             rmai.quantity,";
		hql += "             rmair.quantityRcv,";
		hql += "             rmar.dateReceived,";
		hql += "             rmair.description,";
		hql += "             rma.customerId,";
		hql += "             rma.billToId,";
		hql += "             rma.shipToId, ";
		hql += "             rmair.locations ";
		hql += "      from ReturnMaterialAuthorization rma,ReturnMaterialAuthorizationItem rmai ";
		hql += "      ,RMAReceiverItem rmair,RMAReceiver rmar ";
		hql += "      where rma.rmaNumber = rmai.pk.rmaNumber ";
		hql += "      and rmai.pk.rmaNumber = rmair.rmaNumber and rmai.pk.rmaItemNumber = rmair.pk.itemNumber ";
		hql += "      and rmair.pk.receiverNumber = rmar.receiverNumber ";
		hql += "      and rmair.partNumber = :PN and rmair.partType = :PA and rmair.partFrom = :PF ";
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());
		// The date filter is applied to the receiver's received date; a null date leaves it out
		// and returns receipts of any age.
		if (tDate != null) {
			hql += " and rmar.dateReceived >:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		hql += " order by rmar.dateReceived desc ";

		List list = query(hql, map);

		if (list == null || list.size() < 1)
			return null;

		ArrayList<RMAReceiverResult> result = new ArrayList<RMAReceiverResult>();

		Iterator it = list.iterator();

		Map<ReturnMaterialAuthorizationItemPK, RMAReceiverResult> rmarMap = new HashMap<ReturnMaterialAuthorizationItemPK, RMAReceiverResult>();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String rmaNumber = (String) objs[0];
			String itemNumber = (String) objs[1];
			BigDecimal quantity = (BigDecimal) objs[2];
			BigDecimal receivedQuantity = (BigDecimal) objs[3];
			Date delivery = (Date) objs[4];
			String description = (String) objs[5];
			String customerId = (String) objs[6];
			String billToId = (String) objs[7];
			String shipToId = (String) objs[8];
			Map locations = (Map) objs[9];

			ReturnMaterialAuthorizationItemPK rmaItemPk = new ReturnMaterialAuthorizationItemPK(rmaNumber, itemNumber);
			RMAReceiverResult rmaReceiverResult;
			// One RMA item can be received on several receivers. Later rows add their received
			// quantity and locations to the first result for that item, which is the newest
			// receipt because of the sort order.
			if (rmarMap.containsKey(rmaItemPk)) {
				rmaReceiverResult = rmarMap.get(rmaItemPk);
				if (rmaReceiverResult == null)
					continue;
				rmaReceiverResult.setReceivedQuantity(rmaReceiverResult.getReceivedQuantity().add(receivedQuantity));
				rmaReceiverResult.setLocations(merLocates(rmaReceiverResult.getLocations(), locations));
				continue;
			}

			rmaReceiverResult = new RMAReceiverResult();

			rmaReceiverResult.setPk(rmaItemPk);
			rmaReceiverResult.setQuantity(quantity);
			rmaReceiverResult.setReceivedQuantity(receivedQuantity);
			rmaReceiverResult.setDelivery(delivery);
			rmaReceiverResult.setDescription(description);
			rmaReceiverResult.setCustomerId(customerId);
			rmaReceiverResult.setBillToId(billToId);
			rmaReceiverResult.setShipToId(shipToId);
			rmaReceiverResult.setLocations(locations);

			rmarMap.put(rmaItemPk, rmaReceiverResult);

			result.add(rmaReceiverResult);
		}

		return result;
	}



    /**
     * Returns one merged result per picking item for issues of the given part, or null when the
     * part or its key is missing.
     */
    public ArrayList findNonproductivePickingUsageResult(
                                    BB2Part part , String customerId , Date tDate)
    throws DBAccessException
    {
        if(part == null || part.getPartPk() == null) return null;

        HashMap params = new HashMap();
        String hql = "select np.departmentId, " +
             " npi_issued.pickingItemNumber, " +
             " npi_issued.pickingNumber, " +
             " npi.quantity, " +
             " npi_issued.qtyIssued, " +
             " npi_issued.partNumber, " +
             " npi_issued.partType, " +
             " npi.deliveryDate, " +
             " npi_issued.description, " +
             " npi_issued.partFrom, " +
             " npi_issued.locations " +
             " from NonproductivePicking np , NonproductivePickingItem npi " ;
        hql += "   ,NonproductivePickingItemIssued npi_issued "; 
        hql += " where npi.pk.pickingNumber = np.pickingNumber ";
        hql += " and npi_issued.pickingNumber = npi.pk.pickingNumber ";
        hql += " and npi_issued.pickingItemNumber = npi.pk.pickingItemNumber ";
        hql += " and npi_issued.partFrom = :PFROM ";
        hql += " and npi_issued.qtyIssued > 0 ";
        hql += " and npi_issued.partNumber = :PN  and npi_issued.partType = :PTYPE ";

        // With a date given, only issues strictly after it are counted.
        if (tDate != null)
        {
            hql += " and npi_issued.dateIssued >:TDATE ";
            params.put("TDATE", new java.sql.Date(tDate.getTime()));
        }

        // A blank or whitespace-only customer id adds no filter; otherwise it matches as a prefix.
        if(customerId != null && !customerId.trim().equals(""))
        {
            hql += " and np.id like :ID ";
            params.put("ID" , customerId + "%");
        }
        hql += " order by npi_issued.dateIssued ASC ";

        params.put("PFROM", part.getPartFrom());
        params.put("PN", part.getPartPk().getPartNumber());
        params.put("PTYPE", part.getPartPk().getPartType());

        // A null query result is passed on as null, while an empty result gives an empty list.
        List rsList = query(hql, params);
        if(rsList == null) return null;

        ArrayList list = new ArrayList();
        NonproductivePickingOnDemandResult infoResult = null;
        Map npMap = new HashMap();
        // several issue rows of the same picking item are merged into one result
        Iterator iter = rsList.iterator();
        while (iter.hasNext()) {

            
             // Columns are read by position: indexes 0..10 must match the select list order above;
             // adding or reordering a selected column shifts every cast below.
             Object[] fields = (Object[]) iter.next();
    
             String id = (String) fields[0];
             String pickingItemNumber = (String) fields[1];
             String pickingNumber = (String) fields[2];
             BigDecimal quantity = (BigDecimal) fields[3];
             BigDecimal issuedQuantity = (BigDecimal) fields[4];
             String partNumber = (String) fields[5];
             String partType = (String) fields[6];
             Date deliveryDate = (java.util.Date) fields[7];
             String description = (String) fields[8];
             String partFrom = (String) fields[9];
             Map locations = (Map) fields[10];

             // For the first issue row, demand is ordered quantity minus that row's issued
             // quantity; e.g. quantity 10 and issued 3 gives 7.
             BigDecimal quantityOnDemand = quantity.subtract(issuedQuantity);
             PartPK partPK = new PartPK(partNumber, partType);
             NonproductivePickingItemPK npiPK = new NonproductivePickingItemPK(pickingNumber,pickingItemNumber);

             // A picking item can appear once per issue row, so the key is picking number plus
             // item number; later rows add their issued quantity and subtract it from demand
             // again, e.g. 10 ordered, issues of 3 and 2 give issued 5 and demand 5.
             if (npMap.containsKey(npiPK))
             {
                 infoResult = (NonproductivePickingOnDemandResult) npMap.get(npiPK);
                 // Locations of each further issue row are folded into the stored result rather
                 // than replacing it.
                 infoResult.setLocations(merLocates(infoResult.getLocations(),locations));
                 infoResult.setQuantityIssued(infoResult.getQuantityIssued().add(issuedQuantity));
                 infoResult.setQuantityOnDemand(infoResult.getQuantityOnDemand().subtract(issuedQuantity));
             }
             else
             {
                 infoResult = new NonproductivePickingOnDemandResult();

                 infoResult.setId(id);
                 infoResult.setPk(npiPK);
                 infoResult.setPartFrom(partFrom);
                 infoResult.setQuantityIssued(issuedQuantity);
                 infoResult.setQuantityOnDemand(quantityOnDemand);
                 infoResult.setPartPk(partPK);
                 infoResult.setQuantity(quantity);
                 infoResult.setDeliveryDate(deliveryDate);
                 infoResult.setDescription(description);
                 infoResult.setLocations(locations);

                 // The same object is held in both the map and the list, so later merges through
                 // the map also change the returned list entry; the list keeps first-seen order,
                 // which follows the ascending issue date.
                 npMap.put(npiPK,infoResult);
                 list.add(infoResult);
             }
        }

        return list;
    }


    /**
     * Same as the four-argument form with tolerance quantity left out.
     */
    public ArrayList findWorkOrderOnDemandResult(BB2Part part, String customerId, Date tDate)
    throws DBAccessException
    {
        return findWorkOrderOnDemandResult(part, customerId, tDate, false);
    }

    /**
     * Returns open work order issue demand for the part, one result per grouped work order item,
     * ordered by required date; null when the part or its key is missing.
     */
    public ArrayList findWorkOrderOnDemandResult(BB2Part part,
                                                 String customerId,
                                                 Date tDate,
                                                 boolean includeToleranceQty)
    throws DBAccessException
    {
        if (part == null || part.getPartPk() == null)
        {
            return null;
        }

        // scrap quantity counts as demand only with operation scrap enabled and tolerance requested
        Company po = new CompanySettingsDao(getBB2Account()).getCompanySettingsPO();
        // Scrap is added only when both the company setting and the caller ask for it; either one
        // false leaves scrap out.
        boolean mrpSumScrapQty = (po.isUseOperationScrap() && includeToleranceQty) ;
        String dateHql = "";
        HashMap params = new HashMap();
        if (tDate != null)
        {
            // With a date given, only items required on or before it are included.
            dateHql = " and woi.dateRequired <=:TDATE ";
            params.put("TDATE", new java.sql.Date(tDate.getTime()));
        }

        if(customerId != null && !customerId.trim().equals(""))
        {
            dateHql += " and wo.vendorId like :ID ";
            params.put("ID" , customerId + "%");
        }

        // Rows whose issued sum already equals the demanded sum are excluded, so every result has
        // outstanding demand unless over-issued; the status match is a prefix on OPEN.
        String hql = "select wo.vendorId, " +
                " wois.pk.workOrderItemNumber, " +
                " wois.pk.workOrderNumber, " +
                " sum(wois.quantity), " +
                " sum(wois.issueQuantity), " +
                " woi.partNumber, " + //6th
                " woi.partType, " +
                " woi.quantity, " +
                " woi.quantityAsm, " +
                " woi.dateRequired, " +
                " woi.referenceDoc1, " +
                " woi.referenceDoc2, " +
                " woi.description, " +
                " woi.delayDays, " +
                " woi.partFrom, " +
                " woi.startDate, " +
                " woi.dateRequired, " +
                " wois.scrapQty " +
                " ,wois.revision " +
                " from WorkOrder wo , WorkOrderItem woi, WorkOrderItemIssue wois " +
                " where wois.pk.workOrderNumber = wo.workOrderNumber " +
                " and wois.pk.workOrderNumber = woi.pk.workOrderNumber " +
                " and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber " +
                " and wois.partFrom = :PFROM " +
                " and woi.status like :STATUS " +
                " and wois.quantity != wois.issueQuantity " +
                " and wois.partNumber = :PN " +
                " and wois.partType = :PTYPE " +
                dateHql +
                " group by wois.pk.workOrderNumber, " +
                " wois.pk.workOrderItemNumber, " +
                " wois.partNumber " +
                " order by woi.dateRequired ASC ";

        params.put("PFROM", part.getPartFrom());
        params.put("PN", part.getPartPk().getPartNumber());
        params.put("PTYPE", part.getPartPk().getPartType());
        params.put("STATUS", "OPEN%");

        List rsList = query(hql, params);
        if(rsList == null) return null;

        ArrayList list = new ArrayList();
        Iterator rsIter = rsList.iterator();
        while(rsIter.hasNext())
        {
            // Columns are read by position and must match the select list order; the required date
            // is selected twice, at 9 and 16.
            Object[] fields =(Object[]) rsIter.next();

             String id = (String) fields[0];
             String workOrderItemNumber = (String) fields[1];
             String workOrderNumber = (String) fields[2];
             BigDecimal quantityDemanded = (BigDecimal) fields[3];
             BigDecimal quantityIssued = (BigDecimal) fields[4];
             String partNumber = (String) fields[5];
             String partType = (String) fields[6];
             BigDecimal workOrderItemQuantity = (BigDecimal) fields[7];
             BigDecimal quantityAsm = (BigDecimal) fields[8];
             java.util.Date dateRequired = (java.util.Date) fields[9];
             String refDoc1 = (String) fields[10];
             String refDoc2 = (String) fields[11];
             String description = (String) fields[12];
             Integer delayDays = (Integer) fields[13];
             String partFrom = (String)fields[14];

             java.util.Date startDate = (java.util.Date) fields[15];
             java.util.Date arriveDate = (java.util.Date) fields[16];

             BigDecimal scrapQty = (BigDecimal) fields[17];
             String revision = (String) fields[18];

             BigDecimal quantityOnDemand = BigDecimal.ZERO;
             if ( mrpSumScrapQty )
             {
                 // With scrap counted, demand is scrap plus demanded minus issued; e.g. scrap 1,
                 // demanded 10, issued 4 gives 7.
                 quantityOnDemand = scrapQty.add(quantityDemanded).subtract(quantityIssued);
             }
             else
             {
                 quantityOnDemand = quantityDemanded.subtract(quantityIssued);
             }

             BigDecimal quantityNotAsm = null;
             // Quantity not yet assembled is the item quantity minus the assembled quantity; e.g.
             // 10 and 6 gives 4.
             quantityNotAsm = workOrderItemQuantity.subtract(quantityAsm);

             PartPK partPK = new PartPK(partNumber, partType);
             WorkOrderItemPK workOrderItemPK = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

             WorkOrderOnDemandResult infoResult = new WorkOrderOnDemandResult();

             infoResult.setId(id);
             infoResult.setWorkOrderItemPk(workOrderItemPK);
             infoResult.setPartFrom(partFrom);
             infoResult.setQuantityDemanded(quantityDemanded);
             infoResult.setQuantityIssued(quantityIssued);
             infoResult.setQuantityOnDemand(quantityOnDemand);
             infoResult.setPartPk(partPK);
             infoResult.setWorkOrderItemQuantity(workOrderItemQuantity);
             infoResult.setQuantityAsm(quantityAsm);
             infoResult.setQuantityNotAsm(quantityNotAsm);
             infoResult.setDeliveryDate(dateRequired);
             infoResult.setDelayDays(delayDays);
             infoResult.setDescription(description);
             infoResult.setRefDoc1(refDoc1);
             infoResult.setRefDoc2(refDoc2);
             infoResult.setStartDate(startDate);
             // The arrive date is the required date moved by the delay days; a null delay would
             // fail here.
             infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));

             // the revision travels in the client map
             Map revAttrs = infoResult.getClientMap();
             // A client map already present is kept and only gains the revision entry.
             if(revAttrs == null)
             {
                 revAttrs = new HashMap();
                 revAttrs.put("revision", revision);
                 infoResult.setClientMap(revAttrs);
             }
             else
             {
                 revAttrs.put("revision", revision);
             }

             list.add(infoResult);
        }

        return list;
    }
    
    /**
     * Returns disassemble work order demand for the part whose status starts with the given text,
     * then appends the rows from the work order query below; null when the part or its key is
     * missing.
     */
    public ArrayList findDisassembleWorkOrderOnDemandResult(BB2Part part,
    		String customerId,
    		Date tDate,
    		String status)
    throws DBAccessException
    {
    	if (part == null || part.getPartPk() == null)
    	{
    		return null;
    	}
    	String dateHql = "";
    	HashMap params = new HashMap();
    	if (tDate != null)
    	{
    		dateHql = " and dwoi.dateRequired <=:TDATE ";
    		params.put("TDATE", new java.sql.Date(tDate.getTime()));
    	}
    	if(customerId != null && !customerId.trim().equals(""))
    	{
    		dateHql += " and dwo.vendorId like :ID ";
    		params.put("ID" , customerId + "%");
    	}

    	String hql = "select dwo.vendorId, " +
    		" dwoi.pk.disassembleWorkOrderItemNumber, " +
    		" dwoi.pk.disassembleWorkOrderNumber, " +
    		" dwoi.partNumber, " + 
    		" dwoi.partType, " +
    		" dwoi.quantity, " +
    		" dwoi.quantityShip, " +
    		" dwoi.dateRequired, " +
    		" dwoi.description, " +
    		" dwoi.delayDays, " +
    		" dwoi.partFrom, " +
    		" dwoi.startDate, " +
    		" dwoi.dateRequired " +
    		" ,dwoi.revision " +
    		" from DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi " +
    		" where dwoi.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber " +
    		" and dwoi.partFrom = :PFROM " +
    		" and dwoi.status like :STATUS " +
    		" and dwoi.quantity != dwoi.quantityShip " +
    		" and dwoi.partNumber = :PN " +
    		" and dwoi.partType = :PTYPE " +
    		dateHql +
    		" group by dwoi.pk.disassembleWorkOrderNumber, " +
    		" dwoi.pk.disassembleWorkOrderItemNumber, " +
    		" dwoi.partNumber " +
    		" order by dwoi.dateRequired ASC ";

    	params.put("PFROM", part.getPartFrom());
    	params.put("PN", part.getPartPk().getPartNumber());
    	params.put("PTYPE", part.getPartPk().getPartType());
    	// The status is matched as a prefix, so a null status becomes the text "null" plus the
    	// wildcard.
    	params.put("STATUS", status + "%");

    	List rsList = query(hql, params);
    	if(rsList == null) return null;

    	ArrayList list = new ArrayList();
    	Iterator rsIter = rsList.iterator();
    	while(rsIter.hasNext())
    	{
    		Object[] fields =(Object[]) rsIter.next();

    		String id = (String) fields[0];
    		String workOrderItemNumber = (String) fields[1];
    		String workOrderNumber = (String) fields[2];
    		String partNumber = (String) fields[3];
    		String partType = (String) fields[4];
    		BigDecimal quantityOrdered = (BigDecimal) fields[5];
    		BigDecimal quantityShipped = (BigDecimal) fields[6];
    		java.util.Date dateRequired = (java.util.Date) fields[7];
    		String description = (String) fields[8];
    		Integer delayDays = (Integer) fields[9];
    		String partFrom = (String)fields[10];
    		java.util.Date startDate = (java.util.Date) fields[11];
    		java.util.Date arriveDate = (java.util.Date) fields[12];
    		String revision = (String) fields[13];


    		BigDecimal quantityOnDemand = BigDecimal.ZERO;
    		// Demand is the ordered quantity minus the shipped quantity; e.g. 8 ordered, 5 shipped
    		// gives 3.
    		quantityOnDemand = quantityOrdered.subtract(quantityShipped);

    		PartPK partPK = new PartPK(partNumber, partType);
    		WorkOrderItemPK workOrderItemPK = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

    		WorkOrderOnDemandResult infoResult = new WorkOrderOnDemandResult();

    		infoResult.setId(id);
    		infoResult.setWorkOrderItemPk(workOrderItemPK);
    		infoResult.setPartFrom(partFrom);
    		infoResult.setQuantityOnDemand(quantityOnDemand);
    		infoResult.setPartPk(partPK);
    		infoResult.setWorkOrderItemQuantity(quantityOrdered);
    		// The shipped quantity goes into the assembled-quantity field of the shared result
    		// type.
    		infoResult.setQuantityAsm(quantityShipped);
    		infoResult.setDeliveryDate(dateRequired);
    		infoResult.setDelayDays(delayDays);
    		infoResult.setDescription(description);
    		infoResult.setStartDate(startDate);
    		infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));

    		Map revAttrs = infoResult.getClientMap();
    		if(revAttrs == null)
    		{
    			revAttrs = new HashMap();
    			revAttrs.put("revision", revision);
    			infoResult.setClientMap(revAttrs);
    		}
    		else
    		{
    			revAttrs.put("revision", revision);
    		}

    		list.add(infoResult);
    	}
    	// The work order rows are appended after the disassemble rows, so the combined list is not
    	// sorted by date as a whole; a null from that call replaces the whole list.
    	list = findDisaWorkOrderOnDemandResult(part,tDate,status,list);

    	return list;
    }
    
    /**
     * Appends to the given list the work order items of the part where assembled exceeds ordered,
     * and returns that same list; the customer filter is not applied here.
     */
    public ArrayList findDisaWorkOrderOnDemandResult(BB2Part part,Date tDate, String status,ArrayList result)
    throws DBAccessException
    {
    	if (part == null || part.getPartPk() == null)
    	{
    		return null;
    	}
    	String dateHql = "";
    	HashMap params = new HashMap();

    	if (tDate != null)
    	{
    		dateHql = " and woi.dateRequired <=:TDATE ";
    		params.put("TDATE", new java.sql.Date(tDate.getTime()));
    	}

    	String hql = "select wo.vendorId, " +
    		" woi.pk.workOrderItemNumber, " +
    		" woi.pk.workOrderNumber, " +
    		" woi.partNumber, " + 
    		" woi.partType, " +
    		" woi.quantity, " +
    		" woi.quantityAsm, " +
    		" woi.dateRequired, " + 
    		" woi.description, " +
    		" woi.referenceDoc1, " + 
    		" woi.referenceDoc2, " +
    		" woi.partFrom, " +
    		" woi.delayDays, " +
    		" wo.shipToId, " +
    		" woi.dateRequired " + 
    		" from WorkOrder wo , WorkOrderItem woi " +
    		" where woi.pk.workOrderNumber = wo.workOrderNumber " +
    		" and woi.quantity < woi.quantityAsm " +
    		" and woi.partFrom =:PFROM " +
    		" and woi.status like :STATUS " +
    		" and woi.partNumber = :PN " +
    		" and woi.partType = :PTYPE " +
    		dateHql +
    		" order by woi.dateRequired asc ";

    	params.put("PFROM", part.getPartFrom());
    	params.put("PN", part.getPartPk().getPartNumber());
    	params.put("PTYPE", part.getPartPk().getPartType());

    	params.put("STATUS", status + "%");

    	List rsList = query(hql, params);
    	// On a null query result the list passed in is dropped and null is returned.
    	if(rsList == null) return null;

    	Iterator rsIter = rsList.iterator();

    	while(rsIter.hasNext())
    	{
    		Object[] fields =(Object[]) rsIter.next();

    		String id = (String) fields[0];
    		String workOrderItemNumber = (String) fields[1];
    		String workOrderNumber = (String) fields[2];
    		String partNumber = (String) fields[3];
    		String partType = (String) fields[4];
    		BigDecimal quantityOrdered = (BigDecimal) fields[5];
    		BigDecimal quantityAsm = (BigDecimal) fields[6];
    		java.util.Date dateRequired = (java.util.Date) fields[7];
    		String description = (String) fields[8];
    		String refDoc1 = (String) fields[9];
    		String refDoc2 = (String) fields[10];
    		String partFrom = (String) fields[11];
    		Integer delayDays = (Integer) fields[12];
    		String shipToId = (String) fields[13];
    		java.util.Date arriveDate = (java.util.Date) fields[14];
    		// Since only items with assembled above ordered are selected, this difference is
    		// negative; e.g. 5 ordered, 7 assembled gives -2.
    		BigDecimal quantityOnOrder = quantityOrdered.subtract(quantityAsm);

    		PartPK partPK = new PartPK();
    		WorkOrderItemPK workOrderItemPK = new WorkOrderItemPK();
    		WorkOrderOnDemandResult infoResult = new WorkOrderOnDemandResult();

    		workOrderItemPK.setWorkOrderNumber(workOrderNumber);
    		workOrderItemPK.setWorkOrderItemNumber(workOrderItemNumber);

    		partPK.setPartNumber(partNumber);
    		partPK.setPartType(partType);

    		infoResult.setPartPk(partPK);
    		infoResult.setWorkOrderItemPk(workOrderItemPK);
    		infoResult.setDeliveryDate(dateRequired);
    		infoResult.setWorkOrderItemQuantity(quantityOrdered);
    		infoResult.setQuantityAsm(quantityAsm);
    		infoResult.setQuantityOnDemand(quantityOnOrder);
    		infoResult.setId(id);
    		infoResult.setDescription(description);
    		infoResult.setRefDoc1(refDoc1);
    		infoResult.setRefDoc2(refDoc2);
    		infoResult.setDelayDays(delayDays);
    		infoResult.setPartFrom(partFrom);
    		infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));

    		result.add(infoResult);
    	}

    	return result;
    }


    /**
     * Returns, per open work order item issuing the part, the quantity still in work in progress;
     * null when the part or its key is missing.
     */
    public ArrayList findWorkOrderInWipResult(BB2Part part)
    throws DBAccessException
    {
        if (part == null || part.getPartPk() == null)
        {
            return null;
        }

        // WIP is issued minus the share of demand already consumed by assembly, rounded to four
        // places; e.g. issue quantity 10, issued 10, item quantity 5 with 2 assembled gives 10
        // minus 4, so 6.
        String hql = "select wo.vendorId, " +
                " wois.pk.workOrderItemNumber, " +
                " wois.pk.workOrderNumber, " +
                " woi.partNumber, " +
                " woi.partType, " +
                "  sum(wois.quantity), " +
                "  sum(wois.issueQuantity), " +
                " woi.dateRequired, " +
                " woi.delayDays, " +
                " woi.partFrom, " +
                " woi.quantity, " +
                " woi.quantityAsm, " +
                " sum(wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),4)) as wip, " +
                " sum(wois.issueQuantity) as wip2 " +

                " from WorkOrder wo , WorkOrderItem woi, WorkOrderItemIssue wois " +
                " where wois.pk.workOrderNumber = wo.workOrderNumber " +
                " and wois.pk.workOrderNumber = woi.pk.workOrderNumber " +
                " and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber " +
                " and wois.partFrom = :PFROM " +
                " and woi.status like :STATUS " +
                " and wois.quantity != 0 " +
                " and wois.partNumber = :PN " +
                " and wois.partType = :PTYPE " +
                " group by wois.pk.workOrderItemNumber, wois.pk.workOrderNumber ";

        HashMap params = new HashMap();
        params.put("PFROM", part.getPartFrom());
        params.put("PN", part.getPartPk().getPartNumber());
        params.put("PTYPE", part.getPartPk().getPartType());
        params.put("STATUS", "OPEN%");

        List rsList = query(hql, params);
        if(rsList == null) return null;

        ArrayList list = new ArrayList();
        Iterator rsIter = rsList.iterator();
        while(rsIter.hasNext())
        {
            Object[] fields =(Object[]) rsIter.next();

            String id = (String) fields[0];
            String workOrderItemNumber = (String) fields[1];
            String workOrderNumber = (String) fields[2];
            String partNumber = (String) fields[3];
            String partType = (String) fields[4];
            BigDecimal quantityDemand = (BigDecimal) fields[5];
            BigDecimal quantityIssued = (BigDecimal)fields[6];
            java.util.Date dateRequired = (java.util.Date) fields[7];
            Integer delayDays = (Integer)fields[8];
            String partFrom = (String) fields[9];

            BigDecimal woiQty = (BigDecimal)fields[10];
            BigDecimal woiAsm = (BigDecimal)fields[11];


            // the issued sum stands in when the WIP expression yields null
            BigDecimal wipQty = (BigDecimal)fields[12];
            BigDecimal wipQty2 = (BigDecimal)fields[13];
            // A null WIP sum falls back to the issued sum; if both are null the next line fails.
            wipQty = wipQty==null?wipQty2:wipQty;
            // An absolute value is never below zero, so this skips a row only if the zero constant
            // is above zero.
            if(wipQty.abs().compareTo(Constant.BB2_ZERO)<0)continue;

            PartPK partPK = new PartPK(partNumber, partType);
            WorkOrderItemPK workOrderItemPK = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

            WorkOrderInWipResult infoResult = new WorkOrderInWipResult();

            infoResult.setPartPk(partPK);
            infoResult.setWorkOrderItemPk(workOrderItemPK);
            infoResult.setWoiQty(woiQty);
            infoResult.setWoiQtyAsm(woiAsm);
            infoResult.setDeliveryDate(dateRequired);

            infoResult.setQuantityInWip(wipQty);
            infoResult.setQuantityDemanded(quantityDemand);
            infoResult.setQuantityIssued(quantityIssued);
            infoResult.setId(id);
            infoResult.setDelayDays(delayDays);
            infoResult.setPartFrom(partFrom);
            list.add(infoResult);
        }

        return list;
    }


	/*
	 * Data access for warehouse inventory: work-order and sales-order demand,
	 * work in progress, on-hand quantities and inventory adjustments.
	 */
	public ArrayList findDisassembleWorkOrderInWipResult(BB2Part part)
			throws DBAccessException {
		// Returns null, not an empty list, when there is no part or key to match. Callers must
		// handle both outcomes.
		if (part == null || part.getPartPk() == null) {
			return null;
		}

		String hql = "select dwo.vendorId, "
				+ " dwoi.pk.disassembleWorkOrderItemNumber, "
				+ " dwoi.pk.disassembleWorkOrderNumber, "
				+ " dwoi.partNumber, "
				+ " dwoi.partType, "
				+ " dwoi.quantity, "
				+ " dwoi.quantityShip, "
				+ " dwoi.dateRequired, "
				+ " dwoi.delayDays, "
				+ " dwoi.partFrom "
				+ " from DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi "
				+ " where dwoi.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber "
				+ " and dwoi.partFrom = :PFROM "
				+ " and dwoi.status like :STATUS "
				+ " and dwoi.quantity != 0 "
				+ " and dwoi.partNumber = :PN "
				+ " and dwoi.partType = :PTYPE "
				+ " group by dwoi.pk.disassembleWorkOrderItemNumber, dwoi.pk.disassembleWorkOrderNumber ";
		HashMap map = new HashMap();
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		// The trailing wildcard matches every status that starts with OPEN.
		map.put("STATUS", "OPEN%");

		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String workOrderItemNumber = (String) objs[1];
			String workOrderNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];
			BigDecimal quantityDemand = (BigDecimal) objs[5];
			BigDecimal quantityIssued = (BigDecimal) objs[6];
			Date dateRequired = (Date) objs[7];
			Integer delayDays = (Integer) objs[8];
			String partFrom = (String) objs[9];

			BigDecimal wipQty = BigDecimal.ZERO;

			DisassembleWorkOrderItemPK pk = new DisassembleWorkOrderItemPK(
					workOrderNumber, workOrderItemNumber);
			// A new DAO is built for every row, so each result costs one extra query.
			DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(
					getBB2Account());
			// WIP for a disassemble item is the shipped quantity beyond the smallest receiver
			// quantity. It stays zero when there is no receiver figure or receivers already cover
			// what was shipped.
			BigDecimal minReceiverQuantity = dao.getMinReceiverQtyOfDWOI(pk);
			if (minReceiverQuantity != null
					&& minReceiverQuantity.compareTo(quantityIssued) < 0) {
				wipQty = quantityIssued.subtract(minReceiverQuantity);
			}

			PartPK partPk = new PartPK(partNumber, partType);

			// The disassemble keys are reused as a work-order item key so both kinds of order fit
			// one result type.
			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(
					workOrderNumber, workOrderItemNumber);

			WorkOrderInWipResult infoResult = new WorkOrderInWipResult();
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			// Disassemble items carry no work-order assembly quantities, so both are set to zero.
			infoResult.setWoiQty(BigDecimal.ZERO);
			infoResult.setWoiQtyAsm(BigDecimal.ZERO);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setQuantityInWip(wipQty);
			infoResult.setQuantityDemanded(quantityDemand);
			infoResult.setQuantityIssued(quantityIssued);
			infoResult.setId(id);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartFrom(partFrom);

			result.add(infoResult);
		}

		return result;
	}

	public BigDecimal getPartInWipQty(BB2Part part) throws DBAccessException {
		BigDecimal result = BigDecimal.ZERO;

		// WIP per issue line is the issued quantity minus the share already consumed by assembled
		// output, scaled by the ratio of assembled to ordered quantity and rounded to 4 places.
		// With 10 issued, 3 per-item quantity, 20 ordered and 5 assembled, the row gives 10 -
		// round(3 * 0.25, 4) = 9.25. The quantity != 0 filter keeps the division from failing.
		String hql = "select sum(wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),4)) as wip "
				+ " from WorkOrderItem woi, "
				+ " WorkOrderItemIssue wois "
				+ " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "
				+ " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber "
				+ " and woi.status = 'OPEN' "
				+ " and woi.quantity != 0 "
				+ " and wois.partNumber = :PN "
				+ " and wois.partType = :PA "
				+ " and wois.partFrom = :PN_FROM "
				+ " group by wois.partNumber, wois.partType, wois.partFrom ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		map.put("PN_FROM", part.getPartFrom());

		BigDecimal result1 = (BigDecimal) queryObject(hql, map);
		if (result1 != null && result1.compareTo(BigDecimal.ZERO) != 0) {
			result = result.add(result1);
		}

		// The result adds work-order WIP to disassemble-order WIP. A missing or zero work-order
		// sum leaves only the disassemble part.
		result = result.add(getWIPInDwo(part));

		return result;

	}

	private BigDecimal getWIPInDwo(BB2Part part) throws DBAccessException {
		// For each open disassemble item, the received quantity is scaled by the ratio of item
		// quantity to receiver quantity. The smallest result across receivers counts as fully
		// received, since the item is only complete up to its least received output. With 10
		// shipped and receivers scaling to 6 and 8, WIP is 10 - 6 = 4.
		String hql = "select dwoi.quantityShip as quantityShip, min(dwoim.receivedQuantity *(dwoi.quantity/dwoim.quantity)) as quantityReceived "
				+ " from DisassembleWorkOrderItem dwoi, "
				+ " DisassembleWorkOrderItemReceiver dwoim "
				+ " where dwoi.pk.disassembleWorkOrderNumber = dwoim.pk.disassembleWorkOrderNumber "
				+ " and dwoi.pk.disassembleWorkOrderItemNumber = dwoim.pk.disassembleWorkOrderItemNumber "
				+ " and dwoi.status = 'OPEN' "
				+ " and dwoi.quantity != 0 "
				+ " and dwoi.partNumber = :PN "
				+ " and dwoi.partType = :PA "
				+ " and dwoi.partFrom = :PN_FROM "
				+ " group by dwoi.pk.disassembleWorkOrderNumber, dwoi.pk.disassembleWorkOrderItemNumber,dwoi.quantityShip ";

		HashMap map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		map.put("PN_FROM", part.getPartFrom());

		List list = query(hql, map);
		Iterator iter = list.iterator();
		BigDecimal wip = BigDecimal.ZERO;

		while (iter.hasNext()) {
			Object[] obj = (Object[]) iter.next();
			BigDecimal quantityShip = (BigDecimal) obj[0];
			BigDecimal quantityReceived = (BigDecimal) obj[1];
			// Items without a receiver row do not appear in the join at all. A null aggregate or a
			// null ship quantity is skipped rather than treated as zero.
			if (quantityReceived == null || quantityShip == null) {
				continue;
			}
			BigDecimal quantityWip = quantityShip.subtract(quantityReceived);
			// A negative WIP, where more was received than shipped, is dropped instead of reducing
			// the total.
			if (quantityWip.compareTo(BigDecimal.ZERO) > 0) {
				wip = wip.add(quantityWip);
			}

		}
		return wip;
	}

	public ArrayList findWorkOrderNotSetupOnDemandResult(BB2Part part,
			String customerId, Date tDate) throws DBAccessException {
		if (part == null || part.getPartPk() == null) {
			return null;
		}

		// Parts sourced from the tool room take their components from tool lists. All other parts
		// take them from bills of material. A null part source throws here.
		String billItemClassName = part.getPartFrom().equalsIgnoreCase(
				"TOOL ROOM") ? "ToolListItem" : "BillItem";

		String hql = "select wo.vendorId, "
				+ " woi.pk.workOrderNumber, "
				+ " woi.pk.workOrderItemNumber, "
				+ " woi.delayDays, "
				+ " woi.partNumber, "
				+ " woi.partType, "
				+ " woi.partFrom, "
				+ " woi.quantity, "
				+ " woi.quantityAsm, "
				+ " woi.dateRequired, "
				+ " woi.referenceDoc1, "
				+ " woi.referenceDoc2, "
				+ " woi.description, "
				+ " sum(bn.partQuantity), "
				+ " woi.dateRequired "
				+ " from WorkOrder wo , WorkOrderItem woi, "
				+ billItemClassName
				+ " bn "
				+ " where woi.pk.workOrderNumber = wo.workOrderNumber "
				+ " and bn.partNumber = :PN "
				+ " and bn.partType = :PTYPE "
				+ " and bn.pk.billNumber = woi.partNumber "
				+ " and bn.pk.billType = woi.partType "
				+ " and woi.status like :STATUS "
				+ " and woi.partFrom =:PFROM "
				+ " and woi.mfgStatus = :MFGSTATUS "
				+ " and woi.quantity > woi.quantityAsm ";
		HashMap map = new HashMap();
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("STATUS", "OPEN%");
		map.put("MFGSTATUS", "NOT SETUP");
		// The customer filter is a prefix match, and an empty string is treated the same as no
		// filter.
		if (customerId != null && !customerId.equals("")) {
			hql += " and wo.vendorId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (tDate != null) {
			hql += " and woi.dateRequired <=:TDATE ";
			// The cutoff is passed as a SQL date, so the time of day is dropped from the
			// comparison.
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		// Each row is one work-order item per component part, earliest required date first.
		hql += " group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, bn.partNumber "
				+ "order by woi.dateRequired asc";

		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String id = (String) objs[0];
			String workOrderNumber = (String) objs[1];
			String workOrderItemNumber = (String) objs[2];
			Integer delayDays = (Integer) objs[3];
			String partNumber = (String) objs[4];
			String partType = (String) objs[5];
			String partFrom = (String) objs[6];
			BigDecimal workOrderItemQuantity = (BigDecimal) objs[7];
			BigDecimal quantityAsm = (BigDecimal) objs[8];
			Date dateRequired = (Date) objs[9];
			String refDoc1 = (String) objs[10];
			String refDoc2 = (String) objs[11];
			String description = (String) objs[12];
			BigDecimal billItemQuantity = (BigDecimal) objs[13];
			Date arriveDate = (Date) objs[14];
			BigDecimal quantityNotAsm = workOrderItemQuantity
					.subtract(quantityAsm);
			// Demand for the component is quantity per bill, summed over matching bill rows, times
			// the units not yet assembled. For example, 2 per unit times (10 - 4) gives 12.
			BigDecimal quantityOnDemand = billItemQuantity
					.multiply(quantityNotAsm);

			PartPK partPk = new PartPK(partNumber, partType);

			WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(
					workOrderNumber, workOrderItemNumber);

			WorkOrderNotSetupResult infoResult = new WorkOrderNotSetupResult();
			infoResult.setId(id);
			infoResult.setQuantityOnDemand(quantityOnDemand);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartPk(partPk);
			infoResult.setPartFrom(partFrom);
			infoResult.setWorkOrderItemQuantity(workOrderItemQuantity);
			infoResult.setQuantityAsm(quantityAsm);
			infoResult.setQuantityNotAsm(quantityNotAsm);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			// Arrival is the required date pushed out by the item's delay days. A null delay
			// throws.
			infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate,
					delayDays.intValue()));

			result.add(infoResult);
		}

		return result;
	}

	public ArrayList findSalesOrderOrphanedResult(BB2Part part,
			String customerId, Date tDate) throws DBAccessException {
		if (part == null || part.getPartPk() == null) {
			return null;
		}

		String billItemClassName = part.getPartFrom().equalsIgnoreCase(
				"TOOL ROOM") ? "ToolListItem" : "BillItem";

		String hql = "select so.customerId, "
				+ " soi.pk.salesOrderNumber, "
				+ " sum(bn.partQuantity), "
				+ " soi.pk.salesOrderItemNumber, "
				+ " soi.delayDays, "
				+ " soi.partNumber, "
				+ " soi.partType, "
				+ " soi.partFrom, "
				+ " soi.quantityOrdered, "
				+ " soi.quantityShipped, "
				+ " soi.deliveryDate, "
				+ " soi.referenceDoc1, "
				+ " soi.referenceDoc2, "
				+ " soi.salesItemDescription, "
				+ " soi.arriveDate "
				+ " from SalesOrder so , SalesOrderItem soi, "
				+ billItemClassName
				+ " bn "
				+ " where soi.pk.salesOrderNumber = so.salesOrderNumber "
				+ " and bn.partNumber = :PN "
				+ " and bn.partType = :PTYPE "
				+ " and bn.pk.billNumber = soi.partNumber "
				+ " and bn.pk.billType = soi.partType "
				+ " and soi.status like :STATUS "
				+ " and soi.referenceDoc1 = '' "
				+ " and soi.partFrom = :PFROM "
				+ " and soi.quantityOrdered > soi.quantityShipped ";
		HashMap map = new HashMap();
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("STATUS", "OPEN%");
		if (customerId != null && !customerId.equals("")) {
			hql += " and so.customerId like :ID ";
			map.put("ID", customerId + "%");
		}
		if (tDate != null) {
			hql += " and soi.deliveryDate <=:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		hql += " group by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber, bn.partNumber "
				+ "order by soi.deliveryDate asc ";

		List list = query(hql, map);
		if (list == null)
			return null;

		ArrayList result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String custId = (String) objs[0];
			// Column 2 holds the summed bill quantity, so the indices below do not follow the
			// variable order.
			BigDecimal billQuantity = (BigDecimal) objs[2];
			String salesOrderNumber = (String) objs[1];
			String salesOrderItemNumber = (String) objs[3];
			Integer delayDays = (Integer) objs[4];
			String partNumber = (String) objs[5];
			String partType = (String) objs[6];
			String partFrom = (String) objs[7];
			BigDecimal salesOrderItemQuantity = (BigDecimal) objs[8];
			BigDecimal quantityShipped = (BigDecimal) objs[9];
			Date deliveryDate = (Date) objs[10];
			String refDoc1 = (String) objs[11];
			String refDoc2 = (String) objs[12];
			String description = (String) objs[13];
			Date arriveDate = (Date) objs[14];
			BigDecimal quantityNotShipped = salesOrderItemQuantity
					.subtract(quantityShipped);
			// Demand is quantity per bill times the quantity still unshipped.
			BigDecimal quantityOnDemand = billQuantity
					.multiply(quantityNotShipped);

			PartPK partPk = new PartPK(partNumber, partType);

			SalesOrderItemPK salesOrderItemPk = new SalesOrderItemPK(
					salesOrderNumber, salesOrderItemNumber);

			SalesOrderOrphanedResult infoResult = new SalesOrderOrphanedResult();
			infoResult.setCustomerId(custId);
			infoResult.setQuantityOnDemand(quantityOnDemand);
			infoResult.setSalesOrderItemPk(salesOrderItemPk);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartPk(partPk);
			infoResult.setPartFrom(partFrom);
			infoResult.setQuantityOrdered(salesOrderItemQuantity);
			infoResult.setQuantityShipped(quantityShipped);
			infoResult.setQuantityNotShipped(quantityNotShipped);
			infoResult.setDeliveryDate(deliveryDate);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			// Unlike the work-order case, the stored arrive date is used as it is, with no delay
			// added.
			infoResult.setArriveDate(arriveDate);

			result.add(infoResult);
		}

		return result;
	}

	public InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(
			BB2Part bb2Part) throws DBAccessException {
		InventoryAdjustmentDetailResult result = new InventoryAdjustmentDetailResult();
		BigDecimal totalOnhand = BigDecimal.ZERO;
		List onHandDetail = new ArrayList();
		PartInventoryVO ptVo = new PartInventoryVO();
		ToolInventoryVO ttVo = new ToolInventoryVO();
		List partOnhandInfoList = new ArrayList();

		// The part source decides whether part or tool tables are read. Anything other than
		// INVENTORY is handled as a tool.
		if (bb2Part.getPartFrom().trim().equalsIgnoreCase("INVENTORY")) {
			totalOnhand = getTotalOnhand(bb2Part.getPartPk(), false);
			ptVo = new PartDao(getBB2Account()).getPartInventoryByPk(bb2Part
					.getPartPk());

			onHandDetail = findPartOnhandByPartPk(bb2Part.getPartPk(), false);
			Iterator iter = onHandDetail.iterator();
			while (iter.hasNext()) {
				PartOnhandVO item = (PartOnhandVO) iter.next();
				PartOnhandWithAverageCostResult onhandWithAvgCost = new PartOnhandWithAverageCostResult();
				onhandWithAvgCost.setPartOnhandVo(item);
				// Every on-hand row carries the same part-level average cost.
				onhandWithAvgCost.setAverageCost(ptVo.getAverageCost());
				partOnhandInfoList.add(onhandWithAvgCost);
			}

			PartBasicInfo partInfo = new PartDao(getBB2Account())
					.getPartBasicInfo(bb2Part.getPartPk());
			result.setPartInfo(partInfo);
			result.setPartInventoryInfo(ptVo);
		} else {
			totalOnhand = getTotalOnhand(bb2Part.getPartPk(), true);
			ttVo = new ToolDao(getBB2Account()).getToolInventoryByPk(bb2Part
					.getPartPk());

			// The flag passed here is false, while the total above passes true. The detail rows
			// and the total may therefore count different sets.
			onHandDetail = findToolOnhandByPartPk(bb2Part.getPartPk(), false);
			Iterator iter = onHandDetail.iterator();
			while (iter.hasNext()) {
				ToolOnhandVO item = (ToolOnhandVO) iter.next();
				ToolOnhandWithAverageCostResult onhandWithAvgCost = new ToolOnhandWithAverageCostResult();
				onhandWithAvgCost.setToolOnhandVo(item);
				onhandWithAvgCost.setAverageCost(ttVo.getAverageCost());
				partOnhandInfoList.add(onhandWithAvgCost);
			}

			ToolBasicInfo toolInfo = new ToolDao(getBB2Account())
					.getToolBasicInfo(bb2Part.getPartPk());
			result.setToolInfo(toolInfo);
			result.setToolInventoryInfo(ttVo);
		}

		// The last adjustment may be null when the part has never been counted.
		InventoryAdjustmentVO inventoryAdjustment = getInventoryAdjustment(bb2Part);
		result.setLastAdjustment(inventoryAdjustment);
		result.setTotalOnhand(totalOnhand);
		result.setAverageCostResultList(partOnhandInfoList);
		result.setPartFrom(bb2Part.getPartFrom());
		return result;
	}

	public InventoryAdjustmentListResult getInventoryAdjustmentListResult(
			BB2Part part) throws DBAccessException {
		String hql = "from InventoryAdjustment ia "
				+ " where ia.partNumber = :PARTNUMBER "
				+ " and ia.partType = :PARTTYPE "
				+ " and ia.partFrom = :PARTFROM "
				+ " order by ia.countedDate desc";

		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		map.put("PARTFROM", part.getPartFrom());

		// Only the newest row by counted date is fetched.
		List poList = query(hql, map, 0, 1);

		InventoryAdjustmentVO result0 = null;
		if (poList != null && poList.size() != 0) {
			InventoryAdjustment po = (InventoryAdjustment) poList.get(0);
			// The value object supplies the fields copied below, and the description is looked up
			// only when an adjustment exists.
			result0 = (InventoryAdjustmentVO) PVFactory.getInstance().getVO(po);

			InventoryAdjustmentListResult result = new InventoryAdjustmentListResult();
			String desc = CommonUtil.getPartDescription(part, getLanguage(),
					getSystem());
			result.setDescription(desc);
			result.setComments(result0.getComments());
			result.setCountedBy(result0.getCountedBy());
			result.setCountedDate(result0.getCountedDate());
			result.setLastChangeDate(result0.getLastChangeDate());
			result.setLastChangeUser(result0.getLastChangeUser());
			result.setNewCost(result0.getNewCost());
			result.setNewOnhandQty(result0.getNewOnhandQty());
			result.setOldCost(result0.getOldCost());
			result.setOldOnhandQty(result0.getOldOnhandQty());
			result.setVersion(result0.getVersion());
			return result;
		}

		// Returns null when no adjustment is recorded for the part.
		return null;
	}

	public InventoryAdjustmentVO getInventoryAdjustment(BB2Part part)
			throws DBAccessException {
		String hql = "from InventoryAdjustment ia "
				+ " where ia.partNumber = :PARTNUMBER "
				+ " and ia.partType = :PARTTYPE "
				+ " and ia.partFrom = :PARTFROM "
				+ " order by ia.countedDate desc";

		HashMap map = new HashMap();
		// The key fields are read directly from the part here, not through its primary key as the
		// other methods do.
		map.put("PARTNUMBER", part.getPartNumber());
		map.put("PARTTYPE", part.getPartType());
		map.put("PARTFROM", part.getPartFrom());

		List poList = query(hql, map, 0, 1);

		InventoryAdjustmentVO result = null;
		if (poList != null && poList.size() != 0) {
			InventoryAdjustment po = (InventoryAdjustment) poList.get(0);
			result = (InventoryAdjustmentVO) PVFactory.getInstance().getVO(po);
		}

		return result;
	}


	/*
	 * Warehouse inventory queries for inventory adjustments, work-in-process and
	 * shipment-in-process quantities, and their totals.
	 */

    public InventoryAdjustmentVO getInventoryAdjustment(Long ii) throws DBAccessException {
        // Looks up one adjustment by its ii key and returns its value object.
        return (InventoryAdjustmentVO) PVFactory.getInstance().getVO(super.findPoByPk(InventoryAdjustment.class, ii));
    }

    public List findInventoryAdjustmentRecords(BB2Part part, int resultStart, int rowPerPage)
            throws DBAccessException {
        // part and its key must not be null. Only the part filters are applied here, so this lists
        // every count date and counter.
        String pn = part.getPartPk().getPartNumber();
        String pa = part.getPartPk().getPartType();
        String partFrom = part.getPartFrom();
        return findInventoryAdjustmentRecords(pn, pa, partFrom, null, null, null, resultStart, rowPerPage);
    }

    public int getInventoryAdjustmentRecordsCount(BB2Part part) throws DBAccessException {
        String pn = part.getPartPk().getPartNumber();
        String pa = part.getPartPk().getPartType();
        String partFrom = part.getPartFrom();
        return getInventoryAdjustmentRecordsCount(pn, pa, partFrom, null, null, null);
    }

    public List findInventoryAdjustmentRecords(String pn, String pa, String partFrom, String countedBy, Date fromDate,
            Date toDate, int resultStart, int rowPerPage) throws DBAccessException {
        // The entity joined for the description depends on partFrom. "TOOL ROOM"
        // (case-insensitive, trimmed) selects Tool, and anything else, including null, selects
        // Part.
        String ps = "Part";
        if (partFrom != null && partFrom.trim().equalsIgnoreCase("TOOL ROOM"))
            ps = "Tool";
        // The select column order fixes the item[] indexes read below. Keep both in step.
        String hql = "select pti.partNumber, "
                + " pti.partType, "
                + " pti.lastChangeUser, "
                + " pti.lastChangeDate, "
                + " pti.countedDate, "
                + " pti.countedBy, "
                + " pti.oldOnhandQty, "
                + " pti.newOnhandQty, "
                + " pti.oldCost, "
                + " pti.newCost, "
                + " pti.comments, "
                + " ps.description, "
                + " pti.ii "
                + " from InventoryAdjustment pti, "
                + ps
                + " ps "
                + " where pti.partNumber = ps.pk.partNumber "
                + " and pti.partType = ps.pk.partType ";
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        // Part number and counted-by filters are prefix matches: "AB" becomes "AB%". Part type and
        // partFrom must match exactly. Blank or null filters are left out.
        if (pn != null && !pn.trim().equals("")) {
            paraMap.put("PARTNUMBER", pn + "%");
            hql += " and pti.partNumber like :PARTNUMBER ";
        }
        if (pa != null && !pa.trim().equals("")) {
            paraMap.put("PARTTYPE", pa);
            hql += " and pti.partType = :PARTTYPE ";
        }
        if (partFrom != null && !partFrom.trim().equals("")) {
            paraMap.put("PARTFROM", partFrom);
            hql += " and pti.partFrom = :PARTFROM ";
        }
        if (countedBy != null && !countedBy.trim().equals("")) {
            paraMap.put("COUNTEDBY", countedBy + "%");
            hql += " and pti.countedBy like :COUNTEDBY ";
        }
        // A date filter applies only to the dates given. Both dates give an inclusive between, and
        // one date gives an open-ended bound. The times are dropped by java.sql.Date.
        if (fromDate != null && toDate != null) {
            paraMap.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            paraMap.put("TODATE", new java.sql.Date(toDate.getTime()));
            hql += " and pti.countedDate between :FROMDATE and :TODATE ";
        }
        else if (fromDate != null && toDate == null) {
            paraMap.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            hql += " and pti.countedDate >= :FROMDATE ";
        }
        else if (fromDate == null && toDate != null) {
            paraMap.put("TODATE", new java.sql.Date(toDate.getTime()));
            hql += " and pti.countedDate <= :TODATE ";
        }
        List poList = query(hql, paraMap, resultStart, rowPerPage);
        List result = new ArrayList();
        if (poList != null && poList.size() != 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String _pn = (String) item[0];
                String _pa = (String) item[1];
                String _lastUser = (String) item[2];
                Date lastDate = (Date) item[3];
                Date countedDate = (Date) item[4];
                String _countBy = (String) item[5];
                BigDecimal oldOnhandQty = (BigDecimal) item[6];
                BigDecimal newOnhandQty = (BigDecimal) item[7];
                BigDecimal oldCost = (BigDecimal) item[8];
                BigDecimal newCost = (BigDecimal) item[9];
                String comments = (String) item[10];
                String descrip = (String) item[11];
                Long ii = (Long) item[12];
                InventoryAdjustmentListResult resultItem = new InventoryAdjustmentListResult();
                resultItem.setPartNumber(_pn);
                resultItem.setPartType(_pa);
                resultItem.setLastChangeUser(_lastUser);
                resultItem.setLastChangeDate(lastDate);
                resultItem.setCountedDate(countedDate);
                resultItem.setCountedBy(_countBy);
                resultItem.setOldOnhandQty(oldOnhandQty);
                resultItem.setNewOnhandQty(newOnhandQty);
                resultItem.setOldCost(oldCost);
                resultItem.setNewCost(newCost);
                resultItem.setComments(comments);
                resultItem.setDescription(descrip);
                resultItem.setIi(ii);
                result.add(resultItem);
            }
        }
        return result;
    }

    public int getInventoryAdjustmentRecordsCount(String pn, String pa, String partFrom, String countedBy, Date fromDate,
            Date toDate) throws DBAccessException {
        // The filters must stay identical to findInventoryAdjustmentRecords so the count matches
        // the paged list.
        String ps = "Part";
        if (partFrom != null && partFrom.trim().equalsIgnoreCase("TOOL ROOM"))
            ps = "Tool";
        String hql = "select count(*) " + " from InventoryAdjustment pti, " + ps + " ps "
                + " where pti.partNumber = ps.pk.partNumber " + " and pti.partType = ps.pk.partType ";
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (pn != null && !pn.trim().equals("")) {
            paraMap.put("PARTNUMBER", pn + "%");
            hql += " and pti.partNumber like :PARTNUMBER ";
        }
        if (pa != null && !pa.trim().equals("")) {
            paraMap.put("PARTTYPE", pa);
            hql += " and pti.partType = :PARTTYPE ";
        }
        if (partFrom != null && !partFrom.trim().equals("")) {
            paraMap.put("PARTFROM", partFrom);
            hql += " and pti.partFrom = :PARTFROM ";
        }
        if (countedBy != null && !countedBy.trim().equals("")) {
            paraMap.put("COUNTEDBY", countedBy + "%");
            hql += " and pti.countedBy like :COUNTEDBY ";
        }
        if (fromDate != null && toDate != null) {
            paraMap.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            paraMap.put("TODATE", new java.sql.Date(toDate.getTime()));
            hql += " and pti.countedDate between :FROMDATE and :TODATE ";
        }
        else if (fromDate != null && toDate == null) {
            paraMap.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            hql += " and pti.countedDate >= :FROMDATE ";
        }
        else if (fromDate == null && toDate != null) {
            paraMap.put("TODATE", new java.sql.Date(toDate.getTime()));
            hql += " and pti.countedDate <= :TODATE ";
        }

        return getCount(hql, paraMap);
    }

    /**
     * The entity's own ii is passed as its key to add.
     */
    public void addInventoryAdjustmentRecord(InventoryAdjustment po) throws DBAccessException {
        add(po, po.getIi());
    }

    /**
     * The total work-in-process value (quantity times average cost) of parts or tools.
     * 
     * @param pnExp
     *            : part number prefix
     * @param paExp
     *            : part type prefix
     * @param isTool
     *            true
     *            : tool
     * @return Money in the company currency, or null when nothing is found
     * @throws DBAccessException
     */
    public Money getPartWithWipQtyTotal(String pnExp, String paExp, boolean isTool) throws DBAccessException {
        String pt = "PartInventory";
        if (isTool)
            pt = "ToolInventory";
        // Company is joined to get the company currency
        String hql = "select sum(pt.workInProcessQty*pt.averageCost), co.currency from " + pt + " as pt," + " Company as co"
                + " where pt.workInProcessQty>0";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(pnExp)) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        // Unlike the list queries, this uses BB2Util.isNotAllString for the part type, matched as
        // a prefix.
        if (BB2Util.isNotAllString(paExp)) {
            paraMap.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        Object obj = queryObject(hql, paraMap);
        if (null == obj)
            return null;
        Object[] items = (Object[]) obj;
        if (items.length < 2)
            return null;
        // A null sum, with no inventory rows in WIP, becomes zero rather than null. Null is
        // returned only when the query gives no row or fewer than two columns.
        BigDecimal value = new BigDecimal(items[0] == null ? "0" : items[0].toString());
        String currency = (String) items[1];
        return new Money(currency, value);
    }

    public PartWithWipQtyListResult getTotalPartWithWipQtyCost() throws DBAccessException {
        // Work-in-process per open work order item: issued quantity minus the share already
        // consumed by assembled units. Example: isu 10, qty 4, asm 1 gives 10 - round(10 * 0.25,
        // 10) = 7.5.
        String sql = "select "
                + "sum(round(wois.cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),10)) as wipAvgTotal, "
                + " sum(round(pt.std_cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),10)) as wipStdTotal,"
                + " sum(pt.list_price * IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))) " + " from ps, pt"
                + " left join wois"
                + " on wois.pn = pt.pn and wois.pa = pt.pa"
                + " left join woi"
                + " on woi.wo = wois.wo and woi.wi = wois.wi" + " where ps.pn = pt.pn " + " and ps.pa = pt.pa "
                + " and ps.isdeleted = '0' " + " and  pt.wip != 0 " + " and woi.qty != 0 and wois.isu != 0 and woi.status = 'OPEN' ";
        PartWithWipQtyListResult result = new PartWithWipQtyListResult();
        Object[] items = (Object[]) queryObjectWithSql(sql);
        // The aggregate row has three columns. Null sums, which occur when no rows match, become
        // zero, and an unexpected shape leaves the result with its default values.
        if (items != null && items.length == 3) {
            result.setAvgCost(new BigDecimal(items[0] == null ? "0" : items[0].toString()));
            result.setStdCost(new BigDecimal(items[1] == null ? "0" : items[1].toString()));
            result.setListPrice(new BigDecimal(items[2] == null ? "0" : items[2].toString()));
        }
        return result;
    }

    /**
     * The parts with a work-in-process quantity on open work order items.
     * 
     * @param pnExp
     *            : part number prefix
     * @param paExp
     *            : part type prefix
     * @param isTool
     *            true
     *            : tool
     * @return List
     * @throws DBAccessException
     */
    public List findPartWithWipQtyListResults(String pnExp, String paExp, boolean isTool,
            boolean includesRefDetails, int resultStart, int rowPerPage) throws DBAccessException {
        List result = new ArrayList();
        // Native SQL, not entity HQL, despite the variable name. The wip column repeats the
        // formula of getTotalPartWithWipQtyCost, so a change to one must be made to the other or
        // list rows stop adding up to the total.
        String hql = "select ps.pn,ps.pa, " + "ps.ed, "
                + " IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10)) as wip,"
                + " pt.std_cost, pt.list_price, pt.onhand,wois.cost as avg_cost, "
                + " woi.wo , woi.wi " // wo,wi
                + " from ps, pt"
                + " left join wois"
                + " on wois.pn = pt.pn and wois.pa = pt.pa"
                + " left join woi"
                + " on woi.wo = wois.wo and woi.wi = wois.wi" + " where ps.pn = pt.pn " + " and ps.pa = pt.pa "
                + " and ps.isdeleted = '0' " + " and  pt.wip != 0 " + " and woi.qty != 0 and wois.isu != 0 and woi.status = 'OPEN' ";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (pnExp != null && !pnExp.trim().equals("")) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pn like :PNEXP ";
        }
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            paraMap.put("PAEXP", paExp + "%");
            hql += " and pt.pa like :PAEXP ";
        }

        hql += " ";

        // No order by is passed, so the row order, and what falls on each page, is whatever the
        // database returns.
        List list = queryWithSqlWithOrderBy(hql, paraMap, null, resultStart, rowPerPage);
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                String partNumber = (String) items[0];
                String partType = (String) items[1];
                String description = (String) items[2];
                BigDecimal wipQty = new BigDecimal(items[3] == null ? "0" : items[3].toString());
                BigDecimal standardCost = new BigDecimal(items[4] == null ? "0" : items[4].toString());
                BigDecimal listPrice = new BigDecimal(items[5] == null ? "0" : items[5].toString());
                BigDecimal onhand = new BigDecimal(items[6] == null ? "0" : items[6].toString());
                BigDecimal avgCost = new BigDecimal(items[7] == null ? "0" : items[7].toString());
                String woNumber = (String) items[8];
                String woItemNumber = (String) items[9];

                PartPK partPk = new PartPK(partNumber, partType);
                PartWithWipQtyListResult itemResult = new PartWithWipQtyListResult();
                itemResult.setPartPk(partPk);
                itemResult.setDescription(description);
                itemResult.setInWipQty(wipQty);
                itemResult.setAvgCost(avgCost);
                itemResult.setStdCost(standardCost);
                itemResult.setListPrice(listPrice);
                itemResult.setOnHand(onhand);

                // partFrom is set from isTool only. The query itself reads ps and pt whichever way
                // isTool is set.
                String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
                itemResult.setPartFrom(partFrom);

                // ref document detailed information
                if (includesRefDetails) {
                    // With ref details on, each row carries one reference: the work order and item
                    // it came from, with that row's WIP quantity.
                    Set<RefdocVO> details = new LinkedHashSet<RefdocVO>();
                    RefdocVO vo = new RefdocVO();
                    vo.setTitemNumber(woItemNumber);
                    vo.setTorderNumber(woNumber);
                    vo.setQty(wipQty);
                    details.add(vo);
                    itemResult.setRefDocDetails(details);
                }
                result.add(itemResult);
            }
        }
        return result;
    }

    public int getPartWithWipQtyListResultsCount(String pnExp, String paExp, boolean isTool)
            throws DBAccessException {
        // This count does not filter ps.isdeleted = '0' as the list query does, so the count can
        // exceed the rows findPartWithWipQtyListResults returns.
        String hql = "select count(*) " + " from ps, pt" + " left join wois"
                + " on wois.pn = pt.pn and wois.pa = pt.pa" + " left join woi"
                + " on woi.wo = wois.wo and woi.wi = wois.wi" + " where ps.pn = pt.pn " + " and ps.pa = pt.pa "
                + " and  pt.wip != 0 " + " and woi.qty != 0 and wois.isu != 0 and woi.status = 'OPEN'";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (pnExp != null && !pnExp.trim().equals("")) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pn like :PNEXP ";
        }
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            paraMap.put("PAEXP", paExp + "%");
            hql += " and pt.pa like :PAEXP ";
        }
        // The pt.wip != 0 condition repeats the one already in the base query and has no effect on
        // the result.
        hql += " and pt.wip != 0  order by pt.pn ASC";
        return getSqlCount(hql, paraMap);
    }

    public List<PartWithSipQtyListResult> findPartWithSipQtyListResults(String pnExp, String paExp, boolean isTool,
            boolean includesRefDetails, int resultStart, int rowPerPage) throws DBAccessException {
        List result = new ArrayList();
        String ps = "Part";
        String pt = "PartInventory";
        if (isTool) {
            ps = "Tool";
            pt = "ToolInventory";
        }
        // Column order fixes the items[] indexes below. Column 0 is the composite key, read as
        // PartPK.
        String hql = "select pt.pk, " + " ps.description, " + " pt.shipInProcessQty, " + " pt.averageCost, "
                + " pt.standardCost, " + " pt.listPrice, " + " pt.onhand " + " from " + pt + " as pt, " + ps
                + " as ps " + " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (pnExp != null && !pnExp.trim().equals("")) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        // Here the part type is matched exactly, while getPartWithSipQtyListResultsCount and
        // getPartWithSipQtyTotal match it as a prefix, so counts and totals may include rows this
        // list leaves out.
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            paraMap.put("PAEXP", paExp);
            hql += " and pt.pk.partType = :PAEXP ";
        }
        // Only parts with a nonzero ship-in-process quantity are listed, negative ones included,
        // sorted by part number so paging stays stable.
        hql += " and pt.shipInProcessQty != 0 order by pt.pk.partNumber ASC";
        List list = query(hql, paraMap, resultStart, rowPerPage);
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                PartPK partPk = (PartPK) items[0];
                String desc = (String) items[1];
                BigDecimal sipQty = (BigDecimal) items[2];
                BigDecimal avgCost = (BigDecimal) items[3];
                BigDecimal stdCost = (BigDecimal) items[4];
                BigDecimal listPrice = (BigDecimal) items[5];
                BigDecimal onHand = (BigDecimal) items[6];

                PartWithSipQtyListResult itemResult = new PartWithSipQtyListResult();
                itemResult.setPartPk(partPk);
                itemResult.setDescription(desc);
                itemResult.setInSipQty(sipQty);
                itemResult.setAvgCost(avgCost);
                itemResult.setStdCost(stdCost);
                itemResult.setListPrice(listPrice);
                itemResult.setOnHand(onHand);

                String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
                itemResult.setPartFrom(partFrom);

                // ref document detailed information
                if (includesRefDetails) {
                    // This runs one detail lookup per row when ref details are requested.
                    Set<RefdocVO> details = getSipDetail(new BB2Part(partPk, partFrom));
                    itemResult.setRefDocDetails(details);
                }
                result.add(itemResult);
            }
        }
        return result;
    }

    public int getPartWithSipQtyListResultsCount(String pnExp, String paExp, boolean isTool)
            throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        if (isTool) {
            ps = "Tool";
            pt = "ToolInventory";
        }
        String hql = "select count(*) from " + pt + " as pt, " + ps + " as ps"
                + " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (pnExp != null && !pnExp.trim().equals("")) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            paraMap.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        hql += " and pt.shipInProcessQty != 0";
        return getCount(hql, paraMap);
    }

    public PartWithSipQtyListResult getPartWithSipQtyTotal(String pnExp, String paExp, boolean isTool)
            throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        if (isTool) {
            ps = "Tool";
            pt = "ToolInventory";
        }
        String hql = "select sum(pt.averageCost*pt.shipInProcessQty), "
                + " sum(pt.standardCost*pt.shipInProcessQty), " + " sum(pt.listPrice*pt.shipInProcessQty) " + " from "
                + pt + " as pt, " + ps + " as ps" + " where ps.pk.partNumber =pt.pk.partNumber "
                + "and ps.pk.partType=pt.pk.partType";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(pnExp)) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        if (BB2Util.isNotAllString(paExp)) {
            paraMap.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        // The sums are over nonzero ship-in-process rows only. A null sum, when nothing matches,
        // is left null in the result rather than turned into zero.
        hql += " and pt.shipInProcessQty != 0";
        PartWithSipQtyListResult result = new PartWithSipQtyListResult();
        Object[] items = (Object[]) queryObject(hql, paraMap);
        if (items != null && items.length == 3) {
            result.setAvgCost((BigDecimal) items[0]);
            result.setStdCost((BigDecimal) items[1]);
            result.setListPrice((BigDecimal) items[2]);
        }
        return result;
    }



  /**
   * Returns one page of parts or tools whose ship-in-transit quantity is non-zero, ordered by part
   * number. When requested, each row also gets the ship-in-process reference documents for that
   * part. firstIndex and length are passed straight to the paged query.
   */
  public List<PartWithSITQtyListResult> findPartWithSITQtyListResults(String pnExp, String paExp,
                                                                      boolean isTool, boolean includesRefDetails,
                                                                      int firstIndex, int length) throws DBAccessException {
    List result = new ArrayList();
    String ps = "Part";
    String pt = "PartInventory";
    // The tool flag swaps both entities together, so the join always pairs an inventory row with
    // its own master record.
    if (isTool) {
      ps = "Tool";
      pt = "ToolInventory";
    }
    String hql = new StringBuilder().append("select pt.pk, ").append(" ps.description, ").append(" pt.shipInTransactionQty, ")
                                    .append(" pt.averageCost, ").append(" pt.standardCost, ").append(" pt.listPrice, ").append(" pt.onhand, ").append(" ps.productCode ").append(" from ").append(pt).append(" as pt, ").append(ps).append(" as ps ")
                                    .append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ").toString();

    HashMap map = new HashMap();

    // Append partNumber search expression.
    if (pnExp != null && !pnExp.trim().equals("")) {
      // Part numbers match by prefix. For example, "AB1" becomes "AB1%" and matches "AB100" and
      // "AB1-X".
      map.put("PNEXP", pnExp + "%");
      hql += (" and pt.pk.partNumber like :PNEXP ");
    }

    // Append partType search expression.
    if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
      map.put("PAEXP", paExp);
      hql += " and pt.pk.partType = :PAEXP ";
    }

    // Ordering by part number keeps pages consistent between calls with successive firstIndex
    // values.
    hql += " and pt.shipInTransactionQty != 0 order by pt.pk.partNumber ASC";
    // Find part list from the database.
    List list = query(hql, map, firstIndex, length);

    if (list != null && !list.isEmpty()) {
      Iterator it = list.iterator();
      while (it.hasNext()) {
        // The column order here must match the select clause above: pk, description, qty, average,
        // standard, list price, onhand, product code.
        Object[] items = (Object[])it.next();
        PartPK partPk = (PartPK)items[0];
        String desc = (String)items[1];
        BigDecimal sitQty = (BigDecimal)items[2];
        BigDecimal avgCost = (BigDecimal)items[3];
        BigDecimal stdCost = (BigDecimal)items[4];
        BigDecimal listPrice = (BigDecimal)items[5];
        BigDecimal onHand = (BigDecimal)items[6];
        String productCode = (String)items[7];

        PartWithSITQtyListResult itemResult = new PartWithSITQtyListResult();
        itemResult.setPartPk(partPk);
        itemResult.setDescription(desc);
        itemResult.setInSITQty(sitQty);
        itemResult.setAvgCost(avgCost);
        itemResult.setStdCost(stdCost);
        itemResult.setListPrice(listPrice);
        itemResult.setOnHand(onHand);
        itemResult.setProductCode(productCode);
        // This label is also the location passed to BB2Part for the reference document lookup, so
        // it has to stay in step with what that lookup expects.
        String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        itemResult.setPartFrom(partFrom);

        // Each row triggers its own detail lookup, so a page of n parts issues n extra queries
        // when details are requested.
        if (includesRefDetails) {
          //Get the SIT refDocDetails
          Set<RefdocVO> details = getSipDetail(new BB2Part(partPk, partFrom));
          itemResult.setRefDocDetails(details);
        }

        result.add(itemResult);
      }
    }
    return result;

  }

  /**
   * Get the total number of part which have in-transit qty != 0
   *
   * @return int
   * @throws DBAccessException
   */
  @SuppressWarnings("unchecked")
  public int getPartWithSITQtyListResultsCount(String pnExp, String paExp,
                                               boolean isTool) throws DBAccessException {
    // Delegates with the property name for the ship-in-transit quantity, so the count uses the
    // same non-zero rule as the list.
    return this.getPartWithXQtyListResultsCount("shipInTransactionQty", pnExp, paExp, isTool);
  }

  /**
   * Counts inventory rows joined to their part or tool record whose given quantity property is
   * non-zero. Blank filters are ignored, and a part type of "ALL" in any case means no type
   * filter.
   */
  public int getPartWithXQtyListResultsCount(String type, String pnExp, String paExp,
                                             boolean isTool) throws DBAccessException {
    String ps = "Part";
    String pt = "PartInventory";
    if (isTool) {
      ps = "Tool";
      pt = "ToolInventory";
    }
    String hql = new StringBuilder().append("select count(*) from ").append(pt).append(" as pt, ").append(ps).append(" as ps").append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType").toString();
    HashMap map = new HashMap();
    // Append partNumber search expression.
    if (pnExp != null && !pnExp.trim().equals("")) {
      map.put("PNEXP", pnExp + "%");
      hql += (" and pt.pk.partNumber like :PNEXP ");
    }

    // Append partType search expression.
    if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
      map.put("PAEXP", paExp + "%");
      hql += " and pt.pk.partType like :PAEXP ";
    }

    // The type value is placed into the HQL as a property name, not bound as a parameter. Callers
    // must pass a numeric property that exists on both PartInventory and ToolInventory, for
    // example "shipInTransactionQty".
    hql += " and pt." + type.trim() + " != 0";

    return getCount(hql, map);
  }

    /**
     * Returns the ship-in-transit value totals, one sum per cost basis, each being cost multiplied
     * by quantity, over the same filtered rows as the count.
     */
    public PartWithSITQtyListResult getPartWithSITQtyTotal(String pnExp, String paExp, boolean isTool)
    throws DBAccessException {
    String ps = "Part";
    String pt = "PartInventory";
    if (isTool) {
    	ps = "Tool";
    	pt = "ToolInventory";
    }

    String hql = new StringBuilder().append("select sum(pt.averageCost*pt.shipInTransactionQty), ").append(" sum(pt.standardCost*pt.shipInTransactionQty), ").append(" sum(pt.listPrice*pt.shipInTransactionQty) ").append(" from ").append(pt).append(" as pt, ").append(ps).append(" as ps")
                                    .append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType").toString();
    HashMap map = new HashMap();
    // Append partNumber search expression.
    if (BB2Util.isNotEmptyString(pnExp)) {
    	map.put("PNEXP", pnExp + "%");
    	hql += (" and pt.pk.partNumber like :PNEXP ");
    }
    // Append partType search expression.
    if (BB2Util.isNotAllString(paExp)) {
    	map.put("PAEXP", paExp + "%");
    	hql += " and pt.pk.partType like :PAEXP ";
    }
    hql += " and pt.shipInTransactionQty != 0 ";
    PartWithSITQtyListResult result = new PartWithSITQtyListResult();
    Object[] items = (Object[])queryObject(hql, map);
    // If the aggregate row is missing or does not have exactly three columns, the totals stay
    // unset on the returned result. Unlike getPartTotalAmount, a null sum is passed through as
    // null rather than zero.
    if (items != null && items.length == 3) {
    	result.setAvgCost( (BigDecimal)items[0]);
    	result.setStdCost( (BigDecimal)items[1]);
    	result.setListPrice( (BigDecimal)items[2]);
    }
    return result;
  }

  /**
   * Returns one page of parts or tools with a non-zero in-quality-checking quantity, ordered by
   * part number.
   */
  public List<PartWithQAQtyListResult> findPartWithQAQtyListResults(String pnExp, String paExp,
                                                                    boolean isTool, boolean includesRefDetails,
                                                                    int firstIndex,
                                                                    int length) throws DBAccessException {
    List result = new ArrayList();
    String ps = "Part";
    String pt = "PartInventory";
    if (isTool) {
      ps = "Tool";
      pt = "ToolInventory";
    }
    String hql = new StringBuilder().append("select pt.pk, ").append(" ps.description, ").append(" pt.inQualityCheckingQty, ").append(" pt.averageCost, ").append(" pt.standardCost, ").append(" pt.listPrice, ").append(" pt.onhand").append(" from ").append(pt).append(" as pt, ").append(ps).append(" as ps ")
                                    .append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ").toString();
    HashMap map = new HashMap();

    // Append partNumber search expression.
    if (pnExp != null && !pnExp.trim().equals("")) {
      map.put("PNEXP", pnExp + "%");
      hql += (" and pt.pk.partNumber like :PNEXP ");
    }

    // Append partType search expression.
    if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
      map.put("PAEXP", paExp);
      hql += " and pt.pk.partType = :PAEXP ";
    }

    hql += " and pt.inQualityCheckingQty != 0 order by pt.pk.partNumber ASC";

    // Find part list from the database.
    List list = query(hql, map, firstIndex, length);

    if (list != null && !list.isEmpty()) {
      Iterator it = list.iterator();
      while (it.hasNext()) {
        // The column order must match the select clause: pk, description, QA qty, average,
        // standard, list price, onhand.
        Object[] items = (Object[])it.next();
        PartPK partPk = (PartPK)items[0];
        String desc = (String)items[1];
        BigDecimal QAQty = (BigDecimal)items[2];
        BigDecimal avgCost = (BigDecimal)items[3];
        BigDecimal stdCost = (BigDecimal)items[4];
        BigDecimal listPrice = (BigDecimal)items[5];
        BigDecimal onHand = (BigDecimal)items[6];

        PartWithQAQtyListResult itemResult = new PartWithQAQtyListResult();
        itemResult.setPartPk(partPk);
        itemResult.setDescription(desc);
        itemResult.setInQAQty(QAQty);
        itemResult.setAvgCost(avgCost);
        itemResult.setStdCost(stdCost);
        itemResult.setListPrice(listPrice);
        itemResult.setOnHand(onHand);
        String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        itemResult.setPartFrom(partFrom);

        // Reference details are always set to an empty set here, whatever includesRefDetails says,
        // so callers never get null.
        itemResult.setRefDocDetails(new HashSet<RefdocVO>());

        result.add(itemResult);
      }
    }
    return result;

  }

  /**
   * Get the total number of part which have quality check qty != 0
   *
   * @return int
   * @throws DBAccessException
   */
  @SuppressWarnings("unchecked")
  public int getPartWithQAQtyListResultsCount(String pnExp, String paExp,
                                              boolean isTool) throws DBAccessException {

    String ps = "Part";
    String pt = "PartInventory";
    if (isTool) {
      ps = "Tool";
      pt = "ToolInventory";
    }

    String hql = new StringBuilder().append("select count(*) from ").append(pt).append(" as pt, ").append(ps).append(" as ps").append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType").toString();
    HashMap map = new HashMap();
    // Append partNumber search expression.
    if (pnExp != null && !pnExp.trim().equals("")) {
      map.put("PNEXP", pnExp + "%");
      hql += (" and pt.pk.partNumber like :PNEXP ");
    }

    // Append partType search expression.
    if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
      map.put("PAEXP", paExp + "%");
      hql += " and pt.pk.partType like :PAEXP ";
    }

    hql += " and pt.inQualityCheckingQty != 0";

    return getCount(hql, map);
  }

    /**
     * Returns QA value totals as sums of each cost multiplied by inQualityCheckingQty over the
     * filtered rows.
     */
    public PartWithQAQtyListResult getPartWithQAQtyTotal(String pnExp, String paExp, boolean isTool)
    throws DBAccessException {
    String ps = "Part";
    String pt = "PartInventory";
    if (isTool) {
    	ps = "Tool";
    	pt = "ToolInventory";
    }

    String hql = new StringBuilder().append("select sum(pt.averageCost*pt.inQualityCheckingQty), ").append(" sum(pt.standardCost*pt.inQualityCheckingQty), ").append(" sum(pt.listPrice*pt.inQualityCheckingQty) ").append(" from ").append(pt).append(" as pt, ").append(ps).append(" as ps")
                                    .append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType").toString();
    HashMap map = new HashMap();
    // Append partNumber search expression.
    if (BB2Util.isNotEmptyString(pnExp)) {
    	map.put("PNEXP", pnExp + "%");
    	hql += (" and pt.pk.partNumber like :PNEXP ");
    }
    // Append partType search expression.
    if (BB2Util.isNotAllString(paExp)) {
    	map.put("PAEXP", paExp + "%");
    	hql += " and pt.pk.partType like :PAEXP ";
    }
    hql += " and pt.inQualityCheckingQty != 0";
    PartWithQAQtyListResult result = new PartWithQAQtyListResult();
    Object[] items = (Object[])queryObject(hql, map);
    // If the aggregate row is missing or does not have exactly three columns, the totals stay
    // unset. A null sum, from no matching rows, is stored as null.
    if (items != null && items.length == 3) {
    	result.setAvgCost( (BigDecimal)items[0]);
    	result.setStdCost( (BigDecimal)items[1]);
    	result.setListPrice( (BigDecimal)items[2]);
    }
    return result;

  }

  /**
   * Part inventory only. Rows always include on-demand reference details.
   */
  public Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(int firstIndex,
                                                                          int maxLength) throws
      DBAccessException {
    return findPartQtyListResults("ONDEMANDQTY", true, firstIndex, maxLength);
  }


  /**
   * Get the total number of part which have on demand qty != 0 at inventory
   *
   * @return int
   * @throws DBAccessException
   */
  @SuppressWarnings("unchecked")
  public int getPartOnDemandQtyListResultsCount() throws DBAccessException {
    return this.getPartQtyListResultsCount("ONDEMANDQTY");
  }


  public BB2DoubleCost getPartOnDemandTotalAmount() throws DBAccessException {
    return getPartTotalAmount("ONDEMANDQTY");
  }


  /**
   * Part inventory only. Rows always include on-order reference details.
   */
  public Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(int firstIndex,
                                                                         int maxLength) throws
      DBAccessException {
    return this.findPartQtyListResults("ONORDERQTY", true, firstIndex, maxLength);
  }

  /**
   * Get the total number of part which have on order qty != 0
   *
   * @return int
   * @throws DBAccessException
   */
  @SuppressWarnings("unchecked")
  public int getPartOnOrderQtyListResultsCount() throws DBAccessException {

    return getPartQtyListResultsCount("ONORDERQTY");
  }

  public BB2DoubleCost getPartOnOrderTotalAmount() throws DBAccessException {
    return this.getPartTotalAmount("ONORDERQTY");
  }

  public BB2DoubleCost getPartWithMinQtyTotalAmount() throws DBAccessException {
    return getPartTotalAmount("MINQTY");
  }

  public BB2DoubleCost getPartWithMaxQtyTotalAmount() throws DBAccessException {
    return getPartTotalAmount("MAXQTY");
  }


  /**
   * The aliases in the select clause must match PartWithQtyListResult property names, because the
   * transformer fills the result objects by alias.
   */
  public Collection<PartWithQtyListResult> findPartQtyListResults(String qtyType,
                                                                  boolean isIncludeDetail,
                                                                  int firstIndex,
                                                                  int maxLength) throws
      DBAccessException {
    // Any qtyType other than "ONDEMANDQTY", including null or an unknown value, falls back to
    // onOrderQty. The comparison ignores case.
    String qty = "onOrderQty";
    if ("ONDEMANDQTY".equalsIgnoreCase(qtyType)) {
      qty = "onDemandQty";
    }
    String hql = new StringBuilder().append("select pt.pk as partPk, ").append(" ps.description as description, ").append(" pt.").append(qty).append(" as qty, ").append(" pt.averageCost as avgCost, ")
                                    .append(" pt.standardCost as stdCost, ").append(" pt.averageCost*pt.").append(qty).append(" as totalAvgCost, ").append(" pt.standardCost*pt.").append(qty).append(" as totalStdCost ")
                                    .append(" from PartInventory as pt, Part as ps ")
                                    .append(" where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType=pt.pk.partType ")
                                    .append(" and pt.").append(qty).append(" != 0 order by pt.pk.partNumber ASC").toString();

    Collection<PartWithQtyListResult> list = findByHqlTransformer(hql,
        PartWithQtyListResult.class, firstIndex, maxLength);
    // Details are fetched only for the on-order and on-demand types. Any other type still gets an
    // empty set, never null.
    if (isIncludeDetail && list != null && list.size() > 0) {
      for (PartWithQtyListResult onOrder : list) {
        Set<RefdocVO> details = new HashSet<RefdocVO>();
        if ("ONORDERQTY".equalsIgnoreCase(qtyType)) {
          details = getOnOrderDetail(new BB2Part(onOrder.getPartPk(), "INVENTORY"));
        } else if ("ONDEMANDQTY".equalsIgnoreCase(qtyType)) {
          details = getOnDemandDetail(new BB2Part(onOrder.getPartPk(), "INVENTORY"));
        }
        onOrder.setRefDocDetails(details);
      }
    }
    return list;
  }

  @SuppressWarnings("unchecked")
  public int getPartQtyListResultsCount(String qtyType) throws DBAccessException {
    // Uses the same column mapping as findPartQtyListResults, so the count and the list agree on
    // which rows qualify.
    String qty = "onOrderQty";
    if ("ONDEMANDQTY".equalsIgnoreCase(qtyType)) {
      qty = "onDemandQty";
    }
    String hql = "select count(*) " +
                 " from PartInventory as pt, Part as ps " +
                 " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
                 " and pt." + qty + " != 0";
    // No parameters are bound, so a null parameter map is passed.
    return getCount(hql, null);
  }

  /**
   * Maps qtyType to a PartInventory quantity property. "ONDEMANDQTY", "MINQTY" and "MAXQTY" pick
   * their own column, and anything else, including null, uses onOrderQty. Only PartInventory is
   * summed, never ToolInventory.
   */
  public BB2DoubleCost getPartTotalAmount(String qtyType) throws DBAccessException {
    String qty = "onOrderQty";
    if ("ONDEMANDQTY".equalsIgnoreCase(qtyType)) {
      qty = "onDemandQty";
    }
    if ("MINQTY".equalsIgnoreCase(qtyType)) {
      qty = "minQty";
    }
    if ("MAXQTY".equalsIgnoreCase(qtyType)) {
      qty = "maxQty";
    }
    String hql = new StringBuilder().append("select sum(pt.averageCost*pt.").append(qty).append("), ").append(" sum(pt.standardCost*pt.").append(qty).append(") ")
                                    .append(" from PartInventory as pt, Part as ps ").append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ").append(" and pt.").append(qty).append(" != 0 ").toString();

    BB2DoubleCost result = new BB2DoubleCost();
    Object[] items = (Object[])queryObject(hql);
    // If the query returns nothing or an unexpected shape, the returned BB2DoubleCost is left as
    // newly constructed.
    if (items != null && items.length == 2) {
      // When no row matches, the SQL sums come back null, so both amounts default to zero instead
      // of staying unset.
      BigDecimal avgTotalAmount = BigDecimal.ZERO;
      BigDecimal stdTotalAmount = BigDecimal.ZERO;
      if (items[0] != null) {
        // Going through toString() accepts whatever numeric type the sum returns. For example, a
        // Double 12.5 becomes BigDecimal 12.5.
        avgTotalAmount = new BigDecimal(items[0].toString());
      }
      if (items[1] != null) {
        stdTotalAmount = new BigDecimal(items[1].toString());
      }
      result.setAvgAmount(avgTotalAmount);
      result.setStdAmount(stdTotalAmount);
    }
    return result;
  }


  public Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(int firstIndex,
                                                                              int maxLength) throws
      DBAccessException {
    // The aliases must match PartWithOnLoanQtyListResult property names for the transformer.
    String hql = "select pt.pk as partPk, " +
                 " ps.description as description, " +
                 " pt.onloanQty as onLoanQty, " +
                 " pt.averageCost as avgCost, " +
                 " pt.standardCost as stdCost, " +
                 " pt.averageCost*pt.onloanQty as totalAvgCost, " +
                 " pt.standardCost*pt.onloanQty as totalStdCost " +
                 " from PartInventory as pt, Part as ps " +
                 " where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
                 " and pt.onloanQty != 0 order by pt.pk.partNumber ASC";
    return findByHqlTransformer(hql, PartWithOnLoanQtyListResult.class, firstIndex, maxLength);
  }

  /**
   * Get the total number of part which have on loan qty != 0
   *
   * @return int
   * @throws DBAccessException
   */
  @SuppressWarnings("unchecked")
  public int getPartOnLoanQtyListResultsCount() throws DBAccessException {
    String hql = "select count(*) " +
                 " from PartInventory as pt, Part as ps " +
                 " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
                 " and pt.onloanQty != 0";
    return getCount(hql, null);
  }

  /**
   * Get on loan total amount
   *
   * @return PartWithOnLoanQtyListResult
   * @throws DBAccessException
   */
  public PartWithOnLoanQtyListResult getPartOnLoanTotalAmount() throws DBAccessException {
    String hql = "select sum(pt.averageCost*pt.onloanQty), sum(pt.standardCost*pt.onloanQty) " +
                 " from PartInventory as pt, Part as ps " +
                 " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
                 " and pt.onloanQty != 0 ";
    PartWithOnLoanQtyListResult result = new PartWithOnLoanQtyListResult();
    Object[] items = (Object[])queryObject(hql);
    // The null sums from an empty match are stored as null, not zero.
    if (items != null && items.length == 2) {
      result.setTotalAvgCost( (BigDecimal)items[0]);
      result.setTotalStdCost( (BigDecimal)items[1]);
    }
    return result;
  }


  /**
   * Empty strings mean no part number or type filter, and false selects part inventory rather than
   * tools.
   */
  public Money getPartWithWipQtyTotal() throws DBAccessException {
    return getPartWithWipQtyTotal("", "", false);
  }

  public List findPartWithWipQtyListResults(boolean includesDetails, int firstIndex,
                                            int length) throws DBAccessException {
    return findPartWithWipQtyListResults("", "", false, includesDetails, firstIndex, length);
  }

  public int getPartWithWipQtyListResultsCount() throws DBAccessException {
    return getPartWithWipQtyListResultsCount("", "", false);
  }


  @SuppressWarnings("unchecked")
  public List<PartWithSipQtyListResult> findPartWithSipQtyListResults(boolean includesDetails,
      int firstIndex,
      int length) throws DBAccessException {
    return findPartWithSipQtyListResults("", "", false, includesDetails, firstIndex, length);
  }

  @SuppressWarnings("unchecked")
  public int getPartWithSipQtyListResultsCount() throws DBAccessException {
    return getPartWithSipQtyListResultsCount("", "", false);
  }


  public PartWithSipQtyListResult getPartWithSipQtyTotal() throws DBAccessException {
    return getPartWithSipQtyTotal("", "", false);
  }


  @SuppressWarnings("unchecked")
  public List<PartWithQAQtyListResult> findPartWithQAQtyListResults(boolean includesDetails,
                                                                    int firstIndex,
                                                                    int length) throws DBAccessException {
    return findPartWithQAQtyListResults("", "", false, includesDetails, firstIndex, length);
  }

  @SuppressWarnings("unchecked")
  public int getPartWithQAQtyListResultsCount() throws DBAccessException {
    return getPartWithQAQtyListResultsCount("", "", false);
  }

  public PartWithQAQtyListResult getPartWithQAQtyTotal() throws DBAccessException {
    return getPartWithQAQtyTotal("", "", false);
  }



  @SuppressWarnings("unchecked")
  public List findPartInWipForIDListResultsByVendorID(String woLike, String pnLike,
                                                      String partType, String vendorIdLike,
                                                      int firstIndex,
                                                      int maxLength) throws DBAccessException {
    // Passes the vendor ID pattern through unchanged, so the matching rules are those of
    // findPartInWipForIDListResults.
    return findPartInWipForIDListResults(woLike, pnLike, partType, vendorIdLike, firstIndex,
                                         maxLength);
  }

  @SuppressWarnings("unchecked")
  public int getPartInWipForIDListResultsCountByVendorID(String woLike, String pnLike,
                                                         String partType,
                                                         String vendorIdLike) throws
      DBAccessException {
    // Uses the same arguments as the list lookup, so the count and the pages stay consistent.
    return getPartInWipForIDListResultsCount(woLike, pnLike, partType, vendorIdLike);
  }

  public PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(String woLike,
      String pnLike,
      String partType,
      String vendorIdLike) throws
      DBAccessException {
    // Totals are computed over the same filters as the list and count by vendor ID.
    return getPartInWipForIDListTotalResults(woLike, pnLike, partType, vendorIdLike);
  }


	/*
	 * Inventory reports: parts still in work-in-progress against open work orders, stock above its min
	 * or max, and on-hand quantity per location. Part and tool inventory share the same queries; only
	 * the entity names change.
	 */
            

	/**
	 * One page of work-in-progress rows, one per work order item and issued inventory part, for
	 * open work orders. The result is the row returned by the left joins and the grouping. Parts
	 * whose numbers start with "NA" and zero quantities are left out, which also keeps the
	 * division by woi.quantity safe.
	 */
	private List findPartInWipForIDListResults(final String woLike,
			final String pnLike, final String partType, final String vendorIdLike,
			final int pageIndex, final int pageLength)
			throws DBAccessException {
		// The language code is spliced into the query text rather than bound as a parameter, so it
		// must come from the account and never from request input.
		final String languageCode = getBB2Account().getLanguage();
		String hql = new StringBuilder()
		.append("SELECT wo.vendorId, wois.pk.workOrderNumber, wois.pk.workOrderItemNumber, wois.partNumber, wois.partType, wois.partFrom, woi.partNumber, woi.partType, woi.partFrom, woi.description, sum(wois.issueQuantity) as tisu, pt.averageCost, pt.standardCost, sum(wois.issueQuantity)-sum(wois.quantity)*woi.quantityAsm/woi.quantity as wip, (case when (pd.description is null) then ps.description else pd.description end) as part_in_wip_description ")
		.append("FROM WorkOrderItemIssue as wois, WorkOrderItem as woi, WorkOrder as wo, Part as ps ")
		.append("left join ps.partInventory as pt ")
		.append("left join ps.multiLanguage as pd with pd.pk.languageCode = '").append(languageCode).append("' ")
		.append("where ps.pk.partNumber = wois.partNumber and ps.pk.partType = wois.partType ")
		.append("and wois.partFrom='INVENTORY' ")
		.append("and wois.pk.workOrderNumber=woi.pk.workOrderNumber ")
		.append("AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber ")
		.append("AND woi.status LIKE 'OPEN%' ")
		.append("AND wois.partNumber not like 'NA%' ")
		.append("AND wois.pk.workOrderNumber = wo.workOrderNumber ")
		.append("and wois.issueQuantity != 0 ").append(
				"and woi.quantity != 0").toString();
		Map map = new HashMap();
		if (BB2Util.isNotEmptyString(woLike)) {
			// Each text filter is a prefix match: "WO1" becomes "WO1%", which matches any work
			// order number starting with WO1.
			map.put("WOLIKE", woLike + "%");
			hql += " and wois.pk.workOrderNumber like :WOLIKE ";
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			hql += " and wois.partNumber like :PNLIKE ";
		}
		// isNotAllString is used so that a part type of "ALL" adds no filter. The type is trimmed
		// and upper-cased and matched exactly, unlike the prefix filters around it.
		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			hql += " and wois.partType = :PARTTYPE ";
		}
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			hql += " and wo.vendorId like :VENDORIDLIKE ";
		}
		// Grouping by issue line keeps one row per work order item and issued part. The sums in
		// the select list are taken over all issues in that group.
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom";
		List list = query(hql, map, pageIndex, pageLength);
		List results = new ArrayList();
		if (list != null) {
			for (final Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();
				String vendorId = (String) items[0];
				String woNum = (String) items[1];
				String wiNum = (String) items[2];
				String pnInWip = (String) items[3];
				String paInWip = (String) items[4];
				String pfInWip = (String) items[5];
				String pn = (String) items[6];
				String pa = (String) items[7];
				String pf = (String) items[8];
				String desc = (String) items[9];
				// Aggregates and costs can come back null, for example when no inventory row
				// exists through the left join. They are read as zero so the result never holds a
				// null amount.
				BigDecimal issue = (items[10] == null) ? BigDecimal.ZERO : new BigDecimal(items[10].toString());
				BigDecimal avgcost = (items[11] == null) ? BigDecimal.ZERO : new BigDecimal(items[11].toString());
				BigDecimal stdcost = (items[12] == null) ? BigDecimal.ZERO : new BigDecimal(items[12].toString());
				BigDecimal wip = (items[13] == null) ? BigDecimal.ZERO : new BigDecimal(items[13].toString());
                String partInWipDescription = (String) items[14];
				BB2Part partInWip = new BB2Part(pnInWip, paInWip, pfInWip);
				BB2Part part = new BB2Part(pn, pa, pf);
				PartInWipForIDListResult result = new PartInWipForIDListResult();
				result.setAvgCost(avgcost);
				result.setStdCost(stdcost);
				result.setDescription(desc);
				result.setInWipQty(wip);
				result.setIssuedQty(issue);
				result.setPartInWip(partInWip);
				result.setPart(part);
				result.setVendorId(vendorId);
				result.setWorkorderItemNumber(wiNum);
				result.setWorkOrderNumber(woNum);
                result.setPartInWipDescription(partInWipDescription);
				results.add(result);
			}
		}
		return results;
	}

	/**
	 * The filters must match findPartInWipForIDListResults exactly, or the page count will not
	 * agree with the rows returned. The query keeps the group by, so what getCount counts depends
	 * on how it treats grouped queries.
	 */
	private int getPartInWipForIDListResultsCount(final String woLike,
			final String pnLike, final String partType, final String vendorIdLike)
			throws DBAccessException {
		String hql = "SELECT count(*) FROM WorkOrderItemIssue as wois, WorkOrderItem as woi, WorkOrder as wo, Part as ps left join ps.partInventory as pt where ps.pk.partNumber = wois.partNumber and ps.pk.partType = wois.partType and wois.partFrom='INVENTORY' and wois.pk.workOrderNumber=woi.pk.workOrderNumber AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber  AND woi.status LIKE 'OPEN%' AND wois.partNumber not like 'NA%' AND wois.pk.workOrderNumber = wo.workOrderNumber and wois.issueQuantity != 0 and woi.quantity  != 0";
		Map map = new HashMap();
		if (BB2Util.isNotEmptyString(woLike)) {
			map.put("WOLIKE", woLike + "%");
			hql += " and wois.pk.workOrderNumber like :WOLIKE ";
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			hql += " and wois.partNumber like :PNLIKE ";
		}
		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			hql += " and wois.partType = :PARTTYPE ";
		}
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			hql += " and wo.vendorId like :VENDORIDLIKE ";
		}
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom";
		return getCount(hql, map);
	}

	/**
	 * Totals across all matching rows, not just one page. The cost columns hold cost times WIP
	 * quantity, rounded to 4 places on each row before they are added up.
	 */
	private PartInWipForIDListResult getPartInWipForIDListTotalResults(
			final String woLike, final String pnLike, final String partType,
			final String vendorIdLike) throws DBAccessException {
		// Native SQL, not HQL: IF() and round() go to the database as written, and the column
		// names differ from the entity names used by the two methods above. The filters must be
		// kept in step with those methods by hand.
		String sql = "SELECT  sum(round(pt.avg_cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal,sum(round(pt.std_cost  * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipStdTotal ,sum(wois.isu)-sum(wois.qty)*woi.asm/woi.qty as wip ,sum(wois.isu) as tisu  from wois as wois, woi as woi, wo as wo, ps as ps left join pt as pt on ps.pn = pt.pn and ps.pa = pt.pa  where ps.pn = wois.pn and ps.pa = wois.pa  and wois.pn_from='INVENTORY'  and wois.wo = woi.wo  and wois.wi = woi.wi  and woi.status like 'OPEN%'  and wois.pn not like 'NA%'  and wois.wo = wo.wo  and wois.isu != 0  and woi.qty != 0";
		Map map = new HashMap();
		if (BB2Util.isNotEmptyString(woLike)) {
			map.put("WOLIKE", woLike + "%");
			sql += " and wois.wo like :WOLIKE ";
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			sql += " and wois.pn like :PNLIKE ";
		}
		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			sql += " and wois.pa = :PARTTYPE ";
		}
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			sql += " and wo.id like :VENDORIDLIKE ";
		}
		sql += " group by wois.wo,wois.wi,wois.pn, wois.pa, wois.pn_from order by wois.wo,wois.wi,wois.pn, wois.pa, wois.pn_from";
		List list = queryWithSqlWithOrderBy(sql, map);
		BigDecimal avgTotal = BigDecimal.ZERO;
		BigDecimal stdTotal = BigDecimal.ZERO;
		BigDecimal issueTotal = BigDecimal.ZERO;
		BigDecimal wipTotal = BigDecimal.ZERO;

		if (list != null) {
			for (final Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();
				// Every grouped row adds to the totals, so the result is the grand total over all
				// matching groups, not one page of them.
				avgTotal = avgTotal.add(new BigDecimal(items[0].toString()));
				stdTotal = stdTotal.add(new BigDecimal(items[1].toString()));
				issueTotal = issueTotal.add(new BigDecimal(items[3].toString()));
				wipTotal = wipTotal.add(new BigDecimal(items[2].toString()));
			}
		}
		final PartInWipForIDListResult result = new PartInWipForIDListResult();
		result.setAvgCost(avgTotal);
		result.setStdCost(stdTotal);
		result.setInWipQty(wipTotal);
		result.setIssuedQty(issueTotal);
		return result;
	}

	/**
	 * Returns the total for all items with excessive inventory
	 */
	public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal(final String status, final String pnExp, final String paExp, final String pnDesc, final String buyerCode, final Map clientMap, final boolean isTool) throws DBAccessException {
        String pt = "PartInventory";
        String ps = "Part";        
        if(isTool) {
            pt = "ToolInventory";
            ps = "Tool";
        }
        Map map = new HashMap();
        String excessive = "pt.onhand+pt.onOrderQty-pt.onDemandQty";
        // Unlike the list and count methods, the status is not trimmed here, so " MAX" falls back
        // to the plain formula. Callers should pass the same trimmed value to all three.
        if (BB2Util.isNotEmptyString(status) && status.equalsIgnoreCase("MAX")) {
            excessive += "-pt.maxQty";
        } else if (BB2Util.isNotEmptyString(status) && status.equalsIgnoreCase("MIN")) {
            excessive += "-pt.minQty";
        }
        String hql = new StringBuilder().append("select sum((").append(excessive).append(")*pt.averageCost), ")
                .append("sum((").append(excessive).append(")*pt.standardCost) ").append("from ").append(pt)
                .append(" as pt ,").append(ps).append(" as ps ").toString();
        hql += "where (" + excessive + ")>0 ";
        hql += " and pt.pk.partNumber =ps.pk.partNumber and pt.pk.partType = ps.pk.partType ";
        if (pnExp != null && !pnExp.trim().equals("")) {
            hql += " and pt.pk.partNumber like :PN ";
            map.put("PN", pnExp + "%");
        }
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            hql += " and pt.pk.partType like :PTYPE";
            map.put("PTYPE", paExp + "%");
        }
        if (BB2Util.isNotEmptyString(pnDesc)) {
            hql += " and ps.description like :DESCRIPTION ";
            map.put("DESCRIPTION", pnDesc + "%");
        }
        if (BB2Util.isNotEmptyString(buyerCode)) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", buyerCode.trim() + "%");
        }
        Object [] items = (Object [])queryObject(hql,map);
        // When no row matches, the sums may come back null, and items[0].toString() would then
        // throw; only a two-column row is turned into a result.
        if (items != null && items.length == 2) {
            BigDecimal totalAvgCost = new BigDecimal(items[0].toString());
            BigDecimal totalStdCost = new BigDecimal(items[1].toString());
            final PartWithExcessiveInventoryListResult result = new PartWithExcessiveInventoryListResult();
            result.setExcessiveTotalAvgCost(totalAvgCost);
            result.setExcessiveTotalStdCost(totalStdCost);
            return result;
        }
        return null;
    }

	/**
	 * Gets a list of items with excessive inventory. 'Excessive Qty' is defined
	 * as (On Hand + On Order - On Demand), less the max or min quantity when
	 * status is MAX or MIN.
	 */
	public List<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(final String status, final String pnExp, final String paExp, final String pnDesc, final String buyerCodeExp, final Map clientMap, final boolean isTool,
			final int pageIndex, final int pageLength) throws DBAccessException {
		final List<PartWithExcessiveInventoryListResult> result = new ArrayList<PartWithExcessiveInventoryListResult>();
        String ps = "Part";
        String pt = "PartInventory";
        if(isTool) {
            ps = "Tool";
            pt = "ToolInventory";
        }

        String excessive = "pt.onhand+pt.onOrderQty-pt.onDemandQty";
        if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("MAX")) {
            excessive += "-pt.maxQty";
        } else if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("MIN")) {
            excessive += "-pt.minQty";
        }
 
        String hql = "select pt.pk, ";
        hql += "ps.description, ";
        hql += "pt.onhand, ";
        hql += "pt.onOrderQty, ";
        hql += "pt.onDemandQty, ";
        hql += "pt.minQty, ";
        hql += "pt.maxQty, ";
        hql += "pt.yearUsage, ";
        hql += "pt.quarterUsage, ";
        hql += "pt.averageCost, ";
        hql += "pt.standardCost, ";
        hql += new StringBuilder()
                .append(excessive).append(", ")
                .append("pt.averageCost*(")
                .append(excessive)
                .append("), ").toString();
        hql += "pt.standardCost*(" + excessive + "),";
		hql += "ps.buyerCode ";
		hql += "from " + pt + " as pt, " + ps;
        hql += " as ps where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
        Map map = new HashMap();
        if (pnExp != null && !pnExp.trim().equals("")) {
            map.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        if (BB2Util.isNotAllString(paExp)) {
            map.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        if (BB2Util.isNotEmptyString(pnDesc)) {
            hql += " and ps.description like :DESCRIPTION ";
            map.put("DESCRIPTION", pnDesc + "%");
        }
        if (BB2Util.isNotEmptyString(buyerCodeExp)) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", buyerCodeExp.trim() + "%");
        }
        hql += " and (" + excessive + ")>0 order by pt.pk.partNumber ASC";
        List list = query(hql, map, pageIndex, pageLength);
        if (list != null && !list.isEmpty()) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                Object[] items = (Object[]) it.next();
                PartPK partPk = (PartPK) items[0];
                String desc = (String) items[1];
                BigDecimal onHand = (BigDecimal) items[2];
                BigDecimal onOrder = (BigDecimal) items[3];
                BigDecimal onDemand = (BigDecimal) items[4];
                BigDecimal minQty = (BigDecimal) items[5];
                BigDecimal maxQty = (BigDecimal) items[6];
                BigDecimal yrQty = (BigDecimal) items[7];
                BigDecimal qrQty = (BigDecimal) items[8];
                BigDecimal avgCost = (BigDecimal) items[9];
                BigDecimal stdCost = (BigDecimal) items[10];
                BigDecimal excessQty = (BigDecimal) items[11];
                BigDecimal excessiveTotalAvgCost = (BigDecimal) items[12];
                BigDecimal excessiveTotalStdCost = (BigDecimal) items[13];
                String buyerCode = (String) items[14];
                final PartWithExcessiveInventoryListResult itemResult = new PartWithExcessiveInventoryListResult();
                itemResult.setPartPk(partPk);
                itemResult.setDescription(desc);
                itemResult.setOnDemand(onDemand);
                itemResult.setOnHand(onHand);
                itemResult.setOnOrder(onOrder);
                itemResult.setMinQty(minQty);
                itemResult.setMaxQty(maxQty);
                itemResult.setYrQty(yrQty);
                itemResult.setQrQty(qrQty);
                itemResult.setExcessiveQty(excessQty);
                itemResult.setAvgCost(avgCost);
                itemResult.setStdCost(stdCost);
                // The database product is rounded half up to 4 decimal places. A null cost makes
                // the product null, and setScale on it would throw.
                itemResult.setExcessiveTotalAvgCost(excessiveTotalAvgCost.setScale(4,BigDecimal.ROUND_HALF_UP));
                itemResult.setExcessiveTotalStdCost(excessiveTotalStdCost.setScale(4,BigDecimal.ROUND_HALF_UP));
                itemResult.setBuyerCode(buyerCode);
                // The source is fixed from isTool and not read from the database.
                String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
                itemResult.setPartFrom(partFrom);
                result.add(itemResult);
            }
        }
        return result;
    }

	/**
	 * The count uses the same filters and the same excessive > 0 test as the list method, so that
	 * paging agrees. The order by has no effect on the count.
	 */
	public int getPartWithExcessiveInventoryListResultsCount(final String status, final String pnExp, final String paExp, final String pnDesc, final String buyerCode, final Map clienMap, final boolean isTool) throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        if(isTool) {
            ps = "Tool";
            pt = "ToolInventory";
        }

        String excessive = "pt.onhand+pt.onOrderQty-pt.onDemandQty";
        if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("MAX")) {
            excessive += "-pt.maxQty";
        } else if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("MIN")) {
            excessive += "-pt.minQty";
        }

        String hql = new StringBuilder()
                .append("select count(*) from ").append(pt).append(" as pt, ").append(ps).append(" as ps")
                .append(" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType").toString();
        Map map = new HashMap();
        if (pnExp != null && !pnExp.trim().equals("")) {
            map.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        if (BB2Util.isNotAllString(paExp)) {
            map.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        if (BB2Util.isNotEmptyString(pnDesc)) {
            hql += " and ps.description like :DESCRIPTION ";
            map.put("DESCRIPTION", pnDesc + "%");
        }
        if (BB2Util.isNotEmptyString(buyerCode)) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", buyerCode.trim() + "%");
        }
        hql += " and (" + excessive + ")>0 order by pt.pk.partNumber ASC";
        return getCount(hql, map);
	}

	/**************************************************************************************************************
	*************** WareHouseInventory Enquiry - Part information by location *********************************
	**************************************************************************************************************/
	public List<PartOnhandVO> findPartOnHandByLocation(final String location) throws DBAccessException {
		// Lists every part and type stored at exactly this location, with its description. The
		// location is trimmed, and a null location throws.
		String hql = "select pt_onhand.pk as pk, "
			+ " pt_onhand.onHandQuantity as onHandQuantity, "
			+ " ps.description as bb2description "
			+ " from PartOnhand pt_onhand, Part ps "
			+ " where ps.pk.partNumber=pt_onhand.pk.partNumber"
			+ " and ps.pk.partType=pt_onhand.pk.partType ";
		Map map = new HashMap();
		hql += " and pt_onhand.pk.location = :LOCATION ";
		map.put("LOCATION", location.trim());
		hql += " order by pt_onhand.pk.partNumber, pt_onhand.pk.partType";
		return findByHqlTransformer(hql, map, PartOnhandVO.class);
	}
    
    public BigDecimal getPartOnhandByLocate(String locate, String partNumber, String partType) throws DBAccessException {
        // By default the part number is matched as a prefix.
        return getPartOnhandByLocate(locate, partNumber, partType,true);
    }
    
    /**
     * Sums on-hand quantity over the rows that match. When partLike is false, the part number must
     * match exactly. The location is always a prefix match, and "ALL" or empty for the type or
     * location adds no filter. When nothing matches, the sum is null and zero is returned.
     */
    public BigDecimal getPartOnhandByLocate(String locate, String partNumber, String partType,boolean partLike) throws DBAccessException {
        // "1 = 1" lets every optional filter be added with a leading "and".
        String hql = "select sum(p.onHandQuantity) as onhand from PartOnhand p where 1 = 1 ";
        Map map = new HashMap();
        if(BB2Util.isNotEmptyString(partNumber)) {
            if(partLike){
                hql += " and p.pk.partNumber like :PN ";
                map.put("PN", partNumber.trim() + "%");
            } else {
                hql += " and p.pk.partNumber = :PN ";
                map.put("PN", partNumber.trim());
            }
            
        }
        if(BB2Util.isNotAllString(partType)) {
            hql += " and p.pk.partType = :PA ";
            map.put("PA",partType.trim());
        }
        if(BB2Util.isNotAllString(locate)) {
            hql += " and p.pk.location like :LOCATE ";
            map.put("LOCATE", locate.trim() + "%");
        }
        Object obj = queryObject(hql,map);
        if(obj != null) {
            return new BigDecimal(obj.toString());
        }
        return BigDecimal.ZERO;
    }

	/**************************************************************************************************************
	*************** end WareHouseInventory Enquiry - Part information by location *********************************
	**************************************************************************************************************/

	/*
	 * Builds the location, part number, part type and zero on-hand filters and
	 * puts their parameters into the given map.
	 */
	private String findPartOnhandResultsByLocateDealWithWhere(String locate, String partNumber, String partType,
			boolean listZeroOnhand, HashMap map) {
		String hql = "";
		// A null or blank locate adds no location condition. Without a comma, the trimmed value is
		// used as a prefix, so "A1" matches "A1" and "A10".
		if (locate != null && !locate.trim().equals("")) {
			int index = locate.indexOf(",");
			if (index == -1) {
				hql += " and p.pk.location like :LOCATE ";
				map.put("LOCATE", locate.trim() + "%");
			} else {
				String[] ss = locate.split(",");
				// String.split drops trailing empty strings, so an input such as "A1," gives one
				// element and takes the single-location path.
				if (ss.length == 1) {
					hql += " and p.pk.location like :LOCATE ";
					map.put("LOCATE", ss[0].trim() + "%");
				} else {
					int len = ss.length;
					String tempSql = "";
					// Parameter names use the split index, so blank entries leave gaps. For
					// example, "A1, ,B2" binds LOCATE0 and LOCATE2. Each non-blank entry becomes a
					// prefix match joined with "or".
					for (int i = 0; i < len; i++) {
						String s = ss[i];
						if (s == null || s.trim().equals("")) {
							continue;
						}
						if (BB2Util.isNotEmptyString(tempSql)) {
							tempSql += " or p.pk.location like :LOCATE" + i + " ";
							map.put("LOCATE" + i, s.trim() + "%");
						} else {
							tempSql += " p.pk.location like :LOCATE" + i + " ";
							map.put("LOCATE" + i, s.trim() + "%");
						}
					}
					// only blank locations given: no location condition
					if (BB2Util.isNotEmptyString(tempSql)) {
						hql += " and ( " + tempSql + " ) ";
					}
				}
			}
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}

		if (BB2Util.isNotAllString(partType)) {
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}

		// Unless zero on-hand is requested, only rows with a positive quantity are returned. Zero
		// and negative quantities are both left out.
		if (!listZeroOnhand) {
			hql += " and p.onHandQuantity>0 ";
		}

		return hql;
	}

	/*
	 * The following function returns the total Onhand quantity and the total
	 * value (average cost & standard cost)
	 * 
	 */
	public PartOnhandResult findPartOnhandTotalResultsByLocate(String locate, String partNumber, String partType,
			String partFrom, boolean listZeroOnhand) throws DBAccessException {

		boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(this.getSystem());

		// Throws NullPointerException when partFrom is null. The exact value "TOOL ROOM" switches
		// the query to the tool tables, and every other value uses the part tables.
		boolean tool = partFrom.equals("TOOL ROOM");

		String partOnhandTable = tool ? "ToolOnhand" : "PartOnhand";
		String partTable = tool ? "Tool" : "Part";

		// The sums cover every matching location row. With separate warehouse costing, the average
		// cost comes from each on-hand row. Otherwise it comes from the part-level inventory row.
		String hql = "select  sum(p.onHandQuantity) as totalOnhand, "
				+ (separateCost ? " sum(p.averageCost*p.onHandQuantity) as avgCost, "
						: " sum(pt.averageCost*p.onHandQuantity) as avgCost, ")
				+ " sum(pt.standardCost*p.onHandQuantity) as stdCost" + " from "
				+ partOnhandTable + " p, " + partTable + " ps left join ps.partInventory as pt "
				+ " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType ";

		HashMap map = new HashMap();
		hql += findPartOnhandResultsByLocateDealWithWhere(locate, partNumber, partType, listZeroOnhand, map);

		Object[] obj = (Object[]) super.queryObject(hql, map);
		PartOnhandResult result = new PartOnhandResult();

		// If nothing matches, the sums come back as nulls, so the result totals stay null rather
		// than zero.
		if (obj != null && obj.length == 3) {
			BigDecimal totalOnhand = (BigDecimal) obj[0];
			BigDecimal totalAvgCost = (BigDecimal) obj[1];
			BigDecimal totalStdCost = (BigDecimal) obj[2];

			result.setTotalOnhand(totalOnhand);
			result.setTotalAvgCost(totalAvgCost);
			result.setTotalStdCost(totalStdCost);
		}

		return result;
	}

	/*
	 * Get Onhand Qty by Locate if check listOtherLocationsForSamePart will list
	 * all the location where is the same
	 */
	public List findPartOnhandResultsByLocate(String locate, String partNumber, String partType, String partFrom,
			boolean listZeroOnhand, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength)
			throws DBAccessException {

		boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(this.getSystem());

		boolean tool = partFrom.equals("TOOL ROOM");

		String partOnhandTable = tool ? "ToolOnhand" : "PartOnhand";
		String partTable = tool ? "Tool" : "Part";

		String hql = "select p.pk.partNumber, p.pk.partType,  p.pk.location,  p.onHandQuantity,  pt.onhand, "
				+ " (case when (pd.description is null) then ps.description else pd.description end), "
				+ " pt.shipInProcessQty, " + " pt.workInProcessQty,"
				+ (tool ? "'' as lastOutDate," : " pt.lastOutDate,")
				+ (separateCost ? " p.averageCost, " : " pt.averageCost, ") + " pt.standardCost, " + " ps.partUnit, "
				+ " ps.shippingWeight, " + " ps.shippingWeightUnit, " + " pt.onloanQty as onLoan "
				+ " from " + partOnhandTable + " p, " + partTable + " ps left join ps.partInventory as pt left join ps.multiLanguage as pd with pd.pk.languageCode = :LANGUAGECODE "
				+ " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType ";

		HashMap map = new HashMap();
		// The description join's "with" clause references :LANGUAGECODE, so this parameter must be
		// in the map before the query runs.
		map.put("LANGUAGECODE", this.getBB2Account().getLanguage());
		hql += findPartOnhandResultsByLocateDealWithWhere(locate, partNumber, partType, listZeroOnhand, map);

		// Rows come back ordered by location and then by part number, and firstIndex and maxLength
		// page over that order.
		hql += " order by p.pk.location, p.pk.partNumber asc";

		List list = super.query(hql, map, firstIndex, maxLength);

		List result = new ArrayList();

		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();

				String pn = (String) items[0];
				String pa = (String) items[1];
				String loca = (String) items[2];
				BigDecimal onhand = (BigDecimal) items[3];
				BigDecimal totOnhand = (BigDecimal) items[4];
				String desc = (String) items[5];
				BigDecimal inSIP = (BigDecimal) items[6];

				BigDecimal inWIP = (BigDecimal) items[7];
				Date lastOutDate = null;

				// The tool query selects an empty string literal in place of lastOutDate, so only
				// a real Date is kept and anything else leaves lastOutDate null.
				if (items[8] instanceof Date) {
					lastOutDate = (Date) items[8];
				}

				BigDecimal avgCost = (BigDecimal) items[9];
				BigDecimal stdCost = (BigDecimal) items[10];

				String partUnit = (String) items[11];
				Float shippingWeight = (Float) items[12];
				String shippingWeightUnit = (String) items[13];

				BigDecimal onLoan = (BigDecimal) items[14];

				BB2Part part = new BB2Part(new PartPK(pn, pa), partFrom);

				PartOnhandResult res = new PartOnhandResult();
				res.setDescription(desc);
				res.setTotalOnhand(totOnhand);
				res.setPart(part);
				res.setInSIP(inSIP);
				res.setInWIP(inWIP);

				res.setLastOutDate(lastOutDate);

				res.setPartUnit(partUnit);
				res.setShippingWeight(shippingWeight);
				res.setShippingWeightUnit(shippingWeightUnit);

				res.setOnLoan(onLoan);

				// A row's total is its unit cost times its on-hand quantity at this location. For
				// example, 2.50 × 4 = 10.00. When the cost is null, both the unit cost and the
				// total are left unset.
				if (avgCost != null) {
					res.setTotalAvgCost(avgCost.multiply(onhand));
					res.setAvgCost(avgCost);
				}
				if (stdCost != null) {
					res.setStdCost(stdCost);
					res.setTotalStdCost(stdCost.multiply(onhand));
				}

				res.setListOtherLocationsForSamePart(listOtherLocationsForSamePart);

				// When other locations are requested, the map holds every location of the part,
				// keyed by location, in HashMap order. The quantities come from a separate lookup
				// rather than from this row.
				if (listOtherLocationsForSamePart && partTable.equals("Part")) {
					ArrayList<PartOnhandVO> lo = this.findPartOnhandByPartPk(part.getPartPk());
					Map<String, PartOnhandAndCostResult> onhandMap = new HashMap<String, PartOnhandAndCostResult>();
					for (PartOnhandVO item : lo) {
						PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();

						locateResult.setQty(item.getOnHandQuantity());
						if (avgCost != null) {
							// With separate costing, each location's total uses its own average
							// cost. Otherwise it uses the part-level cost from the query row. The
							// standard cost is always the part-level value.
							locateResult.setAvgCost((separateCost ? item.getAverageCost() : avgCost)
									.multiply(item.getOnHandQuantity()));
						}
						if (stdCost != null) {
							locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
						}
						onhandMap.put(item.getPk().getLocation(), locateResult);
					}
					res.setLocates(onhandMap);
				} else if (listOtherLocationsForSamePart && partTable.equals("Tool")) {
					ArrayList<ToolOnhandVO> lo = this.findToolOnhandByPartPk(part.getPartPk());
					Map<String, PartOnhandAndCostResult> onhandMap = new HashMap<String, PartOnhandAndCostResult>();
					for (ToolOnhandVO item : lo) {
						PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
						locateResult.setQty(item.getOnHandQuantity());
						if (avgCost != null) {
							locateResult.setAvgCost((separateCost ? item.getAverageCost() : avgCost)
									.multiply(item.getOnHandQuantity()));
						}
						if (stdCost != null) {
							locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
						}
						onhandMap.put(item.getPk().getLocation(), locateResult);
					}
					res.setLocates(onhandMap);
				} else {
					Map<String, PartOnhandAndCostResult> onhandMap = new LinkedHashMap<String, PartOnhandAndCostResult>();
					PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
					locateResult.setQty(onhand);
					if (avgCost != null) {
						locateResult.setAvgCost(avgCost.multiply(onhand));
					}
					if (stdCost != null) {
						locateResult.setStdCost(stdCost.multiply(onhand));
					}
					onhandMap.put(loca, locateResult);
					res.setLocates(onhandMap);
				}

				result.add(res);
			}
		}
		return result;
	}

	/**
	 * Counts the rows that findPartOnhandResultsByLocate would list with the same filters, for
	 * paging.
	 */
	public int getPartOnhandResultsCountByLocate(String locate, String partNumber, String partType, String partFrom,
			boolean listZeroOnhand) throws DBAccessException {

		boolean tool = partFrom.equals("TOOL ROOM");

		String partOnhandTable = tool ? "ToolOnhand" : "PartOnhand";
		String partTable = tool ? "Tool" : "Part";

		String hql = "select count(*) from " + partOnhandTable + " p, " + partTable
				+ " ps left join ps.partInventory as pt " + " where ps.pk.partNumber=p.pk.partNumber"
				+ " and ps.pk.partType=p.pk.partType ";

		HashMap map = new HashMap();
		hql += findPartOnhandResultsByLocateDealWithWhere(locate, partNumber, partType, listZeroOnhand, map);

		hql += " order by p.pk.location, p.pk.partNumber asc";

		return super.getCount(hql, map);

	}

	/*
	 * Lists the part locations with negative on-hand quantity, optionally
	 * limited by a part number range or prefix and a part type.
	 */
	public List findNegativePartOnhandResults(String pn1, String pn2, String pnType, boolean listOtherLocationsForSamePart,
			int firstIndex, int maxLength) throws DBAccessException {

		boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(this.getSystem());

		// Negative on-hand rows are always read from the part tables, never the tool tables.
		String hql = "select p.pk.partNumber,  p.pk.partType,  p.pk.location,  p.onHandQuantity,  pt.onhand, "
				+ " ps.description, " + " pt.shipInProcessQty, " + ((separateCost) ? " p.averageCost, " : " pt.averageCost, ")
				+ " pt.standardCost " + " from PartOnhand p, Part ps left join ps.partInventory as pt "
				+ " where ps.pk.partNumber=p.pk.partNumber " + " and ps.pk.partType=p.pk.partType "
				+ " and p.onHandQuantity <0 ";

		HashMap map = new HashMap();
		// When both bounds are non-blank, the untrimmed values form an inclusive "between" range.
		// When only one is given, that value is used as a prefix, with pn1 taking precedence.
		if (pn1 != null && !pn1.trim().equals("") && pn2 != null && !pn2.trim().equals("")) {
			map.put("PN1", pn1);
			map.put("PN2", pn2);
			hql += " and p.pk.partNumber between :PN1 and :PN2 ";
		} else if ((pn1 != null && !pn1.trim().equals("")) || (pn2 != null && !pn2.trim().equals(""))) {
			String pn = "";
			if (pn1 != null && !pn1.trim().equals("")) {
				pn = pn1;
			} else if (pn2 != null && !pn2.trim().equals("")) {
				pn = pn2;
			}
			map.put("PN", pn + "%");
			hql += " and p.pk.partNumber like :PN ";
		}

		// A blank type or "ALL" in any case adds no type filter. Other values are trimmed and
		// upper-cased before the exact match.
		if (pnType != null && !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
			map.put("PNTYPE", pnType.trim().toUpperCase());
			hql += " and p.pk.partType= :PNTYPE ";
		}

		hql += " order by p.pk.partNumber asc ";

		List list = super.query(hql, map, firstIndex, maxLength);

		List result = new ArrayList();

		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();

				String pn = (String) items[0];
				String pa = (String) items[1];
				String loca = (String) items[2];
				BigDecimal onhand = (BigDecimal) items[3];
				BigDecimal totOnhand = (BigDecimal) items[4];
				String desc = (String) items[5];
				BigDecimal inSIP = (BigDecimal) items[6];
				BigDecimal avgCost = (BigDecimal) items[7];
				BigDecimal stdCost = (BigDecimal) items[8];

				// Parts from this query are always built with the "INVENTORY" source.
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");

				PartOnhandResult res = new PartOnhandResult();
				res.setDescription(desc);
				res.setTotalOnhand(totOnhand);
				res.setPart(part);
				res.setInSIP(inSIP);
				res.setTotalAvgCost(avgCost.multiply(onhand));
				res.setTotalStdCost(stdCost.multiply(onhand));
				res.setListOtherLocationsForSamePart(listOtherLocationsForSamePart);

				if (listOtherLocationsForSamePart) {
					ArrayList<PartOnhandVO> lo = this.findPartOnhandByPartPk(part.getPartPk());
					Map<String, PartOnhandAndCostResult> onhandMap = new HashMap<String, PartOnhandAndCostResult>();
					for (PartOnhandVO item : lo) {
						PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
						locateResult.setQty(item.getOnHandQuantity());
						locateResult.setAvgCost(
								((separateCost) ? item.getAverageCost() : avgCost).multiply(item.getOnHandQuantity()));
						locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
						onhandMap.put(item.getPk().getLocation(), locateResult);
					}
					res.setLocates(onhandMap);
				} else {
					Map<String, PartOnhandAndCostResult> onhandMap = new LinkedHashMap<String, PartOnhandAndCostResult>();
					PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
					locateResult.setQty(onhand);
					locateResult.setAvgCost(avgCost.multiply(onhand));
					locateResult.setStdCost(stdCost.multiply(onhand));
					onhandMap.put(loca, locateResult);
					res.setLocates(onhandMap);
				}

				result.add(res);
			}
		}

		return result;
	}

	/**
	 * Applies the same part number and type filters as findNegativePartOnhandResults, so the count
	 * matches its paged rows.
	 */
	public int getNegativePartOnhandResultsCount(String pn1, String pn2, String pnType) throws DBAccessException {

		String hql = "select count(*) from PartOnhand p, Part ps left join ps.partInventory as pt where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType and p.onHandQuantity <0 ";

		HashMap map = new HashMap();
		if (pn1 != null && !pn1.trim().equals("") && pn2 != null && !pn2.trim().equals("")) {
			map.put("PN1", pn1);
			map.put("PN2", pn2);
			hql += " and p.pk.partNumber between :PN1 and :PN2 ";
		} else if ((pn1 != null && !pn1.trim().equals("")) || (pn2 != null && !pn2.trim().equals(""))) {
			String pn = "";
			if (pn1 != null && !pn1.trim().equals("")) {
				pn = pn1;
			} else if (pn2 != null && !pn2.trim().equals("")) {
				pn = pn2;
			}
			map.put("PN", pn + "%");
			hql += " and p.pk.partNumber like :PN ";
		}

		if (pnType != null && !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
			map.put("PNTYPE", pnType.trim().toUpperCase());
			hql += " and p.pk.partType= :PNTYPE ";
		}

		return super.getCount(hql, map);
	}

	public List findInventoryListResults(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly,
			boolean showInQaOnly, String descriptionLike, String pnFrom, String pnTo, String includePart, String partType,
			String partComeFrom, String comCodeLike, String languageCode, String modelNumberLike, String productCode,
			int firstIndex, int maxLength) throws DBAccessException {

		// Passes every filter and the paging bounds through unchanged.
		return this.findInventoryListResultsAll(showOnhandPartsOnly, showInWipOnly, showInSipOnly, showInQaOnly,
				descriptionLike, pnFrom, pnTo, includePart, partType, partComeFrom, comCodeLike, languageCode,
				modelNumberLike, productCode, firstIndex, maxLength);

	}

	/*
	 * Total cost of the inventory list for the given filters.
	 */
	public InventoryTotalCostResult getInventoryListResultsCost(boolean showOnhandPartsOnly, boolean showInWipOnly,
			boolean showInSipOnly, boolean showInQaOnly, String descriptionLike, String pnFrom, String pnTo, String includePart,
			String partType, String partComeFrom, String comCodeLike, String modelNumberLike, String productCode)
			throws DBAccessException {

		// Takes the same filters as the list query except the language code and paging, so the
		// total covers every matching row, not one page.
		return getInventoryTotalCostResult(showOnhandPartsOnly, showInWipOnly, showInSipOnly, showInQaOnly,
				descriptionLike, pnFrom, pnTo, includePart, partType, partComeFrom, comCodeLike, modelNumberLike,
				productCode);
	}


    private InventoryTotalCostResult getInventoryTotalCostResult(boolean showOnhandPartsOnly,
                                                                 boolean showInWipOnly, boolean showInSipOnly,
                                                                 boolean showInQaOnly,
                                                                 String descriptionLike, String pnFrom,
                                                                 String
                                                                         pnTo,
                                                                 String includePart, String partType, String partComeFrom,
                                                                 String comCodeLike, String modelNumberLike,
                                                                 String productCode
    )
            throws
            DBAccessException {

        // The exact text "TOOL ROOM" switches both source tables; any other value, including null,
        // uses the regular tables.
        boolean isToolRoom = "TOOL ROOM".equals(partComeFrom);
        // table names; the queries always alias them as ps and pt
        String partTable = isToolRoom ? "tm" : " ps ";
        String inventoryTable = isToolRoom ? "tp" : "pt";

        // Each quantity-times-price product is rounded to 2 places per row before it is summed, so
        // totals match the sum of the rounded per-part figures. For example, qa 3 at avg_cost
        // 1.235 gives 3.705, which rounds to 3.71 for that row before summing.
        String finalHQL = "select sum(round(pt.qa*pt.avg_cost,2) + " +
                "round(pt.onhand*pt.avg_cost,2)" +
                " + round(pt.sip*pt.avg_cost,2) " +
                " + round(pt.wip*pt.avg_cost,2)" +
                "+ round(pt.onloan*pt.avg_cost,2)" +
                "+ round(pt.sto*pt.avg_cost,2)" +
                ") " +
                " as taverageCost, " +

                " sum(round(pt.qa*pt.std_cost,2)" +
                " + round(pt.onhand*pt.std_cost,2)" +
                " + round(pt.sip*pt.std_cost,2) " +
                " + round(pt.wip*pt.std_cost,2)" +
                "+ round(pt.onloan*pt.std_cost,2)" +
                "+ round(pt.sto*pt.std_cost,2)" +
                ") " +
                " as tstandardCost, " +
                " sum(round(pt.qa*pt.list_price,2)" +
                " + round(pt.onhand*pt.list_price,2)" +
                " + round(pt.sip*pt.list_price,2) " +
                " + round(pt.wip*pt.list_price,2)" +
                "+ round(pt.onloan*pt.list_price,2)" +
                "+ round(pt.sto*pt.list_price,2)" +
                ") "
                + " as tlistPrice, "

                + " sum(round(pt.onhand*pt.avg_cost,2)) as onhandAvgTotal, "
                + " sum(round(pt.onhand*pt.std_cost,2)) as onhandStdTotal, "
                + " sum(round(pt.onhand*pt.list_price,2)) as onhandListTotal, "

                + " sum(round(pt.qa*pt.avg_cost,2)) as qaAvgTotal, "
                + " sum(round(pt.qa*pt.std_cost,2)) as qaStdTotal, "
                + " sum(round(pt.qa*pt.list_price,2)) as qaListTotal, "

                + " sum(round(pt.wip*pt.avg_cost,2)) as wipAvgTotal, "
                + " sum(round(pt.wip*pt.std_cost,2)) as wipStdTotal, "
                + " sum(round(pt.wip*pt.list_price,2)) as wipListTotal, "

                + " sum(round(pt.sip*pt.avg_cost,2)) as sipAvgTotal, "
                + " sum(round(pt.sip*pt.std_cost,2)) as sipStdTotal, "
                + " sum(round(pt.sip*pt.list_price,2)) as sipListTotal, "

                + " sum(round(pt.onloan*pt.avg_cost,2)) as totalOnLoanAvgCost, "
                + " sum(round(pt.onloan*pt.std_cost,2)) as totalOnLoanStdCost, "
                + " sum(round(pt.onloan*pt.list_price,2)) as totalOnLoanListPrice, "

                + " sum(round(pt.sto*pt.avg_cost,2)) as totalInSTOAvgCost, "
                + " sum(round(pt.sto*pt.std_cost,2)) as totalInSTOStdCost, "
                + " sum(round(pt.sto*pt.list_price,2)) as totalInSTOListPrice "
                + " from "
                + partTable
                + " ps , "
                + inventoryTable
                +
                " pt "
                + " where "
                + "ps.pn = pt.pn "
                + " and "
                + "ps.pa = pt.pa "
                + (isToolRoom ? " " : " and ps.isdeleted = '0' ")
                + " and ((pt.qa != 0) or (pt.onhand != 0) or (pt.sip != 0) or (pt.wip != 0) or (pt.onloan != 0) " +
                " or (pt.sto != 0)) "
        ;
        String finalHQLWip = "select sum(round(wois.cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal "
                +
                " from "
                + partTable
                + " ps , "
                + inventoryTable
                +
                " pt left join wois on wois.pn = pt.pn "
                +
                "and wois.pa = pt.pa "
                +
                "left join woi on woi.wo = wois.wo and woi.wi = wois.wi "
                +
                " where "
                + "ps.pn = pt.pn "
                + " and "
                + "ps.pa = pt.pa "
                + " and ps.isdeleted = '0' "
                + " and ((pt.qa != 0) or (pt.onhand != 0) or " +
                "(pt.sip != 0) or (pt.wip != 0) or (pt.onloan != 0) " +
                " or (pt.sto != 0)) ";

        String extHql = "";
        // The show-only flags are combined with AND, so setting two of them keeps only parts that
        // are non-zero in both quantities.
        if (showInWipOnly) {
            extHql += " and pt.wip != 0 ";
        }
        if (showOnhandPartsOnly) {
            extHql += " and pt.onhand != 0 ";
        }
        if (showInQaOnly) {
            extHql += " and pt.qa != 0 ";
        }
        if (showInSipOnly) {
            extHql += " and pt.sip != 0 ";
        }
        HashMap
                parameterMap = new HashMap();
        // Blank input is skipped after trimming, but the bound prefix uses the untrimmed text plus
        // "%".
        if (descriptionLike != null && !descriptionLike.trim().equals
                ("")) {
            parameterMap.put(
                    "DESCRIPTIONLIKE", descriptionLike + "%");
            extHql += " and ps.ed like :DESCRIPTIONLIKE ";
        }
        // The include list is split on commas with no trimming of each element. For example, "A1,
        // B2" binds "A1" and " B2", and the second one keeps its leading space.
        if (BB2Util.isNotEmptyString(includePart)) {
            parameterMap.put("INCLUDEPART", includePart.trim().split(","));
            extHql += " and pt.pn in (:INCLUDEPART) ";
        }
        // Part-number filters depend on which bounds are given. With both bounds it is an
        // inclusive range. With only pnFrom, or only pnTo, that value becomes a prefix match. With
        // neither, there is no part-number filter.
        if (pnFrom != null && !pnFrom.trim().equals("") && pnTo != null
                && !pnTo.trim().equals("")) {
            parameterMap.put("PNFROM", pnFrom);
            parameterMap.put("PNTO", pnTo);
            extHql += " and pt.pn between :PNFROM and :PNTO ";
        }
        if (pnFrom != null && !pnFrom.trim().equals("") && (pnTo
                == null || pnTo.trim().equals(""))) {
            parameterMap.put(
                    "PNFROMLIKE", pnFrom + "%");
            extHql += " and pt.pn like :PNFROMLIKE ";
        }
        if ((pnFrom == null || pnFrom.trim().equals
                ("")) && pnTo != null && !pnTo.trim().equals("")) {
            parameterMap.put(
                    "PNTOLIKE", pnTo + "%");
            extHql += " and pt.pn like :PNTOLIKE ";
        }
        // "ALL" in any case, or a blank value, means no part-type filter; otherwise the trimmed
        // value is matched in upper case.
        if (partType != null && !partType.trim().equals("") &&
                !partType.trim().equalsIgnoreCase
                        ("ALL")) {
            parameterMap.put(
                    "PARTTYPE", partType.trim().toUpperCase());
            extHql += " and  pt.pa = :PARTTYPE ";
        }
        // The commodity code and product code are trimmed before the "%" is appended. The model
        // number is not trimmed.
        if (comCodeLike != null && !comCodeLike.trim().equals("")) {
            parameterMap.put(
                    "COMCODELIKE", comCodeLike.trim() + "%");
            extHql += " and ps.commodity_code like " +
                    ":COMCODELIKE ";
        }
        if (modelNumberLike != null && !modelNumberLike.trim
                ().equals("")) {
            parameterMap.put(
                    "MODELlIKE", modelNumberLike + "%");
            extHql += " and ps.mn like :MODELlIKE ";
        }
        if (BB2Util.isNotEmptyString(productCode)) {
            extHql += " and ps.product_code like :PRODUCTCODE ";
            parameterMap.put("PRODUCTCODE", productCode.trim() + "%");
        }
        // The same filter text and parameter map are applied to both query strings, so every named
        // parameter has to be valid in each of them.
        finalHQL += extHql;
        finalHQLWip += extHql;

        List result = null;
        result = queryWithSqlWithOutOrderBy(finalHQL, parameterMap,
                null, 0, 1);
        // The aggregate query has no group by, so it yields one row; only that row is read, and
        // the 0, 1 paging arguments ask for no more than that.
        if (result != null) {
            Object[] temp = (Object[]) result.get(0);
            // Each column is normalised to scale 2 with half-up rounding before it is stored in
            // the result.
            BigDecimal tavgCost = new BigDecimal(BB2Util
                    .getNumberString(temp[0])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal tstdCost = new BigDecimal(BB2Util
                    .getNumberString(temp[1])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal tListPrice = new BigDecimal(BB2Util
                    .getNumberString(temp[2])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal onhandAvgtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[3])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal onhandStdtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[4])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal onhandListtemp = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[5])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal qaAvgtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[6])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal qaStdtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[7])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal qaListtemp = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[8])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal wipAvgtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[9])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal wipStdtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[10])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal wipListtemp = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[11])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal sipAvgtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[12])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal sipStdtemp = new BigDecimal(BB2Util
                    .getNumberString(temp[13])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal sipListtemp = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[14])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal totalOnLoanAvgCost = new BigDecimal(BB2Util
                    .getNumberString(temp[15])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal totalOnLoanStdCost = new BigDecimal(BB2Util
                    .getNumberString(temp[16])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal totalOnLoanListPrice = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[17])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            BigDecimal totalInSTOAvgCost = new BigDecimal(BB2Util
                    .getNumberString(temp[18])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal totalInSTOStdCost = new BigDecimal(BB2Util
                    .getNumberString(temp[19])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);
            BigDecimal totalInSTOListPrice = new BigDecimal(BB2Util
                    .getNumberString
                            (temp[20])).setScale
                    (2, BigDecimal.ROUND_HALF_UP);

            InventoryTotalCostResult rt = new InventoryTotalCostResult();
            rt.setTotalInventoryAvgCost(tavgCost);
            rt.setTotalInventoryStdCost(tstdCost);
            rt.setTotalInventoryListPrice(tListPrice);

            rt.setTotalOnhandAvgCost(onhandAvgtemp);
            rt.setTotalOnhandStdCost(onhandStdtemp);
            rt.setTotalOnhandListPrice(onhandListtemp);

            rt.setTotalInQaAvgCost(qaAvgtemp);
            rt.setTotalInQaStdCost(qaStdtemp);
            rt.setTotalInQaListPrice(qaListtemp);

            rt.setTotalInWipAvgCost(wipAvgtemp);
            rt.setTotalInWipStdCost(wipStdtemp);
            rt.setTotalInWipListPrice(wipListtemp);

            rt.setTotalInSipAvgCost(sipAvgtemp);
            rt.setTotalInSipStdCost(sipStdtemp);
            rt.setTotalInSipListPrice(sipListtemp);

            rt.setTotalOnLoanAvgCost(totalOnLoanAvgCost);
            rt.setTotalOnLoanStdCost(totalOnLoanStdCost);
            rt.setTotalOnLoanListPrice(totalOnLoanListPrice);

            // Tool-room totals report STO as null rather than a value, even though the query
            // computes the STO columns for both table sets.
            if(isToolRoom) {
                rt.setTotalInSTOAvgCost(null);
                rt.setTotalInSTOStdCost(null);
                rt.setTotalInSTOListPrice(null);
            } else {
                rt.setTotalInSTOAvgCost(totalInSTOAvgCost);
                rt.setTotalInSTOStdCost(totalInSTOStdCost);
                rt.setTotalInSTOListPrice(totalInSTOListPrice);
            }

            return rt;
        }
        // Null is returned only when the query helper itself returns null.
        return null;
    }

    // Inventory list rows filtered by min/max quantity, product code and commodity code
    public Collection<InventoryListResult> findInventoryListWithMinAndMaxQty
            (String productCode, String commodityCode,
              boolean isExcludeIOS, boolean onhandLessMinValue,
              boolean onhandBiggerMaxValue, Map moreParameters,
              int firstIndex, int maxLength) throws DBAccessException {
        // Columns are read back by position in the loop below (objs[0] to objs[18]), so the select
        // order and those indexes must change together.
        String hql = "select " +
                "pt.pk.partNumber, pt.pk.partType, pt.onhand, " +
                "pt.workInProcessQty, pt.averageCost, ps.description," +
                " ps.commodityCode,pt.lastOutDate,ps.buyerCode," +
                "pt.minQty,"
                + "pt.maxQty,pt.standardCost,pt.onOrderQty,pt" +
                ".onDemandQty,pt_onhand.pk.location, pt" +
                ".lastInDate, pt.listPrice,ps.productCode, " +
                "pt.shipInTransactionQty " +
                "from PartWithLocation as ps, PartInventory as pt " +
                "left join ps.onHandLocations pt_onhand " +
                "where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType  = pt.pk.partType ";
        // The min check skips parts with a negative minQty. onhand equal to min counts as at or
        // below it: min 5 and onhand 5 is included.
        if (onhandLessMinValue) {
            hql += " and pt.minQty>=0 and pt.onhand<= pt" +
                    ".minQty ";
        }
        // The max check skips parts with a negative maxQty. onhand equal to max is included.
        if (onhandBiggerMaxValue) {
            hql += " and pt.maxQty>=0 and pt.onhand>= pt" +
                    ".maxQty ";
        }
        // With isExcludeIOS set, only parts with a non-zero on-demand quantity remain.
        if (isExcludeIOS) {
            hql += " and pt.onDemandQty <> 0 ";
        }
        // The isExcludeMinQty value is read through toString and parsed case-insensitively, so
        // only "true" in any case enables the filter. A key present with a null value would throw
        // here.
        if (moreParameters != null
                && moreParameters.size() > 0
                && moreParameters.containsKey("isExcludeMinQty")
                && Boolean.parseBoolean(moreParameters.get
                ("isExcludeMinQty")
                .toString())) {
            hql += "and pt.minQty <> 0";
        }
        HashMap params = new HashMap();
        if (BB2Util.isNotEmptyString(productCode)) {
            hql += " and ps.productCode like :PRODUCTCODE ";
            params.put("PRODUCTCODE", productCode + "%");
        }
        if (BB2Util.isNotEmptyString(commodityCode)) {
            hql += " and ps.commodityCode like :COMMODITYCODE ";
            params.put("COMMODITYCODE", commodityCode + "%");
        }
        // Grouping must match the count query so that paging and the count agree.
        hql += " group by pt.pk.partNumber,pt.pk.partType";

        List results = query(hql, params, firstIndex, maxLength);
        // An empty list is returned, never null, when nothing matches or the helper returns null.
        List resultsList = new ArrayList();
        if (results != null) {
            for (Iterator it = results.iterator(); it.hasNext();) {
                Object[] objs = (Object[]) it.next();
                String partNumber = (String) objs[0];
                String partType = (String) objs[1];
                BigDecimal onHand = (BigDecimal) objs[2];
                BigDecimal wip = (BigDecimal) objs[3];
                BigDecimal AvgCost = (BigDecimal) objs[4];
                String description = (String) objs[5];
                String commode = (String) objs[6];
                Date lastOutDate = (Date) objs[7];
                String buyercode = (String) objs[8];
                // Columns 9 to 13, 16 and 18 are converted through toString, so they must be
                // non-null for every returned row.
                BigDecimal minvalue = new BigDecimal(objs[9].toString());
                BigDecimal maxvalue = new BigDecimal(objs[10].toString());
                // pt.standardCost
                BigDecimal std = new BigDecimal(objs[11].toString());
                //pt.onOrderQty
                BigDecimal onOrderQty = new BigDecimal(objs[12].toString());
                //pt.onDemandQty
                BigDecimal onDemandQty = new BigDecimal(objs[13].toString());
                String location = (String) objs[14];
                Date lastInDate = (Date) objs[15];
                BigDecimal listPrice = new BigDecimal(objs[16].toString());
                //ps.productCode
                String productCode1 = (String) objs[17];
                //pt.shipInTransactionQty
                BigDecimal shipInTransactionQty = new BigDecimal(objs[18].toString());
                // Each row is wrapped as a part with the "INVENTORY" source label.
                BB2Part part = new BB2Part(new PartPK(partNumber,
                        partType),
                        "INVENTORY");
                InventoryListResult rt = new
                        InventoryListResult();
                rt.setCost(AvgCost);
                rt.setDescription(description);
                rt.setInWip(wip);
                rt.setLocation(location);
                rt.setOnhand(onHand);
                rt.setPart(part);
                rt.setCommodityCode(commode);
                rt.setLastInDate(lastInDate);
                rt.setLastOutDate(lastOutDate);
                rt.setBuyercode(buyercode);
                rt.setMinQty(minvalue);
                rt.setMaxQty(maxvalue);
                rt.setStandardCost(std);
                rt.setOnOrder(onOrderQty);
                rt.setOnDemand(onDemandQty);
                rt.setListPrice(listPrice);
                rt.setProductCode(productCode1);
                rt.setShipInTransactionQty(shipInTransactionQty);
                resultsList.add(rt);
            }
        }
        return resultsList;
    }

    /**
     * This builds the same from, where and group by text as findInventoryListWithMinAndMaxQty, so
     * the two filter blocks have to be kept identical for the count to describe the same rows.
     */
    public int getInventoryListWithMinAndMaxQtyCount
            (String productCode, String commodityCode,
             boolean isExcludeIOS, boolean onhandLessMinValue, boolean onhandBiggerMaxValue, Map moreParameters) throws DBAccessException {
        String hql = "select count(*) " +
                " from PartWithLocation as ps, PartInventory as pt " +
                " left join ps.onHandLocations pt_onhand " +
                " where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType  = pt.pk.partType ";
        if (onhandLessMinValue) {
            hql += " and pt.minQty>=0 and pt.onhand<= pt" +
                    ".minQty ";
        }
        if (onhandBiggerMaxValue) {
            hql += " and pt.maxQty>=0 and pt.onhand>= pt" +
                    ".maxQty ";
        }
        if (isExcludeIOS) {
            hql += " and pt.onDemandQty <> 0 ";
        }
        if (moreParameters != null
                && moreParameters.size() > 0
                && moreParameters.containsKey("isExcludeMinQty")
                && Boolean.parseBoolean(moreParameters.get
                ("isExcludeMinQty")
                .toString())) {
            hql += "and pt.minQty <> 0";
        }
        HashMap params = new HashMap();
        if (BB2Util.isNotEmptyString(productCode)) {
            hql += " and ps.productCode like :PRODUCTCODE ";
            params.put("PRODUCTCODE", productCode + "%");
        }
        if (BB2Util.isNotEmptyString(commodityCode)) {
            hql += " and ps.commodityCode like :COMMODITYCODE ";
            params.put("COMMODITYCODE", commodityCode + "%");
        }
        hql += " group by pt.pk.partNumber,pt.pk.partType";
        return getCount(hql, params);
    }

    public Collection<InventoryListResult>
    findInventoryListResultOnlyWithMinQty(String productCode,
                                          String commodityCode, boolean isExcludeIOS, Map moreParameters, int firstIndex,
                                          int maxLength) throws
            DBAccessException {
        // Only parts at or below their minimum quantity are returned; the max filter is off.
        return findInventoryListWithMinAndMaxQty(productCode,
                commodityCode, isExcludeIOS, true, false, moreParameters,
                firstIndex, maxLength);
    }

    public int getInventoryListResultCountOnlyWithMinQty(String productCode,
                                                         String commodityCode,
                                                         boolean isExcludeIOS, Map moreParameters) throws DBAccessException {
        // This is the count for the at-or-below-minimum list, using the same flags.
        return getInventoryListWithMinAndMaxQtyCount(productCode,
                commodityCode, isExcludeIOS, true, false, moreParameters);
    }

    /**
     * This is the count of parts at or above their maximum, with no on-demand or min-qty
     * exclusion.
     */
    public int getInventoryListResultGTMaxQtyCount(String productCode, String commodityCode) throws DBAccessException {
        return getInventoryListWithMinAndMaxQtyCount(productCode,
                commodityCode, false, false, true, null);
    }

    public Collection<InventoryListResult> findInventoryListResultGTMaxQty(String productCode, String commodityCode, int firstIndex, int maxLength) throws DBAccessException {

        // This passes null moreParameters, so the isExcludeMinQty filter never applies.
        return findInventoryListWithMinAndMaxQty(productCode,
                commodityCode, false, false, true, null,
                firstIndex, maxLength);
    }

    // showMaxAndMin is true
    public Collection<InventoryListResult>
    findInventoryListResultWithMinAndMaxQty(int firstIndex,
                                            int maxLength) throws
            DBAccessException {
        // The trailing true is the showMaxAndMin flag noted above; all four filters are passed as
        // null.
        return findInventoryListResultsByCommodityCode
                (null,
                        null, null, null, true, firstIndex, maxLength);
    }

    public int getInventoryListResultWithMinAndMaxQtyCount
            () throws
            DBAccessException {
        // This count uses the same null filters and the true flag as the list call above it.
        return getInventoryListResultsCountByCommodityCode
                (null,
                        null, null, null, true);
    }


	/*
	 * Queries and result mapping for warehouse inventory lists, counts and
	 * cycle-count results.
	 */

    /**
     * Counts the inventory list rows matching the given filters; parts from
     * "TOOL ROOM" are read from the tool tables instead of the part tables.
     */
    public int getInventoryListResultsCount(boolean showOnhandPartsOnly, boolean showInWipOnly,
                                            boolean showInSipOnly, boolean showInQaOnly,
                                            String descriptionLike, String pnFrom,
                                            String pnTo, String includePart, String partType,
                                            String partComeFrom, String comCodeLike, String languageCode,
                                            String modelNumberLike, String productCode ) throws DBAccessException {
        // A blank or null language falls back to the session language, so the description join
        // always has a language.
        String language = languageCode;
        if (language == null || language.trim().equalsIgnoreCase("")) {
            language = getLanguage();
        }

        boolean tool = "TOOL ROOM".equals(partComeFrom);
        String partTable = tool ? "ToolWithOnhands" : " PartWithLocation ";
        String inventoryTable = tool ? "ToolInventory" : "PartInventory";

        String hql =
            "select count(*) " + " from " + partTable + " as ps, " +
            inventoryTable + " as pt " +
            " left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE " +
            " left join ps.onHandLocations pt_onhand " +
            " where ps.pk.partNumber = pt.pk.partNumber " +
            " and ps.pk.partType  = pt.pk.partType " +
            (tool ? " " : " and ps.deleted = '0' ") +
            " and ((pt.inQualityCheckingQty != 0) or (pt.onhand != 0) or (pt.shipInProcessQty != 0) or " +
            "(pt.workInProcessQty != 0) or (pt.onloanQty != 0)  or (pt.inSTO != 0) )  ";

        if (showInWipOnly) {
            hql += " and pt.workInProcessQty != 0 ";
        }
        if (showOnhandPartsOnly) {
            hql += " and pt.onhand != 0 ";
        }
        if (showInQaOnly) {
            hql += " and pt.inQualityCheckingQty != 0 ";
        }
        if (showInSipOnly) {
            // Ship-in-process uses > 0, so negative SIP quantities are left out, while the other
            // flags keep any non-zero value.
            hql += " and pt.shipInProcessQty > 0 ";
        }

        HashMap map = new HashMap();
        map.put("LANGUAGECODE", language);


        if (descriptionLike != null && !descriptionLike.trim().equals("")) {
            map.put("DESCRIPTIONLIKE", descriptionLike + "%");
            hql += " and ps.description like :DESCRIPTIONLIKE ";
        }

        if (BB2Util.isNotEmptyString(includePart)) {
            // The list is split on commas only, so each element keeps any spaces around it. For
            // example, "A, B" matches "A" and " B".
            map.put("INCLUDEPART", includePart.trim().split(","));
            hql += " and pt.pk.partNumber in (:INCLUDEPART) ";
        }

        // With both bounds given, the range is inclusive at both ends and compares part numbers as
        // strings.
        if (pnFrom != null && !pnFrom.trim().equals("") &&
            pnTo != null && !pnTo.trim().equals("")) {
            map.put("PNFROM", pnFrom);
            map.put("PNTO", pnTo);
            hql += " and pt.pk.partNumber between :PNFROM and :PNTO ";
        }

        // With only one bound given, that bound is used as a prefix instead. For example, pnFrom
        // "AB" matches "AB%".
        if (pnFrom != null && !pnFrom.trim().equals("") &&
            (pnTo == null || pnTo.trim().equals(""))) {
            map.put("PNFROMLIKE", pnFrom + "%");
            hql += " and pt.pk.partNumber like :PNFROMLIKE ";
        }

        if ((pnFrom == null || pnFrom.trim().equals("")) &&
            pnTo != null && !pnTo.trim().equals("")) {
            map.put("PNTOLIKE", pnTo + "%");
            hql += " and pt.pk.partNumber like :PNTOLIKE ";
        }

        if (partType != null && !partType.trim().equals("") &&
            !partType.trim().equalsIgnoreCase("ALL")) {
            // Part type is compared in upper case, and "ALL" or blank means no type filter.
            map.put("PARTTYPE", partType.trim().toUpperCase());
            hql += " and  pt.pk.partType = :PARTTYPE ";
        }

        if (comCodeLike != null && !comCodeLike.trim().equals("")) {
            map.put("COMCODELIKE", comCodeLike.trim() + "%");
            hql += " and ps.commodityCode like :COMCODELIKE ";
        }

		if (modelNumberLike != null && !modelNumberLike.trim().equals("")) {
			map.put("MODELlIKE", modelNumberLike + "%");
			hql += " and ps.modelNumber like :MODELlIKE ";
		}

		// Product code is filtered only for parts, because the tool table has no product code
		// column.
		if (BB2Util.isNotEmptyString(productCode) && !tool) {
			hql += " and ps.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE",productCode.trim()+"%");
		}

        // Grouping by part number and type collapses the location left join, so each part is one
        // row. The filters here must match findInventoryListResultsAll, or the count and the pages
        // will disagree.
        hql += " group by ps.pk.partNumber, ps.pk.partType ";

        return getCount(hql, map);
    }

    /**
     * Loads one page of inventory list rows matching the given filters; parts
     * from "TOOL ROOM" are read from the tool tables instead of the part tables.
     */
    private List findInventoryListResultsAll(boolean showOnhandPartsOnly, boolean showInWipOnly,
                                             boolean showInSipOnly, boolean showInQaOnly,
                                             String descriptionLike, String pnFrom,
                                             String pnTo, String includePart, String partType,
                                             String partComeFrom, String comCodeLike, String languageCode,
                                             String modelNumberLike, String productCode,
                                             int firstIndex, int maxLength) throws
        DBAccessException {
        // Same language fallback as the count query.
        String language = languageCode;
        if (language == null || language.trim().equalsIgnoreCase("")) {
            language = getLanguage();
        }

        boolean tool = "TOOL ROOM".equals(partComeFrom);
        String partTable = tool ? "ToolWithOnhands" : " PartWithLocation ";
        String inventoryTable = tool ? "ToolInventory" : "PartInventory";

        String hql = "select pt.pk.partNumber, ";
        hql += " pt.pk.partType, ";
        hql += " pt.onhand, ";
        hql += " pt.workInProcessQty, ";
        hql += " pt.averageCost, ";
        hql += " ps.description, ";
        hql += " ps.commodityCode, ";
        // Tool tables have no last out date, so an empty literal keeps every later column at the
        // same index. The mapping loop reads columns by position, so the select list and the item
        // indexes must change together.
        hql += tool ? "'' as lastOutDate," : " pt.lastOutDate, ";
        hql += " ps.buyerCode, ";
        hql += " pt.standardCost, ";
        hql += " pd.description, ";
        // All onhand locations of the part are joined into one string. It is null when the part
        // has no location rows, and the mapping turns that into "".
        hql += " group_concat(pt_onhand.pk.location) as location, ";
        hql += " pt.shipInProcessQty, ";
        hql += " pt.minQty, ";
        hql += " pt.listPrice, ";
        hql += " pt.inQualityCheckingQty , ";
        // Total inventory is the sum of all six quantity buckets. For example, QA 2 + onhand 5 +
        // SIP 1 + WIP 0 + on loan 0 + in STO 0 gives 8.
        hql += " (pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty + pt.onloanQty + pt.inSTO), ";
        hql += " pt.maxQty,pt.onOrderQty,pt.onDemandQty, ps.modelNumber,";
        // Same placeholder as lastOutDate: it keeps the tool row aligned with the part row for
        // index 21.
        hql += tool?"'' as lastInDate," :" pt.lastInDate, ";
        hql += " pt.onloanQty as onLoan, ";
        // Tool rows have no product code, so an empty literal fills index 23.
        hql += tool?"''":" ps.productCode ";
        hql += " as productCode, ";
        hql += " pt.inSTO as inSTO ";
        // Value at average cost. For example, onhand 4 at average cost 2.50 gives 10.00.
        hql += ",(pt.onhand*pt.averageCost) as totalAvgCost ";

        hql += " from " + partTable + " as ps, ";
        hql += inventoryTable + " as pt ";
        hql += " left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE ";
        hql += " left join ps.onHandLocations pt_onhand ";
        hql += " where ps.pk.partNumber = pt.pk.partNumber ";
        hql += " and ps.pk.partType  = pt.pk.partType";
        hql += (tool ? " " : " and ps.deleted = '0' ");
        hql +=
            " and ((pt.inQualityCheckingQty != 0) or (pt.onhand != 0) or (pt.shipInProcessQty != 0) or " +
            "(pt.workInProcessQty != 0) or (pt.onloanQty != 0) or (pt.inSTO != 0))  ";

        if (showInWipOnly) {
            hql += " and pt.workInProcessQty != 0 ";
        }
        if (showOnhandPartsOnly) {
            hql += " and pt.onhand != 0 ";
        }
        if (showInQaOnly) {
            hql += " and pt.inQualityCheckingQty != 0 ";
        }
        if (showInSipOnly) {
            hql += " and pt.shipInProcessQty > 0 ";
        }
        HashMap param = new HashMap();
        param.put("LANGUAGECODE", language);

        if (descriptionLike != null && !descriptionLike.trim().equals("")) {
            param.put("DESCRIPTIONLIKE", descriptionLike + "%");
            hql += " and ps.description like :DESCRIPTIONLIKE ";
        }

        if (BB2Util.isNotEmptyString(includePart)) {
            param.put("INCLUDEPART", includePart.trim().split(","));
            hql += " and pt.pk.partNumber in (:INCLUDEPART) ";
        }

        if (pnFrom != null && !pnFrom.trim().equals("") &&
            pnTo != null && !pnTo.trim().equals("")) {
            param.put("PNFROM", pnFrom);
            param.put("PNTO", pnTo);
            hql += " and pt.pk.partNumber between :PNFROM and :PNTO ";
        }

        if (pnFrom != null && !pnFrom.trim().equals("") &&
            (pnTo == null || pnTo.trim().equals(""))) {
            param.put("PNFROMLIKE", pnFrom + "%");
            hql += " and pt.pk.partNumber like :PNFROMLIKE ";
        }

        if ((pnFrom == null || pnFrom.trim().equals("")) &&
            pnTo != null && !pnTo.trim().equals("")) {
            param.put("PNTOLIKE", pnTo + "%");
            hql += " and pt.pk.partNumber like :PNTOLIKE ";
        }

        if (partType != null && !partType.trim().equals("") &&
            !partType.trim().equalsIgnoreCase("ALL")) {
            param.put("PARTTYPE", partType.trim().toUpperCase());
            hql += " and  pt.pk.partType = :PARTTYPE ";
        }

        if (comCodeLike != null && !comCodeLike.trim().equals("")) {
            param.put("COMCODELIKE", comCodeLike.trim() + "%");
            hql += " and ps.commodityCode like :COMCODELIKE ";
        }

		if (modelNumberLike != null && !modelNumberLike.trim().equals("")) {
			param.put("MODELlIKE", modelNumberLike + "%");
			hql += " and ps.modelNumber like :MODELlIKE ";
		}

		if (BB2Util.isNotEmptyString(productCode) && !tool) {
			hql += " and ps.productCode like :PRODUCTCODE ";
			param.put("PRODUCTCODE",productCode.trim()+"%");
		}
        // Grouping per part makes group_concat gather every location of the part into one value.
        hql += " group by ps.pk.partNumber, ps.pk.partType ";


        List list = query(hql, param, firstIndex, maxLength);
        List results = new ArrayList();

        if (list != null) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                Object[] items = (Object[])it.next();

                String pn = (String)items[0];
                String pa = (String)items[1];
                BigDecimal onhand = (BigDecimal) items[2];
                BigDecimal wip = (BigDecimal) items[3];
                BigDecimal cost = (BigDecimal) items[4];
                String desc = (String)items[5];
                String code = (String)items[6];
                Date lastDate = null;
                // For tools, column 7 is the empty literal rather than a Date, so the value is
                // taken only when it really is a Date.
                if(items[7] instanceof Date)
                    lastDate = (Date)items[7];
                String buycode = (String)items[8];
                BigDecimal stdCost = (BigDecimal) items[9];
                String pdDesc = (String)items[10];

				String location = (String) items[11];
                BigDecimal inSip = (BigDecimal) items[12];
                // Min quantity is truncated to a whole number. For example, 3.7 becomes 3.
                BigDecimal minQty = BigDecimal.valueOf(((BigDecimal) items[13]).longValue())
;
                BigDecimal listPrice = (BigDecimal) items[14];
                BigDecimal inQa = (BigDecimal) items[15];
                BigDecimal totalInventory = (BigDecimal) items[16];
                // Converting through toString accepts whatever numeric type the column maps to.
                BigDecimal maxQty = new BigDecimal(items[17].toString());
                BigDecimal order = new BigDecimal(items[18].toString());
                BigDecimal demand = new BigDecimal(items[19].toString());
                String modelNumber=(String)items[20];

                Date lastInDate=null;
                if(items[21] instanceof Date)
                    lastInDate = (Date)items[21];
                // A null on-loan quantity is shown as 0. The same holds for inSTO and totalAvgCost
                // below.
                BigDecimal onLoan = new BigDecimal(items[22] == null ? "0" :items[22].toString());
                String product_code = (String)items[23];
                BigDecimal inSTO = new BigDecimal(items[24] == null ? "0" : items[24].toString());
                BigDecimal totalAvgCost = new BigDecimal(items[25] == null ? "0" : items[25].toString());

                // The part keeps the requested source so callers can tell tool rows from part
                // rows.
                BB2Part part = new BB2Part(new PartPK(pn, pa), partComeFrom);

                InventoryListResult res = new InventoryListResult();

                // prefer the description in the requested language when there is one
                if (pdDesc != null && !pdDesc.trim().equalsIgnoreCase("")) {
                    desc = pdDesc;
                }

                res.setCost(cost);
                res.setDescription(desc);
                res.setInWip(wip);
                res.setLocation(location == null ? "" : location);
                res.setOnhand(onhand);
                res.setPart(part);
                res.setCommodityCode(code);
                res.setLastInDate(lastInDate);
                res.setLastOutDate(lastDate);
                res.setBuyercode(buycode);
                res.setStandardCost(stdCost);
                res.setInSip(inSip);
                res.setMinQty(minQty);
                res.setListPrice(listPrice);
                res.setInQa(inQa);
                res.setTotalInventory(totalInventory);
                res.setMaxQty(maxQty);
                res.setOnOrder(order);
                res.setOnDemand(demand);
                res.setModelNumber(modelNumber);
                res.setOnLoan(onLoan);
                res.setProductCode(product_code);
                res.setInSTO(inSTO);
                res.setTotalAvgCost(totalAvgCost);
                results.add(res);

            }
        }

        return results;

    }

    /**
     * Counts the parts with a positive onhand quantity.
     */
    public int getInventoryCycleResults(String select) throws
        DBAccessException {
        // The select argument is not used here. The count covers every part with a positive onhand
        // quantity.
        String hql =
            "select count(*) from PartInventory as pt, Part as ps where pt.pk.partNumber = ps.pk.partNumber and pt.pk.partType = ps.pk.partType and pt.onhand>0 order by pt.pk.partNumber asc";
        return getCount(hql, null);

    }

    /**
     * Loads one page of parts with a positive onhand quantity, each with its
     * onhand quantity per location.
     */
    public List findInventoryCycleResults(String select, int firstIndex, int maxLength) throws
        DBAccessException {
        // The filter must match getInventoryCycleResults so the count and the pages agree.
        String hql =
            "select pt.pk.partNumber, pt.pk.partType, pt.onhand, ps.description ,ps.partUnit from PartInventory as pt, Part as ps where pt.pk.partNumber = ps.pk.partNumber and pt.pk.partType = ps.pk.partType and pt.onhand>0 order by pt.pk.partNumber asc";
        List list = query(hql, firstIndex, maxLength);
        List results = new ArrayList();

        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                Object[] items = (Object[])it.next();

                String pn = (String)items[0];
                String pa = (String)items[1];
                BigDecimal onhand = (BigDecimal) items[2];
                String desc = (String)items[3];
                String unit = (String)items[4];

                // Cycle-count rows are always tagged with the "INVENTORY" source.
                BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");

                InventoryCycleResult result = new InventoryCycleResult();
                result.setDescription(desc);
                result.setPart(part);
                result.setTotOnhand(onhand);
                result.setPartUnit(unit);
                // Location items are kept in a HashSet, so their order is not kept.
                Set its=new HashSet();
                // This runs one extra lookup per part on the page to get its onhand quantity per
                // location.
                List oList=findPartOnhandByPartPk(part.getPartPk());
                if(oList!=null&&oList.size()>0){
                	Iterator ite=oList.iterator();
                	while(ite.hasNext()){
                		PartOnhandVO po=(PartOnhandVO)ite.next();
                		InventoryCycleItemResult itemResult=new InventoryCycleItemResult();
                		itemResult.setLocation(po.getPk().getLocation());
                		itemResult.setOnhand(po.getOnHandQuantity());
                		its.add(itemResult);
                	}
                }
                result.setItems(its);
                results.add(result);

            }
        }

        return results;

    }

    /**
     * Counts the inventory rows matching the part number, part type,
     * commodity code and buyer code filters.
     */
    public int getInventoryListResultsCountByCommodityCode(String pnLike, String partType,
                                            String comCodeLike,String buyercode,boolean showMaxAndMin) throws DBAccessException {
        String hql =  "select count(*) from Part as ps join ps.partInventory as pt where 1=1 ";
        HashMap map = new HashMap();

        if (pnLike != null && !pnLike.trim().equals("")) {
            map.put("PNTOLIKE", pnLike + "%");
            hql += " and pt.pk.partNumber like :PNTOLIKE ";
        }

        if (partType != null && !partType.trim().equals("") &&
            !partType.trim().equalsIgnoreCase("ALL")) {
            map.put("PARTTYPE", partType.trim().toUpperCase());
            hql += " and  pt.pk.partType = :PARTTYPE ";
        }

        if (comCodeLike != null && !comCodeLike.trim().equals("")) {
            // Commodity code is matched exactly here, unlike the prefix match in the warehouse
            // list queries.
            map.put("COMCODELIKE", comCodeLike.trim());
            hql += " and ps.commodityCode = :COMCODELIKE ";
        }

        if(buyercode != null && !buyercode.trim().equals("")) {
        	// Buyer code is matched as a prefix. For example, "B1" matches "B1%".
        	map.put("BUY",buyercode+"%");
            hql += " and ps.buyerCode like :BUY ";
        }

        if (showMaxAndMin) {
          // When this flag is set, only parts with a min or max level set are kept.
          hql += " and (pt.minQty>0 or pt.maxQty >0) ";
        }
        return getCount(hql, map);
    }

    /**
     * Loads one page of inventory rows matching the part number, part type,
     * commodity code and buyer code filters, ordered by part number.
     */
    public List findInventoryListResultsByCommodityCode(String pnLike, String partType,
                                            String comCodeLike,String buyercode,boolean showMaxAndMin,int firstIndex,int maxLength) throws DBAccessException {
        // Column positions here must match the index reads in the loop below.
        String hql = "select pt.pk.partNumber, pt.pk.partType, pt.onhand, pt.workInProcessQty, pt.averageCost, ps.description, ps.commodityCode, pt.lastOutDate,ps.buyerCode, pt.minQty,pt.maxQty,pt.standardCost,pt.onOrderQty,pt.onDemandQty,pt.lastInDate  from Part as ps join ps.partInventory as pt where 1=1 ";
        HashMap map = new HashMap();


        if (pnLike != null && !pnLike.trim().equals("")) {
           map.put("PNTOLIKE", pnLike + "%");
           hql += " and pt.pk.partNumber like :PNTOLIKE ";
        }

        if (partType != null && !partType.trim().equals("") &&
            !partType.trim().equalsIgnoreCase("ALL")) {
            map.put("PARTTYPE", partType.trim().toUpperCase());
            hql += " and  pt.pk.partType = :PARTTYPE ";
        }

        if (comCodeLike != null && !comCodeLike.trim().equals("")) {
            map.put("COMCODELIKE", comCodeLike.trim());
            hql += " and ps.commodityCode = :COMCODELIKE ";
        }

        if(buyercode != null && !buyercode.trim().equals("")) {
        	map.put("BUY",buyercode+"%");
            hql += " and ps.buyerCode like :BUY ";
        }

        if (showMaxAndMin) {
          hql += " and (pt.minQty>0 or pt.maxQty >0) ";
        }
        // Ordering by part number keeps page boundaries stable between requests.
        hql+= " order by pt.pk.partNumber asc";
        List list = query(hql, map, firstIndex, maxLength);
        List results = new ArrayList();

        if (list != null) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                Object[] items = (Object[])it.next();

                String pn = (String)items[0];
                String pa = (String)items[1];
                BigDecimal onhand = (BigDecimal) items[2];
                BigDecimal wip = (BigDecimal) items[3];
                BigDecimal cost = (BigDecimal) items[4];
                String desc = (String)items[5];
                String code = (String)items[6];
                Date lastDate = (Date) items[7];
                String buycode = (String)items[8];
                BigDecimal minQty = (BigDecimal) items[9];
                BigDecimal maxQty = new BigDecimal(items[10].toString());
                BigDecimal stdCost = new BigDecimal(items[11].toString());
                BigDecimal order=new BigDecimal(items[12].toString());
                BigDecimal demand=new BigDecimal(items[13].toString());

                Date lastInDate = (Date) items[14];

                // As in the cycle query, rows are tagged with the "INVENTORY" source.
                BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");

                InventoryListResult res = new InventoryListResult();

                res.setCost(cost);
                res.setDescription(desc);
                res.setInWip(wip);
                // This query does not join locations, so the location is always empty.
                res.setLocation("");
                res.setOnhand(onhand);
                res.setPart(part);
                res.setCommodityCode(code);
                res.setLastInDate(lastInDate);
                res.setLastOutDate(lastDate);
                res.setBuyercode(buycode);
                res.setMinQty(minQty);
                res.setMaxQty(maxQty);
                res.setStandardCost(stdCost);
                res.setOnOrder(order);
                res.setOnDemand(demand);
               results.add(res);
            }
        }

        return results;
    }

	    /**
	     * Builds the receive-date range and part type filter for PO receiver
	     * queries and puts its parameters into map.
	     */
	    private String getStockTransactionPOReceiverFilter(Date from, Date to, String pnType, HashMap map){
	    	// The returned fragment starts with "and", so callers must append it after an existing
	    	// where clause.
	    	String hql = "";

			String fDate = null;
			String tDate = null;

			if (from != null) {
				// The start date is moved to the earliest time of its day so the whole first day
				// is included.
				from = BB2Util.getDateWithMinTime(from);
		        fDate = BB2Util.getDateTimeLocalString(from);
		    }

			if (to != null) {
				// The end date is moved to the latest time of its day so the whole last day is
				// included.
				to = BB2Util.getDateWithMaxTime(to);
				tDate = BB2Util.getDateTimeLocalString(to);
			}

			// Both bounds give an inclusive range. With one bound the range is open on the other
			// side, and with none no date filter is added.
			if (BB2Util.isNotEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {

	    		hql += " and por.dateReceived between :FDATE and :TDATE ";

	            map.put("FDATE", fDate);
	            map.put("TDATE", tDate);

	    	} else if (BB2Util.isNotEmptyString(fDate) &&
	    		BB2Util.isEmptyString(tDate)) {
	    		hql += " and por.dateReceived >= :FDATE ";
	            map.put("FDATE", fDate);
	    	} else if (BB2Util.isEmptyString(fDate) &&
	    		BB2Util.isNotEmptyString(tDate)) {
	    		hql += " and por.dateReceived <= :TDATE ";
	            map.put("TDATE", tDate);
	    	}

	        if (pnType != null && !pnType.trim().equals("") &&
	            !pnType.trim().equalsIgnoreCase("ALL")) {
	            // PO part type is compared in upper case, and "ALL" or blank means no filter.
	            map.put("PNTYPE", pnType.trim().toUpperCase());
	            hql += " and poir.partType= :PNTYPE ";
	        }

	        return hql;
	    }


	/*
	 * Read-only queries over stock movements (PO receipts, WO receipts, SO shipments, WO part issues,
	 * inventory adjustments), each as a paged find method plus a count method that share one filter
	 * builder so both see the same rows.
	 */

	/**
	 * Returns one page of PO receiver lines, newest receipt first, or null rather than an empty
	 * list when nothing matches.
	 */
	public List findStockTransactionPOReceiverResults(Date from, Date to, String pnLike, String pnType, int firstIndex,
			int maxLength) throws DBAccessException {
		// A null prefix becomes "" so the LIKE pattern is just "%" and every part number matches.
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		// Prefix match only: "AB" becomes "AB%". Any % or _ typed by the caller is not escaped and
		// acts as a wildcard.
		map.put("PNLIKE", pnLike + "%");
		String hql = "select poir.pk.receiverNumber, poir.pk.receiverItemNumber, poir.purchaseOrderNumber,  por.vendorId, poir.receivedBy, poir.quantityReceived, por.dateReceived, poir.partNumber, poir.partType, poir.partFrom from ReceiverItem as poir, Receiver as por where por.receiverNumber=poir.pk.receiverNumber and poir.partNumber like :PNLIKE ";

		// The filter appends clauses and puts FDATE, TDATE and PNTYPE into the same map, so it
		// must run after the base query is built and before the order by.
		hql += getStockTransactionPOReceiverFilter(from, to, pnType, map);

		hql += " order by por.dateReceived desc ";

		List list = query(hql, map, firstIndex, maxLength);
		// Null rows are skipped, so a page can hold fewer results than maxLength.
		if (list != null && list.size() != 0) {
			List results = new ArrayList();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj == null)
					continue;
				// Array positions follow the select list above; reorder both together or the casts
				// fail.
				Object[] items = (Object[]) obj;
				String rn = (String) items[0];
				String itemNumber = (String) items[1];
				String po = (String) items[2];
				String vendorId = (String) items[3];
				String recBy = (String) items[4];
				BigDecimal recQty = (BigDecimal) items[5];
				Date recDate = (Date) items[6];
				String pn = (String) items[7];
				String pa = (String) items[8];
				String pfrom = (String) items[9];
				BB2Part part = new BB2Part(pn, pa, pfrom);
				StockTransactionPOReceiverResult result = new StockTransactionPOReceiverResult();
				result.setItemNumber(itemNumber);
				result.setPart(part);
				result.setPoNumber(po);

				result.setReceivedBy(recBy);
				result.setReceivedDate(recDate);
				result.setReceiverNumber(rn);
				result.setRecQty(recQty);
				result.setVendorId(vendorId);
				results.add(result);
			}
			return results;
		}
		return null;

	}

	/**
	 * Must stay in step with the find query's from, where and filter so paging totals match the
	 * listed rows.
	 */
	public int getStockTransactionPOReceiverResultsCount(Date from, Date to, String pnLike, String pnType)
			throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from ReceiverItem as poir, Receiver as por where por.receiverNumber=poir.pk.receiverNumber and poir.partNumber like :PNLIKE ";

		hql += getStockTransactionPOReceiverFilter(from, to, pnType, map);

		return getCount(hql, map);
	}

	/**
	 * Builds the date and part type clauses for work order receipts against woim.dateMade and
	 * woim.partType. Dates are widened to whole days: from goes to the start of its day, to goes
	 * to the end of its day, so from == to covers that one full day.
	 */
	private String getStockTransactionWOReceiverFilter(Date from, Date to, String pnType, HashMap map) {
		String hql = "";
		String fDate = null;
		String tDate = null;
		if (from != null) {
			from = BB2Util.getDateWithMinTime(from);
			// Dates are bound as local date-time strings, not Date objects, so the comparison
			// depends on how the database converts that string format.
			fDate = BB2Util.getDateTimeLocalString(from);
		}
		if (to != null) {
			to = BB2Util.getDateWithMaxTime(to);
			tDate = BB2Util.getDateTimeLocalString(to);
		}

		// Only the bounds that were given are applied. With neither date there is no date clause
		// at all.
		if (BB2Util.isNotEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and woim.dateMade between :FDATE and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		} else if (BB2Util.isNotEmptyString(fDate) && BB2Util.isEmptyString(tDate)) {
			hql += " and woim.dateMade >= :FDATE ";
			map.put("FDATE", fDate);
		} else if (BB2Util.isEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and woim.dateMade <= :TDATE ";
			map.put("TDATE", tDate);
		}

		// Null, blank or "ALL" (any case) means no part type filter. Any other value is trimmed
		// and upper-cased, so " raw " is matched as "RAW".
		if (pnType != null) {
			if (!pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
				map.put("PNTYPE", pnType.trim().toUpperCase());
				hql += " and woim.partType= :PNTYPE ";
			}
		}
		return hql;
	}

	/**
	 * Returns one page of work order receipts, newest dateMade first, or null when nothing
	 * matches.
	 */
	public List findStockTransactionWOReceiverResults(Date from, Date to, String pnLike, String pnType, int firstIndex,
			int maxLength) throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		// The inner join on workOrderNumber drops receipts with no matching WorkOrder.
		String hql = "select woim.workOrderNumber, woim.workOrderItemNumber,  wo.vendorId, woim.qtyAssy, woim.dateMade, woim.partNumber, woim.partType, woim.partFrom from WorkOrderReceiver as woim, WorkOrder as wo where wo.workOrderNumber=woim.workOrderNumber and woim.partNumber like :PNLIKE ";

		hql += getStockTransactionWOReceiverFilter(from, to, pnType, map);

		hql += " order by woim.dateMade desc ";

		List list = query(hql, map, firstIndex, maxLength);
		if (list != null && list.size() != 0) {
			List results = new ArrayList();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj == null)
					continue;
				Object[] items = (Object[]) obj;
				String wo = (String) items[0];
				String itemNumber = (String) items[1];
				String vendorId = (String) items[2];
				BigDecimal recQty = (BigDecimal) items[3];
				Date recDate = (Date) items[4];
				String pn = (String) items[5];
				String pa = (String) items[6];
				String pfrom = (String) items[7];
				BB2Part part = new BB2Part(pn, pa, pfrom);
				StockTransactionWOReceiverResult result = new StockTransactionWOReceiverResult();
				result.setWoNumber(wo);
				result.setItemNumber(itemNumber);
				result.setPart(part);
				result.setReceivedDate(recDate);
				result.setRecQty(recQty);
				result.setVendorId(vendorId);
				results.add(result);
			}
			return results;
		}
		return null;
	}

	/**
	 * Uses the same join and filter as the find query so the count matches.
	 */
	public int getStockTransactionWOReceiverResultsCount(Date from, Date to, String pnLike, String pnType)
			throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from WorkOrderReceiver as woim, WorkOrder as wo where wo.workOrderNumber=woim.workOrderNumber and woim.partNumber like :PNLIKE ";

		hql += getStockTransactionWOReceiverFilter(from, to, pnType, map);

		return getCount(hql, map);
	}

	/**
	 * Builds the SO shipment filter. The date range is applied to the shipper header's dateShipped
	 * (sos), while the part type is applied to the line (sois).
	 */
	private String getStockTransactionSOShipperFilter(Date from, Date to, String pnType, HashMap map) {
		String hql = "";
		String fDate = null;
		String tDate = null;
		if (from != null) {
			from = BB2Util.getDateWithMinTime(from);
			fDate = BB2Util.getDateTimeLocalString(from);
		}
		if (to != null) {
			to = BB2Util.getDateWithMaxTime(to);
			tDate = BB2Util.getDateTimeLocalString(to);
		}

		if (BB2Util.isNotEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and sos.dateShipped between :FDATE and :TDATE  ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		} else if (BB2Util.isNotEmptyString(fDate) && BB2Util.isEmptyString(tDate)) {
			hql += " and sos.dateShipped >= :FDATE ";
			map.put("FDATE", fDate);
		} else if (BB2Util.isEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and sos.dateShipped <= :TDATE ";
			map.put("TDATE", tDate);
		}

		if (pnType != null) {
			if (!pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
				map.put("PNTYPE", pnType.trim().toUpperCase());
				hql += " and sois.partType= :PNTYPE ";
			}
		}
		return hql;
	}

	/**
	 * Returns one page of shipment lines, or null when nothing matches. The filter tests the
	 * header date, but the results are ordered by and report the line's own dateShipped.
	 */
	public List findStockTransactionSOShipperResults(Date from, Date to, String pnLike, String pnType, int firstIndex,
			int maxLength) throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		String hql = "select sois.pk.shipperNumber,  sois.pk.shipperItemNumber,  sos.customerId,  sos.shippedBy,  sois.quantityShip,  sois.dateShipped,  sois.partNumber,  sois.partType,  sois.partFrom,  sos.salesOrderNumber   from ShipperItem as sois, Shipper as sos  where sos.shipperNumber=sois.pk.shipperNumber and  sois.partNumber like :PNLIKE ";
		hql += getStockTransactionSOShipperFilter(from, to, pnType, map);

		hql += " order by sois.dateShipped desc ";

		List list = query(hql, map, firstIndex, maxLength);
		if (list != null && list.size() != 0) {
			List results = new ArrayList();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj == null)
					continue;
				Object[] items = (Object[]) obj;
				String sn = (String) items[0];
				String itemNumber = (String) items[1];
				String custId = (String) items[2];
				String shippedBy = (String) items[3];
				BigDecimal shippedQty = (BigDecimal) items[4];
				Date shippedDate = (Date) items[5];
				String pn = (String) items[6];
				String pa = (String) items[7];
				String pfrom = (String) items[8];
				BB2Part part = new BB2Part(pn, pa, pfrom);
				// The sales order number is the last column selected, so it is read from index 9
				// after the part fields.
				String so = (String) items[9];
				StockTransactionSOShipperResult result = new StockTransactionSOShipperResult();
				result.setShipperNumber(sn);
				result.setItemNumber(itemNumber);
				result.setPart(part);

				result.setShippedBy(shippedBy);
				result.setShippedDate(shippedDate);
				result.setShippedQty(shippedQty);
				result.setCustomerId(custId);
				result.setSoNumber(so);
				results.add(result);
			}
			return results;
		}
		return null;
	}

	/**
	 * Uses the same join and the same header-date filter as the find query so the totals agree.
	 */
	public int getStockTransactionSOShipperResultsCount(Date from, Date to, String pnLike, String pnType)
			throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from ShipperItem as sois, Shipper as sos where sos.shipperNumber=sois.pk.shipperNumber and sois.partNumber like :PNLIKE ";

		hql += getStockTransactionSOShipperFilter(from, to, pnType, map);

		return getCount(hql, map);
	}

	/**
	 * Builds the filter for parts issued to work orders, using pti.dateIssued and pti.partType in
	 * the same way as the other filters.
	 */
	private String getStockTransactionWOShipperResultsFilter(Date from, Date to, String pnType, HashMap map) {
		String hql = "";
		String fDate = null;
		String tDate = null;
		if (from != null) {
			from = BB2Util.getDateWithMinTime(from);
			fDate = BB2Util.getDateTimeLocalString(from);
		}
		if (to != null) {
			to = BB2Util.getDateWithMaxTime(to);
			tDate = BB2Util.getDateTimeLocalString(to);
		}

		if (BB2Util.isNotEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and pti.dateIssued between :FDATE and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		} else if (BB2Util.isNotEmptyString(fDate) && BB2Util.isEmptyString(tDate)) {
			hql += " and pti.dateIssued >= :FDATE ";
			map.put("FDATE", fDate);
		} else if (BB2Util.isEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and pti.dateIssued <= :TDATE ";
			map.put("TDATE", tDate);
		}

		if (pnType != null) {
			if (!pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
				map.put("PNTYPE", pnType.trim().toUpperCase());
				hql += " and pti.partType= :PNTYPE ";
			}
		}
		return hql;
	}

	/**
	 * Returns one page of part issues, newest dateIssued first, or null when nothing matches. This
	 * query reads one entity only, with no join.
	 */
	public List findStockTransactionWOShipperResults(Date from, Date to, String pnLike, String pnType, int firstIndex,
			int maxLength) throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select pti.workOrderNumber, pti.workOrderItemNumber,  pti.vendorId, pti.qtyIssued, pti.dateIssued, pti.partNumber, pti.partType, pti.partFrom from PartIssued as pti where pti.partNumber like :PNLIKE ";

		hql += getStockTransactionWOShipperResultsFilter(from, to, pnType, map);

		// The unqualified dateIssued resolves against pti, the only entity in the query.
		hql += " order by dateIssued desc ";

		List list = query(hql, map, firstIndex, maxLength);
		if (list != null && list.size() != 0) {
			List results = new ArrayList();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj == null)
					continue;
				Object[] items = (Object[]) obj;
				String wo = (String) items[0];
				String itemNumber = (String) items[1];
				// The vendorId column is stored as the customer id on this result type.
				String custId = (String) items[2];
				// The quantity goes through toString because its mapped type is not cast directly
				// here. A null quantity would throw here.
				BigDecimal issueQty = new BigDecimal(items[3].toString());
				Date issueDate = (Date) items[4];
				String pn = (String) items[5];
				String pa = (String) items[6];
				String pfrom = (String) items[7];
				BB2Part part = new BB2Part(pn, pa, pfrom);
				StockTransactionWOShipperResult result = new StockTransactionWOShipperResult();
				result.setWoNumber(wo);
				result.setItemNumber(itemNumber);
				result.setPart(part);

				result.setCustomerId(custId);
				result.setIssuedQty(issueQty);
				result.setIssuedDate(issueDate);
				results.add(result);
			}
			return results;
		}
		return null;
	}

	public int getStockTransactionWOShipperResultsCount(Date from, Date to, String pnLike, String pnType)
			throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from PartIssued as pti where pti.partNumber like :PNLIKE ";

		hql += getStockTransactionWOShipperResultsFilter(from, to, pnType, map);

		return getCount(hql, map);
	}

	/**
	 * Builds the filter for inventory adjustments using unqualified countedDate and partType,
	 * which resolve against InventoryAdjustment, the only entity queried.
	 */
	private String getStockTransactionAdjustmentResultFilter(Date from, Date to, String pnType, HashMap map) {
		String hql = "";
		String fDate = null;
		String tDate = null;
		if (from != null) {
			from = BB2Util.getDateWithMinTime(from);
			fDate = BB2Util.getDateTimeLocalString(from);
		}
		if (to != null) {
			to = BB2Util.getDateWithMaxTime(to);
			tDate = BB2Util.getDateTimeLocalString(to);
		}

		if (BB2Util.isNotEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and countedDate between :FDATE  and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		} else if (BB2Util.isNotEmptyString(fDate) && BB2Util.isEmptyString(tDate)) {
			hql += " and countedDate >= :FDATE ";
			map.put("FDATE", fDate);
		} else if (BB2Util.isEmptyString(fDate) && BB2Util.isNotEmptyString(tDate)) {
			hql += " and countedDate <= :TDATE ";
			map.put("TDATE", tDate);
		}

		if (pnType != null) {
			if (!pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL")) {
				// This clause has no trailing space, so anything appended after it must start with
				// a space, as the order by does.
				hql += " and partType=:PNTYPE";
				map.put("PNTYPE", pnType.trim().toUpperCase());
			}
		}
		return hql;
	}

	/**
	 * Returns one page of adjustments, newest count first, or null when nothing matches. The
	 * adjusted quantity is computed in the query as new minus old, for example old 10 and new 7
	 * gives -3.
	 */
	public List findStockTransactionAdjustmentResults(Date from, Date to, String pnLike, String pnType, int firstIndex,
			int maxLength) throws DBAccessException {

		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select comments, countedDate,  countedBy, oldOnhandQty, newOnhandQty, newOnhandQty-oldOnhandQty,  partNumber, partType from InventoryAdjustment where partNumber like :PNLIKE  ";

		hql += getStockTransactionAdjustmentResultFilter(from, to, pnType, map);

		hql += " order by countedDate desc ";

		List list = query(hql, map, firstIndex, maxLength);
		if (list != null && list.size() != 0) {
			List results = new ArrayList();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj == null)
					continue;
				Object[] items = (Object[]) obj;
				String comme = (String) items[0];
				Date counted = (Date) items[1];
				String countedBy = (String) items[2];
				BigDecimal oldOnhand = (BigDecimal) items[3];
				BigDecimal newOnnahd = (BigDecimal) items[4];
				BigDecimal addQty = (BigDecimal) items[5];
				String pn = (String) items[6];
				String pa = (String) items[7];
				// Adjustment rows carry no part source, so the part is always tagged "INVENTORY".
				BB2Part part = new BB2Part(pn, pa, "INVENTORY");
				StockTransactionAdjustmentResult result = new StockTransactionAdjustmentResult();
				result.setAdjustedQty(addQty);
				result.setComments(comme);
				result.setCounted(counted);
				result.setCountedBy(countedBy);
				result.setNewOnhand(newOnnahd);
				result.setOldOnhand(oldOnhand);
				result.setPart(part);
				results.add(result);
			}
			return results;
		}
		return null;
	}

	public int getStockTransactionAdjustmentResultsCount(Date from, Date to, String pnLike, String pnType)
			throws DBAccessException {
		if (pnLike == null)
			pnLike = "";
		HashMap map = new HashMap();

		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from InventoryAdjustment where partNumber like :PNLIKE  ";

		hql += getStockTransactionAdjustmentResultFilter(from, to, pnType, map);

		return getCount(hql, map);
	}

	/**
	 * Loads one part's stock figures joined with its master record by both number and type.
	 * Returns null when either row is missing. pk must not be null.
	 */
	public StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(PartPK pk)
			throws DBAccessException {
		String hql = "select pt.pk.partNumber,  pt.pk.partType,  pt.minQty,  pt.maxQty,  pt.yearUsage,  pt.quarterUsage,  pt.onhand,  pt.onDemandQty,  pt.onOrderQty,  pt.workInProcessQty,  pt.leadTime,  ps.revision,  ps.hold,  ps.drawing,  ps.bill,  ps.description  from Part ps, PartInventory pt  where ps.pk.partNumber = pt.pk.partNumber  and ps.pk.partType  = pt.pk.partType   and pt.pk.partNumber = :PN   and pt.pk.partType  = :PTYPE";
		HashMap map = new HashMap();
		map.put("PTYPE", pk.getPartType());
		map.put("PN", pk.getPartNumber());
		Object obj = queryObject(hql, map);
		if (obj == null)
			return null;
		StockTransactionPartInfoResult infoResult = new StockTransactionPartInfoResult();
		// The index order follows the select list: 0 to 1 are the key, 2 to 10 are inventory
		// figures, and 11 to 15 are Part fields.
		Object[] objs = (Object[]) obj;
		String partNumber = (String) objs[0];
		String partType = (String) objs[1];
		BB2Part part = new BB2Part(partNumber, partType, "INVENTORY");
		BigDecimal minQty = (BigDecimal) objs[2];
		BigDecimal maxQty = (BigDecimal) objs[3];
		BigDecimal yearUsage = (BigDecimal) objs[4];
		BigDecimal quarterUsage = (BigDecimal) objs[5];
		BigDecimal onhand = (BigDecimal) objs[6];
		BigDecimal ondemand = (BigDecimal) objs[7];
		BigDecimal onorder = (BigDecimal) objs[8];
		BigDecimal inwip = (BigDecimal) objs[9];
		BigDecimal leadtime = (BigDecimal) objs[10];
		String rev = (String) objs[11];
		String hold = (String) objs[12];
		String drawing = (String) objs[13];
		String bom = (String) objs[14];
		String descript = (String) objs[15];
		infoResult.setBill(bom);
		infoResult.setMaxQty(maxQty);
		infoResult.setMinQty(minQty);
		infoResult.setYUsage(yearUsage);
		infoResult.setQtrUsage(quarterUsage);
		infoResult.setOnhand(onhand);
		infoResult.setOndemand(ondemand);
		infoResult.setOnorder(onorder);
		infoResult.setInWip(inwip);
		infoResult.setLendTime(leadtime);
		infoResult.setHold(hold);
		infoResult.setDwg(drawing);
		infoResult.setBill(bom);
		infoResult.setRev(rev);
		infoResult.setDescription(descript);
		infoResult.setPart(part);
		return infoResult;
	}

	/**
	 * Adds the record through the base add with a null second argument.
	 */
	public void addTempInventoryNotUsed(TempInventoryNotUsed po) throws DBAccessException {
		add(po, null);
	}


	/**
	 * @return true when no cached result exists for the user and months, or the newest one is older than ten minutes
	 */
	public boolean isNeedLoad(int months, String userName) throws DBAccessException{
		HashMap params=new HashMap();
		params.put("MONTHS", months);
		params.put("USERNAME", userName);
		String preHql="select max(effective) as maxDate  from TempInventoryNotUsed where months= :MONTHS and username=:USERNAME ";
		List list=query("select max(effective) as maxDate  from TempInventoryNotUsed where months= :MONTHS and username=:USERNAME ",params,0,1);
		if(list!=null&&list.size()>0){
			Object obj=list.get(0);
			// MAX over no rows gives a single null row, which means nothing is cached yet.
			if(obj==null) return true;
			else{
				Date maxDate=(Date)obj;
				Date now=new Date(System.currentTimeMillis());
				long value=now.getTime()-maxDate.getTime();
				// 600000 ms is ten minutes; a result exactly ten minutes old still counts as
				// fresh.
				if(value>600000){
					return true;
				}else{
					return false;
				}
			}
		}
		return true;
	}

	public void deleteInventoryNotUsedInMonthsResult(int months, String userName) throws DBAccessException{
		HashMap params=new HashMap();
		params.put("MONTHS", months);
		params.put("USERNAME", userName);
		String hql="delete from TempInventoryNotUsed where months= :MONTHS and username= :USERNAME ";
		this.delete(hql, params);
	}

	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(int months) throws DBAccessException {
		Calendar cal = Calendar.getInstance();
		// Calendar shifts by whole months and clamps the day, so going one month back from March
		// 31 gives the last day of February.
		cal.add(Calendar.MONTH, -months);
		return this.getInventoryNotUsedCostInMonths(cal.getTime());
	}

	/**
	 *
	 * @param months
	 * @param showZeroOnhandItems
	 * @param firstIndex
	 *            startIndex
	 * @param maxlenth
	 *            how many results to get
	 * @return
	 * @throws DBAccessException
	 */
	public List findInventoryNotUsedInMonthsResults(int months, boolean showZeroOnhandItems, int firstIndex, int maxlenth)
			throws DBAccessException {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -months);
		return this.findInventoryNotUsedInMonthsResults(cal.getTime(), showZeroOnhandItems, firstIndex, maxlenth);
	}

	public int getInventoryNotUsedInMonthsResultsCount(int months, boolean showZeroOnhandItems)
			throws DBAccessException {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -months);
		return this.getInventoryNotUsedInMonthsResultsCount(cal.getTime(), showZeroOnhandItems);
	}

	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(Date fromDate)
	throws DBAccessException{
		HashMap params=new HashMap();
		String hql="select sum(pt.onhand*pt.averageCost) as avgTotal,  sum(pt.onhand*pt.standardCost) as stdTotal " +
				" from PartInventory pt where 1=1 ";
		// With a cutoff, a part qualifies only when neither its last out date nor its last in date
		// falls on or after it; a date that was never set does not disqualify it.
		if(fromDate!=null){
			java.sql.Date date=new java.sql.Date(fromDate.getTime());
			hql=hql+" and (pt.lastOutDate is null or pt.lastOutDate < :OUTFROMDATE) and (pt.lastInDate is null or pt.lastInDate < :INFROMDATE) ";
			params.put("OUTFROMDATE",date);
			params.put("INFROMDATE",date);
		}else{
			// With no cutoff, only parts that have never moved in or out are counted.
			hql=hql+" and pt.lastOutDate is null and pt.lastInDate is null";
		}
		hql= hql+" and pt.onhand > 0 ";
		Object[] avgAndStdTotal = (Object[])this.queryObject(hql,params);
		// Only a two-element row is accepted; any other shape returns null instead of a zero
		// total.
		if(avgAndStdTotal!=null&&avgAndStdTotal.length==2){
			InventoryNotUsedTotal result=new InventoryNotUsedTotal();
			// SUM over no matching rows yields null, so each null total is read as zero; both
			// totals are rounded half-up to two decimals.
			result.setTotalAvgCost( new BigDecimal(avgAndStdTotal[0]==null?"0":avgAndStdTotal[0].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalStdCost( new BigDecimal(avgAndStdTotal[1]==null?"0":avgAndStdTotal[1].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			return result;
		}
		return null;
	}

	/**
	 *
	 * @param fromDate
	 * @param showZeroOnhandItems
	 * @param firstIndex
	 * @param maxlenth
	 * @return null if there is no result, else the list of results
	 * @throws DBAccessException
	 */
	public List findInventoryNotUsedInMonthsResults(Date fromDate, boolean showZeroOnhandItems, int firstIndex, int maxlenth)
			throws DBAccessException {
		HashMap params=new HashMap();
		// The third column is the literal 'INVENTORY', so every result is built with that part
		// source whatever the row's origin.
		String hql = "select ps.pk.partNumber,  ps.pk.partType,  'INVENTORY',  ps.revision,  ps.drawing,  ps.bill, " +
			" ps.description,  pl.pk.location as locate,  pt.onhand,  pt.averageCost,  pt.standardCost,  pt.lastOutDate, pt.lastInDate" +
			" from PartWithLocation as ps join ps.partInventory as pt left join ps.onHandLocations pl where 1=1 ";
		if(fromDate!=null){
			java.sql.Date date=new java.sql.Date(fromDate.getTime());
			hql=hql+" and (pt.lastOutDate is null or pt.lastOutDate < :OUTFROMDATE) and (pt.lastInDate is null or pt.lastInDate < :INFROMDATE) ";
			params.put("OUTFROMDATE",date);
			params.put("INFROMDATE",date);
		}else{
			hql=hql+" and pt.lastOutDate is null and pt.lastInDate is null";
		}
		if (!showZeroOnhandItems) {
			hql = hql + " and pt.onhand > 0 ";
		}
		// Rows are grouped by part number and type, so a part with several on-hand locations gives
		// one row, and the location shown is whichever one the grouping yields.
		hql = hql + " group by ps.pk.partNumber, ps.pk.partType";

		hql = hql + " order by ps.pk.partNumber asc";

		List results = new ArrayList();
		List list = this.query(hql,params, firstIndex, maxlenth);

		// An empty page returns null, not an empty list.
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj == null) continue;
				Object[] items = (Object[])obj;

				String pn = (String) items[0];
				String pa = (String) items[1];
				String pnF = (String) items[2];
				String rev = (String) items[3];
				String dwg = (String) items[4];
				String bill = (String) items[5];
				String desc = (String) items[6];
				String locate = (String) items[7];
				BigDecimal onhand = (BigDecimal) items[8];
				BigDecimal avgCost = (BigDecimal) items[9];
				BigDecimal stdCost = (BigDecimal) items[10];
				Date lastDate = (Date) items[11];
				Date lastInDate = (Date) items[12];

				BB2Part part = new BB2Part(pn,pa,pnF);

				InventoryNotUsedInMonthsResult result = new InventoryNotUsedInMonthsResult();
				result.setPart(part);
				result.setAvgCost(avgCost);
				result.setBill(bill);
				result.setDescription(desc);
				result.setDwg(dwg);
				// Extended costs are unit cost times on hand, rounded half-up to two decimals; for
				// example 1.255 times 4 gives 5.02. A null cost or on-hand value throws here.
				result.setExtAvgCost(avgCost.multiply(onhand).setScale(2, BigDecimal.ROUND_HALF_UP));
				result.setExtStdCost(stdCost.multiply(onhand).setScale(2, BigDecimal.ROUND_HALF_UP));
				result.setLocate(locate);
				result.setOnhand(onhand);
				result.setRev(rev);
				result.setLastOutDate(lastDate);
				result.setLastInDate(lastInDate);
				// the later of the last in and last out dates
				result.setLastUsedDate(lastInDate==null?lastDate:(lastDate==null?lastInDate:(lastInDate.after(lastDate)?lastInDate:lastDate)));
				results.add(result);
			}
			return results;
		}
		return null;
	}

	public int getInventoryNotUsedInMonthsResultsCount(Date fromDate, boolean showZeroOnhandItems)
			throws DBAccessException {
		HashMap params=new HashMap();

			// This count has no location join and no grouping, so it counts part-inventory rows
			// and can differ from the number of grouped rows the find method returns.
			String hql = "select count(*) from PartWithLocation as ps join ps.partInventory as pt where 1=1 ";
		if(fromDate!=null){
			java.sql.Date date=new java.sql.Date(fromDate.getTime());
			hql=hql+" and (pt.lastOutDate is null or pt.lastOutDate < :OUTFROMDATE) and (pt.lastInDate is null or pt.lastInDate < :INFROMDATE) ";
			params.put("OUTFROMDATE",date);
			params.put("INFROMDATE",date);
		}else{
			hql=hql+" and pt.lastOutDate is null and pt.lastInDate is null";
		}
		if (!showZeroOnhandItems) hql += " and pt.onhand > 0 ";

		return getCount(hql,params);
	}

	public void insertInventoryNotUsedInMonthsResult(BB2Part part, String userName, int months, Date date)
			throws DBAccessException {
		HashMap params=new HashMap();
		params.put("PN", part.getPartPk().getPartNumber());
		params.put("PTYPE", part.getPartPk().getPartType());
		params.put("USERNAME", userName);
		// The months value and the timestamp are joined into the HQL text rather than bound; the
		// timestamp is written as a quoted millisecond count.
		String hql = "insert into TempInventoryNotUsed" +
				" (partNumber, partType, partFrom, username, months, rev, dwg, bom, description," +
				"locate,onhand,avgCost,lastUsed) " +
				" select ps.pk.partNumber, ps.pk.partType, 'INVENTORY', :USERNAME, " + months +
				" , ps.revision,"+
				" ps.drawing, ps.bill, ps.description, max(p.pk.location) as locate,"+
				" sum(p.onHandQuantity) as onhand,  pt.averageCost, '"+date.getTime()+"' as date "+
				" from PartOnhand as p, Part as ps left join ps.partInventory as pt where" +
				" p.pk.partNumber=ps.pk.partNumber and p.pk.partType=ps.pk.partType "+
				" and p.pk.partNumber=:PN and p.pk.partType=:PTYPE"+
				" group by ps.pk.partNumber ";

		updateByHql(hql,params);
	}

	/**
	 * Latest use date per part number, merged from shipping, issuing and receiving.
	 */
	public TreeMap getPartUsedBeforeDate(Date beforeDate) throws
			DBAccessException {
		// Later dates win when the shipping/issuing map and the receiving map are merged, and the
		// result stays sorted by part number.
		TreeMap soisMap=getPartUsedShipBeforeDate(beforeDate);
		TreeMap woisMap=getPartUsedReceiverBeforeDate(beforeDate);

		Iterator it=woisMap.keySet().iterator();
		while(it.hasNext()){
			String pn=(String)it.next();
			Date woisDate=(Date)woisMap.get(pn);
			// On equal dates the entry already in the target map is kept.
			if(soisMap.keySet().contains(pn)){
				Date soisDate=(Date)soisMap.get(pn);
				if(woisDate.after(soisDate))
					soisMap.put(pn, woisDate);
			}else{
				soisMap.put(pn, woisDate);
			}
		}

		return soisMap;
	}

	private TreeMap getPartUsedShipBeforeDate(Date beforeDate) throws
			DBAccessException {
		TreeMap soisMap=getPartUsedInShipperBeforeDate(beforeDate);
		TreeMap woisMap=getPartUsedInWorkOrderBeforeDate(beforeDate);

		Iterator it=woisMap.keySet().iterator();
		while(it.hasNext()){
			String pn=(String)it.next();
			Date woisDate=(Date)woisMap.get(pn);
			if(soisMap.keySet().contains(pn)){
				Date soisDate=(Date)soisMap.get(pn);
				if(woisDate.after(soisDate))
					soisMap.put(pn, woisDate);
			}else{
				soisMap.put(pn, woisDate);
			}
		}

		return soisMap;
	}

	private TreeMap getPartUsedInShipperBeforeDate(Date beforeDate) throws
			DBAccessException {
		String hql =
				"select sois.partNumber, max(sois.dateShipped) as dateShipped from ShipperItem as sois, PartInventory as pt" +
				" where sois.partNumber=pt.pk.partNumber and sois.partType=pt.pk.partType and sois.partFrom='INVENTORY' and pt.onhand>0 and pt.pk.partType='P/A' group by pt.pk.partNumber";
		List list=query(hql);
		TreeMap result=new TreeMap();
		if(list!=null&&list.size()>0){
			Iterator it=list.iterator();
			while(it.hasNext()){
				Object obj=it.next() ;
				if(obj==null) continue;
				Object[] items=(Object[]) obj;
				String pn=(String)items[0];
				Date dateShipped=(Date)items[1];
				// A missing date becomes the epoch, so the part still appears as used before any
				// cutoff that is later.
				if(dateShipped==null){
					dateShipped=new Date(0L);
				}
				// Parts whose latest date is after the cutoff are left out entirely, so the merge
				// can report an older date from another source for a part that was used recently.
				if(dateShipped.after(beforeDate)){
					continue;
				}
				result.put(pn, dateShipped);
			}
		}
		return result;
	}

	private TreeMap getPartUsedInWorkOrderBeforeDate(Date beforeDate) throws
			DBAccessException {
		String hql = "select wois.partNumber, max(wois.dateIssued) as dateIssued from WorkOrderItemIssue as wois, PartInventory as pt" +
								 " where wois.partNumber=pt.pk.partNumber and wois.partType=pt.pk.partType and wois.partFrom='INVENTORY' and pt.onhand>0 and pt.pk.partType='P/A' group by pt.pk.partNumber";
		List list=query(hql);
		TreeMap result=new TreeMap();
		if(list!=null&&list.size()>0){
			Iterator it=list.iterator();
			while(it.hasNext()){
				Object obj=it.next() ;
				if(obj==null) continue;
				Object[] items=(Object[]) obj;
				String pn=(String)items[0];
				Date dateIssued=(Date)items[1];
				if(dateIssued==null){
					dateIssued=new Date(0L);
				}
				if(dateIssued.after(beforeDate)){
					continue;
				}
				result.put(pn, dateIssued);
			}
		}
		return result;
	}

	private TreeMap getPartUsedReceiverBeforeDate(Date beforeDate) throws
			DBAccessException {
		TreeMap soisMap=getPartUsedInReceiverBeforeDate(beforeDate);
		TreeMap woisMap=getPartUsedInWOReceiverBeforeDate(beforeDate);

		Iterator it=woisMap.keySet().iterator();
		while(it.hasNext()){
			String pn=(String)it.next();
			Date woisDate=(Date)woisMap.get(pn);
			if(soisMap.keySet().contains(pn)){
				Date soisDate=(Date)soisMap.get(pn);
				if(woisDate.after(soisDate))
					soisMap.put(pn, woisDate);
			}else{
				soisMap.put(pn, woisDate);
			}
		}

		return soisMap;
	}

	private TreeMap getPartUsedInReceiverBeforeDate(Date beforeDate) throws
			DBAccessException {
		String hql =
						   "select poir.partNumber, max(por.dateReceived) as dateReceived from ReceiverItem as poir, Receiver as por, PartInventory as pt" +
						   " where poir.pk.receiverNumber=por.receiverNumber and poir.partNumber=pt.pk.partNumber and poir.partType=pt.pk.partType and poir.partFrom='INVENTORY' and pt.onhand>0 and pt.pk.partType='P/A' group by pt.pk.partNumber";
		List list=query(hql);
		TreeMap result=new TreeMap();
		if(list!=null&&list.size()>0){
			Iterator it=list.iterator();
			while(it.hasNext()){
				Object obj=it.next() ;
				if(obj==null) continue;
				Object[] items=(Object[]) obj;
				String pn=(String)items[0];
				Date dateReceived=(Date)items[1];
				if(dateReceived==null){
					dateReceived=new Date(0L);
				}
				if(dateReceived.after(beforeDate)){
					continue;
				}
				result.put(pn, dateReceived);
			}
		}
		return result;
	}

	private TreeMap getPartUsedInWOReceiverBeforeDate(Date beforeDate) throws
			DBAccessException {
		String hql = "select woim.partNumber, max(woim.dateMade) as dateMade from WorkOrderReceiver as woim, PartInventory as pt" +
								 " where woim.partNumber=pt.pk.partNumber and woim.partType=pt.pk.partType and woim.partFrom='INVENTORY' and pt.onhand>0 and pt.pk.partType='P/A' group by pt.pk.partNumber";
		List list=query(hql);
		TreeMap result=new TreeMap();
		if(list!=null&&list.size()>0){
			Iterator it=list.iterator();
			while(it.hasNext()){
				Object obj=it.next() ;
				if(obj==null) continue;
				Object[] items=(Object[]) obj;
				String pn=(String)items[0];
				Date dateMade=(Date)items[1];
				if(dateMade==null){
					dateMade=new Date(0L);
				}
				if(dateMade.after(beforeDate)){
					continue;
				}
				result.put(pn, dateMade);
			}
		}
		return result;
	}

	/**
	 * Adds a tool inventory when partFrom is "TOOL ROOM", otherwise a part inventory.
	 * An empty partFrom is set to "INVENTORY".
	 */
	public Object addPartInventory(BB2Part pk) throws DBAccessException {
		// Part number NA is a placeholder and gets no inventory. A null part number throws here,
		// unlike in addPartOnHand.
		if (pk == null || pk.getPartPk() == null || pk.getPartPk().getPartNumber().equalsIgnoreCase("NA")) {
			return null;
		}

		// This sets the part source on the caller's object, and the caller will see the change.
		if (pk.getPartFrom() == null || pk.getPartFrom().trim().equals("")) {
			pk.setPartFrom("INVENTORY");
		}

		// The comparison ignores case, so "tool room" also takes the tool path.
		if (pk.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			return new ToolDao(this.getBB2Account()).addToolInventory(pk.getPartPk());
		}

		return new PartDao(this.getBB2Account()).addPartInventory(pk.getPartPk());
	}


	public Object addPartOnHand(BB2Part pk, String locate) throws DBAccessException {
		if (pk == null || pk.getPartPk() == null || pk.getPartPk().getPartNumber() == null || pk.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA")) {
			return null;
		}

		if (pk.getPartFrom() == null || pk.getPartFrom().trim().equals("")) {
			pk.setPartFrom("INVENTORY");
		}

		// A null location is stored as an empty location key.
		locate = (locate == null ? "" : locate);

		PartOnhandPK onPk = new PartOnhandPK();
		onPk.setLocation(locate);
		onPk.setPartNumber(pk.getPartPk().getPartNumber());
		onPk.setPartType(pk.getPartPk().getPartType());

		// A new DAO on the same account does the insert.
		WareHouseInventoryDao dao = new WareHouseInventoryDao(this.getBB2Account());
		if (pk.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			return dao.addToolOnhand(onPk);
		}
		return dao.addPartOnhand(onPk);
	}


	public boolean isInventoryExist(BB2Part pk)
			throws DBAccessException {
		if (pk == null || pk.getPartPk() == null) {
			throw new DBAccessException(new NullPointerException());
		}

		// A null part source throws a NullPointerException here, because it is not defaulted as it
		// is in the add methods.
		if (pk.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			return new ToolDao(this.getBB2Account()).isToolInventoryExist(pk.getPartPk());
		}

		return new PartDao(this.getBB2Account()).isPartInventoryExist(pk.getPartPk());

	}

	public Set<RefdocVO> getOnOrderDetail(BB2Part part) throws DBAccessException {
		HashMap params=new HashMap();
		params.put("PARTNUMBER", part.getPartPk().getPartNumber());
		params.put("PARTTYPE", part.getPartPk().getPartType());
		params.put("PARTFROM", part.getPartFrom());
		String hql="select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, " +
				"poi.quantityOrdered, poi.quantityReceived  from PurchaseOrderItem poi " +
				" where poi.status LIKE 'OPEN%' and poi.quantityOrdered>0 " +
				" and poi.partNumber = :PARTNUMBER and poi.partType = :PARTTYPE and poi.partFrom =:PARTFROM " +
				" order by poi.pk.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber";
		// The part source is matched exactly, so a null part source matches no rows in SQL.
		List list=queryWithOutOrderBy(hql,params);
		Set<RefdocVO> set=new HashSet<RefdocVO>();
		if(list!=null){
			Iterator it=list.iterator();
			while(it.hasNext()){
				Object[] items=(Object[])it.next();
				String poN=(String)items[0];
				String poiN=(String)items[1];
				// Outstanding quantity is ordered minus received; for example 10 ordered and 4
				// received gives 6. A null quantity column throws.
				BigDecimal orderQty=new BigDecimal(items[2].toString());
				BigDecimal recQty=new BigDecimal(items[3].toString());
				RefdocVO result=new RefdocVO();
				result.setTitemNumber(poiN);
				result.setTorderNumber(poN);
				result.setQty(orderQty.subtract(recQty));
				// The results go into a HashSet, so duplicates and ordering depend on RefdocVO's
				// equals and hashCode, and the query's order is not kept.
				set.add(result);
			}
		}

		String hql1="select woi.pk.workOrderNumber,  woi.pk.workOrderItemNumber,  " +
				"woi.quantity, woi.quantityAsm  from WorkOrderItem woi " +
				" where woi.status LIKE 'OPEN%' and woi.quantity>0 " +
				" and woi.partNumber = :PARTNUMBER and woi.partType = :PARTTYPE and woi.partFrom =:PARTFROM " +
				" order by woi.pk.workOrderNumber,woi.pk.workOrderItemNumber ";
		List list1=queryWithOutOrderBy(hql1,params);
		if(list1!=null){
			Iterator it=list1.iterator();
			while(it.hasNext()){
				Object[] items=(Object[])it.next();
				String woN=(String)items[0];
				String woiN=(String)items[1];
				BigDecimal orderQty=new BigDecimal(items[2].toString());
				BigDecimal asmQty=new BigDecimal(items[3].toString());
				RefdocVO result=new RefdocVO();
				result.setTitemNumber(woiN);
				result.setTorderNumber(woN);
				// On work orders the outstanding quantity is quantity minus assembled quantity.
				result.setQty(orderQty.subtract(asmQty));
				set.add(result);
			}
		}
		return set;
	}

      /**
       * @param part BB2Part  Part 's
       * @return Set<RefdocVO>  on demand item list
       * @throws DBAccessException
       */
      public Set<RefdocVO> getOnDemandDetail(BB2Part part) throws DBAccessException
      {
            HashMap   map   = new HashMap();
            
            map.put("PARTNUMBER",part.getPartPk().getPartNumber());
            map.put("PARTTYPE",part.getPartPk().getPartType());
            map.put("PARTFROM",part.getPartFrom());
           
            
            //从销售单中获取
            String hql="select soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber, soi.quantityOrdered, soi.quantityShipped, soi.sipQty ";
                    hql+=" from SalesOrderItem soi ";
                    hql+=" where  soi.partNumber = :PARTNUMBER and soi.partType = :PARTTYPE and soi.partFrom = :PARTFROM ";
                    hql+=" AND soi.status LIKE 'OPEN%' and soi.quantityOrdered>0 ";
                    hql+=" order by soi.pk.salesOrderNumber,soi.pk.salesOrderItemNumber";
            
            List   list       = queryWithOutOrderBy(hql.toString(), map);
            Set<RefdocVO> set =new HashSet<RefdocVO>();
            if(list!=null)
            {
              Iterator it = list.iterator();
              while(it.hasNext())
              {
                    Object[] items=(Object[])it.next();
                    String soN=(String)items[0];
                    String soiN=(String)items[1];
                    BigDecimal orderQty=new BigDecimal(items[2].toString());
                    BigDecimal shippedQty=new BigDecimal(items[3].toString());
                    BigDecimal sipQty=new BigDecimal(items[4].toString());
                    
                    RefdocVO result=new RefdocVO();
                    result.setTitemNumber(soiN);
                    result.setTorderNumber(soN);
                    // Open demand is ordered minus both shipped and ship-in-process. Example:
                    // ordered 10, shipped 3, sip 2 gives 5.
                    result.setQty(orderQty.subtract( shippedQty.add( sipQty )));
                    set.add(result);
              }
            
            }
            
            //从制单中获取
            String hql1="select wois.pk.workOrderItemNumber, wois.pk.workOrderNumber, wois.quantity, ";
                hql1+=" wois.issueQuantity ";
                hql1+=" from WorkOrderItemIssue wois,";
                hql1+="WorkOrderItem woi ";
                hql1+=" where wois.pk.workOrderNumber = woi.pk.workOrderNumber ";
                hql1+=" and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber ";
                hql1+=" and wois.partNumber = :PARTNUMBER ";
                hql1+=" and wois.partType = :PARTTYPE ";
                hql1+=" and wois.partFrom = :PARTFROM ";
                hql1+=" and woi.status LIKE 'OPEN%' ";
                hql1+=" and wois.quantity != wois.issueQuantity ";
                hql1+=" order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber ";
          
         List   list1       = queryWithOutOrderBy(hql1.toString(), map);
         if(list1!=null)
         {
          Iterator it = list1.iterator();
          while(it.hasNext())
          {
            Object[] items=(Object[])it.next();
            // This query selects the item number before the order number, the reverse of the sales
            // order query, so the indexes here differ from the first loop.
            String woiN=(String)items[0];
            String woN=(String)items[1];
            BigDecimal qty=new BigDecimal(items[2].toString());
            BigDecimal issuedQty=new BigDecimal(items[3].toString());
            
            RefdocVO result=new RefdocVO();
            result.setTitemNumber(woiN);
            result.setTorderNumber(woN);
            // For work order issues, demand is the quantity still to be issued; rows where the two
            // are equal are already filtered out by the query.
            result.setQty(qty.subtract(issuedQty));
            set.add(result);
          }
          
         }
         return set;
      }
      /**
       * @param part BB2Part  Part 's
       * @return Set<RefdocVO>  Sip item list
       * @throws DBAccessException
       */
      public Set<RefdocVO> getSipDetail(BB2Part part) throws DBAccessException
      {

            HashMap   map   = new HashMap();
            map.put("PARTNUMBER",part.getPartPk().getPartNumber());
            map.put("PARTTYPE",part.getPartPk().getPartType());
            map.put("PARTFROM",part.getPartFrom());
            
            String    hql  =  "select pfbox.pk.pfInvoiceNumber,pfbox.pk.packingBoxNumber,pfbox.quantity";
                hql  += " FROM PackingBoxItem pfbox ,ProformaInvoice pfar";    
                hql  += " WHERE  pfbox.partNumber = :PARTNUMBER and pfbox.partType = :PARTTYPE";
                hql  += " and pfbox.partFrom = :PARTFROM ";
                hql  += " AND pfar.status LIKE 'OPEN%' and pfbox.pk.pfInvoiceNumber = pfar.pfInvoiceNumber and pfbox.quantity>0 ";
                // Each invoice and box pair is grouped, and the quantity column is read as one
                // value per group.
                hql+=" GROUP BY pfbox.pk.pfInvoiceNumber,pfbox.pk.packingBoxNumber";
            List   list       = queryWithOutOrderBy(hql, map);
            Set<RefdocVO> set =new HashSet<RefdocVO>();
            if(list!=null)
            {
              Iterator it = list.iterator();
              while(it.hasNext())
              {
                    Object[] items=(Object[])it.next();
                    String pfn=(String)items[0];
                    // The packing box number comes back as an Integer and is turned into text to
                    // fit the string item number field.
                    String pfbn=Integer.toString((Integer)items[1]);
                    BigDecimal qty=new BigDecimal(items[2].toString());
                    RefdocVO result=new RefdocVO();
                    result.setTitemNumber(pfbn);
                    result.setTorderNumber(pfn);
                    result.setQty(qty);
                    set.add(result);
              }
            }
              return set;

      }//getSipDetail
      
      /**
       * @param part BB2Part  Part 's
       * @return Set<RefdocVO>  WipDetail item list
       * @throws DBAccessException
       */
      public Set<RefdocVO> getWipDetail(BB2Part part) throws DBAccessException
      {
            HashMap   map   = new HashMap();
            map.put("PARTNUMBER",part.getPartPk().getPartNumber());
            map.put("PARTTYPE",part.getPartPk().getPartType());
            map.put("PARTFROM",part.getPartFrom());
            
            String    hql  = "select wois.pk.workOrderNumber, wois.pk.workOrderItemNumber, wois.issueQuantity, ";
                hql  += "wois.quantity, woi.quantityAsm,woi.quantity "; 
                hql  += "FROM WorkOrderItemIssue as wois, WorkOrderItem as woi ";
                hql  += "WHERE wois.partNumber = :PARTNUMBER and wois.partType = :PARTTYPE";
                hql  += " and wois.partFrom= :PARTFROM  ";
                hql  += " AND wois.pk.workOrderNumber=woi.pk.workOrderNumber";
                hql  += " AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber";
                hql  += " AND woi.status LIKE 'OPEN%' AND woi.quantity>0 AND wois.issueQuantity > 0 ";
                hql  += " group by wois.pk.workOrderNumber, wois.pk.workOrderItemNumber";
                hql  += " ORDER BY wois.pk.workOrderNumber, wois.pk.workOrderItemNumber ASC ";
            List list=queryWithOutOrderBy(hql, map);
        
            Set<RefdocVO> set =new HashSet<RefdocVO>();
            if(list!=null)
            {
              Iterator it = list.iterator();
              while(it.hasNext())
              {
                    
                    Object[] items = (Object[])it.next();
                    String wo =(String)items[0];
                    String wi=(String)items[1];
                    BigDecimal issue=new BigDecimal(items[2].toString());
                    BigDecimal needQ=new BigDecimal(items[3].toString());
                    BigDecimal asm=new BigDecimal(items[4].toString());
                    BigDecimal woQty=new BigDecimal(items[5].toString());
                    // share of the work order already assembled, capped at 1
                    BigDecimal pct = BigDecimal.ZERO;
                    // A work order quantity of zero leaves pct at zero, so the whole issued
                    // quantity counts as WIP and no division by zero happens.
                    if(woQty!=null&&woQty.compareTo(BigDecimal.ZERO)>0)
                    {
                      // The quotient keeps the dividend's scale, that of the asm column (6), rounded
                      // half up, so 1 of 3 gives 0.333333 rather than throwing on a non-terminating result.
                      pct=asm.divide(woQty,BigDecimal.ROUND_HALF_UP);
                      // Assembling more than the order quantity would otherwise subtract more than
                      // needQ and could push WIP below the issued-minus-need floor.
                      if(pct.compareTo(new BigDecimal(1))>0)
                      {
                        pct=new BigDecimal(1);
                      }
                    }
                    // WIP left on an issue line is the issued quantity minus the part's share
                    // already consumed by assembly. Example: issue 10, needQ 8, asm 5 of woQty 20
                    // gives pct 0.25 and wip 10 - 2 = 8.
                    BigDecimal wip=issue.subtract(needQ.multiply(pct));
                    
                    RefdocVO result=new RefdocVO();
                    result.setTitemNumber(wi);
                    result.setTorderNumber(wo);
                    result.setQty(wip);
                    set.add(result);
                    
              }
            
            }
          
            return set;
            
      }//getWipDetaill
      
      public InventoryTotalResult getInventoryTotalResult() throws DBAccessException
      {
          String hql="select sum(pt.onhand*pt.averageCost) as tonhandAvgCost, ";
              hql+="  sum(pt.onOrderQty*pt.averageCost) as tonorderAvgCost,";
              hql+="  sum(pt.onDemandQty*pt.averageCost) as tondemandAvgCost,";
              hql+="  sum(pt.workInProcessQty*pt.averageCost) as twipAvgCost,";
              hql+="  sum(pt.onloanQty*pt.averageCost) as tonloanAvgCost,";
              hql+="  sum(pt.consignedQty*pt.averageCost) as tconsignedAvgCost,";
              hql+="  sum(pt.inQualityCheckingQty*pt.averageCost) as tqaAvgCost,";
              hql+="  sum(pt.minQty*pt.averageCost) as tminAvgCost,";
              hql+="  sum(pt.maxQty*pt.averageCost) as tmaxAvgCost,";
              hql+="  sum(pt.shipInProcessQty*pt.averageCost) as tsipAvgCost,";
              hql+="  sum(pt.onhand*pt.standardCost) as tonhandStdCost, ";
              hql+="  sum(pt.onOrderQty*pt.standardCost) as tonorderStdCost,";
              hql+="  sum(pt.onDemandQty*pt.standardCost) as tondemandStdCost,";
              hql+="  sum(pt.workInProcessQty*pt.standardCost) as twipStdCost,";
              hql+="  sum(pt.onloanQty*pt.standardCost) as tonloanStdCost,";
              hql+="  sum(pt.consignedQty*pt.standardCost) as tconsignedStdCost,";
              hql+="  sum(pt.inQualityCheckingQty*pt.standardCost) as tqaStdCost,";
              hql+="  sum(pt.minQty*pt.standardCost) as tminStdCost,";
              hql+="  sum(pt.maxQty*pt.standardCost) as tmaxStdCost,";
              hql+="  sum(pt.shipInProcessQty*pt.standardCost) as tsipStdCost";
              hql+="  from PartInventory pt ,Part ps";
              hql+="  where pt.pk.partNumber = ps.pk.partNumber";
              hql+="  and pt.pk.partType = ps.pk.partType ";
              
              // This is native SQL that works out WIP per issue line with the same assembled-share
              // rule as getWipDetail, valued at average cost and at standard cost. Each product is
              // rounded to 4 places before summing.
              String hql2="select sum(round(wois.cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal, ";
              hql2+=" sum(round(pt.std_cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipStdTotal from ps, pt left join wois on wois.pn = pt.pn and wois.pa = pt.pa";
              hql2+=" left join woi on woi.wo = wois.wo and woi.wi = wois.wi ";
              hql2+=" where ps.pn = pt.pn ";
              hql2+=" and ps.pa = pt.pa ";
              hql2+=" and ps.isdeleted = '0' ";
              hql2+=" and  pt.wip != 0 ";
              // Only open work orders with a nonzero quantity and a nonzero issue are counted, so
              // the IF branch for a zero quantity is never taken here.
              hql2+=" and woi.qty != 0 and wois.isu != 0 and woi.status = 'OPEN' ";
              
         Object[]    items  = (Object[])queryObject(hql);
         // Only the first row is asked for. The code reads get(0) without checking, so it relies
         // on the aggregate query always returning a row.
         List<Object[]> list2=queryWithSqlWithOutOrderBy(hql2,null,null,0,1);
         Object[] objs=list2.get(0);
         // A null aggregate row gives a null result instead of an all-zero total.
         if(items!=null)
         {
           InventoryTotalResult result=new InventoryTotalResult();
           result.setTotalInWareHouseByAvgCost(getStringNumber(items[0]));
           result.setOnorderByAvgCost(getStringNumber(items[1]));
           result.setOndemandByAvgCost(getStringNumber(items[2]));
           result.setTotalInWipByAvgCost(getStringNumber(items[3]));
           result.setTotalOnloanByAvgCost(getStringNumber(items[4]));
           result.setTotalOnconsignmentByAvgCost(getStringNumber(items[5]));
           result.setTotalInQaByAvgCost(getStringNumber(items[6]));
           result.setMinQtyByAvgCost(getStringNumber(items[7]));
           result.setMaxQtyByAvgCost(getStringNumber(items[8]));
           result.setTotalInShippingNotArByAvgCost(getStringNumber(items[9]));
                       
           result.setTotalInWareHouseByStdCost(getStringNumber(items[10]));
           result.setOnorderByStdCost(getStringNumber(items[11]));
           result.setOndemandByStdCost(getStringNumber(items[12]));
           result.setTotalInWipByStdCost(getStringNumber(items[13]));
           result.setTotalOnloanByStdCost(getStringNumber(items[14]));
           result.setTotalOnconsignmentByStdCost(getStringNumber(items[15]));
           result.setTotalInQaByStdCost(getStringNumber(items[16]));
           result.setMinQtyByStdCost(getStringNumber(items[17]));
           result.setMaxQtyByStdCost(getStringNumber(items[18]));
           result.setTotalInShippingNotArByStdCost(getStringNumber(items[19]));
           // The SQL WIP totals replace the flat workInProcessQty times cost values set above, but
           // only when the SQL sum is not null.
           if(objs!=null)
           {	
        	   if(objs[0]!=null){
                   result.setTotalInWipByAvgCost(getStringNumber(objs[0]));
        	   }
        	   if(objs[1]!=null){
                   result.setTotalInWipByStdCost(getStringNumber(objs[1]));
        	   }
           }
           return result;
         }
      return null;
      }
      private  BigDecimal getStringNumber(Object item)
      {
        
        // A null sum, as on an empty table, reads as 0. Every amount is rounded half up to 2
        // places, so 12.345 becomes 12.35.
        return new BigDecimal(item==null?"0":item.toString()).setScale(2,BigDecimal.ROUND_HALF_UP);
      }
      
      /**
       * This returns null when the query returns null and an empty list when no box matches. Rows
       * are ordered by invoice and then box.
       */
      public ArrayList findBB2PartInSipItemResults(BB2Part part) throws DBAccessException{
              HashMap   map   = new HashMap();
              map.put("PARTNUMBER",part.getPartPk().getPartNumber());
              map.put("PARTTYPE",part.getPartPk().getPartType());
              map.put("PARTFROM",part.getPartFrom());
              String hql="select pfbox.pk, pfbox.quantity, pfbox.customerId, soi.deliveryDate ";
                      hql+="from PackingBoxItem as pfbox, ";
                      hql+="ProformaInvoice as pfar, ";
                      hql+="SalesOrderItem as soi ";  
                      hql+="where pfbox.pk.pfInvoiceNumber=pfar.pfInvoiceNumber ";  
                      // Status must be exactly OPEN here, while getSipDetail uses LIKE 'OPEN%', so
                      // the two can count different invoices.
                      hql+="and pfar.status='OPEN' ";
                      hql+="and pfbox.quantity>0 ";
                      hql+="and pfbox.pk.salesOrderNumber=soi.pk.salesOrderNumber ";  
                      hql+="and pfbox.pk.salesOrderItemNumber=soi.pk.salesOrderItemNumber ";  
                      hql+=" and pfbox.partNumber=:PARTNUMBER "; 
                      hql+="and pfbox.partType=:PARTTYPE ";
                      hql+="and pfbox.partFrom= :PARTFROM ";
                      hql+="order by pfbox.pk.pfInvoiceNumber, pfbox.pk.packingBoxNumber asc";
               List list = query(hql, map);
               
               if(list==null)
               {
                 return null;
               }
               ArrayList result = new ArrayList();
               Iterator it = list.iterator();
               while(it.hasNext())
               {
                 Object[] items =(Object[])it.next();
                 PackingBoxItemPK pfbPk = (PackingBoxItemPK)items[0];
                 BigDecimal sipQty = (BigDecimal)items[1];
                 String customerId = (String)items[2];
                 Date delivery = (Date)items[3];
                 BB2PartInSipItemResult itemResult = new BB2PartInSipItemResult() ;
                 itemResult.setPackBoxItemPk(pfbPk);
                 itemResult.setQtyInSip(sipQty);
                 itemResult.setCustomerId(customerId);
                 itemResult.setDeliveryDate(delivery);
                 result.add(itemResult);
               }
               return result;
      }//findBB2PartInSipItemResult
      
      /**
       * The qty argument is not used. The sum is null when no box matches, and that null is passed
       * on to the caller.
       */
      public BigDecimal getTotalInSipOfPFByPart(BB2Part part,BigDecimal qty) throws DBAccessException{
          HashMap   map   = new HashMap();
          map.put("PARTNUMBER",part.getPartPk().getPartNumber());
          map.put("PARTTYPE",part.getPartPk().getPartType());
          map.put("PARTFROM",part.getPartFrom());
          String tothql = "select sum(pfbox.quantity) from PackingBoxItem as pfbox,ProformaInvoice as pfar where pfbox.partNumber=:PARTNUMBER and pfbox.partType=:PARTTYPE and pfbox.partFrom= :PARTFROM and "+
      "pfbox.pk.pfInvoiceNumber=pfar.pfInvoiceNumber and pfar.status='OPEN' and pfbox.quantity>0 ";
          return (BigDecimal)queryObject(tothql, map);
      }
      
      private ArrayList findBB2PartInSitItemResults (BB2Part part) throws   DBAccessException
      {
           HashMap   map   = new HashMap();
                     map.put("PARTNUMBER",part.getPartPk().getPartNumber());
                     map.put("PARTTYPE",part.getPartPk().getPartType());
                     map.put("PARTFROM",part.getPartFrom());

               String hql="select prbox.pk, prbox.quantity, prbox.vendorId, pfr.shipDate, ";
                       hql+=" pfr.arrivalDate  ,po.shipToId ";
                       hql+=" from PrPackingBoxItem as prbox,"; 
                       hql+=" PfReceiver as pfr,"; 
                       hql+=" PurchaseOrderItem as poi,PurchaseOrder as po "; 
                       hql+=" where prbox.pk.pfReceiverNumber=pfr.pfReceiverNumber ";
                       hql+="and po.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";  
                       hql+=" and pfr.status='OPEN' ";
                       hql+="and prbox.quantity>0 ";
                       hql+="and prbox.pk.purchaseOrderNumber=poi.pk.purchaseOrderNumber "; 
                       hql+="and prbox.pk.purchaseOrderItemNumber=poi.pk.purchaseOrderItemNumber ";  
                       hql+="and prbox.partNumber=:PARTNUMBER "; 
                       hql+="and prbox.partType=:PARTTYPE ";
                       hql+="and prbox.partFrom= :PARTFROM ";
                       hql+="order by prbox.pk.pfReceiverNumber, prbox.pk.packingBoxNumber asc";
                List list = query(hql, map);
                if(list==null)
                {
                  return null;
                }
               
                ArrayList result = new ArrayList();
                Iterator it = list.iterator();
                while(it.hasNext())
                {
                  Object[] items =(Object[])it.next();
                  PrPackingBoxItemPK pfbPk = (PrPackingBoxItemPK)items[0];
                  BigDecimal sitQty = (BigDecimal)items[1];
                  String vendorId = (String)items[2];
                  Date delivery = (Date)items[3];
                  Date arrivalDate = (Date)items[4];
                  String shipToId = (String)items[5];
                  BB2PartInSitItemResult itemResult = new BB2PartInSitItemResult() ;
                  itemResult.setPackBoxItemPk(pfbPk);
                  itemResult.setQtyInSit(sitQty);
                  itemResult.setVendorId(vendorId);
                  itemResult.setDeliveryDate(delivery);
                  itemResult.setArrivalDate(arrivalDate);
                  itemResult.setShipToId(shipToId);
                  result.add(itemResult);
                }//while

                return result;
      }//findBB2PartInSitItemResult
      
      private ArrayList findBB2PartOnLoanItemResult (BB2Part part) throws  DBAccessException
      {
                HashMap   map   = new HashMap();
                map.put("PARTNUMBER",part.getPartPk().getPartNumber());
                map.put("PARTTYPE",part.getPartPk().getPartType());
                map.put("PARTFROM",part.getPartFrom());
                map.put("LNSTATUS","CLOSED");
                String hql="select lnis.pk, lnis.quantityShip, lnis.status, lnis.quantityRec, lnis.dateShipped,";
                        hql+="lns.customerId from OnloanShipper as lns, OnloanShipperItem as lnis ";
                        hql+="where lns.lnShipperNumber=lnis.pk.lnShipperNumber ";
                        // Only lines with quantity still out, shipped minus received, are listed,
                        // and closed lines are excluded through the LNSTATUS parameter.
                        hql+="and (lnis.quantityShip-lnis.quantityRec)>0 ";
                        hql+="and lnis.partNumber= :PARTNUMBER ";
                        hql+="and lnis.partType= :PARTTYPE "; 
                        hql+="and lnis.partFrom= :PARTFROM ";
                        hql+="and lnis.status != :LNSTATUS";
                List list = query(hql, map);
                if(list==null)
                {
                  return null;
                }
                
                ArrayList result = new ArrayList();
                Iterator it = list.iterator();
                while(it.hasNext())
                {
                  Object[] items =(Object[])it.next();
                  OnloanShipperItemPK lniPk = (OnloanShipperItemPK)items[0];
                  BigDecimal shippedQuantity = (BigDecimal)items[1];
                  String status = (String)items[2];
                  BigDecimal recQuantity = (BigDecimal)items[3];
                  Date shipDate = (Date)items[4];
                  String customerId = (String)items[5];
                  
                  BB2PartOnLoanItemResult itemResult = new BB2PartOnLoanItemResult() ;
                  // The on-loan quantity is what is still out. Example: shipped 5, received 2
                  // gives 3.
                  BigDecimal onloanQty = shippedQuantity.subtract(recQuantity);
                  itemResult.setPk(lniPk);
                  itemResult.setQty(onloanQty);
                  itemResult.setShipDate(shipDate);
                  itemResult.setCustomerId(customerId);
                  itemResult.setStatus(status);
                  result.add(itemResult);
                }//while
                return result;
      }//findBB2PartOnLoanItemResult
      
      public BB2PartTotalOnhandDetailResult getTotalOnhandDetail(BB2Part part, String languageCode) throws DBAccessException
      {
              HashMap   map   = new HashMap();
              map.put("PARTNUMBER",part.getPartPk().getPartNumber());
              map.put("PARTTYPE",part.getPartPk().getPartType());
               String    ps    = "Part";
               String    pt    = "PartInventory";
               
               // tool room parts are kept in the tool tables
               if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
               {
                  ps   =  "Tool";
                  pt   =  "ToolInventory";
               }
              String    hql   =  "select ps.description, ps.partUnit, ps.shippingWeightUnit, ps.shippingWeight, ";
                  hql+=" pt.onhand, pt.minQty, pt.maxQty, pt.yearUsage, pt.quarterUsage from "+ps+" as ps, "; 
                  hql+=pt+" as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
                  hql+=" and ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType= :PARTTYPE ";
              // Only the first matching row is read. No row gives null.
              List      list  =  query(hql, map, 0, 1);
              if(list==null||list.size()==0) return null ;
              else{
                  Object[] items=(Object[])list.get(0);
                  String desc= (String)items[0];
                  String partUnit= (String)items[1];
                  String weightUnit=(String)items[2];
                  // Any null numeric column here would throw on toString, so these fields must be
                  // populated for the part.
                  BigDecimal weight= new BigDecimal(items[3].toString());
                  BigDecimal onhand= new BigDecimal(items[4].toString());
                  BigDecimal minqty= new BigDecimal(items[5].toString());
                  BigDecimal maxqty= new BigDecimal(items[6].toString());
                  BigDecimal yrUsage= new BigDecimal(items[7].toString());
                  BigDecimal qtrUsage= new BigDecimal(items[8].toString());
                  
                  // The description shown comes from CommonUtil in the requested language, not
                  // from the queried ps.description column.
                  String    description   =  CommonUtil.getPartDescription(part, languageCode, getSystem());
                  BB2PartTotalOnhandDetailResult result =new BB2PartTotalOnhandDetailResult();
                  result.setPart(part);
                  result.setDescription(description);
                  result.setMaxQty(maxqty);
                  result.setMinQty(minqty);
                  result.setQtrUsage(qtrUsage);
                  result.setTotalOnhand(onhand);
                  result.setUnit(partUnit);
                  result.setWeight(weight);
                  result.setWeightUnit(weightUnit);
                  result.setYrUsage(yrUsage);
                  result.setDetails(findBB2PartOnhandByPart(part));

                  return result;
              }
      }//getTotalOnhandDetail
	public BB2PartTotalOnorderDetailResult getTotalOnorderDetail(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		// Parts whose source is "TOOL ROOM", in any case, are kept in Tool and ToolInventory
		// instead of Part and PartInventory. Every lookup in this class makes the same switch.
		// Only these two fixed entity names are ever put into the query text, while part values
		// are always bound as parameters.
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.onOrderQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType"
				+ " and ps.pk.partNumber= :PARTNUMBER and ps.pk.partType= :PARTTYPE ";
		// One row at most is read. The join on partNumber and partType matches the composite key,
		// so a second row is not expected.
		List list = query(hql, map, 0, 1);
		// Returns null, not an empty result, when the part has no description and inventory pair,
		// so callers must check for null.
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		// The quantity is parsed from toString(), which accepts any numeric type the mapping
		// returns. A null quantity column would make this throw a NullPointerException.
		BigDecimal order = new BigDecimal(items[1].toString());
		BB2PartTotalOnorderDetailResult result = new BB2PartTotalOnorderDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalOnorder(order);

		// A null date filter and the "OPEN" status limit the detail lines to open documents. The
		// order of these calls does not matter, since each one only reads.
		result.setPoDetails(findPurchaseOrderOnOrderResult(part, null, "OPEN"));
		result.setWoDetails(findWorkOrderOnOrderResult(part, null, "OPEN"));
		result.setSwsDetails(findSwapShipperOnOrderResult(part, null, "OPEN"));
		result.setDwoDetails(findDisassembleWorkOrderOnOrderResult(part, null, "OPEN"));

		return result;
	}

	public BB2PartTotalOndemandDetailResult getTotalOndemandDetail(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.onDemandQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType"
				+ " and ps.pk.partNumber=:PARTNUMBER  and ps.pk.partType= :PARTTYPE ";

		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal ondemand = new BigDecimal(items[1].toString());
		BB2PartTotalOndemandDetailResult result = new BB2PartTotalOndemandDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalOndemand(ondemand);
		// Sales and disassemble lookups take "" as one argument and null as another. The work
		// order and nonproductive lookups pass null for status as well.
		result.setSoDetails(findSalesOrderOnDemandResult(part, "", null, "OPEN"));
		result.setWoDetails(findWorkOrderOnDemandResult(part, null, null));
		result.setDwoDetails(findDisassembleWorkOrderOnDemandResult(part, "", null, "OPEN"));
		result.setNpDetails(findNonproductivePickingOnDemandResult(part, null, null));
		return result;
	}

	// quarter or year usage summary
	public BB2PartTotalOndemandDetailResult getTotalUsageDetail(BB2Part part, boolean isYr) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String usage = " pt.quarterUsage ";
		// Quarter window start. The date goes to the usage detail finders, while the total comes
		// from the stored quarterUsage, so the total and the detail lines may not agree.
		Date date = BB2Util.getDateAfter(-3, 2);
		if (isYr) {
			usage = " pt.yearUsage ";
			// Year mode switches the total to yearUsage and widens the detail window to match.
			date = BB2Util.getDateAfter(-1, 1);
		}
		String hql = "select ps.description, " + usage + " from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType"
				+ " and ps.pk.partNumber=:PARTNUMBER  and ps.pk.partType= :PARTTYPE ";

		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal ondemand = new BigDecimal(items[1].toString());
		BB2PartTotalOndemandDetailResult result = new BB2PartTotalOndemandDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalOndemand(ondemand);
		result.setSoDetails(findSalesOrderUsageResult(part, "", date));
		result.setWoDetails(findWorkOrderUsageResult(part, null, date, true));
		result.setDwoDetails(findDisassembleWorkOrderUsageResult(part, "", date));
		result.setRmaDetails(findRMAUsageResult(part, date));
		result.setNpDetails(findNonproductivePickingUsageResult(part, null, date));
		return result;
	}

	public BB2PartTotalInWipDetailResult getTotalInWipDetail(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());

		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.workInProcessQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber=:PARTNUMBER and ps.pk.partType= :PARTTYPE ";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal wip = new BigDecimal(items[1].toString());
		BB2PartTotalInWipDetailResult result = new BB2PartTotalInWipDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInWip(wip);
		result.setDetails(findWorkOrderInWipResult(part));
		result.setDwoDetails(findDisassembleWorkOrderInWipResult(part));
		return result;
	}

	public BB2PartTotalInSipDetailResult getTotalInSipDetail(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.shipInProcessQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE ";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal sip = new BigDecimal(items[1].toString());
		BB2PartTotalInSipDetailResult result = new BB2PartTotalInSipDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInSip(sip);
		result.setDetails(findBB2PartInSipItemResults(part));
		return result;
	}

	public BB2PartTotalInSitDetailResult getTotalInSitDetail(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.shipInTransactionQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber= :PARTNUMBER and ps.pk.partType=:PARTTYPE ";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal sit = new BigDecimal(items[1].toString());
		BB2PartTotalInSitDetailResult result = new BB2PartTotalInSitDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInSit(sit);
		result.setDetails(findBB2PartInSitItemResults(part));
		return result;
	}

	public BB2PartTotalOnloanDetailResult getTotalOnLoanResult(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.onloanQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal onloan = new BigDecimal(items[1].toString());
		BB2PartTotalOnloanDetailResult result = new BB2PartTotalOnloanDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalOnloan(onloan);
		result.setDetails(findBB2PartOnLoanItemResult(part));
		return result;
	}

	public BB2PartTotalInQADetailResult getTotalInQAResult(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.inQualityCheckingQty from " + ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal totalInQA = new BigDecimal(items[1].toString());
		BB2PartTotalInQADetailResult result = new BB2PartTotalInQADetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInQA(totalInQA);
		result.setDetails(getAllPartInQAsFor(part));
		return result;
	}

	public List<PartInQAVO> getAllPartInQAsFor(BB2Part part) throws DBAccessException {
		// Starts at offset 0 with Integer.MAX_VALUE as the page size, which means all QA rows are
		// loaded without paging.
		return findAllPartInQAsFor(part, 0, Integer.MAX_VALUE);
	}

	/**
	 * Builds the planning view from one query: the part header fields, then the inventory
	 * quantities, usage and lead time. Returns null when the part has no inventory row.
	 */
	public BB2PartMrpResult getMrpResult(BB2Part part) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, ps.revision, ps.hold, ps.drawing, ps.bill, pt.onhand, pt.onOrderQty, pt.onDemandQty, pt.workInProcessQty, pt.minQty, pt.maxQty, pt.yearUsage, pt.quarterUsage, pt.leadTime from "
				+ ps + " as ps, " + pt
				+ " as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and ps.pk.partNumber=:PARTNUMBER and ps.pk.partType=:PARTTYPE ";
		List list = query(hql, map, 0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		String rev = (String) items[1];
		String hold = (String) items[2];
		String dwg = (String) items[3];
		String bom = (String) items[4];
		// The indexes follow the select list order. If a column is added or reordered in the
		// query, these must change with it. Each numeric column must be non-null or parsing
		// throws.
		BigDecimal onhand = new BigDecimal(items[5].toString());
		BigDecimal onorder = new BigDecimal(items[6].toString());
		BigDecimal ondemand = new BigDecimal(items[7].toString());
		BigDecimal wip = new BigDecimal(items[8].toString());
		BigDecimal min = new BigDecimal(items[9].toString());
		BigDecimal max = new BigDecimal(items[10].toString());
		BigDecimal yrUsage = new BigDecimal(items[11].toString());
		BigDecimal qtrUsage = new BigDecimal(items[12].toString());
		BigDecimal leadtime = new BigDecimal(items[13].toString());
		BB2PartMrpResult result = new BB2PartMrpResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setBom(bom);
		result.setDwg(dwg);
		result.setHold(hold);
		result.setInWip(wip);
		result.setLeadtime(leadtime);
		result.setMaxQty(max);
		result.setMinQty(min);
		result.setOndemand(ondemand);
		result.setOnhand(onhand);
		result.setOnorder(onorder);
		result.setYrUsage(yrUsage);
		result.setQtrUsage(qtrUsage);
		result.setRev(rev);
		result.setPurchaseOrderOnOrderResult(findPurchaseOrderOnOrderResult(part, null, "OPEN"));
		result.setWorkOrderOnOrderResult(findWorkOrderOnOrderResult(part, null, "OPEN"));
		result.setSalesOrderOnDemandResult(findSalesOrderOnDemandResult(part, "", null, "OPEN"));
		result.setWorkOrderOnDemandResult(findWorkOrderOnDemandResult(part, null, null));
		result.setSalesOrderOrphanedResult(findSalesOrderOrphanedResult(part, "", null));
		return result;
	}

	private BB2QtyAndMoneyMap getPartInventoryInSipSummary() throws DBAccessException {
		BB2QtyAndMoneyMap result = new BB2QtyAndMoneyMap();
		result.put(BB2QtyAndMoneyMap.INSIP, new QtyAndMoney());
		// Counts parts with a positive ship-in-process quantity and values them at quantity times
		// average cost. Company is joined without a condition, so the grouping is by currency, and
		// only the first group is read because of the 0, 1 limit. If several companies hold
		// different currencies, only one currency's figures are returned.
		String hql = "select count(*) as num, sum(pt.shipInProcessQty*pt.averageCost) as total, co.currency from PartInventory pt, Company as co where pt.shipInProcessQty>0 group by co.currency";
		List list = query(hql, 0, 1);
		if (list != null && list.size() > 0) {
			Object[] items = (Object[]) list.get(0);
			BigDecimal num = new BigDecimal(items[0].toString());
			// sum() over the positive rows. This row is reached only when count > 0, because the
			// group by returns no rows when nothing matches, which leaves the zero case to the
			// else branch.
			BigDecimal total = new BigDecimal(items[1].toString());
			String currency = (String) items[2];
			Money money = new Money(currency, total);
			result.get(BB2QtyAndMoneyMap.INSIP).setMoney(money);
			result.get(BB2QtyAndMoneyMap.INSIP).setQty(num);
		} else {
			// With no stock in ship-in-process, the summary still gets a zero quantity and zero
			// money in the company currency. If there is no Company row at all, the INSIP entry
			// stays an empty QtyAndMoney.
			hql = "select co.currency from Company as co ";
			list = query(hql, 0, 1);
			if (list != null && list.size() > 0) {
				BigDecimal num = BigDecimal.ZERO;
				BigDecimal total = BigDecimal.ZERO;
				// A single-column select comes back as the value itself, not as an Object[], so it
				// is cast straight to String.
				String currency = (String) list.get(0);
				Money money = new Money(currency, total);
				result.get(BB2QtyAndMoneyMap.INSIP).setMoney(money);
				result.get(BB2QtyAndMoneyMap.INSIP).setQty(num);
			}
		}
		return result;
	}

	private BB2QtyAndMoneyMap getPartInventoryInSitSummary() throws DBAccessException {
		BB2QtyAndMoneyMap result = new BB2QtyAndMoneyMap();
		result.put(BB2QtyAndMoneyMap.INSIT, new QtyAndMoney());
		// Same shape as the in-process summary, but over shipInTransactionQty. The
		// currency-grouping caveat and the zero fallback apply here in the same way.
		String hql = "select count(*) as num, sum(pt.shipInTransactionQty*pt.averageCost) as total, co.currency from PartInventory pt, Company as co where pt.shipInTransactionQty>0 group by co.currency";
		List list = query(hql, 0, 1);
		if (list != null && list.size() > 0) {
			Object[] items = (Object[]) list.get(0);
			BigDecimal num = new BigDecimal(items[0].toString());
			BigDecimal total = new BigDecimal(items[1].toString());
			String currency = (String) items[2];
			Money money = new Money(currency, total);
			result.get(BB2QtyAndMoneyMap.INSIT).setMoney(money);
			result.get(BB2QtyAndMoneyMap.INSIT).setQty(num);
		} else {

			hql = "select co.currency from Company as co ";
			list = query(hql, 0, 1);
			if (list != null && list.size() > 0) {
				BigDecimal num = BigDecimal.ZERO;
				BigDecimal total = BigDecimal.ZERO;
				String currency = (String) list.get(0);
				Money money = new Money(currency, total);
				result.get(BB2QtyAndMoneyMap.INSIT).setMoney(money);
				result.get(BB2QtyAndMoneyMap.INSIT).setQty(num);
			}
		}
		return result;
	}

	public BB2QtyAndMoneyMap getPartInventoryInSipAndInSitSummary() throws DBAccessException {
		BB2QtyAndMoneyMap map = getPartInventoryInSipSummary();
		BB2QtyAndMoneyMap map1 = getPartInventoryInSitSummary();
		// Merges the two summaries into one map under INSIP and INSIT. The in-process map is the
		// base, so its INSIP entry is kept as built.
		map.put(BB2QtyAndMoneyMap.INSIT, map1.get(BB2QtyAndMoneyMap.INSIT));
		return map;
	}

	/**
	 * Creates a zero-quantity on-hand row at this location for the part, or for the tool when its
	 * source is "TOOL ROOM". It returns the key that was used.
	 */
	public PartOnhandPK addNewLocation(BB2Part part, String location, String warehouse) throws DBAccessException {
		if (location == null) {
			location = "";
		}
		// Location keys are stored trimmed and in upper case, so " a1 " and "A1" map to the same
		// key. A null location becomes the empty location.
		location = location.trim().toUpperCase();
		PartOnhandPK pk = new PartOnhandPK();
		pk.setLocation(location);
		pk.setPartNumber(part.getPartPk().getPartNumber());
		pk.setPartType(part.getPartPk().getPartType());

		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ToolOnhandVO vo = new ToolOnhandVO();
			vo.setPk(pk);
			vo.setOnHandQuantity(BigDecimal.ZERO);
			vo.setWarehouse(warehouse);
			addToolOnhand(vo);
		} else {
			PartOnhandVO vo = new PartOnhandVO();
			vo.setPk(pk);
			vo.setOnHandQuantity(BigDecimal.ZERO);
			vo.setWarehouse(warehouse);
			addPartOnhand(vo);
		}
		return pk;
	}

	/**
	 * Passes false for the first flag of the shared finder. The count method below passes the same
	 * flag, which keeps the page and the total consistent.
	 */
	public List findBB2PartOnDemandListResultForPart(boolean compessSuff, int firstIndex, int maxLength) throws DBAccessException {
		return findBB2PartOnDemandListResult(false, compessSuff, firstIndex, maxLength);
	}

	public int getBB2PartOnDemandListResultForPart(boolean compessSuff) throws DBAccessException {
		return getBB2PartOnDemandListResultsCount(false, compessSuff);

	}


	/*
	 * Builds per-part inventory figures: on-demand, on-order, work-in-process and usage totals,
	 * along with their list and count queries.
	 */

    /**
     * Lists on-demand parts with a positive demand, paged by firstIndex and maxLength. isTool
     * switches both entities and the partFrom label. With compessSuff set, only parts whose demand
     * exceeds on-hand plus on-order are kept. The where clause must stay the same as in
     * getBB2PartOnDemandListResultsCount so that page totals agree.
     */
    private List findBB2PartOnDemandListResult(boolean isTool, boolean compessSuff, int firstIndex, int maxLength) throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        String partFrom = "INVENTORY";
        if (isTool) {
            ps = "Tool";
            pt = "ToolInventory";
            partFrom = "TOOL ROOM";
        }
        String hql = "select ps.pk, ps.description, pt.onhand, pt.onDemandQty, pt.onOrderQty, pt.workInProcessQty, pt.shipInProcessQty, pt.shipInTransactionQty from " + ps + " as ps, " + pt + " as pt where pt.pk.partNumber=ps.pk.partNumber and pt.pk.partType=ps.pk.partType and pt.onDemandQty>0 ";
        if (compessSuff) {
            hql += " and pt.onDemandQty>pt.onhand+pt.onOrderQty";
        }
        List list = query(hql, firstIndex, maxLength);
        List results = new ArrayList();
        if (list != null && list.size() > 0) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] items = (Object[]) iter.next();
                // Column positions follow the select list above; reordering either one breaks
                // these casts.
                PartPK pk = (PartPK) items[0];
                String desc = (String) items[1];
                BigDecimal onhand = (BigDecimal) items[2];
                BigDecimal ondemand = (BigDecimal) items[3];
                BigDecimal onorder = (BigDecimal) items[4];
                BigDecimal wip = (BigDecimal) items[5];
                BigDecimal sip = (BigDecimal) items[6];
                BigDecimal sit = (BigDecimal) items[7];

                BB2PartOnDemandListResult result = new BB2PartOnDemandListResult();
                result.setDescription(desc);
                result.setInsip(sip);
                result.setInsit(sit);
                result.setInwip(wip);
                result.setOndemand(ondemand);
                result.setOnhand(onhand);
                result.setOnorder(onorder);
                result.setPart(new BB2Part(pk, partFrom));
                results.add(result);
            }
        }
        return results;
    }

    /**
     * Count query for findBB2PartOnDemandListResult, using the same filters; partFrom is set but
     * not used here.
     */
    private int getBB2PartOnDemandListResultsCount(boolean isTool, boolean compessSuff) throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        String partFrom = "INVENTORY";
        if (isTool) {
            ps = "Tool";
            pt = "ToolInventory";
            partFrom = "TOOL ROOM";
        }
        String hql = "select count(*) from " + ps + " as ps, " + pt + " as pt where pt.pk.partNumber=ps.pk.partNumber and pt.pk.partType=ps.pk.partType and pt.onDemandQty>0 ";
        if (compessSuff) {
            hql += " and pt.onDemandQty>pt.onhand+pt.onOrderQty";
        }
        return this.getCount(hql, null);
    }

    /**
     * Returns when each matching part last moved out (isOut true: shipper and work-order
     * shipments) or in (isOut false: purchase-order and work-order receipts). The same map is
     * threaded through both calls in order, so the second call sees what the first wrote and
     * insertion order follows the first call.
     */
    public LinkedHashMap countLastDate(String pnLike, String paType, Date startDate, boolean isOut) throws DBAccessException {
        LinkedHashMap map = new LinkedHashMap();
        if (isOut) {
            WareHouseShippingDao shDao = new WareHouseShippingDao(getBB2Account());
            map = shDao.countMaxShipperShippedDate(pnLike, paType, startDate, map);
            map = shDao.countMaxWOShippedDate(pnLike, paType, startDate, map);
        } else {
            WareHouseReceiverDao rnDao = new WareHouseReceiverDao(getBB2Account());
            map = rnDao.countMaxPOReceivedDate(pnLike, paType, startDate, map);
            map = rnDao.countMaxWOReceivedDate(pnLike, paType, startDate, map);
        }
        return map;
    }

    /**
     * Totals on-order quantity per INVENTORY part across purchase orders, work orders, disassembly
     * receivers and swap shippers. Keys come from the raw column values, without upper-casing, so
     * they may not match keys from getAllOnDemandMap for parts stored in mixed case. A part in
     * several sources gets one entry whose value is the sum, for example 5 on purchase orders plus
     * 3 on work orders gives 8. Part number "NA" is always excluded.
     */
    public LinkedHashMap<PartPK, BigDecimal> getAllOnOrderMap() throws DBAccessException {
        LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap(3000);
        HashMap pmap = new HashMap();
        pmap.put("STATUS", "OPEN");
        pmap.put("PF", "INVENTORY");
        pmap.put("PN", "NA");

        String hql = "select partNumber, partType, sum(quantityOrdered-quantityReceived) as onorder from PurchaseOrderItem where status=:STATUS and quantityOrdered>quantityReceived and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";

        List temp = this.queryWithOutOrderBy(hql, pmap);
        Iterator it = null;
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = (BigDecimal) items[2];
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        // Work-order output still to be assembled counts as on order. No quantity>quantityAsm
        // filter here, so over-assembled lines subtract from the part's total; getSumOfOnOrder
        // does filter them out, so the two figures can differ for the same part.
        hql = "select partNumber, partType, sum(quantity-quantityAsm) as onorder from WorkOrderItem where status=:STATUS and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = (BigDecimal) items[2];
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        // On-order from disassembly: quantity still to be received on each receiver line. Unlike
        // the purchase-order and work-order queries above, rows are not limited to
        // quantity>receivedQuantity, so a line received beyond its quantity lowers the total for
        // its part. STATUS is matched with like, and the value "OPEN" has no wildcard, so this
        // acts as equality.
        hql = " select receiver.partNumber,  receiver.partType,  SUM(receiver.quantity - receiver.receivedQuantity) "
                + " from DisassembleWorkOrderItemReceiver receiver,DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi "
                + " where receiver.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber "
                + " and receiver.pk.disassembleWorkOrderNumber = dwoi.pk.disassembleWorkOrderNumber "
                + " and receiver.pk.disassembleWorkOrderItemNumber = dwoi.pk.disassembleWorkOrderItemNumber "
                + " and receiver.partFrom =:PF "
                + " and dwoi.status like :STATUS "
                + " and receiver.partNumber != :PN "
                + " group by receiver.partNumber, receiver.partType";

        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = (BigDecimal) items[2];
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        // Swap shipments sent out but not yet received back count as on order. The shipper join
        // only requires a matching header; no header column is filtered.
        hql = "select  swsi.partNumber,  swsi.partType,  SUM(swsi.shippedQty-swsi.receivedQty) as onOrder "
                + " from SwapShipper sws , SwapShipperItem swsi "
                + " where swsi.pk.swapShipperNumber = sws.swapShipperNumber "
                + " and swsi.partFrom = :PF "
                + " and swsi.status like :STATUS "
                + " and swsi.partNumber != :PN "
                + " group by swsi.partNumber,swsi.partType ";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = (BigDecimal) items[2];
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        return map;
    }

    /**
     * Totals on-demand quantity per INVENTORY part from open sales orders, work-order issues,
     * nonproductive pickings, disassembly orders and work-order byproducts. Every source goes
     * through searchOnDemand, so keys are upper-cased and rows that differ only in case merge into
     * one entry.
     */
    public LinkedHashMap<PartPK, BigDecimal> getAllOnDemandMap() throws DBAccessException {
        LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap(2000);

        HashMap pmap = new HashMap();
        pmap.put("STATUS", "OPEN");
        pmap.put("PF", "INVENTORY");
        pmap.put("PN", "NA");

        // Demand is ordered minus shipped minus ship-in-process. For example, 10 ordered, 4
        // shipped and 2 in process leaves 4. Lines already covered are filtered out and add
        // nothing.
        String hql = "select partNumber, partType, sum(quantityOrdered-quantityShipped-sipQty) as ondemand from SalesOrderItem where status=:STATUS and quantityOrdered>quantityShipped+sipQty and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        this.searchOnDemand(map, hql, pmap);

        hql = "select wois.partNumber, wois.partType, sum(wois.quantity-wois.issueQuantity) as ondemand from WorkOrderItem woi,WorkOrderItemIssue wois where woi.pk.workOrderNumber=wois.pk.workOrderNumber and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber and woi.status=:STATUS and wois.quantity!=wois.issueQuantity and wois.partNumber!=:PN and wois.partFrom=:PF group by wois.partNumber, wois.partType order by wois.partNumber, wois.partType";
        this.searchOnDemand(map, hql, pmap);

        hql = "select partNumber, partType, sum(quantity-issuedQuantity) as ondemand from NonproductivePickingItem npi where status=:STATUS and quantity>issuedQuantity and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        this.searchOnDemand(map, hql, pmap);

        // Disassembly demand has no quantity>quantityShip filter, so shipped-over lines reduce the
        // total.
        hql = "select partNumber, partType, sum(quantity-quantityShip) as ondemand from DisassembleWorkOrderItem  where status=:STATUS "
                + "\tand partNumber!=:PN and partFrom=:PF group by partNumber, partType, partFrom";
        this.searchOnDemand(map, hql, pmap);

        // Work-order lines where quantityAsm exceeds quantity add the excess as demand. This is
        // the reverse of the on-order work-order query, so a line counts in only one of the two.
        hql = "select  woi.partNumber as partNumber,  woi.partType as partType,  SUM(woi.quantityAsm - woi.quantity) as onDemand "
                + " from WorkOrder wo , WorkOrderItem woi "
                + " where woi.pk.workOrderNumber = wo.workOrderNumber "
                + " \tand woi.quantity < woi.quantityAsm "
                + " \tand woi.status like :STATUS "
                + "  and woi.partNumber != :PN "
                + "  and woi.partFrom =:PF "
                + " group by woi.partNumber, woi.partType";
        this.searchOnDemand(map, hql, pmap);

        return map;
    }

    /**
     * Adds each (partNumber, partType, qty) row into map, upper-casing both key parts, and returns
     * the same map it was given. A null query result leaves the map unchanged. A null qty on a key
     * already present would throw on add.
     */
    private LinkedHashMap<PartPK, BigDecimal> searchOnDemand(LinkedHashMap<PartPK, BigDecimal> map,
                                                             String hql, HashMap pmap)
            throws DBAccessException {
        List temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            Iterator it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString().toUpperCase(), items[1].toString().toUpperCase());
                BigDecimal qty = (BigDecimal) items[2];
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        System.out.println(map.size());
        return map;
    }

    /**
     * Work-in-process per INVENTORY part: issued quantity beyond what the assembled output has
     * used, plus in-process quantity from open disassembly orders.
     */
    public LinkedHashMap<PartPK, BigDecimal> getAllInWipMap() throws DBAccessException {
        LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap(1000);
        HashMap pmap = new HashMap();
        pmap.put("STATUS", "OPEN");
        pmap.put("PF", "INVENTORY");
        pmap.put("PN", "NA");

        // The consumed share is issue quantity times assembled divided by ordered, rounded to 4
        // places. For example, 10 per order, 6 of 10 assembled and 8 issued gives 8 - 10*6/10 = 2
        // still in WIP. A zero woi.quantity makes this division fail or return null depending on
        // the database. A null sum is taken as zero below.
        String hql = "select wois.partNumber, wois.partType,  sum(wois.issueQuantity-round(wois.quantity*woi.quantityAsm/woi.quantity,4)) as wip "
                + " from WorkOrderItem woi,WorkOrderItemIssue wois "
                + " where woi.pk.workOrderNumber=wois.pk.workOrderNumber "
                + " and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber "
                + " and woi.status=:STATUS and wois.partNumber!=:PN "
                + " and wois.partFrom=:PF group by wois.partNumber, wois.partType "
                + " order by wois.partNumber, wois.partType ";
        List temp = this.queryWithOutOrderBy(hql, pmap);
        Iterator it = null;
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = (BigDecimal) items[2];
                if (qty == null) {
                    qty = BigDecimal.ZERO;
                }
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        // This query lists parts on open disassembly orders only; their quantities come from
        // findDisassembleWorkOrderInWipResult, one call per part. It is not filtered by partFrom
        // or "NA", unlike the other sources.
        String hqlFormDWO = "select dwoi.partNumber, dwoi.partType, dwoi.partFrom "
                + "  from DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi "
                + " where dwoi.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber "
                + " \tand dwoi.status like :STATUS "
                + " group by dwoi.partNumber ,dwoi.partType";
        HashMap pmap2 = new HashMap();
        pmap2.put("STATUS", "OPEN");
        List tempParts = this.queryWithOutOrderBy(hqlFormDWO, pmap2);
        Iterator it2 = null;
        if (tempParts != null) {
            it2 = tempParts.iterator();
            while (it2.hasNext()) {
                Object items[] = (Object[]) it2.next();
                // The BB2Part is built from the key alone, so the disassembly WIP lookup does not
                // use partFrom from this row.
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                ArrayList dwoInwips = this.findDisassembleWorkOrderInWipResult(new BB2Part(pk));
                BigDecimal qty = BigDecimal.ZERO;
                for (Object dwoInWip : dwoInwips) {
                    BigDecimal quantityInWip = ((WorkOrderInWipResult) dwoInWip).getQuantityInWip();
                    qty = qty.add(quantityInWip);
                }
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        return map;
    }

    /**
     * Usage per INVENTORY part since startDate, summed from shipments, work-order part issues,
     * disassembly issues, nonproductive issues and RMA receipts. A null startDate falls back to
     * BB2Util.getDateAfter(-1, 1). All date comparisons are strict, so records exactly at the
     * start instant are excluded.
     */
    public LinkedHashMap<PartPK, BigDecimal> getAllUsageMap(Date startDate)
            throws DBAccessException {
        LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap(2000);
        if (startDate == null) {
            startDate = BB2Util.getDateAfter(-1, 1);
        }
        // Converted to java.sql.Date because the value is bound as the FDATE query parameter.
        java.sql.Date start = new java.sql.Date(startDate.getTime());

        HashMap pmap = new HashMap();
        pmap.put("PF", "INVENTORY");
        pmap.put("PN", "NA");
        pmap.put("FDATE", start);

        String hql = "select partNumber, partType, sum(quantityShip) as usage from ShipperItem where dateShipped>:FDATE and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";

        List temp = this.queryWithOutOrderBy(hql, pmap);
        Iterator it = null;
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                // Built from toString so that any numeric type the sum returns is accepted. A null
                // sum would throw here.
                BigDecimal qty = new BigDecimal(items[2].toString());
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        // Joining on the work-order issue item counts only issues that still have a matching issue
        // line.
        hql = "   select pi.partNumber, pi.partType ,sum(pi.qtyIssued)  from PartIssued pi,WorkOrderItemIssue wois "
                + "  where pi.woisii = wois.pk.itemNumber"
                + "\tand pi.workOrderNumber = wois.pk.workOrderNumber "
                + "\tand pi.workOrderItemNumber = wois.pk.workOrderItemNumber"
                + "\tand pi.dateIssued >:FDATE   "
                + "\tand pi.partNumber!=:PN "
                + "\tand pi.partFrom=:PF group by pi.partNumber, pi.partType, pi.partFrom ";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = new BigDecimal(items[2].toString());
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        // Disassembly issues are dated by LastChangeDate rather than an issue date, so a later
        // edit can move old usage into the window.
        hql = "   select partNumber, partType, sum(qtyShip) as usage  from DisassembleWorkOrderIssue  where LastChangeDate>:FDATE "
                + "\tand qtyShip>0 "
                + "\tand partNumber!=:PN "
                + "\tand partFrom=:PF  group by partNumber, partType order by partNumber, partType";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = new BigDecimal(items[2].toString());
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        hql = "select partNumber, partType, sum(qtyIssued) as usage from NonproductivePickingItemIssued "
                + "where dateIssued>:FDATE and qtyIssued>0 and partNumber!=:PN and partFrom=:PF "
                + "group by partNumber, partType order by partNumber, partType";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = new BigDecimal(items[2].toString());
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        // RMA receipts are counted as usage here, dated by the receiver header's dateReceived.
        hql = "select rmari.partNumber, rmari.partType, sum(rmari.quantityRcv) as usage from RMAReceiverItem rmari,RMAReceiver rmar "
                + "where rmar.dateReceived>:FDATE "
                + " and rmari.quantityRcv>0 "
                + "and rmari.partNumber!=:PN "
                + "and rmari.partFrom=:PF "
                + "and rmari.rmaNumber = rmar.rmaNumber "
                + "      and rmari.pk.receiverNumber = rmar.receiverNumber "
                + " group by rmari.partNumber, rmari.partType";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = new BigDecimal(items[2].toString());
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        return map;
    }

    /**
     * On-order total for a single part, matched by part number, type and partFrom. Each query
     * groups down to at most one row; a source with no rows adds nothing. Disassembly orders are
     * not included.
     */
    public BigDecimal getSumOfOnOrder(BB2Part part) throws DBAccessException {
        BigDecimal sum = BigDecimal.ZERO;
        HashMap pmap = new HashMap();
        pmap.put("STATUS", "OPEN");
        pmap.put("PF", part.getPartFrom());
        pmap.put("PN", part.getPartNumber());
        pmap.put("PT", part.getPartType());
        String hql = "select sum(quantityOrdered-quantityReceived) as onorder from PurchaseOrderItem where status=:STATUS and quantityOrdered>quantityReceived and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
        Object temp = this.queryObject(hql, pmap);
        if (temp != null) {
            sum = sum.add(new BigDecimal(temp.toString()));
        }

        hql = "select sum(quantity-quantityAsm) as onorder from WorkOrderItem where status=:STATUS and quantity>quantityAsm and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
        temp = this.queryObject(hql, pmap);
        if (temp != null) {
            sum = sum.add(new BigDecimal(temp.toString()));
        }

        // Rows are selected by swapQty>receivedQty, but the sum uses shippedQty-receivedQty, so a
        // line can qualify and still add zero or a negative amount.
        hql = "select sum(shippedQty-receivedQty) as onorder from SwapShipperItem where status=:STATUS and swapQty>receivedQty and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
        temp = this.queryObject(hql, pmap);
        if (temp != null) {
            sum = sum.add(new BigDecimal(temp.toString()));
        }

        // The unqualified status resolves to whichever joined entity HQL binds it to.
        hql = "select sum(receiver.quantity-receiver.receivedQuantity) as onorder from DisassembleWorkOrderItemReceiver receiver, DisassembleWorkOrderItem dwoi where "
                + " receiver.pk.disassembleWorkOrderNumber = dwoi.pk.disassembleWorkOrderNumber "
                + " and receiver.pk.disassembleWorkOrderItemNumber = dwoi.pk.disassembleWorkOrderItemNumber "
                + " and status=:STATUS and receiver.quantity>receiver.receivedQuantity and receiver.partNumber=:PN and receiver.partType=:PT and receiver.partFrom=:PF group by receiver.partNumber, receiver.partType, receiver.partFrom ";
        temp = this.queryObject(hql, pmap);
        if (temp != null) {
            sum = sum.add(new BigDecimal(temp.toString()));
        }

        return sum;
    }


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
				Object[] fields = (Object[]) row;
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
		Object[] obj = (Object[]) queryObject(hql, map);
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
				Object[] fields = (Object[]) it.next();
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



	/**
	 * Builds the HQL filter from optional criteria: null or blank strings are skipped, text
	 * filters are prefix matches on upper-cased input, and a part type of "ALL" means no type
	 * filter. Every clause here must be kept in step with getPartInQAsCount so paging totals match
	 * the list.
	 */
	public List<PartInQAVO> findPartInQAs(String pn, String pa,
			String pnFrom, String receivedBy,
			String receivedFrom, String ncrNumber, int firstIndex,
			int maxLength) throws DBAccessException {
		// Null inputs become "", which the blank checks below treat as "no filter".
		String pnLike = pn == null ? "" : pn.trim().toUpperCase();
		String pnType = pa == null ? "" : pa.trim().toUpperCase();
		String hql = "from PartInQA where 1=1 ";
    	HashMap<String, Object> map = new HashMap<String, Object>();
    	if (pnLike != null && !"".equals(pnLike.trim())) {
    		hql += " and partNumber like :PN";
    		map.put("PN", pnLike.trim().toUpperCase()+"%");
    	}
    	if (pnType != null && !"".equals(pnType.trim()) && !"ALL".equals(pnType.trim().toUpperCase())) {
    		hql += " and partType = :PA";
    		map.put("PA", pnType.trim().toUpperCase());
    	}
    	if (pnFrom != null) {
    		// Any non-null origin other than "TOOL ROOM" is narrowed to "INVENTORY", so an unknown
    		// value still filters; only null leaves the origin unrestricted.
    		pnFrom = !"TOOL ROOM".equals(pnFrom.trim().toUpperCase())?"INVENTORY":"TOOL ROOM";
    		hql += " and partFrom = :PF";
    		map.put("PF", pnFrom.trim().toUpperCase());
    	}
    	if (receivedBy != null && !"".equals(receivedBy.trim())) {
    		hql += " and receivedBy like :RB";
    		map.put("RB", receivedBy.trim().toUpperCase()+"%");
    	}
    	if (receivedFrom != null && !"".equals(receivedFrom.trim())) {
    		hql += " and receivedFrom like :RF";
    		map.put("RF", receivedFrom.trim().toUpperCase()+"%");
    	}
    	if (ncrNumber != null) {
    		// Rows with an empty NCR number always match as well, so passing "" selects only rows
    		// without an NCR, and a real number selects that NCR plus the unassigned rows; null
    		// skips the filter entirely.
    		hql += " and (ncrNumber = :NCR or ncrNumber='')";
    		map.put("NCR", ncrNumber.trim().toUpperCase());
    	}
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }
	
	/**
	 * Mirrors findPartInQAs clause for clause; any change to one query must be made to the other
	 * or page counts will disagree with the rows returned.
	 */
	public int getPartInQAsCount(String pn, String pa,
			String pnFrom, String receivedBy,
			String receivedFrom, String ncrNumber)	throws DBAccessException {
		String pnLike = pn == null ? "" : pn.trim().toUpperCase();
		String pnType = pa == null ? "" : pa.trim().toUpperCase();
		String hql = "select count(*) from PartInQA where 1=1 ";
    	HashMap<String, Object> map = new HashMap<String, Object>();
    	if (pnLike != null && !"".equals(pnLike.trim())) {
    		hql += " and partNumber like :PN";
    		map.put("PN", pnLike.trim().toUpperCase()+"%");
    	}
    	if (pnType != null && !"".equals(pnType.trim()) && !"ALL".equals(pnType.trim().toUpperCase())) {
    		hql += " and partType = :PA";
    		map.put("PA", pnType.trim().toUpperCase());
    	}
    	if (pnFrom != null) {
    		pnFrom = !"TOOL ROOM".equals(pnFrom.trim().toUpperCase())?"INVENTORY":"TOOL ROOM";
    		hql += " and partFrom = :PF";
    		map.put("PF", pnFrom.trim().toUpperCase());
    	}
    	if (receivedBy != null && !"".equals(receivedBy.trim())) {
    		hql += " and receivedBy like :RB";
    		map.put("RB", receivedBy.trim().toUpperCase()+"%");
    	}
    	if (receivedFrom != null && !"".equals(receivedFrom.trim())) {
    		hql += " and receivedFrom like :RF";
    		map.put("RF", receivedFrom.trim().toUpperCase()+"%");
    	}
    	if (ncrNumber != null) {
    		hql += " and (ncrNumber = :NCR or ncrNumber='')";
    		map.put("NCR", ncrNumber.trim().toUpperCase());
    	}
    	return getCount(hql, map);
	}

	public List findAllPartInQAs(int firstIndex, int maxLength)	throws DBAccessException {
		return findPartInQAs(null, null, null, null, null, null, firstIndex, maxLength);
	}
	
	public int getAllPartInQAsCount() throws DBAccessException {
		return getPartInQAsCount(null, null, null, null, null, null);
	}

	public List findAllPartInQAsFor(BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
		return findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, null, firstIndex, maxLength);
	}

	public int getAllPartInQAsCountFor(BB2Part part) throws DBAccessException {
		return getPartInQAsCount(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, null);
	}

	public List getAllPartInQAsfor(BB2Part part, String ncrNumber) throws DBAccessException {
		// Offset 0 with Integer.MAX_VALUE as the page size fetches every matching row.
		return findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, ncrNumber, 0, Integer.MAX_VALUE);
	}
 
	public List getAllPartInQAsWithoutNCR(BB2Part part) throws DBAccessException {
		// An empty NCR number restricts results to rows that have no NCR assigned.
		return findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "", 0, Integer.MAX_VALUE);
	}
	
	public List findAllPartInQAsWithoutNCR(BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
		return findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "", firstIndex, maxLength);
	}
	
	public int getAllPartInQAsWithoutNCRCount(BB2Part part) throws DBAccessException {
		return getPartInQAsCount(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "");
	}
	
	public List<PartInQAVO> findAllPartInQAsWithoutNCR(String partNumber, int firstIndex, int maxLength) throws DBAccessException {
		return findPartInQAs(partNumber, null, null, null, null, "", firstIndex, maxLength);
	}
	
	public int getAllPartInQAsWithoutNCRCount(String partNumber) throws DBAccessException {
		return getPartInQAsCount(partNumber, null, null, null, null, "");
	}
	
	public Collection<AuditPartInQAResult> findTotalAuditPartInQA(
			String pn, String pa, String pnFrom, int firstIndex, int maxLength)
			throws DBAccessException{
		// Any value other than "TOOL ROOM" (ignoring case), including null, becomes "INVENTORY",
		// so the PF filter below is always applied and the table is always either pt or tp.
		pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"INVENTORY":"TOOL ROOM";
		String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"pt":"tp";
		// pnFrom is concatenated into the SQL text, which is only safe because the line above
		// reduces it to one of two fixed literals.
		String sql = " select pt.qa as inQAQty,temp_qa.sum as totalQty,pt.pn as partNumber, pt.pa as partType,'"+pnFrom+"' as partFrom from "+ inventory +" pt left join (select sum(qty) as sum,pn as pn,"
				+" pa as pa,pn_from as pf from pt_qa where 1=1 ";
		HashMap<String, String> map = new HashMap<String, String>();
		if(pn != null && !"".equals(pn.trim())){
			sql += " and pt_qa.pn like :PN";
			map.put("PN", pn.trim().toUpperCase()+"%");
		}
		if(pa != null && !"".equals(pa.trim()) && !"ALL".equals(pa.trim().toUpperCase())){
			sql += " and pt_qa.pa = :PA";
			map.put("PA", pa.trim().toUpperCase());
		}
		if(pnFrom != null){
			sql += " and pt_qa.pn_from = :PF";
			map.put("PF", pnFrom.trim().toUpperCase());
		}
		// Rows with no pt_qa match have a null temp_qa.sum, and "!=" against null is not true in
		// SQL, so parts with nothing in pt_qa never appear despite the left join.
		sql +=" group by pn,pa,pn_from) temp_qa on temp_qa.pn = pt.pn and temp_qa.pa = pt.pa where temp_qa.sum != pt.qa order by pt.pn ";
		
		List list = queryWithSqlWithOrderBy(sql, map,null,firstIndex,maxLength);

		List qaList = new ArrayList();

		for(Iterator iter = list.iterator();iter.hasNext();){
			
			Object[] element = (Object[])iter.next();
			AuditPartInQAResult result = new AuditPartInQAResult();
			BigDecimal inQAQty = (BigDecimal) element[0];
			// The summed quantity may come back null from the outer join or as a non-BigDecimal
			// numeric type, so it is rebuilt from its string form with zero as the fallback.
			BigDecimal totalQty = element[1]==null?BigDecimal.ZERO:new BigDecimal(element[1].toString());
			String partNumber = (String)element[2];
			String partType = (String)element[3];
			String partFrom = element[4].toString();
			partFrom = Constant.PartFrom.filter(partFrom);
			result.setInQAQty(inQAQty);
			result.setTotalQty(totalQty);
			result.setPartNumber(partNumber);
			result.setPartType(partType);
			result.setPartFrom(partFrom);
			
			qaList.add(result);
		}
		return qaList;
	}

	/**
	 * Uses the same SQL body as findTotalAuditPartInQA, so both must change together for paging to
	 * stay consistent.
	 */
	public int getTotalAuditPartInQACount(String pn, String pa, String pnFrom) throws DBAccessException{

		pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"INVENTORY":"TOOL ROOM";
		String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"pt":"tp";
		String sql = "select count(*) from "+ inventory +" pt left join (select sum(qty) as sum,pn as pn,"
				+" pa as pa,pn_from as pf from pt_qa where 1=1 ";
		HashMap<String, String> map = new HashMap<String, String>();
		if(pn != null && !"".equals(pn.trim())){
			sql += " and pt_qa.pn like :PN";
			map.put("PN", pn.trim().toUpperCase()+"%");
		}
		if(pa != null && !"".equals(pa.trim()) && !"ALL".equals(pa.trim().toUpperCase())){
			sql += " and pt_qa.pa = :PA";
			map.put("PA", pa.trim().toUpperCase());
		}
		if(pnFrom != null){
			sql += " and pt_qa.pn_from = :PF";
			map.put("PF", pnFrom.trim().toUpperCase());
		}
		sql +=" group by pn,pa,pn_from) temp_qa on temp_qa.pn = pt.pn and temp_qa.pa = pt.pa where temp_qa.sum != pt.qa order by pt.pn ";
		
		// getSqlCount counts the rows of this query, so the trailing order by is carried along
		// with it.
		return getSqlCount(sql, map, false);

	
	}
	
	public Collection<AuditPartInQAResult> getAuditPartInQA( String pn, String pa, String pnFrom) throws DBAccessException {
		pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"INVENTORY":"TOOL ROOM";
		String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom)?"pt":"tp";
		// The inventory table is inner-joined on part number and type, while the NCR table is
		// left-joined so QA rows without an NCR keep a null status.
		String sql = "select pt_qa.pn as partNumber, pt_qa.pa as partType, pt.qa as inQAQty, pt_qa.qty as quantity, pt_qa.qn as ncrNumber, qn.status as ncrStatus from "+ inventory +" pt, pt_qa left join qn on pt_qa.qn=qn.qn "
				+" where pt_qa.pn = pt.pn and pt_qa.pa = pt.pa ";
		HashMap<String, String> map = new HashMap<String, String>();
		if(pn != null && !"".equals(pn.trim())){
			sql += " and pt_qa.pn like :PN";
			map.put("PN", pn.trim().toUpperCase()+"%");
		}
		if(pa != null && !"".equals(pa.trim()) && !"ALL".equals(pa.trim().toUpperCase())){
			sql += " and pt_qa.pa = :PA";
			map.put("PA", pa.trim().toUpperCase());
		}
		if(pnFrom != null){
			sql += " and pt_qa.pn_from = :PF";
			map.put("PF", pnFrom.trim().toUpperCase());
		}
		sql += " order by pt_qa.pn,pt_qa.qn";
		
		return findBySqlTransformer(sql, map, AuditPartInQAResult.class);
	}

	public PartInQA getPartInQAPOFor(BB2Part part, String receivedFrom) throws DBAccessException {
		// Several rows may match; ordering by receivedDate ascending makes the oldest one the
		// candidate returned by queryObject.
		String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF order by receivedDate asc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		return (PartInQA)queryObject(hql, map);
	}
	
    public boolean isMakeNcr(BB2Part part, String receivedFrom) throws DBAccessException {
    	// Counts rows for this part and supplier that already carry an NCR number; both empty and
    	// null NCR values are excluded.
    	String hql = "select count(*) from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF and ncrNumber != '' and ncrNumber != null";
    	HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		return isExist(hql, map);
	}

	public PartInQA getPartInQAPOFor(BB2Part part, String receivedFrom, String nurNumber,int ii) throws DBAccessException {
		String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF and ncrNumber = :NCR  and ii = :II order by receivedDate asc";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		// The NCR number is bound as given, without trimming or upper-casing, unlike the other
		// parameters.
		map.put("NCR", nurNumber);
		map.put("II", Integer.valueOf(ii));
		return (PartInQA)queryObject(hql, map);
	}
	
	public PartInQA getPartInQAPOFor(BB2Part part, String receivedFrom, String nurNumber) throws DBAccessException {
		String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF and ncrNumber = :NCR order by receivedDate asc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		map.put("NCR", nurNumber);
		return (PartInQA)queryObject(hql, map);
	}

	public Collection<PartInQA> getPartInQAPOsFor(BB2Part part, String receivedFrom, String nurNumber) throws DBAccessException {
		String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF and ncrNumber = :NCR order by receivedDate asc";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());
		map.put("NCR", nurNumber);
		return query(hql, map);
	}
	
	/**
	 * @return total qa quantity of the part under the given ncr number, zero when there is none
	 */
	public BigDecimal getTotalPartInQAQtyByNcr(String partNumber, String partType, String partFrom, String nurNumber) throws DBAccessException {
		// The filters are bound as given, so callers must pass values already in the stored case
		// and without padding.
		String sql = " select sum(qty) from pt_qa";
		sql+=" where pn = :PN ";
		sql+=" and pa = :PA ";
		sql+=" and pn_from = :PN_FROM ";
		sql+=" and qn = :QN ";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		map.put("PA", partType);
		map.put("PN_FROM", partFrom);
		map.put("QN", nurNumber);
		// the current ordering is cleared for this aggregate query and restored afterwards
		OrderBy orderBy = FacadeServlet.getOrderBy();
		// The request-wide ordering would otherwise be applied to this aggregate query, where it
		// does not fit.
		FacadeServlet.setOrderBy(null);
		Object obj = queryObjectWithSql(sql, map);
		FacadeServlet.setOrderBy(orderBy);
		// sum() returns null when no row matches, which is reported as zero.
		BigDecimal qa_qty = new BigDecimal(obj!=null ? obj.toString() : "0");
		
		return qa_qty;
	}
	
    public Set<PartPK> getPartPKListOnUsage(Date start) throws DBAccessException {
        // A LinkedHashSet keeps the part-number order from the query and drops duplicate keys.
        LinkedHashSet<PartPK> result = new LinkedHashSet();
        // With no start date, the date from BB2Util.getDateAfter(-1, 1) is used instead.
        if(start == null)
            start = BB2Util.getDateAfter(-1, 1);
        
        // A part counts as in use if it moved out or in on or after the start date; the same date
        // is bound to both parameters.
        String hql = "select pk from PartInventory where (lastOutDate>=:OUTSTART or lastInDate>=:INSTART ) order by pk.partNumber asc";
        
        java.sql.Date date = new java.sql.Date(start.getTime());
        HashMap map = new HashMap();
        map.put("OUTSTART", date);
        map.put("INSTART", date);
        List temp = query(hql, map);
        if(temp != null)  {
	        for(Iterator iter=temp.iterator();iter.hasNext();) {
	        	PartPK item = (PartPK)iter.next();
	        	result.add(item);
	        }
        }

        return result;
    }
    
    public Set<BB2Part> getAllPartsOnUsage(Date startDate) throws DBAccessException {
        
                return getAllPartsOnUsage(startDate, "INVENTORY");
            
    }
    
    /**
     * Collects parts shipped or issued after the start date from one origin, merging both sources
     * in first-seen order; BB2Part equality decides duplicates.
     */
    private Set<BB2Part> getAllPartsOnUsage(Date startDate, String pff) throws DBAccessException {
        LinkedHashSet<BB2Part> result = new LinkedHashSet<BB2Part>(2000); 
        if(startDate == null)
            startDate = BB2Util.getDateAfter(-1, 1);
        java.sql.Date start = new java.sql.Date(startDate.getTime());
        // A null or blank origin defaults to "INVENTORY".
        pff = pff==null||"".equals(pff.trim()) ? "INVENTORY" : pff.trim().toUpperCase();
        HashMap pmap = new HashMap();
        pmap.put("PF", pff);
        // Rows whose part number is the placeholder "NA" are left out of both queries.
        pmap.put("PN", "NA");
        pmap.put("FDATE", start);
        
        String hql = "select partNumber, partType, partFrom from ShipperItem where dateShipped>:FDATE and quantityShip>0 and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        List temp = queryWithOutOrderBy(hql, pmap);	
        Iterator it = null;
        if(temp != null)  {
	        it = temp.iterator();
	        while(it.hasNext()) {
	        	Object[] items = (Object[])it.next();
	        	if(items == null) {
	        		continue;
	        	}
	        	// Defaults cover rows shorter than three columns, so a part is always built with a
	        	// type and origin.
	        	String pn = "", pa = "P/A", pf = "INVENTORY";
	        	if(items.length > 0) {
	        		pn = items[0].toString().trim().toUpperCase();
	        	}
	        	if(items.length > 1) {
	        		pa = items[1].toString().trim().toUpperCase();
	        	}
	        	if(items.length > 2) {
	        		pf = items[2].toString().trim().toUpperCase();
	        	}
	        	BB2Part p = new BB2Part(pn, pa, pf);
	        	result.add(p);
	        }
        }
        
        // Same shape as the shipment query above, reusing the same parameters; issues add to parts
        // already collected without duplicating them.
        hql = "select partNumber, partType, partFrom from WorkOrderItemIssue where dateIssued>:FDATE and issueQuantity>0 and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        temp = queryWithOutOrderBy(hql, pmap);
        if(temp != null)  {
	        it = temp.iterator();
	        while(it.hasNext()) {
	        	Object[] items = (Object[])it.next();
	        	if(items == null) {
	        		continue;
	        	}
	        	String pn = "", pa = "P/A", pf = "INVENTORY";
	        	if(items.length > 0) {
	        		pn = items[0].toString().trim().toUpperCase();
	        	}
	        	if(items.length > 1) {
	        		pa = items[1].toString().trim().toUpperCase();
	        	}
	        	if(items.length > 2) {
	        		pf = items[2].toString().trim().toUpperCase();
	        	}
	        	BB2Part p = new BB2Part(pn, pa, pf);
	        	result.add(p);
	        }
        }
        return result;
	}


	/*
	 * Query methods for warehouse inventory: part-by-date summaries, historical
	 * inventory lookups, totals, counts and report lists built from HQL or SQL
	 * strings and parameter maps.
	 */

	/**
	 * For each part in the page of current inventory, runs three more queries (inventory log,
	 * issued parts, receipts) and fills one result. The same limitFrom/limitCount also page each
	 * of those per-part queries.
	 */
	public List<BB2PartByDateResult> findPartByDate(Date dateFrom,
			int limitFrom, int limitCount) throws DBAccessException {
		List<BB2PartByDateResult> res = new ArrayList<BB2PartByDateResult>();

		//from current inventory
		StringBuilder sb = new StringBuilder();
		sb
				.append("select ")
				.append("ps.pk.partNumber as partNumber, ")
				.append("ps.pk.partType as partType, ")
				.append("pt.onhand as newOnhand, ")
				.append("sum(pt.onhand*pt.averageCost) as newTotalCost ")
				.append("from Part ps left join ps.partInventory as pt ");

		// Grouping by part number alone gives one row per part number, with the cost summed over
		// its inventory rows.
		sb.append(" group by ps.pk.partNumber ");
		sb.append("order by ps.pk.partNumber asc");

		final String hql = sb.toString();

		final List list = query(hql, limitFrom, limitCount);
		if (list != null) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				// Columns come back in select order: part number, part type, new onhand, new total
				// cost.
				Object[] items = (Object[]) iter.next();

				final String pn = (String) items[0];
				final String pa = (String) items[1];
				final BigDecimal newOnhand = (BigDecimal) items[2];
				final BigDecimal newTotalCost = (BigDecimal) items[3];

				// Old, issued and received fields stay unset when their query returns no row for
				// this part.
				final BB2PartByDateResult result = new BB2PartByDateResult();
				result.setNewOnhand(newOnhand);
				result.setNewTotalCost(newTotalCost);

				//BB2 part_from always is INVENTORY
				final String pf = "INVENTORY";

				//from log_inventory
				sb = new StringBuilder();
				sb
						.append("select ")
						.append("logpt.oldOnhand as oldOnhand, ")
						.append(
								"sum(logpt.oldOnhand*logpt.oldCost) as oldTotalCost ")
						.append("from LogInventory logpt ");

				sb.append(
						"where logpt.partNumber= :PN and logpt.partType = :PA ")
						.append("and logpt.partFrom = :PF ");

				// Sets the start date to midnight of its own day, so the log, issue and receipt
				// filters cover the whole first day. Setting the same fields again leaves the
				// value unchanged, so doing this for every part is harmless.
				if (dateFrom != null) {
					Calendar rightNow = Calendar.getInstance();//获得当前系统时间
					rightNow.setTime(dateFrom);
					rightNow.set(Calendar.HOUR_OF_DAY, 0);
					rightNow.set(Calendar.MINUTE, 0);
					rightNow.set(Calendar.SECOND, 0);
					dateFrom = rightNow.getTime();
				}

				final HashMap logmap = new HashMap();
				logmap.put("PN", pn);
				logmap.put("PA", pa);
				logmap.put("PF", pf);

				if (dateFrom != null) {
					sb.append("and logpt.lastChangeDate >= :FDATE ");
					logmap.put("FDATE", new Timestamp(dateFrom.getTime()));
				}

				sb.append("group by logpt.partNumber ");
				sb.append("order by logpt.partNumber asc");

				final String loghql = sb.toString();

				// When no log row matches, the part field is never set on this result, because the
				// part is only attached here.
				final List loglist = query(loghql, logmap, limitFrom, limitCount);
				if (loglist != null) {
					Iterator logiter = loglist.iterator();
					while (logiter.hasNext()) {
						Object[] logitems = (Object[]) logiter.next();

						final BigDecimal oldOnhand = (BigDecimal) logitems[0];
						final BigDecimal oldTotalCost = (BigDecimal) logitems[1];

						// The part key always uses the fixed INVENTORY origin, the same value used
						// in the filters.
						final BB2Part part = new BB2Part(pn, pa, pf);

						result.setPart(part);
						result.setOldOnhand(oldOnhand);
						result.setOldTotalCost(oldTotalCost);
					}
				}

				//log_part_issued
				sb = new StringBuilder();
				sb
						.append("select ")
						.append("sum(pis.qtyIssued) as totalIssuedQty, ")
						.append(
								"sum(pis.cost*pis.qtyIssued) as totalIssuedCost ")
						.append("from PartIssued pis ");

				sb
						.append(
								"where pis.partNumber= :PN and pis.partType = :PA ")
						.append("and pis.partFrom = :PF ");

				final HashMap issuemap = new HashMap();
				// Issue and receipt filters bind a java.sql.Date, which carries the day. The log
				// filter binds a Timestamp.
				if (dateFrom != null) {
					issuemap
							.put("DATEFROM", new java.sql.Date(dateFrom
									.getTime()));
					sb.append("and pis.dateIssued  >= :DATEFROM ");
				}

				issuemap.put("PN", pn);
				issuemap.put("PA", pa);
				issuemap.put("PF", pf);

				sb.append("group by pis.partNumber ");
				sb.append("order by pis.partNumber asc");

				final String issuehql = sb.toString();

				final List issuelist = query(issuehql, issuemap, limitFrom, limitCount);
				if (issuelist != null) {
					Iterator issueiter = issuelist.iterator();
					while (issueiter.hasNext()) {
						Object[] issueitem = (Object[]) issueiter.next();

						final BigDecimal totalIssuedQty = (BigDecimal) issueitem[0];
						final BigDecimal totalIssuedCost = (BigDecimal) issueitem[1];

						result.setTotalIssuedQty(totalIssuedQty);
						result.setTotalIssuedCost(totalIssuedCost);
					}
				}

				//por
				sb = new StringBuilder();
				// Receiver and ReceiverItem are listed together, and the filter names only item
				// fields and the receiver date.
				sb
						.append("select ")
						.append("sum(pori.quantityReceived) as totalReceiveQty, ")
						.append(
								"sum(pori.costPerUnit*pori.quantityReceived) as totalReceivedCost ")
						.append(
								"from Receiver por, ReceiverItem pori ");

				sb
						.append(
								"where pori.partNumber= :PN and pori.partType = :PA ")
						.append("and pori.partFrom = :PF ");

				final HashMap recmap = new HashMap();
				if (dateFrom != null) {
					recmap.put("DATEFROM", new java.sql.Date(dateFrom
							.getTime()));
					sb.append("and por.dateReceived  >= :DATEFROM ");
				}

				recmap.put("PN", pn);
				recmap.put("PA", pa);
				recmap.put("PF", pf);

				sb.append("group by pori.partNumber ");
				sb.append("order by pori.partNumber asc");

				final String rechql = sb.toString();

				final List reclist = query(rechql, recmap, limitFrom, limitCount);
				if (reclist != null) {
					Iterator reciter = reclist.iterator();
					while (reciter.hasNext()) {
						Object[] recitems = (Object[]) reciter.next();

						final BigDecimal totalReceiveQty = (BigDecimal) recitems[0];
						final BigDecimal totalReceivedCost = (BigDecimal) recitems[1];

						result.setTotalReceiveQty(totalReceiveQty);
						result.setTotalReceivedCost(totalReceivedCost);
					}
				}

				// Every part in the page gets a result, even when no log, issue or receipt row
				// matched it.
				res.add(result);
			}
		}

		return res;
	}

	@SuppressWarnings("unchecked")
	public int getPartCountByDate(Date dateFrom) throws DBAccessException {
		StringBuilder sb = new StringBuilder();
		// Joins log rows to parts by number and type, so this counts matching log rows, not
		// distinct parts.
		sb
				.append("select ")
				.append("count(*) ")
				.append(
						"from LogInventory logpt,Part ps left join ps.partInventory as pt ")
				.append(
						"where ps.pk.partNumber=logpt.partNumber and ps.pk.partType = logpt.partType ");

		// Midnight start date, as in findPartByDate, so the whole first day is counted.
		if (dateFrom != null) {
			Calendar rightNow = Calendar.getInstance();//获得当前系统时间
			rightNow.setTime(dateFrom);
			rightNow.set(Calendar.HOUR_OF_DAY, 0);
			rightNow.set(Calendar.MINUTE, 0);
			rightNow.set(Calendar.SECOND, 0);
			dateFrom = rightNow.getTime();
		}

		final HashMap map = new HashMap();
		if (dateFrom != null) {
			sb.append(" and logpt.lastChangeDate >= :FDATE ");
			map.put("FDATE", new Timestamp(dateFrom.getTime()));
		}

		sb.append("order by ps.pk.partNumber asc");

		final String hql = sb.toString();
		return getCount(hql, map);
	}

	public List findHistoricalInventoryDates(int limitFrom, int limitCount)
			throws DBAccessException {
		final String hql = "select distinct date from HistoricalInventory order by date desc";
		return query(hql, limitFrom, limitCount);
	}

	public int getHistoricalInventoryDatesCount() throws DBAccessException {
		final String hql = "select count(distinct date) from HistoricalInventory ";
		return getCount(hql, null);
	}

	public List getPartsByHistoricalInventorys(String pnLike, String paLike,
			Date fDate, Date tDate) throws DBAccessException {
		final ArrayList result = new ArrayList();

		// The "1=1" lets each optional filter be added with a leading "and".
		String hql = "select distinct partNumber from HistoricalInventory where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN ";
			// Prefix match: "AB" becomes "AB%". A blank or whitespace-only value adds no filter.
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			hql += " and date >= :FDATE";
			map.put("FDATE", new Timestamp(fDate.getTime()));
		}
		if (tDate != null) {
			hql += " and date <= :TDATE";
			map.put("TDATE", new Timestamp(tDate.getTime()));
		}

		hql += " order by partNumber ";

		List list = query(hql, map);

		if (list != null && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				String pn = (String) iter.next();
				// Only the part number comes from the query. Every key gets the fixed type "P/A",
				// and numbers are distinct, so each number appears once.
				PartPK pk = new PartPK(pn, "P/A");
				result.add(pk);
			}
		}

		return result;
	}

	public List<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(
			String pnLike, String paLike, Date fDate, Date tDate)
			throws DBAccessException {
		String hql = "select date as date, "
				+ "sum(averageCost*onhand) as totalByAvgCost, "
				+ "sum(standardCost*onhand) as totalByStdCost "
				+ "from HistoricalInventory where 1=1";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			hql += " and date >= :FDATE";
			// The bounds are widened to the start of fDate's day and the end of tDate's day, so
			// both whole days are included. The list and total methods below bind the dates as
			// given instead.
			map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fDate).getTime()));
		}
		if (tDate != null) {
			hql += " and date <= :TDATE";
			map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(tDate).getTime()));
		}

		hql += " group by date";

		return this.findByHqlTransformer(hql, map, HistoricalInventoryTotalResult.class);
	}

	/**
	 * Queries a single date by using it as both the lower and upper bound.
	 */
	public List<HistoricalInventoryVO> findAllHistoricalInventorys(
			String pnLike, String paLike, Date date, boolean isShowOnHand,
			int firstIndex, int maxlength) throws DBAccessException {
		return findHistoricalInventorys(pnLike, paLike, date, date,
				isShowOnHand, firstIndex, maxlength);
	}

	public List<HistoricalInventoryVO> findHistoricalInventorys(String pnLike,
			String paLike, Date fDate, Date tDate, int firstIndex, int maxlength)
			throws DBAccessException {
		return findHistoricalInventorys(pnLike, paLike, fDate, tDate, false,
				firstIndex, maxlength);
	}

	private List<HistoricalInventoryVO> findHistoricalInventorys(
			String pnLike, String paLike, Date fDate, Date tDate,
			boolean isShowOnHand, int firstIndex, int maxlength)
			throws DBAccessException {
		String hql = "from HistoricalInventory where 1=1";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}

		if (isShowOnHand) {
			// Keeps only rows whose onhand is not zero.
			hql += " and (onhand != 0)";
		}

		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxlength));
	}

	/**
	 * The caller's map supplies PN and/or PA as collections for the "in" lists. When a date is
	 * given, the map must be non-null, and FDATE/TDATE are written into it, so the caller's map
	 * changes.
	 */
	public List<HistoricalInventoryVO> findHistoricalInventorys(HashMap map,
			Date fDate, Date tDate) throws DBAccessException {
		String hql = "from HistoricalInventory where 1=1";

		if (map != null && map.containsKey("PN")) {
			hql += " and partNumber in (:PN)";
		}

		if (map != null && map.containsKey("PA")) {
			hql += " and partType in (:PA)";
		}

		if (fDate != null) {
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}

		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public Collection<InventoryTotalCostResult> findHisotricalInentorysTotal(
			String pnLike, String paLike, Date fDate, Date tDate,
			boolean isShowOnHand) throws DBAccessException {

		// Total inventory quantity is QA + onhand + ship-in-process + work-in-process. Each bucket
		// is valued at average, standard and list price, and the sums are grouped per date.
		String hql = "select "
				+ "date as date, "
				+ " sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.averageCost) as totalInventoryAvgCost, "
				+ " sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.standardCost) as totalInventoryStdCost, "
				+ " sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.listPrice) as totalInventoryListPrice, "

				+ " sum(pt.onhand*pt.averageCost) as totalOnhandAvgCost, "
				+ " sum(pt.onhand*pt.standardCost) as totalOnhandStdCost, "
				+ " sum(pt.onhand*pt.listPrice) as totalOnhandListPrice, "

				+ " sum(pt.inQualityCheckingQty*pt.averageCost) as totalInQaAvgCost, "
				+ " sum(pt.inQualityCheckingQty*pt.standardCost) as totalInQaStdCost, "
				+ " sum(pt.inQualityCheckingQty*pt.listPrice) as totalInQaListPrice, "

				+ " sum(pt.workInProcessQty*pt.averageCost) as totalInWipAvgCost, "
				+ " sum(pt.workInProcessQty*pt.standardCost) as totalInWipStdCost, "
				+ " sum(pt.workInProcessQty*pt.listPrice) as totalInWipListPrice, "

				+ " sum(pt.shipInProcessQty*pt.averageCost) as totalInSipAvgCost, "
				+ " sum(pt.shipInProcessQty*pt.standardCost) as totalInSipStdCost, "
				+ " sum(pt.shipInProcessQty*pt.listPrice) as totalInSipListPrice "

				+ " from HistoricalInventory as pt " + " where 1 = 1 ";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}

		if (isShowOnHand) {
			hql += " and (onhand != 0)";
		}

		hql += " group by date";

		// Column aliases must match the property names of InventoryTotalCostResult for the
		// transformer to fill it.
		return super.findByHqlTransformer(hql, map,
				InventoryTotalCostResult.class);
	}

	public int getHistoricalInventorysCount(String pnLike, String paLike,
			Date date, boolean isShowOnHand) throws DBAccessException {

		String hql = "select count(*) from HistoricalInventory where 1=1";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		// Exact match on the stored date, not a whole-day range.
		if (date != null) {
			hql += " and date = :DATE";
			map.put("DATE", date);
		}

		if (isShowOnHand) {
			hql += " and (onhand != 0)";
		}

		return getCount(hql, map);
	}

	// native SQL on the bpt table
	public int getInventoryReportListCount(String pnLike, String paLike,
			Date fDate, Date tDate) throws DBAccessException {
		// Native SQL: it uses table and column names, not entity names. Counting distinct (pn, pa)
		// pairs matches the rows listed by getInventoryReportList for the same filters.
		String sql = "SELECT count(DISTINCT pn,pa) from bpt where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			sql += " and pn like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		// Unlike the other methods, the part type filter here is skipped for empty input and for
		// the literal "ALL".
		if (BB2Util.isNotEmptyString(paLike)
				&& !paLike.trim().equals("ALL")) {
			sql += " and pa = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			sql += " and bdate >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			sql += " and bdate <= :TDATE";
			map.put("TDATE", tDate);
		}

		// The count comes back as an object, and its text form is parsed to an int.
		return Integer.parseInt(queryObjectWithSql(sql, map).toString());
	}

	public HashMap getInventoryReportList(String pnLike, String paLike,
			Date fDate, Date tDate, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "SELECT DISTINCT bpt.partNumber, bpt.partType from HistoricalInventory bpt where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and bpt.partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotEmptyString(paLike)
				&& !paLike.trim().equals("ALL")) {
			hql += " and bpt.partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {
			hql += " and bpt.date >= :FDATE";
			map.put("FDATE", fDate);
		}
		if (tDate != null) {
			hql += " and bpt.date <= :TDATE";
			map.put("TDATE", tDate);
		}
		hql += " order by bpt.partNumber";
		List<Object[]> list = query(hql, map, firstIndex, maxLength);

		HashMap result = new HashMap();

		// The two arrays are parallel: pns[i] and pas[i] come from the same row. An empty page
		// gives two zero-length arrays.
		String[] pns = new String[list.size()];
		String[] pas = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			pns[i] = (String) list.get(i)[0];
			pas[i] = (String) list.get(i)[1];
		}

		result.put("PN", pns);
		result.put("PA", pas);

		return result;
	}

	public boolean isHistoricalInventoryDate(Date date)
			throws DBAccessException {
		// Covers the whole calendar day of date, from its earliest to its latest time.
		Date from = BB2Util.getDateWithMinTime(date);
		Date to = BB2Util.getDateWithMaxTime(date);

		final String hql = "select count(*) from HistoricalInventory where date between :FDATE and :TDATE";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("FDATE", from);
		map.put("TDATE", to);
		return isExist(hql, map);
	}

	public int getInventoryCostVarianceCount(String partNumber,
			String partType, String makeBuy, BigDecimal variancePercent)
			throws DBAccessException {

		String hql = "select count(*) "
				+ "from Part ps left join ps.partInventory pt "
				+ " where 1=1 ";

		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}

		if (BB2Util.isNotAllString(partType)) {
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}

		if (BB2Util.isNotAllString(makeBuy)) {
			hql += " and ps.makeBuy = :MAKEBUY ";
			map.put("MAKEBUY", makeBuy.trim());
		}

		// compareTo ignores scale, so 0.00 also counts as zero. variancePercent must not be null.
		boolean zero = BigDecimal.ZERO.compareTo(variancePercent) == 0;
		// a zero threshold counts only parts that have some variance
		hql += " and abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 " + ((zero) ? ">" : ">=") + " :VARIANCEPERCENT ";
		map.put("VARIANCEPERCENT", variancePercent);

		return getCount(hql, map);
	}


	/*
	 * Data access for warehouse inventory: cost variance, on-hand audits, locations,
	 * in-transfer (STO) details, warehouse maintenance and swap shipper on-order lookups.
	 */


	@SuppressWarnings("unchecked")
	public Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(
			String partNumber, String partType, String makeBuy,
			BigDecimal variancePercent, int firstIndex, int maxLength)
			throws DBAccessException {

		// Percent is measured against average cost: abs(standard - average) / average * 100. Rows
		// whose average cost is zero or absent from the left join yield a null percent and fail
		// the threshold filter.
		String hql = "select ps.pk.partNumber, ps.pk.partType, ps.makeBuy, ps.description, pt.standardCost, pt.averageCost, "
				+ " abs(pt.standardCost - pt.averageCost), abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 "
				+ " from Part ps left join ps.partInventory pt " + " where 1=1 ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}

		if (BB2Util.isNotAllString(partType)) {
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}

		if (BB2Util.isNotAllString(makeBuy)) {
			hql += " and ps.makeBuy = :MAKEBUY ";
			map.put("MAKEBUY", makeBuy.trim());
		}

		// A zero threshold uses a strict comparison so parts with no variance are excluded; any
		// other threshold includes rows exactly at it. Example: standard 110, average 100 gives
		// variance 10 and percent 10, which matches a 10 threshold but not a zero one.
		boolean zero = BigDecimal.ZERO.compareTo(variancePercent) == 0;
		hql += " and abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 "
				+ (zero ? ">" : ">=") + " :VARIANCEPERCENT ";
		map.put("VARIANCEPERCENT", variancePercent);

		Collection result = new ArrayList();
		List list = query(hql, map, firstIndex, maxLength);
		if ((list == null) || (list.isEmpty())) {
			return result;
		}

		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] items = (Object[]) it.next();
			String itemPartNumber = (String) items[0];
			String itemPartType = (String) items[1];
			String itemMakeBuy = (String) items[2];
			String itemPartDescription = (String) items[3];
			BigDecimal standardCost = (BigDecimal) items[4];
			BigDecimal averageCost = (BigDecimal) items[5];
			BigDecimal variance = new BigDecimal(items[6].toString());
			BigDecimal itemVariancePercent = new BigDecimal(items[7].toString());

			// These defaults stay in the result when the part has no open or closed inventory
			// purchase order item.
			String lastPurchaseOrderNumberAndItemNumber = "";
			BigDecimal lastPurchasePrice = null;
			String lastPurchaseOrderVendorID = "";
			String lastPurchaseOrderVendorName = "";

			String subSql = "select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, poi.costPerUnit, po.vendorId, po.vendorAddressInfo.name, po.currency "
					+ " from PurchaseOrderItem poi, PurchaseOrder po "
					+ "where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber "
					+ " and poi.partNumber = :PN and poi.partType = :PA and poi.partFrom = 'INVENTORY' "
					+ " and (poi.status = 'OPEN' or poi.status = 'CLOSED') "
					+ " order by po.purchaseOrderNumber desc";
			HashMap subMap = new HashMap();
			subMap.put("PN", itemPartNumber);
			subMap.put("PA", itemPartType);
			// Only the first row is read; with the descending order this is the purchase order
			// with the highest number, taken as the last purchase for this part.
			List subList = queryWithOutOrderBy(subSql, subMap, 0, 1);
			if ((subList != null) && (!subList.isEmpty())) {
				Object[] subItems = (Object[]) subList.iterator().next();
				lastPurchaseOrderNumberAndItemNumber = (String) subItems[0] + "."
						+ subItems[1];
				lastPurchasePrice = (BigDecimal) subItems[2];
				lastPurchaseOrderVendorID = (String) subItems[3];
				lastPurchaseOrderVendorName = (String) subItems[4];
			}

			PartCostVarianceListResult item = new PartCostVarianceListResult();
			item.setPartNumber(itemPartNumber);
			item.setPartType(itemPartType);
			item.setMakeBuy(itemMakeBuy);
			item.setPartDescription(itemPartDescription);
			item.setStandardCost(standardCost);
			item.setAverageCost(averageCost);
			item.setVariance(variance);
			item.setVariancePercent(itemVariancePercent);

			item.setLastPurchaseOrderVendorID(lastPurchaseOrderVendorID);
			item.setLastPurchaseOrderNumberAndItemNumber(lastPurchaseOrderNumberAndItemNumber);
			item.setLastPurchasePrice(lastPurchasePrice);
			item.setLastPurchaseOrderVendorName(lastPurchaseOrderVendorName);

			result.add(item);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public Collection<AuditOnDemandResult> findAllOnHandAudit(
			String partNumber, String partType, int firstIndex, int maxLength)
			throws DBAccessException {

		// A part is listed when its on-hand quantity differs from the sum over its locations, or
		// when it has stock but no location rows at all. A part with zero on-hand and no location
		// rows is not listed.
		String sql = "select distinct pt.pn,pt.pa,pt.onhand,onhand.locate_total_onhand,ps.ed from ps ps ,pt pt "
				+ "left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "where (pt.onhand != onhand.locate_total_onhand ||"+
				"(pt.onhand>0 and onhand.locate_total_onhand is null))"+
				" and ps.pa = pt.pa and ps.pn= pt.pn";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			sql += " and pt.pn like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}

		if (BB2Util.isNotEmptyString(partType)
				&& !"ALL".equalsIgnoreCase(partType.trim())) {
			sql += " and pt.pa = :PA ";
			map.put("PA", partType.trim());
		}
		sql += " order by pt.pn,pt.pa ";

		Collection result = new ArrayList();
		List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex,
				maxLength);
		System.out.println(list.size());
		if ((list == null) || (list.isEmpty())) {
			return result;
		}

		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] items = (Object[]) it.next();
			String itemPartNumber = (String) items[0];
			String itemPartType = (String) items[1];
			BigDecimal onhand = items[2] == null ? BigDecimal.ZERO
					: new BigDecimal(items[2].toString());
			// The location total is what the result carries as the audit quantity; a missing sum
			// is shown as zero.
			BigDecimal systemOnhand = items[3] == null ? BigDecimal.ZERO
					: new BigDecimal(items[3].toString());
			String description = (String) items[4];

			AuditOnDemandResult item = new AuditOnDemandResult();
			PartPK pk = new PartPK(itemPartNumber, itemPartType);
			item.setPartPk(pk);
			item.setOnhandQty(onhand);
			item.setAuditOnhandQty(systemOnhand);
			item.setDescription(description);
			result.add(item);
		}
		return result;
	}

	public int getAllOnHandAuditCount(String partNumber, String partType)
			throws DBAccessException {
		// The filters here must match findAllOnHandAudit so that the count agrees with the paged
		// list.
		String sql = "select count(*) from ps ps ,pt pt "
				+ "left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "where (pt.onhand != onhand.locate_total_onhand ||"+
				"(pt.onhand>0 and onhand.locate_total_onhand is null))"+
				" and ps.pa = pt.pa and ps.pn= pt.pn";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			sql += " and pt.pn like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}

		if (BB2Util.isNotEmptyString(partType)
				&& !"ALL".equalsIgnoreCase(partType.trim())) {
			sql += " and pt.pa = :PA ";
			map.put("PA", partType.trim());
		}

		Object i = queryObjectWithSql(sql, map);
		return i == null ? 0 : Integer.valueOf(i.toString()).intValue();
	}

	public void auditAllOnHand() throws DBAccessException {
		// This sets each mismatched on-hand quantity to its location total, using the same
		// condition as the audit query. Parts that have stock but no location rows get the null
		// total from the left join.
		String sql = "update pt left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "set pt.onhand = onhand.locate_total_onhand "
				+ "where (pt.onhand != onhand.locate_total_onhand ||"+
				"(pt.onhand>0 and onhand.locate_total_onhand is null))";
		updateBySql(sql);
	}

	public int getPartLocationCount(String location) throws DBAccessException {
		// Counts one row per location group, so getCount receives the grouped query and the prefix
		// filter is applied in the having clause.
		String hql = "select count(*) from PartOnhand group by pk.location ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(location)) {
			hql += " having pk.location like :LOCATION ";
			map.put("LOCATION", location.trim() + "%");
		}
		hql += " order by pk.location";

		return getCount(hql, map);
	}

	@SuppressWarnings("unchecked")
	public List<String> findPartLocation(String location, int firstIndex,
			int maxLength) throws DBAccessException {
		// Each distinct location is returned once, in location order, optionally narrowed to a
		// prefix.
		String hql = "select pk.location from PartOnhand group by pk.location ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(location)) {
			hql += " having pk.location like :LOCATION ";
			map.put("LOCATION", location.trim() + "%");
		}
		hql += " order by pk.location";

		List list = query(hql, map, firstIndex, maxLength);
		ArrayList result = new ArrayList();
		if ((list == null) || (list.isEmpty())) {
			return result;
		}
		for (Object item : list) {
			// Each row is read as an array and its first element is the location.
			result.add((String) ((Object[]) item)[0]);
		}
		return result;
	}

	public BB2PartTotalInSTODetailResult getTotalInSTODetail(BB2Part part)
			throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());

		String ps = "Part";
		String pt = "PartInventory";

		// Tool room parts are read from the tool tables; every other part source uses the part
		// tables.
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}

		String hql = "select ps.description, pt.inSTO from " + ps + " as ps, "
				+ pt + " as pt "
				+ "where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType"
				+ " and ps.pk.partNumber= :PARTNUMBER and ps.pk.partType= :PARTTYPE ";

		List list = query(hql, map, 0, 1);
		// Returns null when the part has no matching inventory row, so the in-transfer details are
		// not looked up.
		if ((list == null) || (list.size() == 0))
			return null;
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal inSTO = new BigDecimal(items[1].toString());

		BB2PartTotalInSTODetailResult result = new BB2PartTotalInSTODetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInSTO(inSTO);

		// A null date is passed, so details are limited only by the listed line statuses.
		result.setDetails(findTransferShipperInSTOResult(
				part,
				null,
				new String[] { "OPEN", "SHIPPED", "PARTIAL" }));

		return result;
	}

	public ArrayList<BB2PartInSTOItemResult> findTransferShipperInSTOResult(
			BB2Part part, Date toDate, String[] status)
			throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		map.put("PARTFROM", part.getPartFrom());
		map.put("LNSTATUS", status);

		String hql = "select tois.pk, tois.shippedQty, tois.status, tois.receivedQty, tois.shippedDate,tosh.toAddressId"
				+ " from TransferShipper as tosh, TransferShipperItem as tois"
				+ " where tosh.transferShipperNumber=tois.pk.transferShipperNumber"
				+ " and (tois.shippedQty-tois.receivedQty)>0 "
				+ " and tois.partNumber= :PARTNUMBER and tois.partType= :PARTTYPE and tois.partFrom= :PARTFROM and tois.status in (:LNSTATUS)";

		List list = query(hql, map);
		// An empty query result gives an empty list; only a null from query gives null.
		if (list == null) {
			return null;
		}

		ArrayList result = new ArrayList();

		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] items = (Object[]) it.next();
			TransferShipperItemPK lniPk = (TransferShipperItemPK) items[0];
			BigDecimal shippedQuantity = (BigDecimal) items[1];
			String status1 = (String) items[2];
			BigDecimal recQuantity = (BigDecimal) items[3];
			Date shipDate = (Date) items[4];
			String toAddressId = (String) items[5];
			BB2PartInSTOItemResult itemResult = new BB2PartInSTOItemResult();
			BigDecimal onloanQty = shippedQuantity.subtract(recQuantity);
			itemResult.setPk(lniPk);
			itemResult.setQty(onloanQty);
			itemResult.setShipDate(shipDate);
			itemResult.setToAddressId(toAddressId);
			itemResult.setStatus(status1);

			result.add(itemResult);
		}
		return result;
	}

	public void addWarehouse(WarehouseVO vo) throws DBAccessException {
		Warehouse po = (Warehouse) PVFactory.getInstance().getPO(vo);
		add(po, po.getWarehousePrefix());
	}
	public void updateWarehouse(WarehouseVO vo) throws DBAccessException {
		Warehouse po = (Warehouse) findPoByPk(Warehouse.class,
				vo.getWarehousePrefix());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}
	public void deleteWarehouse(String warehousePrefix) throws DBAccessException {
		deletePO(Warehouse.class, warehousePrefix);
	}
	public Warehouse getWarehousePOByPK(String warehousePrefix)
			throws DBAccessException {
		return (Warehouse) findPoByPk(Warehouse.class, warehousePrefix);
	}
	public WarehouseVO getWarehouseByPK(String warehousePrefix)
			throws DBAccessException {
		return (WarehouseVO) findByPk(Warehouse.class, warehousePrefix);
	}
	public boolean isWarehouseExist(String warehousePrefix)
			throws DBAccessException {
		return isExist(Warehouse.class, warehousePrefix);
	}
	public boolean isWarehouseUsing(String warehousePrefix)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The prefix is upper-cased and matched against the start of location codes, so any stock
		// location under this warehouse counts as in use.
		map.put("WAREHOUSE", warehousePrefix.trim().toUpperCase() + "%");
		return getCount(
				"select count(*) from PartOnhand where pk.location like :WAREHOUSE",
				map) != 0;
	}
	public void initAvgCost() throws DBAccessException {
		String sql = "update pt_onhand,pt set pt_onhand.avg_cost=pt.avg_cost where pt_onhand.pn=pt.pn and pt_onhand.pa=pt.pa";
		updateBySql(sql);
	}

	@SuppressWarnings("rawtypes")
	public Collection<WarehouseVO> findAllWarehouses(Map moreParameters,
			int firstIndex, int maxLength) throws DBAccessException {

		String hql = "select warehousePrefix as warehousePrefix, name as name, comments as comments, lastChangeUser as lastChangeUser, lastChangeDate as lastChangeDate, adate as adate, origin as origin "
				+ " from Warehouse order by warehousePrefix";
		List results = findByHqlTransformer(hql, WarehouseVO.class, firstIndex,
				maxLength);

		if (moreParameters != null && moreParameters.size() != 0) {

			// When the map is not empty it must contain this key; if it is missing, unboxing the
			// null value throws.
			boolean enableWarehouseApp = (Boolean) moreParameters
					.get("enableWarehouseApp");

			if (enableWarehouseApp == true) {

				Collection<WarehouseVO> newResults = new ArrayList();

				WareHouseShippingDao warehouseDao = new WareHouseShippingDao(
						getBB2Account());

				// The page is filtered after it is fetched, so a filtered page can hold fewer than
				// maxLength rows.
				List warehouseAssigment = warehouseDao
						.getUserWarehouseAssigment();

				for (Iterator iterator = results.iterator(); iterator.hasNext();) {
					WarehouseVO warehouse = (WarehouseVO) iterator.next();
					if (warehouseAssigment.contains(warehouse
							.getWarehousePrefix())) {
						newResults.add(warehouse);
					}
				}
				return newResults;
			}
			return results;
		} else {
			return results;
		}

	}
	public int getAllWarehousesCount() throws DBAccessException {
		String hql = "select count(*) from Warehouse";
		return getCount(hql, null);
	}

	public void moveWarehouse(String warehouseFrom, String warehouseTo)
			throws DBAccessException {

		// The old prefix is swapped for the new one while the rest of the location is kept.
		// Example: moving "A" to "B" turns "A-01" into "B-01". The parameter carries a trailing
		// "%" for the like match, so its character length is one more than the prefix.
		String sql = "update pt_onhand set locate = CONCAT(:WAREHOUSETO,SUBSTRING(locate,CHAR_LENGTH(:WAREHOUSEFROM)+1)) where locate like :WAREHOUSEFROM";

		HashMap map = new HashMap();
		map.put("WAREHOUSEFROM", warehouseFrom.trim().toUpperCase() + "%");
		map.put("WAREHOUSETO", warehouseTo.trim().toUpperCase());

		updateBySql(sql, map);
	}

	public void initWarehouse(String locationPrefix, String warehouseId,
			String oldLocation) throws DBAccessException, BizException {

		String split = ServerWarehouseUtil
				.getWarehouseLocationSplitChar(getBB2Account());

		// The new location is the warehouse id, the company split character and the given prefix;
		// it is then trimmed and upper-cased like the other parameters.
		String newLocation = warehouseId + split + locationPrefix;

		// Stock rows are matched only on an exact old location, which is set to the new location
		// and stamped with the warehouse.
		String sql = "update pt_onhand set whs = :WAREHOUSEID,"
				+ "locate = :NEWLOCATE" + "  where locate = :LOCATIONPREFIX ";

		String dlSql = "update dl set location = :NEWLOCATE where location = :LOCATIONPREFIX";

		HashMap map = new HashMap();
		map.put("LOCATIONPREFIX", oldLocation.trim().toUpperCase());
		map.put("WAREHOUSEID", warehouseId.trim().toUpperCase());
		map.put("NEWLOCATE", newLocation.trim().toUpperCase());
		updateBySql(sql, map);

		// The dl update has no warehouse parameter, so that entry is removed before reusing the
		// map.
		map.remove("WAREHOUSEID");
		updateBySql(dlSql, map);

		// Once no stock row is left without a warehouse, the company is flagged as having its
		// branch warehouses initialised.
		Collection<LocationResult> results = findLocationResultWithoutWarehouse();

		if (results == null
				|| (results != null && results.size() == 0)) {
			CompanySettingsDao cDao = new CompanySettingsDao(getBB2Account());
			cDao.setInitBranchWarehouseFlag(true);
		}

	}

	public Collection<LocationResult> findLocationResultWithoutWarehouse()
			throws DBAccessException {
		// Rows with a null or empty warehouse are grouped by location and counted.
		String sql = "select locate as location, count(*) as locationCount from pt_onhand where whs is null or whs = '' group by location ";

		LinkedHashMap map = new LinkedHashMap();
		map.put("location", Hibernate.STRING);
		map.put("locationCount", Hibernate.INTEGER);

		return super.findBySqlTransformer(sql, null, map,
				LocationResult.class);
	}

	@SuppressWarnings("unchecked")
	public ArrayList findSwapShipperOnOrderResult(BB2Part part, Date tDate,
			String status) throws DBAccessException {

		// Returns null without querying when the part or its key is missing.
		if ((part == null) || (part.getPartPk() == null)) {
			return null;
		}

		String dateHql = "";
		HashMap map = new HashMap();
		if (tDate != null) {
			dateHql = " and swsi.shippedDate <=:TDATE ";
			// The date is bound as java.sql.Date, and shipments up to and including that date are
			// kept.
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		String hql = "select sws.vendorId, "
				+ " swsi.pk.swapShipperItemNumber, "
				+ " swsi.pk.swapShipperNumber, " + " swsi.partNumber, "
				+ " swsi.partType, " + " swsi.swapQty, "
				+ " swsi.receivedQty, " + " swsi.shippedDate, "
				+ " swsi.description, " + " swsi.partFrom, "
				+ " swsi.shippedQty  ,swsi.revision "
				+ " from SwapShipper sws , SwapShipperItem swsi "
				+ " where swsi.pk.swapShipperNumber = sws.swapShipperNumber "
				+ " and swsi.partFrom = :PFROM "
				+ " and swsi.status like :STATUS "
				+ " and swsi.partNumber = :PN " + " and swsi.partType = :PTYPE "
				+ dateHql + " order by swsi.shippedDate asc ";

		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		// Status is matched as a prefix.
		map.put("STATUS", status + "%");

		List list = query(hql, map);

		if (list == null) {
			return null;
		}

		ArrayList result = new ArrayList();

		for (Iterator it = list.iterator(); it.hasNext();) {
			Object objs[] = (Object[]) it.next();
			String vendorId = (String) objs[0];
			String swapShipperItemNumber = (String) objs[1];
			String swapShipperNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];

			BigDecimal swapQty = (BigDecimal) objs[5];
			BigDecimal receivedQty = (BigDecimal) objs[6];
			Date shippedDate = (Date) objs[7];
			String description = (String) objs[8];
			String partFrom = (String) objs[9];
			BigDecimal shippedQty = (BigDecimal) objs[10];
			// Quantity on order is shipped minus received, not the swap quantity.
			BigDecimal quantityOnOrder = shippedQty.subtract(receivedQty);
			String revision = (String) objs[11];

			PartPK partPk = new PartPK(partNumber, partType);
			SwapShipperItemPK swapShipperItemPk = new SwapShipperItemPK(
					swapShipperNumber, swapShipperItemNumber);
			SwapShipperOnOrderResult infoResult = new SwapShipperOnOrderResult();
			infoResult.setPartPk(partPk);
			infoResult.setSwapShipperItemPk(swapShipperItemPk);
			infoResult.setShippedDate(shippedDate);
			infoResult.setQuantityOnOrder(quantityOnOrder);
			infoResult.setSwapQty(swapQty);
			infoResult.setReceivedQty(receivedQty);
			infoResult.setShippedQty(shippedQty);
			infoResult.setVendorId(vendorId);
			infoResult.setDescription(description);
			infoResult.setPartFrom(partFrom);

			// The revision is stored in the client map, and a map is created if the result has
			// none.
			Map clientMap = infoResult.getClientMap();
			if (clientMap == null) {
				clientMap = new HashMap();
				clientMap.put("revision", revision);
				infoResult.setClientMap(clientMap);
			} else {
				clientMap.put("revision", revision);
			}

			result.add(infoResult);
		}
		return result;
	}


    /**
     * Lists onhand results for backflush (recoil) parts, one per part, each carrying a
     * per-location breakdown of quantity and cost. A blank part number or an "all" part type
     * applies no filter on that field.
     */
    public List findBackfulshMaterialPartOnhandResults(String partNumber,String partType,boolean onlyShowBackflushLocate,int firstIndex,int maxLength) throws DBAccessException {
        boolean separateCost = CommonUtil.isSeparateCostBetweenWarehouse(getSystem());
        String hql = "select p.pk.partNumber, p.pk.partType,  p.pk.location,  p.onHandQuantity, " +
                " pt.onhand, " +
                " (case when (pd.description is null) then ps.description else pd.description end), " +
                " pt.shipInProcessQty, " +
                " pt.workInProcessQty, pt.lastOutDate," +
                (separateCost?" p.averageCost, ":" pt.averageCost, ") +
                " pt.standardCost, " +
                " ps.partUnit, " +
                " ps.shippingWeight, " +
                " ps.shippingWeightUnit, " +
                " pt.onloanQty as onLoan " +
                " from PartOnhand p, Part ps left join ps.partInventory as pt left join ps.multiLanguage as pd with pd.pk.languageCode = :LANGUAGECODE, DepartmentLocationForBackflush as dl " +
                " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType and ps.recoil = :BACKFLUSH";
        HashMap map = new HashMap();
        map.put("BACKFLUSH",true);
        map.put("LANGUAGECODE",getBB2Account().getLanguage());
        if(onlyShowBackflushLocate){
            hql +=" and p.pk.location = dl.location";
        }
        if(BB2Util.isNotEmptyString(partNumber)){
            hql+=" and ps.pk.partNumber like :PN ";
            // Prefix match: the trimmed part number followed by a wildcard.
            map.put("PN",partNumber.trim()+"%");
        }
        if( BB2Util.isNotAllString(partType)){
            hql+=" and ps.pk.partType = :PA ";
            map.put("PA",partType.trim());
        }
        // Grouping by part number and type makes one result row per part; the remaining selected
        // columns come from whichever row the database picks.
        hql+=" group by ps.pk.partNumber, ps.pk.partType ";
        List list = query(hql,map,firstIndex,maxLength);
        List result = new ArrayList();
        if(list!=null){
            Iterator it = list.iterator();
            while(it.hasNext()){
                Object[] items = (Object[])it.next();
                String pn = (String) items[0];
                String pa = (String) items[1];
                String loca = (String) items[2];
                BigDecimal onhand = (BigDecimal) items[3];
                BigDecimal totOnhand = (BigDecimal) items[4];
                String desc = (String) items[5];
                BigDecimal inSIP = (BigDecimal) items[6];
                BigDecimal inWIP = (BigDecimal) items[7];
                Date lastOutDate = (Date) items[8];
                BigDecimal avgCost = (BigDecimal) items[9];
                BigDecimal stdCost = (BigDecimal) items[10];
                String partUnit = (String) items[11];
                Float shippingWeight = (Float) items[12];
                String shippingWeightUnit = (String) items[13];
                BigDecimal onLoan = (BigDecimal) items[14];
                BB2Part part = new BB2Part(new PartPK(pn,pa),"INVENTORY");

                PartOnhandResult res = new PartOnhandResult();
                res.setDescription(desc);
                res.setTotalOnhand(totOnhand);
                res.setPart(part);
                res.setInSIP(inSIP);
                res.setInWIP(inWIP);
                res.setLastOutDate(lastOutDate);
                res.setPartUnit(partUnit);
                res.setShippingWeight(shippingWeight);
                res.setShippingWeightUnit(shippingWeightUnit);
                res.setOnLoan(onLoan);
                if(avgCost!=null){
                    // onhand here is the quantity of the single location returned by the grouped
                    // row, not the part total, so the total cost reflects that one location.
                    res.setTotalAvgCost(avgCost.multiply(onhand));
                    res.setAvgCost(avgCost);
                }
                if(stdCost!=null){
                    res.setStdCost(stdCost);
                    res.setTotalStdCost(stdCost.multiply(onhand));
                }
                // other residual inventory
                res.setListOtherLocationsForSamePart(true);
                // Location breakdown for the same part: every onhand row of the part is read again
                // here, one lookup per result row, so paging only bounds the outer query.
                ArrayList lo = findPartOnhandByPartPk(part.getPartPk());
                Map onhandMap = new HashMap();
                HashMap<String,Boolean> backflushLocationMap = new HashMap<String,Boolean>();
                for (Iterator iterator = lo.iterator(); iterator.hasNext();) {
                    PartOnhandVO item = (PartOnhandVO) iterator.next();
                    // When only backflush locations are wanted, a location is kept only if a
                    // DepartmentLocationForBackflush row exists for it; non-matching locations are
                    // left out of the map of locations.
                    if(onlyShowBackflushLocate){
                        Boolean isFlushLocation = backflushLocationMap.get(item.getPk().getLocation());
                        // Results are cached per location for this part only, and only hits are
                        // stored, so a location with no backflush row is looked up again for every
                        // onhand row that carries it.
                        if(isFlushLocation == null){
                            DepartmentLocationForBackflush po = getDepartmentLocationByLocation(item.getPk().getLocation());
                            if(po!=null){
                                isFlushLocation = true;
                                backflushLocationMap.put(item.getPk().getLocation(),isFlushLocation);
                            }
                        }
                        if(isFlushLocation!=null&&isFlushLocation){
                            PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
                            locateResult.setQty(item.getOnHandQuantity());
                            if(avgCost!=null)
                                locateResult.setAvgCost((separateCost?item.getAverageCost():avgCost).multiply(item.getOnHandQuantity()));
                            if(stdCost!=null)
                                locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
                            // Keyed by location, so a second onhand row for the same location
                            // replaces the first.
                            onhandMap.put(item.getPk().getLocation(),locateResult);
                        }
                    }else{
                        PartOnhandAndCostResult locateResult = new PartOnhandAndCostResult();
                        locateResult.setQty(item.getOnHandQuantity());
                        if(avgCost!=null)
                            locateResult.setAvgCost((separateCost?item.getAverageCost():avgCost).multiply(item.getOnHandQuantity()));
                        if(stdCost!=null)
                            locateResult.setStdCost(stdCost.multiply(item.getOnHandQuantity()));
                        onhandMap.put(item.getPk().getLocation(),locateResult);
                    }
                }
                res.setLocates(onhandMap);
                result.add(res);
            }
        }
        return result;
    }

    /**
     * Must keep the same from clause and filters as findBackfulshMaterialPartOnhandResults, so the
     * count matches the rows it pages through.
     */
    public int getBackflushMaterialPartOnhandResultsCount(String partNumber,String partType,boolean onlyShowBackflushLocate) throws DBAccessException {
        String hql = "select count(*) from PartOnhand p, Part ps left join ps.partInventory as pt, DepartmentLocationForBackflush as dl " +
                " where ps.pk.partNumber=p.pk.partNumber and ps.pk.partType=p.pk.partType and ps.recoil = :BACKFLUSH ";
        HashMap map = new HashMap();
        map.put("BACKFLUSH",true);
        if(onlyShowBackflushLocate){
            hql +=" and p.pk.location = dl.location";
        }
        if(BB2Util.isNotEmptyString(partNumber)){
            hql+=" and ps.pk.partNumber like :PN ";
            map.put("PN",partNumber.trim()+"%");
        }
        if( BB2Util.isNotAllString(partType)){
            hql+=" and ps.pk.partType = :PA ";
            map.put("PA",partType.trim());
        }
        // With the group by, the count query returns one count per group; the total depends on how
        // getCount handles several rows.
        hql+=" group by ps.pk.partNumber, ps.pk.partType ";
        return getCount(hql,map);
    }

    /**
     * Lists parts, or tools when isTool is set, with a nonzero quantity in STO, sorted by part
     * number. The entity names are swapped into the query text, not bound as parameters.
     */
    public List<PartWithSTOQtyListResult> findPartWithSTOQtyListResults(String pnExp,String paExp,boolean isTool,boolean includesRefDetails,int firstIndex,int length) throws DBAccessException {
        List result = new ArrayList();
        String ps = "Part";
        String pt = "PartInventory";
        if(isTool){
            ps = "Tool";
            pt = "ToolInventory";
        }
        String hql = "select pt.pk, " +
                " ps.description, " +
                " pt.inSTO, " +
                " pt.averageCost, " +
                " pt.standardCost, " +
                " pt.listPrice, " +
                " pt.onhand " +
                " from "+pt+" as pt, "+ps+" as ps " +
                " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
        HashMap map = new HashMap();
        if (pnExp != null && !pnExp.trim().equals("")) {
            map.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }

        // The text "ALL" in any case means no part type filter here.
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            map.put("PAEXP", paExp);
            hql += " and pt.pk.partType = :PAEXP ";
        }
        // Only rows whose STO quantity is not zero are returned, including negative quantities.
        hql += " and pt.inSTO != 0 order by pt.pk.partNumber ASC";

        List list = query(hql,map,firstIndex,length);
        if(list!=null&&!list.isEmpty()){
            Iterator it = list.iterator();
            while(it.hasNext()){
                Object[] items = (Object[])it.next();
                PartPK partPk = (PartPK) items[0];
                String desc = (String) items[1];
                BigDecimal inTOQty = (BigDecimal) items[2];
                BigDecimal avgCost = (BigDecimal) items[3];
                BigDecimal stdCost = (BigDecimal) items[4];
                BigDecimal listPrice = (BigDecimal) items[5];
                BigDecimal onHand = (BigDecimal) items[6];

                PartWithSTOQtyListResult itemResult = new PartWithSTOQtyListResult();
                itemResult.setPartPk(partPk);
                itemResult.setDescription(desc);
                itemResult.setInSTOQty(inTOQty);
                itemResult.setAvgCost(avgCost);
                itemResult.setStdCost(stdCost);
                itemResult.setListPrice(listPrice);
                itemResult.setOnHand(onHand);
                String partFrom = (isTool?"TOOL ROOM":"INVENTORY");
                itemResult.setPartFrom(partFrom);
                if(includesRefDetails){
                    // The reference document details cost one extra lookup per row, so they are
                    // fetched only on request.
                    Set<RefdocVO> details = getSipDetail(new BB2Part(partPk,partFrom));
                    itemResult.setRefDocDetails(details);
                }
                result.add(itemResult);
            }
        }
        return result;
    }

    public int getPartWithSTOQtyListResultsCount(String pnExp,String paExp,boolean isTool) throws DBAccessException {
        return getPartWithXQtyListResultsCount("inSTO",pnExp,paExp,isTool);
    }

    /**
     * Sums average, standard and list value of the STO quantity over all matching rows. Example:
     * an average cost of 2.00 with 5 in STO adds 10.00 to the first total.
     */
    public PartWithSTOQtyListResult getPartWithSTOQtyTotal(String pnExp, String paExp,boolean isTool) throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        if(isTool){
            ps = "Tool";
            pt = "ToolInventory";
        }
        String hql = "select sum(pt.averageCost*pt.inSTO), " +
                " sum(pt.standardCost*pt.inSTO), " +
                " sum(pt.listPrice*pt.inSTO) " +
                " from " +pt+" as pt, "+ps+" as ps"+
                " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(pnExp)) {
            map.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        if (BB2Util.isNotAllString(paExp)) {
            // Unlike the list query, the part type here is a prefix match, so the totals can cover
            // more part types than the listed rows.
            map.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        hql += " and pt.inSTO != 0 ";

        PartWithSTOQtyListResult result = new PartWithSTOQtyListResult();
        Object[] items = (Object[]) queryObject(hql,map);
        // A fully empty match yields a result with all three values unset, since the sums come
        // back null.
        if(items!=null&&items.length==3){
            result.setAvgCost((BigDecimal) items[0]);
            result.setStdCost((BigDecimal) items[1]);
            result.setListPrice((BigDecimal) items[2]);
        }
        return result;
    }

    public DepartmentLocationForBackflushVO getDepartmentLocationForBackflushByPk(String pk) throws DBAccessException {
        return (DepartmentLocationForBackflushVO)findByPk(DepartmentLocationForBackflush.class, pk);
    }

    public DepartmentLocationForBackflush getDepartmentLocationForBackflushPOByPk(String pk) throws DBAccessException {
        return (DepartmentLocationForBackflush)findPoByPk(DepartmentLocationForBackflush.class, pk);
    }

    public DepartmentLocationForBackflushVO addDepartmentLocationForBackflush(DepartmentLocationForBackflushVO vo) throws DBAccessException {
        DepartmentLocationForBackflush po = (DepartmentLocationForBackflush) PVFactory.getInstance().getPO(vo);
        DepartmentLocationForBackflush result = (DepartmentLocationForBackflush)add(po,po.getId());
        return (DepartmentLocationForBackflushVO)PVFactory.getInstance().getVO(result);
    }

    public void deleteDepartmentLocationForBackflush(DepartmentLocationForBackflushVO vo) throws DBAccessException {
        DepartmentLocationForBackflush po = (DepartmentLocationForBackflush) PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    public void updateDepartmentLocationForBackflushPO(DepartmentLocationForBackflush po) throws DBAccessException {
        update(po);
    }

    public List<DepartmentLocationForBackflushVO> findAllDepartmentLocationForBackflushs(int firstIndex,int maxLength) throws DBAccessException {
        String hql = "from DepartmentLocationForBackflush";
        return PVFactory.getInstance().getVOList(query(hql,firstIndex,maxLength));
    }

    public int getAllDepartmentLocationForBackflushsCount() throws DBAccessException{
        String hql = "select count(*) from DepartmentLocationForBackflush";
        return getCount(hql,null);
    }

    public boolean isExistDepartmentLocation(String key) throws DBAccessException{
        String hql = "select count(*) from DepartmentLocationForBackflush where id = :ID";
        HashMap map = new HashMap();
        map.put("ID",key);
        return isExist(hql,map);
    }

    /**
     * Returns the single backflush entry for a location, or null when there is none.
     */
    public DepartmentLocationForBackflush getDepartmentLocationByLocation(String location) throws DBAccessException{
        String hql = "from DepartmentLocationForBackflush where location = :LOCATION";
        HashMap map = new HashMap();
        map.put("LOCATION",location);
        return (DepartmentLocationForBackflush) queryObject(hql,map);
    }


    /**
     * Lists open non-productive picking items for one part that are not fully issued, earliest
     * delivery date first. Returns null when the part or its key is missing, or when the query
     * returns null.
     */
    public ArrayList findNonproductivePickingOnDemandResult(BB2Part part,String customerId,Date tDate) throws DBAccessException {
        if(part!=null&&part.getPartPk()!=null){
            String dateHql = "";
            HashMap map = new HashMap();
            if(tDate!=null){
                dateHql = " and npi.deliveryDate <=:TDATE ";
                // Items due on or before tDate are kept; the bound value carries only the date
                // part.
                map.put("TDATE",new java.sql.Date(tDate.getTime()));
            }
            if(customerId!=null&&!customerId.trim().equals("")){
                // The customer filter is a prefix match on the picking's id.
                dateHql +=" and np.id like :ID ";
                map.put("ID",customerId+"%");
            }
            String hql = "select np.departmentId, ";
            hql += " npi.pk.pickingItemNumber, ";
            hql += " npi.pk.pickingNumber, ";
            hql += " npi.quantity, ";
            hql += " npi.issuedQuantity, ";
            hql += " npi.partNumber, ";
            hql += " npi.partType, ";
            hql += " npi.deliveryDate, ";
            hql += " npi.description, ";
            hql += " npi.partFrom ";
            hql += " ,npi.arriveDate as arriveDate ";
            hql += " ,npi.delayDays as delayDays ";
            hql += " ,npi.revision as revision ";

            hql += " from NonproductivePicking np , NonproductivePickingItem npi ";
            hql += " where npi.pk.pickingNumber = np.pickingNumber ";
            hql += " and npi.partFrom = :PFROM ";
            // Any status that starts with OPEN counts as open.
            hql += " and npi.status like :STATUS ";
            // Only items with quantity still to issue are kept; the remaining demand is quantity
            // minus issued quantity.
            hql += " and npi.quantity != npi.issuedQuantity ";
            hql += " and npi.partNumber = :PN ";
            hql += " and npi.partType = :PTYPE "+dateHql ;
            hql += " group by npi.pk.pickingNumber, npi.pk.pickingItemNumber, npi.partNumber ";
            hql += " order by npi.deliveryDate ASC ";

            map.put("PFROM",part.getPartFrom());
            map.put("PN",part.getPartPk().getPartNumber());
            map.put("PTYPE",part.getPartPk().getPartType());
            map.put("STATUS","OPEN%");

            List list = query(hql,map);
            if(list==null){
                return null;
            }
            ArrayList result = new ArrayList();
            Iterator it = list.iterator();
            while(it.hasNext()){
                Object[] objs =  (Object[])it.next();
                String id = (String)objs[0];
                String pickingItemNumber = (String)objs[1];
                String pickingNumber = (String)objs[2];
                BigDecimal quantity = (BigDecimal)objs[3];
                BigDecimal issuedQuantity = (BigDecimal)objs[4];
                String partNumber = (String)objs[5];
                String partType = (String)objs[6];
                Date deliveryDate =(Date) objs[7];
                String description = (String)objs[8];
                String partFrom = (String)objs[9];
                Date arriveDate =(Date) objs[10];
                // A null delay counts as zero days.
                int delayDays =  new Integer(objs[11]!=null?objs[11].toString():"0");
                String revision = (String)objs[12];
                // Example: 10 ordered and 4 issued leave 6 on demand.
                BigDecimal quantityNotIssued = quantity.subtract(issuedQuantity);

                PartPK partPk = new PartPK(partNumber,partType);
                NonproductivePickingItemPK itemPk = new NonproductivePickingItemPK(pickingNumber,pickingItemNumber);
                NonproductivePickingOnDemandResult infoResult = new NonproductivePickingOnDemandResult();
                infoResult.setId(id);
                infoResult.setPk(itemPk);
                infoResult.setPartFrom(partFrom);
                infoResult.setQuantityIssued(issuedQuantity);
                infoResult.setQuantityOnDemand(quantityNotIssued);
                infoResult.setPartPk(partPk);
                infoResult.setQuantity(quantity);
                infoResult.setDeliveryDate(deliveryDate);
                infoResult.setDescription(description);

                infoResult.setArriveDate(arriveDate);
                infoResult.setDelayDays(delayDays);
                // Any existing client map is kept, and only its revision entry is set.
                Map clientMap = infoResult.getClientMap();
                if(clientMap==null){
                    clientMap = new HashMap();
                    clientMap.put("revision",revision);
                    infoResult.setClientMap(clientMap);
                }else{
                    clientMap.put("revision",revision);
                }

                result.add(infoResult);
            }
            return result;
        }
        return null;
    }


	@SuppressWarnings("unchecked")
	public List findOnhandQualityStatue(Date date) throws DBAccessException {
		ArrayList<OnhandQualityResult> results = new ArrayList<OnhandQualityResult>();
		// A LinkedHashMap keeps insertion order, and the result rows are returned in that order:
		// quality rows, then three empty rows, then age rows.
		LinkedHashMap<String, OnhandQualityResult> map = new LinkedHashMap<String, OnhandQualityResult>();
		// line numbers the rows in the order they are created and continues across both blocks.
		int line = 1;
		// The third sum adds obsolete, damaged, sluggish and other, so nonNormal is the total of
		// the four category columns that follow it.
		String selectSql = "select sum(pt.onhand), sum(pt.app_normal), sum(pt.app_obsolete+pt.app_damaged+pt.app_sluggish+pt.app_other), sum(pt.app_obsolete),sum(pt.app_damaged),sum(pt.app_sluggish),sum(pt.app_other) ";
		String sql = selectSql + "from pt_onhand as pt";
		List list = queryWithSqlWithOutOrderBy(sql, null);
		if (list != null) {

			// An aggregate query without group by returns exactly one row, so only the first row
			// is read. A null sum becomes zero.
			Object[] item = (Object[]) list.iterator().next();
			BigDecimal onhandQuality = item[0] == null ? BigDecimal.ZERO
					: new BigDecimal(item[0].toString());
			OnhandQualityResult result = new OnhandQualityResult(
					"onhandQuality", line++, onhandQuality);
			map.put("onhandQuality", result);
			BigDecimal normal = item[1] == null ? BigDecimal.ZERO
					: new BigDecimal(item[1].toString());
			result = new OnhandQualityResult("normal", line++, normal);
			map.put("normal", result);
			BigDecimal nonNormal = item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString());
			result = new OnhandQualityResult("nonNormal", line++, nonNormal);
			map.put("nonNormal", result);
			BigDecimal obsolete = item[3] == null ? BigDecimal.ZERO
					: new BigDecimal(item[3].toString());
			result = new OnhandQualityResult("obsolete", line++, obsolete);
			map.put("obsolete", result);
			BigDecimal damaged = item[4] == null ? BigDecimal.ZERO
					: new BigDecimal(item[4].toString());
			result = new OnhandQualityResult("damaged", line++, damaged);
			map.put("damaged", result);
			BigDecimal sluggish = item[5] == null ? BigDecimal.ZERO
					: new BigDecimal(item[5].toString());
			result = new OnhandQualityResult("sluggish", line++, sluggish);
			map.put("sluggish", result);
			BigDecimal other = item[6] == null ? BigDecimal.ZERO
					: new BigDecimal(item[6].toString());
			result = new OnhandQualityResult("other", line++, other);
			map.put("other", result);
		}
		// whs is appended after the seven sums, so it is read from item[7].
		sql = selectSql + " ,whs from pt_onhand as pt group by whs";
		list = queryWithSqlWithOutOrderBy(sql, null);
		if (list != null) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String whs = (String) item[7];
				BigDecimal onhandQuality = item[0] == null ? BigDecimal.ZERO
						: new BigDecimal(item[0].toString());
				// The per-warehouse values are attached to the rows created by the totals query
				// above, keyed by warehouse code.
				OnhandQualityResult result = map.get("onhandQuality");
				Map whsMap = result.getMap();
				whsMap.put(whs, onhandQuality);
				map.put("onhandQuality", result);
				BigDecimal normal = item[1] == null ? BigDecimal.ZERO
						: new BigDecimal(item[1].toString());
				result = map.get("normal");
				whsMap = result.getMap();
				whsMap.put(whs, normal);
				map.put("normal", result);
				BigDecimal nonNormal = item[2] == null ? BigDecimal.ZERO
						: new BigDecimal(item[2].toString());
				result = map.get("nonNormal");
				whsMap = result.getMap();
				whsMap.put(whs, nonNormal);
				map.put("nonNormal", result);
				BigDecimal obsolete = item[3] == null ? BigDecimal.ZERO
						: new BigDecimal(item[3].toString());
				result = map.get("obsolete");
				whsMap = result.getMap();
				whsMap.put(whs, obsolete);
				map.put("obsolete", result);
				BigDecimal damaged = item[4] == null ? BigDecimal.ZERO
						: new BigDecimal(item[4].toString());
				result = map.get("damaged");
				whsMap = result.getMap();
				whsMap.put(whs, damaged);
				map.put("damaged", result);
				BigDecimal sluggish = item[5] == null ? BigDecimal.ZERO
						: new BigDecimal(item[5].toString());
				result = map.get("sluggish");
				whsMap = result.getMap();
				whsMap.put(whs, sluggish);
				map.put("sluggish", result);
				BigDecimal other = item[6] == null ? BigDecimal.ZERO
						: new BigDecimal(item[6].toString());
				result = map.get("other");
				whsMap = result.getMap();
				whsMap.put(whs, other);
				map.put("other", result);
			}
		}

		// build three other empty result rows
		OnhandQualityResult otherResult = new OnhandQualityResult("other1");
		map.put("other1", otherResult);
		otherResult = new OnhandQualityResult("other2");
		map.put("other2", otherResult);
		otherResult = new OnhandQualityResult("other3");
		map.put("other3", otherResult);

		// This call runs before the age query because that query joins temp_not_used, which it
		// reads the stock months from.
		LogInventoryDao dao = new LogInventoryDao(getBB2Account());
		dao.getInventoryNotUsedInMonthsResultsforAppCount(date);
		// Age buckets are under 12 months, 12 to 23, 24 to 35, and 36 or more. A part with no
		// temp_not_used row has a null stock_months, so it counts in the total but in no bucket.
		selectSql = "select sum(pt.onhand), "
				+ "sum((case when temp.stock_months < 12 then pt.onhand end)) as one, "
				+ "sum((case when temp.stock_months < 24 and temp.stock_months >= 12 then pt.onhand end)) as two,"
				+ "sum((case when temp.stock_months < 36 and temp.stock_months >= 24 then pt.onhand end)) as three,"
				+ "sum((case when temp.stock_months >= 36 then pt.onhand end)) as four ";
		sql = "from pt as pt left join temp_not_used as temp on pt.pn = temp.pn and pt.pa = temp.pa";
		list = queryWithSqlWithOutOrderBy(selectSql + sql, null);
		if (list != null) {
			Object[] item = (Object[]) list.iterator().next();
			BigDecimal onhandTime = item[0] == null ? BigDecimal.ZERO
					: new BigDecimal(item[0].toString());
			OnhandQualityResult result = new OnhandQualityResult("onhandTime",
					line++, onhandTime);
			map.put("onhandTime", result);
			BigDecimal one = item[1] == null ? BigDecimal.ZERO
					: new BigDecimal(item[1].toString());
			result = new OnhandQualityResult("one", line++, one);
			map.put("one", result);
			BigDecimal two = item[2] == null ? BigDecimal.ZERO
					: new BigDecimal(item[2].toString());
			result = new OnhandQualityResult("two", line++, two);
			map.put("two", result);
			BigDecimal three = item[3] == null ? BigDecimal.ZERO
					: new BigDecimal(item[3].toString());
			result = new OnhandQualityResult("three", line++, three);
			map.put("three", result);
			BigDecimal four = item[4] == null ? BigDecimal.ZERO
					: new BigDecimal(item[4].toString());
			result = new OnhandQualityResult("four", line++, four);
			map.put("four", result);
		}
		// pt.whs follows the five sums here, so it is read from item[5].
		sql = ",pt.whs from pt_onhand as pt left join temp_not_used as temp on pt.pn = temp.pn and pt.pa = temp.pa group by pt.whs";
		list = queryWithSqlWithOutOrderBy(selectSql + sql, null);

		if (list != null) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String whs = (String) item[5];
				BigDecimal onhandTime = item[0] == null ? BigDecimal.ZERO
						: new BigDecimal(item[0].toString());
				// The per-warehouse age values are attached to the rows created by the total age
				// query.
				OnhandQualityResult result = map.get("onhandTime");
				Map whsMap = result.getMap();
				whsMap.put(whs, onhandTime);
				map.put("onhandTime", result);

				BigDecimal one = item[1] == null ? BigDecimal.ZERO
						: new BigDecimal(item[1].toString());
				result = map.get("one");
				whsMap = result.getMap();
				whsMap.put(whs, one);
				map.put("one", result);

				BigDecimal two = item[2] == null ? BigDecimal.ZERO
						: new BigDecimal(item[2].toString());
				result = map.get("two");
				whsMap = result.getMap();
				whsMap.put(whs, two);
				map.put("two", result);

				BigDecimal three = item[3] == null ? BigDecimal.ZERO
						: new BigDecimal(item[3].toString());
				result = map.get("three");
				whsMap = result.getMap();
				whsMap.put(whs, three);
				map.put("three", result);

				BigDecimal four = item[4] == null ? BigDecimal.ZERO
						: new BigDecimal(item[4].toString());
				result = map.get("four");
				whsMap = result.getMap();
				whsMap.put(whs, four);
				map.put("four", result);
			}
		}

		Set<String> set = map.keySet();
		Iterator<String> it = set.iterator();
		while (it.hasNext()) {
			String key = it.next();
			results.add(map.get(key));
		}

		return results;
	}

	@SuppressWarnings("unchecked")
	public Collection<InventoryListResult> findInventoryListWithMinAndMaxQty(String productCode,
			Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();

		/** date filter for the sold quantity subquery */
		String dateHql = "";
		if (fromDate != null && toDate != null) {
			dateHql += " and " + "rao.salesDate between :FDATE and :TDATE";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			dateHql += " and " + "rao.salesDate >= :FDATE";
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			dateHql += " and " + "rao.salesDate <= :TDATE";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// In the sold subquery, items on orders with checkReturn = 1 count as negative quantities,
		// so returns reduce the total. With no matching items the subquery yields null.
		String hql = "select pt.pk.partNumber,pt.pk.partType, pt.onhand, pt.averageCost, ps.description, pt.minQty,pt.maxQty,pt.onOrderQty, pt.listPrice, ps.productCode, "
				+ " (select sum(case when rao.checkReturn=1 then (raoi.quantity*(-1)) else raoi.quantity end) from RunningAccountOrder rao left join rao.runningAccountOrderItems raoi where raoi.partNumber = pt.pk.partNumber and pt.pk.partType  = raoi.partType "
				+ dateHql + ") as sold "

				+ " from PartWithLocation as ps, PartInventory as pt "
				+ " where ps.pk.partNumber = pt.pk.partNumber "
				+ " and ps.pk.partType  = pt.pk.partType and ps.deleted = '' ";

		if (BB2Util.isNotEmptyString(productCode)) {
			// The product code is matched as a prefix. For example, "AB" matches every code that
			// starts with AB.
			hql += " and ps.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}

		// Grouping by the part key gives one row per part.
		hql += " group by pt.pk.partNumber,pt.pk.partType";

		List list = query(hql, map, firstIndex, maxLength);
		List results = new ArrayList();
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();
				String pn = (String) items[0];
				String pa = (String) items[1];
				BigDecimal onhand = (BigDecimal) items[2];
				BigDecimal cost = (BigDecimal) items[3];
				String desc = (String) items[4];
				BigDecimal minQty = new BigDecimal(items[5].toString());
				BigDecimal maxQty = new BigDecimal(items[6].toString());
				BigDecimal order = new BigDecimal(items[7].toString());
				BigDecimal listPrice = new BigDecimal(items[8].toString());
				String proCode = (String) items[9];
				// A null sold sum becomes zero.
				BigDecimal sold = new BigDecimal(items[10] != null ? items[10].toString() : "0");
				BigDecimal gpm = BigDecimal.ZERO; // GPM means gross profit margin
				// A zero list price would make the division fail, so the margin stays zero in that
				// case.
				if (listPrice.compareTo(BigDecimal.ZERO) != 0) {
					// The margin is (list price minus cost) divided by list price, rounded half up
					// at the scale of the difference. setScale then fixes six half-up
					// decimals, and movePointRight(2) turns the ratio into a percentage. For
					// example, list 3.00 and cost 2.00 give 1.00 / 3.00 = 0.33, which becomes
					// 33.0000.
					gpm = listPrice.subtract(cost).divide(listPrice, BigDecimal.ROUND_HALF_UP).setScale(6, BigDecimal.ROUND_HALF_UP)
							.movePointRight(2);
				}
				BB2Part part = new BB2Part(new PartPK(pn, pa), "INVENTORY");
				InventoryListResult res = new InventoryListResult();
				res.setCost(cost);
				res.setDescription(desc);
				res.setOnhand(onhand);
				res.setPart(part);
				res.setMinQty(minQty);
				res.setMaxQty(maxQty);
				res.setOnOrder(order);
				res.setListPrice(listPrice);
				res.setProductCode(proCode);
				res.setSold(sold);
				res.setProfitMarginByAvgCost(gpm);
				results.add(res);
			}
		}
		return results;
	}

	public int getInventoryListResultCountOnlyWithMinAndMaxQty(String productCode)
			throws DBAccessException {
		// This count uses the same joins and filters as findInventoryListWithMinAndMaxQty, so it
		// can size the paging for that list.
		String hql = "select count(*)  from PartWithLocation as ps, PartInventory as pt "
				+ " where ps.pk.partNumber = pt.pk.partNumber "
				+ " and ps.pk.partType  = pt.pk.partType and ps.deleted = '' ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(productCode)) {
			hql += " and ps.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}

		return getCount(hql, map);
	}

	@SuppressWarnings("unchecked")
	public Collection<InventoryListResult> findInventoryTotalByProductCode(String productCode,
			int firstIndex, int length) throws DBAccessException {
		String hql = "select sum(pt.averageCost*pt.onhand) as totalCost, sum(pt.listPrice*pt.onhand) as totalRetail, ps.productCode  from PartWithLocation as ps, PartInventory as pt  where ps.pk.partNumber = pt.pk.partNumber  and ps.pk.partType  = pt.pk.partType and ps.deleted = '' ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(productCode)) {
			hql += " and ps.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + '%');
		}
		hql += " group by ps.productCode ";
		final List list = query(hql, map, firstIndex, length);

		ArrayList<InventoryListResult> result = new ArrayList<InventoryListResult>();

		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Object[] items = (Object[]) iter.next();
			BigDecimal totalCost = (BigDecimal) items[0];
			BigDecimal totalRetail = (BigDecimal) items[1];
			String proCode = (String) items[2];

			BigDecimal gpm = BigDecimal.ZERO;
			// This is the same margin formula as the per-part list, applied to totals per product
			// code. A zero retail total leaves the margin at zero.
			if (totalRetail.compareTo(BigDecimal.ZERO) != 0) {
				gpm = totalRetail.subtract(totalCost).divide(totalRetail, BigDecimal.ROUND_HALF_UP).setScale(6, BigDecimal.ROUND_HALF_UP)
						.movePointRight(2);
			}

			InventoryListResult res = new InventoryListResult();
			res.setCost(totalCost);
			res.setListPrice(totalRetail);
			res.setProductCode(proCode);
			res.setProfitMarginByAvgCost(gpm);
			result.add(res);

		}

		return result;

	}

	public int getInventoryTotalCountByProductCode(String productCode) throws DBAccessException {
		String hql = "select count(*)  from PartWithLocation as ps, PartInventory as pt  where ps.pk.partNumber = pt.pk.partNumber  and ps.pk.partType  = pt.pk.partType and ps.deleted = '' ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(productCode)) {
			hql += " and ps.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}
		// Rows are grouped per product code, matching findInventoryTotalByProductCode.
		hql += " group by ps.productCode ";
		return getCount(hql, map);
	}

	/**
	 * 
	 * @param gcVO
	 *            -- add a gate card
	 */
	public GateCardVO addGateCard(GateCardVO gcVO) throws DBAccessException {
		GateCard po = (GateCard) PVFactory.getInstance().getPO(gcVO);
		// The gate card number is passed to add() along with the entity.
		GateCard result = (GateCard) add(po, po.getGateCardNumber());
		return (GateCardVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * 
	 * @param gateCardNumber
	 */
	public GateCardVO getGateCardByGCNumber(String gateCardNumber) throws DBAccessException {
		String hql = " from GateCard where 1=1 ";
		HashMap<String, Object> maps = new HashMap<String, Object>();
		// An empty number adds no filter, so the query is not narrowed to one card.
		if (BB2Util.isNotEmptyString(gateCardNumber)) {
			hql += " and gateCardNumber = :GATECARDNUMBER ";
			maps.put("GATECARDNUMBER", gateCardNumber);
		}

		return (GateCardVO) getVo(hql, maps);
	}

	public GateCard getGateCard(String gateCardNumber) throws DBAccessException {
		if (gateCardNumber == null) {
			return null;
		}
		// The key is trimmed and upper-cased before lookup, so " gc240001" finds GC240001. A null
		// number returns null without querying.
		return (GateCard) findPoByPk(GateCard.class, gateCardNumber.trim().toUpperCase());
	}

	/**
	 * @param gcVO
	 * @throws DBAccessException
	 */
	public void updateGateCard(GateCardVO gcVO) throws DBAccessException {
		GateCard po = (GateCard) PVFactory.getInstance().getPO(gcVO);
		update(po);
	}

	/**
	 * @param po
	 * @throws DBAccessException
	 */
	public void updateGateCard(GateCard po) throws DBAccessException {
		update(po);
	}

	/**
	 * 
	 * @param gcNumber
	 * @return
	 * @throws DBAccessException
	 */
	@SuppressWarnings("unchecked")
	public Collection<GateCardResult> findGateCard(String gcNumber, int firstIndex, int length)
			throws DBAccessException {
		String hql = " select gc.gateCardNumber, gc.lastChangeUser, gc.gateCardComments , gc.status, gc.departmentID, gc.originator, gc.original  "
				+ " from GateCard gc where 1=1 ";
		HashMap<String, Object> maps = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(gcNumber)) {
			// The card number is matched as a prefix, the same as in getGateCardCount, so the
			// count agrees with this list.
			hql += " and gateCardNumber like :GATECARDNUMBER ";
			maps.put("GATECARDNUMBER", gcNumber + "%");
		}

		List list = query(hql, maps, firstIndex, length);
		ArrayList<GateCardResult> result = new ArrayList<GateCardResult>();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Object[] items = (Object[]) iter.next();
			String gateCardNumber = (String) items[0];
			String lastChangeUser = (String) items[1];
			String gateCardComments = (String) items[2];
			String status = (String) items[3];
			String detartmentID = (String) items[4];
			String originator = (String) items[5];
			Date original = (Date) items[6];
			GateCardResult res = new GateCardResult();

			res.setGateCardNumber(gateCardNumber);
			res.setDepartmentID(detartmentID);
			res.setGateCardComments(gateCardComments);
			res.setOriginal(original);
			res.setOriginator(originator);
			res.setStatus(status);

			result.add(res);
		}

		return result;
	}

	/**
	 * 
	 * @param gcNumber
	 * @return
	 * @throws DBAccessException
	 */
	public int getGateCardCount(String gcNumber) throws DBAccessException {
		String hql = " select count(*) from GateCard gc where 1=1 ";
		HashMap<String, Object> maps = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(gcNumber)) {
			hql += " and gateCardNumber like :GATECARDNUMBER ";
			maps.put("GATECARDNUMBER", gcNumber + "%");
		}

		return getCount(hql, maps);
	}

	/**
	 * 
	 * get the next gc number
	 * 
	 * @return return next gc number
	 * @throws DBAccessException
	 * 
	 */
	public String getNextGateCardNumber() throws DBAccessException {
		Calendar rightNow = Calendar.getInstance();
		int currentYear = rightNow.get(Calendar.YEAR);
		String nextGCNumber = "";

		String hqlLike = "";
		String numberRule = "";

		/**
		 * before the change rule year the suffix is 4 digits
		 */
		int suffixDigit = 4;
		// The prefix is "GC" plus the two-digit current year, so numbering restarts with each
		// calendar year.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		String year = dateFormat.format(rightNow.getTime());
		String gcPrefix = "GC";
		gcPrefix = gcPrefix + year;
		// Years before the company's change-rule year use a 4-digit suffix; from that year on the
		// suffix is 5 digits. The LIKE pattern, the format mask and the first number all follow
		// this width.
		if (currentYear < new CompanySettingsDao(getBB2Account()).getCompanySettings()
				.getChangeRule()) {
			nextGCNumber = gcPrefix + "0001";

			hqlLike = "____";
			numberRule = "0000";
			suffixDigit = 4;

		} else {
			/** from the change rule year on, the suffix is 5 digits */
			nextGCNumber = gcPrefix + "00001";

			hqlLike = "_____";
			numberRule = "00000";
			suffixDigit = 5;
		}

		// Each underscore in the LIKE pattern matches exactly one character, so only numbers with
		// this year's prefix and the current suffix width are considered. Because every candidate
		// has the same length, sorting the strings in descending order puts the highest numeric
		// suffix first.
		String hql = "select gateCardNumber from GateCard where gateCardNumber like '" + gcPrefix
				+ hqlLike + "' order by gateCardNumber desc";

		final String hql2 = hql;
		Object obj = execute(new HibernateInvoker() {
			@Override
			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery(hql2);
				// Only the single highest existing number is needed.
				query.setFirstResult(0);
				query.setMaxResults(1);
				List list = query.list();
				if (list == null || list.size() == 0)
					return null;
				else
					return list.get(0);
			}
		});

		// If no card matches this year's pattern, the preset first number (suffix 0001 or 00001)
		// is returned.
		if (obj != null) {
			String rfqNumber = obj.toString();
			// The text after the prefix is the numeric suffix. For example, GC240123 gives 123, so
			// the next number is GC240124.
			String oldNum = rfqNumber.substring(gcPrefix.length());
			int num = Integer.parseInt(oldNum) + 1;

			// The format pads the result to exactly suffixDigit digits, which keeps later string
			// sorting in step with numeric order.
			DecimalFormat numberFormat = new DecimalFormat(numberRule);
			numberFormat.setParseIntegerOnly(true);
			numberFormat.setMaximumIntegerDigits(suffixDigit);
			numberFormat.setMinimumIntegerDigits(suffixDigit);
			String newNum = numberFormat.format(num);
			nextGCNumber = gcPrefix + newNum;

		}

		return nextGCNumber;
	}

	/**
	 * 
	 * @param partNumber
	 * @param partType
	 * @param poi
	 * @return
	 * @throws DBAccessException
	 */
	@SuppressWarnings("unchecked")
	public List<GateCardItemVO> findGateCardItemResult(String partNumber, String partType,
			String poi, String soi, String status) throws DBAccessException {
		String hql = " from GateCardItem  where 1=1 ";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Each empty argument is left out of the filter. With all arguments empty, every
		// GateCardItem is returned.
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and partNumber = :PARTNUMBER ";
			params.put("PARTNUMBER", partNumber);
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and partType = :PARTTYPE ";
			params.put("PARTTYPE", partType);
		}
		if (BB2Util.isNotEmptyString(poi)) {
			hql += " and purchaseOrderItemNumber = :POI ";
			params.put("POI", poi);
		}
		if (BB2Util.isNotEmptyString(status)) {
			hql += " and status = :STATUS ";
			params.put("STATUS", status);
		}
		if (BB2Util.isNotEmptyString(soi)) {
			hql += " and salesOrderItemNumber = :SOI ";
			params.put("SOI", soi);
		}

		return (PVFactory.getInstance().getVOList(query(hql, params)));
	}


  /** Get GateCardVO list by ncr or/and status. */
  public List<GateCardVO> findGateCardResult(String ncr, String status) throws DBAccessException {
    // "1=1" lets every optional condition start with "and". With both arguments empty, every
    // GateCard is returned.
    String queryString = " from GateCard where 1=1 ";
    HashMap<String, Object> parameterMap = new HashMap<String, Object>();
    // ncr is matched against relatedOrder, and only exact matches are returned.
    if (BB2Util.isNotEmptyString(ncr)) {
      queryString += " and relatedOrder = :RELATEDORDER ";
      parameterMap.put("RELATEDORDER", ncr);
    }
    if (BB2Util.isNotEmptyString(status)) {
      queryString += " and status = :STATUS ";
      parameterMap.put("STATUS", status);
    }
    return PVFactory.getInstance().getVOList(this.query(queryString, parameterMap));
  }

  /** Get the GateCard Reviewer infomation by the reviewer's employee identification. */
  public GateCardReviewVO getGateCardControlByEmployeeId(String employeeId) throws DBAccessException {
    // The employee id is the primary key of GateCardReview.
    return (GateCardReviewVO) this.findByPk(GateCardReview.class, employeeId);
  }

  /** Update the GateCard Reviewer infomation. */
  public void updateGateCardControl(GateCardReviewVO vo) throws DBAccessException {
    // The VO is turned into its persistent object before the update. The employee id in the VO
    // selects the row.
    GateCardReview po = (GateCardReview) PVFactory.getInstance().getPO(vo);
    this.update(po);
  }

  /** Add a new GateCard Reviewr. */
  public GateCardReviewVO addGateCardControl(GateCardReviewVO vo) throws DBAccessException {
    GateCardReview po = (GateCardReview) PVFactory.getInstance().getPO(vo);
    // The new row is keyed by the employee id taken from the VO. The stored result is converted
    // back to a VO for the caller.
    GateCardReview result = (GateCardReview) this.add(po, po.getEmployeeId());
    return (GateCardReviewVO) PVFactory.getInstance().getVO(result);
  }

  /** Get the vo list of all the GateCard Reviewer infomations. */
  public List findAllGateCardControl(int firstIndex, int maxLength) throws DBAccessException {
    // Reviewers are ordered by employee id, ascending.
    String queryString = "from GateCardReview review order by review.employeeId asc";
    return PVFactory.getInstance().getVOList(this.query(queryString, new HashMap<String, Object>()));
  }

  /** Get the count of all the GateCard Reviewers. */
  public int getAllGateCardControlCount() throws DBAccessException {
    String queryString = "select count(*) from GateCardReview ";
    // The count query has no parameters, so null is passed for them.
    return this.getCount(queryString, null);
  }

  /** delete the  GateCardReview  by the passed in her Employeeid. */
  public void deleteGateCardControl(String employeeId) throws DBAccessException {
    // The row is deleted by its primary key, the employee id.
    this.deletePO(GateCardReview.class, employeeId);
  }

  /**
   * Get the total results of the search result of the PartWithExcessiveInventoryAllowanceListResult when
   * the user try to make a lookup.
   */
  public int getPartWithExcessiveInventoryAllowanceListResultsCount(
      String partNumber, String partType,
      String partDesc, String status,
      Date monthFrom, Date monthTo,
      Map paramters
  ) throws DBAccessException {
    // Only part number, type and description narrow this count, plus the onhand > maxQty filter
    // that both search branches also apply. status, monthFrom, monthTo and paramters do not change
    // it.
    String sql = "select count(*) from PartInventory as pt, Part as ps where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType = pt.pk.partType";
    HashMap param = new HashMap();
    if (partNumber != null && !partNumber.trim().equals("")) {
      // The input is used as a prefix. Any % or _ the caller passes stays active as a LIKE
      // wildcard.
      param.put("PNEXP", partNumber + "%");
      sql += " and pt.pk.partNumber like :PNEXP ";
    }

    if (BB2Util.isNotAllString(partType)) {
      param.put("PAEXP", partType + "%");
      sql += " and pt.pk.partType like :PAEXP ";
    }

    // Unlike number and type, the description test goes through BB2Util.isNotEmptyString.
    if (BB2Util.isNotEmptyString(partDesc)) {
      sql = sql + " and ps.description like :DESCRIPTION ";
      param.put("DESCRIPTION", partDesc + "%");
    }


    sql = sql + " and pt.onhand > pt.maxQty";
    return this.getCount(sql, param);
  }

  /**
   * Get the PartWithExcessiveInventoryAllowanceListResult by the lookup condition.
   */
  public
  @SuppressWarnings("unchecked")
  Collection<PartWithExcessiveInventoryAllowanceListResult> findPartWithExcessiveInventoryAllowanceListResults(
      String partNumber, String partType,
      String partDesc, String status,
      Date monthFrom, Date monthTo,
      Map paramters,
      int firstIndex, int length
  ) throws DBAccessException {
    // The method always returns a list, possibly empty, and never null.
    List<PartWithExcessiveInventoryAllowanceListResult> result = new ArrayList<PartWithExcessiveInventoryAllowanceListResult>();
    BigDecimal first = BigDecimal.ZERO;
    BigDecimal second = BigDecimal.ZERO;
    BigDecimal third = BigDecimal.ZERO;
    BigDecimal forth = BigDecimal.ZERO;
    BigDecimal fifth = BigDecimal.ZERO;
    BigDecimal sixth = BigDecimal.ZERO;

    // A missing or null factor stays zero, which makes the matching amount zero. Any value present
    // must be a BigDecimal or the cast fails.
    if (paramters != null && !paramters.isEmpty()) {
      if (paramters.get("first") != null) {
        first = (BigDecimal) paramters.get("first");
      }
      if (paramters.get("second") != null) {
        second = (BigDecimal) paramters.get("second");
      }
      if (paramters.get("third") != null) {
        third = (BigDecimal) paramters.get("third");
      }
      if (paramters.get("forth") != null) {
        forth = (BigDecimal) paramters.get("forth");
      }
      if (paramters.get("fifth") != null) {
        fifth = (BigDecimal) paramters.get("fifth");
      }
      if (paramters.get("sixth") != null) {
        sixth = (BigDecimal) paramters.get("sixth");
      }
    }

    Calendar calendar = Calendar.getInstance();
    // monthTo and monthFrom must not be null. Only the day of month is moved, so the time of day
    // is kept. The range becomes the first day of monthFrom's month through the last day of
    // monthTo's month, and that range is used for usage.
    calendar.setTime(monthTo);
    int endDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);// Get the last day of the month.
    calendar.set(Calendar.DAY_OF_MONTH, endDay);
    monthTo = calendar.getTime();

    // Move the start date to the first day of its month.
    calendar = Calendar.getInstance();
    calendar.setTime(monthFrom);
    // endDay is reused here to hold the first day of the month.
    endDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
    calendar.set(Calendar.DAY_OF_MONTH, endDay);
    monthFrom = calendar.getTime();

    Collection<Map> collection = null;
    // A status other than MAXMIN or USAGE, including null or blank, returns an empty list. The
    // match ignores case and surrounding spaces.
    if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("MAXMIN")) {
      String sql = "select ps.pn , ps.pa, ";
      sql = sql + "ps.ed as description, ";
      sql = sql + "pt.onhand as onhand, ";
      sql = sql + "pt.onorder as onOrderQty, ";
      sql = sql + "pt.ondemand as onDemandQty, ";
      sql = sql + "pt.min_qty as minQty, ";
      sql = sql + "pt.max_qty as maxQty, ";
      sql = sql + "pt.wip as workInProcessQty, ";
      sql = sql + "pt.avg_cost as averageCost, ";
      sql = sql + "pt.last_in as lastInDate, ";
      sql = sql + "pt.last_out as lastOutDate, ";
      // overStocked is never negative. The WHERE clause already keeps only rows with onhand >
      // max_qty, so here it is always positive.
      sql = sql + "case when (onhand - max_qty) > 0 then (onhand - max_qty) else 0 end as overStocked ";
      sql = sql + "from ps, ";
      sql = sql + "pt where ps.pn = pt.pn and ps.pa = pt.pa ";
      sql = sql + "and pt.onhand > pt.max_qty";

      HashMap map = new HashMap();
      // In both search branches partNumber, partType and partDesc must not be null, because trim()
      // is called on them directly. Each non-blank value is matched as a prefix.
      if (BB2Util.isNotEmptyString(partNumber.trim())) {
        map.put("PN", partNumber + "%");
        sql = sql + " and ps.pn like :PN ";
      }
      if (BB2Util.isNotAllString(partType)) {
        map.put("PA", partType + "%");
        sql = sql + " and ps.pa like :PA ";
      }

      if (BB2Util.isNotEmptyString(partDesc.trim())) {
        sql = sql + " and ps.ed like :DESCRIPTION ";
        map.put("DESCRIPTION", partDesc + "%");
      }

      // Paging by firstIndex and length is handed to queryMapWithSql. Usage is then summed with
      // one getSumOfUsage call per returned row.
      collection = queryMapWithSql(sql, map, firstIndex, length);
      if (collection != null && !collection.isEmpty()) {
        // Each row map is read by the column aliases given in the select list, so renaming an
        // alias breaks the matching get.
        for (Map obj : collection) {
          String pn = (String) obj.get("pn"),
              pa = (String) obj.get("pa");
          PartPK partPk = new PartPK(pn, pa);
          String desc = (String) obj.get("description");
          BigDecimal onHand = (BigDecimal) obj.get("onhand");
          BigDecimal onOrder = (BigDecimal) obj.get("onOrderQty");
          BigDecimal onDemand = (BigDecimal) obj.get("onDemandQty");
          BigDecimal minQty = (BigDecimal) obj.get("minQty");
          BigDecimal maxQty = (BigDecimal) obj.get("maxQty");
          BigDecimal workInProcessQty = (BigDecimal) obj.get("workInProcessQty");
          BigDecimal averageCost = (BigDecimal) obj.get("averageCost");
          Date lastInDate = (Date) obj.get("lastInDate");
          Date lastOutDate = (Date) obj.get("lastOutDate");
          // Usage is looked up with the "INVENTORY" source, the same value set by setPartFrom.
          BB2Part part = new BB2Part(pn, pa, "INVENTORY");
          BigDecimal usage = getSumOfUsage(part, monthFrom, monthTo);
          BigDecimal overStocked = new BigDecimal(obj.get("overStocked").toString());
          BigDecimal oneYear = BigDecimal.ZERO;
          BigDecimal twoYear = BigDecimal.ZERO;
          BigDecimal threeYear = BigDecimal.ZERO;
          BigDecimal fourYear = BigDecimal.ZERO;
          BigDecimal fiveYear = BigDecimal.ZERO;
          BigDecimal sixYear = BigDecimal.ZERO;

          PartWithExcessiveInventoryAllowanceListResult itemResult = new PartWithExcessiveInventoryAllowanceListResult();
          itemResult.setPartPk(partPk);
          itemResult.setDescription(desc);
          itemResult.setOnDemand(onDemand);
          itemResult.setOnHand(onHand);
          itemResult.setOnOrder(onOrder);
          itemResult.setMinQty(minQty);
          itemResult.setMaxQty(maxQty);
          itemResult.setInWIP(workInProcessQty);
          itemResult.setAvgCost(averageCost);
          itemResult.setLastInDate(lastInDate);
          itemResult.setLastOutDate(lastOutDate);
          itemResult.setUsage(usage);
          itemResult.setOverStocked(overStocked);

          // Spread the overstocked quantity over the years, at most maxQty per year.
          BigDecimal oneQty = overStocked.subtract(maxQty);
          oneYear = oneQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : BigDecimal.ZERO;
          if (oneQty.compareTo(BigDecimal.ZERO) <= 0) {
            twoYear = BigDecimal.ZERO;
            threeYear = BigDecimal.ZERO;
            fourYear = BigDecimal.ZERO;
            fiveYear = BigDecimal.ZERO;
            sixYear = BigDecimal.ZERO;
          } else {
            BigDecimal twoQty = oneQty.subtract(maxQty);
            twoYear = twoQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : oneQty;
            if (twoQty.compareTo(BigDecimal.ZERO) <= 0) {
              threeYear = BigDecimal.ZERO;
              fourYear = BigDecimal.ZERO;
              fiveYear = BigDecimal.ZERO;
              sixYear = BigDecimal.ZERO;
            } else {
              BigDecimal threeQty = twoQty.subtract(maxQty);
              threeYear = threeQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : twoQty;
              if (threeQty.compareTo(BigDecimal.ZERO) <= 0) {
                fourYear = BigDecimal.ZERO;
                fiveYear = BigDecimal.ZERO;
                sixYear = BigDecimal.ZERO;
              } else {
                BigDecimal fourQty = threeQty.subtract(maxQty);
                fourYear = fourQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : threeQty;
                if (fourQty.compareTo(BigDecimal.ZERO) <= 0) {
                  fiveYear = BigDecimal.ZERO;
                  sixYear = BigDecimal.ZERO;
                } else {
                  BigDecimal fiveQty = fourQty.subtract(maxQty);
                  fiveYear = fiveQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : fourQty;
                  if (fiveQty.compareTo(BigDecimal.ZERO) <= 0) {
                    sixYear = BigDecimal.ZERO;
                  } else {
                    BigDecimal sixQty = fiveQty.subtract(maxQty);
                    sixYear = sixQty.compareTo(BigDecimal.ZERO) > 0 ? maxQty : fiveQty;
                  }
                }
              }
            }
          }

          itemResult.setOneYear(oneYear);
          itemResult.setTwoYear(twoYear);
          itemResult.setThreeYear(threeYear);
          itemResult.setFourYear(fourYear);
          itemResult.setFiveYear(fiveYear);
          itemResult.setSixYear(sixYear);
          itemResult.setPartFrom("INVENTORY");
          // The factors first to sixth are percentages, and movePointLeft(2) divides by 100 before
          // rounding to cents. For example, averageCost 2.50, oneYear 10 and first 20 give
          // 2.50*10*20 = 500, which becomes 5.00.
          BigDecimal firstCalculative = averageCost.multiply(oneYear).multiply(first).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal secondCalculative = averageCost.multiply(twoYear).multiply(second).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal thirdCalculative = averageCost.multiply(threeYear).multiply(third).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal forthCalculative = averageCost.multiply(fourYear).multiply(forth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal fifthCalculative = averageCost.multiply(fiveYear).multiply(fifth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal sixthCalculative = averageCost.multiply(sixYear).multiply(sixth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          itemResult.setFirst(firstCalculative);
          itemResult.setSecond(secondCalculative);
          itemResult.setThird(thirdCalculative);
          itemResult.setForth(forthCalculative);
          itemResult.setFifth(fifthCalculative);
          itemResult.setSixth(sixthCalculative);
          result.add(itemResult);
        }
      }
    } else if (BB2Util.isNotEmptyString(status) && status.trim().equalsIgnoreCase("USAGE")) {
      String sql = "select ps.pn , ps.pa, ";
      sql = sql + "ps.ed as description, ";
      sql = sql + "pt.onhand as onhand, ";
      sql = sql + "pt.onorder as onOrderQty, ";
      sql = sql + "pt.ondemand as onDemandQty, ";
      sql = sql + "pt.min_qty as minQty, ";
      sql = sql + "pt.max_qty as maxQty, ";
      sql = sql + "pt.wip as workInProcessQty, ";
      sql = sql + "pt.avg_cost as averageCost, ";
      sql = sql + "pt.last_in as lastInDate, ";
      sql = sql + "pt.last_out as lastOutDate ";
      sql = sql + "from ps, ";
      sql = sql + "pt where ps.pn = pt.pn and ps.pa = pt.pa ";
      sql = sql + "and pt.onhand > pt.max_qty";

      HashMap map = new HashMap();
      if (BB2Util.isNotEmptyString(partNumber.trim())) {
        map.put("PN", partNumber + "%");
        sql = sql + " and ps.pn like :PN ";
      }
      if (BB2Util.isNotAllString(partType)) {
        map.put("PA", partType + "%");
        sql = sql + " and ps.pa like :PA ";
      }

      if (BB2Util.isNotEmptyString(partDesc.trim())) {
        sql = sql + " and ps.ed like :DESCRIPTION ";
        map.put("DESCRIPTION", partDesc + "%");
      }

      collection = queryMapWithSql(sql, map, firstIndex, length);
      if (collection != null && !collection.isEmpty()) {
        for (Map obj : collection) {
          String pn = (String) obj.get("pn"),
              pa = (String) obj.get("pa");
          PartPK partPk = new PartPK(pn, pa);
          String desc = (String) obj.get("description");
          BigDecimal onHand = (BigDecimal) obj.get("onhand");
          BigDecimal onOrder = (BigDecimal) obj.get("onOrderQty");
          BigDecimal onDemand = (BigDecimal) obj.get("onDemandQty");
          BigDecimal minQty = (BigDecimal) obj.get("minQty");
          BigDecimal maxQty = (BigDecimal) obj.get("maxQty");
          BigDecimal workInProcessQty = (BigDecimal) obj.get("workInProcessQty");
          BigDecimal averageCost = (BigDecimal) obj.get("averageCost");
          Date lastInDate = (Date) obj.get("lastInDate");
          Date lastOutDate = (Date) obj.get("lastOutDate");
          BB2Part part = new BB2Part(pn, pa, "INVENTORY");
          BigDecimal usage = getSumOfUsage(part, monthFrom, monthTo);

          // Extrapolate the usage over the selected months to a yearly usage.
          BigDecimal yearUsage = BigDecimal.ZERO;
          Calendar c1 = Calendar.getInstance();
          // Count the months from monthFrom to monthTo, both ends included. For example, November
          // of one year to February of the next gives 1*12 + 1 - 10 + 1 = 4 months.
          Calendar c2 = Calendar.getInstance();
          c1.setTime(monthFrom);
          c2.setTime(monthTo);
          int count = (c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR)) * 12
              + c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH) + 1;
          if (count > 0) {
            // This is the divide(divisor, roundingMode) overload, so the quotient keeps the scale
            // of usage and is rounded half up. For example, 30 used over 6 months gives 30 / 6 *
            // 12 = 60 per year. When count is 0 or less, yearUsage stays zero.
            yearUsage = usage.divide(new BigDecimal(count), BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(12));
          }
          // Every stock figure here is onHand minus a multiple of yearUsage, clamped at zero.
          // overStocked uses 1 year of usage, oneYear 2 years, and so on up to sixYear at 7 years.
          // For example, onHand 100 and yearUsage 30 give overStocked 70, oneYear 40, twoYear 10,
          // and zero from threeYear on.
          BigDecimal overStocked = onHand.subtract(yearUsage).compareTo(BigDecimal.ZERO) > 0
              ? onHand.subtract(yearUsage) : BigDecimal.ZERO;
          BigDecimal oneYear = onHand.subtract(yearUsage.multiply(new BigDecimal(2))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(2))) : BigDecimal.ZERO;
          BigDecimal twoYear = onHand.subtract(yearUsage.multiply(new BigDecimal(3))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(3))) : BigDecimal.ZERO;
          BigDecimal threeYear = onHand.subtract(yearUsage.multiply(new BigDecimal(4))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(4))) : BigDecimal.ZERO;
          BigDecimal fourYear = onHand.subtract(yearUsage.multiply(new BigDecimal(5))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(5))) : BigDecimal.ZERO;
          BigDecimal fiveYear = onHand.subtract(yearUsage.multiply(new BigDecimal(6))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(6))) : BigDecimal.ZERO;
          BigDecimal sixYear = onHand.subtract(yearUsage.multiply(new BigDecimal(7))).compareTo(BigDecimal.ZERO) > 0 ? onHand.subtract(yearUsage.multiply(new BigDecimal(7))) : BigDecimal.ZERO;

          // These use the same percentage arithmetic as the MAXMIN branch, applied to the
          // usage-based year quantities.
          BigDecimal firstCalculative = averageCost.multiply(oneYear).multiply(first).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal secondCalculative = averageCost.multiply(twoYear).multiply(second).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal thirdCalculative = averageCost.multiply(threeYear).multiply(third).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal forthCalculative = averageCost.multiply(fourYear).multiply(forth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal fifthCalculative = averageCost.multiply(fiveYear).multiply(fifth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
          BigDecimal sixthCalculative = averageCost.multiply(sixYear).multiply(sixth).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);

          PartWithExcessiveInventoryAllowanceListResult itemResult = new PartWithExcessiveInventoryAllowanceListResult();
          itemResult.setPartPk(partPk);
          itemResult.setDescription(desc);
          itemResult.setOnDemand(onDemand);
          itemResult.setOnHand(onHand);
          itemResult.setOnOrder(onOrder);
          itemResult.setMinQty(minQty);
          itemResult.setMaxQty(maxQty);
          itemResult.setInWIP(workInProcessQty);
          itemResult.setAvgCost(averageCost);
          itemResult.setLastInDate(lastInDate);
          itemResult.setLastOutDate(lastOutDate);
          itemResult.setUsage(usage);
          itemResult.setOverStocked(overStocked);
          itemResult.setOneYear(oneYear);
          itemResult.setTwoYear(twoYear);
          itemResult.setThreeYear(threeYear);
          itemResult.setFourYear(fourYear);
          itemResult.setFiveYear(fiveYear);
          itemResult.setSixYear(sixYear);
          itemResult.setFirst(firstCalculative);
          itemResult.setSecond(secondCalculative);
          itemResult.setThird(thirdCalculative);
          itemResult.setForth(forthCalculative);
          itemResult.setFifth(fifthCalculative);
          itemResult.setSixth(sixthCalculative);
          itemResult.setPartFrom("INVENTORY");

          result.add(itemResult);
        }
      }
    }

    return result;
  }


	/*
	 * Reads inventory usage and gate card items through HQL, with parameters passed in HashMaps. The
	 * gate card list and count methods build the same filters and must be kept in step.
	 */
	// Usage of a part in the period: shipped, issued, disassembly issued and nonproductive issued
	// quantities, minus receipts of negative work order items and RMA receipts.
	public BigDecimal getSumOfUsage(BB2Part part, Date startDate, Date toDate)
	throws DBAccessException {

		BigDecimal sum = BigDecimal.ZERO;
		// If either date is null the result is zero and no query runs. The java.sql.Date values
		// keep the full millisecond time of the given dates, so the range is not widened to whole
		// days.
		if (startDate != null && toDate != null) {
			java.sql.Date start = new java.sql.Date(startDate.getTime());
			java.sql.Date to = new java.sql.Date(toDate.getTime());
			HashMap pmap = new HashMap();
			pmap.put("PF", part.getPartFrom());
			pmap.put("PN", part.getPartNumber());
			pmap.put("PT", part.getPartType());
			pmap.put("FDATE", start);
			pmap.put("TDATE", to);
			// Each query groups by the part key or sums over one part, so it returns one value or
			// null. Null means no rows and adds nothing. Only positive shipped quantities are
			// counted.
			String hql = "select sum(quantityShip) as usage from ShipperItem where dateShipped between :FDATE and :TDATE and quantityShip>0 "
					+ "and partNumber=:PN and partType=:PT and partFrom=:PF " + "group by partNumber, partType, partFrom";
			Object temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.add(new BigDecimal(temp.toString()));

			hql = " select sum(pi.qtyIssued) from PartIssued pi,WorkOrderItemIssue wois ";
			hql = hql + " where pi.woisii = wois.pk.itemNumber and pi.workOrderNumber = wois.pk.workOrderNumber ";
			hql = hql + "  and pi.workOrderItemNumber = wois.pk.workOrderItemNumber and pi.dateIssued between :FDATE and :TDATE ";
			hql = hql + "  and pi.partNumber=:PN and pi.partType=:PT and pi.partFrom=:PF ";
			hql = hql + " group by pi.partNumber, pi.partType, pi.partFrom ";
			temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.add(new BigDecimal(temp.toString()));
			// Receipts on work order items with negative quantity are subtracted. This query has
			// no quantity > 0 filter and no group by, so a negative sum would increase the usage.
			hql = "select sum(woim.qtyAssy) from WorkOrderItem wi,WorkOrderReceiver woim ";
			hql = hql + " where wi.pk.workOrderNumber = woim.workOrderNumber and wi.pk.workOrderItemNumber = woim.workOrderItemNumber  and wi.quantity < 0  and woim.partNumber=:PN and woim.partType=:PT and woim.partFrom=:PF ";
			hql = hql + " and woim.LastChangeDate between :FDATE and :TDATE  ";
			temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.subtract(new BigDecimal(temp.toString()));

			hql = "select sum(qtyShip) as usage ";
			hql = hql + " from DisassembleWorkOrderIssue ";
			hql = hql + " where LastChangeDate between :FDATE and :TDATE ";
			hql = hql + " and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
			temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.add(new BigDecimal(temp.toString()));
			// RMA receipts with positive quantity are subtracted. The left join is filtered on
			// item fields, so items with no match drop out.
			hql = "select sum(rmari.quantityRcv) as usage from RMAReceiver rmar left join rmar.items rmari where rmari.quantityRcv > 0 and rmari.partNumber=:PN and rmari.partType=:PT and rmari.partFrom=:PF and rmar.dateReceived between :FDATE and :TDATE group by rmari.partNumber, rmari.partType, rmari.partFrom ";
			temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.subtract(new BigDecimal(temp.toString()));

			// Only positive nonproductive issues are counted, as with shipments.
			hql = "select sum(qtyIssued) as usage from NonproductivePickingItemIssued where dateIssued between :FDATE and :TDATE  and qtyIssued >0 and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
			temp = this.queryObject(hql, pmap);
			if (temp != null)
				sum = sum.add(new BigDecimal(temp.toString()));

			return sum;
		} else
			return BigDecimal.ZERO;

	}

	/**
	 * True when at least one GateCardReview row exists for the employee, based on the count from
	 * isExist.
	 */
	public boolean isGateCardApprovalExistent(String employeeId) throws DBAccessException {
		String hql = "select count(*) from GateCardReview  where employeeId = :ID";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ID", employeeId);
		return isExist(hql, map);

	}

	/**
	 * Returns one page of gate card items, firstIndex and length, using the same filters as
	 * getGateCardItemCountByDate. Empty filter strings are ignored.
	 */
	public List<GateCardItemResult> findGateCardItemByDate(Date fromDate,
		Date toDate, // 选择查询的DATE类型

		String pn, String pa, String vendorID,
		String contact, String status,
		int firstIndex, int length)
	throws DBAccessException {
		String hql =
			" select gci.pk.gateCardNumber, gci.pk.gateCardItemNumber, gci.partNumber,  gci.partType,"
				+ " gc.departmentID,  gc.contact, gci.status,gci.outedQuantity,  "
				+ "gci.gateCardItemComments, gc.original, gci.partFrom, gc.originator, gc.phone "
				+ " from GateCard gc, GateCardItem gci  where gc.gateCardNumber = gci.pk.gateCardNumber ";
		HashMap<String, Object> params = new HashMap<String, Object>();

		// Dates are widened to the start of fromDate and the end of toDate, so both boundary days
		// are fully included. Either bound may be given alone.
		if (fromDate != null && toDate != null) {
			hql = hql + " and gc.original between :FDATE and :TDATE";
			params.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			params.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and gc.original >= :FDATE";
			params.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and gc.original <= :TDATE";
			params.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}

		if (BB2Util.isNotEmptyString(pn)) {
			hql = hql + " and gci.partNumber = :PARTNUMBER ";
			params.put("PARTNUMBER", pn);
		}

		if (BB2Util.isNotAllString(pa)) {
			hql = hql + " and gci.partType = :PARTTYPE ";
			params.put("PARTTYPE", pa);
		}

		if (BB2Util.isNotEmptyString(vendorID)) {
			hql = hql + " and gc.departmentID = :ID ";
			params.put("ID", vendorID);
		}

		if (BB2Util.isNotEmptyString(contact)) {
			hql = hql + " and gc.contact = :CONTACT ";
			params.put("CONTACT", contact);
		}

		// A status is matched as a prefix, so "OPEN" also matches any status that starts with it.
		// Blank, "ALL" or "CANCELLED" (case-insensitive) falls through to excluding cancelled
		// items, so cancelled items are never returned by this filter.
		if (status != null && !status.trim().equals("") && !status.trim().toUpperCase().equals("ALL") && !status.trim().toUpperCase().equals("CANCELLED")) {
			params.put("STATUS", status + "%");
			hql = hql + " and gci.status like :STATUS ";
		} else {
			hql = hql + " and gci.status != 'CANCELLED'";
		}

		// 执行查询
		List list = this.query(hql, params, firstIndex, length);
		List<GateCardItemResult> results = new ArrayList<GateCardItemResult>();
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				// The column order follows the select list above. Index 7 must not be null,
				// because toString is called on it. Index 9 is the gate card's original date.
				Object[] items = (Object[]) it.next();
				String gateCardNumber = (String) items[0];
				String gateCardItemNumber = (String) items[1];
				String partNumber = (String) items[2];
				String partType = (String) items[3];
				String departmentID = (String) items[4];
				String gcContact = (String) items[5];
				String gcStatus = (String) items[6];
				BigDecimal outedQuantity = new BigDecimal(items[7].toString());
				String gateCardItemComments = (String) items[8];
				Date original = (Date) items[9];
				String partFrom = (String) items[10];
				String originator = (String) items[11];
				String phone = (String) items[12];

				GateCardItemResult res = new GateCardItemResult();
				res.setGateCardNumber(gateCardNumber);
				res.setGateCardItemNumber(gateCardItemNumber);
				BB2Part partPk = new BB2Part(partNumber, partType, partFrom);
				res.setPartPk(partPk);
				res.setDepartmentID(departmentID);
				res.setContact(gcContact);
				res.setOutedQuantity(outedQuantity);

				res.setGateCardItemComments(gateCardItemComments);
				res.setOriginal(original);
				res.setOriginator(originator);
				res.setStatus(gcStatus);
				res.setPhone(phone);
				results.add(res);
			}
		}
		// Fill the reference documents in batches of at most MAX_SIZE items
		if (results != null && !results.isEmpty()) {
			// Reference documents are looked up in slices of at most 1000 keys, which keeps each
			// lookup bounded. For example, 2500 results give slices of 0-1000, 1000-2000 and
			// 2000-2500. The slices are views of results, so the setters fill the returned
			// objects.
			final int MAX_SIZE = 1000;
			int size = results.size();
			if (size > MAX_SIZE) {
				int first = 0;
				while (size > MAX_SIZE) {
					List subList = results.subList(first, first + MAX_SIZE);
					size = size - MAX_SIZE;
					first = first + MAX_SIZE;
					fillGCItemRefdocs(subList);
				}
				if (size != 0) {
					List subList = results.subList(first, first + size);
					fillGCItemRefdocs(subList);
				}
			} else {
				fillGCItemRefdocs(results);
			}
		}
		return results;
	}

	private void fillGCItemRefdocs(List result) throws DBAccessException {
		if (result == null || result.isEmpty())
			return;

		Iterator<GateCardItemResult> it = result.iterator();
		String[] orderAndItems = new String[result.size()];
		int i = 0;
		while (it.hasNext()) {
			GateCardItemResult ir = it.next();
			// The key is gateCardNumber + "." + gateCardItemNumber. The lookup map from RefDocDao
			// is read with this same format, so both places must match.
			orderAndItems[i] = ir.getGateCardNumber() + "." + ir.getGateCardItemNumber();
			i++;
		}
		RefDocDao refDao = new RefDocDao(getBB2Account());
		Map<String, Set> refdocTwos = refDao.getRefdocTwos(orderAndItems);
		it = result.iterator();
		while (it.hasNext()) {
			GateCardItemResult ir = it.next();
			String orderAndItem = ir.getGateCardNumber() + "." + ir.getGateCardItemNumber();
			// Items with no entry in the map keep whatever reference documents they already had.
			if (refdocTwos.get(orderAndItem) != null)
				ir.setRefDocTwoes(refdocTwos.get(orderAndItem));
		}
	}

	/**
	 * Counts the rows that findGateCardItemByDate would return without paging. The filter clauses
	 * must stay identical to that method.
	 */
	public Integer getGateCardItemCountByDate(Date fromDate, Date toDate, String pn,
		String pa, String vendorID, String contact, String status) throws DBAccessException {
		String hql =
			" select count(*) from GateCard gc, GateCardItem gci  where gc.gateCardNumber = gci.pk.gateCardNumber ";
		HashMap<String, Object> params = new HashMap<String, Object>();

		if (fromDate != null && toDate != null) {
			hql = hql + " and gc.original between :FDATE and :TDATE";
			params.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
			params.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		} else if (fromDate != null && toDate == null) {
			hql = hql + " and gc.original >= :FDATE";
			params.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		} else if (fromDate == null && toDate != null) {
			hql = hql + " and gc.original <= :TDATE";
			params.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}

		if (BB2Util.isNotEmptyString(pn)) {
			hql = hql + " and gci.partNumber = :PARTNUMBER ";
			params.put("PARTNUMBER", pn);
		}

		if (BB2Util.isNotAllString(pa)) {
			hql = hql + " and gci.partType = :PARTTYPE ";
			params.put("PARTTYPE", pa);
		}

		if (BB2Util.isNotEmptyString(vendorID)) {
			hql = hql + " and gc.departmentID = :ID ";
			params.put("ID", vendorID);
		}

		if (BB2Util.isNotEmptyString(contact)) {
			hql = hql + " and gc.contact = :CONTACT ";
			params.put("CONTACT", contact);
		}

		if (status != null && !status.trim().equals("") && !status.trim().toUpperCase().equals("ALL") && !status.trim().toUpperCase().equals("CANCELLED")) {
			params.put("STATUS", status + "%");
			hql = hql + " and gci.status like :STATUS ";
		} else {
			hql = hql + " and gci.status != 'CANCELLED'";
		}

		return this.getCount(hql, params);
	}


	/**
	 * Returns matching items rather than a boolean. Status is matched as a substring, so any
	 * status containing "OPEN" or "NOT APPROVED" qualifies. Blank part fields are ignored, so with
	 * all three blank every open or not approved item is returned.
	 */
	public List<GateCardItemVO> isExistsOpenOrNotApproved(String pn, String pa, String pnFrom)
		throws DBAccessException {
		// "1=1" lets each optional filter be appended with "and".
		String hql = " from GateCardItem  where 1=1 ";
		HashMap<String, Object> params = new HashMap<String, Object>();

		if (BB2Util.isNotEmptyString(pn)) {
			hql = hql + " and partNumber = :PARTNUMBER ";
			params.put("PARTNUMBER", pn);
		}

		if (BB2Util.isNotEmptyString(pa)) {
			hql = hql + " and partType = :PARTTYPE ";
			params.put("PARTTYPE", pa);
		}

		if (BB2Util.isNotEmptyString(pnFrom)) {
			hql = hql + " and partFrom = :PARTFROM ";
			params.put("PARTFROM", pnFrom);
		}

		hql = hql + " and (status like :STATUS1 or status like :STATUS2)";
		params.put("STATUS1", "%OPEN%");
		params.put("STATUS2", "%NOT APPROVED%");

		return PVFactory.getInstance().getVOList(this.query(hql, params));
	}
}
