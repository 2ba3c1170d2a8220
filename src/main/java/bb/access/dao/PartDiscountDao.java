/*
 * Maintains the discount table, keyed by customer type and discount code, with add, update and
 * delete methods that convert through PVFactory, and a paged listing sorted by both key parts.
 * Rates can be looked up in two ways: by an explicit code, or from a part, whose code is first
 * read from its inventory record through PartDao before the code lookup runs.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.PartDiscount;
import bb.access.po.PartInventory;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.PartDiscountPK;
import bb.common.PartDiscountVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Discount rates by customer type and part discount code.
 */
public class PartDiscountDao extends BaseDao {

	public PartDiscountDao(BB2Account account) {
		super(account);
	}

	public PartDiscountVO getPartDiscountVOByPk(PartDiscountPK pk) throws DBAccessException {
		return (PartDiscountVO) findByPk(PartDiscount.class, pk);
	}

	public List<PartDiscountVO> findAllPartDiscount(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartDiscount pd order by pd.pk.customerType, pd.pk.discountCode";
		return PVFactory.getInstance().getVOList(query(hql, new HashMap(), firstIndex, maxLength));
	}

	/**
	 * Counts every row, to go with the paged listing of findAllPartDiscount.
	 */
	public int getAllPartdiscount() throws DBAccessException {
		return getCount("select count(*) from PartDiscount", new HashMap());
	}

	public PartDiscountVO addPartDiscount(PartDiscountVO vo) throws DBAccessException {
		PartDiscount po = (PartDiscount) PVFactory.getInstance().getPO(vo);
		// The persistent object's own key is passed to add, and the stored object is converted
		// back, so the caller gets the row as stored.
		return (PartDiscountVO) PVFactory.getInstance().getVO((PartDiscount) add(po, po.getPk()));
	}

	public void updatePartDiscount(PartDiscountVO vo) throws DBAccessException {
		update((PartDiscount) PVFactory.getInstance().getPO(vo));
	}

	public void deletePartDiscount(PartDiscountVO vo) throws DBAccessException {
		deletePO(PartDiscount.class, vo.getPk());
	}

	/**
	 * The rate of this discount code for this customer type, or null when none is set.
	 */
	public BigDecimal getDiscount(String customerType, String discountCode) throws DBAccessException {
		String hql = "select pd.discount from PartDiscount pd where pd.pk.customerType = :TYPE and pd.pk.discountCode = :CODE";
		HashMap map = new HashMap();
		map.put("TYPE", customerType);
		map.put("CODE", discountCode);
		// Both key parts are bound, so at most one rate is selected; queryObject hands back that
		// single value.
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * The rate of the part's discount code (from its inventory record) for this customer type, or
	 * null when the part has no inventory record or no rate is set.
	 */
	public BigDecimal getDiscount(String customerType, BB2Part part) throws DBAccessException {
		// A new PartDao is created on the same account, and the inventory key is built from the
		// part's number and type.
		PartInventory inventory = new PartDao(getBB2Account()).getPartInventoryPoByPk(
				new PartPK(part.getPartNumber(), part.getPartType()));
		if (inventory == null) {
			return null;
		}
		// A part whose inventory code has no rate for this customer type also yields null.
		return getDiscount(customerType, inventory.getDCode());
	}
}
