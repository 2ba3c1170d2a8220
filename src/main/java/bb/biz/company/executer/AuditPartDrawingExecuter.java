/*
 * Collects the key of each given part and hands the list to the shared drawing audit. That audit
 * checks for a stored drawing per key and writes the mark.
 */
package bb.biz.company.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Sets the mark of having a drawing of each given part to what is stored for it.
 */
public class AuditPartDrawingExecuter extends Executer {

	private HashSet<BB2Part> parts;

	public AuditPartDrawingExecuter(HashSet<BB2Part> parts, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART", parts));
		this.parts = parts;
	}

	@Override
	public Object execute() throws BizException {
		// The drawing audit works on keys alone, so only the key of each part is kept and the rest
		// of the part's data is ignored.
		List<PartPK> list = new ArrayList<PartPK>();
		for (BB2Part part : parts) {
			list.add(part.getPartPk());
		}
		PartFlagAudit.DRAWING.correct(list, getAccount(), getLegalName());
		return null;
	}
}
