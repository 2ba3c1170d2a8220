/*
 * Stores and queries the Refdoc links between order items through the BaseDao helpers. The
 * single-item lookups bind the order and item numbers through orderItemMap and return links in ii
 * order. The batch lookups take "order.item" keys, filter on the same concatenation in HQL, and
 * then group the rows by a key rebuilt in Java. getRefdocElementsforRefDocOne,
 * getRefdocElementsforRefDocTwo, getSubOrders and getParentOrders are all views over getRefDocOnes
 * and getRefDocTwos, so a change to those two queries reaches every one of them.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.common.BB2RefdocPK;
import bb.common.DBAccessException;
import bb.common.RefdocElement;
import bb.common.RefdocVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Links between order items (persistent class Refdoc). A link runs from the order item that
 * supplies (forder/fitem) to the order item it is made for (torder/titem): seen from an item, its
 * "reference doc ones" are the links that end at it (the orders it comes from, its sub orders)
 * and its "reference doc twos" the links that start at it (the orders it serves, its parents).
 */
public class RefDocDao extends BaseDao {

	public RefDocDao(BB2Account account) {
		super(account);
	}

	/**
	 * Clears ii on the converted object before adding it, so add receives a null id whatever ii
	 * the VO carried.
	 */
	public void addRefdoc(RefdocVO vo) throws DBAccessException {
		Refdoc po = (Refdoc) PVFactory.getInstance().getPO(vo);
		po.setIi(null);
		add(po, null);
	}

	/**
	 * Unlike the VO overload, this passes the object's own ii to add as its id.
	 */
	public void addRefdoc(Refdoc po) throws DBAccessException {
		add(po, po.getIi());
	}

	public void updateRefdoc(Refdoc po) throws DBAccessException {
		update(po);
	}

	public void deleteRefdocPo(Refdoc po) throws DBAccessException {
		delete(po);
	}

	/**
	 * Removes the link between the two order items with a bulk HQL delete that matches all four
	 * numbers. Nothing is loaded first.
	 */
	public void deleteRefdoc(BB2RefdocPK pk) throws DBAccessException {
		String hql = "delete from Refdoc where forderNumber = :FORDER and fitemNumber = :FITEM "
				+ " and torderNumber = :TORDER and titemNumber = :TITEM";
		HashMap map = new HashMap();
		map.put("FORDER", pk.getForderNumber());
		map.put("FITEM", pk.getFitemNumber());
		map.put("TORDER", pk.getTorderNumber());
		map.put("TITEM", pk.getTitemNumber());
		delete(hql, map);
	}

	/**
	 * The link between the two order items, or null.
	 */
	public Refdoc getRefdocPo(BB2RefdocPK pk) throws DBAccessException {
		String hql = "from Refdoc r where r.forderNumber = :FORDER and r.fitemNumber = :FITEM "
				+ " and r.torderNumber = :TORDER and r.titemNumber = :TITEM";
		HashMap map = new HashMap();
		map.put("FORDER", pk.getForderNumber());
		map.put("FITEM", pk.getFitemNumber());
		map.put("TORDER", pk.getTorderNumber());
		map.put("TITEM", pk.getTitemNumber());
		// If several links share the four numbers, only the first is returned. A null or empty
		// list gives null.
		List list = queryWithOutOrderBy(hql, map);
		return list == null || list.isEmpty() ? null : (Refdoc) list.get(0);
	}

	/**
	 * Removes every link that ends at the given order item.
	 */
	public void deleteAllRefdocOne(String orderNumber, String itemNumber) throws DBAccessException {
		// A bulk delete on the "to" end, matching the condition that getRefDocOnes reads.
		String hql = "delete from Refdoc where torderNumber = :ORDER and titemNumber = :ITEM";
		delete(hql, orderItemMap(orderNumber, itemNumber));
	}

	/**
	 * The links that end at the given order item.
	 */
	public List<Refdoc> getRefDocOnes(String orderNumber, String itemNumber) throws DBAccessException {
		// Ordered by ii, and that order carries into the element and VO views built on this
		// method.
		String hql = "from Refdoc r where r.torderNumber = :ORDER and r.titemNumber = :ITEM order by r.ii";
		return queryWithOutOrderBy(hql, orderItemMap(orderNumber, itemNumber));
	}

	/**
	 * The links that start at the given order item.
	 */
	public List<Refdoc> getRefDocTwos(String orderNumber, String itemNumber) throws DBAccessException {
		String hql = "from Refdoc r where r.forderNumber = :ORDER and r.fitemNumber = :ITEM order by r.ii";
		return queryWithOutOrderBy(hql, orderItemMap(orderNumber, itemNumber));
	}

	/**
	 * The order items the given item comes from, with the linked quantity.
	 */
	public List<RefdocElement> getRefdocElementsforRefDocOne(String orderNumber, String itemNumber) throws DBAccessException {
		List<RefdocElement> result = new ArrayList<RefdocElement>();
		// Each element takes the supplying ("from") end of the link, with its qty.
		for (Refdoc r : getRefDocOnes(orderNumber, itemNumber))
			result.add(new RefdocElement(r.getForderNumber(), r.getFitemNumber(), r.getQty()));
		return result;
	}

	/**
	 * The order items the given item is made for, with the linked quantity.
	 */
	public List<RefdocElement> getRefdocElementsforRefDocTwo(String orderNumber, String itemNumber) throws DBAccessException {
		List<RefdocElement> result = new ArrayList<RefdocElement>();
		// Each element takes the ("to") end the link is made for, with its qty.
		for (Refdoc r : getRefDocTwos(orderNumber, itemNumber))
			result.add(new RefdocElement(r.getTorderNumber(), r.getTitemNumber(), r.getQty()));
		return result;
	}

	/**
	 * For each "order.item" key given, the links (as RefdocVO) that end at that item; keys without
	 * links are left out.
	 */
	public Map<String, Set> getRefdocOnes(String[] orderAndItems) throws DBAccessException {
		// The key expression and toSide must name the same end of the link. The HQL filters on the
		// "to" end, and groupByKey rebuilds the key from that end in Java to group the rows.
		return groupByKey("concat(r.torderNumber, '.', r.titemNumber)", orderAndItems, true);
	}

	/**
	 * For each "order.item" key given, the links (as RefdocVO) that start at that item; keys
	 * without links are left out.
	 */
	public Map<String, Set> getRefdocTwos(String[] orderAndItems) throws DBAccessException {
		// Like getRefdocOnes, but on the "from" end, with toSide false so the rebuilt keys match
		// the concat in the query.
		return groupByKey("concat(r.forderNumber, '.', r.fitemNumber)", orderAndItems, false);
	}

	/**
	 * The orders made for the given item: the links that end at it.
	 */
	public Collection<RefdocVO> getSubOrders(String orderNumber, String itemNumber) throws DBAccessException {
		// Returns the same rows as getRefDocOnes, converted to RefdocVO.
		return PVFactory.getInstance().getVOList(getRefDocOnes(orderNumber, itemNumber));
	}

	/**
	 * The orders the given item is made for: the links that start at it.
	 */
	public Collection<RefdocVO> getParentOrders(String orderNumber, String itemNumber) throws DBAccessException {
		return PVFactory.getInstance().getVOList(getRefDocTwos(orderNumber, itemNumber));
	}

	/**
	 * Uses the same condition as getRefDocOnes, as a count query handed to isExist.
	 */
	public boolean isOrderHaveSubOrders(String orderNumber, String itemNumber) throws DBAccessException {
		String hql = "select count(*) from Refdoc r where r.torderNumber = :ORDER and r.titemNumber = :ITEM";
		return isExist(hql, orderItemMap(orderNumber, itemNumber));
	}

	/**
	 * Uses the same condition as getRefDocTwos, as a count query handed to isExist.
	 */
	public boolean isOrderHaveParentOrder(String orderNumber, String itemNumber) throws DBAccessException {
		String hql = "select count(*) from Refdoc r where r.forderNumber = :ORDER and r.fitemNumber = :ITEM";
		return isExist(hql, orderItemMap(orderNumber, itemNumber));
	}

	private HashMap orderItemMap(String orderNumber, String itemNumber) {
		HashMap map = new HashMap();
		map.put("ORDER", orderNumber);
		map.put("ITEM", itemNumber);
		return map;
	}

	/**
	 * Returns an empty map without querying when the array is null or empty. The keys are bound as
	 * one parameter for "in (:KEYS)". Each row's key is rebuilt from the chosen end with "."
	 * between order and item, so it equals the concat in the query. For example, key "SO1.001"
	 * with toSide true collects every link whose "to" end is SO1/001. The LinkedHashSet keeps the
	 * query's ii order within each key.
	 */
	private Map<String, Set> groupByKey(String keyExpression, String[] orderAndItems, boolean toSide) throws DBAccessException {
		Map<String, Set> result = new HashMap<String, Set>();
		if (orderAndItems == null || orderAndItems.length == 0)
			return result;
		String hql = "from Refdoc r where " + keyExpression + " in (:KEYS) order by r.ii";
		HashMap map = new HashMap();
		map.put("KEYS", orderAndItems);
		List list = queryWithOutOrderBy(hql, map);
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Refdoc r = (Refdoc) it.next();
			String key = toSide ? r.getTorderNumber() + "." + r.getTitemNumber() : r.getForderNumber() + "." + r.getFitemNumber();
			Set set = result.get(key);
			if (set == null) {
				set = new LinkedHashSet();
				result.put(key, set);
			}
			set.add(PVFactory.getInstance().getVO(r));
		}
		return result;
	}
}
