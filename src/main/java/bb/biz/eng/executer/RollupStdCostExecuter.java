/*
 * Runs GetPartsToRollUPExecuter for the part's bill and writes back each rolled-up cost that
 * differs from the stored standard cost. Rows are visited in the children-first order that
 * executer returns. A BizException from the roll-up passes through unchanged, since it is raised
 * before the try.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BillPK;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RollUPPartStandardCostResult;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the standard cost of every part in the bill of material tree of a part to its rolled-up
 * cost, as GetPartsToRollUPExecuter works it out. execute() returns the parts whose standard
 * cost changed.
 */
public class RollupStdCostExecuter extends Executer {

	private PartPK pk;

	public RollupStdCostExecuter(PartPK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("PART", pk));
	}

	@Override
	public Object execute() throws BizException {
		// Both cost values of each row are non-null here, because the roll-up sets them before it
		// lists a row.
		List<RollUPPartStandardCostResult> rows = (List<RollUPPartStandardCostResult>) new GetPartsToRollUPExecuter(
				new BillPK(pk.getPartNumber(), pk.getPartType()), getAccount()).execute();
		List<PartPK> changed = new ArrayList<PartPK>();
		try {
			PartDao dao = new PartDao(getAccount());
			for (RollUPPartStandardCostResult row : rows) {
				// compareTo ignores scale, so 1.50 against 1.5 counts as unchanged and is not
				// written.
				if (row.getRollupStdCost().compareTo(row.getStandardCost()) != 0) {
					dao.setStdCost(row.getPk(), row.getRollupStdCost());
					changed.add(row.getPk());
				}
			}
			return changed;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
