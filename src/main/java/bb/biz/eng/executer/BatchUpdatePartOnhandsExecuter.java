/*
 * Applies per-part sets of on-hand locations by running a fresh UpdatePartOnhandsExecuter for each
 * map entry with the same account, then returns null.
 */
package bb.biz.eng.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.PartWithOnhandsVO;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Map;

/**
 * Redistributes the on-hand quantities of several parts over their locations, part by part as
 * UpdatePartOnhandsExecuter does.
 */
public class BatchUpdatePartOnhandsExecuter extends Executer {

	private Map<PartPK, HashSet<PartOnhandVO>> onhands;

	public BatchUpdatePartOnhandsExecuter(Map<PartPK, HashSet<PartOnhandVO>> onhands, BB2Account account)
			throws BizException {
		super(account);
		this.onhands = onhands;
		append(new NotNullChecker("PART_ONHAND", onhands));
	}

	@Override
	public Object execute() throws BizException {
		// Parts are processed in the map's iteration order. A BizException from one part's
		// execute() ends the loop, so later parts are not processed.
		for (Map.Entry<PartPK, HashSet<PartOnhandVO>> entry : onhands.entrySet()) {
			PartWithOnhandsVO vo = new PartWithOnhandsVO();
			// Key and locations are wrapped in a new PartWithOnhandsVO because that is the type
			// UpdatePartOnhandsExecuter takes.
			vo.setPk(entry.getKey());
			vo.setOnHandLocations(entry.getValue());
			new UpdatePartOnhandsExecuter(vo, getAccount()).execute();
		}
		return null;
	}
}
