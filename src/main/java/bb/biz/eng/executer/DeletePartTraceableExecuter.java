/*
 * Clears the traceability data of part pk. It removes the part's category and specification links
 * through TraceableDao, then updates the part through PartDao, and returns null.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.dao.TraceableDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

/**
 * Takes a part out of traceability: its categories and specifications are removed and it loses
 * its traceable mark and level.
 */
public class DeletePartTraceableExecuter extends Executer {

	private PartPK pk;

	public DeletePartTraceableExecuter(PartPK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("PART", pk));
	}

	@Override
	public Object execute() throws BizException {
		try {
			TraceableDao dao = new TraceableDao(getAccount());
			// Categories and specs are removed before the part is changed. Both calls are
			// unconditional, so they run even when the part has none.
			dao.deletePartTraceableCategories(pk);
			dao.deletePartTraceableSpecs(pk);
			// The -1 is passed as the detection standard and the change is recorded under the
			// user's legal name.
			new PartDao(getAccount()).setPartDetectionStandard(pk, -1, getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_TRACEABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
