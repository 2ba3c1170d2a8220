/*
 * Deletes all boilerplate rows of one order in a single bulk HQL delete, matched on the
 * order-number part of the composite key.
 */
package bb.access.dao;

import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.HashMap;

/**
 * Boilerplate rows attached to orders (OrderBoilerplate), kept by order number and row.
 */
public class OrderBoilerplateDao extends BaseDao {

	public OrderBoilerplateDao(BB2Account account) {
		super(account);
	}

	/**
	 * Removes every boilerplate row of the order, so a following save writes the current set.
	 */
	public void deleteOrderBPByOrderNumber(String orderNumber) throws DBAccessException {
		String hql = "delete from OrderBoilerplate bp where bp.pk.orderNumber = :ORDER";
		HashMap map = new HashMap();
		map.put("ORDER", orderNumber);
		// Runs as one statement through updateByHql instead of loading and deleting each row.
		updateByHql(hql, map);
	}
}
