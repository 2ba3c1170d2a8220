/*
 * Keeps vendor quantity price breaks for parts and picks the break that applies to an order
 * quantity. A part is identified by its number, type and from value. Those, with the vendor and
 * the break quantity, make up each row's key.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.VendorQtyPrice;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.Money;
import bb.common.VendorPriceAgent;
import bb.common.VendorQtyPricePK;
import bb.common.VendorQtyPriceVO;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for the quantity prices vendors give for parts (VendorQtyPrice); each row holds the price that applies from its quantity up.
 */
public class VendorQtyPriceDao extends BaseDao {

	public VendorQtyPriceDao(BB2Account account) {
		super(account);
	}

	public void addVendorQtyPrice(VendorQtyPriceVO vo) throws DBAccessException {
		VendorQtyPrice po = (VendorQtyPrice) PVFactory.getInstance().getPO(vo);
		// The row's composite key from the VO is handed to add along with the object.
		add(po, po.getPk());
	}

	public void updateVendorQtyPrice(VendorQtyPriceVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteVendorQtyPrice(VendorQtyPricePK pk) throws DBAccessException {
		deletePO(VendorQtyPrice.class, pk);
	}

	public void deleteVendorQtyPrices(BB2Part part, String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		// Removes every break of one vendor for the part in a single bulk statement.
		String hql = "delete from VendorQtyPrice where pk.partNumber = :PN and pk.partType = :PA and pk.partFrom = :PF and pk.vendorId = :VENDORID";
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		map.put("PF", part.getPartFrom());
		map.put("VENDORID", vendorId);
		updateByHql(hql, map);
	}

	public VendorQtyPriceVO getVendorQtyPrice(VendorQtyPricePK pk) throws DBAccessException {
		return (VendorQtyPriceVO) findByPk(VendorQtyPrice.class, pk);
	}

	public Collection<VendorQtyPriceVO> getVendorQtyPrices(BB2Part part, String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from VendorQtyPrice vqp where vqp.pk.partNumber = :PN and vqp.pk.partType = :PA and vqp.pk.partFrom = :PF";
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		map.put("PF", part.getPartFrom());
		// If isNotEmptyString rejects the vendor id, or it is ALL in any letter case, the vendor
		// is left out of the filter and every vendor's breaks come back.
		if (BB2Util.isNotEmptyString(vendorId) && !"ALL".equalsIgnoreCase(vendorId.trim())) {
			hql += " and vqp.pk.vendorId = :VENDORID";
			map.put("VENDORID", vendorId.trim());
		}
		// Sorted by vendor, then quantity, so each vendor's breaks read in ascending order.
		hql += " order by vqp.pk.vendorId, vqp.pk.quantity";
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public VendorPriceAgent getVendorPriceAgent(BB2Part part, BigDecimal qty, String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		// Only breaks at or below the ordered quantity qualify. Sorted descending and limited to
		// one row, the largest of them wins: with breaks at 1, 100 and 500, a quantity of 250
		// takes the 100 row.
		String hql = "from VendorQtyPrice vqp where vqp.pk.partNumber = :PN and vqp.pk.partType = :PA and vqp.pk.partFrom = :PF and vqp.pk.vendorId = :VENDORID and vqp.pk.quantity <= :QTY";
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		map.put("PF", part.getPartFrom());
		map.put("VENDORID", vendorId);
		// A null quantity is treated as zero, so only a break at zero or below can match.
		map.put("QTY", qty == null ? BigDecimal.ZERO : qty);
		hql += " order by vqp.pk.quantity desc";
		List list = query(hql, map, 0, 1);
		if (list == null || list.isEmpty()) {
			// If no break qualifies, for example when the quantity is below the vendor's smallest
			// break, the result is null rather than an agent.
			return null;
		}
		VendorQtyPrice price = (VendorQtyPrice) list.get(0);
		VendorPriceAgent agent = new VendorPriceAgent();
		agent.setPrice(new Money(price.getCurrency(), price.getPrice()));
		agent.setDiscount(price.getDiscount());
		return agent;
	}
}
