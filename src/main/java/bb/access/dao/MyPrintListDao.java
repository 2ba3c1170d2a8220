/*
 * Keeps, for each user, a set of order numbers keyed by the pair of order number and user name.
 * Entries are added one at a time, looked up or tested by that pair, and removed either by an
 * explicit list of numbers or by a number prefix. Every method builds the composite key or an HQL
 * statement and passes it to the inherited BaseDao helpers, so the class keeps no state beyond the
 * account given to its constructor.
 */
package bb.access.dao;

import bb.access.po.MyPrintList;
import bb.access.po.PVFactory;
import bb.common.DBAccessException;
import bb.common.MyPrintListPK;
import bb.common.MyPrintListVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The print lists of the users: order numbers (sales orders, invoices, shippers, receivers ...)
 * each user has put aside for printing.
 */
public class MyPrintListDao extends BaseDao {

	public MyPrintListDao(BB2Account account) {
		super(account);
	}

	/**
	 * Puts the order on the user's list, unless it is there already, and returns the entry.
	 */
	public MyPrintListVO addMyPrintList(String orderNumber, String userName) throws DBAccessException {
		MyPrintListPK pk = new MyPrintListPK(orderNumber, userName);
		// Looking the key up first means adding the same order for the same user twice returns the
		// stored entry and never adds a second row with that key.
		MyPrintList po = (MyPrintList) findPoByPk(MyPrintList.class, pk);
		if (po == null) {
			po = new MyPrintList();
			po.setPk(pk);
			add(po, pk);
		}
		return (MyPrintListVO) PVFactory.getInstance().getVO(po);
	}

	public MyPrintListVO getMyPrintListVO(String orderNumber, String userName) throws DBAccessException {
		return (MyPrintListVO) findByPk(MyPrintList.class, new MyPrintListPK(orderNumber, userName));
	}

	public boolean isOrderInMyPrintList(String orderNumber, String userName) throws DBAccessException {
		return isExist(MyPrintList.class, new MyPrintListPK(orderNumber, userName));
	}

	/**
	 * Takes the given order numbers off the user's list.
	 */
	public void deleteMyPrintList(List orderNumbers, String userName) throws DBAccessException {
		if (orderNumbers == null || orderNumbers.isEmpty())
			return;
		String hql = "delete from MyPrintList where pk.userName = :USERNAME and pk.orderNumber in (:ORDERNUMBERS)";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		// The early return above ensures an empty IN list never reaches the query. The numbers are
		// copied into an ArrayList before they are bound.
		map.put("ORDERNUMBERS", new ArrayList(orderNumbers));
		delete(hql, map);
	}

	/**
	 * Takes every order whose number starts with the given text off the user's list; true when
	 * anything was removed.
	 */
	public boolean clearMyPrintList(String orderNumberLike, String userName) throws DBAccessException {
		String hql = "delete from MyPrintList where pk.userName = :USERNAME and pk.orderNumber like :ORDERNUMBER";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		// A null or blank prefix becomes just "%", which matches every order of the user, so
		// clearMyPrintList(null, user) empties that user's whole list. " SO12 " is trimmed and
		// becomes "SO12%".
		map.put("ORDERNUMBER", (orderNumberLike == null ? "" : orderNumberLike.trim()) + "%");
		return updateByHql(hql, map) > 0;
	}
}
