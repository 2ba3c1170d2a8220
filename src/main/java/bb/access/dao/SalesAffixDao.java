/*
 * Stores incoterms and the carriers of each address through BaseDao, converting between persistent
 * objects and value objects with PVFactory. A carrier is keyed by address and carrier together, so
 * every lookup by address goes through pk.addressId. Removing all carriers of an address takes a
 * single bulk statement rather than one delete per carrier.
 */
package bb.access.dao;

import bb.access.po.Carrier;
import bb.access.po.Incoterm;
import bb.access.po.PVFactory;
import bb.common.CarrierPK;
import bb.common.CarrierVO;
import bb.common.DBAccessException;
import bb.common.IncotermVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lists that go with sales documents: incoterms and the carriers of each address.
 */
public class SalesAffixDao extends BaseDao {

	public SalesAffixDao(BB2Account account) {
		super(account);
	}

	public List<IncotermVO> findAllIncoterms(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from Incoterm i order by i.incoterm";
		// Sorted by incoterm code and paged by firstIndex and maxLength.
		return PVFactory.getInstance().getVOList(query(hql, new HashMap(), firstIndex, maxLength));
	}

	public int getAllIncotermsCount() throws DBAccessException {
		// An empty map is passed because the count has no parameters.
		return getCount("select count(*) from Incoterm", new HashMap());
	}

	public IncotermVO getIncotermById(String incoterm) throws DBAccessException {
		return (IncotermVO) findByPk(Incoterm.class, incoterm);
	}

	public CarrierVO getCarrierByPk(CarrierPK pk) throws DBAccessException {
		return (CarrierVO) findByPk(Carrier.class, pk);
	}

	public List<CarrierVO> findCarriersByAddressId(String addressId) throws DBAccessException {
		// Not paged: returns every carrier of the address, in carrier order.
		String hql = "from Carrier c where c.pk.addressId = :ADDRESS order by c.pk.carrier";
		HashMap map = new HashMap();
		map.put("ADDRESS", addressId);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public int getCarriersCountByAddressId(String addressId) throws DBAccessException {
		String hql = "select count(*) from Carrier c where c.pk.addressId = :ADDRESS";
		HashMap map = new HashMap();
		map.put("ADDRESS", addressId);
		return getCount(hql, map);
	}

	/**
	 * The carriers of all the given addresses; none for a null or empty array.
	 */
	public List<CarrierVO> findCarrierByAddressIds(String[] addressIds) throws DBAccessException {
		// Returns early because an in list needs at least one value.
		if (addressIds == null || addressIds.length == 0) {
			return new ArrayList<CarrierVO>();
		}
		// Sorted by address, then carrier, so each address's carriers come out together.
		String hql = "from Carrier c where c.pk.addressId in (:ADDRESSES) order by c.pk.addressId, c.pk.carrier";
		HashMap map = new HashMap();
		// The whole array is bound as the values of the in list.
		map.put("ADDRESSES", addressIds);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public IncotermVO addIncoterm(IncotermVO vo) throws DBAccessException {
		Incoterm po = (Incoterm) PVFactory.getInstance().getPO(vo);
		// The incoterm code is passed to add as the key.
		return (IncotermVO) PVFactory.getInstance().getVO(add(po, po.getIncoterm()));
	}

	public void updateIncoterm(IncotermVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteIncoterm(String incoterm) throws DBAccessException {
		deletePO(Incoterm.class, incoterm);
	}

	public CarrierVO addCarrier(CarrierVO vo) throws DBAccessException {
		Carrier po = (Carrier) PVFactory.getInstance().getPO(vo);
		// The composite key is passed to add as the key.
		return (CarrierVO) PVFactory.getInstance().getVO(add(po, po.getPk()));
	}

	public void updateCarrier(CarrierVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deleteCarrier(CarrierPK pk) throws DBAccessException {
		deletePO(Carrier.class, pk);
	}

	public void deleteCarriersByAddressId(String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ADDRESS", addressId);
		// One bulk HQL delete removes every carrier of the address without loading the objects
		// first.
		delete("delete from Carrier c where c.pk.addressId = :ADDRESS", map);
	}
}
