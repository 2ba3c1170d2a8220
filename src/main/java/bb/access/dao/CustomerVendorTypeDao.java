/*
 * Reads and writes customer and vendor types, vendor categories and vendor critical levels through
 * the inherited BaseDao helpers, with PVFactory turning value objects into persistent objects on
 * the way in and back on the way out. Customer and vendor types share one table, and the private
 * helpers pick a side by the column name they are given. A side's rows are those whose column is
 * not empty, and the list and count methods of a side use that same condition, so their results
 * agree. Categories and levels are keyed by their own text and searched by prefix through the
 * shared like helper.
 */
package bb.access.dao;

import bb.access.po.CustomerVendorType;
import bb.access.po.PVFactory;
import bb.access.po.VendorCategories;
import bb.access.po.VendorCriticalLevel;
import bb.common.BB2Util;
import bb.common.CustomerVendorTypeVO;
import bb.common.DBAccessException;
import bb.common.VendorCategoriesVO;
import bb.common.VendorCriticalLevelVO;
import bb.common2.BB2Account;

import java.util.HashMap;
import java.util.List;

/**
 * The customer types and vendor types an address can be given, and the vendor categories and
 * vendor critical levels. A type row holds a customer type or a vendor type; the other is empty.
 */
public class CustomerVendorTypeDao extends BaseDao {

	/**
	 * The account is handed to BaseDao unchanged; this class keeps no state of its own.
	 */
	public CustomerVendorTypeDao(BB2Account account) {
		super(account);
	}

	public CustomerVendorTypeVO getCustomerVendorTypeByID(int id) throws DBAccessException {
		// Looks the row up by its numeric id and casts what BaseDao returns to the value object.
		return (CustomerVendorTypeVO) findByPk(CustomerVendorType.class, id);
	}

	public CustomerVendorTypeVO getCustomerTypeByType(String customerType) throws DBAccessException {
		return getType("customerType", customerType);
	}

	public CustomerVendorTypeVO getVendorTypeByType(String vendorType) throws DBAccessException {
		return getType("vendorType", vendorType);
	}

	public boolean isCustomerTypeExist(String customerType) throws DBAccessException {
		// Reuses getType, so the match is exact on the stored text: the argument is not trimmed,
		// and " A" will not find "A".
		return getType("customerType", customerType) != null;
	}

	public boolean isVendorTypeExist(String vendorType) throws DBAccessException {
		return getType("vendorType", vendorType) != null;
	}

	/**
	 * firstIndex and maxLength go straight to BaseDao for paging, and the rows come sorted by
	 * customer type.
	 */
	public List<CustomerVendorTypeVO> findAllCustomerType(int firstIndex, int maxLength) throws DBAccessException {
		return findTypes("customerType", firstIndex, maxLength);
	}

	public List<CustomerVendorTypeVO> findAllVendorType(int firstIndex, int maxLength) throws DBAccessException {
		return findTypes("vendorType", firstIndex, maxLength);
	}

	public int getAllCustomerTypeCount() throws DBAccessException {
		// Uses the same non-empty condition as findAllCustomerType, so the total matches the
		// pages. Rows whose column is null are not counted either, since a comparison with null is
		// never true in SQL.
		return getCount("select count(*) from CustomerVendorType t where t.customerType != ''", new HashMap());
	}

	public int getAllVendorTypeCount() throws DBAccessException {
		return getCount("select count(*) from CustomerVendorType t where t.vendorType != ''", new HashMap());
	}

	/**
	 * Saves the type: a new one (id 0) is added and gets its id, an existing one is updated.
	 */
	public CustomerVendorTypeVO updateCustomerVendorType(CustomerVendorTypeVO vo) throws DBAccessException {
		// The persistent object's ii decides the path: 0 means a new row, any other value an
		// existing one.
		CustomerVendorType po = (CustomerVendorType) PVFactory.getInstance().getPO(vo);
		if (po.getIi() == 0) {
			// add returns the stored object, which replaces po, so the value object built below
			// carries the id the new row received.
			po = (CustomerVendorType) add(po, po.getIi());
		} else {
			update(po);
		}
		// The result is rebuilt from the persistent object, not taken from the caller's vo.
		return (CustomerVendorTypeVO) PVFactory.getInstance().getVO(po);
	}

	public void deleteCustomerVendorType(CustomerVendorTypeVO vo) throws DBAccessException {
		// Only the id of vo is used to find the row to remove.
		deletePO(CustomerVendorType.class, vo.getIi());
	}

	private CustomerVendorTypeVO getType(String property, String type) throws DBAccessException {
		// The property is spliced into the query text, so it must be a property name of
		// CustomerVendorType; both callers pass a fixed literal. The type itself is bound as a
		// parameter and compared exactly.
		String hql = "from CustomerVendorType t where t." + property + " = :TYPE";
		HashMap map = new HashMap();
		map.put("TYPE", type);
		CustomerVendorType po = (CustomerVendorType) queryObject(hql, map);
		// Returns null when no row has that type.
		return po == null ? null : (CustomerVendorTypeVO) PVFactory.getInstance().getVO(po);
	}

	private List<CustomerVendorTypeVO> findTypes(String property, int firstIndex, int maxLength) throws DBAccessException {
		// Sorts on the same column it filters on, so each side is listed in the order of its own
		// type text.
		String hql = "from CustomerVendorType t where t." + property + " != '' order by t." + property;
		return PVFactory.getInstance().getVOList(query(hql, new HashMap(), firstIndex, maxLength));
	}

	public VendorCategoriesVO addVendorCategories(VendorCategoriesVO vo) throws DBAccessException {
		VendorCategories po = (VendorCategories) PVFactory.getInstance().getPO(vo);
		// A new category is added under its own text as the key, and the result is rebuilt from
		// the object add returns.
		return (VendorCategoriesVO) PVFactory.getInstance().getVO((VendorCategories) add(po, po.getVendorCategory()));
	}

	public VendorCategoriesVO updateVendorCategories(VendorCategoriesVO vo) throws DBAccessException {
		// Returns the caller's vo as given; it is not reloaded after the update.
		update((VendorCategories) PVFactory.getInstance().getPO(vo));
		return vo;
	}

	public VendorCategoriesVO getVendorCategoriesById(String vendorCategory) throws DBAccessException {
		return (VendorCategoriesVO) findByPk(VendorCategories.class, vendorCategory);
	}

	/**
	 * The category is a prefix match; blank lists them all.
	 */
	public List<VendorCategoriesVO> findVendorCategories(String vendorCategory, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from VendorCategories vc where vc.vendorCategory like :CATEGORY order by vc.vendorCategory";
		// like turns the filter into a prefix pattern: " PUMP" becomes "PUMP%", and null or blank
		// becomes "%", which matches every category.
		return PVFactory.getInstance().getVOList(query(hql, like("CATEGORY", vendorCategory), firstIndex, maxLength));
	}

	public int getVendorCategoriesCount(String vendorCategory) throws DBAccessException {
		String hql = "select count(*) from VendorCategories vc where vc.vendorCategory like :CATEGORY";
		// Builds the same pattern as findVendorCategories, so the count fits its pages.
		return getCount(hql, like("CATEGORY", vendorCategory));
	}

	public VendorCriticalLevelVO updateVendorCriticalLevel(VendorCriticalLevelVO vo) throws DBAccessException {
		update((VendorCriticalLevel) PVFactory.getInstance().getPO(vo));
		return vo;
	}

	public VendorCriticalLevelVO getVendorCriticalLevelById(String criticalLevel) throws DBAccessException {
		return (VendorCriticalLevelVO) findByPk(VendorCriticalLevel.class, criticalLevel);
	}

	/**
	 * The level is a prefix match; blank lists them all.
	 */
	public List<VendorCriticalLevelVO> findVendorCriticalLevel(String criticalLevel, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from VendorCriticalLevel vl where vl.criticalLevel like :LEVEL order by vl.criticalLevel";
		return PVFactory.getInstance().getVOList(query(hql, like("LEVEL", criticalLevel), firstIndex, maxLength));
	}

	public int getVendorCriticalLevelCount(String criticalLevel) throws DBAccessException {
		String hql = "select count(*) from VendorCriticalLevel vl where vl.criticalLevel like :LEVEL";
		return getCount(hql, like("LEVEL", criticalLevel));
	}

	private static HashMap like(String name, String value) {
		HashMap map = new HashMap();
		// The value is trimmed before "%" is appended. A "%" or "_" inside the value still acts as
		// a wildcard, because the text goes into a LIKE.
		map.put(name, (BB2Util.isNotEmptyString(value) ? value.trim() : "") + "%");
		return map;
	}

	public CustomerVendorTypeVO addCustomerVendorType(CustomerVendorTypeVO vo) throws DBAccessException {
		CustomerVendorType po = (CustomerVendorType) PVFactory.getInstance().getPO(vo);
		// This add passes null as the key argument, while categories and levels pass their own
		// text.
		return (CustomerVendorTypeVO) PVFactory.getInstance().getVO(add(po, null));
	}

	public void deleteVendorCategories(String vendorCategory) throws DBAccessException {
		deletePO(VendorCategories.class, vendorCategory);
	}

	public VendorCriticalLevelVO addVendorCriticalLevel(VendorCriticalLevelVO vo) throws DBAccessException {
		VendorCriticalLevel po = (VendorCriticalLevel) PVFactory.getInstance().getPO(vo);
		// The level is added under its own text as the key.
		return (VendorCriticalLevelVO) PVFactory.getInstance().getVO(add(po, po.getCriticalLevel()));
	}

	public void deleteVendorCriticalLevel(String criticalLevel) throws DBAccessException {
		deletePO(VendorCriticalLevel.class, criticalLevel);
	}
}
