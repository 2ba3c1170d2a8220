/*
 * Delegates to the shared bill-of-material audit. It matches part numbers against the trimmed text
 * plus "%" and returns each mismatched part together with its mark as it stands.
 */
package bb.biz.company.executer;

import bb.biz.Executer;
import bb.common.BizException;
import bb.common2.BB2Account;

/**
 * The parts (numbers starting with the given text) whose mark of having a bill of material says the
 * opposite of what is stored.
 */
public class GetPartToAuditBOMExecuter extends Executer {

	private String partLike;

	public GetPartToAuditBOMExecuter(String partLike, BB2Account account) {
		super(account);
		this.partLike = partLike;
	}

	@Override
	public Object execute() throws BizException {
		return PartFlagAudit.BOM.findWrong(partLike, getAccount());
	}
}
