/*
 * Reads and writes order approval records through the query and add helpers of BaseDao, converting
 * between persistent objects and value objects with PVFactory. The search builds its HQL by
 * appending one named-parameter clause for each filter that is set, newest key first. The waiting
 * lookup takes only the newest waiting row of one order. Adding stores the approval before its
 * items so that each item can carry the key the approval was given.
 */
package bb.access.dao;

import bb.access.po.OrderApproval;
import bb.access.po.PVFactory;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.OrderApprovalItemsVO;
import bb.common.OrderApprovalVO;

import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Data access for approvals of order changes (OrderApproval and its items).
 */
public class OrderApprovalDao extends BaseDao {

	public OrderApprovalDao(BB2Account account) {
		super(account);
	}

	public Collection<OrderApprovalVO> findOrderApprovalByVO(OrderApprovalVO vo, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OrderApproval oa where 1=1";
		if (vo != null) {
			String orderNumber = vo.getOrderNumber();
			String orderType = vo.getOrderType();
			String status = vo.getStatus();
			// A blank value or ALL in any letter case adds no clause, so orderNumber " all " with
			// orderType "X" filters by type alone; values are trimmed before they are bound.
			if (BB2Util.isNotEmptyString(orderNumber) && !"ALL".equalsIgnoreCase(orderNumber.trim())) {
				hql += " and oa.orderNumber = :ORDERNUMBER";
				map.put("ORDERNUMBER", orderNumber.trim());
			}
			if (BB2Util.isNotEmptyString(orderType) && !"ALL".equalsIgnoreCase(orderType.trim())) {
				hql += " and oa.orderType = :ORDERTYPE";
				map.put("ORDERTYPE", orderType.trim());
			}
			if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
				hql += " and oa.status = :STATUS";
				map.put("STATUS", status.trim());
			}
		}
		// Sorting by descending key puts the newest approvals on the first page that firstIndex
		// and maxLength select.
		hql += " order by oa.ii desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public OrderApprovalVO getWaringOrderApprovalVO(String orderNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from OrderApproval oa where oa.orderNumber = :ORDERNUMBER and oa.status = 'WAITING'";
		map.put("ORDERNUMBER", orderNumber);
		hql += " order by oa.ii desc";
		// Asks for at most one row from offset 0, so with several waiting approvals only the one
		// with the highest key is returned.
		List list = query(hql, map, 0, 1);
		if (list == null || list.isEmpty()) {
			return null;
		}
		return (OrderApprovalVO) PVFactory.getInstance().getVO(list.get(0));
	}

	/**
	 * Stores an order approval and its items; returns the approval's key.
	 */
	public Long addOrderApproval(OrderApprovalVO vo, Collection<OrderApprovalItemsVO> items) throws DBAccessException {
		// The approval is stored with an empty item set; its items are added one by one below
		// instead.
		vo.setItems(new HashSet());
		OrderApproval po = (OrderApproval) add(PVFactory.getInstance().getPO(vo), null);
		for (OrderApprovalItemsVO item : items) {
			// The key is read from the stored approval, which is why the approval must be added
			// before any item.
			item.setOrderApprovalID(po.getIi());
			add(PVFactory.getInstance().getPO(item), null);
		}
		return po.getIi();
	}
}
