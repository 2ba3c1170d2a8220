/*
 * The constructor builds one LogOffTimeCardsExecuter per element, so each one's constructor checks
 * run there. An element that is not a WorkOrderTimeCardVO fails with a cast error at that point.
 * execute runs them in list order and returns null; the first BizException ends the loop before
 * later cards, and an empty list does nothing.
 */
package bb.biz.man.timeCards.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.WorkOrderTimeCardVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs several time cards off, one after the other (see LogOffTimeCardsExecuter).
 */
public class BatchLogOffTimeCardsExecuter extends Executer {

	private List<LogOffTimeCardsExecuter> logOffs = new ArrayList<LogOffTimeCardsExecuter>();

	public BatchLogOffTimeCardsExecuter(ArrayList timeCards, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("TIME_CARDS", timeCards));
		if (timeCards != null) {
			for (Object card : timeCards) {
				logOffs.add(new LogOffTimeCardsExecuter((WorkOrderTimeCardVO) card, account));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		for (LogOffTimeCardsExecuter logOff : logOffs) {
			logOff.execute();
		}
		return null;
	}
}
