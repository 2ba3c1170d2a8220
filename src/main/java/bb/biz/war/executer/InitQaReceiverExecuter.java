/*
 * Only checks that a part is given. The part is not kept, and execute() builds a fresh result bean
 * on each call.
 */
package bb.biz.war.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.PartInQAResult;
import bb.common2.BB2Account;

/**
 * Prepares the receipt of a part's quality inspection entries that no non-conformance report
 * holds yet. The result bean carries no columns yet (no client pane reads any; the entries
 * themselves come from getAllPartInQAsWithoutNCR), so execute() returns it empty once the part is
 * given.
 */
public class InitQaReceiverExecuter extends Executer {

	/**
	 * The part goes only to the not-null checker; nothing else reads it.
	 */
	public InitQaReceiverExecuter(BB2Part part, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART", part));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		return new PartInQAResult();
	}
}
