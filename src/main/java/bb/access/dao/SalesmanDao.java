/*
 * Reads and writes salesmen through BaseDao, converting with PVFactory. Every search ends in
 * findSalesmen or getSalesmanCount, which share one where builder, so callers that pass the same
 * filters get a page and a total that agree. findSalesman reshapes a page into a map from id to
 * name. A new salesman can take its id from the current maximum.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.Salesman;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.SalesmanVO;
import bb.common2.BB2Account;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Salesmen, kept by their numeric id.
 */
public class SalesmanDao extends BaseDao {

	public SalesmanDao(BB2Account account) {
		super(account);
	}

	/**
	 * A salesman without an id (0) gets the next free one, one above the highest in use.
	 */
	public SalesmanVO addSalesman(SalesmanVO vo) throws DBAccessException {
		Salesman po = (Salesman) PVFactory.getInstance().getPO(vo);
		// Reads the highest id in use, and an empty table gives null and so the id 1. For example,
		// a highest id of 17 gives 18. The result is cast to short, the key type.
		if (po.getSalesmanId() == 0) {
			Object max = queryObject("select max(s.salesmanId) from Salesman s");
			po.setSalesmanId((short) (max == null ? 1 : ((Number) max).intValue() + 1));
		}
		return (SalesmanVO) PVFactory.getInstance().getVO((Salesman) add(po, po.getSalesmanId()));
	}

	public void deleteSalesman(SalesmanVO vo) throws DBAccessException {
		deletePO(Salesman.class, vo.getSalesmanId());
	}

	public SalesmanVO getSalesmanByPk(int salesmanId) throws DBAccessException {
		// The key is a short, so the int id is cast before the lookup.
		return (SalesmanVO) findByPk(Salesman.class, (short) salesmanId);
	}

	public List<SalesmanVO> findAllSalesmen(int firstIndex, int maxLength) throws DBAccessException {
		return findSalesmen(null, null, firstIndex, maxLength);
	}

	public int getAllSalesmanCount() throws DBAccessException {
		return getSalesmanCount(null, null);
	}

	public List<SalesmanVO> findSalesmanById(String idLike, int firstIndex, int maxLength) throws DBAccessException {
		return findSalesmen(idLike, null, firstIndex, maxLength);
	}

	public int getSalesmanCountById(String idLike) throws DBAccessException {
		return getSalesmanCount(idLike, null);
	}

	public List<SalesmanVO> findSalesmanByLastName(String lastNameLike, int firstIndex, int maxLength) throws DBAccessException {
		return findSalesmen(null, lastNameLike, firstIndex, maxLength);
	}

	public int getSalesmanCountByLastName(String lastNameLike) throws DBAccessException {
		return getSalesmanCount(null, lastNameLike);
	}

	/**
	 * Id to "first last" name of the matching salesmen, in id order.
	 */
	public Map<Integer, String> findSalesman(String idLike, String lastNameLike, int firstIndex, int maxLength) throws DBAccessException {
		// Keeps the id order the query returns.
		Map<Integer, String> result = new LinkedHashMap<Integer, String>();
		for (Iterator it = findSalesmen(idLike, lastNameLike, firstIndex, maxLength).iterator(); it.hasNext();) {
			SalesmanVO vo = (SalesmanVO) it.next();
			// A missing name part becomes empty and the trim drops the extra space, so a salesman
			// with only the last name Smith maps to "Smith".
			String name = ((vo.getFirstName() == null ? "" : vo.getFirstName()) + " "
					+ (vo.getLastName() == null ? "" : vo.getLastName())).trim();
			result.put(Integer.valueOf(vo.getSalesmanId()), name);
		}
		return result;
	}

	/**
	 * Id and last name are prefix matches.
	 */
	public int getSalesmanCount(String idLike, String lastNameLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Salesman s where 1=1" + where(idLike, lastNameLike, map), map);
	}

	private List<SalesmanVO> findSalesmen(String idLike, String lastNameLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Salesman s where 1=1" + where(idLike, lastNameLike, map) + " order by s.salesmanId";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	private String where(String idLike, String lastNameLike, HashMap map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(idLike)) {
			// The id is compared as a string, so "1" matches 1, 10 and 123.
			hql += " and str(s.salesmanId) like :ID";
			map.put("ID", idLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(lastNameLike)) {
			hql += " and s.lastName like :NAME";
			map.put("NAME", lastNameLike.trim() + "%");
		}
		return hql;
	}

	/**
	 * The company unit of the salesman with this id, or null when there is no such salesman.
	 */
	public String getCompanyUnitIDBySalesman(String salesmanID) throws DBAccessException {
		String hql = "select s.companyUnitId from Salesman s where str(s.salesmanId) = :ID";
		HashMap map = new HashMap();
		// A null id binds the empty string instead. The id is matched on its string form exactly,
		// not as a prefix.
		map.put("ID", salesmanID == null ? "" : salesmanID.trim());
		return (String) queryObject(hql, map);
	}

	public void updateSalesman(SalesmanVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}
}
