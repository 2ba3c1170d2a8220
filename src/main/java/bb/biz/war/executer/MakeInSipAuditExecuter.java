/*
 * Pages through PartInventory rows that match the given prefixes and reports each part whose
 * stored ship-in-process quantity differs from the total getTotalInSipOfPFByPart returns for it.
 * The HQL text and its named parameters are built side by side, the map holding only the
 * parameters whose filters were added. Only mismatches become rows, so a page can return fewer
 * rows than maxLength, or none.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.PartInventory;
import bb.biz.Executer;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InSipAudittListResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Audits the ship-in-process quantity of inventory parts: one page of the parts whose number
 * and type start with the given text, each part whose recorded quantity differs from the
 * quantity its open proforma shippers hold being listed. execute() returns the
 * InSipAudittListResult rows.
 */
public class MakeInSipAuditExecuter extends Executer {

	private String partNumberLike;
	private String partTypeLike;
	private String partFrom;
	private int firstIndex;
	private int maxLength;

	public MakeInSipAuditExecuter(String partNumberLike, String partTypeLike, String partFrom, int firstIndex,
			int maxLength, BB2Account account) throws BizException {
		super(account);
		this.partNumberLike = partNumberLike;
		this.partTypeLike = partTypeLike;
		this.partFrom = partFrom;
		this.firstIndex = firstIndex;
		this.maxLength = maxLength;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			HashMap map = new HashMap();
			// The 1=1 lets each optional filter be appended with a leading and.
			String hql = "from PartInventory pt where 1=1";
			if (BB2Util.isNotEmptyString(partNumberLike)) {
				hql += " and pt.pk.partNumber like :PN";
				// Prefix match on the trimmed text plus %, so AB finds AB100 and ABC.
				map.put("PN", partNumberLike.trim() + "%");
			}
			// An empty type, or ALL in any case, leaves the type unfiltered.
			if (BB2Util.isNotEmptyString(partTypeLike) && !"ALL".equalsIgnoreCase(partTypeLike.trim())) {
				hql += " and pt.pk.partType like :PA";
				map.put("PA", partTypeLike.trim() + "%");
			}
			// A fixed order by number then type keeps firstIndex and maxLength pointing at the
			// same rows from call to call.
			hql += " order by pt.pk.partNumber, pt.pk.partType";
			List parts = dao.query(hql, map, firstIndex, maxLength);
			List<InSipAudittListResult> result = new ArrayList<InSipAudittListResult>();
			// Parts without a given origin are audited as INVENTORY.
			String from = BB2Util.isEmptyString(partFrom) ? "INVENTORY" : partFrom;
			for (Object o : parts) {
				PartInventory pt = (PartInventory) o;
				// Null quantities on either side count as zero, so a recorded 0 against no
				// proforma quantity is not listed.
				BigDecimal recorded = pt.getShipInProcessQty() == null ? BigDecimal.ZERO : pt.getShipInProcessQty();
				BB2Part part = new BB2Part(pt.getPk(), from);
				BigDecimal inSip = dao.getTotalInSipOfPFByPart(part, BigDecimal.ZERO);
				if (recorded.compareTo(inSip == null ? BigDecimal.ZERO : inSip) != 0) {
					InSipAudittListResult row = new InSipAudittListResult();
					row.setPart(part);
					row.setInSipQty(recorded);
					row.setAuditInSipQty(inSip == null ? BigDecimal.ZERO : inSip);
					result.add(row);
				}
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_INVENTORY");
		}
	}
}
