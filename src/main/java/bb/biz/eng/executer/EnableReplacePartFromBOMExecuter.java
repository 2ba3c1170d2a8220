/*
 * Lists, for each given bill, its lines that use one part, so a caller can see what a part
 * replacement would touch. The constructor queues not-null checks of the bill list and the part,
 * and execute() asks the DAO bill by bill.
 */
package bb.biz.eng.executer;

import bb.access.dao.BillDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds, among the given bills, the lines that use a part (the lines a replacement of the part
 * would change). execute() returns them by bill, for the bills that have any.
 */
public class EnableReplacePartFromBOMExecuter extends Executer {

	private List<BillPK> bills;

	private PartPK part;

	public EnableReplacePartFromBOMExecuter(List<BillPK> bills, PartPK part, BB2Account account) throws BizException {
		super(account);
		this.bills = bills;
		this.part = part;
		append(new NotNullChecker("BILLS", bills)).append(new NotNullChecker("PART", part));
	}

	@Override
	public Object execute() throws BizException {
		try {
			BillDao dao = new BillDao(getAccount());
			// The LinkedHashMap keeps the bills in the order given. Bills with no matching line
			// are left out, so an empty list of bills gives an empty map.
			Map<BillPK, List> result = new LinkedHashMap<BillPK, List>();
			for (BillPK bill : bills) {
				List<BillItemVO> items = dao.findBillItemsByPart(bill, part);
				if (!items.isEmpty()) {
					result.put(bill, items);
				}
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "BILL", BIZReason.FIND_DB_ERROR);
		}
	}
}
