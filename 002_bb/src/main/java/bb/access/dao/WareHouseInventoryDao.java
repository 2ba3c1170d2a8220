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
		BigDecimal result = (obj == null) ? BigDecimal.ZERO : new BigDecimal(obj.toString());
		return result;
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
	
}
