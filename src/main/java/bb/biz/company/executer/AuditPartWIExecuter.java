/*
 * Hands the whole set to the shared work-instruction audit. For each key it checks whether a work
 * instruction is stored and writes the mark, recording the current legal name.
 */
package bb.biz.company.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.HashSet;

/**
 * Sets the mark of having a work instruction of each given part to what is stored for it.
 */
public class AuditPartWIExecuter extends Executer {

	private HashSet<PartPK> pks;

	public AuditPartWIExecuter(HashSet<PartPK> pks, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART", pks));
		this.pks = pks;
	}

	@Override
	public Object execute() throws BizException {
		// Every key is processed, including keys whose mark is already right.
		PartFlagAudit.WI.correct(pks, getAccount(), getLegalName());
		return null;
	}
}
