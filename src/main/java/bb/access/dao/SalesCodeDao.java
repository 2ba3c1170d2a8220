/*
 * Reads and writes sales codes through BaseDao, converting with PVFactory. Each search pairs a
 * paged list with a count built by the same private where method, so a total always matches its
 * pages. Every list is sorted by code. findAllSalesCodeName returns only code and name pairs,
 * shaped by findByHqlTransformer, for callers that need no more than that.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.SalesCode;
import bb.common.BB2DoubleString;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.SalesCodeVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Sales codes: the commission codes given to sales orders.
 */
public class SalesCodeDao extends BaseDao {

	public SalesCodeDao(BB2Account account) {
		super(account);
	}

	public void deleteSalesCode(String salesCodeId) throws DBAccessException {
		deletePO(SalesCode.class, salesCodeId);
	}

	public SalesCodeVO getSalesCodeByPk(String salesCodeId) throws DBAccessException {
		return (SalesCodeVO) findByPk(SalesCode.class, salesCodeId);
	}

	public List<SalesCodeVO> findAllSalesCode(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from SalesCode sc order by sc.salesCodeId";
		return PVFactory.getInstance().getVOList(query(hql, new HashMap(), firstIndex, maxLength));
	}

	/**
	 * Code and name of every sales code, as identifier and description.
	 */
	public List<BB2DoubleString> findAllSalesCodeName(int firstIndex, int maxLength) throws DBAccessException {
		// The aliases identifier and description name the BB2DoubleString properties that
		// findByHqlTransformer fills for each row.
		String hql = "select sc.salesCodeId as identifier, sc.salesCodeName as description from SalesCode sc order by sc.salesCodeId";
		return findByHqlTransformer(hql, new HashMap(), BB2DoubleString.class, firstIndex, maxLength);
	}

	public int getAllSalesCodeCount() throws DBAccessException {
		return getCount("select count(*) from SalesCode", new HashMap());
	}

	public List<SalesCodeVO> getSalesCodeByAddressId(String addressId) throws DBAccessException {
		// Not paged: returns every code of the address.
		String hql = "from SalesCode sc where sc.addressId = :ADDRESS order by sc.salesCodeId";
		HashMap map = new HashMap();
		map.put("ADDRESS", addressId);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * Code and name are prefix matches; address, employee and rate, when given, must be equal.
	 */
	public List<SalesCodeVO> findSalesCodeList(String salesCodeLike, String salesCodeNameLike, String addressId,
			String employeeId, BigDecimal commissionRate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from SalesCode sc where 1=1" + where(salesCodeLike, salesCodeNameLike, addressId, employeeId, commissionRate, map)
				+ " order by sc.salesCodeId";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getSalesCodeListCount(String salesCodeLike, String salesCodeNameLike, String addressId,
			String employeeId, BigDecimal commissionRate) throws DBAccessException {
		HashMap map = new HashMap();
		// Built from the same where method as findSalesCodeList, so the count agrees with the
		// list.
		String hql = "select count(*) from SalesCode sc where 1=1" + where(salesCodeLike, salesCodeNameLike, addressId, employeeId, commissionRate, map);
		return getCount(hql, map);
	}

	/**
	 * Skips any string filter that BB2Util.isNotEmptyString rejects, and skips a null rate, so
	 * with no filters every code matches. Code and name get a trailing % after trimming, so code
	 * "A1 " binds "A1%". The other strings are trimmed and compared for equality.
	 */
	private String where(String salesCodeLike, String salesCodeNameLike, String addressId, String employeeId,
			BigDecimal commissionRate, HashMap map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(salesCodeLike)) {
			hql += " and sc.salesCodeId like :CODE";
			map.put("CODE", salesCodeLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesCodeNameLike)) {
			hql += " and sc.salesCodeName like :NAME";
			map.put("NAME", salesCodeNameLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(addressId)) {
			hql += " and sc.addressId = :ADDRESS";
			map.put("ADDRESS", addressId.trim());
		}
		if (BB2Util.isNotEmptyString(employeeId)) {
			hql += " and sc.employeeId = :EMPLOYEE";
			map.put("EMPLOYEE", employeeId.trim());
		}
		if (commissionRate != null) {
			hql += " and sc.commissionRate = :RATE";
			// The BigDecimal is bound unchanged and compared in the query.
			map.put("RATE", commissionRate);
		}
		return hql;
	}

	public SalesCodeVO addSalesCode(SalesCodeVO vo) throws DBAccessException {
		SalesCode po = (SalesCode) PVFactory.getInstance().getPO(vo);
		// The code id is passed to add as the key.
		return (SalesCodeVO) PVFactory.getInstance().getVO(add(po, po.getSalesCodeId()));
	}

	public void updateSalesCode(SalesCodeVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}
}
