package bb.access.dao;

import bb.access.po.Part;

import bb.common.BB2Part;
import bb.common.BB2PartMrpResult;
import bb.common.DBAccessException;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Material requirements of one part: its stock figures and the open orders that supply or demand it.
 */
public class MrpDao extends BaseDao {

	public MrpDao(BB2Account account) {
		super(account);
	}

	public BB2PartMrpResult getMrpResult(BB2Part part) throws DBAccessException {
		if (part == null || part.getPartPk() == null) {
			return null;
		}
		BB2PartMrpResult result = new BB2PartMrpResult();
		result.setPart(part);
		HashMap map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		Object[] row = (Object[]) queryObject("select ps.description, ps.drawing, ps.bill, ps.hold, ps.revision,"
				+ " pt.onhand, pt.workInProcessQty, pt.onOrderQty, pt.onDemandQty, pt.minQty, pt.maxQty,"
				+ " pt.leadTime, pt.quarterUsage, pt.yearUsage"
				+ " from Part ps left join ps.partInventory pt where ps.pk.partNumber = :PN and ps.pk.partType = :PA", map);
		if (row != null) {
			result.setDescription((String) row[0]);
			result.setDwg((String) row[1]);
			result.setBom((String) row[2]);
			result.setHold((String) row[3]);
			result.setRev((String) row[4]);
			result.setOnhand((BigDecimal) row[5]);
			result.setInWip((BigDecimal) row[6]);
			result.setOnorder((BigDecimal) row[7]);
			result.setOndemand((BigDecimal) row[8]);
			result.setMinQty((BigDecimal) row[9]);
			result.setMaxQty((BigDecimal) row[10]);
			result.setLeadtime((BigDecimal) row[11]);
			result.setQtrUsage((BigDecimal) row[12]);
			result.setYrUsage((BigDecimal) row[13]);
		}
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getBB2Account());
		result.setPurchaseOrderOnOrderResult(inventoryDao.findPurchaseOrderOnOrderResult(part, null, null));
		result.setWorkOrderOnOrderResult(inventoryDao.findWorkOrderOnOrderResult(part, null, null));
		result.setSalesOrderOnDemandResult(inventoryDao.findSalesOrderOnDemandResult(part, null, null, null));
		result.setWorkOrderOnDemandResult(inventoryDao.findWorkOrderOnDemandResult(part, null, null));
		result.setSalesOrderOrphanedResult(inventoryDao.findSalesOrderOrphanedResult(part, null, null));
		return result;
	}
}
