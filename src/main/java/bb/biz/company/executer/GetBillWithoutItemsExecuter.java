/*
 * Runs one HQL query and maps its rows to results. The query joins each bill to the part with the
 * same number and type, keeps only bills that have no BillItem row, and is ordered by bill number
 * then type. Each row's seven columns are copied into a BillWithPartInfoResult.
 */
package bb.biz.company.executer;

import bb.access.dao.BillDao;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BillPK;
import bb.common.BillWithPartInfoResult;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The bills of material (numbers starting with the given text) that have no lines, with their
 * parts' data.
 */
public class GetBillWithoutItemsExecuter extends Executer {

	private String billLike;

	public GetBillWithoutItemsExecuter(String billLike, BB2Account account) {
		super(account);
		this.billLike = billLike;
	}

	@Override
	public Object execute() throws BizException {
		HashMap map = new HashMap();
		// A null or blank prefix gives "%", which matches every bill; " AB " gives "AB%".
		// Wildcards typed into the text stay active in the pattern.
		map.put("BN", (billLike == null ? "" : billLike.trim()) + "%");
		try {
			// The join takes the bill's number and type as the part key, so a bill without a
			// matching part is never returned.
			List rows = new BillDao(getAccount()).queryWithOutOrderBy("select b.pk, ps.description, ps.revision,"
					+ " ps.drawing, ps.wi, ps.partUnit, ps.makeBuy from Bill b, Part ps"
					+ " where b.pk.billNumber like :BN and ps.pk.partNumber = b.pk.billNumber and ps.pk.partType = b.pk.billType"
					+ " and not exists (from BillItem bi where bi.pk.billNumber = b.pk.billNumber"
					+ " and bi.pk.billType = b.pk.billType) order by b.pk.billNumber, b.pk.billType", map);
			List<BillWithPartInfoResult> result = new ArrayList<BillWithPartInfoResult>();
			for (Object row : rows) {
				// The indexes follow the select list: 0 is the bill key, then description,
				// revision, drawing, wi, partUnit and makeBuy. Changing the select means changing
				// these indexes too.
				Object[] c = (Object[]) row;
				BillPK pk = (BillPK) c[0];
				BillWithPartInfoResult r = new BillWithPartInfoResult();
				r.setBillPk(pk);
				// The part key is built from the bill key, because the query only matched parts
				// with the same number and type.
				r.setPartPk(new PartPK(pk.getBillNumber(), pk.getBillType()));
				r.setDescription((String) c[1]);
				r.setRevision((String) c[2]);
				r.setDrawing((String) c[3]);
				r.setWi((String) c[4]);
				r.setPartUnit((String) c[5]);
				r.setMakeBuy((String) c[6]);
				result.add(r);
			}
			return result;
		} catch (DBAccessException e) {
			// A query failure is reported as a find error.
			throw new BizException(e, "BILL", BIZReason.FIND_DB_ERROR);
		}
	}
}
