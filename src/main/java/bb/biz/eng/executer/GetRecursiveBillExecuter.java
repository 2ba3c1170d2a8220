/*
 * Builds the full bill tree of a part and walks it depth first. The current chain of bills is kept
 * in path and the fully walked bills in done. Reaching a bill that is already in path records the
 * path plus that bill as one recursion.
 */
package bb.biz.eng.executer;

import bb.access.dao.BillDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BOMTreeRollUPMap;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RecursiveBillPath;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the recursions in the bill of material of a part: paths from the part down its bills to
 * a part that turns up again inside its own bill (the path ends with the recurring part). A bill
 * is walked through once, so a recursion reached along several paths shows on the first.
 * execute() returns the paths; none when the bill is sound.
 */
public class GetRecursiveBillExecuter extends Executer {

	private PartPK pk;

	public GetRecursiveBillExecuter(PartPK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("PART", pk));
	}

	@Override
	public Object execute() throws BizException {
		try {
			BillPK top = new BillPK(pk.getPartNumber(), pk.getPartType());
			BOMTreeRollUPMap tree = new BillDao(getAccount()).getFullBOMTreeRollUPMap(top);
			List<RecursiveBillPath> result = new ArrayList<RecursiveBillPath>();
			search(top, tree, new ArrayList<BillPK>(), new HashSet<BillPK>(), result);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "BILL", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Walks down from the bill; a bill met again on the current path closes a recursion. A bill
	 * whose tree was walked through once is not walked again.
	 */
	private void search(BillPK bill, BOMTreeRollUPMap tree, List<BillPK> path, Set<BillPK> done,
			List<RecursiveBillPath> result) {
		// Example: A has a line for B and B has a line for A. search(A) calls search(B), which
		// meets A on the path and records A, B, A.
		if (path.contains(bill)) {
			RecursiveBillPath recursion = new RecursiveBillPath();
			for (BillPK step : path) {
				recursion.getPath().add(new PartPK(step.getBillNumber(), step.getBillType()));
			}
			recursion.getPath().add(new PartPK(bill.getBillNumber(), bill.getBillType()));
			result.add(recursion);
			return;
		}
		List items = (List) tree.get(bill);
		// No lines in the tree means the part has no bill of its own, so the walk ends there.
		if (items == null || done.contains(bill)) {
			return;
		}
		path.add(bill);
		for (Object o : items) {
			BillItemVO item = (BillItemVO) o;
			search(new BillPK(item.getPartNumber(), item.getPartType()), tree, path, done, result);
		}
		// Popped after the children, so path always matches the chain of calls. The bill is marked
		// done only now, when none of its lines is still being walked.
		path.remove(path.size() - 1);
		done.add(bill);
	}
}
