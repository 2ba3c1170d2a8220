/*
 * Reads company units and the chart accounts assigned to each, through BaseDao queries whose
 * entity results PVFactory turns into value objects. List searches build their conditions with
 * unitFilter, which fills the parameter map the same call then binds, so the count and the page of
 * a search always apply the same filter. Account lookups go both ways, from unit to accounts and
 * from account to units. getCompanyUnitAccountWithChild walks the unit tree downward through
 * upLevelUnitId before it collects accounts.
 */
package bb.access.dao;

import bb.access.po.CompanyUnit;
import bb.access.po.CompanyUnitAccount;
import bb.access.po.PVFactory;
import bb.common.BB2DoubleString;
import bb.common.CompanyUnitAccountPK;
import bb.common.CompanyUnitAccountVO;
import bb.common.CompanyUnitVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Company units (persistent class CompanyUnit), which form a tree through upLevelUnitId, and the
 * accounts of the chart each unit uses (CompanyUnitAccount).
 */
public class CompanyUnitDao extends BaseDao {

	public CompanyUnitDao(BB2Account account) {
		super(account);
	}

	public boolean isCompanyUnitExistent(String id) throws DBAccessException {
		return isExist(CompanyUnit.class, id);
	}

	public CompanyUnitVO getCompanyUnitByPk(String id) throws DBAccessException {
		return (CompanyUnitVO) findByPk(CompanyUnit.class, id);
	}

	public Collection<CompanyUnitVO> findAllCompanyUnit(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(query("from CompanyUnit cu order by cu.id", firstIndex, maxLength));
	}

	public int getAllCompanyUnitCount() throws DBAccessException {
		return getCount("select count(*) from CompanyUnit", null);
	}

	/**
	 * True when some unit lies directly under the given one.
	 */
	public boolean isParentCompanyUnit(String id) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist("select count(*) from CompanyUnit cu where cu.upLevelUnitId = :ID", map);
	}

	/**
	 * Units whose id, name and type start with the given texts (each may be empty).
	 */
	public Collection<CompanyUnitVO> findCompanyUnitList(String id, String name, String type, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The constant 1=1 lets every fragment from unitFilter begin with "and", whichever filters
		// are present.
		String hql = "from CompanyUnit cu where 1=1" + unitFilter(id, name, type, map) + " order by cu.id";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getCompanyUnitListCount(String id, String name, String type) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from CompanyUnit cu where 1=1" + unitFilter(id, name, type, map), map);
	}

	/**
	 * Returns the condition text and puts its parameters into map, so the map given here must be
	 * the one passed to the query. Null or blank texts add nothing; the others are trimmed and
	 * matched as prefixes. For example, id " A1 " adds "and cu.id like :ID" with ID bound to A1%.
	 */
	private String unitFilter(String id, String name, String type, HashMap map) {
		String hql = "";
		if (id != null && !id.trim().equals("")) {
			hql += " and cu.id like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (name != null && !name.trim().equals("")) {
			hql += " and cu.name like :NAME";
			map.put("NAME", name.trim() + "%");
		}
		if (type != null && !type.trim().equals("")) {
			hql += " and cu.type like :TYPE";
			map.put("TYPE", type.trim() + "%");
		}
		return hql;
	}

	/* accounts of the units */

	public boolean isCompanyUnitAccountExistent(CompanyUnitAccountPK pk) throws DBAccessException {
		return isExist(CompanyUnitAccount.class, pk);
	}

	public CompanyUnitAccountVO getCompanyUnitAccountByPk(CompanyUnitAccountPK pk) throws DBAccessException {
		return (CompanyUnitAccountVO) findByPk(CompanyUnitAccount.class, pk);
	}

	public void updateCompanyUnitAccount(CompanyUnitAccountVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public Collection<CompanyUnitAccountVO> findAllCompanyUnitAccount(int firstIndex, int maxLength) throws DBAccessException {
		// Ordering by both key fields gives every row a fixed place, so pages stay consistent.
		String hql = "from CompanyUnitAccount cua order by cua.pk.companyUnitId, cua.pk.accountNumber";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public int getAllCompanyUnitAccountCount() throws DBAccessException {
		return getCount("select count(*) from CompanyUnitAccount", null);
	}

	public Collection<CompanyUnitAccountVO> getCompanyUnitAccountByCompanyUnit(String companyUnitId) throws DBAccessException {
		String hql = "from CompanyUnitAccount cua where cua.pk.companyUnitId = :ID order by cua.pk.accountNumber";
		HashMap map = new HashMap();
		map.put("ID", companyUnitId);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * Account number to the ids of the units that use it.
	 */
	public Map<String, ArrayList<String>> getCompanyUnitAccountByAccount() throws DBAccessException {
		String hql = "select cua.pk.accountNumber, cua.pk.companyUnitId from CompanyUnitAccount cua"
				+ " order by cua.pk.accountNumber, cua.pk.companyUnitId";
		// A TreeMap returns the account numbers in sorted order. Within each account the unit ids
		// arrive, and stay, in the query's unit id order.
		Map<String, ArrayList<String>> result = new TreeMap<String, ArrayList<String>>();
		Iterator it = queryWithOutOrderBy(hql, null).iterator();
		while (it.hasNext()) {
			// Each row holds the two selected values: the account number at index 0 and the unit
			// id at index 1.
			Object[] row = (Object[]) it.next();
			ArrayList<String> units = result.get((String) row[0]);
			if (units == null) {
				units = new ArrayList<String>();
				result.put((String) row[0], units);
			}
			units.add((String) row[1]);
		}
		return result;
	}

	/**
	 * The ids of the units that use the account.
	 */
	public Collection<String> getCompanyUnitsByAccountNumber(String accountNumber) throws DBAccessException {
		String hql = "select cua.pk.companyUnitId from CompanyUnitAccount cua where cua.pk.accountNumber = :ACCOUNT"
				+ " order by cua.pk.companyUnitId";
		HashMap map = new HashMap();
		map.put("ACCOUNT", accountNumber);
		return queryWithOutOrderBy(hql, map);
	}

	/**
	 * Account number to the units (id and name) that use it.
	 */
	public Map<String, Set<BB2DoubleString>> getAllCompanyUnitsByAccountNumber() throws DBAccessException {
		// The inner join to CompanyUnit supplies the unit name and drops account rows whose unit
		// id has no CompanyUnit row.
		String hql = "select cua.pk.accountNumber, cu.id, cu.name from CompanyUnitAccount cua, CompanyUnit cu"
				+ " where cua.pk.companyUnitId = cu.id order by cua.pk.accountNumber, cu.id";
		Map<String, Set<BB2DoubleString>> result = new TreeMap<String, Set<BB2DoubleString>>();
		Iterator it = queryWithOutOrderBy(hql, null).iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			Set<BB2DoubleString> units = result.get((String) row[0]);
			if (units == null) {
				// A TreeSet drops repeated id and name pairs and orders the pairs, so
				// BB2DoubleString must be comparable for the set to accept them.
				units = new TreeSet<BB2DoubleString>();
				result.put((String) row[0], units);
			}
			units.add(new BB2DoubleString((String) row[1], (String) row[2]));
		}
		return result;
	}

	/**
	 * The account numbers used by the unit or by any unit below it.
	 */
	public Collection<String> getCompanyUnitAccountWithChild(String companyUnitId) throws DBAccessException {
		// The set collects the visited units in the order they are met. It also guards against
		// visiting a unit twice, so a unit reached again through a loop in upLevelUnitId is not
		// expanded again.
		Set<String> units = new LinkedHashSet<String>();
		List<String> todo = new ArrayList<String>();
		todo.add(companyUnitId);
		while (!todo.isEmpty()) {
			// Taking from the front makes the walk breadth first, with one child query per unit.
			// For example, A with children B and C, and D under B, gives units A, B, C, D.
			String unit = todo.remove(0);
			// A null id, whether passed in or returned as a child, is skipped.
			if (unit == null || !units.add(unit))
				continue;
			HashMap map = new HashMap();
			map.put("ID", unit);
			todo.addAll(queryWithOutOrderBy("select cu.id from CompanyUnit cu where cu.upLevelUnitId = :ID", map));
		}
		// distinct removes accounts shared by several units of the subtree. The unit ids are bound
		// as one list parameter to fill the in clause.
		String hql = "select distinct cua.pk.accountNumber from CompanyUnitAccount cua where cua.pk.companyUnitId in (:IDS)"
				+ " order by cua.pk.accountNumber";
		HashMap map = new HashMap();
		map.put("IDS", new ArrayList<String>(units));
		return queryWithOutOrderBy(hql, map);
	}
}
